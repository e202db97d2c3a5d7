/*
 * Holds process-wide state reached through getInstance: the user session stored through
 * UserLocalData, one intent parked during login, the registered WeChat api, and a location lookup.
 * onCreate sets mInstance and registers mWXapi, so both are null until the application has been
 * created. BaseActivity.startActivity parks an intent with putIntent, and jumpToTargetActivity
 * later starts it and clears it. location picks the newest last-known fix or asks for a single
 * update, and geocode writes the city and province to preferences on a background thread.
 */
package com.selvolor.tuanduoduo;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.selvolor.tuanduoduo.bean.LoginBean;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.UserLocalData;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Locale;

/**
 * The application: holds the logged-in user, the intent parked while the user logs in, the WeChat
 * api and the located city and province.
 */
public class TDDApplication extends Application {

    private static final String TAG = "TDDApplication";
    /**
     * The WeChat app id the login and order screens use.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static TDDApplication mInstance;

    public static IWXAPI mWXapi;
    /**
     * Set when an order changed state, so the order list reloads when it shows again.
     */
    public static boolean isRefreshData = false;

    /**
     * Holds at most one parked intent, so a second putIntent before login replaces the first.
     */
    private Intent intent;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mWXapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWXapi.registerApp(WX_APP_ID);
    }

    public static TDDApplication getInstance() {
        return mInstance;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public boolean isLogIn() {
        // Computed from the stored user on each call rather than kept in a field, so it reflects
        // clearUser right away.
        return getUser_2() != null;
    }

    /**
     * The logged-in user as stored in the preferences, or null when nobody is logged in.
     */
    public LoginBean.DataBean.UserInfoBean getUser_2() {
        return UserLocalData.getUser(this);
    }

    public void putUser(LoginBean.DataBean.UserInfoBean user, String token) {
        UserLocalData.putUser(this, user);
        // User and token are written as two entries; clearUser removes both.
        UserLocalData.putToken(this, token);
    }

    public void clearUser() {
        UserLocalData.clearUser(this);
        UserLocalData.clearToken(this);
    }

    public void putIntent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return this.intent;
    }

    /**
     * Starts the intent parked by putIntent, if any, and forgets it.
     */
    public void jumpToTargetActivity(Context context) {
        if (intent == null) {
            return;
        }
        Intent target = intent;
        // Cleared before starting so the intent runs at most once, even if startActivity throws.
        intent = null;
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a non-Activity context, such as the application itself,
            // requires FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(target);
    }

    /**
     * Looks up the city and province of the device's last known (or next) location and stores
     * them under the preference keys "city" and "province". Does nothing without the location
     * permission.
     */
    public void location() {
        boolean fine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        // Either permission is enough for last-known fixes; the GPS fallback further down
        // additionally needs the fine one.
        if (!fine && !coarse) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        try {
            Location best = null;
            // Only enabled providers are asked, and the newest fix by time wins. For example, a
            // network fix from 10 s ago beats a GPS fix from an hour ago.
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                geocode(best);
                return;
            }
            String provider = null;
            // With no cached fix, the network provider is preferred, and GPS is tried only when
            // fine permission is granted.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (fine && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            }
            if (provider == null) {
                return;
            }
            // Delivering on the main looper lets this run from any thread; geocode then moves the
            // slow lookup off it.
            locationManager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    geocode(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // SecurityException covers a permission revoked between the check and the call, and
            // IllegalArgumentException covers an unknown provider. Both are only logged, so any
            // previously stored city stays.
            Log.e(TAG, "location: " + e.getMessage());
        }
    }

    /**
     * Geocoding may go to the network, so it runs off the main thread.
     */
    private void geocode(final Location location) {
        if (location == null || !Geocoder.isPresent()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Geocoder geocoder = new Geocoder(TDDApplication.this, Locale.getDefault());
                    List<Address> addresses = geocoder.getFromLocation(location.getLatitude(),
                            location.getLongitude(), 1);
                    if (addresses == null || addresses.isEmpty()) {
                        return;
                    }
                    Address address = addresses.get(0);
                    String city = address.getLocality();
                    if (TextUtils.isEmpty(city)) {
                        city = address.getSubAdminArea();
                    }
                    String province = address.getAdminArea();
                    // Empty values are not written, so a partial answer keeps the earlier
                    // preference value for the missing field.
                    if (!TextUtils.isEmpty(city)) {
                        PreferencesUtils.putString(TDDApplication.this, "city", city);
                    }
                    if (!TextUtils.isEmpty(province)) {
                        PreferencesUtils.putString(TDDApplication.this, "province", province);
                    }
                } catch (Exception e) {
                    // Geocoder throws IOException when its backing service is unreachable; that is
                    // logged and nothing is stored.
                    Log.e(TAG, "geocode: " + e.getMessage());
                }
            }
        }).start();
    }
}
