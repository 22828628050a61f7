/*
 * Mirrors BaseActivity for fragments: it passes layout id and view setup to subclasses, and offers
 * a 500 ms double-click guard, gated analytics, bulk click wiring and an EventBus bridge.
 * createEventBus registers the fragment and stores the listener that onMessageEvent forwards to.
 * onDestroyView unregisters it, so events stop arriving once the view is torn down.
 */
package com.raldator.gamevoicechange.base;

import android.os.Bundle;
import android.view.View;

import com.raldator.gamevoicechange.utils.MessageEvent;
import com.raldator.zh.bafenyilib.base.BFYBaseFragment;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @decription 本类是Fragment的基类，继承BFYBaseFragment
 * 包含许多fragment会使用的通用方法
 * 其中最重要的几个包括 initbaseview 初始化布局 createeventbus 创建订阅者，用于向本类通过eventbus 传递消息
 */
public abstract class BaseFragment extends BFYBaseFragment {
    //所有创建的baseFragment的实例共用这同一个变量
    private static long lastClickTime;
    private OnEventBusListener onEventBusListener;//eventbus 收到事件时的处理接口


    //初始化视图，交给子类的initView
    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        initView(savedInstanceState);
    }

    //方法作用时实现布局由子类进行实现
    @Override
    protected int getBaseLayoutId() {
        return getLayoutId();
    }

    //由子类初始化视图
    protected abstract void initView(Bundle savedInstanceState);

    //由子类提供布局id
    protected abstract int getLayoutId();

    //重写销毁View时的方法，直接销毁所有BaseFragment本类创建的订阅者
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //初始化fragment，并结束的时候销毁订阅者
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Uses its own static lastClickTime, separate from BaseActivity's, so a tap in an activity and
     * a tap in a fragment are never compared. Taps at 0 and 400 ms give false and then true.
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500L) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    public void umengAnalyze(String id) {
        if (PreferenceUtil.getBoolean("PhoneState", false)) {
            // requireActivity throws IllegalStateException if the fragment is not attached when
            // this is called.
            MobclickAgent.onEvent(requireActivity(), id);
        }
    }

    //添加点击事件,如果有需要添加点击事件，只需要多写views即可
    public void addClick(int[] view, ClickListener clickListener) {
        for (int id : view) {
            // Ids are looked up in the whole activity, not in the fragment's own view, so the
            // first view with that id in the activity gets the listener.
            requireActivity().findViewById(id).setOnClickListener(clickListener::onClick);
        }

    }

    public interface ClickListener {
        void onClick(View v);
    }

    /**
     * @param onEventBusListener 接收事件的OnEventBusListener接口，
     *                           注册本类为eventbus订阅者，收到的事件交给它处理
     */
    protected void createEventBus(OnEventBusListener onEventBusListener) {
        EventBus.getDefault().register(this);//注册订阅者
        this.onEventBusListener = onEventBusListener;
    }

    /**
     * 发送一个不带数据的 MessageEvent
     *
     * @param type 事件类型
     */
    public void postEventBus(int type) {
        // Posts an event that carries only a type and no data.
        EventBus.getDefault().post(new MessageEvent(type));
    }

    /**
     * 接收 MessageEvent 并转交给onEventBusListener处理
     *
     * @param messageEvent 收到的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Runs on the main thread and needs createEventBus to have stored a listener first.
        onEventBusListener.onMessageEvent(messageEvent);
    }


    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent event);
    }


}
