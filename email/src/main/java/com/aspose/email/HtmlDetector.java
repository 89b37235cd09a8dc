package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CodePageRecordInfo;

class HtmlDetector

{
	/**
	 * Checks if search string is contained in source string ignoring case.
	 * 
	 * @param source
	 *        Source string
	 * @param search
	 *        Search string
	 */
	public static boolean containsIgnoreCase(String source, String search)
{
		if (source == null || search == null) {
			return false;
		}

		return containsIgnoreCaseScan(source, search);
	}

	/**
	 * Checks if the search string is equal to the source ignoring case.
	 * 
	 * @param source
	 *        The source.
	 * @param search
	 *        The search.
	 */
	public static boolean equalsIgnoreCase(String source, String search)
{
		return StringHelper.compare(source, search, true, CodePageRecordInfo.getInvariant()) == 0;
	}

	/**
	 * Checks whether the search string matches the source string ignoring case.
	 * 
	 * @param source
	 *        Source string
	 * @param search
	 *        Search string
	 * @param strict
	 *        Whether string is to be strict or not.
	 * @return Returns true if equals, otherwise false.
	 */
	public static boolean matchesIgnoreCase(String source, String search, boolean strict)
{
		if (strict) {
			return StringHelper.compare(source, search, true, CodePageRecordInfo.getInvariant()) == 0;
		} else {
			return StringHelper.startsWith(source, search, true, CodePageRecordInfo.getInvariant());
		}
	}

	/**
	 * Checks if search string is contained in source string by scanning its regions
	 * 
	 * @param source
	 *        Source string
	 * @param search
	 *        Search string
	 */
	public static boolean containsIgnoreCaseScan(String source, String search) {
		if (source == null || search == null) {
			return false;
		}

		int nl = search.length();
		if (nl == 0) {
			return true;
		}

		int l = source.length() - nl;
		for (int i = l; i >= 0; i--) {
			if (source.regionMatches(true, i, search, 0, nl)) {
				return true;
			}
		}

		return false;
	}

}
