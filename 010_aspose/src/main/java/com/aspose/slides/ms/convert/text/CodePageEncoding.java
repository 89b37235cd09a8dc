/*
 * Resolves code page numbers and encoding names to shared encoding instances, and defines the
 * counting and conversion methods that concrete encodings implement. A static initializer indexes
 * every CodePageData record by number, web name and Java name, then registers comma-separated
 * aliases case-insensitively. getEncodingByName tries a fixed normalized name list, then web
 * names, then aliases, and passes the resulting number to getEncoding. getEncoding returns a
 * cached instance under one shared lock, or builds one for that code page. Subclasses supply four
 * abstract count and convert methods; the convenience overloads, convert, decodeBytes and
 * encodeChars size a buffer with a count call and then fill it. Shared instances are read-only;
 * deepClone and the fallback-taking getEncoding overloads hand out writable copies, and java.nio
 * Charset objects back toCharset and the max-count estimates.
 */
package com.aspose.slides.ms.convert.text;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable;
import com.aspose.slides.p6a2feef8.convert.NotOverriddenException;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp37Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp437Encoding;
import com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage.SingleByteEbcdicCodec;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp708Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp720Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp737Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp775Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp850Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp852Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp855Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp857Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp858Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp860Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp861Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp862Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp863Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp864Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp865Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp866Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp869Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp870Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp874Encoding;
import com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage.Cp875Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp932Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp936Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp949Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp950Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp1026Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp1047Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp1140Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp1141Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp1142Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp1143Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp1144Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp1145Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp1146Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp1147Encoding;
import com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage.Cp1148Codec;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp1149Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp1250Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp1251Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp1252Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp1253Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp1254Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp1255Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp1256Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp1257Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp1258Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp1361Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp10000Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp10001Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp10002Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp10003Encoding;
import com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage.MacArabicEncoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp10005Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp10006Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp10007Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp10008Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp10010Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp10017Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp10021Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp10029Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp10079Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp10081Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp10082Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20000Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20001Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20002Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20003Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20004Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20005Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20105Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20106Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20107Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20108Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20261Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20269Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20273Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20277Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20278Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20280Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20284Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20285Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20290Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20297Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20420Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20423Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20424Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20833Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20838Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20866Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20871Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20880Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20905Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20924Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20932Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20936Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp20949Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp21025Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp21866Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp28592Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp28593Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp28594Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp28595Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp28596Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp28597Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp28598Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp28599Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp28603Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp28605Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp29001Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp38598Encoding;
import com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage.Iso2022JpCodec;
import com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage.Iso2022JpHalfWidthCodec;
import com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage.Iso2022JpCodec2;
import com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage.Iso2022KrCodec;
import com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage.Cp50227Codec;
import com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage.Cp51932Encoding;
import com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage.Cp51936Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp51949Encoding;
import com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage.Cp52936Encoding;
import com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage.Gb18030Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp57002Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp57003Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp57004Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp57005Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp57006Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp57007Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp57008Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp57009Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp57010Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.Cp57011Encoding;
import com.aspose.slides.runtime.globalization.encodings.codepage.DataEncoding;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Represents a character encoding.
 * 
 */
@ApiExperimental

public abstract class CodePageEncoding implements DeepCloneable, Cloneable
{
    /**
     * Number reported by getCodePage and compared by equals. The data constructor copies it from
     * CodePageData; it stays 0 when only the no-argument constructor runs.
     */
    protected int codePage;
    /**
     * Copied from data.getMode() and returned unchanged by getMode.
     */
    protected int mode;
    /**
     * Starts true, and the data constructor overwrites it with the record's own flag. While true,
     * setDecoderFallback and setEncoderFallback throw. deepClone and the fallback-taking
     * getEncoding overloads clear it on their copies.
     */
    protected boolean readOnly = true;
    /**
     * Filled lazily by toCharset from the record's Java name and reused afterwards. clone copies
     * the reference, so a copy shares the resolved Charset with its source.
     */
    protected java.nio.charset.Charset charset = null;
    /**
     * Source of names, flags and the Java charset name. getWebName, getHeaderName, hashCode,
     * isDataFlagSet and toCharset all read it. It stays null when the no-argument constructor is
     * used.
     */
    protected CodePageData data;
    /**
     * The four browser and mail/news flags are copied from data by the data constructor and are
     * only read back by their getters. The two browser flags start false when no data is supplied.
     */
    protected boolean mailNewsDisplay;
    protected boolean mailNewsSave;
    protected boolean browserSave = false;
    protected boolean browserDisplay = false;
    /**
     * webName is copied from data, while headerName is never assigned anywhere in this class.
     * getHeaderName therefore reads the value from data while headerName stays null.
     */
    protected String webName;
    protected String headerName;
    protected String bodyName;
    protected String displayName;
    /**
     * Maps Integer code pages to built instances. Every read and write of it in this class happens
     * inside synchronized(lock), which the plain HashMap needs when several threads call
     * getEncoding.
     */
    private static HashMap codePageCache = new HashMap();
    /**
     * Single monitor guarding codePageCache and the lazy singletons. Java monitors are reentrant,
     * so getEncoding can call the singleton getters while already holding it.
     */
    private static Object lock = new Object();
    /**
     * Set by the int constructor or by the setters. They remain null if only the data constructor
     * ran.
     */
    private DecoderFallbacks decoderFallback;
    private EncoderFallbacks encoderFallback;
    /**
     * Built on the first getCodePageInfos call and returned on every later call.
     */
    static CodePageInfo[] codePageInfos;

    /**
     * Lazily created singletons. They are volatile so that the unsynchronized null check in the
     * double-checked getters sees a fully constructed object once it has been published.
     */
    static volatile CodePageEncoding asciiEncoding;
    static volatile CodePageEncoding utf16BigEndian;
    static volatile CodePageEncoding defaultEncoding;
    static volatile CodePageEncoding utf7Encoding;
    static volatile CodePageEncoding utf8Encoding;
    static volatile CodePageEncoding utf8Unmarked;
    static volatile CodePageEncoding utf16LittleEndian;
    static volatile CodePageEncoding latin1Encoding;
    static volatile CodePageEncoding utf8Internal;
    static volatile CodePageEncoding utf32LittleEndian;
    static volatile CodePageEncoding utf32BigEndian;
    /**
     * Integer code page to CodePageData. The default branch of getEncoding reads it to build a
     * DataEncoding for numbers that have no dedicated class.
     */
    private static final HashMap codePageIndex = new HashMap();
    /**
     * Alias name to Integer code page. The CASE_INSENSITIVE_ORDER comparator makes both puts and
     * lookups ignore case, so "KOI8-R" and "koi8-r" hit the same entry.
     */
    private static final TreeMap nameToCodePage = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    /**
     * Raw comma-separated alias lists keyed by code page. They are only read during static
     * initialization to fill nameToCodePage.
     */
    private static final HashMap codePageAliases = new HashMap();
    /**
     * Both name indexes use case-insensitive ordering. webNameIndex is keyed by getWebNameKey and
     * is consulted by getEncodingByName.
     */
    private static final TreeMap webNameIndex = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    private static final TreeMap javaNameIndex = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    private static final char[] emptyChars = new char[0];
    // known encoding names, each group preceded by its code page
    private static final Object[] knownEncodingNames;

