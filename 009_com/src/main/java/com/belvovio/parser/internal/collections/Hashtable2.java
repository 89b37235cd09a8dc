/*
 * Keeps key/value pairs in one array of reusable Bucket slots, placed by double hashing: a key's
 * 31-bit hash picks the first slot, and a step derived from the same hash picks each next slot.
 * Insert, lookup and removal all follow that probe path. A slot's high hash bit records that some
 * key probed past it, so searches stop at a never-used slot or at a slot without that bit, and a
 * removed slot on a path is marked by using the bucket array itself as its key. Writes bump a
 * shared version counter and raise a writing flag; enumerators check the counter for modification,
 * and get_Item uses both to re-read slots. Key and value views, a locking wrapper and the
 * java.util.Map methods read from or forward to the same bucket array.
 */
package com.belvovio.parser.internal.collections;

import com.belvovio.parser.internal.conversion.DeepCloneable;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.compat.dotnet.runtime.support.numerics.CcittReader;
import com.belvovio.parser.internal.compat.dotnet.runtime.support.threading.ThreadHelper;
import com.belvovio.parser.internal.compat.dotnet.runtime.support.types.NameList;
import com.belvovio.parser.internal.compat.dotnet.runtime.support.types.NumericConverter;
import com.belvovio.parser.internal.c.a.e.system.CloneableBase;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.compat.dotnet.runtime.system.collections.generic.IEqualityComparer;
import com.belvovio.parser.internal.compat.dotnet.runtime.system.exceptions.ArgumentException;
import com.belvovio.parser.internal.compat.dotnet.runtime.system.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.compat.dotnet.runtime.system.exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.compat.dotnet.runtime.system.exceptions.InvalidOperationException;
import com.belvovio.parser.internal.compat.dotnet.runtime.system.exceptions.NotSupportedException;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Offers two API styles over the same storage: the IDictionary members (addItem, set_Item,
 * get_Item, removeItem) and the java.util.Map members, which are built on top of them.
 */
