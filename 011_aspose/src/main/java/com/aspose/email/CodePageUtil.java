/*
 * Builds, once at class initialization, a shared registry that ties locale nodes (TypeNode) to
 * code-page encodings (CodePageEncoding), maps names and ids to both, and orders candidate code
 * pages for a node. buildRegistry fills five fixed tables and registers nodes from
 * BoundarySeed.getAll() and the locale table. It registers encodings from
 * TextEncoding.getEncodings() and then wires each node's right, left and middle encodings and each
 * encoding's converter node in ordered passes, where later passes fill gaps or override earlier
 * values. buildCodePageList runs last on the default node. The nested row types only carry table
 * values into those passes.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.private_.culture.BoundarySeed;
import com.aspose.email.private_.encoding.CharsetEntry;
import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.ms.System.ObjectUtil;
import com.aspose.ms.System.StringComparer;
import com.aspose.ms.java.Struct;

import java.util.TreeMap;

/**
 * Holds only static state and helpers; the private constructor below keeps it from being
 * instantiated.
 */
final class CodePageUtil
{
	/**
	 * Built once when the class is initialized, and every caller shares this one table; building
	 * it also calls initialize and initializeData on the boundary seeds and enumerates
	 * TextEncoding's encodings.
	 */
	static CodePageTable registry = buildRegistry(null);
	/**
	 * Comparator passed to the two integer-keyed maps each CodePageTable creates.
	 */
	private static IntegerComparator keyComparator = new IntegerComparator();
	/**
	 * Returns the shared comparator instance itself, not a new one.
	 */
	static IntegerComparator getKeyComparator() 
	{
		return keyComparator;
	}

	private CodePageUtil ()
	{

	}

