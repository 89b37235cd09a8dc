package com.aspose.email;

import com.aspose.email.internal.core.Environment;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.IntConvert;
import com.aspose.email.internal.core.Strings;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.internal.streams.OutputStreamAction;
import com.aspose.email.internal.streams.OutputStreamBridge;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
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

/**
 *  The appointment item represents a calendar appointment. 
 * 			Use this class to save the appointment into a file or a stream in iCalendar format 
 * 			or to get it as {@link com.aspose.email.AlternateView}.
*/
public class Appointment 
{
	private String location;
	private String summary;
	private String description;
	private DateTime startDate = new DateTime();
	private DateTime endDate = new DateTime();
	private MailAddressCollection attendees;
	private MailAddressCollection optionalAttendees = new MailAddressCollection();
	private MailAddress organizer;
	private String uniqueId;
	private String sequenceId;
	private CalendarRecurrencePattern recurrencePattern;
	private int actionType;
	private int method;
	private final AppointmentReminderCollection reminders = new AppointmentReminderCollection();
	private final AttachmentCollection attachments = new AttachmentCollection();
	private int flags;
	private Dictionary<String, TimeZoneInfo> timeZones = new Dictionary<String, TimeZoneInfo> ();
	private String startTimeZone;
	private String endTimeZone;
	/**
	 * Index order matters to two switches. Positions 0 and 1 ("true", "false") decode the all-day
	 * property in parseAppointment, and positions 2 to 9 are the METHOD keywords mapped in
	 * parseMethod. Inserting or reordering entries shifts the meaning of both.
	 */
	private static final StringSwitchMap methodKeywords = new StringSwitchMap("true", "false",
			"publish", "request", "refresh", "cancel", "add", "reply", "counter", "declinecounter");
	
	/**
	 *  Initializes a new instance of the {@link Appointment} class.
	 * @param locationValue Specifies where the meeting will take place.
	 * @param startDateValue Specifies when the meeting will start.
	 * @param endDateValue Specifies when the meeting will end.
	 * @param organizerValue Specifies the person that organizes the meeting.
	 * @param attendeesValue Specifies the collection that contains the participants of the meeting.
	*/
	Appointment(String locationValue, DateTime startDateValue, DateTime endDateValue, MailAddress organizerValue, MailAddressCollection attendeesValue )
	{
		this( locationValue, Strings.EMPTY, Strings.EMPTY, startDateValue.Clone(), endDateValue.Clone(), organizerValue, attendeesValue );
	}

	/**
	 *  Initializes a new instance of the {@link Appointment} class.
	 * @param locationValue Specifies where the meeting will take place.
	 * @param startDateValue Specifies when the meeting will start.
	 * @param endDateValue Specifies when the meeting will end.
	 * @param organizerValue Specifies the person that organizes the meeting.
	 * @param attendeesValue Specifies the collection that contains the participants of the meeting.
	*/
	public Appointment(String locationValue, Date startDateValue, Date endDateValue, MailAddress organizerValue, MailAddressCollection attendeesValue )
	{
		this(locationValue, DateTime.fromJava(startDateValue), DateTime.fromJava(endDateValue), organizerValue, attendeesValue);
	}
	
	/**
	 * Initializes a new instance of the {@link Appointment} class.
	 * @param locationValue Specifies where the meeting will take place.
	 * @param subjectValue Specifies the subject of the appointment.
	 * @param bodyValue Specifies the body of the appointment.
	 * @param startDateValue Specifies when the meeting will start.
	 * @param endDateValue Specifies when the meeting will end.
	 * @param organizerValue Specifies the person that organizes the meeting.
	 * @param attendeesValue Specifies the collection that contains the participants of the meeting.
	*/
	Appointment(String locationValue, String subjectValue, String bodyValue, DateTime startDateValue, DateTime endDateValue, MailAddress organizerValue, MailAddressCollection attendeesValue )
        
	{
		this(locationValue, subjectValue, bodyValue, startDateValue.Clone(), endDateValue.Clone(), organizerValue, attendeesValue, (String)null);
	}
	
	/**
	 * Initializes a new instance of the {@link Appointment} class.
	 * @param locationValue Specifies where the meeting will take place.
	 * @param subjectValue Specifies the subject of the appointment.
	 * @param bodyValue Specifies the body of the appointment.
	 * @param startDateValue Specifies when the meeting will start.
	 * @param endDateValue Specifies when the meeting will end.
	 * @param organizerValue Specifies the person that organizes the meeting.
	 * @param attendeesValue Specifies the collection that contains the participants of the meeting.
	*/
	public Appointment(String locationValue, String subjectValue, String bodyValue, Date startDateValue, Date endDateValue, MailAddress organizerValue, MailAddressCollection attendeesValue )
	{
		this(locationValue, subjectValue, bodyValue, DateTime.fromJava(startDateValue), DateTime.fromJava(endDateValue), organizerValue, attendeesValue);
	}
	
	/**
	 * Initializes a new instance of the {@link Appointment} class.
	 * @param locationValue Specifies where the meeting will take place.
	 * @param subjectValue Specifies the subject of the appointment.
	 * @param bodyValue Specifies the body of the appointment.
	 * @param startDateValue Specifies when the meeting will start.
	 * @param endDateValue Specifies when the meeting will end.
	 * @param organizerValue Specifies the person that organizes the meeting.
	 * @param attendeesValue Specifies the collection that contains the participants of the meeting.
	 * @param uid Specifies a unique id.
	*/
	Appointment(String locationValue, String subjectValue, String bodyValue, DateTime startDateValue, DateTime endDateValue, MailAddress organizerValue, MailAddressCollection attendeesValue, String uid )
	{
		// this() sets the method and the local time zones first, and the fields below overwrite
		// the remaining defaults. The attendee collection is stored by reference, so later changes
		// to it by the caller appear in built calendars.
		this();

		this.location = locationValue;
		this.summary = subjectValue;
		this.description = bodyValue;
		startDateValue.CloneTo(this.startDate);
		endDateValue.CloneTo(this.endDate);
		this.organizer = organizerValue;
		this.attendees = attendeesValue;
		this.recurrencePattern = null;

		// A null uid stays null until the first build generates one.
		this.setUniqueId(uid);

	}

	/**
	 * Initializes a new instance of the {@link Appointment} class.
	 * @param locationValue Specifies where the meeting will take place.
	 * @param subjectValue Specifies the subject of the appointment.
	 * @param bodyValue Specifies the body of the appointment.
	 * @param startDateValue Specifies when the meeting will start.
	 * @param endDateValue Specifies when the meeting will end.
	 * @param organizerValue Specifies the person that organizes the meeting.
	 * @param attendeesValue Specifies the collection that contains the participants of the meeting.
	 * @param uid Specifies a unique id.
	*/
	public Appointment(String locationValue, String subjectValue, String bodyValue, Date startDateValue, Date endDateValue, MailAddress organizerValue, MailAddressCollection attendeesValue, String uid )
	{
		this(locationValue, subjectValue, bodyValue, DateTime.fromJava(startDateValue), DateTime.fromJava(endDateValue), organizerValue, attendeesValue, uid);
	}
	
