package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okio.ByteString;
import org.junit.Test;

public class UnknownFieldSetSchemaTest {
    /** Each tag is the field number shifted left by three with the wire type in the low bits. */
    @Test
    public void tagsCarryFieldNumberAndWireType() {
        UnknownFieldSetSchema schema = new UnknownFieldSetSchema();
        UnknownFields fields = (UnknownFields) schema.newFields();
        schema.addVarint(fields, 3, 1L);
        schema.addInt64(fields, 2, 1L);
        schema.addGroup(fields, 4, UnknownFields.newInstance());
        schema.addBytes(fields, 1, ByteString.EMPTY);
        schema.addInt32(fields, 6, 1);
        List<Integer> tags = new ArrayList<>();
        fields.writeTo((tag, value) -> tags.add(tag));
        assertEquals(Arrays.asList(24, 17, 35, 10, 53), tags);
    }

    /** Writes go to a fresh set, never to the shared default; merging the default changes nothing. */
    @Test
    public void mutableFieldsNeverReachTheSharedDefault() {
        GeneratedLiteMessage message = new GeneratedLiteMessage() {
            @Override
            public Object dynamicMethod(int method, Object arg, Object arg2) {
                return null;
            }
        };
        UnknownFieldSetSchema schema = new UnknownFieldSetSchema();
        Object fields = schema.getMutableFields(message);
        assertNotSame(UnknownFields.getDefaultInstance(), fields);
        assertSame(fields, schema.getFields(message));
        assertSame(fields, schema.getMutableFields(message));
        assertSame(fields, schema.merge(fields, UnknownFields.getDefaultInstance()));
    }
}
