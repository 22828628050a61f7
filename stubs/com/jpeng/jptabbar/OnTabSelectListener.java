/* Stand-in for the JPTabBar library (com.jpeng.jptabbar), which no registry serves: its tab listener. */
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    void onTabSelect(int index);

    boolean onInterruptSelect(int index);
}
