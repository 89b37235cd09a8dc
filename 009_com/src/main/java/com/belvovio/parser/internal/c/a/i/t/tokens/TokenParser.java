/*
 * Static helpers that turn raw token text into values: literal and delimited strings, comments,
 * and plain and radix numbers. Each helper rejects a null or empty token. substringRange takes a
 * start and a length, so (token, 1, length - 2) drops the first and last characters.
 */
package com.belvovio.parser.internal.c.a.i.t.tokens;

import com.belvovio.parser.internal.components.common.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.textdecode.Ascii85StringDecoder;
import com.belvovio.parser.internal.c.a.i.t.textdecode.HexStringDecoder;
import com.belvovio.parser.internal.components.common.imaging.core.util2.IntExtensions;
import com.belvovio.parser.internal.components.common.imaging.core.util2.StringExtensions;

public final class TokenParser
{
    public static String parseLiteral(String token)
    {
        if (StringExtensions.isNullOrEmpty(token))
            throw new ArgumentException2("token");

        String[] chars = new String[]{null};

        // Hex decoding is tried only when Ascii85 decoding fails. If both fail, the delimiters are
        // stripped, so (abc) gives abc.
        boolean decoded = Ascii85StringDecoder.tryDecodeAscii85(token, chars) ||
                   HexStringDecoder.tryDecodeHex(token, chars);

        return decoded ? chars[0] : StringExtensions.substringRange(token, 1, token.length() - 2);
    }

    /**
     * isLine and isPlain are single-element arrays used as out values. //x gives x with isLine
     * true, and /Name gives Name with only the slash removed. Text without a leading slash is
     * returned whole with isPlain true.
     */
    public static String parseComment(String token, boolean[] isLine, boolean[] isPlain)
    {
        if (StringExtensions.isNullOrEmpty(token))
            throw new ArgumentException2("token");

        isLine[0] = StringExtensions.startsWithCurrent(token, "//");
        isPlain[0] = !StringExtensions.startsWithCurrent(token, "/");

        int start = isLine[0] ? 2 : isPlain[0] ? 0 : 1;

        return isPlain[0] ? token : StringExtensions.substringRange(token, start, token.length() - start);
    }

    public static double parseNumber(String token)
    {
        if (StringExtensions.isNullOrEmpty(token))
            throw new ArgumentException2("token");

        // Double.parseDouble throws NumberFormatException for text it cannot read.
        return Double.parseDouble(token);
    }

    public static void parseRadixNumber(String token, int[] radix, String[] value)
    {
        if (StringExtensions.isNullOrEmpty(token))
            throw new ArgumentException2("token");

        // Splits at the first '#'. For 16#FF, pos is 2, the radix is 16 and the value is FF, whose
        // length is 5 - 1 - 2 = 2.
        int pos = StringExtensions.indexOfOrdinal(token, "#");

        radix[0] = IntExtensions.parseInt(StringExtensions.substringRange(token, 0, pos), CultureInfo.getInvariant());
        value[0] = StringExtensions.substringRange(token, pos + 1, token.length() - 1 - pos);
    }

    public static String stripDelimiters(String token)
    {
        if (StringExtensions.isNullOrEmpty(token))
            throw new ArgumentException2("token");

        return StringExtensions.substringRange(token, 1, token.length() - 2);
    }

}
