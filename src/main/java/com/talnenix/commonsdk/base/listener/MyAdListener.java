package com.talnenix.commonsdk.base.listener;

/**
 * The game's banner and interstitial listener; AdManager hands it on to the ad adapter.
 */
public interface MyAdListener {
}