	/**	 
	 * Initializes a new instance of the {@link Appointment} class.
	 * @param locationValue Specifies where the meeting will take place.
	 * @param subjectValue Specifies the subject of the appointment.
	 * @param bodyValue Specifies the body of the appointment.
	 * @param startDateValue Specifies when the meeting will start.
	 * @param endDateValue Specifies when the meeting will end.
	 * @param organizerValue Specifies the person that organizes the meeting.
	 * @param attendeesValue Specifies the collection that contains the participants of the meeting.
	 * @param recurrencePatternValue Specifies the {@link CalendarRecurrencePattern} object, contains parameters which controls the dates at which the appointment occurs.
	*/
	Appointment(String locationValue, String subjectValue, String bodyValue, DateTime startDateValue, DateTime endDateValue, MailAddress organizerValue, MailAddressCollection attendeesValue, CalendarRecurrencePattern recurrencePatternValue)
	{
		this(locationValue, subjectValue, bodyValue, startDateValue.Clone(), endDateValue.Clone(), organizerValue, attendeesValue, (String)null, recurrencePatternValue);
	}

	/**	 
	 * Initializes a new instance of the {@link Appointment} class.
	 * @param locationValue Specifies where the meeting will take place.
	 * @param subjectValue Specifies the subject of the appointment.
	 * @param bodyValue Specifies the body of the appointment.
	 * @param startDateValue Specifies when the meeting will start.
	 * @param endDateValue Specifies when the meeting will end.
	 * @param organizerValue Specifies the person that organizes the meeting.
	 * @param attendeesValue Specifies the collection that contains the participants of the meeting.
	 * @param recurrencePatternValue Specifies the {@link CalendarRecurrencePattern} object, contains parameters which controls the dates at which the appointment occurs.
	*/
	public Appointment(String locationValue, String subjectValue, String bodyValue, Date startDateValue, Date endDateValue, MailAddress organizerValue, MailAddressCollection attendeesValue, CalendarRecurrencePattern recurrencePatternValue)
	{
		this(locationValue, subjectValue, bodyValue, DateTime.fromJava(startDateValue), DateTime.fromJava(endDateValue), organizerValue, attendeesValue, recurrencePatternValue);
	}
	
	/**
	 * Initializes a new instance of the {@link Appointment} class. Represents a single calendar event.
	 * @param locationValue Specifies where the meeting will take place.
	 * @param subjectValue Specifies the subject of the appointment
	 * @param bodyValue Specifies the body of the appointment.
	 * @param startDateValue Specifies when the meeting will start.
	 * @param endDateValue Specifies when the meeting will end.
	 * @param organizerValue Specifies the person that organizes the meeting.
	 * @param attendeesValue Specifies the collection that contains the participants of the meeting.
	 * @param uid Specifies a unique id.
	 * @param recurrencePatternValue Specifies the {@link CalendarRecurrencePattern} object, contains parameters which controls the dates at which the appointment occurs.
	*/
	Appointment(String locationValue, String subjectValue, String bodyValue, DateTime startDateValue, DateTime endDateValue, MailAddress organizerValue, MailAddressCollection attendeesValue, String uid, CalendarRecurrencePattern recurrencePatternValue)
	{
		this();
		this.location = locationValue;
		this.summary = subjectValue;
		this.description = bodyValue;
		startDateValue.CloneTo(this.startDate);
		endDateValue.CloneTo(this.endDate);
		this.organizer = organizerValue;
		this.attendees = attendeesValue;
		this.recurrencePattern = recurrencePatternValue;

		this.setUniqueId(uid);
		
	}
	
	/**
	 * Initializes a new instance of the {@link Appointment} class. Represents a single calendar event.
	 * @param locationValue Specifies where the meeting will take place.
	 * @param subjectValue Specifies the subject of the appointment
	 * @param bodyValue Specifies the body of the appointment.
	 * @param startDateValue Specifies when the meeting will start.
	 * @param endDateValue Specifies when the meeting will end.
	 * @param organizerValue Specifies the person that organizes the meeting.
	 * @param attendeesValue Specifies the collection that contains the participants of the meeting.
	 * @param uid Specifies a unique id.
	 * @param recurrencePatternValue Specifies the {@link CalendarRecurrencePattern} object, contains parameters which controls the dates at which the appointment occurs.
	*/
	public Appointment(String locationValue, String subjectValue, String bodyValue, Date startDateValue, Date endDateValue, MailAddress organizerValue, MailAddressCollection attendeesValue, String uid, CalendarRecurrencePattern recurrencePatternValue)
	{
		this(locationValue, subjectValue, bodyValue, DateTime.fromJava(startDateValue), DateTime.fromJava(endDateValue), organizerValue, attendeesValue, uid, recurrencePatternValue);
	}

	Appointment()
	{
		// Method 2 is what parseMethod returns for "request".
		method = 2;

		resetTimeZone();
	}

	/**
	 *  The location of the meeting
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
	 *  The subject of the appointment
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
	 *  The body text of the appointment. 
	 * System line breaks in the assigned value are replaced with "\n".
	*/
	public String getDescription()  
	{
		return this.description;
	}
	public void setDescription(String value)
	{
		// Only text set through this setter is normalized. With a "\r\n" system line break,
		// "a\r\nb" is stored as "a\nb". Descriptions passed to a constructor are stored as given.
		this.description = Strings.replace(value, Environment.getNewLine(), "\n");
	}

	DateTime getStartDateTime()  
	{
		return this.startDate;
	}

	/**
	 *  The start date of the appointment
	*/
	public Date getStartDate()  
	{
		return DateTime.toJava(this.getStartDateTime());
	}
	void setStartDateTime(DateTime value)
	{
		value.CloneTo(this.startDate);
	}
	public void setStartDate(Date value)
	{
		this.setStartDateTime(DateTime.fromJava(value));
	}

	DateTime getEndDateTime()  
	{
		return this.endDate;
	}
	/**
	 *  The end date of the appointment
	*/
	public Date getEndDate()  
	{
		return DateTime.toJava(this.getEndDateTime());
	}
	void setEndDateTime(DateTime value)
	{
		value.CloneTo(this.endDate);
	}
	public void setEndDate(Date value)
	{
		this.setEndDateTime(DateTime.fromJava(value));
	}
	
	/**
	 *  The participants of the meeting Does not include optional attendees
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
	 *  The optional attendees of the meeting. 
	 * Optional attendee refers to a calendar user whose participation is optional.
	*/
	public MailAddressCollection getOptionalAttendees()  
	{
		return this.optionalAttendees;
	}

	/**
	 *  The organizer of the meeting.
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
	 *  Gets or sets calendar recurrence pattern for the appointment object.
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
	 *  The unique id of the appointment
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
	 *  The update sequence number of the appointment
	*/
	public String getSequenceId()  
	{
		return this.sequenceId;
	}

	/**
	 *  Gets or sets the appointment flags.
	 * Flag 1 marks an all day event; on loading it is taken from the X-MICROSOFT-CDO-ALLDAYEVENT property
	 * or from date-only DTSTART and DTEND values.
	*/
	public int getFlags()  
	{
		return this.flags;
	}
	public void setFlags(int value)
	{
		this.flags = value;
	}

	/**
	 *  Gets or sets value indicate the method for an iCalendar object.
	*/
	public int getMethod()  
	{
		return this.method;
	}
	public void setMethod(int value)
	{
		this.method = value;
	}

	void setActionType(int value)
	{
		this.actionType = value;
	}
	
	
	/**
	 *  A collection of reminders for the appointment
	*/
	public AppointmentReminderCollection getReminders()  
	{
		return this.reminders;
	}

	/**
	 *  A collection of attachments
	*/
	public AttachmentCollection getAttachments()  
	{
		return this.attachments;
	}

