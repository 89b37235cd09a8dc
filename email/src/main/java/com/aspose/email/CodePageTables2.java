/*
 * Builds a single registry that links cultures, keyed by LCID and by name, to charset records,
 * keyed by code page and by name, and ranks code pages for fallback. buildRegistry seeds four
 * dictionaries from the platform's culture and encoding lists and then extends them from fixed
 * tables. It then links parents, gives each culture its Windows, MIME and body charsets, and ties
 * each charset back to a culture through its encoding data. The passes must run in their fixed
 * order, because each reads what earlier ones stored. buildCodePageOrder then ranks code pages for
 * the chosen default culture with three small helpers. The nested Struct subclasses are value rows
 * for the tables, with field-wise copy, equality and hashing.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingInfo;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.internal.core.StringComparers;
import com.aspose.email.internal.d.EqualityComparerBase;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Holds only static members and nested types, and nothing in it creates an instance of the class
 * itself.
 */
class CodePageTables2 {
   
    /**
     * Built once when the class initializes. Passing null means no culture name overrides the
     * default culture, so the default comes from the current culture, the current UI culture or
     * LCID 1033. A runtime exception thrown inside buildRegistry surfaces from class
     * initialization as an ExceptionInInitializerError.
     */
    static CodePageRegistry registry = buildRegistry(null);

    /**
     * Passed as the comparer when CodePageRegistry creates its two integer-keyed dictionaries. It
     * compares keys by value and hashes each key to its own int value.
     */
    private static final IntegerKeyComparer intComparer = new IntegerKeyComparer();

    // Single-byte code pages come before double-byte ones; within each group the culture's own
    // charsets and those compatible with its Windows code page are listed first.
    static int[] buildCodePageOrder(CultureCodePage defaultCodePage, int[] preferredCodePages) {
        // The buffer has one slot per row of CodePageTables.codePages. count marks the filled
        // prefix, and containsCodePage scans only that prefix. A code page enters at most once, at
        // the first pass that accepts it, so the sequence of passes fixes the priority: slot 0,
        // the default culture's flagged charsets, candidates compatible with its Windows code
        // page, the remaining candidates of that byte width, and then a final unfiltered sweep.
        int[] uniqueCodes = new int[CodePageTables.codePages.length];
        int count = 0;

        // 20127 is written while count is 0, so it is slot 0 of every result, whatever flags the
        // default culture carries.
        uniqueCodes[count++] = 20127;
        // A default-culture charset is considered only when its isUseFallback flag is set. In
        // buildRegistry that flag comes from a match in CodePageTables.codePages or from a
        // descriptor row created without a platform encoding. MIME, body and Windows charsets are
        // tried in that order, so MIME ranks first when they differ. Example: MIME 28592, body
        // 1250 and Windows 1250, all flagged, give 20127, 28592, 1250 so far, and the second 1250
        // is skipped as a duplicate.
        if (defaultCodePage.getMimeCharset().isUseFallback() && !isDoubleByteCodePage(defaultCodePage.getMimeCharset().getCodePage())
                && !containsCodePage(defaultCodePage.getMimeCharset().getCodePage(), uniqueCodes, count)) {
            uniqueCodes[count++] = defaultCodePage.getMimeCharset().getCodePage();
        }
        if (defaultCodePage.getBodyCharset().isUseFallback() && !isDoubleByteCodePage(defaultCodePage.getBodyCharset().getCodePage())
                && !containsCodePage(defaultCodePage.getBodyCharset().getCodePage(), uniqueCodes, count)) {
            uniqueCodes[count++] = defaultCodePage.getBodyCharset().getCodePage();
        }
        if (defaultCodePage.getWindowsCharset().isUseFallback() && !isDoubleByteCodePage(defaultCodePage.getWindowsCharset().getCodePage())
                && !containsCodePage(defaultCodePage.getWindowsCharset().getCodePage(), uniqueCodes, count)) {
            uniqueCodes[count++] = defaultCodePage.getWindowsCharset().getCodePage();
        }
        // Candidates come from the caller's list when one is given, otherwise from every row of
        // CodePageTables.codePages. This pass keeps single-byte candidates that
        // isCompatibleFallback pairs with the default culture's Windows code page. Example: with
        // Windows code page 1251, the pages 28595, 20866 and 21866 move ahead of unrelated
        // single-byte pages, in the order they appear in the source.
        if (preferredCodePages != null) {
            for (int i = 0; i < preferredCodePages.length; i++) {
                if (!isDoubleByteCodePage(preferredCodePages[i]) && !containsCodePage(preferredCodePages[i], uniqueCodes, count)
                        && isCompatibleFallback(preferredCodePages[i], defaultCodePage.getWindowsCharset().getCodePage())) {
                    uniqueCodes[count++] = preferredCodePages[i];
                }
            }
        } else {
            // Only the low 16 bits of a row's codePage are used as the code page number. Every
            // pass applies the same mask, and so does the fallback-flag check in buildRegistry, so
            // duplicate detection and compatibility tests compare like with like.
            for (int i = 0; i < CodePageTables.codePages.length; i++) {
                if (!isDoubleByteCodePage(CodePageTables.codePages[i].codePage & 0xffff)
                        && !containsCodePage(CodePageTables.codePages[i].codePage & 0xffff, uniqueCodes, count)
                        && isCompatibleFallback(CodePageTables.codePages[i].codePage & 0xffff, defaultCodePage.getWindowsCharset().getCodePage())) {
                    uniqueCodes[count++] = CodePageTables.codePages[i].codePage & 0xffff;
                }
            }
        }
        // Second single-byte pass. It appends the remaining single-byte candidates in source
        // order, whether compatible or not, so every single-byte page is placed before any
        // double-byte candidate that is not a flagged default.
        if (preferredCodePages != null) {
            for (int i = 0; i < preferredCodePages.length; i++) {
                if (!isDoubleByteCodePage(preferredCodePages[i]) && !containsCodePage(preferredCodePages[i], uniqueCodes, count)) {
                    uniqueCodes[count++] = preferredCodePages[i];
                }
            }
        } else {
            for (int i = 0; i < CodePageTables.codePages.length; i++) {
                if (!isDoubleByteCodePage(CodePageTables.codePages[i].codePage & 0xffff)
                        && !containsCodePage(CodePageTables.codePages[i].codePage & 0xffff, uniqueCodes, count)) {
                    uniqueCodes[count++] = CodePageTables.codePages[i].codePage & 0xffff;
                }
            }
        }
        // The double-byte group opens with the default culture's own flagged charsets, again in
        // MIME, body, Windows order. They therefore rank above every other double-byte candidate.
        if (defaultCodePage.getMimeCharset().isUseFallback() && isDoubleByteCodePage(defaultCodePage.getMimeCharset().getCodePage())
                && !containsCodePage(defaultCodePage.getMimeCharset().getCodePage(), uniqueCodes, count)) {
            uniqueCodes[count++] = defaultCodePage.getMimeCharset().getCodePage();
        }
        if (defaultCodePage.getBodyCharset().isUseFallback() && isDoubleByteCodePage(defaultCodePage.getBodyCharset().getCodePage())
                && !containsCodePage(defaultCodePage.getBodyCharset().getCodePage(), uniqueCodes, count)) {
            uniqueCodes[count++] = defaultCodePage.getBodyCharset().getCodePage();
        }
        if (defaultCodePage.getWindowsCharset().isUseFallback() && isDoubleByteCodePage(defaultCodePage.getWindowsCharset().getCodePage())
                && !containsCodePage(defaultCodePage.getWindowsCharset().getCodePage(), uniqueCodes, count)) {
            uniqueCodes[count++] = defaultCodePage.getWindowsCharset().getCodePage();
        }
        // Double-byte candidates compatible with the Windows code page come next. Example: with
        // Windows code page 932, the pages 50220 and 51932 are taken here if the source lists
        // them.
        if (preferredCodePages != null) {
            for (int i = 0; i < preferredCodePages.length; i++) {
                if (isDoubleByteCodePage(preferredCodePages[i]) && !containsCodePage(preferredCodePages[i], uniqueCodes, count)
                        && isCompatibleFallback(preferredCodePages[i], defaultCodePage.getWindowsCharset().getCodePage())) {
                    uniqueCodes[count++] = preferredCodePages[i];
                }
            }
        } else {
            for (int i = 0; i < CodePageTables.codePages.length; i++) {
                if (isDoubleByteCodePage(CodePageTables.codePages[i].codePage & 0xffff)
                        && !containsCodePage(CodePageTables.codePages[i].codePage & 0xffff, uniqueCodes, count)
                        && isCompatibleFallback(CodePageTables.codePages[i].codePage & 0xffff, defaultCodePage.getWindowsCharset().getCodePage())) {
                    uniqueCodes[count++] = CodePageTables.codePages[i].codePage & 0xffff;
                }
            }
        }
        // Final sweep with no filter. Anything still missing is appended in source order, so every
        // distinct candidate value ends up in the first count slots.
        if (preferredCodePages != null) {
            for (int i = 0; i < preferredCodePages.length; i++) {
                if (!containsCodePage(preferredCodePages[i], uniqueCodes, count)) {
                    uniqueCodes[count++] = preferredCodePages[i];
                }
            }
        } else {
            for (int i = 0; i < CodePageTables.codePages.length; i++) {
                if (!containsCodePage(CodePageTables.codePages[i].codePage & 0xffff, uniqueCodes, count)) {
                    uniqueCodes[count++] = CodePageTables.codePages[i].codePage & 0xffff;
                }
            }
        }
        // Without a caller list, the whole buffer is returned. If the table holds fewer distinct
        // low-16-bit values than rows, the slots past count keep Java's default 0.
        if (preferredCodePages == null)
            return uniqueCodes;

        // With a caller list, the result is compared slot by slot against that list. The caller's
        // own array is returned only when the computed order begins with exactly its elements in
        // the same order; otherwise the longer buffer is returned. Example: a list of {20127}
        // always matches slot 0, so that one-element array comes back unchanged, even when flagged
        // default charsets were placed after it.
        for (int i = 0; i < preferredCodePages.length; i++) {
            if (uniqueCodes[i] != preferredCodePages[i])
                return uniqueCodes;
        }
        return preferredCodePages;
    }

