/*
 * Builds a registry that links locale and culture entries (LookupEntry) to code page handles
 * (CodePage), and orders code pages into a fallback list for a chosen default entry.
 * createRegistry fills four dictionaries in a fixed series of passes. Culture and detail rows
 * create entries, and parents are linked. Encodings create handles. Info, alias and fallback rows
 * then assign each entry's primary, secondary and tertiary pages, and leftover cultures, details
 * and encodings are filled from those results. Finally it picks the default entry and calls
 * resolveCodePages to store the fallback order on the registry and on the root entry. A default
 * registry is built once, when the class loads.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.EqualityComparer;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.core.StringComparers;
import com.aspose.email.internal.culture.Culture;
import com.aspose.email.internal.culture.CultureFilter;
import com.aspose.email.internal.encoding.EncodingEntry;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Holds only static state: the default registry and the integer comparer. The registry is rebuilt
 * from scratch by every createRegistry call and never mutated through this class afterwards.
 */
class CodePageResolver {
    /**
     * Shared result of createRegistry. Entries are indexed both by numeric id and by name, and
     * handles are indexed both by code page number and by name. The same LookupEntry or CodePage
     * object can be reached through several keys, so a change made through one map is seen through
     * the others.
     */
    static class CodePageRegistry {
        /**
         * Entry chosen at the end of createRegistry: the current culture's id, then the system
         * default culture's id, then id 1033, and finally the entry named by the label argument
         * when one is given.
         */
        LookupEntry defaultCodePage;
        /**
         * Order produced by resolveCodePages(defaultCodePage, null), so it is driven by
         * CodePageTables rather than by any caller list. The same array object is also handed to
         * the root entry.
         */
        int[] fallbackOrder;
        /**
         * Entry of the culture whose id is 127, or null when no such culture exists. Anonymous
         * entries built for info rows with zero flags use it as their parent, and the info row for
         * code page 1200 reuses it directly.
         */
        LookupEntry rootEntry;
        /**
         * Handle per code page number. It is filled first from the platform encodings and then
         * from info rows that have no matching encoding. Later passes rely on a handle existing
         * for every info row code page.
         */
        Dictionary<Integer, CodePage> handlesById = new Dictionary<Integer, CodePage>(CodePageResolver.integerComparer);
        /**
         * Entries keyed by culture id, detail id, or the nonzero flags value of an info row. The
         * first writer for an id keeps it; later rows with the same id only add name mappings.
         */
        Dictionary<Integer, LookupEntry> pagesById = new Dictionary<Integer, LookupEntry>(CodePageResolver.integerComparer);
        /**
         * Handle per name. Encoding names are added first-come, and info row names are added for
         * new handles. Alias rows may add names or redirect an existing name to a different code
         * page.
         */
        Dictionary<String, CodePage> handlesByName = new Dictionary<String, CodePage>(StringComparers.keyComparer());
        /**
         * Entries keyed by culture name, detail name or info family name. The first mapping for a
         * name is kept and later duplicates are skipped by containsKey checks.
         */
        Dictionary<String, LookupEntry> pagesByName = new Dictionary<String, LookupEntry>(StringComparers.keyComparer());
    }

    /**
     * Runs during class initialisation with a null label, so its default entry comes from the
     * current culture, the system default culture, or id 1033.
     */
    static CodePageRegistry defaultRegistry = createRegistry(null);
    /**
     * Comparer used by both integer-keyed dictionaries in CodePageRegistry, so lookups compare
     * boxed keys by value rather than by identity.
     */
    private static final IntegerEqualityComparer integerComparer = new IntegerEqualityComparer();
    
    // Orders code pages: ASCII first, then the entry's own single-byte pages, compatible and other
    // single-byte pages, the entry's multi-byte pages, compatible multi-byte pages and finally the rest.
    // Returns the given array itself when the resulting order starts with it unchanged.
    static int[] resolveCodePages(LookupEntry entry, int[] preferred) {
        // Worked order for an entry whose primary is 1252, secondary 28591 and tertiary 1252 (all
        // valid), with preferred null. The list starts 20127, 1252, 28591. Next come table pages
        // compatible with 1252 that are not in the multi-byte list, such as 28605. Then the
        // remaining single-byte table pages follow, and the multi-byte pages close the list.
        int[] buffer;
        int[] result;
        int count = 0;
        // Capacity is the number of CodePageTables rows. containsCodePage keeps every stored value
        // distinct, so repeated table rows do not take extra slots.
        buffer = new int[CodePageTables.codePages.length];
        // result and buffer are the same array. count is the filled prefix length, and
        // containsCodePage only scans that prefix, so unfilled zero slots never count as present.
        result = buffer;
        // Slot 0 is 20127 for every call, so any later 20127, whether from the entry, the
        // preferred list or the table, is skipped as a duplicate.
        buffer[count++] = 20127;
        // getPrimary, getSecondary and getTertiary are dereferenced without null checks, so all
        // three must be set on the entry before this method is called. A page is added here only
        // if its handle is valid and its number is not in the multi-byte list.
        if (entry.getPrimary().isValid() && !isDbcsCodePage(entry.getPrimary().getCodePage()) && !containsCodePage(entry.getPrimary().getCodePage(), result, count)) {
            result[count++] = entry.getPrimary().getCodePage();
        }
        // Secondary follows primary. If both hold the same number, containsCodePage drops the
        // second copy, so the order still shows each page once.
        if (entry.getSecondary().isValid() && !isDbcsCodePage(entry.getSecondary().getCodePage()) && !containsCodePage(entry.getSecondary().getCodePage(), result, count)) {
            result[count++] = entry.getSecondary().getCodePage();
        }
        // Tertiary comes last among the entry's own single-byte pages. Its number is also the
        // match key for every compatibility test below.
        if (entry.getTertiary().isValid() && !isDbcsCodePage(entry.getTertiary().getCodePage()) && !containsCodePage(entry.getTertiary().getCodePage(), result, count)) {
            result[count++] = entry.getTertiary().getCodePage();
        }
        // First candidate pass adds single-byte pages that isCompatibleCodePage accepts against
        // the tertiary. With a caller list, only those values are considered; with null, every
        // CodePageTables row is considered.
        if (preferred != null) {
            int i = 0;
            while (i < preferred.length) {
                // Compatibility is tested against getTertiary().getCodePage() even when the
                // tertiary handle is not valid. The tertiary number itself always counts as
                // compatible with itself.
                if (!isDbcsCodePage(preferred[i]) && !containsCodePage(preferred[i], result, count) && isCompatibleCodePage(preferred[i], entry.getTertiary().getCodePage())) {
                    result[count++] = preferred[i];
                }
                ++i;
            }
        } else {
            int i = 0;
            while (i < CodePageTables.codePages.length) {
                // The mask keeps the low 16 bits as a non-negative int. A field holding the signed
                // 16-bit value -535 yields 65001, while values already in 0 to 65535 pass
                // unchanged. The same masked value is used for the multi-byte test, the duplicate
                // test and the stored result.
                if (!isDbcsCodePage(CodePageTables.codePages[i].codePage & 0xffff) && !containsCodePage(CodePageTables.codePages[i].codePage & 0xffff, result, count) && isCompatibleCodePage(CodePageTables.codePages[i].codePage & 0xffff, entry.getTertiary().getCodePage())) {
                    result[count++] = CodePageTables.codePages[i].codePage & 0xffff;
                }
                ++i;
            }
        }
        // Second pass adds every remaining single-byte page with no compatibility test. After this
        // point every single-byte candidate from the chosen source is in the list.
        if (preferred != null) {
            int i = 0;
            while (i < preferred.length) {
                // Only the multi-byte and duplicate filters apply here; order within the pass
                // follows the source array.
                if (!isDbcsCodePage(preferred[i]) && !containsCodePage(preferred[i], result, count)) {
                    result[count++] = preferred[i];
                }
                ++i;
            }
        } else {
            int i = 0;
            while (i < CodePageTables.codePages.length) {
                if (!isDbcsCodePage(CodePageTables.codePages[i].codePage & 0xffff) && !containsCodePage(CodePageTables.codePages[i].codePage & 0xffff, result, count)) {
                    result[count++] = CodePageTables.codePages[i].codePage & 0xffff;
                }
                ++i;
            }
        }
        // Multi-byte pages of the entry itself come right after all single-byte candidates. A
        // single-byte page is therefore always tried before any multi-byte page, even one the
        // entry names as its primary.
        if (entry.getPrimary().isValid() && isDbcsCodePage(entry.getPrimary().getCodePage()) && !containsCodePage(entry.getPrimary().getCodePage(), result, count)) {
            result[count++] = entry.getPrimary().getCodePage();
        }
        // Same filter as the primary step, applied to the secondary, so a multi-byte secondary
        // lands after a multi-byte primary.
        if (entry.getSecondary().isValid() && isDbcsCodePage(entry.getSecondary().getCodePage()) && !containsCodePage(entry.getSecondary().getCodePage(), result, count)) {
            result[count++] = entry.getSecondary().getCodePage();
        }
        // Tertiary multi-byte page, placed ahead of other multi-byte candidates from the list or
        // table.
        if (entry.getTertiary().isValid() && isDbcsCodePage(entry.getTertiary().getCodePage()) && !containsCodePage(entry.getTertiary().getCodePage(), result, count)) {
            result[count++] = entry.getTertiary().getCodePage();
        }
        // Compatible multi-byte pass. For tertiary 932, candidates 50220 and 51932 pass
        // isCompatibleCodePage and are placed here, ahead of unrelated multi-byte pages such as
        // 949.
        if (preferred != null) {
            int i = 0;
            while (i < preferred.length) {
                // Needs all three tests: the page is in the multi-byte list, is not yet present,
                // and is compatible with the tertiary.
                if (isDbcsCodePage(preferred[i]) && !containsCodePage(preferred[i], result, count) && isCompatibleCodePage(preferred[i], entry.getTertiary().getCodePage())) {
                    result[count++] = preferred[i];
                }
                ++i;
            }
        } else {
            int i = 0;
            while (i < CodePageTables.codePages.length) {
                // Same masking as the single-byte table passes, so both the compatibility and the
                // duplicate checks see the unsigned value.
                if (isDbcsCodePage(CodePageTables.codePages[i].codePage & 0xffff) && !containsCodePage(CodePageTables.codePages[i].codePage & 0xffff, result, count) && isCompatibleCodePage(CodePageTables.codePages[i].codePage & 0xffff, entry.getTertiary().getCodePage())) {
                    result[count++] = CodePageTables.codePages[i].codePage & 0xffff;
                }
                ++i;
            }
        }
        // Final pass adds whatever is still missing with no filters. Since all single-byte
        // candidates were added earlier, this pass appends only the remaining multi-byte pages
        // that were not compatible with the tertiary.
        if (preferred != null) {
            int i = 0;
            while (i < preferred.length) {
                if (!containsCodePage(preferred[i], result, count)) {
                    result[count++] = preferred[i];
                }
                ++i;
            }
        } else {
            int i = 0;
            while (i < CodePageTables.codePages.length) {
                // Duplicate check alone decides; repeated table rows with the same masked value
                // are added once.
                if (!containsCodePage(CodePageTables.codePages[i].codePage & 0xffff, result, count)) {
                    result[count++] = CodePageTables.codePages[i].codePage & 0xffff;
                }
                ++i;
            }
        }
        // Compares the first preferred.length slots of result against the caller's array position
        // by position. A single mismatch returns the newly built array.
        if (preferred != null) {
            int i = 0;
            while (i < preferred.length) {
                // Example: preferred {20127, 1252} with an entry whose pages are all 1252 gives
                // result starting 20127, 1252, so the loop finds no difference and the caller's
                // array is returned.
                if (result[i] != preferred[i]) {
                    return result;
                }
                ++i;
            }
            return preferred;
        }
        // With a null preferred, the built array is returned with its full table-sized length;
        // slots past the filled count stay zero.
        return result;
    }
    
