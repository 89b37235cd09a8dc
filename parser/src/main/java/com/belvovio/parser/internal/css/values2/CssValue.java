package com.belvovio.parser.internal.css.values2;

/**
 * Defines a value of a style property.
 */
public interface CssValue {
    /**
     * Gets type of the value.
     */
    short getType();

    /**
     * Gets owner value.
     */
    CssValue getOwner();

    /**
     * Gets the next sibling value.
     * If the value has no siblings,
     * this property returns {@code null}.
     */
    CssValue getNext();

    /**
     * Gets the parent value.
     */
    CssValue getParent();

    /**
     * Gets integer value of the property.
     */
    int getIntValue();

    /**
     * Gets float value of the property.
     */
    float getFloatValue();

    /**
     * Gets string value of the property.
     */
    String getStringValue();

    /**
     * Gets units of the value.
     */
    CssValue getUnit();

    /**
     * Gets string representation of the value.
     *
     * @return the string data.
     */
    String getText();
}
