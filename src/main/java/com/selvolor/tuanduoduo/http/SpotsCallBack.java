package com.selvolor.tuanduoduo.http;

import android.app.Activity;
import android.content.Context;

import com.google.gson.internal.$Gson$Types;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import dmax.dialog.SpotsDialog;

/**
 * Callback of OkHttpHelper. The answer's body is parsed by Gson into T, the type argument of the
 * (anonymous) subclass; when T is String the raw body is handed over. All methods run on the main
 * thread. While the request runs a SpotsDialog is shown, unless setIsShow(false) or the
 * constructor's isShow turned it off.
 */
public abstract class SpotsCallBack<T> {

    public Context mContext;
    /**
     * The type the body is parsed into.
     */
    final Type mType;
    private boolean isShow;
    private SpotsDialog mDialog;

    public SpotsCallBack(Context context) {
        this(context, true);
    }

    public SpotsCallBack(Context context, boolean isShow) {
        this.mContext = context;
        this.isShow = isShow;
        this.mType = getSuperclassTypeParameter(getClass());
    }

    private static Type getSuperclassTypeParameter(Class<?> subclass) {
        Class<?> clazz = subclass;
        while (clazz != null && clazz != Object.class) {
            Type superclass = clazz.getGenericSuperclass();
            if (superclass instanceof ParameterizedType
                    && ((ParameterizedType) superclass).getRawType() == SpotsCallBack.class) {
                Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
                return $Gson$Types.canonicalize(type);
            }
            clazz = clazz.getSuperclass();
        }
        // A raw SpotsCallBack gets the body as it is.
        return String.class;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public abstract void onSuccess(Response response, T t);

    /**
     * The server answered with an error status, or its body could not be parsed into T.
     */
    public abstract void onError(Response response, int code, Exception e);

    /**
     * The request could not be sent or no answer arrived.
     */
    public void onFailure(Request request, Exception e) {
        dismissDialog();
    }

    void showDialog() {
        if (!isShow || !(mContext instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) mContext;
        if (activity.isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new SpotsDialog(mContext, "拼命加载中...");
        }
        mDialog.show();
    }

    void dismissDialog() {
        if (mDialog != null) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window the dialog belonged to is already gone.
            }
        }
    }
}
