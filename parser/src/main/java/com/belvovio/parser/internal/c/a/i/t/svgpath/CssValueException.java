/*
 * Wraps a string as an Identifier by passing it unchanged to the Identifier constructor.
 */
package com.belvovio.parser.internal.c.a.i.t.svgpath;

import com.belvovio.parser.internal.css.values.Identifier;

public class CssValueException extends Identifier {
    public CssValueException(String value) {
        super(value);
    }
}
