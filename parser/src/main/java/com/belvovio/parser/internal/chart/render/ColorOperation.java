/*
 * Read-only color operation made of an int type and a float value.
 */
package com.belvovio.parser.internal.chart.render;

public interface ColorOperation {
    int getType();

    float getValue();
}
