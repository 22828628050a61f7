/*
 * ButterKnife binding for VoicesFragment: it finds the grid and the VIP panel in the root view and
 * routes panel clicks to the fragment's onClick through a debouncing listener. On unbind it clears
 * the fields and detaches that listener.
 */
package com.raldator.gamevoicechange.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldator.gamevoicechange.R;

public class VoicesFragment_ViewBinding implements Unbinder {
  private VoicesFragment target;

  private View rlVipPanelView;

  public VoicesFragment_ViewBinding(final VoicesFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The panel is looked up once for both the field and the click handler and kept in
    // rlVipPanelView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_vip_panel, "field 'rl_vip_panel' and method 'onClick'");
    target.rl_vip_panel = Utils.castView(view, R.id.rl_vip_panel, "field 'rl_vip_panel'", ConstraintLayout.class);
    rlVipPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoicesFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.rl_vip_panel = null;

    rlVipPanelView.setOnClickListener(null);
    rlVipPanelView = null;
  }
}
