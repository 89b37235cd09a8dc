/*
 * Maps Windows code page numbers and charset names onto Java charsets and encodes and decodes text
 * through them. The static lookups (forCodePage, forName, the getEncoding overloads and
 * fromCharset) try, in turn, a switch of common code pages, the parallel CODE_PAGES and
 * charset-name tables, and finally Charset.forName. Each lookup yields an immutable instance that
 * holds a charset, a code page and a UTF-7 flag. Every encode, decode and count method funnels
 * into getBytes(String) or getString(byte[], int, int), which send code page 65000 to the Utf7
 * helper and everything else to the charset. Equality depends on the code page and the charset
 * together.
 */
package com.aspose.email.internal.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
/**
 * A character encoding over java.nio.charset.Charset, with the code page numbers of the Windows code pages.
 * Unmappable characters encode as '?', malformed bytes decode as U+FFFD.
 */
public class ByteEncoding implements CharsetHolder {
    /**
     * When the JVM lacks windows-1252, ANSI falls back to ISO-8859-1 but still reports code page
     * 1252, so getWebName then gives "iso-8859-1".
     */
    private static final Charset ANSI_CHARSET = Charset.isSupported("windows-1252")
            ? Charset.forName("windows-1252") : StandardCharsets.ISO_8859_1;
    private static final ByteEncoding UTF_8_ENCODING = new ByteEncoding(StandardCharsets.UTF_8, 65001);
    private static final ByteEncoding UTF_16LE_ENCODING = new ByteEncoding(StandardCharsets.UTF_16LE, 1200);
    private static final ByteEncoding US_ASCII_ENCODING = new ByteEncoding(StandardCharsets.US_ASCII, 20127);
    private static final ByteEncoding ANSI_ENCODING = new ByteEncoding(ANSI_CHARSET, 1252);
    /**
     * UTF-7 rides on the US-ASCII charset; only code page 65000 sets the utf7 flag that routes
     * work to Utf7, so getJavaCharset returns US-ASCII for it.
     */
    private static final ByteEncoding UTF_7_ENCODING = new ByteEncoding(StandardCharsets.US_ASCII, 65000);
    /**
     * The encoding that getDefault and the other role getters hand out: UTF-8.
     */
    private static final ByteEncoding DEFAULT_ENCODING = UTF_8_ENCODING;
    /**
     * Each role getter has its own instance, so these are equal by equals to the default and to
     * one another but are never the same object as DEFAULT_ENCODING or UTF_8_ENCODING.
     */
    private static final ByteEncoding ROLE_GET_BOUNDARY_ENCODING = new ByteEncoding(StandardCharsets.UTF_8, 65001);
    private static final ByteEncoding ROLE_GET_DEFAULT = new ByteEncoding(StandardCharsets.UTF_8, 65001);
    private static final ByteEncoding ROLE_GET_DEFAULT_BODY_ENCODING = new ByteEncoding(StandardCharsets.UTF_8, 65001);
    private static final ByteEncoding ROLE_GET_DEFAULT_ENCODING = new ByteEncoding(StandardCharsets.UTF_8, 65001);
    private static final ByteEncoding ROLE_GET_HEADER_ByteEncoding_ENCODING = new ByteEncoding(StandardCharsets.UTF_8, 65001);
    private static final ByteEncoding ROLE_GET_INSTANCE = new ByteEncoding(StandardCharsets.UTF_8, 65001);
    private static final ByteEncoding ROLE_GET_PROPERTY_STRING_ENCODING = new ByteEncoding(StandardCharsets.UTF_8, 65001);
    private static final ByteEncoding ROLE_GET_STORAGE_ENCODING = new ByteEncoding(StandardCharsets.UTF_8, 65001);
    private static final ByteEncoding ROLE_O = new ByteEncoding(StandardCharsets.UTF_8, 65001);
    private static final ByteEncoding ROLE_S = new ByteEncoding(StandardCharsets.UTF_8, 65001);

