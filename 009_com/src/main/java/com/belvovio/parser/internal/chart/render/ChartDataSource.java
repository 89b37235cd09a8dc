/*
 * Bundles a chart-data holder with two format objects built against this instance, exposing them
 * as path properties and the text rule, and reports the given owner as parent.
 */
package com.belvovio.parser.internal.chart.render;

public class ChartDataSource
        implements ChartDocument, ChartStyleProvider {
    private final ShapeChartHolder chartData;
    private final HighlightFill chartStyles;
    private final ShadowFill chartText;
    private final ChartDocument owner;

    @Override
    public final PathProperties getPathProperties() {
        return chartStyles;
    }

    @Override
    public final Rule getRule() {
        return chartText;
    }

    ChartDataSource(ChartDocument owner) {
        this.owner = owner;
        chartData = new ShapeChartHolder();
        // The format objects receive this instance rather than the owner, so their parent chain
        // passes through it.
        chartStyles = new HighlightFill(this);
        chartText = new ShadowFill(this);
    }

    final ShapeChartHolder getChartData() {
        return this.chartData;
    }

    @Override
    public final ChartDocument getParent() {
        return this.owner;
    }
}
