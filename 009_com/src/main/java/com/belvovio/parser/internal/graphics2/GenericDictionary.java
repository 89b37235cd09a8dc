/*
 * Dictionary that keeps insertion order. entries holds the key–value pairs in the order they were
 * added, and indexByKey maps each key to its position in entries. A lookup goes through indexByKey
 * and then reads entries at that position. Enumeration and getValueCollection walk entries, so
 * they follow insertion order. Each change updates both structures, and removals rebuild the index
 * because removing from the list shifts every later position. Keys may not be null, and the
 * untyped interface methods cast their arguments to the key, value or pair types.
 */
package com.belvovio.parser.internal.graphics2;

import com.belvovio.parser.internal.core.net.runtime.Collections.IEnumerator;
import com.belvovio.parser.internal.core.net.runtime.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.net.runtime.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.net.runtime.Collections.Generic.IEqualityComparer;
import com.belvovio.parser.internal.core.net.runtime.Collections.Generic.IGenericCollection;
import com.belvovio.parser.internal.core.net.runtime.Collections.Generic.IGenericDictionary;
import com.belvovio.parser.internal.core.net.runtime.Collections.Generic.IGenericEnumerator;
import com.belvovio.parser.internal.core.net.runtime.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.core.net.runtime.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.net.runtime.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.exceptions2.KeyNotFoundException;
import com.belvovio.parser.internal.core.net.runtime.exceptions.NotImplementedException;
import com.belvovio.parser.internal.core.net.runtime.internal.conversion.TypeHelper;
import com.belvovio.parser.internal.core.net.runtime.internal.diagnostics.Debug;
import com.belvovio.parser.internal.core.net.runtime.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.core.net.runtime.ms.System.StringHelper;

import java.util.Iterator;

public class GenericDictionary<TKey ,TValue> implements IGenericDictionary
{
    private Class<TKey> keyType;
    /**
     * Used to pick the default value that tryGetValue reports on a miss.
     */
    private Class<TValue> valueType;
    private final GenericList<KeyValuePair<TKey, TValue>> entries;
    /**
     * Invariant: holds the same count as entries, and each key maps to the list index of its own
     * pair.
     */
    private final Dictionary<TKey, Integer> indexByKey;

    public GenericDictionary(Class<TKey> keyType, Class<TValue> valueType)
    {
        this(keyType, valueType, null, null);
    }

    /**
     * When other is given, the new list and index are built from its contents; comparer decides
     * key equality in the index.
     */
    public GenericDictionary(Class<TKey> keyType, Class<TValue> valueType, GenericDictionary<TKey, TValue> other, IEqualityComparer<TKey> comparer)
    {
        this.keyType = keyType;
        this.valueType = valueType;
        this.entries = other != null ? new GenericList<>(other.entries) : new GenericList<KeyValuePair<TKey, TValue>>();
        this.indexByKey = other != null ? new Dictionary<>(other.indexByKey, comparer) : new Dictionary<>(comparer);
    }

    @Override
    public final void addItem(Object key, Object value)
    {
        checkKey(key);
        // Duplicates are rejected here, so addItem never overwrites an entry; set_Item is the path
        // that replaces one.
        if (this.containsKey(key))
        {
            throw new ArgumentException("An element with the same key already exists");
        }
        this.entries.addItem(new KeyValuePair<TKey, TValue>((TKey) key, (TValue) value));
        // The new pair is now last in the list, so its position is size minus one.
        this.indexByKey.addItem((TKey) key, this.entries.size() - 1);
    }

    public final void addEntry(KeyValuePair<TKey, TValue> entry)
    {
        this.addItem(entry.getKey(), entry.getValue());
    }

    @Override
    public final Object get_Item(Object key)
    {
        checkKey(key);
        // The one-element array serves as an out parameter for tryGetValue; the 0 is overwritten
        // when the key is found.
        Integer[] index = {0};
        boolean indexExists = this.indexByKey.tryGetValue(key, index);
        int position = index[0];
        if (indexExists)
        {
            return this.entries.get_Item(position).getValue();
        }
        else throw new KeyNotFoundException(StringHelper.format("The '{0}' was not found", new Object[] { key }));
    }

    @Override
    public final void set_Item(Object key, Object value) {
        checkKey(key);
        Integer[] index = {0};
        boolean exists = this.indexByKey.tryGetValue(key, index);
        int position = index[0];
        if (exists) {
            // Replaces the pair at the same position, so an overwritten key keeps its original
            // place in the order.
            this.entries.set_Item(position, new KeyValuePair<TKey, TValue>((TKey) key, (TValue) value));
        } else {
            // A new key is appended at the end and indexed there, just as addItem does.
            this.entries.addItem(new KeyValuePair<TKey, TValue>((TKey) key, (TValue) value));
            this.indexByKey.addItem((TKey) key, entries.size() - 1);
        }
    }

