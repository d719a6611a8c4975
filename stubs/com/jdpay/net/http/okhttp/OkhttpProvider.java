/*
 * Stand-in for the maker's HTTP layer (com.jdpay.net.http.okhttp.OkhttpProvider), which is not
 * served: it hands the SDK's JSON posts to OkHttp.
 */
package com.jdpay.net.http.okhttp;

import java.io.IOException;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts JSON through one shared OkHttpClient and answers on its threads. They are daemon threads,
 * so that idle ones don't keep a plain JVM host (the host example) running.
 */
public class OkhttpProvider {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .dispatcher(new Dispatcher(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "OkhttpProvider");
                thread.setDaemon(true);
                return thread;
            })))
            .build();

    /**
     * The answer to one post: the HTTP status with the body, or the failure to get one.
     */
    public interface ResponseCallback {
        void onResponse(int httpCode, String body);

        void onFailure(IOException e);
    }

    /**
     * Posts the JSON to the URL asynchronously; a URL that can't be used is reported as a failure.
     */
    public void postJson(String url, String json, final ResponseCallback callback) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            callback.onFailure(new IOException("Not an HTTP URL: " + url));
            return;
        }
        Request request = new Request.Builder()
                .url(httpUrl)
                .post(RequestBody.create(json, JSON))
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onResponse(response.code(), body);
            }
        });
    }
}
