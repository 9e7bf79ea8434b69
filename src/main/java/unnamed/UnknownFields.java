/*
 * Collects unrecognized tag and value pairs in two parallel arrays that always grow together, so
 * index i of tags and objects describes the same field. newInstance and merge give mutable sets,
 * and storeField appends until freeze; writeTo, computeSize and the equality methods only read.
 * computeSize picks a size rule from the low three tag bits and recurses into groups.
 */
package unnamed;

import java.util.Arrays;

import okio.ByteString;

/**
 * The fields of a message that its schema does not know, kept as tag and value pairs in arrival
 * order (protobuf's UnknownFieldSetLite). A tag is the field number shifted left by three with the
 * wire type in the low three bits. Values are Long (varint, fixed64), Integer (fixed32), ByteString
 * (length-delimited) or UnknownFields (group). The shared default instance is empty and frozen.
 */
public final class UnknownFields {
    /**
     * Zero-length arrays with isMutable false, so storeField on it throws before any growth.
     */
    private static final UnknownFields DEFAULT_INSTANCE = new UnknownFields(0, new int[0], new Object[0], false);

    private int count;
    private int[] tags;
    private Object[] objects;
    private boolean isMutable;

    private UnknownFields(int count, int[] tags, Object[] objects, boolean isMutable) {
        this.count = count;
        this.tags = tags;
        this.objects = objects;
        this.isMutable = isMutable;
    }

    public static UnknownFields getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UnknownFields newInstance() {
        return new UnknownFields(0, new int[8], new Object[8], true);
    }

    /**
     * A new mutable set with first's fields followed by second's.
     */
    public static UnknownFields merge(UnknownFields first, UnknownFields second) {
        // The result gets fresh arrays, so later stores on it touch neither input, though the
        // value objects themselves are shared. With first holding 2 fields and second 3, first's
        // pairs land at 0..1 and second's at 2..4.
        int count = first.count + second.count;
        int[] tags = Arrays.copyOf(first.tags, count);
        System.arraycopy(second.tags, 0, tags, first.count, second.count);
        Object[] objects = Arrays.copyOf(first.objects, count);
        System.arraycopy(second.objects, 0, objects, first.count, second.count);
        return new UnknownFields(count, tags, objects, true);
    }

    /**
     * Makes the set read-only; a later storeField throws UnsupportedOperationException.
     */
    public void freeze() {
        isMutable = false;
    }

    public void storeField(int tag, Object value) {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
        if (count == tags.length) {
            // Grows only when full, doubling, so 8 fields move to capacity 16. A full array
            // shorter than 4, such as a merge of two empty sets with length 0, jumps to 8.
            int capacity = count < 4 ? 8 : count * 2;
            tags = Arrays.copyOf(tags, capacity);
            objects = Arrays.copyOf(objects, capacity);
        }
        tags[count] = tag;
        objects[count] = value;
        count++;
    }

    public void writeTo(FieldWriter writer) {
        // Pairs go to the writer in stored order, so output keeps arrival order.
        for (int i = 0; i < count; i++) {
            writer.writeField(tags[i], objects[i]);
        }
    }

    /**
     * Size of the fields in the normal wire format.
     */
    public int computeSize() {
        int size = 0;
        for (int i = 0; i < count; i++) {
            int tag = tags[i];
            // Field 1 with wire type 0 has tag 8, one varint byte; field 16 gives tag 128, two
            // bytes.
            int tagSize = varintSize(tag);
            switch (tag & 7) {
                case 0:
                    // A negative Long has its top bit set, so varintSize gives 10 bytes.
                    size += tagSize + varintSize((Long) objects[i]);
                    break;
                case 1:
                    size += tagSize + 8;
                    break;
                case 2:
                    int length = ((ByteString) objects[i]).size();
                    size += tagSize + varintSize(length) + length;
                    break;
                case 3:
                    // A start-group and an end-group tag around the group's own fields.
                    size += 2 * tagSize + ((UnknownFields) objects[i]).computeSize();
                    break;
                case 5:
                    size += tagSize + 4;
                    break;
                default:
                    throw new IllegalStateException("invalid wire type in tag " + tag);
            }
        }
        return size;
    }

    /**
     * Size of the fields written as MessageSet items: each is a group (field 1) holding the type id
     * (field 2, the field number) and the message bytes (field 3).
     */
    public int computeSetSize() {
        int size = 0;
        for (int i = 0; i < count; i++) {
            // Every value is taken as a ByteString. Per item: 2 for the group start and end tags,
            // 1 for the type id tag, the id as a varint, 1 for the message tag, then the length
            // prefix and the bytes. Field number 100 with 5 bytes gives 2+1+1+1+1+5 = 11.
            int length = ((ByteString) objects[i]).size();
            size += 2 + 1 + varintSize(tags[i] >>> 3) + 1 + varintSize(length) + length;
        }
        return size;
    }

    private static int varintSize(long value) {
        int size = 1;
        // Counts 7-bit groups: 300 needs two bytes, since 300 >>> 7 is 2, which fits in seven
        // bits.
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnknownFields)) {
            return false;
        }
        UnknownFields that = (UnknownFields) other;
        if (count != that.count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            // Values are compared with equals, so a nested UnknownFields compares field by field.
            if (tags[i] != that.tags[i] || !objects[i].equals(that.objects[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the count, then each tag and value in order, matching equals, so equal sets hash
        // alike.
        int hash = 17 * 31 + count;
        for (int i = 0; i < count; i++) {
            hash = hash * 31 + tags[i];
            hash = hash * 31 + objects[i].hashCode();
        }
        return hash;
    }
}
