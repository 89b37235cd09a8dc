/*
 * Visual effect that exposes a single read-only float opacity.
 */
package com.belvovio.parser.internal.chart.render;

public interface GradientSource extends VisualEffect {
    float getOpacity();
}
