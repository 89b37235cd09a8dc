/*
 * Builds a registry that ties encoding entries and code page infos together by number and by name,
 * and ranks code pages for the default encoding. createRegistry runs once, when the class
 * initializes, and fills four dictionaries in a fixed series of passes: create encoding entries,
 * link parents, register code page infos, attach the local rows, apply aliases and mappings,
 * resolve base, primary and secondary infos with 1200 as the last resort, then pick the default.
 * Each pass reads links that earlier passes set, so the passes cannot be reordered freely.
 * buildCodePageOrder turns the default encoding's infos into a ranked code page list, and the
 * nested value types only carry table rows.
 */
package com.aspose.email;

import com.aspose.email.internal.d.ComparerBase;
import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.b.HashProvider;
import com.aspose.email.internal.globalization.CodePageRecordInfo;
import com.aspose.email.internal.text.CodePageDescriptor;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * All members are static; the private nested row types are used only by createRegistry, and the
 * built tables are reached through defaultRegistry.
 */
class CodePageTable
{

	/**
	 * Created during class initialization with no default name, so the default comes from the
	 * default record lookups; an exception thrown while building surfaces as an
	 * ExceptionInInitializerError on first use of CodePageTable.
	 */
	static CodePageRegistry defaultRegistry = createRegistry(null);

	/**
	 * Returns a code page ranking for an encoding: passes run in a fixed order and each appends
	 * only code pages not yet present, so the first pass that admits a code page fixes its rank.
	 * first must have its primary, secondary and base infos set. With preferred null, candidates
	 * come from EncodingTable.codePages in table order, otherwise from preferred in its own order.
	 * The DBCS code pages are held back until every non-DBCS candidate has been placed.
	 */
	static int[] buildCodePageOrder(EncodingInfo first, int[] preferred)
	{
		// Capacity is the number of EncodingTable entries, so the distinct code pages gathered,
		// 20127 included, must fit in that count; slots after the last one added keep their
		// default 0.
		int[] codePages = new int[EncodingTable.codePages.length];
		// Count of filled slots; containsValue scans only this prefix, so the zero slots past it
		// never count as present.
		int codePageCount = 0;

		// US-ASCII always comes first
		codePages[codePageCount++] = 20127;

		// add non-DBCS code pages with a preamble to the code page order
		if (first.getPrimaryInfo().getPreamble() && !isDbcsCodePage(first.getPrimaryInfo().getCodePage()) && !containsValue(first.getPrimaryInfo().getCodePage(), codePages, codePageCount)) {
			// Within this pass the order is primary, secondary, base, and containsValue drops
			// repeats: with primary 1252, secondary 28591 and base 1252, all with a preamble, the
			// list becomes 20127, 1252, 28591.
			codePages[codePageCount++] = first.getPrimaryInfo().getCodePage();
		}
		// A secondary equal to the primary or to 20127 is skipped here because containsValue
		// already finds it in the filled prefix.
		if (first.getSecondaryInfo().getPreamble() && !isDbcsCodePage(first.getSecondaryInfo().getCodePage()) && !containsValue(first.getSecondaryInfo().getCodePage(), codePages, codePageCount)) {
			codePages[codePageCount++] = first.getSecondaryInfo().getCodePage();
		}
		// The base is checked last, so it ranks after primary and secondary only when it differs
		// from both.
		if (first.getBaseInfo().getPreamble() && !isDbcsCodePage(first.getBaseInfo().getCodePage()) && !containsValue(first.getBaseInfo().getCodePage(), codePages, codePageCount)) {
			codePages[codePageCount++] = first.getBaseInfo().getCodePage();
		}

		// add non-DBCS code pages that are compatible with the base code page
		if (preferred != null){
			// First candidate pass favours code pages that isCompatibleCodePage pairs with the
			// base, so with base 1252 a preferred 28605 is placed ahead of every other non-DBCS
			// candidate not yet listed.
			for (int i = 0; i < preferred.length; i++){
				if (!isDbcsCodePage(preferred[i]) && !containsValue(preferred[i], codePages, codePageCount)){
					// add the code page, if it is compatible with the base code page
					if (isCompatibleCodePage(preferred[i], first.getBaseInfo().getCodePage()))
						codePages[codePageCount++] = preferred[i];
				}
			}
		}
		else {
			// codePageId is masked to its low 16 bits here and in every later table loop, so only
			// that part is compared and stored as a code page number.
			for (int i = 0; i < EncodingTable.codePages.length; i++){
				// The DBCS test and the duplicate test run before the compatibility test, so
				// isCompatibleCodePage is only asked about new non-DBCS numbers.
				if (!isDbcsCodePage(EncodingTable.codePages[i].codePageId & 0xffff) && !containsValue(EncodingTable.codePages[i].codePageId & 0xffff, codePages, codePageCount)){
					// add the code page, if it is compatible with the base code page
					if (isCompatibleCodePage(EncodingTable.codePages[i].codePageId & 0xffff, first.getBaseInfo().getCodePage()))
						codePages[codePageCount++] = EncodingTable.codePages[i].codePageId & 0xffff;
				}
			}
		}

		// add non-DBCS code pages
		if (preferred != null){
			// Every remaining non-DBCS candidate follows, in candidate order, whether or not it is
			// compatible with the base.
			for (int i = 0; i < preferred.length; i++){
				if (!isDbcsCodePage(preferred[i]) && !containsValue(preferred[i], codePages, codePageCount))
					codePages[codePageCount++] = preferred[i];
			}
		}
		else {
			// Same pass over the table; after it, every non-DBCS table code page is in the list,
			// so later passes can only add DBCS ones.
			for (int i = 0; i < EncodingTable.codePages.length; i++){
				if (!isDbcsCodePage(EncodingTable.codePages[i].codePageId & 0xffff) && !containsValue(EncodingTable.codePages[i].codePageId & 0xffff, codePages, codePageCount))
					codePages[codePageCount++] = EncodingTable.codePages[i].codePageId & 0xffff;
			}
		}

		// add DBCS code pages with a preamble to the code page order
		if (first.getPrimaryInfo().getPreamble() && isDbcsCodePage(first.getPrimaryInfo().getCodePage()) && !containsValue(first.getPrimaryInfo().getCodePage(), codePages, codePageCount)) {
			// DBCS code pages from the encoding's own infos come next, again primary, secondary,
			// base, and only when the info has a preamble; a primary 932 with a preamble lands
			// right after the last non-DBCS entry.
			codePages[codePageCount++] = first.getPrimaryInfo().getCodePage();
		}
		if (first.getSecondaryInfo().getPreamble() && isDbcsCodePage(first.getSecondaryInfo().getCodePage()) && !containsValue(first.getSecondaryInfo().getCodePage(), codePages, codePageCount)) {
			codePages[codePageCount++] = first.getSecondaryInfo().getCodePage();
		}
		if (first.getBaseInfo().getPreamble() && isDbcsCodePage(first.getBaseInfo().getCodePage()) && !containsValue(first.getBaseInfo().getCodePage(), codePages, codePageCount)) {
			codePages[codePageCount++] = first.getBaseInfo().getCodePage();
		}

		// add DBCS code pages that are compatible with the base code page
		if (preferred != null){
			// Then DBCS candidates compatible with the base: with base 932, candidates 50220 and
			// 51932 are placed here, while 936 waits for the last pass.
			for (int i = 0; i < preferred.length; i++){
				if (isDbcsCodePage(preferred[i]) && !containsValue(preferred[i], codePages, codePageCount)){
					// add the code page, if it is compatible with the base code page
					if (isCompatibleCodePage(preferred[i], first.getBaseInfo().getCodePage()))
						codePages[codePageCount++] = preferred[i];
				}
			}
		}
		else {
			// Same compatible-DBCS pass over the masked table numbers.
			for (int i = 0; i < EncodingTable.codePages.length; i++){
				if (isDbcsCodePage(EncodingTable.codePages[i].codePageId & 0xffff) && !containsValue(EncodingTable.codePages[i].codePageId & 0xffff, codePages, codePageCount)){
					// add the code page, if it is compatible with the base code page
					if (isCompatibleCodePage(EncodingTable.codePages[i].codePageId & 0xffff, first.getBaseInfo().getCodePage()))
						codePages[codePageCount++] = EncodingTable.codePages[i].codePageId & 0xffff;
				}
			}
		}

		// add any code pages that are not yet in the list
		if (preferred != null){
			// The last pass takes whatever is left, which here means DBCS code pages not
			// compatible with the base, plus any preferred DBCS info without a preamble.
			for (int i = 0; i < preferred.length; i++){
				if (!containsValue(preferred[i], codePages, codePageCount))
					codePages[codePageCount++] = preferred[i];
			}
		}
		else {
			for (int i = 0; i < EncodingTable.codePages.length; i++){
				if (!containsValue(EncodingTable.codePages[i].codePageId & 0xffff, codePages, codePageCount))
					codePages[codePageCount++] = EncodingTable.codePages[i].codePageId & 0xffff;
			}
		}

		// When the built list starts with the same values as preferred, the caller's own array is
		// returned instead of the new one.
		if (preferred != null){
			for (int i = 0; i < preferred.length; i++){
				// Only the first preferred.length slots are compared: preferred {20127, 1252}
				// against a built list 20127, 1252, ... returns preferred, while {1252, 20127}
				// fails at index 0 because 20127 always heads the list. An empty preferred skips
				// the loop and is returned as it is.
				if (codePages[i] != preferred[i])
					return codePages;
			}

			return preferred;
		}

		// With preferred null the new array is returned, including any trailing 0 slots.
		return codePages;
	}

