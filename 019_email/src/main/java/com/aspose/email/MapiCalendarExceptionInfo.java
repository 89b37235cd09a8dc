package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/**
 * Represents one exception inside a MapiCalendarEventRecurrence.
 * 
 */
public final class MapiCalendarExceptionInfo
{
	private final static String messageClass = XorStringDecoder.decode(new byte[] {});
	private DateTime startDateTime = new DateTime();
	private DateTime endDateTime = new DateTime();
	private DateTime originalStartDate = new DateTime();
	private int overrideFlags;
	private int subType;
	private String subject;
	private int meetingType;
	private int reminderDelta;
	private boolean reminderSet;
	private String location;
	private int busyStatus;
	private String body;
	private MapiAttachmentCollection attachments;
	private MapiCalendarRecurrencePattern recurrencePattern;
	
	
	/** 
	 Initializes a new instance of the MapiCalendarExceptionInfo class.
	 
	*/
	public MapiCalendarExceptionInfo()
	{
	}

	MapiCalendarExceptionInfo(BinaryReader reader, MapiCalendarRecurrencePattern pattern)
	{
		this.recurrencePattern = pattern;
		
		if (reader == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		DateTime baseDate = new DateTime(1601, 1, 1);
		int minutes = reader.readInt32();
		(minutes != 1525252319 ? baseDate.addMinutes(minutes) : DateTime.MinValue).CloneTo(startDateTime);
		minutes = reader.readInt32();
		(minutes != 1525252319 ? baseDate.addMinutes(minutes) : DateTime.MinValue).CloneTo(endDateTime);
		minutes = reader.readInt32();
		(minutes != 1525252319 ? baseDate.addMinutes(minutes) : DateTime.MinValue).CloneTo(originalStartDate);
		overrideFlags = reader.readUInt16() & 0xffff;

		if (hasFlag(1))
		{
			reader.readInt16();
			short length = reader.readInt16();
			this.subject = TextEncoding.getDefault().getString(reader.readBytes(length));
		}

		if (hasFlag(2))
		{
			this.meetingType = reader.readInt32(); 
		}

		if (hasFlag(4))
		{
			this.reminderDelta = reader.readInt32();
		}

		if (hasFlag(8))
		{
			this.reminderSet = (reader.readInt32() != 0);
		}

		if (hasFlag(16))
		{
			reader.readInt16();
			short length = reader.readInt16();
			this.location = TextEncoding.getDefault().getString(reader.readBytes(length));
		}

		if (hasFlag(32))
		{
			this.busyStatus = reader.readInt32();
		}

		if (hasFlag(64))
		{
			reader.readInt32();
		}

		if (hasFlag(128))
		{
			this.subType = reader.readInt32();
		}
	}

	/** 
	 Gets or sets the start date time.
	 <value>The start date time.</value>
	*/
	public final java.util.Date getStartDateTime()
	{
		if (recurrencePattern != null)
			return recurrencePattern.convertToDate(getStartDateTimeRaw());
		return DateConverter.toJavaDate(getStartDateTimeRaw());
	}

	DateTime getStartDateTimeRaw()
	{
		return startDateTime;
	}

	public final void setStartDateTime(java.util.Date value)
	{
		setStartDateTimeRaw(DateConverter.fromJavaDate(value));
	}

	void setStartDateTimeRaw(DateTime value)
	{
		// Ensure the seconds in the datetime property of exception are zeroed
		startDateTime = new DateTime(value.getYear(), value.getMonth(), value.getDay(), value.getHour(),
                value.getMinute(), 0, value.getKind());
	}

	/** 
	 Gets or sets the end date time.
	 <value>The end date time.</value>
	*/
    public final java.util.Date getEndDateTime()
	{
		if (recurrencePattern != null)
			return recurrencePattern.convertToDate(getEndDateTimeRaw());
		return DateConverter.toJavaDate(getEndDateTimeRaw());
	}

	DateTime getEndDateTimeRaw()
	{
		return endDateTime;
	}

	public final void setEndDateTime(java.util.Date value)
	{
		setEndDateTimeRaw(DateConverter.fromJavaDate(value));
	}

	void setEndDateTimeRaw(DateTime value)
	{
		// Ensure the seconds in the datetime property of exception are zeroed
		endDateTime = new DateTime(value.getYear(), value.getMonth(), value.getDay(), value.getHour(),
                value.getMinute(), 0, value.getKind());
	}

	/** 
	 Gets or sets the original start date time.
	 <value>The original start date time.</value>
	*/
	public final java.util.Date getOriginalStartDate()
	{
		if (recurrencePattern != null)
			return recurrencePattern.convertToDate(getOriginalStartDateRaw());
		return DateConverter.toJavaDate(getOriginalStartDateRaw());
	}

	DateTime getOriginalStartDateRaw()
	{
		return originalStartDate;
	}

	public final void setOriginalStartDate(java.util.Date value)
	{
		setOriginalStartDateRaw(DateConverter.fromJavaDate(value));
	}

	void setOriginalStartDateRaw(DateTime value)
	{
		// Ensure the seconds in the datetime property of exception are zeroed
		originalStartDate = new DateTime(value.getYear(), value.getMonth(), value.getDay(), value.getHour(),
                value.getMinute(), 0, value.getKind());
	}

	/** 
	 Gets the override flags.
	 <value>The override flags are an addition to the original recurrence representation to ease changing of single event details.</value>
	*/
	public final int getOverrideFlags()
	{
		if ((attachments != null) && (attachments.size() > 0))
		{
			// ensure HasAttachment flag
			if ((overrideFlags & MapiCalendarOverrideFlags.Attachment) == 0)
			{
				overrideFlags |= MapiCalendarOverrideFlags.Attachment;
			}
		}
		else
		{
			// ensure no hasAttachment flag
			if ((overrideFlags & MapiCalendarOverrideFlags.Attachment) != 0)
			{
				overrideFlags &= ~MapiCalendarOverrideFlags.Attachment;
			}
		}
		
		return overrideFlags;
	}

	/** 
	 Gets or sets the subject override for a single event. The subject will only be overriden if the Subject flag is set in OverrideFlags or the subject is set.
	 * 
	*/
	public final String getSubject()
	{
		return subject;
	}
	
	public final void setSubject(String value)
	{
		subject = value;
		if (value != null)
		{
			overrideFlags |= MapiCalendarOverrideFlags.Subject;
		}
		else
		{
			overrideFlags &= ~MapiCalendarOverrideFlags.Subject;
		}
	}

	/** 
	 Gets or sets the body override for a single event. The body will only be overriden if the ExceptionalBody flag is set in OverrideFlags or the body is set.
	 * 
	*/
	public final String getBody()
	{
		return body;
	}

	public final void setBody(String value)
	{
		body = value;
		if (value != null)
		{
			overrideFlags |= MapiCalendarOverrideFlags.ExceptionalBody;
		}
		else
		{
			overrideFlags &= ~MapiCalendarOverrideFlags.ExceptionalBody;
		}
	}
	
	/** 
	 Gets or sets the type of the meeting override for a single event. The meeting type will only be overriden if the MeetingType flag is set in OverrideFlags.
	 <value>The type of the meeting override.</value>
	*/
	public final int getMeetingType()
	{
		return this.meetingType;
	}

	public final void setMeetingType(int value)
	{
		this.meetingType = value;
		this.overrideFlags |= MapiCalendarOverrideFlags.MeetingType;
	}

	/** 
	 Gets or sets the reminder delta override for a single event. The reminder delta will only be overriden if the ReminderDelta flag is set in OverrideFlags.
	 <value>The reminder delta override.</value>
	*/
	public final int getReminderDelta()
	{
		return this.reminderDelta;
	}
	
	public final void setReminderDelta(int value)
	{
		this.reminderDelta = value;
		if (value > 0)
		{
			this.overrideFlags |= MapiCalendarOverrideFlags.ReminderDelta;
		}
		else
		{
			this.overrideFlags &= ~MapiCalendarOverrideFlags.ReminderDelta;
		}
	}

	/** 
	 Gets or sets the reminder set override for a single event. The reminder set will only be overriden if the ReminderSet flag is set in OverrideFlags.
	 <value><c>true</c> if the reminder is set; otherwise, <c>false</c>.</value>
	*/
	public final boolean getReminderSet()
	{
		return this.reminderSet;
	}
	
	public final void setReminderSet(boolean value)
	{
		this.reminderSet = value;
		if (value)
		{
			this.overrideFlags |= MapiCalendarOverrideFlags.Reminder;
		}
		else
		{
			this.overrideFlags &= ~MapiCalendarOverrideFlags.Reminder;
		}
	}

	/** 
	 Gets or sets the location override for a single event. The location will only be overriden if the Location flag is set in OverrideFlags or Location is set.
	 <value>The location.</value>
	*/
	public final String getLocation()
	{
		return this.location;
	}
	
	public final void setLocation(String value)
	{
		this.location = value;
		if (value != null)
		{
			this.overrideFlags |= MapiCalendarOverrideFlags.Location;
		}
		else
		{
			this.overrideFlags &= ~MapiCalendarOverrideFlags.Location;
		}
	}

	/** 
	 Gets or sets the busy status for a single event. The busy status will only be overriden if the BusyStatus flag is set in OverrideFlags or if BusyStatus is not set to -1.
	 <value>The busy status.</value>
	*/
	public final int getBusyStatus()
	{
		return this.busyStatus;
	}
	
	public final void setBusyStatus(int value)
	{
		this.busyStatus = value;
		if (value == -1)
		{
			this.overrideFlags &= ~MapiCalendarOverrideFlags.BusyStatus;
		}
		else
		{
			this.overrideFlags |= MapiCalendarOverrideFlags.BusyStatus;
		}
	}

	/** 
	 Gets a value indicating whether this event recurrence has an attachment.
	 <value><c>true</c> if this event recurrence has an attachment; otherwise, <c>false</c>.</value>
	*/
        public final boolean hasAttachment()
	{
		return this.hasOverrideFlags(MapiCalendarOverrideFlags.Attachment);
	}

	/** 
	 Gets or sets the type of the sub.
	 <value>The type of the sub.</value>
	*/
	public final int getSubType()
	{
		return this.subType;
	}
	
	public final void setSubType(int value)
	{
		this.subType = value;
		this.overrideFlags |= MapiCalendarOverrideFlags.Subtype;
	}

	/** 
	 Gets or sets the attachments.
	 <value>The attachments.</value>
	*/
	public final MapiAttachmentCollection getAttachments()
	{
		return this.attachments;
	}
	
	public final void setAttachments(MapiAttachmentCollection value)
	{
		this.attachments = value;
		if ((value != null) && (value.size() > 0))
		{
			this.overrideFlags |= MapiCalendarOverrideFlags.Attachment;
		}
		else
		{
			this.overrideFlags &= ~MapiCalendarOverrideFlags.Attachment;
		}
	}	

	/** 
	 Takes the overridden values from the given exception calendar.
	*/
	final void applyCalendar(MapiCalendar calendar)
	{
		if (calendar == null)
			return;
			
		if (this.hasFlag(MapiCalendarOverrideFlags.Subject))
			subject = calendar.getSubject();

		if (this.hasFlag(MapiCalendarOverrideFlags.MeetingType))
			meetingType = calendar.getRawBodyRtf();

		if (this.hasFlag(MapiCalendarOverrideFlags.ReminderDelta))
			reminderDelta = calendar.getReminderDelta();

		if (this.hasFlag(MapiCalendarOverrideFlags.Reminder))
			reminderSet = calendar.getReminderSet();

		if (this.hasFlag(MapiCalendarOverrideFlags.Location))
			location = calendar.getLocation();

		if (this.hasFlag(MapiCalendarOverrideFlags.BusyStatus))
			busyStatus = calendar.getBusyStatus();
			
		if (this.hasFlag(MapiCalendarOverrideFlags.ExceptionalBody))
		{
			switch (calendar.getBodyType())
			{
				case 0:
					body = calendar.getBody();
					break;
				case 1:
					body = calendar.getBodyHtml();
					break;
				default:
					body = calendar.getBody();
					break;
			}
		}

		if (this.hasFlag(MapiCalendarOverrideFlags.Attachment))
		{
			attachments = calendar.getAttachments();
		}
	}
	
	final void saveExceptionAttachment(MapiCalendar originalCalendar, MapiMessageItemBase msg)
	{
		if (this.hasOverrideFlags(MapiCalendarOverrideFlags.Attachment) || this.hasOverrideFlags(MapiCalendarOverrideFlags.ExceptionalBody))
		{
			MapiAttachment exception = this.findExceptionAttachment(msg.getAttachments());
			if (exception != null)
				// remove existing exception attachment
				msg.getAttachments().removeMapiAttachment(exception);

			// Convert the changed information into a real MAPI message
			MapiMessage message = createExceptionMessage(originalCalendar);
			// and insert it as an attachment.
			msg.getAttachments().add(null, message);
			MapiAttachment attachment = msg.getAttachments().get_Item(msg.getAttachments().size() - 1);

			// and set the attachment's properties
			attachment.setProperty(MapiProperty.createFromDateTime(2147156032L, convertTime(originalCalendar, getStartDateTimeRaw().Clone())));
			attachment.setProperty(MapiProperty.createFromDateTime(2147221568L, convertTime(originalCalendar, getEndDateTimeRaw().Clone())));
			attachment.setProperty(MapiProperty.createFromDateTime(2147024960L, convertTime(originalCalendar, getOriginalStartDateRaw().Clone())));
			attachment.setPropertyLong(2147352587L, 1L);
			attachment.setPropertyLong(2147287043L, 2L);
		}
	}
	
	private com.aspose.email.system.DateTime convertTime(MapiCalendar calendar, DateTime dateTime)
	{
		// Convert the local time to appointment timezone
		return MapiCalendarRecurrencePatternFactory.toLocalTime(dateTime, calendar.getStartDateTimeZone());			
	}
	
	private MapiMessage createExceptionMessage(MapiCalendar originalCalendar)
	{
		// create a new calendar object and set the new values
		MapiCalendar calendar = new MapiCalendar(originalCalendar.getProperties().get_Item(873267203L).getLong());
		calendar.setMessageClass(messageClass);

		calendar.setDatePropertyById(getOriginalStartDateRaw().toUniversalTime().Clone(), 33320, PropertySets.APPOINTMENT.getGuid());
		calendar.setDatePropertyById(getStartDateTimeRaw().toUniversalTime().Clone(), 33293, PropertySets.APPOINTMENT.getGuid());
		calendar.setDatePropertyById(getEndDateTimeRaw().toUniversalTime().Clone(), 33294, PropertySets.APPOINTMENT.getGuid());
		calendar.setSubject(this.hasFlag(MapiCalendarOverrideFlags.Subject) ? this.subject : originalCalendar.getSubject());
		calendar.setAppointmentStateFlags(this.hasFlag(MapiCalendarOverrideFlags.MeetingType) ? this.meetingType : originalCalendar.getRawBodyRtf());
		calendar.setReminderDelta(this.hasFlag(MapiCalendarOverrideFlags.ReminderDelta) ? this.reminderDelta : originalCalendar.getReminderDelta());
		calendar.setReminderSet(this.hasFlag(MapiCalendarOverrideFlags.Reminder) ? this.reminderSet : originalCalendar.getReminderSet());
		calendar.setLocation(this.hasFlag(MapiCalendarOverrideFlags.Location) ? this.location : originalCalendar.getLocation());
		calendar.setBusyStatus(this.hasFlag(MapiCalendarOverrideFlags.BusyStatus) ? this.busyStatus : originalCalendar.getBusyStatus());
		calendar.setBody(this.hasFlag(MapiCalendarOverrideFlags.ExceptionalBody) ? this.body : originalCalendar.getBody());

		if (this.hasFlag(MapiCalendarOverrideFlags.ExceptionalBody))
			calendar.setBooleanProperty(true, KnownPropertyList.F_EXCEPTIONAL_BODY.getLongId(), KnownPropertyList.F_EXCEPTIONAL_BODY.getPropertySet());
		
		if (attachments != null)
			calendar.getAttachments().addRange(this.attachments);
			
			// convert the calendar object to a message object
		return calendar.toMapiMessage();
	}

	final boolean hasOverrideFlags(int flags)
	{
		return (this.getOverrideFlags() & flags) == flags;
	}
	
	private boolean hasFlag(int flag)
	{
            return (this.overrideFlags & flag) == flag;
	}
	
	private MapiAttachmentCollection nullToEmpty(MapiAttachmentCollection attachments)
	{
		return (attachments == null) ? new MapiAttachmentCollection() : attachments;
	}

	final MapiAttachment findExceptionAttachment(MapiAttachmentCollection attachments)
	{
		for (MapiAttachment attachment : nullToEmpty(attachments))
		{
			if (isExceptionAttachment(attachment))
			{
				DateTime exceptionReplaceTime = attachment.getDateTimeValue(2147156032L);
				if ((exceptionReplaceTime != null)
					&& ((exceptionReplaceTime.getDay() == this.getStartDateTimeRaw().getDay())
						&& (exceptionReplaceTime.getMonth() == this.getStartDateTimeRaw().getMonth())
						&& (exceptionReplaceTime.getYear() == this.getStartDateTimeRaw().getYear()))
					&& ((exceptionReplaceTime.getHour() == this.getStartDateTimeRaw().getHour())
						&& (exceptionReplaceTime.getMinute() == this.getStartDateTimeRaw().getMinute())))
				{
					return attachment;
				}
			}
		}
		return null;
	}
	
	static boolean isExceptionAttachment(MapiAttachment attach) 
	{
		MapiObjectProperty attachObj = attach.getObjectData();
		Boolean hiddenFlag = attach.getPropertyBoolean(2147352587L);
		boolean hiddenFlag2 = (hiddenFlag != null && hiddenFlag.booleanValue());
		
		return (attachObj != null 
				&& attachObj.isOutlookMessage()
				&& hiddenFlag2
				&& ((attachObj.getProperties().containsKey(1703966L) && messageClass.equals(attachObj.getProperties().get_Item(1703966L).getString()))
				|| (attachObj.getProperties().containsKey(1703967L) && messageClass.equals(attachObj.getProperties().get_Item(1703967L).getString()))));			
	}
}
