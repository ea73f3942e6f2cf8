package com.dravitor.caqi.localdb;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_dravitor_caqi_localdb_TableVideosObjectRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model with one row per video. Accessors go through realmGet$/realmSet$, so a managed proxy
 * can override them and read or write the stored row. On an unmanaged instance they only touch the
 * fields below.
 */
public class TableVideosObject extends RealmObject
        implements com_dravitor_caqi_localdb_TableVideosObjectRealmProxyInterface {
    /**
     * Primary key, which must be unique across all rows. TableVideos.insertVideos fills it from
     * getNextID().
     */
    @PrimaryKey
    private int VideosID;
    private String VideosLabel;
    /**
     * VideosCode is the lookup key for TableVideos queries and updates. Nothing here enforces its
     * uniqueness, so those updates change only the first match.
     */
    private String VideosCode;
    private String VideosPath;
    private String VideosCreate;
    private String VideosCreateStop;
    /**
     * Both status fields are matched by exact int equality in TableVideos. Their meanings are not
     * defined in this class.
     */
    private int VideosStatus;
    private int VideosUploadStatus;
    private String UserID;
    private String ProjectID;
    private String RespondentID;
    private String ProvinsiID;
    private String CityID;
    /**
     * Coordinates are kept as strings and are never parsed here.
     */
    private String VideosLatitude;
    private String VideosLongitude;


    /**
     * A proxy instance attaches its Realm context here. An instance made with plain new stays
     * unmanaged until it is copied into a Realm.
     */
    public TableVideosObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getVideosID() {
        return realmGet$VideosID();
    }

    /**
     * Realm refuses to change the primary key of a managed object, so set this only before
     * copyToRealm.
     */
    public void setVideosID(int videosID) {
        realmSet$VideosID(videosID);
    }

    public String getVideosCode() {
        return realmGet$VideosCode();
    }

    /**
     * On a managed object, every setter must run inside an open write transaction, the way
     * TableVideos wraps its updates.
     */
    public void setVideosCode(String videosCode) {
        realmSet$VideosCode(videosCode);
    }

    public String getVideosLabel() {
        return realmGet$VideosLabel();
    }

    public void setVideosLabel(String videosLabel) {
        realmSet$VideosLabel(videosLabel);
    }

    public String getVideosPath() {
        return realmGet$VideosPath();
    }

    public void setVideosPath(String videosPath) {
        realmSet$VideosPath(videosPath);
    }

    public String getVideosCreate() {
        return realmGet$VideosCreate();
    }

    public void setVideosCreate(String videosCreate) {
        realmSet$VideosCreate(videosCreate);
    }

    public String getVideosCreateStop() {
        return realmGet$VideosCreateStop();
    }

    public void setVideosCreateStop(String videosCreateStop) {
        realmSet$VideosCreateStop(videosCreateStop);
    }

    public int getVideosStatus() {
        return realmGet$VideosStatus();
    }

    public void setVideosStatus(int videosStatus) {
        realmSet$VideosStatus(videosStatus);
    }

    public int getVideosUploadStatus() {
        return realmGet$VideosUploadStatus();
    }

    public void setVideosUploadStatus(int videosUploadStatus) {
        realmSet$VideosUploadStatus(videosUploadStatus);
    }

    public String getUserID() {
        return realmGet$UserID();
    }

    public void setUserID(String userID) {
        realmSet$UserID(userID);
    }

    public String getProjectID() {
        return realmGet$ProjectID();
    }

    public void setProjectID(String projectID) {
        realmSet$ProjectID(projectID);
    }

    public String getRespondentID() {
        return realmGet$RespondentID();
    }

    public void setRespondentID(String respondentID) {
        realmSet$RespondentID(respondentID);
    }

    public String getProvinsiID() {
        return realmGet$ProvinsiID();
    }

    public void setProvinsiID(String provinsiID) {
        realmSet$ProvinsiID(provinsiID);
    }

    public String getCityID() {
        return realmGet$CityID();
    }

    public void setCityID(String cityID) {
        realmSet$CityID(cityID);
    }

    public String getVideosLatitude() {
        return realmGet$VideosLatitude();
    }

    public void setVideosLatitude(String videosLatitude) {
        realmSet$VideosLatitude(videosLatitude);
    }

    public String getVideosLongitude() {
        return realmGet$VideosLongitude();
    }

    public void setVideosLongitude(String videosLongitude) {
        realmSet$VideosLongitude(videosLongitude);
    }

    /**
     * These return the plain fields. That holds only for unmanaged instances, because a managed
     * proxy supplies its own versions.
     */
    @Override
    public String realmGet$CityID() {
        return CityID;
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
    public String realmGet$VideosCode() {
        return VideosCode;
    }

    @Override
    public String realmGet$VideosCreate() {
        return VideosCreate;
    }

    @Override
    public String realmGet$VideosCreateStop() {
        return VideosCreateStop;
    }

    @Override
    public int realmGet$VideosID() {
        return VideosID;
    }

    @Override
    public String realmGet$VideosLabel() {
        return VideosLabel;
    }

    @Override
    public String realmGet$VideosLatitude() {
        return VideosLatitude;
    }

    @Override
    public String realmGet$VideosLongitude() {
        return VideosLongitude;
    }

    @Override
    public String realmGet$VideosPath() {
        return VideosPath;
    }

    @Override
    public int realmGet$VideosStatus() {
        return VideosStatus;
    }

    @Override
    public int realmGet$VideosUploadStatus() {
        return VideosUploadStatus;
    }

    /**
     * These assign the plain fields only. For an unmanaged object, nothing reaches the database
     * until copyToRealm.
     */
    @Override
    public void realmSet$CityID(String CityID) {
        this.CityID = CityID;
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

    @Override
    public void realmSet$VideosCode(String VideosCode) {
        this.VideosCode = VideosCode;
    }

    @Override
    public void realmSet$VideosCreate(String VideosCreate) {
        this.VideosCreate = VideosCreate;
    }

    @Override
    public void realmSet$VideosCreateStop(String VideosCreateStop) {
        this.VideosCreateStop = VideosCreateStop;
    }

    @Override
    public void realmSet$VideosID(int VideosID) {
        this.VideosID = VideosID;
    }

    @Override
    public void realmSet$VideosLabel(String VideosLabel) {
        this.VideosLabel = VideosLabel;
    }

    @Override
    public void realmSet$VideosLatitude(String VideosLatitude) {
        this.VideosLatitude = VideosLatitude;
    }

    @Override
    public void realmSet$VideosLongitude(String VideosLongitude) {
        this.VideosLongitude = VideosLongitude;
    }

    @Override
    public void realmSet$VideosPath(String VideosPath) {
        this.VideosPath = VideosPath;
    }

    @Override
    public void realmSet$VideosStatus(int VideosStatus) {
        this.VideosStatus = VideosStatus;
    }

    @Override
    public void realmSet$VideosUploadStatus(int VideosUploadStatus) {
        this.VideosUploadStatus = VideosUploadStatus;
    }

}
