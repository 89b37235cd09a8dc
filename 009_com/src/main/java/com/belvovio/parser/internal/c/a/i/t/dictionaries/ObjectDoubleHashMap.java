/*
 * Maps object keys to primitive double values using a chained, slot-based hash table: buckets
 * point at chain heads plus one, a LinkStore packs each slot's hash and next index, and keys and
 * values sit in parallel arrays by slot. put only inserts, refusing null and duplicate keys, while
 * tryGetValue finds a key and hands back its value through a one-element array. Growth relinks
 * chains without moving slots, and modCount lets EntryIterator fail once the map changes.
 */
package com.belvovio.parser.internal.c.a.i.t.dictionaries;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.core.shared.lib.system.math.PrimeNumbers;
import com.belvovio.parser.internal.runtime.Attribute2;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;

@Attribute2
public class ObjectDoubleHashMap<KeyType> implements Iterable<ObjectDoubleHashMap.Entry<KeyType>> {

    @Attribute2
    public static class LinkStore {

        private final long[] data;

        public LinkStore(int size) {
            data = new long[size];
        }

        int getHash(int index) {
            // Unsigned shift then narrowing returns the stored hash bit for bit, so a hash with
            // bit 31 set reads back negative, as it was stored.
            return (int) (data[index] >>> 32);
        }

        int getNext(int index) {
            return (int) (data[index]);
        }

        void setHash(int index, int value) {
            data[index] = (data[index] & 0xFFFFFFFFL) | ((value & 0xFFFFFFFFL) << 32);
        }

        void setNext(int index, int value) {
            // Masking keeps a negative next such as -1 from overwriting the hash half with sign
            // bits.
            data[index] = (data[index] & 0xFFFFFFFF00000000L) | (value & 0xFFFFFFFFL);
        }

        void setLinks(int index, int hash, int next) {
            // Sign extension of hash is shifted out of the long, so only next needs masking.
            data[index] = ((long) hash << 32) | ((long) next & 0xFFFFFFFFL);
        }
    }

    /**
     * A copy of one key and value made by EntryIterator; later changes to the map do not show in
     * it.
     */
    public static class Entry<KeyType> {
        private KeyType key;
        private double value;

        public Entry() {

        }

        public Entry(KeyType key, final double value) {
            this.key = key;
            this.value = value;
        }

        public KeyType getKey() {
            return key;
        }

        public double getValue() {
            return value;
        }
    }

    /**
     * Visits slots 0 to slotCount-1 and stops at those whose stored hash has bit 31 set; each
     * hasNext moves forward, so call it once per next, and next returns the entry found by the
     * last hasNext.
     */
    public static class EntryIterator<KeyType> implements Iterator {
        private final ObjectDoubleHashMap<KeyType> map;
        private int position;
        private final int expectedModCount;

        Entry<KeyType> current = new Entry<>();

        EntryIterator(final ObjectDoubleHashMap<KeyType> map) {
            this.map = map;
            this.expectedModCount = map.modCount;
        }

        @Override
        public boolean hasNext() {
            checkModCount();
            // -1 marks a finished scan, so later calls return false without rescanning.
            if (position < 0) return false;

            while (position < map.slotCount) {
                int pos = position++;
                if ((map.links.getHash(pos) & 0x80000000) != 0) {
                    this.current = new Entry<KeyType>(map.keys[pos], map.values[pos]);
                    return true;
                }
            }
            position = -1;
            return false;
        }

        public Entry<KeyType> getCurrent() {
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
            // position is the last yielded slot plus one, so 0 or -1 means no entry is current.
            if (position <= 0) {
                throw new InvalidOperationException2("Current is not valid");
            }
        }

        @Override
        public Object next() {
            return getCurrent();
        }
    }

    /**
     * Delegates to equals and hashCode via Hashes; hashCode is called on the key itself, so keys
     * must be non-null, which put and tryGetValue check first.
     */
    static class DefaultObjectComparer<KeyType> implements ObjectComparer<KeyType> {

        /**
         * Weakly held, so the stateless instance can be collected and is simply recreated by
         * getInstance.
         */
        private static WeakReference<DefaultObjectComparer> cachedInstance = new WeakReference<DefaultObjectComparer>(null);

        private DefaultObjectComparer() {
        }

        @SuppressWarnings("unchecked")
        synchronized static DefaultObjectComparer getInstance() {
            DefaultObjectComparer instance = cachedInstance.get();
            if (instance == null) {
                instance = new DefaultObjectComparer<>();
                cachedInstance = new WeakReference<DefaultObjectComparer>(instance);
            }
            return instance;
        }