    /** Windows code page numbers and the Java charset names they stand for. */
    private static final int[] CODE_PAGES = {65001, 1200, 1201, 12000, 12001, 20127, 28591, 28592, 28593, 28594, 28595, 28596,
            28597, 28598, 28599, 28603, 28605, 1250, 1251, 1252, 1253, 1254, 1255, 1256, 1257, 1258, 874, 932, 936, 949, 950,
            20866, 21866, 50220, 50221, 50222, 51932, 51949, 54936, 52936, 437, 850, 852, 855, 857, 860, 861, 862, 863, 864, 865,
            866, 869, 10000, 10007, 20932, 50225, 51936, 65000};
    /**
     * Parallel to CODE_PAGES: entry i names the charset for CODE_PAGES[i], so both arrays must
     * keep the same length (59) and order. Several code pages share a name, for example 50220,
     * 50221 and 50222 all map to ISO-2022-JP.
     */
    private static final String[] CHARSET_ByteEncodingS = {"UTF-8", "UTF-16LE", "UTF-16BE", "UTF-32LE", "UTF-32BE", "US-ASCII",
            "ISO-8859-1", "ISO-8859-2", "ISO-8859-3", "ISO-8859-4", "ISO-8859-5", "ISO-8859-6", "ISO-8859-7", "ISO-8859-8",
            "ISO-8859-9", "ISO-8859-13", "ISO-8859-15", "windows-1250", "windows-1251", "windows-1252", "windows-1253",
            "windows-1254", "windows-1255", "windows-1256", "windows-1257", "windows-1258", "x-windows-874", "windows-31j",
            "GBK", "x-windows-949", "Big5", "KOI8-R", "KOI8-U", "ISO-2022-JP", "ISO-2022-JP", "ISO-2022-JP", "EUC-JP",
            "EUC-KR", "GB18030", "GB2312", "IBM437", "IBM850", "IBM852", "IBM855", "IBM857", "IBM860", "IBM861", "IBM862",
            "IBM863", "IBM864", "IBM865", "IBM866", "IBM869", "x-MacRoman", "x-MacCyrillic", "EUC-JP", "ISO-2022-KR",
            "GB2312", "UTF-7"};

    private final Charset charset;
    private final int codePage;
    private final boolean utf7;

    protected ByteEncoding(Charset charset, int codePage) {
        this.charset = charset;
        this.codePage = codePage;
        // The flag is derived once here, so any constructor call with 65000 behaves as UTF-7
        // whatever charset is passed.
        this.utf7 = codePage == 65000;
    }

    public static ByteEncoding getAnsi() {
        return ANSI_ENCODING;
    }