    /**
     * Runs once when the class loads. It fills the three record indexes first, then the alias
     * table, then knownEncodingNames, so every lookup structure is complete before any static
     * method can run.
     */
    static
    {
        // register codepages
        for (CodePageData info: CodePageData.getAll())
        {
            // When two records share a number, web name key or Java name, the later put replaces
            // the earlier one in that index.
            codePageIndex.put(info.getCodePage(), info);
            webNameIndex.put(info.getWebNameKey(), info);
            javaNameIndex.put(info.getJavaName(), info);
        }

        // code pages aliases
        codePageAliases.put(37, "ebcdic-cp-us, ebcdic-cp-ca, ebcdic-cp-wt, ebcdic-cp-nl, csibm037, ibm037, cp037,cs-ebcdic-cp-nl, 037, ibm-37, cs-ebcdic-cp-us, cs-ebcdic-cp-wt, ibm-037, cs-ebcdic-cp-ca, cpibm37");
        codePageAliases.put(437, "ibm437, 437, cp437, cspc8, codepage437, cspc8codepage437, ibm-437, windows-437");
        codePageAliases.put(500, "ibm500, cp500, csibm500, ebcdic-cp-be, ebcdic-cp-ch, ibm-500, ebcdic-cp-bh, 500");
        codePageAliases.put(708, "asmo-708, arabic, ibm1089, iso8859_6, iso-ir-127, 8859_6, cp1089, ECMA-114, ISO_8859-6, csISOLatinArabic, ibm-1089, 1089, ISO8859-6, ISO_8859-6:1987");
        codePageAliases.put(720, "dos-720");
        codePageAliases.put(737, "ibm737, CP737, ibm-737, 737");
        codePageAliases.put(775, "ibm775, cp775, cspc775baltic, ibm-775, 775");
        codePageAliases.put(850, "ibm850, cp850, 850, cspc850multilingual, ibm-850");
        codePageAliases.put(852, "ibm852, cp852, 852, cspcp852, ibm-852");
        codePageAliases.put(855, "ibm855, cp855, 855, csibm855, cspcp855, ibm-855");
        codePageAliases.put(857, "ibm857, cp857, 857, csibm857, ibm-857");
        codePageAliases.put(858, "ibm00858, ccsid00858, cp00858, pc-multilingual-850+euro, cp858, 858");
        codePageAliases.put(860, "ibm860, cp860, 860, csibm860, ibm-860");
        codePageAliases.put(861, "ibm861, cp861, 861, cp-is, csibm861, ibm-861");
        codePageAliases.put(862, "dos-862, ibm862, cp862, 862, cspc862latinhebrew, ibm-862, csIBM862");
        codePageAliases.put(863, "ibm863, cp863, 863, csibm863, ibm-863");
        codePageAliases.put(864, "ibm864, cp864, csibm864, 864, ibm-864");
        codePageAliases.put(865, "ibm865, cp865, 865, csibm865, ibm-865");
        codePageAliases.put(866, "cp866, ibm866, 866, csibm866, ibm-866");
        codePageAliases.put(869, "ibm869, cp869, 869, cp-gr, csibm869, ibm-869");
        codePageAliases.put(870, "cp870, ebcdic-cp-roece, ebcdic-cp-yu, csibm870, ibm870, ibm-870, 870");
        codePageAliases.put(874, "windows-874, dos-874, iso-8859-11, tis-620, cp874, ms-874, ms874");
        codePageAliases.put(875, "x-ebcdic-greekmodern, cp875, ibm875, 875, ibm-875");
        codePageAliases.put(932, "shift_jis, csshiftjis, cswindows31j, ms_kanji, shift-jis, x-ms-cp932, x-sjis, sjis, cp932, ms932, shifft_jis, shifft_jis-ms, sjis-ms, sjis-open, sjis-win, windows-932, windows-31j");
        codePageAliases.put(936, "gb2312, chinese, cn-gb, csgb2312, csgb231280, csiso58gb231280, gb_2312-80, gb231280, gb2312-80, gbk, iso-ir-58, cp936, ms936, windows-936, ms_936");
        codePageAliases.put(949, "ks_c_5601-1987, csksc56011987, iso-ir-149, korean, ks_c_5601, ks_c_5601_1987, ks_c_5601-1989, ksc_5601, ksc5601, ks-c-5601, ks-c5601, cp949, uhc, 5601, ksc5601-1987, ksc5601_1987, euckr, euc_kr, csEUCKR");
        codePageAliases.put(950, "big5, cn-big5, csbig5, x-x-big5, cp950, big5-hkscs");
        codePageAliases.put(1026, "cp1026, csibm1026, ibm1026, ibm-1026, 1026");
        codePageAliases.put(1047, "ibm01047, cp1047, 1047, ibm-1047");
        codePageAliases.put(1140, "x-ebcdic-cp-us-euro, ibm01140, ccsid01140, cp01140, ebcdic-us-37+euro, 1140, cp1140");
        codePageAliases.put(1141, "x-ebcdic-germany-euro, ibm01141, ccsid01141, cp01141, ebcdic-de-273+euro, cp1141, 1141");
        codePageAliases.put(1142, "x-ebcdic-denmarknorway-euro, ibm01142, ccsid01142, cp01142, ebcdic-dk-277+euro, ebcdic-no-277+euro, cp1142, 1142");
        codePageAliases.put(1143, "x-ebcdic-finlandsweden-euro, x-ebcdic-france, ibm01143, ccsid01143, cp01143, ebcdic-fi-278+euro, ebcdic-se-278+euro, 1143, cp1143");
        codePageAliases.put(1144, "x-ebcdic-italy-euro, ibm01144, ccsid01144, cp01144, ebcdic-it-280+euro, cp1144, 1144");
        codePageAliases.put(1145, "x-ebcdic-spain-euro, ibm01145, ccsid01145, cp01145, ebcdic-es-284+euro, cp1145, 1145");
        codePageAliases.put(1146, "x-ebcdic-uk-euro, ibm01146, ccsid01146, cp01146, ebcdic-gb-285+euro, cp1146, 1146");
        codePageAliases.put(1147, "x-ebcdic-france-euro, ibm01147, ccsid01147, cp01147, ebcdic-fr-297+euro, cp1147, 1147");
        codePageAliases.put(1148, "x-ebcdic-international-euro, ibm01148, ccsid01148, cp01148, ebcdic-international-500+euro, cp1148, 1148");
        codePageAliases.put(1149, "x-ebcdic-icelandic-euro, ibm01149, ccsid01149, cp01149, ebcdic-is-871+euro, cp1149, 1149");
        codePageAliases.put(1200, "unicode, utf-16, cp1200, utf16le, ucs-2le, utf16, ucs-2, utf-16le, iso-10646-ucs-2, UnicodeLittleUnmarked, UTF_16LE, X-UTF-16LE");
        codePageAliases.put(1201, "unicodefffe, cp1201, utf16be, ucs-2be, utf-16be, X-UTF-16BE, UTF_16BE, ISO-10646-UCS-2, UnicodeBigUnmarked");
        codePageAliases.put(1250, "windows-1250, x-cp1250, cp1250, ms-ee, cp5346");
        codePageAliases.put(1251, "windows-1251, x-cp1251, cp1251, ms-cyrl, ansi-1251, cp5347");
        codePageAliases.put(1252, "windows-1252, x-ansi, cp1252, ms-ansi, cp5348");
        codePageAliases.put(1253, "windows-1253, cp1253, ms-greek, cp5349");
        codePageAliases.put(1254, "windows-1254, cp1254, ms-turk, cp5350");
        codePageAliases.put(1255, "windows-1255, cp1255, ms-hebr");
        codePageAliases.put(1256, "windows-1256, cp1256, cp1256, ms-arab");
        codePageAliases.put(1257, "windows-1257, cp1257, winbaltrim, cp5353");
        codePageAliases.put(1258, "windows-1258, cp1258");
        codePageAliases.put(1361, "johab, cp1361, ksc5601_1992, ms1361, ksc5601-1992");
        codePageAliases.put(10000, "macintosh, mac, csmacintosh, x-macroman, MacRoman");
        codePageAliases.put(10001, "x-mac-japanese");
        codePageAliases.put(10002, "x-mac-chinesetrad");
        codePageAliases.put(10003, "x-mac-korean");
        codePageAliases.put(10004, "x-mac-arabic, x-macarabic, MacArabic");
        codePageAliases.put(10005, "x-mac-hebrew, x-machebrew, MacHebrew");
        codePageAliases.put(10006, "x-mac-greek, x-macgreek, MacGreek");
        codePageAliases.put(10007, "x-mac-cyrillic, x-maccyrillic, MacCyrillic");
        codePageAliases.put(10008, "x-mac-chinesesimp");
        codePageAliases.put(10010, "x-mac-romanian, x-macromania, MacRomania");
        codePageAliases.put(10017, "x-mac-ukrainian, x-macukraine, MacUkraine");
        codePageAliases.put(10021, "x-mac-thai, x-macthai, MacThai");
        codePageAliases.put(10029, "x-mac-ce, x-maccentraleurope, MacCentralEurope");
        codePageAliases.put(10079, "x-mac-icelandic, x-maciceland, MacIceland");
        codePageAliases.put(10081, "x-mac-turkish, x-macturkish, MacTurkish");
        codePageAliases.put(10082, "x-mac-croatian");
        codePageAliases.put(12000, "utf-32, utf-32le, cp12000, utf32le, utf32, X-UTF-32LE, UTF_32LE");
        codePageAliases.put(12001, "utf-32be, cp12001, utf32be, X-UTF-32BE, UTF_32BE");
        codePageAliases.put(20000, "x-chinese-cns, x-chinese_cns, ISO-2022-CN-CNS, ISO2022CN_CNS");
        codePageAliases.put(20001, "x-cp20001");
        codePageAliases.put(20002, "x-Chinese-Eten, x_Chinese-Eten");
        codePageAliases.put(20003, "x-cp20003");
        codePageAliases.put(20004, "x-cp20004");
        codePageAliases.put(20005, "x-cp20005");
        codePageAliases.put(20105, "x-IA5, irv");
        codePageAliases.put(20106, "x-IA5-German, din_66003, german");
        codePageAliases.put(20107, "x-IA5-Swedish, sen_850200_b, swedish");
        codePageAliases.put(20108, "x-IA5-Norwegian, norwegian, ns_4551-1");
        // "us,ascii7" has no space after the comma, but splitting on the comma alone still yields
        // the two aliases "us" and "ascii7".
        codePageAliases.put(20127, "us-ascii, ANSI_X3.4-1968, ANSI_X3.4-1986, ascii, cp367, csASCII, IBM367, ISO_646.irv:1991, ISO646-US, iso-ir-6us, iso-ir-6, us,ascii7, 646, iso_646.irv:1983");
        codePageAliases.put(20261, "x-cp20261");
        codePageAliases.put(20269, "x-cp20269");
        codePageAliases.put(20273, "x-EBCDIC-Germany, IBM273, CP273, csIBM273, ibm-273, 273");
        codePageAliases.put(20277, "x-EBCDIC-DenmarkNorway, IBM277, EBCDIC-CP-DK, EBCDIC-CP-NO, csIBM277, cp277, 277, ibm-277");
        codePageAliases.put(20278, "x-EBCDIC-FinlandSweden, IBM278, CP278, ebcdic-cp-fi, ebcdic-cp-se, csIBM278, 278, ebcdic-sv, ibm-278");
        codePageAliases.put(20280, "x-EBCDIC-Italy, IBM280, CP280, ebcdic-cp-it, csIBM280, 280, ibm-280");
        codePageAliases.put(20284, "X-EBCDIC-Spain, IBM284, CP284, ebcdic-cp-es, csIBM284, cpibm284, 284, ibm-284");
        codePageAliases.put(20285, "x-EBCDIC-UK, IBM285, CP285, ebcdic-cp-gb, csIBM285, cpibm285, ebcdic-gb, 285, ibm-285");
        codePageAliases.put(20290, "x-EBCDIC-JapaneseKatakana, IBM290, cp290, EBCDIC-JP-kana, csIBM290");
        codePageAliases.put(20297, "IBM297, cp297, ebcdic-cp-fr, csIBM297, 297, cpibm297, ibm-297");
        codePageAliases.put(20420, "IBM420, cp420, ebcdic-cp-ar1, csIBM420, 420, ibm-420");
        codePageAliases.put(20423, "x-EBCDIC-Greek, IBM423, cp423, ebcdic-cp-gr, csIBM423");
        codePageAliases.put(20424, "x-EBCDIC-Hebrew, IBM424, cp424, ebcdic-cp-he, csIBM424, ibm-424, 424");
        codePageAliases.put(20833, "x-EBCDIC-KoreanExtended");
        codePageAliases.put(20838, "x-EBCDIC-Thai, IBM-Thai, csIBMThai, 838, cp838, ibm838, ibm-838");
        codePageAliases.put(20866, "koi8-r, csKOI8R, koi, koi8, koi8r, koi8_r");
        codePageAliases.put(20871, "x-EBCDIC-Icelandic, IBM871, CP871, ebcdic-cp-is, csIBM871, ibm-871, 871");
        codePageAliases.put(20880, "x-EBCDIC-CyrillicRussian, IBM880, cp880, EBCDIC-Cyrillic, csIBM880");
        codePageAliases.put(20905, "x-EBCDIC-Turkish, IBM905, CP905, ebcdic-cp-tr, csIBM905");
        codePageAliases.put(20924, "IBM00924, CCSID00924, CP00924, ebcdic-Latin9--euro");
        codePageAliases.put(20932, "EUC-JP, csEUCPkdFmtJapanese, eucjis, x-eucjp, eucjp, euc_jp, x-euc-jp");
        codePageAliases.put(20936, "x-cp20936");
        codePageAliases.put(20949, "x-cp20949");
        codePageAliases.put(21025, "x-EBCDIC-CyrillicSerbianBulgarian, cp1025, ibm-1025, 1025, ibm1025");
        codePageAliases.put(21866, "koi8-u, koi8-ru, koi8_u");
        codePageAliases.put(28591, "iso-8859-1, cp819, Latin1, ibm819, iso_8859-1, iso_8859-1:1987, iso8859-1, iso-ir-100, l1, csISOLatin1, IBM-819, 8859_1, ISO_8859_1, ISO8859_1, 819");
        codePageAliases.put(28592, "iso-8859-2, csISOLatin2, iso_8859-2, iso_8859-2:1987, iso8859-2, iso-ir-101, l2, latin2, ibm-912, 8859_2, ibm912, 912, iso8859_2, cp912");
        codePageAliases.put(28593, "iso-8859-3, Latin3, ISO_8859-3, ISO_8859-3:1988, iso-ir-109, l3, csISOLatin3, iso8859-3, ibm-913, 8859_3, ibm913, 913, iso8859_3, cp913");
        codePageAliases.put(28594, "iso-8859-4, csISOLatin4, ISO_8859-4, ISO_8859-4:1988, iso-ir-110, l4, latin4, iso8859-4, ibm914, ibm-914, 914, 8859_4, iso8859_4, cp914");
        codePageAliases.put(28595, "iso-8859-5, csISOLatin5, csISOLatinCyrillic, cyrillic, ISO_8859-5, ISO_8859-5:1988, iso-ir-144, iso8859-5, cp915, ibm915, ibm-915, 8859_5, 915, iso8859_5");
        codePageAliases.put(28596, "iso-8859-6, arabic, csISOLatinArabic, ECMA-114, ISO_8859-6, ISO_8859-6:1987, iso-ir-127, iso8859-6, ibm1089, iso8859_6, 8859_6, cp1089, ibm-1089, 1089, ASMO-708");
        codePageAliases.put(28597, "iso-8859-7, csISOLatinGreek, ECMA-118, ELOT_928, greek, greek8, ISO_8859-7, ISO_8859-7:1987, iso-ir-126, iso8859-7, sun_eu_greek, 813, ibm-813, iso8859_7, 8859_7, cp813, ibm813");
        codePageAliases.put(28598, "iso-8859-8, csISOLatinHebrew, hebrew, ISO_8859-8, ISO_8859-8:1988, iso-ir-138, visual, iso8859-8, iso-8859-8 visual, logical, ibm916, cp916, ibm-916, iso8859_8, 916, 8859_8");
        codePageAliases.put(28599, "iso-8859-9, Latin5, ISO_8859-9, ISO_8859-9:1989, iso-ir-148, l5, iso8859-9, csisolatin5, 920, iso8859_9, 8859_9, ibm920, cp920, ibm-920");
        codePageAliases.put(28603, "ISO-8859-13, iso8859-13, 8859_13, iso8859_13, iso_8859-13");
        codePageAliases.put(28605, "iso-8859-15, Latin9, ISO_8859-15, l9, Latin-9, iso8859-15, csisolatin9, IBM923, 8859_15, ISO8859_15_FDIS, 923, LATIN0, csISOlatin0, IBM-923, ISO8859_15, cp923");
        codePageAliases.put(29001, "x-Europa");
        codePageAliases.put(38598, "iso-8859-8-i, logical, iso8859-8-i");
        codePageAliases.put(50220, "iso-2022-jp, x-windows-50220, cp50220, ms50220");
        codePageAliases.put(50221, "csISO2022JP, _iso-2022-jp, CP50221, ISO-2022-JP-MS, ISO2022-JP-MS, MS50221, WINDOWS-50221, x-windows-50221");
        codePageAliases.put(50222, "_iso-2022-jp$SIO, iso-2022-jp, jis_encoding, csjisencoding, jis, iso2022jp, csISO2022JP");
        codePageAliases.put(50225, "iso-2022-kr, csISO2022KR, iso2022-kr, iso-2022-kr-7, iso-2022-kr-7bit, ISO2022KR");
        codePageAliases.put(50227, "x-cp50227, cp50227");
        codePageAliases.put(51932, "x-euc, x-euc-jp, CP51932, MS51932, WINDOWS-51932, iso-2022-jpeuc, euc-jp, eucjis, Extended_UNIX_Code_Packed_Format_for_Japanese, x-eucjp, eucjp, csEUCPkdFmtjapanese");
        codePageAliases.put(51936, "EUC-CN, x-euc-cn, gb2312-1980, gb2312, gb2312-80, euccn, EUC_CN");
        codePageAliases.put(51949, "euc-kr, csEUCKR, iso-2022-kr-8, iso-2022-kr-8bit, 5601, ksc5601-1987, ksc5601_1987, euckr, ksc5601, ksc_5601, ks_c_5601-1987, euc_kr");
        codePageAliases.put(52936, "hz-gb-2312");
        codePageAliases.put(54936, "GB18030, ISO-4873:1986, gb18030-2000");
        codePageAliases.put(57002, "x-iscii-de");
        codePageAliases.put(57003, "x-iscii-be");
        codePageAliases.put(57004, "x-iscii-ta");
        codePageAliases.put(57005, "x-iscii-te");
        codePageAliases.put(57006, "x-iscii-as");
        codePageAliases.put(57007, "x-iscii-or");
        codePageAliases.put(57008, "x-iscii-ka");
        codePageAliases.put(57009, "x-iscii-ma");
        codePageAliases.put(57010, "x-iscii-gu");
        codePageAliases.put(57011, "x-iscii-pa");
        codePageAliases.put(65000, "utf-7, csUnicode11UTF7, unicode-1-1-utf-7, x-unicode-2-0-utf-7, unicode-2-0-utf-7, x-unicode-1-1-utf-7");
        codePageAliases.put(65001, "utf-8, unicode-1-1-utf-8, unicode-2-0-utf-8, x-unicode-2-0-utf-8, x-unicode-1-1-utf-8, CP65001, UTF8");

        // register code page aliases
        for (Object codePage: codePageAliases.keySet())
        {
            // The split is on commas only. For example, "koi8-r, csKOI8R" gives "koi8-r" and "
            // csKOI8R", and the step below removes the leading space.
            String[] aliases = ((String)codePageAliases.get(codePage)).split(",");
            for (String alias: aliases)
            {
                // Lower-casing here does not affect lookups, since the map ignores case anyway.
                // Trimming does matter, and blank pieces from a doubled or trailing comma are
                // skipped by the check that follows.
                String key = alias.toLowerCase().trim();
                if (!key.equals(""))
                {
                    // For an alias listed under two code pages, the later put wins. Which number
                    // survives therefore depends on the iteration order of codePageAliases' key
                    // set, which a HashMap does not promise.
                    nameToCodePage.put(key, codePage);
                }
            }
        }

        // The names are stored lower-case with underscores in place of hyphens, which is the form
        // getEncodingByName produces from its input. Each Integer element switches the current
        // group. For example, "utf_8" follows 65001, so any input normalizing to "utf_8" resolves
        // to code page 65001.
        knownEncodingNames = new Object[] {20127, "ascii", "us_ascii", "us", "ansi_x3.4_1968", "ansi_x3.4_1986", "cp367",
                "csascii", "ibm367", "iso_ir_6", "iso646_us", "iso_646.irv:1991", 65000, "utf_7", "csunicode11utf7",
                "unicode_1_1_utf_7", "unicode_2_0_utf_7", "x_unicode_1_1_utf_7", "x_unicode_2_0_utf_7", 65001, "utf_8",
                "unicode_1_1_utf_8", "unicode_2_0_utf_8", "x_unicode_1_1_utf_8", "x_unicode_2_0_utf_8", 1200, "utf_16",
                "UTF_16LE", "ucs_2", "unicode", "iso_10646_ucs2", 1201, "unicodefffe", "utf_16be", 12000, "utf_32",
                "UTF_32LE", "ucs_4", 12001, "UTF_32BE", 28591, "iso_8859_1", "latin1"};
    }

