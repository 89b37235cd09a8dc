package com.aspose.email;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.ag.PropertyCache;
import com.aspose.email.internal.b.CurrencyValue;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.b.Int64Parser;
import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

abstract class AbstractExchangeClient extends EWSClient {
    protected String userName;
    protected boolean useImpersonation;
    protected String domain;
    protected ServerVersionInfo serverVersion;
    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();
    protected PropertyCache cache = new PropertyCache(false);

    /**
     * Creates an extended property holding the given value of a property.
     *
     * @param property Property descriptor.
     * @param value    Value to set.
     * @param timeZone The time zone to effect a conversion in.
     * @return The extended property.
     */
    static ExtendedPropertyType toExtendedProperty(PropertyDescriptor property, Object value, String timeZone) {
        PathToExtendedFieldType pathToElement = toPathToExtendedField(property);
        ExtendedPropertyType extendedProperty = new ExtendedPropertyType();
        List<String> arrayValues = new List<String>();

        extendedProperty.setExtendedFieldURI(pathToElement);
        NonEmptyArrayOfPropertyValuesType values = new NonEmptyArrayOfPropertyValuesType();

        if (value != null) {
            switch (property.getDataType()) {
                case 0:
                case 1:
                case 13:
                case 251:
                case 253:
                case 254:
                    extendedProperty.setItem(value.toString());
                    break;
                case 2:
                case 3:
                case 10:
                case 20:
                    if (value instanceof LegacyFreeBusyType
                            && (Objects.equals(property.getCanonicalName(), KnownPropertyList.BUSY_STATUS.getCanonicalName())
                            || Objects.equals(property.getCanonicalName(), KnownPropertyList.INTENDED_BUSY_STATUS.getCanonicalName()))) {
                        extendedProperty.setItem(((LegacyFreeBusyType) value).value());
                    } else if (value instanceof ResponseTypeType
                            && Objects.equals(property.getCanonicalName(), KnownPropertyList.RESPONSE_STATUS.getCanonicalName())) {
                        extendedProperty.setItem(((ResponseTypeType) value).value());
                    } else {
                        extendedProperty.setItem(value.toString());
                    }

                    break;
                case 4:
                case 5: {
                    double realValue = Base64.toDouble(value);
                    extendedProperty.setItem(StringUtil.replaceChar(StringUtil.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeCaster.formatNumber(realValue)}), ',', '.'));
                    break;
                }
                case 6:
                    long valueHUNDREDTHS_OF_CENTS = TypeCaster.round(CurrencyValue.scale(Base64.toCurrency(value).value(), TypeCaster.power(10000, 9)), 15);
                    extendedProperty.setItem(Int64Parser.format(valueHUNDREDTHS_OF_CENTS));
                    break;
                case 7:
                    double number = 0;
                    if (TypeCaster.isInstance(value, String.class) || TypeCaster.isInstance(value, Float.class) ||
                            TypeCaster.isInstance(value, Double.class) || TypeCaster.isInstance(value, CurrencyValue.class))
                        number = Base64.toDouble(value);
                    else if (TypeCaster.isInstance(value, DateTime.class)) {
                        double aux = number;
                        DateTime date = TypeCaster.cast(value, DateTime.class).Clone();
                        aux = OleDateConverter.toOleDate(date);
                        number = aux;
                    } else
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectUtils.describe(value));

