/*
 * Provides an adjustment step that leaves the layout context, slide record and series state
 * unchanged.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.slides.internal.records.SlideRecord;

class PassThroughAdjuster {
    static void apply(LayoutContext context, SlideRecord start, ChartSeriesState data) {
        // Intentionally does nothing.
    }
}
