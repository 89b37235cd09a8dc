/*
 * Editable list of gradient stops that can append or insert a stop built from a position and an
 * int color, and can be cleared.
 */
package com.belvovio.parser.internal.chart.render;

public interface GradientStops extends ManagedCollection<GradientStop> {
    GradientStop getItem(int i);

    GradientStop add(float v, int color);

    GradientStop insert(float v, int color);

    void clear();
}
