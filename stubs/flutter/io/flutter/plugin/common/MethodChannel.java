// Stand-in for Flutter's MethodChannel (not served; no Dart side here): a call to Dart is kept as
// the last invoked MethodCall; the handler for calls from Dart is kept for the engine.
package io.flutter.plugin.common;

public class MethodChannel {
    private final String name;
    private MethodCallHandler handler;
    private MethodCall lastInvoked;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        lastInvoked = new MethodCall(method, arguments);
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
