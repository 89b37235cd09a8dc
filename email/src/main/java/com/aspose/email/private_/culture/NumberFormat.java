/*
 * Formats and parses whole numbers according to a culture, holding that culture, its id and a
 * NumberHelper that supplies the group size and separator. clone goes through the copy
 * constructor, which fills in the separator and display pattern on the source on first use and
 * then shares them with the copy. Equality and hashing rest only on the culture id and culture.
 * The nested NumberHelper also offers static parse and format helpers for longs, built on the
 * culture's DecimalFormat.
 */
package com.aspose.email.private_.culture;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Long;
import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;

import java.text.DecimalFormat;
import java.text.ParseException;

public final class NumberFormat
{
	private String groupSeparator;
	private String displayPattern;
	private int precision;
	private boolean useGrouping;
	private int cultureId;
	private BoundarySeed culture;
	private boolean isTwoByte;
	private NumberFormat.NumberHelper data;

	NumberFormat(BoundarySeed culture, int cultureId, NumberFormat.NumberHelper data)
	{
		// Both arguments are checked before any field is set, so a constructed instance never
		// holds null data or culture.
		if (data == null)
		{
			throw new ArgumentNullException("data");
		}
		if (culture == null)
		{
			throw new ArgumentNullException("CultureInfo");
		}
		this.cultureId = cultureId;
		this.culture = culture;
		this.data = data;
		// isTwoByte becomes true only for lcid 31 or 44; every other lcid leaves it false.
		switch (culture.getLcid())
		{
			case 31:
			case 44:
				isTwoByte = true;
				break;
		}
	}

	private NumberFormat(NumberFormat fmt)
	{
		cultureId = fmt.cultureId;
		precision = fmt.precision;
		useGrouping = fmt.useGrouping;
		// This writes to the source object, so the separator is computed once and reused by later
		// clones; for example, helper data with separator ',' gives groupSeparator ",".
		if (fmt.groupSeparator == null)
		{
			fmt.groupSeparator = Character.toString(
					NumberFormat.NumberHelper.getSeparator(fmt.data));
		}
		this.groupSeparator = fmt.groupSeparator;
		// The pattern is cached on the source in the same way, taken from the culture's locale
		// name.
		if (fmt.displayPattern == null)
		{
			fmt.displayPattern = fmt.culture.getLocaleName();
		}
		this.displayPattern = fmt.displayPattern;
		this.culture = fmt.culture;
		this.isTwoByte = fmt.isTwoByte;
		this.data = fmt.data;
	}

	/**
	 * 获取大小
	 *
	 * @return int 大小
	 */
	public final int getGroupSize()
	{
		return NumberHelper.getSize(data);
	}

	/**
	 * 判断是否相同
	 *
	 * @param o 对象1
	 * @return boolean 是否相同
	 * @see Object#hashCode
	 */
	public final boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || this.getClass() != o.getClass())
		{
			return false;
		}
		NumberFormat that = (NumberFormat)o;
		// Precision, grouping and separator are not compared, so two formats with the same culture
		// id and culture are equal; hashCode uses only cultureId, which keeps equal objects on the
		// same hash.
		if (this.cultureId != that.cultureId)
		{
			return false;
		}
		if ((this.culture != null) ? !this.culture.equals(that.culture) : (that.culture != null))
		{
			return false;
		}

		return true;
	}

	/**
	 * 获得 Hash
	 *
	 * @return 数据 Hash值
	 */
	public final int hashCode()
	{
		//noinspection UnnecessaryThis
		return this.cultureId;
	}

	public final Object clone()
	{
		return new NumberFormat(this);
	}

	/**
	 * Keeps only size and separator; the round, decimalsDigits and negativeIndex arguments are
	 * accepted but not stored.
	 */
	public static class NumberHelper
	{
		private int size;
		private char separator;

		public NumberHelper(int size, int round, int decimalsDigits, int negativeIndex,
							char separator)
		{
			this.size = size;
			this.separator = separator;
		}

		static int getSize(NumberFormat.NumberHelper nh)
		{
			return nh.size;
		}

		static char getSeparator(NumberFormat.NumberHelper nh)
		{
			return nh.separator;
		}

		public NumberHelper()
		{
		}

		public static long parseLong(String toParse, BoundarySeed culture)
		{
			try
			{
				final DecimalFormat format = culture.getIntegerFormat();
				// charAt(0) throws on an empty string. A leading '+' is set as the positive prefix
				// so that input such as "+12" parses to 12.
				if (toParse.charAt(0) == '+')
				{
					format.setPositivePrefix("+");
				}
				return format.parse(toParse).longValue();
			}
			catch (ParseException e)
			{
				// The checked ParseException is rethrown unchecked, so callers see a
				// RuntimeException that wraps the cause.
				throw new RuntimeException(e);
			}
		}

		public static long parseLongWithFlags(String value, int parseFlags)
		{
			// When bit 0x200 is set, value is read as hexadecimal through Long.decode, for example
			// "1F" becomes 31; otherwise the current culture parses it.
			if ((parseFlags & 0x200) == 0x200)
			{
				return java.lang.Long.decode("0x" + value);
			}
			return parseLong(value, BoundarySeed.getCurrent());
		}

		public static String formatLong(long value, BoundarySeed format)
		{
			return format.getIntegerFormat().format(value);
		}

		public static String formatLongWithPattern(long value, String pattern)
		{
			return formatLongWithPatternAndCulture(value, pattern, BoundarySeed.getCurrent());
		}

		public static String formatLongWithPatternAndCulture(long value, String pattern, BoundarySeed culture)
		{
			// The non-short-circuit | evaluates both tests. Patterns starting with x or d in
			// either case go to StringHelper.formatValue, and every other pattern becomes a
			// DecimalFormat pattern of the given culture.
			if (StringHelper.startsWith2(pattern, "x", StringComparison.ORDINAL_IGNORE_CASE) |
					StringHelper.startsWith2(pattern, "d", StringComparison.ORDINAL_IGNORE_CASE))
			{
				return com.aspose.ms.System.StringHelper.formatValue(_Long.valueOf(value), pattern);
			}
			DecimalFormat format = culture.getDecimalFormat(pattern);
			return format.format(value);
		}
	}
}
