/*
 * A single constant key; property lookups are exact and case-sensitive, so the key text in the
 * properties file must match it character for character.
 */
package com.talnenix.commonsdk.base;

/**
 * Keys of the basic config (assets/talnenix_config.properties) shared by the launcher classes.
 */
public class BaseContansKey {
    public static final String BASE_GAME_MAIN_ACTIVITY_CLASS_NAME = "base_game_main_activity_class_name";
}
