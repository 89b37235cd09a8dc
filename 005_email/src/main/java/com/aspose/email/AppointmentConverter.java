/*
 * converts calendar data between four source forms (an Appointment, a MapiCalendar, a parsed
 * calendar component tree and an XML property reader), with the form chosen by sourceKind, which
 * each constructor sets. getCalendarSource, getAppointment, getMapiCalendar and getMapiMessage
 * switch on sourceKind and either return the stored source or run the matching conversion. Reading
 * a component tree goes through convertToAppointment, which picks one event by index, resolves its
 * dates and zones, and copies attendees, recurrence, exceptions, statuses, reminders and
 * attachments onto a new Appointment. Writing goes through toCalendar, which builds the event's
 * properties, a header, time zone components from createTimeZone, alarms and exception events into
 * a new VComponent. Keyword strings from XML and status properties are matched by their position
 * in switchMap.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger2;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.xml.PropertyReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.Iterator;

/**
 * one instance wraps one source; the numeric status fields it holds are shared by both directions,
 * so toCalendar and convertToAppointment must agree on the mappings for busy status, intended
 * status, transparency and event status.
 */
class AppointmentConverter
{
	static final String TEXT = EncodedStrings.decode(new byte[]{});
	/**
	 * product id that toCalendar writes into the header; the appointment constructor replaces it
	 * only with a non-empty argument.
	 */
	private String uid = EncodedStrings.decode(new byte[]{});
	/**
	 * written by toCalendar as the event's sequence property; only the appointment constructor
	 * sets it, so it is 0 otherwise.
	 */
	private int sequence;
	/**
	 * when non-null, convertToAppointment takes these as the time zone components instead of
	 * looking them up in the source.
	 */
	private HeaderList2 sourceItems;
	/**
	 * when non-null, convertToAppointment takes these as the event list instead of looking them up
	 * in the source.
	 */
	private HeaderList2 sourceEvents;
	/**
	 * method code. toCalendar maps it to the header method property; convertToAppointment stores
	 * it as the appointment's methodCode, reading the code from the source's primary value instead
	 * when this is 0 and a source exists.
	 */
	private int statusCode = 0;
	/**
	 * when non-null it wins over the event index in the load options.
	 */
	private Integer eventIndexOverride = null;

	/**
	 * source for kind 2: getMapiCalendar returns it, and getAppointment and getCalendarSource
	 * first rebuild a component tree from it.
	 */
	protected MapiCalendar calendar;
	// 0: appointment, 2: MAPI calendar, 3: calendar components, 4: XML reader
	protected int sourceKind;
	protected Appointment appointment;
	protected VComponent calendarSource;
	/**
	 * may be replaced by a null through the component-tree constructors; convertToAppointment
	 * swaps a null back to defaults before use.
	 */
	protected AppointmentLoadOptions loadOptions = new AppointmentLoadOptions();
	protected PropertyReader reader = null;

	public AppointmentConverter() {
	}

	/**
	 * kind 4: only getMapiCalendar and getMapiMessage can use this source.
	 */
	public AppointmentConverter(PropertyReader reader) {
		this.sourceKind = 4;
		this.reader = reader;
	}

	/**
	 * kind 0. A null or empty uid leaves the default product id in place.
	 */
	public AppointmentConverter(Appointment appointment, int statusCode, int sequence, String uid) {
		this.sourceKind = 0;
		if (!StringHelper.isNullOrEmpty(uid)) {
			this.uid = uid;
		}
		this.appointment = appointment;
		this.statusCode = statusCode;
		this.sequence = sequence;
	}

	/**
	 * kind 3 with a complete component tree; time zones and events are both looked up inside
	 * calendarSource.
	 */
	public AppointmentConverter(VComponent calendarSource, AppointmentLoadOptions loadOptions) {
		this.sourceKind = 3;
		this.calendarSource = calendarSource;
		this.loadOptions = loadOptions;
	}

	/**
	 * kind 3 with time zones and events already split out. calendarSource stays null, so
	 * convertToAppointment works from these two lists alone and the method code comes from
	 * statusCode. The sequence argument becomes the event index, not the sequence field.
	 */
	public AppointmentConverter(HeaderList2 sourceItems, HeaderList2 sourceEvents, int statusCode, int sequence,
			AppointmentLoadOptions loadOptions) {
		this.sourceKind = 3;
		this.sourceItems = sourceItems;
		this.sourceEvents = sourceEvents;
		this.statusCode = statusCode;
		this.loadOptions = loadOptions;
		this.eventIndexOverride = sequence;
	}

	/**
	 * tests the pattern against the daily, weekly, monthly and yearly subclasses in that order and
	 * hands it to the matching rule converter; a null pattern, or one matching none of the four,
	 * gives null, and toCalendar then writes no rule.
	 */
	static RecurrenceRule toRecurrenceRule(RecurrencePattern pattern) {
		if (pattern != null) {
			DailyRecurrencePattern daily = TypeCast.safeCast(pattern, DailyRecurrencePattern.class);
			if (daily != null) {
				return RecurrencePattern.toDailyRule(daily);
			}
			WeeklyRecurrencePattern weekly = TypeCast.safeCast(pattern, WeeklyRecurrencePattern.class);
			if (weekly != null) {
				return RecurrencePattern.toWeeklyRule(weekly);
			}
			MonthlyRecurrencePattern monthly = TypeCast.safeCast(pattern, MonthlyRecurrencePattern.class);
			if (monthly != null) {
				return RecurrencePattern.toMonthlyRule(monthly);
			}
			YearlyRecurrencePattern yearly = TypeCast.safeCast(pattern, YearlyRecurrencePattern.class);
			if (yearly != null) {
				return RecurrencePattern.toYearlyRule(yearly);
			}
		}
		return null;
	}

