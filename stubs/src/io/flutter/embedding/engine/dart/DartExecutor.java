// Stand-in for the Flutter embedding's DartExecutor (the Flutter embedding is not served here). The Dart bundle is
// absent, so nothing runs and nothing answers on any channel. For tests it records:
//   getExecutedEntrypoint() / getEntrypointArgs()  the entrypoint and arguments it was asked to run (first run only,
//                                                  as a running executor ignores later runs);
//   getMessageHandlers()                           the handler registered per channel name (a later registration
//                                                  under the same name replaces the earlier one, null removes it);
//   getRegistrations()                             every registration in order, channel name and handler;
//   getSentMessages()                              each message sent towards Dart (channel name and encoded bytes);
//                                                  it is delivered to nobody and no reply ever comes.
// A test can play the Dart side by calling a registered handler's onMessage with an encoded message.
package io.flutter.embedding.engine.dart;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> messageHandlers =
            Collections.synchronizedMap(new LinkedHashMap<String, BinaryMessageHandler>());
    private final List<Map.Entry<String, BinaryMessageHandler>> registrations =
            Collections.synchronizedList(new ArrayList<Map.Entry<String, BinaryMessageHandler>>());
    private final List<SentMessage> sentMessages = Collections.synchronizedList(new ArrayList<SentMessage>());
    private DartEntrypoint executedEntrypoint;
    private List<String> entrypointArgs;

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        executeDartEntrypoint(dartEntrypoint, null);
    }

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint, List<String> dartEntrypointArgs) {
        if (executedEntrypoint != null) {
            Log.w("DartExecutor", "Attempted to run a DartExecutor that is already running.");
            return;
        }
        executedEntrypoint = dartEntrypoint;
        entrypointArgs = dartEntrypointArgs == null ? null
                : Collections.unmodifiableList(new ArrayList<String>(dartEntrypointArgs));
    }

    public boolean isExecutingDart() {
        return executedEntrypoint != null;
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        byte[] bytes = null;
        if (message != null) {
            ByteBuffer copy = message.duplicate();
            copy.rewind();
            bytes = new byte[copy.remaining()];
            copy.get(bytes);
        }
        sentMessages.add(new SentMessage(channel, bytes));
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            messageHandlers.remove(channel);
        } else {
            messageHandlers.put(channel, handler);
            registrations.add(new java.util.AbstractMap.SimpleImmutableEntry<String, BinaryMessageHandler>(channel, handler));
        }
    }

    /** Every handler registration, oldest first: channel name and handler (stand-in's own accessor). */
    public List<Map.Entry<String, BinaryMessageHandler>> getRegistrations() {
        return registrations;
    }

    /** The entrypoint the executor was asked to run, or null (stand-in's own accessor). */
    public DartEntrypoint getExecutedEntrypoint() {
        return executedEntrypoint;
    }

    /** The arguments passed with that entrypoint, or null (stand-in's own accessor). */
    public List<String> getEntrypointArgs() {
        return entrypointArgs;
    }

    /** Channel name -> the handler registered for it (stand-in's own accessor). */
    public Map<String, BinaryMessageHandler> getMessageHandlers() {
        return messageHandlers;
    }

    /** Messages sent towards Dart, oldest first (stand-in's own accessor). */
    public List<SentMessage> getSentMessages() {
        return sentMessages;
    }

    /** One message sent towards Dart: its channel name and encoded bytes (stand-in's own type). */
    public static final class SentMessage {
        public final String channel;
        public final byte[] message;

        SentMessage(String channel, byte[] message) {
            this.channel = channel;
            this.message = message;
        }
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        @Override
        public String toString() {
            return "DartEntrypoint( bundle path: " + pathToBundle + ", function: " + dartEntrypointFunctionName + " )";
        }
    }
}
