package com.aspose.email;

import com.aspose.email.internal.b.Bytes;
import com.aspose.email.internal.core.IntRange;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.StringWrapper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.helpers.TypeHelper;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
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

/// <summary>
/// Represents Outlook Calendar item.
/// </summary>
public final class MapiCalendar extends MapiMessageItemBase {
    /// <summary>
    /// Email address of the organizer of the appointment.
    /// </summary>
    private MapiElectronicAddress organizer;

    /// <summary>
    /// Message class assigned to newly created calendar items.
    /// </summary>
    private static final String messageClass = XorStringDecoder.decode(new byte[]{});

    /// <summary>
    /// Information about the start time zone for the appointment.
    /// </summary>
    private MapiCalendarTimeZone startDateTimeZone;

    /// <summary>
    /// Information about the end time zone for the appointment.
    /// </summary>
    private MapiCalendarTimeZone endDateTimeZone;

    /// <summary>
    /// The key words for the appointment.
    /// </summary>
    private String keyWords;

    /// <summary>
    /// Represents whether the timing for the appointment is set to be an all-day event or not.
    /// </summary>
    private boolean allDay;

    /// <summary>
    /// Represent the appointment recurrence information.
    /// </summary>
    private MapiCalendarEventRecurrence recurrence;

    /// <summary>
    /// Mapi Calendar attendees collection.
    /// </summary>
    private MapiCalendarAttendees attendees;

    /// <summary>
    /// Global object id bytes.
    /// </summary>
    private byte[] uidBytes;

    /// <summary>
    /// Timestamp of the calendar item.
    /// </summary>
    private final DateTime timestamp = new DateTime();

    /// <summary>
    /// The MapiCalendar client intent, which represents the client state of the event
    /// </summary>
    private int clientIntent;

    private boolean appointmentCounterProposal;

    private boolean reminderSet;

    private int reminderDelta;

    private String reminderFileParameter;


    /// <summary>
    /// Initializes a new instance of the <see cref="MapiCalendar"/> class.
    /// </summary>
    public MapiCalendar() {
        setLongProperty(873267203L, 265849L);
        setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY, StringHelper.EMPTY);

