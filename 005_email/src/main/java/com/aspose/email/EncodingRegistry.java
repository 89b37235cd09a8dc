/*
 * Builds a registry that links charset entries to code pages and ranks code pages in order of
 * preference. buildRegistry fills a CodePageRegistry from the providers returned by
 * ConstantsProvider, the encodings listed by EncodingUtils and five inline tables. It works in
 * passes that must run in order: create entries, set parents, create code pages, link primary,
 * header and body pages, apply name aliases, and finally fill in whatever is still unlinked.
 * buildPreferenceList then ranks every code page in CodePageTables for the default entry. The
 * nested Struct subclasses are the rows of the inline tables, and IntKeyComparer is the key
 * comparer for the integer dictionaries.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.ae.EncodingDescriptor;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.b.StringComparerProvider;
import com.aspose.email.internal.d.GenericEqualityComparer;
import com.aspose.email.internal.globalization.ConstantsProvider;
import com.aspose.email.internal.m.ProviderKind;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Holds only static members. The registry is built once, when the class is initialized, and
 * callers reach it through the default entry.
 */
class EncodingRegistry
{
	/**
	 * Built once during class initialization with no default encoding name, so the default entry
	 * comes from the current or default provider. The returned object is the whole registry, not
	 * only the default entry.
	 */
	static CodePageRegistry defaultEntry = buildRegistry(null);

	// Orders code pages: ASCII first, then single-byte pages of the entry, compatible ones,
	// the rest of the single-byte pages, then double-byte pages and finally everything left.
	static int[] buildPreferenceList(CharsetEntry charsetEntry, int[] codePages)
	{
		// The list has one slot per row of CodePageTables. Each pass below appends with index++
		// and checks for duplicates through containsCodePage, so every code page appears at most
		// once. Slots after the last one filled keep Java's default int value of 0.
		int[] list = new int[CodePageTables.codePages.length];

		int index = 0;
		// Code page 20127 is always placed first, so every later pass treats it as already present
		// and skips it.
		list[index++] = 20127;

		// A page from the entry counts here only when isDefaultCodePage reports true, the page is
		// not one of the nine double-byte ids, and it is not already listed. The header page is
		// tried first, then the body page, then the primary page. For example, with header 20866,
		// body 1251 and primary 1251, the list becomes 20127, 20866, 1251, and the primary is
		// skipped as a duplicate.
		if (charsetEntry.getHeaderCodePage().isDefaultCodePage() && !isDoubleByteCodePage(charsetEntry.getHeaderCodePage()
			.getCodePage()) && !containsCodePage(charsetEntry.getHeaderCodePage().getCodePage(), list,
				index))
		{
			list[index++] = charsetEntry.getHeaderCodePage().getCodePage();
		}

		if (charsetEntry.getBodyCodePage().isDefaultCodePage() && !isDoubleByteCodePage(charsetEntry.getBodyCodePage()
			.getCodePage()) && !containsCodePage(charsetEntry.getBodyCodePage().getCodePage(), list,
				index))
		{
			list[index++] = charsetEntry.getBodyCodePage().getCodePage();
		}

		if (charsetEntry.getPrimaryCodePage().isDefaultCodePage() && !isDoubleByteCodePage(charsetEntry.getPrimaryCodePage()
			.getCodePage()) && !containsCodePage(charsetEntry.getPrimaryCodePage().getCodePage(), list, index))
		{
			list[index++] = charsetEntry.getPrimaryCodePage().getCodePage();
		}

		// First single-byte pass over the candidates: a candidate is added only if
		// isCompatibleCodePage pairs it with the entry's primary page. The candidates come from
		// the caller's array when one is given, otherwise from CodePageTables in table order.
		if (codePages != null)
		{
			for (int i = 0; i < codePages.length; i++)
			{
				if (!isDoubleByteCodePage(codePages[i]) && !containsCodePage(codePages[i], list,
					index) && isCompatibleCodePage(codePages[i], charsetEntry.getPrimaryCodePage().getCodePage()))
				{
					list[index++] = codePages[i];
				}
			}
		}
		else
		{
			// The & 0xFFFF keeps only the low 16 bits of each table value, read as an unsigned
			// number from 0 to 65535, before it is compared or stored. Every pass that reads
			// CodePageTables applies the same mask, so its values line up with the plain int ids
			// used elsewhere.
			for (int i = 0; i < CodePageTables.codePages.length; i++)
			{
				if (!isDoubleByteCodePage(CodePageTables.codePages[i].codePage & 0xFFFF) && !containsCodePage
					((CodePageTables.codePages[i].codePage & 0xFFFF), list, index) && isCompatibleCodePage
						((CodePageTables.codePages[i].codePage & 0xFFFF), charsetEntry.getPrimaryCodePage()
							.getCodePage()))
				{
					list[index++] = CodePageTables.codePages[i].codePage & 0xFFFF;
				}
			}
		}

		// Second single-byte pass: every single-byte candidate not yet listed is added, whether or
		// not it is compatible with the primary page. Because compatible pages were taken in the
		// previous pass, they stay ahead of the rest.
		if (codePages != null)
		{
			for (int i = 0; i < codePages.length; i++)
			{
				if (!isDoubleByteCodePage(codePages[i]) && !containsCodePage(codePages[i], list, index
					))
				{
					list[index++] = codePages[i];
				}
			}
		}
		else
		{
			for (int i = 0; i < CodePageTables.codePages.length; i++)
			{
				if (!isDoubleByteCodePage(CodePageTables.codePages[i].codePage & 0xFFFF) && !containsCodePage
					((CodePageTables.codePages[i].codePage & 0xFFFF), list, index))
				{
					list[index++] = CodePageTables.codePages[i].codePage & 0xFFFF;
				}
			}
		}

		// The entry's own double-byte pages come next, in the order header, body, primary, and
		// each is subject to the same isDefaultCodePage and duplicate checks as the single-byte
		// ones above.
		if (charsetEntry.getHeaderCodePage().isDefaultCodePage() && isDoubleByteCodePage(charsetEntry.getHeaderCodePage()
			.getCodePage()) && !containsCodePage(charsetEntry.getHeaderCodePage().getCodePage(), list, index))
		{
			list[index++] = charsetEntry.getHeaderCodePage().getCodePage();
		}

		if (charsetEntry.getBodyCodePage().isDefaultCodePage() && isDoubleByteCodePage(charsetEntry.getBodyCodePage()
			.getCodePage()) && !containsCodePage(charsetEntry.getBodyCodePage().getCodePage(), list, index))
		{
			list[index++] = charsetEntry.getBodyCodePage().getCodePage();
		}

		if (charsetEntry.getPrimaryCodePage().isDefaultCodePage() && isDoubleByteCodePage(charsetEntry.getPrimaryCodePage()
			.getCodePage()) && !containsCodePage(charsetEntry.getPrimaryCodePage().getCodePage(), list, index))
		{
			list[index++] = charsetEntry.getPrimaryCodePage().getCodePage();
		}

		// Compatible double-byte candidates follow. For example, with primary page 932, candidates
		// 50220 and 51932 land here, while 949 waits for the final pass.
		if (codePages != null)
		{
			for (int i = 0; i < codePages.length; i++)
			{
				if (isDoubleByteCodePage(codePages[i]) && !containsCodePage(codePages[i], list, index
					) && isCompatibleCodePage(codePages[i], charsetEntry.getPrimaryCodePage().getCodePage()))
				{
					list[index++] = codePages[i];
				}
			}
		}
		else
		{
			for (int i = 0; i < CodePageTables.codePages.length; i++)
			{
				if (isDoubleByteCodePage(CodePageTables.codePages[i].codePage & 0xFFFF) && !containsCodePage
					((CodePageTables.codePages[i].codePage & 0xFFFF), list, index) && isCompatibleCodePage
						((CodePageTables.codePages[i].codePage & 0xFFFF), charsetEntry.getPrimaryCodePage()
							.getCodePage()))
				{
					list[index++] = CodePageTables.codePages[i].codePage & 0xFFFF;
				}
			}
		}

		// The final pass adds every candidate still missing, which by now can only be double-byte
		// pages that are not compatible with the primary page. After this, each distinct candidate
		// appears exactly once.
		if (codePages != null)
		{
			for (int i = 0; i < codePages.length; i++)
			{
				if (!containsCodePage(codePages[i], list, index))
				{
					list[index++] = codePages[i];
				}
			}
		}
		else
		{
			for (int i = 0; i < CodePageTables.codePages.length; i++)
			{
				if (!containsCodePage((CodePageTables.codePages[i].codePage & 0xFFFF), list, index
					))
				{
					list[index++] = CodePageTables.codePages[i].codePage & 0xFFFF;
				}
			}
		}

		// With no caller array, the newly built list, trailing zero slots included, is always the
		// result.
		if (codePages == null)
		{
			return list;
		}

		// The caller's own array is returned only when the first codePages.length slots of the
		// list match it element for element, so an input already in preferred order is handed back
		// unchanged. Example: for candidates {1251, 20866, 28595, 932, 1252} with header 20866 and
		// body and primary 1251, the list is 20127, 20866, 1251, 28595, 1252, 932. Slot 0 already
		// differs (20127 versus 1251), so the new list is returned.
		for (int i = 0; i < codePages.length; i++)
		{
			if (list[i] != codePages[i])
			{
				return list;
			}
		}

		return codePages;
	}

