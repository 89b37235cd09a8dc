/*
 * Parses a byte buffer of length-prefixed name/value text into ICalEntry objects.
 * findMetadataStart finds where the entries begin and yields the first name length. Each readEntry
 * call then reads a name of that many bytes, the value after it, and the digits that give the next
 * name's length. The one-element pos and length arrays are shared cursors: every call advances pos
 * and overwrites length, so calls must run in order on the same arrays, and a null from readEntry
 * ends the sequence.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.b.CharHelper;
import com.aspose.email.internal.b.IntegerHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;

import java.io.ByteArrayOutputStream;

class EntryReader {
    
    // Looks for the metadata":" marker and reads the digits that follow it up to ':' as the first name length.
    public static boolean findMetadataStart(byte[] input, int[] pos, int[] length) {
        for (int i = 0; i < input.length; i++) {
            if ((char)(input[i] & 0xff) == 'm' && i < 
                    input.length - ResourceStringDecoder.decode(new byte[]{}).length() && 
                    (char)(input[i + 1] & 0xff) == 'e' 
                    && (char)(input[i + 2] & 0xff) == 't' 
                    && (char)(input[i + 3] & 0xff) == 'a' 
                    && (char)(input[i + 4] & 0xff) == 'd' 
                    && (char)(input[i + 5] & 0xff) == 'a' 
                    && (char)(input[i + 6] & 0xff) == 't' 
                    && (char)(input[i + 7] & 0xff) == 'a' 
                    && (char)(input[i + 8] & 0xff) == '"' 
                    && (char)(input[i + 9] & 0xff) == ':' 
                    && (char)(input[i + 10] & 0xff) == '"') {
                pos[0] = i + ResourceStringDecoder.decode(new byte[]{}).length();
                final TextBuilder sb = new TextBuilder(100);
                // Non-digit bytes before the ':' are skipped, so only the digits form the length.
                while (pos[0] < input.length && !((char) (input[pos[0]] & 0xff) == ':')) {
                    if (CharHelper.isDigit((char)(input[pos[0]] & 0xff))) {
                        sb.append((char)(input[pos[0]] & 0xff));
                    }
                    pos[0]++;
                }
                // Without a ':' before the end of the buffer there is no length, so the search
                // fails.
                if (pos[0] >= input.length) {
                    return false;
                }
                length[0] = IntegerHelper.parse(sb.toString());
                // Steps past the ':' so pos points at the first byte of the name.
                pos[0]++;
                return true;
            }
        }
        return false;
    }
    
    public static ICalEntry readEntry(byte[] input, int[] pos, int[] length) {
        // Rejects a zero or negative length, a negative cursor, or a name longer than the bytes
        // left; when the previous entry's length failed to parse it was set to 0, so reading stops
        // here.
        if (length[0] <= 0 || pos[0] < 0 || length[0] > input.length - pos[0]) {
            return null;
        }
        // The name is exactly length bytes decoded with the default encoding, and pos moves past
        // them.
        final String name = readString(input, length[0], pos);
        if (StringHelper.isNullOrEmpty(name)) {
            return null;
        }
        final ICalEntry entry = new ICalEntry();
        entry.setName(name);
        final boolean[] allDigits = { true };
        final String utf8 = readName(input, pos, allDigits);
        // An all-digit text after the name is the value's character count, and readValue then
        // reads both the value and the next length.
        if (allDigits[0]) {
            length[0] = IntegerHelper.parse(utf8.toString());
            entry.setValue(readValue(input, pos, length));
        } else {
            // Trailing digits of the text are the length of the next name.
            TextBuilder sbDigits = new TextBuilder(100);
            for (int i = utf8.length() - 1; i >= 0 && CharHelper.isDigit(utf8.charAt(i)); i--) {
                sbDigits.insert(0, utf8.charAt(i));
            }
            // For text abc12 the digits 12 become the next length and abc the value; if the digits
            // do not parse, length becomes 0 so the next readEntry call returns null.
            if (!IntegerHelper.tryParse(sbDigits.toString(), length)) {
                length[0] = 0;
            }
            entry.setValue(StringHelper.substring(utf8, 0, utf8.length() - sbDigits.getLength()));
        }
        return entry;
    }
    
    private static String readName(byte[] input, int[] pos, boolean[] allDigits) {
        final TextBuilder sb = new TextBuilder(100);
        // Stops at ':' or at a quote not preceded by a backslash; the first non-digit byte clears
        // allDigits.
        while (pos[0] < input.length 
                && !((char)(input[pos[0]] & 0xff) == ':') 
                && !((char)(input[pos[0]] & 0xff) == '"' 
                        && !((char)(input[pos[0] - 1] & 0xff) == '\\'))) {
            if (!CharHelper.isDigit((char)(input[pos[0]] & 0xff))) {
                allDigits[0] = false;
            }
            sb.append((char)(input[pos[0]] & 0xff));
            pos[0]++;
        }
        // Skips the terminating ':' or quote so the next read starts after it.
        pos[0]++;
        return sb.toString();
    }
    
    private static String readValue(byte[] input, int[] pos, int[] length) {
        // Reads length characters of value, then scans to the next delimiter and keeps only its
        // digits as the next name length.
        final String value = readEscapedString(input, length[0], pos);
        final TextBuilder sbDigits = new TextBuilder(100);
        while (pos[0] < input.length 
                && !((char)(input[pos[0]] & 0xff) == ':') 
                && !((char)(input[pos[0]] & 0xff) == '"' 
                        && !((char)(input[pos[0] - 1] & 0xff) == '\\'))) {
            if (CharHelper.isDigit((char)(input[pos[0]] & 0xff))) {
                sbDigits.append((char)(input[pos[0]] & 0xff));
            }
            pos[0]++;
        }
        pos[0]++;
        length[0] = IntegerHelper.parse(sbDigits.toString());
        return value;
    }
    
    private static String readString(byte[] input, int length, int[] pos) {
        // Clamps the count to the bytes left so the copy never overruns the input, and a negative
        // result becomes 0.
        length = Math.max(0, Math.min(length, input.length - pos[0]));
        final byte[] buffer = new byte[length];
        ArrayHelper.copy(Array.boxing(input), pos[0], Array.boxing(buffer), 0, length);
        pos[0] += length;
        return TextEncoding.getDefault().decode(buffer);
    }
    
    private static String readEscapedString(byte[] input, int charCount, int[] pos) {
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        // charCount counts characters, not bytes: an escape pair or a whole multi-byte UTF-8
        // sequence uses one iteration.
        for (int i = 0; i < charCount && pos[0] < input.length; i++) {
            final boolean hasNext = pos[0] + 1 < input.length;
            if ((input[pos[0]] & 0xff) < 127) {
                // A backslash-n pair is kept as both bytes, while a backslash before '/' or a
                // quote is dropped and only the escaped character is written.
                if (hasNext && input[pos[0]] == 92 && input[pos[0] + 1] == 110) {
                    output.write(input[pos[0]++]);
                    output.write(input[pos[0]++]);
                } else if (hasNext && input[pos[0]] == 92 && (input[pos[0] + 1] == 47 
                        || input[pos[0] + 1] == 34)) {
                    output.write(input[pos[0] + 1]);
                    pos[0]++;
                    pos[0]++;
                } else {
                    output.write(input[pos[0]++]);
                }
            } else {
                // A byte of 127 or above starts a sequence whose length comes from utf8Length, and
                // copying stops early if the buffer ends.
                int len = utf8Length(input[pos[0]]);
                for (int j = 0; j < len && pos[0] < input.length; j++) {
                    output.write(input[pos[0]++]);
                }
            }
        }
        return TextEncoding.getDefault().decode(output.toByteArray());
    }
    
    private static int utf8Length(byte b) {
        // Reads the lead byte's high bits: 0xC3 gives 2, 0xE2 has the top three bits set and gives
        // 3, 0xF0 has the top four set and gives 4.
        if ((b & 0xff) <= 127) {
            return 1;
        }
        int len = 2;
        if ((b & 0xff | 224) == (b & 0xff)) {
            len = 3;
            if ((b & 0xff | 240) == (b & 0xff)) {
                len = 4;
            }
        }
        return len;
    }
}
