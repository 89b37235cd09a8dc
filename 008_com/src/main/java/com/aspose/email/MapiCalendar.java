/*
 * Holds the fields of an appointment or meeting item in memory and converts them in both
 * directions: from an existing message's properties, to a new message's property set, and to
 * calendar text made of header fields. The constructor that takes a message reads named properties
 * into fields, and the setters change those fields. toMapiMessage copies the fields back onto the
 * message built by the base class. buildCalendar and buildEvent turn the same fields into fields
 * of a MimeEntity. The save methods choose between the two outputs by saveFormat 0 (calendar text)
 * or 1 (message). The recurrence object carries a change handler that rechecks the item's duration
 * against its pattern. writeRecurrence copies pattern times into this item's start and end fields.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ContentReference;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;

/** 
 <p>Contains a calendar object representation inside a Outlook MSG file.</p>
 <p>This class gives read/write access to calendar object details such as subject, location, start date, end date, recurrence settings, organizer, and attendees.</p>
*/
public final class MapiCalendar extends MapiMessageItemBase
{
    /** 
      The message class used for a new calendar item.
    */
    private static final String appointmentClass = StringDecoder.decode(new byte[]{});

    /** 
      The message class used for a calendar item created with an organizer and attendees.
    */
    private static final String meetingClass = StringDecoder.decode(new byte[]{});
    /**
     * Read from named property 33285 and written back under the same id; buildEvent turns values 0
     * to 3 into header fields and adds nothing for any other value.
     */
    private int busyStatus;
    private String location;
    private int sequence;
    /**
     * Has no setter here; only the message constructor fills it, from named property 33287, and
     * toMapiMessage writes it back under that id.
     */
    private int intendedStatus;
    /**
     * The setters and constructors copy into this existing object with CloneTo rather than
     * replacing it. The message constructor is the exception, because it may reassign it through
     * specifyKind when no start time zone data is present.
     */
    private DateTime startDateTime = new DateTime();
    /**
     * Null unless set or read from named property 33374. When present, buildEvent and
     * addRecurrenceExceptions convert the start to local time with it, and toMapiMessage writes
     * its bytes back.
     */
    private MapiCalendarTimeZone startTimeZone;
    private DateTime endDateTime = new DateTime();
    private MapiCalendarTimeZone endTimeZone;
    private String keyWords;
    private boolean allDay;
    private int appointmentFlags;
    /**
     * Created lazily by getRecurrence, replaced by setRecurrence, or built by the message
     * constructor when the recurring flag 33315 is true. Almost every recurrence path checks both
     * this field and its pattern for null before use.
     */
    private MapiCalendarEventRecurrence recurrence;
    private MapiCalendarAttendees attendees;
    /**
     * The bytes that getUid reads its string from. They stay null until setUid runs or the message
     * constructor finds property 3. When they are null, toMapiMessage writes freshly made id bytes
     * without keeping them here.
     */
    private byte[] globalObjectId;
    /**
     * Final, so the message constructor fills it in place with CloneTo. toMapiMessage writes it
     * only when it differs from DateTime.MinValue.
     */
    private final DateTime dateStamp = new DateTime();
    private int clientIntent;
    private boolean counterProposal;
    private boolean reminderSet;
    /**
     * Held in minutes: buildEvent and addRecurrenceExceptions split it into days by 1440 and into
     * hours by 60.
     */
    private int reminderDelta;
    private String reminderFileParameter;
    /**
     * May hold a display part followed by an address in angle brackets; buildEvent splits the text
     * at the first '<'.
     */
    private String organizer;
    private String organizerName;

    /** 
     Gets the duration of the reminder.
    */
    /// <summary>Gets the duration of the reminder.</summary>
    public final int getReminderDelta()
    {
        return reminderDelta;
    }

    /**
     * Stores the absolute value, so -30 and 30 both give 30. buildEvent negates the stored value,
     * so the alarm always points before the event start.
     */
    public final void setReminderDelta(int value)
    {
        reminderDelta = MathHelper.abs(value);
    }

    /** 
     Gets whether the calendar item has a reminder set.
    */
    /// <summary>
    /// Gets whether the calendar item has a reminder set.
    /// </summary>
    public final boolean getReminderSet()
    {
        return reminderSet;
    }

    public final void setReminderSet(boolean value)
    {
        reminderSet = value;
    }

    /** 
     Gets the sound file for the event alarm.
    */
    /// <summary>Gets the sound file for the event alarm.</summary>
    public final String getReminderFileParameter()
    {
        return reminderFileParameter;
    }

    public final void setReminderFileParameter(String value)
    {
        reminderFileParameter = value;
    }

    /** 
     Gets whether this item represents a counter proposal in response to a meeting request.
    */
    /// <summary>Specifies whether this item represents a counter proposal in response to a meeting request.</summary>
    public final boolean getAppointmentCounterProposal()
    {
        return counterProposal;
    }

    public final void setAppointmentCounterProposal(boolean value)
    {
        counterProposal = value;
    }

    /** 
     Flags identifying types of client applications or GUI based agents that originally created or edited the appointment.
    */
    /// <summary>Specifies flags identifying types of client applications or GUI based agents that originally created or edited the appointment.</summary>
    public final int getClientIntent()
    {
        return clientIntent;
    }

    public final void setClientIntent(int value)
    {
        clientIntent = value;
    }

    /** 
     Gets the MapiCalendarTimeZone structure for appointment's StartDateTime.
    */
    /// <summary>Gets the MapiCalendarTimeZone structure for appointment's StartDateTime.</summary>
    public final MapiCalendarTimeZone getStartDateTimeZone()
    {
        return startTimeZone;
    }

    /**
     * Setting a zone changes how buildEvent renders the start, which it then converts to local
     * time. It also makes toMapiMessage write the zone bytes under 33374.
     */
    public final void setStartDateTimeZone(MapiCalendarTimeZone value)
    {
        startTimeZone = value;
    }

    /** 
     Gets the MapiCalendarTimeZone structure for appointment's EndDateTime.
    */
    /// <summary>Gets the MapiCalendarTimeZone structure for appointment's EndDateTime.</summary>
    public final MapiCalendarTimeZone getEndDateTimeZone()
    {
        return endTimeZone;
    }

    public final void setEndDateTimeZone(MapiCalendarTimeZone value)
    {
        endTimeZone = value;
    }

    /** 
     Collection of attendees associated with the Calendar object.
    */
    /// <summary>Collection of attendees associated with the Calendar object.</summary>
    public final MapiCalendarAttendees getAttendees()
    {
        return attendees;
    }

    public final void setAttendees(MapiCalendarAttendees value)
    {
        attendees = value;
    }

    /** 
     Gets recurrence information associated with the calendar item.
    */
    /// <summary>Gets recurrence information associated with the calendar item.</summary>
    public final MapiCalendarEventRecurrence getRecurrence()
    {
        // Reading the recurrence makes it non-null from then on, with a change handler attached.
        // buildCalendar will then call its writeRecurrence even if no pattern has been set.
        // toMapiMessage still skips it until a pattern exists.
        if (recurrence == null)
        {
            recurrence = new MapiCalendarEventRecurrence();
            attachRecurrenceHandler();
        }
        return recurrence;
    }

