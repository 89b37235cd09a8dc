/*
 * Holds helpers for outgoing HTTP connections and text escaping. A process-wide SSLContext, set
 * through setSSLContext or created on demand, is applied to HTTPS connections by applySslContext.
 * unescapeHtml and unescapeHtmlTo turn character references back into characters, while escapeHtml
 * relies on indexOfSpecialChar to find characters that need replacing. URL encoding turns text
 * into bytes in a given encoding and percent-escapes each byte outside the unreserved set.
 * Decoding reverses this through MixedBuffer, which gathers literal and escaped bytes so that
 * multi-byte sequences are decoded together.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.io.StringWriter;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.FormatException;

import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Provides methods for encoding and decoding URLs when processing Web requests. This class cannot be inherited.
*/
public final class HttpUtility {

    HttpUtility() {
    }

    /**
     * Shared by all callers; sslContextSet separates "never configured" from "configured as null".
     */
    private static SSLContext sslContext;
    private static boolean sslContextSet = false;

    public static void setSSLContext(SSLContext sslContext) {
        HttpUtility.sslContext = sslContext;
        sslContextSet = true;
    }

    static SSLContext createSslContext() {
        SSLContext context;
        try {
            context = SSLContext.getInstance(ResourceStringDecoder.decode(new byte[]{}));
            // Null key and trust managers make init use the platform defaults, the protocol name
            // comes from a resource string, and a lookup or init failure is rethrown unchecked.
            context.init(null, null, new SecureRandom());
        } catch (GeneralSecurityException ex) {
            throw new RuntimeException(ex);
        }
        return context;
    }

