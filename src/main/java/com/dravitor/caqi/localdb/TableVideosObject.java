/*
 * A Realm model: each instance maps to one stored row. Its field names are the strings that
 * TableVideos uses in `equalTo`, `sort` and `max`, so renaming a field breaks those queries at
 * runtime rather than at compile time. Objects made with `new` stay unmanaged until `copyToRealm`.
 * Objects returned by queries are managed, and their setters write to the database, so they must
 * be called inside a write transaction.
 */
package com.dravitor.caqi.localdb;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model with one row per video.
 */
public class TableVideosObject extends RealmObject {
    /**
     * Unique key for each row. TableVideos.getNextID assigns it as the current maximum plus one.
     */
    @PrimaryKey
    private int VideosID;
    private String VideosLabel;
    /**
     * Not a key, so duplicates can be stored, but the update methods and `hasVideos` look rows up
     * by it and only ever change the first match. It is also the sort field for the pending-upload
     * queries.
     */
    private String VideosCode;
    private String VideosPath;
    private String VideosCreate;
    /**
     * Stored as given. It is set on insert and can be replaced by the three-argument
     * `updateVideosStatus`.
     */
    private String VideosCreateStop;
    /**
     * Matched by `getStatusVideos`.
     */
    private int VideosStatus;
    /**
     * Matched together with UserID when TableVideos looks for rows by upload status.
     */
    private int VideosUploadStatus;
    private String UserID;
    private String ProjectID;
    private String RespondentID;
    private String ProvinsiID;
    private String CityID;
    /**
     * Coordinates are kept as text exactly as passed in, with no parsing.
     */
    private String VideosLatitude;
    private String VideosLongitude;

    public int getVideosID() {
        return VideosID;
    }

    public void setVideosID(int videosID) {
        this.VideosID = videosID;
    }

    public String getVideosCode() {
        return VideosCode;
    }

    public void setVideosCode(String videosCode) {
        this.VideosCode = videosCode;
    }

    public String getVideosLabel() {
        return VideosLabel;
    }

    public void setVideosLabel(String videosLabel) {
        this.VideosLabel = videosLabel;
    }

    public String getVideosPath() {
        return VideosPath;
    }

    public void setVideosPath(String videosPath) {
        this.VideosPath = videosPath;
    }

    public String getVideosCreate() {
        return VideosCreate;
    }

    public void setVideosCreate(String videosCreate) {
        this.VideosCreate = videosCreate;
    }

    public String getVideosCreateStop() {
        return VideosCreateStop;
    }

    public void setVideosCreateStop(String videosCreateStop) {
        this.VideosCreateStop = videosCreateStop;
    }

    public int getVideosStatus() {
        return VideosStatus;
    }

    /**
     * On a managed object this writes to the database and throws if no write transaction is open.
     */
    public void setVideosStatus(int videosStatus) {
        this.VideosStatus = videosStatus;
    }

    public int getVideosUploadStatus() {
        return VideosUploadStatus;
    }

    public void setVideosUploadStatus(int videosUploadStatus) {
        this.VideosUploadStatus = videosUploadStatus;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        this.UserID = userID;
    }

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String projectID) {
        this.ProjectID = projectID;
    }

    public String getRespondentID() {
        return RespondentID;
    }

    public void setRespondentID(String respondentID) {
        this.RespondentID = respondentID;
    }

    public String getProvinsiID() {
        return ProvinsiID;
    }

    public void setProvinsiID(String provinsiID) {
        this.ProvinsiID = provinsiID;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        this.CityID = cityID;
    }

    public String getVideosLatitude() {
        return VideosLatitude;
    }

    public void setVideosLatitude(String videosLatitude) {
        this.VideosLatitude = videosLatitude;
    }

    public String getVideosLongitude() {
        return VideosLongitude;
    }

    public void setVideosLongitude(String videosLongitude) {
        this.VideosLongitude = videosLongitude;
    }
}
