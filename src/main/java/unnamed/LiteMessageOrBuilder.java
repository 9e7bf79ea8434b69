package unnamed;

/**
 * Implemented by a generated message and by its builder alike (protobuf's MessageLiteOrBuilder).
 */
public interface LiteMessageOrBuilder {
}
