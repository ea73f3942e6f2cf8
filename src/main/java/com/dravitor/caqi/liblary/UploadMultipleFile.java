/*
 * Uploads an array of files one at a time as multipart POSTs through Retrofit and reports progress
 * and the collected response bodies to a FileUploaderCallback. uploadFiles resets the batch state
 * and calls uploadNext, which sends the file at the next index. Each HTTP reply that arrives calls
 * uploadNext again, until the index passes the end and onFinish receives the responses.
 * PRRequestBody streams each file and posts ProgressUpdater runnables that combine the current
 * file's bytes with totalFileUploaded. Starting a new batch on the same instance overwrites all
 * this state.
 */
package com.dravitor.caqi.liblary;

import android.os.Handler;
import android.os.Looper;

import com.dravitor.caqi.rest.APIConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.BufferedSink;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public class UploadMultipleFile {
    public FileUploaderCallback fileUploaderCallback;
    /**
     * -1 means no file has started; uploadNext increments it before each upload, so it holds the
     * zero-based index of the file in flight.
     */
    public int uploadIndex = -1;

    private File[] files;
    private String[] responses;
    private String uploadURL = "";
    private String filekey = "";
    private String auth_token = "";

    /**
     * totalFileLength is the byte sum of the whole batch; totalFileUploaded sums only the files
     * already finished, not the one in flight.
     */
    private long totalFileLength = 0, totalFileUploaded = 0;

    private UploadInterface uploadInterface = APIConfig.getClient().create(UploadInterface.class);

    public void uploadFiles(String uploadURL, String filekey, File[] files, FileUploaderCallback fileUploaderCallback) {
        // An empty token makes uploadSingleFile send the request without an Authorization header.
        uploadFiles(uploadURL, filekey, files, fileUploaderCallback, "");
    }

    public void uploadFiles(String uploadURL, String filekey, File[] files, FileUploaderCallback fileUploaderCallback, String auth_token) {
        this.fileUploaderCallback = fileUploaderCallback;
        this.files = files;
        this.uploadIndex = -1;
        this.uploadURL = uploadURL;
        this.filekey = filekey;
        this.auth_token = auth_token;
        totalFileUploaded = 0;
        totalFileLength = 0;
        uploadIndex = -1;
        responses = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            totalFileLength += files[i].length();
        }
        uploadNext();
    }

    private class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            // Long arithmetic runs before the int cast. With 512 of 2048 bytes sent, the file is
            // at 25. With 3000 bytes from earlier files out of 10000 in total, the batch is at
            // (3000 + 512) * 100 / 10000 = 35.
            int currentFileProgress = (int) (100 * mUploaded / mTotal);
            int totalProgress = (int) (100 * (totalFileUploaded + mUploaded) / totalFileLength);
            fileUploaderCallback.onProgressUpdate(currentFileProgress, totalProgress, uploadIndex + 1);
        }
    }

    public class PRRequestBody extends RequestBody {
        private File mFile;
        private static final int DEFAULT_BUFFER_SIZE = 2048;

        public PRRequestBody(final File file) {
            mFile = file;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("image/*");
        }

        @Override
        public long contentLength() throws IOException {
            return mFile.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long fileLength = mFile.length();
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            FileInputStream in = new FileInputStream(mFile);
            long uploaded = 0;

            try {
                int read;
                // Posting to the main looper runs the progress callback on the UI thread instead
                // of the thread that calls writeTo.
                Handler handler = new Handler(Looper.getMainLooper());
                while ((read = in.read(buffer)) != -1) {
                    uploaded += read;
                    sink.write(buffer, 0, read);

                    // update progress on UI thread
                    handler.post(new ProgressUpdater(uploaded, fileLength));
                }
            } finally {
                in.close();
            }
        }
    }

    private void uploadNext() {
        if (files.length > 0) {
            // Skipped on the first call so that nothing is counted before any file is sent; later
            // calls add the file that just finished.
            if (uploadIndex != -1) {
                totalFileUploaded += files[uploadIndex].length();
            }
            uploadIndex++;
            if (uploadIndex < files.length) {
                uploadSingleFile(uploadIndex);
            } else {
                fileUploaderCallback.onFinish(responses);
            }
        } else {
            // An empty array finishes at once with an empty responses array.
            fileUploaderCallback.onFinish(responses);
        }

    }

    private void uploadSingleFile(final int index) {
        PRRequestBody fileBody = new PRRequestBody(files[index]);
        MultipartBody.Part vFile = MultipartBody.Part.createFormData(filekey, files[index].getName(), fileBody);

        Call<ResponseBody> call;
        if (auth_token.isEmpty()) {
            call = uploadInterface.uploadFile(uploadURL, vFile);
        } else {
            call = uploadInterface.uploadFile(uploadURL, vFile, auth_token);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String str = response.body().string();
                        responses[index] = str;
                    } catch (IOException e) {
                        e.printStackTrace();
                        fileUploaderCallback.onError();
                        return;
                    }

                } else {
                    // A non-successful reply still counts as done: its slot gets an empty string
                    // and the next file is sent.
                    responses[index] = "";
                }
                uploadNext();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Nothing calls uploadNext here, so the remaining files are not sent and onFinish
                // is not called for this batch.
                fileUploaderCallback.onError();
            }
        });
    }

    private interface UploadInterface {
        @Multipart
        @POST
        Call<ResponseBody> uploadFile(@Url String url, @Part MultipartBody.Part file);

        @Multipart
        @POST
        Call<ResponseBody> uploadFile(@Url String url, @Part MultipartBody.Part file, @Header("Authorization") String auth_token);
    }

    public interface FileUploaderCallback {
        void onError();

        void onFinish(String[] responses);

        void onProgressUpdate(int currentpercent, int totalpercent, int filenumber);
    }
}
