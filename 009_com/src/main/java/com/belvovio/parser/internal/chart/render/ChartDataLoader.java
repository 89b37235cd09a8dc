/*
 * Moves chart series data between parsed chart XML elements and the in-memory series and category
 * model, in both directions. The apply and load methods read formula references and their cached
 * string, numeric or multi-level points into series, data labels and category collections. They
 * pad collections with empty entries so each cached index has a slot. The write methods do the
 * reverse, building numeric or string dimension caches and series x-value caches from the model.
 * refTypeNames is the only static state, and several unsigned 32-bit counts and indexes are masked
 * with 4294967295L so they are read as non-negative longs.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.exceptions.ChartException;
import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.chart.render.core.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.chart.render.core.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.chart.render.core.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.drawing.CacheCollectionSource;
import com.belvovio.parser.internal.chart.render.core.internal.ooxml.DataPoint;
import com.belvovio.parser.internal.c.a.s.internal.drawing.DirectionElement;
import com.belvovio.parser.internal.chart.render.core.internal.ooxml.ElementCaster;
import com.belvovio.parser.internal.c.a.s.internal.drawing.FormulaGroup;
import com.belvovio.parser.internal.c.a.s.internal.drawing.LevelData;
import com.belvovio.parser.internal.c.a.s.internal.drawing.MultiLevelStringData;
import com.belvovio.parser.internal.chart.render.core.internal.ooxml.MultiLevelStringRef;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;
import com.belvovio.parser.internal.chart.render.core.internal.ooxml.NumCacheData;
import com.belvovio.parser.internal.chart.render.core.internal.ooxml.NumRef;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NumericCacheItem;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NumericCacheRows;
import com.belvovio.parser.internal.chart.render.core.internal.ooxml.SeriesNode;
import com.belvovio.parser.internal.chart.render.core.internal.ooxml.StrRef;
import com.belvovio.parser.internal.c.a.s.internal.drawing.StringCache;
import com.belvovio.parser.internal.chart.render.core.internal.ooxml.StringCacheHolder;
import com.belvovio.parser.internal.c.a.s.internal.drawing.StringCacheItem;
import com.belvovio.parser.internal.c.a.s.internal.drawing.StringCacheRows;
import com.belvovio.parser.internal.chart.render.core.internal.ooxml.StringPoint;
import com.belvovio.parser.internal.c.a.s.internal.drawing.TextElement;
import com.belvovio.parser.internal.chart.render.core.internal.ooxml.TextSource;
import com.belvovio.parser.internal.c.a.s.internal.drawing.XValElement;
import com.belvovio.parser.internal.chart.render.core.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Convert;
import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;

class ChartDataLoader {
    /**
     * The readers switch on indexOfName of an element name, with cases written for this order (0
     * strRef, 1 v, 2 numRef, 3 strLit); reordering the names would send elements to the wrong
     * branch.
     */
    private static final AttributeNames refTypeNames = new AttributeNames("strRef", "v", "numRef", "strLit");

    /**
     * Reads the series' category reference. A strRef sets data source type 0, stores its formula
     * as the x-values formula and appends each cached string to literalItems in array order, so
     * point indexes are not used and gaps collapse. A v element sets type 1 and stores its value
     * as a literal. With no category reference the series is unchanged.
     */
    static void applyCategoryData(ChartSeries4 series, SeriesNode seriesNode) {
        TextElement categoryRef = seriesNode.getCategoryRef();
        if (categoryRef != null) {
            switch (refTypeNames.indexOfName(categoryRef.getElement().getName())) {
                case 0: {
                    series.getDataSource().setDataSourceType(0);
                    StrRef data = (StrRef) categoryRef.getElement().getContent();
                    ((ChartSeries3) TypeHelper.cast(series, ChartSeries3.class)).setXValuesFormula(data.getFormula());
                    if (data.getCache() != null) {
                        StringPoint[] points = data.getCache().getPoints();
                        if (points != null) {
                            for (StringPoint point : points) {
                                ((ChartSeries3) series).literalItems.addItem(point.getValue());
                            }
                        }
                    }
                    return;
                }
                case 1: {
                    series.getDataSource().setDataSourceType(1);
                    series.getDataSource().setLiteral((String) categoryRef.getElement().getEffectiveValue());
                    return;
                }
                // Only strRef and v are handled here; numRef, strLit and any other name end up in
                // this exception.
                default: {
                    throw new ChartException(StringHelper.concatAll("Unknown element \"", categoryRef.getElement().getName(), "\""));
                }
            }
        }
    }

    /**
     * Reads one cached value reference, chosen by tagType, into the series' points. Each supported
     * tagType (0, 1, 3, 8, 9) looks up a different choice kind through ChartRefHelper.findRef,
     * stores its formula reference name on the series list and stores the first level's value as
     * the matching name. It then grows the point list to the cached point count and writes each
     * numeric item into that tagType's point slot via writePoint. Other tagTypes, a missing choice
     * or a group with no levels return without touching the points.
     */
    static void applyValueRefs(ChartSeries4 series, CacheCollection<NamedChoice> choices, int tagType) {
        if (choices == null) {
            return;
        }
        // Stays null for tagTypes without a case, which makes the method return right after the
        // switch.
        FormulaGroup formula = null;
        ChartSeries2 issueToolsSeries = TypeHelper.cast(series.getSeriesList(), ChartSeries2.class);
        // The findRef kind per tagType is 0→2, 1→3, 3→1, 8→4, 9→6; writeNumDim uses the same pairs
        // as numDim types, so the two tables must change together.
        switch (tagType) {
            case 0: {
                formula = ChartRefHelper.findRef(choices, 2);
                if (formula != null && formula.getFormulaRef() != null) {
                    issueToolsSeries.setCategoryFormula(formula.getFormulaRef().getName());
                }
                break;
            }
            case 1: {
                formula = ChartRefHelper.findRef(choices, 3);
                if (formula != null && formula.getFormulaRef() != null) {
                    issueToolsSeries.setValuesFormula(formula.getFormulaRef().getName());
                }
                break;
            }
            case 3: {
                formula = ChartRefHelper.findRef(choices, 1);
                if (formula != null && formula.getFormulaRef() != null) {
                    issueToolsSeries.setXValuesFormula(formula.getFormulaRef().getName());
                }
                break;
            }
            case 8: {
                formula = ChartRefHelper.findRef(choices, 4);
                if (formula != null && formula.getFormulaRef() != null) {
                    issueToolsSeries.setTrendlineFormula(formula.getFormulaRef().getName());
                }
                break;
            }
            case 9: {
                formula = ChartRefHelper.findRef(choices, 6);
                if (formula != null && formula.getFormulaRef() != null) {
                    issueToolsSeries.setSmoothFormula(formula.getFormulaRef().getName());
                }
                break;
            }
        }
        // A found group is processed even when its formula reference is null; only the group
        // itself is required.
        if (formula == null) {
            return;
        }
        // Only the first level is used below; an empty level array returns before the point list
        // is touched.
        if (formula.getLevels().length == 0) {
            return;
        }
        if (formula.getLevels()[0].getValue() != null) {
            switch (tagType) {
                case 0: {
                    series.setCategoryName(formula.getLevels()[0].getValue());
                    break;
                }
                case 1: {
                    series.setValuesName(formula.getLevels()[0].getValue());
                    break;
                }
                case 3: {
                    series.setXValuesName(formula.getLevels()[0].getValue());
                    break;
                }
                case 8: {
                    ((ChartSeries3) TypeHelper.cast(series, ChartSeries3.class)).setFormulaText(formula.getLevels()[0].getValue());
                    break;
                }
                case 9: {
                    ((ChartSeries3) TypeHelper.cast(series, ChartSeries3.class)).setValuesFormula(formula.getLevels()[0].getValue());
                    break;
                }
            }
        }
        // grow the point list up to the cached point count (unsigned)
        for (long i = series.getSeriesList().size(); i < (formula.getLevels()[0].getPointCount() & 4294967295L); ++i) {
            ((ChartSeries2) series.getSeriesList()).addDataPoint();
        }
        // Items are matched to points by their own index, not their array position. An index at or
        // past the list size after growing is skipped, so an item at index 9 with a point count of
        // 5 is dropped, and points with no cached item keep their old values.
        for (NumericCacheItem item : formula.getLevels()[0].getNumericItems()) {
            long itemIndex = item.getIndex() & 4294967295L;
            if (itemIndex >= series.getSeriesList().size()) {
                continue;
            }
            int pointIndex = (int) itemIndex;
            ChartSeries ser = (ChartSeries) series.getSeriesList().getItemAt(pointIndex);
            double value = 0.0;
            // NumericParser reports the parsed number through this one-element array; value starts
            // at 0.0 so it is defined even when parsing fails.
            double[] parsedValue = new double[]{value};
            // The numeric text is read from getFormatCode. When it parses, the point gets a
            // Double, otherwise the raw text is stored as the tag; the name is always empty.
            boolean isNumber = NumericParser.parseNumeric(item.getFormatCode(), parsedValue);
            value = parsedValue[0];
            if (isNumber) {
                writePoint(tagType, ser, Double.valueOf(value), StringHelper.EMPTY);
            } else {
                writePoint(tagType, ser, item.getFormatCode(), StringHelper.EMPTY);
            }
        }
    }

    /**
     * Looks up the point slot that belongs to tagType through SeriesDataWriter.getPoint and
     * overwrites both its tag and its name.
     */
    static void writePoint(int tagType, ChartSeries series, Object value, String name) {
        ChartPointValue point = SeriesDataWriter.getPoint(series, tagType);
        point.setTag(value);
        point.setName(name);
    }

    /**
     * Copies series text into data labels: the text name becomes the label collection's name, and
     * each cached label string becomes the name of the label at its index. Nothing happens when
     * the text node is missing, and labels are ignored when the text has no name.
     */
    static void applyTextData(ChartSeries4 series, SeriesNode seriesNode) {
        TextSource textNode = ElementCaster.castTo(seriesNode.getTextNode());
        if (textNode == null) {
            return;
        }
        if (textNode.getName() != null) {
            TypeHelper.cast(series.getDataLabels(), DataLabelCollection.class).setName(textNode.getName());
            if (textNode.getLabels() != null) {
                for (StringPoint pt : textNode.getLabels().getPoints()) {
                    // Comparing index plus one with the label count keeps the index in range. With
                    // 3 labels, index 2 gives 3 <= 3 and is written, while index 3 gives 4 and is
                    // skipped.
                    if (((pt.getIndex() & 4294967295L) + 1 & 4294967295L) <= series.getDataLabels().getCount()) {
                        ((DataLabel) TypeHelper.cast(series.getDataLabels().getPoint((int) pt.getIndex()), DataLabel.class)).setName(pt.getValue());
                    }
                }
            }
        }
    }

    /**
     * Loads a strRef or numRef cache into a category collection without disturbing existing
     * entries. New null-tagged entries are appended from the current size up to the cached count,
     * and only points whose index falls in that new range receive a tag. A v name, which has no
     * case, leaves the collection untouched, and strLit throws.
     */
    static void loadCacheValues(DataPointCollection points, NamedChoice valueRef, boolean useLastIndex) {
        // Entries below startIndex come from earlier loads; points with lower indexes are skipped
        // so those entries are never overwritten.
        int startIndex = points.size();
        switch (refTypeNames.indexOfName(valueRef.getName())) {
            case 0: {
                StrRef strRef = (StrRef) valueRef.getContent();
                ((ChartCategoryCollection) TypeHelper.cast(points, ChartCategoryCollection.class)).setName(strRef.getFormula());
                if (strRef.getCache() == null || strRef.getCache().getPoints() == null) {
                    break;
                }
                // maxIndex is the cached point count. With useLastIndex it becomes the last array
                // point's index plus one instead, so a count of 5 with a last point at index 7
                // gives 8.
                int maxIndex = (int) strRef.getCache().getPtCount().getIndex();
                if (useLastIndex && strRef.getCache().getPoints().length > 0) {
                    maxIndex = (int) strRef.getCache().getPoints()[strRef.getCache().getPoints().length - 1].getIndex() + 1;
                }
                // When maxIndex is not above startIndex nothing is appended, and the point loop
                // below then skips every point.
                for (int i = startIndex; i < maxIndex; ++i) {
                    ((ChartCategoryCollection) TypeHelper.cast(points, ChartCategoryCollection.class)).addTaggedItem(null);
                }
                for (StringPoint point : strRef.getCache().getPoints()) {
                    int index = (int) point.getIndex();
                    // Points with a null value keep their null tag; every _x000d_ sequence is
                    // removed from the stored text.
                    if (index < startIndex || index >= points.size() || point.getValue() == null) continue;
                    ((ChartCategory) points.getItem(index)).setTag(StringHelper.replaceString(point.getValue(), "_x000d_", ""));
                }
                break;
            }
            case 2: {
                NumRef numRef = (NumRef) valueRef.getContent();
                ((ChartCategoryCollection) TypeHelper.cast(points, ChartCategoryCollection.class)).setName(numRef.getFormula());
                if (numRef.getNumCache() == null || numRef.getNumCache().getPoints() == null) {
                    break;
                }
                // Same sizing rule as the strRef branch, applied to the numeric cache.
                int maxIndex = (int) numRef.getNumCache().getPtCount().getIndex();
                if (useLastIndex && numRef.getNumCache().getPoints().length > 0) {
                    maxIndex = (int) numRef.getNumCache().getPoints()[numRef.getNumCache().getPoints().length - 1].getIndex() + 1;
                }
                for (int i = startIndex; i < maxIndex; ++i) {
                    ((ChartCategoryCollection) TypeHelper.cast(points, ChartCategoryCollection.class)).addTaggedItem(null);
                }
                for (DataPoint point : numRef.getNumCache().getPoints()) {
                    int index = (int) point.getIndex();
                    // Values listed in ChartSeriesFiller.errorValues are left as null tags instead
                    // of being parsed; the rest are parsed as doubles with the current culture.
                    if (index < startIndex || index >= points.size() || ArrayWrapper.indexOfElement(ChartSeriesFiller.errorValues, point.getValue()) >= 0)
                        continue;
                    ((ChartCategory) points.getItem(index)).setTag(Convert.doubleFromStringWithProvider(point.getValue(), CultureProvider.getCurrent()));
                }
                break;
            }
            case 3: {
                throw new SerializationException2("strLit values can't be loaded into categories cache");
            }
        }
    }

    /**
     * Fills an empty category collection from a multi-level string reference, one category per
     * cached row and one value per level. It returns early, leaving the collection unchanged, when
     * the collection already holds entries, the reference is null, or the reference has neither a
     * cache nor a formula.
     */
    public static void loadMultiLevelCache(ChartCategoryCollection categories, MultiLevelStringRef reference) {
        if (categories.size() > 0) {
            return;
        }
        if (reference == null) {
            return;
        }
        if (reference.getCache() == null) {
            if (reference.getFormula() == null) {
                return;
            }
        }
        categories.clear();
        // Both counts stay 0 without a cache, and levelCount 0 then keeps the level loop below
        // from reading the missing cache.
        int valuesCount = 0;
        int levelCount = 0;
        if (!StringHelper.isNullOrEmpty(reference.getFormula())) {
            categories.setName(reference.getFormula());
        }
        if (reference.getCache() != null) {
            if (reference.getCache().getPtCount() != null) {
                valuesCount = (int) reference.getCache().getPtCount().getIndex();
            }
            if (reference.getCache().getLevels() != null) {
                levelCount = reference.getCache().getLevels().length;
            }
        }
        // no cached point count: derive the row count from the referenced ranges
        if (valuesCount == 0 && !StringHelper.isNullOrEmpty(categories.getName())) {
            // The row count comes from the workbook ranges named by the formula: the collection's
            // owner's owner is taken as the data source, and the formula is parsed into ranges.
            // With no ranges the method returns, leaving only the name set.
            DataSourceBase dataSource = TypeHelper.cast(((ChartDocument) TypeHelper.cast(categories, ChartDocument.class)).getOwner().getOwner(), DataSourceBase.class);
            GenericList ranges = new ChartDataWorkbook(dataSource).parseRanges(categories.getName());
            if (ranges.size() == 0) {
                return;
            }
            int firstRow = ((DataRange) ranges.get_Item(0)).getFirstRow();
            int lastRow = ((DataRange) ranges.get_Item(0)).getLastRow();
            // The span runs from the smallest first row to the largest last row, so ranges on rows
            // 2 to 4 and 6 to 9 give 9 - 2 + 1 = 8 categories, the gap included.
            for (int i = 1; i < ranges.size(); ++i) {
                if (((DataRange) ranges.get_Item(i)).getFirstRow() < firstRow) {
                    firstRow = ((DataRange) ranges.get_Item(i)).getFirstRow();
                }
                if (((DataRange) ranges.get_Item(i)).getLastRow() > lastRow) {
                    lastRow = ((DataRange) ranges.get_Item(i)).getLastRow();
                }
            }
            valuesCount = lastRow - firstRow + 1;
        }
        // Each category starts with a null tag and null values on levels 1 and up; level 0 is left
        // to the fill loop.
        for (int i = 0; i < valuesCount; ++i) {
            ChartCategory category = categories.addTaggedItem(null);
            for (int j = 1; j < levelCount; ++j) {
                category.getValueList().setValueAt(j, null);
            }
        }
        // Level i of the cache fills value slot i of each category. Points with an index outside
        // the created categories are ignored, and rows without a point keep null.
        for (int i = 0; i < levelCount; ++i) {
            for (StringPoint point : reference.getCache().getLevels()[i].getPoints()) {
                int index = (int) point.getIndex();
                if (index < 0 || index >= categories.size()) {
                    continue;
                }
                ((ChartCategory) categories.getItem(index)).getValueList().setValueAt(i, point.getValue());
            }
        }
    }

    /**
     * Writes one numeric dimension of the series into the cache's numDim element. itemType picks
     * the dimension type and which formula and name are copied from the series. One cache item is
     * then created for each point whose tag for that itemType is non-null. Series types rejected
     * by ChartRefHelper.supportsType are skipped entirely.
     */
    static void writeNumDim(ChartSeries3 series, int itemType, CacheCollectionSource cache) {
        if (!ChartRefHelper.supportsType(series.getType(), itemType)) {
            return;
        }
        FormulaGroup numDim = (FormulaGroup) cache.getChild("numDim").getContent();
        DirectionElement formula = new DirectionElement();
        NumericCacheRows rows = numDim.addLevel();
        // Dimension types per itemType mirror the findRef kinds in applyValueRefs (0→2, 1→3, 3→1,
        // 8→4, 9→6). An itemType without a case leaves the type and formula text unset.
        switch (itemType) {
            case 0: {
                numDim.setType(2);
                formula.setText(((ChartSeries2) TypeHelper.cast(series.getSeriesList(), ChartSeries2.class)).getCategoryFormula());
                // The level formula is written only when the name is not blank after trimming.
                if (!"".equals(StringHelper.trim(series.getCategoryName()))) {
                    rows.setFormula(series.getCategoryName());
                    break;
                }
                break;
            }
            case 1: {
                numDim.setType(3);
                formula.setText(((ChartSeries2) TypeHelper.cast(series.getSeriesList(), ChartSeries2.class)).getValuesFormula());
                if (!"".equals(StringHelper.trim(series.getValuesName()))) {
                    rows.setFormula(series.getValuesName());
                    break;
                }
                break;
            }
            case 3: {
                numDim.setType(1);
                formula.setText(((ChartSeries2) TypeHelper.cast(series.getSeriesList(), ChartSeries2.class)).getXValuesFormula());
                if (!"".equals(StringHelper.trim(series.getXValuesName()))) {
                    rows.setFormula(series.getXValuesName());
                    break;
                }
                break;
            }
            case 8: {
                numDim.setType(4);
                formula.setText(((ChartSeries2) TypeHelper.cast(series.getSeriesList(), ChartSeries2.class)).getTrendlineFormula());
                if (!"".equals(StringHelper.trim(series.getTrendlineName()))) {
                    rows.setFormula(series.getTrendlineName());
                    break;
                }
                break;
            }
            case 9: {
                numDim.setType(6);
                formula.setText(((ChartSeries2) TypeHelper.cast(series.getSeriesList(), ChartSeries2.class)).getSmoothFormula());
                if (!"".equals(StringHelper.trim(series.getSmoothFormulaText()))) {
                    rows.setFormula(series.getSmoothFormulaText());
                    break;
                }
                break;
            }
        }
        numDim.setFormulaRef(formula);
        // ptCount starts at the number of points and is written at the end. Points whose tag is
        // null are absent from rows yet still counted, so 4 points with only the first two tagged
        // give two items and ptCount 4.
        long itemsCount = series.getSeriesList().size() & 4294967295L;
        // Declared outside the loop and reassigned on every pass for the supported itemTypes; for
        // any other itemType it stays null and no item is written.
        Object fmtCode = null;
        for (int i = 0; i < (itemsCount & 4294967295L); ++i) {
            switch (itemType) {
                case 0: {
                    fmtCode = ((ChartSeries) TypeHelper.cast(series.getSeriesList().getItemAt(i), ChartSeries.class)).getMarkerLine().getTag();
                    break;
                }
                case 1: {
                    fmtCode = ((ChartSeries) TypeHelper.cast(series.getSeriesList().getItemAt(i), ChartSeries.class)).getShadowLine().getTag();
                    break;
                }
                case 3: {
                    fmtCode = ((ChartSeries) TypeHelper.cast(series.getSeriesList().getItemAt(i), ChartSeries.class)).getBorderLine().getTag();
                    break;
                }
                case 8: {
                    fmtCode = ((ChartSeries) TypeHelper.cast(series.getSeriesList().getItemAt(i), ChartSeries.class)).getOutline().getTag();
                    break;
                }
                case 9: {
                    fmtCode = ((ChartSeries) TypeHelper.cast(series.getSeriesList().getItemAt(i), ChartSeries.class)).getTextFormat().getTag();
                    break;
                }
            }
            if (fmtCode != null) {
                NumericCacheItem item = rows.createItem();
                item.setIndex(i & 4294967295L);
                if (((item.getIndex() & 4294967295L) + 1 & 4294967295L) > (itemsCount & 4294967295L)) {
                    itemsCount = (item.getIndex() & 4294967295L) + 1 & 4294967295L;
                }
                // Values are formatted with the current culture, the same culture loadCacheValues
                // uses when parsing numbers.
                item.setValue(Convert.toStringValue(fmtCode, CultureProvider.getCurrent()));
            }
        }
        rows.setPtCount(itemsCount);
    }

    /**
     * Writes the categories into an x-value element as numRef, strRef or multiLvlStrRef.
     * Categories without levels become a numeric cache when every non-null tag is a Double, and a
     * string cache otherwise. Categories with levels become a multi-level string cache with one
     * level element per level.
     */
    static void writeSeriesCache(ChartCategoryCollection categories, XValElement xVal) {
        String categoryFormula = categories.getName();
        // The level count is read from the first category and used for all of them, so the
        // collection must hold at least one category.
        int categoryLevelsCount = ((ChartCategory) categories.getItem(0)).getValueList().getLevelCount();
        if (categoryLevelsCount == 0) {
            boolean isNumeric = true;
            String[] values = new String[categories.size()];
            for (int i = 0; i < categories.size(); ++i) {
                values[i] = ((ChartCategory) TypeHelper.cast(categories.getItem(i), ChartCategory.class)).getTag() != null ? Convert.toStringValue(((ChartCategory) TypeHelper.cast(categories.getItem(i), ChartCategory.class)).getTag(), CultureProvider.getCurrent()) : null;
                // empty values do not make the cache non-numeric
                isNumeric &= ((ChartCategory) TypeHelper.cast(categories.getItem(i), ChartCategory.class)).getTag() == null || TypeHelper.isInstanceOf(((ChartCategory) TypeHelper.cast(categories.getItem(i), ChartCategory.class)).getTag(), Double.class);
            }
            // ptCount ends as the highest written index plus one, not the category count. Tags
            // 1.5, null, 2.0, null give points at 0 and 2 and ptCount 3.
            long itemsCount = 0L;
            if (isNumeric) {
                NumRef numRef = (NumRef) xVal.getChild("numRef").getContent();
                numRef.setFormula(categoryFormula);
                NumCacheData cache = numRef.createNumCache();
                // The number format code is taken from the name of the collection's properties.
                cache.setFormatCode(categories.getProperties().getName());
                for (int i = 0; i < categories.size(); ++i) {
                    if (values[i] != null) {
                        DataPoint dataPoint = cache.createPoint();
                        dataPoint.setIndex(i & 4294967295L);
                        dataPoint.setValue(values[i]);
                        if (((dataPoint.getIndex() & 4294967295L) + 1 & 4294967295L) > (itemsCount & 4294967295L)) {
                            itemsCount = (dataPoint.getIndex() & 4294967295L) + 1 & 4294967295L;
                        }
                    }
                }
                cache.createPtCount().setIndex(itemsCount);
            } else {
                StrRef strRef = (StrRef) xVal.getChild("strRef").getContent();
                strRef.setFormula(categoryFormula);
                StringCacheHolder cache2 = strRef.createStrCache();
                // The string cache skips null and empty values, so they leave gaps in the indexes
                // and do not raise ptCount.
                for (int i = 0; i < categories.size(); ++i) {
                    if (values[i] != null) {
                        if (StringHelper.isNullOrEmpty(values[i])) {
                            continue;
                        }
                    } else {
                        continue;
                    }
                    StringPoint sp = cache2.createPoint();
                    sp.setIndex(i & 4294967295L);
                    sp.setValue(values[i]);
                    if (((sp.getIndex() & 4294967295L) + 1 & 4294967295L) > (itemsCount & 4294967295L)) {
                        itemsCount = (sp.getIndex() & 4294967295L) + 1 & 4294967295L;
                    }
                }
                cache2.createPtCount().setIndex(itemsCount);
            }
        } else {
            MultiLevelStringRef multiRef = (MultiLevelStringRef) xVal.getChild("multiLvlStrRef").getContent();
            multiRef.setFormula(categoryFormula);
            MultiLevelStringData cache3 = multiRef.createCache();
            // Unlike the single-level caches, ptCount here is the full category count, and each
            // level lists only its non-null values.
            cache3.createPtCount().setIndex(categories.size() & 4294967295L);
            for (int level = 0; level < categoryLevelsCount; ++level) {
                LevelData levelData = cache3.addLevel();
                for (int index = 0; index < categories.size(); ++index) {
                    Object value = ((ChartCategory) categories.getItem(index)).getValueList().getValueAt(level);
                    if (value != null) {
                        StringPoint sp = levelData.createPoint();
                        sp.setIndex(index & 4294967295L);
                        sp.setValue(Convert.toStringValue(value, CultureProvider.getCurrent()));
                    }
                }
            }
        }
    }

    /**
     * Fetches the strDim child of the cache and writes the categories into it.
     */
    static void writeStrDim(ChartCategoryCollection categories, CacheCollectionSource cache) {
        writeStrDimData(categories, (StringCache) cache.getChild("strDim").getContent());
    }

    /**
     * Writes categories as a string dimension of type 1, with the collection name as its formula.
     * Without levels it creates one rows element holding the tags; with levels it creates one rows
     * element per level, in level order. Every rows element gets ptCount equal to the category
     * count, while null values produce no item.
     */
    static void writeStrDimData(ChartCategoryCollection categories, StringCache strDim) {
        strDim.setType(1);
        DirectionElement formulaRef = new DirectionElement();
        formulaRef.setText(categories.getName());
        strDim.setFormulaRef(formulaRef);
        // As in writeSeriesCache, the level count comes from the first category, so the collection
        // must hold at least one category.
        int categoryLevelsCount = ((ChartCategory) categories.getItem(0)).getValueList().getLevelCount();
        if (categoryLevelsCount == 0) {
            StringCacheRows rows = strDim.createRows();
            rows.setPtCount(categories.size() & 4294967295L);
            for (int i = 0; i < categories.size(); ++i) {
                Object value = ((ChartCategory) categories.getItem(i)).getTag();
                if (value != null) {
                    StringCacheItem item = rows.createItem();
                    item.setIndex(i & 4294967295L);
                    item.setValue(Convert.toStringValue(value, CultureProvider.getCurrent()));
                }
            }
        } else {
            for (int level = 0; level < categoryLevelsCount; ++level) {
                StringCacheRows rows = strDim.createRows();
                rows.setPtCount(categories.size() & 4294967295L);
                for (int index = 0; index < categories.size(); ++index) {
                    Object value = ((ChartCategory) categories.getItem(index)).getValueList().getValueAt(level);
                    if (value != null) {
                        StringCacheItem item = rows.createItem();
                        item.setIndex(index & 4294967295L);
                        item.setValue(Convert.toStringValue(value, CultureProvider.getCurrent()));
                    }
                }
            }
        }
    }
}
