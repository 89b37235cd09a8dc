/*
 * Moves chart series data in both directions between parsed chart-XML series elements and the
 * in-memory series model. On load, applySeriesData copies index, order, name, format, marker,
 * error bars, smoothing, trendlines, bar shape, explosion, value lists, data points and labels
 * onto the series. applyDataValues binds each value list either to workbook cells or to literal
 * strings or numbers on each data point. On save, writeSeriesData reverses this: it claims a
 * series index that is unique within the shared SeriesWriteContext, then writes each value list as
 * a cell reference with a cache or as a literal cache. Both directions use an integer type code
 * 0–7 (X, Y, bubble size, value, then X plus, X minus, Y plus and Y minus error-bar values),
 * resolved per point by getPointValue, and pass preserved elements and extensions through
 * SeriesState.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.chartxml.BarChart;
import com.aspose.slides.chartxml.BarSeries;
import com.aspose.slides.chartxml.BubbleSeries;
import com.aspose.slides.chartxml.CategoryData;
import com.aspose.slides.chartxml.ChartDataSource;
import com.aspose.slides.chartxml.DataPoint;
import com.aspose.slides.chartxml.DrawingObject;
import com.aspose.slides.chartxml.ElementBase;
import com.aspose.slides.chartxml.ErrorBars;
import com.aspose.slides.chartxml.IntValue2;
import com.aspose.slides.chartxml.NamedElement;
import com.aspose.slides.chartxml.NumberCache2;
import com.aspose.slides.chartxml.NumericDataSource;
import com.aspose.slides.chartxml.NumericPointElement;
import com.aspose.slides.chartxml.NumericRef;
import com.aspose.slides.chartxml.NumericValue2;
import com.aspose.slides.chartxml.PieSeries;
import com.aspose.slides.chartxml.SeriesText;
import com.aspose.slides.chartxml.StringCache;
import com.aspose.slides.chartxml.StringRef;
import com.aspose.slides.chartxml.TrendlineElement;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Holds only static members and keeps no per-call state, so the load and save paths share nothing
 * except the constant name table below.
 */
class ChartSeriesBinder {
    private static final DrawingElementNames elementTypes;

    static {
        // applySeriesName maps the series-text content element name to its position in this table.
        // Position 2 ("strRef") means a cell-reference formula and position 3 ("v") means a
        // literal name; every other position raises a ParseException there.
        elementTypes = new DrawingElementNames("x", "y", "strRef", "v");
    }

    /**
     * The series must be a ChartSeries, because it is cast to one to reach its SeriesState.
     * parentElement is the enclosing chart group. Its smooth, shape and data-label settings are
     * applied first and the series element's own settings afterwards, so series-level values win
     * where both are present.
     */
    public static void applySeriesData(IChartSeries series, DrawingObject seriesElementData, ChartDataWorkbook wb,
                                       ElementBase parentElement, ChartContext chartContext) {
        // A missing series element is reported as a ParseException rather than failing later on
        // the first getter call.
        if (seriesElementData == null) {
            throw new ParseException("seriesElementData must not be null.");
        }

        PptxConversionContext pptxConversionContext = chartContext.getLoadContext()
                .getConversionContext();

        ChartSeries tempSeries = (ChartSeries) series;
        SeriesState stateObj = tempSeries.getSeriesState();
        // The loaded index is kept in SeriesState so that writeSeriesData can try to reuse the
        // same index when saving.
        stateObj.setIndex(seriesElementData.getIdx().getValue());

        // The order is masked to its low 32 bits, read as unsigned, before being narrowed back to
        // int.
        series.setOrder((int) (seriesElementData.getOrder().getValue() & 0xffffffffL));

        applySeriesName(series, seriesElementData, wb);

        FormatApplier.applyFormat(series.getFormat(), seriesElementData.getFormatData(),
                pptxConversionContext);

        MarkerConverter.applyMarker(series.getMarker(), seriesElementData.getMarkerData(),
                pptxConversionContext);

        stateObj.setPreservedElement(seriesElementData.getPreservedElement());

        // Error bars are loaded before the main value lists. Their custom values use type codes
        // 4–7 on the same data-point collection that the value lists fill afterwards.
        applyErrorBars(series, seriesElementData, wb, pptxConversionContext);

        if (seriesElementData.getInvertIfNegative() != null) {
            series.setInvertIfNegative(seriesElementData.getInvertIfNegative().getBooleanValue());
        }

        // The group-level smooth flag acts as a default. For example, a group smooth of true and a
        // series smooth of false leave the series at false, because the series value is applied
        // second.
        if (parentElement.getSmooth() != null) {
            series.setSmooth(parentElement.getSmooth().getBooleanValue());
        }

        if (seriesElementData.getSmooth() != null) {
            series.setSmooth(seriesElementData.getSmooth().getBooleanValue());
        }

        if (seriesElementData.getTrendlines() != null) {
            java.util.Iterator<TrendlineElement> tempVar = seriesElementData.getTrendlines().iterator();
            TrendlineElement dataTrendline;
            while (tempVar.hasNext()) {
                dataTrendline = tempVar.next();
                // Each trendline element first adds a trendline of the element's own type, then
                // loads the element's remaining settings into that new trendline.
                TrendlineConverter.loadTrendline(
                        series.getTrendLines().add(dataTrendline.getTrendlineType().getValue()), dataTrendline,
                        pptxConversionContext);
            }
        }

        if (seriesElementData instanceof BarSeries) {
            BarSeries sourceBarSeries = (BarSeries) seriesElementData;
            // The 3-D bar shape is considered only when the parent is a BarChart. The series' own
            // shape is applied after the group's shape and replaces it.
            if (parentElement instanceof BarChart) {
                if (parentElement.getShape() != null) {
                    series.setBar3DShape(parentElement.getShape().getValue());
                }

                if (sourceBarSeries.getShape() != null) {
                    series.setBar3DShape(sourceBarSeries.getShape().getValue());
                }
            }
        }

        if (seriesElementData instanceof PieSeries) {
            PieSeries pieSeries = (PieSeries) seriesElementData;
            if (pieSeries.getExplosion() != null) {
                // The explosion is masked to unsigned 32 bits like the order above.
                series.setExplosion((int) (pieSeries.getExplosion().getValue() & 0xffffffffL));
            }
        }

        // The four main value lists use type codes 0–3. A list that is absent makes
        // applyDataValues return at once, leaving that list's source type and settings as they
        // were.
        applyDataValues(series, seriesElementData.getXValues(), 0, wb);
        applyDataValues(series, seriesElementData.getYValues(), 1, wb);
        applyDataValues(series, seriesElementData.getBubbleSizes(), 2, wb);
        applyDataValues(series, seriesElementData.getValues(), 3, wb);

        // A missing value list stores an empty number format rather than null.
        series.setNumberFormatOfValues((seriesElementData.getValues() == null) ? ""
                : seriesElementData.getValues().getNumberFormat());
        series.setNumberFormatOfXValues((seriesElementData.getXValues() == null) ? ""
                : seriesElementData.getXValues().getNumberFormat());
        series.setNumberFormatOfYValues((seriesElementData.getYValues() == null) ? ""
                : seriesElementData.getYValues().getNumberFormat());
        series.setNumberFormatOfBubbleSizes((seriesElementData.getBubbleSizes() == null) ? ""
                : seriesElementData.getBubbleSizes().getNumberFormat());

        if (seriesElementData.getDataPoints() != null) {
            java.util.Iterator<DataPoint> tempVar2 = seriesElementData.getDataPoints().iterator();
            DataPoint pointData;
            while (tempVar2.hasNext()) {
                pointData = tempVar2.next();
                // Each point element targets the data point at its own idx, not at its position in
                // the list, so sparse point elements land on the right points.
                ChartDataPointConverter.loadPointProperties(
                        series.getDataPoints().getOrCreateDataPointByIdx(pointData.getIdx().getValue()),
                        pointData, pptxConversionContext);
            }
        }

        // Group-level labels are loaded first and series-level labels second, so series settings
        // are applied last to the same label collection.
        DataLabelCollectionApplier.loadDataLabels(series.getLabels(), parentElement.getDataLabels(),
                pptxConversionContext);
        DataLabelCollectionApplier.loadDataLabels(series.getLabels(), seriesElementData.getDataLabels(),
                pptxConversionContext);

        stateObj.setPreservedExtensions(seriesElementData.getPreservedExtensions());
    }

