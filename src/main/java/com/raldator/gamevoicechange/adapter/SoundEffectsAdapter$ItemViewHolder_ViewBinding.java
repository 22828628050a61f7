/*
 * Binds the four views of a SoundEffectsAdapter item holder by resource id and clears them in
 * unbind. The stored target makes a repeated unbind detectable.
 */
package com.raldator.gamevoicechange.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.gamevoicechange.R;

public class SoundEffectsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SoundEffectsAdapter.ItemViewHolder target;

  public SoundEffectsAdapter$ItemViewHolder_ViewBinding(SoundEffectsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, and the
    // message names the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivRing = Utils.findRequiredViewAsType(source, R.id.iv_ring, "field 'ivRing'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SoundEffectsAdapter.ItemViewHolder target = this.target;
    // Once target has been cleared, any further unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivRing = null;
    target.ivVip = null;
    target.ivIcon = null;
  }
}
