/*
 * Moves chart category values between a ChartCategoryCollection and its cached formula data, in
 * both directions. loadDataCache finds the cache elements for a key, prefers a type-1 string cache
 * over a type-5 numeric one, and rebuilds the categories from it: one category per point index and
 * one value slot per level. restoreCache goes the other way. It fills the source's numDim or
 * strDim choice with a formula reference and one row set per category level, and writes only cells
 * that hold a value.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.chart.render.internal.runtime.Operators;
import com.belvovio.parser.internal.c.a.s.internal.drawing.CacheCollectionSource;
import com.belvovio.parser.internal.c.a.s.internal.drawing.CacheKey;
import com.belvovio.parser.internal.c.a.s.internal.drawing.CacheSource;
import com.belvovio.parser.internal.c.a.s.internal.drawing.DirectionElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.FormulaGroup;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NumericCacheItem;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NumericCacheRows;
import com.belvovio.parser.internal.c.a.s.internal.drawing.StringCache;
import com.belvovio.parser.internal.c.a.s.internal.drawing.StringCacheItem;
import com.belvovio.parser.internal.c.a.s.internal.drawing.StringCacheRows;
import com.belvovio.parser.internal.chart.render.ms.System.Converter;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.MathHelper;

import java.util.Iterator;

class DataCacheBuilder {
    public static void loadDataCache(ChartCategoryCollection categories, CacheKey key, CacheSource source) {
        // A null result means nothing was found for the key, and the categories stay unchanged.
        GenericList elements = ChartRefHelper.findElements(key, source.getContent());
        if (elements == null) {
            return;
        }
        // The string cache takes precedence; the numeric cache is only used when no string cache exists.
        StringCache stringCache = findStringCache(elements);
        if (stringCache != null) {
            writeStringCache(categories, stringCache);
            return;
        }
        FormulaGroup numericCache = findNumericCache(elements);
        if (numericCache == null) {
            return;
        }
        writeNumericCache(categories, numericCache);
    }

    private static void writeNumericCache(ChartCategoryCollection categories, FormulaGroup group) {
        // The collection is switched to cell-backed mode, named after the formula reference text
        // and emptied before it is refilled.
        categories.setUseCells(true);
        categories.setName(group.getFormulaRef().getText());
        categories.clear();
        int valuesCount = 0;
        // Counts the levels that have at least one point. Only the low 32 bits of each count are
        // tested.
        for (int i = 0; i < group.getLevels().length; i++) {
            if ((group.getLevels()[i].getPointCount() & 0xFFFFFFFFL) > 0) {
                valuesCount++;
            }
        }
        int maxPointCount = 0;
        // The number of categories is the largest point count among the first valuesCount levels.
        // Example: levels with 3 and 5 points give 5 categories.
        for (int j = 0; j < valuesCount; j++) {
            maxPointCount = MathHelper.max(maxPointCount, (int) group.getLevels()[j].getPointCount());
        }
        for (int k = 0; k < maxPointCount; k++) {
            ChartCategory category = categories.addTaggedItem(null);
            // Slots 1 to valuesCount-1 of each new category are set to null first. Example: with
            // two levels, slot 1 starts as null and slot 0 is not touched here.
            for (int m = 1; m < valuesCount; m++) {
                category.getValueList().set(m, null);
            }
        }
        // Each point's value goes into the category at its index, in the slot of its level. Points
        // whose index falls outside the collection are skipped, so a level with gaps leaves nulls
        // behind.
        for (int n = 0; n < valuesCount; n++) {
            for (NumericCacheItem item : group.getLevels()[n].getPoints()) {
                if (!isValidIndex(categories, item.getIndex())) {
                    continue;
                }
                ChartCategory category2 = (ChartCategory) categories.getItem((int) item.getIndex());
                category2.getValueList().set(n, item.getValue());
            }
        }
    }

    private static void writeStringCache(ChartCategoryCollection categories, StringCache stringCache) {
        // Rebuilds the categories exactly as writeNumericCache does, but from string points.
        categories.setUseCells(true);
        categories.setName(stringCache.getFormulaRef().getText());
        categories.clear();
        int valuesCount = 0;
        for (int i = 0; i < stringCache.getLevels().length; i++) {
            if ((stringCache.getLevels()[i].getPointCount() & 0xFFFFFFFFL) > 0) {
                valuesCount++;
            }
        }
        int maxPointCount = 0;
        for (int j = 0; j < valuesCount; j++) {
            maxPointCount = MathHelper.max(maxPointCount, (int) stringCache.getLevels()[j].getPointCount());
        }
        for (int k = 0; k < maxPointCount; k++) {
            ChartCategory category = categories.addTaggedItem(null);
            for (int m = 1; m < valuesCount; m++) {
                category.getValueList().set(m, null);
            }
        }
        for (int n = 0; n < valuesCount; n++) {
            for (StringCacheItem item : stringCache.getLevels()[n].getPoints()) {
                if (!isValidIndex(categories, item.getIndex())) {
                    continue;
                }
                ChartCategory category2 = (ChartCategory) categories.getItem((int) item.getIndex());
                category2.getValueList().set(n, item.getValue());
            }
        }
        // The first category can still have no entries when there is a single level, so no padding
        // was done, and no point has index 0. Example: one level with points at indexes 1 and 2.
        // Slot 0 is then set to null so the first category holds one entry.
        if (categories.size() > 0 && ((ChartCategory) categories.getItem(0)).getValueList().getCount() == 0) {
            ((ChartCategory) categories.getItem(0)).getValueList().set(0, null);
        }
    }

    /**
     * Indexes arrive as longs from the cache. Rejecting negative values and values at or past
     * size() keeps the later int cast and getItem call within range.
     */
    private static boolean isValidIndex(ChartCategoryCollection categories, long index) {
        return index >= 0 && index < categories.size();
    }

    /**
     * Returns the first choice whose element is a FormulaGroup of type 5, or null. The finally
     * block disposes the iterator when it is Disposable, both on the early return and when the
     * loop ends.
     */
    static FormulaGroup findNumericCache(CacheCollection<NamedChoice> collection) {
        FormulaGroup group = null;
        Iterator<NamedChoice> iterator = collection.getEnumerator();
        try {
            while (iterator.hasNext()) {
                NamedChoice current = iterator.next();
                group = Operators.as(current.getElement(), FormulaGroup.class);
                if (group != null && group.getType() == 5) {
                    return group;
                }
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return null;
    }

    /**
     * Returns the first choice whose element is a StringCache of type 1, or null, and disposes the
     * iterator the same way.
     */
    static StringCache findStringCache(CacheCollection<NamedChoice> collection) {
        StringCache cache = null;
        Iterator<NamedChoice> iterator = collection.getEnumerator();
        try {
            while (iterator.hasNext()) {
                NamedChoice current = iterator.next();
                cache = Operators.as(current.getElement(), StringCache.class);
                if (cache != null && cache.getType() == 1) {
                    return cache;
                }
            }
        } finally {
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return null;
    }

    static void restoreCache(ChartCategoryCollection categories, CacheCollectionSource source) {
        // An empty collection writes nothing. Otherwise the element is taken by name and cast, so
        // the source must hold a FormulaGroup under numDim or a StringCache under strDim,
        // depending on which branch runs.
        if (categories.size() == 0) {
            return;
        }
        if (categories.allValuesNumeric()) {
            saveNumericCache(categories, (FormulaGroup) source.getChoice("numDim").getElement());
        } else {
            saveStringCache(categories, (StringCache) source.getChoice("strDim").getElement());
        }
    }

    private static void saveNumericCache(ChartCategoryCollection categories, FormulaGroup group) {
        // Marks the group as type 5 and gives it a fresh formula reference built from the
        // categories. It then appends one row set per category level. Each row set declares size()
        // points but only gets items for cells with a non-null value, each tagged with its
        // category index. Example: three categories with an empty middle cell give point count 3
        // and items at indexes 0 and 2.
        group.setType(5);
        DirectionElement element = new DirectionElement();
        element.setText(categories.buildReference());
        group.setFormulaRef(element);
        for (int k = 0; k < categories.getLevelCount(); k++) {
            NumericCacheRows rows = group.addLevel();
            rows.setPointCount(categories.size() & 0xFFFFFFFFL);
            for (int j = 0; j < categories.size(); j++) {
                DataCell cell = categories.getItem(j).getCells().getCell(k);
                if (cell != null && (cell.getValue() != null)) {
                    NumericCacheItem item = rows.addPoint();
                    item.setIndex(j & 0xFFFFFFFFL);
                    // Values are stored as text formatted with the current culture, not as
                    // numbers.
                    item.setValue(Converter.toString(cell.getValue(), CultureProvider.getCulture()));
                }
            }
        }
    }

    private static void saveStringCache(ChartCategoryCollection categories, StringCache stringCache) {
        // Mirrors saveNumericCache with type 1 and string rows, and converts values to text the
        // same way.
        stringCache.setType(1);
        DirectionElement element = new DirectionElement();
        element.setText(categories.buildReference());
        stringCache.setFormulaRef(element);
        for (int k = 0; k < categories.getLevelCount(); k++) {
            StringCacheRows rows = stringCache.addLevel();
            rows.setPointCount(categories.size() & 0xFFFFFFFFL);
            for (int j = 0; j < categories.size(); j++) {
                DataCell cell = categories.getItem(j).getCells().getCell(k);
                if (cell != null && (cell.getValue() != null)) {
                    StringCacheItem item = rows.addPoint();
                    item.setIndex(j & 0xFFFFFFFFL);
                    item.setValue(Converter.toString(cell.getValue(), CultureProvider.getCulture()));
                }
            }
        }
    }
}
