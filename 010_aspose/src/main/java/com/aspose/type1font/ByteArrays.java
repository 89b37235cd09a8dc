/*
 * Converts between byte arrays and strings one byte per character, and searches for byte sequences
 * inside arrays.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.runtime.core.text.regex.CodecRegistry;

class ByteArrays
{
    /**
     * Masking with 0xFF maps negative bytes to chars 128 to 255; for example, byte -1 becomes char
     * 255.
     */
    public static String latin1ToString(byte[] src)
    {
        char[] bytes = new char[ArrayUtil2.wrap(src).length()];
        for (int q = 0; q < ArrayUtil2.wrap(src).length(); q++)
        {
            bytes[q] = (char)(src[q] & 0xFF);
        }
        return StringHelper.fromChars(bytes);
    }
    /**
     * The cast keeps only the low 8 bits of each char. For example, char 0x0141 becomes byte 0x41.
     */
    public static byte[] stringToBytes(String str)
    {
        byte[] bytes = new byte[str.length()];
        for (int index = 0; index < str.length(); index++)
        {
            bytes[index] = (byte)str.charAt(index);
        }
        return bytes;
    }
    /**
     * After the length check, only offset 0 can fit, because matchesAt rejects any later start. In
     * effect the result is whole-array equality.
     */
    public static boolean matchesAnyOffset(byte[] src, byte[] value)
    {
        if (ArrayUtil2.wrap(src).length() != ArrayUtil2.wrap(value).length())
        {
            return false;
        }
        for (int i = 0; i < ArrayUtil2.wrap(src).length(); i++)
        {
            if (matchesAt(src, i, value))
            {
                return true;
            }
        }
        return false;
    }
    /**
     * An empty value matches at index 0 of any non-empty source. An empty source returns false,
     * since the loop never runs.
     */
    public static boolean containsSequence(byte[] src, byte[] value)
    {
        for (int i = 0; i < ArrayUtil2.wrap(src).length(); i++)
        {
            if (matchesAt(src, i, value))
            {
                return true;
            }
        }
        return false;
    }
    /**
     * The bounds check comes first, so a value that would run past the end of src fails instead of
     * throwing.
     */
    public static boolean matchesAt(byte[] src, int srcIdx, byte[] value)
    {
        if (srcIdx + ArrayUtil2.wrap(value).length() > ArrayUtil2.wrap(src).length())
        {
            return false;
        }
        for (int i = srcIdx; i < srcIdx + ArrayUtil2.wrap(value).length(); i++)
        {
            if (src[i] != value[i - srcIdx])
            {
                return false;
            }
        }
        return true;
    }
    public static String toNormalizedString(byte[] src)
    {
        // Escapes NUL characters and turns lone LF and CR line breaks into CRLF
        String asString = CodecRegistry.replaceAll(CodecRegistry.replaceAll(CodePageEncoding.getAsciiEncoding().getString(src).replace("\0", "\\0"), "(?<=[^\\r])[\\n]", "\r\n"), "[\\r](?=[^\\n])", "\r\n");
        return asString;
    }
}
