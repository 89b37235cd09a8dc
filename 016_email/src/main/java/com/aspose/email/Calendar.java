package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.ms.System.IntegerParser;
import com.aspose.email.ms.System.IO.RawStream;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.private_.diagnostics.Trace;
import com.aspose.email.private_.io.OutputStreamAdapter;
import com.aspose.email.private_.io.StreamAdapters;
import com.aspose.email.private_.q.TypeCaster;
import com.aspose.email.private_.text.Context;

import java.io.OutputStream;

/// <summary>
/// Represents meeting calendar info.
/// </summary>
@Deprecated
public final class Calendar extends AlternateView {
	private String location;
	private String summary;
	private String description;
	/**
	 * Both times start as new objects because the constructor and the copy methods write into them
	 * with cloneTo rather than replacing the reference.
	 */
	private DateTime startTime = new DateTime();
	private DateTime endTime = new DateTime();
	private MailAddressCollection attendees;
	private MailAddress organizer;
	private String uniqueId;
	private String sequenceId;
	private CalendarRecurrencePattern recurrencePattern;
	private VCalendar iCalendar;

	/** Creates an empty Calendar instance */
	private Calendar() {
	}

	/**
	 * Initializes a new instance of the Calendar
	 * 
	 * @param location
	 *            Location
	 * @param startTime
	 *            Meeting start time
	 * @param endTime
	 *            Meeting end time
	 * @param organizer
	 *            Meeting organizer
	 * @param attendees
	 *            The meeting attendees
	 */
	Calendar(String location, DateTime startTime, DateTime endTime, MailAddress organizer,
			MailAddressCollection attendees) {
		this(location, "", "", startTime.copy(), endTime.copy(), organizer, attendees);
	}

	public Calendar(String location, java.util.Date startTime, java.util.Date endTime, MailAddress organizer,
			MailAddressCollection attendees) {
		this(location, DateTime.fromDate(startTime), DateTime.fromDate(endTime), organizer, attendees);
	}

	/** Initializes a new instance of the Calendar class.
	 * @param location
	 *            Location.
	 * @param summary
	 *            A summary.
	 * @param description
	 *            Description.
	 * @param startTime
	 *            Meeting start time.
	 * @param endTime
	 *            Meeting end time.
	 * @param organizer
	 *            Meeting organizer.
	 * @param attendees
	 *            A list of attendees. */
	Calendar(String location, String summary, String description, DateTime startTime, DateTime endTime,
			MailAddress organizer, MailAddressCollection attendees) {
		this(location, summary, description, startTime.copy(), endTime.copy(), organizer, attendees, null);
	}

	/**
	 * Initializes a new instance of the Calendar class.
	 * 
	 * @param location
	 *            Location
	 * @param summary
	 *            Summary
	 * @param description
	 *            Description
	 * @param startTime
	 *            Meeting start time.
	 * @param endTime
	 *            Meeting end time.
	 * @param organizer
	 *            Meeting organizer.
	 * @param attendees
	 *            A list of attendees.
	 */
	public Calendar(String location, String summary, String description, java.util.Date startTime, java.util.Date endTime,
			MailAddress organizer, MailAddressCollection attendees) {
		this(location, summary, description, DateTime.fromDate(startTime), DateTime.fromDate(endTime), organizer, attendees);
	}

	/**
	 * Initializes a new instance of the Calendar class
	 * 
	 * @param location
	 *            Location
	 * @param summary
	 *            Summary
	 * @param description
	 *            Description
	 * @param startTime
	 *            Meeting start time
	 * @param endTime
	 *            Meeting end time
	 * @param organizer
	 *            Meeting organizer
	 * @param attendees
	 *            The meeting attendees
	 * @param recurrencePattern
	 *            Recurrence pattern details
	 */
	Calendar(String location, String summary, String description, DateTime startTime, DateTime endTime,
			MailAddress organizer, MailAddressCollection attendees, CalendarRecurrencePattern recurrencePattern) {
		this.location = location;
		this.summary = summary;
		this.description = description;

		startTime.cloneTo(this.startTime);
		endTime.cloneTo(this.endTime);

		// Both times carry Locale.US whatever the default locale is. The start and end strings in
		// getCalendarHtml and getCalendarText come from these values.
		this.startTime.setLocale(java.util.Locale.US);
		this.endTime.setLocale(java.util.Locale.US);

		this.organizer = organizer;
		this.attendees = attendees;
		this.recurrencePattern = recurrencePattern;

		// The iCalendar text is built only here. The setters only assign fields, so later changes
		// never reach the saved or written content, while getCalendarHtml and getCalendarText read
		// the fields live.
		buildCalendar();
	}

