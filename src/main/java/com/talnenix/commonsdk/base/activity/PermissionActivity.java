/*
 * Entry screen that loads the properties config and asks for external-storage write and
 * phone-state permissions through PermissionHelper. It then moves on whether the permissions were
 * granted or not. The basic config value under splash_type_key picks the next step: SplashActivity
 * when it is splash_uparpu and the UpSDK adapter class is present, the bundled splash image for
 * 1500 ms when it is splash_talnenix, and otherwise the game main activity at once. The main
 * activity is named in the config and loaded by class name. Each route that succeeds calls
 * finish(), so this screen leaves the back stack.
 */
package com.talnenix.commonsdk.base.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.game.plugin.protocol;
import com.talnenix.commonsdk.R;
import com.talnenix.commonsdk.base.BaseContansKey;
import com.talnenix.commonsdk.base.utils.CheckUtils;
import com.talnenix.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.talnenix.commonsdk.base.utils.permission.PermissionHelper;
import com.talnenix.commonsdk.base.utils.permission.PermissionInterface;

import utils.gamebox.req.ProtocolBase;

public class PermissionActivity extends Activity implements PermissionInterface {

    private static final String TAG = "PermissionActivity";


    private static final String SPLASH_TYPE_KEY = "splash_type_key";
    public static final String SPLASH_IMG_CHINA = "splash_img_china";
    public static final String SPLASH_IMG_INTERNATIONAL = "splash_img_international";
    private static final String SPLASH_TYPE_NONE = "splash_none";
    private static final String SPLASH_TYPE_TALNENIX = "splash_talnenix";
    private static final String SPLASH_TYPE_UPARPU = "splash_uparpu";
    private static final long SPLASH_TALNENIX_DELAY_TIME = 1500L;

    private String mSplashType;

    private static final String UPSDK_AD_ADAPTER_CLASS = "com.talnenix.upsdkplugin.UpSDKADAdapter";

    private PermissionHelper mPermissionHelper;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        protocol.r(this);
        super.onCreate(savedInstanceState);
        // Loaded before permissions are requested, because the permission callbacks lead to
        // goNextActivity and goToMainActivity, which read values from these properties.
        TalnenixPropertiesUtils.getInstance().initProperties(this);

        // If building the helper or making the request throws, the error is only printed and no
        // forwarding starts from here.
        try {
            mPermissionHelper = new PermissionHelper(this, this);
            mPermissionHelper.requestPermissions();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper reports whether it handled this result; only a result it did not handle goes
        // on to the superclass.
        if (!mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public int getPermissionsRequestCode() {
        // Request code this activity hands to PermissionHelper through PermissionInterface for its
        // permission request.
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
    }

    @Override
    public void requestPermissionsSuccess() {
        // Success and failure both go to goNextActivity, so a refused permission does not hold
        // back the next screen.
        goNextActivity();
    }

    @Override
    public void requestPermissionsFail() {
        goNextActivity();
    }

    /**
     * Reads the splash type from config on each call and routes on it. Example: splash_uparpu with
     * the adapter class absent ends in goToMainActivity; splash_talnenix shows activity_splash
     * here and opens the main activity 1500 ms later.
     */
    private void goNextActivity() {
        try {

            // Any value other than the uparpu or talnenix type, including null, opens the main
            // activity at once.
            mSplashType = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(SPLASH_TYPE_KEY);
            Log.e(TAG, TAG + " goNextActivity splash type:" + mSplashType);

            if (SPLASH_TYPE_UPARPU.equals(mSplashType)) {
                Log.e(TAG, TAG + " 显示uparpu的 splash");
                // SplashActivity builds an UpArpuNativeSplash, so it is only opened when the
                // adapter class can be found; otherwise the main activity opens directly.
                boolean hasAddUparpu = CheckUtils.checkClassExist(UPSDK_AD_ADAPTER_CLASS);
                if (hasAddUparpu) {
                    Log.e(TAG, TAG + " 打开uparpu splash hasAddUparpu:" + hasAddUparpu);
                    goToSplashActivity();
                } else {
                    Log.e(TAG, TAG + " 没有集成uparpu 打开mainactivity hasAddUparpu:" + hasAddUparpu);
                    goToMainActivity();
                }

            } else if (SPLASH_TYPE_TALNENIX.equals(mSplashType)) {
                Log.e(TAG, TAG + " 显示joypac splash");
                // The image is shown in this activity itself, which stays open until the delayed
                // runnable on mHandler calls goToMainActivity.
                setContentView(R.layout.activity_splash);
                ImageView ivTalnenix = this.findViewById(R.id.iv_splash);
                ivTalnenix.setVisibility(View.VISIBLE);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG,TAG +  " 延迟打开 goToMainActivity");
                        goToMainActivity();
                    }
                }, SPLASH_TALNENIX_DELAY_TIME);

            } else {
                Log.e(TAG, TAG + " 马上打开 goToMainActivity" );
                goToMainActivity();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts SplashActivity and finishes, so pressing back there does not return to this screen.
     */
    private void goToSplashActivity() {
        try {
            Log.e(TAG, TAG + " goToSplashActivity");
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private void goToMainActivity() {

        try {
            Log.e(TAG, TAG + " goToMainActivity");
            // The class name comes from config under BASE_GAME_MAIN_ACTIVITY_CLASS_NAME. If it is
            // absent or no class of that name exists, Class.forName throws, the error is printed
            // and this activity is not finished.
            String mainClassName = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(BaseContansKey.BASE_GAME_MAIN_ACTIVITY_CLASS_NAME);
            Class mainClass = Class.forName(mainClassName);
            Intent intent = new Intent(PermissionActivity.this, mainClass);
            startActivity(intent);
            finish();

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        // Called on every onStart, before super.onStart, so it runs again each time the screen
        // comes back to the foreground.
        ProtocolBase.postRequest(this);
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // A user who leaves during the splash image does not get the main activity afterwards.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
