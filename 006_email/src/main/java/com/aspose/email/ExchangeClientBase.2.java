/*
 * Converts MAPI-typed property values into EWS extended property elements and builds the property
 * paths sent in EWS requests. toExtendedProperty takes a PropertyDescriptor, a value and a server
 * time zone id. It picks a text encoding from the descriptor's numeric data type and writes either
 * one string or, through applyItems, an array of strings onto the result. fromMapiTypeCode and
 * toMapiTypeCode translate between those numeric codes and MapiPropertyTypeType. createPaths,
 * createPathsFrom and createPathsPair each delegate to createAllPaths, which merges ready-made
 * paths with descriptors and drops repeated extended properties.
 */
package com.aspose.email;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.internal.resources.ResourceHolder;
import com.aspose.email.internal.formatting.Formatter;
import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.core.DecimalValue;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.LongArrayLookup;
import com.aspose.email.internal.core.ObjectExtensions;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.casting.TypeCast;

import java.io.ByteArrayOutputStream;

/**
 * Abstract base that holds per-client connection state for EWSClient subclasses, plus static
 * conversion helpers that need no instance.
 */
abstract class ExchangeClientBase extends EWSClient {
    /**
     * Static, so one Dictionary is shared by every client instance in the process, not one per
     * connection.
     */
    static final Dictionary cache = new Dictionary();
    protected String mailboxAddress;
    protected boolean enabled;
    protected String serverUrl;
    protected ServerVersionInfo serverVersion;
    String calendarFolder;
    TimeZoneDefinitionType timeZone;
    /**
     * Each client instance gets its own ResourceHolder, built with false.
     */
    protected ResourceHolder requestSettings = new ResourceHolder(false);