	/**
	 * Initializes a new instance of the Calendar class
	 * 
	 * @param location
	 *            Location
	 * @param summary
	 *            Summary
	 * @param description
	 *            Description
	 * @param startTime
	 *            Meeting start time
	 * @param endTime
	 *            Meeting end time
	 * @param organizer
	 *            Meeting organizer
	 * @param attendees
	 *            The meeting attendees
	 * @param recurrencePattern
	 *            Recurrence pattern details
	 */
	public Calendar(String location, String summary, String description, java.util.Date startTime, java.util.Date endTime,
			MailAddress organizer, MailAddressCollection attendees, CalendarRecurrencePattern recurrencePattern) {
		this(location, summary, description, DateTime.fromDate(startTime), DateTime.fromDate(endTime), organizer, attendees,
				recurrencePattern);
	}

	/** Gets a location. */
	public String getLocation() {
		return location;
	}

	/** Sets a location. */
	public void setLocation(String value) {
		location = value;
	}

	/** Gets a summary. */
	public String getSummary() {
		return summary;
	}

	/** Sets a summary. */
	public void setSummary(String value) {
		summary = value;
	}

	/** Gets a description. */
	public String getDescription() {
		return description;
	}

	/** Sets a description. */
	public void setDescription(String value) {
		description = value;
	}

	/** Gets an start time. */
	DateTime getStartTime() {
		// This returns the field itself, so changing the returned value changes this calendar's
		// start time.
		return startTime;
	}

	/**
	 * Returns the start date of the appointment
	 * 
	 * @return The start date and time of the appointment
	 */
	public java.util.Date getStartDate() {
		return getStartTime().toDate();
	}

	/** Sets the start time from the given value. */
	void copyStartTimeTo(DateTime value) {
		// Copies value into this calendar's start time, not the other way round.
		value.cloneTo(startTime);
	}

	/**
	 * Sets the start date and time of the appointment
	 * 
	 * @param value
	 *            The start date and time
	 */
	public void setStartDate(java.util.Date value) {
		copyStartTimeTo(DateTime.fromDate(value));
	}

	/** Gets an end time. */
	DateTime getEndTime() {
		// This returns the field itself, so changing the returned value changes this calendar's
		// end time.
		return endTime;
	}

	/**
	 * The end date of the appointment
	 * 
	 * @return The end date and time of the appointment
	 */
	public java.util.Date getEndDate() {
		return getEndTime().toDate();
	}

	/** Sets the end time from the given value. */
	void copyEndTimeTo(DateTime value) {
		// Copies value into this calendar's end time, not the other way round.
		value.cloneTo(endTime);
	}

	/**
	 * Sets the end date and time of the appointment
	 * 
	 * @param value
	 *            The end date and time
	 */
	public void setEndDate(java.util.Date value) {
		copyEndTimeTo(DateTime.fromDate(value));
	}

	/** Gets an attendees. */
	public MailAddressCollection getAttendees() {
		return attendees;
	}

	/**
	 * Sets the attendees
	 * 
	 * @param value
	 *            The attendees
	 */
	public void setAttendees(MailAddressCollection value) {
		attendees = value;
	}

	/**
	 * Returns the organizer of the appointment
	 * 
	 * @return The organizer of the meetings
	 */
	public MailAddress getOrganizer() {
		return organizer;
	}

	/**
	 * Sets the organizer of the appointment
	 * 
	 * @param value
	 *            The organizer of the meetings
	 */
	public void setOrganizer(MailAddress value) {
		organizer = value;
	}

	/**
	 * Recurrence pattern of the appointment.
	 * 
	 * @return CalendarRecurrencePattern.
	 */
	public CalendarRecurrencePattern getRecurrencePattern() {
		return recurrencePattern;
	}

	/**
	 * Recurrence pattern of the apopintment.
	 * 
	 * @param value
	 *            CalendarRecurrencePattern.
	 */
	public void setRecurrencePattern(CalendarRecurrencePattern value) {
		recurrencePattern = value;
	}

