/*
 * Style carrying one editable int direction code for text.
 */
package com.belvovio.parser.internal.chart.render;

public interface TextDirection extends StyleBase {

    int getDirection();

    void setDirection(int value);
}
