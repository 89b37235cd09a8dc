/*
 * Models one iCalendar event and converts it in both directions. Outbound, buildCalendar turns the
 * fields into a CalendarDocument with time-zone, event and alarm components. The request, update
 * and cancel methods wrap that document in an AlternateView, which the save overloads write to a
 * file or stream. Inbound, loadFromStreamWithOptions parses a calendar stream, normalises start
 * and end times through the time-zone registry and embedded VTIMEZONE data, and rebuilds an
 * Appointment. Time zones are kept as names in startTimeZone and endTimeZone plus a dictionary
 * that registerTimeZone prunes to those two names. Integer codes for status, transparency and the
 * two busy states are turned into calendar values only while building, and an unsupported code
 * fails there rather than in its setter.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.io.File;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.streams.OutputStreamAction;
import com.aspose.email.internal.streams.OutputStreamRunner;
import com.aspose.email.internal.system.Environment;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.system.IntegerExtensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;

/** Represents a single appointment.
 * Allows creation and customization of an RFC iCalendar appointment.*/
public class Appointment
{
	private String location;
	private String summary;
	private String description;
	/**
	 * Start and end instants. The holders are created once in the no-argument constructor, and
	 * later values are written into them with CloneTo instead of replacing the reference.
	 */
	private DateTime startDate;
	private DateTime endDate;
	/**
	 * Holds the loaded DTSTAMP, or DateTime.MinValue when the file had none. buildCalendar
	 * substitutes the current UTC time when it equals MinValue.
	 */
	private DateTime stampDate;
	/**
	 * Required attendees. This is null if a constructor or setAttendees received null, and
	 * buildCalendar then emits no required ATTENDEE lines.
	 */
	private MailAddressCollection attendees;
	/**
	 * Optional attendees, which have no setter. load swaps in its own collection only when at
	 * least one attendee had ROLE=OPT-PARTICIPANT.
	 */
	private MailAddressCollection optionalAttendees;
	private MailAddress organizer;
	/**
	 * When still null at build time, buildCalendar fills it with a new GUID string, so every later
	 * request, update or cancel on this instance reuses the same UID.
	 */
	private String uniqueId;
	/**
	 * Textual SEQUENCE read by load, set only when it parsed as an integer. cancelAppointment uses
	 * its presence to decide whether to increment the emitted sequence.
	 */
	private String sequenceId;
	
	/**
	 * getRecurrenceRule converts this to an RRULE only for the daily, weekly, monthly and yearly
	 * subclasses.
	 */
	private CalendarRecurrencePattern recurrencePattern;

	/**
	 * Set to 0 by requestApointment and to 2 by cancelAppointment. updateAppointment sets it to 1
	 * after its inner request call.
	 */
	private int methodKind;
	/**
	 * Code 1 makes requestApointment emit METHOD:PUBLISH, and any other value emits REQUEST. load
	 * fills it from parseMethod, so METHOD:CANCEL becomes 5.
	 */
	private int calendarMethod;

	/**
	 * Final. When it is empty at build time, getReminderList emits the default reminder instead.
	 */
	private final AppointmentReminderCollection reminders;

	private final AttachmentCollection attachments;
	/**
	 * Bit 1 marks an all-day event. load sets it from the all-day X- property or from date-valued
	 * DTSTART and DTEND, and buildCalendar then writes start and end as CalendarDate values
	 * without TZID parameters.
	 */
	private int flags;

	/**
	 * Maps zone name to zone description. registerTimeZone keeps only keys equal to startTimeZone
	 * or endTimeZone, so it holds at most two entries.
	 */
	private Dictionary<String, TimeZoneInfo> timeZones;

	private String startTimeZone;

	private String endTimeZone;
	/**
	 * Busy and intended states use -1 for absent. buildCalendar maps 0 to 3 to FREE, TENTATIVE,
	 * BUSY and OOF and throws there for any other value.
	 */
	private int busyStatus;
	private int intendedStatus;
	/**
	 * buildCalendar accepts only 0 (TRANSPARENT), 2 (OPAQUE) and -1 (omitted). The default 2
	 * yields OPAQUE.
	 */
	private int transparency;
	/**
	 * 0, 1 and 2 map to CANCELLED, CONFIRMED and TENTATIVE, and -1 omits STATUS. The default 1
	 * gives CONFIRMED.
	 */
	private int status;
	/**
	 * HTML body taken from X-ALT-DESC on load. It is written back with a text/html content-type
	 * parameter only when non-empty.
	 */
	private String alternateDescription;
	/**
	 * Numeric SEQUENCE from load, 0 otherwise. Only the request branch of saveToStreamWithOptions
	 * passes it on.
	 */
	private int sequence;

	private static final StringSwitchMap KEYWORDS;

	static 
	{
		// Lower-case lookup table whose positions drive the switches. Positions 0 and 1 are the
		// all-day values true and false, and 10 to 17 are the METHOD names read by parseMethod.
		KEYWORDS = new StringSwitchMap(new String[] {"true", "false", "FREE", "TENTATIVE", "BUSY", "OOF", "OPAQUE", "TRANSPARENT", "CANCELLED", "CONFIRMED", "publish", "request", "refresh", "cancel", "add", "reply", "counter", "declinecounter"});
	}

	public Appointment(String location, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees)
	{
		// Each public Date overload converts through DateTime.fromJava and delegates to the
		// package-private DateTime constructor of the same shape.
		this(location, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
	}

	public Appointment(String location, String summary, String description, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees)
	{
		this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
	}

	public Appointment(String location, String summary, String description, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees, String uid)
	{
		this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees, uid);
	}

