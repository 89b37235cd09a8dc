/*
 * Converts one calendar event between three forms: an Appointment, a parsed iCalendar model
 * (CalendarObject) and a MAPI calendar or message, and also builds a MapiMessage from a node tree
 * whose values are read from a byte buffer. The constructor that is used sets sourceType, and
 * every getter switches on it to build the requested form from that one source: 0 is an
 * appointment, 3 is an iCalendar (a whole calendar, or separate time-zone and event lists), and 4
 * is a node tree. Reading goes through convertToAppointment, which picks one VEVENT, resolves its
 * dates against VTIMEZONE and registry zones, then copies attendees, recurrence, status codes,
 * reminders and attachments. Writing goes through convertToICalendar, which builds the event's
 * properties, adds VTIMEZONE components from buildTimeZoneComponent and wraps them with METHOD,
 * PRODID and VERSION. The MAPI forms are always reached through iCalendar, either by
 * MapiMessage.fromCalendarItem or, in the other direction, by icsOf.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.XmlParserReader;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.b.Int64Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.n.StringInput;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.Iterator;
import com.aspose.email.system.DateTimeKind;

/**
 * Holds one source, chosen by the constructor, and builds the other forms on demand without
 * caching them, so each getter call converts again. Conversions can change shared state:
 * convertToICalendar gives the appointment a UID when it has none, and convertToAppointment stores
 * default load options when none were given.
 */
class AppointmentCalendarConverter {

	/**
	 * Names of the non-standard properties and parameters. ATTENDEE_NAMES, HTML_DESCRIPTION,
	 * BUSY_STATUS, INTENDED_STATUS and IMPORTANCE are both read by convertToAppointment and
	 * written by convertToICalendar, so the two directions stay symmetrical only while both use
	 * these same constants.
	 */
	static final String CONSTANT_VALUE = zbny.a(new byte[]{});
	static final String ATTENDEE_NAMES = zbny.a(new byte[]{});
	static final String HTML_DESCRIPTION = zbny.a(new byte[]{});
	static final String BUSY_STATUS = zbny.a(new byte[]{});
	static final String INTENDED_STATUS = zbny.a(new byte[]{});
	static final String IMPORTANCE = zbny.a(new byte[]{});
	static final String PARTSTAT = zbny.a(new byte[]{});
	static final String FORMAT_TYPE = zbny.a(new byte[]{});
	static final String ALL_DAY_EVENT = zbny.a(new byte[]{});
	static final String FILE_NAME = zbny.a(new byte[]{});
	/**
	 * Separates the dates inside one RDATE value, so a value holding two dates joined by a comma
	 * yields two recurrence dates.
	 */
	private static final char LIST_SEPARATOR = ',';
	/**
	 * Written as the PRODID of every calendar that convertToICalendar builds; the four-argument
	 * constructor replaces it only with a non-empty value.
	 */
	private String uniqueId = zbny.a(new byte[]{});
	/**
	 * Written as the event's SEQUENCE. It stays zero unless the four-argument constructor sets it,
	 * and the appointment's own sequence number is not used.
	 */
	private int sequence;
	/**
	 * Set only by the list-based constructor; when present, convertToAppointment uses these lists
	 * instead of filtering a calendar's components by name.
	 */
	private CalendarComponentList timeZones;
	private CalendarComponentList events;
	/**
	 * Zero means unset. On reading, zero lets the calendar's METHOD decide; on writing, methodOf
	 * maps 1 to 8 and anything else, zero included, falls back to REQUEST.
	 */
	private int methodType = 0;
	/**
	 * Null means the event index comes from the load options.
	 */
	private Integer eventIndex = null;
	/**
	 * Used as the appointment's version when no calendar VERSION property is available, which
	 * always holds for the list-based constructor because iCalendar stays null there.
	 */
	private String organizerAddress = zbny.a(new byte[]{});

	protected MapiCalendar calendar;
	/**
	 * Selects the source for the getters: 0 appointment, 2 calendar, 3 iCalendar, 4 node tree; 1
	 * makes every getter throw.
	 */
	protected int sourceType;
	protected Appointment appointment;
	protected CalendarObject iCalendar;
	/**
	 * A constructor may replace this with null; convertToAppointment then substitutes fresh
	 * defaults and stores them back.
	 */
	protected AppointmentLoadOptions loadOptions = new AppointmentLoadOptions();
	protected HtmlNode tnefMessage = null;
	protected byte[] tnefData = null;
	private SignedPayload tnefContext;

	/**
	 * Leaves sourceType at 0 with no appointment, so the fields must be set before a getter runs.
	 */
	public AppointmentCalendarConverter() {

	}

	/**
	 * Only getMapiMessage and getMapiCalendar use this source; the nodes hold positions or
	 * encodings that are resolved against tnefData, and tnefContext is handed on to the built
	 * message.
	 */
	public AppointmentCalendarConverter(HtmlNode tnefMessage, byte[] tnefData, SignedPayload tnefContext) {
		this.sourceType = 4;
		this.tnefMessage = tnefMessage;
		this.tnefData = tnefData;
		this.tnefContext = tnefContext;
	}

	public AppointmentCalendarConverter(Appointment appointment) {
		sourceType = 0;
		this.appointment = appointment;
	}

	/**
	 * A null or empty uniqueId keeps the default PRODID text.
	 */
	public AppointmentCalendarConverter(Appointment appointment, int methodType, int sequence, String uniqueId) {
		sourceType = 0;
		if (!StringUtil.isNullOrEmpty(uniqueId))
			this.uniqueId = uniqueId;
		this.appointment = appointment;
		this.methodType = methodType;
		this.sequence = sequence;
	}

	/**
	 * getICalendar hands this object back unchanged, while getAppointment converts it.
	 */
	public AppointmentCalendarConverter(CalendarObject iCalendar, AppointmentLoadOptions options) {
		sourceType = 3;
		this.iCalendar = iCalendar;
		this.loadOptions = options;
	}

	/**
	 * iCalendar stays null here, so convertToAppointment takes events and zones only from these
	 * lists and never reads a calendar's METHOD or VERSION.
	 */
	public AppointmentCalendarConverter(CalendarComponentList timeZones, CalendarComponentList events, int methodType, int eventIndex,
			String organizerAddress, AppointmentLoadOptions options) {
		sourceType = 3;
		this.timeZones = timeZones;
		this.events = events;
		this.methodType = methodType;
		this.loadOptions = options;
		this.eventIndex = eventIndex;
		this.organizerAddress = organizerAddress;
	}

	/**
	 * A null pattern, or one with no rules, gives null, and the caller then adds no RRULE; only
	 * the first rule is ever written.
	 */
	static RruleProperty convertRecurrence(RecurrencePattern pattern) {
		// The pattern keeps its rules as RRULE values; the first one is the event's rule.
		if (pattern != null && pattern.getRRules().size() > 0)
			return new RruleProperty(null, pattern.getRRules().get(0).toRuleString());
		return null;
	}

