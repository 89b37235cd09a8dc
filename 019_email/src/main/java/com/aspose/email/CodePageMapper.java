/*
 * Builds, once at class initialization, a registry that maps code page ids and names to
 * CodePageLink entries and CodePage infos, and ranks code page ids into a preference order.
 * buildRegistry fills the four dictionaries of a CodePageRegistry in a fixed run of passes over
 * the CodePageSpec list, the records from EncodingHelper and five local tables. The passes create
 * entries, give each a base, create infos, attach a mac, ansi and oem info to each entry, add name
 * aliases, and finally give every info a link back to an entry. Later passes read the bases, mac
 * infos and links that earlier passes set, so the passes cannot be reordered freely.
 * resolveCodePages ranks ids for one entry using the fixed double-byte set and the one-way
 * compatibility table, and its result for the default entry is stored on the registry and on
 * usAsciiEntry. The nested Struct classes are plain value rows for the local tables, with copying
 * and field-wise equality.
 */
package com.aspose.email;

import com.aspose.email.internal.d.EqualityComparerBase;
import com.aspose.email.internal.core.DictionaryComparers;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.email.internal.globalization.CodePageSpecList;
import com.aspose.email.internal.text.CodePageRecord;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Holds only static members: the shared registry, the comparer for its Integer keys, the ranking
 * helpers and the nested row and registry types, so nothing is kept per instance.
 */
class CodePageMapper
{
	/**
	 * Built once when the class initializes and passed a null name, so buildRegistry picks the
	 * default entry from the spec defaults or entry 1033 and never by name. The field is neither
	 * private nor final, so code in the package reads this one shared registry directly and could
	 * replace it.
	 */
	static CodePageMapper.CodePageRegistry registry = buildRegistry(null);

	/**
	 * Handed to the Integer-keyed dictionaries by the CodePageRegistry constructor; it compares
	 * boxed values with ObjectComparer.areEqual and hashes by the int value itself.
	 */
	private static final IntegerComparer integerComparer = new IntegerComparer();

	/**
	 * Ranks code page ids for one entry: 20127 first, then the entry's single-byte ansi, oem and
	 * mac, single-byte candidates compatible with mac, remaining single-byte candidates, the
	 * double-byte ansi, oem and mac, compatible double-byte candidates, and last everything left.
	 * Candidates are the hints in the caller's order, or every table id when hints is null. ansi,
	 * oem and mac must be non-null, since each is dereferenced without a check. Example: mac and
	 * ansi 1251, oem 20866, hints {28595, 932, 1252} gives 20127, 1251, 20866, 28595, 1252, 932.
	 */
	static int[] resolveCodePages(CodePageLink entry, int[] hints)
	{
		// The result has the table's length whatever the number of hints, and it is never trimmed
		// to index, so slots that no pass fills keep Java's default of zero in the returned array.
		int[] supportedValues = new int[CodePageTables.codePages.length];
		// Counts the filled slots; containsCode looks only below it, and every add after the first
		// one is guarded by that check, so no id appears twice among the filled slots.
		int index = 0;

		// Special case: first entry is "us-ascii".
		supportedValues[index++] = 20127;

		// Special cases: specified ANSI, OEM and MAC entries.
		if (entry.getAnsi().isValid() && !isDoubleByteCodePage(entry.getAnsi().getId()) && !containsCode(entry.getAnsi().getId(), supportedValues, index))
		{
			// Added only when the entry reports its ansi info valid, the id is outside the
			// double-byte set, and it is neither 20127 nor an id already placed; a double-byte
			// ansi waits for the later special pass.
			supportedValues[index++] = entry.getAnsi().getId();
		}

		if (entry.getOem().isValid() && !isDoubleByteCodePage(entry.getOem().getId()) && !containsCode(entry.getOem().getId(), supportedValues, index))
		{
			// Example: with ansi and oem both 1251, this branch is skipped because containsCode
			// finds 1251 already in slot 1, so the next id takes that slot instead.
			supportedValues[index++] = entry.getOem().getId();
		}

		if (entry.getMac().isValid() && !isDoubleByteCodePage(entry.getMac().getId()) && !containsCode(entry.getMac().getId(), supportedValues, index))
		{
			// The mac is placed after ansi and oem here, although every compatibility test below
			// measures candidates against the mac id.
			supportedValues[index++] = entry.getMac().getId();
		}

		// Calculate compatible single-byte versions.
		if (hints != null)
		{
			// Hints are tested in the caller's order, so that order breaks ties within a pass; for
			// mac 1251 a hint of 28595 is placed here, while 1252 is rejected and waits for the
			// next pass.
			for (int i = 0; i < hints.length; i++)
			{
				if (!isDoubleByteCodePage(hints[i]) && !containsCode(hints[i], supportedValues, index))
				{
					if (isCompatibleCodePage(hints[i], entry.getMac().getId()))
					{
						supportedValues[index++] = hints[i];
					}
				}
			}
		}
		else
		{
			// Table ids are masked to their low 16 bits before every test and every store, so only
			// that part of each table id takes part in the ranking.
			for (int i = 0; i < CodePageTables.codePages.length; i++)
			{
				if (!isDoubleByteCodePage(CodePageTables.codePages[i].id & 0xffff) && !containsCode(CodePageTables.codePages[i].id & 0xffff, supportedValues, index))
				{
					if (isCompatibleCodePage(CodePageTables.codePages[i].id & 0xffff, entry.getMac().getId()))
					{
						supportedValues[index++] = CodePageTables.codePages[i].id & 0xffff;
					}
				}
			}
		}

		// Calculate single-byte versions.
		if (hints != null)
		{
			// Adds every single-byte candidate the compatibility pass rejected, so after this pass
			// each single-byte candidate from the same source is placed and only double-byte ones
			// remain.
			for (int i = 0; i < hints.length; i++)
			{
				if (!isDoubleByteCodePage(hints[i]) && !containsCode(hints[i], supportedValues, index))
				{
					supportedValues[index++] = hints[i];
				}
			}
		}
		else
		{
			for (int i = 0; i < CodePageTables.codePages.length; i++)
			{
				if (!isDoubleByteCodePage(CodePageTables.codePages[i].id & 0xffff) && !containsCode(CodePageTables.codePages[i].id & 0xffff, supportedValues, index))
				{
					supportedValues[index++] = CodePageTables.codePages[i].id & 0xffff;
				}
			}
		}

		// Special cases: repeat, for double-byte versions.
		if (entry.getAnsi().isValid() && isDoubleByteCodePage(entry.getAnsi().getId()) && !containsCode(entry.getAnsi().getId(), supportedValues, index))
		{
			// The double-byte ansi, oem and mac come only after every single-byte candidate; with
			// ansi 932 that id lands behind all single-byte ids even though it belongs to the
			// entry itself.
			supportedValues[index++] = entry.getAnsi().getId();
		}

		if (entry.getOem().isValid() && isDoubleByteCodePage(entry.getOem().getId()) && !containsCode(entry.getOem().getId(), supportedValues, index))
		{
			supportedValues[index++] = entry.getOem().getId();
		}

		if (entry.getMac().isValid() && isDoubleByteCodePage(entry.getMac().getId()) && !containsCode(entry.getMac().getId(), supportedValues, index))
		{
			supportedValues[index++] = entry.getMac().getId();
		}

		// Calculate double-byte versions.
		if (hints != null)
		{
			// For mac 932, hints 50220 and 51932 are placed here, while 936 is rejected and falls
			// through to the final pass.
			for (int i = 0; i < hints.length; i++)
			{
				if (isDoubleByteCodePage(hints[i]) && !containsCode(hints[i], supportedValues, index))
				{
					if (isCompatibleCodePage(hints[i], entry.getMac().getId()))
					{
						supportedValues[index++] = hints[i];
					}
				}
			}
		}
		else
		{
			for (int i = 0; i < CodePageTables.codePages.length; i++)
			{
				if (isDoubleByteCodePage(CodePageTables.codePages[i].id & 0xffff) && !containsCode(CodePageTables.codePages[i].id & 0xffff, supportedValues, index))
				{
					if (isCompatibleCodePage(CodePageTables.codePages[i].id & 0xffff, entry.getMac().getId()))
					{
						supportedValues[index++] = CodePageTables.codePages[i].id & 0xffff;
					}
				}
			}
		}

		// Calculate all versions.
		if (hints != null)
		{
			// By this point only double-byte candidates not compatible with mac are left, and they
			// are appended in source order.
			for (int i = 0; i < hints.length; i++)
			{
				if (!containsCode(hints[i], supportedValues, index))
				{
					supportedValues[index++] = hints[i];
				}
			}
		}
		else
		{
			for (int i = 0; i < CodePageTables.codePages.length; i++)
			{
				if (!containsCode(CodePageTables.codePages[i].id & 0xffff, supportedValues, index))
				{
					supportedValues[index++] = CodePageTables.codePages[i].id & 0xffff;
				}
			}
		}

		// Without hints the table-length array goes back exactly as filled.
		if (hints == null)
		{
			return supportedValues;
		}

		// The hints array itself is returned when the computed order is unchanged.
		for (int i = 0; i < hints.length; i++)
		{
			// Only the first hints.length slots are compared; if all match, the caller's array is
			// returned, and ids placed past that length from ansi, oem or mac are not part of the
			// result. Example: hints {20127} with a single-byte ansi 1252 fills 20127, 1252 and
			// still returns hints.
			if (supportedValues[i] != hints[i])
			{
				return supportedValues;
			}
		}

		return hints;
	}

