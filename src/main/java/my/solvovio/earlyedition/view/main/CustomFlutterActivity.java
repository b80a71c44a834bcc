/*
 * Opens a Flutter screen and links it to native code over one named method channel: during engine
 * setup it sends the Dart side a call carrying a single url entry, then answers calls coming back
 * from Dart.
 */
package my.solvovio.earlyedition.view.main;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class CustomFlutterActivity extends FlutterActivity {

    private static final String CHANNEL_NAME = "solvovio_now/flutter/io";
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        Map<String, String> oMap = new HashMap<>();
        oMap.put("url", "https://tinyurl.com/solvovio-map");
        MethodChannel oChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL_NAME);
        // The call is sent without a result callback, so any reply from Dart is ignored.
        oChannel.invokeMethod("showCneyoh", oMap);
        // Only a "dismiss" call gets a result, the string "Dismiss"; any other method name is
        // answered as not implemented, so the Dart caller's future still completes.
        oChannel.setMethodCallHandler((call, result) -> {
            if (call.method.equals("dismiss"))
                result.success("Dismiss");
            else
                result.notImplemented();
        });
    }
}
