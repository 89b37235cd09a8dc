package com.aspose.email;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.core.BoolBoxing;
import com.aspose.email.internal.core.Decimal;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.Int32;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.core.TypeInfo;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.FormatException;

import javax.xml.bind.JAXBElement;

abstract class AbstractExchangeClient extends EWSClient {

    protected String userName;

    protected boolean useImpersonation;

    TimeZoneDefinitionType timeZone;

    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();

    private static final PathToUnindexedFieldType messageIsReadPath =
            createUnindexedFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

    /** Converts a raw EWS extended property value to a value of the descriptor's MAPI data type. */
    static Object convertValue(PropertyDescriptor descriptor, Object value, String timezone) {
        try {
            // The current culture supplies the decimal separator used to parse every float, double
            // and date value below, so parsing results depend on the thread's culture.
            CultureInfo culture = CultureInfo.getCurrentCulture();
            // The raw value is viewed both as text and as a multi-value array; each case below
            // reads whichever shape its data type expects.
            String stringValue = com.aspose.email.internal.interop.TypeCaster.as(value, String.class);
            NonEmptyArrayOfPropertyValuesType array = com.aspose.email.internal.interop.TypeCaster.as(value,
                    NonEmptyArrayOfPropertyValuesType.class);
            String[] arrayValue = null;
            if (array != null) {
                // A multi-value element with no items becomes an empty array, not null, so the
                // array cases return an empty list for it.
                arrayValue = array.getItems() == null ? new String[0] : array.getItems().toArray(new String[0]);
            }

            // This must run before the switch. The numeric cases convert the replaced value, that
            // is the ordinal, while stringValue and arrayValue still hold the raw text.
            if (KnownPropertyList.enumPropertyTypes.containsKey(descriptor)) {
                TypeInfo enumDescriptor = KnownPropertyList.enumPropertyTypes.get_Item(descriptor);
                if (stringValue != null) {
                    try {
                        // A name that does not match the enum leaves the value as the original
                        // string instead of failing.
                        value = parseEnumByName(enumDescriptor.getJavaClass(), stringValue).ordinal();
                    } catch (RuntimeException ignored) {
                    }
                } else if (arrayValue != null) {
                    com.aspose.email.system.collections.generic.List<Integer> values =
                            new com.aspose.email.system.collections.generic.List<Integer>();
                    for (String s : arrayValue) {
                        try {
                            // Names that do not parse are skipped, so the resulting array can be
                            // shorter than the input.
                            values.addItem(parseEnumByName(enumDescriptor.getJavaClass(), s).ordinal());
                        } catch (RuntimeException ignored) {
                        }
                    }

                    // If no name parsed, the value keeps the original array object.
                    if (values.size() > 0) {
                        value = values.toArray(new Integer[0]);
                    }
                }
            }

            switch (descriptor.getDataType()) {
                case 0:
                case 1:
                case 13:
                case 251:
                case 253:
                case 254:
                    // String types return the raw text even when the enum step above replaced the
                    // value.
                    return stringValue;

                case 2:
                    return com.aspose.email.internal.interop.TypeCaster
                            .box(Base64.toInt16(value));

                case 3:
                case 10:
                    return com.aspose.email.internal.interop.TypeCaster
                            .boxInteger(Base64.toInt32(value));

                // Both separators are normalised to the current culture's decimal separator before parsing.
                case 4:
                    return com.aspose.email.internal.interop.TypeCaster
                            .box(Base64.toSingle(StringExtensions.replace(StringExtensions.replace((String) value,
                                    ".", culture.getNumberFormat().getNumberDecimalSeparator()), ",",
                                    culture.getNumberFormat().getNumberDecimalSeparator())));

                case 5:
                    return com.aspose.email.internal.interop.TypeCaster
                            .box(Base64.toDouble(StringExtensions.replace(StringExtensions.replace((String) value,
                                    ".", culture.getNumberFormat().getNumberDecimalSeparator()), ",",
                                    culture.getNumberFormat().getNumberDecimalSeparator())));

                // Currency values are stored scaled by 10000.
                case 6:
                    return com.aspose.email.internal.interop.TypeCaster
                            .box(Decimal.divide(Base64.toDecimal(value),
                                    com.aspose.email.internal.interop.TypeCaster.convertTo(Integer.valueOf(10000), 9)));

                case 7:
                    return com.aspose.email.internal.interop.TypeCaster
                            .box(OleDateConverter.fromOADate(Base64.toDouble(StringExtensions.replace(StringExtensions.replace((String) value,
                                    ".", culture.getNumberFormat().getNumberDecimalSeparator()), ",",
                                    culture.getNumberFormat().getNumberDecimalSeparator()))));

                case 11:
                    if (com.aspose.email.internal.interop.TypeCaster.is(value, String.class)) {
                        boolean[] result = new boolean[]{false};
                        // Text is first tried as a boolean literal; anything else is read as an
                        // integer before converting to boolean.
                        if (BoolBoxing.tryParse(stringValue, result)) {
                            return com.aspose.email.internal.interop.TypeCaster.box(result[0]);
                        }

                        return com.aspose.email.internal.interop.TypeCaster
                                .box(Base64.toBoolean(Integer.valueOf(Int32.parse(stringValue))));
                    }

                    // Here the value is not a string and is converted directly.
                    return com.aspose.email.internal.interop.TypeCaster.box(Base64.toBoolean(value));

                case 20:
                    return com.aspose.email.internal.interop.TypeCaster
                            .box(Base64.toInt64(value));

                case 30:
                case 31:
                    return stringValue;

                case 64:
                    // The parsed time is shifted using the timezone argument rather than the
                    // client's timeZone field.
                    DateTime date = DateTime.parse(stringValue)
                            .Clone();
                    return com.aspose.email.internal.interop.TypeCaster
                            .box(toLocalTimeZone(date, timezone));

                case 72:
                    // The cast means a non-string value fails with ClassCastException, which the
                    // FormatException handler below does not catch.
                    return com.aspose.email.internal.interop.TypeCaster
                            .box(new Guid((String) value));

                case 258:
                    return Base64.fromBase64String((String) value);

                case 4098:
                    {
                        com.aspose.email.system.collections.generic.List<Short> shortArray = new com.aspose.email
                                .system.collections.generic.List<Short>();
                        // For every multi-value case, a value that was not an array gives an empty
                        // list rather than null.
                        if (arrayValue != null) {
                            for (String s : arrayValue) {
                                shortArray.addItem(Base64.toInt16(s));
                            }
                        }

                        return shortArray;
                    }

                case 4099:
                    {
                        com.aspose.email.system.collections.generic.List<Integer> intArray = new com.aspose.email
                                .system.collections.generic.List<Integer>();
                        if (arrayValue != null) {
                            for (String s : arrayValue) {
                                intArray.addItem(Base64.toInt32(s));
                            }
                        }

                        return intArray;
                    }

                case 4100:
                    {
                        com.aspose.email.system.collections.generic.List<Float> floatArray = new com.aspose.email
                                .system.collections.generic.List<Float>();
                        if (arrayValue != null) {
                            for (String s : arrayValue) {
                                floatArray.addItem(Base64.toSingle(StringExtensions.replace(StringExtensions.replace(s
                                        , ".", culture.getNumberFormat().getNumberDecimalSeparator()), ",",
                                        culture.getNumberFormat().getNumberDecimalSeparator())));
                            }
                        }

                        return floatArray;
                    }

                case 4101:
                    {
                        com.aspose.email.system.collections.generic.List<Double> doubleArray = new com.aspose.email
                                .system.collections.generic.List<Double>();
                        if (arrayValue != null) {
                            for (String s : arrayValue) {
                                doubleArray.addItem(Base64.toDouble(StringExtensions.replace(StringExtensions.replace(s
                                        , ".", culture.getNumberFormat().getNumberDecimalSeparator()), ",",
                                        culture.getNumberFormat().getNumberDecimalSeparator())));
                            }
                        }

                        return doubleArray;
                    }

                case 4102:
                    {
                        com.aspose.email.system.collections.generic.List<Object> currencyArray = new com.aspose.email
                                .system.collections.generic.List<Object>();
                        if (arrayValue != null) {
                            for (String s : arrayValue) {
                                // This uses the same scaling as the single currency case, so a raw
                                // 25000 becomes 2.5.
                                currencyArray.addItem(Decimal.divide(Base64.toDecimal(s), com.aspose.email
                                        .internal.interop.TypeCaster.convertTo(Integer.valueOf(10000), 9)).Clone());
                            }
                        }

                        return currencyArray;
                    }

                case 4103:
                    {
                        com.aspose.email.system.collections.generic.List<DateTime> oaList = new com.aspose.email
                                .system.collections.generic.List<DateTime>();
                        if (arrayValue != null) {
                            for (String s : arrayValue) {
                                // Each entry is an OLE Automation date, a day count as a double,
                                // after separator normalisation.
                                oaList.addItem(OleDateConverter.fromOADate(
                                        Base64.toDouble(StringExtensions.replace(StringExtensions.replace(s,
                                                ".", culture.getNumberFormat().getNumberDecimalSeparator()), ",",
                                                culture.getNumberFormat().getNumberDecimalSeparator()))).Clone());
                            }
                        }

                        return oaList;
                    }

                case 4107:
                    {
                        com.aspose.email.system.collections.generic.List<Boolean> boolArray = new com.aspose.email
                                .system.collections.generic.List<Boolean>();
                        if (arrayValue != null) {
                            for (String s : arrayValue) {
                                boolArray.addItem(Base64.toBoolean(s));
                            }
                        }

                        return boolArray;
                    }

                case 4116:
                    {
                        com.aspose.email.system.collections.generic.List<Long> longArray = new com.aspose.email
                                .system.collections.generic.List<Long>();
                        if (arrayValue != null) {
                            for (String s : arrayValue) {
                                longArray.addItem(Base64.toInt64(s));
                            }
                        }

                        return longArray;
                    }

                case 4126:
                case 4127:
                    // Unlike the other multi-value cases, this returns null when the raw value was
                    // not an array.
                    return arrayValue;

                case 4160:
                    {
                        com.aspose.email.system.collections.generic.List<DateTime> dateTimeArray = new com.aspose.email
                                .system.collections.generic.List<DateTime>();
                        if (arrayValue != null) {
                            for (String s : arrayValue) {
                                DateTime date = DateTime.parse(s).Clone();
                                dateTimeArray.addItem(toLocalTimeZone(date, timezone).Clone());
                            }
                        }

                        return dateTimeArray;
                    }

                case 4168:
                    {
                        com.aspose.email.system.collections.generic.List<Object> objectArray = new com.aspose.email
                                .system.collections.generic.List<Object>();
                        if (arrayValue != null) {
                            for (String s : arrayValue) {
                                objectArray.addItem(new Guid(s));
                            }
                        }

                        return objectArray;
                    }

                case 4354:
                    {
                        com.aspose.email.system.collections.generic.List<byte[]> binaryArray = new com.aspose.email
                                .system.collections.generic.List<byte[]>();
                        if (arrayValue != null) {
                            for (String s : arrayValue) {
                                binaryArray.addItem(Base64.fromBase64String(s));
                            }
                        }

                        return binaryArray;
                    }

                default:
                    // An unlisted MAPI data type is a hard error and is not wrapped into
                    // ExchangeException.
                    throw new AsposeArgumentOutOfRangeException(
                            "Unexpected value is discovered: {0}",
                            com.aspose.email.internal.interop.TypeCaster.boxInteger(descriptor.getDataType()).intValue());
            }
        } catch (FormatException e) {
            // The message reports the value as it stood after the enum step, which may already be
            // an ordinal.
            throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}", descriptor, value);
        }
    }

    static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptor, Object value) {
        // The time zone is passed as null.
        return toExtendedProperty(descriptor, value, null);
    }

    /** Checks whether an array's component type, or the first non-null element of an iterable, is of the given type. */
    static boolean hasElementType(Object value, Class<?> type) {
        // Arrays match only on their exact component type, so an int[] does not match
        // Integer.class and a subclass array does not match its base.
        if (value.getClass().isArray()) {
            return value.getClass().getComponentType() == type;
        } else if (value instanceof Iterable) {
            // This counts null items seen before the first non-null item.
            int Null = 0;
            for (Object item : ((Iterable<?>) value)) {
                if (item != null) {
                    // Only the first non-null item is tested, and the rest are assumed to be the
                    // same type.
                    return type.isInstance(item);
                }
                Null++;
            }
            // An empty iterable matches any type, while one holding only nulls matches none. For
            // example, [] gives true, [null, null] gives false, and [null, 5] with Integer gives
            // true.
            return Null == 0;
        } else {
            return false;
        }
    }

    protected Iterable<BasePathToElementType> toPathList(NonEmptyArrayOfPathsToElementType array) {
        com.aspose.email.system.collections.generic.List<BasePathToElementType> result = new com.aspose.email
                .system.collections.generic.List<BasePathToElementType>();
        // A missing path array yields an empty list, so callers can iterate without a null check.
        if (array == null) {
            return result;
        }

        for (JAXBElement<? extends BasePathToElementType> path : array.getPath()) {
            // Each JAXB wrapper is unwrapped so callers see the path elements themselves.
            result.add(path.getValue());
        }

        return result;
    }

    protected static Iterable<?> toIterable(Object value) {
        // Arrays, including primitive arrays, are wrapped so they can be iterated uniformly.
        if (value.getClass().isArray()) {
            return ArrayToIterable.wrap(value);
        }

        // Any other value must already be Iterable; otherwise the cast throws ClassCastException.
        return (Iterable<?>) value;
    }
}
