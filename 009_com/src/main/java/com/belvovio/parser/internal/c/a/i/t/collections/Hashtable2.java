package com.belvovio.parser.internal.c.a.i.t.collections;

import com.belvovio.parser.internal.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.core.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.Exceptions.Runtime.Serialization.SerializationException;
import com.belvovio.parser.internal.core.math.PrimeHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.core.serialization.CustomSerializable;
import com.belvovio.parser.internal.core.serialization.DeserializationCallback;
import com.belvovio.parser.internal.core.serialization.SerializationInfo;
import com.belvovio.parser.internal.core.serialization.SerializationInfoEnumerator;
import com.belvovio.parser.internal.core.serialization.StreamingContext;
import com.belvovio.parser.internal.c.a.i.t.util2.IDeepCloneable;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.runtime.Threading.ManagedThread;
import com.belvovio.parser.internal.runtime.collections.Generic.IEqualityComparer;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The Hashtable2 class represents a collection of key-and-value pairs that are
 * organized based on the hash code of the key. It uses the key to access the
 * elements in the collection.
 * <p>
 * Entries are stored with open addressing and double hashing. When the number
 * of elements reaches the load threshold, the bucket array is grown to about
 * twice its size.
 * <p>
 * Lookups re-read a bucket while a write is in progress, so readers can run
 * alongside a single writing thread.
 */
@Attribute2
public class Hashtable2 implements CustomSerializable, DeserializationCallback, IDeepCloneable, Container2, Dictionary, Traversable, Map {
    /**
     * The number of elements contained in the Hashtable2.
     */
    private int count;
    /**
     * Open addressing storage for all entries. A removed entry that still
     * carries a collision bit uses the bucket array itself as its key marker.
     */
    private Bucket[] buckets;
    // This is the keyComparer for the table. It can be null.
    private IEqualityComparer keyComparer;
    /**
     * Holds the requested factor multiplied by 0.72, so 1.0 is kept as 0.72. getObjectData writes
     * this scaled value and onDeserialization reads it back without scaling it again.
     */
    private float loadFactor;
    private SerializationInfo serializationInfo;
    private final Object syncRoot = new Object();
    /**
     * Bumped on every change to entries or to the bucket array. get2 and enumerators only compare
     * it for equality.
     */
    private volatile int version;
    /**
     * True only while a writer is changing a bucket or swapping the bucket array; get2 re-reads a
     * bucket until this is false and version is unchanged.
     */
    private volatile boolean modifying;
    private Container2 keyCollection;
    private Container2 valueCollection;
    private int threshold;
    /**
     * Counts collision bits set by insert and placeInto, not only removals. Once it exceeds
     * threshold in a table of more than 100 entries, the next insert rebuilds at the same size.
     */
    private int removedCount;
    /**
     * Positions 0..6 are the case labels in onDeserialization; reordering this list changes which
     * field each case reads. Version is not listed and is read separately.
     */
    private static final KeywordIndex serializationKeys =
            new KeywordIndex(
                    "LoadFactor",
                    "HashSize",
                    "KeyComparer",
                    "Comparer",
                    "HashCodeProvider",
                    "Keys",
                    "Values");

    /**
     * Initializes a new instance of the Hashtable2 class that is empty, has the
     * default initial capacity, and uses a default load factor, key comparison
     * and hash providers.
     */
    public Hashtable2() {
        this(0, 1f);
    }

    /**
     * Leaves buckets null and count, threshold and load factor at zero. The wrapper subclass
     * forwards to another table instead of using these fields.
     */
    Hashtable2(boolean dummy) {
        // constructor for wrappers that delegate to another table
    }

    /**
     * Initializes a new instance of the Hashtable2 class that is empty, has the
     * default initial capacity, and uses the key equality provider.
     * 
     * @param keyEquality
     *            The IEqualityComparer to use for key comparisons.
     */
    public Hashtable2(IEqualityComparer keyEquality) {
        this(0, 1f, keyEquality);
    }

    /**
     * Creates a new Hashtable2 mapping the elements in the given dictionary to
     * the same keys.
     * 
     * @param d
     *            The dictionary to copy.
     * @param hashcodeProvider
     *            The hashcode provider.
     * @param comparerObject
     *            The key comparer object.
     */
    @Deprecated
    public Hashtable2(
            Dictionary d,
            Indexer hashcodeProvider,
            Comparator comparerObject) {
        this(d, 1.0f, hashcodeProvider, comparerObject);
    }

    /**
     * Creates a new Hashtable2 using the given hashcode provider as well as the
     * given key comparer object.
     * 
     * @param hashcodeProvider
     *            The hashcode provider.
     * @param comparerObject
     *            The key comparer object.
     */
    @Deprecated
    public Hashtable2(Indexer hashcodeProvider, Comparator comparerObject) {
        this(0, 1.0f, hashcodeProvider, comparerObject);
    }

    /**
     * Initializes a new instance of the Hashtable2 class that is empty, has the
     * specified initial capacity, the default load factor and the given key
     * equality provider.
     * 
     * @param capacity
     *            The minimum capacity.
     * @param keyEquality
     *            The key equality.
     */
    public Hashtable2(int capacity, IEqualityComparer keyEquality) {
        this(capacity, 1f, keyEquality);
    }

    /**
     * Creates a new Hashtable2 with the given initial size, hashcode provider,
     * and key comparer object, with the load factor of 1.0.
     * 
     * @param capacity
     *            The initial size for the new Hashtable2.
     * @param hashcodeProvider
     *            The hashcode provider.
     * @param comparerObject
     *            The key comparer object.
     */
    @Deprecated
    public Hashtable2(
            int capacity,
            Indexer hashcodeProvider,
            Comparator comparerObject) {
        this(capacity, 1.0f, hashcodeProvider, comparerObject);
    }

    /**
     * Initializes a new instance of the Hashtable2 class that is empty, has the
     * specified initial capacity, and uses the specified load factor.
     * 
     * @param capacity
     *            The minimum capacity.
     * @param factor
     *            The load factor.
     */

    public Hashtable2(int capacity, float factor) {
        if (capacity < 0)
            throw new ArgumentOutOfRangeException2(
                    "capacity",
                    "Non-negative number required");

        // NaN fails both range comparisons, so it needs its own test.
        if (factor < 0.1f || factor > 1.0f || Float.isNaN(factor))
            throw new ArgumentOutOfRangeException2(
                    "loadFactor",
                    StringHelper.formatWithArgs(
                            "Load factor needs to be between {0} and {1}",
                            new Object[] { 0.1d, 1d }));

        // The accepted range 0.1..1.0 becomes 0.072..0.72 after scaling.
        this.loadFactor = 0.72f * factor;

        // Example: capacity 100 with factor 1.0 gives 100 / 0.72 = 138.9 buckets before rounding
        // up to a prime. A value above Integer.MAX_VALUE cannot be an int bucket count.
        double rawSize = capacity / this.loadFactor;
        if (rawSize > 2147483647.0) {
            throw new ArgumentException2(
                    "Hashtable's capacity overflowed and went negative. Check load factor, capacity and the current size of the table");
        }

        // Any raw size up to 11 uses 11 buckets, so capacity 0 or 7 with factor 1.0 both give 11
        // buckets and a threshold of (int) (0.72 * 11) = 7.
        int size = (rawSize > 11) ? (PrimeHelper.getPrime((int) rawSize)) : 11;

        buckets = createBuckets(size);
        threshold = (int) (this.loadFactor * size);

        modifying = false;
    }

