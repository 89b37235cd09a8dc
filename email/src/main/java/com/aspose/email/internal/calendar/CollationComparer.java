package com.aspose.email.internal.calendar;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.text.CollationKey;
import java.text.Collator;
import java.util.HashMap;

/**
 * Compares and searches strings for one culture, either ordinally or through a java.text.Collator
 * for the culture's locale. compareWithOptions and compareSubstrings check the option bits and
 * null or empty input, then hand the two ranges to compareRange, which maps the bits to a collator
 * strength and decomposition. startsWith, endsWith, indexOf and lastIndexOf are built on those two
 * methods. Collators are kept in a static map keyed by culture id, so every comparer for one id
 * uses the same Collator object and sets its strength and decomposition right before each use.
 */
public class CollationComparer {
    private CultureInfo culture;
    private int cultureId;
    private Collator collator;
    /**
     * Shared by all instances and filled lazily by getCollator; reads and writes go through
     * cacheLock, while the Collator objects themselves go to every comparer with the same id.
     */
    private static HashMap<Integer, Collator> collatorCache = new HashMap<Integer, Collator>();
    private static final Object cacheLock = new Object();

    private CollationComparer() {
    }

    /**
     * Reads the culture's LCID at once, so culture must not be null; the id is what equals,
     * hashCode, toString and the collator cache use.
     */
    CollationComparer(CultureInfo culture) {
        this.culture = culture;
        cultureId = culture.getLcid();
    }

    /**
     * Looks first in the shared cache, builds a collator for the culture's locale only if none is
     * cached, and stores the result back under the id; after the first call the instance field
     * answers without locking.
     */
    private Collator getCollator() {
        if (collator == null) {
            synchronized (cacheLock) {
                collator = collatorCache.get(this.cultureId);
            }
            if (collator == null) {
                collator = Collator.getInstance(CultureInfo.toLocale(this.culture));
            }
            synchronized (cacheLock) {
                collatorCache.put(this.cultureId, this.collator);
            }
        }
        return collator;
    }

    /**
     * Cuts both ranges out as substrings (substring throws if a range goes past its string), then
     * compares them ordinally for the two ordinal values of options or with the collator for any
     * other value.
     */
    private int compareRange(String text, int offset, int length, String other, int otherOffset, int otherLength, long options) {
        String part = text.substring(offset, offset + length);
        String otherPart = other.substring(otherOffset, otherOffset + otherLength);

        // Ordinal and ordinal-ignore-case comparisons bypass the collator
        if ((options == 0x40000000L) || (options == 0x10000000L)) {
            // Only an exact match of options picks the ordinal path; 0x40000000 combined with any
            // other bit falls through to the collator.
            return compareOrdinal(part, otherPart, options == 0x10000000L);
        }

        int strength;
        // Bit 0x1 or bit 0x10000000 lowers the strength to SECONDARY, and with 0x2 as well to
        // PRIMARY; 0x2 alone keeps TERTIARY. Example: 0x3 gives PRIMARY, 0x1 gives SECONDARY, 0x0
        // gives TERTIARY.
        if ((options & 0x00000001L) == 0x00000001L || (options & 0x10000000L) == 0x10000000L) {
            if ((options & 0x00000002L) == 0x00000002L) {
                strength = Collator.PRIMARY;
            } else {
                strength = Collator.SECONDARY;
            }
        } else {
            strength = Collator.TERTIARY;
        }

        int decomposition;
        // Any of 0x4, 0x8 or 0x10 asks for full decomposition, else 0x2 asks for canonical, else
        // none; e.g. 0x3 gives PRIMARY strength with CANONICAL_DECOMPOSITION.
        if ((options & 0x00000008L) == 0x00000008L || (options & 0x00000004L) == 0x00000004L || (options & 0x00000010L) == 0x00000010L) {
            decomposition = Collator.FULL_DECOMPOSITION;
        } else if ((options & 0x00000002L) == 0x00000002L) {
            decomposition = Collator.CANONICAL_DECOMPOSITION;
        } else {
            decomposition = Collator.NO_DECOMPOSITION;
        }

        Collator col = getCollator();

        // The cached collator is shared, so both settings must be set here on every call rather
        // than once when it is created.
        col.setStrength(strength);
        col.setDecomposition(decomposition);

        return col.compare(part, otherPart);
    }

    /**
     * Upper-cases both strings with the invariant culture when ignoreCase is set, returns the
     * difference of the first differing chars, and if one is a prefix of the other returns -1 or 1
     * by length. Example: "abc" vs "abd" gives 'c' - 'd' = -1, "a" vs "c" gives -2, "ab" vs "abc"
     * gives -1.
     */
    private int compareOrdinal(String text, String other, boolean ignoreCase) {
        if (ignoreCase) {
            text = StringUtils.toUpper(text, CultureInfo.getInvariantCulture());
            other = StringUtils.toUpper(other, CultureInfo.getInvariantCulture());
        }

        int result = 0;
        for (int i = 0; i < text.length() && i < other.length(); i++) {
            if (text.charAt(i) != other.charAt(i)) {
                result = text.charAt(i) - other.charAt(i);
                break;
            }
        }

        if (result == 0 && text.length() != other.length()) {
            result = (text.length() - other.length() > 0) ? 1 : -1;
        }

        return result;
    }

