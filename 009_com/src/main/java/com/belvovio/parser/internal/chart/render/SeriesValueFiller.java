/*
 * Moves category or value data between a chart's DataPointCollection and its XValElement, in both
 * directions. Reading goes through applyValues, which sends reference choices to applyElement and
 * literal ones to fillFromLiteral, or through fillFromRange and fillFromCache, which pull cells
 * from workbook ranges or a data cache. Writing goes through fillFromProvider, which picks a
 * reference, series-cache or literal form. The collection's referenced flag links the two sides:
 * fillFromLiteral clears it and fillFromProvider reads it to choose the output form.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.exceptions.ChartDataException;
import com.belvovio.parser.internal.c.a.s.internal.drawing.DataPoint;
import com.belvovio.parser.internal.chart.render.internal.drawing.MultiLevelStringCache;
import com.belvovio.parser.internal.chart.render.internal.drawing.MultiLevelStringReference;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;
import com.belvovio.parser.internal.chart.render.internal.drawing.NumberData;
import com.belvovio.parser.internal.chart.render.internal.drawing.NumberReference;
import com.belvovio.parser.internal.chart.render.internal.drawing.StringData;
import com.belvovio.parser.internal.chart.render.internal.drawing.StringLevel;
import com.belvovio.parser.internal.chart.render.internal.drawing.StringPoint;
import com.belvovio.parser.internal.chart.render.internal.drawing.StringReference;
import com.belvovio.parser.internal.c.a.s.internal.drawing.XValElement;
import com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction;
import com.belvovio.parser.internal.chart.render.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.chart.render.internal.runtime.AttributeNames;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Convert;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.DoubleHelper;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlConvert;
import java.util.Iterator;

class SeriesValueFiller {

    /**
     * Choice names are matched by position, so this order fixes the case numbers in both switches:
     * 0 to 2 are reference forms, 3 and 4 literal forms.
     */
    private static final AttributeNames refKinds = new AttributeNames(
            "multiLvlStrRef", "numRef", "strRef", "numLit", "strLit");

    public static void applyValues(
            DataPointCollection dataPoints,
            XValElement xVal,
            boolean isCategory) {

        // A missing element marks the collection multi-level instead of loading anything; the cast
        // means this path accepts only a ChartCategoryCollection.
        if (xVal == null) {
            ((ChartCategoryCollection) dataPoints).setMultiLevel(true);
            return;
        }

        // Kind 0 is handled as a reference form and every other kind as a literal form.
        if (xVal.getKind() == 0) {
            applyElement(dataPoints, xVal, isCategory);
        } else {
            fillFromLiteral(dataPoints, xVal);
        }
    }

    private static void applyElement(
            DataPointCollection dataPoints,
            XValElement xVal,
            boolean isCategory) {

        NamedChoice choice = xVal.getChoice();

        // A name outside refKinds reaches the default branch and raises an exception naming the
        // element.
        switch (refKinds.indexOf(choice.getName())) {
            case 0: {
                MultiLevelStringReference multiLevelRef = (MultiLevelStringReference) choice.getValue();
                ChartDataLoader.loadMultiLevelCache(
                        (ChartCategoryCollection) dataPoints, multiLevelRef);
                break;
            }
            // Copies the number cache's format code onto the collection before loading;
            // writeReference reads it back from these properties when writing a numRef.
            case 1: {
                NumberReference numRef = (NumberReference) choice.getValue();
                ((ChartCategoryCollection) dataPoints).getProperties()
                        .setFormatCode(numRef.findNumberCache().getFormatCode());
                ChartDataLoader.loadCacheValues(dataPoints, choice, isCategory);
                break;
            }
            case 2: {
                ChartDataLoader.loadCacheValues(dataPoints, choice, isCategory);
                break;
            }
            // Literal forms are not valid on this path and throw without a message.
            case 3: // numLit
            case 4: // strLit
                throw new ChartDataException();
            default:
                throw new ChartDataException(StringHelper.concatAll("Unknown element \"", choice.getName(), "\""));
        }
    }

    /**
     * Copies the visible cells of each parsed range into dataPoints, overwriting existing points
     * by index and appending the rest. A range is used only when its row or column count equals
     * dimensionCount and its sheet is found by name; otherwise it is skipped and offset stays put.
     * Points past the last one written are not removed.
     */
    public static void fillFromRange(
            DataPointCollection dataPoints,
            String rangeName,
            ChartDataWorkbook workbook,
            int dimensionCount) {

        GenericList ranges = workbook.parseRanges(rangeName);
        int offset = 0;

        Iterator iterator = ranges.getIterator();
        try {
            while (iterator.hasNext()) {
                DataRange range = (DataRange) iterator.next();
                if (range.getRowCount() != dimensionCount && range.getColCount() != dimensionCount) {
                    continue;
                }

                Worksheet sheet = ((WorksheetCollection) workbook.getWorksheets())
                        .findSheet(range.getName());
                if (sheet != null) {
                    // For a 3-row, 2-column range with dimensionCount 2, isRow is true: the loop
                    // walks the rows, taking values from the last column and, below, level 1 from
                    // the column before it. A square range also takes this branch.
                    boolean isRow = range.getColCount() == dimensionCount;
                    int start = isRow ? range.getFirstRow() : range.getFirstCol();
                    int end = isRow ? range.getLastRow() : range.getLastCol();
                    int i = offset;

                    // Primary dimension
                    for (int col = start; col <= end; col++) {
                        DataCell cell = isRow
                                ? sheet.getColumns().getCell(col, range.getLastCol())
                                : sheet.getColumns().getCell(range.getLastRow(), col);
                        // Hidden cells are skipped without using an index, so they leave no gap in
                        // the points.
                        if (!cell.isHidden()) {
                            if (dataPoints.size() >= i + 1) {
                                dataPoints.getPoint(i).assign(cell);
                            } else {
                                dataPoints.addPoint(cell);
                            }
                            i++;
                        }
                    }

                    // Multi-level categories
                    for (int axisLevel = 1; axisLevel < dimensionCount; axisLevel++) {
                        // Level k is read from the k-th column or row before the last and written
                        // into the points from offset on, which getPoint expects the first pass to
                        // have created.
                        int pointIndex = offset;
                        for (int col = start; col <= end; col++) {
                            DataCell cell = isRow
                                    ? sheet.getColumns().getCell(col, range.getLastCol() - axisLevel)
                                    : sheet.getColumns().getCell(range.getLastRow() - axisLevel, col);
                            if (!cell.isHidden()) {
                                dataPoints.getPoint(pointIndex)
                                        .getLevels()
                                        .setLevel(axisLevel, cell);
                                pointIndex++;
                            }
                        }
                    }
                    // The next range continues after this one's visible points.
                    offset = i;
                }
            }
        } finally {
            // The iterator is disposed when it supports it, even if the loop throws.
            if (TypeHelper.implementsType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Makes dataPoints match the cached cells for refStr: surplus points are removed from the end,
     * existing ones overwritten in place and missing ones appended.
     */
    public static void fillFromCache(
            DataPointCollection dataPoints,
            String refStr,
            ChartDataCache dataCache,
            boolean insertEmpty) {

        Range range = dataCache.getRange(refStr, true);
        int cacheCount = range.getCount();

        // With insertEmpty, trailing null values are dropped: values 1, null, 3, null, null give
        // cacheCount 3. If every value is null nothing breaks the loop, so cacheCount keeps the
        // full range count.
        if (insertEmpty) {
            for (int i = range.getCount() - 1; i >= 0; i--) {
                if (range.get(i).getValue() != null) {
                    cacheCount = i + 1;
                    break;
                }
            }
        }

        while (dataPoints.size() > cacheCount) {
            dataPoints.removeAt(dataPoints.size() - 1);
        }

        for (int i = 0; i < cacheCount; i++) {
            if (i >= dataPoints.size()) {
                dataPoints.addPoint(range.get(i));
            } else {
                dataPoints.getPoint(i).assign(range.get(i));
            }
        }
    }

    /**
     * Returns with the collection unchanged when it already holds points taken from a reference.
     */
    private static void fillFromLiteral(
            DataPointCollection dataPoints,
            XValElement xVal) {

        NamedChoice choice = xVal.getChoice();

        if (dataPoints.size() > 0 && dataPoints.isReferenced()) {
            return;
        }
        // From here the collection counts as literal, which fillFromProvider reads to write
        // literals back.
        dataPoints.setReferenced(false);

        switch (refKinds.indexOf(choice.getName())) {
            case 0: // multiLvlStrRef
            case 1: // numRef
            case 2: // strRef
                throw new ChartDataException();
            case 3: { // numLit
                NumberData numLit = (NumberData) choice.getValue();
                // A numLit point is appended only when its index is at or past the current size,
                // in document order; indices 0 and 2 on an empty collection append values at
                // positions 0 and 1, so gaps are not padded and covered indices are skipped.
                for (DataPoint point : numLit.getPoints()) {
                    if ((int) point.getIndex() >= dataPoints.size()) {
                        dataPoints.addValue(
                                XmlConvert.toDouble(point.getValue()));
                    }
                }
                break;
            }
            case 4: { // strLit
                StringData strLit = (StringData) choice.getValue();
                long pointCount = strLit.getPointCount().getValue();
                // pointCount is read as unsigned 32-bit and one entry is appended per index below
                // it, with the text of the first point at that index or null; pointCount 3 with
                // points at 0 and 2 gives text, null, text.
                for (int i = 0; i < (pointCount & 0xFFFFFFFFL); i++) {
                    String text = null;
                    for (StringPoint point : strLit.getPoints()) {
                        if ((int) point.getIndex() == i) {
                            text = point.getText();
                            break;
                        }
                    }
                    dataPoints.addValue(text);
                }
                break;
            }
            default:
                throw new ChartDataException(StringHelper.concatAll("Unknown element \"", choice.getName(), "\""));
        }
    }

    /**
     * An empty collection writes nothing and never calls the provider. Referenced collections are
     * written as a reference when the source kind is 2 and through writeSeriesCache otherwise; the
     * rest are written as literals.
     */
    public static void fillFromProvider(
            DataPointCollection dataPoints,
            NoArgFunction<XValElement> provider,
            DataSourceBase source) {

        if (dataPoints.size() == 0) {
            return;
        }

        XValElement xVal = provider.invoke();
        if (dataPoints.isReferenced()) {
            if (source.getSource().getKind() == 2) {
                writeReference(dataPoints, xVal);
            } else {
                ChartDataLoader.writeSeriesCache(
                        (ChartCategoryCollection) dataPoints, xVal);
            }
        } else {
            writeLiteral(dataPoints, xVal);
        }
    }

    /**
     * Sets the formula from buildReference and fills the matching cache: a single-level collection
     * becomes a numRef when every non-null value parses as a number, else a strRef; more levels
     * become a multiLvlStrRef.
     */
    private static void writeReference(
            DataPointCollection dataPoints,
            XValElement xVal) {

        String name = ((ChartCategoryCollection) dataPoints).buildReference();

        if (dataPoints.getLevelCount() == 1) {
            boolean isNumeric = true;
            String[] values = new String[dataPoints.size()];

            for (int i = 0; i < dataPoints.size(); i++) {
                values[i] = dataPoints.getPoint(i).getValue() != null
                        ? Convert.toStringValue(dataPoints.getPoint(i).getValue(),
                        CultureProvider.getCulture())
                        : null;
                double[] parsed = new double[]{0d};
                // Null values leave isNumeric unchanged, so an all-null collection takes the
                // numeric branch.
                isNumeric &= dataPoints.getPoint(i).getValue() != null
                        ? DoubleHelper.tryParseWithStyle(values[i],
                        503, CultureProvider.getCulture(), parsed)
                        : true;
            }

            // count ends as the highest written index plus one, kept in unsigned 32-bit range, so
            // trailing nulls are left out: values 5, 7, null give points 0 and 1 and count 2,
            // while 5, null, 7 give points 0 and 2 and count 3.
            long count = 0;
            if (isNumeric) {
                NumberReference numRef = (NumberReference)
                        xVal.selectChoice("numRef").getValue();
                numRef.setFormula(name);
                NumberData numData = numRef.getNumberCache();
                numData.setFormatCode(((ChartCategoryCollection) dataPoints)
                        .getProperties().getFormatCode());

                for (int i = 0; i < dataPoints.size(); i++) {
                    if (values[i] != null) {
                        DataPoint point = numData.addPoint();
                        point.setIndex(i & 0xFFFFFFFFL);
                        point.setValue(values[i]);
                        // indices are unsigned 32-bit values
                        if ((((point.getIndex() & 0xFFFFFFFFL) + 1) & 0xFFFFFFFFL) > (count & 0xFFFFFFFFL)) {
                            count = ((point.getIndex() & 0xFFFFFFFFL) + 1) & 0xFFFFFFFFL;
                        }
                    }
                }
                numData.getOrCreatePointCount().setValue(count);
            } else {
                StringReference strRef = (StringReference)
                        xVal.selectChoice("strRef").getValue();
                strRef.setFormula(name);
                StringData strData = strRef.getStringCache();

                for (int i = 0; i < dataPoints.size(); i++) {
                    // The string cache also skips empty strings, which lowers count when they come
                    // last.
                    if (values[i] != null
                            && !StringHelper.isNullOrEmpty(values[i])) {
                        StringPoint point = strData.addPoint();
                        point.setIndex(i & 0xFFFFFFFFL);
                        point.setText(values[i]);
                        if ((((point.getIndex() & 0xFFFFFFFFL) + 1) & 0xFFFFFFFFL) > (count & 0xFFFFFFFFL)) {
                            count = ((point.getIndex() & 0xFFFFFFFFL) + 1) & 0xFFFFFFFFL;
                        }
                    }
                }
                strData.getOrCreatePointCount().setValue(count);
            }
        } else {
            MultiLevelStringReference multiLvlStrRef = (MultiLevelStringReference)
                    xVal.selectChoice("multiLvlStrRef").getValue();
            multiLvlStrRef.setFormula(name);
            MultiLevelStringCache multiCache = multiLvlStrRef.getMultiLevelCache();
            // Unlike the single-level caches, the point count is the full collection size; levels
            // are added from level 0 up, and a null cell or null value gets no point in its level.
            multiCache.getOrCreatePointCount().setValue(dataPoints.size() & 0xFFFFFFFFL);

            for (int axisLevel = 0; axisLevel < dataPoints.getLevelCount(); axisLevel++) {
                StringLevel level = multiCache.addLevel();
                for (int i = 0; i < dataPoints.size(); i++) {
                    DataCell cell = dataPoints.getPoint(i)
                            .getLevels()
                            .getLevel(axisLevel);
                    if (cell != null && cell.getValue() != null) {
                        StringPoint point = level.addPoint();
                        point.setIndex(i & 0xFFFFFFFFL);
                        point.setText(Convert.toStringValue(cell.getValue(),
                                CultureProvider.getCulture()));
                    }
                }
            }
        }
    }

    /**
     * Writes the collection inline as a numLit when every value parses as a number and as a strLit
     * otherwise, with the point count equal to the collection size either way.
     */
    private static void writeLiteral(
            DataPointCollection dataPoints,
            XValElement xVal) {

        boolean isNumeric = true;
        String[] values = new String[dataPoints.size()];

        for (int i = 0; i < dataPoints.size(); i++) {
            values[i] = dataPoints.getPoint(i).getValue() != null
                    ? Convert.toStringValue(dataPoints.getPoint(i).getValue(),
                    CultureProvider.getCulture())
                    : null;
            double[] parsed = new double[]{0d};
            // Unlike writeReference, null values also go through the parse, so their result counts
            // toward isNumeric.
            isNumeric &= DoubleHelper.tryParseWithStyle(values[i],
                    503, CultureProvider.getCulture(), parsed);
        }

        if (isNumeric) {
            NumberData numLit = (NumberData)
                    xVal.selectChoice("numLit").getValue();
            // The number literal always uses the General format code and writes a point for every
            // index, null values included.
            numLit.setFormatCode("General");
            numLit.getOrCreatePointCount().setValue(dataPoints.size() & 0xFFFFFFFFL);
            for (int i = 0; i < dataPoints.size(); i++) {
                DataPoint point = numLit.addPoint();
                point.setIndex(i & 0xFFFFFFFFL);
                point.setValue(values[i]);
            }
        } else {
            StringData strLit = (StringData)
                    xVal.selectChoice("strLit").getValue();
            strLit.getOrCreatePointCount().setValue(dataPoints.size() & 0xFFFFFFFFL);
            for (int i = 0; i < dataPoints.size(); i++) {
                // The string literal omits null values, leaving their indices implied by the point
                // count.
                if (values[i] != null) {
                    StringPoint point = strLit.addPoint();
                    point.setIndex(i & 0xFFFFFFFFL);
                    point.setText(values[i]);
                }
            }
        }
    }
}
