/*
 * Reads and writes xs:decimal values as BigDecimal. The text and then the parsed number both pass
 * through range(), and any error is returned rather than thrown. Subclasses change the rules by
 * overriding range() and read(), which tryParse calls in that order. parse in ValueHandler turns a
 * returned error into a throw.
 */
package com.aspose.email.internal.schema;

import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.internal.xml.XmlParser;
import java.math.BigDecimal;

/** Handler for xs:decimal values, kept as BigDecimal; the base of the integer handlers. */
public class NumericHandler extends ValueHandler {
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
        return 14;
    }

    @Override
    public Class<?> primitiveType() {
        return BigDecimal.class;
    }

    @Override
    public Class<?> arrayType() {
        return BigDecimal[].class;
    }

    @Override
    public int kind() {
        return 2;
    }

    @Override
    public int size() {
        return 4088;
    }

    @Override
    public String format(Object value, Object provider) {
        // toPlainString avoids exponent notation, so a value built from "1E+3" is written as
        // "1000".
        return value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : String.valueOf(value);
    }

    @Override
    public RuntimeException tryParse(String s, NameTable nameTable, XmlNamespaceResolver resolver, Object[] output) {
        // Clearing the output first means every early return leaves null, not a stale value.
        output[0] = null;
        // text[0] is read after the check, so the text that gets parsed is whatever the check
        // leaves there.
        String[] text = new String[] {s};
        // range() is fetched once, so the text check and the value check use the same restriction
        // that the subclass chose.
        Restriction range = range();
        RuntimeException e = range.validate(text, this);
        if (e != null) {
            return e;
        }
        BigDecimal[] a = new BigDecimal[1];
        // Overridable step; UnsignedHandler reads an integer here instead.
        e = read(text[0], a);
        if (e != null) {
            return e;
        }
        // Bounds apply only to the parsed number, not the text.
        e = range.validate(a[0], this);
        if (e != null) {
            return e;
        }
        // Output is set only after all three steps pass.
        output[0] = a[0];
        return null;
    }

    /** Reads the normalized text as a decimal. */
    RuntimeException read(String text, BigDecimal[] output) {
        return XmlParser.parse(text, output);
    }
}
