/*
 * Keeps chart categories in an ordered item list and, while cells are used, maps each category's
 * cell formula to its category so that adding the same cell again reuses the existing entry. New
 * categories are either bound to a worksheet cell, with plain values written into an appended
 * workbook cell, or hold a direct value. Every removal path drops the formula entry before the
 * category leaves the list. Level counts, grouping and the numeric check read values through
 * ChartCategory.getValueAt, which uses each category's value cache unless the source mode is 2.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.chart.render.internal.lang.Operators;
import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.ms.System.Convert;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

import java.util.Iterator;

/**
 * <p>Represents a collection of the chart data series categories.</p>
 */
public class ChartCategoryCollection extends ChartChildElement<DataSourceBase> implements DataPointCollection {
    private String name;
    private boolean hasMultiLevel;
    /**
     * ChartCategory.isUseCells delegates to this flag, so changing it switches every existing
     * category between cell access and direct-value access at once.
     */
    private boolean useCells = true;
    private final ChartItemList<DataLabel2> items;
    /**
     * Keyed by cell formula; entries exist only for categories with a non-null cell added while
     * useCells was true.
     */
    private final com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, ChartCategory> nameIndex;
    private final CategoryProperties properties;

    ChartCategoryCollection(DataSourceBase parent) {
        super(parent);
        items = new ChartItemList<DataLabel2>(parent);
        nameIndex = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, ChartCategory>();
        properties = new CategoryProperties();
    }

    /**
     * <p>Gets the category item by specified <paramref index="index"/>.</p>
     * 
     * @param index <p>Zero-based index of item.</p>
     * 
     * @return <p><see cref="ChartCategory"/>.</p>
     */
    @Override
    public final DataLabel2 getItem(int index) {
        return items.get_Item(index);
    }

    /**
     * <p>Uses cells to store categories otherwise direct data.</p>
     */
    @Override
    public final boolean isUseCells() {
        return useCells;
    }

    @Override
    public final void setUseCells(boolean value) {
        useCells = value;
    }

    /**
     * <p>Gets number of levels in multi-level category.</p>
     * 
     * @return <p>Number of levels.</p>
     */
    @Override
    public final int getLevelCount() {
        // Outside mode 2 with cells, the first item's value cache gives the count. Otherwise the
        // deepest level among all items is used, plus one: items whose maximum levels are 0 and 2
        // give 3, and a collection with no cell-backed items still reports 1.
        if (isUseCells() && parent.getSource().getMode() != 2) {
            if (size() > 0) {
                return ((ChartCategory) getItem(0)).getValueList().levelCount();
            } else {
                return 0;
            }
        } else {
            int result = 0;
            for (DataLabel2 item : items) {
                int resultTemp = (item.getCells() != null) ? ((ChartCategoryLevels) item.getCells()).getMaxLevel() : 0;
                if (result < resultTemp) {
                    result = resultTemp;
                }
            }

            return result + 1;
        }
    }

    /**
     * <p>Adds new item.</p>
     * 
     * @param value <p>The associated data cell.</p>
     * 
     * @return <p>Added category.</p>
     */
    @Override
    public final DataLabel2 addCell(DataCell value) {
        // A formula already in the index reuses that category and rebinds the cell on it, so
        // adding two cells with the same formula leaves the size at 1.
        if (useCells) {
            ChartCategory category;
            String key = ((Cell2) value).getFormula();
            if (nameIndex.containsKey(key)) {
                category = nameIndex.get_Item(key);
            } else {
                category = new ChartCategory(this);
                items.addItem(category);
                indexItem(category);
            }

            category.setCell(value);
            return category;
        } else {
            throw new com.belvovio.parser.internal.exceptions2.SerializationException2("For using worksheet set UseCells property to true.");
        }
    }

    /**
     * <p>Adds new item.</p>
     * 
     * @param value <p>The associated value.</p>
     * 
     * @return <p>Added category.</p>
     */
    @Override
    public final DataLabel2 addValue(Object value) {
        // The category has to exist with this collection as owner first, because setCell and
        // setDirectValue both check the owner's useCells flag.
        ChartCategory category = new ChartCategory(this);
        if (useCells) {
            Cell2 cell;
            // In cell mode, a fresh cell is appended through the parent's data workbook and
            // receives the value, so every value added this way is backed by a worksheet cell.
            cell = ((ChartDataWorkbook) parent.getDataSourceInfo()).appendAutoDataCell();
            cell.setValue(value);
            category.setCell(cell);
            indexItem(category);
        } else {
            category.setDirectValue(value);
        }

        items.addItem(category);
        return category;
    }

    /**
     * Tagged categories get neither a cell nor a direct value and are not indexed; outside mode 2,
     * getEffectiveValue falls back to this tag when the value cache has no levels.
     */
    final ChartCategory addTaggedItem(Object value) {
        ChartCategory category = new ChartCategory(this);
        category.setTag(value);
        items.addItem(category);
        return category;
    }

    /**
     * <p>Removes the item by specified <paramref index="index"/>.</p>
     * 
     * @param index <p>Zero-based index of item.</p>
     */
    @Override
    public final void removeAt(int index) {
        // The category's own remove ends in removeItem, which takes it out of the list and clears
        // its owner, so a second remove on it throws.
        unindexItem(getItem(index));
        getItem(index).remove();
    }

    /**
     * <p>Removes all items of collection.</p>
     */
    public final void clear() {
        synchronized (items) {
            // Iterates over a snapshot, because each remove takes the item out of the live list
            // during the loop.
            for (DataLabel2 item : items.toArray(new DataLabel2[0])) {
                unindexItem(item);
                item.remove();
            }
        }
    }

