/*
 * Style carrying one editable int direction code.
 */
package com.belvovio.parser.internal.chart.render;

public interface ShapeDirection extends StyleBase {
    int getDirection();

    void setDirection(int value);
}
