/*
 * Pairs a java.nio Charset with a Windows code page number and offers encoding, decoding, counting
 * and naming in several call shapes. Shared instances are built once when the class loads. Lookups
 * by code page or name go through forCodePageImpl and forNameImpl, which resolve against the
 * parallel CODE_PAGES and CHARSET_AsciiEncoderS tables and mostly build a fresh instance. Code
 * page 65000 sets the utf7 flag, which routes getBytes and getString through Utf7 instead of the
 * charset. Equality compares code page and charset.
 */
package com.aspose.email.internal.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
/**
 * A character encoding over java.nio.charset.Charset, with the code page numbers of the Windows code pages.
 * Unmappable characters encode as '?', malformed bytes decode as U+FFFD.
 */
public class AsciiEncoder implements CharsetHolder {
    /**
     * Falls back to ISO-8859-1 when the JVM lacks windows-1252; the ANSI instance keeps code page
     * 1252 either way, so getCodePage does not show which charset is in use.
     */
    private static final Charset ANSI_CHARSET = Charset.isSupported("windows-1252")
            ? Charset.forName("windows-1252") : StandardCharsets.ISO_8859_1;
    private static final AsciiEncoder UTF_8_ENCODING = new AsciiEncoder(StandardCharsets.UTF_8, 65001);
    private static final AsciiEncoder UTF_16LE_ENCODING = new AsciiEncoder(StandardCharsets.UTF_16LE, 1200);
    private static final AsciiEncoder UTF_16BE_ENCODING = new AsciiEncoder(StandardCharsets.UTF_16BE, 1201);
    private static final AsciiEncoder US_ASCII_ENCODING = new AsciiEncoder(StandardCharsets.US_ASCII, 20127);
    private static final AsciiEncoder ANSI_ENCODING = new AsciiEncoder(ANSI_CHARSET, 1252);
    /**
     * The UTF-32 charsets are looked up by name when the class loads, since StandardCharsets has
     * no UTF-32 constants.
     */
    private static final AsciiEncoder UTF_32LE_ENCODING = new AsciiEncoder(Charset.forName("UTF-32LE"), 12000);
    private static final AsciiEncoder UTF_32BE_ENCODING = new AsciiEncoder(Charset.forName("UTF-32BE"), 12001);
    /**
     * UTF-7 carries US-ASCII as its charset only for naming, display and equality; the utf7 flag
     * set from code page 65000 makes getBytes and getString use Utf7 instead.
     */
    private static final AsciiEncoder UTF_7_ENCODING = new AsciiEncoder(StandardCharsets.US_ASCII, 65000);
    /**
     * The encoding that getDefault and the other role getters hand out: UTF-8.
     */
    private static final AsciiEncoder DEFAULT_ENCODING = UTF_8_ENCODING;
    /**
     * Each role field is a separate UTF-8/65001 instance. They are equal under equals and hashCode
     * to UTF_8_ENCODING and to each other, but == tells them apart.
     */
    private static final AsciiEncoder ROLE_CREATE_FALLBACK = new AsciiEncoder(StandardCharsets.UTF_8, 65001);
    private static final AsciiEncoder ROLE_GET_ALTERNATE_INSTANCE = new AsciiEncoder(StandardCharsets.UTF_8, 65001);
    private static final AsciiEncoder ROLE_GET_DEFAULT = new AsciiEncoder(StandardCharsets.UTF_8, 65001);
    private static final AsciiEncoder ROLE_GET_DEFAULT_ENCODING = new AsciiEncoder(StandardCharsets.UTF_8, 65001);
    private static final AsciiEncoder ROLE_GET_EXTENDED = new AsciiEncoder(StandardCharsets.UTF_8, 65001);
    private static final AsciiEncoder ROLE_GET_FALLBACK = new AsciiEncoder(StandardCharsets.UTF_8, 65001);
    private static final AsciiEncoder ROLE_GET_FALLBACK_ENCODING = new AsciiEncoder(StandardCharsets.UTF_8, 65001);
    private static final AsciiEncoder ROLE_GET_INSTANCE = new AsciiEncoder(StandardCharsets.UTF_8, 65001);
    private static final AsciiEncoder ROLE_GET_LOG_INSTANCE = new AsciiEncoder(StandardCharsets.UTF_8, 65001);
    private static final AsciiEncoder ROLE_GET_PRESERVED_ENCODING = new AsciiEncoder(StandardCharsets.UTF_8, 65001);
    private static final AsciiEncoder ROLE_GET_PRIMARY = new AsciiEncoder(StandardCharsets.UTF_8, 65001);
    private static final AsciiEncoder ROLE_GET_READ_ENCODING = new AsciiEncoder(StandardCharsets.UTF_8, 65001);
    private static final AsciiEncoder ROLE_GET_SECONDARY = new AsciiEncoder(StandardCharsets.UTF_8, 65001);
    private static final AsciiEncoder ROLE_GET_SERIALIZATION_ENCODING = new AsciiEncoder(StandardCharsets.UTF_8, 65001);
    private static final AsciiEncoder ROLE_GET_SPECIAL_ENCODING = new AsciiEncoder(StandardCharsets.UTF_8, 65001);
    private static final AsciiEncoder ROLE_GET_SYSTEM_DEFAULT = new AsciiEncoder(StandardCharsets.UTF_8, 65001);
    private static final AsciiEncoder ROLE_GET_UNSUPPORTED_ENCODING = new AsciiEncoder(StandardCharsets.UTF_8, 65001);
    private static final AsciiEncoder ROLE_GET_WRITE_ENCODING = new AsciiEncoder(StandardCharsets.UTF_8, 65001);
    private static final AsciiEncoder ROLE_NO_CHARSET = new AsciiEncoder(StandardCharsets.UTF_8, 65001);

