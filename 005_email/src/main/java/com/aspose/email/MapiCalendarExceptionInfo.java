package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/**
* 
 <p>Represents the information stored with each appointment recurrence exception</p> 
 
*/
public final class MapiCalendarExceptionInfo
{
	private static final String messageClass = ResourceStringDecoder.decode(new byte[]{});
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

	/**
	 * 
	 <p>Constructor of <b>MapiCalendarExceptionInfo</b> class.</p> 
	 
	*/
	public MapiCalendarExceptionInfo()
	{
	}

	/**
	 * 
	 <p>Internal usage only.</p> 
	 
	 @param reader Type: BinaryReader 
	*/
	MapiCalendarExceptionInfo(BinaryReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		DateTime baseDate = new DateTime(1601, 1, 1);
		int ticks = reader.readInt();
		(ticks != 1525252319 ? baseDate.addMinutes(ticks) : DateTime.MinValue).CloneTo(startDateTime);
		ticks = reader.readInt();
		(ticks != 1525252319 ? baseDate.addMinutes(ticks) : DateTime.MinValue).CloneTo(endDateTime);
		ticks = reader.readInt();
		(ticks != 1525252319 ? baseDate.addMinutes(ticks) : DateTime.MinValue).CloneTo(originalStartDate);
		overrideFlags = reader.readUnsignedShort() & 0xffff;
		if (isFlagSet(MapiCalendarOverrideFlags.Subject))
		{
			reader.readShort();
			short size = reader.readShort();
			this.subject = AsciiEncoder.getInstance().getString(reader.readBytes(size));
		}
		if (isFlagSet(MapiCalendarOverrideFlags.MeetingType))
			this.meetingType = reader.readInt();
		if (isFlagSet(MapiCalendarOverrideFlags.ReminderDelta))
			reminderDelta = reader.readInt();
		if (isFlagSet(MapiCalendarOverrideFlags.Reminder))
			reminderSet = reader.readInt() != 0;
		if (isFlagSet(MapiCalendarOverrideFlags.Location))
		{
			reader.readShort();
			short size = reader.readShort();
			location = AsciiEncoder.getInstance().getString(reader.readBytes(size));
		}
		if (isFlagSet(MapiCalendarOverrideFlags.BusyStatus))
			busyStatus = reader.readInt();
		if (isFlagSet(MapiCalendarOverrideFlags.Attachment))
			reader.readInt();
		if (isFlagSet(MapiCalendarOverrideFlags.Subtype))
			subType = reader.readInt();
	}

	/**
	 * 
	 <p>Gets exception start date and time.</p> 
	 
	 @return Type: Date 
	*/
	public final Date getStartDateTime()
	{
		return JavaDateConverter.toJavaDate(getStartTime());
	}

	/**
	 * 
	 <p>Internal usage only</p> 
	 
	 @return Type: DateTime 
	*/
	DateTime getStartTime()
	{
		return startDateTime;
	}

	/**
	 * 
	 <p>Set exception start date and time.</p> 
	 
	 @param value Type: Date 
	*/
	public final void setStartDateTime(Date value)
	{
		setStartTime(DateTime.fromJava(value));
	}

	/**
	 * 
	 <p>Internal usage only</p> 
	 
	 @param value Type: DateTime 
	*/
	void setStartTime(DateTime value)
	{
		value.CloneTo(startDateTime);
	}

	/**
	 * 
	 <p>Gets exception end date and time.</p> 
	 
	 @return Type: Date 
	*/
	public final Date getEndDateTime()
	{
		return JavaDateConverter.toJavaDate(getEndTime());
	}

	/**
	 * 
	 <p>Internal usage only</p> 
	 
	 @return Type: DateTime 
	*/
	DateTime getEndTime()
	{
		return endDateTime;
	}

	/**
	 * 
	 <p>Set exception end date and time.</p> 
	 
	 @param value Type: Date 
	*/
	public final void setEndDateTime(Date value)
	{
		setEndTime(DateTime.fromJava(value));
	}

	/**
	 * 
	 <p>Internal usage only</p> 
	 
	 @param value Type: DateTime 
	*/
	void setEndTime(DateTime value)
	{
		value.CloneTo(endDateTime);
	}

