package com.aspose.email;

import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.streams.AsyncWriter;
import com.aspose.email.internal.streams.StreamWriteCallback;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

/**
 * Represents a MAPI calendar item.
 *
 * */
public final class MapiCalendar implements IMapiMessageItem {
    private String messageClass;
    private String body;
    private String subject;
    /*
     Special properties
    */
    private int busyStatus;
    private String location;
    private int sequence;
    private int meetingStatus;
    /* Start Date and time of the appointment */
    private DateTime startDate = new DateTime();
    /*Timezone for StartDate*/
    private MapiCalendarTimeZone startDateTimeZone;
    /* End Date and time of the appointment */
    private DateTime endDate = new DateTime();
    /*Timezone for EndDate*/
    private MapiCalendarTimeZone endDateTimeZone;
    private String keyWords;
    /* Whether appointment occupies the entire day */
    private boolean allDay;
    private int attendeeFlags;
    private MapiCalendarEventRecurrence recurrence;
    private MapiCalendarAttendees attendees;
    /*
     Undocumented MAPI properties
    */
    private byte[] globalObjectId;
    private DateTime createdTime = new DateTime();
    private int clientIntent;
    private boolean appointmentCounterProposal;
    private boolean reminderSet;
    private int reminderDelta;
    /*
    specifies attachment file name to play instead of constant "beep" sound*/
    private String reminderFileParameter;
    private String organizer;
    private String senderName;
    private MapiAttachmentCollection attachments = new MapiAttachmentCollection();
    private int codePage;
    private boolean storeUnicodeOk;
    /**
     * The index order here drives the switch in toICalendar: 0 request, 1 accepted, 2 declined, 3
     * canceled, 4 tentative. Reordering the entries changes the METHOD and PARTSTAT that get
     * written.
     */
    private static final StringIndexMap meetingClasses =
            new StringIndexMap("ipm.schedule.meeting.request", "ipm.schedule.meeting.resp.pos",
                    "ipm.schedule.meeting.resp.neg", "ipm.schedule.meeting.canceled", "ipm.schedule.meeting.resp.tent",
                    "ipm.appointment");

    public MapiCalendar() {
        this.messageClass = "IPM.Appointment";
    }

    /**
     * Constructs a MapiCalendar object from calendar properties.
     *
     * @param location The location
     * @param summary The summary
     * @param description The description
     * @param startDate The start date time
     * @param endDate The end date time
     */
    MapiCalendar(String location, String summary, String description, DateTime startDate,
                 DateTime endDate) {
        this();
        this.location = location;
        subject = summary;
        body = description;
        startDate.CloneTo(this.startDate);
        endDate.CloneTo(this.endDate);
    }

