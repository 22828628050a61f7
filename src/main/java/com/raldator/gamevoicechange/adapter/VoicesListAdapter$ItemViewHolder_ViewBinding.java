/*
 * Wires the eight view fields of a VoicesListAdapter item holder to views looked up by id in the
 * given row view, and sets them back to null on unbind. The constructor does all the lookups at
 * once. unbind can succeed only once, because it clears the stored target and a second call then
 * throws.
 */
package com.raldator.gamevoicechange.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.gamevoicechange.R;

public class VoicesListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private VoicesListAdapter.ItemViewHolder target;

  public VoicesListAdapter$ItemViewHolder_ViewBinding(VoicesListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the row layout or the view is not of the
    // given class, and names the quoted field in the error.
    target.tvSoundCount = Utils.findRequiredViewAsType(source, R.id.tv_sound_count, "field 'tvSoundCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.ivRightTag = Utils.findRequiredViewAsType(source, R.id.iv_right_tag, "field 'ivRightTag'", ImageView.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
    target.llSound = Utils.findRequiredViewAsType(source, R.id.ll_sound, "field 'llSound'", LinearLayout.class);
    target.ivSoundEff = Utils.findRequiredViewAsType(source, R.id.iv_sounds_eff, "field 'ivSoundEff'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the holder fields can still
    // be nulled after this binding lets go of it.
    VoicesListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSoundCount = null;
    target.tvName = null;
    target.tvDownload = null;
    target.tvShare = null;
    target.ivRightTag = null;
    target.llAd = null;
    target.llSound = null;
    target.ivSoundEff = null;
  }
}
