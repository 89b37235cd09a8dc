/*
 * Holds a calendar item's appointment data in typed fields and moves it between MAPI message
 * properties and calendar text. The loading constructor reads named properties from a source
 * message into the fields. toMapiMessage writes those fields back as properties, and
 * initRecipientsAndAttachments, buildEvent and addExceptions build the text components. The save
 * overloads pick the format: option 0 writes calendar text encoded as UTF-8, option 1 writes MSG,
 * and any other value throws. The recurrence object is created on first access and gets a change
 * listener. setRecurrence re-runs a duration check, and dispose removes the listener before base
 * cleanup.
 */
package com.aspose.email;

import com.aspose.email.internal.core.FileLocation;
import com.aspose.email.internal.core.NumberHelper;
import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.util.Date;
import java.util.Iterator;

/** 
 <p>Represents Outlook Calendar message.</p>*/
public final class MapiCalendar extends MapiMessageItemBase
{
    /**
     * Stores a fixed long property value and applies the static messageClass with two empty
     * strings. The five-argument constructor builds on this state by calling this() first.
     */
    public MapiCalendar() {
        setPropertyLong(873267203L, 265849L);
        setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
    }

    /**
     * Converts the java.util.Date arguments with DateTime.fromJava and delegates to the
     * package-level DateTime overload.
     */
    public MapiCalendar(String location, String subject, String body, Date startDate, Date endDate) {
        this(location, subject, body, DateTime.fromJava(startDate), DateTime.fromJava(endDate));
    }

    /**
     * Runs this() first so the default property and message class are in place before the fields
     * are filled. The dates are written into the existing DateTime fields through CloneTo instead
     * of replacing the field references.
     */
    MapiCalendar(String location, String subject, String body, DateTime startDate, DateTime endDate) {
        this();
        this.location = location;
        setSubject(subject);
        setBody(body);
        startDate.CloneTo(this.startDate);
        endDate.CloneTo(this.endDate);
    }

    /**
     * Meeting variant. It does not call this(), so the long property set by the default
     * constructor is not written here, and the item takes meetingMessageClass. The given
     * recipients are wrapped in a fresh attendees object.
     */
    MapiCalendar(String location, DateTime startDate, DateTime endDate, String organizerEmail, MapiRecipientCollection recipients) {
        setsIMapiMessageItemMembers(meetingMessageClass, StringHelper.EMPTY, StringHelper.EMPTY);
        this.organizerEmail = organizerEmail;
        this.location = location;
        startDate.CloneTo(this.startDate);
        endDate.CloneTo(this.endDate);
        this.attendees = new MapiCalendarAttendees();
        this.attendees.setAppointmentRecipients(recipients);
    }

    /**
     * Date overload of the meeting constructor; it converts both dates with DateTime.fromJava
     * before delegating.
     */
    public MapiCalendar(String location, String subject, String body, Date startDate, Date endDate, String organizerEmail, MapiRecipientCollection recipients) {
        this(location, subject, body, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizerEmail, recipients);
    }

    /**
     * Passes clones of the dates to the five-argument meeting constructor, then sets subject and
     * body, which that constructor does not take.
     */
    MapiCalendar(String location, String subject, String body, DateTime startDate, DateTime endDate, String organizerEmail, MapiRecipientCollection recipients) {
        this(location, startDate.Clone(), endDate.Clone(), organizerEmail, recipients);
        setSubject(subject);
        setBody(body);
    }

    /**
     * Wrapping a MapiMessage always enforces the message-class check.
     */
    MapiCalendar(MapiMessage message) {
        this(message, true);
    }

