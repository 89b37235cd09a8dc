/*
 * Wraps a java.nio Charset together with a Windows code page number, and serves it through many
 * static getters, lookups by code page or by name, and instance methods that encode and decode
 * text. The fixed instances are built once when the class loads. Lookups through getEncoding,
 * forName, create and getEncodings mostly build fresh instances, so callers should compare with
 * equals, which checks both charset and code page. The parallel CODE_PAGES and charset-name arrays
 * drive code page lookup, the reverse lookup from a Charset, and the list of available encodings.
 * Every encode and decode path ends in getBytes(String) or getString(bytes, index, count), which
 * hand UTF-7 to Utf7 and everything else to the charset.
 */
package com.aspose.email.internal.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
/**
 * A character encoding over java.nio.charset.Charset, with the code page numbers of the Windows code pages.
 * Unmappable characters encode as '?', malformed bytes decode as U+FFFD.
 */
public class EncodingProvider implements CharsetHolder {
    /**
     * Static fields initialise in textual order, so this must stay above ANSI_ENCODING. When the
     * JVM lacks windows-1252, the ANSI instance holds ISO-8859-1 but still reports code page 1252.
     */
    private static final Charset ANSI_CHARSET = Charset.isSupported("windows-1252")
            ? Charset.forName("windows-1252") : StandardCharsets.ISO_8859_1;
    private static final EncodingProvider UTF_8_ENCODING = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider UTF_16LE_ENCODING = new EncodingProvider(StandardCharsets.UTF_16LE, 1200);
    private static final EncodingProvider UTF_16BE_ENCODING = new EncodingProvider(StandardCharsets.UTF_16BE, 1201);
    private static final EncodingProvider US_ASCII_ENCODING = new EncodingProvider(StandardCharsets.US_ASCII, 20127);
    private static final EncodingProvider LATIN_1_ENCODING = new EncodingProvider(StandardCharsets.ISO_8859_1, 28591);
    private static final EncodingProvider ANSI_ENCODING = new EncodingProvider(ANSI_CHARSET, 1252);
    /**
     * Charset.forName throws when the JVM does not carry the charset, so loading this class
     * depends on UTF-32LE and UTF-32BE being present.
     */
    private static final EncodingProvider UTF_32LE_ENCODING = new EncodingProvider(Charset.forName("UTF-32LE"), 12000);
    private static final EncodingProvider UTF_32BE_ENCODING = new EncodingProvider(Charset.forName("UTF-32BE"), 12001);
    /**
     * The charset is only a placeholder here. Code page 65000 sets the utf7 flag in the
     * constructor, so getBytes and getString route through Utf7 instead of US-ASCII.
     */
    private static final EncodingProvider UTF_7_ENCODING = new EncodingProvider(StandardCharsets.US_ASCII, 65000);
    /**
     * The encoding that getDefault and the other role getters hand out: UTF-8.
     */
    private static final EncodingProvider DEFAULT_ENCODING = UTF_8_ENCODING;
    /**
     * Each role field is a separate object equal to UTF_8_ENCODING under equals but not under ==,
     * so identity checks between role getters and getUTF8 fail.
     */
    private static final EncodingProvider ROLE_CURRENT = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_DEFAULT_ENCODING = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_ALTERNATE = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_BODY_ENCODING = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_CHALLENGE_ENCODING = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_CREDENTIAL_ENCODING = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_DEFAULT = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_DEFAULT_ENCODING = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_DEFAULT_PREFERRED = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_FALLBACK = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_FALLBACK_ENCODING = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_FILE_EncodingProvider_ENCODING = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_HEADER_ENCODING = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_INSTANCE = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_LINE_ENCODING = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_LOG_ENCODING = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_PLACEHOLDER_ENCODING = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_PRIMARY = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_PRIMARY_ENCODING = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_REPLACED = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_REQUEST_ENCODING = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_RESPONSE_ENCODING = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_SECONDARY = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_STRING_ENCODING = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_TEXT_ENCODING = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_GET_VIEW_ENCODING = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_N = new EncodingProvider(StandardCharsets.UTF_8, 65001);
    private static final EncodingProvider ROLE_TEXT_ENCODING = new EncodingProvider(StandardCharsets.UTF_8, 65001);

