/*
 * Converts dates, numbers and booleans to and from text, using the invariant culture unless a
 * method asks for the current one. The try-parse methods report failure with a sentinel instead of
 * a flag: NaN, 0, Integer.MIN_VALUE, DateValue.INVALID or false, so a caller cannot tell a failed
 * parse from input equal to the sentinel. Number style flags and format patterns go unchanged to
 * DoubleUtils, IntConverter and Int64Helper.
 */
package com.aspose.slides.format.util;

import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.p6a2feef8.convert.BooleanHelper;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.Int64Helper;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.format.datetime.DateTimeFormatInfo;
import com.aspose.slides.p6a2feef8.format.datetime.NumberFormatInfo;
import com.aspose.slides.ms.convert.text.TextBuilder;

public class ValueFormatter {
	private ValueFormatter() {
	}

	public static String formatIso8601(DateValue dt) {
		return DateValue.formatDate(dt, "yyyy-MM-dd'T'HH:mm:ssZ", CultureInfo.getInvariant());
	}

	public static String formatIsoLocal(DateValue dt) {
		return DateValue.formatDate(dt, "yyyy-MM-ddTHH:mm:ss", CultureInfo.getInvariant());
	}

	public static String formatCompactDateTime(DateValue dt) {
		return DateValue.formatDate(dt, "yyyyMMddHHmmssZ", CultureInfo.getInvariant());
	}

	public static DateValue parseIso8601(String s) {
		return parseDateWithCulture(s, CultureInfo.getInvariant());
	}

	/**
	 * Shared by formatRfc1123 and parseRfc1123, which both use the default DateTimeFormatInfo
	 * rather than the invariant culture.
	 */
	private static final String rfc1123Pattern = "ddd, d MMM yyyy HH':'mm':'ss zzzz";

	/**
	 * The literal ':' separators in the pattern mean lastIndexOf always finds one, so removeAt
	 * never gets -1; the removed colon is the last one, at or after the minutes-seconds separator.
	 */
	public static String formatRfc1123(DateValue dt) {
		String s = DateValue.formatDateWithInfo(dt, rfc1123Pattern, DateTimeFormatInfo.getDefaultInstance());
		// Drops one ':' character from the formatted text
		return StringHelper.removeAt(s, s.lastIndexOf(':'), 1);
	}

	public static DateValue parseRfc1123(String s) {
		return DateValue.parseDate(s, rfc1123Pattern, DateTimeFormatInfo.getDefaultInstance());
	}

	public static String formatInt(int value) {
		return formatInteger(value);
	}

	/**
	 * Failed parses become 0.0 before conversion, so unparsable text returns 0 rather than a
	 * sentinel.
	 */
	public static int parseIntValue(String s) {
		return BinaryUtils.toInt(parseDoubleOrZero(s));
	}

	public static double parseDoubleOrZero(String s) {
		double d = parseDoubleOrNaN(s);
		return DoubleUtils.isNaN(d) ? 0.0 : d;
	}

	/**
	 * Style flags 167 with the invariant culture; parseDoubleCurrentCulture repeats this with the
	 * current culture, and parseDoubleSafe uses flags 383 instead.
	 */
	public static double parseDoubleOrNaN(String s) {
		double[] out = new double[1];
		return DoubleUtils.tryParse(s, 167, CultureInfo.getInvariant(), out) ? out[0] : Double.NaN;
	}

	public static double parseDoubleCurrentCulture(String s) {
		double[] out = new double[1];
		return DoubleUtils.tryParse(s, 167, CultureInfo.getCurrent(), out) ? out[0] : Double.NaN;
	}

	/**
	 * Uses style flags 0, unlike the 167 of parseDoubleOrNaN, so the two can disagree on the same
	 * text.
	 */
	public static boolean isNumeric(String s) {
		double[] out = new double[1];
		return DoubleUtils.tryParse(s, 0, CultureInfo.getInvariant(), out);
	}

	/**
	 * Integer.MIN_VALUE marks failure, which is the value parseLongestPrefixInt tests for.
	 */
	public static int parseDoubleToIntOrMin(String s) {
		double[] out = new double[1];
		return DoubleUtils.tryParse(s, 7, CultureInfo.getInvariant(), out)
				? BinaryUtils.toInt(out[0])
				: Integer.MIN_VALUE;
	}

	public static boolean tryParseHexInt(String str, int[] result) {
		// Cleared first so result[0] is 0 on every false return, including a bare "0x".
		result[0] = 0;
		String work = str;
		double parsedRaw = 0.0;
		// Only one lowercase or uppercase 0x prefix is stripped; a prefix with nothing after it
		// fails here without parsing.
		if (StringHelper.startsWith(work, "0x") || StringHelper.startsWith(work, "0X")) {
			if (work.length() < 3)
				return false;
			work = StringHelper.substringFrom(work, 2);
		}

		double[] out = new double[1];
		boolean ok = DoubleUtils.tryParse(work, 515, CultureInfo.getInvariant(), out);
		parsedRaw = out[0];
		if (ok) {
			// The double is narrowed by a Java cast, which truncates toward zero and clamps values
			// beyond the int range to Integer.MAX_VALUE or Integer.MIN_VALUE.
			result[0] = (int) parsedRaw;
			return true;
		}
		return false;
	}