    /**
     * Leaves data, the fallbacks and the name fields null and keeps readOnly true. hashCode,
     * toCharset and the fallback branches of the name getters read data, so they depend on a
     * subclass supplying it.
     */
    protected CodePageEncoding()
    {

    }

    /**
     * Copies the identity, the names and all flags from the record, including its read-only flag.
     * headerName and both fallbacks are left untouched. A null record throws ArgumentNullException
     * before anything is assigned.
     */
    protected CodePageEncoding(CodePageData data)
    {
        if (data == null)
        {
            throw new ArgumentNullException("data");
        }

        this.data = data;

        this.displayName = data.getDisplayName();
        this.codePage = data.getCodePage();
        this.mode = data.getMode();
        this.webName = data.getWebName();
        this.bodyName = data.getBodyName();
        this.browserDisplay = this.data.isBrowserDisplay();
        this.browserSave = this.data.isBrowserSave();
        this.mailNewsDisplay = this.data.isMailNewsDisplay();
        this.mailNewsSave = this.data.isMailNewsSave();
        this.readOnly = this.data.isReadOnly();
    }

    /**
     * If CodePageData.forCodePage yields null, the delegated constructor throws
     * ArgumentNullException before the switch runs. For example, 65001 then gets the Unicode
     * fallback pair, while 1252 gets the default pair.
     */
    protected CodePageEncoding(int codePage)
    {
        this(CodePageData.forCodePage(codePage));

        switch (codePage)
        {
            case 1200:
            case 1201:
            case 12000:
            case 12001:
            case 65000:
            case 65001:
                this.decoderFallback = DecoderFallbacks.getUnicodeFallback();
                this.encoderFallback = EncoderFallbacks.getUnicodeFallback();
                break;
            // 20127 and 54936 take exactly the same assignment as the default branch. Only the six
            // Unicode-family numbers above get different fallbacks.
            case 20127:
            case 54936:
                this.decoderFallback = DecoderFallbacks.getDefaultFallback();
                this.encoderFallback = EncoderFallbacks.getDefaultFallback();
                break;
            default:
                this.decoderFallback = DecoderFallbacks.getDefaultFallback();
                this.encoderFallback = EncoderFallbacks.getDefaultFallback();
                break;
        }
    }

