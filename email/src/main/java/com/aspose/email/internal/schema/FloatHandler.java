/*
 * Describes the float value type, using the same decimal converter and decimalRange restriction as
 * the double handler and formatting through FloatFormat. tryParse validates the raw text, parses
 * the normalized text into a float with XmlParser and then validates the float. It boxes the float
 * into output[0] only on success. Each failure is returned rather than thrown, and the slot is
 * left null.
 */
package com.aspose.email.internal.schema;

import com.aspose.email.internal.b.FloatFormat;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.internal.xml.XmlParser;

public class FloatHandler extends ValueHandler {
    private static final Class<?> primitiveType = TypeHelper.typeOf(java.lang.Float.TYPE);

    private static final Class<?> arrayType = TypeHelper.typeOf(float[].class);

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
        return 15;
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
        return FloatFormat.format(TypeHelper.<Float>cast(value, float.class), provider);
    }

    @Override
    public RuntimeException tryParse(String value, com.aspose.email.internal.xml.NameTable context, XmlNamespaceResolver parent, Object[] output) {
        output[0] = null;

        String[] value2 = new String[] {value};
        // Validation runs before parsing, so rejected text never reaches XmlParser, and the text
        // handed back in value2 is what gets parsed.
        RuntimeException e = FloatHandler.decimalRange.validate(value2, this);
        value = value2[0];
        if (e != null) {
            return e;
        }
        float[] a = new float[] {0f};
        e = XmlParser.parse(value, a);
        float result = a[0];
        if (e != null) {
            return e;
        }

        // A failure on the parsed float still leaves output[0] null, because the slot was cleared
        // on entry.
        e = FloatHandler.decimalRange.validate(result, this);
        if (e != null) {
            return e;
        }
        output[0] = result;
        return null;
    }
}