    /**
     * Error bars come either from a list or, only when the list is null, from a single element.
     * List entries are routed by errDir: 1 goes to X, 2 goes to Y, and any other value is skipped.
     * A single element with an errDir is routed the same way; one without an errDir is routed by
     * what the series type allows.
     */
    private static void applyErrorBars(IChartSeries series, DrawingObject seriesElementData,
                                       ChartDataWorkbook wb, PptxConversionContext pptxConversionContext) {
        if (seriesElementData.getErrorBarsList() != null) {
            java.util.Iterator<ErrorBars> tempVar = seriesElementData.getErrorBarsList().iterator();
            ErrorBars dataErrorBars;
            while (tempVar.hasNext()) {
                dataErrorBars = tempVar.next();
                if (dataErrorBars.getErrDir().getValue() == 1) {
                    applyErrorBarsX(series, dataErrorBars, wb, pptxConversionContext);
                } else if (dataErrorBars.getErrDir().getValue() == 2) {
                    applyErrorBarsY(series, dataErrorBars, wb, pptxConversionContext);
                }
            }
        } else if (seriesElementData.getErrorBars() != null) {
            ErrorBars dataErrorBars = seriesElementData.getErrorBars();
            if (dataErrorBars.getErrDir() != null) {
                if (dataErrorBars.getErrDir().getValue() == 1) {
                    applyErrorBarsX(series, dataErrorBars, wb, pptxConversionContext);
                } else if (dataErrorBars.getErrDir().getValue() == 2) {
                    applyErrorBarsY(series, dataErrorBars, wb, pptxConversionContext);
                }

            } else {
                // without a direction, the chart type decides which axis the error bars belong to
                if (ChartTypeCharacterizer.isErrorBarsXAllowed(series.getType()) && !ChartTypeCharacterizer
                        .isErrorBarsYAllowed(series.getType())) {
                    // The element goes to X only when the series type allows X error bars and not
                    // Y error bars. The next branch is the mirror case for Y.
                    applyErrorBarsX(series, dataErrorBars, wb, pptxConversionContext);
                } else if (!ChartTypeCharacterizer.isErrorBarsXAllowed(series.getType()) && ChartTypeCharacterizer
                        .isErrorBarsYAllowed(series.getType())) {
                    applyErrorBarsY(series, dataErrorBars, wb, pptxConversionContext);

                } else if ((!ChartTypeCharacterizer.isErrorBarsXAllowed(series.getType()) && !ChartTypeCharacterizer
                        .isErrorBarsYAllowed(series.getType())) || (ChartTypeCharacterizer
                        .isErrorBarsXAllowed(series.getType()) && ChartTypeCharacterizer
                        .isErrorBarsYAllowed(series.getType()))) {
                    // Reached when the type allows both axes or neither axis, because the
                    // direction then cannot be inferred. For example, a type that allows both X
                    // and Y error bars with no errDir ends here.
                    throw new ParseException("illegal situation");
                }
            }
        }
    }

