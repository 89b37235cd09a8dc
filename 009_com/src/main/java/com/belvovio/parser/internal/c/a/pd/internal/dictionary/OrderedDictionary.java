/*
 * Keeps key/value pairs in a backing dictionary and, beside it, a list of keys in insertion order.
 * Enumeration walks that key list and fetches each value from the dictionary, so entries come out
 * in the order they were first added. getKeys, getValues and copy-to-array go through the backing
 * dictionary instead. Every mutation bumps a version counter; an enumerator records the counter
 * when created and throws once it differs. Methods taking a KeyValuePair act on its key only.
 */
package com.belvovio.parser.internal.c.a.pd.internal.dictionary;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.InvalidStateException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.ICollection;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.IDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.IEnumerator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.c.a.pd.internal.enumerators.FieldEnumerator;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;

import java.util.Iterator;

public class OrderedDictionary implements IDictionary {

    /**
     * Only the key is compared and the pair's value is ignored, so a pair with a different value
     * still removes the entry.
     */
    public boolean removeEntry(KeyValuePair<Object, Object> item) {
        return removeItemByKey(ValueConverter.getKey(item));
    }

    public boolean hasKey(Object key) {
        return ((Dictionary) map).containsKey(key);
    }

    /**
     * True whenever the key exists, whatever value the pair holds.
     */
    public boolean containsEntry(KeyValuePair<Object, Object> item) {
        return hasKey(ValueConverter.getKey(item));
    }

    @Override
    public void clear() {
        // Both structures are emptied together, and the version bump invalidates any open
        // enumerator.
        map.clear();
        keys.clear();
        version++;
    }

    /**
     * Callers check for the key first; removing from both the map and the key list keeps the two
     * in step.
     */
    private void removeKey(Object key) {
        map.removeItemByKey(key);
        keys.removeItem(key);
        version++;
    }

    @Override
    public boolean removeItem(Object item) {
        return removeEntry((KeyValuePair<Object, Object>) item);
    }

    @Override
    public void copyToTArray(Object[] array, int arrayIndex) {
        copyEntriesTo((KeyValuePair<Object, Object>[]) array, arrayIndex);
    }

    public void addEntry(KeyValuePair<Object, Object> item) {
        addItem(ValueConverter.getKey(item), item.getValue());
    }

    /**
     * Copies through the backing map, not through the ordered key list.
     */
    public void copyEntriesTo(KeyValuePair<Object, Object>[] array, int arrayIndex) {
        map.copyToTArray(array, arrayIndex);
    }

    @Override
    public ICollection<Object> getKeys() {
        return map.getKeys();
    }

