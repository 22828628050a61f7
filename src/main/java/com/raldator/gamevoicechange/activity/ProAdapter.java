/*
 * Feeds a RecyclerView with cards built from a list of drawable ids, repeating the list without
 * end. getItemCount reports nearly Integer.MAX_VALUE items, and onBindViewHolder maps each
 * position back into the list with a modulo, so scrolling wraps around the images. Each card's
 * background, centre image and title all derive from the same drawable id through CommonUtils.
 */
package com.raldator.gamevoicechange.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldator.gamevoicechange.R;
import com.raldator.gamevoicechange.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * pro页面的适配器
 */
public class ProAdapter extends RecyclerView.Adapter<ProAdapter.ViewHolder> {
    private Context context;
    /**
     * The constructor replaces this empty default with the caller's list reference.
     */
    private List<Integer> images = new ArrayList<>();


    public ProAdapter(Context context,List<Integer> images) {
        this.context = context;
        this.images=images;
    }

    @Override
    public ProAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        return new ProAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pro, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // Wraps the position into the list: with 3 images, position 7 gives 7 % 3 = 1, the second
        // image. An empty list makes the modulo throw ArithmeticException, so callers must pass at
        // least one id.
        int s=images.get(i%images.size());
        holder.rtl_main.setBackgroundResource(s);
        holder.iv_center.setImageResource(CommonUtils.getCenter(s));
        holder.tv_title.setText(CommonUtils.getTitle(context,s));

    }

    @Override
    public int getItemCount() {

        // One below the int maximum makes the list practically endless while every position still
        // fits in an int.
        return Integer.MAX_VALUE - 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rtl_main)
        RelativeLayout rtl_main;

        @BindView(R.id.iv_center)
        ImageView iv_center;

        @BindView(R.id.tv_title)
        TextView tv_title;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
