/*
 * Hosts the app's three tabs and runs the hold-to-record, preview and save cycle for voice
 * effects. A press on the record button starts the recorder and a one-second timer runnable that
 * posts tick messages to myHandler. A release or the time limit stops it, and the recorder's
 * result listener then stores the file path in path and hands it to the home tab. Event-bus
 * messages report the chosen effect, which myHandler plays back on a worker thread. The save
 * button writes the changed file, stores it in the database and switches the home tab back to
 * record mode.
 */
package com.raldator.gamevoicechange.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.raldator.gamevoicechange.Constants;
import com.raldator.gamevoicechange.R;
import com.raldator.gamevoicechange.VoiceTools;
import com.raldator.gamevoicechange.base.BaseActivity;
import com.raldator.gamevoicechange.db.DBMgr;
import com.raldator.gamevoicechange.fragment.HomeFragment;
import com.raldator.gamevoicechange.fragment.MineFragment;
import com.raldator.gamevoicechange.fragment.VoicesFragment;
import com.raldator.gamevoicechange.utils.DateUtils;
import com.raldator.gamevoicechange.utils.DialogHelper;
import com.raldator.gamevoicechange.utils.DialogUtil;
import com.raldator.gamevoicechange.utils.FileUtils;
import com.raldator.gamevoicechange.utils.MediaUtil;
import com.raldator.gamevoicechange.utils.OnClickCallBack;
import com.raldator.gamevoicechange.utils.WaitDialog;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.fadai.particlesmasher.ParticleSmasher;
import com.gyf.immersionbar.ImmersionBar;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.plattysoft.leonids.ParticleSystem;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;
import com.zlw.main.recorderlib.utils.Logger;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import jaygoo.widget.wlv.WaveLineView;

import org.fmod.FMOD;

public class MainActivity extends BaseActivity {
    private ImageView ivRecord, ivSave;
    private int lastSelectedPosition = 0;
    private HomeFragment homeFragment;
    private VoicesFragment voicesFragment;
    private MineFragment mineFragment;
    private ArrayList<Fragment> fragments;
    /**
     * "what" codes for myHandler. The timer tick is posted as the literal 1, so it shares its
     * value with RECORD_START.
     */
    private static final int RECORD_START = 1;
    private static final int RECORD_END = 2;
    private static final int RECORD_CANCEL = 3;
    private static final int RECORD_PLAY = 4;
    private static final int SHOW_WAVELINE = 5;
    private static final int RECORD_COUNT = 6;
    private FragmentManager fm;
    /**
     * Value of elapsedRealtime when the record button is pressed. Each tick subtracts it to get
     * the whole seconds recorded.
     */
    private long baseTimer;
    /**
     * File of the latest finished recording, set in onResult. Both playback and saving pass it to
     * VoiceTools.changeVoice.
     */
    private String path;
    private boolean isSelectedSoundEffect; // 是否选择了音效，默认没有选择
    private int selectSoundEffectType = 0; // 默认无音效
    /**
     * Empty until the first timer tick, one second after the press. Both the release handler and
     * onResult read an empty value as a press too short to keep.
     */
    private String recordTime = "";
    private String[] permissions = new String[]{ // 录音所需权限
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO};

    private String[] storagePermission = new String[]{ // sd 卡权限
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Seconds count at which a tick stops the recorder on its own, as if the button had been
     * released.
     */
    private int MAX_RECORD_TIME = 15;
    /**
     * Time of the last back press that showed the exit toast. It is compared in onBackPressed.
     */
    private long backPressedlastTime;

    @BindView(R.id.tabbar)
    JPTabBar jpTabBar;

    @BindView(R.id.rl_recording)
    RelativeLayout rlRecording;
    @BindView(R.id.tv_record_time)
    TextView tvTime;     // 录音时长

    @BindView(R.id.waveLineView)
    WaveLineView waveLineView;

    private boolean permissGrant; // 权限授权 true 成功 false 失败

    /**
     * true shows the record button and false shows the save button. showRecordIcon applies it.
     */
    public boolean isShowRecord = true; // 是否显示录制按钮

    @BindView(R.id.iv_point)
    ImageView iv_point;

    @BindView(R.id.cl_show_ad_over_tips)
    ConstraintLayout cl_show_ad_over_tips;

    @BindView(R.id.iv_tips)
    ImageView iv_tips;

    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    ParticleSmasher smasher;

    /**
     * Set on press and cleared on release or auto-stop, so the finish steps run only once per
     * recording.
     */
    private boolean isRecording; // 是否正在录制

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The red point shows while the stored "HomeFragment_point" value differs from the remote
        // "PrivacyPolicy" parameter. Event 4 hides it.
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        }
        PreferenceUtil.put("has_record", false);

