/*
 * Realm model for one stored image record, read and written through TableImages; each private
 * field is persisted and reached through a plain getter and setter.
 */
package com.dravitor.caqi.localdb;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * TableImages filters on ImagesCode, UserID, RespondentID, ImagesUploadStatus and ImagesID by
 * their string names, so renaming one of these fields breaks those queries at run time rather than
 * at compile time.
 */
public class TableImagesObject extends RealmObject {

    /**
     * Primary key: Realm rejects a second row with the same value, which is why new rows take one
     * past the current maximum.
     */
    @PrimaryKey
    private int ImagesID;
    /**
     * Lookup key for getImage, hasImage and the status updates, which act on the first match, and
     * the sort key for the not-uploaded queries; it is not declared unique.
     */
    private String ImagesCode;
    private String ImagesLabel;
    private String ImagesPath;
    private String ImagesCreate;
    private int ImagesStatus;
    /**
     * Compared by exact equality in the not-uploaded queries; the stored value is whatever the
     * caller passes.
     */
    private int ImagesUploadStatus;
    /**
     * Coordinates are stored as text and never parsed here.
     */
    private String ImagesLatitude;
    private String ImagesLongitude;
    private String UserID;
    private String ProjectID;
    private String RespondentID;
    private String ProvinsiID;
    private String CityID;

    public int getImagesID() {
        return ImagesID;
    }

    public void setImagesID(int ImagesID) {
        this.ImagesID = ImagesID;
    }

    public String getImagesCode() {
        return ImagesCode;
    }

    public void setImagesCode(String ImagesCode) {
        this.ImagesCode = ImagesCode;
    }

    public String getImagesLabel() {
        return ImagesLabel;
    }

    public void setImagesLabel(String ImagesLabel) {
        this.ImagesLabel = ImagesLabel;
    }

    public String getImagesPath() {
        return ImagesPath;
    }

    public void setImagesPath(String ImagesPath) {
        this.ImagesPath = ImagesPath;
    }

    public String getImagesCreate() {
        return ImagesCreate;
    }

    public void setImagesCreate(String ImagesCreate) {
        this.ImagesCreate = ImagesCreate;
    }

    public int getImagesStatus() {
        return ImagesStatus;
    }

    public void setImagesStatus(int ImagesStatus) {
        this.ImagesStatus = ImagesStatus;
    }

    public int getImagesUploadStatus() {
        return ImagesUploadStatus;
    }

    public void setImagesUploadStatus(int ImagesUploadStatus) {
        this.ImagesUploadStatus = ImagesUploadStatus;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String ProjectID) {
        this.ProjectID = ProjectID;
    }

    public String getRespondentID() {
        return RespondentID;
    }

    public void setRespondentID(String RespondentID) {
        this.RespondentID = RespondentID;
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

    public String getImagesLatitude() {
        return ImagesLatitude;
    }

    public void setImagesLatitude(String ImagesLatitude) {
        this.ImagesLatitude = ImagesLatitude;
    }

    public String getImagesLongitude() {
        return ImagesLongitude;
    }

    public void setImagesLongitude(String ImagesLongitude) {
        this.ImagesLongitude = ImagesLongitude;
    }
}
