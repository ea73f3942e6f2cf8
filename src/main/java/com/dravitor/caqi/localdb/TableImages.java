/*
 * Keeps one lazily created wrapper around the default Realm and reads and writes TableImagesObject
 * rows through it. One of the with overloads must run first to create the shared instance, and
 * getInstance returns it afterwards. Rows are found by ImagesCode, by respondent plus user, or by
 * upload status plus user in ascending ImagesCode order. Status updates edit the stored row inside
 * a transaction, and inserts assign the primary key from the current maximum.
 */
package com.dravitor.caqi.localdb;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class TableImages {
    private static TableImages instance;
    private final Realm realm;

    public TableImages(Application application){
        // A Realm is bound to the thread that opens it, so the cached instance works only on the
        // thread that first called with.
        realm = Realm.getDefaultInstance();
    }

    /**
     * Only the first call creates the instance; later calls return it whatever fragment is passed.
     */
    public static TableImages with(Fragment fragment){
        if (instance == null){
            instance = new TableImages(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static TableImages with(Activity activity){
        if (instance == null){
            instance = new TableImages(activity.getApplication());
        }
        return instance;
    }

    public static TableImages with(Application application){
        if (instance == null){
            instance = new TableImages(application);
        }
        return instance;
    }

    public static TableImages getInstance(){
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
        realm.delete(TableImagesObject.class);
        realm.commitTransaction();
    }

    public RealmResults<TableImagesObject> getImages() {
        return realm.where(TableImagesObject.class).findAll();
    }

    /**
     * Returns the first row with this ImagesCode, or null if none matches.
     */
    public TableImagesObject getImage(String _images_Code) {
        return realm.where(TableImagesObject.class).equalTo("ImagesCode", _images_Code).findFirst();
    }

    /**
     * Returns every row matching both respondent and user; the result is empty rather than null
     * when none match.
     */
    public RealmResults<TableImagesObject>  getImage(String _respondentID, String _userID) {
        return realm.where(TableImagesObject.class).equalTo("RespondentID", _respondentID)
                .equalTo("UserID", _userID).findAll();
    }

    public boolean hasImages() {
        return (!realm.where(TableImagesObject.class).findAll().isEmpty());
    }

    public boolean hasImage(String _images_Code) {
        return (!realm.where(TableImagesObject.class).equalTo("ImagesCode", _images_Code).findAll().isEmpty());
    }

    public void updateImagesStatus(String _images_Code, int _images_Status) {
        // Looked up before the transaction starts; if no row has this code the setter throws
        // NullPointerException, the transaction is cancelled and the exception reaches the caller.
        TableImagesObject imgOjb = realm.where(TableImagesObject.class).equalTo("ImagesCode", _images_Code).findFirst();
        realm.beginTransaction();
        try {
            imgOjb.setImagesStatus(_images_Status);
            realm.commitTransaction();
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        }
    }

    public void updateImagesUploadStatus(String _images_Code, int _images_UploadStatus) {
        TableImagesObject imgOjb = realm.where(TableImagesObject.class).equalTo("ImagesCode", _images_Code).findFirst();
        realm.beginTransaction();
        try {
            imgOjb.setImagesUploadStatus(_images_UploadStatus);
            realm.commitTransaction();
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        }
    }

    /**
     * True when getImagesNotUpload would return at least one row; the sort does not change the
     * answer.
     */
    public boolean hasImagesNotUpload(String userID, int uploadStatus) {
        return (!realm.where(TableImagesObject.class).equalTo("ImagesUploadStatus", uploadStatus)
                .equalTo("UserID", userID).sort("ImagesCode", Sort.ASCENDING).findAll().isEmpty());
    }

    /**
     * Matches ImagesUploadStatus exactly and orders by ImagesCode ascending; getImageNotUpload
     * returns the first row of this same list.
     */
    public RealmResults<TableImagesObject> getImagesNotUpload(String userID, int uploadStatus) {
        return realm.where(TableImagesObject.class).equalTo("ImagesUploadStatus", uploadStatus)
                .equalTo("UserID", userID).sort("ImagesCode", Sort.ASCENDING).findAll();
    }

    public TableImagesObject getImageNotUpload(String userID, int uploadStatus) {
        return realm.where(TableImagesObject.class).equalTo("ImagesUploadStatus", uploadStatus)
                .equalTo("UserID", userID).sort("ImagesCode", Sort.ASCENDING).findFirst();
    }

    // The ImagesID argument is ignored; the ID is always taken from getNextID().
    public void insertImages(    int ImagesID,
                                 String ImagesCode,
                                 String ImagesLabel,
                                 String ImagesPath,
                                 String ImagesCreate,
                                 int ImagesStatus,
                                 int ImagesUploadStatus,
                                 String UserID,
                                 String ProjectID,
                                 String RespondentID,
                                 String ProvinsiID,
                                 String CityID,
                                 String ImagesLatitude,
                                 String ImagesLongitude)
    {
        TableImagesObject imgOjb = new TableImagesObject();
        imgOjb.setCityID(CityID);
        imgOjb.setImagesCode(ImagesCode);
        imgOjb.setImagesCreate(ImagesCreate);
        // The key comes from getNextID, read before the transaction begins.
        imgOjb.setImagesID(getNextID());
        imgOjb.setImagesLabel(ImagesLabel);
        imgOjb.setImagesLatitude(ImagesLatitude);
        imgOjb.setImagesLongitude(ImagesLongitude);
        imgOjb.setImagesPath(ImagesPath);
        imgOjb.setImagesStatus(ImagesStatus);
        imgOjb.setImagesUploadStatus(ImagesUploadStatus);
        imgOjb.setProjectID(ProjectID);
        imgOjb.setProvinsiID(ProvinsiID);
        imgOjb.setRespondentID(RespondentID);
        imgOjb.setUserID(UserID);
        realm.beginTransaction();
        // copyToRealm stores a managed copy; imgOjb itself stays unmanaged, so later changes to it
        // are not saved.
        realm.copyToRealm(imgOjb);
        realm.commitTransaction();
    }

    /**
     * Returns one more than the largest stored ImagesID, or 1 when the table is empty and max
     * yields null; with IDs 3 and 7 stored it returns 8.
     */
    public int getNextID() {
        Number currentIdNum = realm.where(TableImagesObject.class).max("ImagesID");
        int nextId = 1;
        if (currentIdNum != null) {
            nextId = currentIdNum.intValue() + 1;
        }
        return nextId;
    }
}
