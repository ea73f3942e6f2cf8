/*
 * Declares the Retrofit endpoints the app posts to. Each method returns an unexecuted Call whose
 * raw ResponseBody is left for the caller to read. Every endpoint is a form-encoded POST, so each
 * @Field becomes a name=value pair in the request body. Paths resolve against the base URL of
 * whichever Retrofit client creates this interface.
 */
package com.dravitor.caqi.rest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIUrl {

    @FormUrlEncoded
    @POST("LoginAction")
    Call<ResponseBody> LoginAction(
            @Field("usr") String username,
            @Field("psw") String password
    );

    @FormUrlEncoded
    @POST("Project")
    Call<ResponseBody> DaftarProject(
            @Field("usrid") String user_id
    );

    /**
     * Coordinates travel as strings under the keys Latitude and Longitude, so the caller chooses
     * their text format.
     */
    @FormUrlEncoded
    @POST("Project/responden")
    Call<ResponseBody> DaftarResponden(
            @Field("usrid") String user_id,
            @Field("prjid") String prj_id,
            @Field("Latitude") String lat,
            @Field("Longitude") String lng
    );

    /**
     * Only the image's metadata goes here as form fields. The file bytes are sent by a separate
     * multipart upload, and the key strings are what the server sees, so renaming one changes the
     * wire format.
     */
    @FormUrlEncoded
    @POST("UploadMedia/addImages")
    Call<ResponseBody> AddImages(
            @Field("ImagesID") String ImagesID,
            @Field("ImagesLabel") String ImagesLabel,
            @Field("ImagesPath") String ImagesPath,
            @Field("ImagesCreate") String ImagesCreate,
            @Field("ImagesStatus") String ImagesStatus,
            @Field("ImagesUploadStatus") String ImagesUploadStatus,
            @Field("UserID") String UserID,
            @Field("ProjectID") String ProjectID,
            @Field("RespondentID") String RespondentID,
            @Field("ProvinsiID") String ProvinsiID,
            @Field("CityID") String CityID,
            @Field("ImagesLatitude") String ImagesLatitude,
            @Field("ImagesLoangitude") String ImagesLoangitude
    );

    /**
     * Follows the image form, but carries both VideoCreate and VideoCreateStop, and its keys use
     * the Video prefix rather than Videos.
     */
    @FormUrlEncoded
    @POST("UploadMedia/addVideos")
    Call<ResponseBody> AddVideos(
            @Field("VideosID") String VideosID,
            @Field("VideosLabel") String VideosLabel,
            @Field("VideosPath") String VideosPath,
            @Field("VideoCreate") String VideoCreate,
            @Field("VideoCreateStop") String VideoCreateStop,
            @Field("VideoStatus") String VideoStatus,
            @Field("VideoUploadStatus") String VideoUploadStatus,
            @Field("UserID") String UserID,
            @Field("ProjectID") String ProjectID,
            @Field("RespondentID") String RespondentID,
            @Field("ProvinsiID") String ProvinsiID,
            @Field("CityID") String CityID,
            @Field("VideoLatitude") String VideoLatitude,
            @Field("VideoLongitude") String VideoLongitude
    );
}
