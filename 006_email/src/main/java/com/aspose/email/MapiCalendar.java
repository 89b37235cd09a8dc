package com.aspose.email;

import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.conversion.TypeCast;
import com.aspose.email.internal.core.EncodingInfo;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/** 
 Represents a <see cref="T:Aspose.Email.MSG.MapiMessage" /> object that has *.ics (<see cref="P:Aspose.Email.SaveOptions.VCalendarFormat" />) file format
 and embed Calendar object.

*/
public final class MapiCalendar extends MapiMessageItemBase
{
	private static final String DEFAULT_MESSAGE_CLASS = StringDecoder.decode(new byte[] {});
	private static final String MEETING_MESSAGE_CLASS = StringDecoder.decode(new byte[] {});

	private DateTime startDateTime = new DateTime();
	private DateTime endDateTime = new DateTime();
	private String keyWords;
	private boolean allDay;
	private int busyStatus;
	private String location;
	private int sequence;

	private int meetingStatus;
	private MapiCalendarTimeZone startDateTimeZone;
	private MapiCalendarTimeZone endDateTimeZone;
	private MapiCalendarAttendees attendees;
	private int appointmentFlags;
	private MapiCalendarEventRecurrence recurrence;
	private byte[] uidBytes;
	private final DateTime timestamp = new DateTime();
	private int clientIntent;
	private boolean appointmentCounterProposal;
	private boolean reminderSet;
	private int reminderDelta;
	private String reminderFileParameter;
	private String organizerEmail;
	private String organizerName;
	private static final StringSwitchMap MESSAGE_CLASS_MAP = new StringSwitchMap(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.MSG.MapiCalendar" /> class.

	*/
	public MapiCalendar()
	{
		initialize(873267203, 265849);
		setsIMapiMessageItemMembers(DEFAULT_MESSAGE_CLASS, StringUtils.EMPTY, StringUtils.EMPTY);
		Metered.reportTransaction();
	}

	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.MSG.MapiCalendar" /> class.

	 @param location The location of this calendar item.
	 @param subject Subject of this calendar item
	 @param body Notes stored in this calendar item
	 @param when The start time of this calendar item
	 @param to The end time of this calendar item
	*/
	public MapiCalendar(String location, String subject, String body, java.util.Date
			when, java.util.Date to)
	{
		this(location, subject, body, DateTime.fromJava(when),
				DateTime.fromJava(to));
	}

	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.MSG.MapiCalendar" /> class.

	 @param location The location of this calendar item.
	 @param subject Subject of this calendar item
	 @param body Notes stored in this calendar item
	 @param when The start time of this calendar item
	 @param to The end time of this calendar item
	*/
	MapiCalendar(String location, String subject, String body, DateTime
			when, DateTime to)
	{
		this();
		this.location = location;
		setSubject(subject);
		setBody(body);
		when.CloneTo(startDateTime);
		to.CloneTo(endDateTime);
	}

	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.MSG.MapiCalendar" /> class.

	 @param location The location of this calendar item.
	 @param when The start time of this calendar item
	 @param to The end time of this calendar item
	 @param organizerEmail The organizer's e-mail address.
	 @param appointmentRecipient The recipients of the appointment.
	*/
	MapiCalendar(String location, DateTime when, DateTime to, String
			organizerEmail, MapiRecipientCollection appointmentRecipient)
	{
		initialize(873267203, 265849);
		setsIMapiMessageItemMembers(MEETING_MESSAGE_CLASS, StringUtils.EMPTY, StringUtils.EMPTY);
		this.organizerEmail = organizerEmail;
		this.location = location;
		when.CloneTo(startDateTime);
		to.CloneTo(endDateTime);
		//Create attendees
		attendees = new MapiCalendarAttendees();
		attendees.setAppointmentRecipients(appointmentRecipient);
	}

	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.MSG.MapiCalendar" /> class.

	 @param location The location of this calendar item.
	 @param subject Subject of this calendar item
	 @param body Notes stored in this calendar item
	 @param when The start time of this calendar item
	 @param to The end time of this calendar item
	 @param organizerEmail The organizer's e-mail address.
	 @param appointmentRecipient The recipients of the appointment.
	*/
	public MapiCalendar(String location, String subject, String body, java.util.Date
			when, java.util.Date to, String organizerEmail, MapiRecipientCollection
					appointmentRecipient)
	{
		this(location, subject, body, DateTime.fromJava(when),
				DateTime.fromJava(to), organizerEmail, appointmentRecipient);
	}

	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.MSG.MapiCalendar" /> class.

	 @param location The location of this calendar item.
	 @param subject Subject of this calendar item
	 @param body Notes stored in this calendar item
	 @param when The start time of this calendar item
	 @param to The end time of this calendar item
	 @param organizerEmail The organizer's e-mail address.
	 @param appointmentRecipient The recipients of the appointment.
	*/
	MapiCalendar(String location, String subject, String body, DateTime
			when, DateTime to, String organizerEmail, MapiRecipientCollection
					appointmentRecipient)
	{
		this(location, when.Clone(), to.Clone(), organizerEmail, appointmentRecipient);
		setSubject(subject);
		setBody(body);
		Metered.reportTransaction();
	}

	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.MSG.MapiCalendar" /> class.

	 @param message <see cref="T:Aspose.Email.MSG.MapiMessage" /> object to convert.
	*/
	MapiCalendar(MapiMessage message)
	{
		this(message, true);
	}

	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.MSG.MapiCalendar" /> class.
	 Initializes the <see cref="T:Aspose.Email.MSG.PropertyCollection" /> from specified <see cref="T:Aspose.Email.MSG.MapiMessage" /> object.

	 @param message The message.
	 @param genericMapiCalendar Whether the message class has to be checked.
	*/
	MapiCalendar(MapiMessageItemBase message, boolean genericMapiCalendar)
	{
		super(message == null ? null : message.getProperties());	// Initialize PropertyCollection
		ArgumentChecks.requireNonNull(message, StringDecoder.decode(new byte[] {}) );
		codePage = message.getCodePage();
		if (genericMapiCalendar && !(StringUtils.areEqual(message.getMessageClass(), StringDecoder.decode(new byte[] {}), (short)5) || StringUtils.startsWith(message.getMessageClass(), StringDecoder.decode(new byte[] {}), (short)5) || StringUtils.startsWith(message.getMessageClass(), StringDecoder.decode(new byte[] {}), (short)5)))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) );
		}
		setNamedPropertyMapping(message.getNamedPropertyMapping());
		//The Appointment Object Properties
		organizerEmail = message.tryGetPropertyString(203358238);

		organizerName = message.tryGetPropertyString(203030558);


		int[] tempRef_intValue = new int[] {0};
		boolean tempVar = message.tryGetPropertyInt32(message.getNamedPropertyTag(33285), tempRef_intValue);
		int intValue = tempRef_intValue[0];
		//BusyStatus BusyStatus
		if (tempVar)
		{
			busyStatus = intValue;
		}


		location = message.tryGetPropertyString(message.getNamedPropertyTag(33288));

		int[] tempRef_intValue2 = new int[] {
				sequence
		};
		message.tryGetPropertyInt32(message.getNamedPropertyTag(33281), tempRef_intValue2);
		sequence = tempRef_intValue2[0];


		int[] tempRef_intValue3 = new int[] {
				intValue
		};
		boolean tempVar2 = message.tryGetPropertyInt32(message.getNamedPropertyTag(33287), tempRef_intValue3);
		int intValue2 = tempRef_intValue3[0];
		if (tempVar2)
		{
			meetingStatus = intValue2;
		}

		DateTime[] tempRef_startDate = new DateTime[] {
				startDateTime
		};
		message.tryGetPropertyDateTime(message.getNamedPropertyTag(33293), tempRef_startDate);
		tempRef_startDate[0].CloneTo(startDateTime);

		DateTime[] tempRef_endDate = new DateTime[] {
				endDateTime
		};
		message.tryGetPropertyDateTime(message.getNamedPropertyTag(33294), tempRef_endDate);
		tempRef_endDate[0].CloneTo(endDateTime);

		keyWords = message.getPropertyString(message.getNamedPropertyTagByName(StringDecoder.decode(new byte[] {}) ));

		Boolean tempVar3 = message.getPropertyBoolean(message.getNamedPropertyTag(33301));
		allDay = tempVar3 != null ? tempVar3 : Boolean.FALSE;

		Boolean tempVar4 = message.getPropertyBoolean(message.getNamedPropertyTag(34051));
		reminderSet = tempVar4 != null ? tempVar4 : Boolean.FALSE;

		int[] tempRef_reminderDelta = new int[] {
				reminderDelta
		};
		message.tryGetPropertyInt32(message.getNamedPropertyTag(34049), tempRef_reminderDelta);
		reminderDelta = tempRef_reminderDelta[0];
		// This sentinel value is replaced with a 15 minute delta
		if (reminderDelta == 1525252321)
		{
			reminderDelta = 15;
		}
		reminderFileParameter = message.tryGetPropertyString(message.getNamedPropertyTag(34079));


		int[] tempRef_intValue4 = new int[] {
				intValue2
		};
		boolean tempVar5 = message.tryGetPropertyInt32(message.getNamedPropertyTag(33303), tempRef_intValue4);
		int intValue3 = tempRef_intValue4[0];
		if (tempVar5)
		{
			appointmentFlags = intValue3;
		}

		Boolean tempVar6 = message.getPropertyBoolean(message.getNamedPropertyTag(33315));
		boolean isRecurring = tempVar6 != null ? tempVar6 : Boolean.FALSE;

		if (isRecurring)
		{
			recurrence = new MapiCalendarEventRecurrence(message);
		}

		attendees = new MapiCalendarAttendees(message);

		uidBytes = message.tryGetPropertyData(message.getNamedPropertyTag(3));
		DateTime[] tempRef_timestamp = new DateTime[] {
				timestamp
		};
		message.tryGetPropertyDateTime(message.getNamedPropertyTag(26), tempRef_timestamp);
		tempRef_timestamp[0].CloneTo(timestamp);
	
		byte[] bytesTZ = message.tryGetPropertyData(message.getNamedPropertyTag(33374));
		if (bytesTZ != null)
		{
			startDateTimeZone = MapiCalendarTimeZone.read(bytesTZ);
		}
		else
		{
			startDateTime = DateTime.specifyKind(startDateTime, 2);
		}

		bytesTZ = message.tryGetPropertyData(message.getNamedPropertyTag(33375));
		if (bytesTZ != null)
		{
			endDateTimeZone = MapiCalendarTimeZone.read(bytesTZ);
		}
		else
		{
			endDateTime = DateTime.specifyKind(endDateTime, 2);
		}

		int[] tempRef_intValue5 = new int[] {
				intValue3
		};
		boolean tempVar7 = message.tryGetPropertyInt32(message.getNamedPropertyTag(21), tempRef_intValue5);
		int intValue4 = tempRef_intValue5[0];

		if (tempVar7)
		{
			clientIntent = intValue4;
		}

		for (MapiAttachment attachement : message.getAttachments())
		{
			this.attachments.addMapiAttachment(attachement.copy());
		}
	}

	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.MSG.MapiCalendar" /> class.

	 @param credentialsHash CredentialsHash
	*/
	MapiCalendar(long credentialsHash)
	{
		initialize(873267203, credentialsHash);
	}

	/** 
	Subscribes the recurrence.
	*/
	private void subscribeRecurrence()
	{
		if (recurrence != null)
		{
		    recurrence.recurrenceChanged.add(new MapiCalendarEventForwarder(this));
		}
	}

	/** 
	Handles a change of the recurrence.

	 @param sender The source of the event.
	 @param e The <see cref="EventArgs" /> instance containing the event data.
	*/
	private void onRecurrenceChanged(Object sender, EventArgs e)
	{
	    //The duration may not exceed the limit of the recurrence pattern.
	    if (recurrence != null && recurrence.getRecurrencePattern() != null)
	    {
	    	if (getDurationMinutes() > recurrence.getRecurrencePattern().getMaxDurationMinutes())
			{
			    throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
			}
	    }
	}

	/** 
	Unsubscribes the recurrence.
	*/
	private void unsubscribeRecurrence()
	{
		if (recurrence != null)
		{
			recurrence.recurrenceChanged.remove(new MapiCalendarEventForwarderSecond(this));
		}
	}

	/** 
	 Returns <see cref="T:Aspose.Email.MSG.MapiMessage"></see> based on this instance of MapiCalendar

	 @return Returns a new instance of the <see cref="T:Aspose.Email.MSG.MapiMessage" />
	*/
	@Override
	final MapiMessage toMapiMessage()
	{
		MapiMessage message = super.toMapiMessage();
		int unicodeOffset = message.isStoreUnicodeOk() ? 1 : 0;
		for (MapiAttachment ma : attachments)
		{
			message.getAttachments().addMapiAttachment(ma.copy());
		}
		long flags = 1L;

		//Set the attachment flag if attachments exist
		if (message.getAttachments().size() != 0)
		{
			message.setLongProperty(236650507L, 1L);
			flags = 17L;
		}
		message.setMessageFlags(flags);

		//Sender
		if (!StringUtils.isNullOrEmpty(this.organizerName))
		{
			message.setSenderName(this.organizerName);
		}
		message.setStringProperty(235143198L, "");

		//Appointment->Organizer->Attendees->Email + Appointment->Organizer->Attendees->DisplayName
		long organizerEmailTag = 203358238L + unicodeOffset;
		if (StringUtils.isNullOrEmpty(organizerEmail) && StringUtils.isNullOrEmpty(tryGetPropertyString(organizerEmailTag)))
		{
			message.setBinaryProperty(organizerEmailTag, new byte[0]);
		}
		long organizerNameTag = 203030558L + unicodeOffset;
		if (StringUtils.isNullOrEmpty(organizerName) && StringUtils.isNullOrEmpty(tryGetPropertyString(organizerNameTag)))
		{
			message.setBinaryProperty(organizerNameTag, new byte[0]);
		}

		//Appointment->Attendees->Email + Appointment->Attendees->DisplayName
		message.getRecipients().clear();
		if (attendees != null && attendees.getAppointmentRecipients() != null)
		{
			for (MapiRecipient recipient : attendees.getAppointmentRecipients())
			{
				if (recipient.getRecipientType() == 0)
				{
					writeAttendee(message, recipient);
				}
				else
				{
					message.getRecipients().addMapiRecipient(recipient);
				}
			}
			//PR_RESPONSE_REQUESTED
			message.setLongProperty(6488075L, attendees.getResponseRequested() ? 1 : 0);
		}

		//BusyStatus
		message.setNamedInt32(busyStatus, 33285, PropertySetIds.APPOINTMENT.getId());
		//Location
		if (!StringUtils.isNullOrEmpty(location))
		{
			message.setNamedString(location, 33288, PropertySetIds.APPOINTMENT.getId());
		}
		//Sequence Number
		message.setNamedInt32(sequence, 33281, PropertySetIds.APPOINTMENT.getId());
		//Meeting Status
		message.setNamedInt32(meetingStatus, 33287, PropertySetIds.APPOINTMENT.getId());

		//start time
		if (DateTime.op_Inequality(startDateTime, (DateTime.MinValue)))
		{
			message.setNamedDateTime(DateTime.specifyKind(startDateTime.Clone(), startDateTime.getKind()).Clone(), 33293, PropertySetIds.APPOINTMENT.getId());
		}
		//end time
		if (DateTime.op_Inequality(endDateTime, (DateTime.MinValue)))
		{
			message.setNamedDateTime(DateTime.specifyKind(endDateTime.Clone(), endDateTime.getKind()).Clone(), 33294, PropertySetIds.APPOINTMENT.getId());
		}
		//AllDayEvent
		message.setNamedBoolean(this.isAllDay(), 33301, PropertySetIds.APPOINTMENT.getId());
		//ReminderSet
		message.setNamedBoolean(reminderSet, 34051, PropertySetIds.COMMON.getId());
		//ReminderDelta
		message.setNamedInt32(reminderDelta, 34049, PropertySetIds.COMMON.getId());
		//ReminderFileParameter
		if (!StringUtils.isNullOrEmpty(reminderFileParameter))
		{
			message.setNamedBoolean(true, 34078, PropertySetIds.COMMON.getId());
			message.setNamedBoolean(true, 34076, PropertySetIds.COMMON.getId());
			message.setNamedTypedValue(30 + 1, EncodingHelper.getUnicode().getBytes(reminderFileParameter), 34079, PropertySetIds.COMMON.getId());
		}
		//flags

		int[] tempRef_intValue = new int[] {0};
		boolean tempVar = message.tryGetPropertyInt32(message.getNamedPropertyTag(33303), tempRef_intValue);
		int intValue = tempRef_intValue[0];
		if (tempVar)
		{
			appointmentFlags = intValue;
		}

		message.setNamedInt64((this.isAllDay() ? 0L : appointmentFlags), 33303, PropertySetIds.APPOINTMENT.getId());

		//Global object id
		byte[] uid = uidBytes;

		if (uid == null)
		{
			uid = GlobalObjectIdHelper.newIdentifierBytes();

		}
		message.setNamedBinary(uid, 35, PropertySetIds.MEETING.getId());
		message.setNamedBinary(uid, 3, PropertySetIds.MEETING.getId());

		if (DateTime.op_Inequality(timestamp, (DateTime.MinValue)))
		{
			message.setNamedDateTime(timestamp.Clone(), 26, PropertySetIds.MEETING.getId());
		}

		//MapiCalendarIntent

		message.setNamedInt32(clientIntent, 21, PropertySetIds.CALENDAR_ASSISTANT.getId());

		//Writing Recurrence properties if exists
		writeRecurrence(message);
	
		if (getStartDateTimeZone() != null)
		{
			message.setNamedBinary(getStartDateTimeZone().toBytes(), 33374, PropertySetIds.APPOINTMENT.getId());
		}

		if (getEndDateTimeZone() != null)
		{
			message.setNamedBinary(getEndDateTimeZone().toBytes(), 33375, PropertySetIds.APPOINTMENT.getId());
		}

		return message;
	}

	
	private void writeRecurrence(MapiMessage msg)
	{
		if (recurrence != null && recurrence.getRecurrencePattern() != null)
		{
			//Create RecurrencePattern object based the existing rules.
			msg.setNamedBoolean(true, 33315, PropertySetIds.COMMON.getId());
			RecurrenceRuleProperty recur = recurrence.getRecurrencePattern().getRecurrenceRule();

			RecurrenceRule rule = RecurrenceRule.parse(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {recur}));
			if (rule != null && !StringUtils.isNullOrEmpty(rule.getFriendlyText()))
			{
				msg.setNamedString(rule.getFriendlyText(), 33330, PropertySetIds.APPOINTMENT.getId());
			}

			//Start Date
			//Set the starting and ending time in the recurrence pattern if there are recurrence item.
			MapiCalendarRecurrencePattern pattern = recurrence.getRecurrencePattern();
			if (DateTime.op_Inequality(pattern.getPatternStart(), (DateTime.MinValue)))
			{
				pattern.getPatternStart().CloneTo(startDateTime);
			}

			//End Date
			if (DateTime.op_Inequality(pattern.getPatternEnd(), (DateTime.MinValue)))
			{
				pattern.getPatternEnd().CloneTo(endDateTime);
			}

			//write appointment recurrence item
			byte[] recBytes = MapiCalendarRecurrencePatternFactory.create(pattern, this.getStartDateTime().Clone(), this.getEndDateTime().Clone(), recurrence.getAppointmentTimeZoneDefinitionRecur(), allDay);
			if (recBytes != null)
			{
				msg.setNamedBinary(recBytes, 33302, PropertySetIds.APPOINTMENT.getId());
			}

			//Write Exceptions
			for (MapiCalendarExceptionInfo info : pattern.getExceptions())
			{
				info.writeTo(this, msg);
			}

			//Write the first time zone rule
			if (recurrence.getTimeZoneStruct() != null && recurrence.getTimeZoneStruct().getTimeZoneRules().size() > 0)
			{
				msg.setNamedBinary(((MapiCalendarTimeZoneInfo) recurrence.getTimeZoneStruct().getTimeZoneRules().get_Item(0)).toCompactBytes(), 33331, PropertySetIds.APPOINTMENT.getId());
			}

			if (recurrence.getTimeZoneStruct() != null)
			{
				msg.setNamedBinary(recurrence.getTimeZoneStruct().toBytes(), 33376, PropertySetIds.APPOINTMENT.getId());
			}
		}
	}

	/** 
	 Reminder time, in minutes relative to the start time.

	*/
	public final int getReminderDelta()
	{
		return reminderDelta;
	}

	public final void setReminderDelta( int value)
	{
		reminderDelta = IntMath.normalize(value);
	}

	/** 
	 Specifying whether reminder set or not. If <c>true</c>, then Reminder is set, otherwise it is not set.

	*/
	public final boolean getReminderSet()
	{
		return reminderSet;
	}

	public final void setReminderSet( boolean value)
	{
		this.reminderSet = value;
	}

	/** 
	 <c>FileParameter</c> to be used when the reminder is played back.

	*/
	public final String getReminderFileParameter()
	{
		return reminderFileParameter;
	}

	public final void setReminderFileParameter( String value)
	{
		this.reminderFileParameter = value;
	}

	/** 
	 Specifies whether this item is a counter proposal for the appointment.

	*/
	public final boolean getAppointmentCounterProposal()
	{
		return appointmentCounterProposal;
	}

	public final void setAppointmentCounterProposal( boolean value)
	{
		this.appointmentCounterProposal = value;
	}

	/** 
	 The client intent value.

	*/
	public final int getClientIntent()
	{
		return clientIntent;
	}

	public final void setClientIntent( int value)
	{
		this.clientIntent = value;
	}

	/** 
	 Gets time zone of appointment start time.

	*/
	public final MapiCalendarTimeZone getStartDateTimeZone()
	{
		return startDateTimeZone;
	}

	public final void setStartDateTimeZone( MapiCalendarTimeZone value)
	{
		this.startDateTimeZone = value;
	}

	/** 
	 Gets  time zone of appointment end time.

	*/
	public final MapiCalendarTimeZone getEndDateTimeZone()
	{
		return endDateTimeZone;
	}

	public final void setEndDateTimeZone( MapiCalendarTimeZone value)
	{
		this.endDateTimeZone = value;
	}

	/** 
	 Accesses Attendees.

	*/
	public final MapiCalendarAttendees getAttendees()
	{
		return attendees;
	}

	public final void setAttendees( MapiCalendarAttendees value)
	{
		this.attendees = value;
	}

	/** 
	 Gets or Set Recurrence Item <see cref="T:Aspose.Email.MSG.MapiCalendarEventRecurrence" />.

	*/
	public final MapiCalendarEventRecurrence getRecurrence()
	{
		if (recurrence == null)
		{
			recurrence = new MapiCalendarEventRecurrence();
			subscribeRecurrence();
		}
		return recurrence;
	}

	public final void setRecurrence( MapiCalendarEventRecurrence value)
	{
		unsubscribeRecurrence();
		recurrence = value;
		subscribeRecurrence();
		onRecurrenceChanged(null, null);
	}

	/** 
	 Indicates whether an appointment or meeting is an all-day activity

	*/
	public final boolean isAllDay()
	{
		return allDay;
	}

	public final void setAllDay( boolean value)
	{
		allDay = value;
	}

	/** 
	 Keywords for marking or organizing this calendar entry.

	*/
	public final String getKeyWords()
	{
		return keyWords;
	}

	public final void setKeyWords( String value)
	{
		keyWords = value;
	}

	/** 
	 Gets or Sets the start date of this <see cref="T:Aspose.Email.MSG.MapiCalendar" />.

	*/
	public final java.util.Date getStartDate()
	{
		return DateTimeConverter.toJavaDate(getStartDateTime());
	}

	final DateTime getStartDateTime()
	{
		return startDateTime;
	}

	public final void setStartDate( java.util.Date value)
	{
		setStartDateTime(DateTime.fromJava(value));
	}

	final void setStartDateTime( DateTime value)
	{
		value.CloneTo(startDateTime);
	}

	/** 
	 Gets or Sets the end date of this <see cref="T:Aspose.Email.MSG.MapiCalendar" />.

	*/
	public final java.util.Date getEndDate()
	{
		return DateTimeConverter.toJavaDate(getEndDateTime());
	}

	final DateTime getEndDateTime()
	{
		return endDateTime;
	}

	public final void setEndDate( java.util.Date value)
	{
		setEndDateTime(DateTime.fromJava(value));
	}

	final void setEndDateTime( DateTime value)
	{
		value.CloneTo(endDateTime);
	}

	/** 
	 Gets or set the current revision number of this appointment.

	*/
	public final int getSequence()
	{
		return sequence;
	}

	public final void setSequence( int value)
	{
		this.sequence = value;
	}

	/** 
	 Indicates the calendar entry's availability status

	*/
	public final int getBusyStatus()
	{
		return busyStatus;
	}

	public final void setBusyStatus( int value)
	{
		this.busyStatus = value;
	}

	/** 
	 Location for the meeting.

	*/
	public final String getLocation()
	{
		return location;
	}

	public final void setLocation( String value)
	{
		this.location = value;
	}

	/** 
	 Gets all attachment data of MapiCalendar.

	*/
	public final MapiAttachmentCollection getAttachments_MapiCalendar_New()
	{
		return attachments;
	}

	/** 
	 Unique identifier of calendar event.

	*/
	public final String getUid()
	{
		return GlobalObjectIdHelper.readTextPayload(uidBytes);
	}

	public final void setUid( String value)
	{
		uidBytes = GlobalObjectIdHelper.encodeWithCurrentTime(value);
		setProperty(KnownPropertyList.GLOBAL_OBJECT_ID, uidBytes);
	}

	/** 
	 Gets or sets the flags.

	*/
	final int getAppointmentFlags()
	{
		return appointmentFlags;
	}

	final void setAppointmentFlags( int value)
	{
		appointmentFlags = value;
	}

	/** 
	 Gets duration (in minutes) for the meeting.

	*/
	private int getDurationMinutes()
	{
		return TypeCast.toInt32(Double.valueOf(DateTime.op_Subtraction(endDateTime, startDateTime).getTotalMinutes()), 14);
	}

	/** 
	 Save <see cref="T:Aspose.Email.MSG.MapiCalendar" /> as *.ics (vCalendar) file format.

	 @param fileName The file name to save.
	*/
	public final void save(String fileName)
	{
		save(fileName, 0);
	}

	/** 
	 Save <see cref="T:Aspose.Email.MSG.MapiCalendar" /> as *.ics (vCalendar) or *.msg file format.

	 @param fileName The file name to save.
	 @param format Ics or Msg.
	*/
	public final void save(String fileName, int format)
	{
		if (StringUtils.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}) );
		}
		FileStream stream = new FileStream(fileName, 2, 2);
		try
		{
			writeTo(stream, format);
			Metered.reportStreamConsumption(stream);
		}
		finally
		{
		stream.dispose();
		}
	}

	/** 
	 Saves to stream as vCalendar.

	*/
	public final void save(OutputStream output)
	{
		TaskRunner.run(new MapiCalendarStreamWriter(this, output));
	}

	final void writeTo(Stream output)
	{
		writeTo(output, 0);
	}

	/** 
	 Saves to stream as vCalendar or .msg file.

	 @param output Output stream.
	 @param format The format.
	*/
	public final void save(OutputStream output, int format)
	{
		TaskRunner.run(new MapiCalendarIndexedStreamWriter(this, output, format));
	}

	/** 
	Writes the specified output.

	 @param output The output.
	 @param format The format.
	*/
	final void writeTo(Stream output, int format)
	{
		EncodingHelper encoding = EncodingHelper.getDefault();
		if (this.isStoreUnicodeOk())
		{
			encoding = EncodingHelper.getUtf8();
		}
		else if (getCodePage() > 0)
		{
			encoding = CodepageDefaults.getEncoding(getCodePage());
		}
		writeTo(output, format, encoding);
	}

	final void writeTo(Stream output, int format, EncodingHelper encoding)
	{
		if (output == null)
			{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}) );
			}
			if (!output.canWrite())
			{
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}) );
			}
			switch (format)
			{
				case 0: // Ics
					ObjectNode root = buildObjectNode();
					String vCal = root.toString();
					byte[] bytes = EncodingHelper.getUtf8().getBytes(vCal);
					output.write(bytes, 0, bytes.length);
					output.seek(0, 0);
				 break;
				case 1: // Msg
					MapiMessage message = toMapiMessage();
					message.saveAsMsgStream(output);
					break;
				default:
					throw new NotSupportedException(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {java.lang.Integer.valueOf(format)}));
			}

	}

	/** 
	 Creates the vCal.

	*/
	final ObjectNode buildObjectNode()
	{
		//Header
		ObjectNode root = new ObjectNode();
		ContentLineCollection props = root.getPropertyList();
		props.add(ValueWithParameters.EMPTY);

		// Method 
		String attendeeParameterValue = null; 
		switch (MESSAGE_CLASS_MAP.indexOf(StringUtils.toLowerInvariant(getMessageClass())))
		{
			case 0:

				props.add(new AppointmentMethod(StringDecoder.decode(new byte[] {})));
				break;
			case 1:
				props.add(new AppointmentMethod(StringDecoder.decode(new byte[] {})));
				attendeeParameterValue = StringDecoder.decode(new byte[] {});
				break;
			case 2:
				props.add(new AppointmentMethod(StringDecoder.decode(new byte[] {})));
				attendeeParameterValue = StringDecoder.decode(new byte[] {});
				break;
			case 3:
				props.add(new AppointmentMethod(StringDecoder.decode(new byte[] {})));
				break;
			case 4:
				if (appointmentCounterProposal)
					{
					props.add(new AppointmentMethod(StringDecoder.decode(new byte[] {})));
					}
					else
					{
					props.add(new AppointmentMethod(StringDecoder.decode(new byte[] {})));
				}

				attendeeParameterValue = StringDecoder.decode(new byte[] {});
				break;
			default:
				props.add(new AppointmentMethod(StringDecoder.decode(new byte[] {})));
				break;
		}

		// End Method attribute

		props.add(new VersionProperty(StringDecoder.decode(new byte[] {})));


		CompoundHeader eventComponent = buildMainComponent(root, attendeeParameterValue);
		if (recurrence != null)
		{
			// First write event recurrence
			recurrence.addToCalendar(root);
			//Add exception event if exists.
			if (recurrence.getRecurrencePattern() != null && recurrence.getRecurrencePattern().getExceptions().size() != 0)
			{
				addExceptions(root, eventComponent);
			}
		}

		return root;
	}

	private void addExceptions(ObjectNode root, CompoundHeader component)
	{
		CalendarRecurrence recur = new CalendarRecurrence(root.toString());
		for (MapiCalendarExceptionInfo exception : getRecurrence().getRecurrencePattern().getExceptions())
		{
			CompoundHeader exceptionComponent = new CompoundHeader();
			ContentLineCollection props = exceptionComponent.getProperties();

			//Description
			if (exception.hasFlag(512)) //Description
			{
				props.add(new ValueStringProperty(exception.getBody()));
			}

			//Recurrence ID....
			DateCollection datesInRecur = recur.getDates(exception.startDateTime().Clone());
			if (datesInRecur.size() > 0)
			{
				DateTime modifiedEventDT = ((DateTime) datesInRecur.get_Item(datesInRecur.size() - 1)).Clone();
				if (DateTime.op_LessThan(modifiedEventDT.Clone(), exception.startDateTime()))
				{
					// Allow for changing dates...
					modifiedEventDT = new DateTime(exception.startDateTime().getYear(), exception.startDateTime().getMonth(), exception.startDateTime().getDay(), modifiedEventDT.getHour(), modifiedEventDT.getMinute(), modifiedEventDT.getSecond(), modifiedEventDT.getMillisecond(), modifiedEventDT.getKind());
				}
				props.add(new RecurrenceIdProperty(new ZonedTime(modifiedEventDT.Clone(), false)));
			}
			else
			{
				props.add(new RecurrenceIdProperty(new ZonedTime(exception.startDateTime().Clone(), false)));
			}

			//Sequence
			props.add(new IntegerParameter(sequence));

			//dateTimeStart
			if (allDay)
			{
				DateTime adjustedStart = exception.startDateTime().Clone();
				if (startDateTimeZone != null)
				{
					adjustedStart = startDateTimeZone.toUtcTime(exception.startDateTime().Clone());
				}
				props.add(new DateTimeListValue(new TimestampedEntry(adjustedStart.Clone())));
				DateTime adjustedEnd = exception.endDateTime().Clone();
				if (endDateTimeZone != null)
				{
					adjustedEnd = endDateTimeZone.toUtcTime(exception.endDateTime().Clone());
				}
				props.add(new DateTimePropertyValue(new TimestampedEntry(adjustedEnd.Clone())));
			}
			else
			{
				DateTimeListValue dtStart = new DateTimeListValue();
				dtStart.setDateTime(exception.startDateTime().Clone(), false);
				props.add(dtStart);
				DateTimePropertyValue dtEnd = new DateTimePropertyValue();
				dtEnd.setDateTime(exception.endDateTime().Clone(), false);
				props.add(dtEnd);
			}

			//Location...
			if (!StringUtils.isNullOrEmpty(exception.getLocation()))
			{
				props.add(new NamedStringProperty(exception.getLocation()));
			}

			//Attachment...
			if (exception.getAttachments() != null)
			{
				for (MapiAttachment attachment : exception.getAttachments())
				{
					byte[] bytes = attachment.toMemoryStream().toArray();
					AttachmentValue att = new AttachmentValue(new AttachmentParameters(), bytes);
					att.addParameter(new EncodedValueItem(StringDecoder.decode(new byte[] {}), attachment.getLongFileName()));
					att.addParameter(new ConstantName(StringDecoder.decode(new byte[] {})));
					att.addParameter(new VCardStringEnum(StringDecoder.decode(new byte[] {})));
					props.add(att);
				}
			}

			//Summary
			if (!StringUtils.isNullOrEmpty(exception.getSubject()))
			{
				props.add(new SummaryProperty(exception.getSubject()));
			}

			if (exception.hasFlag(32)) //BusyStatus
			{
				switch (exception.getBusyStatus())
				{
					case 0:
						props.add(new TextValueHolder(StringDecoder.decode(new byte[] {})));
						break;
					case 1:
					case 2:
					case 3:
						props.add(new TextValueHolder(StringDecoder.decode(new byte[] {})));
						break;
				}
			}

			// UID for child
			String exceptionUid = this.getUid();
			if (StringUtils.isNullOrEmpty(exceptionUid))
			{
				exceptionUid = component.getUidProperty().getValue();
			}
			props.add(new ImapStringValue(exceptionUid));

			//Alarm
			if (exception.getReminderSet())
			{
				int days = exception.getReminderDelta() / 1440;
				int hours = (exception.getReminderDelta() / 60) % 24;
				int minutes = (exception.getReminderDelta() % 60);
				exceptionComponent.getAlarms().add(new ItemProperties(new TimeComponents(days, hours, minutes, 0)));
			}

			root.getComponents().add(exceptionComponent);
		}
	}

	//Builds the main event component
	private CompoundHeader buildMainComponent(ObjectNode root, String attendeeParameterValue)
	{
		//vevent
		CompoundHeader calendarEvent = new CompoundHeader();
		//set recipients
		if ((this.appointmentFlags & 1) == 1)
		{
			if (attendees != null)
			{
				attendees.writeRecipients(calendarEvent);
			}
		}

		ContentLineCollection props = calendarEvent.getProperties();

		for (MapiAttachment attachment : this.attachments)
		{
			AttachmentParameters att = new AttachmentParameters();
			att.add(ConstantName.BASE64);
			att.add(VCardStringEnum.BINARY);
			att.add(ParameterFactory.getInstance().create(StringDecoder.decode(new byte[] {}), attachment.getLongFileName()));
			props.add(new AttachmentValue(att, attachment.getBinaryData()));
		}

		if (!StringUtils.isNullOrEmpty(attendeeParameterValue))
		{
			ContentLineCollection propsTmp = calendarEvent.getPropertiesByName(ContentLine.ATTENDEE);
			if (propsTmp != null && propsTmp.count() > 0)
			{
				for (ContentLine prop : propsTmp)
				{

					MailAddressValue3 tmp = (MailAddressValue3) prop;
					if (tmp != null)
					{
						tmp.getParameters().remove(HeaderField.token12);
						tmp.getParameters().add(new TextParameter(attendeeParameterValue));
					}
				}
			}
			props.add(new TextProperty2(this.getBody()));
		}
		else
		{
			//Description
			props.add(new ValueStringProperty(this.getBody()));
		}

		//FROM
		if (!StringUtils.isNullOrEmpty(organizerEmail))
		{
			MailAddressValue organizer = new MailAddressValue();
			String organizerName1 = !StringUtils.isNullOrEmpty(organizerName) ? organizerName : organizerEmail;
			int lastIndex;
			lastIndex = StringUtils.indexOf(organizerName1, '<');
			if (lastIndex >= 0 && lastIndex < organizerName1.length())
			{
				organizerName1 = StringUtils.substring(organizerName1, 0, lastIndex);
			}

			String organizerEmail1 = organizerEmail;

			lastIndex = StringUtils.indexOf(organizerEmail, '<');
			if (lastIndex >= 0 && lastIndex < organizerEmail.length())
			{
				organizerEmail1 = StringUtils.substringFrom(organizerEmail, lastIndex);
				organizerEmail1 = StringUtils.trimChars(organizerEmail1, new char[]{});
			}

			organizer.getParameters().add(new SourceText(organizerName1));
			organizer.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {organizerEmail1}));
			props.add(organizer);
		}

		//Keywords
		if (!StringUtils.isNullOrEmpty(keyWords))
		{
			props.add(new TextValueList(keyWords));
		}

		//store time...

		if (this.isAllDay())
		{
			DateTime dtStart = this.startDateTime.Clone();
			if (startDateTimeZone != null)
			{
				dtStart = startDateTimeZone.toUtcTime(this.startDateTime.Clone());
			}
			props.add(new DateTimeListValue(new TimestampedEntry(dtStart.Clone())));
			DateTime dtEnd = endDateTime.Clone();
			if (endDateTimeZone != null)
			{
				dtEnd = endDateTimeZone.toUtcTime(endDateTime.Clone());
			}
			props.add(new DateTimePropertyValue(new TimestampedEntry(dtEnd.Clone())));
		}
		else
		{
			DateTime dtStart = this.startDateTime.Clone();
			if (startDateTimeZone != null)
			{
				dtStart = startDateTimeZone.toUtcTime(this.startDateTime.Clone());
			}
			DateTimeListValue dtStartTime = new DateTimeListValue();
			dtStartTime.setDateTime(dtStart.Clone(), false);
			if (startDateTimeZone != null)
			{
				TimeZoneInfo record = TimeZoneProvider.findZoneOrFallback(startDateTimeZone.getKeyName());
				if (record != null)
				{
					dtStartTime.addParameter(new TimeZoneInfo2(record));
				}
			}
			props.add(dtStartTime);
			DateTime dtEnd = endDateTime.Clone();
			if (endDateTimeZone != null)
			{
				dtEnd = endDateTimeZone.toUtcTime(endDateTime.Clone());
			}
			DateTimePropertyValue dtEndTime = new DateTimePropertyValue();
			dtEndTime.setDateTime(dtEnd.Clone(), false);
			if (endDateTimeZone != null)
			{
				TimeZoneInfo record = TimeZoneProvider.findZoneOrFallback(endDateTimeZone.getKeyName());
				if (record != null)
				{
					dtEndTime.addParameter(new TimeZoneInfo2(record));
				}
			}
			props.add(dtEndTime);
		}

		//recurrence...
		if (recurrence != null && recurrence.getRecurrencePattern() != null)
		{
			for (DateTime datetime : getRecurrence().getRecurrencePattern().getRecurrenceDates())
			{
				AddressList rdata = new AddressList();
				rdata.add(new TimestampedEntry(datetime.Clone()));
				props.add(new ItemRecord(rdata));
			}
		}

		//Location
		if (!StringUtils.isNullOrEmpty(location))
		{
			props.add(new NamedStringProperty(location));
		}

		//sequence...
		props.add(new IntegerParameter(sequence));

		//summary
		String sb = getSubject();
		if (sb == null)
		{
			sb = StringUtils.EMPTY;
		}
		props.add(new SummaryProperty(sb));

		//Availability / BusyStatus
		switch (busyStatus)
		{
			case 0:
				props.add(new TextValueHolder(StringDecoder.decode(new byte[] {})));
				props.add(new FlagStringValue(StringDecoder.decode(new byte[] {})));
				break;
			case 1:
				props.add(new TextValueHolder(StringDecoder.decode(new byte[] {})));
				props.add(new FlagStringValue(StringDecoder.decode(new byte[] {})));
				break;
			case 2:
				props.add(new TextValueHolder(StringDecoder.decode(new byte[] {})));
				props.add(new FlagStringValue(StringDecoder.decode(new byte[] {})));
				break;
			case 3:
				props.add(new TextValueHolder(StringDecoder.decode(new byte[] {})));
				props.add(new FlagStringValue(StringDecoder.decode(new byte[] {})));
				break;
			default:
				break;
		}
		//Set all day event if necessary
		if (this.isAllDay())
		{
			props.add(new NameProperty(StringDecoder.decode(new byte[] {})));
		}

		// UID
		String uid = this.getUid();
		if (StringUtils.isNullOrEmpty(uid))
		{
			uid = Guid.newGuid().toString();
		}
		props.add(new ImapStringValue(uid));

		//Reminder...
		//Set up the default reminder.
		if (reminderSet)
		{

			int days = -reminderDelta / 1440;
			int hours = -(reminderDelta / 60) % 24;
			int minutes = -reminderDelta % 60;
			ItemProperties alarm = new ItemProperties(new TimeComponents(days, hours, minutes, 0));
			if (!StringUtils.isNullOrEmpty(reminderFileParameter))
			{
				alarm.getProperties().add(StringConstantSetting.FIRST);
				alarm.getProperties().add(new AttachmentValue(new EncodingInfo(reminderFileParameter)));
			}
			else
			{
				alarm.getProperties().add(StringConstantSetting.SECOND);
			}
			calendarEvent.getAlarms().add(alarm);
		}
		root.getComponents().add(calendarEvent);
		return calendarEvent;
	}

	//Write attendee

	private void writeAttendee(MapiMessage msg, MapiRecipient recp)
	{
		if (!StringUtils.isNullOrEmpty(recp.getEmailAddress()))
		{
			msg.setEncodedStringProperty(203358238, recp.getEmailAddress(), getStringEncoding());
			msg.setEncodedStringProperty(6619166, recp.getEmailAddress(), getStringEncoding());
		}
		if (!StringUtils.isNullOrEmpty(recp.getDisplayName()))
		{
			msg.setEncodedStringProperty(203030558, recp.getDisplayName(), getStringEncoding());
			msg.setSentRepresentingName(recp.getDisplayName());
		}
	}
	
	
	@Override
	public final void dispose()
	{
		unsubscribeRecurrence();

		super.dispose(); 
	}	
}
