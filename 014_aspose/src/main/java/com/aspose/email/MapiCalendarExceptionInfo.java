package com.aspose.email;

import com.aspose.email.internal.io.StreamReader2;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/**
 * Represents a modified or deleted item in a recurring calendar
 */
public final class MapiCalendarExceptionInfo {

    /**
     * Message class of the embedded message that marks an exception.
     */
    private static final String messageClass =  StringDecoder.decodeString(new byte[] {});

    /**
     * The startDateTime.
     */
    private DateTime startDateTime = new DateTime();

    /**
     * The endDateTime.
     */
    private DateTime endDateTime = new DateTime();

    /**
     * The originalStartDate.
     */
    private DateTime originalStartDate = new DateTime();

    /**
     * The overrideFlags.
     */
    private int overrideFlags;

    /**
     * The subType
     */
    private int subType;

    /**
     * The subject.
     */
    private String subject;

    /**
     * The meetingType.
     */
    private int meetingType;

    /**
     * The reminderDelta.
     */
    private int reminderDelta;

    /**
     * The reminderSet.
     */
    private boolean reminderSet;

    /**
     * The location.
     */
    private String location;

    /**
     * The busyStatus.
     */
    private int busyStatus;

    /**
     * The body.
     */
    private String body;

    /**
     * The attachments.
     */
    private MapiAttachmentCollection attachments;

    /**
     * The recurrencePattern.
     */
    private MapiCalendarRecurrencePattern recurrencePattern;

    /**
     * The timeZone.
     */
    private MapiCalendarTimeZone timeZone;

    /**
     * Initializes a new instance of
     * {@link com.aspose.email.MapiCalendarExceptionInfo}
     * class.
     */
    public MapiCalendarExceptionInfo() {

    }

    /**
     * Initializes a new instance of the
     * {@link com.aspose.email.MapiCalendarExceptionInfo}
     * class with the local time zone.
     * 
     * @param localTimeZone
     *            The local time zone.
     */
    MapiCalendarExceptionInfo(MapiCalendarTimeZone localTimeZone) {
        this.timeZone = localTimeZone;
    }

