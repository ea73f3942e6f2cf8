package com.dravitor.caqi.localdb;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_dravitor_caqi_localdb_TableRespondentObjectRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Stored respondent row keyed by RespondentID. TableRespondent queries use these field names as
 * strings.
 */
public class TableRespondentObject extends RealmObject
        implements com_dravitor_caqi_localdb_TableRespondentObjectRealmProxyInterface {
    @PrimaryKey
    private int RespondentID;
    private String RespondentCode;
    private String Label;
    private String Alamat;
    /**
     * Latitude, Longitude and Distance are text. Sorting or comparing them compares strings, so
     * "10" comes before "9".
     */
    private String Latitude;
    private String Longitude;
    private String Distance;
    /**
     * A String here, while TableProjectOpject keys projects by int.
     */
    private String ProjectID;
    private String ProvinsiID;
    private String CityID;
    /**
     * Plain ints whose values are set entirely by callers of insert and update.
     */
    private int RespondentStatus;
    private int CollectInfo;

    /**
     * A Realm proxy gets its object context attached here. A plain new instance stays unmanaged
     * until copied into Realm.
     */
    public TableRespondentObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Accessors go through realmGet$/realmSet$ so a managed proxy can override them to read and
     * write the database.
     */
    public int getRespondentID() {
        return realmGet$RespondentID();
    }

    public void setRespondentID(int RespondentID) {
        realmSet$RespondentID(RespondentID);
    }

    public String getRespondentCode() {
        return realmGet$RespondentCode();
    }

    public void setRespondentCode(String RespondentCode) {
        realmSet$RespondentCode(RespondentCode);
    }

    public String getLabel() {
        return realmGet$Label();
    }

    public void setLabel(String Label) {
        realmSet$Label(Label);
    }

    public String getAlamat() {
        return realmGet$Alamat();
    }

    public void setAlamat(String Alamat) {
        realmSet$Alamat(Alamat);
    }

    public String getLatitude() {
        return realmGet$Latitude();
    }

    public void setLatitude(String Latitude) {
        realmSet$Latitude(Latitude);
    }

    public String getLongitude() {
        return realmGet$Longitude();
    }

    public void setLongitude(String Longitude) {
        realmSet$Longitude(Longitude);
    }

    public String getDistance() {
        return realmGet$Distance();
    }

    public void setDistance(String Distance) {
        realmSet$Distance(Distance);
    }

    public String getProjectID() {
        return realmGet$ProjectID();
    }

    public void setProjectID(String ProjectID) {
        realmSet$ProjectID(ProjectID);
    }

    public String getProvinsiID() {
        return realmGet$ProvinsiID();
    }

    public void setProvinsiID(String ProvinsiID) {
        realmSet$ProvinsiID(ProvinsiID);
    }

    public String getCityID() {
        return realmGet$CityID();
    }

    public void setCityID(String CityID) {
        realmSet$CityID(CityID);
    }

    public int getRespondentStatus() {
        return realmGet$RespondentStatus();
    }

    public void setRespondentStatus(int RespondentStatus) {
        realmSet$RespondentStatus(RespondentStatus);
    }

    public int getCollectInfo() {
        return realmGet$CollectInfo();
    }

    public void setCollectInfo(int CollectInfo) {
        realmSet$CollectInfo(CollectInfo);
    }

    /**
     * These touch only the Java fields, which hold an unmanaged instance's data.
     */
    @Override
    public String realmGet$Alamat() {
        return Alamat;
    }

    @Override
    public String realmGet$CityID() {
        return CityID;
    }

    @Override
    public int realmGet$CollectInfo() {
        return CollectInfo;
    }

    @Override
    public String realmGet$Distance() {
        return Distance;
    }

    @Override
    public String realmGet$Label() {
        return Label;
    }

    @Override
    public String realmGet$Latitude() {
        return Latitude;
    }

    @Override
    public String realmGet$Longitude() {
        return Longitude;
    }

    @Override
    public String realmGet$ProjectID() {
        return ProjectID;
    }

    @Override
    public String realmGet$ProvinsiID() {
        return ProvinsiID;
    }

    @Override
    public String realmGet$RespondentCode() {
        return RespondentCode;
    }

    @Override
    public int realmGet$RespondentID() {
        return RespondentID;
    }

    @Override
    public int realmGet$RespondentStatus() {
        return RespondentStatus;
    }

    @Override
    public void realmSet$Alamat(String Alamat) {
        this.Alamat = Alamat;
    }

    @Override
    public void realmSet$CityID(String CityID) {
        this.CityID = CityID;
    }

    @Override
    public void realmSet$CollectInfo(int CollectInfo) {
        this.CollectInfo = CollectInfo;
    }

    @Override
    public void realmSet$Distance(String Distance) {
        this.Distance = Distance;
    }

    @Override
    public void realmSet$Label(String Label) {
        this.Label = Label;
    }

    @Override
    public void realmSet$Latitude(String Latitude) {
        this.Latitude = Latitude;
    }

    @Override
    public void realmSet$Longitude(String Longitude) {
        this.Longitude = Longitude;
    }

    @Override
    public void realmSet$ProjectID(String ProjectID) {
        this.ProjectID = ProjectID;
    }

    @Override
    public void realmSet$ProvinsiID(String ProvinsiID) {
        this.ProvinsiID = ProvinsiID;
    }

    @Override
    public void realmSet$RespondentCode(String RespondentCode) {
        this.RespondentCode = RespondentCode;
    }

    @Override
    public void realmSet$RespondentID(int RespondentID) {
        this.RespondentID = RespondentID;
    }

    @Override
    public void realmSet$RespondentStatus(int RespondentStatus) {
        this.RespondentStatus = RespondentStatus;
    }
}
