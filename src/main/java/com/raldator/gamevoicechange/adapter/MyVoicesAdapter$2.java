package com.raldator.gamevoicechange.adapter;

import android.content.DialogInterface;

/**
 * Confirm-button handler that saves the item at the captured position.
 */
class MyVoicesAdapter$2 implements DialogInterface.OnClickListener {
  final MyVoicesAdapter this$0;
  final int val$position;

  MyVoicesAdapter$2(MyVoicesAdapter this$0, int i) {
    this.this$0 = this$0;
    val$position = i;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The index is read from the list when clicked, so it must still be in range then.
    this.this$0.savePath(this.this$0.list.get(val$position).getPath());
  }
}