        setInt64PropertyById(0L, 33303, Constants.emptyBlob5.getValue());
        if (LicenseManager.isLicensed())
            Metered.reportSingleUnit();
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="T:Aspose.Email.MapiCalendar" /> class.
    /// </summary>
    /// <param name="location">The location of appointment.</param>
    /// <param name="summary">The summary (title) of appointment.</param>
    /// <param name="description">The description of appointment.</param>
    /// <param name="startDate">The start date and time.</param>
    /// <param name="endDate">The end date and time.</param>
    public MapiCalendar(String location, String summary, String description, Date startDate, Date endDate) {
        this(location, summary, description, JavaDateConverter.fromJavaDate(startDate), JavaDateConverter.fromJavaDate(endDate));
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="T:Aspose.Email.MapiCalendar" /> class.
    /// </summary>
    /// <param name="location">The location of appointment.</param>
    /// <param name="summary">The summary (title) of appointment.</param>
    /// <param name="description">The description of appointment.</param>
    /// <param name="startDate">The start date and time.</param>
    /// <param name="endDate">The end date and time.</param>
    MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate) {
        this();
        setLocation(location);
        setSubject(summary);
        setBody(description);
        setStartDateTime(startDate.Clone());
        setEndDateTime(endDate.Clone());
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="MapiCalendar"/> class. 
    /// </summary>
    /// <param name="location">The location of appointment.</param>
    /// <param name="startDate">The start date and time.</param>
    /// <param name="endDate">The end date and time.</param>
    /// <param name="organizer">The organizer details.</param>
    /// <param name="attendees">The attendees of the Mapi appointment.</param>
    MapiCalendar(String location, DateTime startDate, DateTime endDate, String organizer,
                 MapiRecipientCollection attendees) {
        setLongProperty(873267203L, 265849L);
        setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY, StringHelper.EMPTY);

        setInt64PropertyById(1L, 33303, Constants.emptyBlob5.getValue());

        setAppointmentStateFlags(1);
        this.organizer = MapiElectronicAddress.to_MapiElectronicAddress(organizer);
        setLocation(location);

        setStartDateTime(startDate.Clone());
        setEndDateTime(endDate.Clone());

        this.attendees = new MapiCalendarAttendees();
        this.attendees.setAppointmentRecipients(attendees);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="MapiCalendar"/> class. 
    /// </summary>
    /// <param name="location">The location of appointment.</param>
    /// <param name="summary">The summary (title) of appointment</param>
    /// <param name="description">The description of appointment.</param>
    /// <param name="startDate">The start date and time.</param>
    /// <param name="endDate">The end date and time.</param>
    /// <param name="organizer">The organizer details.</param>
    /// <param name="attendees">The attendees of the Mapi appointment.</param>
    public MapiCalendar(String location, String summary, String description, Date startDate, Date endDate, String organizer, MapiRecipientCollection attendees) {
        this(location, summary, description, JavaDateConverter.fromJavaDate(startDate), JavaDateConverter.fromJavaDate(endDate), organizer, attendees);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="MapiCalendar"/> class. 
    /// </summary>
    /// <param name="location">The location of appointment.</param>
    /// <param name="summary">The summary (title) of appointment</param>
    /// <param name="description">The description of appointment.</param>
    /// <param name="startDate">The start date and time.</param>
    /// <param name="endDate">The end date and time.</param>
    /// <param name="organizer">The organizer details.</param>
    /// <param name="attendees">The attendees of the Mapi appointment.</param>
    MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate, String organizer, MapiRecipientCollection attendees) {
        this(location, startDate.Clone(), endDate.Clone(), organizer, attendees);
        setSubject(summary);
        setBody(description);
        if (LicenseManager.isLicensed())
            Metered.reportSingleUnit();
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="MapiCalendar"/> class. 
    /// </summary>
    /// <param name="location">The location of appointment.</param>
    /// <param name="summary">The summary (title) of appointment</param>
    /// <param name="description">The description of appointment.</param>
    /// <param name="startDate">The start date and time.</param>
    /// <param name="endDate">The end date and time.</param>
    /// <param name="organizer">The organizer details.</param>
    /// <param name="attendees">The attendees of the Mapi appointment.</param>
    public MapiCalendar(String location, String summary, String description, Date startDate, Date endDate, MapiElectronicAddress organizer, MapiRecipientCollection attendees) {
        this(location, summary, description, JavaDateConverter.fromJavaDate(startDate), JavaDateConverter.fromJavaDate(endDate), organizer, attendees);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="MapiCalendar"/> class. 
    /// </summary>
    /// <param name="location">The location of appointment.</param>
    /// <param name="summary">The summary (title) of appointment</param>
    /// <param name="description">The description of appointment.</param>
    /// <param name="startDate">The start date and time.</param>
    /// <param name="endDate">The end date and time.</param>
    /// <param name="organizer">The organizer details.</param>
    /// <param name="attendees">The attendees of the Mapi appointment.</param>
    MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate, MapiElectronicAddress organizer, MapiRecipientCollection attendees) {
        this(location, startDate.Clone(), endDate.Clone(), organizer == null ? null : organizer.getEmailAddress(), attendees);
        this.organizer = organizer;
        setSubject(summary);
        setBody(description);
        if (LicenseManager.isLicensed())
            Metered.reportSingleUnit();
    }

    MapiCalendar(MapiMessage msg) {
        this(msg, true);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="MapiCalendar"/> class.
    /// </summary>
    /// <param name="msg">The cal message.</param>
    MapiCalendar(MapiMessageItemBase msg, boolean checkMessageClass) {
        super(msg == null ? null : msg.getProperties());

        Preconditions.requireNonNull(msg, XorStringDecoder.decode(new byte[]{}));

        this.codePage = msg.getCodePage();

        if (checkMessageClass && !(StringHelper.startsWith(msg.getMessageClass(), XorStringDecoder.decode(new byte[]{}), (short) 5)
                || StringHelper.areEqual(msg.getMessageClass(), XorStringDecoder.decode(new byte[]{}), (short) 5)
                || StringHelper.areEqual(msg.getMessageClass(), XorStringDecoder.decode(new byte[]{}), (short) 5)
                || StringHelper.startsWith(msg.getMessageClass(), XorStringDecoder.decode(new byte[]{}), (short) 5)))
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));

        setNamedPropertyMapping(msg.getNamedPropertyMapping());

        // organizer: sender e-mail address and sender name
        String id = msg.tryGetPropertyString(203358238L);
        String senderName = msg.tryGetPropertyString(203030558L);
        if (!StringHelper.isNullOrEmpty(id)) {
            this.organizer = new MapiElectronicAddress(id);
            this.organizer.setDisplayName(senderName);
        } else if (!StringHelper.isNullOrEmpty(senderName)) {
            this.organizer = new MapiElectronicAddress();
            this.organizer.setDisplayName(senderName);
        }

        keyWords = msg.getPropertyString(msg.findTagByName(XorStringDecoder.decode(new byte[]{})));

        // all day
        Boolean isAllDay = msg.getPropertyBoolean(msg.findTagByLongId(33301));
        if (isAllDay == null)
            isAllDay = false;
        allDay = isAllDay;

        // reminder
        Boolean reminderSet1 = msg.getPropertyBoolean(msg.findTagByLongId(34051));
        if (reminderSet1 == null)
            reminderSet1 = false;
        this.reminderSet = reminderSet1;
        final int[] intValue = new int[]{reminderDelta};
        msg.tryGetPropertyInt32(msg.findTagByLongId(34049), intValue);
        reminderDelta = intValue[0];
        if (reminderDelta == 1525252321) // default reminder delta value
            reminderDelta = 15;

        this.reminderFileParameter = msg.tryGetPropertyString(msg.findTagByLongId(34079));

        // recurrence
        Boolean isRecurring = msg.getPropertyBoolean(msg.findTagByLongId(33315));
        if (isRecurring == null)
            isRecurring = false;
        if (isRecurring) {
            recurrence = new MapiCalendarEventRecurrence(msg);
            if (recurrence.getRecurrencePattern() != null) {
                if (DateTime.op_Equality(hasBodyData(), DateTime.MinValue))
                    // startDate
                    setStartDateTime((recurrence.getRecurrencePattern().getStartDateTime()).Clone());
                if (DateTime.op_Equality(createNamedPropertyMapping(), DateTime.MinValue))
                    // endDate
                    setEndDateTime((recurrence.getRecurrencePattern().getEndDateTime()).Clone());
            }
        }

        this.attendees = new MapiCalendarAttendees(msg);

        this.uidBytes = msg.tryGetPropertyData(msg.findTagByLongId(3)); // Unique id
        final DateTime[] dateTimeValue = new DateTime[]{timestamp};
        msg.tryGetDateTimeInto(msg.findTagByLongId(26), dateTimeValue);
        dateTimeValue[0].CloneTo(timestamp);

        byte[] bytes = msg.tryGetPropertyData(msg.findTagByLongId(33374));
        if (bytes != null) {
            startDateTimeZone = MapiCalendarTimeZone.fromBytes(bytes);
            if (recurrence != null && recurrence.getRecurrencePattern() != null)
                recurrence.getRecurrencePattern().setTimeZone(startDateTimeZone);
        } else if ((hasBodyData()).getKind() == 0L) {
            // UniversalTime
            setStartDateTime(DateTime.specifyKind(hasBodyData(), 2L));
        }

        bytes = msg.tryGetPropertyData(msg.findTagByLongId(33375));
        if (bytes != null)
            endDateTimeZone = MapiCalendarTimeZone.fromBytes(bytes);
        else if ((hasBodyData()).getKind() == 0L) {
            // UniversalTime
            setEndDateTime(DateTime.specifyKind(createNamedPropertyMapping(), 2L));
        }

        final int[] intValue1 = new int[]{0};
        boolean tryGetPropertyInt32 = msg.tryGetPropertyInt32(msg.findTagByLongId(21), intValue1);
        int value = intValue1[0];
        if (tryGetPropertyInt32) {
            clientIntent = value;
        }

        // attachments
        for (MapiAttachment mStream : msg.getAttachments()) {
            if (!MapiCalendarExceptionInfo.isExceptionAttachment(mStream))
                attachments.addMapiAttachment(mStream.copy());
        }

        setItemId(msg.getItemId());
    }

    MapiCalendar(long storeSupportMask) {
        setLongProperty(873267203L, storeSupportMask);
    }

    private void initCollections() {
        if (recurrence != null) {
            recurrence.recurrenceChanged.add(new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e) {
                    Object tempVar = sender;
                    onRecurrenceChanged(tempVar instanceof Object ? (Object) tempVar : (Object) null, e);
                }
            });
        }
    }

    private void onRecurrenceChanged(Object sender, EventArgs e) {
        if (recurrence != null && recurrence.getRecurrencePattern() != null) {
            if (getDurationMinutes() > (recurrence.getRecurrencePattern().getTypeCode()))
                throw new InvalidOperationException(XorStringDecoder.decode(new byte[]{}));
        }
    }

    private void unsubscribeRecurrence() {
        if (recurrence != null) {
            recurrence.recurrenceChanged.remove(new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e) {
                    Object tempVar = sender;
                    onRecurrenceChanged(tempVar instanceof Object ? (Object) tempVar : (Object) null, e);
                }
            });
        }
    }

    /// <summary>
    /// Converts the content of selected properties to a <see cref="T:Aspose.Email.Mapi.MapiMessage" />.
    /// </summary>
    /// <returns><see cref="T:Aspose.Email.Mapi.MapiMessage" />.</returns>
    @Override
    MapiMessage toMapiMessage() {
        MapiMessage message = super.toMapiMessage();

        int unicodeOk = message.isStoreUnicodeOk() ? 1 : 0;

        // Deep copy attachments
        for (Iterator<MapiAttachment> it = attachments.iterator(); it.hasNext(); ) {
            MapiAttachment attach = it.next();
            message.getAttachments().addMapiAttachment(attach.copy());
        }

        // Set attachment flags if required
        long msgFlags = 1L;
        if (message.getAttachments().size() != 0) {
            message.setLongProperty(236650507L, 1L);
            msgFlags |= 0x10L;
        }

        // Set message flags with attachment bit
        message.setMessageFlags(msgFlags);

        message.setStringPropertyByTag(235143198L, "");
        writeOrganizer(message);

        message.getRecipients().clear();
        if (attendees != null && attendees.getAppointmentRecipients() != null) {
            for (MapiRecipient recipient : attendees.getAppointmentRecipients()) {
                message.getRecipients().addMapiRecipient(recipient);
            }
            message.setLongProperty(6488075L, (attendees.getResponseRequested() ? 1 : 0));
        }

        message.setBooleanPropertyById(this.isAllDay(), 33301, Constants.emptyBlob5.getValue());
        message.setBooleanPropertyById(this.reminderSet, 34051, Constants.emptyBlob1.getValue());
        message.setInt64PropertyById(this.reminderDelta, 34049, Constants.emptyBlob1.getValue());
        if (!StringHelper.isNullOrEmpty(reminderFileParameter)) {
            message.setBooleanPropertyById(true, 34078, Constants.emptyBlob1.getValue());
            message.setBooleanPropertyById(true, 34076, Constants.emptyBlob1.getValue());
            message.setRawPropertyById(31, TextEncoding.getUnicode().getBytes(reminderFileParameter), 34079L, Constants.emptyBlob1.getValue());
        }

        // uid
        byte[] uidBytes = this.uidBytes;
        if (uidBytes == null)
            uidBytes = MapiHelper.newRandomIdBytes();
        message.setBinaryPropertyById(uidBytes, 35, Constants.emptyBlob6.getValue());
        message.setBinaryPropertyById(uidBytes, 3, Constants.emptyBlob6.getValue());

        // timestamp
        if (DateTime.op_Inequality(timestamp, DateTime.MinValue)) {
            DateTime dt = timestamp.Clone();
            message.setDatePropertyById(dt.Clone(), 26, Constants.emptyBlob6.getValue());
        }

        // client intent
        message.setInt64PropertyById(this.clientIntent, 21, Constants.emptyBlob17.getValue());

        // recurrence
        writeRecurrence(message);
        // time zone info
        MapiCalendarTimeZone timeZone = (MapiCalendarTimeZone) getStartDateTimeZone();
        if (timeZone != null)
            message.setBinaryPropertyById(timeZone.toBytes(), 33374,
                    Constants.emptyBlob5.getValue());
        timeZone = (MapiCalendarTimeZone) getEndDateTimeZone();
        if (timeZone != null)
            message.setBinaryPropertyById(timeZone.toBytes(), 33375,
                    Constants.emptyBlob5.getValue());

        return message;
    }

    private void writeRecurrence(MapiMessage message) {
        if (recurrence != null && recurrence.getRecurrencePattern() != null) {
            message.setBooleanPropertyById(true, 33315, Constants.emptyBlob5.getValue());

            MapiCalendarRecurrencePattern pattern = recurrence.getRecurrencePattern();
            // text
            RecurrenceRule2 rule = pattern.toRecurrenceStructure();
            RecurrenceRule parsed = RecurrenceRule.parse(StringHelper.format(
                    XorStringDecoder.decode(new byte[]{}),
                    new Object[]{rule}));
            if (parsed != null && !StringHelper.isNullOrEmpty(parsed.getFriendlyText()))
                message.setStringProperty(parsed.getFriendlyText(), 33330, Constants.emptyBlob5.getValue());

            // start of the pattern, the appointment start if the pattern has none
            DateTime apptStartWhole = hasBodyData().Clone();
            if (DateTime.op_Inequality(recurrence.getRecurrencePattern().getStartDateTime(), DateTime.MinValue))
                recurrence.getRecurrencePattern().getStartDateTime().CloneTo(apptStartWhole);
            // end of the pattern, the appointment end if the pattern has none
            DateTime apptEndWhole = createNamedPropertyMapping().Clone();
            if (DateTime.op_Inequality(recurrence.getRecurrencePattern().getEndDateTime(), DateTime.MinValue))
                recurrence.getRecurrencePattern().getEndDateTime().CloneTo(apptEndWhole);
            MapiCalendarTimeZone timeZone = (MapiCalendarTimeZone) recurrence.getAppointmentTimeZoneDefinitionRecur();
            if (timeZone == null)
                timeZone = (MapiCalendarTimeZone) getStartDateTimeZone();

            // recurrence pattern
            byte[] result = MapiCalendarRecurrencePatternFactory.serializePattern(pattern,
                    apptStartWhole.Clone(),
                    apptEndWhole.Clone(), hasBodyData().Clone(), createNamedPropertyMapping().Clone(),
                    // recurringDatesStart
                    (recurrence.getClipStartRaw()).Clone(),
                    // recurringDatesEnd
                    (recurrence.getClipEndRaw()).Clone(), timeZone, allDay);
            // PidLidAppointmentRecur
            if (result != null)
                message.setBinaryPropertyById(result, 33302, Constants.emptyBlob5.getValue());

            // exception
            for (MapiCalendarExceptionInfo exceptionInfo : pattern.getExceptions()) {
                exceptionInfo.saveExceptionAttachment(this, message);
            }

            // PidTagTimeZoneStruct
            if (recurrence.getTimeZoneStruct() != null
                    && recurrence.getTimeZoneStruct().getTimeZoneRules().size() > 0)
                message.setBinaryPropertyById(
                        recurrence.getTimeZoneStruct().getTimeZoneRules().get_Item(0).toBytes(),
                        33331, Constants.emptyBlob5.getValue());

            // PidLidAppointmentTimeZoneDefinitionRecur
            if (recurrence.getAppointmentTimeZoneDefinitionRecur() != null)
                message.setBinaryPropertyById(
                        recurrence.getAppointmentTimeZoneDefinitionRecur().toBytes(),
                        33376, Constants.emptyBlob5.getValue());
        }
    }

    /// <summary>
    /// Gets or sets email address of the organizer of the appointment.
    /// </summary>
    public final MapiElectronicAddress getOrganizer() {
        return organizer;
    }

    public final void setOrganizer(MapiElectronicAddress value) {
        organizer = value;
    }

    /// <summary>
    /// Gets or sets the reminder delta minutes. Denotes the interval between the arrival of the appointment and the moment, at which the reminder should go off.
    /// </summary>
    public final int getReminderDelta() {
        return reminderDelta;
    }

    public final void setReminderDelta(int value) {
        reminderDelta = IntRange.validate(value);
    }

    /// <summary>
    /// Gets or sets value determining whether or not the reminder is set for this appointment.
    /// </summary>
    public final boolean getReminderSet() {
        return reminderSet;
    }

    public final void setReminderSet(boolean value) {
        reminderSet = value;
    }

    /// <summary>
    /// Gets or sets the reminder file parameter.
    /// </summary>
    public final String getReminderFileParameter() {
        return reminderFileParameter;
    }

    public final void setReminderFileParameter(String value) {
        reminderFileParameter = value;
    }

    /// <summary>
    /// Gets or sets the value indicating, whether the recipients of the appointment can propose alternative dates and times.
    /// </summary>
    public final boolean getAppointmentCounterProposal() {
        return appointmentCounterProposal;
    }

    public final void setAppointmentCounterProposal(boolean value) {
        appointmentCounterProposal = value;
    }

    /// <summary>
    /// Gets or sets the appointment client intent. Client intent is used to represent the values of the objects state.
    /// </summary>
    public final int getClientIntent() {
        return clientIntent;
    }

    public final void setClientIntent(int value) {
        clientIntent = value;
    }

    /// <summary>
    /// Gets or sets information about the start time zone for the appointment.
    /// </summary>
    public final MapiCalendarTimeZone getStartDateTimeZone() {
        return startDateTimeZone;
    }

    public final void setStartDateTimeZone(MapiCalendarTimeZone value) {
        startDateTimeZone = value;
    }

    /// <summary>
    /// Gets or sets information about the end time zone for the appointment. 
    /// </summary>
    public final MapiCalendarTimeZone getEndDateTimeZone() {
        return endDateTimeZone;
    }

    public final void setEndDateTimeZone(MapiCalendarTimeZone value) {
        endDateTimeZone = value;
    }

    /// <summary>
    /// Gets or sets Appointment attendees.
    /// </summary>
    public final MapiCalendarAttendees getAttendees() {
        return attendees;
    }

    public final void setAttendees(MapiCalendarAttendees value) {
        attendees = value;
    }

    /// <summary>
    /// Gets or sets the appointment recurrence information.
    /// </summary>
    public final MapiCalendarEventRecurrence getRecurrence() {
        if (recurrence == null) {
            recurrence = new MapiCalendarEventRecurrence();
            initCollections();
        }
        return recurrence;
    }

    public final void setRecurrence(MapiCalendarEventRecurrence value) {
        unsubscribeRecurrence();
        recurrence = value;
        initCollections();
        onRecurrenceChanged((Object) null, (EventArgs) null);
    }

    /// <summary>
    /// Gets or sets a value indicating whether this <see cref="MapiCalendar"/> is 
    /// the timing for the appointment is set to be an all-day event or not.
    /// </summary>
    public final boolean isAllDay() {
        return allDay;
    }

    public final void setAllDay(boolean value) {
        allDay = value;
    }

    /// <summary>
    /// Gets or sets the key words for the appointment as one string.
    /// </summary>
    public final String getKeyWords() {
        return keyWords;
    }

    public final void setKeyWords(String value) {
        keyWords = value;
    }

    /// <summary>
    /// Gets or sets the date and time the appointment starts.
    /// </summary>
    public final Date getStartDate() {
        return JavaDateConverter.toJavaDate(hasBodyData());
    }

    DateTime hasBodyData() {
        DateTime startDate = DateTime.MinValue.Clone();
        long startTag = this.findTagByLongId(33293); // StartDate
        if (startTag > 1) {
            final DateTime[] dateTimeValue = new DateTime[]{startDate};
            tryGetDateTimeInto(startTag, dateTimeValue);
            startDate = dateTimeValue[0];
        } else {
            // get dos date and dos time
            long flagTag = this.findTagByLongId(0xd);
            if (flagTag > 1) {
                MapiProperty flagProperty = (MapiProperty) getProperties().get_Item(flagTag);
                int dosFlag = (flagProperty != null && flagProperty.getDataType() == 3)
                        ? (int) flagProperty.getInt32()
                        : 0;
                long tag = this.findTagByLongId(0xe);
                MapiProperty timeProperty = (MapiProperty) getProperties().get_Item(tag);
                int dosTime = (timeProperty != null && timeProperty.getDataType() == 3)
                        ? (int) timeProperty.getInt32()
                        : 0;
                MapiHelper.fromDosDateTime(dosFlag, dosTime).CloneTo(startDate);
            }
        }
        return startDate;
    }

    public final void setStartDate(Date value) {
        setStartDateTime(JavaDateConverter.fromJavaDate(value));
    }

    void setStartDateTime(DateTime value) {
        value = DateTime.specifyKind(value.Clone(), value.getKind());
        setDatePropertyById((value).Clone(), 33293, Constants.emptyBlob5.getValue());
    }

    /// <summary>
    /// Gets or sets the date and time the appointment ends.
    /// </summary>
    public final Date getEndDate() {
        return JavaDateConverter.toJavaDate(createNamedPropertyMapping());
    }

    DateTime createNamedPropertyMapping() {
        DateTime endDate = DateTime.MinValue.Clone();
        long endTag = this.findTagByLongId(33294); // EndDate
        if (endTag > 1) {
            // read EndDate
            final DateTime[] dateTimeValue = new DateTime[]{endDate};
            tryGetDateTimeInto(endTag, dateTimeValue);
            endDate = dateTimeValue[0];
        } else {
            // get dos date and dos time
            long flagTag = this.findTagByLongId(0xf);
            if (flagTag > 1) {
                MapiProperty flagProperty = (MapiProperty) getProperties().get_Item(flagTag);
                int dosFlag = (flagProperty != null && flagProperty.getDataType() == 3)
                        ? (int) flagProperty.getInt32()
                        : 0;
                long tag = this.findTagByLongId(0x10);
                MapiProperty timeProperty = (MapiProperty) getProperties().get_Item(tag);
                int dosTime = (timeProperty != null && timeProperty.getDataType() == 3)
                        ? (int) timeProperty.getInt32()
                        : 0;
                MapiHelper.fromDosDateTime(dosFlag, dosTime).CloneTo(endDate);
            }
        }

        return endDate;
    }

    public final void setEndDate(Date value) {
        setEndDateTime(JavaDateConverter.fromJavaDate(value));
    }

    void setEndDateTime(DateTime value) {
        value = DateTime.specifyKind(value.Clone(), value.getKind());
        setDatePropertyById((value).Clone(), 33294, Constants.emptyBlob5.getValue());
    }

    /// <summary>
    /// Gets or sets the organizer sequence number for the appointment.
    /// </summary>
    public final int getSequence() {
        long tag = this.findTagByLongId(33281); // Sequence
        final int[] intValue = new int[]{0};
        tryGetPropertyInt32(tag, intValue);
        return intValue[0];
    }

    public final void setSequence(int value) {
        setInt64PropertyById(value, 33281,
                Constants.emptyBlob5.getValue());
    }

    /// <summary>
    /// Gets or sets the time when the appointment is scheduled.
    /// 0 - Appointment is scheduled as available.<br/>
    /// 1 - Appointment is scheduled as time tentatively busy.<br/>
    /// 2 - Appointment is scheduled as time busy.<br/>
    /// 3 - Appointment is scheduled as time out of the office.<br/>
    /// -1 - Not set.<br/>
    /// </summary>
    public final int getBusyStatus() {
        int status = 0;
        long tag = this.findTagByLongId(33285); // BusyStatus
        final int[] intValue = new int[]{status};
        boolean tryGetPropertyInt32 = tryGetPropertyInt32(tag, intValue);
        int value = intValue[0];
        if (tryGetPropertyInt32) {
            status = value;
        } else {
            status = -1;
        }

        return status;

    }

    public final void setBusyStatus(int value) {
        setInt64PropertyById(value, 33285,
                Constants.emptyBlob5.getValue());
    }

    /// <summary>
    /// Gets or sets the location of appointment.
    /// </summary>
    public final String getLocation() {
        return tryGetPropertyString(findTagByLongId(33288));
    }

    public final void setLocation(String value) {
        if (!StringHelper.isNullOrEmpty(value)) {
            setStringProperty(value, 33288,
                    Constants.emptyBlob5.getValue());
        }
    }

    /// <summary>
    /// Gets or sets the unique identifier and distinguishes this calendar from all other calendars.
    /// </summary>
    public final String getUid() {
        return MapiHelper.readStringPayload(uidBytes);
    }

    public final void setUid(String value) {
        uidBytes = MapiHelper.createIdBytesNow(value);
        setProperty(KnownPropertyList.GLOBAL_OBJECT_ID, uidBytes); // data type blob
    }

    /// <summary>
    /// Appointment state flags.
    /// </summary>
    final int getRawBodyRtf() {
        int bodyRtfCompressed = 0;
        long apptState = this.findTagByLongId(33303);
        final int[] intValue = new int[]{bodyRtfCompressed};
        tryGetPropertyInt32(apptState, intValue);
        bodyRtfCompressed = intValue[0];
        return bodyRtfCompressed;
    }

    final void setAppointmentStateFlags(int value) {
        setInt64PropertyById(value, 33303, Constants.emptyBlob5.getValue());
    }

    private int getDurationMinutes() {
        return TypeHelper.toInt32(Double.valueOf(DateTime.op_Subtraction(createNamedPropertyMapping(), hasBodyData()).getTotalMinutes()), 14);
    }

    /// <summary>
    /// Gets underlying message.
    /// </summary>
    public final MapiMessage getUnderlyingMessage() {
        return toMapiMessage();
    }

    /// <summary>
    /// Saves the ICS (ics), MSG, iCalendar and ical file 
    /// with .ics/.msg/.iCalendar/.ical extension to the specified file path.
    /// </summary>
    /// <param name="filePath">The file path.</param>
    /// <param name="saveOptions">The ICS save options.</param>
    public final void save(String filePath, MapiCalendarSaveOptions saveOptions) {
        if (StringHelper.isNullOrEmpty(filePath))
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));

        FileStream fs = new FileStream(filePath, 2, 2);
        try {
            writeTo(fs, saveOptions);
            if (LicenseManager.isLicensed())
                Metered.reportStreamUsage(fs);
        } finally {
            if (fs != null)
                fs.dispose();
        }
    }

    /// <summary>
    /// Saves the ICS (ics), MSG, iCalendar and ical file 
    /// with .ics/.msg/.iCalendar/.ical extension to the <see cref="T:System.IO.Stream"/>.
    /// </summary>
    /// <param name="stream">The output stream.</param>
    /// <param name="saveOptions">The ICS save options.</param>
    public final void save(OutputStream stream, final MapiCalendarSaveOptions saveOptions) {
        ActionRunner.run(new StreamAction(stream) {
            @Override
            public void process(Stream s) {
                MapiCalendar.this.writeTo(s, saveOptions);
            }
        });
    }

    void writeTo(Stream s, MapiCalendarSaveOptions saveOptions) {
        if (s == null)
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        if (saveOptions == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        if (!s.canWrite()) {
            throw new NotSupportedException(XorStringDecoder.decode(new byte[]{}));
        }
        switch (saveOptions.getSaveFormat()) {
            case 0: // ICS
                String value = toCalendar(
                        TypeHelper.castTo(saveOptions, MapiCalendarIcsSaveOptions.class))
                        .toString();
                byte[] arr = TextEncoding.getUtf8().getBytes(value);
                s.write(arr, 0, arr.length);
                s.seek(0L, 0);
                break;

            case 1: // MSG
                toMapiMessage().saveMsgStream(s);
                break;
            default:
                throw new NotSupportedException(StringHelper.format(
                        XorStringDecoder.decode(new byte[]{}),
                        new Object[]{EnumExtensions.toString(AppointmentSaveFormat.class, saveOptions.getSaveFormat())}));
        }
    }

    /// <summary>
    /// Saves the ICS (ics), MSG, iCalendar and ical file 
    /// with .ics/.msg/.iCalendar/.ical extension to the specified file path.
    /// </summary>
    /// <param name="filePath">The file path.</param>
    public final void save(String filePath) {
        save(filePath, MapiCalendarSaveOptions.getDefaultIcs());
    }

    /// <summary>
    /// Saves the ICS (ics), MSG, iCalendar and ical file 
    /// with .ics/.msg/.iCalendar/.ical extension to the specified file path.
    /// </summary>
    /// <param name="filePath">The file path.</param>
    /// <param name="saveFormat">The ICS save format.</param>
    public final void save(String filePath, int saveFormat) {
        if (StringHelper.isNullOrEmpty(filePath))
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));

        FileStream fs = new FileStream(filePath, 2, 2);
        try {
            writeTo(fs, saveFormat);
            if (LicenseManager.isLicensed())
                Metered.reportStreamUsage(fs);
        } finally {
            if (fs != null)
                fs.dispose();
        }
    }

    /// <summary>
    /// Saves the ICS (ics), MSG, iCalendar and ical file 
    /// with .ics/.msg/.iCalendar/.ical extension to the <see cref="T:System.IO.Stream"/>.
    /// </summary>
    /// <param name="stream">The output stream.</param>
    public final void save(OutputStream stream) {
        ActionRunner.run(new StreamAction(stream) {
            @Override
            public void process(Stream s) {
                MapiCalendar.this.writeTo(s);
            }
        });
    }

    void writeTo(Stream s) {
        writeTo(s, MapiCalendarSaveOptions.getDefaultIcs());
    }

    /// <summary>
    /// Saves the ICS (ics), MSG, iCalendar and ical file 
    /// with .ics/.msg/.iCalendar/.ical extension to the <see cref="T:System.IO.Stream"/>.
    /// </summary>
    /// <param name="stream">The output stream.</param>
    /// <param name="saveFormat">The ICS save format.</param>
    public final void save(OutputStream stream, final int saveFormat) {
        ActionRunner.run(new StreamAction(stream) {
            @Override
            public void process(Stream s) {
                MapiCalendar.this.writeTo(s, saveFormat);
            }
        });
    }

    void writeTo(Stream s, int saveFormat) {
        MapiCalendarSaveOptions saveOptions = MapiCalendarSaveOptions.fromSaveFormat(saveFormat);
        writeTo(s, saveOptions);
    }

    /**
     * Builds the iCalendar representation of this item.
     */
    final HeaderBlock toCalendar(MapiCalendarIcsSaveOptions icsOptions) {
        // Create the iCalendar object
        HeaderBlock calendar = new HeaderBlock();
        HeaderCollection2 headers = calendar.getHeaders();
        headers.add(VCardParameterValue.DEFAULT);
        String status = null;
        // Set of calendar intent
        switch (messageClassMapper.indexOf(StringHelper.toLowerInvariant(getMessageClass()))) {
            case 0:

                headers.add(new ProtocolType(XorStringDecoder.decode(new byte[]{})));
                break;

            case 1:

                headers.add(new ProtocolType(XorStringDecoder.decode(new byte[]{})));

                status = XorStringDecoder.decode(new byte[]{});
                break;

            case 3:

                headers.add(new ProtocolType(XorStringDecoder.decode(new byte[]{})));
                break;

            case 2:

                headers.add(new ProtocolType(XorStringDecoder.decode(new byte[]{})));
                status = XorStringDecoder.decode(new byte[]{});
                break;

            case 4:

                if (appointmentCounterProposal) {
                    headers.add(new ProtocolType(XorStringDecoder.decode(new byte[]{})));
                } else {
                    headers.add(new ProtocolType(XorStringDecoder.decode(new byte[]{})));
                }
                status = XorStringDecoder.decode(new byte[]{});
                break;

            default:

                headers.add(new ProtocolType(XorStringDecoder.decode(new byte[]{})));
                break;
        }
        // Store information about product identifier
        String ver = icsOptions.getProductIdentifier();
        if (ver == null)
            ver = XorStringDecoder.decode(new byte[]{});
        headers.add(new ProductIdentifierProperty(ver));

        // Add calendar event
        MapiMessageContext contextCal = addMainEvent(calendar, status);

        if (icsOptions.getKeepOriginalDateTimeStamp()) {
            // Adds original DateStamp
            HeaderCollection2 contextHeaders = contextCal.getHeaders();
            DateTime timestamp = DateTime.MinValue.Clone();
            final DateTime[] dateValue = new DateTime[]{timestamp};
            boolean timestampExists = tryGetDateTimeInto(805765184L, dateValue);
            timestamp = dateValue[0];
            if (timestampExists) {
                // get context dateStamp
                DateStringProperty hdrValue = (DateStringProperty) contextHeaders
                        .get(HeaderField.DATE_STAMP);
                if (hdrValue != null) {
                    // replace context dateStamp
                    hdrValue.setValue(timestamp.Clone(), true);
                }
            }
        }

        // serialization of recurrence information
        if (recurrence != null) {
            recurrence.writeRecurrence(calendar);
            // exceptions
            if (recurrence.getRecurrencePattern() != null
                    && recurrence.getRecurrencePattern().getExceptions().size() != 0) {
                addExceptions(calendar, contextCal);
            }
        }
        return calendar;
    }

    private void addExceptions(HeaderBlock calendar, MapiMessageContext theCal) {
        CalendarRecurrence vevent = new CalendarRecurrence(calendar.toString());
        for (MapiCalendarExceptionInfo exceptionInfo : getRecurrence().getRecurrencePattern().getExceptions()) {
            // body
            MapiMessageContext context = new MapiMessageContext();
            HeaderCollection2 headers = context.getHeaders();
            if (exceptionInfo.hasOverrideFlags(512)) {
                headers.add(new StringProperty2(exceptionInfo.getBody()));
            }

            // recurring start date
            DateCollection recurringEvents = vevent.generateOccurrencesFrom(
                    exceptionInfo.getStartDateTimeRaw().Clone());
            if (recurringEvents.size() > 0) {
                DateTime recurrenceIdDate = (recurringEvents.get_Item(
                        recurringEvents.size() - 1)).Clone();
                DateTime date1 = recurrenceIdDate;
                if (DateTime.op_LessThan(date1, exceptionInfo.getStartDateTimeRaw())) {
                    date1 = new DateTime(exceptionInfo.getStartDateTimeRaw().getYear(),
                            exceptionInfo.getStartDateTimeRaw().getMonth(),
                            exceptionInfo.getStartDateTimeRaw().getDay(),
                            recurrenceIdDate.getHour(), recurrenceIdDate.getMinute(),
                            recurrenceIdDate.getSecond(), recurrenceIdDate.getMillisecond(),
                            recurrenceIdDate.getKind());
                } else {
                    date1 = recurrenceIdDate.Clone();
                }
                headers.add(new ExceptionDateProperty(new BooleanProperty(date1.Clone(),
                        date1.getKind() == 1L)));
            } else {
                headers.add(new ExceptionDateProperty(new BooleanProperty(
                        exceptionInfo.getStartDateTimeRaw().Clone(),
                        exceptionInfo.getStartDateTimeRaw().getKind() == 1L)));
            }

            // sequence
            headers.add(new LongField(getSequence()));

            // start and end dates
            if (allDay) {
                DateTime startTime = this.startDateTimeZone != null
                        ? this.startDateTimeZone.convertToUtc(exceptionInfo.getStartDateTimeRaw().Clone())
                        : exceptionInfo.getStartDateTimeRaw().Clone();
                headers.add(new TextProperty3(new Property(startTime.Clone())));
                DateTime endTime = endDateTimeZone != null
                        ? endDateTimeZone.convertToUtc(exceptionInfo.getEndDateTimeRaw().Clone())
                        : exceptionInfo.getEndDateTimeRaw().Clone();
                headers.add(new DateProperty(new Property(endTime.Clone())));
            } else {
                TextProperty3 startProp = new TextProperty3();
                startProp.setValue(exceptionInfo.getStartDateTimeRaw().Clone(),
                        exceptionInfo.getStartDateTimeRaw().getKind() == 1L);
                headers.add(startProp);
                DateProperty endProp = new DateProperty();
                endProp.setValue(exceptionInfo.getEndDateTimeRaw().Clone(),
                        exceptionInfo.getEndDateTimeRaw().getKind() == 1L);
                headers.add(endProp);
            }

            if (!StringHelper.isNullOrEmpty(exceptionInfo.getLocation())) {
                // location
                headers.add(new LocationProperty(exceptionInfo.getLocation()));
            }

            // Attachments
            if (exceptionInfo.getAttachments() != null) {
                for (MapiAttachment attachment : exceptionInfo.getAttachments()) {
                    try {
                        byte[] rawData = (attachment.toMemoryStream()).toArray();
                        BinaryHeaderValue value = new BinaryHeaderValue(
                                new ItemCollection(), rawData);
                        value.addParameter(new ImapEncodedCommand(
                                XorStringDecoder.decode(new byte[]{}),
                                attachment.getLongFileName()));
                        value.addParameter(new NamedConstant(
                                XorStringDecoder.decode(new byte[]{})));
                        value.addParameter(new VCardKnownName(
                                XorStringDecoder.decode(new byte[]{})));
                        headers.add(value);
                    } catch (InvalidOperationException e) {
                        // attachments whose data cannot be read are skipped
                    }
                }
            }

            if (!StringHelper.isNullOrEmpty(exceptionInfo.getSubject())) {
                headers.add(new SubjectProperty(exceptionInfo.getSubject()));
            }

            // PidLidBusyStatus  
            if (exceptionInfo.hasOverrideFlags(32)) {
                switch (exceptionInfo.getBusyStatus()) {
                    // 0 - Appointment is scheduled as available.
                    case 0:
                        headers.add(new HeaderToken(
                                XorStringDecoder.decode(new byte[]{})));
                        break;
                    // 1 - Appointment is scheduled as time tentatively busy.
                    case 1:
                    // 2 - Appointment is scheduled as time busy.
                    case 2:
                    // 3 - Appointment is scheduled as time out of the office.
                    case 3:
                        headers.add(new HeaderToken(
                                XorStringDecoder.decode(new byte[]{})));
                        break;
                    default:
                        break;
                }
            }

            String id = getUid();
            if (StringHelper.isNullOrEmpty(id)) {
                id = theCal.getFlags().getValue();
            }

            headers.add(new TextProperty2(id));
            // reminder
            if (exceptionInfo.getReminderSet()) {
                // reminder offset split into days, hours and minutes
                int days = exceptionInfo.getReminderDelta() / 1440;
                int hours = (exceptionInfo.getReminderDelta() / 60) % 24;
                int minutes = exceptionInfo.getReminderDelta() % 60;

                RawValue trigger = new RawValue(days, hours, minutes, 0);
                PropertyBag pb = new PropertyBag(trigger);
                context.getProps().add(pb);
            }

            // Add exception
            calendar.getComponents().add(context);
        }
    }

    private MapiMessageContext addMainEvent(HeaderBlock calendar, String status) {
        MapiMessageContext context = new MapiMessageContext();
        int rtfFlags = getRawBodyRtf();
        if ((rtfFlags & 0x01) == 1 && this.attendees != null) {
            this.attendees.writeRecipients(context);
        }
        // Add attachments
        HeaderCollection2 contextHeaders = context.getHeaders();
        for (MapiAttachment attachment : attachments) {
            ItemCollection parameters = new ItemCollection();
            parameters.add(NamedConstant.STANDARD);
            parameters.add(VCardKnownName.STANDARD);
            parameters.add(ValueFactoryRegistry.getInstance().createValue(
                    XorStringDecoder.decode(new byte[]{}), attachment.getLongFileName()));
            contextHeaders
                    .add(new BinaryHeaderValue(parameters, attachment.getBinaryData()));
        }

        if (!StringHelper.isNullOrEmpty(status)) {
            // set the status on every attendee
            HeaderCollection2 hdrValue = context.findHeaders(HeaderField.ATTENDEE);
            if (hdrValue != null && hdrValue.count() > 0) {
                Iterator iterator = hdrValue.iterator();
                while (iterator.hasNext()) {
                    TextHeaderValue attendee = (TextHeaderValue) (HeaderField) iterator.next();
                    if (attendee != null) {
                        attendee.getParameters().remove(NamedValue2.PARTICIPATION_STATUS);
                        attendee.getParameters().add(new ResponseTag(status));
                    }
                }
            }

            contextHeaders.add(new NamedItem(getBody()));
        } else {
            contextHeaders.add(new StringProperty2(getBody()));
            if (getBodyType() != 0) {
                ItemCollection paramList2 = new ItemCollection();
                paramList2.add(new UrlValue(
                        XorStringDecoder.decode(new byte[]{})));
                contextHeaders
                        .add(new ExtensionName(paramList2, getBodyHtml()));
            }
        }

        // organizer
        if (organizer != null && (!StringHelper.isNullOrEmpty(organizer.getEmailAddress())
                || !StringHelper.isNullOrEmpty(organizer.getDisplayName()))) {
            String organizerId = organizer.getEmailAddress();
            if (organizerId == null) {
                organizerId = StringHelper.EMPTY;
            }

            String email = organizerId;
            AddressValue addrValue = new AddressValue();
            String displayName = !StringHelper.isNullOrEmpty(organizer.getDisplayName()) ? organizer.getDisplayName() : organizer.getEmailAddress();

            // name part before '<'
            int nameEnd = StringHelper.indexOf(displayName, '<');
            String name = nameEnd >= 0 && nameEnd < displayName.length()
                    ? StringHelper.substring(displayName, 0, nameEnd)
                    : displayName;

            // address part starting at '<'
            int emailStart = StringHelper.indexOf(email, '<');
            String result = emailStart >= 0 && emailStart < email.length()
                    ? StringHelper.trim(StringHelper.substring(email, emailStart), new char[]{})
                    : email;

            // add name
            addrValue.getParameters().add(new TextItem2(name));
            // add email
            addrValue.setValue(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{result}));
            contextHeaders.add(addrValue);
        }

        // keywords
        if (!StringHelper.isNullOrEmpty(keyWords))
            contextHeaders.add(new KeywordsProperty(keyWords));

        // start date
        DateTime startDate = (startDateTimeZone != null ? startDateTimeZone.convertToUtc(
                hasBodyData().Clone()) : hasBodyData()).Clone();
        TextProperty3 startProp = new TextProperty3();
        boolean startUtc = startDateTimeZone == null && startDate.getKind() == 1L;
        startProp.setValue(startDate.Clone(), startUtc);
        if (startDateTimeZone != null) {
            TimeZoneConverter timeZoneInfo =
                    TimeZoneResolver.resolve(startDateTimeZone.getKeyName());
            if (timeZoneInfo != null) {
                startProp.addParameter(new TimeZoneData(timeZoneInfo));
            }
        }

        contextHeaders.add(startProp);

        // end date
        DateTime endDate = (endDateTimeZone != null
                ? endDateTimeZone.convertToUtc(createNamedPropertyMapping().Clone())
                : createNamedPropertyMapping()).Clone();
        DateProperty endProp = new DateProperty();
        boolean endUtc = endDateTimeZone == null && endDate.getKind() == 1L;
        endProp.setValue(endDate.Clone(), endUtc);
        if (endDateTimeZone != null) {
            TimeZoneConverter timeZoneInfo =
                    TimeZoneResolver.resolve(endDateTimeZone.getKeyName());
            if (timeZoneInfo != null) {
                endProp.addParameter(new TimeZoneData(timeZoneInfo));
            }
        }

        contextHeaders.add(endProp);

        // RDate
        if (this.recurrence != null && this.recurrence.getRecurrencePattern() != null) {
            for (DateTime rdate : getRecurrence().getRecurrencePattern().getRecurrenceDates()) {
                AddressList dateList = new AddressList();
                dateList.addEntry(new Property(rdate.Clone()));
                contextHeaders.add(new MapiException(dateList));
            }
        }

        // location
        String location = getLocation();

        if (!StringHelper.isNullOrEmpty(location)) {
            contextHeaders
                    .add(new LocationProperty(location));
        }

        // sequence
        contextHeaders.add(new LongField(this.getSequence()));

        // summary
        String subject = this.getSubject();
        if (subject == null)
            subject = StringHelper.EMPTY;

        contextHeaders.add(new SubjectProperty(subject));

        // PidLidBusyStatus  
        switch (getBusyStatus()) {
            // 0 - Appointment is scheduled as available.
            case 0:
                contextHeaders.add(new HeaderToken(
                        XorStringDecoder.decode(new byte[]{})));

                contextHeaders.add(new IndexedValue(
                        XorStringDecoder.decode(new byte[]{})));
                break;
            // 1 - Appointment is scheduled as time tentatively busy.
            case 1:
                contextHeaders.add(new HeaderToken(
                        XorStringDecoder.decode(new byte[]{})));

                contextHeaders.add(new IndexedValue(
                        XorStringDecoder.decode(new byte[]{})));
                break;
            // 2 - Appointment is scheduled as time busy.
            case 2:
                contextHeaders.add(new HeaderToken(
                        XorStringDecoder.decode(new byte[]{})));

                contextHeaders.add(new IndexedValue(
                        XorStringDecoder.decode(new byte[]{})));
                break;
            // 3 - Appointment is scheduled as time out of the office.
            case 3:
                contextHeaders.add(new HeaderToken(
                        XorStringDecoder.decode(new byte[]{})));

                contextHeaders.add(new IndexedValue(
                        XorStringDecoder.decode(new byte[]{})));
                break;
            default:
                break;
        }

        if (isAllDay()) {
            contextHeaders.add(new PropertyString(
                    XorStringDecoder.decode(new byte[]{})));
        }

        String uid = getUid();
        if (StringHelper.isNullOrEmpty(uid)) {
            // use a new unique id instead
            uid = Bytes.newGuid().toString();
        }

        contextHeaders.add(new TextProperty2(uid));

        // reminder
        if (this.reminderSet) {
            // reminder offset before the start, split into days, hours and minutes
            int days = -reminderDelta / 1440;
            int hours = -(reminderDelta / 60) % 24;
            int minutes = -reminderDelta % 60;

            RawValue trigger = new RawValue(days, hours, minutes, 0);
            PropertyBag pb = new PropertyBag(trigger);
            if (!StringHelper.isNullOrEmpty(reminderFileParameter)) {
                pb.getHeaders().add(EwsStringValue.ATTACHED);
                pb.getHeaders().add(new BinaryHeaderValue(new StringWrapper(reminderFileParameter, 0)));

            } else {
                pb.getHeaders().add(EwsStringValue.PLAIN);
            }
            context.getProps().add(pb);

        }

        calendar.getComponents().add(context);
        return context;
    }

    private void writeOrganizer(MapiMessage message) {
        if (this.organizer != null) {
            if (!StringHelper.isNullOrEmpty(organizer.getEmailAddress())) {
                // sender e-mail address
                message.setStringPropertyByTag(203358238L,
                        organizer.getEmailAddress(), timestampTag());

                // sent representing e-mail address
                message.setStringPropertyByTag(6619166L,
                        organizer.getEmailAddress(), timestampTag());

            }

            if (!StringHelper.isNullOrEmpty(organizer.getDisplayName())) {
                // sender name
                message.setStringPropertyByTag(203030558L,
                        organizer.getDisplayName(), timestampTag());

                // organizer
                message.setSentRepresentingName(organizer.getDisplayName());
            }
        }
    }

    /**
     * Performs application-defined tasks associated with freeing, releasing, or resetting unmanaged resources.
     */
    @Override
    public void dispose() {
        unsubscribeRecurrence();
        super.dispose();
    }

    private static final ContactSchema messageClassMapper =
            new ContactSchema(
                    XorStringDecoder.decode(new byte[]{}),
                    XorStringDecoder.decode(new byte[]{}),
                    XorStringDecoder.decode(new byte[]{}),
                    XorStringDecoder.decode(new byte[]{}),
                    XorStringDecoder.decode(new byte[]{})
            );
}
