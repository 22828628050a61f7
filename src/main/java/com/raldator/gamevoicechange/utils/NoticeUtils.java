/*
 * Shows the terms notice as a centred AnyLayer popup over a dimmed background; the agreement and
 * privacy links open their pages while leaving it up, and the agree and disagree buttons close it
 * and report the choice.
 */
package com.raldator.gamevoicechange.utils;

import android.app.Activity;
import android.view.Gravity;

import com.raldator.gamevoicechange.R;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.Enum;

import per.goweii.anylayer.AnyLayer;

public class NoticeUtils {

    /**
     * 首次启动的用户协议与隐私政策提示：同意回调OnConfirm，不同意回调OnRejection
     */
    public static void showNoticeDialog(Activity activity, OnClickCallBack onClickCallBack) {
        // Outside taps and the back key are both disabled, so the popup closes only through agree
        // or disagree and the caller hears the choice.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_notice)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.color_000000_60))
                .gravity(Gravity.CENTER)
                .onClick((anyLayer, view) -> BFYMethod.openUrl(activity, Enum.UrlType.UrlTypeUserAgreement), R.id.tv_user_agreement)
                .onClick((anyLayer, view) -> BFYMethod.openUrl(activity, Enum.UrlType.UrlTypePrivacy), R.id.tv_privacy)
                .onClickToDismiss(R.id.btn_agree, (anyLayer, view) -> onClickCallBack.OnConfirm())
                .onClickToDismiss(R.id.btn_disagree, (anyLayer, view) -> onClickCallBack.OnRejection())
                .show();
    }
}
