/*
 * Wraps a Java Charset together with a Windows code page number and routes encoding and decoding
 * through getBytes(String) and getString(byte[], int, int), which send code page 65000 to Utf7 and
 * every other code page to the charset. The many other instance methods turn arrays or ranges into
 * a String or byte array, call one of those two, then measure or copy the result. Static getters
 * hand out instances built once at class load, while lookups by code page, name or Charset build
 * fresh instances from the paired CODE_PAGES and CHARSET_TextEncodingS tables. Instances compare
 * equal by code page and charset, not by identity.
 */
package com.aspose.email.internal.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
/**
 * A character encoding over java.nio.charset.Charset, with the code page numbers of the Windows code pages.
 * Unmappable characters encode as '?', malformed bytes decode as U+FFFD.
 */
public class TextEncoding implements CharsetHolder {
    /**
     * Falls back to ISO-8859-1 when the runtime lacks windows-1252; ANSI_ENCODING still reports
     * code page 1252 either way. It sits above ANSI_ENCODING because static fields are set in text
     * order, and a later position would leave it null when that constructor runs.
     */
    private static final Charset ANSI_CHARSET = Charset.isSupported("windows-1252")
            ? Charset.forName("windows-1252") : StandardCharsets.ISO_8859_1;
    /**
     * The shared instances are created once; getters such as getUTF8, utf8 and getEncoding()
     * return the same object every time, while forCodePage(65001) builds a new one that is equal
     * to it but not identical.
     */
    private static final TextEncoding UTF_8_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding UTF_16LE_ENCODING = new TextEncoding(StandardCharsets.UTF_16LE, 1200);
    private static final TextEncoding UTF_16BE_ENCODING = new TextEncoding(StandardCharsets.UTF_16BE, 1201);
    /**
     * The only constant of a subclass type; ascii, getASCII, getAscii and getAsciiEncoding return
     * it, whereas forCodePage(20127) and forName("ascii") return plain US-ASCII instances with
     * code page 20127.
     */
    private static final TextEncoding US_ASCII_ENCODING = new FallbackEncoding();
    /**
     * ISO-8859-1 maps each byte 0 to 255 to the char of the same value and back, so the byte,
     * binary, raw and extended-ASCII getters use it to carry bytes through strings unchanged.
     */
    private static final TextEncoding LATIN_1_ENCODING = new TextEncoding(StandardCharsets.ISO_8859_1, 28591);
    private static final TextEncoding ANSI_ENCODING = new TextEncoding(ANSI_CHARSET, 1252);
    /**
     * Charset.forName runs at class load, so the class only initializes when the runtime provides
     * UTF-32LE and UTF-32BE.
     */
    private static final TextEncoding UTF_32LE_ENCODING = new TextEncoding(Charset.forName("UTF-32LE"), 12000);
    private static final TextEncoding UTF_32BE_ENCODING = new TextEncoding(Charset.forName("UTF-32BE"), 12001);
    /**
     * Holds US-ASCII as its charset, but code page 65000 sets utf7, so getBytes and getString use
     * Utf7 instead, webName gives "utf-7" and getDisplayName still shows the US-ASCII name.
     */
    private static final TextEncoding UTF_7_ENCODING = new TextEncoding(StandardCharsets.US_ASCII, 65000);
    /**
     * The encoding that getDefault and the other role getters hand out: UTF-8.
     */
    private static final TextEncoding DEFAULT_ENCODING = UTF_8_ENCODING;
    /**
     * Each ROLE_ constant is a separate UTF-8 instance with code page 65001; equals() and
     * hashCode() match UTF_8_ENCODING and one another but == does not, so encodings must be
     * compared with equals.
     */
    private static final TextEncoding ROLE_BOUNDARY_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_CURRENT = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_DEFAULT_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_FOR_HEADERS = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_FOR_LINES = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_FOR_TextEncodingS = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_FOR_TEXT = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_ALTERNATE = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_BOUNDARY_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_CANONICAL = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_CARD_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_CURRENT_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_DEFAULT = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_DEFAULT_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_FALLBACK = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_FALLBACK_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_FILE_TextEncoding_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_HEADER_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_HEADER_TextEncoding_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_INSTANCE = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_KEY_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_LOG_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_TextEncoding_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_NETWORK_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_OUTPUT_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_PASSWORD_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_PREFERRED_DEFAULT = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_PROTOCOL_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_READ_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_REPLACEABLE_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_REPLACED_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_REPLACEMENT_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_RESPONSE_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_SIGNATURE_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_STANDARD = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_STANDARD_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_STREAM_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_STRICT_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_STRING_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_TEXT_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_GET_WRITE_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_HEADER_TextEncoding_ENCODING = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_N = new TextEncoding(StandardCharsets.UTF_8, 65001);
    private static final TextEncoding ROLE_S = new TextEncoding(StandardCharsets.UTF_8, 65001);

