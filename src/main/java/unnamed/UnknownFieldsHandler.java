/*
 * Declares what a message runtime needs to do with unknown fields without fixing how they are
 * stored: read the set from a message or builder, add values by field number and wire kind, merge,
 * freeze, size and write them. A subclass decides what the Object arguments really are and casts
 * them back, so a set passed in is expected to be one that the same subclass created through
 * newFields, getFields or merge.
 */
package unnamed;

import okio.ByteString;

/**
 * Reads, builds and writes the unknown fields of messages (protobuf's UnknownFieldSchema). Field
 * sets are passed as Object so a schema can choose its own set type.
 */
public abstract class UnknownFieldsHandler {
    public abstract int getSize(Object fields);

    public abstract int getSetSize(Object fields);

    public abstract Object getMutableFields(Object message);

    public abstract Object getFields(Object message);

    public abstract Object merge(Object fields, Object other);

    public abstract Object newFields();

    public abstract Object toFrozen(Object fields);

    public abstract void addInt32(Object fields, int fieldNumber, int value);

    public abstract void addInt64(Object fields, int fieldNumber, long value);

    public abstract void addGroup(Object fields, int fieldNumber, Object value);

    public abstract void addBytes(Object fields, int fieldNumber, ByteString value);

    public abstract void addVarint(Object fields, int fieldNumber, long value);

    public abstract void freezeFields(Object message);

    public abstract void setFields(Object message, Object fields);

    public abstract void setBuilderFields(Object builder, Object fields);

    public abstract boolean shouldDiscard(InputReader reader);

    public abstract void writeTo(Object fields, FieldWriter writer);
}
