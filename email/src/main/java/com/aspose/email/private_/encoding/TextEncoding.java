package com.aspose.email.private_.encoding;

import com.aspose.ms.System.StringHelper;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Mimics the behaviour of the Encoding class from .NET.
 *
 *Represents a character encoding.
 *
 */
public class TextEncoding {
    private CodePage kind;
    private Charset charset = null;
    /**
     * Encodings by code page. Every read and write happens while holding cacheLock.
     */
    private static HashMap cacheByCodePage = new HashMap();
    private static Object cacheLock = new Object();
    /**
     * Shared instances for the common encodings, each created on first request.
     */
    private static TextEncoding ascii;
    private static TextEncoding utf7;
    private static TextEncoding utf8;
    private static TextEncoding utf16Le;
    private static TextEncoding utf16Be;
    private static TextEncoding utf32;
    private static TextEncoding utf32Alt;

    /**
     * When false, getPreamble returns the empty array whatever the kind.
     */
    protected boolean preambleEnabled = true;
    /**
     * getPreamble hands out these arrays directly, so callers must not modify them.
     */
    protected static final byte[] UTF8_PREAMBLE = new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};
    private static byte[] UTF16LE_PREAMBLE = new byte[]{(byte) 0xFF, (byte) 0xFE};
    private static byte[] UTF16BE_PREAMBLE = new byte[]{(byte) 0xFE, (byte) 0xFF};
    private static byte[] UTF32LE_PREAMBLE = new byte[]{(byte) 0xFF, (byte) 0xFE, 0x00, 0x00};
    private static byte[] UTF32BE_PREAMBLE = new byte[]{0x00, 0x00, (byte) 0xFE, (byte) 0xFF};
    protected static final byte[] EMPTY_BYTES = new byte[0];

    /**
     *
     * @return Gets an encoding for the ASCII (7-bit) character set.
     */
    public static TextEncoding getAscii() {
        if (ascii == null) {
            ascii = new TextEncoding(CodePage.US_ASCII);
        }
        return ascii;
    }

    /**
     *
     * @return Gets an encoding for the UTF-7 format.
     */
    public static TextEncoding getUtf7() {
        if (utf7 == null) {
            utf7 = new TextEncoding(CodePage.UTF_7);
        }
        return utf7;
    }

    /**
     *
     * @return Gets an encoding for the UTF-8 format.
     */
    public static TextEncoding getUtf8() {
        if (utf8 == null) {
            utf8 = new TextEncoding(CodePage.UTF_8);
        }
        return utf8;
    }

    /**
     *
     * @return Gets an encoding for the UTF-32 format using the little endian byte order.
     */
    public static TextEncoding getUtf32Be() {
        if (utf32 == null) {
            utf32 = new TextEncoding(CodePage.UTF_32LE);
        }
        return utf32;
    }

    /**
     *
     * @return Gets an encoding for the UTF-16 format using the little endian byte order.
     */
    public static TextEncoding getUtf16Le() {
        if (utf16Le == null) {
            utf16Le = new TextEncoding(CodePage.UTF_16LE);
        }
        return utf16Le;
    }

    /**
     *
     * @return Gets an encoding for the UTF-16 format using the big endian byte order.
     */
    public static TextEncoding getUtf16Be() {
        if (utf16Be == null) {
            utf16Be = new TextEncoding(CodePage.UTF_16BE);
        }
        return utf16Be;
    }

    protected TextEncoding(CodePage kind) {
        this.kind = kind;
    }

    /**
     * Gets an encoding for the UTF-16 format.
     *
     * @param bigEndian True for big Endian
     * @return the UTF-16 encoding in the requested byte order.
     */
    public static TextEncoding getUtf16(boolean bigEndian) {
        if (bigEndian) {
            return getUtf16Be();
        }
        return getUtf16Le();
    }

    /**
     * Gets an encoding for the default charset of the Java virtual machine.
     * @return default
     */
    public static TextEncoding getDefault() {
        return forName(Charset.defaultCharset().name());
    }

    /**
     * Gets an encoding for the UTF-32 format.
     *
     * @param bigEndian True for big Endian
     * @return the UTF-32 encoding in the requested byte order.
     */
    public static TextEncoding getUtf32(boolean bigEndian) {
        if (bigEndian) {
            if (utf32Alt == null) {
                utf32Alt = new TextEncoding(CodePage.UTF_32BE);
            }
            return utf32Alt;
        }
        return getUtf32Be();
    }

    /**
     * Returns the {@code TextEncoding} for the specified {@code codePage}.
     *
     * @param  codePage
     *         Code Page
     *
     *
     * @return  An encoding for the specified {@code codePage}.
     *
     * @throws  IllegalArgumentException
     *          If the code page is not supported
     */
    public static TextEncoding forCodePage(int codePage) {
        // The first lookup takes the lock. On a miss, the lock is taken again and the cache
        // rechecked before building, so all callers of one code page get the same stored instance.
        TextEncoding enc;
        synchronized (cacheLock) {
            enc = (TextEncoding) cacheByCodePage.get(codePage);
        }
        if (enc != null) {
            return enc;
        } else {
            synchronized (cacheLock) {
                if ((enc = (TextEncoding) cacheByCodePage.get(codePage)) == null) {
                    switch (codePage) {
                        // Code page 0 means the JVM default charset. It is resolved by web name
                        // through forName, which re-enters this method while the lock is held;
                        // Java monitors are reentrant.
                        case 0:
                            enc = getDefault();
                            break;
                        case 1200:
                            enc = getUtf16Le();
                            break;
                        case 1201:
                            enc = getUtf16Be();
                            break;
                        case 65000:
                            enc = getUtf7();
                            break;
                        case 65001:
                            enc = getUtf8();
                            break;
                        case 20127:
                            enc = getAscii();
                            break;
                        // Other numbers are looked up in codePageMap. Unknown ones throw and are
                        // never cached.
                        default:
                            CodePage kind = (CodePage) codePageMap.get(codePage);
                            if (kind != null) {
                                enc = new TextEncoding(kind);
                            } else {
                                throw new IllegalArgumentException(StringHelper.format("'{0}' is not a supported codePage", new Object[]{codePage}));
                            }
                    }
                }
                cacheByCodePage.put(codePage, enc);
            }
        }
        return enc;
    }

    /**
     * These maps are declared before the static block that fills them, since static initialisers
     * run in textual order.
     */
    private static final HashMap codePageMap = new HashMap();

    /**
     * Names are compared ignoring case, so "utf-8" and "UTF-8" find the same entry.
     */
    private static final TreeMap nameMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);

    static {
        for (CodePage codePage : CodePage.values()) {
            codePageMap.put(codePage.getCodePage(), codePage);
            nameMap.put(codePage.getWebName(), codePage);
        }
    }

    /**
     * Returns the {@code TextEncoding} with the specified {@code webName}; the name is matched ignoring case.
     *
     * @param  webName
     *         Web Name of the character set
     *
     *
     * @return  An encoding for the specified {@code webName}.
     *
     * @throws  IllegalArgumentException
     *          If the supplied webname is empty or not supported
     */
    public static TextEncoding forName(String webName) {
        // Null or empty names throw, as do names with no CodePage entry.
        if (webName != null && webName.length() > 0) {
            CodePage mapping = (CodePage) nameMap.get(webName);
            if (mapping != null) {
                return TextEncoding.forCodePage(mapping.getCodePage());
            } else {
                throw new IllegalArgumentException(StringHelper.format("'{0}' is not a supported encoding", new Object[]{webName}));
            }
        } else {
            throw new IllegalArgumentException("The argument cannot be null or empty string.\r\nParameter name: charsetName");
        }
    }

    /**
     * @return the code page of this encoding
     */
    public int getCodePage() {
        return kind.getWindowsCodePage();
    }

    /**
     * Gets the web name of this encoding.
     * @return name
     */
    public String getWebName() {
        return kind.getAlias();
    }

    public StatefulDecoder getDecoder() {
        return new StatefulDecoder(this.createDecoder());
    }

    public CharEncoder getEncoder() {
        return new CharEncoder(this.createEncoder());
    }

    /**
     * Calculates the maximum number of characters produced by decoding the given number of bytes.
     * @param byteCount byteCount
     * @return  the maximum number of decoded characters
     */
    public int getMaxCharCount(int byteCount) {
        // A new decoder is created for each call. For example, at 1.0 char per byte, 10 bytes give
        // 10.
        return (int) (byteCount * this.createDecoder().maxCharsPerByte());
    }

    /**
     * Calculates the number of bytes needed to contain the encoded character, to produce a character sequence.
     * @param charCount charCount
     * @return the number of bytes needed to contain the encoded character
     */
    public int getMaxByteCount(int charCount) {
        return (int) (charCount * this.createEncoder().maxBytesPerChar());
    }

    /**
     * gets a byte-sequence preamble of given encoding.
     * @return the Preamble
     */
    public byte[] getPreamble() {
        if (!preambleEnabled) {
            return EMPTY_BYTES;
        }
        if (kind == CodePage.UTF_8) {
                return UTF8_PREAMBLE;
        } else if (kind == CodePage.UTF_16LE) {
                return UTF16LE_PREAMBLE;
        } else if (kind == CodePage.UTF_16BE) {
                return UTF16BE_PREAMBLE;
        } else if (kind == CodePage.UTF_32LE) {
                return UTF32LE_PREAMBLE;
        } else if (kind == CodePage.UTF_32BE) {
                return UTF32BE_PREAMBLE;
        } else {
                return EMPTY_BYTES;
        }
    }

    /**
     * gets a Bytes for string
     * @param str string
     * @return Bytes
     */
    public final byte[] getBytes(String str) {
        // Charset.encode replaces unmappable chars. Its backing array can be longer than the
        // encoded bytes, so only the remaining bytes are copied. The array itself is returned when
        // it fits exactly.
        ByteBuffer bb = getCharset().encode(str);
        byte[] bytes = bb.array();
        int length = bb.remaining();
        if (length == bytes.length) {
            return bytes;
        } else {
            byte[] result = new byte[length];
            System.arraycopy(bytes, 0, result, 0, length);
            return result;
        }
    }

    /**
     * Decodes all the bytes in the specified byte array into a string.
     * @param bytes  Bytes
     * @return string
     */
    final public String getString(byte[] bytes) {
        return getString(bytes, 0, bytes.length);
    }

    /**
     * Decodes a sequence of bytes from the specified byte array into a string.
     * @param bytes Bytes
     * @param index index
     * @param length length
     * @return string
     */
    public String getString(byte[] bytes, int index, int length) {
        if (bytes == null) {
            throw new IllegalArgumentException("bytes");
        }
        if (length < 0) {
            throw new IndexOutOfBoundsException("length");
        }
        if (index < 0) {
            throw new IndexOutOfBoundsException("offset");
        }
        // Written as bytes.length - length so that index + length cannot overflow int.
        if (index > bytes.length - length) {
            throw new IndexOutOfBoundsException("offset + length");
        }
        if (length == 0) {
            return ""; // no bytes to output
        } else {
            // The buffer holds at most length chars. Any output beyond that stops decoding and is
            // dropped.
            CharBuffer cb = CharBuffer.allocate(length);
            this.decodeInto(bytes, index, length, cb);
            return cb.toString();
        }
    }

    /**
     * Decodes the bytes into the given char array.
     * @param bytes bytes
     * @param chars chars
     * @return number of bytes consumed
     */
    public final int getChars(byte[] bytes, char[] chars) {
        // Returns the number of bytes consumed, not chars written. Decoding stops without error
        // once chars is full.
        CharBuffer cb = CharBuffer.wrap(chars);
        return this.decodeInto(bytes, 0, bytes.length, cb);
    }

    /**
     * endOfInput is false and the decoder is never flushed, so an incomplete sequence at the end
     * is left undecoded. flip makes the buffer readable from the first decoded char.
     */
    private int decodeInto(byte[] bytes, int index, int length, CharBuffer cb) {
        ByteBuffer bb = ByteBuffer.wrap(bytes, index, length);
        CharsetDecoder decoder = this.createDecoder();
        decoder.reset();
        decoder.decode(bb, cb, false);
        cb.flip();

        return bb.position();
    }

    /**
     * Malformed and unmappable input both become "?", so decoding never returns an error result.
     */
    private CharsetDecoder createDecoder() {
        CharsetDecoder decoder = this.getCharset().newDecoder();
        decoder.onMalformedInput(CodingErrorAction.REPLACE);
        decoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
        decoder.replaceWith("?");
        return decoder;
    }

    /**
     * Bad input is replaced with the charset's default replacement bytes instead of failing.
     */
    private CharsetEncoder createEncoder() {
        CharsetEncoder encoder = this.getCharset().newEncoder();
        encoder.onMalformedInput(CodingErrorAction.REPLACE);
        encoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
        return encoder;
    }

    /**
     *
     * @return the Java charset for this encoding
     */
    public final Charset getCharset() {
        // The Charset is looked up once and then kept. An unknown Java name surfaces as
        // IllegalStateException.
        if (charset != null) {
            return charset;
        }
        try {
            charset = Charset.forName(kind.getJavaName());
        } catch (IllegalArgumentException ex) {
            throw new IllegalStateException(ex);
        }
        return charset;
    }

    /**
     *
     * @return the Windows code page associated with the current Encoding object.
     */
    public int getWindowsCodePage() {
        return kind.getCodePage();
    }

    /**
     *
     * @param charset to map in any platform
     * @return Encoding object for charset
     */
    public static TextEncoding forCharset(Charset charset) {
        // displayName must match a CodePage web name, ignoring case, or forName throws
        // IllegalArgumentException.
        return TextEncoding.forName(charset.displayName());
    }

    /**
     *
     * @return true if the code page is marked as enabled
     */
    public boolean isBrowserDisplay() {
        return kind.isEnabled();
    }

    /**
     *
     * @return the name used as the body encoding format.
     */
    public String getBodyName() {
        return kind.getMimeName();
    }

    /**
     *
     * @return the available encodings
     */
    public static CharsetEntry[] getEncodings() {
        return CodePage.getEncodingInfos();
    }

    /**
     *
     * @return the name used as the header encoding format.
     */
    public String getHeaderName() {
        return kind.getDescription();
    }

    public static TextEncoding getByCodePage(int codepage) {
        return forCodePage(codepage);
    }

    /**
     * Equality and hashCode depend only on kind, so instances built by different constructors with
     * the same kind are equal. preambleEnabled is not compared.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextEncoding)) {
            return false;
        }
        TextEncoding other = (TextEncoding) obj;
        if (this.kind != other.kind) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return kind.hashCode();
    }

    /**
     *Gets the number of bytes produced by encoding the characters in the specified String.
     * @param s s
     * @return the number of bytes produced by encoding the characters in the specified String.
     */
    public int getByteCount(String s) {
        // Encodes the whole string just to count its bytes.
        return getBytes(s).length;
    }

}
