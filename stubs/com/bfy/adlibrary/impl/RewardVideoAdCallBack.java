/* Stand-in for the maker's ad SDK (com.bfy.adlibrary): the reward video's callback. */
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onShowRewardVideo();

    void onGetReward(boolean isOverSea, int type, String platform, int amount, String name);

    void onCloseRewardVideo(boolean isReward);

    void onErrorRewardVideo(boolean isOverSea, String platform, int code, boolean isCache);
}