    /**
     * Detaches from the old object before the field changes, attaches to the new one, and then
     * validates at once. The check can throw InvalidOperationException after the new value is
     * already stored. A null value skips both attaching and validating.
     */
    public final void setRecurrence(MapiCalendarEventRecurrence value)
    {
        detachRecurrenceHandler();
        recurrence = value;
        attachRecurrenceHandler();
        validateRecurrenceLength((Object) null, (EventArgs) null);
    }

    /** 
     Determines whether it is an all-day event.
    */
    /// <summary>Determines whether it is an all-day event.</summary>
    public final boolean isAllDay()
    {
        return allDay;
    }

    public final void setAllDay(boolean value)
    {
        allDay = value;
    }

    /** 
     The comma separated list of keywords associated with the appointment.
    */
    /// <summary>The comma separated list of keywords associated with the appointment.</summary>
    public final String getKeyWords()
    {
        return keyWords;
    }

    public final void setKeyWords(String value)
    {
        keyWords = value;
    }

    /** 
     A date object representing the starting date for the appointment.
    */
    /// <summary>A date object representing the starting date for the appointment.</summary>
    public final Date getStartDate()
    {
		// The getter and setter pairs for start and end convert between Date and the internal
		// DateTime type. They do not take the stored time zone fields into account.
		return JavaDateConverter.toJavaDate(getStartDateTime());
    }

    DateTime getStartDateTime()
    {
        return this.startDateTime;
    }

    public final void setStartDate(Date value)
    {
        setStartDateTime(DateTime.fromJava(value));
    }

    void setStartDateTime(DateTime value)
    {
        // value must not be null, since CloneTo is called on it. The copy goes into the existing
        // startDateTime object, so any reference returned earlier by getStartDateTime sees the new
        // value.
        value.CloneTo(this.startDateTime);
    }

    /** 
     A date object representing the ending date for the appointment.
    */
    /// <summary>A date object representing the ending date for the appointment.</summary>
    public final Date getEndDate()
    {
		return JavaDateConverter.toJavaDate(getEndDateTime());
    }

    DateTime getEndDateTime()
    {
        return this.endDateTime;
    }

    public final void setEndDate(Date value)
    {
        setEndDateTime(DateTime.fromJava(value));
    }

    void setEndDateTime(DateTime value)
    {
        // Copies into the existing endDateTime object, in the same way as setStartDateTime.
        value.CloneTo(endDateTime);
    }

    /** 
     A numeric value representing version of the appointment. Increment the value of this property during major revisions to the appointment.
    */
    /// <summary>A numeric value representing version of the appointment. Increment the value of this property during major revisions to the appointment.</summary>
    public final int getSequence()
    {
        return sequence;
    }

    public final void setSequence(int value)
    {
        sequence = value;
    }

    /** 
     A numeric value representing the busy status of the user.
    */
    /// <summary>A numeric value representing the busy status of the user.</summary>
    public final int getBusyStatus()
    {
        return busyStatus;
    }

    public final void setBusyStatus(int value)
    {
        busyStatus = value;
    }

    /** 
     A pointer to a string containing the appointment location.
    */
    /// <summary>A pointer to a string containing the appointment location.</summary>
    public final String getLocation()
    {
        return location;
    }

    public final void setLocation(String value)
    {
        location = value;
    }

    /** 
     Gets the collection of MAPI Attachment objects attached with the message (if any).
    */
    /// <summary>Gets the collection of MAPI Attachment objects attached with the message (if any).</summary>
    @Deprecated
    public final MapiAttachmentCollection getAttachments_MapiCalendar_New()
    {
        // Returns the base class collection itself, not a copy. toMapiMessage iterates it and
        // copies each attachment onto the outgoing message.
        return super.attachments;
    }

    /** 
     UID is a plain string representation of globally unique ID.
    */
    /// <summary>UID is a plain string representation of globally unique ID.</summary>
    public final String getUid()
    {
        // The result comes only from the stored id bytes. Properties set by other means do not
        // affect it unless they went through setUid or the message constructor.
        return GlobalObjectIdHelper.readEmbeddedString(globalObjectId);
    }

    public final void setUid(String value)
    {
        // Stores the new bytes both in the field, which toMapiMessage writes under ids 35 and 3,
        // and in this item's own property list under GLOBAL_OBJECT_ID.
        globalObjectId = GlobalObjectIdHelper.createIdBytes(value);
        setProperty(KnownPropertyList.GLOBAL_OBJECT_ID, globalObjectId);
    }

    /**
     * Bit 1 decides whether buildEvent writes the attendee fields. toMapiMessage may overwrite
     * this value from the outgoing message's property 33303.
     */
    final int getAppointmentFlags()
    {
        return appointmentFlags;
    }

    final void setAppointmentFlags(int value)
    {
        appointmentFlags = value;
    }

    private int getDurationMinutes()
    {
        // Subtracts start from end, takes the total minutes as a double and converts it to int
        // through ObjectConverter.toInt32 with argument 14. For example, a start of 10:00 and an
        // end of 11:30 on the same day give 90. An end before the start gives a negative count.
        return com.aspose.email.internal.hu.ObjectConverter.toInt32(Double.valueOf(DateTime.op_Subtraction(endDateTime, startDateTime).getTotalMinutes()), 14);
    }

    /** 
     Initializes a new instance of the MapiCalendar class.
    */
    /// <summary>Initializes a new instance of the MapiCalendar class. </summary>
    public MapiCalendar()
    {
        // Sets the same integer property that the storeSupportMask constructor sets from its
        // argument, here with a fixed value, before the message class is assigned.
        setIntegerProperty(873267203L, 265849L);
        // A plain item gets the appointment message class. The attendees constructor uses
        // meetingClass instead, and buildCalendar later picks the calendar method from whichever
        // class is set.
        setsIMapiMessageItemMembers(appointmentClass, StringHelper.EMPTY, StringHelper.EMPTY);

        Metered.reportSingleUnit();
    }

