/*
 * Declares read-only blur radius, distance and preset, with the same types as in ShadowEffect.
 */
package com.belvovio.parser.internal.chart.render;

public interface ShadowEffectView extends ChartView {
    float getBlurRadius();

    double getDistance();

    int getPreset();
}
