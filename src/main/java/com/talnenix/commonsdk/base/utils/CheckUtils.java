/*
 * Tells whether a class can be loaded by name, so callers can branch on its presence without
 * linking to it directly.
 */
package com.talnenix.commonsdk.base.utils;

public class CheckUtils {
    /**
     * True when the named class loads, false when it is not in the build.
     */
    public static boolean checkClassExist(String className) {
        try {
            // forName also runs the class's static initialiser, and catching Throwable means a
            // linkage or initialiser error counts as absent too.
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