    /**
     * Returns its argument unchanged, so exception messages carry the bare key, such as
     * "ArgRange_Array".
     */
    protected static String localize(String s)
    {
        return s;
    }

    /// <summary>
    /// Gets a value indicating whether this encoding is read-only.
    /// </summary>
    public boolean isReadOnly()
    {
        return this.readOnly;
    }

    /// <summary>
    /// Returns the read-only flag of the underlying code page data.
    /// </summary>
    public boolean isDataFlagSet()
    {
        // Reads the record's flag, not this instance's. After deepClone, isReadOnly returns false
        // while this method still reports the original record's value.
        return data.isReadOnly();
    }

    /// <summary>
    /// Gets the decoder fallback of this encoding.
    /// </summary>	
    public DecoderFallbacks getDecoderFallback()
    {
        return this.decoderFallback;
    }

    /// <summary>
    /// Sets the decoder fallback of this encoding.
    /// </summary>
    public void setDecoderFallback(DecoderFallbacks value)
    {
        // The read-only check comes first, so passing null to a read-only instance raises
        // ApplicationException rather than ArgumentNullException.
        if (isReadOnly())
        {
            throw new ApplicationException(
                "This Encoding is readonly.");
        }
        if (value == null)
        {
            throw new ArgumentNullException();
        }

        this.decoderFallback = value;
    }

    /// <summary>
    /// Gets the encoder fallback of this encoding.
    /// </summary>
    public EncoderFallbacks getEncoderFallback()
    {
        return this.encoderFallback;
    }

    /// <summary>
    /// Sets the encoder fallback of this encoding.
    /// </summary>
    public void setEncoderFallback(EncoderFallbacks value)
    {
        // Same order as the decoder setter: read-only first, then null.
        if (isReadOnly())
        {
            throw new ApplicationException(
                "This Encoding is readonly.");
        }
        if (value == null)
        {
            throw new ArgumentNullException();
        }

        this.encoderFallback = value;
    }

    /// <summary>
    /// Replaces the encoder and decoder fallbacks with those of the given ones that are not null.
    /// </summary>
    protected void setFallbacks(EncoderFallbacks encoderFallback, DecoderFallbacks decoderFallback)
    {
        // Neither readOnly nor any guard is consulted, so it also works on read-only instances. A
        // null argument simply keeps the current fallback rather than raising an error.
        if (encoderFallback != null)
            this.encoderFallback = encoderFallback;
        if (decoderFallback != null)
            this.decoderFallback = decoderFallback;
    }

    /// <summary>
    /// Converts the specified byte array in the source character encoding to a byte array in the destination character encoding.
    /// </summary>
    public static byte[] convert(CodePageEncoding srcEncoding, CodePageEncoding dstEncoding, byte[] bytes)
    {
        if (srcEncoding == null)
        {
            throw new ArgumentNullException("srcEncoding");
        }
        if (dstEncoding == null)
        {
            throw new ArgumentNullException("dstEncoding");
        }
        if (bytes == null)
        {
            throw new ArgumentNullException("bytes");
        }

        // Conversion passes through chars. The whole array is decoded with the source encoding
        // into a new char array, which the destination then encodes into a new byte array of
        // exactly the size its getByteCount reports.
        return dstEncoding.getBytes(srcEncoding.getChars(bytes, 0, bytes.length));
    }

    /// <summary>
    /// Converts a range of bytes in a byte array from a source character encoding to a byte array in the destination character encoding.
    /// </summary>
    public static byte[] convert(CodePageEncoding srcEncoding, CodePageEncoding dstEncoding, byte[] bytes, int index, int count)
    {
        if (srcEncoding == null)
        {
            throw new ArgumentNullException("srcEncoding");
        }
        if (dstEncoding == null)
        {
            throw new ArgumentNullException("dstEncoding");
        }
        if (bytes == null)
        {
            throw new ArgumentNullException("bytes");
        }
        // index may equal bytes.length when count is 0. count must fit in what remains: for length
        // 10 and index 4, count 6 passes, but count 7 throws because 10 - 4 = 6.
        if (index < 0 || index > bytes.length)
        {
            throw new ArgumentOutOfRangeException("index",
                localize("ArgRange_Array"));
        }
        if ((count < 0) || ((bytes.length - index) < count))
        {
            throw new ArgumentOutOfRangeException("count",
                localize("ArgRange_Array"));
        }

        return dstEncoding.getBytes(srcEncoding.getChars(bytes, index, count));
    }

    /// <summary>
    /// Determines whether the specified object is an encoding with the same code page and fallbacks.
    /// </summary>
    @Override
    public boolean equals(Object value)
    {
        CodePageEncoding enc = value instanceof CodePageEncoding ? ((CodePageEncoding)value) : (null);
        // Two encodings are equal when they have the same codePage and NumberComparer.areEqual
        // accepts both fallback pairs. Class, mode, names and readOnly are not compared, so a
        // writable clone equals its source until its fallbacks are changed.
        return ((enc != null) && (this.codePage == enc.codePage) && (NumberComparer.areEqual(this.getDecoderFallback(), enc.getDecoderFallback())) && (NumberComparer.areEqual(this.getEncoderFallback(), enc.getEncoderFallback())));
    }

    /**
     * Contract: return the number of bytes that the five-argument getBytes will write for the same
     * char range. The array-returning overloads allocate exactly this many bytes.
     */
    public abstract int getByteCount(char chars[], int index, int count);

    public int getByteCount(String s)
    {
        if (s == null)
        {
            throw new ArgumentNullException("s");
        }
        // An empty string returns 0 at once, without converting it or calling the abstract
        // overload.
        if (s.length() == 0)
        {
            return 0;
        }
        char[] chars = StringHelper.toCharArray(s);
        return getByteCount(chars, 0, chars.length);
    }

    /**
     * Rejects null explicitly, then measures the whole array.
     */
    public int getByteCount(char chars[])
    {
        if (chars == null)
        {
            throw new ArgumentNullException("chars");
        }
        return getByteCount(chars, 0, chars.length);
    }

    /**
     * Contract: encode the char range into bytes starting at byteIndex and return the number of
     * bytes written.
     */
    public abstract int getBytes(char chars[], int charIndex, int charCount, byte bytes[], int byteIndex);

    /// <summary>
    /// Encodes a range of characters of a string into a range of bytes in a byte array.
    /// </summary>
    public int getBytes(String s, int charIndex, int charCount, byte[] bytes, int byteIndex)
    {
        if (s == null)
        {
            throw new ArgumentNullException("s");
        }
        // Only s is checked here. The range checks on charIndex, charCount and byteIndex are left
        // to the subclass's char-array overload.
        return this.getBytes(StringHelper.toCharArray(s), charIndex, charCount, bytes, byteIndex);
    }

    public byte[] getBytes(String s)
    {
        if (s == null)
        {
            throw new ArgumentNullException("s");
        }
        char[] chars = StringHelper.toCharArray(s);
        return getBytes(chars, 0, chars.length);
    }

