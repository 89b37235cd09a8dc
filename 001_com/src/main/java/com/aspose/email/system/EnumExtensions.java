package com.aspose.email.system;

import com.aspose.email.internal.convert.Int64Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.FormatException;

/**
 * <p> Extension methods for Enum types.</p>
 * 
 */
public final class EnumExtensions
{
	/**
	 * Converts the value of this enumerations (specified by the value
	 * parameter) to its equivalent string representation.
	 *
	 * @param enumClass
	 *            This is the type instance of enum will be used for the
	 *            conversion.
	 * @param value
	 *            This is number value that is to be converted.
	 * @return string representation of specified number as the specified enum
	 *         type.
	 */
	public static String toString(Class<?> enumClass, long value)
	{
		return Enum.getName(enumClass, value);
	}

	/**
	 * Converts the value of this enumerations (specified by the value
	 * parameter) to its equivalent string representation in the specified
	 * format.
	 *
	 * @param enumClass
	 *            This is the type instance of enum will be used for the
	 *            conversion
	 * @param value
	 *            This is number value that is to be converted.
	 * @param format
	 *            This is a string that specifies how the value will be
	 *            represented.
	 * @return string representation of specified number as the specified enum
	 *         type.
	 * @throws FormatException
	 */
	public static String toString(Class<?> enumClass, long value, String format)
	{
		if (format == null || format.length() == 0)
			format = ResolveEventHandler$DateTimeOffset.getString("");

		if (StringUtil.compareOptions(format, ResolveEventHandler$DateTimeOffset.getString(""), (short) 5) == 0)
			return toString(enumClass, value);
		else if (StringUtil.compareOptions(format, ResolveEventHandler$DateTimeOffset.getString(""), (short) 5) == 0)
			return Int64Parser.toDecimalString(value);
		else if (StringUtil.compareOptions(format, ResolveEventHandler$DateTimeOffset.getString(""), (short) 5) == 0)
			return Int64Parser.format(value, format);
		else if (StringUtil.compareOptions(format, ResolveEventHandler$DateTimeOffset.getString(""), (short) 5) == 0)
			return toString(enumClass, value);

		throw new FormatException(ResolveEventHandler$DateTimeOffset.getString(""));
	}

	@Deprecated
	public String toString(Class<?> enumClass, long value, IFormatProvider formatProvider)
	{
		return toString(enumClass, value);
	}

	@Deprecated
	public String toString(Class<?> enumClass, long value, String format, IFormatProvider formatProvider)
	{
		return toString(enumClass, value, format);
	}
}