    /**
     * Constructs a MapiCalendar object from calendar properties.
     *
     *
     * @param location The location
     * @param summary The summary
     * @param description The description
     * @param startDate The start date time
     * @param endDate The end date time
     */
    public MapiCalendar(String location, String summary, String description, Date startDate, Date endDate) {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate));
    }

    /**
     * Constructs a MapiCalendar object from calendar properties.
     *
     * @param location The location
     * @param startDate The start date time
     * @param endDate The end date time
     * @param organizer The organizer
     * @param attendees The attendees
     */
    MapiCalendar(String location, DateTime startDate, DateTime endDate,
                 String organizer, MapiRecipientCollection attendees) {
        // This constructor does not chain to this(), so the class is a meeting request. Subject
        // and body stay null unless a chaining constructor sets them.
        this.messageClass = "IPM.Schedule.Meeting.Request";
        this.organizer = organizer;
        this.location = location;
        startDate.CloneTo(this.startDate);
        endDate.CloneTo(this.endDate);
        this.attendees = new MapiCalendarAttendees();
        this.attendees.setAppointmentRecipients(attendees);
    }

    /**
     * Constructs a MapiCalendar object from calendar properties.
     *
     * @param location The location
     * @param summary The summary
     * @param description The description
     * @param startDate The start date time
     * @param endDate The end date time
     * @param organizer The organizer
     * @param attendees The attendees
     */
    MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate,
                 String organizer, MapiRecipientCollection attendees) {
        this(location, startDate.Clone(), endDate.Clone(), organizer, attendees);
        subject = summary;
        body = description;
    }

    /**
     * Constructs a MapiCalendar object from calendar properties.
     * The organizer specifies the calendar event organizer.
     *
     * @param location The location
     * @param summary The summary
     * @param description The description
     * @param startDate The start date time
     * @param endDate The end date time
     * @param organizer The organizer
     * @param attendees The attendees
     */
    public MapiCalendar(String location, String summary, String description, Date startDate, Date endDate, String organizer, MapiRecipientCollection attendees) {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
    }

    /**
     * Initializes a new instance of the class from the specified MAPI message.
     *
     * @param msg MAPI message to read event properties
     */
    MapiCalendar(MapiMessage msg) {
        if (msg == null) {
            throw new ArgumentNullException("msg");
        }
        // The class is accepted if it is exactly "IPM.Appointment", or begins with
        // "IPM.Appointment." or "IPM.Schedule.meeting.", with case ignored. Anything else is
        // rejected before any field is read.
        if (!StringArrayUtil.equalsIgnoreCase(msg.getMessageClass(), "IPM.Appointment", (short) 5)
                && !StringArrayUtil.startsWithIgnoreCase(msg.getMessageClass(), "IPM.Appointment.", (short) 5)
                && !StringArrayUtil.startsWithIgnoreCase(msg.getMessageClass(), "IPM.Schedule.meeting.", (short) 5)) {
            throw new ArgumentException("Unexpected message class (it should be \"IPM.Appointment\" or starts with \"IPM.Appointment.\")", "msg");
        }
        // The Unicode flag and code page are kept only so saveWithFormat can choose the output
        // charset. Instances built by the other constructors keep false and 0, which means the
        // default code page.
        this.storeUnicodeOk = msg.isStoreUnicodeOk();
        this.codePage = msg.getCodePage();

        this.messageClass = msg.getMessageClass();
        this.subject = msg.getSubject();
        this.body = msg.getBody();
        this.organizer = msg.getSenderEmailAddress();
        this.senderName = msg.getSenderName();
        long tag;
        int[] writableInt;
        int i = 0;
        tag = msg.resolveNamedPropertyTag(33285/* 0x8205 */);
        writableInt = new int[]{i};
        // The field changes only when the property is read. The holder's content is carried in i
        // and reused as the next seed.
        if (msg.tryGetPropertyInt32(tag, writableInt))
            busyStatus = writableInt[0];
        i = writableInt[0];

        this.location = msg.tryGetPropertyString(msg.resolveNamedPropertyTag(33288/* 0x8208 */));
        tag = msg.resolveNamedPropertyTag(33281/* 0x8201 */);
        // sequence is assigned no matter what the call returns. Seeding the holder with the field
        // means a call that leaves the holder untouched keeps the current value.
        writableInt = new int[]{sequence};
        msg.tryGetPropertyInt32(tag, writableInt);
        sequence = writableInt[0];
        tag = msg.resolveNamedPropertyTag(33287/* 0x8207 */);
        writableInt = new int[]{i};
        if (msg.tryGetPropertyInt32(tag, writableInt))
            meetingStatus = writableInt[0];
        i = writableInt[0];

        tag = msg.resolveNamedPropertyTag(33293/* 0x820D */);
        DateTime[] writableDate = new DateTime[]{startDate};
        msg.tryGetDateTime(tag, writableDate);
        writableDate[0].CloneTo(startDate);
        tag = msg.resolveNamedPropertyTag(33294/* 0x820E */);
        writableDate = new DateTime[]{endDate};
        msg.tryGetDateTime(tag, writableDate);
        writableDate[0].CloneTo(endDate);
        keyWords = msg.getPropertyString(msg.findTagByName("Keywords"));
        // A missing boolean property counts as false.
        Boolean writableBoolean = msg.getPropertyBoolean(msg.resolveNamedPropertyTag(33301/* 0x8215 */));
        if (writableBoolean == null)
            writableBoolean = false;

        allDay = writableBoolean;
        writableBoolean = msg.getPropertyBoolean(msg.resolveNamedPropertyTag(34051/* 0x8503 */));
        if (writableBoolean == null)
            writableBoolean = false;
        reminderSet = writableBoolean;
        tag = msg.resolveNamedPropertyTag(34049/* 0x8501 */);
        writableInt = new int[]{reminderDelta};
        msg.tryGetPropertyInt32(tag, writableInt);
        reminderDelta = writableInt[0];

        // A stored delta of 1525252321 is read back as 15 minutes, and toMapiMessage writes 15 as
        // 1525252321, so the two ends stay symmetric. The side effect is that a genuine delta of
        // 1525252321 cannot be told apart from 15.
        if (reminderDelta == 1525252321)
            reminderDelta = 15;
        reminderFileParameter = msg.tryGetPropertyString(msg.resolveNamedPropertyTag(34079/* 0x851F */));
        tag = msg.resolveNamedPropertyTag(33303/* 0x8217 */);
        writableInt = new int[]{i};
        if (msg.tryGetPropertyInt32(tag, writableInt))
            attendeeFlags = writableInt[0];
        i = writableInt[0];


        /* read recurrence data */
        writableBoolean = msg.getPropertyBoolean(msg.resolveNamedPropertyTag(33315/* 0x8223 */));
        if (writableBoolean == null)
            writableBoolean = false;
        // Recurrence is read only when flag 0x8223 is true. Otherwise recurrence stays null and no
        // recurrence is written on save.
        if (writableBoolean)
            recurrence = new MapiCalendarEventRecurrence(msg);

        attendees = new MapiCalendarAttendees(msg);

        globalObjectId = msg.tryGetPropertyData(msg.resolveNamedPropertyTag(35/* 0x23 */));
        tag = msg.resolveNamedPropertyTag(26/* 0x1A */);
        writableDate = new DateTime[]{createdTime};
        msg.tryGetDateTime(tag, writableDate);
        writableDate[0].CloneTo(createdTime);

        byte[] tzArr = msg.tryGetPropertyData(msg.resolveNamedPropertyTag(33374/* 0x825E */));
        // Without a time zone blob the zone stays null, and dates are written without conversion.
        if (tzArr != null)
            this.startDateTimeZone = MapiCalendarTimeZone.parseTimeZone(tzArr);

        tzArr = msg.tryGetPropertyData(msg.resolveNamedPropertyTag(33375/* 0x825F */));
        if (tzArr != null)
            this.endDateTimeZone = MapiCalendarTimeZone.parseTimeZone(tzArr);


        tag = msg.resolveNamedPropertyTag(21/* 0x15 */);
        writableInt = new int[]{i};
        if (msg.tryGetPropertyInt32(tag, writableInt))
            clientIntent = writableInt[0];
        i = writableInt[0];


        for (MapiAttachment atm : msg.getAttachments()) {
            // Attachments with null or empty data are skipped, so only attachments with content
            // are kept.
            if (atm.getBinaryData() == null)
                continue;
            if (Array.boxing(atm.getBinaryData()).getLength() > 0)
                attachments.add(atm.getLongFileName(), atm.getBinaryData());
        }
    }

    @Override
    public String getMessageClass() {
        return this.messageClass;
    }

    /**
     * Gets the MAPI properties of the item, as they are written to a message.
     */
    @Override
    public MapiPropertyCollection getProperties() {
        return toMapiMessage().getProperties();
    }

    public String getBody() {
        return this.body;
    }

    /**
     * Sets the body.
     */
    public void setBody(String value) {
        this.body = value;
    }

    public void setBodyContent(String value, int bodyType) {
        this.body = value;
    }

    public String getSubject() {
        return this.subject;
    }

    /**
     * Sets the subject.
     */
    public void setSubject(String value) {
        this.subject = value;
    }

    /**
     * Converts this MapiCalendar instance into a MapiMessage.
     *
     * @return MapiMessage converted from the MapiCalendar instance.
     */
    MapiMessage toMapiMessage() {
        final Guid PSETID_ADDRESS = new Guid("00062002-0000-0000-C000-000000000046");
        final Guid PSETID_APPOINTMENT = new Guid("00062008-0000-0000-C000-000000000046");
        final Guid CLSID_APPOINTMENT = new Guid("6ED8DA90-450B-101B-98DA-00AA003F1305");
        final Guid CLSID_RECCURRENCE = new Guid("11000E07-B51B-40D6-AF21-CAA85EDAB1D0");

        // Placeholder sender and recipient addresses are used because the message needs them. The
        // recipient list is cleared below, so the placeholder recipient does not survive.
        MapiMessage mapiMessage = new MapiMessage(
                (StringArrayUtil.isNullOrEmpty(organizer)) ? "from@from.com" : organizer,
                "to@to.com",
                TypeUtils.coalesce(this.subject, StringArrayUtil.EMPTY),
                TypeUtils.coalesce(this.body, StringArrayUtil.EMPTY),
                1);
        // add attachments
        for (MapiAttachment atm : this.attachments) {
            if (atm.getBinaryData() == null)
                continue;
            if (Array.boxing(atm.getBinaryData()).getLength() > 0)
                mapiMessage.getAttachments().add(atm.getLongFileName(), atm.getBinaryData());
        }

        long messageFlags = 1L;
        // When any attachment was copied, an extra property is set and flag 0x10 is added to the
        // base message flags of 1.
        if (mapiMessage.getAttachments().size() != 0) {
            mapiMessage.setProperty(MapiProperty.createMapiPropertyFromLong(236650507L, 1L));
            messageFlags |= 0x10L;
        }
        mapiMessage.setMessageFlags(messageFlags);

        if (!StringArrayUtil.isNullOrEmpty(this.senderName))
            mapiMessage.setSenderName(this.senderName);
        mapiMessage.setProperty(MapiProperty.createMapiPropertyFromBytes(235143199L, new byte[0]));


        // With no organizer, these two properties are set to empty byte arrays.
        if (StringArrayUtil.isNullOrEmpty(organizer)) {
            mapiMessage.setProperty(MapiProperty.createMapiPropertyFromBytes(203358239L, new byte[0]));
            mapiMessage.setProperty(MapiProperty.createMapiPropertyFromBytes(203030559L, new byte[0]));
        }
        // Recipients come only from the appointment attendees. Without attendees the message has
        // none, and the response-requested flag is not written.
        mapiMessage.getRecipients().clear();
        if (this.attendees != null && this.attendees.getAppointmentRecipients() != null) {

            for (MapiRecipient recipient : this.attendees.getAppointmentRecipients()) {
                mapiMessage.getRecipients().addMapiRecipient(recipient);
            }
            mapiMessage.setProperty(MapiProperty.createMapiPropertyFromLong(6488075L, (attendees.getResponseRequested()) ? 1L : 0L));
        }
        /* body is stored as RTF */
        if (this.getBody() != null)
            mapiMessage.setBodyContent(RtfCodec.inflate(this.getBody()), 2);

        /* Message Class */
        mapiMessage.setProperty(MapiProperty.createMapiPropertyFromBytes(1703967L, CodePage.getWide().encode(this.messageClass)));
        mapiMessage.setNamedPropertyData(3, BitConverter.getBytes((long) this.busyStatus),
                /* busy status */ 0x8205L, PSETID_ADDRESS);
        if (!StringArrayUtil.isNullOrEmpty(this.location))
            mapiMessage.setNamedPropertyData(0x001F,
                    CodePage.getWide().encode(this.location),
                    /* location */ 0x8208L, PSETID_ADDRESS);
        mapiMessage.setNamedPropertyData(3, BitConverter.getBytes((long) this.sequence),
                /* sequence */ 0x8201L, PSETID_ADDRESS);
        mapiMessage.setNamedPropertyData(3, BitConverter.getBytes((long) this.meetingStatus),
                /* meeting status */ 0x8207L, PSETID_ADDRESS);
        // Dates equal to DateTime.MinValue are treated as unset and not written. The same applies
        // to the end date and createdTime.
        if (DateTime.op_Inequality(this.startDate, DateTime.MinValue))
            mapiMessage.setNamedPropertyData(64,
                    MapiProperty.createDateTimeProperty(6291520L, this.startDate.Clone()).getData(),
                    /* Start Date */  0x820DL, PSETID_ADDRESS);
        if (DateTime.op_Inequality(this.endDate, DateTime.MinValue))
            mapiMessage.setNamedPropertyData(64,
                    MapiProperty.createDateTimeProperty(6357056L, this.endDate.Clone()).getData(),
                    /* End Date */  0x820EL, PSETID_ADDRESS);
        mapiMessage.setNamedPropertyData(11,
                (isAllDay()) ? BitConverter.getBytes(1L) : BitConverter.getBytes(0L),
                /* Is All Day */  0x8215L, PSETID_ADDRESS);
        mapiMessage.setNamedPropertyData(11,
                (this.reminderSet) ? BitConverter.getBytes(1L) : BitConverter.getBytes(0L),
                /* Reminder Set */  0x8503L, PSETID_APPOINTMENT);
        // This mirrors the read in the MapiMessage constructor: 15 goes out as 1525252321 and
        // every other delta goes out unchanged.
        mapiMessage.setNamedPropertyData(3,
                BitConverter.getBytes((long) ((reminderDelta == 15) ? 1525252321 : reminderDelta)),
                /* Reminder delta */  0x8501L, PSETID_APPOINTMENT);
        // A reminder file name also writes two extra boolean properties, 0x851E and 0x851C, set to
        // 1.
        if (!StringArrayUtil.isNullOrEmpty(reminderFileParameter)) {
            mapiMessage.setNamedPropertyData(11, BitConverter.getBytes(1L), 0x851eL, PSETID_APPOINTMENT);
            mapiMessage.setNamedPropertyData(11, BitConverter.getBytes(1L), 0x851cL, PSETID_APPOINTMENT);
            mapiMessage.setNamedPropertyData(31, CodePage.getWide().encode(reminderFileParameter),
                    /* Reminder filename */  0x851FL, PSETID_APPOINTMENT);
        }

        mapiMessage.setNamedPropertyData(3, BitConverter.getBytes((long) this.attendeeFlags),
                /* Attendee's critical Change */  0x8217L, PSETID_ADDRESS);

        // Without a stored global object id, a header from MailRtfConverter.buildTnefHeader is
        // used. The same bytes go under both 0x0023 and 0x0003.
        byte[] globalObjId = (this.globalObjectId == null) ? MailRtfConverter.buildTnefHeader() : this.globalObjectId;

        /* GlobalObjectId */mapiMessage.setNamedPropertyData(258, globalObjId,
                0x0023L, CLSID_APPOINTMENT);
        /* class */mapiMessage.setNamedPropertyData(258, globalObjId,
                0x0003L, CLSID_APPOINTMENT);

        if (DateTime.op_Inequality(this.createdTime, DateTime.MinValue)) {
            mapiMessage.setNamedPropertyData(64,
                    MapiProperty.createDateTimeProperty(805765184L, this.createdTime.Clone()).getData(),
                    0x001AL, CLSID_APPOINTMENT);
        }

        mapiMessage.setNamedPropertyData(3, BitConverter.getBytes((long) clientIntent),
                0x0015L, CLSID_RECCURRENCE);

        // The recurrence flag is written whenever recurrence is set. The pattern blob is added
        // only if serializePattern returns non-null.
        if (recurrence != null) {
            mapiMessage.setNamedPropertyData(11, BitConverter.getBytes(1L), 0x8223L, PSETID_APPOINTMENT);
            byte[] recurBytes = RecurrencePatternConverter.toRecurrenceBytes(recurrence.getRecurrencePattern(), startDate.Clone(), endDate.Clone());
            if (recurBytes != null)
                mapiMessage.setNamedPropertyData(258, recurBytes, 0x8216L, PSETID_ADDRESS);
        }
        return mapiMessage;
    }

    /**
     * Gets the reminder in minutes.
     *
     * @return Object of type int
     */
    public int getReminderDelta() {
        return this.reminderDelta;
    }

    public void setReminderDelta(int value) {
        // Negative deltas are passed through MathUtil.abs before being stored.
        this.reminderDelta = MathUtil.abs(value);
    }

    /**
     * Reminder set
     *
     * @return true if [reminder set]; otherwise, false.
     */
    public boolean getReminderSet() {
        return this.reminderSet;
    }

    public void setReminderSet(boolean value) {
        this.reminderSet = value;
    }

    @Deprecated
    public int getRemainderDelta() {
        return this.reminderDelta;
    }

    @Deprecated
    public void setRemainderDelta(int value) {
        this.reminderDelta = MathUtil.abs(value);
    }

    @Deprecated
    public boolean getRemainderSet() {
        return this.reminderSet;
    }

    @Deprecated
    public void setRemainderSet(boolean value) {
        this.reminderSet = value;
    }

    public String getReminderFileParameter() {
        return this.reminderFileParameter;
    }

    public void setReminderFileParameter(String value) {
        this.reminderFileParameter = value;
    }

    /**
     * Appointment Counter Proposal
     *
     * @return true if [appointment counter proposal]; otherwise, false.
     */
    public boolean getAppointmentCounterProposal() {
        return this.appointmentCounterProposal;
    }

    public void setAppointmentCounterProposal(boolean value) {
        this.appointmentCounterProposal = value;
    }

    /**
     * Client Intent
     *
     * @return Object of type int
     */
    public int getClientIntent() {
        return this.clientIntent;
    }

    public void setClientIntent(int value) {
        this.clientIntent = value;
    }

    /**
     * Start Date and time timezone
     *
     * @return Object of type MapiCalendarTimeZone
     */
    public MapiCalendarTimeZone getStartDateTimeZone() {
        return this.startDateTimeZone;
    }

    public void setStartDateTimeZone(MapiCalendarTimeZone value) {
        this.startDateTimeZone = value;
    }

    /**
     * End Date timezone
     *
     * @return Object of type MapiCalendarTimeZone
     */
    public MapiCalendarTimeZone getEndDateTimeZone() {
        return this.endDateTimeZone;
    }

    public void setEndDateTimeZone(MapiCalendarTimeZone value) {
        this.endDateTimeZone = value;
    }

    /**
     * Appointment Attendees.
     *
     * @return Object of type MapiCalendarAttendees
     */
    public MapiCalendarAttendees getAttendees() {
        return this.attendees;
    }

    public void setAttendees(MapiCalendarAttendees value) {
        this.attendees = value;
    }

    /**
     * Gets the recurrence of the appointment.
     *
     * @return Object of type MapiCalendarEventRecurrence
     */
    public MapiCalendarEventRecurrence getRecurrence() {
        return this.recurrence;
    }

    public void setRecurrence(MapiCalendarEventRecurrence value) {
        this.recurrence = value;
    }

    /**
     * Is All Day
     * If set to true then appointment takes all day else not.
     *
     * @return true if [is all day]; otherwise, false.
     */
    public boolean isAllDay() {
        return this.allDay;
    }

    /**
     * Is All Day
     * If set to true then appointment takes all day else not.
     *
     * @param value true if [is all day]; otherwise, false.
     */
    public void isAllDay(boolean value) {
        this.allDay = value;
    }

    /**
     * Sets whether the appointment takes all day (same as {@link #isAllDay(boolean)}).
     */
    public void setAllDay(boolean value) {
        this.allDay = value;
    }

    /**
     * Gets or sets the keywords.
     *
     * @return Object of type string
     */
    public String getKeyWords() {
        return this.keyWords;
    }

    public void setKeyWords(String value) {
        this.keyWords = value;
    }

    /**
     * Sets the categories; they are kept as the comma-separated keywords written as CATEGORIES.
     */
    public void setCategories(String[] value) {
        this.keyWords = value == null ? null : com.aspose.ms.System.StringHelper.join(",", value);
    }

    /**
     * Start Date and Time of the appointment
     *
     * @return Object of type DateTime
     */
    /*internal*/
    DateTime getStartDateTime() {
        return this.startDate;
    }

    /**
     * Gets or sets the start date.
     *
     * @return Object of type Date
     */
    public Date getStartDate() {
        return DateTime.toJava(getStartDateTime());
    }

    /*internal*/
    void setStartDateTime(DateTime value) {
        value.CloneTo(this.startDate);
    }

    public void setStartDate(Date value) {
        setStartDateTime(DateTime.fromJava(value));
    }

    /**
     * End Date and time of the appointment
     *
     * @return Object of type DateTime
     */
    /*internal*/
    DateTime getEndDateTime() {
        return this.endDate;
    }

    /**
     * Gets or sets the end date.
     *
     * @return Object of type Date
     */
    public Date getEndDate() {
        return DateTime.toJava(getEndDateTime());
    }

    /*internal*/
    void setEndDateTime(DateTime value) {
        value.CloneTo(this.endDate);
    }

    public void setEndDate(Date value) {
        setEndDateTime(DateTime.fromJava(value));
    }

    /**
     * Sequence.
     *
     * @return Object of type int
     */
    public int getSequence() {
        return this.sequence;
    }

    /**
     * Sequence.
     *
     * @param value Object of type int
     */
    public void setSequence(int value) {
        this.sequence = value;
    }

    /**
     * Busy Status
     * Gets or sets the Busy Status.
     * 0 is written as transparent time, 1, 2 and 3 as opaque time.
     *
     * @return Object of type int
     */
    public int getBusyStatus() {
        return this.busyStatus;
    }

    public void setBusyStatus(int value) {
        this.busyStatus = value;
    }

    /**
     * Appointment Location
     * Gets or sets the location.
     *
     * @return Object of type string
     */
    public String getLocation() {
        return this.location;
    }

    public void setLocation(String value) {
        this.location = value;
    }

    /**
     * Appointment Attachments
     *
     * @return Object of type MapiAttachmentCollection
     */
    public MapiAttachmentCollection getAttachments() {
        return this.attachments;
    }

    /**
     * Gets the UID.
     *
     * @return Object of type string
     */
    public String getUid() {

        // The UID comes from the global object id. Byte 36 holds an Int32 length, and the UID data
        // starts at byte 40. For example, a 56-byte id whose length field reads 16 yields bytes
        // 40..55.
        byte[] props = globalObjectId;
        // Ids shorter than 40 bytes cannot hold the length field, so the UID is empty.
        if (props == null || Array.boxing(props).getLength() < 40)
            return StringArrayUtil.EMPTY;

        int len = BitConverter.readInt32(props, 36);
        // A length below 1, or one that runs past the end of the id, gives an empty UID instead of
        // a partial copy.
        if (len < 1 || Array.boxing(props).getLength() - 40 < len)
            return StringArrayUtil.EMPTY;

        byte[] uidBytes = new byte[len];
        Array.copy(Array.boxing(props), 40, Array.boxing(uidBytes), 0, len);
        // check whether this is a vCal-Uid or SessionKey data 
        byte[] vCalId = new byte[]{0x76, 0x43, 0x61, 0x6C, 0x2D, 0x55, 0x69, 0x64, 0x01, 0x00, 0x00, 0x00};
        boolean startsWithVcalid = true;
        for (int i = 0; i < Array.boxing(vCalId).getLength(); i++) {
            if (uidBytes[i] != vCalId[i]) {
                startsWithVcalid = false;
                break;
            }
        }

        if (startsWithVcalid) {
            // When the marker matches, the UID is the single-byte text from byte 12 of the UID data,
            // without its trailing null terminator.
            return CodePage.getDefault().decode(uidBytes, 12, len - 13);
        }
        // otherwise the whole global object id is written as hex
        StringBuilderWriter output = new StringBuilderWriter();
        // Otherwise every byte of the whole id, not just the UID part, becomes two hex digits. A
        // 40-byte id gives 80 characters.
        for (byte x : props) {
            output.append(String.format("%02x", x & 0xFF));
        }
        return output.toString();
    }

    /*internal*/
    int getAttendeeFlags() {
        return attendeeFlags;
    }

    /**
     * Saves the MAPI calendar to the specified file.
     *
     * @param path The file path
     */
    public void save(String path) {
        save(path, 0/* aspose_calender*/);
    }

    public void save(String path, int format) {
        // A null or empty path is rejected before any file is opened.
        if (StringArrayUtil.isNullOrEmpty(path)) {
            throw new ArgumentException("filePath should be specified");
        }
        FileStream stream = new FileStream(path, 2, 2);
        try {
            saveWithFormat(stream, format);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /*internal*/
    void saveTo(Stream outputStream) {
        saveWithFormat(outputStream, 0);
    }


    /**
     * Saves the MAPI calendar to the specified stream.
     *
     * @param outputStream The stream
     */
    public void save(OutputStream outputStream) {
        AsyncWriter.run(new StreamWriteCallback(outputStream) {
            @Override
            public void write(Stream stream) {
                MapiCalendar.this.saveTo(stream);
            }
        });
    }

    /**
     * Saves a calendar to the specified stream using specified saving format
     *
     * @param outputStream The stream
     * @param outRedemptionFormat Specifies the saving format for output calendar
     */
    /*internal*/
    void saveWithFormat(Stream outputStream, final int outRedemptionFormat) {
        CodePage cp = CodePage.getDefault();
        // Charset precedence: Unicode if the source message allowed it, otherwise the message's
        // code page when it is positive, otherwise the default code page.
        if (this.storeUnicodeOk)
            cp = CodePage.getUnicode();
        else if (codePage > 0)
            cp = CodePage.forCodePage(this.codePage);
        saveWithCharset(outputStream, outRedemptionFormat, cp);
    }

    /**
     * Saves the MAPI calendar to the specified stream.
     *
     * @param outputStream The stream
     * @param outRedemptionFormat Saving format for output stream
     */
    public void save(OutputStream outputStream, final int outRedemptionFormat) {
        AsyncWriter.run(new StreamWriteCallback(outputStream) {
            @Override
            public void write(Stream stream) {
                MapiCalendar.this.saveWithFormat(stream, outRedemptionFormat);
            }
        });
    }

    /**
     * Saves a calendar using specified codepage and saving format
     *
     * @param outputStream Output stream to save calendar
     * @param outRedemptionFormat Specifies saving format
     * @param codepage Specifies output code page for calendar
     */
    /*internal*/
    void saveWithCharset(Stream outputStream, int outRedemptionFormat, CodePage codepage) {
        if (outputStream == null) {
            throw new ArgumentNullException("stream");
        }
        if (!outputStream.canWrite())
            throw new NotSupportedException("stream does not support writing");

        // Format 0 writes iCalendar text in the given code page, and format 1 writes a MAPI
        // message. Any other value throws NotSupportedException.
        switch (outRedemptionFormat) {
            case 0/* aspose_calender*/: {
                byte[] data = codepage.encode(this.toICalendar().toString());
                outputStream.write(data, 0, Array.boxing(data).getLength());
                // After writing, the stream is rewound to position 0 so the caller can read the
                // calendar back from the start.
                if (outputStream.canSeek()) outputStream.seek(0L, 0);
                return;
            }

            case 1/* aspose_message*/: {
                this.toMapiMessage().saveToStream(outputStream);
                return;
            }
            default: {
                throw new NotSupportedException(StringArrayUtil.format("{0} is not supported",
                        new Object[]{Integer.valueOf(outRedemptionFormat)}));
            }
        }
    }

    /*internal*/
    private CalendarObject toICalendar() {
        CalendarObject obj = new CalendarObject();
        String partStat = null;
        {
            {
                CalendarContext ctx = obj.getContext();
                // The version goes first in the calendar context, followed by METHOD and then
                // PRODID.
                ctx.add(VersionProperty.DEFAULT);

                // The class is lower-cased before lookup because meetingClasses holds lower-case
                // names. "ipm.appointment" (index 5), unknown classes and "IPM.Appointment.*"
                // variants all fall to the default REQUEST.
                int msgClassIdx = meetingClasses.indexOf(StringArrayUtil.toLowerCase(this.messageClass));
                switch (msgClassIdx) {
                    case 0: {
                        ctx.add(new CalendarMethod("REQUEST"));
                        break;
                    }
                    case 1: {
                        ctx.add(new CalendarMethod("REPLY"));
                        partStat = "ACCEPTED";
                        break;
                    }
                    case 2: {
                        ctx.add(new CalendarMethod("REPLY"));
                        partStat = "DECLINED";
                        break;
                    }
                    case 3: {
                        ctx.add(new CalendarMethod("CANCEL"));
                        break;
                    }
                    // A tentative response becomes COUNTER only when appointmentCounterProposal is
                    // set. Either way the attendees get PARTSTAT TENTATIVE.
                    case 4: {
                        if (appointmentCounterProposal)
                            ctx.add(new CalendarMethod("COUNTER"));
                        else
                            ctx.add(new CalendarMethod("REPLY"));

                        partStat = "TENTATIVE";
                        break;
                    }
                    default:
                        ctx.add(new CalendarMethod("REQUEST"));
                        break;
                }

                ctx.add(new ProdIdProperty("-//Aspose Ltd//iCalender Builder (v3.0)//EN"));
            }

            // The main event must be added before the recurrence data, because appendRecurrence
            // reparses the whole calendar text to generate occurrences.
            appendEventComponents(obj, partStat);

            if (this.recurrence != null) {
                this.recurrence.writeToCalendar(obj);
                // Exception events are written only when the pattern has at least one record. A
                // pattern with none leaves just the rule that writeToCalendar wrote.
                if (recurrence.getRecurrencePattern() != null && recurrence.getRecurrencePattern().getExceptions().size() != 0) {
                    appendRecurrence(obj);
                }
            }
        }

        return obj;
    }

    // writes one event per recurrence record
    private void appendRecurrence(CalendarObject obj) {
        // The pattern is parsed from the calendar text built so far, so the main event and the
        // recurrence rule must already be in obj when this runs.
        RecurrencePattern recurPattern = new RecurrencePattern(obj.toString());
        for (CalendarRecord rec : this.getRecurrence().getRecurrencePattern().getExceptions()) {
            EventComponent ev = new EventComponent();
            CalendarContext ctx = ev.getProperties();
            // Bit 512 marks a record with its own description.
            if ((rec.getFlags() & 512) == 512/* DescPresent*/) {
                ctx.add(new DescriptionProperty(rec.getBody()));
            }

            // now get the last occurrence for this reccuring event:
            DateCollection dateCol = recurPattern.generateOccurrencesFrom(rec.getStartTime().Clone());

            // If no occurrence is generated, the event gets no RECURRENCE-ID.
            if (dateCol.size() > 0) {
                // The recurrence id is the last occurrence generated from the record's start. If
                // that falls before the record's start, the record's date is kept with the
                // occurrence's time of day.
                DateTime lastOccurrence = dateCol.getDateTimeAt(dateCol.size() - 1).Clone();
                if (DateTime.op_LessThan(lastOccurrence, rec.getStartTime())) {
                    lastOccurrence = new DateTime(rec.getStartTime().getYear(), rec.getStartTime().getMonth(), rec.getStartTime().getDay(),
                        lastOccurrence.getHour(), lastOccurrence.getMinute(), lastOccurrence.getSecond(), lastOccurrence.getMillisecond(),
                        lastOccurrence.getKind());
                }
                CalendarDateTime dtValue = new CalendarDateTime(lastOccurrence.Clone(), false);
                ctx.add(new RecurrenceIdProperty(dtValue));
            }

            if (allDay) {
                DateTime startDateToWrite = rec.getStartTime().Clone();
                if (this.startDateTimeZone != null)
                    startDateToWrite = this.startDateTimeZone.convertToLocal(rec.getStartTime().Clone());

                // now add the effective start date and end date period
                PropertyValue2 pv = new PropertyValue2(startDateToWrite.Clone());
                DtStartProperty dtStartProp = new DtStartProperty(pv);
                ctx.add(dtStartProp);

                // now save the end date

                DateTime endDateToWrite = rec.getEndTime().Clone();
                if (this.endDateTimeZone != null)
                    endDateToWrite = endDateTimeZone.convertToLocal(rec.getEndTime().Clone());

                PropertyValue2 pv1 = new PropertyValue2(endDateToWrite.Clone());
                DtEndProperty dtEndProp = new DtEndProperty(pv1);
                ctx.add(dtEndProp);
            } else {
                DtStartProperty dtStartProp = new DtStartProperty();
                dtStartProp.setDateTime(rec.getStartTime().Clone(), false);
                ctx.add(dtStartProp);

                DtEndProperty dtEndProp = new DtEndProperty();
                dtEndProp.setDateTime(rec.getEndTime().Clone(), false);
                ctx.add(dtEndProp);
            }

            // Location
            // now check if location is set for the occurrence.
            if ((rec.getFlags() & 16) == 16/* LocationPresent*/) {
                ctx.add(new LocationProperty(rec.getLocation()));
            }

            //summary
            if ((rec.getFlags() & 1) == 1) {
                ctx.add(new SummaryRecord(StringArrayUtil.isNullOrEmpty(this.subject) ? StringArrayUtil.EMPTY : this.subject));
            }

            //write the busy status in time transparency
            if ((rec.getFlags() & 32) == 32) {
                switch (rec.getBusyStatus()) {
                    case 0: {
                        ctx.add(new Transparency("TRANSPARENT"));
                        break;
                    }
                    case 1:
                    case 2:
                    case 3: {
                        ctx.add(new Transparency("OPAQUE"));
                        break;
                    }
                }
            }

            //uid
            String uid = getUid();
            if (!StringArrayUtil.isNullOrEmpty(uid))
                ctx.add(new UidProperty(uid));

            //write alarm
            if (rec.isReminderSet()) {
                // The record's reminder delta is split into days, hours and minutes. For example,
                // 1500 gives 1 day, 1 hour, 0 minutes, and 90 gives 0, 1, 30.
                int days = rec.getReminderDelta() / (24 * 60);
                int hours = (rec.getReminderDelta() / 60) % 24;
                int mins = rec.getReminderDelta() % 60;
                CalendarParameterValue reader = new CalendarParameterValue(days, hours, mins, 0);
                AlarmComponent alarm = new AlarmComponent(reader);
                ev.getCalendar().add(alarm);
            }

            obj.getComponents().add(ev);
        }
    }

    private void appendEventComponents(CalendarObject obj, String partStat) {
        EventComponent evt = new EventComponent();
        // Attendees go into the event only when bit 1 of attendeeFlags is set, so a calendar built
        // without that flag writes no ATTENDEE lines.
        if ((this.attendeeFlags & 1) == 1
            && attendees != null)
            attendees.writeAttendees(evt);

        CalendarContext ctx = evt.getProperties();
        // add attachments
        for (MapiAttachment atm : this.attachments) {
            AddressAttributes attr = new AddressAttributes();
            attr.setEncoding(EncodingType.BASE64);
            attr.setValueType(ValueType.BINARY);
            // Each attachment is written inline as base64 binary, with its long file name in
            // X-FILENAME.
            attr.addParameter(new TextValueProperty("X-FILENAME", atm.getLongFileName()));

            AttachmentProperty prop = new AttachmentProperty(attr, (byte[]) Array.unboxing(Array.boxing(atm.getBinaryData())));
            ctx.add(prop);
        }

        // replies carry the body as a comment and set the participation status of the attendees
        if (!StringArrayUtil.isNullOrEmpty(partStat)) {
            CalendarContext col = evt.getProperties("ATTENDEE");
            if (col != null && col.size() > 0) {
                for (AttendeeProperty prop : (Iterable<AttendeeProperty>) (Iterable) col) {
                    if (prop != null) {
                        // Any existing PARTSTAT is removed first, so each attendee ends up with
                        // exactly one, taken from the message class.
                        prop.getParameters().remove("PARTSTAT");
                        prop.getParameters().add(new ResourceKind(partStat));
                    }
                }
            }
            ctx.add(new VCardComment(body));
        } else
            ctx.add(new DescriptionProperty(body));
        if (!StringArrayUtil.isNullOrEmpty(this.organizer)) {
            DistributionListAddress distList = new DistributionListAddress();
            //cn has to be extracted from organizer property. The organizer
            //property is in either of the following form
            // Display Name <Address>
            // Address
            String cn = (StringArrayUtil.isNullOrEmpty(this.senderName)) ? organizer : this.senderName;
            // The common name is cut before '<'. For "Display Name <Address>" it becomes "Display
            // Name " with the trailing space kept. A name without '<' is used whole.
            int ind = StringArrayUtil.indexOfChar(cn, '<');
            if (ind >= 0 && ind < cn.length())
                cn = StringArrayUtil.substring(cn, 0, ind);
            /* make mail address */
            ind = StringArrayUtil.indexOfChar(organizer, '<');
            // The address is taken from '<' onward with '<' and '>' trimmed, so "Display Name
            // <Address>" gives "Address". An organizer without '<' is used as is.
            String mailAddr = ((ind >= 0) && (ind < organizer.length()))
                                ? StringArrayUtil.trim(StringArrayUtil.substring(organizer, ind), new char[]{'<', '>'})
                                : organizer;

            distList.getParameters().add(new VCardCommonName(cn));
            distList.setValue(StringArrayUtil.format("MAILTO:{0}", new Object[]{mailAddr}));
            ctx.add(distList);
        }

        if (!StringArrayUtil.isNullOrEmpty(this.keyWords)) {
            ctx.add(new CategoriesProperty(keyWords));
        }

        // write the start and end date.
        if (this.allDay) {
            DateTime startDateToWrite = startDate.Clone();
            // Both date branches convert through the time zone only when one is set. Otherwise the
            // stored value is written unchanged.
            if (this.startDateTimeZone != null)
                startDateToWrite = this.startDateTimeZone.convertToLocal(startDate.Clone());

            // now add the effective start date and end date period
            PropertyValue2 pv = new PropertyValue2(startDateToWrite.Clone());
            DtStartProperty dtStartProp = new DtStartProperty(pv);
            ctx.add(dtStartProp);

            // now save the end date

            DateTime endDateToWrite = endDate.Clone();
            if (this.endDateTimeZone != null)
                endDateToWrite = this.endDateTimeZone.convertToLocal(endDate.Clone());

            PropertyValue2 pv1 = new PropertyValue2(endDateToWrite.Clone());
            DtEndProperty dtEndProp = new DtEndProperty(pv1);
            ctx.add(dtEndProp);
        } else {
            DateTime startDateToWrite = startDate.Clone();
            if (this.startDateTimeZone != null)
                startDateToWrite = this.startDateTimeZone.convertToLocal(startDate.Clone());

            DtStartProperty st = new DtStartProperty();
            st.setDateTime(startDateToWrite.Clone(), false);
            ctx.add(st);

            // now save the end date

            DateTime endDateToWrite = endDate.Clone();
            if (this.endDateTimeZone != null)
                endDateToWrite = this.endDateTimeZone.convertToLocal(endDate.Clone());
            DtEndProperty end = new DtEndProperty();
            end.setDateTime(endDateToWrite.Clone(), false);
            ctx.add(end);
        }

        // now write the location of the appointment.
        if (!StringArrayUtil.isNullOrEmpty(location))
            ctx.add(new LocationProperty(location));

        // now save the sequence of the appointment
        SequenceProperty seqProp = new SequenceProperty(sequence);
        ctx.add(seqProp);

        // now save the summary of the appointment
        SummaryRecord proptmp2 = new SummaryRecord(StringArrayUtil.isNullOrEmpty(this.subject) ? StringArrayUtil.EMPTY : this.subject);
        ctx.add(proptmp2);

        // the busy status is written as time transparency
        switch (this.busyStatus) {
            // Busy status 0 maps to TRANSPARENT and 1 to 3 map to OPAQUE. Any other value writes
            // no transparency.
            case 0:
                ctx.add(new Transparency("TRANSPARENT"));
                break;
            case 1:
            case 2:
            case 3:
                ctx.add(new Transparency("OPAQUE"));
                break;
        }

        String uid = getUid();
        if (!StringArrayUtil.isNullOrEmpty(uid))
            ctx.add(new UidProperty(uid));

        // write alarm; the trigger lies before the start
        if (reminderSet) {
            // The trigger lies before the start, so every part is negated. Java integer division
            // truncates and unary minus binds before %. A delta of 1500 gives -1 day, -1 hour, 0
            // minutes; 90 gives 0, -1, -30.
            int days = -reminderDelta / 1440;
            int hours = -(reminderDelta / 60) % 24;
            int mins = -reminderDelta % 60;
            AlarmComponent alarm = new AlarmComponent(new CalendarParameterValue(days, hours, mins, 0));
            // A reminder file turns the alarm into an AUDIO action that points at that file.
            // Otherwise the alarm is DISPLAY.
            if (!StringArrayUtil.isNullOrEmpty(reminderFileParameter)) {
                alarm.getProperties().add(ActionProperty.AUDIO);
                alarm.getProperties().add(new AttachmentProperty(new Uri(reminderFileParameter)));
            } else {
                alarm.getProperties().add(ActionProperty.DISPLAY);
            }
            evt.getCalendar().add(alarm);
        }

        obj.getComponents().add(evt);
    }
}
