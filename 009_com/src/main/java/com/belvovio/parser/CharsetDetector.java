/*
 * Guesses the character set of a byte stream. detectCharset first compares the leading bytes
 * against the preambles of a fixed candidate list and a UTF-7 signature. Only when nothing matches
 * and fallback is requested does it run content heuristics over the first bytes: UTF-32 word
 * layout, UTF-16 space pairs, UTF-8 sequence shape, and finally the absence of zero bytes, which
 * selects the configured default ANSI charset. Every probe seeks the shared stream back to offset
 * 0 before reading, so the probes can run one after another on the same stream.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.runtime.ms.System.IDisposable;
import com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.core.runtime.ms.System.MathHelper;
import com.belvovio.parser.internal.core.runtime.ms.System.Text.Encoding;
import com.belvovio.parser.internal.core.runtime.ms.System.Text.UTF32Encoding;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Iterator;

final class CharsetDetector
{
    private final Charset defaultAnsiCharset;
    /**
     * Tried in list order by matchSignature, and the first candidate whose whole preamble matches
     * wins, so the order decides between preambles where one is a prefix of another.
     */
    private final GenericList<Encoding> candidates;
    /**
     * Number of leading bytes that detectByPrefix reads: the longest candidate preamble, but never
     * fewer than 5.
     */
    private final int maxPreambleLength;

    public CharsetDetector(Charset defaultAnsiCharset)
    {
        if (defaultAnsiCharset == null)
            throw new IllegalArgumentException("defaultAnsiCharset");

        this.defaultAnsiCharset = defaultAnsiCharset;
        candidates = new GenericList<Encoding>();
        candidates.addItem(Encoding.getUTF32());
        candidates.addItem(new UTF32Encoding(true, true));
        candidates.addItem(Encoding.getBigEndianUnicode());
        candidates.addItem(Encoding.getUnicode());
        candidates.addItem(Encoding.getUTF8());

        // Starting at 5 keeps the prefix buffer at least five entries long, which isUtf7Signature
        // needs because it reads indices 0 through 4.
        int pl = 5;

        Iterator iterator = candidates.iterator();
        try
        {
            while (iterator.hasNext())
            {
                int pll = ((Encoding) iterator.next()).getPreamble().length;

                if (pll > pl)
                    pl = pll;
            }
        }
        finally
        {
            // The iterator is disposed only when it implements IDisposable, and the finally block
            // also runs if reading a preamble throws.
            if (TypeCast.isType(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        maxPreambleLength = pl;
    }

    public final Charset getDefaultAnsiCharset()
    {
        return defaultAnsiCharset;
    }

    /**
     * Rejects a null or zero-length stream, then returns the charset of the prefix match, or of
     * the content match when there is none and fallback is true; with fallback false, an
     * unrecognised prefix passes a null Encoding to toCharset.
     */
    public final Charset detectCharset(InputStream stream, boolean fallback)
    {
        if (stream == null)
            throw new IllegalArgumentException("stream");

        BinaryStream s = BinaryStream.fromInputStream(stream);

        if (s.getLength() == 0)
            throw new UnsupportedOperationException("Stream can't be empty.");

        Encoding result = detectByPrefix(s);

        if (result == null && fallback)
            result = detectByContent(s);


        return Encoding.toCharset(result);
    }

    /**
     * Compares the first length entries of the preamble with the prefix after converting each byte
     * through TypeCast; either array shorter than length gives false, and length 0 gives true.
     */
    private static boolean matchesPrefix(byte[] value, int[] prefix, int length)
    {
        if (value.length < length || prefix.length < length)
            return false;

        for (int x = 0; x < length; x++)
        {
            if (TypeCast.toInt32(Byte.valueOf(value[x]), 6) != prefix[x])
                return false;
        }

        return true;
    }

    /**
     * Samples up to 64 bytes as 4-byte words and requires each word to encode a value no higher
     * than 0x10FFFF: the top byte is zero and the next byte is at most 0x10. In little-endian
     * order, 'A' stored as 41 00 00 00 passes because byte 3 is 0 and byte 4 is 0.
     */
    private static boolean matchesUtf32Pattern(BinaryStream stream, boolean littleEndian)
    {
        final int maxBytesToCheck = 64;
        final int maxHighByteValue = 0x10;
        final int wordSize = 4;

        stream.seek(0, 0);

        int len = maxBytesToCheck;
        len = (int)MathHelper.min(len, stream.getLength());

        for (int x = 0; x < len; x += wordSize)
        {
            if (littleEndian)
            {
                stream.readByte();
                stream.readByte();

                if (stream.readByte() > maxHighByteValue)
                    return false;

                if (stream.readByte() != 0)
                    return false;
            }
            else
            {
                if (stream.readByte() != 0)
                    return false;

                if (stream.readByte() > maxHighByteValue)
                    return false;

                stream.readByte();
                stream.readByte();
            }
        }

        return true;
    }

    /**
     * Reads aligned two-byte pairs and counts [0, 32] and [32, 0] pairs, taking big-endian UTF-16
     * when only the first kind occurs and little-endian when only the second does. For example, "a
     * b" in big-endian order is 00 61 00 20 00 62, which gives counts {1, 0}.
     */
    private static boolean matchesSpacePairs(BinaryStream stream, boolean bigEndian)
    {
        final int maxBytesToCheck = 1024;

        stream.seek(0, 0);

        int len = maxBytesToCheck;
        len = (int)MathHelper.min(len, stream.getLength());

        int[] pair = new int[2];
        // [0]: count of [zero, space] pairs, [1]: count of [space, zero] pairs
        int[] counts = new int[2];

        for (int x = 0; x < len; x++)
        {
            pair[0] = stream.readByte();
            pair[1] = stream.readByte();

            // countSpacePairs updates its counters through single-element arrays, so the counts
            // are copied in and written back on each pass; its first counter is the [space, zero]
            // one, which is why counts[1] goes in first.
            int[] spaceZero = {counts[1]};
            int[] zeroSpace = {counts[0]};

            countSpacePairs(pair, spaceZero, zeroSpace);

            counts[1] = spaceZero[0];
            counts[0] = zeroSpace[0];
        }

        // With two counters, the two helpers together require exactly one counter above zero and
        // the other at zero; both zero or both positive match neither byte order.
        final boolean bigEndianMatch = bigEndian && findUniquePositiveIndex(counts) == 0 && findUniqueZeroIndex(counts) == 1;
        final boolean littleEndianMatch = !bigEndian && findUniquePositiveIndex(counts) == 1 && findUniqueZeroIndex(counts) == 0;

        return bigEndianMatch || littleEndianMatch;
    }

    /**
     * Returns the index of the only zero element, or -1 when there is no zero or more than one.
     */
    private static int findUniqueZeroIndex(int[] array)
    {
        int pos = -1;

        for (int x = 0; x < array.length; x++)
        {
            if (array[x] == 0)
            {
                if (pos != -1)
                    return -1;

                pos = x;
            }
        }

        return pos;
    }

    /**
     * Returns the index of the only element above zero, or -1 when there is none or more than one.
     */
    private static int findUniquePositiveIndex(int[] array)
    {
        int pos = -1;

        for (int x = 0; x < array.length; x++)
        {
            if (array[x] > 0)
            {
                if (pos != -1)
                    return -1;

                pos = x;
            }
        }

        return pos;
    }

    // Single-element arrays serve as counters passed by reference
    private static void countSpacePairs(int[] val, int[] p0, int[] p1)
    {
        if (val[0] == 32 && val[1] == 0)
        {
            p0[0]++;
        }

        if (val[0] == 0 && val[1] == 32)
        {
            p1[0]++;
        }
    }

    /**
     * For each lead byte within the first 1024 bytes, asks getUtf8SequenceLength how many
     * continuation bytes follow and requires each of them to lie in 0x80 to 0xBF. For C3 A9, C3
     * calls for one continuation byte and A9 is in range.
     */
    private static boolean isUtf8Sequence(BinaryStream stream)
    {
        final int maxBytesToCheck = 1024;
        final int utf8FirstContinuationByteStart = 0x80;
        final int utf8FirstContinuationByteEnd = 0xBF;

        stream.seek(0, 0);

        final int len = (int)MathHelper.min(maxBytesToCheck, stream.getLength());

        for (int x = 1; x < len; x++)
        {
            final int seqLen = getUtf8SequenceLength(stream.readByte());
            if (seqLen == -1)
                return false;

            for (int y = 0; y < seqLen; y++)
            {
                int b = stream.readByte();
                if (b < utf8FirstContinuationByteStart || b > utf8FirstContinuationByteEnd)
                    return false;
            }

            // Skips the continuation bytes just read, so that the next pass starts at a lead byte.
            x += seqLen;
        }

        return true;
    }

    /**
     * Returns the number of continuation bytes expected: 0 up to 0x7F, 1 up to 0xDF, 2 up to 0xEF,
     * 3 up to 0xF4, and -1 for negative or higher values.
     */
    private static int getUtf8SequenceLength(int firstByte)
    {
        final int tb1 = 0x7F;
        final int tb2 = 0xDF;
        final int tb3 = 0xEF;
        final int tb4 = 0xF4;

        if (firstByte >= 0 && firstByte <= tb4)
        {
            if (firstByte <= tb1)
                return 0;
            if (firstByte <= tb2)
                return 1;
            if (firstByte <= tb3)
                return 2;
            return 3;
        }

        return -1;
    }

    /**
     * Treats the first 1024 bytes as single-byte text when none of them is zero.
     */
    private static boolean looksLikeText(BinaryStream stream)
    {
        final int maxBytesToCheck = 1024;
        stream.seek(0, 0);

        final int len = (int)MathHelper.min(maxBytesToCheck, stream.getLength());

        for (int x = 0; x < len; x++)
        {
            if (stream.readByte() == 0)
                return false;
        }

        return true;
    }

    /**
     * Matches "+/v" followed by '8', '9' or '/' in the fourth position.
     */
    private static boolean isUtf7Signature(int[] prefix)
    {
        final boolean part1 = prefix[0] == '+' && prefix[1] == '/' && prefix[2] == 'v';
        final boolean part2extra = prefix[3] == '8' || prefix[3] == '9' || prefix[3] == '/';

        final boolean part2 = part2extra || (prefix[3] == '8' && prefix[4] == '-');

        return part1 && part2;
    }

    private Encoding matchSignature(int[] prefix)
    {
        Iterator iterator = candidates.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Encoding candidate = (Encoding) iterator.next();
                byte[] sig = candidate.getPreamble();

                if (matchesPrefix(sig, prefix, sig.length))
                    return candidate;
            }

            return null;
        }
        finally
        {
            if (TypeCast.isType(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
    }

    /**
     * Reads maxPreambleLength bytes from offset 0 into an int buffer, then tries the candidate
     * preambles first and the UTF-7 signature only if none of them matches.
     */
    private Encoding detectByPrefix(BinaryStream stream)
    {
        stream.seek(0, 0);
        int[] sig = new int[maxPreambleLength];

        for (int x = 0; x < sig.length; x++)
            sig[x] = stream.readByte();

        Encoding result = matchSignature(sig);

        if (result == null && isUtf7Signature(sig))
            result = Encoding.getUTF7();

        return result;
    }

    /**
     * Returns the first heuristic that passes, in this order: UTF-32 little-endian, UTF-32
     * big-endian, UTF-16 little-endian, UTF-16 big-endian, UTF-8, then the default ANSI charset;
     * returns null when even the zero-byte test fails.
     */
    private Encoding detectByContent(BinaryStream stream)
    {
        if (matchesUtf32Pattern(stream, true))
            return Encoding.getUTF32();

        if (matchesUtf32Pattern(stream, false))
            return new UTF32Encoding(true, true);

        if (matchesSpacePairs(stream, false))
            return Encoding.getUnicode();

        if (matchesSpacePairs(stream, true))
            return Encoding.getBigEndianUnicode();

        if (isUtf8Sequence(stream))
            return Encoding.getUTF8();

        if (looksLikeText(stream))
            return Encoding.fromCharset(getDefaultAnsiCharset());

        return null;
    }

}
