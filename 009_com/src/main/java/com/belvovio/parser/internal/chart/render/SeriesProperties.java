/*
 * Mutable holder for the drawing elements that describe one chart series; each field has a plain
 * getter and setter with no checks, copying or change tracking, so a setter simply replaces the
 * stored reference, null included.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.drawing.DataLabelsElement;
import com.belvovio.parser.internal.chart.render.internal.drawing.DataPointsElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.DiagramLayout;
import com.belvovio.parser.internal.chart.render.internal.drawing.ErrorBarsElement;
import com.belvovio.parser.internal.chart.render.internal.drawing.SeriesFormatElement;
import com.belvovio.parser.internal.chart.render.internal.drawing.ShapePropertiesElement;
import com.belvovio.parser.internal.c.a.s.internal.packaging.RelationshipCollection;

/**
 * Adds only these eight fields to ChartPropertiesBase, and none is initialised here, so each
 * getter returns null until its setter has run.
 */
class SeriesProperties extends ChartPropertiesBase {

    private SeriesFormatElement seriesFormat;
    private DataLabelsElement dataLabels;
    private RelationshipCollection trendlines;
    private ErrorBarsElement errorBars;
    private DiagramLayout marker;
    private DataPointsElement dataPoints;
    private ChartAxisRef axisRef;
    private ShapePropertiesElement shapeProps;

    public SeriesFormatElement getSeriesFormat() {
        return seriesFormat;
    }

    /**
     * Unlike ChangeTrackedRef.setSource, no setter here raises a version or invalidates anything,
     * so state derived from these values is not refreshed by setting them.
     */
    public void setSeriesFormat(SeriesFormatElement seriesFormat) {
        this.seriesFormat = seriesFormat;
    }

    public DataLabelsElement getDataLabels() {
        return dataLabels;
    }

    public void setDataLabels(DataLabelsElement dataLabels) {
        this.dataLabels = dataLabels;
    }

    public RelationshipCollection getTrendlines() {
        return trendlines;
    }

    public void setTrendlines(RelationshipCollection trendlines) {
        this.trendlines = trendlines;
    }

    public ErrorBarsElement getErrorBars() {
        return errorBars;
    }

    public void setErrorBars(ErrorBarsElement errorBars) {
        this.errorBars = errorBars;
    }

    public DiagramLayout getMarker() {
        return marker;
    }

    public void setMarker(DiagramLayout marker) {
        this.marker = marker;
    }

    public DataPointsElement getDataPoints() {
        return dataPoints;
    }

    public void setDataPoints(DataPointsElement dataPoints) {
        this.dataPoints = dataPoints;
    }

    public ChartAxisRef getAxisRef() {
        return axisRef;
    }

    public void setAxisRef(ChartAxisRef axisRef) {
        this.axisRef = axisRef;
    }

    public ShapePropertiesElement getShapeProps() {
        return shapeProps;
    }

    public void setShapeProps(ShapePropertiesElement shapeProps) {
        this.shapeProps = shapeProps;
    }

}
