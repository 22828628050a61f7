/*
 * Dialog showing one fixed message; since it is not cancelable, back and outside taps do nothing
 * and the caller must dismiss it.
 */
package com.raldator.gamevoicechange.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.raldator.gamevoicechange.R;

/**
 * 等待弹窗，显示一句提示
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context, String message) {
        super(context);
        setContentView(R.layout.dialog_wait);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
    }
}
