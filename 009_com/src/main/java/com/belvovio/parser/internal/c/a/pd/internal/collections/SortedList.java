/*
 * Keeps key-value pairs in two parallel arrays sorted by key under a comparator, giving
 * binary-search lookup and insertion by shifting. Every add or set runs a binary search over the
 * first count keys; a miss yields the insertion point, and insert grows the arrays by doubling and
 * shifts the tail right. Each structural change or value overwrite bumps a version number, which
 * the nested enumerators capture at creation and check on every advance, so iterating while
 * modifying throws. The key and value views are lazily created read-only wrappers that read the
 * owner's live arrays.
 */
package com.belvovio.parser.internal.c.a.pd.internal.collections;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.ArrayUtils;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.nongeneric.DictionaryEntry;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.nongeneric.NonGenericDictionaryEnumerator;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.nongeneric.NonGenericEnumerator;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.comparers.ComparerProvider;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.comparers.EqualityComparers;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.runtime.ImageHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.runtime.OptionsBase;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.common.Disposable;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.common.TypeMarker;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.Collections.Generic.KeyNotFoundException;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Implements the raw Collection, Dictionary and Enumerable interfaces, so the overridden item
 * methods take Object and cast to KeyValuePair or to the key and value types.
 */
public class SortedList<TKey, TValue> implements Collection, Dictionary, Enumerable {

    /**
     * Each method only throws, but the compiler still sees a normal return, which is why callers
     * such as get_Item follow the call with a return statement.
     */
    public static class ThrowHelper {

        public static void throwKeyNotFound() {
            throw new KeyNotFoundException();
        }

        public static void throwArgumentException(String message) {
            throw new ArgumentException(message);
        }

        public static void throwArgumentNull(String paramName) {
            throw new ArgumentNullException(paramName);
        }

        public static void throwArgumentOutOfRange(String paramName, String message) {
            throw new ArgumentOutOfRangeException(paramName, message);
        }

        public static void throwInvalidOperation(String message) {
            throw new InvalidOperationException(message);
        }

        /**
         * Not-supported operations surface as UnsupportedFormatException, which every mutator of
         * the read-only views relies on.
         */
        public static void throwNotSupported(String message) {
            throw new UnsupportedFormatException(message);
        }
    }

    /**
     * Walks the owner's values array in index order up to the owner's current count, failing if
     * the owner's version has moved since construction.
     */
    @TypeMarker
    private final class ValueEnumerator<TKey, TValue> implements Disposable, Enumerator<TValue> {
        private SortedList<TKey, TValue> owner;
        private int index;
        /**
         * Snapshot of the owner's version taken at construction; any later add, remove, clear or
         * overwrite makes hasNext throw.
         */
        private int version;
        private TValue current;

        public ValueEnumerator(SortedList<TKey, TValue> sortedList) {
            this.owner = sortedList;
            this.version = sortedList.version;
        }

        /**
         * Returns to the not-started state but keeps the version snapshot, so a reset enumerator
         * still throws if the owner has changed.
         */
        public final void dispose() {
            this.index = 0;
            this.current = null;
        }

        /**
         * Unlike a standard Iterator, hasNext itself advances: it loads the element at index into
         * current and moves on, and next only returns that loaded element, so calling hasNext
         * twice skips an element.
         */
        public final boolean hasNext() {
            if (this.version != this.owner.version) {
                ThrowHelper.throwInvalidOperation("failed version");
            }
            // Masking to long compares the two as unsigned 32-bit values; because index and count
            // are never negative here, this equals an ordinary less-than.
            if ((this.index & 0xffffffffL) < (this.owner.size() & 0xffffffffL)) {
                this.current = (TValue) this.owner.values[this.index];
                this.index++;
                return true;
            } else {
                // Parking index at count + 1 marks the enumerator as finished, distinct from 0,
                // which means not started.
                this.index = this.owner.size() + 1;
                this.current = null;
                return false;
            }
        }

