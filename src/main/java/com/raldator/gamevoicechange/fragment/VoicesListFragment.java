/*
 * Shows one tab's voice pack list. The tab's JSON name comes from the fragment argument
 * "json_name", JsonUtils reads and parses it into VoicesInfo items, and a VoicesListAdapter in a
 * vertical LinearLayoutManager displays them. An event subscription is registered before the data
 * is loaded; it refreshes every row when a message with code 2 and a non-null result arrives.
 * onDestroy releases playback through MediaUtil.
 */
package com.raldator.gamevoicechange.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldator.gamevoicechange.R;
import com.raldator.gamevoicechange.adapter.VoicesListAdapter;
import com.raldator.gamevoicechange.base.BaseActivity;
import com.raldator.gamevoicechange.base.BaseFragment;
import com.raldator.gamevoicechange.bean.VoicesInfo;
import com.raldator.gamevoicechange.utils.JsonUtils;
import com.raldator.gamevoicechange.utils.MediaUtil;

import java.util.List;

//某一个Tab声音包列表
public class VoicesListFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Activity mActivity;
    private VoicesListAdapter mAdapter;
    private List<VoicesInfo> list;
    private String jsonName;//每个Tab声音包的名字

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voices_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mActivity = getActivity();
        //EventBus订阅
        initEvent();
        //获取传递的参数
        jsonName = getArguments().getString("json_name");
        //设置数据
        String jsonVoices = JsonUtils.getJson(mActivity, jsonName);
        List<VoicesInfo> list = JsonUtils.jsonToList(jsonVoices, VoicesInfo.class);
        // When parsing yields null or no items, no adapter or layout manager is set, so the list
        // stays empty and mAdapter stays null, which is why the event handler checks it.
        if (list != null && list.size() > 0) {
            // The host activity is cast to BaseActivity for the adapter, so hosting this fragment
            // in any other activity throws ClassCastException.
            mAdapter = new VoicesListAdapter((BaseActivity) mActivity, list, "");
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(mAdapter);
        }
    }

    private void initEvent() {
        //当试听结束，收到EventBus的消息更新每个Item状态
        createEventBus(event -> {
            switch (event.getMessage()) {
                case 2:
                    // Code 2 with a non-null result redraws every row through notifyDataSetChanged
                    // rather than a single item; all other codes are ignored.
                    if (event.getResult() != null && mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases playback when the fragment goes away, after the base class has done its own
        // teardown.
        MediaUtil.releaseMedia();
    }


}
