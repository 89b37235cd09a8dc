/*
 * Maps int keys to short values through a chained hash table spread over parallel arrays. Each
 * bucket leads to a chain of entry indexes, Links stores the hash and next index per entry, and
 * keys and values share those indexes. Lookup, containsKey and tryGetValue all hash the key with
 * the comparer, choose a bucket and follow the chain, comparing stored hashes before keysEqual.
 * add rejects duplicates, grows and rehashes the table past threshold, and bumps a version that
 * makes older Enumerators fail.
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
public class IntShortDictionary implements Iterable<IntShortDictionary.Entry>
{
    // Each bucket holds the index of its first entry plus one; 0 marks an empty bucket.
    private int[] buckets;
    private Links links;
    private int[] keys;
    private short[] values;
    private KeyComparer comparer;
    /**
     * Count of slots ever used; live entries sit below this index and the enumerator stops here.
     */
    private int slotCount;
    /**
     * First reusable slot, chained through the Links next fields, or -1 when empty.
     */
    private int freeList;
    private int count;
    /**
     * add resizes as soon as count would go above this value.
     */
    private int threshold;
    private int version;

    /**
     * Looks up key and returns its short value, or 0 when absent; a stored 0 cannot be told from a
     * miss without containsKey or tryGetValue.
     */
    public short hashOf(int key)
    {
        // The high bit is set on every live hash so that a zero slot never matches and the
        // enumerator can spot used slots.
        int hash = comparer.hashOf(key) | 0x80000000;
        // Clearing the high bit keeps the index non-negative: comparer hash 40 with 12 buckets
        // becomes 0x80000028 and lands in bucket 40 % 12 = 4.
        int entryIndex = buckets[(hash & 0x7fffffff) % buckets.length] - 1;
        while (entryIndex != -1)
        {
            if (links.getHash(entryIndex) == hash && comparer.keysEqual(keys[entryIndex], key))
                return values[entryIndex];

            entryIndex = links.getNext(entryIndex);
        }
        return 0;
    }

    public IntShortDictionary()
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
        // With capacity 10 this allocates (int)(10 / 0.9F) + 1 = 12 slots, giving a threshold of
        // (int)(12 * 0.9F) = 10.
        allocate((int)(capacity / 0.9F) + 1);
        version = 0;
    }

    private void allocate(int capacity)
    {
        buckets = new int[capacity];
        links = new Links(capacity);
        freeList = -1;

        keys = new int[capacity];
        values = new short[capacity];

        slotCount = 0;
        threshold = (int)(buckets.length * 0.9F);
        // Keeps the threshold at least 1, so a very small table does not resize on its first add.
        if (threshold == 0 && buckets.length > 0)
            threshold = 1;
    }

    private void resize()
    {
        // Asks PrimeNumbers.nextPrime for a size from twice the old length plus one, so 12 slots
        // request 25.
        int newSize = PrimeNumbers.nextPrime(buckets.length << 1 | 1);
        int[] newBuckets = new int[newSize];
        // Rehashing goes into fresh Links because the walk still reads next indexes from the old
        // one.
        Links newLinks = new Links(newSize);

        for (int bucketNo = 0; bucketNo < buckets.length; bucketNo++)
        {
            int entryIndex = buckets[bucketNo] - 1;
            while (entryIndex != -1)
            {
                int hash = comparer.hashOf(keys[entryIndex]) | 0x80000000;

                newLinks.setHash(entryIndex, hash);
                int newBucketNo = (hash & 0x7fffffff) % newSize;
                // Entries are prepended in the new bucket, so the order inside a chain may flip.
                newLinks.setNext(entryIndex, newBuckets[newBucketNo] - 1);
                newBuckets[newBucketNo] = entryIndex + 1;

                entryIndex = links.getNext(entryIndex);
            }
        }

        buckets = newBuckets;
        links = newLinks;
        // Indexes survive the resize, so keys and values are simply copied into longer arrays.
        keys = Arrays.copyOf(keys, newSize);
        values = Arrays.copyOf(values, newSize);
        // The new threshold keeps the same 0.9 ratio of entries to slots.
        threshold = (int)(newSize * 0.9F);
    }

    /**
     * Adds a key that must not exist yet; a duplicate throws ArgumentException2 rather than
     * overwriting.
     */
    public void add(int key, short value)
    {
        int hash = comparer.hashOf(key) | 0x80000000;
        int targetBucket = (hash & 0x7fffffff) % buckets.length;
        {
            // Scanning for a duplicate before touching count means a failed add changes nothing.
            int entryIndex = buckets[targetBucket] - 1;
            while (entryIndex != -1)
            {
                if (links.getHash(entryIndex) == hash && comparer.keysEqual(keys[entryIndex], key))
                    throw new ArgumentException2("An element with the same key already exists in the dictionary.");

                entryIndex = links.getNext(entryIndex);
            }
        }

        // count is incremented before the check, so the entry being added is counted when deciding
        // to resize.
        ++count;
        if (count > threshold)
        {
            resize();
            // buckets.length changed during resize, so the target bucket is recalculated.
            targetBucket = (hash & 0x7fffffff) % buckets.length;
        }

        int entryIndex = freeList;
        if (entryIndex == -1)
            entryIndex = slotCount++;
        else
        {
            freeList = links.getNext(entryIndex);
        }
        // The entry goes to the front of its chain, linking to the old head or to -1 if the bucket
        // was empty.
        links.setEntry(entryIndex, hash, buckets[targetBucket] - 1);
        buckets[targetBucket] = entryIndex + 1;

        keys[entryIndex] = key;
        values[entryIndex] = value;
        // Bumping version invalidates every enumerator created earlier.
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

    /**
     * Writes the found value into value[0] and returns true; on a miss it returns false and leaves
     * value[0] as it was, so the caller must pass an array of at least one element.
     */
    public boolean tryGetValue(int key, short[] value)
    {
        int hash = comparer.hashOf(key) | 0x80000000;
        int entryIndex = buckets[(hash & 0x7fffffff) % buckets.length] - 1;
        while (entryIndex != -1)
        {
            if (links.getHash(entryIndex) == hash && comparer.keysEqual(keys[entryIndex], key))
            {
                value[0] = values[entryIndex];
                return true;
            }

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
     * Visits live entries in ascending slot order. hasNext moves forward and fills current; next
     * just hands back current, so call hasNext before each next.
     */
    public static class Enumerator implements Iterator
    {
        private final IntShortDictionary owner;
        private int index;
        private final int expectedVersion;
        Entry current = new Entry();

        Enumerator(IntShortDictionary dictionary)
        {
            this.owner = dictionary;
            this.expectedVersion = dictionary.version;
        }

        @Override
        public boolean hasNext()
        {
            // Fails with InvalidOperationException2 once add has run since this enumerator was
            // created.
            checkVersion();

            if (index < 0)
                return false;

            while (index < owner.slotCount)
            {
                int entryIndex = index++;
                // Unused slots keep a zero hash, so only entries with the high bit set are
                // reported.
                if ((owner.links.getHash(entryIndex) & 0x80000000) != 0)
                {
                    current = new Entry(owner.keys[entryIndex], owner.values[entryIndex]);
                    return true;
                }
            }

            // Setting -1 ends the walk: hasNext keeps returning false and getCurrent throws.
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
            // 0 means hasNext was never called and -1 means the walk ended; neither has a current
            // entry.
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
        private short value;

        public Entry()
        {

        }

        public Entry(int key, short value)
        {
            this.key = key;
            this.value = value;
        }
    }

    static class DefaultComparer implements KeyComparer
    {
        /**
         * A weak reference lets the shared comparer be collected when no dictionary uses it;
         * getInstance recreates it on demand.
         */
        private static WeakReference<DefaultComparer> cachedInstance = new WeakReference<DefaultComparer>(null);
        private DefaultComparer()
        {

        }
        /**
         * synchronized so that concurrent callers see one cached instance rather than racing to
         * create several.
         */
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
            // Shifting without sign extension and casting yields the upper 32 bits, the stored
            // hash.
            return (int) (longV >>> 32);
        }

        int getNext(int entryIndex)
        {
            // Keeping only the low 32 bits means a stored -1 comes back as -1.
            return (int) slots[entryIndex];
        }

        void setHash(int entryIndex, int hash)
        {
            // Replaces the upper half with the hash and keeps the next index.
            slots[entryIndex] = (slots[entryIndex] & 0x00000000FFFFFFFFL) | ((long)(hash & 0xFFFFFFFFL) << 32);
        }

        void setNext(int entryIndex, int next)
        {
            // Replaces the lower half with next and keeps the hash.
            slots[entryIndex] = (slots[entryIndex] & 0xFFFFFFFF00000000L) | ((long)next & 0xFFFFFFFFL);
        }

        void setEntry(int entryIndex, int hash, int next)
        {
            // Sets hash and next together: 0x80000003 with next 7 gives 0x8000000300000007.
            slots[entryIndex] = ((long)hash << 32) | ((long)next & 0xFFFFFFFFL);
        }
    }
}
