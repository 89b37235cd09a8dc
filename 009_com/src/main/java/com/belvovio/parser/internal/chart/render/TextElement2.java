package com.belvovio.parser.internal.chart.render;

/**
 * Represents basic interface for text based items.
 *
 */
public interface TextElement2 extends TextElementBase {

    /**
     * Style of the element; its text format comes from getFormat instead.
     */
    ElementStyle getStyle();

    String getText();

    void setText(String value);

    /**
     * Returns Text format.
     *
     * @return the text format
     */
    TableStyle getFormat();

}
