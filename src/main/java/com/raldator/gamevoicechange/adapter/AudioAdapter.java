/*
 * Shows twenty voice-type items, each taking its name, a number text and an image from the
 * CommonUtils entry at the same position. A tap skips fast repeat taps, calls setMineVoice on the
 * host activity and then passes the item's shown name to the ClickBack listener. The Activity
 * given to the constructor must be a MainActivity, because the click handler casts it.
 */
package com.raldator.gamevoicechange.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldator.gamevoicechange.R;
import com.raldator.gamevoicechange.activity.MainActivity;
import com.raldator.gamevoicechange.base.BaseActivity;
import com.raldator.gamevoicechange.utils.CommonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;

public class  AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Activity activity;
    private ClickBack clickBack;

    public AudioAdapter(Activity activity,ClickBack clickBack) {
        this.activity = activity;
        this.clickBack = clickBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(activity).inflate(R.layout.item_voice_type,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Even positions get 8dp of padding on the right and odd ones 8dp on the left, with 13dp
        // below both. For example, position 3 gets left 8dp, right 0 and bottom 13dp.
        if (position % 2 == 0) {
            ((ViewHolder)holder).csl_main.setPadding(SizeUtils.dp2px(0), 0, SizeUtils.dp2px(8), SizeUtils.dp2px(13));
        } else {
            ((ViewHolder)holder).csl_main.setPadding(SizeUtils.dp2px(8), 0, SizeUtils.dp2px(0), SizeUtils.dp2px(13));
        }
        ((ViewHolder)holder).tv_name.setText(CommonUtils.Name[position]);
        ((ViewHolder)holder).tv_number.setText(CommonUtils.getNameNumber(CommonUtils.Name[position]));
        // The load is tied to the activity, so Glide manages the request with that activity's
        // lifecycle.
        Glide.with(activity).load(CommonUtils.getImage(CommonUtils.Name[position])).into(((ViewHolder)holder).iv_image);
        ((ViewHolder)holder).itemView.setOnClickListener(view -> {
            // A fast repeat tap returns here before setMineVoice or the callback runs.
            if (BaseActivity.isFastClick()) return;
            ((MainActivity) activity).setMineVoice();
            if (clickBack != null) {
                // The listener gets the text currently in tv_name, which is CommonUtils.Name at
                // this position.
                clickBack.OnClick(((ViewHolder) holder).tv_name.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 20, so CommonUtils.Name needs at least twenty entries or binding a
        // high position throws.
        return 20;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.csl_main)
        ConstraintLayout csl_main;
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_number)
        TextView tv_number;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The callback is optional; when it is null, a tap still calls setMineVoice.
     */
    public interface ClickBack {
        void OnClick(String voiceType);
    }

}