    /**
     * Linear scan of the filled prefix. Unfilled slots beyond count are never treated as present,
     * even though they hold 0. Each call costs O(count), so building a full order is quadratic in
     * the number of candidates.
     */
    private static boolean containsCodePage(int codePage, int[] uniqueCodes, int count) {
        for (int i = 0; i < count; i++) {
            if (uniqueCodes[i] == codePage)
                return true;
        }
        return false;
    }

    /**
     * Membership test against a fixed list of nine code pages. Any other value, including 0 and
     * negative numbers, counts as single-byte in the ordering passes.
     */
    private static boolean isDoubleByteCodePage(int codePage) {
        switch (codePage) {
        case 932:
        case 936:
        case 949:
        case 950:
        case 50220:
        case 50225:
        case 51932:
        case 51949:
        case 52936:
            return true;
        default:
            break;
        }
        return false;
    }

    /**
     * The argument order matters: codePage is the candidate and anCodePage is the Windows code
     * page it is tested against. Each clause of the long condition rules out one listed
     * (anCodePage, codePage) pair, so the condition holds only when the pages differ and no listed
     * pair matched. In that case 936 with 52936 is the last pair checked. Examples: (28592, 1250)
     * gives true, (28592, 1251) gives false, (52936, 936) gives true through the inner return, and
     * (1250, 28592) gives false.
     */
    private static boolean isCompatibleFallback(int codePage, int anCodePage) {
        if (anCodePage != codePage && (anCodePage != 1250 || codePage != 28592)
                && (anCodePage != 1251 || codePage != 28595 && codePage != 20866 && codePage != 21866)
                && (anCodePage != 1252 || codePage != 28591 && codePage != 28605) && (anCodePage != 1253 || codePage != 28597)
                && (anCodePage != 1254 || codePage != 28599) && (anCodePage != 1255 || codePage != 38598)
                && (anCodePage != 1256 || codePage != 28596) && (anCodePage != 1257 || codePage != 28594)
                && (anCodePage != 932 || codePage != 50220 && codePage != 51932) && (anCodePage != 949 || codePage != 50225 && codePage != 51949))
            return anCodePage == 936 && codePage == 52936;
        // Reached when the two pages are equal or one of the listed pairs matched.
        return true;
    }

