/*
 * Maps int keys to byte values with a chained hash table kept in parallel arrays: buckets holds
 * chain heads as slot index plus one, links packs each slot's hash and next-slot index into one
 * long, and keys and values hold the entry at the slot index. add inserts a key that must be new,
 * growing the arrays through resize once count passes threshold; tryGetValue looks a key up by
 * walking its chain, and the iterator walks occupied slots. add bumps version, and a live iterator
 * throws once that changes.
 */
package com.belvovio.parser.internal.c.a.i.t.dictionaries;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.core.shared.lib.system.collections.PrimeNumbers;
import com.belvovio.parser.internal.runtime.Attribute2;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;

@Attribute2
public class IntDictionary implements Iterable<IntDictionary.IntDictionaryEntry> {

    /**
     * Chain heads stored as slot index + 1, so a zero reads as an empty chain and subtracting one
     * yields the -1 terminator.
     */
    private int[] buckets;
    private IntDictionary.IntChainTable links;
    private int[] keys;
    private byte[] values;
    private IntDictionary.IntComparer comparer;
    /**
     * Head of a list of reusable slots; at -1, add takes the slot at touchedSlots.
     */
    private int freeList;
    /**
     * Count above which add resizes: 90% of the bucket length, e.g. 10 for 12 buckets.
     */
    private int threshold;
    private int count;
    private int version;
    /**
     * Slots handed out so far; iterators scan no further.
     */
    private int touchedSlots;

    public IntDictionary() {
        this.init(10, (IntDictionary.IntComparer) null);
    }

