package com.belvovio.parser.internal.chart.render;

/**
 * Represents base interface for inline text items.
 *
 */
public interface TextItem2 extends SectionElement {

    /**
     * Returns the original string value.
     *
     * @return the original value
     */
    String getValue();

    /**
     * Sets the original string value.
     *
     * @param value
     */
    void setValue(String value);

    /**
     * Redeclared so the text form is part of this contract, separate from getValue and
     * getDisplayText.
     */
    @Override
    String toString();

    /**
     * Returns the value to be displayed.
     *
     * @return the displayed value
     */
    String getDisplayText();
}
