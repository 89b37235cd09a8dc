/*
 * Models a calendar appointment on top of the MAPI property bag inherited from
 * MapiMessageItemBase. Start, end, sequence, busy status, location and state are read and written
 * on demand as named properties. Organizer, attendees, recurrence, time zones, reminder settings,
 * keywords, UID bytes and client intent are held in fields. The constructor taking an existing
 * item copies those values out of its properties, and toMapiMessage writes them back into a fresh
 * MapiMessage. Saving goes through writeToStream, which either renders iCalendar text via
 * toIcsCalendar, writeEvent and writeExceptions, or saves the rebuilt MapiMessage.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.TextValue;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.kx.SaveAction;
import com.aspose.email.internal.kx.SaveRunner;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.ky.TypeOperators;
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
import java.util.Iterator;

/** 
 Represents a Calendar/Event/Appointment in a MSG file
*/
public final class MapiCalendar extends MapiMessageItemBase {
    /**
     * Filled by the constructors from an SMTP string, an address object or the source item's
     * properties. It is written out by writeOrganizer and writeEvent, and a null value makes both
     * skip the organizer.
     */
    private MapiElectronicAddress organizer;
    /**
     * Message class passed to setsIMapiMessageItemMembers by the constructors that build a
     * calendar from scratch. The copy constructor keeps the source item's class instead.
     */
    private static final String messageClass = ByteStringDecoder.decode(new byte[]{});

    /**
     * Used by writeEvent and writeExceptions to convert the stored start to local time, and
     * serialized into the rebuilt message by toMapiMessage. A null value leaves the raw start
     * value in use.
     */
    private MapiCalendarTimeZone startTimeZone;
    /**
     * Counterpart of startTimeZone for the end value. It is filled from its own blob in the copy
     * constructor.
     */
    private MapiCalendarTimeZone endTimeZone;
    /**
     * Read from the source item by property name and emitted as a comma-list line by writeEvent
     * only when non-empty.
     */
    private String keyWords;
    /**
     * Copied from a named boolean in the copy constructor, defaulting to false. It also changes
     * how exception times are converted in writeExceptions.
     */
    private boolean allDay;
    /**
     * A null value means non-recurring. getRecurrence creates an empty instance on first access,
     * so code that must not create one reads the field directly.
     */
    private MapiCalendarEventRecurrence recurrence;
    /**
     * Rebuilt from the source item or from a recipient collection. Its recipients replace the
     * message recipients in toMapiMessage.
     */
    private MapiCalendarAttendees attendees;
    /**
     * Raw UID bytes. When null, toMapiMessage writes freshly generated bytes without keeping them
     * here, so each call to toMapiMessage produces a different value while this field stays null.
     */
    private byte[] uidBytes;
    /**
     * Final and updated in place through CloneTo, because this DateTime is a mutable holder.
     * toMapiMessage writes it only when it differs from DateTime.MinValue.
     */
    private final DateTime storedTime = new DateTime();
    /**
     * Defaults to 0. The copy constructor replaces it only when the source property could be read.
     */
    private int clientIntent;

    /** 
     Gets/sets whether this appointment proposes a counter proposal for the time of the appointment. 
    *default value: false*
    
    *false* indicates the appointment is in a normal state.
    
    *true* indicates the appointment is in a state where a meeting  invitee has proposed an alternate
    time for the meeting;
    
    */
    private boolean appointmentCounterProposal;

    /** 
     Indicates if a reminder should be set to remind the recipient of the appointment. 
    */
    private boolean reminderSet;

    /** 
     Remind before delta in minutes. 
    */
    private int reminderDelta;

    /** 
     Remind filePath for playing sound in case of alarm. 
    */
    private String reminderFileParameter;

    /**
     * Public constructor for a new appointment. It writes 0 under the same named id that
     * readBodyRtf reads, so the state's low bit is clear and writeEvent omits attendees until
     * setState or setStateForced sets it.
     */
    public MapiCalendar() {
        // The same id pair is used by the meeting constructor, so both kinds of calendar share
        // identity settings.
        initIds(873267203L, 265849L);
        setsIMapiMessageItemMembers(MapiCalendar.messageClass, StringUtil.EMPTY, StringUtil.EMPTY);
        this.setLongPropertyById(0L, 0x8217, KnownOids.Oid05.getGuid());

        // A metered request is reported only when a license is active, and unlicensed use skips
        // it.
        if (LicenseManager.isLicensed()) {
            Metered.reportRequest();
        }
    }
    
    /** 
     Initializes a new instance of the MapiCalendar class. 
     @param location is location of the event 
     @param summary is subject of the event 
     @param description is body of the event 
     @param startDate is start date of the event 
     @param endDate is end date of the event 
    */
    public MapiCalendar(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate) {
        // Converts both java.util.Date values to the internal DateTime before delegating to the
        // package-private constructor.
        this(location, summary, description, JavaDateConverter.fromJavaDate(startDate), JavaDateConverter.fromJavaDate(endDate));
    }
    
    /**
     * Chains to the no-argument constructor, so the state stays 0 and no attendees are set. The
     * dates are cloned before they are handed to the setters.
     */
    MapiCalendar(String location, String subject, String body, DateTime startDate, DateTime endDate) {
        this();
        // setLocation ignores null or empty text, so an empty location leaves no property at all.
        setLocation(location);
        setSubject(subject);
        setBody(body);
        setStartDateTime(startDate.Clone());
        setEndDateTime(endDate.Clone());
    }

    /**
     * Builds a meeting without chaining to this(), so it repeats the id and message-class setup
     * itself. It does not report metering; the public-facing constructors that delegate here do
     * that.
     */
    MapiCalendar(String location, DateTime startTime, DateTime endTime, String organizerSmtpAddress, MapiRecipientCollection recipients) {
        initIds(873267203L, 265849L);
        setsIMapiMessageItemMembers(MapiCalendar.messageClass, StringUtil.EMPTY, StringUtil.EMPTY);
        // State 1 sets the low bit that writeEvent tests, so attendees are written to the
        // iCalendar output: (1 & 1) == 1.
        setState(1);

        // The organizer is derived from the SMTP string here. Callers holding a full address
        // object overwrite it afterwards.
        organizer = MapiElectronicAddress.to_MapiElectronicAddress(organizerSmtpAddress);

        setLocation(location);
        setStartDateTime(startTime.Clone());
        setEndDateTime(endTime.Clone());

        // A fresh attendees holder receives the recipient collection as given. The collection
        // object is passed on, not copied here.
        attendees = new MapiCalendarAttendees();
        attendees.setAppointmentRecipients(recipients);
    }
    
    /** 
     Initializes a new instance of the MapiCalendar class. 
     @param location is location of the event 
     @param summary is subject of the event 
     @param description is body of the event 
     @param startDate is start date of the event 
     @param endDate is end date of the event 
     @param organizer is smtp address of the event organizer 
     @param attendees are recipients of the event 
    */
    public MapiCalendar(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate, String organizer, MapiRecipientCollection attendees) {
        // Converts the dates and delegates to the variant that takes the organizer as an SMTP
        // string.
        this(location, summary, description, JavaDateConverter.fromJavaDate(startDate), JavaDateConverter.fromJavaDate(endDate), organizer, attendees);
    }

    /**
     * Runs the meeting constructor first, which has already set location, dates, organizer and
     * attendees. Subject and body are then added on top, followed by the metering report.
     */
    MapiCalendar(String location, String subject, String body, DateTime startDate, DateTime endDate, String organizerSmtpAddress, MapiRecipientCollection recipients) {
        this(location, startDate.Clone(), endDate.Clone(), organizerSmtpAddress, recipients);

        setSubject(subject);
        setBody(body);

        if (LicenseManager.isLicensed()) {
            Metered.reportRequest();
        }
    }
    
