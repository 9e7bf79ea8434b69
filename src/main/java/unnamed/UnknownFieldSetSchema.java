/*
 * Connects a generic message schema to GeneratedLiteMessage's unknownFields. It gets, replaces,
 * merges, sizes and serializes those fields, and each add method stores a value under a tag
 * computed from its field number. Messages without unknown fields share the default instance.
 * Writers must therefore go through getMutableFields, which swaps in a fresh object before
 * anything is stored. Reading never discards unknown fields.
 */
package unnamed;

import okio.ByteString;

public final class UnknownFieldSetSchema extends UnknownFieldsHandler {
    @Override
    public final int getSize(Object fields) {
        return ((UnknownFields) fields).computeSize();
    }

    @Override
    public final int getSetSize(Object fields) {
        return ((UnknownFields) fields).computeSetSize();
    }

    @Override
    public final Object getMutableFields(Object message) {
        UnknownFields fields = ((GeneratedLiteMessage) message).unknownFields;
        // Comparing by identity with the default instance means later stores land in a per-message
        // object instead of the default instance.
        if (fields != UnknownFields.getDefaultInstance()) {
            return fields;
        }
        UnknownFields created = UnknownFields.newInstance();
        ((GeneratedLiteMessage) message).unknownFields = created;
        return created;
    }

    @Override
    public final Object getFields(Object message) {
        return ((GeneratedLiteMessage) message).unknownFields;
    }

    @Override
    public final Object merge(Object fields, Object other) {
        UnknownFields otherFields = (UnknownFields) other;
        // An empty other adds nothing, so the original fields come back and no merged copy is
        // made.
        return otherFields.equals(UnknownFields.getDefaultInstance()) ? fields : UnknownFields.merge((UnknownFields) fields, otherFields);
    }

    @Override
    public final Object newFields() {
        return UnknownFields.newInstance();
    }

    @Override
    public final Object toFrozen(Object fields) {
        ((UnknownFields) fields).freeze();
        return fields;
    }

    // Each tag holds the field number shifted left by three bits, with the wire type in the low bits.
    @Override
    public final void addInt32(Object fields, int fieldNumber, int value) {
        ((UnknownFields) fields).storeField((fieldNumber << 3) | 5, Integer.valueOf(value));
    }

    /**
     * With the tag scheme above, field 2 here gets (2 << 3) | 1 = 17, while addInt32 for the same
     * field gives 21.
     */
    @Override
    public final void addInt64(Object fields, int fieldNumber, long value) {
        ((UnknownFields) fields).storeField((fieldNumber << 3) | 1, Long.valueOf(value));
    }

    @Override
    public final void addGroup(Object fields, int fieldNumber, Object value) {
        ((UnknownFields) fields).storeField((fieldNumber << 3) | 3, value);
    }

    @Override
    public final void addBytes(Object fields, int fieldNumber, ByteString value) {
        ((UnknownFields) fields).storeField((fieldNumber << 3) | 2, value);
    }

    /**
     * Varint tags keep zero in the low bits; for example, field 4 gets tag 32.
     */
    @Override
    public final void addVarint(Object fields, int fieldNumber, long value) {
        ((UnknownFields) fields).storeField(fieldNumber << 3, Long.valueOf(value));
    }

    @Override
    public final void freezeFields(Object message) {
        ((GeneratedLiteMessage) message).unknownFields.freeze();
    }

    @Override
    public final void setFields(Object message, Object fields) {
        ((GeneratedLiteMessage) message).unknownFields = (UnknownFields) fields;
    }

    /**
     * Same assignment as setFields; target must be a GeneratedLiteMessage or the cast fails.
     */
    @Override
    public final void setBuilderFields(Object target, Object fields) {
        UnknownFields unknownFields = (UnknownFields) fields;
        GeneratedLiteMessage message = (GeneratedLiteMessage) target;
        message.unknownFields = unknownFields;
    }

    @Override
    public final boolean shouldDiscard(InputReader reader) {
        // Always false, so unknown fields are kept while reading.
        return false;
    }

    @Override
    public final void writeTo(Object fields, FieldWriter writer) {
        ((UnknownFields) fields).writeTo(writer);
    }
}
