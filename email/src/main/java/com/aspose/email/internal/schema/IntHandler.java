/*
 * Describes the int value type as a subclass of LongHandler. It overrides the classes, type code,
 * formatter and range, and inherits the rest, including isWide. Its own static range limits values
 * to Integer.MIN_VALUE..Integer.MAX_VALUE. tryParse checks the text against that range, parses an
 * int with XmlParser, checks the int and boxes it into output[0]. The exception from any failing
 * step is returned, and the slot stays null.
 */
package com.aspose.email.internal.schema;

import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.internal.xml.XmlParser;

public class IntHandler extends LongHandler {
    private static final Class<?> primitiveType = TypeHelper.typeOf(java.lang.Integer.TYPE);

    private static final Class<?> arrayType = TypeHelper.typeOf(int[].class);

    /**
     * This private field hides the one in LongHandler; range() must be overridden as well, or
     * inherited code calling range() would still see the long bounds.
     */
    private static final Restriction range = new RangeRestriction(
            TypeHelper.decimal(java.lang.Integer.MIN_VALUE, 0x09).value(),
            TypeHelper.decimal(java.lang.Integer.MAX_VALUE, 0x09).value());

    @Override
    public Restriction range() {
        return range;
    }

    @Override
    public int typeCode() {
        return 44;
    }

    @Override
    public String format(Object value, Object provider) {
        return Formatter.format(TypeHelper.<Integer>cast(value, int.class), provider);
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
        // The static field is read directly, so a subclass that overrides range() does not change
        // what this method checks.
        RuntimeException e = range.validate(value2, this);
        value = value2[0];
        if (e != null) {
            return e;
        }
        int[] a = new int[] {0};
        e = XmlParser.parse(value, a);
        int result = a[0];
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
