/*
 * Holds an ordered list of shape entries that mirrors a ShapeList, and every entry the code adds
 * is a Shape2. Entries are either loaded from shape elements with their offsets set to zero, or
 * copied from another collection. Copying reuses existing Shape2 objects and trims or grows the
 * list to the source's length. render draws the entries in order onto a parent, and isEqualTo
 * compares entries pairwise.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

final class ShapeCollection extends StateCollection<ShapeList, ShapeCollection> implements ShapeEntryCollection {
    private final com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<ShapeEntry> items = new com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<ShapeEntry>();

    ShapeCollection() {
        super();
    }

    /**
     * A null or empty list yields an empty collection. Each element is loaded into a fresh Shape2
     * whose X and Y offsets are set to 0 before load.
     */
    ShapeCollection(ShapeList oshapes) {
        super();
        if (oshapes != null && oshapes.size() > 0) {
            for (int i = 0; i < oshapes.size(); i++) {
                Shape2 shape = new Shape2();
                ((ShapeProperties2) shape.getProperties()).offsetX = 0;
                ((ShapeProperties2) shape.getProperties()).offsetY = 0;
                shape.load((ShapeElement) oshapes.get(i));
                items.addItem(shape);
            }
        }
    }

    public final ShapeEntry getItem(int index) {
        return items.get_Item(index);
    }

    @Override
    public final com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericEnumerator<ShapeEntry> getItemEnumerator() {
        return items.getEnumerator();
    }

    @Override
    public final int size() {
        return items.size();
    }

    @Override
    public final void copyTo(com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper array, int arrayIndex) {
        items.copyTo(array, arrayIndex);
    }

    @Override
    public final Object getSyncRoot() {
        return this;
    }

    /**
     * A null source leaves the collection unchanged, and a non-null source must be a
     * ShapeCollection or the cast throws. With 5 entries and a 3-entry source, the last two are
     * removed and entries 0 to 2 are reset and copied. With 2 entries and a 4-entry source, new
     * Shape2 objects are appended at indices 2 and 3 and copied without a reset.
     */
    final void copyFrom(Marker2 source) {
        if (source == null) {
            return;
        }
        ShapeCollection collection = (ShapeCollection) source;

        if (items.size() > collection.items.size()) {
            items.removeRange(collection.items.size(), items.size() - collection.items.size());
        }

        for (int i = 0; i < collection.items.size(); i++) {
            if (i == items.size()) {
                items.addItem(new Shape2());
            } else {
                ((Shape2) items.get_Item(i)).reset();
            }

            ((Shape2) items.get_Item(i)).copyFrom((Marker2) (Shape2) collection.items.get_Item(i));
        }
    }

    @Override
    void copyFrom(Marker2 source, ShapeList oshapes) {
        // Copying runs before setFrom, so the final length matches oshapes and every remaining
        // entry is reset and reloaded from its element.
        copyFrom(source);
        setFrom(oshapes);
    }

    final void setFrom(ShapeList oshapes) {
        // Unlike the constructor, this method needs oshapes to be non-null, since its size is read
        // straight away.
        if (items.size() > oshapes.size()) {
            items.removeRange(oshapes.size(), items.size() - oshapes.size());
        }

        for (int i = 0; i < oshapes.size(); i++) {
            if (i == items.size()) {
                items.addItem(new Shape2());
            } else {
                ((Shape2) items.get_Item(i)).reset();
            }

            Shape2 shape = (Shape2) items.get_Item(i);
            ((ShapeProperties2) shape.getProperties()).offsetX = 0;
            ((ShapeProperties2) shape.getProperties()).offsetY = 0;

            shape.load((ShapeElement) oshapes.get(i));
        }
    }

    @Override
    void render(Shape3 parent, RenderOptions options) {

        // Children render in list order with the same parent and options. The enumerator is
        // disposed in finally when it is Disposable.
        final com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericEnumerator<ShapeEntry> iterator = items.getEnumerator();
        try {
            while (iterator.hasNext()) {
                final Shape2 child = (Shape2) iterator.next();
                child.render(parent, options);
            }
        } finally {
            if (com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper.isInstanceOf(iterator, com.belvovio.parser.internal.chart.render.ms.System.Disposable.class)) {
                ((com.belvovio.parser.internal.chart.render.ms.System.Disposable) iterator).dispose();
            }
        }

    }

    /**
     * Order matters: entries are compared with equals index by index. A null collection or one of
     * a different length is unequal.
     */
    @Override
    boolean isEqualTo(ShapeCollection obj) {
        ShapeCollection other = obj;
        if (other == null) {
            return false;
        }

        if (items.size() != other.items.size()) {
            return false;
        }

        for (int i = 0; i < items.size(); i++) {
            if (!items.get_Item(i).equals(other.items.get_Item(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * The base enumerator and the Java iterator are both the item enumerator, so for-each loops
     * see entries in list order.
     */
    @Override
    public com.belvovio.parser.internal.chart.render.Collections.IEnumerator getBaseEnumerator() {
        return getItemEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getItemEnumerator();
    }
}
