/*
 * Moves chart series data between the Open XML data elements and the per-point values of a series.
 * writeEffect reads an element, stores its formula and copies its cached values into each point,
 * adding points as needed. writeFill and writeOutline go the other way and build number or string
 * caches from the points. An integer point type picks both the collection-level formula and,
 * through getPoint, which value slot of each point is touched. State passes between the two
 * directions through the point collection: writeEffect records the cache's declared count as the
 * start index, and writeNumericRef writes that number back as the point count.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.c.a.s.internal.drawing.DataPoint;
import com.belvovio.parser.internal.c.a.s.internal.drawing.DataSourceElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NumberData;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NumberReference;
import com.belvovio.parser.internal.c.a.s.internal.drawing.SeriesDataElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.SeriesText;
import com.belvovio.parser.internal.c.a.s.internal.drawing.StringCache;
import com.belvovio.parser.internal.c.a.s.internal.drawing.StringLiteral;
import com.belvovio.parser.internal.c.a.s.internal.drawing.StringPoint;
import com.belvovio.parser.internal.c.a.s.internal.drawing.StringReference;
import com.belvovio.parser.internal.c.a.s.internal.drawing.XValElement;
import com.belvovio.parser.internal.c.a.s.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.c.a.s.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Convert;
import com.belvovio.parser.internal.c.a.s.ms.System.DoubleHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.MathUtil;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

/**
 * Represents an object that can load and save data to the Open XML.
 *
 */
class SeriesDataWriter extends AbstractPropertyWriter {