    /**
     * Loads the element's settings into the series' X error-bar format first, because the value
     * type it sets decides whether per-point custom values are read.
     */
    private static void applyErrorBarsX(IChartSeries series, ErrorBars dataErrorBars,
                                        ChartDataWorkbook wb, PptxConversionContext pptxConversionContext) {
        //apply the error bar's generic format
        ErrorBarsConverter.loadErrorBars(((ChartSeries) series).getErrorBarsXFormat(), dataErrorBars,
                pptxConversionContext);
        //apply error bar's custom data
        if (((ChartSeries) series).getErrorBarsXFormat().getValueType() == 0) {
            // With value type 0 the minus list fills type code 5 and the plus list fills type code
            // 4, matching the codes writeSeriesData uses for X error bars.
            applyDataValues(series, dataErrorBars.getMinus(), 5, wb);
            applyDataValues(series, dataErrorBars.getPlus(), 4, wb);
        }
    }

    /**
     * The Y counterpart of applyErrorBarsX. With value type 0 the minus list fills code 7 and the
     * plus list fills code 6.
     */
    private static void applyErrorBarsY(IChartSeries series, ErrorBars dataErrorBars,
                                        ChartDataWorkbook wb, PptxConversionContext pptxConversionContext) {
        ErrorBarsConverter.loadErrorBars(((ChartSeries) series).getErrorBarsYFormat(), dataErrorBars,
                pptxConversionContext);
        if (((ChartSeries) series).getErrorBarsYFormat().getValueType() == 0) {
            applyDataValues(series, dataErrorBars.getMinus(), 7, wb);
            applyDataValues(series, dataErrorBars.getPlus(), 6, wb);
        }
    }

