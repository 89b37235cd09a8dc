/*
 * Read-only effective data exposing a double radius and a grow flag, with no setters.
 */
package com.belvovio.parser.internal.chart.render;

public interface BlurEffectData extends EffectiveData {
    double getRadius();

    boolean isGrow();
}
