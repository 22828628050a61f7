/*
 * Formats a millisecond timestamp with a pattern in the device locale, and derives the VIP end
 * time in seconds from the stored purchase time.
 */
package com.raldator.gamevoicechange.utils;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * @param millis  毫秒时间戳
     * @param pattern 格式，如 yyyyMMdd_HH_mm_ss
     */
    public static String convertToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 会员到期时间（秒）：任务完成时存的buy_time（秒）加上与getPlayTimeVIP相同的4小时
     */
    public static long vipLimitTime() {
        // Without a stored buy_time this gives 0 + 14400 = 14400.
        return PreferenceUtil.getLong("buy_time", 0) + 4 * 60 * 60;
    }
}
