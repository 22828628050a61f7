/*
 * Home tab that lists the sound effects from Constants in a three-column staggered grid, with a
 * bar for replaying the current recording. initView wires the clicks, then the event bus, then the
 * list, and sets the VIP panel background from the stored "is_vip" flag; it hides the panel when
 * ads are off or the review state is on. The hosting MainActivity supplies the recording through
 * setVoicePath, showRecordTime and showVoiceBar, and the delete click asks it to show its record
 * icon again. Playback goes through MediaUtil while the effect icon's frame animation runs, and
 * bus messages 1 and 2 stop that animation or switch the panel background.
 */
package com.raldator.gamevoicechange.fragment;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.raldator.gamevoicechange.Constants;
import com.raldator.gamevoicechange.R;
import com.raldator.gamevoicechange.VoiceTools;
import com.raldator.gamevoicechange.activity.MainActivity;
import com.raldator.gamevoicechange.adapter.SoundEffectsAdapter;
import com.raldator.gamevoicechange.base.BaseActivity;
import com.raldator.gamevoicechange.base.BaseFragment;
import com.raldator.gamevoicechange.bean.SoundEffectsInfo;
import com.raldator.gamevoicechange.utils.DialogUtil;
import com.raldator.gamevoicechange.utils.MediaUtil;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_sound)
    LinearLayout llSound;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_sound_count)
    TextView tvSoundCount;
    @BindView(R.id.iv_sounds_eff)
    ImageView ivSoundsEff;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.rl_vip_panel)
    ConstraintLayout rl_vip_panel;
    private List<SoundEffectsInfo> list;
    private SoundEffectsAdapter mAdapter;
    private Activity mActivity;
    private String path;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mActivity = getActivity();
        createClick();
        initEvent();
        initData();
        if (PreferenceUtil.getBoolean("is_vip", false)) {
            toBeVip();
        } else {
            vipOverdue();
        }
        if(!BFYMethod.isShowAdState() || BFYMethod.isReviewState()){
            rl_vip_panel.setVisibility(View.GONE);
        }
        // The effect icon's background must be an AnimationDrawable or this cast throws; the event
        // handler, the play click and onDestroy all drive this one animation.
        soundEff =(AnimationDrawable) ivSoundsEff.getBackground();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        list = new ArrayList<>();
        // One entry per image resource; SOUND_EFFECTS_NAME is read with the same index, so it
        // needs at least as many entries as SOUND_EFFECTS_IMAGE_RES. Every item starts unchecked
        // and non-VIP.
        for (int i = 0; i < Constants.SOUND_EFFECTS_IMAGE_RES.length; i++) {
            SoundEffectsInfo soundEffectsInfo = new SoundEffectsInfo();
            soundEffectsInfo.setChecked(false);
            soundEffectsInfo.setIcon(Constants.SOUND_EFFECTS_IMAGE_RES[i]);
            soundEffectsInfo.setName(getActivity().getResources().getString(Constants.SOUND_EFFECTS_NAME[i]));
            soundEffectsInfo.setVip(false);
            list.add(soundEffectsInfo);
        }
        mAdapter = new SoundEffectsAdapter(mActivity, list);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        postEventBus(1);
    }

    AnimationDrawable soundEff;
    private void initEvent() {
        createEventBus(event -> {
            // Message 2 with a result switches the panel to the VIP background and redraws every
            // grid item.
            if (event.getMessage() == 2 && event.getResult() != null) {
                toBeVip();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
            // Message 1 with a result stops the effect animation and shows frame 0, the same reset
            // that runs when playback completes.
            if (event.getMessage() == 1 && event.getResult() != null) {
                soundEff.stop();
                soundEff.selectDrawable(0);
            }
        });
    }

    public void toBeVip() {
        rl_vip_panel.setBackgroundResource(R.mipmap.icon_no_vip_background);
    }

    public void vipOverdue() {
        rl_vip_panel.setBackgroundResource(R.mipmap.icon_vip_background);
    }

    private void createClick() {
        addClick(new int[]{R.id.iv_delete, R.id.rl_vip_panel, R.id.tv_sound_count}, view -> {
            // Drops taps that isFastClick reports as too close to the previous one.
            if (isFastClick()) return;
            switch (view.getId()) {
                case R.id.iv_delete:
                    // With no path, only the record icon is restored; otherwise the file is
                    // deleted and the "has_record" flag is cleared first.
                    if (path != null) {
                        FileUtils.delete(path);
                        PreferenceUtil.put("has_record", false);
                    }
                    ((MainActivity) mActivity).isShowRecord = true;
                    ((MainActivity) mActivity).showRecordIcon();
                    break;
                case R.id.rl_vip_panel:
                    // VIP users get no dialog; all other users are logged to analytics and shown
                    // the purchase dialog.
                    if (PreferenceUtil.getBoolean("is_vip", false)) return;
                    umengAnalyze("008_1.1.0_vip1");
                    DialogUtil.showPro((BaseActivity) mActivity);
                    break;
                case R.id.tv_sound_count:
                    // VoiceTools.pauseVoice runs on a worker thread, then playback and the
                    // animation start back on the UI thread, where views must be touched.
                    new Thread(() -> {
                        VoiceTools.pauseVoice();
                        requireActivity().runOnUiThread(() -> {
                            MediaUtil.play(path);
                            soundEff.start();
                            // The listener is attached after play starts and returns the animation
                            // to its first frame when the clip ends.
                            MediaUtil.getInstances().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    soundEff.stop();
                                    soundEff.selectDrawable(0);
                                }
                            });
                        });
                    }).start();
                    break;
            }
        });
    }

    public void showRecordTime(String time) {
        if (time != null) {
            // Appends a seconds mark, so "5" is shown as "5 ''"; a null time leaves the old text
            // in place.
            tvSoundCount.setText(time + " \'\'");
        }
    }

    public void setVoicePath(String path) {
        this.path = path;
    }

    /**
     * 显示播放录音的组件
     *
     * @param isShow 是否显示
     */
    public void showVoiceBar(boolean isShow) {
        // Guards calls made while the views are not bound; returning here also skips storing
        // "has_record".
        if (llSound == null) return;
        if (isShow) {
            llSound.setVisibility(View.VISIBLE);
            // Showing the bar redraws the grid; hiding it asks the adapter to clear its selection
            // state.
            mAdapter.notifyDataSetChanged();
        } else {
            llSound.setVisibility(View.GONE);
            mAdapter.resetNoSelectedStatus();
        }
        // Stores the visibility so "has_record" matches whether the bar is shown.
        PreferenceUtil.put("has_record", isShow);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared media player and stops the animation before the ad library's destroy
        // hook runs.
        MediaUtil.releaseMedia();
        soundEff.stop();
        BFYAdMethod.onDestroy();
    }
}
