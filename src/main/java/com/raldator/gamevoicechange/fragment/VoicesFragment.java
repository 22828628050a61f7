/*
 * Tab that shows AudioAdapter's entries in a two-column grid; tapping an entry opens
 * VoiceDetailActivity with it. The VIP panel's background follows the stored "is_vip" flag at
 * start and switches when bus message 2 arrives with a result. The panel is hidden when ads are
 * off or the review state is on. Tapping it opens the purchase dialog for non-VIP users.
 */
package com.raldator.gamevoicechange.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.gamevoicechange.R;
import com.raldator.gamevoicechange.activity.VoiceDetailActivity;
import com.raldator.gamevoicechange.adapter.AudioAdapter;
import com.raldator.gamevoicechange.base.BaseActivity;
import com.raldator.gamevoicechange.base.BaseFragment;
import com.raldator.gamevoicechange.utils.DialogUtil;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.util.ArrayList;

public class VoicesFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private Activity mActivity;
    private FragmentManager fm;
    @BindView(R.id.rl_vip_panel)
    ConstraintLayout rl_vip_panel;
    private ArrayList<Fragment> fragments;
    private int lastSelectedPosition = 0;
    private AudioAdapter audioAdapter;

    private String[] json_arr={"mengmei.json","xiaoxiannv.json","nuannan.json","nansheng.json","youximengmei.json"};
    /**
     * Bound by ButterKnife to rl_vip_panel through a debouncing listener; VIP users get no action,
     * and others are logged to analytics before the dialog opens.
     */
    @OnClick({R.id.rl_vip_panel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_vip_panel:
                if (PreferenceUtil.getBoolean("is_vip", false)) return;
                umengAnalyze("008_1.1.0_vip1");
                DialogUtil.showPro((BaseActivity) mActivity);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voices;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mActivity = getActivity();
        initTab();
        initEvent();
        // Sets the starting background from the stored flag; later, message 2 switches it to the
        // VIP look.
        if (PreferenceUtil.getBoolean("is_vip", false)) {
            toBeVip();
        } else {
            vipOverdue();
        }
        // Either ads being off or the review state being on removes the panel from the layout
        // (GONE), whatever its background.
        if(!BFYMethod.isShowAdState()||BFYMethod.isReviewState()){
            rl_vip_panel.setVisibility(View.GONE);
        }
    }

    private void initTab() {
        // Two columns, vertical, not reversed.
        GridLayoutManager manager = new GridLayoutManager(requireActivity(),2,RecyclerView.VERTICAL,false);
        // The adapter passes back the tapped item, which goes straight to
        // VoiceDetailActivity.startActivity.
        audioAdapter = new AudioAdapter(requireActivity(),audio_Bean -> {
            VoiceDetailActivity.startActivity(requireActivity(),audio_Bean);
        });
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(audioAdapter);
    }

    private void initEvent() {
        createEventBus(event -> {
            if (event.getMessage() == 2 && event.getResult() != null) {
                toBeVip();
            }
        });
    }

    public void toBeVip() {
        rl_vip_panel.setBackgroundResource(R.mipmap.icon_no_vip_background);
    }

    public void vipOverdue() {
        rl_vip_panel.setBackgroundResource(R.mipmap.icon_vip_background);
    }
}
