/*
 * ButterKnife binding for HomeFragment: the constructor looks up each bound id in the given root
 * view and stores it, cast to its type, in the fragment's field, and unbind sets those fields back
 * to null. Every lookup is required, so a layout missing any of these ids fails when binding.
 */
package com.raldator.gamevoicechange.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.gamevoicechange.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has a different class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llSound = Utils.findRequiredViewAsType(source, R.id.ll_sound, "field 'llSound'", LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvSoundCount = Utils.findRequiredViewAsType(source, R.id.tv_sound_count, "field 'tvSoundCount'", TextView.class);
    target.ivSoundsEff = Utils.findRequiredViewAsType(source, R.id.iv_sounds_eff, "field 'ivSoundsEff'", ImageView.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.rl_vip_panel = Utils.findRequiredViewAsType(source, R.id.rl_vip_panel, "field 'rl_vip_panel'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llSound = null;
    target.ivDelete = null;
    target.tvSoundCount = null;
    target.ivSoundsEff = null;
    target.llBanner = null;
    target.rl_vip_panel = null;
  }
}
