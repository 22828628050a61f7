/* Stand-in for the maker's ad SDK (com.bfy.adlibrary): the home pop-up ad's callback. */
package com.bfy.adlibrary.impl;

public interface HomePopAdCallback {
    void getPopAdSuccess();

    void onShowHomePopAd();

    void onCompleteHomePopAd();
}
