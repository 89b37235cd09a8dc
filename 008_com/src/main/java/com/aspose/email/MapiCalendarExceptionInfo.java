/*
 * Holds the overrides for one occurrence of a recurring event: new start, end and original start
 * times, plus an optional subject, meeting type, reminder, location, busy status, subtype, body
 * and attachments. A bit mask records which fields are overridden. The binary constructor reads
 * fields in bit order as the mask dictates, and the setters set or clear bits as values change.
 * parseExceptionEmbeddedMessage then fills the flagged fields from an embedded calendar message.
 * attachExceptionMessage writes them back as an attachment that findExceptionAttachment can later
 * find by start time.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/**
 * Exception data of a recurring calendar event.
 */
public final class MapiCalendarExceptionInfo {
    /**
     * The message class given to built exception messages, and the value isExceptionAttachment
     * compares against an attachment's embedded properties.
     */
    private static final String messageClass = StringDecoder.decode(new byte[]{});
    private DateTime startDateTime = new DateTime();
    private DateTime endDateTime = new DateTime();
    private DateTime originalStartDate = new DateTime();
    /**
     * Raw override mask made of MapiCalendarOverrideFlags bits. hasFlag reads it directly, while
     * getOverrideFlags first brings the Attachment bit in line with the attachments field.
     */
    private int overrideFlagsValue;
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
     * Initializes a new instance of the MapiCalendarExceptionInfo class.
     */
    public MapiCalendarExceptionInfo() {
    }

    /**
     * Reads one exception record: three 32-bit minute counts, a 16-bit flag mask, then only the
     * fields whose bits are set, in ascending bit order. The order of the checks below must
     * therefore match the stream layout.
     */
    MapiCalendarExceptionInfo(BinaryReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // Times are stored as minutes since 1601-01-01; 1525252319 stands for no value
        final com.aspose.email.system.DateTime EpochMinutes = new com.aspose.email.system.DateTime(1601, 1, 1);
        // Example: a value of 90 gives 1601-01-01 01:30, while the no-value marker gives
        // DateTime.MinValue instead.
        final int start = reader.readInt();
        ((start != 1525252319) ? EpochMinutes.addMinutes(start) : com.aspose.email.system.DateTime.MinValue).CloneTo(startDateTime);
        final int end = reader.readInt();
        ((end != 1525252319) ? EpochMinutes.addMinutes(end) : com.aspose.email.system.DateTime.MinValue).CloneTo(endDateTime);
        final int originalStart = reader.readInt();
        ((originalStart != 1525252319) ? EpochMinutes.addMinutes(originalStart) : com.aspose.email.system.DateTime.MinValue).CloneTo(originalStartDate);
        // Example: a mask of 17 (Subject | Location) reads only the subject and location blocks,
        // subject first.
        overrideFlagsValue = reader.readUnsignedShort() & 0xFFFF;
        if (hasFlag(1)) {
            // The first short is skipped. The second gives the byte count of the text that
            // follows, which is decoded with the default encoding.
            reader.readShort();
            final short length = reader.readShort();
            this.subject = TextEncoding.getDefaultEncoding().decode(reader.readBytes(length));
        }
        if (hasFlag(2)) {
            this.meetingType = reader.readInt();
        }
        if (hasFlag(4)) {
            reminderDelta = reader.readInt();
        }
        if (hasFlag(8)) {
            // Any nonzero value counts as set.
            reminderSet = (reader.readInt() != 0) ? true : false;
        }
        if (hasFlag(16)) {
            reader.readShort();
            final short length = reader.readShort();
            location = TextEncoding.getDefaultEncoding().decode(reader.readBytes(length));
        }
        if (hasFlag(32)) {
            busyStatus = reader.readInt();
        }
        if (hasFlag(64)) {
            // This value is read only to move the reader past it; the attachments themselves are
            // loaded later from the embedded message.
            reader.readInt();
        }
        // Reading stops after the subtype. Bits 256 and 512 add nothing to the stream here, and
        // the body only arrives through parseExceptionEmbeddedMessage.
        if (hasFlag(128)) {
            subType = reader.readInt();
        }
    }

    /**
     * Gets the start date time.
     */
    public final Date getStartDateTime() {
        return JavaDateConverter.toJavaDate(startDateTimeValue());
    }

    /**
     * Returns the live field; the Date getter converts it, and the setters copy into it with
     * CloneTo. The end and original start accessors work the same way.
     */
    DateTime startDateTimeValue() {
        return startDateTime;
    }