    /**
     * Runs every pass in a fixed order and returns the filled registry. When defaultCharset is
     * non-null, it is looked up at the end as a culture name with get_Item and replaces the
     * default culture. Two working variables, stubCodePage and defaultCharsetInfo, hold the
     * current culture and charset across all passes. Each pass reassigns them before reading them,
     * and they also seed the one-element lookup slots.
     */
    private static CodePageRegistry buildRegistry(String defaultCharset) {
        // Current culture record of whichever pass is running. It is never reset between passes.
        CultureCodePage stubCodePage = null;
        // Current charset record of whichever pass is running. It is reused the same way as
        // stubCodePage.
        CodePageInfo defaultCharsetInfo = null;
        // Each row holds id, name, codePage, alias, charsetId, fallbackCharsetId and description.
        // The id names a charset record. A non-zero codePage is used as the LCID of the culture
        // that charset binds to, charsetId selects that culture's MIME charset, and
        // fallbackCharsetId selects its body charset. Example: the 1253 row binds charset 1253 to
        // culture 8, with MIME 28597 and body 1253. These ids are also the only ANSI values the
        // later passes accept, with 1200 as the catch-all.
        CharsetDescriptor[] charsetDescriptors = new CharsetDescriptor[] {
                new CharsetDescriptor(1200, ByteStringHelper.decode(new byte[] {}), 0, null, 65001, 65001,
                        ByteStringHelper.decode(new byte[] {})),
                new CharsetDescriptor(1250, ByteStringHelper.decode(new byte[] {}), 0, null, 28592, 1250,
                        ByteStringHelper.decode(new byte[] {})),
                new CharsetDescriptor(1251, ByteStringHelper.decode(new byte[] {}), 0, null, 20866, 1251,
                        ByteStringHelper.decode(new byte[] {})),
                new CharsetDescriptor(1252, ByteStringHelper.decode(new byte[] {}), 0, null, 28591, 1252,
                        ByteStringHelper.decode(new byte[] {})),
                new CharsetDescriptor(1253, ByteStringHelper.decode(new byte[] {}), 8, "", 28597, 1253, null),
                new CharsetDescriptor(1254, ByteStringHelper.decode(new byte[] {}), 0, null, 28599, 1254,
                        ByteStringHelper.decode(new byte[] {})),
                new CharsetDescriptor(1255, ByteStringHelper.decode(new byte[] {}), 13, "", 1255, 1255, null),
                new CharsetDescriptor(1256, ByteStringHelper.decode(new byte[] {}), 0, null, 1256, 1256,
                        ByteStringHelper.decode(new byte[] {})),
                new CharsetDescriptor(1257, ByteStringHelper.decode(new byte[] {}), 0, null, 1257, 1257,
                        ByteStringHelper.decode(new byte[] {})),
                new CharsetDescriptor(1258, ByteStringHelper.decode(new byte[] {}), 42, "", 1258, 1258, null),
                new CharsetDescriptor(874, ByteStringHelper.decode(new byte[] {}), 30, "", 874, 874, null),
                new CharsetDescriptor(932, ByteStringHelper.decode(new byte[] {}), 17, "", 50220, 932, null),
                new CharsetDescriptor(936, ByteStringHelper.decode(new byte[] {}), 4,
                        ByteStringHelper.decode(new byte[] {}), 936, 936, null),
                new CharsetDescriptor(949, ByteStringHelper.decode(new byte[] {}), 18, "", 949, 949, null),
                new CharsetDescriptor(950, ByteStringHelper.decode(new byte[] {}), 31748,
                        ByteStringHelper.decode(new byte[] {}), 950, 950, null) };

        // Each row pairs a code page with a culture name. In the last binding pass, a row whose
        // code page is a registered charset and whose name is a registered culture makes that
        // culture the charset's encoding data. This overrides whatever the earlier passes chose
        // for that charset.
        CodePageEntry[] codePageEntries = new CodePageEntry[] { new CodePageEntry(37, ""), new CodePageEntry(437, ""),
                new CodePageEntry(860, ""), new CodePageEntry(861, ""),
                new CodePageEntry(863, ByteStringHelper.decode(new byte[] {})), new CodePageEntry(1141, ""),
                new CodePageEntry(1144, ""), new CodePageEntry(1145, ""),
                new CodePageEntry(1146, ByteStringHelper.decode(new byte[] {})), new CodePageEntry(1147, ""),
                new CodePageEntry(1149, ""), new CodePageEntry(10010, ""), new CodePageEntry(10017, ""),
                new CodePageEntry(10079, ""), new CodePageEntry(10082, ""), new CodePageEntry(20106, ""),
                new CodePageEntry(20107, ""), new CodePageEntry(20108, ""), new CodePageEntry(20127, ""),
                new CodePageEntry(20273, ""), new CodePageEntry(20280, ""), new CodePageEntry(20284, ""),
                new CodePageEntry(20285, ByteStringHelper.decode(new byte[] {})), new CodePageEntry(20297, ""),
                new CodePageEntry(20866, ""), new CodePageEntry(20871, ""), new CodePageEntry(20880, ""),
                new CodePageEntry(21866, ""), new CodePageEntry(57003, ByteStringHelper.decode(new byte[] {})),
                new CodePageEntry(57004, ""), new CodePageEntry(57005, ""), new CodePageEntry(57008, ""),
                new CodePageEntry(57009, ByteStringHelper.decode(new byte[] {})), new CodePageEntry(57010, ""),
                new CodePageEntry(57011, "") };

        // Each row holds a culture name, a MIME code page and a body code page. For each name that
        // resolves to a culture, each code page replaces the matching charset only if that code
        // page is registered. Example: the row with 21866 and 1251 sets MIME to charset 21866 and
        // body to charset 1251.
        CodePageFallback[] codePageFallbacks = new CodePageFallback[] {
                new CodePageFallback("", 28605, 28605), new CodePageFallback("", 28603, 28603),
                new CodePageFallback("", 28603, 28603), new CodePageFallback("", 21866, 1251),
                new CodePageFallback(ByteStringHelper.decode(new byte[] {}), 1251, 1251),
                new CodePageFallback("", 1251, 1251), new CodePageFallback("", 1251, 1251),
                new CodePageFallback("", 1251, 1251), new CodePageFallback("", 1251, 1251),
                new CodePageFallback(ByteStringHelper.decode(new byte[] {}), 1251, 1251),
                new CodePageFallback(ByteStringHelper.decode(new byte[] {}), 1251, 1251),
                new CodePageFallback("", 1251, 1251), new CodePageFallback("kk", 1251, 1251),
                new CodePageFallback("tt", 1251, 1251),
                new CodePageFallback(ByteStringHelper.decode(new byte[] {}), 1251, 1251),
                new CodePageFallback("", 65001, 65001) };

        // Each row maps an extra lookup name to a code page. A name is added to charsetsByName
        // only when its code page is registered. A name already mapped to a different code page is
        // re-pointed, so for a repeated name the last row with a registered target wins. Many rows
        // share one code page, which gives that charset several names.
        CodePageAlias[] codePageAliases = new CodePageAlias[] {
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50932),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50001),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50949),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50221),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50222),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 437),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20127),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20127),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28596),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20127),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 708),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 950),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 950),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 858),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20924),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1140),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1141),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1142),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1143),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1144),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1145),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1146),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1147),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1148),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1149),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 936),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 950),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 936),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 858),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20924),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1140),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1141),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1142),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1143),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1144),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1145),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1146),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1147),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1148),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1149),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 37),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 21025),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1026),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1256),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20273),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20278),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20280),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20284),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20285),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20290),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20297),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20127),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20420),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20423),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20424),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 437),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 500),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50227),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50229),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28591),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 850),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 852),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 855),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 857),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 858),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 860),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 861),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 862),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 863),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 864),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 865),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 866),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 869),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 870),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20871),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 875),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20880),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20905),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50930),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50933),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50935),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50937),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50939),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20127),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 950),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 51949),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 51932),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 936),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 936),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 37),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1026),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20273),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20277),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20278),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20280),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20284),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20285),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20290),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20297),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20420),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20423),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20424),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 500),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 870),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20871),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20880),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20905),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20838),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50221),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50225),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 936),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28591),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28592),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28593),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28594),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28599),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28605),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28596),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28595),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28597),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 38598),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20866),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 949),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 437),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 932),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 65000),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 932),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28595),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20106),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 720),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 862),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 874),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20420),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 500),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 37),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 500),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20277),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20284),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20278),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20297),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20285),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20423),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20424),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20871),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20280),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 37),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20277),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 870),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20278),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20905),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 37),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 37),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 870),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20880),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1141),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1142),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1145),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1143),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1147),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1146),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1148),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1149),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1144),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20290),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20924),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1142),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1143),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1140),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28596),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28597),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28597),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 51936),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 51932),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 51949),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 51932),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 936),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 54936),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 936),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 936),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 936),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 936),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20106),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28597),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28597),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 38598),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 52936),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20838),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 858),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20924),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1047),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1140),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1141),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1142),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1143),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1144),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1145),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1146),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1147),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1148),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1149),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 37),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1026),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20273),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20277),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20278),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20280),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20284),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20285),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20290),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20297),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20127),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20420),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20423),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20424),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 437),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 500),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 737),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 775),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28591),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 850),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 852),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 855),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 857),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 860),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 861),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 862),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 863),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 864),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 865),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 866),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 869),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 870),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20871),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20880),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20905),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20105),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1200),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50220),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50220),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50220),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50221),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50222),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 51932),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50225),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50225),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 51949),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 51949),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50225),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28591),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 874),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28603),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28605),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28592),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28593),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28594),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28595),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28596),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28597),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 38598),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28598),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28598),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28599),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28591),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28592),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28593),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28594),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28597),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28596),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 38598),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28595),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28599),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 949),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 936),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20127),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20127),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28591),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28591),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28605),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28592),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28592),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28593),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28593),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28594),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28594),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28595),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28595),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28596),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28596),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28597),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28597),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28598),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28598),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28599),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28599),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20127),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20127),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28591),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28592),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1361),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20866),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20866),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 21866),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 21866),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20866),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20866),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 949),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 949),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 949),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 949),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 949),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 949),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 949),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 949),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 949),
                new CodePageAlias("", 28591), new CodePageAlias("", 28592), new CodePageAlias("", 28593),
                new CodePageAlias("", 28594), new CodePageAlias("", 28599), new CodePageAlias("", 28605),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28591),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28592),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28593),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28594),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28599),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28605),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 38598),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 10000),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 10000),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 932),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20108),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20108),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 858),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20107),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 932),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 932),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 932),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20107),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 874),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1200),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 65000),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 65001),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 65000),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 65001),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1200),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1201),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20127),
                new CodePageAlias("", 20127),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1200),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1201),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1200),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 12000),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 12001),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 12000),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 65000),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 65001),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 65000),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 65001),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 28598),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1250),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1251),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1252),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1253),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1254),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1255),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1256),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1257),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1258),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 874),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1252),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20000),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20002),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1250),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1251),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20001),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20003),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20004),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20005),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20261),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20269),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20936),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20949),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 21027),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50227),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50229),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 50931),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20833),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 51936),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 51932),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 51932),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 29001),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20106),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20108),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20107),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 20105),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 57006),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 57003),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 57002),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 57010),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 57008),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 57009),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 57007),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 57011),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 57004),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 57005),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 10004),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 10029),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 10008),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 10002),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 10082),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 10007),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 10006),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 10005),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 10079),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 10001),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 10003),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 10010),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 65001),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1252),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1252),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 936),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 950),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1252),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 10021),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 10081),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 10017),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 932),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 932),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 932),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 65000),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 65001),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 65000),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 65001),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 1252),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 950),
                new CodePageAlias(ByteStringHelper.decode(new byte[] {}), 936) };

        // Each row holds an LCID, a name, three code pages stored as ansi, mac and oem, a parent
        // alias and a description. The rows add cultures the platform list lacks and give those
        // cultures a parent through the alias. They also supply Windows, MIME and body charsets to
        // any culture still without a Windows charset. Every ansi value in this table is also a
        // descriptor id, so the later get_Item on it finds a charset. Example: row 1049 gives
        // 1251, 20866 and 1251.
        LocaleCodePage[] localeCodePages = new LocaleCodePage[] {
                new LocaleCodePage(1025, ByteStringHelper.decode(new byte[] {}), 1256, 1256, 1256, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1026, ByteStringHelper.decode(new byte[] {}), 1251, 1251, 1251, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1027, ByteStringHelper.decode(new byte[] {}), 1252, 28591, 1252, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1028, ByteStringHelper.decode(new byte[] {}), 950, 950, 950,
                        ByteStringHelper.decode(new byte[] {}),
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1029, ByteStringHelper.decode(new byte[] {}), 1250, 28592, 1250, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1030, ByteStringHelper.decode(new byte[] {}), 1252, 28591, 1252, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1031, ByteStringHelper.decode(new byte[] {}), 1252, 28591, 1252, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1032, ByteStringHelper.decode(new byte[] {}), 1253, 28597, 1253, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1033, ByteStringHelper.decode(new byte[] {}), 1252, 28591, 1252, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1035, ByteStringHelper.decode(new byte[] {}), 1252, 28591, 1252, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1036, ByteStringHelper.decode(new byte[] {}), 1252, 28591, 1252, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1037, ByteStringHelper.decode(new byte[] {}), 1255, 1255, 1255, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1038, ByteStringHelper.decode(new byte[] {}), 1250, 28592, 1250, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1039, ByteStringHelper.decode(new byte[] {}), 1252, 28591, 1252, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1040, ByteStringHelper.decode(new byte[] {}), 1252, 28591, 1252, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1041, ByteStringHelper.decode(new byte[] {}), 932, 50220, 932, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1042, ByteStringHelper.decode(new byte[] {}), 949, 949, 949, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1043, ByteStringHelper.decode(new byte[] {}), 1252, 28591, 1252, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1044, ByteStringHelper.decode(new byte[] {}), 1252, 28591, 1252, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1045, ByteStringHelper.decode(new byte[] {}), 1250, 28592, 1250, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1046, ByteStringHelper.decode(new byte[] {}), 1252, 28591, 1252, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1048, ByteStringHelper.decode(new byte[] {}), 1250, 28592, 1250, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1049, ByteStringHelper.decode(new byte[] {}), 1251, 20866, 1251, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1050, ByteStringHelper.decode(new byte[] {}), 1250, 28592, 1250, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1051, ByteStringHelper.decode(new byte[] {}), 1250, 28592, 1250, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1053, ByteStringHelper.decode(new byte[] {}), 1252, 28591, 1252, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1054, ByteStringHelper.decode(new byte[] {}), 874, 874, 874, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1055, ByteStringHelper.decode(new byte[] {}), 1254, 28599, 1254, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1056, ByteStringHelper.decode(new byte[] {}), 1256, 1256, 1256, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1057, ByteStringHelper.decode(new byte[] {}), 1252, 28591, 1252, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1058, ByteStringHelper.decode(new byte[] {}), 1251, 21866, 1251, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1060, ByteStringHelper.decode(new byte[] {}), 1250, 28592, 1250, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1061, ByteStringHelper.decode(new byte[] {}), 1257, 28605, 28605, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1062, ByteStringHelper.decode(new byte[] {}), 1257, 28603, 28603, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1063, ByteStringHelper.decode(new byte[] {}), 1257, 28603, 28603, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1065, ByteStringHelper.decode(new byte[] {}), 1256, 1256, 1256, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1066, ByteStringHelper.decode(new byte[] {}), 1258, 1258, 1258, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1069, ByteStringHelper.decode(new byte[] {}), 1252, 28591, 1252, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1081, ByteStringHelper.decode(new byte[] {}), 1200, 65001, 65001, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1086, ByteStringHelper.decode(new byte[] {}), 1252, 28591, 1252, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1087, ByteStringHelper.decode(new byte[] {}), 1251, 1251, 1251, "kk",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1110, ByteStringHelper.decode(new byte[] {}), 1252, 28591, 1252, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1124, ByteStringHelper.decode(new byte[] {}), 1252, 28591, 1252,
                        ByteStringHelper.decode(new byte[] {}),
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(2052, ByteStringHelper.decode(new byte[] {}), 936, 936, 936,
                        ByteStringHelper.decode(new byte[] {}),
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(2070, ByteStringHelper.decode(new byte[] {}), 1252, 28591, 1252, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(2074, ByteStringHelper.decode(new byte[] {}), 1250, 28592, 1250, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(3076, ByteStringHelper.decode(new byte[] {}), 950, 950, 950,
                        ByteStringHelper.decode(new byte[] {}),
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(3082, ByteStringHelper.decode(new byte[] {}), 1252, 28591, 1252, "",
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(1, "", 1256, 1256, 1256, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(2, "", 1251, 1251, 1251, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(3, "", 1252, 28591, 1252, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(4, ByteStringHelper.decode(new byte[] {}), 936, 936, 936, null,
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(5, "", 1250, 28592, 1250, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(6, "", 1252, 28591, 1252, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(7, "", 1252, 28591, 1252, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(8, "", 1253, 28597, 1253, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(9, "", 1252, 28591, 1252, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(10, "", 1252, 28591, 1252, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(11, "", 1252, 28591, 1252, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(12, "", 1252, 28591, 1252, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(13, "", 1255, 1255, 1255, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(14, "", 1250, 28592, 1250, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(15, "", 1252, 28591, 1252, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(16, "", 1252, 28591, 1252, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(17, "", 932, 50220, 932, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(18, "", 949, 949, 949, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(19, "", 1252, 28591, 1252, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(20, "", 1252, 28591, 1252, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(21, "", 1250, 28592, 1250, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(22, "", 1252, 28591, 1252, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(24, "", 1250, 28592, 1250, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(25, "", 1251, 20866, 1251, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(26, "", 1250, 28592, 1250, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(27, "", 1250, 28592, 1250, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(29, "", 1252, 28591, 1252, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(30, "", 874, 874, 874, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(31, "", 1254, 28599, 1254, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(32, "", 1256, 1256, 1256, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(33, "", 1252, 28591, 1252, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(34, "", 1251, 21866, 1251, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(36, "", 1250, 28592, 1250, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(37, "", 1257, 28605, 28605, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(38, "", 1257, 28603, 28603, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(39, "", 1257, 28603, 28603, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(41, "", 1256, 1256, 1256, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(42, "", 1258, 1258, 1258, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(45, "", 1252, 28591, 1252, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(57, "", 1200, 65001, 65001, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(62, "", 1252, 28591, 1252, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(63, "kk", 1251, 1251, 1251, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(86, "", 1252, 28591, 1252, null, ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(100, ByteStringHelper.decode(new byte[] {}), 1252, 28591, 1252, null,
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(31748, ByteStringHelper.decode(new byte[] {}), 950, 950, 950, null,
                        ByteStringHelper.decode(new byte[] {})),
                new LocaleCodePage(31770, "", 1251, 1251, 1251, null, ByteStringHelper.decode(new byte[] {})) };

        // The registry's four dictionaries exist as soon as it is constructed. Every pass below
        // fills them in place.
        CodePageRegistry registry = new CodePageRegistry();
        // Stays null unless the platform reports a culture with LCID 127. The descriptor pass and
        // the closing setCodePageOrder call both read it.
        CultureCodePage asciiCodePage = null;
        // The platform culture list is walked three times below: once to register cultures, once
        // to link parents and once to assign charsets. The passes depend on that repeated walk
        // over the same array.
        CultureInfoProvider[] cultures = CultureInfoProvider.getCultures(7);
        for (CultureInfoProvider ci : cultures) {
            // The one-element array serves as the out slot for tryGetValue. Its initial content is
            // only a seed value.
            CultureCodePage[] closStubCodePage = { stubCodePage };
            // A culture record is created and registered by LCID only the first time that LCID
            // appears. A later duplicate reuses the existing record, and its display data is left
            // as first set.
            if (!((registry.codePagesById.tryGetValue(ci.getLcid(), closStubCodePage)))) {
                stubCodePage = new CultureCodePage(ci.getLcid(), ci.getName());
                registry.codePagesById.addItem(ci.getLcid(), stubCodePage);
                stubCodePage.setDisplayName(ci.getDisplayName());
                stubCodePage.setEnglishName(ci.getEnglishName());
                stubCodePage.setCultureInfo(ci);
                // Remembered for later. The descriptor pass reuses this record for the 1200 row
                // and makes it the parent of descriptor cultures that have no LCID.
                if (ci.getLcid() == 127)
                    asciiCodePage = stubCodePage;
            } else {
                stubCodePage = closStubCodePage[0];
            }
            // Names are registered first-come. If two cultures share a name, the first one in the
            // list keeps it.
            if (!registry.codePagesByName.containsKey(ci.getName())) {
                registry.codePagesByName.addItem(ci.getName(), stubCodePage);
            }
        }
        // Table locales fill in LCIDs the platform did not supply. An existing LCID keeps its
        // record and only gains a name mapping if the table name is still free. A new record uses
        // the row's description as both its display name and its English name.
        for (LocaleCodePage lr : localeCodePages) {
            CultureCodePage[] closStubCodePage = { stubCodePage };
            if (!(registry.codePagesById.tryGetValue(lr.getLcid(), closStubCodePage))) {
                stubCodePage = new CultureCodePage(lr.getLcid(), lr.getName());
                registry.codePagesById.addItem(lr.getLcid(), stubCodePage);
                stubCodePage.setDisplayName(lr.getDescription());
                stubCodePage.setEnglishName(lr.getDescription());
            } else {
                stubCodePage = closStubCodePage[0];
            }

            if (!registry.codePagesByName.containsKey(lr.getName())) {
                registry.codePagesByName.addItem(lr.getName(), stubCodePage);
            }
        }
        // Stored before any parents or charsets are linked, and it may still be null at this
        // point.
        registry.asciiCodePage = asciiCodePage;
        // Every platform culture gets a parent: the record for its parent's LCID if that LCID is
        // registered, otherwise itself. get_Item cannot miss here, because the first walk
        // registered every listed LCID. A self-parent marks a root, which the charset passes
        // detect with a reference comparison.
        for (CultureInfoProvider ci : cultures) {
            stubCodePage = registry.codePagesById.get_Item(ci.getLcid());
            if (ci.getParent() != null) {
                CultureCodePage[] closStubCodePage = { null };
                CultureCodePage cp = null;
                if (registry.codePagesById.tryGetValue(ci.getParent().getLcid(), closStubCodePage)) {
                    cp = closStubCodePage[0];
                    stubCodePage.setParentCulture(cp);
                } else {
                    stubCodePage.setParentCulture(stubCodePage);
                }
            } else {
                stubCodePage.setParentCulture(stubCodePage);
            }
        }
        // Only records that still have no parent are handled here, which skips every platform
        // culture linked just above. A table-only locale finds its parent through its alias in
        // codePagesByName. It becomes its own parent when the alias is null or not registered.
        for (LocaleCodePage lr : localeCodePages) {
            stubCodePage = registry.codePagesById.get_Item(lr.getLcid());
            if (stubCodePage.getParentCulture() != null)
                continue;
            if (lr.getAlias() != null) {
                CultureCodePage[] closStubCodePage = { null };
                CultureCodePage cp = null;
                if (registry.codePagesByName.tryGetValue(lr.getAlias(), closStubCodePage)) {
                    cp = closStubCodePage[0];
                    stubCodePage.setParentCulture(cp);
                } else {
                    stubCodePage.setParentCulture(stubCodePage);
                }
            } else {
                stubCodePage.setParentCulture(stubCodePage);
            }
        }
        // Every platform encoding becomes a charset record keyed by code page, created once per
        // code page. A record is flagged for fallback when its code page equals the low 16 bits of
        // any CodePageTables.codePages row. buildCodePageOrder reads that flag through
        // isUseFallback.
        EncodingInfo[] encodingInfos = EncodingHelper.getAllEncodings();
        for (EncodingInfo ei : encodingInfos) {
            CodePageInfo[] cpi = { defaultCharsetInfo };
            if (!(registry.charsetsById.tryGetValue(ei.getCodePage(), cpi))) {
                defaultCharsetInfo = new CodePageInfo(ei.getCodePage(), ei.getName());
                defaultCharsetInfo.setWebName(ei.getWebName());
                for (int i = 0; i < CodePageTables.codePages.length; i++) {
                    if ((CodePageTables.codePages[i].codePage & 0xFFFF) == ei.getCodePage()) {
                        defaultCharsetInfo.setUseFallback(true);
                        break;
                    }
                }
                registry.charsetsById.addItem(ei.getCodePage(), defaultCharsetInfo);
            } else {
                defaultCharsetInfo = cpi[0];
            }
            // The name map keeps the first charset registered under each platform name.
            if (!registry.charsetsByName.containsKey(ei.getName())) {
                registry.charsetsByName.addItem(ei.getName(), defaultCharsetInfo);
            }
        }

        // The descriptor pass binds each descriptor charset to a culture in both directions and
        // sets that culture's MIME and body charsets. It must run after the platform encoding
        // pass, so that charsetId and fallbackCharsetId can resolve to platform charsets.
        for (CharsetDescriptor cd : charsetDescriptors) {
            // A zero codePage names no LCID. In the table this applies to rows 1200, 1250, 1251,
            // 1252, 1254, 1256 and 1257. Row 1200 reuses the LCID 127 record when one exists. Each
            // of the other rows gets a new record that is not registered in any map and whose
            // parent is that LCID 127 record.
            if (cd.getCodePage() == 0) {
                if (cd.getId() == 1200 && asciiCodePage != null) {
                    stubCodePage = asciiCodePage;
                } else {
                    stubCodePage = new CultureCodePage(0, null);
                    stubCodePage.setParentCulture(asciiCodePage);
                }
                // Only these records take the descriptor's description as their display name.
                stubCodePage.setDisplayName(cd.getDescription());
            } else {
                // The culture is found by LCID first and then by the alias name. Only when both
                // lookups miss is a new record created and registered under both keys.
                CultureCodePage[] closStubCodePage = { stubCodePage };
                if (!(registry.codePagesById.tryGetValue(cd.getCodePage(), closStubCodePage))
                        && !(registry.codePagesByName.tryGetValue(cd.getAlias(), closStubCodePage))) {
                    stubCodePage = new CultureCodePage(cd.getCodePage(), cd.getAlias());
                    registry.codePagesById.addItem(cd.getCodePage(), stubCodePage);
                    registry.codePagesByName.addItem(cd.getAlias(), stubCodePage);
                } else {
                    stubCodePage = closStubCodePage[0];
                }
            }
            CodePageInfo[] closDefaultCharsetInfo = { defaultCharsetInfo };
            // A descriptor id the platform did not report gets its own charset record. The record
            // is flagged for fallback and registered under its display name and its code page.
            if (!(registry.charsetsById.tryGetValue(cd.getId(), closDefaultCharsetInfo))) {
                defaultCharsetInfo = new CodePageInfo(cd.getId(), cd.getName());
                defaultCharsetInfo.setUseFallback(true);
                registry.charsetsByName.addItem(defaultCharsetInfo.getDisplayName(), defaultCharsetInfo);
                registry.charsetsById.addItem(defaultCharsetInfo.getCodePage(), defaultCharsetInfo);
            } else {
                defaultCharsetInfo = closDefaultCharsetInfo[0];
            }
            // Whether the charset is new or existing, it is marked resolved and bound to the
            // culture in both directions. Later passes call getEncodingData() on descriptor
            // charsets and depend on this binding being set.
            defaultCharsetInfo.markResolved();
            stubCodePage.setWindowsCharset(defaultCharsetInfo);
            defaultCharsetInfo.setEncodingData(stubCodePage);
            // The slot is seeded with the descriptor's own charset before charsetId is looked up.
            // If charsetId is not registered, the MIME charset is the descriptor's own charset,
            // fetched again by id. Example: row 1250 asks for 28592 and gets that charset when the
            // platform lists it, and charset 1250 otherwise.
            closDefaultCharsetInfo[0] = defaultCharsetInfo;
            if (!(registry.charsetsById.tryGetValue(cd.getCharsetId(), closDefaultCharsetInfo)))
                closDefaultCharsetInfo[0] = registry.charsetsById.get_Item(cd.getId());
            CodePageInfo cpi = closDefaultCharsetInfo[0];
            stubCodePage.setMimeCharset(cpi);
            // The body charset follows the same rule with fallbackCharsetId. Example: row 1200
            // names 65001 for both MIME and body, and both fall back to charset 1200 when 65001 is
            // not registered.
            if (!(registry.charsetsById.tryGetValue(cd.getFallbackCharsetId(), closDefaultCharsetInfo)))
                defaultCharsetInfo = registry.charsetsById.get_Item(cd.getId());
            else
                defaultCharsetInfo = closDefaultCharsetInfo[0];
            stubCodePage.setBodyCharset(defaultCharsetInfo);
        }

        // The alias pass runs after the descriptor pass, so descriptor charsets missing from the
        // platform are valid alias targets.
        for (CodePageAlias ca : codePageAliases) {
            CodePageInfo[] closDefaultCharsetInfo = { defaultCharsetInfo };
            if (!(registry.charsetsByName.tryGetValue(ca.getName(), closDefaultCharsetInfo))) {
                // A new name is added only when its code page is registered. Otherwise the row has
                // no effect.
                if (registry.charsetsById.tryGetValue(ca.getCodePage(), closDefaultCharsetInfo)) {
                    defaultCharsetInfo = closDefaultCharsetInfo[0];
                    registry.charsetsByName.addItem(ca.getName(), defaultCharsetInfo);
                }
            } else {
                CodePageInfo cpi = closDefaultCharsetInfo[0];
                // An existing mapping that already points to the same code page is left alone. A
                // mapping to another page is replaced only if the alias's own code page is
                // registered.
                if (cpi.getCodePage() != ca.getCodePage() && registry.charsetsById.tryGetValue(ca.getCodePage(), closDefaultCharsetInfo)) {
                    defaultCharsetInfo = closDefaultCharsetInfo[0];
                    registry.charsetsByName.set_Item(ca.getName(), defaultCharsetInfo);
                }
            }
        }
        // The fallback pass runs before platform cultures get their Windows charsets, so the MIME
        // and body values set here survive the later null checks. The exception is a non-root
        // culture that shares its parent's Windows charset, which takes the parent's values
        // instead.
        for (CodePageFallback cfb : codePageFallbacks) {
            CultureCodePage[] closStubCodePage = { stubCodePage };
            if ((registry.codePagesByName.tryGetValue(cfb.getName(), closStubCodePage))) {
                stubCodePage = closStubCodePage[0];
                CodePageInfo[] closDefaultCharsetInfo = { defaultCharsetInfo };
                // The two code pages are applied independently. A missing MIME code page leaves
                // the MIME charset unchanged, and the body lookup still runs.
                if ((registry.charsetsById.tryGetValue(cfb.getCodePage(), closDefaultCharsetInfo))) {
                    defaultCharsetInfo = closDefaultCharsetInfo[0];
                    stubCodePage.setMimeCharset(defaultCharsetInfo);
                }
                closDefaultCharsetInfo[0] = defaultCharsetInfo;
                if ((registry.charsetsById.tryGetValue(cfb.getFallbackCodePage(), closDefaultCharsetInfo))) {
                    defaultCharsetInfo = closDefaultCharsetInfo[0];
                    stubCodePage.setBodyCharset(defaultCharsetInfo);
                }
            }
        }
        // Platform cultures already bound by the descriptor pass keep their charsets. For the
        // rest, the Windows charset is the platform ANSI code page when it is above 500 and equals
        // a descriptor id, and 1200 otherwise. Examples: ANSI 1252 stays 1252, 0 or 437 becomes
        // 1200, and 1361 is not a descriptor id, so it also becomes 1200. Restricting the value
        // this way lets get_Item find a charset every time.
        for (CultureInfoProvider ci : cultures) {
            stubCodePage = registry.codePagesById.get_Item(ci.getLcid());
            if (stubCodePage.getWindowsCharset() != null)
                continue;
            int codePageId = ci.getTextInfo().getAnsiCodePage();
            // Values of 500 or below never reach the descriptor check and go straight to 1200.
            if (codePageId > 500) {
                boolean validEncoding = false;
                for (CharsetDescriptor cd : charsetDescriptors) {
                    if (codePageId == cd.getId()) {
                        validEncoding = true;
                        break;
                    }
                }
                if (!validEncoding)
                    codePageId = 1200;
            } else
                codePageId = 1200;
            defaultCharsetInfo = registry.charsetsById.get_Item(codePageId);
            stubCodePage.setWindowsCharset(defaultCharsetInfo);
            // The test can only pass once the parent already has a Windows charset, which means
            // the parent is descriptor-bound or came earlier in this walk. In that case the
            // parent's MIME and body charsets overwrite any set by the fallback pass.
            if (stubCodePage != stubCodePage.getParentCulture()
                    && stubCodePage.getWindowsCharset() == stubCodePage.getParentCulture().getWindowsCharset()) {
                stubCodePage.setMimeCharset(stubCodePage.getParentCulture().getMimeCharset());
                stubCodePage.setBodyCharset(stubCodePage.getParentCulture().getBodyCharset());
            }
            // Remaining gaps are filled from the culture bound to this Windows charset in the
            // descriptor pass. That binding exists because the id here is always a descriptor id.
            if (stubCodePage.getMimeCharset() == null) {
                stubCodePage.setMimeCharset(defaultCharsetInfo.getEncodingData().getMimeCharset());
            }
            if (stubCodePage.getBodyCharset() == null) {
                stubCodePage.setBodyCharset(defaultCharsetInfo.getEncodingData().getBodyCharset());
            }
        }
        // Table locales still without a Windows charset are filled here: those the platform did
        // not supply and no descriptor bound. The ansi field gives the Windows charset, and the
        // mac and oem fields give MIME and body when those code pages are registered. Unlike the
        // platform pass, parent values only fill gaps here and never overwrite. Example: row 1058
        // gives Windows 1251, MIME 21866 and body 1251.
        for (LocaleCodePage lr : localeCodePages) {
            stubCodePage = registry.codePagesById.get_Item(lr.getLcid());
            if (stubCodePage.getWindowsCharset() != null)
                continue;
            int ansiCodePage = lr.getAnsiCodePage();
            // get_Item succeeds because every ansi value in the locale table is a descriptor id.
            defaultCharsetInfo = registry.charsetsById.get_Item(ansiCodePage);
            stubCodePage.setWindowsCharset(defaultCharsetInfo);
            CodePageInfo[] cpi = { null };
            if ((registry.charsetsById.tryGetValue(lr.getMacCodePage(), cpi)))
                stubCodePage.setMimeCharset(cpi[0]);
            if ((registry.charsetsById.tryGetValue(lr.getOemCodePage(), cpi)))
                stubCodePage.setBodyCharset(cpi[0]);
            if (stubCodePage != stubCodePage.getParentCulture()
                    && stubCodePage.getWindowsCharset() == stubCodePage.getParentCulture().getWindowsCharset()) {
                if (stubCodePage.getMimeCharset() == null)
                    stubCodePage.setMimeCharset(stubCodePage.getParentCulture().getMimeCharset());
                if (stubCodePage.getBodyCharset() == null)
                    stubCodePage.setBodyCharset(stubCodePage.getParentCulture().getBodyCharset());
            }
            // As in the platform pass, the last resort is the culture that the descriptor pass
            // bound to the Windows charset.
            if (stubCodePage.getMimeCharset() == null)
                stubCodePage.setMimeCharset(defaultCharsetInfo.getEncodingData().getMimeCharset());
            if (stubCodePage.getBodyCharset() == null)
                stubCodePage.setBodyCharset(defaultCharsetInfo.getEncodingData().getBodyCharset());
        }
        // Platform charsets not bound by the descriptor pass borrow a culture from a descriptor
        // charset. The encoding is loaded, its id is mapped through EncodingHelper.getCodePageId,
        // and that id is kept only if it is a descriptor id. A failed load or an unlisted id falls
        // back to 1200. Example: a mapped id of 1250 gives this charset the culture bound to
        // charset 1250.
        for (EncodingInfo ei : encodingInfos) {
            defaultCharsetInfo = registry.charsetsById.get_Item(ei.getCodePage());
            // Charsets that already have encoding data, including every descriptor charset, keep
            // it.
            if (defaultCharsetInfo.getEncodingData() != null)
                continue;
            int codePageId = 1200;
            Encodings e = null;
            // Slot that tryLoadEncoding fills with the loaded encoding when it succeeds.
            Encodings[] encoding = { e };
            if (defaultCharsetInfo.tryLoadEncoding(encoding)) {
                e = encoding[0];
                codePageId = EncodingHelper.getCodePageId(e);
                boolean validEncoding = false;
                for (CharsetDescriptor cd : charsetDescriptors) {
                    if (codePageId == cd.getId()) {
                        validEncoding = true;
                        break;
                    }
                }
                if (!validEncoding)
                    codePageId = 1200;
            }
            // get_Item and getEncodingData both succeed here, because codePageId is 1200 or a
            // descriptor id, and the descriptor pass bound each of those charsets to a culture.
            defaultCharsetInfo.setEncodingData(registry.charsetsById.get_Item(codePageId).getEncodingData());
        }
        // This is the last binding pass, so its links win over those made just above. A row is
        // skipped unless both its code page and its name are registered.
        for (CodePageEntry cp : codePageEntries) {
            CodePageInfo[] cpi = { defaultCharsetInfo };
            CultureCodePage[] ccp = { stubCodePage };
            if (registry.charsetsById.tryGetValue(cp.getCodePage(), cpi)) {
                if (registry.codePagesByName.tryGetValue(cp.getLabel(), ccp)) {
                    defaultCharsetInfo = cpi[0];
                    stubCodePage = ccp[0];
                    defaultCharsetInfo.setEncodingData(stubCodePage);
                }
            }
        }
        // The default culture is the current culture's record, or else the current UI culture's,
        // or else LCID 1033 through get_Item. That last step requires LCID 1033 to be registered.
        CultureCodePage[] closStubCodePage = { registry.defaultCodePage };
        if (!(registry.codePagesById.tryGetValue(CultureInfoProvider.getCurrentCulture().getLcid(), closStubCodePage))) {
            if (!(registry.codePagesById.tryGetValue(CultureInfoProvider.getCurrentUICulture().getLcid(), closStubCodePage))) {
                closStubCodePage[0] = registry.codePagesById.get_Item(1033);
            }
        }
        registry.defaultCodePage = closStubCodePage[0];
        // An explicit culture name replaces the lookup above. get_Item is used, so the name must
        // be registered.
        if (defaultCharset != null)
            registry.defaultCodePage = registry.codePagesByName.get_Item(defaultCharset);
        // The order is computed once, from the default culture with no caller list. The same array
        // is shared by reference with the LCID 127 record, and only the default culture receives
        // the back-reference to the registry.
        registry.codePageOrder = buildCodePageOrder(registry.defaultCodePage, null);
        asciiCodePage.setCodePageOrder(registry.codePageOrder);
        registry.defaultCodePage.setRegistry(registry);
        return registry;
    }

    /**
     * Value row for the alias table: a charset name and the code page it should resolve to. Rows
     * are compared and hashed field by field.
     */
    private static class CodePageAlias extends Struct {
        private String name;
        private int codePage;

        /**
         * No-argument form used by duplicate, with name null and codePage 0 until copyTo fills
         * them.
         */
        public CodePageAlias() {
            super();
        }

        public CodePageAlias(String name, int codePage) {
            super();
            this.name = name;
            this.codePage = codePage;
        }

        /**
         * @return the name
         */
        public final String getName() {
            return name;
        }

        /**
         * @return the codePage
         */
        public final int getCodePage() {
            return codePage;
        }

        /**
         * Overwrites both fields of an existing instance. The name string is shared rather than
         * copied, which has no effect on behavior because String is immutable.
         */
        public void copyTo(CodePageAlias targetObject) {
            targetObject.name = name;
            targetObject.codePage = codePage;
        }

        /**
         * Field-wise copy into a new instance. clone and Clone both delegate here, so each call
         * returns a distinct object that equals the original.
         */
        public CodePageAlias duplicate() {
            CodePageAlias newObject = new CodePageAlias();
            copyTo(newObject);
            return newObject;
        }

        @Override
        public Object clone() {
            return duplicate();
        }

        /**
         * Both fields must match: the name through NullSafeEquality.areEqual and the code page
         * through ==.
         */
        private boolean isEqualTo(CodePageAlias structToCompareInto) {
            return NullSafeEquality.areEqual(structToCompareInto.name, name) && structToCompareInto.codePage == codePage;
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier combination over the same two fields that equals
            // compares, so equal rows hash alike, and a null name adds 0. Example: codePage 37
            // with a null name gives 31 times 68, which is 2108.
            int hashCode = 1;

            hashCode = 31 * hashCode + codePage;
            hashCode = 31 * hashCode + ((name == null) ? 0 : name.hashCode());

            return hashCode;
        }

        @Override
        public boolean equals(Object objectToCompare) {
            // The assert fires only when assertions are enabled. Without them, a null argument
            // falls through to the first referenceEquals check.
            assert objectToCompare != null;

            if (NullSafeEquality.referenceEquals(null, objectToCompare))
                return false;

            if (NullSafeEquality.referenceEquals(this, objectToCompare))
                return true;

            // Any argument that is not a CodePageAlias, including a different row type with the
            // same values, is unequal.
            if (!(objectToCompare instanceof CodePageAlias))
                return false;

            return isEqualTo((CodePageAlias) objectToCompare);
        }

        /**
         * The upper-case Clone and CloneTo override members inherited through Struct. CloneTo
         * casts its argument, so a target of another type throws ClassCastException.
         */
        @Override
        public Object Clone() {
            return duplicate();
        }

        @Override
        public void CloneTo(Object targetObject) {
            copyTo((CodePageAlias) targetObject);
        }
    }

    /**
     * Value row for the last binding pass: a code page and the culture name whose record becomes
     * that charset's encoding data.
     */
    private static class CodePageEntry extends Struct {
        private int codePage;
        private String label;

        /**
         * No-argument form for duplicate, starting with codePage 0 and label null.
         */
        public CodePageEntry() {
            super();
        }

        public CodePageEntry(int codePage, String label) {
            super();
            this.codePage = codePage;
            this.label = label;
        }

        /**
         * @return the codePage
         */
        public final int getCodePage() {
            return codePage;
        }

        /**
         * @return the label
         */
        public final String getLabel() {
            return label;
        }

        /**
         * Copies both fields into an existing instance. The label reference is shared.
         */
        public void copyTo(CodePageEntry targetObject) {
            targetObject.codePage = codePage;
            targetObject.label = label;
        }

        /**
         * Returns a new row that equals this one but is a separate object. Both clone forms route
         * here.
         */
        public CodePageEntry duplicate() {
            CodePageEntry newObject = new CodePageEntry();
            copyTo(newObject);
            return newObject;
        }

        @Override
        public Object clone() {
            return duplicate();
        }

        private boolean isEqualTo(CodePageEntry structToCompareInto) {
            // Code page by == and label through NullSafeEquality.areEqual. Both must match.
            return structToCompareInto.codePage == codePage && NullSafeEquality.areEqual(structToCompareInto.label, label);
        }

        @Override
        public int hashCode() {
            // Hash over the same fields that equals checks, with codePage first. Example: codePage
            // 437 and a null label give 31 times 468, which is 14508.
            int hashCode = 1;

            hashCode = 31 * hashCode + codePage;
            hashCode = 31 * hashCode + ((label == null) ? 0 : label.hashCode());

            return hashCode;
        }

        @Override
        public boolean equals(Object objectToCompare) {
            // With assertions disabled, a null argument is handled by the referenceEquals checks
            // instead of the assert.
            assert objectToCompare != null;

            if (NullSafeEquality.referenceEquals(null, objectToCompare))
                return false;

            if (NullSafeEquality.referenceEquals(this, objectToCompare))
                return true;

            // Only another CodePageEntry can be equal to this row.
            if (!(objectToCompare instanceof CodePageEntry))
                return false;

            return isEqualTo((CodePageEntry) objectToCompare);
        }

        @Override
        public Object Clone() {
            return duplicate();
        }

        /**
         * Casts the target to CodePageEntry before copying, so a mismatched target throws
         * ClassCastException.
         */
        @Override
        public void CloneTo(Object targetObject) {
            copyTo((CodePageEntry) targetObject);
        }
    }

    /**
     * Value row for the fallback table: a culture name plus the code pages applied as that
     * culture's MIME charset and body charset.
     */
    private static class CodePageFallback extends Struct {
        private String name;
        /**
         * Code page applied as the culture's MIME charset, when it is registered.
         */
        private int codePage;
        /**
         * Code page applied as the culture's body charset, when it is registered.
         */
        private int fallbackCodePage;

        /**
         * No-argument form for duplicate. The numeric fields start at 0 and the name at null.
         */
        public CodePageFallback() {
            super();
        }

        public CodePageFallback(String name, int codePage, int fallbackCodePage) {
            super();
            this.name = name;
            this.codePage = codePage;
            this.fallbackCodePage = fallbackCodePage;
        }

        /**
         * @return the name
         */
        public final String getName() {
            return name;
        }

        /**
         * @return the codePage
         */
        public final int getCodePage() {
            return codePage;
        }

        /**
         * @return the fallbackCodePage
         */
        public final int getFallbackCodePage() {
            return fallbackCodePage;
        }

        /**
         * Copies all three fields into an existing instance.
         */
        public void copyTo(CodePageFallback targetObject) {
            targetObject.name = name;
            targetObject.codePage = codePage;
            targetObject.fallbackCodePage = fallbackCodePage;
        }

        /**
         * Builds a separate equal row through copyTo. Both clone forms use it.
         */
        public CodePageFallback duplicate() {
            CodePageFallback newObject = new CodePageFallback();
            copyTo(newObject);
            return newObject;
        }

        @Override
        public Object clone() {
            return duplicate();
        }

        private boolean isEqualTo(CodePageFallback structToCompareInto) {
            // All three fields must match, with the name compared through
            // NullSafeEquality.areEqual.
            return NullSafeEquality.areEqual(structToCompareInto.name, name) && structToCompareInto.codePage == codePage && structToCompareInto.fallbackCodePage == fallbackCodePage;
        }

        @Override
        public int hashCode() {
            // Hashes the name first, then the two code pages. Example: a null name with 1251 and
            // 1251 gives 31, then 2212, then 69823.
            int hashCode = 1;

            hashCode = 31 * hashCode + ((name == null) ? 0 : name.hashCode());
            hashCode = 31 * hashCode + codePage;
            hashCode = 31 * hashCode + fallbackCodePage;

            return hashCode;
        }

        @Override
        public boolean equals(Object objectToCompare) {
            // When assertions are off, null is handled by the following referenceEquals checks.
            assert objectToCompare != null;

            if (NullSafeEquality.referenceEquals(null, objectToCompare))
                return false;

            if (NullSafeEquality.referenceEquals(this, objectToCompare))
                return true;

            if (!(objectToCompare instanceof CodePageFallback))
                return false;

            return isEqualTo((CodePageFallback) objectToCompare);
        }

        @Override
        public Object Clone() {
            return duplicate();
        }

        /**
         * Casting to CodePageFallback makes a target of another type throw ClassCastException.
         */
        @Override
        public void CloneTo(Object targetObject) {
            copyTo((CodePageFallback) targetObject);
        }
    }

    /**
     * Value row for the locale table, whose fields feed three passes: culture registration (lcid,
     * name, description), parent linking (alias) and charset assignment (the three code pages).
     */
    private static class LocaleCodePage extends Struct {
        private int lcid;
        private String name;
        /**
         * Used as the Windows charset's code page. In the table it is always a descriptor id.
         */
        private int ansiCodePage;
        /**
         * Used as the MIME charset's code page, but only when that charset is registered.
         */
        private int macCodePage;
        /**
         * Used as the body charset's code page, but only when that charset is registered.
         */
        private int oemCodePage;
        /**
         * Name of the parent culture, looked up in codePagesByName. A null or unregistered alias
         * makes the record its own parent.
         */
        private String alias;
        /**
         * Used as both the display name and the English name of records this table creates.
         */
        private String description;

        /**
         * No-argument form for duplicate, with every field at its Java default.
         */
        public LocaleCodePage() {
            super();
        }

        public LocaleCodePage(int lcid, String name, int ansiCodePage, int macCodePage, int oemCodePage,
              String alias, String description) {
            super();
            this.lcid = lcid;
            this.name = name;
            this.ansiCodePage = ansiCodePage;
            this.macCodePage = macCodePage;
            this.oemCodePage = oemCodePage;
            this.alias = alias;
            this.description = description;
        }

        /**
         * @return the lcid
         */
        public final int getLcid() {
            return lcid;
        }

        /**
         * @return the name
         */
        public final String getName() {
            return name;
        }

        /**
         * @return the ansiCodePage
         */
        public final int getAnsiCodePage() {
            return ansiCodePage;
        }

        /**
         * @return the macCodePage
         */
        public final int getMacCodePage() {
            return macCodePage;
        }

        /**
         * @return the oemCodePage
         */
        public final int getOemCodePage() {
            return oemCodePage;
        }

        /**
         * @return the alias
         */
        public final String getAlias() {
            return alias;
        }

        /**
         * @return the description
         */
        public final String getDescription() {
            return description;
        }

        /**
         * Copies all seven fields. String fields are shared references.
         */
        public void copyTo(LocaleCodePage targetObject) {
            targetObject.lcid = lcid;
            targetObject.name = name;
            targetObject.ansiCodePage = ansiCodePage;
            targetObject.macCodePage = macCodePage;
            targetObject.oemCodePage = oemCodePage;
            targetObject.alias = alias;
            targetObject.description = description;
        }

        /**
         * Returns a separate row that equals this one. It serves both clone forms.
         */
        public LocaleCodePage duplicate() {
            LocaleCodePage newObject = new LocaleCodePage();
            copyTo(newObject);
            return newObject;
        }

        @Override
        public Object clone() {
            return duplicate();
        }

        private boolean isEqualTo(LocaleCodePage structToCompareInto) {
            // All seven fields must match. The string fields go through NullSafeEquality.areEqual
            // and the int fields use ==.
            return structToCompareInto.lcid == lcid && NullSafeEquality.areEqual(structToCompareInto.name, name) && structToCompareInto.ansiCodePage == ansiCodePage && structToCompareInto.macCodePage == macCodePage
                    && structToCompareInto.oemCodePage == oemCodePage && NullSafeEquality.areEqual(structToCompareInto.alias, alias)
                    && NullSafeEquality.areEqual(structToCompareInto.description, description);
        }

        @Override
        public int hashCode() {
            // Combines the same seven fields that equals compares, but in a different order. The
            // order only changes the hash value, not the guarantee that equal rows hash alike.
            int hashCode = 1;

            hashCode = 31 * hashCode + ((description == null) ? 0 : description.hashCode());
            hashCode = 31 * hashCode + lcid;
            hashCode = 31 * hashCode + macCodePage;
            hashCode = 31 * hashCode + ((name == null) ? 0 : name.hashCode());
            hashCode = 31 * hashCode + ((alias == null) ? 0 : alias.hashCode());
            hashCode = 31 * hashCode + oemCodePage;
            hashCode = 31 * hashCode + ansiCodePage;

            return hashCode;
        }

        @Override
        public boolean equals(Object objectToCompare) {
            // With assertions off, a null argument reaches the referenceEquals checks below.
            assert objectToCompare != null;

            if (NullSafeEquality.referenceEquals(null, objectToCompare))
                return false;

            if (NullSafeEquality.referenceEquals(this, objectToCompare))
                return true;

            // Rows of other types never equal a LocaleCodePage.
            if (!(objectToCompare instanceof LocaleCodePage))
                return false;

            return isEqualTo((LocaleCodePage) objectToCompare);
        }

        @Override
        public Object Clone() {
            return duplicate();
        }

        /**
         * Casts its argument to LocaleCodePage, so copying into a different type throws
         * ClassCastException.
         */
        @Override
        public void CloneTo(Object targetObject) {
            copyTo((LocaleCodePage) targetObject);
        }
    }

    /**
     * Plain holder that buildRegistry fills: culture records by LCID and by name, charset records
     * by code page and by name, and the default culture, the LCID 127 culture and the computed
     * order. The name maps use StringComparers.getComparer(), so name matching follows that
     * comparer's rules.
     */
    static class CodePageRegistry {
        /**
         * Chosen from the current culture, the current UI culture, LCID 1033 or the explicit name
         * given to buildRegistry.
         */
        CultureCodePage defaultCodePage;
        /**
         * Result of buildCodePageOrder for defaultCodePage with no caller list. The same array is
         * also handed to the LCID 127 culture.
         */
        int[] codePageOrder;
        /**
         * Null when the platform lists no culture with LCID 127.
         */
        CultureCodePage asciiCodePage;
        /**
         * Charset records by code page. Every descriptor id is present once buildRegistry returns.
         */
        Dictionary<Integer, CodePageInfo> charsetsById = new Dictionary<Integer, CodePageInfo>(intComparer);
        /**
         * Culture records by LCID, drawn from platform cultures, table locales and non-zero
         * descriptor codePage values.
         */
        Dictionary<Integer, CultureCodePage> codePagesById = new Dictionary<Integer, CultureCodePage>(intComparer);
        /**
         * Charset records by platform name, by descriptor display name and by the names from the
         * alias table.
         */
        Dictionary<String, CodePageInfo> charsetsByName = new Dictionary<String, CodePageInfo>(StringComparers.getComparer());
        /**
         * Culture records by culture name and by descriptor alias. Entries are added first-come
         * and never replaced.
         */
        Dictionary<String, CultureCodePage> codePagesByName = new Dictionary<String, CultureCodePage>(StringComparers.getComparer());
    }

    /**
     * Integer key comparer for the dictionaries. Equality is by value, and the hash is the key's
     * own int value.
     */
    private static class IntegerKeyComparer extends EqualityComparerBase {
        public boolean isEqualKey(Integer key1, Integer key2) {
            return NullSafeEquality.areEqual(key1, key2);
        }

        /**
         * The key must be non-null, because intValue() is called on it directly.
         */
        public int hashKey(Integer key) {
            return key.intValue();
        }

        /**
         * Both arguments are cast to Integer, so a key of another type throws ClassCastException.
         */
        @Override
        public boolean equalsT(Object x, Object y) {
            return isEqualKey((Integer) x, (Integer) y);
        }

        @Override
        public int hashCodeT(Object obj) {
            return hashKey((Integer) obj);
        }
    }

    /**
     * Value row for the descriptor table, whose fields drive the descriptor pass in buildRegistry.
     */
    private static class CharsetDescriptor extends Struct {
        /**
         * Code page of the charset record that this row creates or reuses.
         */
        private int id;
        private String name;
        /**
         * LCID of the culture to bind to. A value of 0 binds to the LCID 127 record for id 1200,
         * and to an unregistered record for other ids.
         */
        private int codePage;
        /**
         * Name used to find or register the bound culture when its LCID is not registered.
         */
        private String alias;
        /**
         * Code page of the MIME charset set on the bound culture. The row's own id is used when
         * this code page is not registered.
         */
        private int charsetId;
        /**
         * Code page of the body charset set on the bound culture, falling back to the row's own id
         * in the same way.
         */
        private int fallbackCharsetId;
        private String description;

        /**
         * No-argument form for duplicate, with every field at its Java default.
         */
        public CharsetDescriptor() {
            super();
        }

        public CharsetDescriptor(int id, String name, int codePage, String alias, int charsetId, int fallbackCharsetId,
               String description) {
            super();
            this.id = id;
            this.name = name;
            this.codePage = codePage;
            this.alias = alias;
            this.charsetId = charsetId;
            this.fallbackCharsetId = fallbackCharsetId;
            this.description = description;
        }

        /**
         * @return the id
         */
        public final int getId() {
            return id;
        }

        /**
         * @return the name
         */
        public final String getName() {
            return name;
        }

        /**
         * @return the codePage
         */
        public final int getCodePage() {
            return codePage;
        }

        /**
         * @return the alias
         */
        public final String getAlias() {
            return alias;
        }

        /**
         * @return the charsetId
         */
        public final int getCharsetId() {
            return charsetId;
        }

        /**
         * @return the fallbackCharsetId
         */
        public final int getFallbackCharsetId() {
            return fallbackCharsetId;
        }

        /**
         * @return the description
         */
        public final String getDescription() {
            return description;
        }

        /**
         * Copies all seven fields into an existing instance.
         */
        public void copyTo(CharsetDescriptor targetObject) {
            targetObject.id = id;
            targetObject.name = name;
            targetObject.codePage = codePage;
            targetObject.alias = alias;
            targetObject.charsetId = charsetId;
            targetObject.fallbackCharsetId = fallbackCharsetId;
            targetObject.description = description;
        }

        /**
         * Creates an equal but separate row. Both clone forms return its result.
         */
        public CharsetDescriptor duplicate() {
            CharsetDescriptor newObject = new CharsetDescriptor();
            copyTo(newObject);
            return newObject;
        }

        @Override
        public Object clone() {
            return duplicate();
        }

        private boolean isEqualTo(CharsetDescriptor structToCompareInto) {
            // All seven fields must match: ints by == and strings through
            // NullSafeEquality.areEqual.
            return structToCompareInto.id == id && NullSafeEquality.areEqual(structToCompareInto.name, name) && structToCompareInto.codePage == codePage && NullSafeEquality.areEqual(structToCompareInto.alias, alias)
                    && structToCompareInto.charsetId == charsetId && structToCompareInto.fallbackCharsetId == fallbackCharsetId && NullSafeEquality.areEqual(structToCompareInto.description, description);
        }

        @Override
        public int hashCode() {
            // Hashes the same seven fields that equals compares, mixing ints and strings, with
            // each null string adding 0.
            int hashCode = 1;

            hashCode = 31 * hashCode + id;
            hashCode = 31 * hashCode + ((alias == null) ? 0 : alias.hashCode());
            hashCode = 31 * hashCode + ((description == null) ? 0 : description.hashCode());
            hashCode = 31 * hashCode + codePage;
            hashCode = 31 * hashCode + charsetId;
            hashCode = 31 * hashCode + ((name == null) ? 0 : name.hashCode());
            hashCode = 31 * hashCode + fallbackCharsetId;

            return hashCode;
        }

        @Override
        public boolean equals(Object objectToCompare) {
            // With assertions disabled, a null argument is caught by the referenceEquals checks
            // instead.
            assert objectToCompare != null;

            if (NullSafeEquality.referenceEquals(null, objectToCompare))
                return false;

            if (NullSafeEquality.referenceEquals(this, objectToCompare))
                return true;

            // Only another CharsetDescriptor can be equal to this row.
            if (!(objectToCompare instanceof CharsetDescriptor))
                return false;

            return isEqualTo((CharsetDescriptor) objectToCompare);
        }

        @Override
        public Object Clone() {
            return duplicate();
        }

        /**
         * Casts to CharsetDescriptor, so a target of another type throws ClassCastException.
         */
        @Override
        public void CloneTo(Object targetObject) {
            copyTo((CharsetDescriptor) targetObject);
        }
    }
}
