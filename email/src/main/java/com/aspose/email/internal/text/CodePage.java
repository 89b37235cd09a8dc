/*
 * Wraps a Java Charset together with a Windows code page number and encodes and decodes strings
 * with it. Static getters hand out shared instances held in fields, while lookups by number or
 * name build new instances from the two parallel tables CODE_PAGES and CHARSET_CodePageS. Code
 * page 65000 keeps US-ASCII as its charset but sets the utf7 flag, which sends encoding and
 * decoding to Utf7 and fixes its name. The many overloaded and alias methods all end in
 * getBytes(String) or getString(byte[], int, int). Two instances are equal when both the code page
 * and the charset match.
 */
package com.aspose.email.internal.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
/**
 * A character encoding over java.nio.charset.Charset, with the code page numbers of the Windows code pages.
 * Unmappable characters encode as '?', malformed bytes decode as U+FFFD.
 */
public class CodePage implements CharsetHolder {
    /**
     * Where windows-1252 is missing, ISO-8859-1 is used instead, but ANSI_ENCODING below still
     * reports code page 1252.
     */
    private static final Charset ANSI_CHARSET = Charset.isSupported("windows-1252")
            ? Charset.forName("windows-1252") : StandardCharsets.ISO_8859_1;
    private static final CodePage UTF_8_ENCODING = new CodePage(StandardCharsets.UTF_8, 65001);
    private static final CodePage UTF_16LE_ENCODING = new CodePage(StandardCharsets.UTF_16LE, 1200);
    private static final CodePage UTF_16BE_ENCODING = new CodePage(StandardCharsets.UTF_16BE, 1201);
    private static final CodePage US_ASCII_ENCODING = new CodePage(StandardCharsets.US_ASCII, 20127);
    private static final CodePage ANSI_ENCODING = new CodePage(ANSI_CHARSET, 1252);
    /**
     * Unlike the other shared instances, this one looks its charset up by name while the class
     * initializes, so an unsupported name would make class initialization fail.
     */
    private static final CodePage UTF_32LE_ENCODING = new CodePage(Charset.forName("UTF-32LE"), 12000);
    /**
     * The encoding that getDefault and the other role getters hand out: UTF-8.
     */
    private static final CodePage DEFAULT_ENCODING = UTF_8_ENCODING;
    /**
     * Each role getter gets its own UTF-8 object, so getDefault() == getUTF8() is false while
     * getDefault().equals(getUTF8()) is true, since equals compares code page and charset only.
     */
    private static final CodePage ROLE_GET_BODY_ENCODING = new CodePage(StandardCharsets.UTF_8, 65001);
    private static final CodePage ROLE_GET_DEFAULT = new CodePage(StandardCharsets.UTF_8, 65001);
    private static final CodePage ROLE_GET_DEFAULT_ENCODING = new CodePage(StandardCharsets.UTF_8, 65001);
    private static final CodePage ROLE_GET_FALLBACK_ENCODING = new CodePage(StandardCharsets.UTF_8, 65001);
    private static final CodePage ROLE_GET_HEADER_ENCODING = new CodePage(StandardCharsets.UTF_8, 65001);
    private static final CodePage ROLE_GET_INSTANCE = new CodePage(StandardCharsets.UTF_8, 65001);
    private static final CodePage ROLE_GET_LINE_ENCODING = new CodePage(StandardCharsets.UTF_8, 65001);
    private static final CodePage ROLE_GET_CodePage_ENCODING = new CodePage(StandardCharsets.UTF_8, 65001);
    private static final CodePage ROLE_GET_SIGNATURE_ENCODING = new CodePage(StandardCharsets.UTF_8, 65001);
    private static final CodePage ROLE_GET_STORE_ENCODING = new CodePage(StandardCharsets.UTF_8, 65001);
    private static final CodePage ROLE_GET_VCARD_ENCODING = new CodePage(StandardCharsets.UTF_8, 65001);
    private static final CodePage ROLE_GET_XML_ENCODING = new CodePage(StandardCharsets.UTF_8, 65001);

