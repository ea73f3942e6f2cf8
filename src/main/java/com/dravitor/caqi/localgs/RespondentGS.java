/*
 * Holds one respondent record as plain values: ID and code, a label, an address, coordinates and
 * distance as text, project, province and city IDs, and two integer status fields.
 * RespondentAdapter reads it through the getters to fill a list row and to build the JSONObject it
 * passes to its click callback. The setters overwrite a field with no checks.
 */
package com.dravitor.caqi.localgs;

public class RespondentGS {

    /**
     * Fields have package access, so code in this package can read or change them without the
     * accessors. The ID is a boxed Integer and may be null, unlike the two int fields, which
     * default to 0.
     */
    Integer RepondentID;
    String RepondentCode;
    String Label;
    String Alamat;
    String Latitude;
    String Longitude;
    /**
     * Kept as text, but RespondentAdapter parses it with Float.valueOf when showing a row, so it
     * must hold a number by then.
     */
    String Distance;

    String ProjectID;
    String ProvinsiID;
    String CityID;

    int RespondentStatus;
    int CollectInfo;

    /**
     * Leaves every reference field null and both int fields 0 until the setters fill them.
     */
    public RespondentGS() {
    }

    public RespondentGS(Integer repondentID,String repondentCode, String label, String alamat, String latitude, String longitude, String distance, String projectID, String provinsiID, String cityID, int respondentStatus, int collectInfo) {
        this.RepondentID = repondentID;
        this.RepondentCode = repondentCode;
        this.Label = label;
        this.Alamat = alamat;
        this.Latitude = latitude;
        this.Longitude = longitude;
        this.Distance = distance;
        this.ProjectID = projectID;
        this.ProvinsiID = provinsiID;
        this.CityID = cityID;
        this.RespondentStatus = respondentStatus;
        this.CollectInfo = collectInfo;
    }

    public Integer getRepondentID() {
        return RepondentID;
    }

    public void setRepondentID(Integer repondentID) {
        RepondentID = repondentID;
    }

    public String getRepondentCode() {
        return RepondentCode;
    }

    public void setRepondentCode(String repondentCode) {
        RepondentCode = repondentCode;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public String getAlamat() {
        return Alamat;
    }

    public void setAlamat(String alamat) {
        Alamat = alamat;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String projectID) {
        ProjectID = projectID;
    }

    public String getProvinsiID() {
        return ProvinsiID;
    }

    public void setProvinsiID(String provinsiID) {
        ProvinsiID = provinsiID;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public int getRespondentStatus() {
        return RespondentStatus;
    }

    public void setRespondentStatus(int respondentStatus) {
        RespondentStatus = respondentStatus;
    }

    public int getCollectInfo() {
        return CollectInfo;
    }

    public void setCollectInfo(int collectInfo) {
        CollectInfo = collectInfo;
    }
}