	/**
	 * For source 0 each call builds a new calendar and may assign the appointment a UID; source 3
	 * returns the held object itself.
	 */
	CalendarObject getICalendar() {
		switch (sourceType) {
		case 0:
			return buildIcsFromAppointment();
		case 1:
			throw new NotImplementedException();
		case 2:
			return buildIcsFromCalendar();
		case 3:
			return iCalendar;
		}
		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceType);
	}

	/**
	 * Source 3 runs the full iCalendar conversion on each call; source 0 returns the held
	 * appointment itself.
	 */
	Appointment getAppointment() {
		switch (sourceType) {
		case 0:
			return appointment;
		case 1:
			throw new NotImplementedException();
		case 2:
			return loadAppointmentFromMapi();
		case 3:
			return loadAppointment();
		}
		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceType);
	}

	/**
	 * Sources 0 and 3 pass through an iCalendar and MapiMessage.fromCalendarItem; source 4 builds
	 * the message from nodes and converts it to its item type.
	 */
	MapiCalendar getMapiCalendar() {
		switch (sourceType) {
		case 0:
			return buildCalendarFromAppointment();
		case 1:
			throw new NotImplementedException();
		case 2:
			return calendar;
		case 3:
			return buildCalendarFromSource();
		case 4:
			return (MapiCalendar) buildMapiMessage().toMapiMessageItem();
		}
		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", sourceType);
	}

	/**
	 * Only the node-tree source can give a plain MapiMessage.
	 */
	MapiMessage getMapiMessage() {
		switch (sourceType) {
		case 4:
			return buildMapiMessage();
		default:
			throw new NotImplementedException();
		}
	}

	/**
	 * Returns null when the node tree or the bytes are missing, or when the root node has a
	 * different name. Otherwise each child node's name is looked up in propertyIds and that
	 * position picks which MAPI property the node's value fills; names at other positions, or not
	 * found, fall to the default branch and are skipped. A later node for the same property
	 * overwrites an earlier one.
	 */
	private MapiMessage buildMapiMessage() {
		if (tnefMessage == null || tnefData == null)
			return null;
		if (zbny.a(new byte[]{}).equals(tnefMessage.getName())) {
			MapiMessage message = new MapiMessage(1);
			message.setContext((Object) tnefContext);
			message.setProperty(KnownPropertyList.MESSAGE_CLASS, zbny.a(new byte[]{}));
			for (HtmlNode node : tnefMessage.getChildren()) {
				switch (propertyIds.indexOf(node.getName())) {
				case 0:
					// An empty or missing category list leaves the categories unset.
					String[] categories = node.getStringArray(tnefData);
					if (categories != null && categories.length > 0)
						message.setCategories(categories);
					break;
				case 5:
					// The end is written to both the whole-end and the common-end property, each
					// with its own copy, so readers of either see the same value.
					DateTime dtEnd = node.getDateTime(tnefData).Clone();
					message.setProperty(KnownPropertyList.APPOINTMENT_END_WHOLE, dtEnd.Clone());
					message.setProperty(KnownPropertyList.COMMON_END, dtEnd.Clone());
					break;
				case 7:
					message.setProperty(KnownPropertyList.TIME_ZONE_DESCRIPTION, node.getText(tnefData));
					break;
				case 9:
					DateTime modified = node.getDateTime(tnefData).Clone();
					// DateTime.MinValue marks a missing time, and the property is then left unset.
					if (DateTime.op_Inequality(modified, DateTime.MinValue))
						message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, modified.Clone());
					break;
				case 10:
					// The reminder offset is stored as an Integer, as read from the node.
					message.setProperty(KnownPropertyList.REMINDER_DELTA, Integer.valueOf(node.getIntValue(tnefData)));
					break;
				case 11:
					DateTime dtStart = node.getDateTime(tnefData).Clone();
					message.setProperty(KnownPropertyList.APPOINTMENT_START_WHOLE, dtStart.Clone());
					message.setProperty(KnownPropertyList.COMMON_START, dtStart.Clone());
					break;
				case 13:
					message.setProperty(KnownPropertyList.TAG_SUBJECT, node.getText(tnefData));
					break;
				case 15:
					message.setProperty(KnownPropertyList.CALENDAR_UID, node.getText(tnefData));
					break;
				case 18:
					message.setProperty(KnownPropertyList.REMINDER_SET, Boolean.valueOf(node.parseBoolean(tnefData)));
					break;
				case 23:
					message.setProperty(KnownPropertyList.RECURRING, Boolean.valueOf(node.parseBoolean(tnefData)));
					break;
				case 25:
					message.setProperty(KnownPropertyList.LOCATION, node.getText(tnefData));
					break;
				case 29:
					// The node text holds several recipient elements, parsed by addRecipients.
					addRecipients(node.getText(tnefData), message);
					break;
				case 30:
					// The stored text is HTML-escaped, so it is unescaped before it becomes the
					// HTML body.
					message.setBodyContent(HttpUtility.unescapeHtml(node.getText(tnefData)), BodyContentType.Html);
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
	 * Places the node text into a fixed template and reads the result as XML. Every element node
	 * (XmlNodeType 1) that has at least one attribute becomes one recipient, read from up to three
	 * attributes: type, name and display text.
	 */
	private void addRecipients(String nodeValue, MapiMessage message) {
		String recipients = StringUtil.format(zbny.a(new byte[]{}), new Object[]{nodeValue});
		XmlReader xml = new XmlReader(new com.aspose.email.system.io.MemoryStream(recipients.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
		while (xml.read()) {
			if (xml.getNodeType() == 1 && xml.getAttributeCount() > 0) {
				String rcpType = zbny.a(new byte[]{});
				String name = null;
				String display = null;
				// When this attribute is absent, rcpType keeps its initial value; when it is
				// present, one table position gives a fixed type and every other value gives the
				// empty string.
				if (xml.moveToAttribute(zbny.a(new byte[]{}))) {
					switch (propertyIds.indexOf(xml.getValue())) {
					case 31:
						rcpType = zbny.a(new byte[]{});
						break;
					default:
						rcpType = "";
						break;
					}
				}
				if (xml.moveToAttribute(zbny.a(new byte[]{}))) {
					name = xml.getValue();
				}
				if (xml.moveToAttribute(zbny.a(new byte[]{}))) {
					display = xml.getValue();
				}
				// A display value stands in for a missing or empty name: display "Ann" with no
				// name gives name "Ann".
				if (display != null && StringUtil.isNullOrEmpty(name))
					name = display;
				// The recipient count is read before the add, so it grows with each recipient: 0
				// for the first, 1 for the second.
				MapiRecipient rcp = new MapiRecipient(display, rcpType, name, -1,
						message.getRecipients().size(), 1,
						message.getCodePage());
				message.getRecipients().addMapiRecipient(rcp);
			}
		}
	}

	/**
	 * In the list-based case iCalendar is null, and the conversion then relies on the stored
	 * lists.
	 */
	protected final Appointment loadAppointment() {
		return convertToAppointment(iCalendar);
	}

	/**
	 * The calendar text is built first, which also gives the appointment a UID if it had none, so
	 * the UID read below is set by then. The object URI prefers the EWS id: with an empty EWS id
	 * and UID "abc", the URI is "abc".
	 */
	private MapiCalendar buildCalendarFromAppointment() {
		MapiMessage message = MapiMessage.fromCalendarItem(buildIcsFromAppointment(), 1,
				StringUtil.EMPTY);
		String objectUri = StringUtil.isNullOrEmpty(appointment.getUniqueIdHolder().getEWSId())
				? appointment.getUniqueId()
				: appointment.getUniqueIdHolder().getEWSId();
		message.setProperty(KnownPropertyList.OBJECT_URI, objectUri);
		return new MapiCalendar(message);
	}

	private MapiCalendar buildCalendarFromSource() {
		MapiMessage message = MapiMessage.fromCalendarItem(iCalendar, 1, StringUtil.EMPTY);
		return new MapiCalendar(message);
	}

	/**
	 * The reverse of buildCalendarFromAppointment: the object URI, when present, is copied back
	 * into the EWS id.
	 */
	private Appointment loadAppointmentFromMapi() {
		Appointment appointment = convertToAppointment(icsOf(calendar));
		MapiProperty uri = calendar.getProperties().get_Item(KnownPropertyList.OBJECT_URI);
		if (uri != null)
			appointment.getUniqueIdHolder().setEWSId((String) uri.getValue());
		return appointment;
	}

	/**
	 * A missing property gives a new empty DateTime, which callers compare against
	 * DateTime.MinValue. A UTC value gets Utc kind. A non-UTC value with a TZID is marked Local,
	 * then converted to UTC through the registry zone of that id (exact lookup first, then
	 * findZone): 09:00 in a +02:00 zone becomes 07:00 UTC. If no zone is found, the wall time
	 * stays as written with Local kind.
	 */
	private DateTime parseDateTime(DateTimeProperty decoder) {
		DateTime dt = new DateTime();
		if (decoder != null) {
			decoder.getParsedValue().getDateTime().CloneTo(dt);
			if (decoder.isUtc()) {
				DateTime.specifyKind(dt.Clone(), DateTimeKind.Utc).CloneTo(dt);
			}
			if (zoneIdOf(decoder) != null && dt.getKind() != DateTimeKind.Utc) {
				DateTime.specifyKind(dt.Clone(), DateTimeKind.Local).CloneTo(dt);
				TimeZoneInfo rule = TimeZoneRegistry.getZone(zoneIdOf(decoder).getValue());
				if (rule == null)
					rule = TimeZoneRegistry.findZone(zoneIdOf(decoder).getValue());
				if (rule != null)
					rule.toUtc(dt.Clone()).CloneTo(dt);
			}
		} else {
			dt = new DateTime();
		}
		return dt;
	}

	/**
	 * With a zone and a known kind, the zone's local time is returned; otherwise the value is
	 * converted with the machine's own local zone.
	 */
	private static DateTime toLocalDateTime(DateTime dt, TimeZoneInfo rule) {
		if (rule != null && dt.getKind() != DateTimeKind.Unspecified) {
			if (dt.getKind() == DateTimeKind.Utc) {
				return rule.toLocal(dt.Clone());
			} else {
				return rule.toLocal(dt.Clone());
			}
		} else {
			return dt.toLocalTime();
		}
	}

	/**
	 * Builds an Appointment from one VEVENT, the main event picked by index, plus every event that
	 * shares its UID and has a RECURRENCE-ID. It throws when there is no VEVENT or the index is
	 * past the end of the list. Dates are resolved first, because the all-day test, the recurrence
	 * check and the time-zone fields all depend on them.
	 */
	private Appointment convertToAppointment(CalendarObject icsCalendar) {
		boolean isNullIcs = icsCalendar == null;

		// Storing the substitute back keeps every later read of this.loadOptions, here and in
		// other calls, away from null.
		AppointmentLoadOptions options = this.loadOptions;
		if (options == null)
			options = new AppointmentLoadOptions();
		this.loadOptions = options;
		// Lists given to the constructor win; otherwise the components are filtered by name from
		// the calendar, and a missing source becomes an empty list.
		CalendarComponentList timeZones = this.timeZones;
		if (timeZones == null) {
			timeZones = isNullIcs ? null : icsCalendar.getComponents().filterByName(zbny.a(new byte[]{}));
		}
		timeZones = timeZones != null ? timeZones : new CalendarComponentList();

		CalendarComponentList events = this.events;
		if (events == null) {
			events = isNullIcs ? null : icsCalendar.getComponents().filterByName(zbny.a(new byte[]{}));
		}
		events = events != null ? events : new CalendarComponentList();
		if (events.size() == 0) {
			throw new AsposeInvalidOperationException("Source does not contain VEvent component.");
		}

		// An explicit index wins over the options: with 3 events, index 3 throws below.
		int index = eventIndex != null ? eventIndex.intValue() : this.loadOptions.getEventIndex();
		if (index >= events.size()) {
			throw new AsposeInvalidOperationException("Source does not contain VEvent with index: {0}.",
					Integer.valueOf(index));
		}

		// The calendar's METHOD is used only when no method type was given and a calendar exists;
		// its position in CalendarMethods becomes the type.
		int methodType = !isNullIcs && this.methodType == 0
				? CalendarMethods.indexOf(icsCalendar.getMethod())
				: this.methodType;

		// Maps each VTIMEZONE that resolves to a registry zone by that zone's id; a VTIMEZONE with
		// no match is skipped, and for a repeated id the first one is kept.
		Dictionary<String, TimeZoneInfo> zones = new Dictionary<String, TimeZoneInfo>();
		for (Object timeZone : timeZones) {
			TimeZoneInfo rule = zoneOf((TimeZoneComponent) timeZone);
			if (rule != null && !zones.containsKey(rule.getTimeZoneId()))
				zones.addItem(rule.getTimeZoneId(), rule);
		}

		EventComponent parameter = (EventComponent) events.get(index);

		// A missing UID becomes the empty string, which also decides which exception events match
		// below.
		String uid = parameter.getUid() != null ? parameter.getUid().getValue()
				: StringUtil.EMPTY;
		LocationProperty location = parameter.getLocation();
		// The summary is copied into a new property with the same parameters and value.
		SummaryProperty summary = parameter.getSummary() != null ? new SummaryProperty(parameter.getSummary().getParameters(), parameter.getSummary().getValue()) : null;
		DescriptionProperty description = null;
		if (parameter.getDescription() != null) {
			String value = StringUtil.replace(parameter.getDescription().getValue(), zbny.a(new byte[]{}),
					zbny.a(new byte[]{}));
			description = new DescriptionProperty(parameter.getDescription().getParameters(), value);
		}

		DateTimeProperty dateTimeBegin = parameter.getDtStart();
		// DTEND may be absent; parseDateTime then returns an empty date, which the DURATION step
		// can fill.
		DtEndProperty dateTimeEnd = first(parameter.getProperties(), DtEndProperty.class);

		DateTime dtStart = parseDateTime(dateTimeBegin).Clone();
		DateTime dtEnd = parseDateTime(dateTimeEnd).Clone();

		// An end is derived only when DTEND is missing, DTSTART is present and a DURATION exists:
		// start 10:00 with a 1 h 30 min duration gives end 11:30.
		DurationProperty duration = first(parameter.getProperties(), DurationProperty.class);
		if (DateTime.op_Equality(dtEnd, DateTime.MinValue) && DateTime.op_Inequality(dtStart, DateTime.MinValue)
				&& (duration != null && duration.getDuration() != null))
			duration.getDuration().addTo(dtStart.Clone()).CloneTo(dtEnd);

		// With no usable VTIMEZONE and a start of known kind, both dates are relabelled UTC
		// without shifting the clock: a Local 09:00 becomes 09:00 UTC.
		if (zones.size() == 0 && dtStart.getKind() != DateTimeKind.Unspecified) {
			DateTime.specifyKind(dtStart.Clone(), DateTimeKind.Utc).CloneTo(dtStart);
			DateTime.specifyKind(dtEnd.Clone(), DateTimeKind.Utc).CloneTo(dtEnd);
		}

		// An all-day property, when present and non-empty, decides alone by its trimmed value;
		// only without it do the DTSTART and DTEND parameters decide, and both must carry the
		// expected value.
		boolean allDayEvent = false;
		CalendarProperty attribute = parameter.getProperty(zbny.a(new byte[]{}));
		if (attribute != null && !StringUtil.isNullOrEmpty(attribute.getValue())) {
			if (zbny.a(new byte[]{}).equals(StringUtil.trimValue(attribute.getValue()))) {
				allDayEvent = true;
			}
		} else {
			if (dateTimeBegin != null && dateTimeEnd != null) {
				CalendarParameter start = dateTimeBegin.getParameter(zbny.a(new byte[]{}));
				CalendarParameter end = dateTimeEnd.getParameter(zbny.a(new byte[]{}));
				if (start != null
						&& StringUtil.equalsWithCodePage(start.getValue(), zbny.a(new byte[]{}),
								CodePages.getDefaultEncodingIndex())
						&& end != null
						&& StringUtil.equalsWithCodePage(end.getValue(), zbny.a(new byte[]{}),
								CodePages.getDefaultEncodingIndex())) {
					allDayEvent = true;
				}
			}
		}
		// With a TZID on DTSTART, the zone is searched by exact registry id, then by findZone,
		// then in this calendar's zones by the same id, and finally the first zone the dictionary
		// yields. Without a TZID, a non-UTC start gets the machine's local zone and a UTC start
		// gets no zone.
		TimeZoneInfo startTimeInfo = null;
		CalendarParameter timeZonePath = dateTimeBegin != null ? zoneIdOf(dateTimeBegin) : null;
		if (timeZonePath != null && !StringUtil.isNullOrEmpty(timeZonePath.getValue())) {
			startTimeInfo = TimeZoneRegistry.getZone(timeZonePath.getValue());
			if (startTimeInfo == null) {
				startTimeInfo = TimeZoneRegistry.findZone(timeZonePath.getValue());
			}
			if (startTimeInfo == null) {
				if (zones.containsKey(timeZonePath.getValue())) {
					startTimeInfo = zones.get_Item(timeZonePath.getValue());
				} else if (zones.size() > 0) {
					Iterator iterator = ((Iterable) zones.getValues()).iterator();
					if (iterator.hasNext()) {
						startTimeInfo = (TimeZoneInfo) iterator.next();
					}
				}
			}
			// An unspecified start with a TZID is marked Local, so later conversions treat it as
			// wall time in that zone.
			if (dtStart.getKind() == DateTimeKind.Unspecified)
				DateTime.specifyKind(dtStart.Clone(), DateTimeKind.Local).CloneTo(dtStart);
		} else if (dtStart.getKind() != DateTimeKind.Utc) {
			startTimeInfo = TimeZoneRegistry.getLocalZone();
		}

		// The same search as for the start, applied to DTEND, so start and end may end up with
		// different zones.
		TimeZoneInfo endTimeInfo = null;
		timeZonePath = dateTimeEnd != null ? zoneIdOf(dateTimeEnd) : null;
		if (timeZonePath != null && !StringUtil.isNullOrEmpty(timeZonePath.getValue())) {
			endTimeInfo = TimeZoneRegistry.getZone(timeZonePath.getValue());
			if (endTimeInfo == null) {
				endTimeInfo = TimeZoneRegistry.findZone(timeZonePath.getValue());
			}
			if (endTimeInfo == null) {
				if (zones.containsKey(timeZonePath.getValue())) {
					endTimeInfo = zones.get_Item(timeZonePath.getValue());
				} else if (zones.size() > 0) {
					Iterator iterator = ((Iterable) zones.getValues()).iterator();
					if (iterator.hasNext()) {
						endTimeInfo = (TimeZoneInfo) iterator.next();
					}
				}
			}
			if (dtEnd.getKind() == DateTimeKind.Unspecified)
				DateTime.specifyKind(dtEnd.Clone(), DateTimeKind.Local).CloneTo(dtEnd);
		} else if (dtEnd.getKind() != DateTimeKind.Utc) {
			endTimeInfo = TimeZoneRegistry.getLocalZone();
		}

		// With ApplyLocalTZ, each non-UTC date is taken as wall time in its own zone (or the
		// machine zone) and moved to UTC; both dates are then shown in the machine's zone, which
		// also replaces both zone fields. Example: 07:00 UTC on a +03:00 machine becomes 10:00.
		if (this.loadOptions.getApplyLocalTZ()) {
			if (dtStart.getKind() != DateTimeKind.Utc) {
				DateTime.specifyKind(dtStart.Clone(), DateTimeKind.Local).CloneTo(dtStart);
				TimeZoneInfo tz = startTimeInfo != null ? startTimeInfo : TimeZoneRegistry.getLocalZone();
				tz.toUtc(dtStart.Clone()).CloneTo(dtStart);
			}
			if (dtEnd.getKind() != DateTimeKind.Utc) {
				DateTime.specifyKind(dtEnd.Clone(), DateTimeKind.Local).CloneTo(dtEnd);
				TimeZoneInfo tz = endTimeInfo != null ? endTimeInfo : TimeZoneRegistry.getLocalZone();
				tz.toUtc(dtEnd.Clone()).CloneTo(dtEnd);
			}
			startTimeInfo = endTimeInfo = TimeZoneRegistry.getLocalZone();
			startTimeInfo.toLocal(dtStart.Clone()).CloneTo(dtStart);
			endTimeInfo.toLocal(dtEnd.Clone()).CloneTo(dtEnd);
		}

		// One fixed substring is removed from the organizer value before validation. When the
		// address check is on and the address is valid, a plain MailAddress is made; in every
		// other case, an invalid address included, the form with the extra true argument is used.
		// A display name equal to the address, ignoring case, is dropped.
		MailAddress organizer = null;
		if (parameter.getOrganizer() != null) {
			CalendarParameter displayName = parameter.getOrganizer().getParameter("");
			String email = StringUtil.replace(parameter.getOrganizer().getValue(), zbny.a(new byte[]{}), "");
			boolean okEmail = AddressValidator.isAddress(email);

			if (!this.loadOptions.getIgnoreSmtpAddressCheck() && okEmail) {
				if (okEmail) {
					organizer = displayName == null || StringUtil.equalsIgnoreCase(displayName.getValue(), email)
							? new MailAddress(email)
							: new MailAddress(email, displayName.getValue());
				} else if (displayName != null && !StringUtil.isNullOrEmpty(displayName.getValue())) {
					organizer = new MailAddress(StringUtil.EMPTY, displayName.getValue(), true);
				}
			} else {
				organizer = displayName == null || StringUtil.equalsIgnoreCase(displayName.getValue(), email)
						? new MailAddress(email, true)
						: new MailAddress(email, displayName.getValue(), true);
			}
		}

		// Each ATTENDEE value loses two fixed substrings; if the result is not a valid address, a
		// parameter that holds one valid address replaces it. Every parameter is copied onto the
		// address as a header, which convertToICalendar later turns back into parameters. The role
		// parameter sends an attendee to the optional list when it has one fixed value, and to the
		// required list otherwise.
		Iterable<CalendarProperty> collection = all(parameter.getProperties(), AttendeeProperty.class);
		MailAddressCollection addresses = new MailAddressCollection();
		MailAddressCollection optionalAttendees = new MailAddressCollection();
		if (collection != null) {
			for (CalendarProperty pv : collection) {
				CalendarParameter displayName = pv.getParameter("");
				String email = StringUtil.replace(pv.getValue(), zbny.a(new byte[]{}), "");
				email = StringUtil.replace(email, zbny.a(new byte[]{}), "");
				if (!AddressValidator.isAddress(email)) {
					CalendarParameter p = pv.getParameter(zbny.a(new byte[]{}));
					if (p != null && AddressValidator.isAddress(p.getValue())) {
						email = p.getValue();
					}
				}
				CalendarParameter role = pv.getParameter(zbny.a(new byte[]{}));
				MailAddress address = null;
				// Ignoring the check picks the form with the true argument even for a valid
				// address; otherwise the plain constructors are used.
				if (this.loadOptions.getIgnoreSmtpAddressCheck()) {
					address = displayName == null || StringUtil.equalsIgnoreCase(displayName.getValue(), email)
							? new MailAddress(email, true)
							: new MailAddress(email, displayName.getValue(), true);
				} else {
					address = displayName == null || StringUtil.equalsIgnoreCase(displayName.getValue(), email)
							? new MailAddress(email)
							: new MailAddress(email, displayName.getValue());
				}
				for (CalendarParameter p : pv.getParameters()) {
					address.getProperties().addHeader(HeaderFactoryRegistry.getInstance().resolve(p.getName(), p.getValue()));
				}
				if (role != null && zbny.a(new byte[]{}).equals(role.getValue())) {
					optionalAttendees.addMailAddress(address);
				} else {
					addresses.addMailAddress(address);
				}
			}
		}

		// For two frequency names, the rule is re-parsed from formatted text and the start is
		// tested against it. If the start is missing, or neither the stored value nor its
		// local-time form matches the rule, an exception is built and thrown unless tryIgnore with
		// its key reports it as ignorable.
		RecurrencePattern recurrence = null;
		RruleProperty property = first(parameter.getProperties(),
				RruleProperty.class);
		if (property != null) {
			RecurrenceRule dic = property.getRecurrence();
			if (dic != null && (zbny.a(new byte[]{}).equals(dic.getFrequencyName()) || zbny.a(new byte[]{}).equals(dic.getFrequencyName()))) {
				RecurrenceRule rrule = RecurrenceRule.parseRecurrenceRule(StringUtil.format(zbny.a(new byte[]{}),
						new Object[]{dic.toRuleString()}));
				if (DateTime.op_Equality(dtStart, DateTime.MinValue) || (!rrule.matchesAll(dtStart.Clone()) && !rrule.matchesAll(toLocalDateTime(dtStart.Clone(), startTimeInfo).Clone()))) {

					AsposeException exception = new AsposeException(StringUtil.format(zbny.a(new byte[]{}),
							new Object[]{dtStart.toString(), rrule.getFriendlyText()}));
					exception.setIgnoreKey(zbny.a(new byte[]{}));
					if (!exception.tryIgnore(zbny.a(new byte[]{}), StringUtil.EMPTY))
						throw exception;

				}
			}
			// Needs DTSTART: its text is joined with the RRULE text, and the pattern is parsed
			// from both.
			recurrence = RecurrencePattern.fromiCalendar(StringUtil.concat(new String[]{dateTimeBegin.toString(), property.toString()}));
			// A yearly pattern with no start month takes the start's month: a start in March sets
			// 3.
			if (TypeCaster.isInstance(recurrence, YearlyRecurrencePattern.class)&&TypeCaster.cast(recurrence, YearlyRecurrencePattern.class).getStartMonth()==0) {
				TypeCaster.cast(recurrence, YearlyRecurrencePattern.class).setStartMonth(dtStart.getMonth());
			}
		}
		Appointment appointment = null;
		if (recurrence == null)
			appointment = new Appointment(location, summary, description, (dtStart.Clone()), (dtEnd.Clone()), organizer, addresses, uid);
		else
			appointment = new Appointment(location, summary, description, (dtStart.Clone()), (dtEnd.Clone()), organizer, addresses, uid, recurrence);
		// Marks the appointment as loaded from a calendar; convertToICalendar then skips the
		// default parameters it adds to new attendees.
		appointment.sequenceFlag = true;
		if (icsCalendar != null && first(icsCalendar.getProperties(), VersionProperty.class) != null)
			appointment.setVersion(first(icsCalendar.getProperties(), VersionProperty.class).getValue());
		else
			appointment.setVersion(this.organizerAddress);
		// Collects every VEVENT with a non-empty RECURRENCE-ID whose UID equals this UID ignoring
		// case, the picked event included if it qualifies. convertToICalendar writes them back
		// after the main event.
		List<EventComponent> children = new List<EventComponent>();
		for (Object vEvent : events) {
			EventComponent vEventElement = (EventComponent) vEvent;
			RecurrenceIdProperty header = vEventElement.getRecurrenceId();
			if (header != null && !StringUtil.isNullOrEmpty(header.getValue())
					&& vEventElement.getUid() != null
					&& StringUtil.equalsIgnoreCase(vEventElement.getUid().getValue(), uid)) {
				children.addItem(vEventElement);
			}
		}
		appointment.items = children;

		// Each RDATE may hold several dates, split on the comma and parsed one by one.
		Iterable<CalendarProperty> recurrenceDates = all(parameter.getProperties(), RdateProperty.class);
		if (recurrenceDates != null) {
			for (CalendarProperty date : recurrenceDates) {
				for (String i : StringUtil.split(date.getValue(), LIST_SEPARATOR)) {
					appointment.recurrenceDates.addItem(new CalendarDateTime(i, null).getDateTime().Clone());
				}
			}
		}

		// The attendee-name property holds a comma-separated list, restored item by item.
		CalendarProperty attendeeNamesLine = parameter.getProperty(ATTENDEE_NAMES);
		CsvList attendeeNamesProp = attendeeNamesLine != null ? new CsvList(attendeeNamesLine.getValue()) : null;
		if (attendeeNamesProp != null) {
			for (String i : attendeeNamesProp.getItems()) {
				appointment.attendeeNames.addItem(i);
			}
		}

		// A missing DTSTAMP is stored as DateTime.MinValue, which convertToICalendar replaces with
		// the current UTC time.
		DtStampProperty dtStampLine = first(parameter.getProperties(), DtStampProperty.class);
		appointment.setDateTimeStampValue(dtStampLine != null ? dtStampLine.getParsedValue().getDateTime() : DateTime.MinValue);

		// SEQUENCE is parsed as a long; on failure the holder's value is still copied back before
		// the FormatException is thrown. On success the text is kept too: "3" gives 3 and "3".
		CalendarProperty seqLine = first(parameter.getProperties(), SequenceProperty.class);
		if (seqLine != null) {
			long[] seqholder = new long[] { appointment.sequenceNumber };
			boolean seqfailed = !Int64Parser.tryParse(seqLine.getValue(), seqholder);
			appointment.sequenceNumber = seqholder[0];
			if (seqfailed) {
				throw new FormatException(zbny.a(new byte[]{}));
			}
			appointment.sequenceId = seqLine.getValue();
		}

		// The HTML description passes through three fixed substring replacements before it is
		// stored.
		CalendarProperty htmlDescriptionLine = parameter.getProperty(HTML_DESCRIPTION);
		if (htmlDescriptionLine != null && !StringUtil.isNullOrEmpty(htmlDescriptionLine.getValue())) {
			String htmlDescription = StringUtil.replace(htmlDescriptionLine.getValue(), zbny.a(new byte[]{}),
					zbny.a(new byte[]{}));
			htmlDescription = StringUtil.replace(htmlDescription, zbny.a(new byte[]{}), zbny.a(new byte[]{}));
			htmlDescription = StringUtil.replace(htmlDescription, zbny.a(new byte[]{}), zbny.a(new byte[]{}));
			appointment.setHtmlDescription(htmlDescription);
		}

		// The normalized value's position in propertyIds maps 32 to 36 onto codes 0 to 4, and any
		// other value throws; a missing property leaves -1. convertToICalendar's switch turns
		// codes 0 to 4 back into text.
		int msBusyStatus = -1;
		CalendarProperty busyStatusLine = parameter.getProperty(BUSY_STATUS);
		if (busyStatusLine != null && !StringUtil.isNullOrEmpty(busyStatusLine.getValue())) {
			switch (propertyIds.indexOf(StringUtil.normalizeKey(busyStatusLine.getValue()))) {
			case 32:
				msBusyStatus = 0;
				break;
			case 33:
				msBusyStatus = 1;
				break;
			case 34:
				msBusyStatus = 2;
				break;
			case 35:
				msBusyStatus = 3;
				break;
			case 36:
				msBusyStatus = 4;
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
						busyStatusLine.getValue());
			}
		}
		appointment.setMicrosoftBusyStatus(msBusyStatus);

		// Uses the same five table positions and codes as the busy status.
		int msIntendedStatus = -1;
		CalendarProperty intendedStatusLine = parameter.getProperty(INTENDED_STATUS);
		if (intendedStatusLine != null && !StringUtil.isNullOrEmpty(intendedStatusLine.getValue())) {
			switch (propertyIds.indexOf(StringUtil.normalizeKey(intendedStatusLine.getValue()))) {
			case 32:
				msIntendedStatus = 0;
				break;
			case 33:
				msIntendedStatus = 1;
				break;
			case 34:
				msIntendedStatus = 2;
				break;
			case 35:
				msIntendedStatus = 3;
				break;
			case 36:
				msIntendedStatus = 4;
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
						intendedStatusLine.getValue());
			}
		}
		appointment.setMicrosoftIntendedStatus(msIntendedStatus);

		// The importance is stored as the integer parsed from the property text.
		CalendarProperty importance = parameter.getProperty(IMPORTANCE);
		if (importance != null && !StringUtil.isNullOrEmpty(importance.getValue())) {
			appointment.setMicrosoftImportance(com.aspose.email.internal.core.Int32Parser.parse(importance.getValue()));
		}
		// Positions 37, 38 and 39 give Public, Private and Confidential; any other value leaves
		// the class unchanged.
		CalendarProperty classLine = first(parameter.getProperties(), ClassProperty.class);
		if (classLine != null && !StringUtil.isNullOrEmpty(classLine.getValue())) {
			switch (propertyIds.indexOf(StringUtil.normalizeKey(classLine.getValue()))) {
			case 37:
				appointment.setAppointmentClass(AppointmentClass.Public);
				break;
			case 38:
				appointment.setAppointmentClass(AppointmentClass.Private);
				break;
			case 39:
				appointment.setAppointmentClass(AppointmentClass.Confidential);
				break;
			}
		}
		// Position 40 gives 2 and 41 gives 0, matching OPAQUE and TRANSPARENT in
		// convertToICalendar; anything else stays -1.
		int transparency = -1;
		CalendarProperty transpLine = first(parameter.getProperties(), Transparency.class);
		if (transpLine != null && !StringUtil.isNullOrEmpty(transpLine.getValue())) {
			switch (propertyIds.indexOf(StringUtil.normalizeKey(transpLine.getValue()))) {
			case 40:
				transparency = 2;
				break;
			case 41:
				transparency = 0;
				break;
			}
		}
		appointment.setTransparency(transparency);

		// Position 33 is the same table entry the busy status maps to 1; positions 42 and 43 give
		// 0 and 2, written back as CANCELLED and CONFIRMED.
		int status = -1;
		CalendarProperty statusLine = first(parameter.getProperties(), StatusProperty.class);
		if (statusLine != null && !StringUtil.isNullOrEmpty(statusLine.getValue())) {
			switch (propertyIds.indexOf(StringUtil.normalizeKey(statusLine.getValue()))) {
			case 42:
				status = 0;
				break;
			case 33:
				status = 1;
				break;
			case 43:
				status = 2;
				break;
			}
		}
		appointment.setStatus(status);

		// Bit 1 of the flags marks an all-day event, and convertToICalendar tests the same bit.
		if (allDayEvent) {
			appointment.setFlags(1);
		}

		// The optional list is replaced only when attendees were found for it.
		if (optionalAttendees.size() != 0)
			appointment.optionalAttendees = optionalAttendees;

		// Zones are set only when found; a UTC date with no TZID leaves the appointment's zone
		// untouched.
		if (startTimeInfo != null)
			appointment.setStartTimeZoneInfo(startTimeInfo);
		if (endTimeInfo != null)
			appointment.setEndTimeZoneInfo(endTimeInfo);
		appointment.setMethodType(methodType);

		// The event's nested components are read as alarms, one reminder each.
		for (Object line : parameter.getCalendar()) {
			appointment.getReminders().addItem(new AppointmentReminder((AlarmComponent) line));
		}

		// Attachments that fail to convert come back null and are skipped.
		for (CalendarProperty att : all(parameter.getProperties(), AttachmentProperty.class)) {
			Attachment i = ((AttachmentProperty) att).toAttachment();
			if (i != null)
				appointment.getAttachments().addItem(i);
		}

		// Missing CREATED or LAST-MODIFIED properties give empty dates, which convertToICalendar
		// then omits.
		appointment.setCreatedDateTime(parseDateTime(first(parameter.getProperties(), CreatedProperty.class)).Clone());
		appointment.setLastModifiedDateTime(parseDateTime(first(parameter.getProperties(), LastModifiedProperty.class)).Clone());

		// Properties whose names start with one fixed prefix are kept by name; convertToICalendar
		// writes them back unless another property of that name is already present.
		for (CalendarProperty x : parameter.getProperties()) {
			if (x.getName().startsWith(zbny.a(new byte[]{})))
			appointment.getMSProperties().addItem(x.getName(), x.getValue());
		}
		// A recurring appointment whose main event itself has a RECURRENCE-ID gets one fixed
		// extension, written back as its own property on output.
		if (appointment.getRecurrence() != null && parameter.getRecurrenceId() != null
				&& !StringUtil.isNullOrEmpty(parameter.getRecurrenceId().getValue())) {
			appointment.appendExtension(zbny.a(new byte[]{}));
		}
		return appointment;
	}

	private CalendarObject buildIcsFromCalendar() {
		return icsOf(calendar);
	}

	private CalendarObject buildIcsFromAppointment() {
		return convertToICalendar(appointment);
	}

	/**
	 * Builds event properties in a fixed order, then VTIMEZONE components, the main VEVENT with
	 * its alarms, and finally the stored exception events, all wrapped in a calendar with METHOD,
	 * PRODID and VERSION. The appointment is changed when it has no UID, and its exception events
	 * have their dates rewritten in place.
	 */
	private CalendarObject convertToICalendar(Appointment appointment) {

		CalendarContext settings = new CalendarContext();
		if (appointment.attendeeNames.size() > 0) {
			CsvList list = new CsvList();
			for (String i : appointment.attendeeNames) {
				list.add(i);
			}
			settings.add(new ParameterizedTextProperty(ATTENDEE_NAMES, null, list.toString()));
		}
		// The common name is the display name when there is one, otherwise the address.
		if (appointment.getOrganizer() != null) {
			String displayName = appointment.getOrganizer().getAddress();
			if (!StringUtil.isNullOrEmpty(appointment.getOrganizer().getDisplayName())) {
				displayName = appointment.getOrganizer().getDisplayName();
			}
			AddressAttributes properties = new AddressAttributes();
			properties.add(new VCardCommonName(displayName));
			settings.add(new DistributionListAddress(properties, StringUtil.format(zbny.a(new byte[]{}),
					new Object[]{appointment.getOrganizer().getAddress()})));
		}
		if (appointment.getAttendees() != null) {
			for (MailAddress recipient : appointment.getAttendees()) {
				AddressAttributes properties = new AddressAttributes();

				// An attendee that was not loaded from a calendar and carries no header gets a
				// default role, participation status and RSVP TRUE; loaded attendees instead bring
				// back their original parameters from the headers.
				if (!appointment.sequenceFlag && recipient.getProperties().getCount() == 0) {
					properties.add(RecipientKind.REQUIRED);
					properties.add(new TextValueProperty(PARTSTAT, zbny.a(new byte[]{})));
					properties.add(RsvpBoolean.TRUE);
				}

				for (HeaderValue i : recipient.getProperties().getHeaders()) {
					properties.add(CalendarLine.createParameter(i.getName(), i.getValue()));
				}

				properties.add(recipient.getDisplayName().length() > 0
						? new VCardCommonName(recipient.getDisplayName())
						: new VCardCommonName(recipient.getAddress()));
				AttendeeProperty attendee = new AttendeeProperty(properties, StringUtil.format(zbny.a(new byte[]{}),
						new Object[]{recipient.getAddress()}));
				settings.add(attendee);
			}
		}

		// Optional attendees always get a fixed role, RSVP TRUE, and a common name taken from the
		// display name or else the address.
		if (appointment.getOptionalAttendees() != null) {
			for (MailAddress recipient : appointment.getOptionalAttendees()) {
				AddressAttributes properties = new AddressAttributes();
				properties.add(new RecipientKind(zbny.a(new byte[]{})));
				properties.add(RsvpBoolean.TRUE);
				properties.add(
						StringUtil.isNullOrEmpty(recipient.getDisplayName()) ? new VCardCommonName(recipient.getAddress())
								: new VCardCommonName(recipient.getDisplayName()));
				AttendeeProperty attendee = new AttendeeProperty(properties, StringUtil.format(zbny.a(new byte[]{}),
						new Object[]{recipient.getAddress()}));
				settings.add(attendee);
			}
		}

		// Description and summary are always added, even when empty.
		settings.add(new DescriptionProperty(appointment.getDescription()));
		settings.add(new SummaryProperty(appointment.getSummary()));

		// All-day dates are written without a TZID: a UTC value with a known zone is first turned
		// into that zone's wall time. Otherwise setTimeZone attaches each date's own zone.
		if ((appointment.getFlags() & 1) == 1) {
			DtStartProperty dtStart = new DtStartProperty();
			DateTime dt = (appointment.getStartDateTime().getKind() == DateTimeKind.Utc
					&& appointment.getStartTimeZoneInfo() != null ? appointment.getStartTimeZoneInfo().toLocal(
					appointment.getStartDateTime().Clone()) : (appointment.getStartDateTime())).Clone();
			dtStart.setValue(new CalendarDateTime(dt.Clone()));
			settings.add(dtStart);

			DtEndProperty dtEnd = new DtEndProperty();
			DateTime dt2 = (appointment.getEndDateTime().getKind() == DateTimeKind.Utc
					&& appointment.getEndTimeZoneInfo() != null ? appointment.getEndTimeZoneInfo().toLocal(
					appointment.getEndDateTime().Clone()) : (appointment.getEndDateTime())).Clone();
			dtEnd.setValue(new CalendarDateTime(dt2.Clone()));
			settings.add(dtEnd);
		} else {
			settings.add(setTimeZone(new DtStartProperty(appointment.getStartDateTime().Clone()), appointment
					.getStartTimeZoneInfo()));
			settings.add(setTimeZone(new DtEndProperty(appointment.getEndDateTime().Clone()), appointment
					.getEndTimeZoneInfo()));
		}
		// DateTime.MinValue means unset and is omitted; a UTC kind sets the UTC flag on the
		// written value.
		if (DateTime.op_Inequality(appointment.getCreatedDateTime(), DateTime.MinValue)) {
			if (appointment.getCreatedDateTime().getKind() == DateTimeKind.Utc)
				settings.add(withValue(new CreatedProperty(), new CalendarDateTime(appointment.getCreatedDateTime().Clone(), true)));
			else
				settings.add(withValue(new CreatedProperty(), new CalendarDateTime(appointment.getCreatedDateTime().Clone(), false)));
		}

		if (DateTime.op_Inequality(appointment.getLastModifiedDateTime(), DateTime.MinValue)) {
			if (appointment.getLastModifiedDateTime().getKind() == DateTimeKind.Utc)
				settings.add(withValue(new LastModifiedProperty(), new CalendarDateTime(appointment.getLastModifiedDateTime().Clone(), true)));
			else
				settings.add(withValue(new LastModifiedProperty(), new CalendarDateTime(appointment.getLastModifiedDateTime().Clone(), false)));
		}

		// A missing UID becomes a new GUID stored on the appointment, so later conversions reuse
		// it.
		if (appointment.getUniqueId() == null)
			appointment.setUniqueId(GuidGenerator.newGuid().toString());
		settings.add(new UidProperty(appointment.getUniqueId()));

		// -1 means no class; codes 0 to 2 are written, and any other code throws.
		if (appointment.getAppointmentClass() != -1) {
			switch (appointment.getAppointmentClass()) {
			case 0:
				settings.add(ClassProperty.DEFAULT);
				break;
			case 1:
				settings.add(new ClassProperty(zbny.a(new byte[]{})));
				break;
			case 2:
				settings.add(new ClassProperty(zbny.a(new byte[]{})));
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
						EnumExtensions.toString(AppointmentClass.class, appointment.getAppointmentClass()));
			}
		}

		// Codes 0 to 4 turn back into the text values that convertToAppointment reads; -1 omits
		// the property and any other code throws.
		if (appointment.getMicrosoftBusyStatus() != -1) {
			String enumValue = null;
			switch (appointment.getMicrosoftBusyStatus()) {
			case 0:
				enumValue = zbny.a(new byte[]{});
				break;
			case 1:
				enumValue = zbny.a(new byte[]{});
				break;
			case 2:
				enumValue = zbny.a(new byte[]{});
				break;
			case 3:
				enumValue = zbny.a(new byte[]{});
				break;
			case 4:
				enumValue = zbny.a(new byte[]{});
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
						appointment.getMicrosoftBusyStatus());
			}
			settings.add(new ParameterizedTextProperty(BUSY_STATUS, null, enumValue));
		}

		if (appointment.getMicrosoftIntendedStatus() != -1) {
			String enumValue = null;
			switch (appointment.getMicrosoftIntendedStatus()) {
			case 0:
				enumValue = zbny.a(new byte[]{});
				break;
			case 1:
				enumValue = zbny.a(new byte[]{});
				break;
			case 2:
				enumValue = zbny.a(new byte[]{});
				break;
			case 3:
				enumValue = zbny.a(new byte[]{});
				break;
			case 4:
				enumValue = zbny.a(new byte[]{});
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
						appointment.getMicrosoftIntendedStatus());
			}
			settings.add(new ParameterizedTextProperty(INTENDED_STATUS, null, enumValue));
		}

		if (appointment.getMicrosoftImportance() != ImportanceChoices.Undefined) {
			settings.add(new ParameterizedTextProperty(IMPORTANCE, null, String.valueOf(appointment.getMicrosoftImportance())));
		}

		if ((appointment.getFlags() & 1) == 1) {
			settings.add(new ParameterizedTextProperty(ALL_DAY_EVENT, null, zbny.a(new byte[]{})));
		}
		// A property added earlier in this method wins over a kept property of the same name.
		for (KeyValuePair entry : appointment.getMSProperties()) {
			if (settings.getProperty((String) entry.getKey()) == null)
				settings.add(new ParameterizedTextProperty((String) entry.getKey(), null, (String) entry.getValue()));
		}

		// PRIORITY is always 5, whatever the appointment holds.
		settings.add(new PriorityProperty(5));
		// An unset stamp becomes the current time in UTC, so two builds of one appointment can
		// differ here.
		DateTime dtStamp = (DateTime.op_Equality(appointment.getDateTimeStampValue(), DateTime.MinValue)
				? DateTime.getNow().toUniversalTime()
						: appointment.getDateTimeStampValue()).Clone();
		settings.add(new DtStampProperty(dtStamp.Clone()));

		// Only codes 2 and 0 are valid; -1 omits TRANSP and any other code throws.
		if (appointment.getTransparency() != -1) {
			Transparency enumValue = null;
			switch (appointment.getTransparency()) {
			case 2:
				enumValue = Transparency.OPAQUE;
				break;
			case 0:
				enumValue = Transparency.TRANSPARENT;
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
						appointment.getTransparency());
			}
			settings.add(enumValue);
		}

		if (appointment.getStatus() != -1) {
			StatusProperty enumValue = null;
			switch (appointment.getStatus()) {
			case 0:
				enumValue = StatusProperty.CANCELLED;
				break;
			case 1:
				enumValue = new StatusProperty(zbny.a(new byte[]{}));
				break;
			case 2:
				enumValue = StatusProperty.CONFIRMED;
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
						appointment.getStatus());
			}
			settings.add(enumValue);
		}

		// SEQUENCE comes from this converter's field, not from the appointment.
		settings.add(new SequenceProperty(sequence));

		settings.add(new LocationProperty(appointment.getLocation()));

		RruleProperty recurrence = convertRecurrence(appointment.getRecurrence());
		if (recurrence != null)
			settings.add(recurrence);

		if (!StringUtil.isNullOrEmpty(appointment.getHtmlDescription())) {
			AddressAttributes properties = new AddressAttributes();
			properties.add(new TextValueProperty(FORMAT_TYPE, zbny.a(new byte[]{})));
			settings.add(new ParameterizedTextProperty(HTML_DESCRIPTION, properties, appointment.getHtmlDescription()));
		}

		for (Attachment attachment : appointment.getAttachments()) {
			AttachmentProperty att = attachmentOf(attachment);
			if (att != null)
				settings.add(att);
		}

		// Each RDATE carries one date, with the UTC flag taken from that date's kind.
		for (DateTime date : appointment.recurrenceDates) {
			CalendarDateTime holder = new CalendarDateTime(date.Clone());
			holder.setUtc(date.getKind() == DateTimeKind.Utc);
			settings.add(new RdateProperty(null, holder.toString()));
		}

		// An unknown method type, zero included, falls back to REQUEST.
		CalendarContext parameters = new CalendarContext();
		CalendarMethod type = methodOf(methodType);
		if (type == null)
			type = CalendarMethod.REQUEST;
		parameters.add(type);
		parameters.add(new ProdIdProperty(uniqueId));
		parameters.add(VersionProperty.DEFAULT);

		// The start zone is written when a start exists; the end zone only when its id differs
		// from the start's, ignoring case, so a shared zone appears once.
		CalendarComponentList pathList = new CalendarComponentList();
		if (appointment.getStartTimeZoneInfo() != null && DateTime.op_Inequality(appointment.getStartDateTime(), DateTime.MinValue)) {
			pathList.addItem(buildTimeZoneComponent(appointment.getStartTimeZoneInfo(), appointment.getStartDateTime()
					.Clone()));
		}
		if (appointment.getStartTimeZoneInfo() != null && appointment.getEndTimeZoneInfo() != null
				&& !StringUtil.equalsIgnoreCase(appointment.getStartTimeZoneInfo().getTimeZoneId(),
						appointment.getEndTimeZoneInfo().getTimeZoneId())
						&& DateTime.op_Inequality(appointment.getEndDateTime(), DateTime.MinValue)) {
			pathList.addItem(buildTimeZoneComponent(appointment.getEndTimeZoneInfo(), appointment.getEndDateTime()
					.Clone()));
		}
		CalendarComponentList alarms = new CalendarComponentList();
		for (AppointmentReminder reminder : appointment.getReminders()) {
			alarms.addItem(reminder.toAlarm());
		}
		EventComponent calendar = new EventComponent(settings, alarms);
		// The stored extensions become one extra property on the main event.
		if (!StringUtil.isNullOrEmpty(appointment.getExtensions())) {
			calendar.getProperties().add(
					new ParameterizedTextProperty(zbny.a(new byte[]{}), null, appointment.getExtensions()));
		}
		// The main event goes before the exceptions, which convertToAppointment's default index of
		// the first event relies on when the text is read back.
		pathList.addItem(calendar);
		// Each exception's DTSTART and DTEND take the appointment's zones, while its RECURRENCE-ID
		// is first converted from its own TZID; these calls change the stored components
		// themselves.
		if (appointment.items != null) {
			for (EventComponent exc : appointment.items) {
				setTimeZone(exc.getDtStart(), appointment.getStartTimeZoneInfo());
				applyTimeZone(exc.getRecurrenceId(), appointment.getStartTimeZoneInfo());
				setTimeZone(first(exc.getProperties(), DtEndProperty.class), appointment.getEndTimeZoneInfo());
				pathList.addItem(exc);
			}
		}
		CalendarObject iCalendar = new CalendarObject(parameters, pathList);
		// The whole calendar text is written to the debug trace.
		Debug.trace(iCalendar.toString());
		return iCalendar;
	}

	/**
	 * When the property's own TZID resolves in the registry, a non-UTC value is taken as wall time
	 * there and moved to UTC, then shown in the target zone with a TZID added: 10:00 in +01:00 is
	 * 09:00 UTC, which becomes 11:00 in +02:00. With no zone to resolve, setTimeZone does the
	 * work.
	 */
	private void applyTimeZone(DateTimeProperty baseElement, TimeZoneInfo zone) {
		DateTime date = baseElement.getParsedValue().getDateTime().Clone();
		TimeZoneInfo timeZone = null;
		CalendarParameter path = zoneIdOf(baseElement);
		if (path != null && !StringUtil.isNullOrEmpty(path.getValue())) {
			timeZone = TimeZoneRegistry.getZone(path.getValue());
			if (timeZone == null) {
				timeZone = TimeZoneRegistry.findZone(path.getValue());
			}
		}
		if (timeZone == null) {
			setTimeZone(baseElement, zone);
		} else {
			if (date.getKind() != DateTimeKind.Utc) {
				DateTime.specifyKind(date, DateTimeKind.Local).CloneTo(date);
				timeZone.toUtc(date).CloneTo(date);
			}
			// Without a target zone, the value is stored as converted, which is UTC when the
			// source zone was found.
			if (zone != null) {
				zone.toLocal(date).CloneTo(date);
				baseElement.getParameters().add(new TimeZoneIdParameter(zone.getTimeZoneId()));
				baseElement.setValue(new CalendarDateTime(date.Clone(), new TimeZoneRef(zone.getTimeZoneId())));
			}
			baseElement.setDateTime(date);
		}
	}

	/**
	 * With a zone, a TZID parameter is added, the value is tied to that zone, and a UTC date is
	 * shown as its wall time there: 08:00 UTC in +02:00 gives 10:00. Without a zone, the date is
	 * stored as it was. The same property is returned so calls can be chained.
	 */
	private DateTimeProperty setTimeZone(DateTimeProperty baseElement, TimeZoneInfo zone) {
		DateTime date = baseElement.getParsedValue().getDateTime().Clone();
		if (zone != null) {
			baseElement.getParameters().add(new TimeZoneIdParameter(zone.getTimeZoneId()));
			baseElement.setValue(new CalendarDateTime(date.Clone(), new TimeZoneRef(zone.getTimeZoneId())));
			if (date.getKind() == DateTimeKind.Utc)
				zone.toLocal(date.Clone()).CloneTo(date);
		}
		baseElement.setDateTime(date.Clone());
		return baseElement;
	}

	/**
	 * The kind change writes into the argument itself, so callers pass a copy of the appointment's
	 * date.
	 */
	static TimeZoneComponent buildTimeZoneComponent(TimeZoneInfo zone, DateTime startDateTime) {
		if (startDateTime.getKind() == DateTimeKind.Unspecified)
			DateTime.specifyKind(startDateTime.Clone(), DateTimeKind.Local).CloneTo(startDateTime);
		// Holds the start converted to UTC; it selects the zone rule in effect at that moment.
		DateTime localStartDate = zone.toUtc(startDateTime.Clone()).Clone();

		// A zone of the default table is written as the table has it.
		TimeZoneComponent item = (TimeZoneComponent) DefaultZoneTable.getEntries().get_Item(zone.getTimeZoneId());
		if (item != null)
			return item;

		CalendarContext observancesStd = new CalendarContext();
		CalendarContext observancesDay = new CalendarContext();

		// The rule in effect at the start: its offset is the standard one, plus the adjustment the
		// daylight one.
		TimeZoneInfo.RuleMatch offsets = zone.findRule(localStartDate.Clone()).copy();
		// Example: a rule offset of +01:00 with a one-hour adjustment gives a standard +0100 and a
		// daylight +0200.
		TimeSpan stdOffset = offsets.rule.getOffset().Clone();
		TimeSpan dayOffset = TimeSpan.op_Addition(offsets.rule.getOffset(), offsets.adjustment).Clone();

		// Both observances start at a fixed 1601-01-01 midnight and no RRULE is written, so each
		// holds one offset pair: STANDARD goes from the daylight to the standard offset, and
		// DAYLIGHT the other way.
		DateTime stdDate = new DateTime(1601, 1, 1, 0, 0, 0);
		observancesDay.add(new DtStartProperty(stdDate.toString(zbny.a(new byte[]{}))));

		DateTime dayDate = new DateTime(1601, 1, 1, 0, 0, 0);
		observancesStd.add(new DtStartProperty(dayDate.toString(zbny.a(new byte[]{}))));

		observancesStd.add(new TzOffsetFromProperty(formatUtcOffset(dayOffset.Clone())));
		observancesStd.add(new TzOffsetToProperty(formatUtcOffset(stdOffset.Clone())));

		observancesDay.add(new TzOffsetFromProperty(formatUtcOffset(stdOffset.Clone())));
		observancesDay.add(new TzOffsetToProperty(formatUtcOffset(dayOffset.Clone())));

		StandardProperty std = new StandardProperty(observancesStd);
		DaylightProperty dlt = new DaylightProperty(observancesDay);

		CalendarContext zoneParameters = new CalendarContext();
		zoneParameters.add(new TimeZoneIdProperty(zone.getTimeZoneId()));

		CalendarComponentList zoneProperties = new CalendarComponentList();
		zoneProperties.addItem(std);
		zoneProperties.addItem(dlt);
		return new TimeZoneComponent(zoneParameters, zoneProperties);
	}

	// A zone of the registry named by the TZID of a VTIMEZONE, or null.
	private static TimeZoneInfo zoneOf(TimeZoneComponent component) {
		// A missing or empty TZID gives null; otherwise an exact registry lookup comes first, and
		// findZone only when that fails.
		if (component.getTimeZoneId() == null || StringUtil.isNullOrEmpty(component.getTimeZoneId().getValue()))
			return null;
		TimeZoneInfo zone = TimeZoneRegistry.getZone(component.getTimeZoneId().getValue());
		return zone != null ? zone : TimeZoneRegistry.findZone(component.getTimeZoneId().getValue());
	}

	// An ATTACH property holding the attachment inline as base64 binary, with its name, as
	// MapiCalendar writes its attachments.
	static AttachmentProperty attachmentOf(Attachment attachment) {
		// The whole attachment is saved into memory and written inline, so its size adds fully to
		// the calendar text.
		com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream();
		attachment.saveTo(stream);
		AddressAttributes attr = new AddressAttributes();
		attr.setEncoding(EncodingType.BASE64);
		attr.setValueType(ValueType.BINARY);
		attr.addParameter(new TextValueProperty(FILE_NAME, attachment.getName()));
		return new AttachmentProperty(attr, stream.toArray());
	}

	// The first property of the type; the email calendar reader makes each property of its own class.
	static <T> T first(Iterable<CalendarProperty> properties, Class<T> type) {
		// Returns the first match in iteration order, or null when none matches.
		for (CalendarProperty property : properties)
			if (type.isInstance(property))
				return type.cast(property);
		return null;
	}

	// All properties of the type.
	private static List<CalendarProperty> all(Iterable<CalendarProperty> properties, Class<?> type) {
		// Never returns null; an empty list means no match.
		List<CalendarProperty> result = new List<CalendarProperty>();
		for (CalendarProperty property : properties)
			if (type.isInstance(property))
				result.addItem(property);
		return result;
	}

	// The TZID parameter of a date-time property, or null.
	private static CalendarParameter zoneIdOf(DateTimeProperty property) {
		// The first TZID parameter wins when several are present.
		for (CalendarParameter parameter : property.getParameters())
			if (parameter instanceof TimeZoneIdParameter)
				return parameter;
		return null;
	}

	// The iCalendar of a MAPI calendar, as the calendar writes it.
	static CalendarObject icsOf(MapiCalendar calendar) {
		// The calendar is saved with format code 0 and the same stream is parsed back into a
		// calendar model.
		com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream();
		calendar.saveWithFormat(stream, 0);
		return CalendarObject.load(stream);
	}

	// A date-time property holding the given value.
	private static DateTimeProperty withValue(DateTimeProperty property, CalendarDateTime value) {
		property.setValue(value);
		return property;
	}

	// The METHOD of a method type (1 PUBLISH ... 8 DECLINECOUNTER); null for none.
	static CalendarMethod methodOf(int methodType) {
		switch (methodType) {
		case 1:
			return CalendarMethod.PUBLISH;
		case 2:
			return CalendarMethod.REQUEST;
		case 3:
			return CalendarMethod.REPLY;
		case 4:
			return CalendarMethod.ADD;
		case 5:
			return CalendarMethod.CANCEL;
		case 6:
			return CalendarMethod.REFRESH;
		case 7:
			return CalendarMethod.COUNTER;
		case 8:
			return CalendarMethod.DECLINECOUNTER;
		default:
			return null;
		}
	}

	/**
	 * Writes a sign, then hours and minutes as two digits each, and drops seconds: minus five and
	 * a half hours gives "-0530", and one hour gives "+0100". A negative offset is negated before
	 * its parts are read.
	 */
	private static String formatUtcOffset(TimeSpan offset) {
		if (TimeSpan.op_LessThan(offset, TimeSpan.Zero)) {
			offset.negate().CloneTo((offset));
			return StringUtil.concat(new String[]{"-", Int32Parser.format(offset.getHours(), "00"),
					Int32Parser.format(offset.getMinutes(), "00")});
		} else {
			return StringUtil.concat(new String[]{"+", Int32Parser.format(offset.getHours(), "00"),
					Int32Parser.format(offset.getMinutes(), "00")});

		}
	}

	/**
	 * Lookup table whose positions serve as the case labels in the switches above; a value not in
	 * the table falls to the default branch of each switch.
	 */
	private static final ColorIndex propertyIds = new ColorIndex(zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}), "0", zbny.a(new byte[]{}),
			zbny.a(new byte[]{}), zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}), zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}));
}