        // FMOD is set up here, before any effect playback or save can call VoiceTools. It is
        // closed in onDestroy.
        FMOD.init(this);

        setSwipeBackEnable(false);
        ImmersionBar.hideStatusBar(getWindow());
        // When permissions are missing, the recorder is set up later, in
        // onRequestPermissionsResult.
        permissGrant = checkPermissionAllGranted(permissions);
        if (permissGrant) {
            initRecord();
        }
        // Order matters: initFragment creates homeFragment, which showRecordIcon uses.
        // createTabbar looks up ivRecord, and createTouch then attaches its listener to it.
        initFragment();
        initEvent();
        // 底部导航栏
        createTabbar();
        // 按住录音toche
        createTouch();


        // 根据会员到期时间判断是否为会员
        long vipLimitTime = DateUtils.vipLimitTime();
        // The expiry is compared in seconds since the epoch. With an expiry of 1000 and a current
        // time of 1001 s, is_vip becomes false.
        if (System.currentTimeMillis() / 1000 > vipLimitTime) {
            //过期
            PreferenceUtil.put("is_vip", false);
        } else {
            //未过期
            PreferenceUtil.put("is_vip", true);

        }

        // With a zero delay, the update check and ad run after initView has returned rather than
        // during it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BFYMethod.getUpdateType(true, false, type -> {
                    if (type == Enum.ShowUpdateType.ShowUpdateTypeNone) { // 不升级
                    } else { // 升级
                        // The second argument is true only for a forced update.
                        DialogUtil.set_update(MainActivity.this, (type == Enum.ShowUpdateType.ShowUpdateTypeForceUpdate));
                    }

