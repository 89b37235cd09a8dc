/*
 * Maps byte keys to values with a chained hash table whose chains live in parallel arrays instead
 * of node objects. buckets holds each chain's head as slot index plus one, links packs each slot's
 * hash and next-slot index into one long, and keys and values hold the entry at that same slot
 * index. getValue, tryGetValue, set and add all hash through the comparer, force the high bit on,
 * pick a bucket by modulo and walk the chain, and inserts grow the arrays through resize once
 * count passes threshold. set, add and clear bump version, and the iterator throws once version no
 * longer matches the value it captured.
 */
package com.belvovio.parser.internal.c.a.i.t.dictionaries;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.core.shared.lib.system.collections.PrimeNumbers;
import com.belvovio.parser.internal.runtime.Attribute2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@Attribute2
public class ByteDictionary<ValueType> implements Iterable<ByteDictionary.ByteDictionaryEntry<ValueType>> {

    /**
     * Chain heads per bucket, stored as slot index + 1: the zeros of a fresh or cleared array then
     * read as empty chains, and subtracting one gives -1, the chain terminator.
     */
    private int[] buckets;
    private ByteDictionary.ByteChainTable links;
    private byte[] keys;
    private ValueType[] values;
    private ByteComparer comparer;
    /**
     * Head of a list of reusable slots linked through the next half of links; at -1, inserts take
     * the slot at touchedSlots instead.
     */
    private int freeList;
    /**
     * Count above which the next insert resizes: 90% of the bucket length, e.g. 10 for 12 buckets.
     */
    private int threshold;
    private int count;
    /**
     * Compared by iterators with the value they captured when created.
     */
    private int version;
    /**
     * Number of slots handed out so far; iterators scan slots 0 up to this bound and no further.
     */
    private int touchedSlots;

    public int getCount() {
        return this.count;
    }

    /**
     * Returns null when the key is absent, so a stored null and a missing key look the same;
     * tryGetValue tells them apart.
     */
    public ValueType getValue(byte key) {
        int hash = this.comparer.hash(key);
        // the high bit marks an occupied slot
        hash |= Integer.MIN_VALUE;

        // The stored full hash is compared before calling the comparer, so most other keys in the
        // same bucket are rejected without it; masking off the high bit keeps the modulo result
        // non-negative.
        for (int index = this.buckets[(hash & Integer.MAX_VALUE) % this.buckets.length] - 1; index != -1; index = this.links.getNext(index)) {
            if (this.links.getHash(index) == hash && this.comparer.keysEqual(this.keys[index], key)) {
                return this.values[index];
            }
        }

        return null;
    }

    /**
     * Inserts or overwrites. A new key takes the same growth and slot path as add; an existing key
     * keeps its slot and only gets the new value, and if it was not already first it is moved to
     * its chain's head so later walks of that chain reach it first.
     */
    public void set(byte key, ValueType value) {
        int hash = this.comparer.hash(key);
        hash = hash | Integer.MIN_VALUE;
        int bucket = (hash & Integer.MAX_VALUE) % this.buckets.length;
        // Remembers the entry before the match so the match can be unlinked from mid-chain.
        int previous = -1;

        int index;
        for (index = this.buckets[bucket] - 1; index != -1; index = this.links.getNext(index)) {
            if (this.links.getHash(index) == hash && this.comparer.keysEqual(this.keys[index], key)) {
                break;
            }

            previous = index;
        }

        if (index == -1) {
            ++this.count;
            // count is raised before the check, so with 12 buckets and threshold 10 the eleventh
            // distinct key resizes first; the bucket must then be recomputed because the modulus
            // changed.
            if (this.count > this.threshold) {
                this.resize();
                bucket = (hash & Integer.MAX_VALUE) % this.buckets.length;
            }

            index = this.freeList;
            if (index == -1) {
                index = this.touchedSlots++;
            } else {
                this.freeList = this.links.getNext(index);
            }

            // The new slot becomes the chain's head; writing its hash sets the slot's high bit,
            // which the iterator reads as occupied.
            this.links.setNext(index, this.buckets[bucket] - 1);
            this.buckets[bucket] = index + 1;
            this.links.setHash(index, hash);
            this.keys[index] = key;
        } else if (previous != -1) {
            // move the found entry to the head of its chain
            this.links.setNext(previous, this.links.getNext(index));
            this.links.setNext(index, this.buckets[bucket] - 1);
            this.buckets[bucket] = index + 1;
        }

        // Reached for both new and existing keys, so even a plain value overwrite bumps version
        // and invalidates live iterators.
        this.values[index] = value;
        ++this.version;
    }

