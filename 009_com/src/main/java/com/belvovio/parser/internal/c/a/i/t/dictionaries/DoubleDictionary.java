/*
 * Maps double keys to values with a chained hash table kept in parallel arrays: buckets holds
 * chain heads as slot index plus one, links packs each slot's hash and next-slot index into one
 * long, and keys and values hold the entry at the slot index. The only write path is set, which
 * inserts or overwrites and grows the arrays through resize once count passes threshold; entries
 * are read back only by iterating. Every set bumps version, and the iterator throws once that no
 * longer matches the value it captured.
 */
package com.belvovio.parser.internal.c.a.i.t.dictionaries;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.core.shared.lib.system.collections.PrimeNumbers;
import com.belvovio.parser.internal.runtime.Attribute2;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;

@Attribute2
public class DoubleDictionary<ValueType> implements Iterable<DoubleDictionary.DoubleDictionaryEntry<ValueType>> {

    /**
     * Chain heads stored as slot index + 1, so a zero reads as an empty chain and subtracting one
     * yields the -1 terminator.
     */
    private int[] buckets;
    private DoubleDictionary.DoubleChainTable links;
    private double[] keys;
    private ValueType[] values;
    private DoubleDictionary.DoubleComparer comparer;
    /**
     * Head of a list of reusable slots; at -1, inserts take the slot at touchedSlots.
     */
    private int freeList;
    /**
     * Count above which an insert resizes: 90% of the bucket length, e.g. 10 for 12 buckets.
     */
    private int threshold;
    private int count;
    private int version;
    /**
     * Slots handed out so far; iterators stop scanning here.
     */
    private int touchedSlots;

    public int getCount() {
        return this.count;
    }

    /**
     * A new key is linked in at its chain's head; an existing key keeps its slot, gets the new
     * value, and is moved to the head if another entry preceded it.
     */
    public void set(double key, ValueType value) {
        int hash = this.comparer.hash(key);
        // the high bit marks an occupied slot
        hash |= Integer.MIN_VALUE;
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
            // count is raised before the check, so with threshold 10 the eleventh distinct key
            // resizes first; the bucket is recomputed because the modulus changed.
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

            // Writing the hash sets the slot's high bit, which the iterator reads as occupied.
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

        // Reached for both new and existing keys, so a plain overwrite also bumps version and
        // invalidates live iterators.
        this.values[index] = value;
        ++this.version;
    }

    public DoubleDictionary() {
        this.init(10, (DoubleDictionary.DoubleComparer) null);
    }