                    extendedProperty.setItem(StringUtil.replaceChar(StringUtil.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeCaster.formatNumber(number)}), ',', '.'));
                    break;
                case 11:
                    extendedProperty.setItem(Base64.toBoolean(value) ? "1" : "0");
                    break;
                case 30:
                case 31:
                    extendedProperty.setItem(encodeValue(value.toString()));
                    break;
                case 64:
                    DateTime dateValue = new DateTime();
                    if (TypeCaster.isInstance(value, String.class))
                        DateTime.parse(TypeCaster.castTo(value, String.class)).CloneTo(dateValue);
                    else if (TypeCaster.isInstance(value, DateTime.class))
                        TypeCaster.cast(value, DateTime.class).CloneTo(dateValue);
                    else
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectUtils.describe(value));

                    extendedProperty.setItem(toUniversalTimeZone(dateValue.Clone(), timeZone).toString(StringDecoder.decode(new byte[]{})));
                    break;
                case 72:
                    GuidGenerator guidValue = new GuidGenerator();
                    String guidString = TypeCaster.castTo(value, String.class);
                    if (guidString != null)
                        guidValue = new GuidGenerator(guidString);
                    else if (TypeCaster.isInstance(value, GuidGenerator.class))
                        TypeCaster.cast(value, GuidGenerator.class).copyTo(guidValue);
                    else
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectUtils.describe(value));

                    extendedProperty.setItem(guidValue.toString());
                    break;
                case 258:
                    byte[] byteAryValue = null;
                    if (TypeCaster.isInstance(value, String.class))
                        extendedProperty.setItem((String) value);
                    else if (TypeCaster.isInstance(value, byte[].class))
                        extendedProperty.setItem(Base64.encode(TypeCaster.castValue(value, byte[].class)));
                    else if (hasElementType(value, Byte.class)) {
                        ByteArrayOutputStream memory = new ByteArrayOutputStream();
                        for (Byte aux : (Iterable<Byte>) value)
                            memory.write(aux.byteValue());

                        byteAryValue = memory.toByteArray();
                        extendedProperty.setItem(Base64.encode(byteAryValue));
                    } else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtils.describe(value));

                    break;
                case 4098:
                case 4099:
                case 4116:
                    if (TypeCaster.isInstance(value, long[].class)) {
                        long[] longArray = (long[]) value;
                        for (long item : longArray) {
                            arrayValues.addItem(item + "");
                        }
                    } else if (TypeCaster.isInstance(value, int[].class)) {
                        int[] intArray = (int[]) value;
                        for (int item : intArray) {
                            arrayValues.addItem(item + "");
                        }
                    } else if (TypeCaster.isInstance(value, short[].class)) {
                        short[] shorts = (short[]) value;
                        for (short item : shorts) {
                            arrayValues.addItem(item + "");
                        }
                    } else if (hasElementType(value, Long.class) || hasElementType(value, Integer.class) ||
                            hasElementType(value, Short.class)) {
                        for (Object aux : toIterable(value))
                            arrayValues.addItem(aux.toString());
                    } else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtils.describe(value));

                    return toArrayProperty(arrayValues, extendedProperty);
                case 4100:
                    if (hasElementType(value, float.class)) {
                        for (Float aux : (Iterable<Float>) (Iterable) toIterable(value)) {
                            float item = aux;
                            arrayValues.addItem(StringUtil.replaceChar(StringUtil.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{TypeCaster.formatNumber(item)}), ',', '.'));
                        }
                    } else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtils.describe(value));

                    return toArrayProperty(arrayValues, extendedProperty);
                case 4101:
                    if (hasElementType(value, double.class)) {
                        for (Double aux : (Iterable<Double>) (Iterable) toIterable(value)) {
                            double item = aux;
                            arrayValues.addItem(StringUtil.replaceChar(StringUtil.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{TypeCaster.formatNumber(item)}), ',', '.'));
                        }
                    } else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtils.describe(value));

                    return toArrayProperty(arrayValues, extendedProperty);
                case 4102:
                    if (hasElementType(value, CurrencyValue.class)) {
                        for (CurrencyValue currencyValue : (Iterable<CurrencyValue>) (Iterable) toIterable(value)) {
                            valueHUNDREDTHS_OF_CENTS = TypeCaster.round(CurrencyValue.scale(currencyValue, TypeCaster.power(10000, 9)), 15);
                            arrayValues.addItem(Int64Parser.format(valueHUNDREDTHS_OF_CENTS));
                        }
                    } else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtils.describe(value));

                    return toArrayProperty(arrayValues, extendedProperty);
                case 4103:
                    if (hasElementType(value, DateTime.class)) {
                        for (DateTime aux : (Iterable<DateTime>) (Iterable) toIterable(value)) {
                            double item = OleDateConverter.toOleDate(aux.Clone());
                            arrayValues.addItem(StringUtil.replaceChar(StringUtil.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{TypeCaster.formatNumber(item)}), ',', '.'));
                        }
                    } else if (hasElementType(value, Double.class)) {
                        for (Double aux : (Iterable<Double>) (Iterable) toIterable(value)) {
                            double item = aux;
                            arrayValues.addItem(StringUtil.replaceChar(StringUtil.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{TypeCaster.formatNumber(item)}), ',', '.'));
                        }
                    } else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtils.describe(value));

                    return toArrayProperty(arrayValues, extendedProperty);
                case 4107:
                    if (hasElementType(value, Boolean.class)) {
                        for (Boolean aux : (Iterable<Boolean>) (Iterable) toIterable(value))
                            arrayValues.addItem(aux.booleanValue() ? "1" : "0");
                    } else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtils.describe(value));

                    return toArrayProperty(arrayValues, extendedProperty);
                case 4126:
                case 4127:
                    if (hasElementType(value, String.class)) {
                        for (String aux : (Iterable<String>) (Iterable) toIterable(value)) {
                            arrayValues.add(encodeValue(aux));
                        }
                    } else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtils.describe(value));

                    return toArrayProperty(arrayValues, extendedProperty);
                case 4160:
                    if (hasElementType(value, DateTime.class)) {
                        for (DateTime aux : (Iterable<DateTime>) (Iterable) toIterable(value))
                            arrayValues.addItem(toUniversalTimeZone(aux.Clone(), timeZone).toString(StringDecoder.decode(new byte[]{})));
                    } else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtils.describe(value));

                    return toArrayProperty(arrayValues, extendedProperty);
                case 4168:
                    if (hasElementType(value, GuidGenerator.class)) {
                        for (GuidGenerator aux : (Iterable<GuidGenerator>) (Iterable) toIterable(value))
                            arrayValues.addItem(aux.toString());
                    } else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtils.describe(value));

                    return toArrayProperty(arrayValues, extendedProperty);
                case 4354:
                    if (hasElementType(value, byte[].class)) {
                        for (byte[] aux : (Iterable<byte[]>) (Iterable) toIterable(value)) {
                            byteAryValue = aux;
                            ByteArrayOutputStream memory = new ByteArrayOutputStream();

                            for (byte data : byteAryValue)
                                memory.write(data);

                            byteAryValue = memory.toByteArray();
                            arrayValues.addItem(Base64.encode(byteAryValue));
                        }
                    } else if (TypeCaster.isInstance(value, byte[].class)) {
                        byteAryValue = TypeCaster.castTo(value, byte[].class);
                        arrayValues.addItem(Base64.encode(byteAryValue));
                    } else if (TypeCaster.isInstance(value, String.class))
                        arrayValues.addItem(TypeCaster.castTo(value, String.class));
                    else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtils.describe(value));

                    return toArrayProperty(arrayValues, extendedProperty);
                case 999999:
                    return toArrayProperty(arrayValues, extendedProperty);
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            TypeCaster.box(property.getDataType()).intValue());
            }
            return extendedProperty;
        }
        return extendedProperty;
    }

    /**
     * Removes from the value every match of the pattern.
     */
    private static String encodeValue(String value)
    {
        Pattern2 pattern = new Pattern2(StringDecoder.decode(new byte[]{}));
        return pattern.replaceAll(value, "");
    }

    private static ExtendedPropertyType toArrayProperty(List<String> arrayValues,
                                                        ExtendedPropertyType extendedProperty) {
        NonEmptyArrayOfPropertyValuesType values;
        values = new NonEmptyArrayOfPropertyValuesType();
        values.setItems(arrayValues.toArray(new String[]{}));
        extendedProperty.setItem(values);
        return extendedProperty;
    }

    /**
     * Convert property data type to MapiPropertyTypeType enum.
     *
     * @param type Property data type.
     * @return MapiPropertyTypeType
     */
    static com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType toMapiPropertyType(int type) {
		switch(type) {
			case 0:
			case 251:
			case 253:
			case 254:
			case 4107:
				throw new AsposeArgumentException("Value '{0}' do not supported.", TypeCaster.box(type));
			case 1:
				return MapiPropertyTypeType.NULL;
			case 2:
				return MapiPropertyTypeType.SHORT;
			case 4098:
				return MapiPropertyTypeType.SHORT_ARRAY;
			case 3:
				return MapiPropertyTypeType.INTEGER;
			case 4099:
				return MapiPropertyTypeType.INTEGER_ARRAY;
			case 4:
				return MapiPropertyTypeType.FLOAT;
			case 4100:
				return MapiPropertyTypeType.FLOAT_ARRAY;
			case 5:
				return MapiPropertyTypeType.DOUBLE;
			case 4101:
				return MapiPropertyTypeType.DOUBLE_ARRAY;
			case 6:
				return MapiPropertyTypeType.CURRENCY;
			case 4102:
				return MapiPropertyTypeType.CURRENCY_ARRAY;
			case 7:
				return MapiPropertyTypeType.APPLICATION_TIME;
			case 4103:
				return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;
			case 64:
				return MapiPropertyTypeType.SYSTEM_TIME;
			case 4160:
				return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
			case 30:
				return MapiPropertyTypeType.STRING;
			case 31:
				return MapiPropertyTypeType.STRING;
			case 4126:
			case 4127:
				return MapiPropertyTypeType.STRING_ARRAY;
			case 258:
				return MapiPropertyTypeType.BINARY;
			case 4354:
				return MapiPropertyTypeType.BINARY_ARRAY;
			case 10:
				return MapiPropertyTypeType.ERROR;
			case 11:
				return MapiPropertyTypeType.BOOLEAN;
			case 13:
				return MapiPropertyTypeType.OBJECT;
			case 72:
				return MapiPropertyTypeType.CLSID;
			case 4168:
				return MapiPropertyTypeType.CLSID_ARRAY;
			case 20:
				return MapiPropertyTypeType.LONG;
			case 4116:
				return MapiPropertyTypeType.LONG_ARRAY;
		}

		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCaster.box(type).intValue());
	}

    /**
     * Convert MapiPropertyTypeType enum to property data type.
     *
     * @param type MapiPropertyTypeType.
     * @return Property data type.
     */
    static int toDataTypeCode(MapiPropertyTypeType type) {
		switch(type) {
			case NULL:
				return 1;
			case SHORT:
				return 2;
			case SHORT_ARRAY:
				return 4098;
			case INTEGER:
				return 3;
			case INTEGER_ARRAY:
				return 4099;
			case FLOAT:
				return 4;
			case FLOAT_ARRAY:
				return 4100;
			case DOUBLE:
				return 5;
			case DOUBLE_ARRAY:
				return 4101;
			case CURRENCY:
				return 6;
			case CURRENCY_ARRAY:
				return 4102;
			case APPLICATION_TIME:
				return 7;
			case APPLICATION_TIME_ARRAY:
				return 4103;
			case SYSTEM_TIME:
				return 64;
			case SYSTEM_TIME_ARRAY:
				return 4160;
			case STRING:
				return 31;
			case STRING_ARRAY:
				return 4127;
			case BINARY:
				return 258;
			case BINARY_ARRAY:
				return 4354;
			case ERROR:
				return 10;
			case BOOLEAN:
				return 11;
			case CLSID:
				return 72;
			case CLSID_ARRAY:
				return 4168;
			case LONG:
				return 20;
			case LONG_ARRAY:
				return 4116;
			case OBJECT:
				return 13;
		}

		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
				new Object[]{TypeCaster.describeValue(type)});
	}

    /**
     * Convert collection of property descriptors to array of PathToElementType.
     *
     * @param fields Collection of fields.
     * @return An array of elements path(PathToElementType[])
     */
    static BasePathToElementType[] toPathsFromDescriptors(Iterable<PropertyDescriptor> fields) {
        return mergePathsDeduplicated(fields, null, null);
    }

    /**
     * Merge two collections of element paths to one array of PathToElementType.
     *
     * @param baseShape Collection of basic properties.
     * @param fields    Collection of fields.
     * @param mode      Not used.
     * @return An array of elements path(PathToElementType[])
     */
    static BasePathToElementType[] toPathsFromElements(Iterable<BasePathToElementType> baseShape, Iterable<BasePathToElementType> fields, int mode) {
        return mergePathsDeduplicated(null, baseShape, fields);
    }

    /**
     * Merge both collections (array of elements and collection of properties)
     * to array of paths to element representing the same items inside ExchangeWebService server.
     *
     * @param extendedFields Collection of extended properties.
     * @param elements       Update paths to elements (fields, extended properties).
     * @return Array of elements to update.
     */
    static BasePathToElementType[] mergePaths(Iterable<PropertyDescriptor> extendedFields, Iterable<BasePathToElementType> elements) {
        return mergePathsDeduplicated(extendedFields, elements, null);
    }

    /**
     * Merges the paths and properties, skipping extended properties that were already added.
     * Returns null when nothing was added.
     */
    static BasePathToElementType[] mergePathsDeduplicated(Iterable<PropertyDescriptor> extendedFields, Iterable<BasePathToElementType> elements, Iterable<BasePathToElementType> fields) {
        List<PropertyDescriptor> mergedProperties = new List<PropertyDescriptor>();
        List<BasePathToElementType> mergedElements = new List<BasePathToElementType>();

        if (elements != null) {
            for (BasePathToElementType element : elements) {
                PathToExtendedFieldType field = TypeCaster.castTo(element, PathToExtendedFieldType.class);
                if (field != null) {
                    PropertyDescriptor property = toPropertyDescriptor(field);
                    if (mergedProperties.indexOf(property) == -1) {
                        mergedElements.addItem(field);
                        mergedProperties.addItem(property);
                    }
                } else {
                    mergedElements.addItem(element);
                }
            }
        }

        if (fields != null) {
            for (BasePathToElementType element : fields) {
                PathToExtendedFieldType field = TypeCaster.castTo(element, PathToExtendedFieldType.class);
                if (field != null) {
                    PropertyDescriptor property = toPropertyDescriptor(field);
                    if (mergedProperties.indexOf(property) == -1) {
                        mergedElements.addItem(field);
                        mergedProperties.addItem(property);
                    }
                } else {
                    mergedElements.addItem(element);
                }
            }
        }

        if (extendedFields != null) {
            for (PropertyDescriptor extendedField : extendedFields) {
                if (mergedProperties.indexOf(extendedField) == -1) {
                    mergedElements.addItem(toPathToExtendedField(extendedField));
                    mergedProperties.addItem(extendedField);
                }
            }
        }

        return (mergedElements.size() > 0) ? mergedElements.toArray(new BasePathToElementType[0]) : null;
    }


}
