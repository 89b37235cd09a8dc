package com.aspose.email;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.FormatException;

abstract class ExchangeClientBase2 extends EWSClient
{
    /**
     * Shared by every client instance. Maps a PropertyDescriptor to the ValueParser used in
     * toPropertyValue.
     */
    static final Dictionary cache = new Dictionary();
    protected String mailboxAddress;
    protected boolean enabled;
    protected String serverUrl;
    protected String watermark;
    private ExchangeMailboxInfo mailboxInfo;
    protected ServerVersionInfo serverVersion;
    String itemFolderId;
    String calendarFolder;
    TimeZoneDefinitionType timeZone;
    protected Dictionary extendedProperties = new Dictionary();
    protected Dictionary folderCache;
    /**
     * Built once for the class and shared by all instances.
     */
    private static final PathToUnindexedFieldType dateTimeCreatedPath = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);
    protected ServiceBinding binding;

    /**
	 * Converts an extended property value to the type given by the descriptor's data type.
	 * 
	 * @param descriptor
	 *            The property descriptor.
	 * @param value
	 *            The property value.
	 * @return The converted value.
	 * @param timeZoneId
	 *            The time zone.
	 */
    static Object toPropertyValue(PropertyDescriptor descriptor, Object value, String timeZoneId)
    {
        try
        {
            com.aspose.email.internal.globalization.CultureInfo dateFormats = com.aspose.email.internal.globalization.CultureInfo.getCurrentCulture();
            String stringValue = (String)com.aspose.email.internal.operators.Operators.as(value, String.class);
            NonEmptyArrayOfPropertyValuesType type = (NonEmptyArrayOfPropertyValuesType)com.aspose.email.internal.operators.Operators.as(value, NonEmptyArrayOfPropertyValuesType.class);
            String[] items = null;
            if (type != null)
            {
                // A property-values object with no items becomes an empty array, so the list cases
                // below return an empty list instead of failing.
                items = type.getItems() == null ? new String[0] : (String[])type.getItems().toArray(new String[0]);
            }
            // When a ValueParser is cached for this descriptor, value is replaced by its parsed
            // form before the switch runs. A string that fails to parse is kept as it was.
            if (ExchangeClientBase2.cache.containsKey(descriptor))
            {
                if (stringValue != null)
                {
                    try
                    {
                        ValueParser parser = null;
                        value = com.aspose.email.internal.operators.Operators.box((parser = (ValueParser)ExchangeClientBase2.cache.get_Item(descriptor)).parse(stringValue));
                    }
                    catch (RuntimeException ignored)
                    {
                        /* Suppress parsing error */
                    }
                }
                else if (items != null)
                {
                    ValueParser parser = (ValueParser)ExchangeClientBase2.cache.get_Item(descriptor);
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    for (String item:items)
                    {
                        try
                        {
                            list.addItem(parser.parse(item));
                        }
                        catch (RuntimeException ignored)
                        {
                            /* Suppress parsing error */
                        }
                    }
                    // Items that fail to parse are dropped, so the result can be shorter than
                    // items. If none parse, value keeps its original array object.
                    if (list.size() > 0)
                        value = list.toArray(new Integer[0]);
                }
            }
            switch (descriptor.getDataType())
            {
                case 0:
                case 1:
                case 10:
                case 13:
                case 251:
                case 253:
                case 254:
                    // Returns stringValue rather than value, so a cached parse result is not used
                    // here. The result is null when value was not a String.
                    return stringValue;
                case 2:
                    return com.aspose.email.internal.operators.Operators.box(com.aspose.email.internal.core.Convert.toInt16(value));
                case 3:
                    return com.aspose.email.internal.operators.Operators.box(com.aspose.email.internal.core.Convert.toInt32(value));
                case 4:
                    // Both '.' and ',' are turned into the current culture's decimal separator, so
                    // "2.5" and "2,5" read the same under any culture. value must still be a
                    // String at this point.
                    return com.aspose.email.internal.operators.Operators.box(com.aspose.email.internal.core.Convert.toSingle(com.aspose.ms.System.StringHelper.replace(com.aspose.ms.System.StringHelper.replace((String)value, ".",  dateFormats.getNumberFormat().getNumberDecimalSeparator()), ",",  dateFormats.getNumberFormat().getNumberDecimalSeparator())));
                case 5:
                    return com.aspose.email.internal.operators.Operators.box(com.aspose.email.internal.core.Convert.toDouble(com.aspose.ms.System.StringHelper.replace(com.aspose.ms.System.StringHelper.replace((String)value, ".",  dateFormats.getNumberFormat().getNumberDecimalSeparator()), ",",  dateFormats.getNumberFormat().getNumberDecimalSeparator())));
                case 6:
                    // The raw number is scaled by 10000, so 25000 becomes 2.5.
                    return com.aspose.email.internal.operators.Operators.box(com.aspose.email.internal.core.Decimal.divide(com.aspose.email.internal.core.Convert.toDecimal(value), com.aspose.email.internal.operators.Operators.castTo(10000, 9)));
                case 7:
                    // The number is an OLE automation date: its whole part counts days and its
                    // fraction gives the time of day.
                    return com.aspose.email.internal.operators.Operators.box(OleDateConverter.fromOADate(com.aspose.email.internal.core.Convert.toDouble(com.aspose.ms.System.StringHelper.replace(com.aspose.ms.System.StringHelper.replace((String)value, ".",  dateFormats.getNumberFormat().getNumberDecimalSeparator()), ",",  dateFormats.getNumberFormat().getNumberDecimalSeparator()))));
                case 11:
                    if (com.aspose.email.internal.operators.Operators.is(value, String.class))
                    {
                        boolean[] parsedValue = {false};
                        boolean b;
                        // Boolean text is tried first. Otherwise the text is read as an integer,
                        // so "1" gives true and "0" gives false.
                        if ((b = com.aspose.email.internal.core.BooleanHelper.tryParse(stringValue, parsedValue)) == true)
                        {
                            b = parsedValue[0];
                            return com.aspose.email.internal.operators.Operators.box(b);
                        }
                        else
                            return com.aspose.email.internal.operators.Operators.box(com.aspose.email.internal.core.Convert.toBoolean(Integer.valueOf(com.aspose.email.internal.core.Int32Helper.parse(stringValue))));
                    }
                    else
                        return com.aspose.email.internal.operators.Operators.box(com.aspose.email.internal.core.Convert.toBoolean(value));
                case 20:
                    return com.aspose.email.internal.operators.Operators.box(com.aspose.email.internal.core.Convert.toInt64(value));
                case 30:
                case 31:
                    return stringValue;
                case 64:
                    // The parsed text is taken as a time in the zone named by timeZoneId and
                    // converted from it.
                    return com.aspose.email.internal.operators.Operators.box(convertDateTimeFromZone(DateTime.parse(stringValue).Clone(), timeZoneId));
                case 72:
                    return com.aspose.email.internal.operators.Operators.box(new com.aspose.email.internal.core.Guid((String)value));
                case 258:
                    return com.aspose.email.internal.core.Convert.fromBase64String((String)value);
                case 4098:
                {
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    // items is null when value was not a property-values array. In that case this
                    // and the later list cases return an empty list.
                    if (items != null)
                        for (String r:items)
                            list.addItem(com.aspose.email.internal.core.Convert.toInt16(r));
                    return list;
                }

                case 4099:
                {
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    if (items != null)
                        for (String r:items)
                            list.addItem(com.aspose.email.internal.core.Convert.toInt32(r));
                    return list;
                }

                case 4100:
                {
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    if (items != null)
                        for (String r:items)
                            list.addItem(com.aspose.email.internal.core.Convert.toSingle(com.aspose.ms.System.StringHelper.replace(com.aspose.ms.System.StringHelper.replace(r, ".",  dateFormats.getNumberFormat().getNumberDecimalSeparator()), ",",  dateFormats.getNumberFormat().getNumberDecimalSeparator())));
                    return list;
                }

                case 4101:
                {
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    if (items != null)
                        for (String r:items)
                            list.addItem(com.aspose.email.internal.core.Convert.toDouble(com.aspose.ms.System.StringHelper.replace(com.aspose.ms.System.StringHelper.replace(r, ".",  dateFormats.getNumberFormat().getNumberDecimalSeparator()), ",",  dateFormats.getNumberFormat().getNumberDecimalSeparator())));
                    return list;
                }

                case 4102:
                {
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    if (items != null)
                        for (String r:items)
                            list.addItem(com.aspose.email.internal.core.Decimal.divide(com.aspose.email.internal.core.Convert.parseDecimal(r), com.aspose.email.internal.operators.Operators.castTo(10000, 9)).copy());
                    return list;
                }

                case 4103:
                {
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    if (items != null)
                        for (String r:items)
                            list.addItem(OleDateConverter.fromOADate(com.aspose.email.internal.core.Convert.toDouble(com.aspose.ms.System.StringHelper.replace(com.aspose.ms.System.StringHelper.replace(r, ".",  dateFormats.getNumberFormat().getNumberDecimalSeparator()), ",",  dateFormats.getNumberFormat().getNumberDecimalSeparator()))).Clone());
                    return list;
                }

                case 4107:
                {
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    // Unlike the single-value boolean case, there is no integer fallback here.
                    if (items != null)
                        for (String r:items)
                            list.addItem(com.aspose.email.internal.core.Convert.toBoolean(r));
                    return list;
                }

                case 4116:
                {
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    if (items != null)
                        for (String r:items)
                            list.addItem(com.aspose.email.internal.core.Convert.parseInt64(r));
                    return list;
                }

                case 4126:
                case 4127:
                    // Returns the string array itself, which is null when value was not a
                    // property-values array.
                    return items;
                case 4160:
                {
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    if (items != null)
                        for (String r:items)
                            list.addItem(convertDateTimeFromZone(DateTime.parse(r).Clone(), timeZoneId).Clone());
                    return list;
                }

                case 4168:
                {
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    if (items != null)
                        for (String r:items)
                            list.addItem(new com.aspose.email.internal.core.Guid(r));
                    return list;
                }

                case 4354:
                {
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    if (items != null)
                        for (String r:items)
                            list.addItem(com.aspose.email.internal.core.Convert.fromBase64String(r));
                    return list;
                }

                default:
                    // This is not a FormatException, so the catch below does not wrap it.
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", com.aspose.email.internal.operators.Operators.box(descriptor.getDataType()));
            }
        }
        catch (FormatException e)
        {
            // Only FormatException is translated; other runtime errors propagate unchanged. value
            // in the message is the one left after any cached parsing.
            throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}", descriptor, value);
        }

    }

    static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptor, Object value)
    {
        // No time zone id is passed on.
        return createExtendedProperty(descriptor, value, null);
    }

    /**
     * Tests only the first non-null element; leading nulls are skipped. Anything not Iterable,
     * Java arrays included, gives false.
     */
    static boolean isFirstItemInstance(Object value, Class type)
    {
        if (value instanceof Iterable)
        {
            int count = 0;
            for (Object item:(Iterable)value)
            {
                if (item != null)
                    return type.isInstance(item);
                count++;
            }
            // An empty sequence matches; one holding only nulls does not.
            return count == 0;
        }
        return false;
    }
}
