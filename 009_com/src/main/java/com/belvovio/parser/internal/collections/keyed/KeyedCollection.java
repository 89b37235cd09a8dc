/*
 * Keeps a list of items whose keys come from the subclass's getKeyForItem, and adds lookup,
 * removal and re-keying by key on top of the positional list from SyncList. Until the item count
 * passes the creation threshold, key lookups scan the list from the end. After that, an
 * ObjectDictionary holding every item by key is built, and insertItem, removeAt, setItem and clear
 * keep it in step with the list. Both paths compare keys with the same comparer, so they agree on
 * equality. Keys must be non-null and unique, and insertItem enforces both before an item enters
 * the list.
 */
package com.belvovio.parser.internal.collections.keyed;

import com.belvovio.parser.internal.core.port.engine.system.collections.generic.GenericDictionary;
import com.belvovio.parser.internal.core.port.engine.system.collections.generic.GenericIterator;
import com.belvovio.parser.internal.core.port.engine.system.collections.generic.KeyComparer;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import com.belvovio.parser.internal.collections.objectmodel.SyncList;
import com.belvovio.parser.internal.c.a.e.i.collections.DefaultEqualityComparer;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.KeyNotFoundException;

public abstract class KeyedCollection<TKey, TItem> extends SyncList<TItem> {
    /**
     * Stays null until the threshold is passed. It is created at construction when the threshold
     * is 0, and never created when the threshold is -1.
     */
    private ObjectDictionary<TKey, TItem> dictionary;
    private KeyComparer<TKey> comparer;
    /**
     * Number of items allowed before the dictionary is built; for example, 2 means the dictionary
     * is built when the third item is inserted (size 3 > 2).
     */
    private int threshold;

    protected KeyedCollection() {
        this((KeyComparer<TKey>) null, 0);
    }

    protected KeyedCollection(KeyComparer<TKey> comparer) {
        this(comparer, 0);
    }

    /**
     * A null comparer falls back to DefaultEqualityComparer, and the same comparer is handed to
     * the dictionary so the scan path and the dictionary path match keys alike.
     */
    protected KeyedCollection(KeyComparer<TKey> comparer, int dictionaryCreationThreshold) {
        if (comparer != null) {
            this.comparer = comparer;
        } else {
            this.comparer = new DefaultEqualityComparer<TKey>();
        }

        this.threshold = dictionaryCreationThreshold;
        if (dictionaryCreationThreshold == 0) {
            this.dictionary = new ObjectDictionary<TKey, TItem>(this.comparer);
        }
    }

    public boolean containsKey(TKey key) {
        if (this.dictionary != null) {
            return this.dictionary.containsKey(key);
        }

        return indexOfKey(key) >= 0;
    }

