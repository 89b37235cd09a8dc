/*
 * Handles ordering and equality of chars, conversion between code points and UTF-16 surrogate
 * pairs, Unicode category tests, case mapping and single-character parsing. The category tests
 * call getUnicodeCategory, which turns Character.getType into this class's numeric codes through
 * mapUnicodeCategory. Each test then checks for one code or a range of codes. The overloads that
 * take a string and an index validate them with checkIndex, either directly or through
 * getUnicodeCategory, before reading the char.
 */
package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

/**
 * Helper class for Character class.
 */
public final class CharHelper {
	public static final char MaxValue = 0xFFFF;
	public static final char MinValue = 0x0000;

	public static int compare(char a, char b) {
		// Returns the difference of the two codes instead of -1, 0 or 1; for example, 'a' against
		// 'A' gives 32. It cannot overflow, because both values lie in 0 to 65535.
		return a - b;
	}

	public static int compareTo(char a, Object value) {
		// Null sorts first and gives 1. Any object other than an exact Character throws.
		if (value == null)
			return 1;
		if (value.getClass() != Character.class)
			throw new ArgumentException("Value is not a System.Char");
		char b = CultureUtil.unboxChar(value);
		return a - b;
	}

	public static String convertFromUtf32(int utf32) {
		if (utf32 < 0 || utf32 > 0x10FFFF)
			throw new ArgumentOutOfRangeException("utf32", "The argument must be from 0 to 0x10FFFF.");
		if (0xD800 <= utf32 && utf32 <= 0xDFFF)
			throw new ArgumentOutOfRangeException("utf32", "The argument must not be in surrogate pair range.");
		// Code points below 0x10000 fit in one char. The surrogate range was already rejected
		// above, so this char is never half of a pair.
		if (utf32 < 0x10000)
			return StringUtils.repeatChar((char) utf32, 1);
		// Larger code points become a pair. 0x1F600 minus 0x10000 is 0xF600; its top 10 bits
		// (0x3D) plus 0xD800 give 0xD83D, and its low 10 bits (0x200) plus 0xDC00 give 0xDE00.
		utf32 -= 0x10000;
		char[] pri = new char[] { (char) ((utf32 >> 10) + 0xD800), (char) ((utf32 % 0x0400) + 0xDC00) };
		return StringUtils.fromChars(pri);
	}

	public static int convertToUtf32(char highSurrogate, char lowSurrogate) {
		if (!(0xD800 <= highSurrogate && highSurrogate <= 0xDBFF))
			throw new ArgumentOutOfRangeException("highSurrogate");
		if (!(0xDC00 <= lowSurrogate && lowSurrogate <= 0xDFFF))
			throw new ArgumentOutOfRangeException("lowSurrogate");
		// Reverses convertFromUtf32: 0xD83D and 0xDE00 give (0x3D << 10) + 0x200 + 0x10000 =
		// 0x1F600.
		return ((highSurrogate - 0xD800) << 10) + (lowSurrogate - 0xDC00) + 0x10000;
	}

	public static int convertToUtf32At(String s, int index) {
		checkIndex(s, index);
		// A char outside the surrogate range is its own code point.
		if (!isSurrogate(s.charAt(index)))
			return (int) s.charAt(index);
		// A surrogate must be a high one followed directly by a low one. A lone low surrogate, or
		// a high surrogate at the last index, throws.
		if (!isHighSurrogate(s.charAt(index)) || index == s.length() - 1 || !isLowSurrogate(s.charAt(index + 1)))
			throw new ArgumentException(StringUtils.format("The string contains invalid surrogate pair character at {0}", index));
		return convertToUtf32(s.charAt(index), s.charAt(index + 1));
	}

	public static boolean equals(char a, char b) {
		return a == b;
	}

	public static boolean equals(char a, Object obj) {
		if (obj == null || obj.getClass() != Character.class)
			return false;
		char b = CultureUtil.unboxChar(obj);
		return a == b;
	}

	public int getTypeCode() {
		return 4; // type code of Char
	}

	public static double getNumericValue(char ch) {
		// Character.getNumericValue returns -1 when the char has no numeric value and -2 when the
		// value is not a non-negative integer. Both results are passed through as doubles.
		return (double) Character.getNumericValue(ch);
	}

	public static double getNumericValue(String s, int index) {
		checkIndex(s, index);
		return (double) Character.getNumericValue(s.charAt(index));
	}

	public static int duplicateChar(char ch) {
		// Puts the char into both 16-bit halves, so 'A' gives 0x00410041. Chars from 0x8000 upward
		// set the sign bit, so 0xFFFF gives -1.
		return ch << 16 | ch;
	}

	public static int getUnicodeCategory(char ch) {
		return mapUnicodeCategory(Character.getType(ch));
	}