    /**
     * Converts the Date and copies it into the existing field. None of the time setters touch the
     * override mask.
     */
    public final void setStartDateTime(Date value) {
        setStartDateTimeValue(DateTime.fromJava(value));
    }

    void setStartDateTimeValue(DateTime value) {
        value.CloneTo(startDateTime);
    }

    /**
     * Gets the end date time
     */
    public final Date getEndDateTime() {
        return JavaDateConverter.toJavaDate(endDateTimeValue());
    }

    DateTime endDateTimeValue() {
        return endDateTime;
    }

    public final void setEndDateTime(Date value) {
        setEndDateTimeValue(DateTime.fromJava(value));
    }

    void setEndDateTimeValue(DateTime value) {
        value.CloneTo(endDateTime);
    }

    /**
     * Gets the original start date.
     */
    public final Date getOriginalStartDate() {
        return JavaDateConverter.toJavaDate(originalStartDateValue());
    }

    DateTime originalStartDateValue() {
        return originalStartDate;
    }

    /**
     * Sets the original start date.
     */
    public final void setOriginalStartDate(Date value) {
        setOriginalStartDateValue(DateTime.fromJava(value));
    }

    void setOriginalStartDateValue(DateTime value) {
        value.CloneTo(originalStartDate);
    }

    /**
     * Gets the override flags.
     */
    public final int getOverrideFlags() {
        // Recomputes the Attachment bit from the collection and stores it back, so a mask of 64
        // with null or empty attachments returns 0. Calling this, or hasOverrideFlag or
        // hasAttachment, before parseExceptionEmbeddedMessage clears a bit read from the binary
        // record while attachments is still null, and that method then skips attachments.
        if (attachments != null && attachments.size() > 0) {
            if ((overrideFlagsValue & MapiCalendarOverrideFlags.Attachment) == 0) {
                overrideFlagsValue |= MapiCalendarOverrideFlags.Attachment;
            }
        } else if ((overrideFlagsValue & MapiCalendarOverrideFlags.Attachment) != 0) {
            overrideFlagsValue &= ~MapiCalendarOverrideFlags.Attachment;
        }
        return overrideFlagsValue;
    }

    /**
     * Gets the subject.
     */
    public final String getSubject() {
        return subject;
    }

    /**
     * Sets the subject.
     */
    public final void setSubject(String value) {
        subject = value;
        if (value != null) {
            // Null clears the Subject bit, so buildEmbeddedMessage falls back to the series
            // subject. The location and body setters follow the same rule.
            overrideFlagsValue |= MapiCalendarOverrideFlags.Subject;
        } else {
            overrideFlagsValue &= ~MapiCalendarOverrideFlags.Subject;
        }
    }

    /**
     * Gets the body.
     */
    public final String getBody() {
        return body;
    }

    /**
     * Sets the body.
     */
    public final void setBody(String value) {
        body = value;
        if (value != null) {
            overrideFlagsValue |= MapiCalendarOverrideFlags.ExceptionalBody;
        } else {
            overrideFlagsValue &= ~MapiCalendarOverrideFlags.ExceptionalBody;
        }
    }

    /**
     * Gets the type of the meeting.
     */
    public final int getMeetingType() {
        return meetingType;
    }

    /**
     * Sets the type of the meeting.
     */
    public final void setMeetingType(int value) {
        meetingType = value;
        // The numeric setters always set their bit, whatever the value (0 included), and never
        // clear it.
        overrideFlagsValue |= MapiCalendarOverrideFlags.MeetingType;
    }

    /**
     * Gets the reminder delta.
     */
    public final int getReminderDelta() {
        return reminderDelta;
    }

    /**
     * Sets the reminder delta.
     */
    public final void setReminderDelta(int value) {
        reminderDelta = value;
        overrideFlagsValue |= MapiCalendarOverrideFlags.ReminderDelta;
    }

    /**
     * Gets a value indicating whether the reminder is set.
     */
    public final boolean getReminderSet() {
        return reminderSet;
    }

    /**
     * Sets a value indicating whether the reminder is set.
     */
    public final void setReminderSet(boolean value) {
        reminderSet = value;
        overrideFlagsValue |= MapiCalendarOverrideFlags.Reminder;
    }

    /**
     * Gets the location.
     */
    public final String getLocation() {
        return location;
    }

    /**
     * Sets the location.
     */
    public final void setLocation(String value) {
        location = value;
        if (value != null) {
            overrideFlagsValue |= MapiCalendarOverrideFlags.Location;
        } else {
            overrideFlagsValue &= ~MapiCalendarOverrideFlags.Location;
        }
    }

