package com.zendatix.http.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Receives a request's reply body as a string. OkHttp calls it on its own thread; both results
 * are handed on to the main thread, since callers update the screen from them.
 */
public abstract class StringCallBack implements Callback {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The server answered with a 2xx status; body is the whole reply.
     */
    protected abstract void onSuccess(Call call, String body);

    /**
     * The request failed, or the server answered with a status other than 2xx.
     */
    public abstract void onFailure(Call call, Exception e);

    @Override
    public void onFailure(final Call call, final IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(call, (Exception) e);
            }
        });
    }

    @Override
    public void onResponse(final Call call, Response response) {
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            final String body = response.body().string();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(call, body);
                }
            });
        } catch (IOException e) {
            onFailure(call, e);
        } finally {
            response.close();
        }
    }
}
