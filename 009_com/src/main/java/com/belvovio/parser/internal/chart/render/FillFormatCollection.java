/*
 * Typed ElementCollection of FillFormat with no further members.
 */
package com.belvovio.parser.internal.chart.render;

public interface FillFormatCollection extends ElementCollection<FillFormat> {
}
