/*
 * Style with editable int codes for direction and pattern.
 */
package com.belvovio.parser.internal.chart.render;

public interface PatternStyle extends StyleBase {
    int getDirection();

    void setDirection(int value);

    int getPattern();

    void setPattern(int value);
}
