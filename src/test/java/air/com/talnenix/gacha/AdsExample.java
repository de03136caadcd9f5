/*
 * Walks through every AdManager call a game makes, in a game's order: init once, then for banner,
 * interstitial and reward it sets the listener, inits the unit, loads, shows and tears down. The
 * reward part prints isReady before loading, after loading and after showing, so the output shows
 * the ready state rising with load and falling with show. ShadowLog sends log lines to stdout, so
 * the calls the adapter logs appear between the printed lines.
 */
package air.com.talnenix.gacha;

import android.app.Activity;

import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;
import com.talnenix.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.talnenix.coresdk.core.AdManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The game's part: drives AdManager from GameActivity. Run by the README's Ads example command.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {
    @Test
    public void ads() {
        ShadowLog.stream = System.out;
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Config must be loaded before ads.init, since init passes the mobpower app id and key
        // from it to the SDK.
        TalnenixPropertiesUtils.getInstance().initProperties(game); // as PermissionActivity does at launch
        AdManager ads = AdManager.getInstance();
        ads.init(game, "game_app_id");

        // The listener interfaces declare no methods, so empty anonymous classes satisfy them and
        // nothing is called back to the game.
        ads.setBannerListener(game, new MyAdListener() {
        });
        // Position 1 gives a top-gravity banner and any other value gives bottom, as AdManagerTest
        // checks.
        ads.initBanner(game, "banner_unit", 1);
        ads.loadBanner(game, 0, "banner_unit", "top");
        ads.showBanner(game);
        ads.hideBanner(game);
        ads.destroyBanner(game);

        ads.setInterstitialListener(game, new MyAdListener() {
        });
        ads.initInterstitial(game, "interstitial_unit");
        ads.loadInterstitial(game, "interstitial_unit");
        ads.showInterstitial(game, 0, "interstitial_unit");
        ads.closeInterstitial(game);
        ads.destroyInterstitial(game);

        ads.setRewardListener(game, new MyRewardListener() {
        });
        ads.initReward(game, "reward_unit");
        System.out.println("isReady before loadReward: " + ads.isReady(game, "reward_unit"));
        ads.loadReward(game, 0, "game_app_id", "reward_unit");
        System.out.println("isReady after loadReward: " + ads.isReady(game, "reward_unit"));
        ads.showReward(game, "reward_unit");
        // showReward acts only after a 500 ms delay on the main looper, so the clock is advanced
        // first; without this the last isReady would still print true.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        System.out.println("isReady after showReward: " + ads.isReady(game, "reward_unit"));
        ads.destroyReward(game);
    }
}
