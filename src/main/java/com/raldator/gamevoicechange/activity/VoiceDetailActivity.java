/*
 * Shows one voice pack. The name from the launch intent picks its number, header image and JSON
 * asset through CommonUtils, and the parsed VoicesInfo list feeds a VoicesListAdapter. If no item
 * durations are stored yet, a background thread saves each item's duration in preferences under
 * the name plus the index, then refreshes the list. An event-bus message with code 2 either
 * refreshes the list or, when it carries no result, plays a tips overlay: a scale-in, a particle
 * burst and a smash effect, hidden after about 2.1 s.
 */
package com.raldator.gamevoicechange.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldator.gamevoicechange.R;
import com.raldator.gamevoicechange.adapter.VoicesListAdapter;
import com.raldator.gamevoicechange.base.BaseActivity;
import com.raldator.gamevoicechange.bean.VoicesInfo;
import com.raldator.gamevoicechange.utils.CommonUtils;
import com.raldator.gamevoicechange.utils.JsonUtils;
import com.raldator.gamevoicechange.utils.MediaUtil;
import com.raldator.gamevoicechange.utils.MessageEvent;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.fadai.particlesmasher.ParticleSmasher;
import com.plattysoft.leonids.ParticleSystem;

import java.util.List;

public class VoiceDetailActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_number)
    TextView tv_number;

    @BindView(R.id.csl_top)
    ConstraintLayout csl_top;


    @BindView(R.id.cl_show_ad_over_tips)
    ConstraintLayout cl_show_ad_over_tips;


    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;


    @BindView(R.id.iv_tips)
    ImageView iv_tips;


    private String name;
    private VoicesListAdapter mAdapter;

    /**
     * A new instance is created for each tips overlay; the delayed callbacks use whichever
     * instance is current when they run.
     */
    ParticleSmasher smasher;


    /**
     * 启动详情页
     *
     * @param mContext
     * @param name
     */
    public static void startActivity(Context mContext, String name) {
        // The name extra is the only input initView reads; every lookup there depends on it.
        Intent intent = new Intent(mContext, VoiceDetailActivity.class);
        intent.putExtra("name", name);
        mContext.startActivity(intent);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {


        umengAnalyze("030_1.1.0_ad22");

        name = getIntent().getStringExtra("name");
        tv_name.setText(name);
        tv_number.setText(CommonUtils.getNameNumber(name));
        csl_top.setBackgroundResource(CommonUtils.getImage(name));
        String json = JsonUtils.getJson(this, CommonUtils.getNameJson(name));
        // The adapter is created only for a non-empty list, so mAdapter stays null when the JSON
        // yields nothing.
        List<VoicesInfo> list = JsonUtils.jsonToList(json, VoicesInfo.class);
        if (list != null && list.size() > 0) {
            mAdapter = new VoicesListAdapter(this, list, name);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(mAdapter);
        }

        // Events and the back button are wired even when the list is empty or null.
        initEvent();


        createClick();

        // Only a null list stops here; an empty one continues, the key below becomes the name
        // followed by -1, and the thread loop runs zero times.
        if (list == null) {
            return;
        }

        //获取一次最后一个录音时间，看是否有保存
        String s = PreferenceUtil.getString(name + (list.size() - 1), "");

        if (s.equals("")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Durations are computed one after another off the main thread, and the
                    // refresh is posted only after the last one.
                    for (int i = 0; i < list.size(); i++) {
                        String rawFileVoiceTime = CommonUtils.getRawFileVoiceTime(list.get(i).getUrl());
                        Log.e("414141421", "run:   " + name + i);
                        PreferenceUtil.put(name + i, rawFileVoiceTime);
                        if (i == list.size() - 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("414141421", "onBindViewHolder: 3");

                                    // Skips the refresh if the activity is already closing.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    // mAdapter is set here, because this code runs only for a
                                    // non-empty list.
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }
            }).start();
        }


    }

    private void createClick() {
        addClick(new int[]{R.id.iv_back}, (View view) -> {
            // Ignores taps that come too quickly after the previous one.
            if (isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;

            }
        });
    }


    private void initEvent() {


        createEventBus((MessageEvent messageEvent) -> {
            switch (messageEvent.getMessage()) {
                // Code 2 with a result only refreshes the list; a null result plays the tips
                // overlay instead.
                case 2:
                    if (messageEvent.getResult() != null) {
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // ll_tips is null after unbinding, so events that arrive then are dropped.
                        if (ll_tips == null) return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                smasher = new ParticleSmasher(VoiceDetailActivity.this);
                                showAdOverTipsDialog();
                                // The 2100 ms delay outlasts the 500 ms scale-in and the 500 ms
                                // pause before the smash; then the tips view is restored and the
                                // overlay hidden.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //爆炸的是tips内容
                                        if (smasher != null) {
                                            smasher.reShowView(ll_tips);
                                        }
                                        if (cl_show_ad_over_tips != null) {
                                            cl_show_ad_over_tips.setVisibility(View.GONE);
                                            ll_tips.clearAnimation();
                                        }
                                    }
                                }, 2100);
                            }
                        });
                    }
                    break;

            }
        });
    }


    final void showAdOverTipsDialog() {
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        // Both axes grow from 30% to full size together over 500 ms.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1.0f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1.0f);
        objectAnimatorX.setDuration(500);
        objectAnimatorY.setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        animatorSet.start();
        // The particle burst from iv_tips starts 100 ms into the scale-in and is skipped if the
        // views were already unbound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cl_show_ad_over_tips == null) return;
                // At most 130 particles, each living 450 ms, drawn with the white circle drawable.
                ParticleSystem particlesSystem = new ParticleSystem(VoiceDetailActivity.this, 130, R.drawable.circle_white_8, 450);
                particlesSystem.setSpeedRange(0.2f, 0.35f).setScaleRange(0.8f, 1.3f)
                        .setAcceleration(0.0001f, 90)
                        .setRotationSpeedRange(90, 180)
                        .setFadeOut(200, new AccelerateInterpolator())
                        .oneShot(iv_tips, 100);
            }
        }, 100);


        // The smash runs 500 ms after the scale-in ends, and only if the overlay is still visible
        // and a smasher exists.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (cl_show_ad_over_tips != null && cl_show_ad_over_tips.getVisibility() == View.VISIBLE) {
                            if (smasher != null) {
                                smasher.with(ll_tips)
                                        .setStyle(1)
                                        .setHorizontalMultiple(1.3f)
                                        .setVerticalMultiple(6)
                                        .start();
                            }
                        }
                    }
                }, 500);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaUtil.releaseMedia();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_voice_detail;
    }
}