    /**
     * The super call must come first, so a null message passes null properties to the base before
     * checkNotNull rejects it. With the check enabled, an ArgumentException is thrown unless the
     * message class starts with the first constant or equals one of the other two. All three
     * comparisons use the option value 3 | 2.
     */
    MapiCalendar(MapiMessageItemBase message, boolean checkMessageClass) {
        super((message == null) ? null : message.getProperties());
        Checks.checkNotNull(message, StringDecoder.decode(new byte[]{}));
        this.cachedCodePage = message.getCodePage();
        if (checkMessageClass && !StringHelper.startsWith(message.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) (3 | 2)) && !StringHelper.equals(message.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) (3 | 2)) && !StringHelper.equals(message.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) (3 | 2))) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // Copies the source's named-property mapping so this item resolves named tags the same way
        // as the message it was built from.
        this.setNamedPropertyMapping(message.getNamedPropertyMapping());
        this.organizerEmail = message.tryGetPropertyString(0xC1F001E);
        this.organizerName = message.tryGetPropertyString(0xC1A001E);
        // The one-element arrays act as out parameters. Each is seeded with the field's current
        // value, and the field is only overwritten when the try call returns true.
        int[] v = {this.busyStatus};
        if (message.tryGetPropertyInt32(message.getNamedPropertyTag(0x8205), v)) {
            this.busyStatus = v[0];
        }

        this.location = message.tryGetPropertyString(message.getNamedPropertyTag(0x8208));
        // Unlike its neighbours, this result is assigned whatever the call returns. The array is
        // seeded with the current sequence, so that value is kept if the call leaves element 0
        // unchanged.
        v = new int[] { this.sequence };
        message.tryGetPropertyInt32(message.getNamedPropertyTag(0x8201), v);
        this.sequence = v[0];
        // v still holds the sequence here, but the guard means appointmentFlags changes only when
        // tag 0x8207 is found.
        if (message.tryGetPropertyInt32(message.getNamedPropertyTag(0x8207), v)) {
            this.appointmentFlags = v[0];
        }

        // Start and end use the same out-array idiom. The result is copied into the field objects
        // with CloneTo, because timeStamp is final and the date fields are also updated in place
        // elsewhere.
        DateTime[] r = new DateTime[] { this.startDate };
        message.tryGetPropertyDateTimeValue(message.getNamedPropertyTag(0x820D), r);
        r[0].CloneTo(this.startDate);
        r = new DateTime[] { endDate };
        message.tryGetPropertyDateTimeValue(message.getNamedPropertyTag(0x820E), r);
        r[0].CloneTo(this.endDate);
        // Keywords are found by a named-property name rather than a numeric id, and they are read
        // with getPropertyString, not a try variant.
        this.setKeyWords(message.getPropertyString(message.getNamedPropertyTagByName(StringDecoder.decode(new byte[]{}))));
        // A boolean property that reads as null is treated as false, so a missing all-day flag
        // means a timed event.
        Boolean booleanValue = message.getPropertyBoolean(message.getNamedPropertyTag(0x8215));
        if (booleanValue == null) {
            booleanValue = false;
        }

        this.allDay = booleanValue.booleanValue();
        booleanValue = message.getPropertyBoolean(message.getNamedPropertyTag(0x8503));
        if (booleanValue == null) {
            booleanValue = false;
        }

        this.reminderSet = booleanValue.booleanValue();
        if (message.tryGetPropertyInt32(message.getNamedPropertyTag(0x8501), v)) {
            this.reminderDelta = v[0];
        }

        // a stored sentinel value is replaced by the default of 15 minutes
        if (reminderDelta == 0x5AE980E1) {
            reminderDelta = 15;
        }

        this.reminderFileParameter = message.tryGetPropertyString(message.getNamedPropertyTag(0x851F));
        v = new int[] { responseStatus };
        if (message.tryGetPropertyInt32(message.getNamedPropertyTag(0x8217), v)) {
            responseStatus = v[0];
        }

        // Boolean.TRUE.equals treats a null property as not recurring. Only then is a recurrence
        // built, and no listener is subscribed on this path, unlike getRecurrence and
        // setRecurrence.
        boolean isRecurring = Boolean.TRUE.equals(message.getPropertyBoolean(message.getNamedPropertyTag(0x8223)));
        if (isRecurring) {
            this.eventRecurrence = new MapiCalendarEventRecurrence(message);
        }

        // Attendees are always rebuilt from the source message on this path, so getAttendees is
        // non-null after loading.
        this.attendees = new MapiCalendarAttendees(message);
        this.globalObjectId = message.tryGetPropertyData(message.getNamedPropertyTag(0x3));
        r = new DateTime[] { timeStamp };
        message.tryGetPropertyDateTimeValue(message.getNamedPropertyTag(0x1A), r);
        r[0].CloneTo(this.timeStamp);
        byte[] bytes;
        // A stored start time-zone blob is parsed. Without one, the start date is re-tagged
        // through specifyKind with kind 2, while a date that has a zone keeps the kind it was read
        // with.
        if ((bytes = message.tryGetPropertyData(message.getNamedPropertyTag(0x825E))) != null) {
            this.startTimeZone = MapiCalendarTimeZone.fromBytes(bytes);
        } else {
            this.startDate = DateTime.specifyKind(this.startDate, 2);
        }

        // Same rule for the end date, using tag 0x825F and endTimeZone.
        if ((bytes = message.tryGetPropertyData(message.getNamedPropertyTag(0x825F))) != null) {
            this.endTimeZone = MapiCalendarTimeZone.fromBytes(bytes);
        } else {
            this.endDate = DateTime.specifyKind(this.endDate, 2);
        }

        v = new int[]
                { this.clientIntent };
        // Tag 21 is the same id, 0x15, that toMapiMessage writes clientIntent under in the
        // calendarAssistant set.
        if (message.tryGetPropertyInt32(message.getNamedPropertyTag(21), v)) {
            this.clientIntent = v[0];
        }

        // Each source attachment is copied into this item's collection rather than shared with the
        // source message.
        for (MapiAttachment attachment : message.getAttachments()) {
            this.getAttachments_MapiCalendar_New().addMapiAttachment(attachment.copy());
        }

    }

    /**
     * Stores the given value in the same long property that the default constructor fixes. No
     * message class is set here.
     */
    MapiCalendar(long encoding) {
        setPropertyLong(873267203L, encoding);
    }

    /**
     * Attaches a CalendarEventHandler to the recurrence's changeListeners; nothing happens while
     * there is no recurrence. getRecurrence calls this after lazy creation, and setRecurrence
     * calls it after assignment.
     */
    private void subscribeRecurrence() {
        if (this.eventRecurrence != null) {
            this.eventRecurrence.changeListeners.add(new CalendarEventHandler(this));
        }

    }

    /**
     * Throws when the event length in minutes exceeds the pattern's getMaxOccurrences value.
     * Example: 10:00 to 12:00 gives 120, so a maximum of 100 throws and a maximum of 200 passes.
     * setRecurrence calls this with two nulls, so neither argument is read.
     */
    private void onRecurrenceChanged(Object sender, EventArgs args) {
        if (this.eventRecurrence != null && this.eventRecurrence.getRecurrencePattern() != null && computeDurationMinutes() > (this.eventRecurrence.getRecurrencePattern().getMaxOccurrences())) {
            throw new InvalidOperationException(
                    StringDecoder.decode(new byte[]{}));
        }

    }

    /**
     * Does nothing while there is no recurrence. It is called before a new recurrence is assigned
     * and from dispose.
     */
    private void unsubscribeRecurrence() {
        if (this.eventRecurrence != null) {
            this.eventRecurrence.changeListeners.remove(new RecurrenceChangeHandler(this));
        }

    }

    @Override
    final MapiMessage toMapiMessage() {
        // Starts from the base conversion and adds calendar-specific properties. prefix is 1 when
        // the store accepts Unicode and 0 otherwise; it is added to the organizer tags below, so
        // 0xC1F001E becomes 0xC1F001F.
        MapiMessage mapi = super.toMapiMessage();
        short prefix = (mapi.isStoreUnicodeOk() ? (short) 1 : (short) (0));
        // Attachment copies go into the output message, leaving this item's collection untouched.
        for (MapiAttachment attachment : attachments) {
            mapi.getAttachments().addMapiAttachment(attachment.copy());
        }

        // With at least one attachment, property 0xE1B000B is set to 1 and the message flags to
        // 17. Otherwise the flags are 1.
        if (mapi.getAttachments().size() != 0) {
            mapi.setPropertyLong(0xE1B000B, 1);
            mapi.setMessageFlags(17);
        } else {
            mapi.setMessageFlags(1);
        }

        if (!StringHelper.isNullOrEmpty(organizerName)) {
            mapi.setSenderName(organizerName);
        }

        // Property 0xE04001E is reset to an empty string on every conversion.
        mapi.setPropertyString(0xE04001E, "");
        long cursor = (long) (0xC1F001E + prefix);
        // When both the organizer field and the existing prefixed property are empty, an empty
        // byte array is written under the prefixed tag.
        if (StringHelper.isNullOrEmpty(organizerEmail) && StringHelper.isNullOrEmpty(tryGetPropertyString(cursor))) {
            mapi.setPropertyBytes(cursor, new byte[0]);
        }

        cursor = (long) (0xC1A001E + prefix);
        if (StringHelper.isNullOrEmpty(organizerName) && StringHelper.isNullOrEmpty(tryGetPropertyString(cursor))) {
            mapi.setPropertyBytes(cursor, new byte[0]);
        }

        // Recipients are rebuilt from attendees. A recipient of type 0 is not added to the list;
        // its address and name go into the organizer properties through writeRecipientProperties.
        // Response-requested is written as 1 or 0 only when an attendee list exists.
        mapi.getRecipients().clear();
        if (attendees != null && attendees.getAppointmentRecipients() != null) {
            for (MapiRecipient recipient : attendees.getAppointmentRecipients()) {
                if (recipient.getRecipientType() == 0) {
                    writeRecipientProperties(mapi, recipient);
                } else {
                    mapi.getRecipients().addMapiRecipient(recipient);
                }

            }

            mapi.setPropertyInt32(0x63000B, attendees.getResponseRequested() ? 1 : 0);
        }

        // Busy status, sequence and appointment flags are always written. Location is written only
        // when it is non-empty.
        mapi.setInt32PropertyById(busyStatus, 0x8205, PropertySets.appointment.getId());
        if (!StringHelper.isNullOrEmpty(location)) {
            mapi.setNamedStringProperty(location, 0x8208, PropertySets.appointment.getId());
        }

        mapi.setInt32PropertyById(sequence, 0x8201, PropertySets.appointment.getId());
        mapi.setInt32PropertyById(appointmentFlags, 0x8207, PropertySets.appointment.getId());
        // A date still equal to DateTime.MinValue counts as unset and is skipped. specifyKind with
        // the date's own kind keeps the kind when the date is written.
        if (DateTime.op_Inequality(startDate, DateTime.MinValue)) {
            mapi.setDatePropertyById(DateTime.specifyKind(startDate.Clone(), startDate.getKind()).Clone(),
                    0x820D, PropertySets.appointment.getId());
        }

        if (DateTime.op_Inequality(endDate, DateTime.MinValue)) {
            mapi.setDatePropertyById(DateTime.specifyKind(endDate.Clone(), endDate.getKind()).Clone(),
                    0x820E, PropertySets.appointment.getId());
        }

        // All-day, reminder-set and reminder-delta are always written. A non-empty reminder file
        // adds two boolean flags and the path as Unicode bytes under 0x851F.
        mapi.setBooleanPropertyById(this.isAllDay(), 0x8215, PropertySets.appointment.getId());
        mapi.setBooleanPropertyById(reminderSet, 0x8503, PropertySets.common.getId());
        mapi.setInt32PropertyById(reminderDelta, 0x8501, PropertySets.common.getId());
        if (!StringHelper.isNullOrEmpty(reminderFileParameter)) {
            mapi.setBooleanPropertyById(true, 0x851E, PropertySets.common.getId());
            mapi.setBooleanPropertyById(true, 0x851C, PropertySets.common.getId());
            mapi.setPropertyBytesById(31,
                    TextEncoding.getUnicode().getBytes(reminderFileParameter), 0x851FL, PropertySets.common.getId());
        }

        mapi.setInt32PropertyById(responseStatus, 0x8217, PropertySets.appointment.getId());
        // Without a stored global object id, bytes from createGuidBytes are used. They are not
        // kept in globalObjectId, and the same bytes are written under both id 0x23 and id 3.
        byte[] globalId = (globalObjectId == null) ? GlobalObjectIdHelper.createGuidBytes() : globalObjectId;
        mapi.setBinaryPropertyById(globalId, 0x23, PropertySets.meeting.getId());
        mapi.setBinaryPropertyById(globalId, 3, PropertySets.meeting.getId());
        if (DateTime.op_Inequality(timeStamp, DateTime.MinValue)) {
            mapi.setDatePropertyById(timeStamp.Clone(), 0x1A, PropertySets.meeting.getId());
        }

        // Written under id 0x15 so the loading constructor's read of tag 21 finds it again.
        mapi.setInt32PropertyById(clientIntent, 0x15, PropertySets.calendarAssistant.getId());
        // writeRecurrence can replace startDate and endDate with the pattern bounds, so this
        // item's own dates may change during conversion.
        writeRecurrence(mapi);
        if (this.getStartDateTimeZone() != null) {
            mapi.setBinaryPropertyById(this.getStartDateTimeZone().toBytes(), 0x825E, PropertySets.appointment.getId());
        }

        if (this.getEndDateTimeZone() != null) {
            mapi.setBinaryPropertyById(this.getEndDateTimeZone().toBytes(), 0x825F, PropertySets.appointment.getId());
        }

        return mapi;
    }

    private void writeRecurrence(MapiMessage mapi) {
        // Returns without writing anything unless both a recurrence and its pattern exist. This
        // stops a recurrence created lazily by getRecurrence, with no pattern, from marking the
        // message as recurring.
        if (eventRecurrence == null || eventRecurrence.getRecurrencePattern() == null) {
            return;
        }

        // Sets the recurring flag that the loading constructor checks through tag 0x8223. The
        // pattern's header form is formatted and parsed back into a RecurrenceRule, and its
        // friendly text is stored under 0x8232 only when non-empty.
        mapi.setBooleanPropertyById(true, 0x8223, PropertySets.common.getId());
        HeaderFieldParameters recurrenceString = eventRecurrence.getRecurrencePattern().b();
        RecurrenceRule recurrenceRule = RecurrenceRule.parse(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { recurrenceString }));
        if (recurrenceRule != null && !StringHelper.isNullOrEmpty(recurrenceRule.getFriendlyText())) {
            mapi.setNamedStringProperty(recurrenceRule.getFriendlyText(), 0x8232, PropertySets.appointment.getId());
        }

        MapiCalendarRecurrencePattern pattern = eventRecurrence.getRecurrencePattern();
        // Pattern start and end override the item's dates when they are not MinValue. This happens
        // before buildRecurrenceBytes, which reads the updated values.
        if (DateTime.op_Inequality(pattern.getPatternStart(), DateTime.MinValue)) {
            pattern.getPatternStart().CloneTo(startDate);
        }

        if (DateTime.op_Inequality(pattern.getPatternEnd(), DateTime.MinValue)) {
            pattern.getPatternEnd().CloneTo(endDate);
        }

        byte[] bytes = MapiCalendarRecurrencePatternFactory.buildRecurrenceBytes(pattern, this.getStartDateTime().Clone(),
                this.getEndDateTime().Clone(), eventRecurrence.getAppointmentTimeZoneDefinitionRecur(), allDay);
        if (bytes != null) {
            mapi.setBinaryPropertyById(bytes, 0x8216, PropertySets.appointment.getId());
        }

        // Each exception writes its own properties, given both this calendar and the target
        // message.
        for (MapiCalendarExceptionInfo exceptionDetail : pattern.getExceptions()) {
            exceptionDetail.writeTo(this, mapi);
        }

        // The first time-zone rule is written in fixed-size form under 0x8233 only when at least
        // one rule exists. The whole structure goes under 0x8260 whenever the structure is
        // present.
        if (eventRecurrence.getTimeZoneStruct() != null && eventRecurrence.getTimeZoneStruct().getTimeZoneRules().size() > 0) {
            mapi.setBinaryPropertyById(((MapiCalendarTimeZoneInfo) eventRecurrence.getTimeZoneStruct().getTimeZoneRules().get_Item(0)).toFixedBytes(),
                    0x8233, PropertySets.appointment.getId());
        }

        if (eventRecurrence.getTimeZoneStruct() != null) {
            mapi.setBinaryPropertyById(eventRecurrence.getTimeZoneStruct().toBytes(), 0x8260, PropertySets.appointment.getId());
        }

    }

    /**
     * Minutes before start. buildEvent splits it into days, hours and minutes, and the loading
     * constructor replaces the sentinel with 15.
     */
    private int reminderDelta;


    public final int getReminderDelta() {
        return reminderDelta;
    }

    public final void setReminderDelta(int value) {
        reminderDelta = NumberHelper.toInt32(value);
    }

    private boolean reminderSet;


    public final boolean getReminderSet() {
        return reminderSet;
    }

    public final void setReminderSet(boolean value) {
        reminderSet = value;
    }

    /**
     * A non-empty value turns the alarm into a file alarm in buildEvent and adds three reminder
     * properties in toMapiMessage.
     */
    private String reminderFileParameter;


    public final String getReminderFileParameter() {
        return reminderFileParameter;
    }

    public final void setReminderFileParameter(String value) {
        reminderFileParameter = value;
    }

    /**
     * Read only when the message class maps to index 4, where it picks between the two method
     * headers.
     */
    private boolean appointmentCounterProposal;


    public final boolean getAppointmentCounterProposal() {
        return appointmentCounterProposal;
    }

    public final void setAppointmentCounterProposal(boolean value) {
        appointmentCounterProposal = value;
    }

    /**
     * Round-trips under id 0x15 in the calendarAssistant property set.
     */
    private int clientIntent;


    public final int getClientIntent() {
        return clientIntent;
    }

    public final void setClientIntent(int value) {
        clientIntent = value;
    }

    /**
     * When set, buildEvent converts the start to UTC through it, and toMapiMessage writes it under
     * 0x825E. When null, the stored date is used as is.
     */
    private MapiCalendarTimeZone startTimeZone;


    public final MapiCalendarTimeZone getStartDateTimeZone() {
        return startTimeZone;
    }

    public final void setStartDateTimeZone(MapiCalendarTimeZone value) {
        startTimeZone = value;
    }

    private MapiCalendarTimeZone endTimeZone;


    public final MapiCalendarTimeZone getEndDateTimeZone() {
        return endTimeZone;
    }

    public final void setEndDateTimeZone(MapiCalendarTimeZone value) {
        endTimeZone = value;
    }

    /**
     * Null after the default or plain constructors, which is why toMapiMessage and buildEvent
     * check it before use.
     */
    private MapiCalendarAttendees attendees;


    public final MapiCalendarAttendees getAttendees() {
        return attendees;
    }

    public final void setAttendees(MapiCalendarAttendees value) {
        attendees = value;
    }

    /**
     * Null until it is loaded, set, or created by getRecurrence. Several write paths branch on
     * whether it is null.
     */
    private MapiCalendarEventRecurrence eventRecurrence;


    public final MapiCalendarEventRecurrence getRecurrence() {
        // Calling the getter creates an empty recurrence and subscribes the listener, so
        // afterwards eventRecurrence is non-null and initRecipientsAndAttachments calls its
        // writeTo.
        if (eventRecurrence == null) {
            eventRecurrence = new MapiCalendarEventRecurrence();
            subscribeRecurrence();
        }

        return eventRecurrence;
    }

    public final void setRecurrence(MapiCalendarEventRecurrence value) {
        // The order matters: unsubscribe the old recurrence, assign the new one, subscribe it,
        // then validate. If validation throws, the new value has already been assigned. A null
        // value skips the check.
        unsubscribeRecurrence();
        eventRecurrence = value;
        subscribeRecurrence();
        onRecurrenceChanged((Object) null, (EventArgs) null);
    }

    private boolean allDay;


    public final boolean isAllDay() {
        return allDay;
    }

    public final void setAllDay(boolean value) {
        allDay = value;
    }

    private String keyWords;


    public final String getKeyWords() {
        return keyWords;
    }

    public final void setKeyWords(String value) {
        keyWords = value;
    }

    /**
     * Owned by this item. The setters copy into it through CloneTo, while getStartDateTime returns
     * this object itself. DateTime.MinValue means unset to toMapiMessage.
     */
    private DateTime startDate = new DateTime();


    /**
     * Converts the internal DateTime to java.util.Date on every call.
     */
    public final Date getStartDate() {
        return DateTimeConverter.toJavaDate(getStartDateTime());
    }

    final DateTime getStartDateTime() {
        return startDate;
    }

    public final void setStartDate(Date value) {
        setStartDateTime(DateTime.fromJava(value));
    }

    final void setStartDateTime(DateTime value) {
        value.CloneTo(this.startDate);
    }

    /**
     * Same arrangement as startDate: setters copy in, the package getter returns the object
     * itself, and writeRecurrence may overwrite it with the pattern end.
     */
    private DateTime endDate = new DateTime();


    public final Date getEndDate() {
        return DateTimeConverter.toJavaDate(getEndDateTime());
    }

    final DateTime getEndDateTime() {
        return endDate;
    }

    public final void setEndDate(Date value) {
        setEndDateTime(DateTime.fromJava(value));
    }

    final void setEndDateTime(DateTime value) {
        value.CloneTo(this.endDate);
    }

    /**
     * Written as the event's IntegerValue header and repeated on every exception component.
     */
    private int sequence;


    public final int getSequence() {
        return sequence;
    }

    public final void setSequence(int value) {
        sequence = value;
    }

    /**
     * buildEvent emits headers only for values 0 to 3; other values add no busy headers.
     */
    private int busyStatus;


    public final int getBusyStatus() {
        return busyStatus;
    }

    public final void setBusyStatus(int value) {
        busyStatus = value;
    }

    private String location;


    public final String getLocation() {
        return location;
    }

    public final void setLocation(String value) {
        location = value;
    }

    /**
     * Returns the attachments collection itself, so additions made by the caller appear in both
     * output formats.
     */
    public final MapiAttachmentCollection getAttachments_MapiCalendar_New() {
        return attachments;
    }

    /**
     * Reads a length-prefixed string out of globalObjectId.
     */
    public final String getUid() {
        return GlobalObjectIdHelper.readLengthPrefixedString(globalObjectId);
    }

    /**
     * Encodes the value together with the current time, and stores the result in both the field
     * and the GLOBAL_OBJECT_ID property so they stay in step.
     */
    public final void setUid(String value) {
        globalObjectId = GlobalObjectIdHelper.encodeWithNow(value);
        setProperty(KnownPropertyList.GLOBAL_OBJECT_ID, globalObjectId);
    }

    /**
     * Final, so loading updates its contents through CloneTo instead of reassigning it.
     */
    private final DateTime timeStamp = new DateTime();
    private String organizerEmail;

    /**
     * Returns responseStatus. buildEvent tests the lowest bit of that value before writing
     * attendees.
     */
    final int getBodyText() {
        return responseStatus;
    }

    final void setResponseStatus(int value) {
        responseStatus = value;
    }

    /**
     * When non-empty, toMapiMessage uses it as the sender name, and buildEvent prefers it over
     * organizerEmail for the organizer's display name.
     */
    private String organizerName;

    /**
     * End minus start, in total minutes, converted by ResponseCodeFormatter.toInt32 with argument
     * 14. Example: 09:00 to 09:45 gives 45.
     */
    private int computeDurationMinutes() {
        return ResponseCodeFormatter.toInt32(Double.valueOf(DateTime.op_Subtraction(endDate, startDate).getTotalMinutes()), 14);
    }

    /** 
     Save message to file.
     
     @param outputFile Output file name.*/
    public final void save(String outputFile) {
        // Option 0 is the calendar-text format handled by writeWithCodePage.
        save(outputFile, 0);
    }

    /** 
     Save message to file.
     
     @param outputFile Output file name.
     @param saveOptions Save options. Options: vCalendar (default) or msg.*/
    public final void save(String outputFile, int saveOptions) {
        // A null or empty path is rejected before any file is opened.
        if (StringHelper.isNullOrEmpty(outputFile)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The stream is disposed in finally, so the file handle is released even when writing or
        // usage reporting throws.
        FileStream fs = new FileStream(outputFile, 2, 2);
        try {
            this.writeFormat(fs, saveOptions);
            Metered.reportUsage(fs);
        } finally {
            fs.dispose();
        }

    }

    /** 
     Save calendar with vCalendar format.
     
     @param stream Output stream object.*/
    public final void save(java.io.OutputStream stream) {
        // Runs a CalendarWriter for the output stream through TaskRunner instead of writing
        // directly.
        TaskRunner.run(new CalendarWriter(this, stream));
    }

    final void writeTo(Stream stream) {
        // Always uses option 0.
        writeFormat(stream, 0);
    }

    /** 
     Save message via stream.
     
     @param stream The stream or response stream
     @param saveOptions Save options. Options: vCalendar (default) or msg.*/
    public final void save(java.io.OutputStream stream, int saveOptions) {
        // Like the single-argument overload, but the save option is passed on to the
        // CalendarIndexWriter.
        TaskRunner.run(new CalendarIndexWriter(this, stream, saveOptions));
    }

    final void writeFormat(Stream stream, int saveOptions) {
        // Picks the encoding in this order: UTF-8 when the store accepts Unicode, then the
        // encoding for a positive code page, then the platform default. A code page of 0 or less
        // falls through to the default.
        TextEncoding encoding = TextEncoding.getDefault();
        if (this.isStoreUnicodeOk()) {
            encoding = TextEncoding.getUtf8();
        } else if (this.getCodePage() > 0) {
            encoding = EncodingResolver.forCodePage(this.getCodePage());
        }

        writeWithCodePage(stream, saveOptions, encoding);
    }

    final void writeWithCodePage(Stream stream, int saveOptions, TextEncoding encoding) {
        // Null streams and streams that cannot be written are rejected before any content is
        // built.
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!stream.canWrite()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        switch (saveOptions) {
            case 0:
                // Option 0 builds the calendar components, writes their text as UTF-8 bytes, then
                // rewinds with seek(0, 0) so the stream is positioned at its start. Option 1
                // writes MSG through toMapiMessage, and any other value throws with the option in
                // the message.
                CalendarObject calendar = initRecipientsAndAttachments();
                String cal = calendar.toString();
                byte[] calBytes = TextEncoding.getUtf8().getBytes(cal);
                stream.write(calBytes, 0, calBytes.length);
                stream.seek(0, 0);
                break;
            case 1:
                this.toMapiMessage().saveAsMsgStream(stream);
                break;
            default:
                throw new NotSupportedException(
                        StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[] { Integer.valueOf(saveOptions) }));
        }

    }

    final CalendarObject initRecipientsAndAttachments() {
        CalendarObject calendar = new CalendarObject();
        HeaderCollection2 definition;
        String iCalMessageClass = null;
        (definition = calendar.getProperties()).addHeader(ParameterizedValue.DEFAULT);
        switch (messageClassMap.indexOf(StringHelper.normalize(this.getMessageClass()))) {
            case 0:
                definition.addHeader(new MethodType(StringDecoder.decode(new byte[]{})));
                break;
            // Indexes 1, 2 and 4 also set iCalMessageClass. buildEvent uses it to put the body in
            // an HtmlBodyValue and to rewrite the attachment parameters.
            case 1:
                iCalMessageClass = StringDecoder.decode(new byte[]{});
                definition.addHeader(new MethodType(StringDecoder.decode(new byte[]{})));
                break;
            case 2:
                iCalMessageClass = StringDecoder.decode(new byte[]{});
                definition.addHeader(new MethodType(StringDecoder.decode(new byte[]{})));
                break;
            case 3:
                definition.addHeader(new MethodType(StringDecoder.decode(new byte[]{})));
                break;
            case 4:
                if (appointmentCounterProposal) {
                    definition.addHeader(new MethodType(StringDecoder.decode(new byte[]{})));
                } else {
                    definition.addHeader(new MethodType(StringDecoder.decode(new byte[]{})));
                }

                iCalMessageClass = StringDecoder.decode(new byte[]{});
                break;
            default:
                definition.addHeader(new MethodType(StringDecoder.decode(new byte[]{})));
                break;
        }

        definition.addHeader(new TextOption(StringDecoder.decode(new byte[]{})));
        // The event must be built and recurrence written before addExceptions, because
        // addExceptions parses calendar.toString() to generate occurrences and reads the event's
        // UID. Exceptions are only added when the pattern has at least one.
        CompositeName appointment = this.buildEvent(calendar, iCalMessageClass);
        if (this.eventRecurrence != null) {
            eventRecurrence.writeTo(calendar);
            if (this.eventRecurrence.getRecurrencePattern() != null && this.eventRecurrence.getRecurrencePattern()
                    .getExceptions().size() != 0) {
                this.addExceptions(calendar, appointment);
            }

        }

        return calendar;
    }

    private void addExceptions(CalendarObject calendar, CompositeName appointment) {
        // Serializes the calendar built so far, including the main event and its recurrence, so
        // CalendarRecurrence can generate the series' occurrences from it.
        String calendarStr = calendar.toString();
        CalendarRecurrence recurrence = new CalendarRecurrence(calendarStr);

        for (MapiCalendarExceptionInfo iCalExcept : this.getRecurrence().getRecurrencePattern().getExceptions()) {
            CompositeName exceptionApp = new CompositeName();
            HeaderCollection2 exceptionAppProperties = exceptionApp.getProperties();
            // The exception body is written only when flag 512 is set on the exception.
            if (iCalExcept.hasFlag(512)) {
                exceptionAppProperties.addHeader(new StringPropertyValue(iCalExcept.getBody()));
            }

            DateTime exDate;
            DateCollection generated;
            DateTime original;
            // Finds the last series occurrence up to the exception's start. If that occurrence is
            // earlier, its time of day is placed on the exception's date. Example: a daily 10:00
            // series with an exception moved to 14:00 on the 5th gives the 5th at 10:00. With no
            // occurrences, the exception start is used directly.
            if ((generated = recurrence.generateOccurrencesUntil((exDate = iCalExcept.getStartTime().Clone()))).size() > 0) {
                original = ((DateTime) generated.get_Item(generated.size() - 1)).Clone();
                exDate = DateTime.op_LessThan(original, iCalExcept.getStartTime())
                        ? new DateTime(iCalExcept.getStartTime().getYear(), iCalExcept.getStartTime().getMonth(),
                        iCalExcept.getStartTime().getDay(), original.getHour(), original.getMinute(),
                        original.getSecond(), original.getMillisecond(), original.getKind()) : original.Clone();
                exceptionAppProperties.addHeader(new DataPropertyValue(new DateTimeWithZone(exDate.Clone(), false)));
            } else {
                exceptionAppProperties.addHeader(
                        new DataPropertyValue(new DateTimeWithZone(iCalExcept.getStartTime().Clone(), false)));
            }

            exceptionAppProperties.addHeader(new IntegerValue(sequence));
            // All-day exceptions convert their times to UTC through the item's zones when present.
            // Timed exceptions write the raw times through setValueWithFlag with false.
            if (allDay) {
                DateTime dateStart = (startTimeZone != null)
                        ? startTimeZone.convertToUtc(iCalExcept.getStartTime().Clone())
                        : iCalExcept.getStartTime().Clone();
                exceptionAppProperties.addHeader(new DateTimeZoneProperty(new DateTimeValue2(dateStart.Clone())));
                DateTime dateEnd = (endTimeZone != null) ? endTimeZone.convertToUtc(iCalExcept.getEndTime().Clone())
                        : iCalExcept.getEndTime().Clone();
                exceptionAppProperties.addHeader(new DateTimeProperty(new DateTimeValue2(dateEnd.Clone())));
            } else {
                DateTimeZoneProperty dateStart = new DateTimeZoneProperty();
                dateStart.setValueWithFlag(iCalExcept.getStartTime().Clone(), false);
                exceptionAppProperties.addHeader(dateStart);
                DateTimeProperty dateEnd = new DateTimeProperty();
                dateEnd.setValueWithFlag(iCalExcept.getEndTime().Clone(), false);
                exceptionAppProperties.addHeader(dateEnd);
            }

            if (!StringHelper.isNullOrEmpty(iCalExcept.getLocation())) {
                exceptionAppProperties.addHeader(new ImapKeywordHeader(iCalExcept.getLocation()));
            }

            // Each exception attachment is written from its stream bytes with three parameters,
            // one of which carries its long file name.
            if (iCalExcept.getAttachments() != null) {
                for (MapiAttachment attach : iCalExcept.getAttachments()) {
                    byte[] b = attach.toStream().toArray();
                    AttachmentValueField attachment = new AttachmentValueField(new NameValueCollection(), b);
                    attachment.addParameter(
                            new NameStringPair(StringDecoder.decode(new byte[]{}), attach.getLongFileName()));

                    attachment.addParameter(new NamedValue(StringDecoder.decode(new byte[]{})));

                    attachment.addParameter(new NamedConstant2(StringDecoder.decode(new byte[]{})));

                    exceptionAppProperties.addHeader(attachment);
                }

            }

            if (!StringHelper.isNullOrEmpty(iCalExcept.getSubject())) {
                exceptionAppProperties.addHeader(new SummaryText(iCalExcept.getSubject()));
            }

            // Busy status is written only when flag 32 is set. Status 0 writes one text, and 1 to
            // 3 write another by falling through to the default break. Other values write nothing.
            if (iCalExcept.hasFlag(32)) {
                switch (iCalExcept.getBusyStatus()) {
                    case 0:
                        exceptionAppProperties.addHeader(new TextValue(StringDecoder.decode(new byte[]{})));
                        break;
                    case 1:
                    case 2:
                    case 3:
                        exceptionAppProperties.addHeader(new TextValue(StringDecoder.decode(new byte[]{})));
                    default:
                        break;
                }

            }

            String eventUid;
            // Falls back to the UID that buildEvent placed on the main event, so the exceptions
            // share its UID even when none is stored on this item.
            if (StringHelper.isNullOrEmpty(eventUid = this.getUid())) {
                eventUid = appointment.getUidField().getValue();
            }

            exceptionAppProperties.addHeader(new ImapStringSetting(eventUid));
            if (iCalExcept.getReminderSet()) {
                // Splits the delta into days, hours and minutes, keeping the signs positive.
                // Example: 1500 gives 1 day, 1 hour (1500 / 60 = 25, 25 % 24 = 1) and 0 minutes.
                int dayReminder = iCalExcept.getReminderDelta() / 1440;
                int hourReminder = iCalExcept.getReminderDelta() / 60 % 24;
                int minuteReminder = iCalExcept.getReminderDelta() % 60;
                Duration2 reminder = new Duration2(dayReminder, hourReminder, minuteReminder, 0);
                exceptionApp.getSettings2().add(new StringElement2(reminder));
            }

            calendar.getComponents().add(exceptionApp);
        }

    }

    private CompositeName buildEvent(CalendarObject calendar, String iCalMessageClass) {
        CompositeName appointment = new CompositeName();
        // Attendees are written only when the lowest bit of responseStatus is set and an attendee
        // object exists.
        if (!((responseStatus & 1) != 1 || attendees == null)) {
            attendees.writeAttendees(appointment);
        }

        HeaderCollection2 header;
        header = appointment.getProperties();
        // Each attachment becomes its own header with escape, Option1 and file-name parameters.
        for (MapiAttachment attachment : attachments) {
            NameValueCollection model;
            (model = new NameValueCollection()).addItem(NamedValue.ESCAPE);
            model.addItem(NamedConstant2.Option1);
            model.addItem(NameValueFactory.getInstance()
                    .create(StringDecoder.decode(new byte[]{}), attachment.getLongFileName()));

            header.addHeader(new AttachmentValueField(model, attachment.getBinaryData()));
        }

        // With iCalMessageClass set, each ATTACH header has its METHOD parameter replaced by the
        // class value, and the body goes out as HTML. Otherwise the body is written as plain text.
        if (!StringHelper.isNullOrEmpty(iCalMessageClass)) {
            HeaderField headerField;
            TextValueField attachmentField;
            HeaderCollection2 htmlHeaders;
            if ((htmlHeaders = appointment.getFieldHeaders(HeaderField.ATTACH)) != null && htmlHeaders.size() > 0) {
                Iterator iterator = htmlHeaders.iterator();

                while (iterator.hasNext()) {
                    headerField = (HeaderField) iterator.next();
                    if ((attachmentField = (TextValueField) headerField) != null) {
                        attachmentField.getParameters().removeItem(NameValuePair.METHOD);
                        attachmentField.getParameters().addItem(new TextEnumValue(iCalMessageClass));
                    }
                }
            }

            header.addHeader(new HtmlBodyValue(this.getBody()));
        } else {
            header.addHeader(new StringPropertyValue(this.getBody()));
        }

        if (!StringHelper.isNullOrEmpty(organizerEmail)) {
            MapiCalendarAttendeesEntry organizer = new MapiCalendarAttendeesEntry();
            // The display name is organizerName, or the email when the name is empty, cut before
            // the first '<'. Example: "Name <addr>" becomes "Name " and the email becomes "<addr>"
            // after trimEnd.
            String name = StringHelper.isNullOrEmpty(organizerName) ? organizerEmail : organizerName;
            int index = StringHelper.indexOf(name, '<');

            int emailIndex;
            if (index >= 0 && index < name.length()) {
                name = StringHelper.substring(name, 0, index);
            }

            String email = organizerEmail;
            if ((emailIndex = StringHelper.indexOf(organizerEmail, '<')) >= 0 && emailIndex < organizerEmail.length()) {
                email = StringHelper.trimEnd(StringHelper.substringFrom(organizerEmail, emailIndex), new char[] {});
            }

            organizer.getParameters().addItem(new TextHeaderField(name));

            organizer.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { email }));

            header.addHeader(organizer);
        }

        if (!StringHelper.isNullOrEmpty(this.getKeyWords())) {
            header.addHeader(new GenericTextHeader(this.getKeyWords()));
        }

        DateTime dateStart;
        DateTime dateEnd;
        // All-day dates are converted to UTC through the zones when present and written as
        // DateTimeValue2 without a zone reference. Timed dates are also converted to UTC but get a
        // TimeZoneInfo attached when findZoneOrDefault resolves the zone's key name.
        if (this.isAllDay()) {
            dateStart = (this.startTimeZone != null) ? this.startTimeZone.convertToUtc(this.startDate.Clone())
                    : this.startDate.Clone();
            header.addHeader(new DateTimeZoneProperty(new DateTimeValue2(dateStart.Clone())));
            dateEnd = (this.endTimeZone != null) ? this.endTimeZone.convertToUtc(this.endDate.Clone())
                    : this.endDate.Clone();
            header.addHeader(new DateTimeProperty(new DateTimeValue2(dateEnd.Clone())));
        } else {
            dateStart = (this.startTimeZone != null) ? this.startTimeZone.convertToUtc(this.startDate.Clone())
                    : this.startDate.Clone();
            DateTimeZoneProperty dateStartProperty = new DateTimeZoneProperty();
            dateStartProperty.setValueWithFlag(dateStart.Clone(), false);
            TimeZoneInfo constructor;
            if (this.startTimeZone != null && (constructor = TimeZoneResolver.findZoneOrDefault(this.startTimeZone.getKeyName())) != null) {
                dateStartProperty.setTimeZone(new ClientSession(constructor));
            }

            header.addHeader(dateStartProperty);
            dateEnd = (this.endTimeZone != null) ? this.endTimeZone.convertToUtc(this.endDate.Clone())
                    : this.endDate.Clone();
            DateTimeProperty dateEndProperty = new DateTimeProperty();
            dateEndProperty.setValueWithFlag(dateEnd.Clone(), false);
            TimeZoneInfo constructor2;
            if (this.endTimeZone != null && (constructor2 = TimeZoneResolver.findZoneOrDefault(this.endTimeZone.getKeyName())) != null) {
                dateEndProperty.setTimeZone(new ClientSession(constructor2));
            }

            header.addHeader(dateEndProperty);
        }

        // Adds one recurrence-date header per date. eventRecurrence is already non-null here, so
        // getRecurrence creates nothing.
        if (this.eventRecurrence != null && this.eventRecurrence.getRecurrencePattern() != null) {
            Iterator iterator = this.getRecurrence().getRecurrencePattern().getRecurrenceDates().iterator();

            while (iterator.hasNext()) {
                DateTime dt = (DateTime) iterator.next();
                CommaSeparatedList3 dtValue;
                (dtValue = new CommaSeparatedList3()).addValue(new DateTimeValue2(dt.Clone()));
                header.addHeader(new RecurrenceDateHeader(dtValue));
            }
        }

        if (!StringHelper.isNullOrEmpty(this.getLocation())) {
            header.addHeader(new ImapKeywordHeader(this.getLocation()));
        }

        header.addHeader(new IntegerValue(this.getSequence()));

        String subject;
        // A null subject is written as an empty summary so the header is always present.
        if ((subject = this.getSubject()) == null) {
            subject = StringHelper.EMPTY;
        }

        header.addHeader(new SummaryText(subject));

        // Busy status 0 to 3 each add a pair of headers; other values add neither.
        switch (this.getBusyStatus()) {
            case 0:
                header.addHeader(new TextValue(StringDecoder.decode(new byte[]{})));
                header.addHeader(new ValueAttribute2(StringDecoder.decode(new byte[]{})));
                break;
            case 1:
                header.addHeader(new TextValue(StringDecoder.decode(new byte[]{})));
                header.addHeader(new ValueAttribute2(StringDecoder.decode(new byte[]{})));
                break;
            case 2:
                header.addHeader(new TextValue(StringDecoder.decode(new byte[]{})));
                header.addHeader(new ValueAttribute2(StringDecoder.decode(new byte[]{})));
                break;
            case 3:
                header.addHeader(new TextValue(StringDecoder.decode(new byte[]{})));
                header.addHeader(new ValueAttribute2(StringDecoder.decode(new byte[]{})));
                break;
            default:
                break;
        }

        if (isAllDay()) {
            header.addHeader(new NamedAttribute(StringDecoder.decode(new byte[]{})));
        }

        String eventUid;
        // When no UID is stored, one is taken from a new PropertyGroup. It is not saved back, so
        // it is produced again on every call.
        if (StringHelper.isNullOrEmpty(eventUid = this.getUid())) {
            PropertyGroup group;
            eventUid = (group = PropertyGroup.create()).toString();
        }

        header.addHeader(new ImapStringSetting(eventUid));
        if (this.reminderSet) {
            // The trigger is negative so the alarm fires before the start. Example: delta 90 gives
            // -90 / 1440 = 0 days, -(90 / 60) % 24 = -1 hour and -90 % 60 = -30 minutes.
            int dayReminder = -this.reminderDelta / 1440;
            int hourReminder = -(this.reminderDelta / 60) % 24;
            int minuteReminder = -this.reminderDelta % 60;
            Duration2 reminder = new Duration2(dayReminder, hourReminder, minuteReminder, 0);
            StringElement2 alarm = new StringElement2(reminder);
            // A non-empty reminder file makes a file alarm carrying the path as a FileLocation.
            // Otherwise the default alarm parameter is used.
            if (!StringHelper.isNullOrEmpty(this.reminderFileParameter)) {
                alarm.getField().addParameter(StringEnumValue.FILE_ALARM);
                alarm.getField().addParameter(new AttachmentValueField(new FileLocation(this.reminderFileParameter)));
            } else {
                alarm.getField().addParameter(StringEnumValue.DEFAULT_ALARM);
            }

            appointment.getSettings2().add(alarm);
        }

        // The event is added before returning, so the later toString in addExceptions includes it.
        calendar.getComponents().add(appointment);
        return appointment;
    }

    private void writeRecipientProperties(MapiMessage mapi, MapiRecipient recipient) {
        // These are the same tags the loading constructor reads into organizerEmail and
        // organizerName, so a type-0 recipient is read back as the organizer. Both strings use
        // this item's encoding.
        if (!StringHelper.isNullOrEmpty(recipient.getEmailAddress())) {
            mapi.setPropertyStringWithEncoding(0xC1F001E, recipient.getEmailAddress(), this.getEncoding());
            mapi.setPropertyStringWithEncoding(0x65001E, recipient.getEmailAddress(), this.getEncoding());
        }

        if (!StringHelper.isNullOrEmpty(recipient.getDisplayName())) {
            mapi.setPropertyStringWithEncoding(0xC1A001E, recipient.getDisplayName(), this.getEncoding());
            mapi.setSentRepresentingName(recipient.getDisplayName());
        }

    }

    /** 
     Disposes all objects associated with current instance.*/
    @Override
    public final void dispose() {
        // Removes the recurrence listener before the base releases its resources.
        this.unsubscribeRecurrence();
        super.dispose();
    }

    /**
     * Its lowest bit decides whether buildEvent writes attendees. It round-trips through named id
     * 0x8217.
     */
    private int responseStatus;
    private int appointmentFlags;
    private byte[] globalObjectId;
    private static final String messageClass = StringDecoder.decode(new byte[]{});
    private static final String meetingMessageClass = StringDecoder.decode(new byte[]{});
    /**
     * Built once from five decoded keys. Their order gives the indexes 0 to 4 that the switch in
     * initRecipientsAndAttachments uses.
     */
    private static final KeywordLookup messageClassMap;

    static {
        messageClassMap = new KeywordLookup(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

}
