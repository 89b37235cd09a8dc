/*
 * Holds an Outlook appointment as a MAPI property store plus a few cached fields, and converts it
 * to a MAPI message or to iCalendar text. The constructors either build fresh appointment
 * properties or read an existing message: organizer, reminder, time zone, recurrence, attendee and
 * id data are copied into fields, while start, end, location, sequence and busy status stay as
 * named properties that the accessors read and write directly. toMapiMessage writes the fields
 * back, and writeRecurrence adds the recurrence blob and time zone rules. toIcsCalendar builds the
 * main event with writeMainEvent and then one component per exception with writeExceptions. Every
 * save overload routes through writeTo, which picks ICS for format 0 or MSG for format 1.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.IntegerHelper;
import com.aspose.email.internal.core.RequestContext;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.collections.FieldMap;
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
 <p>Represents a message containing Outlook appointment data. Besides the message itself this class 
 provides access to recurrence rules, attendees list and other details of the appointment.</p> */
public final class MapiCalendar extends MapiMessageItemBase
{
	/**
	 * Comes from a constructor argument, from the two organizer string properties of a read
	 * message, or from setOrganizer; writeOrganizer and writeMainEvent only use it when it is
	 * non-null.
	 */
	private MapiElectronicAddress organizer;
	/**
	 * Message class given to new appointments by the constructors that call
	 * setsIMapiMessageItemMembers.
	 */
	private static final String appointmentMessageClass = ResourceStringDecoder.decode(new byte[]{});
	/**
	 * Parsed from binary property 33374 when reading, and written back there by toMapiMessage;
	 * when set, ICS output converts the start time to the zone's local time and adds a resolved
	 * time zone to the start field.
	 */
	private MapiCalendarTimeZone startDateTimeZone;
	/**
	 * Counterpart of the start zone for the end time, stored in binary property 33375.
	 */
	private MapiCalendarTimeZone endDateTimeZone;
	/**
	 * Read from a named property looked up by name; ICS output adds it as a list line only when it
	 * is non-empty.
	 */
	private String keyWords;
	/**
	 * Written to named property 33301, passed to the recurrence blob builder, and in ICS output it
	 * adds an all-day marker line and changes how exception times are written.
	 */
	private boolean allDay;
	/**
	 * Stays null unless a read message is flagged recurring, setRecurrence is called, or
	 * getRecurrence creates one lazily; most writers check both it and its pattern for null.
	 */
	private MapiCalendarEventRecurrence recurrence;
	private MapiCalendarAttendees attendees;
	/**
	 * Raw id bytes behind getUid and setUid; toMapiMessage writes them to named properties 35 and
	 * 3, or fresh bytes when this is null.
	 */
	private byte[] globalObjectId;
	/**
	 * The field is final, so reads copy into it with CloneTo instead of reassigning it;
	 * toMapiMessage writes it only when it differs from DateTime.MinValue.
	 */
	private final DateTime lOCK_TIMESTAMP = new DateTime();
	/**
	 * Loaded from named property 21 only when present, otherwise left at 0, and always written
	 * back by toMapiMessage.
	 */
	private int clientIntent;
	/**
	 * Only consulted in toIcsCalendar, where it chooses between two method values for the message
	 * class in branch 4.
	 */
	private boolean appointmentCounterProposal;
	private boolean reminderSet;
	/**
	 * Minutes before the start; writeMainEvent turns it into a negative alarm trigger and
	 * toMapiMessage stores it in named property 34049.
	 */
	private int reminderDelta;
	/**
	 * A non-empty value makes toMapiMessage write two reminder flags and the path as Unicode, and
	 * makes the ICS alarm an audio alarm that references this path.
	 */
	private String reminderFileParameter;

	/** 
	 Initializes a new instance of the {@link MapiCalendar} class. Message 
	 is created and its message class is set to the appointment message class.
	*/
	public MapiCalendar()
	{
		// store support mask
		setLong(873267203L, 265849L);

		// Message class is set before any named-property writes so later setters work on a message
		// of the appointment class.
		setsIMapiMessageItemMembers(appointmentMessageClass, StringExtensions.Empty, StringExtensions.Empty);

		// State property 33303 starts at 0; writeMainEvent writes attendee lines only when bit 0
		// of this value is set, so a default appointment exports no attendees until the state
		// changes.
		setInt32PropertyById(0L, 33303, MapiConstants.APPOINTMENT.getIndex());

		// Usage is reported only when metering is enabled; the delegating constructors that end in
		// this one get the same report.
		if (MeteringState.isEnabled())
		{
			Metered.reportUsage();
		}
	}

	/** 
	 Initializes a new instance of the {@link MapiCalendar} class with specified properties.
	 * 
	 @param location Location of the appointment.
	 @param summary Subject of the appointment.
	 @param description Body text of the appointment.
	 @param startDate Start date/time of the appointment.
	 @param endDate End date/time of the appointment.
	*/
	public MapiCalendar(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate)
	{
		// Each java.util.Date is converted to the internal DateTime type before delegating to the
		// package-private overload.
		this(location, summary, description, DateTimeConverter.fromJavaDate(startDate), DateTimeConverter.fromJavaDate(endDate));
	}

