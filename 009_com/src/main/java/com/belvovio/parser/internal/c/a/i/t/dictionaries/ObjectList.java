/*
 * Maps int keys to object values with a chained hash table laid out in parallel arrays: buckets
 * lead into chains, Links packs each entry's hash and next index, and keys and values share entry
 * indexes. put inserts or overwrites and moves a found entry to its chain head, add inserts only
 * new keys, and remove6 unlinks an entry and pushes its slot onto a free list that later inserts
 * reuse. Inserting past threshold rehashes everything into larger arrays. Every change bumps
 * version, which makes existing Enumerators throw, and toList collects values through an
 * Enumerator.
 */
package com.belvovio.parser.internal.c.a.i.t.dictionaries;

import com.belvovio.parser.internal.core.shared.lib.system.helpers.PrimeNumbers;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.runtime.Attribute2;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@Attribute2
public class ObjectList<ValueType> implements Iterable<ObjectList.Entry<ValueType>>
{
    // Each bucket holds the index of its first entry plus one; 0 marks an empty bucket.
    private int[] buckets;
    private Links links;
    private int[] keys;
    private ValueType[] values;
    private KeyComparer comparer;
    /**
     * Slots below this index have been used at least once; the enumerator scans only these, and
     * clear resets it to 0.
     */
    private int slotCount;
    /**
     * Head of the free-slot chain that remove6 builds through the Links next fields, or -1 when no
     * freed slot is waiting.
     */
    private int freeList;
    /**
     * Number of live entries; inserts raise it, remove6 lowers it and clear sets it to 0.
     */
    private int count;
    private int threshold;
    private int version;

    public int getCount()
    {
        return count;
    }

    /**
     * Returns the value for key, or null when the key is absent; a stored null looks the same as a
     * miss.
     */
    public ValueType hashOf(int key)
    {
        // The forced high bit makes every live hash non-zero, which is how removed and unused
        // slots, whose hash is 0, are skipped.
        int hash = comparer.hashOf(key) | 0x80000000;
        int entryIndex = buckets[(hash & 0x7fffffff) % buckets.length] - 1;
        while (entryIndex != -1)
        {
            if (links.getHash(entryIndex) == hash && comparer.keysEqual(keys[entryIndex], key))
                return values[entryIndex];

            entryIndex = links.getNext(entryIndex);
        }
        return null;
    }

    /**
     * Stores value under key, overwriting an existing value instead of throwing as add does.
     */
    public void put(int key, ValueType value)
    {
        int hash = comparer.hashOf(key) | 0x80000000;
        int targetBucket = (hash & 0x7fffffff) % buckets.length;

        int entryIndex = buckets[targetBucket] - 1;
        // Tracks the entry just before the one being checked, so a match can be unlinked from the
        // middle of its chain.
        int lastIndex = -1;
        if (entryIndex != -1)
        {
            do
            {
                if (links.getHash(entryIndex) == hash && comparer.keysEqual(keys[entryIndex], key))
                    break;

                lastIndex = entryIndex;
                entryIndex = links.getNext(entryIndex);
            } while (entryIndex != -1);
        }

        // No matching key was found, so a new entry is needed.
        if (entryIndex == -1)
        {
            ++count;
            if (count > threshold)
            {
                resize();
                // resize changed buckets.length, so the bucket is worked out again.
                targetBucket = (hash & 0x7fffffff) % buckets.length;
            }

            entryIndex = freeList;
            if (entryIndex == -1)
                entryIndex = slotCount++;
            else
                freeList = links.getNext(entryIndex);

            // Setting next and then hash separately has the same effect as setEntry; the slot
            // becomes the head of its bucket.
            links.setNext(entryIndex, buckets[targetBucket] - 1);
            buckets[targetBucket] = entryIndex + 1;
            links.setHash(entryIndex, hash);
            keys[entryIndex] = key;
        }
        else
        {
            // Move the found entry to the head of its chain.
            if (lastIndex != -1)
            {
                // lastIndex is -1 only when the match is already the head, in which case nothing
                // moves; otherwise the predecessor is linked past the entry before the entry
                // points at the old head.
                links.setNext(lastIndex, links.getNext(entryIndex));
                links.setNext(entryIndex, buckets[targetBucket] - 1);
                buckets[targetBucket] = entryIndex + 1;
            }
        }

        // Both paths end here, so version also rises on a plain overwrite and any open enumerator
        // fails.
        values[entryIndex] = value;

        version++;
    }

    public ObjectList()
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
        // capacity 10 becomes (int)(10 / 0.9F) + 1 = 12 slots, and allocate sets a threshold of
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
        // A generic array cannot be created directly, so an Object array is cast to ValueType[].
        values = (ValueType[])new Object[capacity];