	/**
	 * Linear search over the first valueCount entries; buildCodePageOrder calls it once per
	 * candidate in every pass, so building an order takes time quadratic in the number of
	 * candidates.
	 */
	private static boolean containsValue(int value, int[] values, int valueCount)
	{
		for (int i = 0; i < valueCount; i++){
			if (values[i] == value)
				return true;
		}

		return false;
	}

	/**
	 * Membership test against nine fixed code page numbers; buildCodePageOrder uses it to split
	 * its passes into non-DBCS passes and DBCS passes.
	 */
	private static boolean isDbcsCodePage(int codePage)
	{
		switch (codePage){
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
				return false;
		}
	}

	/**
	 * Returns true when preferred equals baseCodePage or the pair appears in the fixed table. The
	 * table is one-way: isCompatibleCodePage(28592, 1250) is true but isCompatibleCodePage(1250,
	 * 28592) is false, so callers pass the candidate first and the base second.
	 */
	private static boolean isCompatibleCodePage(int preferred, int baseCodePage)
	{
		// check code pages that are known to be compatible with specific code pages
		if (baseCodePage == preferred || (baseCodePage == 1250 && preferred == 28592)
				|| (baseCodePage == 1251 && (preferred == 28595 || preferred == 20866 || preferred == 21866))
				|| (baseCodePage == 1252 && (preferred == 28591 || preferred == 28605))
				|| (baseCodePage == 1253 && preferred == 28597)
				|| (baseCodePage == 1254 && preferred == 28599)
				|| (baseCodePage == 1255 && preferred == 38598)
				|| (baseCodePage == 1256 && preferred == 28596)
				|| (baseCodePage == 1257 && preferred == 28594)
				|| (baseCodePage == 932 && (preferred == 50220 || preferred == 51932))
				|| (baseCodePage == 949 && (preferred == 50225 || preferred == 51949))
				|| (baseCodePage == 936 && preferred == 52936))
			return true;
		// Any other pair is incompatible, including a base with no row at all, such as 1258 with
		// 28592.
		return false;
	}

