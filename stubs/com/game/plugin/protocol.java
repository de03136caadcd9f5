// Stand-in for the plug-in host's registration hook, which the host supplies; it only logs.
package com.game.plugin;

import android.app.Activity;
import android.util.Log;

public class protocol {
    public static void r(Activity activity) {
        Log.e("protocol", "protocol r " + activity);
    }
}
