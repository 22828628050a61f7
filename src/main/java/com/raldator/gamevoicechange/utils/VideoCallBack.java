/*
 * Single-method interface, so callers can pass a lambda.
 */
package com.raldator.gamevoicechange.utils;

//获得奖励（看完广告或无需看广告）回调
public interface VideoCallBack {
    void OnGetReward();
}