    /** 
     Initializes a new instance of the MapiCalendar class. 
     @param location is location of the event 
     @param summary is subject of the event 
     @param description is body of the event 
     @param startDate is start date of the event 
     @param endDate is end date of the event 
     @param organizer is organizer of the event 
     @param attendees are recipients of the event 
    */
    public MapiCalendar(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate, MapiElectronicAddress organizer, MapiRecipientCollection attendees) {
        this(location, summary, description, JavaDateConverter.fromJavaDate(startDate), JavaDateConverter.fromJavaDate(endDate), organizer, attendees);
    }

    /**
     * A null organizer is passed down as a null address string, so the meeting constructor
     * receives null.
     */
    MapiCalendar(String location, String subject, String body, DateTime startDate, DateTime endDate, MapiElectronicAddress organizer, MapiRecipientCollection recipients) {
        this(location, startDate.Clone(), endDate.Clone(), organizer == null ? null : organizer.getEmailAddress(), recipients);

        // Replaces the organizer built from the address string with the caller's object, so
        // display name and any other data it carries are kept.
        this.organizer = organizer;

        setSubject(subject);
        setBody(body);

        if (LicenseManager.isLicensed()) {
            Metered.reportRequest();
        }
    }

    /**
     * Wraps a MapiMessage with the item-type check enabled, so a message whose class matches none
     * of the accepted patterns is rejected.
     */
    MapiCalendar(MapiMessage message) {
        this(message, true);
    }
    
    /**
     * The properties of the source item become this object's properties through the super call.
     * That call must come first in Java, so the null guard is the ternary there, followed by the
     * explicit check.
     */
    MapiCalendar(MapiMessageItemBase item, boolean checkItemType) {
        super(item == null ? null : item.getProperties());

        // A null item has already produced a null property set in super; this check then throws
        // ArgumentNullException.
        NullChecks.requireNonNull(item, ByteStringDecoder.decode(new byte[]{}));

        codePage = item.getCodePage();

        // With checking on, the message class must match one of four patterns, two compared
        // exactly and two as prefixes. Anything else throws ArgumentException. Passing false skips
        // the check.
        if (checkItemType && !StringUtil.isClassMatch(item.getMessageClass(), ByteStringDecoder.decode(new byte[]{}), (short) 5)
                && !StringUtil.isClassPrefix(item.getMessageClass(), ByteStringDecoder.decode(new byte[]{}), (short) 5)
                && !StringUtil.isClassPrefix(item.getMessageClass(), ByteStringDecoder.decode(new byte[]{}), (short) 5)
                && !StringUtil.isClassMatch(item.getMessageClass(), ByteStringDecoder.decode(new byte[]{}), (short) 5))
            throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
        // Sharing the named-property mapping makes every findNamedPropertyTag call below resolve
        // the same tags the source item uses.
        setNamedPropertyMapping(item.getNamedPropertyMapping());

        // An address takes precedence. A display name alone yields an organizer with no email, and
        // with neither present organizer stays null.
        String organizerAddress = item.tryGetPropertyString(203358238L);
        String organizerDisplayName = item.tryGetPropertyString(203030558L);
        if (!StringUtil.isNullOrEmpty(organizerAddress)) {
            organizer = new MapiElectronicAddress(organizerAddress);
            organizer.setDisplayName(organizerDisplayName);
        } else if (!StringUtil.isNullOrEmpty(organizerDisplayName)) {
            organizer = new MapiElectronicAddress();
            organizer.setDisplayName(organizerDisplayName);
        }

        keyWords = item.getPropertyString(item.findNamedPropertyTagByName(ByteStringDecoder.decode(new byte[]{})));
        // A missing or non-boolean value reads as null and becomes false.
        Boolean value = item.getPropertyBoolean(item.findNamedPropertyTag(0x8215));
        allDay = value != null ? value.booleanValue() : false;

        Boolean boolValue = item.getPropertyBoolean(item.findNamedPropertyTag(0x8503));
        reminderSet = boolValue != null ? boolValue.booleanValue() : false;
        // A one-element array serves as the out parameter for tryGetPropertyInt32, seeded with the
        // field's current value.
        int[] dummyInt32Var0 = new int[]{ reminderDelta };
        item.tryGetPropertyInt32(item.findNamedPropertyTag(0x8501), dummyInt32Var0);
        reminderDelta = dummyInt32Var0[0];
        // A stored value of exactly 1525252321 is replaced by 15; any other value is kept as read.
        reminderDelta = reminderDelta == 1525252321 ? 15 : reminderDelta;

        // May be null. toMapiMessage and writeEvent both treat null or empty as no reminder sound
        // file.
        reminderFileParameter = item.tryGetPropertyString(item.findNamedPropertyTag(0x851F));

        // Recurrence is built only when the named recurring flag is true, which is the same flag
        // writeRecurrence sets when saving.
        Boolean boolValue2 = item.getPropertyBoolean(item.findNamedPropertyTag(0x8223));
        boolean recurring = boolValue2 != null ? boolValue2.booleanValue() : false;
        if (recurring) {
            recurrence = new MapiCalendarEventRecurrence(item);
            if (recurrence.getRecurrencePattern() != null) {
                // When the item has no start value (it reads as MinValue), the pattern's start is
                // copied in. An item with an explicit start keeps it.
                if (DateTime.op_Equality(hasCompressedBody(), DateTime.MinValue))
                    setStartDateTime(recurrence.getRecurrencePattern().getStartDateTime().Clone());

                // The same fallback applies to the end value, taken from the pattern's end.
                if (DateTime.op_Equality(createDefaultNamedPropertyMapping(), DateTime.MinValue))
                    setEndDateTime(recurrence.getRecurrencePattern().getEndDateTime().Clone());
            }
        }

        // Attendees are always rebuilt from the source item, even when it has no recipients.
        attendees = new MapiCalendarAttendees(item);
        // May yield null, in which case toMapiMessage generates UID bytes on each save.
        uidBytes = item.tryGetPropertyData(item.findNamedPropertyTag(3));

        // Reads into an array wrapping storedTime, then copies the result back into the final
        // field.
        DateTime[] dummyDateTime2 = new DateTime[]{ storedTime };
        item.tryGetDateTimeProperty(item.findNamedPropertyTag(26), dummyDateTime2);
        dummyDateTime2[0].CloneTo(storedTime);

        // When a start time-zone blob exists, it is parsed and also handed to the recurrence
        // pattern, so recurring times use the same zone.
        byte[] timeZoneBytes = item.tryGetPropertyData(item.findNamedPropertyTag(0x825E));
        if (timeZoneBytes != null) {
            MapiCalendarTimeZone startTz = MapiCalendarTimeZone.fromStream(timeZoneBytes);
            startTimeZone = startTz;

            if (recurrence != null && recurrence.getRecurrencePattern() != null)
                recurrence.getRecurrencePattern().setTimeZone(startTz);
        } else if (hasCompressedBody().getKind() == 0L) {
            // Without a start zone blob, a start of kind 0 is re-stamped with kind 2 and otherwise
            // left unchanged.
            setStartDateTime(DateTime.specifyKind(hasCompressedBody(), 2L));
        }

        // The end zone blob is parsed independently of the start one. A calendar can carry one
        // zone without the other.
        byte[] endTimeZoneBytes = item.tryGetPropertyData(item.findNamedPropertyTag(0x825F));
        if (endTimeZoneBytes != null) {
            MapiCalendarTimeZone endTz = MapiCalendarTimeZone.fromStream(endTimeZoneBytes);
            endTimeZone = endTz;
        } else if (hasCompressedBody().getKind() == 0L) {
            setEndDateTime(DateTime.specifyKind(createDefaultNamedPropertyMapping(), 2L));
        }
        // clientIntent is assigned only when the read succeeds, so an absent property leaves the
        // default 0.
        int tmpClientIntentVar = 0;
        int[] dummyIntVar0 = new int[]{ tmpClientIntentVar };
        boolean clientIntentByRef = item.tryGetPropertyInt32(item.findNamedPropertyTag(21), dummyIntVar0);
        tmpClientIntentVar = dummyIntVar0[0];
        if (clientIntentByRef) {
            clientIntent = tmpClientIntentVar;
        }

        // Attachments are duplicated so this calendar owns its own copies. Exception attachments
        // are left out because writeRecurrence regenerates them from the pattern's exceptions.
        for (MapiAttachment attachment : item.getAttachments()) {
            // Skip file objects that represent exception attachments
            if (!MapiCalendarExceptionInfo.isExceptionAttachment(attachment))
                attachments.addMapiAttachment(attachment.duplicate());
        }

        // The item id is copied last, after all properties have been read.
        setItemId(item.getItemId());
    }