	/**
	 * Drops one trailing character per failed attempt until parseDoubleToIntOrMin succeeds, so it
	 * makes up to one attempt per character. Example: if "42px" and "42p" fail, "42" is tried next
	 * and gives 42. Text with no parsable prefix, or an empty string, returns Integer.MIN_VALUE.
	 */
	public static int parseLongestPrefixInt(String str) {
		int parsed = Integer.MIN_VALUE;
		while (str.length() > 0) {
			parsed = parseDoubleToIntOrMin(str);
			if (parsed != Integer.MIN_VALUE)
				break;
			str = StringHelper.substringRange(str, 0, str.length() - 1);
		}
		return parsed;
	}

	public static double parseDoubleSafe(String s) {
		double[] out = new double[1];
		return DoubleUtils.tryParse(s, 383, CultureInfo.getCurrent(), out) ? out[0] : Double.NaN;
	}

	public static DateValue parseDateCurrentCulture(String s) {
		return parseDateWithCulture(s, CultureInfo.getCurrent());
	}

	/**
	 * out is seeded with a fresh DateValue, but a failed parse returns DateValue.INVALID rather
	 * than that seed. Style flags 16 apply for both cultures.
	 */
	private static DateValue parseDateWithCulture(String s, CultureInfo culture) {
		DateValue currentDate = new DateValue();

		DateValue[] out = new DateValue[] { currentDate };
		return DateValue.tryParseDate(s, culture, 16, out) ? out[0] : DateValue.INVALID;
	}

	public static int parseIntWithCulture(String s) {
		return IntConverter.parse(s, 7, CultureInfo.getInvariant());
	}

	public static long parseLong(String s) {
		return Int64Helper.parse(s, 7, CultureInfo.getInvariant());
	}

	public static int parseIntAllowingSeparators(String str) {
		return IntConverter.parse(str, 515, CultureInfo.getInvariant());
	}

	/**
	 * Same flags 515 as parseIntAllowingSeparators, but failure yields Integer.MIN_VALUE instead
	 * of going through IntConverter.parse.
	 */
	public static int tryParseIntOrMin(String str) {
		int[] result = { 0 };
		return IntConverter.tryParse(str, 515, CultureInfo.getInvariant(), result) ? result[0]
				: Integer.MIN_VALUE;
	}

	public static boolean parseBoolean(String s) {
		return BooleanHelper.parse(s);
	}

	public static String booleanToString(boolean value) {
		return value ? "true" : "false";
	}

	public static String formatInteger(int value) {
		return IntConverter.format(value, CultureInfo.getInvariant());
	}

	public static String formatLong(long value) {
		return Int64Helper.format(value, CultureInfo.getInvariant());
	}

	/**
	 * The padded and hex helpers that follow differ only in the pattern string given to
	 * IntConverter.formatWithPattern.
	 */
	public static String formatIntPadded2(int value) {
		return IntConverter.formatWithPattern(value, "D2", CultureInfo.getInvariant());
	}

	public static String formatIntPadded3(int value) {
		return IntConverter.formatWithPattern(value, "D3", CultureInfo.getInvariant());
	}

	public static String formatIntPadded4(int value) {
		return IntConverter.formatWithPattern(value, "D4", CultureInfo.getInvariant());
	}

	public static String formatIntPadded10(int value) {
		return IntConverter.formatWithPattern(value, "D10", CultureInfo.getInvariant());
	}

	/**
	 * Only zero maps to the empty string; negatives are formatted normally.
	 */
	public static String formatIntOrEmpty(int value) {
		return value == 0 ? "" : formatInteger(value);
	}

	public static String formatHexUpper(int value) {
		return IntConverter.formatWithPattern(value, "X", CultureInfo.getInvariant());
	}

	public static String formatHexLower(int value) {
		return IntConverter.formatWithPattern(value, "x", CultureInfo.getInvariant());
	}

	public static String formatHexUpper2(int value) {
		return IntConverter.formatWithPattern(value, "X2", CultureInfo.getInvariant());
	}

	public static String formatHexLower2(int value) {
		return IntConverter.formatWithPattern(value, "x2", CultureInfo.getInvariant());
	}

	public static String formatHexUpper4(int value) {
		return IntConverter.formatWithPattern(value, "X4", CultureInfo.getInvariant());
	}

	public static String formatHexUpper6(int value) {
		return IntConverter.formatWithPattern(value, "X6", CultureInfo.getInvariant());
	}