    /**
     * A negative capacity throws and zero falls back to 10; a null comparer selects the shared
     * default.
     */
    private void init(int capacity, DoubleDictionary.DoubleComparer keyComparer) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException2("capacity");
        } else {
            this.comparer = (DoubleDictionary.DoubleComparer) (keyComparer != null ? keyComparer : DoubleDictionary.DefaultDoubleComparer.getInstance());
            if (capacity == 0) {
                capacity = 10;
            }

            // Sizes the arrays at capacity / 0.9 + 1, e.g. 10 gives 12 slots with a threshold of
            // 10.
            this.allocate((int) (capacity / 0.9F) + 1);
            this.version = 0;
        }
    }

    /**
     * Every per-slot array gets the same size, since bucket numbers and slot indices share one
     * range; a threshold of 0 is raised to 1 when there are buckets.
     */
    private void allocate(int size) {
        this.buckets = new int[size];
        this.links = new DoubleDictionary.DoubleChainTable(size);
        this.freeList = -1;
        this.keys = new double[size];
        this.values = (ValueType[]) (new Object[size]);
        this.touchedSlots = 0;
        this.threshold = (int) (this.buckets.length * 0.9F);
        if (this.threshold == 0 && this.buckets.length > 0) {
            this.threshold = 1;
        }

    }

    /**
     * Relinks every chained entry over a larger bucket array without moving it: the hash is
     * recomputed from its key and written into newLinks at the same slot index, and keys and
     * values are widened by Arrays.copyOf. For 12 buckets the size passed to PrimeNumbers.getPrime
     * is 25.
     */
    private void resize() {
        int newSize = PrimeNumbers.getPrime(this.buckets.length << 1 | 1);
        int[] newBuckets = new int[newSize];
        DoubleDictionary.DoubleChainTable newLinks = new DoubleDictionary.DoubleChainTable(newSize);

        for (int bucket = 0; bucket < this.buckets.length; ++bucket) {
            // Only entries reachable from a bucket survive; newLinks starts zeroed, so all other
            // slots read as unoccupied.
            for (int index = this.buckets[bucket] - 1; index != -1; index = this.links.getNext(index)) {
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

    @Override
    public Iterator<DoubleDictionary.DoubleDictionaryEntry<ValueType>> iterator() {
        return new DoubleDictionary.DoubleDictionaryIterator(this);
    }

    /**
     * Default comparer shared through a weak reference; getInstance makes a new one only after the
     * previous instance has been collected.
     */
    static class DefaultDoubleComparer implements DoubleDictionary.DoubleComparer {

        private static WeakReference<DoubleDictionary.DefaultDoubleComparer> instance = new WeakReference((Object) null);

        private DefaultDoubleComparer() {
        }

        static synchronized DoubleDictionary.DefaultDoubleComparer getInstance() {
            DoubleDictionary.DefaultDoubleComparer comparer = (DoubleDictionary.DefaultDoubleComparer) instance.get();
            if (comparer == null) {
                comparer = new DoubleDictionary.DefaultDoubleComparer();
                instance = new WeakReference(comparer);
            }

            return comparer;
        }

        @Override
        public boolean keysEqual(double first, double second) {
            // With primitive ==, NaN never equals itself, so a NaN key is never matched and each
            // set with NaN stores another entry.
            return first == second;
        }

        @Override
        public int hash(double key) {
            return Hashes.hash(key);
        }
    }

    public interface DoubleComparer {

        boolean keysEqual(double first, double second);

        int hash(double key);
    }

    /**
     * Each slot packs the entry hash in the high 32 bits and the next chain index in the low 32 bits.
     */
    @Attribute2
    public static class DoubleChainTable {

        private final long[] slots;

        public DoubleChainTable(int size) {
            this.slots = new long[size];
        }

        /**
         * The unsigned shift returns the top half as stored, so an occupied slot's hash comes back
         * negative, equal to a lookup's hash.
         */
        int getHash(int index) {
            long slot = this.slots[index];
            return (int) (slot >>> 32);
        }

        /**
         * The int cast keeps the low half, so a stored -1 reads back as -1.
         */
        int getNext(int index) {
            return (int) this.slots[index];
        }

        void setHash(int index, int hash) {
            long value = (long) hash;
            // Keeps the next half and replaces the high half with the hash.
            this.slots[index] = this.slots[index] & 4294967295L | value << 32 & -4294967296L;
        }

        void setNext(int index, int next) {
            long value = (long) next;
            // next is masked to 32 bits so its sign extension cannot overwrite the hash half.
            this.slots[index] = this.slots[index] & -4294967296L | value & 4294967295L;
        }
    }

    /**
     * Walks occupied slots in index order. hasNext advances to the next slot with the high bit set
     * and caches a copy of it; next only returns that cached entry, so hasNext must run once
     * before each next.
     */
    public static class DoubleDictionaryIterator<ValueType> implements Iterator {

        private final DoubleDictionary<ValueType> dictionary;
        /**
         * 0 before the first hasNext, then one past the cached slot, -1 once exhausted;
         * checkCurrent rejects 0 and below.
         */
        private int position;
        private final int expectedVersion;
        DoubleDictionary.DoubleDictionaryEntry<ValueType> current;

        DoubleDictionaryIterator(DoubleDictionary<ValueType> dictionary) {
            this.current = new DoubleDictionary.DoubleDictionaryEntry();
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
            // Any set since this iterator was made throws here.
            this.checkVersion();
            if (this.position < 0) {
                return false;
            } else {
                while (this.position < this.dictionary.touchedSlots) {
                    int index = this.position++;
                    if ((this.dictionary.links.getHash(index) & Integer.MIN_VALUE) != 0) {
                        // A new entry per step, so entries handed out earlier keep their contents.
                        this.current = new DoubleDictionary.DoubleDictionaryEntry(this.dictionary.keys[index], this.dictionary.values[index]);
                        return true;
                    }
                }

                this.position = -1;
                return false;
            }
        }

        public DoubleDictionary.DoubleDictionaryEntry<ValueType> getCurrentEntry() {
            this.checkCurrent();
            return this.current;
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
     * Key and value copied from one slot; later changes to the dictionary do not alter it.
     */
    public static class DoubleDictionaryEntry<ValueType> {

        private double key;
        private ValueType value;

        public DoubleDictionaryEntry() {
        }

        public DoubleDictionaryEntry(double key, ValueType value) {
            this.key = key;
            this.value = value;
        }

        public double getKey() {
            return this.key;
        }

        public ValueType getValue() {
            return this.value;
        }
    }
}
