/*
 * Visual effect exposing two colors, both as PageTextAreas through getters.
 */
package com.belvovio.parser.internal.chart.render;

public interface ColorPairEffect extends VisualEffect {
    PageTextAreas getFirstColor();

    PageTextAreas getSecondColor();
}
