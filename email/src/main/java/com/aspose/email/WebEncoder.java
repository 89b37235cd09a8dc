/*
 * Provides HTML entity decoding and encoding, and URL form encoding and decoding, over strings.
 * HTML decoding scans for '&' and replaces numeric references and names known to CharLookupTable,
 * writing the result to a TextWriter. HTML encoding replaces markup characters with encoded
 * literals and characters in two fixed ranges with numeric references. URL encoding turns a string
 * into bytes through an AsciiEncoder and escapes each byte. URL decoding rebuilds bytes from %XX
 * escapes and ASCII characters and converts them back with the encoder through UrlEncodeBuffer.
 * The string entry points return null for null input, and HTML input with nothing to change is
 * returned as is.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.io.StringWriter;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.FormatException;

final class WebEncoder {

    /**
     * The shortcut avoids building a writer when nothing could be an entity; the decoding rules
     * are those of htmlDecodeTo.
     */
    static String htmlDecode(String value)  {
        if (value == null)
            return null;

        if (StringHelper.indexOf(value, '&') < 0)
            return value;

        com.aspose.email.internal.text.TextBuilder output = new com.aspose.email.internal.text.TextBuilder();
        htmlDecodeTo(value, new StringWriter((output)));
        return output.toString();
    }

    /**
     * An entity ends at the first ';' after '&'; reaching another '&' first means the earlier one
     * is plain text.
     */
    private final static char[] ENTITY_TERMINATORS = {';', '&'};

    /**
     * Writes the decoded form of value to output. A null value writes nothing and returns before
     * the guard, so a null output is rejected only when value is non-null.
     */
    static void htmlDecodeTo(String value, TextWriter output)  {
        if (value == null)
            return;

        Guard.requireNonNull(output, EncodedStrings.decode(new byte[]{}));

        if (StringHelper.indexOf(value, '&') < 0) {
            output.write(value);
            return;
        }

        int count = value.length();
        for (int i = 0; i < count; i++) {
            char ch = value.charAt(i);
            if (ch != '&') {
                output.write(ch);
                continue;
            }
            
            // The search starts after the '&', so a hit is never at index 0 and max <= 0 only
            // means no terminator was found. For example, 'a & b' has none, so the '&' is copied.
            int max = StringHelper.indexOfAny(value, ENTITY_TERMINATORS, i + 1);
            if (max <= 0 || value.charAt(max) != ';') {
                output.write(ch);
                continue;
            }

            // The entity is the text strictly between '&' and ';', for example 'amp' for '&amp;'
            // and '#65' for '&#65;'.
            String entity = StringHelper.substring(value, i + 1, max - i - 1);
            // A lone '#' (length 1) is treated as a name and looked up below.
            if (entity.length() > 1 && entity.charAt(0) == '#') {
                // On a parse failure the '#' is skipped and the rest is copied as text, so '&#zz;'
                // comes out as '&zz;'.
                try {
                    // An 'x' or 'X' after '#' means the characters from index 2 on are parsed as
                    // hex, so '#x41' gives 65.
                    if (entity.charAt(1) == 'x' || entity.charAt(1) == 'X') {
                        // 512 selects hexadecimal parsing
                        int code = NumberParser.parse(StringHelper.substring(entity, 2), 512);
                        // The cast keeps only the low 16 bits of the parsed number, so '&#65;' and
                        // '&#x41;' both give 'A'.
                        ch = (char) code;
                    } else {
                        int code = NumberParser.parse(StringHelper.substring(entity, 1));
                        ch = (char) code;
                    }
                    // Moves to the ';', so the loop resumes after the whole reference.
                    i = max;
                } catch (FormatException | ArgumentException e) {
                    // write the '&' and skip the character after it
                    i++;
                }
            } else {
                // Moves past the ';' whether or not the name is known, since both outcomes write
                // out the whole reference.
                i = max;
                // A zero result means the name is unknown; the reference is then copied back
                // unchanged, so '&foo;' stays '&foo;' when 'foo' is not in the table.
                char decoded = CharLookupTable.lookupChar(entity);
                if (decoded == 0) {
                    output.write('&');
                    output.write(entity);
                    output.write(';');
                    continue;
                }
                else{
                    ch = decoded;
                }
            }
            // Reached for a successfully parsed numeric reference, for a known name, and for a '&'
            // whose numeric parse failed.
            output.write(ch);
        }
    }

    /**
     * Returns value itself when indexOfSpecialChar finds nothing, so callers get the same instance
     * back.
     */
    static String htmlEncode(String value) {
        if (value == null)
            return null;

        int i = indexOfSpecialChar(value, 0);
        if (i == -1)
            return value;

        HtmlStringBuilder text2 = new HtmlStringBuilder(value.length() + 5);

        int startPosition = 0;
        int count = value.length();
        int index = i;

        // Each pass copies the plain run before index, replaces the character at index, then
        // searches for the next special character from just after it.
        while (true) {
            if (index > startPosition)
                text2.append(value, startPosition, index - startPosition);

            char ch2 = value.charAt(index);
            switch (ch2) {
                case '<':
                    text2.append(EncodedStrings.decode(new byte[]{}));
                    break;
                case '>':
                    text2.append(EncodedStrings.decode(new byte[]{}));
                    break;
                case '"':
                    text2.append(EncodedStrings.decode(new byte[]{}));
                    break;
                case '&':
                    text2.append(EncodedStrings.decode(new byte[]{}));
                    break;
                default:
                    // Every character indexOfSpecialChar reports besides the four markup ones lies
                    // in 160–255 or 880–3454, above '>'. Each such character is written as its
                    // number, formatted in the invariant culture, between '&#' and ';'.
                    if (ch2 > '>') {
                        text2.append("&#");
                        text2.append(NumberParser.format(ch2, CultureInfo.getInvariantCulture()));
                        text2.append(';');
                    }
                    else {
                        // Guards against characters that the cases above do not handle;
                        // indexOfSpecialChar does not report such characters.
                        Preconditions2.requireConditionWithMessage(false, StringHelper.concat(new Object[]{}));
                    }
                    break;
            }
            startPosition = index + 1;
            // Stops when the special character was the last one, so no empty tail is appended.
            if (startPosition >= count)
                return text2.toString();

            index = indexOfSpecialChar(value, startPosition);
            // With no further special character, the rest of the input is copied in one run.
            if (index == -1) {
                text2.append(value, startPosition, count - startPosition);
                return text2.toString();
            }
        }
    }

    /**
     * Returns the index of the first character at or after startIndex that is a markup character
     * or lies in 160–255 or 880–3454, or -1 if there is none. A startIndex equal to the length is
     * allowed and yields -1.
     */
    static int indexOfSpecialChar(String s, int startIndex) {
        Preconditions2.requireConditionWithMessage(0 <= startIndex && startIndex <= s.length(),
                EncodedStrings.decode(new byte[]{}));

        // cch counts the characters left, so s.length() - cch equals ich. For example, with length
        // 10, start 3 and a hit at 5, cch is 5 and 10 - 5 = 5.
        for (int cch = s.length() - startIndex, ich = startIndex; cch > 0; ich++, cch--) {
            switch (s.charAt(ich)) {
                case '<':
                case '>':
                case '"':
                case '&':
                    return s.length() - cch;

                default:
                    if (s.charAt(ich) >= 160 && s.charAt(ich) < 256) {
                        return s.length() - cch;
                    }
                    else if ((s.charAt(ich) >= 880) && (s.charAt(ich) < 3455)) {
                        return s.length() - cch;
                    }

                    break;
            }
        }

        return -1;
    }

    /**
     * Uses the default AsciiEncoder to turn the characters into bytes before escaping.
     */
    static String urlEncode(String value) {
        if (value == null)
            return null;

        return urlEncodeWith(value, AsciiEncoder.getDefault());
    }

    /**
     * Escaped output holds only unreserved characters, '+', '%' and hex digits, so it is read back
     * with the ASCII encoder whatever encoding produced the bytes.
     */
    static String urlEncodeWith(String value, AsciiEncoder encoding) {
        if (value == null)
            return null;

        return AsciiEncoder.getAscii().getString(urlEncodeToBytes(value, encoding));
    }

    /**
     * Null in gives null out; otherwise the bytes come from the given encoding and the whole array
     * is escaped by encodeBytes.
     */
    static byte[] urlEncodeToBytes(String value, AsciiEncoder encoding) {
        if (value == null)
            return null;

        byte[] bytes = encoding.getBytes(value);

        return encodeBytes(bytes, 0, bytes.length, false);
    }

    /**
     * Uses the default AsciiEncoder to turn the decoded bytes back into characters.
     */
    static String urlDecode(String value) {
        if (value == null)
            return null;

        return urlDecodeWith(value, AsciiEncoder.getDefault());
    }

    static String urlDecodeWith(String value, AsciiEncoder encoding) {
        if (value == null)
            return null;

        return decodeUrl(value, encoding);
    }

    /**
     * Escapes count bytes from offset: unreserved bytes stay, a space becomes '+', and any other
     * byte becomes '%' plus two lowercase hex digits, so 'a b/' gives 'a+b%2f'. With nothing to
     * escape and alwaysCreateReturnValue false, the input array itself is returned.
     */
    private static byte[] encodeBytes(byte[] bytes, int offset, int count, boolean alwaysCreateReturnValue) {
        int n_spaces = 0;
        int n_unsafe = 0;

        // count them first
        for (int i = 0; i < count; i++) {
            // Masking with 0xff reads each byte as 0–255, so bytes above 127 count as unsafe
            // rather than as negative values.
            char ch = (char) (bytes[offset + i] & 0xff);

            if (ch == ' ')
                n_spaces++;
            else if (!isUnreserved(ch))
                n_unsafe++;
        }

        // nothing to expand?
        if (!alwaysCreateReturnValue && n_spaces == 0 && n_unsafe == 0)
            return bytes;

        // expand unsafe characters
        byte[] expandedBytes = new byte[count + n_unsafe * 2];
        // The output size is count plus two per unsafe byte, since a space stays one byte as '+'
        // and an escape takes three; 'a b/' needs 4 + 2 = 6.
        int pos = 0;

        for (int i = 0; i < count; i++) {
            byte b = bytes[offset + i];
            char ch = (char) (b & 0xff);

            if (isUnreserved(ch)) {
                expandedBytes[pos++] = (byte) ch;
            } else if (ch == ' ') {
                expandedBytes[pos++] = (byte) '+';
            } else {
                expandedBytes[pos++] = (byte) '%';
                // The high nibble is written first, then the low nibble, so 0x2f gives '2' then
                // 'f'.
                expandedBytes[pos++] = (byte) toHexChar((b & 0xff) >> 4 & 0x0f);
                expandedBytes[pos++] = (byte) toHexChar(b & 0xff & 0x0f);
            }
        }

        return expandedBytes;
    }

    /**
     * Collects decoded output for decodeUrl. Raw bytes wait in bytes until a char is added or the
     * string is built, and are then converted by encoding in one call, so consecutive bytes are
     * decoded as one sequence.
     */
    private static class UrlEncodeBuffer {

        /**
         * Both arrays are sized to the input length, and each input position adds at most one byte
         * or one char.
         */
        private final int capacity;
        private final AsciiEncoder encoding;
        private final char[] chars;

        private int charCount;
        /**
         * Created on first use, so input that never adds a byte never allocates it.
         */
        private byte[] bytes;
        private int byteCount;

        UrlEncodeBuffer(int length, AsciiEncoder encoding) {
            this.capacity = length;
            this.encoding = encoding;
            this.chars = new char[length];
        }

        /**
         * Pending bytes are flushed first, so the output keeps the input order.
         */
        final void appendChar(char ch) {
            if (byteCount > 0)
                flushBytes();

            chars[charCount++] = ch;
        }

        final void appendByte(byte b) {
            if (bytes == null)
                bytes = new byte[capacity];

            bytes[byteCount++] = b;
        }

        /**
         * Converts the pending bytes into chars starting at charCount and advances charCount by
         * the number written.
         */
        private void flushBytes() {
            if (byteCount > 0) {
                charCount += encoding.getChars(bytes, 0, byteCount, chars, charCount);
                byteCount = 0;
            }
        }

        final String buildString() {
            if (byteCount > 0)
                flushBytes();

            return (charCount > 0) ? StringHelper.fromChars(chars, 0, charCount) : StringHelper.EMPTY;
        }
    }

    /**
     * Walks s once: '+' becomes a space, '%uXXXX' adds one UTF-16 char, '%XX' adds one raw byte,
     * and everything else is copied; a malformed escape is copied literally.
     */
    private static String decodeUrl(String s, AsciiEncoder encoding) {
        int length = s.length();
        UrlEncodeBuffer buffer = new UrlEncodeBuffer(length, encoding);

        for (int pos = 0; pos < length; pos++) {
            char ch = s.charAt(pos);

            if (ch == '+') {
                ch = ' ';
            } else if (ch == '%' && pos < length - 2) {
                // '%u' needs four more characters, hence pos < length - 5, and its four hex digits
                // build the char, so '%u00e9' gives 0xE9. Input that is too short or has bad
                // digits falls through, and the '%' is copied.
                if (s.charAt(pos + 1) == 'u' && pos < length - 5) {
                    int h1 = hexDigitValue(s.charAt(pos + 2));
                    int h2 = hexDigitValue(s.charAt(pos + 3));
                    int h3 = hexDigitValue(s.charAt(pos + 4));
                    int h4 = hexDigitValue(s.charAt(pos + 5));

                    if (h1 >= 0 && h2 >= 0 && h3 >= 0 && h4 >= 0) {
                        ch = (char) ((h1 << 12) | (h2 << 8) | (h3 << 4) | h4);
                        // Skips the five characters after '%'; the loop's pos++ then steps past
                        // the last one.
                        pos += 5;
                        buffer.appendChar(ch);
                        continue;
                    }
                } else {
                    // Two hex digits after '%' form one byte, so '%41' gives 0x41, which the
                    // encoder converts later; the outer check pos < length - 2 guarantees both
                    // digits exist.
                    int h1 = hexDigitValue(s.charAt(pos + 1));
                    int h2 = hexDigitValue(s.charAt(pos + 2));

                    if (h1 >= 0 && h2 >= 0) {
                        byte b = (byte) ((h1 << 4) | h2);
                        // Moves to the second digit; the loop increment then steps past it.
                        pos += 2;
                        buffer.appendByte(b);
                        continue;
                    }
                }
            }

            // ASCII characters, including a '+' turned into a space and a literal '%', go into the
            // byte buffer so they are decoded together with nearby escaped bytes; wider chars are
            // added directly.
            if ((ch & 0xff80) == 0) // 7 bit?
                buffer.appendByte((byte) ch);
            else
                buffer.appendChar(ch);
        }
        return buffer.buildString();
    }

    /**
     * Returns 0–15 for a hex digit of either case and -1 otherwise; callers test for -1 to reject
     * an escape.
     */
    private static int hexDigitValue(char ch) {
        if (ch >= '0' && ch <= '9')
            return ch - '0';

        if (ch >= 'a' && ch <= 'f')
            return ch - 'a' + 10;

        if (ch >= 'A' && ch <= 'F')
            return ch - 'A' + 10;

        return -1;
    }

    /**
     * Requires i to be below 16 and returns a lowercase digit, so 10 gives 'a'.
     */
    static char toHexChar(int i) {
        Preconditions2.requireCondition(i < 0x10);
        if (i <= 9)
            return (char) (i + '0');
        else
            return (char) (i - 10 + 'a');
    }

    /**
     * True for ASCII letters, digits and - _ . ! * ' ( ), the bytes that encodeBytes leaves
     * unchanged.
     */
    static boolean isUnreserved(char ch) {
        if (ch >= 'a' && ch <= 'z' || ch >= 'A' && ch <= 'Z' || ch >= '0' && ch <= '9')
            return true;

        switch (ch) {
            case '-':
            case '_':
            case '.':
            case '!':
            case '*':
            case '\'':
            case '(':
            case ')':
                return true;
        }

        return false;
    }
}
