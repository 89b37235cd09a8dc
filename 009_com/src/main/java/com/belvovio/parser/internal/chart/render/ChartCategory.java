package com.belvovio.parser.internal.chart.render;

/**
 * <p>Category inside the chart data series.</p>
 */
public class ChartCategory implements ChartDocument, DataLabel2 {
    private Object tag;
    private ChartCategoryLevels cells;
    private CategoryValueCache valueList;
    private Object directValue;
    private ChartCategoryCollection owner;

    /**
     * <p>Checks if the category uses cells or direct values.</p>
     * 
     * @return <p>True if the category uses cells.</p>
     */
    public final boolean isUseCells() {
        // The use-cells flag lives on the owning collection, so every category in one collection
        // follows the same mode. After remove() clears the owner, this call and every accessor
        // that depends on it throws.
        return owner.isUseCells();
    }

    /**
     * <p>Gets data cell associated with category.</p>
     * 
     * @return <p>The <see cref="DataCell"/> of category data.</p>
     */
    @Override
    public final DataCell getCell() {
        if (!isUseCells()) {
            throw new com.belvovio.parser.internal.exceptions2.SerializationException2("See ChartCategory.UseCell property summary.");
        }

        return getCells().getCell(0);
    }

    /**
     * <p>Sets the associated cell. The cell is imported by the data source first.</p>
     * 
     * @param value <p>Associated cell.</p>
     */
    @Override
    public final void setCell(DataCell value) {
        if (!isUseCells()) {
            throw new com.belvovio.parser.internal.exceptions2.SerializationException2("See ChartCategory.UseCell property summary.");
        }

        // The cell is passed to the owning data source's import before it is stored at level 0.
        ParentLocator.find(DataSourceBase.class, owner).getSource().importCell((Cell2) value);
        getCells().setCell(0, value);
    }

    /**
     * <p>Gets point value when the category does not use cells.</p>
     * 
     * @return <p>Direct value.</p>
     */
    public final Object getDirectValue() {
        if (isUseCells()) {
            throw new com.belvovio.parser.internal.exceptions2.SerializationException2("See ChartCategory.UseCell property summary.");
        }

        return directValue;
    }

    /**
     * <p>Sets point value when the category does not use cells.</p>
     * 
     * @param value <p>Direct value.</p>
     */
    public final void setDirectValue(Object value) {
        if (isUseCells()) {
            throw new com.belvovio.parser.internal.exceptions2.SerializationException2("See ChartCategory.UseCell property summary.");
        }

        directValue = value;
    }

    /**
     * <p>Gets point value in object model terms.</p>
     * 
     * @return <p>Category value.</p>
     */
    @Override
    public final Object getValue() {
        if (isUseCells()) {
            return getCell().getValue();
        }

        return getDirectValue();
    }

    /**
     * <p>Access to cells of multi-level category. Returns null when the category does not use cells.</p>
     * 
     * @return <p>Category cells.</p>
     */
    @Override
    public final CategoryLevelCells getCells() {
        if (!isUseCells()) {
            return null;
        }

        if (owner.isUseCells()) {
            // The source cells are refreshed on every access, before the level list is returned.
            ParentLocator.find(DataSourceBase.class, owner).getSource().refreshCells();
        }

        // Created on first use. A new level list starts with one empty slot for level 0.
        if (cells == null) {
            cells = new ChartCategoryLevels(this);
        }

        return cells;
    }

    final Object getTag() {
        return tag;
    }

    final void setTag(Object value) {
        tag = value;
    }

    final CategoryValueCache getValueList() {
        return valueList;
    }

    final Object getEffectiveValue() {
        // When the source mode is not 2 and cells are used, the value comes from the cached
        // level-0 value. It falls back to the tag when the cache has no levels.
        if ((ParentLocator.find(DataSourceBase.class, owner).getSource().getMode() != 2) && owner.isUseCells()) {
            if (getValueList().levelCount() > 0) {
                return getValueList().valueAt(0);
            }

            return getTag();
        }

        return getValue();
    }

    final Object getValueAt(int levelIndex) {
        // Any mode other than 2 reads the cache. Mode 2 reads the live cell, and a level with no
        // cell yields null. A direct value stands at level 0.
        if (ParentLocator.find(DataSourceBase.class, owner).getSource().getMode() != 2) {
            return getValueList().valueAt(levelIndex);
        }

        if (getCells() == null) {
            return levelIndex == 0 ? getDirectValue() : null;
        }

        if (getCells().getCell(levelIndex) == null) {
            return null;
        }

        return getCells().getCell(levelIndex).getValue();
    }

    /**
     * <p>Removes the item.</p>
     */
    @Override
    public final void remove() {
        if (owner == null) {
            throw new ReaderArgumentException("Category is already removed from chart.");
        }

        // The owner is cleared only after the collection has dropped the item, so a second
        // remove() throws ReaderArgumentException.
        synchronized (owner.getSyncRoot()) {
            ParentLocator.find(DataSourceBase.class, owner).getDataSourceInfo();
            owner.removeItem(this);
            owner = null;
        }
    }

    ChartCategory(ChartCategoryCollection owner) {
        this.owner = owner;
        valueList = new CategoryValueCache();
    }

    @Override
    public final ChartDocument getOwner() {
        return owner;
    }
}
