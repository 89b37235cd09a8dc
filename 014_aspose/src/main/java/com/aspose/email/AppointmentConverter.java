/*
 * Converts calendar appointments between the Appointment object model, an iCalendar document held
 * in IcsReader, and MAPI messages and calendars. A constructor fixes sourceType and the matching
 * source fields, and getCalendar, getAppointment, getMapiCalendar and getMapiMessage each switch
 * on that type and build the requested form on every call instead of caching it. Reading goes
 * through parseAppointment, which turns one indexed event, with its time zones, attendees,
 * recurrence and status properties, into an Appointment. Writing goes through buildCalendar, which
 * applies the reverse mappings and adds time-zone components from buildTimeZone. A separate path
 * turns a named record tree plus a byte buffer into a MapiMessage.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.lang.TypeHelper;
import com.aspose.email.internal.io.StringLineReader;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotImplementedException;

/**
 * Each instance serves one source: the constructor decides which fields are filled, and the
 * getters only read the fields that belong to the chosen sourceType. parseAppointment writes back
 * a non-null loadOptions and buildCalendar may give the source appointment a new unique id, so an
 * instance is not free of side effects.
 */
class AppointmentConverter {
    static final String blank = ResourceStringReader.decodeString(new byte[] {});
    /**
     * Set only when the constructor receives a non-empty value; buildCalendar prefers it over the
     * appointment's own product id when writing the calendar product property.
     */
    private String productId;
    /**
     * Written as the event sequence in buildCalendar; the sequence parsed into an appointment's
     * sequenceState is not consulted when writing.
     */
    private int sequence;
    /**
     * Components scanned in parseAppointment for time-zone definitions, each cast to
     * TimeZoneComponent; when null, the list is read from the calendar instead.
     */
    private EntryList2 events;
    /**
     * Candidate events for parseAppointment; the one at eventIndex becomes the appointment and the
     * rest are searched for recurrence overrides with the same uid.
     */
    private EntryList2 components;
    /**
     * A value of 0 makes parseAppointment take the method from the calendar itself; in
     * buildCalendar it is mapped through AlgorithmKind.fromMethodType, with ALGORITHM_2 used when
     * that mapping gives null.
     */
    private int methodType = 0;
    /**
     * When null, parseAppointment falls back to loadOptions.getEventIndex(), so an explicit index
     * from the list constructor overrides the load options.
     */
    private Integer eventIndex = null;
    /**
     * Used as the appointment version only when no calendar is present or the calendar carries no
     * version property.
     */
    private String ownerName = ResourceStringReader.decodeString(new byte[] {});
    protected MapiCalendar calendar;
    // 0: appointment, 2: MAPI calendar, 3: iCalendar data, 4: MAPI record
    protected int sourceType;
    protected Appointment appointment;
    protected IcsReader calendarData;
    protected AppointmentLoadOptions loadOptions = new AppointmentLoadOptions();
    protected HtmlNode mapiRecord = null;
    protected byte[] data = null;
    /**
     * Passed unchanged as the context object of every message that buildMapiMessage creates.
     */
    private SignedPayload session;

    public AppointmentConverter() {
    }

    /**
     * buildMapiMessage returns null unless both mapiRecord and data are non-null, so these two
     * arguments must be supplied together for getMapiMessage or getMapiCalendar to yield a
     * message.
     */
    public AppointmentConverter(HtmlNode mapiRecord, byte[] data, SignedPayload session) {
        this.sourceType = 4;
        this.mapiRecord = mapiRecord;
        this.data = data;
        this.session = session;
    }

    public AppointmentConverter(Appointment appointment) {
        this.sourceType = 0;
        this.appointment = appointment;
    }

    /**
     * A null or empty productId leaves the field null, which lets buildCalendar fall back to the
     * appointment's product id or to the default product string.
     */
    public AppointmentConverter(Appointment appointment, int methodType, int sequence, String productId) {
        this.sourceType = 0;
        if (!StringHelper.isNullOrEmpty(productId)) {
            this.productId = productId;
        }

        this.appointment = appointment;
        this.methodType = methodType;
        this.sequence = sequence;
    }

    /**
     * A null options argument is allowed: parseAppointment substitutes a default
     * AppointmentLoadOptions and stores it back into the field.
     */
    public AppointmentConverter(IcsReader calendar, AppointmentLoadOptions options) {
        this.sourceType = 3;
        this.calendarData = calendar;
        this.loadOptions = options;
    }

    /**
     * Pre-split component lists are supplied here while calendarData stays null, so
     * parseAppointment runs with its calendar-absent flag set: no method, product id or version
     * can be read, and methodType and ownerName are used instead.
     */
    public AppointmentConverter(EntryList2 events, EntryList2 components, int methodType, int eventIndex, String ownerName,
                         AppointmentLoadOptions loadOptions) {
        this.sourceType = 3;
        this.events = events;
        this.components = components;
        this.methodType = methodType;
        this.loadOptions = loadOptions;
        this.eventIndex = eventIndex;
        this.ownerName = ownerName;
    }

    /**
     * Tries the daily, weekly, monthly and yearly subtypes in that order and hands the first match
     * to the matching RecurrencePattern rule builder; a null pattern or any other subtype gives
     * null, which buildCalendar treats as no recurrence.
     */
    static RecurrenceValue convertPattern(RecurrencePattern pattern) {
        if (pattern != null) {
            DailyRecurrencePattern ptDay = TypeHelper.as(pattern, DailyRecurrencePattern.class );
            if (ptDay != null) {
                return RecurrencePattern.toRuleDaily(ptDay);
            } else {
                WeeklyRecurrencePattern ptWeek = TypeHelper.as(pattern, WeeklyRecurrencePattern.class );
                if (ptWeek != null) {
                    return RecurrencePattern.toRuleWeekly(ptWeek);
                } else {
                    MonthlyRecurrencePattern ptMonth = TypeHelper.as(pattern , MonthlyRecurrencePattern.class );
                    if (ptMonth != null) {
                        return RecurrencePattern.toRuleMonthly(ptMonth);
                    } else {
                        YearlyRecurrencePattern ptYear = TypeHelper.as(pattern, YearlyRecurrencePattern.class );
                        if (ptYear != null) {
                            return RecurrencePattern.toRuleYearly(ptYear);
                        }
                    }
                }
            }
        }

        return null;
    }


    /**
     * Source types 0 and 2 produce a fresh IcsReader on each call, while type 3 returns the stored
     * reader itself, so a caller modifying the result of type 3 changes this converter's source.
     */
    IcsReader getCalendar() {
        switch (this.sourceType) {
            case 0:
                return toIcs();
            case 1:
                throw new NotImplementedException();
            case 2:
                return toIcsFromMapi();
            case 3:
                return this.calendarData;
            default:
                throw new AsposeArgumentOutOfRangeException( "Unexpected value is discovered: {0}",
                        this.sourceType);
        }
    }

    /**
     * For source type 3 every call parses the calendar again and returns a new Appointment, so
     * edits made to one returned object are not visible through a later call.
     */
    Appointment getAppointment() {
        switch (this.sourceType) {
            case 0:
                return this.appointment;
            case 1:
                throw new NotImplementedException();
            case 2:
                return getAppointmentFromMapi();
            case 3:
                return this.loadFromCalendar();
            default:
                throw new AsposeArgumentOutOfRangeException( "Unexpected value is discovered: {0}" ,
                        this.sourceType);
        }
    }

    /**
     * Type 4 builds a new MapiMessage from the record and casts the item it converts to; when
     * buildMapiMessage returns null, the null dereference raises an exception here rather than
     * returning null.
     */
    MapiCalendar getMapiCalendar() {

        switch (this.sourceType) {
            case 0:
                return toMapiCalendar();
            case 1:
                throw new NotImplementedException();
            case 2:
                return this.calendar;
            case 3:
                return toMapiCalendarFromIcs();
            case 4:
                return (MapiCalendar) buildMapiMessage().toMapiMessageItem();
            default:
                throw new AsposeArgumentOutOfRangeException( "Unexpected value is discovered: {0}" ,
                        this.sourceType);
        }
    }

    /**
     * Only the record-based source can yield a plain MapiMessage; every other sourceType throws
     * NotImplementedException.
     */
    MapiMessage getMapiMessage() {
        switch (this.sourceType) {
            case 4:
                return this.buildMapiMessage();
            default:
                throw new NotImplementedException();
        }
    }

