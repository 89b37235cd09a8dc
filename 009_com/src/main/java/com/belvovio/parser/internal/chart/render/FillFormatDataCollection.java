/*
 * Collection of FillFormatData with indexed access through getFill.
 */
package com.belvovio.parser.internal.chart.render;

public interface FillFormatDataCollection extends ElementCollection<FillFormatData> {
    FillFormatData getFill(int index);
}
