/*
 * Describes the long value type and serves as the base of the int, short and signed byte handlers.
 * The range field limits values to Long.MIN_VALUE..Long.MAX_VALUE. tryParse validates the text
 * against that range, parses the normalized text as a long with XmlParser and validates the long.
 * It boxes the value into output[0] only when every step passes. Otherwise it returns the first
 * exception and leaves the slot null.
 */
package com.aspose.email.internal.schema;

import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.internal.xml.XmlParser;

public class LongHandler extends NumericHandler {
    private static final Class<?> primitiveType = TypeHelper.typeOf(java.lang.Long.TYPE);

    private static final Class<?> arrayType = TypeHelper.typeOf(long[].class);

    private static final Restriction range = new RangeRestriction(
            TypeHelper.decimal(java.lang.Long.MIN_VALUE, 0x0b).value(),
            TypeHelper.decimal(java.lang.Long.MAX_VALUE, 0x0b).value());

    @Override
    public Restriction range() {
        return range;
    }

    /**
     * None of the subclasses shown overrides this, so IntHandler, ShortHandler and SByteHandler
     * also report true.
     */
    @Override
    public boolean isWide() {
        return true;
    }

    @Override
    public int typeCode() {
        return 43;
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
        // result is copied out before the error check but is used only when no exception came
        // back.
        long[] a = new long[] {0};
        e = XmlParser.parse(value, a);
        long result = a[0];
        if (e != null) {
            return e;
        }

        e = range.validate(result, this);
        if (e != null) {
            return e;
        }
        output[0] = result;
        return null;
    }
}
