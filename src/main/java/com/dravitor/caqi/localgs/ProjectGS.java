/*
 * A plain holder for one project's id, code and label, read by ProjectAdapter. The id is an
 * Integer, so it is null when built with the no-argument constructor.
 */
package com.dravitor.caqi.localgs;

public class ProjectGS {

    /**
     * Fields are package-private, so classes in this package can change them without the setters.
     */
    Integer ProjectID;
    String ProjectCode;
    String ProjectLabel;


    public ProjectGS(){

    }

    public ProjectGS(Integer pollID, String pollCode,String pollLabel){
        this.ProjectID = pollID;
        this.ProjectCode= pollCode;
        this.ProjectLabel = pollLabel;

    }

    public Integer getProjectID() {
        return ProjectID;
    }

    public void setProjectID(Integer projectID) {
        ProjectID = projectID;
    }

    public String getProjectCode() {
        return ProjectCode;
    }

    public void setProjectCode(String projectCode) {
        ProjectCode = projectCode;
    }

    public String getProjectLabel() {
        return ProjectLabel;
    }

    public void setProjectLabel(String projectLabel) {
        ProjectLabel = projectLabel;
    }

}