	/**
	 *  Specifies Time Zone identifier for Start Date. The property is reflected to DTSTART and has TZID parameter.
	*/
	public String getStartTimeZone()  
	{
		return this.startTimeZone;
	}
	public void setStartTimeZone(String value)
	{
		if ((Strings.equals(this.startTimeZone, value) == true))
		{
			return;
		}
		TimeZoneInfo timezone = this.findTimeZone(value);
		if (timezone == null)
		{
			throw new com.aspose.email.system.exceptions.Exception("Can't retrieve time zone by name");
		}
		// The field must hold the new id before registerTimeZone runs, because that method prunes
		// every zone not named by startTimeZone or endTimeZone. Swapping these two lines would
		// drop the zone just added. The stored id can differ from the argument when it was
		// resolved through findByName, so the getter may not echo what was set.
		this.startTimeZone = timezone.getId();
		this.registerTimeZone(timezone);
	}

	/**
	 *  Specifies Time Zone information for Start Date. The property is reflected to VTIMEZONE.
	*/
	TimeZoneInfo getStartTimeZoneInfo()  
	{
		// Reads the dictionary by the stored id. registerTimeZone always keeps the start and end
		// ids as keys.
		return this.timeZones.get_Item(this.startTimeZone);
	}
	void setStartTimeZoneInfo(TimeZoneInfo value)
	{
		if ((Strings.equals(this.startTimeZone, value.getId()) == true))
		{
			return;
		}
		this.startTimeZone = value.getId();
		this.registerTimeZone(value);
	}

	/**
	 *  Specifies Time Zone identifier for the End Date. The property is reflected to DTEND and has TZID parameter.
	*/
	public String getEndTimeZone()  
	{
		return this.endTimeZone;
	}
	public void setEndTimeZone(String value)
	{
		if ((Strings.equals(this.endTimeZone, value) == true))
		{
			return;
		}
		TimeZoneInfo timezone = this.findTimeZone(value);
		if (timezone == null)
		{
			throw new com.aspose.email.system.exceptions.Exception("Can't retrieve time zone by name");
		}
		this.endTimeZone = timezone.getId();
		this.registerTimeZone(timezone);
	}

	/**
	 *  Specifies Time Zone information for End Date. The property is reflected to VTIMEZONE.
	*/
	TimeZoneInfo getEndTimeZoneInfo()  
	{
		return this.timeZones.get_Item(this.endTimeZone);
	}
	void setEndTimeZoneInfo(TimeZoneInfo value)
	{
		if ((Strings.equals(this.endTimeZone, value.getId()) == true))
		{
			return;
		}
		this.endTimeZone = value.getId();
		this.registerTimeZone(value);
	}

	private TimeZoneInfo findTimeZone(String timezoneName)
	{
		// Zones already registered on this appointment are reused; otherwise the registry is
		// searched by id, then by name. Null means nothing matched, and the public setters throw
		// in that case.
		if (this.timeZones.containsKey(timezoneName))
		{
			return this.timeZones.get_Item(timezoneName);
		}
		else
		{
			TimeZoneInfo info = TimeZoneRegistry.findById(timezoneName);

			if (info != null)
			{
				return info;
			}

			info = TimeZoneRegistry.findByName(timezoneName);

			if (info != null)
			{
				return info;
			}

			return null;
		}
	}

	// Adds the time zone and drops every one no longer used by the start or end date
	private void registerTimeZone(TimeZoneInfo timezoneInfo)
	{
		// After this method the dictionary holds at most two entries, the start and end zones. The
		// info getters rely on both ids being present as keys.
		if (this.timeZones.containsKey(timezoneInfo.getId()) == false)
		{
			this.timeZones.addItem(timezoneInfo.getId(), timezoneInfo);
		}

		List<String> keysForDeletion = new List<String> ();
		for (String tzKey : this.timeZones.getKeys())
		{
			boolean deletionSign = false;
			if ((Strings.equals(this.startTimeZone, tzKey) == true))
			{
				deletionSign = true;
			}
			if ((Strings.equals(this.endTimeZone, tzKey) == true))
			{
				deletionSign = true;
			}
			if (deletionSign == false)
			{
				keysForDeletion.addItem(tzKey);
			}
		}
		// Keys are collected in a separate list first, so the dictionary is not changed while its
		// key set is being iterated.
		for (String tzKey : keysForDeletion)
		{
			this.timeZones.removeItemByKey(tzKey);
		}
	}
	
	/**
	 * Resets the appointment time zones to the local time zone.
	*/
	public void resetTimeZone()
	{
		// Every constructor reaches this through the no-argument constructor. A new appointment
		// therefore starts with both zones set to the local zone, and that zone as the only
		// dictionary entry.
		this.timeZones.clear();
		TimeZoneInfo tzi = TimeZoneRegistry.getLocal();
		this.timeZones.addItem(tzi.getId(), tzi);
		this.startTimeZone = tzi.getId();
		this.endTimeZone = tzi.getId();
	}

	/**
	 *  Set appointment timezone.
	*/
	public void setTimeZone(String tzName)
	{
		// With a valid name, the end zone changes first while the old start zone is still kept.
		// The start call then prunes the old zone and leaves a single entry. An unresolvable name
		// throws on the first call, so neither zone changes.
		this.setEndTimeZone(tzName);
		this.setStartTimeZone(tzName);
	}

	/**
	 *  Creates a {@link AlternateView} object that represent Apointment request event
	 * @return The appointment item represented in iCalendar format.
	*/
	public AlternateView requestApointment()
	{
		return this.requestApointment(0);
	}
	
	/**
	 *  Creates a {@link AlternateView} object that represent Apointment request event
	 * @return The appointment item represented in iCalendar format.
	*/
	public AlternateView requestApointment(int seqId)
	{
		this.setActionType(0);
		// Only method 1, which parseMethod gives for "publish", produces PUBLISH. Every other
		// stored value, including 0, sends REQUEST.
		MethodType method = (this.method != 1) ? 
				MethodType.REQUEST : MethodType.PUBLISH;
		CalendarObject calendar = buildCalendar(method, seqId);
		return createCalendarView(calendar, method.getValue(), this);
	}

	/**
	 *  Creates a {@link AlternateView} object that represent Apointment cancellation event
	 * @return The appointment item represented in iCalendar format.
	*/
	public AlternateView cancelAppointment()
	{
		return this.cancelAppointment(2);
	}
	
	/**
	 *  Creates a {@link AlternateView} object that represent Apointment cancellation event
	 * @return The appointment item represented in iCalendar format.
	*/
	public AlternateView cancelAppointment(int seqId)
	{
		this.setActionType(2);
		MethodType method = MethodType.CANCEL;
		CalendarObject calendar = buildCalendar(method, seqId);

		// buildCalendar was already given CANCEL. Removing before adding keeps a single METHOD
		// property.
		PropertyList props = calendar.getProperties();
		props.remove("METHOD");
		props.add(MethodType.CANCEL);

		EventComponent ec = (EventComponent)calendar.getComponent("VEVENT");
		if (ec != null)
		{
			props = ec.getProperties();

			props.remove("STATUS");
			props.add(StatusProperty.CANCELLED);

			SummaryProperty summaryProp = (SummaryProperty)props.getProperty("SUMMARY");

			String summary = summaryProp.getValue();

			if (summary == null)
			{
				summary = "Canceled";
			}
			else
			{
				summary = Strings.concat(new String[] 
				{
					"Canceled: ", summary
				});
			}
			// The prefixed text is written back into this appointment, so each cancel adds another
			// prefix. A summary "Review" becomes "Canceled: Review", and a second cancel gives
			// "Canceled: Canceled: Review". When the SUMMARY value is null the text is just
			// "Canceled".
			setSummary(summary);
			summaryProp.setValue(summary);

			// The SEQUENCE written by buildCalendar holds seqId. With a sequence id set it is
			// raised by one, so the default seqId 2 becomes 3. Without a sequence id the
			// cancellation always carries 1, whatever seqId was passed.
			SequenceProperty p = (SequenceProperty)props.remove("SEQUENCE");
			if ((this.getSequenceId() != null))
			{
				int sequenceId = IntConvert.parse(p.getValue());

				sequenceId += 1;
				props.add(new SequenceProperty(sequenceId));
			}
			else
			{
				props.add(new SequenceProperty(1));
			}

			if ((this.getUniqueId() != null))
			{
				props.remove("UID");
				props.add(new UidProperty(this.getUniqueId()));
			}

			// Attendees of a cancellation get RSVP=FALSE. All alarms are removed, including the
			// default reminder added by buildReminders.
			PropertyList atts = ec.getProperties("ATTENDEE");
			for (int i = 0; i < atts.size(); i++)
			{
				CalendarAttendee attp = (CalendarAttendee)atts.get_Item(i);
				attp.getParameters().remove("RSVP");
				attp.getParameters().add(RsvpParameter.FALSE);
			}

			ec.getAlarms().clear();
		}

		return createCalendarView(calendar, method.getValue(), this);
	}

