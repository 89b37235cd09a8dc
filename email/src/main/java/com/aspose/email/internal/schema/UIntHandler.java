/*
 * Describes the unsigned 32-bit value type with range 0..4294967295, held in a long and formatted
 * through NumberFormatter. It extends ULongHandler and is extended by UShortHandler. tryParse
 * validates the text, parses it with XmlParser.parseUnsigned into a long and masks the result to
 * its low 32 bits for the second range check. It then boxes the unmasked long into output[0].
 */
package com.aspose.email.internal.schema;

import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.internal.xml.XmlParser;

public class UIntHandler extends ULongHandler {
    private static final Class<?> primitiveType = TypeHelper.typeOf(java.lang.Long.TYPE);

    private static final Class<?> arrayType = TypeHelper.typeOf(long[].class);

    /**
     * 4294967295 is the largest unsigned 32-bit value, which a long holds exactly.
     */
    private static final Restriction range = new RangeRestriction(
            TypeHelper.decimal(0L, 0x0a).value(),
            TypeHelper.decimal(4294967295L, 0x0a).value());

    @Override
    public Restriction range() {
        return range;
    }

    @Override
    public int typeCode() {
        return 49;
    }

    @Override
    public String format(Object value, Object provider) {
        return NumberFormatter.format(TypeHelper.<Long>cast(value, long.class), provider);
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
        long[] a = new long[] {0L};
        e = XmlParser.parseUnsigned(value, a);
        long result = a[0];
        if (e != null) {
            return e;
        }

        // The 0xFFFFFFFFL mask keeps only the low 32 bits, so a long of -1 is checked as
        // 4294967295.
        e = range.validate(result & 0xFFFFFFFFL, this);
        if (e != null)
            return e;

        output[0] = result;
        return null;
    }
}
