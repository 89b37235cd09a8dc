package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * <p>Represents a Recurrence Exception.</p>
 */
public final class MapiCalendarExceptionInfo
{
	private static final String messageClass = ByteStringDecoder.charset(new byte[] {});

	private com.aspose.email.system.DateTime startTime = new com.aspose.email.system.DateTime();
	private com.aspose.email.system.DateTime endTime = new com.aspose.email.system.DateTime();
	private com.aspose.email.system.DateTime originalStartTime = new com.aspose.email.system.DateTime();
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
	private MapiCalendarRecurrencePattern parentPattern;
	private MapiCalendarTimeZone localTimeZone;

	/**
	 * Initializes a new Instance of the {@link com.aspose.email.MapiCalendarExceptionInfo} class.
	 */
	public MapiCalendarExceptionInfo()
	{
	}

	MapiCalendarExceptionInfo(MapiCalendarTimeZone timeZone)
	{
		localTimeZone = timeZone;
	}

	MapiCalendarExceptionInfo(BinaryReader r, MapiCalendarRecurrencePattern pattern)
	{
		parentPattern = pattern;

		if (r == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.charset(new byte[] {}));
		}

		com.aspose.email.system.DateTime baseDate = new com.aspose.email.system.DateTime(1601, 1, 1);

		int val = r.readInt();
		com.aspose.email.system.DateTime otd = (val != 1525252319) ? baseDate.addMinutes(val) : com.aspose.email.system.DateTime.MinValue;
		otd.CloneTo(startTime);

		val = r.readInt();
		otd = (val != 1525252319) ? baseDate.addMinutes(val) : com.aspose.email.system.DateTime.MinValue;
		otd.CloneTo(endTime);

		val = r.readInt();
		otd = (val != 1525252319) ? baseDate.addMinutes(val) : com.aspose.email.system.DateTime.MinValue;
		otd.CloneTo(originalStartTime);

		overrideFlags = r.readUnsignedShort() & 0xffff;

		if (isOverrideFlagSet(1))
		{
			r.readShort();
			short len = r.readShort();
			subject = TextEncoding.getDefault().decode(r.readBytes(len));
		}

		if (isOverrideFlagSet(2))
		{
			meetingType = r.readInt();
		}

		if (isOverrideFlagSet(4))
		{
			reminderDelta = r.readInt();
		}

		if (isOverrideFlagSet(8))
		{
			reminderSet = (r.readInt() != 0);
		}

		if (isOverrideFlagSet(16))
		{
			r.readShort();
			short len = r.readShort();
			location = TextEncoding.getDefault().decode(r.readBytes(len));
		}

		if (isOverrideFlagSet(32))
		{
			busyStatus = r.readInt();
		}

		if (isOverrideFlagSet(64))
		{
			// the attachment flag is read and ignored
			r.readInt();
		}

