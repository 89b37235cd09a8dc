/*
 * Collection of ChartWorksheet items with indexed lookup through getWorksheet.
 */
package com.belvovio.parser.internal.chart.render;

public interface ChartWorksheetCollection extends ElementCollection<ChartWorksheet> {
    ChartWorksheet getWorksheet(int index);
}
