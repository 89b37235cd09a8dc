/*
 * Many public members are one-line aliases that forward to a small core: concat, format with its
 * formatItem and padLeft helpers, equals, compare, and the start-and-length editors built on
 * String.substring, so behaviour changes belong in the core method. Most of the short comparison
 * overloads decide case sensitivity through ignoreCase. Some members tolerate null strings, among
 * them concat, join, combine, isNullOrEmpty, equals, compare and normalize; many others call a
 * String method on their argument directly and throw NullPointerException on null.
 */
package com.aspose.slides.p6a2feef8.convert;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Static string helpers with the semantics of the .NET string members the code was ported from:
 * substrings take a start and a length, and a {@code short} comparison argument ignores case when
 * it is odd (the "IgnoreCase" members of StringComparison).
 */
public final class StringHelper {
    public static final String EMPTY = "";

    private StringHelper() {
    }

    private static boolean ignoreCase(short comparison) {
        // Tests the low bit, so 1 and 5 ignore case and 0 and 4 do not; negative values work the
        // same way.
        return (comparison & 1) == 1;
    }

    // ---- concatenation

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // Null parts are skipped, so concat("a", null, 1) gives a1.
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    public static String concatenate(Object... parts) {
        return concat(parts);
    }

    public static String concatAll(Object... parts) {
        return concat(parts);
    }

    public static String concatValues(Object... parts) {
        return concat(parts);
    }

    public static String concatObjects(Object... parts) {
        return concat(parts);
    }

    public static String concatChar(String s, char c) {
        // The char is boxed and appended as itself, not as its numeric code.
        return concat(s, c);
    }

    public static String append(String s, String suffix) {
        return concat(s, suffix);
    }

    public static String append(String s, char c) {
        return concat(s, c);
    }

    public static String appendChar(String s, char c) {
        return concat(s, c);
    }

    public static String appendSuffix(String s, String suffix) {
        return concat(s, suffix);
    }

    public static String prefixName(String prefix, String name) {
        return concat(prefix, name);
    }

    public static String indexedName(String name, int index) {
        // The index is appended in decimal: ("item", 3) gives item3.
        return concat(name, index);
    }

    public static String repeat(char c, int count) {
        // A count of zero gives an empty string; a negative count throws
        // NegativeArraySizeException.
        char[] chars = new char[count];
        java.util.Arrays.fill(chars, c);
        return new String(chars);
    }

