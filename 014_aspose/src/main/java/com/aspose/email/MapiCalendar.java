/*
 * Models a calendar appointment as a MAPI property bag plus cached fields, and converts it either
 * to a MAPI message or to ICS calendar text. Start and end times, location, sequence, busy status
 * and state live in the property bag. Organizer, attendees, recurrence, reminder, UID, time zones
 * and keywords are held in fields; the MapiMessageItemBase constructor copies them out of a
 * message, and toMapiMessage writes them back. The save overloads all funnel into saveToStream,
 * which either builds ICS text through toIcsCalendar, buildEvent and addExceptions, or writes the
 * result of toMapiMessage.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Alignment;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.TextBuffer2;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.io.StreamFlusher;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.lang.TypeHelper;
import com.aspose.email.internal.text.Encoding;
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

/**
 * Property-bag values are read live on each getter call. Cached fields only reach an output when
 * toMapiMessage or toIcsCalendar runs, so changing a field later does not touch a message produced
 * earlier.
 */
public final class MapiCalendar extends MapiMessageItemBase {
    private MapiElectronicAddress organizer;
    private static final String messageClass = StringDecoder.decode(new byte[]{});
    private MapiCalendarTimeZone startDateTimeZone;
    private MapiCalendarTimeZone endDateTimeZone;
    private String keyWords;
    private boolean allDay;
    private MapiCalendarEventRecurrence recurrence;
    private MapiCalendarAttendees attendees;
    /**
     * Raw bytes read from named id 3 or built by setUid; getUid decodes them. When null,
     * toMapiMessage writes bytes obtained from newUniqueBytes without storing them here, so every
     * conversion requests a fresh value.
     */
    private byte[] uidData;
    /**
     * Final and updated in place with CloneTo by the MAPI constructor. toMapiMessage writes it
     * under id 26 only when it differs from DateTime.MinValue.
     */
    private final DateTime lastModifiedTime = new DateTime();
    /**
     * Stays 0 unless the source message carried an int32 under id 21 or setClientIntent is called;
     * toMapiMessage always writes it back.
     */
    private int clientIntent;
    private boolean appointmentCounterProposal;
    private boolean reminderSet;
    /**
     * Treated as minutes by both alarm builders, which divide it by 1440 for days and by 60 for
     * hours.
     */
    private int reminderDelta;
    /**
     * When non-empty, toMapiMessage sets two extra booleans (ids 34078 and 34076) and stores the
     * text as UTF-16 under 34079, and buildEvent emits the KEY_A alarm with an attachment instead
     * of KEY_B.
     */
    private String reminderFileParameter;

    /**
     * Blank appointment: no organizer, no attendees, no recurrence. Counts one metered operation
     * when metered licensing is enabled.
     */
    public MapiCalendar() {
        setInt64Property(873267203L, 265849L);
        setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
        // Id 33303 is the same id getState reads, so a calendar built here starts at state 0.
        // buildEvent then skips attendee output until bit 1 is set with setStateForced.
        setInt64PropertyById(0L, 33303, ConstantTable.constantFive.getValue());
        if (MeteredLicense.isEnabled()) {
            Metered.countOperation();
        }
    }

    /**
     * Public overloads taking java.util.Date convert both ends with JavaDateConverter.fromJavaDate
     * and delegate to the DateTime versions.
     */
    public MapiCalendar(String location, String summary, String description, Date startDate, Date endDate) {
        this(location, summary, description, JavaDateConverter.fromJavaDate(startDate), JavaDateConverter.fromJavaDate(endDate));
    }

