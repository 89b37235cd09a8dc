package com.belvovio.parser.internal.chart.render;

import java.awt.geom.Rectangle2D;

/**
 * Declares read-only position, size, rotation, center, byte alignment codes and a float rectangle.
 * It is typed over itself through RecurrenceTransitionBase.
 */
public interface ShapeBounds extends RecurrenceTransitionBase<ShapeBounds> {
    float getX();

    float getY();

    float getWidth();

    float getHeight();

    float getRotation();

    float getCenterX();

    float getCenterY();

    byte getHAlign();

    byte getVAlign();

    Rectangle2D.Float getRectangle();
}
