/*
 * Stand-in for the maker's ad SDK (com.bfy.adlibrary), which no registry serves. It serves no ad:
 * the splash moves straight on, a reward video reports no fill and never grants a reward, the home
 * pop-up shows nothing.
 */
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bfy.adlibrary.impl.HomePopAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {
    private static final String TAG = "BFYAdMethod";

    public static void initAd(Context context, String appName, boolean isDebug, String adKey, boolean isOverSea) {
        Log.i(TAG, "initAd " + appName);
    }

    public static void showSplashAd(Activity activity, FrameLayout container, TextView skipView, String splashId, String bannerId,
                                    boolean isVip, String splashAd, SplashAdCallBack callBack) {
        callBack.OnError(false, "no ad", 0);
        callBack.skipNextPager();
    }

    public static void showRewardVideoAd(Activity activity, boolean isShowTips, String adServer, String adJson, RewardVideoAdCallBack callBack) {
        callBack.onErrorRewardVideo(false, "none", -1, false);
    }

    public static void showHomePopAd(Activity activity, String adServer, String adJson, boolean isVip, String splashAd, HomePopAdCallback callback) {
        Log.i(TAG, "showHomePopAd: no ad");
    }

    public static void onDestroy() {
    }
}
