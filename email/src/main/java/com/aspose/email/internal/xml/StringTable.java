/*
 * Interns strings in a chained hash table so that equal text maps to one shared String instance.
 * The intern and internChars methods add missing entries, while lookup only finds existing ones
 * and returns null otherwise. All three compute the same hash from length, seed and characters, so
 * text interned from a char range is found again from a String with the same content. The table
 * starts with 32 buckets and doubles whenever the entry count reaches the bucket count.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IndexOutOfRangeException;
import com.aspose.email.system.exceptions.NullReferenceException;

public class StringTable extends NameTable
{
    /**
     * Length is always hashMask + 1, a power of two, so hash & hashMask selects a bucket.
     */
    private Entry[] buckets;
    /**
     * Entries added so far; this class never removes any.
     */
    private int count;
    private int hashMask;
    /**
     * Starting offset mixed into each hash; always 0, as the constructor sets it.
     */
    private int seed;

    /**
     * A chain node keeping its string with the full hash, so a lookup can reject mismatches by
     * hash before comparing text, and resize can rebucket without rehashing.
     */
    private static class Entry
    {
        public String text;
        public int hashCode;
        public Entry next;

        public Entry(final String text, final int hashCode, final Entry next) {
            this.text = text;
            this.hashCode = hashCode;
            this.next = next;
        }
    }

    public StringTable() {
        this.hashMask = 31;
        this.buckets = new Entry[this.hashMask + 1];
        this.seed = 0;
    }

    @Override
    public String intern(final String str) {
        // Null throws; the empty string is answered with StringUtil.EMPTY and never stored.
        if (str == null) {
            throw new ArgumentNullException("key");
        }

        final int itemLength = str.length();

        if (itemLength == 0) {
            return StringUtil.EMPTY;
        }

        int hash = itemLength + this.seed;

        // compute hash of the string
        for (int i = 0; i < str.length(); ++i) {
            final int y = hash << 7;
            hash += (y ^ (int)str.charAt(i));
        }

        // These subtractions fold high bits down into the low bits that pick the bucket. For
        // example, "a" reaches 226 in the loop and 226 - (226 >> 5) = 219 here, giving bucket 219
        // & 31 = 27.
        final int n1 = hash - (hash >> 17);
        final int n2 = n1 - (n1 >> 11);
        hash = (n2 - (n2 >> 5));

        // The full hash is compared before the text, and the stored instance is returned, so
        // repeated calls yield the same reference.
        for (Entry entry = this.buckets[hash & this.hashMask]; entry != null; entry = entry.next) {
            if (entry.hashCode == hash && StringUtil.equal(entry.text, str)) {
                return entry.text;
            }
        }

        return this.addEntry(str, hash);
    }

    @Override
    public String internChars(final char[] chars, final int start, final int length) {
        // Length 0 returns EMPTY before any other check, even for a null array or any start.
        if (length == 0) {
            return StringUtil.EMPTY;
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("The Len is negative");
        }

        if (chars == null) {
            throw new NullReferenceException("The key is null");
        }

        // start must lie inside the array, and the range must end no later than chars.length.
        if (0 > start || start >= chars.length || start + length > chars.length) {
            throw new IndexOutOfRangeException("The Index is out of range.");
        }

        final int itemLength = length;

        if (itemLength == 0) {
            return StringUtil.EMPTY;
        }

        int hash = itemLength + this.seed;

        // compute hash of the string
        hash += (hash << 7 ^ chars[start]);

        // The first char was mixed in above with the same step this loop uses, so the result
        // equals intern's hash for the same text.
        for (int end = start + length, i = start + 1; i < end; ++i) {
            final int y = hash << 7;
            hash += (y ^ chars[i]);
        }

        final int n1 = hash - (hash >> 17);
        final int n2 = n1 - (n1 >> 11);
        hash = (n2 - (n2 >> 5));

        for (Entry entry = this.buckets[hash & this.hashMask]; entry != null; entry = entry.next) {
            if (entry.hashCode == hash && equalsChars(entry.text, chars, start, length)) {
                return entry.text;
            }
        }

        // A new String is built from the range only when no entry matches.
        return this.addEntry(StringUtil.fromChars(chars, start, length), hash);
    }

    @Override
    public String lookup(final String str) {
        if (str == null) {
            throw new ArgumentNullException("value");
        }

        if (str.length() == 0) {
            return StringUtil.EMPTY;
        }

        int hash = str.length() + this.seed;

        // compute hash of the string
        for (int i = 0; i < str.length(); ++i) {
            final int y = hash << 7;
            hash += (y ^ str.charAt(i));
        }

        final int n1 = hash - (hash >> 17);
        final int n2 = n1 - (n1 >> 11);
        hash = (n2 - (n2 >> 5));

        for (Entry entry = this.buckets[hash & this.hashMask]; entry != null; entry = entry.next) {
            if (entry.hashCode == hash && StringUtil.equal(entry.text, str)) {
                return entry.text;
            }
        }

        // Unlike intern, a miss adds nothing.
        return null;
    }

    private String addEntry(final String str, final int hashCode) {
        final int index = hashCode & this.hashMask;

        // New entries go to the head of their bucket's chain.
        final Entry entry = new Entry(str, hashCode, this.buckets[index]);

        this.buckets[index] = entry;

        // The post-increment compares the old count: with mask 31, the 32nd entry triggers growth
        // to 64 buckets.
        if (this.count++ == this.hashMask) {
            this.resize();
        }

        return entry.text;
    }

    private void resize() {
        // 31 becomes 63, then 127, and so on: the mask stays all ones, so bucket counts stay
        // powers of two.
        final int newMask = this.hashMask * 2 + 1;

        final Entry[] oldBuckets = this.buckets;

        final Entry[] newBuckets = new Entry[newMask + 1];

        // rehash table into new buckets
        for (int i = 0; i < oldBuckets.length; ++i) {
            for (Entry next, entry = oldBuckets[i]; entry != null; entry = next) {
                // Uses the stored hash, so no text is rehashed; each entry lands at its old index
                // or at that index plus the old bucket count.
                final int bucket = entry.hashCode & newMask;

                next = entry.next;

                entry.next = newBuckets[bucket];

                newBuckets[bucket] = entry;
            }
        }

        this.buckets = newBuckets;
        this.hashMask = newMask;
    }

    /**
     * Compares lengths first, then each char against chars from start onward.
     */
    private static boolean equalsChars(final String str, final char[] chars, final int start, final int length) {
        if (str.length() != length) {
            return false;
        }

        for (int i = 0; i < str.length(); ++i) {
            if (str.charAt(i) != chars[start + i]) {
                return false;
            }
        }

        return true;
    }
}
