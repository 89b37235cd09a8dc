/*
 * Provides HTML entity encoding and decoding, percent-style URL encoding and decoding, and the
 * process-wide TLS context for HTTPS connections. htmlEncode uses findEscapeIndex to jump between
 * the characters that need escaping and copies the plain runs in between, while htmlDecodeTo walks
 * the input once and resolves each "&...;" span. URL encoding turns text into bytes with a chosen
 * encoding and then percent-escapes them in percentEncodeBytes. URL decoding gathers escaped and
 * plain bytes in a UrlDecodeBuffer so that multi-byte sequences are decoded together.
 * setSSLContext and applySslSocketFactory share the two static SSL fields.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.io.TextBuilderWriter;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.FormatException;

import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Provides method for encoding and decoding URI,URL and HTML content
 */
public final class HttpUtility {
    /**
     * Custom context given to setSSLContext; it is read only when customSslContextSet is true, so
     * a null here can mean either "not set" or "explicitly disabled".
     */
    private static SSLContext sslContext;

    HttpUtility() {
    }

    /**
     * Tells a never-set context apart from one explicitly set to null. No code here clears it, so
     * after the first setSSLContext call the default context is no longer used.
     */
    private static boolean customSslContextSet = false;

    /**
     * Sets a custom SSLContext that is used for HTTPS connections in the current application.
     * When the context is set to null, no socket factory is applied to the connections.
     *
     * @param context SSLContext to use for HTTPS connections.
     */
    public static void setSSLContext(SSLContext context) {
        // Both statics are written without synchronization and affect every later connection in
        // the process.
        sslContext = context;
        customSslContextSet = true;
    }

