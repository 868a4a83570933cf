// Stand-in for internal classes of the AppLovin SDK (com.applovin:applovin-sdk, with its repackaged ExoPlayer), which is not rebuilt here: the code merged from it into the app compiles against these; they do nothing.
package com.applovin.impl.sdk.utils;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinPostbackListener;

/** The SDK's listener callers under their shrunk name; here they call nothing. */
public final class m_2 {
    private m_2() {
    }

    public static void A(AppLovinPostbackListener listener, String url, int code) {
    }

    public static void s(AppLovinAdRewardListener listener, AppLovinAd ad, int code) {
    }
}