	public static String formatHexUpper8(int value) {
		return IntConverter.formatWithPattern(value, "X8", CultureInfo.getInvariant());
	}

	public static String formatDouble(double value) {
		return DoubleUtils.toString(value, CultureInfo.getInvariant());
	}

	public static String formatScientific(double value) {
		return DoubleUtils.toString(value, "###########e0", CultureInfo.getInvariant());
	}

	public static String formatDoubleTwoDecimals(double value) {
		return DoubleUtils.toString(value, "0.##", CultureInfo.getInvariant());
	}

	public static String formatDoubleMaxPrecision(double value) {
		return DoubleUtils.toString(value, "0.#########", CultureInfo.getInvariant());
	}

	public static String formatFloat(float value) {
		return DoubleUtils.toString(value, "0.########", CultureInfo.getInvariant());
	}

	public static String formatFloatMaxPrecision(float value) {
		return DoubleUtils.toString(value, "0.#########", CultureInfo.getInvariant());
	}

	/**
	 * currency wins over grouped, so both true gives the "c" pattern; formatting uses the current
	 * culture.
	 */
	public static String formatDoubleStyled(double value, boolean currency, boolean grouped) {
		String pattern;
		if (currency)
			pattern = "c";
		else if (grouped)
			pattern = "#,##0.#######";
		else
			pattern = "0.#######";
		return DoubleUtils.toString(value, pattern, CultureInfo.getCurrent());
	}

	/**
	 * Example: "0.0%" with keepPercent false becomes "0.0'%'". The replacement is skipped when
	 * keepPercent is true or when "'%'" already appears anywhere, in which case any other bare %
	 * signs stay unquoted.
	 */
	public static String formatDoubleWithPattern(double value, String pattern, boolean keepPercent) {
		String normalized = normalizeNumberPattern(pattern);
		if (StringHelper.indexOfString(normalized, "%") >= 0 && StringHelper.indexOfString(normalized, "'%'") < 0
				&& !keepPercent) {
			normalized = StringHelper.replaceText(normalized, "%", "'%'");
		}
		return DoubleUtils.toString(value, normalized, CultureInfo.getCurrent());
	}

	// Replaces the culture's separators and symbols with the plain pattern characters
	private static String normalizeNumberPattern(String pattern) {
		NumberFormatInfo fmt = NumberFormatInfo.getInvariantInfo();
		TextBuilder sb = new TextBuilder();
		int i = 0;
		// Checks run in a fixed order: decimal separator, group separator, percent symbol,
		// per-mille symbol. The first that matches at i is emitted as its plain character and i
		// skips the whole matched text, so multi-character symbols are replaced as one unit.
		while (i < pattern.length()) {
			if (matchesAt(pattern, i, fmt.getPercentDecimalSeparator())) {
				sb.appendChar('.');
				i += fmt.getPercentDecimalSeparator().length();
			} else if (matchesAt(pattern, i, fmt.getPercentGroupSeparator())) {
				sb.appendChar(',');
				i += fmt.getPercentGroupSeparator().length();
			} else if (matchesAt(pattern, i, fmt.getPercentSymbol())) {
				sb.appendChar('%');
				i += fmt.getPercentSymbol().length();
			} else if (matchesAt(pattern, i, fmt.getPerMilleSymbol())) {
				sb.appendChar('\u2030');
				i += fmt.getPerMilleSymbol().length();
			} else {
				sb.appendChar(pattern.charAt(i));
				i++;
			}
		}
		return sb.toString();
	}

	/**
	 * Compares the whole of match against str starting at pos.
	 */
	private static boolean matchesAt(String str, int pos, String match) {
		return FontNameMatcher.matchesRegion(str, pos, match, 0, match.length());
	}

	public static String getLongTimePattern() {
		return DateTimeFormatInfo.getInvariantInstance().getLongTimePattern();
	}

	public static String getAmPmPattern() {
		return StringHelper.replaceText(DateTimeFormatInfo.getInvariantInstance().getMonthDayPattern(), "tt", "am/pm");
	}

	/**
	 * Falls back to '.' when the invariant percent decimal separator fails
	 * BinaryUtils.isAllWordChars; getGroupSeparatorChar does the same with ','.
	 */
	public static char getDecimalSeparatorChar() {
		String s = NumberFormatInfo.getInvariantInfo().getPercentDecimalSeparator();
		return BinaryUtils.isAllWordChars(s) ? s.charAt(0) : '\u002e';
	}

	public static char getGroupSeparatorChar() {
		String s = NumberFormatInfo.getInvariantInfo().getPercentGroupSeparator();
		return BinaryUtils.isAllWordChars(s) ? s.charAt(0) : '\u002c';
	}

	public static String getCurrencySymbol() {
		return NumberFormatInfo.getInvariantInfo().getCurrencySymbol();
	}
}
