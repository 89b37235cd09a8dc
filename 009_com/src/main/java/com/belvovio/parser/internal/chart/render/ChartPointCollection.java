/*
 * Presents a DrawingPointList as a collection of ChartPoint wrappers. The constructor wraps each
 * point already in the source list, in order, and addPoint appends to both the wrapper list and
 * the source, so the two stay in the same order. createPoint builds, configures and appends a new
 * point in one call. All three enumeration methods iterate the wrapper list, not the source.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Enumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.drawing.DrawingPoint;
import com.belvovio.parser.internal.chart.render.internal.drawing.DrawingPointList;
import java.util.Iterator;

class ChartPointCollection implements CacheCollection<ChartPoint> {
    private final DrawingPointList source;
    private final GenericList<ChartPoint> points;

    public ChartPointCollection(DrawingPointList pointList) {
        this.source = pointList;
        DrawingPoint[] sourcePoints = pointList.getItems();

        this.points = new GenericList(sourcePoints.length);

        for (DrawingPoint p : sourcePoints)
            this.points.addItem(new ChartPoint(p));
    }

    public final void addPoint(ChartPoint point) {
        this.points.addItem(point);
        // The source receives the drawing point taken back out of the wrapper, not the wrapper
        // itself.
        this.source.add(ChartPoint.unwrap(point));
    }

    final ChartPoint createPoint(int index, AnchorPoint anchor, AnchorPoint textAnchor, String text) {
        ChartPoint p = new ChartPoint(index);

        // Both anchors are given this collection along with the anchor value, before the point is
        // appended.
        p.setAnchor(anchor, this);

        p.setTextAnchor(textAnchor, this);

        p.setText(text);

        addPoint(p);
        return p;
    }

    @Override
    public final GenericEnumerator<ChartPoint> getPoints() {
        return this.points.getEnumerator();
    }

    @Override
    public Enumerator getPointsGeneric() {
        return getPoints();
    }

    @Override
    public Iterator iterator() {
        return getPoints();
    }
}
