/* Stand-in for the maker's ad SDK (com.bfy.adlibrary): the splash ad's callback. */
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnShow();

    void skipNextPager();

    void OnError(boolean isOverSea, String message, int clickType);

    void OnClick();
}