    public byte[] getBytes(char chars[], int index, int count)
    {
        // Two passes: count, then encode into an array of exactly that size. The subclass's
        // getByteCount must match what its getBytes writes; a smaller count would let the write
        // run past the end of the new array.
        byte[] bytes = new byte[getByteCount(chars, index, count)];
        getBytes(chars, index, count, bytes, 0);
        return bytes;
    }

    public byte[] getBytes(char chars[])
    {
        // Same count-then-fill pattern, applied to the whole array.
        byte[] bytes = new byte[getByteCount(chars, 0, chars.length)];
        getBytes(chars, 0, chars.length, bytes, 0);
        return bytes;
    }

    /**
     * Contract: return the number of chars that the five-argument getChars will produce for the
     * same byte range.
     */
    public abstract int getCharCount(byte bytes[], int index, int count);

    public int getCharCount(byte bytes[])
    {
        if (bytes == null)
        {
            throw new ArgumentNullException("bytes");
        }
        return getCharCount(bytes, 0, bytes.length);
    }

    /**
     * Contract: decode the byte range into chars starting at charIndex and return the number of
     * chars written.
     */
    public abstract int getChars(byte bytes[], int byteIndex, int byteCount, char[] chars, int charIndex);

    public char[] getChars(byte bytes[], int index, int count)
    {
        // Sizes the result with getCharCount and then fills it, so the subclass's count and decode
        // must agree.
        char[] chars = new char[getCharCount(bytes, index, count)];
        getChars(bytes, index, count, chars, 0);
        return chars;
    }

    public char[] getChars(byte bytes[])
    {
        if (bytes == null)
        {
            throw new ArgumentNullException("bytes");
        }
        // Same pattern over the whole array, after the explicit null check.
        char[] chars = new char[getCharCount(bytes, 0, bytes.length)];
        getChars(bytes, 0, bytes.length, chars, 0);
        return chars;
    }

    public Decoder getDecoder()
    {
        // Returns a new adapter around this instance on every call.
        return new DecoderAdapter(this);
    }

    public Encoder getEncoder()
    {
        // Likewise returns a new encoder adapter on every call.
        return new EncoderAdapter(this);
    }

    /**
     * Lookup runs in two phases. A locked read of codePageCache serves instances already
     * registered. On a miss, the lock is taken again and the cache re-read, and only then is the
     * switch consulted.
     */
    public static CodePageEncoding getEncoding(int codepage)
    {
        // Only 0 through 65535 are accepted. For example, -1 and 65536 throw
        // ArgumentOutOfRangeException, while 0 selects the platform default.
        if ((codepage < 0) || (codepage > 65535))
        {
            throw new ArgumentOutOfRangeException("codepage", "Valid values are between 0 and 65535, inclusive.");
        }

        CodePageEncoding encoding;

        synchronized (lock)
        {
            // The lock is held only for this single read and is released before the result is
            // checked.
            encoding = (CodePageEncoding)codePageCache.get(codepage);
        }

        if (encoding != null)
        {
            return encoding;
        }
        else
        {
            // Another thread may have registered the code page between the two locked sections, so
            // the cache is read again before anything is built.
            synchronized (lock)
            {
                encoding = (CodePageEncoding)codePageCache.get(codepage);

                if (encoding != null)
                {
                    return encoding;
                }
                else
                {
                    switch (codepage)
                    {
                        // These four numbers lie inside the valid range but are rejected
                        // explicitly with ArgumentException.
                        case 1:
                        case 2:
                        case 3:
                        case 42:
                            throw new ArgumentException(codepage + " is not a supported code page.");
                        case 0:
                            // getDefaultEncoding resolves the platform charset name through
                            // getEncodingByName, which calls back into getEncoding. Because the
                            // monitor is reentrant, this nested call does not deadlock while the
                            // current thread holds lock.
                            return CodePageEncoding.getDefaultEncoding();
                        // These numbers are served by lazy singletons. Each getter also stores its
                        // instance in codePageCache, so later calls return from the first locked
                        // read.
                        case 20127:
                            return CodePageEncoding.getAsciiEncoding();
                        case 1200:
                            return CodePageEncoding.getUtf16LittleEndian();
                        case 1201:
                            return CodePageEncoding.getUtf16BigEndian();
                        case 28591:
                            return CodePageEncoding.getLatin1Encoding();
                        case 65000:
                            return CodePageEncoding.getUtf7Encoding();
                        case 65001:
                            return CodePageEncoding.getUtf8Encoding();
                        case 12000:
                            return CodePageEncoding.getUtf32LittleEndian();
                        case 12001:
                            return CodePageEncoding.getUtf32BigEndian();
                        // Each remaining listed number builds its dedicated class. The class name
                        // does not always contain the number; for example, 500 builds
                        // SingleByteEbcdicCodec and 54936 builds Gb18030Encoding.
                        case 37:
                            encoding = new Cp37Encoding();
                            break;
                        case 437:
                            encoding = new Cp437Encoding();
                            break;
                        case 500:
                            encoding = new SingleByteEbcdicCodec();
                            break;
                        case 708:
                            encoding = new Cp708Encoding();
                            break;
                        case 720:
                            encoding = new Cp720Encoding();
                            break;
                        case 737:
                            encoding = new Cp737Encoding();
                            break;
                        case 775:
                            encoding = new Cp775Encoding();
                            break;
                        case 850:
                            encoding = new Cp850Encoding();
                            break;
                        case 852:
                            encoding = new Cp852Encoding();
                            break;
                        case 855:
                            encoding = new Cp855Encoding();
                            break;
                        case 857:
                            encoding = new Cp857Encoding();
                            break;
                        case 858:
                            encoding = new Cp858Encoding();
                            break;
                        case 860:
                            encoding = new Cp860Encoding();
                            break;
                        case 861:
                            encoding = new Cp861Encoding();
                            break;
                        case 862:
                            encoding = new Cp862Encoding();
                            break;
                        case 863:
                            encoding = new Cp863Encoding();
                            break;
                        case 864:
                            encoding = new Cp864Encoding();
                            break;
                        case 865:
                            encoding = new Cp865Encoding();
                            break;
                        case 866:
                            encoding = new Cp866Encoding();
                            break;
                        case 869:
                            encoding = new Cp869Encoding();
                            break;
                        case 870:
                            encoding = new Cp870Encoding();
                            break;
                        case 874:
                            encoding = new Cp874Encoding();
                            break;
                        case 875:
                            encoding = new Cp875Encoding();
                            break;
                        case 932:
                            encoding = new Cp932Encoding();
                            break;
                        case 936:
                            encoding = new Cp936Encoding();
                            break;
                        case 949:
                            encoding = new Cp949Encoding();
                            break;
                        case 950:
                            encoding = new Cp950Encoding();
                            break;
                        case 1026:
                            encoding = new Cp1026Encoding();
                            break;
                        case 1047:
                            encoding = new Cp1047Encoding();
                            break;
                        case 1140:
                            encoding = new Cp1140Encoding();
                            break;
                        case 1141:
                            encoding = new Cp1141Encoding();
                            break;
                        case 1142:
                            encoding = new Cp1142Encoding();
                            break;
                        case 1143:
                            encoding = new Cp1143Encoding();
                            break;
                        case 1144:
                            encoding = new Cp1144Encoding();
                            break;
                        case 1145:
                            encoding = new Cp1145Encoding();
                            break;
                        case 1146:
                            encoding = new Cp1146Encoding();
                            break;
                        case 1147:
                            encoding = new Cp1147Encoding();
                            break;
                        case 1148:
                            encoding = new Cp1148Codec();
                            break;
                        case 1149:
                            encoding = new Cp1149Encoding();
                            break;
                        case 1250:
                            encoding = new Cp1250Encoding();
                            break;
                        case 1251:
                            encoding = new Cp1251Encoding();
                            break;
                        case 1252:
                            encoding = new Cp1252Encoding();
                            break;
                        case 1253:
                            encoding = new Cp1253Encoding();
                            break;
                        case 1254:
                            encoding = new Cp1254Encoding();
                            break;
                        case 1255:
                            encoding = new Cp1255Encoding();
                            break;
                        case 1256:
                            encoding = new Cp1256Encoding();
                            break;
                        case 1257:
                            encoding = new Cp1257Encoding();
                            break;
                        case 1258:
                            encoding = new Cp1258Encoding();
                            break;
                        case 1361:
                            encoding = new Cp1361Encoding();
                            break;
                        case 10001:
                            encoding = new Cp10001Encoding();
                            break;
                        case 10002:
                            encoding = new Cp10002Encoding();
                            break;
                        case 10003:
                            encoding = new Cp10003Encoding();
                            break;
                        case 10004:
                            encoding = new MacArabicEncoding();
                            break;
                        case 10005:
                            encoding = new Cp10005Encoding();
                            break;
                        case 10006:
                            encoding = new Cp10006Encoding();
                            break;
                        case 10007:
                            encoding = new Cp10007Encoding();
                            break;
                        case 10000:
                            encoding = new Cp10000Encoding();
                            break;
                        case 10008:
                            encoding = new Cp10008Encoding();
                            break;
                        case 10010:
                            encoding = new Cp10010Encoding();
                            break;
                        case 10017:
                            encoding = new Cp10017Encoding();
                            break;
                        case 10021:
                            encoding = new Cp10021Encoding();
                            break;
                        case 10029:
                            encoding = new Cp10029Encoding();
                            break;
                        case 10079:
                            encoding = new Cp10079Encoding();
                            break;
                        case 10081:
                            encoding = new Cp10081Encoding();
                            break;
                        case 10082:
                            encoding = new Cp10082Encoding();
                            break;
                        case 20000:
                            encoding = new Cp20000Encoding();
                            break;
                        case 20001:
                            encoding = new Cp20001Encoding();
                            break;
                        case 20002:
                            encoding = new Cp20002Encoding();
                            break;
                        case 20003:
                            encoding = new Cp20003Encoding();
                            break;
                        case 20004:
                            encoding = new Cp20004Encoding();
                            break;
                        case 20005:
                            encoding = new Cp20005Encoding();
                            break;
                        case 20105:
                            encoding = new Cp20105Encoding();
                            break;
                        case 20106:
                            encoding = new Cp20106Encoding();
                            break;
                        case 20107:
                            encoding = new Cp20107Encoding();
                            break;
                        case 20108:
                            encoding = new Cp20108Encoding();
                            break;
                        case 20261:
                            encoding = new Cp20261Encoding();
                            break;
                        case 20269:
                            encoding = new Cp20269Encoding();
                            break;
                        case 20273:
                            encoding = new Cp20273Encoding();
                            break;
                        case 20277:
                            encoding = new Cp20277Encoding();
                            break;
                        case 20278:
                            encoding = new Cp20278Encoding();
                            break;
                        case 20280:
                            encoding = new Cp20280Encoding();
                            break;
                        case 20284:
                            encoding = new Cp20284Encoding();
                            break;
                        case 20285:
                            encoding = new Cp20285Encoding();
                            break;
                        case 20290:
                            encoding = new Cp20290Encoding();
                            break;
                        case 20297:
                            encoding = new Cp20297Encoding();
                            break;
                        case 20420:
                            encoding = new Cp20420Encoding();
                            break;
                        case 20423:
                            encoding = new Cp20423Encoding();
                            break;
                        case 20424:
                            encoding = new Cp20424Encoding();
                            break;
                        case 20833:
                            encoding = new Cp20833Encoding();
                            break;
                        case 20838:
                            encoding = new Cp20838Encoding();
                            break;
                        case 20866:
                            encoding = new Cp20866Encoding();
                            break;
                        case 20871:
                            encoding = new Cp20871Encoding();
                            break;
                        case 20880:
                            encoding = new Cp20880Encoding();
                            break;
                        case 20905:
                            encoding = new Cp20905Encoding();
                            break;
                        case 20924:
                            encoding = new Cp20924Encoding();
                            break;
                        case 20932:
                            encoding = new Cp20932Encoding();
                            break;
                        case 20936:
                            encoding = new Cp20936Encoding();
                            break;
                        case 20949:
                            encoding = new Cp20949Encoding();
                            break;
                        case 21025:
                            encoding = new Cp21025Encoding();
                            break;
                        case 21866:
                            encoding = new Cp21866Encoding();
                            break;
                        case 28592:
                            encoding = new Cp28592Encoding();
                            break;
                        case 28593:
                            encoding = new Cp28593Encoding();
                            break;
                        case 28594:
                            encoding = new Cp28594Encoding();
                            break;
                        case 28595:
                            encoding = new Cp28595Encoding();
                            break;
                        case 28596:
                            encoding = new Cp28596Encoding();
                            break;
                        case 28597:
                            encoding = new Cp28597Encoding();
                            break;
                        case 28598:
                            encoding = new Cp28598Encoding();
                            break;
                        case 28599:
                            encoding = new Cp28599Encoding();
                            break;
                        case 28603:
                            encoding = new Cp28603Encoding();
                            break;
                        case 28605:
                            encoding = new Cp28605Encoding();
                            break;
                        case 29001:
                            encoding = new Cp29001Encoding();
                            break;
                        case 38598:
                            encoding = new Cp38598Encoding();
                            break;
                        case 50220:
                            encoding = new Iso2022JpCodec();
                            break;
                        case 50221:
                            encoding = new Iso2022JpHalfWidthCodec();
                            break;
                        case 50222:
                            encoding = new Iso2022JpCodec2();
                            break;
                        case 50225:
                            encoding = new Iso2022KrCodec();
                            break;
                        case 50227:
                            encoding = new Cp50227Codec();
                            break;
                        case 51932:
                            encoding = new Cp51932Encoding();
                            break;
                        case 51936:
                            encoding = new Cp51936Encoding();
                            break;
                        case 51949:
                            encoding = new Cp51949Encoding();
                            break;
                        case 52936:
                            encoding = new Cp52936Encoding();
                            break;
                        case 54936:
                            encoding = new Gb18030Encoding();
                            break;
                        case 57002:
                            encoding = new Cp57002Encoding();
                            break;
                        case 57003:
                            encoding = new Cp57003Encoding();
                            break;
                        case 57004:
                            encoding = new Cp57004Encoding();
                            break;
                        case 57005:
                            encoding = new Cp57005Encoding();
                            break;
                        case 57006:
                            encoding = new Cp57006Encoding();
                            break;
                        case 57007:
                            encoding = new Cp57007Encoding();
                            break;
                        case 57008:
                            encoding = new Cp57008Encoding();
                            break;
                        case 57009:
                            encoding = new Cp57009Encoding();
                            break;
                        case 57010:
                            encoding = new Cp57010Encoding();
                            break;
                        case 57011:
                            encoding = new Cp57011Encoding();
                            break;
                        default:
                            // Any other in-range number that has a registered CodePageData gets a
                            // table-driven DataEncoding, which is stored in codePageCache so the
                            // first locked read finds it next time.
                            CodePageData info = (CodePageData)codePageIndex.get(codepage);
                            if (info != null)
                            {
                                encoding = new DataEncoding(info);
                                codePageCache.put(codepage, encoding);
                            }
                            else
                            {
                                // A number with neither a dedicated case nor a registered record
                                // ends here with NotOverriddenException, whose message names the
                                // requested number.
                                throw new NotOverriddenException(StringHelper.format("No data is available for encoding {0}.", codepage));
                            }
                            break;
                    }
                }
                // Returns from inside the lock either the instance built by a case or the
                // DataEncoding just cached.
                return encoding;
            }
        }
    }

