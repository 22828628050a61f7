/*
 * Shares a text, such as an audio address, through the system chooser, which lists target apps
 * each time instead of using a default.
 */
package com.raldator.gamevoicechange.utils;

import android.app.Activity;
import android.content.Intent;

public class Utils {

    /**
     * 通过系统分享选择器分享音频地址
     */
    public static void share(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
