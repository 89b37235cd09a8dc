/*
 * Base for collections of shape elements that expose table cells through index, list and iterator
 * access. Subclasses supply the count, the elements, the cell list, the array copy and the owning
 * table. Shape and context come from that table, while the parent is fixed at construction.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.ItemCollection;
import com.belvovio.parser.internal.chart.render.exceptions.IndexOutOfRangeException;
import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import java.util.Iterator;

public abstract  class ShapeCollection2 implements ChartDocument, ItemContainer  {
    private ChartFrameHolder cache = new ChartFrameHolder();
    private final ChartDocument parent;
    // accepts elements that are not deleted
    static com.belvovio.parser.internal.chart.render.internal.workbook.Comparers.ItemComparer comparer = new com.belvovio.parser.internal.chart.render.internal.workbook.Comparers.ItemComparer() {
        @Override
        public boolean matches(final Object x, final Object y) {
            // Only the first argument is checked; the second is ignored.
            return ShapeCollection2.isActive(x, y);
        }
    };

    ShapeCollection2(ChartDocument parent) {
        this.parent = parent;
    }

    @Override
    public final ChartDocument getParent() {
        return this.parent;
    }

    abstract Table2 getContainer();

    @Override
    public final int size() {
        return this.getCount();
    }

    @Override
    public final TableCell getItem(int index) {
        // Valid indexes run from 0 to size() - 1. Each one returns the cell of the element at that
        // position.
        if (index >= 0 && index < this.size()) {
            return this.getItemAt(index).getCell();
        } else {
            // The message shows size() as the upper bound. For example, index 5 in a five-item
            // collection reports "value of index = 5 is out of range 0..5".
            throw new IndexOutOfRangeException(StringHelper.format("value of index = {0} is out of range 0..{1}", new Object[] { Integer.valueOf(index), Integer.valueOf(this.size()) }));
        }
    }

    abstract int getCount();

    abstract ShapeElement getItemAt(int index);

    abstract ItemCollection<TableCell> getItems();

    @Override
    public final ItemCollection<TableCell> getItemsList() {
        return this.getItems();
    }

    static boolean isActive(Object x, Object y) {
        // The argument must be a ShapeElement, otherwise the cast throws.
        return !((ShapeElement)x).isDeleted();
    }

    @Override
    public final Shape3 getShape() {
        // Shape and context both come from the container, so a subclass must return a non-null
        // container before these are called.
        return this.getContainer().getShape();
    }

    @Override
    public final DocumentContext getContext() {
        return this.getContainer().getContext();
    }

    final ChartFrameHolder getCache() {
        return this.cache;
    }

    @Override
    public final void copyTo(ArrayWrapper array, int arrayIndex) {
        // Delegates to the subclass's writeTo with the same array and starting index.
        this.writeTo(array, arrayIndex);
    }

    abstract void writeTo(ArrayWrapper array, int arrayIndex);

    @Override
    public final Object getSyncRoot() {
        // The collection itself serves as the lock object.
        return this;
    }

    @Override
    public com.belvovio.parser.internal.chart.render.Collections.ItemEnumerable getItemsCollection() {
        return this.getItemsList();
    }

    @Override
    public Iterator iterator(){
        // Returns the item list itself as the iterator, so the ItemCollection must itself be an
        // Iterator.
        return this.getItemsList();
    }
}
