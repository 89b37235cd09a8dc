/*
 * Memberless base type shared by FillFormat, FillFormatData and PageTextAreas.
 */
package com.belvovio.parser.internal.chart.render;

public interface FormatElement {
}
