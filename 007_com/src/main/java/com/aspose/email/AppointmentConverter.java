/*
 * Converts calendar appointments between an Appointment object, a CalendarObject tree of headers
 * and components, and MAPI forms (MapiMessage and MapiCalendar). It also builds a MapiMessage from
 * a node-based property reader. Each constructor fixes sourceType, and getCalendarData,
 * getAppointment, getMapiCalendar and getMapiMessage switch on it. Each either returns the stored
 * source or derives the requested form from it. parseAppointment turns a CalendarObject into an
 * Appointment and buildCalendar goes the other way; both use matching integer codes for busy,
 * intended, transparency and status values, so parsed codes are written back as the same
 * constants. For appointment and calendar sources, the MapiCalendar is made by first producing a
 * CalendarObject and passing it to MapiMessage.fromCalendar.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.xml.MapiPropertyReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.Iterator;

/**
 * Each instance serves one source: the constructor picks it, and only the accessors whose switch
 * handles that sourceType return a result, while the others throw.
 */
class AppointmentConverter {
    static final String commonText = StringDecoder.decode(new byte[]{});
    /**
     * Product id written into the calendar header; the appointment constructor replaces it only
     * when given a non-empty value.
     */
    private String productId = StringDecoder.decode(new byte[]{});

    /**
     * Sequence number that buildCalendar writes into the event; only the appointment constructor
     * sets it, so other sources leave it at 0.
     */
    private int sequence;

    /**
     * When non-null, parseAppointment uses this list as the time zone components instead of asking
     * the calendar; only the five-argument constructor sets it.
     */
    private ItemList2 calendarComponents;

    /**
     * Same override for the event list; with it set, parseAppointment can run without any
     * CalendarObject.
     */
    private ItemList2 eventComponents;

    /**
     * Method code: 0 makes parseAppointment take the method from the calendar, and buildCalendar
     * maps the code through MethodType.fromCode, falling back to Type2 when nothing matches.
     */
    private int methodType = 0;

    /**
     * Index of the event to load; null makes parseAppointment fall back to
     * loadOptions.getEventIndex().
     */
    private Integer eventIndex = null;

    /**
     * Source used by the sourceType 2 paths, and returned as is by getMapiCalendar for that type.
     */
    protected MapiCalendar mapiCalendar;

    /**
     * Conversion direction: 0 from an Appointment, 3 from a calendar or component lists, 4 from a
     * reader. The accessors also handle 1, which always throws NotImplementedException, and 2, the
     * MAPI calendar.
     */
    protected int sourceType;

    protected Appointment appointment;

    protected CalendarObject icalCalendar;

    /**
     * Replaced by the options passed to the calendar constructors; parseAppointment restores a
     * default when they are null.
     */
    protected AppointmentLoadOptions loadOptions = new AppointmentLoadOptions();

    /**
     * Used only by sourceType 4; when it is null, readMapiMessage returns null.
     */
    protected MapiPropertyReader reader = null;

