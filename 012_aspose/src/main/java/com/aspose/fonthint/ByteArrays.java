/*
 * Static helpers for raw byte arrays: decoding bytes to text through the platform default charset
 * or a one-to-one byte-to-char mapping, encoding text back, and searching one array for another.
 * contains and containsMatch both hand the per-position comparison to matchesAt.
 */
package com.aspose.fonthint;

import com.aspose.slides.runtime.system.ArrayUtil;
import com.aspose.slides.runtime.system.StringUtil;
import com.aspose.slides.runtime.system.text.Encoding;
import com.aspose.slides.runtime.system.text.regex.Regex;

class ByteArrays
{

    public static String normalizeLineEndings(byte[] bts)
    {
        // NUL characters become the two-character text backslash-zero before line endings are
        // touched, so the result holds no raw NUL.
        String z = Encoding.getDefault().getString(bts).replace("\0", "\\0");
        // A \n preceded by any other character becomes \r\n, so "a\nb" turns into "a\r\nb"; a \n
        // at the very start has nothing before it for the lookbehind and is left as is.
        z = Regex.replace(z, "(?<=[^\\r])[\\n]", "\r\n");
        // A \r followed by any other character gets a \n added; a pair made on the previous step
        // is skipped because its \r is already followed by \n.
        z = Regex.replace(z, "[\\r](?=[^\\n])", "\r\n");
        return z;
    }

    public static String toLatin1(byte[] bts)
    {
        char[] chars = new char[ArrayUtil.boxing(bts).getLength()];
        for (int i = 0; i < ArrayUtil.boxing(bts).getLength(); i++)
        {
            // Masking with 0xFF gives the unsigned byte value, e.g. byte -23 becomes char 233
            // rather than a negative code.
            chars[i] = (char)((int)(bts[i]) & 0xFF);
        }
        return StringUtil.fromChars(chars);
    }

    public static byte[] fromLatin1(String str)
    {
        byte[] restrict = new byte[str.length()];
        for (int i = 0; i < str.length(); i++)
        {
            // Only the low 8 bits of each char survive the cast, so a char of 0x0141 is stored as
            // 0x41.
            restrict[i] = (byte) str.charAt(i);
        }
        return restrict;
    }

    public static boolean containsMatch(byte[] larger, byte[] smaller)
    {
        if (ArrayUtil.boxing(larger).getLength() != ArrayUtil.boxing(smaller).getLength())
        {
            return false;
        }
        for (int i = 0; i < ArrayUtil.boxing(larger).getLength(); i++)
        {
            if (matchesAt(larger, i, smaller))
            {
                return true;
            }
        }
        return false;
    }

    public static boolean contains(byte[] larger, byte[] evenSmaller)
    {
        // Tries every start position and stops at the first hit; an empty larger array returns
        // false without calling matchesAt.
        for (int i = 0; i < ArrayUtil.boxing(larger).getLength(); i++)
        {
            if (matchesAt(larger, i, evenSmaller))
            {
                return true;
            }
        }
        return false;
    }

    public static boolean matchesAt(byte[] larger, int index, byte[] smaller)
    {
        // Rejects a pattern that would run past the end, e.g. index 3 with a 3-byte pattern in a
        // 5-byte array (6 > 5); an empty pattern passes this check and matches.
        if ((index + ArrayUtil.boxing(smaller).getLength()) > ArrayUtil.boxing(larger).getLength())
        {
            return false;
        }
        for (int i = index; i < (index + ArrayUtil.boxing(smaller).getLength()); i++)
        {
            if (larger[i] != smaller[i - index])
            {
                return false;
            }
        }
        return true;
    }

    
}
