/*
 * Converts one calendar appointment between several forms: an Appointment object, an
 * iCalendar-style HeaderBlock, a MapiCalendar and a MapiMessage built from a markup node tree plus
 * its byte data. The constructor chosen sets sourceType, and toIcalendar, toAppointment,
 * toMapiCalendar and getMapiMessage each switch on it to pick a path. For example, type 0 renders
 * the appointment through buildIcsFromAppointment and loads that block as a message, while type 3
 * parses an event through parseAppointment. Parsing and building are mirror images that share the
 * position table propertyIndex and the status codes. Constructor-set fields such as methodCode,
 * sequenceNumber, uniqueKey, eventIndex and fallbackId are read during conversion, and
 * parseAppointment swaps a null loadOptions for defaults.
 */
package com.aspose.email;

import com.aspose.email.internal.ac.TokenReader;
import com.aspose.email.internal.b.Bytes;
import com.aspose.email.internal.b.IntHelper;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.n.StringInput;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotImplementedException;

class AppointmentConverter {
    static final String NAME = StringDecoder.decode(new byte[]{});
    /**
     * Calendar method code.
     */
    private int methodCode = 0;

    /**
     * Event components.
     */
    private NamedItemList eventComponents;

    /**
	 * Time zone components.
	 */
	private NamedItemList calendarComponents;

    /**
	 * Index of the event to load.
	 */
	private Integer eventIndex = null;

    /**
	 * Value used when the source provides none.
	 */
    private String fallbackId = StringDecoder.decode(new byte[]{});

    /**
	 * Sequence value used for iCalendar export.
	 */
    private int sequenceNumber;
	
    /**
	 * Value written to the calendar header.
	 */
    private String uniqueKey = StringDecoder.decode(new byte[]{});
	
    /**
     * Read by the sourceType 2 branches of toIcalendar, toAppointment and toMapiCalendar.
     */
    protected MapiCalendar calendar;
    /**
     * Selects the conversion path: 0 from an Appointment, 3 from ICS data or pre-split components,
     * 4 from a markup node with byte data; every conversion method throws for a value it does not
     * handle.
     */
    protected int sourceType;
    protected Appointment appointment;
    /**
     * ICS source for type 3; toIcalendar returns this instance itself rather than a copy.
     */
    protected HeaderBlock calendarData;
    /**
     * A constructor may replace this with null; parseAppointment substitutes a default instance
     * before reading any option.
     */
    protected AppointmentLoadOptions loadOptions = new AppointmentLoadOptions();

    /**
     * Root node whose children buildMapiMessage reads against mapiData; both must be non-null or
     * no message is built.
     */
    protected MarkupNode mapiItem = null;
    protected byte[] mapiData = null;
    /**
     * Attached as the state object of every message buildMapiMessage creates.
     */
    private SignedPayload messageContext;

    /**
     * Leaves sourceType at 0 and every source field unset.
     */
    public AppointmentConverter() {
    }

    /**
     * Type 4: nothing is parsed here; the message is built on each call to getMapiMessage or
     * toMapiCalendar.
     */
    public AppointmentConverter(MarkupNode mapiItem, byte[] mapiData, SignedPayload messagePayload) {
        this.sourceType = 4;
        this.mapiItem = mapiItem;
        this.mapiData = mapiData;
        this.messageContext = messagePayload;
    }

    public AppointmentConverter(Appointment appointment) {
        this.sourceType = 0;
        this.appointment = appointment;
    }

    /**
     * A null or empty uniqueKey keeps the field's initial value.
     */
    public AppointmentConverter(Appointment appointment, int methodCode, int sequenceNumber, String uniqueKey) {
        this.sourceType = 0;
        if (StringHelper.isNullOrEmpty(uniqueKey) == false) {
            this.uniqueKey = uniqueKey;
        }
        this.appointment = appointment;
        this.methodCode = methodCode;
        this.sequenceNumber = sequenceNumber;
    }
    /**
     * The block is kept as-is; it is parsed only when toAppointment is called.
     */
    public AppointmentConverter(HeaderBlock source, AppointmentLoadOptions loadOptions) {
        this.sourceType = 3;
        this.calendarData = source;
        this.loadOptions = loadOptions;
    }

    /**
     * Time zones and events arrive already split, so parseAppointment can run with calendarData
     * null; the uniqueKey argument becomes fallbackId, not the header key, and taskComponents
     * becomes the event list.
     */
    public AppointmentConverter(NamedItemList calendarComponents, NamedItemList taskComponents, int methodCode, int eventIndex, String uniqueKey, AppointmentLoadOptions loadOptions) {
        this.sourceType = 3;
        this.calendarComponents = calendarComponents;
        this.eventComponents = taskComponents;
        this.methodCode = methodCode;
        this.loadOptions = loadOptions;
        this.eventIndex = eventIndex;
        this.fallbackId = uniqueKey;

    }

