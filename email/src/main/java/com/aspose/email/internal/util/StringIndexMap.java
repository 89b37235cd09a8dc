/*
 * Maps each string passed to the constructor to its position in that array, using an
 * open-addressing table of Buckets searched by linear probing. tableSize makes the table a power
 * of two with more than twice as many slots as keys, so mask picks a slot and every probe meets an
 * empty slot.
 */
package com.aspose.email.internal.util;

public final class StringIndexMap {
    private final String[] keys;
    private final Bucket[] buckets;
    private final int mask;

    public StringIndexMap(String... keys) {
        this.keys = keys;

        // For 5 keys, highestOneBit(5) = 4 and 4 << 2 = 16 slots; since highestOneBit(len) exceeds
        // len / 2, at most half the slots fill.
        int tableSize = tableSize(this.keys.length);
        buckets = new Bucket[tableSize];
        mask = tableSize - 1;

        // compute hashes
        for (int index = 0; index < this.keys.length;) {
        	String key = this.keys[index];
            assert key != null : "The map doesn't accept null keys.";
            int hash = hash(key.hashCode());
            // linear probing for a free slot
            for (;; hash++) {
                int slot = hash & mask;
                Bucket bucket = buckets[slot];
                if (bucket == null) {
                    // index advances only when a key is placed, so each stored index equals the
                    // key's position in keys.
                    buckets[slot] = new Bucket(key, index++);
                    break;
                }
                if (bucket.key.equals(key)) {
                    // With assertions off, a null key fails earlier with a NullPointerException
                    // from hashCode.
                    throw new IllegalArgumentException("duplicate key: " + key);
                }
            }
        }
    }

    public int indexOf(String key) {
        if (key == null) return -1;
        for (int hash = hash(key.hashCode());; hash++) {
            int slot = hash & mask;
            Bucket bucket = buckets[slot];
            // An empty slot ends the probe: the key is absent.
            if (bucket == null) return -1;
            if (bucket.key.equals(key)) return bucket.index;
        }
    }

    /** Effectively spreads to the least and most significant bits. */
    private static int hash(int a) {
        int b = a ^ ((a >>> 20) ^ (a >>> 12));
        return b ^ (b >>> 7) ^ (b >>> 4);
    }

    private static int tableSize(int len) {
        // restrict to rather sparse table
        if (len < (1 << 29)) return Integer.highestOneBit(Math.max(len, 1)) << 2;
        assert len < (1 << 30) : "collection too large";
        return (1 << 30);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(16 * keys.length).append('{');
        for (String key : keys) {
        	sb.append(key).append(" : ").append(indexOf(key)).append("\r\n");
        }
        return sb.append('}').toString();
    }

    static class Bucket {
        final String key;

        final int index;

        Bucket(String key, int i) {
            assert key != null;
            this.key = key;
            this.index = i;
        }
    }
}
