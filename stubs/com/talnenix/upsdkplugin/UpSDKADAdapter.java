// Stand-in for the uparpu ad adapter plug-in with its ad network: no network, plain state, each call logged.
package com.talnenix.upsdkplugin;

import android.app.Activity;
import android.util.Log;

import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Only the reward calls keep state: loadReward records the unit id, isReady is true only while
 * that id is recorded, and showReward or destroyReward drops it, so a load counts at once with no
 * callback; every other call only logs, and no listener is ever called.
 */
public class UpSDKADAdapter {
    private static final String TAG = "UpSDKADAdapter";

    private final Set<String> mLoadedRewards = new HashSet<>();

    private void log(String call) {
        Log.e(TAG, call);
    }

    public void initAd(Activity activity, String appId) {
        log("initAd " + appId);
    }

    public void initBanner(Activity activity, String unitId, int gravity) {
        log("initBanner " + unitId + " gravity:" + gravity);
    }

    public void loadBanner(Activity activity, int direction, String unitId, String position) {
        log("loadBanner " + direction + " " + unitId + " " + position);
    }

    public void showBanner() {
        log("showBanner");
    }

    public void hideBanner(Activity activity) {
        log("hideBanner");
    }

    public void destroyBanner() {
        log("destroyBanner");
    }

    public void initInterstitial(Activity activity, String unitId) {
        log("initInterstitial " + unitId);
    }

    public void loadInterstitial(String unitId) {
        log("loadInterstitial " + unitId);
    }

    public void showInterstitial(Activity activity, int direction, String unitId) {
        log("showInterstitial " + direction + " " + unitId);
    }

    public void closeInterstitial() {
        log("closeInterstitial");
    }

    public void destroyInterstitial() {
        log("destroyInterstitial");
    }

    public void initReward(Activity activity, String unitId) {
        log("initReward " + unitId);
    }

    public void loadReward(Activity activity, int direction, String appId, String unitId) {
        log("loadReward " + direction + " " + appId + " " + unitId);
        mLoadedRewards.add(unitId);
    }

    public void showReward(Activity activity, String unitId) {
        log("showReward " + unitId);
        mLoadedRewards.remove(unitId);
    }

    public boolean isReady(String unitId) {
        boolean ready = mLoadedRewards.contains(unitId);
        log("isReady " + unitId + " " + ready);
        return ready;
    }

    public void destroyReward() {
        log("destroyReward");
        mLoadedRewards.clear();
    }

    public void setBannerListener(MyAdListener listener) {
        log("setBannerListener " + listener);
    }

    public void setInterstitialListener(MyAdListener listener) {
        log("setInterstitialListener " + listener);
    }

    public void setRewardListener(MyRewardListener listener) {
        log("setRewardListener " + listener);
    }
}
