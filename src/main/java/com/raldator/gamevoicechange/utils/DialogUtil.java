package com.raldator.gamevoicechange.utils;

import android.animation.Animator;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.raldator.gamevoicechange.Constants;
import com.raldator.gamevoicechange.R;
import com.raldator.gamevoicechange.activity.ProAdapter;
import com.raldator.gamevoicechange.base.BaseActivity;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.HomePopAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Stateless apart from the static fields below, which live for the whole process and are
 * overwritten by whichever dialog binds last; nothing here clears them on activity destruction
 * except the explicit dismiss helpers.
 */
public class DialogUtil {
    /**
     * Set when the ad-tips layer binds, so the delayed runnable in showPro can dismiss that
     * spinner just before the reward ad is requested.
     */
    private static AnyLayer adTipsAnyLayer;
    /**
     * Rotating icon of the ad-tips layer; kept so the tips dismiss listener can stop its animation
     * after the layer is gone.
     */
    private static ImageView iv_rote;
    /**
     * One timer slot shared by showTaskThreeDialog, showFirstResultDialog and
     * showSecondResultDialog; each of them overwrites it when it starts a 5-second countdown, and
     * their close and button handlers cancel whatever timer is stored at that moment.
     */
    private static CountDownTimer countDownTimer;
    /**
     * List of the most recently bound pro dialog; its dismiss listener stops the auto-scrolling
     * through this reference.
     */
    private static AutoPollRecyclerView proRecyclerView;

    /**
     * vip倒计时
     */
    public static boolean getPlayTimeVIP(long buy_time) {
        // Returns whatever CommonUtils.getGapCountTime reports for the given purchase time; the if
        // only turns that result into the same boolean.
        if (CommonUtils.getGapCountTime(buy_time)) return true;
        return false;
    }