    @Override
    public ICollection<Object> getValues() {
        return map.getValues();
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean containsItem(Object item) {
        return containsEntry((KeyValuePair<Object, Object>) item);
    }

    private IEnumerator<KeyValuePair<Object, Object>> createEnumerator() {
        return new DictionaryEnumerator(this, KEY_AND_VALUE);
    }

    @Override
    public IEnumerator<KeyValuePair<Object, Object>> getEnumerator() {
        return createEnumerator();
    }

    /**
     * Returns false without touching the version when the key is absent, so open enumerators stay
     * valid.
     */
    @Override
    public boolean removeItemByKey(Object key) {
        if (containsKey(key)) {
            removeKey(key);
            return true;
        }
        return false;
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();

    }

    @Override
    public FieldEnumerator getFieldEnumerator() {
        return getEnumerator();

    }

    @Override
    public Object get_Item(Object key) {
        return map.get_Item(key);
    }

    @Override
    public void set_Item(Object key, Object value) {
        // exists is true only when the key is not yet present. A new key is added to the map and
        // appended to the order, while an existing key keeps its place and only its value changes.
        boolean exists = !((Dictionary) map).containsKey(key);
        if (((Dictionary) map).containsKey(key)) {
            map.set_Item(key, value);
        } else {
            map.addItem(key, value);
        }
        if (exists) {
            keys.addItem(key);
        }
        // The version rises even for a plain value replacement, so any enumerator open at that
        // point throws on its next step.
        version++;
    }

    @Override
    public boolean containsKey(Object key) {
        return hasKey(key);
    }

    /**
     * The map receives the entry first, then the key is appended to the end of the order.
     */
    @Override
    public void addItem(Object key, Object value) {
        map.addItem(key, value);
        keys.addItem(key);
        version++;
    }

    /**
     * The one-element array serves as an out parameter: it gets the value on a hit and null on a
     * miss.
     */
    @Override
    public boolean tryGetValue(Object key, Object[] nil) {
        if (containsKey(key)) {
            nil[0] = map.get_Item(key);
            return true;
        }
        nil[0] = null;
        return false;
    }

    @Override
    public void addItem(Object item) {
        addEntry((KeyValuePair<Object, Object>) item);
    }

    /**
     * Walks the owner's key list by index, holding the current key and value between calls.
     * hasNext does the advancing, and next only returns the entry that hasNext loaded. So each
     * next must follow exactly one hasNext; calling hasNext twice skips an entry.
     */
    private static final class DictionaryEnumerator implements IEnumerator {

        @Override
        public void reset() {
            // Rewinding is refused as well once the owner has changed.
            if (expectedVersion != owner.version) {
                throw new InvalidStateException("Collection was modified; enumeration operation may not execute.");
            }
            index = 0;
            currentKey = null;
            currentValue = null;
        }

        public KeyValuePair<Object, Object> currentEntry() {
            // A null current key means there is no current entry, both before the first hasNext
            // and after the last.
            if (currentKey == null) {
                throw new InvalidStateException("Enumeration has either not started or has already finished.");
            }
            // KEY_SNAPSHOT and VALUE_SNAPSHOT blank out the other half of the pair; the owner's
            // createEnumerator only ever uses KEY_AND_VALUE.
            if (mode == KEY_SNAPSHOT) {
                return new KeyValuePair<Object, Object>(currentKey, null);
            }
            if (mode == VALUE_SNAPSHOT) {
                return new KeyValuePair<Object, Object>(null, currentValue);
            }
            return new KeyValuePair<Object, Object>(currentKey, currentValue);
        }

        @Override
        public boolean hasNext() {
            if (expectedVersion != owner.version) {
                throw new InvalidStateException("Collection was modified; enumeration operation may not execute.");
            }
            // Example: with keys [a, b], the first two calls load a and then b and return true;
            // the third clears the current key and returns false.
            if (index < keys.size()) {
                currentKey = keys.get_Item(index);
                currentValue = owner.get_Item(currentKey);
                index++;
                return true;
            }
            currentKey = null;
            return false;
        }

        @Override
        public void dispose() {
            currentKey = null;
            currentValue = null;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return currentEntry();
        }

        private OrderedDictionary owner;
        /**
         * This is the same list object as the owner's keys, not a copy, so changes show up through
         * it and are caught by the version check.
         */
        private Future2<Object> keys;
        private int mode;
        /**
         * Owner's version at construction, compared on every step and on reset.
         */
        private int expectedVersion;
        private int index = 0;
        private Object currentKey = null;
        private Object currentValue = null;

        /**
         * Leaves owner and keys unset; only the two-argument constructor gives an enumerator that
         * can step.
         */
        public DictionaryEnumerator() {
            index = 0;
            currentKey = null;
            currentValue = null;
        }

        public DictionaryEnumerator(OrderedDictionary owner, int mode) {
            this.owner = owner;
            this.mode = mode;
            this.expectedVersion = owner.version;
            this.keys = owner.keys;
        }
    }

    private static final int KEY_SNAPSHOT = 0;
    private static final int VALUE_SNAPSHOT = 1;
    private static final int KEY_AND_VALUE = 2;
    /**
     * Incremented by every add, set, removal and clear.
     */
    private int version;
    private IDictionary<Object, Object> map = new Dictionary<Object, Object>();
    /**
     * Keys in insertion order; must hold exactly the map's keys.
     */
    private Future2<Object> keys = new Future2<Object>();
}
