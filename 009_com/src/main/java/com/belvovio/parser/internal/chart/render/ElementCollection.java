/*
 * Keeps an ordered list of TaggedMarker items in one GenericList and exposes it twice: through
 * typed methods, and through the ElementList methods that take and return Object. Each untyped
 * method casts its argument and forwards to a typed method, which forwards to the inner list, so
 * both views share one set of items.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.shapes.Collections.NonGenericEnumerator;
import com.belvovio.parser.internal.chart.render.shapes.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.chart.render.shapes.Collections.Generic.GenericList;
import java.util.Iterator;

public class ElementCollection implements ElementList {
    /**
     * The only storage; every read and write in this class goes to this list.
     */
    private final GenericList<TaggedMarker> items;

    /**
     * Package-private, so only code in this package can create a collection.
     */
    ElementCollection() {
        this.items = new GenericList<TaggedMarker>();
    }

    @Override
    public final int size() {
        return this.items.size();
    }


    @Override
    public final void removeAt(int index) {
        this.items.removeAt(index);
    }


    @Override
    public final void clear() {
        this.items.clear();
    }


    public final TaggedMarker getItemAt(int index) {
        return this.items.get_Item(index);
    }


    public final void setItemAt(int index, TaggedMarker value) {
        this.items.set_Item(index, value);
    }


    @Override
    public final GenericEnumerator<TaggedMarker> getEnumerator() {
        return this.items.getEnumerator();
    }


    public int indexOfElement(TaggedMarker value) {
        return this.items.indexOfItem(value);
    }


    public void insertElementAt(int index, TaggedMarker value) {
        this.items.insertItem(index, value);
    }


    public void addElement(TaggedMarker value) {
        this.items.addItem(value);
    }


    public boolean containsElement(TaggedMarker value) {
        return this.items.containsItem(value);
    }


    public void copyElementsTo(TaggedMarker[] array, int index) {
        this.items.copyToTArray(array, index);
    }


    public boolean removeElement(TaggedMarker value) {
        return this.items.removeItem(value);
    }

    /**
     * The untyped methods cast with (TaggedMarker): an argument of another type throws
     * ClassCastException, while null passes the cast and reaches the inner list.
     */
    @Override
    public void set_Item(int index, Object value) {
        setItemAt(index, (TaggedMarker) value);
    }

    @Override
    public Object get_Item(int index) {
        return getItemAt(index);
    }

    @Override
    public void insertItem(int index, Object value) {
        insertElementAt(index, (TaggedMarker) value);
    }

    @Override
    public int indexOfItem(Object value) {
        return indexOfElement((TaggedMarker) value);
    }

    @Override
    public boolean removeItem(Object value) {
        return removeElement((TaggedMarker) value);
    }

    /**
     * The cast needs an array whose runtime type is TaggedMarker[] or a subtype; a plain Object[]
     * throws ClassCastException even if it is large enough.
     */
    @Override
    public void copyToTArray(Object[] array, int index) {
        copyElementsTo((TaggedMarker[]) array, index);
    }

    @Override
    public boolean containsItem(Object value) {
        return containsElement((TaggedMarker) value);
    }

    @Override
    public void addItem(Object value) {
        addElement((TaggedMarker) value);
    }

    /**
     * Both untyped enumerator accessors return the typed enumerator from getEnumerator, so every
     * form of iteration reads the inner list.
     */
    @Override
    public NonGenericEnumerator getGenericEnumerator() {
        return getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }
}
