package com.belvovio.parser.internal.chart.render;

/**
 * Represents special part of page
 */
public interface ISegment {
    /**
     * Gets the name
     *
     * @return the name
     */
    String getName();

    /**
     * Gets body item
     *
     * @return body item
     */
    IElement getElement();

    /**
     * Gets Elements collection
     */
    IElementCollection getElements();
}