    /**
     * Builds the message only when the record's name equals the expected root name; each child
     * record is then dispatched by the position of its name in propertyLookup and decoded from the
     * shared data buffer, and names that match no case are ignored.
     */
    private MapiMessage buildMapiMessage() {
        if (this.mapiRecord != null && this.data != null) {
            if (ResourceStringReader.decodeString(new byte[] {}).equals(this.mapiRecord.getName())) {
                MapiMessage result = new MapiMessage( 1);
                result.setContext((Object) this.session);
                result.setProperty(KnownPropertyList.MESSAGE_CLASS, ResourceStringReader.decodeString(new byte[] {}));
                // Children are processed in record order, so if a name repeats, the later record's
                // value overwrites the earlier property, while recipient records accumulate.
                for (HtmlNode propertyRecord : this.mapiRecord.getChildren()) {
                    switch (AppointmentConverter.propertyLookup.indexOf(propertyRecord.getName())) {
                        case 0:
                            // Categories are written only for a non-null, non-empty array, leaving
                            // the property unset otherwise.
                            String[] categories = propertyRecord.getStringArray(this.data);
                            if (categories != null) {
                                if (categories.length > 0) {
                                    result.setCategories(categories);
                                }
                            }
                            break;
                        case 5: {
                            // Start and end values are each written to both the whole and the
                            // common property pair, so both stay identical after loading.
                            DateTime end = propertyRecord.getDateTime(this.data).Clone();
                            result.setProperty(KnownPropertyList.APPOINTMENT_END_WHOLE, end.Clone());
                            result.setProperty(KnownPropertyList.COMMON_END, end.Clone());
                            break;
                        }
                        case 7: {
                            String description = propertyRecord.getText(this.data);
                            result.setProperty(KnownPropertyList.TIME_ZONE_DESCRIPTION, description);
                            break;
                        }
                        case 9: {
                            DateTime value = propertyRecord.getDateTime(this.data).Clone();
                            // A MinValue result is treated as absent and leaves the modification
                            // time unset.
                            if (DateTime.op_Inequality(value, DateTime.MinValue)) {
                                result.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, value.Clone());
                            }

                            break;
                        }
                        case 10: {
                            int max = propertyRecord.getIntValue(this.data);
                            result.setProperty(KnownPropertyList.REMINDER_DELTA, Integer.valueOf(max));
                            break;
                        }
                        case 11: {
                            DateTime start = propertyRecord.getDateTime(this.data).Clone();
                            result.setProperty(KnownPropertyList.APPOINTMENT_START_WHOLE, start.Clone());
                            result.setProperty(KnownPropertyList.COMMON_START, start.Clone());
                            break;
                        }
                        case 13:
                            result.setProperty(KnownPropertyList.TAG_SUBJECT, propertyRecord.getText(this.data));
                            break;
                        case 15: {
                            String uid = propertyRecord.getText(this.data);
                            result.setProperty(KnownPropertyList.CALENDAR_UID, uid);
                            break;
                        }
                        case 18:
                            result.setProperty(KnownPropertyList.REMINDER_SET, Boolean.valueOf(propertyRecord.parseBoolean(this.data)));
                            break;
                        case 23:
                            result.setProperty(KnownPropertyList.RECURRING, Boolean.valueOf(propertyRecord.parseBoolean(this.data)));
                            break;
                        case 25:
                            result.setProperty(KnownPropertyList.LOCATION, propertyRecord.getText(this.data));
                            break;
                        case 29:
                            // The recipient text is parsed as markup by addRecipients, which
                            // appends one recipient per matching element.
                            addRecipients(propertyRecord.getText(this.data), result);
                            break;
                        case 30:
                            // The stored body text is HTML-unescaped before it is set, so entities
                            // in the record become literal characters in the body.
                            result.setBodyContent(HttpUtility.unescapeHtml(propertyRecord.getText(this.data)),
                                    1);
                            break;
                        default:
                            break;
                    }
                }

                return result;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Wraps the value in a fixed format template, parses the result as XML, and turns every
     * element that has attributes into a recipient; the type, address and display name come from
     * three named attributes, and missing attributes leave the defaults in place.
     */
    private void addRecipients(String value, MapiMessage message) {
        String text = StringHelper.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] {value});
        XmlReader reader = new XmlReader(new MemoryStream(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        while (reader.read()) {
            // Only nodes of type 1 are examined; text, whitespace and closing nodes are skipped
            // before any attribute is read.
            if (reader.getNodeType() != 1) {
                continue;
            }

            if (reader.getAttributeCount() > 0) {
                String type = ResourceStringReader.decodeString(new byte[] {});
                String mail = null;
                String name = null;
                if (reader.moveToAttribute(ResourceStringReader.decodeString(new byte[] {}))) {
                    // The type attribute is matched against propertyLookup, and only the entry at
                    // position 31 gives a non-empty type; any other value gives an empty type.
                    switch (AppointmentConverter.propertyLookup.indexOf(reader.getValue())) {
                        case 31:
                            type = ResourceStringReader.decodeString(new byte[] {});
                            break;
                        default:
                            type = "";
                            break;
                    }
                }

                if (reader.moveToAttribute(ResourceStringReader.decodeString(new byte[] {}))) {
                    mail = reader.getValue();
                }

                if (reader.moveToAttribute(ResourceStringReader.decodeString(new byte[] {}))) {
                    name = reader.getValue();
                }

                // When a name exists but the address is null or empty, the name is reused as the
                // address, so name "a@b" with no address attribute gives address "a@b".
                if (name != null) {
                    if (StringHelper.isNullOrEmpty(mail)) {
                        mail = name;
                    }
                }

                // The recipient's position argument is the current recipient count, so the first
                // recipient gets 0, the second 1, and so on, in document order.
                MapiRecipient recipient = new MapiRecipient(
                        name, type, mail,
                        -1, message.getRecipients().size(), 1,
                        message.getCodePage());
                message.getRecipients().addMapiRecipient(recipient);
            }
        }
    }

    protected final Appointment loadFromCalendar() {
        Appointment appointment = this.parseAppointment(this.calendarData);
        return appointment;
    }

    /**
     * Goes through the iCalendar form: the appointment is written by toIcs, loaded into a message,
     * and tagged with the object URI, which is the EWS id when it is non-empty and otherwise the
     * appointment's unique id.
     */
    private MapiCalendar toMapiCalendar() {
        MapiMessage message = MapiMessage.fromCalendarData(this.toIcs(), 1, StringHelper.EMPTY);
        String uid = ! StringHelper.isNullOrEmpty((this.appointment.getObjectIdentifier().getEWSId())) ?
                this.appointment.getObjectIdentifier().getEWSId() : this.appointment.getUniqueId();
        message.setProperty(KnownPropertyList.OBJECT_URI, uid);
        return new MapiCalendar(message);
    }

    private MapiCalendar toMapiCalendarFromIcs() {
        MapiMessage message = MapiMessage.fromCalendarData(this.calendarData, 1, StringHelper.EMPTY);
        return new MapiCalendar(message);
    }

    /**
     * Round-trips through iCalendar: the calendar is exported with the default options and parsed,
     * and the object URI property, when present, is restored as the EWS id because the iCalendar
     * text does not carry it.
     */
    private Appointment getAppointmentFromMapi() {
        Appointment result = this.parseAppointment(this.calendar.toIcsCalendar(MapiCalendarSaveOptions.getDefaultIcs()));
        MapiProperty property = this.calendar.getProperty(KnownPropertyList.OBJECT_URI);
        if (property != null) {
            result.getObjectIdentifier().setEWSId((String)property.getValue());
        }

        return result;
    }

    /**
     * Reads the property's date-time: UTC values are marked kind 1; a value with a time-zone
     * reference that is not kind 1 is marked kind 2 and converted to universal time through the
     * zone found by id, then by name. If neither lookup finds a zone, the value keeps kind 2 and
     * its wall-clock time; a null property yields a default DateTime.
     */
    private DateTime toLocalDateTime(DateTimeProperty time) {
        DateTime localDateTime = new DateTime();
        if (time != null) {
            time.getDateValue().getDateTime().CloneTo( localDateTime);
            if (time.isUtc()) {
                DateTime.specifyKind(localDateTime.Clone(), 1L).CloneTo(localDateTime);
            }

            if (time.getTimeZone() != null && localDateTime.getKind() != 1L) {
                DateTime.specifyKind(localDateTime.Clone(), 2L).CloneTo(localDateTime);
                ZoneInfo zone = TimeZoneResolver.fromId(time.getTimeZone().getName());
                if (zone == null) {
                    zone = TimeZoneResolver.fromName(time.getTimeZone().getName());
                }

                if (zone != null) {
                    zone.toUniversalTime(localDateTime.Clone()).CloneTo(localDateTime);
                }
            }
        } else {
            localDateTime = new DateTime();
        }

        return localDateTime;
    }

    /**
     * Kind 0 values, or a null zone, use the system conversion; kind 1 values go through the
     * zone's toLocalTime; any other kind is passed to convertTime with the same zone as the
     * target.
     */
    private static DateTime toLocalTime(DateTime value, ZoneInfo zone) {
        if (zone == null || value.getKind() == 0L) {
            return value.toLocalTime();
        } else if (value.getKind() == 1L) {
            return zone.toLocalTime(value.Clone());
        } else {
            return zone.convertTime(value.Clone(), zone);
        }
    }

    /**
     * Reads the event at the chosen index: time zones from the first list are resolved, start and
     * end are converted and given zones, attendees are split into required and optional,
     * recurrence is validated against the start, and the remaining properties are mapped onto a
     * new Appointment. Missing components or an out-of-range index throw
     * AsposeInvalidOperationException before anything is built.
     */
    private Appointment parseAppointment(IcsReader calendar) {
        // With no calendar every read that needs it is skipped, and only the pre-split lists from
        // the list constructor can supply data.
        boolean isDummy = calendar == null;
        AppointmentLoadOptions options = this.loadOptions;
        if (options == null) {
            options = new AppointmentLoadOptions();
        }

        // Writing the non-null options back lets the later this.loadOptions reads in this method
        // run without null checks.
        this.loadOptions = options;
        Iterable events = this.events;
        if (events == null) {
            events = isDummy ? null : calendar.getComponents(ResourceStringReader.decodeString(new byte[] {}));
        }

        // An absent time-zone list becomes an empty one, so the time-zone scan simply finds
        // nothing.
        if (events == null) {
            events = new EntryList2();
        }

        EntryList2 components = this.components;
        if (components == null) {
            components = isDummy ? null : calendar.getComponents(ResourceStringReader.decodeString(new byte[] {}));
        }

        if (components == null) {
            components = new EntryList2();
        }

        // A calendar without any event components cannot produce an appointment, so this is
        // rejected before the index is checked.
        if (components.size() == 0) {
            throw new AsposeInvalidOperationException( "Source does not contain VEvent component.");
        } else {
            int index = this.eventIndex != null ? this.eventIndex.intValue()
                    : this.loadOptions.getEventIndex();
            // The index is zero-based: with 2 events, index 1 selects the second and index 2
            // throws.
            if (index >= components.size()) {
                throw new AsposeInvalidOperationException("Source does not contain VEvent with index: {0}.", Integer.valueOf(index));
            } else {
                // The calendar's method is used only when a calendar exists and the stored
                // methodType is 0; an explicit non-zero methodType always wins.
                int methodType = !isDummy && this.methodType == 0
                        ? AlgorithmKind.toMethodType(calendar.getMethod())
                        : this.methodType;
                // Keyed by zone id; when several components resolve to the same id the first is
                // kept, and components from which fromComponent builds no zone are skipped.
                Dictionary timeZones = new Dictionary();
                for (CalendarComponent component : (Iterable<CalendarComponent>) events) {
                    ZoneInfo zone = ZoneInfo.fromComponent((TimeZoneComponent)component);
                    if (zone != null) {
                        if (!timeZones.containsKey(zone.getId())) {
                            timeZones.addItem(zone.getId(), zone);
                        }
                    }
                }

                AlarmComponent targetEvent = (AlarmComponent)components.get_Item(index);
                String uid = targetEvent.getUid() != null
                        ? targetEvent.getUid().getValue()
                        : StringHelper.EMPTY;

                LocationProperty location = targetEvent.getLocation();
                TextProperty summary = targetEvent.getSummary();
                TypedStringProperty content = null;
                // The description text has one substring replaced before being wrapped, while its
                // original parameters are kept on the new property.
                if (targetEvent.getDescription() != null) {
                    String text = StringHelper.replace(targetEvent.getDescription().getValue(),
                            ResourceStringReader.decodeString(new byte[] {}),
                            ResourceStringReader.decodeString(new byte[] {}));
                    content = new TypedStringProperty(targetEvent.getDescription().getParameters(), text);
                }

                TimeFormatter startDateTime = targetEvent.getStart();
                DateFormatter endDateTime = (DateFormatter)targetEvent.getProperty(ResourceStringReader.decodeString(new byte[] {}));
                DateTime startDate = toLocalDateTime(startDateTime).Clone();
                DateTime endDate = toLocalDateTime(endDateTime).Clone();

                UriProperty uri = targetEvent.getDurationProperty();
                // The end is derived from the duration only when no end was read but a start was;
                // for example a 10:00 start with a one-hour duration gives an 11:00 end. An end
                // already present is never overridden.
                if (DateTime.op_Equality(endDate, DateTime.MinValue) &&
                        DateTime.op_Inequality(startDate, DateTime.MinValue) &&
                        uri != null) {
                    if (uri.getDuration() != null) {
                        uri.getDuration().addTo(startDate.Clone()).CloneTo(endDate);
                    }
                }

                // When the calendar defines no time zones, any start of non-zero kind is marked
                // kind 1, and the end is marked kind 1 along with it, whatever the end's own kind.
                if (timeZones.size() == 0) {
                    if (startDate.getKind() != 0L) {
                        DateTime.specifyKind(startDate.Clone(), 1L).CloneTo(startDate);
                        DateTime.specifyKind(endDate.Clone(), 1L).CloneTo(endDate);
                    }
                }

                // Bit 1 of flags is set either when the dedicated property's uppercased value
                // equals the expected text, or, when that property is missing or empty, when both
                // the start and the end carry a parameter whose value matches the expected text;
                // buildCalendar uses this bit to write date-only values.
                int flags = 0;
                PropertyBase allDayProperty = targetEvent.getProperty(ResourceStringReader.decodeString(new byte[] {}));
                if (allDayProperty == null || StringHelper.isNullOrEmpty(allDayProperty.getValue())) {
                    if (startDateTime != null && endDateTime != null) {
                        EnumBase startDateTimeTzId = startDateTime.getParameter(ResourceStringReader.decodeString(new byte[] {}));
                        EnumBase endDateTimeTzId = endDateTime.getParameter(ResourceStringReader.decodeString(new byte[] {}));

                        if (startDateTimeTzId != null && StringHelper.compareEqual(startDateTimeTzId.getValue(),
                                ResourceStringReader.decodeString(new byte[] {}), TextEncodingUtils.getDefaultVersion()) &&
                                endDateTimeTzId != null && StringHelper.compareEqual(
                                endDateTimeTzId.getValue(),
                                ResourceStringReader.decodeString(new byte[] {}), TextEncodingUtils.getDefaultVersion())) {
                            flags |= 1;
                        }
                    }
                } else {
                    if (ResourceStringReader.decodeString(new byte[] {}).equals(StringHelper.toUpper(allDayProperty.getValue()))) {
                        flags |= 1;
                    }
                }

                // Zone resolution for the start tries the registry by id, then by name, then the
                // calendar's own zones by id, and finally falls back to the first calendar zone;
                // without a zone parameter, a start that is not kind 1 gets the local zone.
                ZoneInfo startTimeZone = null;
                EnumBase startDateTimeTzId = startDateTime != null
                        ? startDateTime.getParameter(ResourceStringReader.decodeString(new byte[] {}))
                        : null;

                if (startDateTimeTzId != null && !StringHelper.isNullOrEmpty(startDateTimeTzId.getValue())) {
                    startTimeZone = TimeZoneResolver.fromId(startDateTimeTzId.getValue());
                    if (startTimeZone == null) {
                        startTimeZone = TimeZoneResolver.fromName(startDateTimeTzId.getValue());
                    }

                    if (startTimeZone == null) {
                        if (timeZones.containsKey(startDateTimeTzId.getValue())) {
                            startTimeZone = (ZoneInfo) timeZones.get_Item(startDateTimeTzId.getValue());
                        } else if (timeZones.size() > 0) {
                            // The loop exits after one element, so it picks whichever zone the
                            // dictionary yields first.
                            for (Object val : timeZones.getValues()) {
                                startTimeZone = (ZoneInfo) val;
                                break;
                            }
                        }
                    }

                    // A start of kind 0 that has a zone parameter is marked kind 2 so later
                    // conversions treat it as zoned wall-clock time.
                    if (startDate.getKind() == 0L) {
                        DateTime.specifyKind(startDate.Clone(), 2L).CloneTo(startDate);
                    }
                } else if (startDate.getKind() != 1L) {
                    startTimeZone = TimeZoneResolver.getLocal();
                }

                // The end follows the same resolution order as the start but reads its own
                // parameter, so start and end may end up in different zones.
                EnumBase endDateTimeTzId = endDateTime != null
                        ? endDateTime.getParameter(ResourceStringReader.decodeString(new byte[] {}))
                        : null;

                ZoneInfo endTimeZone = null;
                if (endDateTimeTzId != null && !StringHelper.isNullOrEmpty(endDateTimeTzId.getValue())) {
                    endTimeZone = TimeZoneResolver.fromId(endDateTimeTzId.getValue());
                    if (endTimeZone == null) {
                        endTimeZone = TimeZoneResolver.fromName(endDateTimeTzId.getValue());
                    }

                    if (endTimeZone == null) {
                        if (timeZones.containsKey(endDateTimeTzId.getValue())) {
                            endTimeZone = (ZoneInfo) timeZones.get_Item(endDateTimeTzId.getValue());
                        } else if (timeZones.size() > 0) {
                            for (Object val : timeZones.getValues()) {
                                endTimeZone = (ZoneInfo) val;
                                break;
                            }
                        }
                    }

                    if (endDate.getKind() == 0L) {
                        DateTime.specifyKind(endDate.Clone(), 2L).CloneTo(endDate);
                    }
                } else if (endDate.getKind() != 1L) {
                    endTimeZone = TimeZoneResolver.getLocal();
                }

                // With this option, each value that is not kind 1 is first converted to universal
                // time through its own zone, or the local zone when none was found, and both
                // values are then converted to the local zone, which replaces the start and end
                // zones.
                if (this.loadOptions.getApplyLocalTZ()) {
                    if (startDate.getKind() != 1L) {
                        DateTime.specifyKind(startDate.Clone(), 2L).CloneTo(startDate);
                        ZoneInfo startZone = startTimeZone != null
                                ? startTimeZone : TimeZoneResolver.getLocal();
                        startZone.toUniversalTime(startDate.Clone()).CloneTo(startDate);
                    }

                    if (endDate.getKind() != 1L) {
                        DateTime.specifyKind(endDate.Clone(), 2L).CloneTo(endDate);
                        ZoneInfo endZone = endTimeZone != null
                                ? endTimeZone : TimeZoneResolver.getLocal();
                        endZone.toUniversalTime(endDate.Clone()).CloneTo(endDate);
                    }

                    startTimeZone = endTimeZone = TimeZoneResolver.getLocal();
                    startTimeZone.toLocalTime(startDate.Clone()).CloneTo(startDate);
                    endTimeZone.toLocalTime(endDate.Clone()).CloneTo(endDate);
                }

                // A missing organizer leaves it null; otherwise one prefix is stripped from the
                // value and the display name comes from the organizer's parameter with an empty
                // name, used only when it differs from the address text.
                MailAddress organizer = null;
                if (targetEvent.getOrganizer() != null) {
                    EnumBase organizerTzId = targetEvent.getOrganizer().getParameter("");
                    String organizerText = StringHelper.replace(targetEvent.getOrganizer().getValue(),
                            ResourceStringReader.decodeString(new byte[] {}),
                            "");
                    boolean isCorrectEmail = MapiPropertyWriter3.isValidEmail(organizerText);
                    // When the address check is skipped or the text is not a valid email, the
                    // factory methods are used; a valid email, when checks apply, goes through the
                    // MailAddress constructors instead.
                    if (this.loadOptions.getIgnoreSmtpAddressCheck() || !isCorrectEmail) {
                        if (organizerTzId != null && !StringHelper.areEqual(organizerTzId.getValue(), organizerText)) {
                            organizer = MailAddress.createNamed(organizerText, organizerTzId.getValue());
                        } else {
                            organizer = MailAddress.createFromAddress(organizerText);
                        }
                    } else if (isCorrectEmail) {
                        if (organizerTzId != null && !StringHelper.areEqual(organizerTzId.getValue(), organizerText)) {
                            organizer = new MailAddress(organizerText, organizerTzId.getValue());
                        } else {
                            organizer = new MailAddress(organizerText);
                        }
                    } else if (organizerTzId != null && !StringHelper.isNullOrEmpty((organizerTzId.getValue()))) {
                        organizer = new MailAddress(StringHelper.EMPTY, organizerTzId.getValue(), true);
                    }
                }

                Iterable attendeeProps = targetEvent.getProperties(ResourceStringReader.decodeString(new byte[] {}));
                MailAddressCollection attendees = new MailAddressCollection();
                MailAddressCollection optionalAttendees = new MailAddressCollection();
                if (attendeeProps != null) {
                    for (PropertyBase attendee : (Iterable<PropertyBase>) attendeeProps) {
                        EnumBase attendeeTzId = attendee.getParameter("");
                        // Two substrings are removed from the attendee value before the validity
                        // check, so a prefixed value can still validate as an email.
                        String attendeeText = StringHelper.replace(StringHelper.replace(attendee.getValue(),
                                ResourceStringReader.decodeString(new byte[] {}),
                                ""),
                                ResourceStringReader.decodeString(new byte[] {}),
                                "");
                        // An invalid attendee value is replaced by the email parameter, but only
                        // when that parameter is itself a valid email; otherwise the stripped text
                        // is kept.
                        if (! MapiPropertyWriter3.isValidEmail(attendeeText)) {
                            EnumBase emailParam = attendee.getParameter(ResourceStringReader.decodeString(new byte[] {}));
                            if (emailParam != null) {
                                if (MapiPropertyWriter3.isValidEmail(emailParam.getValue())) {
                                    attendeeText = emailParam.getValue();
                                }
                            }
                        }

                        EnumBase defaultAttendeeName = attendee.getParameter(ResourceStringReader.decodeString(new byte[] {}));
                        MailAddress attendeeAddress;
                        // Unlike the organizer, the validity result is not used here: with the
                        // check enabled, MailAddress constructors receive the text as it is.
                        if (this.loadOptions.getIgnoreSmtpAddressCheck()) {
                            if (attendeeTzId != null && !StringHelper.areEqual(attendeeTzId.getValue(), attendeeText)) {
                                attendeeAddress = MailAddress.createNamed(attendeeText, attendeeTzId.getValue());
                            } else {
                                attendeeAddress = MailAddress.createFromAddress(attendeeText);
                            }
                        } else if (attendeeTzId != null && !StringHelper.areEqual(attendeeTzId.getValue(), attendeeText)) {
                            attendeeAddress = new MailAddress(attendeeText, attendeeTzId.getValue());
                        } else {
                            attendeeAddress = new MailAddress(attendeeText);
                        }

                        // Every parameter of the source property is copied to the address, which
                        // lets buildCalendar write them back later.
                        for (EnumBase param : attendee.getParameters().getItems()) {
                            attendeeAddress.getParameters().add(param);
                        }

                        // An attendee goes to the optional collection only when the chosen
                        // parameter equals the expected value; a missing parameter or any other
                        // value makes it a required attendee.
                        MailAddressCollection attendeeCollection = defaultAttendeeName != null && ResourceStringReader.decodeString(
                                new byte[] {}).equals(defaultAttendeeName.getValue())
                                ? optionalAttendees
                                : attendees;
                        attendeeCollection.addMailAddress(attendeeAddress);
                    }
                }

                // A missing recurrence leaves the pattern null and the appointment is built
                // without recurrence.
                RecurrenceValue recValue = TypeHelper.as(targetEvent.getProperty(ResourceStringReader.decodeString(new byte[] {})) ,
                        RecurrenceValue.class);
                RecurrencePattern pattern = null;
                if (recValue != null) {
                    RecurrenceRuleValue ruleValue = recValue.getRule();
                    // Only two rule types are checked against the start; other rule types skip the
                    // check and are converted directly.
                    if (ResourceStringReader.decodeString(new byte[] {}).equals(ruleValue.getType()) ||
                            ResourceStringReader.decodeString(new byte[] {}).equals(ruleValue.getType())) {
                        RecurrenceRule rule = RecurrenceRule.parse(
                                StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
                                        new Object[] {ruleValue}));
                        // The rule must include the start either as stored or after conversion
                        // into the start zone; a MinValue start always fails, and the failure is
                        // thrown unless the exception's ignore key is registered as ignorable.
                        if (DateTime.op_Equality(startDate, DateTime.MinValue) ||
                                (!rule.includes(startDate.Clone()) &&
                                        !rule.includes(AppointmentConverter.toLocalTime(startDate.Clone(), startTimeZone).Clone()))) {
                            AsposeException exc = new AsposeException(
                                    StringHelper.format(ResourceStringReader.decodeString(
                                            new byte[] {}),
                                            new Object[] {startDate.toString(),
                                            rule.getFriendlyText()}));
                            exc.setIgnoreKey(ResourceStringReader.decodeString(new byte[] {}));
                            if (!exc.tryIgnore(ResourceStringReader.decodeString(new byte[] {}), StringHelper.EMPTY)) {
                                throw exc;
                            }

                        }
                    }

                    // A yearly pattern with month 0 takes the start date's month, so a yearly rule
                    // without a month starting in March repeats in March.
                    pattern = RecurrenceValue.toPattern(recValue);
                    if (TypeHelper.is(pattern, YearlyRecurrencePattern.class)) {
                        YearlyRecurrencePattern yearPattern = TypeHelper.as(pattern,
                                YearlyRecurrencePattern.class);
                        if (yearPattern.getStartMonth() == 0) {
                            TypeHelper.as(pattern, YearlyRecurrencePattern.class).setStartMonth(startDate.getMonth());
                        }
                    }
                }

                Appointment appointment = pattern == null
                        ? new Appointment(location, summary, content, startDate.Clone(), endDate.Clone(), organizer, attendees, uid)
                        : new Appointment(location, summary, content, startDate.Clone(), endDate.Clone(), organizer, attendees, uid, pattern);
                // With no calendar, or no product id property, the product id is null.
                appointment.setProductId(calendar != null
                        ? calendar.getProductId() != null
                        ? calendar.getProductId().getValue()
                        : null
                        : null);
                // Marks the parsed appointment as modified, which makes buildCalendar skip the
                // default attendee parameters for attendees with no parameters.
                appointment.modified = true;
                if (calendar != null && calendar.getVersion() != null) {
                    appointment.setVersion(calendar.getVersion().getValue());
                } else {
                    appointment.setVersion(this.ownerName);
                }

                // Collects every event that has a non-empty recurrence id and the same uid as the
                // target, including the target itself if it carries a recurrence id; buildCalendar
                // writes these back after the main event.
                List modificatios = new List();
                for (Object comp : components) {
                    AlarmComponent eventExt = (AlarmComponent)comp;

                    RecurrenceIdProperty recurrenceId = eventExt.getRecurrenceId();
                    if (recurrenceId != null) {
                        if (!StringHelper.isNullOrEmpty(recurrenceId.getValue()) && eventExt.getUid() != null &&
                                StringHelper.areEqual(eventExt.getUid().getValue(), uid)) {
                            modificatios.addItem(eventExt);
                        }
                    }
                }

                appointment.items = modificatios;
                // Each date-list property may hold several values, and all of them are flattened
                // into appointment.dates in property order.
                Iterable datesProps = targetEvent.getProperties(PropertyBase.RDATE);
                if (datesProps != null) {
                    for (Object prop : datesProps) {
                        for (Object dateValue : ((DateListProperty) prop).getDateValues()) {
                            appointment.dates.addItem(((DateOnlyValue) dateValue).getDateTime().Clone());
                        }
                    }
                }

                ListProperty namesProp = TypeHelper.as(
                        targetEvent.getProperty(PropertyBase.CATEGORIES), ListProperty.class);

                if (namesProp != null) {
                    for (String item : namesProp.getList().getItems()) {
                        appointment.names.addItem(item);
                    }
                }

                // A missing stamp becomes MinValue, which buildCalendar later replaces with the
                // current UTC time.
                TimeFormatter2 tzId = (TimeFormatter2)targetEvent.getProperty(PropertyBase.DTSTAMP);
                appointment.setDateTimeStampValue(tzId != null ? tzId.getDateValue().getDateTime()
                        : DateTime.MinValue);

                PropertyBase sequenceProp = targetEvent.getProperty(PropertyBase.SEQUENCE);
                if (sequenceProp != null) {

                    // The flag is set when the parse fails, and then FormatException is thrown; on
                    // success the parsed number is stored and the raw text is kept as sequenceId.
                    long sequenceLong = appointment.sequenceState;
                    long[] longOut = {sequenceLong};
                    boolean isCorrect = !NumberFormatter.tryParseLong(sequenceProp.getValue(), longOut);
                    appointment.sequenceState = longOut[0];

                    if (isCorrect) {
                        throw new FormatException(ResourceStringReader.decodeString(new byte[] {}));
                    }
                    appointment.sequenceId = sequenceProp.getValue();
                }

                // The alternative description has three substring replacements applied in sequence
                // before being stored as HTML; empty values are ignored.
                PropertyBase alternateRepresentationProp = targetEvent.getProperty(PropertyBase.X_ALT_DESC);
                if (alternateRepresentationProp != null) {
                    if (!StringHelper.isNullOrEmpty(alternateRepresentationProp.getValue())) {
                        String realMTHMLText = StringHelper.replace(
                                StringHelper.replace(
                                        StringHelper.replace(
                                                alternateRepresentationProp.getValue(),
                                                ResourceStringReader.decodeString(new byte[] {}),
                                                ResourceStringReader.decodeString(new byte[] {})),
                                        ResourceStringReader.decodeString(new byte[] {}),
                                        ResourceStringReader.decodeString(new byte[] {})),
                                ResourceStringReader.decodeString(new byte[] {}),
                                ResourceStringReader.decodeString(new byte[] {}));
                        appointment.setHtmlDescription(realMTHMLText);
                    }
                }

                // Uppercased value positions 32 to 36 in propertyLookup map to statuses 0, 1, 2, 3
                // and 4 with positions 33 and 34 giving 1 and 2; a non-empty unknown value throws,
                // and a missing or empty one stays -1.
                int showMTStatus = -1;
                PropertyBase showTypeProperty = targetEvent.getProperty(PropertyBase.X_MICROSOFT_CDO_BUSYSTATUS);
                if (showTypeProperty != null) {
                    if (!StringHelper.isNullOrEmpty(showTypeProperty.getValue())) {
                        switch (AppointmentConverter.propertyLookup.indexOf(StringHelper.toUpperInvariant(showTypeProperty.getValue()))) {
                            case 33:
                                showMTStatus = 1;
                                break;
                            case 34:
                                showMTStatus = 2;
                                break;
                            case 32:
                                showMTStatus = 0;
                                break;
                            case 35:
                                showMTStatus = 3;
                                break;
                            case 36:
                                showMTStatus = 4;
                                break;
                            default:
                                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                                        showTypeProperty.getValue());
                        }
                    }
                }
                appointment.setMicrosoftBusyStatus(showMTStatus);

                // Uses the same position-to-status mapping as the busy status, including the
                // exception for unknown non-empty values.
                int showMTIntendedStatus = -1;
                PropertyBase showIntendedStatusProperty = targetEvent.getProperty(PropertyBase.X_MICROSOFT_CDO_INTENDEDSTATUS);
                if (showIntendedStatusProperty != null) {
                    if (!StringHelper.isNullOrEmpty(showIntendedStatusProperty.getValue())) {
                        switch (AppointmentConverter.propertyLookup.indexOf(StringHelper.toUpperInvariant(showIntendedStatusProperty.getValue()))) {
                            case 33:
                                showMTIntendedStatus = 1;
                                break;
                            case 34:
                                showMTIntendedStatus = 2;
                                break;
                            case 32:
                                showMTIntendedStatus = 0;
                                break;
                            case 35:
                                showMTIntendedStatus = 3;
                                break;
                            case 36:
                                showMTIntendedStatus = 4;
                                break;
                            default:
                                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                                        showIntendedStatusProperty.getValue());
                        }
                    }
                }

                appointment.setMicrosoftIntendedStatus(showMTIntendedStatus);

                // The importance is set only when the property exists as the expected type with a
                // non-empty value, leaving the appointment default otherwise.
                ThreeStateProperty importanceProperty =
                        TypeHelper.as( targetEvent.getProperty(PropertyBase.X_MICROSOFT_CDO_IMPORTANCE),
                                ThreeStateProperty.class);
                if (importanceProperty != null) {
                    if (!StringHelper.isNullOrEmpty(importanceProperty.getValue())) {
                        appointment.setMicrosoftImportance(importanceProperty.getImportance());
                    }
                }

                // Positions 37, 38 and 39 give classes 0, 1 and 2; unknown values are ignored
                // rather than rejected, unlike the busy status.
                PropertyBase classProperty = targetEvent.getProperty(PropertyBase.CLASS);
                if (classProperty != null) {
                    if (!StringHelper.isNullOrEmpty(classProperty.getValue())) {
                        switch (AppointmentConverter.propertyLookup.indexOf(StringHelper.toUpperInvariant(classProperty.getValue()))) {
                            case 37:
                                appointment.setAppointmentClass(0);
                                break;
                            case 38:
                                appointment.setAppointmentClass(1);
                                break;
                            case 39:
                                appointment.setAppointmentClass(2);
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Position 40 gives transparency 2 and position 41 gives 0, matching the reverse
                // mapping in buildCalendar; anything else stays -1.
                int busyStatus = -1;
                PropertyBase busyStatusProp = targetEvent.getProperty(PropertyBase.TRANSP);
                if (busyStatusProp != null) {
                    if (!StringHelper.isNullOrEmpty(busyStatusProp.getValue())) {
                        switch (AppointmentConverter.propertyLookup.indexOf(StringHelper.toUpperInvariant(busyStatusProp.getValue()))) {
                            case 40:
                                busyStatus = 2;
                                break;
                            case 41:
                                busyStatus = 0;
                                break;
                            default:
                                break;
                        }
                    }
                }

                appointment.setTransparency(busyStatus);

                // Position 42 gives status 0, 43 gives 2, and 33 gives 1; other values leave -1,
                // which buildCalendar treats as no status.
                PropertyBase statusProperty = targetEvent.getProperty(PropertyBase.STATUS);
                int status = -1;
                if (statusProperty != null) {
                    if (!StringHelper.isNullOrEmpty(statusProperty.getValue())) {
                        switch (AppointmentConverter.propertyLookup.indexOf(StringHelper.toUpperInvariant(statusProperty.getValue()))) {
                            case 42:
                                status = 0;
                                break;
                            case 43:
                                status = 2;
                                break;
                            case 33:
                                status = 1;
                                break;
                            default:
                                break;
                        }
                    }
                }

                appointment.setStatus(status);

                if (flags != 0) {
                    appointment.setFlags(1);
                }


                // An empty optional list is not assigned, leaving the appointment's own default in
                // place.
                if (optionalAttendees.size() != 0) {
                    appointment.optionalAttendees = optionalAttendees;
                }

                if (startTimeZone != null) {
                    appointment.setStartTimeZoneObject(startTimeZone);
                }

                if (endTimeZone != null) {
                    appointment.setEndTimeZoneObject(endTimeZone);
                }

                appointment.setMethodType(methodType);

                // Each alarm of the event becomes one reminder, in component order.
                for (Object alarmRecord : targetEvent.getAlarms()) {
                    MessagePropertySet msgProp = (MessagePropertySet)alarmRecord;
                    appointment.getReminders().addItem(new AppointmentReminder(msgProp));
                }


                // Attachments whose value does not decode to an Attachment are skipped.
                for (Object attachmentProperty : targetEvent.getProperties(ResourceStringReader.decodeString(
                        new byte[] {}))) {
                    Attachment attachment = ((EncodedAttachmentValue)attachmentProperty).getAttachment();
                    if (attachment != null) {
                        appointment.getAttachments().addItem(attachment);
                    }
                }

                // Missing created or modified properties give a default DateTime through
                // toLocalDateTime, and zoned values are stored in universal time as that method
                // returns them.
                appointment.setCreatedDateTime(toLocalDateTime(targetEvent.getCreated()).Clone());
                appointment.setLastModifiedDateTime(toLocalDateTime(targetEvent.getLastModified()).Clone());

                // Custom properties matching the filter are copied by name and value, and
                // buildCalendar writes them back only for names not already present.
                for (PropertyBase mapiPropertyValue : targetEvent.getCustomProperties().findAll(ResourceStringReader.decodeString(new byte[] {}))) {
                    appointment.getMSProperties().addItem(mapiPropertyValue.getName(), mapiPropertyValue.getValue());
                }

                // The token is appended only for a recurring appointment whose own event has a
                // non-empty recurrence id.
                if (appointment.getRecurrence() != null) {
                    if (targetEvent.getRecurrenceId() != null && !StringHelper.isNullOrEmpty(targetEvent.getRecurrenceId().getValue())) {
                        appointment.appendToken(ResourceStringReader.decodeString(new byte[] {}));
                    }
                }

                return appointment;
            }
        }
    }

    private IcsReader toIcsFromMapi() {
        return this.calendar.toIcsCalendar(MapiCalendarSaveOptions.getDefaultIcs());
    }

    private IcsReader toIcs() {
        return this.buildCalendar(this.appointment);
    }

    /**
     * Assembles the event properties in a fixed order, then the calendar-level properties, the
     * time-zone components and the event with its alarms, followed by any recurrence overrides;
     * the appointment is mutated when it lacks a unique id, and the override items are retimed in
     * place.
     */
    private IcsReader buildCalendar(Appointment appointment) {
        PropertyList commonProperties = new PropertyList();
        // Categories are written only when the list is non-empty, as one combined property.
        if (appointment.names.size() > 0) {
            StringListBuilder builder = new StringListBuilder();
            for (Object item : appointment.names) {
                builder.add((String) item);
            }

            commonProperties.add(new ListProperty(builder));
        }


        // The display name, when non-empty, replaces the address as the common name, and the
        // address always fills the formatted value.
        if (appointment.getOrganizer() != null) {
            String organizerName = appointment.getOrganizer().getAddress();
            if (!StringHelper.isNullOrEmpty((appointment.getOrganizer().getDisplayName()))) {
                organizerName = appointment.getOrganizer().getDisplayName();
            }

            HeaderCollection2 organizerPaths = new HeaderCollection2();
            organizerPaths.add(new PathNode( organizerName));
            commonProperties.add(new OrganizerProperty(organizerPaths,
                    StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
                            new Object[] {appointment.getOrganizer().getAddress()})));
        }

        if (appointment.getAttendees() != null) {
            for (MailAddress attendeeName : appointment.getAttendees()) {
                HeaderCollection2 attendeePaths = new HeaderCollection2();
                // Default parameters are added only for appointments not produced by parsing and
                // only to attendees without parameters of their own, so a parsed attendee keeps
                // exactly its original parameters.
                if (!appointment.modified && attendeeName.getParameters().getCount() == 0) {
                    attendeePaths.add(AuthType.LOGIN);
                    attendeePaths.add(SaslMechanism.ANONYMOUS);
                    attendeePaths.add(ToggleOption.ENABLED);
                }

                for (Object param : attendeeName.getParameters().getItems()) {
                    attendeePaths.add((EnumBase) param);
                }

                // The common name is the display name when it has content, otherwise the address;
                // it is written with put, unlike the parameters added above.
                if (attendeeName.getDisplayName().length() > 0) {
                    attendeePaths.put(new PathNode(attendeeName.getDisplayName()));
                } else {
                    attendeePaths.put(new PathNode( attendeeName.getAddress()));
                }

                commonProperties.add(new EncodedTextProperty( attendeePaths,
                        StringHelper.format(
                                ResourceStringReader.decodeString(new byte[] {}),
                                new Object[] {attendeeName.getAddress()})));
            }
        }

        // Optional attendees always get the same two fixed parameters, and their own parameters
        // are not copied.
        if (appointment.getOptionalAttendees() != null) {
            for (MailAddress optionalAttendeeItem : appointment.getOptionalAttendees()) {
                HeaderCollection2 optionalAttendeePaths = new HeaderCollection2();
                optionalAttendeePaths.add(AuthType.CRAM_MD5);
                optionalAttendeePaths.add(ToggleOption.ENABLED);

                if (StringHelper.isNullOrEmpty(optionalAttendeeItem.getDisplayName())) {
                    optionalAttendeePaths.add(new PathNode(optionalAttendeeItem.getAddress()));
                } else {
                    optionalAttendeePaths.add(new PathNode( optionalAttendeeItem.getDisplayName()));
                }

                commonProperties.add(new EncodedTextProperty(
                        optionalAttendeePaths,
                        StringHelper.format(
                                ResourceStringReader.decodeString(new byte[] {}),
                                new Object[] {optionalAttendeeItem.getAddress()})));
            }
        }

        commonProperties.add(new TypedStringProperty(appointment.getDescription()));
        commonProperties.add(new TextProperty(appointment.getSummary()));
        // With bit 1 set, start and end are written as date-only values; a kind 1 value with a
        // zone is first converted into that zone, so a UTC time late on one day can fall on the
        // next local date.
        if ((appointment.getFlags() & 1) == 1) {
            TimeFormatter start = new TimeFormatter();
            DateTime startDateTime = (appointment.getStartDateTime().getKind() == 1L &&
                    appointment.getStartTimeZoneObject() != null
                    ? appointment.getStartTimeZoneObject().toLocalTime(appointment.getStartDateTime().Clone())
                    : appointment.getStartDateTime()).Clone();
            start.setDateValue(new DateOnlyValue(startDateTime.Clone()));
            commonProperties.add(start);
            DateFormatter end = new DateFormatter();
            DateTime endDateTime = (appointment.getEndDateTime().getKind() == 1L &&
                    appointment.getEndTimeZoneObject() != null
                    ? appointment.getEndTimeZoneObject().toLocalTime(appointment.getEndDateTime().Clone())
                    : appointment.getEndDateTime()).Clone();
            end.setDateValue(new DateOnlyValue(endDateTime.Clone()));
            commonProperties.add(end);
        } else {
            // Timed events go through assignLocalTimeZone, which tags each value with its zone and
            // converts kind 1 values into it.
            commonProperties.add(this.assignLocalTimeZone(
                    new TimeFormatter(
                            appointment.getStartDateTime().Clone()),
                    appointment.getStartTimeZoneObject()));
            commonProperties.add(this.assignLocalTimeZone(
                    new DateFormatter(
                            appointment.getEndDateTime().Clone()),
                    appointment.getEndTimeZoneObject()));
        }

        // A MinValue creation time is treated as unset; the UTC flag follows whether the value is
        // kind 1.
        if (DateTime.op_Inequality(appointment.getCreatedDateTime(), DateTime.MinValue)) {
            DateTimeValue createdDateTime = appointment.getCreatedDateTime().getKind() == 1L
                    ? new DateTimeValue( appointment.getCreatedDateTime().Clone(), true)
                    : new DateTimeValue( appointment.getCreatedDateTime().Clone(), false);
            commonProperties.add(new TextHeader(createdDateTime));
        }

        if (DateTime.op_Inequality(appointment.getLastModifiedDateTime(), DateTime.MinValue)) {
            DateTimeValue modifiedDateTime = appointment.getLastModifiedDateTime().getKind() == 1L
                    ? new DateTimeValue(appointment.getLastModifiedDateTime().Clone(), true)
                    : new DateTimeValue(appointment.getLastModifiedDateTime().Clone(), false);
            commonProperties.add(new DefaultSection(modifiedDateTime));
        }

        // A missing uid is generated and written back into the appointment, so calling this twice
        // yields the same uid.
        if (appointment.getUniqueId() == null) {
            appointment.setUniqueId(EnvironmentInfo.newGuid().toString());
        }

        commonProperties.add(new TextAttribute2(appointment.getUniqueId()));
        // Class -1 writes nothing; 0, 1 and 2 map to fixed values, and any other value throws.
        if (appointment.getAppointmentClass() != -1) {
            switch (appointment.getAppointmentClass()) {
                case 0:
                    commonProperties.add(NamedValue2.DEFAULT_VALUE);
                    break;
                case 1:
                    commonProperties.add(NamedValue2.ALT_VALUE);
                    break;
                case 2:
                    commonProperties.add(NamedValue2.EMPTY_VALUE);
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            EnumExtensions.toString(AppointmentClass.class,appointment.getAppointmentClass()));
            }
        }

        // Reverse of the parse mapping: statuses 0 to 4 select the five level values, -1 writes
        // nothing, and other values throw.
        if (appointment.getMicrosoftBusyStatus() != -1) {
            LevelProperty item;
            switch (appointment.getMicrosoftBusyStatus()) {
                case 1:
                    item = LevelProperty.SecondValue;
                    break;
                case 2:
                    item = LevelProperty.FourthValue;
                    break;
                case 0:
                    item = LevelProperty.FirstValue;
                    break;
                case 3:
                    item = LevelProperty.ThirdValue;
                    break;
                case 4:
                    item = LevelProperty.FifthValue;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException( "Unexpected value is discovered: {0}",
                            appointment.getMicrosoftBusyStatus());
            }
            commonProperties.add(item);
        }

        // Mirrors the busy-status mapping for the intended status, with the same exception for
        // values outside 0 to 4.
        if (appointment.getMicrosoftIntendedStatus() != -1) {
            NameProperty item;
            switch (appointment.getMicrosoftIntendedStatus()) {
                case 1:
                    item = NameProperty.SecondName;
                    break;
                case 2:
                    item = NameProperty.FourthName;
                    break;
                case 0:
                    item = NameProperty.FirstName;
                    break;
                case 3:
                    item = NameProperty.ThirdName;
                    break;
                case 4:
                    item = NameProperty.FifthName;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException( "Unexpected value is discovered: {0}" ,
                            appointment.getMicrosoftIntendedStatus());
            }

            commonProperties.add(item);
        }

        if (appointment.getMicrosoftImportance() != -1) {
            commonProperties.add(new ThreeStateProperty(appointment.getMicrosoftImportance()));
        }

        // Bit 1 also adds a marker property alongside the date-only start and end.
        if ((appointment.getFlags() & 1) == 1) {
            commonProperties.add(new TextProperty3(ResourceStringReader.decodeString(new byte[] {})));
        }

        // Custom properties never replace a property already in the list; a name already present
        // is skipped.
        for (KeyValuePair extKey : appointment.getMSProperties()) {
            if (!commonProperties.contains(((String) extKey.getKey()))) {
                ValueFlagProperty customProperty = new ValueFlagProperty(((String) extKey.getKey()),((String) extKey.getValue()));
                commonProperties.add(customProperty);
            }
        }

        commonProperties.add(new CompressionLevel(5));
        // An unset stamp is replaced by the current time in UTC, so output for a new appointment
        // differs between calls.
        DateTime dateTimeStampValue = (DateTime.op_Equality(appointment.getDateTimeStampValue() ,DateTime.MinValue)
                ? DateTime.getNow().toUniversalTime()
                : appointment.getDateTimeStampValue()).Clone();
        commonProperties.add(
                new TimeFormatter2(
                        dateTimeStampValue.Clone()));

        // Transparency 0 writes TRANSPARENT and 2 writes OPAQUE, matching what parseAppointment
        // reads; -1 writes nothing and other values throw.
        if (appointment.getTransparency() != -1) {
            HeaderValue status;
            switch (appointment.getTransparency()) {
                case 0:
                    status = HeaderValue.TRANSPARENT;
                    break;
                case 2:
                    status = HeaderValue.OPAQUE;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException( "Unexpected value is discovered: {0}" ,
                            appointment.getTransparency());
            }

            commonProperties.add(status);
        }

        // Status 0, 1 and 2 write TENTATIVE, CONFIRMED and CANCELLED; -1 writes nothing and other
        // values throw.
        if (appointment.getStatus() != -1) {
            NamedConstant status;
            switch (appointment.getStatus()) {
                case 0:
                    status = NamedConstant.TENTATIVE;
                    break;
                case 1:
                    status = NamedConstant.CONFIRMED;
                    break;
                case 2:
                    status = NamedConstant.CANCELLED;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            appointment.getStatus());
            }

            commonProperties.add(status);
        }