    /**
     * Gets the status of the busy.
     */
    public final int getBusyStatus() {
        return busyStatus;
    }

    /**
     * Sets the status of the busy.
     */
    public final void setBusyStatus(int value) {
        busyStatus = value;
        overrideFlagsValue |= MapiCalendarOverrideFlags.BusyStatus;
    }

    /**
     * Gets a value indicating whether this instance has attachment.
     */
    public final boolean hasAttachment() {
        return hasOverrideFlag(MapiCalendarOverrideFlags.Attachment);
    }

    /**
     * Gets the subtype.
     */
    public final int getSubType() {
        return subType;
    }

    /**
     * Sets the subtype.
     */
    public final void setSubType(int value) {
        subType = value;
        overrideFlagsValue |= MapiCalendarOverrideFlags.Subtype;
    }

    /**
     * Gets the attachments.
     */
    public final MapiAttachmentCollection getAttachments() {
        return attachments;
    }

    /**
     * Sets the attachments.
     */
    public final void setAttachments(MapiAttachmentCollection value) {
        attachments = value;
        // An empty collection counts like null and clears the bit.
        if (value != null && value.size() > 0) {
            overrideFlagsValue |= MapiCalendarOverrideFlags.Attachment;
        } else {
            overrideFlagsValue &= ~MapiCalendarOverrideFlags.Attachment;
        }
    }

    /**
     * Retrieves exception data from the embedded message.
     */
    public final void parseExceptionEmbeddedMessage(MapiCalendar calendarMessage) {
        // Only flagged fields are copied, tested against the raw mask; unflagged fields keep their
        // current values. The meeting type is taken from the message's appointment flags.
        if (calendarMessage == null) {
            return;
        }
        if (hasFlag(MapiCalendarOverrideFlags.Subject)) {
            subject = calendarMessage.getSubject();
        }
        if (hasFlag(MapiCalendarOverrideFlags.MeetingType)) {
            meetingType = calendarMessage.getAppointmentFlags();
        }
        if (hasFlag(MapiCalendarOverrideFlags.ReminderDelta)) {
            reminderDelta = calendarMessage.getReminderDelta();
        }
        if (hasFlag(MapiCalendarOverrideFlags.Reminder)) {
            reminderSet = calendarMessage.getReminderSet();
        }
        if (hasFlag(MapiCalendarOverrideFlags.Location)) {
            location = calendarMessage.getLocation();
        }
        if (hasFlag(MapiCalendarOverrideFlags.BusyStatus)) {
            busyStatus = calendarMessage.getBusyStatus();
        }
        if (hasFlag(MapiCalendarOverrideFlags.ExceptionalBody)) {
            body = calendarMessage.getBody();
        }
        if (hasFlag(MapiCalendarOverrideFlags.Attachment)) {
            attachments = calendarMessage.getAttachments();
        }
    }

    final void attachExceptionMessage(MapiCalendar calendar, MapiMessageItemBase msg) {
        // hasOverrideFlag syncs the Attachment bit first, so that branch needs non-empty
        // attachments. An exception with neither bit gets no new attachment and keeps any existing
        // one.
        if (hasOverrideFlag(MapiCalendarOverrideFlags.Attachment) || hasOverrideFlag(MapiCalendarOverrideFlags.ExceptionalBody)) {
            // Any earlier attachment for the same start time is removed first, so repeated calls
            // leave a single copy.
            final MapiAttachment oldExceptionAttachment = findExceptionAttachment(msg.getAttachments());
            if (oldExceptionAttachment != null) {
                msg.getAttachments().removeMapiAttachment(oldExceptionAttachment);
            }
            final MapiMessage exceptionMessage = buildEmbeddedMessage(calendar);
            msg.getAttachments().add(null, exceptionMessage);
            // The new attachment is taken as the last item, which relies on add appending at the
            // end.
            final MapiAttachment attachment = msg.getAttachments().get_Item(msg.getAttachments().size() - 1);
            // Writing the start time to this property lets findExceptionAttachment match the
            // attachment later. The long set to 1 below goes into the property that
            // isExceptionAttachment reads as a boolean.
            attachment.setProperty(MapiProperty.createProperty(2147156032L, startDateTimeValue().Clone()));
            attachment.setProperty(MapiProperty.createProperty(2147221568L, endDateTimeValue().Clone()));
            attachment.setProperty(MapiProperty.createProperty(2147024960L, originalStartDateValue().Clone()));
            attachment.setLongProperty(2147352587L, 1L);
            attachment.setLongProperty(2147287043L, 2L);
        }
    }

