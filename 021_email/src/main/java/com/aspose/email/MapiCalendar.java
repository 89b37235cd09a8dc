/*
 * Holds a calendar item in memory and converts it between a MAPI message and two output formats.
 * The constructor that takes a MapiMessage reads each field through named-property lookups.
 * createNamedPropertyMappingStorage writes the same fields back into a fresh message.
 * buildCalendar, writeEvent and writeRecurrence turn the fields into an iCalendar object. The save
 * overloads wrap a file path or Java output stream and reach writeToStream, where format 0 emits
 * iCalendar text and format 1 emits a message file; start and end, time zones, reminder,
 * recurrence and attendee state are private fields shared by all these paths.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.BitConverter;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.dv.StreamAdapter;
import com.aspose.email.internal.dv.StreamAdapterRunner;
import com.aspose.email.internal.dw.ItemFieldLookup;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

final public class MapiCalendar extends MapiMessageItemBase {
    /**
     * Free/busy value; writeEvent maps 0 to TRANSPARENT and 1 through 3 to OPAQUE, and any other
     * value produces no transparency line.
     */
    private int busyStatus;
    private String location;
    private int sequence;
    private int appointmentFlags;
    /**
     * Values reach these instances through CloneTo rather than by replacing the reference, and a
     * value equal to DateTime.MinValue is left out when writing the message.
     */
    private DateTime startDateTime = new DateTime();
    /**
     * When loading, both zones are parsed from the same appointment time-zone blob; writeEvent
     * converts start and end to local time with them and looks up a TZID by key name.
     */
    private MapiCalendarTimeZone startTimeZone;
    private DateTime endDateTime = new DateTime();
    private MapiCalendarTimeZone endTimeZone;
    private String keyWords;
    /**
     * When true, start and end go out as date-only values in the iCalendar output, both for the
     * main event and for exception events.
     */
    private boolean allDay;
    /**
     * Bit 0x0001 decides whether writeEvent adds the attendees to the event.
     */
    private int meetingFlags;

    private MapiCalendarEventRecurrence recurrence;

    public MapiCalendarAttendees getAttendees() {
        return attendees;
    }

    public void setAttendees(MapiCalendarAttendees value) {
        attendees = value;
    }

    private MapiCalendarAttendees attendees;
    /**
     * getUid reads this layout: a 32-bit length at offset 36, followed by that many bytes starting
     * at offset 40.
     */
    private byte[] globalObjectId;
    private DateTime timeStamp = new DateTime();
    private int clientIntent;
    /**
     * Only buildCalendar reads this, to choose COUNTER over REPLY for tentative responses; the
     * MAPI load and save paths do not touch it.
     */
    private boolean appointmentCounterProposal;

    private boolean reminderSet;
    private int reminderDelta;
    private String reminderFileParameter;

    private String organizer;
    private String senderName;

    /**
     * Lowercased schedule message classes whose positions select the METHOD in buildCalendar;
     * filled in the static block at the end of the class.
     */
    private static final ItemFieldLookup scheduleMessageClasses;

    /**
     * Initializes a new instance of the MapiCalendar class.
     */
    public MapiCalendar() {
        // Gives a new appointment this fixed property and the IPM.Appointment message class;
        // constructors that chain through this() get both.
        setProperty(MapiProperty.fromLong(0x340D0003L, 0x00040E79L));
        setsIMapiMessageItemMembers("IPM.Appointment", StringHelper.Empty, StringHelper.Empty);
    }

    MapiCalendar(String location, String subject, String body, DateTime startDateTime, DateTime endDateTime) {
        this();

        this.location = location;
        setSubject(subject);
        setBody(body);
        // The dates are copied into the instances the fields already hold instead of replacing
        // them.
        startDateTime.CloneTo(this.startDateTime);
        endDateTime.CloneTo(this.endDateTime);
    }

    /**
     * Initializes a new instance of the MapiCalendar class.
     *
     * @param location      location
     * @param subject       The meeting request summary line.
     * @param body          Describes the meeting.
     * @param startDateTime When the appointment begins.
     * @param endDateTime   When the appointment ends.
     */
    public MapiCalendar(String location, String subject, String body, java.util.Date startDateTime, java.util.Date endDateTime) {
        // Java dates are converted with DateTime.fromJava before reaching the package-private
        // constructor.
        this(location, subject, body, DateTime.fromJava(startDateTime), DateTime.fromJava(endDateTime));

    }

    /**
     * This constructor does not chain to this(), so the fixed property from the default
     * constructor is absent. The class is IPM.Schedule.Meeting.Request, which buildCalendar maps
     * to METHOD:REQUEST, and the participants become the attendees' appointment recipients.
     */
    MapiCalendar(String location, DateTime startDateTime, DateTime endDateTime, String organizerAddress, MapiRecipientCollection requiredParticipants) {
        setsIMapiMessageItemMembers("IPM.Schedule.Meeting.Request", StringHelper.Empty, StringHelper.Empty);

        this.organizer = organizerAddress;
        this.location = location;
        startDateTime.CloneTo(this.startDateTime);
        endDateTime.CloneTo(this.endDateTime);

        attendees = new MapiCalendarAttendees();
        attendees.setAppointmentRecipients(requiredParticipants);
    }

    /**
     * Initializes a new instance of the MapiCalendar class.
     *
     * @param location             location
     * @param subject              The meeting request summary line.
     * @param body                 Describes the meeting.
     * @param startDateTime        When the appointment begins.
     * @param endDateTime          When the appointment ends.
     * @param organizerAddress     The organizer address.
     * @param requiredParticipants The required participants.
     */
    MapiCalendar(String location, String subject, String body, DateTime startDateTime, DateTime endDateTime, String organizerAddress, MapiRecipientCollection requiredParticipants) {
        // Subject and body are set after the chained constructor, which has already stored
        // location, times, organizer and attendees.
        this(location, startDateTime.Clone(), endDateTime.Clone(), organizerAddress, requiredParticipants);

        setSubject(subject);
        setBody(body);
    }

    /**
     * Initializes a new instance of the MapiCalendar class.
     *
     * @param location             location
     * @param subject              The meeting request summary line.
     * @param body                 Describes the meeting.
     * @param startDateTime        When the appointment begins.
     * @param endDateTime          When the appointment ends.
     * @param organizerAddress     The organizer address.
     * @param requiredParticipants The required participants.
     */
    public MapiCalendar(String location, String subject, String body, java.util.Date startDateTime, java.util.Date endDateTime, String organizerAddress, MapiRecipientCollection requiredParticipants) {
        this(location, subject, body, DateTime.fromJava(startDateTime), DateTime.fromJava(endDateTime), organizerAddress, requiredParticipants);
    }

    /**
     * Initializes a new instance of the MapiCalendar class.
     *
     * @param msg
     */
    MapiCalendar(MapiMessage msg) {
        super(msg.getProperties());

        if (msg == null) {
            throw new ArgumentNullException("msg");
        }
        // Only an appointment class or a schedule-meeting class is accepted; anything else raises
        // ArgumentException before any calendar field is read.
        if (!StringHelper.areEqual(msg.getMessageClass(), "IPM.Appointment", (short) 5) &&
                !StringHelper.startsWith(msg.getMessageClass(), "IPM.Appointment.", (short) 5) &&
                !StringHelper.startsWith(msg.getMessageClass(), "IPM.Schedule.meeting.", (short) 5)) {
            throw new ArgumentException("Unexpected message class (it should be \"IPM.Appointment\" or starts with \"IPM.Appointment.\")", "msg");
        }
        setNamedPropertyMapping(msg.getNamedPropertyMapping());

        // The sender address and name become the organizer that writeEvent emits.
        organizer = msg.getSenderEmailAddress();
        senderName = msg.getSenderName();


        // Each int property is read through a one-element array that tryGetPropertyInt32 fills;
        // the field changes only when the lookup reports success, so a missing property leaves 0.
        int[] busyStatus = {0};
        if (msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x00008205), busyStatus))
            this.busyStatus = busyStatus[0];


        location = msg.tryGetPropertyString(msg.getNamedPropertyTag(0x00008208));

        // Here the result is copied back unconditionally; seeding the array with the field's
        // current value keeps that value when the lookup does not write to it.
        int[] sequence = {this.sequence};

        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x00008201), sequence);

        this.sequence = sequence[0];

        int[] appointmentFlags = {0};

        if (msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x00008207), appointmentFlags))
            this.appointmentFlags = appointmentFlags[0];


        // Dates follow the same pattern: the array starts with the field's own instance, and the
        // result is copied into that instance with CloneTo.
        DateTime[] startDateTime = new DateTime[]{this.startDateTime};

        msg.tryGetDateTimeProperty(msg.getNamedPropertyTag(0x0000820D), startDateTime);

        startDateTime[0].CloneTo(this.startDateTime);

        DateTime[] endDateTime = new DateTime[]{this.endDateTime};

        msg.tryGetDateTimeProperty(msg.getNamedPropertyTag(0x0000820E), endDateTime);

        endDateTime[0].CloneTo(this.endDateTime);


        // Keywords is resolved by property name rather than by numeric id.
        keyWords = msg.getPropertyString(msg.getNamedPropertyTagByName("Keywords"));


        // A missing boolean comes back as null and is treated as false; reminderSet and the
        // recurring flag below are handled the same way.
        Boolean allDay = msg.getPropertyBoolean(msg.getNamedPropertyTag(0x00008215));

        if (allDay == null) {
            allDay = false;
        }
        this.allDay = allDay;


        Boolean reminderSet = msg.getPropertyBoolean(msg.getNamedPropertyTag(0x00008503));

        if (reminderSet == null) {
            reminderSet = false;
        }
        this.reminderSet = reminderSet;


        int[] reminderDelta = {this.reminderDelta};

        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x00008501), reminderDelta);

        this.reminderDelta = reminderDelta[0];
        // This particular stored value is replaced by 15 minutes; any other value, including 0, is
        // kept as read.
        if (this.reminderDelta == 0x5AE980E1)
            this.reminderDelta = 15;

        reminderFileParameter = msg.tryGetPropertyString(msg.getNamedPropertyTag(0x0000851F));


        int[] meetingFlags = {0};

        if (msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x00008217), meetingFlags))
            this.meetingFlags = meetingFlags[0];

        // A recurrence object is built only when the recurring flag is true, so getRecurrence
        // returns null for single appointments.
        Boolean isRecurrent = msg.getPropertyBoolean(msg.getNamedPropertyTag(0x00008223));

        if (isRecurrent == null) {
            isRecurrent = false;
        }
        if (isRecurrent) {
            recurrence = (new MapiCalendarEventRecurrence(msg));
        }

        // Attendees are built from the message on every load, so this field is non-null once the
        // constructor finishes.
        attendees = new MapiCalendarAttendees(msg);

        // Kept as read, possibly null; getUid and createNamedPropertyMappingStorage both handle
        // the null case.
        byte[] globalObjectId = msg.tryGetPropertyData(msg.getNamedPropertyTag(0x00000023));
        this.globalObjectId = globalObjectId;


        DateTime[] timeStamp = new DateTime[]{this.timeStamp};

        msg.tryGetDateTimeProperty(msg.getNamedPropertyTag(0x0000001a), timeStamp);

        timeStamp[0].CloneTo(this.timeStamp);


        // A single time-zone blob feeds both the start and the end zone, each parsed by its own
        // fromBlob call.
        byte[] apptTimeZone = msg.tryGetPropertyData(msg.getNamedPropertyTag(0x0000825E));
        if (apptTimeZone != null) {
            startTimeZone = MapiCalendarTimeZone.fromBlob(apptTimeZone);
        }

        if (apptTimeZone != null) {
            endTimeZone = (MapiCalendarTimeZone.fromBlob(apptTimeZone));
        }


        int[] clientIntent = {0};

        if (msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x00000015), clientIntent))
            this.clientIntent = clientIntent[0];


        // Only attachments with non-empty binary data are copied, by long file name and bytes;
        // empty ones are dropped.
        for (MapiAttachment att : msg.getAttachments()) {
            if (att.getBinaryData() != null && att.getBinaryData().length > 0) {
                attachments.add(att.getLongFileName(), (att.getBinaryData()));
            }
        }

    }

    /**
     * Builds a fresh MapiMessage from this item's property collection, then overwrites the
     * calendar-specific named properties from the fields; write format 1 serializes the result.
     */
    MapiMessage createNamedPropertyMappingStorage() {
        MapiMessage msg = MapiMessage.fromPropertyCollection(getProperties(), false);
        msg.setNamedPropertyMapping(namedPropertyMappingStorage);

        msg.setSubject(getSubject());
        msg.setMileage(getMileage());
        msg.setBilling(getBilling());

        // With Unicode storage, strings use type 0x1f and the message class tag becomes 0x001A001F
        // (0x001A001E plus 1); otherwise they use 0x1e and 0x001A001E, with bytes from the
        // message's own string encoder.
        int unicodeAdd = (msg.isStoreUnicodeOk()) ? 1 : 0;
        int mPropertyType = (msg.isStoreUnicodeOk()) ? 0x1f : 0x1e;
        msg.setProperty(MapiProperty.fromBytes(0x001A001EL + (unicodeAdd), (msg.getStringEncoder().getBytes(getMessageClass()))));

        //copy all collected attachments
        for (MapiAttachment att : attachments) {
            if (att.getBinaryData() != null && att.getBinaryData().length > 0) {
                msg.getAttachments().add(att.getLongFileName(), att.getBinaryData());
            }
        }

        // Flags start at 0x1 and gain 0x10 when any attachment was copied, giving 0x11; the
        // 0x0E1B000B property is set to 1 in the same case.
        long flags = 0x1;
        if (msg.getAttachments().size() != 0) {
            msg.setProperty(MapiProperty.fromLong(0x0E1B000BL, 1L));
            flags |= 0x10;
        }

        msg.setMessageFlags(flags);

        //properties for appointment sender name
        if (!StringHelper.isNullOrEmpty(senderName))
            msg.setSenderName(senderName);

        // These string properties are written as empty byte arrays; the two at 0x0C1F001F and
        // 0x0C1A001F are written only when no organizer is known.
        msg.setProperty(MapiProperty.fromBytes(0x0E04001FL, new byte[0]));

        if (StringHelper.isNullOrEmpty(organizer)) {
            msg.setProperty(MapiProperty.fromBytes(0x0C1F001FL, new byte[0]));
            msg.setProperty(MapiProperty.fromBytes(0x0C1A001FL, new byte[0]));
        }

        //copy recipients
        msg.getRecipients().clear();
        if (attendees != null && attendees.getAppointmentRecipients() != null) {
            for (MapiRecipient recipient : attendees.getAppointmentRecipients()) {
                msg.getRecipients().addMapiRecipient(recipient);
            }
            //sets Response requested flag : PR_RESPONSE_REQUESTED
            msg.setProperty(MapiProperty.fromLong(0x0063000BL, (attendees.getResponseRequested()) ? 1L : 0L));

        }

        // Integer named properties are stored as the bytes of the value widened to long, with type
        // 0x03.
        msg.setNamedPropertyById(0x03, BitConverter.getBytes((long) busyStatus), 0x00008205, PropertySets.APPOINTMENT.getGuid()); //id 3

        if (!StringHelper.isNullOrEmpty(location))
            msg.setNamedPropertyById(mPropertyType, msg.getStringEncoder().getBytes(location), 0x00008208, PropertySets.APPOINTMENT.getGuid()); //id mPropertyType

        msg.setNamedPropertyById(0x03, BitConverter.getBytes((long) sequence), 0x00008201, PropertySets.APPOINTMENT.getGuid()); //id 3

        int apptFlags = appointmentFlags;
        msg.setNamedPropertyById(0x03, BitConverter.getBytes((long) apptFlags), 0x00008207, PropertySets.APPOINTMENT.getGuid());//id 3

        // Start and end are written only when they differ from DateTime.MinValue; the MapiProperty
        // built here serves only to produce the encoded date bytes.
        if (DateTime.op_Inequality(startDateTime, DateTime.MinValue))
            msg.setNamedPropertyById(0x40, MapiProperty.fromDateTime(0x00600040L, startDateTime.Clone()).getData(), 0x0000820D, PropertySets.APPOINTMENT.getGuid());//id 64

        if (DateTime.op_Inequality(endDateTime, DateTime.MinValue))
            msg.setNamedPropertyById(0x40, MapiProperty.fromDateTime(0x00610040L, endDateTime.Clone()).getData(), 0x0000820E, PropertySets.APPOINTMENT.getGuid());//id 64


        msg.setNamedPropertyById(0x0B, (isAllDay()) ? BitConverter.getBytes(1L) : BitConverter.getBytes(0L), 0x00008215, PropertySets.APPOINTMENT.getGuid());//id 0x0B

        // Reminder set and reminder delta go to the COMMON property set, unlike most appointment
        // fields, which use APPOINTMENT.
        msg.setNamedPropertyById(0x0B, (reminderSet) ? BitConverter.getBytes(1L) : BitConverter.getBytes(0L), 0x00008503, PropertySets.COMMON.getGuid());//id 0x0B

        msg.setNamedPropertyById(0x03, BitConverter.getBytes((long) reminderDelta), 0x00008501, PropertySets.COMMON.getGuid());//id 0x03

        // A reminder file adds two boolean flags plus the file path, which is encoded with the
        // Unicode encoding whatever the store's Unicode setting.
        if (!(StringHelper.isNullOrEmpty(reminderFileParameter))) {
            msg.setNamedPropertyById(0x0B, BitConverter.getBytes(1L), 0x0000851E, PropertySets.COMMON.getGuid());//id 0x0B
            msg.setNamedPropertyById(0x0B, BitConverter.getBytes(1L), 0x0000851C, PropertySets.COMMON.getGuid());//id 0x0B
            msg.setNamedPropertyById(0x1f, ByteEncoding.getUnicode().getBytes(reminderFileParameter), 0x0000851F, PropertySets.COMMON.getGuid());//id 0x1F
        }

        msg.setNamedPropertyById(0x03, BitConverter.getBytes((long) meetingFlags), 0x00008217, PropertySets.APPOINTMENT.getGuid());//id 0x03

        // A missing id is generated for this output only and is not stored back into the field, so
        // getUid still returns empty and each call may yield another id.
        byte[] globalObjectId = this.globalObjectId;
        if (globalObjectId == null)
            globalObjectId = GlobalObjectIdGenerator.generate();

        // The same id bytes are written under two meeting property ids.
        msg.setNamedPropertyById(0x0102, globalObjectId, 0x00000023, PropertySets.MEETING.getGuid());  //id 0x0102
        msg.setNamedPropertyById(0x0102, globalObjectId, 0x00000003, PropertySets.MEETING.getGuid());

        if (DateTime.op_Inequality(timeStamp, DateTime.MinValue))
            msg.setNamedPropertyById(0x40, MapiProperty.fromDateTime(0x30070040L, timeStamp.Clone()).getData(), 0x0000001a, PropertySets.MEETING.getGuid());

        msg.setNamedPropertyById(0x03, BitConverter.getBytes((long) clientIntent), 0x00000015, PropertySets.CALENDAR_ASSISTANT.getGuid());

        // When recurrent, the flag is set and the pattern is serialized against the current start
        // and end; a null result leaves the pattern property out.
        if (recurrence != null) {
            msg.setNamedPropertyById(0x0B, BitConverter.getBytes(1L), 0x00008223, PropertySets.COMMON.getGuid());

            byte[] data = RecurrencePatternSerializer.serialize(recurrence.getRecurrencePattern(), startDateTime.Clone(), endDateTime.Clone());
            if (data != null)
                msg.setNamedPropertyById(0x0102, data, 0x00008216, PropertySets.APPOINTMENT.getGuid());
        }

        return msg;
    }

    /**
     * Reminder delta in minutes
     *
     * @return int
     */
    public int getReminderDelta() {
        return reminderDelta;
    }

    public void setReminderDelta(int value) {
        // Negative input is stored as its absolute value, so -30 becomes 30.
        reminderDelta = MathUtils.abs(value);
    }

    /**
     * Gets the boolean value indicating is reminder on
     *
     * @return boolean
     */
    public boolean getReminderSet() {
        return reminderSet;
    }

    public void setReminderSet(boolean value) {
        reminderSet = value;
    }

    /**
     * Gets reminder file parameter
     *
     * @return String
     */
    public String getReminderFileParameter() {
        return reminderFileParameter;
    }

    public void setReminderFileParameter(String value) {
        reminderFileParameter = value;
    }

    public boolean getAppointmentCounterProposal() {
        return appointmentCounterProposal;
    }

    public void setAppointmentCounterProposal(boolean value) {
        appointmentCounterProposal = value;
    }

    public int getClientIntent() {
        return clientIntent;
    }

    public void setClientIntent(int value) {
        clientIntent = value;
    }

    public MapiCalendarTimeZone getStartDateTimeZone() {
        return startTimeZone;
    }

    public void setStartDateTimeZone(MapiCalendarTimeZone value) {
        startTimeZone = value;
    }

    public MapiCalendarTimeZone getEndDateTimeZone() {
        return endTimeZone;
    }

    public void setEndDateTimeZone(MapiCalendarTimeZone value) {
        endTimeZone = value;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean value) {
        allDay = value;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String value) {
        keyWords = value;
    }

    public MapiCalendarEventRecurrence getRecurrence() {
        return recurrence;
    }

    public void setRecurrence(MapiCalendarEventRecurrence value) {
        recurrence = value;
    }

    /**
     * Returns the start field itself, not a copy; getStartDate converts it to a Java Date.
     */
    DateTime getMessageFlags() {
        return startDateTime;
    }

    public Date getStartDate() {
        return DateTime.toJava(getMessageFlags());
    }

    /**
     * Copies into the existing start instance, so the field reference never changes.
     */
    void setStartDateTime(DateTime value) {
        value.CloneTo(startDateTime);
    }

    public void setStartDate(Date value) {
        setStartDateTime(DateTime.fromJava(value));
    }

    /**
     * Returns the end field itself, not a copy; getEndDate converts it to a Java Date.
     */
    DateTime initFromSubStorages() {
        return endDateTime;
    }

    public Date getEndDate() {
        return DateTime.toJava(initFromSubStorages());
    }

    void setEndDateTime(DateTime value) {
        value.CloneTo(endDateTime);
    }

    public void setEndDate(Date value) {
        setEndDateTime(DateTime.fromJava(value));
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int value) {
        sequence = value;
    }

    public int getBusyStatus() {
        return busyStatus;
    }

    public void setBusyStatus(int value) {
        busyStatus = value;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String value) {
        location = value;
    }

    @Override
    public MapiAttachmentCollection getAttachments() {
        return attachments;
    }

    /**
     * Returns empty unless the id is at least 40 bytes long, the length at offset 36 is positive
     * and that many bytes fit after offset 40. For example, a 70-byte id with length 30 passes,
     * while length 31 fails.
     */
    public String getUid() {
        if (globalObjectId == null || globalObjectId.length < 40)
            return StringHelper.Empty;
        int VendorId = BitConverter.toInt32(globalObjectId, 36);
        if (VendorId < 1)
            return StringHelper.Empty;
        //we need to check entire array length anyway to detect incorrect formatting
        if (globalObjectId.length - 40 < VendorId)
            return StringHelper.Empty;
        // The data block is copied out so its leading bytes can be compared with the fixed header
        // below.
        byte[] details = new byte[VendorId];
        Array.copy(Array.boxing(globalObjectId), 40, Array.boxing(details), 0, VendorId);

        byte[] z_vCal_Uid_Header = new byte[]{0x76, 0x43, 0x61, 0x6c, 0x2d, 0x55, 0x69, 0x64, 0x01, 0x00, 0x00, 0x00};
        // data too short to hold the header and the UID start is not a vCal UID
        boolean isUIDByteArray = details.length > z_vCal_Uid_Header.length;
        for (int i = 0; isUIDByteArray && i < z_vCal_Uid_Header.length; i++) {
            if (details[i] != z_vCal_Uid_Header[i]) {
                isUIDByteArray = false;
                break;
            }

        }
        if (isUIDByteArray) {
            // On a match the text is read as UTF-8 from offset 12 of the data block, right after
            // the header, leaving out the final terminator byte, so a 30-byte block yields 17 bytes
            // of text.
            return ByteEncoding.getUTF8().getString(details, 12, VendorId - 13);
        } else {
            // Without the header, the UID is the whole id, not only the data block, written byte
            // by byte with the two-digit hex format.
            TextBuilder sb = new TextBuilder();
            for (byte b : globalObjectId)
                sb.appendFormat("{0:x2}", new Object[]{b});
            return sb.toString();
        }
    }

    int getMeetingFlags() {
        return meetingFlags;
    }

    /**
     * Saves the mapi calendar.
     *
     * @param filePath The file path.
     */

    public void save(String filePath) {
        // Format 0 selects the iCalendar text output in writeToStream.
        save(filePath, 0);
    }

    /**
     * Saves the mapi calendar.
     *
     * @param filePath        The file path.
     * @param format          The save format.
     */

    public void save(String filePath, int format) {
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException("filePath should be specified");
        }

        // The stream is disposed in finally, so the file is released even when writing throws.
        FileStream stream = new FileStream(filePath, 2, 2);
        try {
            writeToStream(stream, format);
        }
        finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Save calendar as ICS to the stream
     *
     * @param stream        The stream.
     **/
    void writeToStream(Stream stream) {
        writeToStream(stream, 0);
    }

    /**
     * Saves the mapi calendar.
     *
     * @param stream The output stream.
     */

    public void save(final java.io.OutputStream stream) {
        // StreamAdapterRunner wraps the Java OutputStream in the library's Stream type and calls
        // process with it, which forwards to writeToStream in format 0.
        StreamAdapterRunner.run(new StreamAdapter(stream) {
            @Override
            public void process(Stream stream) {
                MapiCalendar.this.writeToStream(stream);
            }
        });
    }

    /**
     * Saves the mapi calendar.
     *
     * @param stream The output stream.
     * @param format The save format.
     */
    void writeToStream(Stream stream, int format) {
        // UTF-8 is used for Unicode storage, otherwise the code page when it is positive,
        // otherwise the default encoding; only the ICS text path uses it.
        ByteEncoding encoding = ByteEncoding.getDefault();
        if (isStoreUnicodeOk()) {
            encoding = ByteEncoding.getUTF8();
        } else if (getCodePage() > 0) {
            encoding = ByteEncoding.getEncoding(getCodePage());
        }
        writeToStream(stream, format, encoding);
    }

    /**
     * Saves the mapi calendar.
     *
     * @param stream The output stream.
     * @param format The save format.
     */

    public void save(final java.io.OutputStream stream, final int format) {
        StreamAdapterRunner.run(new StreamAdapter(stream) {
            @Override
            public void process(Stream stream) {
                MapiCalendar.this.writeToStream(stream, format);
            }
        });
    }

    /**
     * Saves the mapi calendar.
     *
     * @param stream      The output stream.
     * @param format The save format.
     * @param encoding    The encoding.
     */
    void writeToStream(Stream stream, int format, ByteEncoding encoding) {
        //checking arguments
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        if (!stream.canWrite()) {
            throw new NotSupportedException("stream does not support writing");
        }

        switch (format) {
            case 0: //ics
            {
                // The whole calendar is built as one string, encoded and written in a single call,
                // and the stream position is then reset to the start.
                byte[] stringData = encoding.getBytes(buildCalendar().toString());
                stream.write(stringData, 0, stringData.length);
                stream.seek(0L, 0);
            }
            break;

            case 1: //msg
                // Format 1 writes the message built by createNamedPropertyMappingStorage; any
                // other format throws NotSupportedException naming the value.
                createNamedPropertyMappingStorage().writeMsg(stream);
                break;

            default:
                throw new NotSupportedException(StringHelper.format("{0} is not supported", new Object[]{format}));
        }
    }

    /**
     * Assembles the calendar in a fixed order: version, method, product id, the main event, then
     * recurrence rules and exception events.
     */
    private VCalendar buildCalendar() {
        VCalendar calendar = new VCalendar();
        PropertyList calendarProperties = calendar.getProperties();
        calendarProperties.add(VersionProperty.DEFAULT);

        String altEventStatus = null;
        // The message class is lowercased and looked up in scheduleMessageClasses, and entry 5 or
        // any class outside 0 to 4 falls to default, giving REQUEST. For example, a positive
        // response maps to index 1, so METHOD is REPLY and writeEvent sets each attendee's
        // PARTSTAT to ACCEPTED.
        switch (scheduleMessageClasses.indexOf(StringHelper.toLower(getMessageClass()))) {
            case 0: //meeting request
                calendarProperties.add(new MethodProperty("REQUEST"));
                break;
            case 1: //positive response
                calendarProperties.add((new MethodProperty("REPLY")));
                altEventStatus = "ACCEPTED";
                break;
            case 2: //negative response
                calendarProperties.add((new MethodProperty("REPLY")));
                altEventStatus = "DECLINED";
                break;
            case 3: //meeting canceled
                calendarProperties.add((new MethodProperty("CANCEL")));
                break;
            // A tentative response uses COUNTER when appointmentCounterProposal is true and REPLY
            // otherwise; both set TENTATIVE as the attendee status.
            case 4:
                //tentative response or counter proposal
                if (this.appointmentCounterProposal)
                    calendarProperties.add((new MethodProperty("COUNTER")));
                else
                    calendarProperties.add(new MethodProperty("REPLY"));
                altEventStatus = "TENTATIVE";
                break;
            default:
                calendarProperties.add(new MethodProperty("REQUEST"));
                break;
        }
        calendarProperties.add(new ProdIdProperty("-//Example Company//iCalender Builder (v3.0)//EN"));

        writeEvent(calendar, altEventStatus);

        // Exception events are written only when the pattern has exceptions, and only after
        // addToCalendar, because writeRecurrence parses the calendar text built so far.
        if (recurrence != null) {
            recurrence.addToCalendar(calendar);

            if (recurrence.getRecurrencePattern() != null && recurrence.getRecurrencePattern().getExceptionList().size() != 0)
                writeRecurrence(calendar);
        }

        return calendar;
    }

    private void writeRecurrence(VCalendar calendar) {
        // The pattern is parsed from the calendar's current text, including the rule that
        // addToCalendar has just added.
        RecurrencePattern pattern = new RecurrencePattern(calendar.toString());
        // One extra VEvent is emitted per exception; override-flag bits choose what it repeats:
        // 512 for description, 16 for location, 1 for summary and 32 for transparency.
        for (RecurrenceExceptionInfo ex : getRecurrence().getRecurrencePattern().getExceptionList()) {

            VEvent event = new VEvent();
            PropertyList eventProperties = event.getProperties();

            if ((ex.getOverrideFlags() & 512) == 512)
                eventProperties.add(new CalendarComponentPropertyDescription(ex.getDescription()));

            DateTime currentOcc = ex.getStartDateTime().Clone();

            DateCollection occurrenceRuleIntervals = pattern.getOccurrencesUntil(currentOcc);

            // RECURRENCE-ID uses the last generated occurrence up to the exception start; with no
            // occurrences it is omitted. If that occurrence is earlier, the exception's date takes
            // the occurrence's time, e.g. an occurrence at 09:00 on an earlier day and an
            // exception at 11:00 give the exception's day at 09:00.
            if (occurrenceRuleIntervals.size() > 0) {
                currentOcc = occurrenceRuleIntervals.get_Item(occurrenceRuleIntervals.size() - 1).Clone();

                DateTime untilDate = DateTime.op_LessThan(currentOcc, ex.getStartDateTime()) ? new DateTime(ex.getStartDateTime().getYear(), ex.getStartDateTime().getMonth(), ex.getStartDateTime().getDay(), currentOcc.getHour(), currentOcc.getMinute(), currentOcc.getSecond(), currentOcc.getMillisecond(), currentOcc.getKind()) : currentOcc.Clone();

                eventProperties.add(new RecurrenceIdProperty(new DateTimeValue(untilDate.Clone(), false)));
            }

            // All-day exceptions use date-only values shifted by the item's time zones; timed
            // exceptions use the stored times without zone conversion or TZID.
            if (allDay) {

                DateTime dt = startTimeZone != null ? startTimeZone.toLocalTime(ex.getStartDateTime().Clone()) : ex.getStartDateTime().Clone();
                eventProperties.add(new DtStartProperty(new DateValue(dt.Clone())));


                DateTime endTime = endTimeZone != null ? endTimeZone.toLocalTime(ex.getEndDateTime().Clone()) : ex.getEndDateTime().Clone();

                eventProperties.add(new DtEndProperty(new DateValue(endTime.Clone())));
            } else {

                DtStartProperty dtstart = new DtStartProperty();
                dtstart.setDateTime(ex.getStartDateTime().Clone(), false);
                eventProperties.add(dtstart);

                DtEndProperty dtend = new DtEndProperty();
                dtend.setDateTime(ex.getEndDateTime().Clone(), false);
                eventProperties.add(dtend);
            }

            if ((ex.getOverrideFlags() & 16) == 16)
                eventProperties.add(new LocationProperty(ex.getLocation()));

            if ((ex.getOverrideFlags() & 1) == 1) {
                // The summary override writes the item's own subject, with null turned into an
                // empty string.
                String summary = getSubject();
                if (summary == null)
                    summary = StringHelper.Empty;

                eventProperties.add(new SummaryProperty(summary));
            }

            if ((ex.getOverrideFlags() & 32) == 32) {
                switch (ex.getBusyStatus()) {
                    case 0:
                        eventProperties.add(new TransparencyProperty("TRANSPARENT"));
                        break;
                    case 1:
                    case 2:
                    case 3:
                        eventProperties.add(new TransparencyProperty("OPAQUE"));
                    default:
                        break;

                }
            }

            // The same UID as the main event is added when getUid yields one, so the exception
            // refers to that event.
            String uid = getUid();
            if (!StringHelper.isNullOrEmpty(uid))
                eventProperties.add(new ImapUidArgumentCommand(uid));

            // The exception's delta is split into a positive duration, e.g. 1500 minutes gives 1
            // day, 1 hour and 0 minutes.
            if (ex.isReminderSet()) {
                int days = ex.getReminderDelta() / 1440;
                int hour = (ex.getReminderDelta() / 60) % 24;
                int minutes = ex.getReminderDelta() % 60;
                VAlarm alarm = new VAlarm(new TimeDuration(days, hour, minutes, 0));
                event.getAlarms().add(alarm);
            }
            calendar.getComponents().add(event);
        }
    }

    /**
     * Builds the main VEvent from the fields and appends it to the calendar; buildCalendar passes
     * a non-null altEventStatus only for reply-type classes.
     */
    private void writeEvent(VCalendar calendar, String altEventStatus) {
        VEvent evt = new VEvent();
        // Attendees are added before everything else, so the PARTSTAT pass below can find their
        // ATTENDEE properties.
        if ((meetingFlags & 0x0001) == 0x0001 && attendees != null)
            attendees.addToEvent(evt);

        PropertyList eventProperties = evt.getProperties();

        // Each attachment becomes an inline base64 binary ATTACH with its long file name in an
        // X-FILENAME parameter.
        for (MapiAttachment att : attachments) {
            ImapCommandTarget file = new ImapCommandTarget();
            file.add(EncodingParameter.BASE64);
            file.add(ValueParameter.BINARY);
            file.add(ParameterFactory.getInstance().create("X-FILENAME", att.getLongFileName()));

            eventProperties.add(new AttachProperty(file, (byte[]) Array.unboxing(Array.boxing(att.getBinaryData()))));
        }

        // For replies, each ATTENDEE gets its PARTSTAT replaced by the response status and the
        // body goes out as COMMENT; otherwise the body becomes the DESCRIPTION.
        if (!StringHelper.isNullOrEmpty(altEventStatus)) {
            PropertyList attendeeProperties;

            if ((attendeeProperties = evt.findProperties("ATTENDEE")) != null && attendeeProperties.size() > 0) {
                for (AttendeeProperty attendee : (Iterable<AttendeeProperty>) attendeeProperties) {
                    if (attendee != null) {
                        attendee.getParameters().remove("PARTSTAT");
                        attendee.getParameters().add(new PartStatParameter(altEventStatus));
                    }

                }
            }
            eventProperties.add(new CommentProperty(getBody()));
        } else
            eventProperties.add(new CalendarComponentPropertyDescription(getBody()));

        if (!StringHelper.isNullOrEmpty(organizer)) {
            OrganizerProperty org = new OrganizerProperty();
            // The common name is the sender name if set, else the organizer, cut before the first
            // '<'. The address is the part from '<' with angle brackets trimmed, so 'Name <addr>'
            // yields CN 'Name ' and MAILTO:addr, while a bare address is used whole.
            String orgCN = StringHelper.isNullOrEmpty(senderName) ? organizer : senderName;

            int slash = StringHelper.indexOf(orgCN, '<');
            orgCN = (slash >= 0 && slash < orgCN.length()) ? StringHelper.substring(orgCN, 0, slash) : orgCN;

            slash = StringHelper.indexOf(organizer, '<');
            String orgAddr = (slash >= 0 && slash < organizer.length()) ? StringHelper.trim(StringHelper.substringFrom(organizer, slash), new char[]{'<', '>'}) : organizer;

            org.getParameters().add(new CommonNameParameter(orgCN));
            org.setValue(StringHelper.format("MAILTO:{0}", new Object[]{orgAddr}));
            eventProperties.add(org);
        }

        if (!StringHelper.isNullOrEmpty(keyWords))
            eventProperties.add(new CategoriesProperty(keyWords));

        // All-day events use date-only values of the start and end, converted to local time when a
        // zone is set.
        if (allDay) {
            //alternative all day event
            DateTime dt = startTimeZone != null ? startTimeZone.toLocalTime(startDateTime.Clone()) : startDateTime.Clone();
            eventProperties.add(new DtStartProperty(new DateValue(dt.Clone())));
            DateTime endt = endTimeZone != null ? endTimeZone.toLocalTime(endDateTime.Clone()) : endDateTime.Clone();
            eventProperties.add(new DtEndProperty(new DateValue(endt.Clone())));
        } else {
            // Timed start and end are converted to local time when a zone is set, and get a TZID
            // parameter only if TimeZoneRegistry knows the zone's key name.
            DateTime alternateStartTime = startTimeZone != null ? startTimeZone.toLocalTime(startDateTime.Clone()) : startDateTime.Clone();

            DtStartProperty dtstart = new DtStartProperty();
            dtstart.setDateTime(alternateStartTime.Clone(), false);
            if (startTimeZone != null) {
                CustomTimeZone zone = TimeZoneRegistry.getTimeZone(startTimeZone.getKeyName());
                if (zone != null)
                    dtstart.addParameter(new TzIdParameter(zone));
            }
            eventProperties.add(dtstart);

            DateTime alternateEndTime = endTimeZone != null ? endTimeZone.toLocalTime(endDateTime.Clone()) : endDateTime.Clone();

            DtEndProperty dtend = new DtEndProperty();
            dtend.setDateTime(alternateEndTime.Clone(), false);
            if (endTimeZone != null) {
                CustomTimeZone zone = TimeZoneRegistry.getTimeZone(endTimeZone.getKeyName());
                if (zone != null)
                    dtend.addParameter(new TzIdParameter(zone));
            }
            eventProperties.add(dtend);
        }

        if (!(StringHelper.isNullOrEmpty(location)))
            eventProperties.add(new LocationProperty(location));

        // SEQUENCE is always written, even when it is 0, and SUMMARY falls back to an empty string
        // when the subject is null.
        eventProperties.add(new SequenceProperty(sequence));

        String summary = getSubject();
        if (summary == null)
            summary = StringHelper.Empty;
        eventProperties.add(new SummaryProperty(summary));

        switch (busyStatus) {
            case 0:
                eventProperties.add((new TransparencyProperty("TRANSPARENT")));
                break;
            case 1:
            case 2:
            case 3:
                eventProperties.add((new TransparencyProperty("OPAQUE")));
                break;
            default:
                break;

        }

        // The UID comes from globalObjectId through getUid and is omitted when that returns empty.
        String uid = getUid();
        if (!StringHelper.isNullOrEmpty(uid))
            eventProperties.add(new ImapUidArgumentCommand(uid));

        // The alarm trigger is negative, before the start; for a delta of 90 minutes this gives
        // days 0, hours -1 and minutes -30.
        if (reminderSet) {
            int days = -reminderDelta / 1440;
            int hour = -((reminderDelta / 60) % 24);
            int minutes = -(reminderDelta % 60);
            VAlarm alarm = new VAlarm(new TimeDuration(days, hour, minutes, 0));

            // A reminder file makes an AUDIO alarm that attaches the file as a URI; otherwise the
            // alarm is DISPLAY.
            if (!StringHelper.isNullOrEmpty(reminderFileParameter)) {
                alarm.getProperties().add(ActionProperty.AUDIO);
                alarm.getProperties().add(new AttachProperty(new Uri(reminderFileParameter)));
            } else {
                alarm.getProperties().add(ActionProperty.DISPLAY);
            }
            evt.getAlarms().add(alarm);

        }
        calendar.getComponents().add(evt);
    }//end of writeEvent method

    static {
        // Order matters: buildCalendar's switch relies on positions 0 to 4, so inserting or
        // reordering entries changes the METHOD written.
        scheduleMessageClasses = new ItemFieldLookup("ipm.schedule.meeting.request",
                "ipm.schedule.meeting.resp.pos",
                "ipm.schedule.meeting.resp.neg",
                "ipm.schedule.meeting.canceled",
                "ipm.schedule.meeting.resp.tent",
                "ipm.appointment");
    } //end of static

}
