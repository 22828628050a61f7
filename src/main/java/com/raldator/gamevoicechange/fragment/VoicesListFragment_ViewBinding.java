/*
 * Binding for the fragment: the constructor finds the required RecyclerView by id and assigns it
 * to the fragment's field, failing if the layout lacks it, and unbind clears the field.
 */
package com.raldator.gamevoicechange.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.gamevoicechange.R;

/**
 * Binds the clip list of a VoicesListFragment by view id.
 */
public class VoicesListFragment_ViewBinding implements Unbinder {
  private VoicesListFragment target;

  public VoicesListFragment_ViewBinding(VoicesListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VoicesListFragment target = this.target;
    // A second unbind throws, since the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
