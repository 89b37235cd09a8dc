/*
 * Describes the unsigned 64-bit value type, held in a Java long and formatted through
 * ULongFormatter; it extends UnsignedHandler and is the base of UIntHandler. tryParse validates
 * the text against the range and parses it with XmlParser.parseUnsignedLong. It then converts the
 * long to a decimal through TypeHelper.decimal for a second check. The long is boxed into
 * output[0] only when every step passes; the first failure is returned and the slot stays null.
 */
package com.aspose.email.internal.schema;

import com.aspose.email.internal.core.ULongFormatter;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.internal.xml.XmlParser;

public class ULongHandler extends UnsignedHandler {
    private static final Class<?> primitiveType = TypeHelper.typeOf(java.lang.Long.TYPE);

    private static final Class<?> arrayType = TypeHelper.typeOf(long[].class);

    private static final Restriction range = new RangeRestriction(
            TypeHelper.decimal(0L, 0x0c).value(),
            TypeHelper.decimal(-1L, 0x0c).value());

    @Override
    public Restriction range() {
        return range;
    }

    @Override
    public int typeCode() {
        return 48;
    }

    @Override
    public String format(Object value, Object provider) {
        return ULongFormatter.format(TypeHelper.<Long>cast(value, long.class), provider);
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
        // The parser writes into a signed long, so values above Long.MAX_VALUE can exist here only
        // as their bit pattern.
        long[] a = new long[] {0};
        e = XmlParser.parseUnsignedLong(value, a);
        long result = a[0];
        if (e != null) {
            return e;
        }

        // the unsigned 64-bit value is checked as a decimal
        e = range.validate(TypeHelper.decimal(Long.valueOf(result), 12).value(), this);
        if (e != null) {
            return e;
        }
        // The boxed Long is the raw signed long, not the decimal that was checked.
        output[0] = result;
        return null;
    }
}
