/*
 * Holds the data labels of one chart series. Series-wide label settings live in a DataLabelFormat
 * built with this collection as its parent, and the per-point labels are reached through the
 * series' point list. Visibility, counts, point lookup and the enumerators all read that list
 * afresh on each call, so they follow points added to or removed from the series. Chart format,
 * formatting and context come from the owning series and are not stored here. The leader-line
 * shape is made lazily and kept once made.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.core.render.Collections.Enumerator;
import com.belvovio.parser.internal.chart.core.render.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.chart.core.render.internal.utils.TypeHelper;
import com.belvovio.parser.internal.chart.core.render.ms.System.Disposable;
import java.util.Iterator;

public class DataLabelCollection extends ChartChildElement<ChartSeries3> implements DataLabelsContainer
{
    private String name;
    /**
     * Series-wide label settings; its setters also repeat each change on every point's own label.
     */
    private final DataLabelFormat labelFormat;
    private final DataPointList textFormat;
    private final LabelTextProperties textProperties = new LabelTextProperties();
    /**
     * Made by the first call to getLeaderLines while leader lines are shown, then reused; it stays
     * null until then.
     */
    private GeometryShape leaderLinesShape;
    
    DataLabelCollection(final ChartSeries3 parent) {
        super(parent);
        // This runs after super(parent) because DataLabelFormat's constructor reads this
        // collection's series through getSeries().
        this.labelFormat = new DataLabelFormat(this);
        this.textFormat = new ChartData(this);
    }
    
    final String getName() {
        return this.name;
    }
    
    final void setName(final String value) {
        this.name = value;
    }
    
    final LabelTextProperties getTextProperties() {
        return this.textProperties;
    }
    
    @Override
    public final Worksheet2 getChartFormat() {
        return this.getSeries().getChartFormat();
    }
    
    @Override
    public final GenericEnumerator<DataPoint> getDataPoints() {
        return new DataPointEnumerator(this.getSeries().getPointList());
    }
    
    @Override
    public final boolean isVisible() {
        // A set flag on the series-wide format is enough. Only when all seven are off does it look
        // at single points, so one point with its own visible label still makes the collection
        // visible.
        if (this.labelFormat.getShowLegendKey() || this.labelFormat.getShowValue() || this.labelFormat.getShowCategoryName() || this.labelFormat.getShowSeriesName() || this.labelFormat.getShowPercentage() || this.labelFormat.getShowBubbleSize() || this.labelFormat.getShowCellRange()) {
            return true;
        }
        // With no points and no flags set, the loop does not run and the result is false.
        final GenericEnumerator<DataPoint> pointCollection = this.getDataPoints();
        try {
            final Iterator iterator = pointCollection;
            while (iterator.hasNext()) {
                final DataPoint point = (DataPoint)iterator.next();
                if (point.isVisible()) {
                    return true;
                }
            }
        }
        finally {
            // Disposal runs whether the loop returns early or finishes.
            if (TypeHelper.isInstanceOf(pointCollection, Disposable.class)) {
                ((Disposable)pointCollection).dispose();
            }
        }
        return false;
    }
    
    @Override
    public final void hide() {
        // Clears the same seven flags isVisible reads first; through the format setters each
        // point's label is cleared too. Position, separator, number format and leader-line
        // settings are left as they are.
        this.labelFormat.setShowLegendKey(false);
        this.labelFormat.setShowValue(false);
        this.labelFormat.setShowCategoryName(false);
        this.labelFormat.setShowSeriesName(false);
        this.labelFormat.setShowPercentage(false);
        this.labelFormat.setShowBubbleSize(false);
        this.labelFormat.setShowCellRange(false);
    }
    
    @Override
    public final int getCount() {
        return this.getSeries().getPointList().size();
    }
    
    @Override
    public final DataLabelsFormat getLabelFormat() {
        return this.labelFormat;
    }
    
    final DataPointList getTextFormat() {
        return this.textFormat;
    }
    
    @Override
    public final ChartSeries4 getSeries() {
        return this.parent;
    }
    
    @Override
    public final int indexOfPoint(final DataPoint point) {
        // Linear search by reference, not equals, with the point list reread on each pass. A point
        // found at no index, such as one from another series, gives -1.
        for (int i = 0; i < this.getSeries().getPointList().size(); ++i) {
            if (this.getPoint(i) == point) {
                return i;
            }
        }
        return -1;
    }
    
    @Override
    public final DataPoint getPoint(final int pointIndex) {
        return this.getSeries().getPointList().get_Item(pointIndex).getDataPoint();
    }
    
    final String buildCaption() {
        // Points whose label has no path are skipped, so the reference covers only labels bound to
        // cells.
        final CellRangeCollection range = new CellRangeCollection(this);
        final GenericEnumerator<DataPoint> pointCollection = this.getDataPoints();
        try {
            final Iterator iterator = pointCollection;
            while (iterator.hasNext()) {
                final DataLabel dataLabel = (DataLabel)iterator.next();
                if (dataLabel.getDataLabelPath() == null) {
                    continue;
                }
                range.addCell(dataLabel.getDataLabelPath());
            }
        }
        finally {
            if (TypeHelper.isInstanceOf(pointCollection, Disposable.class)) {
                ((Disposable)pointCollection).dispose();
            }
        }
        return range.getReference();
    }
    
    final GeometryShape getLeaderLines() {
        // When leader lines are hidden this returns null but keeps any shape already made, so
        // turning them back on returns the same object.
        if (this.getLabelFormat().isLeaderLinesShown()) {
            if (this.leaderLinesShape == null) {
                this.leaderLinesShape = new LeaderLinesShapeImpl(this);
                this.leaderLinesShape.setShapeType(117);
            }
            return this.leaderLinesShape;
        }
        return null;
    }
    
    @Override
    public final Shape3 getFormatting() {
        return this.getSeries().getFormatting();
    }
    
    @Override
    public final DocumentContext getContext() {
        return this.getSeries().getContext();
    }
    
    @Override
    public Enumerator getPointEnumerator() {
        return this.getDataPoints();
    }
    
    @Override
    public Iterator iterator() {
        return this.getDataPoints();
    }
}