    public ByteDictionary() {
        this.init(10, (ByteDictionary.ByteComparer) null);
    }

    public ByteDictionary(int capacity) {
        this.init(capacity, (ByteDictionary.ByteComparer) null);
    }

    /**
     * A negative capacity throws and zero falls back to 10. The array size is capacity / 0.9 + 1,
     * e.g. 10 gives 11 + 1 = 12 slots, whose threshold of 10 still holds the requested capacity.
     */
    private void init(int capacity, ByteDictionary.ByteComparer keyComparer) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException2("capacity");
        } else {
            // A null comparer selects the shared default, which compares with == and hashes
            // through Hashes.
            this.comparer = (ByteDictionary.ByteComparer) (keyComparer != null ? keyComparer : DefaultByteComparer.getInstance());
            if (capacity == 0) {
                capacity = 10;
            }

            this.allocate((int) (capacity / 0.9F) + 1);
            this.version = 0;
        }
    }

    /**
     * All per-slot arrays get the same size, since bucket numbers and slot indices share one
     * range; a threshold that rounds down to 0 is raised to 1 when there are buckets.
     */
    private void allocate(int size) {
        this.buckets = new int[size];
        this.links = new ByteDictionary.ByteChainTable(size);
        this.freeList = -1;
        this.keys = new byte[size];
        this.values = (ValueType[]) (new Object[size]);
        this.touchedSlots = 0;
        this.threshold = (int) (this.buckets.length * 0.9F);
        if (this.threshold == 0 && this.buckets.length > 0) {
            this.threshold = 1;
        }

    }

    /**
     * Rebuilds the chains over a larger bucket array while every entry keeps its slot: each
     * chained entry's hash is recomputed from its key and relinked into newLinks at the same
     * index, and keys and values are only widened by Arrays.copyOf. For 12 buckets the size passed
     * to PrimeNumbers.getPrime is 12 << 1 | 1 = 25.
     */
    private void resize() {
        int newSize = PrimeNumbers.getPrime(this.buckets.length << 1 | 1);
        int[] newBuckets = new int[newSize];
        ByteDictionary.ByteChainTable newLinks = new ByteDictionary.ByteChainTable(newSize);
        int[] oldBuckets = this.buckets;
        int oldLength = oldBuckets.length;

        for (int bucket = 0; bucket < oldLength; ++bucket) {
            // Only entries reachable from a bucket are carried over; newLinks starts zeroed, so
            // every other slot reads as unoccupied afterwards.
            for (int index = oldBuckets[bucket] - 1; index != -1; index = this.links.getNext(index)) {
                int hash = this.comparer.hash(this.keys[index]);
                hash |= Integer.MIN_VALUE;
                newLinks.setHash(index, hash);
                int newBucket = (hash & Integer.MAX_VALUE) % newSize;
                newLinks.setNext(index, newBuckets[newBucket] - 1);
                newBuckets[newBucket] = index + 1;
            }
        }

        this.buckets = newBuckets;
        this.links = newLinks;
        this.keys = Arrays.copyOf(this.keys, newSize);
        this.values = Arrays.copyOf(this.values, newSize);
        this.threshold = (int) (newSize * 0.9F);
    }

    /**
     * Inserts a key that must not be present yet; a duplicate throws ArgumentException2 before
     * count or version change, leaving the dictionary as it was.
     */
    public void add(byte key, ValueType value) {
        int hash = this.comparer.hash(key);
        hash |= Integer.MIN_VALUE;
        int bucket = (hash & Integer.MAX_VALUE) % this.buckets.length;

        for (int index = this.buckets[bucket] - 1; index != -1; index = this.links.getNext(index)) {
            if (this.links.getHash(index) == hash && this.comparer.keysEqual(this.keys[index], key)) {
                throw new ArgumentException2("An element with the same key already exists in the dictionary.");
            }
        }

        ++this.count;
        if (this.count > this.threshold) {
            this.resize();
            bucket = (hash & Integer.MAX_VALUE) % this.buckets.length;
        }

        int slot = this.freeList;
        if (slot == -1) {
            slot = this.touchedSlots++;
        } else {
            this.freeList = this.links.getNext(slot);
        }

        // Writes hash and next in one step, replacing whatever the slot held.
        this.links.set(slot, hash, this.buckets[bucket] - 1);
        this.buckets[bucket] = slot + 1;
        this.keys[slot] = key;
        this.values[slot] = value;
        ++this.version;
    }

    /**
     * Empties the dictionary but keeps the array sizes and threshold; zeroing links clears every
     * high bit so no slot reads as occupied, and resetting touchedSlots lets inserts start again
     * from slot 0.
     */
    public void clear() {
        this.count = 0;
        Arrays.fill(this.buckets, 0);
        Arrays.fill(this.keys, (byte) 0);
        Arrays.fill(this.values, (Object) null);
        this.links.clear();
        this.freeList = -1;
        this.touchedSlots = 0;
        ++this.version;
    }

    /**
     * On a hit, writes the value into result[0] and returns true; on a miss returns false and
     * leaves result untouched. result needs at least one element.
     */
    public boolean tryGetValue(byte key, ValueType[] result) {
        int hash = this.comparer.hash(key);
        hash |= Integer.MIN_VALUE;

        for (int index = this.buckets[(hash & Integer.MAX_VALUE) % this.buckets.length] - 1; index != -1; index = this.links.getNext(index)) {
            if (this.links.getHash(index) == hash && this.comparer.keysEqual(this.keys[index], key)) {
                result[0] = this.values[index];
                return true;
            }
        }

        return false;
    }

    /**
     * Collects values in slot order, not key order, by driving the iterator through hasNext and
     * getCurrentValue.
     */
    public List<ValueType> toList() {
        ArrayList result = new ArrayList(this.getCount());
        Iterator entries = this.iterator();

        while (entries.hasNext()) {
            result.add(((ByteDictionary.ByteDictionaryIterator) entries).getCurrentValue());
        }

        return result;
    }

    @Override
    public Iterator<ByteDictionary.ByteDictionaryEntry<ValueType>> iterator() {
        return new ByteDictionary.ByteDictionaryIterator(this);
    }

    /**
     * Default comparer shared through a weak reference: getInstance returns the live instance or
     * makes a new one after the old one has been collected, synchronized so concurrent first calls
     * share a single instance.
     */
    static class DefaultByteComparer implements ByteComparer {

        private static WeakReference<ByteDictionary.DefaultByteComparer> instance = new WeakReference((Object) null);

        private DefaultByteComparer() {
        }

        static synchronized ByteDictionary.DefaultByteComparer getInstance() {
            ByteDictionary.DefaultByteComparer comparer = (ByteDictionary.DefaultByteComparer) instance.get();
            if (comparer == null) {
                comparer = new ByteDictionary.DefaultByteComparer();
                instance = new WeakReference(comparer);
            }

            return comparer;
        }

        @Override
        public boolean keysEqual(byte first, byte second) {
            return first == second;
        }

        @Override
        public int hash(byte key) {
            return Hashes.hash(key);
        }
    }

    public interface ByteComparer {

        boolean keysEqual(byte first, byte second);

        int hash(byte key);
    }

    /**
     * Each slot packs the entry hash in the high 32 bits and the next chain index in the low 32 bits.
     */
    @Attribute2
    public static class ByteChainTable {

        private final long[] slots;

        public ByteChainTable(int size) {
            this.slots = new long[size];
        }

        int getHash(int index) {
            long slot = this.slots[index];
            // The unsigned shift returns the top half unchanged, so an occupied slot's hash comes
            // back negative, equal to the hash computed for a lookup.
            return (int) (slot >>> 32);
        }

        int getNext(int index) {
            // The int cast keeps the low half, so a stored -1 reads back as -1.
            return (int) this.slots[index];
        }

        void setHash(int index, int hash) {
            long value = (long) hash;
            // Keeps the low half (next) and puts the hash into the high half.
            this.slots[index] = this.slots[index] & 4294967295L | value << 32 & -4294967296L;
        }

        void setNext(int index, int next) {
            long value = (long) next;
            // next is masked to 32 bits so its sign extension, e.g. for -1, cannot overwrite the
            // hash half.
            this.slots[index] = this.slots[index] & -4294967296L | value & 4294967295L;
        }

        void set(int index, int hash, int next) {
            this.slots[index] = (long) hash << 32 | (long) next & 4294967295L;
        }

        void clear() {
            Arrays.fill(this.slots, 0L);
        }
    }

    /**
     * Walks occupied slots in index order. hasNext does the advancing: it moves to the next slot
     * whose hash has the high bit set, caches a copy of its key and value, and returns true, while
     * next and getCurrentEntry only return that cached entry. hasNext must run once before each
     * next: skipping it returns the same entry again, calling it twice skips one.
     */
    public static class ByteDictionaryIterator<ValueType> implements Iterator {

        private final ByteDictionary<ValueType> dictionary;
        /**
         * 0 before the first hasNext, then one past the cached slot, and -1 once exhausted;
         * checkCurrent treats any value of 0 or below as having no current entry.
         */
        private int position;
        private final int expectedVersion;
        ByteDictionary.ByteDictionaryEntry<ValueType> current;

        ByteDictionaryIterator(ByteDictionary<ValueType> dictionary) {
            this.current = new ByteDictionary.ByteDictionaryEntry();
            this.dictionary = dictionary;
            this.expectedVersion = dictionary.version;
        }

        @Override
        public void remove() throws UnsupportedOperationException {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return this.getCurrentEntry();
        }

        @Override
        public boolean hasNext() {
            // Any set, add or clear since this iterator was made throws here.
            this.checkVersion();
            if (this.position < 0) {
                return false;
            } else {
                while (this.position < this.dictionary.touchedSlots) {
                    int index = this.position++;
                    if ((this.dictionary.links.getHash(index) & Integer.MIN_VALUE) != 0) {
                        // A new entry object per step, so entries handed out earlier keep their
                        // key and value.
                        this.current = new ByteDictionary.ByteDictionaryEntry(this.dictionary.keys[index], this.dictionary.values[index]);
                        return true;
                    }
                }

                this.position = -1;
                return false;
            }
        }

        public ByteDictionary.ByteDictionaryEntry<ValueType> getCurrentEntry() {
            this.checkCurrent();
            return this.current;
        }

        public ValueType getCurrentValue() {
            this.checkCurrent();
            return this.current.getValue();
        }

        private void checkVersion() {
            if (this.dictionary.version != this.expectedVersion) {
                throw new InvalidOperationException2("out of sync");
            }
        }

        private void checkCurrent() {
            this.checkVersion();
            if (this.position <= 0) {
                throw new InvalidOperationException2("Current is not valid");
            }
        }
    }

    /**
     * Key and value copied out of one slot by the iterator; later changes to the dictionary do not
     * alter it.
     */
    public static class ByteDictionaryEntry<ValueType> {

        private byte key;
        private ValueType value;

        public ByteDictionaryEntry() {
        }

        public ByteDictionaryEntry(byte key, ValueType value) {
            this.key = key;
            this.value = value;
        }

        public ValueType getValue() {
            return this.value;
        }
    }
}
