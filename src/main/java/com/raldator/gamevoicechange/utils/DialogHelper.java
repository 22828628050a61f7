/*
 * Builds, without showing them, two dialogs: a wait dialog with a message and a two-button confirm
 * dialog.
 */
package com.raldator.gamevoicechange.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {

    public static WaitDialog getWaitDialog(Activity activity, String message) {
        return new WaitDialog(activity, message);
    }

    /**
     * 确认弹窗：确定时回调listener，取消只关闭
     */
    public static AlertDialog getConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        // A null listener on the cancel button means that button only dismisses the dialog.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", null)
                .create();
    }
}