public class Hashtable2
        implements DeepCloneable, ICollection, IDictionary, Enumerable, Map {

    /**
     * One slot of the table; slots are allocated with the bucket array and then overwritten in
     * place, and only rehash builds new Bucket objects.
     */
    private static class Bucket extends CloneableBase {

        public Object key;
        public Object value;

        // the high bit marks that a collision passed through this slot
        public int hash;

        public Bucket() {
        }

        /**
         * Copies all three fields, collision bit included; readers use it to take a private
         * snapshot of a slot before testing it.
         */
        public void copyTo(Bucket target) {
            target.key = key;
            target.value = value;
            target.hash = hash;
        }

        public Bucket copy() {
            Bucket bucket = new Bucket();
            copyTo(bucket);
            return bucket;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean equalsFields(Bucket other) {
            return ObjectHelper.areEqual(other.key, key)
                    && ObjectHelper.areEqual(other.value, value)
                    && other.hash == hash;
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectHelper.isSameReference(null, obj)) {
                return false;
            }

            if (ObjectHelper.isSameReference(this, obj)) {
                return true;
            }

            if (!(obj instanceof Bucket)) {
                return false;
            }

            return equalsFields((Bucket) obj);
        }

        @Override
        public int hashCode() {
            return 31 * (31 * (key != null ? key.hashCode() : 0) +
                    (value != null ? value.hashCode() : 0)) + hash;
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((Bucket) target);
        }
    }

    /**
     * Walks the bucket array from the last slot down to the first, skipping empty and removed
     * slots. It follows a hasNext/current model: each hasNext call moves to the next live slot and
     * stores its key and value, while next, getKey, getValue and getEntry only read that stored
     * pair, so calling hasNext twice skips an entry.
     */
    private static class Enumerator implements IDictionaryEnumerator, IEnumerator {

        private int index;
        /**
         * Version of the owner seen at creation or reset; any write in between makes hasNext and
         * reset throw.
         */
        private int expectedVersion;
        // 1 = keys, 2 = values, anything else = entries
        private int mode;
        private Hashtable2 owner;
        private Object currentValue;
        private Object currentKey;
        private boolean hasCurrent;

        Enumerator(Hashtable2 owner, int mode) {
            this.owner = owner;
            index = owner.buckets.length;
            expectedVersion = owner.version;
            hasCurrent = false;
            this.mode = mode;
        }

        @Override
        public boolean hasNext() {
            // Only hasNext and reset check the version; next and the getters keep returning the
            // pair captured earlier.
            if (expectedVersion != owner.version)
                throw new InvalidOperationException("Collection was modified; enumeration operation may not execute");

            while (index > 0) {
                index--;

                Object key = owner.buckets[index].key;
                // Null means never used, and the bucket array itself as key means removed; both
                // are skipped.
                if (key != null && key != owner.buckets) {
                    currentKey = key;
                    currentValue = owner.buckets[index].value;
                    hasCurrent = true;
                    return true;
                }
            }
            hasCurrent = false;
            return false;
        }

        @Override
        public void reset() {
            if (expectedVersion != owner.version)
                throw new InvalidOperationException("Collection was modified; enumeration operation may not execute");

            hasCurrent = false;
            // Restarts above the last slot so the next hasNext examines slot length - 1 first.
            index = owner.buckets.length;

            currentKey = null;
            currentValue = null;
        }

        @Override
        public Object next() {
            // Throws before the first hasNext and after hasNext has returned false.
            if (!hasCurrent)
                throw new InvalidOperationException("Enumeration has either not started or has already finished");

            // Modes 1 and 2 serve the key and value views; the table's own iterator passes 3 and
            // so gets a new DictionaryEntry on each call.
            if (mode == 1)
                return currentKey;
            else if (mode == 2)
                return currentValue;
            else
                return new DictionaryEntry(currentKey, currentValue);
        }

        @Override
        public DictionaryEntry getEntry() {
            if (!hasCurrent)
                throw new InvalidOperationException("Enumeration has either not started or has already finished");

            return new DictionaryEntry(currentKey, currentValue);
        }

        @Override
        public Object getKey() {
            if (!hasCurrent)
                throw new InvalidOperationException("Enumeration has not started. Call HasNext");

            return currentKey;
        }

        @Override
        public Object getValue() {
            if (!hasCurrent)
                throw new InvalidOperationException("Enumeration has either not started or has already finished");

            return currentValue;
        }

        @Override
        public void remove() {
            throw new NotSupportedException();
        }
    }

    /**
     * Live view of the table's keys: it holds no copy, so its size, copying and enumeration
     * reflect the owner's current buckets.
     */
    private static class KeyCollection implements ICollection, Enumerable {

        private Hashtable2 owner;

        KeyCollection(Hashtable2 owner) {
            this.owner = owner;
        }

        @Override
        public void copyTo(SystemArray array, int arrayIndex) {
            if (array == null)
                throw new ArgumentNullException("array", "Array cannot be null");

            if (array.getRank() != 1)
                throw new ArgumentException("Only single dimensional arrays are supported for the requested action");

            if (arrayIndex < 0)
                throw new ArgumentOutOfRangeException("arrayIndex", "Non-negative number required");

            // Checks room for owner.size() items starting at arrayIndex; e.g. length 10, index 4
            // and 7 keys fails, since only 6 places remain.
            if (array.getLength() - arrayIndex < owner.size())
                throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length");

            owner.copyKeysTo(array, arrayIndex);
        }

        @Override
        public IEnumerator iterator() {
            return new Enumerator(owner, 1);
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
    }

    /**
     * Same checks and delegation as KeyCollection, but copies and enumerates values, in the same
     * slot order as the keys.
     */
    private static class ValueCollection implements ICollection, Enumerable {

        private Hashtable2 owner;

        ValueCollection(Hashtable2 owner) {
            this.owner = owner;
        }

        @Override
        public void copyTo(SystemArray array, int arrayIndex) {
            if (array == null)
                throw new ArgumentNullException("array", "Array cannot be null");

            if (array.getRank() != 1)
                throw new ArgumentException("Only single dimensional arrays are supported for the requested action");

            if (arrayIndex < 0)
                throw new ArgumentOutOfRangeException("arrayIndex", "Non-negative number required");

            if (array.getLength() - arrayIndex < owner.size())
                throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length");

            owner.copyValuesTo(array, arrayIndex);
        }

        @Override
        public IEnumerator iterator() {
            return new Enumerator(owner, 2);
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
    }

    /**
     * Key/value pair used only for the snapshot that getEntries returns and entrySet converts.
     */
    private static class Entry {
        private Object key;
        private Object value;

        public Entry(Object key, Object value) {
            this.value = value;
            this.key = key;
        }

        public Object getKey2() {
            return key;
        }

        public Object getValue3() {
            return value;
        }
    }

    /**
     * Wrapper that forwards to another table, holding the target's syncRoot lock around writes,
     * copies, containsValue and view creation; contains, containsKey, get_Item, size and iterator
     * are forwarded without the lock. It keeps no buckets of its own, because super(false) skips
     * allocation.
     */
    private static class SynchronizedHashtable extends Hashtable2 {

        protected Hashtable2 target;

        SynchronizedHashtable(Hashtable2 table) {
            super(false);
            target = table;
        }

        @Override
        public void addItem(Object key, Object value) {
            synchronized (target.getSyncRoot()) {
                target.addItem(key, value);
            }
        }

        @Override
        public void clear() {
            synchronized (target.getSyncRoot()) {
                target.clear();
            }
        }

        @Override
        public Object deepClone() {
            synchronized (target.getSyncRoot()) {
                // The clone is taken under the lock and wrapped again, so the copy is also a
                // synchronized table.
                return Hashtable2.synchronizedTable((Hashtable2) target.deepClone());
            }
        }

        @Override
        public boolean contains(Object key) {
            return target.contains(key);
        }

        @Override
        public boolean containsKey(Object key) {
            return target.containsKey(key);
        }

        @Override
        public boolean containsValue(Object key) {
            synchronized (target.getSyncRoot()) {
                return target.containsValue(key);
            }
        }

        @Override
        public void copyTo(SystemArray array, int arrayIndex) {
            synchronized (target.getSyncRoot()) {
                target.copyTo(array, arrayIndex);
            }
        }

        @Override
        public IDictionaryEnumerator iterator() {
            return target.iterator();
        }

        @Override
        public void removeItem(Object key) {
            synchronized (target.getSyncRoot()) {
                target.removeItem(key);
            }
        }

        @Override
        Hashtable2.Entry[] getEntries() {
            synchronized (target.getSyncRoot()) {
                return target.getEntries();
            }
        }

        @Override
        public int size() {
            return target.size();
        }

        @Override
        public boolean isSynchronized() {
            return true;
        }

        @Override
        public Object get_Item(Object key) {
            return target.get_Item(key);
        }

        @Override
        public void set_Item(Object key, Object value) {
            synchronized (target.getSyncRoot()) {
                target.set_Item(key, value);
            }
        }

        @Override
        public ICollection getKeys() {
            synchronized (target.getSyncRoot()) {
                return target.getKeys();
            }
        }

        @Override
        public Object getSyncRoot() {
            return target.getSyncRoot();
        }

        @Override
        public ICollection getValues() {
            synchronized (target.getSyncRoot()) {
                return target.getValues();
            }
        }
    }

    /**
     * Adapts a Comparator and an IHashCodeProvider to IEqualityComparer: two keys are equal when
     * compare returns 0, and hashing uses the provider when one is given, else the object's own
     * hashCode.
     */
    private static class HashComparer implements IEqualityComparer {

        private Comparator comparer;
        private IHashCodeProvider hashProvider;

        HashComparer(Comparator comparer, IHashCodeProvider hashProvider) {
            this.comparer = comparer;
            this.hashProvider = hashProvider;
        }

        /**
         * Handles the same reference and nulls before anything else, with null sorting before
         * non-null. Without a comparator, a is cast to Comparable and compared with b, and the
         * call throws when that cast yields null.
         */
        public int compare(Object a, Object b) {
            if (a == b)
                return 0;

            if (a == null)
                return -1;

            if (b == null)
                return 1;

            if (comparer != null)
                return comparer.compare(a, b);
            else {
                Comparable c = NumericConverter.castTo(a, Comparable.class);
                if (c == null)
                    throw new ArgumentException("At least one object must implement java.lang.Comparable");

                return c.compareTo(b);
            }
        }

        @Override
        public boolean equals(Object x, Object y) {
            return equalsT(x, y);
        }

        @Override
        public int hashCode(Object obj) {
            return hashCodeT(obj);
        }

        @Override
        public boolean equalsT(Object first, Object second) {
            return compare(first, second) == 0;
        }

        @Override
        public int hashCodeT(Object obj) {
            // Null is rejected here even though compare accepts it; the table's own lookups and
            // inserts already reject null keys before hashing.
            if (obj == null)
                throw new ArgumentNullException("obj");

            if (hashProvider != null)
                return hashProvider.hashCode(obj);
            else
                return obj.hashCode();
        }
    }

    // a slot whose key is the bucket array itself has been removed
    private Bucket[] buckets;
    /**
     * Number of live entries; removed slots are not counted.
     */
    private int count;
    /**
     * Stored as 0.72 times the requested factor, so the allowed range 0.1 to 1.0 becomes 0.072 to
     * 0.72.
     */
    private float loadFactor;
    /**
     * Entry count at which the next insert grows the array: (int)(loadFactor * bucket count), e.g.
     * 0.72 * 11 = 7.92 gives 7.
     */
    private int threshold;
    /**
     * Counts slots that gained the collision bit during insert or rehash. Removals do not lower
     * it; only clear and rehash reset it. Once it passes threshold on a table of more than 100
     * entries, insert compacts.
     */
    private int collisionCount;
    /**
     * Null means keys use their own hashCode and equals.
     */
    private IEqualityComparer keyComparer;

    /**
     * Views are created on first request and then reused.
     */
    private ICollection keys;
    private ICollection values;

    /**
     * Bumped by every write. Enumerators compare it to detect changes, and get_Item compares it
     * before and after reading a slot.
     */
    private volatile int version;
    /**
     * True only while a write changes slot fields or swaps the bucket array; get_Item keeps
     * re-reading while it is set.
     */
    private volatile boolean writing;

    /**
     * Lock object handed to callers and used by SynchronizedHashtable; an unwrapped table never
     * locks it itself.
     */
    private final Object syncRoot = new Object();

    private static final NameList propertyNames = new NameList(
            "LoadFactor",
            "HashSize",
            "KeyComparer",
            "Comparer",
            "HashCodeProvider",
            "Keys",
            "Values"
    );

    /**
     * Capacity 0 with factor 1.0 gives 0 / 0.72 = 0 raw slots, so the table gets the minimum of 11
     * slots and a threshold of 7.
     */
    public Hashtable2() {
        this(0, 1.0f);
    }

    /**
     * Leaves every field unset, buckets included; used by SynchronizedHashtable, which forwards to
     * its target.
     */
    Hashtable2(boolean forDeprecatedConstructors) {
    }

    public Hashtable2(IEqualityComparer equalityComparer) {
        this(0, 1.0f, equalityComparer);
    }

    @Deprecated
    public Hashtable2(IHashCodeProvider hashProvider, Comparator comparator) {
        this(0, 1.0f, hashProvider, comparator);
    }

    public Hashtable2(int capacity, IEqualityComparer equalityComparer) {
        this(capacity, 1.0f, equalityComparer);
    }

    /**
     * The raw size is capacity divided by the scaled factor. Raw sizes up to 11 become 11 slots,
     * and larger ones are passed to CcittReader.getPrime; e.g. capacity 5 with factor 1.0 gives 5
     * / 0.72 ≈ 6.9, so 11 slots and threshold 7.
     */
    public Hashtable2(int capacity, float loadFactor) {
        if (capacity < 0)
            throw new ArgumentOutOfRangeException("capacity", "Non-negative number required");

        // The NaN test is needed because every comparison with NaN is false, so NaN would pass
        // both range checks.
        if (loadFactor < 0.1f || loadFactor > 1.0f || Float.isNaN(loadFactor))
            throw new ArgumentOutOfRangeException("loadFactor", InternalStrings.format("Load factor needs to be between {0} and {1}", new Object[]{0.1, 1.0}));

        this.loadFactor = 0.72f * loadFactor;

        // Checked as a double before the int cast, since a small factor can push capacity /
        // loadFactor past Integer.MAX_VALUE.
        double rawSize = capacity / this.loadFactor;
        if (rawSize > Integer.MAX_VALUE)
            throw new ArgumentException("Hashtable's capacity overflowed and went negative. Check load factor, capacity and the current size of the table");

        int hashSize = rawSize > 11.0 ? CcittReader.getPrime((int) rawSize) : 11;
        buckets = createBuckets(hashSize);
        this.threshold = (int) (this.loadFactor * hashSize);
        writing = false;
    }

    @Deprecated
    public Hashtable2(IDictionary dictionary, IHashCodeProvider hashProvider, Comparator comparator) {
        this(dictionary, 1.0f, hashProvider, comparator);
    }

    @Deprecated
    public Hashtable2(int capacity, IHashCodeProvider hashProvider, Comparator comparator) {
        this(capacity, 1.0f, hashProvider, comparator);
    }

    public Hashtable2(int capacity, float loadFactor, IEqualityComparer equalityComparer) {
        this(capacity, loadFactor);
        keyComparer = equalityComparer;
    }

    /**
     * Java requires the delegating call first, so the size is taken null-safely there and the null
     * check follows. Entries are then added with addItem, so duplicate keys in the source throw.
     */
    @Deprecated
    public Hashtable2(IDictionary dictionary, float loadFactor, IHashCodeProvider hashProvider, Comparator comparator) {
        this(dictionary != null ? dictionary.size() : 0, loadFactor, hashProvider, comparator);

        if (dictionary == null)
            throw new ArgumentNullException("d", "Dictionary cannot be null");

        IDictionaryEnumerator dictionaryEnum = dictionary.iterator();
        while (dictionaryEnum.hasNext())
            addItem(dictionaryEnum.getKey(), dictionaryEnum.getValue());
    }

    @Deprecated
    public Hashtable2(int capacity, float loadFactor, IHashCodeProvider hashProvider, Comparator comparator) {
        this(capacity, loadFactor);

        // With neither argument the table keeps default hashing and equality instead of wrapping
        // two nulls.
        if (hashProvider == null && comparator == null)
            keyComparer = null;
        else
            keyComparer = new HashComparer(comparator, hashProvider);
    }

    @Override
    public void addItem(Object key, Object value) {
        insert(key, value, true);
    }

    @Override
    public void clear() {
        // An empty table returns at once, leaving any removed-slot markers and collision bits as
        // they are; otherwise every slot is reset, which ends all probe paths, and collisionCount
        // starts over.
        if (count == 0)
            return;

        writing = true;
        for (int i = 0; i < buckets.length; i++) {
            buckets[i].hash = 0;
            buckets[i].key = null;
            buckets[i].value = null;
        }
        count = 0;
        collisionCount = 0;
        incrementVersion();
        writing = false;
    }

    /**
     * Builds a fresh table sized for count entries with the same comparer and re-inserts each live
     * pair through set_Item, so it gets its own slot placement with no removed slots. Keys and
     * values are stored by reference, and the threshold comes from the constructor.
     */
    @Override
    public Object deepClone() {
        Bucket[] bucketBuffer = buckets;

        Hashtable2 clonedTable = new Hashtable2(count, keyComparer);
        clonedTable.version = version;
        clonedTable.loadFactor = loadFactor;
        clonedTable.count = 0;

        int bucketIndex = buckets.length;
        while (bucketIndex > 0) {
            bucketIndex--;

            Object key = bucketBuffer[bucketIndex].key;
            if (key != null && key != bucketBuffer)
                clonedTable.set_Item(key, bucketBuffer[bucketIndex].value);
        }
        return clonedTable;
    }

    @Override
    public boolean contains(Object key) {
        return containsKey(key);
    }

    /**
     * Follows the same probe path as insert: start at hash % length, then step by the second hash.
     * It returns false at a never-used slot, or at a slot without the collision bit, since no key
     * probed past it; the try limit caps the loop at one pass over the array.
     */
    @Override
    public boolean containsKey(Object key) {
        if (key == null) {
            throw new ArgumentNullException("key", "Key cannot be null");
        }

        Bucket[] lbuckets = buckets;
        long hashCode;
        long seed;
        long[] __tmp_hash = new long[]{0L};
        long[] __tmp_rehash = new long[]{0L};
        seed = computeHash(key, lbuckets.length, __tmp_hash, __tmp_rehash);
        hashCode = __tmp_hash[0];
        int ntry = 0;
        long b = (hashCode & 0xffffffffL) % lbuckets.length;

        Bucket currentBucket = new Bucket();
        do {
            lbuckets[(int) b].copyTo(currentBucket);
            if (currentBucket.key == null) {
                return false;
            }
            // Compares the low 31 bits first, ignoring the collision bit, and calls keyEquals only
            // when they match.
            if ((currentBucket.hash & 0x7fffffff) == (seed & 0xffffffffl) && keyEquals(currentBucket.key, key)) {
                return true;
            }
            b = (b + (__tmp_rehash[0] & 0xffffffffL)) % lbuckets.length;

            if (currentBucket.hash >= 0) return false;
            ntry++;
        } while (ntry < lbuckets.length);

        return false;
    }

    /**
     * A linear scan over every slot rather than a probe, so its cost grows with the array length.
     * Null is found only in a live slot, since empty and removed slots also hold null values; a
     * non-null value is matched through the stored value's equals.
     */
    @Override
    public boolean containsValue(Object value) {
        if (value == null) {
            int bucketIndex = buckets.length;
            while (--bucketIndex >= 0) {
                if (buckets[bucketIndex].key != null && buckets[bucketIndex].key != buckets && buckets[bucketIndex].value == null)
                    return true;
            }
        } else {
            int bucketIndex = buckets.length;
            while (--bucketIndex >= 0) {
                Object currentValue = buckets[bucketIndex].value;

                if (currentValue != null && currentValue.equals(value))
                    return true;
            }
        }
        return false;
    }

    /**
     * Walks the slots from last to first, the same order the Enumerator uses, and writes one
     * converted DictionaryEntry per live slot at consecutive indexes from arrayIndex.
     */
    private void copyEntriesTo(SystemArray array, int arrayIndex) {
        Bucket[] bucketBuffer = buckets;

        int bucketIndex = buckets.length;
        while (--bucketIndex >= 0) {
            Object key = bucketBuffer[bucketIndex].key;
            if (key != null && key != buckets)
                array.setValue(new DictionaryEntry(key, bucketBuffer[bucketIndex].value).toEntry(), arrayIndex++);
        }
    }

    /**
     * Called by KeyCollection.copyTo after its bounds checks, and performs none itself; keys land
     * in last-to-first slot order.
     */
    void copyKeysTo(SystemArray array, int arrayIndex) {
        Bucket[] bucketBuffer = buckets;

        int bucketIndex = buckets.length;
        while (--bucketIndex >= 0) {
            Object key = bucketBuffer[bucketIndex].key;
            if (key != null && key != buckets)
                array.setValue(key, arrayIndex++);
        }
    }

    /**
     * Validates before copying anything, so a too-short array throws with nothing written; e.g. 3
     * entries need length - arrayIndex of at least 3.
     */
    @Override
    public void copyTo(SystemArray array, int arrayIndex) {
        if (array == null)
            throw new ArgumentNullException("array", "Array cannot be null");

        if (array.getRank() != 1)
            throw new ArgumentException("Only single dimensional arrays are supported for the requested action");

        if (arrayIndex < 0)
            throw new ArgumentOutOfRangeException("arrayIndex", "Non-negative number required");

        if (array.getLength() - arrayIndex < count)
            throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length");

        copyEntriesTo(array, arrayIndex);
    }

    /**
     * Called by ValueCollection.copyTo after its bounds checks; values land in the same order
     * copyKeysTo gives the keys.
     */
    void copyValuesTo(SystemArray array, int arrayIndex) {
        Bucket[] bucketBuffer = buckets;

        int bucketIndex = buckets.length;
        while (--bucketIndex >= 0) {
            Object key = bucketBuffer[bucketIndex].key;
            if (key != null && key != buckets)
                array.setValue(bucketBuffer[bucketIndex].value, arrayIndex++);
        }
    }

    /**
     * Grows to the size getPrime returns for twice the current length, then rehashes every live
     * entry into it.
     */
    private void grow() {
        int newSize = CcittReader.getPrime(buckets.length * 2);
        rehash(newSize);
    }

    @Override
    public IDictionaryEnumerator iterator() {
        return new Enumerator(this, 3);
    }

    /**
     * Overridable hook: the comparer, when set, decides the hash; otherwise the key's own hashCode
     * does.
     */
    protected int getHash(Object key) {
        return keyComparer != null ? keyComparer.hashCode(key) : key.hashCode();
    }

    /**
     * Returns the key's hash with the sign bit cleared, puts the same value in hash[0] and the
     * probe step in rehash[0]. E.g. with 11 slots and hash 100: the start slot is 100 % 11 = 1 and
     * the step is 1 + ((100 >> 5) + 1) % 10 = 5, so the path runs 1, 6, 0, 5, 10 and so on.
     */
    private long computeHash(Object o0, int length, long[] hash, long[] rehash) {
        long hashCode = getHash(o0) & 0x7fffffff;
        hash[0] = hashCode;
        // double hashing step, always in the range 1 .. length - 1
        rehash[0] = 1l + (((hash[0] & 0xffffffffL) >> 5) + 1l) % (long) (length - 1);
        return hashCode;
    }

    /**
     * Shared by addItem (add = true, so a duplicate key throws) and set_Item (add = false, so the
     * value is replaced). Growth or compaction runs before probing, even when the call only
     * replaces a value; e.g. a default table of 11 slots holding 7 entries grows on its next
     * insert or set.
     */
    private void insert(Object key, Object value, boolean add) {
        if (key == null)
            throw new ArgumentNullException("key", "Key cannot be null");

        if (count >= threshold)
            grow();
        else if (collisionCount > threshold)
            if (count > 100)
                compact();

        long[] secondHash = new long[]{0L};
        long[] __tmp_hash = new long[]{0L};
        long computedHash = computeHash(key, buckets.length, __tmp_hash, secondHash);
        long hash = (computedHash & 0xffffffffl);
        long rehash = (secondHash[0] & 0xffffffffl);
        int ntry = 0;
        long b = ((long) hash & 0xffffffffl) % buckets.length;

        // first removed slot on the probe path that can be reused
        int bfirst = -1;
        do {
            // Remembers the first removed slot that still carries the collision bit, so the key
            // can go there once the rest of the path shows the key is not stored further on.
            if (bfirst == -1 && buckets[(int) b].key == buckets && buckets[(int) b].hash < 0)
                bfirst = (int) b;

            // A never-used slot, or a removed slot without the collision bit, ends the path
            // because the key is absent. The key then goes into the remembered removed slot if one
            // was seen, else into this slot.
            if (buckets[(int) b].key == null || buckets[(int) b].key == buckets && (buckets[(int) b].hash & 0x80000000L) == 0) {
                if (bfirst != -1)
                    b = bfirst;

                writing = true;
                buckets[(int) b].value = value;
                buckets[(int) b].key = key;
                // OR keeps the collision bit; the low bits are zero here because removal and clear
                // leave at most that bit.
                buckets[(int) b].hash |= (int) (computedHash & 0xffffffffl);
                count++;
                incrementVersion();
                writing = false;
                return;
            }
            // Same key found: add mode throws with both keys in the message, while set mode swaps
            // only the value and leaves count unchanged.
            if ((buckets[(int) b].hash & 0x7fffffff) == (computedHash & 0xffffffffl) && keyEquals(buckets[(int) b].key, key)) {
                if (add) {
                    throw new ArgumentException(InternalStrings.format("Item has already been added. Key in dictionary: '{0}'  Key being added: '{1}'", new Object[]{buckets[(int) b].key, key}));
                }

                writing = true;

                buckets[(int) b].value = value;

                incrementVersion();
                writing = false;
                return;
            }
            // Marks the slot as passed over so later searches keep probing beyond it. Once a
            // reusable removed slot is known, the key will land before this slot, so no mark is
            // needed.
            if (bfirst == -1 && buckets[(int) b].hash >= 0) {
                buckets[(int) b].hash |= 0x80000000L;
                collisionCount++;
            }

            b = (b + (rehash & 0xffffffffl)) % buckets.length;
            ntry++;
        }
        while (ntry < buckets.length);

        // A full pass found no free slot; the key goes into the remembered removed slot or,
        // without one, the insert fails.
        if (bfirst == -1)
            throw new InvalidOperationException("Hashtable insert failed. Load factor too high.");

        writing = true;

        buckets[bfirst].value = value;
        buckets[bfirst].key = key;
        buckets[bfirst].hash |= (int) (computedHash & 0xffffffffl);
        count++;

        incrementVersion();
        writing = false;
    }

    /**
     * A removed slot never matches, whatever the comparer would say about the bucket array.
     */
    protected boolean keyEquals(Object item, Object key) {
        if (ObjectHelper.isSameReference(buckets, item)) {
            return false;
        }
        return keyComparer != null ? keyComparer.equals(item, key) : item != null && item.equals(key);
    }

    /**
     * Placement used only by rehash, into a new array: there is no duplicate check and no try
     * limit, so the new array must have a free slot for each live key. The step is computed as in
     * computeHash, and slots passed over get the collision bit and raise collisionCount.
     */
    private void insertBucket(Bucket[] buckets, Object key, Object value, int hash) {
        long hashCode = hash;
        long seed = hash;
        long b = ((long) hashCode & 0xffffffffl) % buckets.length;
        long d = 1l + ((((long) seed & 0xffffffffl) >> 5) + 1l) % (long) (buckets.length - 1);

        // Comparing with this.buckets, the array being replaced, treats a removed slot as free,
        // though a freshly created array holds none.
        while (buckets[(int) b].key != null && buckets[(int) b].key != this.buckets) {
            if (buckets[(int) b].hash >= 0) {
                buckets[(int) b].hash |= 0x80000000L;
                collisionCount++;
            }
            b = (b + (d & 0xffffffffl)) % buckets.length;
        }

        buckets[(int) b].value = value;
        buckets[(int) b].key = key;
        buckets[(int) b].hash |= hash;
    }

    /**
     * Rehashes into the same size, which drops removed slots and recounts collision bits from
     * scratch.
     */
    private void compact() {
        rehash(buckets.length);
    }

    /**
     * Reinserts live entries into a new array with the collision bit stripped from their stored
     * hash, then swaps the array in and recomputes threshold. The old slots are only read through
     * copies, so a reader still holding the old array sees unchanged data; the writing flag covers
     * only the swap.
     */
    private void rehash(int newSize) {
        collisionCount = 0;
        Bucket[] newBuckets = createBuckets(newSize);
        Bucket currentBucket;

        for (int b = 0; b < buckets.length; b++) {
            currentBucket = buckets[b].copy();

            if (currentBucket.key != null && currentBucket.key != buckets)
                insertBucket(newBuckets, currentBucket.key, currentBucket.value, currentBucket.hash & 0x7fffffff);
        }

        writing = true;
        buckets = newBuckets;
        // The threshold uses the already scaled factor, e.g. 23 slots at 0.72 give (int) 16.56 =
        // 16.
        threshold = (int) ((float) newSize * loadFactor);

        incrementVersion();
        writing = false;
    }

    /**
     * Probes like containsKey. If the key is absent it returns silently, either at a slot without
     * the collision bit or after one full pass.
     */
    public void removeItem(Object key) {
        if (key == null)
            throw new ArgumentNullException("key", "Key cannot be null");

        Bucket lbuckets[] = buckets;
        long hashCode;
        long seed;
        long[] __tmp_hash = new long[]{0L};
        long[] __tmp_rehash = new long[]{0L};
        seed = computeHash(key, buckets.length, __tmp_hash, __tmp_rehash);
        hashCode = __tmp_hash[0];

        int ntry = 0;
        long b = (hashCode & 0xffffffffl) % buckets.length;

        Bucket currentBucket = new Bucket();
        do {
            lbuckets[(int) b].copyTo(currentBucket);

            if ((currentBucket.hash & 0x7fffffff) == (seed & 0xffffffffl) && keyEquals(currentBucket.key, key)) {
                writing = true;

                // keep only the collision bit
                buckets[(int) b].hash &= ~0x7fffffffL;

                // A slot that other keys probed past must stay a removed marker, or searches would
                // stop here too early. A slot without the collision bit can go back to null, since
                // no path continues past it anyway.
                if (buckets[(int) b].hash != 0)
                    buckets[(int) b].key = buckets;
                else
                    buckets[(int) b].key = null;

                buckets[(int) b].value = null;
                count--;
                incrementVersion();

                writing = false;
                return;
            }
            b = (b + (__tmp_rehash[0] & 0xffffffffl)) % buckets.length;

            if (currentBucket.hash >= 0)
                return;
            ntry++;
        }
        while (ntry < buckets.length);
    }

    /**
     * Returns a wrapper, not a copy: writes through it and through the original land in the same
     * buckets, but only the wrapper takes the lock.
     */
    public static Hashtable2 synchronizedTable(Hashtable2 table) {
        if (table == null)
            throw new ArgumentNullException("table");

        return new SynchronizedHashtable(table);
    }

    /**
     * Snapshot sized by count, filled in the same last-to-first slot order as the enumerators.
     */
    Entry[] getEntries() {
        Entry[] newEntries = new Entry[count];
        int entryIndex = 0;
        Bucket[] bucketBuffer = buckets;

        int bucketIndex = buckets.length;
        while (--bucketIndex >= 0) {
            Object key = bucketBuffer[bucketIndex].key;
            if (key != null && key != buckets)
                newEntries[entryIndex++] = new Entry(key, bucketBuffer[bucketIndex].value);
        }
        return newEntries;
    }

    private void incrementVersion() {
        version++;
    }

    /**
     * Fills every slot with an empty Bucket, since the table code reads slot fields without null
     * checks.
     */
    private Bucket[] createBuckets(int newSize) {
        Bucket[] newBuckets = new Bucket[newSize];

        for (int i = 0; i < newBuckets.length; i++)
            newBuckets[i] = new Bucket();

        return newBuckets;
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    /**
     * Lock-free reader: it keeps one array reference for the whole search and reads each slot
     * through the version check below. It returns null both for a missing key and for a key stored
     * with a null value.
     */
    @Override
    public Object get_Item(Object key) {
        if (key == null)
            throw new ArgumentNullException("key", "Key cannot be null");

        long hashCode;
        Bucket lbuckets[] = buckets;
        long seed;
        long[] __tmp_hash = new long[]{0L};
        long[] __tmp_rehash = new long[]{0L};
        seed = computeHash(key, lbuckets.length, __tmp_hash, __tmp_rehash);
        hashCode = __tmp_hash[0];

        int ntry = 0;
        long b = (hashCode & 0xffffffffl) % lbuckets.length;

        Bucket currentBucket = new Bucket();
        do {
            int ver = 0;
            int spin = 0;
            // read the bucket again until no write happened meanwhile
            do {
                ver = version;

                lbuckets[(int) b].copyTo(currentBucket);

                spin++;
                // After every eighth attempt it calls ThreadHelper.sleep(1) instead of spinning
                // without pause while a write runs.
                if (spin % 8 == 0) ThreadHelper.sleep(1);
            }
            while (writing || ver != version);

            if (currentBucket.key == null) {
                return null;
            }
            if ((currentBucket.hash & 0x7fffffff) == ((seed) & 0xffffffffl) && keyEquals(currentBucket.key, key)) {
                return currentBucket.value;
            }
            b = (b + (__tmp_rehash[0] & 0xffffffffl)) % lbuckets.length;

            if (currentBucket.hash >= 0)
                return null;
            ntry++;
        }
        while (ntry < lbuckets.length);
        return null;
    }

    @Override
    public void set_Item(Object key, Object value) {
        insert(key, value, false);
    }

    @Override
    public ICollection getKeys() {
        // Created on the first call and then cached; the view reads the live table rather than a
        // copy.
        if (keys == null)
            keys = new KeyCollection(this);

        return keys;
    }

    @Override
    public Object getSyncRoot() {
        return syncRoot;
    }

    public ICollection getValues() {
        if (values == null)
            values = new ValueCollection(this);

        return values;
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public Object get(Object key) {
        return get_Item(key);
    }

    /**
     * Looks the key up first, then stores it with set_Item, so it returns the previous value or
     * null; a null key throws from get_Item before any write.
     */
    @Override
    public Object put(Object key, Object value) {
        Object oldValue = get_Item(key);
        set_Item(key, value);
        return oldValue;
    }

    /**
     * Returns the old value, or null when the key is absent; removeItem then does its own second
     * search.
     */
    @Override
    public Object remove(Object key) {
        Object oldValue = get_Item(key);
        removeItem(key);
        return oldValue;
    }

    /**
     * Copies entry by entry through put, so a source map holding a null key makes put throw
     * partway, after earlier keys were already stored.
     */
    @Override
    public void putAll(Map map) {
        for (Object key : map.keySet()) {
            put(key, map.get(key));
        }
    }

    /**
     * A snapshot: keys are copied into a new array now, so later table changes do not show in the
     * returned set, and the set rejects every change.
     */
    @Override
    public Set keySet() {
        SystemArray array = SystemArray.wrap(new Object[size()]);
        getKeys().copyTo(array, 0);
        return new ReadOnlySet(array);
    }

    /**
     * Returned as the same read-only snapshot type, copied from the value view in slot order.
     */
    @Override
    public Collection values() {
        SystemArray array = SystemArray.wrap(new Object[size()]);
        getValues().copyTo(array, 0);
        return new ReadOnlySet(array);
    }

    /**
     * Each pair becomes an AbstractMap.SimpleEntry; setValue on one changes only that entry, not
     * the table.
     */
    @Override
    public Set entrySet() {
        Entry[] clone = getEntries();
        Map.Entry[] entries = new Map.Entry[clone.length];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new AbstractMap.SimpleEntry<>(clone[i].getKey2(), clone[i].getValue3());
        }
        return new ReadOnlySet(SystemArray.wrap(entries));
    }

    /**
     * Returns the same object typed as Map, with no copy or wrapper.
     */
    public static Map asMap(Hashtable2 hashtable) {
        return hashtable;
    }

    /**
     * Fixed, array-backed set: queries read the wrapped SystemArray, and every mutator throws
     * NotSupportedException.
     */
    private class ReadOnlySet implements Set {
        private SystemArray items;

        ReadOnlySet(SystemArray items) {
            this.items = items;
        }

        @Override
        public int size() {
            return items.size();
        }

        @Override
        public boolean isEmpty() {
            return items.size() == 0;
        }

        @Override
        public boolean contains(Object o) {
            return items.contains(o);
        }

        @Override
        public Iterator iterator() {
            return items.iterator();
        }

        @Override
        public Object[] toArray() {
            Object[] array = new Object[size()];
            SystemArray arrayWrapper = SystemArray.wrap(array);
            items.copyTo(arrayWrapper, 0);
            return array;
        }

        @Override
        public boolean add(Object o) {
            throw new NotSupportedException("Collection is read only");
        }

        @Override
        public boolean remove(Object o) {
            throw new NotSupportedException("Collection is read only");
        }

        @Override
        public boolean containsAll(Collection collection) {
            for (Object o : collection) {
                if (!contains(o)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean addAll(Collection collection) {
            throw new NotSupportedException("Collection is read only");
        }

        @Override
        public boolean retainAll(Collection collection) {
            throw new NotSupportedException("Collection is read only");
        }

        @Override
        public boolean removeAll(Collection collection) {
            throw new NotSupportedException("Collection is read only");
        }

        @Override
        public void clear() {
            throw new NotSupportedException("Collection is read only");
        }

        /**
         * Reuses a when it is large enough and copies into it from index 0; otherwise it
         * allocates, through reflection, a new array of a's component type with exactly size()
         * places.
         */
        @Override
        public Object[] toArray(Object[] a) {
            if (a.length < size()) {
                a = (Object[]) java.lang.reflect.Array.newInstance(a.getClass().getComponentType(), size());
            }
            items.copyTo(SystemArray.wrap(a), 0);
            return a;
        }
    }
}
