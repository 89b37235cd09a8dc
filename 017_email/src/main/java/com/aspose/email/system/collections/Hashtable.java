package com.aspose.email.system.collections;

import com.aspose.email.internal.collections.HashHelpers;
import com.aspose.email.internal.ag.SyncedHashtable;
import com.aspose.email.internal.serialization.SerializationInfo;
import com.aspose.email.internal.serialization.SerializationInfoEnumerator;
import com.aspose.email.internal.serialization.StreamingContext;
import com.aspose.email.internal.threading.ThreadUtils;
import com.aspose.email.internal.util.Factory;
import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.DeepCloneable;
import com.aspose.email.internal.util.ObjectUtils;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.SerializationException;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/// <summary>
/// Represents a collection of key-and-value pairs that are organized based on the hash code of the key.
/// </summary>
/// 
public class Hashtable implements DeepCloneable,
ICollection, IDictionary, IEnumerable, java.util.Map
{
    // The default capacity
    private static final int DEFAULT_CAPACITY = 0;
    private static final int INITIAL_SIZE = 11;
    /**
     * This is also the largest accepted load factor. A given factor is multiplied by
     * MAX_LOAD_FACTOR, so the default gives an effective 0.72.
     */
    private static final float DEFAULT_LOAD_FACTOR = (float)1.0;
    private static final float MAX_LOAD_FACTOR = (float)0.72;
    /**
     * The smallest accepted load factor; it is scaled the same way, giving 0.072.
     */
    private static final float MIN_LOAD_FACTOR = (float)0.10;

    /**
     * Open-addressed slots, and every element is a Bucket. A null key means the slot was never
     * used since the last clear or rebuild. A key equal to this very array marks a deleted entry,
     * which no real key can be. The low 31 bits of hash hold the key's hash code; the sign bit
     * marks a slot that some probe chain has passed through.
     */
    private Bucket[] buckets;
    private int count;
    /**
     * Counts slots that received the collision bit since the last rebuild; removals never lower
     * it. insert compacts the array once this exceeds servHashSize while more than 100 entries are
     * live.
     */
    private int tombstones;
    private IGenericEqualityComparer comparer;
    private ICollection keyView;
    private ICollection valueView;
    private float servLoadFactor;
    /**
     * Every change bumps this, including a value replacement. Enumerators fail fast on a mismatch,
     * and get_Item uses it to detect a write racing with its read.
     */
    private volatile int serialVersion;

    /**
     * Growth threshold: insert grows the array once count reaches it. It is servLoadFactor times
     * the array length, e.g. (int)(0.72 * 11) = 7 for a default table.
     */
    private int servHashSize;
    /**
     * This is true while a writer changes bucket contents. get_Item keeps re-reading a slot while
     * it is set, so every write to buckets must happen between setting and clearing it.
     */
    private volatile boolean updating;

    /// <summary>
    /// Initializes a new instance of the Hashtable class that is empty, has the default initial capacity, and uses the default load factor.
    /// </summary>
    public Hashtable() {
        this(DEFAULT_CAPACITY, DEFAULT_LOAD_FACTOR);
    }

    /**
     * Leaves buckets null and every field unset. Only the synchronized wrapper uses it, and it
     * forwards its operations to the wrapped table.
     */
    Hashtable(boolean constructor) {
    }

    /// <summary>
    /// Initializes a new instance of the Hashtable class using the specified IDictionary instance
    /// </summary>
    /// <param name="d">An IDictionary instance to be copied to the new Hashtable</param>
    public Hashtable(IDictionary d) {
        this(d, DEFAULT_LOAD_FACTOR);
    }

    /// <summary>
    /// Initializes a new instance of the specified Hashtable class that is empty, has the default initial capacity and uses the specified IGenericEqualityComparer instance for all item comparisons
    /// </summary>
    /// <param name="nullableIGenericEqualityComparerArg">An IGenericEqualityComparer instance to be used for all item comparisons</param>
    /// 
    public Hashtable(IGenericEqualityComparer nullableIGenericEqualityComparerArg) {
        this(DEFAULT_CAPACITY, DEFAULT_LOAD_FACTOR, nullableIGenericEqualityComparerArg);
    }

    /// <summary>
    /// Initializes a new instance of the Hashtable class that is empty, has the specified initial capacity, and uses the default load factor
    /// </summary>
    /// <param name="capacity">The approximate number of elements that the Hashtable can contain</param>
    public Hashtable(int capacity) {
        this(capacity, DEFAULT_LOAD_FACTOR);
    }

    /// <summary>
    /// Initializes a new instance of the Hashtable class using the specified IDictionary instance and the IGenericEqualityComparer instance to use for the object for all item comparisons
    /// </summary>
    /// <param name="iCollectionArg">An IDictionary instance, which is copied to the new Hashtable</param>
    /// <param name="nullableIGenericEqualityComparerArg">IGenericEqualityComparer instance to be used for all item comparisons</param>
    /// 
    public Hashtable(IDictionary iCollectionArg, IGenericEqualityComparer nullableIGenericEqualityComparerArg) {
        this(iCollectionArg, DEFAULT_LOAD_FACTOR, nullableIGenericEqualityComparerArg);
    }

    /// <summary>
    /// Initializes a new instance of the Hashtable class using the specified IDictionary instance and the specified load factor
    /// </summary>
    /// <param name="iCollectionArg">An IDictionary instance that is copied to the new Hashtable</param>
    /// <param name="floatArg">A float value that indicates the load factor used</param>
    public Hashtable(IDictionary iCollectionArg, float floatArg) {
        this(iCollectionArg, floatArg, (IGenericEqualityComparer) null);
    }

    /// <summary>
    /// Initializes a new instance of the Hashtable class that is empty, has the default initial capacity, and uses the specified IHashCodeProvider and IComparer objects
    /// </summary>
    /// <param name="hcp">The IHashCodeProvider object used by the initialized Hashtable when calculating hash codes for keys</param>
    /// <param name="comparator">An IComparer object used by the Hashtable constructed by this constructor when determining equivalence between keys</param>
    /// 
    @Deprecated
    public Hashtable(IHashCodeProvider hcp, java.util.Comparator comparator) {
        this(DEFAULT_CAPACITY, DEFAULT_LOAD_FACTOR, hcp, comparator);
    }

    /// <summary>
    /// Initializes a new instance of the Hashtable class that is empty, has the specified initial capacity and uses the specified IGenericEqualityComparer instance for all item comparisons
    /// </summary>
    /// <param name="intArg">The approximate number of elements that the Hashtable can contain</param>
    /// <param name="nullableIGenericEqualityComparerArg">An IGenericEqualityComparer instance to be used for all item comparisons</param>
    /// 
    public Hashtable(int intArg, IGenericEqualityComparer nullableIGenericEqualityComparerArg) {
        this(intArg, DEFAULT_LOAD_FACTOR, nullableIGenericEqualityComparerArg);
    }

    /// <summary>
    /// Initializes a new instance of the Hashtable class that is empty, has the specified initial capacity, and uses the specified load factor
    /// </summary>
    /// <param name="intArg">The approximate number of elements that the Hashtable can contain</param>
    /// <param name="floatArg">A float value that indicates the load factor used</param>
    public Hashtable(int intArg, float floatArg) {
        // A capacity of 0, the default, still yields an 11-slot array.
        if (intArg < 0) {
            throw new ArgumentOutOfRangeException("capacity", "Non-negative number required");
        }
        // NaN fails every comparison, so it needs its own test.
        if ((floatArg < MIN_LOAD_FACTOR) || (floatArg > DEFAULT_LOAD_FACTOR) || (Float.isNaN(floatArg))) {
            throw new ArgumentOutOfRangeException("loadFactor", StringArrayUtil.format("Load factor needs to be between {0} and {1}",
                    new Object[]{Double.valueOf(0.1), Double.valueOf(1.0)}));
        }

        servLoadFactor = floatArg * MAX_LOAD_FACTOR; // Copy the float, then cut it down to 72%
        // The array is sized so that capacity entries stay under the threshold. Capacity 100 with
        // the default factor gives 100 / 0.72 = 138.9, and the size comes from
        // HashHelpers.getPrime(138).
        double size = (intArg / servLoadFactor);
        // Reject capacities that would overflow
        int hashSize;
        // The check runs on the double before any cast, because (int) on a larger double saturates
        // at Integer.MAX_VALUE and would hide the overflow.
        if (size > Integer.MAX_VALUE) {
            throw new ArgumentException("Hashtable's capacity overflowed and went negative. Check load factor, capacity and the current size of the table");
        }
        // Small requests round up to INITIAL_SIZE.
        if (size > INITIAL_SIZE) {
            hashSize = HashHelpers.getPrime((int) size);
        } else {
            hashSize = INITIAL_SIZE;
        }

        buckets = (Bucket[]) (Array.unboxing(Array.createInstance(
                TypeUtils.getTypeInfo(Bucket.class), hashSize)));
        servHashSize = (int) (servLoadFactor * hashSize);
        updating = false;
    }

    /// <summary>
    /// Initializes a new instance of the Hashtable class by using the serialized data in the specified SerializationInfo and StreamingContext instances
    /// </summary>
    /// <param name="tableInfo">A SerializationInfo instance that contains the serialized data necessary to instantiate the new instance of Hashtable</param>
    /// <param name="context">A StreamingContext structure that contains the source and destination of the serialized stream associated with the new instance of Hashtable</param>
    /// 
    protected Hashtable(SerializationInfo tableInfo, StreamingContext context) {
        // Only keeps the info. The table is built later by onDeserialization, and buckets stays
        // null until then.
        this.serializationInfo = tableInfo;
    }
    private SerializationInfo serializationInfo;

    /// <summary>
    /// Initializes a new instance of the Hashtable class using the specified IDictionary instance and IHashCodeProvider and IComparer objects
    /// </summary>
    /// <param name="d">An IDictionary instance that is copied to the new Hashtable</param>
    /// <param name="hcp">An IHashCodeProvider object used by the initialized Hashtable when calculating hash codes for keys</param>
    /// <param name="comparator">An IComparer object used by the Hashtable constructed by this constructor when determining equivalence between keys</param>
    ///   
    @Deprecated
    public Hashtable(IDictionary d, IHashCodeProvider hcp, java.util.Comparator comparator) {
        this(d, DEFAULT_LOAD_FACTOR, hcp, comparator);
    }

    /// <summary>
    /// Initializes a new instance of the Hashtable class using the specified IDictionary instance, the specified load factor and the specified IGenericEqualityComparer instance for all item comparisons
    /// </summary>
    /// <param name="iCollectionArg">An IDictionary instance that is copied to the new Hashtable</param>
    /// <param name="floatArg">A float value that indicates the load factor used</param>
    /// <param name="nullableIGenericEqualityComparerArg">An IGenericEqualityComparer instance to be used for all item comparisons</param>
    /// 
    public Hashtable(IDictionary iCollectionArg, float floatArg, IGenericEqualityComparer nullableIGenericEqualityComparerArg) {
        // this(...) must come first, so a null dictionary is sized as 0 here and rejected on the
        // next line with ArgumentNullException.
        this(iCollectionArg != null ? iCollectionArg.size() : 0, floatArg, nullableIGenericEqualityComparerArg);
        if (iCollectionArg == null) {
            throw new ArgumentNullException("d", "Dictionary cannot be null");
        }

        IDictionaryEnumerator ie = iCollectionArg.iterator();
        while (ie.hasNext()) {
            // Entries go through addItem, so keys that are equal under this table's comparer throw
            // ArgumentException.
            addItem(ie.getKey(), ie.getValue());
        }
    }

    /// <summary>
    /// Initializes a new instance of the Hashtable class that is empty, has the specified initial capacity, uses the default load factor, and uses the specified IHashCodeProvider and IComparer objects
    /// </summary>
    /// <param name="intArg">The approximate number of elements that the Hashtable can contain</param>
    /// <param name="hcp">The IHashCodeProvider object used by the initialized Hashtable when calculating hash codes for keys</param>
    /// <param name="comparator">An IComparer object used by the Hashtable constructed by this constructor when determining equivalence between keys</param>
    /// 
    @Deprecated
    public Hashtable(int intArg, IHashCodeProvider hcp, java.util.Comparator comparator) {
        this(intArg, DEFAULT_LOAD_FACTOR, hcp, comparator);
    }

    /// <summary>
    /// Initializes a new instance of a Hashtable class that is empty, that has the specified initial capacity, that has the specified load factor, and that uses the specified IGenericEqualityComparer instance for all item comparisons
    /// </summary>
    /// <param name="intArg">The approximate number of elements that the Hashtable can contain</param>
    /// <param name="floatArg">The load factor</param>
    /// <param name="nullableIGenericEqualityComparerArg">An IGenericEqualityComparer instance to be used for all item comparisons</param>
    /// 
    public Hashtable(int intArg, float floatArg, IGenericEqualityComparer nullableIGenericEqualityComparerArg) {
        this(intArg, floatArg);
        this.comparer = nullableIGenericEqualityComparerArg;
    }

    /// <summary>
    /// Initializes a new instance of the Hashtable class by using the specified IDictionary instance, the specified load factor, and the specified IHashCodeProvider and IComparer objects
    /// </summary>
    /// <param name="iCollectionArg">An IDictionary instance that is copied to the new Hashtable</param>
    /// <param name="floatArg">A float value that indicates the load factor used</param>
    /// <param name="hcp">The IHashCodeProvider object used by the initialized Hashtable when calculating hash codes for keys</param>
    /// <param name="comparator">An IComparer object used by the Hashtable constructed by this constructor when determining equivalence between keys</param>
    /// 
    @Deprecated
    public Hashtable(IDictionary iCollectionArg, float floatArg, IHashCodeProvider hcp, java.util.Comparator comparator) {
        this(iCollectionArg != null ? iCollectionArg.size() : 0, floatArg, hcp, comparator);
        if (iCollectionArg == null) {
            throw new ArgumentNullException("d", "Dictionary cannot be null");
        }

        IDictionaryEnumerator ie = iCollectionArg.iterator();
        while (ie.hasNext()) {
            addItem(ie.getKey(), ie.getValue());
        }
    }

    /// <summary>
    /// Initializes a new instance of the Hashtable class that is empty, has the specified initial capacity, and uses the specified IHashCodeProvider and IComparer objects
    /// </summary>
    /// <param name="intArg">The approximate number of elements that the Hashtable can contain</param>
    /// <param name="floatArg">The load factor</param>
    /// <param name="hcp">The IHashCodeProvider object used by the initialized Hashtable when calculating hash codes for keys</param>
    /// <param name="comparator">An IComparer object used by the Hashtable constructed by this constructor when determining equivalence between keys</param>
    /// 
    @Deprecated
    public Hashtable(int intArg, float floatArg, IHashCodeProvider hcp, java.util.Comparator comparator) {
        this(intArg, floatArg);

        if (hcp != null || comparator != null) {
            // Either part may be null. The adapter then falls back to Comparable and to the key's
            // own hashCode.
            comparer = new ComparerAdapter(comparator, hcp);
        } else {
            comparer = null;
        }
    }

    /// <summary>
    /// Adds an element with the specified name and value to the Hashtable
    /// </summary>
    /// <param name="nameObjectArg">The key of the element to add</param>
    /// <param name="valueArg">The value of the element to add</param>
    public void addItem(Object nameObjectArg, Object valueArg) {
        insert(nameObjectArg, valueArg, true);
    }

    /// <summary>
    /// Clears all elements from the Hashtable
    /// </summary>
    public void clear() {
        // An empty table is left untouched and its version is not bumped, so live enumerators stay
        // valid.
        if (count == 0) {
            return;
        }

        updating = true;
        for (int i = 0; i < (Array.boxing(buckets).getLength()); i++) {
            // The hash is zeroed too, so no collision bits survive.
            buckets[i].hash = 0;
            buckets[i].key = null;
            buckets[i].value = null;
        }
        count = 0;
        tombstones = 0;
        incrementVersion();
        updating = false;
    }

    /// <summary>
    /// Returns a copy of the current Hashtable, including all keys, values, and settings
    /// </summary>
    /// <returns>An Object instance that is a copy of the current Hashtable</returns>
    /// 
    public Object deepClone() {

        Bucket[] oldBuckets = this.buckets;
        // Sized for the live count, with the same comparer.
        Hashtable hshTable = new Hashtable(count, this.comparer);
        // Copied before the inserts below, each of which bumps it, so the clone ends at this
        // version plus its entry count.
        hshTable.serialVersion = this.serialVersion;
        hshTable.servLoadFactor = this.servLoadFactor;
        // The constructor already leaves count at 0; set_Item below adds one per entry.
        hshTable.count = 0; // we count inserts below
        int bucket = Array.boxing(oldBuckets).getLength();
        while (bucket > 0) {
            bucket--;
            Object keyv = oldBuckets[bucket].key;
            // Never-used and deleted slots are skipped.
            if (keyv != null && keyv != oldBuckets) {
                hshTable.set_Item(keyv, oldBuckets[bucket].value);
            }
        }

        return hshTable;
    }

    /// <summary>
    /// Determines whether the Hashtable contains a specific key
    /// </summary>
    /// <param name="keyArg">The key to locate in the Hashtable</param>
    /// <returns>true if the Hashtable contains an element with the specified key; otherwise, false</returns>
    public boolean contains(Object keyArg) {
        return containsKey(keyArg);
    }

    /// <summary>
    /// Determines whether the Hashtable contains a specific key
    /// </summary>
    /// <param name="keyArg">The key to locate in the Hashtable</param>
    /// <returns>true if the Hashtable contains an element with the specified key; otherwise, false</returns>
    public boolean containsKey(Object keyArg) {
        if (keyArg == null) {
            throw new ArgumentNullException("key", "Key cannot be null");
        }

        Bucket[] rgBuckets = buckets;
        long[] hashShift = new long[1];
        long[] seed = new long[1];
        long hashCode = computeHash(keyArg, Array.boxing(rgBuckets).getLength(), hashShift, seed);
        int n = 0;
        int b = (int) ((hashShift[0] & 0xFFFFFFFFL) % Array.boxing(rgBuckets).getLength());
        Bucket bCurrent = new Bucket();

        do {
            rgBuckets[b].copyTo2(bCurrent);

            if (bCurrent.key == null) {
                return false;
            }

            // A deleted slot has its low 31 bits cleared, so a key hashing to 0 passes the first
            // test against it; keyEquals then rejects the marker.
            if ((bCurrent.hash & 0x7FFFFFFF) == (hashCode & 0xFFFFFFFFL) && keyEquals(bCurrent.key, keyArg)) {
                return true;
            }

            b = (int) ((b + (seed[0] & 0xFFFFFFFFL)) % Array.boxing(rgBuckets).getLength());
            // Without the collision bit no insert ever probed past this slot, so the key cannot be
            // further along.
            if (bCurrent.hash >= 0) {
                return false;
            }
            // The count bound ends the search after every slot has been visited, when all of them
            // carry the collision bit.
            n++;
        } while (n < Array.boxing(rgBuckets).getLength());

        return false;
    }

    /// <summary>
    /// Determines whether the Hashtable contains a specific value
    /// </summary>
    /// <param name="value">The value to locate in the Hashtable. The value can be null</param>
    /// <returns>true if the Hashtable contains an element with the specified value; otherwise, false</returns>
    public boolean containsValue(Object value) {
        // Never-used and deleted slots also hold a null value, so the null search also requires a
        // live key.
        if (value == null) {
            for (int i = Array.boxing(buckets).getLength(); --i >= 0;) {
                if (buckets[i].key != null && buckets[i].key != buckets
                        && buckets[i].value == null) {
                    return true;
                }
            }
        } else {
            // Slots without a live key always hold null, so no key test is needed here. The stored
            // value's equals decides.
            for (int i = Array.boxing(buckets).getLength(); --i >= 0;) {
                Object val = buckets[i].value;
                if (val != null && val.equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /// <summary>
    /// Copies the elements of the Hashtable to the specified array of DictionaryEntry instances, starting at the specified index of the target array
    /// </summary>
    /// <param name="array">The one-dimensional array that is the destination of the DictionaryEntry objects copied from the Hashtable. The index of array must be zero-based</param>
    /// <param name="arrayIndex">The zero-based index in array at which copying starts</param>
    private void copyEntriesTo(Array array, int arrayIndex) {
        // Requires room for count elements from arrayIndex, which copyTo checks. Walks from the
        // last slot down, like the enumerator.
        Bucket[] bc = buckets;
        int xNumEntries = Array.boxing(bc).getLength();
        for (int i = xNumEntries; --i >= 0;) {
            Object keyv = bc[i].key;
            if (keyv != null && (keyv != buckets)) {
                array.setValue(new DictionaryEntry(keyv, bc[i].value).Clone(), arrayIndex++);
            }
        }
    }

    void copyKeysTo(Array array, int arrayIndex) {
        Bucket[] bc = buckets;
        int xNumEntries = Array.boxing(bc).getLength();
        // Same descending slot order as copyValuesTo, so keys and values copied separately line up
        // by index.
        for (int i = xNumEntries; --i >= 0;) {
            Object keyv = bc[i].key;
            if (keyv != null && (keyv != buckets)) {
                array.setValue(keyv, arrayIndex++);
            }
        }
    }

    /// <summary>
    /// Copies the elements of the Hashtable to an array of type Object at the specified index of the array
    /// </summary>
    /// <param name="array">An array of type Object to receive the objects in the Hashtable</param>
    /// <param name="arrayIndex">The starting index</param>
    /// 
    public void copyTo(Array array, int arrayIndex) {
        if (array == null) {
            throw new ArgumentNullException("array", "Array cannot be null");
        }

        if (array.getRank() != 1) {
            throw new ArgumentException("Only single dimensional arrays are supported for the requested action");
        }

        if (arrayIndex < 0) {
            throw new ArgumentOutOfRangeException("arrayIndex", "Non-negative number required");
        }

        // We may not have a large enough array for the entire table
        if ((array.getLength() - arrayIndex) < count) {
            throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length");
        }

        copyEntriesTo(array, arrayIndex);
    }

    void copyValuesTo(Array array, int arrayIndex) {
        Bucket[] bc = this.buckets;
        int xNumEntries = Array.boxing(bc).getLength();
        for (int i = xNumEntries; --i >= 0;) {
            Object keyv = bc[i].key;
            if (keyv != null && (keyv != buckets)) {
                array.setValue(bc[i].value, arrayIndex++);
            }
        }
    }

    /// <summary>
    /// Grows the buckets
    /// </summary>
    private void grow() {
        // Rebuilding also drops deletion markers and collision bits, so growth compacts the table
        // as well.
        int hashSize = HashHelpers.getPrime(Array.boxing(buckets).getLength() * 2);
        rebuild(hashSize);
    }

    /// <summary>
    /// Returns a IDictionaryEnumerator for the Hashtable
    /// </summary>
    /// <returns>An IDictionaryEnumerator for the Hashtable</returns>
    
    public IDictionaryEnumerator iterator() {
        return new HashtableEnumerator(this, HashtableEnumerator.DICT_ENTRY);
    }

    /// <summary>
    /// Gets the hash code of an element
    /// </summary>
    /// <param name="keyArg">The key of the element holding the hash code</param>
    /// <returns>The hash code of the element</returns>
    /// 
    protected int getHash(Object keyArg) {
        return (comparer != null) ? comparer.hashCode(keyArg) : keyArg.hashCode();
    }

    /// <summary>
    /// Implements ISerializable to retrieve serialized data
    /// </summary>
    /// <param name="se">A SerializationInfo instance containing the information required to serialize the Hashtable</param>
    /// <param name="context">A StreamingContext instance containing the source of the serialized stream associated with the Hashtable</param>
    /// 
    public void getObjectData(SerializationInfo se, StreamingContext context) {
        if (se == null) {
            throw new ArgumentNullException("info");
        }

        // The names written here must match serializedFieldNames, which onDeserialization uses to
        // read them back.
        se.addValue("LoadFactor", servLoadFactor);
        se.addValue("Version", serialVersion);

        // A null comparer or a ComparerAdapter is written as its two parts. Any other comparer
        // goes under KeyComparer.
        if (this.comparer == null) {
            se.addValue("Comparer", null, TypeUtils.getTypeInfo(Comparator.class));
            se.addValue("HashCodeProvider", null, TypeUtils.getTypeInfo(IHashCodeProvider.class));
        } else if (comparer instanceof ComparerAdapter) {
            ComparerAdapter i = TypeUtils.tryCast(comparer, ComparerAdapter.class);
            se.addValue("Comparer", i.getComparator(), TypeUtils.getTypeInfo(Comparator.class));
            se.addValue("HashCodeProvider", i.getHashCodeProvider(), TypeUtils.getTypeInfo(IHashCodeProvider.class));
        } else {
            se.addValue("KeyComparer", comparer, TypeUtils.getTypeInfo(IGenericEqualityComparer.class));
        }

        se.addValue("HashSize", Array.boxing(buckets).getLength());

        // Keys and values go out as two parallel arrays of exactly count elements, filled in the
        // same slot order.
        Object[] keysA = new Object[count];
        Object[] valuesA = new Object[count];
        copyKeysTo(Array.boxing(keysA), 0);
        copyValuesTo(Array.boxing(valuesA), 0);
        se.addValue("Keys", keysA, TypeUtils.getTypeInfo(Object[].class));
        se.addValue("Values", valuesA, TypeUtils.getTypeInfo(Object[].class));
    }

    /**
     * Returns the hash code masked to 31 bits and also stores it in sd[0]. sd2[0] receives the
     * probe step 1 + ((h >> 5) + 1) % (d - 1), always in 1..d-1, so a probe never stays in place.
     * Example: h = 100 and d = 11 give start 100 % 11 = 1 and step 1 + 4 % 10 = 5, probing 1, 6,
     * 0, 5, 10 and so on. d must exceed 1, since d - 1 is a divisor.
     */
    private long computeHash(Object key, int d, long[] sd, long[] sd2) {
        long sHashCode = this.getHash(key) & 0x7FFFFFFF;
        sd[0] = sHashCode;
        sd2[0] = 1 + (((sd[0] & 0xFFFFFFFFL) >> 5) + 1) % (d - 1);
        return sHashCode;
    }

    /**
     * Shared by addItem and set_Item; add decides whether an existing key is rejected or its value
     * overwritten.
     */
    private void insert(Object key, Object nvalue, boolean add) {
        if (key == null) {
            throw new ArgumentNullException("key", "Key cannot be null");
        }

        // Growing or compacting happens before the probe, since both replace the array the probe
        // would walk.
        if (count >= servHashSize) {
            grow();
        } else if (tombstones > servHashSize && count > 100) {
            rehash();
        }

        long[] hashShift = new long[1];
        long[] seed = new long[1];
        // Start slot and step depend on the array length, so they are computed after any grow or
        // rehash above.
        long hashCode = computeHash(key, Array.boxing(buckets).getLength(), hashShift, seed);
        Bucket[] rgBuckets = buckets;
        int n = 0;
        int b = (int) ((hashShift[0] & 0xFFFFFFFFL) % (Array.boxing(rgBuckets).getLength()));
        int bn = -1; // bucket to store in
        while (true) {
            // Remember the first deleted slot that lies on a chain. The probe still goes on,
            // because the key may sit further along and must not be stored twice.
            if (bn == -1 && (rgBuckets[b].key == rgBuckets) && (rgBuckets[b].hash < 0)) // record the first deleted bucket that's free to use
            {
                bn = b;
            } // and continue to see if there's a duplicate in the table

            // A never-used slot, or a deleted slot off every chain, means the key cannot be
            // further along.
            if (rgBuckets[b].key == null || (rgBuckets[b].key == rgBuckets && (rgBuckets[b].hash & 0x80000000L) == 0L)) { // a free bucket ends the probe chain

                if (bn != -1) {
                    b = bn; // we found an earlier spot in the table to store this
                }

                // insert the key/value pair in the bucket
                updating = true;
                rgBuckets[b].value = nvalue;
                rgBuckets[b].key = key;
                // OR keeps any collision bit a reused deleted slot already carries. Removal
                // cleared its low 31 bits, and a never-used slot starts with hash 0.
                rgBuckets[b].hash |= (int) (hashCode & 0xFFFFFFFFL);
                count++;
                incrementVersion();
                updating = false;
                return;
            }

            // In case of collision, check if we have a duplicate key.
            if ((rgBuckets[b].hash & 0x7FFFFFFF) == (hashCode & 0xFFFFFFFFL) && keyEquals(rgBuckets[b].key, key)) {
                // addItem rejects duplicates. set_Item replaces the value but keeps the stored key
                // and its hash.
                if (add) {
                    throw new ArgumentException(StringArrayUtil.format("Item has already been added. Key in dictionary: '{0}'  Key being added: '{1}'", new Object[]{rgBuckets[b].key, key}));
                }

                updating = true;
                rgBuckets[b].value = nvalue;
                incrementVersion();
                updating = false;
                return;
            }

            // Slots are marked only before a reusable deleted slot is found. Once bn is set the
            // key will land there, so later slots are not on its chain. A slot already marked is
            // not counted again.
            if (bn == -1 && rgBuckets[b].hash >= 0) {
                // mark the bucket as part of a collision chain
                rgBuckets[b].hash |= 0xffffffff80000000L;
                tombstones++;
            }
            b = (int) ((b + (seed[0] & 0xFFFFFFFFL)) % (Array.boxing(rgBuckets).getLength()));
            n++;
            // Every slot has been probed. This path is reached only when the sequence holds no
            // free slot.
            if (n >= Array.boxing(rgBuckets).getLength()) {
                if (bn != -1) {
                    // no free bucket found; reuse the first deleted one
                    updating = true;
                    rgBuckets[bn].value = nvalue;
                    rgBuckets[bn].key = key;
                    rgBuckets[bn].hash |= (int) (hashCode & 0xFFFFFFFFL);
                    count++;
                    incrementVersion();
                    updating = false;
                    return;
                }

                throw new InvalidOperationException("Hashtable insert failed. Load factor too high.");
            }
        }
        // UNREACHABLE
    }

    /// <summary>
    /// Compares two key objects for equality. Comparison can be handled by an IGenericEqualityComparer if specified. Otherwise, the key objects' own Equals methods are used
    /// </summary>
    /// <param name="a">The first key object to compare</param>
    /// <param name="b">The second key object to compare</param>
    /// <returns>true if the objects are equal; otherwise, false</returns>
    /// 
    protected boolean keyEquals(Object a, Object b) {
        // the deleted-bucket marker never matches a key
        if (ObjectUtils.referenceEquals(buckets, a)) {
            return false;
        }
        // With a comparer, equality and hashing both go through it so they agree; otherwise the
        // stored key's own equals decides.
        return (this.comparer != null) ? this.comparer.equals(a, b) : ((a != null) && a.equals(b));
    }

    /// <summary>
    /// Implements ISerializable and raises the deserialization event after deserialization is complete
    /// </summary>
    /// <param name="sender">The source of the deserialization event</param>
    /// 
    public void onDeserialization(Object sender) {
        // A table built by a regular constructor, or already restored, has buckets and is left
        // alone.
        if (buckets != null) {
            return;
        }

        if (this.serializationInfo == null) {
            throw new SerializationException("OnDeserialization method was called while the object was not being deserialized.");
        }

        int hashSize = 0;

        Comparator hcpHold = null;
        IHashCodeProvider compHold = null;
        Object[] keysA = null;
        Object[] valuesA = null;

        SerializationInfoEnumerator sie = this.serializationInfo.getEnumerator();
        while (sie.hasNext()) {
            // Case numbers are positions in serializedFieldNames, so reordering that list changes
            // which case runs. Names not in the list are ignored.
            switch (serializedFieldNames.indexOf(sie.getName())) {
                case 0:
                    this.servLoadFactor = this.serializationInfo.getSingle("LoadFactor");
                    break;
                case 1:
                    hashSize = this.serializationInfo.getInt32("HashSize");
                    break;
                case 2:
                    this.comparer = (IGenericEqualityComparer) this.serializationInfo.getValue("KeyComparer", TypeUtils.getTypeInfo(IGenericEqualityComparer.class));
                    break;
                case 3:
                    hcpHold = (Comparator) this.serializationInfo.getValue("Comparer", TypeUtils.getTypeInfo(Comparator.class));
                    break;
                case 4:
                    compHold = (IHashCodeProvider) this.serializationInfo.getValue("HashCodeProvider", TypeUtils.getTypeInfo(IHashCodeProvider.class));
                    break;
                case 5:
                    keysA = (Object[]) this.serializationInfo.getValue("Keys", TypeUtils.getTypeInfo(Object[].class));
                    break;
                case 6:
                    valuesA = (Object[]) this.serializationInfo.getValue("Values", TypeUtils.getTypeInfo(Object[].class));
                    break;
            }
        }

        this.servHashSize = (int) ((this.servLoadFactor * hashSize));

        // hcpHold holds the Comparer entry and compHold the HashCodeProvider entry, matching the
        // adapter's argument order. An explicit KeyComparer takes precedence.
        if (this.comparer == null && (hcpHold != null || compHold != null)) {
            this.comparer = new ComparerAdapter(hcpHold, compHold);
        }

        // reset hash, etc
        this.buckets = (Bucket[]) (Array.unboxing(Array.createInstance(
                TypeUtils.getTypeInfo(Bucket.class), hashSize)));

        if (keysA == null) {
            throw new SerializationException("The Keys for this dictionary are missing");
        }
        if (valuesA == null) {
            throw new SerializationException("The Values for this dictionary are missing");
        }
        if (Array.boxing(keysA).getLength() != Array.boxing(valuesA).getLength()) {
            throw new SerializationException("The keys and values arrays have different sizes");
        }

        for (int i = 0; i < Array.boxing(keysA).getLength(); i++) {
            if (keysA[i] == null) {
                throw new SerializationException("One of the serialized keys is null");
            }

            // Inserted with add set to true, so duplicate keys in the stream throw.
            this.insert(keysA[i], valuesA[i], true);
        }

        // Read after the inserts, which each bump the version, so the restored version is exactly
        // the serialized one.
        serialVersion = this.serializationInfo.getInt32("Version");
        this.serializationInfo = null; // We can dump this now, given we've been de-serialized.
    }

    /// <summary>
    /// Puts a new entry in the bucket array. Use only when creating the table
    /// </summary>
    /// <param name="rgBuckets">The bucket array we're working with</param>
    /// <param name="key">The key to add</param>
    /// <param name="nvalue">The value to add</param>
    /// <param name="hashcode">The hashcode for the key</param>
    private void placeEntry(Bucket[] rgBuckets, Object key, Object nvalue,
            int hashcode) {
        int b = hashcode;
        // Start slot and step must be derived exactly as computeHash does, or entries placed here
        // could not be found by lookups.
        int seed = 1 + (((((((b) & 0xFFFFFFFF) >> 5) + 1) & 0xFFFFFFFF) % ((Array.boxing(rgBuckets).getLength() - 1))));
        b = (int) (((b) & 0xFFFFFFFF) % (Array.boxing(rgBuckets).getLength()));
        // There is no probe bound here. The target array must have at least one free slot on the
        // sequence, which rebuild provides by using an array longer than the live count.
        for (;;) {
            // The target is a fresh array, so none of its slots holds a deletion marker, and only
            // never-used slots are taken.
            if (rgBuckets[b].key == null || rgBuckets[b].key == buckets) {
                rgBuckets[b].value = nvalue;
                rgBuckets[b].key = key;
                rgBuckets[b].hash |= hashcode;
                return;
            }
            // Every occupied slot the probe passes gets the collision bit, so lookups keep going
            // past it.
            if (rgBuckets[b].hash >= 0) {
                rgBuckets[b].hash |= 0xffffffff80000000L;
                tombstones++;
            }
            b = (int) (((((int) b) + seed) & 0xFFFFFFFF) % (Array.boxing(rgBuckets).getLength()));
        }
    }

    /// <summary>
    /// This compacts the entries in the bucket list
    /// </summary>
    private void rehash() {
        rebuild(Array.boxing(buckets).getLength());
    }

    /// <summary>
    /// Rebuilds the bucket array with the given size, placing all live entries into the new array
    /// </summary>
    /// <param name="size">The size of the new array</param>
    private void rebuild(int size) {
        // The new array is filled completely before it is published, so a reader still holding the
        // old array sees consistent slots.
        int b;
        // placeEntry counts the collisions it marks in the new array, so the count restarts from
        // zero.
        tombstones = 0;
        Bucket[] oldBuckets = buckets;
        Bucket[] newBuckets = (Bucket[]) (Array.unboxing(Array.createInstance(TypeUtils.getTypeInfo(Bucket.class), size)));
        for (int i = 0; i < Array.boxing(oldBuckets).getLength(); i++) {
            Bucket bucket = oldBuckets[i].copy();
            if (bucket.key != null && bucket.key != oldBuckets) {
                b = ((int) bucket.hash) & 0x7FFFFFFF; // Just the hash code
                placeEntry(newBuckets, bucket.key, bucket.value, b);
            }
        }
        updating = true;
        buckets = newBuckets;
        servHashSize = (int) ((servLoadFactor * size));
        incrementVersion();
        updating = false;
    }

    /// <summary>
    /// Removes the element with the specified key from the Hashtable
    /// </summary>
    /// <param name="keyArg">The key of the element to remove</param>
    /// 
    public void removeItem(Object keyArg) {
        // An absent key is ignored without error; only a null key throws.
        if (keyArg == null) {
            throw new ArgumentNullException("key", "Key cannot be null");
        }
        long[] hashShift = new long[1];
        long[] seed = new long[1];
        long hashCode = computeHash(keyArg, Array.boxing(buckets).getLength(), hashShift, seed);
        Bucket[] rgBuckets = this.buckets;
        int n = 0;
        int b = (int) ((hashShift[0] & 0xFFFFFFFFL) % (Array.boxing(rgBuckets).getLength()));
        Bucket bCurrent = new Bucket();

        do {
            rgBuckets[b].copyTo2(bCurrent);

            if ((bCurrent.hash & 0x7FFFFFFF) == (hashCode & 0xFFFFFFFFL) && this.keyEquals(bCurrent.key, keyArg)) {
                updating = true;
                // This clears the hash code but keeps the collision bit. A slot on some chain
                // becomes a deletion marker, so lookups carry on through it. A slot off every
                // chain becomes never-used, which lets later probes stop early.
                rgBuckets[b].hash &= ~0x7FFFFFFF;
                if (rgBuckets[b].hash != 0) {
                    rgBuckets[b].key = rgBuckets; // Set to "deleted"
                } else {
                    rgBuckets[b].key = null; // Set to "totally empty"
                }

                rgBuckets[b].value = null;
                count--;
                incrementVersion();
                updating = false;
                return;
            }

            b = (int) ((b + (seed[0] & 0xFFFFFFFFL)) % (Array.boxing(rgBuckets).getLength()));
            if (bCurrent.hash >= 0) {
                return;
            }
            n++;

        } while (n < (Array.boxing(rgBuckets).getLength()));
    }

    /// <summary>
    /// Returns a synchronized (thread-safe) wrapper for the Hashtable
    /// </summary>
    /// <param name="table">The Hashtable to synchronize</param>
    /// <returns>A synchronized wrapper around the Hashtable</returns>
    /// 
    public static Hashtable sync(Hashtable table) {
        if (table == null) {
            throw new ArgumentNullException("table");
        }
        return new SynchronizedHashtable(table);
    }

    /// <summary>
    /// Returns the Hashtable as an array of KeyValueEntry instances
    /// </summary>
    /// <returns>The Hashtable as an array of KeyValueEntry instances</returns>
    /// 
    KeyValueEntry[] toEntries() {
        // Sized to count and filled in the same descending slot order as the copy methods.
        KeyValueEntry[] entries = new KeyValueEntry[count];
        int j = 0;
        Bucket[] bc = buckets;
        int xNumEntries = Array.boxing(bc).getLength();
        for (int i = xNumEntries; --i >= 0;) {
            Object keyv = bc[i].key;
            if (keyv != null && (keyv != buckets)) {
                entries[j++] = new KeyValueEntry(keyv, bc[i].value);
            }
        }
        return entries;
    }

    /// <summary>
    /// Increases the version - used when something is modified in the inner part of the class
    /// </summary>
    private void incrementVersion() {
        this.serialVersion++;
    }

    /// <summary>
    /// Gets the number of elements contained in the Hashtable
    /// </summary>
    /// 
    public int size() {
        return count;
    }

    /// <summary>
    /// Gets the IGenericEqualityComparer instance that the current Hashtable uses to determine equality of keys
    /// </summary>
    /// <returns>The IGenericEqualityComparer instance associated with the current Hashtable</returns>
    /// 
    protected IGenericEqualityComparer getEqualityComparer() {
        return comparer;
    }

    /// <summary>
    /// Gets a value indicating whether the Hashtable is a fixed size
    /// </summary>
    /// <returns>true if the Hashtable is a fixed size; otherwise, false</returns>
    /// 
    public boolean isFixedSize() {
        return false;
    }

    /// <summary>
    /// Gets a value indicating whether the Hashtable is read-only
    /// </summary>
    /// <returns>true if the Hashtable is read-only; otherwise, false</returns>
    /// 
    public boolean isReadOnly() {
        return false;
    }

    /// <summary>
    /// Gets a value indicating whether access to the Hashtable is synchronized (thread-safe)
    /// </summary>
    /// <returns>true if access to the Hashtable is synchronized; otherwise, false</returns>
    /// 
    public boolean isSynchronized() {
        return false;
    }

    /// <summary>
    /// Gets or sets the value associated with the specified key
    /// </summary>
    /// <param name="key">The key whose value to get or set</param>
    /// <returns>The value associated with the specified key</returns>
    /// 
    public Object get_Item(Object key) {

        // Returns null both for a missing key and for a key stored with a null value.
        if (key == null) {
            throw new ArgumentNullException("key", "Key cannot be null");
        }
        // The array is read once. A rebuild publishes a new array and only reads this one, so the
        // probe stays consistent with the length used for the hash.
        Bucket[] rgBuckets = this.buckets;
        long[] hashShift = new long[1];
        long[] seed = new long[1];
        long hashCode = computeHash(key, Array.boxing(rgBuckets).getLength(), hashShift, seed);

        int n = 0;
        int b = (int) ((hashShift[0] & 0xFFFFFFFFL) % Array.boxing(rgBuckets).getLength());
        Bucket bCurrent = new Bucket();

        do {
            int i = 0;
            int currentVersion;

            // re-read the bucket until no writer changed the table meanwhile
            do {
                currentVersion = serialVersion;
                rgBuckets[b].copyTo2(bCurrent);

                // Every eighth retry sleeps for a millisecond, letting a busy writer finish
                // instead of spinning.
                if ((++i % 8) == 0) {
                    ThreadUtils.sleep(1);
                }
            } while (updating
                    || (currentVersion != serialVersion));

            if ((bCurrent.key == null)) {
                return null;
            }

            if ((bCurrent.hash & 0x7FFFFFFF) == (hashCode & 0xFFFFFFFFL) && this.keyEquals(bCurrent.key, key)) {
                return bCurrent.value;
            }

            b = (int) ((b + (seed[0] & 0xFFFFFFFFL)) % (Array.boxing(rgBuckets).getLength()));
            if (bCurrent.hash >= 0) {
                return null;
            }
            n++;
        } while ((n < Array.boxing(rgBuckets).getLength()));

        return null;
    }

    /// <summary>
    /// Gets or sets the value associated with the specified key
    /// </summary>
    /// <param name="str">The key whose value to get or set</param>
    /// <param name="nvalue">The value to set</param>
    /// 
    public void set_Item(Object str, Object nvalue) {
        insert(str, nvalue, false);
    }

    /// <summary>
    /// Gets an ICollection instance containing the keys in the Hashtable
    /// </summary>
    /// <returns>An ICollection instance containing the keys in the Hashtable</returns>
    /// 
    public ICollection getKeys() {
        // Created once and reused. The view reads the live table rather than a copy.
        if (this.keyView == null) {
            this.keyView = new KeysCollection(this);
        }
        return this.keyView;
    }

    /// <summary>
    /// Gets an object that can be used to synchronize access to the Hashtable
    /// </summary>
    /// <returns>An object that can be used to synchronize access to the Hashtable</returns>
    /// 
    public Object getSyncRoot() {
        return this.syncRoot;
    }

    /// <summary>
    /// Gets an ICollection instance that contains the values in the Hashtable
    /// </summary>
    /// <returns>An ICollection instance that contains the values in the Hashtable</returns>
    /// 
    public ICollection getValues() {
        if (this.valueView == null) {
            this.valueView = new ValuesCollection(this);
        }
        return this.valueView;
    }

    /**
     * Converts the java.util.Map to .NET Hashtable
     *
     * @param map java.util.Map instance
     * @return Returns a synced .NET Hashtable
     */
    public static Hashtable fromJava(java.util.Map map) {
        // A null map gives null rather than an empty table.
        return (map == null)
                ? null
                : new SyncedHashtable(map);
    }

    /**
     * Converts .NET Hashtable to java.util.Map
     *
     * @param table .NET Hashtable instance
     * @return Returns java.util.Map
     */
    public static java.util.Map toJava(com.aspose.email.system.collections.Hashtable table) {
        // Returns the same instance with no copy, since Hashtable already implements
        // java.util.Map.
        return table;
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    /**
     * Each table has its own lock object; the synchronized wrapper locks the wrapped table's one.
     */
    private Object syncRoot = new Object();

    private static final StringIndexMap serializedFieldNames;

    static {
        // The bucket code dereferences every array slot without a null check, so every slot must
        // hold a Bucket. This registers the factory that creates Bucket instances for TypeUtils.
        TypeUtils.registerConverter(Bucket.class, new Factory<Object>() {
            @Override
            public Object create() {
                return new Bucket();
            }
        });
        // A name's position here is its case number in onDeserialization, LoadFactor 0 through
        // Values 6. Version is read separately.
        serializedFieldNames = new StringIndexMap("LoadFactor", "HashSize", "KeyComparer", "Comparer", "HashCodeProvider",
                "Keys", "Values");
    }

    private static class ComparerAdapter implements IGenericEqualityComparer {

        private java.util.Comparator comparator;
        private IHashCodeProvider hashCodeProvider;

        ComparerAdapter(java.util.Comparator comparator, IHashCodeProvider hashCodeProvider) {
            super();
            this.comparator = comparator;
            this.hashCodeProvider = hashCodeProvider;
        }

        /**
         * The same reference, including two nulls, compares as 0, and null sorts before everything
         * else. Without a comparator, x must implement Comparable.
         */
        public int compare(Object x, Object y) {
            if (x == y) {
                return 0;
            }
            if (x == null) {
                return -1;
            }
            if (y == null) {
                return 1;
            }

            if (comparator != null) {
                return comparator.compare(x, y);
            } else {
                Comparable comparer = TypeUtils.tryCast(x, Comparable.class);
                if (comparer == null) {
                    throw new ArgumentException("At least one object must implement java.lang.Comparable");
                }

                return (comparer. compareTo(y));
            }
        }

        @Override
        public boolean equals(Object x, Object y) {
            // Equality is derived from ordering, so keys comparing as 0 count as the same key. The
            // hash code provider must agree with that.
            return compare(x, y) == 0;
        }

        @Override
        public int hashCode(Object obj) {

            if (obj == null) {
                throw new ArgumentNullException("obj");
            }

            if (hashCodeProvider != null) {
                return hashCodeProvider.hashCode(obj);
            } else {
                return obj.hashCode();
            }
        }

        java.util.Comparator getComparator() {
            return this.comparator;
        }

        IHashCodeProvider getHashCodeProvider() {
            return this.hashCodeProvider;
        }
    }

    private static class KeyValueEntry {

        private Object key;
        private Object value;

        public KeyValueEntry(Object key, Object value) {
            super();
            this.value = value;
            this.key = key;
        }

        public Object getKey2() {
            return key;
        }

        public Object getValue2() {
            return value;
        }
    }

    private static class HashtableEnumerator implements IDictionaryEnumerator, IEnumerator {

        private static final int DICT_ENTRY = 3;
        private static final int VALUES = 2;
        private static final int KEYS = 1;

        /**
         * Number of slots not yet visited; the next slot examined is remaining - 1.
         */
        private int remaining;
        private boolean hasEntry;
        private Object currentKey;
        private Object currentValue;
        private int mode;
        private Hashtable owner;
        private int expectedVersion;

        HashtableEnumerator(Hashtable owner, int mode) {
            super();
            this.owner = owner;
            // The length is taken once. After a rebuild the version check in hasNext fails before
            // the new array is read.
            remaining = Array.boxing(owner.buckets).getLength();
            expectedVersion = owner.serialVersion;
            hasEntry = false;
            this.mode = mode;
        }

        @Override
        public boolean hasNext() {
            // Any change since creation, even a value replacement, makes the enumerator unusable,
            // and reset does not clear this.
            if (this.expectedVersion != owner.serialVersion) {
                throw new InvalidOperationException("Collection was modified; enumeration operation may not execute");
            }

            while (remaining > 0) {
                --remaining;
                Object str = owner.buckets[remaining].key;
                if (str != null && str != owner.buckets) {
                    currentKey = str;
                    currentValue = owner.buckets[remaining].value;
                    hasEntry = true;
                    return true;
                }
            }

            hasEntry = false;
            return false;
        }

        @Override
        public void reset() {
            if (this.expectedVersion != owner.serialVersion) {
                throw new InvalidOperationException("Collection was modified; enumeration operation may not execute");
            }
            hasEntry = false;
            remaining = Array.boxing(owner.buckets).getLength();
            currentKey = null;
            currentValue = null;
        }

        /**
         * Does not advance: hasNext moves to the next entry, so it must be called before each
         * next. In DICT_ENTRY mode each call builds a new DictionaryEntry.
         */
        @Override
        public Object next() {
            if (hasEntry == false) {
                throw new InvalidOperationException("Enumeration has either not started or has already finished");
            } else if (mode == KEYS) {
                return currentKey;
            } else if (mode == VALUES) {
                return currentValue;
            } else {
                return new DictionaryEntry(currentKey, currentValue);
            }
        }

        @Override
        public DictionaryEntry getEntry() {
            if (hasEntry == false) {
                throw new InvalidOperationException("Enumeration has either not started or has already finished");
            } else {
                return new DictionaryEntry(currentKey, currentValue);
            }
        }

        @Override
        public Object getKey() {
            if (hasEntry == false) {
                throw new InvalidOperationException("Enumeration has not started. Call HasNext");
            }

            return currentKey;
        }

        @Override
        public Object getValue() {
            if (hasEntry == false) {
                throw new InvalidOperationException("Enumeration has either not started or has already finished");
            }

            return currentValue;
        }

        @Override
        public void remove() {
            throw new NotSupportedException();
        }
    }

    private static class KeysCollection implements ICollection, IEnumerable {

        private Hashtable table;

        KeysCollection(Hashtable table) {
            super();
            this.table = table;
        }

        @Override
        public void copyTo(Array array, int arrayIndex) {
            if (array == null) {
                throw new ArgumentNullException("array", "Array cannot be null");
            }

            if (array.getRank() != 1) {
                throw new ArgumentException("Only single dimensional arrays are supported for the requested action");
            }

            if (arrayIndex < 0) {
                throw new ArgumentOutOfRangeException("arrayIndex", "Non-negative number required");
            }

            // Same room check as Hashtable.copyTo, sized by the live count.
            if ((array.getLength() - arrayIndex) < table.size()) {
                throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length");
            }

            table.copyKeysTo(array, arrayIndex);
        }

        @Override
        public IEnumerator iterator() {
            return new HashtableEnumerator(table, HashtableEnumerator.KEYS);
        }

        @Override
        public int size() {
            return table.size();
        }

        @Override
        public boolean isSynchronized() {
            return table.isSynchronized();
        }

        @Override
        public Object getSyncRoot() {
            return table.getSyncRoot();
        }
    }

    private static class ValuesCollection implements ICollection, IEnumerable {

        private Hashtable table;

        ValuesCollection(Hashtable table) {
            super();
            this.table = table;
        }

        @Override
        public void copyTo(Array array, int arrayIndex) {
            if (array == null) {
                throw new ArgumentNullException("array", "Array cannot be null");
            }

            if (array.getRank() != 1) {
                throw new ArgumentException("Only single dimensional arrays are supported for the requested action");
            }

            if (arrayIndex < 0) {
                throw new ArgumentOutOfRangeException("arrayIndex", "Non-negative number required");
            }

            if ((array.getLength() - arrayIndex) < table.size()) {
                throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length");
            }

            table.copyValuesTo(array, arrayIndex);
        }

        @Override
        public IEnumerator iterator() {
            return new HashtableEnumerator(table, HashtableEnumerator.VALUES);
        }

        @Override
        public int size() {
            return table.size();
        }

        @Override
        public boolean isSynchronized() {
            return table.isSynchronized();
        }

        @Override
        public Object getSyncRoot() {
            return table.getSyncRoot();
        }
    }

    private static class Bucket extends Struct {

        public Bucket() {
            super();
        }

        public Object key;
        public Object value;
        public int hash;

        /**
         * Probes copy a slot into a snapshot and test that, rather than reading fields a writer
         * may change mid-read.
         */
        public void copyTo2(Bucket into) {
            into.key = key;
            into.value = value;
            into.hash = hash;
        }

        public Bucket copy() {
            Bucket b = new Bucket();
            this.copyTo2(b);
            return b;
        }

        public Object clone() {
            return this.copy();
        }

        private boolean matches(Bucket bucket) {
            return ObjectUtils.areEqual(bucket.key, this.key) && ObjectUtils.areEqual(bucket.value, this.value) && bucket.hash == this.hash;
        }

        public boolean equals(Object right) {
            assert right != null;
            if (ObjectUtils.referenceEquals(null, right)) {
                return false;
            }

            if (ObjectUtils.referenceEquals(this, right)) {
                return true;
            }

            if (!(right instanceof Bucket)) {
                return false;
            }

            return this.matches((Bucket) right);
        }

        public Object Clone() {
            return this.copy();
        }

        public void CloneTo(Object dest) {
            this.copyTo2((Bucket) dest);
        }
    }

    // Synchronized wrapper around another Hashtable
    private static class SynchronizedHashtable extends Hashtable {

        /**
         * Writes lock the wrapped table's SyncRoot. Reads such as get_Item and containsKey forward
         * without locking.
         */
        protected Hashtable wrappedTable;

        SynchronizedHashtable(Hashtable t) {
            super(false);
            this.wrappedTable = t;
        }

        public void addItem(Object key, Object value) {
            synchronized (this.wrappedTable.getSyncRoot()) {
                this.wrappedTable.addItem(key, value);
            }
        }

        public void clear() {
            synchronized (this.wrappedTable.getSyncRoot()) {
                this.wrappedTable.clear();
            }
        }

        /**
         * The clone is wrapped again, so it is synchronized too, but on its own SyncRoot.
         */
        public Object deepClone() {
            synchronized (this.wrappedTable.getSyncRoot()) {
                return Hashtable.sync(((Hashtable) this.wrappedTable.deepClone()));
            }
        }

        public boolean contains(Object key) {
            return this.wrappedTable.contains(key);
        }

        public boolean containsKey(Object key) {
            return this.wrappedTable.containsKey(key);
        }

        public boolean containsValue(Object value) {
            synchronized (this.wrappedTable.getSyncRoot()) {
                return this.wrappedTable.containsValue(value);
            }
        }

        public void copyTo(Array array, int arrayIndex) {
            synchronized (this.wrappedTable.getSyncRoot()) {
                this.wrappedTable.copyTo(array, arrayIndex);
            }
        }

        /**
         * Not locked: a write during enumeration makes the wrapped table's version check throw.
         */
        public IDictionaryEnumerator iterator() {
            return this.wrappedTable.iterator();
        }

        public void getObjectData(SerializationInfo se, StreamingContext context) {

            if (se == null) {
                throw new ArgumentNullException("info");
            }

            // Only the wrapped table is written, under ParentTable.
            se.addValue("ParentTable", wrappedTable, TypeUtils.getTypeInfo(Hashtable.class));
        }

        public void onDeserialization(Object sender) {
        }

        public void removeItem(Object key) {
            synchronized (this.wrappedTable.getSyncRoot()) {
                this.wrappedTable.removeItem(key);
            }
        }

        KeyValueEntry[] toEntries() {
            return this.wrappedTable.toEntries();
        }

        public int size() {
            return this.wrappedTable.size();
        }

        public boolean isFixedSize() {
            return this.wrappedTable.isFixedSize();
        }

        public boolean isReadOnly() {
            return this.wrappedTable.isReadOnly();
        }

        public boolean isSynchronized() {
            return true;
        }

        public Object get_Item(Object key) {
            return this.wrappedTable.get_Item(key);
        }

        public void set_Item(Object key, Object value) {
            synchronized (this.wrappedTable.getSyncRoot()) {
                this.wrappedTable.set_Item(key, value);
            }
        }

        public ICollection getKeys() {
            synchronized (this.wrappedTable.getSyncRoot()) {
                return this.wrappedTable.getKeys();
            }
        }

        public Object getSyncRoot() {
            return this.wrappedTable.getSyncRoot();
        }

        public ICollection getValues() {
            synchronized (this.wrappedTable.getSyncRoot()) {
                return this.wrappedTable.getValues();
            }
        }
    }

    /**
     * Returns null for a missing key, but a null key throws ArgumentNullException.
     */
    @Override
    public Object get(Object o) {
        return get_Item(o);
    }

    @Override
    public Object put(Object k, Object v) {
        // Takes two probes, first reading the old value and then storing the new one. null comes
        // back both when the key was absent and when it held null.
        Object old = get_Item(k);
        set_Item(k, v);
        return old;
    }

    @Override
    public Object remove(Object o) {
        // Reads the old value before removing, so a missing key returns null and removes nothing.
        Object old = get_Item(o);
        removeItem(o);
        return old;
    }

    @Override
    public void putAll(Map map) {
        // Goes through put, so a null key in map throws partway, leaving earlier entries added.
        for (Object key : map.keySet()) {
            this.put(key, map.get(key));
        }
    }

    @Override
    public Set keySet() {
        // A snapshot copied now. Later changes to the table do not show, and the set rejects every
        // mutation.
        com.aspose.email.system.Array arr = (Array) Array.boxing(new Object[size()]);
        getKeys().copyTo(arr, 0);
        return new ReadOnlySet(arr);
    }

    @Override
    public java.util.Collection values() {
        // Also a snapshot. Equal values are all kept, since the set only wraps the copied array.
        com.aspose.email.system.Array arr = Array.boxing(new Object[size()]);
        getValues().copyTo(arr, 0);
        return new ReadOnlySet(arr);
    }

    @Override
    public Set entrySet() {
        // Entries are SimpleEntry copies, so their setValue does not write back to this table.
        KeyValueEntry[] entrySets = this.toEntries();

        Map.Entry[] simpleEntrySets = new Map.Entry[entrySets.length];

        for (int i = 0; i < simpleEntrySets.length; i++) {
            simpleEntrySets[i] = new AbstractMap.SimpleEntry<>(entrySets[i].getKey2(), entrySets[i].getValue2());
        }

        return new ReadOnlySet(Array.boxing(simpleEntrySets));
    }

    private class ReadOnlySet implements Set {

        /**
         * A fixed copy of the contents. Only reads are supported, and every mutator throws
         * NotSupportedException.
         */
        private Array array;

        ReadOnlySet(Array array) {
            super();
            this.array = array;
        }

        @Override
        public int size() {
            return this.array.size();
        }

        @Override
        public boolean isEmpty() {
            return this.array.size() == 0;
        }

        @Override
        public boolean contains(Object o) {
            return this.array.contains(o);
        }

        @Override
        public Iterator iterator() {
            return this.array.iterator();
        }

        @Override
        public Object[] toArray() {
            Object[] arr = new Object[this.size()];

            Array arr2 = (Array) Array.boxing(arr);
            this.array.copyTo(arr2, 0);
            return arr;
        }

        @Override
        public boolean add(Object e) {
            throw new NotSupportedException("Collection is read only");
        }

        @Override
        public boolean remove(Object o) {
            throw new NotSupportedException("Collection is read only");
        }

        @Override
        public boolean containsAll(Collection clctn) {
            // An empty argument gives true.
            for (Object object : clctn) {
                if (!this.contains(object)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean addAll(Collection clctn) {
            throw new NotSupportedException("Collection is read only");
        }

        @Override
        public boolean retainAll(Collection clctn) {
            throw new NotSupportedException("Collection is read only");
        }

        @Override
        public boolean removeAll(Collection clctn) {
            throw new NotSupportedException("Collection is read only");
        }

        @Override
        public void clear() {
            throw new NotSupportedException("Collection is read only");
        }

        @Override
        public Object[] toArray(Object[] objects) {
            if (objects.length < this.size()) {
                objects = (Object[]) java.lang.reflect.Array.newInstance(objects.getClass().getComponentType(), this.size());
            }

            this.array.copyTo(Array.boxing(objects), 0);
            return objects;
        }

    }
}