    /**
     * Scans from the last item to the first and returns the highest matching index, or -1 when
     * none matches; the cost grows with the list size.
     */
    private int indexOfKey(TKey key) {
        for (int i = this.size() - 1; i >= 0; --i) {
            Object keyForItem = this.getKeyForItem(super.get_Item(i));
            if (this.comparer.equalsT(key, (TKey)keyForItem)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * With a dictionary, the item is fetched by key and then removed by value. Without one, the
     * key is located by index and removed through the overridden removeAt.
     */
    public boolean removeByKey(TKey key) {
        TItem item = null;
        if (this.dictionary != null) {
            // tryGetValue hands the found item back through the first slot of this array.
            Object[] _item = new Object[]{item};
            boolean ret = this.dictionary.tryGetValue(key, _item);
            item = (TItem)_item[0];
            if (ret) {
                return super.removeItem(item);
            }

            return false;
        }

        int ix = indexOfKey(key);
        if (ix == -1)
            return false;
        removeAt(ix);
        return true;
    }

    public KeyComparer<TKey> getComparer() {
        return this.comparer;
    }

    @Override
    public TItem get_Item(int index) {
        // When the dictionary holds keys and the first key it yields is an Integer, the int
        // argument is treated as a key instead of a position. For example, with keys 10 and 20,
        // get_Item(10) looks up key 10 rather than index 10. With no dictionary, or an empty one,
        // the call is always positional.
        if (this.dictionary != null && this.dictionary.getKeys().size() > 0) {
            GenericIterator<TKey> iterator = this.dictionary.getKeys().iterator();
            if (iterator.hasNext() && iterator.next() instanceof Integer) {
                return get_Item((TKey) Integer.valueOf(index));
            }

            return super.get_Item(index);
        }
        return super.get_Item(index);
    }

    /**
     * Uses the dictionary when present; otherwise it scans and throws KeyNotFoundException when no
     * item matches.
     */
    public TItem get_Item(TKey key) {
        if (this.dictionary != null) {
            return this.dictionary.get_Item(key);
        }

        int ix = indexOfKey(key);
        if (ix >= 0) {
            return super.get_Item(ix);
        }

        throw new KeyNotFoundException();
    }

    /**
     * getKeyForItem must still report the old key when this is called, because that key is used to
     * drop the dictionary entry; the item's own key is changed by the caller. Throws when the item
     * is absent or newKey is already in use, and does nothing when the two keys are equal. Without
     * a dictionary nothing needs updating, since the scan rereads keys each time.
     */
    protected void changeItemKey(TItem item, TKey newKey) {
        if (!this.containsItem(item)) {
            throw new ArgumentException2();
        }

        TKey _key = (TKey)this.getKeyForItem(item);
        if (this.comparer.equalsT(_key, newKey)) {
            return;
        }

        if (this.containsKey(newKey)) {
            throw new ArgumentException2();
        }

        if (this.dictionary != null) {
            if (!this.dictionary.removeItemByKey(_key)) {
                throw new ArgumentException2();
            }

            dictionary.addItem(newKey, item);
        }
    }

    @Override
    public void clear() {
        // The dictionary object is emptied but kept, so later inserts keep using it without the
        // threshold being applied again.
        if (this.dictionary != null) {
            this.dictionary.clear();
        }

        super.clear();
    }

    protected abstract TKey getKeyForItem(TItem item);

    @Override
    public void insertItem(int i, TItem item) {
        // The key is read once and checked against existing keys before the list changes, so a
        // rejected item is never left in the list.
        Object key = this.getKeyForItem(item);
        if (key == null) {
            throw new ArgumentNullException2("GetKeyForItem(item)");
        }

        if (this.dictionary != null && this.dictionary.containsKey((TKey)key)) {
            throw new ArgumentException2("An element with the same key already exists in the dictionary.");
        }

        if (this.dictionary == null) {
            for (int j = 0; j < this.size(); ++j) {
                if (this.comparer.equalsT((TKey)key, this.getKeyForItem(super.get_Item(j)))) {
                    throw new ArgumentException2("An element with the same key already exists in the dictionary.");
                }
            }
        }

        // The item goes into the list first so that a dictionary built just below already includes
        // it.
        super.insertItem(i, item);
        if (this.dictionary != null) {
            this.dictionary.addItem((TKey)key, item);
        } else if (this.threshold != -1 && this.size() > this.threshold) {
            // the threshold has been passed: build the lookup dictionary from all items
            this.dictionary = new ObjectDictionary<TKey, TItem>(this.comparer);
            for (int j = 0; j < this.size(); ++j) {
                TItem t = super.get_Item(j);
                this.dictionary.addItem(this.getKeyForItem(t), t);
            }
        }
    }

    @Override
    public void removeAt(int ix) {
        if (this.dictionary != null) {
            // The key is read before super.removeAt because afterwards this index holds a
            // different item.
            Object key = this.getKeyForItem(super.get_Item(ix));
            this.dictionary.removeItemByKey((TKey)key);
        }
        super.removeAt(ix);
    }

    @Override
    public void setItem(int i, TItem item) {
        if (this.dictionary != null) {
            // The old entry is removed before the new one is added, so when both items share a key
            // the dictionary ends up holding the new item.
            this.dictionary.removeItemByKey(this.getKeyForItem(super.get_Item(i)));
            this.dictionary.addItem(this.getKeyForItem(item), item);
        }
        super.setItem(i, item);
    }

    /**
     * Returns null while no dictionary has been built, so callers must handle that case.
     */
    protected GenericDictionary<TKey, TItem> getDictionary() {
        return this.dictionary;
    }
}