    /** Windows code page numbers and the Java charset names they stand for. */
    private static final int[] CODE_PAGES = {65001, 1200, 1201, 12000, 12001, 20127, 28591, 28592, 28593, 28594, 28595, 28596,
            28597, 28598, 28599, 28603, 28605, 1250, 1251, 1252, 1253, 1254, 1255, 1256, 1257, 1258, 874, 932, 936, 949, 950,
            20866, 21866, 50220, 50221, 50222, 51932, 51949, 54936, 52936, 437, 850, 852, 855, 857, 860, 861, 862, 863, 864, 865,
            866, 869, 10000, 10007, 20932, 50225, 51936, 65000};
    /**
     * Index i of this table names the charset of CODE_PAGES[i], so both arrays must keep the same
     * length and order. Some names repeat, and codePageOf returns the first match, so an
     * ISO-2022-JP charset maps back to 50220 and never to 50221 or 50222.
     */
    private static final String[] CHARSET_CodePageS = {"UTF-8", "UTF-16LE", "UTF-16BE", "UTF-32LE", "UTF-32BE", "US-ASCII",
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
     * True only for code page 65000; the charset field is then used just for equality and hashing,
     * never for encoding.
     */
    private final boolean utf7;

    protected CodePage(Charset charset, int codePage) {
        this.charset = charset;
        this.codePage = codePage;
        this.utf7 = codePage == 65000;
    }

    public static CodePage getASCII() {
        return US_ASCII_ENCODING;
    }

    public static CodePage getAnsi() {
        return ANSI_ENCODING;
    }

    public static CodePage getAscii() {
        return US_ASCII_ENCODING;
    }

    public static CodePage getBigEndianUnicode() {
        return UTF_16BE_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static CodePage getBodyEncoding() {
        return ROLE_GET_BODY_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static CodePage getDefault() {
        return ROLE_GET_DEFAULT;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static CodePage getDefaultEncoding() {
        return ROLE_GET_DEFAULT_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static CodePage getFallbackEncoding() {
        return ROLE_GET_FALLBACK_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static CodePage getHeaderEncoding() {
        return ROLE_GET_HEADER_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static CodePage getInstance() {
        return ROLE_GET_INSTANCE;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static CodePage getLineEncoding() {
        return ROLE_GET_LINE_ENCODING;
    }

    public static CodePage getMapiString8Encoding() {
        return ANSI_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static CodePage getNameEncoding() {
        return ROLE_GET_CodePage_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static CodePage getSignatureEncoding() {
        return ROLE_GET_SIGNATURE_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static CodePage getStoreEncoding() {
        return ROLE_GET_STORE_ENCODING;
    }

    public static CodePage getString8Encoding() {
        return ANSI_ENCODING;
    }

    public static CodePage getUTF32() {
        return UTF_32LE_ENCODING;
    }

    public static CodePage getUTF8() {
        return UTF_8_ENCODING;
    }

    public static CodePage getUnicode() {
        return UTF_16LE_ENCODING;
    }

    public static CodePage getUnicodeEncoding() {
        return UTF_16LE_ENCODING;
    }

    public static CodePage getUtf32() {
        return UTF_32LE_ENCODING;
    }

    public static CodePage getUtf8() {
        return UTF_8_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static CodePage getVCardEncoding() {
        return ROLE_GET_VCARD_ENCODING;
    }

    public static CodePage getWide() {
        return UTF_16LE_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static CodePage getXmlEncoding() {
        return ROLE_GET_XML_ENCODING;
    }

    public static CodePage utf8() {
        return UTF_8_ENCODING;
    }
    /**
     * Unlike getDefault(), this returns the very object that getUTF8() returns.
     */
    public static CodePage getEncoding() {
        return DEFAULT_ENCODING;
    }

    public static CodePage getEncoding(int codePage) {
        return forCodePageImpl(codePage);
    }

    public static CodePage getEncoding(String name) {
        return forNameImpl(name);
    }
    public static CodePage forCodePage(int codePage) {
        return forCodePageImpl(codePage);
    }
    public static CodePage fromCodePage(int codePage) {
        return forCodePageImpl(codePage);
    }
    public static CodePage getCodePage(int codePage) {
        return forCodePageImpl(codePage);
    }

    public static int getCodePage(CodePage encoding) {
        return encoding.getCodePage();
    }
    public static CodePage forName(String name) {
        return forNameImpl(name);
    }
    /**
     * The code page comes from codePageOf, which gives 0 for a charset missing from the table;
     * forCodePage(0) then yields UTF-8, not that charset.
     */
    public static CodePage fromCharset(Charset charset) {
        return charset == null ? null : new CodePage(charset, codePageOf(charset));
    }
    public static Charset toCharset(CodePage encoding) {
        return encoding == null ? null : encoding.charset;
    }
    /**
     * The encodings of every code page that this class knows.
     */
    public static CodePage[] getEncodings() {
        // Entries whose charset name the platform does not support are left out, so UTF-7 is
        // listed only where "UTF-7" is supported, even though forCodePage(65000) works without it.
        // Each entry is a new instance.
        java.util.List<CodePage> list = new java.util.ArrayList<CodePage>();
        for (int i = 0; i < CODE_PAGES.length; i++) {
            if (Charset.isSupported(CHARSET_CodePageS[i])) {
                list.add(forCodePageImpl(CODE_PAGES[i]));
            }
        }
        return list.toArray(new CodePage[0]);
    }
    public byte[] getBytes(String s) {
        // The null check runs before either branch, so the UTF-7 path rejects null as well.
        if (s == null) {
            throw new IllegalArgumentException("s");
        }
        if (utf7) {
            return Utf7.encode(s);
        }
        return s.getBytes(charset);
    }

    public byte[] getBytes(char[] chars) {
        return getBytes(new String(chars));
    }

    public byte[] getBytes(char[] chars, int index, int count) {
        return getBytes(new String(chars, index, count));
    }

    public byte[] getBytes(String s, int index, int count) {
        // index and count are checked by substring, which throws StringIndexOutOfBoundsException
        // for a range outside s.
        return getBytes(s.substring(index, index + count));
    }

    /**
     * Encodes count chars of s from index into bytes at byteIndex; returns the number of bytes written.
     */
    public int getBytes(String s, int index, int count, byte[] bytes, int byteIndex) {
        // The whole range is encoded first, then copied; bytes must have room for all of it from
        // byteIndex or arraycopy throws, with nothing written.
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

    public String getString(byte[] bytes, int index, int count) {
        // Range checks on index and count are left to the String constructor, or to Utf7.decode
        // for code page 65000.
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
    public int getByteCount(String s) {
        // The count comes from a full encoding, so it costs as much as getBytes; "é" gives 2 in
        // UTF-8 and 1 in windows-1252. No preamble is counted.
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
     * Returns the stored number unchanged, so an ISO-8859-1 instance reports 28591, not a Windows
     * code page.
     */
    public int getWindowsCodePage() {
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
    /**
     * The byte order mark of the encoding (empty for encodings without one).
     */
    public byte[] getPreamble() {
        // Chosen by code page, not charset, so UTF-7 and every other code page without a case get
        // an empty array. A new array is returned on each call.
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
    public int getMaxCharCount(int byteCount) {
        // Does not depend on the encoding: 10 bytes give 11.
        return byteCount + 1;
    }
    public boolean isSupported() {
        // Charset.canEncode is false for charsets that can only decode.
        return charset.canEncode();
    }
    public CodePage Clone() {
        // The copy is equal to this one, and has the same hash code, but is a separate object.
        return new CodePage(charset, codePage);
    }
    private String webName() {
        // Checked first because the charset of UTF-7 is US-ASCII and would otherwise report
        // "us-ascii". Locale.ROOT keeps lower-casing independent of the default locale.
        if (utf7) {
            return "utf-7";
        }
        return charset.name().toLowerCase(java.util.Locale.ROOT);
    }

    /**
     * Code page 0 returns the shared default; the other switch cases build a fresh instance
     * without consulting the table. Any other number is looked up in the table, taking the first
     * supported entry, so 1251 gives a new windows-1251 encoding. A number missing from the table,
     * or whose charset the platform lacks, throws IllegalArgumentException.
     */
    private static CodePage forCodePageImpl(int codePage) {
        switch (codePage) {
            case 0:
                return DEFAULT_ENCODING;
            case 65001:
                return new CodePage(StandardCharsets.UTF_8, 65001);
            case 1200:
                return new CodePage(StandardCharsets.UTF_16LE, 1200);
            case 20127:
                return new CodePage(StandardCharsets.US_ASCII, 20127);
            case 65000:
                // UTF-7 pairs US-ASCII with 65000; the constructor turns on the utf7 flag from
                // that number.
                return new CodePage(StandardCharsets.US_ASCII, 65000);
            default:
                break;
        }
        for (int i = 0; i < CODE_PAGES.length; i++) {
            if (CODE_PAGES[i] == codePage && Charset.isSupported(CHARSET_CodePageS[i])) {
                return new CodePage(Charset.forName(CHARSET_CodePageS[i]), codePage);
            }
        }
        throw new IllegalArgumentException("No encoding for code page " + codePage);
    }

    /**
     * The encoding of a charset name, taking the .NET names too ("unicode" and "utf-16" are UTF-16LE).
     */
    private static CodePage forNameImpl(String name) {
        if (name == null) {
            throw new IllegalArgumentException("name");
        }
        // Trimmed and lower-cased first, so " Unicode " and "UNICODE" both match the aliases
        // below.
        String n = name.trim().toLowerCase(java.util.Locale.ROOT);
        if (n.equals("unicode") || n.equals("utf-16") || n.equals("utf16") || n.equals("ucs-2")) {
            return new CodePage(StandardCharsets.UTF_16LE, 1200);
        }
        if (n.equals("unicodefffe")) {
            return new CodePage(StandardCharsets.UTF_16BE, 1201);
        }
        if (n.equals("utf-32") || n.equals("utf32")) {
            return forCodePageImpl(12000);
        }
        if (n.equals("utf-7") || n.equals("utf7")) {
            return forCodePageImpl(65000);
        }
        if (n.equals("ascii")) {
            return new CodePage(StandardCharsets.US_ASCII, 20127);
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
        // Parses the number after the prefix: "CP1251" becomes "cp1251" and then 1251,
        // "windows-1252" drops its eight-char prefix and gives 1252.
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
            // both RuntimeExceptions, and both are rethrown as IllegalArgumentException that names
            // the original string.
            cs = Charset.forName(n);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("'" + name + "' is not a supported encoding name.", e);
        }
        // A charset missing from the table gets code page 0.
        return new CodePage(cs, codePageOf(cs));
    }

    private static int codePageOf(Charset charset) {
        // Charset.equals compares canonical names, so a charset fetched through an alias such as
        // "latin1" still matches "ISO-8859-1" and gives 28591. Each call scans the table in order
        // and looks up every supported name again.
        for (int i = 0; i < CODE_PAGES.length; i++) {
            if (Charset.isSupported(CHARSET_CodePageS[i]) && Charset.forName(CHARSET_CodePageS[i]).equals(charset)) {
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
        if (!(obj instanceof CodePage)) {
            return false;
        }
        CodePage other = (CodePage) obj;
        // Both parts must match, so UTF-7 (65000, US-ASCII) is not equal to ASCII (20127,
        // US-ASCII); hashCode mixes the same two fields to stay consistent.
        return codePage == other.codePage && charset.equals(other.charset);
    }

    public int hashCode() {
        return charset.hashCode() * 31 + codePage;
    }

    public String toString() {
        return webName();
    }
}

