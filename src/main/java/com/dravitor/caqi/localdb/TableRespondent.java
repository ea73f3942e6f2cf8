/*
 * Gives the app one lazily created wrapper around the default Realm for TableRespondentObject rows
 * keyed by the int RespondentID. The first with call creates the instance, and later calls and
 * getInstance return it. Reads return live Realm results, or null for a missing ID;
 * insertRespondent adds a new row and updateRespondent overwrites every field but the key of an
 * existing one, each inside a transaction that is cancelled and the error rethrown on failure.
 */
package com.dravitor.caqi.localdb;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import io.realm.Realm;
import io.realm.RealmResults;

public class TableRespondent {
    /**
     * Null until a with overload runs; getInstance returns it as is.
     */
    private static TableRespondent instance;
    private final Realm realm;

    public TableRespondent(Application application){
        realm = Realm.getDefaultInstance();
    }

    /**
     * The fragment must be attached to an activity, or getActivity returns null and this call
     * throws.
     */
    public static TableRespondent with(Fragment fragment){
        if (instance == null){
            instance = new TableRespondent(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static TableRespondent with(Activity activity){
        if (instance == null){
            instance = new TableRespondent(activity.getApplication());
        }
        return instance;
    }

    public static TableRespondent with(Application application){
        if (instance == null){
            instance = new TableRespondent(application);
        }
        return instance;
    }

    public static TableRespondent getInstance(){
        return instance;
    }

    public Realm getRealm(){
        return realm;
    }

    public void refresh(){
        realm.refresh();
    }

    public void clearAll(){
        realm.beginTransaction();
        realm.delete(TableRespondentObject.class);
        realm.commitTransaction();
    }

    public RealmResults<TableRespondentObject> getRespondents() {
        return realm.where(TableRespondentObject.class).findAll();
    }

    /**
     * Returns the first row with this ID, or null; since RespondentID is the primary key there is
     * at most one.
     */
    public TableRespondentObject getRespondent(int _respondent_ID) {
        return realm.where(TableRespondentObject.class).equalTo("RespondentID", _respondent_ID).findFirst();
    }

    public boolean hasRespondents() {
        return (!realm.where(TableRespondentObject.class).findAll().isEmpty());
    }

    public boolean hasRespondent(int _respondent_ID ) {
        return (!realm.where(TableRespondentObject.class).equalTo("RespondentID", _respondent_ID ).findAll().isEmpty());
    }

    /**
     * Arguments map one to one onto the model's setters in order; the new row fails to insert if
     * the ID already exists, because it is the primary key.
     */
    public void insertRespondent( int _respondent_ID , String _respondent_Code , String _respondent_Label
                                , String _respondent_Alamat ,String _respondent_Latitude, String _respondent_Longitude
                                , String _respondent_Distance ,String _respondent_ProjectID ,String _respondent_ProvinsiID
                                , String _respondent_CityID ,int _respondent_Status ,int _respondent_CollectInfo)
    {
        TableRespondentObject trs = new TableRespondentObject();
        trs.setRespondentID(_respondent_ID);
        trs.setRespondentCode(_respondent_Code);
        trs.setLabel(_respondent_Label);
        trs.setAlamat(_respondent_Alamat);
        trs.setLatitude(_respondent_Latitude);
        trs.setLongitude(_respondent_Longitude);
        trs.setDistance(_respondent_Distance);
        trs.setProjectID(_respondent_ProjectID );
        trs.setProvinsiID(_respondent_ProvinsiID);
        trs.setCityID(_respondent_CityID);
        trs.setRespondentStatus(_respondent_Status);
        trs.setCollectInfo(_respondent_CollectInfo);

        realm.beginTransaction();
        try {
            // On a duplicate key or other runtime failure the catch cancels the write, so the
            // shared Realm does not stay inside a transaction.
            realm.copyToRealm(trs);
            realm.commitTransaction();
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        }
    }

    public void updateRespondent( int _respondent_ID , String _respondent_Code , String _respondent_Label
            , String _respondent_Alamat ,String _respondent_Latitude, String _respondent_Longitude
            , String _respondent_Distance ,String _respondent_ProjectID ,String _respondent_ProvinsiID
            , String _respondent_CityID ,int _respondent_Status ,int _respondent_CollectInfo)
    {
        // Fetched outside the transaction; if absent, trs is null and the first setter throws,
        // which cancels the transaction.
        TableRespondentObject trs = realm.where(TableRespondentObject.class).equalTo("RespondentID", _respondent_ID).findFirst();
        realm.beginTransaction();
        try {
            trs.setRespondentCode(_respondent_Code);
            trs.setLabel(_respondent_Label);
            trs.setAlamat(_respondent_Alamat);
            trs.setLatitude(_respondent_Latitude);
            trs.setLongitude(_respondent_Longitude);
            trs.setDistance(_respondent_Distance);
            // ProjectID is stored as text here, while TableProjectOpject keys projects by int.
            trs.setProjectID(_respondent_ProjectID );
            trs.setProvinsiID(_respondent_ProvinsiID);
            trs.setCityID(_respondent_CityID);
            trs.setRespondentStatus(_respondent_Status);
            trs.setCollectInfo(_respondent_CollectInfo);
            realm.commitTransaction();
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        }
    }
}