        /**
         * Returns null before the first hasNext and after enumeration has ended.
         */
        public final TValue next() {
            return this.current;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    @TypeMarker
    private final class KeyEnumerator<TKey, TValue> implements Disposable, Enumerator<TKey> {
        private SortedList<TKey, TValue> owner;
        private int index;
        private int version;
        private TKey current;

        public KeyEnumerator(SortedList<TKey, TValue> sortedList) {
            this.owner = sortedList;
            this.version = sortedList.version;
        }

        public final void dispose() {
            this.index = 0;
            this.current = null;
        }

        public final boolean hasNext() {
            if (this.version != this.owner.version) {
                ThrowHelper.throwInvalidOperation("failed version");
            }
            if ((this.index & 0xffffffffL) < (this.owner.size() & 0xffffffffL)) {
                this.current = (TKey) this.owner.keys[this.index];
                this.index++;
                return true;
            } else {
                this.index = this.owner.size() + 1;
                this.current = null;
                return false;
            }
        }

        public final TKey next() {
            return this.current;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Yields both key and value per step; mode selects the boxed form that next returns, and
     * getKey, getValue and getEntry read the pair loaded by the last hasNext.
     */
    @TypeMarker
    private static class DictionaryEnumerator<TKey, TValue> extends OptionsBase implements NonGenericDictionaryEnumerator, Disposable, Enumerator {
        private SortedList<TKey, TValue> owner;
        private TKey key;
        private TValue value;
        private int index;
        private int version;
        /**
         * A value of 2 makes next return DictionaryEntry; any other value, such as the 1 used by
         * getEnumerator, makes it return KeyValuePair.
         */
        private int mode;

        public DictionaryEnumerator(SortedList<TKey, TValue> sortedList, int i) {
            this.owner = sortedList;
            this.index = 0;
            this.version = this.owner.version;
            this.mode = i;
            this.key = null;
            this.value = null;
        }

        /**
         * Leaves owner null; copy uses it and then fills every field through copyStateTo.
         */
        public DictionaryEnumerator() {
        }

        public final void dispose() {
            this.index = 0;
            this.key = null;
            this.value = null;
        }

        public final boolean hasNext() {
            if (this.version != this.owner.version) {
                ThrowHelper.throwInvalidOperation("failed version");
            }

            if ((this.index & 0xffffffffL) < (this.owner.size() & 0xffffffffL)) {
                this.key = (TKey) this.owner.keys[this.index];
                this.value = (TValue) this.owner.values[this.index];
                this.index++;
                return true;
            }

            this.index = this.owner.size() + 1;
            this.key = null;
            this.value = null;

            return false;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final DictionaryEntry getEntry() {
            // Index 0 means hasNext was never called, and count + 1 means enumeration has ended;
            // neither state has a current pair. Example: with two entries, after two true hasNext
            // calls index is 2 and access works; the third call returns false and sets index to 3,
            // after which access throws.
            if (this.index == 0 || (this.index == (this.owner.size() + 1))) {
                ThrowHelper.throwInvalidOperation("Enum operation cant happen");
            }
            return new DictionaryEntry(this.key, this.value);
        }

        @Override
        public final Object getKey() {
            if (this.index == 0 || (this.index == (this.owner.size() + 1))) {
                ThrowHelper.throwInvalidOperation("Enum operation cant happen");
            }
            return this.key;
        }

        @Override
        public final Object next() {
            if (this.index == 0 || (this.index == (this.owner.size() + 1))) {
                ThrowHelper.throwInvalidOperation("Enum operation cant happen");
            }
            // A fresh wrapper is built on every call, so repeated next calls return equal but
            // distinct objects.
            return this.mode == 2 ? new DictionaryEntry(this.key, this.value) : new KeyValuePair(this.key, this.value);
        }

        @Override
        public final Object getValue() {
            if (this.index == 0 || (this.index == (this.owner.size() + 1))) {
                ThrowHelper.throwInvalidOperation("Enum operation cant happen");
            }
            return this.value;
        }

        public void copyStateTo(DictionaryEnumerator dictionaryEnumerator) {
            dictionaryEnumerator.owner = this.owner;
            dictionaryEnumerator.key = this.key;
            dictionaryEnumerator.value = this.value;
            dictionaryEnumerator.index = this.index;
            dictionaryEnumerator.version = this.version;
            dictionaryEnumerator.mode = this.mode;
        }

        public DictionaryEnumerator copy() {
            DictionaryEnumerator dictionaryEnumerator = new DictionaryEnumerator();
            copyStateTo(dictionaryEnumerator);
            return dictionaryEnumerator;
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Two enumerators are equal only when they share the owner, position, version snapshot,
         * mode and loaded pair.
         */
        private boolean stateEquals(DictionaryEnumerator dictionaryEnumerator) {
            return ArrayComparer.objectEquals(dictionaryEnumerator.owner, this.owner)
                    && ArrayComparer.objectEquals(dictionaryEnumerator.key, this.key)
                    && ArrayComparer.objectEquals(dictionaryEnumerator.value, this.value)
                    && dictionaryEnumerator.index == this.index
                    && dictionaryEnumerator.version == this.version
                    && dictionaryEnumerator.mode == this.mode;
        }

        @Override
        public boolean equals(Object obj) {
            if (ArrayComparer.referenceEquals(null, obj)) {
                return false;
            } else if (ArrayComparer.referenceEquals(this, obj)) {
                return true;
            } else if (!(obj instanceof DictionaryEnumerator)) {
                return false;
            } else {
                return stateEquals((DictionaryEnumerator) obj);
            }
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object oTarget) {
            copyStateTo((DictionaryEnumerator) oTarget);
        }
    }

    /**
     * A live, read-only list view of the keys: reads go straight to the owner's arrays, so later
     * changes to the owner show through, and every mutator throws.
     */
    @TypeMarker
    private final class KeyCollection<TKey, TValue> implements Collection<TKey>, Enumerable<TKey>, List2<TKey> {
        private SortedList<TKey, TValue> owner;

        public KeyCollection(SortedList<TKey, TValue> sortedList) {
            this.owner = sortedList;
        }

        public final void addItem(TKey value) {
            ThrowHelper.throwNotSupported("Operation not supported");
        }

        public final void clear() {
            ThrowHelper.throwNotSupported("Operation not supported");
        }

        /**
         * Copies the owner's first count keys into key, starting at position i.
         */
        public final void copyToTArray(TKey[] key, int i) {
            ArrayUtils.copy((Object[]) this.owner.keys, 0, (Object[]) key, i, this.owner.size());
        }

        public final void insertItem(int i, TKey key) {
            ThrowHelper.throwNotSupported("Operation not supported");
        }

        public final Enumerator<TKey> getEnumerator() {
            return new KeyEnumerator<>(this.owner);
        }

        public final boolean removeItem(TKey value) {
            ThrowHelper.throwNotSupported("Operation not supported");

            return false;
        }

        public final void removeAt(int i) {
            ThrowHelper.throwNotSupported("Operation not supported");
        }

        public final int size() {

            return this.owner.size();
        }

        /**
         * Bounds-checked against the owner's count through getKeyAt rather than against the
         * backing array length, so spare capacity slots are never returned.
         */
        public final TKey get_Item(int i) {

            return this.owner.getKeyAt(i);
        }

        public final void set_Item(int i, TKey value) {
            ThrowHelper.throwNotSupported("Operation not supported");
        }

        @Override
        public NonGenericEnumerator getNonGenericEnumerator() {
            return getEnumerator();
        }

        @Override
        public Iterator<TKey> iterator() {
            return getEnumerator();
        }
    }

    /**
     * Same live, read-only view as KeyCollection, built over the values array.
     */
    @TypeMarker
    private final class ValueCollection<TKey, TValue> implements Collection<TValue>, Enumerable<TValue>, List2<TValue> {
        private SortedList<TKey, TValue> owner;

        public ValueCollection(SortedList<TKey, TValue> sortedList) {
            this.owner = sortedList;
        }

        public final void addItem(TValue value) {
            ThrowHelper.throwNotSupported("Operation not supported");
        }

        public final void clear() {
            ThrowHelper.throwNotSupported("Operation not supported");
        }

        public final void copyToTArray(TValue[] entry, int i) {
            ArrayUtils.copy((Object[]) this.owner.values, 0, (Object[]) entry, i, this.owner.size());
        }

        public final void insertItem(int i, TValue value) {
            ThrowHelper.throwNotSupported("Operation not supported");
        }

        public final Enumerator<TValue> getEnumerator() {
            return new ValueEnumerator<>(this.owner);
        }

        public final boolean removeItem(TValue value) {
            ThrowHelper.throwNotSupported("Operation not supported");

            return false;
        }

        public final void removeAt(int i) {
            ThrowHelper.throwNotSupported("Operation not supported");
        }

        public final int size() {

            return this.owner.size();
        }

        public final TValue get_Item(int i) {

            return this.owner.getValueAt(i);
        }

        public final void set_Item(int i, TValue value) {
            ThrowHelper.throwNotSupported("Operation not supported");
        }

        @Override
        public NonGenericEnumerator getNonGenericEnumerator() {
            return getEnumerator();
        }

        @Override
        public Iterator<TValue> iterator() {
            return getEnumerator();
        }
    }

    /**
     * Shared zero-length arrays for empty lists; they are never written, because insert grows the
     * arrays before storing whenever count equals length.
     */
    private static Object[] emptyKeys = new Object[0];
    private static Object[] emptyValues = new Object[0];
    /**
     * Parallel arrays in which keys[i] pairs with values[i]; only the first count slots are live,
     * and the keys stay in ascending comparer order.
     */
    private Object[] keys;
    private Object[] values;
    private int count;
    /**
     * Bumped by insert, removeAt4, clear and value overwrites in set_Item; enumerators compare it
     * with their snapshot.
     */
    private int version;

    /**
     * Defines the key order used by every binary search, so all lookups, inserts and duplicate
     * checks depend on it.
     */
    private Comparator<TKey> comparer;
    /**
     * Created on first request and then cached, so every call to getKeyList or getKeys returns the
     * same view.
     */
    private KeyCollection<TKey, TValue> keysView;
    private ValueCollection<TKey, TValue> valuesView;
    private final Object syncRoot = new Object();

    public SortedList() {
        this.keys = emptyKeys;
        this.values = emptyValues;
        this.count = 0;
        this.comparer = ComparerProvider.getComparer();
    }

    /**
     * Reallocates both arrays to exactly i slots, copying the first count pairs, and does not
     * change version. Asking for the current length does nothing, fewer than count slots throws,
     * and zero (or a negative value while empty) returns to the shared empty arrays.
     */
    public final void setCapacity(int i) {
        if (i == this.keys.length) {
            return;
        }

        if (i < this.count) {
            ThrowHelper.throwArgumentOutOfRange("value", "Capacity is set to a value that is less than Count");
        }

        if (i > 0) {
            Object[] newkeys = new Object[i];
            Object[] newvalues = new Object[i];
            if (this.count > 0) {
                System.arraycopy(this.keys, 0, newkeys, 0, this.count);
                System.arraycopy(this.values, 0, newvalues, 0, this.count);
            }

            this.keys = newkeys;
            this.values = newvalues;
        } else {
            this.keys = emptyKeys;
            this.values = emptyValues;
        }
    }

    /**
     * Rejects null keys and duplicates, then inserts at the position that keeps keys sorted.
     * Example: with keys {2, 5, 9}, adding 7 misses with result -3, and ~(-3) = 2, so 9 moves to
     * slot 3 and 7 goes in slot 2.
     */
    public final void addItem(TKey key, TValue value) {
        if (key == null) {
            ThrowHelper.throwArgumentNull("key");
        }

        // Searches directly instead of calling indexOfKey because indexOfKey collapses every miss
        // to -1, which would lose the insertion point.
        int i = ArrayUtils.binarySearch(ArrayUtils.toObjectArray(this.keys), 0, this.count, key, this.comparer);
        if (i >= 0) {
            ThrowHelper.throwArgumentException("An element with the same key already exists");
        }

        // a negative search result is the complement of the insertion point
        this.insert(~i, key, value);
    }

    /**
     * Bumps version first so open enumerators fail; capacity is kept, and only the live slots are
     * cleared before count is reset.
     */
    @Override
    public final void clear() {
        this.version++;

        ArrayUtils.clear(ImageHelper.castArray(this.keys, ArrayUtils.class), 0, this.count);
        ArrayUtils.clear(ImageHelper.castArray(this.values, ArrayUtils.class), 0, this.count);

        this.count = 0;
    }

    public final boolean containsKey(TKey key) {
        return this.indexOfKey(key) >= 0;
    }

    /**
     * Writes each pair into the KeyValuePair objects already present in entryArray from i onward,
     * overwriting their key and value, so those destination slots need to hold instances
     * beforehand.
     */
    public final void copyTo(KeyValuePair<TKey, TValue>[] entryArray, int i) {
        if (entryArray == null) {
            ThrowHelper.throwArgumentNull("array");
        }

        if (i < 0 || i > entryArray.length) {
            ThrowHelper.throwArgumentOutOfRange("arrayIndex", "index is less than zero or index is equal to or greater than size of array");
        }

        // Example: array length 5 with i = 3 leaves 2 slots, so a count of 3 throws.
        if (entryArray.length - i < this.size()) {
            ThrowHelper.throwArgumentException("The number of elements in the source collection is greater than the available space from arrayIndex to the end of the destination array");
        }

        for (int j = 0; j < this.size(); ++j) {
            new KeyValuePair<TKey, TValue>((TKey) this.keys[j], (TValue) this.values[j]).copyTo(entryArray[i + j]);
        }

    }

    /**
     * Grows geometrically: an empty list starts at 4 slots, otherwise the length doubles, unless i
     * is larger. Example: length 4 with i = 5 gives 8, and length 0 with i = 1 gives 4.
     */
    private void ensureCapacity(int i) {
        int num = (this.keys.length == 0) ? 4 : (this.keys.length * 2);
        if (num < i) {
            num = i;
        }
        this.setCapacity(num);
    }

    private TValue getValueAt(int i) {

        if (i < 0 || i >= this.count) {
            ThrowHelper.throwArgumentOutOfRange("index", "index is less than zero or index is equal to or greater than Count");
        }
        return (TValue) this.values[i];
    }

    public final List2<TKey> getKeyList() {

        return (List2<TKey>) this.getKeyCollection();
    }

    public final List2<TValue> getValueList() {

        return (List2<TValue>) this.getValueCollection();
    }

    /**
     * A missing key throws KeyNotFoundException instead of returning null, and a null key throws
     * through indexOfKey.
     */
    public final TValue get_Item(TKey key) {
        final int index = indexOfKey(key);

        if (index >= 0) return (TValue) this.values[index];

        ThrowHelper.throwKeyNotFound();

        // Reached only syntactically: the helper has already thrown, but the compiler cannot know
        // that.
        return null;
    }

    /**
     * Works as an upsert: it overwrites the value of an existing key in place, or inserts a new
     * pair at its sorted position.
     */
    @Override
    public final void set_Item(Object key, Object value) {

        {
            if (key == null) {
                ThrowHelper.throwArgumentNull("key");
            }

            int index = ArrayUtils.binarySearch(ArrayUtils.toObjectArray(this.keys), 0, this.count, key, this.comparer);

            if (index >= 0) {
                this.values[index] = value;
                // An overwrite keeps count unchanged but still bumps version, so enumerators in
                // progress fail on their next step.
                this.version++;

            } else {
                this.insert(~index, (TKey) key, (TValue) value);
            }

        }
    }

    @Override
    public final int size() {
        return this.count;
    }

    /**
     * Mode 1 makes each next return a KeyValuePair; the enumerator fails if the list changes
     * during iteration.
     */
    @Override
    public final Enumerator<KeyValuePair<TKey, TValue>> getEnumerator() {
        return new DictionaryEnumerator<>(this, 1);
    }

    private TKey getKeyAt(int i) {
        if (i < 0 || i >= this.count) {
            ThrowHelper.throwArgumentOutOfRange("index", "index is less than zero or index is equal to or greater than Count");
        }

        return (TKey) this.keys[i];
    }

    /**
     * Returns the slot of key or -1; the negative search result is normalised so callers only need
     * to test the sign.
     */
    public final int indexOfKey(TKey key) {

        if (key == null) {
            ThrowHelper.throwArgumentNull("key");
        }

        int index = ArrayUtils.binarySearch(ArrayUtils.toObjectArray(this.keys), 0, this.count, key, this.comparer);

        if (index < 0) return -1;
        return index;
    }

    /**
     * Precondition: i lies between 0 and count, as produced by complementing a missed search.
     */
    private void insert(int i, TKey key, TValue value) {

        if (count == this.keys.length) {
            this.ensureCapacity(count + 1);
        }

        // System.arraycopy handles the overlapping ranges, moving slots i to count - 1 up by one
        // to open slot i; appending at i == count needs no shift.
        if (i < this.count) {

            System.arraycopy(this.keys, i, this.keys, i + 1, this.count - i);
            System.arraycopy(this.values, i, this.values, i + 1, this.count - i);
        }

        this.keys[i] = key;
        this.values[i] = value;

        this.count++;
        this.version++;

    }

    /**
     * Example: with count 3, removing slot 0 drops count to 2, moves slots 1 and 2 down to 0 and
     * 1, then nulls slot 2.
     */
    public final void removeAt4(int i) {
        if (i < 0 || i >= this.count) {
            ThrowHelper.throwArgumentOutOfRange("index", "index is less than zero or index is equal to or greater than Count");
        }
        // Decrementing first makes count the index of the last live slot, which bounds the shift
        // and names the slot to clear afterwards.
        this.count--;
        if (i < this.count) {

            System.arraycopy(this.keys, i + 1, this.keys, i, this.count - i);
            System.arraycopy(this.values, i + 1, this.values, i, this.count - i);
        }

        // Clearing the vacated slot drops the array's references to the removed key and value.
        this.keys[this.count] = null;
        this.values[this.count] = null;
        this.version++;
    }

    /**
     * Returns a read-only view of the keys, kept in sorted order.
     */
    @Override
    public Collection getKeys() {
        return (Collection) getKeyList();
    }

    /**
     * Casts item to KeyValuePair, so any other type throws ClassCastException.
     */
    @Override
    public boolean removeItem(Object item) {
        return this.removeEntry((KeyValuePair<TKey, TValue>) item);
    }

    @Override
    public void copyToTArray(Object[] entryArray, int i) {
        copyTo((KeyValuePair<TKey, TValue>[]) entryArray, i);

    }

    /**
     * Routes through addEntry, so a duplicate key throws instead of overwriting, unlike set_Item.
     */
    @Override
    public void addItem(Object item) {
        addEntry((KeyValuePair<TKey, TValue>) item);

    }

    @Override
    public NonGenericEnumerator getNonGenericEnumerator() {
        return getEnumerator();
    }

    /**
     * Both the iterator and the non-generic enumerator are the same enumerator type, so for-each
     * loops follow its protocol in which hasNext advances.
     */
    @Override
    public Iterator iterator() {
        return getEnumerator();
    }

    public final void addEntry(KeyValuePair<TKey, TValue> entry) {
        this.addItem(entry.getKey(), entry.getValue());
    }

    /**
     * Removes a pair only when its key is present and the stored value equals the given value
     * under the default equality comparer; a matching key with a different value leaves the list
     * unchanged and returns false.
     */
    public final boolean removeEntry(KeyValuePair<TKey, TValue> entry) {
        int index = this.indexOfKey(entry.getKey());
        if (index >= 0
                && EqualityComparers.getEqualityComparer().equals(this.values[index], entry.getValue())) {
            this.removeAt4(index);
            return true;
        }

        return false;

    }

    private KeyCollection<TKey, TValue> getKeyCollection() {
        if (this.keysView == null) this.keysView = new KeyCollection<TKey, TValue>(this);
        return this.keysView;
    }

    private ValueCollection<TKey, TValue> getValueCollection() {
        if (this.valuesView == null) this.valuesView = new ValueCollection<TKey, TValue>(this);
        return this.valuesView;
    }
}
