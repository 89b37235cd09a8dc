/*
 * Static helpers for byte and stream work, small string checks, rounding and list conversion. The
 * stream path runs readFileBytes, then readStreamToBytes, then copyStream. A file is opened, and
 * the whole stream is read from position zero into an array sized by the stream length. Each
 * stream opened here is disposed in a finally block. The other methods stand alone and keep no
 * state beyond the static constant arrays.
 */
package com.belvovio.parser.internal.graphics2;

import com.belvovio.parser.internal.core.net.runtime.internal.conversion.TypeHelper;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.net.runtime.internal.streams.FileHelper;
import com.belvovio.parser.internal.io.streams.FileStream;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.core.net.runtime.ms.System.MathUtil;
import com.belvovio.parser.internal.core.net.runtime.ms.System.StringHelper;

public class ByteUtils
{
    private static final char[] semicolonChars = new char[] { ';' };
    private static final char[] commaChars = new char[] { ',' };

    private static final char[] hexDigits = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * Shared zero-length array that callers can return in place of allocating a new empty one.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];

    public ByteUtils()
    {
    }

    /**
     * Writes val into bs[pos..pos+3], least significant byte first; for example 0x12345678 gives
     * 0x78, 0x56, 0x34, 0x12. The caller must leave four bytes of room from pos.
     */
    public static void writeInt32LE(int val, byte [] bs, int pos)
    {
        for (int i = 0; i < 4; i++)
        {
            bs[pos + i] = (byte)val;
            val = val >>> 8;
        }
    }

    /**
     * Tests only the low bit, so negative values work too: -3 has its low bit set and counts as
     * odd.
     */
    public static boolean isOdd(long x)
    {
        return (x & 1) != 0;
    }

    public static void copyStream(BaseStream srcStream, BaseStream dstStream)
    {
        if (srcStream == null)
        {
            throw new com.belvovio.parser.internal.core.net.runtime.exceptions.ArgumentNullException("srcStream");
        }

        if (dstStream == null)
        {
            throw new com.belvovio.parser.internal.core.net.runtime.exceptions.ArgumentNullException("dstStream");
        }

        int read;
        // 4096-byte buffer; the loop stops when read returns zero or less, and each chunk is
        // written with its actual byte count, not the buffer size.
        byte[] bytes = new byte[8 * 512];
        while ((read = srcStream.read(bytes, 0, bytes.length)) > 0)
        {
            dstStream.write(bytes, 0, read);
        }
    }

    public static byte[] readStreamToBytes(BaseStream srcStream)
    {
        if (srcStream == null)
        {
            throw new com.belvovio.parser.internal.core.net.runtime.exceptions.ArgumentNullException("srcStream");
        }

        // The target is sized to the full stream length cast to int, so the stream must fit in a
        // single int-sized array.
        byte[] dstArray = new byte[(int)srcStream.getLength()];
        // The MemoryStream wraps dstArray, so the writes made by copyStream fill the very array
        // that is returned.
        MemoryStream dstStream = new MemoryStream(dstArray);
        try
        {
            // Rewinds first so the whole stream is copied wherever the caller left its position.
            srcStream.setPosition(0L);
            copyStream(srcStream, dstStream);

            return dstArray;
        }
        finally
        {
            if (dstStream != null)
            {
                dstStream.dispose();
            }
        }
    }

    public static byte[] readFileBytes(String filename)
    {
        FileStream fs = FileHelper.openRead(filename);
        try
        {
            return readStreamToBytes(fs);
        }
        finally
        {
            if (fs != null)
            {
                fs.dispose();
            }
        }
    }

    public static boolean isNotEmpty(String s)
    {
        return s != null && s.length() > 0;
    }

    /**
     * Returns false at the first char above 127; an empty string yields true.
     */
    public static boolean isAscii(String s)
    {
        for (int n = 0; n < s.length(); n++)
        {
            if (s.charAt(n) > 127) // out of ASCII codes
                return false;
        }
        return true;
    }

    /**
     * Rounds with MathUtil.round, then converts the result to int through TypeHelper.toInt32.
     */
    public static int roundToInt(double value)
    {
        return TypeHelper.toInt32(MathUtil.round(value), 14);
    }

    /**
     * With ignoreCase, both strings are upper-cased with the current culture before the substring
     * search, so "Bold" is found in "ARIAL BOLD".
     */
    public static boolean containsString(String str, String searched, boolean ignoreCase)
    {
        if (ignoreCase)
        {
            str = StringHelper.toUpperCurrent(str);
            searched = StringHelper.toUpperCurrent(searched);
        }

        return StringHelper.indexOfString(str, searched) >= 0;
    }

    public static boolean equalsIgnoreCase(String strA, String strB)
    {
        return strA.equalsIgnoreCase(strB);
    }

    /**
     * Bit i of val lands at index i, least significant first; 0x05 yields true, false, true, then
     * five false.
     */
    public static boolean[] toBitArray(byte val)
    {
        boolean[] ret = new boolean[8];
        for (int i = 0; i < ret.length; i++)
            ret[i] = ((val & 0xff) & (1 << i)) != 0;
        return ret;
    }

    /**
     * Unboxes each element in list order; a null element fails at longValue.
     */
    public static long[] toLongArray(com.belvovio.parser.internal.core.net.runtime.Collections.Generic.GenericList<Long> list) {
        long[] longArray = new long[list.size()];
        for (int i = 0; i < longArray.length; i++) {
            longArray[i] = list.get_Item(i).longValue();
        }
        return longArray;
    }

    /**
     * Compares against the bytes left after the current position; with length 100 and position 96,
     * a requiredLength of 4 passes and 5 fails.
     */
    public static boolean hasRemaining(BinaryRecordReader reader, int requiredLength) {
        return requiredLength <= (reader.getBaseStream().getLength() - reader.getBaseStream().getPosition());
    }
}
