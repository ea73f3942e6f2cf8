package io.realm;

/**
 * Stand-in for the interface that Realm's annotation processor generates for TableVideosObject (Realm
 * itself can't run here: see Realm.java). It lists the field accessors the model implements.
 */
public interface com_dravitor_caqi_localdb_TableVideosObjectRealmProxyInterface {
    String realmGet$CityID();
    String realmGet$ProjectID();
    String realmGet$ProvinsiID();
    String realmGet$RespondentID();
    String realmGet$UserID();
    String realmGet$VideosCode();
    String realmGet$VideosCreate();
    String realmGet$VideosCreateStop();
    int realmGet$VideosID();
    String realmGet$VideosLabel();
    String realmGet$VideosLatitude();
    String realmGet$VideosLongitude();
    String realmGet$VideosPath();
    int realmGet$VideosStatus();
    int realmGet$VideosUploadStatus();
    void realmSet$CityID(String CityID);
    void realmSet$ProjectID(String ProjectID);
    void realmSet$ProvinsiID(String ProvinsiID);
    void realmSet$RespondentID(String RespondentID);
    void realmSet$UserID(String UserID);
    void realmSet$VideosCode(String VideosCode);
    void realmSet$VideosCreate(String VideosCreate);
    void realmSet$VideosCreateStop(String VideosCreateStop);
    void realmSet$VideosID(int VideosID);
    void realmSet$VideosLabel(String VideosLabel);
    void realmSet$VideosLatitude(String VideosLatitude);
    void realmSet$VideosLongitude(String VideosLongitude);
    void realmSet$VideosPath(String VideosPath);
    void realmSet$VideosStatus(int VideosStatus);
    void realmSet$VideosUploadStatus(int VideosUploadStatus);
}