	/**
	 * kind 0 builds a fresh tree from the appointment on every call, and that conversion also
	 * gives the appointment a unique id if it had none.
	 */
	VComponent getCalendarSource() {
		switch (sourceKind) {
		case 0: {
			return getAppointmentCalendar();
		}
		case 1: {
			throw new NotImplementedException();
		}
		case 2: {
			return getSourceCalendar();
		}
		case 3: {
			return calendarSource;
		}
			default :
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
				sourceKind);
		}
	}

	/**
	 * kind 2 rebuilds the appointment from the MAPI calendar, restoring its EWS id; kind 3
	 * converts calendarSource or the split lists.
	 */
	Appointment getAppointment() {
		switch (sourceKind) {
		case 0: {
			return appointment;
		}
		case 1: {
			throw new NotImplementedException();
		}
		case 2: {
			return buildAppointmentFromSource();
		}
		case 3: {
			return loadAppointment();
		}
			default :
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
				sourceKind);
		}
	}

	/**
	 * kind 0 goes appointment to component tree to MAPI message; kind 4 reads a MAPI message from
	 * XML and converts it to its calendar item.
	 */
	MapiCalendar getMapiCalendar() {
		switch (sourceKind) {
		case 0: {
			return buildCalendarFromAppointment();
		}
		case 1: {
			throw new NotImplementedException();
		}
		case 2: {
			return calendar;
		}
		case 3: {
			return buildCalendarFromSource();
		}
		case 4: {
			return (MapiCalendar) readMapiMessage().toMapiMessageItem();
		}
			default :
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
				sourceKind);
		}
	}

	/**
	 * only the XML reader source yields a raw MAPI message.
	 */
	MapiMessage getMapiMessage() {
		switch (sourceKind) {
		case 4: {
				return readMapiMessage();
		}
		default: {
				throw new NotImplementedException();
		}
		}
	}

	/**
	 * returns null when there is no reader or the reader is not on a depth-0 element with the
	 * expected name. Otherwise it walks the following elements until the reader's depth comes back
	 * to 0, setting one MAPI property per known element name; names with no case are skipped, and
	 * the recipients element hands the reader to readRecipients.
	 */
	private MapiMessage readMapiMessage() {
		if (reader == null) {
			return null;
		}

		// expects the reader positioned on the root element
		if (reader.getNodeType() == 1 &&
				reader.getDepth() == 0 &&
				EncodedStrings.decode(new byte[]{}).equals(reader.getLocalName())) {
			// the message class is fixed before any child is read, so it is present even when the
			// root has no children.
			MapiMessage message = new MapiMessage(1);
			message.setProperty(KnownPropertyList.MESSAGE_CLASS, EncodedStrings.decode(new byte[]{}));

			// the loop ends at end of input or when depth returns to 0, so only descendants of the
			// root element are read.
			while (reader.read() && reader.getDepth() > 0) {
				// text, whitespace and end nodes are passed over; only element nodes (type 1)
				// carry values.
				if (reader.getNodeType() != 1) {
					continue;
				}

				// indexOf gives the position of the element name in switchMap, and the case labels
				// are those positions, e.g. position 13 is the subject element.
				switch (switchMap.indexOf(reader.getLocalName())) {
				case 30:
					message.setBodyContent(MapiHelper.getString(reader), 1);
					break;
				case 13:
					message.setProperty(KnownPropertyList.TAG_SUBJECT,
							MapiHelper.getString(reader));
					break;
				// the start goes into both the whole-start and common-start properties, so either
				// view of the start reads the same value.
				case 11:
					DateTime dt;
					dt = MapiHelper.getDateTime(reader).Clone();
					message.setProperty(KnownPropertyList.APPOINTMENT_START_WHOLE, dt.Clone());
					message.setProperty(KnownPropertyList.COMMON_START, dt.Clone());
					break;
				// the end is stored twice in the same way as the start.
				case 5:
					dt = MapiHelper.getDateTime(reader).Clone();
					message.setProperty(KnownPropertyList.APPOINTMENT_END_WHOLE, dt.Clone());
					message.setProperty(KnownPropertyList.COMMON_END, dt.Clone());
					break;
				case 15:
					message.setProperty(KnownPropertyList.CALENDAR_UID,
							MapiHelper.getString(reader));
					break;
				case 10:
					message.setProperty(KnownPropertyList.REMINDER_DELTA,
							MapiHelper.getInt(reader));
					break;
				case 18:
					message.setProperty(KnownPropertyList.REMINDER_SET,
							MapiHelper.getBoolean(reader));
					break;
				case 25:
					message.setProperty(KnownPropertyList.LOCATION,
							MapiHelper.getString(reader));
					break;
				case 7:
					message.setProperty(KnownPropertyList.TIME_ZONE_DESCRIPTION,
							MapiHelper.getString(reader));
					break;
				case 23:
					message.setProperty(KnownPropertyList.RECURRING,
							MapiHelper.getBoolean(reader));
					break;
				// a date read as the minimum value counts as absent and leaves the
				// last-modification time unset.
				case 9:
					dt = MapiHelper.getDateTime(reader).Clone();
					if (DateTime.op_Inequality(dt, DateTime.MinValue)) {
						message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, dt.Clone());
					}
					break;
				case 29:
					// readRecipients advances the shared reader, so the outer loop resumes after
					// the last recipient element it consumed.
					readRecipients(reader, message);
					break;
				default:
					break;
				}
			}

			return message;
		}

		return null;
	}

	/**
	 * reads recipient elements at depth 2 and stops at the first node not at depth 2; non-elements
	 * and elements without attributes are skipped. Each recipient takes its type, name and address
	 * from three attributes, and a recipient with an address but no name uses the address as name.
	 */
	private void readRecipients(PropertyReader propertyReader, MapiMessage message) {
		String address, name, type;

		while (propertyReader.read() && propertyReader.getDepth() == 2) {
			if (propertyReader.getNodeType() != 1 || propertyReader.getAttributeCount() <= 0) {
				continue;
			}

			// the three values are reset for each element so nothing carries over from the
			// previous recipient.
			type = EncodedStrings.decode(new byte[]{});
			address = null;
			name = null;

			if (propertyReader.moveToAttribute(EncodedStrings.decode(new byte[]{}))) {
				// only the keyword at position 31 gives the non-empty type; any other attribute
				// value gives an empty type.
				switch (switchMap.indexOf(propertyReader.getValue())) {
				case 31:
					type = EncodedStrings.decode(new byte[]{});
					break;
				default:
					type = "";
					break;
				}
			}

			if (propertyReader.moveToAttribute(EncodedStrings.decode(new byte[]{}))) {
				name = propertyReader.getValue();
			}

			if (propertyReader.moveToAttribute(EncodedStrings.decode(new byte[]{}))) {
				address = propertyReader.getValue();
			}

			if (address != null && StringHelper.isNullOrEmpty(name)) {
				name = address;
			}

			// the current recipient count is passed as the row position, so recipients are
			// numbered 0, 1, 2 in reading order.
			MapiRecipient recipient = new MapiRecipient(address, type, name, -1, message.getRecipients()
					.size(), 1, message.getCodePage());
			message.getRecipients().addMapiRecipient(recipient);
		}
	}

	/**
	 * converts the stored component tree; with the split-list constructor calendarSource is null
	 * and the lists supply the data.
	 */
	protected final Appointment loadAppointment() {
		return convertToAppointment(calendarSource);
	}

	/**
	 * the appointment's EWS id is kept in the object URI property so that
	 * buildAppointmentFromSource can put it back after the round trip.
	 */
	private MapiCalendar buildCalendarFromAppointment() {
		MapiMessage message = MapiMessage.fromCalendarItem(getAppointmentCalendar(), 1, StringHelper.EMPTY);
		message.setProperty(KnownPropertyList.OBJECT_URI, appointment.getUniqueIdentifier().getEWSId());
		return new MapiCalendar(message);
	}

	/**
	 * no EWS id is available from a bare component tree, so no object URI is set.
	 */
	private MapiCalendar buildCalendarFromSource() {
		MapiMessage message = MapiMessage.fromCalendarItem(calendarSource, 1, StringHelper.EMPTY);
		return new MapiCalendar(message);
	}

	/**
	 * the object URI, when present, is read back as the EWS id; without it the appointment keeps
	 * whatever id the conversion gave it.
	 */
	private Appointment buildAppointmentFromSource() {
		Appointment result = convertToAppointment(calendar.buildCalendar());
		MapiProperty property = calendar.getProperties().get_Item(KnownPropertyList.OBJECT_URI.getTag());
		if (property != null) {
			result.getUniqueIdentifier().setEWSId((String) property.getValue());
		}
		return result;
	}

	/**
	 * a null property gives a default DateTime. Otherwise the value is copied, marked kind 1 when
	 * the property reports daylight saving, and when the property has a time zone and the value is
	 * not kind 1 it is marked kind 2 and passed through the resolved zone's toUniversalTime. If
	 * the zone cannot be resolved the value stays kind 2 without conversion.
	 */
	private DateTime toDateTime(DatePropertyBase source) {
		DateTime dateTime = new DateTime();
		if (source != null) {
			source.getDateValue().getDateTime().CloneTo(dateTime);
			if (source.isDaylightSaving()) {
				DateTime.specifyKind(dateTime.Clone(), 1L).CloneTo(dateTime);
			}
			if (source.getTimeZone() != null && dateTime.getKind() != 1L) {
				DateTime.specifyKind(dateTime.Clone(), 2L).CloneTo(dateTime);
				TimeZoneInfo zone = TimeZoneResolver.findTimeZone(source.getTimeZone().getTimeZone());
				if (zone != null) {
					zone.toUniversalTime(dateTime.Clone()).CloneTo(dateTime);
				}
			}
		}
		else {
			dateTime = new DateTime();
		}
		return dateTime;
	}

	/**
	 * builds one Appointment from the event chosen by index and from the time zone components; it
	 * throws when there are no events or the index is too large, and when a status property holds
	 * a value outside its keyword set.
	 */
	private Appointment convertToAppointment(VComponent source) {
		boolean isEmpty = source == null;
		AppointmentLoadOptions loadOptions = this.loadOptions;
		// the defaults are stored back into this.loadOptions, so every later read of the field in
		// this method sees a non-null object.
		if (loadOptions == null) {
			loadOptions = new AppointmentLoadOptions();
		}
		this.loadOptions = loadOptions;
		// time zone components come from sourceItems first, then from the source, then an empty
		// list, so a missing source with no split lists still yields an empty zone list rather
		// than null.
		Iterable tzCollection = this.sourceItems;
		if (tzCollection == null) {
			tzCollection = isEmpty ? null : source.getPropertiesNamed(EncodedStrings.decode(new byte[]{}));
		}
		Iterable timeZones = tzCollection;
		if (timeZones == null) {
			timeZones = new HeaderList2();
		}
		Iterable properties = timeZones;
		HeaderList2 vevents = this.sourceEvents;
		if (vevents == null) {
			vevents = isEmpty ? null : source.getPropertiesNamed(EncodedStrings.decode(new byte[]{}));
		}
		HeaderList2 veventCollection = vevents;
		if (veventCollection == null) {
			veventCollection = new HeaderList2();
		}
		HeaderList2 events = veventCollection;
		// an empty event list, including a null source with no split events, fails here.
		if (events.size() == 0) {
			throw new AsposeInvalidOperationException("Source does not contains VEvent component.");
		}
		// an index equal to or past the event count fails, e.g. with two events index 2 throws and
		// index 1 picks the second.
		int eventIndex = eventIndexOverride != null ? eventIndexOverride : this.loadOptions.getEventIndex();
		if (eventIndex >= events.size()) {
			throw new AsposeInvalidOperationException("Source does not contains VEvent with index: {0}.",
					eventIndex);
		}
		int status = source != null && statusCode == 0 ? MethodProperty.toCode(source.getPrimaryValue()) : statusCode;
		// zones defined in the source itself, keyed by id; they are the last fallback when a TZID
		// parameter resolves neither by id nor by name.
		Dictionary<String, TimeZoneInfo> timeZoneDictionary = new Dictionary();
		for (BaseComponent component : (Iterable<BaseComponent>) properties) {
			TimeZoneInfo tz = TimeZoneInfo.fromComponent((TimeZoneComponent) component);
			if (tz != null) {
				timeZoneDictionary.addItem(tz.getId(), tz);
			}
		}
		// the value from getLocation becomes the appointment id and is also the key used below to
		// gather exception events.
		ContextNode ve = (ContextNode) events.get_Item(eventIndex);
		String id = ve.getLocation() != null ? ve.getLocation().getValue() : StringHelper.EMPTY;
		LocationProperty location = ve.getLocationProperty();
		SummaryProperty summary = ve.getSummary();
		DescriptionProperty description = null;
		// the description text is rewritten by one replacement while its parameters are kept.
		if (ve.getDescription() != null) {
			String text = StringHelper.replace(ve.getDescription().getValue(), EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}));
			description = new DescriptionProperty(ve.getDescription().getParameters(), text);
		}
		StartDateProperty startProperty = ve.getStart();
		EndDateProperty endProperty = (EndDateProperty) ve.getProperty(EncodedStrings.decode(new byte[]{}));
		DateTime start = toDateTime(startProperty).Clone();
		DateTime end = toDateTime(endProperty).Clone();
		DurationProperty duration = ve.getDuration();
		// without an end, derive it from the start and the duration
		if (DateTime.op_Equality(end, DateTime.MinValue) && DateTime.op_Inequality(start, DateTime.MinValue)
				&& duration != null && duration.getDuration() != null) {
			// e.g. a start of 09:00 with a one-hour duration gives an end of 10:00; the end stays
			// at the minimum when there is no start or no duration.
			duration.getDuration().addTo(start.Clone()).CloneTo(end);
		}
		// with no zone components in the source, a start of any kind other than 0 makes both start
		// and end kind 1, whatever the end's own kind was.
		if (timeZoneDictionary.size() == 0 && start.getKind() != 0L) {
			DateTime.specifyKind(start.Clone(), 1L).CloneTo(start);
			DateTime.specifyKind(end.Clone(), 1L).CloneTo(end);
		}
		boolean allDay = false;
		CalendarProperty allDayProperty = ve.getProperty(EncodedStrings.decode(new byte[]{}));
		// a non-empty all-day property decides on its own, matched after upper-casing; only when
		// it is absent or empty do the value-type parameters of both start and end have to match a
		// keyword, ignoring case.
		if (allDayProperty != null && !StringHelper.isNullOrEmpty(allDayProperty.getValue())) {
			if (EncodedStrings.decode(new byte[]{}).equals(StringHelper.toUpperInvariant(allDayProperty.getValue()))) {
				allDay = true;
			}
		} else if (startProperty != null && endProperty != null) {
			CalendarParameter startValueType = startProperty.getParameter(EncodedStrings.decode(new byte[]{}));
			CalendarParameter endValueType = endProperty.getParameter(EncodedStrings.decode(new byte[]{}));
			if (startValueType != null && StringHelper.areEqualUsing(startValueType.getValue(), EncodedStrings.decode(new byte[]{}), StringComparisons.ignoreCase()) && endValueType != null
					&& StringHelper.areEqualUsing(endValueType.getValue(), EncodedStrings.decode(new byte[]{}), StringComparisons.ignoreCase())) {
				allDay = true;
			}
		}
		TimeZoneInfo startZone = null;
		// a TZID is resolved by id, then by name, then from the source's own zones; it may still
		// end up null. An unspecified start then becomes kind 2. Without a TZID, any start that is
		// not kind 1 is given the local zone.
		CalendarParameter startTzId = startProperty != null ? startProperty.getParameter(EncodedStrings.decode(new byte[]{})) : null;
		if (startTzId != null) {
			TimeZoneInfo found = TimeZoneResolver.findTimeZone(startTzId.getValue());
			if (found == null) {
				found = TimeZoneResolver.findTimeZoneByName(startTzId.getValue());
			}
			TimeZoneInfo resolved = found;
			if (resolved == null) {
				resolved = timeZoneDictionary.get_Item(startTzId.getValue());
			}
			startZone = resolved;
			if (start.getKind() == 0L) {
				DateTime.specifyKind(start.Clone(), 2L).CloneTo(start);
			}
		} else if (start.getKind() != 1L) {
			startZone = TimeZoneResolver.getLocalTimeZone();
		}
		TimeZoneInfo endZone = null;
		// the end zone is resolved in the same order as the start zone, independently of it, so
		// start and end may end up in different zones.
		CalendarParameter endTzId = endProperty != null ? endProperty.getParameter(EncodedStrings.decode(new byte[]{})) : null;
		if (endTzId != null) {
			TimeZoneInfo found = TimeZoneResolver.findTimeZone(endTzId.getValue());
			if (found == null) {
				found = TimeZoneResolver.findTimeZoneByName(endTzId.getValue());
			}
			TimeZoneInfo resolved = found;
			if (resolved == null) {
				resolved = timeZoneDictionary.get_Item(endTzId.getValue());
			}
			endZone = resolved;
			if (end.getKind() == 0L) {
				DateTime.specifyKind(end.Clone(), 2L).CloneTo(end);
			}
		} else if (end.getKind() != 1L) {
			endZone = TimeZoneResolver.getLocalTimeZone();
		}
		// each time that is not kind 1 is first made kind 1 through its own zone, or the local
		// zone when that is null; then both are converted into the local zone and both zone fields
		// become the local zone, so stored times and zones agree.
		if (this.loadOptions.getApplyLocalTZ()) {
			if (start.getKind() != 1L) {
				DateTime.specifyKind(start.Clone(), 2L).CloneTo(start);
				TimeZoneInfo zone = startZone;
				if (zone == null) {
					zone = TimeZoneResolver.getLocalTimeZone();
				}
				zone.toUniversalTime(start.Clone()).CloneTo(start);
			}
			if (end.getKind() != 1L) {
				DateTime.specifyKind(end.Clone(), 2L).CloneTo(end);
				TimeZoneInfo zone = endZone;
				if (zone == null) {
					zone = TimeZoneResolver.getLocalTimeZone();
				}
				zone.toUniversalTime(end.Clone()).CloneTo(end);
			}
			TimeZoneInfo localZone = TimeZoneResolver.getLocalTimeZone();
			endZone = localZone;
			startZone = localZone;
			startZone.fromUniversalTime(start.Clone()).CloneTo(start);
			endZone.fromUniversalTime(end.Clone()).CloneTo(end);
		}
		MailAddress organizer = null;
		// a valid address becomes the organizer, with the commonName parameter as display name
		// unless it equals the address. An invalid address with a non-empty common name gives an
		// organizer with an empty address. Otherwise there is no organizer.
		if (ve.getOrganizer() != null) {
			CalendarParameter commonName = ve.getOrganizer().getParameter("");
			// every occurrence of an encoded sequence is removed from the value before the address
			// is validated.
			String email = StringHelper.replace(ve.getOrganizer().getValue(), EncodedStrings.decode(new byte[]{}), "");
			if (AddressValidator.isValid(email)) {
				organizer = commonName != null && !StringHelper.areEqual(commonName.getValue(), email) ? new MailAddress(email, commonName.getValue()) : new MailAddress(email);
			} else if (commonName != null && !StringHelper.isNullOrEmpty(commonName.getValue())) {
				organizer = new MailAddress(StringHelper.EMPTY, commonName.getValue(), true);
			}
		}
		Iterable attendeeProperties = ve.getProperties(EncodedStrings.decode(new byte[]{}));
		MailAddressCollection attendees = new MailAddressCollection();
		MailAddressCollection optionalAttendees = new MailAddressCollection();
		if (attendeeProperties != null) {
			// each attendee property becomes one MailAddress, through the unchecked factories when
			// the load options skip the SMTP check and through the checked constructors otherwise.
			// A role parameter equal to a keyword puts the address in the optional list, any other
			// role or none in the required list.
			for (CalendarProperty attendeeProperty : (Iterable<CalendarProperty>) attendeeProperties) {
				CalendarParameter commonName = attendeeProperty.getParameter("");
				String email = StringHelper.replace(StringHelper.replace(attendeeProperty.getValue(), EncodedStrings.decode(new byte[]{}), ""),
						EncodedStrings.decode(new byte[]{}), "");
				CalendarParameter role = attendeeProperty.getParameter(EncodedStrings.decode(new byte[]{}));
				MailAddress attendee;
				if (this.loadOptions.getIgnoreSmtpAddressCheck()) {
					attendee = commonName != null && !StringHelper.areEqual(commonName.getValue(), email) ? MailAddress.createUnchecked(email, commonName.getValue()) : MailAddress.parseUnchecked(email);
				} else {
					attendee = commonName != null && !StringHelper.areEqual(commonName.getValue(), email) ? new MailAddress(email, commonName.getValue())
							: new MailAddress(email);
				}
				// all parameters of the property are copied onto the address so that toCalendar
				// can write them back unchanged.
				for (CalendarParameter parameter : attendeeProperty.getParameters().getItems()) {
					attendee.getParameters().add(parameter);
				}
				(role != null && EncodedStrings.decode(new byte[]{})
						.equals(role.getValue()) ? optionalAttendees : attendees).addMailAddress(attendee);
			}
		}
		RecurrenceRule rule = TypeCast.safeCast(ve.getProperty(EncodedStrings.decode(new byte[]{})), RecurrenceRule.class);
		Appointment result = rule == null
				? new Appointment(location, summary, description, start.Clone(), end.Clone(), organizer, attendees, id)
				: new Appointment(location, summary, description, start.Clone(), end.Clone(), organizer, attendees, id,
				RecurrenceRule.toPattern(rule));
		// toCalendar reads this flag to skip adding default attendee parameters to addresses
		// loaded from a calendar.
		result.loadedFromSource = true;
		// events sharing this event's id and carrying a recurrence id are kept as exceptions
		List list = new List<>();
		Iterator iterator = events.iterator();
		while (iterator.hasNext()) {
			ContextNode event = (ContextNode) iterator.next();
			RecurrenceIdProperty recurrenceId = event.getRecurrenceId();
			// the chosen event itself is included only if it too carries a non-empty recurrence
			// id.
			if (recurrenceId != null && !StringHelper.isNullOrEmpty(recurrenceId.getValue()) && event.getLocation() != null && StringHelper.areEqual(event.getLocation().getValue(), id)) {
				list.addItem(event);
			}
		}
		result.exceptionEvents = list;
		// every value of every exception-date property is added, so two properties with three
		// dates each give six exception dates.
		Iterable exceptionDateProperties = ve.getProperties(CalendarProperty.EXDATE);
		if (exceptionDateProperties != null) {
			Iterator dateIterator = exceptionDateProperties.iterator();
			while (dateIterator.hasNext()) {
				for (Iterator valueIterator = ((ExceptionDateProperty) dateIterator.next()).getValues().iterator(); valueIterator.hasNext();) {
					DateTimeValue value = (DateTimeValue) valueIterator.next();
					result.exceptionDates.addItem(value.getDateTime().Clone());
				}
			}
		}
		CategoriesProperty categories = TypeCast.safeCast(ve.getProperty(CalendarProperty.CATEGORIES), CategoriesProperty.class);
		if (categories != null) {
			for (String category : categories.getValues().getItems()) {
				result.categories.addItem(category);
			}
		}
		// a missing stamp leaves the minimum value, which toCalendar later replaces with the
		// current UTC time.
		StampProperty stamp = (StampProperty) ve.getProperty(CalendarProperty.DTSTAMP);
		(stamp != null ? stamp.getDateValue().getDateTime() : DateTime.MinValue).CloneTo(result.stampDate);
		CalendarProperty itemIdProperty = ve.getProperty(CalendarProperty.ITEM_ID);
		// the array carries the current itemId into tryParse and its slot is copied back whatever
		// the result; the text form is kept only when parsing succeeded.
		int[] parsed = {result.itemId};
		boolean isNumber = itemIdProperty != null && NumberParser.tryParse(itemIdProperty.getValue(), parsed);
		result.itemId = parsed[0];
		if (isNumber) {
			result.itemIdText = itemIdProperty.getValue();
		}
		// an empty alternate description leaves the HTML flag and text untouched.
		CalendarProperty htmlDescription = ve.getProperty(CalendarProperty.ALT_DESCRIPTION);
		if (htmlDescription != null && !StringHelper.isNullOrEmpty(htmlDescription.getValue())) {
			result.setDescriptionHtml(true);
			result.htmlDescription = htmlDescription.getValue();
		}
		// -1 means not set. After trimming, keywords 32 to 35 map to 0 to 3, the same numbers
		// toCalendar maps back to free, tentative, busy and out of office; any other non-empty
		// value throws.
		int busyStatus = -1;
		CalendarProperty busyStatusProperty = ve.getProperty(CalendarProperty.BUSY_STATUS);
		if (busyStatusProperty != null && !StringHelper.isNullOrEmpty(busyStatusProperty.getValue())) {
			switch (switchMap.indexOf(StringHelper.trim(busyStatusProperty.getValue()))) {
				case 32:
					busyStatus = 0;
					break;
				case 33:
					busyStatus = 1;
					break;
				case 34:
					busyStatus = 2;
					break;
				case 35:
					busyStatus = 3;
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", busyStatusProperty.getValue());
			}
		}
		result.setMicrosoftBusyStatus(busyStatus);
		// uses the same keyword table and numbers as the busy status, and likewise throws on an
		// unknown value.
		int intendedStatus = -1;
		CalendarProperty intendedStatusProperty = ve.getProperty(CalendarProperty.INTENDED_STATUS);
		if (intendedStatusProperty != null && !StringHelper.isNullOrEmpty(intendedStatusProperty.getValue())) {
			switch (switchMap.indexOf(StringHelper.trim(intendedStatusProperty.getValue()))) {
				case 32:
					intendedStatus = 0;
					break;
				case 33:
					intendedStatus = 1;
					break;
				case 34:
					intendedStatus = 2;
					break;
				case 35:
					intendedStatus = 3;
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", intendedStatusProperty.getValue());
			}
		}
		result.setMicrosoftIntendedStatus(intendedStatus);
		// keyword 36 gives 2 and keyword 37 gives 0; toCalendar writes 0 as the opaque and 2 as
		// the transparent property, so no value 1 ever arises here.
		int transparency = -1;
		CalendarProperty transparencyProperty = ve.getProperty(CalendarProperty.TRANSPARENCY);
		if (transparencyProperty != null && !StringHelper.isNullOrEmpty(transparencyProperty.getValue())) {
			switch (switchMap.indexOf(StringHelper.trim(transparencyProperty.getValue()))) {
				case 36:
					transparency = 2;
					break;
				case 37:
					transparency = 0;
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", transparencyProperty.getValue());
			}
		}
		result.setTransparency(transparency);
		// keyword 38 gives 0, 33 gives 1 and 39 gives 2, matching toCalendar's confirmed,
		// tentative and cancelled; keyword 33 is the one that also gives busy status 1.
		int eventStatus = -1;
		CalendarProperty statusProperty = ve.getProperty(CalendarProperty.STATUS);
		if (statusProperty != null && !StringHelper.isNullOrEmpty(statusProperty.getValue())) {
			switch (switchMap.indexOf(StringHelper.trim(statusProperty.getValue()))) {
				case 33:
					eventStatus = 1;
					break;
				case 38:
					eventStatus = 0;
					break;
				case 39:
					eventStatus = 2;
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", statusProperty.getValue());
			}
		}
		result.setStatus(eventStatus);
		// toCalendar tests bit 1 of the flags to write the all-day form of the dates.
		if (allDay) {
			result.setFlags(1);
		}
		// an empty optional list is not assigned, so the appointment keeps its own value for that
		// field.
		if (optionalAttendees.size() != 0) {
			result.optionalAttendees = optionalAttendees;
		}
		// null zones are not passed to the setters, so the appointment's existing zones are kept
		// in that case.
		if (startZone != null) {
			result.setStartTimeZone(startZone);
		}
		if (endZone != null) {
			result.setEndTimeZone(endZone);
		}
		result.methodCode = status;
		// each alarm component becomes one reminder, in source order.
		Iterator alarmIterator = ve.getAlarms().iterator();
		while (alarmIterator.hasNext()) {
			AlarmComponent alarm = (AlarmComponent) alarmIterator.next();
			result.getReminders().addItem(new AppointmentReminder(alarm));
		}
		// attach properties that yield no attachment are skipped.
		Iterator attachmentIterator = ve.getProperties(EncodedStrings.decode(new byte[]{})).iterator();
		while (attachmentIterator.hasNext()) {
			Attachment attachment = ((AttachProperty) attachmentIterator.next()).toAttachment();
			if (attachment != null) {
				result.getAttachments().addItem(attachment);
			}
		}
		// a missing created or last-modified property gives a default DateTime, not the minimum
		// value test used elsewhere.
		result.setCreatedDate(toDateTime(ve.getCreated()).Clone());
		result.setLastModifiedDate(toDateTime(ve.getLastModified()).Clone());
		return result;
	}

	private VComponent getSourceCalendar() {
		return calendar.buildCalendar();
	}

	private VComponent getAppointmentCalendar() {
		return toCalendar(appointment);
	}

	/**
	 * builds the event's properties, then a header, time zone components, alarms and exception
	 * events, and wraps them in one VComponent. It assigns a new GUID unique id to the appointment
	 * when it has none, so the call changes the appointment, and it throws on any status number
	 * outside its mapping.
	 */
	private VComponent toCalendar(Appointment appointment) {
		PropertyList properties = new PropertyList();
		// a categories property is written only when there is at least one category.
		if (appointment.categories.size() > 0) {
			TextList categoryList = new TextList();
			Iterator iterator = appointment.categories.iterator();
			while (iterator.hasNext()) {
				categoryList.add((String) iterator.next());
			}
			properties.add(new CategoriesProperty(categoryList));
		}
		if (appointment.getOrganizer() != null) {
			OrganizerProperty organizer = new OrganizerProperty();
			// the common name is the display name when non-empty and the address otherwise; the
			// property value is the address put through an encoded format pattern.
			String name = appointment.getOrganizer().getAddress();
			if (!StringHelper.isNullOrEmpty(appointment.getOrganizer().getDisplayName())) {
				name = appointment.getOrganizer().getDisplayName();
			}
			organizer.getParameters().add(new CommonNameParameter(name));
			organizer.setValue(StringHelper.format(EncodedStrings.decode(new byte[]{}),
					new Object[]{appointment.getOrganizer().getAddress()}));
			properties.add(organizer);
		}
		if (appointment.getAttendees() != null) {
			for (MailAddress address : appointment.getAttendees()) {
				ParameterList parameters = new ParameterList();
				// attendees made in code with no parameters get required role, needs-action and
				// RSVP true; loaded attendees, or ones with parameters, keep only their own
				// parameters.
				if (!appointment.loadedFromSource && address.getParameters().getCount() == 0) {
					parameters.add(RoleParameter.REQUIRED);
					parameters.add(PartStatParameter.NEEDS_ACTION);
					parameters.add(RsvpParameter.TRUE);
				}
				Iterator iterator = address.getParameters().getItems().iterator();
				while (iterator.hasNext()) {
					parameters.add((CalendarParameter) iterator.next());
				}
				// the common name, from the display name or else the address, is set rather than
				// added, after the copied parameters.
				parameters.set(address.getDisplayName().length() > 0 ? new CommonNameParameter(address.getDisplayName())
						: new CommonNameParameter(address.getAddress()));
				properties.add(new AttendeeProperty(parameters,
						StringHelper.format(EncodedStrings.decode(new byte[]{}),
						new Object[]{address.getAddress()})));
			}
		}
		if (appointment.getOptionalAttendees() != null) {
			for (MailAddress address : appointment.getOptionalAttendees()) {
				// optional attendees always get the optional role and RSVP true, and none of their
				// own parameters are copied.
				ParameterList parameters = new ParameterList();
				parameters.add(RoleParameter.OPTIONAL);
				parameters.add(RsvpParameter.TRUE);
				parameters.add(StringHelper.isNullOrEmpty(address.getDisplayName()) ? new CommonNameParameter(address.getAddress())
						: new CommonNameParameter(address.getDisplayName()));
				properties.add(new AttendeeProperty(parameters,
						StringHelper.format(EncodedStrings.decode(new byte[]{}),
						new Object[]{address.getAddress()})));
			}
		}
		// description and summary are always written, even when the appointment's values are
		// empty.
		properties.add(new DescriptionProperty(appointment.getDescription()));
		properties.add(new SummaryProperty(appointment.getSummary()));
		if ((appointment.getFlags() & 1) == 1) {
			// all-day events are written as plain dates without time zones
			properties.add(new AllDayEventProperty(EncodedStrings.decode(new byte[]{})));
			StartDateProperty startProperty = new StartDateProperty();
			startProperty.setDateValue(new DateTimeValue(appointment.getStartDateValue().Clone()));
			properties.add(startProperty);
			EndDateProperty endProperty = new EndDateProperty();
			endProperty.setDateValue(new DateTimeValue(appointment.getEndDateValue().Clone()));
			properties.add(endProperty);
		} else {
			// withTimeZone adds a TZID only to times that are not kind 1 and only when a zone is
			// set.
			properties.add(withTimeZone(new StartDateProperty(appointment.getStartDateValue().Clone()), appointment.getStartTimeZone()));
			properties.add(withTimeZone(new EndDateProperty(appointment.getEndDateValue().Clone()), appointment.getEndTimeZone()));
		}
		if (DateTime.op_Inequality(appointment.getCreatedDate(), DateTime.MinValue)) {
			// a kind 1 creation date is passed to DateValue with true, any other kind with false.
			DateValue created = appointment.getCreatedDate().getKind() == 1L ? new DateValue(appointment.getCreatedDate().Clone(), true)
					: new DateValue(appointment.getCreatedDate().Clone(), false);
			properties.add(new CreatedProperty(created));
		}
		if (DateTime.op_Inequality(appointment.getLastModifiedDate(), DateTime.MinValue)) {
			DateValue lastModified = appointment.getLastModifiedDate().getKind() == 1L ? new DateValue(appointment.getLastModifiedDate().Clone(), true)
					: new DateValue(appointment.getLastModifiedDate().Clone(), false);
			properties.add(new LastModifiedProperty(lastModified));
		}
		// the new id is stored on the appointment, so later conversions of the same appointment
		// reuse it.
		if (appointment.getUniqueId() == null) {
			appointment.setUniqueId(Guid.newGuid().toString());
		}
		properties.add(new UidProperty(appointment.getUniqueId()));
		// the classification is always the default and the priority is always 5, whatever the
		// appointment holds.
		properties.add(ClassificationProperty.DEFAULT);
		if (appointment.getMicrosoftBusyStatus() != -1) {
			BusyStatusProperty busyStatus;
			// the inverse of the busy-status mapping in convertToAppointment; -1 writes no
			// property.
			switch (appointment.getMicrosoftBusyStatus()) {
				case 0:
					busyStatus = BusyStatusProperty.FREE;
					break;
				case 1:
					busyStatus = BusyStatusProperty.TENTATIVE;
					break;
				case 2:
					busyStatus = BusyStatusProperty.BUSY;
					break;
				case 3:
					busyStatus = BusyStatusProperty.OUT_OF_OFFICE;
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
							appointment.getMicrosoftBusyStatus());
			}
			properties.add(busyStatus);
		}
		if (appointment.getMicrosoftIntendedStatus() != -1) {
			IntendedStatusProperty intendedStatus;
			// the inverse of the intended-status mapping in convertToAppointment.
			switch (appointment.getMicrosoftIntendedStatus()) {
				case 0:
					intendedStatus = IntendedStatusProperty.FREE;
					break;
				case 1:
					intendedStatus = IntendedStatusProperty.TENTATIVE;
					break;
				case 2:
					intendedStatus = IntendedStatusProperty.BUSY;
					break;
				case 3:
					intendedStatus = IntendedStatusProperty.OUT_OF_OFFICE;
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
							appointment.getMicrosoftIntendedStatus());
			}
			properties.add(intendedStatus);
		}
		properties.add(new PriorityProperty(5));
		// an unset stamp, the minimum value, is replaced by the current time in UTC.
		DateTime stampTime = (DateTime.op_Equality(appointment.stampDate, DateTime.MinValue) ? DateTime.getNow().toUniversalTime()
				: appointment.stampDate).Clone();
		properties.add(new StampProperty(stampTime.Clone()));
		if (appointment.getTransparency() != -1) {
			TransparencyProperty transparency;
			// only 0 and 2 are valid here, matching what convertToAppointment produces.
			switch (appointment.getTransparency()) {
				case 0:
					transparency = TransparencyProperty.OPAQUE;
					break;
				case 2:
					transparency = TransparencyProperty.TRANSPARENT;
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
							appointment.getTransparency());
			}
			properties.add(transparency);
		}
		if (appointment.getStatus() != -1) {
			StatusProperty eventStatus;
			// the inverse of the event-status mapping in convertToAppointment.
			switch (appointment.getStatus()) {
				case 0:
					eventStatus = StatusProperty.CONFIRMED;
					break;
				case 1:
					eventStatus = StatusProperty.TENTATIVE;
					break;
				case 2:
					eventStatus = StatusProperty.CANCELLED;
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
							appointment.getStatus());
			}
			properties.add(eventStatus);
		}
		properties.add(new SequenceProperty(sequence));
		properties.add(new LocationProperty(appointment.getLocation()));
		RecurrenceRule rule = toRecurrenceRule(appointment.getRecurrence());
		if (rule != null) {
			properties.add(rule);
		}
		// the HTML description goes out as an alternate description with a format-type parameter.
		if (!StringHelper.isNullOrEmpty(appointment.htmlDescription)) {
			ParameterList parameters = new ParameterList();
			parameters.add(new FormatTypeParameter(EncodedStrings.decode(new byte[]{})));
			properties.add(new AltDescriptionProperty(parameters, appointment.htmlDescription));
		}
		Iterator attachmentIterator = appointment.getAttachments().iterator();
		while (attachmentIterator.hasNext()) {
			// attachments that produce no calendar attachment are skipped.
			AttachProperty attach = ((Attachment) attachmentIterator.next()).toCalendarAttachment();
			if (attach != null) {
				properties.add(attach);
			}
		}
		// each exception date gets its own exception-date property holding one value, so three
		// dates give three properties.
		for (DateTime exceptionDate : appointment.exceptionDates) {
			DateValueList dates = new DateValueList();
			dates.add(new DateTimeValue(exceptionDate.Clone()));
			properties.add(new ExceptionDateProperty(dates));
		}
		PropertyList header = new PropertyList();
		// a status code with no method property falls back to the default method.
		MethodProperty method = MethodProperty.fromCode(statusCode);
		if (method == null) {
			method = MethodProperty.DEFAULT;
		}
		header.add(method);
		header.add(new ProductIdProperty(uid));
		header.add(VersionProperty.DEFAULT);
		// time zone components are added first, then the event, then any exception events. The end
		// zone is added only when its id differs from the start zone's, so a shared zone is
		// written once, and each zone only when its date is set.
		HeaderList2 components = new HeaderList2();
		if (appointment.getStartTimeZone() != null && DateTime.op_Inequality(appointment.getStartDateValue(), DateTime.MinValue)) {
			components.addItem(createTimeZone(appointment.getStartTimeZone(), appointment.getStartDateValue().Clone()));
		}
		if (appointment.getStartTimeZone() != null && appointment.getEndTimeZone() != null && !StringHelper.areEqual(appointment.getStartTimeZone().getId(), appointment.getEndTimeZone().getId())
				&& DateTime.op_Inequality(appointment.getEndDateValue(), DateTime.MinValue)) {
			components.addItem(createTimeZone(appointment.getEndTimeZone(), appointment.getEndDateValue().Clone()));
		}
		// every reminder becomes one alarm inside the event component.
		HeaderList2 alarms = new HeaderList2();
		Iterator reminderIterator = appointment.getReminders().iterator();
		while (reminderIterator.hasNext()) {
			alarms.addItem(((AppointmentReminder) reminderIterator.next()).toAlarm());
		}
		components.addItem(new ContextNode(properties, alarms));
		// these are the event objects gathered by convertToAppointment; withTimeZone adds the
		// appointment's TZID parameters to them in place before they are added.
		if (appointment.exceptionEvents != null) {
			for (ContextNode exceptionEvent : appointment.exceptionEvents) {
				withTimeZone(exceptionEvent.getStart(), appointment.getStartTimeZone());
				withTimeZone(exceptionEvent.getRecurrenceId(), appointment.getStartTimeZone());
				withTimeZone(exceptionEvent.getEnd(), appointment.getEndTimeZone());
				components.addItem(exceptionEvent);
			}
		}
		VComponent result = new VComponent(header, components);
		// the whole calendar text is written to the debug log on each conversion.
		Logger2.debug(result.toString());
		return result;
	}

	/**
	 * adds a TZID with the zone's id when the time is not kind 1 and a zone is given, then writes
	 * the time back through setDateTime; it returns the same property it was given.
	 */
	private DatePropertyBase withTimeZone(DatePropertyBase property, TimeZoneInfo timeZone) {
		DateTime time = property.getDateValue().getDateTime().Clone();
		if (time.getKind() != 1L && timeZone != null) {
			property.getParameters().add(new TzIdParameter(timeZone.getId()));
		}
		property.setDateTime(time.Clone());
		return property;
	}

	/**
	 * finds the zone's rule in effect at the given time, then reuses a library zone with the same
	 * whole-hour offset whose id resolves to this zone. Failing that, it builds a new zone
	 * component with one standard and one daylight part.
	 */
	static TimeZoneComponent createTimeZone(TimeZoneInfo timeZone, DateTime time) {
		// an unspecified time is treated as kind 2 before it is converted to UTC for the rule
		// lookup.
		if (time.getKind() == 0L) {
			DateTime.specifyKind(time.Clone(), 2L).CloneTo(time);
		}
		DateTime utcTime = timeZone.toUniversalTime(time.Clone()).Clone();
		TimeZoneInfo.OffsetRule rule = timeZone.findRule(utcTime.Clone()).getValue();
		TimeSpan offset = rule.baseOffset.getValue().Clone();
		// the lookup key keeps only whole hours with a sign and two digits: an offset of -5:30
		// gives "-05" and +1:00 gives "+01", each inserted into this format.
		String format = EncodedStrings.decode(new byte[]{});
		// reuse a known time zone definition with the same offset and id when there is one
		HeaderList2 candidates = TimeZoneLibrary.findByOffset(TimeSpan.op_LessThan(offset, TimeSpan.Zero)
				? StringHelper.format(format,
				new Object[]{StringHelper.concat(new String[]{"-", NumberParser.format(offset.negate().getHours(), "00")})})
				: StringHelper.format(format,
				new Object[]{StringHelper.concat(new String[]{"+", NumberParser.format(offset.getHours(), "00")})}));
		for (int i = 0; i < candidates.size(); i++) {
			TimeZoneComponent candidate = (TimeZoneComponent) candidates.get_Item(i);
			String candidateId = candidate.getTzId().getValue();
			TimeZoneInfo found = TimeZoneResolver.findTimeZone(candidateId);
			if (found == null) {
				found = TimeZoneResolver.findTimeZoneByName(candidateId);
			}
			TimeZoneInfo match = found;
			if (match != null && StringHelper.areEqual(match.getId(), timeZone.getId())) {
				// the match's TZID is rewritten on the candidate object itself when its text
				// differs from the zone's id.
				if (!StringHelper.areEqual(candidate.getTzId().getValue(), timeZone.getId())) {
					candidate.getTzId().setValue(timeZone.getId());
				}
				return candidate;
			}
		}
		PropertyList standardProperties = new PropertyList();
		PropertyList daylightProperties = new PropertyList();
		// e.g. a base offset of +1:00 and a daylight delta of 1:00 give "+0100" for standard and
		// "+0200" for daylight; the standard part goes from the daylight offset to the standard
		// one, and the daylight part the other way.
		TimeSpan standardOffset = rule.baseOffset.getValue().Clone();
		TimeSpan daylightOffset = TimeSpan.op_Addition(rule.baseOffset.getValue(), rule.daylightDelta).Clone();
		TimeZoneInfo.Transitions transitions = timeZone.getTransitions(rule.getTransitionRule(), utcTime.Clone()).getValue();
		// a missing transition start is written as 1601-01-01 midnight instead of the minimum
		// value.
		DateTime daylightStart = (DateTime.op_Equality(transitions.daylightStart, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0) : transitions.daylightStart)
				.Clone();
		daylightProperties.add(new StartDateProperty(daylightStart.toString(EncodedStrings.decode(new byte[]{}))));
		DateTime standardStart = (DateTime.op_Equality(transitions.standardStart, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0) : transitions.standardStart)
				.Clone();
		standardProperties.add(new StartDateProperty(standardStart.toString(EncodedStrings.decode(new byte[]{}))));
		standardProperties.add(new TzOffsetFromProperty(formatOffset(daylightOffset.Clone())));
		standardProperties.add(new TzOffsetToProperty(formatOffset(standardOffset.Clone())));
		daylightProperties.add(new TzOffsetFromProperty(formatOffset(standardOffset.Clone())));
		daylightProperties.add(new TzOffsetToProperty(formatOffset(daylightOffset.Clone())));
		StandardComponent standard = new StandardComponent(standardProperties);
		DaylightComponent daylight = new DaylightComponent(daylightProperties);
		PropertyList zoneProperties = new PropertyList();
		zoneProperties.add(new TzIdProperty(timeZone.getId()));
		HeaderList2 zoneComponents = new HeaderList2();
		zoneComponents.addItem(standard);
		zoneComponents.addItem(daylight);
		return new TimeZoneComponent(zoneProperties, zoneComponents);
	}

	/**
	 * gives a sign, two-digit hours and two-digit minutes, e.g. -5:30 gives "-0530" and zero gives
	 * "+0000". A negative argument is negated in place before formatting.
	 */
	private static String formatOffset(TimeSpan span) {
		if (TimeSpan.op_LessThan(span, TimeSpan.Zero)) {
			span.negate().CloneTo(span);
			return StringHelper.concat(new String[]{"-", NumberParser.format(span.getHours(), "00"),
					NumberParser.format(span.getMinutes(), "00")});
		}
		return StringHelper.concat(new String[]{"+", NumberParser.format(span.getHours(), "00"),
				NumberParser.format(span.getMinutes(), "00")});
	}

	// keywords looked up by index in the switch statements above
	private static final CategoryMapper switchMap = new CategoryMapper(EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), "0", EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}));
}