    /**
     * Works in two stages. First it records the list's source type and source settings on the
     * data-point collection under the slot chosen by type. Then it binds each point's value
     * according to the source type. A type outside 0–7 or a source type outside 0–2 throws
     * ArgumentOutOfRangeException.
     */
    private static void applyDataValues(IChartSeries series, ChartDataSource sourceData, int type,
                                        ChartDataWorkbook wb) {
        if (sourceData == null) {
            return;
        }

        int dataSourceType = sourceData.getDataSourceType();

        // The settings object is reached by casting the collection to ChartDataPointCollection, so
        // the series must expose that implementation.
        ChartDataSettings settings = ((ChartDataPointCollection) series.getDataPoints()).getSettings();

        switch (type) {
            case 0:
                series.getDataPoints().setDataSourceTypeForXValues(dataSourceType);
                settings.setXValuesSettings(sourceData.getSourceSettings());
                break;
            case 1:
                series.getDataPoints().setDataSourceTypeForYValues(dataSourceType);
                settings.setYValuesSettings(sourceData.getSourceSettings());
                break;
            case 2:
                series.getDataPoints().setDataSourceTypeForBubbleSizes(dataSourceType);
                settings.setBubbleSizesSettings(sourceData.getSourceSettings());
                break;
            case 3:
                series.getDataPoints().setDataSourceTypeForValues(dataSourceType);
                settings.setValuesSettings(sourceData.getSourceSettings());
                break;
            case 4:
                ((ChartDataPointCollection) series.getDataPoints())
                        .getDataSourceTypeForErrorBarsCustomValues()
                        .setDataSourceTypeForXPlusValues(dataSourceType);
                settings.setXPlusValuesSettings(sourceData.getSourceSettings());
                break;
            case 5:
                ((ChartDataPointCollection) series.getDataPoints())
                        .getDataSourceTypeForErrorBarsCustomValues()
                        .setDataSourceTypeForXMinusValues(dataSourceType);
                settings.setXMinusValuesSettings(sourceData.getSourceSettings());
                break;
            case 6:
                ((ChartDataPointCollection) series.getDataPoints())
                        .getDataSourceTypeForErrorBarsCustomValues()
                        .setDataSourceTypeForYPlusValues(dataSourceType);
                settings.setYPlusValuesSettings(sourceData.getSourceSettings());
                break;
            case 7:
                ((ChartDataPointCollection) series.getDataPoints())
                        .getDataSourceTypeForErrorBarsCustomValues()
                        .setDataSourceTypeForYMinusValues(dataSourceType);
                settings.setYMinusValuesSettings(sourceData.getSourceSettings());
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

        switch (dataSourceType) {
            case  0: { // cell references
                // Binds point i to the i-th visible cell of the reference. Because hidden cells
                // are dropped, a reference A1:A4 with A2 hidden binds points 0, 1 and 2 to A1, A3
                // and A4.
                List<IChartDataCell> cell = getCellsForReference(sourceData.getReference(), wb);
                for (int i = 0; i < cell.size(); i++) {
                    ISingleCellChartValue data = getPointValue(series.getDataPoints().getOrCreateDataPointByIdx(i), type);

                    data.setAsCell(cell.get_Item(i));
                }
                break;
            }
            case  1: { // string literals
                // String literals are read through a CategoryData cast. Each cached point is
                // placed at its own index, so points with no cached entry get no literal.
                CategoryData data = (CategoryData) sourceData;

                java.util.Iterator<NumericPointElement> tempVar = ((StringCache) data.getLiteral()
                        .getValue()).getPoints().iterator();
                NumericPointElement pointData;
                while (tempVar.hasNext()) {
                    pointData = tempVar.next();
                    // string literals are only expected for values that accept strings
                    ((IStringOrDoubleChartValue) getPointValue(
                            series.getDataPoints().getOrCreateDataPointByIdx(pointData.getIndex()), type))
                            .setAsLiteralString(pointData.getText());
                }
                break;
            }
            case  2: { // numeric literals
                // The numeric cache may come from either a CategoryData or a NumericDataSource
                // element.
                NumberCache2 data = null;

                if (sourceData instanceof CategoryData) {
                    data = (NumberCache2) ((CategoryData) sourceData).getLiteral().getValue();
                } else if (sourceData instanceof NumericDataSource) {
                    data = (NumberCache2) ((NumericDataSource) sourceData).getLiteral().getValue();
                }

                java.util.Iterator<NumericValue2> tempVar2 = ((NumberCache2) data).getPoints().iterator();
                NumericValue2 pointData;
                while (tempVar2.hasNext()) {
                    pointData = tempVar2.next();
                    ISingleCellChartValue value = getPointValue(
                            series.getDataPoints().getOrCreateDataPointByIdx(pointData.getIndex()), type);
                    // Text is parsed with the invariant culture, so "1.5" always means one and a
                    // half whatever the system locale. Slots that are neither double nor
                    // string-or-double values receive nothing.
                    if (value instanceof IDoubleChartValue) {
                        ((IDoubleChartValue) value).setAsLiteralDouble(
                                CultureUtil.parseDouble(pointData.getValueText(), CultureInfo.getInvariantCulture()));
                    } else if (value instanceof IStringOrDoubleChartValue) {
                        ((IStringOrDoubleChartValue) value).setAsLiteralDouble(
                                CultureUtil.parseDouble(pointData.getValueText(), CultureInfo.getInvariantCulture()));
                    }
                }
                break;
            }
            // there isn't any case 3...
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Maps a type code to one value slot of a point. Codes 4–7 reach the error-bar custom values,
     * which requires the point to be a ChartDataPoint.
     */
    private static ISingleCellChartValue getPointValue(IChartDataPoint dataPoint, int type) {
        switch (type) {
            case 0:
                return dataPoint.getXValue();
            case 1:
                return dataPoint.getYValue();
            case 2:
                return dataPoint.getBubbleSize();
            case 3:
                return dataPoint.getValue();
            case 4:
                return ((ChartDataPoint) dataPoint).getErrorBarsCustomValues().getXPlus();
            case 5:
                return ((ChartDataPoint) dataPoint).getErrorBarsCustomValues().getXMinus();
            case 6:
                return ((ChartDataPoint) dataPoint).getErrorBarsCustomValues().getYPlus();
            case 7:
                return ((ChartDataPoint) dataPoint).getErrorBarsCustomValues().getYMinus();
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Returns the number format stored for codes 0–3. The error-bar codes 4–7 have no number
     * format here and throw.
     */
    private static String getNumberFormatByIndex(IChartSeries series, int index) {
        switch (index) {
            case 0:
                return series.getNumberFormatOfXValues();
            case 1:
                return series.getNumberFormatOfYValues();
            case 2:
                return series.getNumberFormatOfBubbleSizes();
            case 3:
                return series.getNumberFormatOfValues();
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * The workbook splits the reference into parts. Each part is an Object[] holding a sheet name,
     * a row-index list and a column-index list, where the j-th row pairs with the j-th column.
     * Cells are collected in part order and then list order, and hidden cells are left out.
     */
    private static List<IChartDataCell> getCellsForReference(String reference,
                                                             ChartDataWorkbook workboox) {
        List<IChartDataCell> cells = new List<IChartDataCell>();
        java.util.Iterator tempVar = workboox.getReferenceParts(reference).iterator();
        Object[] refPart;
        while (tempVar.hasNext()) {
            // each part holds the sheet name, the row indices and the column indices
            refPart = (Object[]) tempVar.next();
            String sheetName = ((String) refPart[0]);
            // The sheet is looked up by the name carried in the reference part, so each part may
            // point to a different worksheet.
            ChartDataWorksheet sheet = workboox.getWorksheetCollection().getByName(sheetName);
            int cellsOnRefPart = (int) ((List<?>) refPart[1]).size();
            for (int j = 0; j < cellsOnRefPart; j++) {
                int row = ((Integer) ((List<?>) refPart[1]).get_Item(j));
                int column = (Integer) ((List<?>) refPart[2]).get_Item(j);
                IChartDataCell cell = sheet.getCellStore().getCell(row, column);

                if (cell.isHidden() == false) {
                    cells.addItem(cell);
                }
            }
        }
        return cells;
    }

    /**
     * Works out the name source in this order: a strRef in the series text gives a reference
     * formula; a "v" element gives a literal; if there is no series text and the values come from
     * cells (source type 0), the values' reference is used for the name. At most one of sn and ln
     * ends up set, and if neither is set the name is left unchanged.
     */
    private static void applySeriesName(IChartSeries s, DrawingObject series, IChartDataWorkbook wb) {
        SeriesText txt = series.getSeriesText();
        String sn = "";
        String ln = null;

        if (txt != null) {
            switch (elementTypes.indexOf(txt.getContent().getName())) {
                case 2:
                    sn = ((StringRef) txt.getContent().getValue()).getFormula();
                    break;
                case 3:
                    ln = ((String) txt.getContent().getValue());

                    break;
                default:
                    throw new ParseException(StringHelper.concat("Unknown element \"",
                            txt.getContent().getName(), "\""));
            }
        } else if (series.getValues() != null && series.getValues().getDataSourceType() == 0) {
            sn = series.getValues().getReference();
        }

        // An empty sn means no reference was found; a non-empty one switches the name to cell mode
        // before the cells are bound.
        if (!"".equals(sn)) {
            s.getName().setDataSourceType(0);
            applyNameCells(s, sn, wb);
        }

        if (ln != null) {
            s.getName().setDataSourceType(1);
            s.getName().setAsLiteralString(ln);
        }
    }

    /**
     * A null or empty reference is ignored. Otherwise the name is bound to the cell collection the
     * workbook builds for that reference.
     */
    public static void applyNameCells(IChartSeries s, String reference, IChartDataWorkbook wb) {
        if (StringHelper.isNullOrEmpty(reference)) {
            return;
        }

        IChartCellCollection nameCells = wb.getCellCollection(reference, false);
        s.getName().setAsCells(nameCells);
    }

    /**
     * Counts how many of the chart's axis IDs appear in the list returned by
     * ChartAxisUtil.getAxisIds. It returns false when none match and true when all match, and
     * throws on a partial match. For example, chart IDs {10, 20} against a list holding only 10
     * give 1 of 2 and throw.
     */
    static boolean matchesWorkbookRanges(ElementBase chart, ChartContext chartContext) {
        List<Integer> sheetIndices = ChartAxisUtil.getAxisIds(chartContext);

        int sheetIndexMatches = 0;

        for (IntValue2 sheetIndex : chart.getAxisIds()) {
            if (sheetIndices.containsItem(sheetIndex.getValue())) {
                sheetIndexMatches++;
            }
        }

        boolean retval = false;

        if (sheetIndexMatches != 0) {
            if (sheetIndexMatches != ArrayUtil2.wrap(chart.
                    getAxisIds()).getLength()) {
                throw new ParseException();
            }
            retval = true;
        }

        return retval;
    }

    /*
     * Writeback
     */

    public static void writeSeriesData(IChartSeries activeSeries, DrawingObject dataSeries,
                                       ElementBase chartGroup, IChartDataWorkbook workbook,
                                       SeriesWriteContext writeContext) {
        // The series must be a ChartSeries, for its SeriesState and error-bar formats. Index
        // assignment reads and updates the shared writeContext, so series written through the same
        // context get distinct indices.
        SeriesState stateObject = ((ChartSeries) activeSeries).getSeriesState();
        PresentationResourceCache conversionProperties = writeContext.getSaveContext()
                .getResourceCache();

        // The loaded index is reused when no earlier series in this context has taken it, and
        // maxIndex is raised to it, compared as unsigned. Otherwise the series takes maxIndex + 1.
        // For example, with used indices {0, 1} and maxIndex 1, a second series loaded with index
        // 1 is written as 2 and maxIndex becomes 2.
        if (!writeContext.getUsedIndices().containsKey(stateObject.getIndex())) {
            dataSeries.getIdx().setValue(stateObject.getIndex());
            if (writeContext.getMaxIndex() < (stateObject.getIndex() & 0xffffffffL)) {
                writeContext.setMaxIndex((int) (stateObject.getIndex() & 0xffffffffL));
            }

        } else {
            // the index is already taken, so the series gets the next free one
            writeContext.setMaxIndex((writeContext.getMaxIndex() + 1));

            // The new index is also stored back in SeriesState, so the model matches what was
            // written.
            stateObject.setIndex(writeContext.getMaxIndex());
            dataSeries.getIdx().setValue(stateObject.getIndex());
        }

        // The index is recorded as used, with its key boxed as Long, so that later series in the
        // same context skip it.
        writeContext.getUsedIndices().addItem(Long.valueOf(dataSeries.getIdx().getValue()),
                null);

        dataSeries.getOrder().setValue(activeSeries.getOrder());

        writeSeriesName(activeSeries, dataSeries);

        FormatApplier.applyFormatReference(activeSeries.getFormat(), dataSeries.format,
                conversionProperties);

        MarkerConverter.writeMarker(activeSeries.getMarker(), dataSeries.marker,
                conversionProperties);

        // The preserved element is written back only when the target series element has a slot for
        // it.
        if (dataSeries.preservedElement != null) {
            dataSeries.preservedElement.set(stateObject.getPreservedElement());
        }

        // X error bars are written only when their format exists and is visible. errDir 1 matches
        // the value that applyErrorBars routes to X on load.
        if (((ChartSeries) activeSeries).getErrorBarsXFormat() != null
                && ((ChartSeries) activeSeries).getErrorBarsXFormat().isVisible()) {
            ErrorBars errBars = dataSeries.errorBars.create();
            errBars.errDir.create().setValue(1);

            ErrorBarsConverter.saveErrorBars(((ChartSeries) activeSeries).getErrorBarsXFormat(),
                    errBars, conversionProperties);

            // Custom values are written only for value type 0, using code 5 for minus and code 4
            // for plus, mirroring applyErrorBarsX.
            if (((ChartSeries) activeSeries).getErrorBarsXFormat().getValueType() == 0) {
                writeDataValues(activeSeries, errBars.minus.create(), 5, workbook);
                writeDataValues(activeSeries, errBars.plus.create(), 4, workbook);
            }
        }

        if (((ChartSeries) activeSeries).getErrorBarsYFormat() != null
                && ((ChartSeries) activeSeries).getErrorBarsYFormat().isVisible()) {
            // Y error bars get their own error-bars element with errDir 2, so a series with both
            // axes visible writes two elements.
            ErrorBars errBars = dataSeries.errorBars.create();
            errBars.errDir.create().setValue(2);

            ErrorBarsConverter.saveErrorBars(((ChartSeries) activeSeries).getErrorBarsYFormat(),
                    errBars, conversionProperties);

            if (((ChartSeries) activeSeries).getErrorBarsYFormat().getValueType() == 0) {
                writeDataValues(activeSeries, errBars.minus.create(), 7, workbook);
                writeDataValues(activeSeries, errBars.plus.create(), 6, workbook);
            }
        }

        // invertIfNegative and smooth are written only when the target element type has these
        // slots.
        if (dataSeries.invertIfNegative != null) {
            dataSeries.invertIfNegative.create().setValue(activeSeries.getInvertIfNegative());
        }

        if (dataSeries.smooth != null) {
            dataSeries.smooth.create().setValue(activeSeries.getSmooth());
        }

        if (activeSeries.getTrendLines() != null) {
            java.util.Iterator<ITrendline> tempVar = activeSeries.getTrendLines().iterator();
            ITrendline trendLineData;
            while (tempVar.hasNext()) {
                trendLineData = tempVar.next();
                TrendlineConverter.saveTrendline(trendLineData, dataSeries.trendlines.create(),
                        conversionProperties);
            }
        }

        if (dataSeries instanceof BarSeries) {
            BarSeries barSeries = (BarSeries) dataSeries;

            // A bar shape of -1 is not written, and a pie explosion of 0 is not written. Bubble
            // series always get a bubble3D flag, which is true only when the series type equals
            // 69.
            if (activeSeries.getBar3DShape() != -1) {
                barSeries.shape.create().setValue(activeSeries.getBar3DShape());
            }
        } else if (dataSeries instanceof PieSeries) {
            PieSeries pieSeries = (PieSeries) dataSeries;

            if (activeSeries.getExplosion() != 0) {
                pieSeries.explosion.create().setValue(activeSeries.getExplosion());
            }
        } else if (dataSeries instanceof BubbleSeries) {
            ((BubbleSeries) dataSeries).bubble3D.create().setValue((activeSeries.getType() == 69));
        }

        DataLabelCollectionApplier.saveDataLabels(activeSeries.getLabels(), dataSeries.dataLabels,
                conversionProperties);

        // Write out the category data here
        if (activeSeries.getPlotOnSecondAxis() && activeSeries.getChart().getChartData().getUseSecondaryCategories()) {
            ChartCategoryHelper.writeCategories(activeSeries.getChart().getChartData().getSecondaryCategories(),
                    dataSeries.categories);
        } else {
            ChartCategoryHelper.writeCategories(activeSeries.getChart().getChartData().getCategories(),
                    dataSeries.categories);
        }

        // Write out the values here
        if (dataSeries.xValues != null) {
            // Each value list is written only when the target element type has that slot, using
            // type codes 0–3.
            writeDataValues(activeSeries, dataSeries.xValues.create(), 0, workbook);
        }

        if (dataSeries.yValues != null) {
            writeDataValues(activeSeries, dataSeries.yValues.create(), 1, workbook);
        }

        if (dataSeries.bubbleSizes != null) {
            writeDataValues(activeSeries, dataSeries.bubbleSizes.create(), 2, workbook);
        }

        if (dataSeries.values != null) {
            writeDataValues(activeSeries, dataSeries.values.create(), 3, workbook);
        }

        // Point properties are written by position j for every point in the collection.
        for (int j = 0; j < activeSeries.getDataPoints().size(); j++) {
            ChartDataPointConverter.savePointProperties(activeSeries.getDataPoints().get_Item(j),
                    dataSeries.dataPoints, j, conversionProperties);
        }

        // Unlike the preserved element, extensions are set without a null check on the target
        // slot.
        dataSeries.preservedExtensions.set(stateObject.getPreservedExtensions());
    }

    /**
     * Source type 0 writes a strRef whose formula is the cells' workbook address, plus a string
     * cache. Source type 1 writes the literal as a "v" element. An empty cell list or a null
     * literal writes no series text at all, and any other source type throws.
     */
    private static void writeSeriesName(IChartSeries activeSeries, DrawingObject dataSeries) {
        switch (activeSeries.getName().getDataSourceType()) {
            case 0: {
                if (activeSeries.getName().getAsCells().getCount() == 0) {
                    return;
                }

                StringRef dRef = (StringRef) dataSeries.seriesText.create().content.create("strRef")
                        .getValue();

                dRef.setFormula(activeSeries.getName().getCellsAddressInWorkbook());

                StringCache cache = dRef.cache.create();
                IChartCellCollection nameCells = activeSeries.getName().getAsCells();

                // The point count is the number of name cells, but only cells with a non-null
                // value get a point. Each point keeps its own index, so gaps stay visible. For
                // example, 3 cells with the middle one empty give count 3 and points 0 and 2.
                cache.pointCount.create().setValue(nameCells.getCount());

                for (int ptIdx = 0; ptIdx < nameCells.getCount(); ptIdx++) {
                    if (nameCells.get_Item(ptIdx).getValue() != null) {
                        NumericPointElement point = cache.points.create();
                        point.setIndex(ptIdx);

                        point.setText(CultureUtil.format(
                                nameCells.get_Item(ptIdx).getValue(), CultureInfo.getInvariantCulture()));
                    }
                }

                break;
            }
            case 1: {
                if (activeSeries.getName().getAsLiteralString() == null) {
                    return;
                }

                NamedElement seriesText = new NamedElement("v",
                        activeSeries.getName().getAsLiteralString());

                dataSeries.seriesText.create().setContent(seriesText);
                break;
            }
            default:
                throw new ParseException();
        }
    }

    /**
     * Mirrors applyDataValues. It reads the source type recorded for the chosen slot, writes the
     * matching content element, and finally copies the slot's source settings back. A null target
     * returns at once, and unknown codes throw ArgumentOutOfRangeException.
     */
    private static void writeDataValues(IChartSeries activeSeries, ChartDataSource dataSource,
                                        int type, IChartDataWorkbook workbook) {
        if (dataSource == null) {
            return;
        }

        int dataSourceType;

        switch (type) {
            case 0:
                dataSourceType = activeSeries.getDataPoints().getDataSourceTypeForXValues();
                break;
            case 1:
                dataSourceType = activeSeries.getDataPoints().getDataSourceTypeForYValues();
                break;
            case 2:
                dataSourceType = activeSeries.getDataPoints().getDataSourceTypeForBubbleSizes();
                break;
            case 3:
                dataSourceType = activeSeries.getDataPoints().getDataSourceTypeForValues();
                break;
            case 4:
                dataSourceType = ((ChartDataPointCollection) activeSeries.getDataPoints())
                        .getDataSourceTypeForErrorBarsCustomValues().getDataSourceTypeForXPlusValues();
                break;
            case 5:
                dataSourceType = ((ChartDataPointCollection) activeSeries.getDataPoints())
                        .getDataSourceTypeForErrorBarsCustomValues().getDataSourceTypeForXMinusValues();
                break;
            case 6:
                dataSourceType = ((ChartDataPointCollection) activeSeries.getDataPoints())
                        .getDataSourceTypeForErrorBarsCustomValues().getDataSourceTypeForYPlusValues();
                break;
            case 7:
                dataSourceType = ((ChartDataPointCollection) activeSeries.getDataPoints())
                        .getDataSourceTypeForErrorBarsCustomValues().getDataSourceTypeForYMinusValues();
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

        switch (dataSourceType) {
            case 0: {
                // Gathers the bound cell of each point in point order. Points with no bound cell
                // are skipped, so the collection can be shorter than the point list.
                IChartCellCollection sourceCells = workbook
                        .getCellCollection("", true);

                for (IChartDataPoint pointData : activeSeries.getDataPoints()) {
                    ISingleCellChartValue point = getPointValue(pointData, type);
                    if (point.getAsCell() != null) {
                        sourceCells.add((IChartDataCell) point.getAsCell());
                    }
                }

                // For category data, the reference is written as numRef only if every non-null
                // point value parses as a double, and otherwise as strRef. For example, cell
                // values 1, 2.5 and "n/a" give a strRef. Points with null data do not affect the
                // choice.
                if (dataSource instanceof CategoryData) {
                    CategoryData catData = (CategoryData) dataSource;
                    boolean valuesAreNumeric = true;
                    String[] cellDataTextValues = new String[activeSeries.getDataPoints().size()];

                    // the reference is written as numeric only if every cell value parses as a number
                    for (int i = 0; i < activeSeries.getDataPoints().size(); i++) {
                        ISingleCellChartValue point = getPointValue(activeSeries.getDataPoints().get_Item(i), type);
                        if (point.getData() != null) {
                            cellDataTextValues[i] = CultureUtil
                                    .format(point.getAsCell().getValue(), CultureInfo.getInvariantCulture());

                            double[] parsedValue = new double[1];
                            valuesAreNumeric &= DoubleUtils.tryParse(
                                    cellDataTextValues[i],
                                    511,
                                    CultureInfo.getInvariantCulture(), parsedValue);
                            double j = parsedValue[0];
                        }
                    }

                    if (valuesAreNumeric) {
                        writeNumberReference(activeSeries, sourceCells,
                                (NumericRef) catData.content.create("numRef").getValue(), type);
                    } else {
                        writeStringReference(sourceCells,
                                (StringRef) catData.content.create("strRef").getValue());
                    }
                } else if (dataSource instanceof NumericDataSource) {
                    NumericDataSource numDataSource = (NumericDataSource) dataSource;

                    writeNumberReference(activeSeries, sourceCells,
                            (NumericRef) numDataSource.content.create("numRef").getValue(),
                            type);
                } else {
                    throw new ParseException();
                }
                break;
            }
            case 1: {
                // String literals are accepted only for category data; any other source class
                // raises a ParseException.
                if (dataSource instanceof CategoryData) {
                    CategoryData catData = (CategoryData) dataSource;

                    writeStringLiteral(activeSeries.getDataPoints(),
                            (StringCache) catData.content.create("strLit").getValue(), type);
                } else {
                    throw new ParseException();
                }
                break;
            }
            case 2: {
                // Numeric literals can be written into either a category or a numeric data source.
                if (dataSource instanceof CategoryData) {
                    CategoryData catData = (CategoryData) dataSource;

                    writeNumberLiteral(activeSeries.getDataPoints(),
                            (NumberCache2) catData.content.create("numLit").getValue(),
                            type);
                } else if (dataSource instanceof NumericDataSource) {
                    NumericDataSource catData = (NumericDataSource) dataSource;
                    writeNumberLiteral(activeSeries.getDataPoints(),
                            (NumberCache2) catData.content.create("numLit").getValue(),
                            type);
                } else {
                    throw new ParseException();
                }
                break;
            }
            // case 3 does not exist
            default:
                throw new ArgumentOutOfRangeException();
        }

        // Settings are copied back only after the content was written without throwing, so
        // settings loaded by applyDataValues survive the round trip.
        ChartDataSettings settings = ((ChartDataPointCollection) activeSeries.getDataPoints()).getSettings();

        // write back the data source settings
        switch (type) {
            case 0:
                dataSource.setSourceSettings(settings.getXValuesSettings());
                break;
            case 1:
                dataSource.setSourceSettings(settings.getYValuesSettings());
                break;
            case 2:
                dataSource.setSourceSettings(settings.getBubbleSizesSettings());
                break;
            case 3:
                dataSource.setSourceSettings(settings.getValuesSettings());
                break;
            case 4:
                dataSource.setSourceSettings(settings.getXPlusValuesSettings());
                break;
            case 5:
                dataSource.setSourceSettings(settings.getXMinusValuesSettings());
                break;
            case 6:
                dataSource.setSourceSettings(settings.getYPlusValuesSettings());
                break;
            case 7:
                dataSource.setSourceSettings(settings.getYMinusValuesSettings());
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * The formula is the address of the collected cells. The format code comes from the first
     * cell: its custom format if it is non-blank after trimming, otherwise the format code for its
     * preset number format masked to 0–255. An empty cell collection writes no format code.
     */
    private static void writeNumberReference(IChartSeries activeSeries,
                                             IChartCellCollection sourceCells, NumericRef numDataSource, int type) {
        numDataSource.setFormula(sourceCells.getCellsAddress());

        NumberCache2 cache = numDataSource.cache.create();

        if (sourceCells.getCount() > 0) {
            if (!"".equals(StringHelper.trim(sourceCells.get_Item(0)
                    .getCustomNumberFormat()))) {
                cache.setFormatCode(sourceCells.get_Item(0).getCustomNumberFormat());
            } else {
                cache.setFormatCode(ChartAxisUtil
                        .getFormatCode(sourceCells.get_Item(0).getPresetNumberFormat() & 0xff));
            }
        }

        // The count covers every cell, but points are created only for non-null values and keep
        // their original index, so empty cells show up as gaps.
        cache.pointCount.create().setValue(sourceCells.getCount());

        for (int ptIdx = 0; ptIdx < sourceCells.getCount(); ptIdx++) {
            if (sourceCells.get_Item(ptIdx).getValue() != null) {
                NumericValue2 point = cache.points.create();

                point.setIndex(ptIdx);
                point.setValueText(CultureUtil.format(
                        sourceCells.get_Item(ptIdx).getValue(), CultureInfo.getInvariantCulture()));
            }
        }
    }

    /**
     * Like writeNumberReference but writes a string cache without a format code. Values are
     * formatted with the invariant culture.
     */
    private static void writeStringReference(IChartCellCollection sourceCells,
                                             StringRef dataSourceRef) {
        dataSourceRef.setFormula(sourceCells.getCellsAddress());

        StringCache cache = dataSourceRef.cache.create();
        cache.pointCount.create().setValue(sourceCells.getCount());

        for (int ptIdx = 0; ptIdx < sourceCells.getCount(); ptIdx++) {
            if (sourceCells.get_Item(ptIdx).getValue() != null) {
                NumericPointElement point = cache.points.create();
                point.setIndex(ptIdx);

                point.setText(CultureUtil.format(
                        sourceCells.get_Item(ptIdx).getValue(), CultureInfo.getInvariantCulture()));
            }
        }
    }

    /**
     * Uses the fixed format code "General". The count equals the number of data points, not the
     * number of written entries, and points with null data are left as gaps.
     */
    private static void writeNumberLiteral(IChartDataPointCollection dataPoints, NumberCache2 cache,
                                           int type) {
        cache.setFormatCode("General");
        cache.pointCount.create().setValue(dataPoints.size());

        for (int ptIdx = 0; ptIdx < dataPoints.size(); ptIdx++) {
            ISingleCellChartValue pointData = getPointValue(dataPoints.get_Item(ptIdx), type);
            if (pointData.getData() != null) {
                NumericValue2 point = cache.points.create();

                point.setIndex(ptIdx);
                point.setValueText(CultureUtil.format(pointData.getData(),
                        CultureInfo.getInvariantCulture()));
            }
        }
    }

    /**
     * String counterpart of writeNumberLiteral. Each non-null value is formatted with the
     * invariant culture as text at its point's position.
     */
    private static void writeStringLiteral(IChartDataPointCollection dataPoints,
                                           StringCache cache, int type) {
        cache.pointCount.create().setValue(dataPoints.size());

        for (int ptIdx = 0; ptIdx < dataPoints.size(); ptIdx++) {
            ISingleCellChartValue pointData = getPointValue(dataPoints.get_Item(ptIdx), type);
            if (pointData.getData() != null) {
                NumericPointElement point = cache.points.create();
                point.setIndex(ptIdx);

                point.setText(CultureUtil.format(pointData.getData(),
                        CultureInfo.getInvariantCulture()));
            }
        }
    }
}
