package com.belvovio.parser.internal.chart.render;

/**
 * Interface to obtain source elements
 */
public interface TextElementSource extends ChartNode {
    /**
     * Gets the default source element.
     *
     * @return Default source element.
     */
    TextElement2 getDefaultElement();

    /**
     * Gets the source element by name.
     *
     * @param name Source element name.
     * @return Source element.
     */
    TextElement2 getElement(String name);
}
