package com.aspose.email.private_.stringindex;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;

/**
 * Provides lookup of String keys to their index in the given key array, using an
 * open-addressing hash table.
 */
public final class StringIndex
{
    //Stores the keys in a large array. Unlike HashMap, this is just a key() list, no value() list.
    //The value assigned to some key is its position in this array:
    //String[] array = {"a", "b", "c"};  StringIndex smap = new StringIndex(array);
    //int index = smap.indexOf("b"); // now index = 1
    private final String[] keys;

    //Internal hash-table components: index from key's hash => entry (key,index) kept inside
    //these buckets - the distribution of keys over the bucket is random, therefore "holes" exist.
    private final Entry[] buckets; //no requirement that keys.length is a power of 2
    /**
     * Valid as a modulo mask only because the table length is a power of two, which
     * highestOneBit(n) << 2 guarantees.
     */
    private final int mask;

    /**
     * Constructs a StringIndex for the given keys. The keys must not contain null elements or
     * duplicates. The order of given keys will define indexOf() lookup method: next key will
     * be assigned next index.
     *
     * @param keys keys of this map.
     */
    public StringIndex(String[] keys)
    {
        this.keys = keys;

        int maxCapacity = 1 << 30;
        int initialCapacity;
        // Below 2^29 keys, highestOneBit(n) << 2 stays at or under 2^30 and cannot overflow.
        if (keys.length < (maxCapacity >> 1)) //512*1024*1024
        {
            // Gives a table between 2n and 4n slots, e.g. 5 keys: 4 << 2 = 16. It is never more
            // than half full, which keeps probe chains short and guarantees an empty slot, so
            // probing always ends.
            int minCapacity = _Integer.highestOneBit(keys.length | 1) << 2;
            initialCapacity = minCapacity;
        }
        else
        {
            assert keys.length < maxCapacity : "collection too large";
            initialCapacity = maxCapacity;
        }

        //initialize the internal table
        this.buckets = new Entry[initialCapacity];

        //create mask for cheaper modulo
        this.mask = this.buckets.length - 1;

        //put the keys to buckets:
        for (int k = 0; k < keys.length;)
        {
            String key = keys[k];
            assert key != null : "The map doesn't accept null keys.";

            //generate index from hash:
            int hash = hash(key.hashCode());

            //search an empty spot:
            for (int j = hash;; ++j)
            {
                // j may wrap to negative after overflow; masking with a non-negative mask still
                // yields a valid index.
                int idx = j & this.mask; //cheaper modulo

                Entry bucket = this.buckets[idx];
                if (bucket == null) //when we find an empty slot, create new entry, insert it and break inner loop
                {
                    this.buckets[idx] = new Entry(key, k++);
                    break;
                }

                //no need to compare hashCode, it's the same:
                if (bucket.key.equals(key))
                {
                    throw new IllegalArgumentException("duplicate key: " + key);
                }
            }
        }
    }

    /**
     * Returns the index for a key if this StringIndex contains the specified key,
     * -1 otherwise.
     *
     * @param key the key to be looked up
     * @return the key's index or -1 if the map contains no mapping for this key
     */
    public final int indexOf(String key)
    {
        if (key == null)
        {
            return -1;
        }

        //the hash lookup:
        for (int j = hash(key.hashCode());; ++j)
        {
            int idx = j & this.mask; //cheaper modulo

            Entry bucket = this.buckets[idx];
            // Nothing is ever removed, so an empty slot ends the probe chain and the key is
            // absent.
            if (bucket == null)
            {
                return -1;
            }

            if (bucket.key.equals(key))
            {
                return bucket.index;
            }
        }
    }

    //spreads the bits of the hash code over the lower bits:
    private static int hash(int h)
    {
        // Folds high bits into low ones, since the mask keeps only the low bits of the hash.
        h ^= (h >>> 20) ^ (h >>> 12);
        return h ^ (h >>> 7) ^ (h >>> 4);
    }

    @Override
    public final String toString()
    {
        StringBuffer sb = new StringBuffer(this.keys.length << 4).append('{');
        for (String key : this.keys)
        {
            // One "key : index" line per key, each ended by CRLF, in array order.
            sb.append(key).append(" : ").append(indexOf(key)). append("\r\n");
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Immutable pair of a key and its position in the keys array.
     */
    static final class Entry
    {
        final String key;
        final int index;

        Entry(String key, int index)
        {
            assert key != null;

            this.key = key;
            this.index = index;
        }
    }
}
