/*
 * Moves a chart's style number between a Worksheet2 and a ChartStyleInfo: writeStyle sets the
 * chart from the stored byte values, and readStyle fills both stored values from the chart.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.model.ChartStyleInfo;
import com.belvovio.parser.internal.c.a.s.internal.workbook.PptNamespaces;

class ChartStyleSerializer {
    public static void writeStyle(Worksheet2 chart, ChartStyleInfo styleProps) {
        // With no style info, the chart gets style 1.
        if (styleProps == null)
            chart.setStyle(1);
        // the extended style is stored with an offset of 100
        else if (PptNamespaces.namespaceSet.contains("http://schemas.microsoft.com/office/drawing/2007/8/2/chart") && styleProps.getExtendedStyle() != null)
            chart.setStyle((styleProps.getExtendedStyle().getValue() & 0xFF) - 100 - 1);
        else
            chart.setStyle((styleProps.getStyle().getValue() & 0xFF) - 1);
    }

    public static void readStyle(Worksheet2 chart, ChartStyleInfo styleProps) {
        // Chart style 5 stores 106 here and 6 below; writeStyle subtracts 101 or 1 to get 5 back.
        styleProps.getWritableExtendedStyle().setValue((byte) (((byte) chart.getStyle() & 0xFF) + 1 + 100));
        styleProps.getWritableStyle().setValue((byte) (((byte) chart.getStyle() & 0xFF) + 1));
    }
}
