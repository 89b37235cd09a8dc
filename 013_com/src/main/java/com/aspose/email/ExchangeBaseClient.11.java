package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.PropertyMapping;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.core.BooleanParser;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.core.DecimalConverter;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.interop.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;

import javax.xml.bind.JAXBElement;

/**
 * Base class for Exchange Web Services clients.
 */
abstract class ExchangeBaseClient extends EWSClient {
    protected String mailboxAddress;
    protected boolean useAutodiscover;
    protected String watermark;
    TimeZoneDefinitionType timeZone;

    /**
     * Built once at class load and shared by every instance of the class.
     */
    private static final PathToUnindexedFieldType isReadPath =
            createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);
    private static final PathToUnindexedFieldType subjectPath =
            createFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);

    /**
     * Creates an unindexed field path with the specified URI.
     *
     * @param fieldUri the URI of the field to create the path for
     * @return a new {@link PathToUnindexedFieldType} with the specified field URI
     */
    static PathToUnindexedFieldType unindexedFieldPath(
            UnindexedFieldURIType fieldUri) {
        // Each call returns a new instance, so callers may modify the result without affecting
        // other paths.
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(fieldUri);
        return path;
    }
    /**
     * Parses an enum value from a string, matching by name with underscores removed.
     *
     * @param enumType the enum type to parse into
     * @param name the string name to match
     * @param <E> the enum type
     * @return the matching enum constant
     * @throws AsposeNotSupportedException if no matching enum value is found
     */
    static <E extends Enum<?>> E parseEnumByName(Class<E> enumType, String name)
    {
        for (E value : enumType.getEnumConstants())
        {
            // Names are compared with underscores stripped and case ignored, so the constant
            // MESSAGE_IS_READ matches "MessageIsRead" or "messageisread". The first match in
            // declaration order wins. A null name throws NullPointerException from
            // compareToIgnoreCase instead of the not-supported exception.
            if (value.name().replace("_", "").compareToIgnoreCase(name) == 0)
            {
                return value;
            }
        }

        // The message template is decoded from bytes and filled in with the unmatched name.
        throw new AsposeNotSupportedException(
                StringHelper.format(
                        ResourceStringDecoder.decode(
                                new byte[] {
                                        33, 17, -111, 115, -21, 78, -113, -35, 104, 23,
                                        109, -71, 58, -105, 102, -22, 107, -64, -13, 58,
                                        10, 16, -112, 62, -72, 77, -98, -63, 114, 0,
                                        57, -12, 37}),
                        name));
    }

    /**
     * Converts a property value to its typed representation based on the property's data type.
     *
     * @param property the property descriptor containing type information
     * @param value the value to convert
     * @param timeZoneId the time zone ID for date/time conversions
     * @return the typed property value
     * @throws ExchangeException if the value has an invalid format
     * @throws AsposeArgumentOutOfRangeException if the data type is not supported
     */
    static Object toTypedPropertyValue(
            PropertyDescriptor property,
            Object value,
            String timeZoneId) {
        try {
            CultureInfoProvider culture = CultureInfoProvider.getCurrent();
            String stringValue = TypeConverter.convert(value, String.class);
            NonEmptyArrayOfPropertyValuesType propertyValues =
                    TypeConverter.convert(value, NonEmptyArrayOfPropertyValuesType.class);
            String[] stringValues = null;
            if (propertyValues != null) {
                // Null items become an empty array rather than null, so multi-valued branches
                // return an empty list. They also return an empty list when value is not an array
                // of property values.
                stringValues = propertyValues.getItems() == null ? new String[0] :
                        propertyValues.getItems().toArray(new String[0]);
            }

            // For known properties, text that names a constant of the mapped enum replaces value
            // with that constant's ordinal. Later branches that read stringValue or stringValues
            // still see the original text; only branches that read value see the ordinal.
            if (KnownPropertyList.knownProperties.containsKey(property)) {
                PropertyMapping prop = KnownPropertyList.knownProperties.get_Item(property);
                if (stringValue != null) {
                    // A name that does not parse is ignored, and value stays as it was.
                    try {
                        value = parseEnumByName(prop.getMapiType(), stringValue).ordinal();
                    } catch (RuntimeException ignored) {
                    }
                } else if (stringValues != null) {
                    // Elements that do not parse are dropped, so the ordinal array can be shorter
                    // than the input. If none parse, value is left unchanged.
                    List<Integer> ls = new List<Integer>();
                    for (String v : stringValues) {
                        try {
                            ls.addItem(parseEnumByName(prop.getMapiType(), v).ordinal());
                        } catch (RuntimeException ignored) {
                        }
                    }
                    if (ls.size() > 0) {
                        value = ls.toArray(new Integer[0]);
                    }
                }
            }

            // Codes not listed here fall through to the out-of-range exception below.
            switch (property.getDataType()) {
                case 11:
                    if (TypeConverter.canConvert(value, String.class)) {
                        boolean[] result = new boolean[1];
                        // If the text is not a boolean literal, it is read as an integer and that
                        // integer is converted. Text that is neither makes the integer parse fail.
                        boolean parseResult = BooleanParser.tryParse(stringValue, result);

                        boolean val = result[0];
                        if (parseResult) {
                            return TypeConverter.wrap(val);
                        } else {
                            int intValue = NumberFormatter.parseInt(stringValue);
                            return TypeConverter.wrap(ByteStringConverter.toBoolean(Integer.valueOf(intValue)));
                        }
                    } else {
                        return TypeConverter.wrap(ByteStringConverter.toBoolean(value));
                    }
                case 2:
                    return TypeConverter
                            .wrap(ByteStringConverter.toInt16(value));
                case 3:
                case 10:
                    return TypeConverter
                            .wrapInt(ByteStringConverter.toInt32(value));
                case 20:
                    return TypeConverter
                            .wrap(ByteStringConverter.toInt64(value));
                // Both "." and "," are rewritten to the current culture's decimal separator before
                // parsing. With a "." separator, "2,5" becomes "2.5"; with a "," separator, "2.5"
                // becomes "2,5". Value must be a String here, or the cast throws
                // ClassCastException, which the FormatException handler does not catch.
                case 4:
                    return TypeConverter.wrap(ByteStringConverter.toSingle
                            (StringHelper.replace(StringHelper.replace(
                                            ((String)value), ".",
                                    culture.getNumberFormat().getDecimalSeparator()), ",",
                            culture.getNumberFormat().getDecimalSeparator())));
                case 5:
                    return TypeConverter.wrap(ByteStringConverter.toDouble(StringHelper.replace(StringHelper.replace(((String)value), ".",
                            culture.getNumberFormat().getDecimalSeparator()), ",",
                            culture.getNumberFormat().getDecimalSeparator())));
                // The text is parsed as a double, using the same separator rewrite, and then read
                // as an OLE automation date.
                case 7:
                    return TypeConverter.wrap(OleDateConverter.fromOADate(
                            ByteStringConverter.toDouble(StringHelper.replace(StringHelper.replace(((String)value), ".",
                                    culture.getNumberFormat().getDecimalSeparator()), ",",
                                    culture.getNumberFormat().getDecimalSeparator()))));
                case 6:
                    return TypeConverter.wrap(DecimalConverter.scale(
                            ByteStringConverter.toDecimal(value),
                            TypeConverter.withScale(10000, 9)));
                // The parsed time is shifted into timeZoneId. The multi-valued date branch further
                // down applies the same shift to each element.
                case 64:
                    com.aspose.email.system.DateTime dt =
                            convertToZone(com.aspose.email.system.DateTime.parse(stringValue).Clone(), timeZoneId);
                    return TypeConverter.wrap(dt);
                case 4098:
                    List<Short> iv = new List<Short>();
                    if (stringValues != null) {
                        for (String v : stringValues) {
                            iv.addItem(ByteStringConverter.toInt16(v));
                        }
                    }
                    return iv;
                case 4099:
                    List<Integer> i = new List<Integer>();
                    if (stringValues != null) {
                        for (String v : stringValues) {
                            i.addItem(ByteStringConverter.toInt32(v));
                        }
                    }
                    return i;
                case 4116:
                    List<Long> llv = new List<Long>();
                    if (stringValues != null) {
                        for (String v : stringValues) {
                            llv.addItem(ByteStringConverter.toInt64(v));
                        }
                    }
                    return llv;
                case 4100:
                    List<Float> flv = new List<Float>();
                    if (stringValues != null) {
                        for (String v : stringValues) {
                            flv.addItem(ByteStringConverter.toSingle(StringHelper.replace(StringHelper.replace(v, ".",
                                    culture.getNumberFormat().getDecimalSeparator()), ",",
                                    culture.getNumberFormat().getDecimalSeparator())));
                        }
                    }
                    return flv;
                case 4101:
                    List<Double> dlv = new List<Double>();
                    if (stringValues != null) {
                        for (String v : stringValues) {
                            dlv.addItem(ByteStringConverter.toDouble(StringHelper.replace(StringHelper.replace(v, ".",
                                    culture.getNumberFormat().getDecimalSeparator()), ",",
                                    culture.getNumberFormat().getDecimalSeparator())));
                        }
                    }
                    return dlv;
                case 4102:
                    List<Double> dcv = new List<Double>();
                    if (stringValues != null) {
                        for (String v : stringValues) {
                            dcv.addItem(DecimalConverter.scale(
                                            ByteStringConverter.toDecimal(v),
                                            TypeConverter.withScale(10000, 9))
                                    .toDouble());
                        }
                    }
                    return dcv;
                case 4103:
                    List<com.aspose.email.system.DateTime> dtv = new List<com.aspose.email.system.DateTime>();
                    if (stringValues != null) {
                        for (String v : stringValues) {
                            dtv.addItem(OleDateConverter.fromOADate(
                                    ByteStringConverter.toDouble(StringHelper.replace(StringHelper.replace(v, ".",
                                            culture.getNumberFormat().getDecimalSeparator()), ",",
                                            culture.getNumberFormat().getDecimalSeparator()))).Clone());

                        }
                    }
                    return dtv;
                // Value must be a String here; other types fail the cast.
                case 258:
                    return ByteStringConverter.toBytesFromString((String) value);
                case 0:
                case 1:
                case 13:
                case 251:
                case 253:
                case 254:
                    return stringValue;
                case 30:
                case 31:
                    return stringValue;
                case 4126:
                case 4127:
                    return stringValues;
                case 4354:
                    List<byte[]> blv = new List<byte[]>();
                    if (stringValues != null) {
                        for (String v : stringValues) {
                            blv.addItem(ByteStringConverter.toBytesFromString(v));
                        }
                    }
                    return blv;
                case 72:
                    GuidGenerator g = new GuidGenerator((String) value);
                    return TypeConverter.wrap(g);
                case 4160:
                    List<com.aspose.email.system.DateTime> datv = new List<com.aspose.email.system.DateTime>();
                    if (stringValues != null) {
                        for (String v : stringValues) {
                            datv.addItem(convertToZone(com.aspose.email.system.DateTime.parse(v).Clone(), timeZoneId).Clone());
                        }
                    }
                    return datv;
                case 4107:
                    List<Boolean> liv = new List<Boolean>();
                    if (stringValues != null) {
                        for (String v : stringValues) {
                            liv.addItem(ByteStringConverter.toBoolean(value));
                        }
                    }
                    return liv;
                case 4168:
                    List<GuidGenerator> cv = new List<GuidGenerator>();
                    if (stringValues != null) {
                        for (String v : stringValues) {
                            cv.addItem(new GuidGenerator(v));
                        }
                    }
                    return cv;
            }
            // Reports the data type code that has no branch.
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                    TypeConverter.wrapInt(property.getDataType()).intValue());
        } catch (FormatException ex) {
            throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}",
                    property, value);
        }
    }

    /**
     * Converts a property value to an extended property representation.
     *
     * @param property the property descriptor
     * @param value the value to convert
     * @return the extended property value
     */
    static ExtendedPropertyType toExtendedProperty(
            PropertyDescriptor property,
            Object value) {
        // Delegates with null as the third argument.
        return toExtendedProperty(property, value, null);
    }

    /**
     * Checks whether the array component type, or the first non-null element of an iterable,
     * is of the specified type.
     *
     * @param value the collection or array to check
     * @param elementType the expected element type
     * @return true if the array component type or the first non-null element matches the type,
     *         or if the iterable holds no elements
     */
    static boolean isElementOfType(Object value, Class<?> elementType) {
        // An array matches only when its component type is exactly elementType, so a subtype array
        // gives false. Iterable elements are matched with isInstance, so subclasses do count.
        if (value.getClass().isArray()) {
            return value.getClass().getComponentType() == elementType;
        } else if (value instanceof Iterable) {
            // Null elements are skipped, but they still count. An empty iterable gives true, while
            // one holding only nulls gives false. A null value throws NullPointerException.
            int count = 0;
            for (Object element : (Iterable<?>) value) {
                if (element != null) {
                    return elementType.isInstance(element);
                }
                count++;
            }
            return count == 0;
        } else {
            return false;
        }
    }

    /**
     * Gets the path elements from an array of paths.
     *
     * @param path the array of paths, may be null
     * @return an iterable of path elements, empty if the array is null
     */
    protected Iterable<BasePathToElementType> getPathElements(
            NonEmptyArrayOfPathsToElementType path) {
        List<BasePathToElementType> result =
                new List<BasePathToElementType>();
        // Null input yields an empty list instead of null, so callers can iterate without a check.
        if (path == null) {
            return result;
        }
        // Unwraps each JAXB element and keeps the order of the input.
        for (JAXBElement<? extends BasePathToElementType> p : path.getPath()) {
            result.add(p.getValue());
        }

        return result;
    }

    // Wraps an array as an iterable; any other value is cast to one.
    protected static Iterable<?> asIterable(Object o) {
        // Any object that is neither an array nor an Iterable fails the cast with
        // ClassCastException. Null throws NullPointerException.
        if (o.getClass().isArray()) {
            return ArrayIterables.toIterable(o);
        }
        return (Iterable<?>) o;
    }
}
