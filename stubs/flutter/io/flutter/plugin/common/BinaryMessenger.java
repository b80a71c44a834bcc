// Stand-in for Flutter's BinaryMessenger (not served; no Dart runtime here): the messenger a
// MethodChannel talks through. Calls to Dart are kept by channel, and the handlers of calls from
// Dart are kept by channel, so that the Dart side can be played (sent(), handler()).
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, List<MethodCall>> sent = new HashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    void send(String channel, MethodCall call) {
        sent.computeIfAbsent(channel, c -> new ArrayList<>()).add(call);
    }

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** The calls sent to Dart on this channel, oldest first. */
    public List<MethodCall> sent(String channel) {
        return sent.getOrDefault(channel, new ArrayList<>());
    }

    /** The app's handler of calls from Dart on this channel, or null. */
    public MethodChannel.MethodCallHandler handler(String channel) {
        return handlers.get(channel);
    }
}
