/*
 * Collects byte-array helpers: equality and prefix tests, concatenation, zero padding and sequence
 * search and replacement. A private encoder fallback buffer supplies replacement text for
 * characters an encoder cannot map. The two search methods match each candidate through
 * startsWithBytes after a cheap first-byte test. Nothing is shared between calls except the
 * read-only block of zeros.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectUtils;
import com.aspose.email.internal.text.EncoderFallbackBuffer;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ByteArrayUtils
{

    static boolean bytesEqual(byte[] left, byte[] right)
    {
        // Passing the same array instance returns true without scanning it.
        if (ObjectUtils.referenceEquals(left, right))
        {
            return true;
        }

        if (left == null || right == null)
        {
            return false;
        }

        // Arrays of different lengths can never match, so the element loop only runs when the
        // lengths agree.
        if (left.length != right.length)
        {
            return false;
        }

        for (int i = 0; i < left.length; i++)
        {
            if (left[i] != right[i])
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Reusable source of zeros, so writeZeros never allocates a buffer for each call.
     */
    private static final byte[] ZERO_BLOCK = new byte[65536];

    /**
     * Writes a number of zero bytes to a stream.
     *
     * @param stream The stream to write to.
     * @param length The number of zero bytes to write.
     */
    static void writeZeros(Stream stream, int length)
    {
        ArgumentValidator.requireNotNull(stream, ByteStringDecoder.decode(new byte[]{}));

        // A zero or negative length writes nothing.
        if (length < 1)
        {
            return;
        }

        // Writes whole blocks first, then the remainder; for a length of 70000 that is one block
        // of 65536 bytes and then 4464 bytes.
        int fullCount = length / ZERO_BLOCK.length;
        int remainderCount = length - (fullCount * ZERO_BLOCK.length);

        for (int i = 0; i < fullCount; i++)
            stream.write(ZERO_BLOCK, 0, ZERO_BLOCK.length);

        stream.write(ZERO_BLOCK, 0, remainderCount);
    }

    public static byte[] concat(Iterable<byte[]> arrays)
    {
        // Null entries are skipped, and an empty sequence yields an empty array. The IOException
        // declared by write is wrapped in an AsposeException.
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        for (byte[] array : arrays)
        {
            try
            {
                if (array == null)
                {
                    continue;
                }

                result.write(array);
            }
            catch (IOException e)
            {
                throw new AsposeException(e);
            }
        }

        return result.toByteArray();
    }

    public static byte[] concatArrays(byte[]... arrays)
    {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        for (byte[] array : arrays)
        {
            try
            {
                if (array == null)
                {
                    continue;
                }

                result.write(array);
            }
            catch (IOException e)
            {
                throw new AsposeException(e);
            }
        }

        return result.toByteArray();
    }

    public static boolean startsWithChars(char[] chars, int index, String value)
    {
        // The bounds check runs first so the loop never reads past the end; with 5 chars, an index
        // of 3 and "abc", 5 < 6 returns false.
        if (chars.length < index + value.length())
        {
            return false;
        }

        for (int i = 0; i < value.length(); i++)
        {
            if (chars[index + i] != value.charAt(i))
            {
                return false;
            }
        }

        return true;
    }

    public static boolean startsWithString(String data, int index, String value)
    {
        if (data.length() < index + value.length())
        {
            return false;
        }

        for (int i = 0; i < value.length(); i++)
        {
            if (data.charAt(index + i) != value.charAt(i))
            {
                return false;
            }
        }

        return true;
    }

    public static boolean startsWithBytes(byte[] data, int index, byte[] sequence)
    {
        ArgumentValidator.requireNotNull(data, ByteStringDecoder.decode(new byte[]{}));
        ArgumentValidator.requireNotNull(sequence, ByteStringDecoder.decode(new byte[]{}));

        // A sequence that would run past the end of data cannot match, which also keeps the loop
        // in range.
        if (data.length < index + sequence.length)
        {
            return false;
        }

        for (int i = 0; i < sequence.length; i++)
        {
            if (data[index + i] != sequence[i])
            {
                return false;
            }
        }

        return true;
    }

    public static boolean containsAnySequence(byte[] data, Iterable<byte[]> sequences)
    {
        for (int i = 0; i < data.length; i++)
        {
            for (byte[] sequence : sequences)
            {
                // The first-byte test skips most positions before the full comparison is called.
                if (data[i] != sequence[0])
                {
                    continue;
                }

                if (startsWithBytes(data, i, sequence))
                {
                    return true;
                }
            }
        }

        return false;
    }

    public static MemoryStream replaceSequences(byte[] data, Iterable<KeyValuePair<byte[], byte[]>> properties)
    {
        // The initial capacity is twice the input, which leaves room for replacements that are
        // longer than their keys.
        MemoryStream result = new MemoryStream(data.length * 2);
        for (int i = 0; i < data.length; )
        {
            boolean match = false;
            for (KeyValuePair<byte[], byte[]> property : properties)
            {
                // Keys are tried in iteration order and the first full match wins. For data
                // {1,2,3} and key {2,3} mapped to {9}, the output is {1,9}.
                if (data[i] != property.getKey()[0])
                {
                    continue;
                }

                if (startsWithBytes(data, i, property.getKey()))
                {
                    result.write(property.getValue(), 0, property.getValue().length);
                    i += property.getKey().length;
                    match = true;
                    break;
                }
            }

            // Bytes that start no key are copied one at a time.
            if (!match)
            {
                result.writeByte(data[i]);
                i++;
            }
        }

        // Rewinds so the caller reads the result from its first byte.
        result.seek(0L, 0);
        return result;
    }

    /**
     * Hands an encoder, one char at a time, the replacement text chosen for a character it cannot
     * encode. index is the read position within replacement.
     */
    private static class ReplacementFallback extends EncoderFallbackBuffer
    {
        private int index;
        private String replacement;

        @Override
        public boolean fallback(char charUnknown, int index)
        {
            this.index = 0;
            // Uses the text supplied for this character, or "?" when none is supplied.
            replacement = ByteArrayUtils.getFallbackString(charUnknown);
            if (replacement == null)
            {
                replacement = "?";
            }

            return true;
        }

        @Override
        public boolean fallback(char charUnknownHigh, char charUnknownLow, int index)
        {
            this.index = 0;
            // A surrogate pair always falls back to "?".
            replacement = "?";

            return true;
        }

        @Override
        public char getNextChar()
        {
            // Returns 0 once the replacement is used up, or before any fallback has happened.
            if (replacement == null || index == replacement.length())
            {
                return 0;
            }

            return replacement.charAt(index++);
        }

        @Override
        public boolean movePrevious()
        {
            if (index > 0)
            {
                index--;
                return true;
            }

            return false;
        }

        @Override
        public void reset()
        {
            // reset leaves "?" pending instead of clearing it, so getRemaining reports 1
            // afterwards.
            replacement = "?";
            index = 0;
        }

        public static int getMaxCharCount()
        {
            return 5;
        }

        @Override
        public int getRemaining()
        {
            return replacement != null ? replacement.length() - index : 0;
        }
    }
}