	/**
	 * After construction this holds the UID written into the built event, a new GUID string.
	 * Setting it later does not change the built content.
	 */
	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String value) {
		uniqueId = value;
	}

	/**
	 * After construction this is "0", the SEQUENCE written into the built event.
	 */
	public String getSequenceId() {
		return sequenceId;
	}

	/**
	 * Calendar info writer.
	 * 
	 * @param rs
	 */
	void writeCalendar(RawStream rs) {
		super.writeContent(rs);
	}

	public void saveCalendar(OutputStream stream) {
		// The RawStream-based writer is run through an adapter over the caller's OutputStream.
		StreamAdapters.run(new OutputStreamAdapter(stream) {
			@Override
			public void writeTo(RawStream rs) {
				writeCalendar(rs);
			}
		});
	}

	/**
	 * Saves the calendar to a file.
	 * 
	 * @param file
	 *            ics file
	 */
	public void saveCalendar(String file) {
		super.save(file);
	}

	/**
	 * Build a Alternate view representing a ICal object.
	 */
	void buildCalendar() {
		VCalendar iCal = createCalendarDocument();
		// The content type names METHOD REQUEST and the file name meeting.ics.
		setTextContentWithCharset(iCal.toString(), Context.textEncoding, buildContentType("REQUEST", "meeting.ics", "utf-8"));
		setTransferEncoding(1);
		// Kept for createCancelRequestFrom, which reuses and edits this same document.
		iCalendar = iCal;
	}

	/**
	 * Format TimeSpan to UTC offset
	 * 
	 * @param span
	 * @return String
	 */
	static String formatUtcOffset(TimeSpan span) {
		// A negative span is negated into the argument itself, so callers pass a copy, as
		// buildTimeZone does. The result is a sign, two-digit hours and two-digit minutes: minus
		// three hours thirty gives "-0330", one hour gives "+0100".
		if (TimeSpan.lessThan(span, TimeSpan.ZERO)) {
			span.negate().cloneTo(span);
			return "-" + IntegerParser.formatIntWithPattern(span.getHours(), "00")
					+ IntegerParser.formatIntWithPattern(span.getMinutes(), "00");
		} else
			return "+" + IntegerParser.formatIntWithPattern(span.getHours(), "00")
					+ IntegerParser.formatIntWithPattern(span.getMinutes(), "00");
	}

	/**
	 * iCal compatible Timezone identifier.
	 * 
	 * @param timeZone
	 * @return iCal compatible Timezone identifier.
	 */
	static String getTimeZoneName(TimeZoneData timeZone) {
		return timeZone.getBaseName();
	}

	/**
	 * Build VTIMEZONE object.
	 * 
	 * @return VTIMEZONE object.
	 */
	static CalendarDocument buildTimeZone() {
		TimeZoneData dstZone = TimeZoneRegistry.getLocalZone();
		// A document found in the offset index is returned as it is, and one built below is not
		// stored there by this method. A found entry that is not a CalendarDocument fails the
		// cast.
		CalendarDocument descriptor = (CalendarDocument) TimeZoneOffsetIndex.getInstance().lookup(dstZone.getBaseName());

		if (descriptor != null)
			return descriptor;

		PropertyCollection sprop = new PropertyCollection();
		PropertyCollection dprop = new PropertyCollection();

		// Offsets come from the rule in effect at the zone's current local time, so the block
		// depends on the moment the calendar is built.
		TimeZoneData.RuleMatch ruleMatch = dstZone.findTransition(dstZone.toLocal(DateTime.now().copy()).copy().copy()).getMatch();
		TimeSpan stdoff = ruleMatch.rule.getStandardOffset().copy();
		// The daylight offset is the standard offset plus the matched rule's offset. A standard
		// offset of -05:00 with an offset of one hour gives -04:00.
		TimeSpan dayoff = TimeSpan.add(ruleMatch.rule.getStandardOffset(), ruleMatch.offset).copy();

		sprop.addProperty(new DateStart("16010101T000000"));
		dprop.addProperty(new DateStart("16010101T000000"));

		// STANDARD goes from the daylight offset to the standard one, and DAYLIGHT the other way
		// round. With the example above STANDARD is -0400 to -0500 and DAYLIGHT is -0500 to -0400.
		sprop.addProperty(new TzOffsetFromProperty(formatUtcOffset(dayoff.copy())));
		sprop.addProperty(new TzOffsetToProperty(formatUtcOffset(stdoff.copy())));
		dprop.addProperty(new TzOffsetFromProperty(formatUtcOffset(stdoff.copy())));
		dprop.addProperty(new TzOffsetToProperty(formatUtcOffset(dayoff.copy())));

		StandardTimeZone stdZone = new StandardTimeZone(sprop);
		DaylightTimeZone dayZone = new DaylightTimeZone(dprop);

		PropertyCollection vTzProps = new PropertyCollection();
		vTzProps.addProperty(new TimeZoneIdProperty(getTimeZoneName(dstZone)));

		CalendarComponentList vTzCmps = new CalendarComponentList();
		vTzCmps.addComponent(stdZone);
		vTzCmps.addComponent(dayZone);

		return new CalendarDocument(vTzProps, vTzCmps);
	}

	/**
	 * Build Recurrent rule
	 * 
	 * @return recurrence rule property, or null when no pattern is set
	 */
	private RecurrenceProperty buildRecurrenceRule() {

		if (recurrencePattern != null) {
			// Only these four pattern types produce a rule. Any other subclass, like a null
			// pattern, gives no RRULE.
			DailyRecurrencePattern d = TypeCaster.safeCast(recurrencePattern, DailyRecurrencePattern.class);
			if (d != null)
				return CalendarRecurrencePattern.toRecurrenceProperty(d);

			WeeklyRecurrencePattern w = TypeCaster.safeCast(recurrencePattern, WeeklyRecurrencePattern.class);
			if (w != null)
				return CalendarRecurrencePattern.toRecurrenceProperty(w);

			MonthlyRecurrencePattern m = TypeCaster.safeCast(recurrencePattern, MonthlyRecurrencePattern.class);
			if (m != null)
				return CalendarRecurrencePattern.toRecurrenceProperty(m);

			YearlyRecurrencePattern y = TypeCaster.safeCast(recurrencePattern, YearlyRecurrencePattern.class);
			if (y != null)
				return CalendarRecurrencePattern.toRecurrenceProperty(y);

		}
		return null;
	}

	/**
	 * Build VCALENDAR document.
	 * 
	 * @return Initialized VCALENDAR object.
	 */
	private VCalendar createCalendarDocument() {
		// DTSTART and DTEND both carry the TZID of the registry's local zone, which is the zone
		// the VTIMEZONE block from buildTimeZone describes.
		TimeZoneData dstZone = TimeZoneRegistry.getLocalZone();
		CalendarDocument vTzBlock = buildTimeZone();

		PropertyCollection alarmProps = new PropertyCollection();
		alarmProps.addProperty(VAlarmAction.DISPLAY);
		alarmProps.addProperty(new TextProperty("REMINDER"));

		// The alarm fires 15 minutes before the event start.
		TriggerRecord trigger = new TriggerRecord(new DurationParts("-PT15M"));
		trigger.getParameters().addParameter(ReminderRelation.START);

		alarmProps.addProperty(trigger);

		AlarmComponent alarm = new AlarmComponent(alarmProps);
		CalendarComponentList alarms = new CalendarComponentList();
		alarms.addComponent(alarm);

		PropertyCollection eventProps = new PropertyCollection();

		// The organizer's display name is used when it is non-empty, otherwise the address. The
		// property value is always the address prefixed with MAILTO:.
		if (organizer != null) {
			OrganizerProperty organizerprop = new OrganizerProperty();
			String display = organizer.getAddress();
			if (organizer.getDisplayName() != null && organizer.getDisplayName().length() > 0)
				display = organizer.getDisplayName();

			organizerprop.getParameters().addParameter(new TextValue(display));
			organizerprop.setValue(StringHelper.format("MAILTO:{0}", new Object[] { organizer.getAddress() }));
			eventProps.addProperty(organizerprop);
		}

		if (attendees != null) {
			for (MailAddress attendee : attendees) {
				ParamList attendeeParams = new ParamList();
				attendeeParams.addParameter(ParamCutype.INDIVIDUAL);
				attendeeParams.addParameter(ParamRole.REQ_PARTICIPANT);
				attendeeParams.addParameter(ParamPartStat.NEEDS_ACTION);
				// Each attendee's display name must be non-null here. An empty one falls back to
				// the address.
				if (attendee.getDisplayName().length() > 0)
					attendeeParams.addParameter(new TextValue(attendee.getDisplayName()));
				else
					attendeeParams.addParameter(new TextValue(attendee.getAddress()));

				eventProps.addProperty(new AttendeeProperty(attendeeParams, StringHelper.format("MAILTO:{0}",

						new Object[] { attendee.getAddress() })));

			}
		}

		ParamList botParams = new ParamList();
		eventProps.addProperty(new TextProperty(botParams, this.description));
		eventProps.addProperty(new SummaryProperty(this.summary));

		DateStart dstart = new DateStart(this.startTime.copy());
		dstart.getParameters().addParameter(new TimeZoneIdParam(getTimeZoneName(dstZone)));
		eventProps.addProperty(dstart);

		DateEnd dend = new DateEnd(this.endTime.copy());
		dend.getParameters().addParameter(new TimeZoneIdParam(getTimeZoneName(dstZone)));
		eventProps.addProperty(dend);

		// generate a unique id when none was set
		if (uniqueId == null)
			uniqueId = Guid.newGuid().toString();

		// uniqueId stays in the field, so a rebuild reuses the same UID.
		eventProps.addProperty(new UidProperty(uniqueId));
		eventProps.addProperty(ClassificationType.PUBLIC);
		eventProps.addProperty(new PriorityProperty(5));
		eventProps.addProperty(new DateTimeStamp(DateTime.now().copy()));
		eventProps.addProperty(TransparencyProperty.OPAQUE);
		eventProps.addProperty(StatusProperty.CONFIRMED);

		// use the stored sequence or default to 0
		int sequence = 0;

		// A stored sequence must parse as an int, or the build throws NumberFormatException. When
		// none is stored, the first build saves "0", so a rebuild writes the same number.
		if (sequenceId != null)
			sequence = Integer.parseInt(sequenceId);
		else
			sequenceId = Integer.toString(sequence);

		eventProps.addProperty(new SequenceProperty(sequence));
		eventProps.addProperty(new LocationProperty(this.location));

		RecurrenceProperty rrule = buildRecurrenceRule();
		if (rrule != null)
			eventProps.addProperty(rrule);

		CalendarComponent event = new CalendarComponent(eventProps, alarms);

		PropertyCollection calProps = new PropertyCollection();
		calProps.addProperty(CalendarMethod.REQUEST);
		calProps.addProperty(new ProdIdProperty("-//Aspose Ltd//iCalender Builder (v3.0)//EN"));
		calProps.addProperty(CalendarVersion.VERSION);

		CalendarComponentList calCmps = new CalendarComponentList();
		// The time zone block is listed before the event that refers to its TZID.
		calCmps.addComponent(vTzBlock);
		calCmps.addComponent(event);

		VCalendar calendar = new VCalendar(calProps, calCmps);

		Trace.write(calendar.toString());

		return calendar;
	}

	/**
	 * Format field content
	 * 
	 * @param data
	 *            The data
	 * @param format
	 *            The output format
	 * @param replaceNewLines
	 *            If replacing new lines.
	 * @return Formatted string.
	 */
	static String formatField(String data, String format, boolean replaceNewLines) {
		String content;

		// Null or empty data yields "", so the whole labelled line is left out rather than printed
		// with an empty value.
		if (data == null || data.length() == 0)
			return "";

		if (replaceNewLines) {

			// Escaping runs before the <BR> insertion so the added tags themselves are not
			// escaped. A line break in "a\nb" ends up as "\n<BR>".
			content = TextDecoder.escape(data);
			content = content.replace("\n", "\n<BR>");
		} else
			content = data;

		data = StringHelper.format(format, new Object[] { content });

		return data;
	}

	/** Gets html content for the calendar. */
	public String getCalendarHtml() {
		String bodyFormat = "<P><FONT SIZE=2 FACE=\"Arial\">*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*<br>\r\n"
				+ "{0}</FONT></P>";

		String organizerFormat = "<FONT SIZE=2 FACE=\"Arial\">Organizer: {0}</FONT><BR>";
		String timeZoneFormat = "<FONT SIZE=2 FACE=\"Arial\">Time Zone: {0}</FONT><BR>\r\n\r\n";
		String nameFormat = "<TITLE>{0}</TITLE>\r\n";
		String locationFormat = "<FONT SIZE=2 FACE=\"Arial\">Location: {0}</FONT><BR>\r\n\r\n";
		String endTimeFormat = "<FONT SIZE=2 FACE=\"Arial\">EndTime: {0}</FONT><BR>\r\n\r\n";
		String startTimeFormat = "<FONT SIZE=2 FACE=\"Arial\">StartTime: {0}</FONT><BR>\r\n\r\n";
		String tileFormat = "<FONT SIZE=2 FACE=\"Arial\">Title: {0}</FONT><BR>\r\n\r\n";
		StringBuilder sb = new StringBuilder();

		sb.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 3.2//EN\">\r\n" + "<HTML>\r\n");

		sb.append("<HEAD>\r\n");

		// The summary appears twice: as the page title here and as the Title line in the body.
		sb.append(formatField(this.summary, nameFormat, true));

		sb.append("</HEAD>\r\n");
		sb.append("<BODY>\r\n");

		sb.append("<P>");

		sb.append(formatField(this.summary, tileFormat, true));

		if (this.getOrganizer() != null) {
			String display = "";
			if (this.getOrganizer().getDisplayName() != null && this.getOrganizer().getDisplayName().length() > 0)
				display = this.getOrganizer().getDisplayName();

			// With both parts present the organizer shows as "D"  <A> with two spaces. With only
			// one part present, that part appears alone.
			if (this.getOrganizer().getAddress() != null && this.getOrganizer().getAddress().length() > 0)
				if (display.length() > 0)
					display = StringHelper.concat(new String[] { "\"", display, "\"  <", this.getOrganizer().getAddress(), ">" });
				else
					display = this.getOrganizer().getAddress();

			sb.append(formatField(display, organizerFormat, true));

		}

		String timeZoneName = "";

		String startTimeDate = this.getStartTime().getDatePart().toString();
		startTimeDate += " ";
		// The start time uses the short time format and the end time uses the long one.
		sb.append(formatField(startTimeDate + this.getStartTime().toShortTimeString(), startTimeFormat, false));

		String endTimeDate = this.getEndTime().getDatePart().toString();
		endTimeDate += " ";
		sb.append(formatField(endTimeDate + this.getEndTime().toLongTimeString(), endTimeFormat, false));

		if (iCalendar != null) {
			sb.append(formatField(TimeZoneRegistry.getLocalZone().getGenericName(), timeZoneFormat, false));
		} else {
			sb.append(formatField(TimeZoneRegistry.getLocalZone().getGenericName(), timeZoneFormat, false));
		}

		if (this.getLocation() != null)
			sb.append(formatField(this.getLocation(), locationFormat, false));

		sb.append(formatField(this.getDescription(), bodyFormat, true));
		sb.append("</BODY>");
		sb.append("</HTML>");

		return sb.toString();
	}

	/** Gets text content for the calendar. */
	public String getCalendarText() {

		String bodyFormat = "\r\n*~*~*~*~*~*~*~*~*~*\r\nDescription: {0}\r\n";
		String organizerFormat = "Organizer: {0}\r\n";
		String timeZoneFormat = "Time Zone: {0}\r\n";
		String nameFormat = "Title:{0}\r\n";
		String locationFormat = "Location: {0}\r\n";
		String endTimeFormat = "EndTime: {0}\r\n";
		String startTimeFormat = "StartTime: {0}\r\n";
		StringBuilder sb = new StringBuilder();

		sb.append(formatField(getSummary(), nameFormat, false));

		if (getOrganizer() != null) {
			String display = "";
			if (getOrganizer().getDisplayName() != null && getOrganizer().getDisplayName().length() > 0)
				display = getOrganizer().getDisplayName();

			if (getOrganizer().getAddress() != null && getOrganizer().getAddress().length() > 0)
				if (display.length() > 0)
					display = StringHelper.concat(new String[] { "\"", display, "\"  <", getOrganizer().getAddress(), ">" });
				else
					display = getOrganizer().getAddress();

			sb.append(formatField(display, organizerFormat, false));

		}

		String timeZoneName = "";

		String startTimeDate = getStartTime().getDatePart().toString();
		startTimeDate += " ";
		sb.append(formatField(startTimeDate + getStartTime().toShortTimeString(), startTimeFormat, false));

		String endTimeDate = getEndTime().getDatePart().toString();
		endTimeDate += " ";
		sb.append(formatField(endTimeDate + getEndTime().toLongTimeString(), endTimeFormat, false));

		if (iCalendar != null)
			sb.append(formatField(TimeZoneRegistry.getLocalZone().getGenericName(), timeZoneFormat, false));
		else
			sb.append(formatField(TimeZoneRegistry.getLocalZone().getGenericName(), timeZoneFormat, false));

		if (getLocation() != null)
			sb.append(formatField(getLocation(), locationFormat, false));

		sb.append(formatField(getDescription(), bodyFormat, false));

		return sb.toString();
	}

	/**
	 * Create Request to cancel the meeting.
	 * 
	 * @param orginalAppointment
	 *            iCal object of previosly sent calendar.
	 * @return Cancelation notification to send. return AlternateView
	 */
	public static AlternateView createCancelRequestFrom(Calendar orginalAppointment, String uniqueId, int sequenceId) {
		// The cancel is built from the VCalendar stored at construction, not from the current
		// fields. cancelRequest edits that object in place, so a second call on the same calendar
		// starts from the already cancelled document: its SEQUENCE rises again and its summary
		// gains a second "Canceled: " prefix.
		return cancelRequest(orginalAppointment.iCalendar, uniqueId, sequenceId);
	}

	/**
	 * Create Request to cancel the meeting.
	 * 
	 * @param vCal
	 *            iCal object of previosly sent calendar.
	 * @return Cancelation notification to send. return AlternateView
	 */
	static AlternateView cancelRequest(VCalendar vCal, String uniqueId, int sequenceId) {

		if (vCal != null) {
			PropertyCollection calProps = vCal.getProperties();
			calProps.removeByName("METHOD");
			calProps.addProperty(CalendarMethod.CANCEL);

			CalendarComponent vAppointment = (CalendarComponent) vCal.getComponent("VEVENT");

			if (vAppointment != null)
			{
				PropertyCollection vAppProps = vAppointment.getComponentProperties();
				vAppProps.removeByName("STATUS");
				vAppProps.addProperty(StatusProperty.CANCELLED);

				// The event must carry a SUMMARY. A null summary value becomes just "Canceled".
				SummaryProperty title = (SummaryProperty) vAppProps.getByName("SUMMARY");
				String value = title.getValue();
				title.setValue(value == null ? "Canceled" : "Canceled: " + value);

				SequenceProperty sequence = (SequenceProperty) vAppProps.removeByName("SEQUENCE");

				// Without a new UID, the existing SEQUENCE is raised by one (0 becomes 1), or set
				// to 1 when there is none. With a new UID, the given sequenceId is written and the
				// UID is replaced.
				if (uniqueId == null) {

					if (sequence != null) {
						int seqValue = Integer.parseInt(sequence.getValue());
						vAppProps.addProperty(new SequenceProperty(++seqValue));
					} else
						vAppProps.addProperty(new SequenceProperty(1));

				} else if (uniqueId != null) {
					vAppProps.addProperty(new SequenceProperty(sequenceId));

					UidProperty uid = (UidProperty) vAppProps.removeByName("UID");

					vAppProps.addProperty(new UidProperty(uniqueId));

				}

				// Every attendee loses RSVP and is given a declined participation status.
				PropertyCollection attendeesAtr = vAppointment.getPropertiesByName("ATTENDEE");

				for (int i = 0; i < attendeesAtr.size(); i++) {
					AttendeeProperty attd = (AttendeeProperty) attendeesAtr.get(i);
					attd.getParameters().removeParameter("RSVP");
					attd.getParameters().addParameter(ParamPartStat.DECLINED);
				}

				// Clearing the sub-components drops the 15-minute alarm from the cancellation.
				vAppointment.getComponents().clear();
			}

		}

		AlternateView view = new AlternateView();

		view = AlternateView.createFromEncodedString(vCal.toString(), Context.textEncoding,
				buildContentType("CANCEL", "meeting.ics", "utf-8"));
		view.setTransferEncoding(1);
		return view;
	}

	/**
	 * For example ("REQUEST", "meeting.ics", "utf-8") gives text/calendar; Method="REQUEST";
	 * Name="meeting.ics"; charset="utf-8".
	 */
	static String buildContentType(String method, String name, String charset) {
		return StringHelper.format("text/calendar; Method=\"{0}\"; Name=\"{1}\"; charset=\"{2}\"",
				new Object[] { method, name, charset });
	}

}
