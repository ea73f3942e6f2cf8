package io.realm;

/**
 * Stand-in for Realm's base class of stored models (see Realm.java). An object is managed once
 * Realm.copyToRealm has stored it.
 */
public abstract class RealmObject {
    Realm realm;

    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        realm.remove(this);
    }
}
