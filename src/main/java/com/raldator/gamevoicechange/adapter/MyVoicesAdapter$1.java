package com.raldator.gamevoicechange.adapter;

import android.media.MediaPlayer;

/**
 * Completion callback that resets the adapter's current soundEff animation to its first frame.
 */
class MyVoicesAdapter$1 implements MediaPlayer.OnCompletionListener {
  final MyVoicesAdapter this$0;

  MyVoicesAdapter$1(MyVoicesAdapter this$0) {
    this.this$0 = this$0;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // soundEff is read when playback finishes, not when the listener was set.
    this.this$0.soundEff.stop();
    this.this$0.soundEff.selectDrawable(0);
  }
}