    /**
     * A configured non-null context is used, a configured null returns without changes, and a
     * missing configuration creates a fresh context on each call. Only an HttpsURLConnection
     * receives the socket factory.
     */
    static void applySslContext(URLConnection urlConnection) {
        SSLContext sslContext = null;
        if (sslContextSet) {
            sslContext = HttpUtility.sslContext;
            if (sslContext == null) {
                return;
            }
        }
        if (sslContext == null) {
            sslContext = createSslContext();
        }
        if (urlConnection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) urlConnection).setSSLSocketFactory(sslContext.getSocketFactory());
        }
    }

    static String unescapeHtml(String str) {
        if (str == null) {
            return null;
        }
        // Without any '&' there is nothing to decode, so the same string is returned.
        if (StringHelper.indexOf(str, '&') < 0) {
            return str;
        } else {
            com.aspose.email.internal.text.TextBuilder textBuffer = new com.aspose.email.internal.text.TextBuilder();
            unescapeHtmlTo(str, new StringWriter(textBuffer));
            return textBuffer.toString();
        }
    }

    /**
     * An entity runs from '&' to the next ';' or '&', and meeting '&' first means the ampersand is
     * literal.
     */
    private static final char[] entityTerminators = new char[]{';', '&'};

    static void unescapeHtmlTo(String str, TextWriter writer) {
        if (str == null) {
            return;
        }

        Checks.requireNonNull(writer, ResourceStringDecoder.decode(new byte[]{}));

        if (StringHelper.indexOf(str, '&') < 0) {
            writer.write(str);
            return;
        }

        int strlen = str.length();
        // ch defaults to the current char, so anything not replaced below is written unchanged by
        // the final write.
        for (int i = 0; i < strlen; ++i) {
            char ch = str.charAt(i);
            if (ch == '&') {
                int entityLen = StringHelper.indexOfAny(str, entityTerminators, i + 1);
                // indexOfAny returns -1 when no terminator follows, and only a ';' terminator
                // starts decoding; in "a&b&amp;" the first '&' sees '&' next and is written as is.
                if (entityLen > 0 && str.charAt(entityLen) == ';') {
                    String entity = StringHelper.substring(str, i + 1, entityLen - i - 1);
                    // Numeric references "#65" and "#x41" both yield 'A', and i jumps to the ';'
                    // so the whole reference is consumed.
                    if (entity.length() > 1 && entity.charAt(0) == '#') {
                        try {
                            // 512: hexadecimal number style
                            if (entity.charAt(1) == 'x' || entity.charAt(1) == 'X')
                                ch = (char) NumberFormatter.parse(StringHelper.substring(entity, 2), 512);
                            else
                                ch = (char) NumberFormatter.parse(StringHelper.substring(entity, 1));
                            i = entityLen;
                        } catch (FormatException e) {
                            ++i;
                        } catch (ArgumentException e) {
                            ++i;
                        }
                    } else {
                        i = entityLen;
                        // Named references are looked up; an unknown name returns '\0' and the
                        // text is copied back as "&name;".
                        ch = CharLookupTable.lookupChar(entity);
                        if (ch == '\0') {
                            writer.write('&');
                            writer.write(entity);
                            writer.write(';');
                            continue;
                        }
                    }
                }
            }
            writer.write(ch);
        }
    }

    static String escapeHtml(String str) {
        if (str == null) {
            return null;
        } else {
            // If nothing needs escaping, the input itself is returned; otherwise the text between
            // special characters is copied in runs.
            int idx = indexOfSpecialChar(str, 0);
            if (idx == -1) {
                return str;
            } else {
                TextBuffer textBuffer = new TextBuffer(str.length() + 5);
                int pos = 0;
                int len = str.length();

                while (true) {
                    if (idx > pos) {
                        textBuffer.append(str, pos, idx - pos);
                    }

                    char ch = str.charAt(idx);
                    // Among the matches of indexOfSpecialChar, only the four markup chars are at
                    // or below '>', so the default branch is unreachable; each of the four gets a
                    // fixed replacement string.
                    if (ch <= '>') {
                        switch (ch) {
                            case '<':
                                textBuffer.append(ResourceStringDecoder.decode(new byte[]{}));
                                break;
                            case '>':
                                textBuffer.append(ResourceStringDecoder.decode(new byte[]{}));
                                break;
                            case '&':
                                textBuffer.append(ResourceStringDecoder.decode(new byte[]{}));
                                break;
                            case '\"':
                                textBuffer.append(ResourceStringDecoder.decode(new byte[]{}));
                                break;
                            default:
                                DebugAssert.assertTrueWithMessage(false, StringHelper.concat(new Object[]{}));
                                break;
                        }
                    } else {
                        // Other matches become a numeric reference: "&#", then the char formatted
                        // with the invariant culture, then ';'.
                        textBuffer.append("&#");
                        textBuffer.append(NumberFormatter.format(ch, CultureInfo.getInvariantCulture()));
                        textBuffer.append(';');
                    }

                    // The loop stops when the special char was the last one, or copies the
                    // remaining tail when no further match exists.
                    pos = idx + 1;
                    if (pos >= len) {
                        return textBuffer.toString();
                    }

                    idx = indexOfSpecialChar(str, pos);
                    if (idx == -1) {
                        textBuffer.append(str, pos, len - pos);
                        return textBuffer.toString();
                    }
                }
            }
        }
    }

    static int indexOfSpecialChar(String str, int startIdx) {
        DebugAssert.assertTrueWithMessage(0 <= startIdx && startIdx <= str.length(), ResourceStringDecoder.decode(new byte[]{}));
        // ch counts the remaining characters, so str.length() - ch equals strIdx, the index of the
        // match.
        int ch = str.length() - startIdx;
        int strIdx = startIdx;

        while (ch > 0) {
            char c = str.charAt(strIdx);
            if (c <= '>') {
                switch (c) {
                    case '\"':
                    case '&':
                    case '<':
                    case '>':
                        return str.length() - ch;
                }
            } else if (c >= '\u00a0' && c < 256 || c >= 880 && c < 3455) {
                return str.length() - ch;
            }

            ++strIdx;
            --ch;
        }

        return -1;
    }

    static String urlEncodeDefault(String url) {
        return url == null ? null : urlEncode(url, Encodings.getDefaultUrlEncoding());
    }

    static String urlEncode(String url, Encodings encoding) {
        // The encoded bytes are all ASCII, so decoding them with ASCII loses nothing.
        return url == null ? null : Encodings.getAscii().getString(urlEncodeToBytes(url, encoding));
    }

    static byte[] urlEncodeToBytes(String url, Encodings encoding) {
        if (url == null) {
            return null;
        } else {
            byte[] bytesResult = encoding.getBytes(url);
            // This may return the very array from getBytes when no byte needs escaping.
            return percentEncodeBytes(bytesResult, 0, bytesResult.length, false);
        }
    }

    static String urlDecodeDefault(String url) {
        return url == null ? null : urlDecode(url, Encodings.getDefaultUrlEncoding());
    }

    static String urlDecode(String url, Encodings encoding) {
        return url == null ? null : decodePercentEncoded(url, encoding);
    }

    /**
     * Spaces get no output of their own: they fail isUnreservedChar and are percent-escaped, and
     * spaceToPlus only forces a new array.
     */
    private static byte[] percentEncodeBytes(byte[] bytes, int offset, int length, boolean spaceToPlus) {
        int spaceCount = 0;
        int encodeCount = 0;

        for (int idx = 0; idx < length; ++idx) {
            char ch = (char) (bytes[offset + idx] & 0xFF);
            if (ch == ' ') {
                ++spaceCount;
            } else if (!isUnreservedChar(ch)) {
                ++encodeCount;
            }
        }

        if (!spaceToPlus && spaceCount == 0 && encodeCount == 0) {
            return bytes;
        } else {
            // Each escaped byte grows from one to three bytes, adding 2 per escaped byte or space;
            // "a b" (3 bytes, one space) gives the 5 bytes "a%20b".
            byte[] result = new byte[length + spaceCount * 2 + encodeCount * 2];
            int destIdx = 0;

            for (int i = 0; i < length; ++i) {
                byte b = bytes[offset + i];
                char ch = (char) (b & 0xFF);
                if (isUnreservedChar(ch)) {
                    result[destIdx++] = b;
                } else {
                    // 37 is ASCII '%', followed by the high and low nibbles as lowercase hex, so
                    // byte 0xE9 becomes "%e9".
                    result[destIdx++] = 37;
                    result[destIdx++] = (byte) toHexDigit((b & 255) >> 4 & 15);
                    result[destIdx++] = (byte) toHexDigit(b & 255 & 15);
                }
            }

            return result;
        }
    }

    /**
     * Accumulates decoded output: runs of bytes are buffered and converted through the encoding
     * only when a char arrives or the string is built, so multi-byte sequences split over several
     * %XX escapes decode as one unit.
     */
    private static class MixedBuffer {
        private final int capacity;
        private final Encodings encoding;
        private final char[] charBuffer;
        private byte[] byteBuffer;
        private int charCount;
        private int byteCount;

        private void flushBytes() {
            if (this.byteCount > 0) {
                this.charCount += this.encoding.getChars(this.byteBuffer, 0, this.byteCount, this.charBuffer, this.charCount);
                this.byteCount = 0;
            }

        }

        /**
         * capacity is the input length, and each input position appends at most one byte or char
         * while flushing empties the byte buffer, so byte appends stay within capacity.
         */
        MixedBuffer(int capacity, Encodings encoding) {
            this.capacity = capacity;
            this.encoding = encoding;
            this.charBuffer = new char[capacity];
        }

        final void appendChar(char ch) {
            // Pending bytes are flushed first so that output order follows input order.
            if (this.byteCount > 0) {
                this.flushBytes();
            }

            this.charBuffer[this.charCount++] = ch;
        }

        final void appendByte(byte b) {
            if (this.byteBuffer == null) {
                this.byteBuffer = new byte[this.capacity];
            }

            this.byteBuffer[this.byteCount++] = b;
        }

        final String buildString() {
            if (this.byteCount > 0) {
                this.flushBytes();
            }

            return this.charCount > 0 ? StringHelper.newString(this.charBuffer, 0, this.charCount) : StringHelper.EMPTY;
        }
    }

    private static String decodePercentEncoded(String str, Encodings encoding) {
        int strLen = str.length();
        MixedBuffer mixedBuffer = new MixedBuffer(strLen, encoding);

        // "+" decodes to a space, "%XX" gives a raw byte and "%uXXXX" gives a char directly; the
        // length checks ensure the needed characters exist, and invalid hex leaves '%' to be
        // copied literally.
        for (int i = 0; i < strLen; ++i) {
            char ch = str.charAt(i);
            if (ch == '+') {
                ch = ' ';
            } else if (ch == '%' && i < strLen - 2) {
                if (str.charAt(i + 1) == 'u' && i < strLen - 5) {
                    int h1 = hexDigitValue(str.charAt(i + 2));
                    int h2 = hexDigitValue(str.charAt(i + 3));
                    int h3 = hexDigitValue(str.charAt(i + 4));
                    int h4 = hexDigitValue(str.charAt(i + 5));
                    if (h1 >= 0 && h2 >= 0 && h3 >= 0 && h4 >= 0) {
                        // "%u00e9" yields h1 to h4 = 0, 0, 14, 9, giving char 0xE9.
                        ch = (char) (h1 << 12 | h2 << 8 | h3 << 4 | h4);
                        i += 5;
                        mixedBuffer.appendChar(ch);
                        continue;
                    }
                } else {
                    int h1 = hexDigitValue(str.charAt(i + 1));
                    int h2 = hexDigitValue(str.charAt(i + 2));
                    if (h1 >= 0 && h2 >= 0) {
                        byte b = (byte) (h1 << 4 | h2);
                        i += 2;
                        mixedBuffer.appendByte(b);
                        continue;
                    }
                }
            }

            // Chars below 0x80 go through the byte buffer so they share the encoding step with
            // adjacent escaped bytes, while wider chars are appended as chars.
            if ((ch & '\uff80') == 0) {
                mixedBuffer.appendByte((byte) ch);
            } else {
                mixedBuffer.appendChar(ch);
            }
        }

        return mixedBuffer.buildString();
    }

    /**
     * Returns the nibble value for 0-9, a-f and A-F (48, 97 and 65 are the ASCII codes of '0', 'a'
     * and 'A'), or -1 as the invalid marker the caller tests.
     */
    private static int hexDigitValue(char ch) {
        if (ch >= '0' && ch <= '9') {
            return ch - 48;
        } else if (ch >= 'a' && ch <= 'f') {
            return ch - 97 + 10;
        } else {
            return ch >= 'A' && ch <= 'F' ? ch - 65 + 10 : -1;
        }
    }

    /**
     * Produces lowercase hex digits; n must be below 16.
     */
    static char toHexDigit(int n) {
        DebugAssert.assertTrue(n < 16);
        if (n <= 9) {
            return (char) (n + 48);
        } else {
            return (char) (n - 10 + 97);
        }
    }

    /**
     * Letters, digits and ( ) * - . ! ' , _ $ pass through unescaped, and everything else, space
     * included, is percent-escaped by percentEncodeBytes.
     */
    static boolean isUnreservedChar(char ch) {
        if (ch >= 'a' && ch <= 'z' || ch >= 'A' && ch <= 'Z' || ch >= '0' && ch <= '9') {
            return true;
        }
        switch (ch) {
            case '(':
            case ')':
            case '*':
            case '-':
            case '.':
            case '!':
            case '\'':
            case ',':
            case '_':
            case '$':
                return true;
        }

        return false;
    }

}
