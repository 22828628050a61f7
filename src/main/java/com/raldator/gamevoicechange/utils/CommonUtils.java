/*
 * Static helpers for the voice pack screens. One checks that a stored timestamp lies within the
 * last four hours, and two map a pro drawable to a center drawable or a dialog string. Others map
 * a pack display name to an icon, a JSON file name or a numeric string, and one reads an audio
 * file's length. Name lists the pack display names, and every entry has its own case in getImage
 * and getNameJson; names outside the list fall back to the waigua icon and file. The methods share
 * no state and can be called in any order.
 */
package com.raldator.gamevoicechange.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.raldator.gamevoicechange.R;

import java.util.Calendar;
import java.util.Date;

//封装方法
public class CommonUtils {

    //距离上次时间是否在4小时之内
    public static boolean getGapCountTime(long prevTime) {
        // Zero or negative timestamps count as never set, so the check fails.
        if (prevTime <= 0) {
            return false;
        }
        // Both times have their milliseconds cleared before subtracting, so the gap is a
        // difference of whole seconds: prev at 10:00:00.900 and now at 10:00:01.100 gives 1
        // second, not 0.
        Date prevDate = new Date(prevTime);
        Date currData = new Date(System.currentTimeMillis());

        Calendar prev = Calendar.getInstance();
        prev.setTime(prevDate);

        //清除毫秒
        prev.set(Calendar.MILLISECOND, 0);

        Calendar curr = Calendar.getInstance();
        curr.setTime(currData);

        //清除毫秒
        curr.set(Calendar.MILLISECOND, 0);

        //相差的秒
        int second = (int) ((curr.getTime().getTime() - prev.getTime().getTime()) / 1000);
        // A negative gap means prevTime is later than the device clock, and that is reported as
        // outside the window.
        if (second < 0) {
            return false;
        }

        // 4 * 60 * 60 = 14400 seconds and the bound is inclusive, so a gap of 14340 s or exactly
        // 14400 s returns true and 14401 s returns false.
        if (second <= 4 * 60 * 60) {
            return true;
        }
        return false;
    }

    public static int getCenter(Integer proType) {
        // Switching on the Integer unboxes it, so a null proType throws NullPointerException; any
        // value other than pro_one or pro_two maps to center_three.
        switch (proType) {
            case R.mipmap.pro_one:
                return R.mipmap.center_one;
            case R.mipmap.pro_two:
                return R.mipmap.center_two;
            default:
                return R.mipmap.center_three;
        }
    }

    //弹窗内容
    public static String getTitle(Context context, Integer proType) {
        // Uses the same mapping rule as getCenter and returns the matching tip string from the
        // given context's resources.
        switch (proType) {
            case R.mipmap.pro_one:
                return context.getString(R.string.pro_tips_one);
            case R.mipmap.pro_two:
                return context.getString(R.string.pro_tips_two);
            default:
                return context.getString(R.string.pro_tips_three);
        }

    }

    /**
     * Display names of the packs; each one has a case in getImage and in getNameJson.
     */
    public static final String[] Name =
            new String[]{"暖男语音包", "萌妹语音包",
                    "游戏专区-萌妹子", "游戏专区-开场",
                    "游戏专区-外挂模仿", "温柔男声",
                    "游戏专区-小仙女", "游戏专区-小哥哥",
                    "超A御姐", "撩妹必备", "霸气怼人", "萝莉专属",
                    "土味情话", "搞怪小姐姐", "自恋小哥哥",
                    "女生方言", "古风撩妹", "毒鸡汤",
                    "粘人软妹", "女友语音包"};

