/*
 * A gradient stop with an editable float position and its border format.
 */
package com.belvovio.parser.internal.chart.render;

public interface GradientStop {
    float getPosition();
    void setPosition(float value);

    BorderFormat getBorder();
}
