/*
 * Tab that inflates fragment_news and does nothing further: initView sets up no views, data or
 * listeners.
 */
package com.raldator.gamevoicechange.fragment;

import android.os.Bundle;

import com.raldator.gamevoicechange.R;
import com.raldator.gamevoicechange.base.BaseFragment;

public class NewsFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }
}
