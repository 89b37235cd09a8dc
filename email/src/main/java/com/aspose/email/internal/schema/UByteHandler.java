/*
 * Describes the unsigned byte value type with range 0..255, extending UShortHandler. Values are
 * held in a Java byte, whose signed range ends at 127, so values above 127 are kept only as their
 * bit pattern. tryParse validates the text and parses it with XmlParser.parseUnsigned. It then
 * masks the byte back to its unsigned value for the second range check and boxes the raw byte into
 * output[0].
 */
package com.aspose.email.internal.schema;

import com.aspose.email.internal.b.HexConverter;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.internal.xml.XmlParser;

public class UByteHandler extends UShortHandler {
    private static final Class<?> primitiveType = TypeHelper.typeOf(java.lang.Byte.TYPE);

    private static final Class<?> arrayType = TypeHelper.typeOf(byte[].class);

    private static final Restriction range = new RangeRestriction(
            TypeHelper.decimal(0, 0x06).value(),
            TypeHelper.decimal(255, 0x06).value());

    @Override
    public Restriction range() {
        return range;
    }

    @Override
    public int typeCode() {
        return 51;
    }

    @Override
    public String format(Object value, Object provider) {
        return HexConverter.format(TypeHelper.<Byte>cast(value, byte.class), provider);
    }

    @Override
    public Class<?> primitiveType() {
        return primitiveType;
    }

    @Override
    public Class<?> arrayType() {
        return arrayType;
    }

    @Override
    public RuntimeException tryParse(String value, com.aspose.email.internal.xml.NameTable context, XmlNamespaceResolver parent, Object[] output) {
        output[0] = null;

        String[] value2 = new String[] {value};
        RuntimeException e = range.validate(value2, this);
        value = value2[0];
        if (e != null) {
            return e;
        }
        byte[] a = new byte[] {0};
        // The unsigned parser is used here to match the 0..255 range rather than the signed byte
        // range.
        e = XmlParser.parseUnsigned(value, a);
        byte result = a[0];
        if (e != null) {
            return e;
        }

        // check the byte as an unsigned value
        e = range.validate((short) (result & 0xFF), this);
        if (e != null) {
            return e;
        }
        // The stored Byte keeps the raw bits, so 200 arrives as -56 unless the reader masks it
        // with 0xFF as the check above does.
        output[0] = result;
        return null;
    }
}