		if (isOverrideFlagSet(128))
		{
			subType = r.readInt();
		}
	}

	/**
	 * Gets the exception start date/time.
	 */
	public final java.util.Date getStartDateTime()
	{
		if (parentPattern != null)
			return parentPattern.toDate(getStartTimeRaw());

		return DateTimeConverter.toJavaDate(getStartTimeRaw());
	}

	com.aspose.email.system.DateTime getStartTimeRaw()
	{
		return startTime;
	}

	/**
	 * Sets the exception start date/time.
	 * @param value The new value.
	 */
	public final void setStartDateTime(java.util.Date value)
	{
		setStartTimeRaw(DateTimeConverter.fromJavaDate(value));
	}

	void setStartTimeRaw(com.aspose.email.system.DateTime value)
	{
		startTime =
				new com.aspose.email.system.DateTime(value.getYear(), value.getMonth(), value.getDay(), value.getHour(), value.getMinute(), 0,
						value.getKind());
	}

	/**
	 * Gets the exception end date/time.
	 */
	public final java.util.Date getEndDateTime()
	{
		if (parentPattern != null)
			return parentPattern.toDate(getEndTimeRaw());

		return DateTimeConverter.toJavaDate(getEndTimeRaw());
	}

	com.aspose.email.system.DateTime getEndTimeRaw()
	{
		return endTime;
	}

	/**
	 * Sets the exception end date/time.
	 * @param value The new value.
	 */
	public final void setEndDateTime(java.util.Date value)
	{
		setEndTimeRaw(DateTimeConverter.fromJavaDate(value));
	}

	void setEndTimeRaw(com.aspose.email.system.DateTime value)
	{
		endTime =
				new com.aspose.email.system.DateTime(value.getYear(), value.getMonth(), value.getDay(), value.getHour(), value.getMinute(), 0,
						value.getKind());
	}

	/**
	 * Gets the original meeting exception start date/time.
	 */
	public final java.util.Date getOriginalStartDate()
	{
		if (parentPattern != null)
			return parentPattern.toDate(getOriginalStartRaw());

		return DateTimeConverter.toJavaDate(getOriginalStartRaw());
	}

	com.aspose.email.system.DateTime getOriginalStartRaw()
	{
		return originalStartTime;
	}

	/**
	 * Sets the original meeting exception start date/time.
	 * @param value The new value.
	 */
	public final void setOriginalStartDate(java.util.Date value)
	{
		setOriginalStartRaw(DateTimeConverter.fromJavaDate(value));
	}

	void setOriginalStartRaw(com.aspose.email.system.DateTime value)
	{
		originalStartTime =
				new com.aspose.email.system.DateTime(value.getYear(), value.getMonth(), value.getDay(), value.getHour(), value.getMinute(), 0,
						value.getKind());
	}

	/**
	 * <p>The flags for indicating what properties are overridden.</p>
	 */
	public final int getOverrideFlags()
	{
		if (attachments != null && attachments.size() > 0)
		{
			if ((overrideFlags & 64) == 0)
			{
				overrideFlags = overrideFlags | 64;
			}
		}
		else
		{
			if ((overrideFlags & 64) != 0)
			{
				overrideFlags = overrideFlags & ~(64);
			}
		}
		return overrideFlags;
	}

	/**
	 * Gets the subject of this exception.
	 */
	public final String getSubject()
	{
		return subject;
	}

	/**
	 * Sets the subject of this exception.
	 * @param value The new value.
	 */
	public final void setSubject(String value)
	{
		subject = value;
		if (value != null)
			overrideFlags |= 0x01;
		else
			overrideFlags = overrideFlags & ~(0x01);
	}

	/**
	 * Gets the body of this UpdateProperties exception notification.
	 */
	public final String getBody()
	{
		return body;
	}

	/**
	 * Sets the body of this UpdateProperties exception notification.
	 * @param value The new value.
	 */
	public final void setBody(String value)
	{
		body = value;
		if (value != null)
			overrideFlags |= 0x200;
		else
			overrideFlags = overrideFlags & ~(0x200);
	}

	/**
	 * Gets the exception meeting type.
	 */
	public final int getMeetingType()
	{
		return meetingType;
	}

	/**
	 * Sets the exception meeting type.
	 * @param value The new value.
	 */
	public final void setMeetingType(int value)
	{
		meetingType = value;
		overrideFlags |= 0x02;
	}

	/**
	 * Gets the time in minutes before the exception starts that the reminder is set.
	 */
	public final int getReminderDelta()
	{
		return reminderDelta;
	}

	/**
	 * Sets the time in minutes before the exception start time that the reminder is remind the user about the exception.
	 * @param value The new value.
	 */
	public final void setReminderDelta(int value)
	{
		reminderDelta = value;
		if (value > 0)
			overrideFlags |= 0x04;
		else
			overrideFlags = overrideFlags & ~(0x04);
	}

	/**
	 * Gets a value indicating whether a reminder is set.
	 */
	public final boolean getReminderSet()
	{
		return reminderSet;
	}

	/**
	 * Sets a value indicating whether a reminder is set.
	 *  <SfValue>true</SfValue> to have a reminder set; otherwise <SfValue>false</SfValue>.
	 * @param value The new value.
	 */
	public final void setReminderSet(boolean value)
	{
		reminderSet = value;
		if (value)
			overrideFlags |= 0x08;
		else
			overrideFlags = overrideFlags & ~(0x08);
	}

	/**
	 * Gets the location for the exception.
	 */
	public final String getLocation()
	{
		return location;
	}

	/**
	 * Sets the location for the exception.
	 * @param value The new value.
	 */
	public final void setLocation(String value)
	{
		location = value;
		if (value != null)
			overrideFlags |= 0x10;
		else
			overrideFlags = overrideFlags & ~(0x10);
	}

	/**
	 * Gets the busy status indicates the free/busy status of the owner of the exceptionduring the exception.
	 */
	public final int getBusyStatus()
	{
		return busyStatus;
	}

	/**
	 * Sets the busy status indicates the free/busy status of the owner of the exceptionduring the exception.
	 * @param value The new value.
	 */
	public final void setBusyStatus(int value)
	{
		busyStatus = value;
		if (value == -1)
			overrideFlags = overrideFlags & ~(0x20);
		else
			overrideFlags |= 0x20;
	}

	/**
	 * Gets a value indicating whether a UpdateProperties exception should include embedded message attachmentin a meeting.
	 */
	public final boolean hasAttachment()
	{
		return hasOverrideFlag(0x40);
	}

	/**
	 * Gets the Type of this component includes:
	 * AppointmentItem (Appointment )
	 * MeetingItem (Meeting) Group meeting request
	 */
	public final int getSubType()
	{
		return subType;
	}

	/**
	 * Sets the Type of this component includes:
	 * AppointmentItem (Appointment )
	 * ie: MeetingItem (Meeting)
	 * Group meeting request MeetingCanceledItem (Cancel) Group meeting cancel
	 * RequestItem (Request) 1-to-1 meeting request RequestResponseItem (Response) 1-to1 meeting response UnknowItem, custom
	 * @param value The new value.
	 */
	public final void setSubType(int value)
	{
		subType = value;
		overrideFlags |= 0x80;
	}

	/**
	 * Gets exception embedded attachments sent when meeting request.
	 */
	public final MapiAttachmentCollection getAttachments()
	{
		return attachments;
	}

	/**
	 * Sets exception embedded attachments sent when meeting request.
	 * @param value The new value.
	 */
	public final void setAttachments(MapiAttachmentCollection value)
	{
		attachments = value;
		if (value != null && value.size() > 0)
			overrideFlags |= 0x40;
		else
			overrideFlags = overrideFlags & ~(0x40);
	}

	final void copyFrom(MapiCalendar mapiCalendar)
	{
		if (mapiCalendar == null)
			return;

		if (isOverrideFlagSet(0x01))
			subject = mapiCalendar.getSubject();

		if (isOverrideFlagSet(0x02))
			meetingType = mapiCalendar.readBodyRtf();

		if (isOverrideFlagSet(0x04))
			reminderDelta = mapiCalendar.getReminderDelta();

		if (isOverrideFlagSet(0x08))
			reminderSet = mapiCalendar.getReminderSet();

		if (isOverrideFlagSet(0x10))
			location = mapiCalendar.getLocation();

		if (isOverrideFlagSet(0x20))
			busyStatus = mapiCalendar.getBusyStatus();

		if (isOverrideFlagSet(0x200))
		{
			switch (mapiCalendar.getBodyType())
			{
				case 0:
					body = mapiCalendar.getBody();
					break;
				case 1:
					body = mapiCalendar.getBodyHtml();
					break;
				default:
					body = mapiCalendar.getBody();
					break;
			}
		}

		if (isOverrideFlagSet(0x40))
			attachments = mapiCalendar.getAttachments();
	}

	final void writeExceptionAttachment(MapiCalendar event, MapiMessageItemBase message)
	{
		MapiAttachment attachment = findExceptionAttachment(message.getAttachments());
		if (attachment != null)
			message.getAttachments().removeMapiAttachment(attachment);
		MapiMessage exMsg = buildExceptionMessage(event);
		message.getAttachments().add(null, exMsg);
		attachment = message.getAttachments().get_Item(message.getAttachments().size() - 1);

		attachment.setProperty(MapiProperty.createProperty(2147156032L, convertToTimeZone(event, getStartTimeRaw().Clone())));
		attachment.setProperty(MapiProperty.createProperty(2147221568L, convertToTimeZone(event, getEndTimeRaw().Clone())));
		attachment.setLongProperty(2147352587L, 1L);
		attachment.setLongProperty(2147287043L, 2L);
	}

	private com.aspose.email.system.DateTime toUtc(MapiCalendar event, com.aspose.email.system.DateTime value)
	{
		if (value.getKind() == 1)
			return value;

		if (localTimeZone != null)
			return localTimeZone.toUniversalTime(value);

		if (event.getRecurrence() != null && event.getRecurrence().getTimeZoneStruct() != null)
			return event.getRecurrence().getTimeZoneStruct().toUniversalTime(value);

		if (event.getStartDateTimeZone() != null)
			return event.getStartDateTimeZone().toUniversalTime(value);

		if (event.getRecurrence() != null && event.getRecurrence().getAppointmentTimeZoneDefinitionRecur() != null)
			return event.getRecurrence().getAppointmentTimeZoneDefinitionRecur()
					.toUniversalTime(value);

		return value.toUniversalTime();
	}

	private com.aspose.email.system.DateTime convertToTimeZone(MapiCalendar event, com.aspose.email.system.DateTime value)
	{
		return MapiCalendarRecurrencePatternFactory.normalizeKind(value, event.getStartDateTimeZone());
	}

	private MapiMessage buildExceptionMessage(MapiCalendar exception)
	{
		MapiCalendar exEvent = new MapiCalendar(exception.getProperties().get_Item(873267203L).getLong());
		exEvent.setMessageClass(messageClass);
		exEvent.setBooleanPropertyById(false, 33315, PropertyTypeCode.Oid05.getKind());
		exEvent.setBooleanPropertyById(true, 5, PropertyTypeCode.Oid06.getKind());
		exEvent.setBooleanPropertyById(true, 10, PropertyTypeCode.Oid06.getKind());
		exEvent.setDateTimePropertyById(toUtc(exception, getStartTimeRaw().Clone()), 33293, PropertyTypeCode.Oid05.getKind());
		exEvent.setDateTimePropertyById(toUtc(exception, getEndTimeRaw().Clone()), 33294, PropertyTypeCode.Oid05.getKind());
		exEvent.setDateTimePropertyById(toUtc(exception, getOriginalStartRaw().Clone()), 33320, PropertyTypeCode.Oid05.getKind());
		exEvent.setSubject(isOverrideFlagSet(0x01) ? subject : exception.getSubject());
		exEvent.setState(isOverrideFlagSet(0x02) ? meetingType : exception.readBodyRtf());
		exEvent.setReminderDelta(isOverrideFlagSet(0x04) ? reminderDelta : exception.getReminderDelta());
		exEvent.setReminderSet(isOverrideFlagSet(0x08) ? reminderSet : exception.getReminderSet());
		exEvent.setLocation(isOverrideFlagSet(0x10) ? location : exception.getLocation());
		exEvent.setBusyStatus(isOverrideFlagSet(0x20) ? busyStatus : exception.getBusyStatus());
		exEvent.setBody(isOverrideFlagSet(0x200) ? body : exception.getBody());

		if (isOverrideFlagSet(0x200))
			exEvent.setBooleanPropertyByTag(true, KnownPropertyList.F_EXCEPTIONAL_BODY.getLongId(),
					KnownPropertyList.F_EXCEPTIONAL_BODY.getKind());

		if (attachments != null)
		{
			exEvent.getAttachments().addRange(attachments);
		}

		return exEvent.toMapiMessage();
	}

	final boolean hasOverrideFlag(int flag)
	{
		return (getOverrideFlags() & flag) == flag;
	}

	private boolean isOverrideFlagSet(int flag)
	{
		return (overrideFlags & flag) == flag;
	}

	private MapiAttachmentCollection orEmpty(MapiAttachmentCollection attachments)
	{
		return attachments == null ? new MapiAttachmentCollection() : attachments;
	}

	final MapiAttachment findExceptionAttachment(MapiAttachmentCollection attachments)
	{
		for (MapiAttachment a : orEmpty(attachments))
		{
			if (isExceptionAttachment(a))
			{
				com.aspose.email.system.DateTime aPtstart = a.getDateTimeProperty(2147156032L);
				if ((aPtstart != null) &&
						aPtstart.getDay() == getStartTimeRaw().getDay() &&
						aPtstart.getMonth() == getStartTimeRaw().getMonth() &&
						aPtstart.getYear() == getStartTimeRaw().getYear() &&
						aPtstart.getHour() == getStartTimeRaw().getHour() &&
						aPtstart.getMinute() == getStartTimeRaw().getMinute())
				{
					return a;
				}
			}
		}
		return null;
	}

	static boolean isExceptionAttachment(MapiAttachment a)
	{
		MapiObjectProperty objectProperty = a.getObjectData();

		Boolean nullableBoolean = a.getPropertyBoolean(2147352587L);
		boolean flag = nullableBoolean != null && nullableBoolean.booleanValue();

		return (objectProperty != null &&
				objectProperty.isOutlookMessage() &&
				flag &&
				((objectProperty.getProperties().containsKey(1703966L) && messageClass.equals(objectProperty.getProperties().get_Item(1703966L).getString())) ||
						(objectProperty.getProperties().containsKey(1703967L) && messageClass.equals(objectProperty.getProperties().get_Item(1703967L).getString()))));
	}
}
