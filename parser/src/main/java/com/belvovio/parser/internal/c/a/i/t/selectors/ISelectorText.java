package com.belvovio.parser.internal.c.a.i.t.selectors;

/**
 * Shared text contract for simple selectors, pseudo-classes and selector parts.
 */
public interface ISelectorText {
    /**
     * Gets the textual representation of the selector.
     */
    String toCssText();
}
