/*
 * Maps code page numbers and encoding names to shared encoding objects, and gives every encoding
 * one surface for counting, encoding and decoding chars and bytes. Static initializers fill lookup
 * maps from CodePageInfo.all() and from per-page name lists. Name lookup walks an alias array,
 * then those maps, and hands the resulting number to the numeric getEncoding. The numeric
 * getEncoding checks a cache guarded by one lock, then builds a page-specific subclass, returns
 * one of the lazily created singletons, or wraps a JDK Charset. Shared instances come out
 * read-only, and deepClone or the fallback-taking getEncoding return writable copies whose
 * fallbacks can be replaced.
 */
package com.aspose.email.internal.text;

import com.aspose.email.internal.convert.DeepCloneable;
import com.aspose.email.internal.convert.ObjectEquality;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.encoding.CharsetEncoding;
import com.aspose.email.internal.encoding.CodePage10000Encoding;
import com.aspose.email.internal.encoding.CodePage10001Encoding;
import com.aspose.email.internal.encoding.CodePage10002Encoding;
import com.aspose.email.internal.encoding.CodePage10003Encoding;
import com.aspose.email.internal.encoding.CodePage10004Encoding;
import com.aspose.email.internal.encoding.CodePage10005Encoding;
import com.aspose.email.internal.encoding.CodePage10006Encoding;
import com.aspose.email.internal.encoding.CodePage10007Encoding;
import com.aspose.email.internal.encoding.CodePage10008Encoding;
import com.aspose.email.internal.encoding.CodePage10010Encoding;
import com.aspose.email.internal.encoding.CodePage10017Encoding;
import com.aspose.email.internal.encoding.CodePage10021Encoding;
import com.aspose.email.internal.encoding.CodePage10029Encoding;
import com.aspose.email.internal.encoding.CodePage10079Encoding;
import com.aspose.email.internal.encoding.CodePage10081Encoding;
import com.aspose.email.internal.encoding.CodePage10082Encoding;
import com.aspose.email.internal.encoding.CodePage1026Encoding;
import com.aspose.email.internal.encoding.CodePage1047Encoding;
import com.aspose.email.internal.encoding.CodePage1140Encoding;
import com.aspose.email.internal.encoding.CodePage1141Encoding;
import com.aspose.email.internal.encoding.CodePage1142Encoding;
import com.aspose.email.internal.encoding.CodePage1143Encoding;
import com.aspose.email.internal.encoding.CodePage1144Encoding;
import com.aspose.email.internal.encoding.CodePage1145Encoding;
import com.aspose.email.internal.encoding.CodePage1146Encoding;
import com.aspose.email.internal.encoding.CodePage1147Encoding;
import com.aspose.email.internal.encoding.CodePage1148Encoding;
import com.aspose.email.internal.encoding.CodePage1149Encoding;
import com.aspose.email.internal.encoding.CodePage1250Encoding;
import com.aspose.email.internal.encoding.CodePage1251Encoding;
import com.aspose.email.internal.encoding.CodePage1252Encoding;
import com.aspose.email.internal.encoding.CodePage1253Encoding;
import com.aspose.email.internal.encoding.CodePage1254Encoding;
import com.aspose.email.internal.encoding.CodePage1255Encoding;
import com.aspose.email.internal.encoding.CodePage1256Encoding;
import com.aspose.email.internal.encoding.CodePage1257Encoding;
import com.aspose.email.internal.encoding.CodePage1258Encoding;
import com.aspose.email.internal.encoding.CodePage1361Encoding;
import com.aspose.email.internal.encoding.CodePage20000Encoding;
import com.aspose.email.internal.encoding.CodePage20001Encoding;
import com.aspose.email.internal.encoding.CodePage20002Encoding;
import com.aspose.email.internal.encoding.CodePage20003Encoding;
import com.aspose.email.internal.encoding.CodePage20004Encoding;
import com.aspose.email.internal.encoding.CodePage20005Encoding;
import com.aspose.email.internal.encoding.CodePage20105Encoding;
import com.aspose.email.internal.encoding.CodePage20106Encoding;
import com.aspose.email.internal.encoding.CodePage20107Encoding;
import com.aspose.email.internal.encoding.CodePage20108Encoding;
import com.aspose.email.internal.encoding.CodePage20261Encoding;
import com.aspose.email.internal.encoding.CodePage20269Encoding;
import com.aspose.email.internal.encoding.CodePage20273Encoding;
import com.aspose.email.internal.encoding.CodePage20277Encoding;
import com.aspose.email.internal.encoding.CodePage20278Encoding;
import com.aspose.email.internal.encoding.CodePage20280Encoding;
import com.aspose.email.internal.encoding.CodePage20284Encoding;
import com.aspose.email.internal.encoding.CodePage20285Encoding;
import com.aspose.email.internal.encoding.CodePage20290Encoding;
import com.aspose.email.internal.encoding.CodePage20297Encoding;
import com.aspose.email.internal.encoding.CodePage20420Encoding;
import com.aspose.email.internal.encoding.CodePage20423Encoding;
import com.aspose.email.internal.encoding.CodePage20424Encoding;
import com.aspose.email.internal.encoding.CodePage20833Encoding;
import com.aspose.email.internal.encoding.CodePage20838Encoding;
import com.aspose.email.internal.encoding.CodePage20866Encoding;
import com.aspose.email.internal.encoding.CodePage20871Encoding;
import com.aspose.email.internal.encoding.CodePage20880Encoding;
import com.aspose.email.internal.encoding.CodePage20905Encoding;
import com.aspose.email.internal.encoding.CodePage20924Encoding;
import com.aspose.email.internal.encoding.CodePage20932Encoding;
import com.aspose.email.internal.encoding.CodePage20936Encoding;
import com.aspose.email.internal.encoding.CodePage20949Encoding;
import com.aspose.email.internal.encoding.CodePage21025Encoding;
import com.aspose.email.internal.encoding.CodePage21866Encoding;
import com.aspose.email.internal.encoding.CodePage28592Encoding;
import com.aspose.email.internal.encoding.CodePage28593Encoding;
import com.aspose.email.internal.encoding.CodePage28594Encoding;
import com.aspose.email.internal.encoding.CodePage28595Encoding;
import com.aspose.email.internal.encoding.CodePage28596Encoding;
import com.aspose.email.internal.encoding.CodePage28597Encoding;
import com.aspose.email.internal.encoding.CodePage28598Encoding;
import com.aspose.email.internal.encoding.CodePage28599Encoding;
import com.aspose.email.internal.encoding.CodePage28603Encoding;
import com.aspose.email.internal.encoding.CodePage28605Encoding;
import com.aspose.email.internal.encoding.CodePage29001Encoding;
import com.aspose.email.internal.encoding.CodePage37Encoding;
import com.aspose.email.internal.encoding.CodePage38598Encoding;
import com.aspose.email.internal.encoding.CodePage437Encoding;
import com.aspose.email.internal.encoding.CodePage500Encoding;
import com.aspose.email.internal.encoding.CodePage50221Encoding;
import com.aspose.email.internal.encoding.CodePage50222Encoding;
import com.aspose.email.internal.encoding.CodePage50225Encoding;
import com.aspose.email.internal.encoding.CodePage51949Encoding;
import com.aspose.email.internal.encoding.CodePage54936Encoding;
import com.aspose.email.internal.encoding.CodePage57002Encoding;
import com.aspose.email.internal.encoding.CodePage57003Encoding;
import com.aspose.email.internal.encoding.CodePage57004Encoding;
import com.aspose.email.internal.encoding.CodePage57005Encoding;
import com.aspose.email.internal.encoding.CodePage57006Encoding;
import com.aspose.email.internal.encoding.CodePage57007Encoding;
import com.aspose.email.internal.encoding.CodePage57008Encoding;
import com.aspose.email.internal.encoding.CodePage57009Encoding;
import com.aspose.email.internal.encoding.CodePage57010Encoding;
import com.aspose.email.internal.encoding.CodePage57011Encoding;
import com.aspose.email.internal.encoding.CodePage708Encoding;
import com.aspose.email.internal.encoding.CodePage720Encoding;
import com.aspose.email.internal.encoding.CodePage737Encoding;
import com.aspose.email.internal.encoding.CodePage775Encoding;
import com.aspose.email.internal.encoding.CodePage850Encoding;
import com.aspose.email.internal.encoding.CodePage852Encoding;
import com.aspose.email.internal.encoding.CodePage855Encoding;
import com.aspose.email.internal.encoding.CodePage857Encoding;
import com.aspose.email.internal.encoding.CodePage858Encoding;
import com.aspose.email.internal.encoding.CodePage860Encoding;
import com.aspose.email.internal.encoding.CodePage861Encoding;
import com.aspose.email.internal.encoding.CodePage862Encoding;
import com.aspose.email.internal.encoding.CodePage863Encoding;
import com.aspose.email.internal.encoding.CodePage864Encoding;
import com.aspose.email.internal.encoding.CodePage865Encoding;
import com.aspose.email.internal.encoding.CodePage866Encoding;
import com.aspose.email.internal.encoding.CodePage869Encoding;
import com.aspose.email.internal.encoding.CodePage870Encoding;
import com.aspose.email.internal.encoding.CodePage874Encoding;
import com.aspose.email.internal.encoding.CodePage875Encoding;
import com.aspose.email.internal.encoding.CodePage932Encoding;
import com.aspose.email.internal.encoding.CodePage936Encoding;
import com.aspose.email.internal.encoding.CodePage949Encoding;
import com.aspose.email.internal.encoding.CodePage950Encoding;
import com.aspose.email.internal.encoding.EucCnEncoding;
import com.aspose.email.internal.encoding.EucJpEncoding;
import com.aspose.email.internal.encoding.HzEncoding;
import com.aspose.email.internal.encoding.Iso2022Encoding;
import com.aspose.email.internal.encoding.Iso2022JpEncoding;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.Set;