	/**
	 * 
	 <p>Gets the original date and time of recurrence exception.</p> 
	 
	 @return Type: Date 
	*/
	public final Date getOriginalStartDate()
	{
		return JavaDateConverter.toJavaDate(getOriginalStartTime());
	}

	/**
	 * 
	 <p>Internal usage only</p> 
	 
	 @return Type: DateTime 
	*/
	DateTime getOriginalStartTime()
	{
		return originalStartDate;
	}

	/**
	 * 
	 <p>Sets the original date and time of recurrence exception</p> 
	 
	 @param value Type: Date 
	*/
	public final void setOriginalStartDate(Date value)
	{
		setOriginalStartTime(DateTime.fromJava(value));
	}

	/**
	 * 
	 <p>Internal usage only</p> 
	 
	 @param value Type: DateTime 
	*/
	void setOriginalStartTime(DateTime value)
	{
		value.CloneTo(originalStartDate);
	}

	/**
	 * 
	 <p>Gets flags that indicate which properties of the exception differ from those of the base appointment. The <b>Attachment</b> flag follows whether the attachment collection has any items.</p> 
	 
	 @return Type: int 
	*/
	public final int getOverrideFlags()
	{
		if (attachments != null && attachments.size() > 0)
		{
			if ((overrideFlags & MapiCalendarOverrideFlags.Attachment) == 0)
				overrideFlags |= MapiCalendarOverrideFlags.Attachment;
		}
		else
		{
			if ((overrideFlags & MapiCalendarOverrideFlags.Attachment) != 0)
				overrideFlags &= ~MapiCalendarOverrideFlags.Attachment;
		}
		return overrideFlags;
	}

	/**
	 * 
	 <p>Gets exceptional subject of recurrence exception.</p> 
	 
	 @return Type: String 
	*/
	public final String getSubject()
	{
		return subject;
	}

	/**
	 * 
	 <p>Sets exceptional subject of recurrence exception.</p> 
	 
	 @param value Type: String 
	*/
	public final void setSubject(String value)
	{
		subject = value;
		if (value != null)
			overrideFlags |= (int) MapiCalendarOverrideFlags.Subject;
		else
			overrideFlags &= (int) ~MapiCalendarOverrideFlags.Subject;
	}

	/**
	 * 
	 <p>Gets exceptional body of recurrence exception.</p> 
	 
	 @return Type: String 
	*/
	public final String getBody()
	{
		return body;
	}

	/**
	 * 
	 <p>Sets exceptional body of recurrence exception.</p> 
	 
	 @param value Type: String 
	*/
	public final void setBody(String value)
	{
		body = value;
		if (value != null)
			overrideFlags |= (int) MapiCalendarOverrideFlags.ExceptionalBody;
		else
			overrideFlags &= (int) ~MapiCalendarOverrideFlags.ExceptionalBody;
	}

	/**
	 * 
	 <p>Gets meeting responses flags for the exception.</p> 
	 
	 @return Type: int 
	*/
	public final int getMeetingType()
	{
		return meetingType;
	}

	/**
	 * 
	 <p>Sets meeting responses for the exception.</p> 
	 
	 @param value Type: int 
	*/
	public final void setMeetingType(int value)
	{
		meetingType = value;
		overrideFlags |= MapiCalendarOverrideFlags.MeetingType;
	}

	/**
	 * 
	 <p>Gets reminder delta value of the exception</p> 
	 
	 @return Type: int 
	*/
	public final int getReminderDelta()
	{
		return reminderDelta;
	}

	/**
	 * 
	 <p>Sets reminder delta value for the exception</p> 
	 
	 @param value Type: int 
	*/
	public final void setReminderDelta(int value)
	{
		reminderDelta = value;
		overrideFlags |= MapiCalendarOverrideFlags.ReminderDelta;
	}

	/**
	 * 
	 <p>Gets reminder setting for the exception</p> 
	 
	 @return Type: boolean 
	*/
	public final boolean getReminderSet()
	{
		return reminderSet;
	}

	/**
	 * 
	 <p>Sets reminder setting for the exception</p> 
	 
	 @param value Type: boolean 
	*/
	public final void setReminderSet(boolean value)
	{
		reminderSet = value;
		overrideFlags |= MapiCalendarOverrideFlags.Reminder;
	}

	/**
	 * 
	 <p>Gets location of the exception</p> 
	 
	 @return Type: String 
	*/
	public final String getLocation()
	{
		return location;
	}