    // Lookup table used to switch on element names, attribute values and status keywords.
    private static final KeywordLookup propertyNameTable =
            new KeywordLookup(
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
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}), "0", StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));

    /**
     * Maps a recurrence pattern to a rule property. It tests the daily, weekly, monthly and yearly
     * subclasses in that order and uses the first match. A null pattern or any other subclass
     * yields null, which buildCalendar treats as no rule header.
     */
    static RecurrenceProperty convertRecurrence(RecurrencePattern pattern) {
        if (pattern != null) {
            DailyRecurrencePattern daily;

            // safeCast returns null instead of throwing when the pattern is of another class, so
            // each test falls through to the next one.
            if ((daily = (DailyRecurrencePattern) ResponseCodeFormatter.safeCast(pattern,
                    DailyRecurrencePattern.class)) != null) {
                return RecurrencePattern.toDailyRule(daily);
            }

            WeeklyRecurrencePattern weekly;

            if ((weekly = (WeeklyRecurrencePattern) ResponseCodeFormatter.safeCast(pattern,
                    WeeklyRecurrencePattern.class)) != null) {
                return RecurrencePattern.toWeeklyRule(weekly);
            }

            MonthlyRecurrencePattern monthly;

            if ((monthly = (MonthlyRecurrencePattern) ResponseCodeFormatter.safeCast(pattern,
                    MonthlyRecurrencePattern.class)) != null) {
                return RecurrencePattern.toMonthlyRule(monthly);
            }

            YearlyRecurrencePattern yearly;

            if ((yearly = (YearlyRecurrencePattern) ResponseCodeFormatter.safeCast(pattern,
                    YearlyRecurrencePattern.class)) != null) {
                return RecurrencePattern.toYearlyRule(yearly);
            }
        }

        return null;
    }

    public AppointmentConverter() {
    }

    /**
     * Reader source (type 4); only getMapiCalendar and getMapiMessage handle it.
     */
    public AppointmentConverter(MapiPropertyReader reader) {
        this.sourceType = 4;
        this.reader = reader;
    }

    /**
     * Appointment source (type 0); the method, sequence and product id are kept for the headers
     * that buildCalendar writes.
     */
    public AppointmentConverter(Appointment appointment, int method, int sequenceLocal, String productId) {
        this.sourceType = 0;

        if (!StringHelper.isNullOrEmpty(productId)) {
            this.productId = productId;
        }

        this.appointment = appointment;
        this.methodType = method;
        this.sequence = sequenceLocal;
    }

    /**
     * Whole-calendar source (type 3); methodType stays 0 and eventIndex stays null, so
     * parseAppointment reads the method from the calendar and the index from the options.
     */
    public AppointmentConverter(CalendarObject icalObject, AppointmentLoadOptions options) {
        this.sourceType = 3;

        this.icalCalendar = icalObject;
        this.loadOptions = options;
    }

    /**
     * Component-list source (type 3) whose explicit event index overrides the one in options;
     * icalCalendar stays null, so getCalendarData returns null and parseAppointment works from the
     * two lists alone.
     */
    public AppointmentConverter(ItemList2 componentList, ItemList2 eventComponentList, int method, int index, AppointmentLoadOptions options) {
        this.sourceType = 3;
        this.calendarComponents = componentList;
        this.eventComponents = eventComponentList;
        this.methodType = method;
        this.loadOptions = options;
        this.eventIndex = index;
    }

    /**
     * Type 0 builds a new CalendarObject on every call, type 2 asks the MAPI calendar, and type 3
     * returns the stored calendar itself. Type 4 reaches the default branch and throws.
     */
    CalendarObject getCalendarData() {
        switch (this.sourceType) {
            case 0:
                return this.getAppointmentCalendar();

            case 1:
                throw new NotImplementedException();

            case 2:
                return this.getCalendarFromMapi();

            case 3:
                return this.icalCalendar;

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.sourceType);
        }
    }

    /**
     * Types 2 and 3 parse a new Appointment on each call, so changes made to one returned object
     * are not seen by later calls; type 0 returns the stored appointment itself.
     */
    Appointment getAppointment() {
        switch (this.sourceType) {
            case 0:
                return this.appointment;

            case 1:
                throw new NotImplementedException();

            case 2:
                return this.loadFromMapiCalendar();

            case 3:
                return this.loadCalendarAppointment();

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.sourceType);
        }
    }

    /**
     * For type 4 the message read from the reader is converted with toMapiMessageItem and then
     * cast to MapiCalendar.
     */
    MapiCalendar getMapiCalendar() {
        switch (this.sourceType) {
            case 0:
                return this.buildMapiCalendar();

            case 1:
                throw new NotImplementedException();

            case 2:
                return this.mapiCalendar;

            case 3:
                return this.wrapIcalCalendar();

            case 4:
                return (MapiCalendar) this.readMapiMessage().toMapiMessageItem();

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.sourceType);
        }
    }

    /**
     * Only the reader source yields a raw MapiMessage; every other type throws
     * NotImplementedException.
     */
    MapiMessage getMapiMessage() {
        switch (this.sourceType) {
            case 4:
                return this.readMapiMessage();

            default:
                throw new NotImplementedException();
        }
    }

    /**
     * Requires the reader to sit on the root element (node type 1, depth 0) whose local name
     * matches a decoded name; otherwise, or with no reader, it returns null without reading. Child
     * elements are dispatched by their index in propertyNameTable until the depth falls back to 0
     * or input ends. Names that match no handled index are ignored.
     */
    private MapiMessage readMapiMessage() {
        if (reader == null) {
            return null;
        }

        if (reader.getNodeType() == 1 && reader.getDepth() == 0 &&
                StringDecoder.decode(new byte[]{}).equals(reader.getLocalName())) {
            MapiMessage message = new MapiMessage(1);

            message.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[]{}));

            // The read happens before the depth test, so the first child is consumed here, and the
            // loop stops on the first node back at depth 0.
            while (reader.read() && reader.getDepth() > 0) {
                // Only element nodes (type 1) carry values; every other node kind is skipped.
                if (reader.getNodeType() != 1) {
                    continue;
                }

                // Each case number is an entry position in propertyNameTable; PropertyConverter
                // reads the value from the current element.
                switch (propertyNameTable.indexOf(reader.getLocalName())) {
                    case 30:
                        message.setBodyContent(PropertyConverter.getStringValue(reader), 1);
                        break;

                    case 29:
                        // readRecipients advances the reader itself, and this loop then continues
                        // from wherever it stopped.
                        this.readRecipients(reader, message);
                        break;

                    case 13:
                        message.setProperty(KnownPropertyList.TAG_SUBJECT, PropertyConverter.getStringValue(reader));
                        break;

                    case 11: {
                        DateTime dateTime;

                        // The start time is stored twice, as whole start and as common start, and
                        // each setProperty call receives its own Clone().
                        dateTime = PropertyConverter.getDateTimeValue(reader).Clone();
                        message.setProperty(KnownPropertyList.APPOINTMENT_START_WHOLE, dateTime.Clone());
                        message.setProperty(KnownPropertyList.COMMON_START, dateTime.Clone());
                        break;
                    }

                    case 5: {
                        DateTime dateTime;

                        // Same double write for the end time, again with one clone per property.
                        dateTime = PropertyConverter.getDateTimeValue(reader).Clone();
                        message.setProperty(KnownPropertyList.APPOINTMENT_END_WHOLE, dateTime.Clone());
                        message.setProperty(KnownPropertyList.COMMON_END, dateTime.Clone());
                        break;
                    }

                    case 25:
                        message.setProperty(KnownPropertyList.LOCATION, PropertyConverter.getStringValue(reader));
                        break;

                    case 15:
                        message.setProperty(KnownPropertyList.CALENDAR_UID, PropertyConverter.getStringValue(reader));
                        break;

                    case 23:
                        message.setProperty(KnownPropertyList.RECURRING,
                                Boolean.valueOf(PropertyConverter.getBooleanValue(reader)));
                        break;

                    case 18:
                        message.setProperty(KnownPropertyList.REMINDER_SET,
                                Boolean.valueOf(PropertyConverter.getBooleanValue(reader)));
                        break;

                    case 10:
                        message.setProperty(KnownPropertyList.REMINDER_DELTA,
                                Integer.valueOf(PropertyConverter.getIntValue(reader)));
                        break;

                    case 7:
                        message.setProperty(KnownPropertyList.TIME_ZONE_DESCRIPTION,
                                PropertyConverter.getStringValue(reader));
                        break;

                    case 9: {
                        DateTime dateTime;

                        dateTime = PropertyConverter.getDateTimeValue(reader).Clone();

                        // A last modification time equal to DateTime.MinValue counts as absent and
                        // is not stored.
                        if (DateTime.op_Inequality(dateTime, DateTime.MinValue)) {
                            message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, dateTime.Clone());
                        }

                        break;
                    }
                }
            }

            return message;
        }

        return null;
    }

    /**
     * Reads recipient elements at depth 2 and stops at the first node at any other depth. For each
     * element, the attribute read into recipientType is looked up in propertyNameTable: index 31
     * selects one decoded type, any other value gives an empty type, and a missing attribute keeps
     * the decoded default. Each recipient is appended with the current recipient count as its
     * position.
     */
    private void readRecipients(MapiPropertyReader reader, MapiMessage message) {
        while (reader.read() && reader.getDepth() == 2) {
            // Non-element nodes and elements without attributes carry no recipient data and are
            // skipped.
            if (reader.getNodeType() != 1 ||
                    reader.getAttributeCount() <= 0) {
                continue;
            }

            String recipientType = StringDecoder.decode(new byte[]{});
            String displayName = null;
            String smtpAddress = null;

            if (reader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                switch (propertyNameTable.indexOf(reader.getValue())) {
                    case 31:
                        recipientType = StringDecoder.decode(new byte[]{});
                        break;

                    default:
                        recipientType = ("");
                        break;
                }
            }

            if (reader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                displayName = reader.getValue();
            }

            if (reader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                smtpAddress = reader.getValue();
            }

            // The display name falls back to the SMTP address only when an address exists; with
            // neither attribute, both stay null.
            if (smtpAddress != null &&
                    StringHelper.isNullOrEmpty(displayName)) {
                displayName = smtpAddress;
            }

            // message.getRecipients().size() is read before the add, so recipients receive
            // positions 0, 1, 2 in reading order.
            MapiRecipient recipient = new MapiRecipient(smtpAddress,
                    recipientType,
                    displayName,
                    -1,
                    message.getRecipients().size(),
                    1,
                    message.getCodePage());

            message.getRecipients().addMapiRecipient(recipient);
        }
    }

    /**
     * Entry point for the calendar source; icalCalendar is null when the component-list
     * constructor was used, and parseAppointment handles that.
     */
    protected final Appointment loadCalendarAppointment() {
        return this.parseAppointment(this.icalCalendar);
    }

    /**
     * Builds the calendar from the appointment, converts it with MapiMessage.fromCalendar, and
     * stores the appointment's EWS id under OBJECT_URI, which loadFromMapiCalendar reads back.
     */
    private MapiCalendar buildMapiCalendar() {
        CalendarObject calendar;

        calendar = this.getAppointmentCalendar();
        MapiMessage message = MapiMessage.fromCalendar(calendar, 1, StringHelper.EMPTY);
        message.setProperty(KnownPropertyList.OBJECT_URI, this.appointment.getItemInfo().getEWSId());

        return new MapiCalendar(message);
    }

    /**
     * Same conversion for a stored calendar, but with no OBJECT_URI, since there is no appointment
     * to take an id from.
     */
    private MapiCalendar wrapIcalCalendar() {
        MapiMessage message = MapiMessage.fromCalendar(this.icalCalendar, 1, StringHelper.EMPTY);
        return new MapiCalendar(message);
    }

    /**
     * Parses the calendar produced by the MAPI calendar and, when OBJECT_URI is present, restores
     * it as the appointment's EWS id, mirroring buildMapiCalendar.
     */
    private Appointment loadFromMapiCalendar() {
        Appointment appointment;

        appointment = this.parseAppointment(this.mapiCalendar.initRecipientsAndAttachments());
        MapiProperty objectId;

        if ((objectId = this.mapiCalendar.getProperties().get_Item(KnownPropertyList.OBJECT_URI.getTag())) != null) {
            appointment.getItemInfo().setEWSId((String) objectId.getValue());
        }

        return appointment;
    }

    /**
     * Turns a date property into a DateTime. UTC values get kind 1. Values that carry a time zone
     * and are not kind 1 are marked kind 2, then converted to UTC when TimeZoneResolver finds the
     * zone by id; an unknown zone leaves the value as kind 2. A null property yields a default
     * DateTime, which parseAppointment relies on for absent start, end, created and modified
     * values.
     */
    private DateTime toDateTime(DateProperty property) {
        DateTime dateTime = new DateTime();
        TimeZoneInfo timeZone;

        if (property != null) {
            property.getValue2().getDateTime().CloneTo(dateTime);

            if (property.isUtc()) {
                DateTime.specifyKind(dateTime.Clone(), 1L).CloneTo(dateTime);
            }

            if (property.getTimeZone() != null && dateTime.getKind() != 1L) {
                DateTime.specifyKind(dateTime.Clone(), 2L).CloneTo(dateTime);
                timeZone = TimeZoneResolver.findZone(property.getTimeZone().getId());
                if (timeZone != null) {
                    timeZone.toUtc(dateTime.Clone()).CloneTo(dateTime);
                }
            }
        } else {
            dateTime = new DateTime();
        }

        return dateTime;
    }

    /**
     * Builds an Appointment from one event. The event and zone lists come from the constructor or
     * the calendar, and times are resolved against named zones, custom zones or the local zone.
     * Keyword properties are mapped to integer codes that buildCalendar maps back. An unrecognised
     * status, intended status, transparency or status keyword throws, so a single bad value aborts
     * the whole parse.
     */
    private Appointment parseAppointment(CalendarObject icalObject) {
        boolean emptyCalendar;
        emptyCalendar = icalObject == null;
        TimeZoneInfo endZone;
        TimeZoneInfo startZone;
        // Guards against null options from the constructors; the default then stays in the field
        // for later calls.
        this.loadOptions = this.loadOptions != null ? this.loadOptions : new AppointmentLoadOptions();

        ItemList2 componentsList;

        // Precedence is the constructor list, then the calendar's components, then an empty list,
        // so a missing calendar never leads to a null list here.
        componentsList = this.calendarComponents != null
                ? this.calendarComponents
                : emptyCalendar
                ? null
                : icalObject.getComponents(StringDecoder.decode(new byte[]{}));

        componentsList = componentsList != null
                ? componentsList
                : new ItemList2();
        ItemList2 eventList;

        eventList = this.eventComponents != null
                ? this.eventComponents
                : emptyCalendar
                ? null
                : icalObject.getComponents(StringDecoder.decode(new byte[]{}));

        eventList = eventList != null
                ? eventList
                : new ItemList2();

        // Without events there is nothing to select, so the parse stops with an exception.
        if (eventList.size() == 0) {
            throw new AsposeInvalidOperationException("Source does not contains VEvent component.");
        }

        int eventIndex;

        // Example: the five-argument constructor with index 2 ignores options; otherwise
        // options.getEventIndex() is used. An index at or above the list size throws, for example
        // index 1 in a one-event list.
        eventIndex = this.eventIndex != null
                ? this.eventIndex.intValue()
                : this.loadOptions.getEventIndex();

        if (eventIndex >= eventList.size()) {
            throw new AsposeInvalidOperationException("Source does not contains VEvent with index: {0}.", eventIndex);
        }

        int method;
        // The calendar's own method is used only when a calendar exists and the stored code is 0;
        // any non-zero constructor code wins.
        method = icalObject != null && this.methodType == 0
                ? MethodType.toCode(icalObject.getMethod())
                : this.methodType;

        String uid;
        CompositeName detail;

        Dictionary<String, TimeZoneInfo> customZones;
        // Custom zones are keyed by id, so a zone parameter unknown to TimeZoneResolver can still
        // resolve through them as the last fallback below.
        customZones = new Dictionary<String, TimeZoneInfo>();

        for (CompositeProperty item : (Iterable<CompositeProperty>) componentsList) {
            // Every entry of the component list is cast to TimeZoneComponent; entries for which
            // fromComponent returns null are skipped.
            TimeZoneComponent zoneComp = (TimeZoneComponent) item;
            TimeZoneInfo customZone;
            if ((customZone = TimeZoneInfo.fromComponent(zoneComp)) != null) {
                customZones.addItem(customZone.getId(), customZone);
            }
        }
        detail = (CompositeName) eventList.get_Item(eventIndex);
        // A missing UID becomes an empty string; the same value is the key for collecting related
        // events further down.
        uid = detail.getUid() != null ? detail.getUid().getValue() : StringHelper.EMPTY;
        ImapKeywordHeader location = detail.getLocation();
        SummaryText summary = detail.getSummary();
        StringPropertyValue description = null;

        if (detail.getDescription() != null) {
            // One decoded substring of the description is replaced by another before the text is
            // wrapped again with its original parameters.
            String descriptionValue = StringHelper.replace(detail.getDescription().getValue(),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
            description = new StringPropertyValue(detail.getDescription().getParameters(), descriptionValue);
        }

        DateTimeZoneProperty startDate;
        DateTimeProperty endDate;

        startDate = detail.getStart();
        // The end comes from a generic property lookup cast to DateTimeProperty; when it is null,
        // end keeps the default value from toDateTime.
        endDate = (DateTimeProperty) detail.getProperty(StringDecoder.decode(new byte[]{}));
        DateTime start;

        start = this.toDateTime(startDate).Clone();
        DateTime end;

        end = this.toDateTime(endDate).Clone();
        StringElement durationValue;

        durationValue = detail.getDuration();

        // With no end but a duration, end is start plus duration: a 09:00 start with a 90-minute
        // span gives 10:30. If start is also absent, end stays unset.
        if (DateTime.op_Equality(end, DateTime.MinValue) && DateTime.op_Inequality(start, DateTime.MinValue) &&
                durationValue != null && durationValue.getSpan() != null) {
            durationValue.getSpan().addTo(start.Clone()).CloneTo(end);
        }
        boolean allDayEvent;

        allDayEvent = false;

        // With no custom zone components, a start whose kind is not 0 forces both start and end to
        // kind 1; the test uses start's kind for both.
        if (customZones.size() == 0 && start.getKind() != 0L) {
            DateTime.specifyKind(start.Clone(), 1L).CloneTo(start);
            DateTime.specifyKind(end.Clone(), 1L).CloneTo(end);
        }

        HeaderField allDayProperty;

        // An explicit all-day property, upper-cased and compared with a decoded keyword, decides
        // the flag; only when it is missing or empty does the code look at the start and end
        // parameters.
        if ((allDayProperty = detail.getProperty(StringDecoder.decode(new byte[]{}))) != null &&
                !StringHelper.isNullOrEmpty(allDayProperty.getValue())) {
            allDayEvent = StringDecoder.decode(new byte[]{}).equals(StringHelper.toUpper(allDayProperty.getValue()));
        } else if (startDate != null && endDate != null) {
            NameValuePair startDateTimeZone;
            NameValuePair endDateTimeZone;

            startDateTimeZone = startDate.getParameter(StringDecoder.decode(new byte[]{}));
            endDateTimeZone = endDate.getParameter(StringDecoder.decode(new byte[]{}));
            // Fallback rule: start and end must both carry the parameter, and both values must
            // equal the same decoded keyword under the resolver's comparison; if either side lacks
            // it, the result is false.
            allDayEvent = startDateTimeZone != null &&
                    StringHelper.equalsWithComparison(startDateTimeZone.getValue(),
                            StringDecoder.decode(new byte[]{}),
                            EncodingResolver.getComparison()) &&
                    endDateTimeZone != null &&
                    StringHelper.equalsWithComparison(endDateTimeZone.getValue(),
                            StringDecoder.decode(new byte[]{}),
                            EncodingResolver.getComparison());
        }


        // The start zone is looked up by exact id, then through findZoneOrDefault, then among this
        // calendar's custom zones. A kind 0 start with a named zone is marked kind 2. With no zone
        // parameter, any start that is not kind 1 is taken as local.
        startZone = null;
        NameValuePair startTimeZone;

        startTimeZone = startDate != null ? startDate.getParameter(StringDecoder.decode(new byte[]{})) : null;

        if (startTimeZone != null) {
            startZone = TimeZoneResolver.findZone(startTimeZone.getValue());
            startZone = startZone != null ? startZone : TimeZoneResolver.findZoneOrDefault(startTimeZone.getValue());
            startZone = startZone != null ? startZone : customZones.get_Item(startTimeZone.getValue());

            if (start.getKind() == 0L) {
                DateTime.specifyKind(start.Clone(), 2L).CloneTo(start);
            }
        } else if (start.getKind() != 1L) {
            startZone = TimeZoneResolver.getLocalZone();
        }

        // The end zone is resolved the same way, independently of the start, so start and end may
        // end up in different zones.
        endZone = null;
        NameValuePair endTimeZone;

        endTimeZone = endDate != null ? endDate.getParameter(StringDecoder.decode(new byte[]{})) : null;

        if (endTimeZone != null) {
            endZone = TimeZoneResolver.findZone(endTimeZone.getValue());
            endZone = endZone != null ? endZone : TimeZoneResolver.findZoneOrDefault(endTimeZone.getValue());
            endZone = endZone != null ? endZone : customZones.get_Item(endTimeZone.getValue());

            if (end.getKind() == 0L) {
                DateTime.specifyKind(end.Clone(), 2L).CloneTo(end);
            }
        } else if (end.getKind() != 1L) {
            endZone = TimeZoneResolver.getLocalZone();
        }

        // With ApplyLocalTZ, each value that is not kind 1 is first converted to UTC with its own
        // zone (local if none was found). Both values are then converted from UTC to the local
        // zone, and both zone fields are set to it. Example: 10:00 in a +02:00 zone becomes 08:00
        // UTC, then 11:00 on a machine at +03:00.
        if (this.loadOptions.getApplyLocalTZ()) {
            if (start.getKind() != 1L) {
                DateTime.specifyKind(start.Clone(), 2L).CloneTo(start);
                startZone = startZone != null ? startZone : TimeZoneResolver.getLocalZone();
                startZone.toUtc(start.Clone()).CloneTo(start);
            }

            if (end.getKind() != 1L) {
                DateTime.specifyKind(end.Clone(), 2L).CloneTo(end);
                endZone = endZone != null ? endZone : TimeZoneResolver.getLocalZone();
                endZone.toUtc(end.Clone()).CloneTo(end);
            }

            // startZone and endZone now refer to the same local zone, so converting the start
            // through endZone gives the same result as through startZone.
            startZone = endZone = TimeZoneResolver.getLocalZone();

            endZone.fromUtc(start.Clone()).CloneTo(start);
            endZone.fromUtc(end.Clone()).CloneTo(end);
        }

        MailAddress organizer;
        organizer = null;

        if (detail.getOrganizer() != null) {
            NameValuePair organizerName = detail.getOrganizer().getParameter("");
            // The organizer value has a decoded prefix removed; the name comes from the parameter
            // looked up on the same line above.
            String organizerAddress = StringHelper.replace(detail.getOrganizer().getValue(),
                    StringDecoder.decode(new byte[]{}),
                    "");

            // A valid address becomes a MailAddress, with a display name only when one exists and
            // differs from the address. An invalid address with a non-empty name keeps only the
            // name, with an empty address. Otherwise the organizer stays null.
            if (MailHelper.isValidAddress(organizerAddress)) {
                organizer = organizerName == null ||
                        StringHelper.areEqual(organizerName.getValue(),
                                organizerAddress)
                        ? new MailAddress(organizerAddress)
                        : new MailAddress(organizerAddress, organizerName.getValue());
            } else if (organizerName != null && !StringHelper.isNullOrEmpty(organizerName.getValue())) {
                organizer = new MailAddress(StringHelper.EMPTY, organizerName.getValue(), true);
            }
        }

        Iterable attendeesHC = detail.getProperties(StringDecoder.decode(new byte[]{}));
        MailAddressCollection attendees = new MailAddressCollection();
        MailAddressCollection optionalAttendees = new MailAddressCollection();

        if (attendeesHC != null) {
            for (HeaderField field : (Iterable<HeaderField>) attendeesHC) {
                NameValuePair name = field.getParameter("");
                String address = StringHelper.replace(field.getValue(),
                        StringDecoder.decode(new byte[]{}),
                        "");
                // A role value equal to a decoded keyword sends the attendee to optionalAttendees;
                // any other role, or none, sends it to attendees.
                NameValuePair role = field.getParameter(StringDecoder.decode(new byte[]{}));
                // IgnoreSmtpAddressCheck selects the unchecked factories; otherwise the checking
                // constructors are used. In both cases the name is dropped when absent or equal to
                // the address, as for the organizer.
                MailAddress mailAddress = this.loadOptions.getIgnoreSmtpAddressCheck()
                        ? name == null ||
                        StringHelper.areEqual(name.getValue(),
                                address)
                        ? MailAddress.parseUnchecked(address)
                        : MailAddress.createUnchecked(address, name.getValue())
                        : name == null ||
                        StringHelper.areEqual(name.getValue(),
                                address)
                        ? new MailAddress(address)
                        : new MailAddress(address, name.getValue());

                // Every parameter is copied onto the address, so buildCalendar can write it back
                // unchanged.
                for (NameValuePair parameter : (Iterable<NameValuePair>) field.getParameters().getItems()) {
                    mailAddress.getProperties().addItem(parameter);
                }

                (role != null &&
                        StringDecoder.decode(new byte[]{})
                                .equals(role.getValue()) ? optionalAttendees : attendees).addMailAddress(mailAddress);
            }
        }

        RecurrenceProperty recurrence;
        Appointment appointment;

        // A rule of the expected type becomes the pattern passed to the second constructor;
        // otherwise the appointment is built without recurrence.
        recurrence = (RecurrenceProperty) ResponseCodeFormatter.safeCast(
                detail.getProperty(StringDecoder.decode(new byte[]{})),
                RecurrenceProperty.class);
        appointment = recurrence == null
                ? new Appointment(location, summary, description, start.Clone(), end.Clone(), organizer, attendees,
                uid)
                : new Appointment(location, summary, description, start.Clone(), end.Clone(), organizer, attendees,
                uid, RecurrenceProperty.buildPattern(recurrence));
        // A dirty appointment keeps buildCalendar from adding default role, response and
        // participation parameters to attendees without properties.
        appointment.dirty = true;

        // Collects, in list order, every event that shares this UID and has a non-empty recurrence
        // id; the selected event is included too if it has one. A master plus two overrides with
        // the same UID yields two extra items, which buildCalendar writes after the main event.
        List<CompositeName> extraItems = new List<CompositeName>();

        Iterator eventIterator = eventList.iterator();

        while (eventIterator.hasNext()) {
            CompositeName data = (CompositeName) eventIterator.next();
            if (data.getRecurrenceId() != null && !StringHelper.isNullOrEmpty(data.getRecurrenceId().getValue()) &&
                    data.getUid() != null && StringHelper.areEqual(data.getUid().getValue(),
                    uid)) {
                extraItems.addItem(data);
            }
        }

        appointment.extraItems = extraItems;
        Iterable categoriesIc;
        // Each value of every DATE_VALUES property is added to secondaryItems as its own DateTime;
        // buildCalendar later writes one CategoryProperty per value.
        if ((categoriesIc = detail.getProperties(HeaderField.DATE_VALUES)) != null)
            for (HeaderField category : (Iterable<HeaderField>) categoriesIc) {
                CategoryProperty tag = (CategoryProperty) category;

                for (DateTimeValue2 dateTimeValue : (Iterable<DateTimeValue2>) tag.getValues()) {
                    appointment.secondaryItems.addItem(
                            dateTimeValue.getDateTime().Clone());
                }
            }
        StringListCommand pending;
        // Items of a TEXT_LIST property go to pendingItems; buildCalendar writes them back as a
        // single StringListCommand.
        if ((pending = (StringListCommand) ResponseCodeFormatter.safeCast(detail.getProperty(HeaderField.TEXT_LIST),
                StringListCommand.class)) != null) {
            StringList pendings = pending.getList();

            for (String pend : (Iterable<String>) pendings.getItems()) {
                appointment.pendingItems.addItem(pend);
            }
        }

        DateTime timestamp;
        LocalDateProperty dateTime = (LocalDateProperty) detail.getProperty(HeaderField.TIMESTAMP);
        // A missing timestamp becomes DateTime.MinValue, which buildCalendar replaces with the
        // current UTC time.
        timestamp = dateTime != null ? dateTime.getValue2().getDateTime() : DateTime.MinValue;

        timestamp.CloneTo(appointment.timestamp);
        HeaderField sequenceId = detail.getProperty(HeaderField.SEQUENCE);

        // The one-element array is the output slot for tryParse; sequenceId keeps the raw text
        // only when it parsed as an integer.
        int[] sequenceHash = new int[]{appointment.sequenceHash};
        boolean sequenceExist = sequenceId != null && IntConverter.tryParse(sequenceId.getValue(), sequenceHash);
        appointment.sequenceHash = sequenceHash[0];

        if (sequenceExist) {
            appointment.sequenceId = sequenceId.getValue();
        }
        HeaderField content = detail.getProperty(HeaderField.HTML_DESCRIPTION);

        // A non-empty HTML description switches the appointment to HTML and keeps the raw source,
        // which buildCalendar writes back in its own header.
        if (content != null && !StringHelper.isNullOrEmpty(content.getValue())) {
            appointment.setDescriptionHtml(true);
            appointment.descriptionSource = content.getValue();
        }
        HeaderField status;
        // -1 means no value. Keyword indices 32 to 35 map to codes 0 to 3, which buildCalendar
        // writes as FREE, TENTATIVE, BUSY and OUT_OF_OFFICE; the keyword at index 34 gives 2 and
        // is written back as BUSY.
        int busyStatus = -1;

        if ((status = detail.getProperty(HeaderField.BUSY_STATUS)) != null &&
                !StringHelper.isNullOrEmpty(status.getValue())) {
            // The value is upper-cased with the invariant culture before lookup, so case does not
            // matter; any other keyword throws.
            switch (propertyNameTable.indexOf(StringHelper.toUpperInvariant(status.getValue()))) {
                case 32: {
                    busyStatus = 0;
                    break;
                }

                case 33: {
                    busyStatus = 1;
                    break;
                }

                case 34: {
                    busyStatus = 2;
                    break;
                }

                case 35: {
                    busyStatus = 3;
                    break;
                }

                default: {
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            status.getValue());
                }
            }
        }

        appointment.setMicrosoftBusyStatus(busyStatus);
        // Intended status uses the same index-to-code mapping as busy status and is written back
        // through StringAttribute.
        int intendedStatus = -1;

        if ((status = detail.getProperty(HeaderField.INTENDED_STATUS)) != null &&
                !StringHelper.isNullOrEmpty(status.getValue())) {
            switch (propertyNameTable.indexOf(StringHelper.toUpperInvariant(status.getValue()))) {
                case 32: {
                    intendedStatus = 0;
                    break;
                }

                case 33: {
                    intendedStatus = 1;
                    break;
                }

                case 34: {
                    intendedStatus = 2;
                    break;
                }

                case 35: {
                    intendedStatus = 3;
                    break;
                }

                default: {
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            status.getValue());
                }
            }
        }

        appointment.setMicrosoftIntendedStatus(intendedStatus);
        // Transparency: index 36 gives code 2 and index 37 gives code 0, which buildCalendar
        // writes as TextValue.EMPTY and TextValue.DEFAULT; no keyword produces code 1.
        int transparency = -1;

        if ((status = detail.getProperty(HeaderField.TRANSPARENCY)) != null &&
                !StringHelper.isNullOrEmpty(status.getValue())) {
            switch (propertyNameTable.indexOf(StringHelper.toUpperInvariant(status.getValue()))) {
                case 36: {
                    transparency = 2;
                    break;
                }

                case 37: {
                    transparency = 0;
                    break;
                }

                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            status.getValue());
            }
        }

        appointment.setTransparency(transparency);
        // Status: index 38 gives 0, index 33 gives 1 and index 39 gives 2, written back as
        // CONFIRMED, TENTATIVE and CANCELLED. Index 33 is the same entry that gives the TENTATIVE
        // busy code.
        int remindAction = -1;

        if ((status = detail.getProperty(HeaderField.STATUS)) != null &&
                !StringHelper.isNullOrEmpty(status.getValue())) {
            switch (propertyNameTable.indexOf(StringHelper.toUpperInvariant(status.getValue()))) {
                case 38: {
                    remindAction = 0;
                    break;
                }

                case 33: {
                    remindAction = 1;
                    break;
                }

                case 39: {
                    remindAction = 2;
                    break;
                }

                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            status.getValue());
            }
        }

        appointment.setStatus(remindAction);

        // Bit 1 of the flags marks all-day; buildCalendar tests it with flags & 1.
        if (allDayEvent) {
            appointment.setFlags(1);
        }

        // Optional attendees are assigned only when some were found; otherwise the appointment
        // keeps its own value.
        if (optionalAttendees.size() != 0) {
            appointment.optionalAttendees = optionalAttendees;
        }

        // Zones are set only when resolved, so a kind 1 value with no zone parameter leaves the
        // zone unset unless ApplyLocalTZ assigned the local zone.
        if (startZone != null) {
            appointment.setStartZone(startZone);
        }

        if (endZone != null) {
            appointment.setEndZone(endZone);
        }

        appointment.method = method;

        // Every alarm becomes a reminder, in order.
        Iterator alarms = detail.getAlarms().iterator();

        while (alarms.hasNext()) {
            StringElement2 alarm = (StringElement2) alarms.next();
            appointment.getReminders().addItem(new AppointmentReminder(alarm));
        }

        HeaderCollection2 attachmentIc = detail.getProperties(StringDecoder.decode(new byte[]{}));
        Iterator attachments = attachmentIc.iterator();

        while (attachments.hasNext()) {
            // Attachments for which toAttachment returns null are skipped.
            AttachmentValueField attachmentField = (AttachmentValueField) attachments.next();

            Attachment loadedAttachment;
            if ((loadedAttachment = attachmentField.toAttachment()) != null) {
                appointment.getAttachments().addItem(loadedAttachment);
            }
        }

        // Created and last-modified times go through toDateTime: a missing one yields the default
        // value, and one with a known zone is converted to UTC.
        appointment.setCreatedDateTime(toDateTime(detail.getCreated()).Clone());
        appointment.setLastModifiedDateTime(toDateTime(detail.getLastModified()).Clone());

        return appointment;
    }

    /**
     * The type 2 calendar is produced by the MAPI calendar's initRecipientsAndAttachments.
     */
    private CalendarObject getCalendarFromMapi() {
        return this.mapiCalendar.initRecipientsAndAttachments();
    }

    private CalendarObject getAppointmentCalendar() {
        return this.buildCalendar(this.appointment);
    }

    /**
     * Writes the appointment as a calendar. The single event component built from its fields is
     * preceded by time zone components for its start and end zones and followed by its stored
     * extra events, under headers for method, product id and version. Codes produced by
     * parseAppointment are mapped back to constant headers, with -1 meaning omit. It may also
     * assign a new unique id to the appointment, so it changes its input.
     */
    private CalendarObject buildCalendar(Appointment appointment) {
        HeaderCollection2 detailHC = new HeaderCollection2();

        // An empty pending list writes no header.
        if (appointment.pendingItems.size() > 0) {
            StringList pendingItems = new StringList();

            for (String pending : (Iterable<String>) appointment.pendingItems) {
                pendingItems.add(pending);
            }

            detailHC.addHeader(new StringListCommand(pendingItems));
        }

        if (appointment.getOrganizer() != null) {
            AutodiscoverSettingsReader organizer = new AutodiscoverSettingsReader();
            // The name parameter is the display name when non-empty, otherwise the address; the
            // value is a decoded format applied to the address.
            String name = appointment.getOrganizer().getAddress();

            if (!StringHelper.isNullOrEmpty(appointment.getOrganizer().getDisplayName())) {
                name = appointment.getOrganizer().getDisplayName();
            }

            organizer.getParameters().addItem(new TextElement(name));
            organizer.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{appointment.getOrganizer().getAddress()}));
            detailHC.addHeader(organizer);
        }

        if (appointment.getAttendees() != null) {
            for (MailAddress mailAddress : appointment.getAttendees()) {
                NameValueCollection mailItems = new NameValueCollection();

                // Defaults are added only for appointments not marked dirty whose address holds no
                // stored parameters; parsed appointments are dirty, so their attendees keep
                // exactly the parameters that were read.
                if (!appointment.dirty && mailAddress.getProperties().getCount() == 0) {
                    mailItems.addItem(AttendeeRoleParameter.REQUIRED);
                    mailItems.addItem(ResponseRequestParameter.REQUESTED);
                    mailItems.addItem(ParticipationStatusParameter.DEFAULT);
                }

                for (NameValuePair pair : (Iterable<NameValuePair>) mailAddress.getProperties().getItems()) {
                    mailItems.addItem(pair);
                }

                // The name element goes through addOrReplace instead of addItem, because the
                // parameters copied above may already contain one; an empty display name falls
                // back to the address.
                mailItems.addOrReplace(mailAddress.getDisplayName().length() > 0
                        ? new TextElement(mailAddress.getDisplayName())
                        : new TextElement(mailAddress.getAddress()));

                detailHC.addHeader(new TextValueField(mailItems,
                        StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{
                                mailAddress.getAddress()
                        })));
            }
        }

        // Optional attendees always get the optional role and default participation, with no
        // stored parameters; an empty name falls back to the address.
        if (appointment.getOptionalAttendees() != null) {
            for (MailAddress mailAddress : appointment.getOptionalAttendees()) {
                NameValueCollection collection;
                collection = new NameValueCollection();
                collection.addItem(AttendeeRoleParameter.OPTIONAL);
                collection.addItem(ParticipationStatusParameter.DEFAULT);
                collection.addItem(StringHelper.isNullOrEmpty(mailAddress.getDisplayName())
                        ? new TextElement(mailAddress.getAddress())
                        : new TextElement(mailAddress.getDisplayName()));
                detailHC.addHeader(new TextValueField(collection,
                        StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{
                                mailAddress.getAddress()
                        })));
            }
        }

        // Description and summary headers are written unconditionally.
        detailHC.addHeader(new StringPropertyValue(appointment.getDescription()));
        detailHC.addHeader(new SummaryText(appointment.getSummary()));

        // All-day events get a marker header, and their start and end carry no zone parameter.
        // Otherwise applyTimeZone adds one unless the value is kind 1 or the zone is null.
        if ((appointment.getFlags() & 1) == 1) {
            detailHC.addHeader(new NamedAttribute(StringDecoder.decode(new byte[]{})));

            DateTimeZoneProperty startDate;

            startDate = new DateTimeZoneProperty();
            startDate.addValue(new DateTimeValue2(appointment.getRawStart().Clone()));
            detailHC.addHeader(startDate);

            DateTimeProperty endDate;

            endDate = new DateTimeProperty();
            endDate.addValue(new DateTimeValue2(appointment.getRawEnd().Clone()));
            detailHC.addHeader(endDate);
        } else {
            detailHC.addHeader(this.applyTimeZone(new DateTimeZoneProperty(appointment.getRawStart().Clone()),
                    appointment.getStartZone()));
            detailHC.addHeader(this.applyTimeZone(new DateTimeProperty(appointment.getRawEnd().Clone()),
                    appointment.getEndZone()));
        }

        if (DateTime.op_Inequality(appointment.getCreatedDateTime(), DateTime.MinValue)) {
            DateTimeWithZone startValue;

            // The flag passed to DateTimeWithZone is true exactly when the created time is kind 1;
            // an unset (MinValue) time writes no header.
            startValue = appointment.getCreatedDateTime().getKind() == 1L
                    ? new DateTimeWithZone(appointment.getCreatedDateTime().Clone(), true)
                    : new DateTimeWithZone(appointment.getCreatedDateTime().Clone(), false);
            detailHC.addHeader(new TextProperty(startValue));
        }

        if (DateTime.op_Inequality(appointment.getLastModifiedDateTime(), DateTime.MinValue)) {
            DateTimeWithZone endValue;

            // Same rule for the last-modified time, written through ResourceRecord.
            endValue = appointment.getLastModifiedDateTime().getKind() == 1L
                    ? new DateTimeWithZone(appointment.getLastModifiedDateTime().Clone(), true)
                    : new DateTimeWithZone(appointment.getLastModifiedDateTime().Clone(), false);

            detailHC.addHeader(new ResourceRecord(endValue));
        }

        // A missing unique id is generated here and stored on the appointment, so later builds of
        // the same appointment reuse it.
        if (appointment.getUniqueId() == null) {
            appointment.setUniqueId(PropertyGroup.newId().toString());
        }

        detailHC.addHeader(new ImapStringSetting(appointment.getUniqueId()));
        detailHC.addHeader(StringValueCommand.FIRST);

        if (appointment.getMicrosoftBusyStatus() != -1) {
            ValueAttribute2 attribute = null;

            // Codes 0 to 3 map back to constant headers; any other code except -1 throws.
            switch (appointment.getMicrosoftBusyStatus()) {
                case 0:
                    attribute = ValueAttribute2.FREE;
                    break;

                case 1:
                    attribute = ValueAttribute2.TENTATIVE;
                    break;

                case 3:
                    attribute = ValueAttribute2.OUT_OF_OFFICE;
                    break;

                case 2:
                    attribute = ValueAttribute2.BUSY;
                    break;

                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", appointment.getMicrosoftBusyStatus());
            }

            detailHC.addHeader(attribute);
        }

        if (appointment.getMicrosoftIntendedStatus() != -1) {
            StringAttribute attribute = null;

            switch (appointment.getMicrosoftIntendedStatus()) {
                case 0:
                    attribute = StringAttribute.FREE;
                    break;

                case 1:
                    attribute = StringAttribute.TENTATIVE;
                    break;

                case 3:
                    attribute = StringAttribute.OUT_OF_OFFICE;
                    break;

                case 2:
                    attribute = StringAttribute.BUSY;
                    break;

                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", appointment
                            .getMicrosoftIntendedStatus());
            }

            detailHC.addHeader(attribute);
        }

        detailHC.addHeader(new IntValueOption2(5));
        DateTime timestamp;

        // An unset timestamp is stamped with the current UTC time; a set one is written as is.
        timestamp = DateTime.op_Equality(appointment.timestamp, DateTime.MinValue)
                ? DateTime.getNow().toUniversalTime()
                : appointment.timestamp;

        detailHC.addHeader(new LocalDateProperty(timestamp.Clone()));

        if (appointment.getTransparency() != -1) {
            TextValue attribute = null;

            // Only codes 0 and 2 are valid for transparency; any other code except -1 throws.
            switch (appointment.getTransparency()) {
                case 0:
                    attribute = TextValue.DEFAULT;
                    break;

                case 2:
                    attribute = TextValue.EMPTY;
                    break;

                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", appointment
                            .getTransparency());
            }

            detailHC.addHeader(attribute);
        }

        if (appointment.getStatus() != -1) {
            StatusConstantField constProp = null;

            // Codes 0 to 2 map to CONFIRMED, TENTATIVE and CANCELLED; any other code except -1
            // throws.
            switch (appointment.getStatus()) {
                case 0:
                    constProp = StatusConstantField.CONFIRMED;
                    break;

                case 1:
                    constProp = StatusConstantField.TENTATIVE;
                    break;

                case 2:
                    constProp = StatusConstantField.CANCELLED;
                    break;

                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", appointment
                            .getStatus());
            }

            detailHC.addHeader(constProp);
        }

        // The sequence comes from the constructor, not from the appointment's parsed sequenceId.
        detailHC.addHeader(new SequenceValue(this.sequence));
        detailHC.addHeader(new ImapKeywordHeader(appointment.getLocation()));

        RecurrenceProperty rule;

        // A pattern that convertRecurrence cannot map, or no pattern, writes no rule header.
        if ((rule = convertRecurrence(appointment.getRecurrence())) != null) {
            detailHC.addHeader(rule);
        }

        // The HTML source is written, with one decoded parameter, only when it is non-empty.
        if (!StringHelper.isNullOrEmpty(appointment.descriptionSource)) {
            NameValueCollection items = new NameValueCollection();

            items.addItem(new ParameterValue(StringDecoder.decode(new byte[]{})));
            detailHC.addHeader(new TextAttribute2(items, appointment.descriptionSource));
        }

        for (Attachment attach : appointment.getAttachments()) {
            AttachmentValueField header;

            // Attachments for which toAttachmentField returns null are skipped.
            if ((header = attach.toAttachmentField()) == null) {
                continue;
            }

            detailHC.addHeader(header);
        }

        // Each stored date gets its own CategoryProperty holding one value, mirroring how
        // parseAppointment flattened them.
        for (DateTime secondaryItem : (Iterable<DateTime>) appointment.secondaryItems) {
            CommaSeparatedList3 tag;

            tag = new CommaSeparatedList3();
            tag.addValue(new DateTimeValue2(secondaryItem.Clone()));
            detailHC.addHeader(new CategoryProperty(tag));
        }

        HeaderCollection2 calendarHc;

        calendarHc = new HeaderCollection2();

        MethodType methodType;

        // A code for which fromCode returns null falls back to Type2.
        methodType = com.aspose.email.MethodType.fromCode(this.methodType);
        methodType = methodType != null
                ? methodType
                : com.aspose.email.MethodType.Type2;
        calendarHc.addHeader(methodType);
        calendarHc.addHeader(new TextOption(this.productId));
        calendarHc.addHeader(CalendarVersion.DEFAULT);
        ItemList2 componentsList;
        componentsList = new ItemList2();

        // A start zone component is added when a start zone and a start value exist. An end zone
        // component is added only when its id differs from the start zone's, so a zone shared by
        // start and end appears once.
        if (appointment.getStartZone() != null && DateTime.op_Inequality(appointment.getRawStart(), DateTime.MinValue)) {
            componentsList.addItem(buildTimeZone(appointment.getStartZone(), appointment.getRawStart().Clone()));
        }

        if (appointment.getStartZone() != null &&
                appointment.getEndZone() != null
                && !StringHelper.areEqual(appointment.getStartZone().getId(), appointment.getEndZone().getId())
                && DateTime.op_Inequality(appointment.getRawEnd(), DateTime.MinValue)) {
            componentsList.addItem(buildTimeZone(appointment.getEndZone(), appointment.getRawEnd().Clone()));
        }

        ItemList2 alarms;
        alarms = new ItemList2();

        // Reminders become alarm components attached to the main event, in order.
        for (AppointmentReminder reminder : appointment.getReminders()) {
            alarms.addItem(reminder.toAlarm());
        }

        componentsList.addItem(new CompositeName(detailHC, alarms));

        // Extra items get zone parameters from the appointment's zones and are appended after the
        // main event; applyTimeZone changes the stored items in place.
        if (appointment.extraItems != null) {
            for (CompositeName extraItem : (Iterable<CompositeName>) appointment.extraItems) {
                applyTimeZone(extraItem.getStart(), appointment.getStartZone());
                applyTimeZone(extraItem.getRecurrenceId(), appointment.getStartZone());
                applyTimeZone(extraItem.getEndDate(), appointment.getEndZone());
                componentsList.addItem(extraItem);
            }
        }

        CalendarObject result;
        result = new CalendarObject(calendarHc, componentsList);
        // The finished calendar is also written to the debug output.
        Debug.writeLine(result.toString());

        return result;
    }

    /**
     * Adds a zone parameter with the zone's id when the value is not kind 1 and a zone is given,
     * then stores the value back. It returns the same property so the result can go straight to
     * addHeader. The property must be non-null, since its value is read first.
     */
    private DateProperty applyTimeZone(DateProperty property, TimeZoneInfo timeZone) {
        DateTime localDateTime;
        localDateTime = property.getValue2().getDateTime().Clone();

        if (localDateTime.getKind() != 1L && timeZone != null) {
            property.getParameters().addItem(new ZoneProperty(timeZone.getId()));
        }

        property.setDateTime(localDateTime.Clone());

        return property;
    }

    /**
     * Produces a time zone component for info. It first formats the UTC offset's whole hours as a
     * sign and two digits, inserts that text into a decoded template, and gets candidates from
     * ListBuilder.loadSample. The first candidate whose id resolves to a zone with info's id is
     * returned, after its id is rewritten to info's id if the text differed. Otherwise a component
     * with two sub-components is built from the offsets in effect at localTime.
     */
    private static TimeZoneComponent buildTimeZone(TimeZoneInfo info, DateTime localTime) {
        // A kind 0 time is marked kind 2 before info.toUtc converts it.
        if (localTime.getKind() == 0L) {
            DateTime.specifyKind(localTime.Clone(), 2L).CloneTo(localTime);
        }

        DateTime dtnow;
        dtnow = info.toUtc(localTime.Clone()).Clone();
        TimeZoneInfo.OffsetInfo offset;

        // Offsets are taken at the UTC instant of localTime, so the same zone can give different
        // offsets for a winter date and a summer date.
        offset = info.getOffsets(dtnow.Clone()).getValue();

        TimeSpan offsetToUtc;

        offsetToUtc = offset.utcOffset.getValue().Clone();
        // Example: an offset of -3:30 is negated to 3:30, so the hours are 3 and the text is
        // "-03"; +5:45 gives "+05". Minutes are dropped here, unlike in toUtcOffset.
        String retval = TimeSpan.op_LessThan(offsetToUtc, TimeSpan.Zero)
                ? StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{StringHelper.concat(new String[]{
                        "-", IntConverter.format(offsetToUtc.negate().getHours(),
                        "00")
                })})
                : StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{StringHelper.concat(new String[]{
                        "+", IntConverter.format(offsetToUtc.getHours(), "00")
                })});

        ItemList2 fastList;
        fastList = ListBuilder.loadSample(retval);

        for (int index = 0; index < fastList.size(); index++) {
            TimeZoneComponent zone;

            zone = (TimeZoneComponent) fastList.get_Item(index);
            TimeZoneInfo entry;

            entry = TimeZoneResolver.findZone(zone.getIdProperty().getValue());
            entry = entry != null ? entry : TimeZoneResolver.findZoneOrDefault(zone.getIdProperty().getValue());

            // Candidates whose id resolves to no zone, or to a zone with a different id, are
            // skipped.
            if (entry == null ||
                    !StringHelper.areEqual(entry.getId(), info.getId())) {
                continue;
            }

            if (!StringHelper.areEqual(zone.getIdProperty().getValue(), info.getId())) {
                zone.getIdProperty().setValue(info.getId());
            }

            return zone;
        }

        HeaderCollection2 prop;
        prop = new HeaderCollection2();

        HeaderCollection2 child;
        child = new HeaderCollection2();

        TimeSpan negativeOffset;

        // negativeOffset holds the base UTC offset and positiveOffset that plus daylightDelta;
        // with +01:00 and a one-hour delta they format as "+0100" and "+0200".
        negativeOffset = offset.utcOffset.getValue().Clone();

        TimeSpan positiveOffset;

        positiveOffset = TimeSpan.op_Addition(offset.utcOffset.getValue(), offset.daylightDelta).Clone();
        TimeZoneInfo.TransitionPair nextTransition;

        nextTransition = info.findTransitions(offset.getRule(), dtnow.Clone()).getValue();

        DateTime posTransitionTime;

        // A transition time equal to DateTime.MinValue is written as 1601-01-01 00:00.
        posTransitionTime = DateTime.op_Equality(nextTransition.first, DateTime.MinValue)
                ? new DateTime(1601, 1, 1, 0, 0, 0)
                : nextTransition.first;
        child.addHeader(new DateTimeZoneProperty(posTransitionTime.Clone().toString(StringDecoder.decode(new byte[]{}))));

        DateTime negTransitionTime;

        negTransitionTime = DateTime.op_Equality(nextTransition.second, DateTime.MinValue)
                ? new DateTime(1601, 1, 1, 0, 0, 0)
                : nextTransition.second;
        // The two sub-components mirror each other. prop starts with the second transition and
        // lists positiveOffset then negativeOffset; child starts with the first transition and
        // lists them the other way round.
        prop.addHeader(new DateTimeZoneProperty(negTransitionTime.Clone().toString(StringDecoder.decode(new byte[]{}))));
        prop.addHeader(new MailboxAttribute(toUtcOffset(positiveOffset.Clone())));
        prop.addHeader(new AddressListAttribute(toUtcOffset(negativeOffset.Clone())));
        child.addHeader(new MailboxAttribute(toUtcOffset(negativeOffset.Clone())));
        child.addHeader(new AddressListAttribute(toUtcOffset(positiveOffset.Clone())));

        DefaultOptions negZone;
        negZone = new DefaultOptions(prop);

        DateElement posZone;
        posZone = new DateElement(child);

        HeaderCollection2 common;
        common = new HeaderCollection2();

        ItemList2 daylights;
        // The component carries info's id, the same id that applyTimeZone writes as the zone
        // parameter.
        common.addHeader(new ZoneIdProperty(info.getId()));
        daylights = new ItemList2();
        daylights.addItem(negZone);
        daylights.addItem(posZone);

        return new TimeZoneComponent(common, daylights);
    }

    /**
     * Formats a span as a sign, two-digit hours and two-digit minutes: -5:30 gives "-0530", +2:00
     * gives "+0200", and zero gives "+0000". A negative span is negated into the passed object
     * itself, which is why callers pass clones.
     */
    private static String toUtcOffset(TimeSpan timespan) {
        if (TimeSpan.op_LessThan(timespan, TimeSpan.Zero)) {
            timespan.negate().CloneTo(timespan);

            return StringHelper.concat(new String[]{
                    "-", IntConverter.format(timespan.getHours(), "00"),
                    IntConverter.format(timespan.getMinutes(),
                            "00")
            });
        }

        return StringHelper.concat(new String[]{
                "+", IntConverter.format(timespan.getHours(), "00"),
                IntConverter.format(timespan.getMinutes(), "00")
        });
    }
}
