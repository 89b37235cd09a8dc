/*
 * Reads a length-prefixed run of name/value pairs out of raw bytes. seekMetadata finds a fixed
 * marker and parses the first name length. readLine then reads a name of that many bytes, followed
 * by a key that is either a value length or the value itself, and leaves the next name length in
 * len. Callers pass one-element arrays for position and length and must call seekMetadata before
 * readLine, since readLine relies on both pointing at a name.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.lang.CharHelper;
import com.aspose.email.internal.lang.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;

import java.io.ByteArrayOutputStream;

class JsonStringScanner
{
    /**
     * Scans for the bytes metadata":" and then collects only the digits up to the next colon as
     * the first name length; for example, digits 1 and 4 give 14. Leaves pos just past that colon,
     * and returns false with pos and len untouched when the marker never appears.
     */
    public static boolean seekMetadata(byte[] data, int[] pos, int[] len)
    {
        for (int i = 0; i < data.length; i++)
        {
            if ((char) (data[i] & 0xFF) == 'm' && i < data.length - XorStringDecoder.decode(new byte[]{}).length()
                    && (char) (data[i+1] & 0xFF) == 'e' && (char) (data[i+2] & 0xFF) == 't' && (char) (data[i+3] & 0xFF) == 'a' && (char) (data[i+4] & 0xFF) == 'd'
                    && (char) (data[i+5] & 0xFF) == 'a' && (char) (data[i+6] & 0xFF) == 't' && (char) (data[i+7] & 0xFF) == 'a' && (char) (data[i+8] & 0xFF) == '"'
                    && (char) (data[i+9] & 0xFF) == ':' && (char) (data[i+10] & 0xFF) == '"')
            {
                pos[0] = i + XorStringDecoder.decode(new byte[]{}).length();
                final TextBuilder tb = new TextBuilder(100);
                while (pos[0] < data.length && (char) (data[pos[0]] & 0xFF) != ':')
                {
                    if (CharHelper.isDigit((char) (data[pos[0]] & 0xFF)))
                    {
                        tb.append((char) (data[pos[0]] & 0xFF));
                    }
                    pos[0]++;
                }
                len[0] = IntHelper.parse(tb.toString());
                pos[0]++;
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when len is non-positive, exceeds the remaining bytes, or the name decodes
     * empty. Otherwise the name takes exactly len bytes. What follows, up to a colon or unescaped
     * quote, is either all digits, giving a character count for a value read by readValue, or the
     * literal value with the next name length in its trailing digits.
     */
    public static MetadataEntry readLine(byte[] data, int[] pos, int[] len)
    {
        if (len[0] <= 0 || len[0] > data.length - pos[0])
        {
            return null;
        }

        final String name = readRawString(data, len[0], pos);
        if (StringHelper.isNullOrEmpty(name))
        {
            return null;
        }

        MetadataEntry line = new MetadataEntry();
        line.setName(name);

        final boolean[] isReadValue = new boolean[]{true};
        final String value = readKey(data, pos, isReadValue);
        if (isReadValue[0])
        {
            len[0] = IntHelper.parse(value.toString());
            line.setValue(readValue(data, pos, len));
        }
        else
        {
            // Splits trailing digits off the text: for "abc12" the value becomes "abc" and len
            // becomes 12. With no trailing digits tryParse fails, len becomes 0 and the next
            // readLine returns null, ending the list.
            final TextBuilder tb = new TextBuilder(100);
            for (int i = value.length() - 1; i >= 0 && CharHelper.isDigit(value.charAt(i)); i--)
            {
                tb.insert(0, value.charAt(i));
            }
            if (!IntHelper.tryParse(tb.toString(), len))
            {
                len[0] = 0;
            }
            line.setValue(StringHelper.substring(value, 0, value.length() - tb.length()));
        }

        return line;
    }

    /**
     * Collects bytes until a colon or a quote not preceded by a backslash, then skips that
     * terminator; isReadValue stays true only when every collected byte is a digit.
     */
    private static String readKey(byte[] data, int[] pos, boolean[] isReadValue)
    {
        final TextBuilder tb = new TextBuilder(100);
        while (pos[0] < data.length && (char) (data[pos[0]] & 0xFF) != ':' && ((char) (data[pos[0]] & 0xFF) != '"' || (char) (data[pos[0] - 1] & 0xFF) == '\\'))
        {
            if (!CharHelper.isDigit((char) (data[pos[0]] & 0xFF)))
            {
                isReadValue[0] = false;
            }
            tb.append((char) (data[pos[0]] & 0xFF));
            pos[0]++;
        }
        pos[0]++;
        return tb.toString();
    }

    /**
     * After reading len characters of value, scans to the next colon or unescaped quote keeping
     * only digits, which become len for the next name; for example, the bytes x1y2 followed by a
     * colon give 12.
     */
    private static String readValue(byte[] data, int[] pos, int[] len)
    {
        final String value = readEscapedString(data, len[0], pos);
        final TextBuilder tb = new TextBuilder(100);
        while (pos[0] < data.length && (char) (data[pos[0]] & 0xFF) != ':' && ((char) (data[pos[0]] & 0xFF) != '"' || (char) (data[pos[0] - 1] & 0xFF) == '\\'))
        {
            if (CharHelper.isDigit((char) (data[pos[0]] & 0xFF)))
            {
                tb.append((char) (data[pos[0]] & 0xFF));
            }
            pos[0]++;
        }
        pos[0]++;
        len[0] = IntHelper.parse(tb.toString());
        return value;
    }

    /**
     * This length counts bytes, whereas readEscapedString counts characters.
     */
    private static String readRawString(byte[] data, int len, int[] pos)
    {
        final byte[] encoded = new byte[len];
        ArrayCopier.copy(Array.boxing(data), pos[0], Array.boxing(encoded), 0, len);
        pos[0] += len;
        return TextEncoding.getUtf8().getString(encoded);
    }

    // Reads len characters; a multi-byte UTF-8 sequence counts as one character.
    private static String readEscapedString(byte[] data, int len, int[] pos)
    {
        final ByteArrayOutputStream buff = new ByteArrayOutputStream();

        int i = 0;
        while (i < len && pos[0] < data.length)
        {
            // Bytes below 127 are one character each. A backslash-n pair keeps both bytes, while
            // backslash-slash and backslash-quote keep only the second byte; each such pair counts
            // as one character.
            if ((data[pos[0]] & 0xFF) < 127)
            {
                if (data[pos[0]] == '\\' && pos[0] + 1 < data.length && data[pos[0]+1] == 'n')
                {
                    buff.write(data[pos[0]++]);
                    buff.write(data[pos[0]++]);
                }
                else if (data[pos[0]] == '\\' && pos[0] + 1 < data.length && (data[pos[0]+1] == '/' || data[pos[0]+1] == '\"'))
                {
                    buff.write(data[pos[0]+1]);
                    pos[0]++;
                    pos[0]++;
                }
                else
                {
                    buff.write(data[pos[0]++]);
                }
                i++;
            }
            else
            {
                // Other bytes start a multi-byte sequence that is copied whole, stopping early at
                // the buffer end.
                final int recharLen = utf8SequenceLength(data[pos[0]]);
                for (int j = 0; j < recharLen && pos[0] < data.length; j++)
                {
                    buff.write(data[pos[0]++]);
                }
                i++;
            }
        }

        return TextEncoding.getUtf8().getString(buff.toByteArray());
    }

    /**
     * Counts the leading set high bits of a lead byte: 0xC3 gives 2, 0xE2 gives 3 because OR with
     * 0xE0 leaves it unchanged, and 0xF0 gives 4. Bytes up to 127 give 1.
     */
    private static int utf8SequenceLength(final byte b)
    {
        int recharLen = 1;
        if ((b & 0xFF) > 127)
        {
            recharLen++;
            if ((b & 0xFF | 0xE0) == (b & 0xFF))
            {
                recharLen++;
                if ((b & 0xFF | 0xF0) == (b & 0xFF))
                {
                    recharLen++;
                }
            }
        }
        return recharLen;
    }
}
