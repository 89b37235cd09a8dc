/*
 * Declares editable 3D geometry: read-write width, height, depth and preset, plus bevel, border,
 * shadow and transform objects. getView returns the read-only GeometryView, which has glow in
 * place of the borders and shadow.
 */
package com.belvovio.parser.internal.chart.render;

public interface ShapeGeometry {
    double getWidth();

    void setWidth(double value);

    double getHeight();

    void setHeight(double value);

    double getDepth();

    void setDepth(double value);

    IShapeBevel getTopBevel();

    IShapeBevel getBottomBevel();

    BorderFormat getTopBorder();

    BorderFormat getBottomBorder();

    ShadowFormat getShadow();

    DirectionalTransform getTransform();

    int getPreset();

    void setPreset(int value);

    GeometryView getView();
}