        slotCount = 0;
        threshold = (int)(buckets.length * 0.9F);
        if (threshold == 0 && buckets.length > 0)
            threshold = 1;
    }

    private void resize()
    {
        // PrimeNumbers.nextPrime is given twice the old length plus one, so 12 slots request 25.
        int newSize = PrimeNumbers.nextPrime(buckets.length << 1 | 1);
        int[] newBuckets = new int[newSize];
        // New Links are filled separately because the chains are still being walked through the
        // old next indexes.
        Links newLinks = new Links(newSize);

        for (int bucketNo = 0; bucketNo < buckets.length; bucketNo++)
        {
            int entryIndex = buckets[bucketNo] - 1;
            while (entryIndex != -1)
            {
                int hash = comparer.hashOf(keys[entryIndex]) | 0x80000000;

                newLinks.setHash(entryIndex, hash);
                int newBucketNo = (hash & 0x7fffffff) % newSize;
                newLinks.setNext(entryIndex, newBuckets[newBucketNo] - 1);
                newBuckets[newBucketNo] = entryIndex + 1;

                entryIndex = links.getNext(entryIndex);
            }
        }

        buckets = newBuckets;
        links = newLinks;
        // Entry indexes do not change, so keys and values only need copying into longer arrays;
        // freed slots keep their null value.
        keys = Arrays.copyOf(keys, newSize);
        values = Arrays.copyOf(values, newSize);
        threshold = (int)(newSize * 0.9F);
    }

    /**
     * Inserts a key that must be new; a duplicate throws ArgumentException2 and leaves the table
     * unchanged.
     */
    public void add(int key, ValueType value)
    {
        int hash = comparer.hashOf(key) | 0x80000000;
        int targetBucket = (hash & 0x7fffffff) % buckets.length;
        {
            int entryIndex = buckets[targetBucket] - 1;
            while (entryIndex != -1)
            {
                if (links.getHash(entryIndex) == hash && comparer.keysEqual(keys[entryIndex], key))
                    throw new ArgumentException2("An element with the same key already exists in the dictionary.");

                entryIndex = links.getNext(entryIndex);
            }
        }

        // count rises before the check, so the new entry counts toward the threshold.
        ++count;
        if (count > threshold)
        {
            resize();
            targetBucket = (hash & 0x7fffffff) % buckets.length;
        }

        // A slot freed by remove6 is reused first; otherwise the next never-used slot is taken.
        int entryIndex = freeList;
        if (entryIndex == -1)
            entryIndex = slotCount++;
        else
        {
            freeList = links.getNext(entryIndex);
        }
        links.setEntry(entryIndex, hash, buckets[targetBucket] - 1);
        buckets[targetBucket] = entryIndex + 1;

        keys[entryIndex] = key;
        values[entryIndex] = value;
        version++;
    }

    /**
     * Empties the table but keeps the current array sizes and threshold. Values are nulled so the
     * removed objects are no longer referenced.
     */
    public void clear()
    {
        count = 0;
        Arrays.fill(buckets, 0);
        Arrays.fill(keys, 0);
        Arrays.fill(values, null);
        // Zeroing Links clears every hash, so no old slot looks live to the enumerator.
        links.clear();
        freeList = -1;
        // With the free list dropped and slotCount at 0, later inserts refill from slot 0.
        slotCount = 0;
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
     * Removes key and returns true, or returns false when it is absent, leaving version unchanged.
     */
    public boolean remove6(int key)
    {
        int hash = comparer.hashOf(key) | 0x80000000;

        int targetBucket = (hash & 0x7fffffff) % buckets.length;
        int lastIndex = buckets[targetBucket] - 1;
        if (lastIndex == -1)
            return false;

        // Predecessor of the match, or -1 when the match heads its bucket.
        int lastIndex2 = -1;
        while (lastIndex != -1 && (!(links.getHash(lastIndex) == hash && comparer.keysEqual(keys[lastIndex], key))))
        {
            lastIndex2 = lastIndex;
            lastIndex = links.getNext(lastIndex);
        }

        if (lastIndex == -1)
            return false;

        count--;

        // When the removed entry was the head, the bucket takes its successor plus one, which is 0
        // if the chain is now empty.
        if (lastIndex2 == -1)
            buckets[targetBucket] = links.getNext(lastIndex) + 1;
        else
            links.setNext(lastIndex2, links.getNext(lastIndex));

        // Clear the hash and push the slot onto the free list.
        links.setEntry(lastIndex, 0, freeList);

        freeList = lastIndex;

        keys[lastIndex] = 0;
        // Nulling the value drops the table's reference to the removed object.
        values[lastIndex] = null;

        version++;
        return true;
    }

    /**
     * On a hit, copies the value into value[0] and returns true; on a miss it returns false
     * without touching value[0], so the caller passes an array of at least one element.
     */
    public boolean tryGetValue(int key, ValueType[] value)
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

    /**
     * Values come out in slot order, and removed slots are refilled first, so the order may differ
     * from the order of insertion.
     */
    public List<ValueType> toList()
    {
        List<ValueType> list = new ArrayList<ValueType>(getCount());
        Iterator<ObjectList.Entry<ValueType>> entryIterator = iterator();
        // hasNext must run before each next, because next only returns the entry hasNext has
        // loaded.
        while (entryIterator.hasNext())
        {
            ObjectList.Entry<ValueType> entry = entryIterator.next();
            list.add(entry.getValue());
        }
        return list;
    }

    @Override
    public Iterator<Entry<ValueType>> iterator()
    {
        return new Enumerator<ValueType>(this);
    }

    /**
     * Walks live entries by slot index. hasNext advances and sets current, while next and the
     * getters only read it, so each read must follow a hasNext that returned true.
     */
    public static class Enumerator<ValueType> implements Iterator
    {
        private final ObjectList<ValueType> owner;
        private int index;
        private final int expectedVersion;
        Entry<ValueType> current = new Entry<ValueType>();

        Enumerator(ObjectList<ValueType> dictionary)
        {
            this.owner = dictionary;
            this.expectedVersion = dictionary.version;
        }

        @Override
        public boolean hasNext()
        {
            // Throws InvalidOperationException2 if any put, add, remove6 or clear has run since
            // this enumerator was created.
            checkVersion();

            if (index < 0)
                return false;

            while (index < owner.slotCount)
            {
                int entryIndex = index++;
                // Both never-used slots and slots emptied by remove6 have hash 0 and are skipped.
                if ((owner.links.getHash(entryIndex) & 0x80000000) != 0)
                {
                    current = new Entry<ValueType>(owner.keys[entryIndex], owner.values[entryIndex]);
                    return true;
                }
            }

            // -1 marks the end: later hasNext calls return false and getCurrent throws.
            index = -1;
            return false;
        }

        public Entry<ValueType> getCurrent()
        {
            checkCurrent();
            return current;
        }

        /**
         * Same checks as getCurrent, but returns only the value.
         */
        public ValueType getCurrentValue()
        {
            checkCurrent();
            return current.getValue();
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
            // index is 0 before the first hasNext and -1 after the end, so there is no current
            // entry in either state.
            if (index <= 0)
                throw new InvalidOperationException2("Current is not valid");
        }

        @Override
        public Object next()
        {
            return getCurrent();
        }
    }

    public static class Entry<ValueType>
    {
        private int key;
        private ValueType value;

        public Entry()
        {

        }

        public Entry(int key, ValueType value)
        {
            this.key = key;
            this.value = value;
        }

        public int getKey()
        {
            return key;
        }

        public ValueType getValue()
        {
            return value;
        }
    }

    static class DefaultComparer implements KeyComparer
    {
        /**
         * The cached comparer is held weakly, so it can be collected once no table references it;
         * getInstance then makes a new one.
         */
        private static WeakReference<DefaultComparer> cachedInstance = new WeakReference<DefaultComparer>(null);
        private DefaultComparer()
        {

        }
        /**
         * synchronized so that concurrent first calls end up sharing one instance.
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
            // The unsigned shift and cast return the upper 32 bits, the hash.
            return (int) (longV >>> 32);
        }

        int getNext(int entryIndex)
        {
            // Only the low 32 bits are kept, so a stored -1 reads back as -1.
            return (int) slots[entryIndex];
        }

        void setHash(int entryIndex, int hash)
        {
            // Overwrites the upper half with the hash and keeps the next index.
            slots[entryIndex] = (slots[entryIndex] & 0x00000000FFFFFFFFL) | ((long)(hash & 0xFFFFFFFFL) << 32);
        }

        void setNext(int entryIndex, int next)
        {
            // Overwrites the lower half with next and keeps the hash.
            slots[entryIndex] = (slots[entryIndex] & 0xFFFFFFFF00000000L) | ((long)next & 0xFFFFFFFFL);
        }

        void setEntry(int entryIndex, int hash, int next)
        {
            // remove6 calls this with hash 0 and the old freeList, for example 0 and -1, giving
            // 0x00000000FFFFFFFF, a slot the enumerator skips.
            slots[entryIndex] = ((long)hash << 32) | ((long)next & 0xFFFFFFFFL);
        }

        void clear()
        {
            // Zeroing every slot leaves all hashes 0 and all next fields 0.
            Arrays.fill(slots, 0l);
        }
    }
}