    /**
     * Builds a new ExtendedPropertyType whose field URI comes from
     * toExtendedFieldType(descriptor). Scalar cases set one string item and break to the final
     * return. Multi-valued cases (codes 4098 and above) fill list and return through applyItems. A
     * data type with no case throws AsposeArgumentOutOfRangeException. A value of a type a case
     * cannot read throws AsposeNotSupportedException.
     */
    static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptor, Object value, String serverTimezoneId) {
        PathToExtendedFieldType fieldType = toExtendedFieldType(descriptor);
        ExtendedPropertyType extProp = new ExtendedPropertyType();
        // Collects the text of each element for the multi-valued cases; scalar cases leave it
        // empty.
        List list = new List();
        extProp.setExtendedFieldURI(fieldType);
        NonEmptyArrayOfPropertyValuesType prop = new NonEmptyArrayOfPropertyValuesType();
        // A null value skips the whole switch, so the result carries only the field URI and no
        // value. This holds even for an unknown data type, which then does not throw.
        if (value != null) {
            switch (descriptor.getDataType()) {
                case 0:
                case 1:
                case 10:
                case 13:
                case 251:
                case 253:
                case 254:
                    // These codes are written with plain toString, with no escaping or
                    // reformatting.
                    extProp.setItem(value.toString());
                    break;
                case 2:
                case 3:
                case 20:
                    extProp.setItem(value == null ? null : value.toString());
                    break;
                case 4:
                case 5:
                    double dFloat = BooleanConverter.toDouble(value);
                    extProp.setItem(StringUtils.replace(StringUtils.format(EncodedStrings.getString(new byte[]{}), new Object[]{TypeCast.box(dFloat)}), ',', '.'));
                    break;
                case 6:
                    // The currency value is rounded, combined with 10000 by DecimalValue.scale,
                    // converted to a long, and the long is encoded by LongArrayLookup.encode.
                    DecimalValue cur = BooleanConverter.toDecimal(value).round();
                    extProp.setItem(LongArrayLookup.encode(TypeCast.toLong(DecimalValue.scale(cur, TypeCast.toDecimal(Integer.valueOf(10000), 9)), 15)));
                    break;
                case 7:
                    {
                        double dFloat2;
                        if (!TypeCast.isInstance(value, String.class) && !TypeCast.isInstance(value, Float.class) && !TypeCast.isInstance(value, Double.class) && !TypeCast.isInstance(value, DecimalValue.class)) {
                            if (!TypeCast.isInstance(value, DateTime.class)) {
                                throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectExtensions.getType(value));
                            }
                            dFloat2 = DateTimeUtil.toOADate(((DateTime) TypeCast.unbox(value, DateTime.class)).Clone());
                        } else {
                            dFloat2 = BooleanConverter.toDouble(value);
                        }
                        // Same format-then-comma-to-dot step as the float case.
                        extProp.setItem(StringUtils.replace(StringUtils.format(EncodedStrings.getString(new byte[]{}), new Object[]{TypeCast.box(dFloat2)}), ',', '.'));
                        break;
                    }
                case 11:
                    // true is written as "1" and false as "0"; the value is read through
                    // BooleanConverter.toBoolean.
                    extProp.setItem(BooleanConverter.toBoolean(value) ? "1" : "0");
                    break;
                case 30:
                case 31:
                    // Single string values are passed through escapeString before being stored.
                    extProp.setItem(value == null ? null : escapeString(value.toString()));
                    break;
                case 64:
                    // dtValue is filled either by parsing a String or by copying a DateTime. A
                    // parse failure propagates from DateTime.parse.
                    DateTime dtValue = new DateTime();
                    if (TypeCast.isInstance(value, String.class)) {
                        DateTime.parse((String) TypeCast.tryCast(value, String.class)).CloneTo(dtValue);
                    } else if (TypeCast.isInstance(value, DateTime.class)) {
                        ((DateTime) TypeCast.unbox(value, DateTime.class)).CloneTo(dtValue);
                    } else {
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectExtensions.getType(value));
                    }
                    // The time is converted to UTC using serverTimezoneId, then formatted with the
                    // stored pattern.
                    extProp.setItem(convertDateTimeToUtc(dtValue.Clone(), serverTimezoneId).toString(EncodedStrings.getString(new byte[]{})));
                    break;
                case 72:
                    Guid uid = new Guid();
                    // tryCast yields null for a non-String value, so the code falls through to the
                    // Guid check. A String is parsed by the Guid constructor, and a Guid is copied
                    // into uid.
                    String guidStr = (String) TypeCast.tryCast(value, String.class);
                    if (guidStr != null) {
                        uid = new Guid(guidStr);
                    } else if (TypeCast.isInstance(value, Guid.class)) {
                        ((Guid) TypeCast.unbox(value, Guid.class)).copyTo(uid);
                    } else {
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectExtensions.getType(value));
                    }
                    extProp.setItem(uid.toString());
                    break;
                case 258:
                    // A String is stored unchanged. A byte[] is Base64-encoded. An iterable of
                    // Byte is written byte by byte into a stream and the collected bytes are
                    // Base64-encoded.
                    if (TypeCast.isInstance(value, String.class)) {
                        extProp.setItem((String) value);
                    } else if (TypeCast.isInstance(value, byte[].class)) {
                        extProp.setItem(BooleanConverter.toBase64((byte[]) TypeCast.cast(value, byte[].class)));
                    } else if (isFirstItemInstance(value, Byte.class)) {
                        ByteArrayOutputStream ms = new ByteArrayOutputStream();
                        // The cast to Iterable<Byte> unboxes each element, so every element must
                        // be a Byte, not just the one that isFirstItemInstance checks.
                        for (Byte byt : (Iterable<Byte>) value) {
                            ms.write(byt.byteValue());
                        }
                        extProp.setItem(BooleanConverter.toBase64(ms.toByteArray()));
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectExtensions.getType(value));
                    }
                    break;
                case 999999:
                    return applyItems(list, extProp);
                case 4098:
                case 4099:
                case 4116:
                    // Primitive long[], int[] and short[] arrays are checked first, then iterables
                    // of boxed Long, Integer or Short. Each element becomes its decimal text; for
                    // example, int[]{1, 2} gives the items "1" and "2".
                    if (TypeCast.isInstance(value, long[].class)) {
                        for (long dValue : (long[]) value) {
                            list.addItem(String.valueOf(dValue));
                        }
                    } else if (TypeCast.isInstance(value, int[].class)) {
                        for (int dValue2 : (int[]) value) {
                            list.addItem(String.valueOf(dValue2));
                        }
                    } else if (TypeCast.isInstance(value, short[].class)) {
                        for (short dValue3 : (short[]) value) {
                            list.addItem(String.valueOf(dValue3));
                        }
                    } else if (isFirstItemInstance(value, Long.class) || isFirstItemInstance(value, Integer.class) || isFirstItemInstance(value, Short.class)) {
                        for (Object prop_data : (Iterable) TypeCast.tryCast(value, Iterable.class)) {
                            list.addItem(prop_data.toString());
                        }
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectExtensions.getType(value));
                    }
                    return applyItems(list, extProp);
                case 4100:
                    // Each Float is formatted with the stored pattern and its commas become dots.
                    // A value that is not accepted as a Float iterable throws.
                    if (isFirstItemInstance(value, Float.class)) {
                        for (Float prop_data2 : (Iterable<Float>) value) {
                            float floatValue = prop_data2;
                            list.addItem(StringUtils.replace(StringUtils.format(EncodedStrings.getString(new byte[]{}), new Object[]{TypeCast.box(floatValue)}), ',', '.'));
                        }
                        return applyItems(list, extProp);
                    }
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectExtensions.getType(value));
                case 4101:
                    // Same treatment as the float array, for Double elements.
                    if (isFirstItemInstance(value, Double.class)) {
                        for (Double prop_data3 : (Iterable<Double>) value) {
                            double doubleValue = prop_data3;
                            list.addItem(StringUtils.replace(StringUtils.format(EncodedStrings.getString(new byte[]{}), new Object[]{TypeCast.box(doubleValue)}), ',', '.'));
                        }
                        return applyItems(list, extProp);
                    }
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectExtensions.getType(value));
                case 4102:
                    if (isFirstItemInstance(value, DecimalValue.class)) {
                        // Each DecimalValue is scaled with 10000, converted to a long and encoded,
                        // like the scalar currency case, but without the round step.
                        for (DecimalValue prop_data4 : (Iterable<DecimalValue>) value) {
                            list.addItem(LongArrayLookup.encode(TypeCast.toLong(DecimalValue.scale(prop_data4, TypeCast.toDecimal(Integer.valueOf(10000), 9)), 15)));
                        }
                        return applyItems(list, extProp);
                    }
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectExtensions.getType(value));
                case 4103:
                    // DateTime elements are converted through toOADate. Double elements are used
                    // as they are. Both are then formatted with the stored pattern and commas
                    // become dots.
                    if (isFirstItemInstance(value, DateTime.class)) {
                        for (DateTime t : (Iterable<DateTime>) value) {
                            double dB = DateTimeUtil.toOADate(t.Clone());
                            list.addItem(StringUtils.replace(StringUtils.format(EncodedStrings.getString(new byte[]{}), new Object[]{TypeCast.box(dB)}), ',', '.'));
                        }
                    } else if (isFirstItemInstance(value, Double.class)) {
                        for (Double prop_data5 : (Iterable<Double>) value) {
                            double doubleValue = prop_data5;
                            list.addItem(StringUtils.replace(StringUtils.format(EncodedStrings.getString(new byte[]{}), new Object[]{TypeCast.box(doubleValue)}), ',', '.'));
                        }
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectExtensions.getType(value));
                    }
                    return applyItems(list, extProp);
                case 4107:
                    if (isFirstItemInstance(value, Boolean.class)) {
                        for (Boolean prop_data6 : (Iterable<Boolean>) value) {
                            // Each Boolean becomes "1" or "0", as in the scalar boolean case.
                            list.addItem(prop_data6.booleanValue() ? "1" : "0");
                        }
                        return applyItems(list, extProp);
                    }
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectExtensions.getType(value));
                case 4126:
                case 4127:
                    if (isFirstItemInstance(value, String.class)) {
                        // Every string element is escaped through escapeString, like single string
                        // values.
                        for (String str2 : (Iterable<String>) value) {
                            list.add(escapeString(str2));
                        }
                        return applyItems(list, extProp);
                    }
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectExtensions.getType(value));
                case 4160:
                    if (isFirstItemInstance(value, DateTime.class)) {
                        for (DateTime prop_data7 : (Iterable<DateTime>) value) {
                            // Each DateTime is converted to UTC with serverTimezoneId and
                            // formatted with the same pattern as the single system-time case.
                            list.addItem(convertDateTimeToUtc(prop_data7.Clone(), serverTimezoneId).toString(EncodedStrings.getString(new byte[]{})));
                        }
                        return applyItems(list, extProp);
                    }
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectExtensions.getType(value));
                case 4168:
                    if (isFirstItemInstance(value, Guid.class)) {
                        // Each Guid element is written with its toString.
                        for (Object prop_data8 : (Iterable) value) {
                            list.addItem(prop_data8.toString());
                        }
                        return applyItems(list, extProp);
                    }
                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectExtensions.getType(value));
                case 4354:
                    // An iterable of byte[] gives one Base64 item per array. A single byte[] gives
                    // exactly one Base64 item. A String gives one item, stored unchanged.
                    if (isFirstItemInstance(value, byte[].class)) {
                        for (byte[] arr : (Iterable<byte[]>) value) {
                            ByteArrayOutputStream ms2 = new ByteArrayOutputStream();
                            for (byte byt2 : arr) {
                                ms2.write(byt2);
                            }
                            list.addItem(BooleanConverter.toBase64(ms2.toByteArray()));
                        }
                    } else if (TypeCast.isInstance(value, byte[].class)) {
                        list.addItem(BooleanConverter.toBase64((byte[]) TypeCast.tryCast(value, byte[].class)));
                    } else if (TypeCast.isInstance(value, String.class)) {
                        list.addItem(TypeCast.tryCast(value, String.class));
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectExtensions.getType(value));
                    }
                    return applyItems(list, extProp);
                default:
                    // Reached only for a non-null value whose data type code has no case above.
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCast.box(descriptor.getDataType()));
            }
        }
        // Reached by the scalar cases and by a null value; multi-valued cases have already
        // returned.
        return extProp;
    }

    // Removes the characters matched by the stored pattern.
    private static String escapeString(String value) {
        // The value is passed to formatValue with an empty second argument, and the result is cast
        // back to String.
        Object propData = new Formatter(EncodedStrings.getString(new byte[]{})).formatValue(value, "");
        return (String) propData;
    }

    /**
     * Wraps the collected strings in a NonEmptyArrayOfPropertyValuesType, sets it as the
     * property's item and returns the same property object, so any earlier item is replaced.
     */
    private static ExtendedPropertyType applyItems(List list, ExtendedPropertyType property) {
        NonEmptyArrayOfPropertyValuesType
        prop = new NonEmptyArrayOfPropertyValuesType();
        // toArray into String[] needs every entry of list to be a String; each caller adds only
        // strings.
        prop.setItems((String[]) list.toArray(new String[0]));
        property.setItem(prop);
        return property;
    }

    /**
     * Maps a numeric type code to the EWS enum. Codes 30 and 31 both give STRING, and 4126 and
     * 4127 both give STRING_ARRAY. Codes 0, 251, 253, 254 and 4107 throw AsposeArgumentException.
     * Any other unlisted code throws AsposeArgumentOutOfRangeException.
     */
    static MapiPropertyTypeType fromMapiTypeCode(int code) {
        switch (code) {
            case 1:
                return MapiPropertyTypeType.NULL;
            case 2:
                return MapiPropertyTypeType.SHORT;
            case 3:
                return MapiPropertyTypeType.INTEGER;
            case 4:
                return MapiPropertyTypeType.FLOAT;
            case 5:
                return MapiPropertyTypeType.DOUBLE;
            case 6:
                return MapiPropertyTypeType.CURRENCY;
            case 7:
                return MapiPropertyTypeType.APPLICATION_TIME;
            case 10:
                return MapiPropertyTypeType.ERROR;
            case 11:
                return MapiPropertyTypeType.BOOLEAN;
            case 13:
                return MapiPropertyTypeType.OBJECT;
            case 20:
                return MapiPropertyTypeType.LONG;
            case 30:
                return MapiPropertyTypeType.STRING;
            case 31:
                return MapiPropertyTypeType.STRING;
            case 64:
                return MapiPropertyTypeType.SYSTEM_TIME;
            case 72:
                return MapiPropertyTypeType.CLSID;
            case 258:
                return MapiPropertyTypeType.BINARY;
            case 0:
            case 251:
            case 253:
            case 254:
            case 4107:
                throw new AsposeArgumentException("Value '{0}' do not supported.", TypeCast.box(code));
            case 4098:
                return MapiPropertyTypeType.SHORT_ARRAY;
            case 4099:
                return MapiPropertyTypeType.INTEGER_ARRAY;
            case 4100:
                return MapiPropertyTypeType.FLOAT_ARRAY;
            case 4101:
                return MapiPropertyTypeType.DOUBLE_ARRAY;
            case 4102:
                return MapiPropertyTypeType.CURRENCY_ARRAY;
            case 4103:
                return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;
            case 4116:
                return MapiPropertyTypeType.LONG_ARRAY;
            case 4126:
                return MapiPropertyTypeType.STRING_ARRAY;
            case 4127:
                return MapiPropertyTypeType.STRING_ARRAY;
            case 4160:
                return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
            case 4168:
                return MapiPropertyTypeType.CLSID_ARRAY;
            case 4354:
                return MapiPropertyTypeType.BINARY_ARRAY;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCast.box(code));
        }
    }

    /**
     * Reverse of fromMapiTypeCode. STRING always gives 31 and STRING_ARRAY gives 4127, so a round
     * trip turns code 30 into 31 and 4126 into 4127. Enum constants with no case throw
     * AsposeArgumentOutOfRangeException.
     */
    static int toMapiTypeCode(MapiPropertyTypeType type) {
        switch (type) {
            case NULL:
                return 1;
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
            case BOOLEAN:
                return 11;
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
            case SYSTEM_TIME_ARRAY:
                return 4160;
            case CLSID_ARRAY:
                return 4168;
            case BINARY_ARRAY:
                return 4354;
            case OBJECT:
                return 13;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCast.box(type));
        }
    }

    /**
     * Paths built from descriptors alone; returns null when properties is null or yields nothing.
     */
    static BasePathToElementType[] createPaths(Iterable properties) {
        return createAllPaths(properties, null, null);
    }

    // The int argument is not used.
    static BasePathToElementType[] createPathsFrom(Iterable addedProps, Iterable addedProps2, int i) {
        // Merges the two path iterables, with the first one's entries placed first.
        return createAllPaths(null, addedProps, addedProps2);
    }

    /**
     * The addedProps paths come first in the result, followed by paths for descriptors not already
     * covered by them.
     */
    static BasePathToElementType[] createPathsPair(Iterable properties, Iterable addedProps) {
        return createAllPaths(properties, addedProps, null);
    }

    // Collects the given paths and descriptors into one array, skipping extended properties
    // already added; returns null when nothing was collected.
    static BasePathToElementType[] createAllPaths(Iterable properties, Iterable addedProps, Iterable addedProps2) {
        // Holds the descriptor of every extended path added so far; it is checked to skip repeats
        // across all three inputs.
        List pathsTo = new List();
        // Output paths, in input order: addedProps first, then addedProps2, then properties.
        List res = new List();
        if (addedProps != null) {
            for (BasePathToElementType elem : (Iterable<BasePathToElementType>) addedProps) {
                PathToExtendedFieldType pathElem = (PathToExtendedFieldType) TypeCast.tryCast(elem, PathToExtendedFieldType.class);
                if (pathElem != null) {
                    PropertyDescriptor descr = toPropertyDescriptor(pathElem);
                    // indexOf compares descriptors, so a second extended path for the same
                    // property is dropped even if it is a different path object.
                    if (pathsTo.indexOf(descr) == -1) {
                        res.addItem(pathElem);
                        pathsTo.addItem(descr);
                    }
                } else {
                    // Paths that are not extended-field paths are added without any duplicate
                    // check.
                    res.addItem(elem);
                }
            }
        }
        if (addedProps2 != null) {
            for (BasePathToElementType elem2 : (Iterable<BasePathToElementType>) addedProps2) {
                PathToExtendedFieldType pathElem2 = (PathToExtendedFieldType) TypeCast.tryCast(elem2, PathToExtendedFieldType.class);
                if (pathElem2 != null) {
                    PropertyDescriptor descr2 = toPropertyDescriptor(pathElem2);
                    if (pathsTo.indexOf(descr2) == -1) {
                        res.addItem(pathElem2);
                        pathsTo.addItem(descr2);
                    }
                } else {
                    res.addItem(elem2);
                }
            }
        }
        // Descriptors come last, so one already reached through an extended path in addedProps or
        // addedProps2 is skipped. For example, if addedProps holds an extended path for D and a
        // field path F, and properties holds D, the result is [path for D, F].
        if (properties != null) {
            for (PropertyDescriptor propertyDescriptor : (Iterable<PropertyDescriptor>) properties) {
                if (pathsTo.indexOf(propertyDescriptor) == -1) {
                    res.addItem(toExtendedFieldType(propertyDescriptor));
                    pathsTo.addItem(propertyDescriptor);
                }
            }
        }
        // Callers get null instead of an empty array when nothing was collected, so they must
        // handle null.
        if (res.size() > 0) {
            return (BasePathToElementType[]) res.toArray(new BasePathToElementType[0]);
        }
        return null;
    }
}