    /**
     * Initializes a new instance of the Hashtable2 class that is empty, has the
     * specified initial capacity, and uses the specified load factor and key
     * equality provider.
     * 
     * @param capacity
     *            The minimum capacity.
     * @param factor
     *            The load factor.
     * @param keyEquality
     *            The key equality.
     */
    public Hashtable2(int capacity, float factor, IEqualityComparer keyEquality) {
        this(capacity, factor);
        this.keyComparer = keyEquality;
    }

    /**
     * Creates a new Hashtable2 with the elements of the given dictionary, the
     * given load factor, hashcode provider and key comparer object.
     * 
     * @param d
     *            The dictionary to initialize the dictionary with.
     * @param factor
     *            The load factor.
     * @param hashcodeProvider
     *            The hashcode provider.
     * @param comparerObject
     *            The key comparer object.
     */
    @Deprecated
    public Hashtable2(
            Dictionary d,
            float factor,
            Indexer hashcodeProvider,
            Comparator comparerObject) {
        // this(...) must come first, so the size is read with a null guard and the null check for
        // d follows. A null d therefore builds an empty table first and then throws.
        this(d != null ? d.size() : 0, factor, hashcodeProvider, comparerObject);

        if (d == null)
            throw new ArgumentNullException2(
                    "d",
                    "Dictionary cannot be null");

        DictionaryEntry entries = d.toEntries();
        while (entries.hasNext()) {
            // replace rejects duplicates, so two keys in d that are equal under this table's
            // comparer throw InvalidOperationException2.
            replace(entries.getKey(), entries.getValue());
        }
    }

    /**
     * Creates a new Hashtable2 with the given initial size, load factor,
     * hashcode provider and key comparer object.
     * 
     * @param size
     *            The initial size for the new Hashtable2.
     * @param factor
     *            The load factor.
     * @param hashcodeProvider
     *            The user defined hashcode provider to use.
     * @param comparerObject
     *            The user defined key comparer object to use.
     */
    @Deprecated
    public Hashtable2(
            int size,
            float factor,
            Indexer hashcodeProvider,
            Comparator comparerObject) {
        this(size, factor);

        if (hashcodeProvider == null && comparerObject == null) {
            keyComparer = null;
        }
        else {
            // Either argument may be null. KeyComparer then falls back to Comparable for equality,
            // or to the key's own hashCode for hashing.
            keyComparer =
                    new KeyComparer(comparerObject, hashcodeProvider);
        }
    }

    /**
     * Add the key value pair.
     * 
     * @param key
     *            The key.
     * @param value
     *            The value.
     */
    @Override
    public void replace(Object key, Object value) {
        // add = true: an existing equal key throws InvalidOperationException2 instead of being
        // overwritten. put2 is the overwriting form.
        insert(key, value, true);
    }

    /**
     * Clears the hash table.
     */
    @Override
    public void clear() {
        // An empty table is left untouched, so its version stays the same and open enumerators
        // remain valid.
        if (count != 0) {
            modifying = true;
            // Every bucket is reset, including removed markers and collision bits.
            for (int i = 0; i < buckets.length; i++) {
                buckets[i].hashCode = 0;
                buckets[i].key = null;
                buckets[i].value = null;
            }

            count = 0;
            // No collision bits remain after the reset, so the rehash counter starts again from
            // zero.
            removedCount = 0;
            incrementVersion();

            modifying = false;
        }
    }

    /**
     * Gets a shallow clone of this Hashtable2.
     * 
     * @return The shallow clone of this Hashtable2.
     */
    @Override
    public Object deepClone() {
        Bucket[] newBuckets = buckets;
        // Keys and values are shared with the copy; only the bucket layout is rebuilt, through
        // put2 in the new table.
        Hashtable2 h = new Hashtable2(count, keyComparer);
        // Version is copied before the loop, so the clone ends up with this.version plus the
        // number of entries copied, since each put2 bumps it.
        h.version = this.version;
        // Replaces the constructor's 0.72. The clone's current threshold was already computed from
        // 0.72; only later resizes use this value.
        h.loadFactor = this.loadFactor;
        h.count = 0;

        for (int i = buckets.length; i > 0;) {
            i--;
            Object key = newBuckets[i].key;
            // Skips empty buckets and removed markers, whose key is this table's bucket array.
            if (key != null && key != newBuckets)
                h.put2(key, newBuckets[i].value);
        }

        return h;
    }

    /**
     * Gets whether the Hashtable2 contains the specified key.
     * 
     * @param key
     *            The key to locate in the Hashtable2.
     * @return true if this Hashtable2 contains an element with the specified
     *         key; otherwise, false.
     */
    @Override
    public boolean containsKey2(Object key) {
        return containsKey(key);
    }

    /**
     * Gets whether the Hashtable2 contains the specified key.
     * 
     * @param key
     *            The key to locate in the Hashtable2.
     * @return true if this Hashtable2 contains an element with the specified
     *         key; otherwise, false.
     */
    @Override
    public boolean containsKey(Object key) {
        Bucket b = new Bucket();
        long hash;

        if (key == null)
            throw new ArgumentNullException2(
                    "key",
                    "Key cannot be null");

        // Take a snapshot of buckets
        Bucket[] lbuckets = buckets;
        // One-element arrays let computeHash hand back seed and step along with the hash.
        long[] seed = { 0L };
        long[] incr = { 0L };

        hash = computeHash(
                key,
                lbuckets.length,
                seed,
                incr);

        int ntry = 0;

        int bn = (int) ((seed[0] & 0xFFFFFFFFl) % lbuckets.length);

        do {
            // Works on a copy so key, hash and collision bit all come from one read. Unlike get2,
            // there is no wait on modifying or version here.
            lbuckets[bn].copyTo(b);
            // A never-used bucket ends the probe sequence, so the key is absent.
            if (b.key == null) {
                return false;
            }
            // The top bit is the collision flag, so only the low 31 bits are compared with the
            // hash. keysEqual then confirms the match and rejects removed markers.
            if ((b.hashCode & 0x7FFFFFFF) == (hash & 0xFFFFFFFFl)
                    && keysEqual(b.key, key))
                return true;

            bn = (int) ((bn + (incr[0] & 0xFFFFFFFFl)) % lbuckets.length);
            // With the collision bit clear, no insert ever probed past this bucket, so the key
            // cannot lie further along.
            if (b.hashCode >= 0)
                return false;
        } while ((++ntry) < lbuckets.length);

        return false;
    }

