// Stand-in for the splash ad network's native splash: no network, a plain ad view and a Skip button.
package com.uparpu.plugin.splash.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * On the main thread, a null or empty unit id gets onNoAdError; otherwise it adds a full-size ad
 * view and a Skip button, reports loaded and shown, then calls onAdTick each second until showTime
 * runs out and onAdTimeOver fires, while Skip cancels the pending ticks.
 */
public class UpArpuNativeSplash {
    private static final long TICK = 1000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UpArpuNativeSplashListener mListener;
    private long mRemaining;

    public UpArpuNativeSplash(final Activity activity, final ViewGroup container, final String unitId,
                              long showTime, UpArpuNativeSplashListener listener) {
        mListener = listener;
        mRemaining = showTime;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (unitId == null || unitId.isEmpty()) {
                    mListener.onNoAdError("no unit id");
                    return;
                }
                TextView ad = new TextView(activity);
                ad.setText("Ad");
                ad.setTextColor(Color.WHITE);
                ad.setBackgroundColor(Color.rgb(0xC0, 0x39, 0x2B));
                ad.setOnClickListener(v -> mListener.onAdClick());
                Button skip = new Button(activity);
                skip.setText("Skip");
                skip.setOnClickListener(v -> {
                    mHandler.removeCallbacksAndMessages(null);
                    mListener.onAdSkip();
                });
                container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(skip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mListener.onAdLoaded();
                mListener.onAdShow();
                mHandler.postDelayed(tick, TICK);
            }
        });
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            mRemaining -= TICK;
            if (mRemaining > 0) {
                mListener.onAdTick(mRemaining);
                mHandler.postDelayed(this, TICK);
            } else {
                mListener.onAdTimeOver();
            }
        }
    };
}
