/*
 * Compares, sorts and searches strings under one culture's rules, built on java.text.Collator. The
 * public compare, prefix, suffix and search methods check their arguments and then pass the chosen
 * character ranges to compareWithOptions. That method either compares raw char codes or turns the
 * option bits into a collator strength and decomposition mode. Collators come from a static cache
 * keyed by culture id and then by that strength/decomposition pair, so every CompareInfo with the
 * same culture id shares the same Collator objects. Equality, hashing and toString depend only on
 * the culture id.
 */
package com.belvovio.parser.internal.core.api.interop.system.calendar;

import com.belvovio.parser.internal.core.api.interop.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.api.interop.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.api.interop.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.text.CollationKey;
import java.text.Collator;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the class that contains the information of the comparison between string
 */
public class CompareInfo {

    /**
     * Kept so getCollator can build the Locale for new collators.
     */
    private CultureInfo culture;
    /**
     * Copied from the culture once at construction; it is the cache key, and equals, hashCode and
     * toString all use it.
     */
    private int cultureId;
    /**
     * Set lazily by getCollator to this culture's shared map in collatorCache, not to a private
     * copy.
     */
    private Map<ComparisonKey<Integer, Integer>, Collator> collators;

    /**
     * Maps culture id to a map from (strength, decomposition) to a configured Collator; instances
     * with the same culture id reuse the same inner map.
     */
    private static final Map<Integer, Map<ComparisonKey<Integer, Integer>, Collator>> collatorCache;
    private static final boolean collatorsCloned;

    static {
        collatorCache = new HashMap<Integer, Map<ComparisonKey<Integer, Integer>, Collator>>();
        // Collator.getInstance normally returns a fresh object on each call. If two calls return
        // the same instance, getCollator clones it before setStrength and setDecomposition so the
        // shared default is not changed.
        collatorsCloned = Collator.getInstance() == Collator.getInstance();
    }

    private CompareInfo() {
    }

    /**
     * The culture must be non-null, because its id is read here.
     */
    CompareInfo(CultureInfo culture) {
        this.culture = culture;
        this.cultureId = culture.getCultureId();
    }

    /**
     * Returns one Collator per (strength, decomposition) pair for this culture, creating and
     * caching it on first request. Later calls with the same pair get the same object back,
     * already configured.
     */
    private Collator getCollator(int collatorStrength, int collatorDecomposition) {
        if (collators == null) {
            // Locks the static cache while this instance's culture map is found or created. The
            // second null check stops a thread that was waiting on the lock from replacing a map
            // that another thread has just assigned.
            synchronized (collatorCache) {
                if (collators == null) {
                    Map<ComparisonKey<Integer, Integer>, Collator> map = collatorCache.get(cultureId);

                    if (map == null) {
                        map = new HashMap<ComparisonKey<Integer, Integer>, Collator>(12);
                        collatorCache.put(cultureId, map);
                    }

                    collators = map;
                }
            }
        }

        // The per-culture map is the lock, so lookup and insertion are serialized across every
        // instance that shares this culture id.
        synchronized (collators) {
            ComparisonKey<Integer, Integer> key = new ComparisonKey<Integer, Integer>(
                    collatorStrength,
                    collatorDecomposition
            );

            Collator collator = collators.get(key);

            if (collator == null) {
                collator = Collator.getInstance(CultureInfo.toLocale(culture));

                if (collatorsCloned) {
                    collator = (Collator) collator.clone();
                }

                collator.setStrength(collatorStrength);
                collator.setDecomposition(collatorDecomposition);
                collators.put(key, collator);
            }

            return collator;
        }
    }

