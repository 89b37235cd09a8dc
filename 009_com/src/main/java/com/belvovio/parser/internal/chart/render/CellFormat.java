/*
 * Declares the shape-level contract that combines Visual and ShapeOwner. It exposes paint, path,
 * geometry, rule, shadow, marker and style objects, and read-write position, size, hidden flag,
 * name, alternative text and title, and byte kind. Bounds appear twice, as a current and an
 * original value, each with its own setter. Id, version, z-order and rotation can only be read,
 * and reset takes no arguments and returns nothing.
 */
package com.belvovio.parser.internal.chart.render;

public interface CellFormat extends Visual, ShapeOwner {
    boolean isGrouped();

    TypedValue getTypedValue();

    void reset();

    Paint getPaint();

    ShapeBounds getBounds();

    void setBounds(ShapeBounds value);

    ShapeBounds getOriginalBounds();

    void setOriginalBounds(ShapeBounds value);

    PathProperties getPath();

    ShapeGeometry getGeometry();

    Rule getRule();

    Shadow getShadow();

    boolean getHidden();

    void setHidden(boolean value);

    int getZOrder();

    float getRotation();

    float getX();

    void setX(float value);

    float getY();

    void setY(float value);

    float getWidth();

    void setWidth(float value);

    float getHeight();

    void setHeight(float value);

    String getAlternativeText();

    void setAlternativeText(String value);

    String getAlternativeTextTitle();

    void setAlternativeTextTitle(String value);

    String getName();

    void setName(String value);

    ShapeMarker getMarker();

    long getId();

    long getVersion();

    byte getKind();

    void setKind(byte value);

    Style getStyle();
}
