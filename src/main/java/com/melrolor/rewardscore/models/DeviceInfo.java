/*
 * Takes a snapshot of Build fields and the app's versionName, turns it into JSON with Gson and
 * passes the string to a callback. The fields are set directly on a new instance, and Gson writes
 * them under their SerializedName keys. The callback interface is the only way the result leaves
 * the method.
 */
package com.melrolor.rewardscore.models;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import unnamed.AppContext;

/**
 * The device and app version, sent as JSON with each API request.
 */
public class DeviceInfo {

    private String manufacturer;
    private String model;
    @SerializedName("os_version")
    private String osVersion;
    @SerializedName("sdk_int")
    private int sdkInt;
    /**
     * The app's versionName; left out when the package can't be found.
     */
    @SerializedName("app_version")
    private String appVersion;

    public interface Callback {
        void onDeviceInfo(String device);
    }

    /**
     * The JSON is delivered on the main thread after this method returns.
     */
    public static void getDeviceInfo(final Callback callback) {
        DeviceInfo info = new DeviceInfo();
        info.manufacturer = Build.MANUFACTURER;
        info.model = Build.MODEL;
        info.osVersion = Build.VERSION.RELEASE;
        info.sdkInt = Build.VERSION.SDK_INT;
        Context context = AppContext.get();
        try {
            // Flag 0 asks for the basic PackageInfo only; the app looks up its own package, so the
            // catch branch is a fallback.
            info.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            info.appVersion = null;
        }

        // The JSON is built once here, and the lambda captures that string, so later changes to
        // info would not reach the callback.
        final String json = new Gson().toJson(info);
        // A new Handler is created on each call and nothing cancels the post, so the callback runs
        // even if the caller has gone by then.
        new Handler(Looper.getMainLooper()).post(() -> callback.onDeviceInfo(json));
    }
}
