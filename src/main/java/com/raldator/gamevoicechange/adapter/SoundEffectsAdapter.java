/*
 * Shows selectable sound effects from a caller-supplied list, marking the checked one with a ring
 * and locked ones with a VIP badge. A tap moves the check to that item, stores it in lastChecked,
 * posts event 1 with the position and redraws every row. Taps are refused until "has_record" is
 * set. A locked effect must first pass through the DialogUtil.showVoice callback, which also
 * stores the unlock time under "voice" plus the position. The activity must be a BaseActivity,
 * because clicks cast it.
 */
package com.raldator.gamevoicechange.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldator.gamevoicechange.R;
import com.raldator.gamevoicechange.base.BaseActivity;
import com.raldator.gamevoicechange.bean.SoundEffectsInfo;
import com.raldator.gamevoicechange.utils.DialogUtil;
import com.raldator.gamevoicechange.utils.MediaUtil;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

public class SoundEffectsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mActivity;

    private List<SoundEffectsInfo> list;
    //上次选中的位置
    private int lastChecked = 0;

    public SoundEffectsAdapter(Activity activity, List<SoundEffectsInfo> list) {
        mActivity = activity;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_rv_sound_effects, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // While a recording exists, every bind re-marks the remembered index. So after
            // resetNoSelectedStatus, index 0 shows as checked on the next bind.
            if (PreferenceUtil.getBoolean("has_record", false))
                list.get(lastChecked).setChecked(true);
            if (list.get(position).isChecked()) {
                ((ItemViewHolder) holder).ivRing.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).ivRing.setVisibility(View.GONE);
            }
            // The badge shows unless the user is VIP, the item is position 0, or getPlayTimeVIP
            // accepts the stored time. For example, position 3 with no saved key reads voice3 as
            // 0, and the badge shows if getPlayTimeVIP(0) is false.
            if (!PreferenceUtil.getBoolean("is_vip", false) && position != 0 && !DialogUtil.getPlayTimeVIP(PreferenceUtil.getLong("voice" + position, 0))) {
                ((ItemViewHolder) holder).ivVip.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).ivVip.setVisibility(View.GONE);
            }
            ((ItemViewHolder) holder).tvName.setText(list.get(position).getName());
            ((ItemViewHolder) holder).ivIcon.setImageResource(list.get(position).getIcon());
            holder.itemView.setOnClickListener(view -> {
                // Playback stops on every tap, even when the tap is then refused.
                MediaUtil.releaseMedia();
                if (!PreferenceUtil.getBoolean("has_record", false)) {
                    ToastUtils.showShort(R.string.no_record);
                    return;
                }
                //非vip也不是免费的
                if (!PreferenceUtil.getBoolean("is_vip", false) && position != 0 && !DialogUtil.getPlayTimeVIP(PreferenceUtil.getLong("voice" + position, 0))) {
                    DialogUtil.showVoice((BaseActivity) mActivity, position, () -> {
                        // The time is stored under "voice" plus the position, which is the key
                        // both lock checks read.
                        PreferenceUtil.put("voice" + position, System.currentTimeMillis());
                        // The old check is cleared before the new one is set, so only one item
                        // stays checked. Tapping the current item leaves it checked.
                        list.get(lastChecked).setChecked(false);
                        list.get(position).setChecked(true);
                        lastChecked = position;
                        ((BaseActivity) mActivity).postEventBus(1, position);
                        notifyDataSetChanged();
                    });
                } else {   //其他操作
                    // This is the same selection step as in the dialog callback, run straight away
                    // for free or unlocked items.
                    list.get(lastChecked).setChecked(false);
                    list.get(position).setChecked(true);
                    lastChecked = position;
                    ((BaseActivity) mActivity).postEventBus(1, position);
                    notifyDataSetChanged();
                }

            });
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    //设置未选中状态
    public void resetNoSelectedStatus() {
        // This needs a non-empty list. Index 0 becomes the remembered position.
        list.get(lastChecked).setChecked(false);
        lastChecked = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not shared between positions.
        return position;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_ring)
        ImageView ivRing;
        @BindView(R.id.iv_vip)
        ImageView ivVip;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
