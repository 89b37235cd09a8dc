/*
 * Parses a chain of length-prefixed key/value entries embedded in a byte array. A cursor in
 * position[0] and the next key length in length[0] are shared between calls through one-element
 * arrays. findMetadataHeader finds the `metadata":"` marker, reads the first key length before the
 * next ':' and leaves the cursor after that colon. Each readEntry call then consumes one key, its
 * value and the length of the following key, which it stores back in length[0]; MetadataReader
 * repeats the call until it returns null.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.ArrayUtil;
import com.aspose.email.internal.util.CharClass;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Array;

import java.io.ByteArrayOutputStream;

/**
 * Low-level binary parser for metadata records.
 *
 */
class RecordParser {
    /**
     * When no marker exists this returns false without touching position or length, leaving the
     * caller with an empty entry list.
     */
    public static boolean findMetadataHeader(byte[] rawData, int[] position, int[] length) {
        // Scan the metadata blob for the fixed metadata header marker.
        for (int i = 0; i < rawData.length; i++) {
            // Bytes i through i+10 are compared to `metadata":"`; && evaluates the length guard
            // before any lookahead byte is read.
            if ((char) (rawData[i] & 0xff) == 'm' && (i < rawData.length - StringDecoder.decodeString(new byte[]{}).length()) && (char) (rawData[i + 1] & 0xff) == 'e' && (char) (rawData[i + 2] & 0xff) == 't' && (char) (rawData[i + 3] & 0xff) == 'a' && (char) (rawData[i + 4] & 0xff) == 'd' && (char) (rawData[i + 5] & 0xff) == 'a' && (char) (rawData[i + 6] & 0xff) == 't' && (char) (rawData[i + 7] & 0xff) == 'a' && (char) (rawData[i + 8] & 0xff) == '"' && (char) (rawData[i + 9] & 0xff) == ':' && (char) (rawData[i + 10] & 0xff) == '"') {
                position[0] = i + StringDecoder.decodeString(new byte[]{}).length();
                TextBuilder buffer = new TextBuilder(100);
                // Everything up to the next ':' is scanned, but only characters that
                // CharClass.isValidChar accepts are kept for the length.
                while ((char) (rawData[position[0]] & 0xff) != ':') {
                    if (CharClass.isValidChar((char) (rawData[position[0]] & 0xff))) {
                        buffer.append((char) (rawData[position[0]] & 0xff));
                    }
                    // Skip the metadata payload marker and isolate the declared length.
                    position[0]++;
                }
                length[0] = Formatter.parseInt(buffer.toString());
                position[0]++;
                return true;
            }
        }
        return false;
    }

    public static VCardProperty2 readEntry(byte[] rawData, int[] position, int[] length) {
        // A length of zero or less ends the chain; the fallback branch below stores 0 when no
        // following length can be parsed.
        if (length[0] <= 0) {
            return null;
        }
        int dataLimit = length[0];
        String key = readString(rawData, dataLimit, position);
        // readString returns an empty string when the length is negative or runs past the array
        // end, so that case also ends the chain.
        if (StringUtil.isEmpty(key)) {
            return null;
        }
        VCardProperty2 entry = new VCardProperty2();
        entry.setName(key);
        boolean[] tokenValid = new boolean[1];
        tokenValid[0] = true;
        int valueLength = 0;
        String valueToken = readToken(rawData, position, tokenValid);
        if (tokenValid[0]) {
            // When every token character is valid, the token is the value's length, counted in the
            // units readEscapedString uses; readValue then overwrites length[0] with the next
            // key's length.
            length[0] = Formatter.parseInt(valueToken.toString());
            // Read the escaped metadata value that matches the declared length.
            entry.setValue(readValue(rawData, position, length));
        } else {
            TextBuilder digitsBuffer = new TextBuilder(100);
            // Otherwise the token holds the value itself with the next key's length at its end.
            // Walking backward collects the trailing run of valid characters as that length,
            // stopping at the first invalid one.
            for (int i = valueToken.length() - 1; i >= 0; i--) {
                if (CharClass.isValidChar(valueToken.charAt(i))) {
                    digitsBuffer.insert(0, valueToken.charAt(i));
                    continue;
                }
                break;
            }
            int[] parsedValue = new int[]{0};
            boolean[] parsed = new boolean[]{false};
            parsed[0] = Formatter.tryParseInt(digitsBuffer.toString(), parsedValue);
            if (parsed[0]) {
                length[0] = parsedValue[0];
            } else {
                // An unparsable trailing run sets length to 0, so the next readEntry returns null.
                valueLength = 0;
                length[0] = valueLength;
            }
            entry.setValue(StringUtil.substring(valueToken, 0, valueToken.length() - digitsBuffer.getLength()));
        }
        return entry;
    }