    /** Windows code page numbers and the Java charset names they stand for. */
    private static final int[] CODE_PAGES = {65001, 1200, 1201, 12000, 12001, 20127, 28591, 28592, 28593, 28594, 28595, 28596,
            28597, 28598, 28599, 28603, 28605, 1250, 1251, 1252, 1253, 1254, 1255, 1256, 1257, 1258, 874, 932, 936, 949, 950,
            20866, 21866, 50220, 50221, 50222, 51932, 51949, 54936, 52936, 437, 850, 852, 855, 857, 860, 861, 862, 863, 864, 865,
            866, 869, 10000, 10007, 20932, 50225, 51936, 65000};
    /**
     * Parallel to CODE_PAGES: entry i names the charset for CODE_PAGES[i], and both arrays hold 59
     * entries. Some names repeat, e.g. ISO-2022-JP for 50220, 50221 and 50222, so a reverse lookup
     * yields the first of them.
     */
    private static final String[] CHARSET_EncodingProviderS = {"UTF-8", "UTF-16LE", "UTF-16BE", "UTF-32LE", "UTF-32BE", "US-ASCII",
            "ISO-8859-1", "ISO-8859-2", "ISO-8859-3", "ISO-8859-4", "ISO-8859-5", "ISO-8859-6", "ISO-8859-7", "ISO-8859-8",
            "ISO-8859-9", "ISO-8859-13", "ISO-8859-15", "windows-1250", "windows-1251", "windows-1252", "windows-1253",
            "windows-1254", "windows-1255", "windows-1256", "windows-1257", "windows-1258", "x-windows-874", "windows-31j",
            "GBK", "x-windows-949", "Big5", "KOI8-R", "KOI8-U", "ISO-2022-JP", "ISO-2022-JP", "ISO-2022-JP", "EUC-JP",
            "EUC-KR", "GB18030", "GB2312", "IBM437", "IBM850", "IBM852", "IBM855", "IBM857", "IBM860", "IBM861", "IBM862",
            "IBM863", "IBM864", "IBM865", "IBM866", "IBM869", "x-MacRoman", "x-MacCyrillic", "EUC-JP", "ISO-2022-KR",
            "GB2312", "UTF-7"};

    private final Charset charset;
    private final int codePage;
    /**
     * Derived once from the code page, so UTF-7 handling depends only on codePage == 65000,
     * whatever charset is passed in.
     */
    private final boolean utf7;

    /**
     * Protected, so only subclasses and the factories here can pair an arbitrary charset with an
     * arbitrary code page; nothing checks that the two agree.
     */
    protected EncodingProvider(Charset charset, int codePage) {
        this.charset = charset;
        this.codePage = codePage;
        this.utf7 = codePage == 65000;
    }