        commonProperties.add(new LongParameter(this.sequence));
        commonProperties.add(new LocationProperty(appointment.getLocation()));
        // Only daily, weekly, monthly and yearly patterns produce a rule; other patterns are
        // silently dropped.
        RecurrenceValue recurrenceValue = AppointmentConverter.convertPattern(appointment.getRecurrence());
        if (recurrenceValue != null) {
            commonProperties.add(recurrenceValue);
        }

        // The HTML description is written with a type parameter only when non-empty.
        if (!StringHelper.isNullOrEmpty(appointment.getHtmlDescription())) {
            HeaderCollection2 htmlPaths = new HeaderCollection2();
            htmlPaths.add(new HtmlTypeProperty(ResourceStringReader.decodeString(new byte[] {})));
            commonProperties.add(new StringOption(htmlPaths, appointment.getHtmlDescription()));
        }

        // Attachments without an encoded value are skipped.
        for (Object attachment : appointment.getAttachments()) {
            EncodedAttachmentValue attachmentValue = ((Attachment) attachment).getEncodedValue();
            if (attachmentValue != null) {
                commonProperties.add(attachmentValue);
            }

        }

        // Each date becomes its own single-value property, which parseAppointment reads back by
        // flattening all of them.
        for (DateTime dateItem : appointment.dates) {
            HeaderList values = new HeaderList();
            values.add(new DateOnlyValue(dateItem.Clone()));
            commonProperties.add(new DateListProperty(values));
        }