    /**
     * Minimal constructor that sets only the ids. Message class, state and fields stay unset for
     * the caller to fill.
     */
    MapiCalendar(long storeSupportMask) {
        initIds(873267203L, storeSupportMask);
    }

    /**
     * Subscribes validateRecurrence to the recurrence change event. It is called after
     * getRecurrence creates a recurrence and by setRecurrence.
     */
    private void initCollections() {
        if (recurrence != null) {
            recurrence.changeEvent.add(new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e) {
                    MapiCalendar.this.validateRecurrence(sender, e);
                }
            });
        }
    }

    /**
     * Does nothing without a recurrence pattern. Otherwise it may throw InvalidOperationException,
     * and because setRecurrence stores the new value before calling it, an exception leaves that
     * value in place.
     */
    private void validateRecurrence(Object sender, EventArgs e) {
        if (recurrence != null && recurrence.getRecurrencePattern() != null)
            if (getDurationMinutes() > recurrence.getRecurrencePattern().getPatternKind())
                throw new InvalidOperationException(ByteStringDecoder.decode(new byte[]{}));
    }

    /**
     * Called by setRecurrence before the recurrence is replaced, and by dispose.
     */
    private void unsubscribeRecurrence() {
        if (recurrence != null) {
            recurrence.changeEvent.remove(new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e) {
                    MapiCalendar.this.validateRecurrence(sender, e);
                }
            });
        }
    }

    /**
     * Builds a new message from the base class and then overlays calendar data. The overlay order
     * matters: attachments, flags, organizer, recipients, flags and reminders, UID, recurrence,
     * then time zones.
     */
    @Override
    MapiMessage toMapiMessage() {
        MapiMessage message = super.toMapiMessage();
        boolean supportsUnicode = message.isStoreUnicodeOk();

        // Attachments are duplicated into the new message, so later changes to it do not touch
        // this calendar's list.
        for (MapiAttachment attach : attachments) {
            message.getAttachments().addMapiAttachment(attach.duplicate());
        }

        // Flags start at 1. With at least one attachment, a property is set to 1 and bit 16 is
        // added: 1 | 16 = 17.
        long flags = 1L;
        if (message.getAttachments().size() != 0) {
            message.setLongProperty(236650507L, 1L);
            flags |= 16;
        }
        message.setMessageFlags(flags);
        message.setStringPropertyByTag(235143198L, "");

        // The organizer is written before the recipient list is replaced, so it is not affected by
        // the clear below.
        writeOrganizer(message);

        // Recipients inherited from the base message are cleared, so only attendee recipients
        // remain. The response-requested value is written only when a recipient collection exists.
        message.getRecipients().clear();
        if (attendees != null && attendees.getAppointmentRecipients() != null) {
            for (MapiRecipient recipient : attendees.getAppointmentRecipients()) {
                message.getRecipients().addMapiRecipient(recipient);
            }

            message.setIntPropertyByTag(6488075L, attendees.getResponseRequested() ? 1 : 0);
        }
        // All-day, reminder-set and reminder-delta are always written, even when they are false or
        // 0.
        message.setBooleanProperty(isAllDay(), 0x8215, KnownOids.Oid05.getGuid());
        message.setBooleanProperty(reminderSet, 0x8503, KnownOids.Oid01.getGuid());
        message.setIntPropertyById(reminderDelta, 0x8501, KnownOids.Oid01.getGuid());

        // A sound file turns on two related booleans and stores the path as bytes from
        // TextEncoding.getUnicode. Without a path, none of the three is written.
        if (!StringUtil.isNullOrEmpty(reminderFileParameter)) {
            message.setBooleanProperty(true, 0x851E, KnownOids.Oid01.getGuid());
            message.setBooleanProperty(true, 0x851C, KnownOids.Oid01.getGuid());
            message.setBinaryPropertyByTag(31, TextEncoding.getUnicode().encode(reminderFileParameter), 0x851FL, KnownOids.Oid01.getGuid());
        }

        // The same bytes go under two named ids. When uidBytes is null, the generated value is
        // used for this message only.
        byte[] duplicateUid = uidBytes != null ? uidBytes : MapiCalendarHelper.generateIdBytes();
        message.setBinaryProperty(duplicateUid, 35, KnownOids.Oid06.getGuid());
        message.setBinaryProperty(duplicateUid, 3, KnownOids.Oid06.getGuid());

        // The stored time is written only when it has been set to something other than MinValue.
        if (DateTime.op_Inequality(storedTime, DateTime.MinValue)) {
            message.setDateTimePropertyById(storedTime.Clone(), 26, KnownOids.Oid06.getGuid());
        }

        message.setIntPropertyById(clientIntent, 21, KnownOids.Oid17.getGuid());

        // Recurrence is written before the start and end zones. writeRecurrence can set a flag on
        // the start zone's first rule, and that flag is then serialized below.
        writeRecurrence(message);

        if (getStartDateTimeZone() != null) {
            message.setBinaryProperty(getStartDateTimeZone().toBytes(), 0x825E, KnownOids.Oid05.getGuid());
        }

        if (getEndDateTimeZone() != null) {
            message.setBinaryProperty(getEndDateTimeZone().toBytes(), 0x825F, KnownOids.Oid05.getGuid());
        }

        return message;
    }

    /**
     * Writes nothing unless a recurrence with a pattern exists; otherwise it sets the recurring
     * flag that the copy constructor checks.
     */
    private void writeRecurrence(MapiMessage message) {
        if (recurrence == null || recurrence.getRecurrencePattern() == null)
            return;

        message.setBooleanProperty(true, 0x8223, KnownOids.Oid05.getGuid());
        // Store recurrence pattern string
        PatternRecord recordPattern = recurrence.getRecurrencePattern().toRecord();
        // The pattern record is formatted into text and parsed back into a rule, and only a
        // non-empty friendly description is stored.
        RecurrenceRule rule = RecurrenceRule.parse(StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{recordPattern}));
        if (rule != null && !StringUtil.isNullOrEmpty(rule.getFriendlyText())) {
            message.setStringProperty(rule.getFriendlyText(), 0x8232, KnownOids.Oid05.getGuid());
        }

        // Store compressed recurrence data
        MapiCalendarRecurrencePattern recurrencePattern = recurrence.getRecurrencePattern();

        // Bounds default to the appointment's own start and end. A pattern start or end other than
        // MinValue replaces them, e.g. a pattern start of MinValue keeps the appointment start as
        // the lower bound.
        DateTime lower = hasCompressedBody().Clone();
        if (DateTime.op_Inequality(recurrencePattern.getStartDateTime(), DateTime.MinValue))
            recurrencePattern.getStartDateTime().CloneTo(lower);

        DateTime upper = createDefaultNamedPropertyMapping().Clone();
        if (DateTime.op_Inequality(recurrencePattern.getEndDateTime(), DateTime.MinValue))
            recurrencePattern.getEndDateTime().CloneTo(upper);

        // The recurrence's own zone definition is preferred, with the appointment start zone as
        // the fallback; either may be null.
        MapiCalendarTimeZone recurTz = recurrence.getAppointmentTimeZoneDefinitionRecur();
        if (recurTz == null)
            recurTz = getStartDateTimeZone();
        byte[] compressedRecurBytes = MapiCalendarRecurrencePatternFactory.serializePattern(recurrencePattern, lower.Clone(), upper.Clone(), hasCompressedBody().Clone(), createDefaultNamedPropertyMapping().Clone(), recurrence.getClipStartTime().Clone(), recurrence.getClipEndTime().Clone(), recurTz, allDay);

        // The compressed recurrence blob is stored only when serialization returns data. Its
        // presence also gates the start-zone fallback below.
        if (compressedRecurBytes != null) {
            message.setBinaryProperty(compressedRecurBytes, 0x8216, KnownOids.Oid05.getGuid());
        }

        // Each exception writes its own attachment into the message. This is why the copy
        // constructor skips exception attachments when copying.
        for (MapiCalendarExceptionInfo exception : recurrencePattern.getExceptions()) {
            exception.writeExceptionAttachment(this, message);
        }

        // Store the first time zone rule of the recurrence
        if (recurrence.getTimeZoneStruct() != null && recurrence.getTimeZoneStruct().getTimeZoneRules().size() > 0) {
            // The first rule of the time-zone structure takes priority for this id. The branches
            // below write it only when that structure is absent or empty.
            message.setBinaryProperty(recurrence.getTimeZoneStruct().getTimeZoneRules().get_Item(0).toBytes(), 0x8233, KnownOids.Oid05.getGuid());
        }

        if (recurrence.getAppointmentTimeZoneDefinitionRecur() != null) {
            // Store time zone information
            MapiCalendarTimeZone timeZone = recurrence.getAppointmentTimeZoneDefinitionRecur();

            message.setBinaryProperty(timeZone.toBytes(), 0x8260, KnownOids.Oid05.getGuid());

            // When no time-zone structure rule exists, the first rule of the recurrence zone
            // definition fills the same id instead.
            if ((recurrence.getTimeZoneStruct() == null || recurrence.getTimeZoneStruct().getTimeZoneRules().size() == 0)
                            && timeZone.getTimeZoneRules().size() > 0) {
                // Fall back to the first rule of the time zone definition
                message.setBinaryProperty(timeZone.getTimeZoneRules().get_Item(0).toBytes(), 0x8233, KnownOids.Oid05.getGuid());
            }
        } else if (compressedRecurBytes != null && getStartDateTimeZone() != null) {
            // No recurrence time zone is set, so the start time zone is used
            MapiCalendarTimeZone timeZone = getStartDateTimeZone();

            // Sets bit 0x1 on the first rule of startTimeZone itself. The change therefore
            // persists in this object after the call and is serialized by toMapiMessage.
            if (timeZone.getTimeZoneRules().size() > 0)
                timeZone.getTimeZoneRules().get_Item(0).setTimeZoneFlags(timeZone.getTimeZoneRules().get_Item(0).getTimeZoneFlags() | 0x1);

            message.setBinaryProperty(timeZone.toBytes(), 0x8260, KnownOids.Oid05.getGuid());

            // Same fallback as above, using the start zone's first rule when no time-zone
            // structure rule exists.
            if ((recurrence.getTimeZoneStruct() == null || recurrence.getTimeZoneStruct().getTimeZoneRules().size() == 0)
                            && timeZone.getTimeZoneRules().size() > 0) {
                // Fall back to the first rule of the time zone definition
                message.setBinaryProperty(timeZone.getTimeZoneRules().get_Item(0).toBytes(), 0x8233, KnownOids.Oid05.getGuid());
            }
        }
    }

    /** 
     Gets/sets <see cref="com.aspose.email.MapiElectronicAddress"/> of the creator of the appointment. 
    */
    public final MapiElectronicAddress getOrganizer() {
        return organizer;
    }

    public final void setOrganizer(MapiElectronicAddress value) {
        organizer = value;
    }

    /** 
     Gets/sets reminder delta in minutes. 
    */
    public final int getReminderDelta() {
        return reminderDelta;
    }

    public final void setReminderDelta(int value) {
        // The value passes through MathHelper.clamp before storage, so the stored value may differ
        // from the argument.
        reminderDelta = MathHelper.clamp(value);
    }

    /** 
     Gets/sets whether to display reminder. 
    */
    public final boolean getReminderSet() {
        return reminderSet;
    }

    public final void setReminderSet(boolean value) {
        reminderSet = value;
    }

    /** 
     Gets/sets file which should be played when reminder is triggered. 
    */
    public final String getReminderFileParameter() {
        return reminderFileParameter;
    }

    public final void setReminderFileParameter(String value) {
        reminderFileParameter = value;
    }

    /** 
     Gets/sets whether this appointment proposes a counter proposal for the time of the appointment. 
     *default is false*
     
     *false* indicates the appointment is in a normal state.
     
     *true* indicates the appointment is in a state where a meeting  invitee has proposed an alternate
     time for the meeting;
     
    */
    public final boolean getAppointmentCounterProposal() {
        return appointmentCounterProposal;
    }

    public final void setAppointmentCounterProposal(boolean value) {
        appointmentCounterProposal = value;
    }

    /** 
     Can be used to track client actions desired for this message. 
    */
    public final int getClientIntent() {
        return clientIntent;
    }

    public final void setClientIntent(int value) {
        clientIntent = value;
    }

    /** 
     Gets/sets <see cref="com.aspose.email.MapiCalendarTimeZone"/> of the Start Date of the appointment. 
    */
    public final MapiCalendarTimeZone getStartDateTimeZone() {
        return startTimeZone;
    }

    /**
     * Flags are updated from the current start value only when a start is set. Setting the start
     * date before the zone lets the flags reflect it.
     */
    public final void setStartDateTimeZone(MapiCalendarTimeZone value) {
        startTimeZone = value;

        // A zone assigned while the start is still MinValue is stored without a flag update.
        if (startTimeZone != null && DateTime.op_Inequality(hasCompressedBody(), DateTime.MinValue))
            startTimeZone.updateFlags(hasCompressedBody().Clone());
    }

    /** 
     Gets/sets <see cref="com.aspose.email.MapiCalendarTimeZone"/> of the End Date of the appointment. 
    */
    public final MapiCalendarTimeZone getEndDateTimeZone() {
        return endTimeZone;
    }

    /**
     * Like the start setter, it updates flags from the appointment start value, and only when a
     * start is set.
     */
    public final void setEndDateTimeZone(MapiCalendarTimeZone value) {
        endTimeZone = value;

        if (endTimeZone != null && DateTime.op_Inequality(hasCompressedBody(), DateTime.MinValue))
            endTimeZone.updateFlags(hasCompressedBody().Clone());
    }

    /** 
     Gets/sets the <see cref="com.aspose.email.MapiCalendarAttendees"/> of the appointment. 
    */
    public final MapiCalendarAttendees getAttendees() {
        return attendees;
    }

    public final void setAttendees(MapiCalendarAttendees value) {
        attendees = value;
    }

    /** 
     Gets/sets holder object for properties of reccurring appointments. 
    */
    public final MapiCalendarEventRecurrence getRecurrence() {
        // Never returns null. The first call on a non-recurring calendar creates an empty
        // recurrence, after which toIcsCalendar runs recurrence output for it.
        if (recurrence == null) {
            recurrence = new MapiCalendarEventRecurrence();
            initCollections();
        }
        return recurrence;
    }

    /**
     * Unsubscribes from the old value, stores the new one (which may be null), subscribes to it
     * and then validates. A validation failure throws with the new value already stored.
     */
    public final void setRecurrence(MapiCalendarEventRecurrence value) {
        unsubscribeRecurrence();
        recurrence = value;
        initCollections();
        validateRecurrence(null, null);
    }

    /** 
     Gets/sets whether the appointment is an "all day" event. 
    */
    public final boolean isAllDay() {
        return allDay;
    }

    public final void setAllDay(boolean value) {
        allDay = value;
    }

    /** 
     Gets/sets the keywords associated with the calendar. 
    */
    public final String getKeyWords() {
        return keyWords;
    }

    public final void setKeyWords(String value) {
        keyWords = value;
    }

    /** 
     Gets/sets the start <see cref="java.util.Date"/> of the appointment. 
    */
    public final java.util.Date getStartDate() {
        // Converts the start value read by hasCompressedBody. A missing start comes back as the
        // conversion of MinValue.
        return JavaDateConverter.toJavaDate(hasCompressedBody());
    }

    /**
     * Returns the start value. It prefers the single date-time property and otherwise rebuilds the
     * value from two integer properties (DOS date and DOS time); if neither is mapped, it returns
     * MinValue.
     */
    DateTime hasCompressedBody() {
        DateTime d = DateTime.MinValue.Clone();

        long tag = findNamedPropertyTag(0x820D);

        // A tag of 1 or less means the named property is not mapped on this item.
        if (tag > 1) {
            DateTime[] dummyDateTime = new DateTime[]{ d };
            tryGetDateTimeProperty(tag, dummyDateTime);
            dummyDateTime[0].CloneTo(d);
        } else {
            // otherwise build the date from the separate date and time properties
            tag = findNamedPropertyTag(13);
            if (tag > 1) {
                MapiProperty p = getProperties().get_Item(tag);
                // Only properties whose data type code is 3 are read as integers; anything else
                // counts as 0 for the DOS conversion.
                int dtDate = p != null && p.getDataType() == 3 ? p.getInt32() : 0;

                tag = findNamedPropertyTag(14);
                p = getProperties().get_Item(tag);
                int dtTime = p != null && p.getDataType() == 3 ? p.getInt32() : 0;
                MapiCalendarHelper.fromDosDateTime(dtDate, dtTime).CloneTo(d);
            }
        }
        return d;
    }

    public final void setStartDate(java.util.Date value) {
        setStartDateTime(JavaDateConverter.fromJavaDate(value));
    }

    /**
     * Re-specifying the value's own kind keeps that kind. The named property is created under the
     * Oid05 set if it is not already mapped, which later makes hasCompressedBody take its first
     * branch.
     */
    void setStartDateTime(DateTime value) {
        setDateTimePropertyById(DateTime.specifyKind(value.Clone(), value.getKind()).Clone(), 0x820D, KnownOids.Oid05.getGuid());
    }

    /** 
     Gets/sets the end <see cref="java.util.Date"/> of the appointment. 
    */
    public final java.util.Date getEndDate() {
        return JavaDateConverter.toJavaDate(createDefaultNamedPropertyMapping());
    }

    /**
     * End-value twin of hasCompressedBody, using the same fallback from one date-time property to
     * two DOS integer properties, then MinValue.
     */
    DateTime createDefaultNamedPropertyMapping() {
        DateTime d = DateTime.MinValue.Clone();

        long tag = findNamedPropertyTag(0x820E);

        if (tag > 1) {
            DateTime[] dummyDateTime = new DateTime[]{ d };
            tryGetDateTimeProperty(tag, dummyDateTime);
            dummyDateTime[0].CloneTo(d);
        } else {
            // otherwise build the date from the separate date and time properties
            tag = findNamedPropertyTag(15);
            if (tag > 1) {
                MapiProperty p = getProperties().get_Item(tag);
                int dtDate = p != null && p.getDataType() == 3 ? p.getInt32() : 0;

                tag = findNamedPropertyTag(16);
                p = getProperties().get_Item(tag);
                int dtTime = p != null && p.getDataType() == 3 ? p.getInt32() : 0;
                MapiCalendarHelper.fromDosDateTime(dtDate, dtTime).CloneTo(d);
            }
        }
        return d;
    }

    public final void setEndDate(java.util.Date value) {
        setEndDateTime(JavaDateConverter.fromJavaDate(value));
    }

    /**
     * Writes the end under the named id that createDefaultNamedPropertyMapping reads first.
     */
    void setEndDateTime(DateTime value) {
        setDateTimePropertyById(DateTime.specifyKind(value.Clone(), value.getKind()).Clone(), 0x820E, KnownOids.Oid05.getGuid());
    }

    /** 
     Gets/sets the sequence of the appointment. 
    */
    public final int getSequence() {
        // Returns whatever the array holds after the read attempt, starting from 0. writeEvent and
        // writeExceptions both emit this value.
        long tag = findNamedPropertyTag(0x8201);
        int[] dummyInt32 = new int[]{ 0 };
        tryGetPropertyInt32(tag, dummyInt32);
        return dummyInt32[0];
    }

    public final void setSequence(int value) {
        setIntPropertyById(value, 0x8201, KnownOids.Oid05.getGuid());
    }

    /** 
     Gets/sets a value indicating the free/busy status  of the appointment. 
    */
    public final int getBusyStatus() {
        // Returns -1 when the value cannot be read. writeEvent's switch has no case for -1, so no
        // status lines are written for it.
        long tag = findNamedPropertyTag(0x8205);
        int[] dummyInt32 = new int[]{ 0 };
        boolean result = tryGetPropertyInt32(tag, dummyInt32);
        return result ? dummyInt32[0] : -1;
    }

    public final void setBusyStatus(int value) {
        setIntPropertyById(value, 0x8205, KnownOids.Oid05.getGuid());
    }

    /** 
     Gets/sets the location of the event being described. 
    */
    public final String getLocation() {
        // Returns the result of tryGetPropertyString for the mapped tag.
        long tag = this.findNamedPropertyTag(0x8208);
        return tryGetPropertyString(tag);
    }

    /**
     * Null or empty input is ignored, so this setter cannot clear an existing location.
     */
    public final void setLocation(String value) {
        if (!StringUtil.isNullOrEmpty(value)) {
            this.setStringProperty(value, 0x8208, KnownOids.Oid05.getGuid());
        }
    }

    /** 
     Gets/sets the UID of the calendar. 
    */
    public final String getUid() {
        // Decodes the held bytes rather than reading a property, so it reflects uidBytes as loaded
        // or set.
        return MapiCalendarHelper.decodeEmbeddedText(uidBytes);
    }

    /**
     * Updates both the field and the GLOBAL_OBJECT_ID property on this item with the same
     * generated bytes.
     */
    public final void setUid(String value) {
        uidBytes = MapiCalendarHelper.generateIdFromNow(value);
        setProperty(KnownPropertyList.GLOBAL_OBJECT_ID, uidBytes);
    }

    /**
     * Reads the state integer, defaulting to 0. writeEvent uses its low bit to decide whether
     * attendees are written.
     */
    final int readBodyRtf() {
        long tag = findNamedPropertyTag(0x8217);
        int[] d3rt = new int[]{ 0 };
        this.tryGetPropertyInt32(tag, d3rt);
        return d3rt[0];
    }

    /**
     * Writes the same named id that the no-argument constructor initializes to 0.
     */
    final void setState(int value) {
        setIntPropertyById(value, 0x8217, KnownOids.Oid05.getGuid());
    }

    /**
     * Duration is end minus start in total minutes, converted to int. For example, a start of
     * 09:00 and an end of 10:30 on the same day give 90.
     */
    private int getDurationMinutes() {
        return TypeOperators.toInt32(Double.valueOf(DateTime.op_Subtraction(createDefaultNamedPropertyMapping(), hasCompressedBody()).getTotalMinutes()), 14);
    }

    /** 
     Sets the state of meeting. *AVOID SETTING THIS VALUE UNLESS YOU KNOW WHAT YOU ARE DOING*
    */
    public final void setStateForced(int state) {
        setState(state);
    }

    /** 
     Returns the MapiMessage required for persisting this calendar 
    */
    public final MapiMessage getUnderlyingMessage() {
        // Builds a new message on every call, so changes to the returned message do not flow back
        // into this calendar.
        return toMapiMessage();
    }

    /** 
     Saves MapiCalendar object into a file. 
     @param filePath is path and name of the file 
     @param saveOptions contains mapi calendar save options used for saving file.  
    */
    public final void save(String filePath, MapiCalendarSaveOptions saveOptions) {
        // The path is checked before the file is opened. The stream is disposed in finally even
        // when writing fails, and metering is reported only after a successful write.
        if (StringUtil.isNullOrEmpty(filePath))
            throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));

        FileStream stream = new FileStream(filePath, 2, 2);
        try {
            writeToStream(stream, saveOptions);
            if (LicenseManager.isLicensed()) {
                Metered.reportStreamConsumption(stream);
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }
    
    /** 
     Saves MapiCalendar object into output stream. 
     @param stream is stream in which to save the calendar  
     @param saveOptions contains mapi calendar save options used for saving file.  
    */
    public final void save(OutputStream stream, MapiCalendarSaveOptions saveOptions) {
        // SaveRunner adapts the OutputStream to the internal Stream type passed to execute.
        SaveRunner.run(new SaveAction(stream) {
            @Override
            public void execute(Stream str) {
                MapiCalendar.this.writeToStream(str, saveOptions);
            }
        });
    }

    /**
     * Validation order is stream, then options, then writability. Format 0 writes UTF-8 iCalendar
     * text and seeks back to 0, while format 1 saves the rebuilt MAPI message.
     */
    void writeToStream(Stream stream, MapiCalendarSaveOptions saveOptions) {
        if (stream == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        if (saveOptions == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        if (!stream.canWrite())
            throw new NotSupportedException(ByteStringDecoder.decode(new byte[]{}));

        switch (saveOptions.getSaveFormat()) {
            case 0:
                {
                    // The iCalendar header tree is rendered to text first and only then encoded.
                    // All bytes are written in a single call.
                    String calenderText = toIcsCalendar(TypeOperators.asType(saveOptions, MapiCalendarIcsSaveOptions.class)).toString();
                    TextEncoding encoding = TextEncoding.getUtf8();
                    byte[] data = encoding.encode(calenderText);

                    stream.write(data, 0, data.length);
                    // After writing, the stream is positioned back at the start.
                    stream.seek(0L, 0);
                }
                break;
            case 1:
                toMapiMessage().saveDefaultFormat(stream);
                break;
            default:
                // Any other format throws NotSupportedException, and the message includes the
                // format's enum name.
                throw new NotSupportedException(StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(AppointmentSaveFormat.class, saveOptions.getSaveFormat())}));
        }
    }

    /** 
     Method to save data in Ics format of calendar object. 
     @param filePath is path of the file. 
    */
    public final void save(String filePath) {
        // Uses the default iCalendar options.
        save(filePath, MapiCalendarSaveOptions.getDefaultIcs());
    }
    
    /** 
     Method to save data in file in the specified format. 
     @param filePath is path of the file. 
     @param saveFormat is format in which file is to be saved. 
    */
    public final void save(String filePath, int saveFormat) {
        // Same flow as the options overload, except the int format is turned into options by
        // writeFormatToStream.
        if (StringUtil.isNullOrEmpty(filePath))
            throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));

        FileStream stream = new FileStream(filePath, 2, 2);
        try {
            writeFormatToStream(stream, saveFormat);
            if (LicenseManager.isLicensed()) {
                Metered.reportStreamConsumption(stream);
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /** 
     Method to save data in output stream in Ics format of calendar object. 
     @param stream is output stream in which to save the Ics file. 
    */
    public final void save(OutputStream stream) {
        SaveRunner.run(new SaveAction(stream) {
            @Override
            public void execute(Stream str) {
                MapiCalendar.this.writeIcsToStream(str);
            }
        });
    }

    /**
     * Delegates with default iCalendar options.
     */
    void writeIcsToStream(Stream stream) {
        writeToStream(stream, MapiCalendarSaveOptions.getDefaultIcs());
    }

    /** 
     Method to save data in output stream in specified format of calendar object. 
     @param stream is output stream in which to save the file. 
     @param saveFormat is format in which file is to be saved. 
    */
    public final void save(OutputStream stream, int saveFormat) {
        SaveRunner.run(new SaveAction(stream) {
            @Override
            public void execute(Stream str) {
                MapiCalendar.this.writeFormatToStream(str, saveFormat);
            }
        });
    }

    /**
     * Maps the numeric format to save options and reuses writeToStream, so format 0 and format 1
     * behave as in the options overloads.
     */
    void writeFormatToStream(Stream stream, int format) {
        writeToStream(stream, MapiCalendarSaveOptions.fromSaveFormat(format));
    }

    /**
     * Builds the iCalendar tree. It adds a fixed first line, a method line chosen from the message
     * class, the product id, the event from writeEvent, optionally the original timestamp, and
     * then recurrence and exception components in that order.
     */
    final MailHeaders toIcsCalendar(MapiCalendarIcsSaveOptions options) {
        MailHeaders headers = new MailHeaders();
        ContentLineCollection headerLines = headers.getHeaders();

        headerLines.add(DefaultFormValue.defaultValue);

        String ignoreHeader = null;

        // Choose the method line from the message class
        switch (textNames.lookup(StringUtil.normalize(getMessageClass()))) {
            // Branch chosen by the index of the normalized message class in textNames. Cases 1, 2
            // and 4 also set ignoreHeader, which changes attendee parameters and the description
            // line written by writeEvent; an unmatched class takes the default line.
            case 0:
                headerLines.add(new EncodingType(ByteStringDecoder.decode(new byte[]{})));
                break;
            case 1:
                headerLines.add(new EncodingType(ByteStringDecoder.decode(new byte[]{})));
                ignoreHeader = ByteStringDecoder.decode(new byte[]{});
                break;
            case 2:
                headerLines.add(new EncodingType(ByteStringDecoder.decode(new byte[]{})));
                ignoreHeader = ByteStringDecoder.decode(new byte[]{});
                break;
            case 3:
                headerLines.add(new EncodingType(ByteStringDecoder.decode(new byte[]{})));
                break;
            case 4:
                // For this class the method line depends on appointmentCounterProposal.
                if (appointmentCounterProposal)
                    headerLines.add(new EncodingType(ByteStringDecoder.decode(new byte[]{})));
                else
                    headerLines.add(new EncodingType(ByteStringDecoder.decode(new byte[]{})));
                ignoreHeader = ByteStringDecoder.decode(new byte[]{});
                break;
            default:
                headerLines.add(new EncodingType(ByteStringDecoder.decode(new byte[]{})));
                break;
        }

        // A null product identifier from the options is replaced by a fixed default.
        String productIdentifier = options.getProductIdentifier();
        if (productIdentifier == null) {
            productIdentifier = ByteStringDecoder.decode(new byte[]{});
        }
        headerLines.add(new ProductIdLine(productIdentifier));

        // writeEvent returns the event component so its lines can be adjusted below.
        PropertyHeader component = writeEvent(headers, ignoreHeader);
        // When requested and the stored timestamp can be read, it overwrites the date-time field
        // of the event. A missing field or property leaves the generated value.
        if (options.getKeepOriginalDateTimeStamp()) {
            ContentLineCollection eventLines = component.getLines();
            DateTime dateStamp = DateTime.MinValue.Clone();
            DateTime[] dummyDateTime = new DateTime[]{ dateStamp };
            boolean result = tryGetDateTimeProperty(805765184L, dummyDateTime);
            dummyDateTime[0].CloneTo(dateStamp);
            if (result) {
                DateTimeField dateField = (DateTimeField)eventLines.getItem(ContentLine.DATE_TIME_FIELD);
                if (dateField != null) {
                    dateField.setDateTime(dateStamp.Clone(), true);
                }
            }
        }
        // Recurrence lines are added before writeExceptions runs, because writeExceptions parses
        // the header text to generate occurrences.
        if (recurrence != null) {
            recurrence.writeRecurrence(headers);
            if (recurrence.getRecurrencePattern() != null && recurrence.getRecurrencePattern().getExceptions().size() != 0)
                writeExceptions(headers, component);
        }

        return headers;
    }

    /**
     * Adds one component per exception. Each gets a recurrence id, the master sequence, start and
     * end, overrides, attachments, the master UID and an optional reminder.
     */
    private void writeExceptions(MailHeaders headers, PropertyHeader component) {
        // Parses the headers as rendered so far, so the recurrence rule written by toIcsCalendar
        // must already be present.
        CalendarRecurrence cr = new CalendarRecurrence(headers.toString());
        for (MapiCalendarExceptionInfo exception : getRecurrence().getRecurrencePattern().getExceptions()) {
            PropertyHeader eventException = new PropertyHeader();
            ContentLineCollection lines = eventException.getLines();

            if (exception.hasOverrideFlag(512))
                lines.add(new TextAttribute2(exception.getBody()));

            // Occurrences are generated up to the exception's raw start. The last one found is the
            // candidate recurrence id.
            DateCollection dc = cr.generateOccurrencesUntil(exception.getStartTimeRaw().Clone());

            if (dc.size() > 0) {
                DateTime start = dc.get_Item(dc.size() - 1).Clone();
                // If the last occurrence is before the exception, the recurrence id combines the
                // exception's date with the occurrence's time. For a daily 09:00 series with an
                // instance moved to 14:00 on day 5, the id is day 5 at 09:00.
                DateTime recurrId = DateTime.op_LessThan(start, exception.getStartTimeRaw()) ? new DateTime(exception.getStartTimeRaw().getYear(), exception.getStartTimeRaw().getMonth(), exception.getStartTimeRaw().getDay(), start.getHour(), start.getMinute(), start.getSecond(), start.getMillisecond(), start.getKind()) : start.Clone();

                lines.add(new DefaultCommand(new ZonedDateTimeValue(recurrId.Clone(), recurrId.getKind() == 1L)));
            } else
                lines.add(new DefaultCommand(new ZonedDateTimeValue(exception.getStartTimeRaw().Clone(), exception.getStartTimeRaw().getKind() == 1L)));

            lines.add(new SequenceValue(getSequence()));

            // All-day exceptions are converted to local time with the zones when present and
            // written as date values. Others are written raw, flagged when their kind is 1.
            if (allDay) {
                DateTime startConverted = startTimeZone != null ? startTimeZone.toLocalTime(exception.getStartTimeRaw().Clone()) : exception.getStartTimeRaw().Clone();
                lines.add(new DateTimeProperty(new DefaultDateTimeValue(startConverted.Clone())));

                DateTime endConverted = endTimeZone != null ? endTimeZone.toLocalTime(exception.getEndTimeRaw().Clone()) : exception.getEndTimeRaw().Clone();
                lines.add(new EndDateTimeProperty(new DefaultDateTimeValue(endConverted.Clone())));
            } else {
                DateTimeProperty dateStart = new DateTimeProperty();
                dateStart.setDateTime(exception.getStartTimeRaw().Clone(), exception.getStartTimeRaw().getKind() == 1L);
                lines.add(dateStart);

                EndDateTimeProperty dateEnd = new EndDateTimeProperty();
                dateEnd.setDateTime(exception.getEndTimeRaw().Clone(), exception.getEndTimeRaw().getKind() == 1L);
                lines.add(dateEnd);
            }
            if (!StringUtil.isNullOrEmpty(exception.getLocation())) {
                lines.add(new LocationProperty(exception.getLocation()));
            }

            if (exception.getAttachments() != null) {
                for (MapiAttachment attach : exception.getAttachments()) {
                    // An attachment whose data cannot be read with InvalidOperationException is
                    // skipped, and the remaining ones are still written.
                    try {
                        byte[] attachData = attach.toMemoryStream().toArray();

                        ItemImportance node = new ItemImportance(new FieldList(), attachData);

                        node.add(new EncodedStringItem(ByteStringDecoder.decode(new byte[]{}), attach.getLongFileName()));
                        node.add(new MessageToken(ByteStringDecoder.decode(new byte[]{})));
                        node.add(new VCardEnumValue(ByteStringDecoder.decode(new byte[]{})));

                        lines.add(node);
                    } catch (InvalidOperationException ex) {
                        // skip this attachment
                    }
                }
            }

            if (!StringUtil.isNullOrEmpty(exception.getSubject())) {
                lines.add(new ItemSize(exception.getSubject()));
            }

            // Busy status is written only when override flag 32 is set. Values 1 to 3 share one
            // line, and other values add nothing.
            if (exception.hasOverrideFlag(32)) {
                switch (exception.getBusyStatus()) {
                    case 0:
                        lines.add(new MessageHeader(ByteStringDecoder.decode(new byte[]{})));
                        break;
                    case 1:
                    case 2:
                    case 3:
                        lines.add(new MessageHeader(ByteStringDecoder.decode(new byte[]{})));
                        break;
                }
            }

            // Without a UID of its own, the exception reuses the value the master event got from
            // writeEvent, so master and exceptions stay linked.
            String uid = getUid();
            if (StringUtil.isNullOrEmpty(uid)) {
                uid = component.getSectionEleven().getValue();
            }
            lines.add(new StringPropertyValue2(uid));

            // Splits the delta into days, hours and minutes without negating them. For example,
            // 1500 gives d=1, h=1, m=0.
            if (exception.getReminderSet()) {
                int d = exception.getReminderDelta() / 1440;
                int h = exception.getReminderDelta() / 60 % 24;
                int m = exception.getReminderDelta() % 60;
                eventException.getHeader().add(new ItemProperties(new Duration2(d, h, m, 0)));
            }
            headers.getParameters().add(eventException);
        }
    }

    /**
     * Builds the main event component: attendees, attachments, description, organizer, keywords,
     * start and end, deleted instances, location, sequence, summary, status, all-day marker, UID
     * and alarm.
     */
    private PropertyHeader writeEvent(MailHeaders headers, String ignoreHeader) {
        PropertyHeader component = new PropertyHeader();
        
        // Write attendees when bit 1 of the state is set
        if ((readBodyRtf() & 1) == 1 && attendees != null) {
            attendees.applyRecipients(component);
        }

        ContentLineCollection lines = component.getLines();
        // Each attachment is embedded inline as binary data, with its long file name as a
        // parameter.
        for (MapiAttachment attach : attachments) {
            FieldList fields = new FieldList();
            fields.add(MessageToken.tokenFive);
            fields.add(VCardEnumValue.BINARY_VALUE);
            fields.add(HeaderFieldFactory.getInstance().create(ByteStringDecoder.decode(new byte[]{}), attach.getLongFileName()));

            lines.add(new ItemImportance(fields, attach.getBinaryData()));
        }

        // When the message class set ignoreHeader, each attendee line drops one parameter and gets
        // ignoreHeader added instead, and the description uses a different line type.
        if (!StringUtil.isNullOrEmpty(ignoreHeader)) {
            ContentLineCollection cl = component.findLines(ContentLine.RECIPIENT_PROPERTY);
            if (cl != null && cl.count() > 0) {
                Iterator iterator = cl.iterator();
                while (iterator.hasNext()) {
                    AttendeeLine al = (AttendeeLine)(ContentLine)iterator.next();
                    if (al != null) {
                        al.getParameters().removeParameter(HeaderField.TEXT_L);
                        al.getParameters().add(new AuthMechanismName(ignoreHeader));
                    }
                }
            }
            lines.add(new FlaggedValue(getBody()));
        } else {
            lines.add(new TextAttribute2(getBody()));
            // A non-zero body type adds an alternative HTML description after the plain one.
            if (getBodyType() != 0) {
                FieldList fields = new FieldList();
                fields.add(new MediaValue(ByteStringDecoder.decode(new byte[]{})));
                lines.add(new PrefixedText(fields, getBodyHtml()));
            }
        }

        // An organizer is written only when it has an email address or a display name.
        if (organizer != null && (!StringUtil.isNullOrEmpty(organizer.getEmailAddress()) || !StringUtil.isNullOrEmpty(organizer.getDisplayName()))) {
            String easmtp = (organizer.getEmailAddress() != null) ? organizer.getEmailAddress()
                            : StringUtil.EMPTY;

            AddressParameter address = new AddressParameter();
            // The common name comes from the display name, falling back to the email. Text from
            // the first '<' onward is cut, so "Name <addr>" gives "Name ".
            String cn = !StringUtil.isNullOrEmpty(organizer.getDisplayName()) ? organizer.getDisplayName() : organizer.getEmailAddress();
            int pos = StringUtil.indexOf(cn, '<');

            if (pos >= 0 && pos < cn.length()) {
                cn = StringUtil.substring(cn, 0, pos);
            }

            String emailAddrWOCN = easmtp;
            // When the address contains '<', only the part from that character onward is kept
            // before formatting.
            pos = StringUtil.indexOf(emailAddrWOCN, '<');
            if (pos >= 0 && pos < easmtp.length()) {
                easmtp = StringUtil.trimChars(StringUtil.substringFrom(easmtp, pos), new char[]{});
            }
            address.getParameters().add(new TextContent(cn));
            address.setValue(StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{easmtp}));

            lines.add(address);
        }

        if (!StringUtil.isNullOrEmpty(keyWords)) {
            lines.add(new CsvListProperty(keyWords));
        }
        // Convert DateTime to local time for Ics file
        DateTime start = (startTimeZone != null ? startTimeZone.toLocalTime(hasCompressedBody().Clone()) : hasCompressedBody()).Clone();

        // The start value has already been converted to local time through startTimeZone when one
        // is set.
        DateTimeProperty dateStart = new DateTimeProperty();

        // The flag is true only when there is no start zone and the value's kind is 1.
        boolean isStatic = startTimeZone == null && start.getKind() == 1L;
        dateStart.setDateTime(start.Clone(), isStatic);

        if (startTimeZone != null) {
            // The zone is looked up leniently by key name. If no match is found, the start is
            // written without a time-zone reference.
            ZoneDefinition zone = TimeZoneResolver.findZoneLenient(startTimeZone.getKeyName());
            if (zone != null) {
                dateStart.setTimeZone(new TimeZoneInfo(zone));
            }
        }

        lines.add(dateStart);

        // Convert DateTime to local time for Ics file
        DateTime end = (endTimeZone != null ? endTimeZone.toLocalTime(createDefaultNamedPropertyMapping().Clone()) : createDefaultNamedPropertyMapping()).Clone();

        // The end goes through the same conversion, flag rule and zone lookup as the start, using
        // endTimeZone.
        EndDateTimeProperty dateEnd = new EndDateTimeProperty();
        boolean isDynamic = endTimeZone == null && end.getKind() == 1L;
        dateEnd.setDateTime(end.Clone(), isDynamic);

        if (endTimeZone != null) {
            ZoneDefinition zone = TimeZoneResolver.findZoneLenient(endTimeZone.getKeyName());
            if (zone != null) {
                dateEnd.setTimeZone(new TimeZoneInfo(zone));
            }
        }

        lines.add(dateEnd);

        // Each deleted instance of the pattern becomes its own date line. The field is checked
        // first so that getRecurrence does not create a recurrence.
        if (recurrence != null && recurrence.getRecurrencePattern() != null) {
            for (DateTime deleteInstance : getRecurrence().getRecurrencePattern().getDeletedInstanceDateTimes()) {
                DefaultDateTimeValue date = new DefaultDateTimeValue(deleteInstance.Clone());
                AttributeSource attribute = new AttributeSource();
                attribute.setValue(date);

                lines.add(new NamedStringValue(attribute));
            }
        }

        //Set Location property
        String location = getLocation();

        // The location line is omitted when the location is null or empty.
        if (!StringUtil.isNullOrEmpty(location)) {
            lines.add(new LocationProperty(location));
        }
        lines.add(new SequenceValue(getSequence()));
        // The summary line is always written, using empty text when the subject is null.
        String subject = getSubject() != null ? getSubject() : StringUtil.EMPTY;

        lines.add(new ItemSize(subject));
        // Values 0 to 3 each add two status lines. The -1 that getBusyStatus returns when unset,
        // or any other value, adds none.
        switch (getBusyStatus()) {
            case 0:
                lines.add(new MessageHeader(ByteStringDecoder.decode(new byte[]{})));
                lines.add(new EnumStringValue(ByteStringDecoder.decode(new byte[]{})));
                break;
            case 1:
                lines.add(new MessageHeader(ByteStringDecoder.decode(new byte[]{})));
                lines.add(new EnumStringValue(ByteStringDecoder.decode(new byte[]{})));
                break;
            case 2:
                lines.add(new MessageHeader(ByteStringDecoder.decode(new byte[]{})));
                lines.add(new EnumStringValue(ByteStringDecoder.decode(new byte[]{})));
                break;
            case 3:
                lines.add(new MessageHeader(ByteStringDecoder.decode(new byte[]{})));
                lines.add(new EnumStringValue(ByteStringDecoder.decode(new byte[]{})));
                break;
        }
        if (isAllDay()) {
            lines.add(new StringValueDefault(ByteStringDecoder.decode(new byte[]{})));
        }

        // Without a stored UID, a new GUID is generated on every call, so repeated saves produce
        // different UIDs.
        String uniqueId = getUid();
        if (StringUtil.isNullOrEmpty(uniqueId)) {
            uniqueId = GuidGenerator.newGuid().toString();
        }

        lines.add(new StringPropertyValue2(uniqueId));
        // The trigger parts are negated. A delta of 15 gives d=0, h=0, m=-15, and a delta of 1500
        // gives d=-1, h=-1, m=0.
        if (reminderSet) {
            int d = -reminderDelta / 1440;
            int h = -(reminderDelta / 60) % 24;
            int m = -reminderDelta % 60;

            ItemProperties va = new ItemProperties(new Duration2(d, h, m, 0));
            // With a reminder file the alarm gets the display action plus the file text as an
            // attached item; without one it gets the audio action.
            if (!StringUtil.isNullOrEmpty(reminderFileParameter)) {
                va.getFields().add(StringValueProperty.ACTION_DISPLAY);
                va.getFields().add(new ItemImportance(new TextValue(reminderFileParameter, 0)));
            } else {
                va.getFields().add(StringValueProperty.ACTION_AUDIO);
            }
            component.getHeader().add(va);
        }

        // The component is attached after all its lines are built and is also returned for the
        // caller's adjustments.
        headers.getParameters().add(component);
        return component;
    }

    /**
     * The email is written under two address tags and the display name under another tag plus the
     * sent-representing name; empty parts are skipped.
     */
    private void writeOrganizer(MapiMessage message) {
        if (organizer != null) {
            if (!StringUtil.isNullOrEmpty(organizer.getEmailAddress())) {
                message.setAddressPropertyByTag(203358238L, organizer.getEmailAddress(), getGuid());
                message.setAddressPropertyByTag(6619166L, organizer.getEmailAddress(), getGuid());
            }
            if (!StringUtil.isNullOrEmpty(organizer.getDisplayName())) {
                message.setAddressPropertyByTag(203030558L, organizer.getDisplayName(), getGuid());
                message.setSentRepresentingName(organizer.getDisplayName());
            }
        }
    }
    
    /** 
     Disposes resources of the object. 
    */
    @Override
    public void dispose() {
        // Unsubscribing runs before the base dispose.
        unsubscribeRecurrence();
        super.dispose();
    }

    /**
     * Five message-class names whose lookup index selects cases 0 to 4 in toIcsCalendar. Their
     * order must match those cases.
     */
    private static final ColorIndex textNames = new ColorIndex(ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}));

}
