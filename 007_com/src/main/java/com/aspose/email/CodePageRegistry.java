/*
 * Builds one shared set of charset and code page lookup tables and ranks code pages for a chosen
 * charset entry. createRegistry fills a CodeTables object in a fixed series of passes: cultures,
 * charset descriptors, available encodings, primary specs, web name aliases, charset aliases, then
 * fallbacks and OEM providers. Each pass relies on the maps and links left by the passes before
 * it. CharsetEntry objects are reachable by number through lengthMap and by name through
 * distanceLengthMap, and CodePage objects by number through codeMap and by name through
 * distanceMap. The final step calls buildCodePageOrder for the root entry, and the static registry
 * field holds a registry built with no name override.
 */
package com.aspose.email;

import com.aspose.email.internal.culture.Culture;
import com.aspose.email.internal.culture.CultureTypes;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.EncodingInfo;

/**
 * Holds only static members: the ordering helpers, the registry builder and the shared registry
 * that class initialization creates.
 */
class CodePageRegistry
{

	/**
	 * Returns code page numbers ranked for one charset entry, each number at most once. The groups
	 * come in this order: 20127, the entry's single-byte ANSI/OEM/primary pages, single-byte pages
	 * compatible with the primary page, all other single-byte pages, the entry's double-byte
	 * pages, compatible double-byte pages, and then everything left. When codePages is null,
	 * candidates come from CodePages.codePageTable in table order. Otherwise they come from
	 * codePages in the caller's order. The result array always has codePageTable.length slots.
	 */
	static int[] buildCodePageOrder(CharsetEntry charset, int[] codePages)
	{
		// idx counts the filled slots and is also the next write position. containsCodePage scans
		// only res[0..idx), so it sees just the numbers already placed.
		int idx = 0;
		// The length comes from the table even when the caller passes its own list. Slots beyond
		// the final idx keep the default value 0.
		int[] res = new int[com.aspose.email.CodePages.codePageTable.length];
		int i;

		// US-ASCII always comes first
		res[idx++] = 20127;

		// Add ANSI, OEM, Primary
		if (charset.getAnsiCodePage().isAvailable() && !isDbcsCodePage(charset.getAnsiCodePage().getCodePage())
				&& !containsCodePage(charset.getAnsiCodePage().getCodePage(), res, idx))
			res[idx++] = charset.getAnsiCodePage().getCodePage();
		// OEM is tested after ANSI. If both report the same number, containsCodePage blocks the
		// second copy, so an entry whose ANSI and OEM pages are equal adds that number once.
		if (charset.getOemCodePage().isAvailable() && !isDbcsCodePage(charset.getOemCodePage().getCodePage())
				&& !containsCodePage(charset.getOemCodePage().getCodePage(), res, idx))
			res[idx++] = charset.getOemCodePage().getCodePage();
		// The primary page comes third. An available primary page equal to ANSI or OEM is already
		// present and is skipped.
		if (charset.getPrimaryCodePage().isAvailable() && !isDbcsCodePage(charset.getPrimaryCodePage().getCodePage())
				&& !containsCodePage(charset.getPrimaryCodePage().getCodePage(), res, idx))
			res[idx++] = charset.getPrimaryCodePage().getCodePage();

		// Add all compatible sbcs code pages
		if (codePages != null)
		{
			// Compatibility is always judged against the primary code page, never against ANSI or
			// OEM. Example: primary 1251 and codePages {28595, 1252, 20866}. Here 28595 and 20866
			// pass isCompatibleCodePage and are added in that order, while 1252 waits for the next
			// group.
			for (i = 0; i < codePages.length; i++)
			{
				// All three tests must pass: a single-byte page, not yet placed, and accepted by
				// isCompatibleCodePage with the candidate first and the primary page as target.
				if (!isDbcsCodePage(codePages[i]) && !containsCodePage(codePages[i], res, idx) && isCompatibleCodePage(
						codePages[i], charset.getPrimaryCodePage().getCodePage()))
					res[idx++] = codePages[i];
			}
		}
		else
		{
			// Table path of the same step. Each table entry's codePage is masked to its low 16
			// bits before use, so any higher bits in that field never reach the result.
			for (i = 0; i < CodePages.codePageTable.length; i++)
			{
				// The mask is applied the same way in every table-driven loop here, so
				// containsCodePage compares the same numbers the loops store.
				if (!isDbcsCodePage(com.aspose.email.CodePages.codePageTable[i].codePage & 0xffff) && !containsCodePage(
						com.aspose.email.CodePages.codePageTable[i].codePage & 0xffff, res, idx) && isCompatibleCodePage(
								com.aspose.email.CodePages.codePageTable[i].codePage & 0xffff,
								charset.getPrimaryCodePage().getCodePage()))
					res[idx++] = com.aspose.email.CodePages.codePageTable[i].codePage & 0xffff;
			}
		}

		// Add all sbcs code pages
		if (codePages != null)
		{
			// Adds every remaining single-byte page in the caller's order. After this group, the
			// only numbers from the candidate list that are not yet placed are double-byte ones.
			for (i = 0; i < codePages.length; i++)
			{
				if (!isDbcsCodePage(codePages[i]) && !containsCodePage(codePages[i], res, idx))
					res[idx++] = codePages[i];
			}
		}
		else
		{
			// Table path: adds all single-byte table entries not placed yet, in table order.
			for (i = 0; i < CodePages.codePageTable.length; i++)
			{
				if (!isDbcsCodePage(com.aspose.email.CodePages.codePageTable[i].codePage & 0xffff) && !containsCodePage(
						com.aspose.email.CodePages.codePageTable[i].codePage & 0xffff, res, idx))
					res[idx++] = com.aspose.email.CodePages.codePageTable[i].codePage & 0xffff;
			}
		}
		// Add ANSI, OEM, Primary when they are dbcs code pages
		if (charset.getAnsiCodePage().isAvailable() && isDbcsCodePage(charset.getAnsiCodePage().getCodePage())
				&& !containsCodePage(charset.getAnsiCodePage().getCodePage(), res, idx))
			res[idx++] = charset.getAnsiCodePage().getCodePage();
		// Double-byte ANSI, OEM and primary pages go after every single-byte candidate, so any
		// single-byte page outranks even the entry's own double-byte pages.
		if (charset.getOemCodePage().isAvailable() && isDbcsCodePage(charset.getOemCodePage().getCodePage())
				&& !containsCodePage(charset.getOemCodePage().getCodePage(), res, idx))
			res[idx++] = charset.getOemCodePage().getCodePage();
		// Same test for the primary page. Duplicates of an ANSI or OEM number already placed are
		// skipped.
		if (charset.getPrimaryCodePage().isAvailable() && isDbcsCodePage(charset.getPrimaryCodePage().getCodePage())
				&& !containsCodePage(charset.getPrimaryCodePage().getCodePage(), res, idx))
			res[idx++] = charset.getPrimaryCodePage().getCodePage();

		// Add all compatible mbcs code pages
		if (codePages != null)
		{
			// Example: primary 932 and codePages {936, 50220, 51932}. Here 50220 and 51932 are
			// compatible and are added now, and 936 is left for the final group.
			for (i = 0; i < codePages.length; i++)
			{
				if (isDbcsCodePage(codePages[i]) && !containsCodePage(codePages[i], res, idx) && isCompatibleCodePage(
						codePages[i], charset.getPrimaryCodePage().getCodePage()))
					res[idx++] = codePages[i];
			}
		}
		else
		{
			// Table path: double-byte table entries compatible with the primary page, in table
			// order.
			for (i = 0; i < CodePages.codePageTable.length; i++)
			{
				if (isDbcsCodePage(com.aspose.email.CodePages.codePageTable[i].codePage & 0xffff) && !containsCodePage(
						com.aspose.email.CodePages.codePageTable[i].codePage & 0xffff, res, idx) && isCompatibleCodePage(
								com.aspose.email.CodePages.codePageTable[i].codePage & 0xffff,
								charset.getPrimaryCodePage().getCodePage()))
					res[idx++] = com.aspose.email.CodePages.codePageTable[i].codePage & 0xffff;
			}
		}

		// Add all remaining code pages
		if (codePages != null)
		{
			// Every single-byte candidate is already placed, so this adds only the double-byte
			// pages that were not compatible. Repeated numbers in codePages are still dropped.
			for (i = 0; i < codePages.length; i++)
			{
				if (!containsCodePage(codePages[i], res, idx))
					res[idx++] = codePages[i];
			}
		}
		else
		{
			// Table path of the final group. After it, each distinct masked table number appears
			// exactly once in res[0..idx).
			for (i = 0; i < CodePages.codePageTable.length; i++)
			{
				if (!containsCodePage(com.aspose.email.CodePages.codePageTable[i].codePage & 0xffff, res, idx))
					res[idx++] = com.aspose.email.CodePages.codePageTable[i].codePage & 0xffff;
			}
		}

		// The table-driven result is always a new array, with no identity check against anything.
		if (codePages == null)
			return res;
		// Return the caller's array when the order did not change
		for (i = 0; i < codePages.length; i++)
		{
			// Compares only the first codePages.length slots. If every position matches, the
			// caller gets back its own array object rather than a copy. Example: codePages {20127,
			// 1252}, where 1252 is an available single-byte ANSI page, yields 20127 then 1252 in
			// res, so codePages itself is returned.
			if (res[i] != codePages[i])
				return res;
		}

		return codePages;
	}

