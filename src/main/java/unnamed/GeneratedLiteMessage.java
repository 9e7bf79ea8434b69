/*
 * Gives generated messages three things: a static registry of default instances, a holder for
 * their message info, and the empty unknown-field set each instance starts with. Subclasses answer
 * the runtime's requests through dynamicMethod.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okio.ByteString;

/**
 * Base of generated lite messages (protobuf's GeneratedMessageLite). A message answers the
 * runtime's requests in dynamicMethod.
 */
public abstract class GeneratedLiteMessage {
    /**
     * Default instances by message class, filled from each message's static initializer.
     */
    public static final Map<Class<?>, GeneratedLiteMessage> defaultInstances = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, GeneratedLiteMessage defaultInstance) {
        // The map is concurrent, so static initializers of different message classes may register
        // at the same time. A later registration for the same class replaces the earlier one.
        defaultInstances.put(type, defaultInstance);
    }

    /**
     * The message info a message builds from its generated info string and field objects.
     */
    public static final class MessageInfo {
        public final GeneratedLiteMessage defaultInstance;
        public final String info;
        public final Object[] objects;

        public MessageInfo(GeneratedLiteMessage defaultInstance, String info, Object[] objects) {
            this.defaultInstance = defaultInstance;
            this.info = info;
            this.objects = objects;
        }
    }

    public static Object newMessageInfo(GeneratedLiteMessage defaultInstance, String info, Object[] objects) {
        // Only wraps the three arguments; nothing here reads the info string or the objects.
        return new MessageInfo(defaultInstance, info, objects);
    }

    /**
     * Decoding needs protobuf's schema runtime, which this build does not have, so this always
     * throws UnsupportedOperationException.
     */
    public static GeneratedLiteMessage parseMessage(GeneratedLiteMessage defaultInstance, ByteString bytes,
            ExtensionRegistry extensions) {
        // The message class name in the error shows which message could not be parsed.
        // defaultInstance must not be null, or getClass throws NullPointerException first.
        throw new UnsupportedOperationException("no protobuf runtime to parse " + defaultInstance.getClass().getName());
    }

    public abstract Object dynamicMethod(int method, Object arg, Object arg2);

    /**
     * The fields read that this message's schema does not know; the shared empty set until one is added.
     */
    public UnknownFields unknownFields = UnknownFields.getDefaultInstance();
}