    /**
     * Gets whether the Hashtable2 contains the specified value.
     * 
     * @param value
     *            The value to locate in the Hashtable2.
     * @return true if this Hashtable2 contains the specified value; otherwise,
     *         false.
     */
    @Override
    public boolean containsValue(Object value) {
        if (value == null) {
            for (int i = buckets.length; --i >= 0;) {
                // Empty and removed buckets also hold a null value, so a search for null must also
                // check for a live key.
                if (buckets[i].key != null
                        && buckets[i].key != buckets
                        && buckets[i].value == null) {
                    return true;
                }
            }
        }
        else {
            // Non-null values appear only in live buckets, because remove3 and clear null the
            // value. Equality here is the value's own equals, not the key comparer.
            for (int i = buckets.length; --i >= 0;) {
                Object hvalue = buckets[i].value;
                if (hvalue != null && hvalue.equals(value)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Copies the entries of the dictionary to an array, starting at the
     * specified array index.
     * 
     * @param array
     *            The array to copy elements to.
     * @param index
     *            The index to start copying at.
     */
    private void copyEntriesTo(NetArray array, int index) {
        Bucket[] lBuckets = buckets;
        for (int i = buckets.length; --i >= 0;) {
            Object key = lBuckets[i].key;
            if (key != null && key != buckets) {
                // Each entry goes out as a copy of a KeyValuePair, written from the highest bucket
                // downward.
                array.setAt(
                        new KeyValuePair(
                                key,
                                lBuckets[i].value)
                        .copy(),
                        index++);
            }
        }
    }

    /**
     * Copies the keys of the Hashtable2 to an array, starting at the
     * specified array index.
     * 
     * @param array
     *            The target array.
     * @param index
     *            The starting index in the array to place the keys.
     */
    void copyKeysTo(NetArray array, int index) {
        Bucket[] lBuckets = buckets;
        for (int i = buckets.length; --i >= 0;) {
            Object key = lBuckets[i].key;
            if (key != null && key != buckets) {
                array.setAt(key, index++);
            }
        }
    }

    /**
     * Copies the Hashtable2 entries to a one-dimensional Array instance at the
     * specified index.
     * 
     * @param array
     *            The one-dimensional array that is the destination of the
     *            elements copied from Hashtable2. The array must have
     *            zero-based indexing.
     * @param arrayIndex
     *            The zero-based index in array at which copying begins.
     */

    @Override
    public void copyTo(NetArray array, int arrayIndex) {
        if (array == null) {
            throw new ArgumentNullException2(
                    "array",
                    "Array cannot be null");
        }

        if (array.getRank() != 1) {
            throw new ArgumentException2(
                    "Only single dimensional arrays are supported for the requested action");
        }

        if (arrayIndex < 0) {
            throw new ArgumentOutOfRangeException2(
                    "arrayIndex",
                    "Non-negative number required");
        }

        // Room is checked against count, the number of live entries, not against the bucket count.
        if (array.getLength() - arrayIndex < count) {
            throw new ArgumentException2(
                    "Destination array is not long enough to copy all the items in the collection. Check array index and length");
        }

        copyEntriesTo(array, arrayIndex);
    }

    /**
     * Copies the Hashtable2 values to an array, starting at the specified
     * index of the target array.
     * 
     * @param array
     *            The target array.
     * @param index
     *            The starting index in the array to place the values.
     */
    void copyValuesTo(NetArray array, int index) {
        Bucket[] lBuckets = buckets;
        for (int i = buckets.length; --i >= 0;) {
            Object key = lBuckets[i].key;
            if (key != null && key != buckets) {
                array.setAt(lBuckets[i].value, index++);
            }
        }
    }

    /**
     * Increases the bucket count of this Hashtable2 to the prime obtained for
     * twice the current bucket count.
     */
    private void grow() {
        // Example: 11 buckets ask PrimeHelper for a prime from 22. resize also drops all removed
        // markers and collision bits.
        int newsize = PrimeHelper.getPrime(buckets.length * 2);
        resize(newsize);
    }

    /**
     * Returns an enumerator that iterates through the entries of the
     * Hashtable2.
     * 
     * @return The entry enumerator.
     */
    @Override
    public DictionaryEntry toEntries() {
        // Mode 3 yields KeyValuePair entries; any mode other than 1 or 2 does the same.
        return new HashtableEnumerator(this, 3);
    }

    /**
     * Gets the hash code of the given object, while checking the keyComparer
     * variable for user supplied hashcode providers.
     * 
     * @param key
     *            The key whose hashcode needs to be computed.
     * @return The hashcode of the key.
     */
    protected int hashOf(Object key) {
        // Every caller in this class rejects a null key first. A custom comparer's hash must agree
        // with its equality, or equal keys start at different buckets and lookups miss them.
        if (keyComparer != null)
            return keyComparer.hashCode(key);

        return key.hashCode();
    }

    /**
     * Stores the state of this object in the given serialization info.
     * 
     * @param info
     *            The serialization info to fill.
     * @param context
     *            Contextual information about the destination.
     */
    @Override
    public void getObjectData(SerializationInfo info, StreamingContext context) {
        if (info == null) {
            throw new ArgumentNullException2("info");
        }

        // LoadFactor is written in its scaled form, so a rebuilt table gets the same threshold for
        // the same HashSize.
        info.addValue("LoadFactor", loadFactor);
        info.addValue("Version", version);
        // A null comparer is recorded as null Comparer and HashCodeProvider entries, a KeyComparer
        // is split back into its two parts, and any other comparer is stored whole under
        // KeyComparer. onDeserialization reverses this.
        if (this.keyComparer == null) {
            info.addValue("Comparer", null, TypeHelper
                    .EmfAdapter(Comparator.class));
            info.addValue("HashCodeProvider", null, TypeHelper
                    .EmfAdapter(Indexer.class));
        }
        else if (this.keyComparer instanceof KeyComparer) {
            KeyComparer kc =
                    TypeHelper.CastTo(this.keyComparer, KeyComparer.class);
            info.addValue("Comparer", kc.getComparer(), TypeHelper
                    .EmfAdapter(Comparator.class));
            info.addValue("HashCodeProvider", kc.getHashProvider(), TypeHelper
                    .EmfAdapter(Indexer.class));
        }
        else {
            info.addValue("KeyComparer", this.keyComparer, TypeHelper
                    .EmfAdapter(
                            IEqualityComparer.class));
        }
        // HashSize is the bucket count, so the rebuilt table starts with the same number of
        // buckets.
        info.addValue("HashSize", buckets.length);

        Object[] keys = new Object[this.count];
        Object[] values = new Object[this.count];
        // copyKeysTo and copyValuesTo walk the buckets in the same descending order, so keys[i]
        // and values[i] belong to the same entry.
        copyKeysTo(NetArray.wrap(keys), 0);
        copyValuesTo(NetArray.wrap(values), 0);

        info.addValue("Keys", keys, TypeHelper.EmfAdapter(Object[].class));
        info.addValue("Values", values, TypeHelper.EmfAdapter(Object[].class));
    }

    private long computeHash(Object key, int n, long[] seed, long[] incr) {
        // hashcode must be positive
        long hash = (hashOf(key) & 0x7FFFFFFF);

        seed[0] = hash;
        // The probe step is 1 + ((hash >> 5) + 1) % (n - 1), so it always lies in 1..n-1, and when
        // n is prime every such step visits all n buckets before repeating. For n = 11 and hash
        // 100: 100 >> 5 = 3, (3 + 1) % 10 = 4, step 5, start 100 % 11 = 1, giving the probe order
        // 1, 6, 0, 5, and so on.
        incr[0] = 1 + ((((seed[0] & 0xFFFFFFFFl) >> 5) + 1) % ((n - 1)));

        return hash;
    }

    private void insert(Object key, Object nvalue, boolean add) {
        long hash;
        if (key == null) {
            throw new ArgumentNullException2("key", "Key cannot be null");
        }

        // Growth is checked before probing, against the count before this call, so a table at its
        // threshold grows even when the key already exists and only its value would be
        // overwritten.
        if (count >= threshold) {
            grow();
        }
        else if (removedCount > threshold && count > 100) {
            // Rebuilds at the same size once many collision bits have built up, since each one
            // makes probes run on past its bucket. Tables of 100 entries or fewer are left as they
            // are.
            rehash();
        }
        long[] seed = { 0L };
        long[] incr = { 0L };

        hash = computeHash(
                key,
                (buckets).length,
                seed,
                incr);

        int ntry = 0;

        int emptySlotNumber = -1; // We use the empty slot number to cache the
                                    // first removed slot that has the
                                    // collision bit set, so it can be reused.
        int bn = (int) ((seed[0] & 0xFFFFFFFFl) % (buckets).length);

        do {
            // Set emptySlot number to current bucket if it is the first
            // available bucket that we have seen
            // that contains a deleted slot
            if (emptySlotNumber == -1
                    && (buckets[bn].key == buckets && buckets[bn].hashCode < 0))
                emptySlotNumber = bn;

            if (buckets[bn].key == null
                    || (buckets[bn].key == buckets && ((buckets[bn].hashCode & 0x80000000l) == 0))) {
                // Found an empty bucket. This means the value is not in table.
                // If we have already seen a deleted slot on the way, the value
                // is stored there instead.

                if (emptySlotNumber != -1)
                    bn = emptySlotNumber;

                // modifying is raised before the bucket is touched and lowered only after the
                // version bump, so a get2 copy taken in between is retried.
                modifying = true;

                buckets[bn].value = nvalue;
                buckets[bn].key = key;
                // OR keeps a collision bit the reused bucket already carries. remove3 cleared the
                // low 31 bits, so only the new hash lands there.
                buckets[bn].hashCode |= ((int) (hash & 0xFFFFFFFFl));

                count++;
                incrementVersion();

                modifying = false;

                return;
            }

            // Only the low 31 bits are compared, since the top bit is the collision flag.
            if (((buckets[bn].hashCode & 0x7FFFFFFF) == (hash & 0xFFFFFFFFl))
                    && keysEqual(buckets[bn].key, key)) {

                if (add) {
                    throw new InvalidOperationException2(
                            StringHelper.formatWithArgs(
                                    "Item has already been added. Key in dictionary: '{0}'  Key being added: '{1}'",
                                    new Object[] { buckets[bn].key, key }));
                }

                modifying = true;

                // The overwrite keeps key, hash and count; only the value and version change.
                buckets[bn].value = nvalue;

                incrementVersion();

                modifying = false;
                return;
            }

            // The current bucket is in use
            // OR
            // it is available, but has had the collision bit set and we have
            // already found an available
            // slot.

            if (emptySlotNumber == -1 && buckets[bn].hashCode >= 0) {
                // Set the collision bit, since there may be an object
                // further down the chain.
                buckets[bn].hashCode = (int) (buckets[bn].hashCode | 0xFFFFFFFF80000000l);

                // Collision bits are set only until a reusable slot has been found, because the
                // new entry will be stored at that earlier slot and later buckets need not point
                // past themselves. removedCount counts every bit set here, not only removals, and
                // drives the rehash check above.
                removedCount++;
            }

            bn = (int) ((bn + (incr[0] & 0xFFFFFFFFl)) % (buckets).length);

        } while ((++ntry) < buckets.length);

        if (emptySlotNumber != -1) {
            // No empty slot was found, so the first deleted slot is used.
            bn = emptySlotNumber;

            modifying = true;

            buckets[bn].value = nvalue;
            buckets[bn].key = key;
            buckets[bn].hashCode |= ((int) (hash & 0xFFFFFFFFl));

            count++;
            incrementVersion();

            modifying = false;

            return;
        }

        // no free or deleted slot was found
        throw new InvalidOperationException2(
                "Hashtable insert failed. Load factor too high.");
    }

    /// <summary>Compares two keys, using the key comparer when one is
    /// set.</summary> <param name="item1">object 1.</param> <param
    /// name="item2">object 2.</param> <returns>true if object 1 and 2 are
    /// equivalent.</returns>
    protected boolean keysEqual(Object item1, Object item2) {
        // A removed bucket's key is the current bucket array. It must never compare equal, even
        // under a custom comparer that might accept it.
        if (ObjectHelper.referenceEquals(buckets, item1)) {
            return false;
        }

        if (keyComparer != null)
            return keyComparer.equals(item1, item2);

        return item1 != null && item1.equals(item2);
    }

    /**
     * This method should be called once the hashtable is deserialized.
     * 
     * @param sender
     *            The deserialized object.
     */
    @Override
    public void onDeserialization(Object sender) {
        // A table that already has buckets was built by a constructor or rebuilt earlier, so the
        // call does nothing.
        if (buckets != null) {
            return;
        }

        // Without serialization info the object is not being deserialized.
        if (serializationInfo == null) {
            throw new SerializationException(
                    "OnDeserialization method was called while the object was not being deserialized.");
        }

        // An intermediate array to hold keys read in case they cannot be
        // inserted into the buckets at first reading
        Object[] serKeys = null;
        // An intermediate array to hold values read in case they cannot be
        // inserted into the buckets at first reading
        Object[] serValues = null;
        int hashSize = 0;
        Comparator savedComparer = null;
        Indexer savedHcp = null;

        // Read the keys,values and buckets count.
        SerializationInfoEnumerator iter = serializationInfo.getEnumerator();

        while (iter.hasNext()) {
            // Version is not in serializationKeys; it is read on its own once the entries are in.
            switch (serializationKeys.indexOf(iter.getName())) {
                case 0: // LoadFactor
                    loadFactor = serializationInfo.getSingle("LoadFactor");
                    break;
                case 1: // HashSize
                    hashSize = serializationInfo.getInt32("HashSize");
                    break;
                case 2: // KeyComparer
                    keyComparer =
                            (IEqualityComparer) serializationInfo.getValue("KeyComparer", TypeHelper
                                    .EmfAdapter(
                                            IEqualityComparer.class));
                    break;
                case 3: // Comparer
                    savedComparer =
                            (Comparator) serializationInfo.getValue("Comparer",TypeHelper
                                    .EmfAdapter(Comparator.class));
                    break;
                case 4: // HashCodeProvider
                    savedHcp = (Indexer) serializationInfo.getValue(
                            "HashCodeProvider",
                            TypeHelper.EmfAdapter(Indexer.class));
                    break;
                case 5: // Keys
                    serKeys = (Object[]) serializationInfo.getValue("Keys", TypeHelper
                            .EmfAdapter(
                                    Object[].class));
                    break;
                case 6: // Values
                    serValues =
                            (Object[]) serializationInfo.getValue("Values", TypeHelper
                                    .EmfAdapter(
                                            Object[].class));
                    break;
            }
        }

        // The stored load factor is already scaled, so it is used as read. Threshold and bucket
        // count come from the saved HashSize, not from the number of keys.
        threshold = (int) (loadFactor * hashSize);

        // An explicit KeyComparer wins. Otherwise a saved Comparer or HashCodeProvider, either of
        // which may be null, is wrapped again. The comparer must be set before the inserts below,
        // which hash with it.
        if (keyComparer == null && (savedComparer != null || savedHcp != null))
            keyComparer =
                    new KeyComparer(savedComparer, savedHcp);

        buckets = createBuckets(hashSize);

        if (serKeys == null) {
            throw new SerializationException("The Keys for this dictionary are missing");
        }

        if (serValues == null) {
            throw new SerializationException("The Values for this dictionary are missing");
        }

        if (serKeys.length != serValues.length) {
            throw new SerializationException(
                    "The keys and values arrays have different sizes");
        }

        for (int i = 0; i < serKeys.length; i++) {
            if (serKeys[i] == null) {
                throw new SerializationException(
                        "One of the serialized keys is null");
            }
            // add = true, so duplicate keys in the stored data throw InvalidOperationException2.
            insert(serKeys[i], serValues[i], true);
        }
        // Read after the inserts, each of which bumped version, so the saved value replaces those
        // increments.
        version = serializationInfo.getInt32("Version");

        // Dropped once the table is rebuilt; later calls return at the buckets check above.
        serializationInfo = null;
    }

    /**
     * Places an entry into a fresh array during resize: there is no duplicate check and no reuse
     * of removed slots, and hash must arrive with its collision bit already cleared.
     */
    private void placeInto(Bucket[] buckets, Object key, Object nvalue, int hash) {
        long seed;
        long incr;
        // Initial placement in the new table
        seed = (hash & 0xFFFFFFFFl);
        incr = 1 + ((((seed & 0xFFFFFFFFl) >> 5) + 1) % ((buckets.length - 1)));

        int bn = (int) ((seed & 0xFFFFFFFFl) % (buckets.length));

        // Look for the next non-filled spot, from our starting point on
        while (buckets[bn].key != null && buckets[bn].key != this.buckets) {
            // Not yet, forward the bucket number to a new spot
            if (buckets[bn].hashCode >= 0) {
                // this spot is occupied by an object whose hash collided with
                // ours, so mark the collision to keep the chain reachable.
                buckets[bn].hashCode = (int) (buckets[bn].hashCode | 0xFFFFFFFF80000000l);
                // Counted as in insert. resize reset removedCount first, so afterwards it counts
                // only the bits set while refilling.
                removedCount++;
            }
            bn = (int) ((bn + (incr & 0xFFFFFFFFl)) % (buckets.length));
        }

        buckets[bn].value = nvalue;
        buckets[bn].key = key;
        // OR keeps a collision bit an earlier placement set on this bucket.
        buckets[bn].hashCode |= hash;
    }

    /**
     * Rebuilds the bucket array with the same size, dropping all slots that
     * are marked as containing a removed key.
     */
    private void rehash() {
        resize(buckets.length);
    }

    /**
     * Rebuilds this Hashtable2 with the given bucket count, copying only the
     * live entries.
     * 
     * @param newSize
     *            The new bucket count.
     */
    private void resize(int newSize) {
        removedCount = 0;
        // The new array is filled completely before it is assigned, so buckets never refers to a
        // partly filled array.
        Bucket[] nbuckets = createBuckets(newSize);

        // Copy the live entries of the old buckets into the new buckets.
        for (int i = 0; i < buckets.length; i++) {
            Bucket b = buckets[i];

            // Removed markers are left behind. Their key is the old array, so carrying one over
            // would make it look like a live key in the new array.
            if (b.key != null && b.key != buckets) {
                placeInto(
                        nbuckets,
                        b.key,
                        b.value,
                        b.hashCode & 0x7FFFFFFF);
            }
        }

        // modifying and the version bump bracket the swap, so get2 and open enumerators notice the
        // new array.
        modifying = true;

        buckets = nbuckets;
        threshold = (int) (this.loadFactor * newSize);
        incrementVersion();

        modifying = false;
    }

    /**
     * Removes a key value pair from the Hashtable2.
     * 
     * @param key
     *            The key to remove.
     */
    @Override
    public void remove3(Object key) {
        long hash;

        Bucket b = new Bucket();
        if (key == null) {
            throw new ArgumentNullException2("key", "Key cannot be null");
        }
        long[] seed = { 0l };
        long[] incr = { 0l };

        hash = computeHash(
                key,
                buckets.length,
                seed,
                incr);

        int ntry = 0;

        int bn = (int) ((seed[0] & 0xFFFFFFFFl) % buckets.length);

        do {
            b = buckets[bn];

            // Neither an empty bucket's null key nor a removed marker passes keysEqual, so neither
            // is removed a second time.
            if (((b.hashCode & 0x7FFFFFFF) == (hash & 0xFFFFFFFFl))
                    && keysEqual(b.key, key)) {
                modifying = true;
                // Only the collision bit of the hash field survives, so the bucket can stay a
                // removed marker that later lookups pass through.
                buckets[bn].hashCode = (int) (buckets[bn].hashCode & (~0x7fffffffl));

                // A bucket that keeps its collision bit is marked as removed,
                // so that lookups continue to pass through it.

                if (buckets[bn].hashCode != 0)
                    buckets[bn].key = buckets;
                else
                    buckets[bn].key = null;

                // Nulling the value lets containsValue skip the key check for non-null values, and
                // drops the table's reference to the value.
                buckets[bn].value = null;

                count--;
                incrementVersion();

                modifying = false;

                return;
            }

            bn = (int) ((bn + (incr[0] & 0xFFFFFFFFl)) % buckets.length);

            // Collision bit clear: no key was ever probed past here, so the key is absent and
            // nothing changes.
            if (b.hashCode >= 0)
                return;

        } while ((++ntry) < buckets.length);
    }

    /**
     * Returns a synchronized (thread-safe) wrapper for the given Hashtable2.
     * 
     * @param table
     *            The Hashtable2 to synchronize.
     * @return An synchronized Hashtable2 that wraps the original Hashtable2.
     */
    public static Hashtable2 synchronize(Hashtable2 table) {
        if (table == null) {
            throw new ArgumentNullException2("table");
        }
        // Writes lock the wrapped table's syncRoot; get2, containsKey and size read without the
        // lock and rely on the table's own single-writer read scheme.
        return new SynchronizedHashtable(table);
    }

    /**
     * Creates a copy of key-and-value pairs of this Hashtable2 to an array.
     * 
     * @return The key-and-value pairs array.
     */
    Entry[] toEntryArray() {
        // Sized by count; entries fill it from the highest bucket downward.
        Entry[] result = new Entry[count];
        int j = 0;
        for (int i = buckets.length; --i >= 0;) {
            Object key = buckets[i].key;

            if (key != null && key != buckets) {
                result[j++] =
                        new Entry(key, buckets[i].value);
            }
        }
        return result;
    }

    private void incrementVersion() {
        version++;
    }

    private Bucket[] createBuckets(int nbuckets) {
        Bucket[] nbuckets2 = new Bucket[nbuckets];
        for (int i = 0; i < nbuckets2.length; i++) {
            // Every slot gets its own Bucket object, so the rest of the class updates bucket
            // fields in place and never null-checks a slot.
            nbuckets2[i] = new Bucket();
        }
        return nbuckets2;
    }

    /**
     * The number of elements contained in the Hashtable2.
     */
    @Override
    public int size() {
        return count;
    }

    /**
     * Attempts to get the associated key in the Hashtable2.
     * 
     * @param key
     *            The key whose value to get.
     * @return The value associated with the specified key, or null if no
     *         value is associated with the key.
     */
    @Override
    public Object get2(Object key) {
        long hash;

        Bucket b1 = new Bucket();
        if (key == null) {
            throw new ArgumentNullException2("key", "Key cannot be null");
        }

        Bucket[] lbuckets = buckets;
        long[] seed = { 0l };
        long[] incr = { 0l };

        hash = computeHash(
                key,
                lbuckets.length,
                seed,
                incr);

        int ntry = 0;

        int bn = (int) ((seed[0] & 0xFFFFFFFFl) % lbuckets.length);

        do {
            int spins = 0;
            int verf;

            // Re-read the bucket while a writer is active or the version
            // changed during the copy.
            do {
                // version is read before the copy and checked after it. A writer still active, or
                // a version change in between, means the copy may mix old and new fields, so it is
                // taken again.
                verf = version;
                lbuckets[bn].copyTo(b1);

                spins++;
                // Every eighth retry sleeps 1 ms so a busy writer can finish.
                if (spins % 8 == 0)
                    ManagedThread.sleep(1);

            } while (modifying || verf != version);

            // A never-used bucket ends the probe sequence, so the key is absent.
            if (b1.key == null) {
                return null;
            }

            if (((b1.hashCode & 0x7FFFFFFF) == (hash & 0xFFFFFFFFl))
                    && keysEqual(b1.key, key))
                return b1.value;

            bn = (int) ((bn + (incr[0] & 0xFFFFFFFFl)) % lbuckets.length);
            if (b1.hashCode >= 0)
                return null;

        } while ((++ntry) < lbuckets.length);

        return null;
    }

    /**
     * Adds the key value pair to the Hashtable2.
     * 
     * @param key
     *            The key.
     * @param value
     *            The value.
     */
    @Override
    public void put2(Object key, Object value) {
        insert(key, value, false);
    }

    /**
     * Gets an Container2 that contains the keys of this Hashtable2.
     * 
     * @return A Container2 that contains the keys of the Hashtable2.
     */
    @Override
    public Container2 toContainer() {
        // Created once and cached. It is a live view that reads the table on every call, unlike
        // the snapshot from keySet.
        if (keyCollection == null) {
            keyCollection = new KeyCollection(this);
        }
        return keyCollection;
    }

    /**
     * Gets the object associated with this Hashtable2.
     * 
     * @return The object associated with this Hashtable2.
     */
    @Override
    public Object asObject() {
        // Lock object for writers; a synchronized wrapper locks on this same instance of the
        // wrapped table.
        return syncRoot;
    }

    /**
     * Gets the Container2 that contains the values of this Hashtable2.
     */
    public Container2 getValueCollection() {
        if (valueCollection == null) {
            valueCollection = new ValueCollection(this);
        }
        return valueCollection;
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public Object get(Object key) {
        return get2(key);
    }

    @Override
    public Object put(Object key, Object value) {
        // The old value comes from a separate lookup before the overwrite. null is returned both
        // for an absent key and for a key mapped to null.
        Object old = get2(key);
        put2(key, value);
        return old;
    }

    @Override
    public Object remove(Object key) {
        // The old value is fetched before removal, with the same null ambiguity as put.
        Object old = get2(key);
        remove3(key);
        return old;
    }

    @Override
    public void putAll(Map m) {
        Iterator i = m.keySet().iterator();
        while (i.hasNext()) {
            Object key = i.next();
            // put overwrites existing keys, and a null key in m throws ArgumentNullException2 from
            // get2.
            put(key, m.get(key));
        }
    }

    @Override
    public Set keySet() {
        // Snapshot: the returned set is a read-only copy and does not follow later changes.
        NetArray array = NetArray.wrap(new Object[this.size()]);
        this.toContainer().copyTo(array, 0);
        return new ReadOnlySet(array);
    }

    @Override
    public Collection values() {
        // Read-only snapshot of the values; equal values may appear more than once.
        NetArray array = NetArray.wrap(new Object[this.size()]);
        this.getValueCollection().copyTo(array, 0);
        return new ReadOnlySet(array);
    }

    @Override
    public Set entrySet() {
        Entry[] array = toEntryArray();
        Map.Entry[] entrys = new Map.Entry[array.length];
        for (int i = 0; i < entrys.length; i++) {
            // SimpleEntry holds its own key and value, so setValue on an entry changes only that
            // entry, not the table.
            entrys[i] =
                    new AbstractMap.SimpleEntry<>(
                            array[i].getKey3(),
                            array[i].getValue4());
        }
        return new ReadOnlySet(NetArray.wrap(entrys));
    }

    @Override
    public Cursor iterator2() {
        return this.toEntries();
    }

    @Override
    public Iterator iterator() {
        return this.toEntries();
    }

    private class ReadOnlySet implements Set {

        private NetArray items;

        ReadOnlySet(NetArray items) {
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
            return items.iterator2();
        }

        @Override
        public Object[] toArray() {
            Object[] a = new Object[this.size()];
            NetArray wrappedArray = NetArray.wrap(a);
            items.copyTo(wrappedArray, 0);
            return a;
        }

        @Override
        public boolean add(Object e) {
            throw new NotSupportedException2(
                    "Collection is read only");
        }

        @Override
        public boolean remove(Object o) {
            throw new NotSupportedException2(
                    "Collection is read only");
        }

        @Override
        public boolean containsAll(Collection c) {
            Iterator e = c.iterator();
            while (e.hasNext()) {
                if (!contains(e.next()))
                    return false;
            }
            return true;
        }

        @Override
        public boolean addAll(Collection c) {
            throw new NotSupportedException2(
                    "Collection is read only");
        }

        @Override
        public boolean retainAll(Collection c) {
            throw new NotSupportedException2(
                    "Collection is read only");
        }

        @Override
        public boolean removeAll(Collection c) {
            throw new NotSupportedException2(
                    "Collection is read only");
        }

        @Override
        public void clear() {
            throw new NotSupportedException2(
                    "Collection is read only");
        }

        @Override
        public Object[] toArray(Object[] a) {
            // A shorter array is replaced by a new one of the same component type. An array of at
            // least size() elements is filled from index 0, and its remaining slots are left as they were.
            if (a.length < this.size()) {
                a = (Object[]) java.lang.reflect.Array.newInstance(a.getClass().getComponentType(), this.size());
            }
            NetArray wrappedArray = NetArray.wrap(a);
            items.copyTo(wrappedArray, 0);
            return a;
        }
    }

    /**
     * Forwards every call to the wrapped table. Writers and copying reads take the target's
     * syncRoot, so only one thread writes at a time.
     */
    @Attribute2
    private static class SynchronizedHashtable extends Hashtable2 {
        protected Hashtable2 target;

        SynchronizedHashtable(Hashtable2 target) {
            // super(false) skips building buckets; this object's own table fields stay unused.
            super(false);
            this.target = target;
        }

        ///
        /// Add the key value pair.
        ///
        /// <param name="key">The key.</param>
        /// <param name="value">The value.</param>
        @Override
        public void replace(Object key, Object value) {
            synchronized (target.asObject()) {
                target.replace(key, value);
            }
        }

        ///
        /// Clears the hash table.
        ///
        @Override
        public void clear() {
            synchronized (target.asObject()) {
                target.clear();
            }
        }

        ///
        /// Gets a synchronized shallow clone of the wrapped Hashtable2.
        ///
        /// <returns>The synchronized clone.</returns>
        @Override
        public Object deepClone() {
            synchronized (target.asObject()) {
                return Hashtable2.synchronize((Hashtable2) target.deepClone());
            }
        }

        ///
        /// Gets whether the Hashtable2 contains the specified key.
        ///
        /// <param name="key">The key to locate in the Hashtable2.</param>
        /// <returns>true if this Hashtable2 contains an element with the
        /// specified
        /// key; otherwise, false.</returns>
        @Override
        public boolean containsKey2(Object key) {
            return target.containsKey2(key);
        }

        ///
        /// Gets whether the Hashtable2 contains the specified key.
        ///
        /// <param name="key">The key to locate in the Hashtable2.</param>
        /// <returns>true if this Hashtable2 contains an element with the
        /// specified
        /// key; otherwise, false.</returns>
        @Override
        public boolean containsKey(Object key) {
            return target.containsKey(key);
        }

        ///
        /// Gets whether the Hashtable2 contains the specified value.
        ///
        /// <param name="value">The value to locate in the Hashtable2.</param>
        /// <returns>true if this Hashtable2 contains the specified value;
        /// otherwise,
        /// false.</returns>
        @Override
        public boolean containsValue(Object value) {
            synchronized (target.asObject()) {
                return target.containsValue(value);
            }
        }

        ///
        /// Copies the elements of the dictionary to an array, starting at the
        /// specified array index.
        ///
        /// <param name="array">The array to copy elements to.</param>
        /// <param name="index">The index to start copying at.</param>
        @Override
        public void copyTo(NetArray array, int index) {
            synchronized (target.asObject()) {
                target.copyTo(array, index);
            }
        }

        ///
        /// Returns an enumerator over the entries of the wrapped Hashtable2.
        ///
        @Override
        public DictionaryEntry toEntries() {
            // Not locked; the enumerator throws on its next step if the table changes meanwhile.
            return target.toEntries();
        }

        ///
        /// Stores the wrapped table in the serialization info.
        ///
        /// <param name="info">The serialization info to fill.</param>
        /// <param name="context">contextual information about the
        /// destination.</param>
        @Override
        public void getObjectData(SerializationInfo info, StreamingContext context) {

            if (info == null) {
                {
                    throw new ArgumentNullException2("info");
                }
            }

            // Only the wrapped table is stored, under ParentTable; none of the base class fields
            // are written.
            info.addValue("ParentTable", target, TypeHelper
                    .EmfAdapter(Hashtable2.class));

        }

        ///
        /// Does nothing for a synchronized wrapper.
        ///
        /// <param name="sender">The deserialized object.</param>
        @Override
        public void onDeserialization(Object sender) {

        }

        ///
        /// Removes a key value pair from the Hashtable2.
        /// <param name="key">The key to remove.</param>
        @Override
        public void remove3(Object key) {
            synchronized (target.asObject()) {
                target.remove3(key);
            }
        }

        ///
        /// Creates a copy of key-and-value pairs of this Hashtable2 to an
        /// array.
        ///
        /// <return>The key-and-value pairs array.</return>
        @Override
        Hashtable2.Entry[] toEntryArray() {
            synchronized (target.asObject()) {
                return target.toEntryArray();
            }
        }

        @Override
        public int size() {
            return target.size();
        }

        @Override
        public Object get2(Object key) {
            return target.get2(key);
        }

        ///
        /// Adds the key value pair to the Hashtable2.
        ///
        /// <param name="key">The key.</param>
        /// <param name="value">The value.</param>
        @Override
        public void put2(Object key, Object value) {
            synchronized (target.asObject()) {
                target.put2(key, value);
            }
        }

        ///
        /// Gets an Container2 that contains the keys of this Hashtable2.
        ///
        /// <returns>A Container2 that contains the keys of the
        /// Hashtable2.</returns>
        @Override
        public Container2 toContainer() {
            synchronized (target.asObject()) {
                return target.toContainer();
            }
        }

        /// <summary>
        /// Gets the object associated with this Hashtable2.
        /// </summary>
        /// <returns>The object associated with this
        /// Hashtable2.</returns>
        @Override
        public Object asObject() {
            return target.asObject();
        }

        /// <summary>
        /// Gets the Container2 that contains the values of this
        /// Hashtable2.
        /// </summary>
        @Override
        public Container2 getValueCollection() {
            synchronized (target.asObject()) {
                return target.getValueCollection();
            }
        }

        @Override
        public Cursor iterator2() {
            return this.toEntries();
        }

        @Override
        public Iterator iterator() {
            return this.toEntries();
        }
    }

    @Attribute2
    private static class ValueCollection implements Container2,
            Traversable {
        private final Hashtable2 table;

        ValueCollection(Hashtable2 table) {
            this.table = table;
        }

        @Override
        public void copyTo(NetArray array, int arrayIndex) {
            if (array == null) {
                throw new ArgumentNullException2(
                        "array",
                        "Array cannot be null");
            }

            if (array.getRank() != 1) {
                throw new ArgumentException2(
                        "Only single dimensional arrays are supported for the requested action");
            }

            if (arrayIndex < 0) {
                throw new ArgumentOutOfRangeException2(
                        "arrayIndex",
                        "Non-negative number required");
            }

            if (array.getLength() - arrayIndex < table.size()) {
                throw new ArgumentException2(
                        "Destination array is not long enough to copy all the items in the collection. Check array index and length");
            }

            table.copyValuesTo(array, arrayIndex);
        }

        @Override
        public Cursor iterator2() {
            // mode 2 enumerates the values
            return new HashtableEnumerator(
                    table,
                    2);
        }

        @Override
        public int size() {
            return table.size();
        }

        @Override
        public Object asObject() {
            return table.asObject();
        }

        @Override
        public Iterator iterator() {
            return this.iterator2();
        }
    }

    @Attribute2
    private static class KeyCollection implements Container2,
            Traversable {
        private final Hashtable2 table;

        KeyCollection(Hashtable2 table) {
            this.table = table;
        }

        @Override
        public void copyTo(NetArray array, int arrayIndex) {
            if (array == null) {
                throw new ArgumentNullException2(
                        "array",
                        "Array cannot be null");
            }

            if (array.getRank() != 1) {
                throw new ArgumentException2(
                        "Only single dimensional arrays are supported for the requested action");
            }

            if (arrayIndex < 0) {
                throw new ArgumentOutOfRangeException2(
                        "arrayIndex",
                        "Non-negative number required");
            }

            if (array.getLength() - arrayIndex < table.size()) {
                throw new ArgumentException2(
                        "Destination array is not long enough to copy all the items in the collection. Check array index and length");
            }

            table.copyKeysTo(array, arrayIndex);
        }

        @Override
        public Cursor iterator2() {
            // mode 1 enumerates the keys
            return new HashtableEnumerator(
                    table,
                    1);
        }

        @Override
        public int size() {
            return table.size();
        }

        @Override
        public Object asObject() {
            return table.asObject();
        }

        @Override
        public Iterator iterator() {
            return this.iterator2();
        }
    }

    /**
     * Walks the bucket array from the last index to the first. hasNext advances to the next live
     * entry and next only returns it, so hasNext must be called before each next; calling hasNext
     * twice in a row skips an entry.
     */
    @Attribute2
    private static class HashtableEnumerator implements
            DictionaryEntry, Cursor {
        private Hashtable2 table;
        private int expectedVersion;
        private int remaining;
        private Object currentKey;
        private Object currentValue;
        private boolean hasCurrent;
        // 1 returns keys, 2 returns values, anything else returns pairs
        private int mode;

        HashtableEnumerator(Hashtable2 t, int mode) {
            this.table = t;
            this.remaining = table.buckets.length;
            // Any later change to the table, including a value overwrite or a resize, makes the
            // next hasNext throw.
            this.expectedVersion = this.table.version;
            this.hasCurrent = false;
            this.mode = mode;
        }

        /**
         * Moves to the next element.
         * 
         * @return true if the enumerator was successfully advanced to the next
         *         element; false if the enumerator has passed the end of the
         *         collection.
         */
        @Override
        public boolean hasNext() {
            if (expectedVersion != this.table.version) {
                throw new InvalidOperationException2(
                        "Collection was modified; enumeration operation may not execute");
            }

            while (remaining > 0) {
                remaining--;
                // Reads table.buckets on every step. A resize also bumps version, so the check
                // above throws before a different array is walked.
                Object key = this.table.buckets[remaining].key;
                if (key != null && key != this.table.buckets) {
                    currentKey = key;
                    currentValue = this.table.buckets[remaining].value;
                    hasCurrent = true;
                    return true;
                }
            }

            hasCurrent = false;
            return false;
        }

        /**
         * Gets the element at the current position of the enumerator.
         * 
         * @return The element at the current position of the enumerator.
         */
        @Override
        public Object next() {
            // next never advances. It fails until hasNext has returned true, and again after
            // hasNext has returned false.
            if (!hasCurrent) {
                throw new InvalidOperationException2(
                        "Enumeration has either not started or has already finished");
            }

            if (mode == 1) {
                return currentKey;
            }
            if (mode == 2) {
                return currentValue;
            }
            // Any mode other than 1 or 2 yields a new KeyValuePair.
            return new KeyValuePair(currentKey, currentValue);
        }

        /// <summary>Gets the element at the current position of the
        /// enumerator.</summary> <returns>The element at the current position of
        /// the enumerator.</returns>

        @Override
        public KeyValuePair getPair() {
            if (!hasCurrent) {
                throw new InvalidOperationException2(
                        "Enumeration has either not started or has already finished");
            }
            return new KeyValuePair(currentKey, currentValue);
        }

        /// <summary>Gets the key at the current position of the
        /// enumerator.</summary> <returns>The key at the current position of the
        /// enumerator.</returns>
        @Override
        public Object getKey() {
            if (!hasCurrent) {
                throw new InvalidOperationException2(
                        "Enumeration has not started. Call HasNext");
            }

            return currentKey;
        }

        /// <summary>Gets the value at the current position of the
        /// enumerator.</summary> <returns>The value at the current position of
        /// the enumerator.</returns>
        @Override
        public Object getValue() {
            if (!hasCurrent) {
                throw new InvalidOperationException2(
                        "Enumeration has either not started or has already finished");
            }

            return currentValue;
        }

        @Override
        public void remove() {
            throw new NotSupportedException2();
        }
    }

    /**
     * This is the hashtable bucket. It defines the key and value pair.
     */
    private static class Bucket extends ValueHolder {

        public Object key;
        public Object value;

        /**
         * The hashcode has its collision bit in the MSB and is used to
         * compare precisely with elements in the bucket.
         */
        public int hashCode;

        public Bucket() {
        }

        /**
         * Copies the fields of this bucket into the given bucket.
         */
        public void copyTo(Bucket result) {
            // Readers copy all three fields into a private Bucket so the checks that follow use
            // one consistent set.
            result.key = key;
            result.value = value;
            result.hashCode = hashCode;
        }

        /**
         * Returns a copy of the bucket.
         */
        public Bucket duplicate() {
            Bucket b = new Bucket();
            this.copyTo(b);
            return b;
        }

        @Override
        public Object clone() {
            return this.duplicate();
        }

        private boolean matches(Bucket bkt) {
            return ObjectHelper.objectsEqual(bkt.key, key)
                    && ObjectHelper.objectsEqual(bkt.value, value)
                    && bkt.hashCode == hashCode;
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof Bucket)) {
                return false;
            }

            return matches((Bucket) obj);
        }

        @Override
        public int hashCode() {
            // Mixes key, value and the stored hash field, collision bit included, so two buckets
            // equal under matches also hash alike.
            int result = key != null ? key.hashCode() : 0;
            result = 31 * result + (value != null ? value.hashCode() : 0);
            result = 31 * result + this.hashCode;

            return result;
        }

        @Override
        public Object Clone() {
            return this.duplicate();
        }

        @Override
        public void CloneTo(Object value) {
            this.copyTo((Bucket) value);
        }
    }

    /// <summary>Adapts a comparator and a hash code provider to an equality
    /// comparer.</summary>
    @Attribute2
    private static class KeyComparer implements IEqualityComparer {
        private Indexer hashProvider;
        private Comparator comparer;

        KeyComparer(Comparator comp, Indexer hashProvider) {
            this.comparer = comp;
            this.hashProvider = hashProvider;
        }

        @Override
        public boolean equalsT(Object a, Object b) {
            // Equality means compare returns 0, so a supplied Comparator defines key equality. The
            // hash provider must then give equal hashes for keys the Comparator treats as equal.
            return this.compare(a, b) == 0;
        }

        @Override
        public boolean equals(Object a, Object b) {
            return this.equalsT(a, b);
        }

        /**
         * Nulls sort before any non-null value. Two nulls, or the same reference twice, compare
         * equal without calling the comparator.
         */
        public int compare(Object a, Object b) {
            // same reference, or both null
            if (a == b) {
                return 0;
            }

            // Null object is always less than a non-null object.
            if (a == null) {
                return -1;
            }
            else if (b == null) {
                return 1;
            }

            // use comparer when specified.
            if (this.comparer != null) {
                return comparer.compare(a, b);
            }

            // Without a Comparator, the first argument's compareTo decides; a null cast result
            // ends in ArgumentException2.
            Comparable ca =
                    (Comparable) TypeHelper.CastTo(a, Comparable.class);
            if (ca != null)
                return ca.compareTo(b);

            throw new ArgumentException2(
                    "At least one object must implement java.lang.Comparable");
        }

        @Override
        public int hashCode(Object key) {
            return this.hashCodeT(key);
        }

        @Override
        public int hashCodeT(Object key) {
            if (key == null) {
                throw new ArgumentNullException2(
                        "obj");
            }

            // The hash provider's indexOf result serves as the hash; without a provider the key's
            // own hashCode is used.
            if (hashProvider != null) {
                return hashProvider.indexOf(key);
            }
            return key.hashCode();
        }

        Comparator getComparer() {
            return comparer;
        }

        Indexer getHashProvider() {
            return hashProvider;
        }
    }

    /**
     * Plain key and value holder used by toEntryArray and entrySet.
     */
    private static class Entry {
        private Object key;
        private Object value;

        public Entry(Object key, Object value) {
            this.value = value;
            this.key = key;
        }

        public Object getKey3() {
            return key;
        }

        public Object getValue4() {
            return value;
        }

    }
}
