/*
 * Walks the keys of a NamedObjectCollection by position, asking the owner for size() and
 * getKeyAt() at each step, so it reads the collection as it is at that moment; reset rewinds to
 * before the first key.
 */
package com.aspose.email.internal.collections;

import com.aspose.email.system.collections.IEnumerator;

import java.util.NoSuchElementException;

/**
 * Enumerates the names of a NamedObjectCollection in the order they were added.
 */
class ItemEnumerator implements IEnumerator {
    private final NamedObjectCollection owner;
    /**
     * Starts at -1 (before the first key); next increments first, so its first call reads index 0.
     */
    private int position;

    ItemEnumerator(NamedObjectCollection owner) {
        this.owner = owner;
        this.position = -1;
    }

    @Override
    public boolean hasNext() {
        return position + 1 < owner.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        position++;
        return owner.getKeyAt(position);
    }

    @Override
    public void reset() {
        position = -1;
    }
}