        PropertyList calendarProperties = new PropertyList();
        AlgorithmKind status = AlgorithmKind.fromMethodType(this.methodType);
        if (status == null) {
            status = AlgorithmKind.ALGORITHM_2;
        }

        calendarProperties.add(status);
        // The product id comes from the converter field first, then from the appointment, and only
        // when both are null from the default text.
        if (this.productId == null && appointment.getProductId() == null) {
            calendarProperties.add(new ProductIdProperty(ResourceStringReader.decodeString(new byte[] {})));
        } else {
            calendarProperties.add(new ProductIdProperty(this.productId != null
                    ? this.productId
                    : appointment.getProductId()));
        }

        calendarProperties.add(NamePair.EMPTY);
        // A start zone component is added only for a set start; the end zone gets its own
        // component only when its id differs from the start zone's and the end is set.
        EntryList2 components = new EntryList2();
        if (appointment.getStartTimeZoneObject() != null &&
                DateTime.op_Inequality(appointment.getStartDateTime(),DateTime.MinValue)) {
            components.addItem(AppointmentConverter.buildTimeZone(appointment.getStartTimeZoneObject(),
                    appointment.getStartDateTime().Clone()));
        }

        if (appointment.getStartTimeZoneObject() != null &&
                appointment.getEndTimeZoneObject() != null &&
                !StringHelper.areEqual(appointment.getStartTimeZoneObject().getId(),appointment.getEndTimeZoneObject().getId()) &&
                DateTime.op_Inequality(appointment.getEndDateTime(),DateTime.MinValue)) {
            components.addItem(AppointmentConverter.buildTimeZone(appointment.getEndTimeZoneObject(),
                    appointment.getEndDateTime().Clone()));
        }

