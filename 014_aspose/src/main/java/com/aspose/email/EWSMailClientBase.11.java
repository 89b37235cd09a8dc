package com.aspose.email;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.b.Encoding;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

import java.io.ByteArrayOutputStream;

/// <summary>
/// General base for EWS client classes.
/// </summary>
abstract class EWSMailClientBase extends EWSClient {
    protected String serverUrl;

    protected boolean useImpersonation;

    protected String userName;

    protected ServerVersionInfo serverVersion;

    protected com.aspose.email.internal.ag.ResourceTracker buffer = new com.aspose.email.internal.ag.ResourceTracker(false);

    /// <summary>
    /// Builds an EWS extended property from a MAPI property descriptor and its value,
    /// converting the value to the string form required by its MAPI data type.
    /// </summary>
    static ExtendedPropertyType createExtendedProperty(PropertyDescriptor descriptor, Object value,
                                                       String timeZone) {
        PathToExtendedFieldType extendedFieldPath = toExtendedFieldPath(descriptor);
        ExtendedPropertyType item = new ExtendedPropertyType();
        List list = new List();
        item.setExtendedFieldURI(extendedFieldPath);
        final int dummyDataType = 999999;
        NonEmptyArrayOfPropertyValuesType array = new NonEmptyArrayOfPropertyValuesType();
        if (value != null) {
            switch (descriptor.getDataType()) {
                case 0:
                case 1:
                case 13:
                case 251:
                case 253:
                case 254:
                    item.setItem(value.toString());
                    break;

                case 2:
                case 3:
                case 10:
                case 20:
                    if (value instanceof LegacyFreeBusyType)
                        if ((descriptor.getCanonicalName() == KnownPropertyList.BUSY_STATUS.getCanonicalName()) || (descriptor.getCanonicalName() == KnownPropertyList.INTENDED_BUSY_STATUS.getCanonicalName())) {
                            item.setItem(((LegacyFreeBusyType) value).value());
                            break;
                        } else {
                            item.setItem(value.toString());
                            break;
                        }

                    if (value instanceof ResponseTypeType)
                        if (descriptor.getCanonicalName() == KnownPropertyList.RESPONSE_STATUS.getCanonicalName()) {
                            item.setItem(((ResponseTypeType) value).value());
                            break;
                        } else {
                            item.setItem(value.toString());
                            break;
                        }
                    item.setItem(value.toString());
                    break;

                case 4:
                case 5:
                    double dec1 = com.aspose.email.internal.b.HexParser.toDouble(value);
                    item.setItem(StringHelper.replace(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.ky.TypeHelper.boxDouble(dec1)}), ',', '.'));
                    break;

                case 6:
                    Encoding decDivScale = Encoding.divide(com.aspose.email.internal.b.HexParser.toDecimal(value).unscaled(), com.aspose.email.internal.ky.TypeHelper.scaleBy(Integer.valueOf(10000), 9));
                    item.setItem(NumberFormatter.format(com.aspose.email.internal.ky.TypeHelper.round(decDivScale, 15)));
                    break;

                case 7:
                    double dec2 = 0;
                    if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, String.class) || com.aspose.email.internal.ky.TypeHelper.isInstance(value, Float.class) || com.aspose.email.internal.ky.TypeHelper.isInstance(value, Double.class) || com.aspose.email.internal.ky.TypeHelper.isInstance(value, Encoding.class))
                        dec2 = com.aspose.email.internal.b.HexParser.toDouble(value);
                    else if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, DateTime.class))
                        dec2 = OADateConverter.toOADate(com.aspose.email.internal.ky.TypeHelper.unboxCast(value, DateTime.class).Clone());
                    else
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    item.setItem(StringHelper.replace(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.ky.TypeHelper.boxDouble(dec2)}), ',', '.'));
                    break;

                case 11:
                    item.setItem(com.aspose.email.internal.b.HexParser.isTrue(value) ? "1" : "0");
                    break;

                case 30:
                case 31:
                    item.setItem(encodeValue(value.toString()));
                    break;

                case 64:
                    DateTime time = new DateTime();
                    if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, String.class))
                        DateTime.parse(com.aspose.email.internal.ky.TypeHelper.tryCast(value, String.class)).CloneTo(time);
                    else if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, DateTime.class))
                        com.aspose.email.internal.ky.TypeHelper.unboxCast(value, DateTime.class).CloneTo(time);
                    else
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    DateTime time1 = toUniversalTime(time.Clone(), timeZone);
                    item.setItem(time1.toString(StringDecoder.decodeString(new byte[]{})));
                    break;

                case 72:
                    EnvironmentInfo info = new EnvironmentInfo();
                    String str = com.aspose.email.internal.ky.TypeHelper.tryCast(value, String.class);
                    if (str != null)
                        info = new EnvironmentInfo(str);
                    else if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, EnvironmentInfo.class))
                        com.aspose.email.internal.ky.TypeHelper.unboxCast(value, EnvironmentInfo.class).copyTo(info);
                    else
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    item.setItem(info.toString());
                    break;

                case 258:
                    if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, String.class)) {
                        item.setItem((String) value);
                    } else if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, byte[].class)) {
                        item.setItem(com.aspose.email.internal.b.HexParser.toHex(com.aspose.email.internal.ky.TypeHelper.cast(value, byte[].class)));
                    } else if (matchesElementType(value, Byte.class)) {
                        ByteArrayOutputStream ms = new ByteArrayOutputStream();
                        for (Byte b : (Iterable<Byte>) value) {
                            ms.write(b.byteValue());
                        }
                        item.setItem(com.aspose.email.internal.b.HexParser.toHex(ms.toByteArray()));
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    }
                    break;

                case 4098:
                case 4099:
                case 4116:
                    if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, long[].class))
                        for (long l : ((long[]) value))
                            list.addItem(l + "");
                    else if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, int[].class))
                        for (int i : ((int[]) value))
                            list.addItem(i + "");
                    else if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, short[].class))
                        for (short s : ((short[]) value))
                            list.addItem(s + "");
                    else if (matchesElementType(value, Long.class) || matchesElementType(value, Integer.class) || matchesElementType(value, Short.class))
                        for (Object obj : asIterable(value))
                            list.addItem(obj.toString());
                    else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    return wrapStringList(list, item);

                case 4100:
                    if (!matchesElementType(value, float.class))
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    for (Float f : (Iterable<Float>) (Iterable) asIterable(value)) {
                        float floatValue = f;
                        list.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.ky.TypeHelper.boxFloat(floatValue)}), ',', '.'));
                    }
                    return wrapStringList(list, item);

                case 4101:
                    if (!matchesElementType(value, double.class))
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    for (Double doubleObj : (Iterable<Double>) (Iterable) asIterable(value)) {
                        double doubleValue = doubleObj;
                        list.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.ky.TypeHelper.boxDouble(doubleValue)}), ',', '.'));
                    }
                    return wrapStringList(list, item);

                case 4102:
                    if (!matchesElementType(value, Encoding.class))
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    for (Encoding dec : (Iterable<Encoding>) (Iterable) asIterable(value))
                        list.addItem(NumberFormatter.format(com.aspose.email.internal.ky.TypeHelper.round(Encoding.divide(dec, com.aspose.email.internal.ky.TypeHelper.scaleBy(Integer.valueOf(10000), 9)), 15)));
                    return wrapStringList(list, item);

                case 4103:
                    if (matchesElementType(value, DateTime.class))
                        for (DateTime time2 : (Iterable<DateTime>) (Iterable) asIterable(value)) {
                            double dec = OADateConverter.toOADate(time2.Clone());
                            list.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.ky.TypeHelper.boxDouble(dec)}), ',', '.'));
                        }
                    else if (matchesElementType(value, Double.class)) {
                        for (Double dbl : (Iterable<Double>) (Iterable) asIterable(value)) {
                            double doubleValue = dbl;
                            list.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.ky.TypeHelper.boxDouble(doubleValue)}), ',', '.'));
                        }
                    } else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    return wrapStringList(list, item);

                case 4107:
                    if (!matchesElementType(value, Boolean.class))
                       throw new AsposeNotSupportedException("Value '{0}' does not supported", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    for (Boolean boolObj : (Iterable<Boolean>) (Iterable) asIterable(value)) {
                        list.addItem(boolObj.booleanValue() ? "1" : "0");
                    }
                    return wrapStringList(list, item);

                case 4126:
                case 4127:
                    if (!matchesElementType(value, String.class))
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    for (String str1 : (Iterable<String>) (Iterable) asIterable(value)) {
                        list.add(encodeValue(str1));
                    }
                    return wrapStringList(list, item);

                case 4160:
                    if (!matchesElementType(value, DateTime.class))
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    for (DateTime time3 : (Iterable<DateTime>) (Iterable) asIterable(value))
                        list.addItem(toUniversalTime(time3.Clone(), timeZone).toString(StringDecoder.decodeString(new byte[]{})));
                    return wrapStringList(list, item);

                case 4168:
                    if (!matchesElementType(value, EnvironmentInfo.class))
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    for (EnvironmentInfo env : (Iterable<EnvironmentInfo>) (Iterable) asIterable(value))
                        list.addItem(env.toString());
                    return wrapStringList(list, item);

                case 4354:
                    if (matchesElementType(value, byte[].class))
                        for (byte[] bytArr : (Iterable<byte[]>) (Iterable) asIterable(value)) {
                            ByteArrayOutputStream ms = new ByteArrayOutputStream();
                            for (byte byt : bytArr)
                                ms.write(byt);
                            list.addItem(com.aspose.email.internal.b.HexParser.toHex(ms.toByteArray()));
                        }
                    else if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, byte[].class))
                        list.addItem(com.aspose.email.internal.b.HexParser.toHex(com.aspose.email.internal.ky.TypeHelper.tryCast(value, byte[].class)));
                    else if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, String.class))
                        list.addItem(com.aspose.email.internal.ky.TypeHelper.tryCast(value, String.class));
                    else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    return wrapStringList(list, item);
                case dummyDataType:
                    return wrapStringList(list, item);

                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", com.aspose.email.internal.ky.TypeHelper.boxInt(descriptor.getDataType()).intValue());
            }
        }
        return item;
    }

    /// <summary>
    /// Removes every match of the pattern from the value.
    /// </summary>
    private static String encodeValue(String value) {
        return new PatternMatcher(StringDecoder.decodeString(new byte[]{})).replaceAll(value, "");
    }

    private static ExtendedPropertyType wrapStringList(List<String> list, ExtendedPropertyType item) {
        NonEmptyArrayOfPropertyValuesType array = new NonEmptyArrayOfPropertyValuesType();
        array.setItems(list.toArray(new String[0]));
        item.setItem(array);
        return item;
    }

    static MapiPropertyTypeType toMapiPropertyType(int dataType) {
        MapiPropertyTypeType mapiPropertyTypeType;
        switch (dataType) {
            case 2:
                mapiPropertyTypeType = MapiPropertyTypeType.SHORT;
                break;

            case 3:
                mapiPropertyTypeType = MapiPropertyTypeType.INTEGER;
                break;

            case 4:
                mapiPropertyTypeType = MapiPropertyTypeType.FLOAT;
                break;

            case 5:
                mapiPropertyTypeType = MapiPropertyTypeType.DOUBLE;
                break;

            case 6:
                mapiPropertyTypeType = MapiPropertyTypeType.CURRENCY;
                break;

            case 7:
                mapiPropertyTypeType = MapiPropertyTypeType.APPLICATION_TIME;
                break;

            case 10:
                mapiPropertyTypeType = MapiPropertyTypeType.ERROR;
                break;

            case 13:
                mapiPropertyTypeType = MapiPropertyTypeType.OBJECT;
                break;

            case 20:
                mapiPropertyTypeType = MapiPropertyTypeType.LONG;
                break;

            case 31:
            case 30:
                mapiPropertyTypeType = MapiPropertyTypeType.STRING;
                break;

            case 0:
            case 253:
            case 254:
            case 251:
            case 4107:
                throw new AsposeArgumentException("Value '{0}' do not supported.", com.aspose.email.internal.ky.TypeHelper.boxInt(dataType));

            case 72:
                mapiPropertyTypeType = MapiPropertyTypeType.CLSID;
                break;

            case 64:
                mapiPropertyTypeType = MapiPropertyTypeType.SYSTEM_TIME;
                break;

            case 258:
                mapiPropertyTypeType = MapiPropertyTypeType.BINARY;
                break;

            case 4098:
                mapiPropertyTypeType = MapiPropertyTypeType.SHORT_ARRAY;
                break;

            case 4099:
                mapiPropertyTypeType = MapiPropertyTypeType.INTEGER_ARRAY;
                break;

            case 4100:
                mapiPropertyTypeType = MapiPropertyTypeType.FLOAT_ARRAY;
                break;

            case 4101:
                mapiPropertyTypeType = MapiPropertyTypeType.DOUBLE_ARRAY;
                break;

            case 4102:
                mapiPropertyTypeType = MapiPropertyTypeType.CURRENCY_ARRAY;
                break;

            case 4103:
                mapiPropertyTypeType = MapiPropertyTypeType.APPLICATION_TIME_ARRAY;
                break;

            case 4116:
                mapiPropertyTypeType = MapiPropertyTypeType.LONG_ARRAY;
                break;

            case 4127:
            case 4126:
                mapiPropertyTypeType = MapiPropertyTypeType.STRING_ARRAY;
                break;

            case 4168:
                mapiPropertyTypeType = MapiPropertyTypeType.CLSID_ARRAY;
                break;

            case 4160:
                mapiPropertyTypeType = MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
                break;

            case 1:
                mapiPropertyTypeType = MapiPropertyTypeType.NULL;
                break;

            case 4354:
                mapiPropertyTypeType = MapiPropertyTypeType.BINARY_ARRAY;
                break;

            case 11:
                mapiPropertyTypeType = MapiPropertyTypeType.BOOLEAN;
                break;

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", com.aspose.email.internal.ky.TypeHelper.boxInt(dataType).intValue());
        }
        return mapiPropertyTypeType;
    }

    static int toDataTypeCode(MapiPropertyTypeType propertyType) {
        switch (propertyType) {
            case SHORT:
                return 2;

            case INTEGER:
                return 3;

            case FLOAT:
                return 4;

            case DOUBLE:
                return 5;

            case CURRENCY:
                return 6;

            case APPLICATION_TIME:
                return 7;

            case ERROR:
                return 10;

            case OBJECT:
                return 13;

            case LONG:
                return 20;

            case STRING:
                return 31;

            case SYSTEM_TIME:
                return 64;

            case CLSID:
                return 72;

            case BINARY:
                return 258;

            case SHORT_ARRAY:
                return 4098;

            case INTEGER_ARRAY:
                return 4099;

            case FLOAT_ARRAY:
                return 4100;

            case DOUBLE_ARRAY:
                return 4101;

            case CURRENCY_ARRAY:
                return 4102;

            case APPLICATION_TIME_ARRAY:
                return 4103;

            case LONG_ARRAY:
                return 4116;

            case STRING_ARRAY:
                return 4127;

            case CLSID_ARRAY:
                return 4168;

            case SYSTEM_TIME_ARRAY:
                return 4160;

            case NULL:
                return 1;

            case BINARY_ARRAY:
                return 4354;

            case BOOLEAN:
                return 11;

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{com.aspose.email.internal.ky.TypeHelper.boxValue(propertyType)});
        }
    }

    static BasePathToElementType[] toPathElements(Iterable<PropertyDescriptor> fields) {
        return buildPathElements(fields, null, null);
    }

    static BasePathToElementType[] mergePathElements(Iterable<BasePathToElementType> first,
                                                     Iterable<BasePathToElementType> second, int dummy) {
        return buildPathElements(null, first, second);
    }

    static BasePathToElementType[] combinePathElements(Iterable<PropertyDescriptor>
                                                             fields, Iterable<BasePathToElementType> first) {
        return buildPathElements(fields, first, null);
    }

    /// <summary>
    /// Merges path elements, keeping each extended property only once.
    /// </summary>
    static BasePathToElementType[] buildPathElements(Iterable<PropertyDescriptor> fields,
                                                     Iterable<BasePathToElementType> first, Iterable<BasePathToElementType> second) {
        List<PropertyDescriptor> descriptors = new List<PropertyDescriptor>();
        List<BasePathToElementType> elements = new List<BasePathToElementType>();
        if (first != null) {
            for (BasePathToElementType item : first) {
                if (com.aspose.email.internal.ky.TypeHelper.tryCast(item, PathToExtendedFieldType.class) != null) {
                    PropertyDescriptor descriptor = toPropertyDescriptor((PathToExtendedFieldType) item);
                    if (descriptors.indexOf(descriptor) == -1) {
                        elements.addItem(item);
                        descriptors.addItem(descriptor);
                    }
                } else {
                    elements.addItem(item);
                }
            }
        }
        if (second != null) {
            for (BasePathToElementType element : second) {
                if (com.aspose.email.internal.ky.TypeHelper.tryCast(element, PathToExtendedFieldType.class) != null) {
                    PropertyDescriptor descriptor = toPropertyDescriptor((PathToExtendedFieldType) element);
                    if (descriptors.indexOf(descriptor) == -1) {
                        elements.addItem(element);
                        descriptors.addItem(descriptor);
                    }
                } else {
                    elements.addItem(element);
                }
            }
        }
        if (fields != null) {
            for (PropertyDescriptor extFieldPath : fields) {
                if (descriptors.indexOf(extFieldPath) == -1) {
                    elements.addItem(toExtendedFieldPath(extFieldPath));
                    descriptors.addItem(extFieldPath);
                }
            }
        }
        return ((elements.size() > 0)) ? elements.toArray(new BasePathToElementType[0]) : null;
    }
}
