/*
 * Keeps an ordered set of font style items and notifies listeners when one is added. Adding an
 * item not yet present appends it and raises a change through a handler that forwards to the
 * registered listeners. Folder specifications whose path is not among the loader's font
 * directories are also passed to an internal message bridge, whether or not they were new.
 * Iteration goes through an enumerator built from a copy of the list's enumerator.
 */
package com.belvovio.parser.internal.c.a.pd.text;

import com.belvovio.parser.internal.pdf.annotations.FolderFileSpecification;
import com.belvovio.parser.internal.pdf.annotations.FontLoader;
import com.belvovio.parser.internal.pdf.annotations.FontStyleBase;
import com.belvovio.parser.internal.pdf.annotations.InternalBridge;
import com.belvovio.parser.internal.pdf.annotations.ItemList;
import com.belvovio.parser.internal.c.a.pd.internal.enumeration.FieldEnumerator;
import com.belvovio.parser.internal.c.a.pd.internal.compat.System.EmptyValue;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.EventHandler;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;

import java.util.Iterator;

/**
 * Collection of font style items.
 */
public final class ItemCollection implements Iterable<FontStyleBase> {
    private Future2<FontStyleBase> items = new Future2<FontStyleBase>();
    private final Object lock = new Object();

    EventHandler changeListener;

    /**
     * Change listeners.
     */
    public final ItemList<EventHandler> changeEvent = new ItemList<EventHandler>() {

        {
            // The anonymous list's initializer installs this forwarding handler into the enclosing
            // collection, so changeListener is set as soon as changeEvent is constructed.
            // raiseChanged calls it, and it invokes each entry of listeners with this collection
            // as sender.
            ItemCollection.this.changeListener = new EventHandler() {
                @Override
                public void invoke(Object sender, EmptyValue e) {
                    for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
                        EventHandler s = (EventHandler) iterator.next();
                        s.invoke(sender, e);
                    }
                }
            };
        }
    };

    private void raiseChanged() {
        if (changeListener != null) {
            changeListener.invoke(this, EmptyValue.Empty);
        }
    }

    /**
     * Returns an enumerator over the items.
     *
     * @return Enumerator.
     */
    public FieldEnumerator getEnumerator() {
        return new ItemCollectionEnumerator(items);
    }

    /**
     * Adds an item to the collection.
     *
     * @param item Item to add.
     */
    public void add(final FontStyleBase item) {
        // Duplicates are ignored, so no change is raised for an item already held.
        if (!items.containsItem(item)) {
            items.addItem(item);
            raiseChanged();
        }
        // This check runs on every add, including for an item that was already present.
        if (item instanceof FolderFileSpecification && !FontLoader.getFontDirectories().contains(((FolderFileSpecification) item).getFolderPath()))
            InternalBridge.emitMessage(((FolderFileSpecification) item).getFolderPath());
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }

    private class ItemCollectionEnumerator extends Future2.Enumerator {
        private int position = 0;
        private Future2.Enumerator<FontStyleBase> innerEnumerator;

        public ItemCollectionEnumerator(Future2<FontStyleBase> list) {
            if (innerEnumerator == null) {
                innerEnumerator = new Future2.Enumerator<FontStyleBase>();
            }
            list.getEnumerator().copyTo(innerEnumerator);
        }

        /**
         * Removal through the iterator does nothing and leaves the collection unchanged.
         */
        @Override
        public void remove() {
            //nothing
        }

        @Override
        public boolean hasNext() {
            return innerEnumerator.hasNext();
        }

        public FontStyleBase nextItem() {
            // position counts the items handed out and returns to 0 on reset.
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
            return nextItem();
        }
    }
}
