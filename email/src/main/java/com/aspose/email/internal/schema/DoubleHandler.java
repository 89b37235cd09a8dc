/*
 * Describes the double value type: it names the primitive and array classes, uses the decimal
 * converter and the decimalRange restriction, and formats through ByteFormatter. tryParse runs
 * three steps in order. decimalRange first validates the text and may rewrite it, XmlParser then
 * turns the rewritten text into a double, and decimalRange finally checks the parsed number. The
 * first failing step's exception is returned and the slot stays null; only a value that passes all
 * three is boxed into output[0].
 */
package com.aspose.email.internal.schema;

import com.aspose.email.internal.core.ByteFormatter;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.internal.xml.XmlParser;

public class DoubleHandler extends ValueHandler {
    private static final Class<?> primitiveType = TypeHelper.typeOf(java.lang.Double.TYPE);

    private static final Class<?> arrayType = TypeHelper.typeOf(double[].class);

    @Override
    public Converter createConverter(ReaderContext context) {
        return DecimalConverter.create(context);
    }

    @Override
    public Restriction range() {
        return decimalRange;
    }

    @Override
    public int typeCode() {
        return 16;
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
    public int kind() {
        return 2;
    }

    @Override
    public int size() {
        return 1016;
    }

    @Override
    public String format(Object value, Object provider) {
        return ByteFormatter.format(TypeHelper.<Double>cast(value, double.class), provider);
    }

    @Override
    public RuntimeException tryParse(String value, com.aspose.email.internal.xml.NameTable context, XmlNamespaceResolver parent, Object[] output) {
        output[0] = null;

        // validate receives the text through this array so it can hand back a normalized form,
        // which replaces value before parsing.
        String[] value2 = new String[] {value};
        RuntimeException e = DoubleHandler.decimalRange.validate(value2, this);
        value = value2[0];
        if (e != null) {
            return e;
        }
        double[] a = new double[] {0};
        e = XmlParser.parse(value, a);
        double result = a[0];
        if (e != null) {
            return e;
        }

        // The second check applies the restriction to the parsed number rather than to its text.
        e = DoubleHandler.decimalRange.validate(result, this);
        if (e != null) {
            return e;
        }
        output[0] = result;
        return null;
    }
}
