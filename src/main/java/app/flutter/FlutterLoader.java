/*
 * Holds what the Flutter engine loader needs: a FlutterJNI handle, an executor for background
 * work, an init timestamp and flag, config, settings, and the future of the startup task. The
 * no-argument constructor takes the executor from Injector.instance(). InitResult carries the
 * resolved files and cache directory paths.
 */
package app.flutter;

import injection.Injector;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class FlutterLoader {
    public final FlutterJNI flutterJni;

    public long initTimeMillis;
    public boolean initialized = false;

    public LoaderConfig config;
    public final ExecutorService executor;
    public Future<InitResult> initFuture;
    public Settings2 settings;

    public FlutterLoader() {
        this(new FlutterJNI(), Injector.instance().executorService);
        // The getClass() result is discarded; the call only throws NullPointerException when
        // jniProvider is null.
        Injector.instance().jniProvider.getClass();
    }

    public FlutterLoader(FlutterJNI flutterJni, ExecutorService executorService) {
        this.executor = executorService;
        this.flutterJni = flutterJni;
    }

    public static final class InitResult {
        public final String filesDir;
        public final String cacheDir;

        public InitResult(String filesDir, String cacheDir) {
            this.filesDir = filesDir;
            this.cacheDir = cacheDir;
        }
    }

    public static final class Settings2 {
    }
}
