/*
 * Describes the signed byte value type. It extends ShortHandler with byte classes, a range of
 * -128..127, its own type code and SByteFormatter formatting. tryParse validates the text against
 * that range and parses a byte with XmlParser. It then widens the byte to short for a second range
 * check and boxes it into output[0]. Failures are returned, not thrown, and leave the slot null.
 */
package com.aspose.email.internal.schema;

import com.aspose.email.internal.core.SByteFormatter;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.internal.xml.XmlParser;

public class SByteHandler extends ShortHandler {
    private static final Class<?> primitiveType = TypeHelper.typeOf(java.lang.Byte.TYPE);

    private static final Class<?> arrayType = TypeHelper.typeOf(byte[].class);

    private static final Restriction range = new RangeRestriction(
            TypeHelper.decimal((byte) -128, 0x05).value(),
            TypeHelper.decimal((byte) 127, 0x05).value());

    @Override
    public Restriction range() {
        return range;
    }

    @Override
    public int typeCode() {
        return 46;
    }

    @Override
    public String format(Object value, Object provider) {
        return SByteFormatter.format(TypeHelper.<Byte>cast(value, byte.class), provider);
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
    public RuntimeException tryParse(String text, com.aspose.email.internal.xml.NameTable context, XmlNamespaceResolver parent, Object[] output) {
        output[0] = null;

        String[] value2 = new String[] {text};
        RuntimeException e = range.validate(value2, this);
        text = value2[0];
        if (e != null)
            return e;

        byte[] a = new byte[] {0};
        e = XmlParser.parse(text, a);
        byte result = a[0];
        if (e != null)
            return e;

        // Widening to short keeps the sign, so a byte of -5 is checked as -5 against the -128..127
        // bounds.
        e = range.validate((short) result, this);
        if (e != null)
            return e;

        output[0] = result;
        return null;
    }
}