    /** Windows code page numbers and the Java charset names they stand for. */
    private static final int[] CODE_PAGES = {65001, 1200, 1201, 12000, 12001, 20127, 28591, 28592, 28593, 28594, 28595, 28596,
            28597, 28598, 28599, 28603, 28605, 1250, 1251, 1252, 1253, 1254, 1255, 1256, 1257, 1258, 874, 932, 936, 949, 950,
            20866, 21866, 50220, 50221, 50222, 51932, 51949, 54936, 52936, 437, 850, 852, 855, 857, 860, 861, 862, 863, 864, 865,
            866, 869, 10000, 10007, 20932, 50225, 51936, 65000};
    /**
     * Parallel to CODE_PAGES: index i here names the charset of code page i there, so both arrays
     * must keep the same length and order. Some charsets occur more than once (ISO-2022-JP three
     * times, EUC-JP and GB2312 twice), and codePageOf takes the first match.
     */
    private static final String[] CHARSET_AsciiEncoderS = {"UTF-8", "UTF-16LE", "UTF-16BE", "UTF-32LE", "UTF-32BE", "US-ASCII",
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
     * Set only from code page 65000, so the flag follows the code page and not the charset.
     */
    private final boolean utf7;

    /**
     * Stores the pair as given; the code page is what getCodePage, getPreamble and equality use,
     * independent of the charset's own name.
     */
    protected AsciiEncoder(Charset charset, int codePage) {
        this.charset = charset;
        this.codePage = codePage;
        this.utf7 = codePage == 65000;
    }

    public static AsciiEncoder ansi() {
        return ANSI_ENCODING;
    }

    /**
     * ascii, getASCII, getAscii and getAsciiEncoder all return the one shared US-ASCII object, so
     * == holds between their results.
     */
    public static AsciiEncoder ascii() {
        return US_ASCII_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static AsciiEncoder createFallback() {
        return ROLE_CREATE_FALLBACK;
    }

    public static AsciiEncoder getASCII() {
        return US_ASCII_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static AsciiEncoder getAlternateInstance() {
        return ROLE_GET_ALTERNATE_INSTANCE;
    }

    public static AsciiEncoder getAscii() {
        return US_ASCII_ENCODING;
    }

    public static AsciiEncoder getAsciiEncoder() {
        return US_ASCII_ENCODING;
    }

    /**
     * Shares UTF_16BE_ENCODING with getUnicodeBigEndian; getBytes writes no byte order mark, which
     * getPreamble supplies separately as FE FF.
     */
    public static AsciiEncoder getBigEndianUnicode() {
        return UTF_16BE_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static AsciiEncoder getDefault() {
        // Repeated calls return the same role object, but it is not the object returned by
        // getEncoding() or getUTF8(), though it equals them.
        return ROLE_GET_DEFAULT;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static AsciiEncoder getDefaultEncoding() {
        return ROLE_GET_DEFAULT_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static AsciiEncoder getExtended() {
        return ROLE_GET_EXTENDED;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static AsciiEncoder getFallback() {
        return ROLE_GET_FALLBACK;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static AsciiEncoder getFallbackEncoding() {
        return ROLE_GET_FALLBACK_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static AsciiEncoder getInstance() {
        return ROLE_GET_INSTANCE;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static AsciiEncoder getLogInstance() {
        return ROLE_GET_LOG_INSTANCE;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static AsciiEncoder getPreservedEncoding() {
        return ROLE_GET_PRESERVED_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static AsciiEncoder getPrimary() {
        return ROLE_GET_PRIMARY;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static AsciiEncoder getReadEncoding() {
        return ROLE_GET_READ_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static AsciiEncoder getSecondary() {
        return ROLE_GET_SECONDARY;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static AsciiEncoder getSerializationEncoding() {
        return ROLE_GET_SERIALIZATION_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static AsciiEncoder getSpecialEncoding() {
        return ROLE_GET_SPECIAL_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static AsciiEncoder getSystemDefault() {
        return ROLE_GET_SYSTEM_DEFAULT;
    }

    /**
     * UTF-32 here means little-endian, code page 12000; getUtf32BigEndian gives 12001.
     */
    public static AsciiEncoder getUTF32() {
        return UTF_32LE_ENCODING;
    }

    /**
     * getUTF7, getUtf7 and utf7 all return the 65000 instance whose getBytes and getString call
     * Utf7.
     */
    public static AsciiEncoder getUTF7() {
        return UTF_7_ENCODING;
    }

    /**
     * getUTF8, getUtf8, getUtf8Encoder and utf8 share UTF_8_ENCODING, which is also the object
     * held in DEFAULT_ENCODING.
     */
    public static AsciiEncoder getUTF8() {
        return UTF_8_ENCODING;
    }

    /**
     * Unicode here is UTF-16LE, code page 1200, as are unicode(), utf16() and getUnicodeEncoding.
     */
    public static AsciiEncoder getUnicode() {
        return UTF_16LE_ENCODING;
    }

    public static AsciiEncoder getUnicodeBigEndian() {
        return UTF_16BE_ENCODING;
    }

    public static AsciiEncoder getUnicodeEncoding() {
        return UTF_16LE_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static AsciiEncoder getUnsupportedEncoding() {
        return ROLE_GET_UNSUPPORTED_ENCODING;
    }

    public static AsciiEncoder getUtf32BigEndian() {
        return UTF_32BE_ENCODING;
    }

    public static AsciiEncoder getUtf7() {
        return UTF_7_ENCODING;
    }

    public static AsciiEncoder getUtf8() {
        return UTF_8_ENCODING;
    }

    public static AsciiEncoder getUtf8Encoder() {
        return UTF_8_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static AsciiEncoder getWriteEncoding() {
        return ROLE_GET_WRITE_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static AsciiEncoder noCharset() {
        return ROLE_NO_CHARSET;
    }

    public static AsciiEncoder unicode() {
        return UTF_16LE_ENCODING;
    }

    public static AsciiEncoder utf16() {
        return UTF_16LE_ENCODING;
    }

    public static AsciiEncoder utf7() {
        return UTF_7_ENCODING;
    }

    public static AsciiEncoder utf8() {
        return UTF_8_ENCODING;
    }
    /**
     * The only public getter that returns DEFAULT_ENCODING itself; forCodePageImpl also returns it
     * for code page 0.
     */
    public static AsciiEncoder getEncoding() {
        return DEFAULT_ENCODING;
    }

    /**
     * A known nonzero code page yields a new instance on each call; for example,
     * getEncoding(65001) equals getUTF8() but is not the same object. Unknown code pages throw
     * IllegalArgumentException.
     */
    public static AsciiEncoder getEncoding(int codePage) {
        return forCodePageImpl(codePage);
    }

    public static AsciiEncoder getEncoding(String name) {
        return forNameImpl(name);
    }
    public static AsciiEncoder getByCodePage(int codePage) {
        return forCodePageImpl(codePage);
    }
    public static AsciiEncoder getByName(String name) {
        return forNameImpl(name);
    }
    /**
     * The encodings of every code page that this class knows.
     */
    public static AsciiEncoder[] getAll() {
        // Keeps a code page only when the JVM supports its charset name. Pages that share a
        // charset, such as 50220, 50221 and 50222, each give their own entry with their own code
        // page, and every entry is a new instance.
        java.util.List<AsciiEncoder> list = new java.util.ArrayList<AsciiEncoder>();
        for (int i = 0; i < CODE_PAGES.length; i++) {
            if (Charset.isSupported(CHARSET_AsciiEncoderS[i])) {
                list.add(forCodePageImpl(CODE_PAGES[i]));
            }
        }
        return list.toArray(new AsciiEncoder[0]);
    }
    public static AsciiEncoder fromCharset(Charset charset) {
        // The code page comes from codePageOf, so a charset outside the table gets 0; an EUC-JP
        // charset gets 51932, the first of its two rows.
        return charset == null ? null : new AsciiEncoder(charset, codePageOf(charset));
    }
    public static Charset toCharset(AsciiEncoder encoding) {
        // Returns the stored charset, which for the UTF-7 instance is US-ASCII.
        return encoding == null ? null : encoding.charset;
    }
    /**
     * Decodes bytes with the source encoding and encodes the text with the target one.
     */
    public static byte[] convert(AsciiEncoder source, AsciiEncoder target, byte[] bytes) {
        // Goes through a String. For example, UTF-8 bytes C3 A9 decode to U+00E9, and a UTF-16LE
        // target then gives E9 00.
        return target.getBytes(source.getString(bytes));
    }

    public static byte[] convert(AsciiEncoder source, AsciiEncoder target, byte[] bytes, int index, int count) {
        return target.getBytes(source.getString(bytes, index, count));
    }
    /**
     * The encoding of the code page; the behaviour arguments are taken as the default replacement behaviour.
     */
    public static AsciiEncoder create(int codePage, Object encoderBehaviour, Object decoderBehaviour) {
        // encoderBehaviour and decoderBehaviour are not read; the result is what
        // getEncoding(codePage) gives, including its exception for unknown pages.
        return forCodePageImpl(codePage);
    }
    public byte[] getBytes(String s) {
        // A null string throws before the UTF-7 branch, so both paths share this check.
        if (s == null) {
            throw new IllegalArgumentException("s");
        }
        if (utf7) {
            return Utf7.encode(s);
        }
        // String.getBytes with a Charset replaces characters the charset cannot map with its
        // replacement bytes instead of throwing.
        return s.getBytes(charset);
    }

    public byte[] getBytes(char[] chars) {
        return getBytes(new String(chars));
    }

    public byte[] getBytes(char[] chars, int index, int count) {
        return getBytes(new String(chars, index, count));
    }

    public byte[] getBytes(String s, int index, int count) {
        // count is a length, not an end index: getBytes("abcdef", 2, 3) encodes "cde".
        return getBytes(s.substring(index, index + count));
    }

    /**
     * Encodes count chars of s from index into bytes at byteIndex; returns the number of bytes written.
     */
    public int getBytes(String s, int index, int count, byte[] bytes, int byteIndex) {
        // The whole range is encoded before copying, so the result is the encoded length; bytes
        // must have that many slots from byteIndex, or System.arraycopy throws
        // IndexOutOfBoundsException.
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
        // Delegates so that whole-array and ranged decoding share the UTF-7 branch and the charset
        // path.
        return getString(bytes, 0, bytes.length);
    }

    public String getString(byte[] bytes, int index, int count) {
        if (bytes == null) {
            throw new IllegalArgumentException("bytes");
        }
        if (utf7) {
            return Utf7.decode(bytes, index, count);
        }
        // index and count select bytes[index, index + count); a range outside the array throws
        // IndexOutOfBoundsException from the String constructor.
        return new String(bytes, index, count, charset);
    }
    /**
     * encode, decode, decodeBytes, decodeRange, getStringRange, getStringFromRange and
     * encodeString are other names that hand their arguments unchanged to getBytes or getString.
     */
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
    public String decodeBytes(byte[] bytes) {
        return getString(bytes);
    }
    public String decodeRange(byte[] bytes, int index, int count) {
        return getString(bytes, index, count);
    }
    public String getStringRange(byte[] bytes, int index, int count) {
        return getString(bytes, index, count);
    }
    public String getStringFromRange(byte[] bytes, int index, int count) {
        return getString(bytes, index, count);
    }
    public byte[] encodeString(String s) {
        return getBytes(s);
    }
    public int getByteCount(String s) {
        // Counts by encoding the whole text, so the cost is that of a full getBytes; "é" counts 2
        // in UTF-8 and 1 in windows-1252.
        return getBytes(s).length;
    }

    public int getByteCount(char[] chars) {
        return getBytes(new String(chars)).length;
    }

    public int getByteCount(char[] chars, int index, int count) {
        return getBytes(new String(chars, index, count)).length;
    }
    public int getCharCount(byte[] bytes) {
        // Counts UTF-16 chars of the decoded text, so a four-byte UTF-8 sequence counts 2.
        return getString(bytes).length();
    }

    public int getCharCount(byte[] bytes, int index, int count) {
        return getString(bytes, index, count).length();
    }
    public char[] getChars(byte[] bytes) {
        return getString(bytes).toCharArray();
    }

    public char[] getChars(byte[] bytes, int index, int count) {
        return getString(bytes, index, count).toCharArray();
    }
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        // Decodes into a new array first and returns its length; chars must have that much room
        // from charIndex.
        char[] decoded = getChars(bytes, byteIndex, byteCount);
        System.arraycopy(decoded, 0, chars, charIndex, decoded.length);
        return decoded.length;
    }
    public int getCodePage() {
        // 0 for instances built from a charset that codePageOf could not place in the table.
        return codePage;
    }
    public int getWindowsCodePage() {
        return codePage;
    }
    /**
     * The IANA name of the encoding, in lower case.
     */
    public String getWebName() {
        return webName();
    }
    /**
     * getName, getCharsetName and getHeaderName give the same lower-case name as getWebName; for
     * example, the ANSI instance gives "windows-1252", or "iso-8859-1" where that charset stood
     * in.
     */
    public String getName() {
        return webName();
    }
    public String getCharsetName() {
        return webName();
    }
    public String getHeaderName() {
        return webName();
    }
    public String getEncodingName() {
        // Uses the charset's display name for the default locale, which for the UTF-7 instance is
        // that of US-ASCII.
        return charset.displayName();
    }
    /**
     * The byte order mark of the encoding (empty for encodings without one).
     */
    public byte[] getPreamble() {
        // The preamble is chosen by code page rather than charset, so the UTF-7 instance and the
        // ANSI instance both give an empty array; a new array is returned on each call, so callers
        // may change it.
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
    public int getMaxByteCount(int charCount) {
        // Reserves one char more than asked, times the encoder's maximum bytes per char (5 for
        // UTF-7), rounded up; an encoder that reports 2.0 gives (10 + 1) * 2 = 22 for 10 chars.
        return (int) Math.ceil((charCount + 1) * (double) (utf7 ? 5 : charset.newEncoder().maxBytesPerChar()));
    }
    public int getMaxCharCount(int byteCount) {
        // Assumes at most one char per byte, plus one spare: 10 bytes give 11.
        return byteCount + 1;
    }
    public boolean isSingleByte() {
        // UTF-7 is never single-byte, even though its charset, US-ASCII, is.
        return !utf7 && charset.newEncoder().maxBytesPerChar() <= 1.0f;
    }
    public AsciiEncoder Clone() {
        // The copy equals the original under equals but is a distinct object.
        return new AsciiEncoder(charset, codePage);
    }
    private String webName() {
        // UTF-7 needs its own name because its charset field is US-ASCII.
        if (utf7) {
            return "utf-7";
        }
        // Locale.ROOT keeps the lower-casing independent of the default locale, which avoids, for
        // example, a dotless i under Turkish rules.
        return charset.name().toLowerCase(java.util.Locale.ROOT);
    }

    private static AsciiEncoder forCodePageImpl(int codePage) {
        switch (codePage) {
            // Code page 0 returns the shared default rather than a new object.
            case 0:
                return DEFAULT_ENCODING;
            // These four code pages are built straight from StandardCharsets, or for 65000 from
            // US-ASCII plus the utf7 flag, without consulting the tables.
            case 65001:
                return new AsciiEncoder(StandardCharsets.UTF_8, 65001);
            case 1200:
                return new AsciiEncoder(StandardCharsets.UTF_16LE, 1200);
            case 20127:
                return new AsciiEncoder(StandardCharsets.US_ASCII, 20127);
            case 65000:
                return new AsciiEncoder(StandardCharsets.US_ASCII, 65000);
            default:
                break;
        }
        // The first row with this code page wins, and only if its charset is supported; 1252 finds
        // windows-1252, and 50221 finds ISO-2022-JP.
        for (int i = 0; i < CODE_PAGES.length; i++) {
            if (CODE_PAGES[i] == codePage && Charset.isSupported(CHARSET_AsciiEncoderS[i])) {
                return new AsciiEncoder(Charset.forName(CHARSET_AsciiEncoderS[i]), codePage);
            }
        }
        // Reached for code pages outside the table or whose charset the JVM lacks; forNameImpl
        // catches this and tries the name as a charset instead.
        throw new IllegalArgumentException("No encoding for code page " + codePage);
    }

    /**
     * The encoding of a charset name, taking the .NET names too ("unicode" and "utf-16" are UTF-16LE).
     */
    private static AsciiEncoder forNameImpl(String name) {
        if (name == null) {
            throw new IllegalArgumentException("name");
        }
        // Surrounding spaces and case are ignored: " UTF-8 " becomes "utf-8" before any
        // comparison.
        String n = name.trim().toLowerCase(java.util.Locale.ROOT);
        if (n.equals("unicode") || n.equals("utf-16") || n.equals("utf16") || n.equals("ucs-2")) {
            return new AsciiEncoder(StandardCharsets.UTF_16LE, 1200);
        }
        if (n.equals("unicodefffe")) {
            return new AsciiEncoder(StandardCharsets.UTF_16BE, 1201);
        }
        // UTF-32 without a byte order becomes little-endian, code page 12000.
        if (n.equals("utf-32") || n.equals("utf32")) {
            return forCodePageImpl(12000);
        }
        if (n.equals("utf-7") || n.equals("utf7")) {
            return forCodePageImpl(65000);
        }
        if (n.equals("ascii")) {
            return new AsciiEncoder(StandardCharsets.US_ASCII, 20127);
        }
        // These names map through the code page table rather than to Java charsets of the same
        // name: ks_c_5601-1987 gives 949 (x-windows-949), the shift_jis forms give 932
        // (windows-31j) and gb2312 gives 936 (GBK).
        if (n.equals("ks_c_5601-1987")) {
            return forCodePageImpl(949);
        }
        if (n.equals("shift_jis") || n.equals("shift-jis") || n.equals("sjis")) {
            return forCodePageImpl(932);
        }
        if (n.equals("gb2312")) {
            return forCodePageImpl(936);
        }
        if (n.startsWith("windows-") || n.startsWith("cp")) {
            try {
                // The number starts after "cp" or "windows-", so "windows-1252" gives 1252 and
                // "cp850" gives 850. "windows-31j" fails to parse and falls through to
                // Charset.forName. An unknown page also falls through, because forCodePageImpl
                // throws IllegalArgumentException.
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
            // both runtime exceptions; either is rewrapped with the name as the caller gave it.
            cs = Charset.forName(n);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("'" + name + "' is not a supported encoding name.", e);
        }
        // Java names outside the aliases get their code page from codePageOf, or 0.
        return new AsciiEncoder(cs, codePageOf(cs));
    }

    private static int codePageOf(Charset charset) {
        for (int i = 0; i < CODE_PAGES.length; i++) {
            // Compares Charset objects, not names, so an alias of a table charset still finds its
            // row; rows whose charset is unsupported are skipped before Charset.forName is called
            // for them.
            if (Charset.isSupported(CHARSET_AsciiEncoderS[i]) && Charset.forName(CHARSET_AsciiEncoderS[i]).equals(charset)) {
                return CODE_PAGES[i];
            }
        }
        // 0 marks a charset with no row in the table.
        return 0;
    }

    /**
     * The Java charset that does the work (US-ASCII for UTF-7, which Java does not carry).
     */
    public Charset getJavaCharset() {
        return charset;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof AsciiEncoder)) {
            return false;
        }
        AsciiEncoder other = (AsciiEncoder) obj;
        // Both fields must match, so the UTF-7 instance differs from US-ASCII (20127) although
        // they share a charset, while every role instance equals getUTF8().
        return codePage == other.codePage && charset.equals(other.charset);
    }

    public int hashCode() {
        // Combines the same two fields as equals, so equal instances hash alike.
        return charset.hashCode() * 31 + codePage;
    }

    public String toString() {
        // Gives the same text as getWebName, such as "utf-8" or "utf-7".
        return webName();
    }
}

