package io.realm;

/**
 * Stand-in for the interface that Realm's annotation processor generates for TableRespondentObject (Realm
 * itself can't run here: see Realm.java). It lists the field accessors the model implements.
 */
public interface com_dravitor_caqi_localdb_TableRespondentObjectRealmProxyInterface {
    String realmGet$Alamat();
    String realmGet$CityID();
    int realmGet$CollectInfo();
    String realmGet$Distance();
    String realmGet$Label();
    String realmGet$Latitude();
    String realmGet$Longitude();
    String realmGet$ProjectID();
    String realmGet$ProvinsiID();
    String realmGet$RespondentCode();
    int realmGet$RespondentID();
    int realmGet$RespondentStatus();
    void realmSet$Alamat(String Alamat);
    void realmSet$CityID(String CityID);
    void realmSet$CollectInfo(int CollectInfo);
    void realmSet$Distance(String Distance);
    void realmSet$Label(String Label);
    void realmSet$Latitude(String Latitude);
    void realmSet$Longitude(String Longitude);
    void realmSet$ProjectID(String ProjectID);
    void realmSet$ProvinsiID(String ProvinsiID);
    void realmSet$RespondentCode(String RespondentCode);
    void realmSet$RespondentID(int RespondentID);
    void realmSet$RespondentStatus(int RespondentStatus);
}
