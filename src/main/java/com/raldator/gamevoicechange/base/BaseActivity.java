/*
 * Forwards the base library's layout and view-setup hooks to getLayout and initView in subclasses.
 * It adds a shared double-click guard, an EventBus bridge, analytics gated by a preference, and a
 * helper that wires many clicks at once. createEventBus registers the activity and stores the
 * listener that onMessageEvent forwards events to. onDestroy unregisters the activity if it is
 * registered. onMessageEvent depends on createEventBus having set the listener.
 */
package com.raldator.gamevoicechange.base;

import android.os.Bundle;
import android.view.View;

import com.raldator.gamevoicechange.utils.MessageEvent;
import com.raldator.gamevoicechange.utils.WaitDialog;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BFYBaseActivity {
    /**
     * Static, so the double-click guard is shared by every activity instance.
     */
    private static long lastClickTime;
    private WaitDialog mWaitDialog;//等待弹窗
    private OnEventBusListener onEventBusListener;//eventbus

    @Override
    protected void initAnylayerShow() {

    }

    //设置layoutid
    @Override
    protected int getBaseLayout() {
        return getLayout();
    }

    //初始化视图
    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        initView(savedInstanceState);
    }

    @Override
    protected void onPrepareCreate() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only activities that called createEventBus are registered, so the check limits
        // unregistering to those.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //初始化视图，具体实现在子类Activity中。
    protected abstract void initView(Bundle savedInstanceState);

    //由子类提供布局id
    protected abstract int getLayout();

    /**
     * 基类的click，所具有的判断是否是多次点击。
     * 防止短时间内多次点击调用该方法
     * 直接在每次点击的View方法中加入这一行进行判断
     *
     * @return false不是 true是
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // A tap within 500 ms of the last accepted tap returns true and leaves lastClickTime as it
        // was. For example, taps at 1000 and 1300 ms: the second returns true; a tap at 1600
        // returns false and becomes the new reference time.
        if (time - lastClickTime < 500L) {

            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * @param onEventBusListener 接收事件的OnEventBusListener接口
     * <p>
     * 注册本类为eventbus订阅者，收到的事件交给onEventBusListener处理
     */
    public void createEventBus(OnEventBusListener onEventBusListener) {
        EventBus.getDefault().register(this);//注册订阅者
        this.onEventBusListener = onEventBusListener;//设置为接受事件处理接口
    }


    /**
     * @param messageEvent 传过来的参数为MessageEvent类的对象，转交给onEventBusListener处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Delivered on the main thread because of ThreadMode.MAIN.
        onEventBusListener.onMessageEvent(messageEvent);
    }

    /**
     * 向本类外部发送一个 MessageEvent 对象数据
     *
     * @param type 表示数据的类型
     * @param data 表示要传递的数据对象。
     */
    public void postEventBus(int type, Object data) {
        EventBus.getDefault().post(new MessageEvent(type, data));
    }

    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent event);
    }

    /**
     * 友盟事件统计，仅在PhoneState为true时上报
     *
     * @param id 事件id
     */
    public void umengAnalyze(String id) {
        // Events reach MobclickAgent only while the PhoneState preference is true.
        if (PreferenceUtil.getBoolean("PhoneState", false)) {
            MobclickAgent.onEvent(this, id);
        }
    }

    //添加点击事件,设置一个监听器实现了该ClickListener的接口监听器
    public void addClick(int[] views, ClickListener clickListener) {
        for (int id : views) {
            // Every id must exist in the current layout, or findViewById returns null and
            // setOnClickListener throws. The method reference adapts ClickListener to
            // View.OnClickListener.
            findViewById(id).setOnClickListener(clickListener::onClick);
        }
    }

    public interface ClickListener {
        void onClick(View v);
    }

    /**
     * 私有化显示等待弹窗
     * 如果当前活动有mWaitDialog并且当前没有显示着，显示之
     */
    private void showDialog() {
        // Shows the dialog only if it exists and is not already on screen, so repeated calls do
        // not stack.
        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    /**
     * 私有化隐藏等待弹窗
     * 如果当前页面有mWaitDialog并且当前正在显示，则隐藏之
     */
    private void hideDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }


}
