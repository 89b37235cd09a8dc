/*
 * Adapts any java.util.Map to the Hashtable API by forwarding lookups, membership tests, counts
 * and views to the wrapped map. Writes through put, set_Item, addItem, putAll, clear and remove
 * bump a version counter. MapBackedEnumerator checks that counter to detect changes during
 * enumeration. When the wrapped map is itself a Hashtable, that table's own version is used
 * instead. Key and value collections are built around this instance.
 */
package com.aspose.email.internal.hashtables;

import com.aspose.email.internal.serialization.Snapshot;
import com.aspose.email.internal.serialization.SnapshotContext;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.DictionaryEntry;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IDictionaryEnumerator;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Hashtable backed by a java.util.Map.
 */
public class MapBackedHashtable extends Hashtable {
    /**
     * The wrapped map; every read and write is delegated to it, so changes made directly on it
     * show through here.
     */
    Map map;
    /**
     * Local change counter, reported only when the wrapped map is not a Hashtable.
     */
    private int version;

    public MapBackedHashtable(Map map) {
        this.map = map;
        if (map instanceof Hashtable) {
            version = ((Hashtable) map).getVersion();
        }
    }

    @Override
    public int getVersion() {
        // A wrapped Hashtable tracks its own changes, so its version wins. Otherwise the local
        // counter, starting at zero, is reported.
        if (map instanceof Hashtable) {
            return ((Hashtable) map).getVersion();
        }

        return version;
    }

    @Override
    public void addItem(Object key, Object value) {
        this.map.put(key, value);
        version++;
    }

    @Override
    public void clear() {
        this.map.clear();
        version++;
    }

    @Override
    public Object deepClone() {
        // Copies each key with its value into a new java.util.Hashtable presized to the current
        // count. The key and value objects are shared rather than cloned, and java.util.Hashtable
        // throws NullPointerException on a null key or value.
        Map mdHash = new java.util.Hashtable(this.map.size());
        Iterator<?> keys = this.map.keySet().iterator();
        while (keys.hasNext()) {
            Object o = keys.next();
            mdHash.put(o, this.map.get(o));
        }
        return mdHash;
    }

    @Override
    public boolean contains(Object key) {
        return (this.map.containsKey(key));
    }

    @Override
    public boolean containsKey(Object key) {
        return this.map.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return this.map.containsValue(value);
    }

    @Override
    public void copyTo(Array array, int index) {
        if (array == null) {
            throw new ArgumentNullException(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
        if (array.getRank() != 1) {
            throw new ArgumentException(StringDecoder.decode(""));
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder
                    .decode(""), StringDecoder.decode(""));
        }
        // Room check: with an array of length 10, index 7 and 4 entries, 10 - 7 = 3 is less than
        // 4, so the call throws before anything is written.
        if ((array.getLength() - index) < this.size()) {
            throw new ArgumentException(StringDecoder.decode(""));
        }
        int i = index;
        Iterator<?> keys = this.map.keySet().iterator();
        while (keys.hasNext()) {
            Object o = keys.next();
            // Entries fill consecutive slots starting at index, in the wrapped map's key-set
            // order, each stored as a cloned DictionaryEntry.
            array.setValue(new DictionaryEntry(o, this.map.get(o)).Clone(), i++);
        }
    }


    @Override
    public IDictionaryEnumerator iterator() {
        return new MapBackedEnumerator(this);
    }

    @Override
    protected int getHash(Object key) {
        return map.hashCode();
    }

    @Override
    public void getObjectData(Snapshot info, SnapshotContext context) {
    }

    @Override
    protected boolean keyEquals(Object x, Object y) {
        // A null key never counts as equal to anything, not even another null.
        if (x == null) {
            return false;
        }
        return x.equals(y);
    }

    @Override
    public void onDeserialization(Object sender) {
    }

    @Override
    public void removeItem(Object key) {
        this.map.remove(key);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    protected IGenericEqualityComparer getEqualityComparer() {
        return null;
    }

    @Override
    public boolean isFixedSize() {
        return false;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    @Override
    public Object get_Item(Object key) {
        return map.get(key);
    }

    @Override
    public void set_Item(Object key, Object value) {
        this.map.put(key, value);
        version++;
    }

    @Override
    public ICollection getKeys() {
        return new MapBackedKeyCollection(this);
    }


    @Override
    public Object getSyncRoot() {
        return this;
    }

    @Override
    public ICollection getValues() {
        return new MapBackedValueCollection(this);
    }


    @Override
    public boolean isEmpty() {
        return map.size() == 0;
    }


    @Override
    public Object get(Object key) {
        return map.get(key);
    }


    @Override
    public Object put(Object key, Object value) {
        // The counter moves before delegating, so it advances even when put only replaces a value
        // or the wrapped map throws.
        version++;
        return map.put(key, value);
    }


    @Override
    public Object remove(Object key) {
        version++;
        return map.remove(key);
    }


    @Override
    public void putAll(Map map) {
        // One version step covers the whole batch, however many entries it adds.
        this.map.putAll(map);
        version++;
    }


    @Override
    public Set keySet() {
        return map.keySet();
    }


    @Override
    public Collection values() {
        return map.values();
    }


    @Override
    public Set entrySet() {
        return map.entrySet();
    }
}
