/*
 * Groups the fill, line, border and effect settings applied to a chart element.
 */
package com.belvovio.parser.internal.chart.render;

public interface ChartFormatting {

    FillFormat getFill();

    PathProperties getLine();

    LineFormat getBorder();

    EffectList getEffects();
}