    /**
     * Reads one data element into the series. Element types other than DataSourceElement and
     * XValElement only get the formula stored. String data is finished inside the XValElement
     * branch, and number data continues below.
     */
    @Override
    void writeEffect(ChartSeries4 chartSeries, SeriesDataElement value, int pointType, PresentationContext fallbackContext, boolean isX) {
        applyProperty(chartSeries, value, pointType);

        // assigning formulas
        ChartSeries2 seriesBase = TypeHelper.asType(chartSeries.getPointCollection(), ChartSeries2.class);
        // Codes 0 to 7 each store the formula in a different collection-level slot; code 5 stores
        // it as the series title. Any other code stores nothing, but value loading still runs.
        switch (pointType) {
            case 0:
                seriesBase.setCategoryFormula(value.getFormula());
                break;
            case 1:
                seriesBase.setValuesFormula(value.getFormula());
                break;
            case 2:
                seriesBase.setBubbleSizesFormula(value.getFormula());
                break;
            case 3:
                seriesBase.setXValuesFormula(value.getFormula());
                break;
            case 4:
                seriesBase.setSeriesNameFormula(value.getFormula());
                break;
            case 5:
                seriesBase.setSeriesTitle(value.getFormula());
                break;
            case 6:
                seriesBase.setColorFormula(value.getFormula());
                break;
            case 7:
                seriesBase.setErrorBarFormula(value.getFormula());
                break;
            default:
                break;
        }

        Object dataSource;
        // A DataSourceElement's selected choice is used as a NumberReference further down. An
        // XValElement may also carry a string literal or a string reference, and both return
        // inside this branch.
        if (TypeHelper.isOfType(value, DataSourceElement.class)) {
            dataSource = TypeHelper.asType(value, DataSourceElement.class).getSelectedChoice().getElement();
        } else if (TypeHelper.isOfType(value, XValElement.class)) {
            XValElement xVal = TypeHelper.asType(value, XValElement.class);
            if (TypeHelper.isOfType(xVal.getSelectedChoice().getElement(), NumberReference.class)) {
                dataSource = xVal.getSelectedChoice().getElement();
            } else if (TypeHelper.isOfType(xVal.getSelectedChoice().getElement(), StringLiteral.class)) {
                StringLiteral sLiteral = (StringLiteral) xVal.getSelectedChoice().getElement();
                // The literal's declared point count alone sets how many points must exist.
                int pointCount = (int) sLiteral.getData().getPointCount().getValue();
                // adding missing points
                for (int i = chartSeries.getPointCollection().size(); i < pointCount; i++)
                    ((ChartSeries2) chartSeries.getPointCollection()).addDataPoint();
                // getting the literal data
                for (StringPoint pt : sLiteral.getData().getLevels()[0].getPoints()) {
                    if (pt.getIndex() < 0 || pt.getIndex() >= chartSeries.getPointCollection().size())
                        continue;
                    int idx = (int) pt.getIndex();
                    ChartPointValue dPoint = (ChartPointValue) getPoint((ChartSeries) chartSeries.getPointCollection().getItem(idx), pointType);
                    dPoint.setValue(pt.getText());
                }

                return;
            } else {
                // Any choice that is neither a NumberReference nor a StringLiteral is cast as a
                // StringReference.
                StringReference strRef = (StringReference) xVal.getSelectedChoice().getElement();
                // Uses the larger of the cache's declared count and the last cached index plus
                // one, with the addition kept to 32 unsigned bits. Example: count 3 and last index
                // 4 give max(3, 5) = 5. When getMaxIndex finds nothing, its 0xffffffff plus one
                // wraps to 0, so only the declared count matters.
                int pointCount = (int) MathUtil.max(strRef.getStringCache().getPointCount().getValue(), (getMaxIndex(value) & 0xffffffffL) + 1L & 0xffffffffL);
                // adding missing points
                for (int i = chartSeries.getPointCollection().size(); i < pointCount; i++)
                    ((ChartSeries2) chartSeries.getPointCollection()).addDataPoint();
                // getting the literal data
                for (StringPoint pt : strRef.getStringCache().getPoints()) {
                    if (pt.getIndex() < 0 || pt.getIndex() >= chartSeries.getPointCollection().size())
                        continue;
                    int idx = (int) pt.getIndex();
                    ChartPointValue dPoint = (ChartPointValue) getPoint((ChartSeries) chartSeries.getPointCollection().getItem(idx), pointType);
                    dPoint.setValue(pt.getText());
                }

                return;
            }
        } else
            return;


        // A null cache returns after storing only the formula, so no points are added or filled.
        NumberData updateStorage = ((NumberReference) dataSource).getNumberCache();
        if (updateStorage == null)
            return;

        // The category type turns on invert-if-negative before the points null check, so the flag
        // is set even for a cache with no point array.
        if (pointType == 0)
            TypeHelper.asType(chartSeries.getPointCollection(), ChartSeries2.class).setInvertIfNegative(true);

        if (updateStorage.getPoints() == null)
            return;

        long pointCount = updateStorage.getPointCount().getValue();
        // Recorded so that writeNumericRef can write the same declared count back out, even if
        // more points are added below.
        TypeHelper.asType(chartSeries.getPointCollection(), ChartSeries2.class).setStartIndex(updateStorage.getPointCount().getValue());
        // Values and bubble sizes grow to cover the last cached index. Types 4 to 7 keep the
        // current size and never grow. For X data the last index plus one replaces any earlier
        // choice. Example: last index 9 gives 10 points, and no index found gives 0.
        if (pointType == 1 || pointType == 2)
            pointCount = MathUtil.max(updateStorage.getPointCount().getValue(), (getMaxIndex(value) & 0xffffffffL) + 1L & 0xffffffffL);
        if (pointType == 4 || pointType == 5 || pointType == 6 || pointType == 7)
            pointCount = chartSeries.getPointCollection().size();
        if (isX)
            pointCount = (getMaxIndex(value) & 0xffffffffL) + 1L & 0xffffffffL;
        // expanding points count, if the actual result is less
        for (long j = chartSeries.getPointCollection().size(); j < pointCount; j++)
            ((ChartSeries2) chartSeries.getPointCollection()).addDataPoint();

        // Each in-range cached point becomes one of three things. "#N/A" is kept as text. A
        // numeric string becomes a double. A non-numeric, non-empty string is kept as text. An
        // empty non-numeric value leaves the point unchanged.
        for (DataPoint pt : updateStorage.getPoints()) {
            int idx = (int) pt.getIndex();
            if (pt.getIndex() >= 0 && pt.getIndex() < seriesBase.size()) {
                ChartPointValue dPoint = (ChartPointValue) getPoint((ChartSeries) chartSeries.getPointCollection().getItem(idx), pointType);
                double value1 = 0;
                String formatCode = pt.getFormatCode();
                if ("#N/A".equals(pt.getValue())) {
                    dPoint.setValue(pt.getValue());
                    dPoint.setFormatCode(formatCode);
                } else {
                    double[] doubleValueOut = new double[1];
                    // parseNumeric reports success and returns its result through the one-element
                    // array. The flag is inverted here, so true means the text did not parse.
                    boolean doubleValueOutTempRet = !parseNumeric(pt.getValue(), doubleValueOut);
                    value1 = doubleValueOut[0];
                    if (doubleValueOutTempRet) // non-numeric
                    {
                        if (!StringHelper.isNullOrEmpty(pt.getValue())) {
                            dPoint.setValue(pt.getValue());
                            dPoint.setFormatCode(formatCode);
                        }
                    } else {
                        dPoint.setValue(value1);
                        dPoint.setFormatCode(formatCode);
                    }
                }
            }
        }
        // empty data, adding a NaN point
        if (updateStorage.getPoints().length == 0 && pointCount == 1) {
            if (pointType < 2)
                ((ChartPointValue) getPoint((ChartSeries) chartSeries.getPointCollection().getItem(0), pointType)).setValue(Double.NaN);
        }
    }