	/**
	 * Converts a recurrence pattern to its recurrence rule property.
	 *
	 * @param recurrencePattern A recurrence pattern to convert.
	 * @return The recurrence rule property, or null for an unsupported pattern.
	 */
	static RecurrenceRuleProperty toRecurrenceRule(RecurrencePattern recurrencePattern)
	{
		// The casts are tried in a fixed order and the first one that succeeds picks the matching
		// toRuleProperty overload.
		if (recurrencePattern != null)
		{
			DailyRecurrencePattern dailyRecurrence = TypeHelper.tryCast(recurrencePattern, DailyRecurrencePattern.class);
			if (dailyRecurrence != null)
				return RecurrencePattern.toRuleProperty(dailyRecurrence);

			WeeklyRecurrencePattern weeklyRecurrence = TypeHelper.tryCast(recurrencePattern, WeeklyRecurrencePattern.class);
			if (weeklyRecurrence != null)
				return RecurrencePattern.toRuleProperty(weeklyRecurrence);

			MonthlyRecurrencePattern monthlyRecurrence = TypeHelper.tryCast(recurrencePattern, MonthlyRecurrencePattern.class);
			if (monthlyRecurrence != null)
				return RecurrencePattern.toRuleProperty(monthlyRecurrence);

			YearlyRecurrencePattern yearlyRecurrence = TypeHelper.tryCast(recurrencePattern, YearlyRecurrencePattern.class);
			if (yearlyRecurrence != null)
				return RecurrencePattern.toRuleProperty(yearlyRecurrence);
		}
		// Reached for null input or a pattern that none of the four casts accepts;
		// buildIcsFromAppointment then writes no rule.
		return null;
	}
    /**
     * Type 0 builds a new block on each call; type 3 returns the stored block without copying;
     * type 2 serializes calendar with the default ICS options.
     */
    HeaderBlock toIcalendar() {
        switch (this.sourceType) {
        case 0:
            return this.toIcsFromAppointment();
        case 1:
            throw new NotImplementedException();
        case 2:
            return this.convertCalendarToIcs();
        case 3:
            return this.calendarData;
        default:
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.sourceType);
        }
    }

    /**
     * Type 0 returns the stored Appointment object itself; type 3 parses calendarData on each
     * call, giving a new Appointment; type 4 has no branch here and falls to the out-of-range
     * exception.
     */
    Appointment toAppointment() {
        switch (this.sourceType) {
        case 0:
            return this.appointment;
        case 1:
            throw new NotImplementedException();
        case 2:
            return this.loadAppointmentFromCalendar();
        case 3:
            return this.loadAppointment();
        default:
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.sourceType);
        }
    }

    /**
     * Type 0 goes through ICS: the appointment is first rendered to a block, then loaded as a
     * message; type 3 loads the stored block the same way; type 4 casts the built message's item
     * conversion to MapiCalendar.
     */
    MapiCalendar toMapiCalendar() {
        switch (this.sourceType) {
        case 0:
            return this.buildMapiCalendarFromAppointment();
        case 1:
            throw new NotImplementedException();
        case 2:
            return this.calendar;
        case 3:
            return this.buildMapiCalendarFromIcs();
        case 4:
            return (MapiCalendar) this.buildMapiMessage().toMapiMessageItem();
        default:
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.sourceType);
        }
    }

    /**
     * Only type 4 has a raw message form; every other type throws NotImplementedException.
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
     * Returns null unless both node and data are present and the node's name equals the expected
     * root name; otherwise each child's name is looked up in propertyIndex and its position picks
     * one message property, so names at unlisted positions are skipped.
     */
    private MapiMessage buildMapiMessage() {
        if (this.mapiItem != null && this.mapiData != null) {
            if (StringDecoder.decode(new byte[]{}).equals(this.mapiItem.getName()) == false) {
                return null;
            }
            // The message class is set before any child is read, and the state object carries the
            // payload given to the constructor.
            final MapiMessage message = new MapiMessage(1);
            message.setStateObject((Object)this.messageContext);
            message.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[]{}));
            for (final MarkupNode node : this.mapiItem.getChildren()) {
                switch (AppointmentConverter.propertyIndex.indexOf(node.getName())) {
                case 0:
                    // Categories are set only when at least one is present, so an empty or null
                    // array leaves the message without categories.
                    final String[] categories = node.readStringArray(this.mapiData);
                    if (categories != null && categories.length > 0) {
                        message.setCategories(categories);
                        break;
                    }
                    break;
                case 5: {
                    // One parsed date feeds both end properties, each given its own Clone()
                    // result.
                    final DateTime endTime = node.parseDate(this.mapiData).Clone();
                    message.setProperty(KnownPropertyList.APPOINTMENT_END_WHOLE, endTime.Clone());
                    message.setProperty(KnownPropertyList.COMMON_END, endTime.Clone());
                    break;
                }
                case 7:
                    message.setProperty(KnownPropertyList.TIME_ZONE_DESCRIPTION, node.decodeText(this.mapiData));
                    break;
                case 9: {
                    final DateTime lastModified = node.parseDate(this.mapiData).Clone();
                    // A MinValue result is not stored, so the property stays absent.
                    if (DateTime.op_Inequality(lastModified, DateTime.MinValue)) {
                        message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, lastModified.Clone());
                        break;
                    }
                    break;
                }
                case 10: {
                    message.setProperty(KnownPropertyList.REMINDER_DELTA, Integer.valueOf(node.parseIntValue(this.mapiData)));
                    break;
                }
                case 11: {
                    // One parsed date feeds both start properties, each given its own Clone()
                    // result.
                    final DateTime startTime = node.parseDate(this.mapiData).Clone();
                    message.setProperty(KnownPropertyList.APPOINTMENT_START_WHOLE, startTime.Clone());
                    message.setProperty(KnownPropertyList.COMMON_START, startTime.Clone());
                    break;
                }
                case 13:
                    message.setProperty(KnownPropertyList.TAG_SUBJECT, node.decodeText(this.mapiData));
                    break;
                case 15: {
                    message.setProperty(KnownPropertyList.CALENDAR_UID, node.decodeText(this.mapiData));
                    break;
                }
                case 18:
                    message.setProperty(KnownPropertyList.REMINDER_SET, Boolean.valueOf(node.parseFlag(this.mapiData)));
                    break;
                case 23:
                    message.setProperty(KnownPropertyList.RECURRING, Boolean.valueOf(node.parseFlag(this.mapiData)));
                    break;
                case 25:
                    message.setProperty(KnownPropertyList.LOCATION, node.decodeText(this.mapiData));
                    break;
                case 29:
                    // The node's text holds recipient markup; addRecipients appends one recipient
                    // per qualifying node it finds there.
                    addRecipients(node.decodeText(this.mapiData), message);
                    break;
                case 30:
                    // Body text is HTML-decoded before it is stored, passed with format code 1.
                    message.setBodyContent(HttpUtility.decodeHtml(node.decodeText(this.mapiData)), 1);
                    break;
                default:
                    // Continue and the break statements in the other branches have the same
                    // effect, since nothing follows the switch in the loop body.
                    continue;
                }
            }
            return message;
        }
        return null;
    }

    /**
     * Wraps the recipient text in a format template, reads it with TokenReader, and turns each
     * qualifying node into one MapiRecipient built from its type, display name and address
     * attributes.
     */
    private void addRecipients(String recipient, MapiMessage message) {
        final String text = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{recipient});
        final TokenReader reader = TokenReader.create(new StringInput(text));
        // The loop ends at the end of input or as soon as the reader leaves state 2, so later
        // recipients after such a point are not read.
        while (reader.read() && reader.getState() == 2) {
            // Only nodes of type 1 that carry at least one attribute produce a recipient.
            if (reader.getNodeType() != 1 || reader.getAttributeCount() <= 0) {
                continue;
            }
            String recipientType = StringDecoder.decode(new byte[]{});
            String displayName = null;
            String address = null;
            if (reader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                // The type attribute's value is looked up in propertyIndex: position 31 selects
                // one fixed recipient type string, any other value gives an empty type.
                switch (AppointmentConverter.propertyIndex.indexOf(reader.getValue())) {
                case 31: {
                    recipientType = StringDecoder.decode(new byte[]{});
                    break;
                }
                default: {
                    recipientType = "";
                    break;
                }
                }
            }
            if (reader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                displayName = reader.getValue();
            }
            if (reader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                address = reader.getValue();
            }
            // The display name falls back to the address when it is null or empty; a node with
            // only an address gets that address as its name.
            if (address != null && StringHelper.isNullOrEmpty(displayName)) {
                displayName = address;
            }
            // The row id is the current recipient count, so the first recipient gets 0, the second
            // 1, and so on.
            final MapiRecipient recip = new MapiRecipient(address, recipientType, displayName, -1, message.getRecipients().size(), 1, message.getCodePage());
            message.getRecipients().addMapiRecipient(recip);
        }
    }

    /**
     * Parses the stored ICS block; a null block only works when components were injected through
     * the six-argument constructor.
     */
    protected final Appointment loadAppointment() {
        return this.parseAppointment(this.calendarData);
    }

    private MapiCalendar buildMapiCalendarFromAppointment() {
        // Build message, from appointment structure
        final MapiMessage mapiMessage = MapiMessage.fromTnefItem(this.toIcsFromAppointment(), 1, StringHelper.EMPTY);
        // toIcsFromAppointment runs first and assigns a GUID when the unique id is null, so this
        // fallback then sees the generated id; the server id wins when it is non-empty.
        String objectUri = !StringHelper.isNullOrEmpty(this.appointment.getServerData().getEWSId()) ? this.appointment.getServerData().getEWSId() : this.appointment.getUniqueId();

        // UniqueId assignment
        mapiMessage.setProperty(KnownPropertyList.OBJECT_URI, objectUri);

        return new MapiCalendar(mapiMessage);
    }

    /**
     * Loads the stored ICS block directly as a message, with no extra properties.
     */
    private MapiCalendar buildMapiCalendarFromIcs() {
        return new MapiCalendar(MapiMessage.fromTnefItem(this.calendarData, 1, StringHelper.EMPTY));
    }

    /**
     * Round-trips through ICS: the calendar is serialized with default options and parsed, then
     * OBJECT_URI, if present, is copied back as the server id, mirroring
     * buildMapiCalendarFromAppointment.
     */
    private Appointment loadAppointmentFromCalendar() {
        final Appointment appointment = this.parseAppointment(this.calendar.toIcalendar(MapiCalendarSaveOptions.getDefaultIcs()));
        // Restore the EWS id from the object URI.
        MapiProperty objectUriProperty = this.calendar.getProperty(KnownPropertyList.OBJECT_URI);
        if (objectUriProperty != null) {
            appointment.getServerData().setEWSId(((String)objectUriProperty.getValue()));
        }
        return appointment;
    }

    /**
     * Returns a default DateTime for a null header; otherwise takes the header's date, marks it
     * kind 1 when the header is UTC, and converts other kinds to UTC when a zone parameter is
     * present.
     */
    private DateTime readDateTime(TimeHeader header) {
        DateTime result = new DateTime();
        if (header != null) {
            result = header.getDateProperty().getDateValue().Clone();
            if (header.isUtc()) {
                DateTime.specifyKind(result.Clone(), 1L).CloneTo(result);
            }
            // Convert zone-local time to UTC
            if (header.getTimeZoneParameter() != null && result.getKind() != 1L) {
                DateTime.specifyKind(result.Clone(), 2L).CloneTo(result);
                TimeZoneConverter timeZone = TimeZoneResolver.findZone(header.getTimeZoneParameter().getZoneId());
                if (timeZone == null) {
                    timeZone = TimeZoneResolver.findZoneLenient(header.getTimeZoneParameter().getZoneId());
                }
                if (timeZone != null) {
                    timeZone.convertToUtc(result.Clone()).CloneTo(result);
                }
            }
        }
        else {
            result = new DateTime();
        }
        return result;
    }

    /**
     * Used by the recurrence check to test the start in zone time: a null zone or a kind 0 value
     * goes through toLocalTime, kind 1 converts from UTC into the zone, and any other kind goes
     * through convertBetween with that zone as target.
     */
    private static DateTime toZoneTime(DateTime input, TimeZoneConverter timeZone) {
        if (timeZone == null || input.getKind() == 0L) {
            return input.toLocalTime();
        }
        if (input.getKind() == 1L) {
            return timeZone.convertFromUtc(input.Clone());
        }
        return timeZone.convertBetween(input.Clone(), timeZone);
    }

    /**
     * Builds an Appointment from one event: zone and event lists come from injected components or
     * the source block, the event at the chosen index is read, its dates are resolved, then
     * organizer, attendees, recurrence, status codes, reminders and attachments are copied. Every
     * event that shares its UID and carries a recurrence id is also collected as an exception.
     */
    private Appointment parseAppointment(HeaderBlock source) {
        // Look for the specified subcomponent
        final boolean isMapiSource = source == null;
        this.loadOptions = ((this.loadOptions != null) ? this.loadOptions : new AppointmentLoadOptions());
        NamedItemList timeZones = (this.calendarComponents != null) ? this.calendarComponents : ((isMapiSource) ? null : source.getParameter(StringDecoder.decode(new byte[]{})));
        timeZones = ((timeZones != null) ? timeZones : new NamedItemList());
        final NamedItemList vEvents = (this.eventComponents != null) ? this.eventComponents : ((isMapiSource) ? null : source.getParameter(StringDecoder.decode(new byte[]{})));
        final NamedItemList namedItemList = (vEvents != null) ? vEvents : new NamedItemList();
        // An empty list arrives here both when the source has no events and when neither a source
        // nor injected components exist.
        if (namedItemList.size() == 0) {
            throw new AsposeInvalidOperationException("Source does not contains VEvent component.");
        }
        // Find notification event
        int eventIndexTarget = (this.eventIndex != null) ? this.eventIndex.intValue() : this.loadOptions.getEventIndex();

        if (eventIndexTarget >= namedItemList.size()) {
            throw new AsposeInvalidOperationException("Source does not contains VEvent with index: {0}.", Integer.valueOf(eventIndexTarget));
        }

        // A nonzero constructor code overrides the source's method; with no source the stored code
        // is used even when it is 0.
        int code = this.methodCode;
        if (source != null && this.methodCode == 0) {
            code = ProtocolType.toCode(source.getMethod());
        }

        // Timezone dictionary
        final Dictionary<String, TimeZoneConverter> zoneDictionary = new Dictionary<String, TimeZoneConverter>();
        for (final HeaderValue2 item : timeZones) {
            final TimeZoneConverter timeZone = TimeZoneConverter.fromSettings((SettingsContainer)item);
            if (timeZone != null && zoneDictionary.containsKey(timeZone.getId()) == false) {
                zoneDictionary.addItem(timeZone.getId(), timeZone);
            }
        }

        final MapiMessageContext eventElement = (MapiMessageContext)namedItemList.get_Item(eventIndexTarget);

        // A missing UID becomes empty, and the exception scan below then collects only events
        // whose UID equals that value ignoring case.
        final String uniqueId = (eventElement.getUidValue() != null) ? eventElement.getUidValue().getValue() : StringHelper.EMPTY;
        final LocationValue location = eventElement.getLocationValue();
        final SummaryValue subject = eventElement.getSummaryValue();
        StringProperty2 description = null;
        if (eventElement.getDescriptionValue() != null) {
            // Normalize the description text
            String usrDescripSection = StringHelper.replace(eventElement.getDescriptionValue().getValue(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            description = new StringProperty2(eventElement.getDescriptionValue().getParameters(), usrDescripSection);
        }
        final TextProperty3 propertyStart = eventElement.getStartValue();
        final DateProperty propertyEnd = (DateProperty)eventElement.getProperty(StringDecoder.decode(new byte[]{}));
        // Each boundary goes through readDateTime, so a boundary with a zone parameter is already
        // in UTC here and a missing one is a default DateTime.
        final DateTime start = this.readDateTime(propertyStart).Clone();
        DateTime end = this.readDateTime(propertyEnd).Clone();

        // Duration
        final DurationProperty durationProperty = eventElement.getDurationValue();
        // The end is derived from the duration only when the end is MinValue, the start is not,
        // and the duration has a span; the span's applyOffset is applied to the start.
        if (DateTime.op_Equality(end, DateTime.MinValue) && DateTime.op_Inequality(start, DateTime.MinValue) && durationProperty != null && durationProperty.getSpan() != null) {
            durationProperty.getSpan().applyOffset(start.Clone()).CloneTo(end);
        }

        // Without time zone definitions, treat times as UTC
        if (zoneDictionary.size() == 0 && start.getKind() != 0L) {
            DateTime.specifyKind(start.Clone(), 1L).CloneTo(start);
            DateTime.specifyKind(end.Clone(), 1L).CloneTo(end);
        }

        // Check for all day property
        boolean allDayEvent = false;
        // A non-empty all-day property decides alone, compared after normalization; only when it
        // is absent or empty are the value-type parameters of start and end checked.
        final HeaderField allDayProperty = eventElement.getProperty(StringDecoder.decode(new byte[]{}));
        if (allDayProperty != null && StringHelper.isNullOrEmpty(allDayProperty.getValue()) == false) {
            allDayEvent = StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(allDayProperty.getValue()));
        }
        else if (propertyStart != null && propertyEnd != null) {
            final NamedValue2 startValueParameter = propertyStart.findParameter(StringDecoder.decode(new byte[]{}));
            final NamedValue2 endValueParameter = propertyEnd.findParameter(StringDecoder.decode(new byte[]{}));
            // Both parameters must match under the default compare flags; a date-only start with a
            // timed end is not all-day.
            if (startValueParameter != null && StringHelper.equals(startValueParameter.getValue(), StringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags()) && endValueParameter != null && StringHelper.equals(endValueParameter.getValue(), StringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags())) {
                allDayEvent = true;
            }
        }

        // Read tzID property
        TimeZoneConverter startTimeZone = null;
        // Start zone: exact lookup, then lenient lookup, then the block's own zone definitions; a
        // kind 0 start with a zone parameter is re-marked kind 2, and without the parameter any
        // non-kind-1 start gets the local zone.
        NamedValue2 startTzIdParameter = (propertyStart != null) ? propertyStart.findParameter(StringDecoder.decode(new byte[]{})) : null;
        if (startTzIdParameter != null) {
            final TimeZoneConverter startTimeZone2 = TimeZoneResolver.findZone(startTzIdParameter.getValue());
            if (startTimeZone2 != null) {
                startTimeZone = startTimeZone2;
            }
            else {
                final TimeZoneConverter lenientTimeZone = TimeZoneResolver.findZoneLenient(startTzIdParameter.getValue());
                startTimeZone = ((lenientTimeZone != null) ? lenientTimeZone : zoneDictionary.get_Item(startTzIdParameter.getValue()));
            }
            if (start.getKind() == 0L) {
                DateTime.specifyKind(start.Clone(), 2L).CloneTo(start);
            }
        }
        else if (start.getKind() != 1L) {
            startTimeZone = TimeZoneResolver.getLocalZone();
        }
        TimeZoneConverter endTimeZone = null;
        // The end zone is resolved the same way but independently, so start and end may end up in
        // different zones.
        NamedValue2 endTzIdParameter = (propertyEnd != null) ? propertyEnd.findParameter(StringDecoder.decode(new byte[]{})) : null;
        if (endTzIdParameter != null) {
            final TimeZoneConverter endTimeZone2 = TimeZoneResolver.findZone(endTzIdParameter.getValue());
            if (endTimeZone2 != null) {
                endTimeZone = endTimeZone2;
            }
            else {
                final TimeZoneConverter lenientTimeZone2 = TimeZoneResolver.findZoneLenient(endTzIdParameter.getValue());
                endTimeZone = ((lenientTimeZone2 != null) ? lenientTimeZone2 : zoneDictionary.get_Item(endTzIdParameter.getValue()));
            }
            if (end.getKind() == 0L) {
                DateTime.specifyKind(end.Clone(), 2L).CloneTo(end);
            }
        }
        else if (end.getKind() != 1L) {
            endTimeZone = TimeZoneResolver.getLocalZone();
        }

        // Apply timezone
        if (this.loadOptions.getApplyLocalTZ()) {
            if (start.getKind() != 1L) {
                DateTime.specifyKind(start.Clone(), 2L).CloneTo(start);
                ((startTimeZone != null) ? startTimeZone : TimeZoneResolver.getLocalZone()).convertToUtc(start.Clone()).CloneTo(start);
            }
            if (end.getKind() != 1L) {
                DateTime.specifyKind(end.Clone(), 2L).CloneTo(end);
                ((endTimeZone != null) ? endTimeZone : TimeZoneResolver.getLocalZone()).convertToUtc(end.Clone()).CloneTo(end);
            }
            endTimeZone = startTimeZone = TimeZoneResolver.getLocalZone();
            startTimeZone.convertFromUtc(start.Clone()).CloneTo(start);
            endTimeZone.convertFromUtc(end.Clone()).CloneTo(end);
        }

        // Get Organizer
        MailAddress organizer = null;
        // A substring is removed from the value, and TextUtils.isMarked chooses the path: a marked
        // value with the address check on uses the MailAddress constructors, anything else uses
        // the lenient factory methods. Either way the display name is attached only when it
        // differs from the value ignoring case.
        if (eventElement.getOrganizerValue() != null) {
            NamedValue2 displayNameParameter = eventElement.getOrganizerValue().findParameter("");
            final String rawOrganizerData = StringHelper.replace(eventElement.getOrganizerValue().getValue(), StringDecoder.decode(new byte[]{}), "");
            final boolean smtpFormattedOrganizer = TextUtils.isMarked(rawOrganizerData);
            if (this.loadOptions.getIgnoreSmtpAddressCheck() == false && smtpFormattedOrganizer) {
                if (smtpFormattedOrganizer) {
                    organizer = (displayNameParameter != null && !StringHelper.equalsIgnoreCase(displayNameParameter.getValue(), rawOrganizerData)) ? new MailAddress(rawOrganizerData, displayNameParameter.getValue()) : new MailAddress(rawOrganizerData);
                }
                else if (displayNameParameter != null && StringHelper.isNullOrEmpty(displayNameParameter.getValue()) == false) {
                    organizer = new MailAddress(StringHelper.EMPTY, displayNameParameter.getValue(), true);
                }
            }
            else {
                organizer = (displayNameParameter != null && !StringHelper.equalsIgnoreCase(displayNameParameter.getValue(), rawOrganizerData)) ? MailAddress.createWithDisplayName(rawOrganizerData, displayNameParameter.getValue()) : MailAddress.fromString(rawOrganizerData);
            }
        }

        // Attendees and optional attendees
        final Iterable<HeaderField> fields = eventElement.getPropertyList(StringDecoder.decode(new byte[]{}));
        final MailAddressCollection attendees = new MailAddressCollection();
        final MailAddressCollection optionalAttendees = new MailAddressCollection();
        if (fields != null) {
            for (final HeaderField field : fields) {
                final NamedValue2 displayNameParameter2 = field.findParameter("");
                // Two substrings are removed; if the result is not marked but the
                // alternate-representation parameter's value is, that value replaces it.
                String attendee = StringHelper.replace(field.getValue(), StringDecoder.decode(new byte[]{}), "");
                attendee = StringHelper.replace(attendee, StringDecoder.decode(new byte[]{}), "");
                if (TextUtils.isMarked(attendee) == false) {
                    final NamedValue2 altrepParameter = field.findParameter(StringDecoder.decode(new byte[]{}));
                    if (altrepParameter != null && TextUtils.isMarked(altrepParameter.getValue())) {
                        attendee = altrepParameter.getValue();
                    }
                }

                // Get all required parameters
                final NamedValue2 roleParameter = field.findParameter(StringDecoder.decode(new byte[]{}));
                // With the address check ignored the lenient factory methods build the address,
                // otherwise the constructors do; the display name is attached only when it differs
                // from the address ignoring case.
                final MailAddress address = (this.loadOptions.getIgnoreSmtpAddressCheck()) ? ((displayNameParameter2 != null && !StringHelper.equalsIgnoreCase(displayNameParameter2.getValue(), attendee)) ? MailAddress.createWithDisplayName(attendee, displayNameParameter2.getValue()) : MailAddress.fromString(attendee)) : ((displayNameParameter2 != null && !StringHelper.equalsIgnoreCase(displayNameParameter2.getValue(), attendee)) ? new MailAddress(attendee, displayNameParameter2.getValue()) : new MailAddress(attendee));

                // Special attendee parameters
                for (final NamedValue2 item2 : field.getParameters().getItems()) {
                    address.getParticipationProperties().add(item2);
                }

                // Add to particular collection
                if (roleParameter != null && StringDecoder.decode(new byte[]{}).equals(roleParameter.getValue())) {
                    optionalAttendees.addMailAddress(address);
                }
                else {
                    attendees.addMailAddress(address);
                }
            }
        }

        // Read all recurrence data from the appointment
        final RecurrenceRuleProperty rule = TypeHelper.tryCast(eventElement.getProperty(StringDecoder.decode(new byte[]{})), RecurrenceRuleProperty.class);
        if (rule != null) {
            final RecurrenceRule2 recur = rule.getRule();
            final String frequency = recur.getFrequency();
            if (StringDecoder.decode(new byte[]{}).equals(frequency) || StringDecoder.decode(new byte[]{}).equals(frequency)) {
                final String ddayFilter = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{recur});
                final RecurrenceRule ddayRecurrence = RecurrenceRule.parse(ddayFilter);
                if (DateTime.op_Equality(start, DateTime.MinValue) == false && (ddayRecurrence.matchesAll(start.Clone()) || ddayRecurrence.matchesAll(AppointmentConverter.toZoneTime(start.Clone(), startTimeZone).Clone()))) {
                    // Start time is achievable, do nothing here
                }
                else {
                    // Start time is not included into the recurrence pattern
                    final AsposeException exception = new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{start.toString(), ddayRecurrence.getFriendlyText()}));
                    exception.setErrorCode(StringDecoder.decode(new byte[]{}));
                    // When suppressed, loading continues and the appointment keeps the rule
                    // unchanged.
                    if (!exception.isSuppressed(StringDecoder.decode(new byte[]{}), StringHelper.EMPTY)) {
                        throw exception;
                    }
                }
            }
        }

        // Save parsed data in appointment object.
        Appointment notification = null;
        // With a rule, the rule is also passed to the constructor as an int array.
        if (rule == null) {
            notification = new Appointment(location, subject, description, start.Clone(), end.Clone(), organizer, attendees, uniqueId);
        }
        else {
            notification = new Appointment(location, subject, description, start.Clone(), end.Clone(), organizer, attendees, uniqueId, RecurrenceRuleProperty.toIntArray(rule));
        }
        // With fromMapi true, buildIcsFromAppointment writes attendee parameters only from their
        // participation properties, adding no defaults.
        notification.fromMapi = true;
        // The source id comes from the block's body part, or fromfallbackId when the block or its
        // body part is missing.
        if (source == null || source.getBodyPart() == null) {
            notification.setSourceId(this.fallbackId);
        }
        else {
            notification.setSourceId(source.getBodyPart().getValue());
        }

        // Every event is scanned, the chosen one included, but only events with a non-empty
        // recurrence id are added, so a master without one is left out.
        final List<MapiMessageContext> elements = new List<MapiMessageContext>();
        for (final HeaderValue2 item3 : namedItemList) {
            final MapiMessageContext vElement = (MapiMessageContext)item3;
            final ExceptionValue recurId = vElement.getRecurrenceIdValue();
            if (recurId != null && StringHelper.isNullOrEmpty(recurId.getValue()) == false && vElement.getUidValue() != null && StringHelper.equalsIgnoreCase(vElement.getUidValue().getValue(), uniqueId)) {
                elements.addItem(vElement);
            }
        }
        notification.exceptions = elements;

        // Exception dates
        final Iterable<HeaderField> exdateList = eventElement.getPropertyList(HeaderField.EXCEPTION_DATES);
        // Each exception-date field is cast to MapiException and all its dates are appended in
        // order, duplicates included.
        if (exdateList != null) {
            for (final HeaderField exdateValue : exdateList) {
                for (final Property timeSpan : ((MapiException)exdateValue).getDates()) {
                    notification.exceptionDates.addItem(timeSpan.getDateValue().Clone());
                }
            }
        }

        // Categories
        final CategoriesValue categories = TypeHelper.tryCast(eventElement.getProperty(HeaderField.CATEGORIES), CategoriesValue.class);
        // Categories are appended after any the constructor may already have placed in the
        // collection.
        if (categories != null) {
            for (final String category : categories.getBuffer().getItems()) {
                notification.categories.addItem(category);
            }
        }

        // Time stamp
        final DateStringProperty created = (DateStringProperty)eventElement.getProperty(HeaderField.TIME_STAMP);
        // A missing stamp becomes MinValue, which buildIcsFromAppointment replaces with the
        // current UTC time on export.
        notification.setTimeStamp((created != null) ? created.getDateProperty().getDateValue() : DateTime.MinValue);

        // UID reading
        final HeaderField uidField = eventElement.getProperty(HeaderField.UID);
        // The UID value must also parse as a long, whose result is stored in notification.flags; a
        // value that does not parse throws FormatException and uid is not stored.
        if (uidField != null) {
            boolean parseFailed = false;
            long[] temp = {notification.flags};
            parseFailed = !LongParser.tryParse(uidField.getValue(), temp);
            notification.flags = temp[0];

            if (parseFailed) {
                throw new FormatException(StringDecoder.decode(new byte[]{}));
            }

            notification.uid = uidField.getValue();
        }

        // Set HTML Body
        final HeaderField htmlDescription = eventElement.getProperty(HeaderField.HTML_DESCRIPTION);
        // Three successive substring replacements are applied before the HTML body is stored.
        if (htmlDescription != null && !StringHelper.isNullOrEmpty(htmlDescription.getValue())) {

            final String description2 = StringHelper.replace(StringHelper.replace(StringHelper.replace(htmlDescription.getValue(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) ),StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})),StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            notification.setHtmlDescription(description2);
        }

        // -1 means absent; the trimmed value's position in propertyIndex maps 32 to 36 onto 0 to
        // 4, so position 34 gives 2, and any other non-empty value throws. Export writes 0 to 4 as
        // FREE, TENTATIVE, BUSY, OUT_OF_OFFICE and WORKING_ELSEWHERE.
        int busyStatus = -1;
        final HeaderField microsoftBusyStatusProperty = eventElement.getProperty(HeaderField.BUSY_STATUS);
        if (microsoftBusyStatusProperty != null && StringHelper.isNullOrEmpty(microsoftBusyStatusProperty.getValue()) == false) {
            switch (AppointmentConverter.propertyIndex.indexOf(StringHelper.trim(microsoftBusyStatusProperty.getValue()))) {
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
            case 36: {
                busyStatus = 4;
                break;
            }
            default: {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", microsoftBusyStatusProperty.getValue());
            }
            }
        }

        // Microsoft BusyStatus
        notification.setMicrosoftBusyStatus(busyStatus);
        // Same position table and codes as the busy status, with the same exception for unknown
        // values.
        int intendedStatus = -1;
        final HeaderField microsoftIntendedStatusProperty = eventElement.getProperty(HeaderField.INTENDED_STATUS);
        if (microsoftIntendedStatusProperty != null && StringHelper.isNullOrEmpty(microsoftIntendedStatusProperty.getValue()) == false) {
            switch (AppointmentConverter.propertyIndex.indexOf(StringHelper.trim(microsoftIntendedStatusProperty.getValue()))) {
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
            case 36: {
                intendedStatus = 4;
                break;
            }
            default: {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", microsoftIntendedStatusProperty.getValue());
            }
            }
        }

        // Microsoft IntendedStatus
        notification.setMicrosoftIntendedStatus(intendedStatus);

        // Importance
        final TriStateValue microsoftImportanceProperty = TypeHelper.tryCast(eventElement.getProperty(HeaderField.IMPORTANCE), TriStateValue.class);
        // The importance is taken from the value's index and set only for a non-empty value, so
        // the appointment otherwise keeps its default.
        if (microsoftImportanceProperty != null && StringHelper.isNullOrEmpty(microsoftImportanceProperty.getValue()) == false) {
            notification.setMicrosoftImportance(microsoftImportanceProperty.getIndex());
        }
        final HeaderField appointmentClassField = eventElement.getProperty(HeaderField.CLASSIFICATION);
        if (appointmentClassField != null && StringHelper.isNullOrEmpty(appointmentClassField.getValue()) == false) {
            // Positions 37 to 39 map to classes 0 to 2, which export writes as PUBLIC, PRIVATE and
            // CONFIDENTIAL; unlike the status fields an unknown value is ignored, not thrown.
            final int containerIndex = AppointmentConverter.propertyIndex.indexOf(StringHelper.trim(appointmentClassField.getValue()));
            switch (containerIndex) {
            case 37: {
                notification.setAppointmentClass(0);
                break;
            }
            case 38: {
                notification.setAppointmentClass(1);
                break;
            }
            case 39: {
                notification.setAppointmentClass(2);
                break;
            }
            }
        }
        // Position 40 gives 2 and 41 gives 0, the codes export writes as TRANSPARENT and OPAQUE;
        // unknown values leave -1.
        int transparency = -1;
        final HeaderField transparencyProperty = eventElement.getProperty(HeaderField.TRANSPARENCY);
        if (transparencyProperty != null && StringHelper.isNullOrEmpty(transparencyProperty.getValue()) == false) {
            switch (AppointmentConverter.propertyIndex.indexOf(StringHelper.trim(transparencyProperty.getValue()))) {
            case 40: {
                transparency = 2;
                break;
            }
            case 41: {
                transparency = 0;
                break;
            }
            }
        }
        notification.setTransparency(transparency);
        // Position 33, also used by the busy-status table, gives 1, 42 gives 0 and 43 gives 2;
        // export writes 0, 1 and 2 as CONFIRMED, TENTATIVE and CANCELLED, and other values throw.
        int appointmentStatus = -1;
        final HeaderField appointmentStatusHeaderField = eventElement.getProperty(HeaderField.STATUS);
        if (appointmentStatusHeaderField != null && StringHelper.isNullOrEmpty(appointmentStatusHeaderField.getValue()) == false) {
            switch (AppointmentConverter.propertyIndex.indexOf(StringHelper.trim(appointmentStatusHeaderField.getValue()))) {
            case 33: {
                appointmentStatus = 1;
                break;
            }
            case 42: {
                appointmentStatus = 0;
                break;
            }
            case 43: {
                appointmentStatus = 2;
                break;
            }
            default: {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", appointmentStatusHeaderField.getValue());
            }
            }
        }
        notification.setStatus(appointmentStatus);

        // Properties
        if (allDayEvent) {
            // Flag bit 1 is what buildIcsFromAppointment tests to write plain-date start and end
            // values.
            notification.setFlags(1);
        }

        // An empty list is not assigned, so the appointment keeps its own default collection.
        if (optionalAttendees.size() != 0) {
            notification.optionalAttendees = optionalAttendees;
        }

        // Null zones are not assigned, so kind 1 times with no zone parameter leave the
        // appointment's zones unchanged.
        if (startTimeZone != null) {
            notification.setStartTimeZone(startTimeZone);
        }

        if (endTimeZone != null) {
            notification.setEndTimeZone(endTimeZone);
        }

        // Appointment method code
        notification.setMethodType(code);

        // Read out all reminders from the container
        for (final HeaderValue2 reminder : eventElement.getProps()) {
            notification.getReminders().addItem(new AppointmentReminder((PropertyBag)reminder));
        }

        // Process attachments
        final Iterable<HeaderField> properties = eventElement.getPropertyList(StringDecoder.decode(new byte[]{}));
        // Each field is cast to BinaryHeaderValue, and one whose conversion returns null adds no
        // attachment.
        for (HeaderField aProperty : properties) {
            final Attachment attachment = ((BinaryHeaderValue)aProperty).toAttachment();
            if (attachment != null) {
                notification.getAttachments().addItem(attachment);
            }
        }

        // Set creation and modification times
        notification.setCreatedDate(this.readDateTime(eventElement.getCreatedValue()).Clone());
        notification.setModifiedDate(this.readDateTime(eventElement.getModifiedValue()).Clone());
        // Return the notification
        return notification;
    }

    /**
     * Serializes the calendar with the default ICS options.
     */
    private HeaderBlock convertCalendarToIcs() {
        return this.calendar.toIcalendar(MapiCalendarSaveOptions.getDefaultIcs());
    }

    /**
     * Renders the appointment given to the constructor.
     */
    private HeaderBlock toIcsFromAppointment() {
        return this.buildIcsFromAppointment(this.appointment);
    }

    /**
     * Builds this ICS (Internet Calendaring and Scheduling) block from an appointment object.
     * 
     * @param appointment Appointment object to process.
     * @return Resulting ICS block.
     */
    private HeaderBlock buildIcsFromAppointment(Appointment appointment) {
        // Create components dictionary
        final HeaderCollection2 componentCollection = new HeaderCollection2();

        // Set Categories property if needed
        if (appointment.categories.size() > 0) {
            // All categories go into one buffer, written as a single field.
            final TextBuffer2 data = new TextBuffer2();

            for (final String category : appointment.categories) {
                data.add(category);
            }
            componentCollection.add(new CategoriesValue(data));
        }

        // Organizer section
        if (appointment.getOrganizer() != null) {
            // The name parameter is the display name, or the address when the display name is null
            // or empty; the value is the address put through a format template.
            String displayName = appointment.getOrganizer().getAddress();
            if (StringHelper.isNullOrEmpty(appointment.getOrganizer().getDisplayName()) == false) {
                displayName = appointment.getOrganizer().getDisplayName();
            }
            final ParameterList itemList = new ParameterList(); {
                itemList.add(new TextItem2(displayName));
            }
            final AddressValue organizer = new AddressValue(itemList, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{appointment.getOrganizer().getAddress()}));
            componentCollection.add(organizer);
        }

        // Attendees processing
        if (appointment.getAttendees() != null) {
            for (final MailAddress target : appointment.getAttendees()) {
                final ParameterList itemList2 = new ParameterList();
                // Attendees of a non-parsed appointment with no participation properties get three
                // default parameters: required role, pending status and an enabled flag. Parsed
                // ones keep only what they were loaded with.
                if (appointment.fromMapi == false && target.getParticipationProperties().count() == 0) {
                    itemList2.add(CommandNameX.REQUIRED);
                    itemList2.add(ResponseTagW.PENDING);
                    itemList2.add(BoolOption.ENABLED);
                }
                for (final NamedValue2 attribute : target.getParticipationProperties().getItems()) {
                    itemList2.add(attribute);
                }
                // setItem places the name parameter: the display name when non-empty, else the
                // address.
                itemList2.setItem((target.getDisplayName().length() > 0) ? new TextItem2(target.getDisplayName()) : new TextItem2(target.getAddress()));
                final TextHeaderValue productID = new TextHeaderValue(itemList2, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{target.getAddress()}));
                componentCollection.add(productID);
            }
        }

        // Opt-attendees processing
        if (appointment.getOptionalAttendees() != null) {
            // Optional attendees always get the same fixed parameters, and their participation
            // properties are not copied.
            for (final MailAddress target : appointment.getOptionalAttendees()) {
                final ParameterList itemList2 = new ParameterList();
                itemList2.add(CommandNameX.OPTIONAL);
                itemList2.add(BoolOption.ENABLED);
                itemList2.add((StringHelper.isNullOrEmpty(target.getDisplayName())) ? new TextItem2(target.getAddress()) : new TextItem2(target.getDisplayName()));
                final TextHeaderValue productID = new TextHeaderValue(itemList2, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{target.getAddress()}));
                componentCollection.add(productID);
            }
        }

        // Import some basic properties of the appointment
        // Description
        componentCollection.add(new StringProperty2(appointment.getDescription()));

        // Summary (Subject)
        componentCollection.add(new SummaryValue(appointment.getSummary()));

        // All-day appointments use plain date values
        if ((appointment.getFlags() & 1) == 1) {
            componentCollection.add(new PropertyString(StringDecoder.decode(new byte[]{})));
            final TextProperty3 dateStart = new TextProperty3();
            dateStart.add(new Property(appointment.getStartDate().Clone()));
            componentCollection.add(dateStart);
            final DateProperty dateEnd = new DateProperty();
            dateEnd.add(new Property(appointment.getEndDate().Clone()));
            componentCollection.add(dateEnd);
        }
        else {
            // common appointment format
            componentCollection.add(this.applyTimeZone(new TextProperty3(appointment.getStartDate().Clone()), appointment.getStartTimeZone()));
            componentCollection.add(this.applyTimeZone(new DateProperty(appointment.getEndDate().Clone()), appointment.getEndTimeZone()));
        }

        // Creation and modification dates
        if (DateTime.op_Inequality(appointment.getCreatedDate(), DateTime.MinValue)) {
            // Skipped when MinValue; the boolean passed alongside is true only for a kind 1 value.
            final BooleanProperty value = (appointment.getCreatedDate().getKind() == 1L) ? new BooleanProperty(appointment.getCreatedDate().Clone(), true) : new BooleanProperty(appointment.getCreatedDate().Clone(), false);
            componentCollection.add(new MailboxHeader(value));
        }
        if (DateTime.op_Inequality(appointment.getModifiedDate(), DateTime.MinValue)) {
            final BooleanProperty value = (appointment.getModifiedDate().getKind() == 1L) ? new BooleanProperty(appointment.getModifiedDate().Clone(), true) : new BooleanProperty(appointment.getModifiedDate().Clone(), false);
            componentCollection.add(new CalendarEntry(value));
        }

        // Unique identifier logic
        if (appointment.getUniqueId() == null) {
            // The GUID is stored on the appointment itself, so this export changes its input and
            // repeated exports reuse the same id.
            appointment.setUniqueId(Bytes.newGuid().toString());
        }
        componentCollection.add(new TextProperty2(appointment.getUniqueId()));

        // Access control field
        if (appointment.getAppointmentClass() != -1) {
            // -1 means unset; only codes 0 to 2 are valid and any other throws.
            switch (appointment.getAppointmentClass()) {
            case 0: {
                componentCollection.add(AppointmentClassValue.PUBLIC);
                break;
            }
            case 1: {
                componentCollection.add(AppointmentClassValue.PRIVATE);
                break;
            }
            case 2: {
                componentCollection.add(AppointmentClassValue.CONFIDENTIAL);
                break;
            }
            default: {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(AppointmentClass.class, appointment.getAppointmentClass()));
            }
            }
        }

        // Free-busy status section
        if (appointment.getMicrosoftBusyStatus() != -1) {
            // Codes 0 to 4 match the values parseAppointment produces from positions 32 to 36.
            Primary microsoftField = null;
            switch (appointment.getMicrosoftBusyStatus()) {
            case 0: {
                microsoftField = Primary.FREE;
                break;
            }
            case 1: {
                microsoftField = Primary.TENTATIVE;
                break;
            }
            case 2: {
                microsoftField = Primary.BUSY;
                break;
            }
            case 3: {
                microsoftField = Primary.OUT_OF_OFFICE;
                break;
            }
            case 4: {
                microsoftField = Primary.WORKING_ELSEWHERE;
                break;
            }
            default: {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", appointment.getMicrosoftBusyStatus());
            }
            }
            componentCollection.add(microsoftField);
        }
        if (appointment.getMicrosoftIntendedStatus() != -1) {
            Alpha microsoftField2 = null;
            switch (appointment.getMicrosoftIntendedStatus()) {
            case 0: {
                microsoftField2 = Alpha.FREE;
                break;
            }
            case 1: {
                microsoftField2 = Alpha.TENTATIVE;
                break;
            }
            case 2: {
                microsoftField2 = Alpha.BUSY;
                break;
            }
            case 3: {
                microsoftField2 = Alpha.OUT_OF_OFFICE;
                break;
            }
            case 4: {
                microsoftField2 = Alpha.WORKING_ELSEWHERE;
                break;
            }
            default: {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", appointment.getMicrosoftIntendedStatus());
            }
            }
            componentCollection.add(microsoftField2);
        }

        if (appointment.getMicrosoftImportance() != -1) {
            // Written only when set, from the same index parseAppointment reads back through
            // getIndex.
            componentCollection.add(new TriStateValue(appointment.getMicrosoftImportance()));
        }

        componentCollection.add(new ProtectionLevel(5));

        // Time stamp section
        final DateTime created = ((DateTime.op_Equality(appointment.getTimeStamp(), DateTime.MinValue)) ? DateTime.getNow().toUniversalTime() : appointment.getTimeStamp()).Clone();
        componentCollection.add(new DateStringProperty(created.Clone()));

        // Transparency
        if (appointment.getTransparency() != -1) {
            // Only codes 0 and 2 are valid here; 1 or any other value throws.
            HeaderToken item = null;
            switch (appointment.getTransparency()) {
            case 0: {
                item = HeaderToken.OPAQUE;
                break;
            }
            case 2: {
                item = HeaderToken.TRANSPARENT;
                break;
            }
            default: {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", appointment.getTransparency());
            }
            }
            componentCollection.add(item);
        }

        // Status
        if (appointment.getStatus() != -1) {
            // Codes 0 to 2 match the values parseAppointment produces from positions 42, 33 and
            // 43.
            MailContentType statusValue = null;
            switch (appointment.getStatus()) {
            case 0: {
                statusValue = MailContentType.CONFIRMED;
                break;
            }
            case 1: {
                statusValue = MailContentType.TENTATIVE;
                break;
            }
            case 2: {
                statusValue = MailContentType.CANCELLED;
                break;
            }
            default: {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", appointment.getStatus());
            }
            }
            componentCollection.add(statusValue);
        }

        // Sequence field
        componentCollection.add(new LongField(sequenceNumber));

        // Location field
        componentCollection.add(new LocationValue(appointment.getLocation()));

        // RRULE processing section
        final RecurrenceRuleProperty rule = AppointmentConverter.toRecurrenceRule(appointment.getRecurrence());
        if (rule != null) {
            componentCollection.add(rule);
        }

        // HTML description
        if (!StringHelper.isNullOrEmpty(appointment.getHtmlDescription())) {
            // The HTML body is written as an extension field carrying one parameter.
            final ParameterList itemList = new ParameterList();
            itemList.add(new UrlValue(StringDecoder.decode(new byte[]{})));
            componentCollection.add(new ExtensionName(itemList, appointment.getHtmlDescription()));
        }

        // process attachments
        for (final Attachment attachment : appointment.getAttachments()) {
            // Attachments whose conversion returns null are left out.
            final BinaryHeaderValue property = attachment.toTnefBuilder();
            if (property != null) {
                componentCollection.add(property);
            }
        }

        // Exception dates processing
        for (final DateTime exdate : appointment.exceptionDates) {
            // Each exception date becomes its own field holding a single date rather than one
            // field listing them all.
            final AddressList outcome = new AddressList();
            outcome.addEntry(new Property(exdate.Clone()));
            componentCollection.add(new MapiException(outcome));
        }

        // Calendar-level properties
        final HeaderCollection2 itemsCollection = new HeaderCollection2();
        // The method comes from methodCode, with ProtocolType.basic used when fromCode returns
        // null.
        ProtocolType method = ProtocolType.fromCode(this.methodCode);
        if (method == null) {
            method = ProtocolType.basic;
        }
        itemsCollection.add(method);
        itemsCollection.add(new ItemIdValue(this.uniqueKey));
        itemsCollection.add(CalendarVersion.DEFAULT);

        // Processing of the main container
        final NamedItemList vevents = new NamedItemList();
        // A start-zone component is added when the start zone is set and the start is not
        // MinValue; an end-zone component only when both zones are set, their ids differ ignoring
        // case, and the end is not MinValue.
        if (appointment.getStartTimeZone() != null && DateTime.op_Inequality(appointment.getStartDate(), DateTime.MinValue)) {
            vevents.addItem(AppointmentConverter.buildTimeZoneComponent(appointment.getStartTimeZone(), appointment.getStartDate().Clone()));
        }
        if (appointment.getStartTimeZone() != null && appointment.getEndTimeZone() != null && !StringHelper.equalsIgnoreCase(appointment.getStartTimeZone().getId(), appointment.getEndTimeZone().getId()) && DateTime.op_Inequality(appointment.getEndDate(), DateTime.MinValue)) {
            vevents.addItem(AppointmentConverter.buildTimeZoneComponent(appointment.getEndTimeZone(), appointment.getEndDate().Clone()));
        }

        // Reminders to alarms conversion
        final NamedItemList alarms = new NamedItemList();
        // Reminders become alarms attached to the main event, in collection order.
        for (final AppointmentReminder reminder : appointment.getReminders()) {
            alarms.addItem(reminder.toAlarm());
        }
        final MapiMessageContext eventItem = new MapiMessageContext(componentCollection, alarms);

        // Append event description to the collection of event components
        vevents.addItem(eventItem);

        // Recurring exceptions
        if (appointment.exceptions != null) {
            // Stored exception events are re-zoned in place with the appointment's zones and
            // appended after the main event, so the stored exceptions are changed too.
            for (final MapiMessageContext exElement : appointment.exceptions) {
                this.applyTimeZone(exElement.getStartValue(), appointment.getStartTimeZone());
                this.applyTimeZone(exElement.getRecurrenceIdValue(), appointment.getStartTimeZone());
                this.applyTimeZone(exElement.getEndValue(), appointment.getEndTimeZone());
                vevents.addItem(exElement);
            }
        }

        // Abstracted block creation
        final HeaderBlock block = new HeaderBlock(itemsCollection, vevents);
        // The whole block is built as text and passed to the debug logger.
        Logger.debug(block.toString());

        return block;
    }

    /**
     * With a zone, a zone reference parameter and zone data are added and a kind 1 value is
     * shifted from UTC into zone time; 14:00 UTC in a zone at UTC+2 becomes 16:00. Other kinds, or
     * a null zone, are written unchanged, and the same header is returned.
     */
    private TimeHeader applyTimeZone(TimeHeader input, TimeZoneConverter timeZone) {
        DateTime source = input.getDateProperty().getDateValue().Clone();
        if (timeZone != null) {
            input.getParameters().add(new TimeZoneReference(timeZone.getId()));
            input.setCharset(new TimeZoneData(timeZone));
        	if (source.getKind() == 1L) {
        			timeZone.convertFromUtc(source.Clone()).CloneTo(source);
        	}
        }
        input.setTime(source.Clone());
        return input;
    }

    /**
     * Builds this ICS (Internet Calendaring and Scheduling) timezone block from a given time zone.
     * 
     * @param timeZone A time zone to convert.
     * @param startDate A date/time value specifying the time frame for schedule.
     * @return Resulting time zone component.
     */
    static SettingsContainer buildTimeZoneComponent(TimeZoneConverter timeZone, DateTime startDate) {
        // A kind 0 start is treated as kind 2 before conversion; this writes into the argument
        // object, and the callers here pass a clone.
        if (startDate.getKind() == 0L) {
        		DateTime.specifyKind(startDate.Clone(), 2L).CloneTo(startDate);
        }
        // The UTC instant selects which transition, and so which offset, is in effect at the start
        // date.
        final DateTime utcStart = timeZone.convertToUtc(startDate.Clone()).Clone();

        // Subcomponent identification process
        TimeSpan start;
        String utcOffset;
        TimeZoneConverter ruleTarget;
        final TimeZoneConverter.TimeZoneInfo2 transitionInfo = timeZone.getTransition(utcStart.Clone()).getInfo();
        start = transitionInfo.offset.getValue().Clone();
        // The label keeps only sign and two-digit hours: an offset of -5:30 passes "-05" into the
        // template and +9:00 passes "+09", so minutes are dropped.
        utcOffset = ((TimeSpan.op_LessThan(start, TimeSpan.Zero)) ? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.concat(new String[]{
									"-",
										IntHelper.padNumber(start.negate().getHours(), "00")
								})}) : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.concat(new String[]{
										"+",
										IntHelper.padNumber(start.getHours(), "00")
								})}));
        // Find the specified timezone container in the existing list
        final NamedItemList existingTimeZones = ItemFactory.createSuite(utcOffset);
        // Candidates for that label are searched: an exact id match is returned as-is; otherwise a
        // candidate whose id resolves, by exact then inclusive lookup, to the same zone is renamed
        // to this zone's id and returned.
        for (int j = 0; j < existingTimeZones.size(); j++) {
            final SettingsContainer exTimeZone = (SettingsContainer)existingTimeZones.get_Item(j);
            final String tzid = exTimeZone.getCurrentItem().getValue();
            if (StringHelper.equalsIgnoreCase(timeZone.getId(), tzid)) {
                return exTimeZone;
            }
            ruleTarget = TimeZoneResolver.findZone(tzid);
            if (ruleTarget == null) {
                ruleTarget = TimeZoneResolver.findZoneInclusive(tzid, false);
            }
            if (ruleTarget != null && StringHelper.equalsIgnoreCase(ruleTarget.getId(), timeZone.getId())) {
                if (!StringHelper.equalsIgnoreCase(exTimeZone.getCurrentItem().getValue(), timeZone.getId())) {
                    exTimeZone.getCurrentItem().setValue(timeZone.getId());
                }
                return exTimeZone;
            }
        }

        // If we are here, the problem is that we do not have corresponding timezone data.
        // We must adjust the existing time zone to full data requirements.
        final HeaderCollection2 startSettings = new HeaderCollection2();
        final HeaderCollection2 endSettings = new HeaderCollection2();
        TimeSpan start2 = transitionInfo.offset.getValue().Clone();
        TimeSpan end = transitionInfo.offset.getValue().Clone();
        final TimeZoneConverter.TransitionRange range = timeZone.resolveTransition(transitionInfo.getOffset(), utcStart.Clone()).getRange();

        // The second offset is the base offset plus the DST offset when that is positive,
        // otherwise plus the range's offset; a base of +1:00 with DST 1:00 gives +2:00.
        if (TimeSpan.op_GreaterThan(transitionInfo.dstOffset, TimeSpan.Zero)) {
        	TimeSpan.op_Addition(transitionInfo.offset.getValue(), transitionInfo.dstOffset).CloneTo(end);
        } else {
            TimeSpan.op_Addition(transitionInfo.offset.getValue(), range.offset).CloneTo(end);
        }
        
        // A MinValue range boundary is replaced by 1601-01-01 00:00 before formatting.
        DateTime startDt = range.start;
        if (DateTime.op_Equality(startDt, DateTime.MinValue)) {
            startDt = new DateTime(1601, 1, 1, 0, 0, 0);
        }
        startDt = startDt.Clone();
        // The range start goes into endSettings and the range end into startSettings.
        endSettings.add(new TextProperty3(startDt.toString(StringDecoder.decode(new byte[]{}))));
        startDt = range.end;
        if (DateTime.op_Equality(startDt, DateTime.MinValue)) {
            startDt = new DateTime(1601, 1, 1, 0, 0, 0);
        }
        startDt = startDt.Clone();
        startSettings.add(new TextProperty3(startDt.toString(StringDecoder.decode(new byte[]{}))));
        // The two sub-components hold the offsets in opposite orders: with base +01:00 and second
        // +02:00, startSettings writes +0200 then +0100 and endSettings +0100 then +0200.
        startSettings.add(new TimeSpanValueElement(AppointmentConverter.formatUtcOffset(end.Clone())));
        startSettings.add(new DurationValueElement(AppointmentConverter.formatUtcOffset(start2.Clone())));
        endSettings.add(new TimeSpanValueElement(AppointmentConverter.formatUtcOffset(start2.Clone())));
        endSettings.add(new DurationValueElement(AppointmentConverter.formatUtcOffset(end.Clone())));
        final ByteDataSource startComponent = new ByteDataSource(startSettings);
        final DefaultMailCommand endComponent = new DefaultMailCommand(endSettings);
        final HeaderCollection2 componentCollection = new HeaderCollection2();
        // The component holds the zone id and the two sub-components, with the start one first.
        componentCollection.add(new TextElement(timeZone.getId()));
        final NamedItemList streamCollection = new NamedItemList();
        streamCollection.addItem(startComponent);
        streamCollection.addItem(endComponent);

        // Return abstracted timezone component
        return new SettingsContainer(componentCollection, streamCollection);
    }

    /**
     * Sign, two-digit hours and two-digit minutes: -5:30 gives -0530 and +1:00 gives +0100. A
     * negative offset is negated into the argument object itself, and the callers here pass
     * clones.
     */
    private static String formatUtcOffset(TimeSpan offset) {
        if (TimeSpan.op_LessThan(offset, TimeSpan.Zero)) {
            offset.negate().CloneTo(offset);
            return StringHelper.concat(new String[]{
					"-",
					IntHelper.padNumber(offset.getHours(), "00"),
					IntHelper.padNumber(offset.getMinutes(), "00")
        			});
        }
        return StringHelper.concat(new String[]{
				"+",
				IntHelper.padNumber(offset.getHours(), "00"),
				IntHelper.padNumber(offset.getMinutes(), "00")
        });
    }
    
    /**
     * Every switch in this class keys on a position in this table, such as 31 for the recipient
     * type, 32 to 36 for status values, 37 to 39 for classes, 40 and 41 for transparency and 42
     * and 43 for the appointment status. Inserting or removing an entry shifts every later
     * position and breaks those case labels.
     */
    private static final ContactSchema propertyIndex = new ContactSchema(StringDecoder.decode(new byte[]{}),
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
}
