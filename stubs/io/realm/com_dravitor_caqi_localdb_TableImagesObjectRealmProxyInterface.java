package io.realm;

/**
 * Stand-in for the interface that Realm's annotation processor generates for TableImagesObject (Realm
 * itself can't run here: see Realm.java). It lists the field accessors the model implements.
 */
public interface com_dravitor_caqi_localdb_TableImagesObjectRealmProxyInterface {
    String realmGet$CityID();
    String realmGet$ImagesCode();
    String realmGet$ImagesCreate();
    int realmGet$ImagesID();
    String realmGet$ImagesLabel();
    String realmGet$ImagesLatitude();
    String realmGet$ImagesLongitude();
    String realmGet$ImagesPath();
    int realmGet$ImagesStatus();
    int realmGet$ImagesUploadStatus();
    String realmGet$ProjectID();
    String realmGet$ProvinsiID();
    String realmGet$RespondentID();
    String realmGet$UserID();
    void realmSet$CityID(String CityID);
    void realmSet$ImagesCode(String ImagesCode);
    void realmSet$ImagesCreate(String ImagesCreate);
    void realmSet$ImagesID(int ImagesID);
    void realmSet$ImagesLabel(String ImagesLabel);
    void realmSet$ImagesLatitude(String ImagesLatitude);
    void realmSet$ImagesLongitude(String ImagesLongitude);
    void realmSet$ImagesPath(String ImagesPath);
    void realmSet$ImagesStatus(int ImagesStatus);
    void realmSet$ImagesUploadStatus(int ImagesUploadStatus);
    void realmSet$ProjectID(String ProjectID);
    void realmSet$ProvinsiID(String ProvinsiID);
    void realmSet$RespondentID(String RespondentID);
    void realmSet$UserID(String UserID);
}