	/**
	 *  Creates a {@link AlternateView} object that represent Apointment update event
	 * @return The appointment item represented in iCalendar format.
	*/
	public AlternateView updateAppointment()
	{
		return this.updateAppointment(1);
	}

	/**
	 *  Creates a {@link AlternateView} object that represent Apointment update event
	 * @return The appointment item represented in iCalendar format.
	*/
	public AlternateView updateAppointment(int seqId)
	{
		// requestApointment sets the action type to 0, so the update type must be set after it.
		// Reversing the two calls would leave 0.
		AlternateView av = this.requestApointment(seqId);
		this.setActionType(1);
		return av;
	}
	
	/**
	 *  Generates a String object that represent above appointment as an Html document.
	 * @return String object that represent above appointment as an Html document.
	*/
	public String getAppointmentHtml()
	{
		return this.getAppointmentText(new AppointmentFormattingOptions(false));
	}

	/**
	 *  Generates a String object that represent above appointment as an plain text document.
	 * @return String object that represent above appointment as an plain text document.
	*/
	public String getAppointmentText()
	{
		return this.getAppointmentText(new AppointmentFormattingOptions(true));
	}

	/**
	 *  Generates a String object that represent above appointment.
	 * @param formattingOptions Specifies the formatting options of the appointment.
	 * @return String object that represent above appointment.
	*/
	public String getAppointmentText(AppointmentFormattingOptions formattingOptions)
	{
		if (formattingOptions == null)
		{
			throw new ArgumentNullException("formattingOptions", "The formatting options can't be null.");
		}

		TextBuilder result = new TextBuilder();

		boolean format = !formattingOptions.isTextFormat();
		if (!formattingOptions.isTextFormat())
		{
			result.appendLine("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 3.2//EN\">\r\n<HTML>");
			result.appendLine("<HEAD>");
			// The title is always HTML-encoded, since this block is written only for HTML output.
			result.appendLine(formatText(summary, "<TITLE>{0}</TITLE>", true));
			result.appendLine("</HEAD>");
			result.appendLine("<BODY>");
			result.appendLine("<P>");
		}

		result.appendLine(formatText(this.getSummary(), formattingOptions.getTitleFormat(), format));

		if (this.getOrganizer() != null)
		{
			String organizer = Strings.EMPTY;
			if (!(Strings.isNullOrEmpty(this.getOrganizer().getDisplayName())))
			{
				organizer = this.getOrganizer().getDisplayName();
			}
			if (!(Strings.isNullOrEmpty(this.getOrganizer().getAddress())))
			{
				organizer = (organizer.length() > 0)
						? Strings.concat(new String[] { "\"", organizer, "\"  <", this.getOrganizer().getAddress(), ">" })
						: this.getOrganizer().getAddress();
			}

			result.appendLine(formatText(organizer, formattingOptions.getOrganizerFormat(), format));
		}

		String duration = Strings.EMPTY;
		// Dates and the time zone name are passed with isHtml false, so they are never
		// HTML-encoded, even in HTML output.
		result.appendLine(formatText(Strings.concat(Strings.concat(this.getStartDateTime().toLongDateString(), " "), this.getStartDateTime().toLongTimeString()), formattingOptions.getStartDateFormat(), false));
		result.appendLine(formatText(Strings.concat(Strings.concat(this.getEndDateTime().toLongDateString(), " "), this.getEndDateTime().toLongTimeString()), formattingOptions.getEndDateFormat(), false));

		result.appendLine(formatText(this.getStartTimeZoneInfo().getDisplayName(), formattingOptions.getTimezoneFormat(), false));

		if (!(getLocation() == null))
		{
			result.appendLine(formatText(this.getLocation(), formattingOptions.getLocationFormat(), format));
		}
		result.appendLine(formatText(this.getDescription(), formattingOptions.getDescriptionFormat(), format));

		if (!formattingOptions.isTextFormat())
		{
			result.append("</BODY>");
			result.append("</HTML>");

			if (Strings.isNullOrEmpty(formattingOptions.getCssStyles()))
			{
				return result.toString();
			}
			else
			{
				String inputHtml = result.toString();

				// CSS goes right before the closing head tag. A match at position 0 counts as not
				// found, which cannot occur here because the doctype comes first.
				int insertPosition = Strings.indexOf(inputHtml, "</head>", (short) 3);

				if (insertPosition > 0)
				{
					return Strings.insert(inputHtml, insertPosition, formattingOptions.getCssStyles());
				}
				else
				{
					// Falls back to inserting a new head element right after the html tag.
					// "<html>" is 6 characters, so insertPosition2 + 6 is the first position after
					// it. When neither tag is found, the page is returned without the styles.
					int insertPosition2 = Strings.indexOf(inputHtml, "<html>", (short) 3);

					if (insertPosition2 > 0)
					{
						// append a head element after the html tag
						return Strings.insert(inputHtml, insertPosition2 + 6, Strings.format("<head>{0}</head>",
								new Object[] { formattingOptions.getCssStyles() }));
					}
					else
					{
						return inputHtml;
					}
				}
			}
		}

		return result.toString();
	}

	public void save(String fileName)
	{
		this.save(fileName, 0);
	}
	
	public void save(String fileName, int SaveFormat)
	{
		// Only format 0 is accepted. Every other value throws NotSupportedException.
		switch (SaveFormat)
		{
			case 0:
			{
				this.save(fileName, IcsSaveOptions.getDefault());
				break;
			}
			default:
			{
				throw new NotSupportedException(Strings.format("{0} is not supported",
						new Object[] { Integer.valueOf(SaveFormat) }));
			}
	
		}
	}

