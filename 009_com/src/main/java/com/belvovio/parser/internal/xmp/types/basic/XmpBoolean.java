/*
 * Holds one boolean for XMP output and serializes it with BooleanConverter. The value comes from a
 * primitive, defaults to false, or is parsed from text.
 */
package com.belvovio.parser.internal.xmp.types.basic;

import com.belvovio.parser.internal.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.util2.BooleanConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.xmp.types.AbstractXmpValue;

/**
 * Represents XMP value of type xmp:boolean.
 */
public final class XmpBoolean extends AbstractXmpValue {

    private boolean value;

    public XmpBoolean(boolean value) {
        this.value = value;
    }

    public XmpBoolean() {
        this(false);
    }

    /**
     * Null or empty text is refused, and non-empty text is left to BooleanConverter.parseBoolean
     * to interpret.
     */
    public XmpBoolean(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            throw new ArgumentNullException2("value");
        }
        this.value =  BooleanConverter.parseBoolean(value);
    }

    @Override
    public String toXmpString() {
        return BooleanConverter.toBooleanString(this.value);
    }

}