    private int compareWithOptions(
            String string1,
            int offset1,
            int length1,
            String string2,
            int offset2,
            int length2,
            long options) {

        // substring throws if an offset plus length runs past the end; the public overloads check
        // these bounds before calling.
        String substring1 = string1.substring(offset1, offset1 + length1);
        String substring2 = string2.substring(offset2, offset2 + length2);

        // These two option values compare by char codes, 0x10000000L ignoring case
        if (options == 0x40000000L ||
                options == 0x10000000L) {
            return compareStrings(substring1, substring2, options == 0x10000000L);
        } else {
            int collatorStrength;
            int collatorDecomposition;

            // Bit 1 (or 0x10000000) lowers the strength, and adding bit 2 lowers it further. For
            // example, options 3 gives PRIMARY, options 1 gives SECONDARY and options 0 gives
            // TERTIARY.
            if (((options & 1L) == 1L) ||
                    ((options & 0x10000000L) == 0x10000000L)) {
                if (((options & 2L) == 2L)) {
                    collatorStrength = Collator.PRIMARY;
                } else {
                    collatorStrength = Collator.SECONDARY;
                }
            } else {
                collatorStrength = Collator.TERTIARY;
            }

            // Bits 8, 4 or 0x10 force FULL_DECOMPOSITION; otherwise bit 2 selects
            // CANONICAL_DECOMPOSITION. For example, options 3 gives CANONICAL_DECOMPOSITION and
            // options 1 gives NO_DECOMPOSITION.
            if (((options & 8L) == 8L) ||
                    ((options & 4L) == 4L) ||
                    ((options & 0x10L) == 0x10L)) {
                collatorDecomposition = Collator.FULL_DECOMPOSITION;
            } else {
                if (((options & 2L) == 2L)) {
                    collatorDecomposition = Collator.CANONICAL_DECOMPOSITION;
                } else {
                    collatorDecomposition = Collator.NO_DECOMPOSITION;
                }
            }

            Collator collator = getCollator(collatorStrength, collatorDecomposition);
            return collator.compare(substring1, substring2);
        }
    }

    /**
     * Compares chars one at a time. At the first mismatch it returns the raw char difference,
     * which is not reduced to ±1: "abc" vs "abd" gives 'c' - 'd' = -1, and "a" vs "c" gives -2.
     * When one string is a prefix of the other, the result is only the sign of the length
     * difference: "ab" vs "abc" gives -1.
     */
    private int compareStrings(String string1, String string2, boolean ignoreCase) {
        int result = 0;

        if (ignoreCase) {
            // Lowercasing both strings with the invariant culture makes case-insensitive results
            // the same whatever this instance's culture is.
            string1 = StringHelper.toLowerWithCulture(string1, CultureInfo.getInvariantCulture());
            string2 = StringHelper.toLowerWithCulture(string2, CultureInfo.getInvariantCulture());
        }

        int string2Length = string2.length();
        int string1Length = string1.length();

        for (int i = 0; i < string1Length && i < string2Length; i++) {
            if (string1.charAt(i) != string2.charAt(i)) {
                result = string1.charAt(i) - string2.charAt(i);
                break;
            }
        }

        if (result == 0) {
            if (string1Length != string2Length) {
                result = string1Length - string2Length > 0 ? 1 : -1;

            }
        }

        return result;
    }

    public int compare(String string1, String string2) {
        return compare(string1, string2, 0L);
    }

    public int compare(String string1, String string2, long options) {
        // Rejects any bit outside the low five bits and the three high bits in 0x7000001f.
        if ((options & 0x7000001fL) != options) {
            throw new ArgumentException2("options");
        }

        // Null sorts before every non-null string, and two nulls are equal. These checks run
        // before the options reach compareWithOptions.
        if (string1 == null) {
            return string2 == null ? 0 : -1;
        } else if (string2 == null) {
            return 1;
        } else if (string1.length() == 0 && string2.length() == 0) {
            return 0;
        } else {
            return compareWithOptions(string1, 0, string1.length(), string2, 0, string2.length(), options);
        }
    }

