/*
 * Wraps a Java Charset together with a Windows code page number, and offers encoding, decoding and
 * size operations on it. Shared static instances hold the common encodings, and the many static
 * getters return them. Each role getter returns its own separate UTF-8 object, so those objects
 * differ by reference but are equal under equals, which compares the code page and the charset.
 * Lookup by number goes through forCodePageImpl, which handles a few code pages directly and
 * otherwise scans the parallel CODE_PAGES and CHARSET_EncodingsS arrays. Lookup by name goes
 * through forNameImpl, which first maps .NET-style aliases and then falls back to Charset.forName,
 * with codePageOf doing the reverse scan. Code page 65000 sets the utf7 flag, which sends getBytes
 * and getString to Utf7 instead of the charset.
 */
package com.aspose.email.internal.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
/**
 * A character encoding over java.nio.charset.Charset, with the code page numbers of the Windows code pages.
 * Unmappable characters encode as '?', malformed bytes decode as U+FFFD.
 */
public class Encodings implements CharsetHolder {
    /**
     * When the runtime lacks windows-1252, this falls back to ISO-8859-1, yet ANSI_ENCODING still
     * reports code page 1252 either way.
     */
    private static final Charset ANSI_CHARSET = Charset.isSupported("windows-1252")
            ? Charset.forName("windows-1252") : StandardCharsets.ISO_8859_1;
    /**
     * These shared instances are what the named getters return. forCodePageImpl builds fresh
     * objects instead, except for code page 0, which returns DEFAULT_ENCODING.
     */
    private static final Encodings UTF_8_ENCODING = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings UTF_16LE_ENCODING = new Encodings(StandardCharsets.UTF_16LE, 1200);
    private static final Encodings UTF_16BE_ENCODING = new Encodings(StandardCharsets.UTF_16BE, 1201);
    private static final Encodings US_ASCII_ENCODING = new Encodings(StandardCharsets.US_ASCII, 20127);
    private static final Encodings LATIN_1_ENCODING = new Encodings(StandardCharsets.ISO_8859_1, 28591);
    private static final Encodings ANSI_ENCODING = new Encodings(ANSI_CHARSET, 1252);
    /**
     * UTF-32 is looked up by name rather than taken from StandardCharsets. A runtime without it
     * would make Charset.forName throw during class initialization, which would leave the whole
     * class unusable.
     */
    private static final Encodings UTF_32LE_ENCODING = new Encodings(Charset.forName("UTF-32LE"), 12000);
    private static final Encodings UTF_32BE_ENCODING = new Encodings(Charset.forName("UTF-32BE"), 12001);
    /**
     * UTF-7 is carried on US-ASCII. The 65000 passed here sets utf7 in the constructor, so text
     * goes through Utf7 and this charset does not do the work.
     */
    private static final Encodings UTF_7_ENCODING = new Encodings(StandardCharsets.US_ASCII, 65000);
    /**
     * The encoding that getDefault and the other role getters hand out: UTF-8.
     */
    private static final Encodings DEFAULT_ENCODING = UTF_8_ENCODING;
    /**
     * Every role field is a distinct object with the same charset and code page as UTF_8_ENCODING.
     * equals and hashCode therefore match the shared UTF-8 instance, but == does not. Changing one
     * role's encoding means changing only its own field.
     */
    private static final Encodings ROLE_BASE64 = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_CURRENT = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_DEFAULT_ENCODING = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_GET_BOUNDARY_ENCODING = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_GET_DEFAULT = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_GET_DEFAULT_ENCODING = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_GET_DEFAULT_URL_ENCODING = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_GET_ENTRY_Encodings_ENCODING = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_GET_FILE_Encodings_ENCODING = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_GET_HEADER_Encodings_ENCODING = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_GET_INPUT_ENCODING = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_GET_INSTANCE = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_GET_LINE_ENCODING = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_GET_OUTPUT_ENCODING = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_GET_PREFERRED_DEFAULT = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_GET_SIGNATURE_ENCODING = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_GET_SPECIAL_ENCODING = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_GET_STRING_ENCODING = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_GET_SUBSTITUTE_ENCODING = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_GET_SYSTEM_DEFAULT = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_GET_TEXT_ENCODING = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_INSTANCE = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_LOG_ENCODING = new Encodings(StandardCharsets.UTF_8, 65001);
    private static final Encodings ROLE_MIME_ENCODING = new Encodings(StandardCharsets.UTF_8, 65001);

