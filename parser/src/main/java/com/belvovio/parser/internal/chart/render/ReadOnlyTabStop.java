package com.belvovio.parser.internal.chart.render;

/**
 * Represents a tab with non modifiable properties.
 *
 */
public interface ReadOnlyTabStop extends Comparable {

    /**
     * Position of tab.
     *
     * @return the position
     */
    double getPosition();

    /**
     * Alignment code; this view offers no setter for either property.
     */
    int getAlignment();

}