    /** Windows code page numbers and the Java charset names they stand for. */
    private static final int[] CODE_PAGES = {65001, 1200, 1201, 12000, 12001, 20127, 28591, 28592, 28593, 28594, 28595, 28596,
            28597, 28598, 28599, 28603, 28605, 1250, 1251, 1252, 1253, 1254, 1255, 1256, 1257, 1258, 874, 932, 936, 949, 950,
            20866, 21866, 50220, 50221, 50222, 51932, 51949, 54936, 52936, 437, 850, 852, 855, 857, 860, 861, 862, 863, 864, 865,
            866, 869, 10000, 10007, 20932, 50225, 51936, 65000};
    /**
     * Parallel to CODE_PAGES: the name at index i belongs to the code page at index i, so both
     * arrays must keep the same length and order. Some names repeat (ISO-2022-JP for 50220 to
     * 50222, EUC-JP for 51932 and 20932, GB2312 for 52936 and 51936), and codePageOf returns the
     * first match, so a GB2312 charset reports 52936.
     */
    private static final String[] CHARSET_TextEncodingS = {"UTF-8", "UTF-16LE", "UTF-16BE", "UTF-32LE", "UTF-32BE", "US-ASCII",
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
     * Set from the code page alone, so any instance built with 65000 takes the Utf7 path whatever
     * charset it holds.
     */
    private final boolean utf7;

    /**
     * Protected, so outside the package and subclasses, instances come only from the static
     * getters and lookups.
     */
    protected TextEncoding(Charset charset, int codePage) {
        this.charset = charset;
        this.codePage = codePage;
        this.utf7 = codePage == 65000;
    }

    /**
     * ansi, getAnsi, getAnsiEncoding and getRtfDefault all return this same shared ANSI instance.
     */
    public static TextEncoding ansi() {
        return ANSI_ENCODING;
    }

    public static TextEncoding ascii() {
        return US_ASCII_ENCODING;
    }

    public static TextEncoding bigEndianUnicode() {
        return UTF_16BE_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding boundaryEncoding() {
        return ROLE_BOUNDARY_ENCODING;
    }

    /**
     * byteEncoding, getByteEncoding, getBinaryDefault, getBinaryEncoding, getExtendedAscii,
     * getLatin1, getRawBytesEncoding and getRawEncoding all return the single shared Latin-1
     * instance.
     */
    public static TextEncoding byteEncoding() {
        return LATIN_1_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding current() {
        return ROLE_CURRENT;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding defaultEncoding() {
        return ROLE_DEFAULT_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding forHeaders() {
        return ROLE_FOR_HEADERS;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding forLines() {
        return ROLE_FOR_LINES;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding forNames() {
        return ROLE_FOR_TextEncodingS;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding forText() {
        return ROLE_FOR_TEXT;
    }

    public static TextEncoding getASCII() {
        return US_ASCII_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getAlternate() {
        return ROLE_GET_ALTERNATE;
    }

    public static TextEncoding getAnsi() {
        return ANSI_ENCODING;
    }

    public static TextEncoding getAnsiEncoding() {
        return ANSI_ENCODING;
    }

    public static TextEncoding getAscii() {
        return US_ASCII_ENCODING;
    }

    public static TextEncoding getAsciiEncoding() {
        return US_ASCII_ENCODING;
    }

    public static TextEncoding getBigEndianUnicode() {
        return UTF_16BE_ENCODING;
    }

    public static TextEncoding getBinaryDefault() {
        return LATIN_1_ENCODING;
    }

    public static TextEncoding getBinaryEncoding() {
        return LATIN_1_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getBoundaryEncoding() {
        return ROLE_GET_BOUNDARY_ENCODING;
    }

    public static TextEncoding getByteEncoding() {
        return LATIN_1_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getCanonical() {
        return ROLE_GET_CANONICAL;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getCardEncoding() {
        return ROLE_GET_CARD_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getCurrentEncoding() {
        return ROLE_GET_CURRENT_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getDefault() {
        return ROLE_GET_DEFAULT;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getDefaultEncoding() {
        return ROLE_GET_DEFAULT_ENCODING;
    }

    public static TextEncoding getExtendedAscii() {
        return LATIN_1_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getFallback() {
        return ROLE_GET_FALLBACK;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getFallbackEncoding() {
        return ROLE_GET_FALLBACK_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getFileNameEncoding() {
        return ROLE_GET_FILE_TextEncoding_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getHeaderEncoding() {
        return ROLE_GET_HEADER_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getHeaderNameEncoding() {
        return ROLE_GET_HEADER_TextEncoding_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getInstance() {
        return ROLE_GET_INSTANCE;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getKeyEncoding() {
        return ROLE_GET_KEY_ENCODING;
    }

    public static TextEncoding getLatin1() {
        return LATIN_1_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getLogEncoding() {
        return ROLE_GET_LOG_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getNameEncoding() {
        return ROLE_GET_TextEncoding_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getNetworkEncoding() {
        return ROLE_GET_NETWORK_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getOutputEncoding() {
        return ROLE_GET_OUTPUT_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getPasswordEncoding() {
        return ROLE_GET_PASSWORD_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getPreferredDefault() {
        return ROLE_GET_PREFERRED_DEFAULT;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getProtocolEncoding() {
        return ROLE_GET_PROTOCOL_ENCODING;
    }

    public static TextEncoding getRawBytesEncoding() {
        return LATIN_1_ENCODING;
    }

    public static TextEncoding getRawEncoding() {
        return LATIN_1_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getReadEncoding() {
        return ROLE_GET_READ_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getReplaceableEncoding() {
        return ROLE_GET_REPLACEABLE_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getReplacedEncoding() {
        return ROLE_GET_REPLACED_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getReplacementEncoding() {
        return ROLE_GET_REPLACEMENT_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getResponseEncoding() {
        return ROLE_GET_RESPONSE_ENCODING;
    }

    public static TextEncoding getRtfDefault() {
        return ANSI_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getSignatureEncoding() {
        return ROLE_GET_SIGNATURE_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getStandard() {
        return ROLE_GET_STANDARD;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getStandardEncoding() {
        return ROLE_GET_STANDARD_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getStreamEncoding() {
        return ROLE_GET_STREAM_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getStrictEncoding() {
        return ROLE_GET_STRICT_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getStringEncoding() {
        return ROLE_GET_STRING_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getTextEncoding() {
        return ROLE_GET_TEXT_ENCODING;
    }

    /**
     * getUTF32, getUtf32, utf32 and utf32Le give the little-endian UTF-32 instance; the big-endian
     * one comes only from getUtf32BigEndian and utf32BigEndian.
     */
    public static TextEncoding getUTF32() {
        return UTF_32LE_ENCODING;
    }

    public static TextEncoding getUTF7() {
        return UTF_7_ENCODING;
    }

    public static TextEncoding getUTF8() {
        return UTF_8_ENCODING;
    }

    /**
     * getUnicode, getUnicodeEncoding, unicode and unicodeLe share the UTF-16LE instance; the
     * big-endian getters share UTF_16BE_ENCODING.
     */
    public static TextEncoding getUnicode() {
        return UTF_16LE_ENCODING;
    }

    public static TextEncoding getUnicodeBigEndian() {
        return UTF_16BE_ENCODING;
    }

    public static TextEncoding getUnicodeEncoding() {
        return UTF_16LE_ENCODING;
    }

    public static TextEncoding getUtf32() {
        return UTF_32LE_ENCODING;
    }

    public static TextEncoding getUtf32BigEndian() {
        return UTF_32BE_ENCODING;
    }

    public static TextEncoding getUtf7() {
        return UTF_7_ENCODING;
    }

    public static TextEncoding getUtf8() {
        return UTF_8_ENCODING;
    }

    public static TextEncoding getUtf8Encoding() {
        return UTF_8_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding getWriteEncoding() {
        return ROLE_GET_WRITE_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding headerNameEncoding() {
        return ROLE_HEADER_TextEncoding_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding n() {
        return ROLE_N;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static TextEncoding s() {
        return ROLE_S;
    }

    public static TextEncoding unicode() {
        return UTF_16LE_ENCODING;
    }

    public static TextEncoding unicodeBe() {
        return UTF_16BE_ENCODING;
    }

    public static TextEncoding unicodeLe() {
        return UTF_16LE_ENCODING;
    }

    public static TextEncoding utf32() {
        return UTF_32LE_ENCODING;
    }

    public static TextEncoding utf32BigEndian() {
        return UTF_32BE_ENCODING;
    }

    public static TextEncoding utf32Le() {
        return UTF_32LE_ENCODING;
    }

    public static TextEncoding utf7() {
        return UTF_7_ENCODING;
    }

    public static TextEncoding utf8() {
        return UTF_8_ENCODING;
    }
    public static TextEncoding getEncoding() {
        // Returns DEFAULT_ENCODING, which is the very object getUTF8 returns, not one of the role
        // instances.
        return DEFAULT_ENCODING;
    }

    public static TextEncoding getEncoding(int codePage) {
        // Builds a new instance on each call except for code page 0; an unknown or unsupported
        // code page throws IllegalArgumentException.
        return forCodePageImpl(codePage);
    }

    public static TextEncoding getEncoding(String name) {
        // Accepts the .NET-style names that forNameImpl maps as well as any Java charset name or
        // alias; unknown names throw IllegalArgumentException.
        return forNameImpl(name);
    }
    public static TextEncoding forCodePage(int codePage) {
        return forCodePageImpl(codePage);
    }
    public static TextEncoding forName(String name) {
        return forNameImpl(name);
    }
    public static TextEncoding fromCharset(Charset charset) {
        // Null gives null rather than throwing; the code page comes from codePageOf, so a charset
        // outside the table gets 0. Example: fromCharset(UTF_8) reports 65001.
        return charset == null ? null : new TextEncoding(charset, codePageOf(charset));
    }
    public static TextEncoding forCharset(Charset charset) {
        return fromCharset(charset);
    }

    public static TextEncoding forCharset(String charset) {
        return forNameImpl(charset);
    }
    public static TextEncoding fromJava(Charset charset) {
        return fromCharset(charset);
    }
    public static Charset toCharset(TextEncoding encoding) {
        // Null gives null; for a UTF-7 instance this is US-ASCII.
        return encoding == null ? null : encoding.charset;
    }
    public static Charset toJava(TextEncoding encoding) {
        return encoding == null ? null : encoding.charset;
    }
    /**
     * Decodes bytes with the source encoding and encodes the text with the target one.
     */
    public static byte[] convert(TextEncoding source, TextEncoding target, byte[] bytes) {
        return target.getBytes(source.getString(bytes));
    }

    public static byte[] convert(TextEncoding source, TextEncoding target, byte[] bytes, int index, int count) {
        // Decodes only count bytes from index with source, then encodes the text with target; a
        // null byte array throws IllegalArgumentException from getString before target is used.
        return target.getBytes(source.getString(bytes, index, count));
    }
    /**
     * Decodes bytes with the source encoding and encodes the text with the target one.
     */
    public static byte[] transcode(TextEncoding source, TextEncoding target, byte[] bytes) {
        return target.getBytes(source.getString(bytes));
    }
    /**
     * The encoding of the code page; the behaviour arguments are taken as the default replacement behaviour.
     */
    public static TextEncoding create(int codePage, Object encoderBehaviour, Object decoderBehaviour) {
        return forCodePageImpl(codePage);
    }
    /**
     * The encodings of every code page that this class knows.
     */
    public static TextEncoding[] getEncodings() {
        // Walks the code page table in order, keeping entries whose Java charset name the runtime
        // supports; each kept entry yields a fresh instance, so the three ISO-2022-JP code pages
        // give three encodings that are not equal to each other.
        java.util.List<TextEncoding> list = new java.util.ArrayList<TextEncoding>();
        for (int i = 0; i < CODE_PAGES.length; i++) {
            // Checked here as well because forCodePageImpl throws for an unsupported name; the
            // 65000 entry is listed under "UTF-7", so it appears only if the runtime knows that
            // name, though forCodePage(65000) works anyway through the switch.
            if (Charset.isSupported(CHARSET_TextEncodingS[i])) {
                list.add(forCodePageImpl(CODE_PAGES[i]));
            }
        }
        return list.toArray(new TextEncoding[0]);
    }
    public byte[] getBytes(String s) {
        // Null throws IllegalArgumentException instead of a NullPointerException; the other
        // getBytes, encode and getByteCount methods end here.
        if (s == null) {
            throw new IllegalArgumentException("s");
        }
        if (utf7) {
            return Utf7.encode(s);
        }
        // Never throws for unmappable characters, so getByteCount counts the replacement bytes
        // too.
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
        // Encodes the whole range first and then copies; if bytes lacks b.length free slots after
        // byteIndex, arraycopy throws and nothing is written.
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
        // Decodes the whole array through the ranged overload, which holds the UTF-7 switch.
        return getString(bytes, 0, bytes.length);
    }

    public String getString(byte[] bytes, int index, int count) {
        if (bytes == null) {
            throw new IllegalArgumentException("bytes");
        }
        if (utf7) {
            // Decoded by Utf7, not by the US-ASCII charset the instance holds.
            return Utf7.decode(bytes, index, count);
        }
        // The String constructor throws IndexOutOfBoundsException when index and count fall
        // outside the array.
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
    public String decodeBytes(byte[] bytes) {
        return getString(bytes);
    }
    public String decodeRange(byte[] bytes, int index, int count) {
        return getString(bytes, index, count);
    }
    public String getStringRange(byte[] bytes, int index, int count) {
        return getString(bytes, index, count);
    }
    public String getStringPart(byte[] bytes, int index, int count) {
        return getString(bytes, index, count);
    }
    public String getStringAt(byte[] bytes, int index, int count) {
        return getString(bytes, index, count);
    }
    public String getStringFromRange(byte[] bytes, int index, int count) {
        return getString(bytes, index, count);
    }
    public byte[] getBytesOf(String s) {
        return getBytes(s);
    }
    public int getByteCount(String s) {
        // Encodes the full text just to measure it, so the count equals the length getBytes would
        // return.
        return getBytes(s).length;
    }

    public int getByteCount(char[] chars) {
        return getBytes(new String(chars)).length;
    }

    public int getByteCount(char[] chars, int index, int count) {
        return getBytes(new String(chars, index, count)).length;
    }
    public int getCharCount(byte[] bytes) {
        // Counts UTF-16 chars of the decoded text, so a supplementary character counts as 2 and a
        // malformed sequence as its replacement chars.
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
    public int getCodePage() {
        // 65001, 1200 and the like for table or built-in encodings; 0 for a charset obtained by
        // name or Charset that the table does not list.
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
    public String getBodyName() {
        return webName();
    }
    public String getHeaderName() {
        return webName();
    }
    public String getMimeName() {
        return webName();
    }
    public String getEncodingName() {
        // Charset.displayName() uses the default locale and is not the IANA name; for UTF-7
        // instances it names US-ASCII.
        return charset.displayName();
    }
    public String getDisplayName() {
        return charset.displayName();
    }
    /**
     * The byte order mark of the encoding (empty for encodings without one).
     */
    public byte[] getPreamble() {
        // Chosen by code page, not charset, and a new array is built each call so callers can
        // change it; UTF-8 gives EF BB BF, UTF-16LE FF FE, UTF-16BE FE FF, UTF-32 four bytes, and
        // every other code page, UTF-7 included, an empty array.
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
        // Allows for charCount + 1 chars; UTF-7 is taken as 5 bytes per char, others use the
        // encoder's maxBytesPerChar. Example: with 3 bytes per char, 10 chars give ceil(11 × 3) =
        // 33; UTF-7 gives 55.
        return (int) Math.ceil((charCount + 1) * (double) (utf7 ? 5 : charset.newEncoder().maxBytesPerChar()));
    }
    public int getMaxCharCount(int byteCount) {
        // Assumes at most one char per byte plus one: 10 bytes give 11.
        return byteCount + 1;
    }
    public boolean isSingleByte() {
        // UTF-7 is never single-byte; otherwise a new encoder is created on each call and its
        // maxBytesPerChar must be at most 1, as for ISO-8859-1 and windows-1252.
        return !utf7 && charset.newEncoder().maxBytesPerChar() <= 1.0f;
    }
    /**
     * Decodes count bytes from index into chars at charIndex; returns the number of chars written.
     */
    public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex) {
        // Decodes first, then copies; chars needs s.length() free slots from charIndex or
        // String.getChars throws.
        String s = getString(bytes, index, count);
        s.getChars(0, s.length(), chars, charIndex);
        return s.length();
    }
    /**
     * A decoder that decodes each block of bytes on its own with this encoding.
     */
    public Decoder getDecoder() {
        // Each call decodes its bytes alone, so a multi-byte sequence split between two calls
        // decodes as malformed on both sides instead of as one character.
        return new Decoder() {
            @Override
            public int getCharCount(byte[] bytes, int index, int count) {
                return TextEncoding.this.getCharCount(bytes, index, count);
            }

            @Override
            public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
                return TextEncoding.this.getChars(bytes, byteIndex, byteCount, chars, charIndex);
            }
        };
    }
    /**
     * An encoder that encodes each block of chars on its own with this encoding.
     */
    public Encoder getEncoder() {
        // flush is ignored and no state is kept, so a surrogate pair split between calls has each
        // half encoded alone; TextEncoder keeps such a high surrogate across calls instead.
        return new Encoder() {
            @Override
            public int getByteCount(char[] chars, int index, int count, boolean flush) {
                return TextEncoding.this.getByteCount(chars, index, count);
            }

            @Override
            public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
                return TextEncoding.this.getBytes(chars, charIndex, charCount, bytes, byteIndex);
            }
        };
    }
    public boolean isSupported() {
        // Charset.canEncode() is false for decode-only charsets; for UTF-7 this reports on
        // US-ASCII.
        return charset.canEncode();
    }
    public TextEncoding Clone() {
        // The copy holds the same charset and code page, so it equals this instance but is a
        // different object.
        return new TextEncoding(charset, codePage);
    }
    private String webName() {
        // Code page 65000 gets the fixed name; others lower-case the Java canonical name, so
        // UTF-16LE gives "utf-16le" and windows-31j gives "windows-31j".
        if (utf7) {
            return "utf-7";
        }
        return charset.name().toLowerCase(java.util.Locale.ROOT);
    }

    private static TextEncoding forCodePageImpl(int codePage) {
        // Code page 0 returns the shared default instance; the four listed code pages build
        // instances directly, which keeps 65000 working without a "UTF-7" Java charset and gives
        // 20127 a plain US-ASCII instance rather than the shared ascii one.
        switch (codePage) {
            case 0:
                return DEFAULT_ENCODING;
            case 65001:
                return new TextEncoding(StandardCharsets.UTF_8, 65001);
            case 1200:
                return new TextEncoding(StandardCharsets.UTF_16LE, 1200);
            case 20127:
                return new TextEncoding(StandardCharsets.US_ASCII, 20127);
            case 65000:
                return new TextEncoding(StandardCharsets.US_ASCII, 65000);
            default:
                break;
        }
        // Other code pages are looked up in the paired tables; the first index whose code page
        // matches and whose name the runtime supports wins, so 1252 gives windows-1252 here with
        // no ISO-8859-1 fallback, and 936 gives GBK.
        for (int i = 0; i < CODE_PAGES.length; i++) {
            if (CODE_PAGES[i] == codePage && Charset.isSupported(CHARSET_TextEncodingS[i])) {
                return new TextEncoding(Charset.forName(CHARSET_TextEncodingS[i]), codePage);
            }
        }
        // Reached for unknown code pages and for ones whose charset the runtime lacks; forNameImpl
        // catches this to try the name as a charset instead.
        throw new IllegalArgumentException("No encoding for code page " + codePage);
    }

    /**
     * The encoding of a charset name, taking the .NET names too ("unicode" and "utf-16" are UTF-16LE).
     */
    private static TextEncoding forNameImpl(String name) {
        if (name == null) {
            throw new IllegalArgumentException("name");
        }
        // Trimmed and lower-cased with Locale.ROOT so " UTF-16 " and "Unicode" match the aliases
        // below regardless of the default locale.
        String n = name.trim().toLowerCase(java.util.Locale.ROOT);
        // Bare UTF-16 names mean little-endian here, matching code page 1200, while Java's
        // "UTF-16" charset would encode big-endian with a byte order mark.
        if (n.equals("unicode") || n.equals("utf-16") || n.equals("utf16") || n.equals("ucs-2")) {
            return new TextEncoding(StandardCharsets.UTF_16LE, 1200);
        }
        if (n.equals("unicodefffe")) {
            return new TextEncoding(StandardCharsets.UTF_16BE, 1201);
        }
        if (n.equals("utf-32") || n.equals("utf32")) {
            return forCodePageImpl(12000);
        }
        if (n.equals("utf-7") || n.equals("utf7")) {
            return forCodePageImpl(65000);
        }
        if (n.equals("ascii")) {
            return new TextEncoding(StandardCharsets.US_ASCII, 20127);
        }
        if (n.equals("ks_c_5601-1987")) {
            return forCodePageImpl(949);
        }
        if (n.equals("shift_jis") || n.equals("shift-jis") || n.equals("sjis")) {
            return forCodePageImpl(932);
        }
        // gb2312 maps to code page 936, whose table entry is GBK, not to the GB2312 entries at
        // 52936 and 51936.
        if (n.equals("gb2312")) {
            return forCodePageImpl(936);
        }
        // A name such as "windows-1251" or "cp437" is parsed as a code page: the digits after the
        // 8-char or 2-char prefix go to forCodePageImpl.
        if (n.startsWith("windows-") || n.startsWith("cp")) {
            try {
                // Both a non-numeric tail (windows-31j gives "31j") and an unknown number fall
                // through, so such names are looked up as Java charset names; windows-31j then
                // resolves with code page 932 through codePageOf.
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
            // Charset.forName accepts canonical names and aliases; its IllegalCharsetNameException
            // and UnsupportedCharsetException are both rethrown below as IllegalArgumentException
            // carrying the caller's original spelling.
            cs = Charset.forName(n);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("'" + name + "' is not a supported encoding name.", e);
        }
        // The code page comes from the table, 0 when absent, so "utf-8" looked up by Java name
        // still reports 65001.
        return new TextEncoding(cs, codePageOf(cs));
    }

    private static int codePageOf(Charset charset) {
        // Linear scan that calls Charset.forName for every supported entry each time; equal
        // charsets match even when reached by an alias, and duplicate names resolve to their first
        // code page.
        for (int i = 0; i < CODE_PAGES.length; i++) {
            if (Charset.isSupported(CHARSET_TextEncodingS[i]) && Charset.forName(CHARSET_TextEncodingS[i]).equals(charset)) {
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
        if (!(obj instanceof TextEncoding)) {
            return false;
        }
        TextEncoding other = (TextEncoding) obj;
        // Both fields must match, so two instances sharing ISO-2022-JP with code pages 50220 and
        // 50221 are unequal, while every UTF-8 instance with 65001 equals every other.
        return codePage == other.codePage && charset.equals(other.charset);
    }

    public int hashCode() {
        // Mixes the same two fields equals compares, keeping equal instances in the same hash
        // bucket.
        return charset.hashCode() * 31 + codePage;
    }

    public String toString() {
        // Gives the web name, such as "utf-8", not the display name.
        return webName();
    }
}

