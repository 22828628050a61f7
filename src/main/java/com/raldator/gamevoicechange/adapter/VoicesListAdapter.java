/*
 * Shows a list of VoicesInfo entries as RecyclerView rows and wires each row's preview, share and
 * download taps. A preview tap starts that row's frame animation and MediaUtil playback. soundEff
 * is shared by all rows, so a new tap first stops the animation left by the previous one, and the
 * completion listener resets whichever animation is current. Share and download both log an
 * analytics event through the activity before going through DialogUtil.down_tip. Download also
 * shows a one-time confirm dialog, remembered by the "download_sound_effect" preference.
 * getItemViewType returns the position, so every row has its own view type.
 */
package com.raldator.gamevoicechange.adapter;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldator.gamevoicechange.Constants;
import com.raldator.gamevoicechange.R;
import com.raldator.gamevoicechange.base.BaseActivity;
import com.raldator.gamevoicechange.bean.VoicesInfo;
import com.raldator.gamevoicechange.utils.CommonUtils;
import com.raldator.gamevoicechange.utils.DialogHelper;
import com.raldator.gamevoicechange.utils.DialogUtil;
import com.raldator.gamevoicechange.utils.DownloadUtils;
import com.raldator.gamevoicechange.utils.MediaUtil;
import com.raldator.gamevoicechange.utils.Utils;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.util.List;

/**
 * @decription 用于音色（voices）recycleview的适配器
 * 包含item的点击事件
 * <p>
 * 点击试听，会播放一段音频
 * 点击分享，会执行分享操作
 * 点击下载，会执行下载操作
 */
public class VoicesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    BaseActivity mActivity;
    List<VoicesInfo> list;//音色列表数据
    /**
     * Only one preview animation is tracked at a time, across all rows.
     */
    AnimationDrawable soundEff;//音频试听动画
    private String name;//Preference中保存音频时长所用键的前缀，用于区分不同的列表

    public VoicesListAdapter(BaseActivity activity, List<VoicesInfo> data, String name) {
        mActivity = activity;
        this.list = data;
        this.name = name;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_rv_voices, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.tvName.setText(list.get(position).getName());
            // VIP users get no corner tag; everyone else sees it with the limited icon.
            if (PreferenceUtil.getBoolean("is_vip", false)) {
                viewHolder.ivRightTag.setVisibility(View.GONE);
            } else {
                viewHolder.ivRightTag.setVisibility(View.VISIBLE);
                viewHolder.ivRightTag.setImageResource(R.mipmap.icon_limited_immunity);
            }
            // The key is the list prefix plus the adapter position, so prefix "hot" at position 3
            // reads key "hot3". An empty stored value means the duration is read from the raw
            // audio file instead, and this method does not store what it reads.
            if (PreferenceUtil.getString(name + viewHolder.getAdapterPosition(), "").equals("")) {//如果Prefrence中没有存过时长数据
                String voiceTime = CommonUtils.getRawFileVoiceTime(list.get(position).getUrl());//读取音频长度
                viewHolder.tvSoundCount.setText(voiceTime);
            } else {//如果Prefrence中存过时长数据
                viewHolder.tvSoundCount.setText(PreferenceUtil.getString(name + viewHolder.getAdapterPosition(), ""));//读取Preference中存的音频长度
            }
            // The click lambdas capture position as it was when the row was bound.
            viewHolder.llSound.setOnClickListener(v -> {//点击试听
                // Stopping and going back to frame 0 keeps two rows from animating at once.
                if (soundEff != null && soundEff.isRunning()) {//如果上次动画还在播放
                    soundEff.stop();
                    soundEff.selectDrawable(0);
                }
                // The ivSoundEff background must be an AnimationDrawable, or this cast throws
                // ClassCastException.
                soundEff = (AnimationDrawable) viewHolder.ivSoundEff.getBackground();//设置当前点击音频音频动画
                soundEff.start();
                MediaUtil.play(list.get(position).getUrl());//播放当前点击item的音频
                // Each tap replaces the player's completion listener. The listener reads soundEff
                // when playback ends, so it stops whichever animation is current at that moment.
                MediaUtil.getInstances().setOnCompletionListener(mediaPlayer -> {
                    soundEff.stop();
                    soundEff.selectDrawable(0);
                });
            });

            viewHolder.tvShare.setOnClickListener(v -> {//点击分享
                mActivity.umengAnalyze("031_1.1.0_ad23");
                // Sharing runs only inside the down_tip callback, and the isSure value is not
                // checked.
                DialogUtil.down_tip(mActivity, isSure -> {
                    Utils.share(mActivity, list.get(position).getUrl());
                });
            });

            viewHolder.tvDownload.setOnClickListener(new View.OnClickListener() {//点击下载
                @Override
                public void onClick(View v) {
                    mActivity.umengAnalyze("031_1.1.0_ad23");
                    // With ads shown and review state off, the download goes through down_tip
                    // first. Otherwise the same confirm-or-download steps run at once.
                    if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
                        DialogUtil.down_tip(mActivity, isSure -> {
                            // The first download asks whether to save into the app's external
                            // files directory plus DOWNLOAD_PATH; later downloads start without
                            // asking.
                            if (!PreferenceUtil.getBoolean("download_sound_effect", false)) {
                                DialogHelper.getConfirmDialog(mActivity, "是否保存到" + mActivity.getExternalFilesDir(null).getAbsolutePath() + Constants.DOWNLOAD_PATH + "/ ?", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DownloadUtils.download(mActivity, list.get(position).getName(), list.get(position).getUrl());
                                    }
                                }).show();
                            } else {
                                DownloadUtils.download(mActivity, list.get(position).getName(), list.get(position).getUrl());
                            }
                            // The flag is set as soon as the dialog is shown, before the user
                            // answers, so later taps skip the dialog whatever the answer was.
                            PreferenceUtil.put("download_sound_effect", true);
                        });
                    } else {
                        if (!PreferenceUtil.getBoolean("download_sound_effect", false)) {
                            DialogHelper.getConfirmDialog(mActivity, "是否保存到" + mActivity.getExternalFilesDir(null).getAbsolutePath() + Constants.DOWNLOAD_PATH + "/ ?", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    DownloadUtils.download(mActivity, list.get(position).getName(), list.get(position).getUrl());
                                }
                            }).show();
                        } else {
                            DownloadUtils.download(mActivity, list.get(position).getName(), list.get(position).getUrl());
                        }
                        PreferenceUtil.put("download_sound_effect", true);
                    }
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Because the type equals the position, RecyclerView only reuses a holder for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_sounds_eff)
        ImageView ivSoundEff;

        @BindView(R.id.tv_sound_count)
        TextView tvSoundCount;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_download)
        TextView tvDownload;

        @BindView(R.id.tv_share)
        TextView tvShare;

        @BindView(R.id.iv_right_tag)
        ImageView ivRightTag;

        @BindView(R.id.ll_ad)
        LinearLayout llAd;

        @BindView(R.id.ll_sound)
        LinearLayout llSound;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields by id through the generated binding class.
            ButterKnife.bind(this, itemView);
        }

    }
}
