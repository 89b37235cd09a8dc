/*
 * Static helpers for byte arrays and char content: equality, zero-filled writes to a ByteStream,
 * concatenation, matching a pattern at an offset, searching for any of several byte patterns, and
 * building a stream with patterns replaced. matchesAt is the shared matcher. containsAnyPattern
 * and replacePatterns first filter on a pattern's first byte and then call matchesAt to confirm.
 * The only shared state is the 64 KiB buffer used by writeBlankBytes, which nothing in this class
 * writes to.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.common.runtime.port.system.collections.generic.KeyValuePair;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ByteArrayUtils
{
    /**
     * Never written in this class, so it holds zero bytes; writeBlankBytes sends slices of it
     * instead of allocating on each call.
     */
    private static final byte[] copyBuffer = new byte[65536];

    static boolean bytesEqual(byte[] x, byte[] y)
    {
        // Identical references return true before the null and length checks are reached.
        if (ObjectHelper.isSameReference(x, y))
        {
            return true;
        }

        if (x == null || y == null || x.length != y.length)
        {
            return false;
        }

        for (int i = 0; i < x.length; i++)
        {
            if (x[i] != y[i])
            {
                return false;
            }
        }

        return true;
    }

    static void writeBlankBytes(ByteStream s, int count)
    {
        // The null check runs before the count check, so a null stream is rejected even when count
        // is 0.
        ArgumentChecks.notNull(s, StringDecoder.decode(new byte[] {}));
        if (count < 1)
        {
            return;
        }

        // Splits count into whole buffer-sized writes plus a remainder: a count of 150000 gives 2
        // writes of 65536 and a final write of 18928. When count is an exact multiple of the
        // buffer size, the final write has length 0.
        int fullBlocks = count / copyBuffer.length;
        int leftoverBytes = count - (fullBlocks * copyBuffer.length);
        for (int i = 0; i < fullBlocks; i++)
        {
            s.write(copyBuffer, 0, copyBuffer.length);
        }

        s.write(copyBuffer, 0, leftoverBytes);
    }

    public static byte[] concatIterable(Iterable<byte[]> chunks)
    {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Null chunks are skipped, so no chunks, or only nulls, yields an empty array.
        // OutputStream.write(byte[]) declares IOException, which is rethrown wrapped in
        // AsposeException.
        for (byte[] chunk :chunks)
        {
            if (chunk == null)
            {
                continue;
            }

            try
            {
                buffer.write(chunk);
            }
            catch (IOException e)
            {
                throw new AsposeException(e);
            }
        }

        return buffer.toByteArray();
    }

    public static byte[] concatAll(byte[]... chunks)
    {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Follows the same rules as concatIterable, for varargs input.
        for (byte[] chunk :chunks)
        {
            if (chunk == null)
            {
                continue;
            }

            try
            {
                buffer.write(chunk);
            }
            catch (IOException e)
            {
                throw new AsposeException(e);
            }
        }

        return buffer.toByteArray();
    }

    public static boolean regionMatchesChars(char[] content, int offset, String pattern)
    {
        // Rejects a pattern that would run past the end before any indexing. For content of length
        // 6 and a 2-char pattern, offset 4 passes (6 ≤ 6) and offset 5 fails (7 > 6).
        if (content.length < offset + pattern.length())
        {
            return false;
        }

        for (int i = 0; i < pattern.length(); i++)
        {
            if (content[offset + i] != pattern.charAt(i))
            {
                return false;
            }
        }

        return true;
    }

    public static boolean regionMatchesString(String content, int offset, String pattern)
    {
        // Uses the same length guard and char-by-char comparison as regionMatchesChars, applied to
        // a String.
        if (content.length() < offset + pattern.length())
        {
            return false;
        }

        for (int i = 0; i < pattern.length(); i++)
        {
            if (content.charAt(offset + i) != pattern.charAt(i))
            {
                return false;
            }
        }

        return true;
    }

    public static boolean matchesAt(byte[] source, int startIndex, byte[] pattern)
    {
        ArgumentChecks.notNull(source, StringDecoder.decode(new byte[] {}));
        ArgumentChecks.notNull(pattern, StringDecoder.decode(new byte[] {}));
        // An empty pattern passes this guard and skips the loop, so it matches at any start up to
        // source.length.
        if (source.length < startIndex + pattern.length)
        {
            return false;
        }

        for (int i = 0; i < pattern.length; i++)
        {
            if (source[startIndex + i] != pattern[i])
            {
                return false;
            }
        }

        return true;
    }

    public static boolean containsAnyPattern(byte[] source, Iterable<byte[]> patterns)
    {
        // Scans positions left to right and tries every pattern at each one. The first-byte test
        // avoids most matchesAt calls, and an empty source returns false.
        for (int i = 0; i < source.length; i++)
        {
            for (byte[] pattern :patterns)
            {
                byte current = source[i];
                byte expected = pattern[0];
                if (current != expected)
                {
                    continue;
                }

                if (matchesAt(source, i, pattern))
                {
                    return true;
                }
            }
        }

        return false;
    }

    public static MemoryObjectStream replacePatterns(byte[] source, Iterable<KeyValuePair<byte[], byte[]>> replacements)
    {
        int pos = 0;
        MemoryObjectStream output = new MemoryObjectStream(source.length * 2);
        while (pos < source.length)
        {
            boolean matched = false;
            // At each position, the first key in iteration order that matches wins, so overlapping
            // keys depend on the order of replacements: with keys "a" then "aa" on "aab", "aa" is
            // never used.
            for (KeyValuePair<byte[], byte[]> replacement :replacements)
            {
                byte current = source[pos];
                byte expected = replacement.getKey()[0];
                if (current != expected)
                {
                    continue;
                }

                if (!matchesAt(source, pos, replacement.getKey()))
                {
                    continue;
                }

                output.write(replacement.getValue(), 0, replacement.getValue().length);
                // Skips past the whole matched key, so replacement bytes are never rescanned: key
                // "a" mapped to "xy" on "aab" gives "xyxyb".
                pos += replacement.getKey().length;
                matched = true;
                break;
            }

            // A position where no key matches is copied through unchanged as a single byte.
            if (!matched)
            {
                output.writeByte(source[pos]);
                pos++;
            }
        }

        // Repositions the stream to offset 0 before handing it back, so the caller reads from the
        // start of the written data.
        output.seek(0, 0);
        return output;
    }

}
