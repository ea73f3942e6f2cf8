/*
 * Realm model for one project: an int primary key ProjectID plus a code and a label, with plain
 * getters and setters.
 */
package com.dravitor.caqi.localdb;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TableProjectOpject extends RealmObject {
    /**
     * TableProject queries this field by the name ProjectID, so renaming it breaks those lookups.
     */
    @PrimaryKey
    private int ProjectID;
    private String ProjectCode;
    private String ProjectLabel;

    public int getProjectID() {
        return ProjectID;
    }

    public void setProjectID(int ProjectID) {
        this.ProjectID = ProjectID;
    }

    public String getProjectCode() {
        return ProjectCode;
    }

    public void setProjectCode(String ProjectCode) {
        this.ProjectCode = ProjectCode;
    }

    public String getProjectLabel() {
        return ProjectLabel;
    }

    public void setProjectLabel(String ProjectLabel) {
        this.ProjectLabel = ProjectLabel;
    }
}
