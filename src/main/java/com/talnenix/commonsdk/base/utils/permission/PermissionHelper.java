/*
 * Runs Android's runtime-permission round trip for one Activity. requestPermissions narrows the
 * interface's list to the permissions not yet granted, then either reports success at once or
 * opens the system prompt. The answer reaches the Activity, whose onRequestPermissionsResult must
 * pass its arguments on to requestPermissionsResult, and that method turns them into a single
 * success or failure call. The request code from the interface links the two halves, so it must
 * stay the same between them.
 */
package com.talnenix.commonsdk.base.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    private final Activity mActivity;
    private final PermissionInterface mPermissionInterface;

    public PermissionHelper(Activity activity, PermissionInterface permissionInterface) {
        mActivity = activity;
        mPermissionInterface = permissionInterface;
    }

    /**
     * Asks for the permissions not granted yet; with none missing, reports success at once.
     */
    public void requestPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissionInterface.getPermissions()) {
            // Each permission is checked on its own, so with one granted and one not, only the
            // missing one is asked for.
            if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            mPermissionInterface.requestPermissionsSuccess();
        } else {
            // No answer comes back here; it arrives later through the Activity and is matched by
            // this same code.
            mActivity.requestPermissions(missing.toArray(new String[0]), mPermissionInterface.getPermissionsRequestCode());
        }
    }

    /**
     * False for another request code; else reports success when every result is granted, failure
     * otherwise, and returns true.
     */
    public boolean requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mPermissionInterface.getPermissionsRequestCode()) {
            return false;
        }
        // One denied entry is enough: with results {GRANTED, DENIED}, failure is reported once,
        // the loop stops and true is still returned, because the code was ours.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                mPermissionInterface.requestPermissionsFail();
                return true;
            }
        }
        mPermissionInterface.requestPermissionsSuccess();
        return true;
    }
}
