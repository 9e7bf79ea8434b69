package unnamed;

/**
 * Writes the fields of a message to its output (protobuf's Writer).
 */
public interface FieldWriter {
    /**
     * Writes one field given as its tag (field number and wire type) and value.
     */
    void writeField(int tag, Object value);
}
