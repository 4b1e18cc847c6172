/*
 * Static app-wide helpers. They build a storage directory path and create that directory in the
 * background, open a link through an intent, send exceptions to Firebase Crashlytics without
 * letting a reporting failure propagate, and run code on the main thread.
 */
package app.util2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import app.diagnostics.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evlalor.emojigif.MyApp;
import core.DensityUtils;

import java.io.File;

public final class AppUtils {

    /**
     * basePath is assigned once in the static initializer. isReady is set to false when the class
     * loads, while isNewUser keeps Java's default of false until someone sets it.
     */
    public static final String basePath;
    public static boolean isReady;
    public static boolean isNewUser;

    static {
        StringUtils.decodeText("", "");
        basePath = StringUtils.decodeText("", "");
        isReady = false;
    }

    /**
     * On exactly API level TIRAMISU a fixed path is used. Otherwise the path is the external files
     * dir plus a suffix, with a fixed fallback when that dir is null. mkdirs runs on AsyncTask's
     * executor, so the directory may not exist yet when the path is returned.
     */
    public static String getStorageDir(Context context) {
        String path;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU){
            path = StringUtils.decodeText("","");
        }else {
            File file = context.getExternalFilesDir("");
            if (file == null) {
                path = StringUtils.decodeText("","");
            } else {
                path = file.getAbsolutePath() + StringUtils.decodeText("","");
            }
        }
        final String dir = path;
        AsyncTask.execute(() -> new File(dir).mkdirs());
        return path;
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK and restricts the intent to one package when com.android.vending
     * is installed. If no activity can handle the intent, the exception is only printed.
     */
    public static void openLink(final AppCompatActivity activity, final String link) {
        try {
            final Intent intent = new Intent(StringUtils.decodeText("",""));
            intent.setData(Uri.parse(link));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (DensityUtils.isAppInstalled(activity, "com.android.vending")) {
                intent.setPackage(StringUtils.decodeText("",""));
            }
            activity.startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void reportException(Throwable exception) {
        try {
            FirebaseCrashlytics.getInstance().recordException(exception);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the task inline when the calling thread id equals MyApp.mainThreadId. Otherwise it
     * posts to MyApp.mainHandler, so the task runs later and the caller does not wait for it.
     */
    public static void runOnMainThread(Runnable run) {
        if (android.os.Process.myTid() == MyApp.mainThreadId) {
            run.run();
        }else {
            MyApp.mainHandler.post(run);
        }
    }
}
