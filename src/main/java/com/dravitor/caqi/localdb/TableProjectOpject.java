package com.dravitor.caqi.localdb;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_dravitor_caqi_localdb_TableProjectOpjectRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Stored project row keyed by ProjectID. TableProject queries use these field names as strings.
 */
public class TableProjectOpject extends RealmObject
        implements com_dravitor_caqi_localdb_TableProjectOpjectRealmProxyInterface {
    @PrimaryKey
    private int ProjectID;
    private String ProjectCode;
    private String ProjectLabel;

    /**
     * A Realm proxy gets its object context attached here. A plain new instance stays unmanaged.
     */
    public TableProjectOpject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Accessors go through realmGet$/realmSet$ so a managed proxy can redirect them to the
     * database.
     */
    public int getProjectID() {
        return realmGet$ProjectID();
    }

    public void setProjectID(int ProjectID) {
        realmSet$ProjectID(ProjectID);
    }

    public String getProjectCode() {
        return realmGet$ProjectCode();
    }

    public void setProjectCode(String ProjectCode) {
        realmSet$ProjectCode(ProjectCode);
    }

    public String getProjectLabel() {
        return realmGet$ProjectLabel();
    }

    public void setProjectLabel(String ProjectLabel) {
        realmSet$ProjectLabel(ProjectLabel);
    }

    @Override
    public String realmGet$ProjectCode() {
        return ProjectCode;
    }

    @Override
    public int realmGet$ProjectID() {
        return ProjectID;
    }

    @Override
    public String realmGet$ProjectLabel() {
        return ProjectLabel;
    }

    @Override
    public void realmSet$ProjectCode(String ProjectCode) {
        this.ProjectCode = ProjectCode;
    }

    @Override
    public void realmSet$ProjectID(int ProjectID) {
        this.ProjectID = ProjectID;
    }

    @Override
    public void realmSet$ProjectLabel(String ProjectLabel) {
        this.ProjectLabel = ProjectLabel;
    }
}