    /**
     * Returns the index of the last point in the number or string cache. It is the highest index
     * only when the cache lists points in ascending order. String literals, empty caches and other
     * element types fall through to the sentinel.
     */
    private long getMaxIndex(SeriesDataElement value) {
        Object dataSource;
        if (TypeHelper.isOfType(value, DataSourceElement.class)) {
            dataSource = TypeHelper.asType(value, DataSourceElement.class).getSelectedChoice().getElement();
            if (((NumberReference) dataSource).getNumberCache().getPoints().length > 0)
                return ((NumberReference) dataSource).getNumberCache().getPoints()[((NumberReference) dataSource).getNumberCache().getPoints().length - 1].getIndex();
        } else if (TypeHelper.isOfType(value, XValElement.class)) {
            dataSource = TypeHelper.asType(value, XValElement.class).getSelectedChoice().getElement();
            if (TypeHelper.isOfType(dataSource, NumberReference.class)) {
                if (((NumberReference) dataSource).getNumberCache().getPoints().length > 0)
                    return ((NumberReference) dataSource).getNumberCache().getPoints()[((NumberReference) dataSource).getNumberCache().getPoints().length - 1].getIndex();
            } else if (TypeHelper.isOfType(dataSource, StringReference.class)) {
                if (((StringReference) dataSource).getStringCache().getPoints().length > 0)
                    return ((StringReference) dataSource).getStringCache().getPoints()[((StringReference) dataSource).getStringCache().getPoints().length - 1].getIndex();
            }
        }

        // Chosen so that adding one under the 32-bit mask in the callers wraps to 0.
        return 0xffffffffL; // default
    }

    /**
     * Writes the series name as a string reference carrying the name formula and one cached point
     * per name value. It does nothing when the name is null or empty.
     */
    @Override
    void writeOutline(ChartSeries4 chartSeries, SeriesText value) {
        ChartSeries3 dataSeries = (ChartSeries3) chartSeries;
        if (StringHelper.isNullOrEmpty(dataSeries.getName()))
            return;

        StringReference serName = (StringReference) value.getTextSource().selectChoice("strRef").getElement();
        serName.setFormula(dataSeries.getNameFormula());

        StringCache cache = serName.addStringCache();
        // The declared count equals the number of name values, and each point takes its list
        // position as its index, so indices run 0 to count minus one.
        cache.addPointCount().setValue(dataSeries.nameValues.size());

        for (int i = 0; i < dataSeries.nameValues.size(); i++) {
            StringPoint sPt = cache.addPoint();
            sPt.setIndex(i);
            // Each name value goes through the converter using the current culture.
            sPt.setText(Convert.stringFromString(dataSeries.nameValues.get_Item(i), CultureProvider.getCulture()));
        }
    }

    /**
     * A DataSourceElement is always written as a number reference. An XValElement becomes a number
     * reference only when every non-null point value parses as a number, and otherwise becomes a
     * string reference.
     */
    @Override
    void writeFill(ChartSeries4 chartSeries, SeriesDataElement be, int pointType) {
        if (TypeHelper.isOfType(be, DataSourceElement.class))
            writeNumericRef((ChartSeries3) chartSeries, (NumberReference) (((DataSourceElement) be).selectChoice("numRef").getElement()), pointType);
        else if (isNumeric(chartSeries, pointType)) // number data
            writeNumericRef((ChartSeries3) chartSeries, (NumberReference) (((XValElement) be).selectChoice("numRef").getElement()), pointType);
        else // text data
            writeStringRef((ChartSeries3) chartSeries, (StringReference) (((XValElement) be).selectChoice("strRef").getElement()), pointType);
    }