    public static ByteEncoding getAscii() {
        return US_ASCII_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static ByteEncoding getBoundaryEncoding() {
        return ROLE_GET_BOUNDARY_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static ByteEncoding getDefault() {
        return ROLE_GET_DEFAULT;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static ByteEncoding getDefaultBodyEncoding() {
        return ROLE_GET_DEFAULT_BODY_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static ByteEncoding getDefaultEncoding() {
        return ROLE_GET_DEFAULT_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static ByteEncoding getHeaderNameEncoding() {
        return ROLE_GET_HEADER_ByteEncoding_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static ByteEncoding getInstance() {
        return ROLE_GET_INSTANCE;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static ByteEncoding getPropertyStringEncoding() {
        return ROLE_GET_PROPERTY_STRING_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static ByteEncoding getStorageEncoding() {
        return ROLE_GET_STORAGE_ENCODING;
    }

    /**
     * getUTF8, getUtf8 and utf8 return one shared object, as do getUnicode and unicode; fresh
     * lookups by code page or name return new, equal instances instead.
     */
    public static ByteEncoding getUTF8() {
        return UTF_8_ENCODING;
    }

    public static ByteEncoding getUnicode() {
        return UTF_16LE_ENCODING;
    }

    public static ByteEncoding getUtf7() {
        return UTF_7_ENCODING;
    }

    public static ByteEncoding getUtf8() {
        return UTF_8_ENCODING;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static ByteEncoding o() {
        return ROLE_O;
    }

    /**
     * Its own instance of the default encoding (UTF-8).
     */
    public static ByteEncoding s() {
        return ROLE_S;
    }

    public static ByteEncoding unicode() {
        return UTF_16LE_ENCODING;
    }

    public static ByteEncoding utf8() {
        return UTF_8_ENCODING;
    }
    /**
     * Returns the same object as getUTF8, not the role instances.
     */
    public static ByteEncoding getEncoding() {
        return DEFAULT_ENCODING;
    }

    public static ByteEncoding getEncoding(int codePage) {
        return forCodePageImpl(codePage);
    }

    public static ByteEncoding getEncoding(String name) {
        return forNameImpl(name);
    }
    public static ByteEncoding forCodePage(int codePage) {
        return forCodePageImpl(codePage);
    }
    public static ByteEncoding forName(String name) {
        return forNameImpl(name);
    }
    public static ByteEncoding fromCharset(Charset charset) {
        // The code page comes from the table scan in codePageOf and is 0 for a charset not listed
        // there.
        return charset == null ? null : new ByteEncoding(charset, codePageOf(charset));
    }
    public static Charset toCharset(ByteEncoding encoding) {
        return encoding == null ? null : encoding.charset;
    }
    public byte[] getBytes(String s) {
        if (s == null) {
            throw new IllegalArgumentException("s");
        }
        // The flag check must come before the charset, because the charset of a UTF-7 instance is
        // plain US-ASCII.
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

    /**
     * Unlike getBytes(String), a null s fails here with a NullPointerException from substring
     * rather than an IllegalArgumentException.
     */
    public byte[] getBytes(String s, int index, int count) {
        return getBytes(s.substring(index, index + count));
    }

    /**
     * Encodes count chars of s from index into bytes at byteIndex; returns the number of bytes written.
     */
    public int getBytes(String s, int index, int count, byte[] bytes, int byteIndex) {
        // The whole range is encoded into a temporary array before copying; if bytes lacks room
        // from byteIndex, System.arraycopy throws and the destination is left unchanged.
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
        if (bytes == null) {
            throw new IllegalArgumentException("bytes");
        }
        // Range checks for index and count fall to Utf7.decode or the String constructor, which
        // throws on an out-of-range slice.
        if (utf7) {
            return Utf7.decode(bytes, index, count);
        }
        return new String(bytes, index, count, charset);
    }
    public String decode(byte[] bytes) {
        return getString(bytes);
    }

    public String decode(byte[] bytes, int index, int count) {
        return getString(bytes, index, count);
    }
    public int getByteCount(String s) {
        // Counting encodes the full text, so it costs as much as getBytes itself.
        return getBytes(s).length;
    }

    public int getByteCount(char[] chars) {
        return getBytes(new String(chars)).length;
    }

    public int getByteCount(char[] chars, int index, int count) {
        return getBytes(new String(chars, index, count)).length;
    }
    public char[] getChars(byte[] bytes) {
        return getString(bytes).toCharArray();
    }

    public char[] getChars(byte[] bytes, int index, int count) {
        return getString(bytes, index, count).toCharArray();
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
    public String getBodyName() {
        return webName();
    }
    public String getHeaderName() {
        return webName();
    }
    public ByteEncoding Clone() {
        // Returns a new, equal instance; the utf7 flag is re-derived from the code page by the
        // constructor.
        return new ByteEncoding(charset, codePage);
    }
    private String webName() {
        if (utf7) {
            return "utf-7";
        }
        // For example, StandardCharsets.UTF_16LE gives "utf-16le"; Locale.ROOT keeps the
        // lowercasing independent of the default locale.
        return charset.name().toLowerCase(java.util.Locale.ROOT);
    }

    private static ByteEncoding forCodePageImpl(int codePage) {
        switch (codePage) {
            case 0:
                // Code page 0 returns the shared default; the other cases below build a fresh
                // instance on each call.
                return DEFAULT_ENCODING;
            case 65001:
                return new ByteEncoding(StandardCharsets.UTF_8, 65001);
            case 1200:
                return new ByteEncoding(StandardCharsets.UTF_16LE, 1200);
            case 20127:
                return new ByteEncoding(StandardCharsets.US_ASCII, 20127);
            case 65000:
                return new ByteEncoding(StandardCharsets.US_ASCII, 65000);
            default:
                break;
        }
        // The first supported match wins, so a code page whose charset the JVM lacks ends in the
        // exception below; for example, 936 resolves to GBK.
        for (int i = 0; i < CODE_PAGES.length; i++) {
            if (CODE_PAGES[i] == codePage && Charset.isSupported(CHARSET_ByteEncodingS[i])) {
                return new ByteEncoding(Charset.forName(CHARSET_ByteEncodingS[i]), codePage);
            }
        }
        throw new IllegalArgumentException("No encoding for code page " + codePage);
    }

    /**
     * The encoding of a charset name, taking the .NET names too ("unicode" and "utf-16" are UTF-16LE).
     */
    private static ByteEncoding forNameImpl(String name) {
        if (name == null) {
            throw new IllegalArgumentException("name");
        }
        // Surrounding whitespace and case are ignored, so " Windows-1251 " and "windows-1251"
        // resolve alike.
        String n = name.trim().toLowerCase(java.util.Locale.ROOT);
        if (n.equals("unicode") || n.equals("utf-16") || n.equals("utf16") || n.equals("ucs-2")) {
            return new ByteEncoding(StandardCharsets.UTF_16LE, 1200);
        }
        if (n.equals("unicodefffe")) {
            return new ByteEncoding(StandardCharsets.UTF_16BE, 1201);
        }
        if (n.equals("utf-32") || n.equals("utf32")) {
            // "utf-32" goes through the table, where code page 12000 maps to UTF-32LE.
            return forCodePageImpl(12000);
        }
        if (n.equals("utf-7") || n.equals("utf7")) {
            return forCodePageImpl(65000);
        }
        if (n.equals("ascii")) {
            return new ByteEncoding(StandardCharsets.US_ASCII, 20127);
        }
        if (n.equals("ks_c_5601-1987")) {
            return forCodePageImpl(949);
        }
        if (n.equals("shift_jis") || n.equals("shift-jis") || n.equals("sjis")) {
            return forCodePageImpl(932);
        }
        if (n.equals("gb2312")) {
            // The name gb2312 is resolved through code page 936, which maps to the GBK charset
            // rather than the GB2312 charset.
            return forCodePageImpl(936);
        }
        if (n.startsWith("windows-") || n.startsWith("cp")) {
            try {
                // The number starts after "cp" (2 chars) or "windows-" (8 chars): "cp437" gives
                // 437. A non-number, or a code page that forCodePageImpl rejects such as "cp1047",
                // falls through to Charset.forName below.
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
            // Charset.forName throws unchecked exceptions for illegal or unsupported names; they
            // are rewrapped so every failure here reaches callers as IllegalArgumentException.
            cs = Charset.forName(n);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("'" + name + "' is not a supported encoding name.", e);
        }
        // The code page is recovered from the table, so "shift_jis" maps through code page 932
        // while a charset found only by name, such as IBM1047, reports code page 0.
        return new ByteEncoding(cs, codePageOf(cs));
    }

    private static int codePageOf(Charset charset) {
        for (int i = 0; i < CODE_PAGES.length; i++) {
            // The scan resolves each listed name until one equals the charset, and the first hit
            // wins. Charsets listed under several code pages therefore report the earliest: EUC-JP
            // gives 51932, GB2312 gives 52936 and ISO-2022-JP gives 50220.
            if (Charset.isSupported(CHARSET_ByteEncodingS[i]) && Charset.forName(CHARSET_ByteEncodingS[i]).equals(charset)) {
                return CODE_PAGES[i];
            }
        }
        // Zero marks a charset outside the table; it is also the code page that forCodePageImpl
        // maps to the default.
        return 0;
    }

    /**
     * The Java charset that does the work (US-ASCII for UTF-7, which Java does not carry).
     */
    public Charset getJavaCharset() {
        return charset;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof ByteEncoding)) {
            return false;
        }
        ByteEncoding other = (ByteEncoding) obj;
        // Both fields must match, so UTF-7 (US-ASCII, 65000) is never equal to ASCII (US-ASCII,
        // 20127); hashCode mixes the same two fields.
        return codePage == other.codePage && charset.equals(other.charset);
    }

    public int hashCode() {
        return charset.hashCode() * 31 + codePage;
    }

    public String toString() {
        return webName();
    }
}

