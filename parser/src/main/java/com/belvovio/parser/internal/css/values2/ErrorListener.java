package com.belvovio.parser.internal.css.values2;

/**
 * Defines supports of error handling in the parser.
 */
public interface ErrorListener {
    /**
     * Emits the style error.
     *
     * @param error Style error.
     */
    void onError(CssException error);

    /**
     * Emits the style warning.
     *
     * @param warning Style warning.
     */
    void onWarning(CssException warning);
}
