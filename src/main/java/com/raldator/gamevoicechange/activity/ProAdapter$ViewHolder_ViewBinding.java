/*
 * Fills the three views of a ProAdapter.ViewHolder from one inflated item view and nulls them on
 * unbind. The holder's own constructor starts this through ButterKnife.bind. Each lookup throws if
 * the id is absent from that item view or has another type.
 */
package com.raldator.gamevoicechange.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.gamevoicechange.R;

public class ProAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProAdapter.ViewHolder target;

  public ProAdapter$ViewHolder_ViewBinding(ProAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rtl_main = Utils.findRequiredViewAsType(source, R.id.rtl_main, "field 'rtl_main'", RelativeLayout.class);
    target.iv_center = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'iv_center'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ProAdapter.ViewHolder target = this.target;
    // unbind works once; a repeated call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtl_main = null;
    target.iv_center = null;
    target.tv_title = null;
  }
}
