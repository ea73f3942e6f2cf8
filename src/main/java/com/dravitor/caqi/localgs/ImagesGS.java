/*
 * A plain in-memory holder for one image record. It is not a Realm model, so setters change only
 * this object. ImagesAdapter reads its code, label and upload status to fill a row, filter by
 * label, and choose whether the sync button shows.
 */
package com.dravitor.caqi.localgs;

public class ImagesGS {

    /**
     * Record id; nothing in the adapter reads it.
     */
    private int ImagesID;
    /**
     * ImagesAdapter shows this as the row's date text and passes it as the key to preview, sync
     * and delete.
     */
    private String ImagesCode;
    /**
     * Matched by ImagesAdapter.filter, which lowercases it, so it must not be null when filtering.
     */
    private String ImagesLabel;
    private String ImagesPath;
    private String ImagesCreate;
    private int ImagesStatus;
    /**
     * A value of 1 hides the sync button in ImagesAdapter.
     */
    private int ImagesUploadStatus;
    private String UserID;
    private String ProjectID;
    private String RespondentID;
    private String ProvinsiID;
    private String CityID;
    private String ImagesLatitude;
    private String ImagesLongitude;

    /**
     * Leaves every string null and every int 0. An item built this way has upload status 0, so its
     * sync button shows.
     */
    public ImagesGS(){}

    /**
     * Arguments are stored in the order given. Latitude and Longitude go into ImagesLatitude and
     * ImagesLongitude.
     */
    public ImagesGS(int imagesID, String imagesCode, String imagesLabel, String imagesPath, String imagesCreate,
                    int imagesStatus, int imagesUploadStatus,String UserID,String ProjectID,String RespondentID,
                    String ProvinsiID,String CityID,String Latitude,String Longitude){
        this.ImagesID = imagesID;
        this.ImagesCode = imagesCode;
        this.ImagesLabel = imagesLabel;
        this.ImagesPath = imagesPath;
        this.ImagesCreate = imagesCreate;
        this.ImagesStatus = imagesStatus;
        this.ImagesUploadStatus = imagesUploadStatus;
        this.UserID = UserID;
        this.ProjectID = ProjectID;
        this.RespondentID = RespondentID;
        this.ProvinsiID = ProvinsiID;
        this.CityID = CityID;
        this.ImagesLatitude = Latitude;
        this.ImagesLongitude = Longitude;
    }

    public int getImagesID() {
        return ImagesID;
    }

    public void setImagesID(int imagesID) {
        this.ImagesID = imagesID;
    }

    public String getImagesCode() {
        return ImagesCode;
    }

    public void setImagesCode(String imagesCode) {
        this.ImagesCode = imagesCode;
    }

    public String getImagesLabel() {
        return ImagesLabel;
    }

    public void setImagesLabel(String imagesLabel) {
        this.ImagesLabel = imagesLabel;
    }

    public String getImagesPath() {
        return ImagesPath;
    }

    public void setImagesPath(String imagesPath) {
        this.ImagesPath = imagesPath;
    }

    public String getImagesCreate() {
        return ImagesCreate;
    }

    public void setImagesCreate(String imagesCreate) {
        this.ImagesCreate = imagesCreate;
    }

    public int getImagesStatus() {
        return ImagesStatus;
    }

    public void setImagesStatus(int imagesStatus) {
        this.ImagesStatus = imagesStatus;
    }

    public int getImagesUploadStatus() {
        return ImagesUploadStatus;
    }

    public void setImagesUploadStatus(int imagesUploadStatus) {
        this.ImagesUploadStatus = imagesUploadStatus;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String projectID) {
        ProjectID = projectID;
    }

    public String getRespondentID() {
        return RespondentID;
    }

    public void setRespondentID(String respondentID) {
        RespondentID = respondentID;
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

    public String getImagesLatitude() {
        return ImagesLatitude;
    }

    public void setImagesLatitude(String imagesLatitude) {
        ImagesLatitude = imagesLatitude;
    }

    public String getImagesLongitude() {
        return ImagesLongitude;
    }

    public void setImagesLongitude(String imagesLongitude) {
        ImagesLongitude = imagesLongitude;
    }
}