    /**
     * Reads the exception info from the reader; optional fields are present
     * only when their override flag is set.
     */
    MapiCalendarExceptionInfo(StreamReader2 reader, MapiCalendarRecurrencePattern parent) {
        this.recurrencePattern = parent;
        if (reader == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        DateTime MinValue = (new DateTime(1601, 1, 1));
        {
            StringDecoder.decodeString(new byte[] {});
            int minutes = (int)reader.readInt32();
            DateTime long1 = minutes == (int)(Integer)(Object)1525252319
                    ? DateTime.MinValue :  
                            MinValue.addMinutes(minutes);
                    long1.CloneTo(startDateTime);
        }
        {
            StringDecoder.decodeString(new byte[] {});
            int minutes = (int)reader.readInt32();
            DateTime long1 = minutes == (int)(Integer)(Object)1525252319
                    ? DateTime.MinValue : 
                            MinValue.addMinutes(minutes);
                    long1.CloneTo(endDateTime);
        }
        {
            StringDecoder.decodeString(new byte[] {});
            int minutes = (int)reader.readInt32();
            DateTime long1 = minutes == (int)(Integer)(Object)1525252319
                    ? DateTime.MinValue : 
                            MinValue.addMinutes(minutes);
                    long1.CloneTo(originalStartDate);
        }

        {
            StringDecoder.decodeString(new byte[] {});
            overrideFlags = reader.readUInt16() & 0xFFFF;
        }

        {
            StringDecoder.decodeString(new byte[] {});
            if (isFlagSet(MapiCalendarOverrideFlags.Subject)) {
                // the first of the two length fields is skipped
                reader.readInt16();
                short num = reader.readInt16();
                {
                    subject = Encoding.getASCII().decode(reader.readBytes(num));
                }
            }
        }

        {
            StringDecoder.decodeString(new byte[] {});
            if (isFlagSet(MapiCalendarOverrideFlags.MeetingType)) {
                meetingType = (int)reader.readInt32();
            }
        }

        {
            StringDecoder.decodeString(new byte[] {});
            if (isFlagSet(MapiCalendarOverrideFlags.ReminderDelta)) {
                reminderDelta = (int)reader.readInt32();
            }
        }

        {
            StringDecoder.decodeString(new byte[] {});
            if (isFlagSet(MapiCalendarOverrideFlags.Reminder)) {
                reminderSet = (int)reader.readInt32() != 0;
            }
        }

        {
            StringDecoder.decodeString(new byte[] {});
            if (isFlagSet(MapiCalendarOverrideFlags.Location)) {
                // the first of the two length fields is skipped
                reader.readInt16();
                short num = reader.readInt16();
                {
                    location = Encoding.getASCII().decode(reader.readBytes(num));
                }
            }
        }

        {
            StringDecoder.decodeString(new byte[] {});
            if (isFlagSet(MapiCalendarOverrideFlags.BusyStatus)) {
                busyStatus = (int)reader.readInt32();
            }
        }

        {
            StringDecoder.decodeString(new byte[] {});
            if (isFlagSet(MapiCalendarOverrideFlags.Attachment)) {
                reader.readInt32();
            }
        }

        {
            StringDecoder.decodeString(new byte[] {});
            if (isFlagSet(MapiCalendarOverrideFlags.Subtype)) {
                subType = (int)reader.readInt32();
            }
        }
    }

    /**
     * Gets the start date and time.
     * 
     * @return The start date and time.
     */
    public final Date getStartDateTime() {
        if (recurrencePattern != null) {
            return recurrencePattern.convertToDate(getStartDateTimeValue());
        }
        return DateTimeConverter.toJavaDate(getStartDateTimeValue());
    }

    /**
     * Gets the start date time value.
     * 
     * @return The start date time value.
     */
    DateTime getStartDateTimeValue() {
        return startDateTime;
    }

    /**
     * Sets the start date time.
     * 
     * @param value
     *            The start date time.
     */
    public final void setStartDateTime(Date value) {
        setStartDateTimeValue(DateTimeConverter.fromJavaDate(value));
    }

    /**
     * Sets the start date time value.
     * 
     * @param value
     *            The start date time value.
     */
    void setStartDateTimeValue(DateTime value) {
        startDateTime = new DateTime(value.getYear(), value.getMonth(), value.getDay(), value.getHour(), value.getMinute(), 0, value.getKind());
    }

    /**
     * Gets the end date and time.
     * 
     * @return The end date and time.
     */
    public final Date getEndDateTime() {
        if (recurrencePattern != null) {
            return recurrencePattern.convertToDate(getEndDateTimeValue());
        }
        return DateTimeConverter.toJavaDate(getEndDateTimeValue());
    }

    /**
     * Gets the end date and time value.
     * 
     * @return The end date and time value.
     */
    DateTime getEndDateTimeValue() {
        return endDateTime;
    }

    /**
     * Sets the end date and time.
     * 
     * @param value
     *            The end date and time.
     */
    public final void setEndDateTime(Date value) {
        setEndDateTimeValue(DateTimeConverter.fromJavaDate(value));
    }

    /**
     * Sets the end date and time value.
     * 
     * @param value
     *            The end date and time value.
     */
    void setEndDateTimeValue(DateTime value) {
        endDateTime = new DateTime(value.getYear(), value.getMonth(), value.getDay(), value.getHour(), value.getMinute(), 0, value.getKind());
    }

    /**
     * Gets the original start date.
     * 
     * @return The original start date.
     */
    public final Date getOriginalStartDate() {
        if (recurrencePattern != null) {
            return recurrencePattern.convertToDate(getOriginalStartDateValue());
        }

        return DateTimeConverter.toJavaDate(getOriginalStartDateValue());
    }

    /**
     * Gets the origional start date value.
     * 
     * @return The original start date value.
     */
    DateTime getOriginalStartDateValue() {
        return originalStartDate;
    }

    /**
     * Sets the original start date.
     * 
     * @param value
     *            The original start date.
     */
    public final void setOriginalStartDate(Date value) {
        setOriginalStartDateValue(DateTimeConverter.fromJavaDate(value));
    }

    /**
     * Sets the original start date value.
     * 
     * @param value
     *            The original start date value.
     */
    void setOriginalStartDateValue(DateTime value) {
        // Only date and time with minute accuracy, like all other DateTime info.
        originalStartDate = new DateTime(value.getYear(), value.getMonth(), value.getDay(), value.getHour(), value.getMinute(), 0, value.getKind());
    }

    /**
     * Gets the override flags indicating which properties will be set.
     * 
     * @return The override flags indicating which properties will be set.
     */
    public final int getOverrideFlags() {

        if (attachments != null && attachments.size() > 0) {
            if ((overrideFlags & MapiCalendarOverrideFlags.Attachment) == 0) {
                overrideFlags |= MapiCalendarOverrideFlags.Attachment;
            }
        } else {
            if ((overrideFlags & MapiCalendarOverrideFlags.Attachment) != 0) {
                overrideFlags &= ~MapiCalendarOverrideFlags.Attachment;
            }
        }

        return overrideFlags;
    }

    /**
     * Gets the subject.
     * 
     * @return The subject.
     */
    public final String getSubject() {
        return subject;
    }

    /**
     * Sets the subject.
     * 
     * @param value
     *            The subject.
     */
    public final void setSubject(String value) {
        subject = value;
        if (value != null) {
            overrideFlags |= MapiCalendarOverrideFlags.Subject;
        } else {
            overrideFlags &= ~MapiCalendarOverrideFlags.Subject;
        }
    }

    /**
     * Gets the body.
     * 
     * @return The body.
     */
    public final String getBody() {
        return body;
    }

    /**
     * Sets the body.
     * 
     * @param value
     *            The body.
     */
    public final void setBody(String value) {
        body = value;
        if (value != null) {
            overrideFlags |= MapiCalendarOverrideFlags.ExceptionalBody;
        } else {
            overrideFlags &= ~MapiCalendarOverrideFlags.ExceptionalBody;
        }
    }

    /**
     * Gets the meeting type.
     * 
     * @return The meeting type.
     */
    public final int getMeetingType() {
        return meetingType;
    }

    /**
     * Sets the meeting type.
     * 
     * @param value
     *            The meeting type.
     */
    public final void setMeetingType(int value) {
        meetingType = value;
        overrideFlags |= MapiCalendarOverrideFlags.MeetingType;
    }

    /**
     * Gets the reminder delta.
     * 
     * @return The reminder delta.
     */
    public final int getReminderDelta() {
        return reminderDelta;
    }

    /**
     * Sets the reminder delta.
     * 
     * @param value
     *            The reminder delta.
     */
    public final void setReminderDelta(int value) {
        reminderDelta = value;
        if (value > 0) {
            overrideFlags |= MapiCalendarOverrideFlags.ReminderDelta;
        } else {
            overrideFlags &= (~MapiCalendarOverrideFlags.ReminderDelta);
        }

    }

    /**
     * Gets a value indicating whether this item has a reminder.
     * 
     * @return Value indicating whether this item has a reminder.
     */
    public final boolean getReminderSet() {
        return reminderSet;
    }

    /**
     * Sets a value indicating whether this item has a reminder.
     * 
     * @param value
     *            Value indicating whether this item has a reminder.
     */
    public final void setReminderSet(boolean value) {
        reminderSet = value;
        if (value) {
            overrideFlags |= MapiCalendarOverrideFlags.Reminder;
        } else {
            overrideFlags &= (~MapiCalendarOverrideFlags.Reminder);
        }
    }

    /**
     * Gets the location.
     * 
     * @return The location.
     */
    public final String getLocation() {
        return location;
    }

    /**
     * Sets the location.
     * 
     * @param value
     *            The location.
     */
    public final void setLocation(String value) {
        location = value;
        if (value != null) {
            overrideFlags |= MapiCalendarOverrideFlags.Location;
        } else {
            overrideFlags &= (~MapiCalendarOverrideFlags.Location);
        }
    }

    /**
     * Gets the busy status.
     * 
     * @return The busy status.
     */
    public final int getBusyStatus() {
        return busyStatus;
    }

    /**
     * Sets the busy status.
     * 
     * @param value
     *            The busy status.
     */
    public final void setBusyStatus(int value) {
        busyStatus = value;
        if (value == -1) {
            overrideFlags &= (~MapiCalendarOverrideFlags.BusyStatus);
        } else {
            overrideFlags |= MapiCalendarOverrideFlags.BusyStatus;
        }
    }

    /**
     * Gets a value indicating whether this recurrence pattern has an attachment.
     * 
     * @return A value indicating whether this recurrence pattern has an
     *         attachment.
     */
    public final boolean hasAttachment() {
        return hasFlags(MapiCalendarOverrideFlags.Attachment);
    }

    public final int getSubType() {
        return subType;
    }

    public final void setSubType(int value) {
        subType = value;
        overrideFlags |= MapiCalendarOverrideFlags.Subtype;
    }

    public final MapiAttachmentCollection getAttachments() {
        return attachments;
    }

    public final void setAttachments(MapiAttachmentCollection value) {
        attachments = value;
        if ((value != null) && (value.size() > 0)) {

            overrideFlags |= MapiCalendarOverrideFlags.Attachment;
        } else {
            overrideFlags &= (~MapiCalendarOverrideFlags.Attachment);
        }
    }

    /**
     * Copies a MapiCalendar to a MapiCalendarExceptionInfo structure.
     * 
     * @param calendar
     *            The MapiCalendar to get the information from.
     */
    final void copyFromCalendar(MapiCalendar calendar) {
        if (calendar == null) {
            return;
        }

        if (isFlagSet(MapiCalendarOverrideFlags.Subject)) {
            subject = calendar.getSubject();
        }

        if (isFlagSet(MapiCalendarOverrideFlags.MeetingType)) {
            meetingType = calendar.getMeetingTypeValue();
        }

        if (isFlagSet(MapiCalendarOverrideFlags.ReminderDelta)) {
            reminderDelta = calendar.getReminderDelta();
        }

        if (isFlagSet(MapiCalendarOverrideFlags.Reminder)) {
            reminderSet = calendar.getReminderSet();
        }

        if (isFlagSet(MapiCalendarOverrideFlags.Location)) {
            location = calendar.getLocation();
        }

        if (isFlagSet(MapiCalendarOverrideFlags.BusyStatus)) {
            busyStatus = calendar.getBusyStatus();
        }

        if (isFlagSet(MapiCalendarOverrideFlags.ExceptionalBody)) {
            switch (calendar.getBodyType()) {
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

        if (isFlagSet(MapiCalendarOverrideFlags.Attachment)) {
            attachments = calendar.getAttachments();
        }
    }

    /**
     * Adds an exception attachment to the message using the information in this
     * exception info.
     * 
     * @param calendar
     *            The calendar.
     * @param message
     *            The message.
     */
    final void addExceptionAttachment(MapiCalendar calendar, MapiMessageItemBase message) {
        MapiAttachment realExceptionAtt = findExceptionAttachment(message.getAttachments());
        if (realExceptionAtt != null) {
            message.getAttachments().removeMapiAttachment(realExceptionAtt);
        }

        MapiMessage attachment = toMessage(calendar);

        message.getAttachments().add(null, attachment);

        MapiAttachment head = message.getAttachments().get_Item(message.getAttachments().size() - 1);
        head.setProperty(MapiProperty.createDateTimeProperty(2147156032L,
                toCalendarTimeZone(calendar, getStartDateTimeValue().Clone())));
        head.setProperty(MapiProperty.createDateTimeProperty(2147221568L,
                toCalendarTimeZone(calendar, getEndDateTimeValue().Clone())));
         
        head.setLongProperty(2147352587L, 1L);
         
        head.setLongProperty(2147287043L, 2L);
    }

    private DateTime convertToUtc(MapiCalendar calendar, DateTime time) {
        // UTC needed
        if (time.getKind() == 1L) {
            return time;
        }

        if (timeZone != null) {
            return timeZone.toUniversalTime(time);
        }

        if (calendar.getRecurrence() != null && calendar.getRecurrence().getTimeZoneStruct() != null) {
            return calendar.getRecurrence().getTimeZoneStruct().toUniversalTime(time);
        }

        if (calendar.getStartDateTimeZone() != null) {
            return calendar.getStartDateTimeZone().toUniversalTime(time);
        }

        if (calendar.getRecurrence() != null && calendar.getRecurrence().getAppointmentTimeZoneDefinitionRecur() != null) {
            return calendar.getRecurrence().getAppointmentTimeZoneDefinitionRecur().toUniversalTime(time);
        }

        return time.toUniversalTime();
    }

    private DateTime toCalendarTimeZone(MapiCalendar calendar, DateTime time) {

        return MapiCalendarRecurrencePatternFactory.toTimeZone(time, calendar.getStartDateTimeZone());
    }

    private MapiMessage toMessage(MapiCalendar calendar) {

        MapiCalendar message = new MapiCalendar(calendar.getProperties().get_Item(873267203L).getLong());
        message.setMessageClass(messageClass);
        message.setNamedBoolean(false, 33315,
                ConstantTable.appointmentPropertySet.getGuid());
        message.setNamedBoolean(true, 5,
                ConstantTable.meetingPropertySet.getGuid());

        message.setNamedBoolean(true, 10,
                ConstantTable.meetingPropertySet.getGuid());

        message.setNamedDateTime(convertToUtc(calendar, getStartDateTimeValue().Clone()), 
                33293, ConstantTable.appointmentPropertySet.getGuid());
        message.setNamedDateTime(convertToUtc(calendar, getEndDateTimeValue().Clone()), 
                33294, ConstantTable.appointmentPropertySet.getGuid());
        message.setNamedDateTime(convertToUtc(calendar, getOriginalStartDateValue().Clone()), 
                33320,
                ConstantTable.appointmentPropertySet.getGuid());

        message.setSubject(isFlagSet(MapiCalendarOverrideFlags.Subject) ? subject : calendar.getSubject());
        message.setMeetingTypeValue(isFlagSet(MapiCalendarOverrideFlags.MeetingType) ? meetingType : calendar.getMeetingTypeValue());
        message.setReminderDelta(isFlagSet(MapiCalendarOverrideFlags.ReminderDelta) ? reminderDelta : calendar.getReminderDelta());
        message.setReminderSet(isFlagSet(MapiCalendarOverrideFlags.Reminder) ? reminderSet : calendar.getReminderSet());
        message.setLocation(isFlagSet(MapiCalendarOverrideFlags.Location) ? location : calendar.getLocation());
        message.setBusyStatus(isFlagSet(MapiCalendarOverrideFlags.BusyStatus) ? busyStatus : calendar.getBusyStatus());
        message.setBody(isFlagSet(MapiCalendarOverrideFlags.ExceptionalBody) ? body : calendar.getBody());

        if (isFlagSet(MapiCalendarOverrideFlags.ExceptionalBody)) {
            message.setNamedBoolean(true, KnownPropertyList.F_EXCEPTIONAL_BODY.getLongId(),
                    KnownPropertyList.F_EXCEPTIONAL_BODY.getGuid());
        }

        if (attachments != null) {
            message.getAttachments().addRange(attachments);
        }

        return message.toMapiMessage();
    }

    final boolean hasFlags(int Flags) {
        int set = getOverrideFlags();
        return (set & Flags) == Flags;
    }

    private boolean isFlagSet(int flag) {
        return (overrideFlags & flag) == flag;
    }

    private MapiAttachmentCollection nonNullCollection(MapiAttachmentCollection obj) {
        if (obj == null) {
            return new MapiAttachmentCollection();
        } else {
            return obj;
        }
    }

    /**
     * Finds the exception attachment in a collection of attachments.
     * 
     * @param attachments
     *            The attachments.
     * @return The exception attachment in a collection of attachments.
     */
    final MapiAttachment findExceptionAttachment(MapiAttachmentCollection attachments) {
        for (MapiAttachment attachment : nonNullCollection(attachments)) {
            if (isExceptionAttachment(attachment)) {
                DateTime dateTime = attachment.getDateTimeProperty(2147156032L);
                boolean compare = (dateTime != null) && (dateTime.getDay() == getStartDateTimeValue().getDay()) && (dateTime.getMonth() == getStartDateTimeValue().getMonth()) && (dateTime.getYear() == getStartDateTimeValue().getYear()) && (dateTime.getHour() == getStartDateTimeValue().getHour()) && (dateTime.getMinute() == getStartDateTimeValue().getMinute());
                if (compare) {
                    return attachment;
                }
            }
        }
        return null;
    }

    /**
     * Determines whether the MapiAttachment contains an exception message.
     * 
     * @param attachment
     *            The attachment.
     * @return Value indicating whether the MapiAttachment contains an exception
     *         message.
     */
    static boolean isExceptionAttachment(MapiAttachment attachment) {
        MapiObjectProperty innerMessage = attachment.getObjectData();
        Boolean isException = attachment.getPropertyBoolean(2147352587L);

        boolean isRecurringObject = (isException != null && isException);
        if (innerMessage != null && innerMessage.isOutlookMessage() && isRecurringObject) {

            if (innerMessage.getProperties().containsKey(1703966L) &&
                    MapiCalendarExceptionInfo.messageClass.equals
                    (innerMessage.getProperties().get_Item(1703966L).getString())) 
            {
                return true;
            }
             
            if (innerMessage.getProperties().containsKey(1703967L) &&
                    MapiCalendarExceptionInfo.messageClass.equals
                    (innerMessage.getProperties().get_Item(1703967L).getString())) 
            {
                return true;
            }
        }

        return false;
    }
}