    public static String join(String separator, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            // The separator goes between every pair, also around null parts: join(",", "a", null,
            // "b") gives a,,b.
            if (i > 0) {
                sb.append(separator);
            }
            if (parts[i] != null) {
                sb.append(parts[i]);
            }
        }
        return sb.toString();
    }

    /** Joins two path parts with one separator between them. */
    public static String combine(String first, String second) {
        // An empty or null first part returns second unchanged, even when that is null.
        if (isNullOrEmpty(first)) {
            return second;
        }
        if (isNullOrEmpty(second)) {
            return first;
        }
        char last = first.charAt(first.length() - 1);
        // A first part that already ends in either slash is joined directly; otherwise the
        // platform separator is inserted, so ("dir", "f") gives dir/f on Unix-like systems.
        if (last == '/' || last == '\\') {
            return first + second;
        }
        return first + java.io.File.separator + second;
    }

    // ---- composite formatting ("{0}", "{1,5}", "{0:X}", "{{" and "}}")

    public static String format(String format, Object... args) {
        if (args == null) {
            // A null array becomes one null argument, so {0} renders as empty text.
            args = new Object[] {null};
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        int n = format.length();
        while (i < n) {
            char c = format.charAt(i);
            if (c == '{') {
                // A doubled opening brace is an escaped literal brace.
                if (i + 1 < n && format.charAt(i + 1) == '{') {
                    sb.append('{');
                    i += 2;
                    continue;
                }
                // The item runs to the first closing brace, so items cannot nest; a missing brace
                // throws.
                int end = format.indexOf('}', i);
                if (end < 0) {
                    throw new IllegalArgumentException("bad format item in: " + format);
                }
                String item = format.substring(i + 1, end);
                // The spec is split off at the first colon before the width at the comma, so
                // {1,5:X2} yields index 1, width 5 and spec X2.
                int colon = item.indexOf(':');
                String spec = colon >= 0 ? item.substring(colon + 1) : null;
                if (colon >= 0) {
                    item = item.substring(0, colon);
                }
                int width = 0;
                int comma = item.indexOf(',');
                if (comma >= 0) {
                    // A positive width right-aligns, a negative one left-aligns; text that is not
                    // a number throws NumberFormatException.
                    width = Integer.parseInt(item.substring(comma + 1).trim());
                    item = item.substring(0, comma);
                }
                int index = Integer.parseInt(item.trim());
                if (index < 0 || index >= args.length) {
                    throw new IllegalArgumentException("bad format item in: " + format);
                }
                String text = formatItem(args[index], spec);
                // For {3,3} with 7 the text is 7 and pad is 2, giving two spaces then 7; with
                // width -3 the spaces follow. Longer text is never cut.
                int pad = Math.abs(width) - text.length();
                if (pad > 0 && width > 0) {
                    sb.append(repeat(' ', pad));
                }
                sb.append(text);
                if (pad > 0 && width < 0) {
                    sb.append(repeat(' ', pad));
                }
                i = end + 1;
            } else if (c == '}') {
                sb.append('}');
                // A lone closing brace is copied as is, and a doubled one collapses to one.
                i += (i + 1 < n && format.charAt(i + 1) == '}') ? 2 : 1;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static String formatItem(Object value, String spec) {
        // Null arguments render as empty text.
        if (value == null) {
            return "";
        }
        // Specs apply only to Number values; other values, and unknown letters such as P, fall
        // through to toString.
        if (spec != null && spec.length() > 0 && (value instanceof Number)) {
            char kind = Character.toUpperCase(spec.charAt(0));
            // Digits after the letter give the minimum width, or -1 when absent; a non-numeric
            // remainder throws NumberFormatException.
            int digits = spec.length() > 1 ? Integer.parseInt(spec.substring(1)) : -1;
            // The fraction is dropped here, so 2.9 with D gives 2.
            long whole = ((Number) value).longValue();
            if (kind == 'X') {
                // Long.toHexString gives two's complement for negatives, so -1 becomes sixteen f
                // chars; 10 with X2 gives 0A.
                String hex = Long.toHexString(whole);
                if (spec.charAt(0) == 'X') {
                    hex = hex.toUpperCase(Locale.ROOT);
                }
                return padLeft(hex, digits);
            }
            if (kind == 'D') {
                return padLeft(Long.toString(whole), digits);
            }
            if (kind == 'F' || kind == 'N') {
                // F and N are both plain fixed-point with 2 decimals by default; Locale.ROOT fixes
                // the point as decimal separator and N adds no grouping.
                return String.format(Locale.ROOT, "%." + (digits < 0 ? 2 : digits) + "f", ((Number) value).doubleValue());
            }
        }
        return value.toString();
    }

    private static String padLeft(String s, int width) {
        // Zero-fills on the left up to width; width -1 leaves s unchanged, and ("a", 2) gives 0a.
        return s.length() >= width ? s : repeat('0', width - s.length()) + s;
    }

    public static String formatString(String format, Object... args) {
        return format(format, args);
    }

    // ---- tests and comparisons

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(String s) {
        return isNullOrEmpty(s);
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean areEqual(String a, String b) {
        return equals(a, b);
    }

    public static boolean isEqual(String a, String b) {
        return equals(a, b);
    }

    public static boolean stringEquals(String a, String b) {
        return equals(a, b);
    }

    public static boolean nameEquals(String a, String b) {
        return equals(a, b);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean equalsIgnoreCase(String a, String b, short comparison) {
        // The comparison argument is not consulted; case is always ignored.
        return equalsIgnoreCase(a, b);
    }

    public static boolean equalsWithComparison(String a, String b, short comparison) {
        // Odd comparison values ignore case, even ones compare exactly.
        return ignoreCase(comparison) ? equalsIgnoreCase(a, b) : equals(a, b);
    }

    public static int compare(String a, String b) {
        return compare(a, b, false);
    }

    public static int compare(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            // Null sorts before every string: (null, "a") gives -1, ("a", null) gives 1, two nulls
            // give 0.
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        int r = ignoreCase ? a.compareToIgnoreCase(b) : a.compareTo(b);
        // signum reduces the distance to -1, 0 or 1: "a" against "c" gives -2 from compareTo,
        // returned as -1.
        return Integer.signum(r);
    }

    public static int compareIgnoreCase(String a, String b) {
        return compare(a, b, true);
    }

    public static int compareStrings(String a, String b, boolean ignoreCase) {
        return compare(a, b, ignoreCase);
    }

    public static boolean startsWith(String s, String prefix) {
        return s.startsWith(prefix);
    }

    public static boolean startsWith(String s, String prefix, short comparison) {
        // regionMatches returns false when the prefix is longer than s, instead of throwing.
        return ignoreCase(comparison) ? s.regionMatches(true, 0, prefix, 0, prefix.length()) : s.startsWith(prefix);
    }

    public static boolean endsWith(String s, String suffix) {
        return s.endsWith(suffix);
    }

    public static boolean endsWith(String s, String suffix, short comparison) {
        return ignoreCase(comparison) ? endsWithIgnoreCase(s, suffix, comparison) : s.endsWith(suffix);
    }

    public static boolean endsWithIgnoreCase(String s, String suffix, short comparison) {
        // Case is always ignored here; a suffix longer than s gives a negative offset, which
        // regionMatches answers with false.
        return s.regionMatches(true, s.length() - suffix.length(), suffix, 0, suffix.length());
    }

    public static boolean matchesPrefix(String s, String prefix, short comparison) {
        return startsWith(s, prefix, comparison);
    }

    public static boolean contains(String s, String part) {
        return s.contains(part);
    }

    // ---- searching

    public static int indexOf(String s, String part) {
        return s.indexOf(part);
    }

    public static int indexOf(String s, String part, int from) {
        return s.indexOf(part, from);
    }

    public static int indexOf(String s, String part, short comparison) {
        // Both strings are lower-cased with Locale.ROOT before searching.
        return ignoreCase(comparison) ? s.toLowerCase(Locale.ROOT).indexOf(part.toLowerCase(Locale.ROOT)) : s.indexOf(part);
    }

    public static int indexOf(String s, char c) {
        return s.indexOf(c);
    }

    public static int indexOf(String s, char c, int from) {
        return s.indexOf(c, from);
    }

    public static int indexOfChar(String s, char c) {
        return s.indexOf(c);
    }

    public static int indexOfString(String s, String part) {
        return s.indexOf(part);
    }

    public static int indexOfAny(String s, char[] chars) {
        return indexOfAny(s, chars, 0);
    }

    public static int indexOfAny(String s, char[] chars, int from) {
        // The first matching position wins, not the first char in the list; a start at or past the
        // end returns -1.
        for (int i = from; i < s.length(); i++) {
            for (char c : chars) {
                if (s.charAt(i) == c) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int lastIndexOf(String s, char c) {
        return s.lastIndexOf(c);
    }

    public static int lastIndexOfAny(String s, char[] chars) {
        // Scans from the end, so the last position holding any listed char is returned.
        for (int i = s.length() - 1; i >= 0; i--) {
            for (char c : chars) {
                if (s.charAt(i) == c) {
                    return i;
                }
            }
        }
        return -1;
    }

    // ---- parts and edits (start and length, as in .NET)

    public static String substring(String s, int start) {
        return s.substring(start);
    }

    public static String substring(String s, int start, int length) {
        // Turns the length into an end index: ("hello", 1, 3) gives ell.
        return s.substring(start, start + length);
    }

    public static String substr(String s, int start, int length) {
        return substring(s, start, length);
    }

    public static String substringFrom(String s, int start) {
        return s.substring(start);
    }

    public static String remove(String s, int start, int count) {
        // Cuts count chars from start: ("hello", 1, 2) gives hlo.
        return s.substring(0, start) + s.substring(start + count);
    }

    public static String insert(String s, int index, String value) {
        return s.substring(0, index) + value + s.substring(index);
    }

    public static String replace(String s, String oldValue, String newValue) {
        // A null newValue deletes every occurrence.
        return s.replace(oldValue, newValue == null ? "" : newValue);
    }

    public static String replace(String s, char oldChar, char newChar) {
        return s.replace(oldChar, newChar);
    }

    public static String firstWord(String s, char separator) {
        int i = s.indexOf(separator);
        // Without the separator the whole string is returned: ("a.b", '.') gives a.
        return i < 0 ? s : s.substring(0, i);
    }

    public static String[] split(String s, char... separators) {
        List<String> parts = new ArrayList<String>();
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            for (char c : separators) {
                if (s.charAt(i) == c) {
                    // Each separator closes a part, so adjacent, leading or trailing separators
                    // yield empty parts: ",a,,b" split on comma gives "", a, "", b.
                    parts.add(s.substring(start, i));
                    start = i + 1;
                    break;
                }
            }
        }
        // The tail is always added, so an empty input yields one empty part.
        parts.add(s.substring(start));
        return parts.toArray(new String[0]);
    }

    public static String[] splitWords(String s, char separator) {
        List<String> parts = new ArrayList<String>();
        for (String part : split(s, separator)) {
            // Empty parts are dropped, so runs of separators act as one: "a  b" on space gives a
            // and b.
            if (part.length() > 0) {
                parts.add(part);
            }
        }
        return parts.toArray(new String[0]);
    }

    public static String trim(String s) {
        // String.trim strips chars up to U+0020 at both ends.
        return s.trim();
    }

    public static String trim(String s, char c) {
        // Strips runs of c at both ends: ("xxaxx", 'x') gives a.
        return trimEnd(trimStart(s, c), c);
    }

    public static String trimStart(String s, char c) {
        int i = 0;
        while (i < s.length() && s.charAt(i) == c) {
            i++;
        }
        return s.substring(i);
    }

    public static String trimEnd(String s, char c) {
        int i = s.length();
        while (i > 0 && s.charAt(i - 1) == c) {
            i--;
        }
        return s.substring(0, i);
    }

    /** The key under which a name is stored: the name in lower case. */
    public static String normalize(String s) {
        // Null stays null; Locale.ROOT keeps the lower-casing independent of the default locale.
        return s == null ? null : s.toLowerCase(Locale.ROOT);
    }

    // ---- case and characters

    public static String toLowerCase(String s) {
        return s.toLowerCase(Locale.ROOT);
    }

    public static String toLower(String s) {
        return s.toLowerCase(Locale.ROOT);
    }

    public static String toLowerInvariant(String s) {
        return s.toLowerCase(Locale.ROOT);
    }

    public static String toUpper(String s) {
        return s.toUpperCase(Locale.ROOT);
    }

    public static String toUpperCase(String s) {
        return s.toUpperCase(Locale.ROOT);
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static String fromChars(char[] chars) {
        return new String(chars);
    }

    public static String fromChars(char[] chars, int start, int length) {
        return new String(chars, start, length);
    }

    public static String fromCharRange(char[] chars, int start, int length) {
        return new String(chars, start, length);
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static void copyTo(String s, int sourceIndex, char[] destination, int destinationIndex, int count) {
        // count is turned into the end index that getChars expects.
        s.getChars(sourceIndex, sourceIndex + count, destination, destinationIndex);
    }
}
