package com.belvovio.parser.internal.css.values2;

/**
 * Defines a handler of the style properties.
 */
public interface PropertyHandler {
    /**
     * Sets property of the style.
     *
     * @param name      Name of the property.
     * @param values    Set of values to assign.
     * @param important Sets value indicating wherever the property should be marked as important.
     */
    void setProperty(String name, CssValue values, boolean important);
}
