/*
 * Stand-in for the JPTabBar library (com.jpeng.jptabbar), which no registry serves: a bottom bar
 * of tabs, each an icon over its title, with only what the project calls.
 */
package com.jpeng.jptabbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JPTabBar extends LinearLayout {
    private String[] titles = new String[0];
    private int[] normalIcons;
    private int[] selectedIcons;
    private OnTabSelectListener listener;
    private int selectPosition;

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public JPTabBar setTitles(String... titles) {
        this.titles = titles;
        return this;
    }

    public JPTabBar setNormalIcons(int... icons) {
        normalIcons = icons;
        return this;
    }

    public JPTabBar setSelectedIcons(int... icons) {
        selectedIcons = icons;
        return this;
    }

    public void generate() {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            final int index = i;
            tab.setOnClickListener(v -> {
                if (listener != null && listener.onInterruptSelect(index)) return;
                setSelectTab(index);
                if (listener != null) listener.onTabSelect(index);
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setSelectTab(selectPosition);
    }

    public void setTabListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the tab as selected; the listener is not told. */
    public void setSelectTab(int index) {
        selectPosition = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == index;
            // The colours are fixed here, whereas the library reads the selected and normal tab
            // colours from the bar's XML attributes, which this stub never reads.
            tab.setTextColor(selected ? Color.parseColor("#1E88E5") : Color.parseColor("#616161"));
            tab.setCompoundDrawablesWithIntrinsicBounds(0, selected ? selectedIcons[i] : normalIcons[i], 0, 0);
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