	/// <summary>
	/// Private helper functions
	/// </summary>
	private static boolean containsCodePage(int codePage, int[] a, int length)
	{
		// The scan stops at length, so the zeros in slots not yet written never count as present.
		for (int i = 0; i < length; i++)
		{
			if (a[i] == codePage)
				return true;
		}
		return false;
	}

	/**
	 * Classifies a number as double-byte only when it is one of the nine listed values. Every
	 * other number, including 0 or a negative value, counts as single-byte for the ordering
	 * groups.
	 */
	private static boolean isDbcsCodePage(int codePage)
	{
		switch (codePage)
		{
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
	 * The test is one-directional: candidate must be listed under target. For example, (28592,
	 * 1250) is compatible but (1250, 28592) is not, unless the two numbers are equal. A number is
	 * always compatible with itself.
	 */
	private static boolean isCompatibleCodePage(int candidate, int target)
	{
		if (target == candidate)
			return true;
		if (target == 1250 && candidate == 28592)
			return true;
		// Under target 1251, three different candidates are accepted. All of them land in the
		// compatible group when the primary page is 1251.
		if (target == 1251 && (candidate == 28595 || candidate == 20866 || candidate == 21866))
			return true;
		if (target == 1252 && (candidate == 28591 || candidate == 28605))
			return true;
		if (target == 1253 && candidate == 28597)
			return true;
		if (target == 1254 && candidate == 28599)
			return true;
		if (target == 1255 && candidate == 38598)
			return true;
		if (target == 1256 && candidate == 28596)
			return true;
		if (target == 1257 && candidate == 28594)
			return true;
		// The only double-byte pairings: 50220 and 51932 under 932, 50225 and 51949 under 949, and
		// 52936 under 936. Other double-byte pages reach the result only through the final group.
		if (target == 932 && (candidate == 50220 || candidate == 51932))
			return true;
		if (target == 949 && (candidate == 50225 || candidate == 51949))
			return true;
		if (target == 936 && candidate == 52936)
			return true;
		// Any target without a listed pairing, for example 874 or 1258, gets only its own number
		// in the compatible groups.
		return false;
	}

	/**
	 * Builds a complete CodeTables. Charset entries come from cultures and descriptors, code pages
	 * from available encodings and primary specs, and later passes add parents, primary/ANSI/OEM
	 * links, providers and a root entry. With name null, the root is the current culture's entry,
	 * else the system culture's entry, else the entry for 1033. A non-null name replaces that
	 * choice with the entry registered under that name.
	 */
	private static CodeTables createRegistry(String name)
	{
		// entry and rcp serve as scratch variables across all passes. They also seed the
		// one-element holder arrays given to tryGetValue, which act as out parameters.
		CharsetEntry entry = null;
		CodePage rcp = null;
		int i;

		// Fixed primary specs. Each one supplies a code page number and name, a charset id and
		// name, an ANSI number, an OEM number and a description, read later through the matching
		// getters. Specs whose charset id is 0 are handled separately at the pass that starts
		// below 931. The list of these code page numbers also decides which numbers the culture
		// and encoding fallbacks accept.
		CodePageSpec[] primaryCodePages = {
				new CodePageSpec(1200, StringDecoder.decode(new byte[] {}), 0, null, 65001, 65001,
						StringDecoder.decode(new byte[] {})),
				new CodePageSpec(1250, StringDecoder.decode(new byte[] {}), 0, null, 28592, 1250,
						StringDecoder.decode(new byte[] {})),
				new CodePageSpec(1251, StringDecoder.decode(new byte[] {}), 0, null, 20866, 1251,
						StringDecoder.decode(new byte[] {})),
				new CodePageSpec(1252, StringDecoder.decode(new byte[] {}), 0, null, 28591, 1252,
						StringDecoder.decode(new byte[] {})),
				new CodePageSpec(1253, StringDecoder.decode(new byte[] {}), 8, "", 28597, 1253, null),
				new CodePageSpec(1254, StringDecoder.decode(new byte[] {}), 0, null, 28599, 1254,
						StringDecoder.decode(new byte[] {})),
				new CodePageSpec(1255, StringDecoder.decode(new byte[] {}), 13, "", 1255, 1255, null),
				new CodePageSpec(1256, StringDecoder.decode(new byte[] {}), 0, null, 1256, 1256,
						StringDecoder.decode(new byte[] {})),
				new CodePageSpec(1257, StringDecoder.decode(new byte[] {}), 0, null, 1257, 1257,
						StringDecoder.decode(new byte[] {})),
				new CodePageSpec(1258, StringDecoder.decode(new byte[] {}), 42, "", 1258, 1258, null),
				new CodePageSpec(874, StringDecoder.decode(new byte[] {}), 30, "", 874, 874, null),
				new CodePageSpec(932, StringDecoder.decode(new byte[] {}), 17, "", 50220, 932, null),
				new CodePageSpec(936, StringDecoder.decode(new byte[] {}), 4, StringDecoder.decode(new byte[] {}),
						936, 936, null),
				new CodePageSpec(949, StringDecoder.decode(new byte[] {}), 18, "", 949, 949, null),
				new CodePageSpec(950, StringDecoder.decode(new byte[] {}), 31748, StringDecoder.decode(new byte[] {}),
						950, 950, null) };

		// Code page numbers paired with charset names. The last pass before root selection makes
		// each pair's charset entry the provider of that code page when both sides are registered.
		OemCodePage[] oemCodePages = { new OemCodePage(37, ""), new OemCodePage(437, ""), new OemCodePage(860, ""),
				new OemCodePage(861, ""), new OemCodePage(863, StringDecoder.decode(new byte[] {})),
				new OemCodePage(1141, ""), new OemCodePage(1144, ""), new OemCodePage(1145, ""),
				new OemCodePage(1146, StringDecoder.decode(new byte[] {})), new OemCodePage(1147, ""),
				new OemCodePage(1149, ""), new OemCodePage(10010, ""), new OemCodePage(10017, ""),
				new OemCodePage(10079, ""), new OemCodePage(10082, ""), new OemCodePage(20106, ""),
				new OemCodePage(20107, ""), new OemCodePage(20108, ""), new OemCodePage(20127, ""),
				new OemCodePage(20273, ""), new OemCodePage(20280, ""), new OemCodePage(20284, ""),
				new OemCodePage(20285, StringDecoder.decode(new byte[] {})), new OemCodePage(20297, ""),
				new OemCodePage(20866, ""), new OemCodePage(20871, ""), new OemCodePage(20880, ""),
				new OemCodePage(21866, ""), new OemCodePage(57003, StringDecoder.decode(new byte[] {})),
				new OemCodePage(57004, ""), new OemCodePage(57005, ""), new OemCodePage(57008, ""),
				new OemCodePage(57009, StringDecoder.decode(new byte[] {})), new OemCodePage(57010, ""),
				new OemCodePage(57011, "") };

		// Charset name with ANSI and OEM code page numbers. These override the ANSI/OEM links of
		// an already registered charset entry, and names that are not registered are ignored.
		CodePageAlias[] aliases = { new CodePageAlias("", 28605, 28605), new CodePageAlias("", 28603, 28603),
				new CodePageAlias("", 28603, 28603), new CodePageAlias("", 21866, 1251),
				new CodePageAlias(StringDecoder.decode(new byte[] {}), 1251, 1251),
				new CodePageAlias("", 1251, 1251), new CodePageAlias("", 1251, 1251), new CodePageAlias("", 1251, 1251),
				new CodePageAlias("", 1251, 1251),
				new CodePageAlias(StringDecoder.decode(new byte[] {}), 1251, 1251),
				new CodePageAlias(StringDecoder.decode(new byte[] {}), 1251, 1251),
				new CodePageAlias("", 1251, 1251), new CodePageAlias("kk", 1251, 1251),
				new CodePageAlias("tt", 1251, 1251),
				new CodePageAlias(StringDecoder.decode(new byte[] {}), 1251, 1251),
				new CodePageAlias("", 65001, 65001) };

		// Name to code page number pairs that add or redirect names in distanceMap. Names repeat
		// in this list, and a later pair with a different known number overwrites an earlier
		// mapping, so list order decides which one wins.
		WebNameAlias[] webAliases = { new WebNameAlias(StringDecoder.decode(new byte[] {}), 50932),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50001),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50949),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50221),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50222),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 437),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20127),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20127),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28596),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20127),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 708),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 950),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 950),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 858),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20924),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1140),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1141),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1142),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1143),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1144),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1145),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1146),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1147),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1148),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1149),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 936),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 950),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 936),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 858),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20924),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1140),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1141),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1142),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1143),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1144),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1145),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1146),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1147),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1148),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1149),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 37),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 21025),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1026),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1256),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20273),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20278),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20280),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20284),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20285),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20290),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20297),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20127),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20420),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20423),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20424),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 437),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 500),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50227),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50229),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28591),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 850),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 852),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 855),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 857),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 858),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 860),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 861),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 862),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 863),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 864),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 865),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 866),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 869),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 870),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20871),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 875),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20880),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20905),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50930),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50933),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50935),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50937),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50939),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20127),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 950),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 51949),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 51932),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 936),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 936),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 37),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1026),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20273),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20277),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20278),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20280),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20284),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20285),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20290),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20297),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20420),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20423),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20424),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 500),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 870),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20871),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20880),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20905),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20838),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50221),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50225),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 936),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28591),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28592),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28593),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28594),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28599),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28605),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28596),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28595),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28597),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 38598),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20866),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 949),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 437),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 932),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 65000),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 932),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28595),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20106),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 720),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 862),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 874),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20420),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 500),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 37),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 500),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20277),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20284),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20278),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20297),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20285),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20423),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20424),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20871),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20280),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 37),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20277),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 870),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20278),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20905),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 37),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 37),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 870),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20880),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1141),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1142),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1145),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1143),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1147),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1146),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1148),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1149),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1144),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20290),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20924),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1142),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1143),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1140),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28596),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28597),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28597),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 51936),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 51932),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 51949),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 51932),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 936),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 54936),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 936),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 936),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 936),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 936),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20106),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28597),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28597),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 38598),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 52936),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20838),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 858),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20924),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1047),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1140),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1141),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1142),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1143),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1144),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1145),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1146),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1147),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1148),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1149),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 37),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1026),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20273),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20277),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20278),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20280),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20284),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20285),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20290),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20297),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20127),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20420),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20423),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20424),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 437),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 500),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 737),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 775),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28591),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 850),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 852),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 855),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 857),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 860),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 861),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 862),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 863),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 864),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 865),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 866),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 869),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 870),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20871),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20880),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20905),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20105),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1200),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50220),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50220),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50220),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50221),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50222),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 51932),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50225),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50225),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 51949),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 51949),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50225),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28591),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 874),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28603),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28605),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28592),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28593),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28594),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28595),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28596),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28597),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 38598),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28598),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28598),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28599),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28591),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28592),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28593),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28594),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28597),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28596),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 38598),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28595),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28599),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 949),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 936),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20127),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20127),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28591),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28591),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28605),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28592),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28592),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28593),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28593),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28594),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28594),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28595),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28595),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28596),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28596),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28597),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28597),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28598),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28598),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28599),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28599),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20127),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20127),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28591),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28592),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1361),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20866),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20866),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 21866),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 21866),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20866),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20866),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 949),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 949),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 949),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 949),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 949),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 949),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 949),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 949),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 949), new WebNameAlias("", 28591),
				new WebNameAlias("", 28592), new WebNameAlias("", 28593), new WebNameAlias("", 28594),
				new WebNameAlias("", 28599), new WebNameAlias("", 28605),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28591),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28592),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28593),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28594),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28599),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28605),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 38598),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 10000),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 10000),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 932),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20108),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20108),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 858),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20107),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 932),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 932),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 932),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20107),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 874),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1200),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 65000),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 65001),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 65000),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 65001),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1200),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1201),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20127), new WebNameAlias("", 20127),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1200),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1201),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1200),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 12000),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 12001),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 12000),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 65000),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 65001),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 65000),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 65001),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 28598),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1250),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1251),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1252),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1253),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1254),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1255),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1256),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1257),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1258),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 874),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1252),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20000),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20002),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1250),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1251),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20001),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20003),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20004),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20005),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20261),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20269),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20936),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20949),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 21027),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50227),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50229),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 50931),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20833),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 51936),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 51932),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 51932),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 29001),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20106),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20108),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20107),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 20105),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 57006),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 57003),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 57002),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 57010),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 57008),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 57009),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 57007),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 57011),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 57004),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 57005),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 10004),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 10029),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 10008),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 10002),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 10082),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 10007),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 10006),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 10005),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 10079),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 10001),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 10003),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 10010),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 65001),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1252),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1252),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 936),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 950),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1252),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 10021),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 10081),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 10017),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 932),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 932),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 65000),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 65001),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 65000),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 65001),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 1252),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 950),
				new WebNameAlias(StringDecoder.decode(new byte[] {}), 936) };

		// Charset descriptors: a charset id and name, three code page numbers used for the
		// primary, ANSI and OEM links, a parent name and a description. They create entries for
		// ids that no culture provides. They also supply page links for any entry still lacking a
		// primary page after the culture pass.
		CodePageDescriptor[] discriptors =

				{ new CodePageDescriptor(1025, StringDecoder.decode(new byte[] {}), 1256, 1256, 1256, "",
						StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1026, StringDecoder.decode(new byte[] {}), 1251, 1251, 1251, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1027, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1028, StringDecoder.decode(new byte[] {}), 950, 950, 950,
								StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1029, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1030, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1031, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1032, StringDecoder.decode(new byte[] {}), 1253, 28597, 1253, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1033, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1035, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1036, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1037, StringDecoder.decode(new byte[] {}), 1255, 1255, 1255, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1038, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1039, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1040, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1041, StringDecoder.decode(new byte[] {}), 932, 50220, 932, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1042, StringDecoder.decode(new byte[] {}), 949, 949, 949, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1043, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1044, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1045, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1046, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1048, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1049, StringDecoder.decode(new byte[] {}), 1251, 20866, 1251, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1050, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1051, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1053, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1054, StringDecoder.decode(new byte[] {}), 874, 874, 874, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1055, StringDecoder.decode(new byte[] {}), 1254, 28599, 1254, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1056, StringDecoder.decode(new byte[] {}), 1256, 1256, 1256, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1057, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1058, StringDecoder.decode(new byte[] {}), 1251, 21866, 1251, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1060, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1061, StringDecoder.decode(new byte[] {}), 1257, 28605, 28605, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1062, StringDecoder.decode(new byte[] {}), 1257, 28603, 28603, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1063, StringDecoder.decode(new byte[] {}), 1257, 28603, 28603, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1065, StringDecoder.decode(new byte[] {}), 1256, 1256, 1256, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1066, StringDecoder.decode(new byte[] {}), 1258, 1258, 1258, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1069, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1081, StringDecoder.decode(new byte[] {}), 1200, 65001, 65001, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1086, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1087, StringDecoder.decode(new byte[] {}), 1251, 1251, 1251, "kk",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1110, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1124, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252,
								StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(2052, StringDecoder.decode(new byte[] {}), 936, 936, 936,
								StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(2070, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(2074, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(3076, StringDecoder.decode(new byte[] {}), 950, 950, 950,
								StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(3082, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(1, "", 1256, 1256, 1256, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(2, "", 1251, 1251, 1251, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(3, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(4, StringDecoder.decode(new byte[] {}), 936, 936, 936, null,
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(5, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(6, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(7, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(8, "", 1253, 28597, 1253, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(9, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(10, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(11, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(12, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(13, "", 1255, 1255, 1255, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(14, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(15, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(16, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(17, "", 932, 50220, 932, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(18, "", 949, 949, 949, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(19, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(20, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(21, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(22, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(24, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(25, "", 1251, 20866, 1251, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(26, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(27, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(29, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(30, "", 874, 874, 874, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(31, "", 1254, 28599, 1254, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(32, "", 1256, 1256, 1256, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(33, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(34, "", 1251, 21866, 1251, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(36, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(37, "", 1257, 28605, 28605, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(38, "", 1257, 28603, 28603, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(39, "", 1257, 28603, 28603, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(41, "", 1256, 1256, 1256, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(42, "", 1258, 1258, 1258, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(45, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(57, "", 1200, 65001, 65001, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(62, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(63, "kk", 1251, 1251, 1251, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(86, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(100, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, null,
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(31748, StringDecoder.decode(new byte[] {}), 950, 950, 950, null,
								StringDecoder.decode(new byte[] {})),
						new CodePageDescriptor(31770, "", 1251, 1251, 1251, null,
								StringDecoder.decode(new byte[] {})) };
		// The maps of this object are filled in place by every pass below. The object is returned
		// only after its root and codeLengths are set.
		CodeTables res = new CodeTables();
		// Set to the entry created for culture id 127. It stays null when no culture reports that
		// id, and the primary spec pass then gives its unnamed entries a null parent.
		CharsetEntry defaultRef = null;

		// Register a charset entry for every known culture
		Culture[] cultures = Culture.getCultures(CultureTypes.ALL);
		// The first culture seen with a given id creates the entry and sets description, label and
		// source. A later culture with the same id reuses that entry. Its name is still registered
		// and points to the shared entry.
		for (Culture e : cultures)
		{
			// tryGetValue writes into slot 0 of this array. The result is read back from found[0]
			// whether or not the id was found.
			CharsetEntry[] found = { entry };
			boolean exists = res.lengthMap.tryGetValue(Integer.valueOf(e.getLcid()), found);
			entry = found[0];
			if (!exists)
			{
				entry = new CharsetEntry(e.getLcid(), e.getName());
				res.lengthMap.addItem(Integer.valueOf(e.getLcid()), entry);
				entry.setDescription(e.getDescription());
				entry.setLabel(e.getLabel());
				entry.setSource(e);
				if (e.getLcid() == 127)
					defaultRef = entry;
			}
			// The name map keeps the first entry registered for each name, so a repeated name
			// never replaces an earlier mapping.
			if (!res.distanceLengthMap.containsKey(e.getName()))
				res.distanceLengthMap.addItem(e.getName(), entry);
		}
		// Descriptor ids that a culture already provided keep the culture's entry, and only the
		// name mapping may be added. New entries use the descriptor's description as both
		// description and label.
		for (CodePageDescriptor cpd : discriptors)
		{
			CharsetEntry[] found = { entry };
			boolean exists = res.lengthMap.tryGetValue(Integer.valueOf(cpd.getCharsetId()), found);
			entry = found[0];
			if (!exists)
			{
				entry = new CharsetEntry(cpd.getCharsetId(), cpd.getCharsetName());
				res.lengthMap.addItem(Integer.valueOf(cpd.getCharsetId()), entry);
				entry.setDescription(cpd.getDescription());
				entry.setLabel(cpd.getDescription());
			}
			if (!res.distanceLengthMap.containsKey(cpd.getCharsetName()))
				res.distanceLengthMap.addItem(cpd.getCharsetName(), entry);
		}
		// Keeps a second reference to the entry for id 127. It may be null, as noted for
		// defaultRef.
		res.rootCopy = defaultRef;

		// Link every entry to its parent, or to itself when there is none
		for (Culture e : cultures)
		{
			// Every culture id was registered in the first pass, so this lookup finds an entry.
			// When two cultures share an id, the parent set by the later culture is the one that
			// remains.
			entry = res.lengthMap.get_Item(e.getLcid());
			if (e.getParent() != null)
			{
				CharsetEntry[] found = { null };
				// A parent culture whose id is not registered leaves the entry as its own parent.
				// Later passes use entry == entry.getParent() to detect that case.
				if (res.lengthMap.tryGetValue(e.getParent().getLcid(), found))
					entry.setParent(found[0]);
				else
					entry.setParent(entry);
			}
			else
				entry.setParent(entry);
		}
		// Touches only entries the culture pass did not link, which are those created from
		// descriptors alone. The parent is looked up by name rather than by id, and a null parent
		// name or an unknown name links the entry to itself.
		for (CodePageDescriptor cpd : discriptors)
		{
			entry = res.lengthMap.get_Item(cpd.getCharsetId());
			if (entry.getParent() == null)
			{
				if (cpd.getParentName() != null)
				{
					CharsetEntry[] found = { null };
					if (res.distanceLengthMap.tryGetValue(cpd.getParentName(), found))
						entry.setParent(found[0]);
					else
						entry.setParent(entry);
				}
				else
					entry.setParent(entry);
			}
		}

		// One CodePage per encoding number, named after the first encoding seen with that number.
		// Its single-byte flag comes from the encoding info but is forced true when the number
		// appears in codePageTable.
		EncodingInfo[] encodings = Encodings.getEncodings();
		for (EncodingInfo rgte : encodings)
		{
			CodePage[] foundPage = { rcp };
			boolean exists = res.codeMap.tryGetValue(Integer.valueOf(rgte.getCodePage()), foundPage);
			rcp = foundPage[0];
			if (!exists)
			{
				rcp = new CodePage(rgte.getCodePage(), rgte.getName());
				rcp.setSingleByte(rgte.isSingleByte());
				// Compares masked table numbers the same way buildCodePageOrder does. The first
				// match is enough to set the flag, so the loop breaks.
				for (i = 0; i < CodePages.codePageTable.length; i++)
				{
					if ((com.aspose.email.CodePages.codePageTable[i].codePage & 0xffff) == rgte.getCodePage())
					{
						rcp.setSingleByte(true);
						break;
					}
				}
				res.codeMap.addItem(Integer.valueOf(rgte.getCodePage()), rcp);
			}
			// The name map keeps the first page registered for each encoding name. A later
			// encoding with the same name but another number does not replace it.
			if (!res.distanceMap.containsKey(rgte.getName()))
				res.distanceMap.addItem(rgte.getName(), rcp);
		}

		// Binds every primary spec to a charset entry and a frozen CodePage, and sets that entry's
		// ANSI and OEM pages. The specs for 1200 and 874 supply the code pages that later
		// fallbacks fetch with get_Item.
		for (CodePageSpec rgt : primaryCodePages)
		{
			if (rgt.getCharsetId() == 0)
			{
				// With charset id 0, spec 1200 attaches to the entry for id 127 when it exists.
				// Every other id-0 spec, or 1200 when defaultRef is null, gets a new entry that is
				// placed in neither map. That entry is reachable only as the provider of its
				// primary page.
				if (rgt.getCodePage() == 1200 && defaultRef != null)
				{
					entry = defaultRef;
				}
				else
				{
					entry = new CharsetEntry(0, null);
					entry.setParent(defaultRef);
				}
				entry.setDescription(rgt.getDescription());
			}
			else
			{
				// The name lookup runs only when the id lookup fails, because && stops at the
				// first false result. A spec is therefore treated as missing only when neither its
				// id nor its name is registered.
				CharsetEntry[] found = { entry };
				boolean missing = !res.lengthMap.tryGetValue(Integer.valueOf(rgt.getCharsetId()), found)
						&& !res.distanceLengthMap.tryGetValue(rgt.getCharsetName(), found);
				entry = found[0];
				if (missing)
				{
					// A spec charset unknown by both id and name is added to both maps, so later
					// passes can find it either way.
					entry = new CharsetEntry(rgt.getCharsetId(), rgt.getCharsetName());
					res.lengthMap.addItem(Integer.valueOf(rgt.getCharsetId()), entry);
					res.distanceLengthMap.addItem(rgt.getCharsetName(), entry);
				}
			}
			// Reuses the CodePage created from the encodings when the number exists. Otherwise a
			// new page is built, marked single-byte and registered by display name and by number.
			CodePage[] foundPage = { rcp };
			boolean exists = res.codeMap.tryGetValue(Integer.valueOf(rgt.getCodePage()), foundPage);
			CodePage primaryPage = foundPage[0];
			if (!exists)
			{
				primaryPage = new CodePage(rgt.getCodePage(), rgt.getCodePageName());
				primaryPage.setSingleByte(true);
				res.distanceMap.addItem(primaryPage.getDisplayName(), primaryPage);
				res.codeMap.addItem(Integer.valueOf(primaryPage.getCodePage()), primaryPage);
			}
			// The page is frozen before the links are set, and the entry and page are then linked
			// in both directions. The later pass that borrows providers only fills pages whose
			// provider is still null, so these links survive it.
			primaryPage.freeze();
			entry.setPrimaryCodePage(primaryPage);
			primaryPage.setProvider(entry);
			// Reseeds the holder with the primary page before the ANSI lookup, so the holder never
			// carries a page left from the previous spec.
			foundPage[0] = primaryPage;
			// Fall back to the primary code page when the ANSI or OEM one is unknown
			exists = res.codeMap.tryGetValue(Integer.valueOf(rgt.getAnsiCodePage()), foundPage);
			CodePage cp = foundPage[0];
			if (!exists)
				cp = res.codeMap.get_Item(rgt.getCodePage());
			entry.setAnsiCodePage(cp);
			foundPage[0] = cp;
			// Same fallback for the OEM page. rcp is left holding the OEM page, which then seeds
			// the holders of the next pass.
			exists = res.codeMap.tryGetValue(Integer.valueOf(rgt.getOemCodePage()), foundPage);
			rcp = foundPage[0];
			if (!exists)
				rcp = res.codeMap.get_Item(rgt.getCodePage());
			entry.setOemCodePage(rcp);
		}

		// A name not yet in distanceMap is added only when its code page number is registered, and
		// unknown numbers are dropped. A name already present is repointed when the alias gives a
		// different registered number. Example: a name mapped to page 28591 with an alias naming
		// 1252 now resolves to page 1252, as long as 1252 is in codeMap.
		for (WebNameAlias wa : webAliases)
		{
			CodePage[] foundPage = { rcp };
			boolean exists = res.distanceMap.tryGetValue(wa.getName(), foundPage);
			if (!exists)
			{
				boolean known = res.codeMap.tryGetValue(wa.getCodePage(), foundPage);
				rcp = foundPage[0];
				if (known)
					res.distanceMap.addItem(wa.getName(), rcp);
			}
			else
			{
				// The number check runs first. The codeMap lookup, which overwrites foundPage[0],
				// happens only when the numbers differ.
				boolean replace = foundPage[0].getCodePage() != wa.getCodePage()
						&& res.codeMap.tryGetValue(Integer.valueOf(wa.getCodePage()), foundPage);
				rcp = foundPage[0];
				if (replace)
				{
					res.distanceMap.set_Item(wa.getName(), rcp);
				}
			}
		}

		// Overrides the ANSI and OEM pages of registered charsets. Each half is applied
		// independently and only when its code page number is registered, so a known ANSI number
		// with an unknown OEM number changes only ANSI.
		for (CodePageAlias alias : aliases)
		{
			CharsetEntry[] found = { entry };
			boolean exists = res.distanceLengthMap.tryGetValue(alias.getCharsetName(), found);
			entry = found[0];
			if (exists)
			{
				CodePage[] foundPage = { rcp };
				// When the ANSI lookup succeeds, foundPage[0] holds that page, and the OEM lookup
				// then overwrites it. rcp ends up with whatever the OEM lookup leaves behind.
				boolean hasAnsi = res.codeMap.tryGetValue(alias.getAnsiCodePage(), foundPage);
				if (hasAnsi)
					entry.setAnsiCodePage(foundPage[0]);
				boolean hasOem = res.codeMap.tryGetValue(alias.getOemCodePage(), foundPage);
				rcp = foundPage[0];
				if (hasOem)
					entry.setOemCodePage(rcp);
			}
		}

		// Gives each culture entry that still lacks a primary page the culture's own ANSI code
		// page. That page is accepted only when it is above 500 and is one of the primary spec
		// numbers, and anything else falls back to 1200. Example: 1252 is kept, 437 becomes 1200
		// because it is not above 500, and 1361 becomes 1200 because it has no primary spec.
		for (Culture e : cultures)
		{
			entry = res.lengthMap.get_Item(e.getLcid());
			if (entry.getPrimaryCodePage() == null)
			{
				i = e.getCodePageInfo().getAnsiCodePage();
				if (i > 500)
				{
					// Only code pages with a primary definition are accepted
					boolean known = false;
					for (CodePageSpec rgt : primaryCodePages)
					{
						if (i == rgt.getCodePage())
						{
							known = true;
							break;
						}
					}
					if (!known)
						i = 1200;
				}
				else
				{
					i = 1200;
				}

				// Relies on the chosen number being in codeMap. That holds because every number
				// accepted above is a primary spec number, and the spec pass registered each of
				// them.
				rcp = res.codeMap.get_Item(i);
				entry.setPrimaryCodePage(rcp);
				// When the parent shares the same primary page, the parent's ANSI and OEM pages
				// are copied over, replacing any values set by the alias pass. Cultures are
				// processed in the order getCultures returns them, so a parent handled later may
				// still have null pages at this point. The provider fallback below then fills
				// them.
				if (entry != entry.getParent()
						&& entry.getPrimaryCodePage() == entry.getParent().getPrimaryCodePage())
				{
					entry.setAnsiCodePage(entry.getParent().getAnsiCodePage());
					entry.setOemCodePage(entry.getParent().getOemCodePage());
				}
				// Any page still null is taken from the entry that provides the primary page,
				// which was linked in the primary spec pass or borrowed from a descriptor.
				if (entry.getAnsiCodePage() == null)
					entry.setAnsiCodePage(rcp.getProvider().getAnsiCodePage());
				if (entry.getOemCodePage() == null)
					entry.setOemCodePage(rcp.getProvider().getOemCodePage());
			}
		}

		// Entries from descriptors alone get their primary page from the descriptor, and their
		// ANSI/OEM pages when those numbers are registered. Unlike the culture pass, the parent
		// here fills only the pages that are still null, and the provider of the primary page
		// fills whatever remains.
		for (CodePageDescriptor cpd : discriptors)
		{
			entry = res.lengthMap.get_Item(cpd.getCharsetId());
			if (entry.getPrimaryCodePage() == null)
			{
				i = cpd.getPrimaryCodePage();
				// Uses get_Item directly, so the descriptor's primary number must be registered.
				// All descriptor primaries here are primary spec numbers.
				rcp = res.codeMap.get_Item(i);
				entry.setPrimaryCodePage(rcp);
				CodePage[] foundPage = { null };
				boolean hasAnsi = res.codeMap.tryGetValue(cpd.getAnsiCodePage(), foundPage);
				if (hasAnsi)
					entry.setAnsiCodePage(foundPage[0]);
				boolean hasOem = res.codeMap.tryGetValue(cpd.getOemCodePage(), foundPage);
				if (hasOem)
					entry.setOemCodePage(foundPage[0]);
				if (entry != entry.getParent()
						&& entry.getPrimaryCodePage() == entry.getParent().getPrimaryCodePage())
				{
					if (entry.getAnsiCodePage() == null)
						entry.setAnsiCodePage(entry.getParent().getAnsiCodePage());
					if (entry.getOemCodePage() == null)
						entry.setOemCodePage(entry.getParent().getOemCodePage());
				}
				if (entry.getAnsiCodePage() == null)
					entry.setAnsiCodePage(rcp.getProvider().getAnsiCodePage());
				if (entry.getOemCodePage() == null)
					entry.setOemCodePage(rcp.getProvider().getOemCodePage());
			}
		}

		// Code pages without a provider borrow the one of their encoding's primary code page
		for (EncodingInfo rgte : encodings)
		{
			// Every encoding number was put in codeMap by the encoding pass, so this lookup finds
			// a page. Pages already bound by the primary spec pass are skipped by the null check.
			rcp = res.codeMap.get_Item(rgte.getCodePage());
			if (rcp.getProvider() == null)
			{
				// The default is 1200 when the page has no Encoding. It is also 1200 when the
				// encoding's code page has no primary spec, for example an encoding reporting
				// 28591.
				i = 1200;
				Encoding[] foundEncoding = { null };
				boolean hasEncoding = rcp.tryGetEncoding(foundEncoding);
				Encoding encoding = foundEncoding[0];
				if (hasEncoding)
				{
					i = Encodings.getCodePage(encoding);
					boolean known = false;
					for (CodePageSpec rgt : primaryCodePages)
					{
						if (i == rgt.getCodePage())
						{
							known = true;
							break;
						}
					}
					if (!known)
						i = 1200;
				}
				// The page borrows the provider of the chosen primary page rather than getting an
				// entry of its own, so several pages can share one provider.
				rcp.setProvider(res.codeMap.get_Item(Integer.valueOf(i)).getProvider());
			}
		}

		// Runs after the borrowing pass, so a matched pair replaces any provider set earlier,
		// including a borrowed one. The charset name is looked up only when the code page number
		// is registered, and both must succeed before the provider is changed.
		for (OemCodePage rcpoem : oemCodePages)
		{
			CodePage[] foundPage = { rcp };
			CharsetEntry[] found = { entry };
			boolean matched = res.codeMap.tryGetValue(Integer.valueOf(rcpoem.getCodePage()), foundPage)
					&& res.distanceLengthMap.tryGetValue(rcpoem.getCharsetName(), found);
			rcp = foundPage[0];
			entry = found[0];
			if (matched)
				rcp.setProvider(entry);
		}

		// The system culture is consulted only when the current culture's id is missing, and 1033
		// is used only when both are missing. res.root seeds the holder and is then overwritten
		// with the holder's final value.
		CharsetEntry[] rootFound = { res.root };
		boolean missingRoot = !res.lengthMap.tryGetValue(Integer.valueOf(Culture.getCurrentCulture().getLcid()),
				rootFound)
				&& !res.lengthMap.tryGetValue(Integer.valueOf(Culture.getSystemCulture().getLcid()), rootFound);
		res.root = rootFound[0];
		if (missingRoot)
			res.root = res.lengthMap.get_Item(1033);
		// An explicit name replaces the culture-based choice made above.
		if (name != null)
			res.root = res.distanceLengthMap.get_Item(name);
		// Uses the table-driven path of buildCodePageOrder, so the order always covers every
		// masked codePageTable number. The same array is stored both in codeLengths and on the
		// entry for id 127.
		res.codeLengths = buildCodePageOrder(res.root, null);
		defaultRef.setCodePageOrder(res.codeLengths);
		// The root entry receives a back reference to the finished tables only after all maps and
		// orders are complete.
		res.root.setRegistry(res);
		return res;
	}

	/**
	 * Built during class initialization with no name, so the root follows the current or system
	 * culture. createRegistry does not read syncLock, so it does not matter that syncLock is
	 * initialized after this field.
	 */
	static CodeTables registry = createRegistry(null);
	static final SyncLock syncLock = new SyncLock();

}
