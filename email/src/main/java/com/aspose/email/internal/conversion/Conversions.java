package com.aspose.email.internal.conversion;

/**
 * Casts between whole and real numbers where the second argument names the source's type code
 * (5 signed byte, 6 unsigned byte, 7 short, 8 unsigned short, 9 int, 10 unsigned int, 11 long,
 * 13 float, 14 double): an unsigned source keeps its bits as a non-negative number; the result is
 * narrowed like a cast.
 */
public class Conversions
{
	private static long source(long value, int typeCode)
	{
		switch (typeCode)
		{
			case 5:
				return (byte) value;
			case 6:
				return value & 0xFFL;
			case 7:
				return (short) value;
			case 8:
				return value & 0xFFFFL;
			case 9:
				return (int) value;
			case 10:
				return value & 0xFFFFFFFFL;
			default:
				return value;
		}
	}

	private static long source(Object value, int typeCode)
	{
		if (value instanceof Character)
			return ((Character) value).charValue();
		if (value instanceof Boolean)
			return ((Boolean) value).booleanValue() ? 1 : 0;
		return source(((Number) value).longValue(), typeCode);
	}

	public static int toInt(long value, int typeCode)
	{
		return (int) source(value, typeCode);
	}

	public static int toInt(Object value, int typeCode)
	{
		return (int) source(value, typeCode);
	}

	public static int toIntValue(long value, int typeCode)
	{
		return toInt(value, typeCode);
	}

	public static short toShort(Object value, int typeCode)
	{
		return (short) source(value, typeCode);
	}

	public static byte toByte(Object value, int typeCode)
	{
		return (byte) source(value, typeCode);
	}

	/** A real number cut to a whole one (toward zero). */
	public static long toInt64(double value, int typeCode)
	{
		return (long) value;
	}

	public static Object box(Object value)
	{
		return value;
	}
}
