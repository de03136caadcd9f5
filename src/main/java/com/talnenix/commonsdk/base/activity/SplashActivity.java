/*
 * Shows a native splash ad from UpArpuNativeSplash in fl_splash, with the iv_splash image as
 * fallback, and then opens the game main activity named in the config. SplashAdListener sets the
 * click, time-over and load-failed flags on this activity and calls goToMainActivity directly on
 * skip or time-over. onPause and onResume handle a click that opened another screen. A message
 * sent 3000 ms after onCreate handles a failed load.
 */
package com.talnenix.commonsdk.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talnenix.commonsdk.R;
import com.talnenix.commonsdk.base.BaseContansKey;
import com.talnenix.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.uparpu.plugin.splash.api.UpArpuNativeSplash;

public class SplashActivity extends Activity {
    /**
     * Package-visible so SplashAdListener logs under the same tag.
     */
    static String TAG = "SplashActivity";
    private FrameLayout flSplashView;

    private static String UPARPU_AD_NATIVE_SPLASH_UNITID_KEY = "upsdk_ad_native_splash_unitid";
    private static final String AD_WIDTH = "gdtad_width";
    private static final String AD_HEIGHT = "gdtad_height";
    private static final String ADTYPE = "gdtadtype";
    private static final int WHAT_DELAY1 = 1000;
    private static final int WHAT_DELAY2 = 1001;

    private static final int FULL_WIDTH = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Delay of the message sent from onCreate: after 3000 ms the handler opens the main activity
     * if mAdLoadFailed is true at that moment.
     */
    private static final long HANDLER_POST_DELAY_TIME = 3000L;
    private static final long HANDLER_POST_DELAY_TIME2 = 1500;
    private static final long TICK_TIME = 3000L;
    private static final long MAX_REQUEST_TIME = 3000L;

    /**
     * Package-visible so SplashAdListener can hide it once an ad has loaded.
     */
    ImageView ivTalnenix;

    boolean mTriggerOnPause = false;//触发onPause 用于判断普通页面的native 广告点击了并且触发onpause
    boolean mHasClickAd = false;//用于标记是否被点击过 点击了后 在onTimeover时判断点击了并点击过 跳转到原主界面
    boolean mAdTimeOver = false;//用于标记广告时间到了 配合mHasClickAd onTimeover没有触发onpause的情况 在onresume跳转
    boolean mAdLoadFailed = false;//用于标记广告拉取是否失败了 标示失败则不显示广告
    /**
     * The failure flag is checked once, when the message arrives; an mAdLoadFailed set after that
     * does not lead to the main activity from here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e(TAG, TAG+" mHandler what:" + msg.what);
            if (msg.what == WHAT_DELAY1 || msg.what == WHAT_DELAY2) {//如果是为1000或1001 则意味着返回广告结果失败了 此时响应
                if (mAdLoadFailed) {//接口拉取广告失败 则跳转到主界面
                    Log.e(TAG, TAG+" mHandler loadfailed 1.5秒或者3秒后跳转到主界面");

                    goToMainActivity();
                }
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        ivTalnenix = this.findViewById(R.id.iv_splash);
        flSplashView = this.findViewById(R.id.fl_splash);
        ivTalnenix.setVisibility(View.VISIBLE);
        flSplashView.setVisibility(View.VISIBLE);

        // The native splash ad goes into fl_splash; SplashAdListener decides when to leave, and
        // message 1000 opens the main activity if the load has failed by then.
        String unitId = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(UPARPU_AD_NATIVE_SPLASH_UNITID_KEY);
        // The listener gets this activity so it can write the flags above and call
        // goToMainActivity.
        new UpArpuNativeSplash(this, flSplashView, unitId, TICK_TIME, new SplashAdListener(this));
        mHandler.sendEmptyMessageDelayed(WHAT_DELAY1, HANDLER_POST_DELAY_TIME);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, TAG +" onResume mHasClickAd:" + mHasClickAd + "  mAdTimeOver:" + mAdTimeOver);
        // Both flags are needed. Example: a click at 1 s opens an ad page and pauses this
        // activity, and time-over at 3 s only sets mAdTimeOver; when the user comes back here, the
        // main activity opens.
        if (mHasClickAd && mAdTimeOver) {
            Log.e(TAG, TAG +" onResume goToMainActivity");
            goToMainActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, TAG +" 执行onPause ");
        // Never cleared; onAdTimeOver reads it to tell whether the clicked ad left this screen.
        mTriggerOnPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delay messages so the handler does not start the main activity after this
        // screen is destroyed.
        mHandler.removeMessages(WHAT_DELAY1);
        mHandler.removeMessages(WHAT_DELAY2);
    }

    /**
     * Package-visible and final for SplashAdListener. If the class name or the class is missing,
     * the error is printed and the splash stays on screen.
     */
    final void goToMainActivity() {

        try {

            String mainClassName = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(BaseContansKey.BASE_GAME_MAIN_ACTIVITY_CLASS_NAME);
            Class mainClass = Class.forName(mainClassName);
            Intent intent = new Intent(SplashActivity.this, mainClass);
            startActivity(intent);
            finish();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
