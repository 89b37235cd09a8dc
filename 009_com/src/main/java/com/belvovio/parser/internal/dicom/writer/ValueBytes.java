/*
 * Converts tag values to their byte form. getValueSize reports how many bytes a value takes and
 * toBytes produces those bytes, both testing types in the same order: String, byte[], Short, Long,
 * Integer. The two must stay in step, because DicomImageWriter sums getValueSize for the group
 * length but writes the output of toBytes. A null value throws ArgumentNullException2, and any
 * other type throws NotSupportedException2 naming the type.
 */
package com.belvovio.parser.internal.dicom.writer;

import com.belvovio.parser.internal.ext.engine.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.ext.engine.imaging.core.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.encoding.EncodingProvider;

final class ValueBytes {
    /**
     * One shared encoder serves both methods, so string sizes and string bytes come from the same
     * encoding.
     */
    private static final EncodingProvider encodingProvider = EncodingProvider.create();

    public static int getValueSize(Object value) {
        if (value == null) {
            throw new ArgumentNullException2("value");
        } else {
            String stringValue = TypeHelper.CastTo(value, String.class);
            if (stringValue != null) {
                // The size is the encoded byte count, not the character count, so it agrees with
                // what getBytes returns below.
                return encodingProvider.getByteCount(stringValue);
            } else {
                byte[] bytes = TypeHelper.CastTo(value, byte[].class);
                if (bytes != null) {
                    return bytes.length;
                } else if (TypeHelper.IsInstance(value, Short.class)) {
                    return 2;
                } else if (TypeHelper.IsInstance(value, Long.class)) {
                    // A Long counts as 4 bytes, not 8, matching the unsigned 32-bit form that
                    // toBytes writes; the group length arrives here as a Long.
                    return 4;
                } else if (TypeHelper.IsInstance(value, Integer.class)) {
                    return 4;
                } else {
                    throw new NotSupportedException2(StringHelper.formatWithArgs("Value type {0} is not supported", new Object[]{ObjectHelper.getType(value).getName()}));
                }
            }
        }
    }

    public static byte[] toBytes(Object value) {
        if (value == null) {
            throw new ArgumentNullException2("value");
        } else {
            String stringValue = TypeHelper.CastTo(value, String.class);
            if (stringValue != null) {
                return encodingProvider.getBytes(stringValue);
            } else {
                byte[] bytes = TypeHelper.CastTo(value, byte[].class);
                if (bytes != null) {
                    // The array is returned as passed, without padding; writeValue adds any pad
                    // byte.
                    return bytes;
                } else if (TypeHelper.IsInstance(value, Short.class)) {
                    return ByteConverter.getBytesUInt16((int) TypeHelper.CastValue(value, short.class).shortValue());
                } else if (TypeHelper.IsInstance(value, Long.class)) {
                    // A Long yields only 4 bytes, through getBytesUInt32.
                    return ByteConverter.getBytesUInt32(TypeHelper.CastValue(value, long.class).longValue());
                } else if (TypeHelper.IsInstance(value, Integer.class)) {
                    return ByteConverter.getBytesInt32(TypeHelper.CastValue(value, int.class).intValue());
                } else {
                    throw new NotSupportedException2(StringHelper.formatWithArgs("Value type {0} is not supported", new Object[]{ObjectHelper.getType(value).getName()}));
                }
            }
        }
    }
}
