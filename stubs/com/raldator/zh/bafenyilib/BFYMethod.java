/*
 * Stand-in for the maker's SDK (com.raldator.zh.bafenyilib), which no registry serves: the app's
 * state switches, the update check, the splash report and the web pages, read from BFYConfig.
 */
package com.raldator.zh.bafenyilib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

public class BFYMethod {
    private static boolean phoneState;

    /** Sets up the preferences and reads the settings; the application calls it first. */
    public static void init(Context context) {
        PreferenceUtil.init(context);
        BFYConfig.init();
    }

    public static boolean isShowAdState() {
        return Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("ShowAd", "true"));
    }

    public static boolean isReviewState() {
        return Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("Review", "false"));
    }

    public static void setPhoneState(boolean state) {
        phoneState = state;
    }

    public static void getUpdateType(boolean showTips, boolean fromSetting, UpdateTypeCallback callback) {
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) <= Integer.parseInt(BFYConfig.getAppVersionCode())) {
            callback.onResult(Enum.ShowUpdateType.ShowUpdateTypeNone);
        } else if (Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("ForceUpdate", "false"))) {
            callback.onResult(Enum.ShowUpdateType.ShowUpdateTypeForceUpdate);
        } else {
            callback.onResult(Enum.ShowUpdateType.ShowUpdateTypeUpdate);
        }
    }

    public static void splashReportStatistical(Activity activity, AdKeyCallback adKeyCallback, SplashCallback splashCallback) {
        adKeyCallback.onAdKey(BFYConfig.getOtherParamsForKey("AdKey", ""));
        splashCallback.onResult(Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("isShowAd", "false")),
                BFYConfig.getOtherParamsForKey("SplashId", ""), BFYConfig.getOtherParamsForKey("BannerId", ""));
    }

    public static void openUrl(Activity activity, Enum.UrlType type) {
        String key = type == Enum.UrlType.UrlTypePrivacy ? "PrivacyUrl" : "UserAgreementUrl";
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BFYConfig.getOtherParamsForKey(key, ""))));
    }

    public static void updateApk(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public interface UpdateTypeCallback {
        void onResult(Enum.ShowUpdateType type);
    }

    public interface AdKeyCallback {
        void onAdKey(String adKey);
    }

    public interface SplashCallback {
        void onResult(boolean isShowAd, String splashId, String bannerId);
    }
}
