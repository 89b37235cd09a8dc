/*
 * XMP-based exception with a message and an optional index; the one-argument constructor leaves
 * the index at zero.
 */
package com.belvovio.parser.internal.c.a.pd.internal.errors;

import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpBaseException;

public class IndexedException extends XmpBaseException {
    private int index;

    public IndexedException(String message) {
        super(message);
    }

    public IndexedException(String message, int index) {
        super(message);
        this.index = index;
    }
}
