/*
 * Sends every request of the app through one shared OkHttpClient and hands the answer back to a
 * SpotsCallBack on the main thread. Each public get or post first maps the url through
 * toServerUrl, builds a Request tagged for cancellation and passes it to request, which shows the
 * callback's dialog and enqueues the call. On an OkHttp worker thread the body is read, checked
 * for a success status and, unless the callback wants a String, parsed into the callback's type.
 * One of deliverSuccess, deliverError or deliverFailure then posts the outcome through mHandler.
 * Each of those hides the dialog first and skips the callback when the call was cancelled.
 */
package com.selvolor.tuanduoduo.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The app's one http client (OkHttp 2). GET sends the params in the query string, POST sends them
 * as a form; a String body goes out as JSON when it looks like JSON and as XML otherwise. Each
 * request is tagged with the Context given to post(Context, ...) or else with the callback's
 * mContext, so cancleRequest(Context) drops the requests of a screen. The answers reach the
 * callback on the main thread.
 * <p>
 * When the system property "tdd.server" holds an address such as http://127.0.0.1:8085, every
 * request keeps its path and query and goes to that scheme, host and port instead.
 */
public class OkHttpHelper {

    /**
     * toServerUrl reads this property on every request, so changing it at run time moves all later
     * requests.
     */
    private static final String SERVER_PROPERTY = "tdd.server";
    /**
     * Media types for a String body in post(url, content, callback); the choice depends only on
     * the body's first non-blank character.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType XML = MediaType.parse("text/xml; charset=utf-8");

    /**
     * getInstance creates this on first use, and it is kept for the life of the process.
     */
    private static OkHttpHelper mInstance;

    /**
     * One client serves all requests, so they share its connection pool. Connecting may take 10
     * seconds, and reading and writing 30 seconds each.
     */
    private final OkHttpClient mHttpClient;
    private final Gson mGson;
    /**
     * The handler is bound to the main looper, so everything posted to it, and so every callback
     * method, runs on the main thread.
     */
    private final Handler mHandler;