    @Override
    public final boolean tryGetValue(Object key, Object[] value)
    {
        checkKey(key);
        Integer[] index = {0};
        boolean indexExists = this.indexByKey.tryGetValue(key, index);
        int position = index[0];
        if (indexExists)
        {
            value[0] = this.entries.get_Item(position).getValue();
            return true;
        }
        else
        {
            // On a miss the caller still gets a value: the default for valueType, and the method
            // returns false.
            value[0] = TypeHelper.getDefaultValue(this.valueType);
            return false;
        }
    }

    public final boolean containsEntry(KeyValuePair<TKey, TValue> entry)
    {
        return this.entries.containsItem(entry.copy());
    }

    @Override
    public final boolean containsKey(Object key)
    {
        checkKey(key);
        return this.indexByKey.containsKey(key);
    }

    @Override
    public final void clear()
    {
        this.entries.clear();
        this.indexByKey.clear();
    }

    public final boolean removeEntry(KeyValuePair<TKey, TValue> entry)
    {
        Integer[] index = {0};
        // Removes only when the key exists and the stored value equals the given one; a matching
        // key with a different value leaves the dictionary unchanged.
        boolean indexExists = this.indexByKey.tryGetValue(entry.getKey(), index) && this.entries.get_Item(index[0].intValue()).getValue().equals(entry.getValue());
        int position = index[0];
        if (indexExists)
        {
            this.entries.removeAt(position);
            this.indexByKey.removeItemByKey(entry.getKey());
            // Example: keys A, B and C sit at 0, 1 and 2. Removing B leaves C at list index 1
            // while the index still says 2, and rebuildIndex sets it back to 1.
            this.rebuildIndex();
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeItemByKey(Object key)
    {
        checkKey(key);
        Integer[] index = {0};
        boolean indexExists = this.indexByKey.tryGetValue(key, index);
        int position = index[0];
        if (indexExists)
        {
            this.entries.removeAt(position);
            this.indexByKey.removeItemByKey(key);
            this.rebuildIndex();
            return true;
        }
        return false;
    }

    @Override
    public final IGenericCollection<TKey> getKeyCollection()
    {
        // Keys come from the index dictionary rather than from the entries list.
        return this.indexByKey.getKeysView();
    }

    @Override
    public final IGenericCollection<TValue> getValueCollection()
    {
        // Builds a fresh array of the values in insertion order and wraps it.
        TValue[] values = (TValue[])(new Object[entries.size()]);
        for (int i = 0; i < entries.size(); i++)
        {
            values[i] = this.entries.get_Item(i).getValue();
        }
        return ArrayWrapper.wrapGeneric(values);
    }

    private void rebuildIndex()
    {
        // Runs after a key has left both structures, so the counts must already match; the loop
        // then only rewrites positions.
        Debug.assertTrue(this.entries.size() == this.indexByKey.size());
        for (int i = 0; i < this.entries.size(); i++)
        {
            this.indexByKey.set_Item(this.entries.get_Item(i).getKey(), i);
        }
    }

    private static <TKey> void checkKey(TKey key)
    {
        if (key == null)
        {
            throw new ArgumentNullException("Key cannot be null");
        }
    }

    @Override
    public final IGenericEnumerator<KeyValuePair<TKey,TValue>> getGenericEnumerator()
    {
        // Enumerates the stored pairs in insertion order.
        return this.entries.getListEnumerator();
    }

    public final void copyEntriesTo(KeyValuePair<TKey, TValue>[] array, int arrayIndex)
    {
        throw new NotImplementedException();
    }

    @Override
    public final int size()
    {
        return this.entries.size();
    }

    @Override
    public boolean removeItem(Object item) {
        // The item must be a KeyValuePair, and removal then needs both its key and its value to
        // match.
        return removeEntry((KeyValuePair<TKey, TValue>)item);
    }

    @Override
    public void copyToTArray(Object[] array, int arrayIndex) {
        copyEntriesTo((KeyValuePair<TKey, TValue>[]) array, arrayIndex);
    }

    @Override
    public boolean containsItem(Object item) {
        return containsEntry((KeyValuePair<TKey, TValue>)item);
    }

    @Override
    public void addItem(Object item) {
        addEntry((KeyValuePair<TKey, TValue>)item);
    }

    @Override
    public IEnumerator getEnumerator() {
        return getGenericEnumerator();
    }

    @Override
    public Iterator iterator() { return getGenericEnumerator(); }
}
