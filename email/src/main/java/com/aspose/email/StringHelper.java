/*
 * Static string helpers: formatting a nullable argument, removing one pair of surrounding double
 * quotes, two delimiter transforms used by the comma-list classes, and converting null to an empty
 * string.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;

final class StringHelper {
    public static final String constant = zbpb.a(new byte[]{});
    
    public static String format(Object arg)
    {
        return arg != null ? StringExtensions.format(zbpb.a(new byte[]{}), new Object[]{arg}) : zbpb.a(new byte[]{});
    }
    
    /**
     * Removes the quotes only when the value has at least two characters and both the first and
     * last are a double quote (0x22). Null, shorter or unquoted values are returned unchanged.
     */
    public static String unquote(String value)
    {
        if (value != null && value.length() >= 2 && (value.charAt(0) == 0x22 && value.charAt(value.length() - 1) == 0x22))
        {
            return StringExtensions.substring(value, 1, value.length() - 2);
        }

        return value;
    }
    
    /**
     * Returns null for null. Otherwise it applies five chained replacements, including ones that
     * remove semicolon, comma, newline and double quote. Each replacement runs on the previous
     * result, so their order matters.
     */
    public static String stripDelimiters(String value)
    {
        if (value == null)
        {
            return null;
        }

        return StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(value, zbpb.a(new byte[]{}), zbpb.a(new byte[]{})), ";", zbpb.a(new byte[]{})), ",", zbpb.a(new byte[]{})), "\n", zbpb.a(new byte[]{})), "\"", zbpb.a(new byte[]{}));
    }
    
    /**
     * Returns null for null. Otherwise six chained replacements produce double quote, newline,
     * comma and semicolon from other strings. Each runs on the previous result, so reordering them
     * can change the output.
     */
    public static String escapeDelimiters(String value)
    {
        if (value == null)
        {
            return null;
        }

        return StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(value, zbpb.a(new byte[]{}), "\"")
                , zbpb.a(new byte[]{}), "\n"), zbpb.a(new byte[]{}), "\n"), zbpb.a(new byte[]{}), ","), 
            zbpb.a(new byte[]{}), ";"), zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
    }
    
    public static String toStringOrEmpty(Object value)
    {
        return (value == null) ? "" : value.toString();
    }
}
