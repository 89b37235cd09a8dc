/*
 * Sizes and serialises a value according to its runtime type. A String goes through the shared
 * default Encodings, a byte[] is used as it is, a Short takes 2 bytes, and an Integer or Long
 * takes 4. getByteCount and toBytes test the same types in the same order, so a type added to one
 * must also be added to the other. Any other type raises UnsupportedFormatException naming the
 * value's class.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec2;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.ByteReader;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.text.Encodings;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;

final class DicomValueConverter {

    /**
     * Both methods share this one instance, so a string is counted and encoded with the same
     * Encodings.
     */
    private static final Encodings stringConverter = Encodings.getDefault();

    public static int getByteCount(Object value) {

        if (value == null) {
            throw new ArgumentNullException("value");
        }

        // A null result falls through to the next type test, so only a value of exactly one listed
        // type is handled.
        String text = ImageHelper.asType(value, String.class);
        if (text != null) {
            return stringConverter.getByteCount(text);
        }
        byte[] bytes = ImageHelper.asType(value, byte[].class);
        if (bytes != null) {
            return bytes.length;
        }
        if (ImageHelper.isInstance(value, Short.class)) {
            return 2;
        }
        // Long holds an unsigned 32-bit (UL) value, so it is counted as 4 bytes, matching what
        // toBytes writes.
        if (ImageHelper.isInstance(value, Long.class)) {
            return 4;
        }
        if (ImageHelper.isInstance(value, Integer.class)) {
            return 4;
        }

        throw new UnsupportedFormatException(
                Strings.format("Value type {0} is not supported", ArrayComparer.getType(value).getName()));
    }

    public static byte[] toBytes(Object value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        String text = ImageHelper.asType(value, String.class);
        if (text != null) {
            return stringConverter.getBytes(text);
        }
        byte[] bytes = ImageHelper.asType(value, byte[].class);
        if (bytes != null) {
            return bytes;
        }
        if (ImageHelper.isInstance(value, Short.class)) {
            return ByteReader.getShortBytes(ImageHelper.castTo(value, Short.TYPE).shortValue());
        }
        if (ImageHelper.isInstance(value, Long.class)) {
            // The narrowing cast keeps only the low 32 bits; for example 4294967295L becomes -1
            // and is written as four 0xFF bytes.
            return ByteReader.getIntBytes((int) ImageHelper.castTo(value, Long.TYPE).longValue());
        }
        if (ImageHelper.isInstance(value, Integer.class)) {
            return ByteReader.getIntBytes(ImageHelper.castTo(value, Integer.TYPE).intValue());
        }

        throw new UnsupportedFormatException(
                    Strings.format("Value type {0} is not supported", ArrayComparer.getType(value).getName()));
    }
}