    /**
     * Goes through this() first, so the message class, state 0 and the metering count are all
     * applied before the fields are set.
     */
    MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate) {
        this();
        setLocation(location);
        setSubject(summary);
        setBody(description);
        // The DateTime values are cloned before storage, so the caller's instances are not shared
        // with the property bag.
        setStartDateTime(startDate.Clone());
        setEndDateTime(endDate.Clone());
    }

    /**
     * Shared base for the organizer/attendee overloads. It does not call this(): it sets the
     * message class itself and stores state 1, which makes buildEvent write the attendees.
     * Metering is counted by its callers, not here, so each public construction counts once.
     */
    MapiCalendar(String location, DateTime startDate, DateTime endDate, String organizer, MapiRecipientCollection attendees) {
        setInt64Property(873267203L, 265849L);
        setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
        setState(1);
        // The organizer string is converted to an address. The MapiElectronicAddress overload
        // later replaces this object with the caller's own.
        this.organizer = MapiElectronicAddress.to_MapiElectronicAddress(organizer);
        setLocation(location);
        setStartDateTime(startDate.Clone());
        setEndDateTime(endDate.Clone());
        // A fresh attendee holder always wraps the given recipient collection, even when that
        // collection is null.
        this.attendees = new MapiCalendarAttendees();
        this.attendees.setAppointmentRecipients(attendees);
    }

    public MapiCalendar(String location, String summary, String description, Date startDate, Date endDate, String organizer, MapiRecipientCollection attendees) {
        this(location, summary, description, JavaDateConverter.fromJavaDate(startDate), JavaDateConverter.fromJavaDate(endDate), organizer, attendees);
    }

    MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate, String organizer, MapiRecipientCollection attendees) {
        this(location, startDate.Clone(), endDate.Clone(), organizer, attendees);
        setSubject(summary);
        setBody(description);
        if (MeteredLicense.isEnabled()) {
            Metered.countOperation();
        }
    }

    public MapiCalendar(String location, String summary, String description, Date startDate, Date endDate, MapiElectronicAddress organizer, MapiRecipientCollection attendees) {
        this(location, summary, description, JavaDateConverter.fromJavaDate(startDate), JavaDateConverter.fromJavaDate(endDate), organizer, attendees);
    }

    MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate, MapiElectronicAddress organizer, MapiRecipientCollection attendees) {
        // A null organizer passes a null string to the base constructor. The original object, null
        // included, then overwrites whatever address the base constructor built, so its display
        // name is kept.
        this(location, startDate.Clone(), endDate.Clone(), organizer == null ? null : organizer.getEmailAddress(), attendees);
        this.organizer = organizer;
        setSubject(summary);
        setBody(description);
        if (MeteredLicense.isEnabled()) {
            Metered.countOperation();
        }
    }

    /**
     * Always validates the message class; the two-argument form lets internal callers skip that
     * check.
     */
    MapiCalendar(MapiMessage msg) {
        this(msg, true);
    }

    MapiCalendar(MapiMessageItemBase msg, boolean checkMessageClass) {
        // The ternary keeps a null msg from throwing inside the super call, so the explicit
        // requireNonNull on the next line is what reports the null argument.
        super(msg == null ? null : msg.getProperties());
        ArgumentGuard.requireNonNull(msg, StringDecoder.decode(new byte[]{}));
        this.codePage = msg.getCodePage();
        // With checking on, the message class must match one of four accepted forms, two compared
        // whole and two as prefixes; anything else throws ArgumentException before any field is
        // read.
        if (checkMessageClass && !StringHelper.areEqual(msg.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)
                && !StringHelper.startsWith(msg.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)
                && !StringHelper.startsWith(msg.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)
                && !StringHelper.areEqual(msg.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        setNamedPropertyMapping(msg.getNamedPropertyMapping());
        // Organizer rebuild: an address plus name yields a named address; a name alone yields an
        // address with only the display name; neither leaves organizer null.
        String organizerAddress = msg.tryGetPropertyString(203358238L);
        String organizerName = msg.tryGetPropertyString(203030558L);
        if (!StringHelper.isNullOrEmpty(organizerAddress)) {
            this.organizer = new MapiElectronicAddress(organizerAddress);
            this.organizer.setDisplayName(organizerName);
        } else if (!StringHelper.isNullOrEmpty(organizerName)) {
            this.organizer = new MapiElectronicAddress();
            this.organizer.setDisplayName(organizerName);
        }
        this.keyWords = msg.getPropertyString(msg.resolveTagByName(StringDecoder.decode(new byte[]{})));
        // Absent booleans (null from getPropertyBoolean) are read as false for all-day,
        // reminder-set and the recurrence flag.
        Boolean propertyBoolean = msg.getPropertyBoolean(msg.resolveTagById(33301));
        if (propertyBoolean == null) {
            propertyBoolean = false;
        }
        this.allDay = propertyBoolean;
        Boolean propertyBoolean2 = msg.getPropertyBoolean(msg.resolveTagById(34051));
        if (propertyBoolean2 == null) {
            propertyBoolean2 = false;
        }
        this.reminderSet = propertyBoolean2;
        long reminderDeltaTag = msg.resolveTagById(34049);
        // The single-element array acts as an out parameter seeded with the current field value, 0
        // at this point, so a missing property leaves reminderDelta at 0.
        int[] reminderDeltaValue = {this.reminderDelta};
        msg.tryGetPropertyInt32(reminderDeltaTag, reminderDeltaValue);
        this.reminderDelta = reminderDeltaValue[0];
        // placeholder value stored for an unset reminder; fall back to 15
        if (this.reminderDelta == 1525252321) {
            this.reminderDelta = 15;
        }
        // Read with tryGetPropertyString, so an absent property leaves the field null and the
        // alarm uses the KEY_B form.
        this.reminderFileParameter = msg.tryGetPropertyString(msg.resolveTagById(34079));
        Boolean propertyBoolean3 = msg.getPropertyBoolean(msg.resolveTagById(33315));
        if (propertyBoolean3 == null) {
            propertyBoolean3 = false;
        }
        // Recurrence is loaded only when the boolean under id 33315 is true; writeRecurrence sets
        // that same flag, so a round trip keeps the pattern.
        if (propertyBoolean3) {
            this.recurrence = new MapiCalendarEventRecurrence(msg);
            if (this.recurrence.getRecurrencePattern() != null) {
                // Missing start or end times (DateTime.MinValue) are filled from the recurrence
                // pattern, so getDurationMinutes and the ICS output have real values.
                if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue)) {
                    setStartDateTime(this.recurrence.getRecurrencePattern().getStartDateTime().Clone());
                }
                if (DateTime.op_Equality(getEndDateTime(), DateTime.MinValue)) {
                    setEndDateTime(this.recurrence.getRecurrencePattern().getEndDateTime().Clone());
                }
            }
        }
        // Unlike the constructors above, the attendee holder is built from the whole message.
        this.attendees = new MapiCalendarAttendees(msg);
        // Id 3 is the same id toMapiMessage writes the UID bytes to, alongside 35.
        this.uidData = msg.tryGetPropertyData(msg.resolveTagById(3));
        long lastModifiedTag = msg.resolveTagById(26);
        DateTime[] dateTimeArr = {this.lastModifiedTime};
        msg.tryReadDateTime(lastModifiedTag, dateTimeArr);
        dateTimeArr[0].CloneTo(this.lastModifiedTime);
        byte[] startZoneData = msg.tryGetPropertyData(msg.resolveTagById(33374));
        // A stored start-zone blob becomes startDateTimeZone and is also pushed into the
        // recurrence pattern, so both share one zone object. Without a blob, a start time of kind
        // 0 is relabelled as kind 2.
        if (startZoneData != null) {
            this.startDateTimeZone = MapiCalendarTimeZone.fromBytes(startZoneData);
            if (this.recurrence != null && this.recurrence.getRecurrencePattern() != null) {
                this.recurrence.getRecurrencePattern().setTimeZone(this.startDateTimeZone);
            }
        } else if (getStartDateTime().getKind() == 0L) {
            setStartDateTime(DateTime.specifyKind(getStartDateTime(), 2L));
        }
        byte[] endZoneData = msg.tryGetPropertyData(msg.resolveTagById(33375));
        if (endZoneData != null) {
            this.endDateTimeZone = MapiCalendarTimeZone.fromBytes(endZoneData);
        } else if (getStartDateTime().getKind() == 0L) {
            setEndDateTime(DateTime.specifyKind(getEndDateTime(), 2L));
        }
        // clientIntent is assigned only when the lookup reports success, so a missing property
        // keeps the default 0 rather than whatever the out array holds.
        int i = 0;
        int[] clientIntentValue = {0};
        long clientIntentTag = msg.resolveTagById(21);
        clientIntentValue[0] = i;
        boolean hasClientIntent = msg.tryGetPropertyInt32(clientIntentTag, clientIntentValue);
        int intent = clientIntentValue[0];
        if (hasClientIntent) {
            this.clientIntent = intent;
        }
        // Exception attachments are left out; writeRecurrence adds exception attachments from the
        // pattern's exception list when the message is written back.
        for (MapiAttachment attachment : msg.getAttachments()) {
            if (!MapiCalendarExceptionInfo.isExceptionAttachment(attachment)) {
                this.attachments.addMapiAttachment(attachment.copy());
            }
        }
        // Keeps the source message's item id, so the wrapped calendar refers to the same stored
        // item.
        setItemId(msg.getItemId());
    }

    /**
     * Minimal form: only the one int64 property is set, with no message class and no state, so
     * callers must fill in the rest themselves.
     */
    MapiCalendar(long storeSupportMask) {
        setInt64Property(873267203L, storeSupportMask);
    }

    /**
     * Hooks onRecurrenceChanged to the current recurrence object. getRecurrence calls it after
     * lazy creation and setRecurrence after replacing the object.
     */
    private void subscribeRecurrenceEvents() {
        if (this.recurrence != null) {
            this.recurrence.recurrenceChanged.add(new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e) {
                    MapiCalendar.this.onRecurrenceChanged(sender, e);
                }
            });
        }
    }

    /**
     * Validation hook run when the recurrence raises recurrenceChanged and directly by
     * setRecurrence. It may throw InvalidOperationException, which then propagates out of that
     * setter or out of the recurrence change.
     */
    private void onRecurrenceChanged(Object sender, EventArgs args) {
        if (this.recurrence != null && this.recurrence.getRecurrencePattern() != null && getDurationMinutes() > this.recurrence.getRecurrencePattern().getPatternKind()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }

    private void unsubscribeRecurrenceEvents() {
        if (this.recurrence != null) {
            this.recurrence.recurrenceChanged.remove(new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e) {
                    MapiCalendar.this.onRecurrenceChanged(sender, e);
                }
            });
        }
    }

    @Override
    MapiMessage toMapiMessage() {
        MapiMessage toMapiMessage = super.toMapiMessage();
        int i = toMapiMessage.isStoreUnicodeOk() ? 1 : 0;
        // Regular attachments are copied rather than shared, so later changes to the result do not
        // alter this calendar's attachment list.
        for (MapiAttachment attachment : this.attachments) {
            toMapiMessage.getAttachments().addMapiAttachment(attachment.copy());
        }
        // Message flags start at 1, and the 0x10 bit is added when any attachment exists. With one
        // attachment the flags become 0x11 (17).
        long flags = 1L;
        if (toMapiMessage.getAttachments().size() != 0) {
            toMapiMessage.setInt64Property(236650507L, 1L);
            flags |= 0x10L;
        }
        toMapiMessage.setMessageFlags(flags);
        toMapiMessage.setStringProperty(235143198L, "");
        writeOrganizer(toMapiMessage);
        // Recipients inherited from the base message are discarded, so the attendee list is the
        // only source of recipients in the output.
        toMapiMessage.getRecipients().clear();
        if (this.attendees != null && this.attendees.getAppointmentRecipients() != null) {
            for (MapiRecipient recipient : this.attendees.getAppointmentRecipients()) {
                toMapiMessage.getRecipients().addMapiRecipient(recipient);
            }
            // Response-requested is stored as an int32 1 or 0, and only when an attendee recipient
            // collection exists.
            toMapiMessage.setInt32Property(6488075L, this.attendees.getResponseRequested() ? 1 : 0);
        }
        toMapiMessage.setBooleanPropertyById(isAllDay(), 33301, ConstantTable.constantFive.getValue());
        toMapiMessage.setBooleanPropertyById(this.reminderSet, 34051, ConstantTable.constantOne.getValue());
        toMapiMessage.setInt32PropertyById(this.reminderDelta, 34049, ConstantTable.constantOne.getValue());
        // An empty or null reminder file parameter writes none of the three related properties,
        // rather than clearing them.
        if (!StringHelper.isNullOrEmpty(this.reminderFileParameter)) {
            toMapiMessage.setBooleanPropertyById(true, 34078, ConstantTable.constantOne.getValue());
            toMapiMessage.setBooleanPropertyById(true, 34076, ConstantTable.constantOne.getValue());
            toMapiMessage.setTypedPropertyById(31, Encoding.getUnicode().encode(this.reminderFileParameter), 34079L, ConstantTable.constantOne.getValue());
        }
        byte[] uid = this.uidData;
        if (uid == null) {
            uid = CalendarPropertyHelper.newUniqueBytes();
        }
        byte[] bArr = uid;
        // The same UID bytes go under ids 35 and 3; the MAPI constructor reads id 3, so the UID
        // survives a round trip.
        toMapiMessage.setBinaryPropertyById(bArr, 35, ConstantTable.constantSix.getValue());
        toMapiMessage.setBinaryPropertyById(bArr, 3, ConstantTable.constantSix.getValue());
        if (DateTime.op_Inequality(this.lastModifiedTime, DateTime.MinValue)) {
            toMapiMessage.setDateTimePropertyById(this.lastModifiedTime.Clone(), 26, ConstantTable.constantSix.getValue());
        }
        toMapiMessage.setInt32PropertyById(this.clientIntent, 21, ConstantTable.constantSeventeen.getValue());
        // Recurrence is written after the plain properties so the exception attachments it adds
        // land in the already-populated message.
        writeRecurrence(toMapiMessage);
        // The zone blobs are written under the same ids (33374, 33375) that the MAPI constructor
        // reads them from.
        if (getStartDateTimeZone() != null) {
            toMapiMessage.setBinaryPropertyById(getStartDateTimeZone().toBytes(), 33374, ConstantTable.constantFive.getValue());
        }
        if (getEndDateTimeZone() != null) {
            toMapiMessage.setBinaryPropertyById(getEndDateTimeZone().toBytes(), 33375, ConstantTable.constantFive.getValue());
        }
        return toMapiMessage;
    }

    /**
     * Does nothing unless a recurrence with a pattern exists. It sets the recurrence flag, writes
     * the optional friendly text, the binary pattern, an attachment per exception, and the
     * time-zone blobs.
     */
    private void writeRecurrence(MapiMessage mapiMessage) {
        if (this.recurrence != null && this.recurrence.getRecurrencePattern() != null) {
            mapiMessage.setBooleanPropertyById(true, 33315, ConstantTable.constantFive.getValue());
            RecurrenceRuleValue recurrenceData = this.recurrence.getRecurrencePattern().getRecurrenceData();
            // The pattern's recurrence data is formatted into a rule string and re-parsed only to
            // get readable text. The text is stored under 33330 only when parsing succeeds and
            // produces a non-empty result.
            RecurrenceRule parse = RecurrenceRule.parse(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{recurrenceData}));
            if (parse != null && !StringHelper.isNullOrEmpty(parse.getFriendlyText())) {
                mapiMessage.setNamedStringProperty(parse.getFriendlyText(), 33330, ConstantTable.constantFive.getValue());
            }
            MapiCalendarRecurrencePattern recurrencePattern = this.recurrence.getRecurrencePattern();
            // The pattern's own start and end win when set. Otherwise the appointment's start and
            // end are used, so a pattern without dates still gets a valid range.
            DateTime Clone = getStartDateTime().Clone();
            if (DateTime.op_Inequality(recurrencePattern.getStartDateTime(), DateTime.MinValue)) {
                recurrencePattern.getStartDateTime().CloneTo(Clone);
            }
            DateTime Clone2 = getEndDateTime().Clone();
            if (DateTime.op_Inequality(recurrencePattern.getEndDateTime(), DateTime.MinValue)) {
                recurrencePattern.getEndDateTime().CloneTo(Clone2);
            }
            // The recurrence's own zone definition is preferred, falling back to
            // startDateTimeZone; a null here is passed on to buildPatternBytes as is.
            MapiCalendarTimeZone appointmentTimeZoneDefinitionRecur = this.recurrence.getAppointmentTimeZoneDefinitionRecur();
            if (appointmentTimeZoneDefinitionRecur == null) {
                appointmentTimeZoneDefinitionRecur = getStartDateTimeZone();
            }
            // A null result writes no pattern blob, and that also disables the start-zone fallback
            // further down.
            byte[] patternBytes = MapiCalendarRecurrencePatternFactory.buildPatternBytes(recurrencePattern, Clone.Clone(), Clone2.Clone(), getStartDateTime().Clone(), getEndDateTime().Clone(), this.recurrence.getClipStartTime().Clone(), this.recurrence.getClipEndTime().Clone(), appointmentTimeZoneDefinitionRecur, this.allDay);
            if (patternBytes != null) {
                mapiMessage.setBinaryPropertyById(patternBytes, 33302, ConstantTable.constantFive.getValue());
            }
            // Each exception adds its own attachment to mapiMessage, passing this calendar for
            // context.
            Iterator it = recurrencePattern.getExceptions().iterator();
            while (it.hasNext()) {
                ((MapiCalendarExceptionInfo) it.next()).addExceptionAttachment(this, mapiMessage);
            }
            // The zone struct under id 33331 comes first from the recurrence's timeZoneStruct,
            // then from the recurrence definition's first rule, and finally from the start zone's
            // first rule. Each later source is used only when the earlier ones have no rules.
            if (this.recurrence.getTimeZoneStruct() != null && this.recurrence.getTimeZoneStruct().getTimeZoneRules().size() > 0) {
                mapiMessage.setBinaryPropertyById(this.recurrence.getTimeZoneStruct().getTimeZoneRules().get_Item(0).toTimeZoneStruct(), 33331, ConstantTable.constantFive.getValue());
            }
            if (this.recurrence.getAppointmentTimeZoneDefinitionRecur() != null) {
                mapiMessage.setBinaryPropertyById(this.recurrence.getAppointmentTimeZoneDefinitionRecur().toBytes(), 33376, ConstantTable.constantFive.getValue());
                if ((this.recurrence.getTimeZoneStruct() == null || this.recurrence.getTimeZoneStruct().getTimeZoneRules().size() == 0) && this.recurrence.getAppointmentTimeZoneDefinitionRecur().getTimeZoneRules().size() > 0) {
                    mapiMessage.setBinaryPropertyById(this.recurrence.getAppointmentTimeZoneDefinitionRecur().getTimeZoneRules().get_Item(0).toTimeZoneStruct(), 33331, ConstantTable.constantFive.getValue());
                }
            } else if (patternBytes != null && getStartDateTimeZone() != null) {
                // Fallback when the recurrence has no zone definition: the start zone's first rule
                // gets flag bit 1 set, then the start zone is written as the recurrence definition
                // under 33376.
                MapiCalendarTimeZone startDateTimeZone = getStartDateTimeZone();
                if (startDateTimeZone.getTimeZoneRules().size() > 0) {
                    startDateTimeZone.getTimeZoneRules().get_Item(0).setTimeZoneFlags(startDateTimeZone.getTimeZoneRules().get_Item(0).getTimeZoneFlags() | 1);
                }
                mapiMessage.setBinaryPropertyById(startDateTimeZone.toBytes(), 33376, ConstantTable.constantFive.getValue());
                if ((this.recurrence.getTimeZoneStruct() == null || this.recurrence.getTimeZoneStruct().getTimeZoneRules().size() == 0) && startDateTimeZone.getTimeZoneRules().size() > 0) {
                    mapiMessage.setBinaryPropertyById(startDateTimeZone.getTimeZoneRules().get_Item(0).toTimeZoneStruct(), 33331, ConstantTable.constantFive.getValue());
                }
            }
            return;
        }
    }

    public final MapiElectronicAddress getOrganizer() {
        return this.organizer;
    }

    public final void setOrganizer(MapiElectronicAddress value) {
        this.organizer = value;
    }

    public final int getReminderDelta() {
        return this.reminderDelta;
    }

    public final void setReminderDelta(int value) {
        this.reminderDelta = Alignment.align(value);
    }

    public final boolean getReminderSet() {
        return this.reminderSet;
    }

    public final void setReminderSet(boolean value) {
        this.reminderSet = value;
    }

    public final String getReminderFileParameter() {
        return this.reminderFileParameter;
    }

    public final void setReminderFileParameter(String value) {
        this.reminderFileParameter = value;
    }

    public final boolean getAppointmentCounterProposal() {
        return this.appointmentCounterProposal;
    }

    public final void setAppointmentCounterProposal(boolean value) {
        this.appointmentCounterProposal = value;
    }

    public final int getClientIntent() {
        return this.clientIntent;
    }

    public final void setClientIntent(int value) {
        this.clientIntent = value;
    }

    public final MapiCalendarTimeZone getStartDateTimeZone() {
        return this.startDateTimeZone;
    }

    /**
     * Rule flags are refreshed from the current start time only when a start time exists, so set
     * the start date before assigning the zone.
     */
    public final void setStartDateTimeZone(MapiCalendarTimeZone value) {
        this.startDateTimeZone = value;
        if (this.startDateTimeZone != null && DateTime.op_Inequality(getStartDateTime(), DateTime.MinValue)) {
            this.startDateTimeZone.updateRuleFlags(getStartDateTime().Clone());
        }
    }

    public final MapiCalendarTimeZone getEndDateTimeZone() {
        return this.endDateTimeZone;
    }

    public final void setEndDateTimeZone(MapiCalendarTimeZone value) {
        this.endDateTimeZone = value;
        if (this.endDateTimeZone != null && DateTime.op_Inequality(getStartDateTime(), DateTime.MinValue)) {
            this.endDateTimeZone.updateRuleFlags(getStartDateTime().Clone());
        }
    }

    public final MapiCalendarAttendees getAttendees() {
        return this.attendees;
    }

    public final void setAttendees(MapiCalendarAttendees value) {
        this.attendees = value;
    }

    /**
     * Lazily creates an empty recurrence and subscribes to it. Any call, even a read-only one,
     * therefore makes recurrence non-null, and the ICS output then calls writeTo on it.
     */
    public final MapiCalendarEventRecurrence getRecurrence() {
        if (this.recurrence == null) {
            this.recurrence = new MapiCalendarEventRecurrence();
            subscribeRecurrenceEvents();
        }
        return this.recurrence;
    }

    /**
     * Swaps handlers around the assignment and then runs the validation once, so an invalid
     * combination throws from this setter even though the new value is already stored.
     */
    public final void setRecurrence(MapiCalendarEventRecurrence value) {
        unsubscribeRecurrenceEvents();
        this.recurrence = value;
        subscribeRecurrenceEvents();
        onRecurrenceChanged((Object) null, (EventArgs) null);
    }

    public final boolean isAllDay() {
        return this.allDay;
    }

    public final void setAllDay(boolean value) {
        this.allDay = value;
    }

    public final String getKeyWords() {
        return this.keyWords;
    }

    public final void setKeyWords(String value) {
        this.keyWords = value;
    }

    public final Date getStartDate() {
        return JavaDateConverter.toJavaDate(getStartDateTime());
    }

    /**
     * Reads the named start property (id 33293). When that id does not resolve (a tag of 1 or
     * less), it rebuilds the time from two int32 properties at ids 13 and 14 using
     * fromDosDateTime. It returns DateTime.MinValue when neither source exists.
     */
    DateTime getStartDateTime() {
        DateTime Clone = DateTime.MinValue.Clone();
        long resolveTagById = resolveTagById(33293);
        if (resolveTagById > 1L) {
            DateTime[] dateTimeArr = {Clone};
            tryReadDateTime(resolveTagById, dateTimeArr);
            dateTimeArr[0].CloneTo(Clone);
        } else {
            long resolveTagById2 = resolveTagById(13);
            if (resolveTagById2 > 1L) {
                MapiProperty mapiProperty = getProperties().get_Item(resolveTagById2);
                // A property whose data type is not 3 is read as 0 rather than rejected, so a
                // wrongly typed half still produces a date.
                int int32 = mapiProperty != null && mapiProperty.getDataType() == 3 ? mapiProperty.getInt32() : 0;
                long resolveTagById3 = resolveTagById(14);
                MapiProperty mapiProperty2 = getProperties().get_Item(resolveTagById3);
                CalendarPropertyHelper.fromDosDateTime(int32, mapiProperty2 != null && mapiProperty2.getDataType() == 3 ? mapiProperty2.getInt32() : 0).CloneTo(Clone);
            }
        }
        return Clone;
    }

    public final void setStartDate(Date value) {
        setStartDateTime(JavaDateConverter.fromJavaDate(value));
    }

    /**
     * Re-specifying the kind to its own value keeps the caller's kind while storing a separate
     * clone under 33293.
     */
    void setStartDateTime(DateTime dateTime) {
        setDateTimePropertyById(DateTime.specifyKind(dateTime.Clone(), dateTime.getKind()).Clone(), 33293, ConstantTable.constantFive.getValue());
    }

    public final Date getEndDate() {
        return JavaDateConverter.toJavaDate(getEndDateTime());
    }

    /**
     * Mirror of getStartDateTime using the named id 33294, with fallback ids 15 and 16; it returns
     * DateTime.MinValue when nothing is stored.
     */
    DateTime getEndDateTime() {
        DateTime Clone = DateTime.MinValue.Clone();
        long resolveTagById = resolveTagById(33294);
        if (resolveTagById > 1L) {
            DateTime[] dateTimeArr = {Clone};
            tryReadDateTime(resolveTagById, dateTimeArr);
            dateTimeArr[0].CloneTo(Clone);
        } else {
            long resolveTagById2 = resolveTagById(15);
            if (resolveTagById2 > 1L) {
                MapiProperty mapiProperty = getProperties().get_Item(resolveTagById2);
                int int32 = mapiProperty != null && mapiProperty.getDataType() == 3 ? mapiProperty.getInt32() : 0;
                long resolveTagById3 = resolveTagById(16);
                MapiProperty mapiProperty2 = getProperties().get_Item(resolveTagById3);
                CalendarPropertyHelper.fromDosDateTime(int32, mapiProperty2 != null && mapiProperty2.getDataType() == 3 ? mapiProperty2.getInt32() : 0).CloneTo(Clone);
            }
        }
        return Clone;
    }

    public final void setEndDate(Date value) {
        setEndDateTime(JavaDateConverter.fromJavaDate(value));
    }

    void setEndDateTime(DateTime dateTime) {
        setDateTimePropertyById(DateTime.specifyKind(dateTime.Clone(), dateTime.getKind()).Clone(), 33294, ConstantTable.constantFive.getValue());
    }

    /**
     * The out array starts at 0, and that is what is returned if the lookup does not fill it. ICS
     * output always writes this number as the sequence.
     */
    public final int getSequence() {
        long tag = resolveTagById(33281);
        int i = 0;
        int[] iArr = {0};
        tryGetPropertyInt32(tag, iArr);
        return iArr[0];
    }

    public final void setSequence(int value) {
        setInt32PropertyById(value, 33281, ConstantTable.constantFive.getValue());
    }

    /**
     * Returns -1 when the property is missing, which falls into the default branch of buildEvent's
     * switch, so no transparency or busy-status line is written.
     */
    public final int getBusyStatus() {
        int i = 0;
        long tag = resolveTagById(33285);
        int[] iArr = {0};
        boolean tryGetPropertyInt32 = tryGetPropertyInt32(tag, iArr);
        int status = iArr[0];
        if (tryGetPropertyInt32) {
            return status;
        }
        return -1;
    }

    public final void setBusyStatus(int value) {
        setInt32PropertyById(value, 33285, ConstantTable.constantFive.getValue());
    }

    public final String getLocation() {
        return tryGetPropertyString(resolveTagById(33288));
    }

    /**
     * Null or empty input is ignored, so this setter cannot clear an existing location.
     */
    public final void setLocation(String value) {
        if (!StringHelper.isNullOrEmpty(value)) {
            setNamedStringProperty(value, 33288, ConstantTable.constantFive.getValue());
        }
    }

    /**
     * Decoded from the cached uidData, not from the property bag, so it reflects the loaded
     * message or the last setUid call.
     */
    public final String getUid() {
        return CalendarPropertyHelper.readEmbeddedString(this.uidData);
    }

    /**
     * Updates both the cached bytes and the GLOBAL_OBJECT_ID property, keeping getUid and the base
     * properties in step.
     */
    public final void setUid(String value) {
        this.uidData = CalendarPropertyHelper.buildTimestampedBytes(value);
        setProperty(KnownPropertyList.GLOBAL_OBJECT_ID, this.uidData);
    }

    /**
     * Stored as a named string property; toIcsCalendar uses it when the save options supply no
     * product identifier.
     */
    public final String getProductId() {
        return CalendarPropertyHelper.getNamedStringProperty(StringDecoder.decode(new byte[]{}), this);
    }

    public final void setProductId(String value) {
        CalendarPropertyHelper.setNamedStringProperty(value,
                StringDecoder.decode(new byte[]{}),
                this);
    }

    /**
     * Only bit 1 is tested anywhere here: in buildEvent, where it switches attendee output on.
     */
    final int getState() {
        int i = 0;
        long tag = resolveTagById(33303);
        int[] iArr = {0};
        tryGetPropertyInt32(tag, iArr);
        return iArr[0];
    }

    final void setState(int state) {
        setInt32PropertyById(state, 33303, ConstantTable.constantFive.getValue());
    }

    /**
     * Whole minutes between end and start. For example, 09:00 to 10:30 gives 90.0 total minutes,
     * converted to 90. Missing times read as MinValue, so the difference can be 0 or span the full
     * range.
     */
    private int getDurationMinutes() {
        return TypeHelper.toInt32(Double.valueOf(DateTime.op_Subtraction(getEndDateTime(), getStartDateTime()).getTotalMinutes()), 14);
    }

    public final void setStateForced(int state) {
        setState(state);
    }

    /**
     * Builds a new MapiMessage on every call through toMapiMessage, so edits to the result do not
     * flow back into this calendar.
     */
    public final MapiMessage getUnderlyingMessage() {
        return toMapiMessage();
    }

    /**
     * The file stream is disposed in finally even when saving throws. Output is counted for
     * metering only after a successful save.
     */
    public final void save(String filePath, MapiCalendarSaveOptions saveOptions) {
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        FileStream fileStream = new FileStream(filePath, 2, 2);
        try {
            saveToStream(fileStream, saveOptions);
            if (MeteredLicense.isEnabled()) {
                Metered.countOutput(fileStream);
            }
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    /**
     * StreamFlusher.run invokes the callback with a Stream built over the given OutputStream; the
     * real work is in saveToStream.
     */
    public final void save(OutputStream stream, MapiCalendarSaveOptions saveOptions) {
        StreamFlusher.run(new StreamCallback(stream) {
            @Override
            public void invoke(Stream stream1) {
                MapiCalendar.this.saveToStream(stream1, saveOptions);
            }
        });
    }

    /**
     * All save paths land here. Stream and options must be non-null and the stream writable.
     * Format 0 writes ICS text and format 1 writes MSG; any other format throws
     * NotSupportedException.
     */
    void saveToStream(Stream stream, MapiCalendarSaveOptions options) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (options == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!stream.canWrite()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        switch (options.getSaveFormat()) {
            case 0:
                {
                    // castAs may give null when the options are not ICS options, and toIcsCalendar
                    // reads options without a null check.
                    String ics = toIcsCalendar(TypeHelper.castAs(options, MapiCalendarIcsSaveOptions.class)).toString();
                    byte[] encode = Encoding.getUTF8().encode(ics);
                    stream.write(encode, 0, encode.length);
                    // After writing, the stream is rewound to its start. This applies to the ICS
                    // path only; the MSG path leaves the position where writeMsg ends.
                    stream.seek(0L, 0);
                    break;
                }
            case 1:
                // A product identifier from the options is written into a fresh message copy, so
                // the calendar's own stored product id is left unchanged.
                if (options.getProductIdentifier() != null) {
                    MapiMessage toMapiMessage = toMapiMessage();
                    CalendarPropertyHelper.setNamedStringProperty(options.getProductIdentifier(),
                            StringDecoder.decode(new byte[]{}), toMapiMessage);
                    toMapiMessage.writeMsg(stream);
                    break;
                }
                toMapiMessage().writeMsg(stream);
                break;
            default:
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{EnumExtensions.toString(AppointmentSaveFormat.class, options.getSaveFormat())}));
        }
    }

    /**
     * Defaults to the ICS save options.
     */
    public final void save(String filePath) {
        save(filePath, MapiCalendarSaveOptions.getDefaultIcs());
    }

    /**
     * Same flow as the options overload, with the int format turned into options by
     * MapiCalendarSaveOptions.fromSaveFormat.
     */
    public final void save(String filePath, int saveFormat) {
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        FileStream fileStream = new FileStream(filePath, 2, 2);
        try {
            saveToStreamFormat(fileStream, saveFormat);
            if (MeteredLicense.isEnabled()) {
                Metered.countOutput(fileStream);
            }
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    public final void save(OutputStream stream) {
        StreamFlusher.run(new StreamCallback(stream) {
            @Override
            public void invoke(Stream stream) {
                MapiCalendar.this.saveDefaultToStream(stream);
            }
        });
    }

    void saveDefaultToStream(Stream stream) {
        saveToStream(stream, MapiCalendarSaveOptions.getDefaultIcs());
    }

    public final void save(OutputStream stream, int saveFormat) {
        StreamFlusher.run(new StreamCallback(stream) {
            @Override
            public void invoke(Stream stream1) {
                MapiCalendar.this.saveToStreamFormat(stream1, saveFormat);
            }
        });
    }

    void saveToStreamFormat(Stream stream, int saveFormat) {
        saveToStream(stream, MapiCalendarSaveOptions.fromSaveFormat(saveFormat));
    }

    /**
     * Builds the calendar object: version, a method chosen from the message class, product id,
     * then the main event from buildEvent. After that it optionally restores the original time
     * stamp, writes the recurrence and appends one event per exception. Exceptions must come after
     * recurrence.writeTo because addExceptions re-parses the text written so far.
     */
    final IcsReader toIcsCalendar(MapiCalendarIcsSaveOptions options) {
        IcsReader icsReader = new IcsReader();
        PropertyList calendarProperties = icsReader.getProperties();
        calendarProperties.add(VersionProperty.EMPTY);
        String statusValue = null;
        // The lower-cased message class is looked up in nameMappings; a class not in the table
        // gives an index outside 0 to 4 and takes the default method. Indexes 1, 2 and 4 also set
        // statusValue, which changes how buildEvent writes attendees and body.
        switch (nameMappings.indexOf(StringHelper.toLowerInvariant(getMessageClass()))) {
            case 0:
                calendarProperties.add(new MethodProperty(StringDecoder.decode(new byte[]{})));
                break;
            case 1:
                calendarProperties.add(new MethodProperty(StringDecoder.decode(new byte[]{})));
                statusValue = StringDecoder.decode(new byte[]{});
                break;
            case 2:
                calendarProperties.add(new MethodProperty(StringDecoder.decode(new byte[]{})));
                statusValue = StringDecoder.decode(new byte[]{});
                break;
            case 3:
                calendarProperties.add(new MethodProperty(StringDecoder.decode(new byte[]{})));
                break;
            case 4:
                // For the same message class, the counter-proposal flag selects between two method
                // values.
                if (this.appointmentCounterProposal) {
                    calendarProperties.add(new MethodProperty(StringDecoder.decode(new byte[]{})));
                } else {
                    calendarProperties.add(new MethodProperty(StringDecoder.decode(new byte[]{})));
                }
                statusValue = StringDecoder.decode(new byte[]{});
                break;
            default:
                calendarProperties.add(new MethodProperty(StringDecoder.decode(new byte[]{})));
                break;
        }
        // Product id order: options, then the stored named property, then a built-in default, so
        // the product id line is always present.
        String productIdentifier = options.getProductIdentifier();
        if (productIdentifier == null) {
            productIdentifier = getProductId();
        }
        String productId = productIdentifier;
        if (productId == null) {
            productId = StringDecoder.decode(new byte[]{});
        }
        calendarProperties.add(new ProductIdProperty(productId));
        AlarmComponent event = buildEvent(icsReader, statusValue);
        // When asked, the time stamp entry buildEvent wrote is overwritten with the value stored
        // under tag 805765184. If that tag is absent or the entry is missing, the generated stamp
        // stays.
        if (options.getKeepOriginalDateTimeStamp()) {
            PropertyList eventProperties = event.getProperties();
            DateTime Clone = DateTime.MinValue.Clone();
            DateTime[] dateTimeArr = {Clone};
            boolean tryReadDateTime = tryReadDateTime(805765184L, dateTimeArr);
            dateTimeArr[0].CloneTo(Clone);
            if (tryReadDateTime) {
                DateTimeStringParser dateTimeStringParser = (DateTimeStringParser) eventProperties.get(PropertyBase.DATE_TIME_STAMP);
                if (dateTimeStringParser != null) {
                    dateTimeStringParser.setDateTime(Clone.Clone(), true);
                }
            }
        }
        // Only a non-null recurrence is written, but getRecurrence creates one lazily, so calling
        // it earlier changes this output.
        if (this.recurrence != null) {
            this.recurrence.writeTo(icsReader);
            if (this.recurrence.getRecurrencePattern() != null && this.recurrence.getRecurrencePattern().getExceptions().size() != 0) {
                addExceptions(icsReader, event);
            }
        }
        return icsReader;
    }

    /**
     * Turns each recurrence exception into its own event component that carries the recurrence id,
     * sequence, times, location, attachments, summary, transparency, the shared UID and an
     * optional alarm.
     */
    private void addExceptions(IcsReader icsReader, AlarmComponent event) {
        // The recurrence is rebuilt from the ICS text produced so far, so occurrences follow
        // exactly what was just written.
        CalendarRecurrence calendarRecurrence = new CalendarRecurrence(icsReader.toString());
        for (MapiCalendarExceptionInfo info : getRecurrence().getRecurrencePattern().getExceptions()) {
            AlarmComponent exceptionEvent = new AlarmComponent();
            PropertyList properties = exceptionEvent.getProperties();
            if (info.hasFlags(512)) {
                properties.add(new DescriptionProperty(info.getBody()));
            }
            // Occurrences are generated from the exception's start. When none come back, the
            // exception start itself becomes the recurrence id.
            DateCollection occurrences = calendarRecurrence.generateOccurrencesFrom(info.getStartDateTimeValue().Clone());
            if (occurrences.size() > 0) {
                DateTime Clone = occurrences.get_Item(occurrences.size() - 1).Clone();
                // If the last occurrence lies before the exception start, the id takes the
                // exception's date with the occurrence's time of day. An occurrence at 09:00 on an
                // earlier day and an exception moved to 14:00 give the exception's day at 09:00.
                DateTime recurrenceId = DateTime.op_LessThan(Clone, info.getStartDateTimeValue())
                        ? new DateTime(info.getStartDateTimeValue().getYear(), info.getStartDateTimeValue().getMonth(), info.getStartDateTimeValue().getDay(), Clone.getHour(),
                        Clone.getMinute(), Clone.getSecond(), Clone.getMillisecond(), Clone.getKind()) : Clone.Clone();
                properties.add(new RecurrenceIdProperty(new DateTimeStamp(recurrenceId.Clone(), recurrenceId.getKind() == 1L)));
            } else {
                properties.add(new RecurrenceIdProperty(new DateTimeStamp(info.getStartDateTimeValue().Clone(), info.getStartDateTimeValue().getKind() == 1L)));
            }
            properties.add(new SequenceProperty(getSequence()));
            // All-day exceptions are converted to local time through the stored zones and written
            // as date-only values. Other exceptions keep their times, flagged when their kind is
            // 1.
            if (this.allDay) {
                DateTime Clone2 = this.startDateTimeZone != null ? this.startDateTimeZone.toLocalTime(info.getStartDateTimeValue().Clone()) : info.getStartDateTimeValue().Clone();
                properties.add(new TimeFormatter(new DateOnlyValue(Clone2.Clone())));
                DateTime Clone3 = this.endDateTimeZone != null ? this.endDateTimeZone.toLocalTime(info.getEndDateTimeValue().Clone()) : info.getEndDateTimeValue().Clone();
                properties.add(new DateFormatter(new DateOnlyValue(Clone3.Clone())));
            } else {
                TimeFormatter timeFormatter = new TimeFormatter();
                timeFormatter.setDateTime(info.getStartDateTimeValue().Clone(), info.getStartDateTimeValue().getKind() == 1L);
                properties.add(timeFormatter);
                DateFormatter dateFormatter = new DateFormatter();
                dateFormatter.setDateTime(info.getEndDateTimeValue().Clone(), info.getEndDateTimeValue().getKind() == 1L);
                properties.add(dateFormatter);
            }
            if (!StringHelper.isNullOrEmpty(info.getLocation())) {
                properties.add(new LocationProperty(info.getLocation()));
            }
            // Each attachment is embedded as binary data with its long file name. Attachments
            // whose conversion throws InvalidOperationException are dropped without failing the
            // whole export.
            if (info.getAttachments() != null) {
                for (MapiAttachment attachment : info.getAttachments()) {
                    try {
                        byte[] data = attachment.toMemoryStream().toArray();
                        AttachProperty attach = new AttachProperty(new HeaderCollection2(), data);
                        attach.addParameter(new CustomParameter(StringDecoder.decode(new byte[]{}),
                                attachment.getLongFileName()));
                        attach.addParameter(new ValueKind(StringDecoder.decode(new byte[]{})));
                        attach.addParameter(new ValueEnum2(StringDecoder.decode(new byte[]{})));
                        properties.add(attach);
                    } catch (InvalidOperationException e) {
                        // attachments that cannot be read are skipped
                    }
                }
            }
            if (!StringHelper.isNullOrEmpty(info.getSubject())) {
                properties.add(new SummaryProperty(info.getSubject()));
            }
            // Transparency is written only when exception flag 32 is set. Status 0 uses one value,
            // statuses 1 to 3 share another, and anything else writes nothing.
            if (info.hasFlags(32)) {
                switch (info.getBusyStatus()) {
                    case 0:
                        properties.add(new TransparencyProperty(StringDecoder.decode(new byte[]{})));
                        break;
                    case 1:
                    case 2:
                    case 3:
                        properties.add(new TransparencyProperty(StringDecoder.decode(new byte[]{})));
                        break;
                    default:
                        break;
                }
            }
            // Without a stored UID, exceptions reuse the UID just generated for the main event, so
            // they stay tied to that event.
            String uid = getUid();
            if (StringHelper.isNullOrEmpty(uid)) {
                uid = event.getUidProperty().getValue();
            }
            properties.add(new UidProperty(uid));
            // Positive durations here: a delta of 1500 gives 1500/1440 = 1 day, (1500/60)%24 = 1
            // hour and 1500%60 = 0 minutes.
            if (info.getReminderSet()) {
                int days = info.getReminderDelta() / 1440;
                int hours = info.getReminderDelta() / 60 % 24;
                int minutes = info.getReminderDelta() % 60;
                exceptionEvent.getAlarms().add(new MessagePropertySet(new IsoDuration(days, hours, minutes, 0)));
            }
            icsReader.getComponents().add(exceptionEvent);
        }
    }

    /**
     * Builds the main event: attendees (state bit 1 only), attachments, body, organizer,
     * categories, start and end with zone parameters, deleted instances, location, sequence,
     * summary, busy status, all-day flag, UID and alarm. It adds the event to icsReader before
     * returning it.
     */
    private AlarmComponent buildEvent(IcsReader icsReader, String statusValue) {
        AlarmComponent event = new AlarmComponent();
        if ((getState() & 1) == 1 && this.attendees != null) {
            this.attendees.writeRecipients(event);
        }
        PropertyList properties = event.getProperties();
        // Each regular attachment is written inline from its binary data with the same two value
        // parameters, plus a parameter resolved with its long file name.
        for (MapiAttachment attachment : this.attachments) {
            HeaderCollection2 parameters = new HeaderCollection2();
            parameters.add(ValueKind.kindFive);
            parameters.add(ValueEnum2.KIND_W);
            parameters.add(FieldFactoryRegistry.getInstance()
                    .resolve(StringDecoder.decode(new byte[]{}), attachment.getLongFileName()));
            properties.add(new AttachProperty(parameters, attachment.getBinaryData()));
        }
        // With a status value, every attendee's status parameter is replaced and the body goes out
        // as BodyTextProperty. Without one, the plain description is written, plus an HTML
        // description when the body type is not 0.
        if (!StringHelper.isNullOrEmpty(statusValue)) {
            PropertyList attendeeProperties = event.findProperties(PropertyBase.ATTENDEE);
            if (attendeeProperties != null && attendeeProperties.count() > 0) {
                Iterator iterator = attendeeProperties.iterator();
                while (iterator.hasNext()) {
                    AbstractLEProperty2 attendee = (AbstractLEProperty2) (PropertyBase) iterator.next();
                    if (attendee != null) {
                        attendee.getParameters().remove(EnumBase.STATUS);
                        attendee.getParameters().add(new SaslMechanism(statusValue));
                    }
                }
            }
            properties.add(new BodyTextProperty(getBody()));
        } else {
            properties.add(new DescriptionProperty(getBody()));
            if (getBodyType() != 0) {
                HeaderCollection2 htmlParameters = new HeaderCollection2();
                htmlParameters.add(new HtmlTypeProperty(StringDecoder.decode(new byte[]{})));
                properties.add(new HtmlDescriptionProperty(htmlParameters, getBodyHtml()));
            }
        }
        // An organizer is written only if it has an email address or a display name. The display
        // name falls back to the email, and a missing email becomes an empty string.
        if (this.organizer != null && (!StringHelper.isNullOrEmpty(this.organizer.getEmailAddress()) || !StringHelper.isNullOrEmpty(this.organizer.getDisplayName()))) {
            String emailAddress = this.organizer.getEmailAddress();
            if (emailAddress == null) {
                emailAddress = StringHelper.EMPTY;
            }
            String address = emailAddress;
            OrganizerProperty organizerProperty = new OrganizerProperty();
            String displayName = !StringHelper.isNullOrEmpty(this.organizer.getDisplayName()) ? this.organizer.getDisplayName() : this.organizer.getEmailAddress();
            int nameBracket = StringHelper.indexOf(displayName, '<');
            // The common name is the text before the first '<'. For "Ann <ann@x>" the bracket is
            // at index 4 and the name becomes "Ann " with its trailing space; without a bracket
            // the whole string is used.
            String commonName = nameBracket >= 0 && nameBracket < displayName.length() ? StringHelper.substring(displayName, 0, nameBracket) : displayName;
            int addressBracket = StringHelper.indexOf(address, '<');
            // When the address contains '<', everything from the bracket onwards is kept and then
            // end-trimmed; otherwise the address is used unchanged.
            String mailAddress = addressBracket >= 0 && addressBracket < address.length() ? StringHelper.trimEnd(StringHelper.substringFrom(address, addressBracket), new char[]{}) : address;
            organizerProperty.getParameters().add(new CommonNameParameter(commonName));
            organizerProperty.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{mailAddress}));
            properties.add(organizerProperty);
        }
        if (!StringHelper.isNullOrEmpty(this.keyWords)) {
            properties.add(new CategoriesProperty(this.keyWords));
        }
        // With a stored zone, the start is converted to that zone's local time and tagged with the
        // resolved zone. Without one, the time is written as stored and flagged only when its kind
        // is 1. The end time follows the same rule with endDateTimeZone.
        DateTime Clone = (this.startDateTimeZone != null ? this.startDateTimeZone.toLocalTime(getStartDateTime().Clone()) : getStartDateTime()).Clone();
        TimeFormatter timeFormatter = new TimeFormatter();
        boolean z = this.startDateTimeZone == null && Clone.getKind() == 1L;
        timeFormatter.setDateTime(Clone.Clone(), z);
        if (this.startDateTimeZone != null) {
            ZoneInfo startZone = NodaTimeResolver.resolve(this.startDateTimeZone.getKeyName());
            if (startZone != null) {
                timeFormatter.addParameter(new ContentType2(startZone));
            }
        }
        properties.add(timeFormatter);
        DateTime Clone2 = (this.endDateTimeZone != null ? this.endDateTimeZone.toLocalTime(getEndDateTime().Clone()) : getEndDateTime()).Clone();
        DateFormatter dateFormatter = new DateFormatter();
        boolean z2 = this.endDateTimeZone == null && Clone2.getKind() == 1L;
        dateFormatter.setDateTime(Clone2.Clone(), z2);
        if (this.endDateTimeZone != null) {
            ZoneInfo endZone = NodaTimeResolver.resolve(this.endDateTimeZone.getKeyName());
            if (endZone != null) {
                dateFormatter.addParameter(new ContentType2(endZone));
            }
        }
        properties.add(dateFormatter);
        // Each deleted instance becomes its own date-only recurrence property, so n deletions add
        // n properties.
        if (this.recurrence != null && this.recurrence.getRecurrencePattern() != null) {
            for (DateTime dateTime : getRecurrence().getRecurrencePattern().getDeletedInstanceDateTimes()) {
                HeaderList headerList = new HeaderList();
                headerList.add(new DateOnlyValue(dateTime.Clone()));
                properties.add(new RecurrenceProperty(headerList));
            }
        }
        String location = getLocation();
        if (!StringHelper.isNullOrEmpty(location)) {
            properties.add(new LocationProperty(location));
        }
        properties.add(new SequenceProperty(getSequence()));
        String subject = getSubject();
        if (subject == null) {
            subject = StringHelper.EMPTY;
        }
        properties.add(new SummaryProperty(subject));
        // Each of the four known busy statuses writes a matching transparency and busy-status
        // pair. The -1 from a missing property adds nothing.
        switch (getBusyStatus()) {
            case 0:
                properties.add(new TransparencyProperty(StringDecoder.decode(new byte[]{})));
                properties.add(new BusyStatusProperty(StringDecoder.decode(new byte[]{})));
                break;
            case 1:
                properties.add(new TransparencyProperty(StringDecoder.decode(new byte[]{})));
                properties.add(new BusyStatusProperty(StringDecoder.decode(new byte[]{})));
                break;
            case 2:
                properties.add(new TransparencyProperty(StringDecoder.decode(new byte[]{})));
                properties.add(new BusyStatusProperty(StringDecoder.decode(new byte[]{})));
                break;
            case 3:
                properties.add(new TransparencyProperty(StringDecoder.decode(new byte[]{})));
                properties.add(new BusyStatusProperty(StringDecoder.decode(new byte[]{})));
                break;
            default:
                break;
        }
        if (isAllDay()) {
            properties.add(new AllDayEventProperty(StringDecoder.decode(new byte[]{})));
        }
        // With no stored UID, a new GUID is generated, so two exports of the same calendar carry
        // different UIDs unless setUid was called.
        String uid = getUid();
        if (StringHelper.isNullOrEmpty(uid)) {
            uid = EnvironmentInfo.newGuid().toString();
        }
        properties.add(new UidProperty(uid));
        // The reminder becomes a negative offset. A delta of 90 gives days = -90/1440 = 0, hours =
        // -(90/60)%24 = -1 and minutes = -90%60 = -30, so the alarm fires 1 h 30 min before the
        // start.
        if (this.reminderSet) {
            int days = -this.reminderDelta / 1440;
            int hours = -(this.reminderDelta / 60) % 24;
            int minutes = -this.reminderDelta % 60;
            MessagePropertySet alarm = new MessagePropertySet(new IsoDuration(days, hours, minutes, 0));
            if (!StringHelper.isNullOrEmpty(this.reminderFileParameter)) {
                alarm.getProperties().add(NamedProperty.KEY_A);
                alarm.getProperties().add(new AttachProperty(new TextBuffer2(this.reminderFileParameter, 0)));
            } else {
                alarm.getProperties().add(NamedProperty.KEY_B);
            }
            event.getAlarms().add(alarm);
        }
        icsReader.getComponents().add(event);
        return event;
    }

    /**
     * The email goes under two properties and the display name under one property plus the
     * sent-representing name, all encoded with the effective code page. Empty parts are skipped.
     */
    private void writeOrganizer(MapiMessage mapiMessage) {
        if (this.organizer != null) {
            if (!StringHelper.isNullOrEmpty(this.organizer.getEmailAddress())) {
                mapiMessage.setEncodedStringProperty(203358238L, this.organizer.getEmailAddress(), getEffectiveCodePage());
                mapiMessage.setEncodedStringProperty(6619166L, this.organizer.getEmailAddress(), getEffectiveCodePage());
            }
            if (!StringHelper.isNullOrEmpty(this.organizer.getDisplayName())) {
                mapiMessage.setEncodedStringProperty(203030558L, this.organizer.getDisplayName(), getEffectiveCodePage());
                mapiMessage.setSentRepresentingName(this.organizer.getDisplayName());
            }
        }
    }

    /**
     * Detaches from the recurrence before the base class releases its resources.
     */
    @Override
    public void dispose() {
        unsubscribeRecurrenceEvents();
        super.dispose();
    }

    // message classes matched by toIcsCalendar, in switch-index order
    private static final DayNameTable nameMappings = new DayNameTable(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