    /**
     * Linear scan of the first count slots, used by every pass of resolveCodePages to keep the
     * list free of duplicates. Because of this scan, building the list costs time proportional to
     * the square of the table size.
     */
    private static boolean containsCodePage(int codePage, int[] codePages, int count) {
        int m = 0;
        // Slots at or beyond count are never read, so stale or zero values there cannot cause a
        // false match.
        while (m < count) {
            if (codePages[m] == codePage) {
                return true;
            }
            ++m;
        }
        return false;
    }
    
    /**
     * Fixed set of nine code page numbers that resolveCodePages treats as multi-byte and moves
     * behind all single-byte pages. Any other number, including 65001 and 1200, is handled as
     * single-byte in that ordering.
     */
    private static boolean isDbcsCodePage(int id) {
        switch (id) {
            case 950:
            case 936:
            case 932:
            case 51932:
            case 50225:
            case 50220:
            case 51949:
            case 949:
            // Every listed number falls through to the same true result; adding a number here
            // moves it into the multi-byte part of every fallback order.
            case 52936: {
                return true;
            }
            default: {
                return false;
            }
        }
    }
    
    /**
     * Returns true when the two numbers are equal or when myCodePage is in the fixed partner set
     * of matchCodePage. The relation is one-way: (28592, 1250) is true, but (1250, 28592) is false
     * because 1250 is not listed as a partner of 28592. A match code page with no listed partners
     * accepts only itself.
     */
    private static boolean isCompatibleCodePage(int myCodePage, int matchCodePage) {
        // Each clause is false only for one listed pair, and the whole condition is true only when
        // the numbers differ and no pair matches. Example: match 1251 with my 20866 makes the 1251
        // clause false, so the method returns true. Match 1251 with my 28592 leaves every clause
        // true, so it returns false.
        if (matchCodePage != myCodePage && (matchCodePage != 1250 || myCodePage != 28592) && (matchCodePage != 1251 || myCodePage != 28595 && myCodePage != 20866 && myCodePage != 21866) && (matchCodePage != 1252 || myCodePage != 28591 && myCodePage != 28605) && (matchCodePage != 1253 || myCodePage != 28597) && (matchCodePage != 1254 || myCodePage != 28599) && (matchCodePage != 1255 || myCodePage != 38598) && (matchCodePage != 1256 || myCodePage != 28596) && (matchCodePage != 1257 || myCodePage != 28594) && (matchCodePage != 932 || myCodePage != 50220 && myCodePage != 51932) && (matchCodePage != 949 || myCodePage != 50225 && myCodePage != 51949) && (matchCodePage != 936 || myCodePage != 52936)) {
            return false;
        }
        return true;
    }
    