    /** 
     Initializes a new instance of MapiCalendar class, by specifying location, summary, description, start and end dates.
    */
    /// <summary>Initializes a new instance of MapiCalendar class, by specifying location, summary, description, start and end dates.</summary>
    public MapiCalendar(String location, String summary, String description, Date startDate, Date endDate)
    {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate));
    }

    /** 
     Initializes a new instance of MapiCalendar class, by specifying location, summary, description, start and end dates.
    */
    /// <summary>Initializes a new instance of MapiCalendar class, by specifying location, summary, description, start and end dates.</summary>
    MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate)
    {
        // Runs the no-argument constructor first, so the property setup, message class and
        // metering happen before these fields overwrite the defaults. Subject and body go through
        // the base class setters rather than through fields.
        this();
        this.location = location;
        this.setSubject(summary);
        this.setBody(description);
        startDate.CloneTo(this.startDateTime);
        endDate.CloneTo(this.endDateTime);
    }

    /** 
     Initializes a new instance of MapiCalendar class, by specifying location, start date, end date, organizer and collection of attendees.
    */
    /// <summary>Initializes a new instance of MapiCalendar class, by specifying location, start date, end date, organizer and collection of attendees.</summary>
    MapiCalendar(String location, DateTime startDate, DateTime endDate, String organizer, MapiRecipientCollection attendees)
    {
        // This constructor does not chain to this(), so it repeats the property setup itself. It
        // does not report metering; the seven-argument overload that delegates here reports the
        // unit instead.
        setIntegerProperty(873267203L, 265849L);

        setsIMapiMessageItemMembers(meetingClass, StringHelper.EMPTY, StringHelper.EMPTY);
        this.organizer = organizer;
        this.location = location;
        startDate.CloneTo(this.startDateTime);
        endDate.CloneTo(this.endDateTime);
        this.attendees = new MapiCalendarAttendees();
        // The given recipient collection is handed to a new MapiCalendarAttendees. toMapiMessage
        // later splits it, treating recipients of type 0 as the organizer and adding all others as
        // recipients.
        this.attendees.setAppointmentRecipients(attendees);
    }

    /** 
     Initializes a new instance of MapiCalendar class, by specifying location, summary, description, start date, end date, organizer and collection of attendees.
    */
    /// <summary>Initializes a new instance of MapiCalendar class, by specifying location, summary, description, start date, end date, organizer and collection of attendees.</summary>
    public MapiCalendar(String location, String summary, String description, Date startDate, Date endDate, String organizer, MapiRecipientCollection attendees)
    {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
    }

    /** 
     Initializes a new instance of MapiCalendar class, by specifying location, summary, description, start date, end date, organizer and collection of attendees.
    */
    /// <summary>Initializes a new instance of MapiCalendar class, by specifying location, summary, description, start date, end date, organizer and collection of attendees.</summary>
    MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate, String organizer, MapiRecipientCollection attendees)
    {
        // Passes clones of the dates, so the target constructor's CloneTo calls never touch the
        // caller's objects. Subject and body are set after the delegated call, because that
        // constructor leaves them unset.
        this(location, startDate.Clone(), endDate.Clone(), organizer, attendees);
        this.setSubject(summary);
        this.setBody(description);

        Metered.reportSingleUnit();
    }

    /** 
     Initializes a new instance of the MapiCalendar class, by specifying a MapiMessage instance.
    */
    /// <summary>Initializes a new instance of the MapiCalendar class, by specifying a MapiMessage instance.</summary>
    MapiCalendar(MapiMessage msg)
    {
        this(msg, true);
    }

    /// <summary>
    /// Initializes a new instance of the MapiCalendar class from the properties of the specified item.
    /// </summary>
    MapiCalendar(MapiMessageItemBase msg, boolean checkMessageClass)
    {
        // Java requires the super call first, so the null test is inlined here to avoid
        // dereferencing a null msg. Guard.requireNonNull then throws for null before any field is
        // read.
        super(msg == null ? null : msg.getProperties());

        Guard.requireNonNull(msg, StringDecoder.decode(new byte[]{}));

        codePage = msg.getCodePage();
        // When checkMessageClass is true, the source class must equal one fixed string or start
        // with one of two others, compared in mode 5. Any other class throws ArgumentException
        // before any property is copied. Passing false skips the test entirely.
        if (checkMessageClass
            && !StringHelper.equalsWith(msg.getMessageClass(), StringDecoder.decode(new byte[]{}), (short)5)
            && !StringHelper.startsWith(msg.getMessageClass(), StringDecoder.decode(new byte[]{}), (short)5)
            && !StringHelper.startsWith(msg.getMessageClass(), StringDecoder.decode(new byte[]{}), (short)5))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // Copies the source's named property mapping, so names resolved on this item match those
        // of the message its properties came from.
        setNamedPropertyMapping(msg.getNamedPropertyMapping());

        organizer = msg.tryGetPropertyString(203358238L);
        organizerName = msg.tryGetPropertyString(203030558L);

        // A one-element array serves as the out parameter. Before each read the slot is reset to
        // lastValue, and a field changes only when found is true, so a missing property leaves
        // that field at its default of 0.
        int[] intValue = {0};
        long tag = msg.getNamedPropertyTag(33285);
        boolean found = msg.tryGetPropertyInt32(tag, intValue);
        int lastValue = intValue[0];

        if (found)
        {
            busyStatus = lastValue;
        }

        location = msg.tryGetPropertyString(msg.getNamedPropertyTag(33288));

        tag = msg.getNamedPropertyTag(33281);
        // Here the slot is seeded with the current field and copied back whatever the return value
        // is. The result for a missing property therefore depends on what tryGetPropertyInt32
        // leaves in the array.
        int[] sequenceValue = {sequence};
        msg.tryGetPropertyInt32(tag, sequenceValue);
        sequence = sequenceValue[0];

        tag = msg.getNamedPropertyTag(33287);
        intValue[0] = lastValue;
        found = msg.tryGetPropertyInt32(tag, intValue);
        lastValue = intValue[0];
        if (found)
        {
            intendedStatus = lastValue;
        }

        tag = msg.getNamedPropertyTag(33293);
        // The slot starts out holding the field object itself. Whatever tryGetDateTime leaves
        // there is then copied back into startDateTime with CloneTo. The end time and dateStamp
        // below follow the same pattern.
        final DateTime[] startValue = {startDateTime};
        msg.tryGetDateTime(tag, startValue);
        startValue[0].CloneTo(startDateTime);

        tag = msg.getNamedPropertyTag(33294);
        final DateTime[] endValue = {endDateTime};
        msg.tryGetDateTime(tag, endValue);
        endValue[0].CloneTo(endDateTime);

        // Looked up by property name rather than by numeric id, and read with getPropertyString
        // rather than the try variant used for the other strings.
        keyWords = msg.getPropertyString(msg.getNamedPropertyTagByName(StringDecoder.decode(new byte[]{})));

        // A missing boolean property comes back as null and is read as false. The reminder flag
        // and the recurring flag below are treated the same way.
        Boolean value = msg.getPropertyBoolean(msg.getNamedPropertyTag(33301));
        if (value == null)
        {
            value = false;
        }
        allDay = value;

        value = msg.getPropertyBoolean(msg.getNamedPropertyTag(34051));
        if (value == null)
        {
            value = false;
        }
        reminderSet = value;

        tag = msg.getNamedPropertyTag(34049);
        int[] reminderValue = {reminderDelta};
        msg.tryGetPropertyInt32(tag, reminderValue);
        reminderDelta = reminderValue[0];

        // A stored delta of this value is read as 15 minutes.
        if (reminderDelta == 1525252321)
        {
            reminderDelta = 15;
        }

        reminderFileParameter = msg.tryGetPropertyString(msg.getNamedPropertyTag(34079));

        tag = msg.getNamedPropertyTag(33303);
        intValue[0] = lastValue;
        found = msg.tryGetPropertyInt32(tag, intValue);
        lastValue = intValue[0];
        if (found)
        {
            appointmentFlags = lastValue;
        }

        // A recurrence object is built only when flag 33315 is true, and no change handler is
        // attached to it here. attachRecurrenceHandler runs only from getRecurrence, and only when
        // the field was null, or from setRecurrence.
        value = msg.getPropertyBoolean(msg.getNamedPropertyTag(33315));
        if (value == null)
        {
            value = false;
        }
        if (value)
        {
            recurrence = new MapiCalendarEventRecurrence(msg);
        }

        // Always created, so attendees is never null after this constructor, even when the source
        // has no recipients.
        attendees = new MapiCalendarAttendees(msg);
        globalObjectId = msg.tryGetPropertyData(msg.getNamedPropertyTag(3));

        tag = msg.getNamedPropertyTag(26);
        final DateTime[] stampValue = {dateStamp};
        msg.tryGetDateTime(tag, stampValue);
        stampValue[0].CloneTo(dateStamp);

        // When zone data exists, it is parsed into startTimeZone. Otherwise the start value's kind
        // is set with specifyKind(…, 2L), and the field receives the value that call returns. The
        // end time is handled the same way below.
        byte[] data = msg.tryGetPropertyData(msg.getNamedPropertyTag(33374));
        if (data != null)
        {
            startTimeZone = MapiCalendarTimeZone.fromBytes(data);
        }
        else
        {
            startDateTime = DateTime.specifyKind(startDateTime, 2L);
        }

        data = msg.tryGetPropertyData(msg.getNamedPropertyTag(33375));
        if (data != null)
        {
            endTimeZone = MapiCalendarTimeZone.fromBytes(data);
        }
        else
        {
            endDateTime = DateTime.specifyKind(endDateTime, 2L);
        }

        tag = msg.getNamedPropertyTag(21);
        intValue[0] = lastValue;
        found = msg.tryGetPropertyInt32(tag, intValue);
        lastValue = intValue[0];
        if (found)
        {
            clientIntent = lastValue;
        }

        // Copy the attachments of the source item.
        for (MapiAttachment mapiAttachment : msg.getAttachments())
        {
            super.attachments.addMapiAttachment(mapiAttachment.copy());
        }
    }

    /**
     * Sets only the one integer property from the given mask. Unlike the other constructors, it
     * assigns no message class and reports no metering.
     */
    MapiCalendar(long storeSupportMask)
    {
        setIntegerProperty(873267203L, storeSupportMask);
    }

    /**
     * Does nothing when recurrence is null. Each call adds one more anonymous handler that
     * forwards the sender and event arguments to validateRecurrenceLength.
     */
    private void attachRecurrenceHandler()
    {
        if (recurrence != null)
        {
            recurrence.changedEvent.add(new EventHandler()
            {
                @Override
                public void invoke(Object sender, EventArgs e)
                {
                    validateRecurrenceLength(sender, e);
                }
            });
        }
    }

    /**
     * Ignores both arguments. It throws InvalidOperationException when the item's duration in
     * minutes is greater than the integer returned by the pattern's getRecurrenceKind. For
     * example, a duration of 90 against a returned value of 60 throws, while 30 against 60 passes.
     * It does nothing without a recurrence or a pattern.
     */
    private void validateRecurrenceLength(Object o, EventArgs eventArgs)
    {
        if (recurrence != null && recurrence.getRecurrencePattern() != null)
        {
            final int duration = getDurationMinutes();

            if (duration > recurrence.getRecurrencePattern().getRecurrenceKind())
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
        }
    }

    /**
     * Called before recurrence is replaced and from dispose. It does nothing when recurrence is
     * null.
     */
    private void detachRecurrenceHandler()
    {
        if (recurrence != null)
        {
            recurrence.changedEvent.remove(new EventHandler()
            {
                @Override
                public void invoke(Object sender, EventArgs e)
                {
                    validateRecurrenceLength(sender, e);
                }
            });
        }
    }

    @Override
    MapiMessage toMapiMessage()
    {
        // The base class builds the message; this override then rewrites calendar-specific
        // properties on top of it.
        final MapiMessage toMapiMessage = super.toMapiMessage();

        // Adds 1 to the two organizer string tags below when the message stores Unicode strings,
        // so those tags differ by one between the two storage modes.
        final int unicodeOffset = toMapiMessage.isStoreUnicodeOk() ? 1 : 0;

        for (MapiAttachment mapiAttachment : this.getAttachments_MapiCalendar_New())
        {
            toMapiMessage.getAttachments().addMapiAttachment(mapiAttachment.copy());
        }

        // Flags start at 1. The 0x10 bit and property 236650507 set to 1 are added only when at
        // least one attachment was copied.
        long flags = 1L;

        if (toMapiMessage.getAttachments().size() != 0)
        {
            toMapiMessage.setIntegerProperty(236650507L, 1L);
            flags |= 0x10L;
        }

        toMapiMessage.setMessageFlags(flags);

        if (!StringHelper.isNullOrEmpty(organizerName))
        {
            toMapiMessage.setSenderName(organizerName);
        }

        toMapiMessage.setStringProperty(235143198L, "");

        long tag = 203358238L + unicodeOffset;

        // The organizer field and this item's own property are both checked, not the outgoing
        // message. Only when both are empty is an empty binary value written under the tag.
        if (StringHelper.isNullOrEmpty(organizer) && StringHelper.isNullOrEmpty(tryGetPropertyString(tag)))
        {
            toMapiMessage.setBinaryProperty(tag, new byte[0]);
        }

        tag = 203030558L + unicodeOffset;

        if (StringHelper.isNullOrEmpty(organizerName) && StringHelper.isNullOrEmpty(tryGetPropertyString(tag)))
        {
            toMapiMessage.setBinaryProperty(tag, new byte[0]);
        }

        // Recipients are cleared first so the base copy cannot duplicate them. Type 0 recipients
        // are written as the organizer through writeRecipient and are not added; every other type
        // is added as a recipient.
        toMapiMessage.getRecipients().clear();

        if (attendees != null && attendees.getAppointmentRecipients() != null)
        {
            for (MapiRecipient recipient : attendees.getAppointmentRecipients())
            {
                if (recipient.getRecipientType() == 0)
                {
                    writeRecipient(toMapiMessage, recipient);
                }
                else
                {
                    toMapiMessage.getRecipients().addMapiRecipient(recipient);
                }
            }

            // Written as 1 or 0, and only when attendees and their recipient collection exist.
            toMapiMessage.setIntegerProperty(6488075L, attendees.getResponseRequested() ? 1 : 0);
        }

        toMapiMessage.setNamedIntegerProperty(busyStatus, 33285, KnownPropertySets.APPOINTMENT.getId());

        if (!StringHelper.isNullOrEmpty(location))
        {
            toMapiMessage.setNamedStringProperty(location, 33288, KnownPropertySets.APPOINTMENT.getId());
        }

        toMapiMessage.setNamedIntegerProperty(sequence, 33281, KnownPropertySets.APPOINTMENT.getId());
        toMapiMessage.setNamedIntegerProperty(intendedStatus, 33287, KnownPropertySets.APPOINTMENT.getId());

        // Times equal to DateTime.MinValue count as unset and are skipped. specifyKind with the
        // value's own kind produces a copy, so later changes to the field do not affect the
        // written value.
        if (DateTime.op_Inequality(startDateTime, DateTime.MinValue))
        {
            toMapiMessage.setNamedDateTimeProperty(DateTime.specifyKind(startDateTime.Clone(), startDateTime.getKind()).Clone(), 33293, KnownPropertySets.APPOINTMENT.getId());
        }

        if (DateTime.op_Inequality(endDateTime, DateTime.MinValue))
        {
            toMapiMessage.setNamedDateTimeProperty(DateTime.specifyKind(endDateTime.Clone(), endDateTime.getKind()).Clone(), 33294, KnownPropertySets.APPOINTMENT.getId());
        }

        toMapiMessage.setNamedBooleanProperty(isAllDay(), 33301, KnownPropertySets.APPOINTMENT.getId());

        // The reminder flag and delta are always written, in the COMMON set. The three sound-file
        // properties below are written only when a file parameter is present, with the file name
        // stored as Unicode bytes under property type 31.
        toMapiMessage.setNamedBooleanProperty(reminderSet, 34051, KnownPropertySets.COMMON.getId());
        toMapiMessage.setNamedIntegerProperty(reminderDelta, 34049, KnownPropertySets.COMMON.getId());

        if (!StringHelper.isNullOrEmpty(reminderFileParameter))
        {
            toMapiMessage.setNamedBooleanProperty(true, 34078, KnownPropertySets.COMMON.getId());
            toMapiMessage.setNamedBooleanProperty(true, 34076, KnownPropertySets.COMMON.getId());
            toMapiMessage.setNamedTypedProperty(31, com.aspose.email.internal.text.EncodingProvider.getUnicode().getBytes(reminderFileParameter), 34079L, KnownPropertySets.COMMON.getId());
        }

        {
            // If the message already carries property 33303, that value replaces the
            // appointmentFlags field of this item, so building a message can change the item.
            // All-day items then always write 0 instead of the flags.
            int[] flagsValue = new int[]{0};
            tag = toMapiMessage.getNamedPropertyTag(33303);

            final boolean found = toMapiMessage.tryGetPropertyInt32(tag, flagsValue);
            final int storedFlags = flagsValue[0];

            if (found)
            {
                appointmentFlags = storedFlags;
            }

            toMapiMessage.setNamedIntegerProperty(isAllDay() ? 0L : appointmentFlags, 33303, KnownPropertySets.APPOINTMENT.getId());
        }

        // The same bytes go under ids 35 and 3. Generated bytes are not kept in globalObjectId,
        // and getUid still reads only that field.
        final byte[] data = globalObjectId != null ? globalObjectId : GlobalObjectIdHelper.newIdBytes();

        toMapiMessage.setNamedBinaryProperty(data, 35, KnownPropertySets.MEETING.getId());
        toMapiMessage.setNamedBinaryProperty(data, 3, KnownPropertySets.MEETING.getId());

        if (DateTime.op_Inequality(dateStamp, DateTime.MinValue))
        {
            toMapiMessage.setNamedDateTimeProperty(dateStamp.Clone(), 26, KnownPropertySets.MEETING.getId());
        }

        toMapiMessage.setNamedIntegerProperty(clientIntent, 21, KnownPropertySets.CALENDAR_ASSISTANT.getId());

        // Runs before the time zone properties are written. It may overwrite startDateTime and
        // endDateTime from the pattern, but the start and end properties above were already
        // written from the earlier values.
        writeRecurrence(toMapiMessage);

        if (getStartDateTimeZone() != null)
        {
            toMapiMessage.setNamedBinaryProperty(getStartDateTimeZone().toBytes(), 33374, KnownPropertySets.APPOINTMENT.getId());
        }

        if (getEndDateTimeZone() != null)
        {
            toMapiMessage.setNamedBinaryProperty(getEndDateTimeZone().toBytes(), 33375, KnownPropertySets.APPOINTMENT.getId());
        }

        return toMapiMessage;
    }

    /**
     * Returns without writing anything when there is no pattern. Otherwise it marks the message as
     * recurring with flag 33315, which the message constructor reads to decide whether to rebuild
     * a recurrence.
     */
    private void writeRecurrence(MapiMessage msg)
    {
        if (recurrence == null || recurrence.getRecurrencePattern() == null)
        {
            return;
        }

        msg.setNamedBooleanProperty(true, 33315, KnownPropertySets.COMMON.getId());

        final RecurrenceData recData = recurrence.getRecurrencePattern().toRecurrenceData();
        // The pattern's recurrence data is formatted into a rule string and parsed back, only to
        // obtain its friendly text for property 33330. Nothing is written when parsing gives null
        // or empty text.
        final RecurrenceRule rule = RecurrenceRule.parse(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{recData}));

        if (rule != null && !StringHelper.isNullOrEmpty(rule.getFriendlyText()))
        {
            msg.setNamedStringProperty(rule.getFriendlyText(), 33330, KnownPropertySets.APPOINTMENT.getId());
        }

        final MapiCalendarRecurrencePattern pattern = recurrence.getRecurrencePattern();

        // Pattern times other than MinValue overwrite this item's start and end. This happens
        // before writePattern so the binary pattern receives the same times, and it leaves the
        // item changed after saving.
        if (DateTime.op_Inequality(pattern.getStartTime(), DateTime.MinValue))
        {
            pattern.getStartTime().CloneTo(startDateTime);
        }

        if (DateTime.op_Inequality(pattern.getEndTime(), DateTime.MinValue))
        {
            pattern.getEndTime().CloneTo(endDateTime);
        }

        final byte[] buffer = MapiCalendarRecurrencePatternFactory.writePattern(pattern, getStartDateTime().Clone(), getEndDateTime().Clone(), recurrence.getAppointmentTimeZoneDefinitionRecur(), allDay);

        if (buffer != null)
        {
            msg.setNamedBinaryProperty(buffer, 33302, KnownPropertySets.APPOINTMENT.getId());
        }

        // Each exception attaches its own embedded message to msg, using this item as the parent.
        for (MapiCalendarExceptionInfo ex : pattern.getExceptions())
        {
            ex.attachExceptionMessage(this, msg);
        }

        // Only the first time zone rule is written as the 33331 structure, and only when at least
        // one rule exists. The whole time zone structure goes under 33376 whenever it is present.
        if (recurrence.getTimeZoneStruct() != null && recurrence.getTimeZoneStruct().getTimeZoneRules().size() > 0)
        {
            msg.setNamedBinaryProperty(recurrence.getTimeZoneStruct().getTimeZoneRules().get_Item(0).toTimeZoneStructBytes(), 33331, KnownPropertySets.APPOINTMENT.getId());
        }

        if (recurrence.getTimeZoneStruct() != null)
        {
            msg.setNamedBinaryProperty(recurrence.getTimeZoneStruct().toBytes(), 33376, KnownPropertySets.APPOINTMENT.getId());
        }
    }

    /** 
     Saves the calendar item to a file.
    */
    public final void save(String filePath)
    {
        // Uses format 0, the calendar text output.
        this.save(filePath, 0);
    }

    /** 
     Saves the calendar item to a file in the specified format.
    */
    /// <summary>Saves the calendar item to a file in the specified format.</summary>
    public final void save(final String filePath, final int saveFormat)
    {
        // A null or empty path throws before any file is opened.
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The stream is disposed in the finally block, so the file handle is released even when
        // writing or metering throws.
        final FileStream fileStream = new FileStream(filePath, 2, 2);
        try
        {
            writeToStreamFormat(fileStream, saveFormat);
            Metered.reportStreamUsage(fileStream);
        }
        finally
        {
            if (fileStream != null)
            {
                fileStream.dispose();
            }
        }
    }

    /** 
     Saves the Outlook item into a stream.
    */
    /// <summary>Saves the Outlook item into a stream.</summary>
    public final void save(OutputStream stream)
    {
        // StreamSaver adapts the OutputStream to the internal Stream type and hands it to this
        // callback, which writes format 0.
        com.aspose.email.internal.ht.StreamSaver.run(new com.aspose.email.internal.ht.StreamCallback(stream)
        {
            @Override
            public void writeTo(Stream destinationStream)
            {
                MapiCalendar.this.writeToStream(destinationStream);
            }
        });
    }

    void writeToStream(Stream stream)
    {
        writeToStreamFormat(stream, 0);
    }

    /** 
     Saves the Outlook item into a stream.
    */
    /// <summary>Saves the Outlook item into a stream.</summary>
    public final void save(OutputStream stream, int saveFormat)
    {
        com.aspose.email.internal.ht.StreamSaver.run(new com.aspose.email.internal.ht.StreamCallback(stream)
        {
            @Override
            public void writeTo(Stream destinationStream)
            {
                MapiCalendar.this.writeToStreamFormat(destinationStream, saveFormat);
            }
        });
    }

    /**
     * Picks UTF-8 when Unicode storage is allowed, otherwise the encoding for a positive code
     * page, and otherwise the default provider.
     */
    void writeToStreamFormat(Stream stream, int saveFormat)
    {
        com.aspose.email.internal.text.EncodingProvider provider = com.aspose.email.internal.text.EncodingProvider.getDefault();
        if (isStoreUnicodeOk())
        {
            provider = com.aspose.email.internal.text.EncodingProvider.getUTF8();
        }
        else if (getCodePage() > 0)
        {
            provider = EncodingUtils.getEncodingByCodePage(getCodePage());
        }

        writeToStreamEncoded(stream, saveFormat, provider);
    }

    final void writeToStreamEncoded(Stream stream, int saveFormat, com.aspose.email.internal.text.EncodingProvider encoding)
    {
        // Null and read-only streams are rejected before anything is built.
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!stream.canWrite())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        switch (saveFormat)
        {
            // The calendar text is always encoded as UTF-8 bytes here. After writing, the stream
            // is moved back to position 0, so a caller reading it starts at the beginning.
            case 0:
            {
                String value = buildCalendar().toString();
                byte[] data = com.aspose.email.internal.text.EncodingProvider.getUTF8().getBytes(value);
                stream.write(data, 0, data.length);
                stream.seek(0L, 0);
                return;
            }

            case 1:
                this.toMapiMessage().saveToStream(stream);
                return;

            default:
                // Any format other than 0 or 1 throws NotSupportedException, with the format
                // number in the message.
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(saveFormat)}));
        }
    }

    /**
     * Builds the calendar text in this order: the header fields, then the event node from
     * buildEvent, then the recurrence rule, then one node per exception. Exceptions come last
     * because addRecurrenceExceptions parses the text written so far.
     */
    final MimeEntity buildCalendar()
    {
        final MimeEntity mimeMessage = new MimeEntity();
        final FieldCollection headers = mimeMessage.getFields();
        String type = null;

        headers.add(CalendarHeaderField.DEFAULT);

        // The upper-case message class is looked up among the five entries of messageClassTypes. A
        // class that is not in the list falls to the default branch, leaves type null and makes
        // buildEvent write the body as ImapTextPart.
        switch (messageClassTypes.indexOf(StringHelper.toUpperInvariant(getMessageClass())))
        {
            case 0:
                headers.add(new AppointmentMethodType(StringDecoder.decode(new byte[]{})));
                break;

            case 1:
                headers.add(new AppointmentMethodType(StringDecoder.decode(new byte[]{})));
                type = StringDecoder.decode(new byte[]{});
                break;

            case 2:
                headers.add(new AppointmentMethodType(StringDecoder.decode(new byte[]{})));
                type = StringDecoder.decode(new byte[]{});
                break;

            case 3:
                headers.add(new AppointmentMethodType(StringDecoder.decode(new byte[]{})));
                break;

            // Entry 4 picks one of two method values depending on counterProposal. Entries 1, 2
            // and 4 also set the type that buildEvent puts on every attendee field.
            case 4:
                if (counterProposal)
                {
                    headers.add(new AppointmentMethodType(StringDecoder.decode(new byte[]{})));
                }
                else
                {
                    headers.add(new AppointmentMethodType(StringDecoder.decode(new byte[]{})));
                }

                type = StringDecoder.decode(new byte[]{});
                break;

            default:
                headers.add(new AppointmentMethodType(StringDecoder.decode(new byte[]{})));
                break;
        }

        headers.add(new ValueType33(StringDecoder.decode(new byte[]{})));

        final ElementNode node = buildEvent(mimeMessage, type);

        // A recurrence that exists but has no pattern is still asked to write itself. Exception
        // nodes are added only when a pattern with at least one exception exists.
        if (recurrence != null)
        {
            recurrence.writeRecurrence(mimeMessage);

            if (recurrence.getRecurrencePattern() != null && recurrence.getRecurrencePattern().getExceptions().size() != 0)
            {
                addRecurrenceExceptions(mimeMessage, node);
            }
        }

        return mimeMessage;
    }

    /**
     * Writes one node per recurrence exception. Each node carries the original occurrence date,
     * sequence, start and end, and when present the location, attachments, subject, busy status,
     * uid and alarm of the exception.
     */
    private void addRecurrenceExceptions(MimeEntity message, ElementNode calendar)
    {
        CalendarRecurrence cr;

        // Parses the message text produced so far, which at this point holds the main event and
        // its recurrence rule, to generate occurrence dates.
        cr = new CalendarRecurrence(message.toString());

        for (MapiCalendarExceptionInfo ex : getRecurrence().getRecurrencePattern().getExceptions())
        {
            ElementNode node = new ElementNode();
            FieldCollection meetingFields = node.getFields();

            // The exception body is added only when override flag 512 is set on the exception.
            if (ex.hasOverrideFlag(512))
            {
                meetingFields.add(new ImapTextPart(ex.getBody()));
            }

            // Uses the last generated occurrence as the original date. If it falls before the
            // exception's start, the exception's own day is combined with that occurrence's time.
            // For example, a last occurrence at 09:00 on an earlier day and an exception at 15:00
            // give the exception's day at 09:00. With no occurrences at all, the exception's own
            // start is used.
            final DateCollection occurrences = cr.generateOccurrencesFrom(ex.startDateTimeValue().Clone());

            if (occurrences.size() > 0)
            {
                final DateTime value = occurrences.get_Item(occurrences.size() - 1).Clone();
                DateTime occurrenceDate;

                if (DateTime.op_LessThan(value, ex.startDateTimeValue()))
                {
                    occurrenceDate = new DateTime(ex.startDateTimeValue().getYear(),
                                        ex.startDateTimeValue().getMonth(),
                                        ex.startDateTimeValue().getDay(),
                                        value.getHour(),
                                        value.getMinute(),
                                        value.getSecond(),
                                        value.getMillisecond(),
                                        value.getKind());
                }
                else
                {
                    occurrenceDate = value.Clone();
                }

                meetingFields.add(new OriginalDateForRecurrence(new DateTimeValue(occurrenceDate.Clone(), false)));
            }
            else
            {
                meetingFields.add(new OriginalDateForRecurrence(new DateTimeValue(ex.startDateTimeValue().Clone(), false)));
            }

            meetingFields.add(new SequenceNumber(sequence));

            // All-day exceptions are converted to local time with the item's stored zones when
            // present, and written as plain timestamps. Other exceptions write their start and end
            // without conversion.
            if (this.allDay)
            {
                DateTime value = startTimeZone != null ? startTimeZone.toLocalTime(ex.startDateTimeValue().Clone()) : ex.startDateTimeValue().Clone();
                meetingFields.add(new XmlStartEntityField(new TimestampBase(value.Clone())));

                value = endTimeZone != null ? endTimeZone.toLocalTime(ex.endDateTimeValue().Clone()) : ex.endDateTimeValue().Clone();
                meetingFields.add(new XmlEndEntityField(new TimestampBase(value.Clone())));
            }
            else
            {
                final XmlStartEntityField d = new XmlStartEntityField();
                d.setDateTime(ex.startDateTimeValue().Clone(), false);
                meetingFields.add(d);

                final XmlEndEntityField d4 = new XmlEndEntityField();
                d4.setDateTime(ex.endDateTimeValue().Clone(), false);
                meetingFields.add(d4);
            }

            if (!StringHelper.isNullOrEmpty(ex.getLocation()))
            {
                meetingFields.add(new Location(ex.getLocation()));
            }

            // Each exception attachment is serialized through toMemoryStream and added as an
            // encoded property with its long file name and two fixed parameters.
            if (ex.getAttachments() != null)
            {
                for (MapiAttachment attachment : ex.getAttachments())
                {
                    final byte[] bytes = attachment.toMemoryStream().toArray();
                    final EncodedAttachmentProperty partMime = new EncodedAttachmentProperty(new ParameterBuilder(), bytes);
                    partMime.addParameter(new StringPropertyValue2(StringDecoder.decode(new byte[]{}), attachment.getLongFileName()));
                    partMime.addParameter(new NameToken(StringDecoder.decode(new byte[]{})));
                    partMime.addParameter(new EncodingParameter(StringDecoder.decode(new byte[]{})));
                    meetingFields.add(partMime);
                }
            }

            if (!StringHelper.isNullOrEmpty(ex.getSubject()))
            {
                meetingFields.add(new Summary(ex.getSubject()));
            }

            // Busy status is written only when override flag 0x20 is set. Value 0 maps to one
            // header value, 1 to 3 share another, and any other value adds nothing.
            if (ex.hasOverrideFlag(0x20))
            {
                switch (ex.getBusyStatus())
                {
                    case 0:
                        meetingFields.add(new HeaderKind(StringDecoder.decode(new byte[]{})));
                        break;

                    case 1:
                    case 2:
                    case 3:
                        meetingFields.add(new HeaderKind(StringDecoder.decode(new byte[]{})));
                        break;

                    default:
                        break;
                }
            }

            // Without a stored uid, the exception reuses the uid property of the main event node.
            // That keeps it tied to the uid buildEvent wrote, including a generated one.
            String uid = getUid();
            if (StringHelper.isNullOrEmpty(uid))
            {
                uid = calendar.getUidProperty().getValue();
            }

            meetingFields.add(new StringProperty2(uid));

            // Alarm

            if (ex.getReminderSet())
            {
                // The delta is split without negation here, unlike buildEvent. For example, 1500
                // minutes gives 1 day, 1 hour and 0 minutes.
                final int days = ex.getReminderDelta() / 1440,
                    hours = (ex.getReminderDelta() / 60) % 24,
                    minutes = (ex.getReminderDelta()) % 60,
                    seconds = 0;

                final AlarmComponent alarm = new AlarmComponent(new Duration2(days, hours, minutes, seconds));
                node.getAttributes().add(alarm);
            }

            message.getAttributes().add(node);
        }
    }

    /**
     * Builds the main event node: attendees, attachments, body, organizer, keywords, start and
     * end, deleted dates, location, sequence, subject, busy status, all-day marker, uid and alarm.
     * It adds the node to the message and returns it so addRecurrenceExceptions can read its uid.
     */
    private ElementNode buildEvent(MimeEntity message, String contentType)
    {
        final ElementNode node = new ElementNode();
        FieldCollection meetingFields;

        // Attendees are written only when bit 1 of appointmentFlags is set and attendees is not
        // null. They are written first, so the attendee fields exist for the type rewrite below.
        if ((this.appointmentFlags & 1) == 1
            && this.attendees != null)
        {
            this.attendees.writeAttendees(node);
        }

        meetingFields = node.getFields();

        // Each attachment of this item becomes an encoded property holding its binary data, a name
        // token, the default encoding and its long file name.
        for (MapiAttachment att : attachments)
        {
            final ParameterBuilder parameters = new ParameterBuilder();
            parameters.add(NameToken.quinary);
            parameters.add(EncodingParameter.DEFAULT);
            parameters.add(ParameterFactory.getInstance().create(StringDecoder.decode(new byte[]{}), att.getLongFileName()));
            final EncodedAttachmentProperty partMime = new EncodedAttachmentProperty(parameters, att.getBinaryData());
            meetingFields.add(partMime);
        }

        // With a type from buildCalendar, every attendee field loses its status parameter and gets
        // the type as a ContentKind parameter. Each such field must be an AddressField for the
        // cast. The body is then written as TextSetting instead of ImapTextPart.
        if (!StringHelper.isNullOrEmpty(contentType))
        {
            FieldCollection identification = node.findFields(HeaderField2.ATTENDEE);
            if (identification != null && identification.getCount() > 0)
            {
                Iterator iterator = identification.iterator();
                while (iterator.hasNext())
                {
                    final AddressField field = (AddressField) (HeaderField2) iterator.next();

                    if (field != null)
                    {
                        field.getParameters().remove(HeaderField.STATUS_PARAMETER);
                        field.getParameters().add(new ContentKind(contentType));
                    }
                }
            }
            meetingFields.add(new TextSetting(getBody()));
        }
        else
        {
            meetingFields.add(new ImapTextPart(getBody()));
        }

        // The name comes from organizerName when it is set, otherwise from organizer, and is cut
        // before its first '<'. The email is the organizer text from the first '<' onward, or the
        // whole text when there is no '<'. It is then formatted into the header value.
        if (!StringHelper.isNullOrEmpty(organizer))
        {
            final AddressHeaderValue o = new AddressHeaderValue();
            String name = !StringHelper.isNullOrEmpty(organizerName) ? organizerName : organizer;
            String email;

            final int n = StringHelper.indexOf(name, '<');
            if (n >= 0 && n < name.length())
            {
                name = StringHelper.substring(name, 0, n);
            }

            final int n1 = StringHelper.indexOf(organizer, '<');
            if (n1 >= 0 && n1 < organizer.length())
            {
                email = StringHelper.trim(StringHelper.substringFrom(organizer, n1), new char[] {});
            }
            else
            {
                email = organizer;
            }

            o.getParameters().add(new FixedTextSetting(name));
            o.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{email}));

            meetingFields.add(o);
        }

        if (!StringHelper.isNullOrEmpty(keyWords))
        {
            meetingFields.add(new StringListProperty(keyWords));
        }

        // All-day values are written as plain timestamps. Other values also get time zone data
        // when TimeZoneLookup finds a definition for the zone's key name. A missing zone leaves
        // the value without that parameter.
        if (allDay)
        {
            DateTime value = startTimeZone != null ? startTimeZone.toLocalTime(startDateTime.Clone()) : startDateTime.Clone();
            meetingFields.add(new XmlStartEntityField(new TimestampBase(value.Clone())));

            value = endTimeZone != null ? endTimeZone.toLocalTime(endDateTime.Clone()) : endDateTime.Clone();
            meetingFields.add(new XmlEndEntityField(new TimestampBase(value.Clone())));
        }
        else
        {

            final DateTime start = startTimeZone != null ? startTimeZone.toLocalTime(startDateTime.Clone()) : startDateTime.Clone();
            final XmlStartEntityField from = new XmlStartEntityField();

            from.setDateTime(start.Clone(), false);

            if (startTimeZone != null)
            {
                final RuleSegment tzDefinition = TimeZoneLookup.findZone(startTimeZone.getKeyName());
                if (tzDefinition != null)
                {
                    from.addParameter(new TimeZoneData(tzDefinition));
                }
            }

            meetingFields.add(from);

            final DateTime end = endTimeZone != null ? endTimeZone.toLocalTime(endDateTime.Clone()) : endDateTime.Clone();
            final XmlEndEntityField d = new XmlEndEntityField();

            d.setDateTime(end.Clone(), false);

            if (endTimeZone != null)
            {
                final RuleSegment tzDefinition = TimeZoneLookup.findZone(endTimeZone.getKeyName());
                if (tzDefinition != null)
                {
                    d.addParameter(new TimeZoneData(tzDefinition));
                }
            }

            meetingFields.add(d);
        }

        // Each deleted instance gets its own date-list field holding a single timestamp.
        if (recurrence != null && recurrence.getRecurrencePattern() != null)
        {
            for (DateTime deletedEntry : getRecurrence().getRecurrencePattern().getDeletedInstanceDateList())
            {
                final MailAddressList dates = new MailAddressList();
                dates.add(new TimestampBase(deletedEntry.Clone()));
                meetingFields.add(new RecurrenceDateList(dates));
            }
        }

        if (!StringHelper.isNullOrEmpty(location))
        {
            meetingFields.add(new Location(location));
        }

        meetingFields.add(new SequenceNumber(sequence));

        // A null subject is written as an empty summary, so the summary field is always present.
        String subject = getSubject();
        if (subject == null)
        {
            subject = StringHelper.EMPTY;
        }

        meetingFields.add(new Summary(subject));

        switch (busyStatus)
        {
            case 0:
                meetingFields.add(new HeaderKind(StringDecoder.decode(new byte[]{})));
                meetingFields.add(new StandardType(StringDecoder.decode(new byte[]{})));
                break;

            case 1:
                meetingFields.add(new HeaderKind(StringDecoder.decode(new byte[]{})));
                meetingFields.add(new StandardType(StringDecoder.decode(new byte[]{})));
                break;

            case 2:
                meetingFields.add(new HeaderKind(StringDecoder.decode(new byte[]{})));
                meetingFields.add(new StandardType(StringDecoder.decode(new byte[]{})));
                break;

            case 3:
                meetingFields.add(new HeaderKind(StringDecoder.decode(new byte[]{})));
                meetingFields.add(new StandardType(StringDecoder.decode(new byte[]{})));
                break;

            default:
                break;
        }

        if (isAllDay())
        {
            meetingFields.add(new TextOption(StringDecoder.decode(new byte[]{})));
        }

        // Without a stored uid a new GUID is generated on each call and not kept. Two builds of
        // the same item then carry different uids.
        String uid = this.getUid();
        if (StringHelper.isNullOrEmpty(uid))
        {
            uid = com.aspose.email.internal.util.Guid.newGuid().toString();
        }

        meetingFields.add(new StringProperty2(uid));

        // Alarm

        if (reminderSet)
        {
            // Each part is negated so the alarm falls before the start. For example, a delta of 90
            // gives 0 days, -1 hour and -30 minutes.
            final int days = -reminderDelta / 1440, hours = -(reminderDelta / 60) % 24, minutes = -(reminderDelta) % 60, seconds = 0;

            final AlarmComponent alarm = new AlarmComponent(new Duration2(days, hours, minutes, seconds));

            // With a sound file set, the alarm gets the first constant and a reference to the
            // file. Otherwise it gets the second constant.
            if (!StringHelper.isNullOrEmpty(reminderFileParameter))
            {
                alarm.getFields().add(PropertyValueKind.firstConstant);
                alarm.getFields().add(new EncodedAttachmentProperty(new ContentReference(reminderFileParameter)));
            }
            else
            {
                alarm.getFields().add(PropertyValueKind.secondConstant);
            }

            node.getAttributes().add(alarm);
        }

        message.getAttributes().add(node);

        return node;
    }

    /**
     * Puts an organizer recipient's address under two tags and its display name under one tag plus
     * the sent-representing name, using this item's string encoding. Empty values are skipped, and
     * the fixed tags do not use toMapiMessage's Unicode offset.
     */
    private void writeRecipient(MapiMessage msg, MapiRecipient recipient)
    {
        if (!StringHelper.isNullOrEmpty(recipient.getEmailAddress()))
        {
            msg.setEncodedStringProperty(203358238L, recipient.getEmailAddress(), getStringPropertyEncoding());
            msg.setEncodedStringProperty(6619166L, recipient.getEmailAddress(), getStringPropertyEncoding());
        }

        if (!StringHelper.isNullOrEmpty(recipient.getDisplayName()))
        {
            msg.setEncodedStringProperty(203030558L, recipient.getDisplayName(), getStringPropertyEncoding());
            msg.setSentRepresentingName(recipient.getDisplayName());
        }
    }

    @Override
    public void dispose()
    {
        // Detaches the recurrence handler before the base class releases its resources.
        this.detachRecurrenceHandler();
        super.dispose();
    }

    /**
     * The order of these five entries sets the indexes that buildCalendar's switch tests. Lookups
     * use the upper-case message class.
     */
    private static final com.aspose.email.internal.collections.CategoryMapping messageClassTypes = new com.aspose.email.internal.collections.CategoryMapping(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