    private MapiMessage buildEmbeddedMessage(MapiCalendar calendar) {
        // Starts from a long read out of the series calendar's properties; the three times below
        // are stored in universal time.
        final MapiCalendar newCalendar = new MapiCalendar(calendar.getProperties().get_Item(873267203L).getLong());
        newCalendar.setMessageClass(messageClass);
        newCalendar.setTimeProperty(originalStartDateValue().toUniversalTime().Clone(), 33320, KnownPropertySets.APPOINTMENT.getEncodingProvider());
        newCalendar.setTimeProperty(startDateTimeValue().toUniversalTime().Clone(), 33293, KnownPropertySets.APPOINTMENT.getEncodingProvider());
        newCalendar.setTimeProperty(endDateTimeValue().toUniversalTime().Clone(), 33294, KnownPropertySets.APPOINTMENT.getEncodingProvider());
        // Each field takes the override when its bit is set and the series value otherwise.
        // Example: with a mask of 1, the subject is the override and every other field comes from
        // calendar.
        newCalendar.setSubject(hasFlag(MapiCalendarOverrideFlags.Subject) ? subject : calendar.getSubject());
        newCalendar.setAppointmentFlags(hasFlag(MapiCalendarOverrideFlags.MeetingType) ? meetingType : calendar.getAppointmentFlags());
        newCalendar.setReminderDelta(hasFlag(MapiCalendarOverrideFlags.ReminderDelta) ? reminderDelta : calendar.getReminderDelta());
        newCalendar.setReminderSet(hasFlag(MapiCalendarOverrideFlags.Reminder) ? reminderSet : calendar.getReminderSet());
        newCalendar.setLocation(hasFlag(MapiCalendarOverrideFlags.Location) ? location : calendar.getLocation());
        newCalendar.setBusyStatus(hasFlag(MapiCalendarOverrideFlags.BusyStatus) ? busyStatus : calendar.getBusyStatus());
        newCalendar.setBody(hasFlag(MapiCalendarOverrideFlags.ExceptionalBody) ? body : calendar.getBody());
        // Attachments are copied whenever present, regardless of the Attachment bit.
        if (attachments != null) {
            newCalendar.getAttachments().addRange(attachments);
        }
        return newCalendar.toMapiMessage();
    }

    final boolean hasOverrideFlag(int flag) {
        // Every bit of the argument must be set; for example, 17 needs both Subject and Location.
        return (getOverrideFlags() & flag) == flag;
    }

    /**
     * Same test as hasOverrideFlag, but on the raw mask, without the Attachment sync.
     */
    private boolean hasFlag(int flag) {
        return (overrideFlagsValue & flag) == flag;
    }

    private MapiAttachmentCollection nonNullAttachments(MapiAttachmentCollection attachments) {
        // Lets the lookup loop run zero times when no collection is given.
        return (attachments == null) ? new MapiAttachmentCollection() : attachments;
    }

    /**
     * Returns the first attachment that passes isExceptionAttachment and whose start-time property
     * equals this exception's start, or null if none does.
     */
    final MapiAttachment findExceptionAttachment(MapiAttachmentCollection attachments) {
        for (final MapiAttachment attach : nonNullAttachments(attachments)) {
            final DateTime time = attach.getDateTime(2147156032L);
            boolean isAttachOfSameTime = time != null && DateTime.op_Equality(time, startDateTimeValue()); // 'date' must be equal to exception date
            if (isExceptionAttachment(attach) && isAttachOfSameTime) {
                return attach;
            }
        }
        return null;
    }

    private static boolean isExceptionAttachment(MapiAttachment attach) {
        final MapiObjectProperty embeddedData = attach.getObjectData();
        final Boolean isException = attach.getPropertyBoolean(2147352587L);
        boolean _isException = isException != null && isException.booleanValue();
        // All of these must hold: embedded object data is present, it is a message, the exception
        // property is true (null counts as false), and either of two string properties equals
        // messageClass. containsKey guards each read, and && binds tighter than || in the last
        // group.
        return embeddedData != null &&
                embeddedData.isOutlookMessage() &&
                _isException &&
                (embeddedData.getProperties().containsKey(1703966L) && messageClass.equals(embeddedData.getProperties().get_Item(1703966L).getString()) ||
                        embeddedData.getProperties().containsKey(1703967L) && messageClass.equals(embeddedData.getProperties().get_Item(1703967L).getString()));
    }

}
