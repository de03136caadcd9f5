/*
 * Tests the launch flow. PermissionActivity asks for the two permissions below, then, depending on
 * the splash_type_key config value, opens SplashActivity, opens the game activity at once, or
 * shows its own splash image for up to two seconds first. SplashActivity shows a splash ad and
 * opens the game activity on skip, on time-over, or after a click once the activity is resumed.
 * Config is changed through reflection on TalnenixPropertiesUtils's private field, and the main
 * looper's clock is advanced by hand to reach each timed step.
 */
package com.talnenix.commonsdk.base.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.talnenix.commonsdk.R;
import com.talnenix.commonsdk.base.utils.TalnenixPropertiesUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Order matters: launch answers with results in this order, and the second entry carries the
     * result under test.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Compared with the class name in the component of the started intent.
     */
    private static final String GAME = "air.com.talnenix.gacha.GameActivity";

    /**
     * Opens the singleton's private mProperties field; renaming that field makes every test here
     * fail with NoSuchFieldException.
     */
    private static Field loadedConfig() throws Exception {
        Field field = TalnenixPropertiesUtils.class.getDeclaredField("mProperties");
        field.setAccessible(true);
        return field;
    }

    /** Each test starts as a fresh process does, with no config loaded. */
    @Before
    public void unloadConfig() throws Exception {
        loadedConfig().set(TalnenixPropertiesUtils.getInstance(), null);
    }

    /** Changes the loaded config (null removes the key). */
    private static void config(String key, String value) throws Exception {
        // Needs a config already loaded; while mProperties is still null this cast gives null and
        // the next call throws NullPointerException.
        Properties properties = (Properties) loadedConfig().get(TalnenixPropertiesUtils.getInstance());
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
    }

    /** Starts PermissionActivity, sets the splash type, and answers its prompt with result. */
    private static PermissionActivity launch(String splashType, int result) throws Exception {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // Set after setup because building PermissionActivity loads the config edited here; the
        // splash type takes effect because it is read only when the permission answer arrives.
        config("splash_type_key", splashType);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // The first permission is always granted and only the second varies, so PERMISSION_DENIED
        // here means a partial denial.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, result});
        return activity;
    }

    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Takes the next started intent off the queue, so a second call returns the one after it,
        // or null.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void idle(long millis) {
        // Runs the main-looper tasks that fall due within millis of simulated time; nothing waits
        // in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void uparpuSplashOpensSplashActivityAfterGrant() throws Exception {
        // With splash_uparpu and every permission granted, the flow hands off to SplashActivity
        // and finishes itself.
        PermissionActivity activity = launch("splash_uparpu", PackageManager.PERMISSION_GRANTED);
        assertEquals(SplashActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedAlreadyAsksNothingAndGoesOn() {
        // Granting before the activity is built leaves nothing missing for the pre-check, so no
        // prompt is recorded; the splash type is the one in the config file, which leads to
        // SplashActivity here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(SplashActivity.class.getName(), started(activity));
    }

    @Test
    public void denialWithSplashNoneOpensMainActivityAtOnce() throws Exception {
        // A denial does not stop the launch: with splash_none the game activity opens straight
        // away.
        PermissionActivity activity = launch("splash_none", PackageManager.PERMISSION_DENIED);
        assertEquals(GAME, started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void talnenixSplashShowsImageThenMainActivity() throws Exception {
        PermissionActivity activity = launch("splash_talnenix", PackageManager.PERMISSION_GRANTED);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_splash).getVisibility());
        // The splash is still up after 1000 ms and the game has started by 2000 ms, so the image's
        // delay lies in (1000, 2000] ms.
        idle(1000);
        assertFalse(activity.isFinishing());
        idle(1000);
        assertEquals(GAME, started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherRequestCodeGoesToDefaultHandling() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // Drains the prompt so that started() below sees only what the result handler opens.
        shadowOf(activity).getNextStartedActivity(); // the prompt
        // The test relies on 1 not being the activity's request code; such a result starts nothing
        // and leaves the activity open.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNull(started(activity));
        assertFalse(activity.isFinishing());
    }

    private static ActivityController<SplashActivity> splash() throws Exception {
        // SplashActivity is built directly, without PermissionActivity, so the config it reads has
        // to be loaded here by hand.
        TalnenixPropertiesUtils.getInstance().initProperties(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    /**
     * Collects the views under fl_splash whose text contains the given string and clicks the
     * first; get(0) throws and fails the test when none match.
     */
    private static void click(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.findViewById(R.id.fl_splash).findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }

    @Test
    public void adShownUntilTimeOverOpensMainActivity() throws Exception {
        SplashActivity activity = splash().get();
        // The app's own splash image stays hidden while the ad splash runs.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_splash).getVisibility());
        // Nothing has started at 2000 ms and the game is up by 3500 ms; time-over comes on
        // whole-second ticks, so it falls at 3000 ms.
        idle(2000);
        assertNull(started(activity));
        idle(1500);
        assertEquals(GAME, started(activity));
    }

    @Test
    public void skipOpensMainActivity() throws Exception {
        SplashActivity activity = splash().get();
        click(activity, "Skip");
        assertEquals(GAME, started(activity));
    }

    @Test
    public void clickWithoutPauseOpensMainActivityAtTimeOver() throws Exception {
        SplashActivity activity = splash().get();
        // A click with the activity never paused does not hold the flow back, so the time-over at
        // 3000 ms still opens the game.
        click(activity, "Ad");
        idle(3000);
        assertEquals(GAME, started(activity));
    }

    @Test
    public void clickThenPauseWaitsForResume() throws Exception {
        ActivityController<SplashActivity> controller = splash();
        click(controller.get(), "Ad");
        // Pausing after the click makes the time-over wait, and resume then opens the game at
        // once, with no more clock time.
        controller.pause();
        idle(3000);
        assertNull(started(controller.get()));
        controller.resume();
        assertEquals(GAME, started(controller.get()));
    }

    @Test
    public void noAdFallsBackToMainActivityAfter3000ms() throws Exception {
        TalnenixPropertiesUtils.getInstance().initProperties(RuntimeEnvironment.getApplication());
        // Without the unit id the splash ad reports no ad, yet the game opens only between 2000
        // and 3500 ms, matching the 3000 ms fallback in the test's name.
        config("upsdk_ad_native_splash_unitid", null);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(2000);
        assertNull(started(activity));
        idle(1500);
        assertEquals(GAME, started(activity));
    }
}