    /**
     * Builds a complete registry from the culture list, the platform encodings and the local
     * tables. Passes must run in this order: entries before parents, handles before info rows,
     * info rows before the leftover culture and detail passes, and those before the encoding pass,
     * which borrows info entries already set. The label, when not null, names the default entry.
     */
    private static CodePageRegistry createRegistry(String label) {
        // entry and codePage are carried across every loop below as scratch variables, and each
        // holder array is seeded with their latest value before a lookup.
        LookupEntry entry = null;
        CodePage codePage = null;
        // Info rows: code page, name, flags, family, mail code page, unicode code page and body
        // name. A zero flags value means no page id. A nonzero value is looked up as a page id,
        // for example flags 8 on the 1253 row matches detail id 8, and flags 31748 on the 950 row
        // matches detail id 31748. Every code page listed here is guaranteed a handle by the info
        // pass.
        CodePageInfo[] codePageInfos = {new CodePageInfo(1200, StringDecoder.decode(new byte[]{}), 0, null, 65001, 65001,
                StringDecoder.decode(new byte[]{})),
                new CodePageInfo(1250, StringDecoder.decode(new byte[]{}), 0, null, 28592, 1250,
                StringDecoder.decode(new byte[]{})),
                new CodePageInfo(1251, StringDecoder.decode(new byte[]{}), 0, null, 20866, 1251,
                StringDecoder.decode(new byte[]{})),
                new CodePageInfo(1252, StringDecoder.decode(new byte[]{}), 0, null, 28591, 1252,
                StringDecoder.decode(new byte[]{})),
                new CodePageInfo(1253, StringDecoder.decode(new byte[]{}), 8, "", 28597, 1253, null),
                new CodePageInfo(1254, StringDecoder.decode(new byte[]{}), 0, null, 28599, 1254,
                StringDecoder.decode(new byte[]{})),
                new CodePageInfo(1255, StringDecoder.decode(new byte[]{}), 13, "", 1255, 1255, null),
                new CodePageInfo(1256, StringDecoder.decode(new byte[]{}), 0, null, 1256, 1256,
                StringDecoder.decode(new byte[]{})),
                new CodePageInfo(1257, StringDecoder.decode(new byte[]{}), 0, null, 1257, 1257,
                StringDecoder.decode(new byte[]{})),
                new CodePageInfo(1258, StringDecoder.decode(new byte[]{}), 42, "", 1258, 1258, null),
                new CodePageInfo(874, StringDecoder.decode(new byte[]{}), 30, "", 874, 874, null),
                new CodePageInfo(932, StringDecoder.decode(new byte[]{}), 17, "", 50220, 932, null),
                new CodePageInfo(936, StringDecoder.decode(new byte[]{}), 4,
                StringDecoder.decode(new byte[]{}), 936, 936, null),
                new CodePageInfo(949, StringDecoder.decode(new byte[]{}), 18, "", 949, 949, null),
                new CodePageInfo(950, StringDecoder.decode(new byte[]{}), 31748,
                StringDecoder.decode(new byte[]{}), 950, 950, null)};
        // Name rows pair a code page number with an entry name. The last pass points that handle's
        // info at the named entry, and only when both the handle and the entry exist.
        CodePageName[] codePageNames = {new CodePageName(37, ""), new CodePageName(437, ""), new CodePageName(860, ""), new CodePageName(861, ""),
                new CodePageName(863, StringDecoder.decode(new byte[]{})), new CodePageName(1141, ""), new CodePageName(1144, ""),
                new CodePageName(1145, ""), new CodePageName(1146, StringDecoder.decode(new byte[]{})), new CodePageName(1147, ""),
                new CodePageName(1149, ""), new CodePageName(10010, ""), new CodePageName(10017, ""), new CodePageName(10079, ""), new CodePageName(10082, ""),
                new CodePageName(20106, ""), new CodePageName(20107, ""), new CodePageName(20108, ""), new CodePageName(20127, ""), new CodePageName(20273, ""),
                new CodePageName(20280, ""), new CodePageName(20284, ""), new CodePageName(20285, StringDecoder.decode(new byte[]{})),
                new CodePageName(20297, ""), new CodePageName(20866, ""), new CodePageName(20871, ""), new CodePageName(20880, ""), new CodePageName(21866, ""),
                new CodePageName(57003, StringDecoder.decode(new byte[]{})), new CodePageName(57004, ""), new CodePageName(57005, ""),
                new CodePageName(57008, ""), new CodePageName(57009, StringDecoder.decode(new byte[]{})), new CodePageName(57010, ""),
                new CodePageName(57011, "")};
        // Fallback rows: entry name, then the code pages that become the entry's primary and
        // secondary. Each assignment happens only if a handle with that number exists, so a
        // missing encoding leaves the earlier value in place.
        CodePageFallback[] fallbacks = {new CodePageFallback("", 28605, 28605), new CodePageFallback("", 28603, 28603), new CodePageFallback("", 28603, 28603),
                new CodePageFallback("", 21866, 1251),
                new CodePageFallback(StringDecoder.decode(new byte[]{}), 1251, 1251),
                new CodePageFallback("", 1251, 1251), new CodePageFallback("", 1251, 1251), new CodePageFallback("", 1251, 1251), new CodePageFallback("", 1251, 1251),
                new CodePageFallback(StringDecoder.decode(new byte[]{}), 1251, 1251),
                new CodePageFallback(StringDecoder.decode(new byte[]{}), 1251, 1251),
                new CodePageFallback("", 1251, 1251), new CodePageFallback("kk", 1251, 1251), new CodePageFallback("tt", 1251, 1251),
                new CodePageFallback(StringDecoder.decode(new byte[]{}), 1251, 1251),
                new CodePageFallback("", 65001, 65001)};
        // Alias rows map a handle name to a code page number. They are applied in array order, so
        // when two rows share a name, the later row can redirect that name only if its number
        // differs and a handle for it exists.
        CodePageAlias[] aliases = {new CodePageAlias(StringDecoder.decode(new byte[]{}), 50932),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50001),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50949),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50221),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50222),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 437),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20127),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20127),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28596),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20127),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 708),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 950),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 950),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 858),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20924),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1140),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1141),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1142),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1143),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1144),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1145),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1146),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1147),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1148),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1149),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 936),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 950),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 936),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 858),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20924),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1140),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1141),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1142),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1143),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1144),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1145),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1146),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1147),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1148),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1149),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 37),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 21025),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1026),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1256),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20273),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20278),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20280),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20284),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20285),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20290),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20297),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20127),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20420),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20423),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20424),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 437),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 500),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50227),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50229),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28591),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 850),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 852),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 855),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 857),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 858),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 860),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 861),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 862),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 863),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 864),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 865),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 866),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 869),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 870),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20871),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 875),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20880),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20905),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50930),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50933),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50935),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50937),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50939),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20127),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 950),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 51949),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 51932),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 936),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 936),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 37),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1026),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20273),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20277),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20278),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20280),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20284),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20285),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20290),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20297),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20420),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20423),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20424),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 500),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 870),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20871),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20880),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20905),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20838),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50221),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50225),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 936),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28591),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28592),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28593),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28594),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28599),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28605),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28596),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28595),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28597),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 38598),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20866),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 949),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 437),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 932),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 65000),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 932),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28595),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20106),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 720),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 862),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 874),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20420),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 500),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 37),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 500),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20277),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20284),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20278),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20297),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20285),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20423),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20424),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20871),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20280),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 37),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20277),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 870),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20278),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20905),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 37),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 37),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 870),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20880),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1141),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1142),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1145),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1143),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1147),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1146),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1148),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1149),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1144),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20290),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20924),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1142),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1143),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1140),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28596),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28597),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28597),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 51936),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 51932),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 51949),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 51932),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 936),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 54936),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 936),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 936),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 936),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 936),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20106),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28597),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28597),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 38598),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 52936),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20838),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 858),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20924),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1047),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1140),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1141),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1142),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1143),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1144),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1145),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1146),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1147),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1148),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1149),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 37),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1026),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20273),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20277),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20278),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20280),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20284),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20285),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20290),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20297),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20127),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20420),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20423),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20424),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 437),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 500),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 737),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 775),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28591),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 850),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 852),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 855),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 857),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 860),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 861),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 862),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 863),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 864),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 865),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 866),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 869),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 870),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20871),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20880),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20905),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20105),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1200),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50220),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50220),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50220),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50221),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50222),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 51932),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50225),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50225),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 51949),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 51949),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50225),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28591),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 874),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28603),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28605),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28592),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28593),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28594),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28595),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28596),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28597),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 38598),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28598),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28598),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28599),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28591),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28592),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28593),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28594),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28597),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28596),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 38598),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28595),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28599),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 949),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 936),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20127),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20127),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28591),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28591),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28605),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28592),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28592),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28593),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28593),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28594),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28594),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28595),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28595),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28596),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28596),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28597),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28597),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28598),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28598),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28599),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28599),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20127),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20127),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28591),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28592),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1361),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20866),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20866),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 21866),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 21866),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20866),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20866),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 949),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 949),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 949),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 949),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 949),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 949),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 949),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 949),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 949), new CodePageAlias("", 28591),
                new CodePageAlias("", 28592), new CodePageAlias("", 28593), new CodePageAlias("", 28594), new CodePageAlias("", 28599), new CodePageAlias("", 28605),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28591),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28592),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28593),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28594),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28599),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28605),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 38598),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 10000),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 10000),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 932),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20108),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20108),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 858),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20107),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 932),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 932),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 932),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20107),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 874),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1200),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 65000),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 65001),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 65000),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 65001), new CodePageAlias(StringDecoder.decode(new byte[]{}), 1200),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1201),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20127), new CodePageAlias("", 20127),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1200),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1201),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1200),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 12000),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 12001),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 12000),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 65000),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 65001),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 65000),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 65001),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 28598),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1250),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1251),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1252),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1253),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1254),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1255),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1256),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1257),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1258),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 874),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1252),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20000),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20002),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1250),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1251),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20001),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20003),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20004),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20005),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20261),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20269),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20936),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20949),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 21027),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50227),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50229),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 50931),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20833),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 51936),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 51932),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 51932),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 29001),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20106),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20108),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20107),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 20105),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 57006),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 57003),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 57002),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 57010),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 57008),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 57009),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 57007),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 57011),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 57004),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 57005),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 10004),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 10029),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 10008),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 10002),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 10082),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 10007),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 10006),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 10005),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 10079),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 10001),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 10003),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 10010),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 65001), new CodePageAlias(StringDecoder.decode(new byte[]{}), 1252),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1252),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 936), new CodePageAlias(StringDecoder.decode(new byte[]{}), 950),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1252),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 10021),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 10081),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 10017), new CodePageAlias(StringDecoder.decode(new byte[]{}), 932),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 932),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 65000),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 65001),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 65000),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 65001),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 1252),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 950),
                new CodePageAlias(StringDecoder.decode(new byte[]{}), 936)};
        // Detail rows: id, name, preferred page (tertiary), fallback page (primary), unicode page
        // (secondary), web name (parent lookup) and body name (label and alias). Rows with ids
        // from 1025 to 3082 carry a non-null web name, and the rows after them carry null, so
        // those later entries become their own parent unless a culture already set one. Every
        // preferred value in the table is also an info row code page.
        CodePageDetail[] details = {new CodePageDetail(1025, StringDecoder.decode(new byte[]{}), 1256, 1256, 1256, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1026, StringDecoder.decode(new byte[]{}), 1251, 1251, 1251, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1027, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1028, StringDecoder.decode(new byte[]{}), 950, 950, 950,
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1029, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1030, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1031, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1032, StringDecoder.decode(new byte[]{}), 1253, 28597, 1253, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1033, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1035, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1036, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1037, StringDecoder.decode(new byte[]{}), 1255, 1255, 1255, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1038, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1039, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1040, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1041, StringDecoder.decode(new byte[]{}), 932, 50220, 932, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1042, StringDecoder.decode(new byte[]{}), 949, 949, 949, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1043, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1044, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1045, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1046, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1048, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1049, StringDecoder.decode(new byte[]{}), 1251, 20866, 1251, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1050, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1051, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1053, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1054, StringDecoder.decode(new byte[]{}), 874, 874, 874, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1055, StringDecoder.decode(new byte[]{}), 1254, 28599, 1254, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1056, StringDecoder.decode(new byte[]{}), 1256, 1256, 1256, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1057, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1058, StringDecoder.decode(new byte[]{}), 1251, 21866, 1251, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1060, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1061, StringDecoder.decode(new byte[]{}), 1257, 28605, 28605, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1062, StringDecoder.decode(new byte[]{}), 1257, 28603, 28603, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1063, StringDecoder.decode(new byte[]{}), 1257, 28603, 28603, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1065, StringDecoder.decode(new byte[]{}), 1256, 1256, 1256, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1066, StringDecoder.decode(new byte[]{}), 1258, 1258, 1258, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1069, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1081, StringDecoder.decode(new byte[]{}), 1200, 65001, 65001, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1086, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1087, StringDecoder.decode(new byte[]{}), 1251, 1251, 1251, "kk",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1110, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1124, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252,
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(2052, StringDecoder.decode(new byte[]{}), 936, 936, 936,
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(2070, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(2074, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250,
                "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(3076, StringDecoder.decode(new byte[]{}), 950, 950, 950,
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(3082, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "",
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(1, "", 1256, 1256, 1256, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(2, "", 1251, 1251, 1251, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(3, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(4, StringDecoder.decode(new byte[]{}), 936, 936, 936, null,
                StringDecoder.decode(new byte[]{})), new CodePageDetail(5, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(6, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(7, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(8, "", 1253, 28597, 1253, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(9, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(10, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(11, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(12, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(13, "", 1255, 1255, 1255, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(14, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(15, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(16, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(17, "", 932, 50220, 932, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(18, "", 949, 949, 949, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(19, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(20, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(21, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(22, "", 1252, 28591, 1252, null,
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(24, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(25, "", 1251, 20866, 1251, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(26, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(27, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(29, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(30, "", 874, 874, 874, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(31, "", 1254, 28599, 1254, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(32, "", 1256, 1256, 1256, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(33, "", 1252, 28591, 1252, null,
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(34, "", 1251, 21866, 1251, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(36, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(37, "", 1257, 28605, 28605, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(38, "", 1257, 28603, 28603, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(39, "", 1257, 28603, 28603, null,
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(41, "", 1256, 1256, 1256, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(42, "", 1258, 1258, 1258, null,
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(45, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(57, "", 1200, 65001, 65001, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(62, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(63, "kk", 1251, 1251, 1251, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(86, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[]{})),
                new CodePageDetail(100, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, null,
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(31748, StringDecoder.decode(new byte[]{}), 950, 950, 950, null,
                StringDecoder.decode(new byte[]{})),
                new CodePageDetail(31770, "", 1251, 1251, 1251, null, StringDecoder.decode(new byte[]{}))};
        // A new registry per call, so a label-specific registry shares no dictionaries with
        // defaultRegistry.
        CodePageRegistry registry = new CodePageRegistry();
        LookupEntry rootEntry = null;
        // All cultures are walked three times: to create entries, to link parents and to fill
        // leftover tertiary pages. The same array is reused so each pass sees the same order.
        Culture[] cultures = Culture.getCultures(CultureFilter.ALL);
        for (Culture culture : cultures) {
            // Single-element arrays stand in for out parameters; tryGetValue reports success as
            // its return value and the found object through slot 0.
            LookupEntry[] entryHolder = {entry};
            // When two cultures share an id, the first creates the entry and the later one only
            // contributes its name mapping.
            boolean missing = !registry.pagesById.tryGetValue(Integer.valueOf(culture.getId()), entryHolder);
            entry = entryHolder[0];
            if (missing) {
                // A new entry takes id and name from the culture, then label, alias and encoding
                // data from the same culture.
                entry = new LookupEntry(culture.getId(), culture.getName());
                registry.pagesById.addItem(Integer.valueOf(culture.getId()), entry);
                entry.setLabel(culture.getLabel());
                entry.setAlias(culture.getAlias());
                entry.setEncoding(culture);
                // Remembers the culture with id 127 as the root. Later steps use it as the parent
                // of anonymous info entries and as the holder of the fallback order.
                if (culture.getId() == 127) {
                    rootEntry = entry;
                }
            }
            // Runs for found and created entries alike, so a second culture with a known id but a
            // new name still maps that name to the first entry.
            if (!registry.pagesByName.containsKey(culture.getName())) {
                registry.pagesByName.addItem(culture.getName(), entry);
            }
        }
        // Detail rows add entries only for ids no culture supplied. For ids that already exist, a
        // detail row only adds its name as another key.
        for (CodePageDetail detail : details) {
            LookupEntry[] entryHolder = {entry};
            boolean missing = !registry.pagesById.tryGetValue(Integer.valueOf(detail.getCodePage()), entryHolder);
            entry = entryHolder[0];
            if (missing) {
                entry = new LookupEntry(detail.getCodePage(), detail.getName());
                registry.pagesById.addItem(Integer.valueOf(detail.getCodePage()), entry);
                // Detail entries take both label and alias from the body name; culture entries
                // take them from separate culture properties.
                entry.setLabel(detail.getBodyName());
                entry.setAlias(detail.getBodyName());
            }
            // Same first-wins rule for names as in the culture pass.
            if (!registry.pagesByName.containsKey(detail.getName())) {
                registry.pagesByName.addItem(detail.getName(), entry);
            }
        }
        // Stored even when null; the final fallback step dereferences this same local.
        registry.rootEntry = rootEntry;
        // Links each culture entry to its parent culture's entry. An entry is its own parent when
        // the culture has no parent or when the parent's id is not in pagesById. A self-parent
        // marks the top of a chain, and the later inherit steps test for it.
        for (Culture culture : cultures) {
            // get_Item cannot miss here, because the first culture pass either found or created an
            // entry for every culture id.
            entry = registry.pagesById.get_Item(culture.getId());
            if (culture.getParent() != null) {
                LookupEntry[] parentHolder = {null};
                boolean found = registry.pagesById.tryGetValue(culture.getParent().getId(), parentHolder);
                LookupEntry parent = parentHolder[0];
                if (found) {
                    entry.setParent(parent);
                } else {
                    entry.setParent(entry);
                }
            } else {
                entry.setParent(entry);
            }
        }
        // Detail entries left without a parent are linked by web name through pagesByName. Entries
        // a culture already linked are skipped by the null check, so culture parents win over web
        // names.
        for (CodePageDetail detail : details) {
            entry = registry.pagesById.get_Item(detail.getCodePage());
            if (entry.getParent() == null) {
                // A null web name, as in every row after id 3082, makes the entry its own parent.
                if (detail.getWebName() != null) {
                    LookupEntry[] parentHolder = {null};
                    boolean found = registry.pagesByName.tryGetValue(detail.getWebName(), parentHolder);
                    LookupEntry parent = parentHolder[0];
                    if (found) {
                        entry.setParent(parent);
                    } else {
                        entry.setParent(entry);
                    }
                } else {
                    entry.setParent(entry);
                }
            }
        }
        // Creates one handle per distinct encoding code page. A handle is marked valid only if its
        // number appears in CodePageTables after masking, and resolveCodePages later tests that
        // valid flag.
        EncodingEntry[] encodings = EncodingUtils.getAllEncodings();
        for (EncodingEntry encoding : encodings) {
            CodePage[] handleHolder = {codePage};
            boolean missing = !registry.handlesById.tryGetValue(Integer.valueOf(encoding.getCodePage()), handleHolder);
            codePage = handleHolder[0];
            if (missing) {
                codePage = new CodePage(encoding.getCodePage(), encoding.getName());
                codePage.setAlias(encoding.getAlias());
                for (int i = 0; i < CodePageTables.codePages.length; i++) {
                    // Same masking as in resolveCodePages, so an encoding number above 32767 can
                    // match a table row stored as a signed 16-bit value.
                    if ((CodePageTables.codePages[i].codePage & 0xffff) == encoding.getCodePage()) {
                        codePage.setValid(true);
                        break;
                    }
                }
                registry.handlesById.addItem(Integer.valueOf(encoding.getCodePage()), codePage);
            }
            // When a later encoding repeats a known code page, codePage holds the existing handle
            // from the lookup, so its new name maps to that handle.
            if (!registry.handlesByName.containsKey(encoding.getName())) {
                registry.handlesByName.addItem(encoding.getName(), codePage);
            }
        }
        // Each info row fixes one entry's tertiary, primary and secondary pages and gives the
        // tertiary handle a back link to that entry. The later leftover passes read this back link
        // through getInfo.
        for (CodePageInfo codePageInfo : codePageInfos) {
            if (codePageInfo.getFlags() == 0) {
                // With zero flags, the 1200 row configures the root entry directly. Any other
                // zero-flag row gets an unregistered entry with id 0 and no name, parented to the
                // root, which is reachable only through its handle's info link.
                if (codePageInfo.getCodePage() == 1200 && rootEntry != null) {
                    entry = rootEntry;
                } else {
                    entry = new LookupEntry(0, null);
                    entry.setParent(rootEntry);
                }
                // Only zero-flag rows set a label here. For the 1253 row, for example, the entry
                // comes from pagesById and keeps the label it got from its detail row.
                entry.setLabel(codePageInfo.getBodyName());
            } else {
                LookupEntry[] entryHolder = {entry};
                // Because && short-circuits, the family name is looked up only if the id lookup
                // fails. A new entry is created and registered under both keys only when both
                // lookups fail.
                boolean entryMissing = !registry.pagesById.tryGetValue(Integer.valueOf(codePageInfo.getFlags()), entryHolder)
                        && !registry.pagesByName.tryGetValue(codePageInfo.getFamily(), entryHolder);
                entry = entryHolder[0];
                if (entryMissing) {
                    entry = new LookupEntry(codePageInfo.getFlags(), codePageInfo.getFamily());
                    registry.pagesById.addItem(Integer.valueOf(codePageInfo.getFlags()), entry);
                    registry.pagesByName.addItem(codePageInfo.getFamily(), entry);
                }
            }
            CodePage[] handleHolder = {codePage};
            // Info code pages with no matching platform encoding get a new handle marked valid and
            // registered by name and number. The next line can therefore always use infoPage.
            boolean handleMissing = !registry.handlesById.tryGetValue(Integer.valueOf(codePageInfo.getCodePage()), handleHolder);
            CodePage infoPage = handleHolder[0];
            if (handleMissing) {
                infoPage = new CodePage(codePageInfo.getCodePage(), codePageInfo.getName());
                infoPage.setValid(true);
                registry.handlesByName.addItem(infoPage.getName(), infoPage);
                registry.handlesById.addItem(Integer.valueOf(infoPage.getCodePage()), infoPage);
            }
            // Sealed before linking. The handle's info becomes this entry, so the encoding pass
            // later treats this handle as already covered.
            infoPage.seal();
            entry.setTertiary(infoPage);
            infoPage.setInfo(entry);
            handleHolder[0] = infoPage;
            // The mail code page becomes the primary when a handle exists for it; otherwise the
            // info row's own handle is used. Example: for row 1250 the primary is handle 28592 if
            // some encoding created it, or handle 1250 if not.
            boolean primaryMissing = !registry.handlesById.tryGetValue(Integer.valueOf(codePageInfo.getMailCodePage()), handleHolder);
            CodePage primary = handleHolder[0];
            if (primaryMissing) {
                // Cannot miss, because the info row's own code page was found or added just above.
                primary = registry.handlesById.get_Item(codePageInfo.getCodePage());
            }
            entry.setPrimary(primary);
            handleHolder[0] = primary;
            // Same rule for the unicode page and the secondary. For row 1200 the secondary is
            // handle 65001 when it exists.
            boolean secondaryMissing = !registry.handlesById.tryGetValue(Integer.valueOf(codePageInfo.getUnicodeCodePage()), handleHolder);
            codePage = handleHolder[0];
            if (secondaryMissing) {
                codePage = registry.handlesById.get_Item(codePageInfo.getCodePage());
            }
            entry.setSecondary(codePage);
        }
        // A name not yet known is added only if its code page has a handle, so aliases for
        // unsupported pages are dropped. A known name is redirected only when it points to a
        // different number and the new number has a handle.
        for (CodePageAlias codePageAlias : aliases) {
            CodePage[] handleHolder = {codePage};
            boolean missing = !registry.handlesByName.tryGetValue(codePageAlias.getName(), handleHolder);
            CodePage existing = handleHolder[0];
            if (missing) {
                handleHolder[0] = existing;
                boolean found = registry.handlesById.tryGetValue(codePageAlias.getCodePage(), handleHolder);
                codePage = handleHolder[0];
                if (found) {
                    registry.handlesByName.addItem(codePageAlias.getName(), codePage);
                }
            } else {
                handleHolder[0] = existing;
                // && short-circuits, so the id lookup, and any overwrite of the holder, happens
                // only when the numbers differ. Two rows with the same name and number leave the
                // map unchanged.
                boolean replace = handleHolder[0].getCodePage() != codePageAlias.getCodePage()
                        && registry.handlesById.tryGetValue(Integer.valueOf(codePageAlias.getCodePage()), handleHolder);
                codePage = handleHolder[0];
                if (replace) {
                    registry.handlesByName.set_Item(codePageAlias.getName(), codePage);
                }
            }
        }
        // Each fallback row whose name matches an entry overrides that entry's primary and
        // secondary with its first and second pages. Example: a row (21866, 1251) gives primary
        // 21866 and secondary 1251, each applied only if that handle exists.
        for (CodePageFallback codePageFallback : fallbacks) {
            LookupEntry[] entryHolder = {entry};
            boolean found = registry.pagesByName.tryGetValue(codePageFallback.getName(), entryHolder);
            entry = entryHolder[0];
            if (found) {
                CodePage[] handleHolder = {codePage};
                boolean hasFirst = registry.handlesById.tryGetValue(codePageFallback.getFirstCodePage(), handleHolder);
                CodePage first = handleHolder[0];
                if (hasFirst) {
                    entry.setPrimary(first);
                }
                // The holder is reseeded with the first result before the second lookup; only a
                // true return from tryGetValue leads to setSecondary.
                handleHolder[0] = first;
                boolean hasSecond = registry.handlesById.tryGetValue(codePageFallback.getSecondCodePage(), handleHolder);
                codePage = handleHolder[0];
                if (hasSecond) {
                    entry.setSecondary(codePage);
                }
            }
        }
        // Cultures that no info row covered get a tertiary from the culture's own code page. That
        // page is used only if it is above 500 and equals some info row code page; otherwise 1200
        // is used. Examples: 1252 stays 1252, 437 becomes 1200 because it is not above 500, and
        // 866 becomes 1200 because no info row lists it.
        for (Culture culture : cultures) {
            entry = registry.pagesById.get_Item(culture.getId());
            if (entry.getTertiary() == null) {
                int cultureCodePage = culture.getCodePageInfo().getCodePage();
                if (cultureCodePage > 500) {
                    boolean known = false;
                    for (CodePageInfo codePageInfo : codePageInfos) {
                        if (cultureCodePage == codePageInfo.getCodePage()) {
                            known = true;
                            break;
                        }
                    }
                    if (!known) {
                        cultureCodePage = 1200;
                    }
                } else {
                    cultureCodePage = 1200;
                }
                // get_Item cannot miss, because every info row code page, 1200 included, received
                // a handle in the info pass.
                codePage = registry.handlesById.get_Item(cultureCodePage);
                entry.setTertiary(codePage);
                // When the entry is not its own parent and shares the parent's tertiary, the
                // parent's primary and secondary are copied unconditionally. This replaces values
                // a fallback row set earlier. The parent's values are whatever they hold at this
                // point in the culture order.
                if (entry != entry.getParent() && entry.getTertiary() == entry.getParent().getTertiary()) {
                    entry.setPrimary(entry.getParent().getPrimary());
                    entry.setSecondary(entry.getParent().getSecondary());
                }
                // Any page still null is taken from the entry that the info pass linked to the
                // tertiary handle.
                if (entry.getPrimary() == null) {
                    entry.setPrimary(codePage.getInfo().getPrimary());
                }
                if (entry.getSecondary() == null) {
                    entry.setSecondary(codePage.getInfo().getSecondary());
                }
            }
        }
        // Detail entries still without a tertiary take preferred, fallback and unicode pages from
        // their row. Entries already covered by an info row or a culture keep their pages.
        for (CodePageDetail detail : details) {
            entry = registry.pagesById.get_Item(detail.getCodePage());
            if (entry.getTertiary() == null) {
                CodePage unset = null;
                int preferredCodePage = detail.getPreferredCodePage();
                // Every preferred value in the detail table is an info row code page, so this
                // lookup always finds a handle.
                codePage = registry.handlesById.get_Item(preferredCodePage);
                entry.setTertiary(codePage);
                CodePage[] handleHolder = {unset};
                // The fallback page becomes the primary only if a handle exists for it; otherwise
                // the primary stays null until the inherit steps below.
                boolean hasPrimary = registry.handlesById.tryGetValue(detail.getFallbackCodePage(), handleHolder);
                CodePage primary = handleHolder[0];
                if (hasPrimary) {
                    entry.setPrimary(primary);
                }
                handleHolder[0] = primary;
                // The unicode page becomes the secondary on the same terms.
                boolean hasSecondary = registry.handlesById.tryGetValue(detail.getUnicodeCodePage(), handleHolder);
                CodePage secondary = handleHolder[0];
                if (hasSecondary) {
                    entry.setSecondary(secondary);
                }
                // Unlike the culture pass, parent values here only fill slots that are still null,
                // so a page found in the row is never overwritten by the parent.
                if (entry != entry.getParent() && entry.getTertiary() == entry.getParent().getTertiary()) {
                    if (entry.getPrimary() == null) {
                        entry.setPrimary(entry.getParent().getPrimary());
                    }
                    if (entry.getSecondary() == null) {
                        entry.setSecondary(entry.getParent().getSecondary());
                    }
                }
                // Last resort is the entry linked to the tertiary handle, which the info pass
                // guaranteed for every preferred page.
                if (entry.getPrimary() == null) {
                    entry.setPrimary(codePage.getInfo().getPrimary());
                }
                if (entry.getSecondary() == null) {
                    entry.setSecondary(codePage.getInfo().getSecondary());
                }
            }
        }
        // Handles that no info row linked get the info entry of another handle. If the provider
        // loads and reports a code page that is an info row code page, that handle's info is used;
        // in every other case, handle 1200's info is used. Example: an encoding reporting 1252
        // borrows entry info of handle 1252, and one reporting 866 borrows that of 1200.
        for (EncodingEntry encoding : encodings) {
            // Cannot miss, because the encoding pass added a handle for every encoding's code
            // page.
            codePage = registry.handlesById.get_Item(encoding.getCodePage());
            if (codePage.getInfo() == null) {
                EncodingProvider unset = null;
                // Default kept when tryLoadInto fails, so a handle whose provider cannot load
                // still ends up linked to handle 1200's info entry.
                int resolvedCodePage = 1200;
                EncodingProvider[] providerHolder = {unset};
                boolean loaded = codePage.tryLoadInto(providerHolder);
                EncodingProvider encodingProvider = providerHolder[0];
                if (loaded) {
                    resolvedCodePage = EncodingUtils.getCodePage(encodingProvider);
                    boolean known = false;
                    for (CodePageInfo codePageInfo : codePageInfos) {
                        if (resolvedCodePage == codePageInfo.getCodePage()) {
                            known = true;
                            break;
                        }
                    }
                    if (!known) {
                        resolvedCodePage = 1200;
                    }
                }
                // Handle 1200 exists from the info pass, and its info is the root entry or the
                // anonymous entry from that pass.
                codePage.setInfo(registry.handlesById.get_Item(Integer.valueOf(resolvedCodePage)).getInfo());
            }
        }
        // Overrides earlier info links for the listed code pages, pointing them at the named entry
        // instead. Because of the && short-circuit, the name lookup runs only if the handle
        // exists, and the link is changed only when both lookups succeed.
        for (CodePageName codePageName : codePageNames) {
            CodePage[] handleHolder = {codePage};
            LookupEntry[] entryHolder = {entry};
            boolean found = registry.handlesById.tryGetValue(Integer.valueOf(codePageName.getCodePage()), handleHolder)
                    && registry.pagesByName.tryGetValue(codePageName.getName(), entryHolder);
            codePage = handleHolder[0];
            entry = entryHolder[0];
            if (found) {
                codePage.setInfo(entry);
            }
        }
        // Tries the current culture's id first and the system default culture's id second. The
        // short-circuit skips the second lookup when the first succeeds.
        LookupEntry[] defaultHolder = {registry.defaultCodePage};
        boolean defaultMissing = !registry.pagesById.tryGetValue(Integer.valueOf(Culture.getCurrent().getId()), defaultHolder)
                && !registry.pagesById.tryGetValue(Integer.valueOf(Culture.getSystemDefault().getId()), defaultHolder);
        registry.defaultCodePage = defaultHolder[0];
        if (defaultMissing) {
            // 1033 is a detail row id, so after the detail pass this lookup has an entry to
            // return.
            registry.defaultCodePage = registry.pagesById.get_Item(1033);
        }
        // A non-null label replaces whatever the culture lookups chose, using the entry name as
        // the key.
        if (label != null) {
            registry.defaultCodePage = registry.pagesByName.get_Item(label);
        }
        // Called with a null preferred list, so the order comes from the default entry's three
        // pages and CodePageTables, and is a fresh table-sized array.
        registry.fallbackOrder = resolveCodePages(registry.defaultCodePage, null);
        // rootEntry is dereferenced here, so building a registry needs the culture list to contain
        // id 127.
        rootEntry.setFallbackOrder(registry.fallbackOrder);
        // Gives the default entry a reference back to the registry just built.
        registry.defaultCodePage.setRegistry(registry);
        return registry;
    }
    
    /**
     * Value-based equality and hashing for boxed Integer keys, used by the registry's id-keyed
     * dictionaries.
     */
    private static class IntegerEqualityComparer extends EqualityComparer {
        public boolean equalValues(Integer x, Integer y) {
            // Compares through ObjectComparer.areEqual rather than ==, so two distinct boxes
            // holding the same number count as equal.
            return ObjectComparer.areEqual(x, y);
        }
        
        public int hashValue(Integer obj) {
            // The hash is the number itself through auto-unboxing, so equal keys always hash
            // alike. A null key throws NullPointerException here.
            return obj;
        }
        
        @Override
        public boolean equalsT(Object x, Object y) {
            // The casts throw ClassCastException for keys that are not Integer, so this comparer
            // suits only Integer-keyed maps.
            return equalValues((Integer) x, (Integer) y);
        }
        
        @Override
        public int hashCodeT(Object obj) {
            // Same cast rule as equalsT; the hash of key 1252 is 1252.
            return hashValue((Integer) obj);
        }
    }
    
    /**
     * Value record for one info row. createRegistry reads codePage as the handle number and
     * tertiary, flags as an optional page id (zero meaning none), family as the fallback page
     * name, mailCodePage as the primary, unicodeCodePage as the secondary, and bodyName as the
     * label for zero-flag rows.
     */
    private static class CodePageInfo extends Struct {
        private int codePage;
        private String name;
        private int flags;
        private String family;
        private int mailCodePage;
        private int unicodeCodePage;
        private String bodyName;
        
        /**
         * Creates an instance with zero numbers and null strings; copy fills it through copyTo.
         */
        public CodePageInfo() {
            
        }
        
        /**
         * Stores all seven values unchanged; null is accepted for the string fields, as several
         * table rows pass null for family and bodyName.
         */
        public CodePageInfo(final int codePage, final String name, final int flags, final String family, final int mailCodePage, final int unicodeCodePage, final String bodyName) {
            this.codePage = codePage;
            this.name = name;
            this.flags = flags;
            this.family = family;
            this.mailCodePage = mailCodePage;
            this.unicodeCodePage = unicodeCodePage;
            this.bodyName = bodyName;
        }
        
        public final int getCodePage() {
            return this.codePage;
        }
        
        public final String getName() {
            return this.name;
        }
        
        public final int getFlags() {
            return this.flags;
        }
        
        public final String getFamily() {
            return this.family;
        }
        
        public final int getMailCodePage() {
            return this.mailCodePage;
        }
        
        public final int getUnicodeCodePage() {
            return this.unicodeCodePage;
        }
        
        public final String getBodyName() {
            return this.bodyName;
        }
        
        /**
         * Copies every field into an existing instance. Strings are shared by reference, which is
         * enough because Java strings are immutable.
         */
        public void copyTo(final CodePageInfo target) {
            target.codePage = this.codePage;
            target.name = this.name;
            target.flags = this.flags;
            target.family = this.family;
            target.mailCodePage = this.mailCodePage;
            target.unicodeCodePage = this.unicodeCodePage;
            target.bodyName = this.bodyName;
        }
        
        /**
         * Returns a new instance with equal fields, so changing the copy does not affect the
         * source.
         */
        public CodePageInfo copy() {
            final CodePageInfo cLone = new CodePageInfo();
            this.copyTo(cLone);
            return cLone;
        }
        
        @Override
        public Object clone() {
            // Object.clone is answered by copy, so no Cloneable machinery is involved.
            return this.copy();
        }
        
        /**
         * String fields go through ObjectComparer.areEqual, so two null names compare equal rather
         * than throwing.
         */
        private boolean equalFields(final CodePageInfo other) {
            return other.codePage == this.codePage && ObjectComparer.areEqual(other.name, this.name) && other.flags == this.flags && ObjectComparer.areEqual(other.family, this.family) && other.mailCodePage == this.mailCodePage && other.unicodeCodePage == this.unicodeCodePage && ObjectComparer.areEqual(other.bodyName, this.bodyName);
        }
        
        /**
         * Mixes the same seven fields that equalFields compares, in a different order. Objects
         * that are equal therefore always produce the same hash, and a null string contributes 0.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Each step multiplies the running value by 31 and adds one field. With codePage 1252,
            // for example, the value after this line is 31 * 1 + 1252 = 1283.
            result = 31 * result + this.codePage;
            result = 31 * result + ((this.family == null) ? 0 : this.family.hashCode());
            result = 31 * result + ((this.bodyName == null) ? 0 : this.bodyName.hashCode());
            result = 31 * result + this.flags;
            result = 31 * result + this.mailCodePage;
            result = 31 * result + ((this.name == null) ? 0 : this.name.hashCode());
            result = 31 * result + this.unicodeCodePage;
            return result;
        }
        
        @Override
        public boolean equals(final Object obj) {
            // With assertions enabled, a null argument fails this assert. With them disabled, the
            // next check returns false for null.
            assert obj != null;
            if (ObjectComparer.isSameObject(null, obj)) {
                return false;
            }
            if (ObjectComparer.isSameObject(this, obj)) {
                return true;
            }
            // Only CodePageInfo instances can compare equal; any other type returns false before
            // the field comparison.
            if (obj instanceof CodePageInfo == false) {
                return false;
            }
            return this.equalFields((CodePageInfo)obj);
        }
        
        @Override
        public Object Clone() {
            return this.copy();
        }
        
        @Override
        public void CloneTo(final Object structType) {
            this.copyTo((CodePageInfo)structType);
        }
    }
    
    /**
     * Value record for one detail row. createRegistry uses codePage as the entry id, name as its
     * name key, preferredCodePage as the tertiary, fallbackCodePage as the primary,
     * unicodeCodePage as the secondary, webName as the parent lookup name, and bodyName as both
     * label and alias.
     */
    private static class CodePageDetail extends Struct {
        private int codePage;
        private String name;
        private int preferredCodePage;
        private int fallbackCodePage;
        private int unicodeCodePage;
        private String webName;
        private String bodyName;
        
        /**
         * No-argument form used by copy; all fields start at zero or null until copyTo fills them.
         */
        public CodePageDetail() {
            
        }
        
        /**
         * Stores the seven values as given. A null webName makes createRegistry give the entry
         * itself as parent.
         */
        public CodePageDetail(final int codePage, final String name, final int preferredCodePage, final int fallbackCodePage, final int unicodeCodePage, final String webName, final String bodyName) {
            this.codePage = codePage;
            this.name = name;
            this.preferredCodePage = preferredCodePage;
            this.fallbackCodePage = fallbackCodePage;
            this.unicodeCodePage = unicodeCodePage;
            this.webName = webName;
            this.bodyName = bodyName;
        }
        
        public final int getCodePage() {
            return this.codePage;
        }
        
        public final String getName() {
            return this.name;
        }
        
        public final int getPreferredCodePage() {
            return this.preferredCodePage;
        }
        
        public final int getFallbackCodePage() {
            return this.fallbackCodePage;
        }
        
        public final int getUnicodeCodePage() {
            return this.unicodeCodePage;
        }
        
        public final String getWebName() {
            return this.webName;
        }
        
        public final String getBodyName() {
            return this.bodyName;
        }
        
        /**
         * Field-by-field copy into an existing instance; string references are shared.
         */
        public void copyTo(final CodePageDetail target) {
            target.codePage = this.codePage;
            target.name = this.name;
            target.preferredCodePage = this.preferredCodePage;
            target.fallbackCodePage = this.fallbackCodePage;
            target.unicodeCodePage = this.unicodeCodePage;
            target.webName = this.webName;
            target.bodyName = this.bodyName;
        }
        
        /**
         * Fresh instance filled through copyTo, so later writes to either object stay separate.
         */
        public CodePageDetail copy() {
            final CodePageDetail cLone = new CodePageDetail();
            this.copyTo(cLone);
            return cLone;
        }
        
        @Override
        public Object clone() {
            // Delegates to copy, matching the other row types.
            return this.copy();
        }
        
        /**
         * Seven-field comparison; the string fields are compared null-safely through areEqual.
         */
        private boolean equalFields(final CodePageDetail other) {
            return other.codePage == this.codePage && ObjectComparer.areEqual(other.name, this.name) && other.preferredCodePage == this.preferredCodePage && other.fallbackCodePage == this.fallbackCodePage && other.unicodeCodePage == this.unicodeCodePage && ObjectComparer.areEqual(other.webName, this.webName) && ObjectComparer.areEqual(other.bodyName, this.bodyName);
        }
        
        /**
         * Combines exactly the fields used by equalFields, so equal details hash alike even though
         * the order of mixing differs from the comparison order.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // A null bodyName adds 0, keeping the hash defined for rows without one.
            result = 31 * result + ((this.bodyName == null) ? 0 : this.bodyName.hashCode());
            result = 31 * result + this.codePage;
            result = 31 * result + this.fallbackCodePage;
            result = 31 * result + ((this.name == null) ? 0 : this.name.hashCode());
            result = 31 * result + ((this.webName == null) ? 0 : this.webName.hashCode());
            result = 31 * result + this.unicodeCodePage;
            result = 31 * result + this.preferredCodePage;
            return result;
        }
        
        @Override
        public boolean equals(final Object obj) {
            // Same null handling as the other row types: the assert fires when enabled, and the
            // explicit check returns false otherwise.
            assert obj != null;
            if (ObjectComparer.isSameObject(null, obj)) {
                return false;
            }
            if (ObjectComparer.isSameObject(this, obj)) {
                return true;
            }
            // Rejects any other type before the field comparison.
            if (obj instanceof CodePageDetail == false) {
                return false;
            }
            return this.equalFields((CodePageDetail)obj);
        }
        
        @Override
        public Object Clone() {
            // Struct copy hook returning an independent copy.
            return this.copy();
        }
        
        @Override
        public void CloneTo(final Object structType) {
            // Copies into the given instance; the cast requires a CodePageDetail.
            this.copyTo((CodePageDetail)structType);
        }
    }
    
    /**
     * Value record for one fallback row: the name of an entry and the two code pages that
     * createRegistry assigns as that entry's primary and secondary.
     */
    private static class CodePageFallback extends Struct {
        private String name;
        private int firstCodePage;
        private int secondCodePage;
        
        /**
         * Empty form used only by copy.
         */
        public CodePageFallback() {
            
        }
        
        /**
         * The two code pages may be equal; for example, the rows for 1251 set both primary and
         * secondary to 1251.
         */
        public CodePageFallback(final String name, final int firstCodePage, final int secondCodePage) {
            this.name = name;
            this.firstCodePage = firstCodePage;
            this.secondCodePage = secondCodePage;
        }
        
        public final String getName() {
            return this.name;
        }
        
        public final int getFirstCodePage() {
            return this.firstCodePage;
        }
        
        public final int getSecondCodePage() {
            return this.secondCodePage;
        }
        
        /**
         * Copies all three fields; the name reference is shared.
         */
        public void copyTo(final CodePageFallback target) {
            target.name = this.name;
            target.firstCodePage = this.firstCodePage;
            target.secondCodePage = this.secondCodePage;
        }
        
        /**
         * Returns an independent instance built through copyTo.
         */
        public CodePageFallback copy() {
            final CodePageFallback cLone = new CodePageFallback();
            this.copyTo(cLone);
            return cLone;
        }
        
        @Override
        public Object clone() {
            // Delegates to copy.
            return this.copy();
        }
        
        /**
         * Name compared null-safely, numbers compared by value.
         */
        private boolean equalFields(final CodePageFallback other) {
            return ObjectComparer.areEqual(other.name, this.name) && other.firstCodePage == this.firstCodePage && other.secondCodePage == this.secondCodePage;
        }
        
        /**
         * Three-field hash consistent with equalFields. With a null name, first 28605 and second
         * 28605, it gives 31 * (31 * (31 * 1 + 0) + 28605) + 28605 = 944761.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = 31 * result + ((this.name == null) ? 0 : this.name.hashCode());
            result = 31 * result + this.firstCodePage;
            result = 31 * result + this.secondCodePage;
            return result;
        }
        
        @Override
        public boolean equals(final Object obj) {
            // The assert rejects null when assertions are on; the null check handles it when they
            // are off.
            assert obj != null;
            if (ObjectComparer.isSameObject(null, obj)) {
                return false;
            }
            if (ObjectComparer.isSameObject(this, obj)) {
                return true;
            }
            // Type gate before field comparison.
            if (obj instanceof CodePageFallback == false) {
                return false;
            }
            return this.equalFields((CodePageFallback)obj);
        }
        
        @Override
        public Object Clone() {
            // Struct copy hook returning a new copy.
            return this.copy();
        }
        
        @Override
        public void CloneTo(final Object structType) {
            // Cast requires a CodePageFallback target.
            this.copyTo((CodePageFallback)structType);
        }
    }
    
    /**
     * Value record for one name row: a handle number and the entry name whose entry that handle
     * should report as its info.
     */
    private static class CodePageName extends Struct {
        private int codePage;
        private String name;
        
        /**
         * Empty form for copy.
         */
        public CodePageName() {
            
        }
        
        /**
         * Stores the pair; createRegistry ignores the row when either the handle or the named
         * entry is absent.
         */
        public CodePageName(final int codePage, final String name) {
            this.codePage = codePage;
            this.name = name;
        }
        
        public final int getCodePage() {
            return this.codePage;
        }
        
        public final String getName() {
            return this.name;
        }
        
        /**
         * Copies both fields into the target.
         */
        public void copyTo(final CodePageName target) {
            target.codePage = this.codePage;
            target.name = this.name;
        }
        
        /**
         * Independent copy through copyTo.
         */
        public CodePageName copy() {
            final CodePageName cLone = new CodePageName();
            this.copyTo(cLone);
            return cLone;
        }
        
        @Override
        public Object clone() {
            // Delegates to copy.
            return this.copy();
        }
        
        /**
         * Number compared by value and name compared null-safely.
         */
        private boolean equalFields(final CodePageName other) {
            return other.codePage == this.codePage && ObjectComparer.areEqual(other.name, this.name);
        }
        
        /**
         * Hash over the same two fields as equalFields. For code page 37 with a null name, the
         * result is 31 * (31 + 37) + 0 = 2108.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = 31 * result + this.codePage;
            result = 31 * result + ((this.name == null) ? 0 : this.name.hashCode());
            return result;
        }
        
        @Override
        public boolean equals(final Object obj) {
            // Same null handling as the other records.
            assert obj != null;
            if (ObjectComparer.isSameObject(null, obj)) {
                return false;
            }
            if (ObjectComparer.isSameObject(this, obj)) {
                return true;
            }
            // Only CodePageName instances can match.
            if (obj instanceof CodePageName == false) {
                return false;
            }
            return this.equalFields((CodePageName)obj);
        }
        
        @Override
        public Object Clone() {
            // Struct copy hook.
            return this.copy();
        }
        
        @Override
        public void CloneTo(final Object structType) {
            // Cast requires a CodePageName target.
            this.copyTo((CodePageName)structType);
        }
    }
    
    /**
     * Value record for one alias row: a handle name and the code page number it should resolve to
     * in handlesByName.
     */
    private static class CodePageAlias extends Struct {
        private String name;
        private int codePage;
        
        /**
         * Empty form for copy.
         */
        public CodePageAlias() {
            
        }
        
        /**
         * Several rows share a code page number, and createRegistry processes them in table order,
         * so row order decides which number a repeated name keeps.
         */
        public CodePageAlias(final String name, final int codePage) {
            this.name = name;
            this.codePage = codePage;
        }
        
        public final String getName() {
            return this.name;
        }
        
        public final int getCodePage() {
            return this.codePage;
        }
        
        /**
         * Copies name and number into the target.
         */
        public void copyTo(final CodePageAlias target) {
            target.name = this.name;
            target.codePage = this.codePage;
        }
        
        /**
         * Returns a new instance with the same pair.
         */
        public CodePageAlias copy() {
            final CodePageAlias cLone = new CodePageAlias();
            this.copyTo(cLone);
            return cLone;
        }
        
        @Override
        public Object clone() {
            // Delegates to copy.
            return this.copy();
        }
        
        /**
         * Name compared null-safely, number by value.
         */
        private boolean equalFields(final CodePageAlias other) {
            return ObjectComparer.areEqual(other.name, this.name) && other.codePage == this.codePage;
        }
        
        /**
         * Two-field hash consistent with equalFields; the number is mixed before the name, unlike
         * the field order of the comparison.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = 31 * result + this.codePage;
            result = 31 * result + ((this.name == null) ? 0 : this.name.hashCode());
            return result;
        }
        
        @Override
        public boolean equals(final Object obj) {
            // Assert on null when enabled; the explicit null check otherwise returns false.
            assert obj != null;
            if (ObjectComparer.isSameObject(null, obj)) {
                return false;
            }
            if (ObjectComparer.isSameObject(this, obj)) {
                return true;
            }
            // Rejects other types before comparing fields.
            if (obj instanceof CodePageAlias == false) {
                return false;
            }
            return this.equalFields((CodePageAlias)obj);
        }
        
        @Override
        public Object Clone() {
            // Struct copy hook.
            return this.copy();
        }
        
        @Override
        public void CloneTo(final Object structType) {
            // Cast requires a CodePageAlias target.
            this.copyTo((CodePageAlias)structType);
        }
    }
}
