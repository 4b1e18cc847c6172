package app.prefs;

import com.evlalor.emojigif.MyApp;

import java.util.HashMap;

import app.util2.AppUtils;
import core.DensityUtils;

public final class AppFlags {
    public static final boolean isTablet;
    public static final HashMap cache;
    public static boolean ready;
    public static boolean started;
    public static boolean finished;
    // set when the splash ad was shown; ad units may then be localised (AdManager.localize)
    public static boolean splashAdShown;
    // skips the app-open ad at the next return to the foreground
    public static boolean skipNextAppOpenAd;

    static {
        // Reading basePath forces AppUtils to initialise first. The value itself is unused.
        String basePath = AppUtils.basePath;
        // Fixed once, at class load.
        isTablet = DensityUtils.isTablet(MyApp.getAppContext());
        cache = new HashMap<>();
        ready = false;
        started = false;
        finished = false;
    }
}
