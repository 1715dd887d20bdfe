// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuyasmart.stencil.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PreferencesGlobalUtil {
    /**
     * Values live only in this map for the life of the process and start empty on each run, unlike
     * the SDK's class, which keeps them in the app's shared preferences.
     */
    private static final Map<String, String> VALUES = new ConcurrentHashMap<>();

    private PreferencesGlobalUtil() {}

    public static void set(String key, String value) { if (value == null) VALUES.remove(key); else VALUES.put(key, value); }

    public static String getString(String key) { return VALUES.get(key); }
}