	public void save(String fileName, AppointmentSaveOptions saveOptions)
	{
		if (Strings.isNullOrEmpty(fileName))
		{
			throw new ArgumentException("fileName is not specified", "filePath");
		}
		if (saveOptions == null)
		{
			throw new ArgumentNullException("saveOptions");
		}
		FileStream fileStream = new FileStream(fileName, 2, 2);

		try
		{
			this.saveToStreamWithOptions(fileStream, saveOptions);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}

		}
	}

	void writeToStream(Stream stream)
	{
		this.saveToStream(stream, 0);
	}

	public void save(final OutputStream stream)
	{		
		OutputStreamBridge.run(new OutputStreamAction(stream){

			@Override
			public void execute(Stream stream) {
				writeToStream(stream);
			}});
	}

	void saveToStream(Stream stream, int SaveFormat)
	{
		switch (SaveFormat)
		{
			case 0:
			{
				this.saveToStreamWithOptions(stream, IcsSaveOptions.getDefault());
				break;
			}
			default:
			{
				throw new NotSupportedException(Strings.format("{0} is not supported",
						new Object[] { Integer.valueOf(SaveFormat) }));
			}
	
		}
	}

	public void save(final OutputStream stream, final int saveFormat)
	{
		OutputStreamBridge.run(new OutputStreamAction(stream) {

			@Override
			public void execute(Stream stream) {
				saveToStream(stream, saveFormat);
			}});
	}

	void saveToStreamWithOptions(Stream stream, AppointmentSaveOptions SaveOptions)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		if (SaveOptions == null)
		{
			throw new ArgumentNullException("saveOptions");
		}
		if (!stream.canWrite())
		{
			throw new NotSupportedException("stream does not support writing");
		}
		// Only save format 0 is handled, and it needs IcsSaveOptions. Options methods 0, 1 and 2
		// build request, update and cancel views with their default sequence numbers 0, 1 and 2.
		// Saving with 2 also prefixes this appointment's summary.
		switch (SaveOptions.getSaveFormat())
		{
			case 0:
			{
				AlternateView av = null;
				IcsSaveOptions options = TypeCast.tryCast(SaveOptions, IcsSaveOptions.class);
				if (options == null)
				{
					throw new NotSupportedException("saveOptions is incorrect");
				}
				switch (options.getMethod())
				{
					case 0:
					{
						av = this.requestApointment();
						break;
					}
					case 1:
					{
						av = this.updateAppointment();
						break;
					}
					case 2:
					{
						av = this.cancelAppointment();
						break;
					}
					default:
					{
						throw new NotSupportedException("saveOptions has improper appointment method");
					}
	
				}
	
				av.writeTo(stream);
				break;
			}
			default:
			{
				throw new NotSupportedException(Strings.format("{0} save format is not supported",
						new Object[] { Integer.valueOf(SaveOptions.getSaveFormat()) }));
			}
	
		}
	}

	public void save(final OutputStream stream, final AppointmentSaveOptions saveOptions)
	{
		OutputStreamBridge.run(new OutputStreamAction(stream) {
			@Override
			public void execute(Stream stream) {
				saveToStreamWithOptions(stream, saveOptions);
			}});
	}

	public static Appointment load(String filePath)
	{
		if (Strings.isNullOrEmpty(filePath))
		{
			throw new ArgumentException("filePath is not specified");
		}
		// Existence is checked first, so a missing file reports FileNotFoundException together
		// with the path.
		if (!FileHelper.exists(filePath))
		{
			throw new FileNotFoundException("The specified file does not exist", filePath);
		}
		FileStream stream = new FileStream(filePath, 3, 1);
		try
		{
			return loadStream(stream);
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
	 * Files loaded this way keep their own time zones, because useLocalTZ is false.
	 */
	static Appointment loadStream(Stream stream)
	{
		return parseAppointment(stream, false);
	}

	public static Appointment load(InputStream stream)
	{
		return loadStream(Stream.fromJava(stream));
	}

	static Appointment parseAppointment(Stream stream, boolean useLocalTZ)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		if (!stream.canRead())
		{
			throw new NotSupportedException("stream does not support reading");
		}
		// VTIMEZONE blocks in the file are indexed by TZID. They are used only when the registry
		// knows neither the id nor the name.
		CalendarObject cobj = CalendarObject.load(stream);
		ComponentList components = cobj.getComponents("VTIMEZONE");
		if (components == null)
		{
			components = new ComponentList();
		}
		Dictionary<String, TimeZoneInfo> tzs = new Dictionary<String, TimeZoneInfo> ();
		for (int i = 0; i < components.size(); i++)
		{
			TimeZoneInfo tzi = TimeZoneInfo.fromComponent((TimeZoneComponent)components.get_Item(i));
			tzs.addItem(tzi.getId(), tzi);
		}
		EventComponent ev = (EventComponent)cobj.getComponent("VEVENT");
		// A missing LOCATION, SUMMARY or DESCRIPTION loads as an empty string, not null.
		String location = ((ev.getLocation() != null)) ? ev.getLocation().getValue() : Strings.EMPTY;
		String element = ((ev.getSummary() != null)) ? ev.getSummary().getValue() : Strings.EMPTY;
		// The two-character sequence backslash-n becomes CRLF. This value reaches the field
		// through the constructor, not setDescription, so the loaded description keeps "\r\n" line
		// breaks.
		String body = ((ev.getDescription() != null))
				? Strings.replace(ev.getDescription().getValue(), "\\n", "\r\n")
				: Strings.EMPTY;
		// A missing UID loads as the empty string, not null, so buildCalendar keeps it and does
		// not generate a new one.
		String uid = ((ev.getUid() != null)) ? ev.getUid().getValue() : Strings.EMPTY;
		DtStartProperty startProp = ev.getStartDate();
		DtEndProperty endProp = (DtEndProperty)ev.getProperty("DTEND");
		DateTime startDate = (startProp != null) ? startProp.getDate().toDateTime() : new DateTime().Clone();
		DateTime endDate = (endProp != null) ? endProp.getDate().toDateTime() : new DateTime().Clone();
		boolean isAllDay = false;
		CalendarProperty xMsAllday = ev.getProperty("X-MICROSOFT-CDO-ALLDAYEVENT");
		if (((xMsAllday != null) && !(Strings.isNullOrEmpty(xMsAllday.getValue()))))
		{
			// Only "true" or "false", in any case, decide the flag here. Any other value leaves it
			// false, including a METHOD keyword found in the shared table. Because the property is
			// present, the date-only check below is then skipped as well.
			switch (Appointment.methodKeywords.indexOf(Strings.toLowerInvariant(xMsAllday.getValue())))
			{
				case 0:
					isAllDay = true;
					break;
				case 1:
					isAllDay = false;
					break;
					
			}
		}
		else if (((startProp != null) && endProp != null) )
		{
			CalendarParameter p = startProp.getParameter("VALUE");
			CalendarParameter p2 = endProp.getParameter("VALUE");
			if ((p != null))
			{
				if ((Strings.equals(p.getValue(), "date", (short) 5) == true))
				{
					if (p2 != null)
					{
						if ((Strings.equals(p2.getValue(), "date", (short) 5) == true))
						{
							isAllDay = true;
						}
					}
				}
			}
		}

		TimeZoneInfo startTzi = null;
		CalendarParameter startTzAtt = (startProp != null) ? startProp.getParameter("TZID") : null;
		if (startTzAtt != null)
		{
			TimeZoneInfo tmpTzInfo = TimeZoneRegistry.findById(startTzAtt.getValue());
			startTzi = (tmpTzInfo != null) ? tmpTzInfo : TimeZoneRegistry.findByName(startTzAtt.getValue());

			TimeZoneInfo tzTemp;
			// Lookup order for the TZID is registry id, then registry name, then the VTIMEZONE
			// blocks read from this file. When none match, the zone stays null.
			tzTemp = (startTzi != null) ? startTzi : (tzs.containsKey(startTzAtt.getValue()) ? tzs.get_Item(startTzAtt.getValue()) : null);
			startTzi = tzTemp;

			// A date carrying a TZID with kind 0 is relabelled as kind 2 with the same clock
			// value. createTimeZoneComponent treats kind 0 the same way.
			if (startDate.getKind() == 0)
			{
				startDate = DateTime.specifyKind(startDate.Clone(), 2).Clone();
			}
		}
		else
		{
			// Without a TZID, a kind 1 date gets no time zone (null), and every other date is
			// taken to be in the local zone.
			if (startDate.getKind() == 1)
			{
			}
			else
			{
				startTzi = TimeZoneRegistry.getLocal();
			}
		}

		TimeZoneInfo endTzi = null;
		CalendarParameter endTzAtt = (endProp != null) ? endProp.getParameter("TZID") : null;
		if (endTzAtt != null)
		{
			TimeZoneInfo tmpTzInfo = TimeZoneRegistry.findById(endTzAtt.getValue());
			endTzi = (tmpTzInfo != null) ? tmpTzInfo : TimeZoneRegistry.findByName(endTzAtt.getValue());

			TimeZoneInfo tzTemp;
			tzTemp = (endTzi != null) ? endTzi : (tzs.containsKey(endTzAtt.getValue()) ? tzs.get_Item(endTzAtt.getValue()) : null);
			endTzi = tzTemp;

			if (endDate.getKind() == 0)
			{
				endDate = DateTime.specifyKind(endDate.Clone(), 2).Clone();
			}
		}
		else
		{
			if (endDate.getKind() == 1)
			{
			}
			else
			{
				endTzi = TimeZoneRegistry.getLocal();
			}
		}

		// With useLocalTZ, each date not of kind 1 is converted to UTC through its own zone, or
		// the local zone when it has none. Both dates are then converted from UTC into the local
		// zone, and both zones become local. A start of 09:00 in a +02:00 zone on a machine at
		// +00:00 loads as 07:00.
		if (useLocalTZ)
		{
			if (!(startDate.getKind() == 1))
			{
				DateTime TZTime = DateTime.specifyKind(startDate.Clone(), 2).Clone();
				TimeZoneInfo timne = (startTzi == null)
						? TimeZoneRegistry.getLocal()
						: startTzi;
				startDate = timne.toUtc(TZTime.Clone()).Clone();
			}
			if (!(endDate.getKind() == 1))
			{
				DateTime TZTime = DateTime.specifyKind(endDate.Clone(), 2).Clone();
				TimeZoneInfo timne = (endTzi == null)
						? TimeZoneRegistry.getLocal()
						: endTzi;
				endDate = timne.toUtc(TZTime.Clone()).Clone();
			}

			TimeZoneInfo tz = TimeZoneRegistry.getLocal();
			startTzi = tz;
			endTzi = tz;

			startDate = startTzi.fromUtc(startDate.Clone()).Clone();
			endDate = endTzi.fromUtc(endDate.Clone()).Clone();
		}

		MailAddress or = null;
		if (ev.getOrganizer() != null)
		{
			CalendarParameter commonNameAtt = ev.getOrganizer().getParameter("CN");
			String email = ev.getOrganizer().getValue().replaceAll("(?i)mailto:", Strings.EMPTY);

			// An organizer whose address fails validation is dropped entirely. Attendees below get
			// no such check.
			if (EmailValidator.isValid(email))
			{
				// A CN equal to the address adds no display name. Attendees follow the same rule.
				if ((commonNameAtt != null) &&
						(Strings.equals(commonNameAtt.getValue(), email) == false))
				{
					or = new MailAddress(email, commonNameAtt.getValue());
				}
				else
				{
					or = new MailAddress(email);
				}
			}
			else
			{
				or = null;
			}
		}

		PropertyList attList = ev.getProperties("ATTENDEE");

		MailAddressCollection attendeesCol = new MailAddressCollection();
		MailAddressCollection optionalAttCol = new MailAddressCollection();

		if ((attList != null))
		{
			for (Object item : attList)
			{
				CalendarAttendee att = (CalendarAttendee)item;
				CalendarParameter commonNameAtt = att.getParameter("CN");
				String email = att.getValue().replaceAll("(?i)mailto:", Strings.EMPTY);
				CalendarParameter roleatt = att.getParameter("ROLE");

				// ROLE must be exactly "OPT-PARTICIPANT", case-sensitive, for the attendee to
				// count as optional. Any other or missing ROLE makes the attendee required.
				if (!(roleatt == null) && "OPT-PARTICIPANT"
						.equals(roleatt.getValue()))
				{
					if ((commonNameAtt != null) &&
							(Strings.equals(commonNameAtt.getValue(), email) == false))
					{
						optionalAttCol.addMailAddress(new MailAddress(email, commonNameAtt.getValue()));
					}
					else
					{
						optionalAttCol.addMailAddress(new MailAddress(email));
					}
				}
				else
				{
					if ((commonNameAtt != null) &&
							(Strings.equals(commonNameAtt.getValue(), email) == false))
					{
						attendeesCol.addMailAddress(new MailAddress(email, commonNameAtt.getValue()));
					}
					else
					{
						attendeesCol.addMailAddress(new MailAddress(email));
					}
				}
			}
		}

		// When the RRULE property does not cast to RecurrenceRuleProperty, it is treated as absent
		// and the appointment loads as non-recurring.
		RecurrenceRuleProperty rule = TypeCast.tryCast(ev.getProperty("RRULE"), RecurrenceRuleProperty.class);
		CalendarRecurrencePattern pm = null;
		Appointment appointment = null;
		if ((rule == null))
		{
			appointment = new Appointment(location, element, body, startDate.Clone(), endDate.Clone(), or,
					attendeesCol, uid);
		}
		else
		{
			pm = RecurrenceRuleProperty.toPattern(rule);
			appointment = new Appointment(location, element, body, startDate.Clone(), endDate.Clone(), or,
					attendeesCol, uid, pm);
		}
		// An all-day event sets flags to exactly 1; otherwise the flags stay 0.
		if (isAllDay)
		{
			appointment.setFlags(1);
		}

		// With no optional attendees, the appointment keeps the empty collection it was created
		// with. getOptionalAttendees therefore never returns null.
		if (optionalAttCol.size() != 0)
		{
			appointment.optionalAttendees = optionalAttCol;
		}

		// Zones are applied after construction because the constructor has already reset both to
		// the local zone. These setters return early when the id is unchanged.
		appointment.setStartTimeZoneInfo(startTzi);
		appointment.setEndTimeZoneInfo(endTzi);

		appointment.method = parseMethod(cobj.getMethod());

		for (Object alarm : ev.getAlarms())
		{
			appointment.getReminders()
					.addItem(new AppointmentReminder((AlarmComponent)alarm));
		}

		// Attachments that toAttachment returns as null are skipped.
		for (Object item : ev.getProperties("ATTACH"))
		{
			com.aspose.email.Attachment attachment = ((AttachProperty)item).toAttachment();
			if (attachment != null)
			{
				appointment.attachments.addItem(attachment);
			}
		}
		return appointment;
	}
	
	public static Appointment load(InputStream stream, boolean useLocalTZ)
	{
		return parseAppointment(Stream.fromJava(stream), useLocalTZ);
	}

	/**
	 * Maps a METHOD keyword, compared in lower case, to the stored method number: publish 1,
	 * request 2, reply 3, add 4, cancel 5, refresh 6, counter 7, declinecounter 8. Null, empty and
	 * unknown values give 0, and so do the shared "true" and "false" entries.
	 */
	static int parseMethod(MethodType methodProp)
	{
		if (!(methodProp == null) &&
				!(Strings.isNullOrEmpty(methodProp.getValue())))
		{
			switch (methodKeywords.indexOf(Strings.toLowerInvariant(methodProp.getValue())))
			{
				case 0:
				case 1:
				{
					return 0;
				}
				case 2:
				{
					return 1;
				}
				case 3:
				{
					return 2;
				}
				case 4:
				{
					return 6;
				}
				case 5:
				{
					return 5;
				}
				case 6:
				{
					return 4;
				}
				case 7:
				{
					return 3;
				}
				case 8:
				{
					return 7;
				}
				case 9:
				{
					return 8;
				}
	
			}
		}
		return 0;
	}

	private static AlternateView createCalendarView(CalendarObject calendarObj, String method, Appointment appointment)
	{		
		// For a method value M the content type reads "text/calendar; Method=M; Name=meeting.ics;
		// charset=utf-8", and the body is the serialized calendar in UTF-8. The view keeps a
		// reference to this appointment.
		AlternateView av = AlternateView.create(calendarObj.toString(), Encoding.getUTF8(), buildContentType(method, "meeting.ics", "utf-8") );
		av.setTransferEncoding(1);
		av.appointment = appointment;
		return av;
	}

	/**
	 * Writes hours and minutes only, zero padded, with an explicit sign: -05:30 gives "-0530" and
	 * +01:00 gives "+0100". A negative argument is negated in place, so callers pass a clone.
	 */
	private static String formatUtcOffset(TimeSpan UtcOffset)
	{
		if ((TimeSpan.op_LessThan(UtcOffset, TimeSpan.Zero) == true))
		{
			UtcOffset.negate().CloneTo(UtcOffset);
			return Strings.concat(new String[] 
			{
				"-", IntConvert.format(UtcOffset.getHours(), "00"), IntConvert.format(UtcOffset.getMinutes(), "00")
			});
		}
		else
		{
			return Strings.concat(new String[] 
			{
				"+", IntConvert.format(UtcOffset.getHours(), "00"), IntConvert.format(UtcOffset.getMinutes(), "00")
			});
		}
	}

	private static String getTimeZoneName(TimeZoneInfo tz)
	{
		return tz.getId();
	}

	// Returns a predefined VTIMEZONE matching the time zone, or builds one from its standard and daylight periods
	private TimeZoneComponent createTimeZoneComponent(TimeZoneInfo tzInfo, DateTime date)
	{
		// Kind 0 is treated as kind 2 before conversion, matching parseAppointment. The period is
		// then looked up for the UTC instant.
		if (date.getKind() == 0)
		{
			date = DateTime.specifyKind(date.Clone(), 2).Clone();
		}
		date = tzInfo.toUtc(date.Clone()).Clone();

		TimeZoneInfo.Period periodInfo = tzInfo.getPeriod(date.Clone()).getValue();

		TimeSpan timeZoneOffset = periodInfo.baseOffset.getValue().Clone();
		// This builds the key for the predefined templates from the sign and two-digit hours of
		// the base offset, followed by "00". -05:00 gives "-0500". +05:30 also gives "+0500",
		// because minutes are dropped.
		String prefix = "{0}00";
		if ((TimeSpan.op_LessThan(timeZoneOffset, TimeSpan.Zero) == true))
		{
			prefix = Strings.format(prefix, new Object[] { Strings.concat(new String[] 
			{
				"-", IntConvert.format(timeZoneOffset.negate().getHours(), "00")
			}) });
		}
		else
		{
			prefix = Strings.format(prefix,
					new Object[] { Strings.concat(new String[] { "+", IntConvert.format(timeZoneOffset.getHours(), "00") }) });
		}

		ComponentList tzComponents = TimeZoneTemplates.forOffset(prefix);
		for (int i = 0; i < tzComponents.size(); i++)
		{
			TimeZoneComponent tz = (TimeZoneComponent)tzComponents.get_Item(i);
			String tzid = tz.getTzId().getValue();
			TimeZoneInfo testInfo = TimeZoneRegistry.findById(tzid);
			if ((testInfo == null))
			{
				testInfo = TimeZoneRegistry.findByName(tzid);
			}
			// A template is used only when its TZID resolves to the same registry zone. Its TZID
			// is then rewritten to the appointment's id, so it matches the TZID parameter on
			// DTSTART and DTEND.
			if (testInfo != null &&
					(Strings.equals(testInfo.getId(), tzInfo.getId()) == true))
			{
				if ((Strings.equals(tz.getTzId().getValue(), tzInfo.getId()) == false))
				{
					tz.getTzId().setValue(tzInfo.getId());
				}
				return tz;
			}
		}

		PropertyList standardProperties = new PropertyList();
		PropertyList daylightProperties = new PropertyList();

		// The standard offset is the base offset, and the daylight offset adds the period's
		// daylight delta. With base +01:00 and a one-hour delta, STANDARD goes from "+0200" to
		// "+0100" and DAYLIGHT from "+0100" to "+0200". Both blocks are always written, even when
		// the delta is zero.
		TimeSpan stdOffset = periodInfo.baseOffset.getValue().Clone();
		TimeSpan dltOffset = TimeSpan.op_Addition(periodInfo.baseOffset.getValue(), periodInfo.daylightDelta).Clone();

		TimeZoneInfo.Transition transitions = tzInfo.getTransitions(periodInfo.getRule(), date.Clone()).getValue();			
		// Transition starts are formatted with an escaped literal T between the date and time
		// parts.
		daylightProperties.add(new DtStartProperty(transitions.daylightStart.toString("yyyyMMdd\\THHmmss")));	
		standardProperties.add(new DtStartProperty(transitions.standardStart.toString("yyyyMMdd\\THHmmss")));

		standardProperties.add(new TzOffsetFromProperty(formatUtcOffset(dltOffset.Clone())));
		standardProperties.add(new TzOffsetToProperty(formatUtcOffset(stdOffset.Clone())));

		daylightProperties.add(new TzOffsetFromProperty(formatUtcOffset(stdOffset.Clone())));
		daylightProperties.add(new TzOffsetToProperty(formatUtcOffset(dltOffset.Clone())));

		StandardComponent standard = new StandardComponent(standardProperties);
		DaylightComponent daylight = new DaylightComponent(daylightProperties);

		PropertyList properties = new PropertyList();
		properties.add(new TzIdProperty(getTimeZoneName(tzInfo)));

		ComponentList components = new ComponentList();
		components.add(standard);
		components.add(daylight);			

		return new TimeZoneComponent(properties, components);
	}

	/**
	 * Null or empty text yields an empty string rather than the formatted template, so the caller
	 * still appends an empty line. In HTML mode the text is encoded, and each "\n" is followed by
	 * "<BR>".
	 */
	private static String formatText(String text, String format, boolean isHtml)
	{
		String temp = Strings.EMPTY;
		if (text == null || (text.length() == 0))
		{
			return temp;
		}

		temp = text;
		if (isHtml)
		{
			temp = HtmlEncoder.encode(temp);
			temp = Strings.replace(temp, "\n", "\n<BR>");
		}

		return Strings.format(format, new Object[] { temp });
	}
	
	private static String buildContentType(String method, String fileName, String charset)
	{
		return Strings.format("text/calendar; Method={0}; Name={1}; charset={2}",
				new Object[] { method, fileName, charset });
	}

	/**
	 * Only the four pattern types below are converted. Any other subclass gives null, and no RRULE
	 * is written.
	 */
	private RecurrenceRuleProperty getRecurrenceRule()
	{
		if (recurrencePattern != null)
		{
			DailyRecurrencePattern dailyPattern = TypeCast.tryCast(recurrencePattern, DailyRecurrencePattern.class);
			if (dailyPattern != null)
			{
				return CalendarRecurrencePattern.toRecurrenceRule(dailyPattern);
			}
			WeeklyRecurrencePattern weeklyPattern = TypeCast.tryCast(recurrencePattern, WeeklyRecurrencePattern.class);
			if (weeklyPattern != null)
			{
				return CalendarRecurrencePattern.toRecurrenceRule(weeklyPattern);
			}
			MonthlyRecurrencePattern monthlyPattern = TypeCast.tryCast(recurrencePattern, MonthlyRecurrencePattern.class);
			if (monthlyPattern != null)
			{
				return CalendarRecurrencePattern.toRecurrenceRule(monthlyPattern);
			}
			YearlyRecurrencePattern yearlyPattern = TypeCast.tryCast(recurrencePattern, YearlyRecurrencePattern.class);
			if (yearlyPattern != null)
			{
				return CalendarRecurrencePattern.toRecurrenceRule(yearlyPattern);
			}
		}

		return null;
	}

	private CalendarObject buildCalendar(MethodType methodProp, int sequenceId)
	{
		PropertyList properties = new PropertyList();			
		
		//Build Organizer
		if (organizer != null) 
		{
			OrganizerProperty organizerProperty = new OrganizerProperty();
			String display = organizer.getAddress();
			// CN falls back to the address when the display name is null or empty.
			if (organizer.getDisplayName() != null && (organizer.getDisplayName().length() > 0))
			{
				display = organizer.getDisplayName();
			}		
			organizerProperty.getParameters().add(new CommonNameParameter(display));
			organizerProperty.setValue(Strings.format("MAILTO:{0}",
					new Object[] { organizer.getAddress() }));
			
			properties.add(organizerProperty);
		}

		if (attendees != null)
		{			
			for (MailAddress attendee : attendees)
			{
				AttendeeProperty attendeeProperty = new AttendeeProperty();
				attendeeProperty.add(RoleParameter.REQ_PARTICIPANT);
				attendeeProperty.add(ParticipationStatusParameter.NEEDS_ACTION);
				attendeeProperty.add(RsvpParameter.TRUE);
				if ((attendee.getDisplayName().length() > 0))
				{
					attendeeProperty.add(new CommonNameParameter(attendee.getDisplayName()));
				}
				else
				{
					attendeeProperty.add(new CommonNameParameter(attendee.getAddress()));
				}
				CalendarAttendee attProp = new CalendarAttendee (attendeeProperty, Strings.format("MAILTO:{0}",new Object[]{attendee.getAddress()}));
				properties.add(attProp);
			}
		}

		if (optionalAttendees != null)
		{		
			for (MailAddress attendee : optionalAttendees)
			{
				AttendeeProperty attendeeProperty = new AttendeeProperty();
				attendeeProperty.add(RoleParameter.OPT_PARTICIPANT);
				attendeeProperty.add(RsvpParameter.TRUE);
				if (!(Strings.isNullOrEmpty(attendee.getDisplayName())))
				{
					attendeeProperty.add(new CommonNameParameter(attendee.getDisplayName()));
				}
				else
				{
					attendeeProperty.add(new CommonNameParameter(attendee.getAddress()));
				}
				CalendarAttendee attProp = new CalendarAttendee(attendeeProperty, Strings.format("MAILTO:{0}",new Object[]{attendee.getAddress()}));
				properties.add(attProp);
			}
		}

		AttendeeProperty descProperty = new AttendeeProperty();				
		properties.add(new DescriptionProperty(descProperty, description));
		
		properties.add(new SummaryProperty(summary));
		
		// With flag bit 1 set, start and end are written as date values without TZID. Otherwise
		// each carries the TZID of its own zone.
		if ((getFlags()&1) == 1)
		{
			DtStartProperty startDateProperty = new DtStartProperty();
			startDateProperty.setDate(new DateValue(startDate.Clone()));

			properties.add(startDateProperty);
			DtEndProperty endDateProperty = new DtEndProperty();
			endDateProperty.setDate(new DateValue(endDate.Clone()));

			properties.add(endDateProperty);
		}
		else
		{
			DtStartProperty startDateProperty = new DtStartProperty(startDate.Clone());
			startDateProperty.getParameters().add(new TzIdParameter(getTimeZoneName(this.getStartTimeZoneInfo())));
			properties.add(startDateProperty);
			DtEndProperty endDateProperty = new DtEndProperty(endDate.Clone());
			endDateProperty.getParameters().add(new TzIdParameter(getTimeZoneName(this.getEndTimeZoneInfo())));
			properties.add(endDateProperty);
		}	
				
		// A null UID is generated once and stored on the appointment. Later request, update and
		// cancel views built from this object therefore share the same UID.
		if (uniqueId == null)
		{
			uniqueId = Guid.newGuid().toString();
		}
		
		properties.add(new UidProperty(this.uniqueId));
				
		//set classification
		properties.add(ClassificationProperty.DEFAULT);
		
		//set priority
		properties.add(new PriorityProperty(5));
		
		//set time stamp
		properties.add(new DtStampProperty(DateTime.getNow().Clone()));
		
		//set transparency
		properties.add(TransparencyProperty.DEFAULT);		

		properties.add(StatusProperty.CONFIRMED);

		// seqId goes straight into SEQUENCE. The defaults are 0 for a request, 1 for an update and
		// 2 for a cancel.
		properties.add(new SequenceProperty(sequenceId));	
		
		properties.add(new LocationProperty(location));
			
		RecurrenceRuleProperty rule = getRecurrenceRule();
		if (rule != null)
		{
			properties.add(rule);
		}

		for (Object item : attachments)
		{
			AttachProperty attValue = ((com.aspose.email.Attachment)item).toAttachProperty();
			if (attValue != null)
			{
				properties.add(attValue);
			}
		}

		PropertyList calendarProperties = new PropertyList();
		if (methodProp == null)
		{
			calendarProperties.add(MethodType.REQUEST);
		}
		else
		{
			calendarProperties.add(methodProp);
		}
		
		final String productID = "-//Example Corp//iCalender Builder (v3.0)//EN";
		
		calendarProperties.add(new ProductIdProperty(productID));
		calendarProperties.add(VersionProperty.DEFAULT);
				
		ComponentList timeZoneComps = new ComponentList();
		// A start time zone block is emitted only when the start date differs from MinValue. The
		// end zone gets its own block only when its id differs, so a shared zone appears once.
		if ((this.getStartTimeZoneInfo() != null && ( DateTime.op_Inequality(getStartDateTime(), DateTime.MinValue) == true)))
		{
			timeZoneComps.add(this.createTimeZoneComponent(this.getStartTimeZoneInfo(), this.getStartDateTime().Clone()));
		}

		if (this.getStartTimeZoneInfo() != null && this.getEndTimeZoneInfo() != null)
		{
			if ((Strings.equals(this.getStartTimeZoneInfo().getId(), this.getEndTimeZoneInfo().getId()) == false)
					&& (DateTime.op_Inequality(getEndDateTime(), DateTime.MinValue) == true))
			{
				timeZoneComps.add(this.createTimeZoneComponent(this.getEndTimeZoneInfo(), this.getEndDateTime().Clone()));
			}
		}

		ComponentList eventComps = this.buildReminders();
		EventComponent eventComponent = new EventComponent(properties, eventComps);
		// Time zone blocks are added before the event, so the VTIMEZONE definitions precede the
		// VEVENT that refers to them.
		timeZoneComps.add(eventComponent);

		CalendarObject cal = new CalendarObject(calendarProperties, timeZoneComps);
		Debug.writeLine(cal.toString());
		return cal;
	}

	// Uses the default 15 minute reminder when none is set
	private ComponentList buildReminders()
	{
		ComponentList components = new ComponentList();
		
		// An empty reminder collection still yields one alarm, the default 15-minute reminder. The
		// collection itself is not changed.
		if ((this.reminders.size() == 0))
		{
			components.add(AppointmentReminder
							.getDefault15MinReminder()
							.toAlarm());
		}
		else
		{
			for (Object rr : this.reminders)
			{
				components.add(((AppointmentReminder)rr).toAlarm());
			}
		}
		return components;
	}	
}
