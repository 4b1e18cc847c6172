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
