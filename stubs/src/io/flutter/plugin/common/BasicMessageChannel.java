// Stand-in for the Flutter embedding's BasicMessageChannel (the Flutter embedding is not served here): a named
// channel that encodes messages with its codec and passes them over a BinaryMessenger. The task-queue argument is
// kept for the callers' signature; handlers run where the messenger calls them.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public final class BasicMessageChannel<T> {
    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this(messenger, name, codec, null);
    }

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec,
                               BinaryMessenger.TaskQueue taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(T message) {
        send(message, null);
    }

    public void send(T message, final Reply<T> callback) {
        messenger.send(name, codec.encodeMessage(message), callback == null ? null : new BinaryMessenger.BinaryReply() {
            @Override
            public void reply(ByteBuffer reply) {
                callback.reply(codec.decodeMessage(reply));
            }
        });
    }

    public void setMessageHandler(final MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler == null ? null : new IncomingMessageHandler<T>(handler, codec));
    }

    /** Decodes a message from Dart for the channel's handler and encodes its reply; {@code handler} is the app's. */
    public static final class IncomingMessageHandler<T> implements BinaryMessenger.BinaryMessageHandler {
        public final MessageHandler<T> handler;
        private final MessageCodec<T> codec;

        IncomingMessageHandler(MessageHandler<T> handler, MessageCodec<T> codec) {
            this.handler = handler;
            this.codec = codec;
        }

        @Override
        public void onMessage(ByteBuffer message, final BinaryMessenger.BinaryReply reply) {
            handler.onMessage(codec.decodeMessage(message), new Reply<T>() {
                @Override
                public void reply(T answer) {
                    reply.reply(codec.encodeMessage(answer));
                }
            });
        }
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
