package com.belvovio.parser.internal.css.values2;

/**
 * Provides error listener that does nothing.
 */
public class NullErrorListener implements ErrorListener {
    /**
     * Gets error listener that does nothing on error or warning.
     */
    public static ErrorListener nullListener() {
        // Each call creates a fresh, stateless instance. Every error and warning passed to it is
        // discarded.
        return new NullErrorListener();
    }

    @Override
    public void onError(CssException exception) {
    }

    @Override
    public void onWarning(CssException exception) {
    }
}
