/*
 * Keeps MAPI properties keyed by their long tag in a hash table, while a separate key list records
 * first-insertion order, so getKeys lists tags in that order and sortKeys can reorder them. Every
 * adder appends a tag to the list only when the table does not yet hold it, and remove drops the
 * tag from both, which keeps the two in step. getValues, copyTo and the dictionary iterator come
 * straight from the table, so they do not follow the list's order. getDataSize and resolveNamed
 * walk the stored values to total payload bytes and to build a separate collection of resolved
 * named properties.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IDictionary;
import com.aspose.email.system.collections.IDictionaryEnumerator;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Comparator;

public class MapiPropertyCollection implements IDictionary {
    /**
     * Starts with room for 100 entries and a load factor of 1.0; keys are boxed Long tags.
     */
    private Hashtable table = new Hashtable(100, 1.0f);
    /**
     * Holds each stored tag once, in first-insertion order unless sortKeys has reordered it.
     */
    private List<Long> keys = new List<>();

    public void add(long tag, MapiProperty value) {
        try {
            // Checking before setting means replacing an existing tag updates its value without
            // listing the tag twice.
            if (!this.table.contains(tag)) {
                this.keys.addItem(Long.valueOf(tag));
            }
            this.table.set_Item(tag, value);
        } catch (ArgumentException e) {
        }
    }

    @Override
    public void addItem(Object tag, Object value) {
        add(((Long) tag).longValue(), (MapiProperty) value);
    }

    @Override
    public void clear() {
        this.table.clear();
        this.keys.clear();
    }

    @Override
    public boolean contains(Object tag) {
        return this.table.contains(((Long) tag).longValue());
    }

    public boolean contains(long tag) {
        return this.table.contains(tag);
    }

    @Override
    public boolean isFixedSize() {
        return this.table.isFixedSize();
    }

    @Override
    public boolean isReadOnly() {
        return this.table.isReadOnly();
    }

    @Override
    public ICollection getKeys() {
        // This is a live view over the key list, so later adds, removes or sortKeys calls show
        // through it.
        return new ICollection() {
            @Override
            public int size() {
                return MapiPropertyCollection.this.keys.size();
            }

            @Override
            public boolean isSynchronized() {
                return MapiPropertyCollection.this.keys.isSynchronized();
            }

            @Override
            public Object getSyncRoot() {
                return MapiPropertyCollection.this.keys.getSyncRoot();
            }

            @Override
            public void copyTo(Array a, int index) {
                MapiPropertyCollection.this.keys.copyTo(a, index);
            }

            @Override
            public IEnumerator iterator() {
                return MapiPropertyCollection.this.keys.iterator();
            }
        };
    }

    /**
     * Only the key list is reordered; lookups through the table are unaffected.
     */
    public void sortKeys(Comparator<Long> comparer) {
        this.keys.sort(comparer);
    }

    @Override
    public void removeItem(Object tag) {
        remove(((Long) tag).longValue());
    }

    public void remove(long tag) {
        this.table.removeItem(tag);
        this.keys.removeItem(Long.valueOf(tag));
    }

    @Override
    public ICollection getValues() {
        return this.table.getValues();
    }

    @Override
    public Object get_Item(Object tag) {
        return (MapiProperty) this.table.get_Item(tag);
    }

    @Override
    public void set_Item(Object tag, Object value) {
        // The tag must be a Long, because the cast runs whenever the tag is new.
        if (!this.table.contains(tag)) {
            this.keys.addItem((Long) tag);
        }
        this.table.set_Item(tag, (MapiProperty) value);
    }

    public MapiProperty get_Item(long tag) {
        return TypeUtils.tryCast(this.table.get_Item(Long.valueOf(tag)), MapiProperty.class);
    }

    public void set_Item(long tag, MapiProperty value) {
        if (!this.table.contains(tag)) {
            this.keys.addItem(Long.valueOf(tag));
        }
        this.table.set_Item(tag, TypeUtils.tryCast(value, MapiProperty.class));
    }

    @Override
    public void copyTo(Array a, int index) {
        this.table.copyTo(a, index);
    }

    @Override
    public int size() {
        return this.table.size();
    }

    @Override
    public boolean isSynchronized() {
        return this.table.isSynchronized();
    }

    @Override
    public Object getSyncRoot() {
        return this.table.getSyncRoot();
    }

    @Override
    public IDictionaryEnumerator iterator() {
        return this.table.iterator();
    }

    int getDataSize() {
        int size = 0;
        for (MapiProperty p : (ICollection<MapiProperty>) getValues()) {
            // Properties with null data, and those with the one excluded tag, add nothing.
            if (p.getData() != null && p.getTag() != 922812429) {
                // Type 3 always counts as 4 bytes whatever the array length. For example, a value
                // stored by setInt32 holds 8 bytes but adds 4, while a 16-byte binary adds 16.
                if (p.getDataType() == 3) {
                    size += 4;
                } else {
                    size += Array.boxing(p.getData()).getLength();
                }
            }
        }
        return size;
    }

    MapiPropertyCollection resolveNamed(MapiNamedPropertyMappingStorage storage) {
        MapiPropertyCollection properties = new MapiPropertyCollection();
        // An empty new collection comes back, never null, when nothing is stored or no storage is
        // given.
        if (getValues().size() == 0 || storage == null) {
            return properties;
        }
        for (MapiProperty mp : (ICollection<MapiProperty>) getValues()) {
            // Only identifiers from 32768 to 65534 are looked up. Properties the storage cannot
            // resolve (null) are dropped, and each result is keyed by the named property's own
            // tag.
            if (mp.isNamed()) {
                MapiNamedProperty np = storage.readNamedProperty(mp);
                if (np != null) {
                    properties.add(np.getTag(), np);
                }
            }
        }
        return properties;
    }
}
