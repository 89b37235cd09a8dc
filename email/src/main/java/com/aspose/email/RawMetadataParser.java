/*
 * Pulls name/value pairs out of a byte buffer that holds a metadata":" string of length-prefixed
 * fields. findMetadataStart finds that marker and reads the first key length. Each readProperty
 * call reads that many bytes as a key, then reads a token up to the next ':' or unescaped quote.
 * An all-digit token is the value's length, and the value and the next key length are read after
 * it. Otherwise the token is split into a value and trailing next-key digits. Position and length
 * travel as one-element arrays changed in place, so calls must follow each other on the same
 * arrays.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.core.CharUtil;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;

import java.io.ByteArrayOutputStream;

class RawMetadataParser
{
    // Locates the metadata":" marker and reads the digit-only length that follows it.
    public static boolean findMetadataStart(byte[] data, int[] pos, int[] len)
    {
        for (int i = 0; i < data.length; i++)
        {
            // Each byte is masked to an unsigned char, so it compares directly with an ASCII
            // letter.
            if (((char) (data[i] & 0xff)) == 'm' &&
                    i < data.length - ByteStringHelper.decode(new byte[] {}).length() &&
                    ((char) (data[i + 1] & 0xff)) == 'e' &&
                    ((char) (data[i + 2] & 0xff)) == 't' &&
                    ((char) (data[i + 3] & 0xff)) == 'a' &&
                    ((char) (data[i + 4] & 0xff)) == 'd' &&
                    ((char) (data[i + 5] & 0xff)) == 'a' &&
                    ((char) (data[i + 6] & 0xff)) == 't' &&
                    ((char) (data[i + 7] & 0xff)) == 'a' &&
                    ((char) (data[i + 8] & 0xff)) == '"' &&
                    ((char) (data[i + 9] & 0xff)) == ':' &&
                    ((char) (data[i + 10] & 0xff)) == '"')
            {
                pos[0] = i + ByteStringHelper.decode(new byte[] {}).length();
                TextBuffer sbLen = new TextBuffer(100);
                // Non-digit bytes before ':' are skipped. For example, "12:" sets len to 12.
                while (pos[0] < data.length && ((char) (data[pos[0]] & 0xff)) != ':')
                {
                    char current = (char) (data[pos[0]] & 0xff);
                    if (CharUtil.isDigit(current))
                    {
                        sbLen.appendChar((char) (data[pos[0]] & 0xff));
                    }

                    pos[0]++;
                }

                len[0] = NumberFormatter.parseInt(sbLen.toString());
                // Steps past the ':' so that pos points at the first key byte.
                pos[0]++;
                return true;
            }
        }

        return false;
    }

    public static MetadataEntry readProperty(byte[] data, int[] pos, int[] len)
    {
        // A null result ends the reading loop. This happens when the key length is zero or less,
        // or larger than the bytes left.
        if (len[0] <= 0 || len[0] > data.length - pos[0])
        {
            return null;
        }

        String keyBytes = readUtf8Bytes(data, len[0], pos);
        if (StringHelper.isNullOrEmpty(keyBytes))
        {
            return null;
        }

        MetadataEntry prop = new MetadataEntry();
        prop.setName(keyBytes);

        // readKey clears this flag on any non-digit, so the flag stays true only for an all-digit
        // token.
        boolean[] plainKey = new boolean[] { true };
        String valueType = readKey(data, pos, plainKey);
        if (plainKey[0])
        {
            // The digits give the value's length in characters. readLengthPrefixedValue decodes
            // the value and also sets len to the next key's length.
            len[0] = NumberFormatter.parseInt(valueType.toString());
            prop.setValue(readLengthPrefixedValue(data, pos, len));
        }
        else
        {
            // Trailing digits hold the length of the next key; the rest is the value.
            TextBuffer cleaned = new TextBuffer(100);
            // For the token "done7", cleaned becomes "7", the value becomes "done", and the next
            // key length is 7. With no trailing digits, tryParseInt fails, len is set to 0, and
            // the next readProperty returns null.
            for (int i = valueType.length() - 1; i >= 0; i--)
            {
                if (!CharUtil.isDigit(valueType.charAt(i)))
                {
                    break;
                }

                cleaned.insert(0, valueType.charAt(i));
            }

            if (!NumberFormatter.tryParseInt(cleaned.toString(), len))
            {
                len[0] = 0;
            }

            prop.setValue(StringHelper.substring(valueType, 0, valueType.length() - cleaned.length()));
        }

        return prop;
    }

    /**
     * Stops at ':' or at a quote not preceded by a backslash, then skips that stop byte.
     */
    private static String readKey(byte[] data, int[] pos, boolean[] plainKeyOut)
    {
        TextBuffer sbKey = new TextBuffer(100);
        while (pos[0] < data.length && ((char) (data[pos[0]] & 0xff)) != ':' && (((char) (data[pos[0]] & 0xff)) != '"' || ((char) (data[pos[0] - 1] & 0xff)) == '\\'))
        {
            if (!CharUtil.isDigit((char) (data[pos[0]] & 0xff)))
            {
                plainKeyOut[0] = false;
            }

            sbKey.appendChar((char) (data[pos[0]] & 0xff));
            pos[0]++;
        }

        pos[0]++;
        return sbKey.toString();
    }

    private static String readLengthPrefixedValue(byte[] data, int[] pos, int[] len)
    {
        String keyStr = decodeJsonString(data, len[0], pos);

        TextBuffer sbLen = new TextBuffer(100);
        // After the value, any digits up to the next ':' or unescaped quote form the next key
        // length. Other bytes are dropped.
        while (pos[0] < data.length && ((char) (data[pos[0]] & 0xff)) != ':' && (((char) (data[pos[0]] & 0xff)) != '"' || ((char) (data[pos[0] - 1] & 0xff)) == '\\'))
        {
            if (CharUtil.isDigit((char) (data[pos[0]] & 0xff)))
            {
                sbLen.appendChar((char) (data[pos[0]] & 0xff));
            }

            pos[0]++;
        }

        pos[0]++;
        len[0] = NumberFormatter.parseInt(sbLen.toString());
        return keyStr;
    }

    /**
     * Here count is in bytes, while decodeJsonString counts characters.
     */
    private static String readUtf8Bytes(byte[] data, int count, int[] pos)
    {
        byte[] buffer = new byte[count];
        ArrayCopier.copy(Array.boxing(data), pos[0], Array.boxing(buffer), 0, count);
        pos[0] += count;
        return Encodings.getUtf8().getString(buffer);
    }

    // Reads count characters, unescaping \/ and \" and copying multi-byte sequences whole.
    private static String decodeJsonString(byte[] data, int count, int[] pos)
    {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // i1 counts characters, not bytes. A backslash followed by 'n' is kept as two bytes but
        // counts as one character. \/ and \" become / and ". For count 3, the bytes a\"b yield
        // a"b, and pos advances 4.
        for (int i1 = 0; i1 < count && pos[0] < data.length; )
        {
            if ((data[pos[0]] & 0xff) < 127)
            {
                boolean hasNext = pos[0] + 1 < data.length;
                if (hasNext && data[pos[0]] == 92 && data[pos[0] + 1] == 110)
                {
                    buffer.write(data[pos[0]++]);
                    buffer.write(data[pos[0]++]);
                }
                else if (hasNext && data[pos[0]] == 92 && (data[pos[0] + 1] == 47 || data[pos[0] + 1] == 34))
                {
                    buffer.write(data[pos[0] + 1]);
                    pos[0]++;
                    pos[0]++;
                }
                else
                {
                    buffer.write(data[pos[0]++]);
                }

                i1++;
            }
            else
            {
                // A multi-byte character is copied whole and counts once toward count.
                int utf8Length = utf8SequenceLength(data[pos[0]]);
                for (int j = 0; j < utf8Length && pos[0] < data.length; j++)
                {
                    buffer.write(data[pos[0]++]);
                }

                i1++;
            }
        }

        return Encodings.getUtf8().getString(buffer.toByteArray());
    }

    private static int utf8SequenceLength(byte b)
    {
        // 0x00 to 0x7F gives 1, 0xF0 and above gives 4, and 0xE0 to 0xEF gives 3. Everything else
        // gives 2, including continuation bytes 0x80 to 0xBF: 0xC3 gives 2.
        if ((b & 0xff) <= 0x7F)
        {
            return 1;
        }

        if (((b & 0xff) | 0b11100000) == (b & 0xff))
        {
            if (((b & 0xff) | 0b11110000) == (b & 0xff))
            {
                return 4;
            }

            return 3;
        }

        return 2;
    }
}