    //试听音效并看广告解锁弹窗
    public static void showVoice(BaseActivity activity, int index, VideoCallBack videoCallBack) {
        // When ads are switched off, the app is in review state, or the user is already VIP, the
        // effect is unlocked immediately through the callback and no dialog is shown.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState() || PreferenceUtil.getBoolean("is_vip", false)) {
            videoCallBack.OnGetReward();
            return;
        }
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_free_use2)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.black_80))
                .gravity(Gravity.CENTER)
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer layer) {

                    }

                    @Override
                    public void onDismissed(AnyLayer layer) {
                        // Releasing the player when the dialog is gone stops a preview that is
                        // still playing after the user closes or unlocks.
                        MediaUtil.releaseMedia();
                    }
                })
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createAlphaInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createAlphaOutAnim(content);
                    }
                }).bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        ImageView iv_top = anyLayer.getView(R.id.iv_top);
                        TextView tv_title = anyLayer.getView(R.id.tv_title);
                        TextView tv_get = anyLayer.getView(R.id.tv_get);
                        // index is 1-based: index 1 reads slot 0 of TITLETWO, TITLE, IMAGES and
                        // URL, index 5 reads slot 4; any index outside 1 to 5 throws
                        // ArrayIndexOutOfBoundsException while the dialog binds.
                        tv_get.setText(TITLETWO[index - 1]);
                        tv_title.setText(TITLE[index - 1]);
                        iv_top.setImageResource(IMAGES[index - 1]);
                        RelativeLayout rtl_voice = anyLayer.getView(R.id.rtl_voice);
                        ImageView iv_sounds_eff = anyLayer.getView(R.id.iv_sounds_eff);
                        // The background of iv_sounds_eff must be an AnimationDrawable in the
                        // layout, otherwise this cast throws ClassCastException during binding.
                        AnimationDrawable background = (AnimationDrawable) iv_sounds_eff.getBackground();
                        // Tapping the preview row starts the equalizer animation and plays the
                        // clip at the URL with the same 1-based index as the title.
                        rtl_voice.setOnClickListener(v -> {
                            background.start();
                            MediaUtil.play(URL[index - 1]);
                            // The completion listener is attached after play is called, on the
                            // instance that MediaUtil.getInstances returns; on completion the
                            // animation stops and frame 0 is selected so the icon returns to its
                            // first frame.
                            MediaUtil.getInstances().setOnCompletionListener(mp -> {
                                background.stop();
                                background.selectDrawable(0);
                            });
                        });
                    }
                })
                .onClick((anyLayer, view) -> {
                    // The unlock button goes through the reward ad; only when the ad reports a
                    // reward, or the fallback timer grants one, is the effect unlocked and the
                    // dialog closed.
                    DialogUtil.showRewardVideoAd(activity, new RewardCallBack() {
                        @Override
                        public void onShowSuccess() {

                        }

                        @Override
                        public void onRewardSuccessShow() {
                            videoCallBack.OnGetReward();
                            anyLayer.dismiss();
                        }
                    });
                }, R.id.rtl_get)
                .onClickToDismiss(R.id.iv_close)
                .show();

    }

    //保存前看广告弹窗
    public static void showSave(BaseActivity activity, VideoCallBack videoCallBack) {
        // Same gate as showVoice: with ads off, review on, or VIP stored, saving proceeds at once
        // through the callback.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState() || PreferenceUtil.getBoolean("is_vip", false)) {
            videoCallBack.OnGetReward();
            return;
        }
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_save)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.black_80))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createAlphaInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createAlphaOutAnim(content);
                    }
                })
                .onClick((anyLayer, view) -> {
                    // On a reward the caller's save continues before the dialog is dismissed, so
                    // the callback runs while this layer is still showing.
                    DialogUtil.showRewardVideoAd(activity, new RewardCallBack() {
                        @Override
                        public void onShowSuccess() {

                        }

                        @Override
                        public void onRewardSuccessShow() {
                            videoCallBack.OnGetReward();
                            anyLayer.dismiss();
                        }
                    });
                }, R.id.rtl_get)
                .onClick((anyLayer, view) -> {
                    // This second button lets the save go ahead directly, with no ad shown.
                    videoCallBack.OnGetReward();
                    anyLayer.dismiss();
                }, R.id.rtl_pro)
                .onClickToDismiss(R.id.iv_close)
                .show();

    }

    //录制十秒自动弹窗
    public static void showRecord10(BaseActivity activity) {
        // Unlike showVoice and showSave, this prompt has no VIP check, so it appears whenever ads
        // are on and the app is not in review.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
            return;
        }
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_voice_time)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.black_80))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createAlphaInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createAlphaOutAnim(content);
                    }
                })
                .onClick((anyLayer, view) -> {
                    // The main button opens the pro dialog and then closes this one; the other
                    // button only closes.
                    showPro(activity);
                    anyLayer.dismiss();
                }, R.id.rtl_get)
                .onClick((anyLayer, view) -> anyLayer.dismiss(), R.id.tv_update_vip)
                .show();

    }

    public static void showPro(BaseActivity activity) {
        // isClose is true when the remote "TaskAd" parameter is missing (default "true") or equals
        // "true"; any other value, such as "false", makes it false and changes icons, events and
        // which buttons react in the whole task chain.
        boolean isClose = BFYConfig.getOtherParamsForKey("TaskAd", "true").equals("true");
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_pro)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.black_80))
                .gravity(Gravity.CENTER)
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer layer) {

                    }

                    @Override
                    public void onDismissed(AnyLayer layer) {
                        // Null check covers a dismiss before any pro dialog has bound; otherwise
                        // the list from the last bind is stopped.
                        if (proRecyclerView != null) {
                            proRecyclerView.stop();
                        }
                    }
                })
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createBottomInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createBottomOutAnim(content);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView tv_start = anyLayer.getView(R.id.tv_start);
                        AutoPollRecyclerView recyclerView = anyLayer.getView(R.id.recyclerView);
                        // Stored statically so the dismiss listener, which has no view lookup of
                        // its own, can stop this list later.
                        proRecyclerView = recyclerView;
                        // Three fixed images feed a horizontal list that AutoPollRecyclerView
                        // scrolls after start is called.
                        ArrayList<Integer> list = new ArrayList<>();
                        list.add(R.mipmap.pro_one);
                        list.add(R.mipmap.pro_two);
                        list.add(R.mipmap.pro_three);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(layoutManager);
                        ProAdapter myAdapter = new ProAdapter(activity, list);
                        recyclerView.setAdapter(myAdapter);
                        //启动
                        recyclerView.start();
                        // When the remote switch is not "true", the start button loses its
                        // compound drawables.
                        if (!isClose) {
                            tv_start.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                        }
                    }
                })
                .onClick((anyLayer, view) -> {
                    BFYMethod.openUrl(activity, com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement);
                }, R.id.tv_use)
                .onClick((anyLayer, view) -> {
                    BFYMethod.openUrl(activity, com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy);
                }, R.id.tv_privacy)
                .onClick((anyLayer, view) -> {
                    // Which pair of analytics events is logged depends on isClose, so the two
                    // modes of the task flow are counted separately.
                    if (isClose) {
                        activity.umengAnalyze("012_1.1.0_ad6");
                        activity.umengAnalyze("013_1.1.0_ad7");
                    } else {
                        activity.umengAnalyze("021_1.1.0_ad15");
                        activity.umengAnalyze("022_1.1.0_ad16");
                    }
                    // The tips spinner is shown first, and the ad request is delayed 2000 ms so it
                    // stays visible before the ad starts loading.
                    showAdTipsDialog(activity, "广告后 立即升级");
                    // Handler with no arguments binds to the looper of the calling thread; this
                    // click runs on the main thread, so the delayed code also runs there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //页面已销毁
                            if (activity.isFinishing()) return;
                            // The delayed code first returns if the activity is finishing, then
                            // dismisses the tips layer if it is still up, and only then requests
                            // the ad.
                            if (adTipsAnyLayer != null && adTipsAnyLayer.isShow()) {
                                adTipsAnyLayer.dismiss();
                            }
                            showRewardVideoAd(activity, new RewardCallBack() {
                                @Override
                                public void onShowSuccess() {
                                }

                                @Override
                                public void onRewardSuccessShow() {
                                    // The reward can arrive after the user has left the screen;
                                    // the finishing check stops the chain there.
                                    if (activity.isFinishing()) return;
                                    if (isClose) {
                                        activity.umengAnalyze("014_1.1.0_ad8");
                                    } else {
                                        activity.umengAnalyze("023_1.1.0_ad17");
                                    }
                                    // The pro dialog is dismissed before the second task dialog is
                                    // shown, so the two never stack.
                                    anyLayer.dismiss();
                                    showTaskSecondDialog(activity, isClose);
                                }
                            });
                        }
                    }, 2000);
                }, R.id.rtl_start)
                .onClick((anyLayer, view) -> {
                    anyLayer.dismiss();
                }, R.id.iv_close)
                .show();

    }

    public static void showAdTipsDialog(BaseActivity baseActivity, String msg) {

        // The tips layer sets no background colour, gravity or content animation, so it uses
        // AnyLayer's defaults; it cannot be closed by touch or back and is dismissed by code.
        AnyLayer.with(baseActivity)
                .contentView(R.layout.dialog_ad_tips)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer layer) {

                    }

                    @Override
                    public void onDismissed(AnyLayer layer) {
                        // Stopping the animation when the layer is gone keeps the static icon from
                        // rotating after its dialog has closed.
                        if (iv_rote != null) {
                            iv_rote.clearAnimation();
                        }
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        // Both statics are refreshed on every bind, so a second tips dialog
                        // replaces the references to the first.
                        adTipsAnyLayer = anyLayer;
                        iv_rote = anyLayer.getView(R.id.iv_rote);
                        TextView tv_message = anyLayer.getView(R.id.tv_message);
                        tv_message.setText(msg);
                        Animation rotateAnimation = AnimationUtils.loadAnimation(baseActivity, R.anim.anim_rotate);
                        // setFillAfter keeps the icon at the last animated state instead of
                        // snapping back when a run ends.
                        rotateAnimation.setFillAfter(true);
                        iv_rote.startAnimation(rotateAnimation);

                    }
                }).show();
    }

    /**
     * Guard for the permission dialog: set before it is shown and cleared on both dismiss stages,
     * so a second setPermission call while one is open returns without showing a duplicate.
     */
    public static boolean isAnylayer = false;

    /**
     * Last update dialog layer; set_update refuses to open another while this one is still
     * showing.
     */
    public static AnyLayer mAnyLayer;
    /**
     * Last save-tip layer, set on bind and dismissed by DestroyAnylayer; it is not reset to null
     * after dismissal.
     */
    public static AnyLayer downAnyLayer;
    /**
     * IMAGES, URL, TITLE and TITLETWO are parallel arrays of five entries; position i in each
     * describes the same voice effect, reached through showVoice with index i + 1.
     */
    public static int[] IMAGES = {R.mipmap.icon_free_use_1, R.mipmap.icon_free_use_2, R.mipmap.icon_free_use_3, R.mipmap.icon_free_use_4, R.mipmap.icon_free_use_5};
    public static String[] URL = {"https://media.example/voice/shiting/shitingmengmei.mp3", "https://media.example/voice/shiting/shitingxiaogege.m4a", "https://media.example/voice/shiting/shitingjingsong.mp3", "https://media.example/voice/shiting/shitinggaoguai.mp3", "https://media.example/voice/shiting/shitingkongling.mp3"};
    public static String[] TITLE = {"萌妹语音特效", "大叔语音特效", "惊悚语音特效", "搞怪语音特效", "空灵语音特效"};
    public static String[] TITLETWO = {"免费解锁萌妹音效", "免费解锁大叔音效", "免费解锁惊悚音效", "免费解锁搞怪音效", "免费解锁空灵音效"};

    /**
     * @param mActivity 上下文
     * @param inter     0 Splash_Activity
     *                  1 HomeFragment
     *                  2 Shard_Activity
     *                  3 SettingFragment
     *                  4 WallPaperActivity
     */
    public static void setPermission(BaseActivity mActivity, int inter, OnClickCallBack onClickCallBack) {
        // Each screen code 0 to 4 has its own preference key; once that key is true, the dialog is
        // never shown again for that screen and only a toast asks the user to go to system
        // settings. Codes outside 0 to 4 skip this check.
        switch (inter) {
            case 0:
                if (PreferenceUtil.getBoolean("is_splash_phone", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 1:
                if (PreferenceUtil.getBoolean("is_home_location", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 2:
                if (PreferenceUtil.getBoolean("is_Shard_Activity", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 3:
                if (PreferenceUtil.getBoolean("is_SettingFragment", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 4:
                if (PreferenceUtil.getBoolean("is_WallPaperActivity", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
        }
        // The guard is checked after the per-screen check, so an already answered screen still
        // toasts even while another permission dialog is open.
        if (isAnylayer) return;
        isAnylayer = true;
        AnyLayer.with(mActivity)
                .contentView(R.layout.dialog_permission)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(mActivity.getResources().getColor(R.color.color_000000_60))
                .gravity(Gravity.CENTER)
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer layer) {
                        // Cleared as soon as dismissing starts, so a new request is allowed during
                        // the exit animation; the second reset covers a dismissal that skips
                        // straight to the end.
                        isAnylayer = false;
                    }

                    @Override
                    public void onDismissed(AnyLayer layer) {
                        isAnylayer = false;
                    }
                })
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createAlphaInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createAlphaOutAnim(content);
                    }
                })
                .bindData(anyLayer -> {
                    TextView tvContent = anyLayer.getView(R.id.tvContent);
                    // Text is chosen by the same screen code; for a code outside 0 to 4 the
                    // content text is left as in the layout.
                    switch (inter) {
                        case 0:
                            tvContent.setText("存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。\n" +
                                    "\n" +
                                    "读取电话状态权限：用于综合判断检测及防范安全事件、诈骗监测、存档和备份。如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您继续使用。\n");
                            break;
                        case 1:
                            tvContent.setText("存储权限：用于缓存录音文件。\n" +
                                    "录音权限：用于录取声音信息。");
                            break;
                        case 2:
                            tvContent.setText("存储权限：用于图片的保存与分享功能");
                            break;
                        case 3:
                            tvContent.setText("允许使用存储权限和相册权限,方便您上传所要反馈的图片跟文件资源");
                            break;
                        case 4:
                            tvContent.setText("存储权限：用于图片的保存与分享功能！");
                            break;
                    }

                })
                .onClick(new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        // isFastClick filters rapid repeated taps so the callback cannot fire
                        // twice for one dialog.
                        if (BaseActivity.isFastClick()) {
                            return;
                        }
                        // The caller is told first, then the dialog closes and the screen's key is
                        // stored; storing it means this explanation is shown once per screen
                        // whichever button is pressed.
                        onClickCallBack.OnConfirm();
                        anyLayer.dismiss();
                        switch (inter) {
                            case 0:
                                PreferenceUtil.put("is_splash_phone", true);
                                break;
                            case 1:
                                PreferenceUtil.put("is_home_location", true);
                                break;
                            case 2:
                                PreferenceUtil.put("is_Shard_Activity", true);
                                break;
                            case 3:
                                PreferenceUtil.put("is_SettingFragment", true);
                                break;
                            case 4:
                                PreferenceUtil.put("is_WallPaperActivity", true);
                                break;
                        }
                    }
                }, R.id.btn_know)
                .onClick(new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        if (BaseActivity.isFastClick()) {
                            return;
                        }
                        // Declining stores the same key as confirming, so after either answer the
                        // next request for this screen only shows the toast.
                        onClickCallBack.OnRejection();
                        anyLayer.dismiss();
                        switch (inter) {
                            case 0:
                                PreferenceUtil.put("is_splash_phone", true);
                                break;
                            case 1:
                                PreferenceUtil.put("is_home_location", true);
                                break;
                            case 2:
                                PreferenceUtil.put("is_Shard_Activity", true);
                                break;
                            case 3:
                                PreferenceUtil.put("is_SettingFragment", true);
                                break;
                            case 4:
                                PreferenceUtil.put("is_WallPaperActivity", true);
                                break;
                        }
                    }
                }, R.id.btn_not_now)
                .show();
    }

    /*
    * 去除广告
    * */
    public static void showRemoveAd(BaseActivity activity) {
        // No VIP check here: the remove-ad prompt depends only on the ad and review switches.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
            return;
        }
        boolean isClose = BFYConfig.getOtherParamsForKey("TaskAd", "true").equals("true");
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_remove_ad)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.black_80))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createAlphaInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createAlphaOutAnim(content);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        ImageView iv_close = anyLayer.getView(R.id.iv_close);
                        TextView tv_button = anyLayer.getView(R.id.tv_button);
                        // When the remote switch is not "true", the close icon is hidden and the
                        // button's drawables removed, leaving the ad button and the "no use" text
                        // as the exits.
                        if (!isClose) {
                            iv_close.setVisibility(View.GONE);
                            tv_button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                        }
                    }
                })
                .onClick((anyLayer, view) -> {
                    if (isClose) {
                        activity.umengAnalyze("012_1.1.0_ad6");
                        activity.umengAnalyze("013_1.1.0_ad7");
                    } else {
                        activity.umengAnalyze("021_1.1.0_ad15");
                        activity.umengAnalyze("022_1.1.0_ad16");
                    }
                    // A reward closes this dialog and continues at the second task dialog with the
                    // same isClose mode, as in showPro.
                    showRewardVideoAd(activity, new RewardCallBack() {
                        @Override
                        public void onShowSuccess() {
                        }

                        @Override
                        public void onRewardSuccessShow() {
                            if (isClose) {
                                activity.umengAnalyze("014_1.1.0_ad8");
                            } else {
                                activity.umengAnalyze("023_1.1.0_ad17");
                            }
                            anyLayer.dismiss();
                            showTaskSecondDialog(activity, isClose);
                        }
                    });
                }, R.id.rtl_remove_ad)
                .onClick((anyLayer, view) -> {
                    // Both exits log the same event, so closing by icon and by text are counted
                    // together.
                    activity.umengAnalyze("009_1.1.0_vip2");
                    anyLayer.dismiss();
                }, R.id.tv_no_use)
                .onClick((anyLayer, view) -> {
                    activity.umengAnalyze("009_1.1.0_vip2");
                    anyLayer.dismiss();
                }, R.id.iv_close)
                .show();
    }

    /*
     * 开始任务第一步
     * */
    public static void showStartTaskFirst(BaseActivity activity) {
        // This event is logged before the ad check, so it is recorded even when no dialog follows.
        activity.umengAnalyze("0001");
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
            return;
        }
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_get_times)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.black_80))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createAlphaInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createAlphaOutAnim(content);
                    }
                })
                .onClick((anyLayer, view) -> {
                    // The ad panel is the only click handler wired here and the layer cannot be
                    // cancelled by touch or back, so closing depends on the reward path.
                    DialogUtil.showRewardVideoAd(activity, new RewardCallBack() {
                        @Override
                        public void onShowSuccess() {
                            activity.umengAnalyze("0005");
                        }

                        @Override
                        public void onRewardSuccessShow() {
                            anyLayer.dismiss();
                            // The next dialog is posted 500 ms after dismiss starts, and this path
                            // always uses isClose false, whatever the remote switch says.
                            new Handler().postDelayed(() -> {
                                showTaskSecondDialog(activity, false);
                            }, 500);
                        }
                    });
                }, R.id.rl_ad_panel)
                .show();
    }

    /*
     * 开始任务第二步
     * */
    public static void showTaskSecondDialog(BaseActivity activity, boolean isClose) {
        // Second step of the task chain; closing it leads to showFirstResultDialog, and a reward
        // from either handled button leads to showTaskThreeDialog with the same isClose.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_task_two)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.black_80))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createAlphaInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createAlphaOutAnim(content);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView tv_button = anyLayer.getView(R.id.tv_button);
                        if (!isClose) {
                            tv_button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                        }
                    }
                })
                .onClickToDismiss(R.id.iv_data_error_close, (anyLayer, view) -> {
                    // onClickToDismiss closes this layer and then opens the first result dialog,
                    // so the user is offered the task again instead of leaving the chain.
                    showFirstResultDialog(activity, isClose);
                })
                .onClick((anyLayer, view) -> {
                    // The ad panel reacts only when isClose is false; with the switch on, only
                    // btn_get_pro starts the ad.
                    if (isClose) {
                        return;
                    }
                    if (isClose) {
                        activity.umengAnalyze("015_1.1.0_ad9");
                        activity.umengAnalyze("016_1.1.0_ad10");
                    } else {
                        activity.umengAnalyze("024_1.1.0_ad18");
                    }
                    showRewardVideoAd(activity, new RewardCallBack() {
                        @Override
                        public void onShowSuccess() {

                        }

                        @Override
                        public void onRewardSuccessShow() {
                            if (isClose) {
                                activity.umengAnalyze("017_1.1.0_ad11");
                            } else {
                                activity.umengAnalyze("025_1.1.0_ad19");
                            }
                            anyLayer.dismiss();
                            showTaskThreeDialog(activity, isClose);
                        }
                    });
                }, R.id.rl_ad_panel)
                .onClick((anyLayer, view) -> {
                    // btn_get_pro starts the ad in both modes, logging the event pair that matches
                    // isClose.
                    if (isClose) {
                        activity.umengAnalyze("015_1.1.0_ad9");
                        activity.umengAnalyze("016_1.1.0_ad10");
                    } else {
                        activity.umengAnalyze("024_1.1.0_ad18");
                    }
                    showRewardVideoAd(activity, new RewardCallBack() {
                        @Override
                        public void onShowSuccess() {
                        }

                        @Override
                        public void onRewardSuccessShow() {
                            if (isClose) {
                                activity.umengAnalyze("017_1.1.0_ad11");
                            } else {
                                activity.umengAnalyze("025_1.1.0_ad19");
                            }
                            anyLayer.dismiss();
                            showTaskThreeDialog(activity, isClose);
                        }
                    });
                }, R.id.btn_get_pro)
                .show();
    }

    /*
     * 开始任务第三步
     * */
    public static void showTaskThreeDialog(BaseActivity activity, boolean isClose) {

        // Third and last task step; a reward here stores VIP. Closing it leads to
        // showSecondResultDialog.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_task_three)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.black_80))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createAlphaInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createAlphaOutAnim(content);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView tv_button = anyLayer.getView(R.id.tv_button);
                        // The automatic countdown exists only when isClose is false; with the
                        // switch on, the user must press a button.
                        if (!isClose) {
                            tv_button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                            tv_button.setText("完成最后一个任务（5s)");
                            // Counts 5000 ms in 1000 ms ticks; the label shows whole seconds by
                            // integer division, for example 3999 ms left gives "3s". When it
                            // reaches zero the ad is started without a tap while the dialog stays
                            // up.
                            countDownTimer = new CountDownTimer(5000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    tv_button.setText("完成最后一个任务（" + millisUntilFinished / 1000 + "s)");
                                }

                                @Override
                                public void onFinish() {
                                    if (isClose) {
                                        activity.umengAnalyze("018_1.1.0_ad12");
                                        activity.umengAnalyze("019_1.1.0_ad13");
                                    } else {
                                        activity.umengAnalyze("026_1.1.0_ad20");
                                    }
                                    showRewardVideoAd(activity, new RewardCallBack() {
                                        @Override
                                        public void onShowSuccess() {
                                            activity.umengAnalyze("0007");
                                        }

                                        @Override
                                        public void onRewardSuccessShow() {
                                            if (isClose) {
                                                activity.umengAnalyze("020_1.1.0_ad14");
                                            } else {
                                                activity.umengAnalyze("027_1.1.0_ad21");
                                            }
                                            activity.umengAnalyze("0004");
                                            // Granting VIP: the flag and the purchase time are
                                            // stored, the activity is notified with event code 2
                                            // and an empty string, and the dialog closes.
                                            PreferenceUtil.put("is_vip", true);
                                            // buy_time is stored in seconds, not milliseconds; for
                                            // example 12,345,678 ms becomes 12,345 s, which is the
                                            // unit getPlayTimeVIP passes on.
                                            PreferenceUtil.put("buy_time", System.currentTimeMillis() / 1000);
                                            activity.postEventBus(2, "");
                                            anyLayer.dismiss();
                                        }
                                    });
                                }
                            };
                            countDownTimer.start();
                        }
                    }
                })
                .onClickToDismiss(R.id.iv_data_error_close, (anyLayer, view) -> {
                    // Cancelling before opening the result dialog keeps this countdown from
                    // starting an ad behind the next dialog.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    showSecondResultDialog(activity, isClose);
                })
                .onClick((anyLayer, view) -> {
                    // Any stored countdown is stopped before the manual ad starts, so the same ad
                    // is not requested twice by timer and tap.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    if (isClose) {
                        activity.umengAnalyze("018_1.1.0_ad12");
                        activity.umengAnalyze("019_1.1.0_ad13");
                    } else {
                        activity.umengAnalyze("026_1.1.0_ad20");
                    }
                    showRewardVideoAd(activity, new RewardCallBack() {
                        @Override
                        public void onShowSuccess() {
                            activity.umengAnalyze("0007");
                        }

                        @Override
                        public void onRewardSuccessShow() {
                            if (isClose) {
                                activity.umengAnalyze("020_1.1.0_ad14");
                            } else {
                                activity.umengAnalyze("027_1.1.0_ad21");
                            }
                            activity.umengAnalyze("0004");
                            PreferenceUtil.put("is_vip", true);
                            PreferenceUtil.put("buy_time", System.currentTimeMillis() / 1000);
                            activity.postEventBus(2, "");
                            anyLayer.dismiss();
                        }
                    });
                }, R.id.btn_get_pro)
                .onClick((anyLayer, view) -> {
                    // As in the second step, the ad panel is active only when isClose is false.
                    if (isClose) {
                        return;
                    }
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    if (isClose) {
                        activity.umengAnalyze("018_1.1.0_ad12");
                        activity.umengAnalyze("019_1.1.0_ad13");
                    } else {
                        activity.umengAnalyze("026_1.1.0_ad20");
                    }
                    showRewardVideoAd(activity, new RewardCallBack() {
                        @Override
                        public void onShowSuccess() {
                            activity.umengAnalyze("0007");
                        }

                        @Override
                        public void onRewardSuccessShow() {
                            if (isClose) {
                                activity.umengAnalyze("020_1.1.0_ad14");
                            } else {
                                activity.umengAnalyze("027_1.1.0_ad21");
                            }
                            activity.umengAnalyze("0004");
                            PreferenceUtil.put("is_vip", true);
                            PreferenceUtil.put("buy_time", System.currentTimeMillis() / 1000);
                            activity.postEventBus(2, "");
                            anyLayer.dismiss();
                        }
                    });
                }, R.id.rl_ad_panel)
                .show();
    }

    /*
     * 有重复任务第一步结尾
     * */
    public static void showFirstResultDialog(BaseActivity activity, boolean isClose) {
        // Logged each time this dialog opens, before it is shown.
        activity.umengAnalyze("028_1.1.0_function1");
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_task_first_last)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.black_80))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createAlphaInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createAlphaOutAnim(content);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        ImageView iv_data_error_close = anyLayer.getView(R.id.iv_data_error_close);
                        TextView tv_button = anyLayer.getView(R.id.tv_button);
                        // With the switch off, the close icon is hidden and a 5-second countdown
                        // starts the ad on its own, so the dialog advances without user action.
                        if (!isClose) {
                            iv_data_error_close.setVisibility(View.GONE);
                            tv_button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                            tv_button.setText("继续任务（5s)");
                            // This replaces the shared timer; a countdown still stored from
                            // another dialog is no longer reachable through the field.
                            countDownTimer = new CountDownTimer(5000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    tv_button.setText("继续任务（" + millisUntilFinished / 1000 + "s)");
                                }

                                @Override
                                public void onFinish() {
                                    if (isClose) {
                                        activity.umengAnalyze("015_1.1.0_ad9");
                                        activity.umengAnalyze("016_1.1.0_ad10");
                                    } else {
                                        activity.umengAnalyze("024_1.1.0_ad18");
                                    }
                                    showRewardVideoAd(activity, new RewardCallBack() {
                                        @Override
                                        public void onShowSuccess() {
                                            activity.umengAnalyze("0006");
                                        }

                                        @Override
                                        public void onRewardSuccessShow() {
                                            if (isClose) {
                                                activity.umengAnalyze("017_1.1.0_ad11");
                                            } else {
                                                activity.umengAnalyze("025_1.1.0_ad19");
                                            }
                                            anyLayer.dismiss();
                                            // The third step opens 500 ms after this dialog starts
                                            // dismissing.
                                            new Handler().postDelayed(() -> {
                                                showTaskThreeDialog(activity, isClose);
                                            }, 500);
                                        }
                                    });
                                }
                            };
                            countDownTimer.start();
                        }

                    }
                })
                .onClickToDismiss(R.id.iv_data_error_close, (anyLayer, view) -> {
                    // Closing here cancels the countdown and ends the chain; no further dialog is
                    // opened.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                })
                .onClick(new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        // Manual start: the countdown is cancelled first, then the same
                        // ad-and-advance path as the timer runs.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        if (isClose) {
                            activity.umengAnalyze("015_1.1.0_ad9");
                            activity.umengAnalyze("016_1.1.0_ad10");
                        } else {
                            activity.umengAnalyze("024_1.1.0_ad18");
                        }
                        showRewardVideoAd(activity, new RewardCallBack() {
                            @Override
                            public void onShowSuccess() {
                                activity.umengAnalyze("0006");
                            }

                            @Override
                            public void onRewardSuccessShow() {
                                if (isClose) {
                                    activity.umengAnalyze("017_1.1.0_ad11");
                                } else {
                                    activity.umengAnalyze("025_1.1.0_ad19");
                                }
                                anyLayer.dismiss();
                                new Handler().postDelayed(() -> {
                                    showTaskThreeDialog(activity, isClose);
                                }, 500);
                            }
                        });
                    }
                }, R.id.btn_get_pro)
                .onClick(new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        // The panel handler works only when isClose is false and logs an extra
                        // event before the ad pair.
                        if (isClose) {
                            return;
                        }
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        activity.umengAnalyze("029_1.1.0_function2");
                        if (isClose) {
                            activity.umengAnalyze("015_1.1.0_ad9");
                            activity.umengAnalyze("016_1.1.0_ad10");
                        } else {
                            activity.umengAnalyze("024_1.1.0_ad18");
                        }
                        showRewardVideoAd(activity, new RewardCallBack() {
                            @Override
                            public void onShowSuccess() {
                                activity.umengAnalyze("0006");
                            }

                            @Override
                            public void onRewardSuccessShow() {
                                if (isClose) {
                                    activity.umengAnalyze("017_1.1.0_ad11");
                                } else {
                                    activity.umengAnalyze("025_1.1.0_ad19");
                                }
                                anyLayer.dismiss();
                                new Handler().postDelayed(() -> {
                                    showTaskThreeDialog(activity, isClose);
                                }, 500);
                            }
                        });
                    }
                }, R.id.rl_ad_panel)
                .show();
    }

    /*
     * 有重复任务第二步结尾
     * */
    public static void showSecondResultDialog(BaseActivity activity, boolean isClose) {
        // Same open event as showFirstResultDialog.
        activity.umengAnalyze("028_1.1.0_function1");
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_task_last)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.black_80))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createAlphaInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createAlphaOutAnim(content);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        ImageView iv_data_error_close = anyLayer.getView(R.id.iv_data_error_close);
                        TextView tv_button = anyLayer.getView(R.id.tv_button);
                        // With the switch off, the close icon is hidden and the countdown below
                        // starts the final ad automatically.
                        if (!isClose) {
                            iv_data_error_close.setVisibility(View.GONE);
                            tv_button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                            tv_button.setText("继续任务（5s)");
                            countDownTimer = new CountDownTimer(5000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    tv_button.setText("继续任务（" + millisUntilFinished / 1000 + "s)");
                                }

                                @Override
                                public void onFinish() {
                                    // When the countdown runs out, the ad starts and its reward
                                    // grants VIP the same way as the buttons, but without the
                                    // "0007" and "0004" events that the button paths log.
                                    activity.umengAnalyze("029_1.1.0_function2");
                                    if (isClose) {
                                        activity.umengAnalyze("018_1.1.0_ad12");
                                        activity.umengAnalyze("019_1.1.0_ad13");
                                    } else {
                                        activity.umengAnalyze("026_1.1.0_ad20");
                                    }

                                    showRewardVideoAd(activity, new RewardCallBack() {
                                        @Override
                                        public void onShowSuccess() {

                                        }

                                        @Override
                                        public void onRewardSuccessShow() {
                                            if (isClose) {
                                                activity.umengAnalyze("020_1.1.0_ad14");
                                            } else {
                                                activity.umengAnalyze("027_1.1.0_ad21");
                                            }
                                            // Same VIP grant as in showTaskThreeDialog: flag,
                                            // seconds timestamp, event code 2, then dismiss.
                                            PreferenceUtil.put("is_vip", true);
                                            PreferenceUtil.put("buy_time", System.currentTimeMillis() / 1000);
                                            activity.postEventBus(2, "");
                                            anyLayer.dismiss();
                                        }
                                    });
                                }
                            };
                            countDownTimer.start();
                        }

                    }
                })
                .onClickToDismiss(R.id.iv_data_error_close, (anyLayer, view) -> {
                    // Closing cancels the countdown and leaves the chain without granting VIP.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                })
                .onClick(new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        // The order of the two event logs differs from the panel handler below,
                        // but both paths log the same events before the ad.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        if (isClose) {
                            activity.umengAnalyze("018_1.1.0_ad12");
                            activity.umengAnalyze("019_1.1.0_ad13");
                        } else {
                            activity.umengAnalyze("026_1.1.0_ad20");
                        }
                        activity.umengAnalyze("029_1.1.0_function2");
                        showRewardVideoAd(activity, new RewardCallBack() {
                            @Override
                            public void onShowSuccess() {
                                activity.umengAnalyze("0007");
                            }

                            @Override
                            public void onRewardSuccessShow() {
                                if (isClose) {
                                    activity.umengAnalyze("020_1.1.0_ad14");
                                } else {
                                    activity.umengAnalyze("027_1.1.0_ad21");
                                }
                                activity.umengAnalyze("0004");
                                PreferenceUtil.put("is_vip", true);
                                PreferenceUtil.put("buy_time", System.currentTimeMillis() / 1000);
                                activity.postEventBus(2, "");
                                anyLayer.dismiss();
                            }
                        });
                    }
                }, R.id.btn_get_pro)
                .onClick((anyLayer, view) -> {
                    // Panel is active only when isClose is false, matching the other task dialogs.
                    if (isClose) {
                        return;
                    }
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    activity.umengAnalyze("029_1.1.0_function2");
                    if (isClose) {
                        activity.umengAnalyze("018_1.1.0_ad12");
                        activity.umengAnalyze("019_1.1.0_ad13");
                    } else {
                        activity.umengAnalyze("026_1.1.0_ad20");
                    }

                    showRewardVideoAd(activity, new RewardCallBack() {
                        @Override
                        public void onShowSuccess() {
                            activity.umengAnalyze("0007");
                        }

                        @Override
                        public void onRewardSuccessShow() {
                            if (isClose) {
                                activity.umengAnalyze("020_1.1.0_ad14");
                            } else {
                                activity.umengAnalyze("027_1.1.0_ad21");
                            }
                            activity.umengAnalyze("0004");
                            PreferenceUtil.put("is_vip", true);
                            PreferenceUtil.put("buy_time", System.currentTimeMillis() / 1000);
                            activity.postEventBus(2, "");
                            anyLayer.dismiss();
                        }
                    });
                }, R.id.rl_ad_panel)
                .show();
    }

    /*
     * 广告加载进度弹窗
     * */
    public static void showRewardVideoAd(BaseActivity mActivity, RewardCallBack rewardCallBack) {
        // The wait dialog is shown only if the helper returns one and it is not already showing,
        // so repeated taps reuse one visible dialog.
        WaitDialog mWaitDialog = DialogHelper.getWaitDialog(mActivity, "加载中..");
        if (mWaitDialog != null) {
            if (!mWaitDialog.isShowing()) {
                mWaitDialog.show();
            }
        }
        //点击了之后四秒无回调自动销毁
        CountDownTimer countDownTimer = new CountDownTimer(4000, 1 * 1000) {
            // The fallback timer here is a local variable, separate from the static countDownTimer
            // used by the task dialogs; onTick only logs the remaining seconds.
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("1910", "l: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
                // If no show callback cancelled the timer within 4 s, the outcome alternates on
                // Constants.mAdError: at 1 it is reset to 0 and the reward is granted; otherwise a
                // retry toast shows and it becomes 1. Starting from 0, a first stalled attempt
                // toasts, a second grants the reward, a third toasts again.
                if (Constants.mAdError == 1) {
                    Constants.mAdError = 0;
                    rewardCallBack.onRewardSuccessShow();
                } else {
                    ToastUtils.showShort(R.string.try_again);
                    Constants.mAdError = 1;
                }
            }
        };
        // The timer starts before the ad request, so a request that never calls back still ends
        // after 4 s.
        countDownTimer.start();

        //统计广告点击
        mActivity.umengAnalyze("006_1.1.0_ad4");
        // The ad is requested with the configured ad server and the remote "adJson" parameter, an
        // empty string if that is missing.
        BFYAdMethod.showRewardVideoAd(mActivity, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo() {

                //展示回调（在里面关闭弹窗）
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread because the ad callback may come from another
                        // thread; showing an ad cancels the fallback timer, so the flag logic
                        // above is then skipped.
                        rewardCallBack.onShowSuccess();
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        if (mWaitDialog != null && mWaitDialog.isShowing())
                            mWaitDialog.dismiss();
                    }
                });

            }

            @Override
            public void onGetReward(boolean isOverSea, int type, String platform, int amount, String name) {


            }

            // On close the caller's reward path runs on the UI thread; the isReward argument is
            // not consulted here, and the empty onGetReward above adds nothing.
            @Override
            public void onCloseRewardVideo(boolean isReward) {
                //统计广告完播
                mActivity.umengAnalyze("007_1.1.0_ad5");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rewardCallBack.onRewardSuccessShow();
                    }
                });
            }

            @Override
            public void onErrorRewardVideo(boolean isOverSea, String platform, int code, boolean isCache) {
                //广告加载失败
                HashMap<String, String> map = new HashMap<>();
                // A platform equal to "tt" is reported under the first key and any other under the
                // second, with the error code as value; a null platform throws
                // NullPointerException. Nothing is dismissed here, so the wait dialog stays until
                // the 4-second timer finishes.
                String str_event = platform.equals("tt") ? "chuanshanjia" : "youlianghui";
                map.put(str_event, String.valueOf(code));
                MobclickAgent.onEvent(mActivity, "ad_error", map);

            }
        });
    }

    public static void set_update(BaseActivity mActivity, boolean isforce) {
        // Only one update dialog at a time: a call while the stored layer is showing does nothing.
        if (mAnyLayer != null && mAnyLayer.isShow()) {
            return;
        }
        AnyLayer.with(mActivity)
                .contentView(R.layout.dialog_update)
                .cancelableOnTouchOutside(!isforce)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(mActivity.getResources().getColor(R.color.black_80))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createAlphaInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createAlphaOutAnim(view);
                    }
                }).bindData(anyLayer -> {
                    mAnyLayer = anyLayer;

                    ImageView iv_cancle = anyLayer.getView(R.id.iv_cancle);
                    // For a forced update the cancel icon is INVISIBLE, which keeps its space in
                    // the layout, and outside touches cannot close the layer either.
                    iv_cancle.setVisibility(isforce ? View.INVISIBLE : View.VISIBLE);
                })
                .onClick((anyLayer, view) -> {
                    // The cancel handler also checks isforce, so a forced dialog stays up even if
                    // the invisible icon receives a click.
                    if (!isforce) {
                        anyLayer.dismiss();
                    }
                }, R.id.iv_cancle)
                .onClick(((anyLayer, view) -> {
                    // A forced dialog stays open while the store update is launched; an optional
                    // one closes first.
                    if (!isforce) {
                        anyLayer.dismiss();
                    }
                    //商店升级
                    BFYMethod.updateApk(mActivity);
                }), R.id.btn_update)
                .show();
    }


    //插屏广告
    public static void showLocalInsertAd(BaseActivity activity) {
        // Interstitial shown only when ads are enabled and the app is not in review.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) return;

        //统计广告点击
        activity.umengAnalyze("004_1.1.0_ad2");
        // The VIP flag and the remote "splashAd" parameter are passed to the ad library; the
        // callbacks here do not act on the result.
        BFYAdMethod.showHomePopAd(activity, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), PreferenceUtil.getBoolean("is_vip", false),
                BFYConfig.getOtherParamsForKey("splashAd", ""), new HomePopAdCallback() {
                    //弹窗广告资源准备成功
                    @Override
                    public void getPopAdSuccess() {

                    }

                    @Override
                    public void onShowHomePopAd() {

                    }

                    @Override
                    public void onCompleteHomePopAd() {
                        if (!PreferenceUtil.getBoolean("is_vip", false)) {

                        } else {

                        }

                    }
                });
    }

    public static void down_tip(BaseActivity activity, DownTipCallback downTipCallback) {
        // With ads off or review on, the caller is told false and nothing is shown.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
            downTipCallback.onIsShowAd(false);
            return;
        }
        // If the stored save-image switch or the VIP flag is set, the caller is told true at once
        // and no dialog appears.
        if (SPUtils.getInstance().getBoolean("isShowSaveImageAd", false)) {
            downTipCallback.onIsShowAd(true);
            return;
        }
        if (PreferenceUtil.getBoolean("is_vip", false)) {
            downTipCallback.onIsShowAd(true);
            return;
        }
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_ad_tip)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.black_80))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createAlphaInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createAlphaOutAnim(view);
                    }
                }).bindData((anyLayer -> {
                    // Stored so DestroyAnylayer can close this tip from outside.
                    downAnyLayer = anyLayer;
                }))
                .onClick((anyLayer, view) -> {

                    // Fast-click filter stops a double tap from requesting two ads; the caller
                    // gets true only after the reward.
                    if (BaseActivity.isFastClick()) return;
                    activity.umengAnalyze("032_1.1.0_ad24");
                    showRewardVideoAd(activity, new RewardCallBack() {
                        @Override
                        public void onShowSuccess() {

                        }

                        @Override
                        public void onRewardSuccessShow() {
                            activity.umengAnalyze("033_1.1.0_ad25");
                            downTipCallback.onIsShowAd(true);
                            anyLayer.dismiss();
                        }
                    });
                }, R.id.rtl_get)
                .onClick((anyLayer, view) -> {
                    if (BaseActivity.isFastClick()) return;
                    // The pro button opens the pro dialog and closes this tip without calling the
                    // callback, as does the close icon.
                    showPro(activity);
                    anyLayer.dismiss();
                }, R.id.rtl_pro)
                .onClickToDismiss(R.id.iv_close)
                .show();
    }

    /**
     * Dismisses the last stored save-tip layer if one was ever bound; the reference is kept
     * afterwards.
     */
    public static void DestroyAnylayer() {
        if (downAnyLayer != null) {
            downAnyLayer.dismiss();
        }
    }

    /**
     * Result of down_tip: false when ads are not in use at all, true when the user may go ahead
     * after the VIP flag, the save-image switch or a reward.
     */
    public interface DownTipCallback {
        void onIsShowAd(boolean isShowAd);
    }


}
