package com.aspose.email.system;

import com.aspose.email.internal.core.ByteFormatter;
import com.aspose.email.internal.convert.Converter2;
import com.aspose.email.internal.convert.Int16Parser;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.Int64Parser;
import com.aspose.email.internal.convert.RuntimeType;
import com.aspose.email.internal.core.SByteFormatter;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.convert.UInt16Parser;
import com.aspose.email.internal.b.UInt32Parser;
import com.aspose.email.internal.convert.UInt64Parser;
import com.aspose.email.internal.reflection.BitHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.OverflowException;

import java.util.Collection;
import java.util.Set;

/**
 * <p> Provides the base class for enumeration types in the system.</p>
 * 
 */
public abstract class Enum extends ValueType<Enum>
{
	@Override
	public void CloneTo(Enum otherValue)
	{
	}

	@Override
	public Enum Clone()
	{
		return this;
	}

	private static transient volatile Enum$EnumMap registry = new Enum$EnumMap();

	public static void register(Enum$AbstractEnum ae)
	{
		registry.put(ae.getEnumClass(), ae);
	}

	// Loading the enum class runs its static initializer, which registers it.
	private static Enum$AbstractEnum findAbstractEnum(Class<?> type)
	{
		if (!registry.containsKey(type))
		{
			try
			{
				Class.forName(type.getName());
			}
			catch (Exception e)
			{
			}

			if (!registry.containsKey(type))
				throw new IllegalStateException();
		}

		return registry.get(type);
	}

	@SuppressWarnings("unchecked")
	private static Enum$AbstractEnum$ConstantMap getConstantMap(Class<?> type)
	{
		Enum$AbstractEnum o = findAbstractEnum(type);
		return o.constants;
	}

	/**
	 * Retrieves the name of the constant that has the specified value, for the
	 * specified enumeration type.
	 *
	 * @param enumClass
	 *            An enumeration type.
	 * @param value
	 *            The value of a particular enumerated constant in terms of its
	 *            underlying type.
	 * @return A string containing the name of the enumerated constant in
	 *         <b>java type Class</b> whose value is <em>value</em>.
	 */
	public static String getName(Class<?> enumClass, long value)
	{
		return findAbstractEnum(enumClass).getName(value);
	}

	/**
	 * Retrieves the value of the constant with the specified name.
	 *
	 * @param enumClass
	 *            An enumeration type.
	 * @param name
	 *            A string containing the name to convert.
	 * @return The value of the constant whose name is <em>name</em>.
	 */
	public static long getValue(Class<?> enumClass, String name)
	{
		return findAbstractEnum(enumClass).getValue(name, false);
	}

	/**
	 * Returns the value of the current enumeration.
	 *
	 * @return The value of the current enum.
	 */
	public long get_Value()
	{
		throw new InvalidOperationException(EventHandler$Enum$SimpleEnum.getString(""));
	}

	/**
	 * Returns the caption/description of the current enumeration.
	 *
	 * @return The caption/description of the current enum.
	 */
	public String get_Caption()
	{
		throw new InvalidOperationException(EventHandler$Enum$SimpleEnum.getString(""));
	}

	/**
	 * Retrieves the names of the constants in a specified enumeration type.
	 *
	 * @param enumClass
	 *            An enumeration type.
	 * @return The names of the constants in <em>enumClass</em>.
	 */
	public static Collection<String> getNames(Class<?> enumClass)
	{
		return getConstantMap(enumClass).values();
	}

	/**
	 * Variant taking a runtime type.
	 *
	 * @param enumClass
	 *            An enumeration type.
	 * @return A string array of the names of the constants in
	 *         <em>enumClass</em>
	 */
	public static String[] getNames(RuntimeType enumClass)
	{
		Collection<String> s = getConstantMap(enumClass.getJavaClass()).values();
		return s.toArray(new String[s.size()]);
	}

	/**
	 * Retrieves an array of the values of the constants in a specified
	 * enumeration type.
	 *
	 * @param enumClass
	 *            An enumeration type.
	 * @return An Array of the values of the constants in <em>enumClass</em>.
	 */
	public static Array getValues(RuntimeType enumClass)
	{
		Set<Long> valueSet = getConstantMap(enumClass.getJavaClass()).keySet();
		Array array = Array.boxing(valueSet.toArray(new Long[valueSet.size()]));
		return array;
	}

	/**
	 * Returns an indication whether a constant with a specified value exists in
	 * a specified enumeration.
	 *
	 * @param enumClass
	 *            An enumeration type.
	 * @param value
	 *            The value of a constant in <em>enumClass</em>.
	 * @return true if a constant in <em>enumClass</em> has a value equal to
	 *         <em>value</em>; otherwise, false.
	 */
	@Deprecated
	public static boolean isDefined(Class<?> enumClass, long value)
	{
		Enum$AbstractEnum$ConstantMap map = getConstantMap(enumClass);
		return map.containsKey(value);
	}

