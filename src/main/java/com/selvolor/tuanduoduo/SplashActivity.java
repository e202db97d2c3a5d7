/*
 * Runs the app's startup sequence. It asks the server for the latest version and may download and
 * install an update, then shows a one-time privacy agreement, requests location and storage
 * permissions, and finally opens MainActivity after a one-second delay. Each server outcome that
 * shows no update dialog calls goMain, and goMain either shows the agreement or calls
 * getPersimmions. Callbacks and onResume share the flags agreementShow, locationTag,
 * storagePermTag, pauseTag and noPermissions, so each return from a system permission request
 * continues at the next step. The delayed message on handler starts MainActivity only when no
 * update dialog is showing.
 */
package com.selvolor.tuanduoduo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.bean.AppUpdateBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.DialogUtils;
import com.selvolor.tuanduoduo.utils.DownloadUtil;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class SplashActivity extends Activity {

    AlertDialog updateAlertDialog;
    NumberProgressBar numberProgressBar;
    private final int SDK_PERMISSION_REQUEST = 127;
    private String permissionInfo;
    private boolean agreementShow = false;
    AppUpdateBean appUpdateBean;
    /**
     * Used as the directory, together with apkName, for DownloadUtil.download.
     */
    private String path = Environment.getExternalStorageDirectory().getAbsolutePath();
    private String apkName = "tuanduoduo.apk";
    /**
     * Set in onPause and consumed in onResume, so only a resume that follows a pause runs the
     * continuation logic; the first onResume after onCreate does nothing.
     */
    private boolean pauseTag;
    /**
     * Makes the location step in getPersimmions run only once; later calls move on to storage.
     */
    public boolean locationTag;
    /**
     * Once true, getPersimmions no longer requests storage, including when the update dialog's
     * confirm has already requested it.
     */
    public boolean storagePermTag;
    private Activity mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Cached copy of the stored flag; goMain sets it true in memory after showing the dialog,
        // while the stored value becomes true only on confirm.
        agreementShow = PreferencesUtils.getBoolean(this, "agreementShow");
        locationTag = false;
        storagePermTag = false;
        updateAPK();
    }

    public void updateAPK() {
         String sdPath  = Environment.getExternalStorageDirectory().getAbsolutePath();  // sd卡根目录
        HashMap<String, Object> params = new HashMap<>();
        OkHttpHelper.getInstance().get("http://shop.example:8085/tddmall/app/version/findLastAppVersion", params, new SpotsCallBack<AppUpdateBean>(SplashActivity.this) {
            @Override
            public void onSuccess(Response response, AppUpdateBean t) {
                appUpdateBean = t;
                if (appUpdateBean.getErrno() == 0) {
                    int versionCode = DownloadUtil.getLocalVersion(SplashActivity.this);
                    if (appUpdateBean.getData() == null) {
                        goMain();
                        return;
                    }
                    // Example: a local version code of 5 and a server code of 6 shows the update
                    // dialog; equal or lower codes go straight to goMain.
                    int code = Integer.parseInt(appUpdateBean.getData().getVersionCode());
                    Log.e("appdebug", appUpdateBean.getData().getApkUrl() + "===" + versionCode + "===" + code);
                    if (versionCode < code) {
                        updateAlertDialog = DialogUtils.showAppUpdateDialog(appUpdateBean.getData().isForcedUpdate(), SplashActivity.this, appUpdateBean.getData().getTitle(), appUpdateBean.getData().getContent(), false, new DialogUtils.UpdateOnButtonEventListener() {
                            @Override
                            public void onConfirm(NumberProgressBar numberProgressBar1, AlertDialog updateAlertDialog1) {
                                 numberProgressBar = numberProgressBar1;
                                 // Without storage permission it requests it and leaves
                                 // noPermissions false, so onResume starts the download once the
                                 // permission has been granted.
                                 if (!Utils.verifyStoragePerm(SplashActivity.this)) {
                                     noPermissions = false;
                                     storagePermTag = true;
                                     Utils.verifyStoragePermissions(SplashActivity.this);
                                     ToastUtils.show(mContext, "没有权限访问您设备上的照片、媒体内容和文件");
                                 }else{
                                     // True marks the download as started, so onResume does not
                                     // start a second one.
                                     noPermissions = true;
                                     updateDownPro();
                                 }
                            }

                            @Override
                            public void onCancel() {
                                DownloadUtil.get().cancleDown();
                                // Cancelling a forced update closes the app instead of continuing
                                // startup.
                                if (appUpdateBean.getData().isForcedUpdate()) {
                                    SplashActivity.this.finish();
                                } else {
                                    Log.e("appdebug", "===999999=");
                                    goMain();
                                }
                            }
                        });
                    } else {
                        Log.e("appdebug", "===88888=");
                        goMain();
                    }
                } else {
                    Log.e("appdebug", "===77777=");
                    goMain();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                e.printStackTrace();
                Log.e("appdebug", "===" + e.getMessage() + "===");
                Log.e("appdebug", "===66666=");
                goMain();
            }
        });
    }
    /**
     * True means the download has already been triggered, either from confirm or from onResume.
     */
    private boolean noPermissions = false;
    public void updateDownPro() {
        // Does nothing if the dialog has already been dismissed, for example after an optional
        // update was cancelled in onResume.
        if (updateAlertDialog != null && updateAlertDialog.isShowing()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DownloadUtil.get().download(appUpdateBean.getData().getApkUrl(), path, apkName, new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                            Log.e("appdebug", "=下载进度成功==");
                            updateAlertDialog.cancel();
                            DownloadUtil.installApk(SplashActivity.this, file);
                        }

                        @Override
                        public void onDownloading(float progress, long total) {
                            Log.e("appdebug", "=下载进度==" + progress);
                            // The progress value is treated as a fraction: 0.456 becomes 45.6 and
                            // rounds to 46.
                            numberProgressBar.setProgress(Math.round(progress * 100));
                        }

                        @Override
                        public void onDownloadFailed(Exception e) {
                            updateAlertDialog.cancel();
                            Log.e("appdebug", "===33333=");
                            Log.e("appdebug", "=下载进度成功==" + e.getMessage());
                            // goMain is reached through updateApphandler, which belongs to the
                            // main thread's looper, rather than being called from the download
                            // thread.
                            Message message = updateApphandler.obtainMessage();
                            message.what = 11;
                            updateApphandler.sendMessage(message);
                        }
                    });
                }
            }).start();
        }
    }
    /**
     * Built during activity construction on the main thread, so its messages are handled there.
     */
    private Handler updateApphandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 11) {
                goMain();
            }
            return false;
        }
    });

    public void goMain() {
        // The first call shows the agreement. A later call proceeds only if the stored flag was
        // saved by confirm, because the field is already true after that first call.
        if (!agreementShow) {
            showAgreementDialog();
            agreementShow = true;
        } else if (PreferencesUtils.getBoolean(this, "agreementShow")) {
            JPushInterface.init(getApplicationContext());
            getPersimmions();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: after the location permission request returns, onResume calls goMain, and
        // because locationTag is now true getPersimmions moves on to the storage step.
        if (pauseTag) {
            pauseTag = false;
            if (updateAlertDialog != null && updateAlertDialog.isShowing()) {
                // Storage is still denied, so an optional update is dropped and startup continues
                // without the download.
                if (!Utils.verifyStoragePerm(SplashActivity.this)) {
                    // A forced update stays on screen (its close button ends the app).
                    if (!appUpdateBean.getData().isForcedUpdate()) {
                        updateAlertDialog.cancel();
                        Log.e("appdebug", "===11111111111=");
                        goMain();
                    }
                }else if (!noPermissions) {
                    noPermissions = true;
                    updateDownPro();
                }
            } else {
                Log.e("appdebug", "===22222=");
                goMain();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseTag = true;
    }

    public void showAgreementDialog() {
        DialogUtils.showAgreementDialog(this, "用户隐私保护提示", false, new DialogUtils.OnButtonEventListener() {
            @Override
            public void onConfirm() {
                // Storing the flag lets later launches and later goMain calls skip the agreement
                // and go straight to permissions.
                PreferencesUtils.putBoolean(SplashActivity.this, "agreementShow", true);
                JPushInterface.init(getApplicationContext());
                getPersimmions();
            }

            @Override
            public void onCancel() {
                SplashActivity.this.finish();
            }

            @Override
            public void onSubmit(String content) {
            }
        });
    }

    private void getPersimmions() {
        // Runtime permission requests exist only from API 23; older versions start location and
        // schedule MainActivity right away.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<>();
            // First call: location is requested, or, if it is already granted, location starts and
            // storage is handled in the same call. Later calls skip to the storage branch below.
            if (!locationTag) {
                locationTag = true;
                Log.e("appdebug", "=22222=定位=");
                if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // onRequestPermissionsResult ignores request code 200 and the results; the
                    // flow continues through onResume.
                    ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
                } else {
                    TDDApplication.getInstance().location();
                    // Storage was already handled, for example by the update dialog, so only the
                    // delayed start remains.
                    if(storagePermTag){
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }else{
                        storagePermTag = true;
                        if (!Utils.verifyStoragePerm(SplashActivity.this)) {
                            Utils.verifyStoragePermissions(SplashActivity.this);
                        }else{
                            handler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                }
            } else {
                // Second step: storage is requested once; after that every call only schedules the
                // start of MainActivity.
                if (!storagePermTag) {
                    storagePermTag = true;
                    Log.e("appdebug", "===存储权限=");
                    if (!Utils.verifyStoragePerm(SplashActivity.this)) {
                        Utils.verifyStoragePermissions(SplashActivity.this);
                    }else{
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                } else {
                    Log.e("appdebug", "==2132132=");
                    handler.sendEmptyMessageDelayed(1, 1000);
                }

            }
        } else {
            System.out.println("SplashActivity省市区：");
            TDDApplication.getInstance().location();
            Log.e("appdebug", "==666666=");
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                Log.e("appdebug", "==gengxin=");
                // While an update dialog is showing, startup waits; the download success or
                // failure path decides what happens next.
                if (updateAlertDialog == null || !updateAlertDialog.isShowing()) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
            return false;
        }
    });

    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (SplashActivity.this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
            }
            Log.e("appdebug", "==5555555=");
            handler.sendEmptyMessageDelayed(1, 1000);
            return false;
        } else {
            System.out.println("SplashActivity省市区：");
            TDDApplication.getInstance().location();
            Log.e("appdebug", "==978878=");
            handler.sendEmptyMessageDelayed(1, 1000);
            return true;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts location whatever the request code or grant results are.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        System.out.println("SplashActivity省市区：");
        TDDApplication.getInstance().location();
        Log.e("appdebug", "==34444444444444=");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed start so MainActivity is not launched after this activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
