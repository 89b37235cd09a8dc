/*
 * Declares a read-write integer direction and a read-write integer pattern code on a StyleBase.
 */
package com.belvovio.parser.internal.chart.render;

public interface PatternFill extends StyleBase {
    int getDirection();

    void setDirection(int value);

    int getPattern();

    void setPattern(int value);
}
