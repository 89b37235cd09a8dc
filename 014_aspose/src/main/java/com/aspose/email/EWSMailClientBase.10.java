package com.aspose.email;
import com.aspose.email.internal.core.BoolFormat;
import com.aspose.email.internal.core.DecimalNumber;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.core.HexParser;
import com.aspose.email.internal.core.ItemGroupKey;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CodePageInfo;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

import javax.xml.bind.JAXBElement;

abstract class EWSMailClientBase extends EWSClient
{
	protected String textValue;
	protected boolean flagValue;
	TimeZoneDefinitionType timeZoneDefinition;

	private static final PathToUnindexedFieldType IS_READ_PATH = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

	/**
	 * Converts a string or string-array value from EWS into the typed value for the descriptor's
	 * data type. Dates are shifted into timeZoneId, and an unknown data type throws
	 * AsposeArgumentOutOfRangeException.
	 */
	static Object toPropertyValue(PropertyDescriptor descriptor, Object value, String timeZoneId)
{
	try
	{
		CodePageInfo cpInfo = CodePageInfo.getCurrent();
		String strValue = TypeHelper.castTo(value, String.class);
		NonEmptyArrayOfPropertyValuesType valuesType = TypeHelper.castTo(value, NonEmptyArrayOfPropertyValuesType.class);
		String[] strValues = null;
		if (valuesType != null)
		{
			// A missing item list becomes an empty array, so multi-value cases still return an
			// empty collection.
			strValues = valuesType.getItems() == null ?
				new String[0] : valuesType.getItems().toArray(new String[0]);
		}

		// For descriptors listed in KnownPropertyList.enumTypes, names are swapped for their
		// ordinals before the switch. Cases that read value then see the ordinal, while cases that
		// read strValue or strValues still see the original names.
		if (KnownPropertyList.enumTypes.containsKey(descriptor))
		{
			ItemGroupKey enumType = KnownPropertyList.enumTypes.get_Item(descriptor);
			if (strValue != null)
			{
				try
				{
					// A name that matches no constant leaves value as the original string.
					value = findEnumConstant(enumType.getValueType(), strValue).ordinal();
				}
				catch (RuntimeException ex)
				{
				}
			}
			else if (strValues != null)
			{
				com.aspose.email.system.collections.generic.List<Object> numbers =
					new com.aspose.email.system.collections.generic.List<>();
				for (String str : strValues)
				{
					try
					{
						numbers.addItem(findEnumConstant(enumType.getValueType(), str).ordinal());
					}
					catch (RuntimeException ex)
					{
					}
				}

				// If no name in the array resolves, value keeps its original array type.
				if (numbers.size() > 0)
				{
					value = numbers.toArray(new Integer[0]);
				}
			}
		}

		// Numeric strings are normalized to the current culture's decimal separator before parsing;
		// currency values are scaled by 10000.
		switch (descriptor.getDataType())
		{
			case 0:
			case 1:
			case 13:
			case 251:
			case 253:
			case 254:
				return strValue;

			case 2:
				return TypeHelper.box(HexParser.toInt16(value));

			case 3:
			case 10:
				return TypeHelper.boxInt(HexParser.toInt32(value));

			// Both '.' and ',' are replaced with the current culture's separator, so "1.5" and
			// "1,5" parse alike in any culture.
			case 4:
				return TypeHelper.box(HexParser.parseSingle(
					StringHelper.replace(StringHelper.replace((String)value, ".", cpInfo.getNumberFormat().getDecimalSeparator()), ",", cpInfo.getNumberFormat().getDecimalSeparator())));

			case 5:
				return TypeHelper.box(HexParser.parseDouble(
					StringHelper.replace(StringHelper.replace((String)value, ".", cpInfo.getNumberFormat().getDecimalSeparator()), ",", cpInfo.getNumberFormat().getDecimalSeparator())));

			// Stored as an integer scaled by 10000, e.g. "150000" gives 15. The single value stays
			// a DecimalNumber, while case 4102 converts each element to double.
			case 6:
				return TypeHelper.box(DecimalNumber.divide(HexParser.toDecimal(value),
					TypeHelper.changeType(Integer.valueOf(10000), 9)));

			case 7:
				return TypeHelper.box(OADateConverter.fromOADate(
					HexParser.parseDouble(
						StringHelper.replace(StringHelper.replace((String)value, ".", cpInfo.getNumberFormat().getDecimalSeparator()), ",", cpInfo.getNumberFormat().getDecimalSeparator()))));

			// Boolean text is tried first, and anything else must parse as an integer before
			// toBoolean is applied.
			case 11:
				if (TypeHelper.isInstance(value, String.class))
				{
					int i = 0;
					boolean[] outObjArray = new boolean[]{false};
					boolean outObjArrayResult = BoolFormat.tryParse(strValue, outObjArray);
					boolean cast_0 = outObjArray[0];
					if (outObjArrayResult)
					{
						return TypeHelper.box(cast_0);
					}
					else
					{
						return TypeHelper.box(HexParser.toBoolean(Integer.valueOf(Formatter.parse(strValue))));
					}
				}
				else
				{
					return TypeHelper.box(HexParser.toBoolean(value));
				}

			case 20:
				return TypeHelper.box(HexParser.toInt64(value));

			case 30:
			case 31:
				return strValue;

			case 64:
				return TypeHelper.box(toTimeZone(DateTime.parse(strValue).Clone(), timeZoneId));

			case 72:
				return TypeHelper.box(new EnvironmentInfo((String)value));

			case 258:
				return HexParser.fromBase64String((String)value);

			// Multi-value cases return an empty list, never null, when value was not a
			// NonEmptyArrayOfPropertyValuesType.
			case 4098:
			{
				com.aspose.email.system.collections.generic.List<Object> shorts = new com.aspose.email.system.collections.generic.List<>();
				if (strValues != null)
				{
					for (String item : strValues)
					{
						shorts.addItem(HexParser.parseInt16(item));
					}
				}

				return shorts;
			}

			case 4099:
			{
				com.aspose.email.system.collections.generic.List<Object> ints = new com.aspose.email.system.collections.generic.List<>();
				if (strValues != null)
				{
					for (String item : strValues)
					{
						ints.addItem(HexParser.parseInt32(item));
					}
				}

				return ints;
			}

			case 4100:
			{
				com.aspose.email.system.collections.generic.List<Object> floats = new com.aspose.email.system.collections.generic.List<>();
				if (strValues != null)
				{
					for (String item : strValues)
					{
						floats.addItem(HexParser.parseSingle(
							StringHelper.replace(StringHelper.replace(item, ".", cpInfo.getNumberFormat().getDecimalSeparator()), ",", cpInfo.getNumberFormat().getDecimalSeparator())));
					}
				}

				return floats;
			}

			case 4101:
			{
				com.aspose.email.system.collections.generic.List<Object> doubles = new com.aspose.email.system.collections.generic.List<>();
				if (strValues != null)
				{
					for (String item : strValues)
					{
						doubles.addItem(HexParser.parseDouble(
							StringHelper.replace(StringHelper.replace(item, ".", cpInfo.getNumberFormat().getDecimalSeparator()), ",", cpInfo.getNumberFormat().getDecimalSeparator())));
					}
				}

				return doubles;
			}

			case 4102:
			{
				com.aspose.email.system.collections.generic.List<Object> currencies = new com.aspose.email.system.collections.generic.List<>();
				if (strValues != null)
				{
					for (String item : strValues)
					{
						currencies.addItem(DecimalNumber.divide(HexParser.parseDecimal(item),
							TypeHelper.changeType(Integer.valueOf(10000), 9)).toDouble());
					}
				}

				return currencies;
			}

			case 4103:
			{
				com.aspose.email.system.collections.generic.List<Object> appTimes = new com.aspose.email.system.collections.generic.List<>();
				if (strValues != null)
				{
					for (String item : strValues)
					{
						appTimes.addItem(OADateConverter.fromOADate(
							HexParser.parseDouble(
								StringHelper.replace(StringHelper.replace(item, ".", cpInfo.getNumberFormat().getDecimalSeparator()), ",", cpInfo.getNumberFormat().getDecimalSeparator()))).Clone());
					}
				}

				return appTimes;
			}

			case 4107:
			{
				com.aspose.email.system.collections.generic.List<Object> booleans = new com.aspose.email.system.collections.generic.List<>();
				if (strValues != null)
				{
					for (String item : strValues)
					{
						booleans.addItem(HexParser.toBoolean(value));
					}
				}

				return booleans;
			}

			case 4116:
			{
				com.aspose.email.system.collections.generic.List<Object> longs = new com.aspose.email.system.collections.generic.List<>();
				if (strValues != null)
				{
					for (String item : strValues)
					{
						longs.addItem(HexParser.parseInt64(item));
					}
				}

				return longs;
			}

			// Returns strValues as is, which is null when value was not a
			// NonEmptyArrayOfPropertyValuesType.
			case 4126:
			case 4127:
				return strValues;

			case 4160:
			{
				com.aspose.email.system.collections.generic.List<Object> dates = new com.aspose.email.system.collections.generic.List<>();
				if (strValues != null)
				{
					for (String item : strValues)
					{
						dates.addItem(toTimeZone(DateTime.parse(item).Clone(), timeZoneId).Clone());
					}
				}

				return dates;
			}

			case 4168:
			{
				com.aspose.email.system.collections.generic.List<Object> classIds = new com.aspose.email.system.collections.generic.List<>();
				if (strValues != null)
				{
					for (String item : strValues)
					{
						classIds.addItem(new EnvironmentInfo(item));
					}
				}

				return classIds;
			}

			case 4354:
			{
				com.aspose.email.system.collections.generic.List<Object> bytes = new com.aspose.email.system.collections.generic.List<>();
				if (strValues != null)
				{
					for (String item : strValues)
					{
						bytes.addItem(HexParser.fromBase64String(item));
					}
				}

				return bytes;
			}

			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeHelper.boxInt(descriptor.getDataType()).intValue());
		}
	}
	catch (FormatException ex)
	{
		throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}", descriptor, value);
	}
}

	static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptor, Object value)
{
	return createExtendedProperty(descriptor, value, null);
}

	/**
	 * Arrays match only on exact component type, so Integer[] does not match Number.class and
	 * int[] matches only int.class. Iterables match on their first non-null element, and a
	 * non-empty all-null sequence returns false. The value must not be null.
	 */
	static boolean matchesElementType(Object value, Class<?> elementType)
{
	if (value.getClass().isArray())
	{
		return value.getClass().getComponentType() == elementType;
	}

	if (value instanceof Iterable)
	{
		// The first non-null element decides; an empty sequence matches any type.
		int n = 0;
		for (Object item : (Iterable<?>)value)
		{
			if (item != null)
			{
				return elementType.isInstance(item);
			}

			n++;
		}

		return n == 0;
	}

	return false;
}

	/**
	 * A null argument yields an empty list, and each JAXBElement wrapper is unwrapped to its path.
	 */
	protected Iterable<BasePathToElementType> toPathList(NonEmptyArrayOfPathsToElementType paths)
{
	final com.aspose.email.system.collections.generic.List<BasePathToElementType> pathTypes = new com.aspose.email.system.collections.generic.List<BasePathToElementType>();
	if (paths == null)
	{
		return pathTypes;
	}

	for (JAXBElement<? extends BasePathToElementType> type : paths.getPath())
	{
		pathTypes.add(type.getValue());
	}

	return pathTypes;
}

	/**
	 * Arrays, including primitive ones, are wrapped; any other non-Iterable value fails with
	 * ClassCastException. The value must not be null.
	 */
	protected static Iterable<?> asIterable(Object values)
{
	if (values.getClass().isArray())
	{
		return ArrayIterables.toIterable(values);
	}

	return (Iterable<?>)values;
}
}
