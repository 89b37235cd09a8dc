/*
 * Wraps a string that is returned unchanged as its XMP text, including null when constructed with
 * null.
 */
package com.belvovio.parser.internal.xmp.types.basic;

import com.belvovio.parser.internal.xmp.types.AbstractXmpValue;

/**
 * Represents XMP value of type xmp:String.
 */
public class XmpString extends AbstractXmpValue {

    private String value;

    public XmpString(String value) {
        this.value = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toXmpString() {
        return value;
    }
}