    private static String readToken(byte[] rawData, int[] position, boolean[] isValid) {
        TextBuilder token = new TextBuilder(100);
        // Reading stops at ':' or at a '"' whose previous byte is not a backslash, so an escaped
        // quote stays inside the token; the terminator is skipped after the loop.
        while ((char) (rawData[position[0]] & 0xff) != ':' && ((char) (rawData[position[0]] & 0xff) != '"' || (char) (rawData[position[0] - 1] & 0xff) == '\\')) {
            if (!CharClass.isValidChar((char) (rawData[position[0]] & 0xff))) {
                isValid[0] = false;
            }
            token.append((char) (rawData[position[0]] & 0xff));
            position[0]++;
        }
        position[0]++;
        return token.toString();
    }

    private static String readValue(byte[] rawData, int[] position, int[] length) {
        // The value is read first; then the valid characters up to the next ':' or unescaped '"'
        // give the following key length, parsed with parseInt rather than tryParseInt.
        String result = readEscapedString(rawData, length[0], position);
        TextBuilder valueBuffer = new TextBuilder(100);
        while ((char) (rawData[position[0]] & 0xff) != ':' && ((char) (rawData[position[0]] & 0xff) != '"' || (char) (rawData[position[0] - 1] & 0xff) == '\\')) {
            if (CharClass.isValidChar((char) (rawData[position[0]] & 0xff))) {
                valueBuffer.append((char) (rawData[position[0]] & 0xff));
            }
            position[0]++;
        }
        position[0]++;
        length[0] = Formatter.parseInt(valueBuffer.toString());
        return result;
    }

    private static String readString(byte[] rawData, int stringLength, int[] position) {
        if (stringLength < 0 || position[0] < 0 || stringLength > rawData.length - position[0]) {
            return "";
        }
        byte[] strData = new byte[stringLength];
        ArrayUtil.copy(Array.boxing(rawData), position[0], Array.boxing(strData), 0, stringLength);
        position[0] += stringLength;
        return Encoding.getUTF8().decode(strData);
    }

    private static String readEscapedString(byte[] rawData, int endLength, int[] position) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // endLength counts units, not bytes. `\"` and `\/` write only the second byte and advance
        // 2, `\n` is kept as a backslash and n, and a multibyte UTF-8 sequence is copied whole.
        for (int i = 0; i < endLength; i++) {
            if ((rawData[position[0]] & 0xFF) < 0x7F) {
                if (rawData[position[0]] == '\\' && rawData[position[0] + 1] == 'n') {
                    output.write(rawData[position[0]++]);
                    output.write(rawData[position[0]++]);
                } else if (rawData[position[0]] == '\\' && (rawData[position[0] + 1] == '/' || rawData[position[0] + 1] == '"')) {
                    output.write(rawData[position[0] + 1]);
                    position[0]++;
                    position[0]++;
                } else {
                    output.write(rawData[position[0]++]);
                }
            } else {
                // Bytes from 0x7F upward take this branch; 0x7F itself copies one byte, since
                // utf8SequenceLength returns 1 for it.
                int charLength = 1;
                if (utf8SequenceLength(rawData[position[0]]) == 2) {
                    charLength = 2;
                }
                if (utf8SequenceLength(rawData[position[0]]) == 3) {
                    charLength = 3;
                }
                if (utf8SequenceLength(rawData[position[0]]) == 4) {
                    charLength = 4;
                }
                for (int c = 0; c < charLength; c++) {
                    output.write(rawData[position[0]++]);
                }
            }
        }
        return Encoding.getUTF8().decode(output.toByteArray());
    }

    private static int utf8SequenceLength(byte firstByte) {
        // The lead byte picks the length: up to 0x7F gives 1, 0xE0 to 0xEF gives 3, 0xF0 to 0xFF
        // gives 4, and the rest, 0x80 to 0xDF, gives 2. For example, 0xC3 gives 2 and 0xE2 gives
        // 3.
        if ((firstByte & 0xFF) <= 0x7F) {
            return 1;
        } else if ((firstByte & 0xFF | 0xE0) == (firstByte & 0xFF) && (firstByte & 0xFF | 0xF0) != (firstByte & 0xFF)) {
            return 3;
        } else if ((firstByte & 0xFF | 0xF0) == (firstByte & 0xFF)) {
            return 4;
        }
        return 2;
    }
}
