/*
 * Maps primitive long keys to values with a chained hash table kept in parallel arrays. keys and
 * values hold entries by slot, buckets holds each chain's head slot plus one, and a LinkStore
 * packs each slot's stored hash and next-slot index into one long. add, put, get and containsKey
 * all hash a key the same way, walk one bucket's chain and compare stored hashes before asking the
 * comparer. Inserts past the threshold call resize, which relinks the chains into larger arrays
 * without moving any slot, and every change bumps modCount, which EntryIterator checks.
 */
package com.belvovio.parser.internal.c.a.i.t.dictionaries;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.core.shared.lib.system.math.PrimeNumbers;
import com.belvovio.parser.internal.runtime.Attribute2;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;

@Attribute2
public class LongKeyMap<ValueType> implements Iterable<LongKeyMap.Entry<ValueType>> {

    @Attribute2
    public static class LinkStore {

        private final long[] data;

        public LinkStore(int size) {
            data = new long[size];
        }

        int getHash(int index) {
            return (int) (data[index] >>> 32);
        }

        int getNext(int index) {
            // Narrowing keeps the low 32 bits as a signed int, so a stored chain end of -1
            // (0xFFFFFFFF) reads back as -1.
            return (int) (data[index]);
        }

        void setHash(int index, int value) {
            // Masking value to 32 bits before the shift stops a negative hash from sign-extending,
            // and the existing next half is kept.
            data[index] = (data[index] & 0xFFFFFFFFL) | ((value & 0xFFFFFFFFL) << 32);
        }

        void setNext(int index, int value) {
            // The mask on value stops a negative next such as -1 from filling the hash half with
            // sign bits.
            data[index] = (data[index] & 0xFFFFFFFF00000000L) | (value & 0xFFFFFFFFL);
        }

        void setLinks(int index, int hash, int next) {
            // The hash half needs no mask because the shift pushes any sign extension out of the
            // long, but next must be masked.
            data[index] = ((long) hash << 32) | ((long) next & 0xFFFFFFFFL);
        }

        void clear() {
            // Zeroing clears bit 31 of every stored hash, so EntryIterator sees no occupied slot
            // afterwards.
            Arrays.fill(data, 0L);
        }
    }

    public static class Entry<ValueType> {
        private long key;
        private ValueType value;

        public Entry() {

        }