	public static int getUnicodeCategory(String s, int index) {
		checkIndex(s, index);
		// Latin-1 chars cannot start a surrogate pair, so the char overload is enough for them.
		// Other positions use codePointAt, so a valid pair reports the category of the combined
		// code point rather than the surrogate category.
		if (isLatin1(s.charAt(index)))
			return getUnicodeCategory(s.charAt(index));
		return mapUnicodeCategory(Character.getType(Character.codePointAt(s, index)));
	}

	/*
	 * Maps Character.getType values to the category codes used by this class:
	 * 0-4 letters (0 upper, 1 lower), 8 decimal digit, 8-10 numbers,
	 * 11-13 separators, 14 control, 18-24 punctuation, 25-28 symbols,
	 * 29 not assigned.
	 */
	private static int mapUnicodeCategory(int category) {
		switch (category) {
			case Character.UPPERCASE_LETTER:
				return 0;
			case Character.LOWERCASE_LETTER:
				return 1;
			case Character.TITLECASE_LETTER:
				return 2;
			case Character.MODIFIER_LETTER:
				return 3;
			case Character.OTHER_LETTER:
				return 4;
			case Character.NON_SPACING_MARK:
				return 5;
			// Enclosing marks map to 7 and combining spacing marks to 6, so the order of the cases
			// does not follow the codes.
			case Character.ENCLOSING_MARK:
				return 7;
			case Character.COMBINING_SPACING_MARK:
				return 6;
			case Character.DECIMAL_DIGIT_NUMBER:
				return 8;
			case Character.LETTER_NUMBER:
				return 9;
			case Character.OTHER_NUMBER:
				return 10;
			case Character.SPACE_SEPARATOR:
				return 11;
			case Character.LINE_SEPARATOR:
				return 12;
			case Character.PARAGRAPH_SEPARATOR:
				return 13;
			case Character.CONTROL:
				return 14;
			case Character.FORMAT:
				return 15;
			case Character.PRIVATE_USE:
				return 17;
			case Character.SURROGATE:
				return 16;
			case Character.DASH_PUNCTUATION:
				return 19;
			case Character.START_PUNCTUATION:
				return 20;
			case Character.END_PUNCTUATION:
				return 21;
			case Character.CONNECTOR_PUNCTUATION:
				return 18;
			case Character.OTHER_PUNCTUATION:
				return 24;
			case Character.MATH_SYMBOL:
				return 25;
			case Character.CURRENCY_SYMBOL:
				return 26;
			case Character.MODIFIER_SYMBOL:
				return 27;
			case Character.OTHER_SYMBOL:
				return 28;
			case Character.INITIAL_QUOTE_PUNCTUATION:
				return 22;
			case Character.FINAL_QUOTE_PUNCTUATION:
				return 23;
			default:
				return 29;
		}
	}

	public static boolean isControl(char ch) {
		return getUnicodeCategory(ch) == 14;
	}

	public static boolean isControl(String s, int index) {
		return getUnicodeCategory(s, index) == 14;
	}

	public static boolean isDigit(char ch) {
		return getUnicodeCategory(ch) == 8;
	}

	public static boolean isDigit(String s, int index) {
		return getUnicodeCategory(s, index) == 8;
	}

	public static boolean isHighSurrogate(char ch) {
		return 0xD800 <= ch && ch <= 0xDBFF;
	}

	public static boolean isHighSurrogate(String s, int index) {
		checkIndex(s, index);
		return isHighSurrogate(s.charAt(index));
	}

	private static boolean isLatin1(
			char ch) {
		return ch <= 0x00FF;
	}

	public static boolean isLetter(char ch) {
		// Codes 0 to 4 cover all five letter categories.
		return getUnicodeCategory(ch) <= 4;
	}

	public static boolean isLetter(String s, int index) {
		checkIndex(s, index);
		return isLetter(s.charAt(index));
	}

	public static boolean isLetterOrDigit(char ch) {
		int uc = getUnicodeCategory(ch);
		// Only decimal digits (8) count as digits here. Letter numbers (9) and other numbers (10)
		// do not.
		return uc <= 4 || uc == 8;
	}

	public static boolean isLetterOrDigit(String s, int index) {
		checkIndex(s, index);
		return isLetterOrDigit(s.charAt(index));
	}

	public static boolean isLower(char ch) {
		return getUnicodeCategory(ch) == 1;
	}

	public static boolean isLower(String s, int index) {
		checkIndex(s, index);
		return isLower(s.charAt(index));
	}

	public static boolean isLowSurrogate(char ch) {
		return 0xDC00 <= ch && ch <= 0xDFFF;
	}

	public static boolean isLowSurrogate(String s, int index) {
		checkIndex(s, index);
		return isLowSurrogate(s.charAt(index));
	}

	public static boolean isNumber(char ch) {
		int uc = getUnicodeCategory(ch);
		return uc >= 8 && uc <= 10;
	}