    /**
     * A point type counts as present when the formula stored for it by writeEffect is not null.
     * Codes 8 and 9 return false even though getPoint accepts them.
     */
    @Override
    boolean isSupported(ChartSeries4 chartSeries, int pointType) {
        ChartSeries2 series = TypeHelper.asType(chartSeries.getPointCollection(), ChartSeries2.class);

        switch (pointType) {
            case 0:
                return series.getCategoryFormula() != null;
            case 1:
                return series.getValuesFormula() != null;
            case 2:
                return series.getBubbleSizesFormula() != null;
            case 3:
                return series.getXValuesFormula() != null;
            case 4:
                return series.getSeriesNameFormula() != null;
            case 5:
                return series.getSeriesTitle() != null;
            case 6:
                return series.getColorFormula() != null;
            case 7:
                return series.getErrorBarFormula() != null;
            default:
                return false;
        }
    }

    /**
     * Builds the number cache for one point type. Types 0 to 3 copy their collection format code
     * when it is not blank after trimming, and every type sets its formula. Each point with a
     * non-null value then becomes a cached point at the same index.
     */
    private void writeNumericRef(ChartSeries3 dataSeries, NumberReference value, int pointType) {
        NumberData numData = value.addNumberCache();
        ChartSeries2 seriesBase = TypeHelper.asType(dataSeries.getPointCollection(), ChartSeries2.class);

        // creating number format for the data cache
        numData.addFormatCode();

        switch (pointType) {
            case 0:
                if (!"".equals(StringHelper.trim(dataSeries.getCategoryFormatCode())))
                    numData.setFormatCode(dataSeries.getCategoryFormatCode());
                value.setFormula(seriesBase.getCategoryFormula());
                break;
            case 1:
                if (!"".equals(StringHelper.trim(dataSeries.getValuesFormatCode())))
                    numData.setFormatCode(dataSeries.getValuesFormatCode());
                value.setFormula(seriesBase.getValuesFormula());
                break;
            case 2:
                if (!"".equals(StringHelper.trim(dataSeries.getBubbleSizesFormatCode())))
                    numData.setFormatCode(dataSeries.getBubbleSizesFormatCode());
                value.setFormula(seriesBase.getBubbleSizesFormula());
                break;
            case 3:
                if (!"".equals(StringHelper.trim(dataSeries.getXValuesFormatCode())))
                    numData.setFormatCode(dataSeries.getXValuesFormatCode());
                value.setFormula(seriesBase.getXValuesFormula());
                break;
            case 4:
                value.setFormula(seriesBase.getSeriesNameFormula());
                break;
            case 5:
                value.setFormula(seriesBase.getSeriesTitle());
                break;
            case 6:
                value.setFormula(seriesBase.getColorFormula());
                break;
            case 7:
                value.setFormula(seriesBase.getErrorBarFormula());
                break;
            default:
                break;
        }

        // The count starts as the start index recorded when reading, not the current size.
        // Example: a cache read with count 5 and later grown to 7 points is written back with
        // count 5.
        numData.getPointCount().setValue(TypeHelper.asType(dataSeries.getPointCollection(), ChartSeries2.class).getStartIndex());

        for (int i = 0; i < dataSeries.getPointCollection().size(); i++) {
            ChartPointValue dPoint = (ChartPointValue) getPoint(TypeHelper.asType(dataSeries.getPointCollection().getItem(i), ChartSeries.class), pointType);
            Object v = dPoint.getValue();
            String fCode = dPoint.getFormatCode();

            // Null values are not written. The count drops to 0 only when the last point is null
            // and nothing has been written yet. Example: all values null gives a count of 0.
            if (v == null) {
                if (i == dataSeries.getPointCollection().size() - 1) {
                    if (numData.getPoints().length == 0) {
                        numData.getPointCount().setValue(0);
                    }
                }
            } else {
                // NaN doubles are written as "#N/A", matching how writeEffect reads that text
                // back.
                if (TypeHelper.isOfType(v, Double.class) && DoubleHelper.isNaN(TypeHelper.unboxValue(v, double.class)))
                    v = "#N/A";
                DataPoint sPt = numData.addPoint();
                sPt.setIndex(i);
                sPt.setValue(Convert.toStringValue(v, CultureProvider.getCulture()));

                // A point-level format code is written only when it is non-empty.
                if (!StringHelper.isNullOrEmpty(fCode))
                    sPt.setFormatCode(fCode);
            }
        }
    }

