/*
 * Sends content to WeChat through the app-wide TDDApplication.mWXapi. It can send a plain image to
 * chat or Moments, a fixed web page, or a mini-program card whose thumbnail is cropped and shrunk
 * from a downloaded picture. showShareDialog builds a full-screen bottom PopupWindow once per
 * activity and keeps its views and the latest call's arguments in static fields, which the click
 * listeners read. Until a poster exists, the WeChat button sends a mini-program card through
 * getShareImage. The create-poster button fetches a poster URL from the server, loads it with
 * Glide into shareBitmap and sets shareTag; after that, the chat, Moments and save buttons work
 * with that bitmap.
 */
package com.selvolor.tuanduoduo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.selvolor.tuanduoduo.BuildConfig;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.WebViewActivity;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.goodsdetail.ShareCreatePicBean;
import com.selvolor.tuanduoduo.wxapi.WXEntryActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ShareUtils {

    /**
     * Created on the first showShareDialog call and again when another activity calls it; otherwise
     * reused, so the views below stay the ones inflated then.
     */
    public static PopupWindow popupWindow;
    /**
     * Root of the inflated bottom_alert_share layout; it is replaced only when the popup is
     * rebuilt.
     */
    private static View shareView;
    /**
     * Views kept static so a later showShareDialog call can toggle their visibility without
     * inflating again, and so the Glide callback can reach them after the poster loads.
     */
    static LinearLayout share_wechat_circle1,bottom_lv,create_pic,save_pic;
    static ImageView share_img;
    static TextView share_title;
    static TextView share_save;
    /**
     * Built only when a poster is too tall for the space above the bottom bar; once set on
     * share_img, it stays for later posters in the same popup.
     */
    static RelativeLayout.LayoutParams shareParam;
    /**
     * True only after a poster has loaded in the current dialog session; showShareDialog resets
     * it, so the share and save buttons ignore a poster left over from an earlier call.
     */
    static boolean shareTag;
    /**
     * Latest loaded poster; listeners pass copies of it to shareWxImage, because that method
     * recycles its input and this bitmap is still shown in share_img.
     */
    static Bitmap shareBitmap;
    /**
     * Activity that built the current popup, and the values of the latest showShareDialog call
     * read by the listeners.
     */
    static Activity shareActivity;
    static String curShareImgUrl, curSharePath, curTitle, curScene;
    static int curId;
    /**
     * 分享给微信朋友和朋友圈分享图片
     */
    public static void shareWxImage(WXEntryActivity.SHARE_TYPE type, Context context, Bitmap bitmap, String shareImage) {
        WXImageObject wxImageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxImageObject;

        // The 200x200 thumbnail is taken before the source is recycled, because a recycled bitmap
        // can no longer be read.
        Bitmap thumpBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);

        // The caller's bitmap is given up here, after both the image object and the thumbnail have
        // been built from it, so callers must pass a bitmap they no longer need.
        bitmap.recycle();

        msg.thumbData = bmpToByteArrayImg(thumpBmp, true);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        switch (type) {
            case Type_WXSceneSession:
                //设置发送到聊天界面 － WXSceneSession
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case Type_WXSceneTimeline:
                //设置发送到朋友圈 － WXSceneTimeline
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        //调用api接口，发送数据给微信
        TDDApplication.mWXapi.sendReq(req);
    }

    /**
     * Bitmap转换成PNG格式的byte[]，needRecycle为true时回收原图
     */
    public static byte[] bmpToByteArrayImg(final Bitmap bitmap, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        // Reading the buffer after recycling is fine, because compress has already written all PNG
        // bytes into output.
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so the catch only guards the checked
            // signature.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /***
     * 微信网页分享
     */
    public static void shareWxWeb(WXEntryActivity.SHARE_TYPE type, Context context) {
        String url = "https://blog.example/share";//网址需要加http://
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "你好，團多多";
        msg.description = "这是测试的应用";
        // The launcher icon is decoded fresh on each call, and bmpToByteArray recycles it once its
        // PNG bytes are taken.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = bmpToByteArray(thumb, true);//缩略图


        //构造req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("Req");
        req.message = msg;
        switch (type) {
            case Type_WXSceneSession:
                //设置发送到朋友会话
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case Type_WXSceneTimeline:
                //设置发送到朋友圈
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }

        //调用api接口
        TDDApplication.mWXapi.sendReq(req);
    }

    /**
     * 分享小程序
     */
    public static void shareWxMiniProgram(String url, Context context, Bitmap bitmap, String title){
        WXMiniProgramObject msg = new WXMiniProgramObject();
        msg.webpageUrl = "http://www.qq.com";//兼容低版本的网页链接
       msg.miniprogramType = BuildConfig.MINIPROGRAM_TYPE;
        msg.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
        msg.path = url;

        Bitmap shareBitmap;
        // With no picture, for example when getShareImage's load failed, the launcher icon is used
        // unmodified as the card thumbnail.
        if (bitmap==null){
            shareBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        }else {
            // Width is height*5/4 in integer math, so a 400 px tall picture is drawn into 500x400,
            // a 5:4 landscape card; a picture over 128 KB is then resized with 300 and 240.
            shareBitmap = BitmapUtil.drawWXMiniBitmap(bitmap, bitmap.getHeight() * 5 / 4, bitmap
                    .getHeight());
            if (BitmapUtil.isOverSize(shareBitmap, 128)) {//判断图大小是否大于128k,大于重新压缩
                shareBitmap = BitmapUtil.resizedBitmap(shareBitmap, 300, 240);
            }
        }

        WXMediaMessage msgMedia = new WXMediaMessage(msg);
        // A null or empty title falls back to the fixed shop title, so the card never goes out
        // untitled.
        if (TextUtils.isEmpty(title)){
            msgMedia.title = "团多多家装直购";                    // 小程序消息title
        }else {
            msgMedia.title = title;                    // 小程序消息title
        }
        msgMedia.description = "";               // 小程序消息desc
        msgMedia.thumbData = bmpToByteArray(shareBitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msgMedia;
        req.scene = 0;  //发送到会话

//调用api接口
        TDDApplication.mWXapi.sendReq(req);
    }

    public static void shareWxMiniProgram2(String url, Context context, Bitmap bitmap, String title){
        WXMiniProgramObject msg = new WXMiniProgramObject();
        msg.webpageUrl = "http://www.qq.com";//兼容低版本的网页链接
        msg.miniprogramType = BuildConfig.MINIPROGRAM_TYPE;
        msg.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
        msg.path = url;

        Bitmap shareBitmap;
        if (bitmap==null){
            shareBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        }else {
            // Unlike shareWxMiniProgram, the size here comes from the width: a 400 px wide picture
            // gives 400 and 500.
            shareBitmap = BitmapUtil.drawWXMiniBitmap2(bitmap, bitmap.getWidth(), bitmap.getWidth() * 5 / 4);
            if (BitmapUtil.isOverSize(shareBitmap, 128)) {//判断图大小是否大于128k,大于重新压缩
                shareBitmap = BitmapUtil.resizedBitmap(shareBitmap, 300, 240);
            }
        }
        // Logs the bitmap's in-memory size in whole KB, rounded down by integer division.
        Log.e("ss",(shareBitmap.getByteCount()/1024)+"");
        WXMediaMessage msgMedia = new WXMediaMessage(msg);
        if (TextUtils.isEmpty(title)){
            msgMedia.title = "团多多家装直购";                    // 小程序消息title
        }else {
            msgMedia.title = title;                    // 小程序消息title
        }
        msgMedia.description = "";               // 小程序消息desc
        msgMedia.thumbData = bmpToByteArray(shareBitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msgMedia;
        req.scene = 0;  //发送到会话

//调用api接口
        TDDApplication.mWXapi.sendReq(req);
    }

    private static String buildTransaction(final String type) {
        // Appends the current millis to the tag, so the "img" tag at time 1000 gives "img1000"; a
        // null tag gives just the millis.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Bitmap转换成PNG格式的byte[]，needRecycle为true时回收原图
     */
    public static byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Loads url as a bitmap and always ends in shareWxMiniProgram, with the loaded picture or with
     * null if loading fails.
     */
    public static void getShareImage(String url, final Context mContext, final String sharePath, final String title) {
        RequestOptions options = new RequestOptions();
        // Skipping the disk and memory caches makes every share fetch the image again instead of
        // reusing an older copy.
        options.diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Runs when the image loads; on failure onLoadFailed sends the card with the
                        // launcher icon.
                        shareWxMiniProgram(sharePath, mContext, resource, title);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        shareWxMiniProgram(sharePath, mContext, null, title);
                    }
                });
    }
    /**
     * The listeners are bound when the popup is built, so they keep that call's mContext; they read
     * shareImgUrl, sharePath, title, id and scene from the latest call. Later calls from the same
     * activity only change visibility and show the same popup again.
     */
    public static void showShareDialog(int type, final Activity mContext, final String shareImgUrl, View view, final String sharePath, final String title, int id, final String scene) {
        // Each call starts without a poster, so chat sharing goes back to mini-program cards until
        // create_pic succeeds again.
        shareTag = false;
        curShareImgUrl = shareImgUrl;
        curSharePath = sharePath;
        curTitle = title;
        curId = id;
        curScene = scene;
        // The popup is rebuilt on first use or when a different activity calls, because the
        // listeners capture mContext and must start activities and dialogs from the current one.
        if (popupWindow == null || shareActivity != mContext) {
            shareActivity = mContext;

            shareView = LayoutInflater.from(mContext).
                    inflate(R.layout.bottom_alert_share, null, false);
            final LinearLayout share_wechat = shareView.findViewById(R.id.share_wechat);
            share_wechat_circle1 = shareView.findViewById(R.id.share_wechat_circle1);
            bottom_lv =  shareView.findViewById(R.id.bottom_lv);
            create_pic =  shareView.findViewById(R.id.create_pic);
            save_pic =  shareView.findViewById(R.id.save_pic);
            share_img =  shareView.findViewById(R.id.share_img);
            share_title =  shareView.findViewById(R.id.share_title);
            ImageView iv_close =  shareView.findViewById(R.id.iv_close);
            share_save = shareView.findViewById(R.id.share_save);
            share_save.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            // Moments and save stay hidden until a poster exists; for types other than 2 and 3,
            // create_pic, share_img and share_save keep the visibility set in the layout.
            share_wechat_circle1.setVisibility(View.GONE);
            save_pic.setVisibility(View.GONE);
            // Type 2 keeps the share_save link and hides the poster controls; type 3 also hides
            // share_save.
            if (type == 2) {
                share_title.setText("分享赚");
                share_wechat_circle1.setVisibility(View.GONE);

                create_pic.setVisibility(View.GONE);
                share_img.setVisibility(View.GONE);
            } else if (type == 3) {
                share_title.setText("邀请好友");
                share_wechat_circle1.setVisibility(View.GONE);
                create_pic.setVisibility(View.GONE);
                share_img.setVisibility(View.GONE);
                share_save.setVisibility(View.GONE);
            }
            // Opens the earnings page in WebViewActivity from the activity that built the popup,
            // then closes the popup.
            share_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(mContext, WebViewActivity.class);
                    mIntent.putExtra("webview_url", "https://shop.example/hd/earn.html");
                    mIntent.putExtra("title", "赚的多");
                    mContext.startActivity(mIntent);
                    ShareUtils.popupWindow.dismiss();
                }
            });
            share_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a poster, shares a copy of it to chat; otherwise it downloads
                    // curShareImgUrl and sends a mini-program card for curSharePath.
                    if (shareTag) {
                        shareWxImage(WXEntryActivity.SHARE_TYPE.Type_WXSceneSession, mContext, shareBitmap.copy(Bitmap.Config.ARGB_8888, false), curShareImgUrl);
                    } else {
                        getShareImage(curShareImgUrl, mContext, curSharePath, curTitle);
                    }
                    // Dismissing right away is fine, because the Glide load and the WeChat request
                    // go on without the popup.
                    popupWindow.dismiss();
                }
            });

            share_wechat_circle1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only acts once a poster exists; before that a tap just closes the popup.
                    if (shareTag) {
                        shareWxImage(WXEntryActivity.SHARE_TYPE.Type_WXSceneTimeline, mContext, shareBitmap.copy(Bitmap.Config.ARGB_8888, false), curShareImgUrl);
                    }
                    popupWindow.dismiss();
                }
            });
            create_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without storage permission only a toast is shown and no request is made.
                    if (!Utils.verifyStoragePermissions(mContext)) {
                        ToastUtils.show(mContext, "没有权限访问您设备上的照片、媒体内容和文件");
                    } else {
                        // An empty curShareImgUrl skips the request silently, even though the URL
                        // itself is not sent.
                        if (!TextUtils.isEmpty(curShareImgUrl)) {
                            // The server gets curId as shareId, the scene string, the fixed goods
                            // page and a width of 200, and replies with the poster image address
                            // in getData().
                            Map<String, Object> params = new HashMap<>();
                            params.put("shareId", curId);
                            params.put("scene", curScene);
                            params.put("page", "pages/goods/goods");
                            params.put("width", 200);
                            OkHttpHelper.getInstance().get("https://shop.example/wx/home/createGoodsShareQrShareImage", params, new SpotsCallBack<ShareCreatePicBean>(mContext, false) {
                                @Override
                                public void onSuccess(Response response, ShareCreatePicBean shareCreatePicBean) {
                                    // Any non-zero errno is dropped with no message, and the
                                    // dialog stays in its current state.
                                    if (shareCreatePicBean.getErrno() == 0) {
                                        RequestOptions options = new RequestOptions();
                                        options.diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .skipMemoryCache(true);
                                        Glide.with(mContext)
                                                .asBitmap()
                                                .load(shareCreatePicBean.getData())
                                                .apply(options)
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                        int height = TDDApplication.getScreenHeight(mContext);
                                                        int myHeight = bottom_lv.getHeight();
                                                        // 海报过高时按比例缩小，放在底部栏上方
                                                        if ((resource.getHeight()) > (height-myHeight-75)){
                                                            shareParam = new RelativeLayout.LayoutParams(resource
                                                                    .getWidth()*(height-myHeight-75)/resource.getHeight(), height-myHeight-75);
                                                            shareParam.addRule(RelativeLayout.ABOVE,R.id.bottom_lv);
                                                            shareParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                                                            shareParam.bottomMargin = 20;
                                                            shareParam.topMargin = 20;
                                                            share_img.setLayoutParams(shareParam);
                                                        }
                                                        // Storing the bitmap and setting shareTag switches
                                                        // the share buttons to image sharing; the view
                                                        // toggles turn the dialog into poster mode with
                                                        // Moments and save shown.
                                                        shareBitmap = resource;
                                                        shareTag = true;
                                                        share_img.setVisibility(View.VISIBLE);
                                                        share_img.setImageBitmap(resource);
                                                        share_save.setVisibility(View.INVISIBLE);
                                                        share_title.setText("分享海报给好友");
                                                        share_wechat_circle1.setVisibility(View.VISIBLE);
                                                        save_pic.setVisibility(View.VISIBLE);
                                                        create_pic.setVisibility(View.GONE);
                                                    }
                                                });
                                    }
                                }

                                @Override
                                public void onError(Response response, int errorCode, Exception e) {
                                    // Server errors are only logged; the user sees no message
                                    // here.
                                    e.printStackTrace();
                                    Log.e("sharelog0", "==error="+e.toString());
                                }

                                @Override
                                public void onFailure(Request request, Exception e) {
                                    // super keeps SpotsCallBack's own failure handling before the
                                    // extra log.
                                    super.onFailure(request, e);
                                    Log.e("sharelog0", "==fail="+e.toString());

                                }
                            });
                        }
                    }
                }
            });

            save_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving is ignored until a poster has loaded; the popup is passed so it can
                    // be closed once the file is written.
                    if (shareTag) {
                        saveImgToSd(popupWindow, shareBitmap, mContext);
                    }
                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    popupWindow.dismiss();
                }
            });

            // The popup fills the screen so its dim layout covers the activity, and it is
            // focusable so it takes key input such as back.
            popupWindow = new PopupWindow(shareView);
            //popupWindow全屏显示
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.style_detail);
            // ColorDrawable(0) is fully transparent; setting it gives the popup a background, so
            // the layout's own colors show through.
            ColorDrawable dw = new ColorDrawable(0);
            popupWindow.setBackgroundDrawable(dw);
            //此处设置popupWindow的显示坐标
            if (Utils.checkDeviceHasNavigationBar(mContext, mContext.getWindowManager().getDefaultDisplay())) {
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, Utils.getNavigationBarHeight(mContext) + 0);//有虚拟按键
            } else {
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);//无虚拟按键
            }
        } else {
            // On reuse, every branch sets all the toggled views again, so a poster-mode dialog
            // from an earlier call is put back to its start state; share_img keeps any size set
            // for an earlier poster.
            if (type == 2) {
                share_title.setText("分享赚");
                share_wechat_circle1.setVisibility(View.GONE);
                create_pic.setVisibility(View.GONE);
                share_img.setVisibility(View.GONE);
                share_save.setVisibility(View.VISIBLE);
                save_pic.setVisibility(View.GONE);
            } else if (type == 1){
                share_title.setText("分享赚");
                share_img.setVisibility(View.GONE);
                share_save.setVisibility(View.VISIBLE);
                share_wechat_circle1.setVisibility(View.GONE);
                save_pic.setVisibility(View.GONE);
                create_pic.setVisibility(View.VISIBLE);
            } else {
                share_title.setText("邀请好友");
                share_wechat_circle1.setVisibility(View.GONE);
                create_pic.setVisibility(View.GONE);
                share_img.setVisibility(View.GONE);
                share_save.setVisibility(View.GONE);
            }


            // Same placement as the build path.
            if (Utils.checkDeviceHasNavigationBar(mContext, mContext.getWindowManager().getDefaultDisplay())) {
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, Utils.getNavigationBarHeight(mContext) + 0);//有虚拟按键
            } else {
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);//无虚拟按键
            }
        }
    }
    public static void saveImgToSd(final PopupWindow popupWindow, Bitmap shareBitmap, final Activity mContext) {
        // The file name is the current millis, for example 1000.jpg, so saves made a millisecond
        // apart or more do not overwrite each other.
        long currentTimeMillis = new Date().getTime();
        if (shareBitmap != null) {
            try {
                // 保存的地址
                File file = new FileImagePath().createSDFile(currentTimeMillis + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                // Saved as JPEG at full quality, so any transparency in the poster is lost.
                shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                updatePhotoMedia(file, mContext, popupWindow);
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.show(mContext, "保存失败");
            }
        }
    }

    private static void updatePhotoMedia(File file, final Activity mContext, final PopupWindow popupWindow) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        mContext.sendBroadcast(intent); // 通知图库更新，使保存的图片出现在相册中
        // The popup is dismissed only while its activity is still alive, because dismissing on a
        // finishing activity can fail once its window is gone.
        if (popupWindow != null) {
            if (mContext != null) {
                if (!mContext.isFinishing()) {
                    popupWindow.dismiss();
                }
            }
        }
        // The success toast appears even when the popup could not be dismissed.
        ToastUtils.show(mContext, "保存成功");
    }
}
