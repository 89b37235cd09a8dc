/*
 * Presents a chart's shapes as one indexed list. In most charts the list holds each series' shape
 * followed by every sub-series shape; for composite series or a single radial or ring series it
 * holds the shadows of the first series' data points instead. getShapeAt and getCount each make
 * this choice on every call, so nothing is cached between them.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;

import java.util.Iterator;

/**
 * Indexed view over the shapes of a chart's series and of their sub-series.
 */
public class ParagraphCollectionView implements ShapeCollection4 {
    /**
     * Chart whose series host is read on every call; it is set once, by the constructor.
     */
    private Chart owner;

    ParagraphCollectionView(Chart chart) {
        owner = chart;
    }

    @Override
    public final ToggleElement getShapeAt(int index) {
        // Same test as in getCount, except that an empty chart is not checked here.
        if ((owner.getSeriesHost().getSeries().size() > 0 && SeriesUtils.isCompositeSeries(owner.getSeriesHost().getSeries())) || (owner.getSeriesHost().getSeries().size() == 1 && (ChartTypes.isRadialType(owner.getSeriesHost().getSeries().getItemAt(0).getType()) || ChartTypes.isRingType(owner.getSeriesHost().getSeries().getItemAt(0).getType())))) {
            // The index runs over the first series' values.
            return ((ChartDataPoint) owner.getSeriesHost().getSeries().getItemAt(0).getValues().getItem(index)).getShadow();
        } else {
            // Sub-series shapes are gathered separately so that all of them come after all main
            // shapes.
            com.belvovio.parser.internal.chart.render.Collections.Generic.List mainShapes = new com.belvovio.parser.internal.chart.render.Collections.Generic.List<>();
            com.belvovio.parser.internal.chart.render.Collections.Generic.List subShapes = new com.belvovio.parser.internal.chart.render.Collections.Generic.List<>();
            Iterator iterator = owner.getSeriesHost().getSeries().itemsIterator();
            try {
                while (iterator.hasNext()) {
                    ChartSeries3 series = (ChartSeries3) iterator.next();
                    mainShapes.addItem(series.getShape());
                    if (series.getSubSeries() != null) {
                        Iterator subIterator = series.getSubSeries().itemsIterator();
                        try {
                            while (subIterator.hasNext()) {
                                subShapes.addItem(((SubSeriesItem) subIterator.next()).getShape());
                            }
                        } finally {
                            // Iterators are disposed in finally blocks when they are Disposable,
                            // even if a cast or getShape throws.
                            if (TypeHelper.isOfType(subIterator, Disposable.class)) {
                                ((Disposable) subIterator).dispose();
                            }
                        }
                    }
                }
            } finally {
                if (TypeHelper.isOfType(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            mainShapes.addAll(subShapes);
            // Example: series A with sub-series a1 and a2, then series B with b1, give A, B, a1,
            // a2, b1, so index 2 returns a1. The list is rebuilt on each call.
            return (ToggleElement) mainShapes.get_Item(index);
        }
    }

    @Override
    public final int getCount() {
        // Counts series plus sub-series unless the chart is empty, is composite, or is a single
        // radial or ring series. In those cases it counts the first series' values.
        if (!ChartUtils.isEmptyChart(owner) && !(owner.getSeriesHost().getSeries().size() > 0 && SeriesUtils.isCompositeSeries(owner.getSeriesHost().getSeries())) && (owner.getSeriesHost().getSeries().size() != 1 || !ChartTypes.isRadialType(owner.getSeriesHost().getSeries().getItemAt(0).getType()) && !ChartTypes.isRingType(owner.getSeriesHost().getSeries().getItemAt(0).getType()))) {
            // Starts from the number of series and adds each sub-series count, which matches the
            // list built by getShapeAt; the example there gives 2 + 2 + 1 = 5.
            int paragraphCount = owner.getSeriesHost().getSeries().size();
            Iterator iterator = owner.getSeriesHost().getSeries().itemsIterator();
            try {
                while (iterator.hasNext()) {
                    ChartSeries3 series = (ChartSeries3) iterator.next();
                    if (series.getSubSeries() != null) {
                        paragraphCount += series.getSubSeries().getCount();
                    }
                }
            } finally {
                if (TypeHelper.isOfType(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            return paragraphCount;
        } else {
            return owner.getSeriesHost().getSeries().getItemAt(0).getValues().size();
        }
    }

}
