/*
 * ButterKnife binding for MineFragment: the constructor finds the four bound views in the root
 * view and routes clicks on iv_right to the fragment's onClick through a debouncing listener.
 * unbind clears the fields and detaches that listener.
 */
package com.raldator.gamevoicechange.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldator.gamevoicechange.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View ivRightView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // One view serves both the ivRight field and the click handler, so it is found once and kept
    // in ivRightView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener drops repeated clicks arriving in quick succession before it calls
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNoRecord = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tvNoRecord'", TextView.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight = null;
    target.tvNoRecord = null;
    target.iv_point = null;
    target.recyclerView = null;

    // Removing the listener stops the anonymous class from keeping the fragment reachable after
    // unbind.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
