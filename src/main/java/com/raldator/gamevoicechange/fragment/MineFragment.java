/*
 * "My" tab that lists saved voices from Realm, newest first, or shows placeholder text when there
 * are none, together with an about button and a point indicator. initView shows the indicator when
 * the stored "HomeFragment_point" value differs from the remote "PrivacyPolicy" parameter, reads
 * the database, then subscribes to the bus. Message 3 with a result reloads the list and message 4
 * hides the indicator. Media is released when the fragment is destroyed.
 */
package com.raldator.gamevoicechange.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.gamevoicechange.R;
import com.raldator.gamevoicechange.activity.AboutActivity;
import com.raldator.gamevoicechange.adapter.MyVoicesAdapter;
import com.raldator.gamevoicechange.base.BaseActivity;
import com.raldator.gamevoicechange.base.BaseFragment;
import com.raldator.gamevoicechange.bean.VoicesInfo;
import com.raldator.gamevoicechange.db.DBMgr;
import com.raldator.gamevoicechange.utils.MediaUtil;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import io.realm.RealmResults;

public class MineFragment extends BaseFragment {
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_point)
    ImageView iv_point;

    /**
     * Bound by ButterKnife to iv_right; the tap opens AboutActivity.
     */
    @OnClick(R.id.iv_right)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                Intent intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
        }
    }

    @BindView(R.id.tv_no_record)
    TextView tvNoRecord;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Activity mActivity;
    private MyVoicesAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Both sides default to "0", so when neither value is set the indicator stays hidden.
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        }
        mActivity = getActivity();
        readDB();
        initEvent();
    }

    public void setVoice() {
        // Does nothing when the fragment is not attached, or before readDB has created an adapter.
        if (!isAdded()){
            return;
        }
        if (mAdapter != null) {
            mAdapter.setAnimation();
        }
    }

    private void initEvent() {
        createEventBus(event -> {
            if (event.getMessage() == 3 && event.getResult() != null) {
                readDB();
            }else if (event.getMessage() == 4){
                // iv_point is null once the bindings are cleared, and in that case hiding is
                // skipped.
                if (iv_point!=null){
                    iv_point.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 查询数据库
     */
    private void readDB() {
        // Results come sorted by voiceId descending, so the newest recording is listed first.
        RealmResults<VoicesInfo> voicesInfos = DBMgr.getAllMyVoices();
        if (voicesInfos != null && voicesInfos.size() > 0) {
            // Each non-empty read builds a new adapter and layout manager that replace the
            // previous ones instead of updating them.
            mAdapter = new MyVoicesAdapter((BaseActivity) mActivity, voicesInfos);
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(mAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            tvNoRecord.setVisibility(View.GONE);
        } else {
            // With zero records, the list is swapped for the "no record" text.
            recyclerView.setVisibility(View.GONE);
            tvNoRecord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaUtil.releaseMedia();
    }
}