/**
 * Base for every encoding: subclasses implement the four abstract range methods (getByteCount,
 * getBytes, getCharCount, getChars), and the convenience overloads, conversion and string helpers
 * here are built on those or on the JDK Charset resolved from info.
 */
public abstract class EncodingBase implements DeepCloneable, Cloneable {
    /**
     * Code page number this instance answers to; the CodePageInfo constructor copies it from info,
     * equals compares it, and getEncoding(String) never reads it directly but resolves to an
     * instance that carries it.
     */
    protected int codePage;
    /**
     * Copied from info at construction and copied again by clone; getWindowsCodePage returns it
     * unchanged.
     */
    protected int windowsCodePage;
    /**
     * Starts true so shared instances reject setEncoderFallback; the CodePageInfo constructor
     * overwrites it with the descriptor's default, and in the shown code only deepClone and
     * getEncoding(int, DecoderFallback, EncoderFallback) set it to false.
     */
    protected boolean readOnly = true;
    /**
     * Filled lazily by getCharset from info's charset name and reused afterwards; clone copies the
     * reference, so a clone and its source share one resolved Charset.
     */
    protected Charset charset = null;
    /**
     * Descriptor that supplies names, flags and the charset name; hashCode, isDefaultReadOnly,
     * getCharset and the name getters' fallbacks all dereference it, so it has to be set before
     * any of those run.
     */
    protected CodePageInfo info;

    /**
     * Mail and browser capability flags, copied one by one from info by the CodePageInfo
     * constructor and not changed anywhere else in the shown code.
     */
    protected boolean mailDisplay;
    protected boolean mailSave;
    protected boolean browserSave = false;
    protected boolean browserDisplay = false;
    /**
     * When bodyName or headerName is null, the matching getter falls back to info; no constructor
     * shown assigns headerName, so getHeaderName normally reads it from info.
     */
    protected String bodyName;
    protected String headerName;
    protected String webName;

    protected String displayName;
    /**
     * Cache from Integer code page to encoding instance; every read and write of it in this class
     * happens while holding lock.
     */
    private static java.util.HashMap codePageCache = new java.util.HashMap();
    /**
     * One monitor for codePageCache and for the double-checked creation of each singleton; Java
     * monitors are reentrant, so getEncoding(0) can call defaultEncoding while already holding it,
     * and defaultEncoding can call back into getEncoding.
     */
    private static java.lang.Object lock = new java.lang.Object();
    /**
     * Chosen by the int constructor according to the code page, and replaced later only through
     * setEncoderFallback, setFallbacks or getEncoding(int, DecoderFallback, EncoderFallback).
     */
    private EncoderFallback encoderFallback;
    private DecoderFallback decoderFallback;

    /**
     * Built on the first call to codePageSlots() and returned unchanged afterwards.
     */
    static com.aspose.email.internal.text.CodePageSlot[] codePageSlots;

    /**
     * The singleton fields are volatile so that the unlocked null test in each accessor sees a
     * fully constructed object once another thread has published it inside lock.
     */
    static volatile EncodingBase asciiInstance;

    static volatile EncodingBase utf16BeInstance;

    static volatile EncodingBase defaultInstance;

    static volatile EncodingBase utf7Instance;

    static volatile EncodingBase utf8Instance;

    static volatile EncodingBase utf8NoPreambleInstance;

    static volatile EncodingBase utf16LeInstance;

    static volatile EncodingBase latin1Instance;

    static volatile EncodingBase utf32LeInstance;

    static volatile EncodingBase utf32BeInstance;

