/*
 * Visual effect exposing one color as PageTextAreas.
 */
package com.belvovio.parser.internal.chart.render;

public interface SingleColorEffect extends VisualEffect {
    PageTextAreas getColor();
}