    public static EncodingProvider ascii() {
        return US_ASCII_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider current() {
        return ROLE_CURRENT;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider defaultEncoding() {
        return ROLE_DEFAULT_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getAlternate() {
        return ROLE_GET_ALTERNATE;
    }

    /**
     * Returns the shared ANSI instance, which keeps code page 1252 even if ANSI_CHARSET fell back
     * to ISO-8859-1.
     */
    public static EncodingProvider getAnsi() {
        return ANSI_ENCODING;
    }

    public static EncodingProvider getAnsiEncoding() {
        return ANSI_ENCODING;
    }

    public static EncodingProvider getAscii() {
        return US_ASCII_ENCODING;
    }

    public static EncodingProvider getAsciiEncoding() {
        return US_ASCII_ENCODING;
    }

    /**
     * UTF-16 big-endian, code page 1201, whose preamble is FE FF.
     */
    public static EncodingProvider getBigEndianUnicode() {
        return UTF_16BE_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getBodyEncoding() {
        return ROLE_GET_BODY_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getChallengeEncoding() {
        return ROLE_GET_CHALLENGE_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getCredentialEncoding() {
        return ROLE_GET_CREDENTIAL_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getDefault() {
        return ROLE_GET_DEFAULT;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getDefaultEncoding() {
        return ROLE_GET_DEFAULT_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getDefaultPreferred() {
        return ROLE_GET_DEFAULT_PREFERRED;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getFallback() {
        return ROLE_GET_FALLBACK;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getFallbackEncoding() {
        return ROLE_GET_FALLBACK_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getFileNameEncoding() {
        return ROLE_GET_FILE_EncodingProvider_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getHeaderEncoding() {
        return ROLE_GET_HEADER_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getInstance() {
        return ROLE_GET_INSTANCE;
    }

    public static EncodingProvider getLatin1() {
        return LATIN_1_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getLineEncoding() {
        return ROLE_GET_LINE_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getLogEncoding() {
        return ROLE_GET_LOG_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getPlaceholderEncoding() {
        return ROLE_GET_PLACEHOLDER_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getPrimary() {
        return ROLE_GET_PRIMARY;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getPrimaryEncoding() {
        return ROLE_GET_PRIMARY_ENCODING;
    }

    /**
     * Latin-1 maps every byte 0-255 to the char of the same value and back, so decoding raw bytes
     * and encoding the result returns the same bytes.
     */
    public static EncodingProvider getRawByteEncoding() {
        return LATIN_1_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getReplaced() {
        return ROLE_GET_REPLACED;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getRequestEncoding() {
        return ROLE_GET_REQUEST_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getResponseEncoding() {
        return ROLE_GET_RESPONSE_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getSecondary() {
        return ROLE_GET_SECONDARY;
    }

    /**
     * Same shared instance as getAnsi and getAnsiEncoding.
     */
    public static EncodingProvider getString8Encoding() {
        return ANSI_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getStringEncoding() {
        return ROLE_GET_STRING_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getTextEncoding() {
        return ROLE_GET_TEXT_ENCODING;
    }

    /**
     * Little-endian, like getUnicode for UTF-16; getUTF32BigEndian gives the other byte order.
     */
    public static EncodingProvider getUTF32() {
        return UTF_32LE_ENCODING;
    }

    public static EncodingProvider getUTF32BigEndian() {
        return UTF_32BE_ENCODING;
    }

    public static EncodingProvider getUTF7() {
        return UTF_7_ENCODING;
    }

    public static EncodingProvider getUTF8() {
        return UTF_8_ENCODING;
    }

    public static EncodingProvider getUnicode() {
        return UTF_16LE_ENCODING;
    }

    public static EncodingProvider getUnicodeEncoding() {
        return UTF_16LE_ENCODING;
    }

    public static EncodingProvider getUtf32() {
        return UTF_32LE_ENCODING;
    }

    public static EncodingProvider getUtf32BigEndian() {
        return UTF_32BE_ENCODING;
    }

    public static EncodingProvider getUtf7() {
        return UTF_7_ENCODING;
    }

    public static EncodingProvider getUtf8() {
        return UTF_8_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider getViewEncoding() {
        return ROLE_GET_VIEW_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider n() {
        return ROLE_N;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static EncodingProvider textEncoding() {
        return ROLE_TEXT_ENCODING;
    }

    public static EncodingProvider unicode() {
        return UTF_16LE_ENCODING;
    }

    public static EncodingProvider utf8() {
        return UTF_8_ENCODING;
    }
    /**
     * Unlike the role getters, this returns the shared DEFAULT_ENCODING object, the same one
     * getUTF8 returns.
     */
    public static EncodingProvider getEncoding() {
        return DEFAULT_ENCODING;
    }

    public static EncodingProvider getEncoding(int codePage) {
        return forCodePageImpl(codePage);
    }

    public static EncodingProvider getEncoding(String name) {
        return forNameImpl(name);
    }
    public static EncodingProvider forName(String name) {
        return forNameImpl(name);
    }
    /**
     * The code page comes from codePageOf, e.g. StandardCharsets.UTF_8 gives 65001, and a charset
     * not in the table gives 0.
     */
    public static EncodingProvider fromCharset(Charset charset) {
        return charset == null ? null : new EncodingProvider(charset, codePageOf(charset));
    }
    public static Charset toCharset(EncodingProvider encoding) {
        return encoding == null ? null : encoding.charset;
    }
    /**
     * Decodes bytes with the source encoding and encodes the text with the target one.
     */
    public static byte[] convert(EncodingProvider source, EncodingProvider target, byte[] bytes) {
        // Goes through an intermediate String, e.g. Latin-1 byte E9 decodes to 'é', which UTF-8
        // encodes as C3 A9. A null source or target throws NullPointerException.
        return target.getBytes(source.getString(bytes));
    }

    public static byte[] convert(EncodingProvider source, EncodingProvider target, byte[] bytes, int index, int count) {
        return target.getBytes(source.getString(bytes, index, count));
    }
    /**
     * The encoding of the code page; the behaviour arguments are taken as the default replacement behaviour.
     */
    public static EncodingProvider create(int codePage, Object encoderBehaviour, Object decoderBehaviour) {
        // Both behaviour arguments are ignored; the result depends only on codePage, so an unknown
        // code page still throws IllegalArgumentException.
        return forCodePageImpl(codePage);
    }
    /**
     * The encodings of every code page that this class knows.
     */
    public static EncodingProvider[] getEncodings() {
        // Walks the table in order and skips names the JVM does not support. Repeated charset
        // names give separate entries with different code pages, which equals treats as distinct.
        java.util.List<EncodingProvider> list = new java.util.ArrayList<EncodingProvider>();
        for (int i = 0; i < CODE_PAGES.length; i++) {
            if (Charset.isSupported(CHARSET_EncodingProviderS[i])) {
                list.add(forCodePageImpl(CODE_PAGES[i]));
            }
        }
        return list.toArray(new EncodingProvider[0]);
    }
    public byte[] getBytes(String s) {
        if (s == null) {
            throw new IllegalArgumentException("s");
        }
        if (utf7) {
            return Utf7.encode(s);
        }
        // String.getBytes with a Charset never throws for unmappable input, so the result length
        // can differ from the char count, e.g. "é" gives 2 bytes in UTF-8.
        return s.getBytes(charset);
    }

    public byte[] getBytes(char[] chars) {
        return getBytes(new String(chars));
    }

    public byte[] getBytes(char[] chars, int index, int count) {
        return getBytes(new String(chars, index, count));
    }

    public byte[] getBytes(String s, int index, int count) {
        return getBytes(s.substring(index, index + count));
    }

    /**
     * Encodes count chars of s from index into bytes at byteIndex; returns the number of bytes written.
     */
    public int getBytes(String s, int index, int count, byte[] bytes, int byteIndex) {
        // The whole range is encoded before copying, and System.arraycopy leaves the destination
        // untouched when it is too short, throwing IndexOutOfBoundsException instead.
        byte[] b = getBytes(s.substring(index, index + count));
        System.arraycopy(b, 0, bytes, byteIndex, b.length);
        return b.length;
    }

    public int getBytes(char[] chars, int index, int count, byte[] bytes, int byteIndex) {
        byte[] b = getBytes(new String(chars, index, count));
        System.arraycopy(b, 0, bytes, byteIndex, b.length);
        return b.length;
    }
    public String getString(byte[] bytes) {
        if (bytes == null) {
            throw new IllegalArgumentException("bytes");
        }
        // Delegates to the ranged overload so the UTF-7 check lives in one place.
        return getString(bytes, 0, bytes.length);
    }

    /** The text of the bytes in this encoding (as getString). */
    public String toText(byte[] bytes) {
        return getString(bytes);
    }

    public String getString(byte[] bytes, int index, int count) {
        if (bytes == null) {
            throw new IllegalArgumentException("bytes");
        }
        if (utf7) {
            return Utf7.decode(bytes, index, count);
        }
        // An index or count outside the array makes the String constructor throw
        // IndexOutOfBoundsException.
        return new String(bytes, index, count, charset);
    }
    public byte[] encode(String s) {
        return getBytes(s);
    }

    public byte[] encode(char[] chars) {
        return getBytes(new String(chars));
    }
    public String decode(byte[] bytes) {
        return getString(bytes);
    }

    public String decode(byte[] bytes, int index, int count) {
        return getString(bytes, index, count);
    }
    /**
     * Like decode and getStringAt, this is only an alias of the ranged getString.
     */
    public String decodeRange(byte[] bytes, int index, int count) {
        return getString(bytes, index, count);
    }
    public String getStringAt(byte[] bytes, int index, int count) {
        return getString(bytes, index, count);
    }
    public int getByteCount(String s) {
        // Counts by encoding the whole string and discarding the bytes, so it costs as much as
        // getBytes; a null s throws IllegalArgumentException.
        return getBytes(s).length;
    }

    public int getByteCount(char[] chars) {
        return getBytes(new String(chars)).length;
    }

    public int getByteCount(char[] chars, int index, int count) {
        return getBytes(new String(chars, index, count)).length;
    }
    public int getCodePage() {
        return codePage;
    }
    /**
     * The IANA name of the encoding, in lower case.
     */
    public String getWebName() {
        return webName();
    }
    public String getName() {
        return webName();
    }
    public String getCharsetName() {
        return webName();
    }
    public String getEncodingName() {
        // Uses the charset's display name, which is neither lower-cased nor special-cased for
        // UTF-7 like getWebName is.
        return charset.displayName();
    }
    /**
     * The byte order mark of the encoding (empty for encodings without one).
     */
    public byte[] getPreamble() {
        // Chosen by code page, not charset, so an instance from fromCharset or forName with code
        // page 0 gets an empty preamble. Each call returns a new array, so callers may change it.
        switch (codePage) {
            case 65001:
                return new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};
            case 1200:
                return new byte[]{(byte) 0xFF, (byte) 0xFE};
            case 1201:
                return new byte[]{(byte) 0xFE, (byte) 0xFF};
            case 12000:
                return new byte[]{(byte) 0xFF, (byte) 0xFE, 0, 0};
            case 12001:
                return new byte[]{0, 0, (byte) 0xFE, (byte) 0xFF};
            default:
                return new byte[0];
        }
    }
    public boolean isSingleByte() {
        // UTF-7 is excluded because its US-ASCII charset reports 1 byte per char. windows-1252
        // gives true, while UTF-8 reports 3.0 and gives false.
        return !utf7 && charset.newEncoder().maxBytesPerChar() <= 1.0f;
    }
    public boolean isSupported() {
        return charset.canEncode();
    }
    /**
     * Returns a new instance equal to this one, with the same charset and code page.
     */
    public EncodingProvider Clone() {
        return new EncodingProvider(charset, codePage);
    }
    private String webName() {
        if (utf7) {
            // Without this branch the UTF-7 instance would report "us-ascii", the name of its
            // placeholder charset.
            return "utf-7";
        }
        // Lower-cases the canonical charset name, e.g. "windows-1252" stays as it is and "UTF-8"
        // becomes "utf-8".
        return charset.name().toLowerCase(java.util.Locale.ROOT);
    }

    private static EncodingProvider forCodePageImpl(int codePage) {
        switch (codePage) {
            // Code page 0 means the default, so it yields the shared UTF-8 instance. A charset
            // reported with code page 0 by codePageOf therefore does not round-trip through this
            // method.
            case 0:
                return DEFAULT_ENCODING;
            // These four code pages skip the table scan; every call here builds a new instance.
            case 65001:
                return new EncodingProvider(StandardCharsets.UTF_8, 65001);
            case 1200:
                return new EncodingProvider(StandardCharsets.UTF_16LE, 1200);
            case 20127:
                return new EncodingProvider(StandardCharsets.US_ASCII, 20127);
            case 65000:
                return new EncodingProvider(StandardCharsets.US_ASCII, 65000);
            default:
                break;
        }
        // Takes the first matching index whose charset the JVM supports and keeps the requested
        // code page, e.g. 50221 builds ISO-2022-JP with code page 50221.
        for (int i = 0; i < CODE_PAGES.length; i++) {
            if (CODE_PAGES[i] == codePage && Charset.isSupported(CHARSET_EncodingProviderS[i])) {
                return new EncodingProvider(Charset.forName(CHARSET_EncodingProviderS[i]), codePage);
            }
        }
        // Thrown both for numbers absent from CODE_PAGES and for ones whose charset the JVM lacks.
        throw new IllegalArgumentException("No encoding for code page " + codePage);
    }

    /**
     * The encoding of a charset name, taking the .NET names too ("unicode" and "utf-16" are UTF-16LE).
     */
    private static EncodingProvider forNameImpl(String name) {
        if (name == null) {
            throw new IllegalArgumentException("name");
        }
        // Trimming and lower-casing make the alias checks below match names such as " Windows-1251
        // " or "ASCII".
        String n = name.trim().toLowerCase(java.util.Locale.ROOT);
        if (n.equals("unicode") || n.equals("utf-16") || n.equals("utf16") || n.equals("ucs-2")) {
            return new EncodingProvider(StandardCharsets.UTF_16LE, 1200);
        }
        if (n.equals("unicodefffe")) {
            return new EncodingProvider(StandardCharsets.UTF_16BE, 1201);
        }
        // These aliases resolve through the code page table, e.g. "gb2312" goes to 936 and so to
        // GBK, and "shift_jis" to 932, windows-31j.
        if (n.equals("utf-32") || n.equals("utf32")) {
            return forCodePageImpl(12000);
        }
        if (n.equals("utf-7") || n.equals("utf7")) {
            return forCodePageImpl(65000);
        }
        if (n.equals("ascii")) {
            return new EncodingProvider(StandardCharsets.US_ASCII, 20127);
        }
        if (n.equals("ks_c_5601-1987")) {
            return forCodePageImpl(949);
        }
        if (n.equals("shift_jis") || n.equals("shift-jis") || n.equals("sjis")) {
            return forCodePageImpl(932);
        }
        if (n.equals("gb2312")) {
            return forCodePageImpl(936);
        }
        // For example "windows-1251" parses "1251" from offset 8, and "cp1252" parses "1252" from
        // offset 2. If parsing or the code page lookup fails, control falls through to
        // Charset.forName.
        if (n.startsWith("windows-") || n.startsWith("cp")) {
            try {
                int cp = Integer.parseInt(n.substring(n.startsWith("cp") ? 2 : 8));
                return forCodePageImpl(cp);
            } catch (NumberFormatException e) {
                // fall through to the charset lookup
            } catch (IllegalArgumentException e) {
                // fall through to the charset lookup
            }
        }
        Charset cs;
        try {
            // Charset.forName throws IllegalCharsetNameException or UnsupportedCharsetException,
            // both RuntimeExceptions, and these are rewrapped with the original name in the
            // message.
            cs = Charset.forName(n);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("'" + name + "' is not a supported encoding name.", e);
        }
        // The code page comes from the reverse table lookup, e.g. "koi8-r" gives KOI8-R with code
        // page 20866, and a charset outside the table gets 0.
        return new EncodingProvider(cs, codePageOf(cs));
    }

    private static int codePageOf(Charset charset) {
        for (int i = 0; i < CODE_PAGES.length; i++) {
            // Charset.equals compares canonical names, so aliases match, and the first index wins:
            // an EUC-JP charset maps to 51932, not 20932. The lookup can call Charset.forName up
            // to 59 times.
            if (Charset.isSupported(CHARSET_EncodingProviderS[i]) && Charset.forName(CHARSET_EncodingProviderS[i]).equals(charset)) {
                return CODE_PAGES[i];
            }
        }
        return 0;
    }

    /**
     * The Java charset that does the work (US-ASCII for UTF-7, which Java does not carry).
     */
    public Charset getJavaCharset() {
        return charset;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof EncodingProvider)) {
            return false;
        }
        EncodingProvider other = (EncodingProvider) obj;
        // Comparing the code page as well keeps UTF-7 (65000) and ASCII (20127) apart, although
        // both hold US-ASCII.
        return codePage == other.codePage && charset.equals(other.charset);
    }

    public int hashCode() {
        // Uses the same two fields as equals, so equal instances hash alike.
        return charset.hashCode() * 31 + codePage;
    }

    public String toString() {
        // Returns the lower-case web name, e.g. "utf-7" for the UTF-7 instance.
        return webName();
    }
}

