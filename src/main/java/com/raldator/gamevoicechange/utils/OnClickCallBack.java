/*
 * Two-outcome callback; NoticeUtils calls OnConfirm on agree and OnRejection on disagree.
 */
package com.raldator.gamevoicechange.utils;

//弹窗确认/拒绝回调
public interface OnClickCallBack {
    void OnConfirm();

    void OnRejection();
}
