// Stand-in for the plug-in host's request hook, which the host supplies; it only logs.
package utils.gamebox.req;

import android.app.Activity;
import android.util.Log;

public class ProtocolBase {
    public static void postRequest(Activity activity) {
        Log.e("ProtocolBase", "ProtocolBase postRequest " + activity);
    }
}
