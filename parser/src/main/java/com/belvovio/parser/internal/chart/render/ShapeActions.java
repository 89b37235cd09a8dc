/*
 * Two parameterless actions, one applying the first choice and one the second.
 */
package com.belvovio.parser.internal.chart.render;

public interface ShapeActions {
    void applyFirst();

    void applySecond();
}
