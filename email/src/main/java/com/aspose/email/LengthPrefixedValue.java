/*
 * Holds a value string and an extra string and converts between the pair and a length-prefixed
 * text form. formatValue fills a pattern with the value's length, the value and the extra part.
 * parseFormatted reads the digits before the first colon as a length, takes that many characters
 * as the value and the rest as the extra.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;

class LengthPrefixedValue
{
    public String value;
    public String extra;
    private final String formatted;

    /**
    * Gets the value.
    */
    public final String getValue()
    {
        return this.value;
    }

    final void setValue(String value)
    {
        this.value = value;
    }

    /**
    * Gets the extra.
    */
    public final String getExtra()
    {
        return this.extra;
    }

    final void setExtra(String value)
    {
        this.extra = value;
    }

    public LengthPrefixedValue(String value, String extra)
    {
        this.setValue(value);
        this.setExtra(extra);
        // The formatted text is computed once here, so later setValue or setExtra calls or field
        // writes do not change what toString returns.
        this.formatted = formatValue(this);
    }

    @Override
    public String toString()
    {
        return this.formatted;
    }

    public static LengthPrefixedValue parse(String value)
    {
        return parseFormatted(value);
    }

    public static String toFormattedString(LengthPrefixedValue obj)
    {
        return formatValue(obj);
    }

    public static String formatValue(LengthPrefixedValue obj)
    {
        // A null object or null or empty value gives null, so toString can return null.
        if (obj == null || StringHelper.isNullOrEmpty(obj.getValue()))
        {
            return null;
        }

        return StringHelper.format(StringDecoder.decode(new byte[] {}),
                new Object[] { Integer.valueOf(obj.getValue().length()), obj.getValue(), obj.getExtra() });
    }

    public static LengthPrefixedValue parseFormatted(String value)
    {
        // Null, empty or whitespace-only input yields null rather than an object.
        if (StringHelper.isNullOrEmpty(value) || "".equals(StringHelper.trim(value)))
        {
            return null;
        }

        // Format: "<length>:<value><extra>"
        int pos = StringHelper.indexOf(value, ':');
        int[] length = new int[] { 0 };
        boolean result = NumberFormatter.tryParseInt(StringHelper.substring(value, 0, pos), length);

        // A non-numeric prefix, a negative length, or a length not smaller than the whole input
        // keeps the entire input as the value with a null extra.
        if (!(result) || length[0] < 0 || length[0] >= value.length())
        {
            return new LengthPrefixedValue(value, null);
        }

        // Example: for "3:abcXY" the colon is at 1 and the length is 3, so the value is "abc"
        // (from index 2) and the extra is "XY" (from index 5).
        return new LengthPrefixedValue(StringHelper.substring(value, pos + 1, length[0]), StringHelper.substringFrom(value, pos + 1 + length[0]));
    }
}
