package com.belvovio.parser.internal.xmp.types.basic;

import com.belvovio.parser.internal.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.util2.LongParser;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.xmp.types.AbstractXmpValue;

/**
 * Represents XMP value of type xmp:Long.
 */
public final class XmpLong extends AbstractXmpValue {

    private long value;

    /**
     * Creates XmpLong instance from String value.
     * @param s The long value in String representation.
     */
    public XmpLong(String s) {
        // Null or empty text is rejected up front; other parse failures come from LongParser.
        if (StringHelper.isNullOrEmpty(s)) {
            throw new ArgumentNullException2("value");
        }
        this.value = LongParser.parse(s);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toXmpString() {
        return LongParser.format(this.value);
    }
}