    /** Windows code page numbers and the Java charset names they stand for. */
    private static final int[] CODE_PAGES = {65001, 1200, 1201, 12000, 12001, 20127, 28591, 28592, 28593, 28594, 28595, 28596,
            28597, 28598, 28599, 28603, 28605, 1250, 1251, 1252, 1253, 1254, 1255, 1256, 1257, 1258, 874, 932, 936, 949, 950,
            20866, 21866, 50220, 50221, 50222, 51932, 51949, 54936, 52936, 437, 850, 852, 855, 857, 860, 861, 862, 863, 864, 865,
            866, 869, 10000, 10007, 20932, 50225, 51936, 65000};
    /**
     * This array is index-parallel to CODE_PAGES, so both arrays must keep the same length and
     * order. Some names repeat: ISO-2022-JP for 50220, 50221 and 50222, EUC-JP for 51932 and
     * 20932, and GB2312 for 52936 and 51936. Because codePageOf takes the first match, the charset
     * ISO-2022-JP maps back to 50220 and GB2312 maps back to 52936.
     */
    private static final String[] CHARSET_EncodingsS = {"UTF-8", "UTF-16LE", "UTF-16BE", "UTF-32LE", "UTF-32BE", "US-ASCII",
            "ISO-8859-1", "ISO-8859-2", "ISO-8859-3", "ISO-8859-4", "ISO-8859-5", "ISO-8859-6", "ISO-8859-7", "ISO-8859-8",
            "ISO-8859-9", "ISO-8859-13", "ISO-8859-15", "windows-1250", "windows-1251", "windows-1252", "windows-1253",
            "windows-1254", "windows-1255", "windows-1256", "windows-1257", "windows-1258", "x-windows-874", "windows-31j",
            "GBK", "x-windows-949", "Big5", "KOI8-R", "KOI8-U", "ISO-2022-JP", "ISO-2022-JP", "ISO-2022-JP", "EUC-JP",
            "EUC-KR", "GB18030", "GB2312", "IBM437", "IBM850", "IBM852", "IBM855", "IBM857", "IBM860", "IBM861", "IBM862",
            "IBM863", "IBM864", "IBM865", "IBM866", "IBM869", "x-MacRoman", "x-MacCyrillic", "EUC-JP", "ISO-2022-KR",
            "GB2312", "UTF-7"};

    /**
     * Does all encoding and decoding except when utf7 is set.
     */
    private final Charset charset;
    /**
     * Reported by getCodePage and getWindowsCodePage, and used to choose the preamble.
     */
    private final int codePage;
    /**
     * Derived only from the number, so any charset paired with 65000 is treated as UTF-7.
     */
    private final boolean utf7;

    protected Encodings(Charset charset, int codePage) {
        this.charset = charset;
        this.codePage = codePage;
        this.utf7 = codePage == 65000;
    }

    /**
     * Returns the same shared object as getAnsi and getAnsiEncoding.
     */
    public static Encodings ansi() {
        return ANSI_ENCODING;
    }