    /// <summary>
    /// Creates a writable copy of this encoding.
    /// </summary>
    @Override
    public Object deepClone()
    {
        // cloneInstance yields a field-by-field copy; clearing readOnly on that copy lets its
        // fallback setters work while the source keeps its flag.
        CodePageEncoding enc = (CodePageEncoding)this.cloneInstance();
        enc.readOnly = false;
        return enc;
    }

    /// <summary>
    /// Gets an encoding for the specified code page that
    /// uses the specified encoder fallback and decoder fallback objects.
    /// </summary>
    public static CodePageEncoding getEncoding(int codepage,
        EncoderFallbacks encoderFallback,
        DecoderFallbacks decoderFallback)
    {
        // Both fallbacks are required before any lookup happens. Range and support errors from
        // getEncoding(int) propagate unchanged.
        if (encoderFallback == null)
        {
            throw new ArgumentNullException("encoderFallback");
        }
        if (decoderFallback == null)
        {
            throw new ArgumentNullException("decoderFallback");
        }
        // The shared cached instance is cloned rather than modified, so other callers keep its
        // original fallbacks. The new fallbacks are assigned straight to the fields, bypassing the
        // setters' checks.
        Object clone = getEncoding(codepage).deepClone();
        CodePageEncoding enc = clone instanceof CodePageEncoding ? (CodePageEncoding)clone : null;
        // The copy is writable whatever the cached instance's flag was.
        enc.readOnly = false;
        enc.encoderFallback = encoderFallback;
        enc.decoderFallback = decoderFallback;
        return enc;
    }

    /// <summary>
    /// Gets an encoding for the encoding that is associated with the specified name and that
    /// uses the specified encoder fallback and decoder fallback objects.
    /// </summary>
    public static CodePageEncoding getEncoding(String name,
        EncoderFallbacks encoderFallback,
        DecoderFallbacks decoderFallback)
    {
        // Both fallbacks are checked before the name is resolved. An unknown name still raises
        // ArgumentException from getEncodingByName.
        if (encoderFallback == null)
        {
            throw new ArgumentNullException("encoderFallback");
        }
        if (decoderFallback == null)
        {
            throw new ArgumentNullException("decoderFallback");
        }
        // Same clone-then-assign sequence as the numeric overload, using name resolution instead
        // of a number.
        Object clone = getEncodingByName(name).deepClone();
        CodePageEncoding enc = clone instanceof CodePageEncoding ? (CodePageEncoding)clone : null;
        enc.readOnly = false;
        enc.encoderFallback = encoderFallback;
        enc.decoderFallback = decoderFallback;
        return enc;
    }	

