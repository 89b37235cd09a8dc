/*
 * Keeps the layout items of a ChartArea and arranges them in a grid inside the parent's width and
 * height. add looks for an item whose linked segment has nodes equal to the given segment's; when
 * one is found, it removes that item and recomputes the layout. addItem appends an item without
 * recomputing the layout. All iterator views come from the same backing GenericList.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Enumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericIterator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.Equality;

import java.util.Iterator;

public final class LayoutItemCollection extends ChartChildElement<ChartArea> implements ItemList {

    @Override
    public final Object getSyncRoot() {
        return this;
    }

    /**
     * Backing list shared by every accessor and by the layout pass; the collection itself serves
     * as the sync root.
     */
    final GenericList<ItemMarker> items = new GenericList<>();

    LayoutItemCollection(ChartArea chart)     {
        super(chart);
    }

    @Override
    public final ItemMarker getItemAt(int index)     {
        return this.items.get_Item(index);
    }

    final ItemMarker addItem(ItemMarker item) {
        this.items.addItem(item);
        return item;
    }

    @Override
    public final int size() {
        return this.items.size();
    }

    /**
     * A null segment is ignored, and a segment with no matching item leaves the list unchanged.
     */
    @Override
    public final void add(ISegment segment) {
        if (segment == null) {
            return;
        }
        ItemMarker existing;
        existing = findItem(segment);
        if (existing != null) {
            removeItemAndLayout(existing);
        }
    }

    private void removeItemAndLayout(ItemMarker segment) {
        this.items.removeItem(segment);
        layoutItems();
    }

    /**
     * Casts both the item's linked segment and the argument to SlideShapeGroup and compares their
     * nodes with Equality.areEqual; the first match is returned. The finally block disposes a
     * Disposable iterator even on an early return.
     */
    public final ItemMarker findItem(ISegment segment) {
        Iterator iterator = this.items.getIterator();
        try {
            while (iterator.hasNext()) {
                ItemMarker item = (ItemMarker) iterator.next();
                if (Equality.areEqual(((SlideShapeGroup) item.getLinkedSegment()).getNodes(),
                        ((SlideShapeGroup) segment).getNodes()))
                {
                    return item;
                }
            }
            return null;
        } finally {
            if (TypeHelper.isOfType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Starts from the root layout's item size in a 1x1 grid. While the grid overflows, it shrinks
     * both item dimensions in 10% steps until their combined area fits the parent's area and a
     * single item fits. It then sets columns from width over item width, and rows to the item
     * count divided by columns, rounded up. Example: three 60x60 items in a 100x100 area need one
     * step to reach 54x54, whose total 8748 fits within 10000; 7 items in 3 columns give 3 rows.
     */
    private void layoutItems() {
        float itemWidth;
        float itemHeight;
        float cellSquare;
        int rowsCount;
        int columnsCount;
        float offsetX;
        float offsetY;
        float width;
        float height;
        float square;
        height = this.parent.getHeight();
        width = this.parent.getWidth();
        square = height * width;
        itemHeight = ((ChartLayout) this.parent.getContext().getRoot()).getSize().getItemHeight();
        itemWidth = ((ChartLayout) this.parent.getContext().getRoot()).getSize().getItemWidth();
        cellSquare = itemHeight * itemWidth;
        columnsCount = 1;
        rowsCount = 1;
        int count = size();
        // shrink the items by 10% steps until the grid fits into the area
        while (itemWidth * columnsCount > width || itemHeight * rowsCount > height) {
            do {
                itemHeight *= 0.9f;
                itemWidth *= 0.9f;
            } while (itemHeight * itemWidth * count > square || itemWidth > width || itemHeight > height);
            columnsCount = TypeHelper.doubleToInt(width / itemWidth, 13);
            rowsCount = count % columnsCount > 0 ? count / columnsCount + 1 : count / columnsCount;
        }
        // Centres the grid by splitting the leftover space evenly on both sides.
        offsetX = (width - itemWidth * columnsCount) / 2.0f;
        offsetY = (height - itemHeight * rowsCount) / 2.0f;
        // Each item loses 5% of its cell to padding, half on each side, before its own scales
        // apply.
        final float paddingCoef = 0.05f;
        int index;
        for (index = 0; index < this.size(); index++) {
            // Every item is cast to LayoutItem2 in this loop, so an item of another type added by
            // addItem throws ClassCastException here.
            getItemAt(index).setX(offsetX + index % columnsCount * itemWidth + itemWidth * paddingCoef / 2f);
            // Moves X left by offsetX percent of the padded X itself, so offsetX 10 moves an item
            // at 50 to 45.
            getItemAt(index).setX(getItemAt(index).getX() - getItemAt(index).getX() * ((LayoutItem2)getItemAt(index)).getOffsetX() / 100f);
            getItemAt(index).setY(offsetY + index / columnsCount * itemHeight + itemHeight * paddingCoef / 2f);
            // Y moves the other way, adding offsetY percent of itself, so offsetY 10 moves an item
            // at 50 to 55.
            getItemAt(index).setY(getItemAt(index).getY() + getItemAt(index).getY() * ((LayoutItem2)getItemAt(index)).getOffsetY() / 100f);
            // The size is the cell minus padding, times the item's scale percent; a 40-wide cell
            // at scale 100 gives 38.
            getItemAt(index).setWidth((itemWidth - itemWidth * paddingCoef) * ((LayoutItem2)getItemAt(index)).getScaleWidth() / 100f);
            getItemAt(index).setHeight((itemHeight - itemHeight * paddingCoef) * ((LayoutItem2)getItemAt(index)).getScaleHeight() / 100f);
        }
    }

    @Override
    public final void copyTo(ArrayWrapper array, int index)     {
        this.items.copyTo(array, index);
    }

    @Override
    public final GenericIterator<ItemMarker> getItemIterator() {
        return this.items.getIterator();
    }

    @Override
    public Enumerator getItemEnumerator() {
        return getItemIterator();
    }

    @Override
    public Iterator iterator() {
        return getItemIterator();
    }
}
