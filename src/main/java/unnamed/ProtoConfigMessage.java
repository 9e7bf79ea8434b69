/*
 * Protobuf-lite message holding a nested ConfigMessage and two byte strings. The static block
 * registers one shared default instance with GeneratedLiteMessage. parseFrom hands the bytes to
 * GeneratedLiteMessage.parseMessage with that default as the prototype, and dynamicMethod answers
 * the runtime's numbered requests.
 */
package unnamed;

import okio.ByteString;

public final class ProtoConfigMessage extends GeneratedLiteMessage implements LiteMessageOrBuilder {
    private static final ProtoConfigMessage DEFAULT_INSTANCE = new ProtoConfigMessage();
    private int bitField0;
    private ConfigMessage config;
    private ByteString firstBytes = ByteString.EMPTY;
    /**
     * Both byte fields start as the same empty ByteString, which is immutable, so neither field
     * can change the other's value.
     */
    private ByteString secondBytes = firstBytes;

    static {
        GeneratedLiteMessage.registerDefaultInstance(ProtoConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoConfigMessage parseFrom(ByteString bytes, ExtensionRegistry extensions) {
        return (ProtoConfigMessage) GeneratedLiteMessage.parseMessage(DEFAULT_INSTANCE, bytes, extensions);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg, Object arg2) {
        // The method number is shifted to a zero-based index. Method 1 returns the byte 1, 3 the
        // message info, 4 a new empty message, 5 a builder and 6 the default instance; 2 or any
        // other value returns null.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        return index != 5 ? null : DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(null);
                }
                return new ProtoConfigMessage();
            }
            Object[] fields = {"", "", "", ""};
            String info = "";
            return GeneratedLiteMessage.newMessageInfo(DEFAULT_INSTANCE, info, fields);
        }
        return (byte) 1;
    }

    public final ConfigMessage getConfig() {
        ConfigMessage configMessage = this.config;
        // An unset config reads as ConfigMessage's default instance instead of null.
        return configMessage == null ? ConfigMessage.getDefaultInstance() : configMessage;
    }

    public final ByteString getSecondBytes() {
        return this.secondBytes;
    }

    public final ByteString getFirstBytes() {
        return this.firstBytes;
    }
}
