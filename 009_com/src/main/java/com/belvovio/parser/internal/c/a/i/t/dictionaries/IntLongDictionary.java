/*
 * Maps int keys to long values with a chained hash table kept in parallel arrays. buckets points
 * at the first entry of each chain, Links holds each entry's hash and next index, and keys and
 * values hold the data at the same entry index. Lookups hash the key through the comparer, pick a
 * bucket and walk the chain, checking the stored hash before calling keysEqual. When the entry
 * count passes threshold, adding rehashes every chain into larger arrays. A version counter,
 * bumped by add, lets an Enumerator detect that the table changed under it.
 */
package com.belvovio.parser.internal.c.a.i.t.dictionaries;

import com.belvovio.parser.internal.core.shared.lib.system.helpers.PrimeNumbers;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.runtime.Attribute2;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;

@Attribute2
public class IntLongDictionary implements Iterable<IntLongDictionary.Entry>
{
    // Each bucket holds the index of its first entry plus one; 0 marks an empty bucket.
    private int[] buckets;
    private Links links;
    private int[] keys;
    private long[] values;
    private KeyComparer comparer;
    /**
     * Number of entry slots handed out so far; the enumerator scans slots 0 to slotCount - 1.
     */
    private int slotCount;
    /**
     * Head of a chain of reusable slots linked through their Links next fields, or -1 when there
     * is none.
     */
    private int freeList;
    private int count;
    /**
     * Largest count the current arrays accept; going past it makes add call resize before the
     * entry is placed.
     */
    private int threshold;
    private int version;

    /**
     * Returns the value stored under key, or 0 when the key is absent, so a stored 0 and a missing
     * key look the same; containsKey tells them apart.
     */
    public long hashOf(int key)
    {
        // Forcing the sign bit on makes every live entry's stored hash non-zero, and the
        // enumerator relies on that bit to tell used slots from empty ones.
        int hash = comparer.hashOf(key) | 0x80000000;
        // Masking the sign bit off again keeps the modulo non-negative: a comparer hash of 25 with
        // 12 buckets gives 0x80000019 and bucket 25 % 12 = 1.
        int entryIndex = buckets[(hash & 0x7fffffff) % buckets.length] - 1;
        while (entryIndex != -1)
        {
            if (links.getHash(entryIndex) == hash && comparer.keysEqual(keys[entryIndex], key))
                return values[entryIndex];

            entryIndex = links.getNext(entryIndex);
        }
        return 0;
    }

    public IntLongDictionary()
    {
        initialize(10, null);
    }

    private void initialize(int capacity, KeyComparer keyComparer)
    {
        if (capacity < 0)
            throw new ArgumentOutOfRangeException2("capacity");
        comparer = keyComparer != null ? keyComparer : DefaultComparer.getInstance();
        if (capacity == 0)
            capacity = 10;
        // The default capacity of 10 gives (int)(10 / 0.9F) + 1 = 12 slots, and allocate sets
        // threshold to (int)(12 * 0.9F) = 10, so the eleventh add triggers resize.
        allocate((int)(capacity / 0.9F) + 1);
        version = 0;
    }

    private void allocate(int capacity)
    {
        buckets = new int[capacity];
        links = new Links(capacity);
        freeList = -1;

        keys = new int[capacity];
        values = new long[capacity];

        slotCount = 0;
        threshold = (int)(buckets.length * 0.9F);
        // Stops a tiny table from getting a threshold of 0, which would make the first add resize.
        if (threshold == 0 && buckets.length > 0)
            threshold = 1;
    }

    private void resize()
    {
        // The new length is whatever PrimeNumbers.nextPrime returns for twice the old length plus
        // one; 12 buckets ask for 25.
        int newSize = PrimeNumbers.nextPrime(buckets.length << 1 | 1);
        int[] newBuckets = new int[newSize];
        // A separate Links is filled because the loop still follows the old next indexes;
        // rewriting them in place would cut each chain mid-walk.
        Links newLinks = new Links(newSize);

        for (int bucketNo = 0; bucketNo < buckets.length; bucketNo++)
        {
            int entryIndex = buckets[bucketNo] - 1;
            while (entryIndex != -1)
            {
                int hash = comparer.hashOf(keys[entryIndex]) | 0x80000000;

                newLinks.setHash(entryIndex, hash);
                int newBucketNo = (hash & 0x7fffffff) % newSize;
                // Each entry is pushed onto the front of its new bucket, so chain order can come
                // out reversed.
                newLinks.setNext(entryIndex, newBuckets[newBucketNo] - 1);
                newBuckets[newBucketNo] = entryIndex + 1;

                entryIndex = links.getNext(entryIndex);
            }
        }

        buckets = newBuckets;
        links = newLinks;
        // Entries keep their indexes across a resize, so keys and values are only copied into
        // longer arrays.
        keys = Arrays.copyOf(keys, newSize);
        values = Arrays.copyOf(values, newSize);
        threshold = (int)(newSize * 0.9F);
    }

