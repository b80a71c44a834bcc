// Stand-in for Flutter's BinaryMessenger (not served): the messenger a MethodChannel talks through.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
