/*
 * Encodes and decodes HTML character references and percent-encoded URL text, and picks the SSL
 * socket factory for HTTPS connections. The SSL state is two static fields shared by all callers:
 * setSSLContext stores a context and marks it as set, and applySslContext then uses it, or builds
 * a new default context on each call when nothing was set. HTML unescaping runs from unescapeHtml
 * into unescapeHtmlTo, and escaping uses indexOfSpecialChar to find each character that needs a
 * reference. URL encoding goes through encodeToBytes and percentEncode, decoding through decodeUrl
 * and the UrlEncodingBuffer helper, and both rely on hexDigitValue, toHexDigit and
 * isUnreservedChar.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.io.TextBufferWriter;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.FormatException;

import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/// <summary> Provides methods for encoding and decoding of URLs and HTML.</summary>
public final class HttpUtility {
    HttpUtility() {
    }

    /**
     * Shared by every thread and connection, and read only when sslContextSet is true.
     */
    private static SSLContext sslContext;
    /**
     * Separates "never set" from "set to null": after setSSLContext(null), HTTPS connections keep
     * their own default socket factory instead of receiving a newly built context.
     */
    private static boolean sslContextSet = false;

    /// <summary> Sets an ssl context, if you needs to apply custom certificate policy, such as TrustManager</summary>
    public static void setSSLContext(SSLContext sslContext) {
        HttpUtility.sslContext = sslContext;
        sslContextSet = true;
    }

    /**
     * Passing null to init selects the default key and trust managers, and a fresh SecureRandom
     * seeds the context. A GeneralSecurityException, such as an unsupported protocol name, is
     * rethrown unchecked.
     */
    static SSLContext createDefaultSslContext() {
        try {
            SSLContext sslContext = SSLContext.getInstance(EncodedStrings.decode(new byte[]{}));
            sslContext.init(null, null, new SecureRandom());
            return sslContext;
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only HttpsURLConnection instances get a socket factory. When no context was set, a default
     * one is still built even for a plain HTTP connection, and then left unused.
     */
    static void applySslContext(URLConnection urlConnection) {
        SSLContext sslContext;
        if (sslContextSet) {
            sslContext = HttpUtility.sslContext;
            if (HttpUtility.sslContext == null)
                return;
        } else {
            sslContext = createDefaultSslContext();
        }
        if (urlConnection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) urlConnection).setSSLSocketFactory(sslContext.getSocketFactory());
        }
    }

    /// <summary> Replaces HTML character references in a string with the characters they denote.</summary>
    /// <param name="encodedString">The text to decode.</param>
    /// <returns> A decoded string.</returns>
    static String unescapeHtml(String encodedString) {
        // Null passes through, and a string with no '&' comes back as the same instance, without
        // copying.
        if (encodedString == null)
            return null;
        if (StringUtils.indexOf(encodedString, '&') < 0)
            return encodedString;
        TextBuilder builder = new TextBuilder();
        unescapeHtmlTo(encodedString, new TextBufferWriter(builder));
        return builder.toString();
    }

    /**
     * A reference ends at ';'. If another '&' comes first, the current '&' is not a complete
     * reference.
     */
    private static final char[] delimiters = new char[]{';', '&'};

    /// <summary> Replaces HTML character references in a string with the characters they denote.</summary>
    /// <param name="str">The text to decode.</param>
    /// <param name="output">The <see cref="TextWriter" /> that will be used to output the decoded string.</param>
    static void unescapeHtmlTo(String str, TextWriter output) {
        // Null input writes nothing, and otherwise the output writer must be non-null.
        if (str == null) return;

        ArgumentChecks.requireNonNull(output, EncodedStrings.decode(new byte[]{}));
        if (StringUtils.indexOf(str, '&') < 0) {
            // No character references to replace, so the input is written as is.
            output.write(str);
            return;
        }
        int len = str.length();
        for (int i = 0; i < len; i++) {
            char c = str.charAt(i);
            if (c == '&') {
                // The search starts just past the '&'. indexOfAny gives -1 when neither delimiter
                // follows, and then the '&' is written as an ordinary character.
                int delim = StringUtils.indexOfAny(str, delimiters, i + 1);
                if (delim > 0 && str.charAt(delim) == ';') {
                    // value is the reference body between '&' and ';', for example "#65" for
                    // "&#65;".
                    String value = StringUtils.substring(str, i + 1, delim - i - 1);
                    // A lone "#" (length 1) is not treated as numeric and falls through to the
                    // named-entity lookup. Example: "&#65;" parses "65" and writes char 65, 'A',
                    // then moves i to the ';'.
                    if (value.length() > 1 && value.charAt(0) == '#') {
                        // Numeric reference: hexadecimal after "#x" or "#X", decimal otherwise
                        try {
                            if (value.charAt(1) != 'x' && value.charAt(1) != 'X') {
                                c = (char) Formatter.parse(StringUtils.substringFrom(value, 1));
                            } else {
                                c = (char) Formatter.parse(StringUtils.substringFrom(value, 2), 512);
                            }
                            i = delim;
                        } catch (FormatException | ArgumentException e) {
                            // On a malformed number c is still '&', so the '&' is written
                            // literally.
                            i++;
                        }
                    } else {
                        // Moving i to the ';' makes the loop resume after the whole reference.
                        i = delim;
                        // HtmlEntities.lookup returns '\0' for a name it does not know.
                        char unchar = HtmlEntities.lookup(value);
                        if (unchar == '\0') {
                            // Unknown entity name: write the reference back unchanged
                            output.write('&');
                            output.write(value);
                            output.write(';');
                            continue;
                        }
                        c = unchar;
                    }
                }
            }
            // Ordinary characters, an unterminated '&' and decoded references all end up written
            // here.
            output.write(c);
        }
    }

    /// <summary> Converts a string to an HTML-encoded string.</summary>
    /// <param name="value">The string to encode.</param>
    /// <returns> An encoded string.</returns>
    static String escapeHtml(String value) {
        // Null passes through, and a string with nothing to escape comes back as the same
        // instance.
        if (value == null)
            return null;
        int index = indexOfSpecialChar(value, 0);
        if (index == -1)
            return value;
        // The starting capacity is the input length plus 5, and the builder grows past it when the
        // output is longer.
        Integer cnt = Integer.valueOf(value.length() + 5);
        TextBuilder b = new TextBuilder(cnt.intValue());
        int startIndex = 0;
        int contentLimit = value.length();
        // Each round copies the plain run before index, writes the reference for the character at
        // index, then searches again from the next position. When no special character remains,
        // the rest is copied once. Example: "a<" finds index 1, copies "a", writes the replacement
        // for '<', and stops because startIndex 2 equals the length.
        do {
            if (index > startIndex)
                b.append(value, startIndex, index - startIndex);
            char c = value.charAt(index);
            // Among characters up to 62, indexOfSpecialChar flags only '"', '&', '<' and '>', so
            // each has its own fixed replacement and the default branch works only as an
            // assertion.
            if (c <= 62)
                switch (c) {
                    case 60:
                        b.append(EncodedStrings.decode(new byte[]{}));
                        break;
                    case 62:
                        b.append(EncodedStrings.decode(new byte[]{}));
                        break;
                    case 38:
                        b.append(EncodedStrings.decode(new byte[]{}));
                        break;
                    case 34:
                        b.append(EncodedStrings.decode(new byte[]{}));
                        break;
                    default:
                        DebugChecks.require(false, StringUtils.concat(new Object[]{}));
                        break;
                }
            else {
                // Flagged characters above 62, which fall in 160–255 or 880–3454, become "&#",
                // then Formatter's text for c, then ";".
                b.append("&#");
                b.append(Formatter.format(c, CultureInfo.getInvariantCulture()));
                b.append(';');
            }
            startIndex = index + 1;
            if (startIndex < contentLimit) {
                index = indexOfSpecialChar(value, startIndex);
                if (index == -1)
                    b.append(value, startIndex, contentLimit - startIndex);
            }
        } while (startIndex < contentLimit && index != -1);
        return b.toString();
    }

    /**
     * Scans forward from startIndex for '"', '&', '<', '>' or any character in 160–255 or
     * 880–3454, and returns -1 if none is found. Starting at 0, the result is the character's
     * index: "a&b" gives 1.
     */
    static int indexOfSpecialChar(String value, int startIndex) {
        DebugChecks.require(0 <= startIndex && startIndex <= value.length(), EncodedStrings.decode(new byte[]{}));
        int contentLimit = value.length();
        for (int index = startIndex; contentLimit > 0; --contentLimit) {
            char c = value.charAt(index);
            if (c <= 62)
                switch (c) {
                    case 34:
                    case 38:
                    case 60:
                    case 62:
                        return value.length() - contentLimit;
                }
            else if (c >= 160 && c < 256 || c >= 880 && c < 3455)
                return value.length() - contentLimit;
            ++index;
        }
        return -1;
    }

    /// <summary> Encodes a URL string.</summary>
    /// <param name="str">The text to encode.</param>
    /// <returns> An encoded string.</returns>
    static String urlEncode(String str) {
        // Null passes through; other text is turned into UTF-8 bytes and then percent-encoded.
        return str != null ? urlEncodeWith(str, Encoding.getUTF8()) : null;
    }

    /// <summary> Encodes a URL string using the specified encoding object.</summary>
    /// <param name="str">The text to encode.</param>
    /// <param name="encoding">
    /// <see cref="Encoding" /> that specifies the encoding scheme to use.</param>
    /// <returns> An encoded string.</returns>
    static String urlEncodeWith(String str, final Encoding encoding) {
        // The encoded bytes are pure ASCII, so decoding them as ASCII rebuilds the text with one
        // char per byte.
        return str != null ? Encoding
                .getASCII()
                .decode(encodeToBytes(str, encoding))
                : null;
    }

    /// <summary> Encodes a URL string into a byte array.</summary>
    /// <param name="str">The text to encode.</param>
    /// <param name="encoding">
    /// <see cref="Encoding" /> that specifies the encoding scheme to use.</param>
    /// <returns> An encoded byte array.</returns>
    static byte[] encodeToBytes(String str, final Encoding encoding) {
        // Passing false lets percentEncode hand back strBytes itself when nothing needs escaping.
        if (str == null) return null;
        byte[] strBytes = encoding.encode(str);
        return percentEncode(strBytes, 0, strBytes.length, false);
    }

    /// <summary> Converts a string that has been encoded for transmission in a URL into a decoded string,
    /// using a specified <see cref="Encoding" /> object.</summary>
    /// <param name="str">The text to decode.</param>
    /// <param name="encoding">
    /// <see cref="Encoding" /> that specifies the encoding scheme to use.</param>
    /// <returns> A decoded string.</returns>
    static String urlDecodeWith(String str, final Encoding encoding) {
        return str == null ? null : decodeUrl(str, encoding);
    }

    static String urlDecode(String str) {
        // Defaults to UTF-8, so "%C3%A9" decodes to the single character 'é'.
        return str == null ? null : urlDecodeWith(str, Encoding.getUTF8());
    }

    /**
     * The first pass counts the bytes that need escaping so the output array gets its exact size,
     * and the second pass writes them. Bytes are masked with 255 so values above 127 are not
     * negative. Spaces (num1) are counted apart from the rest but are still written as "%20", and
     * each escaped byte adds 2 to the length. Example: "a b" becomes 3 + 2 = 5 bytes, "a%20b".
     */
    private static byte[] percentEncode(byte[] bytes, int offset, int count, boolean alwaysCreateNewReturnValue) {
        int num1 = 0;
        int num2 = 0;
        for (int index = 0; index < count; ++index) {
            char ch = (char) (bytes[offset + index] & 255);
            switch (ch) {
                case 32:
                    ++num1;
                    break;
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                case 'A':
                case 'B':
                case 'C':
                case 'D':
                case 'E':
                case 'F':
                case 'G':
                case 'H':
                case 'I':
                case 'J':
                case 'K':
                case 'L':
                case 'M':
                case 'N':
                case 'O':
                case 'P':
                case 'Q':
                case 'R':
                case 'S':
                case 'T':
                case 'U':
                case 'V':
                case 'W':
                case 'X':
                case 'Y':
                case 'Z':
                case 'a':
                case 'b':
                case 'c':
                case 'd':
                case 'e':
                case 'f':
                case 'g':
                case 'h':
                case 'i':
                case 'j':
                case 'k':
                case 'l':
                case 'm':
                case 'n':
                case 'o':
                case 'p':
                case 'q':
                case 'r':
                case 's':
                case 't':
                case 'u':
                case 'v':
                case 'w':
                case 'x':
                case 'y':
                case 'z':
                    break;
                case '!':
                case '$':
                case '\'':
                case '(':
                case ')':
                case '*':
                case ',':
                case '-':
                case '.':
                case '_':
                    break;
                default:
                    ++num2;
                    break;
            }
        }
        // In this case the caller receives the input array itself, not a copy.
        if (!alwaysCreateNewReturnValue && num1 == 0 && num2 == 0)
            return bytes;
        byte[] numArray = new byte[count + num1 * 2 + num2 * 2];
        int num3 = 0;
        for (int index = 0; index < count; ++index) {
            byte b = bytes[offset + index];
            char ch = (char) (b & 255);
            if (isUnreservedChar(ch)) {
                numArray[num3++] = b;
            } else {
                numArray[num3++] = 37;
                // High nibble first, then low nibble, both in lowercase hex: byte 0xC3 becomes
                // "%c3".
                numArray[num3++] = (byte) toHexDigit((b & 255) >> 4 & 15);
                numArray[num3++] = (byte) toHexDigit((b & 255) & 15);
            }
        }
        return numArray;
    }

    /**
     * Gathers decoded output so that runs of raw bytes are converted to characters together
     * through the encoding, which lets a multi-byte sequence spread over several %XX escapes
     * decode as one character. Both arrays are sized to the input length, because each appended
     * byte or char uses up at least one input character.
     */
    private static class UrlEncodingBuffer {
        private final int capacity;
        private int charCount;
        private final char[] chars;
        private int byteCount;
        private byte[] bytes;
        private final Encoding encoding;

        /**
         * Decodes the pending bytes into chars starting at charCount and empties the byte run. It
         * runs before any char is appended, which keeps the output in input order.
         */
        private void flushBytes() {
            if (this.byteCount > 0) {
                this.charCount += this.encoding.getChars(this.bytes, 0, this.byteCount, this.chars, this.charCount);
                this.byteCount = 0;
            }
        }

        UrlEncodingBuffer(int capacity, Encoding encoding) {
            this.capacity = capacity;
            this.encoding = encoding;
            this.chars = new char[capacity];
        }

        final void appendChar(char ch) {
            if (this.byteCount > 0)
                this.flushBytes();
            this.chars[this.charCount++] = ch;
        }

        /**
         * The byte array is created only when the first byte arrives.
         */
        final void appendByte(byte b) {
            if (this.bytes == null)
                this.bytes = new byte[this.capacity];
            this.bytes[this.byteCount++] = b;
        }

        /**
         * A trailing byte run is flushed first, and StringUtils.empty is returned when nothing was
         * collected.
         */
        final String getString() {
            if (this.byteCount > 0)
                this.flushBytes();
            return this.charCount > 0
                    ? StringUtils.newString(this.chars, 0, this.charCount)
                    : StringUtils.empty;
        }
    }

    /**
     * '+' becomes a space, "%uXXXX" becomes one UTF-16 char directly, and "%XX" becomes a byte for
     * the encoding. A '%' without valid hex digits after it is kept as a literal byte. Example:
     * "%41%u00e9+" gives byte 0x41, then char U+00E9, then a space.
     */
    private static String decodeUrl(String name, final Encoding encoding) {
        int length = name.length();
        UrlEncodingBuffer urlEncodingBuffer = new UrlEncodingBuffer(length, encoding);
        for (int index = 0; index < length; ++index) {
            char ch = name.charAt(index);
            if (ch == 43)
                ch = ' ';
            else if (ch == 37 && index < length - 2) {
                if (name.charAt(index + 1) == 'u' && index < length - 5) {
                    int digitValue1 = hexDigitValue(name.charAt(index + 2));
                    int digitValue2 = hexDigitValue(name.charAt(index + 3));
                    int digitValue3 = hexDigitValue(name.charAt(index + 4));
                    int digitValue4 = hexDigitValue(name.charAt(index + 5));
                    if (digitValue1 >= 0 && digitValue2 >= 0 && digitValue3 >= 0 && digitValue4 >= 0) {
                        ch = (char) (digitValue1 << 12 | digitValue2 << 8 | digitValue3 << 4 | digitValue4);
                        index += 5;
                        urlEncodingBuffer.appendChar(ch);
                        continue;
                    }
                } else {
                    int digitValue1 = hexDigitValue(name.charAt(index + 1));
                    int digitValue2 = hexDigitValue(name.charAt(index + 2));
                    if (digitValue1 >= 0 && digitValue2 >= 0) {
                        byte b = (byte) (digitValue1 << 4 | digitValue2);
                        index += 2;
                        urlEncodingBuffer.appendByte(b);
                        continue;
                    }
                }
            }
            // Characters below 128 (65408 is the mask 0xFF80) go in as bytes so they join any
            // neighbouring byte run; all other characters are already decoded and go in as chars.
            if ((ch & 65408) == 0)
                urlEncodingBuffer.appendByte((byte) ch);
            else
                urlEncodingBuffer.appendChar(ch);
        }
        return urlEncodingBuffer.getString();
    }

    /**
     * Accepts hex digits in either case and returns -1 for anything else, which callers use to
     * reject an escape.
     */
    private static int hexDigitValue(char ch) {
        if (ch >= 48 && ch <= 57)
            return ch - 48;
        if (ch >= 97 && ch <= 102)
            return ch - 97 + 10;
        return ch >= 65 && ch <= 70 ? ch - 65 + 10 : -1;
    }

    /**
     * value must be 0–15, and the digit is written in lowercase.
     */
    static char toHexDigit(int value) {
        DebugChecks.require(value < 16);
        return value <= 9 ? (char) (value + 48) : (char) (value - 10 + 97);
    }

    /**
     * True for ASCII letters and digits and for ! $ ' ( ) * , - . _ (codes 33, 36, 39–42, 44–46,
     * 95). This set matches the pass-through cases in percentEncode's counting switch, so the
     * counts and the written bytes agree.
     */
    static boolean isUnreservedChar(char ch) {
        if ((ch < 97 || ch > 122) && (ch < 65 || ch > 90) && (ch < 48 || ch > 57))
            switch (ch) {
                case 33:
                case 39:
                case 40:
                case 41:
                case 42:
                case 45:
                case 46:
                case 95:
                case 36:
                case 44:
                    return true;
                default:
                    return false;
            }
        else
            return true;
    }
}