        public Entry(long key, final ValueType value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Scans slots in slot order, not key order, and each hasNext call advances to the next
     * occupied slot and builds a fresh Entry, so hasNext must be called exactly once before each
     * next.
     */
    public static class EntryIterator<ValueType> implements Iterator {
        private final LongKeyMap<ValueType> map;
        private int position;
        private final int expectedModCount;

        Entry<ValueType> current = new Entry<>();

        EntryIterator(final LongKeyMap<ValueType> map) {
            this.map = map;
            // Captured once; any add, put or clear afterwards makes every later call throw.
            this.expectedModCount = map.modCount;
        }

        @Override
        public boolean hasNext() {
            checkModCount();
            if (position < 0) return false;

            while (position < map.slotCount) {
                int pos = position++;
                // Every insert ORs bit 31 into the stored hash, so a slot with that bit set holds
                // an entry and a zeroed slot is skipped.
                if ((map.links.getHash(pos) & 0x80000000) != 0) {
                    this.current = new Entry<ValueType>(map.keys[pos], map.values[pos]);
                    return true;
                }
            }
            position = -1;
            return false;
        }

        public Entry<ValueType> getCurrent() {
            checkCurrent();
            return this.current;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        private void checkModCount() {
            if (map.modCount != expectedModCount) {
                throw new InvalidOperationException2("out of sync");
            }
        }

        private void checkCurrent() {
            checkModCount();
            // After a successful hasNext, position is the yielded slot plus one, so 0 means
            // hasNext was never called and -1 means the scan has ended.
            if (position <= 0) {
                throw new InvalidOperationException2("Current is not valid");
            }
        }

        @Override
        public Object next() {
            return getCurrent();
        }
    }

    static class DefaultLongComparer implements LongComparer {

        /**
         * Held weakly so the shared instance can be collected when unused; getInstance then makes
         * a new one, and as the class has no state any instance behaves the same.
         */
        private static WeakReference<DefaultLongComparer> cachedInstance = new WeakReference<DefaultLongComparer>(null);

        private DefaultLongComparer() {
        }

        synchronized static DefaultLongComparer getInstance() {
            DefaultLongComparer instance = cachedInstance.get();
            if (instance == null) {
                instance = new DefaultLongComparer();
                cachedInstance = new WeakReference<DefaultLongComparer>(instance);
            }
            return instance;
        }

        @Override
        public boolean isEqual(long a, long b) {
            return a == b;
        }

        @Override
        public int hashOf(long obj) {
            return Hashes.hash(obj);
        }
    }

    /**
     * isEqual and hashOf must agree: equal keys must give the same hashOf, because lookups search
     * one bucket and compare stored hashes before calling isEqual.
     */
    public interface LongComparer {
        boolean isEqual(long one, long another);

        int hashOf(long value);
    }

    /**
     * The keys.
     */
    private long[] keys;

    /**
     * The values.
     */
    private ValueType[] values;

    /**
     * The buckets.
     */
    private int[] buckets;

    /**
     * The links.
     */
    private LinkStore links;

    /**
     * The slot count.
     */
    private int slotCount;

    /**
     * The free head.
     */
    private int freeHead;

    /**
     * The count.
     */
    private int count;

    /**
     * The comparer.
     */
    private LongComparer comparer;

    /**
     * The threshold.
     */
    private int threshold;

    /**
     * Raised by every add, put and clear, including a put that only replaces a value.
     */
    private int modCount;

    public LongKeyMap() {
        this.initialize(10, null);
    }

    private void initialize(int capacity, LongComparer comparer) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException2("capacity");
        }

        this.comparer = comparer != null ? comparer : DefaultLongComparer.getInstance();
        if (capacity == 0) {
            capacity = 10;
        }
        // Capacity 10 gives (int)(10 / 0.9f) + 1 = 12 slots, and allocate sets threshold to
        // (int)(12 * 0.9f) = 10, so the 11th insert resizes.
        this.allocate((int) (capacity / 0.9f) + 1);
        this.modCount = 0;
    }

    /**
     * Buckets store slot plus one, so the zeroed array means every chain is empty; freeHead -1
     * means new slots come from slotCount.
     */
    private void allocate(int size) {
        this.buckets = new int[size];
        this.links = new LinkStore(size);
        this.freeHead = -1;
        this.keys = new long[size];
        this.values = (ValueType[]) new Object[size];
        this.slotCount = 0;
        this.threshold = (int) (this.buckets.length * 0.9f);
        // For a one-slot table, 1 * 0.9 truncates to 0; raising it to 1 lets one entry in before a
        // resize.
        if (this.threshold == 0 && this.buckets.length > 0) {
            this.threshold = 1;
        }
    }

    /**
     * Each chained slot keeps its index and is pushed onto the head of its new bucket, with its
     * hash recomputed through the comparer, so keys and values only need copying to the new
     * length.
     */
    private void resize() {
        int prime = PrimeNumbers.nextPrime((this.buckets.length << 1) | 1);
        int[] newBuckets = new int[prime];
        LinkStore newLinks = new LinkStore(prime);

        for (int i = 0; i < this.buckets.length; i++) {
            for (int last = this.buckets[i] - 1; last != -1; last = this.links.getNext(last)) {
                int hash = this.comparer.hashOf(this.keys[last]) | 0x80000000;
                newLinks.setHash(last, hash);
                int bucket = (hash & 0x7FFFFFFF) % prime;
                newLinks.setNext(last, newBuckets[bucket] - 1);
                newBuckets[bucket] = last + 1;
            }
        }

        this.buckets = newBuckets;
        this.links = newLinks;
        this.keys = Arrays.copyOf(this.keys, prime);
        this.values = Arrays.copyOf(this.values, prime);
        this.threshold = (int) (prime * 0.9f);
    }

