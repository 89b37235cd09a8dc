package com.aspose.email.internal.text;

import com.aspose.email.internal.regex.Regex;

/**
 * Number text and pattern helpers under the name these callers use. Numbers are written and read in the
 * invariant culture; patterns are regular expressions (see {@link Regex}).
 */
public final class Formatter {

    private Formatter() {
    }

    public static String format(int value) {
        return Integer.toString(value);
    }

    public static String formatInt(int value) {
        return Integer.toString(value);
    }

    /**
     * Reads a whole decimal int (surrounding white space allowed) into result[0]; false, with 0 there, when s is no int.
     */
    public static boolean tryParse(String s, int[] result) {
        result[0] = 0;
        if (s == null) {
            return false;
        }
        try {
            result[0] = Integer.parseInt(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean tryParseInt(String s, int[] result) {
        return tryParse(s, result);
    }

    /**
     * True when the pattern matches somewhere in input.
     */
    public static boolean isMatch(String input, String pattern) {
        return Regex.isMatch(input, pattern);
    }

    /**
     * Replaces every match of the pattern in input.
     */
    public static String removeMatches(String input, String pattern, String replacement) {
        return Regex.replace(input, pattern, replacement);
    }

    /**
     * Splits s at each occurrence of the separator text (taken literally); empty pieces stay.
     */
    public static String[] split(String s, String separator) {
        if (separator == null || separator.isEmpty()) {
            return new String[] {s};
        }
        java.util.List<String> parts = new java.util.ArrayList<String>();
        int start = 0;
        int i;
        while ((i = s.indexOf(separator, start)) >= 0) {
            parts.add(s.substring(start, i));
            start = i + separator.length();
        }
        parts.add(s.substring(start));
        return parts.toArray(new String[0]);
    }
}