	/**
	 * Returns code pages in priority order for defNode: 20127 first, then single-byte pages before
	 * multi-byte ones. Within each group come the node's own fallback-used encodings, then
	 * candidates compatible with its right code page, then the rest. Candidates come from cpList,
	 * or from the fallback table when cpList is null. defNode's left, middle and right must be
	 * non-null because each is dereferenced. Duplicates are dropped everywhere through
	 * containsValue, so each code page appears at most once.
	 */
	static int[] buildCodePageList (TypeNode defNode, int[] cpList)
	{
		// Capacity equals the number of fallback entries; slots that no pass fills keep the
		// default 0, so the returned temp array can end in zeros.
		int[] temp = new int[FallbackCodePageList.entries.length];
		int index = 0;
		// 20127, which the alias table gives for us-ascii, always heads the list; every later pass
		// skips it as a duplicate.
		temp[index++] = 20127;
		// The node's own single-byte pages come next, but only encodings marked fallback-used; the
		// count 1 equals index at this point, so the check covers the one filled slot.
		if (defNode.getLeft().isFallbackUsed() && !isMultiByteCodePage(defNode.getLeft().getCodePage()) && !containsValue(defNode.getLeft().getCodePage(), temp, 1))
		{
			temp[index++] = defNode.getLeft().getCodePage();
		}
		if (defNode.getMiddle().isFallbackUsed() && !isMultiByteCodePage(defNode.getMiddle().getCodePage()) && !containsValue(defNode.getMiddle().getCodePage(), temp, index))
		{
			temp[index++] = defNode.getMiddle().getCodePage();
		}
		if (defNode.getRight().isFallbackUsed() && !isMultiByteCodePage(defNode.getRight().getCodePage()) && !containsValue(defNode.getRight().getCodePage(), temp, index))
		{
			temp[index++] = defNode.getRight().getCodePage();
		}
		// Pass two: single-byte candidates that isCompatibleCodePage accepts against the node's
		// right code page, in candidate order.
		if (cpList != null)
		{

			for (int i = 0; i < cpList.length; i++)
			{
				if (!isMultiByteCodePage(cpList[i]) && !containsValue(cpList[i], temp, index) && isCompatibleCodePage(cpList[i], defNode.getRight().getCodePage()))
				{
					temp[index++] = cpList[i];
				}
			}
		}
		else
		{

			// With no caller list, the fallback table supplies candidates in table order.
			for (int i = 0; i < FallbackCodePageList.entries.length; i++)
			{
				// Only the low 16 bits of each entry's codePage are used, so an entry holding
				// 0x10000 | 1252 counts as 1252; the same mask is applied on every read.
				if (!isMultiByteCodePage(FallbackCodePageList.entries[i].codePage & 0xFFFF) && !containsValue(FallbackCodePageList.entries[i].codePage & 0xFFFF, temp, index) && isCompatibleCodePage(FallbackCodePageList.entries[i].codePage & 0xFFFF, defNode.getRight().getCodePage()))
				{
					temp[index++] = FallbackCodePageList.entries[i].codePage & 0xFFFF;
				}
			}
		}
		// Pass three: every remaining single-byte candidate, compatible or not; after it, all
		// single-byte candidates are placed, so later passes add only multi-byte pages.
		if (cpList != null)
		{
			for (int i = 0; i < cpList.length; i++)
			{
				if (!isMultiByteCodePage(cpList[i]) && !containsValue(cpList[i], temp, index))
				{
					temp[index++] = cpList[i];
				}
			}
		}
		else
		{
			for (int i = 0; i < FallbackCodePageList.entries.length; i++)
			{
				if (!isMultiByteCodePage(FallbackCodePageList.entries[i].codePage & 0xFFFF) && !containsValue(FallbackCodePageList.entries[i].codePage & 0xFFFF, temp, index))
				{
					temp[index++] = FallbackCodePageList.entries[i].codePage & 0xFFFF;
				}
			}
		}
		// Multi-byte pages of the node's own encodings follow all single-byte pages, again only
		// when marked fallback-used.
		if (defNode.getLeft().isFallbackUsed() && isMultiByteCodePage(defNode.getLeft().getCodePage()) && !containsValue(defNode.getLeft().getCodePage(), temp, index))
		{
			temp[index++] = defNode.getLeft().getCodePage();
		}
		if (defNode.getMiddle().isFallbackUsed() && isMultiByteCodePage(defNode.getMiddle().getCodePage()) && !containsValue(defNode.getMiddle().getCodePage(), temp, index))
		{
			temp[index++] = defNode.getMiddle().getCodePage();
		}
		if (defNode.getRight().isFallbackUsed() && isMultiByteCodePage(defNode.getRight().getCodePage()) && !containsValue(defNode.getRight().getCodePage(), temp, index))
		{
			temp[index++] = defNode.getRight().getCodePage();
		}

		// Pass five: multi-byte candidates compatible with the right code page, for example 50220
		// and 51932 when the right code page is 932.
		if (cpList != null)
		{

			for (int i = 0; i < cpList.length; i++)
			{
				if (isMultiByteCodePage(cpList[i]) && !containsValue(cpList[i], temp, index) && isCompatibleCodePage(cpList[i], defNode.getRight().getCodePage()))
				{
					temp[index++] = cpList[i];
				}
			}
		}
		else
		{
			for (int i = 0; i < FallbackCodePageList.entries.length; i++)
			{
				if (isMultiByteCodePage(FallbackCodePageList.entries[i].codePage & 0xFFFF) && !containsValue(FallbackCodePageList.entries[i].codePage & 0xFFFF, temp, index) && isCompatibleCodePage(FallbackCodePageList.entries[i].codePage & 0xFFFF, defNode.getRight().getCodePage()))
				{
					temp[index++] = FallbackCodePageList.entries[i].codePage & 0xFFFF;
				}
			}
		}

		// Final pass appends whatever is still missing; since pass three placed every single-byte
		// candidate, only multi-byte pages incompatible with the right code page can be added
		// here.
		if (cpList != null)
		{
			for (int i = 0; i < cpList.length; i++)
			{
				if (!containsValue(cpList[i], temp, index))
				{
					temp[index++] = cpList[i];
				}
			}
		}
		else
		{
			for (int i = 0; i < FallbackCodePageList.entries.length; i++)
			{
				if (!containsValue(FallbackCodePageList.entries[i].codePage & 0xFFFF, temp, index))
				{
					temp[index++] = FallbackCodePageList.entries[i].codePage & 0xFFFF;
				}
			}
		}
		// Example: right 1252, left 28591 and middle 1252, all fallback-used, cpList {932, 28605,
		// 1251, 50220}. temp becomes 20127, 28591, 1252 (the right page is a duplicate), 28605
		// (compatible), 1251 (other single-byte), then 932 and 50220 in the last pass, since
		// neither is compatible with 1252.
		if (cpList == null)
		{
			return temp;
		}
		// If the first cpList.length slots equal cpList, the caller's own array is returned, so an
		// unchanged order keeps the same reference; the example above differs at slot 0 (20127
		// versus 932) and returns temp.
		for (int i = 0; i < cpList.length; i++)
		{
			if (temp[i] != cpList[i])
			{
				return temp;
			}
		}
		return cpList;
	}
	/**
	 * Linear scan limited to the first count slots, so the zero-filled tail of the working array
	 * is never matched against a candidate.
	 */
	private static boolean containsValue (int value, int[] list, int count)
	{
		for (int i = 0; i < count; i++)
		{
			if (list[i] == value)
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Treats exactly these nine code pages as multi-byte for ordering; every other value, known or
	 * not, counts as single-byte.
	 */
	private static boolean isMultiByteCodePage (int value)
	{
		switch (value)
		{
		case 932: // ANSI/OEM - Japanese Shift-JIS
		case 949: // ANSI/OEM - Korean (Unified Hangul Code)
		case 936: // ANSI/OEM - Simplified Chinese (PRC, Singapore)
		case 50220: // Japanese (JIS)
		case 50225: // Korean (ISO)
		case 51932: // Japanese (EUC)
		case 51949: // Korean (EUC)
		case 52936: // Simplified Chinese (HZ)
		case 950: // Chinese (Traditional)
			return true;
		default:
			return false;
		}
	}

	/**
	 * One-way relation keyed by the default page: equal pages match, plus a fixed list of pairs.
	 * isCompatibleCodePage(28595, 1251) is true but isCompatibleCodePage(1251, 28595) is false.
	 * With default 1252, 28591 and 28605 return true and 28592 returns false.
	 */
	private static boolean isCompatibleCodePage (int codePage, int defaultCodePage)
	{
		if (defaultCodePage == codePage)
		{
			return true;
		}
		if (defaultCodePage == 1250 && codePage == 28592)
		{
			return true;
		}
		if (defaultCodePage == 1251 && (codePage == 28595 || codePage == 20866 || codePage == 21866))
		{
			return true;
		}
		if (defaultCodePage == 1252 && (codePage == 28591 || codePage == 28605))
		{
			return true;
		}
		if (defaultCodePage == 1253 && codePage == 28597)
		{
			return true;
		}
		if (defaultCodePage == 1254 && codePage == 28599)
		{
			return true;
		}
		if (defaultCodePage == 1255 && codePage == 38598)
		{
			return true;
		}
		if (defaultCodePage == 1256 && codePage == 28596)
		{
			return true;
		}
		if (defaultCodePage == 1257 && codePage == 28594)
		{
			return true;
		}
		if (defaultCodePage == 932 && (codePage == 50220 || codePage == 51932)) // Japanese
		{
			return true;
		}
		if (defaultCodePage == 949 && (codePage == 50225 || codePage == 51949)) // Korean
		{
			return true;
		}
		// The single & evaluates both comparisons, which gives the same boolean result as && here.
		if (defaultCodePage == 936 & codePage == 52936)
		{
			return true;
		}
		return false;

	}

	/**
	 * Builds a complete CodePageTable in fixed passes: register nodes, set parents, register
	 * encodings, apply the code-page table, apply aliases, apply per-culture overrides, fill
	 * remaining gaps for seed and locale nodes, assign missing converters, override converters per
	 * culture, then pick the default node and its code-page list. Several passes use a plain get
	 * on the maps and cast the result, relying on earlier passes having registered that id or code
	 * page, so moving a pass can turn those lookups into null dereferences.
	 */
	private static CodePageTable buildRegistry (String baseName)
	{
		// charset and encoding are reused by every pass and also seed the one-element out arrays,
		// so between passes they hold whatever the previous step left.
		TypeNode charset = null;
		CodePageEncoding encoding = null;
		CodePageInfo[] cpInfo;
		CodePageCulture[] codePageCultures;
		CharsetAlias[] charsetAliases;
		LocaleInfo[] localeInfos;
		CultureCodePage[] cultureCodePages;

		// Code-page rows: code page, web name, culture id (0 for no culture), culture name,
		// fallback code page, alternative code page, description. Later passes use membership in
		// this table as the test for a code page that is registered and owns a converter node. The
		// 950 row's culture id 31748 equals the zh-CHT locale row's id.
		cpInfo = new CodePageInfo[] {
				(new CodePageInfo(1200, "unicode", 0, null, 65001, 65001, "Unicode generic culture")),
				(new CodePageInfo(1250, "windows-1250", 0, null, 28592, 1250, "Central European generic culture")),
				(new CodePageInfo(1251, "windows-1251", 0, null, 20866, 1251, "Cyrillic generic culture")),
				(new CodePageInfo(1252, "windows-1252", 0, null, 28591, 1252, "Western European generic culture")),
				(new CodePageInfo(1253, "windows-1253", 8, "el", 28597, 1253, null)),
				(new CodePageInfo(1254, "windows-1254", 0, null, 28599, 1254, "Turkish / Azeri generic culture")),
				(new CodePageInfo(1255, "windows-1255", 13, "he", 1255, 1255, null)),
				(new CodePageInfo(1256, "windows-1256", 0, null, 1256, 1256, "Arabic generic culture")),
				(new CodePageInfo(1257, "windows-1257", 0, null, 1257, 1257, "Baltic generic culture")),
				(new CodePageInfo(1258, "windows-1258", 42, "vi", 1258, 1258, null)),
				(new CodePageInfo(874, "windows-874", 30, "th", 874, 874, null)),
				(new CodePageInfo(932, "windows-932", 17, "ja", 50220, 932, null)),
				(new CodePageInfo(936, "windows-936", 4, "zh-CHS", 936, 936, null)),
				(new CodePageInfo(949, "windows-949", 18, "ko", 949, 949, null)),
				(new CodePageInfo(950, "windows-950", 31748, "zh-CHT", 950, 950, null))
		};
		// Code page to culture name; the last converter pass points each listed encoding at that
		// culture's node, overriding earlier assignments, and skips rows whose code page or
		// culture name is not registered.
		codePageCultures = new CodePageCulture[] {
				(new CodePageCulture(37, "en")),
				(new CodePageCulture(437, "en")),
				(new CodePageCulture(860, "pt")),
				(new CodePageCulture(861, "is")),
				(new CodePageCulture(863, "fr-CA")),
				(new CodePageCulture(1141, "de")),
				(new CodePageCulture(1144, "it")),
				(new CodePageCulture(1145, "es")),
				(new CodePageCulture(1146, "en-GB")),
				(new CodePageCulture(1147, "fr")),
				(new CodePageCulture(1149, "is")),
				(new CodePageCulture(10010, "ro")),
				(new CodePageCulture(10017, "uk")),
				(new CodePageCulture(10079, "is")),
				(new CodePageCulture(10082, "hr")),
				(new CodePageCulture(20106, "de")),
				(new CodePageCulture(20107, "sv")),
				(new CodePageCulture(20108, "no")),
				(new CodePageCulture(20127, "en")),
				(new CodePageCulture(20273, "de")),
				(new CodePageCulture(20280, "it")),
				(new CodePageCulture(20284, "es")),
				(new CodePageCulture(20285, "en-GB")),
				(new CodePageCulture(20297, "fr")),
				(new CodePageCulture(20866, "ru")),
				(new CodePageCulture(20871, "is")),
				(new CodePageCulture(20880, "ru")),
				(new CodePageCulture(21866, "uk")),
				(new CodePageCulture(57003, "bn-IN")),
				(new CodePageCulture(57004, "ta")),
				(new CodePageCulture(57005, "te")),
				(new CodePageCulture(57008, "kn")),
				(new CodePageCulture(57009, "ml-IN")),
				(new CodePageCulture(57010, "gu")),
				(new CodePageCulture(57011, "pa"))
		};
		// Locale rows: id, locale name, ANSI, OEM and Mac code pages, parent language name,
		// display name. Region rows such as 0x0409 en-US name their language, and en is the row
		// with id 9; language rows carry null there and become their own parent. Region rows come
		// before language rows, which matters in the gap-filling pass.
		localeInfos = new LocaleInfo[] {
				(new LocaleInfo(0x0401, "ar-SA", 1256, 1256, 1256, "ar", "Arabic (Saudi Arabia)")),
				(new LocaleInfo(0x0402, "bg-BG", 1251, 1251, 1251, "bg", "Bulgarian (Bulgaria)")),
				(new LocaleInfo(0x0403, "ca-ES", 1252, 28591, 1252, "ca", "Catalan (Catalan)")),
				(new LocaleInfo(0x0404, "zh-TW", 950, 950, 950, "zh-CHT", "Chinese (Taiwan)")),
				(new LocaleInfo(0x0405, "cs-CZ", 1250, 28592, 1250, "cs", "Czech (Czech Republic)")),
				(new LocaleInfo(0x0406, "da-DK", 1252, 28591, 1252, "da", "Danish (Denmark)")),
				(new LocaleInfo(0x0407, "de-DE", 1252, 28591, 1252, "de", "German (Germany)")),
				(new LocaleInfo(0x0408, "el-GR", 1253, 28597, 1253, "el", "Greek (Greece)")),
				(new LocaleInfo(0x0409, "en-US", 1252, 28591, 1252, "en", "English (United States)")),
				(new LocaleInfo(0x040B, "fi-FI", 1252, 28591, 1252, "fi", "Finnish (Finland)")),
				(new LocaleInfo(0x040C, "fr-FR", 1252, 28591, 1252, "fr", "French (France)")),
				(new LocaleInfo(0x040D, "he-IL", 1255, 1255, 1255, "he", "Hebrew (Israel)")),
				(new LocaleInfo(0x040E, "hu-HU", 1250, 28592, 1250, "hu", "Hungarian (Hungary)")),
				(new LocaleInfo(0x040F, "is-IS", 1252, 28591, 1252, "is", "Icelandic (Iceland)")),
				(new LocaleInfo(0x0410, "it-IT", 1252, 28591, 1252, "it", "Italian (Italy)")),
				(new LocaleInfo(0x0411, "ja-JP", 932, 50220, 932, "ja", "Japanese (Japan)")),
				(new LocaleInfo(0x0412, "ko-KR", 949, 949, 949, "ko", "Korean (Korea)")),
				(new LocaleInfo(0x0413, "nl-NL", 1252, 28591, 1252, "nl", "Dutch (Netherlands)")),
				(new LocaleInfo(0x0414, "nb-NO", 1252, 28591, 1252, "no", "Norwegian - Bokm\u2020l (Norway)")),
				(new LocaleInfo(0x0415, "pl-PL", 1250, 28592, 1250, "pl", "Polish (Poland)")),
				(new LocaleInfo(0x0416, "pt-BR", 1252, 28591, 1252, "pt", "Portuguese (Brazil)")),
				(new LocaleInfo(0x0418, "ro-RO", 1250, 28592, 1250, "ro", "Romanian (Romania)")),
				(new LocaleInfo(0x0419, "ru-RU", 1251, 20866, 1251, "ru", "Russian (Russia)")),
				(new LocaleInfo(0x041A, "hr-HR", 1250, 28592, 1250, "hr", "Croatian (Croatia)")),
				(new LocaleInfo(0x041B, "sk-SK", 1250, 28592, 1250, "sk", "Slovak (Slovakia)")),
				(new LocaleInfo(0x041D, "sv-SE", 1252, 28591, 1252, "sv", "Swedish (Sweden)")),
				(new LocaleInfo(0x041E, "th-TH", 874, 874, 874, "th", "Thai (Thailand)")),
				(new LocaleInfo(0x041F, "tr-TR", 1254, 28599, 1254, "tr", "Turkish (Turkey)")),
				(new LocaleInfo(0x0420, "ur-PK", 1256, 1256, 1256, "ur", "Urdu (Islamic Republic of Pakistan)")),
				(new LocaleInfo(0x0421, "id-ID", 1252, 28591, 1252, "id", "Indonesian (Indonesia)")),
				(new LocaleInfo(0x0422, "uk-UA", 1251, 21866, 1251, "uk", "Ukrainian (Ukraine)")),
				(new LocaleInfo(0x0424, "sl-SI", 1250, 28592, 1250, "sl", "Slovenian (Slovenia)")),
				(new LocaleInfo(0x0425, "et-EE", 1257, 28605, 28605, "et", "Estonian (Estonia)")),
				(new LocaleInfo(0x0426, "lv-LV", 1257, 28603, 28603, "lv", "Latvian (Latvia)")),
				(new LocaleInfo(0x0427, "lt-LT", 1257, 28603, 28603, "lt", "Lithuanian (Lithuania)")),
				(new LocaleInfo(0x0429, "fa-IR", 1256, 1256, 1256, "fa", "Persian (Iran)")),
				(new LocaleInfo(0x042A, "vi-VN", 1258, 1258, 1258, "vi", "Vietnamese (Vietnam)")),
				(new LocaleInfo(0x042D, "eu-ES", 1252, 28591, 1252, "eu", "Basque (Basque)")),
				(new LocaleInfo(0x0439, "hi-IN", 1200, 65001, 65001, "hi", "Hindi (India)")),
				(new LocaleInfo(0x043E, "ms-MY", 1252, 28591, 1252, "ms", "Malay (Malaysia)")),
				(new LocaleInfo(0x043F, "kk-KZ", 1251, 1251, 1251, "kk", "Kazakh (Kazakhstan)")),
				(new LocaleInfo(0x0456, "gl-ES", 1252, 28591, 1252, "gl", "Galician (Galician)")),
				(new LocaleInfo(0x0464, "fil-PH", 1252, 28591, 1252, "fil", "Filipino (Philippines)")),
				(new LocaleInfo(0x0804, "zh-CN", 936, 936, 936, "zh-CHS", "Chinese (People's Republic of China)")),
				(new LocaleInfo(0x0816, "pt-PT", 1252, 28591, 1252, "pt", "Portuguese (Portugal)")),
				(new LocaleInfo(0x081A, "sr-SP-Latn", 1250, 28592, 1250, "sr", "Serbian (Latin - Serbia and Montenegro)")),
				(new LocaleInfo(0x0C04, "zh-HK", 950, 950, 950, "zh-CHT", "Chinese (Hong Kong S.A.R.)")),
				(new LocaleInfo(0x0C0A, "es-ES", 1252, 28591, 1252, "es", "Spanish (Spain)")),
				(new LocaleInfo(1, "ar", 1256, 1256, 1256, null, "Arabic")),
				(new LocaleInfo(2, "bg", 1251, 1251, 1251, null, "Bulgarian")),
				(new LocaleInfo(3, "ca", 1252, 28591, 1252, null, "Catalan")),
				(new LocaleInfo(4, "zh-CHS", 936, 936, 936, null, "Chinese (Simplified)")),
				(new LocaleInfo(5, "cs", 1250, 28592, 1250, null, "Czech")),
				(new LocaleInfo(6, "da", 1252, 28591, 1252, null, "Danish")),
				(new LocaleInfo(7, "de", 1252, 28591, 1252, null, "German")),
				(new LocaleInfo(8, "el", 1253, 28597, 1253, null, "Greek")),
				(new LocaleInfo(9, "en", 1252, 28591, 1252, null, "English")),
				(new LocaleInfo(10, "es", 1252, 28591, 1252, null, "Spanish")),
				(new LocaleInfo(11, "fi", 1252, 28591, 1252, null, "Finnish")),
				(new LocaleInfo(12, "fr", 1252, 28591, 1252, null, "French")),
				(new LocaleInfo(13, "he", 1255, 1255, 1255, null, "Hebrew")),
				(new LocaleInfo(14, "hu", 1250, 28592, 1250, null, "Hungarian")),
				(new LocaleInfo(15, "is", 1252, 28591, 1252, null, "Icelandic")),
				(new LocaleInfo(16, "it", 1252, 28591, 1252, null, "Italian")),
				(new LocaleInfo(17, "ja", 932, 50220, 932, null, "Japanese")),
				(new LocaleInfo(18, "ko", 949, 949, 949, null, "Korean")),
				(new LocaleInfo(19, "nl", 1252, 28591, 1252, null, "Dutch")),
				(new LocaleInfo(20, "no", 1252, 28591, 1252, null, "Norwegian")),
				(new LocaleInfo(21, "pl", 1250, 28592, 1250, null, "Polish")),
				(new LocaleInfo(22, "pt", 1252, 28591, 1252, null, "Portuguese")),
				(new LocaleInfo(24, "ro", 1250, 28592, 1250, null, "Romanian")),
				(new LocaleInfo(25, "ru", 1251, 20866, 1251, null, "Russian")),
				(new LocaleInfo(26, "hr", 1250, 28592, 1250, null, "Croatian")),
				(new LocaleInfo(27, "sk", 1250, 28592, 1250, null, "Slovak")),
				(new LocaleInfo(29, "sv", 1252, 28591, 1252, null, "Swedish")),
				(new LocaleInfo(30, "th", 874, 874, 874, null, "Thai")),
				(new LocaleInfo(31, "tr", 1254, 28599, 1254, null, "Turkish")),
				(new LocaleInfo(32, "ur", 1256, 1256, 1256, null, "Urdu")),
				(new LocaleInfo(33, "id", 1252, 28591, 1252, null, "Indonesian")),
				(new LocaleInfo(34, "uk", 1251, 21866, 1251, null, "Ukrainian")),
				(new LocaleInfo(36, "sl", 1250, 28592, 1250, null, "Slovenian")),
				(new LocaleInfo(37, "et", 1257, 28605, 28605, null, "Estonian")),
				(new LocaleInfo(38, "lv", 1257, 28603, 28603, null, "Latvian")),
				(new LocaleInfo(39, "lt", 1257, 28603, 28603, null, "Lithuanian")),
				(new LocaleInfo(41, "fa", 1256, 1256, 1256, null, "Persian")),
				(new LocaleInfo(42, "vi", 1258, 1258, 1258, null, "Vietnamese")),
				(new LocaleInfo(45, "eu", 1252, 28591, 1252, null, "Basque")),
				(new LocaleInfo(57, "hi", 1200, 65001, 65001, null, "Hindi")),
				(new LocaleInfo(62, "ms", 1252, 28591, 1252, null, "Malay")),
				(new LocaleInfo(63, "kk", 1251, 1251, 1251, null, "Kazakh")),
				(new LocaleInfo(86, "gl", 1252, 28591, 1252, null, "Galician")),
				(new LocaleInfo(100, "fil", 1252, 28591, 1252, null, "Filipino")),
				(new LocaleInfo(31748, "zh-CHT", 950, 950, 950, null, "Chinese (Traditional)")),
				(new LocaleInfo(31770, "sr", 1251, 1251, 1251, null, "Serbian"))
		};
		// Per-culture overrides applied by tag after the code-page table: the first number becomes
		// the node's left encoding and the second its middle one. For example, uk sets left 21866
		// and middle 1251. Tags with no registered node are skipped.
		cultureCodePages = new CultureCodePage[] {
				(new CultureCodePage("et", 28605, 28605)),
				(new CultureCodePage("lt", 28603, 28603)),
				(new CultureCodePage("lv", 28603, 28603)),
				(new CultureCodePage("uk", 21866, 1251)),
				(new CultureCodePage("az-AZ-Cyrl", 1251, 1251)),
				(new CultureCodePage("be", 1251, 1251)),
				(new CultureCodePage("bg", 1251, 1251)),
				(new CultureCodePage("mk", 1251, 1251)),
				(new CultureCodePage("sr", 1251, 1251)),
				(new CultureCodePage("sr-BA-Cyrl", 1251, 1251)),
				(new CultureCodePage("sr-SP-Cyrl", 1251, 1251)),
				(new CultureCodePage("ky", 1251, 1251)),
				(new CultureCodePage("kk", 1251, 1251)),
				(new CultureCodePage("tt", 1251, 1251)),
				(new CultureCodePage("uz-UZ-Cyrl", 1251, 1251)),
				(new CultureCodePage("mn", 65001, 65001))
		};
		// Extra names for code pages, added to nodesByName only when the code page already has a
		// registered encoding. A name already registered for a different code page is remapped to
		// the alias's page, so these rows override names from TextEncoding.getEncodings(); if a
		// name appeared twice, the later row would win.
		charsetAliases = new CharsetAlias[] {
				(new CharsetAlias("_autodetect", 50932)),
				(new CharsetAlias("_autodetect_all", 50001)),
				(new CharsetAlias("_autodetect_kr", 50949)),
				(new CharsetAlias("_iso-2022-jp$ESC", 50221)),
				(new CharsetAlias("_iso-2022-jp$SIO", 50222)),
				(new CharsetAlias("437", 437)),
				(new CharsetAlias("ANSI_X3.4-1968", 20127)),
				(new CharsetAlias("ANSI_X3.4-1986", 20127)),
				(new CharsetAlias("arabic", 28596)),
				(new CharsetAlias("ascii", 20127)),
				(new CharsetAlias("ASMO-708", 708)),
				(new CharsetAlias("Big5-HKSCS", 950)),
				(new CharsetAlias("Big5", 950)),
				(new CharsetAlias("CCSID00858", 858)),
				(new CharsetAlias("CCSID00924", 20924)),
				(new CharsetAlias("CCSID01140", 1140)),
				(new CharsetAlias("CCSID01141", 1141)),
				(new CharsetAlias("CCSID01142", 1142)),
				(new CharsetAlias("CCSID01143", 1143)),
				(new CharsetAlias("CCSID01144", 1144)),
				(new CharsetAlias("CCSID01145", 1145)),
				(new CharsetAlias("CCSID01146", 1146)),
				(new CharsetAlias("CCSID01147", 1147)),
				(new CharsetAlias("CCSID01148", 1148)),
				(new CharsetAlias("CCSID01149", 1149)),
				(new CharsetAlias("chinese", 936)),
				(new CharsetAlias("cn-big5", 950)),
				(new CharsetAlias("CN-GB", 936)),
				(new CharsetAlias("CP00858", 858)),
				(new CharsetAlias("CP00924", 20924)),
				(new CharsetAlias("CP01140", 1140)),
				(new CharsetAlias("CP01141", 1141)),
				(new CharsetAlias("CP01142", 1142)),
				(new CharsetAlias("CP01143", 1143)),
				(new CharsetAlias("CP01144", 1144)),
				(new CharsetAlias("CP01145", 1145)),
				(new CharsetAlias("CP01146", 1146)),
				(new CharsetAlias("CP01147", 1147)),
				(new CharsetAlias("CP01148", 1148)),
				(new CharsetAlias("CP01149", 1149)),
				(new CharsetAlias("cp037", 37)),
				(new CharsetAlias("cp1025", 21025)),
				(new CharsetAlias("CP1026", 1026)),
				(new CharsetAlias("cp1256", 1256)),
				(new CharsetAlias("CP273", 20273)),
				(new CharsetAlias("CP278", 20278)),
				(new CharsetAlias("CP280", 20280)),
				(new CharsetAlias("CP284", 20284)),
				(new CharsetAlias("CP285", 20285)),
				(new CharsetAlias("cp290", 20290)),
				(new CharsetAlias("cp297", 20297)),
				(new CharsetAlias("cp367", 20127)),
				(new CharsetAlias("cp420", 20420)),
				(new CharsetAlias("cp423", 20423)),
				(new CharsetAlias("cp424", 20424)),
				(new CharsetAlias("cp437", 437)),
				(new CharsetAlias("CP500", 500)),
				(new CharsetAlias("cp50227", 50227)),
				(new CharsetAlias("cp50229", 50229)),
				(new CharsetAlias("cp819", 28591)),
				(new CharsetAlias("cp850", 850)),
				(new CharsetAlias("cp852", 852)),
				(new CharsetAlias("cp855", 855)),
				(new CharsetAlias("cp857", 857)),
				(new CharsetAlias("cp858", 858)),
				(new CharsetAlias("cp860", 860)),
				(new CharsetAlias("cp861", 861)),
				(new CharsetAlias("cp862", 862)),
				(new CharsetAlias("cp863", 863)),
				(new CharsetAlias("cp864", 864)),
				(new CharsetAlias("cp865", 865)),
				(new CharsetAlias("cp866", 866)),
				(new CharsetAlias("cp869", 869)),
				(new CharsetAlias("CP870", 870)),
				(new CharsetAlias("CP871", 20871)),
				(new CharsetAlias("cp875", 875)),
				(new CharsetAlias("cp880", 20880)),
				(new CharsetAlias("CP905", 20905)),
				(new CharsetAlias("cp930", 50930)),
				(new CharsetAlias("cp933", 50933)),
				(new CharsetAlias("cp935", 50935)),
				(new CharsetAlias("cp937", 50937)),
				(new CharsetAlias("cp939", 50939)),
				(new CharsetAlias("csASCII", 20127)),
				(new CharsetAlias("csbig5", 950)),
				(new CharsetAlias("csEUCKR", 51949)),
				(new CharsetAlias("csEUCPkdFmtJapanese", 51932)),
				(new CharsetAlias("csGB2312", 936)),
				(new CharsetAlias("csGB231280", 936)),
				(new CharsetAlias("csIBM037", 37)),
				(new CharsetAlias("csIBM1026", 1026)),
				(new CharsetAlias("csIBM273", 20273)),
				(new CharsetAlias("csIBM277", 20277)),
				(new CharsetAlias("csIBM278", 20278)),
				(new CharsetAlias("csIBM280", 20280)),
				(new CharsetAlias("csIBM284", 20284)),
				(new CharsetAlias("csIBM285", 20285)),
				(new CharsetAlias("csIBM290", 20290)),
				(new CharsetAlias("csIBM297", 20297)),
				(new CharsetAlias("csIBM420", 20420)),
				(new CharsetAlias("csIBM423", 20423)),
				(new CharsetAlias("csIBM424", 20424)),
				(new CharsetAlias("csIBM500", 500)),
				(new CharsetAlias("csIBM870", 870)),
				(new CharsetAlias("csIBM871", 20871)),
				(new CharsetAlias("csIBM880", 20880)),
				(new CharsetAlias("csIBM905", 20905)),
				(new CharsetAlias("csIBMThai", 20838)),
				(new CharsetAlias("csISO2022JP", 50221)),
				(new CharsetAlias("csISO2022KR", 50225)),
				(new CharsetAlias("csISO58GB231280", 936)),
				(new CharsetAlias("csISOLatin1", 28591)),
				(new CharsetAlias("csISOLatin2", 28592)),
				(new CharsetAlias("csISOLatin3", 28593)),
				(new CharsetAlias("csISOLatin4", 28594)),
				(new CharsetAlias("csISOLatin5", 28599)),
				(new CharsetAlias("csISOLatin9", 28605)),
				(new CharsetAlias("csISOLatinArabic", 28596)),
				(new CharsetAlias("csISOLatinCyrillic", 28595)),
				(new CharsetAlias("csISOLatinGreek", 28597)),
				(new CharsetAlias("csISOLatinHebrew", 38598)),
				(new CharsetAlias("csKOI8R", 20866)),
				(new CharsetAlias("csKSC56011987", 949)),
				(new CharsetAlias("csPC8CodePage437", 437)),
				(new CharsetAlias("csShiftJIS", 932)),
				(new CharsetAlias("csUnicode11UTF7", 65000)),
				(new CharsetAlias("csWindows31J", 932)),
				(new CharsetAlias("cyrillic", 28595)),
				(new CharsetAlias("DIN_66003", 20106)),
				(new CharsetAlias("DOS-720", 720)),
				(new CharsetAlias("DOS-862", 862)),
				(new CharsetAlias("DOS-874", 874)),
				(new CharsetAlias("ebcdic-cp-ar1", 20420)),
				(new CharsetAlias("ebcdic-cp-be", 500)),
				(new CharsetAlias("ebcdic-cp-ca", 37)),
				(new CharsetAlias("ebcdic-cp-ch", 500)),
				(new CharsetAlias("EBCDIC-CP-DK", 20277)),
				(new CharsetAlias("ebcdic-cp-es", 20284)),
				(new CharsetAlias("ebcdic-cp-fi", 20278)),
				(new CharsetAlias("ebcdic-cp-fr", 20297)),
				(new CharsetAlias("ebcdic-cp-gb", 20285)),
				(new CharsetAlias("ebcdic-cp-gr", 20423)),
				(new CharsetAlias("ebcdic-cp-he", 20424)),
				(new CharsetAlias("ebcdic-cp-is", 20871)),
				(new CharsetAlias("ebcdic-cp-it", 20280)),
				(new CharsetAlias("ebcdic-cp-nl", 37)),
				(new CharsetAlias("EBCDIC-CP-NO", 20277)),
				(new CharsetAlias("ebcdic-cp-roece", 870)),
				(new CharsetAlias("ebcdic-cp-se", 20278)),
				(new CharsetAlias("ebcdic-cp-tr", 20905)),
				(new CharsetAlias("ebcdic-cp-us", 37)),
				(new CharsetAlias("ebcdic-cp-wt", 37)),
				(new CharsetAlias("ebcdic-cp-yu", 870)),
				(new CharsetAlias("EBCDIC-Cyrillic", 20880)),
				(new CharsetAlias("ebcdic-de-273+euro", 1141)),
				(new CharsetAlias("ebcdic-dk-277+euro", 1142)),
				(new CharsetAlias("ebcdic-es-284+euro", 1145)),
				(new CharsetAlias("ebcdic-fi-278+euro", 1143)),
				(new CharsetAlias("ebcdic-fr-297+euro", 1147)),
				(new CharsetAlias("ebcdic-gb-285+euro", 1146)),
				(new CharsetAlias("ebcdic-international-500+euro", 1148)),
				(new CharsetAlias("ebcdic-is-871+euro", 1149)),
				(new CharsetAlias("ebcdic-it-280+euro", 1144)),
				(new CharsetAlias("EBCDIC-JP-kana", 20290)),
				(new CharsetAlias("ebcdic-Latin9--euro", 20924)),
				(new CharsetAlias("ebcdic-no-277+euro", 1142)),
				(new CharsetAlias("ebcdic-se-278+euro", 1143)),
				(new CharsetAlias("ebcdic-us-37+euro", 1140)),
				(new CharsetAlias("ECMA-114", 28596)),
				(new CharsetAlias("ECMA-118", 28597)),
				(new CharsetAlias("ELOT_928", 28597)),
				(new CharsetAlias("euc-cn", 51936)),
				(new CharsetAlias("euc-jp", 51932)),
				(new CharsetAlias("euc-kr", 51949)),
				(new CharsetAlias("Extended_UNIX_Code_Packed_Format_for_Japanese", 51932)),
				(new CharsetAlias("GB_2312-80", 936)),
				(new CharsetAlias("GB18030", 54936)),
				(new CharsetAlias("GB2312-80", 936)),
				(new CharsetAlias("GB2312", 936)),
				(new CharsetAlias("GB231280", 936)),
				(new CharsetAlias("GBK", 936)),
				(new CharsetAlias("German", 20106)),
				(new CharsetAlias("greek", 28597)),
				(new CharsetAlias("greek8", 28597)),
				(new CharsetAlias("hebrew", 38598)),
				(new CharsetAlias("hz-gb-2312", 52936)),
				(new CharsetAlias("IBM-Thai", 20838)),
				(new CharsetAlias("IBM00858", 858)),
				(new CharsetAlias("IBM00924", 20924)),
				(new CharsetAlias("IBM01047", 1047)),
				(new CharsetAlias("IBM01140", 1140)),
				(new CharsetAlias("IBM01141", 1141)),
				(new CharsetAlias("IBM01142", 1142)),
				(new CharsetAlias("IBM01143", 1143)),
				(new CharsetAlias("IBM01144", 1144)),
				(new CharsetAlias("IBM01145", 1145)),
				(new CharsetAlias("IBM01146", 1146)),
				(new CharsetAlias("IBM01147", 1147)),
				(new CharsetAlias("IBM01148", 1148)),
				(new CharsetAlias("IBM01149", 1149)),
				(new CharsetAlias("IBM037", 37)),
				(new CharsetAlias("IBM1026", 1026)),
				(new CharsetAlias("IBM273", 20273)),
				(new CharsetAlias("IBM277", 20277)),
				(new CharsetAlias("IBM278", 20278)),
				(new CharsetAlias("IBM280", 20280)),
				(new CharsetAlias("IBM284", 20284)),
				(new CharsetAlias("IBM285", 20285)),
				(new CharsetAlias("IBM290", 20290)),
				(new CharsetAlias("IBM297", 20297)),
				(new CharsetAlias("IBM367", 20127)),
				(new CharsetAlias("IBM420", 20420)),
				(new CharsetAlias("IBM423", 20423)),
				(new CharsetAlias("IBM424", 20424)),
				(new CharsetAlias("IBM437", 437)),
				(new CharsetAlias("IBM500", 500)),
				(new CharsetAlias("ibm737", 737)),
				(new CharsetAlias("ibm775", 775)),
				(new CharsetAlias("ibm819", 28591)),
				(new CharsetAlias("IBM850", 850)),
				(new CharsetAlias("IBM852", 852)),
				(new CharsetAlias("IBM855", 855)),
				(new CharsetAlias("IBM857", 857)),
				(new CharsetAlias("IBM860", 860)),
				(new CharsetAlias("IBM861", 861)),
				(new CharsetAlias("IBM862", 862)),
				(new CharsetAlias("IBM863", 863)),
				(new CharsetAlias("IBM864", 864)),
				(new CharsetAlias("IBM865", 865)),
				(new CharsetAlias("IBM866", 866)),
				(new CharsetAlias("IBM869", 869)),
				(new CharsetAlias("IBM870", 870)),
				(new CharsetAlias("IBM871", 20871)),
				(new CharsetAlias("IBM880", 20880)),
				(new CharsetAlias("IBM905", 20905)),
				(new CharsetAlias("irv", 20105)),
				(new CharsetAlias("ISO-10646-UCS-2", 1200)),
				(new CharsetAlias("iso-2022-jp", 50220)),
				(new CharsetAlias("iso-2022-jpdbcs", 50220)),
				(new CharsetAlias("iso-2022-jpesc", 50221)),
				(new CharsetAlias("iso-2022-jpsio", 50222)),
				(new CharsetAlias("iso-2022-jpeuc", 51932)),
				(new CharsetAlias("iso-2022-kr-7", 50225)),
				(new CharsetAlias("iso-2022-kr-7bit", 50225)),
				(new CharsetAlias("iso-2022-kr-8", 51949)),
				(new CharsetAlias("iso-2022-kr-8bit", 51949)),
				(new CharsetAlias("iso-2022-kr", 50225)),
				(new CharsetAlias("iso-8859-1", 28591)),
				(new CharsetAlias("iso-8859-11", 874)),
				(new CharsetAlias("iso-8859-13", 28603)),
				(new CharsetAlias("iso-8859-15", 28605)),
				(new CharsetAlias("iso-8859-2", 28592)),
				(new CharsetAlias("iso-8859-3", 28593)),
				(new CharsetAlias("iso-8859-4", 28594)),
				(new CharsetAlias("iso-8859-5", 28595)),
				(new CharsetAlias("iso-8859-6", 28596)),
				(new CharsetAlias("iso-8859-7", 28597)),
				(new CharsetAlias("iso-8859-8-i", 38598)),
				(new CharsetAlias("ISO-8859-8 Visual", 28598)),
				(new CharsetAlias("iso-8859-8", 28598)),
				(new CharsetAlias("iso-8859-9", 28599)),
				(new CharsetAlias("iso-ir-100", 28591)),
				(new CharsetAlias("iso-ir-101", 28592)),
				(new CharsetAlias("iso-ir-109", 28593)),
				(new CharsetAlias("iso-ir-110", 28594)),
				(new CharsetAlias("iso-ir-126", 28597)),
				(new CharsetAlias("iso-ir-127", 28596)),
				(new CharsetAlias("iso-ir-138", 38598)),
				(new CharsetAlias("iso-ir-144", 28595)),
				(new CharsetAlias("iso-ir-148", 28599)),
				(new CharsetAlias("iso-ir-149", 949)),
				(new CharsetAlias("iso-ir-58", 936)),
				(new CharsetAlias("iso-ir-6", 20127)),
				(new CharsetAlias("ISO_646.irv:1991", 20127)),
				(new CharsetAlias("iso_8859-1", 28591)),
				(new CharsetAlias("iso_8859-1:1987", 28591)),
				(new CharsetAlias("ISO_8859-15", 28605)),
				(new CharsetAlias("iso_8859-2", 28592)),
				(new CharsetAlias("iso_8859-2:1987", 28592)),
				(new CharsetAlias("ISO_8859-3", 28593)),
				(new CharsetAlias("ISO_8859-3:1988", 28593)),
				(new CharsetAlias("ISO_8859-4", 28594)),
				(new CharsetAlias("ISO_8859-4:1988", 28594)),
				(new CharsetAlias("ISO_8859-5", 28595)),
				(new CharsetAlias("ISO_8859-5:1988", 28595)),
				(new CharsetAlias("ISO_8859-6", 28596)),
				(new CharsetAlias("ISO_8859-6:1987", 28596)),
				(new CharsetAlias("ISO_8859-7", 28597)),
				(new CharsetAlias("ISO_8859-7:1987", 28597)),
				(new CharsetAlias("ISO_8859-8", 28598)),
				(new CharsetAlias("ISO_8859-8:1988", 28598)),
				(new CharsetAlias("ISO_8859-9", 28599)),
				(new CharsetAlias("ISO_8859-9:1989", 28599)),
				(new CharsetAlias("ISO646-US", 20127)),
				(new CharsetAlias("646", 20127)),
				(new CharsetAlias("iso8859-1", 28591)),
				(new CharsetAlias("iso8859-2", 28592)),
				(new CharsetAlias("Johab", 1361)),
				(new CharsetAlias("koi", 20866)),
				(new CharsetAlias("koi8-r", 20866)),
				(new CharsetAlias("koi8-ru", 21866)),
				(new CharsetAlias("koi8-u", 21866)),
				(new CharsetAlias("koi8", 20866)),
				(new CharsetAlias("koi8r", 20866)),
				(new CharsetAlias("korean", 949)),
				(new CharsetAlias("ks-c-5601", 949)),
				(new CharsetAlias("ks-c5601", 949)),
				(new CharsetAlias("ks_c_5601-1987", 949)),
				(new CharsetAlias("ks_c_5601-1989", 949)),
				(new CharsetAlias("ks_c_5601", 949)),
				(new CharsetAlias("ks_c_5601_1987", 949)),
				(new CharsetAlias("KSC_5601", 949)),
				(new CharsetAlias("KSC5601", 949)),
				(new CharsetAlias("l1", 28591)),
				(new CharsetAlias("l2", 28592)),
				(new CharsetAlias("l3", 28593)),
				(new CharsetAlias("l4", 28594)),
				(new CharsetAlias("l5", 28599)),
				(new CharsetAlias("l9", 28605)),
				(new CharsetAlias("latin1", 28591)),
				(new CharsetAlias("latin2", 28592)),
				(new CharsetAlias("latin3", 28593)),
				(new CharsetAlias("latin4", 28594)),
				(new CharsetAlias("latin5", 28599)),
				(new CharsetAlias("latin9", 28605)),
				(new CharsetAlias("logical", 38598)),
				(new CharsetAlias("macintosh", 10000)),
				(new CharsetAlias("MacRoman", 10000)),
				(new CharsetAlias("ms_Kanji", 932)),
				(new CharsetAlias("Norwegian", 20108)),
				(new CharsetAlias("NS_4551-1", 20108)),
				(new CharsetAlias("PC-Multilingual-850+euro", 858)),
				(new CharsetAlias("SEN_850200_B", 20107)),
				(new CharsetAlias("shift-jis", 932)),
				(new CharsetAlias("shift_jis", 932)),
				(new CharsetAlias("sjis", 932)),
				(new CharsetAlias("Swedish", 20107)),
				(new CharsetAlias("TIS-620", 874)),
				(new CharsetAlias("ucs-2", 1200)),
				(new CharsetAlias("unicode-1-1-utf-7", 65000)),
				(new CharsetAlias("unicode-1-1-utf-8", 65001)),
				(new CharsetAlias("unicode-2-0-utf-7", 65000)),
				(new CharsetAlias("unicode-2-0-utf-8", 65001)),
				(new CharsetAlias("unicode", 1200)),
				(new CharsetAlias("unicodeFFFE", 1201)),
				(new CharsetAlias("us-ascii", 20127)),
				(new CharsetAlias("us", 20127)),
				(new CharsetAlias("utf-16", 1200)),
				(new CharsetAlias("UTF-16BE", 1201)),
				(new CharsetAlias("UTF-16LE", 1200)),
				(new CharsetAlias("utf-32", 12000)),
				(new CharsetAlias("UTF-32BE", 12001)),
				(new CharsetAlias("UTF-32LE", 12000)),
				(new CharsetAlias("utf-7", 65000)),
				(new CharsetAlias("utf-8", 65001)),
				(new CharsetAlias("utf7", 65000)),
				(new CharsetAlias("utf8", 65001)),
				(new CharsetAlias("visual", 28598)),
				(new CharsetAlias("windows-1250", 1250)),
				(new CharsetAlias("windows-1251", 1251)),
				(new CharsetAlias("windows-1252", 1252)),
				(new CharsetAlias("windows-1253", 1253)),
				(new CharsetAlias("Windows-1254", 1254)),
				(new CharsetAlias("windows-1255", 1255)),
				(new CharsetAlias("windows-1256", 1256)),
				(new CharsetAlias("windows-1257", 1257)),
				(new CharsetAlias("windows-1258", 1258)),
				(new CharsetAlias("windows-874", 874)),
				(new CharsetAlias("x-ansi", 1252)),
				(new CharsetAlias("x-Chinese-CNS", 20000)),
				(new CharsetAlias("x-Chinese-Eten", 20002)),
				(new CharsetAlias("x-cp1250", 1250)),
				(new CharsetAlias("x-cp1251", 1251)),
				(new CharsetAlias("x-cp20001", 20001)),
				(new CharsetAlias("x-cp20003", 20003)),
				(new CharsetAlias("x-cp20004", 20004)),
				(new CharsetAlias("x-cp20005", 20005)),
				(new CharsetAlias("x-cp20261", 20261)),
				(new CharsetAlias("x-cp20269", 20269)),
				(new CharsetAlias("x-cp20936", 20936)),
				(new CharsetAlias("x-cp20949", 20949)),
				(new CharsetAlias("x-cp21027", 21027)),
				(new CharsetAlias("x-cp50227", 50227)),
				(new CharsetAlias("x-cp50229", 50229)),
				(new CharsetAlias("X-EBCDIC-JapaneseAndUSCanada", 50931)),
				(new CharsetAlias("X-EBCDIC-KoreanExtended", 20833)),
				(new CharsetAlias("x-euc-cn", 51936)),
				(new CharsetAlias("x-euc-jp", 51932)),
				(new CharsetAlias("x-euc", 51932)),
				(new CharsetAlias("x-Europa", 29001)),
				(new CharsetAlias("x-IA5-German", 20106)),
				(new CharsetAlias("x-IA5-Norwegian", 20108)),
				(new CharsetAlias("x-IA5-Swedish", 20107)),
				(new CharsetAlias("x-IA5", 20105)),
				(new CharsetAlias("x-iscii-as", 57006)),
				(new CharsetAlias("x-iscii-be", 57003)),
				(new CharsetAlias("x-iscii-de", 57002)),
				(new CharsetAlias("x-iscii-gu", 57010)),
				(new CharsetAlias("x-iscii-ka", 57008)),
				(new CharsetAlias("x-iscii-ma", 57009)),
				(new CharsetAlias("x-iscii-or", 57007)),
				(new CharsetAlias("x-iscii-pa", 57011)),
				(new CharsetAlias("x-iscii-ta", 57004)),
				(new CharsetAlias("x-iscii-te", 57005)),
				(new CharsetAlias("x-mac-arabic", 10004)),
				(new CharsetAlias("x-mac-ce", 10029)),
				(new CharsetAlias("x-mac-chinesesimp", 10008)),
				(new CharsetAlias("x-mac-chinesetrad", 10002)),
				(new CharsetAlias("x-mac-croatian", 10082)),
				(new CharsetAlias("x-mac-cyrillic", 10007)),
				(new CharsetAlias("x-mac-greek", 10006)),
				(new CharsetAlias("x-mac-hebrew", 10005)),
				(new CharsetAlias("x-mac-icelandic", 10079)),
				(new CharsetAlias("x-mac-japanese", 10001)),
				(new CharsetAlias("x-mac-korean", 10003)),
				(new CharsetAlias("x-mac-romanian", 10010)),
				(new CharsetAlias("quoted-printable", 65001)),
				(new CharsetAlias("unknown-8bit", 1252)),
				(new CharsetAlias("X-UNKNOWN", 1252)),
				(new CharsetAlias("134", 936)),
				(new CharsetAlias("136", 950)),
				(new CharsetAlias("Western European (ISO)", 1252)),
				(new CharsetAlias("x-mac-thai", 10021)),
				(new CharsetAlias("x-mac-turkish", 10081)),
				(new CharsetAlias("x-mac-ukrainian", 10017)),
				(new CharsetAlias("x-ms-cp932", 932)),
				(new CharsetAlias("x-sjis", 932)),
				(new CharsetAlias("x-unicode-1-1-utf-7", 65000)),
				(new CharsetAlias("x-unicode-1-1-utf-8", 65001)),
				(new CharsetAlias("x-unicode-2-0-utf-7", 65000)),
				(new CharsetAlias("x-unicode-2-0-utf-8", 65001)),
				(new CharsetAlias("x-user-defined", 1252)),
				(new CharsetAlias("x-x-big5", 950)),
				(new CharsetAlias("x-gbk", 936))
		};
		// Starts with four empty maps; every pass below reads or fills them.
		CodePageTable result = new CodePageTable();
		// Node of the seed whose id is 127; it stays null if no seed has that id. It becomes the
		// parent of culture-less code-page nodes and the converter node of code page 1200.
		TypeNode defCharset = null;
		BoundarySeed[] lvl1 = BoundarySeed.getAll();
		// lookups below use one-element arrays as out parameters
		for (BoundarySeed b : lvl1)
		{
			TypeNode[] outvalue = { charset };
			// Nodes are keyed by id, so a repeated seed id reuses the existing node and initialize
			// and initializeData run once per distinct id.
			boolean notFound = !DictionaryUtil.tryGetValue(result.charsetsByCodePage, _Integer.valueOf(b.getId()), outvalue);
			charset = outvalue[0];
			if (notFound)
			{
				charset = new TypeNode(b.getId(), b.getName());

				result.charsetsByCodePage.put(_Integer.valueOf(b.getId()), charset);
				b.initialize();

				b.initializeData();
				if (b.getId() == 127)
				{
					defCharset = charset;
				}
			}
			// The name map keeps the first node stored under a name; a later seed or locale row
			// with the same name does not replace it.
			if (!result.charsetsByName.containsKey(b.getName()))
			{
				result.charsetsByName.put(b.getName(), charset);
			}

		}
		for (LocaleInfo li : localeInfos)
		{
			TypeNode[] outvalue = { charset };
			// Locale rows go into the same two maps, keyed by their id and locale name; an id
			// already taken by a seed keeps the seed's node.
			boolean notFound = !DictionaryUtil.tryGetValue(result.charsetsByCodePage, _Integer.valueOf(li.getLcid()), outvalue);
			charset = outvalue[0];
			if (notFound)
			{
				charset = new TypeNode(li.getLcid(), li.getLocaleName());

				result.charsetsByCodePage.put(_Integer.valueOf(li.getLcid()), charset);
			}
			if (!result.charsetsByName.containsKey(li.getLocaleName()))
			{
				result.charsetsByName.put(li.getLocaleName(), charset);
			}

		}
		// add hierarchy
		for (BoundarySeed buc : lvl1)
		{
			// The plain get cannot miss, because the first loop registered every seed id.
			charset = (TypeNode) result.charsetsByCodePage.get(_Integer.valueOf(buc.getId()));
			charset.setParent(charset); // fallback as self
		}
		for (LocaleInfo li : localeInfos)
		{
			charset = (TypeNode) result.charsetsByCodePage.get(_Integer.valueOf(li.getLcid()));

			// Only nodes still without a parent are linked, so locale ids shared with a seed keep
			// the seed's self-parent.
			if (charset.getParent() == null)
			{
				if (li.getLanguage() != null)
				{
					TypeNode[] outvalue2 = { null };
					// The previous loop registered every locale name before this one runs, so row
					// order does not matter for this lookup. For example, ar-SA has language ar,
					// the row with id 1, and gets that node as parent.
					boolean found = DictionaryUtil.tryGetValue(result.charsetsByName, li.getLanguage(), outvalue2);
					TypeNode langCharset = outvalue2[0];
					if (found)
					{
						charset.setParent(langCharset);
					}
					else // no parent
					{
						charset.setParent(charset); // fallback as self
					}
				}
				else // no language
				{
					charset.setParent(charset); // fallback as self
				}
			}
		}
		// add code pages
		CharsetEntry[] encodings = TextEncoding.getEncodings();
		// Registers one encoding per distinct code page reported by TextEncoding and marks it
		// fallback-used when the code page equals the masked value of any fallback entry;
		// buildCodePageList later reads that mark.
		for (CharsetEntry ce : encodings)
		{
			CodePageEncoding[] outvalue = { encoding };
			boolean notFound = !DictionaryUtil.tryGetValue(result.nodesByCodePage, _Integer.valueOf(ce.getCodePage()), outvalue);
			encoding = outvalue[0];
			if (notFound)
			{
				encoding = new CodePageEncoding(ce.getCodePage(), ce.getName());
				for (int i = 0; i < FallbackCodePageList.entries.length; i++)
				{
					if ((FallbackCodePageList.entries[i].codePage & 0xFFFF) == ce.getCodePage())
					{
						encoding.markFallbackUsed(true);
						break;
					}
				}
				result.nodesByCodePage.put(_Integer.valueOf(ce.getCodePage()), encoding);
			}
			// The first encoding registered under a name keeps it here; the alias pass below may
			// still remap the name.
			if (!result.nodesByName.containsKey(ce.getName()))
			{
				result.nodesByName.put(ce.getName(), encoding);
			}
		}
		// add CodePage
		for (CodePageInfo ci : cpInfo)
		{

			// Rows without a culture add no node to either map: 1200 reuses defCharset, and every
			// other such row gets a fresh node parented to defCharset.
			if (ci.getCultureId() == 0)
			{
				if (ci.getCodePage() == 1200 && defCharset != null)
				{
					// charset for default culture
					charset = defCharset;
				}
				else
				{
					charset = new TypeNode(0, null);
					charset.setParent(defCharset);
				}
			}
			else
			{
				TypeNode[] outvalue = { charset };
				// Culture rows find their node by id first, then by culture name, and create and
				// register one under both keys only if both lookups miss. For example, 1253 has
				// culture id 8, the el locale row, so that node is reused.
				boolean charsetMissing = !DictionaryUtil.tryGetValue(result.charsetsByCodePage, _Integer.valueOf(ci.getCultureId()), outvalue)
						&& !DictionaryUtil.tryGetValue(result.charsetsByName, ci.getCultureName(), outvalue);
				charset = outvalue[0];
				if (charsetMissing)
				{
					charset = new TypeNode(ci.getCultureId(), ci.getCultureName());

					result.charsetsByCodePage.put(_Integer.valueOf(ci.getCultureId()), charset);
					result.charsetsByName.put(ci.getCultureName(), charset);
				}
			}

			CodePageEncoding[] outvalue1 = { encoding };
			boolean encodingMissing = !DictionaryUtil.tryGetValue(result.nodesByCodePage, _Integer.valueOf(ci.getCodePage()), outvalue1);
			CodePageEncoding cpEncoding = outvalue1[0];
			// Code pages missing from TextEncoding's list are created from the row's web name and
			// marked fallback-used, so after this loop every code page in cpInfo is in
			// nodesByCodePage.
			if (encodingMissing)
			{
				cpEncoding = new CodePageEncoding(ci.getCodePage(), ci.getWebName());
				cpEncoding.markFallbackUsed(true);
				result.nodesByName.put(cpEncoding.getName(), cpEncoding);
				result.nodesByCodePage.put(_Integer.valueOf(cpEncoding.getCodePage()), cpEncoding);
			}
			// Links both ways: the node's right encoding is this code page, and the encoding's
			// converter is this node. Later passes reach culture-less nodes only through this
			// converter link.
			charset.setRight(cpEncoding);
			cpEncoding.setConverter(charset);

			// missing fallback or alternative code page: use the code page itself
			outvalue1[0] = cpEncoding;
			// Example: row 932 asks for 50220 as fallback; if 50220 is registered, the node's left
			// is that encoding, otherwise the 932 encoding itself.
			boolean fallbackMissing = !DictionaryUtil.tryGetValue(result.nodesByCodePage, _Integer.valueOf(ci.getFallbackCodePage()), outvalue1);
			CodePageEncoding fallback = outvalue1[0];
			if (fallbackMissing)
			{
				fallback = (CodePageEncoding) result.nodesByCodePage.get(_Integer.valueOf(ci.getCodePage()));
			}
			charset.setLeft(fallback);

			outvalue1[0] = fallback;
			// The same rule applies to middle; row 1251 names 1251 as its alternative, so its
			// middle is the 1251 encoding whether or not anything else is registered.
			boolean altMissing = !DictionaryUtil.tryGetValue(result.nodesByCodePage, _Integer.valueOf(ci.getAltCodePage()), outvalue1);
			encoding = outvalue1[0];
			if (altMissing)
			{
				encoding = (CodePageEncoding) result.nodesByCodePage.get(_Integer.valueOf(ci.getCodePage()));
			}
			charset.setMiddle(encoding);
		}
		// add aliases to code pages
		for (CharsetAlias ca : charsetAliases)
		{
			CodePageEncoding[] outvalue = { encoding };
			boolean notFound = !DictionaryUtil.tryGetValue(result.nodesByName, ca.getName(), outvalue);
			CodePageEncoding existing = outvalue[0];
			if (notFound)
			{
				// An unknown name is added only when its code page is registered; aliases for
				// pages that neither TextEncoding nor cpInfo supplied are dropped without error.
				boolean found = DictionaryUtil.tryGetValue(result.nodesByCodePage, _Integer.valueOf(ca.getCodePage()), outvalue);
				encoding = outvalue[0];
				if (found)
				{
					result.nodesByName.put(ca.getName(), encoding);
				}
			}
			else
			{
				// A known name is remapped only when it points at another code page and the
				// alias's page is registered; if the pages match, the && short-circuits and the
				// existing mapping stays.
				boolean remap = existing.getCodePage() != ca.getCodePage()
						&& DictionaryUtil.tryGetValue(result.nodesByCodePage, _Integer.valueOf(ca.getCodePage()), outvalue);
				encoding = outvalue[0];
				if (remap)
				{
					result.nodesByName.put(ca.getName(), encoding);
				}
			}
		}
		// add code page for cultures
		for (CultureCodePage ucp : cultureCodePages)
		{
			TypeNode[] outvalue = { charset };
			// Nodes are found by name here, so a tag is matched against seed names and locale
			// names alike, with the first registered node winning.
			boolean found = DictionaryUtil.tryGetValue(result.charsetsByName, ucp.getCultureTag(), outvalue);
			charset = outvalue[0];
			if (found)
			{
				CodePageEncoding[] outvalue1 = { encoding };
				// Each of left and middle is replaced only when its code page is registered. Seed
				// nodes keep these values, because their gap-filling pass only fills nulls. Locale
				// nodes still lacking a right encoding get left and middle replaced by their OEM
				// and Mac pages when those are registered.
				boolean leftFound = DictionaryUtil.tryGetValue(result.nodesByCodePage, _Integer.valueOf(ucp.getCodePage()), outvalue1);
				CodePageEncoding left = outvalue1[0];
				if (leftFound)
				{
					charset.setLeft(left);
				}
				boolean middleFound = DictionaryUtil.tryGetValue(result.nodesByCodePage, _Integer.valueOf(ucp.getAltCodePage()), outvalue1);
				encoding = outvalue1[0];
				if (middleFound)
				{
					charset.setMiddle(encoding);
				}
			}
		}
		// charsets without a code page get their ANSI code page, or Unicode
		for (BoundarySeed u : lvl1)
		{
			charset = (TypeNode) result.charsetsByCodePage.get(_Integer.valueOf(u.getId()));
			// Only seed nodes that no code-page row reached get filled here; nodes set up by the
			// code-page table keep their encodings.
			if (charset.getRight() == null)
			{
				int cpCode = u.getTextInfo().getAnsiCodePage();
				// The ANSI page is used only if it is above 500 and cpInfo lists it, since only
				// those pages are sure to be registered and to own a converter node; anything else
				// becomes 1200. Example: ANSI 1252 gives right 1252, while 28591 is not in cpInfo
				// and becomes 1200.
				if (cpCode > 500)
				{
					boolean isPresent = false;
					for (CodePageInfo cpi : cpInfo)
					{
						if (cpCode == cpi.getCodePage())
						{
							isPresent = true;
							break;
						}
					}
					if (!isPresent)
					{
						cpCode = 1200; // Unicode
					}
				}
				else
				{
					cpCode = 1200; // Unicode
				}
				encoding = (CodePageEncoding) result.nodesByCodePage.get(_Integer.valueOf(cpCode));
				charset.setRight(encoding);
				//fallbacks to parent
				if (charset != charset.getParent() && charset.getRight() == charset.getParent().getRight())
				{
					charset.setLeft(charset.getParent().getLeft());
					charset.setMiddle(charset.getParent().getMiddle());
				}
				// Remaining gaps come from the node that owns the right encoding as converter. For
				// right 1252, that is the 1252 row's node, giving left 28591 when that page is
				// registered and middle 1252. For 1200, it is defCharset when it exists.
				if (charset.getLeft() == null)
				{
					charset.setLeft(encoding.getConverter().getLeft());
				}
				if (charset.getMiddle() == null)
				{
					charset.setMiddle(encoding.getConverter().getMiddle());
				}
			}
		}
		for (LocaleInfo li : localeInfos)
		{

			charset = (TypeNode) result.charsetsByCodePage.get(_Integer.valueOf(li.getLcid()));
			// Locale nodes that no code-page row reached get their right encoding from the ANSI
			// column; every ANSI value in localeInfos appears in cpInfo, so the plain get finds a
			// registered encoding with a converter node.
			if (charset.getRight() == null)
			{
				int cpCode = li.getAnsiCodePage();
				encoding = (CodePageEncoding) result.nodesByCodePage.get(_Integer.valueOf(cpCode));
				charset.setRight(encoding);

				CodePageEncoding[] outvalue = { null };
				// The OEM and Mac pages overwrite left and middle whenever they are registered,
				// even over a per-culture override. For example, el-GR gets left 28597 and middle
				// 1253.
				if (DictionaryUtil.tryGetValue(result.nodesByCodePage, _Integer.valueOf(li.getOemCodePage()), outvalue))
				{
					charset.setLeft(outvalue[0]);
				}

				if (DictionaryUtil.tryGetValue(result.nodesByCodePage, _Integer.valueOf(li.getMacCodePage()), outvalue))
				{
					charset.setMiddle(outvalue[0]);
				}

				//fallbacks to parent
				if (charset != charset.getParent() && charset.getRight() == charset.getParent().getRight())
				{
					// Parent gaps are used only when the parent already shares this right
					// encoding. Region rows are processed before their language rows, so this
					// applies when the parent got its encodings earlier, for example el from the
					// 1253 row of the code-page table.
					if (charset.getLeft() == null)
					{
						charset.setLeft(charset.getParent().getLeft());
					}
					if (charset.getMiddle() == null)
					{
						charset.setMiddle(charset.getParent().getMiddle());
					}
				}
				// As in the seed pass, the last resort is the converter node of the right
				// encoding.
				if (charset.getLeft() == null)
				{
					charset.setLeft(encoding.getConverter().getLeft());
				}
				if (charset.getMiddle() == null)
				{
					charset.setMiddle(encoding.getConverter().getMiddle());
				}
			}
		}
		for (CharsetEntry ce : encodings)
		{
			encoding = (CodePageEncoding) result.nodesByCodePage.get(_Integer.valueOf(ce.getCodePage()));
			// Encodings that neither the code-page table nor earlier steps linked borrow a
			// converter. The code page is taken from the charset that tryGetCharset resolves if
			// cpInfo lists it, else 1200, so the plain get below always finds an encoding. For
			// example, a charset reporting 1251 shares the 1251 node, while one reporting 28595
			// falls back to 1200.
			if (encoding.getConverter() == null)
			{
				int cpCode = 1200;
				TextEncoding[] outvalue = { null };
				boolean found = encoding.tryGetCharset(outvalue);
				TextEncoding textEncoding = outvalue[0];
				if (found)
				{
					cpCode = textEncoding.getCodePage();
					boolean isPresent = false;
					for (CodePageInfo cpi : cpInfo)
					{
						if (cpCode == cpi.getCodePage())
						{
							isPresent = true;
							break;
						}
					}
					if (!isPresent)
					{
						cpCode = 1200; // Unicode
					}
				}
				encoding.setConverter(((CodePageEncoding) result.nodesByCodePage.get(_Integer.valueOf(cpCode))).getConverter());
			}
		}
		// update converter for code pages bound to a culture
		for (CodePageCulture cpc : codePageCultures)
		{
			CodePageEncoding[] outvalue1 = { encoding };
			TypeNode[] outvalue2 = { charset };
			// The last converter override: each listed code page points at the named culture's
			// node, replacing any converter assigned above, but only when both the encoding and
			// the culture name are registered. For example, 20866 and 21866 take the ru and uk
			// nodes.
			boolean found = DictionaryUtil.tryGetValue(result.nodesByCodePage, _Integer.valueOf(cpc.getCodePage()), outvalue1)
					&& DictionaryUtil.tryGetValue(result.charsetsByName, cpc.getCultureName(), outvalue2);
			encoding = outvalue1[0];
			charset = outvalue2[0];
			if (found)
			{
				encoding.setConverter(charset);
			}
		}

		TypeNode[] outvalue3 = { result.defaultNode };
		// The default node is the current culture's seed node, then the default culture's. If
		// neither id is registered, 1033 is used, which equals 0x0409, the en-US locale row, so
		// that get finds a node.
		boolean notFound = !DictionaryUtil.tryGetValue(result.charsetsByCodePage, _Integer.valueOf(BoundarySeed.getCurrent().getId()), outvalue3)
				&& !DictionaryUtil.tryGetValue(result.charsetsByCodePage, _Integer.valueOf(BoundarySeed.getDefault().getId()), outvalue3);
		result.defaultNode = outvalue3[0];
		if (notFound)
		{
			result.defaultNode = (TypeNode) result.charsetsByCodePage.get(_Integer.valueOf(1033)); // en-US
		}

		// The order is computed once for the default node with the fallback table as candidates;
		// this needs the default node's left, middle and right to be set by the passes above. The
		// same array is stored in the table and passed to defCharset.
		result.codePageList = CodePageUtil.buildCodePageList(result.defaultNode, null);
		defCharset.setIndexes(result.codePageList);
		// The default node receives the finished table only after every map and the code-page list
		// are complete.
		result.defaultNode.setTable(result);
		return result;
	}

	/**
	 * Package-private container filled by buildRegistry. The two node maps hold CodePageEncoding
	 * values and the two charset maps hold TypeNode values; one map of each pair is keyed by
	 * integer, the other by name. The maps are raw, so readers cast on get.
	 */
	static final class CodePageTable
	{
		TypeNode defaultNode;
		TreeMap nodesByCodePage;
		java.util.TreeMap charsetsByCodePage;
		TreeMap nodesByName;
		java.util.TreeMap charsetsByName;
		int[] codePageList;
		/**
		 * Each map gets its comparator at construction, and a TreeMap decides key equality through
		 * that comparator, not through equals; the name maps use StringComparer.getOrdinal().
		 */
		CodePageTable ()
		{
			nodesByCodePage = new TreeMap<>(keyComparator);
			charsetsByCodePage = new TreeMap<>(keyComparator);
			nodesByName = new TreeMap<>(StringComparer.getOrdinal());
			charsetsByName = new TreeMap<>(StringComparer.getOrdinal());
		}

	}

	/**
	 * Row of the alias table: a charset name and the code page it resolves to.
	 */
	private static final class CharsetAlias extends Struct
	{
		private String name;
		private int codePage;

		/**
		 * The no-argument form exists so cloneValue can create an empty instance and fill it
		 * through copyTo.
		 */
		public CharsetAlias ()
		{
		}

		public CharsetAlias (String name, int codePage)
		{
			this.name = name;
			this.codePage = codePage;
		}

		public final String getName()
		{
			return name;
		}

		public final int getCodePage()
		{
			return codePage;
		}

		/**
		 * Overwrites both fields of target; the name string is shared, not duplicated.
		 */
		private void copyTo (CharsetAlias target)
		{
			target.name = name;
			target.codePage = codePage;
		}

		/**
		 * Returns a new instance carrying the same values, so changing the copy's fields leaves
		 * this one intact.
		 */
		private CharsetAlias cloneValue ()
		{
			CharsetAlias copy = new CharsetAlias();
			copyTo(copy);
			return copy;
		}

		/**
		 * Both clone and Clone below delegate to cloneValue and return an equal, separate
		 * instance.
		 */
		public final Object clone ()
		{
			return cloneValue();
		}

		/**
		 * Value equality on name and code page. The assert rejects null only when assertions are
		 * enabled; otherwise the null check returns false, and the reference check is only a
		 * shortcut.
		 */
		public final boolean equals (Object o)
		{
			assert o != null;
			if (ObjectUtil.referenceEquals(null, o))
			{
				return false;
			}
			if (ObjectUtil.referenceEquals(this, o))
			{
				return true;
			}
			if (!(o instanceof CharsetAlias))
			{
				return false;
			}
			CharsetAlias other = (CharsetAlias) o;
			return ObjectUtil.areEqual(other.name, name) && other.codePage == codePage;
		}

		public final Object Clone ()
		{
			return cloneValue();
		}

		/**
		 * Copies this row into the given instance; an argument of another type fails the cast with
		 * ClassCastException.
		 */
		public final void CloneTo (Object o)
		{
			copyTo((CharsetAlias) o);
		}
	}

	/**
	 * Row of the per-culture overrides: the culture tag, the code page used for the node's left
	 * encoding, and the alternative page used for its middle encoding.
	 */
	private static final class CultureCodePage extends Struct
	{
		private String cultureTag;
		private int codePage;
		private int altCodePage;

		public CultureCodePage ()
		{
		}

		public CultureCodePage (String cultureTag, int codePage, int altCodePage)
		{
			this.cultureTag = cultureTag;
			this.codePage = codePage;
			this.altCodePage = altCodePage;
		}

		public final String getCultureTag()
		{
			return cultureTag;
		}

		public final int getCodePage()
		{
			return codePage;
		}

		public final int getAltCodePage()
		{
			return altCodePage;
		}

		/**
		 * Copies all three fields into target, sharing the tag string.
		 */
		private void copyTo (CultureCodePage target)
		{
			target.cultureTag = cultureTag;
			target.codePage = codePage;
			target.altCodePage = altCodePage;
		}

		/**
		 * Builds an empty instance and fills it through copyTo, giving an independent copy.
		 */
		private CultureCodePage cloneValue ()
		{
			CultureCodePage copy = new CultureCodePage();
			copyTo(copy);
			return copy;
		}

		/**
		 * Same result as Clone below; both go through cloneValue.
		 */
		public final Object clone ()
		{
			return cloneValue();
		}

		/**
		 * Equal when tag, code page and alternative code page all match; null returns false once
		 * assertions are off.
		 */
		public final boolean equals (Object o)
		{
			assert o != null;
			if (ObjectUtil.referenceEquals(null, o))
			{
				return false;
			}
			if (ObjectUtil.referenceEquals(this, o))
			{
				return true;
			}
			if (!(o instanceof CultureCodePage))
			{
				return false;
			}
			CultureCodePage other = (CultureCodePage) o;
			return ObjectUtil.areEqual(other.cultureTag, cultureTag) && other.codePage == codePage && other.altCodePage == altCodePage;
		}

		public final Object Clone ()
		{
			return cloneValue();
		}

		/**
		 * Overwrites the given CultureCodePage; any other type fails the cast.
		 */
		public final void CloneTo (Object o)
		{
			copyTo((CultureCodePage) o);
		}
	}

	/**
	 * Row binding a code page to a culture name, used by the final converter override in
	 * buildRegistry.
	 */
	private static final class CodePageCulture extends Struct
	{
		private int codePage;
		private String cultureName;

		public CodePageCulture ()
		{
		}

		public CodePageCulture (int codePage, String cultureName)
		{
			this.codePage = codePage;
			this.cultureName = cultureName;
		}

		public final int getCodePage()
		{
			return codePage;
		}

		public final String getCultureName()
		{
			return cultureName;
		}

		/**
		 * Copies the code page and the shared culture-name string into target.
		 */
		private void copyTo (CodePageCulture target)
		{
			target.codePage = codePage;
			target.cultureName = cultureName;
		}

		/**
		 * Returns a fresh instance equal to this one.
		 */
		private CodePageCulture cloneValue ()
		{
			CodePageCulture copy = new CodePageCulture();
			copyTo(copy);
			return copy;
		}

		public final Object clone ()
		{
			return cloneValue();
		}

		/**
		 * Equal when code page and culture name both match; a reference match returns true early.
		 */
		public final boolean equals (Object o)
		{
			assert o != null;
			if (ObjectUtil.referenceEquals(null, o))
			{
				return false;
			}
			if (ObjectUtil.referenceEquals(this, o))
			{
				return true;
			}
			if (!(o instanceof CodePageCulture))
			{
				return false;
			}
			CodePageCulture other = (CodePageCulture) o;
			return other.codePage == codePage && ObjectUtil.areEqual(other.cultureName, cultureName);
		}

		public final Object Clone ()
		{
			return cloneValue();
		}

		/**
		 * Overwrites the given CodePageCulture; any other type fails the cast.
		 */
		public final void CloneTo (Object o)
		{
			copyTo((CodePageCulture) o);
		}
	}

	/**
	 * Row of the code-page table. A culture id of 0 selects the culture-less branch in
	 * buildRegistry, and the fallback and alternative pages become the node's left and middle
	 * encodings when registered.
	 */
	private static final class CodePageInfo extends Struct
	{
		private int codePage;
		private String webName;
		private int cultureId;
		private String cultureName;
		private int fallbackCodePage;
		private int altCodePage;
		private String description;

		public CodePageInfo ()
		{
		}

		public CodePageInfo (int codePage, String webName, int cultureId, String cultureName, int fallbackCodePage, int altCodePage, String description)
		{
			this.codePage = codePage;
			this.webName = webName;
			this.cultureId = cultureId;
			this.cultureName = cultureName;
			this.fallbackCodePage = fallbackCodePage;
			this.altCodePage = altCodePage;
			this.description = description;
		}

		public final int getCodePage()
		{
			return codePage;
		}

		public final String getWebName()
		{
			return webName;
		}

		public final int getCultureId()
		{
			return cultureId;
		}

		public final String getCultureName()
		{
			return cultureName;
		}

		public final int getFallbackCodePage()
		{
			return fallbackCodePage;
		}

		public final int getAltCodePage()
		{
			return altCodePage;
		}

		/**
		 * Copies all seven fields, including description, into target.
		 */
		private void copyTo (CodePageInfo target)
		{
			target.codePage = codePage;
			target.webName = webName;
			target.cultureId = cultureId;
			target.cultureName = cultureName;
			target.fallbackCodePage = fallbackCodePage;
			target.altCodePage = altCodePage;
			target.description = description;
		}

		/**
		 * Returns a fresh instance with every field copied.
		 */
		private CodePageInfo cloneValue ()
		{
			CodePageInfo copy = new CodePageInfo();
			copyTo(copy);
			return copy;
		}

		public final Object clone ()
		{
			return cloneValue();
		}

		/**
		 * Equal only when all seven fields match, strings compared with ObjectUtil.areEqual.
		 */
		public final boolean equals (Object o)
		{
			assert o != null;
			if (ObjectUtil.referenceEquals(null, o))
			{
				return false;
			}
			if (ObjectUtil.referenceEquals(this, o))
			{
				return true;
			}
			if (!(o instanceof CodePageInfo))
			{
				return false;
			}
			CodePageInfo other = (CodePageInfo) o;
			return other.codePage == codePage && ObjectUtil.areEqual(other.webName, webName) && other.cultureId == cultureId
					&& ObjectUtil.areEqual(other.cultureName, cultureName) && other.fallbackCodePage == fallbackCodePage && other.altCodePage == altCodePage
					&& ObjectUtil.areEqual(other.description, description);
		}

		public final Object Clone ()
		{
			return cloneValue();
		}

		/**
		 * Overwrites the given CodePageInfo; any other type fails the cast.
		 */
		public final void CloneTo (Object o)
		{
			copyTo((CodePageInfo) o);
		}
	}

	/**
	 * Locale row: id, locale name, ANSI, OEM and Mac code pages, parent language name (null on
	 * language-level rows) and display name. The id keys the node in charsetsByCodePage, and the
	 * three code pages fill right, left and middle in order.
	 */
	private static final class LocaleInfo extends Struct
	{
		private int lcid;
		private String localeName;
		private int ansiCodePage;
		private int oemCodePage;
		private int macCodePage;
		private String language;
		private String displayName;

		public LocaleInfo ()
		{
		}

		public LocaleInfo (int lcid, String localeName, int ansiCodePage, int oemCodePage, int macCodePage, String language, String displayName)
		{
			this.lcid = lcid;
			this.localeName = localeName;
			this.ansiCodePage = ansiCodePage;
			this.oemCodePage = oemCodePage;
			this.macCodePage = macCodePage;
			this.language = language;
			this.displayName = displayName;
		}

		public final int getLcid()
		{
			return lcid;
		}

		public final String getLocaleName()
		{
			return localeName;
		}

		public final int getAnsiCodePage()
		{
			return ansiCodePage;
		}

		public final int getOemCodePage()
		{
			return oemCodePage;
		}

		public final int getMacCodePage()
		{
			return macCodePage;
		}

		public final String getLanguage()
		{
			return language;
		}

		/**
		 * Copies all seven fields into target, sharing string references.
		 */
		private void copyTo (LocaleInfo target)
		{
			target.lcid = lcid;
			target.localeName = localeName;
			target.ansiCodePage = ansiCodePage;
			target.oemCodePage = oemCodePage;
			target.macCodePage = macCodePage;
			target.language = language;
			target.displayName = displayName;
		}

		/**
		 * Returns a fresh instance with every field copied.
		 */
		private LocaleInfo cloneValue ()
		{
			LocaleInfo copy = new LocaleInfo();
			copyTo(copy);
			return copy;
		}

		public final Object clone ()
		{
			return cloneValue();
		}

		/**
		 * Equal only when all seven fields match; null returns false once assertions are off.
		 */
		public final boolean equals (Object o)
		{
			assert o != null;
			if (ObjectUtil.referenceEquals(null, o))
			{
				return false;
			}
			if (ObjectUtil.referenceEquals(this, o))
			{
				return true;
			}
			if (!(o instanceof LocaleInfo))
			{
				return false;
			}
			LocaleInfo other = (LocaleInfo) o;
			return other.lcid == lcid && ObjectUtil.areEqual(other.localeName, localeName) && other.ansiCodePage == ansiCodePage
					&& other.oemCodePage == oemCodePage && other.macCodePage == macCodePage
					&& ObjectUtil.areEqual(other.language, language) && ObjectUtil.areEqual(other.displayName, displayName);
		}

		public final Object Clone ()
		{
			return cloneValue();
		}

		/**
		 * Overwrites the given LocaleInfo; any other type fails the cast.
		 */
		public final void CloneTo (Object o)
		{
			copyTo((LocaleInfo) o);
		}
	}
}
