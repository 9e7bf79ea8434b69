/*
 * Keeps the default message instance that each builder subclass passes in; the reference never
 * changes after construction.
 */
package unnamed;

/**
 * Base of generated message builders (protobuf's GeneratedMessageLite.Builder); a builder starts
 * from its message's default instance.
 */
public abstract class BaseMessageBuilder {
    public final GeneratedLiteMessage defaultInstance;

    public BaseMessageBuilder(GeneratedLiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
