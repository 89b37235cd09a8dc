/*
 * Holds a fixed table of character encodings, one instance per encoding, each carrying a numeric
 * code page, a second shared "windows" code page, a Java charset name, a web name, a description,
 * a MIME name, one alias and an enabled flag. All instances are built once in the static block and
 * collected into VALUES, which is the only list the lookups read. values() hands out a copy of
 * that list, getEncodingInfos turns it into CharsetEntry objects, and findByCodePage searches it
 * by number. Seven constants are public; the rest can be reached only through these methods.
 */
package com.aspose.email.private_.encoding;

import java.util.ArrayList;
import java.util.List;

/**
 * Enum-style type built on the retrotranslator Enum_ base class. The constructor is private, so
 * code outside this class cannot create further instances beyond those made in the static block.
 */
public final class CodePage extends com.aspose.email.net.sf.retrotranslator.runtime.java.lang.Enum_ {
    /**
     * Private constants like this one cannot be named from outside; callers reach them through
     * values() or findByCodePage. They are not final, but each is assigned once in the static
     * block and nothing shown here reassigns them.
     */
    private static CodePage IBM037;
    private static CodePage IBM437;
    private static CodePage IBM500;
    private static CodePage ASMO_708;
    private static CodePage DOS_720;
    private static CodePage IBM737;
    private static CodePage IBM775;
    private static CodePage IBM850;
    private static CodePage IBM852;
    private static CodePage IBM855;
    private static CodePage IBM857;
    private static CodePage IBM00858;
    private static CodePage IBM860;
    private static CodePage IBM861;
    private static CodePage DOS_862;
    private static CodePage IBM863;
    private static CodePage IBM864;
    private static CodePage IBM865;
    private static CodePage IBM866;
    private static CodePage IBM869;
    private static CodePage IBM870;
    private static CodePage WINDOWS_874;
    private static CodePage CP875;
    private static CodePage SHIFT_JIS;
    private static CodePage GB2312;
    private static CodePage KS_C_5601_1987;
    private static CodePage BIG5;
    private static CodePage IBM1026;
    private static CodePage IBM01047;
    private static CodePage IBM01140;
    private static CodePage IBM01141;
    private static CodePage IBM01142;
    private static CodePage IBM01143;
    private static CodePage IBM01144;
    private static CodePage IBM01145;
    private static CodePage IBM01146;
    private static CodePage IBM01147;
    private static CodePage IBM01148;
    private static CodePage IBM01149;
    /**
     * One of seven public final constants (the UTF-16, UTF-32, UTF-7, UTF-8 and US-ASCII entries)
     * that other code can name directly. Because they are final, the compiler requires the static
     * block to assign each exactly once.
     */
    public static final CodePage UTF_16LE;
    public static final CodePage UTF_16BE;
    private static CodePage WINDOWS_1250;
    private static CodePage WINDOWS_1251;
    private static CodePage WINDOWS_1252;
    private static CodePage WINDOWS_1253;
    private static CodePage WINDOWS_1254;
    private static CodePage WINDOWS_1255;
    private static CodePage WINDOWS_1256;
    private static CodePage WINDOWS_1257;
    private static CodePage WINDOWS_1258;
    private static CodePage JOHAB;
    private static CodePage X_MAC_ROMAN;
    private static CodePage X_MAC_JAPANESE;
    private static CodePage X_MAC_CHINESETRAD;
    private static CodePage X_MAC_KOREAN;
    private static CodePage X_MAC_ARABIC;
    private static CodePage X_MAC_HEBREW;
    private static CodePage X_MAC_GREEK;
    private static CodePage X_MAC_CYRILLIC;
    private static CodePage X_MAC_CHINESESIMP;
    private static CodePage X_MAC_ROMANIAN;
    private static CodePage X_MAC_UKRAINIAN;
    private static CodePage X_MAC_THAI;
    private static CodePage X_MAC_CE;
    private static CodePage X_MAC_ICELANDIC;
    private static CodePage X_MAC_TURKISH;
    private static CodePage X_MAC_CROATIAN;
    public static final CodePage UTF_32LE;
    public static final CodePage UTF_32BE;
    private static CodePage X_CHINESE_CNS;
    private static CodePage X_CP20001;
    private static CodePage X_CHINESE_ETEN;
    private static CodePage X_CP20003;
    private static CodePage X_CP20004;
    private static CodePage X_CP20005;
    private static CodePage X_IA5;
    private static CodePage X_IA5_GERMAN;
    private static CodePage X_IA5_SWEDISH;
    private static CodePage X_IA5_NORWEGIAN;
    public static final CodePage US_ASCII;
    private static CodePage X_CP20261;
    private static CodePage X_CP20269;
    private static CodePage IBM273;
    private static CodePage IBM277;
    private static CodePage IBM278;
    private static CodePage IBM280;
    private static CodePage IBM284;
    private static CodePage IBM285;
    private static CodePage IBM290;
    private static CodePage IBM297;
    private static CodePage IBM420;
    private static CodePage IBM423;
    private static CodePage IBM424;
    private static CodePage X_EBCDIC_KOREANEXTENDED;
    private static CodePage IBM_THAI;
    private static CodePage KOI8_R;
    private static CodePage IBM871;
    private static CodePage IBM880;
    private static CodePage IBM905;
    private static CodePage IBM00924;
    private static CodePage JIS_X0212_1990;
    private static CodePage X_CP20936;
    private static CodePage X_CP20949;
    private static CodePage CP1025;
    private static CodePage KOI8_U;
    private static CodePage ISO_8859_1;
    private static CodePage ISO_8859_2;
    private static CodePage ISO_8859_3;
    private static CodePage ISO_8859_4;
    private static CodePage ISO_8859_5;
    private static CodePage ISO_8859_6;
    private static CodePage ISO_8859_7;
    private static CodePage ISO_8859_8;
    private static CodePage ISO_8859_9;
    private static CodePage ISO_8859_13;
    private static CodePage ISO_8859_15;
    private static CodePage X_EUROPA;
    private static CodePage ISO_8859_8_I;
    private static CodePage X_WINDOWS_50220;
    private static CodePage X_WINDOWS_50221;
    private static CodePage ISO_2022_JP;
    private static CodePage ISO_2022_KR;
    private static CodePage X_CP50227;
    private static CodePage EUC_JP;
    private static CodePage EUC_CN;
    private static CodePage EUC_KR;
    private static CodePage HZ_GB_2312;
    private static CodePage GB18030;
    private static CodePage X_ISCII_DE;
    private static CodePage X_ISCII_BE;
    private static CodePage X_ISCII_TA;
    private static CodePage X_ISCII_TE;
    private static CodePage X_ISCII_AS;
    private static CodePage X_ISCII_OR;
    private static CodePage X_ISCII_KA;
    private static CodePage X_ISCII_MA;
    private static CodePage X_ISCII_GU;
    private static CodePage X_ISCII_PA;
    public static final CodePage UTF_7;
    public static final CodePage UTF_8;
    /**
     * Numeric identifier that findByCodePage compares and that getEncodingInfos copies into each
     * CharsetEntry. Every row in the table uses a different number, for example 65001 for UTF_8
     * and 1201 for UTF_16BE.
     */
    private int codePage;
    /**
     * A second number that need not equal codePage and is shared by many rows. Windows pages carry
     * their own number (1252 for WINDOWS_1252), but IBM037 also carries 1252, and UTF_16LE,
     * UTF_16BE, UTF_32LE, UTF_32BE, UTF_7 and UTF_8 all carry 1200. findByCodePage ignores it.
     */
    private int windowsCodePage;
    /**
     * Charset name exactly as it appears in the table. For rows such as DOS_720, X_MAC_JAPANESE,
     * the Taiwan pages, the IA5 pages and the ISCII pages it is the literal "----". Java charset
     * names must begin with a letter or digit, so this is not a legal charset name.
     */
    private String javaName;
    /**
     * Name exported through getEncodingInfos. It can differ from javaName (UTF_16LE has "utf-16LE"
     * versus "utf-16") and it is not unique: X_WINDOWS_50220 and ISO_2022_JP both use
     * "iso-2022-jp".
     */
    private String webName;
    /**
     * Readable label that getEncodingInfos also exports. It is not unique either: IBM01047 and
     * IBM00924 both read "IBM Latin-1".
     */
    private String description;
    /**
     * Usually the same as webName, with a few exceptions. WINDOWS_1250 gives "iso-8859-2",
     * WINDOWS_1251 gives "koi8-r", WINDOWS_1252 gives "iso-8859-1" and SHIFT_JIS gives
     * "iso-2022-jp".
     */
    private String mimeName;
    /**
     * Holds the constructor's second alias argument. For SHIFT_JIS that is "shift_jis", even
     * though the first alias passed was "iso-2022-jp"; for ISO_2022_KR it is "iso-2022-kr" rather
     * than "euc-kr".
     */
    private String alias;
    /**
     * Set from the last constructor argument. It is false for SHIFT_JIS, GB2312, BIG5, JOHAB, the
     * EUC, ISO-2022 and ISCII rows and every Unicode row. It is true for most single-byte rows,
     * such as WINDOWS_1252 and the ISO-8859 family.
     */
    private boolean enabled;
    /**
     * Master list in index order, read by values() and, through it, by both lookups. A constant
     * created in the static block but left out of this array would be invisible to all three.
     */
    private static final CodePage[] VALUES;
    