	/**
	 * @param enumClass
	 *            enum class
	 * @param value
	 *            The value of a constant in <em>enumClass</em>
	 * @return isDefined
	 */
	public static boolean isDefined(RuntimeType enumClass, long value)
	{
		return isDefined(enumClass.getJavaClass(), value);
	}

	/**
	 * @param enumClass
	 *            enum type
	 * @param value
	 *            The name of a constant in <em>enumClass</em>.
	 * @return isDefined
	 */
	public static boolean isDefined(RuntimeType enumClass, String value)
	{
		Class<?> clazz = enumClass.getJavaClass();
		Enum$AbstractEnum$ConstantMap map = getConstantMap(clazz);
		return map.containsValue(value);
	}

	/**
	 * @param enumClass
	 *            enum class
	 * @param value
	 *            The value or name of a constant in <em>enumClass</em>. It can
	 *            be a string or an integral number
	 * @return isDefined
	 */
	public static boolean isDefined(RuntimeType enumClass, Object value)
	{
		if (value instanceof String)
			return isDefined(enumClass, (String) value);
		else if (value instanceof Long)
			return isDefined(enumClass, (long) value);
		if (value instanceof Integer)
			return isDefined(enumClass, (long) (int) value);
		else if (value instanceof Short)
			return isDefined(enumClass, (long) (short) value);
		else if (value instanceof Byte)
			return isDefined(enumClass, (long) (byte) value);

		return false;
	}

	/**
	 * Converts the specified object to an enumeration member. Not implemented.
	 *
	 * @param enumClass
	 *            The type to return.
	 * @param value
	 *            The value to convert to an enumeration member.
	 * @return never returns; always throws NotImplementedException.
	 */
	public static Object toObject(RuntimeType enumClass, Object value)
	{
		throw new NotImplementedException();
	}

	// Format constant -----------------------------------------------------

	/**
	 * Not implemented; always throws NotImplementedException.
	 *
	 * @param enumClass
	 *            An enumeration type.
	 * @param value
	 *            The value of a particular enumerated constant in terms of its
	 *            underlying type.
	 * @param format
	 *            A string containing the format specification.
	 */
	public static String format(Class<?> enumClass, long value, String format)
	{
		throw new NotImplementedException();
	}

	/**
	 * @param enumClass
	 *            An enumeration type.
	 * @param value
	 *            The value of a particular enumerated constant, as an enum, a
	 *            name or a number of the underlying type.
	 * @param format
	 *            A string containing the format specification. "G", "g", "F"
	 *            or "f" return the name from getName(), "D" or "d" a decimal
	 *            string and "X" or "x" a hexadecimal string.
	 */
	public static String format(RuntimeType enumClass, Object value, String format)
	{
		if (enumClass == null)
		{
			throw new ArgumentNullException(ICredentials$Enum$EnumMap.getString(""));
		}

		if (!enumClass.isEnum())
		{
			throw new ArgumentException(ICredentials$Enum$EnumMap.getString(""), ICredentials$Enum$EnumMap.getString(""));
		}

		if (value == null)
		{
			throw new ArgumentNullException(ICredentials$Enum$EnumMap.getString(""));
		}

		if (format == null)
		{
			throw new ArgumentNullException(ICredentials$Enum$EnumMap.getString(""));
		}

		RuntimeType sourceType = BitHelper.toRuntimeType(value.getClass());
		RuntimeType targetType = getUnderlyingType(enumClass);

		long target = 0;
		if (sourceType.isEnum())
		{
			if (sourceType != enumClass)
			{
				throw new ArgumentException(StringUtil.format(ICredentials$Enum$EnumMap.getString(""),
						new Object[] { sourceType.toString(), enumClass.toString() }));
			}

			if (sourceType.getBaseType().isSameType(BitHelper.toRuntimeType(Enum$ObjectEnum.class)))
			{
				target = ((Enum) value).get_Value();
			}
			else if (sourceType.isSameType(BitHelper.toRuntimeType(Long.class))
					|| sourceType.isSameType(BitHelper.toRuntimeType(long.class)))
			{
				target = (long) value;
			}
			else if (sourceType.isSameType(BitHelper.toRuntimeType(String.class)))
			{
				target = getValue(enumClass.getJavaClass(), (String) value);
			}
		}
		else
		{
			if (sourceType != targetType)
			{
				throw new ArgumentException(StringUtil.format(ICredentials$Enum$EnumMap.getString(""),
						new Object[] { sourceType.toString(), targetType.toString() }));
			}

			target = Converter2.toUInt32(value);
		}

		if (format.length() != 1)
		{
			throw new FormatException(ICredentials$Enum$EnumMap.getString(""));
		}

		switch (format.charAt(0))
		{
			case 'D':
			case 'd':
				return Int64Parser.toDecimalString(target);

			case 'F':
			case 'G':
			case 'f':
			case 'g':
				return getName(enumClass.getJavaClass(), target);

			case 'X':
			case 'x':
				// Boxed as the enum's underlying type, so the hex padding follows it.
				return formatBoxed(boxAs(targetType, target));
		}

		throw new FormatException(ICredentials$Enum$EnumMap.getString(""));

	}

