/*
 * Exception type that only passes its message up to CssParseException.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssvalue;

public class NamedCssValue extends CssParseException {
    public NamedCssValue(String message) {
        super(message);
    }
}
