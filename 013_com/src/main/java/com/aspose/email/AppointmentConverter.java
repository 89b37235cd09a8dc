/*
 * Converts one calendar appointment between an Appointment object, a CalendarComponent2 tree of
 * content lines, a MapiCalendar or MapiMessage, and a header tree paired with a raw byte buffer.
 * Each constructor records its input and sets sourceKind. The entry methods toICalendar,
 * toAppointment, toMapiCalendar and getMapiMessage switch on that kind to choose a path, and throw
 * for kinds they do not handle. Reading goes through convertCalendar, which picks one event
 * component, resolves its start and end against zone parameters and the calendar's own zone
 * components, and maps attendees, recurrence and status lines onto a new Appointment. Writing goes
 * through convertAppointment, which rebuilds event, time zone and reminder components, using the
 * same numeric tables for busy status, class, transparency and status in reverse. propertyIds
 * turns names read from input into the switch positions used by buildMapiMessage, addRecipients
 * and convertCalendar.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.StringInput;
import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.internal.reader.TokenReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.Iterator;

/// <summary>
/// Converts Appointment to iCalendar and reverse.
/// </summary>
class AppointmentConverter
{
    static final String TAG = zbpb.a(new byte[]{});

    /**
     * Calendar identifier written as a calendar-level line by convertAppointment; the
     * four-argument constructor replaces this default only when it is given a non-empty value.
     */
    private String calendarId = zbpb.a(new byte[]{});
    /**
     * Written unchanged as the sequence line by convertAppointment; it stays zero unless the
     * four-argument constructor sets it, and the appointment's own sequence text is not consulted.
     */
    private int sequence;
    /**
     * When non-null, convertCalendar uses this list instead of reading zone components from the
     * calendar, and casts every entry to TimeZoneComponent.
     */
    private ItemList primaryComponents;
    /**
     * When non-null, convertCalendar takes its event components from this list instead of the
     * calendar; the entry at the event index becomes the appointment.
     */
    private ItemList secondaryComponents;
    /**
     * Zero means convertCalendar derives the method from the calendar's content field;
     * convertAppointment maps it through AuthMechanism.fromCode and falls back to login when no
     * mapping exists.
     */
    private int methodCode = 0;
    /**
     * Null makes convertCalendar use the event index from loadOptions; the six-argument
     * constructor boxes an int here, so that path always uses its own index.
     */
    private Integer eventIndex = null;
    /**
     * Used as the appointment version by convertCalendar when there is no calendar or the calendar
     * has no date field.
     */
    private String fallbackUid = zbpb.a(new byte[]{});

    /**
     * Source read when sourceKind is 2; toMapiCalendar returns this same reference for that kind.
     */
    protected MapiCalendar mapiCalendar;

    /**
     * Selects the conversion path: 0 holds an Appointment, 3 a calendar or component lists, 4 a
     * header tree with bytes, and 2 a MapiCalendar; kind 1 throws NotImplementedException in every
     * entry method.
     */
    protected int sourceKind;
    protected Appointment appointment;
    protected CalendarComponent2 iCalendar;
    /**
     * May be replaced by null through a constructor; convertCalendar substitutes a fresh default
     * before reading any option.
     */
    protected AppointmentLoadOptions loadOptions = new AppointmentLoadOptions();
    /**
     * Header tree whose children name the values to decode; buildMapiMessage returns null unless
     * both this and tnefData are set.
     */
    protected MapiProperties tnefAttribute = null;
    /**
     * Byte buffer that every child of tnefAttribute decodes its value from, so the two must
     * describe the same data.
     */
    protected byte[] tnefData = null;

    /**
     * Attached as user data to the message built by buildMapiMessage.
     */
    private ConversionSettings tnefContext;

    /**
     * Initializes a new instance of the {@link AppointmentConverter} class.
     */
    public AppointmentConverter()
    {
    }

    /**
     * Initializes a new instance of the {@link AppointmentConverter} class.
     *
     * @param header The header.
     * @param source The source.
     * @param context ConversionSettings
     */
    public AppointmentConverter(MapiProperties header, byte[] source, ConversionSettings context)
    {
        // Kind 4 routes toMapiCalendar and getMapiMessage through buildMapiMessage.
        sourceKind = 4;
        tnefAttribute = header;
        tnefData = source;
        tnefContext = context;
    }

    /**
     * Initializes a new instance of the {@link AppointmentConverter} class.
     *
     * @param appointment The appointment.
     */
    public AppointmentConverter(Appointment appointment)
    {
        // Kind 0 makes toAppointment hand back this same object and makes toICalendar and
        // toMapiCalendar build from it.
        sourceKind = 0;
        this.appointment = appointment;
    }

    /**
     * Initializes a new instance of the {@link AppointmentConverter} class.
     *
     * @param appointment The appointment.
     * @param methodCode The method.
     * @param sequence The sequence.
     * @param calendarId The calendar identifier.
     */
    public AppointmentConverter(Appointment appointment, int methodCode, int sequence, String calendarId)
    {
        sourceKind = 0;

        // An empty identifier keeps the field's default rather than overwriting it.
        if (!StringHelper.isEmpty(calendarId))
        {
            this.calendarId = calendarId;
        }
        this.appointment = appointment;

        this.methodCode = methodCode;
        this.sequence = sequence;
    }

    /**
     * Initializes a new instance of the {@link AppointmentConverter} class.
     *
     * @param value The calendar component.
     * @param options Options which controls appointment creation.
     */
    public AppointmentConverter(CalendarComponent2 value, AppointmentLoadOptions options)
    {
        // With this constructor primaryComponents and secondaryComponents stay null, so
        // convertCalendar reads both lists from the given calendar.
        sourceKind = 3;
        iCalendar = value;
        this.loadOptions = options;
    }

    /**
     * Initializes a new instance of the {@link AppointmentConverter} class.
     *
     * @param primaryComponents Primary elements collection.
     * @param secondaryComponents Secondary elements collection.
     * @param methodCode MethodType
     * @param eventIndex Event index.
     * @param fallbackUid Fallback UID.
     * @param loadOptions Calendar load options.
     */
    public AppointmentConverter(ItemList primaryComponents, ItemList secondaryComponents, int methodCode, int eventIndex, String fallbackUid, AppointmentLoadOptions loadOptions)
    {
        // Kind 3 with a null iCalendar: convertCalendar works only from the two lists, the method
        // comes from methodCode, the version from fallbackUid, and toICalendar returns null.
        sourceKind = 3;
        this.primaryComponents = primaryComponents;
        this.secondaryComponents = secondaryComponents;
        this.methodCode = methodCode;
        this.loadOptions = loadOptions;
        this.eventIndex = eventIndex;
        this.fallbackUid = fallbackUid;
    }

    /**
     * Converts the RecurrencePattern to the recurrence property.
     *
     * @param pattern The pattern.
     * @return {@link RecurrenceProperty}
     */
    static RecurrenceProperty convertRecurrence(RecurrencePattern pattern)
    {
        // Tries the concrete pattern types in the order daily, weekly, monthly, yearly and builds
        // the rule from the first conversion that yields non-null; a null pattern or one matching
        // none of the four gives null, which convertAppointment treats as no recurrence line.
        if (pattern != null)
        {
            DailyRecurrencePattern daily = TypeConverter.convert(pattern, DailyRecurrencePattern.class);
            if (daily != null)
            {
                return RecurrencePattern.toDailyRule(daily);
            }

            WeeklyRecurrencePattern weekly = TypeConverter.convert(pattern, WeeklyRecurrencePattern.class);
            if (weekly != null)
            {
                return RecurrencePattern.toWeeklyRule(weekly);
            }
            MonthlyRecurrencePattern monthly = TypeConverter.convert(pattern, MonthlyRecurrencePattern.class);
            if (monthly != null)
            {
                return RecurrencePattern.toMonthlyRule(monthly);
            }
            YearlyRecurrencePattern yearly = TypeConverter.convert(pattern, YearlyRecurrencePattern.class);
            if (yearly != null)
            {
                return RecurrencePattern.toYearlyRule(yearly);
            }
        }
        return null;
    }

    /**
     * Returns {@link CalendarComponent2}.
     *
     * @return {@link CalendarComponent2}
     */
    CalendarComponent2 toICalendar()
    {
        // Kinds 0 and 2 build a new calendar on each call, while kind 3 returns the stored
        // calendar reference itself.
        switch (sourceKind)
        {
            case 0:
                return getAppointmentICalendar();
            case 1:
                throw new NotImplementedException();
            case 2:
                return loadDefaultIcs();
            case 3:
                return iCalendar;
        }
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceKind);
    }

    /**
     * Retuns {@link Appointment}.
     *
     * @return {@link Appointment}
     */
    Appointment toAppointment()
    {
        // Kind 0 returns the stored appointment without conversion; kinds 2 and 3 run a full
        // conversion on each call, so repeated calls yield separate Appointment objects.
        switch (sourceKind)
        {
            case 0:
                return appointment;
            case 1:
                throw new NotImplementedException();
            case 2:
                return loadFromMapiCalendar();
            case 3:
                return loadAppointment();
        }
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceKind);
    }

    /**
     * Kind 4 first builds the message from the header tree and bytes and then converts it to its
     * item form, which is cast to MapiCalendar.
     */
    MapiCalendar toMapiCalendar()
    {
        switch (sourceKind)
        {
            case 0:
                return buildMapiCalendar();
            case 1:
                throw new NotImplementedException();
            case 2:
                return mapiCalendar;
            case 3:
                return buildMapiCalendarFromICal();
            case 4:
                return (MapiCalendar)buildMapiMessage().toMapiMessageItem();
        }
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.sourceKind);
    }

    /**
     * Only the header-and-bytes source can produce a message directly; every other kind throws.
     */
    MapiMessage getMapiMessage()
    {
        switch (sourceKind)
        {
            case 4:
                return buildMapiMessage();
            default:
                throw new NotImplementedException();
        }
    }

    /**
     * Builds a message from the header's children, each decoded from tnefData; it returns null
     * when either input is missing or the header's name differs from the fixed name it is compared
     * with.
     */
    private MapiMessage buildMapiMessage()
    {
        if (tnefAttribute == null || tnefData == null)
        {
            return null;
        }

        if (!zbpb.a(new byte[]{}).equals(tnefAttribute.getName()))
        {
            return null;
        }

        // The message class is set before any child is read, so every decoded property lands on a
        // message of that class.
        MapiMessage result = new MapiMessage(1);
        result.setUserData(tnefContext);
        result.setProperty(KnownPropertyList.MESSAGE_CLASS, zbpb.a(new byte[]{}));

        // Each child's name is looked up in propertyIds and the position picks the target
        // property; positions not listed here leave the message unchanged, and a later child with
        // the same position overwrites an earlier one.
        for (MapiProperties child : tnefAttribute.getChildren())
        {
            switch (propertyIds.lookup(child.getName()))
            {
                case 0:
                {
                    String[] categories = child.getRecipientNames(tnefData);
                    if (categories != null && categories.length > 0)
                    {
                        result.setCategories(categories);
                    }
                    break;
                }

                case 5:
                {
                    // The same end time is written to both the whole-appointment end and the
                    // common end property, each as its own clone.
                    DateTime date = child.parseDateValue(tnefData).Clone();

                    result.setProperty(KnownPropertyList.APPOINTMENT_END_WHOLE, date.Clone());
                    result.setProperty(KnownPropertyList.COMMON_END, date.Clone());
                    break;
                }
                case 7:
                {
                    result.setProperty(KnownPropertyList.TIME_ZONE_DESCRIPTION, child.decodeText(tnefData));
                    break;
                }
                case 9:
                {
                    DateTime date = child.parseDateValue(tnefData).Clone();
                    // A last-modified value equal to MinValue is treated as absent and not
                    // written.
                    if (DateTime.op_Inequality(date, DateTime.MinValue))
                    {
                        result.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, date.Clone());
                    }
                    break;
                }
                case 10:
                {
                    result.setProperty(KnownPropertyList.REMINDER_DELTA, child.parseIntValue(tnefData));
                    break;
                }
                case 11:
                {
                    DateTime date = child.parseDateValue(tnefData).Clone();

                    // Like the end case, the start is stored in both the whole-appointment start
                    // and the common start property.
                    result.setProperty(KnownPropertyList.APPOINTMENT_START_WHOLE, date.Clone());
                    result.setProperty(KnownPropertyList.COMMON_START, date.Clone());
                    break;
                }
                case 13:
                {
                    result.setProperty(KnownPropertyList.TAG_SUBJECT, child.decodeText(tnefData));
                    break;
                }
                case 15:
                {
                    result.setProperty(KnownPropertyList.CALENDAR_UID, child.decodeText(tnefData));
                    break;
                }
                case 18:
                {
                    result.setProperty(KnownPropertyList.REMINDER_SET, child.parseBooleanFlag(tnefData));
                    break;
                }
                case 23:
                {
                    result.setProperty(KnownPropertyList.RECURRING, child.parseBooleanFlag(tnefData));
                    break;
                }
                case 25:
                {
                    result.setProperty(KnownPropertyList.LOCATION, child.decodeText(tnefData));
                    break;
                }
                case 29:
                {
                    // The child's text is parsed into recipient rows by addRecipients rather than
                    // stored as one property.
                    addRecipients(child.decodeText(tnefData), result);
                    break;
                }
                case 30:
                {
                    // The decoded text is HTML-unescaped before it becomes the body, and is stored
                    // with body type 1.
                    result.setBodyContent(HttpUtility.unescapeHtml(child.decodeText(tnefData)), 1);
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Wraps the source text in a fixed template so TokenReader can read it as markup, then adds
     * one recipient for each element node that carries attributes.
     */
    private void addRecipients(String source, MapiMessage message)
    {
        String data = StringHelper.format(zbpb.a(new byte[]{}), new Object[]{source});

        TokenReader reader = TokenReader.create(new StringInput(data));

        // Reading stops at the first failed read or as soon as the reader leaves state 2.
        while (reader.read() && reader.getReadState() == 2)
        {
            if (reader.getNodeType() == 1 && reader.getAttributeCount() > 0)
            {
                String kind = zbpb.a(new byte[]{});
                String name = null;
                String address = null;

                // The recipient kind starts at a fixed default; if the kind attribute exists,
                // position 31 selects another fixed kind and any other value yields an empty kind.
                if (reader.moveToAttribute(zbpb.a(new byte[]{})))
                {
                    switch (propertyIds.lookup(reader.getValue()))
                    {
                        case 31:
                            kind = zbpb.a(new byte[]{});
                            break;

                        default:
                            kind = "";
                            break;
                    }
                }

                if (reader.moveToAttribute(zbpb.a(new byte[]{})))
                {
                    name = reader.getValue();
                }

                if (reader.moveToAttribute(zbpb.a(new byte[]{})))
                {
                    address = reader.getValue();
                }

                // A recipient with an address but no name uses the address as its display name; a
                // recipient with neither keeps a null name.
                if (address != null && StringHelper.isEmpty(name))
                {
                    name = address;
                }

                // The row index is the current recipient count, so rows are numbered in the order
                // they are added: the first gets 0, the second 1.
                MapiRecipient recipient = new MapiRecipient(
                        address,
                        kind,
                        name,
                        -1,
                        message.getRecipients().size(),
                        1,
                        message.getCodePage());

                message.getRecipients().addMapiRecipient(recipient);
            }
        }
    }

    /**
     * Loads appointment.
     *
     * @return {@link Appointment}
     */
    protected final Appointment loadAppointment()
    {
        // Converts the stored calendar, which may be null when the component lists were supplied
        // instead.
        return convertCalendar(iCalendar);
    }

    private MapiCalendar buildMapiCalendar()
    {
        // The calendar is built first because convertAppointment assigns a unique id when the
        // appointment has none, so the key chosen next never reads a null unique id.
        MapiMessage message = MapiMessage.fromCalendar(getAppointmentICalendar(), 1, StringHelper.EMPTY);
        // The object URI uses the EWS id when it is non-empty and otherwise the appointment's
        // unique id.
        String key = StringHelper.isEmpty(appointment.getObjectIdentifier().getEWSId()) ? appointment.getUniqueId() : appointment.getObjectIdentifier().getEWSId();
        message.setProperty(KnownPropertyList.OBJECT_URI, key);
        return new MapiCalendar(message);
    }

    private MapiCalendar buildMapiCalendarFromICal()
    {
        MapiMessage message = MapiMessage.fromCalendar(iCalendar, 1, StringHelper.EMPTY);
        return new MapiCalendar(message);
    }

    private Appointment loadFromMapiCalendar()
    {
        // Goes through the default calendar export and then convertCalendar, so a MapiCalendar is
        // read with the same rules as any calendar.
        Appointment result = convertCalendar(mapiCalendar.toIcsCalendar(MapiCalendarSaveOptions.getDefaultIcs()));

        MapiProperty prop = mapiCalendar.getProperty(KnownPropertyList.OBJECT_URI);
        if (prop != null)
        {
            // The stored object URI becomes the appointment's version, replacing the version
            // convertCalendar set.
            result.getObjectIdentifier().setVersion((String)prop.getValue());
        }
        return result;
    }

    /**
     * Returns an empty DateTime for a null field; otherwise copies the timestamp, marks UTC fields
     * with kind 1, and for a zoned non-UTC field sets kind 2 and converts it out of that zone.
     */
    private DateTime toDateTime(DateFieldBase dateField)
    {
        DateTime result = new DateTime();

        if (dateField != null)
        {
            dateField.getTimestamp().getDateTime().CloneTo(result);

            if (dateField.isUtc())
            {
                DateTime.specifyKind(result.Clone(), 1L).CloneTo(result);
            }

            if (dateField.getTimeZone() != null && result.getKind() != 1L)
            {
                DateTime.specifyKind(result.Clone(), 2L).CloneTo(result);

                // The zone id is first resolved with findZone and, if that fails, with
                // findZoneOrFallback; if both fail the time keeps its wall-clock value with kind
                // 2.
                TimeZoneConverter zone = TimeZoneResolver.findZone(dateField.getTimeZone().getId());
                if (zone == null)
                {
                    zone = TimeZoneResolver.findZoneOrFallback(dateField.getTimeZone().getId());
                }

                if (zone != null)
                {
                    zone.convertFromZone(result.Clone()).CloneTo(result);
                }
            }
        }
        else
        {
            result = new DateTime();
        }

        return result;
    }

    /**
     * Kind 1 times convert straight into the zone, other non-zero kinds use convertToZoneWith with
     * the same zone, and a null zone or kind 0 falls back to toLocalTime.
     */
    private static DateTime convertToLocal(DateTime date, TimeZoneConverter zone)
    {
        if (zone != null && date.getKind() != 0L)
        {
            if (date.getKind() == 1L)
            {
                return zone.convertToZone(date.Clone());
            }

            return zone.convertToZoneWith(date.Clone(), zone);
        }
        return date.toLocalTime();
    }

    /**
     * Builds an Appointment from one event component, taking zone components and events from the
     * supplied lists or from the calendar's parameters; it throws when there are no events or the
     * index is past the end.
     */
    private Appointment convertCalendar(CalendarComponent2 iCalendar)
    {
        boolean isNew = iCalendar == null;
        // Stores the default back into the field, so later reads of loadOptions in this method
        // never see null.
        loadOptions = (loadOptions != null) ? loadOptions : new AppointmentLoadOptions();

        // Order of preference: the list given to the constructor, then the calendar's parameter,
        // then an empty list; with no calendar and no list the result is empty.
        Iterable primary = this.primaryComponents == null ? (isNew ? null : iCalendar.getParameter(zbpb.a(new byte[]{}))) : this.primaryComponents;
        primary = primary != null ? primary : new ItemList();

        ItemList secondary = this.secondaryComponents == null ? (isNew ? null : iCalendar.getParameter(zbpb.a(new byte[]{}))) : this.secondaryComponents;
        secondary = secondary != null ? secondary : new ItemList();

        if (secondary.size() == 0)
        {
            throw new AsposeInvalidOperationException("Source does not contain VEvent component.");
        }

        int eventIndex = this.eventIndex != null ? this.eventIndex.intValue() : loadOptions.getEventIndex();

        // The index is only checked against the count: with two events, index 2 throws while 0 and
        // 1 are read.
        if (eventIndex >= secondary.size())
        {
            throw new AsposeInvalidOperationException("Source does not contain VEvent with index: {0}.", eventIndex);
        }

        // The calendar's content field is consulted only when a calendar exists and no method code
        // was given; otherwise methodCode is used even if it is zero.
        int methodType = iCalendar != null && this.methodCode == 0
                ? AuthMechanism.toMethodType(iCalendar.getContentField())
                : methodCode;

        // Zones keyed by id; the first component with a given id wins and later ones with the same
        // id, or ones that convert to null, are skipped.
        Dictionary<String, TimeZoneConverter> timeZones = new Dictionary<String, TimeZoneConverter>();

        for (CalendarComponent component : (Iterable<CalendarComponent>)primary)
        {
            TimeZoneConverter zone = TimeZoneConverter.fromComponent((TimeZoneComponent)component);

            if (zone != null && !timeZones.containsKey(zone.getId()))
            {
                timeZones.addItem(zone.getId(), zone);
            }
        }

        MapiPropertyContainer2 eventComp = (MapiPropertyContainer2)secondary.get_Item(eventIndex);
        // An event without an id property gets an empty uid, which also affects which components
        // are collected as extra items below.
        String uid = eventComp.getIdProperty() != null ? eventComp.getIdProperty().getValue() : StringHelper.EMPTY;

        PlainStringArgument location = eventComp.getAttachmentProperty();
        SummaryProperty subject = eventComp.getHeaderProperty();
        TextProperty3 body = null;

        // The body keeps the original line's parameters, and only its text has the fixed substring
        // replaced.
        if (eventComp.getBinaryProperty() != null)
        {
            String value = StringHelper.replace(
                    eventComp.getBinaryProperty().getValue(),
                    zbpb.a(new byte[]{}),
                    zbpb.a(new byte[]{}));

            body = new TextProperty3(eventComp.getBinaryProperty().getParameters(), value);
        }

        DateStringField dtstart = eventComp.getTimeProperty();
        DateTimeField dtend = (DateTimeField)eventComp.getProperty(zbpb.a(new byte[]{}));

        DateTime startTime = toDateTime(dtstart).Clone();
        DateTime endTime = toDateTime(dtend).Clone();

        UriProperty2 durationProp = eventComp.getFolderProperty();

        // The end is derived only when it is MinValue, the start is set and a duration value
        // exists: a start of 09:00 with a duration of 1h30 gives an end of 10:30.
        if (DateTime.op_Equality(endTime, DateTime.MinValue) && DateTime.op_Inequality(startTime, DateTime.MinValue)
                && durationProp != null && durationProp.getValueObject() != null)
        {
            durationProp.getValueObject().addTo(startTime.Clone()).CloneTo(endTime);
        }

        // Without any zone components, a start with a non-zero kind forces both start and end to
        // kind 1; only the start's kind is checked.
        if (timeZones.size() == 0)
        {
            if (startTime.getKind() != 0L)
            {
                DateTime.specifyKind(startTime.Clone(), 1L).CloneTo(startTime);
                DateTime.specifyKind(endTime.Clone(), 1L).CloneTo(endTime);
            }
        }

        boolean isAllDay = false;
        ContentLine dtvalue = eventComp.getProperty(zbpb.a(new byte[]{}));

        // A non-empty value-type line on the event decides all-day on its own; only when that line
        // is missing or empty are the parameters of both start and end checked, and both must
        // match.
        if (dtvalue != null && !StringHelper.isEmpty(dtvalue.getValue()))
        {
            if (zbpb.a(new byte[]{}).equals(StringHelper.normalizeValue(dtvalue.getValue())))
            {
                isAllDay = true;
            }
        }
        else if (dtstart != null && dtend != null)
        {
            HeaderValue start = dtstart.getParameter(zbpb.a(new byte[]{}));
            HeaderValue end = dtend.getParameter(zbpb.a(new byte[]{}));

            if (start != null && StringHelper.equalsWithEncoding(start.getValue(), zbpb.a(new byte[]{}), ComparisonMode.getDefault())
                    && end != null && StringHelper.equalsWithEncoding(end.getValue(), zbpb.a(new byte[]{}), ComparisonMode.getDefault()))
            {
                isAllDay = true;
            }
        }

        TimeZoneConverter sourceZoneInfo = null;
        HeaderValue value2 = dtstart != null ? dtstart.getParameter(zbpb.a(new byte[]{})) : null;

        // Resolution order for the start zone: findZone, then findZoneOrFallback, then the
        // calendar's own zone with that id, then the first collected zone; a start of kind 0
        // becomes kind 2 because it is zone-bound.
        if (value2 != null && !StringHelper.isEmpty(value2.getValue()))
        {
            TimeZoneConverter sourceZone = TimeZoneResolver.findZone(value2.getValue());

            if (sourceZone == null)
            {
                sourceZone = TimeZoneResolver.findZoneOrFallback(value2.getValue());
            }

            sourceZoneInfo = sourceZone;

            if (sourceZoneInfo == null)
            {
                if (timeZones.containsKey(value2.getValue()))
                {
                    sourceZoneInfo = timeZones.get_Item(value2.getValue());
                }
                else if (timeZones.size() > 0)
                {
                    Iterator<TimeZoneConverter> it = timeZones.getValues().iterator();
                    if (it.hasNext())
                    {
                        sourceZoneInfo = it.next();
                    }
                }
            }

            if (startTime.getKind() == 0L)
            {
                DateTime.specifyKind(startTime.Clone(), 2L).CloneTo(startTime);
            }
        }
        else if (startTime.getKind() != 1L)
        {
            sourceZoneInfo = TimeZoneResolver.getLocalZone();
        }

        TimeZoneConverter targetZoneInfo = null;
        HeaderValue value3 = dtend != null ? dtend.getParameter(zbpb.a(new byte[]{})) : null;

        // Same resolution as for the start, applied to the end's zone parameter and stored as
        // targetZoneInfo.
        if (value3 != null && !StringHelper.isEmpty(value3.getValue()))
        {
            TimeZoneConverter sourceZone = TimeZoneResolver.findZone(value3.getValue());

            if (sourceZone == null)
            {
                sourceZone = TimeZoneResolver.findZoneOrFallback(value3.getValue());
            }

            targetZoneInfo = sourceZone;

            if (targetZoneInfo == null)
            {
                if (timeZones.containsKey(value3.getValue()))
                {
                    targetZoneInfo = timeZones.get_Item(value3.getValue());
                }
                else if (timeZones.size() > 0)
                {
                    Iterator<TimeZoneConverter> it = timeZones.getValues().iterator();
                    if (it.hasNext())
                    {
                        targetZoneInfo = it.next();
                    }
                }
            }

            if (endTime.getKind() == 0L)
            {
                DateTime.specifyKind(endTime.Clone(), 2L).CloneTo(endTime);
            }
        }
        else if (endTime.getKind() != 1L)
        {
            targetZoneInfo = TimeZoneResolver.getLocalZone();
        }

        // Non-UTC times are first converted out of their resolved zone, or the local zone when
        // none resolved, and only then are both zone infos replaced by the local zone and the
        // times converted into it; reversing these steps would convert out of the wrong zone.
        if (loadOptions.getApplyLocalTZ())
        {
            if (startTime.getKind() != 1L)
            {
                DateTime.specifyKind(startTime.Clone(), 2L).CloneTo(startTime);

                TimeZoneConverter zone = sourceZoneInfo;
                if (zone == null)
                {
                    zone = TimeZoneResolver.getLocalZone();
                }
                zone.convertFromZone(startTime.Clone()).CloneTo(startTime);
            }

            if (endTime.getKind() != 1L)
            {
                DateTime.specifyKind(endTime.Clone(), 2L).CloneTo(endTime);

                TimeZoneConverter zone = targetZoneInfo;
                if (zone == null)
                {
                    zone = TimeZoneResolver.getLocalZone();
                }
                zone.convertFromZone(endTime.Clone()).CloneTo(endTime);
            }

            sourceZoneInfo = targetZoneInfo = TimeZoneResolver.getLocalZone();

            sourceZoneInfo.convertToZone(startTime.Clone()).CloneTo(startTime);
            targetZoneInfo.convertToZone(endTime.Clone()).CloneTo(endTime);
        }

        String fromEmail = null;
        MailAddress from = null;

        // The organizer's display name comes from the line's parameter and the address is the
        // value with a fixed prefix removed; the display name is used only when it differs from
        // the address ignoring case.
        if (eventComp.getBodyProperty() != null)
        {
            HeaderValue type = eventComp.getBodyProperty().getParameter("");

            fromEmail = StringHelper.replace(
                    eventComp.getBodyProperty().getValue(), zbpb.a(new byte[]{}), "");

            boolean isAddress = MailMessageUtils.isCharsetEncoded(fromEmail);

            // With the address check enabled and an address that MailMessageUtils.isCharsetEncoded
            // accepts, MailAddress is constructed directly; every other case goes through the
            // parse methods.
            if (!this.loadOptions.getIgnoreSmtpAddressCheck() && isAddress)
            {
                if (isAddress)
                {
                    from = (type == null || StringHelper.equalsIgnoreCase(type.getValue(), fromEmail)) ? new MailAddress(fromEmail) : new MailAddress(fromEmail, type.getValue());
                }
                else if (type != null && !StringHelper.isEmpty(type.getValue()))
                {
                    from = new MailAddress(StringHelper.EMPTY, type.getValue(), true);
                }
            }
            else
            {
                from = (type == null || StringHelper.equalsIgnoreCase(type.getValue(), fromEmail)) ? MailAddress.parse(fromEmail) : MailAddress.parseWithDisplayName(fromEmail, type.getValue());
            }
        }

        Iterable properties = eventComp.getPropertiesNamed(zbpb.a(new byte[]{}));

        MailAddressCollection to = new MailAddressCollection();
        MailAddressCollection cc = new MailAddressCollection();

        if (properties != null)
        {
            // For each attendee line two fixed substrings are removed from the value; if the
            // result is not accepted, an accepted address found in a parameter replaces it.
            for (ContentLine property : (Iterable<ContentLine>)properties)
            {
                HeaderValue name = property.getParameter("");
                String mail = StringHelper.replace(
                        StringHelper.replace(
                                property.getValue(),
                                zbpb.a(new byte[]{}),
                                ""), zbpb.a(new byte[]{}), "");

                if (!MailMessageUtils.isCharsetEncoded(mail))
                {
                    HeaderValue value = property.getParameter(zbpb.a(new byte[]{}));
                    if (value != null && MailMessageUtils.isCharsetEncoded(value.getValue()))
                    {
                        mail = value.getValue();
                    }
                }

                HeaderValue roleValue = property.getParameter(zbpb.a(new byte[]{}));
                MailAddress email;

                // Ignoring the address check switches from the MailAddress constructors to the
                // parse methods; as with the organizer, a display name equal to the address
                // ignoring case is dropped.
                if (this.loadOptions.getIgnoreSmtpAddressCheck())
                {
                    email = (name == null || StringHelper.equalsIgnoreCase(name.getValue(), mail)) ? MailAddress.parse(mail) : MailAddress.parseWithDisplayName(mail, name.getValue());
                }
                else
                {
                    email = (name == null || StringHelper.equalsIgnoreCase(name.getValue(), mail)) ? new MailAddress(mail) : new MailAddress(mail, name.getValue());
                }

                // Every parameter of the line is copied onto the address, which lets
                // convertAppointment write the same parameters back.
                for (HeaderValue header : property.getParameters().getItems())
                {
                    email.getProperties().addHeader(header);
                }

                // Only attendees whose role parameter equals one fixed value become optional
                // attendees; lines with no role or any other role go to the required list.
                if (roleValue == null || !zbpb.a(new byte[]{}).equals(roleValue.getValue()))
                {
                    to.addMailAddress(email);
                }
                else
                {
                    cc.addMailAddress(email);
                }
            }
        }

        RecurrenceProperty recurProp = TypeConverter.convert(eventComp.getProperty(zbpb.a(new byte[]{})), RecurrenceProperty.class);
        RecurrencePattern recur = null;

        if (recurProp != null)
        {
            RecurrenceValue recurValue = recurProp.getRecurrence();

            // The start is checked against the rule only for two recurrence values; the check
            // fails when the start is MinValue or when neither the start nor its local form via
            // sourceZoneInfo matches the rule.
            if (zbpb.a(new byte[]{}).equals(recurValue.getValue()) || zbpb.a(new byte[]{}).equals(recurValue.getValue()))
            {
                RecurrenceRule rule = RecurrenceRule.parse(StringHelper.format(zbpb.a(new byte[]{}), new Object[]{recurValue}));

                if (DateTime.op_Equality(startTime, DateTime.MinValue)
                        || (!rule.matchesAll(startTime.Clone()) && !rule.matchesAll(convertToLocal(startTime.Clone(), sourceZoneInfo).Clone())))
                {
                    AsposeException e = new AsposeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[]{startTime.toString(), rule.getFriendlyText()}));
                    e.setContext(zbpb.a(new byte[]{}));
                    // The failure is thrown only when tryIgnore reports that it cannot be ignored;
                    // otherwise loading continues with the pattern as read.
                    if (!e.tryIgnore(zbpb.a(new byte[]{}), StringHelper.EMPTY))
                    {
                        throw e;
                    }
                }
            }

            recur = RecurrenceProperty.toRecurrencePattern(recurProp);
            // A yearly pattern with no start month takes the month of the start: a start in March
            // sets the month to 3.
            if (TypeConverter.isInstance(recur, YearlyRecurrencePattern.class)
                    && TypeConverter.convert(recur, YearlyRecurrencePattern.class).getStartMonth() == 0)
            {
                TypeConverter.convert(recur, YearlyRecurrencePattern.class).setStartMonth(startTime.getMonth());
            }
        }

        Appointment result = recur == null
                ? new Appointment(
                location,
                subject,
                body,
                startTime.Clone(),
                endTime.Clone(),
                from,
                to,
                uid)
                : new Appointment(
                        location,
                        subject,
                        body,
                        startTime.Clone(),
                        endTime.Clone(),
                        from,
                        to,
                        uid,
                        recur);

        // Marking the result as changed makes convertAppointment skip the default attendee
        // parameters it adds for untouched appointments.
        result.changed = true;

        // The version comes from the calendar's date field when present, otherwise from
        // fallbackUid, which is the only source when the component lists were supplied.
        if (iCalendar != null && iCalendar.getDateField() != null)
        {
            result.setVersion(iCalendar.getDateField().getValue());
        }
        else
        {
            result.setVersion(this.fallbackUid);
        }

        List<MapiPropertyContainer2> extraComps = new List<MapiPropertyContainer2>();
        // Collects every event, the selected one included, that has a non-empty store property and
        // the same id as the selected event ignoring case; convertAppointment later writes these
        // back after the main component.
        for (CalendarComponent component : (Iterable<CalendarComponent>)secondary)
        {
            MapiPropertyContainer2 eventSubComp = (MapiPropertyContainer2)component;
            StoreProperty uidProp = eventSubComp.getStoreProperty();
            if (uidProp != null && !StringHelper.isEmpty(uidProp.getValue()))
            {
                if (eventSubComp.getIdProperty() != null && StringHelper.equalsIgnoreCase(eventSubComp.getIdProperty().getValue(), uid))
                {
                    extraComps.addItem(eventSubComp);
                }
            }
        }

        result.extraItems = extraComps;

        Iterable dateLines = eventComp.getPropertiesNamed(ContentLine.dateListName);
        if (dateLines != null)
        {
            for (ContentLine dateLine : (Iterable<ContentLine>)dateLines)
            {
                for (Object dt : ((PropertyStringValue)dateLine).getValues())
                {
                    result.dateList.addItem(((TimestampProperty)dt).getDateTime().Clone());
                }
            }
        }

        StringListAttribute categories = TypeConverter.convert(eventComp.getProperty(ContentLine.categoriesName), StringListAttribute.class);
        if (categories != null)
        {
            for (String category : categories.getList().getItems())
            {
                result.stringList.addItem(category);
            }
        }

        DateTimeValue3 stampDate = (DateTimeValue3)eventComp.getProperty(ContentLine.dateTimeStampName);
        // A missing stamp is stored as MinValue, which convertAppointment later replaces with the
        // current UTC time.
        result.setDateTimeStampValue(stampDate != null ? stampDate.getTimestamp().getDateTime() : DateTime.MinValue);

        ContentLine sequence = eventComp.getProperty(ContentLine.sequenceName);
        if (sequence != null)
        {
            // The one-element array acts as an out parameter; the seed is updated before the
            // failure check, and unparsable text throws FormatException before sequenceId is set.
            long[] i64 = { result.sequenceSeed };
            boolean error = !LongParser.tryParse(sequence.getValue(), i64);
            result.sequenceSeed = i64[0];
            if (error)
            {
                throw new FormatException(zbpb.a(new byte[]{}));
            }
            result.sequenceId = sequence.getValue();
        }

        ContentLine status = eventComp.getProperty(ContentLine.htmlBodyName);
        if (status != null && !StringHelper.isEmpty(status.getValue()))
        {
            String html = status.getValue();
            // The three replacements run in order, each on the output of the one before, so a
            // later one can act on text produced by an earlier one.
            html = StringHelper.replace(html, zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
            html = StringHelper.replace(html, zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
            html = StringHelper.replace(html, zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
            result.setHtmlDescription(html);
        }

        int freeBusyStatus = -1;
        ContentLine busyStatusProp = eventComp.getProperty(ContentLine.busyStatusName);
        if (busyStatusProp != null && !StringHelper.isEmpty(busyStatusProp.getValue()))
        {
            // Positions 32 to 36 map to status values 0 to 4, the same order convertAppointment
            // writes as free, tentative, busy, out of office and working elsewhere; an unknown
            // value throws and a missing line leaves -1.
            switch (propertyIds.lookup(StringHelper.normalizeKey(busyStatusProp.getValue())))
            {
                case 32:
                {
                    freeBusyStatus = 0;
                    break;
                }

                case 33:
                {
                    freeBusyStatus = 1;
                    break;
                }

                case 34:
                {
                    freeBusyStatus = 2;
                    break;
                }

                case 35:
                {
                    freeBusyStatus = 3;
                    break;
                }

                case 36:
                {
                    freeBusyStatus = 4;
                    break;
                }

                default:
                {
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", busyStatusProp.getValue());
                }
            }
        }
        result.setMicrosoftBusyStatus(freeBusyStatus);

        int intendedFeeBusyStatus = -1;
        ContentLine intendedBusyStatusProp = eventComp.getProperty(ContentLine.intendedStatusName);
        if (intendedBusyStatusProp != null && !StringHelper.isEmpty(intendedBusyStatusProp.getValue()))
        {
            // Uses the same position table as busy status, and likewise throws on an unknown
            // value.
            switch (propertyIds.lookup(StringHelper.normalizeKey(intendedBusyStatusProp.getValue())))
            {
                case 32:
                {
                    intendedFeeBusyStatus = 0;
                    break;
                }

                case 33:
                {
                    intendedFeeBusyStatus = 1;
                    break;
                }

                case 34:
                {
                    intendedFeeBusyStatus = 2;
                    break;
                }

                case 35:
                {
                    intendedFeeBusyStatus = 3;
                    break;
                }

                case 36:
                {
                    intendedFeeBusyStatus = 4;
                    break;
                }

                default:
                {
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", intendedBusyStatusProp.getValue());
                }
            }
        }
        result.setMicrosoftIntendedStatus(intendedFeeBusyStatus);

        ThreeValueOption importance = TypeConverter.convert(eventComp.getProperty(ContentLine.importanceName), ThreeValueOption.class);
        if (importance != null && !StringHelper.isEmpty(importance.getValue()))
        {
            result.setMicrosoftImportance(importance.getValueIndex());
        }

        ContentLine visibility = eventComp.getProperty(ContentLine.classificationName);
        if (visibility != null && !StringHelper.isEmpty(visibility.getValue()))
        {
            // Positions 37 to 39 map to class values 0 to 2; unlike the status tables, an unknown
            // value is ignored and the class is left as the appointment had it.
            switch (propertyIds.lookup(StringHelper.normalizeKey(visibility.getValue())))
            {
                case 37:
                {
                    result.setAppointmentClass(0);
                    break;
                }

                case 38:
                {
                    result.setAppointmentClass(1);
                    break;
                }

                case 39:
                {
                    result.setAppointmentClass(2);
                    break;
                }
            }
        }

        int transparency = -1;
        ContentLine transparencyProp = eventComp.getProperty(ContentLine.transparencyName);
        if (transparencyProp != null && !StringHelper.isEmpty(transparencyProp.getValue()))
        {
            // Position 40 gives transparency 2 and 41 gives 0, the only two values
            // convertAppointment accepts back; anything else leaves -1.
            switch (propertyIds.lookup(StringHelper.normalizeKey(transparencyProp.getValue())))
            {
                case 40:
                {
                    transparency = 2;
                    break;
                }

                case 41:
                {
                    transparency = 0;
                    break;
                }
            }
        }
        result.setTransparency(transparency);

        int responseType = -1;
        ContentLine responseProp = eventComp.getProperty(ContentLine.statusName);
        if (responseProp != null && !StringHelper.isEmpty(responseProp.getValue()))
        {
            // Position 33, also used by the busy table, maps to status 1 here; 42 gives 0 and 43
            // gives 2, and unknown values leave -1.
            switch (propertyIds.lookup(StringHelper.normalizeKey(responseProp.getValue())))
            {
                case 33:
                {
                    responseType = 1;
                    break;
                }

                case 42:
                {
                    responseType = 0;
                    break;
                }

                case 43:
                {
                    responseType = 2;
                    break;
                }
            }
        }
        result.setStatus(responseType);

        if (isAllDay)
        {
            // Sets flag value 1, which convertAppointment tests with a bitwise and to choose the
            // all-day form of start and end.
            result.setFlags(1);
        }

        // Optional attendees are assigned only when at least one was found, leaving the
        // appointment's own value otherwise.
        if (cc.size() != 0)
        {
            result.optionalAttendees = cc;
        }

        if (sourceZoneInfo != null)
        {
            result.setStartTimeZoneInfo(sourceZoneInfo);
        }

        if (targetZoneInfo != null)
        {
            result.setEndTimeZoneInfo(targetZoneInfo);
        }

        result.setMethodType(methodType);

        // Every entry of the event's property list is cast to ReminderProperty and becomes one
        // reminder.
        for (CalendarComponent s : (Iterable<CalendarComponent>)eventComp.getProperties())
        {
            ReminderProperty mapi = (ReminderProperty)s;

            result.getReminders().addItem(new AppointmentReminder(mapi));
        }

        // Attachment lines whose conversion returns null are skipped.
        for (ContentLine attachmentWrapper : (Iterable<ContentLine>)eventComp.getPropertiesNamed(zbpb.a(new byte[]{})))
        {
            Attachment attachment = ((AttachmentContentValue)attachmentWrapper).toAttachment();

            if (attachment != null)
            {
                result.getAttachments().addItem(attachment);
            }
        }

        // Absent created or modified lines become empty DateTime values through toDateTime.
        result.setCreatedDateTime(toDateTime(eventComp.getCreatedProperty()).Clone());
        result.setLastModifiedDateTime(toDateTime(eventComp.getRecipientProperty()).Clone());

        // These lines are kept by name and value; convertAppointment writes each back only when no
        // line with that name was already added.
        for (ContentLine line : eventComp.getLines().filterByName(zbpb.a(new byte[]{})))
        {
            result.getMSProperties().addItem(line.getName(), line.getValue());
        }

        // Only recurring appointments whose event has a non-empty store property get the fixed
        // extra text appended.
        if (result.getRecurrence() != null && (eventComp.getStoreProperty() != null && !StringHelper.isEmpty(eventComp.getStoreProperty().getValue())))
        {
            result.appendExtra(zbpb.a(new byte[]{}));
        }

        return result;
    }

    private CalendarComponent2 loadDefaultIcs()
    {
        return mapiCalendar.toIcsCalendar(MapiCalendarSaveOptions.getDefaultIcs());
    }

    private CalendarComponent2 getAppointmentICalendar()
    {
        return convertAppointment(this.appointment);
    }

    /**
     * Builds event lines in a fixed order, then calendar-level lines, then components in the order
     * start zone, end zone, event with its reminders, and stored extra events.
     */
    private CalendarComponent2 convertAppointment(Appointment appointment)
    {
        ContentLineCollection properties = new ContentLineCollection();

        // The categories line is written only when there is at least one category.
        if (appointment.stringList.size() > 0)
        {
            CsvList categories = new CsvList();
            for (Object category : appointment.stringList)
            {
                categories.add((String)category);
            }

            properties.add(
                    new StringListAttribute(
                            categories));
        }

        if (appointment.getOrganizer() != null)
        {
            // The name header prefers the display name and falls back to the address, while the
            // line value always formats the address.
            String name = appointment.getOrganizer().getAddress();
            if (!StringHelper.isEmpty(appointment.getOrganizer().getDisplayName()))
            {
                name = appointment.getOrganizer().getDisplayName();
            }

            HeaderCollection2 organizer = new HeaderCollection2();
            organizer.addHeader(new TextValueItem(name));

            properties.add(
                    new MailAddressHeader(
                            organizer,
                            StringHelper.format(zbpb.a(new byte[]{}), new Object[]{appointment.getOrganizer().getAddress()})));
        }

        if (appointment.getAttendees() != null)
        {
            for (MailAddress attendee : appointment.getAttendees())
            {
                HeaderCollection2 cn = new HeaderCollection2();
                // An appointment not produced by convertCalendar gets three default parameters for
                // each attendee that has none of its own.
                if (!appointment.changed && attendee.getProperties().getCount() == 0)
                {
                    cn.addHeader(EncodingType.BASE64_ENCODING);
                    cn.addHeader(SecurityType.NONE_SECURITY);
                    cn.addHeader(FlagOption.first);
                }

                for (Object header : attendee.getProperties().getHeaders())
                {
                    cn.addHeader((HeaderValue)header);
                }

                // Set last so the name header holds the display name, or the address when the
                // display name is empty.
                cn.setHeader(attendee.getDisplayName().length() > 0 ? new TextValueItem(attendee.getDisplayName()) : new TextValueItem(attendee.getAddress()));

                properties.add(
                        new TextValue(
                                cn,
                                StringHelper.format(zbpb.a(new byte[]{}), new Object[]{attendee.getAddress()})));
            }
        }

        if (appointment.getOptionalAttendees() != null)
        {
            for (MailAddress attendee : appointment.getOptionalAttendees())
            {
                // Optional attendees always get the same fixed parameters; any parameters stored
                // on them are not copied.
                HeaderCollection2 cn = new HeaderCollection2();
                cn.addHeader(EncodingType.QUOTED_PRINTABLE_ENCODING);
                cn.addHeader(FlagOption.first);
                cn.addHeader(StringHelper.isEmpty(attendee.getDisplayName())
                        ? (new TextValueItem(attendee.getAddress()))
                        : (new TextValueItem(attendee.getDisplayName())));

                properties.add(
                        new TextValue(
                                cn,
                                StringHelper.format(zbpb.a(new byte[]{}), new Object[]{attendee.getAddress()})));
            }
        }

        properties.add(new TextProperty3(appointment.getDescription()));
        properties.add(new SummaryProperty(appointment.getSummary()));

        // All-day times are written without a zone parameter; a UTC time is first converted into
        // its zone, so a UTC 23:00 start in a zone at +02:00 is written as 01:00 of the next day.
        if ((appointment.getFlags() & 1) == 1)
        {
            DateStringField startField = new DateStringField();

            DateTime start = appointment.getStartDateTime();

            if (start.getKind() == 1L && appointment.getStartTimeZoneInfo() != null)
            {
                start = appointment.getStartTimeZoneInfo().convertToZone(start.Clone());
            }
            start = start.Clone();

            startField.setTimestamp(new TimestampProperty(start.Clone()));
            properties.add(startField);

            DateTimeField endField = new DateTimeField();

            DateTime end = appointment.getEndDateTime();

            if (end.getKind() == 1L && appointment.getEndTimeZoneInfo() != null)
            {
                end = appointment.getEndTimeZoneInfo().convertToZone(end.Clone());
            }
            end = end.Clone();

            endField.setTimestamp(new TimestampProperty(end.Clone()));
            properties.add(endField);
        }
        else
        {
            // Timed appointments pass both fields through assignTimeZone, which attaches the zone
            // and converts UTC times into it.
            properties.add(
                    assignTimeZone(
                            new DateStringField(
                                    appointment.getStartDateTime().Clone()),
                            appointment.getStartTimeZoneInfo()));

            properties.add(
                    assignTimeZone(
                            new DateTimeField(
                                    appointment.getEndDateTime().Clone()),
                            appointment.getEndTimeZoneInfo()));
        }

        if (DateTime.op_Inequality(appointment.getCreatedDateTime(), DateTime.MinValue))
        {
            // Created and modified lines are skipped when MinValue; a kind 1 value is written with
            // the UTC flag set.
            DateTimeValue2 dt = appointment.getCreatedDateTime().getKind() == 1L
                    ? new DateTimeValue2(appointment.getCreatedDateTime().Clone(), true)
                    : new DateTimeValue2(appointment.getCreatedDateTime().Clone(), false);

            properties.add(new DateTimeValueProperty(dt));
        }

        if (DateTime.op_Inequality(appointment.getLastModifiedDateTime(), DateTime.MinValue))
        {
            DateTimeValue2 dt = appointment.getLastModifiedDateTime().getKind() == 1L
                    ? new DateTimeValue2(appointment.getLastModifiedDateTime().Clone(), true)
                    : new DateTimeValue2(appointment.getLastModifiedDateTime().Clone(), false);

            properties.add(new DefaultItem(dt));
        }

        // A missing unique id is generated and stored back on the appointment, so the caller's
        // object gains an id as a side effect.
        if (appointment.getUniqueId() == null)
        {
            appointment.setUniqueId(GuidGenerator.newGuid().toString());
        }

        properties.add(new StringProperty2(appointment.getUniqueId()));

        // -1 means no class line; 0 to 2 map to the three fixed values and any other value throws.
        if (appointment.getAppointmentClass() != -1)
        {
            StringAttribute item;
            switch (appointment.getAppointmentClass())
            {
                case 0:
                {
                    item = StringAttribute.typeOne;
                    break;
                }

                case 1:
                {
                    item = StringAttribute.typeTwo;
                    break;
                }

                case 2:
                {
                    item = StringAttribute.typeThree;
                    break;
                }
                default:
                {
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(AppointmentClass.class, appointment.getAppointmentClass()));
                }
            }
            properties.add(item);
        }

        // -1 means no busy-status line; 0 to 4 map in the same order convertCalendar reads, and
        // other values throw.
        if (appointment.getMicrosoftBusyStatus() != -1)
        {
            TriStateOption item;
            switch (appointment.getMicrosoftBusyStatus())
            {
                case 0:
                {
                    item = TriStateOption.free;
                    break;
                }

                case 1:
                {
                    item = TriStateOption.tentative;
                    break;
                }

                case 2:
                {
                    item = TriStateOption.busy;
                    break;
                }

                case 3:
                {
                    item = TriStateOption.outOfOffice;
                    break;
                }

                case 4:
                {
                    item = TriStateOption.workingElsewhere;
                    break;
                }
                default:
                {
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", appointment.getMicrosoftBusyStatus());
                }
            }
            properties.add(item);
        }

        // Same mapping as busy status, written with the StringOption values.
        if (appointment.getMicrosoftIntendedStatus() != -1)
        {
            StringOption item;
            switch (appointment.getMicrosoftIntendedStatus())
            {
                case 0:
                {
                    item = StringOption.free;
                    break;
                }

                case 1:
                {
                    item = StringOption.tentative;
                    break;
                }

                case 2:
                {
                    item = StringOption.busy;
                    break;
                }

                case 3:
                {
                    item = StringOption.outOfOffice;
                    break;
                }

                case 4:
                {
                    item = StringOption.workingElsewhere;
                    break;
                }
                default:
                {
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", appointment.getMicrosoftIntendedStatus());
                }
            }
            properties.add(item);
        }

        if (appointment.getMicrosoftImportance() != -1)
        {
            properties.add(new ThreeValueOption(appointment.getMicrosoftImportance()));
        }

        // A second marker for all-day appointments, written in addition to the date-only start and
        // end.
        if ((appointment.getFlags() & 1) == 1)
        {
            properties.add(new AlternateTextProperty(zbpb.a(new byte[]{})));
        }

        for (KeyValuePair pair : appointment.getMSProperties())
        {
            // Checks only the lines added before this point, so a stored property named like a
            // standard line added earlier is dropped.
            if (!properties.containsName((String)pair.getKey()))
            {
                properties.add(new ToggleableTextItem((String)pair.getKey(), (String)pair.getValue()));
            }
        }

        // Type 5 is written for every event this method builds.
        properties.add(new ObjectTypeProperty(5));

        // A MinValue stamp is replaced by the current time in UTC; any other stored stamp is
        // written as is.
        DateTime nowDate = DateTime.op_Equality(appointment.getDateTimeStampValue(), DateTime.MinValue)
            ? DateTime.getNow().toUniversalTime()
            : appointment.getDateTimeStampValue();

        properties.add(
            new DateTimeValue3(nowDate.Clone()));

        // Only transparency values 0 and 2 are written; -1 writes nothing and any other value
        // throws.
        if (appointment.getTransparency() != -1)
        {
            NamedValue2 transp;
            switch (appointment.getTransparency())
            {
                case 0:
                {
                    transp = NamedValue2.forTransparency0;
                    break;
                }

                case 2:
                {
                    transp = NamedValue2.forTransparency2;
                    break;
                }
                default:
                {
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", appointment.getTransparency());
                }
            }
            properties.add(transp);
        }

        // -1 writes no status line; 0 to 2 pick the three fixed values and any other value throws.
        if (appointment.getStatus() != -1)
        {
            PropertyKind status;
            switch (appointment.getStatus())
            {
                case 0:
                {
                    status = PropertyKind.forStatus0;
                    break;
                }

                case 1:
                {
                    status = PropertyKind.forStatus1;
                    break;
                }

                case 2:
                {
                    status = PropertyKind.forStatus2;
                    break;
                }
                default:
                {
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", appointment.getStatus());
                }
            }
            properties.add(status);
        }

        properties.add(new LongHeaderValue(this.sequence));
        properties.add(new PlainStringArgument(appointment.getLocation()));

        RecurrenceProperty recurProp = convertRecurrence(appointment.getRecurrence());
        if (recurProp != null)
        {
            properties.add(recurProp);
        }

        if (!StringHelper.isEmpty(appointment.getHtmlDescription()))
        {
            HeaderCollection2 header = new HeaderCollection2();
            header.addHeader(new EncodedHeader2(zbpb.a(new byte[]{})));

            properties.add(
                    new TextProperty2(
                            header,
                            appointment.getHtmlDescription()));
        }

        for (Object attachment : appointment.getAttachments())
        {
            AttachmentContentValue part = ((Attachment)attachment).toPartData();

            if (part != null)
            {
                properties.add(part);
            }
        }

        for (DateTime date : appointment.dateList)
        {
            TimestampHolder dateTime = new TimestampHolder();

            dateTime.setTimestamp(new TimestampProperty(date.Clone()));

            properties.add(
                    new PropertyStringValue(dateTime));
        }

        // Calendar-level lines: the method, the calendar id and an empty value line, kept apart
        // from the event lines.
        ContentLineCollection properties2 = new ContentLineCollection();
        AuthMechanism method = AuthMechanism.fromCode(methodCode);

        if (method == null)
        {
            method = AuthMechanism.login;
        }

        properties2.add(method);
        properties2.add(new CalendarIdProperty(calendarId));

        properties2.add(ValueWithParameters.EMPTY);

        ItemList components = new ItemList();

        // A zone component is written only when the start has a zone and a real date, since
        // buildTimeZoneComponent needs that date to pick offsets.
        if (appointment.getStartTimeZoneInfo() != null && DateTime.op_Inequality(appointment.getStartDateTime(), DateTime.MinValue))
        {
            components.addItem(buildTimeZoneComponent(appointment.getStartTimeZoneInfo(), appointment.getStartDateTime().Clone()));
        }

        // The end zone gets its own component only when its id differs from the start zone's
        // ignoring case, so one zone is never emitted twice.
        if (appointment.getStartTimeZoneInfo() != null && appointment.getEndTimeZoneInfo() != null
                && !StringHelper.equalsIgnoreCase(
                        appointment.getStartTimeZoneInfo().getId(),
                        appointment.getEndTimeZoneInfo().getId()) && DateTime.op_Inequality(appointment.getEndDateTime(), DateTime.MinValue))
        {
            components.addItem(buildTimeZoneComponent(appointment.getEndTimeZoneInfo(), appointment.getEndDateTime().Clone()));
        }

        // Each reminder becomes a sub-component of the event rather than an event line.
        ItemList timers = new ItemList();
        for (Object reminder : appointment.getReminders())
        {
            timers.addItem(((AppointmentReminder)reminder).toComponent());
        }

        MapiPropertyContainer2 comp = new MapiPropertyContainer2(properties, timers);
        if (!StringHelper.isEmpty(appointment.getExtraPairs()))
        {
            comp.getLines().add(new ToggleableTextItem(zbpb.a(new byte[]{}), appointment.getExtraPairs()));
        }

        components.addItem(comp);

        // The stored extra events are retagged in place: start and flag fields take the
        // appointment's zones, and the store property is converted from its own zone by
        // applyTimeZone.
        if (appointment.extraItems != null)
        {
            for (MapiPropertyContainer2 item : appointment.extraItems)
            {
                assignTimeZone(item.getTimeProperty(), appointment.getStartTimeZoneInfo());
                applyTimeZone(item.getStoreProperty(), appointment.getStartTimeZoneInfo());
                assignTimeZone(item.getFlagProperty(), appointment.getEndTimeZoneInfo());
                components.addItem(item);
            }
        }

        CalendarComponent2 ics = new CalendarComponent2(properties2, components);

        // The calendar text is built for the log call whether or not debug output is enabled.
        Logger.debug(ics.toString());
        return ics;
    }

    /**
     * Moves a date field into convertTo: if its own zone parameter resolves, a non-UTC date is
     * first converted out of that zone and then into convertTo; if it does not resolve,
     * assignTimeZone handles it as a wall-clock value.
     */
    private void applyTimeZone(DateFieldBase dateField, TimeZoneConverter convertTo)
    {
        // The field is dereferenced at once, so callers must pass a non-null field.
        DateTime originalDate = dateField.getTimestamp().getDateTime().Clone();
        TimeZoneConverter sourceZone = null;

        HeaderValue parameter = dateField.getParameter(zbpb.a(new byte[]{}));

        if (parameter != null && !StringHelper.isEmpty(parameter.getValue()))
        {
            sourceZone = TimeZoneResolver.findZone(parameter.getValue());
            if (sourceZone == null)
            {
                sourceZone = TimeZoneResolver.lookupZone(parameter.getValue(), false);
            }
        }

        if (sourceZone == null)
        {
            assignTimeZone(dateField, convertTo);
        }
        else
        {
            if (originalDate.getKind() != 1L)
            {
                DateTime.specifyKind(originalDate, 2L).CloneTo(originalDate);
                sourceZone.convertFromZone(originalDate).CloneTo(originalDate);
            }

            // With a null target the date is written back after leaving its source zone, with no
            // zone parameter added.
            if (convertTo != null)
            {
                convertTo.convertToZone(originalDate).CloneTo(originalDate);

                dateField.getParameters().addHeader(new OffsetNode(convertTo.getId()));
                dateField.setTimeZone(new TimeZoneInfo(convertTo));
            }
            dateField.setValue(originalDate);
        }
    }

    /**
     * Attaches the target zone and converts only UTC times into it; other kinds keep their
     * wall-clock value, so a UTC 14:00 with a zone at +03:00 is written as 17:00 while a kind 2
     * 14:00 stays 14:00.
     */
    private DateFieldBase assignTimeZone(DateFieldBase dateField, TimeZoneConverter convertTo)
    {
        DateTime originalDate = dateField.getTimestamp().getDateTime().Clone();

        if (convertTo != null)
        {
            dateField.getParameters().addHeader(new OffsetNode(convertTo.getId()));
            dateField.setTimeZone(new TimeZoneInfo(convertTo));

            if (originalDate.getKind() == 1L)
            {
                convertTo.convertToZone(originalDate.Clone()).CloneTo(originalDate);
            }
        }

        // The value is rewritten even when convertTo is null; the same field is returned so
        // callers can add it directly.
        dateField.setValue(originalDate.Clone());

        return dateField;
    }

    /**
     * Finds or builds a zone component for the offset in force at subDate; a kind 0 date is
     * treated as zone-bound before converting, and the argument is changed, so callers pass a
     * clone.
     */
    static TimeZoneComponent buildTimeZoneComponent(TimeZoneConverter zone, DateTime subDate)
    {
        if (subDate.getKind() == 0L)
        {
            DateTime.specifyKind(subDate.Clone(), 2L).CloneTo(subDate);
        }

        DateTime referenceDate = zone.convertFromZone(subDate.Clone()).Clone();

        TimeZoneConverter.OffsetInfo base1 = zone.getOffsets(referenceDate.Clone()).getCurrent();

        TimeSpan backward = base1.base.getValue().Clone();

        String zoneTemplate = zbpb.a(new byte[]{});

        // The catalog is searched with the hour part of the base offset only: an offset of -05:00
        // gives "-05", and +05:30 also searches with "+05" because minutes are dropped.
        ItemList subItem = TimeZoneCatalog.find(TimeSpan.op_LessThan(backward, TimeSpan.Zero)
                ? StringHelper.format(zoneTemplate, new Object[]{StringHelper.concat(new String[]{"-", NumberFormatter.format(backward.negate().getHours(), "00")})})
                : StringHelper.format(zoneTemplate, new Object[]{StringHelper.concat(new String[]{"+", NumberFormatter.format(backward.getHours(), "00")})}));

        for (int i = 0; i < subItem.size(); i++)
        {
            TimeZoneComponent item1 = (TimeZoneComponent)subItem.get_Item(i);

            String id1 = item1.getSubElement().getValue();
            // An entry matches when its id equals the zone id ignoring case, or when its id
            // resolves to a zone with that id; in the second case the catalog entry's id is
            // rewritten to the zone id before it is returned.
            if (StringHelper.equalsIgnoreCase(zone.getId(), id1))
            {
                return item1;
            }

            TimeZoneConverter refZone = TimeZoneResolver.findZone(id1);
            if (refZone == null)
            {
                refZone = TimeZoneResolver.lookupZone(id1, false);
            }

            if (refZone != null && StringHelper.equalsIgnoreCase(refZone.getId(), zone.getId()))
            {
                if (!StringHelper.equalsIgnoreCase(
                        item1.getSubElement().getValue(), zone.getId()))
                {
                    item1.getSubElement().setValue(zone.getId());
                }
                return item1;
            }
        }

        ContentLineCollection lines1 = new ContentLineCollection();
        ContentLineCollection lines2 = new ContentLineCollection();

        TimeSpan base = base1.base.getValue().Clone();
        TimeSpan offset2 = base1.base.getValue().Clone();
        TimeZoneConverter.TransitionInfo info = zone.getTransition(base1.getBase(), referenceDate.Clone()).getInfo();

        // The second offset is the base plus the positive delta when there is one, otherwise the
        // base plus the transition's offset: a base of +01:00 with a delta of one hour gives
        // +02:00.
        if (TimeSpan.op_GreaterThan(base1.delta, TimeSpan.Zero))
        {
            TimeSpan.op_Addition(base1.base.getValue(), base1.delta).CloneTo(offset2);
        }
        else
        {
            TimeSpan.op_Addition(base1.base.getValue(), info.offset).CloneTo(offset2);
        }

        // A transition start or end of MinValue is replaced by a fixed fallback DateTime so both
        // sub-components always carry a date.
        DateTime dateStart = (DateTime.op_Equality(info.start, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0) : info.start).Clone();
        lines2.add(new DateStringField(dateStart.toString(zbpb.a(new byte[]{}))));

        DateTime dateTill = (DateTime.op_Equality(info.end, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0) : info.end).Clone();

        lines1.add(new DateStringField(dateTill.toString(zbpb.a(new byte[]{}))));
        // The two sub-components carry the offsets in opposite order: lines1 lists the second
        // offset and then the base, lines2 the base and then the second offset.
        lines1.add(new AddressProperty(formatUtcOffset(offset2.Clone())));
        lines1.add(new AddressListProperty(formatUtcOffset(base.Clone())));

        lines2.add(new AddressProperty(formatUtcOffset(base.Clone())));
        lines2.add(new AddressListProperty(formatUtcOffset(offset2.Clone())));

        DefaultRequest std = new DefaultRequest(lines1);
        DefaultCommand dst = new DefaultCommand(lines2);

        ContentLineCollection properties2 = new ContentLineCollection();
        properties2.add(new TimeZoneIdProperty(zone.getId()));

        ItemList subItems = new ItemList();
        subItems.addItem(std);
        subItems.addItem(dst);

        return new TimeZoneComponent(properties2, subItems);
    }

    /**
     * Formats as sign, two-digit hours and two-digit minutes: -3:30 gives "-0330" and zero gives
     * "+0000"; a negative argument is negated in place, so callers pass a clone.
     */
    private static String formatUtcOffset(TimeSpan offset)
    {
        if (TimeSpan.op_LessThan(offset, TimeSpan.Zero))
        {
            offset.negate().CloneTo(offset);

            return StringHelper.concat(new String[]{"-", NumberFormatter.format(offset.getHours(), "00"), NumberFormatter.format(offset.getMinutes(), "00")});
        }

        return StringHelper.concat(new String[]{"+", NumberFormatter.format(offset.getHours(), "00"), NumberFormatter.format(offset.getMinutes(), "00")});
    }

    /**
     * Names in fixed order; the position returned by lookup is the number the read-side switches
     * test, from 0 up to 43, so inserting or reordering entries changes every mapping after that
     * point.
     */
    private static final FieldMap propertyIds = new FieldMap(zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}), "0", zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}), zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}), zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}));
}
