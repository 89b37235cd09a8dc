/*
 * Describes the unsigned 16-bit value type with range 0..65535, held in an int and formatted
 * through UShortFormatter. It extends UIntHandler and is extended by UByteHandler. tryParse
 * validates the text, parses it with XmlParser.parseUnsigned into an int and masks it to the low
 * 16 bits for the second range check. It then boxes the unmasked int into output[0]; failures are
 * returned, with the slot left null.
 */
package com.aspose.email.internal.schema;

import com.aspose.email.internal.core.UShortFormatter;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.internal.xml.XmlParser;

public class UShortHandler extends UIntHandler {
    private static final Class<?> primitiveType = TypeHelper.typeOf(java.lang.Integer.TYPE);

    private static final Class<?> arrayType = TypeHelper.typeOf(int[].class);

    private static final Restriction range = new RangeRestriction(
            TypeHelper.decimal(0, 0x08).value(),
            TypeHelper.decimal(65535, 0x08).value());

    @Override
    public Restriction range() {
        return range;
    }

    @Override
    public int typeCode() {
        return 50;
    }

    @Override
    public String format(Object value, Object provider) {
        return UShortFormatter.format(TypeHelper.<Integer>cast(value, int.class), provider);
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
        // The slot is cleared first so that a returned error never arrives with a stale value.
        output[0] = null;

        String[] value2 = new String[] {value};
        RuntimeException e = range.validate(value2, this);
        value = value2[0];
        if (e != null) {
            return e;
        }
        int[] a = new int[] {0};
        e = XmlParser.parseUnsigned(value, a);
        int result = a[0];
        if (e != null) {
            return e;
        }

        // The 0xFFFF mask keeps the low 16 bits, so an int of -1 is checked as 65535.
        e = range.validate(result & 0xFFFF, this);
        if (e != null) {
            return e;
        }
        output[0] = result;
        return null;
    }
}
