/*
 * Declares one read-write integer direction on a StyleBase, with the same members as
 * DirectionalFill.
 */
package com.belvovio.parser.internal.chart.render;

public interface DirectionalStyle extends StyleBase {
    int getDirection();

    void setDirection(int value);
}
