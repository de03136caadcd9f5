/*
 * Checks that AdManager hands each game call on to UpSDKADAdapter, using the log lines that the
 * adapter and the mobpower SDK write in this build as a record of calls. Each test builds a
 * GameActivity, loads config and runs init first, so the first adapter line is always initAd, and
 * adapterCallsAfterInit drops it. Other tests cover mapping banner positions to gravity, the 500
 * ms delay before showReward, and isReady answering promptly on the main thread and, from another
 * thread, once the main looper runs.
 */
package com.talnenix.coresdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;

import com.talnenix.commonsdk.base.listener.MyRewardListener;
import com.talnenix.commonsdk.base.utils.TalnenixPropertiesUtils;

import air.com.talnenix.gacha.GameActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final AdManager ads = AdManager.getInstance();
    private Activity game;

    @Before
    public void init() {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        TalnenixPropertiesUtils.getInstance().initProperties(game); // as PermissionActivity does at launch
        ads.init(game, "app");
    }

    private static List<String> calls(String tag) {
        // Returns the message text of each line logged under one tag, in logging order.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static List<String> adapterCallsAfterInit() {
        List<String> calls = calls("UpSDKADAdapter");
        // Drops the initAd line that init logged in @Before; with no calls since then the list is
        // empty, and if that line is missing, subList(1, 0) throws.
        return calls.subList(1, calls.size());
    }

    @Test
    public void initCreatesAdapterAndInitsMobPowerWithConfig() {
        assertEquals(Arrays.asList("initAd app"), calls("UpSDKADAdapter"));
        // contains rather than equals, because only this one line of the mobpower log is checked.
        assertTrue(calls("mobpower").contains("init appid:mobpower_appid appkey:mobpower_appkey"));
    }

    @Test
    public void bannerPositionOneIsTopAndOthersBottom() {
        ads.initBanner(game, "banner", 1);
        ads.initBanner(game, "banner", 2);
        ads.loadBanner(game, 0, "banner", "top");
        ads.showBanner(game);
        ads.hideBanner(game);
        ads.destroyBanner(game);
        // Position 1 shows up as Gravity.TOP and 2 as Gravity.BOTTOM in the logged gravity, while
        // loadBanner's position string passes through unchanged.
        assertEquals(Arrays.asList("initBanner banner gravity:" + Gravity.TOP, "initBanner banner gravity:" + Gravity.BOTTOM,
                "loadBanner 0 banner top", "showBanner", "hideBanner", "destroyBanner"), adapterCallsAfterInit());
    }

    @Test
    public void interstitialCallsReachAdapter() {
        ads.initInterstitial(game, "inter");
        ads.loadInterstitial(game, "inter");
        ads.showInterstitial(game, 1, "inter");
        ads.closeInterstitial(game);
        ads.destroyInterstitial(game);
        assertEquals(Arrays.asList("initInterstitial inter", "loadInterstitial inter", "showInterstitial 1 inter",
                "closeInterstitial", "destroyInterstitial"), adapterCallsAfterInit());
    }

    @Test
    public void rewardIsReadyOnceLoadedAndShownAfter500ms() {
        ads.initReward(game, "reward");
        assertFalse(ads.isReady(game, "reward"));
        ads.loadReward(game, 0, "app", "reward");
        assertTrue(ads.isReady(game, "reward"));
        ads.showReward(game, "reward");
        // At 499 ms the delayed show is still pending and one more millisecond fires it, which
        // pins the delay at exactly 500 ms after showReward.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertFalse(calls("UpSDKADAdapter").contains("showReward reward"));
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(calls("UpSDKADAdapter").contains("showReward reward"));
        // Showing uses up the loaded reward, so isReady turns false again.
        assertFalse(ads.isReady(game, "reward"));
    }

    @Test
    public void isReadyGivesTheAdapterAnswerWithoutWaitingOnTheUiThread() throws Exception {
        ads.initReward(game, "reward");
        long start = System.nanoTime();
        assertFalse(ads.isReady(game, "reward"));
        // The query from the main thread must answer within 150 ms.
        assertTrue(System.nanoTime() - start < TimeUnit.MILLISECONDS.toNanos(150));
        ads.loadReward(game, 0, "app", "reward");
        // Asked from another thread, isReady may wait on the main looper, so the loop below idles
        // that looper until the task completes.
        FutureTask<Boolean> fromGameThread = new FutureTask<>(() -> ads.isReady(game, "reward"));
        new Thread(fromGameThread).start();
        Thread.sleep(300); // the UI thread is busy for a while before it takes the query
        while (!fromGameThread.isDone()) {
            // Runs whatever the other thread posted; with Robolectric's paused looper, main-thread
            // tasks run only when idled.
            ShadowLooper.idleMainLooper();
        }
        assertTrue(fromGameThread.get());
    }

    @Test
    public void listenerSetAfterInitReachesAdapter() {
        MyRewardListener listener = new MyRewardListener() {
        };
        ads.setRewardListener(game, listener);
        // The listener object itself reaches the adapter, as its toString in the log shows.
        assertEquals(Arrays.asList("setRewardListener " + listener), adapterCallsAfterInit());
    }
}
