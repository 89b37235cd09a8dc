package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * 
 Represents an data block that contains detailed description of the changes made in a specific instance of a recurring .
 
*/
public final class MapiCalendarExceptionInfo
{
    private static final String messageClass = ResourceStringDecoder.decode(new byte[]{});
    private DateTime startTime = new DateTime();
    private DateTime endTime = new DateTime();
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
    private MapiCalendarTimeZone timeZone;

    /**
     * 
     Initializes a new instance of the  class.
     
    */
    public MapiCalendarExceptionInfo()
    {
    }

    MapiCalendarExceptionInfo(MapiCalendarTimeZone timeZone)
    {
        this.timeZone = timeZone;
    }

    /**
     * 
     Initializes a new instance of the  class.
     
    */
    MapiCalendarExceptionInfo(BinaryReader reader, MapiCalendarRecurrencePattern recurrencePattern)
    {
        this.recurrencePattern = recurrencePattern;

        if (reader == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        DateTime BaseData = new DateTime(1601, 1, 1);
        // 0x5AE980DF marks a date that is not set
        int Data = reader.readInt32();
        if (Data != 0x5AE980DF)
            (BaseData.addMinutes(Data)).CloneTo(startTime);
        else DateTime.MinValue.CloneTo(startTime);

        Data = reader.readInt32();
        if (Data != 0x5AE980DF)
            (BaseData.addMinutes(Data)).CloneTo(endTime);
        else DateTime.MinValue.CloneTo(endTime);

        Data = reader.readInt32();
        if (Data != 0x5AE980DF)
            (BaseData.addMinutes(Data)).CloneTo(originalStartDate);
        else DateTime.MinValue.CloneTo(originalStartDate);


        overrideFlags = (int) (reader.readUInt16() &0xFFFF);

        if (isOverridden(1))
        {
            reader.readInt16();
            short cbString = reader.readInt16();
            subject = com.aspose.email.internal.text.Encodings.getDefault().getString(reader.readBytes(cbString));
        }
        if (isOverridden(2))
            meetingType = reader.readInt32();
        if (isOverridden(4))
            reminderDelta = reader.readInt32();
        if (isOverridden(8))
            reminderSet = reader.readInt32() != 0;
        if (isOverridden(0x10))
        {
            reader.readInt16();
            short cbString = reader.readInt16();
            location = com.aspose.email.internal.text.Encodings.getDefault().getString(reader.readBytes(cbString));
        }
        if (isOverridden(0x20))
            busyStatus = reader.readInt32();
        if (isOverridden(0x40))
        {
            // Attachment
            Data = reader.readInt32();
        }

        if (isOverridden(0x80))
            subType = reader.readInt32();
    }

    /**
     * 
     Gets or sets the start date and time of the changed instance, in recipient time.
     
    */
    public final java.util.Date getStartDateTime()
    {
        if (recurrencePattern != null)
            return recurrencePattern.toDate(getStartTime());
        else
        	return DateTimeConverter.toJavaDate(getStartTime());
    }
    DateTime getStartTime()
    {
        return startTime;
    }
    public final void setStartDateTime(java.util.Date value)
    {
        setStartTime(DateTimeConverter.fromJavaDate(value));
    }
    void setStartTime(DateTime value)
    {
        startTime = new DateTime(
        		value.getYear(),value.getMonth(), value.getDay(), value.getHour(), value.getMinute(), 0, value.getKind());
    }

    /**
     * 
     Gets or sets the end date and time of the changed instance, in recipient time.
     
    */
    public final java.util.Date getEndDateTime()
    {
        if (recurrencePattern != null)
            return recurrencePattern.toDate(getEndTime());
        return DateTimeConverter.toJavaDate(getEndTime());
    }
    DateTime getEndTime()
    {
        return endTime;
    }
    public final void setEndDateTime(java.util.Date value)
    {
        setEndTime(DateTimeConverter.fromJavaDate(value));
    }
    void setEndTime(DateTime value)
    {
        endTime = new DateTime(value.getYear(), value.getMonth(), value.getDay(), value.getHour(), value.getMinute(), 0, value.getKind());
    }

    /**
     * 
     Gets or sets the date and time, in recipient time, in the recurrence pattern of the change instance date.
     
    */
    public final java.util.Date getOriginalStartDate()
    {
        if (recurrencePattern != null)
            return recurrencePattern.toDate(getOriginalStartTime());
        else
            return DateTimeConverter.toJavaDate(getOriginalStartTime());
    }
    DateTime getOriginalStartTime()
    {
        return originalStartDate;
    }
    public final void setOriginalStartDate(java.util.Date value)
    {
        setOriginalStartTime(DateTimeConverter.fromJavaDate(value));
    }
    void setOriginalStartTime(DateTime value)
    {
        originalStartDate = new DateTime(value.getYear(), value.getMonth(), value.getDay(), value.getHour(), value.getMinute(), 0, value.getKind());
    }

    /**
     * 
     Gets a value specifying the entries that contain replacement information. If the Attachments collection property is set (attachments found), the HasAttachment flag is automatically set by the getter.
     
    */
    public final int getOverrideFlags()
    {
        // Override the HasAttachment override flag with value based on attachments
        if (attachments != null && attachments.size() > 0)
        {
            if ((overrideFlags & 0x40) == 0)
                overrideFlags |= 0x40;
        }
        else
        {
            if ((overrideFlags & 0x40) != 0)
                overrideFlags &= ~0x40;
        }

        return overrideFlags;
    }

    /**
     * 
     Gets and sets the overridden subject of the exception.
     
    */
    public final String getSubject()
    {
        return subject;
    }
    public final void setSubject(String value)
    {
        subject = value;
        if (value != null)
            overrideFlags |= 1;
        else
            overrideFlags &= ~1;
    }

    /**
     * 
     Gets and sets the overridden body of the exception.
     
    */
    public final String getBody()
    {
        return body;
    }
    public final void setBody(String value)
    {
        body = value;
        if (value != null)
            overrideFlags |= 0x200;
        else
            overrideFlags &= ~0x200;
    }

    /**
     * 
     Gets and sets the type of the meeting.
     
    */
    public final int getMeetingType()
    {
        return meetingType;
    }
    public final void setMeetingType(int value)
    {
        meetingType = value;
        overrideFlags |= 2;
    }

    /**
     * 
     Gets and sets the amount of time before the start of the event that the reminder notification is shown.
     
    */
    public final int getReminderDelta()
    {
        return reminderDelta;
    }
    public final void setReminderDelta(int value)
    {
        reminderDelta = value;
        if (value > 0)
            overrideFlags |= 4;
        else
            overrideFlags &= ~4;
    }

    /**
     * 
     Gets and sets a value indicating whether the reminder is set.
     
    */
    public final boolean getReminderSet()
    {
        return reminderSet;
    }
    public final void setReminderSet(boolean value)
    {
        reminderSet = value;

        if (value)
            overrideFlags |= 8;
        else
            overrideFlags &= ~8;
    }

    /**
     * 
     Gets and sets the overridden location of the exception.
     
    */
    public final String getLocation()
    {
        return location;
    }
    public final void setLocation(String value)
    {
        location = value;
        if (value != null)
            overrideFlags |= 0x10;
        else
            overrideFlags &= ~0x10;
    }

    /**
     * 
     Gets and sets free/busy status of changed instance.
     
    */
    public final int getBusyStatus()
    {
        return busyStatus;
    }
    public final void setBusyStatus(int value)
    {
        busyStatus = value;
        if (value == -1)
            overrideFlags &= ~0x20;
        else
            overrideFlags |= 0x20;
    }

    /**
     * 
     Gets a value indicating whether this  has attachment.
     
    */
    public final boolean hasAttachment()
    {
        return hasOverrideFlag(0x40);
    }

    public final int getSubType()
    {
        return subType;
    }
    public final void setSubType(int value)
    {
        subType = value;
        overrideFlags |= 0x80;

    }

    /**
     * 
     Gets a collection of attachments for the exception.
     
    */
    public final MapiAttachmentCollection getAttachments()
    {
        return attachments;
    }
    public final void setAttachments(MapiAttachmentCollection value)
    {
        attachments = value;

        if (value != null && value.size() > 0)
            overrideFlags |= 0x40;
        else
            overrideFlags &= ~0x40;

    }
    /**
     * Copies values from a calendar item to the exception instance. 
     Only overridden values are copied.
     
     @param calendar The calendar.
    */
    final void copyFromCalendar(MapiCalendar calendar)
    {
        if (calendar == null)
            return;

        if (isOverridden(1))
            subject = calendar.getSubject();
        if (isOverridden(2))
            meetingType = calendar.getRawRtf();
        if (isOverridden(4))
            reminderDelta = calendar.getReminderDelta();
        if (isOverridden(8))
            reminderSet = calendar.getReminderSet();
        if (isOverridden(0x10))
            location = calendar.getLocation();
        if (isOverridden(0x20))
            busyStatus = calendar.getBusyStatus();
        if (isOverridden(0x200))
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
        if (isOverridden(0x40))
            attachments = calendar.getAttachments();
    }

    /**
     * Saves a MapiCalendar instance to the specified component as an embebed Outlook message as an attachment.     
     @param calendar Calendar item the exception belongs to
     @param messageToAttach Message to attach the exception to
    */
    final void saveAsAttachment(MapiCalendar calendar, MapiMessageItemBase messageToAttach)
    {
        // Find all attachments that are likely exceptions, then find the one for this exception
        MapiAttachment foundAttachment = findException(messageToAttach.getAttachments());

        // Delete existing exception, which we'll replace below
        if (foundAttachment != null)
            messageToAttach.getAttachments().removeMapiAttachment(foundAttachment);

        MapiMessage exceptionMessage = buildExceptionMessage(calendar);
        messageToAttach.getAttachments().add(null, exceptionMessage);
        foundAttachment = messageToAttach.getAttachments().get_Item(messageToAttach.getAttachments().size()-1);

        // Set exception start and end dates on the attachment
        foundAttachment.setProperty(MapiProperty.of(2147156032L, toTimeZone(calendar, getStartTime().Clone())));
        foundAttachment.setProperty(MapiProperty.of(2147221568L, toTimeZone(calendar, getEndTime().Clone())));


        foundAttachment.setLong(2147352587L, 1L);
        foundAttachment.setLong(2147287043L, 2L);
    }

    private DateTime toUtcTime(MapiCalendar calendar, DateTime value)
    {
        if (value.getKind() == 1)
        return value;

        if (timeZone != null)
            return timeZone.toUtcTime(value);

        if ((calendar.getRecurrence() != null) && (calendar.getRecurrence().getTimeZoneStruct() != null))
        {
            return calendar.getRecurrence().getTimeZoneStruct().toUtcTime(value);
        }

        if (calendar.getStartDateTimeZone() != null)
            return calendar.getStartDateTimeZone().toUtcTime(value);

        if ((calendar.getRecurrence() != null) && (calendar.getRecurrence().getAppointmentTimeZoneDefinitionRecur() != null))
            return calendar.getRecurrence().getAppointmentTimeZoneDefinitionRecur().toUtcTime(value);

        return value.toUniversalTime();

    }

    private DateTime toTimeZone(MapiCalendar calendar, DateTime value)
    {
        return MapiCalendarRecurrencePatternFactory.normalizeToZone(value, calendar.getStartDateTimeZone());
    }

    private MapiMessage buildExceptionMessage(MapiCalendar calendar)
    {
        // Build the message stored in the exception attachment
        MapiCalendar exceptionMail = new MapiCalendar(calendar.getProperties().get_Item(873267203L).getLong());
        exceptionMail.setMessageClass(messageClass);

        exceptionMail.setBooleanPropertyByInt(false, 33315, PropertySets.APPOINTMENT.getId());
        exceptionMail.setBooleanPropertyByInt(true, 5, PropertySets.MEETING.getId());
        exceptionMail.setBooleanPropertyByInt(true, 10, PropertySets.MEETING.getId());

        exceptionMail.setDateTimePropertyByInt(toUtcTime(calendar, getStartTime().Clone()), 33293, PropertySets.APPOINTMENT.getId());
        exceptionMail.setDateTimePropertyByInt(toUtcTime(calendar, getEndTime().Clone()), 33294, PropertySets.APPOINTMENT.getId());
        exceptionMail.setDateTimePropertyByInt(toUtcTime(calendar, getOriginalStartTime().Clone()), 33320, PropertySets.APPOINTMENT.getId());

        exceptionMail.setSubject(isOverridden(1) ? subject : calendar.getSubject());
        exceptionMail.setState(isOverridden(2) ? meetingType : calendar.getRawRtf());
        exceptionMail.setReminderDelta(isOverridden(4) ? reminderDelta : calendar.getReminderDelta());
        exceptionMail.setReminderSet(isOverridden(8) ? reminderSet : calendar.getReminderSet());
        exceptionMail.setLocation(isOverridden(0x10) ? location : calendar.getLocation());
        exceptionMail.setBusyStatus(isOverridden(0x20) ? busyStatus : calendar.getBusyStatus());
        exceptionMail.setBody(isOverridden(0x200) ? body : calendar.getBody());

        // Mark the body as overridden
        if (isOverridden(0x200))
            exceptionMail.setBooleanProperty(true, KnownPropertyList.F_EXCEPTIONAL_BODY.getLongId(), KnownPropertyList.F_EXCEPTIONAL_BODY.getPropertySet());

        if (attachments != null)
            exceptionMail.getAttachments().addRange(attachments);

        return exceptionMail.toMapiMessage();

    }

    /**
     * 
     Determines whether the exception has the override.
     
     @param flag The flag to test.
     @return <c>true</c> if the exception has flag override; otherwise, <c>false</c>.
     
    */
    final boolean hasOverrideFlag(int flag)
    {
        return ((getOverrideFlags() & flag) == flag);
    }

    private boolean isOverridden(int flag)
    {
        return (overrideFlags & flag) == flag;
    }

    private MapiAttachmentCollection orEmpty(MapiAttachmentCollection attachments)
    {
        if (attachments == null)
            return new MapiAttachmentCollection();
        return attachments;
    }

    final MapiAttachment findException(MapiAttachmentCollection attachments)
    {
        MapiAttachment foundAttachment = null;

        // Find the exception attachment whose start time matches this exception
        for (MapiAttachment attachment : orEmpty(attachments))
        {
            if (!isExceptionAttachment(attachment))
                continue;

            DateTime dt = attachment.getDateTimeValue(2147156032L);
            boolean foundIt = dt != null && dt.getDay() == getStartTime().getDay() &&
                    dt.getMonth() == getStartTime().getMonth() &&
                    dt.getYear() == getStartTime().getYear() &&
                    dt.getHour() == getStartTime().getHour() &&
                    dt.getMinute() == getStartTime().getMinute();

            if (foundIt == true)
            {
                foundAttachment = attachment;
                break;
            }
        }

        return foundAttachment;
    }

    static boolean isExceptionAttachment(MapiAttachment attachment)
    {
        MapiObjectProperty mapiObjectProperty = attachment.getObjectData();
        Boolean propHasChanged = attachment.getPropertyBoolean(2147352587L);

        boolean isSuitable = propHasChanged != null && propHasChanged == true;

        return mapiObjectProperty != null &&
                mapiObjectProperty.isOutlookMessage() &&
                isSuitable &&
                (
                        (mapiObjectProperty.getProperties().containsKey(1703966L) &&
                                messageClass.equals(mapiObjectProperty.getProperties().get_Item(1703966L).getString())) ||

                                (mapiObjectProperty.getProperties().containsKey(1703967L) &&
                                        messageClass.equals(mapiObjectProperty.getProperties().get_Item(1703967L).getString())))
                ;
    }
}
