package com.dravitor.caqi.localdb;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_dravitor_caqi_localdb_TableImagesObjectRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Stored image row. TableImages queries use these field names as strings, so renaming a field
 * breaks those queries without a compile error.
 */
public class TableImagesObject extends RealmObject
        implements com_dravitor_caqi_localdb_TableImagesObjectRealmProxyInterface {

    /**
     * Must be unique per row, and copyToRealm rejects a second row with the same value.
     * TableImages.insertImages always sets it from getNextID.
     */
    @PrimaryKey
    private int ImagesID;
    private String ImagesCode;
    private String ImagesLabel;
    private String ImagesPath;
    private String ImagesCreate;
    /**
     * Plain ints. TableImages filters uploads by an exact match on ImagesUploadStatus.
     */
    private int ImagesStatus;
    private int ImagesUploadStatus;
    /**
     * Coordinates are kept as text. Sorting or comparing them compares strings, not numbers.
     */
    private String ImagesLatitude;
    private String ImagesLongitude;
    private String UserID;
    private String ProjectID;
    private String RespondentID;
    private String ProvinsiID;
    private String CityID;

    /**
     * When this runs as a Realm proxy, its object context is attached before any field is touched.
     * A plain new instance skips this and stays unmanaged until copied into Realm.
     */
    public TableImagesObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The public accessors go through realmGet$/realmSet$ so a managed proxy can override those to
     * read and write the database. On an unmanaged instance they reach the fields directly.
     */
    public int getImagesID() {
        return realmGet$ImagesID();
    }

    public void setImagesID(int ImagesID) {
        realmSet$ImagesID(ImagesID);
    }

    public String getImagesCode() {
        return realmGet$ImagesCode();
    }

    public void setImagesCode(String ImagesCode) {
        realmSet$ImagesCode(ImagesCode);
    }

    public String getImagesLabel() {
        return realmGet$ImagesLabel();
    }

    public void setImagesLabel(String ImagesLabel) {
        realmSet$ImagesLabel(ImagesLabel);
    }

    public String getImagesPath() {
        return realmGet$ImagesPath();
    }

    public void setImagesPath(String ImagesPath) {
        realmSet$ImagesPath(ImagesPath);
    }

    public String getImagesCreate() {
        return realmGet$ImagesCreate();
    }

    public void setImagesCreate(String ImagesCreate) {
        realmSet$ImagesCreate(ImagesCreate);
    }

    public int getImagesStatus() {
        return realmGet$ImagesStatus();
    }

    public void setImagesStatus(int ImagesStatus) {
        realmSet$ImagesStatus(ImagesStatus);
    }

    public int getImagesUploadStatus() {
        return realmGet$ImagesUploadStatus();
    }

    public void setImagesUploadStatus(int ImagesUploadStatus) {
        realmSet$ImagesUploadStatus(ImagesUploadStatus);
    }

    public String getUserID() {
        return realmGet$UserID();
    }

    public void setUserID(String UserID) {
        realmSet$UserID(UserID);
    }

    public String getProjectID() {
        return realmGet$ProjectID();
    }

    public void setProjectID(String ProjectID) {
        realmSet$ProjectID(ProjectID);
    }

    public String getRespondentID() {
        return realmGet$RespondentID();
    }

    public void setRespondentID(String RespondentID) {
        realmSet$RespondentID(RespondentID);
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

    public String getImagesLatitude() {
        return realmGet$ImagesLatitude();
    }

    public void setImagesLatitude(String ImagesLatitude) {
        realmSet$ImagesLatitude(ImagesLatitude);
    }

    public String getImagesLongitude() {
        return realmGet$ImagesLongitude();
    }

    public void setImagesLongitude(String ImagesLongitude) {
        realmSet$ImagesLongitude(ImagesLongitude);
    }

    /**
     * These touch only the Java fields, which hold the data of an unmanaged instance before it is
     * copied into Realm.
     */
    @Override
    public String realmGet$CityID() {
        return CityID;
    }

    @Override
    public String realmGet$ImagesCode() {
        return ImagesCode;
    }

    @Override
    public String realmGet$ImagesCreate() {
        return ImagesCreate;
    }

    @Override
    public int realmGet$ImagesID() {
        return ImagesID;
    }

    @Override
    public String realmGet$ImagesLabel() {
        return ImagesLabel;
    }

    @Override
    public String realmGet$ImagesLatitude() {
        return ImagesLatitude;
    }

    @Override
    public String realmGet$ImagesLongitude() {
        return ImagesLongitude;
    }

    @Override
    public String realmGet$ImagesPath() {
        return ImagesPath;
    }

    @Override
    public int realmGet$ImagesStatus() {
        return ImagesStatus;
    }

    @Override
    public int realmGet$ImagesUploadStatus() {
        return ImagesUploadStatus;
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
    public String realmGet$RespondentID() {
        return RespondentID;
    }

    @Override
    public String realmGet$UserID() {
        return UserID;
    }

    @Override
    public void realmSet$CityID(String CityID) {
        this.CityID = CityID;
    }

    @Override
    public void realmSet$ImagesCode(String ImagesCode) {
        this.ImagesCode = ImagesCode;
    }

    @Override
    public void realmSet$ImagesCreate(String ImagesCreate) {
        this.ImagesCreate = ImagesCreate;
    }

    @Override
    public void realmSet$ImagesID(int ImagesID) {
        this.ImagesID = ImagesID;
    }

    @Override
    public void realmSet$ImagesLabel(String ImagesLabel) {
        this.ImagesLabel = ImagesLabel;
    }

    @Override
    public void realmSet$ImagesLatitude(String ImagesLatitude) {
        this.ImagesLatitude = ImagesLatitude;
    }

    @Override
    public void realmSet$ImagesLongitude(String ImagesLongitude) {
        this.ImagesLongitude = ImagesLongitude;
    }

    @Override
    public void realmSet$ImagesPath(String ImagesPath) {
        this.ImagesPath = ImagesPath;
    }

    @Override
    public void realmSet$ImagesStatus(int ImagesStatus) {
        this.ImagesStatus = ImagesStatus;
    }

    @Override
    public void realmSet$ImagesUploadStatus(int ImagesUploadStatus) {
        this.ImagesUploadStatus = ImagesUploadStatus;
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
    public void realmSet$RespondentID(String RespondentID) {
        this.RespondentID = RespondentID;
    }

    @Override
    public void realmSet$UserID(String UserID) {
        this.UserID = UserID;
    }
}