	/**
	 * Builds a complete registry from the record infos, the five local tables and the platform
	 * encoding table. Most steps add a key only when it is absent, so the first source to name a
	 * key wins; alias rows, the idPairs pass and the resolution passes are the steps that
	 * overwrite. defaultEncodingName, when not null, replaces the default chosen from the default
	 * records.
	 */
	private static CodePageRegistry createRegistry(String defaultEncodingName)
	{
		// Scratch variables shared by all passes; each pass seeds its one-element out-parameter
		// arrays from them and leaves its last found or created value behind, so they carry
		// nothing meaningful from one pass to the next.
		EncodingInfo encodingInfo = null;
		CodePageInfo codePageInfo = null;

		// Local rows: id names the base code page info; flags 0 gives the row its own unregistered
		// encoding entry, any other value is an encoding key looked up in encodingByCodePage;
		// codePage and macCodePage pick the primary and secondary infos. Row 1253 has flags 8,
		// matching detail 8, so the entry registered under 8 receives base info 1253.
		CodePageRecord[] records = {
				new CodePageRecord(1200, ResourceStringReader.decodeString(new byte[] {}), 0, null, 65001, 65001,
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageRecord(1250, ResourceStringReader.decodeString(new byte[] {}), 0, null, 28592, 1250,
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageRecord(1251, ResourceStringReader.decodeString(new byte[] {}), 0, null, 20866, 1251,
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageRecord(1252, ResourceStringReader.decodeString(new byte[] {}), 0, null, 28591, 1252,
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageRecord(1253, ResourceStringReader.decodeString(new byte[] {}), 8, "", 28597, 1253, null),
				new CodePageRecord(1254, ResourceStringReader.decodeString(new byte[] {}), 0, null, 28599, 1254,
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageRecord(1255, ResourceStringReader.decodeString(new byte[] {}), 13, "", 1255, 1255, null),
				new CodePageRecord(1256, ResourceStringReader.decodeString(new byte[] {}), 0, null, 1256, 1256,
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageRecord(1257, ResourceStringReader.decodeString(new byte[] {}), 0, null, 1257, 1257,
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageRecord(1258, ResourceStringReader.decodeString(new byte[] {}), 42, "", 1258, 1258, null),
				new CodePageRecord(874, ResourceStringReader.decodeString(new byte[] {}), 30, "", 874, 874, null),
				new CodePageRecord(932, ResourceStringReader.decodeString(new byte[] {}), 17, "", 50220, 932, null),
				new CodePageRecord(936, ResourceStringReader.decodeString(new byte[] {}), 4,
						ResourceStringReader.decodeString(new byte[] {}), 936, 936, null),
				new CodePageRecord(949, ResourceStringReader.decodeString(new byte[] {}), 18, "", 949, 949, null),
				new CodePageRecord(950, ResourceStringReader.decodeString(new byte[] {}), 31748,
						ResourceStringReader.decodeString(new byte[] {}), 950, 950, null)
		};

		// Pairs of code page number and encoding name; the last link pass uses each pair to point
		// that code page info at the named encoding, overriding links made earlier.
		CodePageIdPair[] idPairs = {
				new CodePageIdPair(37, ""),
				new CodePageIdPair(437, ""),
				new CodePageIdPair(860, ""),
				new CodePageIdPair(861, ""),
				new CodePageIdPair(863, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageIdPair(1141, ""),
				new CodePageIdPair(1144, ""),
				new CodePageIdPair(1145, ""),
				new CodePageIdPair(1146, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageIdPair(1147, ""),
				new CodePageIdPair(1149, ""),
				new CodePageIdPair(10010, ""),
				new CodePageIdPair(10017, ""),
				new CodePageIdPair(10079, ""),
				new CodePageIdPair(10082, ""),
				new CodePageIdPair(20106, ""),
				new CodePageIdPair(20107, ""),
				new CodePageIdPair(20108, ""),
				new CodePageIdPair(20127, ""),
				new CodePageIdPair(20273, ""),
				new CodePageIdPair(20280, ""),
				new CodePageIdPair(20284, ""),
				new CodePageIdPair(20285, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageIdPair(20297, ""),
				new CodePageIdPair(20866, ""),
				new CodePageIdPair(20871, ""),
				new CodePageIdPair(20880, ""),
				new CodePageIdPair(21866, ""),
				new CodePageIdPair(57003, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageIdPair(57004, ""),
				new CodePageIdPair(57005, ""),
				new CodePageIdPair(57008, ""),
				new CodePageIdPair(57009, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageIdPair(57010, ""),
				new CodePageIdPair(57011, "")
		};

		// Rows of encoding name, primary code page and fallback code page, applied after the
		// aliases; a row whose name is not a registered encoding name is ignored, while the "kk"
		// row sets both infos of the encoding named "kk" to 1251.
		CodePageMapping[] mappings = {
				new CodePageMapping("", 28605, 28605),
				new CodePageMapping("", 28603, 28603),
				new CodePageMapping("", 28603, 28603),
				new CodePageMapping("", 21866, 1251),
				new CodePageMapping(ResourceStringReader.decodeString(new byte[] {}), 1251, 1251),
				new CodePageMapping("", 1251, 1251),
				new CodePageMapping("", 1251, 1251),
				new CodePageMapping("", 1251, 1251),
				new CodePageMapping("", 1251, 1251),
				new CodePageMapping(ResourceStringReader.decodeString(new byte[] {}), 1251, 1251),
				new CodePageMapping(ResourceStringReader.decodeString(new byte[] {}), 1251, 1251),
				new CodePageMapping("", 1251, 1251),
				new CodePageMapping("kk", 1251, 1251),
				new CodePageMapping("tt", 1251, 1251),
				new CodePageMapping(ResourceStringReader.decodeString(new byte[] {}), 1251, 1251),
				new CodePageMapping("", 65001, 65001)
		};

		// Name to code page rows for infoByName. Names may repeat: when a later row gives a name a
		// different code page that is registered, it replaces the earlier mapping, so row order
		// decides the final target.
		CodePageAlias[] aliases = {
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50932),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50001),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50949),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50221),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50222),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 437),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20127),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20127),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28596),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20127),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 708),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 950),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 950),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 858),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20924),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1140),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1141),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1142),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1143),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1144),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1145),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1146),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1147),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1148),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1149),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 936),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 950),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 936),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 858),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20924),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1140),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1141),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1142),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1143),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1144),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1145),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1146),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1147),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1148),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1149),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 37),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 21025),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1026),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1256),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20273),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20278),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20280),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20284),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20285),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20290),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20297),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20127),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20420),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20423),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20424),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 437),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 500),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50227),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50229),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28591),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 850),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 852),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 855),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 857),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 858),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 860),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 861),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 862),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 863),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 864),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 865),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 866),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 869),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 870),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20871),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 875),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20880),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20905),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50930),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50933),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50935),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50937),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50939),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20127),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 950),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 51949),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 51932),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 936),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 936),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 37),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1026),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20273),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20277),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20278),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20280),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20284),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20285),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20290),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20297),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20420),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20423),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20424),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 500),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 870),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20871),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20880),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20905),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20838),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50221),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50225),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 936),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28591),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28592),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28593),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28594),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28599),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28605),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28596),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28595),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28597),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 38598),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20866),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 949),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 437),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 932),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 65000),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 932),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28595),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20106),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 720),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 862),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 874),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20420),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 500),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 37),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 500),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20277),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20284),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20278),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20297),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20285),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20423),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20424),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20871),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20280),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 37),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20277),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 870),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20278),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20905),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 37),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 37),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 870),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20880),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1141),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1142),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1145),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1143),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1147),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1146),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1148),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1149),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1144),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20290),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20924),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1142),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1143),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1140),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28596),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28597),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28597),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 51936),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 51932),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 51949),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 51932),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 936),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 54936),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 936),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 936),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 936),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 936),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20106),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28597),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28597),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 38598),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 52936),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20838),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 858),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20924),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1047),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1140),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1141),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1142),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1143),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1144),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1145),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1146),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1147),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1148),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1149),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 37),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1026),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20273),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20277),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20278),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20280),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20284),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20285),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20290),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20297),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20127),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20420),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20423),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20424),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 437),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 500),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 737),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 775),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28591),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 850),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 852),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 855),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 857),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 860),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 861),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 862),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 863),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 864),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 865),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 866),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 869),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 870),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20871),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20880),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20905),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20105),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1200),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50220),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50220),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50220),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50221),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50222),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 51932),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50225),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50225),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 51949),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 51949),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50225),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28591),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 874),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28603),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28605),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28592),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28593),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28594),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28595),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28596),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28597),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 38598),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28598),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28598),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28599),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28591),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28592),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28593),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28594),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28597),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28596),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 38598),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28595),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28599),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 949),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 936),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20127),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20127),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28591),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28591),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28605),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28592),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28592),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28593),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28593),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28594),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28594),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28595),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28595),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28596),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28596),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28597),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28597),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28598),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28598),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28599),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28599),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20127),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20127),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28591),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28592),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1361),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20866),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20866),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 21866),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 21866),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20866),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20866),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 949),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 949),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 949),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 949),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 949),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 949),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 949),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 949),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 949),
				new CodePageAlias("", 28591),
				new CodePageAlias("", 28592),
				new CodePageAlias("", 28593),
				new CodePageAlias("", 28594),
				new CodePageAlias("", 28599),
				new CodePageAlias("", 28605),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28591),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28592),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28593),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28594),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28599),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28605),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 38598),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 10000),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 10000),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 932),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20108),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20108),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 858),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20107),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 932),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 932),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 932),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20107),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 874),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1200),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 65000),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 65001),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 65000),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 65001),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1200),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1201),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20127),
				new CodePageAlias("", 20127),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1200),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1201),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1200),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 12000),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 12001),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 12000),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 65000),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 65001),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 65000),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 65001),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 28598),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1250),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1251),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1252),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1253),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1254),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1255),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1256),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1257),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1258),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 874),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1252),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20000),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20002),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1250),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1251),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20001),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20003),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20004),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20005),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20261),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20269),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20936),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20949),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 21027),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50227),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50229),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 50931),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20833),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 51936),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 51932),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 51932),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 29001),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20106),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20108),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20107),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 20105),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 57006),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 57003),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 57002),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 57010),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 57008),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 57009),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 57007),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 57011),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 57004),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 57005),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 10004),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 10029),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 10008),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 10002),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 10082),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 10007),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 10006),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 10005),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 10079),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 10001),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 10003),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 10010),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 65001),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1252),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1252),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 936),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 950),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1252),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 10021),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 10081),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 10017),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 932),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 932),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 932),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 65000),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 65001),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 65000),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 65001),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 1252),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 950),
				new CodePageAlias(ResourceStringReader.decodeString(new byte[] {}), 936)
		};

		// Rows keyed by id: name registers the encoding, codePage selects its base info,
		// macCodePage and fallbackCodePage its primary and secondary infos, and alias, when not
		// null, names its parent encoding. Every codePage in this table is also a records id,
		// which the base lookup for details depends on.
		CodePageDetail[] details = {
				new CodePageDetail(1025, ResourceStringReader.decodeString(new byte[] {}), 1256, 1256, 1256, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1026, ResourceStringReader.decodeString(new byte[] {}), 1251, 1251, 1251, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1027, ResourceStringReader.decodeString(new byte[] {}), 1252, 28591, 1252, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1028, ResourceStringReader.decodeString(new byte[] {}), 950, 950, 950,
						ResourceStringReader.decodeString(new byte[] {}),
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1029, ResourceStringReader.decodeString(new byte[] {}), 1250, 28592, 1250, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1030, ResourceStringReader.decodeString(new byte[] {}), 1252, 28591, 1252, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1031, ResourceStringReader.decodeString(new byte[] {}), 1252, 28591, 1252, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1032, ResourceStringReader.decodeString(new byte[] {}), 1253, 28597, 1253, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1033, ResourceStringReader.decodeString(new byte[] {}), 1252, 28591, 1252, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1035, ResourceStringReader.decodeString(new byte[] {}), 1252, 28591, 1252, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1036, ResourceStringReader.decodeString(new byte[] {}), 1252, 28591, 1252, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1037, ResourceStringReader.decodeString(new byte[] {}), 1255, 1255, 1255, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1038, ResourceStringReader.decodeString(new byte[] {}), 1250, 28592, 1250, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1039, ResourceStringReader.decodeString(new byte[] {}), 1252, 28591, 1252, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1040, ResourceStringReader.decodeString(new byte[] {}), 1252, 28591, 1252, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1041, ResourceStringReader.decodeString(new byte[] {}), 932, 50220, 932, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1042, ResourceStringReader.decodeString(new byte[] {}), 949, 949, 949, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1043, ResourceStringReader.decodeString(new byte[] {}), 1252, 28591, 1252, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1044, ResourceStringReader.decodeString(new byte[] {}), 1252, 28591, 1252, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1045, ResourceStringReader.decodeString(new byte[] {}), 1250, 28592, 1250, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1046, ResourceStringReader.decodeString(new byte[] {}), 1252, 28591, 1252, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1048, ResourceStringReader.decodeString(new byte[] {}), 1250, 28592, 1250, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1049, ResourceStringReader.decodeString(new byte[] {}), 1251, 20866, 1251, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1050, ResourceStringReader.decodeString(new byte[] {}), 1250, 28592, 1250, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1051, ResourceStringReader.decodeString(new byte[] {}), 1250, 28592, 1250, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1053, ResourceStringReader.decodeString(new byte[] {}), 1252, 28591, 1252, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1054, ResourceStringReader.decodeString(new byte[] {}), 874, 874, 874, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1055, ResourceStringReader.decodeString(new byte[] {}), 1254, 28599, 1254, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1056, ResourceStringReader.decodeString(new byte[] {}), 1256, 1256, 1256, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1057, ResourceStringReader.decodeString(new byte[] {}), 1252, 28591, 1252, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1058, ResourceStringReader.decodeString(new byte[] {}), 1251, 21866, 1251, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1060, ResourceStringReader.decodeString(new byte[] {}), 1250, 28592, 1250, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1061, ResourceStringReader.decodeString(new byte[] {}), 1257, 28605, 28605, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1062, ResourceStringReader.decodeString(new byte[] {}), 1257, 28603, 28603, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1063, ResourceStringReader.decodeString(new byte[] {}), 1257, 28603, 28603, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1065, ResourceStringReader.decodeString(new byte[] {}), 1256, 1256, 1256, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1066, ResourceStringReader.decodeString(new byte[] {}), 1258, 1258, 1258, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1069, ResourceStringReader.decodeString(new byte[] {}), 1252, 28591, 1252, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1081, ResourceStringReader.decodeString(new byte[] {}), 1200, 65001, 65001, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1086, ResourceStringReader.decodeString(new byte[] {}), 1252, 28591, 1252, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1087, ResourceStringReader.decodeString(new byte[] {}), 1251, 1251, 1251, "kk",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1110, ResourceStringReader.decodeString(new byte[] {}), 1252, 28591, 1252, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1124, ResourceStringReader.decodeString(new byte[] {}), 1252, 28591, 1252,
						ResourceStringReader.decodeString(new byte[] {}),
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(2052, ResourceStringReader.decodeString(new byte[] {}), 936, 936, 936,
						ResourceStringReader.decodeString(new byte[] {}),
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(2070, ResourceStringReader.decodeString(new byte[] {}), 1252, 28591, 1252, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(2074, ResourceStringReader.decodeString(new byte[] {}), 1250, 28592, 1250, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(3076, ResourceStringReader.decodeString(new byte[] {}), 950, 950, 950,
						ResourceStringReader.decodeString(new byte[] {}),
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(3082, ResourceStringReader.decodeString(new byte[] {}), 1252, 28591, 1252, "",
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(1, "", 1256, 1256, 1256, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(2, "", 1251, 1251, 1251, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(3, "", 1252, 28591, 1252, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(4, ResourceStringReader.decodeString(new byte[] {}), 936, 936, 936, null,
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(5, "", 1250, 28592, 1250, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(6, "", 1252, 28591, 1252, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(7, "", 1252, 28591, 1252, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(8, "", 1253, 28597, 1253, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(9, "", 1252, 28591, 1252, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(10, "", 1252, 28591, 1252, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(11, "", 1252, 28591, 1252, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(12, "", 1252, 28591, 1252, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(13, "", 1255, 1255, 1255, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(14, "", 1250, 28592, 1250, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(15, "", 1252, 28591, 1252, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(16, "", 1252, 28591, 1252, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(17, "", 932, 50220, 932, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(18, "", 949, 949, 949, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(19, "", 1252, 28591, 1252, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(20, "", 1252, 28591, 1252, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(21, "", 1250, 28592, 1250, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(22, "", 1252, 28591, 1252, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(24, "", 1250, 28592, 1250, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(25, "", 1251, 20866, 1251, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(26, "", 1250, 28592, 1250, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(27, "", 1250, 28592, 1250, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(29, "", 1252, 28591, 1252, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(30, "", 874, 874, 874, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(31, "", 1254, 28599, 1254, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(32, "", 1256, 1256, 1256, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(33, "", 1252, 28591, 1252, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(34, "", 1251, 21866, 1251, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(36, "", 1250, 28592, 1250, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(37, "", 1257, 28605, 28605, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(38, "", 1257, 28603, 28603, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(39, "", 1257, 28603, 28603, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(41, "", 1256, 1256, 1256, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(42, "", 1258, 1258, 1258, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(45, "", 1252, 28591, 1252, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(57, "", 1200, 65001, 65001, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(62, "", 1252, 28591, 1252, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(63, "kk", 1251, 1251, 1251, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(86, "", 1252, 28591, 1252, null, ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(100, ResourceStringReader.decodeString(new byte[] {}), 1252, 28591, 1252, null,
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(31748, ResourceStringReader.decodeString(new byte[] {}), 950, 950, 950, null,
						ResourceStringReader.decodeString(new byte[] {})),
				new CodePageDetail(31770, "", 1251, 1251, 1251, null, ResourceStringReader.decodeString(new byte[] {}))
		};

		// Dictionaries start empty; every entry below is added through this instance.
		CodePageRegistry registry = new CodePageRegistry();

		// Becomes the entry created for record code page 127; stays null when no record has that
		// code page.
		EncodingInfo ascii = null;

		// The records are walked three times: to create entries, to link parents and to resolve
		// base infos, so all three passes see the same array.
		CodePageRecordInfo[] recordInfos = CodePageRecordInfo.getRecords(7);

		for (CodePageRecordInfo record : recordInfos)
		{
			// The one-element array carries tryGetValue's result back, the out-parameter pattern
			// used by every lookup here; on a hit encodingInfo becomes the found entry.
			EncodingInfo[] encodingRef = { encodingInfo };
			boolean createEncoding = !registry.encodingByCodePage.tryGetValue(record.getCodePage(), encodingRef);
			encodingInfo = encodingRef[0];

			// Only the first record for a code page creates and fills an entry; a later record
			// with the same code page keeps the first one's description, alias id and record info.
			if (createEncoding)
			{
				encodingInfo = new EncodingInfo(record.getCodePage(), record.getName());

				registry.encodingByCodePage.addItem(record.getCodePage(), encodingInfo);

				encodingInfo.setDescription(record.getFlags());
				encodingInfo.setAliasId(record.getAliasId());
				encodingInfo.setRecordInfo(record);

				// The code page 127 entry later serves as fallbackEncoding, as parent of the
				// flags-0 local rows and as holder of the code page order.
				if (record.getCodePage() == 127)
					ascii = encodingInfo;
			}

			// Names are registered first-come: a name shared by two records keeps pointing at the
			// first one's entry, and a record that reuses an existing code page still adds its own
			// name for that entry.
			if (!registry.encodingByName.containsKey(record.getName()))
				registry.encodingByName.addItem(record.getName(), encodingInfo);
		}

		// Details add entries keyed by their ids; an id already taken by a record keeps the
		// record's entry and only contributes its name.
		for (CodePageDetail detail : details)
		{
			EncodingInfo[] encodingRef = { encodingInfo };
			boolean createEncoding = !registry.encodingByCodePage.tryGetValue(detail.getId(), encodingRef);
			encodingInfo = encodingRef[0];

			if (createEncoding)
			{
				encodingInfo = new EncodingInfo(detail.getId(), detail.getName());

				registry.encodingByCodePage.addItem(detail.getId(), encodingInfo);

				// As in the record pass, only a newly created entry gets these values.
				encodingInfo.setDescription(detail.getDescription());
				encodingInfo.setAliasId(detail.getDescription());
			}

			if (!registry.encodingByName.containsKey(detail.getName()))
				registry.encodingByName.addItem(detail.getName(), encodingInfo);
		}

		// Set after both creation passes, so it is the code page 127 entry or null.
		registry.fallbackEncoding = ascii;

		// link each encoding to its parent, or to itself when there is none
		for (CodePageRecordInfo record : recordInfos) {
			// Every record code page was added in the first pass, so get_Item finds an entry.
			// Parents are linked only after all entries exist, so a record may name a parent that
			// appears later in the list.
			encodingInfo = registry.encodingByCodePage.get_Item(record.getCodePage());
			if (record.getParent() != null) {
				EncodingInfo[] parentRef = { null };
				// A parent whose code page has no entry counts as missing, and the encoding
				// becomes its own parent.
				boolean found = registry.encodingByCodePage.tryGetValue(record.getParent().getCodePage(), parentRef);
				EncodingInfo parent = parentRef[0];
				if (found)
					encodingInfo.setParent(parent);
				else
					encodingInfo.setParent(encodingInfo);
			}
			else {
				// Root entries point at themselves rather than at null, which is why later passes
				// compare an entry with getParent() and why the details pass below can treat a
				// null parent as not yet linked.
				encodingInfo.setParent(encodingInfo);
			}
		}

		for (CodePageDetail detail : details) {
			encodingInfo = registry.encodingByCodePage.get_Item(detail.getId());
			// Only entries the record pass left unlinked are handled, so a detail whose id matched
			// a record code page keeps that record's parent, and a repeated detail id is linked
			// once.
			if (encodingInfo.getParent() == null) {
				if (detail.getAlias() != null) {
					EncodingInfo[] parentRef = { null };
					// The alias is looked up as an encoding name, not a number: detail 1087 has
					// alias "kk", so its entry gets whichever entry owns the name "kk", the one
					// for detail 63 unless a record took that name first.
					boolean found = registry.encodingByName.tryGetValue(detail.getAlias(), parentRef);
					EncodingInfo parent = parentRef[0];
					if (found)
						encodingInfo.setParent(parent);
					else
						encodingInfo.setParent(encodingInfo);
				}
				else {
					encodingInfo.setParent(encodingInfo);
				}
			}
		}

		// register the code pages of the platform encoding table
		CodePageDescriptor[] descriptors = TextEncodingUtils.getEncodingTable();

		// Each descriptor of the platform encoding table becomes a CodePageInfo keyed by number; a
		// repeated number keeps the first info.
		for (CodePageDescriptor descriptor : descriptors) {
			CodePageInfo[] infoRef = { codePageInfo };
			boolean createInfo = !registry.infoByCodePage.tryGetValue(descriptor.getCodePage(), infoRef);
			codePageInfo = infoRef[0];

			if (createInfo) {
				codePageInfo = new CodePageInfo(descriptor.getCodePage(), descriptor.getWebName());
				// A code page gets a preamble when the descriptor reports one or when its number
				// equals the low 16 bits of any EncodingTable entry; the loop stops at the first
				// match.
				codePageInfo.setPreamble(descriptor.hasPreamble());

				for (int j = 0; j < EncodingTable.codePages.length; j++) {
					if ((EncodingTable.codePages[j].codePageId & 0xffff) == descriptor.getCodePage()) {
						codePageInfo.setPreamble(true);
						break;
					}
				}

				registry.infoByCodePage.addItem(descriptor.getCodePage(), codePageInfo);
			}

			// The web name maps to the first info registered for it; when the number was already
			// registered, codePageInfo is the found info, so a later descriptor's web name points
			// at the earlier descriptor's info.
			if (!registry.infoByName.containsKey(descriptor.getWebName()))
				registry.infoByName.addItem(descriptor.getWebName(), codePageInfo);
		}

		// add the built-in code page records
		for (CodePageRecord record : records) {
			// Flags 0: the row gets an encoding that is in neither encoding dictionary and is
			// reachable only through its base info.
			if (record.getFlags() == 0) {
				// Row 1200 has flags 0 and reuses the code page 127 entry, so that entry's base
				// info becomes 1200 and its description is replaced; without that entry, row 1200
				// gets a fresh entry like the other flags-0 rows.
				if (record.getId() == 1200 && ascii != null) {
					encodingInfo = ascii;
				}
				else {
					// A fresh entry with code page 0 and no name, parented to the code page 127
					// entry, which may be null.
					encodingInfo = new EncodingInfo(0, null);
					encodingInfo.setParent(ascii);
				}

				encodingInfo.setDescription(record.getDescription());
			}
			else {
				// Non-zero flags act as an encoding key: the entry under that number is used, else
				// the entry named by the row's alias; only when both lookups miss is a new entry
				// created and registered under both keys.
				EncodingInfo[] encodingRef = { encodingInfo };
				boolean createEncoding = !registry.encodingByCodePage.tryGetValue(record.getFlags(), encodingRef)
						&& !registry.encodingByName.tryGetValue(record.getAlias(), encodingRef);
				encodingInfo = encodingRef[0];

				if (createEncoding) {
					encodingInfo = new EncodingInfo(record.getFlags(), record.getAlias());

					registry.encodingByCodePage.addItem(record.getFlags(), encodingInfo);
					registry.encodingByName.addItem(record.getAlias(), encodingInfo);
				}
			}

			CodePageInfo[] infoRef = { codePageInfo };
			// The base info is the one registered for the row id, normally from the descriptor
			// table; a missing id gets a new info with a preamble, registered under its name and
			// its number.
			boolean createInfo = !registry.infoByCodePage.tryGetValue(record.getId(), infoRef);
			CodePageInfo baseCodePageInfo = infoRef[0];

			if (createInfo) {
				baseCodePageInfo = new CodePageInfo(record.getId(), record.getName());
				baseCodePageInfo.setPreamble(true);

				registry.infoByName.addItem(baseCodePageInfo.getName(), baseCodePageInfo);
				registry.infoByCodePage.addItem(baseCodePageInfo.getCodePage(), baseCodePageInfo);
			}

			// Every base info is frozen, whether found or created here, before the two-way link
			// below.
			baseCodePageInfo.freeze();

			// These two links make each records id point at an encoding; the resolution passes
			// below read getInfo() of these infos and rely on it being set.
			encodingInfo.setBaseInfo(baseCodePageInfo);
			baseCodePageInfo.setInfo(encodingInfo);

			infoRef[0] = baseCodePageInfo;
			// Primary is the info for the row's codePage, or the base info when that number is not
			// registered: row 1250 gets info 28592 if the descriptor table has it, else info 1250.
			boolean primaryMissing = !registry.infoByCodePage.tryGetValue(record.getCodePage(), infoRef);
			CodePageInfo primaryCodePageInfo = infoRef[0];
			if (primaryMissing)
				primaryCodePageInfo = registry.infoByCodePage.get_Item(record.getId());

			encodingInfo.setPrimaryInfo(primaryCodePageInfo);

			infoRef[0] = primaryCodePageInfo;
			// Secondary works the same with macCodePage: row 932 gets primary 50220 when that is
			// registered, and secondary 932.
			boolean secondaryMissing = !registry.infoByCodePage.tryGetValue(record.getMacCodePage(), infoRef);
			codePageInfo = infoRef[0];
			if (secondaryMissing)
				codePageInfo = registry.infoByCodePage.get_Item(record.getId());

			encodingInfo.setSecondaryInfo(codePageInfo);
		}

		// add aliases
		for (CodePageAlias alias : aliases) {
			// Alias rows extend infoByName only toward registered code pages; a row whose code
			// page has no info is skipped.
			CodePageInfo[] infoRef = { codePageInfo };
			boolean missing = !registry.infoByName.tryGetValue(alias.getName(), infoRef);

			if (missing) {
				// An unknown name is added, pointing at the info for the row's code page.
				boolean found = registry.infoByCodePage.tryGetValue(alias.getCodePage(), infoRef);
				codePageInfo = infoRef[0];
				if (found)
					registry.infoByName.addItem(alias.getName(), codePageInfo);
			}
			else {
				// A known name is rewritten only when it points at another code page and the row's
				// code page is registered; a name mapped first to 20127 and later listed with
				// 28591 ends on 28591. This also lets alias rows override web names and record
				// names.
				boolean replace = infoRef[0].getCodePage() != alias.getCodePage()
						&& registry.infoByCodePage.tryGetValue(alias.getCodePage(), infoRef);
				codePageInfo = infoRef[0];
				if (replace)
					registry.infoByName.set_Item(alias.getName(), codePageInfo);
			}
		}

		// assign the primary and secondary code pages given for named encodings
		for (CodePageMapping codePageMapping : mappings) {
			EncodingInfo[] encodingRef = { encodingInfo };
			// Mappings touch only encodings found by name; primary and fallback are set
			// separately, so a registered primary with an unregistered fallback changes only the
			// primary.
			boolean found = registry.encodingByName.tryGetValue(codePageMapping.getName(), encodingRef);
			encodingInfo = encodingRef[0];

			if (found) {
				CodePageInfo[] infoRef = { codePageInfo };
				boolean primaryFound = registry.infoByCodePage.tryGetValue(codePageMapping.getPrimaryCodePage(), infoRef);
				CodePageInfo primaryCodePageInfo = infoRef[0];
				if (primaryFound)
					encodingInfo.setPrimaryInfo(primaryCodePageInfo);

				infoRef[0] = primaryCodePageInfo;
				boolean secondaryFound = registry.infoByCodePage.tryGetValue(codePageMapping.getFallbackCodePage(), infoRef);
				codePageInfo = infoRef[0];
				if (secondaryFound)
					encodingInfo.setSecondaryInfo(codePageInfo);
			}
		}

		// resolve the base code page of each record, falling back to 1200
		for (CodePageRecordInfo record : recordInfos) {
			// Only entries still lacking a base info are resolved; entries linked to a local row
			// above already have one and are skipped.
			encodingInfo = registry.encodingByCodePage.get_Item(record.getCodePage());
			if (encodingInfo.getBaseInfo() == null) {
				// The code page reported by the record's encoding becomes the base only when it is
				// over 500 and is a records id; otherwise 1200 is used. 1252 stays 1252, 850 is no
				// records id and becomes 1200, and 437 is not over 500 and becomes 1200.
				int primaryCodePage = record.getEncodingInfo().getCodePage();

				if (primaryCodePage > 500) {
					boolean found = false;
					for (CodePageRecord codePageRecord : records) {
						if (primaryCodePage == codePageRecord.getId()) {
							found = true;
							break;
						}
					}

					if (!found)
						primaryCodePage = 1200;
				}
				else {
					primaryCodePage = 1200;
				}

				// The chosen number is a records id or 1200, which is one too, so the info exists
				// and its getInfo() was set in the local-row pass.
				codePageInfo = registry.infoByCodePage.get_Item(primaryCodePage);
				encodingInfo.setBaseInfo(codePageInfo);

				// A child whose parent has the same base takes the parent's primary and secondary
				// as they stand now, which may still be null if the parent is resolved later in
				// this loop.
				if (encodingInfo != encodingInfo.getParent() && encodingInfo.getBaseInfo() == encodingInfo.getParent().getBaseInfo()) {
					encodingInfo.setPrimaryInfo(encodingInfo.getParent().getPrimaryInfo());
					encodingInfo.setSecondaryInfo(encodingInfo.getParent().getSecondaryInfo());
				}

				// Anything still null comes from the encoding linked to the base info; base 1252
				// supplies the primary and secondary chosen for local row 1252.
				if (encodingInfo.getPrimaryInfo() == null)
					encodingInfo.setPrimaryInfo(codePageInfo.getInfo().getPrimaryInfo());

				if (encodingInfo.getSecondaryInfo() == null)
					encodingInfo.setSecondaryInfo(codePageInfo.getInfo().getSecondaryInfo());
			}
		}

		for (CodePageDetail detail : details) {
			// Same resolution for details, but base, primary and secondary come straight from the
			// row: detail 1061, when its entry has no base yet, gets base 1257 and, when
			// registered, primary and secondary 28605.
			encodingInfo = registry.encodingByCodePage.get_Item(detail.getId());
			if (encodingInfo.getBaseInfo() == null) {
				// get_Item finds an info because every codePage in details is a records id.
				codePageInfo = registry.infoByCodePage.get_Item(detail.getCodePage());
				encodingInfo.setBaseInfo(codePageInfo);

				CodePageInfo[] infoRef = { null };
				boolean primaryFound = registry.infoByCodePage.tryGetValue(detail.getMacCodePage(), infoRef);
				CodePageInfo primaryCodePageInfo = infoRef[0];
				if (primaryFound)
					encodingInfo.setPrimaryInfo(primaryCodePageInfo);

				infoRef[0] = primaryCodePageInfo;
				boolean secondaryFound = registry.infoByCodePage.tryGetValue(detail.getFallbackCodePage(), infoRef);
				CodePageInfo secondaryCodePageInfo = infoRef[0];
				if (secondaryFound)
					encodingInfo.setSecondaryInfo(secondaryCodePageInfo);

				// Unlike the record pass, the parent only fills infos that the row's own numbers
				// left null.
				if (encodingInfo != encodingInfo.getParent() && encodingInfo.getBaseInfo() == encodingInfo.getParent().getBaseInfo()) {
					if (encodingInfo.getPrimaryInfo() == null)
						encodingInfo.setPrimaryInfo(encodingInfo.getParent().getPrimaryInfo());

					if (encodingInfo.getSecondaryInfo() == null)
						encodingInfo.setSecondaryInfo(encodingInfo.getParent().getSecondaryInfo());
				}

				// Remaining nulls come from the encoding of the base info, which the local-row
				// pass set for every records id.
				if (encodingInfo.getPrimaryInfo() == null)
					encodingInfo.setPrimaryInfo(codePageInfo.getInfo().getPrimaryInfo());

				if (encodingInfo.getSecondaryInfo() == null)
					encodingInfo.setSecondaryInfo(codePageInfo.getInfo().getSecondaryInfo());
			}
		}

		// code pages without an encoding take the one of their resolved code page, or of 1200
		for (CodePageDescriptor descriptor : descriptors) {
			// Every descriptor code page was registered earlier, so get_Item finds its info. Only
			// infos with no encoding are handled; records ids were linked in the local-row pass.
			codePageInfo = registry.infoByCodePage.get_Item(descriptor.getCodePage());
			if (codePageInfo.getInfo() == null) {
				// 1200 is used when the encoding cannot be initialized.
				int mappedCodePage = 1200;

				Encoding[] encodingRef = { null };
				boolean initialized = codePageInfo.tryInitEncoding(encodingRef);
				Encoding encoding = encodingRef[0];
				if (initialized) {
					// The encoding's own code page is kept only when it is a records id: 1252
					// links to the encoding of info 1252, while 20127 falls back to the encoding
					// of info 1200.
					mappedCodePage = TextEncodingUtils.getCodePage(encoding);

					boolean found = false;
					for (CodePageRecord record : records) {
						if (mappedCodePage == record.getId()) {
							found = true;
							break;
						}
					}

					if (!found)
						mappedCodePage = 1200;
				}

				// Both possible numbers are records ids, so the lookup finds an info whose
				// encoding is set.
				codePageInfo.setInfo(registry.infoByCodePage.get_Item(mappedCodePage).getInfo());
			}
		}

		// match code pages with the encodings of the given names
		for (CodePageIdPair idPair : idPairs) {
			// Each pair links a code page info to a named encoding when both exist; because of the
			// && the name is not looked up when the number is missing. This runs after the other
			// link passes, so it overrides links set above.
			CodePageInfo[] infoRef = { codePageInfo };
			EncodingInfo[] encodingRef = { encodingInfo };
			boolean found = registry.infoByCodePage.tryGetValue(idPair.getCodePage(), infoRef)
					&& registry.encodingByName.tryGetValue(idPair.getName(), encodingRef);
			codePageInfo = infoRef[0];
			encodingInfo = encodingRef[0];
			if (found)
				codePageInfo.setInfo(encodingInfo);
		}

		// The default is the entry for the default record's code page, else the secondary default
		// record's, else detail id 1033, which the details pass guarantees is present.
		EncodingInfo[] defaultRef = { registry.defaultEncoding };
		boolean missingDefault = !registry.encodingByCodePage.tryGetValue(CodePageRecordInfo.getDefaultRecord().getCodePage(), defaultRef)
				&& !registry.encodingByCodePage.tryGetValue(CodePageRecordInfo.getSecondaryDefaultRecord().getCodePage(), defaultRef);
		registry.defaultEncoding = defaultRef[0];

		if (missingDefault)
			registry.defaultEncoding = registry.encodingByCodePage.get_Item(1033);

		// A given name replaces whatever default was found, looked up in encodingByName.
		if (defaultEncodingName != null)
			registry.defaultEncoding = registry.encodingByName.get_Item(defaultEncodingName);

		// The order is built once from the default encoding with preferred null, so candidates
		// come from EncodingTable; the same array is held by the registry and by the code page 127
		// entry.
		registry.codePageOrder = buildCodePageOrder(registry.defaultEncoding, null);
		ascii.setCodePageOrder(registry.codePageOrder);
		// The registry is attached to the default encoding only after every field, including
		// codePageOrder, has been set.
		registry.defaultEncoding.setRegistry(registry);

		return registry;
	}

	/**
	 * Result of createRegistry: the lookup tables plus the default, the fallback and the ranked
	 * order; fields are package-private and are filled while createRegistry runs.
	 */
	static class CodePageRegistry
	{

		/**
		 * Ranked code pages that buildCodePageOrder produced for defaultEncoding.
		 */
		int[] codePageOrder;
		EncodingInfo defaultEncoding;

		/**
		 * Code page number to info, filled from the descriptor table and the records ids.
		 */
		Dictionary<Integer, CodePageInfo> infoByCodePage = new Dictionary<Integer, CodePageInfo>(idComparer);
		/**
		 * Encoding entries keyed by record code pages, detail ids and non-zero row flags, so these
		 * numbers share one key space.
		 */
		Dictionary<Integer, EncodingInfo> encodingByCodePage = new Dictionary<Integer, EncodingInfo>(idComparer);
		/**
		 * Names to infos: descriptor web names, local record names and alias rows, where alias
		 * rows may overwrite earlier names.
		 */
		Dictionary<String, CodePageInfo> infoByName = new Dictionary<String, CodePageInfo>(HashProvider.getDefaultProvider());
		/**
		 * Names to encodings, first name wins; row alias names are added together with the entries
		 * they create.
		 */
		Dictionary<String, EncodingInfo> encodingByName = new Dictionary<String, EncodingInfo>(HashProvider.getDefaultProvider());
		/**
		 * The code page 127 entry, or null when no record had that code page.
		 */
		EncodingInfo fallbackEncoding;
	}

	/**
	 * Comparer passed to the two integer-keyed dictionaries of CodePageRegistry.
	 */
	private static final IntegerIdComparer idComparer = new IntegerIdComparer();

	/**
	 * Hashes an Integer to its own value, so 1252 hashes to 1252, and compares keys through
	 * ArrayComparer.areEqual.
	 */
	private static class IntegerIdComparer extends ComparerBase {
		public boolean equals(Integer o1, Integer o2) {
			return ArrayComparer.areEqual(o1, o2);
		}

		/**
		 * The key is unboxed, so keys must not be null.
		 */
		public int getHashCode(Integer obj) {
			return obj;
		}

		/**
		 * The untyped entry points cast to Integer, so a key of any other type throws
		 * ClassCastException.
		 */
		@Override
		public boolean equalsT(Object o1, Object o2) {
			return equals((Integer) o1, (Integer) o2);
		}

		@Override
		public int hashCodeT(Object obj) {
			return getHashCode((Integer) obj);
		}
	}

	/**
	 * One local row of createRegistry; a value type whose equality and hash cover all seven
	 * fields.
	 */
	private static class CodePageRecord extends Struct
	{
		/**
		 * Leaves every field 0 or null; duplicate fills such an instance through copyTo.
		 */
		public CodePageRecord()
		{

		}

		public CodePageRecord(int id, String name, int flags, String alias, int codePage, int macCodePage, String description)
		{
			this.id = id;
			this.name = name;
			this.flags = flags;
			this.alias = alias;
			this.codePage = codePage;
			this.macCodePage = macCodePage;
			this.description = description;
		}

		final public int getId()
		{
			return id;
		}

		final public String getName()
		{
			return name;
		}

		/**
		 * 0 selects the unregistered-entry branch in createRegistry; any other value is looked up
		 * as an encoding key.
		 */
		final public int getFlags()
		{
			return flags;
		}

		final public String getAlias()
		{
			return alias;
		}

		/**
		 * codePage gives the primary info and macCodePage the secondary, each falling back to the
		 * info of the row id when unregistered.
		 */
		final public int getCodePage()
		{
			return codePage;
		}

		final public int getMacCodePage()
		{
			return macCodePage;
		}

		final public String getDescription()
		{
			return description;
		}

		/**
		 * Copies field by field; the strings are shared, and since Java strings are immutable the
		 * copy behaves as independent.
		 */
		public void copyTo(CodePageRecord dest)
		{
			dest.id = this.id;
			dest.name = this.name;
			dest.flags = this.flags;
			dest.alias = this.alias;
			dest.codePage = this.codePage;
			dest.macCodePage = this.macCodePage;
			dest.description = this.description;
		}

		/**
		 * Returns a new instance that equals this one under equals.
		 */
		public CodePageRecord duplicate()
		{
			CodePageRecord newObj = new CodePageRecord();
			copyTo(newObj);
			return newObj;
		}

		/**
		 * clone and Clone both return duplicate(), so neither goes through Object.clone.
		 */
		@Override
		public Object clone()
		{
			return duplicate();
		}

		@Override
		public Object Clone()
		{
			return duplicate();
		}

		/**
		 * dest must be a CodePageRecord; any other type throws ClassCastException.
		 */
		@Override
		public void CloneTo(Object dest)
		{
			copyTo((CodePageRecord) dest);
		}

		/**
		 * Compares every field, strings through ArrayComparer.areEqual.
		 */
		private boolean valuesEqual(CodePageRecord val) {
			return (val.id == this.id

					&& ArrayComparer.areEqual(val.name, this.name)

					&& val.flags == this.flags

					&& ArrayComparer.areEqual(val.alias, this.alias)

					&& val.codePage == this.codePage

					&& val.macCodePage == this.macCodePage

					&& ArrayComparer.areEqual(val.description, this.description));
		}

		/**
		 * Mixes the same seven fields valuesEqual compares, in another order, so rows equal under
		 * equals hash alike; int arithmetic wraps on overflow.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = (prime * result) + id;
			result = (prime * result) + ((alias == null) ? 0 : alias.hashCode());
			result = (prime * result) + ((description == null) ? 0 : description.hashCode());
			result = (prime * result) + flags;
			result = (prime * result) + codePage;
			result = (prime * result) + ((name == null) ? 0 : name.hashCode());
			result = (prime * result) + macCodePage;
			return result;
		}

		@Override
		public boolean equals(Object o)
		{
			// With assertions enabled a null argument fails here; with them disabled the reference
			// check below returns false instead.
			assert o != null;

			if (ArrayComparer.isSameReference(null, o))
				return false;
			if (ArrayComparer.isSameReference(this, o))
				return true;
			if (!(o instanceof CodePageRecord))
				return false;
			return valuesEqual((CodePageRecord) o);
		}

		private int id;
		private String name;
		private int flags;
		private String alias;
		private int codePage;
		private int macCodePage;
		private String description;
	}

	/**
	 * Row of the idPairs table: a code page number and an encoding name.
	 */
	private static class CodePageIdPair extends Struct
	{
		public CodePageIdPair()
		{

		}

		public CodePageIdPair(int codePage, String name)
		{
			this.codePage = codePage;
			this.name = name;
		}

		final public int getCodePage()
		{
			return codePage;
		}

		final public String getName()
		{
			return name;
		}

		/**
		 * Copies both fields; duplicate and CloneTo go through it.
		 */
		public void copyTo(CodePageIdPair dest)
		{
			dest.codePage = this.codePage;
			dest.name = this.name;
		}

		public CodePageIdPair duplicate()
		{
			CodePageIdPair newObj = new CodePageIdPair();
			copyTo(newObj);
			return newObj;
		}

		@Override
		public Object clone()
		{
			return duplicate();
		}

		@Override
		public Object Clone()
		{
			return duplicate();
		}

		@Override
		public void CloneTo(Object dest)
		{
			copyTo((CodePageIdPair) dest);
		}

		private boolean valuesEqual(CodePageIdPair val) {
			return (val.codePage == this.codePage

					&& ArrayComparer.areEqual(val.name, this.name));
		}

		/**
		 * For codePage 37 and a null name: 31 * 1 + 37 = 68, then 31 * 68 + 0 = 2108.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = (prime * result) + codePage;
			result = (prime * result) + ((name == null) ? 0 : name.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object o)
		{
			// Same null handling as the other rows: an assertion failure when assertions are
			// enabled, false otherwise.
			assert o != null;

			if (ArrayComparer.isSameReference(null, o))
				return false;
			if (ArrayComparer.isSameReference(this, o))
				return true;
			// The type check keeps rows of other types with the same hash from comparing equal.
			if (!(o instanceof CodePageIdPair))
				return false;
			return valuesEqual((CodePageIdPair) o);
		}

		private int codePage;
		private String name;
	}

	/**
	 * Row of the aliases table; the name is kept in codePageName.
	 */
	private static class CodePageAlias extends Struct
	{
		public CodePageAlias()
		{

		}

		public CodePageAlias(String name, int codePage)
		{
			this.codePageName = name;
			this.codePage = codePage;
		}

		final public String getName()
		{
			return codePageName;
		}

		final public int getCodePage()
		{
			return codePage;
		}

		public void copyTo(CodePageAlias dest)
		{
			dest.codePageName = this.codePageName;
			dest.codePage = this.codePage;
		}

		public CodePageAlias duplicate()
		{
			CodePageAlias newObj = new CodePageAlias();
			copyTo(newObj);
			return newObj;
		}

		@Override
		public Object clone()
		{
			return duplicate();
		}

		@Override
		public Object Clone()
		{
			return duplicate();
		}

		@Override
		public void CloneTo(Object dest)
		{
			copyTo((CodePageAlias) dest);
		}

		/**
		 * Two aliases are equal only when both name and code page match, so the repeated names in
		 * the table are distinct rows.
		 */
		private boolean valuesEqual(CodePageAlias val) {
			return (ArrayComparer.areEqual(val.codePageName, this.codePageName)

					&& val.codePage == this.codePage);
		}

		/**
		 * Same field order as CodePageIdPair.hashCode, so a null name with 37 also hashes to 2108;
		 * equals still separates the two types by its instanceof check.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = (prime * result) + codePage;
			result = (prime * result) + ((codePageName == null) ? 0 : codePageName.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object o)
		{
			// A null argument fails the assertion when assertions are enabled and returns false
			// otherwise.
			assert o != null;

			if (ArrayComparer.isSameReference(null, o))
				return false;
			if (ArrayComparer.isSameReference(this, o))
				return true;
			if (!(o instanceof CodePageAlias))
				return false;
			return valuesEqual((CodePageAlias) o);
		}

		private String codePageName;
		private int codePage;
	}

	/**
	 * Row of the mappings table: an encoding name with a primary and a fallback code page.
	 */
	private static class CodePageMapping extends Struct
	{
		public CodePageMapping()
		{

		}

		public CodePageMapping(String name, int primaryCodePage, int fallbackCodePage)
		{
			this.name = name;
			this.primaryCodePage = primaryCodePage;
			this.fallbackCodePage = fallbackCodePage;
		}

		final public String getName()
		{
			return name;
		}

		final public int getPrimaryCodePage()
		{
			return primaryCodePage;
		}

		/**
		 * The fallback code page becomes the secondary info of the named encoding.
		 */
		final public int getFallbackCodePage()
		{
			return fallbackCodePage;
		}

		public void copyTo(CodePageMapping dest)
		{
			dest.name = this.name;
			dest.primaryCodePage = this.primaryCodePage;
			dest.fallbackCodePage = this.fallbackCodePage;
		}

		public CodePageMapping duplicate()
		{
			CodePageMapping newObj = new CodePageMapping();
			copyTo(newObj);
			return newObj;
		}

		@Override
		public Object clone()
		{
			return duplicate();
		}

		@Override
		public Object Clone()
		{
			return duplicate();
		}

		@Override
		public void CloneTo(Object dest)
		{
			copyTo((CodePageMapping) dest);
		}

		private boolean valuesEqual(CodePageMapping val) {
			return (ArrayComparer.areEqual(val.name, this.name)

					&& val.primaryCodePage == this.primaryCodePage

					&& val.fallbackCodePage == this.fallbackCodePage);
		}

		/**
		 * For the "kk", 1251, 1251 row: "kk".hashCode() is 107 * 31 + 107 = 3424, so 31 + 3424 =
		 * 3455, then 3455 * 31 + 1251 = 108356, then 108356 * 31 + 1251 = 3360287.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = (prime * result) + ((name == null) ? 0 : name.hashCode());
			result = (prime * result) + primaryCodePage;
			result = (prime * result) + fallbackCodePage;
			return result;
		}

		@Override
		public boolean equals(Object o)
		{
			// A null argument fails the assertion when assertions are enabled and returns false
			// otherwise.
			assert o != null;

			if (ArrayComparer.isSameReference(null, o))
				return false;
			if (ArrayComparer.isSameReference(this, o))
				return true;
			if (!(o instanceof CodePageMapping))
				return false;
			return valuesEqual((CodePageMapping) o);
		}

		private String name;
		private int primaryCodePage;
		private int fallbackCodePage;
	}

	/**
	 * Row of the details table, keyed by id in encodingByCodePage.
	 */
	private static class CodePageDetail extends Struct
	{
		public CodePageDetail()
		{

		}

		public CodePageDetail(int id, String name, int codePage, int macCodePage, int fallbackCodePage, String alias, String description)
		{
			this.id = id;
			this.name = name;
			this.codePage = codePage;
			this.macCodePage = macCodePage;
			this.fallbackCodePage = fallbackCodePage;
			this.alias = alias;
			this.description = description;
		}

		final public int getId()
		{
			return id;
		}

		final public String getName()
		{
			return name;
		}

		final public int getCodePage()
		{
			return codePage;
		}

		/**
		 * macCodePage becomes the primary info and fallbackCodePage the secondary when
		 * createRegistry resolves a detail.
		 */
		final public int getMacCodePage()
		{
			return macCodePage;
		}

		final public int getFallbackCodePage()
		{
			return fallbackCodePage;
		}

		/**
		 * Names the parent encoding by encoding name, or null for none.
		 */
		final public String getAlias()
		{
			return alias;
		}

		final public String getDescription()
		{
			return description;
		}

		public void copyTo(CodePageDetail dest)
		{
			dest.id = this.id;
			dest.name = this.name;
			dest.codePage = this.codePage;
			dest.macCodePage = this.macCodePage;
			dest.fallbackCodePage = this.fallbackCodePage;
			dest.alias = this.alias;
			dest.description = this.description;
		}

		public CodePageDetail duplicate()
		{
			CodePageDetail newObj = new CodePageDetail();
			copyTo(newObj);
			return newObj;
		}

		@Override
		public Object clone()
		{
			return duplicate();
		}

		@Override
		public Object Clone()
		{
			return duplicate();
		}

		@Override
		public void CloneTo(Object dest)
		{
			copyTo((CodePageDetail) dest);
		}

		private boolean valuesEqual(CodePageDetail val) {
			return (val.id == this.id

					&& ArrayComparer.areEqual(val.name, this.name)

					&& val.codePage == this.codePage

					&& val.macCodePage == this.macCodePage

					&& val.fallbackCodePage == this.fallbackCodePage

					&& ArrayComparer.areEqual(val.alias, this.alias)

					&& ArrayComparer.areEqual(val.description, this.description));
		}

		/**
		 * Covers the same seven fields as valuesEqual, so rows equal under equals hash alike.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = (prime * result) + ((description == null) ? 0 : description.hashCode());
			result = (prime * result) + id;
			result = (prime * result) + macCodePage;
			result = (prime * result) + ((name == null) ? 0 : name.hashCode());
			result = (prime * result) + ((alias == null) ? 0 : alias.hashCode());
			result = (prime * result) + fallbackCodePage;
			result = (prime * result) + codePage;
			return result;
		}

		@Override
		public boolean equals(Object o)
		{
			// A null argument fails the assertion when assertions are enabled and returns false
			// otherwise.
			assert o != null;

			if (ArrayComparer.isSameReference(null, o))
				return false;
			if (ArrayComparer.isSameReference(this, o))
				return true;
			if (!(o instanceof CodePageDetail))
				return false;
			return valuesEqual((CodePageDetail) o);
		}

		private int id;
		private String name;
		private int codePage;
		private int macCodePage;
		private int fallbackCodePage;
		private String alias;
		private String description;
	}
}