	public static boolean isNumber(String s, int index) {
		checkIndex(s, index);
		return isNumber(s.charAt(index));
	}

	public static boolean isPunctuation(char ch) {
		int uc = getUnicodeCategory(ch);
		// Codes 18 to 24 cover connector, dash, open, close, initial-quote, final-quote and other
		// punctuation.
		return uc >= 18 && uc <= 24;
	}

	public static boolean isPunctuation(String s, int index) {
		checkIndex(s, index);
		return isPunctuation(s.charAt(index));
	}

	public static boolean isSeparator(char ch) {
		int uc = getUnicodeCategory(ch);
		return uc >= 11 && uc <= 13;
	}

	public static boolean isSeparator(String s, int index) {
		checkIndex(s, index);
		return isSeparator(s.charAt(index));
	}

	public static boolean isSurrogate(char ch) {
		return 0xD800 <= ch && ch <= 0xDFFF;
	}

	public static boolean isSurrogate(String s, int index) {
		checkIndex(s, index);
		return isSurrogate(s.charAt(index));
	}

	public static boolean isSurrogatePair(char highSurrogate, char lowSurrogate) {
		return 0xD800 <= highSurrogate && highSurrogate <= 0xDBFF && 0xDC00 <= lowSurrogate
				&& lowSurrogate <= 0xDFFF;
	}

	public static boolean isSurrogatePair(String s, int index) {
		checkIndex(s, index);
		// The length check comes first, so a high surrogate at the last index returns false
		// instead of reading past the end.
		return index + 1 < s.length() && isSurrogatePair(s.charAt(index), s.charAt(index + 1));
	}

	public static boolean isSymbol(char ch) {
		int uc = getUnicodeCategory(ch);
		return uc >= 25 && uc <= 28;
	}

	public static boolean isSymbol(String s, int index) {
		checkIndex(s, index);
		return isSymbol(s.charAt(index));
	}

	public static boolean isUpper(char ch) {
		return getUnicodeCategory(ch) == 0;
	}

	public static boolean isUpper(String s, int index) {
		checkIndex(s, index);
		return isUpper(s.charAt(index));
	}

	public static boolean isWhiteSpace(char ch) {
		// Below 0x1680 a fixed set is used: space, tab through carriage return (0x09 to 0x0D),
		// 0x85 and 0xA0.
		if (ch < 0x1680)
			return ch == 0x0020 || ch >= 0x0009 && ch <= 0x000D || ch == 0x0085 || ch == 0x00A0;
		int uc = getUnicodeCategory(ch);
		// From 0x1680 upward, any separator category (11 to 13) counts as white space, except
		// 0x200B.
		return uc > 10 && uc <= 13
				&& ch != 0x200B;
	}

	public static boolean isWhiteSpace(String s, int index) {
		checkIndex(s, index);
		return isWhiteSpace(s.charAt(index));
	}

	public static char toChar(String s) {
		if (s == null)
			throw new ArgumentNullException3("s");
		// Any length other than one throws FormatException, including the empty string.
		if (s.length() != 1)
			throw new FormatException("s contains more than one character.");
		return s.charAt(0);
	}

	public static char toLowerInvariant(char ch) {
		return toLower(ch, CultureInfo.getInvariantCulture());
	}

	public static char toLower(char ch, CultureInfo culture) {
		// Maps through the culture's TextInfo, whereas toLowerChar uses Character.toLowerCase.
		if (culture == null)
			throw new ArgumentNullException3("culture");
		return culture.getTextInfo().toLower(ch);
	}

	public static char toLowerChar(char ch) {
		return Character.toLowerCase(ch);
	}

	public static String toString(char ch) {
		return StringUtils.repeatChar(ch, 1);
	}

	public static String toStringWithProvider(char ch, FormatProvider format) {
		return toString(ch);
	}

	public static char toUpperInvariant(char ch) {
		return toUpper(ch, CultureInfo.getInvariantCulture());
	}

	public static char toUpper(char ch, CultureInfo culture) {
		if (culture == null)
			throw new ArgumentNullException3("culture");
		return culture.getTextInfo().toUpper(ch);
	}

	public static char toUpperChar(char ch) {
		return Character.toUpperCase(ch);
	}

	public static boolean tryParse(String s, char[] result) {
		if (s == null || s.length() != 1) {
			result[0] = (char) 0;
			return false;
		}
		result[0] = s.charAt(0);
		return true;
	}

	private static void checkIndex(String s, int index) {
		if (s == null)
			throw new ArgumentNullException3("s");
		// Valid indexes run from 0 to length - 1, so an empty string rejects every index.
		if (index < 0 || index >= s.length())
			throw new ArgumentOutOfRangeException("The value of index is less than zero, "
					+ "or greater than or equal to the length of s.");
	}
}
