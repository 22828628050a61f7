/*
 * Reward video listener with two hooks that every implementer must supply.
 */
package com.raldator.gamevoicechange.utils;

//激励视频回调
public interface RewardCallBack {
    void onShowSuccess();

    void onRewardSuccessShow();
}
