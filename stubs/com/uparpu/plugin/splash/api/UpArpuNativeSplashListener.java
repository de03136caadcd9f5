// Stand-in for the splash ad network's listener interface.
package com.uparpu.plugin.splash.api;

public interface UpArpuNativeSplashListener {
    void onAdLoaded();

    void onNoAdError(String msg);

    void onAdShow();

    void onAdClick();

    void onAdSkip();

    void onAdTimeOver();

    void onAdTick(long millisUtilFinished);
}