    public int compare(
            String string1,
            int offset1,
            int length1,
            String string2,
            int offset2,
            int length2,
            long options
    ) {
        if ((options & 0x7000001fL) != options) {
            throw new ArgumentException2("options");
        }

        if (string1 == null) {
            return string2 == null ? 0 : -1;
        } else if (string2 == null) {
            return 1;
        } else if ((string1.length() == 0 || offset1 == string1.length() || length1 == 0) &&
                (string2.length() == 0 || offset2 == string2.length() || length2 == 0)) {
            return 0;
        }

        // Offsets may equal the string length, giving an empty range at the end, but a length must
        // not reach past the end. For example, offset1 = 3 and length1 = 3 on a 5-char string
        // fails because 3 > 5 - 3.
        if (offset1 < 0 || length1 < 0 || offset2 < 0 || length2 < 0) {
            throw new ArgumentException2("Parameter name: Offsets and lengths must not be less than zero");
        } else if (offset1 > string1.length()) {
            throw new ArgumentException2("Parameter name: Offset1 is greater than or equal to the length of string1");
        } else if (offset2 > string2.length()) {
            throw new ArgumentException2("Parameter name: Offset2 is greater than or equal to the length of string2");
        } else if (length1 > string1.length() - offset1) {
            throw new ArgumentException2("Parameter name: Length1 is greater than the number of characters from offset1 " +
                    "to the end of string1");
        } else if (length2 > string2.length() - offset2) {
            throw new ArgumentException2("Parameter name: Length2 is greater than the number of characters from offset2 " +
                    "to the end of string2");
        } else {
            return compareWithOptions(string1, offset1, length1, string2, offset2, length2, options);
        }
    }

    /**
     * Two instances are equal when their culture ids match, which is the same sharing rule the
     * collator cache uses.
     */
    @Override
    public boolean equals(Object value) {
        CompareInfo obj = value instanceof CompareInfo ? (CompareInfo) value : null;

        if (obj == null) {
            return false;
        }

        return obj.cultureId == cultureId;
    }

    @Override
    public int hashCode() {
        return getCultureId();
    }

    /**
     * Chooses strength and decomposition the same way as compareWithOptions, but only bit 1 lowers
     * the strength here, and there is no char-code path. The returned CollationKey comes from the
     * shared cached collator.
     */
    public CollationKey getSortKey(String source, long options) {
        int collatorStrength;
        int collatorDecomposition;

        if (((options & 1L) == 1L)) {
            if (((options & 2L) == 2L)) {
                collatorStrength = Collator.PRIMARY;
            } else {
                collatorStrength = Collator.SECONDARY;
            }
        } else {
            collatorStrength = Collator.TERTIARY;
        }

        if (((options & 8L) == 8L) ||
                ((options & 4L) == 4L) ||
                ((options & 0x10L) == 0x10L)) {
            collatorDecomposition = Collator.FULL_DECOMPOSITION;
        } else {
            if (((options & 2L) == 2L)) {
                collatorDecomposition = Collator.CANONICAL_DECOMPOSITION;
            } else {
                collatorDecomposition = Collator.NO_DECOMPOSITION;
            }
        }

        Collator collator = getCollator(collatorStrength, collatorDecomposition);
        return collator.getCollationKey(source);
    }

    public boolean isPrefix(String source, String prefix, long options) {
        if (source == null) {
            throw new ArgumentNullException2("source");
        } else if (prefix == null) {
            throw new ArgumentNullException2("prefix");
        } else if ((options & 0x5000001fL) != options) {
            throw new ArgumentException2("options");
        } else if (source.length() < prefix.length()) {
            return false;
        } else {
            // Compares the first prefix.length() chars of source with the whole prefix under the
            // same options.
            return compare(source, 0, prefix.length(), prefix, 0, prefix.length(), options) == 0;
        }
    }

    public boolean isSuffix(String source, String suffix, long options) {
        if (source == null) {
            throw new ArgumentNullException2("source");
        } else if (suffix == null) {
            throw new ArgumentNullException2("suffix");
        } else if ((options & 0x5000001fL) != options) {
            throw new ArgumentException2("options");
        } else if (source.length() < suffix.length()) {
            return false;
        } else {
            // Aligns the suffix with the end of source. For source "hello" and suffix "lo", offset
            // is 3, so "lo" is compared with source[3..5).
            int offset = source.length() - suffix.length();
            return compare(source, offset, suffix.length(), suffix, 0, suffix.length(), options) == 0;
        }
    }

    public int indexOf(String string1, String string2) {
        return indexOf(string1, string2, 0, string1.length(), 0L);
    }

    public int indexOf(String source, String value, int startIndex, int count) {
        return indexOf(source, value, startIndex, count, 0L);
    }

