/*
 * Caches one long preference. The first read loads it from SharedPreferences, using the default
 * when the key is absent, and later reads return the cached copy. A write stores the value in
 * preferences and updates the cache.
 */
package app.analytics2;

import android.content.SharedPreferences;

public final class PreferenceLong {
    public final PreferenceStore preferences;
    public final String key;
    public final long defaultValue;
    public boolean loaded;
    public long cachedValue;

    public PreferenceLong(PreferenceStore preferences, String key, long defaultValue) {
        this.preferences = preferences;
        com.google.android.gms.common.internal.l_2.e(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    //获取缓存Value
    public final long getCachedValue() {
        SharedPreferences prefs;
        // The loaded flag limits the preference lookup to the first call; for example, with
        // default 5 and no stored key, the first call caches 5 and every later call returns 5
        // without another lookup.
        if (!loaded) {
            loaded = true;
            prefs = preferences.getPreferences();
            cachedValue = prefs.getLong(key, defaultValue);
        }

        return cachedValue;
    }

    //设置缓存Value
    public final void setCachedValue(long value) {
        SharedPreferences prefs = preferences.getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
        cachedValue = value;
    }
}
