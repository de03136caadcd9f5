// Stand-in for the mobpower SDK; it only logs what it gets.
package com.funheroic.core.api;

import android.content.Context;
import android.util.Log;

public class SDK {
    private static final String TAG = "mobpower";

    public static void setUploadDataLevel(Context context, int level) {
        Log.e(TAG, "setUploadDataLevel " + level);
    }

    public static void init(Context context, String appId, String appKey) {
        Log.e(TAG, "init appid:" + appId + " appkey:" + appKey);
    }
}
