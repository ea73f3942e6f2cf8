/*
 * Realm model for one respondent record, created and updated through TableRespondent, with each
 * field reached by a plain getter and setter.
 */
package com.dravitor.caqi.localdb;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TableRespondentObject extends RealmObject {
    /**
     * Primary key: Realm allows one row per value, so inserting an existing ID fails, and
     * TableRespondent looks rows up by this field's name, so renaming it breaks those queries.
     */
    @PrimaryKey
    private int RespondentID;
    private String RespondentCode;
    private String Label;
    private String Alamat;
    /**
     * Latitude, longitude and distance are kept as text and are not parsed or checked here.
     */
    private String Latitude;
    private String Longitude;
    private String Distance;
    /**
     * ProjectID, ProvinsiID and CityID are plain text copies, not Realm links, so nothing ties
     * them to rows in other tables.
     */
    private String ProjectID;
    private String ProvinsiID;
    private String CityID;
    /**
     * Status and CollectInfo hold whatever ints the caller passes; no range is enforced here.
     */
    private int RespondentStatus;
    private int CollectInfo;

    public int getRespondentID() {
        return RespondentID;
    }

    public void setRespondentID(int RespondentID) {
        this.RespondentID = RespondentID;
    }

    public String getRespondentCode() {
        return RespondentCode;
    }

    public void setRespondentCode(String RespondentCode) {
        this.RespondentCode = RespondentCode;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String Label) {
        this.Label = Label;
    }

    public String getAlamat() {
        return Alamat;
    }

    public void setAlamat(String Alamat) {
        this.Alamat = Alamat;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String Distance) {
        this.Distance = Distance;
    }

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String ProjectID) {
        this.ProjectID = ProjectID;
    }

    public String getProvinsiID() {
        return ProvinsiID;
    }

    public void setProvinsiID(String ProvinsiID) {
        this.ProvinsiID = ProvinsiID;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String CityID) {
        this.CityID = CityID;
    }

    public int getRespondentStatus() {
        return RespondentStatus;
    }

    public void setRespondentStatus(int RespondentStatus) {
        this.RespondentStatus = RespondentStatus;
    }

    public int getCollectInfo() {
        return CollectInfo;
    }

    public void setCollectInfo(int CollectInfo) {
        this.CollectInfo = CollectInfo;
    }
}