	/**
	 * 
	 <p>Sets location for the exception</p> 
	 
	 @param value Type: String 
	*/
	public final void setLocation(String value)
	{
		location = value;
		if (value != null)
			overrideFlags |= MapiCalendarOverrideFlags.Location;
		else
			overrideFlags &= (int) ~MapiCalendarOverrideFlags.Location;
	}

	/**
	 * 
	 <p>Gets busy status of the exception</p> 
	 
	 @return Type: int 
	*/
	public final int getBusyStatus()
	{
		return busyStatus;
	}

	/**
	 * 
	 <p>Sets busy status for the exception</p> 
	 
	 @param value Type: int 
	*/
	public final void setBusyStatus(int value)
	{
		busyStatus = value;
		overrideFlags |= MapiCalendarOverrideFlags.BusyStatus;
	}

	/**
	 * 
	 <p>Returns true if exception info has any attached attachment</p> 
	 
	 @return Type: boolean 
	*/
	public final boolean hasAttachment()
	{
		return hasFlag(MapiCalendarOverrideFlags.Attachment);
	}

	/**
	 * 
	 <p>Gets exceptional task flag (1 means task).</p> 
	 
	 @return Type: int 
	*/
	public final int getSubType()
	{
		return subType;
	}

	/**
	 * 
	 <p>Sets exceptional task flag (1 means task).</p> 
	 
	 @param value Type: int 
	*/
	public final void setSubType(int value)
	{
		subType = value;
		overrideFlags |= MapiCalendarOverrideFlags.Subtype;
	}

	/**
	 * 
	 <p>Gets exceptional attachment(s).</p> 
	 
	 @return Type: MapiAttachmentCollection 
	*/
	public final MapiAttachmentCollection getAttachments()
	{
		return attachments;
	}

	/**
	 * 
	 <p>Sets exceptional attachment(s).</p> 
	 
	 @param value Type: MapiAttachmentCollection 
	*/
	public final void setAttachments(MapiAttachmentCollection value)
	{
		attachments = value;
		if (value != null && value.size() > 0)
			overrideFlags |= MapiCalendarOverrideFlags.Attachment;
		else
			overrideFlags &= (int) ~MapiCalendarOverrideFlags.Attachment;
	}

	/**
	 * 
	 <p>Sets the properties to exception info from embedded message</p> 
	 
	 @param msg 
	*/
	public final void parseExceptionEmbeddedMessage(MapiCalendar msg)
	{
		if (msg == null)
			return;
		if (isFlagSet(MapiCalendarOverrideFlags.Subject))
			subject = msg.getSubject();
		if (isFlagSet(MapiCalendarOverrideFlags.MeetingType))
			meetingType = msg.getFlags();
		if (isFlagSet(MapiCalendarOverrideFlags.ReminderDelta))
			reminderDelta = msg.getReminderDelta();
		if (isFlagSet(MapiCalendarOverrideFlags.Reminder))
			reminderSet = msg.getReminderSet();
		if (isFlagSet(MapiCalendarOverrideFlags.Location))
			location = msg.getLocation();
		if (isFlagSet(MapiCalendarOverrideFlags.BusyStatus))
			busyStatus = msg.getBusyStatus();
		if (isFlagSet(MapiCalendarOverrideFlags.ExceptionalBody))
			body = msg.getBody();
		if (isFlagSet(MapiCalendarOverrideFlags.Attachment))
			attachments = msg.getAttachments();
	}

	/**
	 * 
	 <p>Saves an exception as an embedded message attachment.</p> 
	 
	 @param calendar 
	 @param recurrenceOwner Type: MapiMessageItemBase &lsquo; The containing message. 
	*/
	final void saveExceptionAttachment(MapiCalendar calendar, MapiMessageItemBase recurrenceOwner)
	{
		if (!hasFlag(MapiCalendarOverrideFlags.Attachment) && !hasFlag(MapiCalendarOverrideFlags.ExceptionalBody))
			return;
		MapiAttachment existingAttachment = findExceptionAttachment(recurrenceOwner.getAttachments());
		if (existingAttachment != null)
			recurrenceOwner.getAttachments().removeMapiAttachment(existingAttachment);
		MapiMessage msg = buildEmbeddedMessage(calendar);
		recurrenceOwner.getAttachments().add(null, msg);
		MapiAttachment attach = recurrenceOwner.getAttachments().get_Item(recurrenceOwner.getAttachments().size() - 1);
		attach.setProperty(MapiProperty.create(2147156032L, getStartTime().Clone()));
		attach.setProperty(MapiProperty.create(2147221568L, getEndTime().Clone()));
		attach.setProperty(MapiProperty.create(2147024960L, getOriginalStartTime().Clone()));
		attach.setLongProperty(2147352587L, 1L);
		attach.setLongProperty(2147287043L, 2L);
	}