	/**
	 * Linear scan of only the first count slots, which are the ones filled so far. Zero slots
	 * beyond count are never compared, so an unfilled slot cannot produce a false match.
	 */
	private static boolean containsCodePage(int codePage, int[] array, int count)
	{
		for (int i = 0; i < count; i++)
		{
			if (array[i] == codePage)
				return true;
		}
		return false;
	}

	/**
	 * Exactly nine ids are treated as double-byte. Any other id, including 1200 and 65001, is
	 * handled as single-byte by the ordering passes.
	 */
	private static boolean isDoubleByteCodePage(int codePage)
	{
		switch (codePage)
		{
			case 932:
			case 949:
			case 950:
			case 936:
			case 50225:
			case 50220:
			case 51932:
			case 51949:
			case 52936:
				return true;
			default:
				return false;
		}
	}

	/**
	 * The check is directional: codePage1 is the candidate and codePage2 is the primary page it is
	 * tested against. isCompatibleCodePage(28592, 1250) is true, but isCompatibleCodePage(1250,
	 * 28592) is false, because no rule lists 28592 as a primary. A candidate equal to the primary
	 * always matches.
	 */
	private static boolean isCompatibleCodePage(int codePage1, int codePage2)
	{
		// An identical pair is compatible before any table row is consulted, so a primary page
		// with no rule of its own still pairs with itself.
		if (codePage2 == codePage1)
			return true;

		if (codePage2 == 1250 && codePage1 == 28592)
			return true;
		if (codePage2 == 1251 && (codePage1 == 28595 || codePage1 == 20866 || codePage1 == 21866))
			return true;
		if (codePage2 == 1252 && (codePage1 == 28591 || codePage1 == 28605))
			return true;
		if (codePage2 == 1253 && codePage1 == 28597)
			return true;
		if (codePage2 == 1254 && codePage1 == 28599)
			return true;
		if (codePage2 == 1255 && codePage1 == 38598)
			return true;
		if (codePage2 == 1256 && codePage1 == 28596)
			return true;
		if (codePage2 == 1257 && codePage1 == 28594)
			return true;
		if (codePage2 == 932 && (codePage1 == 50220 || codePage1 == 51932))
			return true;
		if (codePage2 == 949 && (codePage1 == 50225 || codePage1 == 51949))
			return true;
		if (codePage2 == 936 && codePage1 == 52936)
			return true;
		return false;
	}