    /**
     * Built on the first call, with one CodePageInfo per listed number in the listed order. The
     * same array object is returned afterwards, so a caller that writes into it changes what every
     * later caller sees.
     */
    public static CodePageInfo[] getCodePageInfos()
    {
        if (codePageInfos == null)
        {
            int[] codePages = new int[] {
                37, 437, 500, 708, 720, 737, 775, 850, 852, 855,
                857, 858, 860, 861, 862, 863, 864, 865, 866, 869,
                870, 874, 875, 932, 936, 949, 950, 1026, 1047,
                1140, 1141, 1142, 1143, 1144, 1145, 1146, 1147,
                1148, 1149, 1200,  1201, 1250, 1251, 1252, 1253,
                1254, 1255, 1256, 1257, 1258, 1361, 10000,
                10001, 10002, 10003, 10004, 10005, 10006, 10007,
                10008, 10010, 10017, 10021, 10029, 10079, 10081,
                10082, 12000, 12001, 20000, 20001, 20002, 20003,
                20004, 20005, 20105, 20106, 20107, 20108, 20127,
                20261, 20269, 20273, 20277, 20278, 20280, 20284,
                20285, 20290, 20297, 20420, 20423, 20424, 20833,
                20838, 20866, 20871, 20880, 20905, 20924, 20932,
                20936, 20949, 21025, 21866, 28591, 28592, 28593,
                28594, 28595, 28596, 28597, 28598, 28599, 28603,
                28605, 29001, 38598, 50220, 50221, 50222, 50225,
                50227, 51932, 51936, 51949, 52936, 54936, 57002,
                57003, 57004, 57005, 57006, 57007, 57008, 57009,
                57010, 57011, 65000, 65001};

            codePageInfos = new CodePageInfo[codePages.length];
            for (int i = 0; i < codePages.length; i++)
            {
                codePageInfos[i] = new CodePageInfo(codePages[i]);
            }
        }
        return codePageInfos;
    }

    public boolean isAsciiEncoding()
    {
        // Delegates with flag 1, the only flag value that hasAsciiFlag can answer true for.
        return hasAsciiFlag(1);
    }

    public boolean hasAsciiFlag(int flag)
    {
        // True only when flag is 1 and this object is an AsciiEncoding; any other flag gives
        // false.
        return (flag == 1) && (this instanceof AsciiEncoding);
    }

    /// <param name="name">A case-insensitive name of the code page.</param>
    public static CodePageEncoding getEncodingByName(String name)
    {
        // Null and "" both raise ArgumentException, whose message text names charsetName.
        if ((name == null) || (name.length() <= 0))
        {
            throw new ArgumentException("The argument cannot be null or empty string.\r\nParameter name: charsetName");
        }

        // Holds the code page of the group currently being scanned; each Integer element in
        // knownEncodingNames updates it.
        int codePage = 0;

        for (Object key: knownEncodingNames)
        {
            if (key instanceof Integer)
            {
                // Switches to the group that starts at this Integer.
                codePage = ((Integer)key).intValue();
            }
            else if (((String)key).equals(name.toLowerCase().replace('-', '_')))
            {
                // A match returns the group's code page. For example, "US-ASCII" normalizes to
                // "us_ascii", which follows 20127, so getEncoding(20127) returns the ASCII
                // singleton.
                return CodePageEncoding.getEncoding(codePage);
            }
        }

        // check web name
        CodePageData info = (CodePageData)webNameIndex.get(name);
        // The web name lookup ignores case and uses the name as given, with hyphens kept.
        if (info != null)
        {
            return CodePageEncoding.getEncoding(info.getCodePage());
        }

        // check aliases
        if (nameToCodePage.containsKey(name))
        {
            // Aliases are matched case-insensitively but without trimming. "KOI8-R" reaches alias
            // "koi8-r" under 20866 if the earlier stages miss, while " koi8-r" with a leading
            // space does not match.
            return CodePageEncoding.getEncoding(((Integer)nameToCodePage.get(name)).intValue());
        }

        // Raised only after all three stages fail; the message quotes the name as the caller
        // passed it.
        throw new ArgumentException(StringHelper.format("'{0}' is not a supported encoding", name));
    }


    /// <summary>
    /// Returns the hash code for this instance.
    /// </summary>
    @Override
    public int hashCode()
    {
        // Derived only from data, so fallbacks and readOnly do not affect it. A clone keeps its
        // source's hash even after its fallbacks change and equals starts returning false.
        return data.hashCode();
    }


    /// <summary>
    /// Calculates the maximum number of bytes produced by encoding a specified number of characters.
    /// </summary>
    public int getMaxByteCount(int charCount)
    {
        // Multiplies by the java.nio encoder's maxBytesPerChar. For example, 10 chars with an
        // encoder reporting 3.0 gives 30. The float product is cast to int, so very large results
        // clamp to Integer.MAX_VALUE. A fresh encoder is created on each call, which requires
        // toCharset to resolve.
        return (int)(charCount * this.createEncoder().maxBytesPerChar());
    }

    /// <summary>
    /// Calculates the maximum number of characters produced by decoding a specified number of bytes.
    /// </summary>
    public int getMaxCharCount(int byteCount)
    {
        // Same approach using the decoder's maxCharsPerByte. For example, 8 bytes with 1.0 gives
        // 8, and fractional products are truncated by the int cast.
        return (int)(byteCount * this.createDecoder().maxCharsPerByte());
    }


    /// <summary>
    /// Returns the preamble bytes of this encoding; empty by default.
    /// </summary>
    public byte[] getPreamble()
    {
        // A new empty array is returned on each call, so callers can modify it without affecting
        // anyone else. Subclasses can override it.
        return new byte[0];
    }

    /// <summary>
    /// Decodes a range of bytes from a byte array into a string.
    /// </summary>
    public String getString(byte[] bytes, int index, int count)
    {
        // Decodes through getChars, so range handling is left to the subclass, then wraps the
        // chars with StringHelper.newString.
        return StringHelper.newString(getChars(bytes, index, count));
    }

    /// <summary>
    /// Decodes all the bytes in the specified byte array into a string.
    /// </summary>
    public String getString(byte[] bytes)
    {
        if (bytes == null)
        {
            throw new ArgumentNullException("bytes");
        }
        // The whole-array form, used after the null check.
        return getString(bytes, 0, bytes.length);
    }

    /// <summary>
    /// Gets the web name of this encoding, falling back to the code page data.
    /// </summary>
    public String getWebName()
    {
        // The instance field wins; data supplies the value only when the field is null.
        String result = this.webName;
        if (result == null)
        {
            result = data.getWebName();
        }
        return result;
    }

    /// <summary>
    /// Gets the code page identifier of this encoding.
    /// </summary>
    public int getCodePage()
    {
        // Value copied from data by the data constructor, or 0 when no data was supplied.
        return this.codePage;
    }

    /// <summary>
    /// Gets the header name of this encoding, falling back to the code page data.
    /// </summary>
    public String getHeaderName()
    {
        // headerName is never set in this class, so the value normally comes from data.
        String result = this.headerName;
        if (result == null)
        {
            result = data.getHeaderName();
        }
        return result;
    }

    /// <summary>
    /// Gets the body name of this encoding.
    /// </summary>
    public String getBodyName()
    {
        // Unlike the web and header names, there is no fallback to data here: the copied field is
        // returned as is.
        return this.bodyName;
    }

    /// <summary>
    /// Returns the browser display flag of this encoding.
    /// </summary>
    public boolean isBrowserDisplay()
    {
        // Copied from data, or false when no data was supplied.
        return this.browserDisplay;
    }

    public boolean isBrowserSave()
    {
        // Copied from data, or false when no data was supplied.
        return this.browserSave;
    }

    public boolean isMailNewsDisplay()
    {
        // Copied from data by the data constructor.
        return this.mailNewsDisplay;
    }

    /// <summary>
    /// Returns the mail and news save flag of this encoding.
    /// </summary>
    public boolean isMailNewsSave()
    {
        // Copied from data by the data constructor.
        return this.mailNewsSave;
    }

    /// <summary>
    /// Gets the display name of this encoding.
    /// </summary>
    public String getDisplayName()
    {
        // Copied from data by the data constructor.
        return this.displayName;
    }

    public int getMode()
    {
        // Copied from data by the data constructor.
        return this.mode;
    }

    /**
     * Double-checked lazy initialization. The unlocked volatile read serves the common case, and
     * the locked re-check stops two threads from both building an instance. Registering the
     * instance under 20127 lets getEncoding's cache path return it.
     */
    public static CodePageEncoding getAsciiEncoding()
    {
        if (asciiEncoding == null)
        {
            synchronized (lock)
            {
                if (asciiEncoding == null)
                {
                    asciiEncoding = new AsciiEncoding();
                    codePageCache.put(20127, asciiEncoding);
                }
            }
        }

        return asciiEncoding;
    }

    public static CodePageEncoding getUtf16BigEndian()
    {
        // Same double-checked pattern. The instance is stored under whatever number it reports
        // through getCodePage, not under a literal.
        if (utf16BigEndian == null)
        {
            synchronized (lock)
            {
                if (utf16BigEndian == null)
                {
                    utf16BigEndian =  new UnicodeEncoding(true, true);
                    codePageCache.put(utf16BigEndian.getCodePage(), utf16BigEndian);
                }
            }
        }

        return utf16BigEndian;
    }

    /**
     * Looks up the JVM default charset's name. For example, "UTF-8" normalizes to "utf_8", which
     * resolves to 65001, and the result is cached under 65001 rather than 0. If the name is
     * unknown, ArgumentException propagates and the field stays null, so the next call tries
     * again.
     */
    public static CodePageEncoding getDefaultEncoding()
    {
        if (defaultEncoding == null)
        {
            synchronized (lock)
            {
                if (defaultEncoding == null)
                {
                    defaultEncoding = getEncodingByName(java.nio.charset.Charset.defaultCharset().name());
                    codePageCache.put(defaultEncoding.getCodePage(), defaultEncoding);
                }
            }
        }

        return defaultEncoding;
    }

    /**
     * Private, so only getEncoding(28591) reaches this singleton, and it is registered under that
     * number.
     */
    private static CodePageEncoding getLatin1Encoding()
    {
        if (latin1Encoding == null)
        {
            synchronized (lock)
            {
                if (latin1Encoding == null)
                {
                    latin1Encoding =  new Latin1Encoding();
                    codePageCache.put(28591, latin1Encoding);
                }
            }
        }
        return latin1Encoding;
    }

