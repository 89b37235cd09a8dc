/*
 * Visual effect with a settable int blend and a FillFormat reached through a getter.
 */
package com.belvovio.parser.internal.chart.render;

public interface FillOverlayEffect extends VisualEffect {
    int getBlend();

    void setBlend(int value);

    FillFormat getFillFormat();
}