    public static Encodings ascii() {
        return US_ASCII_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings base64() {
        return ROLE_BASE64;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings current() {
        return ROLE_CURRENT;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings defaultEncoding() {
        return ROLE_DEFAULT_ENCODING;
    }

    public static Encodings getASCII() {
        return US_ASCII_ENCODING;
    }

    public static Encodings getAnsi() {
        return ANSI_ENCODING;
    }

    public static Encodings getAnsiEncoding() {
        return ANSI_ENCODING;
    }

    public static Encodings getAscii() {
        return US_ASCII_ENCODING;
    }

    /**
     * Code page 1201, whose preamble is FE FF.
     */
    public static Encodings getBigEndianUnicode() {
        return UTF_16BE_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings getBoundaryEncoding() {
        return ROLE_GET_BOUNDARY_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings getDefault() {
        return ROLE_GET_DEFAULT;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings getDefaultEncoding() {
        return ROLE_GET_DEFAULT_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings getDefaultUrlEncoding() {
        return ROLE_GET_DEFAULT_URL_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings getEntryNameEncoding() {
        return ROLE_GET_ENTRY_Encodings_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings getFileNameEncoding() {
        return ROLE_GET_FILE_Encodings_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings getHeaderNameEncoding() {
        return ROLE_GET_HEADER_Encodings_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings getInputEncoding() {
        return ROLE_GET_INPUT_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings getInstance() {
        return ROLE_GET_INSTANCE;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings getLineEncoding() {
        return ROLE_GET_LINE_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings getOutputEncoding() {
        return ROLE_GET_OUTPUT_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings getPreferredDefault() {
        return ROLE_GET_PREFERRED_DEFAULT;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings getSignatureEncoding() {
        return ROLE_GET_SIGNATURE_ENCODING;
    }

    /**
     * Returns Latin-1 (code page 28591), for which isSingleByte is true and each char maps to one
     * byte.
     */
    public static Encodings getSingleByteEncoding() {
        return LATIN_1_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings getSpecialEncoding() {
        return ROLE_GET_SPECIAL_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings getStringEncoding() {
        return ROLE_GET_STRING_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings getSubstituteEncoding() {
        return ROLE_GET_SUBSTITUTE_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings getSystemDefault() {
        return ROLE_GET_SYSTEM_DEFAULT;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings getTextEncoding() {
        return ROLE_GET_TEXT_ENCODING;
    }

    /**
     * The little-endian form, with code page 12000. Big-endian is getUtf32BigEndian.
     */
    public static Encodings getUTF32() {
        return UTF_32LE_ENCODING;
    }

    /**
     * Reports code page 65000 and encodes through Utf7; its charset, as returned by
     * getJavaCharset, is US-ASCII.
     */
    public static Encodings getUTF7() {
        return UTF_7_ENCODING;
    }

    public static Encodings getUTF8() {
        return UTF_8_ENCODING;
    }

    public static Encodings getUTF8Encoding() {
        return UTF_8_ENCODING;
    }

    public static Encodings getUnicode() {
        return UTF_16LE_ENCODING;
    }

    public static Encodings getUnicodeEncoding() {
        return UTF_16LE_ENCODING;
    }

    public static Encodings getUtf32() {
        return UTF_32LE_ENCODING;
    }

    public static Encodings getUtf32BigEndian() {
        return UTF_32BE_ENCODING;
    }

    public static Encodings getUtf7() {
        return UTF_7_ENCODING;
    }

    public static Encodings getUtf8() {
        return UTF_8_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings instance() {
        return ROLE_INSTANCE;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings logEncoding() {
        return ROLE_LOG_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static Encodings mimeEncoding() {
        return ROLE_MIME_ENCODING;
    }

    public static Encodings unicode() {
        return UTF_16LE_ENCODING;
    }

    public static Encodings utf16() {
        return UTF_16LE_ENCODING;
    }

    public static Encodings utf8() {
        return UTF_8_ENCODING;
    }
    /**
     * Returns the shared UTF_8_ENCODING object, the same one getUTF8 returns. Role getters such as
     * getDefault return equal but distinct objects.
     */
    public static Encodings getEncoding() {
        return DEFAULT_ENCODING;
    }

    /**
     * Code page 0 gives the shared UTF-8 instance. A number not in the table, or whose charset the
     * runtime lacks, throws IllegalArgumentException.
     */
    public static Encodings getEncoding(int codePage) {
        return forCodePageImpl(codePage);
    }

    /**
     * A null name throws IllegalArgumentException, as does a name that neither the aliases nor
     * Charset.forName recognize.
     */
    public static Encodings getEncoding(String name) {
        return forNameImpl(name);
    }
    public static Encodings forCodePage(int codePage) {
        return forCodePageImpl(codePage);
    }
    public static Encodings forName(String name) {
        return forNameImpl(name);
    }
    public static Encodings fromCharset(Charset charset) {
        // The code page comes from codePageOf, so a charset not in the table gets 0; such an
        // encoding then has an empty preamble. For example, the UTF-8 charset gets 65001.
        return charset == null ? null : new Encodings(charset, codePageOf(charset));
    }
    public static Charset toCharset(Encodings encoding) {
        // For the UTF-7 encoding this returns US-ASCII, since that is the charset it carries.
        return encoding == null ? null : encoding.charset;
    }
    /**
     * Decodes bytes with the source encoding and encodes the text with the target one.
     */
    public static byte[] convert(Encodings source, Encodings target, byte[] bytes) {
        // Conversion passes through a String, so bytes the source cannot decode become U+FFFD
        // before the target encodes them. A null byte array throws IllegalArgumentException from
        // getString.
        return target.getBytes(source.getString(bytes));
    }

    public static byte[] convert(Encodings source, Encodings target, byte[] bytes, int index, int count) {
        return target.getBytes(source.getString(bytes, index, count));
    }
    /**
     * The encoding of the code page; the behaviour arguments are taken as the default replacement behaviour.
     */
    public static Encodings create(int codePage, Object encoderBehaviour, Object decoderBehaviour) {
        return forCodePageImpl(codePage);
    }
    /**
     * No preamble is written; for example, "A" in UTF-16LE gives the two bytes 41 00.
     */
    public byte[] getBytes(String s) {
        if (s == null) {
            throw new IllegalArgumentException("s");
        }
        if (utf7) {
            return Utf7.encode(s);
        }
        // String.getBytes replaces unmappable chars rather than throwing.
        return s.getBytes(charset);
    }

    /** A new stateful encoder of this encoding (keeps a surrogate pair split over two blocks together). */
    public TextEncoder getEncoder() {
        return new TextEncoder(this);
    }

    public byte[] getBytes(char[] chars) {
        return getBytes(new String(chars));
    }

    public byte[] getBytes(char[] chars, int index, int count) {
        return getBytes(new String(chars, index, count));
    }

    /**
     * Takes a count, not an end index: index 2 with count 3 encodes chars 2 to 4. Out-of-range
     * values throw from substring.
     */
    public byte[] getBytes(String s, int index, int count) {
        return getBytes(s.substring(index, index + count));
    }

    /**
     * Encodes count chars of s from index into bytes at byteIndex; returns the number of bytes written.
     */
    public int getBytes(String s, int index, int count, byte[] bytes, int byteIndex) {
        // Encodes into a temporary array first, so bytes must have room for the whole result from
        // byteIndex. Otherwise arraycopy throws IndexOutOfBoundsException before writing anything.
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
        return getString(bytes, 0, bytes.length);
    }

    /**
     * count is in bytes. The non-UTF-7 path replaces malformed input instead of throwing.
     */
    public String getString(byte[] bytes, int index, int count) {
        if (bytes == null) {
            throw new IllegalArgumentException("bytes");
        }
        if (utf7) {
            return Utf7.decode(bytes, index, count);
        }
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
    public String decodeRange(byte[] bytes, int index, int count) {
        return getString(bytes, index, count);
    }
    public byte[] encodeString(String s) {
        return getBytes(s);
    }
    public int getByteCount(String s) {
        // Encodes the whole string just to count its bytes, so this costs as much as a full
        // encode. For example, "é" counts 2 in UTF-8 and 1 in Latin-1.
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
     * Holds the same number as getCodePage, since there is no separate Windows mapping; an
     * encoding from fromCharset outside the table reports 0 for both.
     */
    public int getWindowsCodePage() {
        return codePage;
    }
    /**
     * The IANA name of the encoding, in lower case.
     */
    public String getWebName() {
        // For example, the charset name "UTF-8" gives "utf-8", and code page 932 gives
        // "windows-31j".
        return webName();
    }
    public String getName() {
        return webName();
    }
    public String getCharsetName() {
        return webName();
    }
    public String getEncodingName() {
        // Unlike getWebName, this is the charset's display name, not lowercased.
        return charset.displayName();
    }
    /**
     * The byte order mark of the encoding (empty for encodings without one).
     */
    public byte[] getPreamble() {
        // The preamble is chosen by code page number alone. UTF-32LE (12000) gives FF FE 00 00,
        // and Latin-1 or an unlisted charset gives an empty array.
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
        // Reserves room for one extra char. For example, UTF-16LE (2 bytes per char) with
        // charCount 10 gives 11 × 2 = 22, and UTF-7 uses 5 bytes per char.
        return (int) Math.ceil((charCount + 1) * (double) (utf7 ? 5 : charset.newEncoder().maxBytesPerChar()));
    }
    public boolean isSingleByte() {
        // UTF-7 is excluded even though its US-ASCII charset is one byte per char.
        return !utf7 && charset.newEncoder().maxBytesPerChar() <= 1.0f;
    }
    public int getMaxCharCount(int byteCount) {
        // A fixed bound of byteCount + 1 that does not look at the charset.
        return byteCount + 1;
    }
    public int getCharCount(byte[] bytes, int index, int count) {
        return getString(bytes, index, count).length();
    }
    /**
     * Decodes count bytes from index into chars at charIndex; returns the number of chars written.
     */
    public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex) {
        String s = getString(bytes, index, count);
        // chars must have room for s.length() chars from charIndex, or getChars throws
        // IndexOutOfBoundsException.
        s.getChars(0, s.length(), chars, charIndex);
        return s.length();
    }
    /**
     * A decoder that decodes each block of bytes on its own with this encoding.
     */
    public Decoder getDecoder() {
        // No state carries over between calls. For example, UTF-8 "é" (C3 A9) split across two
        // blocks decodes as U+FFFD in each block.
        return new Decoder() {
            @Override
            public int getCharCount(byte[] bytes, int index, int count) {
                return Encodings.this.getCharCount(bytes, index, count);
            }

            @Override
            public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
                return Encodings.this.getChars(bytes, byteIndex, byteCount, chars, charIndex);
            }
        };
    }
    public boolean isSupported() {
        // Charset.canEncode is false only for decode-only charsets.
        return charset.canEncode();
    }
    public Encodings Clone() {
        // The copy equals this object; cloning a role instance gives another object equal to the
        // shared UTF-8 one.
        return new Encodings(charset, codePage);
    }
    private String webName() {
        if (utf7) {
            // A fixed name is needed because the carried US-ASCII charset would otherwise give
            // "us-ascii".
            return "utf-7";
        }
        return charset.name().toLowerCase(java.util.Locale.ROOT);
    }

    private static Encodings forCodePageImpl(int codePage) {
        // Switch cases build a fresh object on each call, so two calls return equal but distinct
        // objects; only 0 returns a shared one. The 65000 case means the table's UTF-7 entry is
        // never reached.
        switch (codePage) {
            case 0:
                return DEFAULT_ENCODING;
            case 65001:
                return new Encodings(StandardCharsets.UTF_8, 65001);
            case 1200:
                return new Encodings(StandardCharsets.UTF_16LE, 1200);
            case 20127:
                return new Encodings(StandardCharsets.US_ASCII, 20127);
            case 65000:
                return new Encodings(StandardCharsets.US_ASCII, 65000);
            default:
                break;
        }
        // A linear scan that returns the first index whose number matches and whose charset the
        // runtime supports. For example, 932 gives windows-31j.
        for (int i = 0; i < CODE_PAGES.length; i++) {
            if (CODE_PAGES[i] == codePage && Charset.isSupported(CHARSET_EncodingsS[i])) {
                return new Encodings(Charset.forName(CHARSET_EncodingsS[i]), codePage);
            }
        }
        // Also reached when the number is listed but its charset is unsupported.
        throw new IllegalArgumentException("No encoding for code page " + codePage);
    }

    /**
     * The encoding of a charset name, taking the .NET names too ("unicode" and "utf-16" are UTF-16LE).
     */
    private static Encodings forNameImpl(String name) {
        if (name == null) {
            throw new IllegalArgumentException("name");
        }
        // Trimming and lowercasing make " UTF-8 " and "utf-8" resolve the same way.
        String n = name.trim().toLowerCase(java.util.Locale.ROOT);
        // These names become code page 1200, UTF-16LE.
        if (n.equals("unicode") || n.equals("utf-16") || n.equals("utf16") || n.equals("ucs-2")) {
            return new Encodings(StandardCharsets.UTF_16LE, 1200);
        }
        if (n.equals("unicodefffe")) {
            return new Encodings(StandardCharsets.UTF_16BE, 1201);
        }
        if (n.equals("utf-32") || n.equals("utf32")) {
            return forCodePageImpl(12000);
        }
        if (n.equals("utf-7") || n.equals("utf7")) {
            return forCodePageImpl(65000);
        }
        if (n.equals("ascii")) {
            return new Encodings(StandardCharsets.US_ASCII, 20127);
        }
        // Resolves to 949, x-windows-949.
        if (n.equals("ks_c_5601-1987")) {
            return forCodePageImpl(949);
        }
        if (n.equals("shift_jis") || n.equals("shift-jis") || n.equals("sjis")) {
            return forCodePageImpl(932);
        }
        // Resolves through 936 to GBK, not to the GB2312 charset.
        if (n.equals("gb2312")) {
            return forCodePageImpl(936);
        }
        // "windows-1251" parses 1251 and "cp437" parses 437. If parsing fails or the number is not
        // in the table, the name goes on to Charset.forName. For example, "windows-31j" fails to
        // parse "31j" and then resolves through the charset to 932.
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
            // Charset.forName throws IllegalCharsetNameException or UnsupportedCharsetException.
            // They are rewrapped as IllegalArgumentException, which EncodingTable catches.
            cs = Charset.forName(n);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("'" + name + "' is not a supported encoding name.", e);
        }
        // The code page may be 0 for charsets that are supported but missing from the table.
        return new Encodings(cs, codePageOf(cs));
    }

    private static int codePageOf(Charset charset) {
        // Calls Charset.forName for each entry on every lookup, and the first match wins.
        for (int i = 0; i < CODE_PAGES.length; i++) {
            if (Charset.isSupported(CHARSET_EncodingsS[i]) && Charset.forName(CHARSET_EncodingsS[i]).equals(charset)) {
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
        if (!(obj instanceof Encodings)) {
            return false;
        }
        Encodings other = (Encodings) obj;
        // Comparing the code page too keeps UTF-7 (US-ASCII, 65000) unequal to ASCII (US-ASCII,
        // 20127). hashCode combines the same two fields to stay consistent.
        return codePage == other.codePage && charset.equals(other.charset);
    }

    public int hashCode() {
        return charset.hashCode() * 31 + codePage;
    }

    public String toString() {
        return webName();
    }
}

