// Stand-in for the Flutter embedding's FlutterLoader (the Flutter embedding is not served here). There is no native
// engine and no Dart bundle to load: it only records that initialization was asked for and names the bundle
// directory ("flutter_assets", the embedding's default) that an entrypoint is run from.
package io.flutter.embedding.engine.loader;

import android.content.Context;

public class FlutterLoader {
    private static final String DEFAULT_FLUTTER_ASSETS_DIR = "flutter_assets";

    private boolean initStarted;

    public void startInitialization(Context applicationContext) {
        initStarted = true;
    }

    public void ensureInitializationComplete(Context applicationContext, String[] args) {
        if (!initStarted) {
            throw new IllegalStateException("ensureInitializationComplete must be called after startInitialization");
        }
    }

    public String findAppBundlePath() {
        return DEFAULT_FLUTTER_ASSETS_DIR;
    }
}
