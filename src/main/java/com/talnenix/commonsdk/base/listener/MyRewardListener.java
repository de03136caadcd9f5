package com.talnenix.commonsdk.base.listener;

/**
 * The game's reward listener; AdManager hands it on to the ad adapter.
 */
public interface MyRewardListener {
}