	private MapiMessage buildEmbeddedMessage(MapiCalendar calendar)
	{
		MapiCalendar canvas = new MapiCalendar(calendar.getProperties().get_Item(873267203L).getLong());
		canvas.setMessageClass(messageClass);
		canvas.setDateTimeProperty(this.getOriginalStartTime().toUniversalTime().Clone(), 33320, SignatureTable.sigE.getEncoding());
		DateTime[] dt = new DateTime[] {this.getStartTime().toUniversalTime().Clone()};
		canvas.setDateTimeProperty(dt[0], 33293, SignatureTable.sigE.getEncoding());
		dt[0] = this.getEndTime().toUniversalTime().Clone();
		canvas.setDateTimeProperty(dt[0], 33294, SignatureTable.sigE.getEncoding());
		if (isFlagSet(MapiCalendarOverrideFlags.Subject))
			canvas.setSubject(subject);
		else
			canvas.setSubject(calendar.getSubject());
		if (isFlagSet(MapiCalendarOverrideFlags.MeetingType))
			canvas.setFlags(meetingType);
		else
			canvas.setFlags(calendar.getFlags());
		if (isFlagSet(MapiCalendarOverrideFlags.ReminderDelta))
			canvas.setReminderDelta(reminderDelta);
		else
			canvas.setReminderDelta(calendar.getReminderDelta());
		if (isFlagSet(MapiCalendarOverrideFlags.Reminder))
			canvas.setReminderSet(reminderSet);
		else
			canvas.setReminderSet(calendar.getReminderSet());
		if (isFlagSet(MapiCalendarOverrideFlags.Location))
			canvas.setLocation(location);
		else
			canvas.setLocation(calendar.getLocation());
		if (isFlagSet(MapiCalendarOverrideFlags.BusyStatus))
			canvas.setBusyStatus(busyStatus);
		else
			canvas.setBusyStatus(calendar.getBusyStatus());
		if (isFlagSet(MapiCalendarOverrideFlags.ExceptionalBody))
			canvas.setBody(body);
		else
			canvas.setBody(calendar.getBody());
		// If exception attachments exist, add them to the embedded message
		if (attachments != null)
			canvas.getAttachments().addRange(attachments);
		return canvas.toMapiMessage();
	}

	final boolean hasFlag(int flag)
	{
		return (getOverrideFlags() & flag) == flag;
	}

	private boolean isFlagSet(int flag)
	{
		return (overrideFlags & flag) == flag;
	}

	private MapiAttachmentCollection nonNullAttachments(MapiAttachmentCollection attachments)
	{
		return attachments == null ? new MapiAttachmentCollection() : attachments;
	}

	final MapiAttachment findExceptionAttachment(MapiAttachmentCollection attachments)
	{
		for (MapiAttachment attachment : nonNullAttachments(attachments))
		{
			DateTime exceptionStart = attachment.getDateTimeProperty(2147156032L);
			boolean isExceptionAttach = exceptionStart != null && DateTime.op_Equality(exceptionStart, getStartTime());
			if (isExceptionAttachment(attachment) && isExceptionAttach)
				return attachment;
		}

		return null;
	}

	private static boolean isExceptionAttachment(MapiAttachment attach)
	{
		MapiObjectProperty obj = attach.getObjectData();
		Boolean hiddenFlag = attach.getPropertyBoolean(2147352587L);
		boolean isExceptionAttach = hiddenFlag != null && hiddenFlag.booleanValue();
		return obj != null && obj.isOutlookMessage() && isExceptionAttach && ((obj.getProperties().containsKey(1703966L) && messageClass.equals(obj.getProperties().get_Item(1703966L).getString())) || (obj.getProperties().containsKey(1703967L) && messageClass.equals(obj.getProperties().get_Item(1703967L).getString())));
	}
}