	/**
	 * Each pass depends on the maps filled by earlier passes. Parents need all entries to exist,
	 * header and body links need the code pages to be registered, and the fallback passes read the
	 * charset entries linked while the definitions were processed. Reordering the passes changes
	 * which lookups succeed. When defaultEncoding is non-null, it is looked up by name and
	 * replaces the default entry.
	 */
	private static CodePageRegistry buildRegistry(String defaultEncoding)
	{
		// The entry and cp locals are reused across every pass, both as loop variables and as seed
		// values for the one-element lookup arrays.
		CharsetEntry entry = null;
		CodePage cp = null;

		// Constructor order is code page, name, family, web name, fallback code page, flags,
		// description. Family 0 rows attach to the entry with id 127 or to a fresh child of it.
		// Other rows attach to the entry whose id equals the family, or whose name equals the web
		// name. The fallback code page becomes the header page, and the flags value is looked up
		// as the body page id. For example, the 932 row uses family 17, header 50220 and body 932.
		CodePageDefinition[] cpdefs = new CodePageDefinition []
		{
			new CodePageDefinition(1200, ResourceStringDecoder.decode(new byte[] {}), 0, null, 65001, 65001,
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageDefinition(1250, ResourceStringDecoder.decode(new byte[] {}), 0, null, 28592, 1250,
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageDefinition(1251, ResourceStringDecoder.decode(new byte[] {}), 0, null, 20866, 1251,
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageDefinition(1252, ResourceStringDecoder.decode(new byte[] {}), 0, null, 28591, 1252,
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageDefinition(1253, ResourceStringDecoder.decode(new byte[] {}), 8, "", 28597, 1253, null),
			new CodePageDefinition(1254, ResourceStringDecoder.decode(new byte[] {}), 0, null, 28599, 1254,
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageDefinition(1255, ResourceStringDecoder.decode(new byte[] {}), 13, "", 1255, 1255, null),
			new CodePageDefinition(1256, ResourceStringDecoder.decode(new byte[] {}), 0, null, 1256, 1256,
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageDefinition(1257, ResourceStringDecoder.decode(new byte[] {}), 0, null, 1257, 1257,
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageDefinition(1258, ResourceStringDecoder.decode(new byte[] {}), 42, "", 1258, 1258, null),
			new CodePageDefinition(874, ResourceStringDecoder.decode(new byte[] {}), 30, "", 874, 874, null),
			new CodePageDefinition(932, ResourceStringDecoder.decode(new byte[] {}), 17, "", 50220, 932, null),
			new CodePageDefinition(936, ResourceStringDecoder.decode(new byte[] {}), 4,
				ResourceStringDecoder.decode(new byte[] {}), 936, 936, null),
			new CodePageDefinition(949, ResourceStringDecoder.decode(new byte[] {}), 18, "", 949, 949, null),
			new CodePageDefinition(950, ResourceStringDecoder.decode(new byte[] {}), 31748,
				ResourceStringDecoder.decode(new byte[] {}), 950, 950, null)
		}
		;

		// Pairs of code page id and entry name, applied last, so each pair whose id and name are
		// both registered replaces any earlier link from that code page to a charset entry.
		CodePageName[] cpnames = new CodePageName []
		{
			new CodePageName(37, ""), new CodePageName(437, ""), new CodePageName(860, ""), new CodePageName(861, ""),
			new CodePageName(863, ResourceStringDecoder.decode(new byte[] {})), new CodePageName(1141, ""),
			new CodePageName(1144, ""), new CodePageName(1145, ""),
			new CodePageName(1146, ResourceStringDecoder.decode(new byte[] {})), new CodePageName(1147, ""),
			new CodePageName(1149, ""), new CodePageName(10010, ""), new CodePageName(10017, ""),
			new CodePageName(10079, ""), new CodePageName(10082, ""), new CodePageName(20106, ""),
			new CodePageName(20107, ""), new CodePageName(20108, ""), new CodePageName(20127, ""),
			new CodePageName(20273, ""), new CodePageName(20280, ""), new CodePageName(20284, ""),
			new CodePageName(20285, ResourceStringDecoder.decode(new byte[] {})), new CodePageName(20297, ""),
			new CodePageName(20866, ""), new CodePageName(20871, ""), new CodePageName(20880, ""),
			new CodePageName(21866, ""), new CodePageName(57003, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageName(57004, ""), new CodePageName(57005, ""), new CodePageName(57008, ""),
			new CodePageName(57009, ResourceStringDecoder.decode(new byte[] {})), new CodePageName(57010, ""),
			new CodePageName(57011, "")
		}
		;

		// Each row names an entry and gives a header code page id and then a body code page id.
		// Both are applied only when the entry name and the ids are registered. For example, a row
		// with 21866 and 1251 gives that entry header page 21866 and body page 1251.
		CharsetMapping[] mappings = new CharsetMapping []
		{
			new CharsetMapping("", 28605, 28605), new CharsetMapping("", 28603, 28603),
			new CharsetMapping("", 28603, 28603), new CharsetMapping("", 21866, 1251),
			new CharsetMapping(ResourceStringDecoder.decode(new byte[] {}), 1251, 1251),
			new CharsetMapping("", 1251, 1251), new CharsetMapping("", 1251, 1251),
			new CharsetMapping("", 1251, 1251), new CharsetMapping("", 1251, 1251),
			new CharsetMapping(ResourceStringDecoder.decode(new byte[] {}), 1251, 1251),
			new CharsetMapping(ResourceStringDecoder.decode(new byte[] {}), 1251, 1251),
			new CharsetMapping("", 1251, 1251), new CharsetMapping("kk", 1251, 1251),
			new CharsetMapping("tt", 1251, 1251),
			new CharsetMapping(ResourceStringDecoder.decode(new byte[] {}), 1251, 1251),
			new CharsetMapping("", 65001, 65001)
		}
		;

		// Each row maps a name to a code page id. A name that is not yet registered is added only
		// if its id is registered. A name that is already registered is repointed when its current
		// page has a different id and the new id exists, so when two rows share a name, the later
		// row with a registered id wins.
		EncodingAlias[] aliases = new EncodingAlias []
		{
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50932),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50001),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50949),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50221),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50222),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 437),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20127),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20127),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28596),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20127),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 708),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 950),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 950),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 858),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20924),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1140),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1141),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1142),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1143),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1144),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1145),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1146),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1147),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1148),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1149),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 936),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 950),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 936),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 858),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20924),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1140),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1141),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1142),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1143),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1144),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1145),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1146),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1147),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1148),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1149),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 37),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 21025),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1026),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1256),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20273),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20278),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20280),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20284),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20285),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20290),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20297),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20127),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20420),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20423),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20424),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 437),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 500),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50227),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50229),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28591),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 850),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 852),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 855),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 857),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 858),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 860),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 861),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 862),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 863),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 864),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 865),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 866),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 869),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 870),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20871),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 875),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20880),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20905),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50930),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50933),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50935),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50937),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50939),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20127),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 950),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 51949),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 51932),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 936),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 936),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 37),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1026),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20273),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20277),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20278),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20280),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20284),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20285),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20290),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20297),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20420),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20423),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20424),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 500),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 870),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20871),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20880),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20905),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20838),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50221),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50225),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 936),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28591),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28592),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28593),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28594),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28599),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28605),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28596),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28595),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28597),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 38598),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20866),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 949),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 437),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 932),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 65000),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 932),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28595),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20106),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 720),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 862),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 874),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20420),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 500),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 37),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 500),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20277),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20284),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20278),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20297),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20285),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20423),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20424),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20871),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20280),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 37),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20277),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 870),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20278),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20905),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 37),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 37),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 870),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20880),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1141),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1142),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1145),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1143),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1147),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1146),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1148),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1149),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1144),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20290),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20924),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1142),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1143),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1140),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28596),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28597),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28597),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 51936),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 51932),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 51949),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 51932),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 936),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 54936),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 936),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 936),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 936),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 936),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20106),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28597),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28597),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 38598),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 52936),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20838),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 858),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20924),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1047),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1140),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1141),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1142),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1143),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1144),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1145),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1146),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1147),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1148),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1149),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 37),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1026),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20273),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20277),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20278),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20280),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20284),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20285),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20290),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20297),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20127),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20420),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20423),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20424),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 437),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 500),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 737),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 775),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28591),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 850),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 852),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 855),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 857),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 860),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 861),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 862),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 863),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 864),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 865),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 866),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 869),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 870),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20871),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20880),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20905),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20105),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1200),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50220),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50220),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50220),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50221),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50222),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 51932),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50225),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50225),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 51949),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 51949),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50225),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28591),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 874),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28603),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28605),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28592),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28593),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28594),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28595),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28596),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28597),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 38598),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28598),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28598),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28599),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28591),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28592),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28593),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28594),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28597),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28596),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 38598),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28595),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28599),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 949),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 936),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20127),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20127),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28591),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28591),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28605),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28592),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28592),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28593),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28593),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28594),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28594),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28595),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28595),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28596),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28596),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28597),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28597),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28598),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28598),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28599),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28599),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20127),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20127),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28591),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28592),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1361),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20866),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20866),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 21866),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 21866),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20866),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20866),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 949),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 949),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 949),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 949),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 949),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 949),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 949),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 949),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 949),
			new EncodingAlias("", 28591),
			new EncodingAlias("", 28592),
			new EncodingAlias("", 28593),
			new EncodingAlias("", 28594),
			new EncodingAlias("", 28599),
			new EncodingAlias("", 28605),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28591),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28592),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28593),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28594),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28599),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28605),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 38598),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 10000),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 10000),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 932),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20108),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20108),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 858),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20107),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 932),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 932),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 932),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20107),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 874),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1200),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 65000),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 65001),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 65000),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 65001),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1200),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1201),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20127),
			new EncodingAlias("", 20127),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1200),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1201),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1200),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 12000),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 12001),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 12000),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 65000),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 65001),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 65000),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 65001),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 28598),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1250),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1251),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1252),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1253),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1254),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1255),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1256),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1257),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1258),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 874),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1252),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20000),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20002),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1250),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1251),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20001),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20003),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20004),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20005),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20261),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20269),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20936),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20949),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 21027),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50227),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50229),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 50931),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20833),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 51936),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 51932),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 51932),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 29001),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20106),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20108),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20107),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 20105),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 57006),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 57003),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 57002),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 57010),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 57008),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 57009),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 57007),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 57011),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 57004),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 57005),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 10004),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 10029),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 10008),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 10002),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 10082),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 10007),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 10006),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 10005),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 10079),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 10001),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 10003),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 10010),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 65001),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1252),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1252),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 936),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 950),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1252),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 10021),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 10081),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 10017),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 932),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 932),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 65000),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 65001),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 65000),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 65001),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 1252),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 950),
			new EncodingAlias(ResourceStringDecoder.decode(new byte[] {}), 936)
		}
		;

		// Constructor order is id, name, primary code page, header code page, body code page, web
		// name, description. The id keys entriesById. The web name is used only to find a parent
		// by entry name, and a null web name makes the entry its own parent. Every primary code
		// page listed here is also a code page in the definitions table, which the primary lookup
		// relies on.
		CodePageSpec[] specs = new CodePageSpec []
		{
			new CodePageSpec(1025, ResourceStringDecoder.decode(new byte[] {}), 1256, 1256, 1256, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1026, ResourceStringDecoder.decode(new byte[] {}), 1251, 1251, 1251, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1027, ResourceStringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1028, ResourceStringDecoder.decode(new byte[] {}), 950, 950, 950,
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1029, ResourceStringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1030, ResourceStringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1031, ResourceStringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1032, ResourceStringDecoder.decode(new byte[] {}), 1253, 28597, 1253, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1033, ResourceStringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1035, ResourceStringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1036, ResourceStringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1037, ResourceStringDecoder.decode(new byte[] {}), 1255, 1255, 1255, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1038, ResourceStringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1039, ResourceStringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1040, ResourceStringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1041, ResourceStringDecoder.decode(new byte[] {}), 932, 50220, 932, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1042, ResourceStringDecoder.decode(new byte[] {}), 949, 949, 949, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1043, ResourceStringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1044, ResourceStringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1045, ResourceStringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1046, ResourceStringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1048, ResourceStringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1049, ResourceStringDecoder.decode(new byte[] {}), 1251, 20866, 1251, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1050, ResourceStringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1051, ResourceStringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1053, ResourceStringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1054, ResourceStringDecoder.decode(new byte[] {}), 874, 874, 874, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1055, ResourceStringDecoder.decode(new byte[] {}), 1254, 28599, 1254, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1056, ResourceStringDecoder.decode(new byte[] {}), 1256, 1256, 1256, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1057, ResourceStringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1058, ResourceStringDecoder.decode(new byte[] {}), 1251, 21866, 1251, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1060, ResourceStringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1061, ResourceStringDecoder.decode(new byte[] {}), 1257, 28605, 28605, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1062, ResourceStringDecoder.decode(new byte[] {}), 1257, 28603, 28603, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1063, ResourceStringDecoder.decode(new byte[] {}), 1257, 28603, 28603, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1065, ResourceStringDecoder.decode(new byte[] {}), 1256, 1256, 1256, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1066, ResourceStringDecoder.decode(new byte[] {}), 1258, 1258, 1258, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1069, ResourceStringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1081, ResourceStringDecoder.decode(new byte[] {}), 1200, 65001, 65001, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1086, ResourceStringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1087, ResourceStringDecoder.decode(new byte[] {}), 1251, 1251, 1251, "kk",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1110, ResourceStringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1124, ResourceStringDecoder.decode(new byte[] {}), 1252, 28591, 1252,
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(2052, ResourceStringDecoder.decode(new byte[] {}), 936, 936, 936,
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(2070, ResourceStringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(2074, ResourceStringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(3076, ResourceStringDecoder.decode(new byte[] {}), 950, 950, 950,
				ResourceStringDecoder.decode(new byte[] {}),
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(3082, ResourceStringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "",
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(1, "", 1256, 1256, 1256, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(2, "", 1251, 1251, 1251, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(3, "", 1252, 28591, 1252, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(4, ResourceStringDecoder.decode(new byte[] {}), 936, 936, 936, null,
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(5, "", 1250, 28592, 1250, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(6, "", 1252, 28591, 1252, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(7, "", 1252, 28591, 1252, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(8, "", 1253, 28597, 1253, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(9, "", 1252, 28591, 1252, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(10, "", 1252, 28591, 1252, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(11, "", 1252, 28591, 1252, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(12, "", 1252, 28591, 1252, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(13, "", 1255, 1255, 1255, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(14, "", 1250, 28592, 1250, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(15, "", 1252, 28591, 1252, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(16, "", 1252, 28591, 1252, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(17, "", 932, 50220, 932, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(18, "", 949, 949, 949, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(19, "", 1252, 28591, 1252, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(20, "", 1252, 28591, 1252, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(21, "", 1250, 28592, 1250, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(22, "", 1252, 28591, 1252, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(24, "", 1250, 28592, 1250, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(25, "", 1251, 20866, 1251, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(26, "", 1250, 28592, 1250, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(27, "", 1250, 28592, 1250, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(29, "", 1252, 28591, 1252, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(30, "", 874, 874, 874, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(31, "", 1254, 28599, 1254, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(32, "", 1256, 1256, 1256, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(33, "", 1252, 28591, 1252, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(34, "", 1251, 21866, 1251, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(36, "", 1250, 28592, 1250, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(37, "", 1257, 28605, 28605, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(38, "", 1257, 28603, 28603, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(39, "", 1257, 28603, 28603, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(41, "", 1256, 1256, 1256, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(42, "", 1258, 1258, 1258, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(45, "", 1252, 28591, 1252, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(57, "", 1200, 65001, 65001, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(62, "", 1252, 28591, 1252, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(63, "kk", 1251, 1251, 1251, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(86, "", 1252, 28591, 1252, null, ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(100, ResourceStringDecoder.decode(new byte[] {}), 1252, 28591, 1252, null,
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(31748, ResourceStringDecoder.decode(new byte[] {}), 950, 950, 950, null,
				ResourceStringDecoder.decode(new byte[] {})),
			new CodePageSpec(31770, "", 1251, 1251, 1251, null, ResourceStringDecoder.decode(new byte[] {}))
		}
		;

		// The registry's four dictionaries start empty, and every pass below writes into them.
		CodePageRegistry registry = new CodePageRegistry();

		// Stays null unless a provider with id 127 is found. Later passes use it as the entry for
		// code page 1200 and as the parent of definitions with family 0.
		CharsetEntry asciiEntry = null;

		// Providers are read once and iterated three times: to create entries, to set parents and
		// to fill primary pages. All three passes see the same array in the same order.
		ConstantsProvider[] providers = ConstantsProvider.getProviders(ProviderKind.ALL);

		for (ConstantsProvider m : providers)
		{
			// The one-element array acts as an out parameter. tryGetValue reports success, and the
			// code reads the found value back from slot 0.
			CharsetEntry[] entryRef = {entry};
			boolean notFound = !registry.entriesById.tryGetValue(m.getId(), entryRef);
			entry = entryRef[0];
			if (notFound)
			{
				// A provider id seen for the first time creates a new entry carrying the
				// provider's name, display name, local name and the provider itself. A repeated id
				// reuses the first entry and does not overwrite these values.
				entry = new CharsetEntry(m.getId(), m.getName());

				registry.entriesById.addItem(m.getId(), entry);

				entry.setDisplayName(m.getDisplayName());
				entry.setLocalName(m.getLocalName());
				entry.setProvider(m);
				// The entry with id 127 is remembered so that later passes can attach code page
				// 1200 and family 0 definitions to it.
				if (m.getId() == 127)
					asciiEntry = entry;
			}

			// Names are registered first-come: when two entries share a name, only the earlier one
			// is reachable through entriesByName. This applies even when the name belongs to an
			// entry that already existed under its id.
			if (!registry.entriesByName.containsKey(m.getName()))
				registry.entriesByName.addItem(m.getName(), entry);
		}

		// Spec rows add entries only for ids no provider supplied. A spec whose id matches a
		// provider keeps the provider's entry and names, and can only add its own name as a
		// further key.
		for (CodePageSpec s : specs)
		{
			CharsetEntry[] entryRef = {entry};
			boolean notFound = !registry.entriesById.tryGetValue(s.getLcid(), entryRef);
			entry = entryRef[0];
			if (notFound)
			{
				entry = new CharsetEntry(s.getLcid(), s.getName());

				registry.entriesById.addItem(s.getLcid(), entry);

				// Spec entries use the description for both display and local name, since no
				// provider values exist for them.
				entry.setDisplayName(s.getDescription());
				entry.setLocalName(s.getDescription());
			}

			if (!registry.entriesByName.containsKey(s.getName()))
				registry.entriesByName.addItem(s.getName(), entry);
		}

		// Assigned after both entry passes, so it is the entry created for provider id 127, or
		// null if no provider had that id.
		registry.asciiEntry = asciiEntry;

		// Every provider's entry gets a parent: the entry registered under the parent's id, or the
		// entry itself when there is no parent or that id is unknown. Self-parenting lets later
		// checks compare entry with entry.getParent() without a null test.
		for (ConstantsProvider m : providers)
		{
			entry = registry.entriesById.get_Item(m.getId());

			if (m.getParent() != null)
			{
				CharsetEntry[] parentRef = {null};
				boolean found = registry.entriesById.tryGetValue(m.getParent().getId(), parentRef);
				CharsetEntry parent = parentRef[0];
				if (found)
					entry.setParent(parent);
				else
					entry.setParent(entry);
			}
			else
				entry.setParent(entry);
		}

		// Only spec entries still without a parent are touched. Entries created by providers
		// already got one in the previous loop, so a spec's web name never overrides a provider's
		// parent.
		for (CodePageSpec s : specs)
		{
			entry = registry.entriesById.get_Item(s.getLcid());

			if (entry.getParent() == null)
			{
				if (s.getWebName() != null)
				{
					CharsetEntry[] parentRef = {null};
					// The parent is found by entry name, not by id. A web name that matches no
					// entry name makes the entry its own parent.
					boolean found = registry.entriesByName.tryGetValue(s.getWebName(), parentRef);
					CharsetEntry parent = parentRef[0];
					if (found)
						entry.setParent(parent);
					else
						entry.setParent(entry);
				}
				else
					entry.setParent(entry);
			}
		}

		// Every encoding that EncodingUtils lists gets a CodePage. Its id and name become keys, so
		// later passes can look it up either way.
		EncodingDescriptor[] encodings = EncodingUtils.getEncodings();

		for (EncodingDescriptor encoding : encodings)
		{
			CodePage[] pageRef = {cp};
			boolean notFound = !registry.codePagesById.tryGetValue(encoding.getCodePage(), pageRef);
			cp = pageRef[0];
			if (notFound)
			{
				cp = new CodePage(encoding.getCodePage(), encoding.getName());

				cp.setDisplayName(encoding.getDisplayName());

				// A code page is marked known only if its id, masked to 16 bits, appears in
				// CodePageTables. Pages created later from the definitions table are always marked
				// known.
				for (int i = 0; i < CodePageTables.codePages.length; i++)
				{
					if ((CodePageTables.codePages[i].codePage & 0xFFFF) == encoding.getCodePage())
					{
						cp.setKnown(true);
						break;
					}
				}

				registry.codePagesById.addItem(encoding.getCodePage(), cp);
			}

			// Encoding names are registered first-come. The alias pass can later repoint a name to
			// a different id.
			if (!registry.codePagesByName.containsKey(encoding.getName()))
				registry.codePagesByName.addItem(encoding.getName(), cp);
		}

		// Definitions link each listed code page to a charset entry and set that entry's primary,
		// header and body pages. All code pages used later as fallbacks (1200 and those returned
		// by the fallback lookups) come from this table, so they are registered once this loop
		// ends.
		for (CodePageDefinition cpdef : cpdefs)
		{
			// Family 0 means the page belongs to no entry of its own.
			if (cpdef.getFamily() == 0)
			{
				// Code page 1200 is tied to the entry with id 127 when that entry exists. Other
				// family 0 rows get a new entry with id 0 and no name, whose parent is that entry.
				if (cpdef.getCodePage() == 1200 && asciiEntry != null)
					entry = asciiEntry;
				else
				{
					// This entry is added to neither dictionary, so it can be reached only through
					// the page's charset entry link set below.
					entry = new CharsetEntry(0, null);
					entry.setParent(asciiEntry);
				}
				entry.setDisplayName(cpdef.getDescription());
			}
			else
			{
				// The family id is tried first. Only if it is absent is the web name tried as an
				// entry name, and a new entry is created and registered under both keys only when
				// both lookups fail.
				CharsetEntry[] entryRef = {entry};
				boolean notFound = !registry.entriesById.tryGetValue(cpdef.getFamily(), entryRef)
					&& !registry.entriesByName.tryGetValue(cpdef.getWebName(), entryRef);
				entry = entryRef[0];
				if (notFound)
				{
					entry = new CharsetEntry(cpdef.getFamily(), cpdef.getWebName());
					registry.entriesById.addItem(cpdef.getFamily(), entry);
					registry.entriesByName.addItem(cpdef.getWebName(), entry);
				}
			}

			// A definition whose code page the encoding list lacks creates the page here, marks it
			// known and registers both its name and its id.
			CodePage[] pageRef = {cp};
			boolean notFound = !registry.codePagesById.tryGetValue(cpdef.getCodePage(), pageRef);
			CodePage page = pageRef[0];
			if (notFound)
			{
				page = new CodePage(cpdef.getCodePage(), cpdef.getName());
				page.setKnown(true);
				registry.codePagesByName.addItem(page.getName(), page);
				registry.codePagesById.addItem(page.getCodePage(), page);
			}
			// initialize is called on every definition's page, new or found, before it is linked.
			page.initialize();
			// The link runs both ways. The fallback passes later read cp.getCharsetEntry() to
			// borrow header and body pages, so they depend on this step.
			entry.setPrimaryCodePage(page);
			page.setCharsetEntry(entry);

			pageRef[0] = page;
			// The header page is the page registered under fallbackCodePage, or the definition's
			// own page when that id is absent. For example, the 1250 row asks for 28592 and falls
			// back to 1250 itself if the encoding list had no 28592. The fallback lookup cannot
			// fail, because the page was ensured just above.
			boolean headerMissing = !registry.codePagesById.tryGetValue(cpdef.getFallbackCodePage(), pageRef);
			CodePage headerPage = pageRef[0];
			if (headerMissing)
				headerPage = registry.codePagesById.get_Item(cpdef.getCodePage());
			entry.setHeaderCodePage(headerPage);

			pageRef[0] = headerPage;
			// The flags value is looked up as the body page id. For every row it equals either the
			// code page itself or 65001, and when it is not registered the body page falls back to
			// the definition's own page.
			boolean bodyMissing = !registry.codePagesById.tryGetValue(cpdef.getFlags(), pageRef);
			cp = pageRef[0];
			if (bodyMissing)
				cp = registry.codePagesById.get_Item(cpdef.getCodePage());
			entry.setBodyCodePage(cp);
		}

		// Aliases are applied after all code pages exist, so an alias pointing at any registered
		// id can take effect. Aliases pointing at unregistered ids are ignored.
		for (EncodingAlias ea : aliases)
		{
			CodePage[] pageRef = {cp};
			boolean notFound = !registry.codePagesByName.tryGetValue(ea.getName(), pageRef);
			CodePage page = pageRef[0];
			if (notFound)
			{
				pageRef[0] = page;
				boolean found = registry.codePagesById.tryGetValue(ea.getCodePage(), pageRef);
				cp = pageRef[0];
				if (found)
					registry.codePagesByName.addItem(ea.getName(), cp);
			}
			else
			{
				pageRef[0] = page;
				// A name is repointed only when it currently maps to a page with a different id
				// and the alias id is registered. An alias already matching its page leaves the
				// dictionary untouched.
				boolean replace = pageRef[0].getCodePage() != ea.getCodePage()
					&& registry.codePagesById.tryGetValue(ea.getCodePage(), pageRef);
				cp = pageRef[0];
				if (replace)
					registry.codePagesByName.set_Item(ea.getName(), cp);
			}
		}

		// Mapping rows override the header and body pages of named entries after the definitions
		// have set them. The header and body are each set only if their own id is registered.
		for (CharsetMapping m : mappings)
		{
			CharsetEntry[] entryRef = {entry};
			boolean found = registry.entriesByName.tryGetValue(m.getName(), entryRef);
			entry = entryRef[0];
			if (found)
			{
				CodePage[] pageRef = {cp};
				boolean headerFound = registry.codePagesById.tryGetValue(m.getCodePage(), pageRef);
				CodePage page = pageRef[0];
				if (headerFound)
					entry.setHeaderCodePage(page);

				pageRef[0] = page;
				boolean bodyFound = registry.codePagesById.tryGetValue(m.getFallbackCodePage(), pageRef);
				cp = pageRef[0];
				if (bodyFound)
					entry.setBodyCodePage(cp);
			}
		}

		// Provider entries that no definition linked get a primary page here. This pass runs after
		// the definition and mapping passes, so it only fills gaps.
		for (ConstantsProvider m : providers)
		{
			entry = registry.entriesById.get_Item(m.getId());

			if (entry.getPrimaryCodePage() == null)
			{
				int cpageId = m.getCodePageInfo().getCodePage();

				// Only a provider code page above 500 that is also a definitions code page is
				// kept; everything else becomes 1200. For example, 1252 is kept, 437 becomes 1200
				// because it is not above 500, and 20127 becomes 1200 because no definition lists
				// it.
				if (cpageId > 500)
				{
					boolean found = false;
					for (CodePageDefinition def : cpdefs)
					{
						if (cpageId == def.getCodePage())
						{
							found = true;
							break;
						}
					}

					if (!found)
						cpageId = 1200;
				}
				else
					cpageId = 1200;

				// cpageId is always a definitions code page here, and the definitions loop
				// registered all of them, so the lookup finds a page.
				cp = registry.codePagesById.get_Item(cpageId);
				entry.setPrimaryCodePage(cp);

				// A child that ends up with the same primary page as its parent takes the parent's
				// header and body pages, replacing any that mappings set. The spec pass below
				// copies only into empty slots.
				if (entry != entry.getParent() && entry.getPrimaryCodePage() == entry.getParent().getPrimaryCodePage())
				{
					entry.setHeaderCodePage(entry.getParent().getHeaderCodePage());
					entry.setBodyCodePage(entry.getParent().getBodyCodePage());
				}

				// Any header or body page still missing is borrowed from the charset entry that
				// the definitions loop linked to the primary page. For primary 1200, that is the
				// entry with id 127 when it exists.
				if (entry.getHeaderCodePage() == null)
					entry.setHeaderCodePage(cp.getCharsetEntry().getHeaderCodePage());
				if (entry.getBodyCodePage() == null)
					entry.setBodyCodePage(cp.getCharsetEntry().getBodyCodePage());
			}
		}

		// Spec entries still without a primary page take their spec's code page as primary, and
		// their header and body from the spec's header and body ids when those are registered.
		for (CodePageSpec s : specs)
		{
			entry = registry.entriesById.get_Item(s.getLcid());

			if (entry.getPrimaryCodePage() == null)
			{
				CodePage cpage = null;

				int cpageId = s.getCodePage();
				// Every spec code page is also a definitions code page, so this lookup finds a
				// page registered in the definitions loop.
				cp = registry.codePagesById.get_Item(cpageId);
				entry.setPrimaryCodePage(cp);

				CodePage[] pageRef = {cpage};
				// The header and body lookups use separate ids. For example, the spec with id 1061
				// asks for 28605 for both. If 28605 is not registered, both stay null and are
				// filled from the parent or from code page 1257's entry below.
				boolean headerFound = registry.codePagesById.tryGetValue(s.getFallbackCodePage(), pageRef);
				CodePage headerPage = pageRef[0];
				if (headerFound)
					entry.setHeaderCodePage(headerPage);

				pageRef[0] = headerPage;
				boolean bodyFound = registry.codePagesById.tryGetValue(s.getBodyCodePage(), pageRef);
				CodePage bodyPage = pageRef[0];
				if (bodyFound)
					entry.setBodyCodePage(bodyPage);

				// Unlike the provider pass, a parent sharing the primary page only fills header or
				// body slots that are still null, so spec ids that were found keep priority.
				if (entry != entry.getParent() && entry.getPrimaryCodePage() == entry.getParent().getPrimaryCodePage())
				{
					if (entry.getHeaderCodePage() == null)
						entry.setHeaderCodePage(entry.getParent().getHeaderCodePage());
					if (entry.getBodyCodePage() == null)
						entry.setBodyCodePage(entry.getParent().getBodyCodePage());
				}

				if (entry.getHeaderCodePage() == null)
					entry.setHeaderCodePage(cp.getCharsetEntry().getHeaderCodePage());
				if (entry.getBodyCodePage() == null)
					entry.setBodyCodePage(cp.getCharsetEntry().getBodyCodePage());
			}
		}

		// Every encoding id was registered in the encodings pass, so the lookup cannot miss. Only
		// pages that still have no charset entry are changed.
		for (EncodingDescriptor encoding : encodings)
		{
			cp = registry.codePagesById.get_Item(encoding.getCodePage());

			if (cp.getCharsetEntry() == null)
			{
				AsciiEncoder enc = null;
				int cpageId = 1200;

				AsciiEncoder[] encRef = {enc};
				// When the page yields an encoder, its code page is used as long as it is a
				// definitions code page. Otherwise, and when no encoder is available, the page is
				// attached to code page 1200's entry.
				boolean found = cp.tryGetEncoding(encRef);
				enc = encRef[0];
				if (found)
				{
					cpageId = EncodingUtils.getCodePage(enc);

					boolean known = false;
					for (CodePageDefinition def : cpdefs)
					{
						if (cpageId == def.getCodePage())
						{
							known = true;
							break;
						}
					}

					if (!known)
						cpageId = 1200;
				}

				// cpageId is always a definitions code page here, so the lookup finds a page, and
				// that page's charset entry was set in the definitions loop.
				cp.setCharsetEntry(registry.codePagesById.get_Item(cpageId).getCharsetEntry());
			}
		}

		// Applied last, so these pairs override every earlier link from a code page to a charset
		// entry. Because of &&, the name lookup runs only when the code page id is registered, and
		// the link changes only when both are found.
		for (CodePageName cpName : cpnames)
		{
			CodePage[] pageRef = {cp};
			CharsetEntry[] entryRef = {entry};
			boolean found = registry.codePagesById.tryGetValue(cpName.getCodePage(), pageRef)
				&& registry.entriesByName.tryGetValue(cpName.getName(), entryRef);
			cp = pageRef[0];
			entry = entryRef[0];
			if (found)
				cp.setCharsetEntry(entry);
		}

		// The default entry is the entry for the current provider's id, else the one for the
		// default provider's id, else the entry registered under 1033.
		CharsetEntry[] defaultRef = {registry.defaultEntry};
		boolean noDefault = !registry.entriesById.tryGetValue(ConstantsProvider.getCurrent().getId(), defaultRef)
			&& !registry.entriesById.tryGetValue(ConstantsProvider.getDefault().getId(), defaultRef);
		registry.defaultEntry = defaultRef[0];
		if (noDefault)
			registry.defaultEntry = registry.entriesById.get_Item(1033);

		// A non-null defaultEncoding replaces the default entry with the entry of that name,
		// whatever was chosen above. The static field passes null, so this branch is skipped
		// there.
		if (defaultEncoding != null)
			registry.defaultEntry = registry.entriesByName.get_Item(defaultEncoding);

		// With no candidate array, the ranking covers every code page in CodePageTables, ordered
		// for the default entry.
		registry.preferenceList = buildPreferenceList(registry.defaultEntry, null);

		// The same ranking array is stored on the registry and handed to the entry with id 127, so
		// both see the one ordering built here.
		asciiEntry.setPreferredCodePages(registry.preferenceList);

		// The default entry is given a reference back to the finished registry, and the static
		// field reaches the registry through it.
		registry.defaultEntry.setRegistry(registry);

		return registry;
	}

	/**
	 * Shared lookup state filled by buildRegistry. Entries are keyed by provider id, spec id and
	 * definition family, and a repeated id reuses one entry. Names in both name dictionaries are
	 * first-come, except that the alias pass may repoint code page names.
	 */
	static class CodePageRegistry
	{
		CharsetEntry defaultEntry;
		int[] preferenceList;
		CharsetEntry asciiEntry;
		/**
		 * Both integer dictionaries use the shared IntKeyComparer, and both string dictionaries
		 * use the comparer from StringComparerProvider.
		 */
		Dictionary<Integer, CodePage> codePagesById = new Dictionary<Integer, CodePage>(
			EncodingRegistry.intComparer);
		Dictionary<Integer, CharsetEntry> entriesById = new Dictionary<Integer, CharsetEntry>
			(EncodingRegistry.intComparer);
		Dictionary<String, CodePage> codePagesByName = new Dictionary<String, CodePage>(StringComparerProvider
			.getStringComparer());
		Dictionary<String, CharsetEntry> entriesByName = new Dictionary<String, CharsetEntry>
			(StringComparerProvider.getStringComparer());
	}

	/**
	 * One shared comparer instance serves every integer-keyed dictionary of the registry.
	 */
	private static final IntKeyComparer intComparer = new IntKeyComparer();

	/**
	 * Compares Integer keys with ObjectComparer.areEqual and hashes each key to its own int value.
	 * The untyped overrides cast to Integer and delegate, so any non-Integer key fails with a
	 * ClassCastException.
	 */
	private static class IntKeyComparer extends GenericEqualityComparer
	{
		public boolean equalKeys(Integer x, Integer y)
		{
			return ObjectComparer.areEqual(x, y);
		}

		public int hashKey(Integer obj)
		{
			// Unboxing returns the int itself, so key 1252 hashes to 1252 and equal keys always
			// hash alike.
			return obj;
		}

		@Override
		public boolean equalsT(Object x, Object y)
		{
			return equalKeys((Integer)x, (Integer)y);
		}

		@Override
		public int hashCodeT(Object obj)
		{
			return hashKey((Integer)obj);
		}
	}

	/**
	 * Value row of the definitions table. The fields are read only through getters, and copyTo,
	 * copy, Clone, CloneTo and clone all produce or fill a field-by-field copy.
	 */
	private static class CodePageDefinition extends Struct
	{
		private int codePage;

		public final int getCodePage()
		{
			return codePage;
		}

		private String name;

		public final String getName()
		{
			return name;
		}

		private int family;

		public final int getFamily()
		{
			return family;
		}

		private String webName;

		public final String getWebName()
		{
			return webName;
		}

		private int fallbackCodePage;

		public final int getFallbackCodePage()
		{
			return fallbackCodePage;
		}

		private int flags;

		public final int getFlags()
		{
			return flags;
		}

		private String description;

		public final String getDescription()
		{
			return description;
		}

		public CodePageDefinition()
		{
		}

		/**
		 * Stores the arguments as given. The flags argument is later used as a code page id for
		 * the body page, not as a bit set.
		 */
		public CodePageDefinition(int codePage, String Name, int Family, String WebName, int
			FallbackCodePage, int Flags, String Description)
		{
			this.codePage = codePage;
			this.name = Name;
			this.family = Family;
			this.webName = WebName;
			this.fallbackCodePage = FallbackCodePage;
			this.flags = Flags;
			this.description = Description;
		}

		/**
		 * Copies every field into the target, replacing its values, so the target becomes equal to
		 * this row under equals.
		 */
		public void copyTo(CodePageDefinition target)
		{
			target.codePage = this.codePage;
			target.name = this.name;
			target.family = this.family;
			target.webName = this.webName;
			target.fallbackCodePage = this.fallbackCodePage;
			target.flags = this.flags;
			target.description = this.description;
		}

		/**
		 * Returns a new row filled through copyTo. Clone and clone both return the result of this
		 * method.
		 */
		public CodePageDefinition copy()
		{
			CodePageDefinition v = new CodePageDefinition();
			copyTo(v);
			return v;
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			copyTo((CodePageDefinition)target);
		}

		/**
		 * Compares the ints directly and the three strings through ObjectComparer.areEqual, so two
		 * null strings count as equal.
		 */
		private boolean valueEquals(CodePageDefinition other)
		{
			return (other.codePage == this.codePage) && ObjectComparer.areEqual(other.name, this.name
				) && (other.family == this.family) && ObjectComparer.areEqual(other.webName, this.webName
				) && (other.fallbackCodePage == this.fallbackCodePage) && (other.flags == this.flags
				) && ObjectComparer.areEqual(other.description, this.description);
		}

		@Override
		public boolean equals(Object obj)
		{
			// Once past the assertion, null yields false, the same object yields true, any other
			// type yields false, and otherwise all seven fields are compared.
			assert (obj != null);

			if (ObjectComparer.referenceEquals(null, obj))
				return false;

			if (ObjectComparer.referenceEquals(this, obj))
				return true;

			if (!(obj instanceof CodePageDefinition))
				return false;

			return valueEquals((CodePageDefinition)obj);
		}

		/**
		 * Combines every field with multiplier 31, treating a null string as 0. The field order
		 * differs from the constructor's, but it is fixed, so rows that are equal under equals
		 * always get equal hashes.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + codePage;
			result = prime * result + ((webName == null) ? 0 : webName.hashCode());
			result = prime * result + ((description == null) ? 0 : description.hashCode());
			result = prime * result + family;
			result = prime * result + fallbackCodePage;
			result = prime * result + ((name == null) ? 0 : name.hashCode());
			result = prime * result + flags;
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}
	}

	/**
	 * Value row of the mappings table: an entry name, a header code page id and a body code page
	 * id, copied and compared field by field like the other rows.
	 */
	private static class CharsetMapping extends Struct
	{
		private String name;

		public final String getName()
		{
			return name;
		}

		private int codePage;

		public final int getCodePage()
		{
			return codePage;
		}

		private int fallbackCodePage;

		public final int getFallbackCodePage()
		{
			return fallbackCodePage;
		}

		public CharsetMapping()
		{
		}

		/**
		 * The second id becomes the entry's header page and the third its body page, each only if
		 * that id is registered.
		 */
		public CharsetMapping(String name, int codePage, int fallbackCodePage)
		{
			this.name = name;
			this.codePage = codePage;
			this.fallbackCodePage = fallbackCodePage;
		}

		public void copyTo(CharsetMapping target)
		{
			target.name = this.name;
			target.codePage = this.codePage;
			target.fallbackCodePage = this.fallbackCodePage;
		}

		public CharsetMapping copy()
		{
			CharsetMapping v = new CharsetMapping();
			copyTo(v);
			return v;
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			copyTo((CharsetMapping)target);
		}

		/**
		 * Compares the name through ObjectComparer.areEqual, so two null names match, and compares
		 * both ids directly.
		 */
		private boolean valueEquals(CharsetMapping other)
		{
			return ObjectComparer.areEqual(other.name, this.name) && (other.codePage == this.codePage
				) && (other.fallbackCodePage == this.fallbackCodePage);
		}

		@Override
		public boolean equals(Object obj)
		{
			assert (obj != null);

			if (ObjectComparer.referenceEquals(null, obj))
				return false;

			if (ObjectComparer.referenceEquals(this, obj))
				return true;

			if (!(obj instanceof CharsetMapping))
				return false;

			return valueEquals((CharsetMapping)obj);
		}

		/**
		 * For a row with a null name, code page 1251 and fallback 1251, the result is (31 * (31 +
		 * 0) + 1251) * 31 + 1251 = 69073.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((name == null) ? 0 : name.hashCode());
			result = prime * result + codePage;
			result = prime * result + fallbackCodePage;
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}
	}

	/**
	 * Value row of the specs table. Its id keys an entry, its three code page ids give that
	 * entry's primary, header and body pages, and its web name selects a parent by entry name.
	 */
	private static class CodePageSpec extends Struct
	{
		private int lcid;

		public final int getLcid()
		{
			return lcid;
		}

		private String name;

		public final String getName()
		{
			return name;
		}

		private int codePage;

		public final int getCodePage()
		{
			return codePage;
		}

		private int fallbackCodePage;

		public final int getFallbackCodePage()
		{
			return fallbackCodePage;
		}

		private int bodyCodePage;

		public final int getBodyCodePage()
		{
			return bodyCodePage;
		}

		private String webName;

		public final String getWebName()
		{
			return webName;
		}

		private String description;

		public final String getDescription()
		{
			return description;
		}

		public CodePageSpec()
		{
		}

		/**
		 * The primary code page must be a definitions code page, because the spec fallback pass
		 * looks it up without checking. Every row in the table satisfies this.
		 */
		public CodePageSpec(int Lcid, String Name, int CodePage, int FallbackCodePage, int
			BodyCodePage, String WebName, String Description)
		{
			this.lcid = Lcid;
			this.name = Name;
			this.codePage = CodePage;
			this.fallbackCodePage = FallbackCodePage;
			this.bodyCodePage = BodyCodePage;
			this.webName = WebName;
			this.description = Description;
		}

		public void copyTo(CodePageSpec target)
		{
			target.lcid = this.lcid;
			target.name = this.name;
			target.codePage = this.codePage;
			target.fallbackCodePage = this.fallbackCodePage;
			target.bodyCodePage = this.bodyCodePage;
			target.webName = this.webName;
			target.description = this.description;
		}

		public CodePageSpec copy()
		{
			CodePageSpec v = new CodePageSpec();
			copyTo(v);
			return v;
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			copyTo((CodePageSpec)target);
		}

		/**
		 * All seven fields take part, strings through ObjectComparer.areEqual, so two null web
		 * names count as equal.
		 */
		private boolean valueEquals(CodePageSpec other)
		{
			return (other.lcid == this.lcid) && ObjectComparer.areEqual(other.name, this.name) && (other
				.codePage == this.codePage) && (other.fallbackCodePage == this.fallbackCodePage
				) && (other.bodyCodePage == this.bodyCodePage) && ObjectComparer.areEqual(other.webName
				, this.webName) && ObjectComparer.areEqual(other.description, this.description);
		}

		@Override
		public boolean equals(Object obj)
		{
			assert (obj != null);

			if (ObjectComparer.referenceEquals(null, obj))
				return false;

			if (ObjectComparer.referenceEquals(this, obj))
				return true;

			if (!(obj instanceof CodePageSpec))
				return false;

			return valueEquals((CodePageSpec)obj);
		}

		/**
		 * Uses the same 31-multiplier scheme as the other rows over all seven fields, treating
		 * null strings as 0, so equal rows hash alike.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((description == null) ? 0 : description.hashCode());
			result = prime * result + lcid;
			result = prime * result + fallbackCodePage;
			result = prime * result + ((name == null) ? 0 : name.hashCode());
			result = prime * result + ((webName == null) ? 0 : webName.hashCode());
			result = prime * result + bodyCodePage;
			result = prime * result + codePage;
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}
	}

	/**
	 * Value row of the final pass: a code page id and the name of the entry that page should end
	 * up linked to.
	 */
	private static class CodePageName extends Struct
	{
		private int codePage;

		public final int getCodePage()
		{
			return codePage;
		}

		private String name;

		public final String getName()
		{
			return name;
		}

		public CodePageName()
		{
		}

		public CodePageName(int codePage, String name)
		{
			this.codePage = codePage;
			this.name = name;
		}

		public void copyTo(CodePageName target)
		{
			target.codePage = this.codePage;
			target.name = this.name;
		}

		public CodePageName copy()
		{
			CodePageName v = new CodePageName();
			copyTo(v);
			return v;
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			copyTo((CodePageName)target);
		}

		/**
		 * Equal when the ids match and the names are equal under ObjectComparer.areEqual.
		 */
		private boolean valueEquals(CodePageName other)
		{
			return (other.codePage == this.codePage) && ObjectComparer.areEqual(other.name, this.name
				);
		}

		@Override
		public boolean equals(Object obj)
		{
			assert (obj != null);

			if (ObjectComparer.referenceEquals(null, obj))
				return false;

			if (ObjectComparer.referenceEquals(this, obj))
				return true;

			if (!(obj instanceof CodePageName))
				return false;

			return valueEquals((CodePageName)obj);
		}

		/**
		 * For id 437 and a null name, the result is 31 * (31 + 437) + 0 = 14508.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + codePage;
			result = prime * result + ((name == null) ? 0 : name.hashCode());
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}
	}

	/**
	 * Value row of the aliases table: a code page name and the id it should resolve to. Rows with
	 * repeated names are allowed, and the alias pass lets the later registered id win.
	 */
	private static class EncodingAlias extends Struct
	{
		private String name;

		public final String getName()
		{
			return name;
		}

		private int codePage;

		public final int getCodePage()
		{
			return codePage;
		}

		public EncodingAlias()
		{
		}

		public EncodingAlias(String name, int codePage)
		{
			this.name = name;
			this.codePage = codePage;
		}

		public void copyTo(EncodingAlias target)
		{
			target.name = this.name;
			target.codePage = this.codePage;
		}

		public EncodingAlias copy()
		{
			EncodingAlias v = new EncodingAlias();
			copyTo(v);
			return v;
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			copyTo((EncodingAlias)target);
		}

		/**
		 * Equal when the names are equal under ObjectComparer.areEqual and the ids match.
		 */
		private boolean valueEquals(EncodingAlias other)
		{
			return ObjectComparer.areEqual(other.name, this.name) && (other.codePage == this.codePage
				);
		}

		@Override
		public boolean equals(Object obj)
		{
			assert (obj != null);

			if (ObjectComparer.referenceEquals(null, obj))
				return false;

			if (ObjectComparer.referenceEquals(this, obj))
				return true;

			if (!(obj instanceof EncodingAlias))
				return false;

			return valueEquals((EncodingAlias)obj);
		}

		/**
		 * The id is folded in before the name, so for id 20127 and a null name, the result is 31 *
		 * (31 + 20127) = 624898.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + codePage;
			result = prime * result + ((name == null) ? 0 : name.hashCode());
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}
	}
}
