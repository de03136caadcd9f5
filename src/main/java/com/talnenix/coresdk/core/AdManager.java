/*
 * Routes a game's ad calls to one ad adapter class that it loads by reflection. init runs on the
 * UI thread. It first sets up the mobpower SDK when that class is present, then walks a fixed list
 * of adapter class names and invokes initAd on those found. mAdapterCLZ and mADAdapterObject hold
 * the adapter whose initAd succeeded last. Each public method except getInstance records its
 * activity in mActivity and posts work to the UI thread. That work finds a same-named method on
 * the kept adapter and invokes it, doing nothing while no adapter is kept. Failures are printed
 * and swallowed, and only isReady waits for and returns a result.
 */
package com.talnenix.coresdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;

import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;
import com.talnenix.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.talnenix.commonsdk.base.utils.CheckUtils;
import com.talnenix.upsdkplugin.base.ContansKey;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

/**
 * <p>@Description:AdManager 用于各种适配contro类初始化<p>
 */
public class AdManager {
    private String TAG = "AdManager";
    /**
     * Class of the kept adapter, null until some initAd succeeds. Every dispatch checks it
     * together with mADAdapterObject before looking up a method on it.
     */
    private Class mAdapterCLZ;
    /**
     * Instance of mAdapterCLZ that every reflective call targets. The two fields are always
     * assigned together.
     */
    private Object mADAdapterObject;
    /**
     * Static, so one lock serves every AdManager. Only isReady takes it.
     */
    private static ReentrantLock lock = new ReentrantLock();

    /**
     * Activity of the latest public call. initAdapterInstance compares against it to decide
     * whether adapters must be set up again for a different activity.
     */
    private Activity mActivity;

    /**
     * Last answer from the adapter's isReady. It is kept between calls and returned again when a
     * later query writes nothing.
     */
    private boolean isReady = false;
    /**
     * Main-looper handler, used only by showReward for its delayed call.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    private AdManager() {
        Log.e(TAG, "AdManager 创建admanager");
    }

    /**
     * Holder idiom: the instance is built when this nested class is first initialized, which the
     * JVM does once and under its own locking.
     */
    private static class StaticClassHold {
        public static AdManager instance = new AdManager();
    }

    public static AdManager getInstance() {
        return StaticClassHold.instance;
    }

