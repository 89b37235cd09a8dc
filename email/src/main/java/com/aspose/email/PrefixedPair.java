/*
 * Holds a prefix and a value and converts between the pair and a length-prefixed string. parse
 * reads the digits before the first colon as the prefix length, takes that many characters after
 * the colon as the prefix and the rest as the value. display is computed once at construction, so
 * later setter calls or writes to the public fields do not change toString.
 */
package com.aspose.email;

import com.aspose.email.internal.common.IntHelper;
import com.aspose.ms.System.StringHelper;

class PrefixedPair {
    private final String display;
    public String prefix;

    public final String getPrefix() {
        return prefix;
    }

    final void setPrefix(String value) {
        prefix = value;
    }

    public String value;

    public final String getValue() {
        return value;
    }

    final void setValue(String value) {
        this.value = value;
    }

    public PrefixedPair(String prefix, String value) {
        setPrefix(prefix);
        setValue(value);
        display = PrefixedPair.formatPair(this);
    }

    @Override
    public String toString() {
        return display;
    }

    public static PrefixedPair create(String value) {
        return PrefixedPair.parse(value);
    }

    public static String describe(PrefixedPair prefixedPair) {
        return PrefixedPair.formatPair(prefixedPair);
    }

    public static String formatPair(PrefixedPair prefixedPair) {
        // A null pair or an empty prefix gives null, so a pair with an empty prefix has a null
        // toString.
        if (prefixedPair == null || StringHelper.isNullOrEmpty(prefixedPair.getPrefix())) {
            return null;
        }
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(prefixedPair.getPrefix().length()), prefixedPair.getPrefix(), prefixedPair.getValue()});
    }

    public static PrefixedPair parse(String value) {
        if (StringHelper.isNullOrEmpty(value) || "".equals(StringHelper.trim(value))) {
            return null;
        }

        int parseIndex = StringHelper.indexOf(value, ':');
        int prefixLength;

        int[] p1 = {0};
        // For "3:abcdef" the colon is at 1 and the length parses to 3, giving prefix "abc" and
        // value "def"; if the text before the colon is not a number, or the length is negative or
        // not below the whole string's length, the entire string becomes the prefix with a null
        // value.
        if (IntHelper.tryParse(StringHelper.substring(value, 0, parseIndex), p1)
                && (prefixLength = p1[0]) >= 0 && prefixLength < value.length()) {
            return new PrefixedPair(StringHelper.substring(value, parseIndex + 1, prefixLength), StringHelper.substringFrom(value, parseIndex + 1 + prefixLength));
        }
        // Not prefixed
        return new PrefixedPair(value, null);
    }
}
