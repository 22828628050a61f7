/*
 * Runs the launch sequence. After a short delay it shows a notice dialog unless the stored
 * "version" preference already equals 4, then a permission explanation dialog, then the runtime
 * permission request, and finally DataInit. DataInit starts analytics only with phone-state
 * consent, updates the first-day and last-login preferences, reports to BFYMethod, and either
 * shows a splash ad or waits. Either way it ends in skipNext to MainActivity. permissionsLinsten
 * is assigned before the request so that a result for request code 1315 continues into DataInit.
 */
package com.raldator.gamevoicechange.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.raldator.gamevoicechange.MyApplication;
import com.raldator.gamevoicechange.R;
import com.raldator.gamevoicechange.base.BaseActivity;
import com.raldator.gamevoicechange.utils.DialogUtil;
import com.raldator.gamevoicechange.utils.NoticeUtils;
import com.raldator.gamevoicechange.utils.OnClickCallBack;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.blankj.utilcode.util.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SplashActivity extends BaseActivity {


    @BindView(R.id.splash_container)
    FrameLayout splash_container;
    @BindView(R.id.skip_view)
    TextView skip_view;


    @Override
    protected void initView(Bundle savedInstanceState) {
        //设置不可侧边返回
        setSwipeBackEnable(false);


        // The 200 ms delay runs the dialogs or DataInit after initView has returned.
        new Handler().postDelayed(() -> {

            //第一次为0时候 弹出提示框 后面进来不是4也弹
            if (PreferenceUtil.getInt("version", 0) == 0) {
                showTips();
            } else if (PreferenceUtil.getInt("version", 0) != 4) {
                showTips();
            } else {
                DataInit();
            }
        }, 200);
    }

    private void showTips() {
        NoticeUtils.showNoticeDialog(this, new OnClickCallBack() {
            @Override
            public void OnConfirm() {
                // Storing 4 on confirm means the next launch skips both dialogs.
                PreferenceUtil.put("version", 4);
                DialogUtil.setPermission(SplashActivity.this, 0, new OnClickCallBack() {
                    @Override
                    public void OnConfirm() {
                        // Set before requestPermissions so the handler is in place when the result
                        // arrives. Only phone-state access decides the flag here; the storage
                        // result is not checked.
                        permissionsLinsten = (requestCode, permissions, grantResults) -> {
                            if (requestCode == 1315) {
                                if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                    BFYMethod.setPhoneState(true);
                                    PreferenceUtil.put("PhoneState", true);
                                } else {
                                    // Denial tells BFYMethod false but leaves any stored
                                    // "PhoneState" value as it was.
                                    BFYMethod.setPhoneState(false);
                                }
                                DataInit();
                            }
                        };
                        // When both permissions are already held, no request is made and the
                        // handler above never runs, so DataInit is called directly.
                        if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                            PreferenceUtil.put("PhoneState", true);
                            DataInit();
                        } else {
                            //请求权限
                            ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 1315);
                        }

                    }

                    @Override
                    public void OnRejection() {
                        // Declining the permission dialog still continues into DataInit, only with
                        // phone state off.
                        PreferenceUtil.put("PhoneState", false);
                        BFYMethod.setPhoneState(false);
                        DataInit();
                    }
                });
            }

            @Override
            public void OnRejection() {
                // Rejecting the notice closes the splash without reaching DataInit, and "version"
                // stays unchanged, so the notice shows again next launch.
                finish();
            }
        });
    }


    private void DataInit() {

        // Analytics starts only if the permission is granted now and "PhoneState" was stored as
        // true by one of the granted paths.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && PreferenceUtil.getBoolean("PhoneState", false)) {
            //初始化第三方统计
            AnalyzeInit();
        }

        // Days are compared as yyyy-MM-dd strings in the device's default time zone, so boundaries
        // follow local calendar days.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        //第1天
        if (!PreferenceUtil.getBoolean("asfasf31", false)) {
            PreferenceUtil.put("asfasf31", true);
            PreferenceUtil.put("firstDay", simpleDateFormat.format(new Date()));
            umengAnalyze("002_1.1.0_user2");
        }
        //次新用户
        if (simpleDateFormat.format(new Date()).equals(PreferenceUtil.getString("firstDay", ""))) {
            PreferenceUtil.put("newUser", true);
            PreferenceUtil.put("laterLoginDay", simpleDateFormat.format(new Date()));
        } else {
            //老用户
            PreferenceUtil.put("newUser", false);
            // The returning-user event fires at most once per calendar day, because laterLoginDay
            // is moved to today after the first launch that day.
            if (!PreferenceUtil.getString("laterLoginDay", "").equals(simpleDateFormat.format(new Date()))) {
                umengAnalyze("001_1.1.0_user1");
                PreferenceUtil.put("laterLoginDay", simpleDateFormat.format(new Date()));
            }
        }
        //报备adKey
        BFYMethod.splashReportStatistical(this, adKey -> {
            BFYAdMethod.initAd(MyApplication.getInstance(), AppUtils.getAppName(), false, adKey, false);
        }, (isShowAd, splashId, bannerId) -> {
            Log.e("1312343", "onSuccess: " + isShowAd);
            // Both config values must parse as integers, otherwise parseInt throws before the ad
            // decision is made.
            Log.e("1312343", "onSuccess: " + Integer.parseInt(BFYConfig.getAppVersionCode()) + "/" + Integer.parseInt(BFYConfig.getUpdateVersion()));
            // A false isShowAd is the branch that shows the ad; true falls through to a timed
            // wait.
            if (!isShowAd) {
                umengAnalyze("003_1.1.0_ad1");
                // Only skipNextPager moves on to MainActivity; the other callbacks are empty, so
                // navigation depends on the ad library calling skipNextPager.
                BFYAdMethod.showSplashAd(this, splash_container, skip_view, splashId, bannerId, PreferenceUtil.getBoolean("is_vip", false), BFYConfig.getOtherParamsForKey("splashAd", ""), new SplashAdCallBack() {
                    @Override
                    public void OnShow() {
                    }

                    @Override
                    public void skipNextPager() {
                        skipNext();
                    }

                    @Override
                    public void OnError(boolean isOverSea, String message, int clickType) {
                    }


                    @Override
                    public void OnClick() {
                    }
                });
            } else {
                // Without an ad the splash stays 1500 ms before opening MainActivity.
                new Handler().postDelayed(this::skipNext, 1500);
            }
        });

    }

    /**
     * Called only from DataInit once phone-state consent holds.
     */
    public void AnalyzeInit() {
        UMConfigure.init(this, 1, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
    }

    final void skipNext() {
        // Finishing after the start removes the splash from the back stack, so Back from
        // MainActivity does not return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

}
