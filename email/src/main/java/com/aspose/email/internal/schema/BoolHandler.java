/*
 * Describes the boolean value type to the schema layer: it reports the Java classes, range
 * restriction and codes, formats through BoolFormat, and parses text in two steps. tryParse first
 * lets the shared boolRange restriction validate the text and hand back a normalized form. It then
 * parses that form with XmlParser and stores a Boolean in the caller's output slot only when both
 * steps succeed. Failures are returned as an exception, not thrown.
 */
package com.aspose.email.internal.schema;

import com.aspose.email.internal.b.BoolFormat;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.internal.xml.XmlParser;

public class BoolHandler extends ValueHandler {
    private static final Class<?> primitiveType = TypeHelper.typeOf(java.lang.Boolean.TYPE);
    private static final Class<?> arrayType = TypeHelper.typeOf(boolean[].class);

    @Override
    public Converter createConverter(ReaderContext context) {
        return BoolConverter.create(context);
    }

    @Override
    public Restriction range() {
        return boolRange;
    }

    @Override
    public int typeCode() {
        return 13;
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
        return 40;
    }

    @Override
    public String format(Object value, Object provider) {
        return BoolFormat.format(TypeHelper.<Boolean>cast(value, boolean.class), provider);
    }

    @Override
    public RuntimeException tryParse(String value, com.aspose.email.internal.xml.NameTable context, XmlNamespaceResolver parent, Object[] output) {
        // Clearing the slot first means a caller that gets an exception back never reads a value
        // left over from an earlier call.
        output[0] = null;

        // single-element arrays carry the normalized text and the parsed value back out
        String[] value2 = new String[] {value};
        RuntimeException e = boolRange.validate(value2, this);
        value = value2[0];
        if (e != null) {
            return e;
        }
        // XmlParser writes the parsed boolean into this one-element array and signals failure
        // through its return value.
        boolean[] a = new boolean[] {false};
        e = XmlParser.parse(value, a);
        boolean result = a[0];
        if (e != null) {
            return e;
        }

        // Autoboxing stores a Boolean, so every handler hands its result back as an Object.
        output[0] = result;
        return null;
    }
}