    /**
     * Code page number to CodePageInfo, filled from CodePageInfo.all(); the default branch of
     * getEncoding(int) uses it to serve any listed page that has no dedicated case.
     */
    private static final java.util.HashMap codePageInfos
            = new java.util.HashMap();
    /**
     * Alias to code page number, built from codePageNames with keys lowercased and trimmed;
     * CASE_INSENSITIVE_ORDER lets a lookup match in any letter case, but the lookup key itself is
     * not trimmed.
     */
    private static final java.util.TreeMap codePageByName
        = new java.util.TreeMap(java.lang.String.CASE_INSENSITIVE_ORDER);
    /**
     * Code page number to one string that holds several names joined by a separator; it is read
     * only by the loop that builds codePageByName.
     */
    private static final java.util.HashMap codePageNames
            = new java.util.HashMap();
    /**
     * Keyed by each descriptor's getEncodingName() and compared case-insensitively;
     * getEncoding(String) consults it after the alias array and before codePageByName.
     */
    private static final java.util.TreeMap infoByWebName
        = new java.util.TreeMap(java.lang.String.CASE_INSENSITIVE_ORDER);
    /**
     * Keyed by each descriptor's charset name, also compared case-insensitively, filled in the
     * same pass as the two maps beside it.
     */
    private static final java.util.TreeMap infoByCharsetName
        = new java.util.TreeMap(java.lang.String.CASE_INSENSITIVE_ORDER);
        static {
    // When two descriptors share a code page, encoding name or charset name, the later put
    // replaces the earlier, so the descriptor that all() lists last wins for that key.
    for (CodePageInfo codePageInfo : CodePageInfo.all()) {
      codePageInfos.put(codePageInfo.getCodePage(), codePageInfo);
      infoByWebName.put(codePageInfo.getEncodingName(), codePageInfo);
      infoByCharsetName.put(codePageInfo.getCharsetName(), codePageInfo);
    }

    // Each entry stores every name for one code page in a single string; the loop further down
    // splits them and indexes each piece by name.
    codePageNames.put(Integer.valueOf(37), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(437), StringPool.decode(
        ""));
    codePageNames.put(Integer.valueOf(500), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(708), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(720), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(737), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(775), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(850), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(852), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(855), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(857), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(858), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(860), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(861), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(862), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(863), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(864), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(865), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(866), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(869), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(870), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(874), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(875), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(932), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(936), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(949), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(950), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1026), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1047), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1140), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1141), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1142), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1143), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1144), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1145), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1146), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1147), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1148), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1149), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1200), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1201), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1250), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1251), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1252), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1253), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1254), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1255), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1256), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1257), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1258), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(1361), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(10000), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(10001), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(10002), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(10003), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(10004), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(10005), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(10006), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(10007), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(10008), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(10010), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(10017), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(10021), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(10029), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(10079), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(10081), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(10082), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(12000), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(12001), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20000), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20001), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20002), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20003), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20004), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20005), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20105), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20106), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20107), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20108), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20127), StringPool.decode(
        ""));
    codePageNames.put(Integer.valueOf(20261), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20269), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20273), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20277), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20278), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20280), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20284), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20285), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20290), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20297), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20420), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20423), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20424), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20833), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20838), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20866), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20871), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20880), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20905), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20924), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20932), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20936), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(20949), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(21025), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(21866), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(28591), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(28592), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(28593), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(28594), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(28595), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(28596), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(28597), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(28598), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(28599), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(28603), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(28605), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(29001), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(38598), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(50220), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(50221), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(50222), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(50225), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(50227), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(51932), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(51936), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(51949), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(52936), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(54936), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(57002), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(57003), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(57004), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(57005), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(57006), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(57007), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(57008), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(57009), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(57010), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(57011), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(65000), StringPool.decode(""));
    codePageNames.put(Integer.valueOf(65001), StringPool.decode(""));

    // HashMap iteration order is unspecified, so if two code pages list the same name, which
    // number codePageByName keeps for that name depends on the order keys come out here.
    for (Integer localInteger : (Set<Integer>) codePageNames.keySet()) {
      String names = (String) codePageNames.get(localInteger);
      // A names string with three separated entries yields three keys, each lowercased and
      // trimmed; pieces that are empty after trimming, such as those between adjacent separators,
      // are dropped by the test below.
      String[] arrayOfString = names.split(StringPool.decode(""));
      for (Object localObject : arrayOfString) {
        String key = ((String) localObject).toLowerCase().trim();
        // The check runs after trim, so whitespace-only pieces never become keys and never shadow
        // a real name.
        if (!key.equals("")) {
          codePageByName.put(key, localInteger);
        }
      }
    }
    }

    private static final char[] EMPTY_CHARS = new char[0];

    // Each code page number is followed by the alias names that map to it.
    private static final Object[] ALIASES;
    static {
    // getEncoding(String) reads this array front to back: an Integer sets the current code page,
    // and each following String up to the next Integer is compared with the requested name after
    // lowercasing and turning hyphens into underscores. A request that matches a string between
    // 20127 and 65000 therefore resolves through getEncoding(20127) to ascii(). Stored strings
    // with capitals or hyphens could never match that normalized form.
    ALIASES = new Object[]{ 
      20127, StringPool.decode(""), StringPool.decode(
        ""), StringPool.decode(""), StringPool.decode(
        ""), StringPool.decode(""), 
      StringPool.decode(""), StringPool.decode(""), StringPool.decode(
        ""), StringPool.decode(""), 
      StringPool.decode(""), StringPool.decode(""), 65000, 
      StringPool.decode(""), StringPool.decode(""), StringPool.decode(
        ""), StringPool.decode(""), 
      StringPool.decode(""), StringPool.decode(""), 65001, 
      StringPool.decode(""), StringPool.decode(""), StringPool.decode(
        ""), StringPool.decode(""), StringPool.decode(
        ""), 1200, 
      StringPool.decode(""), StringPool.decode(""), StringPool.decode(
        ""), StringPool.decode(""), 
      StringPool.decode(""), 1201, StringPool.decode(
        ""), StringPool.decode(""), 12000, 
      StringPool.decode(""), StringPool.decode(""), StringPool.decode(
        ""), 12001, StringPool.decode(""), 
      28591, StringPool.decode(""), StringPool.decode("") };

    }

    /**
     * Leaves info, the names and both fallbacks unset; hashCode, isDefaultReadOnly, getCharset and
     * the name getters' fallbacks dereference info, so whatever uses this form has to provide it
     * before those are called.
     */
    protected EncodingBase() {
    }

    /**
     * Copies names, code page numbers and the mail and browser flags out of the descriptor once,
     * so later reads of those getters do not go back to info except for the null fallbacks in
     * getBodyName and getHeaderName. readOnly here takes the descriptor's default instead of the
     * field initializer. Fallbacks are left unset by this constructor.
     */
    protected EncodingBase(CodePageInfo paramCodePageInfo) {
        if (paramCodePageInfo == null) {
            throw new ArgumentNullException(StringTable.decrypt(""));
        }
        this.info = paramCodePageInfo;
        this.displayName = this.info.getDisplayName();
        this.codePage = this.info.getCodePage();
        this.windowsCodePage = this.info.getWindowsCodePage();
        this.bodyName = this.info.getBodyName();
        this.webName = this.info.getWebName();
        this.browserDisplay = this.info.isBrowserDisplay();
        this.browserSave = this.info.isBrowserSave();
        this.mailDisplay = this.info.isMailDisplay();
        this.mailSave = this.info.isMailSave();
        this.readOnly = this.info.isDefaultReadOnly();
    }

    /**
     * Finds the descriptor through CodePageInfo.forCodePage and delegates to the constructor
     * above, then picks fallbacks. The pages that getEncoding(int) serves from the UTF singletons
     * (1200, 1201, 12000, 12001, 65000, 65001) get exception fallbacks, so bad input raises an
     * error; 20127, 54936 and every other page get replacement fallbacks.
     */
    protected EncodingBase(int paramInt) {
        this(CodePageInfo.forCodePage(paramInt));
        switch (paramInt) {
            case 1200:
                case 1201:
                case 12000:
                case 12001:
                case 65000:
                case 65001:
                this.encoderFallback = EncoderFallback.exceptionFallback();
                this.decoderFallback = DecoderFallback.exceptionFallback();
                break;
            case 20127:
                case 54936:
                this.encoderFallback = EncoderFallback.getReplacementFallback();
                this.decoderFallback = DecoderFallback.getReplacementFallback();
                break;
            default:
                this.encoderFallback = EncoderFallback.getReplacementFallback();
                this.decoderFallback = DecoderFallback.getReplacementFallback();
                break;
        }
    }

    /**
     * Returns its argument unchanged.
     */
    protected static java.lang.String identity(java.lang.String paramString) { return paramString; }

    /**
     * Reports this instance's current flag, which deepClone may have cleared, whereas
     * isDefaultReadOnly reports the descriptor's original setting.
     */
    public boolean isReadOnly() {
        return this.readOnly;
    }

    public boolean isDefaultReadOnly() {
        return this.info.isDefaultReadOnly();
    }

    public EncoderFallback getEncoderFallback() {
        return this.encoderFallback;
    }

    /**
     * The read-only test comes first, so on a shared instance even a null argument produces
     * InvalidOperationException rather than ArgumentNullException.
     */
    public void setEncoderFallback(EncoderFallback paramEncoderFallback) {
        if (isReadOnly()) {
            throw new InvalidOperationException(MessagePool.decrypt(""));
        }
        if (paramEncoderFallback == null) {
            throw new ArgumentNullException();
        }
        this.encoderFallback = paramEncoderFallback;
    }

    public DecoderFallback getDecoderFallback() {
        return this.decoderFallback;
    }

    /**
     * Protected path that skips the readOnly check; a null argument leaves that fallback as it was
     * instead of clearing it, so callers can replace just one of the two.
     */
    protected void setFallbacks(DecoderFallback paramDecoderFallback, EncoderFallback paramEncoderFallback)
    {
        if (paramDecoderFallback != null) {
            this.decoderFallback = paramDecoderFallback;
        }
        if (paramEncoderFallback != null) {
            this.encoderFallback = paramEncoderFallback;
        }
    }

    /**
     * Decodes all the source bytes with the first encoding into a char array, then encodes those
     * chars with the second encoding into a freshly sized byte array. The three null checks run in
     * argument order, so the first null argument decides which exception message is used.
     */
    public static byte[] convert(EncodingBase paramEncodingBase1, EncodingBase paramEncodingBase2, byte[] paramArrayOfByte)
    {
        if (paramEncodingBase1 == null) {
            throw new ArgumentNullException(MessagePool.decrypt(""));
        }
        if (paramEncodingBase2 == null) {
            throw new ArgumentNullException(MessagePool.decrypt(""));
        }
        if (paramArrayOfByte == null) {
            throw new ArgumentNullException(MessagePool.decrypt(""));
        }
        return paramEncodingBase2.getBytes(paramEncodingBase1.getChars(paramArrayOfByte, 0, paramArrayOfByte.length));
    }

    /**
     * Equality needs the same code page number and both fallback pairs equal through
     * ObjectEquality; readOnly, names and the cached charset are not compared.
     */
    @Override
    public boolean equals(Object paramObject) {
        EncodingBase localEncodingBase = (paramObject instanceof EncodingBase) ? (EncodingBase)paramObject : null;
        return (localEncodingBase != null) && (this.codePage == localEncodingBase.codePage) && (ObjectEquality.equal(getEncoderFallback(), localEncodingBase.getEncoderFallback())) && (ObjectEquality.equal(getDecoderFallback(), localEncodingBase.getDecoderFallback()));
    }

    /**
     * Abstract count for paramInt2 chars starting at index paramInt1, as the overloads below pass
     * 0 and the array length.
     */
    public abstract int getByteCount(char[] paramArrayOfChar, int paramInt1, int paramInt2);

    /**
     * A null string throws before any conversion, and an empty string returns 0 without calling
     * the subclass count.
     */
    public int getByteCount(String paramString)
    {
        if (paramString == null) {
            throw new ArgumentNullException(TextPool.decrypt(""));
        }
        if (paramString.length() == 0)
            return 0;
        char[] arrayOfChar = com.aspose.email.internal.convert.StringUtil.toCharArray(paramString);
        return getByteCount(arrayOfChar, 0, arrayOfChar.length);
    }

    /**
     * Abstract encode of paramInt2 chars from index paramInt1 into the byte array starting at
     * paramInt3; the array-returning overloads size that array with getByteCount first and ignore
     * the int result.
     */
    public abstract int getBytes(char[] paramArrayOfChar, int paramInt1, int paramInt2, byte[] paramArrayOfByte, int paramInt3);

    /**
     * Converts the whole string to a char array first, then applies paramInt1 and paramInt2 as
     * start and count inside that array.
     */
    public int getBytes(String paramString, int paramInt1, int paramInt2, byte[] paramArrayOfByte, int paramInt3)
    {
        if (paramString == null) {
            throw new ArgumentNullException(TextPool.decrypt(""));
        }
        return getBytes(com.aspose.email.internal.convert.StringUtil.toCharArray(paramString), paramInt1, paramInt2, paramArrayOfByte, paramInt3);
    }

    /**
     * Null is rejected here; the char[] overload then makes two passes over the chars, one to
     * count and one to encode.
     */
    public byte[] getBytes(String paramString)
    {
        if (paramString == null) {
            throw new ArgumentNullException(MessagePool.decrypt(""));
        }
        char[] arrayOfChar = com.aspose.email.internal.convert.StringUtil.toCharArray(paramString);
        return getBytes(arrayOfChar, 0, arrayOfChar.length);
    }

    /**
     * Two passes over the same range: getByteCount sizes the result exactly, then the abstract
     * getBytes fills it from offset 0, so a subclass's count and encode must agree. For 5 chars
     * counted as 7 bytes, a 7-byte array is allocated and filled.
     */
    public byte[] getBytes(char[] paramArrayOfChar, int paramInt1, int paramInt2)
    {
        byte[] arrayOfByte = new byte[getByteCount(paramArrayOfChar, paramInt1, paramInt2)];
        getBytes(paramArrayOfChar, paramInt1, paramInt2, arrayOfByte, 0);
        return arrayOfByte;
    }

    /**
     * No null check on this overload; a null array fails on the length access with
     * NullPointerException before any subclass code runs.
     */
    public byte[] getBytes(char[] paramArrayOfChar)
    {
        byte[] arrayOfByte = new byte[getByteCount(paramArrayOfChar, 0, paramArrayOfChar.length)];
        getBytes(paramArrayOfChar, 0, paramArrayOfChar.length, arrayOfByte, 0);
        return arrayOfByte;
    }

    /**
     * Abstract decode count for paramInt2 bytes starting at paramInt1, the counterpart of
     * getByteCount.
     */
    public abstract int getCharCount(byte[] paramArrayOfByte, int paramInt1, int paramInt2);

    public abstract int getChars(byte[] paramArrayOfByte, int paramInt1, int paramInt2, char[] paramArrayOfChar, int paramInt3);

    /**
     * Same count-then-fill pattern as getBytes: getCharCount sizes the array exactly and getChars
     * fills it from index 0; convert and both getString methods go through this overload.
     */
    public char[] getChars(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
    {
        char[] arrayOfChar = new char[getCharCount(paramArrayOfByte, paramInt1, paramInt2)];
        getChars(paramArrayOfByte, paramInt1, paramInt2, arrayOfChar, 0);
        return arrayOfChar;
    }

    /**
     * Each call returns a new adapter bound to this instance, so two callers never share one
     * adapter object.
     */
    public Decoder getDecoder()
    {
        return new DecoderAdapter(this);
    }

    /**
     * Like getDecoder, a new adapter per call wrapping this instance.
     */
    public Encoder getEncoder()
    {
        return new EncoderAdapter(this);
    }

    /**
     * Returns one encoding per code page number, with caching guarded by lock and creation
     * delegated to dedicated classes, singletons or a Charset wrapper.
     */
    public static EncodingBase getEncoding(int paramInt)
    {
        // The number must lie in 0..65535; for example -1 and 65536 both fail here with
        // ArgumentOutOfRangeException before the cache is touched.
        if ((paramInt < 0) || (paramInt > 65535)) {
            throw new ArgumentOutOfRangeException(StringTable.decrypt(""), StringTable.decrypt(""));
        }

        EncodingBase localEncodingBase = null;
        // First cache read under lock; on a hit the switch is skipped and the cached shared
        // instance itself is returned.
        synchronized (lock) {
            localEncodingBase = (EncodingBase)codePageCache.get(Integer.valueOf(paramInt));
        }
        if (localEncodingBase == null) {
            // Second read inside a new critical section, needed because another thread may have
            // filled the entry between the two synchronized blocks.
            synchronized (lock) {
                localEncodingBase = (EncodingBase)codePageCache.get(Integer.valueOf(paramInt));
                if (localEncodingBase == null) {
                    switch (paramInt) {
                        // These four numbers pass the range check but are rejected with
                        // ArgumentException whose message starts with the number.
                        case 1:
                            case 2:
                            case 3:
                            case 42:
                            throw new ArgumentException(new StringBuilder().append(paramInt).append(StringTable.decrypt("")).toString());
                        // Returns straight out of the synchronized block, which releases lock; 0
                        // is never stored as a cache key, so every request for 0 reaches here and
                        // gets the default singleton.
                        case 0:
                            localEncodingBase = defaultEncoding();
                            return localEncodingBase;
                        case 37:
                            // Branches like this one build a new object on every request, since
                            // they only break and nothing puts the instance into codePageCache.
                            localEncodingBase = new CodePage37Encoding();
                            break;
                        case 437:
                            localEncodingBase = new CodePage437Encoding();
                            break;
                        case 500:
                            localEncodingBase = new CodePage500Encoding();
                            break;
                        case 708:
                            localEncodingBase = new CodePage708Encoding();
                            break;
                        case 720:
                            localEncodingBase = new CodePage720Encoding();
                            break;
                        case 737:
                            localEncodingBase = new CodePage737Encoding();
                            break;
                        case 775:
                            localEncodingBase = new CodePage775Encoding();
                            break;
                        case 850:
                            localEncodingBase = new CodePage850Encoding();
                            break;
                        case 852:
                            localEncodingBase = new CodePage852Encoding();
                            break;
                        case 855:
                            localEncodingBase = new CodePage855Encoding();
                            break;
                        case 857:
                            localEncodingBase = new CodePage857Encoding();
                            break;
                        case 858:
                            localEncodingBase = new CodePage858Encoding();
                            break;
                        case 860:
                            localEncodingBase = new CodePage860Encoding();
                            break;
                        case 861:
                            localEncodingBase = new CodePage861Encoding();
                            break;
                        case 862:
                            localEncodingBase = new CodePage862Encoding();
                            break;
                        case 863:
                            localEncodingBase = new CodePage863Encoding();
                            break;
                        case 864:
                            localEncodingBase = new CodePage864Encoding();
                            break;
                        case 865:
                            localEncodingBase = new CodePage865Encoding();
                            break;
                        case 866:
                            localEncodingBase = new CodePage866Encoding();
                            break;
                        case 869:
                            localEncodingBase = new CodePage869Encoding();
                            break;
                        case 870:
                            localEncodingBase = new CodePage870Encoding();
                            break;
                        case 874:
                            localEncodingBase = new CodePage874Encoding();
                            break;
                        case 875:
                            localEncodingBase = new CodePage875Encoding();
                            break;
                        case 932:
                            localEncodingBase = new CodePage932Encoding();
                            break;
                        case 936:
                            localEncodingBase = new CodePage936Encoding();
                            break;
                        case 949:
                            localEncodingBase = new CodePage949Encoding();
                            break;
                        case 950:
                            localEncodingBase = new CodePage950Encoding();
                            break;
                        case 1026:
                            localEncodingBase = new CodePage1026Encoding();
                            break;
                        case 1047:
                            localEncodingBase = new CodePage1047Encoding();
                            break;
                        case 1140:
                            localEncodingBase = new CodePage1140Encoding();
                            break;
                        case 1141:
                            localEncodingBase = new CodePage1141Encoding();
                            break;
                        case 1142:
                            localEncodingBase = new CodePage1142Encoding();
                            break;
                        case 1143:
                            localEncodingBase = new CodePage1143Encoding();
                            break;
                        case 1144:
                            localEncodingBase = new CodePage1144Encoding();
                            break;
                        case 1145:
                            localEncodingBase = new CodePage1145Encoding();
                            break;
                        case 1146:
                            localEncodingBase = new CodePage1146Encoding();
                            break;
                        case 1147:
                            localEncodingBase = new CodePage1147Encoding();
                            break;
                        case 1148:
                            localEncodingBase = new CodePage1148Encoding();
                            break;
                        case 1149:
                            localEncodingBase = new CodePage1149Encoding();
                            break;
                        // The singleton accessors store their instance in codePageCache under the
                        // page number, so the next request for 1200 is answered by the cache read
                        // above.
                        case 1200:
                            localEncodingBase = utf16LittleEndian();
                            break;
                        case 1201:
                            localEncodingBase = utf16BigEndian();
                            break;
                        case 1250:
                            localEncodingBase = new CodePage1250Encoding();
                            break;
                        case 1251:
                            localEncodingBase = new CodePage1251Encoding();
                            break;
                        case 1252:
                            localEncodingBase = new CodePage1252Encoding();
                            break;
                        case 1253:
                            localEncodingBase = new CodePage1253Encoding();
                            break;
                        case 1254:
                            localEncodingBase = new CodePage1254Encoding();
                            break;
                        case 1255:
                            localEncodingBase = new CodePage1255Encoding();
                            break;
                        case 1256:
                            localEncodingBase = new CodePage1256Encoding();
                            break;
                        case 1257:
                            localEncodingBase = new CodePage1257Encoding();
                            break;
                        case 1258:
                            localEncodingBase = new CodePage1258Encoding();
                            break;
                        case 1361:
                            localEncodingBase = new CodePage1361Encoding();
                            break;
                        case 10000:
                            localEncodingBase = new CodePage10000Encoding();
                            break;
                        case 10001:
                            localEncodingBase = new CodePage10001Encoding();
                            break;
                        case 10002:
                            localEncodingBase = new CodePage10002Encoding();
                            break;
                        case 10003:
                            localEncodingBase = new CodePage10003Encoding();
                            break;
                        case 10004:
                            localEncodingBase = new CodePage10004Encoding();
                            break;
                        case 10005:
                            localEncodingBase = new CodePage10005Encoding();
                            break;
                        case 10006:
                            localEncodingBase = new CodePage10006Encoding();
                            break;
                        case 10007:
                            localEncodingBase = new CodePage10007Encoding();
                            break;
                        case 10008:
                            localEncodingBase = new CodePage10008Encoding();
                            break;
                        case 10010:
                            localEncodingBase = new CodePage10010Encoding();
                            break;
                        case 10017:
                            localEncodingBase = new CodePage10017Encoding();
                            break;
                        case 10021:
                            localEncodingBase = new CodePage10021Encoding();
                            break;
                        case 10029:
                            localEncodingBase = new CodePage10029Encoding();
                            break;
                        case 10079:
                            localEncodingBase = new CodePage10079Encoding();
                            break;
                        case 10081:
                            localEncodingBase = new CodePage10081Encoding();
                            break;
                        case 10082:
                            localEncodingBase = new CodePage10082Encoding();
                            break;
                        case 12000:
                            localEncodingBase = utf32LittleEndian();
                            break;
                        case 12001:
                            localEncodingBase = utf32BigEndian();
                            break;
                        case 20000:
                            localEncodingBase = new CodePage20000Encoding();
                            break;
                        case 20001:
                            localEncodingBase = new CodePage20001Encoding();
                            break;
                        case 20002:
                            localEncodingBase = new CodePage20002Encoding();
                            break;
                        case 20003:
                            localEncodingBase = new CodePage20003Encoding();
                            break;
                        case 20004:
                            localEncodingBase = new CodePage20004Encoding();
                            break;
                        case 20005:
                            localEncodingBase = new CodePage20005Encoding();
                            break;
                        case 20105:
                            localEncodingBase = new CodePage20105Encoding();
                            break;
                        case 20106:
                            localEncodingBase = new CodePage20106Encoding();
                            break;
                        case 20107:
                            localEncodingBase = new CodePage20107Encoding();
                            break;
                        case 20108:
                            localEncodingBase = new CodePage20108Encoding();
                            break;
                        case 20127:
                            localEncodingBase = ascii();
                            break;
                        case 20261:
                            localEncodingBase = new CodePage20261Encoding();
                            break;
                        case 20269:
                            localEncodingBase = new CodePage20269Encoding();
                            break;
                        case 20273:
                            localEncodingBase = new CodePage20273Encoding();
                            break;
                        case 20277:
                            localEncodingBase = new CodePage20277Encoding();
                            break;
                        case 20278:
                            localEncodingBase = new CodePage20278Encoding();
                            break;
                        case 20280:
                            localEncodingBase = new CodePage20280Encoding();
                            break;
                        case 20284:
                            localEncodingBase = new CodePage20284Encoding();
                            break;
                        case 20285:
                            localEncodingBase = new CodePage20285Encoding();
                            break;
                        case 20290:
                            localEncodingBase = new CodePage20290Encoding();
                            break;
                        case 20297:
                            localEncodingBase = new CodePage20297Encoding();
                            break;
                        case 20420:
                            localEncodingBase = new CodePage20420Encoding();
                            break;
                        case 20423:
                            localEncodingBase = new CodePage20423Encoding();
                            break;
                        case 20424:
                            localEncodingBase = new CodePage20424Encoding();
                            break;
                        case 20833:
                            localEncodingBase = new CodePage20833Encoding();
                            break;
                        case 20838:
                            localEncodingBase = new CodePage20838Encoding();
                            break;
                        case 20866:
                            localEncodingBase = new CodePage20866Encoding();
                            break;
                        case 20871:
                            localEncodingBase = new CodePage20871Encoding();
                            break;
                        case 20880:
                            localEncodingBase = new CodePage20880Encoding();
                            break;
                        case 20905:
                            localEncodingBase = new CodePage20905Encoding();
                            break;
                        case 20924:
                            localEncodingBase = new CodePage20924Encoding();
                            break;
                        case 20932:
                            localEncodingBase = new CodePage20932Encoding();
                            break;
                        case 20936:
                            localEncodingBase = new CodePage20936Encoding();
                            break;
                        case 20949:
                            localEncodingBase = new CodePage20949Encoding();
                            break;
                        case 21025:
                            localEncodingBase = new CodePage21025Encoding();
                            break;
                        case 21866:
                            localEncodingBase = new CodePage21866Encoding();
                            break;
                        case 28591:
                            localEncodingBase = latin1();
                            break;
                        case 28592:
                            localEncodingBase = new CodePage28592Encoding();
                            break;
                        case 28593:
                            localEncodingBase = new CodePage28593Encoding();
                            break;
                        case 28594:
                            localEncodingBase = new CodePage28594Encoding();
                            break;
                        case 28595:
                            localEncodingBase = new CodePage28595Encoding();
                            break;
                        case 28596:
                            localEncodingBase = new CodePage28596Encoding();
                            break;
                        case 28597:
                            localEncodingBase = new CodePage28597Encoding();
                            break;
                        case 28598:
                            localEncodingBase = new CodePage28598Encoding();
                            break;
                        case 28599:
                            localEncodingBase = new CodePage28599Encoding();
                            break;
                        case 28603:
                            localEncodingBase = new CodePage28603Encoding();
                            break;
                        case 28605:
                            localEncodingBase = new CodePage28605Encoding();
                            break;
                        case 29001:
                            localEncodingBase = new CodePage29001Encoding();
                            break;
                        case 38598:
                            localEncodingBase = new CodePage38598Encoding();
                            break;
                        case 50220:
                            localEncodingBase = new Iso2022JpEncoding();
                            break;
                        case 50221:
                            localEncodingBase = new CodePage50221Encoding();
                            break;
                        case 50222:
                            localEncodingBase = new CodePage50222Encoding();
                            break;
                        case 50225:
                            localEncodingBase = new CodePage50225Encoding();
                            break;
                        case 50227:
                            localEncodingBase = new Iso2022Encoding();
                            break;
                        case 51932:
                            localEncodingBase = new EucJpEncoding();
                            break;
                        case 51936:
                            localEncodingBase = new EucCnEncoding();
                            break;
                        case 51949:
                            localEncodingBase = new CodePage51949Encoding();
                            break;
                        case 52936:
                            localEncodingBase = new HzEncoding();
                            break;
                        case 54936:
                            localEncodingBase = new CodePage54936Encoding();
                            break;
                        case 57002:
                            localEncodingBase = new CodePage57002Encoding();
                            break;
                        case 57003:
                            localEncodingBase = new CodePage57003Encoding();
                            break;
                        case 57004:
                            localEncodingBase = new CodePage57004Encoding();
                            break;
                        case 57005:
                            localEncodingBase = new CodePage57005Encoding();
                            break;
                        case 57006:
                            localEncodingBase = new CodePage57006Encoding();
                            break;
                        case 57007:
                            localEncodingBase = new CodePage57007Encoding();
                            break;
                        case 57008:
                            localEncodingBase = new CodePage57008Encoding();
                            break;
                        case 57009:
                            localEncodingBase = new CodePage57009Encoding();
                            break;
                        case 57010:
                            localEncodingBase = new CodePage57010Encoding();
                            break;
                        case 57011:
                            localEncodingBase = new CodePage57011Encoding();
                            break;
                        case 65000:
                            localEncodingBase = utf7();
                            break;
                        case 65001:
                            localEncodingBase = utf8();
                            break;
                        default:
                            // Any page without a case but listed by CodePageInfo.all() is wrapped
                            // in a CharsetEncoding and cached, so a second request for the same
                            // number returns the same object from the cache.
                            CodePageInfo localCodePageInfo = (CodePageInfo)codePageInfos.get(Integer.valueOf(paramInt));
                            if (localCodePageInfo != null)
                            {
                                localEncodingBase = new CharsetEncoding(localCodePageInfo);
                                codePageCache.put(Integer.valueOf(paramInt), localEncodingBase);
                            }
                            else {
                                // Numbers inside the range that appear in neither the switch nor
                                // codePageInfos end here with NotSupportedException, the number
                                // formatted into the message.
                                throw new NotSupportedException(com.aspose.email.internal.convert.StringUtil.format(StringTable.decrypt(""), new Object[] { Integer.valueOf(paramInt) }));
                            }
                    }

                }

            }

        }

        // Either the cached instance, a singleton, a newly built dedicated instance or a new
        // CharsetEncoding; no copy is made, so callers share mutable state with the cache.
        return localEncodingBase;
    }

    /**
     * Shallow copy through copy(), then marked writable so its fallbacks can be replaced; fallback
     * objects, info and the cached charset are still shared with the source.
     */
    @Override
    public Object deepClone()
    {
        EncodingBase localEncodingBase = (EncodingBase)copy();
        localEncodingBase.readOnly = false;
        return localEncodingBase;
    }

    /**
     * Resolves the shared instance, clones it writable and installs both fallbacks on the clone,
     * leaving the cached instance untouched. Both fallbacks are null-checked before the lookup, so
     * an unsupported code page is reported only after they pass. The returned copy stays writable,
     * unlike the source.
     */
    public static EncodingBase getEncoding(int paramInt, DecoderFallback paramDecoderFallback, EncoderFallback paramEncoderFallback)
    {
        if (paramDecoderFallback == null) {
            throw new ArgumentNullException(MessagePool.decrypt(""));
        }
        if (paramEncoderFallback == null) {
            throw new ArgumentNullException(MessagePool.decrypt(""));
        }
        Object localObject = getEncoding(paramInt).deepClone();
        EncodingBase localEncodingBase = (localObject instanceof EncodingBase) ? (EncodingBase)localObject : null;
        localEncodingBase.readOnly = false;
        localEncodingBase.decoderFallback = paramDecoderFallback;
        localEncodingBase.encoderFallback = paramEncoderFallback;
        return localEncodingBase;
    }

    /**
     * Fills codePageSlots once with one CodePageSlot per number in the local int array, then
     * returns the same array object to every later caller.
     */
    public static CodePageSlot[] codePageSlots()
    {
        if (codePageSlots == null) {
            int[] arrayOfInt = new int[0];
            codePageSlots = new CodePageSlot[arrayOfInt.length];
            for (int i = 0; i < arrayOfInt.length; i++) {
                codePageSlots[i] = new CodePageSlot(arrayOfInt[i]);
            }
        }
        return codePageSlots;
    }

    /**
     * Tries three sources in order: the ALIASES array, then infoByWebName, then codePageByName;
     * the first hit goes through getEncoding(int), so it gets the same caching and can still throw
     * NotSupportedException for a number with no implementation. A null or empty name throws
     * ArgumentException at once, and a name matching nothing throws ArgumentException with the
     * name in the message.
     */
    public static EncodingBase getEncoding(String paramString)
    {
        if ((paramString == null) || (paramString.length() <= 0))
            throw new ArgumentException(MessagePool.decrypt(""));

        int i = 0;
        // i holds the most recent Integer seen, starting at 0; for the input "X-Y" the compared
        // form is "x_y", and a match returns getEncoding of whichever number last preceded the
        // matching string.
        for (Object localObject : ALIASES) {
            if ((localObject instanceof Integer)) {
                i = ((Integer)localObject).intValue();
            }
            else if (((String)localObject).equals(paramString.toLowerCase().replace('-', '_'))) {
                return getEncoding(i);
            }
        }

        CodePageInfo localCodePageInfo;
        // The map's CASE_INSENSITIVE_ORDER comparator makes this match in any letter case, but
        // hyphens are not turned into underscores here as they are for ALIASES.
        if ((localCodePageInfo = (CodePageInfo)infoByWebName.get(paramString)) != null) {
            return getEncoding(localCodePageInfo.getCodePage());
        }

        // Stored keys were lowercased and trimmed, and the comparator covers case, but leading or
        // trailing spaces in paramString still prevent a match.
        if (codePageByName.containsKey(paramString)) {
            return getEncoding(((Integer)codePageByName.get(paramString)).intValue());
        }
        throw new ArgumentException(StringUtil.format(MessagePool.decrypt(""), new Object[] { paramString }));
    }

    /**
     * Delegates to info, so it throws NullPointerException for an instance whose info was never
     * set.
     */
    @Override
    public int hashCode()
    {
        return this.info.hashCode();
    }

    /**
     * Multiplies by the JDK encoder's maxBytesPerChar and truncates the float product toward zero
     * with the int cast; 4 chars at 3.0 bytes per char gives 12. Each call builds a new
     * CharsetEncoder through getCharset, which throws IllegalStateException if info's charset name
     * is not known to the JDK.
     */
    public int getMaxByteCount(int paramInt) {
        return (int)(paramInt * createCharsetEncoder().maxBytesPerChar());
    }

    /**
     * Same pattern for decoding with maxCharsPerByte; 10 bytes at 1.0 chars per byte gives 10,
     * with any fractional part dropped by the cast.
     */
    public int getMaxCharCount(int paramInt) {
        return (int)(paramInt * createCharsetDecoder().maxCharsPerByte());
    }

    /**
     * Returns a new empty array on each call, so callers may change what they receive; subclasses
     * override it to supply leading bytes.
     */
    public byte[] getPreamble() {
        return new byte[0];
    }

    /**
     * Decodes the range through the array-returning getChars and builds a String from the chars;
     * this overload has no null check of its own.
     */
    public String getString(byte[] paramArrayOfByte, int paramInt1, int paramInt2) {
        return com.aspose.email.internal.convert.StringUtil.fromCharArray(getChars(paramArrayOfByte, paramInt1, paramInt2));
    }

    /**
     * Rejects null, then decodes the whole array as one range.
     */
    public String getString(byte[] paramArrayOfByte)
    {
        if (paramArrayOfByte == null) {
            throw new ArgumentNullException(StringPool.decode(""));
        }
        return getString(paramArrayOfByte, 0, paramArrayOfByte.length);
    }

    /**
     * Prefers the value copied at construction and falls back to info when it is null;
     * getHeaderName below follows the same pattern.
     */
    public String getBodyName() {
        java.lang.String localObject = this.bodyName;
        if (localObject == null) {
            localObject = this.info.getBodyName();
        }
        return (String)localObject;
    }

    public int getCodePage() {
        return this.codePage;
    }

    public String getHeaderName() {
        java.lang.String localObject = this.headerName;
        if (localObject == null) {
            localObject = this.info.getHeaderName();
        }
        return (String)localObject;
    }

    /**
     * Returns the field with no fallback to info, so it is null when the no-argument constructor
     * was used and nothing assigned it.
     */
    public String getWebName() {
        return this.webName;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public int getWindowsCodePage() {
        return this.windowsCodePage;
    }

    /**
     * Double-checked lazy singleton: the unlocked test skips lock after creation, the locked
     * re-test stops two threads from both constructing, and the instance is registered under 20127
     * so getEncoding(20127) finds it in the cache.
     */
    public static EncodingBase ascii()
    {
        if (asciiInstance == null) {
            synchronized (lock) {
                if (asciiInstance == null) {
                    asciiInstance = new AsciiEncoding();
                    codePageCache.put(Integer.valueOf(20127), asciiInstance);
                }
            }
        }
        return asciiInstance;
    }

    /**
     * Registers under the page number the new instance reports rather than a literal, unlike the
     * other accessors.
     */
    public static EncodingBase utf16BigEndian()
    {
        if (utf16BeInstance == null) {
            synchronized (lock) {
                if (utf16BeInstance == null) {
                    utf16BeInstance = new UnicodeEncoding(true, true);
                    codePageCache.put(Integer.valueOf(utf16BeInstance.getCodePage()), utf16BeInstance);
                }
            }
        }
        return utf16BeInstance;
    }

    /**
     * Resolves the JVM default charset name through getEncoding(String), so the default is
     * whatever alias, web name or table name matches first; if none matches, that
     * ArgumentException propagates and defaultInstance stays null. A default that resolves to
     * 65001 goes through utf8(), so defaultInstance ends up as the same object as utf8Instance and
     * is cached again under 65001.
     */
    public static EncodingBase defaultEncoding()
    {
        if (defaultInstance == null) {
            synchronized (lock) {
                if (defaultInstance == null) {
                    defaultInstance = getEncoding(Charset.defaultCharset().name());
                    codePageCache.put(Integer.valueOf(defaultInstance.getCodePage()), defaultInstance);
                }
            }
        }
        return defaultInstance;
    }

    /**
     * Private; in the shown code it is reached only through the 28591 case of getEncoding(int).
     */
    private static EncodingBase latin1()
    {
        if (latin1Instance == null) {
            synchronized (lock) {
                if (latin1Instance == null) {
                    latin1Instance = new Latin1Encoding();
                    codePageCache.put(Integer.valueOf(28591), latin1Instance);
                }
            }
        }
        return latin1Instance;
    }

    /**
     * Lazily created like ascii() and registered under 65000.
     */
    public static EncodingBase utf7()
    {
        if (utf7Instance == null) {
            synchronized (lock) {
                if (utf7Instance == null) {
                    utf7Instance = new Utf7Encoding();
                    codePageCache.put(Integer.valueOf(65000), utf7Instance);
                }
            }
        }
        return utf7Instance;
    }

    /**
     * Lazily created shared instance registered under 65001, so both getEncoding(65001) and name
     * lookups that resolve to 65001 return this object.
     */
    public static EncodingBase utf8()
    {
        if (utf8Instance == null) {
            synchronized (lock) {
                if (utf8Instance == null) {
                    utf8Instance = new Utf8Encoding(true);
                    // Forced to true after construction so the shared instance rejects
                    // setEncoderFallback whatever the constructor set.
                    utf8Instance.readOnly = true;
                    codePageCache.put(Integer.valueOf(65001), utf8Instance);
                }
            }
        }
        return utf8Instance;
    }

    /**
     * Never stored in codePageCache, so getEncoding(65001) keeps returning utf8(); this instance
     * is reachable only through this method.
     */
    public static EncodingBase utf8NoPreamble()
    {
        if (utf8NoPreambleInstance == null) {
            synchronized (lock) {
                if (utf8NoPreambleInstance == null) {
                    utf8NoPreambleInstance = new Utf8Encoding(false, false);
                }
            }
        }
        return utf8NoPreambleInstance;
    }

    /**
     * Created on first request and registered under 1200, the number getEncoding(int) maps to it.
     */
    public static EncodingBase utf16LittleEndian()
    {
        if (utf16LeInstance == null) {
            synchronized (lock) {
                if (utf16LeInstance == null) {
                    utf16LeInstance = new UnicodeEncoding(false, true);
                    codePageCache.put(Integer.valueOf(1200), utf16LeInstance);
                }
            }
        }
        return utf16LeInstance;
    }

    /**
     * Created on first request and registered under 12000.
     */
    public static EncodingBase utf32LittleEndian()
    {
        if (utf32LeInstance == null) {
            synchronized (lock) {
                if (utf32LeInstance == null) {
                    utf32LeInstance = new Utf32Encoding(false, true);
                    codePageCache.put(Integer.valueOf(12000), utf32LeInstance);
                }
            }
        }
        return utf32LeInstance;
    }

    /**
     * Created on first request and registered under 12001.
     */
    public static EncodingBase utf32BigEndian()
    {
        if (utf32BeInstance == null) {
            synchronized (lock) {
                if (utf32BeInstance == null) {
                    utf32BeInstance = new Utf32Encoding(true, true);
                    codePageCache.put(Integer.valueOf(12001), utf32BeInstance);
                }
            }
        }
        return utf32BeInstance;
    }

    /**
     * Wraps clone() and turns CloneNotSupportedException into IllegalStateException; because
     * EncodingBase implements Cloneable, Object.clone does not throw it for this class.
     */
    protected Object copy()
    {
        try
        {
            return clone();
        } catch (CloneNotSupportedException localCloneNotSupportedException) {
            throw new IllegalStateException(localCloneNotSupportedException);
        }
    }

    /**
     * Field-by-field copy from Object.clone, so the fallbacks, info, names and cached charset are
     * shared by reference with the original rather than duplicated.
     */
    @Override
    protected Object clone()
            throws CloneNotSupportedException
    {
        EncodingBase localEncodingBase = (EncodingBase)super.clone();
        localEncodingBase.windowsCodePage = this.windowsCodePage;
        localEncodingBase.readOnly = this.readOnly;
        localEncodingBase.charset = this.charset;
        localEncodingBase.info = this.info;
        return localEncodingBase;
    }

    /**
     * Builds a fresh decoder on every call, which keeps callers apart because JDK CharsetDecoder
     * objects are stateful; malformed and unmappable input is replaced with the TextPool string
     * instead of raising an error.
     */
    protected CharsetDecoder createCharsetDecoder()
    {
        CharsetDecoder localCharsetDecoder = getCharset(this).newDecoder();
        localCharsetDecoder.onMalformedInput(CodingErrorAction.REPLACE);
        localCharsetDecoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
        localCharsetDecoder.replaceWith(TextPool.decrypt(""));
        return localCharsetDecoder;
    }

    /**
     * Fresh encoder per call with replacement for malformed and unmappable input; no replaceWith
     * is set, so the encoder's own default replacement bytes are used.
     */
    protected CharsetEncoder createCharsetEncoder()
    {
        CharsetEncoder localCharsetEncoder = getCharset(this).newEncoder();
        localCharsetEncoder.onMalformedInput(CodingErrorAction.REPLACE);
        localCharsetEncoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
        return localCharsetEncoder;
    }

    /**
     * A null charset returns null rather than throwing; otherwise its displayName(), which the
     * base Charset class returns as the canonical name, goes through the same three-stage name
     * lookup.
     */
    public static com.aspose.email.internal.text.EncodingBase getEncoding(java.nio.charset.Charset paramCharset)
    {
        if (paramCharset == null) {
            return null;
        }
        return getEncoding(paramCharset.displayName());
    }

    /**
     * Resolves the JDK Charset once and stores it on the instance, so later calls return the
     * cached object; a null encoding returns null. Charset.forName signals illegal or unsupported
     * names with IllegalArgumentException subclasses, which are rethrown as IllegalStateException
     * with the code page appended to the message.
     */
    public static java.nio.charset.Charset getCharset(com.aspose.email.internal.text.EncodingBase paramEncodingBase)
    {
        if (paramEncodingBase == null) {
            return null;
        }
        if (paramEncodingBase.charset != null) {
            return paramEncodingBase.charset;
        }
        try {
            paramEncodingBase.charset = java.nio.charset.Charset.forName(paramEncodingBase.info.getCharsetName());
        }
        catch (java.lang.IllegalArgumentException localIllegalArgumentException) {
            throw new IllegalStateException(StringPool.decode("") + paramEncodingBase.getCodePage(), localIllegalArgumentException);
        }
        return paramEncodingBase.charset;
    }
}