	private static Object boxAs(RuntimeType type, long value)
	{
		switch (RuntimeType.getTypeCode(type))
		{
			case 5:
			case 6:
				return Byte.valueOf((byte) value);
			case 7:
				return Short.valueOf((short) value);
			case 8:
			case 9:
				return Integer.valueOf((int) value);
			default:
				return Long.valueOf(value);
		}
	}

	// Formats a boxed integral value according to its type code (SByte = 5 to UInt64 = 12).
	private static String formatBoxed(Object value)
	{
		RuntimeType valueType = BitHelper.toRuntimeType(value.getClass());

		switch (RuntimeType.getTypeCode(valueType))
		{
			case 5:
				return SByteFormatter.format((byte) value, ResolveEventHandler$DateTimeOffset.getString(""), null);
			case 6:
				return ByteFormatter.format((byte) value, ResolveEventHandler$DateTimeOffset.getString(""), null);
			case 7:
				return Int16Parser.format((short) value, ResolveEventHandler$DateTimeOffset.getString(""), null);
			case 8:
				return UInt16Parser.format((int) value, ResolveEventHandler$DateTimeOffset.getString(""), null);
			case 9:
				return Int32Parser.format((int) value, ResolveEventHandler$DateTimeOffset.getString(""), null);
			case 10:
				return UInt32Parser.format((long) value, ResolveEventHandler$DateTimeOffset.getString(""), null);
			case 11:
				return Int64Parser.format((long) value, ResolveEventHandler$DateTimeOffset.getString(""), null);
			case 12:
				return UInt64Parser.format((long) value, ResolveEventHandler$DateTimeOffset.getString(""), null);
			default:
				throw new InvalidOperationException(ResolveEventHandler$DateTimeOffset.getString(""));
		}
	}

	/**
	 * @param enumClass
	 *            An enumeration type.
	 * @param value
	 *            A string containing the name or value to convert.
	 * @return val The value of a particular enumerated constant in terms of its
	 *         underlying type.
	 */
	public static long parse(Class<?> enumClass, String value)
	{
		return parse(enumClass, value, false);
	}

	/**
	 * @param enumClass
	 *            An enumeration type.
	 * @param value
	 *            A string containing the name or value to convert.
	 * @param ignoreCase
	 *            true to ignore case; false to regard case.
	 * @return val The value of a particular enumerated constant in terms of its
	 *         underlying type.
	 */
	public static long parse(Class<?> enumClass, String value, Boolean ignoreCase)
	{
		String[] enums = StringUtil.splitChars(value, EnumSeparatorCharArray);
		if (enums.length == 1)
		{
			// a single numeric value is returned as is, if it fits into an int
			long v0 = 0;
			long[] v1 = new long[1];
			v1[0] = v0;
			if (Int64Parser.tryParse(value, 7, null, v1))
			{
				v0 = v1[0];
				if (v0 > Integer.MAX_VALUE || v0 < Integer.MIN_VALUE)
					throw new OverflowException();

				return v0;
			}
		}

		Enum$AbstractEnum registeredEnum = findAbstractEnum(enumClass);
		long retVal = 0;
		for (String s : enums)
		{
			s = s.trim();
			long value1 = registeredEnum.getValue(s, ignoreCase);
			retVal += value1;
		}

		return retVal;
	}

	/**
	 * @param enumClass
	 *            An enumeration type.
	 * @param value
	 *            A string containing the name or value to convert.
	 * @return val The value of a particular enumerated constant in terms of its
	 *         underlying type.
	 */
	public static long parse(RuntimeType enumClass, String value)
	{
		return parse(enumClass.getJavaClass(), value);
	}

	/**
	 * @param enumClass
	 *            An enumeration type.
	 * @param value
	 *            A string containing the name or value to convert.
	 * @param ignoreCase
	 *            true to ignore case; false to regard case.
	 * @return val The value of a particular enumerated constant in terms of its
	 *         underlying type.
	 */
	public static long parse(RuntimeType enumClass, String value, Boolean ignoreCase)
	{
		return parse(enumClass.getJavaClass(), value, ignoreCase);
	}

	public static final char[] EnumSeparatorCharArray = new char[] { ',' };

	/**
	 * @param enumClass
	 *            An enumeration type.
	 * @return type
	 */
	public static Class<? extends Number> getUnderlyingType(Class<?> enumClass)
	{
		Enum$AbstractEnum registeredEnum = findAbstractEnum(enumClass);
		return registeredEnum.getUnderlineClass();
	}

	/**
	 * @param enumClass
	 *            An enumeration type.
	 * @return type
	 */
	public static RuntimeType getUnderlyingType(RuntimeType enumClass)
	{
		return BitHelper.toRuntimeType(getUnderlyingType(enumClass.getJavaClass()));
	}

}