    private OkHttpHelper() {
        mHttpClient = new OkHttpClient();
        mHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
        mHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        mHttpClient.setWriteTimeout(30, TimeUnit.SECONDS);
        mGson = new Gson();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * synchronized so that two threads calling at the same time can't each build a client.
     */
    public static synchronized OkHttpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpHelper();
        }
        return mInstance;
    }

    /**
     * The url a request really goes to: unchanged, or moved to the "tdd.server" address with its
     * path and query kept. Null when the url can't be parsed.
     */
    public static HttpUrl toServerUrl(String url) {
        // Surrounding blanks are trimmed before parsing. Null and unparsable input both end as
        // null, which the request methods report through badUrl.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url.trim());
        if (httpUrl == null) {
            return null;
        }
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            return httpUrl;
        }
        // A property value that can't be parsed is ignored, and the url is kept as it is.
        HttpUrl target = HttpUrl.parse(server.trim());
        if (target == null) {
            return httpUrl;
        }
        // Only scheme, host and port come from the server address, so a url with path /list and
        // query page=1 keeps /list?page=1. A server address without a port gets its scheme's
        // default port.
        return httpUrl.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
    }

    public void get(String url, SpotsCallBack callback) {
        get(url, null, callback);
    }

    public void get(String url, Map<String, Object> params, SpotsCallBack callback) {
        HttpUrl httpUrl = toServerUrl(url);
        if (httpUrl == null) {
            badUrl(url, callback);
            return;
        }
        // Parameters are added to any query the url already has. Entries with a null key or value
        // are dropped; other values go through String.valueOf, so an Integer 3 is sent as "3".
        if (params != null) {
            HttpUrl.Builder builder = httpUrl.newBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            httpUrl = builder.build();
        }
        // The context passed is null, so the tag is the callback's mContext.
        Request request = new Request.Builder().url(httpUrl).tag(tagOf(null, callback)).get().build();
        request(request, callback);
    }

    /**
     * isShow turns the loading dialog on or off for this request.
     */
    public void get(String url, Map<String, Object> params, SpotsCallBack callback, boolean isShow) {
        callback.setIsShow(isShow);
        get(url, params, callback);
    }

    public void post(String url, Map<String, Object> params, SpotsCallBack callback) {
        post(null, url, params, callback);
    }

    /**
     * isShow turns the loading dialog on or off for this request.
     */
    public void post(String url, Map<String, Object> params, SpotsCallBack callback, boolean isShow) {
        callback.setIsShow(isShow);
        post(null, url, params, callback);
    }

    /**
     * When context is not null it becomes the tag instead of the callback's mContext, so
     * cancleRequest(context) can reach this request.
     */
    public void post(Context context, String url, Map<String, Object> params, SpotsCallBack callback) {
        HttpUrl httpUrl = toServerUrl(url);
        if (httpUrl == null) {
            badUrl(url, callback);
            return;
        }
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        RequestBody body;
        if (params == null || params.isEmpty()) {
            // FormEncodingBuilder can't build an empty form.
            body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "");
        } else {
            body = builder.build();
        }
        Request request = new Request.Builder().url(httpUrl).tag(tagOf(context, callback)).post(body).build();
        request(request, callback);
    }

    /**
     * Posts a ready body: JSON when it starts like JSON, XML otherwise (the WeChat Pay calls).
     */
    public void post(String url, String content, SpotsCallBack callback) {
        HttpUrl httpUrl = toServerUrl(url);
        if (httpUrl == null) {
            badUrl(url, callback);
            return;
        }
        // A null body is sent as an empty one. It starts with neither brace nor bracket, so it
        // goes out as XML.
        String text = content == null ? "" : content;
        String trimmed = text.trim();
        // Only this check uses the trimmed text; the body is sent untrimmed. So "  {...}" goes out
        // as JSON, leading blanks included.
        MediaType type = trimmed.startsWith("{") || trimmed.startsWith("[") ? JSON : XML;
        Request request = new Request.Builder().url(httpUrl).tag(tagOf(null, callback))
                .post(RequestBody.create(type, text)).build();
        request(request, callback);
    }

    /**
     * Cancels the requests tagged with this context; their callbacks are not called.
     */
    public void cancleRequest(Context context) {
        if (context != null) {
            // A null context is skipped; otherwise the client cancels the calls whose tag equals
            // this context.
            mHttpClient.cancel(context);
        }
    }

    /**
     * Picks the cancellation tag: an explicit context wins, then the callback's mContext; with no
     * callback the tag is null.
     */
    private static Object tagOf(Context context, SpotsCallBack callback) {
        if (context != null) {
            return context;
        }
        return callback == null ? null : callback.mContext;
    }

    private void badUrl(final String url, final SpotsCallBack callback) {
        // The failure is posted rather than called directly, so even a bad url is reported on the
        // main thread and after the caller has returned.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(null, new IOException("bad url: " + url));
            }
        });
    }

    /**
     * The dialog is shown before the call is enqueued. Each later path, through deliverSuccess,
     * deliverError or deliverFailure, hides it.
     */
    private void request(final Request request, final SpotsCallBack callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.showDialog();
            }
        });
        final Call call = mHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request req, final IOException e) {
                deliverFailure(call, request, callback, e);
            }

            @Override
            public void onResponse(final Response response) {
                // This runs on an OkHttp worker thread. The whole body is read as text here,
                // before the status check.
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    deliverFailure(call, request, callback, e);
                    return;
                }
                // A status outside 200 to 299 goes to onError, and the body text is not used.
                if (!response.isSuccessful()) {
                    deliverError(call, response, callback,
                            new IOException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                Object result;
                // A String callback gets the raw text unparsed; any other type goes through Gson.
                if (callback.mType == String.class) {
                    result = body;
                } else {
                    try {
                        // Gson reports parse errors as RuntimeExceptions, so a malformed body ends
                        // in onError rather than escaping on the worker thread.
                        result = mGson.fromJson(body, callback.mType);
                    } catch (RuntimeException e) {
                        deliverError(call, response, callback, e);
                        return;
                    }
                    // Gson yields null for an empty body. That is reported as an error instead of
                    // passing null to onSuccess.
                    if (result == null) {
                        deliverError(call, response, callback, new IOException("empty body"));
                        return;
                    }
                }
                deliverSuccess(call, response, callback, result);
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs at once, so the dialog is up before the call is
        // enqueued; from any other thread it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    /**
     * The unchecked warning comes from handing an Object to the generic onSuccess. result was
     * produced for callback.mType, which is T.
     */
    @SuppressWarnings("unchecked")
    private void deliverSuccess(final Call call, final Response response, final SpotsCallBack callback,
                                final Object result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The dialog is dismissed before the cancel check, so a cancelled request still
                // clears it.
                callback.dismissDialog();
                if (call.isCanceled()) {
                    return;
                }
                callback.onSuccess(response, result);
            }
        });
    }

    private void deliverError(final Call call, final Response response, final SpotsCallBack callback,
                              final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.dismissDialog();
                if (call.isCanceled()) {
                    return;
                }
                // The code comes from the answer, so it is the HTTP status even when the error was
                // a parse failure.
                callback.onError(response, response.code(), e);
            }
        });
    }

    private void deliverFailure(final Call call, final Request request, final SpotsCallBack callback,
                                final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.dismissDialog();
                if (call.isCanceled()) {
                    return;
                }
                // The request passed on is the one built by this helper, not the one OkHttp hands
                // to onFailure.
                callback.onFailure(request, e);
            }
        });
    }
}
