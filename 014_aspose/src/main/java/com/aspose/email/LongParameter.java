/*
 * Wraps a long value for a property. parse reads it from text, format writes it back through
 * HexParser, and the other constructors set it directly.
 */
package com.aspose.email;

import com.aspose.email.internal.b.HexParser;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.system.exceptions.FormatException;

class LongParameter extends PropertyBase {
    static final String INTEGER_VALUE_TYPE = zbpi.a(new byte[]{});

    private long value;

    public LongParameter() {
        super(INTEGER_VALUE_TYPE);
        this.value = 0;
    }

    public LongParameter(HeaderCollection2 header, String propertyName) {
        super(INTEGER_VALUE_TYPE, header);
        // This constructor treats propertyName as the value text and parses it at once.
        parse(propertyName);
    }

    public LongParameter(int i) {
        super(INTEGER_VALUE_TYPE);
        this.value = i;
    }

    @Override
    protected void parse(String value) {
    	// The one-element array passes the current value in and receives the parsed number. The
    	// field is copied from it before the failure check, so a failed parse stores whatever
    	// tryParse left there and then throws FormatException.
    	long[] p = { this.value };
        boolean r = NumberFormatter.tryParse(value, p);
        this.value = p[0];
        if (!r) throw new FormatException(zbpi.a(new byte[]{}));
    }

    @Override
    protected String format() {
        return HexParser.valueToString(Long.valueOf(getValue()));
    }

    public long getValue() {
        return value;
    }
}
