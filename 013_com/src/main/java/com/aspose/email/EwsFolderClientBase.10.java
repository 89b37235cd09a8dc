package com.aspose.email;
import com.aspose.email.internal.b.BinaryValue;
import com.aspose.email.internal.b.BoolConverter;
import com.aspose.email.internal.b.BoolParser;
import com.aspose.email.internal.b.DecimalValue;
import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.email.internal.b.EnumType;
import com.aspose.email.internal.b.IntHolder;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.Operators;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;

import java.io.ByteArrayOutputStream;

import javax.xml.bind.JAXBElement;

abstract class EwsFolderClientBase extends EWSClient
{
    protected String serverUrl;

    protected String userName;

    protected String password;

    protected Dictionary<String,String> customHeaders =
        new Dictionary<String,String>();

    protected Dictionary<String,Integer> intValuesByName;

    TimeZoneDefinitionType timeZone;
    String folderName;
    protected boolean trackingEnabled;

    private static final PathToUnindexedFieldType isDraftPath =
        toUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);

    /**
        * Converts ews type value into property value
        *
        * @param descriptor Property descriptor
        * @param value Property value
        * @param timeZoneId Time zone id of converting value in the defined time zone MS Exchange formatted as UTC
        * @return Converted value
        */
    static Object convertPropertyValue(PropertyDescriptor descriptor,
        Object value, String timeZoneId)
    {
        try
        {
            Object result = null;
            CultureInfo cultureInfo = CultureInfo.getInstance();

            String stringPropertyValue = (value instanceof String) ?
                (String)value : null;
            String[] arrayPropertyValue = null;
            if (value instanceof NonEmptyArrayOfPropertyValuesType)
                arrayPropertyValue = ((NonEmptyArrayOfPropertyValuesType)value).getItems() == null ? new String[] {}
                : ((NonEmptyArrayOfPropertyValuesType)value).getItems().toArray(new String[] {});

            // Check enum mapping
            if (KnownPropertyList.typeMap.containsKey(descriptor))
            {
                EnumType enumType = KnownPropertyList.typeMap.get_Item(descriptor);
                if(stringPropertyValue != null)
                {
                    try
                    {
                        value = parseEnum(enumType.getEnumClass(), stringPropertyValue).ordinal();
                    }
                    catch (RuntimeException e)
                    {
                        // values that are not enum members are kept as they are
                    }
                }
                else if(arrayPropertyValue != null)
                {
                    List<Integer> lst = new List<Integer>();
                    for (String val : arrayPropertyValue)
                    {
                        try
                        {
                            lst.addItem(parseEnum(enumType.getEnumClass(), val).ordinal());
                        }
                        catch (RuntimeException e)
                        {
                            // values that are not enum members are skipped
                        }
                    }
                    if (lst.size() > 0)
                        value = lst.toArray(new Integer[] { });
                }

            }

            // Convert value
            switch (descriptor.getDataType())
            {
                case 0x0000: //Unspecified
                case 0x0001: //Null
                case 0x000D: //Object
                case 0x00FB:
                case 0x00FD:
                case 0x00FE:
                    result = stringPropertyValue;
                    break;

                case 0x0002: //SHORT integer
                    result = BoolConverter.toShort(value);
                    break;
                case 0x0003: //Integer
                case 0x000A: //Error code
                    result = BoolConverter.toInt(value);
                    break;
                case 0x0004: //Float
                    result = BoolConverter.toFloat(
                                StringHelper.replace(StringHelper.replace((String)value,
                                        ".", cultureInfo.getNumberFormat().getDecimalSeparator()),
                                    ",",
                                    cultureInfo.getNumberFormat().getDecimalSeparator()));
                    break;
                case 0x0005: //REAL8
                    result = BoolConverter.toDouble(
                                StringHelper.replace(StringHelper.replace((String)value,
                                        ".", cultureInfo.getNumberFormat().getDecimalSeparator()),
                                    ",",
                                    cultureInfo.getNumberFormat().getDecimalSeparator()));
                    break;
                case 0x0006: //Currency
                    result = DecimalValue.multiply(BoolConverter.toDecimal(value),
                                Operators.pow(Integer.valueOf(10000), 9));
                    break;
                case 0x0014: //LONG integer
                    result = BoolConverter.toFloat(value);
                    break;

                case 0x0007: //Date
                    result = DateTimeConverter.fromOADate(BoolConverter.toDouble(
                                StringHelper.replace(StringHelper.replace((String)value,
                                        ".", cultureInfo.getNumberFormat().getDecimalSeparator()),
                                    ",",
                                    cultureInfo.getNumberFormat().getDecimalSeparator())));
                    break;
                case 0x000B: //Boolean
                    if (value instanceof String)
                    {
                        boolean[] parsedElement = { false };
                        if (BoolParser.tryParse(stringPropertyValue, parsedElement))
                            result = parsedElement[0];
                        else
                            result = BoolConverter.toBoolean(Integer.valueOf(IntHolder.parseInt(
                                        stringPropertyValue)));
                    }
                    else
                        result = BoolConverter.toBoolean(value);
                    break;
                case 0x001E: //ANSI string
                case 0x001F: //Unicode string
                    result = stringPropertyValue;
                    break;
                case 0x0040: //System time
                    DateTime dateTimePropertyValue = DateTime
                            .parse(stringPropertyValue)
                            .Clone();
                    result = convertFromUtc(dateTimePropertyValue, timeZoneId);
                    break;

                case 0x0048: //GUID
                    result = new BinaryValue((String)value);
                    break;

                case 0x0102: // Binary
                    result = BoolConverter.toByteArray((String)value);
                    break;

                // Arrays
                case 0x1002: // SHORT List
                    List<Short> shortList = new List<Short>();
                    if (arrayPropertyValue != null)
                    {
                        for (String val : arrayPropertyValue)
                        {
                            shortList.addItem(BoolConverter.toShort(val));
                        }
                    }
                    result = shortList;
                    break;
                case 0x1003: //  Multiple-value integer
                    List<Integer> unsignedLongValues = new List<Integer>();
                    if (arrayPropertyValue != null)
                    {
                        for (String val : arrayPropertyValue)
                        {
                            unsignedLongValues.addItem(BoolConverter.toInt(val));
                        }
                    }
                    result = unsignedLongValues;
                    break;
                case 0x1004: //  Multiple-value float
                    List<Float> floatValues = new List<Float>();
                    if (arrayPropertyValue != null)
                    {
                        for (String val : arrayPropertyValue)
                        {
                            floatValues.addItem(BoolConverter.toFloat(
                                    StringHelper.replace(StringHelper.replace(val,
                                            ".", cultureInfo.getNumberFormat().getDecimalSeparator()),
                                        ",",
                                        cultureInfo.getNumberFormat().getDecimalSeparator())));
                        }
                    }
                    result = floatValues;
                    break;
                case 0x1005: //  Multiple-value Double
                    List<Double> doubleValues = new List<Double>();
                    if (arrayPropertyValue != null)
                    {
                        for (String val : arrayPropertyValue)
                        {
                            doubleValues.addItem(BoolConverter.toDouble(
                                    StringHelper.replace(StringHelper.replace(val,
                                            ".", cultureInfo.getNumberFormat().getDecimalSeparator()),
                                        ",",
                                        cultureInfo.getNumberFormat().getDecimalSeparator())));
                        }
                    }
                    result = doubleValues;
                    break;
                case 0x1006: //  Multiple-value currency
                    List<Long> currencyValues = new List<Long>();
                    if (arrayPropertyValue != null)
                    {
                        for (String val : arrayPropertyValue)
                        {
                            currencyValues.addItem(DecimalValue.multiply(BoolConverter.toDoubleValue(val),
                                    Operators.pow(Integer.valueOf(10000), 9))
                                .getValue());
                        }
                    }
                    result = currencyValues;
                    break;
                case 0x1007: //  Multiple-value applicationTime
                    List<DateTime> applicationTimeValues = new List<DateTime>();
                    if (arrayPropertyValue != null)
                    {
                        for (String val : arrayPropertyValue)
                        {
                            applicationTimeValues.addItem(DateTimeConverter.fromOADate(
                                    BoolConverter.toDouble(StringHelper.replace(
                                            StringHelper.replace(val, ".",
                                                cultureInfo.getNumberFormat().getDecimalSeparator()),
                                            ",",
                                            cultureInfo.getNumberFormat()
                                                .getDecimalSeparator())))
                                .Clone());
                        }
                    }
                    result = applicationTimeValues;
                    break;
                case 0x100B: //  Multiple-value Boolean
                    List<Boolean> booleanValues = new List<Boolean>();
                    if (arrayPropertyValue != null)
                    {
                        for (String val : arrayPropertyValue)
                        {
                            booleanValues.addItem(BoolConverter.toBoolean(value));
                        }
                    }
                    result = booleanValues;
                    break;
                case 0x1014: //  Multiple-value long integer
                    List<Long> longValues = new List<Long>();
                    if (arrayPropertyValue != null)
                    {
                        for (String val : arrayPropertyValue)
                        {
                            longValues.addItem(BoolConverter.toLong(val));
                        }
                    }
                    result = longValues;
                    break;
                case 0x101E: //  Multiple-value string
                case 0x101F: //  Multiple-value Unicode string
                    result = arrayPropertyValue;
                    break;

                case 0x1040: //  Multiple-value system time
                    List<DateTime> systemTimeValues = new List<DateTime>();
                    if (arrayPropertyValue != null)
                    {
                        for (String val : arrayPropertyValue)
                        {
                            DateTime dateTime = DateTime.parse(val).Clone();
                            systemTimeValues.addItem(convertFromUtc(dateTime.Clone(),
                                    timeZoneId).Clone());
                        }
                    }
                    result = systemTimeValues;
                    break;
                case 0x1048: //  Multiple-value GUID
                    List<BinaryValue> guids = new List<BinaryValue>();
                    if (arrayPropertyValue != null)
                    {
                        for (String val : arrayPropertyValue)
                        {
                            guids.addItem(new BinaryValue(val));
                        }
                    }
                    result = guids;
                    break;
                case 0x1102: //  Multiple-value binary
                    List<byte[]> binairyValues = new List<byte[]>();
                    if (arrayPropertyValue != null)
                    {
                        for (String val : arrayPropertyValue)
                        {
                            binairyValues.addItem(BoolConverter.toByteArray(val));
                        }
                    }
                    result = binairyValues;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException(
                            "Unexpected value is discovered: {0}", descriptor.getDataType());
            }
            return result;
        }
        catch (FormatException ex)
        {
            throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}",
                descriptor, value);
        }
    }

    /**
        * Converts .net type value into ews type value
        *
        * @param descriptor Property descriptor
        * @param value Property value
        * @return Extended property
        */
    static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptor,
        Object value)
    {
        return toExtendedPropertyWithFormat(descriptor, value, null);
    }

    static boolean isElementOfType(Object value, Class<?> type)
    {
        if (value.getClass().isArray())
        {
            return (value.getClass().getComponentType() == type);
        }
        else if (value instanceof Iterable)
        {
            int count = 0;

            for (Object objectValue : (Iterable)value)
            {
                if (objectValue != null)
                    return type.isInstance(objectValue);
                else
                    count++;
            }

            // Only an empty collection matches
            return (count == 0);
        }

        return false;
    }

    protected Iterable<BasePathToElementType> getPaths(NonEmptyArrayOfPathsToElementType paths)
    {
        List list = new List();
        if (paths == null)
            return list;

        for (JAXBElement element : paths.getPath())
            list.add(element.getValue());
        return list;
    }

    protected static Iterable<?> toIterable(Object value)
    {
        if (value.getClass().isArray())
            return ArrayIterables.asIterable(value);
        else
            return (Iterable<?>)value;
    }

    /**
        * Converts .net type value into ews type value, time values are converted to UTC
        *
        * @param descriptor Property descriptor
        * @param value Property value
        * @param timeZoneId Time zone id of the value
        * @return Extended property
        */
    static ExtendedPropertyType toExtendedPropertyWithFormat(
        PropertyDescriptor descriptor, Object value, String timeZoneId)
    {
        PathToExtendedFieldType extendedFieldPath = toPathToExtendedField(
                descriptor);

        ExtendedPropertyType extendedProperty = new ExtendedPropertyType();
        List<String> multiValue = new List<String>();
        extendedProperty.setExtendedFieldURI(extendedFieldPath);

        new NonEmptyArrayOfPropertyValuesType();

        // Check for consideration of extended property
        if (value == null)
            return extendedProperty;

        switch (descriptor.getDataType())
        {
            case 0x0000: //Unspecified
            case 0x0001: //Null
            case 0x000D: //Object
            case 0x00FB:
            case 0x00FD:
            case 0x00FE:
                extendedProperty.setItem(value.toString());
                break;

            case 0x0002: //SHORT integer
            case 0x0003: //Integer
            case 0x000A: //Error code
            case 0x0014: //LONG integer
                extendedProperty.setItem(value.toString());
                break;

            case 0x0005: //REAL8
            case 0x0004: //Float
            {
                double doubleValue = BoolConverter.toDoubleValue(value);
                extendedProperty.setItem(
                    StringHelper.replace(
                        StringHelper.format(
                            ResourceStringDecoder.decode(new byte[]{}),
                            new Object[] { doubleValue }),
                        ',',
                        '.'));
            }
            break;

            case 0x0006: //Currency
            {
                DecimalValue curencyValue = BoolConverter.toDecimal(value);
                extendedProperty
                        .setItem(LongParser.toText(Operators.round(
                                    DecimalValue.divide(curencyValue.getValue(),
                                        Operators.pow(Integer.valueOf(10000), 9)),
                                    15)));
            }
            break;

            case 0x0007: //Date
            {
                double date;
                if (value instanceof String || value instanceof Float ||
                    value instanceof Double || value instanceof DecimalValue)
                    date = BoolConverter.toDoubleValue(value);
                else if (value instanceof DateTime)
                    date = DateTimeConverter.toOADate(((DateTime)value).Clone());
                else
                    throw new AsposeNotSupportedException(
                        "Unsupported value type: \'{0}\'",
                        EncodingComparer.getTypeName(value));

                extendedProperty.setItem(
                    StringHelper.replace(
                        StringHelper.format(
                            ResourceStringDecoder.decode(new byte[]{}),
                            new Object[] { date }),
                        ',',
                        '.'));
                break;
            }

            case 0x000B: //Boolean
                extendedProperty
                        .setItem(BoolConverter.toBoolean(value) ? "1" : "0");
                break;

            case 0x001E: //ANSI string
            case 0x001F: //Unicode string
                extendedProperty.setItem(resolveString(value.toString()));
                break;

            case 0x0040: //System time
            {
                DateTime dateTimeValue = new DateTime();
                if (value instanceof String)
                {
                    DateTime.parse(
                        (String)value)
                        .CloneTo(dateTimeValue);
                }
                else if (value instanceof DateTime)
                {
                    ((DateTime)(value)).CloneTo(
                        dateTimeValue);
                }
                else
                    throw new AsposeNotSupportedException(
                        "Unsupported value type: \'{0}\'",
                        EncodingComparer.getTypeName(value));

                extendedProperty.setItem(convertToUtc(dateTimeValue.Clone(),
                        timeZoneId).toString(ResourceStringDecoder.decode(new byte[]{})));
                break;
            }

            case 0x0048: //GUID
            {
                BinaryValue binaryValue = new BinaryValue();
                String binaryStringValue = (value instanceof String) ?
                    (String)value : null;

                if (binaryStringValue != null)
                {
                    binaryValue = new BinaryValue(binaryStringValue);
                }
                else if (value instanceof BinaryValue)
                {
                    ((BinaryValue)value).copyTo(binaryValue);
                }
                else
                    throw new AsposeNotSupportedException(
                        "Unsupported value type: \'{0}\'",
                        EncodingComparer.getTypeName(value));

                extendedProperty.setItem(binaryValue.toString());
                break;
            }

            case 0x0102: //Binary
                if (value instanceof String)
                {
                    extendedProperty.setItem((String)value);
                }
                else if (value instanceof byte[])
                {
                    extendedProperty
                            .setItem(BoolConverter.toBase64(((byte[])value)));
                }
                else if (isElementOfType(value, Byte.class))
                {
                    ByteArrayOutputStream ms = new ByteArrayOutputStream();

                    for (byte element : (Iterable<Byte>)value)
                        ms.write(element);
                    extendedProperty
                            .setItem(BoolConverter.toBase64(ms.toByteArray()));
                }
                else
                    throw new AsposeNotSupportedException(
                        "Value \'{0}\' does not supported",
                        EncodingComparer.getTypeName(value));

                break;

            case 0x1002: //SHORT integer List
            case 0x1003: //Multiple-value integer
            case 0x1014: //Multiple-value long integer
            {
                if (value instanceof long[])
                {
                    for (long l : (long[])value)
                        multiValue.addItem(l + "");
                }
                else if (value instanceof int[])
                {
                    for (int i : (int[])value)
                        multiValue.addItem(i + "");
                }
                else if (value instanceof short[])
                {
                    for (short s : (short[])value)
                        multiValue.addItem(s + "");
                }
                else if (isElementOfType(value, Long.class) ||
                        isElementOfType(value, Integer.class) ||
                        isElementOfType(value, Short.class))
                {
                    for (Object numberValue : (Iterable<?>)toIterable(value))
                    {
                        multiValue.addItem(numberValue.toString());
                    }
                }
                else
                    throw new AsposeNotSupportedException(
                        "Value \'{0}\' does not supported",
                        EncodingComparer.getTypeName(value));

                return setMultiValue(multiValue, extendedProperty);
            }
            case 0x1004: // Multiple-value float
            {
                if (isElementOfType(value, float.class))
                {
                    for (float floatValue : (Iterable<Float>)(Iterable)toIterable(
                                value))
                        multiValue.addItem(
                            StringHelper.replace(
                                StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                    new Object[] { floatValue }),
                                ',',
                                '.'));

                    return setMultiValue(multiValue, extendedProperty);
                }
                else
                    throw new AsposeNotSupportedException(
                        "Value \'{0}\' does not supported",
                        EncodingComparer.getTypeName(value));
            }
            case 0x1005: // Multiple-value Double
            {
                if (isElementOfType(value, Double.TYPE))
                {
                    for (double value5 : (Iterable<Double>)(Iterable)toIterable(
                                value))
                        multiValue.addItem(
                            StringHelper.replace(
                                StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                    new Object[] { value5 }),
                                ',',
                                '.'));

                    return setMultiValue(multiValue, extendedProperty);
                }
                else
                    throw new AsposeNotSupportedException(
                        "Value \'{0}\' does not supported",
                        EncodingComparer.getTypeName(value));
            }
            case 0x1006: // Multiple-value currency
            {
                if (isElementOfType(value, DecimalValue.class))
                {
                    for (DecimalValue curencyValue : (Iterable<DecimalValue>)(Iterable)toIterable(
                                value))
                        multiValue.addItem(
                            LongParser.toText(
                                Operators.round(
                                    DecimalValue.divide(curencyValue,
                                        Operators.pow(Integer.valueOf(10000),
                                            9)),
                                    15)));

                    return setMultiValue(multiValue, extendedProperty);
                }
                else
                    throw new AsposeNotSupportedException(
                        "Value \'{0}\' does not supported",
                        EncodingComparer.getTypeName(value));
            }

            case 0x1007: // Multiple-value applicationTime
            {
                if (isElementOfType(value, DateTime.class))
                    for (DateTime applicationTime : (Iterable<DateTime>)(Iterable)toIterable(
                                value))
                    {
                        double applicationTimeValue = DateTimeConverter.toOADate(
                                applicationTime.Clone());
                        multiValue.addItem(StringHelper.replace(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { applicationTimeValue }), ',', '.'));
                    }
                else if (isElementOfType(value, Double.class))
                    for (double value7 : (Iterable<Double>)(Iterable)toIterable(
                                value))
                        multiValue.addItem(
                            StringHelper.replace(
                                StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                    new Object[] { value7 }),
                                ',',
                                '.'));
                else
                    throw new AsposeNotSupportedException(
                        "Value \'{0}\' does not supported",
                        EncodingComparer.getTypeName(value));

                return setMultiValue(multiValue, extendedProperty);
            }

            case 0x100B: //Multiple-value Boolean
                if (isElementOfType(value, Boolean.class))
                {
                    for (boolean booleanValue : (Iterable<Boolean>)(Iterable)toIterable(
                                value))
                    {
                        multiValue.addItem(booleanValue ? "1" : "0");
                    }

                    return setMultiValue(multiValue, extendedProperty);
                }
                else
                {
                    throw new AsposeNotSupportedException(
                        "Value \'{0}\' does not supported",
                        EncodingComparer.getTypeName(value));
                }

            case 0x101E: // Multiple-value String
            case 0x101F: // Multiple-value Unicode String
            {
                if (isElementOfType(value, String.class))
                {
                    for (String val : (Iterable<String>)(Iterable)toIterable(
                                value))
                        multiValue.add(resolveString(val));
                    return setMultiValue(multiValue, extendedProperty);
                }
                else
                    throw new AsposeNotSupportedException(
                        "Value \'{0}\' does not supported",
                        EncodingComparer.getTypeName(value));
            }

            case 0x1040: // Multiple-value SystemTime
            {
                if (isElementOfType(value, DateTime.class))
                {
                    for (Object systemTimeObject : (Iterable<DateTime>)(Iterable)toIterable(
                                value))
                    {
                        DateTime systemTime = (DateTime)systemTimeObject;
                        multiValue.addItem(
                            convertToUtc(systemTime.Clone(), timeZoneId).toString(ResourceStringDecoder.decode(new byte[]{})));
                    }

                    return setMultiValue(multiValue, extendedProperty);
                }
                else
                    throw new AsposeNotSupportedException(
                        "Value \'{0}\' does not supported",
                        EncodingComparer.getTypeName(value));
            }

            case 0x1048: // Multiple-value GUID
            {
                if (isElementOfType(value, BinaryValue.class))
                {
                    for (BinaryValue binaryValue2 : (Iterable<BinaryValue>)(Iterable)toIterable(
                                value))
                        multiValue.addItem(binaryValue2.toString());

                    return setMultiValue(multiValue, extendedProperty);
                }
                else
                    throw new AsposeNotSupportedException(
                        "Value \'{0}\' does not supported",
                        EncodingComparer.getTypeName(value));
            }

            case 0x1102: //   Multiple-value binary
            {
                if (isElementOfType(value, byte[].class))
                {
                    for (byte[] element : (Iterable<byte[]>)(Iterable)toIterable(
                                value))
                    {
                        ByteArrayOutputStream ms = new ByteArrayOutputStream();

                        for (byte c : element)
                            ms.write(c);
                        multiValue.addItem(
                            BoolConverter.toBase64(ms.toByteArray()));
                    }
                }
                else if (value instanceof byte[])
                {
                    multiValue.addItem(BoolConverter.toBase64(((byte[])value)));
                }
                else if (value instanceof String)
                {
                    multiValue.addItem(((String)value));
                }
                else
                    throw new AsposeNotSupportedException(
                        "Value \'{0}\' does not supported",
                        EncodingComparer.getTypeName(value));

                return setMultiValue(multiValue, extendedProperty);
            }
            case 999999:
                return setMultiValue(multiValue, extendedProperty);
            default:
                throw new AsposeArgumentOutOfRangeException(
                    "Unexpected value is discovered: {0}",
                    descriptor.getDataType());
        }

        return extendedProperty;
    }

}
