package com.belvovio.parser.internal.chart.render;

/**
 * Linkable element with a link and a settable name.
 */
public interface LinkedElement extends LinkableElement {
    ElementLink getLink();

    String getName();

    void setName(String value);
}
