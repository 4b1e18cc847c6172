/*
 * Reads and writes values in the private "myapp" SharedPreferences file, chiefly a per-pack
 * integer index stored under the pack id plus "_StickerPackIndex". The increment and decrement
 * helpers read the current value through getPackIndex and write the adjusted one back through
 * getPrefs, which falls back to the application context when the given context fails.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlalor.emojigif.MyApp;

import app.util2.AppUtils;
import core.Logger;

public final class PreferenceHelper {
    /**
     * Writes one less than the current index; with nothing stored, the default 1 gives 0.
     */
    public static void decrementPackIndex(String packId) {
        int packIndex = getPackIndex(packId) - 1;
        String basePath = AppUtils.basePath;
        getPrefs(MyApp.getAppContext()).edit().putInt(packId.concat("_StickerPackIndex"), packIndex).apply();
    }

    /**
     * Returns 1 when no value was ever saved for this pack; a null packId throws at concat.
     */
    public static int getPackIndex(String packId) {
        String basePath = AppUtils.basePath;
        return getPrefs(MyApp.getAppContext()).getInt(packId.concat("_StickerPackIndex"), 1);
    }

    public static SharedPreferences getPrefs(Context context) {
        SharedPreferences sharedPreferences;
        try {
            // A null context throws here and falls through to the retry below.
            return context.getSharedPreferences("myapp", Context.MODE_PRIVATE);
        } catch (NullPointerException e) {
            e.printStackTrace();
            // Fall back to the application context.
            try {
                sharedPreferences = MyApp.getAppContext().getSharedPreferences("myapp", Context.MODE_PRIVATE);
            } catch (Exception fallbackError) {
                fallbackError.printStackTrace();
                sharedPreferences = null;
            }
            // Reached only when the application context also failed; the null result is logged and
            // returned to the caller.
            if (sharedPreferences == null) {
                Logger.log("PreferenceException", "getSharedPreferences return null," + context);
            }
            return sharedPreferences;
        }
    }

    public static void incrementPackIndex(String packId) {
        int packIndex = getPackIndex(packId) + 1;
        String basePath = AppUtils.basePath;
        getPrefs(MyApp.getAppContext()).edit().putInt(packId.concat("_StickerPackIndex"), packIndex).apply();
    }

    public static void saveNewIdentifier(androidx.appcompat.app.AppCompatActivity activity, String key, long identifier) {
        getPrefs(activity).edit().putLong(key + "_NewIdentifier", identifier).apply();
    }

    public static void setAdTestStartTime(long startTime) {
        String basePath = AppUtils.basePath;
        getPrefs(MyApp.getAppContext()).edit().putLong("AdTestStartTime", startTime).apply();
    }
}
