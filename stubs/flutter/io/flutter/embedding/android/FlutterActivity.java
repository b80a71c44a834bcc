// Stand-in for Flutter's embedding (not served by any registry; no Dart runtime here): an Activity
// that hands the cached engine to configureFlutterEngine, as the real one does, and shows no UI.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlutterEngine engine = FlutterEngineCache.getInstance().get("flutter_engine");
        configureFlutterEngine(engine != null ? engine : new FlutterEngine(this));
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }
}
