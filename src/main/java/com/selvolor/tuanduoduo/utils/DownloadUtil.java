/*
 * Streams an update file from the server to disk on OkHttp's background thread and reports
 * progress, success or failure back on the main thread. get hands out one shared instance, and
 * download resolves the URL through OkHttpHelper, enqueues the request and keeps the Call so
 * cancleDown can stop it. Install helpers read the installed versionCode and hand a finished file
 * to the system installer.
 */
package com.selvolor.tuanduoduo.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Downloads the app update with progress, and installs it. The listener is called on the main
 * thread. Like every request, the download follows the "tdd.server" setting of OkHttpHelper.
 */
public class DownloadUtil {

    private static final String TAG = "DownloadUtil";

    private static DownloadUtil downloadUtil;

    /**
     * One client for every download: 10 seconds to connect and 60 seconds allowed per wait for
     * data, so a slow but steady transfer is not cut off.
     */
    private final OkHttpClient okHttpClient;
    /**
     * Bound to the main looper, so every listener call posted through it runs on the UI thread in
     * the order posted; progress posts therefore arrive before the success post.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only the latest call is kept; starting a second download replaces it, so cancleDown then
     * stops just the newer one.
     */
    private Call call;

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
    }

    /**
     * Synchronized so two threads calling at once still get a single instance.
     */
    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * Saves url as saveDir/fileName.
     */
    public void download(String url, String saveDir, String fileName, final OnDownloadListener listener) {
        // A null URL here is reported as a failure on the main thread and no request is made.
        HttpUrl httpUrl = OkHttpHelper.toServerUrl(url);
        if (httpUrl == null) {
            failed(listener, new IOException("bad url: " + url));
            return;
        }
        final File dir = new File(saveDir);
        final File file = new File(dir, fileName);
        Request request = new Request.Builder().url(httpUrl).build();
        final Call newCall = okHttpClient.newCall(request);
        call = newCall;
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A cancelled call also ends here; skipping it keeps cancleDown silent toward the
                // listener.
                if (!newCall.isCanceled()) {
                    failed(listener, e);
                }
            }

            @Override
            public void onResponse(Response response) {
                if (!response.isSuccessful()) {
                    // The body is closed before returning so the connection is released; the
                    // listener gets, for example, HTTP 404, and no file is written.
                    closeQuietly(response.body());
                    failed(listener, new IOException("HTTP " + response.code()));
                    return;
                }
                InputStream is = null;
                OutputStream fos = null;
                try {
                    // The folder is made only once a good response arrives, so a failed request
                    // leaves nothing on disk; an existing file of the same name is overwritten.
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("can't create " + dir);
                    }
                    long total = response.body().contentLength();
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    int lastPercent = -1;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // A total of 0 or less means the size is unknown: the file is still saved
                        // but no progress is reported.
                        if (total > 0) {
                            // Reported once per whole percent.
                            int percent = (int) (sum * 100 / total);
                            // Example: total 200000 bytes and a first read of 8192 gives percent 4
                            // and progress 0.04096; further reads that stay within 4 percent post
                            // nothing.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                progress(listener, sum * 1.0f / total, total);
                            }
                        }
                    }
                    fos.flush();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    // A read broken by cancleDown throws here too and is dropped for the same
                    // reason as in onFailure.
                    if (!newCall.isCanceled()) {
                        failed(listener, e);
                    }
                } finally {
                    closeQuietly(is);
                    closeQuietly(fos);
                }
            }
        });
    }

    /**
     * Stops the running download; its listener hears nothing more.
     */
    public void cancleDown() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    /**
     * The versionCode of the installed app, 0 if unknown.
     */
    public static int getLocalVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Opens the system installer for the apk.
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The context may be an application context, which needs NEW_TASK to start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "installApk: " + e.getMessage());
        } catch (RuntimeException e) {
            // From Android 7 a file:// uri can't leave the app without a FileProvider.
            Log.e(TAG, "installApk: " + e.getMessage());
        }
    }

    private void progress(final OnDownloadListener listener, final float progress, final long total) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloading(progress, total);
            }
        });
    }

    private void failed(final OnDownloadListener listener, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed(e);
            }
        });
    }

    /**
     * Accepts null so the finally block can close streams that were never opened.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        /**
         * progress runs from 0 to 1; total is the size in bytes.
         */
        void onDownloading(float progress, long total);

        void onDownloadFailed(Exception e);
    }
}
