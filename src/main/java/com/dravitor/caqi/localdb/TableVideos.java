/*
 * Wraps one Realm instance and stores, queries and updates video rows of TableVideosObject. The
 * first call to any `with` overload opens the default Realm and caches this wrapper in a static
 * field, and every later call returns that same object. `getInstance` returns null until one of
 * them has run. Every query filters on field names given as strings, so they must match the
 * model's field names exactly. Every write runs in its own transaction on the shared Realm, and
 * Realm instances may only be used on the thread that opened them.
 */
package com.dravitor.caqi.localdb;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class TableVideos {
    /**
     * Shared wrapper, null until the first `with` call and never replaced afterwards.
     */
    private static TableVideos instance;
    private final Realm realm;

    /**
     * Opens the default Realm, so Realm must already be initialised with a default configuration
     * when this runs.
     */
    public TableVideos(Application application) {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Only the first call builds the wrapper; later calls ignore the argument. On that first call
     * the fragment must be attached, since `getActivity()` is dereferenced.
     */
    public static TableVideos with(Fragment fragment) {
        if (instance == null) {
            instance = new TableVideos(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static TableVideos with(Activity activity) {
        if (instance == null) {
            instance = new TableVideos(activity.getApplication());
        }
        return instance;
    }

    public static TableVideos with(Application application) {
        if (instance == null) {
            instance = new TableVideos(application);
        }
        return instance;
    }

    /**
     * Returns null if no `with` overload has been called yet.
     */
    public static TableVideos getInstance() {
        return instance;
    }

    public Realm getRealm() {
        return realm;
    }

    /**
     * Moves this Realm to the latest committed data.
     */
    public void refresh(){
        realm.refresh();
    }

    /**
     * Deletes every video row in a single transaction.
     */
    public void clearAll(){
        realm.beginTransaction();
        realm.delete(TableVideosObject.class);
        realm.commitTransaction();

    }

    public RealmResults<TableVideosObject> getVideos(){
        return realm.where(TableVideosObject.class).findAll();
    }

    /**
     * A row is returned only when both its respondent and its user match.
     */
    public RealmResults<TableVideosObject> getVideo(String RespondentID,String UserID){
        return realm.where(TableVideosObject.class).equalTo("RespondentID",RespondentID).equalTo("UserID",UserID).findAll();
    }

    /**
     * Returns null when no row has this status. With no sort, the query does not fix which of
     * several matches comes back.
     */
    public TableVideosObject getStatusVideos(int status){
        return realm.where(TableVideosObject.class).equalTo("VideosStatus",status).findFirst();
    }

    /**
     * True when at least one row of this user has the given upload status. The sort has no effect
     * on the answer.
     */
    public boolean hasVideoNotUpload(String UserID,int UploadStatus) {
        return !realm.where(TableVideosObject.class)
                .equalTo("VideosUploadStatus", UploadStatus)
                .equalTo("UserID",UserID)
                .sort("VideosCode", Sort.ASCENDING)
                .findAll().isEmpty();
    }

    /**
     * Codes are strings, so the ascending sort is lexicographic: "10" comes before "9".
     */
    public RealmResults<TableVideosObject> getVideosNotUpload(String UserID,int UploadStatus) {
        return realm.where(TableVideosObject.class)
                .equalTo("VideosUploadStatus", UploadStatus)
                .equalTo("UserID",UserID)
                .sort("VideosCode", Sort.ASCENDING)
                .findAll();
    }

    /**
     * Returns the matching row with the lowest code, or null when none match.
     */
    public TableVideosObject getVideoNotUpload(String UserID,int UploadStatus) {
        return realm.where(TableVideosObject.class)
                .equalTo("VideosUploadStatus", UploadStatus)
                .equalTo("UserID",UserID)
                .sort("VideosCode", Sort.ASCENDING)
                .findFirst();
    }

    /**
     * Despite its parameter name, this matches on VideosCode exactly.
     */
    public TableVideosObject getVideoByDate(String Date) {
        return realm.where(TableVideosObject.class)
                .equalTo("VideosCode",Date)
                .sort("VideosCode", Sort.ASCENDING)
                .findFirst();
    }

    /**
     * Builds an unmanaged object, gives it the next free id, and copies it into Realm inside one
     * transaction. The id is read before the transaction opens.
     */
    public void insertVideos(String VideosCode, String VideosLabel, String VideosPath, String VideosCreate, String VideosCreateStop,
                             int VideosStatus, int VideosUploadStatus, String UserID, String ProjectID,String RespondentID,
                             String ProvinsiID,String CityID,String Latitude,String Longitude) {

        TableVideosObject videobj = new TableVideosObject();

        videobj.setVideosLabel(VideosLabel);
        // If the stored ids are 1, 2 and 5, this row gets 6.
        videobj.setVideosID(getNextID());
        videobj.setVideosCode(VideosCode);
        videobj.setVideosCreate(VideosCreate);
        videobj.setVideosCreateStop(VideosCreateStop);
        videobj.setUserID(UserID);
        videobj.setProvinsiID(ProvinsiID);
        videobj.setCityID(CityID);
        videobj.setProjectID(ProjectID);
        videobj.setRespondentID(RespondentID);
        videobj.setVideosLatitude(Latitude);
        videobj.setVideosLongitude(Longitude);
        videobj.setVideosPath(VideosPath);
        videobj.setVideosStatus(VideosStatus);
        videobj.setVideosUploadStatus(VideosUploadStatus);

        realm.beginTransaction();
        realm.copyToRealm(videobj);
        realm.commitTransaction();
    }

    /**
     * True when at least one row has this exact code.
     */
    public boolean hasVideos(String VideosCode) {
        return !realm.where(TableVideosObject.class)
                .equalTo("VideosCode", VideosCode)
                .findAll().isEmpty();
    }

    /**
     * Changes only the first row with this code. If no row matches, `videos` is null: the setter
     * throws a NullPointerException inside the try, the transaction is cancelled, and the
     * exception is rethrown.
     */
    public void updateVideosStatus(String VideosCode,int VideosStatus){
        TableVideosObject videos = realm.where(TableVideosObject.class)
                .equalTo("VideosCode",VideosCode)
                .findFirst();

        // The object is managed, so its setter writes straight to Realm and needs an open write
        // transaction.
        realm.beginTransaction();
        try {
            videos.setVideosStatus(VideosStatus);
            realm.commitTransaction();
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        }
    }

    /**
     * Same lookup and rollback as above, but also sets the stop value in the same transaction.
     */
    public void updateVideosStatus(String VideosCode,int VideosStatus,String VideosCreateStop){
        TableVideosObject videos = realm.where(TableVideosObject.class)
                .equalTo("VideosCode",VideosCode)
                .findFirst();

        realm.beginTransaction();
        try {
            videos.setVideosStatus(VideosStatus);
            videos.setVideosCreateStop(VideosCreateStop);
            realm.commitTransaction();
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        }
    }

    /**
     * Changes the path of the first row with this code, cancelling the transaction if the write
     * fails.
     */
    public void updateVideosPath(String VideosCode,String VideosPath){
        TableVideosObject videos = realm.where(TableVideosObject.class)
                .equalTo("VideosCode",VideosCode)
                .findFirst();

        realm.beginTransaction();
        try {
            videos.setVideosPath(VideosPath);
            realm.commitTransaction();
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        }
    }

    /**
     * Sets the upload status of the first row with this code. If the code is missing, the call
     * throws after rolling back.
     */
    public void updateVideosUploadStatus(String VideosCode,int VideosUploadStatus){
        TableVideosObject videos = realm.where(TableVideosObject.class)
                .equalTo("VideosCode",VideosCode)
                .findFirst();

        realm.beginTransaction();
        try {
            videos.setVideosUploadStatus(VideosUploadStatus);
            realm.commitTransaction();
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        }
    }

    /**
     * Derives the next id from the current maximum: a highest id of 7 gives 8.
     */
    public int getNextID() {
        Number id = realm.where(TableVideosObject.class).max("VideosID");

        // If there are no rows, id is null, so the first number is 1.
        // If it is not null, increment it.
        int nextID = 1;

        if (id != null)
            nextID = id.intValue() + 1;

        return nextID;
    }
}
