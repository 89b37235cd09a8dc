package com.aspose.email.internal.schema;

import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;

/**
 * A built-in XML Schema simple type: its type code, the Java types of one value and of a list of
 * values, the white-space handling and facets of its text, and the reading and writing of its values.
 */
public abstract class ValueHandler {
    /** The check of boolean text: white space only, no bounds. */
    protected static final Restriction boolRange = new Restriction();

    /** The check of double, float and decimal values: white space only, no bounds. */
    protected static final Restriction decimalRange = new Restriction();

    private static final Restriction anyRange = new Restriction();

    public Converter createConverter(ReaderContext context) {
        return new Converter(context);
    }

    /** The checks of the text and of the parsed value. */
    public Restriction range() {
        return anyRange;
    }

    /** The schema type code (10 any atomic type). */
    public int typeCode() {
        return 10;
    }

    public abstract Class<?> primitiveType();

    public abstract Class<?> arrayType();

    /** The white-space handling of the text: 0 preserve, 1 replace, 2 collapse. */
    public int kind() {
        return 0;
    }

    /** The facets a restriction of this type may name, as flags. */
    public int size() {
        return 0;
    }

    /** Whether parsed values are checked against bounds of their own. */
    public boolean isWide() {
        return false;
    }

    public String format(Object value, Object provider) {
        return String.valueOf(value);
    }

    /** Throwing variant of tryParse. */
    public Object parse(String s, NameTable nameTable, XmlNamespaceResolver resolver) {
        Object[] output = new Object[1];
        RuntimeException e = tryParse(s, nameTable, resolver, output);
        if (e != null) {
            throw e;
        }
        return output[0];
    }

    /** Reads the text into output[0]; returns the error instead of throwing it. */
    public abstract RuntimeException tryParse(String s, NameTable nameTable, XmlNamespaceResolver resolver, Object[] output);
}
