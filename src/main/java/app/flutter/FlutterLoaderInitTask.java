/*
 * Runs the loader's startup work as a Callable, all inside one trace section. It loads the native
 * library through the loader's FlutterJNI, updates the refresh rate and queues a RunnableTask on
 * the loader's executor. It then resolves the app's files and code cache directories and returns
 * their paths as an InitResult.
 */
package app.flutter;

import android.content.Context;
import android.os.Trace;

import java.io.File;
import java.util.concurrent.Callable;

import trace.TraceSectionUtils;

public final class FlutterLoaderInitTask implements Callable<FlutterLoader.InitResult> {
    public final FlutterLoader loader;
    public final Context context;

    @Override
    public final FlutterLoader.InitResult call() throws Exception {
        Context context = this.context;
        FlutterLoader loader = this.loader;
        // The section is ended in finally, so it closes even when loading the library throws.
        Trace.beginSection(TraceSectionUtils.shorten("FlutterLoader initTask"));
        try {
            loader.getClass();
            loader.flutterJni.loadLibrary();
            loader.flutterJni.updateRefreshRate();
            loader.executor.execute(new RunnableTask(this, 0));
            File filesDir = context.getFilesDir();
            if (filesDir == null) {
                filesDir = new File(context.getDataDir().getPath(), "files");
            }
            String filesDirPath = filesDir.getPath();
            File codeCacheDir = context.getCodeCacheDir();
            // Falls back from the code cache dir to the general cache dir, then to data dir/cache,
            // so the path is never taken from a null File.
            if (codeCacheDir == null) {
                codeCacheDir = context.getCacheDir();
            }
            if (codeCacheDir == null) {
                codeCacheDir = new File(context.getDataDir().getPath(), "cache");
            }
            String codeCacheDirPath = codeCacheDir.getPath();
            File flutterDir = context.getDir("flutter", Context.MODE_PRIVATE);
            if (flutterDir == null) {
                flutterDir = new File(context.getDataDir().getPath(), "app_flutter");
            }
            flutterDir.getPath();
            return new FlutterLoader.InitResult(filesDirPath, codeCacheDirPath);
        } finally {
            Trace.endSection();
        }
    }

    public FlutterLoaderInitTask(FlutterLoader flutterLoader, Context context) {
        this.loader = flutterLoader;
        this.context = context;
    }
}