	/**
	 * Linear scan of the first index slots, false when index is 0; because every add calls it,
	 * resolveCodePages takes time quadratic in the number of ids placed.
	 */
	private static boolean containsCode(int code, int[] supportedValues, int index)
	{
		for (int i = 0; i < index; i++)
		{
			if(supportedValues[i]==code)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Membership test against a fixed set of nine ids; every other value, including zero and
	 * negatives, counts as single-byte for the ranking.
	 */
	private static boolean isDoubleByteCodePage(int code)
	{
		switch (code)
		{
			case 932:
			case 936:
			case 949:
			case 950:
			case 50220:
			case 50225:
			case 51932:
			case 51949:
			case 52936:return true;
			default: return false;
		}
	}

	/**
	 * True when codePage equals the default, or appears in the short partner list for that
	 * default. The test is one-way: isCompatibleCodePage(28592, 1250) is true, but
	 * isCompatibleCodePage(1250, 28592) is false because 28592 has no case of its own. A default
	 * with no case, such as 874, matches only itself.
	 */
	private static boolean isCompatibleCodePage(int codePage, int defaultCodePage)
	{
		if(defaultCodePage == codePage)
		{
			return true;
		}
		else
		{
			// Every case returns directly, so none falls through. 1251 accepts three partners,
			// 1252, 932 and 949 accept two each, and the remaining cases accept one.
			switch(defaultCodePage)
			{
				case 1250:
				if(codePage == 28592)
				{
					return true;
				}
				else
				{
					return false;
				}
				case 1251:
				if(codePage == 28595 || codePage == 20866 || codePage == 21866)
				{
					return true;
				}
				else
				{
					return false;
				}
				case 1252:
				if(codePage == 28591 || codePage == 28605)
				{
					return true;
				}
				else
				{
					return false;
				}
				case 1253:
				if(codePage == 28597)
				{
					return true;
				}
				else
				{
					return false;
				}
				case 1254:
				if(codePage == 28599)
				{
					return true;
				}
				else
				{
					return false;
				}
				case 1255:
				if(codePage == 38598)
				{
					return true;
				}
				else
				{
					return false;
				}
				case 1256:
				if(codePage == 28596)
				{
					return true;
				}
				else
				{
					return false;
				}
				case 1257:
				if(codePage == 28594)
				{
					return true;
				}
				else
				{
					return false;
				}
				// These double-byte defaults list only double-byte partners, which serve the
				// double-byte compatible pass of resolveCodePages; a single-byte candidate is
				// never compatible with them unless it equals the default.
				case 932:
				if(codePage == 50220 || codePage == 51932)
				{
					return true;
				}
				else
				{
					return false;
				}
				case 949:
				if(codePage == 50225 || codePage == 51949)
				{
					return true;
				}
				else
				{
					return false;
				}
				case 936:
				if(codePage == 52936)
				{
					return true;
				}
				else
				{
					return false;
				}
				default: return false;
			}
		}
	}

	/**
	 * Builds a new registry; a non-null name makes the entry registered under that name the
	 * default, looked up with get_Item and no further fallback, so the name is expected to be
	 * registered. Each pass below relies on what earlier passes wrote, as noted at each loop.
	 */
	private static CodePageRegistry buildRegistry(String defaultCodePageName)
	{
		// Working entry reused by nearly every loop. Each lookup seeds its holder with the
		// previous value, and every branch that uses the result either creates a new link or is
		// guarded by the found flag.
		CodePageLink defaultEntry = null;
		// Working info reused in the same way across the info passes; its value between loops
		// carries no meaning.
		CodePage info2 = null;

		// Rows for the registrySources pass: id and name give the info that becomes an entry's
		// mac, flags holds an entry id (0 means no entry of its own), webName names that entry,
		// encoding and fallbackCodePage give the ansi and oem ids, and alias applies only when
		// flags is 0. Example: row 1253 has flags 8, so the mappings entry with id 8 gets mac info
		// 1253, ansi info 28597 if registered, and oem info 1253.
		CodePageDescriptor[] registrySources =
		{
			new CodePageDescriptor(1200, StringDecoder.decode(new byte[] {}), 0, null, 65001, 65001, StringDecoder.decode(new byte[] {})),
			new CodePageDescriptor(1250, StringDecoder.decode(new byte[] {}), 0, null, 28592, 1250, StringDecoder.decode(new byte[] {})),
			new CodePageDescriptor(1251, StringDecoder.decode(new byte[] {}), 0, null, 20866, 1251, StringDecoder.decode(new byte[] {})),
			new CodePageDescriptor(1252, StringDecoder.decode(new byte[] {}), 0, null, 28591, 1252, StringDecoder.decode(new byte[] {})),
			new CodePageDescriptor(1253, StringDecoder.decode(new byte[] {}), 8, "", 28597, 1253, null),
			new CodePageDescriptor(1254, StringDecoder.decode(new byte[] {}), 0, null, 28599, 1254, StringDecoder.decode(new byte[] {})),
			new CodePageDescriptor(1255, StringDecoder.decode(new byte[] {}), 13, "", 1255, 1255, null),
			new CodePageDescriptor(1256, StringDecoder.decode(new byte[] {}), 0, null, 1256, 1256, StringDecoder.decode(new byte[] {})),
			new CodePageDescriptor(1257, StringDecoder.decode(new byte[] {}), 0, null, 1257, 1257, StringDecoder.decode(new byte[] {})),
			new CodePageDescriptor(1258, StringDecoder.decode(new byte[] {}), 42, "", 1258, 1258, null),
			new CodePageDescriptor(874, StringDecoder.decode(new byte[] {}), 30, "", 874, 874, null),
			new CodePageDescriptor(932, StringDecoder.decode(new byte[] {}), 17, "", 50220, 932, null),
			new CodePageDescriptor(936, StringDecoder.decode(new byte[] {}), 4, StringDecoder.decode(new byte[] {}), 936, 936, null),
			new CodePageDescriptor(949, StringDecoder.decode(new byte[] {}), 18, "", 949, 949, null),
			new CodePageDescriptor(950, StringDecoder.decode(new byte[] {}), 31748, StringDecoder.decode(new byte[] {}), 950, 950, null)
		};

		// Rows for the last link pass: each binds the info with the row's id to the entry
		// registered under the row's name, replacing whatever link that info had.
		CodePageInfo[] codepageNameMap =
		{
			new CodePageInfo(37, ""),
			new CodePageInfo(437, ""),
			new CodePageInfo(860, ""),
			new CodePageInfo(861, ""),
			new CodePageInfo(863, StringDecoder.decode(new byte[] {})),
			new CodePageInfo(1141, ""),
			new CodePageInfo(1144, ""),
			new CodePageInfo(1145, ""),
			new CodePageInfo(1146, StringDecoder.decode(new byte[] {})),
			new CodePageInfo(1147, ""),
			new CodePageInfo(1149, ""),
			new CodePageInfo(10010, ""),
			new CodePageInfo(10017, ""),
			new CodePageInfo(10079, ""),
			new CodePageInfo(10082, ""),
			new CodePageInfo(20106, ""),
			new CodePageInfo(20107, ""),
			new CodePageInfo(20108, ""),
			new CodePageInfo(20127, ""),
			new CodePageInfo(20273, ""),
			new CodePageInfo(20280, ""),
			new CodePageInfo(20284, ""),
			new CodePageInfo(20285, StringDecoder.decode(new byte[] {})),
			new CodePageInfo(20297, ""),
			new CodePageInfo(20866, ""),
			new CodePageInfo(20871, ""),
			new CodePageInfo(20880, ""),
			new CodePageInfo(21866, ""),
			new CodePageInfo(57003, StringDecoder.decode(new byte[] {})),
			new CodePageInfo(57004, ""),
			new CodePageInfo(57005, ""),
			new CodePageInfo(57008, ""),
			new CodePageInfo(57009, StringDecoder.decode(new byte[] {})),
			new CodePageInfo(57010, ""),
			new CodePageInfo(57011, "")
		};

		// Each row names an entry whose ansi becomes the info for codePage and whose oem becomes
		// the info for fallbackCodePage, each only when that info exists. Example: the row with
		// 21866 and 1251 sets ansi to info 21866 and oem to info 1251. A row whose name has no
		// entry changes nothing.
		CodePageFallback[] fallbacks =
		{
			new CodePageFallback("", 28605, 28605),
			new CodePageFallback("", 28603, 28603),
			new CodePageFallback("", 28603, 28603),
			new CodePageFallback("", 21866, 1251),
			new CodePageFallback(StringDecoder.decode(new byte[] {}), 1251, 1251),
			new CodePageFallback("", 1251, 1251),
			new CodePageFallback("", 1251, 1251),
			new CodePageFallback("", 1251, 1251),
			new CodePageFallback("", 1251, 1251),
			new CodePageFallback(StringDecoder.decode(new byte[] {}), 1251, 1251),
			new CodePageFallback(StringDecoder.decode(new byte[] {}), 1251, 1251),
			new CodePageFallback("", 1251, 1251),
			new CodePageFallback("kk", 1251, 1251),
			new CodePageFallback("tt", 1251, 1251),
			new CodePageFallback(StringDecoder.decode(new byte[] {}), 1251, 1251),
			new CodePageFallback("", 65001, 65001)
		};

		// Name aliases for infos. A name not yet known is bound to the info for its id when that
		// info exists; a known name bound to a different id is rebound, so for a repeated name the
		// last row whose id is registered wins.
		CodePageName[] codepageCompatible =
		{
			new CodePageName(StringDecoder.decode(new byte[] {}), 50932),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50001),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50949),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50221),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50222),
			new CodePageName(StringDecoder.decode(new byte[] {}), 437),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20127),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20127),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28596),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20127),
			new CodePageName(StringDecoder.decode(new byte[] {}), 708),
			new CodePageName(StringDecoder.decode(new byte[] {}), 950),
			new CodePageName(StringDecoder.decode(new byte[] {}), 950),
			new CodePageName(StringDecoder.decode(new byte[] {}), 858),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20924),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1140),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1141),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1142),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1143),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1144),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1145),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1146),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1147),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1148),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1149),
			new CodePageName(StringDecoder.decode(new byte[] {}), 936),
			new CodePageName(StringDecoder.decode(new byte[] {}), 950),
			new CodePageName(StringDecoder.decode(new byte[] {}), 936),
			new CodePageName(StringDecoder.decode(new byte[] {}), 858),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20924),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1140),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1141),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1142),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1143),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1144),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1145),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1146),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1147),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1148),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1149),
			new CodePageName(StringDecoder.decode(new byte[] {}), 37),
			new CodePageName(StringDecoder.decode(new byte[] {}), 21025),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1026),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1256),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20273),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20278),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20280),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20284),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20285),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20290),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20297),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20127),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20420),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20423),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20424),
			new CodePageName(StringDecoder.decode(new byte[] {}), 437),
			new CodePageName(StringDecoder.decode(new byte[] {}), 500),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50227),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50229),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28591),
			new CodePageName(StringDecoder.decode(new byte[] {}), 850),
			new CodePageName(StringDecoder.decode(new byte[] {}), 852),
			new CodePageName(StringDecoder.decode(new byte[] {}), 855),
			new CodePageName(StringDecoder.decode(new byte[] {}), 857),
			new CodePageName(StringDecoder.decode(new byte[] {}), 858),
			new CodePageName(StringDecoder.decode(new byte[] {}), 860),
			new CodePageName(StringDecoder.decode(new byte[] {}), 861),
			new CodePageName(StringDecoder.decode(new byte[] {}), 862),
			new CodePageName(StringDecoder.decode(new byte[] {}), 863),
			new CodePageName(StringDecoder.decode(new byte[] {}), 864),
			new CodePageName(StringDecoder.decode(new byte[] {}), 865),
			new CodePageName(StringDecoder.decode(new byte[] {}), 866),
			new CodePageName(StringDecoder.decode(new byte[] {}), 869),
			new CodePageName(StringDecoder.decode(new byte[] {}), 870),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20871),
			new CodePageName(StringDecoder.decode(new byte[] {}), 875),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20880),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20905),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50930),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50933),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50935),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50937),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50939),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20127),
			new CodePageName(StringDecoder.decode(new byte[] {}), 950),
			new CodePageName(StringDecoder.decode(new byte[] {}), 51949),
			new CodePageName(StringDecoder.decode(new byte[] {}), 51932),
			new CodePageName(StringDecoder.decode(new byte[] {}), 936),
			new CodePageName(StringDecoder.decode(new byte[] {}), 936),
			new CodePageName(StringDecoder.decode(new byte[] {}), 37),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1026),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20273),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20277),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20278),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20280),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20284),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20285),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20290),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20297),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20420),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20423),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20424),
			new CodePageName(StringDecoder.decode(new byte[] {}), 500),
			new CodePageName(StringDecoder.decode(new byte[] {}), 870),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20871),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20880),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20905),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20838),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50221),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50225),
			new CodePageName(StringDecoder.decode(new byte[] {}), 936),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28591),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28592),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28593),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28594),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28599),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28605),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28596),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28595),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28597),
			new CodePageName(StringDecoder.decode(new byte[] {}), 38598),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20866),
			new CodePageName(StringDecoder.decode(new byte[] {}), 949),
			new CodePageName(StringDecoder.decode(new byte[] {}), 437),
			new CodePageName(StringDecoder.decode(new byte[] {}), 932),
			new CodePageName(StringDecoder.decode(new byte[] {}), 65000),
			new CodePageName(StringDecoder.decode(new byte[] {}), 932),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28595),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20106),
			new CodePageName(StringDecoder.decode(new byte[] {}), 720),
			new CodePageName(StringDecoder.decode(new byte[] {}), 862),
			new CodePageName(StringDecoder.decode(new byte[] {}), 874),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20420),
			new CodePageName(StringDecoder.decode(new byte[] {}), 500),
			new CodePageName(StringDecoder.decode(new byte[] {}), 37),
			new CodePageName(StringDecoder.decode(new byte[] {}), 500),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20277),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20284),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20278),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20297),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20285),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20423),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20424),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20871),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20280),
			new CodePageName(StringDecoder.decode(new byte[] {}), 37),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20277),
			new CodePageName(StringDecoder.decode(new byte[] {}), 870),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20278),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20905),
			new CodePageName(StringDecoder.decode(new byte[] {}), 37),
			new CodePageName(StringDecoder.decode(new byte[] {}), 37),
			new CodePageName(StringDecoder.decode(new byte[] {}), 870),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20880),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1141),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1142),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1145),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1143),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1147),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1146),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1148),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1149),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1144),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20290),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20924),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1142),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1143),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1140),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28596),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28597),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28597),
			new CodePageName(StringDecoder.decode(new byte[] {}), 51936),
			new CodePageName(StringDecoder.decode(new byte[] {}), 51932),
			new CodePageName(StringDecoder.decode(new byte[] {}), 51949),
			new CodePageName(StringDecoder.decode(new byte[] {}), 51932),
			new CodePageName(StringDecoder.decode(new byte[] {}), 936),
			new CodePageName(StringDecoder.decode(new byte[] {}), 54936),
			new CodePageName(StringDecoder.decode(new byte[] {}), 936),
			new CodePageName(StringDecoder.decode(new byte[] {}), 936),
			new CodePageName(StringDecoder.decode(new byte[] {}), 936),
			new CodePageName(StringDecoder.decode(new byte[] {}), 936),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20106),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28597),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28597),
			new CodePageName(StringDecoder.decode(new byte[] {}), 38598),
			new CodePageName(StringDecoder.decode(new byte[] {}), 52936),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20838),
			new CodePageName(StringDecoder.decode(new byte[] {}), 858),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20924),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1047),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1140),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1141),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1142),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1143),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1144),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1145),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1146),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1147),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1148),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1149),
			new CodePageName(StringDecoder.decode(new byte[] {}), 37),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1026),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20273),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20277),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20278),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20280),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20284),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20285),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20290),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20297),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20127),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20420),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20423),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20424),
			new CodePageName(StringDecoder.decode(new byte[] {}), 437),
			new CodePageName(StringDecoder.decode(new byte[] {}), 500),
			new CodePageName(StringDecoder.decode(new byte[] {}), 737),
			new CodePageName(StringDecoder.decode(new byte[] {}), 775),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28591),
			new CodePageName(StringDecoder.decode(new byte[] {}), 850),
			new CodePageName(StringDecoder.decode(new byte[] {}), 852),
			new CodePageName(StringDecoder.decode(new byte[] {}), 855),
			new CodePageName(StringDecoder.decode(new byte[] {}), 857),
			new CodePageName(StringDecoder.decode(new byte[] {}), 860),
			new CodePageName(StringDecoder.decode(new byte[] {}), 861),
			new CodePageName(StringDecoder.decode(new byte[] {}), 862),
			new CodePageName(StringDecoder.decode(new byte[] {}), 863),
			new CodePageName(StringDecoder.decode(new byte[] {}), 864),
			new CodePageName(StringDecoder.decode(new byte[] {}), 865),
			new CodePageName(StringDecoder.decode(new byte[] {}), 866),
			new CodePageName(StringDecoder.decode(new byte[] {}), 869),
			new CodePageName(StringDecoder.decode(new byte[] {}), 870),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20871),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20880),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20905),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20105),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1200),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50220),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50220),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50220),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50221),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50222),
			new CodePageName(StringDecoder.decode(new byte[] {}), 51932),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50225),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50225),
			new CodePageName(StringDecoder.decode(new byte[] {}), 51949),
			new CodePageName(StringDecoder.decode(new byte[] {}), 51949),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50225),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28591),
			new CodePageName(StringDecoder.decode(new byte[] {}), 874),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28603),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28605),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28592),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28593),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28594),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28595),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28596),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28597),
			new CodePageName(StringDecoder.decode(new byte[] {}), 38598),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28598),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28598),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28599),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28591),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28592),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28593),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28594),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28597),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28596),
			new CodePageName(StringDecoder.decode(new byte[] {}), 38598),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28595),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28599),
			new CodePageName(StringDecoder.decode(new byte[] {}), 949),
			new CodePageName(StringDecoder.decode(new byte[] {}), 936),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20127),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20127),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28591),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28591),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28605),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28592),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28592),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28593),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28593),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28594),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28594),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28595),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28595),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28596),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28596),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28597),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28597),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28598),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28598),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28599),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28599),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20127),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20127),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28591),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28592),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1361),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20866),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20866),
			new CodePageName(StringDecoder.decode(new byte[] {}), 21866),
			new CodePageName(StringDecoder.decode(new byte[] {}), 21866),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20866),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20866),
			new CodePageName(StringDecoder.decode(new byte[] {}), 949),
			new CodePageName(StringDecoder.decode(new byte[] {}), 949),
			new CodePageName(StringDecoder.decode(new byte[] {}), 949),
			new CodePageName(StringDecoder.decode(new byte[] {}), 949),
			new CodePageName(StringDecoder.decode(new byte[] {}), 949),
			new CodePageName(StringDecoder.decode(new byte[] {}), 949),
			new CodePageName(StringDecoder.decode(new byte[] {}), 949),
			new CodePageName(StringDecoder.decode(new byte[] {}), 949),
			new CodePageName(StringDecoder.decode(new byte[] {}), 949),
			new CodePageName("", 28591),
			new CodePageName("", 28592),
			new CodePageName("", 28593),
			new CodePageName("", 28594),
			new CodePageName("", 28599),
			new CodePageName("", 28605),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28591),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28592),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28593),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28594),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28599),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28605),
			new CodePageName(StringDecoder.decode(new byte[] {}), 38598),
			new CodePageName(StringDecoder.decode(new byte[] {}), 10000),
			new CodePageName(StringDecoder.decode(new byte[] {}), 10000),
			new CodePageName(StringDecoder.decode(new byte[] {}), 932),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20108),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20108),
			new CodePageName(StringDecoder.decode(new byte[] {}), 858),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20107),
			new CodePageName(StringDecoder.decode(new byte[] {}), 932),
			new CodePageName(StringDecoder.decode(new byte[] {}), 932),
			new CodePageName(StringDecoder.decode(new byte[] {}), 932),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20107),
			new CodePageName(StringDecoder.decode(new byte[] {}), 874),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1200),
			new CodePageName(StringDecoder.decode(new byte[] {}), 65000),
			new CodePageName(StringDecoder.decode(new byte[] {}), 65001),
			new CodePageName(StringDecoder.decode(new byte[] {}), 65000),
			new CodePageName(StringDecoder.decode(new byte[] {}), 65001),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1200),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1201),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20127),
			new CodePageName("", 20127),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1200),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1201),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1200),
			new CodePageName(StringDecoder.decode(new byte[] {}), 12000),
			new CodePageName(StringDecoder.decode(new byte[] {}), 12001),
			new CodePageName(StringDecoder.decode(new byte[] {}), 12000),
			new CodePageName(StringDecoder.decode(new byte[] {}), 65000),
			new CodePageName(StringDecoder.decode(new byte[] {}), 65001),
			new CodePageName(StringDecoder.decode(new byte[] {}), 65000),
			new CodePageName(StringDecoder.decode(new byte[] {}), 65001),
			new CodePageName(StringDecoder.decode(new byte[] {}), 28598),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1250),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1251),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1252),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1253),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1254),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1255),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1256),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1257),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1258),
			new CodePageName(StringDecoder.decode(new byte[] {}), 874),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1252),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20000),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20002),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1250),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1251),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20001),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20003),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20004),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20005),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20261),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20269),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20936),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20949),
			new CodePageName(StringDecoder.decode(new byte[] {}), 21027),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50227),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50229),
			new CodePageName(StringDecoder.decode(new byte[] {}), 50931),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20833),
			new CodePageName(StringDecoder.decode(new byte[] {}), 51936),
			new CodePageName(StringDecoder.decode(new byte[] {}), 51932),
			new CodePageName(StringDecoder.decode(new byte[] {}), 51932),
			new CodePageName(StringDecoder.decode(new byte[] {}), 29001),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20106),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20108),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20107),
			new CodePageName(StringDecoder.decode(new byte[] {}), 20105),
			new CodePageName(StringDecoder.decode(new byte[] {}), 57006),
			new CodePageName(StringDecoder.decode(new byte[] {}), 57003),
			new CodePageName(StringDecoder.decode(new byte[] {}), 57002),
			new CodePageName(StringDecoder.decode(new byte[] {}), 57010),
			new CodePageName(StringDecoder.decode(new byte[] {}), 57008),
			new CodePageName(StringDecoder.decode(new byte[] {}), 57009),
			new CodePageName(StringDecoder.decode(new byte[] {}), 57007),
			new CodePageName(StringDecoder.decode(new byte[] {}), 57011),
			new CodePageName(StringDecoder.decode(new byte[] {}), 57004),
			new CodePageName(StringDecoder.decode(new byte[] {}), 57005),
			new CodePageName(StringDecoder.decode(new byte[] {}), 10004),
			new CodePageName(StringDecoder.decode(new byte[] {}), 10029),
			new CodePageName(StringDecoder.decode(new byte[] {}), 10008),
			new CodePageName(StringDecoder.decode(new byte[] {}), 10002),
			new CodePageName(StringDecoder.decode(new byte[] {}), 10082),
			new CodePageName(StringDecoder.decode(new byte[] {}), 10007),
			new CodePageName(StringDecoder.decode(new byte[] {}), 10006),
			new CodePageName(StringDecoder.decode(new byte[] {}), 10005),
			new CodePageName(StringDecoder.decode(new byte[] {}), 10079),
			new CodePageName(StringDecoder.decode(new byte[] {}), 10001),
			new CodePageName(StringDecoder.decode(new byte[] {}), 10003),
			new CodePageName(StringDecoder.decode(new byte[] {}), 10010),
			new CodePageName(StringDecoder.decode(new byte[] {}), 65001),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1252),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1252),
			new CodePageName(StringDecoder.decode(new byte[] {}), 936),
			new CodePageName(StringDecoder.decode(new byte[] {}), 950),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1252),
			new CodePageName(StringDecoder.decode(new byte[] {}), 10021),
			new CodePageName(StringDecoder.decode(new byte[] {}), 10081),
			new CodePageName(StringDecoder.decode(new byte[] {}), 10017),
			new CodePageName(StringDecoder.decode(new byte[] {}), 932),
			new CodePageName(StringDecoder.decode(new byte[] {}), 932),
			new CodePageName(StringDecoder.decode(new byte[] {}), 65000),
			new CodePageName(StringDecoder.decode(new byte[] {}), 65001),
			new CodePageName(StringDecoder.decode(new byte[] {}), 65000),
			new CodePageName(StringDecoder.decode(new byte[] {}), 65001),
			new CodePageName(StringDecoder.decode(new byte[] {}), 1252),
			new CodePageName(StringDecoder.decode(new byte[] {}), 950),
			new CodePageName(StringDecoder.decode(new byte[] {}), 936)
		};

		// Rows for entries beyond the spec list: id and name, a main id for the mac info, ansi and
		// oem ids, a fallback entry name used for the base, and a display name used as alias and
		// oem name. Example: row 1049, if its entry has no mac yet, gets mac info 1251, ansi info
		// 20866 and oem info 1251. Every main id here is also a registrySources id, so its info
		// exists when the row is applied.
		CodePageEntry[] mappings =
		{
			new CodePageEntry(1025, StringDecoder.decode(new byte[] {}), 1256, 1256, 1256, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1026, StringDecoder.decode(new byte[] {}), 1251, 1251, 1251, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1027, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1028, StringDecoder.decode(new byte[] {}), 950, 950, 950, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1029, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1030, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1031, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1032, StringDecoder.decode(new byte[] {}), 1253, 28597, 1253, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1033, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1035, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1036, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1037, StringDecoder.decode(new byte[] {}), 1255, 1255, 1255, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1038, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1039, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1040, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1041, StringDecoder.decode(new byte[] {}), 932, 50220, 932, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1042, StringDecoder.decode(new byte[] {}), 949, 949, 949, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1043, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1044, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1045, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1046, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1048, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1049, StringDecoder.decode(new byte[] {}), 1251, 20866, 1251, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1050, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1051, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1053, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1054, StringDecoder.decode(new byte[] {}), 874, 874, 874, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1055, StringDecoder.decode(new byte[] {}), 1254, 28599, 1254, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1056, StringDecoder.decode(new byte[] {}), 1256, 1256, 1256, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1057, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1058, StringDecoder.decode(new byte[] {}), 1251, 21866, 1251, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1060, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1061, StringDecoder.decode(new byte[] {}), 1257, 28605, 28605, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1062, StringDecoder.decode(new byte[] {}), 1257, 28603, 28603, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1063, StringDecoder.decode(new byte[] {}), 1257, 28603, 28603, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1065, StringDecoder.decode(new byte[] {}), 1256, 1256, 1256, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1066, StringDecoder.decode(new byte[] {}), 1258, 1258, 1258, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1069, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1081, StringDecoder.decode(new byte[] {}), 1200, 65001, 65001, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1086, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1087, StringDecoder.decode(new byte[] {}), 1251, 1251, 1251, "kk", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1110, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1124, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})),
			new CodePageEntry(2052, StringDecoder.decode(new byte[] {}), 936, 936, 936, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})),
			new CodePageEntry(2070, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(2074, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(3076, StringDecoder.decode(new byte[] {}), 950, 950, 950, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})),
			new CodePageEntry(3082, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
			new CodePageEntry(1, "", 1256, 1256, 1256, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(2, "", 1251, 1251, 1251, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(3, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(4, StringDecoder.decode(new byte[] {}), 936, 936, 936, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(5, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(6, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(7, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(8, "", 1253, 28597, 1253, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(9, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(10, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(11, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(12, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(13, "", 1255, 1255, 1255, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(14, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(15, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(16, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(17, "", 932, 50220, 932, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(18, "", 949, 949, 949, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(19, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(20, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(21, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(22, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(24, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(25, "", 1251, 20866, 1251, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(26, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(27, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(29, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(30, "", 874, 874, 874, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(31, "", 1254, 28599, 1254, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(32, "", 1256, 1256, 1256, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(33, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(34, "", 1251, 21866, 1251, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(36, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(37, "", 1257, 28605, 28605, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(38, "", 1257, 28603, 28603, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(39, "", 1257, 28603, 28603, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(41, "", 1256, 1256, 1256, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(42, "", 1258, 1258, 1258, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(45, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(57, "", 1200, 65001, 65001, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(62, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(63, "kk", 1251, 1251, 1251, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(86, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(100, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(31748, StringDecoder.decode(new byte[] {}), 950, 950, 950, null, StringDecoder.decode(new byte[] {})),
			new CodePageEntry(31770, "", 1251, 1251, 1251, null, StringDecoder.decode(new byte[] {}))
		};

		// Its constructor creates the four empty dictionaries.
		CodePageRegistry result = new CodePageRegistry();

		// Set to the entry whose spec has code page 127, if any; the 1200 row reuses it, flag-0
		// rows use it as their base, and it receives the final order.
		CodePageLink usAsciiEntry = null;

		// The spec list drives three passes: entry creation, base linking and the mac fill-in.
		CodePageSpec[] specs = CodePageSpec.getSpecs(CodePageSpecList.specs);

		// Register the entries of all known specs by id and by name.
		for (CodePageSpec referencedSpec : specs)
		{
			// Seeded with the previous working entry; the value read back is kept only when the id
			// is already registered.
			CodePageLink[] entryHolder = { defaultEntry };
			// A spec whose id is already registered reuses that entry, so alias, oem name and spec
			// come from the first spec with that id.
			boolean missing = !result.entriesById.tryGetValue(Integer.valueOf(referencedSpec.getCodePage()), entryHolder);
			defaultEntry = entryHolder[0];

			if (missing)
			{
				defaultEntry = new CodePageLink(referencedSpec.getCodePage(), referencedSpec.getName());

				result.entriesById.addItem(Integer.valueOf(referencedSpec.getCodePage()), defaultEntry);

				defaultEntry.setAlias(referencedSpec.getAlias());

				defaultEntry.setOemName(referencedSpec.getWebName());

				defaultEntry.setSpec(referencedSpec);

				// Remembers this entry for the 1200 row, as base of new flag-0 links and for the
				// final order; it stays null when no spec has code page 127.
				if(referencedSpec.getCodePage() == 127)
				{
					usAsciiEntry = defaultEntry;
				}
			}

			// The first spec to use a name keeps it; a later spec with the same name does not
			// rebind it, even if its id differs.
			if (!result.entriesByName.containsKey(referencedSpec.getName()))
			{
				result.entriesByName.addItem(referencedSpec.getName(), defaultEntry);
			}
		}

		// Same registration for the mappings rows; ids already created from the spec list reuse
		// that entry untouched, and only the row's name is added if still free.
		for (int i = 0; i < mappings.length; i++)
		{
			CodePageLink[] entryHolder = { defaultEntry };
			boolean missing = !result.entriesById.tryGetValue(Integer.valueOf(mappings[i].getId()), entryHolder);
			defaultEntry = entryHolder[0];

			if (missing)
			{
				defaultEntry = new CodePageLink(mappings[i].getId(), mappings[i].getName());

				result.entriesById.addItem(Integer.valueOf(mappings[i].getId()), defaultEntry);

				// Alias and oem name both come from the display name here, whereas the spec pass
				// takes the oem name from the web name.
				defaultEntry.setAlias(mappings[i].getDisplayName());

				defaultEntry.setOemName(mappings[i].getDisplayName());
			}

			if (!result.entriesByName.containsKey(mappings[i].getName()))
			{
				result.entriesByName.addItem(mappings[i].getName(), defaultEntry);
			}
		}

		result.usAsciiEntry = usAsciiEntry;

		// Link every entry to its base entry; entries without one point to themselves.
		for (CodePageSpec referencedSpec : specs)
		{
			// Every spec id was registered in the first pass, so get_Item finds an entry; for a
			// repeated id it is the first spec's entry.
			defaultEntry = result.entriesById.get_Item(referencedSpec.getCodePage());

			// A spec whose fallback code page has an entry gets that entry as base; any other spec
			// entry becomes its own base, so no spec entry leaves this loop with a null base.
			if (referencedSpec.getFallback() != null)
			{
				CodePageLink[] entryHolder = { null };
				boolean found = result.entriesById.tryGetValue(referencedSpec.getFallback().getCodePage(), entryHolder);
				CodePageLink referencedEntry = entryHolder[0];

				if (found)
				{
					defaultEntry.setBase(referencedEntry);
				}
				else
				{
					defaultEntry.setBase(defaultEntry);
				}
			}
			else
			{
				defaultEntry.setBase(defaultEntry);
			}
		}

		// Only entries whose base is still null are touched, so a mappings id shared with a spec
		// keeps the base the spec pass gave it.
		for (int i = 0; i < mappings.length; i++)
		{
			defaultEntry = result.entriesById.get_Item(mappings[i].getId());

			if (defaultEntry.getBase() == null)
			{
				if(mappings[i].getFallbackName()!=null)
				{
					CodePageLink[] entryHolder = { null };
					// The fallback is found by entry name, not by id; a name with no entry, or a
					// null fallback name, makes the entry its own base, so every entry registered
					// so far now has a base.
					boolean found = result.entriesByName.tryGetValue(mappings[i].getFallbackName(), entryHolder);
					CodePageLink referencedEntry = entryHolder[0];

					if(found)
					{
						defaultEntry.setBase(referencedEntry);
					}
					else
					{
						defaultEntry.setBase(defaultEntry);
					}
				}
				else
				{
					defaultEntry.setBase(defaultEntry);
				}
			}
		}

		// Encoding records from EncodingHelper; each becomes an info keyed by id and, when the
		// name is free, by name.
		CodePageRecord[] allEncodings = EncodingHelper.getAllEncodings();

		for (int i = 0; i < allEncodings.length; i++)
		{
			CodePage[] infoHolder = { info2 };
			// An id seen before keeps its first info, with that record's flags and name; only a
			// name binding may be added below.
			boolean missing = !result.infosById.tryGetValue(Integer.valueOf(allEncodings[i].getId()), infoHolder);
			info2 = infoHolder[0];

			if (missing)
			{
				info2 = new CodePage(allEncodings[i].getId(), allEncodings[i].getName());
				info2.setFlags(allEncodings[i].getFlags());

				// Marks the info single-byte when its id matches the low 16 bits of any table
				// entry; the loop stops at the first match.
				for (int j = 0; j < CodePageTables.codePages.length; j++)
				{
					if ((CodePageTables.codePages[j].id & 0xffff) == allEncodings[i].getId())
					{
						info2.setSingleByte(true);
						break;
					}
				}

				result.infosById.addItem(Integer.valueOf(allEncodings[i].getId()), info2);
			}

			// The first info to claim a name keeps it.
			if (!result.infosByName.containsKey(allEncodings[i].getName()))
			{
				result.infosByName.addItem(allEncodings[i].getName(), info2);
			}
		}

		// Attaches a mac, ansi and oem info to one entry per row. Flag-0 rows use usAsciiEntry for
		// id 1200 or else a new unregistered link; other rows find the entry by the flags id, then
		// by web name, or create and register it under both.
		for (int i = 0; i < registrySources.length; i++)
		{
			if (registrySources[i].getFlags() == 0)
			{
				// Example: row 1200, when a spec has code page 127, makes usAsciiEntry's mac the
				// info for 1200, and its ansi and oem the info for 65001 if that id is registered,
				// otherwise the info for 1200.
				if (registrySources[i].getId() == 1200 && usAsciiEntry != null)
				{
					defaultEntry = usAsciiEntry;
				}
				else
				{
					// This link goes into no dictionary; it is reachable only through the info
					// link set below and through infos that later copy that link. Its base is
					// usAsciiEntry, which is null when no spec has code page 127.
					defaultEntry = new CodePageLink(0, null);
					defaultEntry.setBase(usAsciiEntry);
				}

				// Only flag-0 rows set an alias; entries found by id or name keep theirs.
				defaultEntry.setAlias(registrySources[i].getAlias());
			}
			else
			{
				CodePageLink[] entryHolder = { defaultEntry };
				// The web name is tried only when the id lookup fails, since the && stops once the
				// first lookup succeeds. Each nonzero flags value in the table matches an id in
				// mappings, so the id lookup finds the entry for every row shown.
				boolean missing = !result.entriesById.tryGetValue(Integer.valueOf(registrySources[i].getFlags()), entryHolder) && !result.entriesByName.tryGetValue(registrySources[i].getWebName(), entryHolder);
				defaultEntry = entryHolder[0];

				if (missing)
				{
					defaultEntry = new CodePageLink(registrySources[i].getFlags(), registrySources[i].getWebName());

					result.entriesById.addItem(Integer.valueOf(registrySources[i].getFlags()), defaultEntry);
					result.entriesByName.addItem(registrySources[i].getWebName(), defaultEntry);
				}
			}

			// Looks up the row's own info by id; one created here is marked single-byte and
			// registered under both its name and its id, while an existing info keeps its flags
			// and name.
			CodePage[] infoHolder = { info2 };
			boolean missing = !result.infosById.tryGetValue(Integer.valueOf(registrySources[i].getId()), infoHolder);
			CodePage info4 = infoHolder[0];

			if (missing)
			{
				info4 = new CodePage(registrySources[i].getId(), registrySources[i].getName());
				info4.setSingleByte(true);

				result.infosByName.addItem(info4.getName(), info4);

				result.infosById.addItem(Integer.valueOf(info4.getId()), info4);
			}

			// Called whether the info is new or already registered, before it is attached to the
			// entry.
			info4.refresh();

			// The link runs both ways: the entry's mac is this info and the info's link is this
			// entry; later passes read info.getLink() to borrow this entry's ansi and oem.
			defaultEntry.setMac(info4);
			info4.setLink(defaultEntry);

			infoHolder[0] = info4;
			// The holder is reseeded for each lookup; when the ansi id is not registered, the
			// row's own info stands in as ansi.
			boolean ansiMissing = !result.infosById.tryGetValue(Integer.valueOf(registrySources[i].getEncoding()), infoHolder);
			CodePage ansiInfo = infoHolder[0];

			if (ansiMissing)
			{
				ansiInfo = result.infosById.get_Item(registrySources[i].getId());
			}

			defaultEntry.setAnsi(ansiInfo);

			infoHolder[0] = ansiInfo;
			// Same rule for the oem: an unregistered id leaves the row's own info as oem.
			boolean oemMissing = !result.infosById.tryGetValue(Integer.valueOf(registrySources[i].getFallbackCodePage()), infoHolder);
			info2 = infoHolder[0];

			if (oemMissing)
			{
				info2 = result.infosById.get_Item(registrySources[i].getId());
			}

			defaultEntry.setOem(info2);
		}

		// Adds or redirects info names from codepageCompatible; a row whose id has no info changes
		// nothing.
		for (int i = 0; i < codepageCompatible.length; i++)
		{
			CodePage[] infoHolder = { info2 };
			boolean missing = !result.infosByName.tryGetValue(codepageCompatible[i].getName(), infoHolder);
			CodePage namedInfo = infoHolder[0];

			if (missing)
			{
				infoHolder[0] = namedInfo;
				boolean found = result.infosById.tryGetValue(codepageCompatible[i].getCodePage(), infoHolder);
				info2 = infoHolder[0];

				if (found)
				{
					result.infosByName.addItem(codepageCompatible[i].getName(), info2);
				}
			}
			else
			{
				infoHolder[0] = namedInfo;
				// Rebinds only when the bound info has a different id and the row's id is
				// registered; the previously bound info keeps its own id binding.
				boolean replace = infoHolder[0].getId() != codepageCompatible[i].getCodePage() && result.infosById.tryGetValue(Integer.valueOf(codepageCompatible[i].getCodePage()), infoHolder);
				info2 = infoHolder[0];

				if (replace)
				{
					// set_Item replaces the existing binding, whereas addItem is used only for
					// names not yet present.
					result.infosByName.set_Item(codepageCompatible[i].getName(), info2);
				}
			}
		}

		// Runs after the registrySources pass, so a fallback row replaces the ansi and oem set
		// earlier on the entry it names.
		for (int i = 0; i < fallbacks.length; i++)
		{
			CodePageLink[] entryHolder = { defaultEntry };
			boolean found = result.entriesByName.tryGetValue(fallbacks[i].getName(), entryHolder);
			defaultEntry = entryHolder[0];

			if (found)
			{
				CodePage[] infoHolder = { info2 };
				// ansi and oem are each replaced only when their id is registered; otherwise the
				// earlier value stays.
				boolean ansiFound = result.infosById.tryGetValue(fallbacks[i].getCodePage(), infoHolder);
				CodePage ansiInfo = infoHolder[0];

				if (ansiFound)
				{
					defaultEntry.setAnsi(ansiInfo);
				}

				infoHolder[0] = ansiInfo;
				boolean oemFound = result.infosById.tryGetValue(fallbacks[i].getFallbackCodePage(), infoHolder);
				info2 = infoHolder[0];

				if (oemFound)
				{
					defaultEntry.setOem(info2);
				}
			}
		}

		// Entries without a main code page fall back to UTF-16 (1200) unless their family's code page is registered.
		for (CodePageSpec referencedSpec : specs)
		{
			// Every spec id is registered, so get_Item finds an entry; only entries still without
			// a mac are filled.
			defaultEntry = result.entriesById.get_Item(referencedSpec.getCodePage());

			if (defaultEntry.getMac() == null)
			{
				int id = referencedSpec.getFamily().getCodePage();

				// A family id above 500 is kept only if it is a registrySources id, and any id of
				// 500 or less becomes 1200. Example: family 874 stays 874, while family 437 and
				// family 20127 both become 1200.
				if (id > 500)
				{
					boolean found = false;

					for (int i = 0; i < registrySources.length; i++)
					{
						if (id == registrySources[i].getId())
						{
							found = true;
							break;
						}
					}

					if (!found)
					{
						id = 1200;
					}
				}
				else
				{
					id = 1200;
				}

				// Both possible ids are registrySources ids, whose infos that pass made sure
				// exist, so get_Item finds one.
				info2 = result.infosById.get_Item(id);

				defaultEntry.setMac(info2);

				// An entry with a distinct base sharing the same mac copies the base's ansi and
				// oem outright, replacing earlier values; the mappings pass below copies only into
				// null slots.
				if (defaultEntry != defaultEntry.getBase() && defaultEntry.getMac() == defaultEntry.getBase().getMac())
				{
					defaultEntry.setAnsi(defaultEntry.getBase().getAnsi());
					defaultEntry.setOem(defaultEntry.getBase().getOem());
				}

				// Remaining gaps are filled from the entry linked to the mac info, the one the
				// registrySources pass bound to it.
				if (defaultEntry.getAnsi() == null)
				{
					defaultEntry.setAnsi(info2.getLink().getAnsi());
				}

				if (defaultEntry.getOem() == null)
				{
					defaultEntry.setOem(info2.getLink().getOem());
				}
			}
		}

		// Same fill-in for mappings entries still without a mac.
		for (int i = 0; i < mappings.length; i++)
		{
			defaultEntry = result.entriesById.get_Item(mappings[i].getId());

			if (defaultEntry.getMac() == null)
			{
				CodePage referencedEntry = null;

				int codePageId = mappings[i].getCodePageId();

				// Every codePageId in the table is a registrySources id, so this get_Item finds
				// its info.
				info2 = result.infosById.get_Item(codePageId);

				defaultEntry.setMac(info2);

				CodePage[] infoHolder = { referencedEntry };
				// ansi and oem are set only from registered ids; an unregistered id leaves that
				// slot as it was, to be filled below.
				boolean ansiFound = result.infosById.tryGetValue(mappings[i].getAnsi(), infoHolder);
				CodePage ansiInfo = infoHolder[0];

				if (ansiFound)
				{
					defaultEntry.setAnsi(ansiInfo);
				}

				infoHolder[0] = ansiInfo;
				boolean oemFound = result.infosById.tryGetValue(mappings[i].getOem(), infoHolder);
				CodePage oemInfo = infoHolder[0];

				if (oemFound)
				{
					defaultEntry.setOem(oemInfo);
				}

				// Only null slots take the base's values here, so ids set just above win over the
				// base.
				if (defaultEntry != defaultEntry.getBase() && defaultEntry.getMac() == defaultEntry.getBase().getMac())
				{
					if (defaultEntry.getAnsi() == null)
					{
						defaultEntry.setAnsi(defaultEntry.getBase().getAnsi());
					}
					if (defaultEntry.getOem() == null)
					{
						defaultEntry.setOem(defaultEntry.getBase().getOem());
					}
				}

				// Last resort: the entry that owns the mac info supplies any slot still null.
				if (defaultEntry.getAnsi() == null)
				{
					defaultEntry.setAnsi(info2.getLink().getAnsi());
				}

				if (defaultEntry.getOem() == null)
				{
					defaultEntry.setOem(info2.getLink().getOem());
				}
			}
		}

		// Gives each encoding info still without a link the link of a registrySources info; those
		// infos all got links in that pass, so every info from EncodingHelper ends with one.
		for (int i = 0; i < allEncodings.length; i++)
		{
			info2 = result.infosById.get_Item(allEncodings[i].getId());

			if (info2.getLink() == null)
			{
				// 1200 is used when the info yields no encoding or its code page is not a
				// registrySources id. Example: an encoding with code page 874 takes the link of
				// info 874, which is entry 30; one with code page 437 takes the link of info 1200.
				int codePageId = 1200;
				TextEncoding[] encodingHolder = { null };
				boolean hasEncoding = info2.tryGetEncoding(encodingHolder);
				TextEncoding encoding = encodingHolder[0];

				if (hasEncoding)
				{
					codePageId = EncodingHelper.getCodePage(encoding);

					boolean found = false;

					for (int j = 0; j < registrySources.length; j++)
					{
						if (codePageId == registrySources[j].getId())
						{
							found = true;
							break;
						}
					}

					if (!found)
					{
						codePageId = 1200;
					}
				}

				// Shares the entry reference, so later changes to that entry are seen through
				// every info linked to it.
				info2.setLink(result.infosById.get_Item(Integer.valueOf(codePageId)).getLink());
			}
		}

		// Runs after the other link passes, so its bindings replace links set by the
		// registrySources and encoding passes; a row is skipped unless both its id and its name
		// are registered.
		for (int i = 0; i < codepageNameMap.length; i++)
		{
			CodePage[] infoHolder = { info2 };
			CodePageLink[] entryHolder = { defaultEntry };
			boolean found = result.infosById.tryGetValue(Integer.valueOf(codepageNameMap[i].getCodePage()), infoHolder)
					&& result.entriesByName.tryGetValue(codepageNameMap[i].getName(), entryHolder);
			info2 = infoHolder[0];
			defaultEntry = entryHolder[0];

			if (found)
			{
				info2.setLink(defaultEntry);
			}
		}

		// Default: the entry for the default spec's code page, else the one for the us-ascii
		// spec's code page, else entry 1033, which the mappings table registers.
		CodePageLink[] defaultHolder = { result.defaultEntry };
		boolean noDefault = !result.entriesById.tryGetValue(Integer.valueOf(CodePageSpec.getDefault().getCodePage()), defaultHolder)
				&& !result.entriesById.tryGetValue(Integer.valueOf(CodePageSpec.getUsAscii().getCodePage()), defaultHolder);
		result.defaultEntry = defaultHolder[0];

		if (noDefault)
		{
			result.defaultEntry = result.entriesById.get_Item(1033);
		}

		// A named default replaces any of those choices; the shared registry is built with null,
		// so this branch is not taken for it.
		if (defaultCodePageName != null)
		{
			result.defaultEntry = result.entriesByName.get_Item(defaultCodePageName);
		}

		// Without hints, the order ranks every table id against the default entry's ansi, oem and
		// mac.
		result.order = resolveCodePages(result.defaultEntry, null);

		// The same array reference is given to usAsciiEntry and stored on the registry.
		usAsciiEntry.setCodePageOrder(result.order);

		// Tells the default entry which registry holds it.
		result.defaultEntry.setRegistry(result);

		return result;
	}

	/**
	 * Row type for registrySources. buildRegistry reads flags as an entry id, encoding as the ansi
	 * id and fallbackCodePage as the oem id, with 0 in flags selecting a link without its own
	 * registered id.
	 */
	private static class CodePageDescriptor extends Struct
	{

		/**
		 * No-argument form used by copy, which then fills every field through copyTo.
		 */
		public CodePageDescriptor()
		{
		}

		public CodePageDescriptor(int id, String name, int flags, String webName, int encoding, int fallbackCodePage, String alias)
		{
			this.id = id;

			this.name = name;

			this.flags = flags;

			this.webName = webName;

			this.encoding = encoding;

			this.fallbackCodePage = fallbackCodePage;

			this.alias = alias;
		}

		private int id;

		public final int getId()
		{
			return id;
		}

		private String name;

		public final String getName()
		{
			return name;
		}

		/**
		 * Read as an entry id; 0 selects usAsciiEntry or a new unregistered link instead of a
		 * lookup.
		 */
		private int flags;

		public final int getFlags()
		{
			return flags;
		}

		/**
		 * Entry name tried when the flags id is not registered, and used to register a newly
		 * created entry.
		 */
		private String webName;

		public final String getWebName()
		{
			return webName;
		}

		/**
		 * Id of the info that becomes the entry's ansi; when unregistered, the row's own info is
		 * used.
		 */
		private int encoding;

		public final int getEncoding()
		{
			return encoding;
		}

		/**
		 * Id of the info that becomes the entry's oem, with the same fallback to the row's own
		 * info.
		 */
		private int fallbackCodePage;

		public final int getFallbackCodePage()
		{
			return fallbackCodePage;
		}

		/**
		 * Applied to the entry only for rows whose flags is 0.
		 */
		private String alias;

		public final String getAlias()
		{
			return alias;
		}

		/**
		 * Copies all seven fields one by one; the String fields end up sharing the same
		 * references.
		 */
		public void copyTo(CodePageDescriptor other)
		{
			other.id = this.id;
			other.name = this.name;
			other.flags = this.flags;
			other.webName = this.webName;
			other.encoding = this.encoding;
			other.fallbackCodePage = this.fallbackCodePage;
			other.alias = this.alias;
		}

		/**
		 * Returns a new instance holding the same field values.
		 */
		public CodePageDescriptor copy()
		{
			CodePageDescriptor result = new CodePageDescriptor();
			this.copyTo(result);
			return result;
		}

		/**
		 * Both clone spellings return a copy made through copy; neither calls super.clone.
		 */
		public Object clone()
		{
			return this.copy();
		}

		public Object Clone()
		{
			return this.copy();
		}

		/**
		 * Overwrites the given object's fields; any other type fails the cast with
		 * ClassCastException.
		 */
		public void CloneTo(Object o)
		{
			this.copyTo((CodePageDescriptor)o);
		}

		/**
		 * Compares the int fields with == and the three String fields through
		 * ObjectComparer.areEqual; equals relies on exactly these seven fields.
		 */
		private boolean fieldsEqual(CodePageDescriptor other)
		{
			return other.id == this.id && ObjectComparer.areEqual(other.name, this.name) && other.flags == this.flags && ObjectComparer.areEqual(other.webName, this.webName) && other.encoding == this.encoding && other.fallbackCodePage == this.fallbackCodePage && ObjectComparer.areEqual(other.alias, this.alias);
		}

		/**
		 * Combines the same seven fields as fieldsEqual, in a different order, so equal rows hash
		 * alike; a null String contributes 0.
		 */
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + id;
			result = prime * result + ((this.webName == null) ? 0 : this.webName.hashCode());
			result = prime * result + ((this.alias == null) ? 0 : this.alias.hashCode());
			result = prime * result + flags;
			result = prime * result + encoding;
			result = prime * result + ((name == null) ? 0 : name.hashCode());
			result = prime * result + fallbackCodePage;
			return result;
		}

		public boolean equals(Object obj)
		{
			// With assertions enabled a null argument raises AssertionError here; with them
			// disabled the next check returns false.
			assert (obj != null);

			if (ObjectComparer.referenceEquals(null, obj))
			{
				return false;
			}

			if (ObjectComparer.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof CodePageDescriptor))
			{
				return false;
			}
			CodePageDescriptor that = (CodePageDescriptor)obj;
			return fieldsEqual(that);
		}
	}

	/**
	 * Equality and hashing for boxed Integer keys, passed to the id dictionaries of
	 * CodePageRegistry.
	 */
	private static class IntegerComparer extends EqualityComparerBase
	{

		public boolean equalIntegers(Integer x, Integer y)
		{
			return ObjectComparer.areEqual(x, y);
		}

		/**
		 * Unboxes, so an Integer hashes to its own value, 1252 to 1252; a null key throws
		 * NullPointerException from the unboxing.
		 */
		public int hashInteger(Integer obj)
		{
			return (int)obj;
		}

		/**
		 * The Object overloads cast to Integer, so any other key type throws ClassCastException.
		 */
		public boolean equalsT(Object x, Object y)
		{
			return equalIntegers((Integer)x, (Integer)y);
		}

		public int hashCodeT(Object obj)
		{
			return hashInteger((Integer)obj);
		}
	}

	/**
	 * Row type for fallbacks: the String read through getName names an entry, and codePage and
	 * fallbackCodePage are the ids of the infos given to its ansi and oem.
	 */
	private static class CodePageFallback extends Struct
	{

		public CodePageFallback()
		{
		}

		public CodePageFallback(String encoding, int codePage, int fallbackCodePage)
		{
			this.encoding = encoding;

			this.codePage = codePage;

			this.fallbackCodePage = fallbackCodePage;
		}

		/**
		 * Returned by getName; buildRegistry looks it up in entriesByName.
		 */
		private String encoding;

		public final String getName()
		{
			return encoding;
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

		public void copyTo(CodePageFallback other)
		{
			other.encoding = this.encoding;
			other.codePage = this.codePage;
			other.fallbackCodePage = this.fallbackCodePage;
		}

		public CodePageFallback copy()
		{
			CodePageFallback result = new CodePageFallback();
			this.copyTo(result);
			return result;
		}

		public Object clone()
		{
			return this.copy();
		}

		public Object Clone()
		{
			return this.copy();
		}

		public void CloneTo(Object o)
		{
			this.copyTo((CodePageFallback)o);
		}

		/**
		 * Compares the String through ObjectComparer.areEqual and both ids with ==.
		 */
		private boolean fieldsEqual(CodePageFallback other)
		{
			return ObjectComparer.areEqual(other.encoding, this.encoding) && other.codePage == this.codePage && other.fallbackCodePage == this.fallbackCodePage;
		}

		/**
		 * Example: a row with a null String and ids 1251, 1251 hashes to 31, then 31*31+1251=2212,
		 * then 2212*31+1251=69823.
		 */
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((encoding == null) ? 0 : encoding.hashCode());
			result = (prime * result) + codePage;
			result = (prime * result) + fallbackCodePage;
			return result;
		}

		/**
		 * A null argument gives false, the same reference true, another type false; otherwise
		 * fieldsEqual decides.
		 */
		public boolean equals(Object obj)
		{
			assert (obj != null);

			if (ObjectComparer.referenceEquals(null, obj))
			{
				return false;
			}

			if (ObjectComparer.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof CodePageFallback))
			{
				return false;
			}
			CodePageFallback that = (CodePageFallback)obj;
			return fieldsEqual(that);
		}
	}

	/**
	 * Row type for codepageNameMap: codePage selects an info, and the String from getName selects
	 * the entry that info gets linked to.
	 */
	private static class CodePageInfo extends Struct
	{

		public CodePageInfo()
		{
		}

		public CodePageInfo(int codePage, String encoding)
		{
			this.codePage = codePage;

			this.encoding = encoding;
		}

		private int codePage;

		public final int getCodePage()
		{
			return codePage;
		}

		/**
		 * Returned by getName; buildRegistry uses it as an entry name, not an info name.
		 */
		private String encoding;

		public final String getName()
		{
			return encoding;
		}

		public void copyTo(CodePageInfo other)
		{
			other.codePage = this.codePage;
			other.encoding = this.encoding;
		}

		public CodePageInfo copy()
		{
			CodePageInfo result = new CodePageInfo();
			this.copyTo(result);
			return result;
		}

		public Object clone()
		{
			return this.copy();
		}

		public Object Clone()
		{
			return this.copy();
		}

		public void CloneTo(Object o)
		{
			this.copyTo((CodePageInfo)o);
		}

		private boolean fieldsEqual(CodePageInfo other)
		{
			return other.codePage == this.codePage && ObjectComparer.areEqual(other.encoding, this.encoding);
		}

		/**
		 * Example: code page 437 with a null String hashes to 31+437=468, then 468*31+0=14508.
		 */
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + codePage;
			result = prime * result + ((encoding == null) ? 0 : encoding.hashCode());
			return result;
		}

		public boolean equals(Object obj)
		{
			assert(obj != null);

			if (ObjectComparer.referenceEquals(null, obj))
			{
				return false;
			}

			if (ObjectComparer.referenceEquals(this, obj))
			{
				return true;
			}

			if(!(obj instanceof CodePageInfo))
			{
				return false;
			}

			CodePageInfo that = (CodePageInfo)obj;
			return fieldsEqual(that);
		}

	}

	/**
	 * Row type for codepageCompatible: getName gives the info name to bind, and codePage the id of
	 * the info it should point to.
	 */
	private static class CodePageName extends Struct
	{

		public CodePageName()
		{
		}

		public CodePageName(String encoding, int codePage)
		{
			this.encoding = encoding;

			this.codePage = codePage;
		}

		private String encoding;

		public final String getName()
		{
			return encoding;
		}

		private int codePage;

		public final int getCodePage()
		{
			return codePage;
		}

		public void copyTo(CodePageName other)
		{
			other.encoding = this.encoding;
			other.codePage = this.codePage;
		}

		public CodePageName copy()
		{
			CodePageName result = new CodePageName();
			this.copyTo(result);
			return result;
		}

		public Object clone()
		{
			return this.copy();
		}

		public Object Clone()
		{
			return this.copy();
		}

		public void CloneTo(Object o)
		{
			this.copyTo((CodePageName)o);
		}

		private boolean fieldsEqual(CodePageName other)
		{
			return ObjectComparer.areEqual(other.encoding, this.encoding) && other.codePage == this.codePage;
		}

		/**
		 * Example: code page 37 with a null String hashes to 31+37=68, then 68*31=2108.
		 */
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = (prime * result) + codePage;
			result = prime * result + ((encoding == null) ? 0 : encoding.hashCode());
			return result;
		}

		public boolean equals(Object obj)
		{
			assert (obj != null);

			if (ObjectComparer.referenceEquals(null, obj))
			{
				return false;
			}

			if (ObjectComparer.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof CodePageName))
			{
				return false;
			}
			CodePageName that = (CodePageName)obj;
			return fieldsEqual(that);
		}
	}

	/**
	 * Row type for mappings: id and name register an entry, codePageId, ansi and oem are info ids,
	 * fallbackName is a base entry name, and displayName becomes both alias and oem name.
	 */
	private static class CodePageEntry extends Struct
	{

		public CodePageEntry()
		{
		}

		public CodePageEntry(int id, String name, int codePageId, int ansi, int oem, String fallbackName, String displayName)
		{
			this.id = id;

			this.name = name;

			this.codePageId = codePageId;

			this.ansi = ansi;

			this.oem = oem;

			this.fallbackName = fallbackName;

			this.displayName = displayName;
		}

		private int id;

		public final int getId()
		{
			return id;
		}

		private String name;

		public final String getName()
		{
			return name;
		}

		/**
		 * Id of the info that becomes the entry's mac; it is fetched with get_Item, so it is
		 * expected to be registered.
		 */
		private int codePageId;

		public final int getCodePageId()
		{
			return codePageId;
		}

		/**
		 * Fetched with tryGetValue, so an unregistered id leaves the ansi slot to the base or to
		 * the mac owner.
		 */
		private int ansi;

		public final int getAnsi()
		{
			return ansi;
		}

		/**
		 * Same rule as ansi: an unregistered id leaves the oem slot to the base or to the mac
		 * owner.
		 */
		private int oem;

		public final int getOem()
		{
			return oem;
		}

		/**
		 * Null makes the entry its own base, as does a name with no registered entry.
		 */
		private String fallbackName;

		public final String getFallbackName()
		{
			return fallbackName;
		}

		private String displayName;

		public final String getDisplayName()
		{
			return displayName;
		}

		public void copyTo(CodePageEntry other)
		{
			other.id = this.id;
			other.name = this.name;
			other.codePageId = this.codePageId;
			other.ansi = this.ansi;
			other.oem = this.oem;
			other.fallbackName = this.fallbackName;
			other.displayName = this.displayName;
		}

		public CodePageEntry copy()
		{
			CodePageEntry result = new CodePageEntry();
			this.copyTo(result);
			return result;
		}

		public Object clone()
		{
			return this.copy();
		}

		public Object Clone()
		{
			return this.copy();
		}

		public void CloneTo(Object o)
		{
			this.copyTo((CodePageEntry)o);
		}

		private boolean fieldsEqual(CodePageEntry other)
		{
			return other.id == this.id && ObjectComparer.areEqual(other.name, this.name) && other.codePageId == this.codePageId && other.ansi == this.ansi && other.oem == this.oem && ObjectComparer.areEqual(other.fallbackName, this.fallbackName) && ObjectComparer.areEqual(other.displayName, this.displayName);
		}

		/**
		 * Hashes the same seven fields that fieldsEqual compares, so rows equal by fieldsEqual
		 * hash alike.
		 */
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((this.displayName == null) ? 0 : this.displayName.hashCode());
			result = prime * result + id;
			result = prime * result + ansi;
			result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
			result = prime * result + ((this.fallbackName == null) ? 0 : this.fallbackName.hashCode());
			result = prime * result + oem;
			result = prime * result + codePageId;
			return result;
		}

		public boolean equals(Object obj)
		{
			assert (obj != null);

			if (ObjectComparer.referenceEquals(null, obj))
			{
				return false;
			}

			if (ObjectComparer.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof CodePageEntry))
			{
				return false;
			}
			CodePageEntry that = (CodePageEntry)obj;
			return fieldsEqual(that);
		}
	}

	/**
	 * Result of buildRegistry: dictionaries of entries and of infos, each keyed by id and by name,
	 * plus the default entry, usAsciiEntry and the ranked order. All fields are package-visible
	 * and set directly by the builder.
	 */
	static class CodePageRegistry
	{
		CodePageRegistry()
		{
			// The id dictionaries are given the integerComparer field; the name dictionaries use
			// the string comparer from DictionaryComparers.
			this.infosById = new Dictionary<Integer, CodePage>(CodePageMapper.integerComparer);

			this.entriesById = new Dictionary<Integer, CodePageLink>(CodePageMapper.integerComparer);

			this.infosByName = new Dictionary<String, CodePage>(DictionaryComparers.getStringComparer());

			this.entriesByName = new Dictionary<String, CodePageLink>(DictionaryComparers.getStringComparer());
		}

		/**
		 * Chosen near the end of buildRegistry; order is ranked against this entry's ansi, oem and
		 * mac.
		 */
		CodePageLink defaultEntry;
		/**
		 * Array from resolveCodePages with no hints, the same reference that usAsciiEntry
		 * receives.
		 */
		int[] order;
		/**
		 * Null when no spec has code page 127.
		 */
		CodePageLink usAsciiEntry;
		Dictionary<Integer, CodePage> infosById;
		Dictionary<Integer, CodePageLink> entriesById;
		/**
		 * Several names may map to one info, from the encoding records, registrySources rows and
		 * codepageCompatible aliases.
		 */
		Dictionary<String, CodePage> infosByName;
		/**
		 * Names come from specs, mappings rows and registrySources rows whose flags id and web
		 * name were both unregistered.
		 */
		Dictionary<String, CodePageLink> entriesByName;
	}
}
