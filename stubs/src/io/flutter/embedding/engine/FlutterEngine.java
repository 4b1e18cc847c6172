// Stand-in for the Flutter embedding's FlutterEngine (the Flutter embedding is not served here). A headless engine
// with no native side and no Dart bundle: it initializes the loader and owns a DartExecutor that records what it is
// asked to run and which channel handlers are registered, and answers nothing.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.loader.FlutterLoader;

public class FlutterEngine {
    private final DartExecutor dartExecutor;

    public FlutterEngine(Context context) {
        FlutterLoader loader = FlutterInjector.instance().flutterLoader();
        loader.startInitialization(context.getApplicationContext());
        loader.ensureInitializationComplete(context, null);
        dartExecutor = new DartExecutor();
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