    /**
     * Unlike clear, items are dropped without calling their remove, so the detached categories
     * keep their owner reference.
     */
    final void detachAll() {
        synchronized (items) {
            DataLabel2[] tempItems = items.toArray(new DataLabel2[0]);
            for (DataLabel2 createLabel : tempItems) {
                unindexItem(createLabel);
            }

            items.clear();
        }
    }

    @Override
    public final com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerator<DataLabel2> getItems() {
        return items.getItemEnumerator();
    }

    @Override
    public final int size() {
        return items.size();
    }

    @Override
    public final void copyTo(ArrayWrapper tempArray, int index) {
        items.copyItemsTo(tempArray, index);
    }

    /**
     * ChartCategory.remove locks on this object while it takes itself out of the list.
     */
    @Override
    public final Object getSyncRoot() {
        return this;
    }

    final boolean allValuesNumeric() {
        boolean result = true;

        // Each non-null value at every level is turned into invariant-culture text and parsed; one
        // failure makes the result false, nulls are skipped, and an empty collection yields true.
        for (int level = 0; level < getLevelCount(); level++) {
            for (int point = 0; point < size(); point++) {
                Object value = Operators.as(getItem(point), ChartCategory.class).getValueAt(level);
                if (value != null) {
                    double localDouble = 0;
                    double[] tempLocalDouble = new double[] { localDouble };
                    String text = Convert.toString(value, CultureProvider.getInvariant());
                    result &= AbstractPropertyWriter.parseNumeric(text, tempLocalDouble);
                    localDouble = tempLocalDouble[0];
                }
            }
        }

        return result;
    }

    final String getName() {
        return name;
    }

    final void setName(String value) {
        name = value;
    }

    final CategoryProperties getProperties() {
        return properties;
    }

    /**
     * Reached from ChartCategory.remove; throws when the category is not in the list.
     */
    final void removeItem(ChartCategory category) {
        unindexItem((DataLabel2) category);
        if (!items.removeItem(category)) {
            throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("The value parameter was not found in the collection.");
        }
    }

    /**
     * getCell throws when cells are not used, so a reference can be built only in cell mode. All
     * level-0 cells are added first; for several levels the non-null cells of the higher levels
     * follow, and the area address is returned.
     */
    final String buildReference() {
        CellRangeCollection ranges = (CellRangeCollection) parent.getDataSourceInfo().createCellRange("", true);
        for (DataLabel2 category : items) {
            ranges.addCell(category.getCell());
        }

        if (getLevelCount() == 1) {
            return ranges.getReference();
        } else {
            for (int level = 1; level < getLevelCount(); level++) {
                for (DataLabel2 category : items) {
                    if (category.getCells().getCell(level) != null) {
                        ranges.addCell(category.getCells().getCell(level));
                    }
                }
            }

            return ranges.getAreaAddress();
        }
    }

    /**
     * Returns pairs of a group's starting item index and its label. At level 0 every item starts
     * its own group: values x and y give (0,x) and (1,y).
     */
    final com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair<Integer, String>> getGroups(int levelIndex) {
        com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair<Integer, String>> groups = new com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair<Integer, String>>();

        if (size() == 0) {
            return groups;
        }

        int begin = 0;
        Object category = Operators.as(getItem(0), ChartCategory.class).getValueAt(levelIndex);
        for (int i = 1; i < size(); i++) {
            Object currValue = ((ChartCategory) getItem(i)).getValueAt(levelIndex);

            // At higher levels, null or empty values extend the current group. Values "A", null,
            // "B", "B" give (0,"A") and (2,"B"): index 2 differs from "A", so it closes the first
            // group, and index 3 matches "B".
            boolean isNewGroup = !((currValue == null) || ("".equals(currValue.toString()))) && ((category == null) || !StringHelper.equals(category.toString(), currValue.toString()));

            if ((levelIndex == 0) || isNewGroup) {
                groups.addItem(new com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair<Integer, String>(Integer.valueOf(begin), (category != null) ? category.toString() : StringHelper.EMPTY));
                begin = i;
                category = currValue;
            }
        }

        // The last open group is added after the loop, so a single item still yields one pair.
        groups.addItem(new com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair<Integer, String>(Integer.valueOf(begin), (category != null) ? category.toString() : StringHelper.EMPTY));
        return groups;
    }

    final boolean hasMultiLevel() {
        return hasMultiLevel;
    }

    final void setMultiLevel(boolean value) {
        hasMultiLevel = value;
    }

    /**
     * Index entries are removed only in source mode 2; in any other mode they stay in the
     * dictionary.
     */
    private void unindexItem(DataLabel2 item) {
        if (ParentLocator.find(DataSourceBase.class, parent).getSource().getMode() != 2) {
            return;
        }

        if (useCells && item.getCell() != null) {
            String key = ((Cell2) item.getCell()).getFormula();
            nameIndex.removeItemByKey(key);
        }
    }

    /**
     * When a formula is already indexed, the first category mapped to it stays in place.
     */
    private void indexItem(DataLabel2 item) {
        if (useCells && item.getCell() != null) {
            String key = ((Cell2) item.getCell()).getFormula();
            if (!nameIndex.containsKey(key)) {
                nameIndex.addItem(key, (ChartCategory) item);
            }
        }
    }

    @Override
    public com.belvovio.parser.internal.chart.render.Collections.Enumerator getItemsCollection() {
        return getItems();
    }

    @Override
    public Iterator iterator() {
        return getItems();
    }
}
