package com.zendatix.http;

import com.zendatix.http.callback.StringCallBack;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Entry point of the app's OkHttp module: builds requests and runs them on one shared client.
 */
public class QuietOkHttp {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Starts a multipart POST to url.
     */
    public static PostFileBuilder postFile(String url) {
        return new PostFileBuilder(url);
    }

    /**
     * A multipart form POST; each uploadFile adds one file part.
     */
    public static class PostFileBuilder {

        private final String url;
        private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);

        PostFileBuilder(String url) {
            this.url = url;
        }

        /**
         * Adds the file as the form part partName, sent with its own file name.
         */
        public PostFileBuilder uploadFile(String partName, File file) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            if (type == null) {
                type = "application/octet-stream";
            }
            body.addFormDataPart(partName, file.getName(), RequestBody.create(MediaType.parse(type), file));
            return this;
        }

        /**
         * Sends the request in the background; the result reaches callBack on the main thread.
         */
        public void execute(StringCallBack callBack) {
            Request request = new Request.Builder().url(url).post(body.build()).build();
            client.newCall(request).enqueue(callBack);
        }
    }
}
