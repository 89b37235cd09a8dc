/*
 * Holds a pair of strings and their length-prefixed text form. The constructor builds the
 * formatted text once from the first part's length, the first part and the second, and toString
 * returns it. parseLengthPrefixed reads the number before the first ':' and splits the rest back
 * into the two parts.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;

class PrefixedString {
	public final String getFirst() {
		return first;
	}
	final void setFirst(String value) {
		first = value;
	}
	/**
	 * The public fields can be changed directly, but formatted is fixed at construction and does
	 * not follow such changes.
	 */
	public String first;

	public final String getSecond() {
		return second;
	}
	final void setSecond(String value) {
		second = value;
	}
	public String second;

	public PrefixedString(String first, String second) {
		setFirst(first);
		setSecond(second);
		formatted = PrefixedString.format(this);
	}

	private final String formatted;

	@Override
	public String toString() {
		return formatted;
	}

	public static PrefixedString parse(String value) {
		return parseLengthPrefixed(value);
	}

	public static String formatValue(PrefixedString prString) {
		return format(prString);
	}

	public static String format(PrefixedString prString) {
		// A null pair or an empty first part gives null, so toString can return null.
		if (prString == null || StringUtil.isNullOrEmpty(prString.getFirst())) {
			return null;
		}
		return StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{Integer.valueOf(prString.getFirst().length()), prString.getFirst(), prString.getSecond()});
	}

	public static PrefixedString parseLengthPrefixed(String prString) {
		if (StringUtil.isNullOrEmpty(prString) || "".equals(StringUtil.trim(prString))) {
			return null;
		}

		// For "3:abcrest", valStart is 1 and the prefix "3" parses to 3, so the first part is the
		// 3 characters "abc" after the colon and the second part is "rest".
		int valStart = StringUtil.indexOf(prString, ':');

		int[] refParam1 = {0};
		boolean parsed = Int32Parser.tryParse(StringUtil.substring(prString, 0, valStart), refParam1);
		int vLength = refParam1[0];

		// If the prefix does not parse or the length is negative or not shorter than the input,
		// the whole input becomes the first part and the second part is null.
		if (!parsed || vLength < 0 || vLength >= prString.length()) {
			return new PrefixedString(prString, null);
		}

		return new PrefixedString(StringUtil.substring(prString, valStart + 1, vLength), StringUtil.substringFrom(prString, valStart + 1 + vLength));

	}
}
