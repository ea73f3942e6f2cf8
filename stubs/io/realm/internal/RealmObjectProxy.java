package io.realm.internal;

/**
 * Stand-in for the interface of the proxy classes that Realm's processor generates (see
 * io/realm/Realm.java). This in-memory store makes no proxies, so nothing implements it here.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
