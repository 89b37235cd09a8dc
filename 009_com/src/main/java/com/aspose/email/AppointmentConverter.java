/*
 * Converts calendar appointments between four forms: an Appointment object, a parsed calendar held
 * as a ConversionResult or as raw component collections, MapiCalendar and MapiMessage items, and a
 * MapiMessage built from tnefData and tnefContent. Each constructor fixes sourceType, and the
 * resolve methods switch on it to choose between returning a stored object, parsing one with
 * parseAppointment, or serializing one with convertToCalendar. parseAppointment reads one event
 * and the zone components next to it into a new Appointment. convertToCalendar goes the other way,
 * emitting event properties, time zone components from createTimeZoneComponent and exception
 * events. The static propertyNameIndex lookup supplies the indexes behind several switch
 * statements in both directions.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ai.cT;
import com.belvovio.parser.internal.conversion.W;
import com.belvovio.parser.internal.conversion.ab;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.core.compat.runtime.system.io.j;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.J;
import com.belvovio.parser.internal.exceptions.z;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.c.a.e.system.k;
import com.belvovio.parser.internal.c.a.e.system.x;

import java.util.Iterator;

class AppointmentConverter
{
    static final String emptyText = StringDecoder.decode(new byte[]{});
    /**
     * convertToCalendar writes this into the calendar header; the four-argument constructor
     * replaces the default only when r.a(calendarName) returns false.
     */
    private String calendarName = StringDecoder.decode(new byte[]{});
    /**
     * convertToCalendar adds it to every event it builds as a NumericValueHolder; it stays 0
     * unless the four-argument constructor sets it.
     */
    private int sequenceNumber;
    /**
     * When set, parseAppointment uses this collection instead of querying the source, and it
     * becomes the zone list: each element is cast to TimeZoneComponent and passed to
     * TimeZoneRules.fromZoneInfo.
     */
    private NamedItemCollection components;
    /**
     * When set, parseAppointment takes its event list from here, which lets the six-argument
     * constructor work with a null icsSource.
     */
    private NamedItemCollection fallbackComponents;
    /**
     * 0 lets parseAppointment take the method from a non-null source; convertToCalendar maps the
     * value through MethodTypeValue.fromMethodType and falls back to MethodTypeValue.DEFAULT when
     * that returns null.
     */
    private int methodType = 0;
    /**
     * Null means parseAppointment reads the event index from loadOptions.getEventIndex(); a
     * non-null value overrides the option.
     */
    private Integer eventIndex = null;
    /**
     * parseAppointment uses this as the calendar name when the source is null or has no name
     * property.
     */
    private String description = StringDecoder.decode(new byte[]{});
    /**
     * Read as is by the sourceType 2 branches; no constructor in this class assigns it.
     */
    protected MapiCalendar calendar;
    /**
     * Chooses the branch in each resolve method: 0 Appointment, 2 calendar, 3 parsed source, 4
     * tnefData; 1 throws J, and any value a method has no case for throws
     * AsposeArgumentOutOfRangeException (getMapiMessage throws J instead).
     */
    protected int sourceType;
    protected Appointment appointment;
    protected ConversionResult icsSource;
    /**
     * The parsing constructors replace this with the caller's options, and parseAppointment swaps
     * a null value for a fresh default instance.
     */
    protected AppointmentLoadOptions loadOptions = new AppointmentLoadOptions();
    /**
     * buildMapiMessage needs both this element and tnefContent; if either is null it returns null
     * without reading anything.
     */
    protected XmlElement2 tnefData = null;
    protected byte[] tnefContent = null;
    /**
     * Shared name table: the index that propertyNameIndex.a returns selects the cases in
     * buildMapiMessage, addRecipients and the busy, intended, classification, transparency and
     * status switches in parseAppointment, so the case numbers there depend on the order of these
     * arguments.
     */
    private static final e propertyNameIndex = new e(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "0", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * Leaves sourceType at 0 and appointment null, so resolveAppointment returns null until
     * appointment is assigned.
     */
    public AppointmentConverter()
    {
    }

    /**
     * With sourceType 4 only resolveMapiCalendar and getMapiMessage have a case; resolveCalendar
     * and resolveAppointment fall to their default branch and throw.
     */
    public AppointmentConverter(XmlElement2 tnefData, byte[] tnefContent)
    {
        sourceType = 4;
        this.tnefData = tnefData;
        this.tnefContent = tnefContent;
    }

    /**
     Initializes a new instance of the {@link AppointmentConverter} class from a {@link Appointment}.

     @param source The instance of the Appointment class.
    */
    public AppointmentConverter(Appointment source)
    {
        sourceType = 0;
        appointment = source;
    }

    /**
     Initializes a new instance of the {@link AppointmentConverter} class from a {@link Appointment}.

     @param source The instance of the Appointment class.
     @param methodType Specifies how the appointment or request is supposed to be treated.
     @param sequence The sequence number of the calendar object.
     @param calendarName Specifies the name of the calendar.
    */
    public AppointmentConverter(Appointment source, int methodType, int sequence, String calendarName)
    {
        sourceType = 0;
        // A calendarName for which r.a returns true keeps the default calendarName.
        if (!r.a(calendarName))
            this.calendarName = calendarName;

        appointment = source;
        this.methodType = methodType;
        sequenceNumber = sequence;
    }

    /**
     Initializes a new instance of the {@link AppointmentConverter} class from a {@link ConversionResult}.

     @param source The parsed calendar.
     @param loadOptions Specifies extra parameters for loading appointment.
    */
    public AppointmentConverter(ConversionResult source, AppointmentLoadOptions loadOptions)
    {
        // Nothing is parsed here; each later resolveAppointment call runs parseAppointment on
        // icsSource again and returns a new Appointment.
        sourceType = 3;
        icsSource = source;
        this.loadOptions = loadOptions;
    }

    /**
     * No icsSource is stored, so parseAppointment runs with a null source: components becomes the
     * zone list, fallbackComponents the event list, and method is used as given because a null
     * source stops the method lookup.
     */
    public AppointmentConverter(NamedItemCollection components, NamedItemCollection fallbackComponents, int method, int index, String description, AppointmentLoadOptions loadOptions)
    {
        sourceType = 3;
        this.components = components;
        this.fallbackComponents = fallbackComponents;
        methodType = method;
        this.loadOptions = loadOptions;
        // Boxed into eventIndex, so this index always overrides loadOptions.getEventIndex() for
        // this instance.
        eventIndex = index;
        this.description = description;
    }

    /**
     * Tries b.a(value, X.class) with the daily, weekly, monthly and yearly pattern classes in that
     * order, and the first non-null result picks the matching RecurrencePattern rule builder. A
     * null value, or a value for which all four calls return null, yields null, and
     * convertToCalendar then adds no recurrence property.
     */
    static RecurrenceConverter convertRecurrence(RecurrencePattern value)
    {
        if (value != null)
        {
            DailyRecurrencePattern dailyPattern = b.a(value, DailyRecurrencePattern.class);
            if (dailyPattern != null)
            {
                return RecurrencePattern.toDailyRule(dailyPattern);
            }
            else
            {
                WeeklyRecurrencePattern weeklyPattern = b.a(value, WeeklyRecurrencePattern.class);
                if (weeklyPattern != null)
                {
                    return RecurrencePattern.toWeeklyRule(weeklyPattern);
                }
                else
                {
                    MonthlyRecurrencePattern monthlyPattern = b.a(value, MonthlyRecurrencePattern.class);
                    if (monthlyPattern != null)
                    {
                        return RecurrencePattern.toMonthlyRule(monthlyPattern);
                    }
                    else
                    {
                        YearlyRecurrencePattern yearlyPattern = b.a(value, YearlyRecurrencePattern.class);
                        if (yearlyPattern != null)
                        {
                            return RecurrencePattern.toYearlyRule(yearlyPattern);
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Case 0 serializes appointment again on each call, which also assigns a UniqueId when it is
     * missing; case 3 returns icsSource, which stays null after the six-argument constructor.
     */
    ConversionResult resolveCalendar()
    {
        switch (sourceType)
        {
            case 0:
                return getAppointmentCalendar();
            case 1:
                throw new J();
            case 2:
                return exportCalendar();
            case 3:
                return icsSource;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceType);
        }
    }

    /**
     * Case 0 returns the stored object itself, while cases 2 and 3 parse afresh and return a new
     * Appointment on every call.
     */
    Appointment resolveAppointment()
    {
        switch (sourceType)
        {
            case 0:
                return appointment;
            case 1:
                throw new J();
            case 2:
                return loadAppointmentFromCalendar();
            case 3:
                return loadAppointment();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceType);
        }
    }

    /**
     * Case 0 converts through an ICS calendar and copies the EWS id, case 3 converts icsSource
     * without it, and case 4 builds a MapiMessage from tnefData and casts its toMapiMessageItem
     * result to MapiCalendar.
     */
    MapiCalendar resolveMapiCalendar()
    {
        switch (sourceType)
        {
            case 0:
                return buildCalendarFromAppointment();
            case 1:
                throw new J();
            case 2:
                return calendar;
            case 3:
                return buildCalendarFromMessage();
            case 4:
                return (MapiCalendar) buildMapiMessage().toMapiMessageItem();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceType);
        }
    }

    /**
     * Only sourceType 4 has a message form here; every other value throws J.
     */
    MapiMessage getMapiMessage()
    {
        switch (sourceType)
        {
            case 4:
                return buildMapiMessage();
            default:
                throw new J();
        }
    }

    /**
     * Builds a message only when tnefData's name equals a decoded constant, and returns null
     * otherwise. Each child's name is looked up in propertyNameIndex, and the index decides which
     * property is set and which reader turns the child's bytes in tnefContent into a value:
     * readEncoding(...).bAZ() for dates, readText for text, readInt for numbers and readFlag for
     * booleans. A child whose index has no case is skipped.
     */
    private MapiMessage buildMapiMessage()
    {
        if (tnefData == null || tnefContent == null)
            return null;

        if (StringDecoder.decode(new byte[]{}).equals(tnefData.getName()))
        {
            MapiMessage result = new MapiMessage(1);

            // The message class is fixed before any child is read and no child case sets it.
            result.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[]{}));
            for (XmlElement2 item : tnefData.getChildren())
            {
                // Children are applied in document order, so when two children map to the same
                // index, the later child's setProperty call runs last.
                switch (propertyNameIndex.a(item.getName()))
                {
                    case 5:
                        {
                            // The same value fills both the appointment end and the common end, so
                            // the two properties start equal; case 11 does the same for the start.
                            g value = item.readEncoding(tnefContent).bAZ();
                            result.setProperty(KnownPropertyList.APPOINTMENT_END_WHOLE, value.bAZ());
                            result.setProperty(KnownPropertyList.COMMON_END, value.bAZ());
                            break;
                        }
                    case 7:
                        {
                            result.setProperty(KnownPropertyList.TIME_ZONE_DESCRIPTION, item.readText(tnefContent));
                            break;
                        }
                    case 9:
                        {
                            g value = item.readEncoding(tnefContent).bAZ();
                            // LAST_MODIFICATION_TIME is set only when g.i(value, g.dRe) holds;
                            // otherwise the message gets no such property.
                            if (g.i(value, g.dRe))
                            {
                                result.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, value.bAZ());
                            }

                            break;
                        }
                    case 10:
                        {
                            // readInt's result is boxed to Integer for setProperty.
                            result.setProperty(KnownPropertyList.REMINDER_DELTA, Integer.valueOf(item.readInt(tnefContent)));
                            break;
                        }
                    case 11:
                        {
                            g value = item.readEncoding(tnefContent).bAZ();
                            result.setProperty(KnownPropertyList.APPOINTMENT_START_WHOLE, value.bAZ());
                            result.setProperty(KnownPropertyList.COMMON_START, value.bAZ());
                            break;
                        }
                    case 13:
                        {
                            result.setProperty(KnownPropertyList.TAG_SUBJECT, item.readText(tnefContent));
                            break;
                        }
                    case 15:
                        {
                            result.setProperty(KnownPropertyList.CALENDAR_UID, item.readText(tnefContent));
                            break;
                        }
                    case 18:
                        {
                            result.setProperty(KnownPropertyList.REMINDER_SET, Boolean.valueOf(item.readFlag(tnefContent)));
                            break;
                        }
                    case 23:
                        {
                            result.setProperty(KnownPropertyList.RECURRING, Boolean.valueOf(item.readFlag(tnefContent)));
                            break;
                        }
                    case 25:
                        {
                            result.setProperty(KnownPropertyList.LOCATION, item.readText(tnefContent));
                            break;
                        }
                    case 29:
                        {
                            // This child carries the recipient list as text; addRecipients reads
                            // it and appends recipients to result.
                            addRecipients(item.readText(tnefContent), result);
                            break;
                        }
                    case 30:
                        {
                            // The text goes through BodyTextDecoder.decode before it is stored as
                            // the body, with 1 as the second argument.
                            result.setBodyContent(BodyTextDecoder.decode(item.readText(tnefContent)), 1);
                            break;
                        }
                    default:
                        break;
                }
            }
            return result;
        }

        return null;
    }

    /**
     * Inserts dbnAttachment into a decoded template with r.a and reads the result through a cT
     * reader built over a j. For each position the reader accepts, attribute lookups by decoded
     * names supply the address type, the address and the display name, and one MapiRecipient is
     * appended to result.
     */
    private void addRecipients(String dbnAttachment, MapiMessage result)
    {
        String recipientTable = r.a(StringDecoder.decode(new byte[]{}), new Object[] { dbnAttachment });
        cT reader = cT.e(new j(recipientTable));
        // The loop ends at the first position where reader.q() is not 2, even if reader.h() could
        // still advance.
        while (reader.h() && reader.q() == 2)
        {
            // Positions where reader.y() is not 1 or reader.k() is not positive give no recipient.
            if (reader.y() != 1 || reader.k() <= 0)
            {
                continue;
            }

            // If an attribute is missing, its value keeps this default: the address type keeps the
            // decoded constant, and emailAddress and displayName stay null.
            String addressType = StringDecoder.decode(new byte[]{});
            String emailAddress = null;
            String displayName = null;
            if (reader.c(StringDecoder.decode(new byte[]{})))
            {
                // Index 31 selects one decoded address type; any other value gives the "" literal.
                switch (propertyNameIndex.a(reader.D()))
                {
                    case 31:
                        addressType = StringDecoder.decode(new byte[]{});
                        break;
                    default:
                        addressType = "";
                        break;
                }
            }

            if (reader.c(StringDecoder.decode(new byte[]{})))
                emailAddress = reader.D();
            if (reader.c(StringDecoder.decode(new byte[]{})))
                displayName = reader.D();
            // Without an address, the display name doubles as one
            if (displayName != null && r.a(emailAddress))
                emailAddress = displayName;

            // The index argument is the recipient count before the add, so recipients are numbered
            // 0, 1, 2 in the order they appear; the code page is taken from result.
            MapiRecipient recipient = new MapiRecipient(displayName, addressType, emailAddress, -1, result.getRecipients().size(), 1, result.getCodePage());
            result.getRecipients().addMapiRecipient(recipient);
        }
    }

    /**
     * icsSource may be null here; parseAppointment then draws everything from components and
     * fallbackComponents.
     */
    protected final Appointment loadAppointment()
    {
        return parseAppointment(icsSource);
    }

    /**
     * Serializes appointment, builds a MapiMessage from the result with 1 and r.a, and stores the
     * item's EWS id in OBJECT_URI, the property loadAppointmentFromCalendar reads it back from.
     */
    private MapiCalendar buildCalendarFromAppointment()
    {
        MapiMessage item = MapiMessage.fromCalendar(getAppointmentCalendar(), 1, r.a);
        item.setProperty(KnownPropertyList.OBJECT_URI, appointment.getItemInfo().getEWSId());
        return new MapiCalendar(item);
    }

    /**
     * Unlike buildCalendarFromAppointment, this sets no OBJECT_URI, because a parsed source has no
     * Appointment item info to copy.
     */
    private MapiCalendar buildCalendarFromMessage()
    {
        MapiMessage item = MapiMessage.fromCalendar(icsSource, 1, r.a);
        return new MapiCalendar(item);
    }

    /**
     * Round-trips calendar through its default ICS form and parseAppointment, then restores the
     * EWS id from OBJECT_URI when the property exists. parseAppointment still honours this
     * converter's components, fallbackComponents and eventIndex fields.
     */
    private Appointment loadAppointmentFromCalendar()
    {
        Appointment appointment = parseAppointment(calendar.toCalendar(MapiCalendarSaveOptions.getDefaultIcs()));
        MapiProperty property = calendar.getProperty(KnownPropertyList.OBJECT_URI);
        if (property != null)
            appointment.getItemInfo().setEWSId((String) property.getValue());

        return appointment;
    }

    /**
     * Copies the value's date time into a new g. A UTC value is then passed through g.a(..., 1L).
     * A value with a time zone parameter whose bAK() is not 1 goes through g.a(..., 2L) and is
     * converted by that zone's toUniversalTime. A null value gives a new g, which callers compare
     * against g.dRe.
     */
    private g parseDateTime(DateTimeInfo value)
    {
        g date = new g();

        if (value != null)
        {
            value.getDateValue().getDateTime().F(date);
            if (value.isUtc())
            {
                g.a(date.bAZ(), 1L).F(date);
            }

            if (value.getTimeZoneParameter() != null && date.bAK() != 1L)
            {
                g.a(date.bAZ(), 2L).F(date);
                // The zone id string is tried first as an id, then as a name.
                TimeZoneRules zone = ZoneResolver.fromId(value.getTimeZoneParameter().getZoneId());
                if (zone == null)
                {
                    zone = ZoneResolver.fromName(value.getTimeZoneParameter().getZoneId());
                }

                zone.toUniversalTime(date.bAZ()).F(date);
            }
        }
        else
        {
            date = new g();
        }

        return date;
    }

    /**
     * Reads one event and builds a new Appointment from it. The event and zone lists come from
     * fallbackComponents and components when set, otherwise from the source by decoded component
     * names. The chosen event supplies the dates, zones, all-day flag, organizer, attendees,
     * recurrence, status values, alarms and attachments. Other events with the same UID and a
     * recurrence id are then attached as exceptions. Any unmatched busy, intended-status or status
     * value, and a sequence value that com...b.b.a rejects, throws and no Appointment is returned.
     */
    private Appointment parseAppointment(ConversionResult source)
    {
        // True only for a null source; it then blocks both source lookups so that only the
        // collection fields are used.
        boolean isTnef = source == null;

        // The defaulted options are written back to the field, so later calls reuse the same
        // instance.
        loadOptions = (loadOptions != null ? loadOptions : new AppointmentLoadOptions());
        Iterable en = components;
        if (en == null)
        {
            en = isTnef ? null : source.getComponents(StringDecoder.decode(new byte[]{}));
        }

        // From here on the zone list is never null; an empty collection just yields no dictionary
        // entries.
        Iterable zoneInfoList = en != null ? en : new NamedItemCollection();
        NamedItemCollection events = fallbackComponents;
        if (events == null)
        {
            events = isTnef ? null : source.getComponents(StringDecoder.decode(new byte[]{}));
        }

        if (events == null)
        {
            events = new NamedItemCollection();
        }

        // An empty event list throws even when zone components are present.
        if (events.size() == 0)
        {
            throw new AsposeInvalidOperationException("Source does not contains VEvent component.");
        }

        // Only the upper bound is checked: with 2 events, index 2 throws here and index 1 reads
        // the second event.
        int index = eventIndex != null ? eventIndex.intValue() : loadOptions.getEventIndex();
        if (index >= events.size())
        {
            throw new AsposeInvalidOperationException("Source does not contains VEvent with index: {0}.", Integer.valueOf(index));
        }

        // A non-zero methodType always wins; 0 with a source takes the method from
        // source.getMethod(), and 0 with a null source stays 0.
        int method = source != null && methodType == 0 ? MethodTypeValue.toMethodType(source.getMethod()) : methodType;
        a_2 dictionary = new a_2<>();
        // Each zone component that TimeZoneRules.fromZoneInfo accepts is keyed by its rules id;
        // the start and end zone lookups below use these entries as their last resort.
        for (NamedElement info : (Iterable<NamedElement>) zoneInfoList)
        {
            TimeZoneRules zone = TimeZoneRules.fromZoneInfo((TimeZoneComponent) info);
            if (zone != null)
                dictionary.addItem(zone.getId(), zone);
        }

        // The event at the checked index is cast to MapiObject; the later scan for exceptions
        // makes the same cast for every event.
        MapiObject vEvent = (MapiObject) events.get_Item(index);
        // subject holds the UID value, or r.a when the event has none; it is also the key that
        // picks exception events below.
        String subject = vEvent.getUid() != null
            ? vEvent.getUid().getValue()
            : r.a;
        LocationProperty location = vEvent.getLocation();
        // uid holds the getSummary() result; these values go positionally into the Appointment
        // constructor.
        AttendeeProperty uid = vEvent.getSummary();
        StringValueItem uniqueId = null;
        // uniqueId is built only when a description exists: its value goes through r.a with two
        // decoded constants, and its parameters are kept.
        if (vEvent.getDescription() != null)
        {
            String uniqueIdValue = r.a(vEvent.getDescription().getValue(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            uniqueId = new StringValueItem(vEvent.getDescription().getParameters(), uniqueIdValue);
        }

        // prop is the start property; prop2 is fetched by a decoded name and cast to
        // DateTimeValue2, the same type convertToCalendar writes for the end.
        DateProperty prop = vEvent.getStart();
        DateTimeValue2 prop2 = (DateTimeValue2) vEvent.getProperty(StringDecoder.decode(new byte[]{}));

        // Both calls give a new g for a missing property, which the duration check compares
        // against g.dRe.
        g start = parseDateTime(prop).bAZ();
        g end = parseDateTime(prop2).bAZ();
        MeetingProperty meeting = vEvent.getDuration();
        // A missing end is derived from the start and the duration
        if (g.h(end, g.dRe) && g.i(start, g.dRe) && meeting != null && meeting.getSpan() != null)
        {
            // The duration span is applied to start and the result is written into end.
            meeting.getSpan().addTo(start.bAZ()).F(end);
        }

        // When the source has no usable zone components and start's bAK() is not 0, both dates go
        // through g.a(..., 1L).
        if (dictionary.size() == 0 && start.bAK() != 0L)
        {
            g.a(start.bAZ(), 1L).F(start);
            g.a(end.bAZ(), 1L).F(end);
        }

        // A property fetched by a decoded name decides all-day when it is present and r.a says its
        // value is not empty. Only when that property is missing or empty are the start and end
        // parameters checked, and both must match.
        boolean isAllDay = false;
        PropertyBase dateProp = vEvent.getProperty(StringDecoder.decode(new byte[]{}));

        if (dateProp != null && !r.a(dateProp.getValue()))
        {
            if (StringDecoder.decode(new byte[]{}).equals(r.e(dateProp.getValue())))
            {
                isAllDay = true;
            }
        }
        else if (prop != null && prop2 != null)
        {
            BaseNode startKind = prop.getParameter(StringDecoder.decode(new byte[]{}));
            BaseNode endKind = prop2.getParameter(StringDecoder.decode(new byte[]{}));

            // r.h compares each parameter value using ComparisonOptions.getDefault(); a match on
            // only one side leaves isAllDay false.
            if (startKind != null && r.h(startKind.getValue(), StringDecoder.decode(new byte[]{}), ComparisonOptions.getDefault())
                    && endKind != null && r.h(endKind.getValue(), StringDecoder.decode(new byte[]{}), ComparisonOptions.getDefault()))
            {
                isAllDay = true;
            }
        }

        TimeZoneRules startZone = null;
        // The start zone parameter is tried as an id, as a name and then as a key of the source's
        // own zone dictionary; all three can fail and leave startZone null. When there is no
        // parameter, the local zone is used unless start's bAK() is 1.
        BaseNode startNode = prop != null ? prop.getParameter(StringDecoder.decode(new byte[]{})) : null;
        if (startNode != null)
        {
            TimeZoneRules zone = ZoneResolver.fromId(startNode.getValue());
            if (zone == null)
            {
                zone = ZoneResolver.fromName(startNode.getValue());
            }

            if (zone == null)
            {
                zone = (TimeZoneRules) dictionary.get_Item(startNode.getValue());
            }

            startZone = zone;
            // A start whose bAK() is 0 goes through g.a(..., 2L) once a zone parameter is present.
            if (start.bAK() == 0L)
            {
                g.a(start.bAZ(), 2L).F(start);
            }
        }
        else if (start.bAK() != 1L)
        {
            startZone = ZoneResolver.getLocal();
        }

        TimeZoneRules endZone = null;
        // Same three-step lookup as for the start, using the end property's parameter.
        BaseNode endNode = prop2 != null ? prop2.getParameter(StringDecoder.decode(new byte[]{})) : null;
        if (endNode != null)
        {
            TimeZoneRules zone = ZoneResolver.fromId(endNode.getValue());
            if (zone == null)
            {
                zone = ZoneResolver.fromName(endNode.getValue());
            }

            if (zone == null)
            {
                zone = (TimeZoneRules) dictionary.get_Item(endNode.getValue());
            }

            endZone = zone;
            if (end.bAK() == 0L)
            {
                g.a(end.bAZ(), 2L).F(end);
            }
        }
        else if (end.bAK() != 1L)
        {
            endZone = ZoneResolver.getLocal();
        }

        // Shift both dates into the local time zone
        if (loadOptions.getApplyLocalTZ())
        {
            // Each date whose bAK() is not 1 is first converted to universal time with its
            // resolved zone, or the local zone if none was found. Both dates are then converted
            // with the local zone's toLocalTime, and both zone variables become that local zone,
            // so it is what setStartZoneRules and setEndZoneRules receive.
            if (start.bAK() != 1L)
            {
                g.a(start.bAZ(), 2L).F(start);
                TimeZoneRules local = startZone != null
                    ? startZone
                    : ZoneResolver.getLocal();
                local.toUniversalTime(start.bAZ()).F(start);
            }

            if (end.bAK() != 1L)
            {
                g.a(end.bAZ(), 2L).F(end);
                TimeZoneRules local = endZone != null
                    ? endZone
                    : ZoneResolver.getLocal();
                local.toUniversalTime(end.bAZ()).F(end);
            }

            TimeZoneRules local1 = ZoneResolver.getLocal();
            endZone = local1;
            startZone = local1;
            startZone.toLocalTime(start.bAZ()).F(start);
            endZone.toLocalTime(end.bAZ()).F(end);
        }

        // sender stays null when the event has no organizer.
        MailAddress sender = null;
        if (vEvent.getOrganizer() != null)
        {
            BaseNode contentType = vEvent.getOrganizer().getParameter("");
            // The organizer value goes through r.a with a decoded constant and "", and the result
            // is checked with TextUtilities.isCompressedText; the parameter fetched by "" supplies
            // the display name.
            String compressedTextY = r.a(vEvent.getOrganizer().getValue(), StringDecoder.decode(new byte[]{}), "");

            if (TextUtilities.isCompressedText(compressedTextY))
            {
                // This option selects the unchecked MailAddress factories; otherwise the
                // MailAddress constructors are used. In both cases the display name is dropped
                // when r.e finds it equal to the address.
                if (loadOptions.getIgnoreSmtpAddressCheck())
                {
                    sender = contentType != null && !r.e(contentType.getValue(), compressedTextY)
                        ? MailAddress.createUnchecked(compressedTextY, contentType.getValue())
                        : MailAddress.fromAddressUnchecked(compressedTextY);
                }
                else
                {
                    sender = contentType != null && !r.e(contentType.getValue(), compressedTextY)
                        ? new MailAddress(compressedTextY, contentType.getValue())
                        : new MailAddress(compressedTextY);
                }
            }
            else if (contentType != null && !r.a(contentType.getValue()))
            {
                // Without a value that passes isCompressedText, a non-empty parameter value alone
                // still gives a sender, built by the three-argument constructor with r.a as its
                // first argument and true as its last.
                sender = new MailAddress(r.a, contentType.getValue(), true);
            }
        }

        // Each property under a decoded name becomes one MailAddress, added either to
        // optionalAttendees or to attendees.
        Iterable aprops = vEvent.getProperties(StringDecoder.decode(new byte[]{}));
        MailAddressCollection attendees = new MailAddressCollection();
        MailAddressCollection optionalAttendees = new MailAddressCollection();

        if (aprops != null)
        {
            for (PropertyBase aprop : (Iterable<PropertyBase>) aprops)
            {
                BaseNode name = aprop.getParameter("");
                // The value goes through r.a twice, each time with a decoded constant and "",
                // before it is checked.
                String compressedText = r.a(aprop.getValue(), StringDecoder.decode(new byte[]{}), "");
                String compressedText2 = r.a(compressedText, StringDecoder.decode(new byte[]{}), "");
                // When the result fails isCompressedText, a parameter fetched by a decoded name is
                // used instead, but only if its own value passes.
                if (!TextUtilities.isCompressedText(compressedText2))
                {
                    BaseNode mailtoNode = aprop.getParameter(StringDecoder.decode(new byte[]{}));
                    if (mailtoNode != null && TextUtilities.isCompressedText(mailtoNode.getValue()))
                    {
                        compressedText2 = mailtoNode.getValue();
                    }
                }

                // A role parameter whose value equals a decoded constant sends the address to
                // optionalAttendees; a missing or different role sends it to attendees.
                BaseNode roleNode = aprop.getParameter(StringDecoder.decode(new byte[]{}));
                MailAddress ma;
                // The same checked or unchecked choice as for the organizer, driven by
                // getIgnoreSmtpAddressCheck.
                if (loadOptions.getIgnoreSmtpAddressCheck())
                {
                    ma = name != null && !r.e(name.getValue(), compressedText2)
                        ? MailAddress.createUnchecked(compressedText2, name.getValue())
                        : MailAddress.fromAddressUnchecked(compressedText2);
                }
                else
                {
                    ma = name != null && !r.e(name.getValue(), compressedText2)
                        ? new MailAddress(compressedText2, name.getValue())
                        : new MailAddress(compressedText2);
                }

                // All of the property's parameters are copied onto the address, so
                // convertToCalendar writes them back when the appointment is serialized.
                for (BaseNode param : aprop.getParameters().getItems())
                {
                    ma.getParameters().add(param);
                }

                (roleNode != null && StringDecoder.decode(new byte[]{}).equals(roleNode.getValue())
                    ? optionalAttendees
                    : attendees).addMailAddress(ma);
            }
        }

        // A null result from b.a selects the constructor without a pattern; otherwise
        // RecurrenceConverter.toPattern supplies the recurrence.
        RecurrenceConverter occurrence = b.a(vEvent.getProperty(StringDecoder.decode(new byte[]{})), RecurrenceConverter.class);

        Appointment range = occurrence == null
            ? new Appointment(location, uid, uniqueId, start.bAZ(), end.bAZ(), sender, attendees, subject)
            : new Appointment(location, uid, uniqueId, start.bAZ(), end.bAZ(), sender, attendees, subject, RecurrenceConverter.toPattern(occurrence));

        // Marks the appointment as parsed; convertToCalendar checks this flag before adding
        // default role, type and flag parameters to attendees.
        range.loadedFromCalendar = true;
        // The source's name property wins; with a null source or no name property, the description
        // field is used instead.
        if (source != null && source.getNameProperty() != null)
        {
            range.setCalendarName(source.getNameProperty().getValue());
        }
        else
        {
            range.setCalendarName(description);
        }

        // Collect the modified occurrences of the same series
        i exceptions = new i<>();
        // Every event in the list is scanned, including those before the chosen index. An event is
        // kept when it has a recurrence id that r.a does not report empty and r.e matches its UID
        // to subject, so the chosen event is kept too if it carries a recurrence id.
        Iterator iterator = events.iterator();
        while (iterator.hasNext())
        {
            MapiObject other = (MapiObject) iterator.next();
            ContentTypeHolder eventType = other.getRecurrenceId();
            if (eventType != null && !r.a(eventType.getValue()) && other.getUid() != null && r.e(other.getUid().getValue(), subject))
            {
                exceptions.addItem(other);
            }
        }

        range.exceptions = exceptions;
        // Each recurrence-date property may hold several dates; all are added to recurrenceDates
        // in the order they appear.
        Iterable dateProps = vEvent.getProperties(PropertyBase.RECURRENCE_DATES);
        if (dateProps != null)
        {
            Iterator i3 = dateProps.iterator();
            while (i3.hasNext())
            {
                StringProperty str = (StringProperty) i3.next();
                for (Iterator i4 = str.getDates().iterator(); i4.hasNext();)
                {
                    DateTimeBase ins = (DateTimeBase) i4.next();
                    range.recurrenceDates.addItem(ins.getDateTime().bAZ());
                }
            }
        }

        // A property that b.a does not return as a CategoriesProperty adds no categories.
        CategoriesProperty categories = b.a(vEvent.getProperty(PropertyBase.CATEGORIES), CategoriesProperty.class);
        if (categories != null)
        {
            for (String v : categories.getValues().getItems())
            {
                range.categories.addItem(v);
            }
        }

        DateTimeText smProp = (DateTimeText) vEvent.getProperty(PropertyBase.DATE_STAMP);
        // A missing stamp stores g.dRe; convertToCalendar replaces that value with g.bAM().bAY()
        // when it serializes.
        range.setStampDate(smProp != null ? smProp.getDateValue().getDateTime() : g.dRe);
        PropertyBase seqProp = vEvent.getProperty(PropertyBase.SEQUENCE);
        if (seqProp != null)
        {
            // com...b.b.a writes into the one-element array and returns success; sequenceValue
            // takes timeout[0] before the result is checked, a false result throws z, and
            // sequenceText keeps the raw string.
            long[] timeout = { range.sequenceValue };
            boolean succes = com.belvovio.parser.internal.c.a.e.i.b.b.a(seqProp.getValue(), timeout);

            range.sequenceValue = timeout[0];
            if (!succes)
            {
                throw new z(StringDecoder.decode(new byte[]{}));
            }

            range.sequenceText = seqProp.getValue();
        }

        // The HTML description is stored only when r.a says it is not empty, after three nested
        // r.a calls, each with two decoded constants.
        PropertyBase hProp = vEvent.getProperty(PropertyBase.HTML_DESCRIPTION);
        if (hProp != null && !r.a(hProp.getValue()))
        {
            range.setHtmlDescription(r.a(r.a(r.a(hProp.getValue(),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})));
        }

        // -1 means the value was not set. The value goes through r.h, then indexes 32 to 36 map to
        // 0 to 4; for example index 34 gives 2. An index outside that range throws, while a
        // missing or empty property keeps -1.
        int mbs = -1;
        PropertyBase mbstr = vEvent.getProperty(PropertyBase.BUSY_STATUS);
        if (mbstr != null && !r.a(mbstr.getValue()))
        {
            switch (propertyNameIndex.a(r.h(mbstr.getValue())))
            {
                case 32:
                    mbs = 0;
                    break;
                case 33:
                    mbs = 1;
                    break;
                case 34:
                    mbs = 2;
                    break;
                case 35:
                    mbs = 3;
                    break;
                case 36:
                    mbs = 4;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", mbstr.getValue());
            }
        }

        range.setMicrosoftBusyStatus(mbs);

        // Uses the same indexes 32 to 36 as the busy status, so the same words map to the same
        // numbers 0 to 4.
        mbs = -1;
        mbstr = vEvent.getProperty(PropertyBase.INTENDED_STATUS);
        if (mbstr != null && !r.a(mbstr.getValue()))
        {
            switch (propertyNameIndex.a(r.h(mbstr.getValue())))
            {
                case 32:
                    mbs = 0;
                    break;
                case 33:
                    mbs = 1;
                    break;
                case 34:
                    mbs = 2;
                    break;
                case 35:
                    mbs = 3;
                    break;
                case 36:
                    mbs = 4;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", mbstr.getValue());
            }
        }

        range.setMicrosoftIntendedStatus(mbs);

        // Importance is set only when b.a returns an ImportanceProperty whose value r.a does not
        // report empty; otherwise the appointment keeps its own default.
        ImportanceProperty ip = b.a(vEvent.getProperty(PropertyBase.IMPORTANCE), ImportanceProperty.class);
        if (ip != null && !r.a(ip.getValue()))
        {
            range.setMicrosoftImportance(ip.getImportance());
        }

        // Indexes 37, 38 and 39 give 0, 1 and 2, which convertToCalendar writes back as PUBLIC,
        // PRIVATE and CONFIDENTIAL. Any other value is ignored and setAppointmentClass is not
        // called.
        mbstr = vEvent.getProperty(PropertyBase.CLASSIFICATION);
        if (mbstr != null && !r.a(mbstr.getValue()))
        {
            switch (propertyNameIndex.a(r.h(mbstr.getValue())))
            {
                case 37:
                    range.setAppointmentClass(0);
                    break;
                case 38:
                    range.setAppointmentClass(1);
                    break;
                case 39:
                    range.setAppointmentClass(2);
                    break;
                default:
                    break;
            }
        }

        // Index 40 gives 2 and index 41 gives 0, the two values convertToCalendar maps to OPAQUE
        // and TRANSPARENT. Unlike the status switches, an unknown value leaves -1 instead of
        // throwing.
        mbs = -1;
        mbstr = vEvent.getProperty(PropertyBase.TRANSPARENCY);
        if (mbstr != null && !r.a(mbstr.getValue()))
        {
            switch (propertyNameIndex.a(r.h(mbstr.getValue())))
            {
                case 40:
                    mbs = 2;
                    break;
                case 41:
                    mbs = 0;
                    break;
                default:
                    break;
            }
        }

        range.setTransparency(mbs);

        // Index 33, also used by the busy status, gives 1; index 42 gives 0 and index 43 gives 2.
        // An unknown value throws. convertToCalendar maps 0, 1 and 2 back to ImapStringEnum
        // thirdValue, firstValue and secondValue.
        mbs = -1;
        mbstr = vEvent.getProperty(PropertyBase.STATUS);
        if (mbstr != null && !r.a(mbstr.getValue()))
        {
            switch (propertyNameIndex.a(r.h(mbstr.getValue())))
            {
                case 33:
                    mbs = 1;
                    break;
                case 42:
                    mbs = 0;
                    break;
                case 43:
                    mbs = 2;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", mbstr.getValue());
            }
        }

        range.setStatus(mbs);

        // convertToCalendar tests bit 1 of getFlags() to write the dates without zone parameters.
        if (isAllDay)
        {
            range.setFlags(1);
        }

        // optionalAttendeeList is replaced only when at least one attendee was routed to the
        // optional list.
        if (optionalAttendees.size() != 0)
        {
            range.optionalAttendeeList = optionalAttendees;
        }

        // Zone rules are set only when resolved, so an appointment with no zone keeps its own
        // default.
        if (startZone != null)
        {
            range.setStartZoneRules(startZone);
        }

        if (endZone != null)
        {
            range.setEndZoneRules(endZone);
        }

        // The method resolved near the top is applied here.
        range.setMethodType(method);
        // Each alarm becomes one AppointmentReminder; convertToCalendar turns them back into
        // alarms with toAlarm.
        Iterator alarms = vEvent.getAlarms().iterator();
        while (alarms.hasNext())
        {
            FreebusyProperties alarm = (FreebusyProperties) alarms.next();
            range.getReminders().addItem(new AppointmentReminder(alarm));
        }

        Iterator attachments = vEvent.getProperties(StringDecoder.decode(new byte[]{})).iterator();
        while (attachments.hasNext())
        {
            // toAttachment may return null; such entries are skipped.
            Attachment attachment = ((AttachmentValue) attachments.next()).toAttachment();
            if (attachment != null)
            {
                range.getAttachments().addItem(attachment);
            }
        }

        // Missing created or last-modified properties give the new g from parseDateTime.
        range.setCreatedDate(parseDateTime(vEvent.getCreated()).bAZ());
        range.setModifiedDate(parseDateTime(vEvent.getLastModified()).bAZ());

        return range;
    }

    /**
     * Uses the default ICS save options and rebuilds the result on every call.
     */
    private ConversionResult exportCalendar()
    {
        return calendar.toCalendar(MapiCalendarSaveOptions.getDefaultIcs());
    }

    private ConversionResult getAppointmentCalendar()
    {
        return convertToCalendar(appointment);
    }

    /**
     * Builds the event properties in envelope, the calendar header in caldata, and a component
     * list holding up to two zone components, the main event with its alarms, and then the
     * exception events. It changes its input: a missing UniqueId is assigned, and the exception
     * events get a zone parameter added through convertDateValue.
     */
    private ConversionResult convertToCalendar(Appointment appointment)
    {
        ItemContext envelope = new ItemContext();

        // Categories are joined into one CategoriesProperty; with no categories no property is
        // added.
        if (appointment.categories.size() > 0)
        {
            TextBuffer vstr = new TextBuffer();
            Iterator iterator = appointment.categories.iterator();
            while (iterator.hasNext())
                vstr.add((String) iterator.next());

            envelope.add(new CategoriesProperty(vstr));
        }

        if (appointment.getOrganizer() != null)
        {
            OrganizerProperty attendee = new OrganizerProperty();
            // The parameter text is the display name when r.a says it is not empty, otherwise the
            // address; the value always puts the address into a decoded template.
            String s = appointment.getOrganizer().getAddress();

            if (!r.a(appointment.getOrganizer().getDisplayName()))
            {
                s = appointment.getOrganizer().getDisplayName();
            }

            attendee.getParameters().add(new ValueNode(s));
            attendee.setValue(r.a(StringDecoder.decode(new byte[]{}), new Object[] { appointment.getOrganizer().getAddress() }));

            envelope.add(attendee);
        }

        if (appointment.getAttendees() != null)
        {
            for (MailAddress attendee : appointment.getAttendees())
            {
                AttendeeValue prop = new AttendeeValue();
                // Attendees without parameters get default ones
                if (!appointment.loadedFromCalendar && attendee.getParameters().count() == 0)
                {
                    // Default role, type and flag are added only when loadedFromCalendar is false
                    // and the address has no parameters; the attendee's own parameters are
                    // appended after them.
                    prop.add(AttendeeRole.REQUIRED);
                    prop.add(AttendeeType.DEFAULT);
                    prop.add(AttendeeFlag.DEFAULT);
                }

                Iterator iterator = attendee.getParameters().getItems().iterator();
                while (iterator.hasNext())
                {
                    prop.add((BaseNode) iterator.next());
                }

                // A display name of positive length replaces the name parameter; otherwise the
                // address is used.
                prop.replace(attendee.getDisplayName().length() > 0
                            ? new ValueNode(attendee.getDisplayName())
                            : new ValueNode(attendee.getAddress()));

                // The property value puts the address into a decoded template, the same way as for
                // the organizer.
                envelope.add(new TextValue(prop, r.a(StringDecoder.decode(new byte[]{}), new Object[] { attendee.getAddress() })));
            }
        }

        if (appointment.getOptionalAttendees() != null)
        {
            for (MailAddress attendee : appointment.getOptionalAttendees())
            {
                AttendeeValue prop = new AttendeeValue();
                // Optional attendees always get OPTIONAL and DEFAULT and none of their own
                // parameters, unlike required attendees.
                prop.add(AttendeeRole.OPTIONAL);
                prop.add(AttendeeFlag.DEFAULT);
                // Here r.a decides whether the display name is used, where required attendees test
                // its length.
                prop.add(r.a(attendee.getDisplayName())
                        ? new ValueNode(attendee.getAddress())
                        : new ValueNode(attendee.getDisplayName()));
                envelope.add(new TextValue(prop, r.a(StringDecoder.decode(new byte[]{}), new Object[] { attendee.getAddress() })));
            }
        }

        // Description and summary are added even when they are null.
        envelope.add(new StringValueItem(appointment.getDescription()));
        envelope.add(new AttendeeProperty(appointment.getSummary()));

        // Bit 1 of the flags is the value parseAppointment sets for all-day events.
        if ((appointment.getFlags() & 1) == 1)
        {
            // For all-day events a decoded marker is added and both dates are written as plain
            // DateTimeBase values, so neither date gets a zone parameter.
            envelope.add(new MessageClassProperty(StringDecoder.decode(new byte[]{})));

            DateProperty dtvalue = new DateProperty();
            dtvalue.setDate(new DateTimeBase(appointment.getStartDateValue().bAZ()));
            envelope.add(dtvalue);

            DateTimeValue2 enddt = new DateTimeValue2();
            enddt.setDate(new DateTimeBase(appointment.getEndDateValue().bAZ()));
            envelope.add(enddt);
        }
        else
        {
            // Otherwise convertDateValue adds the zone id parameter when the date's bAK() is not 1
            // and zone rules exist.
            envelope.add(convertDateValue(new DateProperty(appointment.getStartDateValue().bAZ()), appointment.getStartZoneRules()));
            envelope.add(convertDateValue(new DateTimeValue2(appointment.getEndDateValue().bAZ()), appointment.getEndZoneRules()));
        }

        // The created date is written only when g.i(..., g.dRe) holds; a bAK() of 1 selects the
        // true flag of DateTimeValue.
        if (g.i(appointment.getCreatedDateValue(), g.dRe))
        {
            DateTimeValue dt = appointment.getCreatedDateValue().bAK() == 1L
                ? new DateTimeValue(appointment.getCreatedDateValue().bAZ(), true)
                : new DateTimeValue(appointment.getCreatedDateValue().bAZ(), false);
            envelope.add(new BodyProperty(dt));
        }

        if (g.i(appointment.getModifiedDateValue(), g.dRe))
        {
            DateTimeValue dt = appointment.getModifiedDateValue().bAK() == 1L
                ? new DateTimeValue(appointment.getModifiedDateValue().bAZ(), true)
                : new DateTimeValue(appointment.getModifiedDateValue().bAZ(), false);
            envelope.add(new ModifiedDateProperty(dt));
        }

        // The generated W.baQ() string is stored on the appointment, so later serializations reuse
        // the same UniqueId.
        if (appointment.getUniqueId() == null)
        {
            appointment.setUniqueId(W.baQ().toString());
        }

        envelope.add(new StringPropertyItem(appointment.getUniqueId()));
        // -1 means unset and adds nothing; 0, 1 and 2 map to the three class constants, and any
        // other value throws.
        if (appointment.getAppointmentClass() != -1)
        {
            switch (appointment.getAppointmentClass())
            {
                case 0:
                    envelope.add(AppointmentClassProperty.PUBLIC);
                    break;
                case 1:
                    envelope.add(AppointmentClassProperty.PRIVATE);
                    break;
                case 2:
                    envelope.add(AppointmentClassProperty.CONFIDENTIAL);
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            k.toString(AppointmentClass.class, appointment.getAppointmentClass()));
            }
        }

        // Values 0 to 4 map to FREE, TENTATIVE, BUSY, OUT_OF_OFFICE and WORKING_ELSEWHERE,
        // mirroring the parse side; any other value except -1 throws.
        if (appointment.getMicrosoftBusyStatus() != -1)
        {
            BusyStatusProperty busy;
            switch (appointment.getMicrosoftBusyStatus())
            {
                case 0:
                    busy = BusyStatusProperty.FREE;
                    break;
                case 1:
                    busy = BusyStatusProperty.TENTATIVE;
                    break;
                case 2:
                    busy = BusyStatusProperty.BUSY;
                    break;
                case 3:
                    busy = BusyStatusProperty.OUT_OF_OFFICE;
                    break;
                case 4:
                    busy = BusyStatusProperty.WORKING_ELSEWHERE;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            appointment.getMicrosoftBusyStatus());
            }

            envelope.add(busy);
        }

        // Same 0 to 4 mapping as the busy status, using the IntendedStatusProperty constants.
        if (appointment.getMicrosoftIntendedStatus() != -1)
        {
            IntendedStatusProperty intbusy;
            switch (appointment.getMicrosoftIntendedStatus())
            {
                case 0:
                    intbusy = IntendedStatusProperty.FREE;
                    break;
                case 1:
                    intbusy = IntendedStatusProperty.TENTATIVE;
                    break;
                case 2:
                    intbusy = IntendedStatusProperty.BUSY;
                    break;
                case 3:
                    intbusy = IntendedStatusProperty.OUT_OF_OFFICE;
                    break;
                case 4:
                    intbusy = IntendedStatusProperty.WORKING_ELSEWHERE;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            appointment.getMicrosoftIntendedStatus());
            }

            envelope.add(intbusy);
        }

        if (appointment.getMicrosoftImportance() != -1)
        {
            envelope.add(new ImportanceProperty(appointment.getMicrosoftImportance()));
        }

        // The constant 5 is added to every event.
        envelope.add(new IntegerPropertyValue(5));
        // A stamp that g.h finds equal to g.dRe, as parseAppointment stores for a missing stamp,
        // is replaced by g.bAM().bAY().
        g appointmentDate = (g.h(appointment.getStampDateValue(), g.dRe) ? g.bAM().bAY() : appointment.getStampDateValue()).bAZ();

        envelope.add(new DateTimeText(appointmentDate.bAZ()));
        // Only 0 and 2 are accepted; 1 or any other value except -1 throws.
        if (appointment.getTransparency() != -1)
        {
            TransparencyProperty tps;
            switch (appointment.getTransparency())
            {
                case 0:
                    tps = TransparencyProperty.TRANSPARENT;
                    break;
                case 2:
                    tps = TransparencyProperty.OPAQUE;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            appointment.getTransparency());
            }

            envelope.add(tps);
        }

        // 0, 1 and 2 map to thirdValue, firstValue and secondValue, the reverse of the status
        // indexes read by parseAppointment.
        if (appointment.getStatus() != -1)
        {
            ImapStringEnum stps;
            switch (appointment.getStatus())
            {
                case 0:
                    stps = ImapStringEnum.thirdValue;
                    break;
                case 1:
                    stps = ImapStringEnum.firstValue;
                    break;
                case 2:
                    stps = ImapStringEnum.secondValue;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            appointment.getStatus());
            }

            envelope.add(stps);
        }

        envelope.add(new NumericValueHolder(sequenceNumber));

        envelope.add(new LocationProperty(appointment.getLocation()));

        // convertRecurrence returns null for no pattern or an unmatched pattern type, and then no
        // recurrence property is added.
        RecurrenceConverter rc = convertRecurrence(appointment.getRecurrence());
        if (rc != null)
        {
            envelope.add(rc);
        }

        // The HTML description is added with one HeaderParameter built from a decoded constant,
        // and only when r.a says it is not empty.
        if (!r.a(appointment.getHtmlDescription()))
        {
            AttendeeValue vAttach = new AttendeeValue();
            vAttach.add(new HeaderParameter(StringDecoder.decode(new byte[]{})));
            envelope.add(new HtmlDescriptionProperty(vAttach, appointment.getHtmlDescription()));
        }

        // toCalendarProperty may return null; such attachments are skipped.
        Iterator attachments = appointment.getAttachments().iterator();
        while (attachments.hasNext())
        {
            AttachmentValue aprop = ((Attachment) attachments.next()).toCalendarProperty();
            if (aprop != null)
            {
                envelope.add(aprop);
            }
        }

        // Each recurrence date becomes its own StringProperty holding one DateTimeBase.
        for (g date : appointment.recurrenceDates)
        {
            PropertyValue xprop = new PropertyValue();
            xprop.add(new DateTimeBase(date.bAZ()));
            envelope.add(new StringProperty(xprop));
        }

        ItemContext caldata = new ItemContext();

        // An unmatched methodType, including values fromMethodType returns null for, falls back to
        // MethodTypeValue.DEFAULT.
        MethodTypeValue v = MethodTypeValue.fromMethodType(methodType);
        if (v == null)
        {
            v = MethodTypeValue.DEFAULT;
        }

        caldata.add(v);
        caldata.add(new StringValueItem2(calendarName));
        caldata.add(CalendarDefaults.DEFAULT);

        NamedItemCollection dictMain = new NamedItemCollection();

        // A start zone component is added when start zone rules exist and g.i says the start is
        // set.
        if (appointment.getStartZoneRules() != null && g.i(appointment.getStartDateValue(), g.dRe))
        {
            dictMain.addItem(createTimeZoneComponent(appointment.getStartZoneRules(), appointment.getStartDateValue().bAZ()));
        }

        // The end zone gets its own component only if r.e finds its id different from the start
        // zone's, so equal ids share one component.
        if (appointment.getStartZoneRules() != null && appointment.getEndZoneRules() != null
                && !r.e(appointment.getStartZoneRules().getId(), appointment.getEndZoneRules().getId())
                && g.i(appointment.getEndDateValue(), g.dRe))
        {
            dictMain.addItem(createTimeZoneComponent(appointment.getEndZoneRules(), appointment.getEndDateValue().bAZ()));
        }

        NamedItemCollection dictVEvent = new NamedItemCollection();
        Iterator reminders = appointment.getReminders().iterator();
        while (reminders.hasNext())
        {
            dictVEvent.addItem(((AppointmentReminder) reminders.next()).toAlarm());
        }

        // The main event follows the zone components, and the alarms built above are its
        // sub-components.
        dictMain.addItem(new MapiObject(envelope, dictVEvent));

        // Exception events are changed in place: convertDateValue adds zone parameters to their
        // start, recurrence id and end, and the events are then appended after the main event.
        if (appointment.exceptions != null)
        {
            for (MapiObject exception : appointment.exceptions)
            {
                convertDateValue(exception.getStart(), appointment.getStartZoneRules());
                convertDateValue(exception.getRecurrenceId(), appointment.getStartZoneRules());
                convertDateValue(exception.getEnd(), appointment.getEndZoneRules());
                dictMain.addItem(exception);
            }
        }

        ConversionResult sourceICS = new ConversionResult(caldata, dictMain);
        // The serialized text is passed to a_2.d, whose return value is not used.
        com.belvovio.parser.internal.c.a.e.i.g.a_2.d(sourceICS.toString());

        return sourceICS;
    }

    /**
     * Adds a MapiTimeZoneValue carrying the zone id when zone is non-null and the date's bAK() is
     * not 1, then stores the value back with setDateTime. It returns the same dt it was given, so
     * callers may use the result or ignore it, as the exception loop does.
     */
    private DateTimeInfo convertDateValue(DateTimeInfo dt, TimeZoneRules zone)
    {
        g val = dt.getDateValue().getDateTime().bAZ();
        if (val.bAK() != 1L && zone != null)
        {
            MapiTimeZoneValue MapiTimeZoneValueProperty = new MapiTimeZoneValue(zone.getId());
            dt.getParameters().add(MapiTimeZoneValueProperty);
        }

        dt.setDateTime(val.bAZ());
        return dt;
    }

    /**
     * First looks among the components that ComponentFactory.forOffset returns for the base
     * offset's signed hours. A component is returned when its id equals the zone id, or when its
     * id resolves to a zone with that id, in which case the component's id is rewritten to the
     * zone's. If none matches, a new component is built with one standard section and one daylight
     * section from the zone's rule and adjustment range at date.
     */
    static TimeZoneComponent createTimeZoneComponent(TimeZoneRules zone, g date)
    {
        // A date whose bAK() is 0 goes through g.a(..., 2L) before it is converted with the zone.
        if (date.bAK() == 0L)
        {
            g.a(date.bAZ(), 2L).F(date);
        }

        date = zone.toUniversalTime(date.bAZ()).bAZ();
        TimeZoneRules.RuleMatch rule = zone.getRuleMatch(date.bAZ()).copy();

        x span = rule.rule.getBaseOffset().bBj();
        String format = StringDecoder.decode(new byte[]{});
        // When x.h(span, x.dRm) holds, the hours come from span.bBi() with a "-" sign; otherwise
        // "+" with span's own hours. Minutes are not part of the key, so zones whose offsets
        // differ only in minutes get the same candidates.
        NamedItemCollection builder = ComponentFactory.forOffset(x.h(span, x.dRm)
            ? r.a(format, new Object[] { r.a(new String[] { "-", ab.a(span.bBi().getHours(), "00") }) })
            : r.a(format, new Object[] { r.a(new String[] { "+", ab.a(span.getHours(), "00") }) }));
        // Prefer a known zone with the same offset
        for (int num = 0; num < builder.size(); num++)
        {
            TimeZoneComponent zoneComponent = (TimeZoneComponent) builder.get_Item(num);
            String id = zoneComponent.getTimeZoneId().getValue();
            if (r.e(zone.getId(), id))
            {
                return zoneComponent;
            }

            // An id that fromId cannot resolve is tried once more with findById(id, false).
            TimeZoneRules resolved = ZoneResolver.fromId(id);
            if (resolved == null)
            {
                resolved = ZoneResolver.findById(id, false);
            }

            if (resolved != null && r.e(resolved.getId(), zone.getId()))
            {
                if (!r.e(zoneComponent.getTimeZoneId().getValue(), zone.getId()))
                {
                    zoneComponent.getTimeZoneId().setValue(zone.getId());
                }

                return zoneComponent;
            }
        }

        ItemContext standardContext = new ItemContext();
        ItemContext daylightContext = new ItemContext();

        // Both offsets start from the rule's base offset; only daylightOffset is adjusted below.
        x standardOffset = rule.rule.getBaseOffset().bBj();
        x daylightOffset = rule.rule.getBaseOffset().bBj();

        TimeZoneRules.TransitionRange transit = zone.getAdjustmentRange(rule.copy(), date.bAZ()).copy();
        // When x.e(rule.offset, x.dRm) holds, x.c combines the base offset with rule.offset;
        // otherwise with transit.offset, and the result is written into daylightOffset.
        if (x.e(rule.offset, x.dRm))
        {
            x.c(rule.rule.getBaseOffset(), rule.offset).i(daylightOffset);
        }
        else
        {
            x.c(rule.rule.getBaseOffset(), transit.offset).i(daylightOffset);
        }

        // A transition start that g.h finds equal to g.dRe becomes new g(1601, 1, 1, 0, 0, 0); the
        // end date is handled the same way below.
        g dt = (g.h(transit.startDate, g.dRe)
            ? new g(1601, 1, 1, 0, 0, 0)
            : transit.startDate).bAZ();
        // The transition start dates the daylight section, and the transition end dates the
        // standard section.
        daylightContext.add(new DateProperty(dt.toString(StringDecoder.decode(new byte[]{}))));

        dt = (g.h(transit.endDate, g.dRe) ? new g(1601, 1, 1, 0, 0, 0) : transit.endDate).bAZ();
        standardContext.add(new DateProperty(dt.toString(StringDecoder.decode(new byte[]{}))));

        // The standard section gets daylightOffset in its DateValueProperty and standardOffset in
        // its ZoneValueProperty; the daylight section gets the same two offsets the other way
        // round.
        standardContext.add(new DateValueProperty(formatUtcOffset(daylightOffset.bBj())));
        standardContext.add(new ZoneValueProperty(formatUtcOffset(standardOffset.bBj())));

        daylightContext.add(new DateValueProperty(formatUtcOffset(standardOffset.bBj())));
        daylightContext.add(new ZoneValueProperty(formatUtcOffset(daylightOffset.bBj())));

        DefaultAccessor standardComponent = new DefaultAccessor(standardContext);
        DefaultStringValue daylightComponent = new DefaultStringValue(daylightContext);

        ItemContext envelope = new ItemContext();

        envelope.add(new TimeZoneIdProperty(zone.getId()));

        // The standard section is added before the daylight section.
        NamedItemCollection sections = new NamedItemCollection();
        sections.addItem(standardComponent);
        sections.addItem(daylightComponent);

        return new TimeZoneComponent(envelope, sections);
    }

    /**
     * Joins a sign, the hours and the minutes, with each number run through ab.a with "00". When
     * x.h(timeSpan, x.dRm) holds, bBi().i(timeSpan) writes into the argument before its hours and
     * minutes are read, and the sign is "-"; callers pass the result of a bBj() call.
     */
    private static String formatUtcOffset(x timeSpan)
    {
        if (x.h(timeSpan, x.dRm))
        {
            timeSpan.bBi().i(timeSpan);

            return r.a(new String[] { "-", ab.a(timeSpan.getHours(), "00"), ab.a(timeSpan.getMinutes(), "00") });
        }

        return r.a(new String[] { "+", ab.a(timeSpan.getHours(), "00"), ab.a(timeSpan.getMinutes(), "00") });
    }
}
