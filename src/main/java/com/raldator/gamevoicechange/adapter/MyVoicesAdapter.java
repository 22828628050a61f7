/*
 * Lists the user's recordings from a caller-supplied list, one row each with a length label, a
 * sort text and play, save and delete controls. Playback goes through MediaUtil and animates the
 * row's sound icon. The single soundEff field holds the animation of the row played last, so
 * starting another row first stops and rewinds the previous one. setAnimation lets the owner do
 * the same from outside. Deleting removes the entry through DBMgr and posts event 3 through the
 * activity; this class never changes list itself.
 */
package com.raldator.gamevoicechange.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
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
import com.raldator.gamevoicechange.db.DBMgr;
import com.raldator.gamevoicechange.utils.DialogHelper;
import com.raldator.gamevoicechange.utils.MediaUtil;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

public class MyVoicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity mActivity;
    List<VoicesInfo> list;

    public MyVoicesAdapter(BaseActivity activity, List<VoicesInfo> list) {
        mActivity = activity;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_rv_my_voices, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // Only the last row shows iv_last; an empty list binds no rows at all.
            if (position == list.size() - 1) {
                ((ItemViewHolder) holder).iv_last.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).iv_last.setVisibility(View.GONE);
            }
            ((ItemViewHolder) holder).tvSoundCount.setText(list.get(position).getVoiceLength() + "''");
            ((ItemViewHolder) holder).tvVoiceSort.setText(list.get(position).getSort());
            ((ItemViewHolder) holder).tvDelete.setOnClickListener(view -> {
                // Releasing the player first stops any playback before the record is removed.
                MediaUtil.releaseMedia();
                DBMgr.deleteMyVoice(list.get(position).getVoiceId());
                mActivity.postEventBus(3, "");
                // All rows are redrawn from list as it stands, and nothing here removes the entry
                // from list.
                notifyDataSetChanged();
            });
            ((ItemViewHolder) holder).llSound.setOnClickListener(view -> {
                // Stopping and rewinding the previously animated icon leaves only one row
                // animating at a time.
                if (soundEff != null && soundEff.isRunning()) {
                    soundEff.stop();
                    soundEff.selectDrawable(0);
                }
                // The row icon's background must be an AnimationDrawable, or this cast throws.
                soundEff = (AnimationDrawable) ((ItemViewHolder) holder).ivSoundEff.getBackground();
                soundEff.start();
                MediaUtil.play(list.get(position).getPath());
                // When playback ends, this stops whatever soundEff holds at that moment, which is
                // the row started last.
                MediaUtil.getInstances().setOnCompletionListener(mp -> {
                    soundEff.stop();
                    soundEff.selectDrawable(0);
                });
            });
            ((ItemViewHolder) holder).tvDownload.setOnClickListener(view -> {
                // The first tap shows a confirm dialog naming the folder under the app's external
                // files dir plus DOWNLOAD_PATH. Later taps call savePath directly.
                if (!PreferenceUtil.getBoolean("download_sound_effect", false)) {
                    DialogHelper.getConfirmDialog(mActivity, "是否保存到" + mActivity.getExternalFilesDir(null).getAbsolutePath() + Constants.DOWNLOAD_PATH + "/ ?", (dialog, which) -> savePath(list.get(position).getPath())).show();
                } else {
                    savePath(list.get(position).getPath());
                }
                // The flag is set even when the dialog is dismissed without confirming, so the
                // dialog appears only once.
                PreferenceUtil.put("download_sound_effect", true);
            });

        }
    }

    public void setAnimation() {
        // This does nothing until some row has been played.
        if (soundEff == null) return;
        soundEff.stop();
        soundEff.selectDrawable(0);
    }

    /**
     * One field is shared by every row, so it always refers to the most recently started
     * animation.
     */
    AnimationDrawable soundEff;

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 延迟提示语音已保存
     *
     * @param path 路径
     */
    final void savePath(String path) {
        // The toast is posted 1500 ms later through a Handler bound to the calling thread's
        // Looper, which is the main thread when called from a click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort("已将语音保存到本机的文件管理");
            }
        }, 1500);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is created per position and reused
        // only for that same position.
        return position;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_sound_count)
        TextView tvSoundCount;
        @BindView(R.id.tv_voice_sort)
        TextView tvVoiceSort;
        @BindView(R.id.tv_download)
        TextView tvDownload;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.ll_sound)
        LinearLayout llSound;
        @BindView(R.id.iv_sounds_eff)
        ImageView ivSoundEff;
        @BindView(R.id.iv_last)
        ImageView iv_last;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