    public void add(long key, final ValueType value) {
        // Bit 31 marks the slot occupied and the mask below drops it for the bucket index: key 5
        // hashes to 5, is stored as 0x80000005 and lands in bucket 5 % 12 = 5.
        int hash = this.comparer.hashOf(key) | 0x80000000;
        int bucket = (hash & 0x7FFFFFFF) % this.buckets.length;
        for (int last = this.buckets[bucket] - 1; last != -1; last = this.links.getNext(last)) {
            if (this.links.getHash(last) == hash && this.comparer.isEqual(this.keys[last], key)) {
                throw new ArgumentException2("An element with the same key already exists in the dictionary.");
            }
        }
        // count is raised before the check, so with threshold 10 the 11th key resizes first, and
        // the bucket must be recomputed for the new length.
        if (++this.count > this.threshold) {
            this.resize();
            bucket = (hash & 0x7FFFFFFF) % this.buckets.length;
        }
        int index = this.freeHead;
        if (index == -1) {
            index = this.slotCount++;
        } else {
            this.freeHead = this.links.getNext(index);
        }
        // The old head becomes this slot's next; an empty bucket holds 0, which gives next -1, the
        // chain end.
        this.links.setLinks(index, hash, this.buckets[bucket] - 1);
        this.buckets[bucket] = index + 1;
        this.keys[index] = key;
        this.values[index] = value;
        this.modCount++;
    }

    public void clear() {
        this.count = 0;
        // Array sizes and threshold are kept, so clearing does not shrink the table.
        Arrays.fill(this.buckets, 0);
        Arrays.fill(this.keys, 0L);
        Arrays.fill(this.values, null);
        links.clear();
        this.freeHead = -1;
        this.slotCount = 0;
        this.modCount++;
    }

    public boolean containsKey(long key) {
        int hash = this.comparer.hashOf(key) | 0x80000000;
        for (int last = this.buckets[(hash & 0x7FFFFFFF) % this.buckets.length] - 1; last != -1; last = this.links.getNext(last)) {
            if (this.links.getHash(last) == hash && this.comparer.isEqual(this.keys[last], key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Iterator<Entry<ValueType>> iterator() {
        return new EntryIterator<ValueType>(this);
    }

    /**
     * Returns null both for a missing key and for a key mapped to null; containsKey tells them
     * apart.
     */
    public ValueType get(final long key) {
        {
            final int hash = this.comparer.hashOf(key) | 0x80000000;
            for (int i = this.buckets[(hash & 0x7fffffff) % this.buckets.length] - 1; i != -1; i = this.links.getNext(i)) {
                if (this.links.getHash(i) == hash && this.comparer.isEqual(this.keys[i], key)) {
                    return this.values[i];
                }
            }
            return null;
        }
    }

    /**
     * Inserts a missing key the way add does; for a present key it replaces the value and, when
     * the slot is not already first in its chain, moves it to the chain head.
     */
    public void put(final long key, final ValueType value) {
        final int hash = this.comparer.hashOf(key) | 0x80000000;
        int bucket = (hash & 0x7fffffff) % this.buckets.length;
        int last = this.buckets[bucket] - 1;
        // Holds the slot before last, which is needed to unlink last from the singly linked chain.
        int lastNotMatched = -1;
        if (last != -1) {
            do {
                if (this.links.getHash(last) == hash && this.comparer.isEqual(this.keys[last], key)) {
                    break;
                }
                lastNotMatched = last;
                last = this.links.getNext(last);
            } while (last != -1);
        }
        if (last == -1) {
            if (++this.count > this.threshold) {
                this.resize();
                bucket = (hash & 0x7fffffff) % this.buckets.length;
            }
            last = this.freeHead;
            if (last == -1) {
                last = this.slotCount++;
            } else {
                this.freeHead = this.links.getNext(last);
            }
            this.links.setNext(last, this.buckets[bucket] - 1);
            this.buckets[bucket] = last + 1;
            this.links.setHash(last, hash);
            this.keys[last] = key;
        } else if (lastNotMatched != -1) {
            // The predecessor now skips last, and last is relinked as the bucket's new head.
            this.links.setNext(lastNotMatched, this.links.getNext(last));
            this.links.setNext(last, this.buckets[bucket] - 1);
            this.buckets[bucket] = last + 1;
        }
        this.values[last] = value;
        // Raised even when only a value is replaced, so open iterators fail afterwards.
        ++this.modCount;
    }
}