        @Override
        public boolean isEqual(KeyType a, KeyType b) {
            return Hashes.areEqual(a, b);
        }

        @Override
        public int hashOf(KeyType obj) {
            return Hashes.hash(obj);
        }
    }

    /**
     * Keys that isEqual calls equal must share a hashOf, since lookups check one bucket and
     * compare stored hashes first.
     */
    public interface ObjectComparer<KeyType> {
        boolean isEqual(KeyType one, KeyType another);

        int hashOf(KeyType value);
    }

    /**
     * The keys.
     */
    private KeyType[] keys;

    /**
     * The values.
     */
    private double[] values;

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
    private ObjectComparer<KeyType> comparer;

    /**
     * The threshold.
     */
    private int threshold;

    /**
     * Raised by every successful put; EntryIterator compares it with the value it captured.
     */
    private int modCount;

    public ObjectDoubleHashMap() {
        this.initialize(10, null);
    }

    private void initialize(int capacity, ObjectComparer<KeyType> comparer) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException2("capacity");
        }

        this.comparer = comparer != null ? comparer : DefaultObjectComparer.getInstance();
        if (capacity == 0) {
            capacity = 10;
        }
        // The default capacity 10 gives 12 slots and, in allocate, a threshold of (int)(12 * 0.9f)
        // = 10.
        this.allocate((int) (capacity / 0.9f) + 1);
        this.modCount = 0;
    }

    private void allocate(int size) {
        this.buckets = new int[size];
        this.links = new LinkStore(size);
        this.freeHead = -1;
        this.keys = (KeyType[]) new Object[size];
        this.values = new double[size];
        this.slotCount = 0;
        this.threshold = (int) (this.buckets.length * 0.9f);
        // With one slot the product truncates to 0; 1 lets the first entry in before growth.
        if (this.threshold == 0 && this.buckets.length > 0) {
            this.threshold = 1;
        }
    }

    private void resize() {
        // The new size is PrimeNumbers.nextPrime of twice the old length plus one, 25 for a
        // 12-slot table.
        int prime = PrimeNumbers.nextPrime((this.buckets.length << 1) | 1);
        int[] newBuckets = new int[prime];
        LinkStore newLinks = new LinkStore(prime);

        for (int i = 0; i < this.buckets.length; i++) {
            // Slots keep their indices; only chains are rebuilt, each slot pushed at the head of
            // its new bucket.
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
        // Since slot indices stay the same, copying keeps every key and value at its slot.
        this.keys = Arrays.copyOf(this.keys, prime);
        this.values = Arrays.copyOf(this.values, prime);
        this.threshold = (int) (prime * 0.9f);
    }

    /**
     * Inserts only: a key already present raises ArgumentException2 and the map is left unchanged.
     */
    public void put(KeyType key, double value) {
        if (key == null) {
            throw new ArgumentNullException2("key");
        }

        // Bit 31 marks the slot occupied; masking it off gives the bucket, e.g. an Integer key 7
        // has hashCode 7 and lands in bucket 7 % 12 = 7.
        int hash = this.comparer.hashOf(key) | 0x80000000;
        int bucket = (hash & 0x7FFFFFFF) % this.buckets.length;
        for (int last = this.buckets[bucket] - 1; last != -1; last = this.links.getNext(last)) {
            if (this.links.getHash(last) == hash && this.comparer.isEqual(this.keys[last], key)) {
                throw new ArgumentException2("An element with the same key already exists in the dictionary.");
            }
        }
        // count goes up before the check, so the 11th key with threshold 10 triggers resize, after
        // which the bucket is recomputed.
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
        // An empty bucket holds 0, so the new slot's next becomes -1 and it ends its chain.
        this.links.setLinks(index, hash, this.buckets[bucket] - 1);
        this.buckets[bucket] = index + 1;
        this.keys[index] = key;
        this.values[index] = value;
        this.modCount++;
    }

    /**
     * On a hit, value[0] receives the value and true is returned; on a miss value is untouched and
     * false is returned, so pass an array of at least one element and read it only after true.
     */
    public boolean tryGetValue(KeyType key, double[] value) {
        if (key == null) {
            throw new ArgumentNullException2("key");
        }
        int hash = this.comparer.hashOf(key) | 0x80000000;
        for (int last = this.buckets[(hash & 0x7FFFFFFF) % this.buckets.length] - 1; last != -1; last = this.links.getNext(last)) {
            if (this.links.getHash(last) == hash && this.comparer.isEqual(this.keys[last], key)) {
                value[0] = this.values[last];
                return true;
            }
        }
        return false;
    }

    @Override
    public Iterator<Entry<KeyType>> iterator() {
        return new EntryIterator<KeyType>(this);
    }
}