    /**
     * Inserts a new key and throws ArgumentException2 if it is already present; an existing value
     * is never replaced.
     */
    public void add(int key, long value)
    {
        int hash = comparer.hashOf(key) | 0x80000000;
        int targetBucket = (hash & 0x7fffffff) % buckets.length;
        {
            // The duplicate scan runs before count changes, so a rejected add leaves the table
            // untouched.
            int entryIndex = buckets[targetBucket] - 1;
            while (entryIndex != -1)
            {
                if (links.getHash(entryIndex) == hash && comparer.keysEqual(keys[entryIndex], key))
                    throw new ArgumentException2("An element with the same key already exists in the dictionary.");

                entryIndex = links.getNext(entryIndex);
            }
        }

        ++count;
        // count is raised first, so resize runs when the entry about to be added would exceed
        // threshold.
        if (count > threshold)
        {
            resize();
            // The bucket must be recomputed because resize changed buckets.length.
            targetBucket = (hash & 0x7fffffff) % buckets.length;
        }

        int entryIndex = freeList;
        if (entryIndex == -1)
            entryIndex = slotCount++;
        else
        {
            freeList = links.getNext(entryIndex);
        }
        // The new entry becomes the head of its bucket, pointing at the previous head, or at -1
        // for an empty bucket.
        links.setEntry(entryIndex, hash, buckets[targetBucket] - 1);
        buckets[targetBucket] = entryIndex + 1;

        keys[entryIndex] = key;
        values[entryIndex] = value;
        // Any enumerator made before this call throws on its next use.
        version++;
    }

    public boolean containsKey(int key)
    {
        int hash = comparer.hashOf(key) | 0x80000000;
        int entryIndex = buckets[(hash & 0x7fffffff) % buckets.length] - 1;
        while (entryIndex != -1)
        {
            if (links.getHash(entryIndex) == hash && comparer.keysEqual(keys[entryIndex], key))
                return true;

            entryIndex = links.getNext(entryIndex);
        }
        return false;
    }

    @Override
    public Iterator<Entry> iterator()
    {
        return new Enumerator(this);
    }

    /**
     * Walks live entries in slot order. hasNext advances and loads current, while next only
     * returns current, so each next call must follow a hasNext that returned true.
     */
    public static class Enumerator implements Iterator
    {
        private final IntLongDictionary owner;
        private int index;
        private final int expectedVersion;
        Entry current = new Entry();

        Enumerator(IntLongDictionary dictionary)
        {
            this.owner = dictionary;
            this.expectedVersion = dictionary.version;
        }

        @Override
        public boolean hasNext()
        {
            checkVersion();

            if (index < 0)
                return false;

            while (index < owner.slotCount)
            {
                int entryIndex = index++;
                // Slots never filled still hold a zero hash, so the sign bit picks out live
                // entries.
                if ((owner.links.getHash(entryIndex) & 0x80000000) != 0)
                {
                    current = new Entry(owner.keys[entryIndex], owner.values[entryIndex]);
                    return true;
                }
            }

            // -1 marks the end, so later hasNext calls return false at once and getCurrent throws.
            index = -1;
            return false;
        }

        public Entry getCurrent()
        {
            checkCurrent();
            return current;
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        private void checkVersion()
        {
            if (owner.version != expectedVersion)
                throw new InvalidOperationException2("out of sync");
        }

        private void checkCurrent()
        {
            checkVersion();
            // index is 0 before the first hasNext and -1 after the end; in both cases there is no
            // current entry.
            if (index <= 0)
                throw new InvalidOperationException2("Current is not valid");
        }

        @Override
        public Object next()
        {
            return getCurrent();
        }
    }

    public static class Entry
    {
        private int key;
        private long value;

        public Entry()
        {

        }

        public Entry(int key, long value)
        {
            this.key = key;
            this.value = value;
        }
    }

    static class DefaultComparer implements KeyComparer
    {
        /**
         * Held only weakly, so the shared comparer can be collected once no dictionary references
         * it, and getInstance then builds a new one.
         */
        private static WeakReference<DefaultComparer> cachedInstance = new WeakReference<DefaultComparer>(null);
        private DefaultComparer()
        {

        }
        static synchronized DefaultComparer getInstance()
        {
            DefaultComparer instance = cachedInstance.get();
            if (instance == null)
            {
                instance = new DefaultComparer();
                cachedInstance = new WeakReference<DefaultComparer>(instance);
            }
            return instance;
        }

        @Override
        public boolean keysEqual(int x, int y)
        {
            return x == y;
        }

        @Override
        public int hashOf(int key)
        {
            return Hashes.hash(key);
        }
    }

    public interface KeyComparer
    {
        boolean keysEqual(int x, int y);
        int hashOf(int key);
    }

    // Each slot packs an entry's hash (high 32 bits) and the index of the next entry in its chain (low 32 bits).
    @Attribute2
    public static class Links
    {
        private final long[] slots;

        public Links(int capacity)
        {
            slots = new long[capacity];
        }

        int getHash(int entryIndex)
        {
            long longV = slots[entryIndex];
            // The unsigned shift and the cast take the upper 32 bits as the hash.
            return (int) (longV >>> 32);
        }

        int getNext(int entryIndex)
        {
            // The cast keeps the low 32 bits, so a stored -1 (0xFFFFFFFF) reads back as -1.
            return (int) slots[entryIndex];
        }

        void setHash(int entryIndex, int hash)
        {
            // Clears the upper half and writes the hash there, leaving the next index as it was.
            slots[entryIndex] = (slots[entryIndex] & 0x00000000FFFFFFFFL) | ((long)(hash & 0xFFFFFFFFL) << 32);
        }

        void setNext(int entryIndex, int next)
        {
            slots[entryIndex] = (slots[entryIndex] & 0xFFFFFFFF00000000L) | ((long)next & 0xFFFFFFFFL);
        }

        void setEntry(int entryIndex, int hash, int next)
        {
            // Writes both halves at once: hash 0x80000005 with next -1 gives 0x80000005FFFFFFFF.
            slots[entryIndex] = ((long)hash << 32) | ((long)next & 0xFFFFFFFFL);
        }
    }
}
