/*
 * Keeps at most one static MediaPlayer: play swaps in a fresh player that starts itself once
 * prepared, and releaseMedia frees it and clears the field.
 */
package com.raldator.gamevoicechange.utils;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * 全局唯一的MediaPlayer：播放新的音频前先释放上一个
 */
public class MediaUtil {
    private static MediaPlayer mediaPlayer;

    /**
     * @param path 本地路径或网络地址，准备好后开始播放
     */
    public static void play(String path) {
        // Releasing first stops the previous sound instead of overlapping it.
        releaseMedia();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad source is only logged, and the failed player stays in the field until the next
            // play or releaseMedia.
            Log.e("MediaUtil", "play: " + path, e);
        }
    }

    //当前的播放器，调用方在play之后设置播放完成的监听
    public static MediaPlayer getInstances() {
        return mediaPlayer;
    }

    public static void releaseMedia() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