    /**
     * Returns true when the adapter was set up, and also when nothing had to be done. A new setup
     * happens only when no adapter is kept yet, or when a non-null activity differs from
     * mActivity. Example: with an adapter kept and activity equal to mActivity, or with activity
     * null, it returns true and leaves the fields as they are.
     */
    private boolean initAdapterInstance(String adapterClassName, Activity activity, String appId) {
        try {
            Log.e(TAG, "activity != null:" + (activity != null) +
                    "  activity != mActivity:" + (activity != mActivity) + "  mADAdapterObject == null:" + (mADAdapterObject == null));
            if (null == mADAdapterObject || (null != activity && activity != mActivity)) {
                // 初始化自定义配置文件
                TalnenixPropertiesUtils.getInstance().initProperties(activity);
                // Needs the class on the classpath, a no-argument constructor for newInstance, and
                // initAd declared on that class itself with exactly (Activity, String).
                Class adapterCLZ = Class.forName(adapterClassName);
                Method m1 = adapterCLZ.getDeclaredMethod("initAd", Activity.class, String.class);
                Object adapterObject = adapterCLZ.newInstance();
                // An exception thrown inside initAd arrives wrapped in InvocationTargetException
                // and ends in the catch below.
                m1.invoke(adapterObject, activity, appId);
                // The fields change only once initAd has succeeded.
                mAdapterCLZ = adapterCLZ;
                mADAdapterObject = adapterObject;
                Log.e(TAG, "initAdapterInstance adapterClassName:" + adapterClassName);
            }
        } catch (Throwable t) {
            // The failure is only printed. The caller sees false, and mAdapterCLZ and
            // mADAdapterObject keep whatever they held before.
            t.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Called from the UI thread, runOnUiThread runs the task at once, before init returns. From
     * any other thread the task is queued.
     */
    public void init(final Activity activity, final String appId) {
        Log.e(TAG, "===init" + appId);
        // The activity recorded before this call. Public calls made before the task below runs
        // record their activity too, and must not stop the adapters after the first.
        final Activity lastActivity = mActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Restoring the earlier activity keeps mActivity fixed for the whole walk. When
                // activity differs from it, each adapter found passes the activity check and gets
                // initAd, and the last to succeed stays kept. Example: if both the bili and taptap
                // adapter classes exist, both initAd calls run and taptap's adapter is kept.
                mActivity = lastActivity;
                // The mobpower setup runs before any adapter and does not depend on whether one is
                // found.
                initMobPower(activity);
                // An adapter is tried only if its class is present. The order of these blocks
                // decides which adapter is kept when several exist and the activity changed.
                if (CheckUtils.checkClassExist("com.talnenix.biliplugin.adapter.BiliAdAdapter")) {
                    if (initAdapterInstance("com.talnenix.biliplugin.adapter.BiliAdAdapter", activity, appId)) {
                        Log.e(TAG, "=============初始化bili sdk");
                    }
                }
                if (CheckUtils.checkClassExist("com.talnenix.taptapplugin.adapter.TapAdAdapter")) {
                    if (initAdapterInstance("com.talnenix.taptapplugin.adapter.TapAdAdapter", activity, appId)) {
                        Log.e(TAG, "=============初始化taptap sdk");
                    }
                }
                if (CheckUtils.checkClassExist("com.talnenix.aliplugin.adapter.AliADAdapter")) {
                    if (initAdapterInstance("com.talnenix.aliplugin.adapter.AliADAdapter", activity, appId)) {
                        Log.e(TAG, "=============初始化ali sdk");
                    }
                }
                if (CheckUtils.checkClassExist("com.talnenix.a4399plugin.a4399ADAdapter")) {
                    if (initAdapterInstance("com.talnenix.a4399plugin.a4399ADAdapter", activity, appId)) {
                        Log.e(TAG, "=============初始化4399 sdk");
                    }
                }
                if (CheckUtils.checkClassExist("com.talnenix.yybadplugin.YYBADAdapter")) {
                    if (initAdapterInstance("com.talnenix.yybadplugin.YYBADAdapter", activity, appId)) {
                        Log.e(TAG, "=============初始化yyb sdk");
                    }
                }
                if (CheckUtils.checkClassExist("com.talnenix.oppoadplugin.OppoAdAdapter")) {
                    if (initAdapterInstance("com.talnenix.oppoadplugin.OppoAdAdapter", activity, appId)) {
                        Log.e(TAG, "=============初始化oppo sdk");
                    }
                }
                if (CheckUtils.checkClassExist("com.talnenix.miadplugin.MiADAdapter")) {
                    if (initAdapterInstance("com.talnenix.miadplugin.MiADAdapter", activity, appId)) {
                        Log.e(TAG, "=============初始化mi sdk");
                    }
                }
                if (CheckUtils.checkClassExist("com.talnenix.mzadplugin.MZADAdapter")) {
                    if (initAdapterInstance("com.talnenix.mzadplugin.MZADAdapter", activity, appId)) {
                        Log.e(TAG, "=============初始化mz sdk");
                    }
                }
                if (CheckUtils.checkClassExist("com.talnenix.vivoadplugin.VIVOADAdapter")) {
                    if (initAdapterInstance("com.talnenix.vivoadplugin.VIVOADAdapter", activity, appId)) {
                        Log.e(TAG, "=============初始化vivo sdk");
                    }
                }
                if (CheckUtils.checkClassExist("com.talnenix.vivoadplugin.VIVOADAdapter")) {
                    if (initAdapterInstance("com.talnenix.vivoadplugin.VIVOADAdapter", activity, appId)) {
                        Log.e(TAG, "=============初始化vivo sdk");
                    }
                }
                // Last in the list. When present, and when its initAd succeeds after an activity
                // change, it ends up as the kept adapter.
                if (CheckUtils.checkClassExist("com.talnenix.upsdkplugin.UpSDKADAdapter")) {
                    if (initAdapterInstance("com.talnenix.upsdkplugin.UpSDKADAdapter", activity, appId)) {
                        Log.e(TAG, "=============初始化uparpu sdk");
                    }
                }
                // Set only after every adapter has been tried. From here on, a repeat init with
                // the same activity sets nothing up again.
                mActivity = activity;
            }
        });
    }

    public void initBanner(final Activity activity, final String unitId, final int position) {
        Log.e(TAG, "===initBanner" + unitId);
        // Written on the calling thread, before the posted work runs. The same holds in every
        // method below that records mActivity.
        mActivity = activity;
        // run main
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Without a kept adapter the request is dropped without any log line.
                    if (mADAdapterObject != null && mAdapterCLZ != null) {
                        // getDeclaredMethod looks only at methods declared on the adapter class
                        // itself, not inherited ones, and needs the exact parameter types. A
                        // mismatch throws NoSuchMethodException, which is printed below.
                        Method m1 = mAdapterCLZ.getDeclaredMethod("initBanner", Activity.class, String.class, int.class);
                        // position 1 maps to Gravity.TOP, and any other value, such as 0 or 2,
                        // maps to Gravity.BOTTOM. The adapter receives the Gravity constant, not
                        // position.
                        int gravityPosition = Gravity.BOTTOM;
                        if (position == 1) {
                            gravityPosition = Gravity.TOP;
                        }
                        m1.invoke(mADAdapterObject, activity, unitId, gravityPosition);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    public void initInterstitial(final Activity activity, final String unitId) {
        mActivity = activity;
        Log.e(TAG, "===initInterstitial" + unitId);
        // run main
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same dispatch as initBanner, except that the unit id is passed with no
                    // position.
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("initInterstitial", Activity.class, String.class);
                        m1.invoke(mADAdapterObject, activity, unitId);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    public void initReward(final Activity activity, final String unitId) {
        mActivity = activity;
        Log.e(TAG, "===initReward" + unitId);
        // run main
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        // The adapter must declare initReward(Activity, String). A missing method
                        // is only printed.
                        Method m1 = mAdapterCLZ.getDeclaredMethod("initReward", Activity.class, String.class);
                        m1.invoke(mADAdapterObject, activity, unitId);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    public void loadBanner(final Activity activity, final int direction, final String unitId, final String postion) {
        mActivity = activity;
        Log.e(TAG, "===loadBanner" + unitId);
        // run main
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // direction and postion go to the adapter unchanged, unlike initBanner's
                    // position.
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("loadBanner", Activity.class, int.class, String.class, String.class);
                        m1.invoke(mADAdapterObject, activity, direction, unitId, postion);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    public void loadInterstitial(final Activity activity, final String unitId) {
        mActivity = activity;
        Log.e(TAG, "===loadInterstitial");
        // run main
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        // The adapter's loadInterstitial takes only the unit id. The activity here
                        // only records mActivity and reaches the UI thread.
                        Method m1 = mAdapterCLZ.getDeclaredMethod("loadInterstitial", String.class);
                        m1.invoke(mADAdapterObject, unitId);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    public void loadReward(final Activity activity, final int direction, final String appId, final String unitId) {
        mActivity = activity;
        Log.e(TAG, "===loadReward unitid:" + unitId);
        // run main
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // direction is forwarded as an int, with no mapping.
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("loadReward", Activity.class, int.class, String.class, String.class);
                        // appId goes before unitId, in the order of this method's parameters.
                        m1.invoke(mADAdapterObject, activity, direction, appId, unitId);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    public void closeInterstitial(final Activity activity) {
        mActivity = activity;
        Log.e(TAG, "===closeInterstitial");
        // run main
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        // Calls the adapter's no-argument closeInterstitial. The activity only
                        // picks the thread and updates mActivity.
                        Method m1 = mAdapterCLZ.getDeclaredMethod("closeInterstitial");
                        m1.invoke(mADAdapterObject);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    public void destroyInterstitial(final Activity activity) {
        mActivity = activity;
        Log.e(TAG, "===destroyInterstitial");
        // run main
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        // No-argument call, like closeInterstitial.
                        Method m1 = mAdapterCLZ.getDeclaredMethod("destroyInterstitial");
                        m1.invoke(mADAdapterObject);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    public void showInterstitial(final Activity activity, final int direction, final String unitId) {
        mActivity = activity;
        Log.e(TAG, "===showInterstitial:" + unitId);
        // run main
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        // direction and unitId are forwarded unchanged to the adapter's
                        // showInterstitial(Activity, int, String).
                        Method m1 = mAdapterCLZ.getDeclaredMethod("showInterstitial", Activity.class, int.class, String.class);
                        m1.invoke(mADAdapterObject, activity, direction, unitId);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    public void showBanner(final Activity activity) {
        mActivity = activity;
        Log.e(TAG, "===showBanner");
        // run main
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("showBanner");
                        m1.invoke(mADAdapterObject);
                    }
                    // Logged even when no adapter is kept, so this line does not show that a
                    // banner appeared.
                    Log.e(TAG, "===showAndroidBanner:");
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    public void hideBanner(final Activity activity) {
        mActivity = activity;
        Log.e(TAG, "====hideBanner");
        // run main
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Unlike showBanner and destroyBanner, the adapter's hideBanner takes the
                    // activity.
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        Method m1 = mAdapterCLZ.getDeclaredMethod("hideBanner", Activity.class);
                        m1.invoke(mADAdapterObject, activity);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    public void destroyBanner(final Activity activity) {
        mActivity = activity;
        Log.e(TAG, "====destroyBanner");
        // run main
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        // No-argument call on the kept adapter.
                        Method m1 = mAdapterCLZ.getDeclaredMethod("destroyBanner");
                        m1.invoke(mADAdapterObject);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    public void showReward(final Activity activity, final String unitId) {
        mActivity = activity;
        Log.e(TAG, "====showReward unitid:" + unitId);
        // run main
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        // 延时500ms
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // This runs after the outer try has ended, so only the three
                                    // reflective exceptions below are handled here.
                                    Method m1 = mAdapterCLZ.getDeclaredMethod("showReward", Activity.class, String.class);
                                    m1.invoke(mADAdapterObject, activity, unitId);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                } catch (NoSuchMethodException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 500);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the adapter on the UI thread, waits until that query has run, then returns the shared
     * isReady field. If no adapter exists, or the query fails, the value from an earlier call is
     * returned. The field starts as false.
     */
    public boolean isReady(final Activity activity, final String unitId) {
        try {
            mActivity = activity;
            Log.e(TAG, "====isReady unitid:" + unitId);
            // One count, released by the posted query whether it succeeds or not.
            final CountDownLatch answered = new CountDownLatch(1);
            // When called from the UI thread, this runs synchronously, so the wait below ends at
            // once.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The static lock is taken only here. The final read of isReady comes after
                        // the latch below.
                        lock.lock();
                        // Without a kept adapter nothing is written, so the caller gets the
                        // previous value.
                        if (mAdapterCLZ != null && mADAdapterObject != null) {
                            Method m1 = mAdapterCLZ.getDeclaredMethod("isReady", String.class);
                            // invoke returns an Object and the cast unboxes it. A null result
                            // throws, which is printed, and the old value stays.
                            isReady = (boolean) m1.invoke(mADAdapterObject, unitId);
                            Log.e(TAG, "admanager isReady isAndroidReady:" + isReady);
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                        Log.e(TAG, "admanager isReady 异常");
                    } finally {
                        // Unlock and countDown sit in finally, so the waiting caller is released
                        // even when the query throws.
                        lock.unlock();
                        answered.countDown();
                    }
                }
            });
            Log.e(TAG, "admanager isReady isAndroidReady: end");
            // The query's result is written, and visible here, once the latch is counted down.
            answered.await();
        } catch (Throwable t) {
            // An interrupt during await lands here, and the field is returned as it stands.
            t.printStackTrace();
        }
        return isReady;
    }

    public void destroyReward(final Activity activity) {
        mActivity = activity;
        Log.e(TAG, "====destroyReward");
        // run main
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdapterCLZ != null && mADAdapterObject != null) {
                        // The adapter must declare a no-argument destroyReward.
                        Method m1 = mAdapterCLZ.getDeclaredMethod("destroyReward");
                        m1.invoke(mADAdapterObject);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * 横幅广告监听
     */
    public void setBannerListener(final Activity activity, final MyAdListener myBannerAdListener) {
        // The listener goes to whichever adapter is kept when the posted work runs. An adapter set
        // up later by init does not receive it.
        mActivity = activity;
        Log.e(TAG, "====setBannerListener");
        // run main
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setInterBannerListener(myBannerAdListener);
            }
        });
    }

    /**
     * Posted body of setBannerListener. The adapter must declare setBannerListener(MyAdListener)
     * exactly.
     */
    private void setInterBannerListener(final MyAdListener myBannerAdListener) {
        try {
            if (mAdapterCLZ != null && mADAdapterObject != null) {
                Method m1 = mAdapterCLZ.getDeclaredMethod("setBannerListener", MyAdListener.class);
                m1.invoke(mADAdapterObject, myBannerAdListener);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 插屏广告监听
     */
    public void setInterstitialListener(final Activity activity, final MyAdListener myInterstitialAdListener) {
        Log.e(TAG, "====setInterstitialListener");
        mActivity = activity;
        // run main
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setInterInterstitialListener(myInterstitialAdListener);
            }
        });
    }

    private void setInterInterstitialListener(final MyAdListener myInterstitialAdListener) {
        try {
            // Logs both fields before the check, so an absent adapter shows up in the log as null.
            Log.e("ad manager adapter ", " 反射 参数判断前" + mAdapterCLZ + "\n-" + mADAdapterObject + "\n-");
            if (mAdapterCLZ != null && mADAdapterObject != null) {
                Method m1 = mAdapterCLZ.getDeclaredMethod("setInterstitialListener", MyAdListener.class);
                m1.invoke(mADAdapterObject, myInterstitialAdListener);
                Log.e("ad manager adapter ", " 反射 完成后");
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 激励视频
     */
    public void setRewardListener(final Activity activity, final MyRewardListener myRewardListener) {
        Log.e(TAG, "====setRewardListener");
        mActivity = activity;
        // run main
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setInterRewardListener(myRewardListener);
            }
        });
    }

    /**
     * Posted body of setRewardListener. The parameter type looked up is MyRewardListener, not
     * MyAdListener.
     */
    private void setInterRewardListener(final MyRewardListener myRewardListener) {
        try {
            if (mAdapterCLZ != null && mADAdapterObject != null) {
                Method m1 = mAdapterCLZ.getDeclaredMethod("setRewardListener", MyRewardListener.class);
                m1.invoke(mADAdapterObject, myRewardListener);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    // 通过反射初始化 mobpower SDK（如存在）
    private void initMobPower(Activity activity) {
        // When the SDK class is absent this returns without a log line.
        if (CheckUtils.checkClassExist("com.funheroic.core.api.SDK")) {
            try {
                Log.e(TAG, "===init mobpower start");
                Class<?> mobClass = Class.forName("com.funheroic.core.api.SDK");
                // getMethod finds public methods, inherited ones included. A null target in invoke
                // works because these are called as static methods.
                Method mobMethod1 = mobClass.getMethod("setUploadDataLevel", Context.class, int.class);
                // Level 1 is passed as given. Both calls share one try, so a failure here also
                // skips init.
                mobMethod1.invoke(null, activity, 1);

                // Both values come from the basic config read by TalnenixPropertiesUtils. Only the
                // appid is logged.
                String mobAppid = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.MOBPOWER_AD_APPID);
                String mobAppkey = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.MOBPOWER_AD_APPKEY);
                Log.e(TAG, "===init mobpower appid:" + mobAppid);

                // Receives the appid and appkey read just above from the basic config.
                Method mobMethod2 = mobClass.getMethod("init", Context.class, String.class, String.class);
                mobMethod2.invoke(null, activity, mobAppid, mobAppkey);
                Log.e(TAG, "===init mobpower end");
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

}
