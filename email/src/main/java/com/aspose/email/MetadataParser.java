/*
 * Finds a metadata header in a byte buffer and then reads key/value entries after it, all through
 * a one-element int array used as a cursor that each method advances in place. findMetadata has to
 * run first: it places the cursor after the header and yields a declared size. Each readEntry then
 * takes a key length, reads the key, and inspects the token that follows. That token is either a
 * length for a UTF-8 value or the value itself with the next key length on its end. Bytes are
 * compared as unsigned chars, so only ASCII delimiters such as ':' and '"' are recognised.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.CharClass;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Array;

import java.io.ByteArrayOutputStream;

/// <summary>
/// Implements a parser for metadata extraction from serialized data.
/// </summary>
class MetadataParser {
    /// <summary>
    /// Attempts to locate a metadata header in the supplied data buffer.
    /// </summary>
    /// <param name="data">The data buffer to be searched for the metadata header.</param>
    /// <param name="position">Receives the position following the metadata header.</param>
    /// <param name="metadataSize">Receives the declared metadata size.</param>
    /// <returns><c>true</c> if a valid metadata header is detected; otherwise, <c>false</c>.</returns>
    public static boolean findMetadata(byte[] data, int[] position, int[] metadataSize) {
        // Every start index is tried in turn, and the first match is returned.
        for (int index = 0; index < data.length; index++) {
            // The header is the ASCII text metadata":" matched byte by byte. A bounds test against
            // the length of a decoded string comes before the per-byte reads, which reach
            // index+10.
            if (((char) (data[index] & 0xFF)) == 'm'
                    && index < data.length
                    - ByteStringDecoder.decode(new byte[] {}).length()
                    && ((char) (data[index + 1] & 0xFF)) == 'e'
                    && ((char) (data[index + 2] & 0xFF)) == 't'
                    && ((char) (data[index + 3] & 0xFF)) == 'a'
                    && ((char) (data[index + 4] & 0xFF)) == 'd'
                    && ((char) (data[index + 5] & 0xFF)) == 'a'
                    && ((char) (data[index + 6] & 0xFF)) == 't'
                    && ((char) (data[index + 7] & 0xFF)) == 'a'
                    && ((char) (data[index + 8] & 0xFF)) == '"'
                    && ((char) (data[index + 9] & 0xFF)) == ':'
                    && ((char) (data[index + 10] & 0xFF)) == '"') {
                // The cursor moves past the match by that same decoded length before the size is
                // read.
                position[0] = index
                        + ByteStringDecoder
                                .decode(new byte[] {}).length();
                TextBuilder buffer = new TextBuilder(100);
                // Only digit bytes are kept up to the next ':', so quotes or spaces around the
                // size are skipped; for example, the bytes 42": produce the size 42.
                while (((char) (data[position[0]] & 0xFF)) != ':') {
                    if (CharClass.isDigit((char) (data[position[0]] & 0xFF)))
                        buffer.append((char) (data[position[0]] & 0xFF));
                    position[0]++;
                }
                metadataSize[0] = Int32Parser.parse(buffer.toString());
                // Steps over the ':' so the cursor rests on the first entry.
                position[0]++;
                return true;
            }
        }
        return false;
    }

    /// <summary>
    /// Reads the entry.
    /// </summary>
    /// <param name="data">The data.</param>
    /// <param name="position">The position.</param>
    /// <param name="entryLength">Length of the entry.</param>
    public static VCardLine readEntry(byte[] data, int[] position,
            int[] entryLength) {
        // A zero or negative length returns null without moving the cursor.
        if (entryLength[0] <= 0)
            return null;
        // readRawString throws IndexOutOfBoundsException when the key would run past the buffer;
        // an empty key also returns null.
        String key = readRawString(data, entryLength[0], position);
        if (StringUtil.isNullOrEmpty(key))
            return null;
        VCardLine vEntry = new VCardLine();
        vEntry.setKey(key);
        // Starts true, and readToken clears it on the first non-digit byte it collects.
        boolean[] isASCIIToken = { true };
        String value = readToken(data, position, isASCIIToken);
        // An all-digit token is a count of value characters. After the value comes the next key
        // length, which readLengthPrefixed writes back into entryLength.
        if (isASCIIToken[0]) {
            entryLength[0] = Int32Parser.parse(value.toString());
            vEntry.setValue(readLengthPrefixed(data, position, entryLength));
        } else {
            // Otherwise the token is the value with the next key length glued to its end, so
            // trailing digits are peeled off right to left; for example, abc12 gives the value abc
            // and entryLength 12.
            TextBuilder buffer = new TextBuilder(100);
            for (int idx = value.length() - 1; idx >= 0; idx--) {
                if (!CharClass.isDigit(value.charAt(idx)))
                    break;
                buffer.insert(0, value.charAt(idx));
            }
            // Digits that do not parse set the length to 0, so the next readEntry call returns
            // null.
            if (!Int32Parser.tryParse(buffer.toString(),
                    entryLength))
                entryLength[0] = 0;
            vEntry
                    .setValue(StringUtil
                            .substring(value, 0, value.length() - buffer.getLength()));
        }
        return vEntry;
    }

    /**
     * Collects bytes up to ':' or an unescaped '"', consumes that stopping byte as well, and marks
     * the token non-numeric on any non-digit.
     */
    private static String readToken(byte[] data, int[] position,
            boolean[] isASCIIToken) {
        TextBuilder tmp = new TextBuilder(100);
        while (((char) (data[position[0]] & 0xFF)) != ':') {
            // an unescaped quote ends the token
            if (((char) (data[position[0]] & 0xFF)) == '"') {
                // A quote preceded by a backslash is kept in the token rather than ending it.
                if (((char) (data[position[0] - 1] & 0xFF)) == '\\') {
                } else
                    break;
            }
            if (!CharClass.isDigit((char) (data[position[0]] & 0xFF)))
                isASCIIToken[0] = false;
            tmp.append((char) (data[position[0]] & 0xFF));
            position[0]++;
        }
        position[0]++;
        return tmp.toString();
    }

    /**
     * Decodes a value of length[0] characters, then reads the digits before ':' or an unescaped
     * quote as the next entry length.
     */
    private static String readLengthPrefixed(byte[] data, int[] position,
            int[] length) {
        String result = decodeUtf8(data, length[0], position);
        TextBuilder lenBuffer = new TextBuilder(100);
        while (((char) (data[position[0]] & 0xFF)) != ':') {
            // an unescaped quote ends the length token
            if (((char) (data[position[0]] & 0xFF)) == '"') {
                if (((char) (data[position[0] - 1] & 0xFF)) == '\\') {
                } else
                    break;
            }
            if (CharClass.isDigit((char) (data[position[0]] & 0xFF)))
                lenBuffer.append((char) (data[position[0]] & 0xFF));
            position[0]++;
        }
        position[0]++;
        length[0] = Int32Parser.parse(lenBuffer.toString());
        return result;
    }

    private static String readRawString(byte[] data, int count,
            int[] position) {
        // Rejects negative values and reads past the end before copying. Comparing count with
        // data.length - position avoids the overflow that position + count could hit.
        if (count < 0 || position[0] < 0 || count > data.length - position[0])
            throw new IndexOutOfBoundsException();
        byte[] buf = new byte[count];
        ArrayCopier.copy(Array.boxing(data), position[0], Array
                .boxing(buf), 0, count);
        position[0] += count;
        return TextEncoding.getUTF8().getString(buf);
    }

    /**
     * Counts characters, not bytes: an ASCII byte, a backslash pair or a multi-byte UTF-8 sequence
     * each counts as one, and the cursor ends after the last byte used.
     */
    private static String decodeUtf8(byte[] data, int count, int[] position) {
        ByteArrayOutputStream temp = new ByteArrayOutputStream();
        for (int i = 0; i < count; i++) {
            // Because the test is < 0x7F, the byte 0x7F goes to the multi-byte branch, where
            // utf8SequenceLength returns 1 for it.
            if ((data[position[0]] & 0xFF) < 0x7F) {
                // Backslash followed by 'n' (bytes 92, 110) is copied as both bytes, so the escape
                // stays in the text instead of becoming a newline.
                if (data[position[0]] == 92
                        && data[position[0] + 1] == 110) {
                    temp.write(data[position[0]++]);
                    temp.write(data[position[0]++]);
                } else if (data[position[0]] == 92
                        && (data[position[0] + 1] == 47 || data[position[0] + 1] == 34)) {
                    // unescape "\/" and "\""
                    temp.write(data[position[0] + 1]);
                    position[0]++;
                    position[0]++;
                } else
                    temp.write(data[position[0]++]);
            } else {
                // The lead byte decides how many bytes are copied unchanged.
                int bytesCount = utf8SequenceLength(data[position[0]]);
                for (int k = 0; k < bytesCount; k++)
                    temp.write(data[position[0]++]);
            }
        }
        return TextEncoding.getUTF8().getString(temp.toByteArray());
    }

    /**
     * Classifies a lead byte by its high bits: up to 0x7F gives 1, top three bits set gives 3, top
     * four set gives 4, and anything else gives 2. For example, 0xC3 gives 2, 0xE4 gives 3 and
     * 0xF0 gives 4.
     */
    private static int utf8SequenceLength(byte c) {
        if ((c & 0xFF) <= 0x7F)
            return 1;
        else if (((c & 0xFF) | 0xE0) == ((c & 0xFF)))
            if (((c & 0xFF) | 0xF0) == ((c & 0xFF)))
                return 4;
            else
                return 3;
        return 2;
    }
}