    /**
     * Returns a new array on every call, so a caller can reorder or overwrite it without affecting
     * VALUES. The copy is shallow: the CodePage instances themselves are shared.
     */
    public static CodePage[] values() {
        try {
            // Any Throwable raised here is passed on unchanged through sneakyThrow, so nothing is
            // wrapped and the method declares no checked exception.
            return VALUES.clone();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    // The four flags and the first alias are accepted but not stored.
    private CodePage(final String value, final int n, final int codePage, final int windowsCodePage, final String javaName, final String webName, final String description, final String mimeName, final String alias, final String alias2, final boolean b, final boolean b2, final boolean b3, final boolean b4, final boolean enabled) {
        // Passes the constant's name and its index to the Enum_ base, from 0 for IBM037 up to 139
        // for UTF_8.
        super(value, n);
        this.codePage = codePage;
        this.windowsCodePage = windowsCodePage;
        this.javaName = javaName;
        this.webName = webName;
        this.description = description;
        this.mimeName = mimeName;
        // Keeps alias2 rather than alias. For X_WINDOWS_50221 this stores "csISO2022JP", not the
        // "iso-2022-jp" given as the first alias.
        this.alias = alias2;
        this.enabled = enabled;
    }
    
    /**
     * The same number findByCodePage compares, so findByCodePage(x.getCodePage()) returns x as
     * long as numbers stay distinct.
     */
    public final int getCodePage() {
        return this.codePage;
    }
    
    /**
     * Returns 1200 for UTF_8, UTF_7 and all four UTF-16/32 rows, so this value alone cannot tell
     * them apart; getCodePage can (65001, 65000, 1200, 1201, 12000, 12001).
     */
    public final int getWindowsCodePage() {
        return this.windowsCodePage;
    }
    
    /**
     * Returns the literal "----" for rows such as DOS_720, X_MAC_CROATIAN and the ISCII pages.
     */
    public final String getJavaName() {
        return this.javaName;
    }
    
    public final String getWebName() {
        return this.webName;
    }
    
    public final String getDescription() {
        return this.description;
    }
    
    /**
     * Can differ from getWebName: WINDOWS_1251 returns "koi8-r" here and "windows-1251" from
     * getWebName.
     */
    public final String getMimeName() {
        return this.mimeName;
    }
    
    /**
     * Returns the stored second alias; the first alias passed to the constructor is not kept.
     */
    public final String getAlias() {
        return this.alias;
    }
    
    /**
     * Reports the flag without filtering anything; values(), getEncodingInfos and findByCodePage
     * all include rows where it is false.
     */
    public final boolean isEnabled() {
        return this.enabled;
    }
    
    /**
     * Builds one CharsetEntry per row, in VALUES order, carrying only codePage, webName and
     * description. javaName, mimeName, alias and enabled are not exported, and disabled rows are
     * included. Since webName repeats, two entries can share a name: 50220 and 50222 both come out
     * as "iso-2022-jp".
     */
    public static CharsetEntry[] getEncodingInfos() {
        final List<CharsetEntry> list = new ArrayList<CharsetEntry>();
        final CodePage[] values;
        // values() already returns a copy, so the loop cannot disturb VALUES. The assignment
        // inside the expression only keeps that copy for the loop.
        final int length = (values = values()).length;
        for (int i = 0; i < length; ++i) {
            final CodePage codePage = values[i];
            // Reads the private fields directly. A new CharsetEntry is made on every call, so
            // callers never share entries between calls.
            list.add(new CharsetEntry(codePage.codePage, codePage.webName, codePage.description));
        }
        // Passing a zero-length array lets toArray allocate a CharsetEntry array of the right
        // size. Its length always equals VALUES.length, which is 140 here.
        return list.toArray(new CharsetEntry[0]);
    }
    
    /**
     * Scans a fresh copy of VALUES from the start and returns the first row whose codePage equals
     * n, or null when none does. For n = 1200 it returns UTF_16LE; UTF_8, UTF_7 and UTF_16BE share
     * 1200 only as windowsCodePage, so they are never matches. For n = 0 or a negative n it
     * returns null, since no row uses those numbers. Each call copies all 140 elements before
     * searching.
     */
    public static CodePage findByCodePage(final int n) {
        final CodePage[] values;
        final int length = (values = values()).length;
        for (int i = 0; i < length; ++i) {
            final CodePage codePage;
            // Compares the field directly rather than calling the getter. The first match wins, so
            // if two rows ever shared a number, the one earlier in VALUES would hide the later
            // one.
            if ((codePage = values[i]).codePage == n) {
                return codePage;
            }
        }
        // There is no default entry, so callers must handle null for unknown numbers.
        return null;
    }
    
    /**
     * Because the unchecked cast to T is erased, any Throwable, including a checked one, is
     * rethrown unchanged without a throws clause. The RuntimeException return type is never
     * actually returned; it only lets callers write throw sneakyThrow(x) so the compiler sees that
     * branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    static {
        // Argument order in each row is: name, index, codePage, windowsCodePage, javaName,
        // webName, description, mimeName, two aliases, four flags that are not stored, then
        // enabled. For IBM037 that gives codePage 37, windowsCodePage 1252, every name "IBM037"
        // and enabled true.
        CodePage.IBM037 = new CodePage("IBM037", 0, 37, 1252, "IBM037", "IBM037", "IBM EBCDIC (US-Canada)", "IBM037", "IBM037", "IBM037", false, false, false, false, true);
        CodePage.IBM437 = new CodePage("IBM437", 1, 437, 1252, "IBM437", "IBM437", "OEM United States", "IBM437", "IBM437", "IBM437", false, false, false, false, true);
        CodePage.IBM500 = new CodePage("IBM500", 2, 500, 1252, "IBM500", "IBM500", "IBM EBCDIC (International)", "IBM500", "IBM500", "IBM500", false, false, false, false, true);
        CodePage.ASMO_708 = new CodePage("ASMO_708", 3, 708, 1256, "ASMO-708", "ASMO-708", "Arabic (ASMO 708)", "ASMO-708", "ASMO-708", "ASMO-708", true, true, false, false, true);
        // DOS_720 has javaName "----", while its webName, mimeName and alias are "DOS-720".
        CodePage.DOS_720 = new CodePage("DOS_720", 4, 720, 1256, "----", "DOS-720", "Arabic (DOS)", "DOS-720", "DOS-720", "DOS-720", true, true, false, false, true);
        CodePage.IBM737 = new CodePage("IBM737", 5, 737, 1253, "ibm737", "ibm737", "Greek (DOS)", "ibm737", "ibm737", "ibm737", false, false, false, false, true);
        CodePage.IBM775 = new CodePage("IBM775", 6, 775, 1257, "ibm775", "ibm775", "Baltic (DOS)", "ibm775", "ibm775", "ibm775", false, false, false, false, true);
        CodePage.IBM850 = new CodePage("IBM850", 7, 850, 1252, "ibm850", "ibm850", "Western European (DOS)", "ibm850", "ibm850", "ibm850", false, false, false, false, true);
        CodePage.IBM852 = new CodePage("IBM852", 8, 852, 1250, "ibm852", "ibm852", "Central European (DOS)", "ibm852", "ibm852", "ibm852", true, true, false, false, true);
        CodePage.IBM855 = new CodePage("IBM855", 9, 855, 1252, "IBM855", "IBM855", "OEM Cyrillic", "IBM855", "IBM855", "IBM855", false, false, false, false, true);
        CodePage.IBM857 = new CodePage("IBM857", 10, 857, 1254, "ibm857", "ibm857", "Turkish (DOS)", "ibm857", "ibm857", "ibm857", false, false, false, false, true);
        CodePage.IBM00858 = new CodePage("IBM00858", 11, 858, 1252, "IBM00858", "IBM00858", "OEM Multilingual Latin I", "IBM00858", "IBM00858", "IBM00858", false, false, false, false, true);
        CodePage.IBM860 = new CodePage("IBM860", 12, 860, 1252, "IBM860", "IBM860", "Portuguese (DOS)", "IBM860", "IBM860", "IBM860", false, false, false, false, true);
        CodePage.IBM861 = new CodePage("IBM861", 13, 861, 1252, "ibm861", "ibm861", "Icelandic (DOS)", "ibm861", "ibm861", "ibm861", false, false, false, false, true);
        // The Java name differs from the others here: javaName "IBM862", while webName, mimeName
        // and alias are "DOS-862".
        CodePage.DOS_862 = new CodePage("DOS_862", 14, 862, 1255, "IBM862", "DOS-862", "Hebrew (DOS)", "DOS-862", "DOS-862", "DOS-862", true, true, false, false, true);
        CodePage.IBM863 = new CodePage("IBM863", 15, 863, 1252, "IBM863", "IBM863", "French Canadian (DOS)", "IBM863", "IBM863", "IBM863", false, false, false, false, true);
        CodePage.IBM864 = new CodePage("IBM864", 16, 864, 1256, "IBM864", "IBM864", "Arabic (864)", "IBM864", "IBM864", "IBM864", false, false, false, false, true);
        CodePage.IBM865 = new CodePage("IBM865", 17, 865, 1252, "IBM865", "IBM865", "Nordic (DOS)", "IBM865", "IBM865", "IBM865", false, false, false, false, true);
        // codePage 866 and windowsCodePage 1251, with every name in the lower-case form "cp866".
        CodePage.IBM866 = new CodePage("IBM866", 18, 866, 1251, "cp866", "cp866", "Cyrillic (DOS)", "cp866", "cp866", "cp866", true, true, false, false, true);
        CodePage.IBM869 = new CodePage("IBM869", 19, 869, 1253, "ibm869", "ibm869", "Greek, Modern (DOS)", "ibm869", "ibm869", "ibm869", false, false, false, false, true);
        CodePage.IBM870 = new CodePage("IBM870", 20, 870, 1250, "IBM870", "IBM870", "IBM EBCDIC (Multilingual Latin-2)", "IBM870", "IBM870", "IBM870", false, false, false, false, true);
        // One of the rows where codePage and windowsCodePage are equal (874 and 874). All four
        // unstored flags and enabled are true.
        CodePage.WINDOWS_874 = new CodePage("WINDOWS_874", 21, 874, 874, "windows-874", "windows-874", "Thai (Windows)", "windows-874", "windows-874", "windows-874", true, true, true, true, true);
        CodePage.CP875 = new CodePage("CP875", 22, 875, 1253, "cp875", "cp875", "IBM EBCDIC (Greek Modern)", "cp875", "cp875", "cp875", false, false, false, false, true);
        // codePage 932, javaName "Windows-31J", webName "shift_jis", mimeName "iso-2022-jp". The
        // stored alias is "shift_jis", and enabled is false.
        CodePage.SHIFT_JIS = new CodePage("SHIFT_JIS", 23, 932, 932, "Windows-31J", "shift_jis", "Japanese (Shift-JIS)", "iso-2022-jp", "iso-2022-jp", "shift_jis", true, true, true, true, false);
        // javaName "x-mswin-936", while the web name, MIME name and alias are "gb2312"; enabled is
        // false.
        CodePage.GB2312 = new CodePage("GB2312", 24, 936, 936, "x-mswin-936", "gb2312", "Chinese Simplified (GB2312)", "gb2312", "gb2312", "gb2312", true, true, true, true, false);
        CodePage.KS_C_5601_1987 = new CodePage("KS_C_5601_1987", 25, 949, 949, "ks_c_5601-1987", "ks_c_5601-1987", "Korean", "ks_c_5601-1987", "ks_c_5601-1987", "ks_c_5601-1987", true, true, true, true, false);
        CodePage.BIG5 = new CodePage("BIG5", 26, 950, 950, "big5", "big5", "Chinese Traditional (Big5)", "big5", "big5", "big5", true, true, true, true, false);
        CodePage.IBM1026 = new CodePage("IBM1026", 27, 1026, 1254, "IBM1026", "IBM1026", "IBM EBCDIC (Turkish Latin-5)", "IBM1026", "IBM1026", "IBM1026", false, false, false, false, true);
        // javaName "IBM1047" lacks the zero that webName "IBM01047" has. The description "IBM
        // Latin-1" is repeated by IBM00924.
        CodePage.IBM01047 = new CodePage("IBM01047", 28, 1047, 1252, "IBM1047", "IBM01047", "IBM Latin-1", "IBM01047", "IBM01047", "IBM01047", false, false, false, false, true);
        CodePage.IBM01140 = new CodePage("IBM01140", 29, 1140, 1252, "IBM01140", "IBM01140", "IBM EBCDIC (US-Canada-Euro)", "IBM01140", "IBM01140", "IBM01140", false, false, false, false, true);
        CodePage.IBM01141 = new CodePage("IBM01141", 30, 1141, 1252, "IBM01141", "IBM01141", "IBM EBCDIC (Germany-Euro)", "IBM01141", "IBM01141", "IBM01141", false, false, false, false, true);
        CodePage.IBM01142 = new CodePage("IBM01142", 31, 1142, 1252, "IBM01142", "IBM01142", "IBM EBCDIC (Denmark-Norway-Euro)", "IBM01142", "IBM01142", "IBM01142", false, false, false, false, true);
        CodePage.IBM01143 = new CodePage("IBM01143", 32, 1143, 1252, "IBM01143", "IBM01143", "IBM EBCDIC (Finland-Sweden-Euro)", "IBM01143", "IBM01143", "IBM01143", false, false, false, false, true);
        CodePage.IBM01144 = new CodePage("IBM01144", 33, 1144, 1252, "IBM01144", "IBM01144", "IBM EBCDIC (Italy-Euro)", "IBM01144", "IBM01144", "IBM01144", false, false, false, false, true);
        CodePage.IBM01145 = new CodePage("IBM01145", 34, 1145, 1252, "IBM01145", "IBM01145", "IBM EBCDIC (Spain-Euro)", "IBM01145", "IBM01145", "IBM01145", false, false, false, false, true);
        CodePage.IBM01146 = new CodePage("IBM01146", 35, 1146, 1252, "IBM01146", "IBM01146", "IBM EBCDIC (UK-Euro)", "IBM01146", "IBM01146", "IBM01146", false, false, false, false, true);
        CodePage.IBM01147 = new CodePage("IBM01147", 36, 1147, 1252, "IBM01147", "IBM01147", "IBM EBCDIC (France-Euro)", "IBM01147", "IBM01147", "IBM01147", false, false, false, false, true);
        CodePage.IBM01148 = new CodePage("IBM01148", 37, 1148, 1252, "IBM01148", "IBM01148", "IBM EBCDIC (International-Euro)", "IBM01148", "IBM01148", "IBM01148", false, false, false, false, true);
        CodePage.IBM01149 = new CodePage("IBM01149", 38, 1149, 1252, "IBM01149", "IBM01149", "IBM EBCDIC (Icelandic-Euro)", "IBM01149", "IBM01149", "IBM01149", false, false, false, false, true);
        // codePage and windowsCodePage are both 1200. javaName "utf-16LE" names a byte order,
        // while webName is plain "utf-16".
        UTF_16LE = new CodePage("UTF_16LE", 39, 1200, 1200, "utf-16LE", "utf-16", "Unicode", "utf-16", "utf-16", "utf-16", false, true, false, false, false);
        // codePage 1201 but windowsCodePage 1200, so only getCodePage separates it from UTF_16LE.
        // webName, mimeName and alias are "unicodeFFFE".
        UTF_16BE = new CodePage("UTF_16BE", 40, 1201, 1200, "UTF-16BE", "unicodeFFFE", "Unicode (Big-Endian)", "unicodeFFFE", "unicodeFFFE", "unicodeFFFE", false, false, false, false, false);
        // First of the windows rows, where codePage equals windowsCodePage. Its mimeName
        // "iso-8859-2" differs from its webName.
        CodePage.WINDOWS_1250 = new CodePage("WINDOWS_1250", 41, 1250, 1250, "windows-1250", "windows-1250", "Central European (Windows)", "iso-8859-2", "windows-1250", "windows-1250", true, true, true, true, true);
        CodePage.WINDOWS_1251 = new CodePage("WINDOWS_1251", 42, 1251, 1251, "windows-1251", "windows-1251", "Cyrillic (Windows)", "koi8-r", "windows-1251", "windows-1251", true, true, true, true, true);
        CodePage.WINDOWS_1252 = new CodePage("WINDOWS_1252", 43, 1252, 1252, "Windows-1252", "Windows-1252", "Western European (Windows)", "iso-8859-1", "Windows-1252", "Windows-1252", true, true, true, true, true);
        CodePage.WINDOWS_1253 = new CodePage("WINDOWS_1253", 44, 1253, 1253, "windows-1253", "windows-1253", "Greek (Windows)", "iso-8859-7", "windows-1253", "windows-1253", true, true, true, true, true);
        CodePage.WINDOWS_1254 = new CodePage("WINDOWS_1254", 45, 1254, 1254, "windows-1254", "windows-1254", "Turkish (Windows)", "iso-8859-9", "windows-1254", "windows-1254", true, true, true, true, true);
        CodePage.WINDOWS_1255 = new CodePage("WINDOWS_1255", 46, 1255, 1255, "windows-1255", "windows-1255", "Hebrew (Windows)", "windows-1255", "windows-1255", "windows-1255", true, true, true, true, true);
        CodePage.WINDOWS_1256 = new CodePage("WINDOWS_1256", 47, 1256, 1256, "windows-1256", "windows-1256", "Arabic (Windows)", "windows-1256", "windows-1256", "windows-1256", true, true, true, true, true);
        CodePage.WINDOWS_1257 = new CodePage("WINDOWS_1257", 48, 1257, 1257, "windows-1257", "windows-1257", "Baltic (Windows)", "windows-1257", "windows-1257", "windows-1257", true, true, true, true, true);
        CodePage.WINDOWS_1258 = new CodePage("WINDOWS_1258", 49, 1258, 1258, "windows-1258", "windows-1258", "Vietnamese (Windows)", "windows-1258", "windows-1258", "windows-1258", true, true, true, true, true);
        // codePage 1361 maps to windowsCodePage 949, the same as KS_C_5601_1987; enabled is false.
        CodePage.JOHAB = new CodePage("JOHAB", 50, 1361, 949, "Johab", "Johab", "Korean (Johab)", "Johab", "Johab", "Johab", false, false, false, false, false);
        // codePage 10000, javaName "x-MacRoman", webName "macintosh"; enabled is true.
        CodePage.X_MAC_ROMAN = new CodePage("X_MAC_ROMAN", 51, 10000, 1252, "x-MacRoman", "macintosh", "Western European (Mac)", "macintosh", "macintosh", "macintosh", false, false, false, false, true);
        // javaName "----" and enabled false, like the other Mac Chinese and Korean rows.
        CodePage.X_MAC_JAPANESE = new CodePage("X_MAC_JAPANESE", 52, 10001, 932, "----", "x-mac-japanese", "Japanese (Mac)", "x-mac-japanese", "x-mac-japanese", "x-mac-japanese", false, false, false, false, false);
        CodePage.X_MAC_CHINESETRAD = new CodePage("X_MAC_CHINESETRAD", 53, 10002, 950, "----", "x-mac-chinesetrad", "Chinese Traditional (Mac)", "x-mac-chinesetrad", "x-mac-chinesetrad", "x-mac-chinesetrad", false, false, false, false, false);
        CodePage.X_MAC_KOREAN = new CodePage("X_MAC_KOREAN", 54, 10003, 949, "----", "x-mac-korean", "Korean (Mac)", "x-mac-korean", "x-mac-korean", "x-mac-korean", false, false, false, false, false);
        CodePage.X_MAC_ARABIC = new CodePage("X_MAC_ARABIC", 55, 10004, 1256, "x-MacArabic", "x-mac-arabic", "Arabic (Mac)", "x-mac-arabic", "x-mac-arabic", "x-mac-arabic", false, false, false, false, true);
        CodePage.X_MAC_HEBREW = new CodePage("X_MAC_HEBREW", 56, 10005, 1255, "x-MacHebrew", "x-mac-hebrew", "Hebrew (Mac)", "x-mac-hebrew", "x-mac-hebrew", "x-mac-hebrew", false, false, false, false, true);
        CodePage.X_MAC_GREEK = new CodePage("X_MAC_GREEK", 57, 10006, 1253, "x-MacGreek", "x-mac-greek", "Greek (Mac)", "x-mac-greek", "x-mac-greek", "x-mac-greek", false, false, false, false, true);
        CodePage.X_MAC_CYRILLIC = new CodePage("X_MAC_CYRILLIC", 58, 10007, 1251, "x-MacCyrillic", "x-mac-cyrillic", "Cyrillic (Mac)", "x-mac-cyrillic", "x-mac-cyrillic", "x-mac-cyrillic", false, false, false, false, true);
        CodePage.X_MAC_CHINESESIMP = new CodePage("X_MAC_CHINESESIMP", 59, 10008, 936, "----", "x-mac-chinesesimp", "Chinese Simplified (Mac)", "x-mac-chinesesimp", "x-mac-chinesesimp", "x-mac-chinesesimp", false, false, false, false, false);
        CodePage.X_MAC_ROMANIAN = new CodePage("X_MAC_ROMANIAN", 60, 10010, 1250, "x-MacRomania", "x-mac-romanian", "Romanian (Mac)", "x-mac-romanian", "x-mac-romanian", "x-mac-romanian", false, false, false, false, true);
        CodePage.X_MAC_UKRAINIAN = new CodePage("X_MAC_UKRAINIAN", 61, 10017, 1251, "x-MacUkraine", "x-mac-ukrainian", "Ukrainian (Mac)", "x-mac-ukrainian", "x-mac-ukrainian", "x-mac-ukrainian", false, false, false, false, true);
        CodePage.X_MAC_THAI = new CodePage("X_MAC_THAI", 62, 10021, 874, "x-MacThai", "x-mac-thai", "Thai (Mac)", "x-mac-thai", "x-mac-thai", "x-mac-thai", false, false, false, false, true);
        CodePage.X_MAC_CE = new CodePage("X_MAC_CE", 63, 10029, 1250, "X-MacCentralEurope", "x-mac-ce", "Central European (Mac)", "x-mac-ce", "x-mac-ce", "x-mac-ce", false, false, false, false, true);
        CodePage.X_MAC_ICELANDIC = new CodePage("X_MAC_ICELANDIC", 64, 10079, 1252, "x-MacIceland", "x-mac-icelandic", "Icelandic (Mac)", "x-mac-icelandic", "x-mac-icelandic", "x-mac-icelandic", false, false, false, false, true);
        CodePage.X_MAC_TURKISH = new CodePage("X_MAC_TURKISH", 65, 10081, 1254, "x-MacTurkish", "x-mac-turkish", "Turkish (Mac)", "x-mac-turkish", "x-mac-turkish", "x-mac-turkish", false, false, false, false, true);
        CodePage.X_MAC_CROATIAN = new CodePage("X_MAC_CROATIAN", 66, 10082, 1250, "----", "x-mac-croatian", "Croatian (Mac)", "x-mac-croatian", "x-mac-croatian", "x-mac-croatian", false, false, false, false, true);
        // codePage 12000, windowsCodePage 1200; javaName "utf-32LE" but webName "utf-32".
        UTF_32LE = new CodePage("UTF_32LE", 67, 12000, 1200, "utf-32LE", "utf-32", "Unicode (UTF-32)", "utf-32", "utf-32", "utf-32", false, false, false, false, false);
        UTF_32BE = new CodePage("UTF_32BE", 68, 12001, 1200, "utf-32BE", "utf-32BE", "Unicode (UTF-32 Big-Endian)", "utf-32BE", "utf-32BE", "utf-32BE", false, false, false, false, false);
        // javaName "x-ISO-2022-CN-CNS" differs from webName "x-Chinese-CNS".
        CodePage.X_CHINESE_CNS = new CodePage("X_CHINESE_CNS", 69, 20000, 950, "x-ISO-2022-CN-CNS", "x-Chinese-CNS", "Chinese Traditional (CNS)", "x-Chinese-CNS", "x-Chinese-CNS", "x-Chinese-CNS", false, false, false, false, false);
        CodePage.X_CP20001 = new CodePage("X_CP20001", 70, 20001, 950, "----", "x-cp20001", "TCA Taiwan", "x-cp20001", "x-cp20001", "x-cp20001", false, false, false, false, false);
        CodePage.X_CHINESE_ETEN = new CodePage("X_CHINESE_ETEN", 71, 20002, 950, "----", "x-Chinese-Eten", "Chinese Traditional (Eten)", "x-Chinese-Eten", "x-Chinese-Eten", "x-Chinese-Eten", false, false, false, false, false);
        CodePage.X_CP20003 = new CodePage("X_CP20003", 72, 20003, 950, "----", "x-cp20003", "IBM5550 Taiwan", "x-cp20003", "x-cp20003", "x-cp20003", false, false, false, false, false);
        CodePage.X_CP20004 = new CodePage("X_CP20004", 73, 20004, 950, "----", "x-cp20004", "TeleText Taiwan", "x-cp20004", "x-cp20004", "x-cp20004", false, false, false, false, false);
        CodePage.X_CP20005 = new CodePage("X_CP20005", 74, 20005, 950, "----", "x-cp20005", "Wang Taiwan", "x-cp20005", "x-cp20005", "x-cp20005", false, false, false, false, false);
        CodePage.X_IA5 = new CodePage("X_IA5", 75, 20105, 1252, "----", "x-IA5", "Western European (IA5)", "x-IA5", "x-IA5", "x-IA5", false, false, false, false, true);
        CodePage.X_IA5_GERMAN = new CodePage("X_IA5_GERMAN", 76, 20106, 1252, "----", "x-IA5-German", "German (IA5)", "x-IA5-German", "x-IA5-German", "x-IA5-German", false, false, false, false, true);
        CodePage.X_IA5_SWEDISH = new CodePage("X_IA5_SWEDISH", 77, 20107, 1252, "----", "x-IA5-Swedish", "Swedish (IA5)", "x-IA5-Swedish", "x-IA5-Swedish", "x-IA5-Swedish", false, false, false, false, true);
        CodePage.X_IA5_NORWEGIAN = new CodePage("X_IA5_NORWEGIAN", 78, 20108, 1252, "----", "x-IA5-Norwegian", "Norwegian (IA5)", "x-IA5-Norwegian", "x-IA5-Norwegian", "x-IA5-Norwegian", false, false, false, false, true);
        // codePage 20127 with windowsCodePage 1252. Only the last two unstored flags are true, and
        // enabled is true.
        US_ASCII = new CodePage("US_ASCII", 79, 20127, 1252, "us-ascii", "us-ascii", "US-ASCII", "us-ascii", "us-ascii", "us-ascii", false, false, true, true, true);
        CodePage.X_CP20261 = new CodePage("X_CP20261", 80, 20261, 1252, "----", "x-cp20261", "T.61", "x-cp20261", "x-cp20261", "x-cp20261", false, false, false, false, false);
        CodePage.X_CP20269 = new CodePage("X_CP20269", 81, 20269, 1252, "----", "x-cp20269", "ISO-6937", "x-cp20269", "x-cp20269", "x-cp20269", false, false, false, false, true);
        CodePage.IBM273 = new CodePage("IBM273", 82, 20273, 1252, "IBM273", "IBM273", "IBM EBCDIC (Germany)", "IBM273", "IBM273", "IBM273", false, false, false, false, true);
        CodePage.IBM277 = new CodePage("IBM277", 83, 20277, 1252, "IBM277", "IBM277", "IBM EBCDIC (Denmark-Norway)", "IBM277", "IBM277", "IBM277", false, false, false, false, true);
        CodePage.IBM278 = new CodePage("IBM278", 84, 20278, 1252, "IBM278", "IBM278", "IBM EBCDIC (Finland-Sweden)", "IBM278", "IBM278", "IBM278", false, false, false, false, true);
        CodePage.IBM280 = new CodePage("IBM280", 85, 20280, 1252, "IBM280", "IBM280", "IBM EBCDIC (Italy)", "IBM280", "IBM280", "IBM280", false, false, false, false, true);
        CodePage.IBM284 = new CodePage("IBM284", 86, 20284, 1252, "IBM284", "IBM284", "IBM EBCDIC (Spain)", "IBM284", "IBM284", "IBM284", false, false, false, false, true);
        CodePage.IBM285 = new CodePage("IBM285", 87, 20285, 1252, "IBM285", "IBM285", "IBM EBCDIC (UK)", "IBM285", "IBM285", "IBM285", false, false, false, false, true);
        CodePage.IBM290 = new CodePage("IBM290", 88, 20290, 932, "----", "IBM290", "IBM EBCDIC (Japanese katakana)", "IBM290", "IBM290", "IBM290", false, false, false, false, true);
        CodePage.IBM297 = new CodePage("IBM297", 89, 20297, 1252, "IBM297", "IBM297", "IBM EBCDIC (France)", "IBM297", "IBM297", "IBM297", false, false, false, false, true);
        CodePage.IBM420 = new CodePage("IBM420", 90, 20420, 1256, "IBM420", "IBM420", "IBM EBCDIC (Arabic)", "IBM420", "IBM420", "IBM420", false, false, false, false, true);
        CodePage.IBM423 = new CodePage("IBM423", 91, 20423, 1253, "----", "IBM423", "IBM EBCDIC (Greek)", "IBM423", "IBM423", "IBM423", false, false, false, false, true);
        CodePage.IBM424 = new CodePage("IBM424", 92, 20424, 1255, "IBM424", "IBM424", "IBM EBCDIC (Hebrew)", "IBM424", "IBM424", "IBM424", false, false, false, false, true);
        CodePage.X_EBCDIC_KOREANEXTENDED = new CodePage("X_EBCDIC_KOREANEXTENDED", 93, 20833, 949, "----", "x-EBCDIC-KoreanExtended", "IBM EBCDIC (Korean Extended)", "x-EBCDIC-KoreanExtended", "x-EBCDIC-KoreanExtended", "x-EBCDIC-KoreanExtended", false, false, false, false, true);
        CodePage.IBM_THAI = new CodePage("IBM_THAI", 94, 20838, 874, "IBM-Thai", "IBM-Thai", "IBM EBCDIC (Thai)", "IBM-Thai", "IBM-Thai", "IBM-Thai", false, false, false, false, true);
        // codePage 20866, windowsCodePage 1251, the same windows number WINDOWS_1251 carries as
        // its own.
        CodePage.KOI8_R = new CodePage("KOI8_R", 95, 20866, 1251, "koi8-r", "koi8-r", "Cyrillic (KOI8-R)", "koi8-r", "koi8-r", "koi8-r", true, true, true, true, true);
        CodePage.IBM871 = new CodePage("IBM871", 96, 20871, 1252, "IBM871", "IBM871", "IBM EBCDIC (Icelandic)", "IBM871", "IBM871", "IBM871", false, false, false, false, true);
        CodePage.IBM880 = new CodePage("IBM880", 97, 20880, 1251, "----", "IBM880", "IBM EBCDIC (Cyrillic Russian)", "IBM880", "IBM880", "IBM880", false, false, false, false, true);
        CodePage.IBM905 = new CodePage("IBM905", 98, 20905, 1254, "----", "IBM905", "IBM EBCDIC (Turkish)", "IBM905", "IBM905", "IBM905", false, false, false, false, true);
        CodePage.IBM00924 = new CodePage("IBM00924", 99, 20924, 1252, "----", "IBM00924", "IBM Latin-1", "IBM00924", "IBM00924", "IBM00924", false, false, false, false, true);
        // codePage 20932 yet javaName "EUC-JP", the same name EUC_JP (51932) uses in lower case.
        // Any name-based matching that ignores case would find two rows.
        CodePage.JIS_X0212_1990 = new CodePage("JIS_X0212_1990", 100, 20932, 932, "EUC-JP", "EUC-JP", "Japanese (JIS 0208-1990 and 0212-1990)", "EUC-JP", "EUC-JP", "EUC-JP", false, false, false, false, false);
        CodePage.X_CP20936 = new CodePage("X_CP20936", 101, 20936, 936, "----", "x-cp20936", "Chinese Simplified (GB2312-80)", "x-cp20936", "x-cp20936", "x-cp20936", false, false, false, false, false);
        CodePage.X_CP20949 = new CodePage("X_CP20949", 102, 20949, 949, "----", "x-cp20949", "Korean Wansung", "x-cp20949", "x-cp20949", "x-cp20949", false, false, false, false, false);
        CodePage.CP1025 = new CodePage("CP1025", 103, 21025, 1251, "cp1025", "cp1025", "IBM EBCDIC (Cyrillic Serbian-Bulgarian)", "cp1025", "cp1025", "cp1025", false, false, false, false, true);
        CodePage.KOI8_U = new CodePage("KOI8_U", 104, 21866, 1251, "koi8-u", "koi8-u", "Cyrillic (KOI8-U)", "koi8-u", "koi8-u", "koi8-u", true, true, true, true, true);
        // codePage 28591 with windowsCodePage 1252; every name is "iso-8859-1", the name
        // WINDOWS_1252 uses as its mimeName.
        CodePage.ISO_8859_1 = new CodePage("ISO_8859_1", 105, 28591, 1252, "iso-8859-1", "iso-8859-1", "Western European (ISO)", "iso-8859-1", "iso-8859-1", "iso-8859-1", true, true, true, true, true);
        CodePage.ISO_8859_2 = new CodePage("ISO_8859_2", 106, 28592, 1250, "iso-8859-2", "iso-8859-2", "Central European (ISO)", "iso-8859-2", "iso-8859-2", "iso-8859-2", true, true, true, true, true);
        CodePage.ISO_8859_3 = new CodePage("ISO_8859_3", 107, 28593, 1254, "iso-8859-3", "iso-8859-3", "Latin 3 (ISO)", "iso-8859-3", "iso-8859-3", "iso-8859-3", false, false, true, true, true);
        CodePage.ISO_8859_4 = new CodePage("ISO_8859_4", 108, 28594, 1257, "iso-8859-4", "iso-8859-4", "Baltic (ISO)", "iso-8859-4", "iso-8859-4", "iso-8859-4", true, true, true, true, true);
        CodePage.ISO_8859_5 = new CodePage("ISO_8859_5", 109, 28595, 1251, "iso-8859-5", "iso-8859-5", "Cyrillic (ISO)", "iso-8859-5", "iso-8859-5", "iso-8859-5", true, true, true, true, true);
        CodePage.ISO_8859_6 = new CodePage("ISO_8859_6", 110, 28596, 1256, "iso-8859-6", "iso-8859-6", "Arabic (ISO)", "iso-8859-6", "iso-8859-6", "iso-8859-6", true, true, true, true, true);
        CodePage.ISO_8859_7 = new CodePage("ISO_8859_7", 111, 28597, 1253, "iso-8859-7", "iso-8859-7", "Greek (ISO)", "iso-8859-7", "iso-8859-7", "iso-8859-7", true, true, true, true, true);
        CodePage.ISO_8859_8 = new CodePage("ISO_8859_8", 112, 28598, 1255, "iso-8859-8", "iso-8859-8", "Hebrew (ISO-Visual)", "iso-8859-8", "iso-8859-8", "iso-8859-8", true, true, false, false, true);
        CodePage.ISO_8859_9 = new CodePage("ISO_8859_9", 113, 28599, 1254, "iso-8859-9", "iso-8859-9", "Turkish (ISO)", "iso-8859-9", "iso-8859-9", "iso-8859-9", true, true, true, true, true);
        // codePage 28603 and windowsCodePage 1257. The first two unstored flags are false, unlike
        // most ISO-8859 rows.
        CodePage.ISO_8859_13 = new CodePage("ISO_8859_13", 114, 28603, 1257, "iso-8859-13", "iso-8859-13", "Estonian (ISO)", "iso-8859-13", "iso-8859-13", "iso-8859-13", false, false, true, true, true);
        CodePage.ISO_8859_15 = new CodePage("ISO_8859_15", 115, 28605, 1252, "iso-8859-15", "iso-8859-15", "Latin 9 (ISO)", "iso-8859-15", "iso-8859-15", "iso-8859-15", false, true, true, true, true);
        CodePage.X_EUROPA = new CodePage("X_EUROPA", 116, 29001, 1252, "----", "x-Europa", "Europa", "x-Europa", "x-Europa", "x-Europa", false, false, false, false, true);
        // codePage 38598 and javaName "----", while the related ISO_8859_8 row (28598) has a real
        // javaName.
        CodePage.ISO_8859_8_I = new CodePage("ISO_8859_8_I", 117, 38598, 1255, "----", "iso-8859-8-i", "Hebrew (ISO-Logical)", "iso-8859-8-i", "iso-8859-8-i", "iso-8859-8-i", true, true, true, true, true);
        // webName "iso-2022-jp" is the same as ISO_2022_JP's, so getEncodingInfos lists 50220 and
        // 50222 under one name.
        CodePage.X_WINDOWS_50220 = new CodePage("X_WINDOWS_50220", 118, 50220, 932, "x-windows-50220", "iso-2022-jp", "Japanese (JIS)", "iso-2022-jp", "iso-2022-jp", "iso-2022-jp", false, false, true, true, false);
        // webName and alias "csISO2022JP", while mimeName stays "iso-2022-jp".
        CodePage.X_WINDOWS_50221 = new CodePage("X_WINDOWS_50221", 119, 50221, 932, "x-windows-50221", "csISO2022JP", "Japanese (JIS-Allow 1 byte Kana)", "iso-2022-jp", "iso-2022-jp", "csISO2022JP", false, true, true, true, false);
        CodePage.ISO_2022_JP = new CodePage("ISO_2022_JP", 120, 50222, 932, "iso-2022-jp", "iso-2022-jp", "Japanese (JIS-Allow 1 byte Kana - SO/SI)", "iso-2022-jp", "iso-2022-jp", "iso-2022-jp", false, false, false, false, false);
        // The first alias "euc-kr" is dropped and alias becomes "iso-2022-kr". Only the third
        // unstored flag is true.
        CodePage.ISO_2022_KR = new CodePage("ISO_2022_KR", 121, 50225, 949, "iso-2022-kr", "iso-2022-kr", "Korean (ISO)", "iso-2022-kr", "euc-kr", "iso-2022-kr", false, false, true, false, false);
        CodePage.X_CP50227 = new CodePage("X_CP50227", 122, 50227, 936, "----", "x-cp50227", "Chinese Simplified (ISO-2022)", "x-cp50227", "x-cp50227", "x-cp50227", false, false, false, false, false);
        CodePage.EUC_JP = new CodePage("EUC_JP", 123, 51932, 932, "euc-jp", "euc-jp", "Japanese (EUC)", "euc-jp", "euc-jp", "euc-jp", true, true, true, true, false);
        CodePage.EUC_CN = new CodePage("EUC_CN", 124, 51936, 936, "EUC-CN", "EUC-CN", "Chinese Simplified (EUC)", "EUC-CN", "EUC-CN", "EUC-CN", false, false, false, false, false);
        CodePage.EUC_KR = new CodePage("EUC_KR", 125, 51949, 949, "euc-kr", "euc-kr", "Korean (EUC)", "euc-kr", "euc-kr", "euc-kr", false, false, true, true, false);
        CodePage.HZ_GB_2312 = new CodePage("HZ_GB_2312", 126, 52936, 936, "----", "hz-gb-2312", "Chinese Simplified (HZ)", "hz-gb-2312", "hz-gb-2312", "hz-gb-2312", true, true, true, true, false);
        // codePage 54936 with windowsCodePage 936, shared with GB2312 and the other simplified
        // Chinese rows.
        CodePage.GB18030 = new CodePage("GB18030", 127, 54936, 936, "GB18030", "GB18030", "Chinese Simplified (GB18030)", "GB18030", "GB18030", "GB18030", true, true, true, true, false);
        // The ten ISCII rows (57002 to 57011) each have windowsCodePage equal to codePage and
        // javaName "----", with enabled false.
        CodePage.X_ISCII_DE = new CodePage("X_ISCII_DE", 128, 57002, 57002, "----", "x-iscii-de", "ISCII Devanagari", "x-iscii-de", "x-iscii-de", "x-iscii-de", false, false, false, false, false);
        CodePage.X_ISCII_BE = new CodePage("X_ISCII_BE", 129, 57003, 57003, "----", "x-iscii-be", "ISCII Bengali", "x-iscii-be", "x-iscii-be", "x-iscii-be", false, false, false, false, false);
        CodePage.X_ISCII_TA = new CodePage("X_ISCII_TA", 130, 57004, 57004, "----", "x-iscii-ta", "ISCII Tamil", "x-iscii-ta", "x-iscii-ta", "x-iscii-ta", false, false, false, false, false);
        CodePage.X_ISCII_TE = new CodePage("X_ISCII_TE", 131, 57005, 57005, "----", "x-iscii-te", "ISCII Telugu", "x-iscii-te", "x-iscii-te", "x-iscii-te", false, false, false, false, false);
        CodePage.X_ISCII_AS = new CodePage("X_ISCII_AS", 132, 57006, 57006, "----", "x-iscii-as", "ISCII Assamese", "x-iscii-as", "x-iscii-as", "x-iscii-as", false, false, false, false, false);
        CodePage.X_ISCII_OR = new CodePage("X_ISCII_OR", 133, 57007, 57007, "----", "x-iscii-or", "ISCII Oriya", "x-iscii-or", "x-iscii-or", "x-iscii-or", false, false, false, false, false);
        CodePage.X_ISCII_KA = new CodePage("X_ISCII_KA", 134, 57008, 57008, "----", "x-iscii-ka", "ISCII Kannada", "x-iscii-ka", "x-iscii-ka", "x-iscii-ka", false, false, false, false, false);
        CodePage.X_ISCII_MA = new CodePage("X_ISCII_MA", 135, 57009, 57009, "----", "x-iscii-ma", "ISCII Malayalam", "x-iscii-ma", "x-iscii-ma", "x-iscii-ma", false, false, false, false, false);
        CodePage.X_ISCII_GU = new CodePage("X_ISCII_GU", 136, 57010, 57010, "----", "x-iscii-gu", "ISCII Gujarati", "x-iscii-gu", "x-iscii-gu", "x-iscii-gu", false, false, false, false, false);
        CodePage.X_ISCII_PA = new CodePage("X_ISCII_PA", 137, 57011, 57011, "----", "x-iscii-pa", "ISCII Punjabi", "x-iscii-pa", "x-iscii-pa", "x-iscii-pa", false, false, false, false, false);
        // codePage 65000 and windowsCodePage 1200; enabled is false.
        UTF_7 = new CodePage("UTF_7", 138, 65000, 1200, "utf-7", "utf-7", "Unicode (UTF-7)", "utf-7", "utf-7", "utf-7", false, false, true, true, false);
        // Last row, index 139: codePage 65001, windowsCodePage 1200, with all four unstored flags
        // true and enabled false.
        UTF_8 = new CodePage("UTF_8", 139, 65001, 1200, "utf-8", "utf-8", "Unicode (UTF-8)", "utf-8", "utf-8", "utf-8", true, true, true, true, false);
        // Must come after every assignment above. Built earlier, it would hold null for the
        // constants not yet created, and findByCodePage would throw NullPointerException on
        // reading their codePage. The element order matches each row's index argument, 0 to 139,
        // so a new row needs both a new index and a place here.
        VALUES = new CodePage[] { CodePage.IBM037, CodePage.IBM437, CodePage.IBM500, CodePage.ASMO_708, CodePage.DOS_720,
                CodePage.IBM737, CodePage.IBM775, CodePage.IBM850, CodePage.IBM852, CodePage.IBM855, CodePage.IBM857,
                CodePage.IBM00858, CodePage.IBM860, CodePage.IBM861, CodePage.DOS_862, CodePage.IBM863, CodePage.IBM864,
                CodePage.IBM865, CodePage.IBM866, CodePage.IBM869, CodePage.IBM870, CodePage.WINDOWS_874, CodePage.CP875,
                CodePage.SHIFT_JIS, CodePage.GB2312, CodePage.KS_C_5601_1987, CodePage.BIG5, CodePage.IBM1026,
                CodePage.IBM01047, CodePage.IBM01140, CodePage.IBM01141, CodePage.IBM01142, CodePage.IBM01143,
                CodePage.IBM01144, CodePage.IBM01145, CodePage.IBM01146, CodePage.IBM01147, CodePage.IBM01148,
                CodePage.IBM01149, CodePage.UTF_16LE, CodePage.UTF_16BE, CodePage.WINDOWS_1250, CodePage.WINDOWS_1251,
                CodePage.WINDOWS_1252, CodePage.WINDOWS_1253, CodePage.WINDOWS_1254, CodePage.WINDOWS_1255,
                CodePage.WINDOWS_1256, CodePage.WINDOWS_1257, CodePage.WINDOWS_1258, CodePage.JOHAB,
                CodePage.X_MAC_ROMAN, CodePage.X_MAC_JAPANESE, CodePage.X_MAC_CHINESETRAD, CodePage.X_MAC_KOREAN,
                CodePage.X_MAC_ARABIC, CodePage.X_MAC_HEBREW, CodePage.X_MAC_GREEK, CodePage.X_MAC_CYRILLIC,
                CodePage.X_MAC_CHINESESIMP, CodePage.X_MAC_ROMANIAN, CodePage.X_MAC_UKRAINIAN, CodePage.X_MAC_THAI,
                CodePage.X_MAC_CE, CodePage.X_MAC_ICELANDIC, CodePage.X_MAC_TURKISH, CodePage.X_MAC_CROATIAN,
                CodePage.UTF_32LE, CodePage.UTF_32BE, CodePage.X_CHINESE_CNS, CodePage.X_CP20001,
                CodePage.X_CHINESE_ETEN, CodePage.X_CP20003, CodePage.X_CP20004, CodePage.X_CP20005, CodePage.X_IA5,
                CodePage.X_IA5_GERMAN, CodePage.X_IA5_SWEDISH, CodePage.X_IA5_NORWEGIAN, CodePage.US_ASCII,
                CodePage.X_CP20261, CodePage.X_CP20269, CodePage.IBM273, CodePage.IBM277, CodePage.IBM278,
                CodePage.IBM280, CodePage.IBM284, CodePage.IBM285, CodePage.IBM290, CodePage.IBM297, CodePage.IBM420,
                CodePage.IBM423, CodePage.IBM424, CodePage.X_EBCDIC_KOREANEXTENDED, CodePage.IBM_THAI,
                CodePage.KOI8_R, CodePage.IBM871, CodePage.IBM880, CodePage.IBM905, CodePage.IBM00924,
                CodePage.JIS_X0212_1990, CodePage.X_CP20936, CodePage.X_CP20949, CodePage.CP1025, CodePage.KOI8_U,
                CodePage.ISO_8859_1, CodePage.ISO_8859_2, CodePage.ISO_8859_3, CodePage.ISO_8859_4,
                CodePage.ISO_8859_5, CodePage.ISO_8859_6, CodePage.ISO_8859_7, CodePage.ISO_8859_8,
                CodePage.ISO_8859_9, CodePage.ISO_8859_13, CodePage.ISO_8859_15, CodePage.X_EUROPA,
                CodePage.ISO_8859_8_I, CodePage.X_WINDOWS_50220, CodePage.X_WINDOWS_50221, CodePage.ISO_2022_JP,
                CodePage.ISO_2022_KR, CodePage.X_CP50227, CodePage.EUC_JP, CodePage.EUC_CN, CodePage.EUC_KR,
                CodePage.HZ_GB_2312, CodePage.GB18030, CodePage.X_ISCII_DE, CodePage.X_ISCII_BE, CodePage.X_ISCII_TA,
                CodePage.X_ISCII_TE, CodePage.X_ISCII_AS, CodePage.X_ISCII_OR, CodePage.X_ISCII_KA,
                CodePage.X_ISCII_MA, CodePage.X_ISCII_GU, CodePage.X_ISCII_PA, CodePage.UTF_7, CodePage.UTF_8 };
    }
}
