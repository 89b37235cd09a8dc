/*
 * Converts an AWT drawing color into the chart's own color value type.
 */
package com.belvovio.parser.internal.chart.render;

import java.awt.Color;

public interface ColorConverter {
    ColorValue toColorValue(Color drawingColor);
}
