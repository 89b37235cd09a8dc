/*
 * Helpers for string values. They format an object or fall back to a fixed text for null, strip
 * one pair of surrounding double quotes, and swap special characters for replacement texts and
 * back.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class QuoteUtil
{
    public static final String TEXT;
    
    public static String formatValue(final Object o) {
        // A null object yields a fixed fallback string instead of being formatted.
        return (o != null) ? StringHelper.format(zblm.a(new byte[]{}), new Object[] { o }) : zblm.a(new byte[]{});
    }
    
    public static String unquote(final String s) {
        // At least two characters are required, so a lone quote is not taken as both the opening
        // and the closing quote. For example, "ab" in quotes has length 4, so substring(1, 2)
        // returns ab.
        if (s != null && s.length() >= 2 && s.charAt(0) == '\"' && s.charAt(s.length() - 1) == '\"') {
            return StringHelper.substring(s, 1, s.length() - 2);
        }
        return s;
    }
    
    public static String removeSpecialChars(final String s) {
        // The replacements run in order: a fixed text first, then semicolon, comma, newline and
        // double quote, each turned into fixed text. A null input passes through as null.
        return (s == null) ? null : StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(s, zblm.a(new byte[]{}), zblm.a(new byte[]{})), ";", zblm.a(new byte[]{})), ",", zblm.a(new byte[]{})), "\n", zblm.a(new byte[]{})), "\"", zblm.a(new byte[]{}));
    }
    
    public static String restoreSpecialChars(final String s) {
        // Maps fixed texts back to double quote, newline (from two different texts), comma and
        // semicolon, in the reverse of the escaping order, then applies one final fixed
        // replacement.
        return (s == null) ? null : StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(s, zblm.a(new byte[]{}), "\""), zblm.a(new byte[]{}), "\n"), zblm.a(new byte[]{}), "\n"), zblm.a(new byte[]{}), ","), zblm.a(new byte[]{}), ";"), zblm.a(new byte[]{}), zblm.a(new byte[]{}));
    }
    
    public static String toStringOrEmpty(final Object o) {
        // Unlike formatValue, null becomes the empty string here.
        return (o == null) ? "" : o.toString();
    }
    
    static {
        TEXT = zblm.a(new byte[]{});
    }
}
