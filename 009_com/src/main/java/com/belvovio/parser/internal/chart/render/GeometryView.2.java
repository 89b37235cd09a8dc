/*
 * Declares the read-only geometry view that ShapeGeometry.getView returns: width, height, depth,
 * bevels, glow, transform and preset code.
 */
package com.belvovio.parser.internal.chart.render;

public interface GeometryView {
    double getWidth();

    double getHeight();

    double getDepth();

    ShapeBevelView getTopBevel();

    ShapeBevelView getBottomBevel();

    GlowFormat getGlow();

    DirectionalTransformView getTransform();

    int getPreset();
}