    public static CodePageEncoding getUtf7Encoding()
    {
        // Same double-checked pattern, registered under 65000.
        if (utf7Encoding == null)
        {
            synchronized (lock)
            {
                if (utf7Encoding == null)
                {
                    utf7Encoding = new Utf7Encoding();
                    codePageCache.put(65000, utf7Encoding);
                }
            }
        }
        return utf7Encoding;
    }

    public static CodePageEncoding getUtf8Encoding()
    {
        if (utf8Encoding == null)
        {
            synchronized (lock)
            {
                if (utf8Encoding == null)
                {
                    // After construction the flag is forced to true, so the shared instance
                    // rejects the fallback setters whatever its record says.
                    utf8Encoding = new Utf8Encoding(true);
                    ((CodePageEncoding)utf8Encoding).readOnly = true;
                    // Registering under 65001 lets later getEncoding(65001) calls return from the
                    // cache.
                    codePageCache.put(65001, utf8Encoding);
                }
            }
        }
        return utf8Encoding;
    }

    /**
     * Never stored in codePageCache, so getEncoding(65001) does not return this instance.
     */
    public static CodePageEncoding getUtf8Unmarked()
    {
        if (utf8Unmarked == null)
        {
            synchronized (lock)
            {
                if (utf8Unmarked == null)
                {
                    // Constructed with two false arguments, unlike the single-argument form used
                    // by getUtf8Encoding.
                    utf8Unmarked = new Utf8Encoding(false, false);
                }
            }
        }

        return utf8Unmarked;
    }

    /**
     * Package-private and not cached by number.
     */
    static CodePageEncoding getUtf8Internal()
    {
        if (utf8Internal == null)
        {
            synchronized (lock)
            {
                if (utf8Internal == null)
                {
                    // The flag is briefly cleared because setDecoderFallback throws on read-only
                    // instances. It is restored to true right after the fallback is set, all
                    // inside the lock, so no other thread sees the writable state.
                    utf8Internal = new Utf8Encoding(false, false);
                    ((CodePageEncoding)utf8Internal).readOnly = false;
                    ((CodePageEncoding)utf8Internal).setDecoderFallback(new DecoderReplacementFallback(StringHelper.EMPTY));
                    ((CodePageEncoding)utf8Internal).readOnly = true;
                }
            }
        }

        return utf8Internal;
    }

    public static CodePageEncoding getUtf16LittleEndian()
    {
        if (utf16LittleEndian == null)
        {
            synchronized (lock)
            {
                if (utf16LittleEndian == null)
                {
                    // Registered under 1200, the number getEncoding maps to this singleton.
                    utf16LittleEndian = new UnicodeEncoding(false, true);
                    codePageCache.put(1200, utf16LittleEndian);
                }
            }
        }
        return utf16LittleEndian;
    }

    public static CodePageEncoding getUtf32LittleEndian()
    {
        if (utf32LittleEndian == null)
        {
            synchronized (lock)
            {
                if (utf32LittleEndian == null)
                {
                    // Registered under 12000.
                    utf32LittleEndian = new UTF32Encoding(false, true);
                    codePageCache.put(12000, utf32LittleEndian);
                }
            }
        }
        return utf32LittleEndian;
    }

    public static CodePageEncoding getUtf32BigEndian()
    {
        if (utf32BigEndian == null)
        {
            synchronized (lock)
            {
                if (utf32BigEndian == null)
                {
                    // Registered under 12001.
                    utf32BigEndian = new UTF32Encoding(true, true);
                    codePageCache.put(12001, utf32BigEndian);
                }
            }
        }

        return utf32BigEndian;
    }

    /**
     * Copies the byte range into a temporary array, decodes it with getChars, and writes the chars
     * only after confirming they fit. For example, 4 bytes of UTF-16 yield 2 chars; with charCount
     * 1 the call throws and chars is left unchanged.
     */
    public int decodeBytes(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount)
    {
        if (bytes == null)
        {
            throw new ArgumentNullException("bytes");
        }
        if (chars == null)
        {
            throw new ArgumentNullException("chars");
        }
        if (charCount < 0)
        {
            throw new ArgumentOutOfRangeException("charCount");
        }
        if (byteCount < 0)
        {
            throw new ArgumentOutOfRangeException("byteCount");
        }

        // byteIndex is not range-checked. A range that runs past the end of bytes fails in the
        // copy loop with ArrayIndexOutOfBoundsException.
        byte[] bytesToConvert = new byte[byteCount];
        for (int i = 0; i < byteCount; i++)
        {
            bytesToConvert[i] = bytes[byteIndex + i];
        }

        char[] convertedChars = this.getChars(bytesToConvert, 0, byteCount);
        int convertedCharCount = convertedChars.length;
        // The capacity test runs before any write, so a failure leaves the destination array
        // unmodified.
        if (convertedCharCount > charCount)
        {
            throw new ArgumentException("charCount is less than the number of characters produced", "charCount");
        }

        for (int i = 0; i < convertedCharCount; i++)
        {
            chars[charIndex + i] = convertedChars[i];
        }

        // Returns the number of chars actually written, which can be less than charCount.
        return convertedCharCount;
    }

    /**
     * Mirror of decodeBytes: copies the char range, encodes it with getBytes, checks capacity,
     * then writes. For example, "aé" in UTF-8 produces 3 bytes, so byteCount 2 throws before
     * anything is written.
     */
    public int encodeChars(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount)
    {
        if (bytes == null)
        {
            throw new ArgumentNullException("bytes");
        }
        if (chars == null)
        {
            throw new ArgumentNullException("chars");
        }
        if (charCount < 0)
        {
            throw new ArgumentOutOfRangeException("charCount");
        }
        if (byteCount < 0)
        {
            throw new ArgumentOutOfRangeException("byteCount");
        }

        // charIndex is not range-checked. An out-of-bounds range fails in this loop with
        // ArrayIndexOutOfBoundsException.
        char[] charsToConvert = new char[charCount];
        for (int i = 0; i < charCount; i++)
        {
            charsToConvert[i] = chars[charIndex + i];
        }

        byte[] convertedBytes = this.getBytes(charsToConvert, 0, charCount);
        int convertedByteCount = convertedBytes.length;
        // The capacity check happens before copying, so bytes stays untouched on failure.
        if (convertedByteCount > byteCount)
        {
            throw new ArgumentException("byteCount is less that the number of bytes produced", "byteCount");
        }

        for (int i = 0; i < convertedByteCount; i++)
        {
            bytes[byteIndex + i] = convertedBytes[i];
        }

        // Returns the number of bytes actually written, which can be below byteCount.
        return convertedBytes.length;

    }

    /**
     * Wraps the checked exception so that deepClone callers need no throws clause. The class
     * implements Cloneable, so Object.clone accepts these instances.
     */
    protected Object cloneInstance()
    {
        try
        {
            return clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        // super.clone copies every field, so the copy shares data, charset and both fallback
        // objects with its source. The lines below reassign values that already match.
        CodePageEncoding result = (CodePageEncoding)super.clone();
        result.mode = mode;
        result.readOnly = readOnly;
        result.charset = charset;
        result.data = data;
        return result;
    }

    protected CharsetDecoder createDecoder()
    {
        // Each call builds a new decoder. Malformed and unmappable input are replaced with "?"
        // rather than raising an error.
        CharsetDecoder result = toCharset(this).newDecoder();
        result.onMalformedInput(CodingErrorAction.REPLACE);
        result.onUnmappableCharacter(CodingErrorAction.REPLACE);
        result.replaceWith("?");
        return result;
    }

    protected CharsetEncoder createEncoder()
    {
        // The encoder also replaces malformed and unmappable input, using the charset's default
        // replacement bytes, since none are set here.
        CharsetEncoder result = toCharset(this).newEncoder();
        result.onMalformedInput(CodingErrorAction.REPLACE);
        result.onUnmappableCharacter(CodingErrorAction.REPLACE);
        return result;
    }
    /**
     * A null charset yields null rather than an exception. Otherwise the display name for the
     * default locale is resolved by name; for example, the UTF-8 charset's display name "UTF-8"
     * resolves to 65001.
     */
    public static CodePageEncoding getEncoding(java.nio.charset.Charset charset)
    {
        if (charset == null)
        {
            return null;
        }
        return CodePageEncoding.getEncodingByName(charset.displayName());
    }

    /**
     * Converts an {@link CodePageEncoding} object to a {@link java.nio.charset.Charset}
     *
     * @return a {@link java.nio.charset.Charset}, which is a named mapping between characters and bytes.
     */
    public static java.nio.charset.Charset toCharset(CodePageEncoding encoding)
    {
        // A null encoding returns null.
        if (encoding == null)
        {
            return null;
        }
        // Reuses the Charset already resolved for this instance or for the object it was cloned
        // from.
        if (encoding.charset != null)
        {
            return encoding.charset;
        }
        try
        {
            // IllegalCharsetNameException and UnsupportedCharsetException both extend
            // IllegalArgumentException, so either is rethrown as IllegalStateException with the
            // code page number in the message. The field is assigned only on success, so a failure
            // is retried on the next call.
            encoding.charset = java.nio.charset.Charset.forName(encoding.data.getJavaName());
        }
        catch (IllegalArgumentException e)
        {
            throw new IllegalStateException("Encoding missed in java CodePage:" + encoding.getCodePage(), e);
        }
        return encoding.charset;
    }

}
