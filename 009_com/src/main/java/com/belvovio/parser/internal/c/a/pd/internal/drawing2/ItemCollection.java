package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.common.ArrayUtils;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.types.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.system.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.system.TypeMarker;

import java.util.Iterator;

/**
 * The collection of graphic items
 *
 */
@TypeMarker
public class ItemCollection extends Visitor {
    /**
     * Items are applied in the order the list enumerates them. The closed flag is only stored here
     * and does not affect adding items.
     */
    private final EntryList<IItem> items;
    private boolean closed;

    /**
     * Constructs new instance of IItem collection
     */
    public ItemCollection() {
        items = new EntryList<>();
    }

    /**
     * Gets the items.
     *
     * @return The items array
     */
    public IItem[] getItemsArray() {
        return items.toArray(new IItem[0]);
    }

    /**
     * Gets a value indicating whether this {@link com.belvovio.parser.internal.c.a.pd.internal.drawing2.ItemCollection} is closed.
     */
    public boolean isClosed() {
        return closed;
    }

    /**
     * Sets a value indicating whether this {@link com.belvovio.parser.internal.c.a.pd.internal.drawing2.ItemCollection} is closed.
     */
    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    /**
     * Adds the item.
     *
     * @param item
     */
    public void addItem(IItem item) {
        items.addItem(item);
    }

    /**
     * Adds the items.
     *
     * @param anIItems
     */
    public void addItems(IItem[] anIItems) {
        items.addRange(ArrayUtils.asList(anIItems));
    }

    /**
     * Applies the to matrix.
     *
     * @param matrix The matrix.
     */
    @Override
    public void applyTo(Matrix matrix) {
        // Each item receives the same matrix object, so every item sees the changes made by the
        // items before it.
        Iterator<IItem> iterator = items.getEnumerator();
        try {
            while (iterator.hasNext()) {
                IItem item = iterator.next();
                item.applyTo(matrix);
            }
        } finally {
            // The enumerator is disposed in finally when it is Disposable, even if an item throws.
            if (ImageHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