    /**
     * Builds a fresh context on each call, initialized with default key and trust managers (the
     * null arguments) and a new SecureRandom. Checked security errors are rethrown unchecked.
     */
    static SSLContext createDefaultSslContext() {
        try {
            SSLContext sc = SSLContext.getInstance(StringDecoder.decode(new byte[]{}));
            sc.init(null, null, new SecureRandom());
            return sc;
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Call this on a connection before it connects, because the socket factory only affects
     * sockets opened afterwards.
     */
    static void applySslSocketFactory(URLConnection connection) {
        SSLContext context;
        if (customSslContextSet) {
            context = sslContext;
            // An explicit null context means the connection keeps whatever socket factory it
            // already has.
            if (sslContext == null) {
                return;
            }
        } else {
            // When no custom context was ever set, a new default context is created on every call,
            // even for connections that are not HTTPS.
            context = createDefaultSslContext();
        }

        // Plain HTTP connections are left untouched.
        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(context.getSocketFactory());
        }
    }

    /**
     * Converts a string that has been HTML-encoded back to a decoded string.
     *
     * @param s String to be decoded.
     * @return Decoded string.
     */
    static String htmlDecode(String s) {
        // Null passes through as null instead of raising an error.
        if (s == null) {
            return null;
        }
        // Fast path: text without '&' cannot hold an entity and is returned as the same instance.
        if (StringUtil.indexOf(s, '&') < 0) {
            return s;
        }

        TextBuilder sw = new TextBuilder();
        htmlDecodeTo(s, new TextBuilderWriter(sw));
        return sw.toString();
    }

    /**
     * Search targets after an '&': reaching another '&' before a ';' means the first '&' does not
     * start an entity.
     */
    private static final char[] entityDelimiters = {';', '&'};

    /**
     * Converts an HTML-encoded string into a decoded string and writes it to the given writer.
     *
     * @param s    Source string
     * @param sink String writer
     */
    static void htmlDecodeTo(String s, TextWriter sink) {
        if (s == null) {
            return;
        }

        // Null input is silently ignored above, but a null sink is rejected.
        ArgumentValidator.requireNonNull(sink, StringDecoder.decode(new byte[]{}));

        // Without any '&' the whole string is copied in one write.
        int i = StringUtil.indexOf(s, '&');
        if (i < 0) {
            sink.write(s);
            return;
        }

        int length = s.length();
        // Single pass over the input. i may jump forward to the closing ';' so that the entity
        // body is not written again.
        for (i = 0; i < length; i++) {
            char c = s.charAt(i);
            if (c == '&') {
                // Looks for the nearest ';' or '&' after the ampersand. When none is found (-1),
                // or an '&' comes first, the ampersand falls through and is written literally.
                int j = StringUtil.indexOfAny(s, entityDelimiters, i + 1);
                if (j > 0 && s.charAt(j) == ';') {
                    String entity = StringUtil.substring(s, i + 1, j - i - 1);
                    // A lone "#" (length 1) is treated as a named entity rather than a numeric
                    // one.
                    if (entity.length() > 1 && entity.charAt(0) == '#') {
                        try {
                            if (entity.charAt(1) == 'x' || entity.charAt(1) == 'X') {
                                c = (char) Int32Parser.parse(StringUtil.substringFrom(entity, 2), 512);
                            } else {
                                // Decimal numeric reference, e.g. "&#65;" gives the entity "#65",
                                // parses to 65 and writes 'A'.
                                c = (char) Int32Parser.parse(StringUtil.substringFrom(entity, 1));
                            }
                            i = j;
                        } catch (FormatException | ArgumentException ignored) {
                            i++;
                        }
                    } else {
                        // Named entity: the cursor moves to the ';' before the lookup, so both the
                        // known and the unknown case consume the whole span.
                        i = j;
                        c = HtmlEntities.lookup(entity);
                        // A zero from lookup means the name is unknown, so "&name;" is written
                        // back unchanged.
                        if (c == 0) {
                            sink.write('&');
                            sink.write(entity);
                            sink.write(';');
                            continue;
                        }
                    }
                }
            }
            // Writes either the decoded character or the original character when no entity was
            // recognized.
            sink.write(c);
        }
    }

    /**
     * Converts a text string into an HTML-encoded string.
     *
     * @param s Text string to be HTML-encoded.
     * @return An HTML-encoded string.
     */
    static String htmlEncode(String s) {
        // Null passes through, and text needing no escapes is returned as the same instance.
        if (s == null) {
            return null;
        }

        int i = findEscapeIndex(s, 0);
        if (i == -1) {
            return s;
        }

        // The initial capacity is only a size hint; the builder grows as escapes are appended.
        TextBuilder writer = new TextBuilder(s.length() + 5);
        int startPos = 0;
        int len = s.length();

        // Each pass copies the plain run before index i, escapes the character at i, then finds
        // the next escape. The tail after the last escape is copied as soon as no further index is
        // found.
        do {
            if (i > startPos) {
                writer.append(s, startPos, i - startPos);
            }

            char c = s.charAt(i);
            // Characters up to '>' (62) can only be one of the four markup characters, because
            // findEscapeIndex returns no other low character.
            if (c <= 62) {
                switch (c) {
                    case '"':
                        writer.append(StringDecoder.decode(new byte[]{}));
                        break;
                    case '&':
                        writer.append(StringDecoder.decode(new byte[]{}));
                        break;
                    case '<':
                        writer.append(StringDecoder.decode(new byte[]{}));
                        break;
                    case '>':
                        writer.append(StringDecoder.decode(new byte[]{}));
                        break;

                    default:
                        DebugAssert.assertConditionMessage(false, StringUtil.concat(new Object[]{}));
                        break;
                }
            } else {
                // Higher characters chosen by findEscapeIndex become decimal references, e.g. 'é'
                // (233) becomes "&#233;". The number is formatted with the invariant culture so
                // the digits do not depend on locale.
                writer.append("&#");
                writer.append(Int32Parser.format(c, CultureInfo.getInvariantCulture()));
                writer.append(';');
            }

            // When the escaped character was the last one, startPos reaches len and the loop ends
            // with nothing left to copy.
            startPos = i + 1;
            if (startPos < len) {
                i = findEscapeIndex(s, startPos);
                if (i == -1) {
                    writer.append(s, startPos, len - startPos);
                }
            }
        }
        while (startPos < len && i != -1);

        return writer.toString();
    }

    /**
     * Returns the first index at or after start whose character needs escaping, or -1. start may
     * equal the length, which gives -1.
     */
    static int findEscapeIndex(String str, int start) {
        DebugAssert.assertConditionMessage(0 <= start && start <= str.length(), StringDecoder.decode(new byte[]{}));
        int ix = start;
        // cx counts the characters left, so str.length() - cx is always the current index ix.
        int cx = str.length() - start;
        while (cx > 0) {
            char c = str.charAt(ix);
            if (c <= 62) {
                switch (c) {
                    case '"':
                    case '&':
                    case '<':
                    case '>':
                        return str.length() - cx;
                    default:
                        break;
                }
            } else if (c >= 160 && c < 256 || c >= 880 && c < 3455) {
                return str.length() - cx;
            }
            --cx;
            ++ix;
        }
        return -1;
    }

    static String urlEncode(String s) {
        if (s == null) {
            return null;
        }
        // Uses the platform's default text encoding for the byte form.
        return urlEncode(s, TextEncoding.defaultEncoding());
    }

    static String urlEncode(String toEncode, TextEncoding textEncoding) {
        if (toEncode == null) {
            return null;
        }
        // The encoded bytes contain only unreserved ASCII characters and "%xx" escapes, so reading
        // them back as ASCII loses nothing.
        return TextEncoding.ascii().getString(encodeToBytes(toEncode, textEncoding));
    }

    static byte[] encodeToBytes(String str, TextEncoding textEncoding) {
        if (str == null) {
            return null;
        }
        // The whole array is encoded (base 0, full length), so the unchanged array may come back
        // when nothing needs escaping.
        byte[] bytes = textEncoding.getBytes(str);
        return percentEncodeBytes(bytes, 0, bytes.length, false);
    }

    static String urlDecode(String toDecode) {
        if (toDecode == null) {
            return null;
        }
        return urlDecode(toDecode, TextEncoding.defaultEncoding());
    }

    static String urlDecode(String toDecode, TextEncoding textEncoding) {
        if (toDecode == null) {
            return null;
        }
        return decodeUrlComponent(toDecode, textEncoding);
    }

    /**
     * A first pass counts the bytes that need escaping so the output can be sized exactly, and a
     * second pass writes it. A space is counted in len, but it is not unreserved, so it is written
     * as "%20" like every other escaped byte.
     */
    private static byte[] percentEncodeBytes(byte[] bytes, int base, int length, boolean isCanonical) {
        int len = 0;
        int campaignIt = 0;

        for (int i = 0; i < length; i++) {
            // Masking with 255 turns a signed byte into 0–255 before it is classified.
            char ch = (char) (bytes[base + i] & 255);
            if (ch == ' ') {
                ++len;
            } else if (!isUnreservedChar(ch)) {
                ++campaignIt;
            }
        }

        // Unless a canonical copy is requested, input that needs no escaping is returned as the
        // same array without copying.
        if (!isCanonical && len == 0 && campaignIt == 0) {
            return bytes;
        }

        // Each escaped byte grows from one byte to three ("%" plus two hex digits), hence two
        // extra per counted byte.
        byte[] newBytes = new byte[length + len * 2 + campaignIt * 2];
        int newBytesIndex = 0;

        for (int i = 0; i < length; i++) {
            byte b = bytes[base + i];
            char ch = (char) (b & 255);
            if (isUnreservedChar(ch)) {
                newBytes[newBytesIndex++] = b;
            } else {
                // 37 is '%'.
                newBytes[newBytesIndex++] = 37;
                // The arithmetic shift sign-extends negative bytes, but the & 15 keeps only the
                // high nibble. For example 0xE9 (-23) >> 4 is -2, and -2 & 15 is 14, so "%e9" is
                // written with lowercase hex digits.
                newBytes[newBytesIndex++] = (byte) toHexChar(b >> 4 & 15 & 255);
                newBytes[newBytesIndex++] = (byte) toHexChar(b & 15 & 255);
            }
        }

        return newBytes;
    }

    /**
     * Collects decoded output for one string. Raw bytes are held back until a character or the end
     * forces them through the encoding, so multi-byte sequences from "%xx" escapes are decoded as
     * one unit. Both arrays are sized to the input length, and each input step adds at most one
     * unit, so neither can overflow.
     */
    private static class UrlDecodeBuffer {
        private final int capacity;
        private int charCount;
        private final char[] chars;
        private int byteCount;
        private byte[] bytes;
        private final TextEncoding encoding;

        /**
         * Decodes the pending bytes into chars after the existing output and empties the byte
         * buffer.
         */
        private void flushBytes() {
            if (byteCount > 0) {
                charCount += encoding.getChars(bytes, 0, byteCount, chars, charCount);
                byteCount = 0;
            }
        }

        UrlDecodeBuffer(int capacity, TextEncoding encoding) {
            this.capacity = capacity;
            this.encoding = encoding;
            this.chars = new char[capacity];
        }

        /**
         * Pending bytes must be flushed first, or this character would appear before bytes that
         * came earlier in the input.
         */
        final void appendChar(char b) {
            if (byteCount > 0) {
                flushBytes();
            }
            chars[charCount++] = b;
        }

        /**
         * The byte array is created lazily, so input without escapes or ASCII characters never
         * allocates it.
         */
        final void appendByte(byte resultCh) {
            if (bytes == null) {
                bytes = new byte[capacity];
            }
            bytes[byteCount++] = resultCh;
        }

        /**
         * Flushes any trailing bytes. With no output at all it returns the shared empty string.
         */
        final String build() {
            if (byteCount > 0) {
                flushBytes();
            }
            return charCount > 0 ? StringUtil.fromChars(chars, 0, charCount) : StringUtil.EMPTY;
        }
    }

    /**
     * With a UTF-8 encoding, "a%C3%A9" yields the bytes 0x61, 0xC3, 0xA9, which are decoded
     * together into "aé". A '+' becomes a space, and "%uXXXX" gives one UTF-16 character directly.
     */
    private static String decodeUrlComponent(String s, TextEncoding textEncoding) {
        int length = s.length();
        UrlDecodeBuffer buffer = new UrlDecodeBuffer(length, textEncoding);
        for (int i = 0; i < length; ++i) {
            char ch = s.charAt(i);
            if (ch == '+') {
                ch = ' ';
            } else if (ch == '%' && i < length - 2) {
                // "%u" with too few characters left falls to the two-digit branch, where 'u' is
                // not a hex digit, so the '%' is kept literally.
                if (s.charAt(i + 1) == 'u' && i < length - 5) {
                    int h1 = hexDigitValue(s.charAt(i + 2));
                    int h2 = hexDigitValue(s.charAt(i + 3));
                    int h3 = hexDigitValue(s.charAt(i + 4));
                    int h4 = hexDigitValue(s.charAt(i + 5));
                    if (h1 >= 0 && h2 >= 0 && h3 >= 0 && h4 >= 0) {
                        ch = (char) (h1 << 12 | h2 << 8 | h3 << 4 | h4);
                        i += 5;
                        buffer.appendChar(ch);
                        continue;
                    }
                } else {
                    // Invalid digits such as "%zz" fall through and keep the '%' as an ordinary
                    // character.
                    int h1 = hexDigitValue(s.charAt(i + 1));
                    int h2 = hexDigitValue(s.charAt(i + 2));
                    if (h1 >= 0 && h2 >= 0) {
                        byte resultCh = (byte) (h1 << 4 | h2);
                        i += 2;
                        buffer.appendByte(resultCh);
                        continue;
                    }
                }
            }
            // ASCII characters (no bits above 0x7F) go in as bytes so they join any pending
            // escaped bytes. Other characters flush the bytes and go in directly.
            if ((ch & 65408) == 0) {
                buffer.appendByte((byte) ch);
            } else {
                buffer.appendChar(ch);
            }
        }
        return buffer.build();
    }

    /**
     * Returns 0–15 for a hex digit in either case (e.g. 'B' gives 11) and -1 for anything else.
     */
    private static int hexDigitValue(char c) {
        int decval = 0;
        if (c >= '0' && c <= '9') {
            decval = (char) (c - 48);
        } else if (c >= 'a' && c <= 'f') {
            decval = (char) (c - 97 + 10);
        } else if (c >= 'A' && c <= 'F') {
            decval = (char) (c - 65 + 10);
        } else {
            decval = -1;
        }
        return decval;
    }

    /**
     * Only 0–15 is valid. Digits above 9 map to lowercase letters, e.g. 14 gives 'e'.
     */
    static char toHexChar(int n) {
        DebugAssert.assertCondition(n < 16);
        return n <= 9 ? (char) (n + 48) : (char) (n - 10 + 97);
    }

    /**
     * True for ASCII letters, digits and the punctuation listed below. Everything else, including
     * space and all non-ASCII values, is percent-escaped.
     */
    static boolean isUnreservedChar(char ch) {
        switch (ch) {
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
                return true;
        }

        if ((ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z')) {
            return ch < '0' || ch > '9' ? false : true;
        } else {
            return true;
        }
    }
}
