/*
 * Holds one video record: ID and code, a label, a file path, start and stop times, two integer
 * status fields, the owning user, project and respondent, province and city IDs, and the recording
 * coordinates. Plain getters and setters with no checks give access to each field. VideosAdapter
 * reads it to fill a list row, so the format of some text fields matters there.
 */
package com.dravitor.caqi.localgs;

public class VideosGS {
    private int VideosID;
    private String VideosCode;
    /**
     * VideosAdapter splits this on ';' and shows the first two parts, so it needs at least one
     * ';'. filter searches the whole string, separators included.
     */
    private String VideosLabel;
    private String VideosPath;
    /**
     * VideosAdapter reads this with Long.valueOf, so it must hold a decimal whole number or
     * binding the row throws a NumberFormatException.
     */
    private String VideosCreate;
    private String VideosCreateStop;

    /**
     * VideosAdapter shows the action buttons only when this is 2 and hides the sync button when
     * the upload status is 1; other values get the opposite layout.
     */
    private int VideosStatus;
    private int VideosUploadStatus;

    private String UserID;
    private String ProjectID;
    /**
     * Kept as text here, while RespondentGS keeps its respondent ID as an Integer, so matching the
     * two needs a conversion.
     */
    private String RespondentID;

    private String ProvinsiID;
    private String CityID;

    private String VideosLatitude;
    private String VideosLongitude;

    /**
     * Leaves every String field null and the int fields 0, and VideosAdapter cannot bind such a
     * record until the label and creation time are set.
     */
    public VideosGS() {
    }

    public VideosGS(int videosID, String videosCode, String videosLabel, String videosPath, String videosCreate, String videosCreateStop, int videosStatus, int videosUploadStatus, String userID, String projectID, String respondentID, String provinsiID, String cityID, String videosLatitude, String videosLongitude) {
        VideosID = videosID;
        VideosCode = videosCode;
        VideosLabel = videosLabel;
        VideosPath = videosPath;
        VideosCreate = videosCreate;
        VideosCreateStop = videosCreateStop;
        VideosStatus = videosStatus;
        VideosUploadStatus = videosUploadStatus;
        UserID = userID;
        ProjectID = projectID;
        RespondentID = respondentID;
        ProvinsiID = provinsiID;
        CityID = cityID;
        VideosLatitude = videosLatitude;
        VideosLongitude = videosLongitude;
    }

    public int getVideosID() {
        return VideosID;
    }

    public void setVideosID(int videosID) {
        VideosID = videosID;
    }

    public String getVideosCode() {
        return VideosCode;
    }

    public void setVideosCode(String videosCode) {
        VideosCode = videosCode;
    }

    public String getVideosLabel() {
        return VideosLabel;
    }

    public void setVideosLabel(String videosLabel) {
        VideosLabel = videosLabel;
    }

    public String getVideosPath() {
        return VideosPath;
    }

    public void setVideosPath(String videosPath) {
        VideosPath = videosPath;
    }

    public String getVideosCreate() {
        return VideosCreate;
    }

    public void setVideosCreate(String videosCreate) {
        VideosCreate = videosCreate;
    }

    public String getVideosCreateStop() {
        return VideosCreateStop;
    }

    public void setVideosCreateStop(String videosCreateStop) {
        VideosCreateStop = videosCreateStop;
    }

    public int getVideosStatus() {
        return VideosStatus;
    }

    public void setVideosStatus(int videosStatus) {
        VideosStatus = videosStatus;
    }

    public int getVideosUploadStatus() {
        return VideosUploadStatus;
    }

    public void setVideosUploadStatus(int videosUploadStatus) {
        VideosUploadStatus = videosUploadStatus;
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

    public String getVideosLatitude() {
        return VideosLatitude;
    }

    public void setVideosLatitude(String videosLatitude) {
        VideosLatitude = videosLatitude;
    }

    public String getVideosLongitude() {
        return VideosLongitude;
    }

    public void setVideosLongitude(String videosLongitude) {
        VideosLongitude = videosLongitude;
    }
}