    public int compare(String text, String other) {
        return compareWithOptions(text, other, 0x00000000L);
    }

    public int compareWithOptions(String text, String other, long options) {
        // Only bits inside 0x7000001F are accepted; any other bit throws before the null checks.
        if ((options& 0x7000001FL) != options) {
            throw new ArgumentException(Messages.decode(""));
        }

        // Null sorts before any string and two nulls are equal, so the collator never sees null.
        if (text == null) {
            if (other == null) {
                return 0;
            }

            return -1;
        }

        if (other == null) {
            return 1;
        }

        // Two empty strings are equal at once; a single empty string still goes to compareRange.
        if (text.length() == 0 && other.length() == 0) {
            return 0;
        }

        return compareRange(text, 0, text.length(), other, 0, other.length(), options);
    }

    /**
     * Compares length chars of text from offset with otherLength chars of other from otherOffset,
     * with the same option check and null order as compareWithOptions.
     */
    public int compareSubstrings(String text, int offset, int length, String other, int otherOffset, int otherLength, long options) {
        if ((options & 0x7000001FL) != options) {
            throw new ArgumentException(Messages.decode(""));
        }

        if (text == null) {
            if (other == null) {
                return 0;
            }

            return -1;
        }

        if (other == null) {
            return 1;
        }

        // Range checks run only when at least one side names a non-empty range that starts before
        // the end of its string; otherwise 0 comes back without checking offsets. Example: ("ab",
        // 2, 5, "", 0, 0) returns 0 with no check of the length 5.
        if ((text.length() != 0 && offset != text.length() && length != 0) || (other.length() != 0 && otherOffset != other.length() && otherLength != 0)) {
            if (offset < 0 || length < 0 || otherOffset < 0 || otherLength < 0) {
                throw new ArgumentException(Messages.decode(""));
            }

            if (offset > text.length()) {
                throw new ArgumentException(Messages.decode(""));
            }

            if (otherOffset > other.length()) {
                throw new ArgumentException(Messages.decode(""));
            }

            // Written as a subtraction so that a large length cannot overflow offset + length;
            // offset is already known to lie within 0..text.length().
            if (length > text.length() - offset) {
                throw new ArgumentException(Messages.decode(""));
            }

            if (otherLength > other.length() - otherOffset) {
                throw new ArgumentException(Messages.decode(""));
            }
            return compareRange(text, offset, length, other, otherOffset, otherLength, options);
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Two comparers are equal when their culture ids match, whatever culture objects they were
        // made from; hashCode returns the same id, so the two agree.
        CollationComparer other = (obj instanceof CollationComparer) ? (CollationComparer) obj : null;

        if (other == null) {
            return false;
        }

        return other.cultureId == this.cultureId;
    }

    @Override
    public int hashCode() {
        return this.getCultureId();
    }

    /**
     * Maps options to strength and decomposition like compareRange, except that 0x10000000 does
     * not change the strength and there is no ordinal path or option check; the key is made with
     * the shared collator's settings at that moment.
     */
    public CollationKey getSortKey(String text, long options) {
        int strength;
        if ((options & 0x00000001L) == 0x00000001L) {
            if ((options & 0x00000002L) == 0x00000002L) {
                strength = Collator.PRIMARY;
            } else {
                strength = Collator.SECONDARY;
            }
        } else {
            strength = Collator.TERTIARY;
        }

        int decomposition;
        if ((options & 0x00000008L) == 0x00000008L || (options & 0x00000004L) == 0x00000004L || (options & 0x00000010L) == 0x00000010L) {
            decomposition = Collator.FULL_DECOMPOSITION;
        } else if ((options & 0x00000002L) == 0x00000002L) {
            decomposition = Collator.CANONICAL_DECOMPOSITION;
        } else {
            decomposition = Collator.NO_DECOMPOSITION;
        }

        Collator col = getCollator();

        col.setStrength(strength);
        col.setDecomposition(decomposition);

        return col.getCollationKey(text);
    }

    public boolean startsWith(String text, String prefix, long options) {
        if (text == null)
            throw new ArgumentNullException(StringCipher.decode(""));
        if (prefix == null)
            throw new ArgumentNullException(StringCipher.decode(""));
        // The mask 0x5000001F leaves out 0x20000000, which compareWithOptions would accept.
        if ((options & 0x5000001FL) != options)
            throw new ArgumentException(StringCipher.decode(""));
        if (text.length() < prefix.length())
            return false;

        // Compares the first prefix.length() chars of text with the whole prefix; the length check
        // above keeps that range inside text.
        return this.compareSubstrings(text, 0, prefix.length(), prefix, 0, prefix.length(), options) == 0;
    }

    public boolean endsWith(String text, String suffix, long options) {
        if (text == null)
            throw new ArgumentNullException(Messages.decode(""));
        if (suffix == null)
            throw new ArgumentNullException(Messages.decode(""));
        if ((options & 0x5000001FL) != options)
            throw new ArgumentException(Messages.decode(""));
        if (text.length() < suffix.length())
            return false;

        // The range starts suffix.length() chars before the end; e.g. text "report.txt" and suffix
        // ".txt" compare the 4 chars from offset 6.
        return compareSubstrings(text, text.length() - suffix.length(), suffix.length(), suffix, 0, suffix.length(), options) == 0;
    }

    public int indexOf(String text, String value) {
        // Searches all of text with options 0; text must not be null, as its length is read before
        // the null check in the overload.
        return indexOf(text, value, 0, text.length(), 0x00000000L);
    }

    public int indexOf(String text, String value, int offset, int count) {
        return indexOf(text, value, offset, count, 0x00000000L);
    }

    /**
     * Searches forward in the count chars from offset. An empty value matches at offset, even when
     * count is 0.
     */
    public int indexOf(String text, String value, int offset, int count, long options) {
        int length;
        if (text == null) {
            throw new ArgumentNullException(Messages.decode(""));
        }

        if (value == null) {
            throw new ArgumentNullException(Messages.decode(""));
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException(Messages.decode(""));
        }

        if (count < 0 || text.length() - offset < count) {
            throw new ArgumentOutOfRangeException(Messages.decode(""));
        }

        if ((options & 0x5000001FL) != options) {
            throw new ArgumentException(Messages.decode(""));
        }

        if (value.length() == 0) {
            return offset;
        }

        if (count == 0) {
            return -1;
        }

        // When the lengths differ, each start i in the range takes up to value.length() chars
        // (fewer near the end of text) and compares them whole; a match counts only if it ends
        // inside the range. Example: text "abcabc", value "ca", offset 0, count 6 returns 2.
        if (text.length() != value.length()) {
            for (int i = offset; i < offset + count; i++) {
                length = value.length();
                String str = StringUtils.substring(text, i, Math.min(length, text.length() - i));
                int result = compareWithOptions(str, value, options);
                if (result == 0) {
                    if ((i >= (offset)) && (i + length <= (count + offset))) {
                        return i;
                    }
                }
            }
            return -1;
        }


        // With equal lengths the whole range from offset of count chars is compared with value, so
        // only offset or -1 can come back.
        return compareSubstrings(text, offset, count, value, 0, value.length(), options) == 0 ? offset : -1;
    }

    public int lastIndexOf(String text, String value, int offset, int count) {
        return lastIndexOf(text, value, offset, count, 0x00000000L);
    }

    /**
     * Searches backward: offset is the last index of the range, which covers the count chars
     * offset-count+1 .. offset. count 0 returns -1 before an empty value is tested, the reverse of
     * indexOf's order.
     */
    public int lastIndexOf(String text, String value, int offset, int count, long options) {
        int result;

        if (text == null) {
            throw new ArgumentNullException(StringCipher.decode(""));
        }

        if (value == null) {
            throw new ArgumentNullException(StringCipher.decode(""));
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException(StringCipher.decode(""));
        }

        // offset - count may be -1 so that a range can reach back to index 0, e.g. offset 5 with
        // count 6.
        if (count < 0 || offset - count < -1) {
            throw new ArgumentOutOfRangeException(StringCipher.decode(""));
        }

        if ((options & 0x5000001FL) != options) {
            throw new ArgumentException(StringCipher.decode(""));
        }

        if (count == 0) {
            return -1;
        }

        int length = value.length();

        if (length == 0) {
            return offset;
        }

        if (text.length() != value.length()) {
            // Each start i from offset down takes up to value.length() chars, which must match,
            // end at or before offset and fit in count. Example: text "abcabc", value "bc", offset
            // 5, count 6: i=5 gives "c", no match; i=4 gives "bc" ending at 5, so 4 is returned.
            for (int i = offset; i > offset - count; i--) {
                length = value.length();
                String str = StringUtils.substring(text, i, Math.min(length, text.length() - i));

                result = compareWithOptions(str, value, options);
                if (result == 0) {
                    if ((i <= offset) && (i >= offset - count) && (i + length - 1 <= offset) && (length <= count)) {
                        return i;
                    }
                }
            }
            return -1;

        }

        // With equal lengths the whole text is compared with value, whatever offset and count are,
        // and 0 or -1 is returned.
        result = compareWithOptions(text, value, options);

        return (result == 0) ? 0 : -1;
    }

    @Override
    public String toString() {
        return StringCipher.decode("") + this.cultureId;
    }

    public int getCultureId() {
        return cultureId;
    }

}
