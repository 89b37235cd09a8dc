/*
 * Describes the short value type as a subclass of IntHandler, with range
 * Short.MIN_VALUE..Short.MAX_VALUE; SByteHandler extends it in turn. Formatting goes through
 * ShortParser.format. tryParse repeats its parent's steps with short storage: text validation, a
 * parse into a short, a check of the parsed value, then boxing into output[0]. The first failure
 * is returned and the slot is left null.
 */
package com.aspose.email.internal.schema;

import com.aspose.email.internal.b.ShortParser;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.internal.xml.XmlParser;

public class ShortHandler extends IntHandler {
    private static final Class<?> primitiveType = TypeHelper.typeOf(java.lang.Short.TYPE);

    private static final Class<?> arrayType = TypeHelper.typeOf(short[].class);

    /**
     * This hides IntHandler's private range; the range() override below is what gives inherited
     * code these narrower bounds.
     */
    private static final Restriction range = new RangeRestriction(
            TypeHelper.decimal(java.lang.Short.MIN_VALUE, 0x07).value(),
            TypeHelper.decimal(java.lang.Short.MAX_VALUE, 0x07).value());

    @Override
    public Restriction range() {
        return range;
    }

    @Override
    public int typeCode() {
        return 45;
    }

    @Override
    public String format(Object value, Object provider) {
        return ShortParser.format(TypeHelper.<Short>cast(value, short.class), provider);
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
        short[] a = new short[] {0};
        e = XmlParser.parse(value, a);
        short result = a[0];
        if (e != null) {
            return e;
        }

        // The short widens to the type validate accepts without any change of value.
        e = range.validate(result, this);
        if (e != null) {
            return e;
        }
        output[0] = result;
        return null;
    }
}
