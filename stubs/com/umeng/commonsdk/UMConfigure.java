/* Stand-in for the Umeng analytics SDK (com.umeng), which no registry serves: it sends nothing, it logs. */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static final String TAG = "UMConfigure";

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i(TAG, "init " + deviceType);
    }

    public static void setProcessEvent(boolean processEvent) {
        Log.i(TAG, "process events " + processEvent);
    }
}
