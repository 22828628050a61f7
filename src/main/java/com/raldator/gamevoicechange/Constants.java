/*
 * Shared app constants: where saved audio goes under the external files folder, effect name and
 * icon resources that share one index, and a mutable ad-failure counter.
 */
package com.raldator.gamevoicechange;

public class Constants {
    //保存和下载的语音所在目录，位于应用外部文件目录下
    public static final String DOWNLOAD_PATH = "/Downloads";

    //音效名称，下标即VoiceTools的音效类型
    public static final int[] SOUND_EFFECTS_NAME = {R.string.effect_original, R.string.effect_girl, R.string.effect_uncle,
            R.string.effect_thriller, R.string.effect_funny, R.string.effect_ethereal};

    /**
     * Icons in the same order as SOUND_EFFECTS_NAME, so both arrays must keep the same length and
     * order.
     */
    public static final int[] SOUND_EFFECTS_IMAGE_RES = {R.mipmap.icon_effect_original, R.mipmap.icon_effect_girl, R.mipmap.icon_effect_uncle,
            R.mipmap.icon_effect_thriller, R.mipmap.icon_effect_funny, R.mipmap.icon_effect_ethereal};

    //激励视频加载失败的次数标记，见DialogUtil.showRewardVideoAd
    public static int mAdError = 0;
}
