/*
 * Turns the native splash ad callbacks into state and navigation on one SplashActivity. A load
 * hides the fallback image and clears the failure flag, while a load error sets that flag for the
 * activity's delayed message. A click is only recorded. Skip or time-over open the main activity,
 * except that a time-over after a click that paused the activity leaves the move to onResume.
 */
package com.talnenix.commonsdk.base.activity;

import android.util.Log;
import android.view.View;

import com.uparpu.plugin.splash.api.UpArpuNativeSplashListener;

class SplashAdListener implements UpArpuNativeSplashListener {
    final SplashActivity activity;
    SplashAdListener(SplashActivity act){activity=act;}
	@Override public void	onAdLoaded(){
		try{
			Log.e(SplashActivity.TAG,SplashActivity.TAG +" Develop callback onAdLoaded");
			// Clears a failure flag set earlier, so the delayed message does not leave a loaded
			// ad.
			activity.mAdLoadFailed = false;
			
			activity.ivTalnenix.setVisibility(View.GONE);

		}catch(Throwable e){
			e.printStackTrace();
		}
		
		
		
	}
	@Override public void	onNoAdError(String msg){
// Only sets the flag; SplashActivity's handler opens the main activity if the flag is set when its
// message arrives.
activity.mAdLoadFailed = true;
Log.e(SplashActivity.TAG,SplashActivity.TAG +" Develop callback onNoAdError :" + msg + " mAdLoadFailed:" + activity.mAdLoadFailed);
	
	}
	@Override public void	onAdShow(){
Log.e(SplashActivity.TAG,SplashActivity.TAG +" Develop callback onAdShow");

	}
	@Override public void	onAdClick(){
Log.e(SplashActivity.TAG,SplashActivity.TAG +" Develop callback onAdClick");
// Recorded only; onAdTimeOver and onResume decide where to go.
activity.mHasClickAd = true;
	}
	@Override public void	onAdSkip(){
Log.e(SplashActivity.TAG,SplashActivity.TAG +" Develop callback onAdSkip");
		activity.goToMainActivity();
	}
	@Override public void onAdTimeOver(){
Log.e(SplashActivity.TAG,SplashActivity.TAG +" Develop callback onAdTimeOver mHasClickAd:" + activity.mHasClickAd + "  mTriggerOnPause:" + activity.mTriggerOnPause);
// Set before the branch so onResume can still act when the activity was paused at this point.
activity.mAdTimeOver = true;
if (activity.mHasClickAd) {//用于点击广告后 其实不知道到底是跳转点击还是触发onPause的情况 所以只能判断这两个字段都是true的情况时 才执行goToMainActivity
	if (activity.mTriggerOnPause == false) {//此时判断为广告移除了 但是page没有触发onPause的情况 说明广告是下载类的广告 因为下载类广告直接不会触发页面事件
		Log.e(SplashActivity.TAG,SplashActivity.TAG +" onAdTimeOver 广告被点击 但是没有触发onPause 为下载类广告,没有广告页面 直接goToMainActivity");
		activity.goToMainActivity();

	} else {
		
		Log.e(SplashActivity.TAG,SplashActivity.TAG +" onAdTimeOver 广告被点击并且触发onPause 为非下载类广告,有广告页面 不执行goToMainActivity 在onresume处理");
		
	}
	
} else {
	Log.e(SplashActivity.TAG,SplashActivity.TAG +" onAdTimeOver 没有点击广告 直接打开 goToMainActivity");
	
	activity.goToMainActivity();
}

	}
	@Override public void	onAdTick(long millisUtilFinished){
Log.e(SplashActivity.TAG,SplashActivity.TAG +" Develop callback onAdTick:" + millisUtilFinished);

	}
}