    /**
     * Searches forward through source[startIndex, startIndex + count) for value. An empty value
     * matches at startIndex, and count 0 returns -1.
     */
    public int indexOf(String source, String value, int startIndex, int count, long options) {
        if (source == null) {
            throw new ArgumentNullException2("source");
        } else if (value == null) {
            throw new ArgumentNullException2("value");
        } else if (startIndex < 0) {
            throw new ArgumentOutOfRangeException2("startIndex");
        } else if (count < 0 || (source.length() - startIndex < count)) {
            throw new ArgumentOutOfRangeException2("count");
        } else if ((options & 0x5000001fL) != options) {
            throw new ArgumentException2("options");
        }

        if (value.length() == 0) {
            return startIndex;
        } else if (count == 0) {
            return -1;
        } else {
            // When source and value have the same length, a single compare of the whole window
            // against value decides the result.
            if (source.length() == value.length()) {
                return compare(source, startIndex, count, value, 0, value.length(), options) == 0 ?
                        startIndex :
                        -1;
            } else {
                // At each position a slice of value's length (shorter near the end) is compared,
                // and a match counts only if it ends inside the window. For source "abcabc", value
                // "bc", startIndex 0 and count 6: i = 0 gives "ab" (no match), i = 1 gives "bc",
                // and 1 + 2 <= 6, so the result is 1.
                for (int i = startIndex; i < startIndex + count; i++) {
                    int substringLength = value.length();

                    if (compare(
                            StringHelper.substringRange(source, i, Math.min(substringLength, source.length() - i)),
                            value,
                            options
                    ) == 0) {
                        if (i >= startIndex && i + substringLength <= count + startIndex) {
                            return i;
                        }
                    }
                }

                return -1;
            }
        }
    }

    public int lastIndexOf(String string1, String string2, int startIndex, int count) {
        return lastIndexOf(string1, string2, startIndex, count, 0L);
    }

    /**
     * Searches backward over count positions ending at startIndex. startIndex - count + 1 must not
     * be negative, so the window cannot start before index 0.
     */
    public int lastIndexOf(String source, String value, int startIndex, int count, long options) {
        if (source == null) {
            throw new ArgumentNullException2("source");
        } else if (value == null) {
            throw new ArgumentNullException2("value");
        } else if (startIndex < 0) {
            throw new ArgumentOutOfRangeException2("startIndex");
        } else if (count < 0 || (startIndex - count + 1) < 0) {
            throw new ArgumentOutOfRangeException2("count");
        } else if ((options & 0x5000001fL) != options) {
            throw new ArgumentException2("options");
        }

        if (count == 0) {
            return -1;
        }

        int valueLength = value.length();
        if (valueLength == 0) {
            return startIndex;
        }

        // When the lengths are equal, the whole strings are compared and the result is 0 or -1,
        // whatever startIndex is.
        if (source.length() == value.length()) {
            return compare(source, value, options) == 0 ? 0 : -1;
        }

        // For source "abcabc", value "bc", startIndex 5 and count 6: i = 5 gives the clipped slice
        // "c" (no match). i = 4 gives "bc", which ends at 4 + 2 - 1 = 5 <= startIndex, so the
        // result is 4.
        for (int i = startIndex; i > startIndex - count; i--) {
            int substringLength = value.length();

            if (compare(
                    StringHelper.substringRange(source, i, Math.min(substringLength, source.length() - i)),
                    value,
                    options
            ) == 0) {
                if (i <= startIndex && (i >= (startIndex - count) && ((i + substringLength - 1) <= startIndex && valueLength <= count))) {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public String toString() {
        return "CompareInfo - " + cultureId;
    }

    public int getCultureId() {
        return cultureId;
    }

    /**
     * Immutable pair used as the key for a collator configuration. Both parts must be non-null,
     * since equals and hashCode call them directly.
     */
    private static class ComparisonKey<T1, T2> {

        private final T1 first;
        private final T2 second;

        public ComparisonKey(T1 first, T2 second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof ComparisonKey)) {
                return false;
            }

            ComparisonKey<?, ?> key = (ComparisonKey<?, ?>) o;

            return first.equals(key.first) &&
                    second.equals(key.second);
        }

        @Override
        public int hashCode() {
            // With Collator's standard constants, TERTIARY (2) with NO_DECOMPOSITION (0) hashes to
            // 31 * 2 + 0 = 62.
            return 31 * first.hashCode() + second.hashCode();
        }
    }
}
