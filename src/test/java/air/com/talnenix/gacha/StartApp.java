/*
 * Follows the real launch chain: it builds the launcher activity, answers its permission request
 * with grants, then keeps taking the next activity the current one started and building it, until
 * a GameActivity is current or the step budget runs out. Each class it starts is printed, so the
 * output is the launch path. Nothing is asserted, so a chain that stops early just ends after the
 * loop.
 */
package air.com.talnenix.gacha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.talnenix.commonsdk.base.activity.PermissionActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app from its launcher activity, allows the permission prompt, and builds each activity
 * that the app starts until the game's main activity is up. Run by the README's Start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        System.out.println("started: " + activity.getClass().getName());
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request is null when every permission was already granted, because no prompt is
        // shown then.
        if (request != null) {
            System.out.println("allowing: " + String.join(", ", request.requestedPermissions));
            // Robolectric records the permission prompt as a started activity, and it is taken off
            // the queue here so the loop below does not try to build it.
            shadowOf(activity).getNextStartedActivity(); // the prompt itself
            // The permissions are granted in the shadow application as well as sent as GRANTED
            // results, so later checkSelfPermission calls see them too.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        // The clock runs 30 s at most.
        for (int step = 0; step < 60 && !(activity instanceof GameActivity); step++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                // With no new activity yet, the main looper is advanced 500 ms so delayed launches
                // such as a splash timer can fire; 60 steps of 500 ms make the cap.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                continue;
            }
            // The intent's component names the class, and asSubclass throws ClassCastException if
            // that class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Building with the intent keeps its extras available through the new activity's
            // getIntent.
            activity = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("started: " + type.getName());
        }
    }
}
