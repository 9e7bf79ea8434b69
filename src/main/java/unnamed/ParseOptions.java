package unnamed;

/**
 * The options and working values of one parse from a byte array (protobuf's
 * ArrayDecoders.Registers).
 */
public final class ParseOptions {
}
