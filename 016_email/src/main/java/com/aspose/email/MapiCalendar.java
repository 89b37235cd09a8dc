package com.aspose.email;

import com.aspose.email.ms.System.ArrayUtil;
import com.aspose.email.ms.System.BitConverterHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.UriValue;
import com.aspose.email.private_.text.Context;
import com.aspose.email.private_.h.FormatHelper;
import com.aspose.email.private_.n.StreamWriterRunner;
import com.aspose.email.private_.p.StringIndexMap;

import java.io.OutputStream;
import java.util.Date;

/** 
 <p><b>MapiCalendar</b> represents a calendar/appointment object. Use MapiCalendar to write calendar objects
 to iCalendar(.ics) and MSG(.msg) files.</p>
*/
public final class MapiCalendar implements IMapiMessageItem
{
    private String messageClass;
    private String body;
    private String subject;
    private int busyStatus;
    private String location;
    private int sequence;
    private int responseStatus;
    private DateTime startDateTime = new DateTime();
    private MapiCalendarTimeZone startTimeZone;
    private DateTime endDateTime = new DateTime();
    private MapiCalendarTimeZone endTimeZone;
    private String keyWords;
    private boolean allDay;
    private int responseFlags;
    private MapiCalendarEventRecurrence recurrence;
    private MapiCalendarAttendees attendees;
    private byte[] globalObjectId;
    private DateTime dateStamp = new DateTime();
    private int clientIntent;
    private boolean counterProposal;
    private boolean remainderSet;
    private int remainderDelta;
    private String reminderFileParameter;
    private String senderEmailAddress;
    private String senderName;
    private MapiAttachmentCollection attachments = new MapiAttachmentCollection();
    private int codePage;
    private boolean storeUnicode;
    /**
     * The order of these names fixes the case numbers in buildICalendar. Reordering or inserting
     * names changes which METHOD each message class gets.
     */
    private static final StringIndexMap messageClassMatcher = new StringIndexMap("ipm.schedule.meeting.request", "ipm.schedule.meeting.resp.pos", "ipm.schedule.meeting.resp.neg", "ipm.schedule.meeting.canceled", "ipm.schedule.meeting.resp.tent", "ipm.appointment");

    /** 
     Initializes a new instance of MapiCalendar class.
     */
    public MapiCalendar()
    {
        this.messageClass = "IPM.Appointment";
    }

