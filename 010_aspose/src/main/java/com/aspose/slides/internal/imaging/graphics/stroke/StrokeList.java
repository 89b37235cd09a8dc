/*
 * Keeps stroke items in a linked list that can grow at either end and be read forwards or
 * backwards. copy() duplicates every item through StrokeItem's copy constructor.
 */
package com.aspose.slides.internal.imaging.graphics.stroke;

import java.util.Iterator;
import java.util.LinkedList;

public class StrokeList implements PathSegmentList {

    private LinkedList<StrokeItem> items;

    public StrokeList() {
        this.items = new LinkedList<StrokeItem>();
    }

    @Override
    public void addFirst(StrokeItem item) {
        items.addFirst(item);
    }

    @Override
    public void addLast(StrokeItem item) {
        items.addLast(item);
    }

    @Override
    public PathSegmentList copy() {
        StrokeList list = new StrokeList();
        for (StrokeItem item : items)
            list.items.add(new StrokeItem(item));
        return list;
    }

    @Override
    public Iterator<StrokeItem> iterator() {
        // Both iterators come from LinkedList and support remove(), which the path builder uses to
        // empty the list while writing it.
        return items.listIterator();
    }

    @Override
    public Iterator<StrokeItem> reverseIterator() {
        return items.descendingIterator();
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void clear() {
        items.clear();
    }

}
