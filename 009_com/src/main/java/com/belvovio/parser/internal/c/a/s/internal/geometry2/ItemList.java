/*
 * Wraps a list of Triangle objects and passes each call straight to it, offering count, capacity,
 * indexed access, add, remove, index lookup and clear without exposing the list itself.
 */
package com.belvovio.parser.internal.c.a.s.internal.geometry2;

public final class ItemList {
    private com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<Triangle> items = new com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<>();

    public final int getCount() {
        return this.items.size();
    }

    public final int getCapacity() {
        return this.items.getCapacity();
    }

    public final void setCapacity(int capacity) {
        this.items.setCapacity(capacity);
    }

    public final Triangle getItem(int index) {
        return this.items.get_Item(index);
    }

    public final void add(Triangle item) {
        this.items.addItem(item);
    }

    public final void remove(Triangle item) {
        this.items.removeItem(item);
    }

    public final int indexOf(Triangle item) {
        return this.items.indexOf(item);
    }

    public final void clear() {
        this.items.clear();
    }
}
