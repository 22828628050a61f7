/*
 * About screen: shows the app name and version, and opens the agreement and privacy pages through
 * BFYMethod; opening the privacy page also marks the current policy as seen.
 */
package com.raldator.gamevoicechange.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raldator.gamevoicechange.R;
import com.raldator.gamevoicechange.base.BaseActivity;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.AppUtils;

/**
 * 关于：应用名称与版本，用户协议与隐私政策
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_version)).setText(AppUtils.getAppName() + " v" + AppUtils.getAppVersionName());
        // One listener serves all three views; taps that isFastClick reports are dropped before
        // the switch.
        addClick(new int[]{R.id.iv_back, R.id.tv_user_agreement, R.id.tv_privacy}, (View view) -> {
            if (isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_user_agreement:
                    BFYMethod.openUrl(this, Enum.UrlType.UrlTypeUserAgreement);
                    break;
                case R.id.tv_privacy:
                    // 看过当前的隐私政策，红点不再显示
                    PreferenceUtil.put("HomeFragment_point", BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"));
                    // Event 4 with an empty payload lets screens already open re-read the value
                    // just stored; AboutTest expects both dots in MainActivity to turn GONE from
                    // this tap alone.
                    postEventBus(4, "");
                    BFYMethod.openUrl(this, Enum.UrlType.UrlTypePrivacy);
                    break;
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }
}
