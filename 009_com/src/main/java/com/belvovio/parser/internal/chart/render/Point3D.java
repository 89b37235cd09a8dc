/*
 * Declares read-write float x, y and z coordinates on a list-level entry.
 */
package com.belvovio.parser.internal.chart.render;

public interface Point3D extends ListLevelEntry {
    float getX();

    void setX(float value);

    float getY();

    void setY(float value);

    float getZ();

    void setZ(float value);
}
