package com.belvovio.parser.internal.c.a.pd.text;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;

import java.util.Iterator;

/**
 * Text collection.
 */
public final class TextCollection implements Iterable<TextBase> {
    private Future2<TextBase> items = new Future2<TextBase>();
    private final Object lock = new Object();

    /**
     * Gets the number of text objects in the collection.
     */
    public int size() {
        return items.size();
    }

    /**
     * Returns an enumerator over text objects.
     *
     * @return Enumerator.
     */
    public Future2.Enumerator<TextBase> getEnumerator() {
        return new TextCollectionEnumerator(items);
    }

    /**
     * Adds a text object to the collection.
     *
     * @param item Text object to add.
     */
    public void add(TextBase item) {
        // Duplicates are accepted and no change event is raised.
        items.addItem(item);
    }

    /**
     * Removes a text object from the collection.
     *
     * @param item Text object to remove.
     */
    public void remove(TextBase item) {
        // Removing an item that is not in the collection does nothing.
        if (items.containsItem(item))
            items.removeItem(item);
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }

    /**
     * Walks state copied from the list's enumerator at creation.
     */
    private class TextCollectionEnumerator extends Future2.Enumerator {
        private int position = 0;
        private Future2.Enumerator<TextBase> innerEnumerator;

        public TextCollectionEnumerator(Future2<TextBase> list) {
            if (innerEnumerator == null) {
                innerEnumerator = new Future2.Enumerator<TextBase>();
            }
            list.getEnumerator().copyTo(innerEnumerator);
        }

        /**
         * Removing through the iterator does nothing.
         */
        @Override
        public void remove() {
            // nothing
        }

        @Override
        public boolean hasNext() {
            return innerEnumerator.hasNext();
        }

        public TextBase nextText() {
            // position counts the items returned since creation or the last reset.
            position++;
            return innerEnumerator.next();
        }

        @Override
        public void reset() {
            innerEnumerator.reset();
            position = 0;
        }

        @Override
        public Object next() {
            return nextText();
        }
    }
}
