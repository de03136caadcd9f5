/*
 * Holds one process-wide Properties table: initProperties fills it from an asset file and
 * getBasicConfigValue reads it by key. The holder-class idiom creates the instance lazily on the
 * first getInstance call, and the JVM makes that creation thread-safe. Until initProperties has
 * run, every lookup gives null.
 */
package com.talnenix.commonsdk.base.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * The basic config, read from assets/talnenix_config.properties.
 */
public class TalnenixPropertiesUtils {
    private static final String CONFIG_FILE_NAME = "talnenix_config.properties";

    private Properties mProperties;

    private TalnenixPropertiesUtils() {
    }

    private static class StaticClassHold {
        public static TalnenixPropertiesUtils instance = new TalnenixPropertiesUtils();
    }

    public static TalnenixPropertiesUtils getInstance() {
        return StaticClassHold.instance;
    }

    /**
     * Loads the config afresh. A failure to read is printed and leaves the config empty.
     */
    public void initProperties(Context context) {
        Properties properties = new Properties();
        // try-with-resources closes the asset stream even when load throws.
        try (InputStream in = context.getAssets().open(CONFIG_FILE_NAME)) {
            properties.load(in);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The field is assigned after the load attempt, so a failed read replaces any earlier
        // config with an empty table and later lookups give null rather than stale values.
        mProperties = properties;
    }

    /**
     * The value under key, or null when it is absent or nothing is loaded.
     */
    public String getBasicConfigValue(String key) {
        return mProperties == null ? null : mProperties.getProperty(key);
    }
}