    /** 
     Initializes a new instance of MapiCalendar class.
     
     @param location Specifies location of Calendar event.
     @param summary Specifies summary of Calendar event.
     @param description Specifies description of Calendar event.
     @param startDate Specifies start date and time of Calendar event.
     @param endDate Specifies end date and time of Calendar event.
     */
    MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate)
    {
        this();
        this.location = location;
        this.subject = summary;
        this.body = description;
        // The values are copied into the field instances, so later changes to the arguments do not
        // affect this object.
        startDate.copyTo(startDateTime);
        endDate.copyTo(endDateTime);
    }

    /** 
     Initializes a new instance of MapiCalendar class.
     
     @param location Specifies location of Calendar event.
     @param summary Specifies summary of Calendar event.
     @param description Specifies description of Calendar event.
     @param startDate Specifies start date and time of Calendar event.
     @param endDate Specifies end date and time of Calendar event.
     */
    public MapiCalendar(String location, String summary, String description, Date startDate, Date endDate)
    {
        this(location, summary, description, DateTime.fromDate(startDate), DateTime.fromDate(endDate));
    }

    /** 
     Initializes a new instance of MapiCalendar class.
     
     @param location Specifies location of Calendar event.
     @param startDate Specifies start date and time of Calendar event.
     @param endDate Specifies end date and time of Calendar event.
     @param organizer Specifies organizer of Calendar event.
     @param attendees Specifies attendees of Calendar event.
     */
    MapiCalendar(String location, DateTime startDate, DateTime endDate, String organizer, MapiRecipientCollection attendees)
    {
        // This constructor does not chain to this(), so the message class is set here directly.
        this.messageClass = "IPM.Schedule.Meeting.Request";
        this.senderEmailAddress = organizer;
        this.location = location;
        startDate.copyTo(startDateTime);
        endDate.copyTo(endDateTime);
        this.attendees = new MapiCalendarAttendees();
        this.attendees.setAppointmentRecipients(attendees);
    }

    /** 
     Initializes a new instance of MapiCalendar class.
     
     @param location Specifies location of Calendar event.
     @param startDate Specifies start date and time of Calendar event.
     @param endDate Specifies end date and time of Calendar event.
     @param organizer Specifies organizer of Calendar event.
     @param attendees Specifies attendees of Calendar event.
     */
    MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate, String organizer, MapiRecipientCollection attendees)
    {
        // Copies are passed on, and the chained constructor copies them again into the fields. The
        // caller's values are never aliased.
        this(location, startDate.copy(), endDate.copy(), organizer, attendees);
        this.subject = summary;
        this.body = description;
    }

    /** 
     Initializes a new instance of MapiCalendar class.
     
     @param location Specifies location of Calendar event.
     @param startDate Specifies start date and time of Calendar event.
     @param endDate Specifies end date and time of Calendar event.
     @param organizer Specifies organizer of Calendar event.
     @param attendees Specifies attendees of Calendar event.
     */
    public MapiCalendar(String location, String summary, String description, Date startDate, Date endDate, String organizer, MapiRecipientCollection attendees)
    {
        this(location, summary, description, DateTime.fromDate(startDate), DateTime.fromDate(endDate), organizer, attendees);
    }

    MapiCalendar(MapiMessage msg)
    {
        if (msg == null)
        {
            throw new IllegalArgumentException("msg");
        }

        // Meeting classes starting with "IPM.Schedule.meeting." are also accepted, although the
        // message names only appointment classes.
        if (!StringHelper.equals(msg.getMessageClass(), "IPM.Appointment", StringComparison.OrdinalIgnoreCase) && !StringHelper.startsWith(msg.getMessageClass(), "IPM.Appointment.", StringComparison.OrdinalIgnoreCase) && !StringHelper.startsWith(msg.getMessageClass(), "IPM.Schedule.meeting.", StringComparison.OrdinalIgnoreCase))
        {
            throw new IllegalArgumentException("Unexpected message class (it should be \"IPM.Appointment\" or starts with \"IPM.Appointment.\")\r\n" + "Parameter name: msg");
        }

        this.storeUnicode = msg.isStoreUnicodeOk();
        this.codePage = msg.getCodePage();

        this.messageClass = msg.getMessageClass();

        this.subject = msg.getSubject();
        this.body = msg.getBody();

        this.senderEmailAddress = msg.getSenderEmailAddress();
        this.senderName = msg.getSenderName();

        // tempValue carries the last read value into the next holder. Each field is assigned only
        // when its read reports success, so a missing property keeps the field default.
        int tempValue = 0;
        int[] busyStatusHolder = new int[1];
        busyStatusHolder[0] = tempValue;
        boolean hasBusyStatus = msg.tryGetPropertyInt32(msg.getNamedTagById(33285), busyStatusHolder);
        tempValue = busyStatusHolder[0];
        if (hasBusyStatus)
        {
            this.busyStatus = tempValue;
        }

        this.location = msg.tryGetPropertyString(msg.getNamedTagById(33288));

        // The holder is seeded with the current value, so a missing sequence leaves it at 0.
        int[] sequenceHolder = new int[1];
        sequenceHolder[0] = this.sequence;
        msg.tryGetPropertyInt32(msg.getNamedTagById(33281), sequenceHolder);
        this.sequence = sequenceHolder[0];

        int[] responseStatusHolder = new int[1];
        responseStatusHolder[0] = tempValue;
        boolean hasResponseStatus = msg.tryGetPropertyInt32(msg.getNamedTagById(33287), responseStatusHolder);
        tempValue = responseStatusHolder[0];
        if (hasResponseStatus)
        {
            this.responseStatus = tempValue;
        }

        // The value is copied into the existing field instance, so the field object is never
        // replaced by the holder's object.
        DateTime[] startHolder = new DateTime[1];
        startHolder[0] = this.startDateTime;
        msg.copyPropertyValue(msg.getNamedTagById(33293), startHolder);
        startHolder[0].copyTo(this.startDateTime);

        DateTime[] endHolder = new DateTime[1];
        endHolder[0] = this.endDateTime;
        msg.copyPropertyValue(msg.getNamedTagById(33294), endHolder);
        endHolder[0].copyTo(this.endDateTime);

        this.keyWords = msg.getPropertyString(msg.getNamedTagByName("Keywords"));
        // A missing all-day flag counts as false.
        this.allDay = msg.getPropertyBoolean(msg.getNamedTagById(33301)) != null ? msg.getPropertyBoolean(msg.getNamedTagById(33301)).booleanValue() : false;


        // read reminder properties...
        this.remainderSet = msg.getPropertyBoolean(msg.getNamedTagById(34051)) != null ? msg.getPropertyBoolean(msg.getNamedTagById(34051)).booleanValue() : false;

        int[] remainderDeltaHolder = new int[1];
        remainderDeltaHolder[0] = this.remainderDelta;
        msg.tryGetPropertyInt32(msg.getNamedTagById(34049), remainderDeltaHolder);
        this.remainderDelta = remainderDeltaHolder[0];

        // 1525252321 is the stored form of a 15 minute reminder
        if (this.remainderDelta == 1525252321)
        {
            this.remainderDelta = 15;
        }

        this.reminderFileParameter = msg.tryGetPropertyString(msg.getNamedTagById(34079));

        int[] responseFlagsHolder = new int[1];
        responseFlagsHolder[0] = tempValue;
        boolean hasResponseFlags = msg.tryGetPropertyInt32(msg.getNamedTagById(33303), responseFlagsHolder);
        tempValue = responseFlagsHolder[0];
        if (hasResponseFlags)
        {
            this.responseFlags = tempValue;
        }

        // The recurrence is parsed only when the boolean at 33315 is present and true. Otherwise
        // the recurrence stays null.
        if ((msg.getPropertyBoolean(msg.getNamedTagById(33315)) != null ? msg.getPropertyBoolean(msg.getNamedTagById(33315)).booleanValue() : false))
        {
            this.recurrence = new MapiCalendarEventRecurrence(msg);
        }

        this.attendees = new MapiCalendarAttendees(msg);

        // read related to iCalendar UID
        this.globalObjectId = msg.tryGetPropertyData(msg.getNamedTagById(35));

        DateTime[] dateStampHolder = new DateTime[1];
        dateStampHolder[0] = this.dateStamp;
        msg.copyPropertyValue(msg.getNamedTagById(26), dateStampHolder);
        dateStampHolder[0].copyTo(this.dateStamp);

        byte[] tzData;

        // The time zones stay null when there is no definition. Times are then written to
        // iCalendar without conversion.
        tzData = msg.tryGetPropertyData(msg.getNamedTagById(33374));
        if (tzData != null)
        {
            this.startTimeZone = MapiCalendarTimeZone.parseTimeZoneDefinition(tzData);
        }


        tzData = msg.tryGetPropertyData(msg.getNamedTagById(33375));
        if (tzData != null)
        {
            this.endTimeZone = MapiCalendarTimeZone.parseTimeZoneDefinition(tzData);
        }

        int[] clientIntentHolder = new int[1];
        clientIntentHolder[0] = tempValue;
        boolean hasClientIntent = msg.tryGetPropertyInt32(msg.getNamedTagById(21), clientIntentHolder);
        tempValue = clientIntentHolder[0];
        if (hasClientIntent)
        {
            this.clientIntent = tempValue;
        }


        for (MapiAttachment attach : msg.getAttachments())
        {
            // Attachments with null or empty data are not copied.
            if (attach.getBinaryData() != null && attach.getBinaryData().length > 0)
            {
                this.attachments.add(attach.getLongFileName(), attach.getBinaryData());
            }
        }
    }

    /** 
     Specifies MAPI message class of the MapiCalendar object.
     
     @return String representing MAPI message class.
     */
    public String getMessageClass()
    {
        return messageClass;
    }

    /** 
     Specifies body text of MapiCalendar object.
     
     @return String representing body text.
     */
    public String getBody()
    {
        return body;
    }

    /** 
     Specifies subject of MapiCalendar object.
     
     @return String representing subject.
     */
    public String getSubject()
    {
        return subject;
    }

    MapiMessage toMapiMessage()
    {
        Guid guidCommon = new Guid("00062002-0000-0000-C000-000000000046");

        Guid guidAppointment = new Guid("00062008-0000-0000-C000-000000000046");

        Guid guidMeeting = new Guid("6ED8DA90-450B-101B-98DA-00AA003F1305");

        Guid guidClientIntent = new Guid("11000E07-B51B-40D6-AF21-CAA85EDAB1D0");

        // The placeholder addresses exist only so the message can be built. The recipients are
        // cleared below, and when there is no sender the sender properties are overwritten with
        // empty values.
        MapiMessage result = new MapiMessage(StringHelper.isNullOrEmpty(this.senderEmailAddress) ? "from@from.com" : this.senderEmailAddress, "to@to.com", this.subject != null ? this.subject : "", this.body != null ? this.body : "", 1);

        // Attachments with null or empty data are skipped, the same as in the MapiMessage
        // constructor.
        for (MapiAttachment attach : this.attachments)
        {
            if (attach.getBinaryData() != null && attach.getBinaryData().length > 0)
            {
                result.getAttachments().add(attach.getLongFileName(), attach.getBinaryData());
            }

        }

        { long flags = 1L;
            // Flag 0x10 is set together with PR_HASATTACH, and only when at least one attachment
            // with data was copied.
            if (result.getAttachments().size() != 0)
            {
            result.setProperty(MapiProperty.createInt32(MapiPropertyTag.PR_HASATTACH, 1L));
            flags |= 0x10L;
            }
            result.setMessageFlags(flags); }

        if (!StringHelper.isNullOrEmpty(this.senderName))
        {
            result.setSenderName(this.senderName);
        }

        result.setProperty(MapiProperty.createBinary(MapiPropertyTag.PR_DISPLAY_TO_W, new byte[0]));

        // These overwrite the sender fields that came from the placeholder address given to the
        // constructor.
        if (StringHelper.isNullOrEmpty(this.senderEmailAddress))
        {
            result.setProperty(MapiProperty.createBinary(MapiPropertyTag.PR_SENDER_EMAIL_ADDRESS_W, new byte[0]));
            result.setProperty(MapiProperty.createBinary(MapiPropertyTag.PR_SENDER_NAME_W, new byte[0]));
        }
        // This drops the recipients created from the placeholder address, so only the appointment
        // recipients remain.
        result.getRecipients().clear();

        if (this.attendees != null && this.attendees.getAppointmentRecipients() != null)
        {
            for (MapiRecipient recipient : this.attendees.getAppointmentRecipients())
            {
                result.getRecipients().addMapiRecipient((MapiRecipient)recipient);
            }
           result.setProperty(MapiProperty.createInt32(MapiPropertyTag.PR_RESPONSE_REQUESTED, this.attendees.getResponseRequested() ? 1L : 0L));
        }

        if (this.getBody() != null)
        {
           result.setBodyContent(BodyTextConverter.encode(this.getBody()), 2);
        }

        result.setProperty(MapiProperty.createBinary(MapiPropertyTag.PR_MESSAGE_CLASS_W, Context.NATIVE.encode(this.messageClass)));

        // Busy status, sequence, response status, response flags and client intent are always
        // written, even when they are 0.
        result.addNamedProperty(3, BitConverterHelper.toBytes2((long)this.busyStatus), 33285L, guidCommon.toBytes());

        if (!StringHelper.isNullOrEmpty(this.location))
        {
            result.addNamedProperty(31, Context.NATIVE.encode(this.location), 33288L, guidCommon.toBytes());
        }

        result.addNamedProperty(3, BitConverterHelper.toBytes2((long)this.sequence), 33281L, guidCommon.toBytes());

        result.addNamedProperty(3, BitConverterHelper.toBytes2((long)this.responseStatus), 33287L, guidCommon.toBytes());

        // A start or end equal to DateTime.EMPTY is left out of the message, not written as a zero
        // file time.
        if (!DateTime.isEqual(this.startDateTime, DateTime.EMPTY))
        {
            result.addNamedProperty(64, MapiProperty.createFileTime(MapiPropertyTag.PR_START_DATE, this.startDateTime.copy()).getData(), 33293L, guidCommon.toBytes());
        }
        if (!DateTime.isEqual(this.endDateTime, DateTime.EMPTY))
        {
            result.addNamedProperty(64, MapiProperty.createFileTime(MapiPropertyTag.PR_END_DATE, this.endDateTime.copy()).getData(), 33294L, guidCommon.toBytes());
        }
        result.addNamedProperty(11, this.isAllDay() ? BitConverterHelper.toBytes2(1L) : BitConverterHelper.toBytes2(0L), 33301L, guidCommon.toBytes());

        result.addNamedProperty(11, this.remainderSet ? BitConverterHelper.toBytes2(1L) : BitConverterHelper.toBytes2(0L), 34051L, guidAppointment.toBytes());

        // This is the reverse of the mapping in the MapiMessage constructor. A delta of exactly 15
        // is written as 1525252321, and any other delta is written unchanged.
        result.addNamedProperty(3, BitConverterHelper.toBytes2((long)(this.remainderDelta == 15 ? 1525252321 : this.remainderDelta)), 34049L, guidAppointment.toBytes());

        // A reminder file writes two boolean flags, 34078 and 34076, together with the file name.
        if (!StringHelper.isNullOrEmpty(this.reminderFileParameter))
        {
            result.addNamedProperty(11, BitConverterHelper.toBytes2(1L), 34078L, guidAppointment.toBytes());
            result.addNamedProperty(11, BitConverterHelper.toBytes2(1L), 34076L, guidAppointment.toBytes());
            result.addNamedProperty(31, Context.NATIVE.encode(this.reminderFileParameter), 34079L, guidAppointment.toBytes());
        }

        result.addNamedProperty(3, BitConverterHelper.toBytes2((long)this.responseFlags), 33303L, guidCommon.toBytes());

        // The same blob is written under both named ids, 35 and 3. When no global object id was
        // read or set, one is made by MapiUtil.createOwnerBlob.
        byte[] globalIdBytes = this.globalObjectId != null ? ((byte[])this.globalObjectId) : MapiUtil.createOwnerBlob();

        result.addNamedProperty(258, globalIdBytes, 35L, guidMeeting.toBytes());

        result.addNamedProperty(258, globalIdBytes, 3L, guidMeeting.toBytes());

        if (!DateTime.isEqual(this.dateStamp, DateTime.EMPTY))
        {
            result.addNamedProperty(64, MapiProperty.createFileTime(MapiPropertyTag.PR_CREATION_TIME, this.dateStamp.copy()).getData(), 26L, guidMeeting.toBytes());
        }
        result.addNamedProperty(3, BitConverterHelper.toBytes2((long)this.clientIntent), 21L, guidClientIntent.toBytes());

        if (this.recurrence != null)
        {
            // The recurrence blob is built from the current start and end. Nothing is written when
            // the converter returns null.
            byte[] recBytes = RecurrencePatternConverter.toRecurrenceBytes(this.recurrence.getRecurrencePattern(), this.startDateTime.copy(), this.endDateTime.copy());
            if (recBytes != null)
            {
               result.addNamedProperty(258, recBytes, 33302L, guidCommon.toBytes());
            }
        }
        return result;
    }

    /** 
     <p>If reminder is set for a Calendar event, RemainderDelta property will have the remainder duration in minutes.
     {@link #getRemainderSet}</p>
     
     @return int representing IRemainderDelta.
     */
    public int getRemainderDelta()
    {
        return remainderDelta;
    }

    /** 
     <p>If reminder is set for a Calendar event, RemainderDelta property will have the remainder duration in minutes.
     {@link #getRemainderSet}</p>
     
     @param value int value representing IRemainderDelta.
     */
    public void setRemainderDelta(int value)
    {
        // Negative values are stored as their absolute value. The sign for "before start" is
        // applied when the alarm is built.
        remainderDelta = Math.abs(value);
    }

    /** 
     Specifies the remainderSet flag of the MapiCalendar object.
     
     @return boolean value that represents the remainderSet.
     */
    public boolean getRemainderSet()
    {
        return remainderSet;
    }

    /** 
     Specifies the remainderSet flag of the MapiCalendar object.
     
     @param value boolean value that represents the remainderSet.
     */
    public void setRemainderSet(boolean value)
    {
        remainderSet = value;
    }

    /** 
     Specifies the reminder file parameter of the MapiCalendar object.
     
     @return String representing file parameter of the MapiCalendar reminder.
     */
    public String getReminderFileParameter()
    {
        return reminderFileParameter;
    }

    /** 
     Specifies the reminder file parameter of the MapiCalendar object.
     
     @param value String representing file parameter of the MapiCalendar reminder.
     */
    public void setReminderFileParameter(String value)
    {
        reminderFileParameter = value;
    }

    /** 
     Specifies the CounterProposal flag of appointment.
     
     @return boolean value that represents the CounterProposal of appointment.
     */
    public boolean getAppointmentCounterProposal()
    {
        return counterProposal;
    }

    /** 
     Specifies the CounterProposal flag of appointment.
     
     @param value boolean value that represents the CounterProposal of appointment.
     */
    public void setAppointmentCounterProposal(boolean value)
    {
        counterProposal = value;
    }

    /** 
     Specifies the client intent of appointment.
     
     @return int representing client intent of appointment.
     */
    public int getClientIntent()
    {
        return clientIntent;
    }

    /** 
     Specifies the client intent of appointment.
     
     @param value int representing client intent of appointment.
     */
    public void setClientIntent(int value)
    {
        clientIntent = value;
    }

    /** 
     <p>Start Time TimeZone of the appointment.
     If this property is set, it is used to convert the start date/time when saving to iCalendar.</p>
     
     @return MapiCalendarTimeZone representing start time zone of the appointment.
     */
    public MapiCalendarTimeZone getStartDateTimeZone()
    {
        return startTimeZone;
    }

    /** 
     <p>Start Time TimeZone of the appointment.
     If this property is set, it is used to convert the start date/time when saving to iCalendar.</p>
     
     @param value MapiCalendarTimeZone representing start time zone of the appointment.
     */
    public void setStartDateTimeZone(MapiCalendarTimeZone value)
    {
        startTimeZone = value;
    }

    /** 
     <p>End Time TimeZone of the appointment.
     If this property is set, it is used to convert the end date/time when saving to iCalendar.</p>
     
     @return MapiCalendarTimeZone representing end time zone of the appointment.
     */
    public MapiCalendarTimeZone getEndDateTimeZone()
    {
        return endTimeZone;
    }

    /** 
     <p>End Time TimeZone of the appointment.
     If this property is set, it is used to convert the end date/time when saving to iCalendar.</p>
     
     @param value MapiCalendarTimeZone representing end time zone of the appointment.
     */
    public void setEndDateTimeZone(MapiCalendarTimeZone value)
    {
        endTimeZone = value;
    }

    /** 
     Attendees associated with appointment.
     
     @return MapiCalendarAttendees  representing attendees associated with appointment.
     */
    public MapiCalendarAttendees getAttendees()
    {
        return attendees;
    }

    /** 
     Attendees associated with appointment.
     
     @param value MapiCalendarAttendees  representing attendees associated with appointment.
     */
    public void setAttendees(MapiCalendarAttendees value)
    {
        attendees = value;
    }

    /** 
     Specifies the recurrence pattern.
     
     @return MapiCalendarEventRecurrence that represents the recurrence pattern.
     */
    public MapiCalendarEventRecurrence getRecurrence()
    {
        return recurrence;
    }

    /** 
     Specifies the recurrence pattern.
     
     @param value MapiCalendarEventRecurrence that represents the recurrence pattern.
     */
    public void setRecurrence(MapiCalendarEventRecurrence value)
    {
        recurrence = value;
    }

    /** 
     Specifies the allDay flag of the appointment.
     
     @return bollean value that represents the allDay.
     */
    public boolean isAllDay()
    {
        return allDay;
    }

    /**
     * This is the setter for the all-day flag, despite its is-prefix name.
     */
    public void isAllDay(boolean value)
    {
        allDay = value;
    }

    /** 
     Specifies keywords of the appointment.
     
     @return String that represents the keywords.
     */
    public String getKeyWords()
    {
        return keyWords;
    }

    /** 
     Specifies keywords of the appointment.
     
     @param value String that represents the keywords.
     */
    public void setKeyWords(String value)
    {
        keyWords = value;
    }

    /**
     * This returns the internal instance, so changes made through it change the appointment.
     */
    DateTime getStartDateTime()
    {
        return startDateTime;
    }

    /** 
     <p>Gets or sets the date and time the event starts.
     If StartTimeZone property is set, it is used to convert the start date/time to local time when saving to iCalendar.</p>
     
     @return Date that represents IStartDate of the appointment.
     */
    public Date getStartDate()
    {
        return getStartDateTime().toDate();
    }

    /**
     * The value is copied into the existing field, so the caller keeps its own instance.
     */
    void setStartDateTime(DateTime value)
    {
        value.copyTo(startDateTime);
    }

    /** 
     <p>Gets or sets the date and time the event starts.
     If StartTimeZone property is set, it is used to convert the start date/time to local time when saving to iCalendar.</p>
     
     @param value the date and time the appointment starts.
     */
    public void setStartDate(Date value)
    {
        setStartDateTime(DateTime.fromDate(value));
    }

    DateTime getEndDateTime()
    {
        return endDateTime;
    }

    /** 
     <p>Gets or sets the date and time the event ends.
     If EndTimeZone property is set, it is used to convert the end date/time to local time when saving to iCalendar.</p>
     
     @return Date that represents IEndDate of appointment.
     */
    public Date getEndDate()
    {
        return getEndDateTime().toDate();
    }

    void setEndDateTime(DateTime value)
    {
        value.copyTo(endDateTime);
    }

    /** 
     <p>Gets or sets the date and time the event ends.
     If EndTimeZone property is set, it is used to convert the end date/time to local time when saving to iCalendar.</p>
     
     @param value the date and time the appointment ends.
     */
    public void setEndDate(Date value)
    {
        setEndDateTime(DateTime.fromDate(value));
    }

    /** 
     Specifies the revision sequence number of the appointment.
     
     @return int that represents sequence number of appointment.
     */
    public int getSequence()
    {
        return sequence;
    }

    /** 
     Specifies the revision sequence number of the appointment.
     
     @param value int that represents sequence number of appointment.
     */
    public void setSequence(int value)
    {
        sequence = value;
    }

    /** 
     Specifies the busy status of the appointment.
     
     @return int that represents busy status of appointment.
     */
    public int getBusyStatus()
    {
        return busyStatus;
    }

    public void setBusyStatus(int value)
    {
        busyStatus = value;
    }

    /** 
     Specifies location of appointment.
     
     @return String that represents location of appointment.
     */
    public String getLocation()
    {
        return location;
    }

    /** 
     Specifies location of appointment.
     
     @param value String that represents location of appointment.
     */
    public void setLocation(String value)
    {
        location = value;
    }

    /** 
     <p>Gets the contained in the collection of attachments.</p>
     
     @return MapiAttachmentCollection representing the collection that provides access to the attachments of MapiCalendar.
     */
    public MapiAttachmentCollection getAttachments()
    {
        return attachments;
    }

    /** 
     <p>Gets unique identifier of the Calendar event in MapiCalendar.
     It is derived from the global object id; empty when there is none.</p>
     
     @return String value that represents UID of appointment.
     */
    public String getUid()
    {
        // The UID length is a 32-bit value at offset 36, and the UID bytes follow from offset 40.
        // A blob shorter than 40 bytes, or with a length below 1 or past the end of the blob,
        // yields an empty string.
        if (this.globalObjectId != null && this.globalObjectId.length >= 40)
        {
            int uidLen = BitConverterHelper.readInt32(this.globalObjectId, 36);
            if (uidLen >= 1 && this.globalObjectId.length - 40 >= uidLen)
            {
                byte[] uid = new byte[uidLen];
                ArrayUtil.copyArray(this.globalObjectId, 40, uid, 0, uidLen);

                byte[] clid = new byte[] { 0x76, 0x43, 0x61, 0x6c, 0x2d, 0x55, 0x69, 0x64, 0x01, 0x00, 0x00, 0x00 };
                boolean isVCalUid = true;
                for (int i = 0; i < clid.length; i++)
                {
                    if (uid[i] != clid[i])
                    {
                        isVCalUid = false;
                        break;
                    }

                }

                if (isVCalUid)
                {
                    // starts with vCal-Uid; the UID text follows the 12-byte header and ends with
                    // a null terminator, which is left out
                    return Context.DEFAULT.decode(uid, 12, uid.length - 13);
                }

                {
                    // This fallback hex-encodes the whole global object id, not only the UID part,
                    // as two lowercase hex digits per byte. For example, a 56-byte id becomes 112
                    // characters.
                    StringBuilder sb = new StringBuilder();
                    for (byte b : this.globalObjectId)
                    {
                        FormatHelper.appendFormat(sb, "{0:x2}", new Object[]{b});
                    }
                    return sb.toString();
                }
            }

            return "";
        }

        return "";
    }

    int getResponseFlags()
    {
        return responseFlags;
    }

    /** 
     <p>Saves MapiCalendar to a file in iCalendar format.</p>
     
     @param filePath String representing file path to save MapiCalendar.
     */
    public void save(String filePath)
    {
        save(filePath, 0);
    }

    /** 
     <p>Saves MapiCalendar to a file in the specified format.</p>
     
     @param filePath String representing file path to save MapiCalendar.
     @param saveFormat ICS(0) or MSG(1).
     */
    public void save(String filePath, int saveFormat)
    {
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new IllegalArgumentException("filePath should be specified");
        }

        // The stream is closed in finally even if writing throws.
        FileStream stream = new FileStream(filePath, 2, 2);
        try
        {
            writeToStreamFormat(stream, saveFormat);
        }
        finally
        {
            if (stream != null)
            {
                stream.close();
            }
        }
    }

    /** 
     Saves MapiCalendar to the specified stream.
     
     @param stream The stream to save MapiCalendar.
     */
    void writeToStream(Stream stream)
    {
        writeToStreamFormat(stream, 0);
    }

    /** 
     Saves MapiCalendar to the specified stream in iCalendar format.
     
     @param stream The stream to save MapiCalendar.
     */
    public void save(OutputStream stream)
    {
        // This overload always writes iCalendar.
        StreamWriterRunner.run(new com.aspose.email.private_.n.StreamWriter(stream)
        {
            @Override
            public void write(Stream strm)
            {
                MapiCalendar.this.writeToStream(strm);
            }
        }
        );
    }

    /** 
     Saves MapiCalendar to the specified stream.
     
     @param stream The stream to save MapiCalendar.
     */
    void writeToStreamFormat(Stream stream, int saveFormat)
    {
        // The charset is chosen in this order: Unicode when the source message allowed it, then
        // the source code page when it is positive, and otherwise the default.
        Context context = Context.DEFAULT;

        if (this.storeUnicode)
        {
            context = Context.UNICODE;
        }
        else if (this.codePage > 0)
        {
            context = Context.forCodePage(this.codePage);
        }

        writeToStreamWithCharset(stream, saveFormat, context);
    }

    public void save(OutputStream stream, int saveFormat)
    {
        StreamWriterRunner.run(new com.aspose.email.private_.n.StreamWriter(stream)
        {
            @Override
            public void write(Stream strm)
            {
                MapiCalendar.this.writeToStreamFormat(strm, saveFormat);
            }
        }
        );
    }

    /** 
     Saves MapiCalendar to the specified stream.
     
     @param stream The stream to save MapiCalendar.
     @param saveFormat ICS(0) or MSG(1).
     */
    void writeToStreamWithCharset(Stream stream, int saveFormat, Context context)
    {
        if (stream == null)
        {
            throw new IllegalArgumentException("stream");
        }

        if (!stream.canWrite())
        {
            throw new UnsupportedOperationException("stream does not support writing");
        }

        // The context only affects ICS output. MSG output is written by MapiMessage.writeMsg
        // without it.
        switch (saveFormat)
        {
            case 0:
              {
                byte[] buffer = context.encode(buildICalendar().toString());

                stream.write(buffer, 0, buffer.length);
                // The ICS path rewinds the stream after writing, so the stream must support
                // seeking. The MSG path leaves the stream position at the end.
                stream.seek(0L, 0);
                break;
            }

            case 1:
              {
                MapiMessage currentMapiMsg = toMapiMessage();
                currentMapiMsg.writeMsg(stream);
                break;
            }

            default:
              {
                // Any saveFormat other than 0 (ICS) or 1 (MSG) throws.
                throw new UnsupportedOperationException(StringHelper.format("{0} is not supported", new Object[]{saveFormat}));
            }
        }
    }

    private VCalendar buildICalendar()
    {
        VCalendar res = new VCalendar();

        PropertyCollection properties = res.getProperties();

        properties.add(CalendarVersion.VERSION);

        // METHOD property depends on MessageClass property of Message
        String attendeeStatus = null;
        // The case indexes follow the order of the names given to messageClassMatcher. Index 5,
        // ipm.appointment, and any class without a match fall to the default REQUEST.
        switch (this.messageClassMatcher.indexOf(this.messageClass.toLowerCase()))
        {
            // IPM.Schedule.Meeting.Request
            case 0:
              properties.add(new CalendarMethod("REQUEST"));
              break;
            // IPM.Schedule.Meeting.Resp.Pos
            case 1:
              properties.add(new CalendarMethod("REPLY"));
              attendeeStatus = "ACCEPTED";
              break;
            // IPM.Schedule.Meeting.Resp.Neg
            case 2:
              properties.add(new CalendarMethod("REPLY"));
              attendeeStatus = "DECLINED";
              break;
            // IPM.Schedule.Meeting.Canceled
            case 3:
              properties.add(new CalendarMethod("CANCEL"));
              break;
            // IPM.Schedule.Meeting.Resp.Tent
            case 4:
              // A tentative response becomes COUNTER only when the counter-proposal flag is set.
              // In both cases attendees get PARTSTAT TENTATIVE.
              if (this.counterProposal)
              {
                  properties.add(new CalendarMethod("COUNTER"));
              }
              else
              {
                  properties.add(new CalendarMethod("REPLY"));
              }
              attendeeStatus = "TENTATIVE";
              break;
            // we assume other message classes to be request
            default:
              properties.add(new CalendarMethod("REQUEST"));
              break;
        }

        // The product id is fixed and does not depend on the object's data.
        properties.add(new ProductIdProperty("-//Sample Vendor//iCalender Builder (v3.0)//EN"));

        // The main event is added first, so it comes before any exception components in the
        // output.
        populateEvent(res, attendeeStatus);

        if (this.recurrence != null)
        {
            // The recurrence must be added before the exception components.
            // addRecurrenceComponents re-parses calendar.toString() and needs the RRULE to be
            // present when it does.
            this.recurrence.addToCalendar(res);

            // if we have exceptions, write those also
            if (this.recurrence.getRecurrencePattern() != null && this.recurrence.getRecurrencePattern().getExceptions().size() != 0)
            {
                addRecurrenceComponents(res);
            }
        }

        return res;
    }

    private void addRecurrenceComponents(VCalendar calendar)
    {
        // regenerate the occurrences to find the index of each exception

        DateCollection pattern = new RecurrencePattern(calendar.toString()).generateOccurrences();

        for (RecurrenceExceptionItem exc : this.getRecurrence().getRecurrencePattern().getExceptions())
        {
            CalendarComponent recurrenceComp = new CalendarComponent();
            PropertyCollection properties = recurrenceComp.getProperties();

            if ((exc.getFlags() & 0x200) == 0x200)
            {
                // has description/body
                properties.add(new TextProperty(exc.getDescription()));
            }

            // After this loop, i is the index of the first generated occurrence whose value equals
            // the exception start.
            int i = 0;
            for (DateTime recurrence : pattern)
            {
                if (DateTime.isSameValue(exc.getStart(), recurrence))
                {
                    break;
                }

                i++;
            }

            // only when a matching occurrence was found
            if (i < pattern.size())
            {
                properties.add(new RecurrenceIdProperty(new PropertyBlob(pattern.getRaw(i).copy(), false)));
            }

           // Only all-day exceptions are shifted through the start and end time zones. Timed
           // exceptions are written with their stored start and end.
           if (this.allDay)
            {
              DateTime dt = this.startTimeZone != null ? this.startTimeZone.toLocalTime(exc.getStart().copy()) : exc.getStart().copy();

              properties.add(new DateStart(new EndDateProperty(dt.copy())));

                dt = this.endTimeZone != null ? this.endTimeZone.toLocalTime(exc.getEnd().copy()) : exc.getEnd().copy();

                properties.add(new DateEnd(new EndDateProperty(dt.copy())));
            }
            else
            {
                {
                    DateStart dateStart = new DateStart();
                    dateStart.setValue(exc.getStart().copy(), false);
                    properties.add(dateStart);
                }

                {
                    DateEnd dateEnd = new DateEnd();
                    dateEnd.setValue(exc.getEnd().copy(), false);
                    properties.add(dateEnd);
                }

            }


            if ((exc.getFlags() & 0x10) == 0x10)
            {
                // There is some location information
                properties.add(new LocationProperty(exc.getLocation()));
            }

            // The exception summary uses the series subject, not a per-exception subject.
            if ((exc.getFlags() & 0x01) == 0x01)
            {
                // has a subject
                properties.add(new SummaryProperty(this.subject != null ? this.subject : ""));
            }

            // Busy status values outside 0 to 3 add no TRANSP property.
            if ((exc.getFlags() & 0x20) == 0x20)
            {
                // There is BusyStatus information
                switch (exc.getBusyStatus())
                {
                    case 0x01:
                    case 0x02:
                    case 0x03:
                      properties.add(new TransparencyProperty("OPAQUE"));
                      break;
                    case 0x00:
                      properties.add(new TransparencyProperty("TRANSPARENT"));
                      break;
                }
            }

            String uid = this.getUid();
            if (!StringHelper.isNullOrEmpty(uid))
            {
                properties.add(new UidProperty(uid));
            }

            if (exc.hasAlarm())
            {
                // Unlike the main event alarm, this duration is not negated. For example, 1500
                // minutes splits into 1 day, 1 hour and 0 minutes.
                int days = exc.getDurationMinutes() / 1440;
                int hours = (exc.getDurationMinutes() / 60) % 24;
                int minutes = exc.getDurationMinutes() % 60;
                recurrenceComp.getSubComponents().add(new AlarmComponent(new DurationParts(days, hours, minutes, 0)));
            }

            calendar.getComponents().add(recurrenceComp);
        }
    }

    private void populateEvent(VCalendar calendar, String attendeeStatus)
    {
        CalendarComponent comp = new CalendarComponent();

        // Attendees are written only when bit 1 of the response flags is set. Otherwise no
        // ATTENDEE lines appear, even if attendees are present.
        if ((this.responseFlags & 1) == 1 && this.attendees != null)
        {
            this.attendees.addAttendees(comp);
        }

        PropertyCollection props = comp.getProperties();

        for (MapiAttachment attach : this.attachments)
        {
            ParamList parameters = new ParamList();
            parameters.add(EncodingValue.BASE64);
            parameters.add(ValueTypeKind.BINARY);
            parameters.add(ParameterFactory.getInstance().create("X-FILENAME", attach.getLongFileName()));
            props.add(new AttachmentProperty(parameters, (byte[])attach.getBinaryData()));
        }

        // set the participation status of every attendee
        if (!StringHelper.isNullOrEmpty(attendeeStatus))
        {

            PropertyCollection attendeeProps = comp.getPropertiesByName("ATTENDEE");
            if (attendeeProps != null && attendeeProps.size() > 0)
            {
                for (AttendeeProperty prop : (Iterable<AttendeeProperty>) attendeeProps)
                {
                    if (prop != null)
                    {
                        // remove any existing PARTSTAT parameters
                        prop.getParameters().removeByName("PARTSTAT");
                        prop.getParameters().add(new ParticipationStatusProperty(attendeeStatus));
                    }
                }
            }

            props.add(new DescriptionProperty(this.body));
        }
        else
        {
            props.add(new TextProperty(this.body));
        }

        if (!StringHelper.isNullOrEmpty(this.senderEmailAddress))
        {
            OrganizerProperty organizer = new OrganizerProperty();

            // The sender name is used when present. Otherwise the address also serves as the
            // common name.
            String commonName = !StringHelper.isNullOrEmpty(this.senderName) ? this.senderName : this.senderEmailAddress;

            // if the name has an email in angle brackets, keep only the part before it
            int pos = commonName.indexOf('<');
            if (pos >= 0 && pos < commonName.length())
            {
                commonName = commonName.substring(0, 0 + pos);
            }

            String sender = this.senderEmailAddress;
            // if the sender has an email in angle brackets, keep only the address
            pos = sender.indexOf('<');
            if (pos >= 0 && pos < sender.length())
            {
                sender = StringHelper.trimChars(sender.substring(pos), new char[]{ '<','>' });
            }

            organizer.getParameters().add(new CommonNameProperty(commonName));

            organizer.setValue(StringHelper.format("MAILTO:{0}", new Object[]{sender}));

            props.add(organizer);
        }

        if (!StringHelper.isNullOrEmpty(this.keyWords))
        {
            props.add(new Categories(this.keyWords));
        }

        if (this.allDay)
        {
            // A time zone, when set, converts the stored time to local time before writing.
            // Without one, the stored value is written as is.
            DateTime dt = this.startTimeZone != null ? this.startTimeZone.toLocalTime(this.startDateTime.copy()) : this.startDateTime.copy();

            props.add(new DateStart(new EndDateProperty(dt.copy())));

            dt = this.endTimeZone != null ? this.endTimeZone.toLocalTime(this.endDateTime.copy()) : this.endDateTime.copy();

            props.add(new DateEnd(new EndDateProperty(dt.copy())));
        }
        else
        {
            DateTime dt = this.startTimeZone != null ? this.startTimeZone.toLocalTime(this.startDateTime.copy()) : this.startDateTime.copy();

            {
                DateStart dateStart = new DateStart();
                dateStart.setValue(dt.copy(), false);
                props.add(dateStart);
            }

            dt = this.endTimeZone != null ? this.endTimeZone.toLocalTime(this.endDateTime.copy()) : this.endDateTime.copy();

            {
                DateEnd dateEnd = new DateEnd();
                dateEnd.setValue(dt.copy(), false);
                props.add(dateEnd);
            }

        }


        if (!StringHelper.isNullOrEmpty(this.location))
        {
            props.add(new LocationProperty(this.location));
        }

        props.add(new SequenceProperty(this.sequence));

        props.add(new SummaryProperty(this.subject != null ? this.subject : ""));

        // Busy status values outside 0 to 3 add no TRANSP property.
        switch (this.busyStatus)
        {
            case 0x01:
            case 0x02:
            case 0x03:
              props.add(new TransparencyProperty("OPAQUE"));
              break;
            case 0x00:
              props.add(new TransparencyProperty("TRANSPARENT"));
              break;
        }

        String uid = this.getUid();
        if (!StringHelper.isNullOrEmpty(uid))
        {
            props.add(new UidProperty(uid));
        }

        // Remainder property will have the remainder duration in minutes.
        if (this.remainderSet)
        {
            // The delta is always kept non-negative by setRemainderDelta, so it is negated here to
            // put the alarm before the start. For example, 90 gives 0 days, -1 hour and -30
            // minutes, and 1500 gives -1 day, -1 hour and 0 minutes.
            int days = (-this.remainderDelta / 1440);
            int hours = (-(this.remainderDelta / 60) % 24);
            int minutes = (-this.remainderDelta % 60);
            AlarmComponent alarm = new AlarmComponent(new DurationParts(days, hours, minutes, 0));

            // A reminder file turns the alarm into an AUDIO alarm with the file as an attachment
            // URI. Otherwise the alarm is DISPLAY.
            if (!StringHelper.isNullOrEmpty(this.reminderFileParameter))
            {
                alarm.getProperties().add(VAlarmAction.AUDIO);
                alarm.getProperties().add(new AttachmentProperty(new UriValue(this.reminderFileParameter)));
            }
            else
            {
                alarm.getProperties().add(VAlarmAction.DISPLAY);
            }

            comp.getSubComponents().add(alarm);
        }

        calendar.getComponents().add(comp);
    }
}