    /**
     * Builds the string cache for one point type. It sets the same formula as the numeric path,
     * then writes a string point for each item whose source value is not null. That test is on the
     * item's source value, not on the selected value slot.
     */
    private void writeStringRef(ChartSeries3 dataSeries, StringReference serName, int pointType) {
        ChartSeries2 seriesBase = TypeHelper.asType(dataSeries.getPointCollection(), ChartSeries2.class);
        switch (pointType) {
            case 0:
                serName.setFormula(seriesBase.getCategoryFormula());
                break;
            case 1:
                serName.setFormula(seriesBase.getValuesFormula());
                break;
            case 2:
                serName.setFormula(seriesBase.getBubbleSizesFormula());
                break;
            case 3:
                serName.setFormula(seriesBase.getXValuesFormula());
                break;
            case 4:
                serName.setFormula(seriesBase.getSeriesNameFormula());
                break;
            case 5:
                serName.setFormula(seriesBase.getSeriesTitle());
                break;
            case 6:
                serName.setFormula(seriesBase.getColorFormula());
                break;
            case 7:
                serName.setFormula(seriesBase.getErrorBarFormula());
                break;
            default:
                break;
        }

        StringCache cache = serName.addStringCache();
        long pCount = 0;

        for (int i = 0; i < seriesBase.size(); i++) {
            ChartPointValue dPoint = (ChartPointValue) getPoint((ChartSeries) seriesBase.getItem(i), pointType);
            if (seriesBase.getItem(i).getSourceValue() != null) {
                StringPoint sPt = cache.addPoint();
                sPt.setIndex(i);
                sPt.setText(Convert.toStringValue(dPoint.getValue(), CultureProvider.getCulture()));

                // The count ends as the highest written index plus one, or 0 when nothing is
                // written. Example: points written at 0 and 3 give a count of 4.
                if (sPt.getIndex() + 1 > pCount)
                    pCount = sPt.getIndex() + 1;
            }
        }

        cache.addPointCount().setValue(pCount);
    }

    /**
     * Returns true when every non-null value survives a round trip through culture text and
     * parseNumeric. An empty collection or one with only null values also returns true, so
     * writeFill picks a number reference for it.
     */
    private boolean isNumeric(ChartSeries4 chartSeries, int pointType) {
        for (int i = 0; i < chartSeries.getPointCollection().size(); i++) {
            ChartPointValue dPoint = (ChartPointValue) getPoint((ChartSeries) chartSeries.getPointCollection().getItem(i), pointType);
            if (dPoint != null && dPoint.getValue() != null) {
                double value1 = 0;
                double[] doubleValueOut = new double[1];
                boolean doubleValueOutTempRet = !parseNumeric(Convert.toStringValue(dPoint.getValue(), CultureProvider.getCulture()), doubleValueOut);
                value1 = doubleValueOut[0];
                if (doubleValueOutTempRet) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Maps a point type code to the matching value slot of a single point. Codes 8 and 9 reach the
     * Y minimum and maximum slots, and any other code outside 0 to 9 throws
     * ArgumentOutOfRangeException.
     */
    static ChartPointValue getPoint(ChartSeries series, int pointType) {
        switch (pointType) {
            case 3:
                return series.getXValue();
            case 1:
                return series.getYValue();
            case 0:
                return series.getCategoryValue();
            case 2:
                return series.getBubbleSizeValue();
            case 4:
                return series.getSeriesNameFormulaValue();
            case 5:
                return series.getSeriesTitleValue();
            case 6:
                return series.getColorValue();
            case 7:
                return series.getErrorBarValue();
            case 8:
                return series.getYMinValue();
            case 9:
                return series.getYMaxValue();
            default: {
                throw new ArgumentOutOfRangeException();
            }
        }
    }
}
