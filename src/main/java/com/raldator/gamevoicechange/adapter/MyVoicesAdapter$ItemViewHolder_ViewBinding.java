/*
 * Binds the seven views of a MyVoicesAdapter row holder by resource id and clears them in unbind.
 * target stays set only until the first unbind, so calling unbind twice is detected.
 */
package com.raldator.gamevoicechange.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.gamevoicechange.R;

public class MyVoicesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MyVoicesAdapter.ItemViewHolder target;

  public MyVoicesAdapter$ItemViewHolder_ViewBinding(MyVoicesAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if no view of the given type has that id under source. One id differs
    // from its field name: ivSoundEff is found under iv_sounds_eff, so renaming either side needs
    // care.
    target.tvSoundCount = Utils.findRequiredViewAsType(source, R.id.tv_sound_count, "field 'tvSoundCount'", TextView.class);
    target.tvVoiceSort = Utils.findRequiredViewAsType(source, R.id.tv_voice_sort, "field 'tvVoiceSort'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.llSound = Utils.findRequiredViewAsType(source, R.id.ll_sound, "field 'llSound'", LinearLayout.class);
    target.ivSoundEff = Utils.findRequiredViewAsType(source, R.id.iv_sounds_eff, "field 'ivSoundEff'", ImageView.class);
    target.iv_last = Utils.findRequiredViewAsType(source, R.id.iv_last, "field 'iv_last'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyVoicesAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSoundCount = null;
    target.tvVoiceSort = null;
    target.tvDownload = null;
    target.tvDelete = null;
    target.llSound = null;
    target.ivSoundEff = null;
    target.iv_last = null;
  }
}
