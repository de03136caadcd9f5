/*
 * Lookups by these keys are exact, and getBasicConfigValue gives null for any key absent from the
 * file.
 */
package com.talnenix.upsdkplugin.base;

/**
 * Keys of the basic config read for the mobpower SDK.
 */
public class ContansKey {
    public static final String MOBPOWER_AD_APPID = "mobpower_ad_appid";
    public static final String MOBPOWER_AD_APPKEY = "mobpower_ad_appkey";
}