	/**
	 * Initializes a new instance of the {@link MapiCalendar} class. 
	 * 
	 * @param location Location of the appointment.
	 * @param summary Subject of the appointment.
	 * @param description Body text of the appointment.
	 * @param startDate Start date/time of the appointment.
	 * @param endDate End date/time of the appointment.
	 */ 
	MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate)
	{
		// Calling this() first makes the store support mask, message class and state exist before
		// the setters write named properties; setLocation silently ignores a null or empty
		// location.
		this();
		setLocation(location);
		setSubject(summary);
		setBody(description);
		setStartDateTime(startDate.Clone());
		setEndDateTime(endDate.Clone());
	}

	/**
	 * Initializes a new {@link MapiCalendar} instance for response to appointment or meeting creation.
	 * @param location Location of the appointment.
	 * @param startDate Start date/time of the appointment.
	 * @param endDate End date/time of the appointment.
	 * @param organizer Organizer of the appointment.
	 * @param attendees Collection of recipients.
	 */
	MapiCalendar(String location, DateTime startDate, DateTime endDate, String organizer, MapiRecipientCollection attendees)
	{
		// store support mask
		setLong(873267203L, 265849L);
		// Repeats the setup of the default constructor instead of calling it, but sets state 1
		// rather than 0, so bit 0 is set and ICS export writes the attendees; this constructor
		// itself reports no metering.
		setsIMapiMessageItemMembers(appointmentMessageClass, StringExtensions.Empty, StringExtensions.Empty);
		setState(1);

		// The organizer is built from the plain string; the overload that takes a
		// MapiElectronicAddress replaces it right after this constructor returns.
		this.organizer = MapiElectronicAddress.to_MapiElectronicAddress(organizer);
		setLocation(location);
		setStartDateTime(startDate.Clone());
		setEndDateTime(endDate.Clone());
		// Attendees are always non-null here, wrapping the given recipient collection as the
		// appointment recipients.
		this.attendees = new MapiCalendarAttendees();
		this.attendees.setAppointmentRecipients(attendees);
	}

	/**
	 * Initializes a new {@link MapiCalendar} instance for response to appointment or meeting creation.
	 * @param location Location of the appointment.
	 * @param summary Subject of the appointment.
	 * @param description Body text of the appointment.
	 * @param startDate Start date/time of the appointment.
	 * @param endDate End date/time of the appointment.
	 * @param organizer Organizer of the appointment.
	 * @param attendees Collection of recipients including attendees and required participants.
	 */
    public MapiCalendar(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate, String organizer, MapiRecipientCollection attendees) {
        // Converts both java.util.Date values and delegates to the DateTime overload that also
        // sets subject and body.
        this(location, summary, description, DateTimeConverter.fromJavaDate(startDate), DateTimeConverter.fromJavaDate(endDate), organizer, attendees);
    }

    /**
	 * Initializes a new {@link MapiCalendar} instance for response to appointment or meeting creation.
	 * @param location Location of the appointment.
	 * @param summary Subject of the appointment.
	 * @param description Body text of the appointment.
	 * @param startDate Start date/time of the appointment.
	 * @param endDate End date/time of the appointment.
	 * @param organizer Organizer of the appointment.
	 * @param attendees Collection of recipients including attendees and required participants.
	 */ 
	MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate, String organizer, MapiRecipientCollection attendees)
	{
		// The state-1 constructor does not take subject or body, so they are set after it returns.
		this(location, startDate.Clone(), endDate.Clone(), organizer, attendees);
        setSubject(summary);
        setBody(description);

		if (MeteringState.isEnabled())
		{
			Metered.reportUsage();
		}
	}

	/**
	 * Initializes a new {@link MapiCalendar} instance for response to appointment or meeting creation.
	 * @param location Location of the appointment.
	 * @param summary Subject of the appointment.
	 * @param description Body text of the appointment.
	 * @param startDate Start date/time of the appointment.
	 * @param endDate End date/time of the appointment.
	 * @param organizer Organizer of the appointment.
	 * @param attendees Collection of recipients including attendees and required participants.
	 */
    public MapiCalendar(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate, MapiElectronicAddress organizer, MapiRecipientCollection attendees) {
        // Converts both dates and delegates to the overload that keeps the caller's organizer
        // object.
        this(location, summary, description, DateTimeConverter.fromJavaDate(startDate), DateTimeConverter.fromJavaDate(endDate), organizer, attendees);
    }

	/**
	 * Initializes a new {@link MapiCalendar} instance for response to appointment or meeting creation.
	 * 
	 * @param location Location of the appointment.
	 * @param summary Subject of the appointment.
	 * @param description Body text of the appointment.
	 * @param startDate Start date/time of the appointment.
	 * @param endDate End date/time of the appointment.
	 * @param organizer Organizer of the appointment.
	 * @param attendees Collection of recipients including attendees and required participants.
	 */ 
	MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate, MapiElectronicAddress organizer, MapiRecipientCollection attendees)
	{
		// Only the organizer's email string reaches the shared constructor (null when the
		// organizer is null); the next line then stores the caller's object itself so its display
		// name is kept.
		this(location, startDate.Clone(), endDate.Clone(), organizer == null ? null : organizer.getEmailAddress(), attendees);
		this.organizer = organizer;
		setSubject(summary);
		setBody(description);

		if (MeteringState.isEnabled())
		{
			Metered.reportUsage();
		}
	}

	/**
	 * Initializes {@link MapiCalendar} instance for reading existing message.
	 * 
	 * @param msg {@link MapiMessage} instance with an appointment message class.
	 */ 
	MapiCalendar(MapiMessage msg)
	{
		// Reading through this overload always enforces the appointment message class check.
		this(msg, true);
	}

	MapiCalendar(MapiMessageItemBase msg, boolean checkMessageClass)
	{
		// The super call must come first, so the null message is guarded inline; a null message
		// then fails the CheckNull on the following line.
		super(msg == null ? null : msg.getProperties());
		Checks.CheckNull(msg, ResourceStringDecoder.decode(new byte[]{}));

		// The code page is copied before any string properties are read from the message.
		cachedCodePage = msg.getCodePage();

		if (checkMessageClass)
		{
			// The message passes when its class matches or starts with one of two accepted
			// classes, compared in mode 5; only when both pairs of checks fail is an
			// ArgumentException thrown.
			if (!StringExtensions.MatchesClass(msg.getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), (short) 5) && !StringExtensions.StartsWithClass(msg.getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), (short) 5))
			{
                if (!StringExtensions.StartsWithClass(msg.getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), (short) 5) && !StringExtensions.MatchesClass(msg.getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), (short) 5))
				{
					throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
				}
			}
		}
		// The mapping is copied before reading because the start and end accessors of this
		// instance resolve named tags through it.
		setNamedPropertyMapping(msg.getNamedPropertyMapping());

		// With an email present the organizer gets both values; with only a display name it gets
		// an empty address plus that name; with neither it stays null.
		String organizerEmail = msg.tryGetPropertyString(203358238L);
		String organizerDisplayName = msg.tryGetPropertyString(203030558L);
		if (!StringExtensions.isNullOrEmpty(organizerEmail))
		{
			organizer = new MapiElectronicAddress(organizerEmail);
			organizer.setDisplayName(organizerDisplayName);
		}
		else if (!StringExtensions.isNullOrEmpty(organizerDisplayName))
		{
			organizer = new MapiElectronicAddress();
			organizer.setDisplayName(organizerDisplayName);
		}
		keyWords = msg.getPropertyString(msg.getNamedPropertyTagByName(ResourceStringDecoder.decode(new byte[]{})));
		// A missing boolean property is read as false, here and for the reminder and recurring
		// flags below.
		Boolean allDayValue = msg.getPropertyBoolean(msg.getNamedPropertyTag(33301));
		if (allDayValue == null)
		{
			allDayValue = false;
		}
		this.allDay = allDayValue;
		Boolean reminderSetValue = msg.getPropertyBoolean(msg.getNamedPropertyTag(34051));
		if (reminderSetValue == null)
		{
			reminderSetValue = false;
		}
		this.reminderSet = reminderSetValue;
		// The one-element array is the out parameter; it starts with the field's current value, 0
		// on a new instance, so a missing property leaves the delta at 0.
		int[] iRef0 = new int[]{this.reminderDelta};
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(34049), iRef0);
		this.reminderDelta = iRef0[0];
		// this stored value is replaced by a delta of 15 minutes
		if (this.reminderDelta == 0x5AE980E1)
		{
			this.reminderDelta = 15;
		}
		this.reminderFileParameter = msg.tryGetPropertyString(msg.getNamedPropertyTag(34079));

		// Recurrence data is parsed only when the recurring flag is true; otherwise recurrence
		// stays null.
		Boolean isRecurring = msg.getPropertyBoolean(msg.getNamedPropertyTag(33315));
		if (isRecurring == null)
		{
			isRecurring = false;
		}
		if (isRecurring)
		{
			recurrence = new MapiCalendarEventRecurrence(msg);
			if (recurrence.getRecurrencePattern() != null)
			{
				// A start or end still at DateTime.MinValue is filled from the recurrence pattern,
				// so a recurring message without its own times takes them from the pattern.
				if (DateTime.op_Equality(this.hasCompressedBody(), DateTime.MinValue))
				{
					setStartDateTime(recurrence.getRecurrencePattern().getStartTime().Clone());
				}
				if (DateTime.op_Equality(this.createDefaultNamedPropertyMapping(), DateTime.MinValue))
				{
					setEndDateTime(recurrence.getRecurrencePattern().getEndTime().Clone());
				}
			}

		}

        // Attendees are always created when reading, even for a message without recipients.
        attendees = new MapiCalendarAttendees(msg);

		// Null when the message has no global object id; toMapiMessage then writes new id bytes.
		globalObjectId = msg.tryGetPropertyData(msg.getNamedPropertyTag(3));

		//timestamp
		DateTime[] dRef0 = new DateTime[]{this.lOCK_TIMESTAMP};
		// The array starts with the timestamp field itself, and the result is copied back into the
		// final field with CloneTo.
		msg.tryGetDateTimeInternal(msg.getNamedPropertyTag(26), dRef0);
		dRef0[0].CloneTo(this.lOCK_TIMESTAMP);

		{
			//timezone
			byte[] buf = msg.tryGetPropertyData(msg.getNamedPropertyTag(33374));
			// A stored start zone is also pushed into the recurrence pattern so both use the same
			// zone; without one, a start whose kind is 0 is stored again with kind 2.
			if (buf != null)
			{
				startDateTimeZone = MapiCalendarTimeZone.fromBytes(buf);
				if (recurrence != null && recurrence.getRecurrencePattern() != null)
				{
					recurrence.getRecurrencePattern().setTimeZone(startDateTimeZone);
				}
			}
			else if (this.hasCompressedBody().getKind() == 0L)
			{
				setStartDateTime(DateTime.specifyKind(this.hasCompressedBody(), 2L));
			}

			// The end zone is handled the same way, but its missing-zone branch tests the kind of
			// the start value before respecifying the end.
			buf = msg.tryGetPropertyData(msg.getNamedPropertyTag(33375));

			if (buf != null)
			{
				endDateTimeZone = MapiCalendarTimeZone.fromBytes(buf);
			}
			else if (this.hasCompressedBody().getKind() == 0L)
			{
				setEndDateTime(DateTime.specifyKind(this.createDefaultNamedPropertyMapping(), 2L));
			}
		}

		// clientIntent changes only when the property exists; otherwise it keeps its initial 0.
		int intentValue = 0;
		int[] iRef1 = new int[]{intentValue};
		long intentTag = msg.getNamedPropertyTag(21);
		iRef1[0] = intentValue;
		boolean hasIntentValue = msg.tryGetPropertyInt32(intentTag, iRef1);
		intentValue = iRef1[0];
		if (hasIntentValue)
		{
			clientIntent = intentValue;
		}
		
		// Exception attachments are skipped because writeRecurrence re-creates them from the
		// pattern's exceptions; the others are deep copied into this item's own collection.
		for (MapiAttachment attachment : msg.getAttachments())
		{
			if (!MapiCalendarExceptionInfo.isExceptionAttachment(attachment))
			{
				attachments.addMapiAttachment(attachment.deepCopy());
			}
		}
		// The item id is copied last, after properties and attachments are in place.
		setItemId(msg.getItemId());

	}

	/**
	 * Sets only the store support mask: no message class or state is written here.
	 */
	MapiCalendar(long providerSupport)
	{
		// store support mask
		setLong(873267203L, providerSupport);
	}

	/**
	 * Subscribes onRecurrenceChanged to the current recurrence; getRecurrence calls it after lazy
	 * creation and setRecurrence after replacing the value.
	 */
	private void initCollections()
	{
		if (recurrence != null)
		{
			recurrence.changedEvent.add(new EventHandler()
				{
				@Override
				@SuppressWarnings("synthetic-access")
				public void invoke(Object sender, EventArgs e)
				{
					onRecurrenceChanged(sender, e);
				}
			});
		}
	}

	/**
	 * Throws when the appointment's duration in minutes exceeds the pattern interval as a plain
	 * number: 10:00 to 12:00 gives 120, so an interval of 60 throws and an interval of 1440
	 * passes.
	 */
	private void onRecurrenceChanged(Object sender, EventArgs args)
	{
		if (recurrence != null && recurrence.getRecurrencePattern() != null && getDurationMinutes() > recurrence.getRecurrencePattern().getInterval())
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 * Called before the recurrence is replaced and from dispose.
	 */
	private void detachRecurrenceListener()
	{
		if (recurrence != null)
		{
			recurrence.changedEvent.remove(new EventHandler()
				{
				@Override
				@SuppressWarnings("synthetic-access")
				public void invoke(Object sender, EventArgs e)
				{
					onRecurrenceChanged(sender, e);
				}
			});
		}
	}

	/** 
	*Converts this MapiCalendar to MapiMessage.
	*/
	@Override
	MapiMessage toMapiMessage()
	{
		// Base properties are converted first; everything below adds or overwrites appointment
		// data on the resulting message.
		MapiMessage msg = super.toMapiMessage();

		boolean isUnicode = (msg.isStoreUnicodeOk()) ? true : false;
		// Each attachment is deep copied so the message gets its own attachment objects.
		for (MapiAttachment attach : attachments)
		{
			msg.getAttachments().addMapiAttachment(attach.deepCopy());
		}
		// Message flags start at 1 and gain 0x10 when any attachment exists, so one attachment
		// gives 0x11; property 236650507 is then set to 1 as well.
		long messageFlags = 1L;
		if (msg.getAttachments().size() != 0)
		{
			msg.setLong(236650507L, 1L);
			messageFlags |= 0x10L;
		}
		msg.setMessageFlags(messageFlags);
		msg.setStringDefault(235143198L, "");

		// Organizer properties are written before recipients are rebuilt.
		writeOrganizer(msg);

		//recipients info
		msg.getRecipients().clear();
		// Recipients were cleared just above, so with null attendees the message ends with no
		// recipients; otherwise the response-requested flag is stored as 1 or 0.
		if (attendees != null && attendees.getAppointmentRecipients() != null)
		{
			for (MapiRecipient recipient : attendees.getAppointmentRecipients())
			{
				msg.getRecipients().addMapiRecipient(recipient);
			}
			msg.setInt32Property(6488075L, (attendees.getResponseRequested()) ? 1 : 0);
		}

		msg.setBooleanPropertyByInt(isAllDay(), 33301, MapiConstants.APPOINTMENT.getIndex());
		msg.setBooleanPropertyByInt(reminderSet, 34051, MapiConstants.REMINDER.getIndex());
		msg.setInt32PropertyById(reminderDelta, 34049, MapiConstants.REMINDER.getIndex());

		// Both reminder flags and the path, encoded as Unicode bytes, are written only for a
		// non-empty path.
		if (!StringExtensions.isNullOrEmpty(reminderFileParameter))
		{
			msg.setBooleanPropertyByInt(true, 34078, MapiConstants.REMINDER.getIndex());
			msg.setBooleanPropertyByInt(true, 34076, MapiConstants.REMINDER.getIndex());
			msg.setStringPropertyByFlag(31, com.aspose.email.internal.text.Encodings.getUnicode().getBytes(reminderFileParameter), 34079L, MapiConstants.REMINDER.getIndex());
		}

		// Without stored id bytes a new id is generated on each call and is not kept in the field,
		// so two conversions give different ids.
		byte[] globalId = (globalObjectId != null) ? globalObjectId : MailMessageUtils.newMessageIdBytes();
		msg.setBinaryPropertyByInt(globalId, 35, MapiConstants.MEETING.getIndex());
		msg.setBinaryPropertyByInt(globalId, 3, MapiConstants.MEETING.getIndex());

		// DateTime.MinValue means no timestamp was read, so nothing is written.
		if (DateTime.op_Inequality(lOCK_TIMESTAMP, DateTime.MinValue))
		{
			msg.setDateTimePropertyByInt(lOCK_TIMESTAMP.Clone(), 26, MapiConstants.MEETING.getIndex());
		}

		msg.setInt32PropertyById(clientIntent, 21, MapiConstants.CLIENT_INTENT.getIndex());

		// Recurrence data is written after the basic appointment properties and before the start
		// and end zone blobs.
		writeRecurrence(msg);

		if (getStartDateTimeZone() != null)
		{
			msg.setBinaryPropertyByInt(getStartDateTimeZone().toBytes(), 33374, MapiConstants.APPOINTMENT.getIndex());
		}
		if (getEndDateTimeZone() != null)
		{
			msg.setBinaryPropertyByInt(getEndDateTimeZone().toBytes(), 33375, MapiConstants.APPOINTMENT.getIndex());
		}
		return msg;
	}

	/**
	 * Does nothing unless both recurrence and its pattern exist; it then sets the recurring flag,
	 * a friendly rule text, the binary pattern, exception attachments and time zone rule blobs.
	 */
	private void writeRecurrence(MapiMessage msg)
	{
		if (recurrence != null && recurrence.getRecurrencePattern() != null)
		{
			msg.setBooleanPropertyByInt(true, 33315, MapiConstants.APPOINTMENT.getIndex());
			NativeRecurrencePattern p = recurrence.getRecurrencePattern().toNative();

			// The native pattern is formatted into rule text and parsed again only to get its
			// friendly text, which is stored only when non-empty.
			RecurrenceRule rule = RecurrenceRule.parse(StringExtensions.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{p}));
			if (rule != null && !StringExtensions.isNullOrEmpty(rule.getFriendlyText()))
			{
				msg.setNamedString(rule.getFriendlyText(), 33330, MapiConstants.APPOINTMENT.getIndex());
			}

			MapiCalendarRecurrencePattern pattern = recurrence.getRecurrencePattern();
			// The appointment's own start and end are the defaults, replaced by the pattern's
			// times when those are not DateTime.MinValue.
			DateTime startTime = this.hasCompressedBody().Clone();
			if (DateTime.op_Inequality(pattern.getStartTime(), DateTime.MinValue))
			{
				pattern.getStartTime().CloneTo(startTime);
			}
			DateTime endTime = this.createDefaultNamedPropertyMapping().Clone();
			if (DateTime.op_Inequality(pattern.getEndTime(), DateTime.MinValue))
			{
				pattern.getEndTime().CloneTo(endTime);
			}

			// The recurrence's own zone definition is preferred; the appointment's start zone is
			// the fallback.
			MapiCalendarTimeZone timeZoneDef = recurrence.getAppointmentTimeZoneDefinitionRecur();
			if (timeZoneDef == null)
			{
				timeZoneDef = getStartDateTimeZone();
			}
			// Both the pattern-derived and the appointment's own start and end go to the blob
			// builder, together with clip range, zone and all-day flag.
			byte[] binData = MapiCalendarRecurrencePatternFactory.toBytes(pattern, startTime.Clone(), endTime.Clone(), this.hasCompressedBody().Clone(), this.createDefaultNamedPropertyMapping().Clone(), recurrence.getClipStartDateTime().Clone(), recurrence.getClipEndDateTime().Clone(), timeZoneDef, allDay);
			if (binData != null)
			{
				msg.setBinaryPropertyByInt(binData, 33302, MapiConstants.APPOINTMENT.getIndex());
			}
			// Each exception is saved as an attachment of the target message; this pairs with the
			// reading constructor, which skips exception attachments.
			for (MapiCalendarExceptionInfo exc : pattern.getExceptions())
			{
				exc.saveAsAttachment(this, msg);
			}

			// Property 33331 takes the bytes of the first rule of the recurrence time zone struct
			// when that struct has rules.
			if (recurrence.getTimeZoneStruct() != null && recurrence.getTimeZoneStruct().getTimeZoneRules().size() > 0)
			{
				byte[] buf = recurrence.getTimeZoneStruct().getTimeZoneRules().get_Item(0).toBytes();

				msg.setBinaryPropertyByInt(buf, 33331, MapiConstants.APPOINTMENT.getIndex());

			}

			if (recurrence.getAppointmentTimeZoneDefinitionRecur() != null)
			{
				msg.setBinaryPropertyByInt(recurrence.getAppointmentTimeZoneDefinitionRecur().toBytes(), 33376, MapiConstants.APPOINTMENT.getIndex());
				// With a zone definition present but no struct rules, 33331 falls back to the
				// definition's first rule.
				if ((recurrence.getTimeZoneStruct() == null || recurrence.getTimeZoneStruct().getTimeZoneRules().size() == 0) && recurrence.getAppointmentTimeZoneDefinitionRecur().getTimeZoneRules().size() > 0)
				{
					byte[] buf = recurrence.getAppointmentTimeZoneDefinitionRecur().getTimeZoneRules().get_Item(0).toBytes();

					msg.setBinaryPropertyByInt(buf, 33331, MapiConstants.APPOINTMENT.getIndex());
				}
			}
			else if (binData != null && getStartDateTimeZone() != null)
			{
				MapiCalendarTimeZone startTz = getStartDateTimeZone();
				if (startTz.getTimeZoneRules().size() > 0)
				{
					startTz.getTimeZoneRules().get_Item(0).setTimeZoneFlags(startTz.getTimeZoneRules().get_Item(0).getTimeZoneFlags() | 1);
				}
				byte[] buf = startTz.toBytes();
				msg.setBinaryPropertyByInt(buf, 33376, MapiConstants.APPOINTMENT.getIndex());
				if ((recurrence.getTimeZoneStruct() == null || recurrence.getTimeZoneStruct().getTimeZoneRules().size() == 0) && startTz.getTimeZoneRules().size() > 0)
				{
					buf = startTz.getTimeZoneRules().get_Item(0).toBytes();
					msg.setBinaryPropertyByInt(buf, 33331, MapiConstants.APPOINTMENT.getIndex());
				}
			}

		}
	}

	/**
	 * Gets or sets the message's organizer.
	 */
	public final MapiElectronicAddress getOrganizer()
	{
		return this.organizer;
	}
	public final void setOrganizer(MapiElectronicAddress value)
	{
		this.organizer = value;
	}

	/**
	 Gets or sets the reminder delta value in minutes.
	*/
	public final int getReminderDelta()
	{
		return reminderDelta;
	}
	public final void setReminderDelta(int value)
	{
		this.reminderDelta = IntegerHelper.validate(value);
	}

	/**
	 Gets or sets a value indicating whether reminder is enabled or not.
	*/
	public final boolean getReminderSet()
	{
		return reminderSet;
	}
	public final void setReminderSet(boolean value)
	{
		this.reminderSet = value;
	}

	/**
	 * Gets or sets the path to file containing sound to play.
	 */
	public final String getReminderFileParameter()
	{
		return reminderFileParameter;
	}
	public final void setReminderFileParameter(String value)
	{
		this.reminderFileParameter = value;
	}

	/**
	 * Boolean value.
	 */
	public final boolean getAppointmentCounterProposal()
	{
		return appointmentCounterProposal;
	}
	public final void setAppointmentCounterProposal(boolean value)
	{
		appointmentCounterProposal = value;
	}

	public final int getClientIntent()
	{
		return clientIntent;
	}
	public final void setClientIntent(int value)
	{
		clientIntent = value;
	}

	/**
	 Gets or sets the custom time zone definition of this appointment start date/time.
	*/
	public final MapiCalendarTimeZone getStartDateTimeZone()
	{
		return startDateTimeZone;
	}
	/**
	 * Flags are normalized against the start date only when one is set, so the start date must be
	 * set before the zone for normalization to happen.
	 */
	public final void setStartDateTimeZone(MapiCalendarTimeZone value)
	{
		startDateTimeZone = value;
		if (startDateTimeZone != null && DateTime.op_Inequality(this.hasCompressedBody(), DateTime.MinValue))
		{
			this.startDateTimeZone.normalizeFlags(this.hasCompressedBody().Clone());
		}
	}

	/**
	 Gets or sets the custom time zone definition of this appointment end date/time.
	*/
	public final MapiCalendarTimeZone getEndDateTimeZone()
	{
		return endDateTimeZone;
	}
	public final void setEndDateTimeZone(MapiCalendarTimeZone value)
	{
		// Normalization here also uses the appointment start date, not the end date.
		endDateTimeZone = value;
		if (endDateTimeZone != null && DateTime.op_Inequality(this.hasCompressedBody(), DateTime.MinValue))
		{
			endDateTimeZone.normalizeFlags(this.hasCompressedBody().Clone());
		}
	}

	/** 
	 Gets or sets collection of {@link MapiCalendarAttendees} attached to this appointment.
	*/
	public final MapiCalendarAttendees getAttendees()
	{
		return attendees;
	}
	/**
	 * Null attendees mean toMapiMessage writes no recipients and ICS export writes no attendee
	 * lines.
	 */
	public final void setAttendees(MapiCalendarAttendees value)
	{
		attendees = value;
	}

	/** 
	 Gets or sets {@link MapiCalendarEventRecurrence} instance which
	 contains all recurrence information about series of appointments(meetings).
	*/
	public final MapiCalendarEventRecurrence getRecurrence()
	{
		// Lazy creation means this getter never returns null, but afterwards recurrence is
		// non-null, so toIcsCalendar will call its writeRecurrence.
		if (recurrence == null)
		{
			recurrence = new MapiCalendarEventRecurrence();
			initCollections();
		}
		return recurrence;
	}
	public final void setRecurrence(MapiCalendarEventRecurrence value)
	{
		// The old listener is detached, the new value subscribed and the duration check run at
		// once; if the check throws, the new value is already stored.
		detachRecurrenceListener();
		recurrence = value;
		initCollections();
		onRecurrenceChanged((Object)null, (EventArgs)null);
	}

	/** 
	 Gets or sets the 'all day event' flag: specifies if this appointment is all day event. 
	*/
	public final boolean isAllDay()
	{
		return allDay;
	}
	public final void setAllDay(boolean value)
	{
		allDay = value;
	}

	/** 
	 Gets or sets the list of keywords for this appointment.
	*/
	public final String getKeyWords()
	{
		return keyWords;
	}
	public final void setKeyWords(String value)
	{
		keyWords = value;
	}

	public final java.util.Date getStartDate()
	{
		return DateTimeConverter.toJavaDate(hasCompressedBody());
	}

	/** 
	 Gets start date/time of the appointment. 
	*/
	DateTime hasCompressedBody()
	{

		// Result starts as DateTime.MinValue, which is returned when neither the start property
		// nor the DOS date pair is mapped.
		DateTime time = DateTime.MinValue.Clone();
		long tag = getNamedPropertyTag(33293);
		// A tag above 1 means named property 33293 is mapped; otherwise the start is rebuilt from
		// the pair of int32 named properties 0x000D and 0x000E.
		if (tag > 1L)
		{
			DateTime[] dRef0 = new DateTime[]{time};
			this.tryGetDateTimeInternal(tag, dRef0);
			dRef0[0].CloneTo(time);
		}
		else
		{
			long date = getNamedPropertyTag(0x000D);
			if (date > 1L)
			{
				int datePart = 0;
				MapiProperty dateProperty = this.getProperties().get_Item(date);
				// Only int32 values (type 3) are used; a missing or differently typed part stays 0
				// when passed to fromDosDateTime.
				if (dateProperty != null && dateProperty.getDataType() == 3)
				{
					datePart = dateProperty.getInt32();
				}

				int timePart = 0;
				long time2 = getNamedPropertyTag(0x000E);
				MapiProperty dateProperty2 = this.getProperties().get_Item(time2);
				if (dateProperty2 != null && dateProperty2.getDataType() == 3)
				{
					timePart = dateProperty2.getInt32();
				}

				MailMessageUtils.fromDosDateTime(datePart, timePart).CloneTo(time);
			}
		}
		return time;
	}
	public final void setStartDate(java.util.Date value)
	{
		setStartDateTime(DateTimeConverter.fromJavaDate(value));
	}

	void setStartDateTime(DateTime value)
	{
		// Written back to 33293 with its original kind, which is the same property this instance
		// reads the start from.
		setDateTimePropertyByInt(DateTime.specifyKind(value.Clone(), value.getKind()).Clone(), 33293, MapiConstants.APPOINTMENT.getIndex());
	}

	public final java.util.Date getEndDate()
	{
		return DateTimeConverter.toJavaDate(createDefaultNamedPropertyMapping());
	}

	/** 
	 Gets end date/time of the appointment. 
	*/
	DateTime createDefaultNamedPropertyMapping()
	{

		// Same lookup as the start, using named property 33294 or the DOS pair 0x000F and 0x0010.
		DateTime time = DateTime.MinValue.Clone();
		long tag = getNamedPropertyTag(33294);
		if (tag > 1L)
		{
			DateTime[] dRef0 = new DateTime[]{time};
			this.tryGetDateTimeInternal(tag, dRef0);
			dRef0[0].CloneTo(time);
		}
		else
		{
			long date = getNamedPropertyTag(0x000F);
			if (date > 1L)
			{
				int datePart = 0;
				MapiProperty dateProperty = this.getProperties().get_Item(date);
				if (dateProperty != null && dateProperty.getDataType() == 3)
				{
					datePart = dateProperty.getInt32();
				}

				int timePart = 0;
				long time2 = getNamedPropertyTag(0x0010);
				MapiProperty dateProperty2 = this.getProperties().get_Item(time2);
				if (dateProperty2 != null && dateProperty2.getDataType() == 3)
				{
					timePart = dateProperty2.getInt32();
				}

				MailMessageUtils.fromDosDateTime(datePart, timePart).CloneTo(time);
			}
		}
		return time;
	}
	public final void setEndDate(java.util.Date value)
	{
		setEndDateTime(DateTimeConverter.fromJavaDate(value));
	}

	void setEndDateTime(DateTime value)
	{
		// Stored in 33294, the property read for the end.
		setDateTimePropertyByInt(DateTime.specifyKind(value.Clone(), value.getKind()).Clone(), 33294, MapiConstants.APPOINTMENT.getIndex());
	}

	/** 
	 Gets or sets modification sequence number of this appointment. 
	*/
	public final int getSequence()
	{
		// Returns 0 when the sequence property is missing, because the out array starts at 0.
		long tag = getNamedPropertyTag(33281);
		int[] iRef0 = new int[]{0};
		this.tryGetPropertyInt32(tag, iRef0);
		return iRef0[0];
	}
	public final void setSequence(int value)
	{
		setInt32PropertyById(value, 33281, MapiConstants.APPOINTMENT.getIndex());
	}

	/** 
	 Gets or sets busy status of this appointment. 
	 Returns -1 if this property can't be read.
	*/
	public final int getBusyStatus()
	{
		// A missing property gives -1, which writeMainEvent's busy-status switch treats like any
		// unknown value and writes nothing.
		int result = 0;
		long tag = getNamedPropertyTag(33285);
		int[] iRef0 = new int[]{result};
		boolean hasValue = this.tryGetPropertyInt32(tag, iRef0);
		result = iRef0[0];
		if (hasValue)
		{
			return result;
		}
		else
		{
			return -1;
		}
	}
	public final void setBusyStatus(int value)
	{
		setInt32PropertyById(value, 33285, MapiConstants.APPOINTMENT.getIndex());
	}

	/** 
	 Gets or sets location of this appointment. 
	*/
	public final String getLocation()
	{
		return this.tryGetPropertyString(getNamedPropertyTag(33288));
	}
	public final void setLocation(String value)
	{
		// Null or empty values are ignored, so this setter cannot clear an existing location.
		if (!StringExtensions.isNullOrEmpty(value))
		{
			setNamedString(value, 33288, MapiConstants.APPOINTMENT.getIndex());
		}
	}

	/**
	 * Gets the UID (unique identifier) associated with the MapiCalendar object.
	 */
	public final String getUid()
	{
		// The UID string is extracted from the stored global id bytes.
		return MailMessageUtils.extractPayloadString(this.globalObjectId);
	}
	/**
	 * Sets the UID (unique identifier) associated with the MapiCalendar object.
	 */ 
	public final void setUid(String value)
	{
		// The field and the GLOBAL_OBJECT_ID property are updated together so the cached bytes and
		// the property store agree.
		this.globalObjectId = MailMessageUtils.buildIdBytes(value);
		this.setProperty(KnownPropertyList.GLOBAL_OBJECT_ID, this.globalObjectId);
	}

	/**
	 * Gets internal state of this calendar message.
	 */
	final int getRawRtf()
	{
		// Reads the state from named property 33303, 0 when missing; bit 0 controls whether
		// attendee lines reach the ICS output.
		int state = 0;
		long tag = this.getNamedPropertyTag(33303);
		int[] iRef0 = new int[]{state};
		this.tryGetPropertyInt32(tag, iRef0);
		return iRef0[0];
	}
	/**
	 * Sets internal state of this calendar message.
	 */
	final void setState(int value)
	{
		setInt32PropertyById(value, 33303, MapiConstants.APPOINTMENT.getIndex());
	}

	private int getDurationMinutes()
	{
		// End minus start in minutes, converted to int: 09:00 to 10:30 gives 90.
		return com.aspose.email.internal.ky.TypeConverter.toInt32(Double.valueOf(DateTime.op_Subtraction(this.createDefaultNamedPropertyMapping(), this.hasCompressedBody()).getTotalMinutes()), 14);
	}

	public final void setStateForced(int state)
	{
		setState(state);
	}

	public final MapiMessage getUnderlyingMessage()
	{
		// Each call runs a full toMapiMessage conversion and returns the newly built message.
		return this.toMapiMessage();
	}

	/**
	 * Saves the MapiCalendar object to the specified file.
	 */ 
	public final void save(String outputFile, MapiCalendarSaveOptions options)
	{
		// An empty or null path fails before any file is opened; the stream is disposed in the
		// finally block even when writing throws.
		if (StringExtensions.isNullOrEmpty(outputFile))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		FileStream outputStream = new FileStream(outputFile, 2, 2);
		try
		{
			this.writeTo(outputStream, options);

			if (MeteringState.isEnabled())
			{
				Metered.reportStreamUsage(outputStream);
			}
		}
		finally
		{
			if (outputStream != null)
			{
				outputStream.dispose();
			}
		}

	}

	/**
	 * Saves the MapiCalendar object to the specified output stream.
	 */ 
	public final void save(final OutputStream outputStream, final MapiCalendarSaveOptions options)
	{
		// The Java stream is wrapped by a callback that receives an internal Stream and writes
		// through writeTo with the given options.
		com.aspose.email.internal.kx.DeferredWriter.run(new com.aspose.email.internal.ht.StreamCallback(outputStream)
			{
				@Override
				public void write(Stream s)
				{
					MapiCalendar.this.writeTo(s, options);
				}
			});
	}

	/**
	 * Saves the MapiCalendar object to the specified output stream.
	 */ 
	void writeTo(Stream outputStream, MapiCalendarSaveOptions options)
	{
		// Both arguments and the stream's writability are checked before any output is produced.
		if (outputStream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (options == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (!outputStream.canWrite())
		{
			throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
		}

		switch (options.getSaveFormat())
		{
			case 0:
				{
					// ICS output is built as text, encoded as UTF-8, written, and the stream is
					// then moved back to position 0.
					String s = toIcsCalendar(com.aspose.email.internal.ky.TypeConverter.tryCast(options, MapiCalendarIcsSaveOptions.class)).toString();
					byte[] encoded = com.aspose.email.internal.text.Encodings.getUtf8().getBytes(s);
					outputStream.write(encoded, 0, encoded.length);
					outputStream.seek(0L, 0);
					break;
				}
			case 1:
				// MSG output converts the appointment with toMapiMessage and saves that message to
				// the stream.
				toMapiMessage().saveToStream(outputStream);
				break;
			default:
				// Any other save format raises NotSupportedException naming that format.
				throw new NotSupportedException(StringExtensions.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(AppointmentSaveFormat.class, options.getSaveFormat())}));
		}
	}

	/**
	 * Saves the MapiCalendar object to the specified file.
	 */ 
	public final void save(String outputFile)
	{
		// Without options the file is saved in the default ICS format.
		save(outputFile, MapiCalendarSaveOptions.getDefaultIcs());
	}

	/**
	 * Saves the MapiCalendar object to the specified file in the specified format.
	 */ 
	public final void save(String outputFile, int saveOptions)
	{
		if (StringExtensions.isNullOrEmpty(outputFile))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		FileStream outputStream = new FileStream(outputFile, 2, 2);
		try
		{
			// The int format goes through writeTo(Stream, int), which turns it into save options.
			writeTo(outputStream, saveOptions);

			if (MeteringState.isEnabled())
			{
				Metered.reportStreamUsage(outputStream);
			}
		}
		finally
		{
			if (outputStream != null)
			{
				outputStream.dispose();
			}
		}

	}

	/**
	 * Saves the MapiCalendar object to the specified output stream.
	 */ 
	public final void save(final OutputStream outputStream)
	{
		com.aspose.email.internal.kx.DeferredWriter.run(new com.aspose.email.internal.ht.StreamCallback(outputStream)
			{
				@Override
				public void write(Stream s)
				{
					MapiCalendar.this.writeTo(s);
				}
			});
	}

	/**
	 * Saves the MapiCalendar object to the specified output stream.
	 * This method uses the Ics file format.
	 */ 
	void writeTo(Stream outputStream)
	{
		// Uses the default ICS options.
		writeTo(outputStream, MapiCalendarSaveOptions.getDefaultIcs());
	}

	/**
	 * Saves the MapiCalendar object to the specified output stream.
	 */ 
	public final void save(final OutputStream outputStream, final int saveOptions)
	{
		com.aspose.email.internal.kx.DeferredWriter.run(new com.aspose.email.internal.ht.StreamCallback(outputStream)
			{
				@Override
				public void write(Stream s)
				{
					MapiCalendar.this.writeTo(s, saveOptions);
				}
			});
	}

	/**
	 * Saves the MapiCalendar object to the specified output stream.
	 */ 
	void writeTo(Stream outputStream, int saveOptions)
	{
		// Builds save options from the format number and reuses the options-based writer.
		writeTo(outputStream, MapiCalendarSaveOptions.fromSaveFormat(saveOptions));
	}

	final CalendarComponent2 toIcsCalendar(MapiCalendarIcsSaveOptions options)
	{
		// The calendar gets its version header first, then a method line chosen from the message
		// class, then the product id and the main event.
		CalendarComponent2 calendar = new CalendarComponent2();
		ContentLineCollection calendarLines = calendar.getHeaders();
		calendarLines.add(CalendarVersionProperty.DEFAULT);
		String method = null;
		// The normalized message class is looked up in the five names of namedPropertyNames;
		// indices 0 to 4 choose a method line and an unmatched class takes the default branch.
		switch (namedPropertyNames.lookup(StringExtensions.normalizeMessageClass(getMessageClass())))
		{
			case 0:
				calendarLines.add(new AuthMechanism(ResourceStringDecoder.decode(new byte[]{})));
				break;
			case 1:
				calendarLines.add(new AuthMechanism(ResourceStringDecoder.decode(new byte[]{})));
				// Only branches 1, 2 and 4 set method; writeMainEvent uses a non-empty method to
				// tag attendees and to change how the body is written.
				method = ResourceStringDecoder.decode(new byte[]{});
				break;
			case 2:
				calendarLines.add(new AuthMechanism(ResourceStringDecoder.decode(new byte[]{})));
				method = ResourceStringDecoder.decode(new byte[]{});
				break;
			case 3:
				calendarLines.add(new AuthMechanism(ResourceStringDecoder.decode(new byte[]{})));
				break;
			case 4:
				calendarLines.add(new AuthMechanism(appointmentCounterProposal ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{})));
				method = ResourceStringDecoder.decode(new byte[]{});
				break;
			default:
				calendarLines.add(new AuthMechanism(ResourceStringDecoder.decode(new byte[]{})));
				break;
		}

		String productId = options.getProductIdentifier();
		// A null product id from the options is replaced by a built-in default.
		if (productId == null)
		{
			productId = ResourceStringDecoder.decode(new byte[]{});
		}
		ProductIdProperty prodId = new ProductIdProperty(productId);
		calendarLines.add(prodId);

		// The main event is added to the calendar here, before writeExceptions parses the calendar
		// text to generate occurrences.
		MapiPropertyContainer2 eventProperty = this.writeMainEvent(calendar, method);

		// copy original date/time stamp
		if (options.getKeepOriginalDateTimeStamp())
		{
			ContentLineCollection lines = eventProperty.getContentLines();
			DateTime val = DateTime.MinValue.Clone();
			DateTime[] dRef0 = new DateTime[]{val};
			// The stamp line is replaced only when the option is on, property 805765184 holds a
			// date and the event has a stamp line.
			boolean hasValue = this.tryGetDateTimeInternal(805765184L, dRef0);
			dRef0[0].CloneTo(val);
			if (hasValue)
			{
				DateTimeValue3 oldDateValue = (DateTimeValue3) lines.getByName(ContentLine.DTSTAMP);
				if (oldDateValue != null)
				{
					oldDateValue.setValue(val.Clone(), true);
				}
			}
		}

		if (recurrence != null)
		{
			recurrence.writeRecurrence(calendar);

			// Exceptions are written only when the pattern exists and has at least one exception.
			if (recurrence.getRecurrencePattern() != null && recurrence.getRecurrencePattern().getExceptions().size() != 0)
			{
				writeExceptions(calendar, eventProperty);
			}
		}
		return calendar;
	}

	private void writeExceptions(CalendarComponent2 calendar, MapiPropertyContainer2 mainEventProperty)
	{
		// Occurrences are generated from the calendar text written so far, which already holds the
		// main event and its recurrence lines.
		CalendarRecurrence rulesParser = new CalendarRecurrence(calendar.toString());
		for (MapiCalendarExceptionInfo exception : this.getRecurrence().getRecurrencePattern().getExceptions())
		{
			MapiPropertyContainer2 exceptionProperty = new MapiPropertyContainer2();
			ContentLineCollection lines = exceptionProperty.getContentLines();

			// Override flag 512 adds the exception body as a description line.
			if (exception.hasOverrideFlag(512))
			{
				lines.add(new DescriptionProperty(exception.getBody()));
			}

			// The recurrence id is the last generated occurrence up to the exception start. For a
			// daily 09:00 series with an exception starting at 14:00, that occurrence is the same
			// day's 09:00; being earlier, it keeps the exception's year, month and day with the
			// occurrence's 09:00 time.
			DateCollection occurrences = rulesParser.generateOccurrencesUntil(exception.getStartTime().Clone());
			if (occurrences.size() > 0)
			{
				DateTime lastOccurrence = occurrences.get_Item(occurrences.size() - 1).Clone();
				DateTime parsedLastOccurrence = (DateTime.op_LessThan(lastOccurrence, exception.getStartTime()) ? new DateTime(exception.getStartTime().getYear(), exception.getStartTime().getMonth(), exception.getStartTime().getDay(), lastOccurrence.getHour(), lastOccurrence.getMinute(), lastOccurrence.getSecond(), lastOccurrence.getMillisecond(), lastOccurrence.getKind()) : lastOccurrence.Clone());
				DateTimeProperty idProperty = new DateTimeProperty(new DateTimeValue2(parsedLastOccurrence.Clone(), parsedLastOccurrence.getKind() == 1L));
				lines.add(idProperty);
			}
			else
			{
				// With no generated occurrence, the exception's own start becomes the recurrence
				// id.
				DateTimeProperty idProperty = new DateTimeProperty(new DateTimeValue2(exception.getStartTime().Clone(), exception.getStartTime().getKind() == 1L));
				lines.add(idProperty);
			}

			// Exceptions reuse the series sequence number.
			lines.add(new LongHeaderValue(this.getSequence()));

			// For all-day events the times are converted to local time when a zone is set and
			// wrapped as timestamps; otherwise they are written with a UTC flag taken from each
			// time's kind.
			if (allDay)
			{
				DateTime tempStartDate = this.startDateTimeZone != null ? this.startDateTimeZone.toLocalTime(exception.getStartTime().Clone()) : exception.getStartTime().Clone();
				lines.add(new DateStringField(new TimestampProperty(tempStartDate.Clone())));
				DateTime tempEndDate = this.endDateTimeZone != null ? endDateTimeZone.toLocalTime(exception.getEndTime().Clone()) : exception.getEndTime().Clone();
				lines.add(new DateTimeField(new TimestampProperty(tempEndDate.Clone())));
			}
			else
			{
				DateStringField dateField = new DateStringField();
				dateField.setValue(exception.getStartTime().Clone(), exception.getStartTime().getKind() == 1L);
				lines.add(dateField);
				DateTimeField dateTimeField = new DateTimeField();
				dateTimeField.setValue(exception.getEndTime().Clone(), exception.getEndTime().getKind() == 1L);
				lines.add(dateTimeField);
			}
			if (!StringExtensions.isNullOrEmpty(exception.getLocation()))
			{
				lines.add(new PlainStringArgument(exception.getLocation()));
			}

			// Handle attachments exception if any
			if (exception.getAttachments() != null)
			{
				for (MapiAttachment mapiAttachment : exception.getAttachments())
				{
					try
					{
						byte[] binaryData = mapiAttachment.toMemoryStream().toArray();

						AttachmentContentValue attachmentProperty = new AttachmentContentValue(new HeaderCollection2(), binaryData);

						// The file name parameter comes from the attachment's long file name,
						// followed by two fixed parameters.
						attachmentProperty.addParameter(new ValueHolder2(ResourceStringDecoder.decode(new byte[]{}), mapiAttachment.getLongFileName()));
						attachmentProperty.addParameter(new NamedConstant(ResourceStringDecoder.decode(new byte[]{})));
						attachmentProperty.addParameter(new VCardPropertyType(ResourceStringDecoder.decode(new byte[]{})));

						lines.add(attachmentProperty);
					}
					// skip attachments whose data cannot be read
					catch (InvalidOperationException e)
					{
					}
				}
			}

			if (!StringExtensions.isNullOrEmpty(exception.getSubject()))
			{
				lines.add(new SubjectProperty(exception.getSubject()));
			}

			// Override flag 32 adds a busy-status line: 0 maps to one value, 1 to 3 map to
			// another, and other values add nothing.
			if (exception.hasOverrideFlag(32))
			{
				switch (exception.getBusyStatus())
				{
					case 0:
						lines.add(new NamedValue2(ResourceStringDecoder.decode(new byte[]{})));
						break;
					case 1:
					case 2:
					case 3:
						lines.add(new NamedValue2(ResourceStringDecoder.decode(new byte[]{})));
						break;
					default:
						break;
				}
			}

			// Exceptions share the series UID; with no stored UID they take the UID written on the
			// main event line, which may be a generated GUID.
			String uid = this.getUid();
			if (StringExtensions.isNullOrEmpty(uid))
			{
				uid = mainEventProperty.getIdProperty().getValue();
			}
			lines.add(new UidProperty(uid));

			if (exception.getReminderSet())
			{
				// The trigger is built from the exception's reminder delta without negation: 1500
				// gives 1 day, 25 % 24 = 1 hour and 0 minutes.
				Duration triggerDuration = new Duration(exception.getReminderDelta() / 1440, exception.getReminderDelta() / 60 % 24, exception.getReminderDelta() % 60, 0);
				MessagePropertyContainer exceptionAlarm = new MessagePropertyContainer(triggerDuration);
				exceptionProperty.getProperties().add(exceptionAlarm);
			}

			// Each exception becomes its own component added after the main event.
			calendar.getParameters().add(exceptionProperty);
		}
	}

	private MapiPropertyContainer2 writeMainEvent(CalendarComponent2 calendar, String method)
	{
		MapiPropertyContainer2 eventProperty = new MapiPropertyContainer2();

		// Attendees are written only with state bit 0 set: the response constructors set state 1,
		// the default constructor state 0.
		if ((this.getRawRtf() & 0x0001) == 0x0001 && attendees != null)
		{
			this.attendees.writeRecipients(eventProperty);
		}

		ContentLineCollection lines = eventProperty.getContentLines();

		// Each attachment is written inline with two fixed headers, a file-name header and its
		// binary data.
		for (MapiAttachment attachment : this.attachments)
		{
			HeaderCollection2 headerCollection = new HeaderCollection2();
			headerCollection.addHeader(NamedConstant.DEFAULT);
			headerCollection.addHeader(VCardPropertyType.DEFAULT);
			headerCollection.addHeader(HeaderFactoryRegistry.getInstance().resolve(ResourceStringDecoder.decode(new byte[]{}), attachment.getLongFileName()));
			AttachmentContentValue attachmentProperty = new AttachmentContentValue(headerCollection, attachment.getBinaryData());
			lines.add(attachmentProperty);
		}

		if (!StringExtensions.isNullOrEmpty(method))
		{
			// With a method present, every attendee line gets the encoding flag and a parameter
			// carrying the method, and the body goes in as a TextItem.
			ContentLineCollection attendeeLines = eventProperty.getPropertiesNamed(ContentLine.ATTENDEE);
			if (attendeeLines != null && attendeeLines.getCount() > 0)
			{
				Iterator iterator = attendeeLines.iterator();
				while (iterator.hasNext())
				{
					TextValue v = (TextValue) (ContentLine) iterator.next();
					if (v != null)
					{
						v.getParameters().setFlag(HeaderValue.ENCODING_FLAG);
						v.getParameters().add(new ParameterValue(method));
					}
				}
			}

			lines.add(new TextItem(getBody()));
		}
		else
		{
			// Without a method the body is a description, plus an HTML copy when the body type is
			// not 0.
			lines.add(new DescriptionProperty(getBody()));
			if (getBodyType() != 0)
			{
				HeaderCollection2 headerCollection = new HeaderCollection2();
				headerCollection.addHeader(new EncodedHeader2(ResourceStringDecoder.decode(new byte[]{})));
				lines.add(new TextProperty2(headerCollection, this.getBodyHtml()));
			}
		}

		// An organizer needs at least an email or a display name to be written.
		if (organizer != null && (!StringExtensions.isNullOrEmpty(organizer.getEmailAddress()) || !StringExtensions.isNullOrEmpty(organizer.getDisplayName())))
		{
			String emailAddress = organizer.getEmailAddress();
			emailAddress = emailAddress != null ? emailAddress : StringExtensions.Empty;
			MailAddressHeader organizerProperty = new MailAddressHeader();

			String displayName = null;
			String email = null;

			// The display name falls back to the email address and is cut at the first '<', so
			// 'Name <...>' keeps only 'Name '.
			if (!StringExtensions.isNullOrEmpty(organizer.getDisplayName()))
			{
				displayName = organizer.getDisplayName();
			}
			else
			{
				displayName = organizer.getEmailAddress();
			}

			int indexOfDisplayNameEnd = StringExtensions.indexOfChar(displayName, '<');

			if (indexOfDisplayNameEnd >= 0 && indexOfDisplayNameEnd < displayName.length())
			{
				displayName = StringExtensions.substring(displayName, 0, indexOfDisplayNameEnd);
			}

			int indexOfMailStart = StringExtensions.indexOfChar(emailAddress, '<');

			if (indexOfMailStart >= 0 && indexOfMailStart < emailAddress.length())
			{
				// When the address contains '<', the value starts at that character, '<' included.
				email = StringExtensions.trim(StringExtensions.substring(emailAddress, indexOfMailStart), new char[]{});
			}
			else
			{
				email = emailAddress;
			}
			organizerProperty.getParameters().add(new TextValueItem(displayName));
			organizerProperty.setValue(StringExtensions.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{email}));
			lines.add(organizerProperty);
		}

		if (!StringExtensions.isNullOrEmpty(this.keyWords))
		{
			lines.add(new StringListAttribute(this.keyWords));
		}

		// With a start zone the time is converted to that zone's local time and is never flagged
		// UTC; without one, the UTC flag follows the start time's kind.
		DateTime startTime = (startDateTimeZone != null ? startDateTimeZone.toLocalTime(this.hasCompressedBody().Clone()) : this.hasCompressedBody()).Clone();
		DateStringField startField = new DateStringField();
		boolean isStartUtc = startDateTimeZone == null && startTime.getKind() == 1L;
		startField.setValue(startTime.Clone(), isStartUtc);
		if (startDateTimeZone != null)
		{
			// The time zone is attached only when the zone's key name resolves.
			TimeZoneConverter timeZoneInfo = TimeZoneResolver.findZoneOrFallback(startDateTimeZone.getKeyName());
			if (timeZoneInfo != null)
			{
				startField.setTimeZone(new TimeZoneInfo(timeZoneInfo));
			}
		}
		lines.add(startField);

		DateTime endTime = (endDateTimeZone != null ? endDateTimeZone.toLocalTime(this.createDefaultNamedPropertyMapping().Clone()) : this.createDefaultNamedPropertyMapping()).Clone();
		DateTimeField endField = new DateTimeField();
		boolean isEndUtc = endDateTimeZone == null && endTime.getKind() == 1L;
		endField.setValue(endTime.Clone(), isEndUtc);
		if (endDateTimeZone != null)
		{
			TimeZoneConverter timeZoneInfo = TimeZoneResolver.findZoneOrFallback(endDateTimeZone.getKeyName());
			if (timeZoneInfo != null)
			{
				endField.setTimeZone(new TimeZoneInfo(timeZoneInfo));
			}
		}
		lines.add(endField);

		// Check for exception days
		if (this.recurrence != null && this.recurrence.getRecurrencePattern() != null)
		{
			// Each deleted instance of the pattern becomes its own exclusion line.
			for (DateTime exceptionDate : this.getRecurrence().getRecurrencePattern().getDeletedInstances())
			{
				DateTimeListItem item = new DateTimeListItem();
				item.setValue(new TimestampProperty(exceptionDate.Clone()));
				lines.add(new PropertyStringValue(item));
			}
		}

		String locationValue = this.getLocation();
		if (!StringExtensions.isNullOrEmpty(locationValue))
		{
			PlainStringArgument location = new PlainStringArgument(locationValue);
			lines.add(location);
		}

		LongHeaderValue seq = new LongHeaderValue(this.getSequence());
		lines.add(seq);

		String subjectValue = this.getSubject();
		// A null subject is written as an empty subject, so the subject line is always present.
		if (subjectValue == null)
		{
			subjectValue = StringExtensions.Empty;
		}
		SubjectProperty subject = new SubjectProperty(subjectValue);
		lines.add(subject);

		// Busy statuses 0 to 3 each add a pair of lines; -1 from a missing property and any other
		// value add none.
		switch (getBusyStatus())
		{
			case 0:
				lines.add(new NamedValue2(ResourceStringDecoder.decode(new byte[]{})));
				lines.add(new TriStateOption(ResourceStringDecoder.decode(new byte[]{})));
				break;
			case 1:
				lines.add(new NamedValue2(ResourceStringDecoder.decode(new byte[]{})));
				lines.add(new TriStateOption(ResourceStringDecoder.decode(new byte[]{})));
				break;
			case 2:
				lines.add(new NamedValue2(ResourceStringDecoder.decode(new byte[]{})));
				lines.add(new TriStateOption(ResourceStringDecoder.decode(new byte[]{})));
				break;
			case 3:
				lines.add(new NamedValue2(ResourceStringDecoder.decode(new byte[]{})));
				lines.add(new TriStateOption(ResourceStringDecoder.decode(new byte[]{})));
				break;
			default:
				break;
		}

		if (this.isAllDay())
		{
			AlternateTextProperty xAlt = new AlternateTextProperty(ResourceStringDecoder.decode(new byte[]{}));
			lines.add(xAlt);
		}

		// Without a stored UID a random GUID is used and not saved, so repeated exports of such an
		// appointment get different UIDs.
		String option = getUid();
		if (StringExtensions.isNullOrEmpty(option))
		{
			option = GuidGenerator.newGuid().toString();
		}

		UidProperty globalUid = new UidProperty(option);
		lines.add(globalUid);

		// The trigger is the negated delta split into days, hours and minutes: 15 gives 0, 0, -15,
		// and 1500 gives -1 day, -(25) % 24 = -1 hour and 0 minutes.
		if (reminderSet)
		{
			int reminderDays = -this.reminderDelta / 1440;
			int reminderHours = -(this.reminderDelta / 60) % 24;
			int reminderMinutes = -this.reminderDelta % 60;
			Duration triggerDuration = new Duration(reminderDays, reminderHours, reminderMinutes, 0);
			MessagePropertyContainer alarmItem = new MessagePropertyContainer(triggerDuration);
			// A reminder sound path makes an audio alarm with an attachment reference; otherwise
			// the alarm is a display alarm.
			if (!StringExtensions.isNullOrEmpty(this.reminderFileParameter))
			{
				alarmItem.getContentLines().add(StringProperty3.AUDIO);
				AttachmentContentValue attachValue = new AttachmentContentValue(new RequestContext(this.reminderFileParameter, 0));
				alarmItem.getContentLines().add(attachValue);
			}
			else
			{
				alarmItem.getContentLines().add(StringProperty3.DISPLAY);
			}

			eventProperty.getProperties().add(alarmItem);
		}

		// The main event is added to the calendar before returning, so the calendar text later
		// parsed by writeExceptions includes it.
		calendar.getParameters().add(eventProperty);

		return eventProperty;
	}

	private void writeOrganizer(MapiMessage msg)
	{
		// A null organizer writes nothing; the email goes to two properties and the display name
		// to one plus the sent-representing name, each only when non-empty.
		if (this.organizer != null)
		{
			if (!StringExtensions.isNullOrEmpty(this.organizer.getEmailAddress()))
			{
				msg.setStringPropertyWithEncoding(203358238L, this.organizer.getEmailAddress(), getEncoding());
				msg.setStringPropertyWithEncoding(6619166L, this.organizer.getEmailAddress(), getEncoding());
			}
			if (!StringExtensions.isNullOrEmpty(this.organizer.getDisplayName()))
			{
				msg.setStringPropertyWithEncoding(203030558L, this.organizer.getDisplayName(), getEncoding());
				msg.setSentRepresentingName(this.organizer.getDisplayName());
			}
		}
	}

	@Override
	public void dispose()
	{
		// The recurrence listener is detached before the base class releases its resources.
		detachRecurrenceListener();
		super.dispose();
	}

	/**
	 * The five class names whose lookup index selects the method branch in toIcsCalendar.
	 */
	private static final FieldMap namedPropertyNames = new FieldMap(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
}