    /**
     * A negative capacity throws and zero falls back to 10; the arrays get capacity / 0.9 + 1
     * slots, e.g. 12 for 10, whose threshold of 10 still holds the request.
     */
    private void init(int capacity, IntDictionary.IntComparer keyComparer) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException2("capacity");
        } else {
            this.comparer = (IntDictionary.IntComparer) (keyComparer != null ? keyComparer : IntDictionary.DefaultIntComparer.getInstance());
            if (capacity == 0) {
                capacity = 10;
            }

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
        this.links = new IntDictionary.IntChainTable(size);
        this.freeList = -1;
        this.keys = new int[size];
        this.values = new byte[size];
        this.touchedSlots = 0;
        this.threshold = (int) (this.buckets.length * 0.9F);
        if (this.threshold == 0 && this.buckets.length > 0) {
            this.threshold = 1;
        }

    }

    /**
     * Relinks every chained entry over a larger bucket array without moving it: the hash is
     * recomputed from its key and stored in newLinks at the same slot index, and keys and values
     * are widened by Arrays.copyOf. For 12 buckets the size passed to PrimeNumbers.getPrime is 12
     * << 1 | 1 = 25.
     */
    private void resize() {
        int newSize = PrimeNumbers.getPrime(this.buckets.length << 1 | 1);
        int[] newBuckets = new int[newSize];
        IntDictionary.IntChainTable newLinks = new IntDictionary.IntChainTable(newSize);

        for (int bucket = 0; bucket < this.buckets.length; ++bucket) {
            // Only entries reachable from a bucket survive; newLinks starts zeroed, so other slots
            // read as unoccupied.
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

    /**
     * A key already present throws ArgumentException2 before count or version change, so the
     * dictionary is left as it was.
     */
    public void add(int key, byte value) {
        int hash = this.comparer.hash(key);
        // the high bit marks an occupied slot
        hash |= Integer.MIN_VALUE;
        int bucket = (hash & Integer.MAX_VALUE) % this.buckets.length;

        // The stored full hash is compared first, so the comparer runs only for entries whose hash
        // matches exactly.
        for (int index = this.buckets[bucket] - 1; index != -1; index = this.links.getNext(index)) {
            if (this.links.getHash(index) == hash && this.comparer.keysEqual(this.keys[index], key)) {
                throw new ArgumentException2("An element with the same key already exists in the dictionary.");
            }
        }

        // count is raised before the check, so with threshold 10 the eleventh key resizes first;
        // the bucket is recomputed because the modulus changed.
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

        // The new slot becomes the chain's head, and its hash carries the high bit the iterator
        // reads as occupied.
        this.links.set(slot, hash, this.buckets[bucket] - 1);
        this.buckets[bucket] = slot + 1;
        this.keys[slot] = key;
        this.values[slot] = value;
        ++this.version;
    }

    /**
     * On a hit, writes the value into result[0] and returns true; on a miss returns false and
     * leaves result untouched. result needs at least one element.
     */
    public boolean tryGetValue(int key, byte[] result) {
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

    @Override
    public Iterator<IntDictionary.IntDictionaryEntry> iterator() {
        return new IntDictionary.IntDictionaryIterator(this);
    }

    /**
     * Default comparer shared through a weak reference, compared with == and hashed through
     * Hashes; getInstance makes a new one only after the previous instance has been collected.
     */
    static class DefaultIntComparer implements IntComparer {

        private static WeakReference<IntDictionary.DefaultIntComparer> instance = new WeakReference((Object) null);

        private DefaultIntComparer() {
        }

        static synchronized IntDictionary.DefaultIntComparer getInstance() {
            IntDictionary.DefaultIntComparer comparer = (IntDictionary.DefaultIntComparer) instance.get();
            if (comparer == null) {
                comparer = new IntDictionary.DefaultIntComparer();
                instance = new WeakReference(comparer);
            }

            return comparer;
        }

        @Override
        public boolean keysEqual(int first, int second) {
            return first == second;
        }

        @Override
        public int hash(int key) {
            return Hashes.hash(key);
        }
    }

    public interface IntComparer {

        boolean keysEqual(int first, int second);

        int hash(int key);
    }

    /**
     * Key and value copied from one slot by the iterator; later changes to the dictionary do not
     * alter it.
     */
    public static class IntDictionaryEntry {

        private int key;
        private byte value;

        public IntDictionaryEntry() {
        }

        public IntDictionaryEntry(int key, byte value) {
            this.key = key;
            this.value = value;
        }

        public int getKey() {
            return this.key;
        }

        public byte getValue() {
            return this.value;
        }
    }

    /**
     * Each slot packs the entry hash in the high 32 bits and the next chain index in the low 32 bits.
     */
    @Attribute2
    public static class IntChainTable {

        private final long[] slots;

        public IntChainTable(int size) {
            this.slots = new long[size];
        }

        int getHash(int index) {
            long slot = this.slots[index];
            // The unsigned shift returns the top half as stored, so an occupied slot's hash comes
            // back negative, equal to a lookup's hash.
            return (int) (slot >>> 32);
        }

        int getNext(int index) {
            // The int cast keeps the low half, so a stored -1 reads back as -1.
            return (int) this.slots[index];
        }

        void setHash(int index, int hash) {
            long value = (long) hash;
            // Keeps the next half and replaces the high half with the hash.
            this.slots[index] = this.slots[index] & 4294967295L | value << 32 & -4294967296L;
        }

        void setNext(int index, int next) {
            long value = (long) next;
            // next is masked to 32 bits so its sign extension, e.g. for -1, cannot overwrite the
            // hash half.
            this.slots[index] = this.slots[index] & -4294967296L | value & 4294967295L;
        }

        void set(int index, int hash, int next) {
            // Writes hash and next in one step, replacing whatever the slot held.
            this.slots[index] = (long) hash << 32 | (long) next & 4294967295L;
        }
    }

    /**
     * Walks occupied slots in index order. hasNext advances to the next slot with the high bit set
     * and caches a copy of it, and next only returns that cached entry; skipping hasNext repeats
     * an entry and calling it twice skips one.
     */
    public static class IntDictionaryIterator implements Iterator {

        private final IntDictionary dictionary;
        /**
         * 0 before the first hasNext, then one past the cached slot, -1 once exhausted;
         * checkCurrent rejects 0 and below.
         */
        private int position;
        private final int expectedVersion;
        IntDictionary.IntDictionaryEntry current;

        IntDictionaryIterator(IntDictionary dictionary) {
            this.current = new IntDictionary.IntDictionaryEntry();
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
            // Any add since this iterator was made throws here.
            this.checkVersion();
            if (this.position < 0) {
                return false;
            } else {
                while (this.position < this.dictionary.touchedSlots) {
                    int index = this.position++;
                    if ((this.dictionary.links.getHash(index) & Integer.MIN_VALUE) != 0) {
                        // A new entry per step, so entries handed out earlier keep their contents.
                        this.current = new IntDictionary.IntDictionaryEntry(this.dictionary.keys[index], this.dictionary.values[index]);
                        return true;
                    }
                }

                this.position = -1;
                return false;
            }
        }

        public IntDictionary.IntDictionaryEntry getCurrentEntry() {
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
}
