/*
 * Declares read-only bevel width, height and type, matching the getters of IShapeBevel.
 */
package com.belvovio.parser.internal.chart.render;

public interface ShapeBevelView {
    double getWidth();

    double getHeight();

    int getBevelType();
}
