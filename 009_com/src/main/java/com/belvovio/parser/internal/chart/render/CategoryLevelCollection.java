/*
 * Holds one CategoryLevel slot per category level of a data point, sized at construction from the
 * primary category range and filled with a new level whenever a null slot is requested.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.exceptions.ArgumentOutOfRangeException2;

public class CategoryLevelCollection extends
        ChartChildElement<ChartSeries> implements VerticalLayoutBuilder {
    private final GenericList<CategoryLevel> levels;

    @Override
    public final TextExtractor getLevel(int level) {
        // A negative level throws, while a level past the end returns null. CategoryLevel's format
        // lookups check getCount before asking for level+1.
        if (level < 0) {
            throw new ArgumentOutOfRangeException2("level must be >= 0");
        }
        if (level >= levels.size()) {
            return null;
        }
        // A null slot is filled with a new level on first access.
        if (levels.get_Item(level) == null) {
            levels.set_Item(level, new CategoryLevel(this, level));
        }
        return levels.get_Item(level);
    }

    public final int getCount() {
        return levels.size();
    }

    CategoryLevelCollection(ChartSeries parent) {
        super(parent);
        ChartCategoryCollection categories = (ChartCategoryCollection) ((DataSourceBase) parent
                .getSeriesGroup().getChart().getWorksheet().getDataSource())
                .getPrimaryRange();
        levels = new GenericList<CategoryLevel>();
        // With no categories a single level 0 is still created.
        if (categories.size() == 0) {
            levels.addItem(new CategoryLevel(this, 0));
        } else {
            for (int i = 0; i < categories.getLevelCount(); i++)
                levels.addItem(new CategoryLevel(this, i));
        }
    }
}
