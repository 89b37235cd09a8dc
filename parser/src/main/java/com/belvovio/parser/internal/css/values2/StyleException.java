package com.belvovio.parser.internal.css.values2;

/**
 * Error occured during style construction.
 */
class StyleException extends CssException {
    /**
     * Creates new instance of the error.
     *
     * @param message An error message.
     */
    public StyleException(String message) {
        // This package-private subtype lets style-construction failures be told apart by type.
        super(message);
    }
}
