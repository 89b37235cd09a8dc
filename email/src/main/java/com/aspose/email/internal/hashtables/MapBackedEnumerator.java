/*
 * Walks the entries of a MapBackedHashtable with a Java iterator over its entry set. It remembers
 * the entry last returned by next, so getEntry, getKey and getValue can report it. The owner's
 * version is captured when the enumerator is built and compared in hasNext. A put, clear or other
 * version-bumping change to the table between steps therefore makes hasNext throw. Callers must
 * call next before reading the current entry.
 */
package com.aspose.email.internal.hashtables;

import com.aspose.email.system.collections.DictionaryEntry;
import com.aspose.email.system.collections.IDictionaryEnumerator;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Iterator;
import java.util.Map;

/**
 * HashtableEnumerator to enumerate through MapBackedHashtable instance.
 */
class MapBackedEnumerator implements IDictionaryEnumerator {
    final MapBackedHashtable owner;
    /**
     * Null until next has run, and again after reset; every accessor throws while it is null.
     */
    private Map.Entry currentEntry;
    private int expectedVersion;
    private Iterator iterator;


    MapBackedEnumerator(MapBackedHashtable hashtable) {
        this.owner = hashtable;
        this.currentEntry = null;
        // Snapshot compared with the owner's version on each hasNext call.
        this.expectedVersion = owner.getVersion();
        this.iterator = hashtable.entrySet().iterator();
    }


    @Override
    public DictionaryEntry getEntry() {
        if (this.currentEntry == null) {
            throw new InvalidOperationException(StringDecoder.decode(""));
        } else {
            return new DictionaryEntry(this.currentEntry.getKey(),
                    this.currentEntry.getValue());
        }
    }


    @Override
    public Object getKey() {
        if (this.currentEntry == null) {
            throw new InvalidOperationException(StringDecoder.decode(""));
        } else {
            return this.currentEntry.getKey();
        }
    }


    @Override
    public Object getValue() {
        if (this.currentEntry == null) {
            throw new InvalidOperationException(StringDecoder.decode(""));
        } else {
            return this.currentEntry.getValue();
        }
    }


    @Override
    public Object next() {
        // The raw entry from the entry set is both returned and kept as the current entry.
        Object currentObject = this.iterator.next();
        this.currentEntry = (Map.Entry) currentObject;
        return currentObject;
    }


    @Override
    public boolean hasNext() {
        // The backing table must not change while it is being enumerated
        if (this.expectedVersion != owner.getVersion()) {
            throw new InvalidOperationException(StringDecoder.decode(""));
        } else {
            return this.iterator.hasNext();
        }
    }


    @Override
    public void reset() {
        // Starts over with a fresh entry-set iterator and clears the current entry, so the
        // accessors throw until next runs again.
        this.iterator = this.owner.entrySet().iterator();
        this.currentEntry = null;
    }


    @Override
    public void remove() {
        iterator.remove();
    }


}
