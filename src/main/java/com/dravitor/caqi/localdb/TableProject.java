/*
 * Holds a lazily created shared wrapper around the default Realm for reading and writing
 * TableProjectOpject rows keyed by the int ProjectID. A with overload must run first to create the
 * instance, and getInstance returns it afterwards. Inserts and updates each run in their own
 * transaction and cancel it before rethrowing any runtime failure.
 */
package com.dravitor.caqi.localdb;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import io.realm.Realm;
import io.realm.RealmResults;

public class TableProject {
    private static TableProject instance;
    private final Realm realm;

    public TableProject(Application application){
        realm = Realm.getDefaultInstance();
    }

    /**
     * Only the first call creates the instance; later calls return it whatever argument is passed.
     */
    public static TableProject with(Fragment fragment){
        if (instance == null){
            instance = new TableProject(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static TableProject with(Activity activity){
        if (instance == null){
            instance = new TableProject(activity.getApplication());
        }
        return instance;
    }

    public static TableProject with(Application application){
        if (instance == null){
            instance = new TableProject(application);
        }
        return instance;
    }

    public static TableProject getInstance(){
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
        realm.delete(TableProjectOpject.class);
        realm.commitTransaction();
    }

    public RealmResults<TableProjectOpject> getProjects() {
        return realm.where(TableProjectOpject.class).findAll();
    }

    /**
     * Returns null when no project has this ID.
     */
    public TableProjectOpject getProject(int _project_ID) {
        return realm.where(TableProjectOpject.class).equalTo("ProjectID", _project_ID).findFirst();
    }

    public boolean hasProjects() {
        return (!realm.where(TableProjectOpject.class).findAll().isEmpty());
    }

    public boolean hasProject(int _project_ID ) {
        return (!realm.where(TableProjectOpject.class).equalTo("ProjectID", _project_ID).findAll().isEmpty());
    }

    /**
     * copyToRealm fails if ProjectID is already stored, since it is the primary key; the catch
     * cancels the open transaction so the Realm is not left mid-write.
     */
    public void insertProject( int _project_ID , String _project_Code , String _project_Label )
    {
        TableProjectOpject pro = new TableProjectOpject();
        pro.setProjectID(_project_ID);
        pro.setProjectCode(_project_Code);
        pro.setProjectLabel(_project_Label);

        realm.beginTransaction();
        try {
            realm.copyToRealm(pro);
            realm.commitTransaction();
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        }
    }

    public void updateProject( int _project_ID , String _project_Code , String _project_Label )
    {
        // ProjectID is only the lookup key and stays unchanged; a missing ID leaves pro null, so
        // the first setter throws and the transaction is cancelled.
        TableProjectOpject pro = realm.where(TableProjectOpject.class).equalTo("ProjectID", _project_ID).findFirst();
        realm.beginTransaction();
        try {
            pro.setProjectCode(_project_Code);
            pro.setProjectLabel(_project_Label);
            realm.commitTransaction();
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        }
    }
}
