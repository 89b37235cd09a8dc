/*
 * Exposes the keys of a MapBackedHashtable as an ICollection without copying them: size,
 * synchronization and sync root come from the owner, while copyTo and the enumerator read the
 * owner's map keySet when called, so later changes to the table show through.
 */
package com.aspose.email.internal.hashtables;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Iterator;

/**
 * The keys of a MapBackedHashtable, read live from its map.
 */
class MapBackedKeyCollection implements ICollection {
    private final MapBackedHashtable owner;

    MapBackedKeyCollection(MapBackedHashtable owner) {
        this.owner = owner;
    }

    @Override
    public int size() {
        return owner.size();
    }

    @Override
    public boolean isSynchronized() {
        return owner.isSynchronized();
    }

    @Override
    public Object getSyncRoot() {
        return owner.getSyncRoot();
    }

    @Override
    public void copyTo(Array array, int index) {
        if (array == null) {
            throw new ArgumentNullException(StringDecoder.decode(""));
        }
        if (array.getRank() != 1) {
            throw new ArgumentException(StringDecoder.decode(""));
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // Checks for room before writing anything: with array length 10, index 7 and 4 keys only 3
        // slots remain, so it throws and the array is untouched.
        if ((array.getLength() - index) < owner.size()) {
            throw new ArgumentException(StringDecoder.decode(""));
        }
        int i = index;
        // Keys are written in the map's own iteration order, from index upward.
        for (Object o : owner.map.keySet()) {
            array.setValue(o, i++);
        }
    }

    @Override
    public IEnumerator iterator() {
        return new IEnumerator() {
            // The iterator is taken when iterator() is called; hasNext and next simply defer to
            // it.
            private Iterator it = owner.map.keySet().iterator();

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Object next() {
                return it.next();
            }

            @Override
            public void reset() {
                // Reset takes a fresh keySet iterator, so enumeration restarts over the map's
                // current keys.
                it = owner.map.keySet().iterator();
            }
        };
    }
}
