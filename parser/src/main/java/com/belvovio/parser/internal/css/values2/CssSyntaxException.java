package com.belvovio.parser.internal.css.values2;

/**
 * Defines a syntax error of a style sheet.
 */
public class CssSyntaxException extends CssException {
    /**
     * Creates new instance of the error.
     *
     * @param message An error message.
     */
    public CssSyntaxException(String message) {
        // This subtype lets callers catch syntax errors separately from other style errors.
        super(message);
    }
}
