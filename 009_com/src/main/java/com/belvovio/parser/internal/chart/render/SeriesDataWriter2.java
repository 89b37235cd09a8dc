/*
 * Moves numeric series values between chart series objects and the cached point lists of XVal or
 * data-source elements. writeEffect reads: after applyProperty, it parses each cached point into
 * the series value at that point's index. writeFill writes: it creates a "numLit" data source on
 * the element and fills its cache from the series values. Both pick the series value through
 * selectBorderAccessor with the effect type.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.Convert;
import com.belvovio.parser.internal.c.a.s.internal.drawing.DataPoint;
import com.belvovio.parser.internal.c.a.s.internal.drawing.DataSourceElement;
import com.belvovio.parser.internal.chart.render.internal.drawing.NumericCache;
import com.belvovio.parser.internal.chart.render.internal.drawing.OutlineSpec;
import com.belvovio.parser.internal.chart.render.internal.drawing.ValueNode;
import com.belvovio.parser.internal.c.a.s.internal.drawing.XValElement;
import com.belvovio.parser.internal.chart.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.internal.culture.CultureProvider;
import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.exceptions2.NullReferenceException2;
import com.belvovio.parser.internal.chart.render.exceptions.UnexpectedTypeException;

class SeriesDataWriter2 extends AbstractPropertyWriter {
    @Override
    void writeEffect(ChartSeries4 series, ValueNode source, int effectType, PresentationContext context, boolean isChart) {
        applyProperty(series, source, effectType);
        NumericCache cache = null;
        if (TypeHelper.isInstance(source, XValElement.class)) {
            cache = (NumericCache) ((XValElement) source).getDataSource().getCache();
        } else if (TypeHelper.isInstance(source, DataSourceElement.class)) {
            cache = (NumericCache) ((DataSourceElement) source).getDataSource().getCache();
        }
        if (cache != null) {
            for (DataPoint point : cache.getPoints()) {
                // The point's own index, not its position in the cache, selects the series value,
                // so a sparse cache fills only the positions it lists.
                ValueSource value = selectBorderAccessor(series.getValues().getAt(point.getIndex()), effectType);
                // "#N/A" points are skipped and leave the target untouched. Other strings are
                // parsed with the invariant culture, so "1.5" means one and a half regardless of
                // locale. Only NumericValue and DoubleValue targets receive the number.
                if (!"#N/A".equals(point.getValue())) {
                    if (TypeHelper.isInstance(value, NumericValue.class)) {
                        ((NumericValue) value).setAmount(Convert.doubleFromStringWithProvider(point.getValue(), CultureProvider.getInvariant()));
                    } else if (TypeHelper.isInstance(value, DoubleValue.class)) {
                        ((DoubleValue) value).setAmount(Convert.doubleFromStringWithProvider(point.getValue(), CultureProvider.getInvariant()));
                    }
                }
            }
        } else {
            throw new NullReferenceException2("DataElement couldn't be empty.");
        }
    }
    @Override
    void writeOutline(ChartSeries4 series, OutlineSpec value) {
        throw new NotImplementedException2();
    }

    @Override
    void writeFill(ChartSeries4 series, ValueNode source, int effectType) {
        // Any other element type throws UnexpectedTypeException.
        if (TypeHelper.isInstance(source, XValElement.class)) {
            fillCellValues(series.getValues(), (NumericCache) ((XValElement) source).createDataSource("numLit").getCache(), effectType);
        } else if (TypeHelper.isInstance(source, DataSourceElement.class)) {
            fillCellValues(series.getValues(), (NumericCache) ((DataSourceElement) source).createDataSource("numLit").getCache(), effectType);
        } else {
            throw new UnexpectedTypeException();
        }
    }

    /**
     * Empty or blank values add no point, but each added point keeps its series position i, so
     * indexes may have gaps while the count reflects only added points. Example: values 5, blank,
     * 7 give points at indexes 0 and 2 and a point count of 2. Values that are not ChartValue are
     * cast to ChartDataValue.
     */
    private void fillCellValues(SeriesCollection2 values, NumericCache numericCache, int effectType) {
        numericCache.setFormatCode("General");
        int pointIndex = 0;
        for (int i = 0; i < values.size(); i++) {
            ValueSource value = selectBorderAccessor(values.get(i), effectType);
            if (TypeHelper.isInstance(value, ChartValue.class)) {
                ChartValue chartValue = (ChartValue) value;
                if (!ChartValue.isEmptyValueOrBlank(chartValue, false)) {
                    DataPoint dataPoint = numericCache.addPoint();
                    // Masking with 0xffffffffL widens i to a long read as unsigned 32 bits; for
                    // these non-negative loop indexes the number is unchanged.
                    dataPoint.setIndex(i & 0xffffffffL);
                    dataPoint.setValue(ChartValue.formatValue(chartValue));
                    pointIndex++;
                }
            } else {
                ChartDataValue chartDataValue = (ChartDataValue) value;
                if (!ChartDataValue.isEmptyOrBlank(chartDataValue, false)) {
                    DataPoint dataPoint = numericCache.addPoint();
                    dataPoint.setIndex(i & 0xffffffffL);
                    dataPoint.setValue(ChartDataValue.asString(chartDataValue));
                    pointIndex++;
                }
            }
        }
        numericCache.getPointCount().setIndex(pointIndex & 0xffffffffL);
    }
}