        // Reminders are converted to alarms in list order and attached to the main event.
        EntryList2 alarms = new EntryList2();
        for (Object reminder : appointment.getReminders())
        {
            alarms.addItem(((AppointmentReminder) reminder).toAlarm());
        }

        AlarmComponent eventExt = new AlarmComponent(commonProperties, alarms);

        // A non-empty token is written as a custom property on the main event.
        if (!StringHelper.isNullOrEmpty(appointment.getToken()))
        {
            eventExt.getCustomProperties().add(new ValueFlagProperty(ResourceStringReader.decodeString(new byte[] {}), appointment.getToken()));
        }

        components.addItem(eventExt);
        // Each override item is retimed in place into the appointment's zones before being added,
        // so the source items themselves change.
        if (appointment.items != null)
        {
            for (AlarmComponent item : appointment.items)
            {
                this.assignLocalTimeZone(item.getStart(), appointment.getStartTimeZoneObject());
                this.assignTimeZone(item.getRecurrenceId(), appointment.getStartTimeZoneObject());
                this.assignLocalTimeZone(item.getEnd(), appointment.getEndTimeZoneObject());
                components.addItem(item);
            }
        }

        // The finished calendar text is written to the debug log before being returned.
        IcsReader calendar = new IcsReader(calendarProperties, components);
        Logger.debug(calendar.toString());
        return calendar;
    }

    /**
     * Resolves the item's zone parameter by id, then by lookup; when neither resolves,
     * assignLocalTimeZone handles it. Otherwise a value that is not kind 1 is converted to
     * universal time through its own zone and then, if a main zone exists, into that zone and
     * re-tagged with it; without a main zone the universal value is stored.
     */
    private void assignTimeZone(DateTimeProperty item, ZoneInfo mainTimeZone)
    {
        DateTime timeZoneDateTime = item.getDateValue().getDateTime().Clone();
        ZoneInfo tzItem = null;
        EnumBase subItem = item.getParameter(ResourceStringReader.decodeString(new byte[] {}));
        if (subItem != null && !StringHelper.isNullOrEmpty((subItem.getValue())))
        {
            tzItem = TimeZoneResolver.fromId(subItem.getValue());
            if (tzItem == null)
            {
                tzItem = TimeZoneResolver.lookup(subItem.getValue(), false);
            }
        }

        if (tzItem == null)
        {
            this.assignLocalTimeZone(item, mainTimeZone);
        }
        else
        {
            if (timeZoneDateTime.getKind() != 1L)
            {
                DateTime.specifyKind(timeZoneDateTime, 2L).CloneTo(timeZoneDateTime);
                tzItem.toUniversalTime(timeZoneDateTime).CloneTo(timeZoneDateTime);
            }

            if (mainTimeZone != null)
            {
                mainTimeZone.toLocalTime(timeZoneDateTime).CloneTo(timeZoneDateTime);
                item.getParameters().add(new TextProperty2( mainTimeZone.getId()));
                item.setTimeZone(new ContentType2( mainTimeZone));
            }

            item.setDateTime(timeZoneDateTime);
        }
    }

    /**
     * Tags the item with the zone id and zone when one is given, and converts only kind 1 values
     * into that zone; other kinds keep their wall-clock time. The same item is returned so calls
     * can be nested inside add.
     */
    private DateTimeProperty assignLocalTimeZone(DateTimeProperty item, ZoneInfo mainTimeZone)
    {
        DateTime timeZoneDateTime = item.getDateValue().getDateTime().Clone();
        if (mainTimeZone != null)
        {
            item.getParameters().add(new TextProperty2(mainTimeZone.getId()));
            item.setTimeZone(new ContentType2(mainTimeZone));
            if (timeZoneDateTime.getKind() == 1L)
            {
                mainTimeZone.toLocalTime(timeZoneDateTime.Clone()).CloneTo(timeZoneDateTime);
            }
        }

        item.setDateTime(timeZoneDateTime.Clone());
        return item;
    }

    /**
     * Builds or finds a time-zone component for the zone at the given date. A template is searched
     * by an id made from the sign and whole hours of the base offset; a template matching the zone
     * id, directly or after resolving, is returned, otherwise standard and daylight sub-components
     * are built from the adjustment rule in effect.
     */
    static TimeZoneComponent buildTimeZone(ZoneInfo tz, DateTime dt)
    {
        // A kind 0 date is marked kind 2 first so the universal-time conversion treats it as
        // wall-clock time in the zone.
        if (dt.getKind() == 0L)
        {
            DateTime.specifyKind(dt.Clone(), 2L).CloneTo(dt);
        }

        DateTime localDate = tz.toUniversalTime(dt.Clone()).Clone();
        ZoneInfo.OffsetInfo data = tz.findAdjustmentRule(localDate.Clone()).getValue();
        TimeSpan offsetFrom = data.baseOffset.getValue().Clone();
        String instance = ResourceStringReader.decodeString(new byte[] {});
        // Minutes are dropped here: a base offset of -5:00 gives "-05", and +5:30 gives "+05",
        // formatted into the template text.
        String id = TimeSpan.op_LessThan(offsetFrom,TimeSpan.Zero)
                ? StringHelper.format(instance, new Object[] {StringHelper.concat(
                new String[] {"-", Formatter.format(offsetFrom.negate().getHours(), "00")})})
                : StringHelper.format(instance, new Object[] {StringHelper.concat(
                new String[] {"+", Formatter.format(offsetFrom.getHours(), "00")})});

        EntryList2 elements = TimeZoneTemplates.suiteForName(id);
        for (int index = 0; index < elements.size(); index++)
        {
            TimeZoneComponent element = (TimeZoneComponent)elements.get_Item(index);
            String mapiTimeZoneName = element.getTzId().getValue();
            if (StringHelper.areEqual(tz.getId(), mapiTimeZoneName))
            {
                return element;
            }

            ZoneInfo tzi = TimeZoneResolver.fromId(mapiTimeZoneName);
            if (tzi == null)
            {
                tzi = TimeZoneResolver.lookup(mapiTimeZoneName, false);
            }

            if (tzi != null && StringHelper.areEqual(tzi.getId(), tz.getId()))
            {
                // A matched template found by resolving is renamed to the zone's own id, which
                // changes the template element itself.
                if (!StringHelper.areEqual(element.getTzId().getValue(), tz.getId()))
                {
                    element.getTzId().setValue(tz.getId());
                }

                return element;
            }

        }

        PropertyList standardPropertyList = new PropertyList();
        PropertyList dayLightPropertyList = new PropertyList();
        TimeSpan utcOffset = data.baseOffset.getValue().Clone();
        TimeSpan dtOffset = data.baseOffset.getValue().Clone();
        ZoneInfo.TransitionInfo adjustment = tz.getTransitions(data.getRule(), localDate.Clone()).getValue();
        // The daylight offset is base plus the rule delta when that delta is positive, otherwise
        // base plus the transition delta; for example base -5:00 with delta 1:00 gives -4:00.
        if (TimeSpan.op_GreaterThan(data.delta, TimeSpan.Zero))
        {
            TimeSpan.op_Addition(data.baseOffset.getValue(), data.delta).CloneTo(dtOffset);
        }
        else
        {
            TimeSpan.op_Addition(data.baseOffset.getValue(), adjustment.delta).CloneTo(dtOffset);
        }


        // A missing transition date is replaced by a fixed 1601-01-01 date so the start property
        // always has a value.
        DateTime dateForDTStart = (DateTime.op_Equality(adjustment.daylightStart,DateTime.MinValue) ? new DateTime( 1601, 1, 1, 0, 0, 0) : adjustment.daylightStart).Clone();
        dayLightPropertyList.add(new TimeFormatter(dateForDTStart.toString(ResourceStringReader.decodeString(
                new byte[] {})))); // format string
        DateTime dateForDTStandard = (DateTime.op_Equality(adjustment.standardStart,DateTime.MinValue) ? new DateTime( 1601, 1, 1, 0, 0, 0) : adjustment.standardStart).Clone();
        standardPropertyList.add(new TimeFormatter(dateForDTStandard.toString(ResourceStringReader.decodeString(
                new byte[] {})))); // format string
        // The standard part goes from the daylight offset to the base offset and the daylight part
        // the other way, e.g. -0400 to -0500 and -0500 to -0400.
        standardPropertyList.add(new TzOffsetFrom(AppointmentConverter.formatUtcOffset(dtOffset.Clone())));
        standardPropertyList.add(new TzOffsetTo(AppointmentConverter.formatUtcOffset(utcOffset.Clone())));
        dayLightPropertyList.add(new TzOffsetFrom(AppointmentConverter.formatUtcOffset(utcOffset.Clone())));
        dayLightPropertyList.add(new TzOffsetTo(AppointmentConverter.formatUtcOffset(dtOffset.Clone())));
        DefaultCommand standard = new DefaultCommand(standardPropertyList);
        FixedPropertyGroup daylight = new FixedPropertyGroup(dayLightPropertyList);
        PropertyList properties = new PropertyList();
        properties.add(new TitledElement(tz.getId()));
        EntryList2 tzcomponents = new EntryList2();
        tzcomponents.addItem(standard);
        tzcomponents.addItem(daylight);
        return new TimeZoneComponent(properties, tzcomponents);
    }

    /**
     * Formats as sign, two-digit hours and two-digit minutes: -5:30 gives "-0530", and +9:00 gives
     * "+0900"; zero counts as non-negative and gives "+0000".
     */
    private static String formatUtcOffset(TimeSpan timeSpan)
    {
        if (TimeSpan.op_LessThan(timeSpan, TimeSpan.Zero))
        {
            timeSpan.negate().CloneTo(timeSpan);
            return StringHelper.concat(new String[] {"-", Formatter.format(timeSpan.getHours(), "00"), Formatter.format(timeSpan.getMinutes(), "00")});
        }
        else
        {
            return StringHelper.concat(new String[] {"+", Formatter.format(timeSpan.getHours(), "00"), Formatter.format(timeSpan.getMinutes(), "00")});
        }
    }

    /**
     * The switches in this class match values by their position in this table, so inserting,
     * removing or reordering entries changes which case each value reaches.
     */
    private static final DayNameTable propertyLookup = new DayNameTable(ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}), "0", ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}), ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}), ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}));
}