                    // The inserted ad shows only when ads are on, review mode is off and the
                    // remote "hasPosAd" is not "off".
                    if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
                        if (!BFYConfig.getOtherParamsForKey("hasPosAd", "").equals("off")) {
                            DialogUtil.showLocalInsertAd(MainActivity.this);
                        } else {
                            PreferenceUtil.getBoolean("is_vip", false);
                        }
                    }
                });
            }
        }, 0);
    }

    private void createTabbar() {
        ivRecord = findViewById(R.id.iv_record_action);
        ivSave = findViewById(R.id.iv_record_save);

        // Tab indexes 0, 1 and 2 match the order of the list built by getFragments.
        jpTabBar.setTitles("音效变声", "语音资源", "我的语音");
        jpTabBar.setNormalIcons(R.mipmap.icon_home_press_no, R.mipmap.icon_listen_press_no, R.mipmap.icon_mine_press_no)
                .setSelectedIcons(R.mipmap.icon_home_press, R.mipmap.icon_listen_press, R.mipmap.icon_mine_press)
                .generate();
        ivRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMineVoice();
            }
        });
        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isSelectedSoundEffect is set on release and by event 1, and showRecordIcon
                // clears it when record mode returns.
                if (!isSelectedSoundEffect) {
                    ToastUtils.showShort(R.string.select_u_like_sound_effect);
                    return;
                }
                //保存变声的录音，点击保存后才开始
                DialogUtil.showSave(MainActivity.this, () -> {
                    PreferenceUtil.put("has_record", false);
                    WaitDialog waitDialog = DialogHelper.getWaitDialog(MainActivity.this, "正在保存...");
                    waitDialog.show();
                    // changeVoice runs on a worker thread, and the rename and database work run
                    // back on the UI thread only after it returns.
                    new Thread(() -> {
                        //存入sdcard  changedVoice.wav
                        VoiceTools.changeVoice(path, selectSoundEffectType, true);
                        runOnUiThread(() -> {
                            waitDialog.dismiss();
                            String changedVoicePath = getExternalFilesDir(null).getAbsolutePath() + Constants.DOWNLOAD_PATH + "/changedVoice.wav";
                            // The timestamp makes the name unique per second, e.g.
                            // changedV_20240102_10_05_09.wav.
                            String savedVoicePath = getExternalFilesDir(null).getAbsolutePath() + Constants.DOWNLOAD_PATH + "/changedV_" + DateUtils.convertToString(System.currentTimeMillis(), "yyyyMMdd_HH_mm_ss") + ".wav";
                            FileUtils.renameFile(changedVoicePath, savedVoicePath);
                            // The row keeps the saved path, the recorded seconds and the effect's
                            // display name, looked up by selectSoundEffectType.
                            DBMgr.saveVoice(0, "我的语音", "", savedVoicePath, recordTime, getResources().getString(Constants.SOUND_EFFECTS_NAME[selectSoundEffectType]));
                            ToastUtils.showShort("已保存到我的语音");
                            // This returns the home tab to record mode. showRecordIcon also clears
                            // the effect choice and recordTime.
                            isShowRecord = true;
                            showRecordIcon();
                            recordTime = "";
                            postEventBus(3, "");
                        });
                    }).start();
                });
            }
        });
        jpTabBar.setTabListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                toggleFragment(index);
            }

            @Override
            public boolean onInterruptSelect(int index) {
                // Returning false lets every tab selection go through.
                return false;
            }
        });
    }

    /**
     * Forwards to the "mine" tab and stops any player held by MediaUtil.
     */
    public void setMineVoice() {
        if (mineFragment != null) {
            mineFragment.setVoice();
        }
        MediaUtil.releaseMedia();
    }

    private void initEvent() {
        // Message 1 carries the chosen effect index, 4 hides the red point, and 2 plays the tip
        // animation. Any other code is ignored.
        createEventBus(message -> {
            if (isFinishing()) return;
            if (message.getMessage() == 1 && message.getResult() != null) {
                selectSoundEffectType = (int) message.getResult();
                isSelectedSoundEffect = true;
                // The 500 ms delay posts RECORD_PLAY, which plays the current recording with the
                // new effect.
                myHandler.sendEmptyMessageDelayed(RECORD_PLAY, 500);
            } else if (message.getMessage() == 4 && iv_point != null) {
                iv_point.setVisibility(View.GONE);
            } else if (message.getMessage() == 2) {
                if (ll_tips == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A new smasher is made for each event, and showAdOverTipsDialog uses it
                        // to break up ll_tips.
                        smasher = new ParticleSmasher(MainActivity.this);
                        showAdOverTipsDialog();
                        // The tip plays for 2100 ms in all. Then ll_tips is restored from its
                        // smashed state and the overlay is hidden.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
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
        });
    }

    // 录制相关
    private void createTouch() {
        // Returning false lets the view's own touch handling run too, so the click listener from
        // createTabbar still fires on release.
        ivRecord.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Without permission, a press or release only asks for it, and no recording
                    // starts.
                    if (!permissGrant) {
                        requestPermission();
                        return false;
                    }
                    MediaUtil.releaseMedia();
                    rlRecording.setVisibility(View.VISIBLE);
                    // The first tick comes one second after the press, and the wave line starts
                    // animating 200 ms after it is shown.
                    baseTimer = SystemClock.elapsedRealtime();
                    RecordManager.getInstance().start();
                    isRecording = true;
                    myHandler.postDelayed(runnable, 1000);
                    waveLineView.setVisibility(View.VISIBLE);
                    myHandler.sendEmptyMessageDelayed(SHOW_WAVELINE, 200);
                    break;
                case MotionEvent.ACTION_UP:
                    if (!permissGrant) {
                        requestPermission();
                        return false;
                    }
                    rlRecording.setVisibility(View.GONE);
                    // The recorder stops even if no recording is active, for example after the
                    // time limit already ended it.
                    RecordManager.getInstance().stop();
                    // The finish steps run only when a recording is still active. They switch to
                    // save mode and move to the home tab when another tab is open.
                    if (isRecording) {
                        myHandler.sendEmptyMessageDelayed(RECORD_END, 1000);
                        myHandler.removeCallbacks(runnable);
                        PreferenceUtil.put("has_record", true);
                        isShowRecord = false;
                        showRecordIcon();
                        isSelectedSoundEffect = true;
                        if (lastSelectedPosition != 0) {
                            toggleFragment(0);
                            jpTabBar.setSelectTab(0);
                        }
                        //手放开的时候显示变声按钮
                    }
                    isRecording = false;

                    waveLineView.setVisibility(View.GONE);
                    waveLineView.stopAnim();

                    // recordTime is set only by the first timer tick, 1000 ms after the press. If
                    // it is still empty here, the button was released within the first second, so
                    // the previous recording at path is deleted and the record button comes back.
                    // The short file arrives later and is deleted in onResult.
                    if (recordTime != null && recordTime.equals("") && jpTabBar.getSelectPosition() == 0) {
                        if (path != null) {
                            FileUtils.delete(path);
                            PreferenceUtil.put("has_record", false);
                        }
                        isShowRecord = true;
                        showRecordIcon();
                    }
                    break;
            }
            return false;
        });
    }

    /**
     * Created on the main thread, so every message, including the timer ticks, is handled on the
     * UI thread.
     */
    private final Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Message 1, sent by runnable each second, ticks the timer.
            switch (msg.what) {
                case 1:  //计时器
                    // Example: 12.4 s elapsed gives time 12, so the label reads 00：00：12 and
                    // recordTime is "12".
                    int time = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000);
                    String hh = new DecimalFormat("00").format(time / 3600);
                    String mm = new DecimalFormat("00").format(time % 3600 / 60);
                    String ss = new DecimalFormat("00").format(time % 60);
                    recordTime = new DecimalFormat("0").format(time % 60);
                    // At 15 s the tick does what a release would do. A later release finds
                    // isRecording false and skips the finish steps.
                    if (Integer.parseInt(ss) == MAX_RECORD_TIME) {
                        ToastUtils.showShort(R.string.record_is_end);
                        rlRecording.setVisibility(View.GONE);
                        RecordManager.getInstance().stop();

                        if (isRecording) {
                            myHandler.sendEmptyMessageDelayed(RECORD_END, 1000);
                            myHandler.removeCallbacks(runnable);
                            PreferenceUtil.put("has_record", true);
                            isShowRecord = false;
                            showRecordIcon();
                            isSelectedSoundEffect = true;
                            if (lastSelectedPosition != 0) {
                                toggleFragment(0);
                                jpTabBar.setSelectTab(0);
                            }
                            //手放开的时候显示变声按钮
                        }
                        isRecording = false;

                        waveLineView.setVisibility(View.GONE);
                        waveLineView.stopAnim();
                    }
                    // With ads on and no membership, recording stops at 10 s and a dialog is
                    // shown. It does not switch to save mode.
                    if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && Integer.parseInt(ss) == 10 && !PreferenceUtil.getBoolean("is_vip", false)) {
                        tvTime.setText("00：00：00");
                        rlRecording.setVisibility(View.GONE);
                        myHandler.removeCallbacks(runnable);
                        RecordManager.getInstance().stop();

                        isRecording = false;

                        waveLineView.setVisibility(View.GONE);
                        waveLineView.stopAnim();
                        DialogUtil.showRecord10(MainActivity.this);
                    }
                    if (tvTime != null) {
                        tvTime.setText(hh + "：" + mm + "：" + ss);
                    }
                    break;
                case RECORD_END: //重置
                    // Sent one second after a recording ends to reset the label.
                    tvTime.setText("00：00：00");
                    break;
                case RECORD_PLAY: //播放变声
                    // Any playing effect is paused first, then path is replayed with the chosen
                    // effect on a worker thread. The false flag is the preview mode, where the
                    // save flow passes true.
                    new Thread(() -> {
                        VoiceTools.pauseVoice();
                        VoiceTools.changeVoice(path, selectSoundEffectType, false);
                    }).start();
                    break;
                case SHOW_WAVELINE:
                    waveLineView.startAnim();
                    break;
            }
        }
    };

    /**
     * Posts a tick and schedules itself again every second until removeCallbacks stops it on
     * release or auto-stop.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            myHandler.sendEmptyMessage(1);
            myHandler.postDelayed(this, 1000);

        }
    };

    /**
     * Record mode also clears the effect choice and recordTime, so the next save needs a new
     * recording and a new choice.
     */
    public void showRecordIcon() {
        if (isShowRecord) {
            ivRecord.setVisibility(View.VISIBLE);
            ivSave.setVisibility(View.GONE);
            isSelectedSoundEffect = false;
            recordTime = "";
        } else {
            ivRecord.setVisibility(View.GONE);
            ivSave.setVisibility(View.VISIBLE);
        }
        // This needs homeFragment, so it must not run before initFragment.
        homeFragment.showVoiceBar(!isShowRecord);
    }

    private void initRecord() {
        // 设置录音保存路径
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.WAV);
        String recordDir = getExternalFilesDir(null).getAbsolutePath() + "/Records/";
        RecordManager.getInstance().changeRecordDir(recordDir);
        RecordManager.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {

            }

            @Override
            public void onError(String error) {

                Logger.i("tag", "onError %s", error);
            }
        });

        //设置录音结果监听
        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // The recorder reports the finished file here. path stays null until the first
                // recording completes. A release within the first second left recordTime empty,
                // and that short file is deleted.
                if ("".equals(recordTime)) {
                    FileUtils.delete(result.getAbsolutePath());
                    return;
                }
                // Only recordings that lasted at least one tick get here and become the current
                // path.
                path = result.getAbsolutePath();
                homeFragment.setVoicePath(path);
                homeFragment.showRecordTime(recordTime);
            }
        });
    }

    private void initFragment() {
        fragments = getFragments();
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Only the first tab is placed with replace. The others are added on first use by
        // toggleFragment.
        transaction.replace(R.id.fl_main, fragments.get(lastSelectedPosition));
        transaction.commit();
    }

    /**
     * Switching hides the current fragment and shows or adds the target, so each tab keeps its
     * state. State loss is allowed so the switch still works late in the lifecycle.
     */
    private void toggleFragment(int index) {
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment to = fragments.get(index);
        if (to.isAdded()) {
            transaction.hide(fragments.get(lastSelectedPosition)).show(to);
        } else {
            transaction.hide(fragments.get(lastSelectedPosition)).add(R.id.fl_main, to);
        }
        transaction.commitAllowingStateLoss();
        // The record or save buttons show only on the home tab, and showRecordIcon picks which
        // one.
        ivRecord.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        if (index == 0) showRecordIcon();
        else ivSave.setVisibility(View.GONE);
        lastSelectedPosition = index;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    /**
     * The fragments are created once and reused, and a new list is returned each time in the fixed
     * tab order.
     */
    public ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        if (voicesFragment == null) {
            voicesFragment = new VoicesFragment();
        }
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        fragments.add(homeFragment);
        fragments.add(voicesFragment);
        fragments.add(mineFragment);
        return fragments;
    }

    private void requestPermission() {
        // Before API 23, permissions are granted at install time, so no request is made.
        if (Build.VERSION.SDK_INT < 23) return;
        DialogUtil.setPermission(this, 1, new OnClickCallBack() {
            @Override
            public void OnConfirm() {
                // Request code 10002 is matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(MainActivity.this,
                        permissions, 10002);
            }

            @Override
            public void OnRejection() {

            }
        });
    }

    /*
     * 权限检查
     * */
    private boolean checkPermissionAllGranted(String[] permissions) {
        // Returns false at the first permission not granted. An empty array gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10002) {
            // An empty result, as when the request is cancelled, leaves permissGrant unchanged.
            if (grantResults.length > 0) {
                boolean allGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (!allGranted) {
                    ToastUtils.showShort("当前功能需要获取权限");
                } else {
                    permissGrant = true;
                    // After the grant, the recorder is set up here, because initView skipped it.
                    initRecord();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The app exits only on a second press within 1000 ms of the first. A slower press just
        // restarts the window.
        if (System.currentTimeMillis() - backPressedlastTime < 1000) {
            super.onBackPressed();
        } else {
            backPressedlastTime = System.currentTimeMillis();
            ToastUtils.showLong("再按一次退出");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (waveLineView != null) {
            waveLineView.onResume();
            // The wave line is hidden on resume and shown again only by a press.
            waveLineView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        waveLineView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        waveLineView.release();
        // FMOD is closed here, matching the FMOD.init call in initView.
        FMOD.close();
    }

    /**
     * 动画
     */
    final void showAdOverTipsDialog() {
        // Timeline: the tip scales up over 500 ms, sparks fire at 100 ms, the smash starts 500 ms
        // after the scale ends, and event 2's handler restores the tip at 2100 ms.
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);

        // The tip grows from 30% to full size on both axes together.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1f);
        scaleX.setDuration(500);
        scaleY.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY);
        set.start();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cl_show_ad_over_tips == null) return;
                // Up to 130 white particles, each living 450 ms, are emitted once as 100 particles
                // from iv_tips.
                new ParticleSystem(MainActivity.this, 130, R.drawable.circle_white_8, 450)
                        .setSpeedRange(0.2f, 0.35f)
                        .setScaleRange(0.8f, 1.3f)
                        .setAcceleration(0.0001f, 90)
                        .setRotationSpeedRange(90, 180)
                        .setFadeOut(200, new AccelerateInterpolator()).oneShot(iv_tips, 100);
            }
        }, 100);

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The smash runs only if the overlay is still showing and a smasher
                        // exists.
                        if (cl_show_ad_over_tips != null && cl_show_ad_over_tips.getVisibility() == View.VISIBLE && smasher != null) {
                            smasher.with(ll_tips)
                                    .setStyle(1)
                                    .setHorizontalMultiple(1.3f)
                                    .setVerticalMultiple(6)
                                    .start();
                        }
                    }
                }, 500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
