package unnamed;

/**
 * Reads the fields of a message from its input, one field at a time (protobuf's Reader).
 */
public interface InputReader {
}