	public Appointment(String location, String summary, String description, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees, CalendarRecurrencePattern recurrencePattern)
	{
		this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees, recurrencePattern);
	}

	public Appointment(String location, String summary, String description, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees, String uid, CalendarRecurrencePattern recurrencePattern)
	{
		this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees, uid, recurrencePattern);
	}

	// DateTime variables:
	Appointment(String location, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees)
	{
		// Fills summary and description with empty strings rather than null, so formatText and the
		// Summary property receive empty text.
		this(location, StringExtensions.EMPTY, StringExtensions.EMPTY, startDate.Clone(), endDate.Clone(), organizer, attendees);
	}

	Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees)
	{
		// Passes a null UID, which buildCalendar replaces with a generated one on first build.
		this(location, summary, description, startDate.Clone(), endDate.Clone(), organizer, attendees, (String)null);
	}

	Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, String uid)
	{
		// this() must run first. It allocates the collections and the startDate and endDate
		// holders that the CloneTo calls below write into, and those would otherwise be null.
		this();
		this.location = location;
		this.summary = summary;
		this.description = description;
		startDate.CloneTo(this.startDate);
		endDate.CloneTo(this.endDate);
		this.organizer = organizer;
		this.attendees = attendees;
		this.recurrencePattern = null;
		// Goes through the public setter. A null UID is allowed and filled in later by
		// buildCalendar.
		setUniqueId(uid);
	}

	Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, CalendarRecurrencePattern recurrencePattern)
	{
		this(location,summary, description, startDate.Clone(), endDate.Clone(), organizer, attendees, (String)null, recurrencePattern);
	}

	Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, String uid, CalendarRecurrencePattern recurrencePattern)
	{
		this();
		this.location = location;
		this.summary = summary;
		this.description = description;
		startDate.CloneTo(this.startDate);
		endDate.CloneTo(this.endDate);
		this.organizer = organizer;
		this.attendees = attendees;
		// Unlike the overload without a pattern, this keeps the supplied pattern. Null means no
		// RRULE is written.
		this.recurrencePattern = recurrencePattern;
		setUniqueId(uid);
	}

	Appointment()
	{
		// These defaults decide what an untouched appointment emits: no busy or intended status,
		// OPAQUE, CONFIRMED, and METHOD:REQUEST, because code 2 is not the PUBLISH code 1.
		this.reminders = new AppointmentReminderCollection();
		this.attachments = new AttachmentCollection();
		timeZones = new Dictionary<String, TimeZoneInfo>();
		busyStatus = -1;
		intendedStatus = -1;
		transparency = 2;
		status = 1;
		calendarMethod = 2;
		this.startDate = new DateTime();
		this.endDate = new DateTime();
		this.stampDate = new DateTime();
		// Required attendees are left null here and come from the constructors, while optional
		// attendees always start as an empty collection.
		this.optionalAttendees = new MailAddressCollection();
	}

	/** 
	 Appointment location.
	*/
	public String getLocation()
	{
		return this.location;
	}

	public void setLocation(String value)
	{
		this.location = value;
	}


	/** 
	 Gets or sets the Microsoft Busy status.
	*/
	public int getMicrosoftBusyStatus()
	{
		return this.busyStatus;
	}

	public void setMicrosoftBusyStatus(int value)
	{
		this.busyStatus = value;
	}


	/** 
	 Gets or sets the Microsoft intended status.
	*/
	public int getMicrosoftIntendedStatus()
	{
		return this.intendedStatus;
	}

	public void setMicrosoftIntendedStatus(int value)
	{
		this.intendedStatus = value;
	}


	/** 
	 Gets or sets the Transparency flag.
	*/
	public int getTransparency()
	{
		return this.transparency;
	}

	public void setTransparency(int value)
	{
		this.transparency = value;
	}


	/** 
	 Gets or sets the Status flag within the iCal.
	*/
	public int getStatus()
	{
		return this.status;
	}

	public void setStatus(int value)
	{
		this.status = value;
	}


	/** 
	 Appointment summary.
	*/
	public String getSummary()
	{
		return this.summary;
	}

	public void setSummary(String value)
	{
		this.summary = value;
	}


	/** 
	 Detailed appointment description.
	*/
	public String getDescription()
	{
		return this.description;
	}

	public void setDescription(String value)
	{
		// Platform line breaks are normalised to a single line feed. On a system using CRLF, the
		// value "a\r\nb" is stored as "a\nb". load separately turns a literal backslash-n into
		// CRLF.
		this.description = StringExtensions.replace(value, Environment.getNewLine(), "\n");
	}


	// DateTime variables:
	/// <summary>
	/// Appointment start date-time.
	/// </summary>
	DateTime getStartDateTime()
	{
		return this.startDate;
	}

	public Date getStartDate()
	{
		return DateTime.toJava(getStartDateTime());
	}

	void setStartDateTime(DateTime value)
	{
		// Writes into the existing holder rather than keeping the caller's object reference.
		value.CloneTo(this.startDate);
	}

	public void setStartDate(Date value)
	{
		setStartDateTime(DateTime.fromJava(value));
	}


	/// <summary>
	/// Appointment end date-time.
	/// </summary>
	DateTime getEndDateTime()
	{
		return this.endDate;
	}

	public Date getEndDate()
	{
		return DateTime.toJava(getEndDateTime());
	}

	void setEndDateTime(DateTime value)
	{
		value.CloneTo(this.endDate);
	}

	public void setEndDate(Date value)
	{
		setEndDateTime(DateTime.fromJava(value));
	}


	/** 
	 Required attendee list.
	*/
	public MailAddressCollection getAttendees()
	{
		return this.attendees;
	}

	public void setAttendees(MailAddressCollection value)
	{
		this.attendees = value;
	}


	/** 
	 Optional attendee list.
	*/
	public MailAddressCollection getOptionalAttendees()
	{
		return this.optionalAttendees;
	}


	/** 
	 Appointment organizer.
	*/
	public MailAddress getOrganizer()
	{
		return this.organizer;
	}

	public void setOrganizer(MailAddress value)
	{
		this.organizer = value;
	}


	/** 
	 Returns recurrence information about a recurring calendar entry such as daily appointments.
	*/
	public CalendarRecurrencePattern getRecurrencePattern()
	{
		return this.recurrencePattern;
	}

	public void setRecurrencePattern(CalendarRecurrencePattern value)
	{
		this.recurrencePattern = value;
	}


	/** 
	 Returns randomly generated string to which all the properties in the component are related to.
	*/
	public String getUniqueId()
	{
		return this.uniqueId;
	}

	public void setUniqueId(String value)
	{
		this.uniqueId = value;
	}



	/** 
	 Entry revision number.
	*/
	public String getSequenceId()
	{
		return this.sequenceId;
	}

	/** 
	 Extended appointment attributes
	*/
	public int getFlags()
	{
		return this.flags;
	}

	public void setFlags(int value)
	{
		this.flags = value;
	}


	/**  Gets or sets the calendar method. */
	public int getMethod()
	{
		return this.calendarMethod;
	}
	public void setMethod(int value)
	{
		this.calendarMethod = value;
	}

	void setMethodKind(int value)
	{
		this.methodKind = value;
	}

	/** 
	 Appointment reminder list.
	*/
	public AppointmentReminderCollection getReminders()
	{
		return this.reminders;
	}


	/** 
	 Appointment attachment list.
	*/
	public AttachmentCollection getAttachments()
	{
		return this.attachments;
	}


	/** 
	 Appointment time-zone name, in accordance with iCalendar standard.
	*/
	public String getStartTimeZone()
	{
		return this.startTimeZone;
	}

	public void setStartTimeZone(String value)
	{
		// An unchanged name returns early, so repeating the current value never reaches the
		// registry lookup and never throws.
		if (StringExtensions.areEqual(this.startTimeZone, value))
		{
			return;
		}
		// The stored name is the zone's getName(), which can differ from the string passed in when
		// an alias matched.
		TimeZoneInfo tzi = findTimeZone(value);
		if (tzi == null)
		{
			throw new com.aspose.email.system.exceptions.Exception("Can't retrieve time zone by name");
		}
		// The name must be assigned before registerTimeZone. Pruning keeps only keys equal to the
		// current start or end names and would otherwise drop the zone just added.
		this.startTimeZone = tzi.getName();
		registerTimeZone(tzi);
	}

	// returns description of certain programmatically set timezone
	TimeZoneInfo getStartTimeZoneInfo()
	{
		// Returns null when no start zone is set or its name is not registered, as on a fresh
		// instance. buildCalendar and getAppointmentText then treat the appointment as having no
		// time zone.
		return (this.startTimeZone != null && timeZones.containsKey(this.startTimeZone)) ? timeZones.get_Item(this.startTimeZone) : null;
	}

	// allows setting directly time zone info (e.g. after load)
	void setStartTimeZoneInfo(TimeZoneInfo value)
	{
		// load calls this with a zone that may come from an embedded VTIMEZONE, so the registry
		// lookup is bypassed. A null argument fails on getName().
		if (StringExtensions.areEqual(this.startTimeZone, value.getName()))
		{
			return;
		}
		this.startTimeZone = value.getName();
		registerTimeZone(value);
	}

	/** 
	 Appointment time-zone name, in accordance with iCalendar standard.
	*/
	public String getEndTimeZone()
	{
		return this.endTimeZone;
	}

	public void setEndTimeZone(String value)
	{
		if (StringExtensions.areEqual(this.endTimeZone, value))
		{
			return;
		}
		// Same lookup, exception and ordering rules as setStartTimeZone, applied to the end time.
		TimeZoneInfo tzi = findTimeZone(value);
		if (tzi == null)
		{
			throw new com.aspose.email.system.exceptions.Exception("Can't retrieve time zone by name");
		}
		this.endTimeZone = tzi.getName();
		registerTimeZone(tzi);
	}

	// returns description of certain programmatically set timezone
	TimeZoneInfo getEndTimeZoneInfo()
	{
		return (this.endTimeZone != null && timeZones.containsKey(this.endTimeZone)) ? timeZones.get_Item(this.endTimeZone) : null;
	}

	// allows setting directly time zone info (e.g. after load)
	void setEndTimeZoneInfo(TimeZoneInfo value)
	{
		if (StringExtensions.areEqual(this.endTimeZone, value.getName()))
		{
			return;
		}
		this.endTimeZone = value.getName();
		registerTimeZone(value);
	}


	/**
	 * Searches this instance's dictionary, then registry names, then registry aliases. It returns
	 * null only when all three miss, and both setters turn that into an exception.
	 */
	private TimeZoneInfo findTimeZone(String tzName)
	{
		if (timeZones.containsKey(tzName))
		{
			return timeZones.get_Item(tzName);
		}

		TimeZoneInfo tzi;

		tzi = TimeZoneRegistry.lookup(tzName);
		if (tzi == null)
		{
			tzi = TimeZoneRegistry.lookupAlias(tzName);
		}
		return tzi;
	}

	/**
	 * Adds the zone if its name is new, then prunes. With start A and end B registered, setting
	 * start to C adds C and removes A, leaving {B, C}.
	 */
	private void registerTimeZone(TimeZoneInfo tzi)
	{
		if (!timeZones.containsKey(tzi.getName()))
		{
			timeZones.addItem(tzi.getName(), tzi);
		}

		// cleanup TimeZones dictionary when needed
		List<String> obsolete = new List<String>();
		// Keys to drop are collected first and removed after the loop, so the dictionary is not
		// modified while its keys are being iterated.
		for (String key : timeZones.getKeys())
		{
			boolean keep = false;
			if (StringExtensions.areEqual(this.startTimeZone, key))
			{
				keep = true;
			}
			if (StringExtensions.areEqual(this.endTimeZone, key))
			{
				keep = true;
			}
			if (!keep)
			{
				obsolete.addItem(key);
			}
		}
		for (String key : obsolete)
		{
			timeZones.removeItemByKey(key);
		}
	}

	/** 
	 Resets all time-zone information to the default time zone.
	*/
	public void resetTimeZone()
	{
		// Clears every zone, then registers the registry default once and points both names at it.
		timeZones.clear();
		TimeZoneInfo tzi = TimeZoneRegistry.getDefault();

		timeZones.addItem(tzi.getName(), tzi);
		this.startTimeZone = tzi.getName();
		this.endTimeZone = tzi.getName();
	}

	/** 
	 Sets both start and end time-zone to given value, given string needs to be compliant with iCalendar definition.
	 @param tzName Time zone name.
	*/
	public void setTimeZone(String tzName)
	{
		// End is set before start, and each setter prunes on registration. When both calls
		// succeed, only the one shared zone remains. If the start call throws, the end zone has
		// already changed.
		setEndTimeZone(tzName);
		setStartTimeZone(tzName);
	}

	
	/** 
	 Request the appointment.
	*/
	public AlternateView requestApointment()
	{
		return requestApointment(0);
	}

	/** 
	 Request the appointment.
	*/
	public AlternateView requestApointment(int sequenceId)
	{
		// Records the request kind and chooses PUBLISH only when the method code is 1. It then
		// builds the document with the given SEQUENCE and wraps it. The no-argument overload
		// passes 0.
		setMethodKind(0);
		MethodType method = (this.calendarMethod == 1) ? MethodType.PUBLISH : MethodType.REQUEST;

		CalendarDocument action = this.buildCalendar(method, sequenceId);
		return toAlternateView(action, method.getValue());	
	}

	/** 
	 Cancel the appointment.
	*/
	public AlternateView cancelAppointment()
	{
		return cancelAppointment(2);
	}

	/** 
	 Cancel the appointment.
	*/
	public AlternateView cancelAppointment(int sequenceId)
	{
		// Builds a normal document first, then edits its properties in place. METHOD, STATUS,
		// SUMMARY, SEQUENCE, UID, every attendee's RSVP and the alarms are rewritten for a
		// cancellation.
		setMethodKind(2);
		MethodType method = MethodType.CANCEL;

		CalendarDocument doc = this.buildCalendar(method, sequenceId);
		CalendarComponent calendarProperties = doc.getProperties();
		calendarProperties.remove("METHOD");
		calendarProperties.add(MethodType.CANCEL);
		VEvent event = (VEvent)doc.getComponent("VEVENT");
		if (event != null)
		{
			CalendarComponent properties = event.getProperties();
			properties.remove("STATUS");
			properties.add(Status.CANCELLED);
			// buildCalendar always adds SUMMARY, so this lookup finds it. A summary "Review"
			// becomes "Canceled: Review", and the new text is also stored on this appointment, so
			// a second cancel prefixes it again.
			Summary summary = (Summary)(properties.get("SUMMARY"));
			String summaryStr = summary.getValue();
			if (summaryStr == null)
			{
				summaryStr = "Canceled";
			}
			else
			{
				summaryStr = StringExtensions.concat(new String[] {"Canceled: ", summaryStr});
			}
			this.setSummary(summaryStr);
			summary.setValue(summaryStr);

			// SEQUENCE is removed in both branches. With a sequenceId from load, the built value
			// is incremented, so cancelAppointment() builds 2 and emits 3. Otherwise 1 is emitted.
			Sequence seq = (Sequence)(properties.remove("SEQUENCE"));
			int seqNum;
			if (this.getSequenceId() != null)
			{
				seqNum = IntegerExtensions.parse(seq.getValue());
				properties.add(new Sequence(++seqNum));
			}
			else
			{
				properties.add(new Sequence(1));
			}
			// buildCalendar has already assigned a UID when none existed, so this rewrites UID
			// from the field.
			if (this.getUniqueId() != null)
			{
				properties.remove("UID");
				properties.add(new UniqueId(this.getUniqueId()));
			}

			// Every attendee gets RSVP=FALSE, which in iCalendar means no reply is requested.
			CalendarComponent attendees = event.getProperties("ATTENDEE");
			for (int i = 0; i < attendees.size(); i++)
			{
				Attendee attendee = (Attendee)attendees.get_Item(i);
				attendee.getParameters().remove("RSVP");
				attendee.getParameters().add(RsvpFlag.FALSE);
			}
			
			// Alarms added by getReminderList are dropped, so the cancellation carries no
			// reminders.
			event.getAlarms().clear();
			
		}
		
		return toAlternateView(doc, method.getValue());		
	}

	/** 
	 Updates the appointment.
	*/
	public AlternateView updateAppointment()
	{
		return updateAppointment(1);
	}

	/** 
	 Updates the appointment.
	*/
	public AlternateView updateAppointment(int sequenceId)
	{
		// The document is built exactly as a request, with METHOD PUBLISH or REQUEST and the
		// default SEQUENCE 1. Only the recorded kind differs: the 0 set by requestApointment is
		// overwritten with 1.
		AlternateView av = requestApointment(sequenceId);
		setMethodKind(1);
		return av;
	}

	/**
     * Returns the appointment description as HTML.
*/
	public String getAppointmentHtml()
	{
		// The constructor flag is false here, so isTextFormat reports false and getAppointmentText
		// wraps the output in HTML markup.
		return getAppointmentText(new AppointmentFormattingOptions(false));
	}

	/**
     * Returns the appointment description as plain text.
*/
	public String getAppointmentText()
	{
		return getAppointmentText(new AppointmentFormattingOptions(true));
	}

	/**
	 * Builds the output one line per item in a fixed order: title, organizer, start, end, start
	 * time zone, location, description. An empty value still yields an empty line, because
	 * formatText returns an empty string without applying the template.
	 */
	public String getAppointmentText(AppointmentFormattingOptions formattingOptions)
	{
		if (formattingOptions == null)
		{
			throw new ArgumentNullException("formattingOptions", "The formatting options can't be null.");
		}
		com.aspose.email.internal.ae.StringBuilder strBuilder = new com.aspose.email.internal.ae.StringBuilder();
		// True exactly when HTML output is requested. It is passed to formatText to HTML-encode
		// user values and turn line feeds into <BR>. Dates and the time-zone name pass false and
		// are never encoded.
		boolean isPlainText = !formattingOptions.isTextFormat();

		if (!formattingOptions.isTextFormat())
		{
			strBuilder.appendLine("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 3.2//EN\">\r\n<HTML>");
			strBuilder.appendLine("<HEAD>");
			// The TITLE element always HTML-encodes the summary field.
			strBuilder.appendLine(formatText(this.summary, "<TITLE>{0}</TITLE>", true));
			strBuilder.appendLine("</HEAD>");
			strBuilder.appendLine("<BODY>");
			strBuilder.appendLine("<P>");
		}
		strBuilder.appendLine(formatText(this.getSummary(), formattingOptions.getTitleFormat(), isPlainText));
		// Organizer
		if (this.getOrganizer() != null)
		{
			// A display name D with address A renders as "D", two spaces, then <A>. With no
			// display name only A is shown, and with no address only D.
			String displayedName = StringExtensions.EMPTY;
			if (!StringExtensions.isNullOrEmpty(this.getOrganizer().getDisplayName()))
			{
				displayedName = this.getOrganizer().getDisplayName();
			}
			if (!StringExtensions.isNullOrEmpty(this.getOrganizer().getAddress()))
			{
				displayedName = (displayedName.length() > 0) ? StringExtensions.concat(new String[] {"\"", displayedName, "\"  <", this.getOrganizer().getAddress(), ">"}) : this.getOrganizer().getAddress();
			}
			strBuilder.appendLine(formatText(displayedName, formattingOptions.getOrganizerFormat(), isPlainText));
		}
		String dateString = StringExtensions.EMPTY;

		// Start datetime
		strBuilder.appendLine(formatText(StringExtensions.concat(StringExtensions.concat(this.getStartDateTime().toLongDateString(), " "), this.getStartDateTime().toLongTimeString()), formattingOptions.getStartDateFormat(), false));
		// End datetime
		strBuilder.appendLine(formatText(StringExtensions.concat(StringExtensions.concat(this.getEndDateTime().toLongDateString(), " "), this.getEndDateTime().toLongTimeString()), formattingOptions.getEndDateFormat(), false));
		// The time-zone line appears only when the start zone is registered. The end zone is never
		// shown.
		if (this.getStartTimeZoneInfo() != null)
		{
			strBuilder.appendLine(formatText(this.getStartTimeZoneInfo().getDisplayName(), formattingOptions.getTimezoneFormat(), false));
		}
		if (this.getLocation() != null)
		{
			strBuilder.appendLine(formatText(this.getLocation(), formattingOptions.getLocationFormat(), isPlainText));
		}
		strBuilder.appendLine(formatText(this.getDescription(), formattingOptions.getDescriptionFormat(), isPlainText));

		// Adding CSS to output
		if (!formattingOptions.isTextFormat())
		{
			strBuilder.append("</BODY>");
			strBuilder.append("</HTML>");

			if (StringExtensions.isNullOrEmpty(formattingOptions.getCssStyles()))
			{
				return strBuilder.toString();
			}
			else
			{
				String buf = strBuilder.toString();

				// Try to extract already existing header block
				int insertionPoint = StringExtensions.indexOf(buf, "</head>", (short) 3);

				// When a </head> match is found past position 0, the CSS text is inserted just
				// before it. Otherwise an <html> match gets a head block inserted right after it.
				// If neither is found, the markup is returned without the CSS.
				if (insertionPoint > 0)
				{
					return StringExtensions.insert(buf, insertionPoint, formattingOptions.getCssStyles());
				}
				else
				{
					insertionPoint = StringExtensions.indexOf(buf, "<html>", (short) 3);
					if (insertionPoint > 0)
					{
						return StringExtensions.insert(buf, insertionPoint + "<html>".length(), StringExtensions.format("<head>{0}</head>", new Object[] {formattingOptions.getCssStyles()}));
					}
					else // Html is not even present
					{
						return buf;
					}
				}
			}
		}
		else
		{
			return strBuilder.toString();
		}
	}
	

	/** 
	 Saves the appointment to a file.
	 @param filePath File path
	*/
	public void save(String filePath)
	{
		save(filePath, 0);
	}

	/** 
	 Saves the appointment to a file in specified format.
	 @param filePath File path
	 @param saveFormat Save format
	*/
	public void save(String filePath, int saveFormat)
	{			
		// Only format code 0 (ICS) is accepted, saved with IcsSaveOptions.getDefault(). Any other
		// code throws NotSupportedException naming the code.
		switch (saveFormat)
		{
			case 0:
			{
				this.save(filePath, IcsSaveOptions.getDefault()); 
				break;
			}
			default:
			{
				throw new NotSupportedException(StringExtensions.format("{0} is not supported", new Object[] {Integer.valueOf(saveFormat)}));
			}
		}
	}

	/** 
	 Saves the appointment to a file with specified options.
	 @param filePath File path
	 @param saveOptions Save options
	*/
	public void save(String filePath, AppointmentSaveOptions saveOptions)
	{
		// Checks both arguments before the file is opened, so a bad argument never creates or
		// truncates a file.
		if (StringExtensions.isNullOrEmpty(filePath))
		{
			throw new ArgumentException("fileName is not specified", "filePath");
		}
		if (saveOptions == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("saveOptions");
		}
		
		// The stream is disposed in the finally block, so the handle is released even when
		// building or writing the calendar throws.
		FileStream stream = new FileStream(filePath, 2, 2);
		try
		{
			saveToStreamWithOptions(stream, saveOptions);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/**
     * Saves appointment to stream.
     *
     * @param stream Stream.
*/
	void saveToStream(Stream stream)
	{
		saveToStreamFormat(stream, 0);
	}

	/**
     * Saves appointment to stream.
     *
     * @param stream Stream.
*/
	public void save(final OutputStream stream)
	{
		// OutputStreamRunner adapts the caller's java.io.OutputStream to the internal Stream
		// passed to execute, where the package-private writer does the work.
		OutputStreamRunner.run(new OutputStreamAction(stream) { @Override public void execute(Stream output) {
			saveToStream(output); 
		}});
	}

    /**
     * Saves appointment to stream.
     *
     * @param stream Stream.
     * @param saveFormat the format
*/
	void saveToStreamFormat(Stream stream, int saveFormat)
	{
		// Same single-format rule as save(String, int), but it writes to a stream instead of a
		// file.
		switch (saveFormat)
		{
			case 0:
				saveToStreamWithOptions(stream, IcsSaveOptions.getDefault());
				break;
			default:
				throw new NotSupportedException(StringExtensions.format("{0} is not supported", new Object[] {Integer.valueOf(saveFormat)}));
		}
	}

	/**
     * Saves appointment to stream.
     *
     * @param stream Stream.
     * @param saveFormat the format
*/
	public void save(final OutputStream stream, final int saveFormat)
	{
		OutputStreamRunner.run(new OutputStreamAction(stream) { @Override public void execute(Stream output) {
			saveToStreamFormat(output, saveFormat); 
		}});
	}
	/**
     * Saves the appointment as stream in specified format.
     *
     * @param stream Stream to save.
     * @param saveOptions Save options.
*/
	void saveToStreamWithOptions(Stream stream, AppointmentSaveOptions saveOptions)
	{
		// Validates in order: non-null stream, non-null options, writable stream. It then
		// dispatches on save format, where only 0 (ICS) is known and the options must be
		// IcsSaveOptions instances.
		if (stream == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("stream");
		}
		if (saveOptions == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("saveOptions");
		}
		if (!stream.canWrite())
		{
			throw new NotSupportedException("stream does not support writing");
		}

		switch (saveOptions.getSaveFormat())
		{
			case 0: // Ics
			{
				IcsSaveOptions options = Operators.as(saveOptions, IcsSaveOptions.class);
				if (options == null)
				{
					throw new NotSupportedException("saveOptions is incorrect");
				}
				AlternateView av;

				// The options' method code picks the builder. 0 is request with the SEQUENCE
				// loaded into this.sequence, 1 is update with default sequence 1, and 2 is cancel
				// with default sequence 2. Each builder updates methodKind and may assign
				// uniqueId, and cancel also rewrites summary.
				switch (options.getMethod())
				{
					case 0: // request
						av = requestApointment(this.sequence);
						break;

					case 1: // update
						av = updateAppointment();
						break;

					case 2: // cancel
						av = cancelAppointment();
						break;

					default:
						throw new NotSupportedException("saveOptions has improper appointment method");
				}
				// Writes the view's calendar text to the stream, leaving the stream open for its
				// caller.
				av.writeTo(stream);
				break;
			}
			default:
				throw new NotSupportedException(StringExtensions.format("{0} save format is not supported", new Object[] {Integer.valueOf(saveOptions.getSaveFormat())}));
		}
	}

	/**
     * Saves the appointment as stream in specified format.
     *
     * @param stream Stream to save.
     * @param saveOptions Save options.
*/
	public void save(final OutputStream stream, final AppointmentSaveOptions saveOptions)
	{
		OutputStreamRunner.run(new OutputStreamAction(stream) { @Override public void execute(Stream output) {
			saveToStreamWithOptions(output, saveOptions); 
		}});
	}

	/**
     * Loads Appointment from file.
     *
     * @param filePath File path.
*/
	public static Appointment load(String filePath)
	{
		// Validates the path and checks existence first, so a missing file is reported as
		// FileNotFoundException carrying the path.
		if (StringExtensions.isNullOrEmpty(filePath))
		{
			throw new ArgumentException("filePath is not specified");
		}
		if (!File.exists(filePath))
		{
			throw new com.aspose.email.system.exceptions.FileNotFoundException("The specified file does not exist", filePath);
		}

		
		// Disposed in finally even when parsing throws. Default load options apply.
		FileStream stream = new FileStream(filePath, 3, 1);
		try
		{
			return loadFromStream(stream);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/**
     * Loads Appointment from file.
     *
     * @param filePath File path.
     * @param options Load options.
*/
	public static Appointment load(String filePath, AppointmentLoadOptions options)
	{
		if (StringExtensions.isNullOrEmpty(filePath))
		{
			throw new ArgumentException("filePath is not specified");
		}
		if (!File.exists(filePath))
		{
			throw new com.aspose.email.system.exceptions.FileNotFoundException("The specified file does not exist", filePath);
		}


		// Options may be null. loadFromStreamWithOptions then skips local-zone conversion and uses
		// the normal MailAddress constructors.
		FileStream stream = new FileStream(filePath, 3, 1);
		try
		{
			return loadFromStreamWithOptions(stream, options);
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/**
     * Loads Appointment from stream.
     *
     * @param stream stream to load from.
*/
	static Appointment loadFromStream(Stream stream)
	{
		return loadFromStreamWithOptions(stream, new AppointmentLoadOptions());
	}

	/**
     * Loads Appointment from stream.
     *
     * @param stream Stream to load from.
     */
	public static Appointment load(InputStream stream)
	{
		return loadFromStream(Stream.fromJava(stream));
	}

	

	/**
     * Loads Appointment from stream.
     *
     * @param stream Stream to load from.
     * @param applyLocalTimeZone Apply local time zone.
*/
	static Appointment loadFromStreamLocalTz(Stream stream, boolean applyLocalTimeZone)
	{
		// Only the local-time-zone flag differs from a default AppointmentLoadOptions.
		AppointmentLoadOptions o = new AppointmentLoadOptions();
		o.setApplyLocalTZ(applyLocalTimeZone);
		return loadFromStreamWithOptions(stream, o);
	}

	/**
     * Loads Appointment from stream.
     *
     * @param stream Stream to load from.
     * @param applyLocalTZ Apply local time zone.
*/
	public static Appointment load(InputStream stream, boolean applyLocalTZ)
	{
		return loadFromStreamLocalTz(Stream.fromJava(stream), applyLocalTZ);
	}

	/**
     * Loads the Appointment from the stream.
     *
     * @param stream stream to load from.
     * @param options load options
*/
	static Appointment loadFromStreamWithOptions(Stream stream, AppointmentLoadOptions options)
	{
		// check parameters
		if (stream == null)
		{
			// Only readable streams are accepted. The whole stream is parsed into a
			// CalendarDocument before any field is extracted.
			throw new com.aspose.email.system.exceptions.ArgumentNullException("stream");
		}
		if (!stream.canRead())
		{
			throw new NotSupportedException("stream does not support reading");
		}

		// parse calendar object
		
		CalendarDocument doc = CalendarDocument.parse(stream);

		// Embedded VTIMEZONE components become TimeZoneInfo entries keyed by name, and components
		// that fromComponent cannot convert are skipped. These entries are the fallback when a
		// TZID is unknown to the registry.
		PropertyList timeZones = doc.getComponents("VTIMEZONE");
		if (timeZones == null)
		{
			timeZones = new PropertyList();
		}

		Dictionary<String, TimeZoneInfo> extractedTimeZones = new Dictionary<String, TimeZoneInfo>();
		for (int i = 0; i < timeZones.size(); i++)
		{
			TimeZoneInfo tzi = TimeZoneInfo.fromComponent((TimeZoneComponent)timeZones.get_Item(i));
			if (tzi != null)
			{
				extractedTimeZones.addItem(tzi.getName(), tzi);
			}
		}
		
		// Missing LOCATION, SUMMARY, DESCRIPTION and UID become empty strings. A missing UID is
		// empty rather than null, so buildCalendar will not generate a GUID for a loaded
		// appointment.
		VEvent event = (VEvent)doc.getComponent("VEVENT");

		// extract other properties for appointment object
		
		String location = (event.getLocation() != null) ? event.getLocation().getValue() : StringExtensions.EMPTY;
		String summary = (event.getSummary() != null) ? event.getSummary().getValue() : StringExtensions.EMPTY;
		String description = (event.getDescription() != null) ? StringExtensions.replace(event.getDescription().getValue(), "\\n", "\r\n") : StringExtensions.EMPTY;
		String uid = (event.getUid() != null) ? event.getUid().getValue() : StringExtensions.EMPTY;

		
		DtStart start = event.getStart();
		DtEnd end = (DtEnd)event.getProperty("DTEND");

		// A missing DTSTART or DTEND leaves a default DateTime.
		DateTime dateTimeStart = (start != null) ? start.getDate().toDateTime() : new DateTime().Clone();
		DateTime dateTimeEnd = (end != null) ? end.getDate().toDateTime() : new DateTime().Clone();

		
		// Kinds used below, as the inline notes show, are 0 unspecified, 1 UTC and 2 local. A
		// value written in UTC form is marked as UTC first, so the zone conversions that follow
		// skip it.
		if (start != null && start.isUtc())
		{
			DateTime dt = dateTimeStart.Clone();
			DateTime.specifyKind(dt, 1).CloneTo(dateTimeStart);
		}
		if (end != null && end.isUtc())
		{
			DateTime dt = dateTimeEnd.Clone();
			DateTime.specifyKind(dt, 1).CloneTo(dateTimeEnd);
		}

		// A property carrying its own time zone is marked local and converted to UTC through the
		// registry entry for that zone id. For example, 09:00 in a zone at +02:00 becomes 07:00
		// UTC.
		if (start != null && start.getTimeZone() != null)
		{
			if (dateTimeStart.getKind() != 1) // not UTC
			{
				DateTime dt = dateTimeStart.Clone();
				DateTime.specifyKind(dt, 2).CloneTo(dateTimeStart);
				TimeZoneRegistry.lookup(start.getTimeZone().getId()).convertToUtc(dateTimeStart.Clone()).CloneTo(dateTimeStart);
			}
		}
		if (end != null && end.getTimeZone() != null)
		{
			if (dateTimeEnd.getKind() != 1) // not UTC
			{
				DateTime dt = dateTimeEnd.Clone();
				DateTime.specifyKind(dt, 2).CloneTo(dateTimeEnd);
				TimeZoneRegistry.lookup(end.getTimeZone().getId()).convertToUtc(dateTimeEnd.Clone()).CloneTo(dateTimeEnd);
			}
		}

		// With no VTIMEZONE at all, both values are marked UTC whenever the start already has a
		// kind. The end is re-marked from the start's kind, not its own.
		if (extractedTimeZones.size() == 0)
		{
			if (dateTimeStart.getKind() != 0)
			{
				DateTime dt = dateTimeStart.Clone();
				DateTime.specifyKind(dt, 1).CloneTo(dateTimeStart);
				dt = dateTimeEnd.Clone();
				DateTime.specifyKind(dt, 1).CloneTo(dateTimeEnd);
			}
		}

		// recognize all-day flag
		boolean allDayFlag = false;

		
		// The explicit all-day property wins. "TRUE" in any letter case maps to index 0, "false"
		// to 1, and other text leaves the flag false. Only when the property is absent or empty
		// are both VALUE parameters checked for "date".
		CalendarProperty cp = event.getProperty("X-MICROSOFT-CDO-ALLDAYEVENT");

		if (cp != null && !StringExtensions.isNullOrEmpty(cp.getValue()))
		{
			switch (KEYWORDS.indexOf(StringExtensions.toLower(cp.getValue())))
			{
				case 0:
					allDayFlag = true;
					break;
				case 1:
					allDayFlag = false;
					break;
			}
		}
		else if (start != null && end != null)
		{
			CalendarParameter startValue = start.getParameter("VALUE");
			CalendarParameter endValue = end.getParameter("VALUE");

			if (startValue != null && StringExtensions.areEqual(startValue.getValue(), "date", (short) 5) && endValue != null && StringExtensions.areEqual(endValue.getValue(), "date", (short) 5))
			{
				allDayFlag = true;
			}
		}

		// timezone information if passed
		com.aspose.email.TimeZoneInfo startTz = null;
		// The start zone is resolved by registry name, then alias, then the embedded VTIMEZONE
		// with that id, and an unresolved id leaves startTz null. An unspecified kind becomes
		// local. Without a TZID, a non-UTC start falls back to the registry default zone.
		CalendarParameter startTzIdParam = (start != null) ? start.getParameter("TZID") : null;

		if (startTzIdParam != null)
		{
			TimeZoneInfo startTzInfoReg = TimeZoneRegistry.lookup(startTzIdParam.getValue());

			if (startTzInfoReg == null)
			{
				startTzInfoReg = TimeZoneRegistry.lookupAlias(startTzIdParam.getValue());
			}
			TimeZoneInfo startTzInfoEmb = (startTzInfoReg != null) ? startTzInfoReg : (extractedTimeZones.containsKey(startTzIdParam.getValue()) ? extractedTimeZones.get_Item(startTzIdParam.getValue()) : null);

			startTz = startTzInfoEmb;
			if (dateTimeStart.getKind() == 0) // not yet specified
			{
				DateTime dt = dateTimeStart.Clone();
				DateTime.specifyKind(dt, 2).CloneTo(dateTimeStart);
			}
		}
		else if (dateTimeStart.getKind() != 1) // Not UTC
		{
			startTz = TimeZoneRegistry.getDefault();
		}

		TimeZoneInfo endTz = null;
		CalendarParameter endTzIdParam = (end != null) ? end.getParameter("TZID") : null;

		if (endTzIdParam != null)
		{
			// Same resolution for the end, except the id is read with getText() rather than
			// getValue().
			TimeZoneInfo endTzInfoReg = TimeZoneRegistry.lookup(endTzIdParam.getText());

			if (endTzInfoReg == null)
			{
				endTzInfoReg = TimeZoneRegistry.lookupAlias(endTzIdParam.getText());
			}
			TimeZoneInfo endTzInfoEmb = (endTzInfoReg != null) ? endTzInfoReg : (extractedTimeZones.containsKey(endTzIdParam.getText()) ? extractedTimeZones.get_Item(endTzIdParam.getText()) : null);

			endTz = endTzInfoEmb;
			if (dateTimeEnd.getKind() == 0) // not yet specified
			{
				DateTime dt = dateTimeEnd.Clone();
				DateTime.specifyKind(dt, 2).CloneTo(dateTimeEnd);
			}
		}
		else if (dateTimeEnd.getKind() != 1) // Not UTC
		{
			endTz = TimeZoneRegistry.getDefault();
		}

		// convert to local time-zone if needed
		if (options != null && options.getApplyLocalTZ())
		{
			// first convert from the source time-zone
			if (dateTimeStart.getKind() != 1)
			{
				// With applyLocalTZ, each non-UTC value is converted to UTC from its own zone, or
				// the default when unresolved. It is then converted from UTC into the default
				// zone, which becomes both the start and end zone.
				DateTime dt = dateTimeStart.Clone();
				DateTime.specifyKind(dt, 2).CloneTo(dateTimeStart);
				((startTz != null) ? startTz : TimeZoneRegistry.getDefault()).convertToUtc(dateTimeStart.Clone()).CloneTo(dateTimeStart);
			}
			if (dateTimeEnd.getKind() != 1)
			{
				DateTime dt = dateTimeEnd.Clone();
				DateTime.specifyKind(dt, 2).CloneTo(dateTimeEnd);
				((endTz != null) ? endTz : TimeZoneRegistry.getDefault()).convertToUtc(dateTimeEnd.Clone()).CloneTo(dateTimeEnd);
			}

			// then set to local time-zone again
			startTz = endTz = TimeZoneRegistry.getDefault();
			startTz.convertFromUtc(dateTimeStart.Clone()).CloneTo(dateTimeStart);
			endTz.convertFromUtc(dateTimeEnd.Clone()).CloneTo(dateTimeEnd);
		}

		MailAddress organizer = null;

		if (event.getOrganizer() != null)
		{
			CalendarParameter cn = event.getOrganizer().getParameter("CN");
			// The mailto: prefix is removed case-insensitively, and the organizer is kept only if
			// the rest passes EmailValidator. CN becomes the display name only when it differs
			// from the address.
			String email = event.getOrganizer().getValue().replaceAll("(?i)mailto:", "");
			

			if (EmailValidator.isValid(email))
			{
				organizer = (cn != null && !StringExtensions.areEqual(cn.getText(), email)) ? new MailAddress(email, cn.getText()) : new MailAddress(email);
			}
		}

		
		Iterable attendees = event.getProperties("ATTENDEE");

		MailAddressCollection attendeesSet = new MailAddressCollection();
		MailAddressCollection optAttendeesSet = new MailAddressCollection();

		
		if (attendees != null)
		{
			// Attendees with ROLE=OPT-PARTICIPANT go to the optional list and all others to the
			// required list. With ignoreSmtpAddressCheck set, addresses come from createUnchecked,
			// otherwise from the MailAddress constructors.
			for (Attendee attendee : (Iterable<Attendee>) attendees)
			{
				CalendarParameter cn = attendee.getParameter("CN");
				String email = attendee.getValue().replaceAll("(?i)mailto:", "");
				
				CalendarParameter type = attendee.getParameter("ROLE");
				MailAddress addr = null;

				if (options != null && options.getIgnoreSmtpAddressCheck())
				{
					addr = (cn != null && !StringExtensions.areEqual(cn.getValue(), email)) ? MailAddress.createUnchecked(email, cn.getValue()) : MailAddress.createUnchecked(email);
				}
				else
				{
					addr = (cn != null && !StringExtensions.areEqual(cn.getValue(), email)) ? new MailAddress(email, cn.getValue()) : new MailAddress(email);
				}
				(type != null && "OPT-PARTICIPANT".equals(type.getValue()) ? optAttendeesSet : attendeesSet).addMailAddress(addr);
			} 
		}
		Appointment appointment = null;

		// A present RRULE becomes a recurrence pattern through RecurrenceRule.toPattern. Otherwise
		// the non-recurring constructor is used.
		RecurrenceRule rrule  = Operators.as(event.getProperty("RRULE"), RecurrenceRule.class);

		if (rrule == null)
		{
			appointment = new Appointment(location, summary, description, dateTimeStart.Clone(), dateTimeEnd.Clone(), organizer, attendeesSet, uid);
		}
		else
		{
			CalendarRecurrencePattern pattern = RecurrenceRule.toPattern(rrule);
			appointment = new Appointment(location, summary, description, dateTimeStart.Clone(), dateTimeEnd.Clone(), organizer, attendeesSet, uid, pattern);
		}
		// A missing DTSTAMP stores DateTime.MinValue, which later makes buildCalendar stamp the
		// current UTC time.
		DtStamp ds = (DtStamp)event.getProperty("DTSTAMP");
		((ds != null) ? ds.getDate().toDateTime() : DateTime.MinValue).CloneTo(appointment.stampDate);

		CalendarProperty cprop = event.getProperty("SEQUENCE");
		if (cprop != null)
		{
			// tryParse reports its result through the one-element array, and the numeric field
			// takes whatever is left there. The text is kept in sequenceId only on success, so "4"
			// gives 4 and "4".
			int[] sequenceOut = new int[] { appointment.sequence };
			boolean success = IntegerExtensions.tryParse(cprop.getValue(), sequenceOut);
			appointment.sequence = sequenceOut[0];
			if (success)
			{
				appointment.sequenceId = cprop.getValue();
			}
		}

		CalendarProperty desc2 = event.getProperty("X-ALT-DESC");
		if (desc2 != null && !StringExtensions.isNullOrEmpty(desc2.getValue()))
		{
			appointment.alternateDescription = desc2.getValue();
		}

		if (allDayFlag)
		{
			// Bit 1 hands the all-day detection to buildCalendar.
			appointment.setFlags(appointment.getFlags() | 1);
		}

		if (optAttendeesSet.size() != 0)
		{
			appointment.optionalAttendees = optAttendeesSet;
		}

		// join registered time-zones with extracted ones
		if (startTz != null)
		{
			// These setters go through registerTimeZone, so only the resolved start and end zones
			// stay registered. Embedded zones used by neither are not kept.
			appointment.setStartTimeZoneInfo(startTz);
		}
		if (endTz != null)
		{
			appointment.setEndTimeZoneInfo(endTz);
		}

		// METHOD comes from the document, mapped by parseMethod. An absent or unknown method gives
		// 0.
		appointment.calendarMethod = parseMethod(doc.getMethod());

		for (Alarm item : (Iterable<Alarm>) event.getAlarms())
		{
			// Each VALARM becomes a reminder, so a loaded appointment with alarms does not get the
			// default reminder when rebuilt.
			appointment.getReminders().addItem(new AppointmentReminder(item));
		}

		Iterator iterator = event.getProperties("ATTACH").iterator();
		while (iterator.hasNext())
		{
			// Each ATTACH property is cast to MemoryBlock, and blocks that toAttachment turns into
			// null are skipped.
			Attachment atch = ((MemoryBlock) iterator.next()).toAttachment();

			if (atch != null)
			{
				appointment.attachments.addItem(atch);
			}
		}

		return appointment;
	}

	

	/**
     * Loads Appointment from stream.
     *
     * @param stream Stream to load from.
     * @param options Load options.
*/
	public static Appointment load(InputStream stream, AppointmentLoadOptions options)
	{
		return loadFromStreamWithOptions(Stream.fromJava(stream), options);
	}

	/**
	 * Maps a METHOD value by lower-casing it and indexing KEYWORDS. "PUBLISH" becomes "publish",
	 * index 10, code 1, which requestApointment then emits as PUBLISH. Null, empty or unknown
	 * values give 0.
	 */
	static int parseMethod(MethodType method)
	{
		if (method != null && !StringExtensions.isNullOrEmpty(method.getValue()))
		{
			switch (KEYWORDS.indexOf(StringExtensions.toLower(method.getValue())))
			{
				case 10: // publish
					return 1;
				case 11: // request
					return 2;
				case 12: // refresh
					return 6;
				case 13: // cancel
					return 5;
				case 14: // add
					return 4;
				case 15: // reply
					return 3;
				case 16: // counter
					return 7;
				case 17: // declinecounter
					return 8;
			}
		}
		return 0;
	}

	private AlternateView toAlternateView(CalendarDocument document, String method)
	{
		// Serialises the document as UTF-8 text. For a method value m the content type reads
		// "text/calendar; Method=m; Name=meeting.ics; charset=utf-8". The back reference lets the
		// view reach this appointment.
		AlternateView view = AlternateView.create(
			document.toString(),
			Encoding.getUTF8(),
			buildContentType(method, "utf-8"));

		view.setTransferEncoding(1);
		view.appointment = this;
		return view;
	}

	/**
	 * Produces a sign, two-digit hours and two-digit minutes. -5:30 is negated to 5:30 and printed
	 * as "-0530", and zero prints as "+0000". Seconds are not included.
	 */
	private static String formatUtcOffset(TimeSpan span)
	{
		// Format time zone offset according to format of utc-offset.
		if (TimeSpan.op_LessThan(span, TimeSpan.Zero))
		{
			span = span.negate().Clone();
			return StringExtensions.concat(new String[] {"-", 
				IntegerExtensions.format(span.getHours(), "00"), 
				IntegerExtensions.format(span.getMinutes(), "00")});
		}
		else
		{
			return StringExtensions.concat(new String[] {"+", IntegerExtensions.format(span.getHours(), "00"), IntegerExtensions.format(span.getMinutes(), "00")});
		}
	}

	private static String getTimeZoneName(TimeZoneInfo tzi)
	{
		String timeZoneName = tzi.getName();

		return timeZoneName;
	}

	/**
	 * Returns a VTIMEZONE for tzi at the appointment time. It first tries prebuilt components
	 * whose id resolves to the same zone name. Only when none match does it assemble STANDARD and
	 * DAYLIGHT parts from the zone's adjustment rule.
	 */
	private TimeZoneComponent buildTimeZoneComponent(TimeZoneInfo tzi, DateTime tsTime)
	{
		if (tsTime.getKind() == 0)
		{
			// if appointment time is not yet UTC then
			// assume it is in local time
			DateTime dt = tsTime.Clone();
			DateTime.specifyKind(dt, 2).CloneTo(tsTime);
		}

		// The UTC instant selects which adjustment rule applies, and that rule's base offset keys
		// the lookup of prebuilt zones.
		DateTime dt = tzi.convertToUtc(tsTime.Clone()).Clone();

		TimeZoneInfo.Adjustment adjustment = tzi.getAdjustment(dt.Clone()).getValue();

		TimeSpan baseline = adjustment.baseOffset.getValue().Clone();

		String tzOffsetToSameLine;

		// The key uses only whole hours of the base offset. -5:00 gives "-0500", while +5:30 also
		// gives "+0500" because minutes are not included.
		if (TimeSpan.op_LessThan(baseline, TimeSpan.Zero))
		{
			tzOffsetToSameLine = StringExtensions.format("{0}00", new Object[] {StringExtensions.concat(new String[] {"-", IntegerExtensions.format(baseline.negate().getHours(), "00")})});
		}
		else
		{
			tzOffsetToSameLine = StringExtensions.format("{0}00", new Object[] {StringExtensions.concat(new String[] {"+", IntegerExtensions.format(baseline.getHours(), "00")})});
		}

		// Candidates come from ComponentFactory for that offset, and each TZID is resolved through
		// the registry and its aliases. The first whose resolved name equals tzi's name is
		// returned, with its TZID rewritten to that name.
		PropertyList elements = ComponentFactory.createTimeZones(tzOffsetToSameLine);

		for (int n = 0; n < elements.size(); n++)
		{
			TimeZoneComponent component = (TimeZoneComponent)elements.get_Item(n);
			String key = component.getTzId().getValue();

			TimeZoneInfo tz = TimeZoneRegistry.lookup(key);
			if (tz == null)
			{
				tz = TimeZoneRegistry.lookupAlias(key);
			 }
			if (tz != null &&
				StringExtensions.areEqual(tz.getName(), tzi.getName()))
			{
				// change to Id TZID
				if (!StringExtensions.areEqual(component.getTzId().getValue(), tzi.getName()))
				{
					component.getTzId().setValue(tzi.getName());
				}
				return component;
			}

		
		}
		

		CalendarComponent standard = new CalendarComponent();
		CalendarComponent daylight = new CalendarComponent();

		// Standard time uses the base offset, and daylight time adds the daylight delta. For base
		// -5:00 and delta 1:00, STANDARD goes from -0400 to -0500 and DAYLIGHT from -0500 to
		// -0400.
		TimeSpan baseDaylight = adjustment.baseOffset.getValue().Clone();
		TimeSpan diff = TimeSpan.op_Addition(adjustment.baseOffset.getValue(), adjustment.daylightDelta).Clone();

		// get start and end adjustment rules
		TimeZoneInfo.Transitions startAdjustment = tzi.getTransitions(adjustment.getRule(), dt.Clone()).getValue();

		// use "zero" when rule is present but undefined
		DateTime startTransition = DateTime.op_Equality(startAdjustment.start, DateTime.MinValue) ?
			new DateTime(1601, 1, 1, 0, 0, 0) : startAdjustment.start.Clone();

		// Transition instants come from the rule's start and end, and a MinValue transition is
		// written as 1601-01-01 00:00:00. DAYLIGHT begins at the start transition and STANDARD at
		// the end transition.
		daylight.add(new DtStart(startTransition.toString("yyyyMMdd\\THHmmss")));
		DateTime endTransition = DateTime.op_Equality(startAdjustment.end, DateTime.MinValue) ? 
			new DateTime(1601, 1, 1, 0, 0, 0) : startAdjustment.end.Clone();

		standard.add(new DtStart(endTransition.toString("yyyyMMdd\\THHmmss")));

		standard.add(new TzOffsetFrom(formatUtcOffset(diff.Clone())));
		standard.add(new TzOffsetTo(formatUtcOffset(baseDaylight.Clone())));
		daylight.add(new TzOffsetFrom(formatUtcOffset(baseDaylight.Clone())));
		daylight.add(new TzOffsetTo(formatUtcOffset(diff.Clone())));

		StandardTime st = new StandardTime(standard);
		DaylightTime dl = new DaylightTime(daylight);

		CalendarComponent identity = new CalendarComponent();
		// TZID is the zone name, matching the TZID parameter that buildCalendar puts on DTSTART
		// and DTEND.
		identity.add(new TzId(getTimeZoneName(tzi)));


		PropertyList result = new PropertyList();
		result.add(st);
		result.add(dl);
		return new TimeZoneComponent(identity, result);
	}

	/**
	 * Null or empty input gives an empty string, and the template is not applied. With HTML on,
	 * text is encoded first and each line feed gets a <BR>, so "a\nb" becomes "a\n<BR>b" before it
	 * fills the {0} slot.
	 */
	private static String formatText(String origin, String format, boolean replaceWithHtml)
	{
		if (origin == null || origin.length() == 0)
		{
			return StringExtensions.EMPTY;
		}

		// Fixing HTML body
		if (replaceWithHtml)
		{
			String text = HtmlEncoder.encode(origin);
			origin = StringExtensions.replace(text, "\n", "\n<BR>");
		}

		// Insert the value in formating string
		return StringExtensions.format(format, new Object[] {origin});
	}

	static String buildContentType(String method, String charset)
	{
		// The name is fixed to meeting.ics; only method and charset vary.
		return StringExtensions.format("text/calendar; Method={0}; Name={1}; charset={2}", new Object[] {method, "meeting.ics", charset});
	}

	/**
	 * Tests the pattern against the daily, weekly, monthly and yearly subclasses in turn and
	 * converts the first match. Any other subclass, or null, yields no RRULE.
	 */
	private RecurrenceRule getRecurrenceRule()
	{
		if (this.recurrencePattern != null)
		{
			DailyRecurrencePattern d = Operators.as(this.recurrencePattern, DailyRecurrencePattern.class);
			if (d != null)
			{
				return CalendarRecurrencePattern.toRecurrenceRule(d);
			}
			WeeklyRecurrencePattern w = Operators.as(this.recurrencePattern, WeeklyRecurrencePattern.class);
			if (w != null)
			{
				return CalendarRecurrencePattern.toRecurrenceRule(w);
			}
			MonthlyRecurrencePattern m = Operators.as(this.recurrencePattern, MonthlyRecurrencePattern.class);
			if (m != null)
			{
				return CalendarRecurrencePattern.toRecurrenceRule(m);
			}
			YearlyRecurrencePattern y = Operators.as(this.recurrencePattern, YearlyRecurrencePattern.class);
			if (y != null)
			{
				return CalendarRecurrencePattern.toRecurrenceRule(y);
			}
		}
		return null;
	}

	/**
	 * Assembles the VEVENT properties from the fields, then the calendar header, any VTIMEZONE
	 * components, and the event with its alarms. As a side effect, a null uniqueId is replaced by
	 * a new GUID.
	 */
	private CalendarDocument buildCalendar(MethodType method, int sequenceId)
	{
		CalendarComponent event = new CalendarComponent();

		if (this.organizer != null)
		{
			Organizer organizer = new Organizer();
			// The CN parameter shows the display name when it is non-empty, else the address. The
			// value is MAILTO: plus the address.
			String organizerName = this.organizer.getAddress();
			if ((this.organizer.getDisplayName() != null) && (this.organizer.getDisplayName().length() > 0))
			{
				organizerName = this.organizer.getDisplayName();
			}
			organizer.getParameters().add(new CalendarText(organizerName));
			organizer.setValue(StringExtensions.format("MAILTO:{0}", new Object[] {this.organizer.getAddress()}));
			event.add(organizer);
		}

		if (this.attendees != null)
		{
			
			for (MailAddress mailAddress : this.attendees)
			{
				// Required attendees get ROLE REQUIRED, PARTSTAT NEEDS-ACTION and RSVP TRUE.
				// Optional ones below get ROLE OPTIONAL and RSVP TRUE with no participation
				// status. CN falls back to the address when the display name is empty.
				AttendeeProperties ap = new AttendeeProperties();
				ap.add(ParticipantRole.REQUIRED);
				ap.add(ParticipationStatus.NEEDS_ACTION);
				ap.add(RsvpFlag.TRUE);

				if (mailAddress.getDisplayName().length() > 0)
				{
					ap.add(new CalendarText(mailAddress.getDisplayName()));
				}
				else
				{
					ap.add(new CalendarText(mailAddress.getAddress()));
				}
				event.add(new Attendee(ap, StringExtensions.format("MAILTO:{0}", new Object[] {mailAddress.getAddress()})));
			}
			
		}

		if (this.optionalAttendees != null)
		{
			
			for (MailAddress mailAddress : this.optionalAttendees)
			{
				AttendeeProperties ap = new AttendeeProperties();
				ap.add(ParticipantRole.OPTIONAL);
				ap.add(RsvpFlag.TRUE);

				if (StringExtensions.isNullOrEmpty(mailAddress.getDisplayName()))
				{
					ap.add(new CalendarText(mailAddress.getAddress()));
				}
				else
				{
					ap.add(new CalendarText(mailAddress.getDisplayName()));
				}
				event.add(new Attendee(ap, StringExtensions.format("MAILTO:{0}", new Object[] {mailAddress.getAddress()})));
			}
			
		}

		
		// DESCRIPTION carries an empty parameter list. DESCRIPTION and SUMMARY are always added,
		// even when their text is null or empty.
		AttendeeProperties ap2 = new AttendeeProperties();

		event.add(new Description(ap2, this.description));
		event.add(new Summary(this.summary));

		// All-day events write plain dates with no TZID. Timed events add TZID only for non-UTC
		// values whose zone is registered, so a UTC start never carries one.
		if ((this.getFlags() & 1) == 1) // all-day
		{
			DtStart dateStart = new DtStart();
			dateStart.setDate(new CalendarDate(this.startDate.Clone()));
			event.add(dateStart);
			DtEnd dateEnd = new DtEnd();
			dateEnd.setDate(new CalendarDate(this.endDate.Clone()));
			event.add(dateEnd);
		}
		else
		{
			DtStart start = new DtStart(this.startDate.Clone());
			if (this.startDate.getKind() != 1 && this.getStartTimeZoneInfo() != null)
			{
				start.getParameters().add(new TzIdParameter(getTimeZoneName((this.getStartTimeZoneInfo()))));
			}
			event.add(start);
			DtEnd end = new DtEnd(this.endDate.Clone());
			if (this.endDate.getKind() != 1 && this.getEndTimeZoneInfo() != null)
			{
				end.getParameters().add(new TzIdParameter(getTimeZoneName(this.getEndTimeZoneInfo())));
			}
			event.add(end);
		}

		if (this.uniqueId == null)
		{
			this.uniqueId = Guid.newGuid().toString();
		}
		event.add(new UniqueId(this.uniqueId));

		// Every event gets CLASS PUBLIC here and PRIORITY 5 further down.
		event.add(CalendarClass.PUBLIC);

		// -1 leaves the busy-state property out, 0 to 3 pick a value, and anything else throws an
		// exception naming the value. The intended status below follows the same rules.
		if (this.getMicrosoftBusyStatus() != -1)
		{
			BusyStatus busyStatus = null;
			switch (this.getMicrosoftBusyStatus())
			{
				case 0:
					busyStatus = BusyStatus.FREE;
					break;
				case 1:
					busyStatus = BusyStatus.TENTATIVE;
					break;
				case 2:
					busyStatus = BusyStatus.BUSY;
					break;
				case 3:
					busyStatus = BusyStatus.OOF;
					break;
				default:
				{
					Integer unexpectedValue = this.getMicrosoftBusyStatus();
					throw new AsposeException(StringExtensions.format("Unexpected value is discovered: {0}", new Object[] {Operators.box(unexpectedValue)}));
				}
			}
			event.add(busyStatus);
		}

		if (this.getMicrosoftIntendedStatus() != -1)
		{
			IntendedStatus intendedStatus = null;
			switch (this.getMicrosoftIntendedStatus())
			{
				case 0:
					intendedStatus = IntendedStatus.FREE;
					break;
				case 1:
					intendedStatus = IntendedStatus.TENTATIVE;
					break;
				case 2:
					intendedStatus = IntendedStatus.BUSY;
					break;
				case 3:
					intendedStatus = IntendedStatus.OOF;
					break;
				default:
				{
					Integer unexpectedValue = this.getMicrosoftIntendedStatus();
					throw new AsposeException(StringExtensions.format("Unexpected value is discovered: {0}", new Object[] {Operators.box(unexpectedValue)}));
				}
			}
			event.add(intendedStatus);
		}

		event.add(new Priority(5));
		// Comparing against MinValue separates a loaded DTSTAMP from none. A missing one is
		// replaced with the current time converted to UTC.
		DateTime dtstamp = DateTime.op_Equality(this.stampDate , DateTime.MinValue) ? DateTime.getNow().toUniversalTime() : this.stampDate.Clone();
		event.add(new DtStamp(dtstamp.Clone()));

		// Code 1 has no case here, so it throws like any other unlisted value. -1 omits TRANSP.
		if (this.getTransparency() != -1)
		{
			Transparency transparencyValue = null;
			switch (this.getTransparency())
			{
				case 0:
					transparencyValue = Transparency.TRANSPARENT;
					break;
				case 2:
					transparencyValue = Transparency.OPAQUE;
					break;
				default:
				{
					Integer unexpectedValue = this.getTransparency();
					throw new AsposeException(StringExtensions.format("Unexpected value is discovered: {0}", new Object[] {Operators.box(unexpectedValue)}));
				}
			}
			event.add(transparencyValue);
		}

		if (this.getStatus() != -1)
		{
			Status statusValue = null;
			switch (this.getStatus())
			{
				case 0:
					statusValue = Status.CANCELLED;
					break;
				case 1:
					statusValue = Status.CONFIRMED;
					break;
				case 2:
					statusValue = Status.TENTATIVE;
					break;
				default:
				{
					Integer unexpectedValue = this.getStatus();
					throw new AsposeException(StringExtensions.format("Unexpected value is discovered: {0}", new Object[] {Operators.box(unexpectedValue)}));
				}
			}
			event.add(statusValue);
		}

		// SEQUENCE is the caller's number, not this.sequence. cancelAppointment may replace it
		// afterwards.
		event.add(new Sequence(sequenceId));
		event.add(new Location(this.location));
		RecurrenceRule rrule = getRecurrenceRule();
		if (rrule != null)
		{
			event.add(rrule);
		}


		if (!StringExtensions.isNullOrEmpty(this.alternateDescription))
		{
			AttendeeProperties altDescProps = new AttendeeProperties();
			altDescProps.add(new ContentType("text/html"));
			event.add(new AltDescription(altDescProps, this.alternateDescription));
		}

		
		Iterator iterator = this.attachments.iterator();
		while (iterator.hasNext())
		{
			// Attachments whose toMemoryBlock returns null are left out.
			MemoryBlock mb = ((Attachment) iterator.next()).toMemoryBlock();
			if (mb != null)
			{
				event.add(mb);
			}
		}
		

		CalendarComponent calendar = new CalendarComponent();
		// A null method falls back to REQUEST. Every calendar also gets PRODID and CALSCALE
		// GREGORIAN.
		if (method == null)
		{
			calendar.add(MethodType.REQUEST);
		}
		else
		{
			calendar.add(method);
		}
		String prodId = "-//Example Vendor//iCalender Builder (v3.0)//EN";
		calendar.add(new ProdId(prodId));
		calendar.add(CalendarScale.GREGORIAN);

		// serialize time-zones to calendar
		PropertyList tzlst = new PropertyList();
		// The start zone's VTIMEZONE is written only when a start zone is registered and the start
		// is not MinValue. The end zone is added only when its name differs, so a shared zone is
		// written once.
		if (this.getStartTimeZoneInfo() != null && DateTime.op_Inequality(this.getStartDateTime(), DateTime.MinValue))
		{
			tzlst.add(buildTimeZoneComponent(getStartTimeZoneInfo(), this.getStartDateTime().Clone()));
		}
		if (this.getStartTimeZoneInfo() != null && this.getEndTimeZoneInfo() != null && !StringExtensions.areEqual(this.getStartTimeZoneInfo().getName(), this.getEndTimeZoneInfo().getName()) && DateTime.op_Inequality(this.getEndDateTime(), DateTime.MinValue))
		{
			tzlst.add(buildTimeZoneComponent(this.getEndTimeZoneInfo(), this.getEndDateTime().Clone()));
		}

		PropertyList vevlst = getReminderList();

		// The event goes after the time zones in the same component list, with the reminder alarms
		// nested inside it.
		tzlst.add(new VEvent(event, vevlst));

		CalendarDocument doc = new CalendarDocument(calendar, tzlst);

		// The document text is also passed to the diagnostics writer before returning.
		Debug.write(doc.toString());
		return doc;

	}

	private PropertyList getReminderList()
	{
		PropertyList alarmList = new PropertyList();
		// With no reminders, a single alarm from getDefault15MinReminder is emitted. That reminder
		// is not added to the reminders collection.
		if (this.reminders.size() == 0)
		{
			alarmList.add(AppointmentReminder.getDefault15MinReminder().toAlarm());
		}
		else
		{
			Iterator iterator = this.reminders.iterator();
			while (iterator.hasNext())
			{
				alarmList.add(((AppointmentReminder) iterator.next()).toAlarm());
			}
		}
		return alarmList;
	}
}
