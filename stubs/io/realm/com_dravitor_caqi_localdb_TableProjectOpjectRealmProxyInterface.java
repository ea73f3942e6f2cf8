package io.realm;

/**
 * Stand-in for the interface that Realm's annotation processor generates for TableProjectOpject (Realm
 * itself can't run here: see Realm.java). It lists the field accessors the model implements.
 */
public interface com_dravitor_caqi_localdb_TableProjectOpjectRealmProxyInterface {
    String realmGet$ProjectCode();
    int realmGet$ProjectID();
    String realmGet$ProjectLabel();
    void realmSet$ProjectCode(String ProjectCode);
    void realmSet$ProjectID(int ProjectID);
    void realmSet$ProjectLabel(String ProjectLabel);
}