    public static int getImage(String name) {
        // A string switch throws NullPointerException on null; an unknown name drops out of the
        // switch to the waigua icon below.
        switch (name) {
            case "暖男语音包":
                return R.mipmap.icon_nuannan;

            case "萌妹语音包":
                return R.mipmap.icon_mengmei;

            case "游戏专区-萌妹子":
                return R.mipmap.icon_youximengmeizi;

            case "游戏专区-开场":
                return R.mipmap.icon_kaichang;

            case "游戏专区-外挂模仿":
                return R.mipmap.icon_waigua;
            case "温柔男声":
                return R.mipmap.icon_nanshneg;

            case "游戏专区-小仙女":
                return R.mipmap.icon_xiaoxiannv;

            case "游戏专区-小哥哥":
                return R.mipmap.icon_xiaogege;

            case "超A御姐":
                return R.mipmap.icon_yujie;

            case "撩妹必备":
                return R.mipmap.icon_liaomei;
            case "霸气怼人":
                return R.mipmap.icon_duiren;
            case "萝莉专属":
                return R.mipmap.icon_luoli;
            case "土味情话":
                return R.mipmap.icon_tuwei;
            case "搞怪小姐姐":
                return R.mipmap.icon_gaoguai;
            case "自恋小哥哥":
                return R.mipmap.icon_zilian;

            case "女生方言":
                return R.mipmap.icon_fangyan;
            case "古风撩妹":
                return R.mipmap.icon_gufeng;
            case "毒鸡汤":
                return R.mipmap.icon_dujitang;
            case "粘人软妹":
                return R.mipmap.icon_nianren;
            case "女友语音包":
                return R.mipmap.icon_nvyou;


        }
        return R.mipmap.icon_waigua;
    }

    public static String getNameJson(String name) {
        // Maps a display name to its JSON file name; an unknown name yields waigua.json, the same
        // pack the icon fallback uses.
        switch (name) {
            case "暖男语音包":
                return "nuannan.json";

            case "萌妹语音包":
                return "mengmei.json";

            case "游戏专区-萌妹子":
                return "youximengmei.json";

            case "游戏专区-开场":
                return "kaichang.json";

            case "游戏专区-外挂模仿":
                return "waigua.json";
            case "温柔男声":
                return "nansheng.json";

            case "游戏专区-小仙女":
                return "xiaoxiannv.json";

            case "游戏专区-小哥哥":
                return "xiaogege.json";

            case "超A御姐":
                return "yujie.json";

            case "撩妹必备":
                return "liaomei.json";
            case "霸气怼人":
                return "duiren.json";
            case "萝莉专属":
                return "luoli.json";
            case "土味情话":
                return "tuwei.json";
            case "搞怪小姐姐":
                return "gaoguai.json";
            case "自恋小哥哥":
                return "zilian.json";

            case "女生方言":
                return "fangyan.json";

            case "古风撩妹":
                return "gufeng.json";
            case "毒鸡汤":
                return "dujitang.json";

            case "粘人软妹":
                return "nianren.json";

            case "女友语音包":
                return "nvyou.json";


        }
        return "waigua.json";
    }

    public static String getNameNumber(String name) {
        // Only two names have their own value; every other name, including unknown ones, yields
        // "10".
        switch (name) {
            case "土味情话":
                return "13";
            case "自恋小哥哥":
                return "11";
        }
        return "10";
    }

    public static String getRawFileVoiceTime(String roundVoicePath) {
        // A throwaway MediaPlayer is used only to read the duration; prepare() loads synchronously
        // on the calling thread.
        MediaPlayer mediaPlayer = new MediaPlayer();
        long duration = 0;
        try {
            mediaPlayer.setDataSource(roundVoicePath);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
            mediaPlayer.stop();
        } catch (Exception e) {
            // Any failure in setDataSource or prepare leaves duration at 0, so the result falls
            // back to the smallest value below.
            Log.e("414141421", "getRawFileVoiceTime: eeeeeee");
        }
        // reset and release run after both success and failure, so the player's resources are
        // freed either way.
        mediaPlayer.reset();
        mediaPlayer.release();
        Log.e("414141421", "getRawFileVoiceTime: " + duration / 1000);
        // Milliseconds are truncated to whole seconds and 1 is added before the suffix is
        // appended: 2500 ms gives 2 + 1 = 3, and a failed read gives 1.
        return duration / 1000 + 1 + " ”";
    }
}
