/*
 * Wraps a MAPI message as an editable appointment and writes it back out in two forms. The message
 * constructor copies appointment, meeting, reminder, time-zone and recurrence properties, plus
 * copies of the attachments, into fields that the setters then change. toMapiMessage, with
 * applyRecurrence and copyRecipientAddress, writes those fields into a new MapiMessage.
 * buildCalendar, buildMainEvent and addRecurrenceExceptions instead turn them into a VComponent
 * tree whose text is written out, and save and writeTo pick one path by format code 0 or 1. A
 * recurrence obtained through getRecurrence or setRecurrence is watched for change events, which
 * run onRecurrenceChanged against the event's duration.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ArrayOps;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
 * Represents a MAPI calendar.
 
*/
public final class MapiCalendar extends MapiMessageItemBase
{
    /**
     * Message class strings set by the constructors: the parameterless one uses
     * messageClassDefault, the organizer-and-attendees one uses messageClassMeeting.
     */
    private static final String messageClassDefault = ResourceStringDecoder.decode(new byte[]{});
	private static final String messageClassMeeting = ResourceStringDecoder.decode(new byte[]{});

	/**
	 * Read from and written to named property 33285; buildMainEvent emits status items only for
	 * the values 0 to 3.
	 */
	private int busyStatus;
	private String location;
	private int sequence;
	private int meetingStatus;
	/**
	 * Setters and constructors fill startDate and endDate in place with CloneTo, and
	 * getStartDateTime and getEndDateTime return these live objects, so changing a returned value
	 * changes the calendar.
	 */
	private com.aspose.email.system.DateTime startDate = new com.aspose.email.system.DateTime();
	/**
	 * Null unless set or read from named property 33374; when present, both output paths use it,
	 * and buildMainEvent converts startDate to UTC through it.
	 */
	private MapiCalendarTimeZone startTimeZone;
	private com.aspose.email.system.DateTime endDate = new com.aspose.email.system.DateTime();
	private MapiCalendarTimeZone endTimeZone;
	private String keyWords;
	private boolean allDay;
	/**
	 * Bit 1 decides whether buildMainEvent writes attendees; toMapiMessage reloads this field from
	 * the message it builds and writes 0 instead when the event is all day.
	 */
	private int flags;
	/**
	 * Null means no recurrence output in either path; getRecurrence creates one on first call.
	 */
	private MapiCalendarEventRecurrence recurrence;
	private MapiCalendarAttendees attendees;
	/**
	 * Binary identifier behind getUid and setUid; when null, toMapiMessage writes a freshly
	 * created timestamped id without storing it here.
	 */
	private byte[] globalObjectId;
	/**
	 * Final, so its value only changes through CloneTo in the message constructor; it is written
	 * out only when it differs from MinValue.
	 */
	private final com.aspose.email.system.DateTime dateStamp = new com.aspose.email.system.DateTime();
	private int clientIntent;
	private boolean appointmentCounterProposal;
	private boolean reminderSet;
	/**
	 * Minutes before the start; buildMainEvent negates it to build the alarm duration.
	 */
	private int reminderDelta;
	private String reminderFileParameter;
	private String organizer;
	private String senderName;

	/** 
	 Initializes a new empty instance of the  class.
	*/
	public MapiCalendar()
	{
		this.initialize(873267203L, 265849L);
		this.setsIMapiMessageItemMembers(MapiCalendar.messageClassDefault, StringHelper.EMPTY, StringHelper.EMPTY);
        Metered.a();
	}

	/** 
	 Initializes a new instance of the  class.
	 
	 @param summary Summary of the appointment.
	 @param location Location of the appointment.
	 @param description Body of the appointment.
	 @param startDate Start date of the appointment.
	 @param endDate End date of the appointment.
	*/
	public MapiCalendar(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate)
	{
		// Java dates are converted with DateTime.fromJava and passed to the package-private
		// overload.
		this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate));
	}

	MapiCalendar(String location, String summary, String description, com.aspose.email.system.DateTime startDate, com.aspose.email.system.DateTime endDate)
	{
		// Chaining to this() sets up initialization and the default message class before summary
		// and body are applied; the dates are copied into the existing field objects.
		this();
		this.location = location;
		this.setSubject(summary);
		this.setBody(description);
		startDate.CloneTo(this.startDate);
		endDate.CloneTo(this.endDate);
	}

	MapiCalendar(String location, com.aspose.email.system.DateTime startDate, com.aspose.email.system.DateTime endDate, String organizer, MapiRecipientCollection attendees)
	{
		// Does not chain to this(), so it repeats initialize itself but with the meeting message
		// class; the passed collection becomes the attendees' appointment recipients.
		this.initialize(873267203L, 265849L);
		this.setsIMapiMessageItemMembers(MapiCalendar.messageClassMeeting, StringHelper.EMPTY, StringHelper.EMPTY);
		this.organizer = organizer;
		this.location = location;
		startDate.CloneTo(this.startDate);
		endDate.CloneTo(this.endDate);
		this.attendees = new MapiCalendarAttendees();
		this.attendees.setAppointmentRecipients(attendees);
	}

	/** 
	 Initializes a new instance of the  class.
	 
	 @param summary Summary of the appointment.
	 @param location Location of the appointment.
	 @param description Body of the appointment.
	 @param startDate Start date of the appointment.
	 @param endDate End date of the appointment.
	 @param organizer Organizer of the appointment.
	 @param attendees Recipients of the appointment.
	*/
	public MapiCalendar(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate, String organizer, MapiRecipientCollection attendees)
	{
		this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
	}

	MapiCalendar(String location, String summary, String description, com.aspose.email.system.DateTime startDate, com.aspose.email.system.DateTime endDate, String organizer, MapiRecipientCollection attendees)
	{
		// Delegates to the meeting constructor with cloned dates, then sets subject and body,
		// which that constructor leaves untouched.
		this(location, startDate.Clone(), endDate.Clone(), organizer, attendees);
		this.setSubject(summary);
		this.setBody(description);
        Metered.a();
	}

	MapiCalendar(MapiMessage msg)
		{
        // Always enforces the message class check.
        this(msg, true);
    }

    MapiCalendar(MapiMessageItemBase msg, boolean checkMessageClass) {
		// The property collection is handed to super before msg is checked, hence the null test in
		// the argument; a null msg then fails in requireNonNull.
		super(msg == null ? null : msg.getProperties());

		Preconditions.requireNonNull(msg, ResourceStringDecoder.decode(new byte[]{}));
        // Kept so writeTo can fall back to this code page when the store is not Unicode.
        this.codePage = msg.getCodePage();

		// Check message class
		if (checkMessageClass && !StringHelper.isMessageClassFamily(msg.getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), (short)5) && !StringHelper.isMessageClassPrefix(msg.getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), (short)5) && !StringHelper.isMessageClassPrefix(msg.getMessageClass(), ResourceStringDecoder.decode(new byte[]{}), (short)5))
		{
			// Thrown only when checkMessageClass is true and the message class passes none of the
			// three family or prefix tests.
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		this.setNamedPropertyMapping(msg.getNamedPropertyMapping());

		// Set properties
		this.organizer = msg.tryGetPropertyString(203358238L);
		// Organizer and sender name are read by fixed tags, while the appointment values below go
		// through getPropertyId.
		this.senderName = msg.tryGetPropertyString(203030558L);

		// Meeting properties
		{
			// Out-parameter pattern: the one-element array receives the value and the field
			// changes only when the read reports success, so busyStatus stays 0 when the property
			// is missing.
			int[] tempVar = new int[1];
			boolean tempVar2 = msg.tryGetPropertyInt32(msg.getPropertyId(33285), tempVar);
			int _tempVar3 = tempVar[0];
			if (tempVar2)
			{
				this.busyStatus = _tempVar3;
			}
		}
		this.location = msg.tryGetPropertyString(msg.getPropertyId(33288));
		{
			int[] tempVar = new int[1];
			// Here the slot is pre-filled with the current field and copied back regardless of the
			// result, so the field keeps its old value only if the call leaves the slot untouched.
			tempVar[0] = this.sequence;
			msg.tryGetPropertyInt32(msg.getPropertyId(33281), tempVar);
			this.sequence = tempVar[0];
		}
		{
			int[] tempVar = new int[1];
			tempVar[0] = this.meetingStatus;
			boolean tempVar3 = msg.tryGetPropertyInt32(msg.getPropertyId(33287), tempVar);
			int _tempVar4 = tempVar[0];
			if (tempVar3)
			{
				this.meetingStatus = _tempVar4;
			}
		}
		{
			com.aspose.email.system.DateTime[] tempVar = new com.aspose.email.system.DateTime[1];
			// fillDateTime writes through the array; the result is then copied into the existing
			// startDate object rather than replacing the reference.
			tempVar[0] = this.startDate;
			msg.fillDateTime(msg.getPropertyId(33293), tempVar);
			tempVar[0].CloneTo(this.startDate);
		}
		{
			com.aspose.email.system.DateTime[] tempVar = new com.aspose.email.system.DateTime[1];
			tempVar[0] = endDate;
			msg.fillDateTime(msg.getPropertyId(33294), tempVar);
			tempVar[0].CloneTo(endDate);
		}
		this.keyWords = msg.getPropertyString(msg.getNamedPropertyId(ResourceStringDecoder.decode(new byte[]{})));
		// A missing boolean comes back as null and is treated as false; the reminder and
		// recurrence flags below follow the same rule.
		Boolean tempVar4 = msg.getPropertyBoolean(msg.getPropertyId(33301));
		if (tempVar4 == null)
		{
			tempVar4 = false;
		}
		this.allDay = tempVar4;

		// Reminder
		Boolean tempVar5 = msg.getPropertyBoolean(msg.getPropertyId(34051));
		if (tempVar5 == null)
		{
			tempVar5 = false;
		}
		this.reminderSet = tempVar5;
		{
			int[] tempVar = new int[1];
			tempVar[0] = this.reminderDelta;
			msg.tryGetPropertyInt32(msg.getPropertyId(34049), tempVar);
			this.reminderDelta = tempVar[0];
		}
		// This one stored value is replaced with 15 minutes; any other value, including 0, is
		// kept.
		if (this.reminderDelta == 1525252321)
		{
			this.reminderDelta = 15;
		}
		this.reminderFileParameter = msg.tryGetPropertyString(msg.getPropertyId(34079));

		// Flags
		{
			int[] tempVar = new int[1];
			tempVar[0] = this.flags;
			boolean tempVar7 = msg.tryGetPropertyInt32(msg.getPropertyId(33303), tempVar);
			int _tempVar8 = tempVar[0];
			if (tempVar7)
			{
				this.flags = _tempVar8;
			}
		}

		// Recurrence flag
		Boolean tempVar12 = msg.getPropertyBoolean(msg.getPropertyId(33315));
		if (tempVar12 == null)
		{
			tempVar12 = false;
		}
		// The recurrence is assigned without subscribeRecurrenceChanges, and getRecurrence
		// subscribes only when it creates a new object, so this instance's change events reach
		// onRecurrenceChanged only if it is later passed to setRecurrence.
		if (tempVar12)
		{
			this.recurrence = new MapiCalendarEventRecurrence(msg);
		}

		// Attendees
		this.attendees = new MapiCalendarAttendees(msg);

		// Global Object Id
		this.globalObjectId = msg.tryGetPropertyData(msg.getPropertyId(3));

		// Date Stamp
		{
			com.aspose.email.system.DateTime[] tempVar = new com.aspose.email.system.DateTime[1];
			tempVar[0] = this.dateStamp;
			// dateStamp is final, so the value read is copied into it rather than assigned.
			msg.fillDateTime(msg.getPropertyId(26), tempVar);
			tempVar[0].CloneTo(this.dateStamp);
		}

		// TimeZone
		byte[] start = msg.tryGetPropertyData(msg.getPropertyId(33374));
		// With a start time-zone blob the zone is parsed and startDate is kept as read; without
		// one, startDate is re-marked with kind 2 through specifyKind and the zone stays null. The
		// end date is handled the same way below.
		if (start != null)
		{
			this.startTimeZone = MapiCalendarTimeZone.fromBytes(start);
		}
		else
		{
			this.startDate = DateTime.specifyKind(this.startDate, 2L);
		}

		byte[] end = msg.tryGetPropertyData(msg.getPropertyId(33375));
		if (end != null)
		{
			this.endTimeZone = MapiCalendarTimeZone.fromBytes(end);
		}
		else
		{
			this.endDate = DateTime.specifyKind(endDate, 2L);
		}

		// Client Intent
		{
			int[] tempVar = new int[1];
			tempVar[0] = this.clientIntent;
			boolean tempVar15 = msg.tryGetPropertyInt32(msg.getPropertyId(21), tempVar);
			int _tempVar16 = tempVar[0];
			if (tempVar15)
			{
				this.clientIntent = _tempVar16;
			}
		}

        // Attachments
        for (MapiAttachment att : msg.getAttachments()) {
            // The results of copy() are added, not the source message's attachment objects.
            this.attachments.addMapiAttachment(att.copy());
        }
    }

	MapiCalendar(long storeSupportMask)
	{
		// Sets only the store support mask; no message class is set and every field stays at its
		// default.
		this.initialize(873267203L, storeSupportMask);
	}

	private void subscribeRecurrenceChanges()
	{
		// Adds an anonymous handler that forwards change events to onRecurrenceChanged; calling
		// this twice on the same recurrence adds two handlers.
		if (this.recurrence != null)
		{
			this.recurrence.recurrenceChangedEvent.add(new EventHandler()
			{
					@Override
					public void invoke(Object sender, EventArgs e)
					{
						MapiCalendar.this.onRecurrenceChanged(sender, e);
					}
			});
		}
	}

	/**
	 * Neither argument is read, which is why setRecurrence can call it with nulls. With no
	 * recurrence or no pattern it does nothing; otherwise it throws InvalidOperationException when
	 * the duration check fails.
	 */
	private void onRecurrenceChanged(Object sender, EventArgs args)
	{
		if (this.recurrence != null && this.recurrence.getRecurrencePattern() != null)
		{
			// If the duration of the event exceeds the interval between event instances, the event is invalid in MAPI.
			//
			// The following code checks to see if a change in duration or interval is causing the event to become invalid.
			// The duration is the number of minutes between the start and end dates.
			int durationMinutes = getDurationMinutes();
			int recurrenceKind = this.recurrence.getRecurrencePattern().getRecurrenceKind();
			if (durationMinutes  > recurrenceKind)
			{
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
			}
		}
	}

	/**
	 * Called before the recurrence is replaced and from dispose.
	 */
	private void unsubscribeRecurrenceChanges()
	{
		if (this.recurrence != null)
		{
			this.recurrence.recurrenceChangedEvent.remove(new EventHandler()
			{
					@Override
					public void invoke(Object sender, EventArgs e)
					{
						MapiCalendar.this.onRecurrenceChanged(sender, e);
					}
			});
		}
	}

	@Override
	MapiMessage toMapiMessage()
	{
		// Starts from the base class message and layers calendar fields on top. As side effects it
		// overwrites the flags field and, through applyRecurrence, may replace startDate and
		// endDate.
		MapiMessage msg = super.toMapiMessage();
		// 0 or 1; it is added to the organizer and sender-name tags below, so the tag used follows
		// whether the store accepts Unicode.
		int unicodeStore = msg.isStoreUnicodeOk() ? 1 : 0;

        // Attachments
        for (MapiAttachment att : this.attachments) {
            msg.getAttachments().addMapiAttachment(att.copy());
        }

		// Message Flags
		long flags = 1L;

		// Flags start at 1 and gain bit 0x10 when the message has any attachment after the copy
		// loop; for example, two attachments give 0x11.
		if (msg.getAttachments().size() != 0)
		{
			msg.setPropertyLong(236650507L, 1L);
			flags = flags | 0x10L;
		}

		msg.setMessageFlags(flags);

		// Set Sender Name to Message if not null
		if (!StringHelper.isNullOrEmpty(this.senderName))
		{
			// senderName replaces the base message's sender name only when it is non-empty.
			msg.setSenderName(this.senderName);
		}

		msg.setPropertyString(235143198L, "");
		// Set organizer
		long tagOrganizer = 203358238L + unicodeStore;
		// When neither the field nor an existing property on this object holds an organizer, an
		// empty byte array is written under the tag so the property is still present.
		if (StringHelper.isNullOrEmpty(this.organizer) && StringHelper.isNullOrEmpty(this.tryGetPropertyString(tagOrganizer)))
		{
			msg.setPropertyData(tagOrganizer, new byte[0]);
		}

		// Set sender name
		long tagSenderName = 203030558L + unicodeStore;
		if (StringHelper.isNullOrEmpty(this.senderName) && StringHelper.isNullOrEmpty(this.tryGetPropertyString(tagSenderName)))
		{
			msg.setPropertyData(tagSenderName, new byte[0]);
		}

		// Clear recipients
		msg.getRecipients().clear();
		// Recipients
		if (this.attendees != null && this.attendees.getAppointmentRecipients() != null)
		{

			// Recipients of type 0 are not added to the list; their address and name go into
			// organizer and sender properties through copyRecipientAddress. Every other type is
			// added unchanged.
			for (MapiRecipient r : this.attendees.getAppointmentRecipients())
			{
				// Organizer gets handled by Sender properties
				if (r.getRecipientType() == 0)
				{
					this.copyRecipientAddress(msg, r);
				}
				else
				{
					msg.getRecipients().addMapiRecipient(r);
				}
			}
			// Written only when attendees and their recipient list exist; true becomes 1.
			msg.setPropertyLong(6488075L, this.attendees.getResponseRequested() ? 1 : 0);
		}

		// Busy Status
		msg.setProperty(this.busyStatus, 33285, PropertySignatures.APPOINTMENT.getGuid());

		// Location
		if (!StringHelper.isNullOrEmpty(this.location))
		{
			msg.setProperty(this.location, 33288, PropertySignatures.APPOINTMENT.getGuid());
		}

		// Sequence
		msg.setProperty(this.sequence, 33281, PropertySignatures.APPOINTMENT.getGuid());

		// Meeting Status
		msg.setProperty(this.meetingStatus, 33287, PropertySignatures.APPOINTMENT.getGuid());

		// Start Date
		if (com.aspose.email.system.DateTime.op_Inequality(this.startDate, com.aspose.email.system.DateTime.MinValue))
		{
			// MinValue means unset, so an unset date writes no property; a set date keeps its own
			// kind.
			msg.setProperty(DateTime.specifyKind(this.startDate.Clone(), this.startDate.getKind()).Clone(), 33293, PropertySignatures.APPOINTMENT.getGuid());
		}

		// End Date
		if (com.aspose.email.system.DateTime.op_Inequality(this.endDate, com.aspose.email.system.DateTime.MinValue))
		{
			msg.setProperty(DateTime.specifyKind(this.endDate.Clone(), this.endDate.getKind()).Clone(), 33294, PropertySignatures.APPOINTMENT.getGuid());
		}

		// All day
		msg.setProperty(this.isAllDay(), 33301, PropertySignatures.APPOINTMENT.getGuid());

		// Reminder
		msg.setProperty(this.reminderSet, 34051, PropertySignatures.COMMON.getGuid());

		msg.setProperty(this.reminderDelta, 34049, PropertySignatures.COMMON.getGuid());

		if (!StringHelper.isNullOrEmpty(this.reminderFileParameter))
		{
			// A reminder file path also sets two boolean named properties and stores the path as
			// Unicode-encoded bytes; an empty path writes none of the three.
			msg.setProperty(true, 34078, PropertySignatures.COMMON.getGuid());
			msg.setProperty(true, 34076, PropertySignatures.COMMON.getGuid());
			msg.setEncodedProperty(31, com.aspose.email.internal.text.AsciiEncoder.getUnicode().encode(this.reminderFileParameter), 34079L, PropertySignatures.COMMON.getGuid());
		}

		// Flags
		{
			// Reads flags back from the message just built and stores them in the field, so
			// calling toMapiMessage can change getFlags; the field keeps its value when the
			// property is absent.
			int[] tempVar = new int[1];
			boolean tempVar20 = msg.tryGetPropertyInt32(msg.getPropertyId(33303), tempVar);
			int _tempVar21 = tempVar[0];
			if (tempVar20)
			{
				this.flags = _tempVar21;
			}
		}

		// All-day events always get 0 here, whatever the field holds.
		msg.setProperty(this.isAllDay() ? 0L : this.flags, 33303, PropertySignatures.APPOINTMENT.getGuid());

		// Global Object Id
		byte[] gId = this.globalObjectId != null ? this.globalObjectId : ContentHelper.createTimestampedId();
		msg.setProperty(gId, 35, PropertySignatures.MEETING.getGuid());
		msg.setProperty(gId, 3, PropertySignatures.MEETING.getGuid());

		// Date Stamp
		if (com.aspose.email.system.DateTime.op_Inequality(this.dateStamp, com.aspose.email.system.DateTime.MinValue))
		{
			msg.setProperty(this.dateStamp.Clone(), 26, PropertySignatures.MEETING.getGuid());
		}

		// Client Intent
		msg.setProperty(this.clientIntent, 21, PropertySignatures.CALENDAR_ASSISTANT.getGuid());

		// Recurrence
		this.applyRecurrence(msg);

		// Start/End Time Zone
		if (this.getStartDateTimeZone() != null)
		{
			msg.setProperty(this.getStartDateTimeZone().toBytes(), 33374, PropertySignatures.APPOINTMENT.getGuid());
		}

		if (this.getEndDateTimeZone() != null)
		{
			msg.setProperty(this.getEndDateTimeZone().toBytes(), 33375, PropertySignatures.APPOINTMENT.getGuid());
		}

		return msg;
	}

	private void applyRecurrence(MapiMessage msg)
	{
		// Writes nothing unless a pattern exists. It then sets the recurring flag, the rule's
		// friendly text, the binary pattern, one attachment per exception and the time-zone data,
		// in that order.
		if (this.recurrence != null && this.recurrence.getRecurrencePattern() != null)
		{
			// Set Flag for is Recurring
			msg.setProperty(true, 33315, PropertySignatures.COMMON.getGuid());

			ParameterSet parameters = this.recurrence.getRecurrencePattern().createRule();
			// The pattern's parameters are formatted into a rule string and parsed back to obtain
			// its friendly text; a null rule or empty text writes no text property.
			RecurrenceRule rule = RecurrenceRule.parseRule(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{parameters}));
			// Set Friendly Text Property.
			if (rule != null && !StringHelper.isNullOrEmpty(rule.getFriendlyText()))
			{
				msg.setProperty(rule.getFriendlyText(), 33330, PropertySignatures.APPOINTMENT.getGuid());
			}

			// Set Recurrence Pattern
			MapiCalendarRecurrencePattern pattern = this.recurrence.getRecurrencePattern();

			// Apply Start Date, End Date from the recurrence pattern if they are set

			if (com.aspose.email.system.DateTime.op_Inequality(pattern.getStartDateTime(), com.aspose.email.system.DateTime.MinValue))
			{
				// The pattern's dates override the calendar's own dates in place, and the change
				// persists after toMapiMessage returns. This must happen before build below so the
				// binary pattern uses them.
				pattern.getStartDateTime().CloneTo(this.startDate);
			}

			if (com.aspose.email.system.DateTime.op_Inequality(pattern.getEndDateTime(), com.aspose.email.system.DateTime.MinValue))
			{
				pattern.getEndDateTime().CloneTo(this.endDate);
			}

			// Apply Recurrence
			byte[] binRecurrencePattern = MapiCalendarRecurrencePatternFactory.build(pattern, this.getStartDateTime().Clone(), this.getEndDateTime().Clone(), this.recurrence.getAppointmentTimeZoneDefinitionRecur(), this.allDay);

			// build may return null, in which case no binary pattern property is written.
			if (binRecurrencePattern != null)
			{
				msg.setProperty(binRecurrencePattern, 33302, PropertySignatures.APPOINTMENT.getGuid());
			}

			// Process Exceptions
            for (MapiCalendarExceptionInfo e : pattern.getExceptions())
            {
                // Each exception writes itself as an attachment on msg, with this calendar passed
                // as context.
                e.saveExceptionAttachment(this, msg);
            }

			// Time Zone Definition Start
			if (this.recurrence.getTimeZoneStruct() != null)
			{
				// Save the first time zone rule
				if (this.recurrence.getTimeZoneStruct().getTimeZoneRules().size() > 0)
				{
					// Only the first rule's data goes into property 33331; the whole structure
					// goes into 33376 below.
					msg.setProperty(this.recurrence.getTimeZoneStruct().getTimeZoneRules().get_Item(0).getData(), 33331, PropertySignatures.APPOINTMENT.getGuid());
				}
			}

			if (this.recurrence.getTimeZoneStruct() != null)
			{
				msg.setProperty(this.recurrence.getTimeZoneStruct().toBytes(), 33376, PropertySignatures.APPOINTMENT.getGuid());
			}
		}
	}

	/** 
	 Gets or sets the reminder delta (in minutes).
	*/
	public final int getReminderDelta()
	{
		return this.reminderDelta;
	}

	public final void setReminderDelta(int value)
	{
		this.reminderDelta = ArrayOps.validate(value);
	}

	/** 
	 Gets or sets a value indicating whether a reminder is set for this instance.
	*/
	public final boolean getReminderSet()
	{
		return this.reminderSet;
	}

	public final void setReminderSet(boolean value)
	{
		this.reminderSet = value;
	}

	/** 
	 Gets or sets reminder file parameter.
	*/
	public final String getReminderFileParameter()
	{
		return this.reminderFileParameter;
	}

	public final void setReminderFileParameter(String value)
	{
		this.reminderFileParameter = value;
	}

	/** 
	 Indicates if an attendee allowed to send a counter-proposal.
	*/
	public final boolean getAppointmentCounterProposal()
	{
		return this.appointmentCounterProposal;
	}

	public final void setAppointmentCounterProposal(boolean value)
	{
		this.appointmentCounterProposal = value;
	}

	/** 
	 Represents the client intent for the MapiCalendar.
	*/
	public final int getClientIntent()
	{
		return this.clientIntent;
	}

	public final void setClientIntent(int value)
	{
		this.clientIntent = value;
	}

	/** 
	 Gets or sets Start Date Time Zone
	*/
	public final MapiCalendarTimeZone getStartDateTimeZone()
	{
		return this.startTimeZone;
	}

	public final void setStartDateTimeZone(MapiCalendarTimeZone value)
	{
		this.startTimeZone = value;
	}

	/** 
	 Gets or sets End Date Time Zone
	*/
	public final MapiCalendarTimeZone getEndDateTimeZone()
	{
		return this.endTimeZone;
	}

	public final void setEndDateTimeZone(MapiCalendarTimeZone value)
	{
		this.endTimeZone = value;
	}

	 /** Represents details of the attendees of the event. 
	*/
	public final MapiCalendarAttendees getAttendees()
	{
		return this.attendees;
	}

	public final void setAttendees(MapiCalendarAttendees value)
	{
		this.attendees = value;
	}

	/** 
	 Represents event recurrence details.
	*/
	public final MapiCalendarEventRecurrence getRecurrence()
	{
		// Creates and subscribes lazily, so calling the getter on a calendar without recurrence
		// gives it one, and from then on buildCalendar and toMapiMessage see a non-null
		// recurrence.
		if (this.recurrence == null)
		{
			this.recurrence = new MapiCalendarEventRecurrence();
			this.subscribeRecurrenceChanges();
		}

		return this.recurrence;
	}

	public final void setRecurrence(MapiCalendarEventRecurrence value)
	{
		// Unsubscribe recurrence events
		this.unsubscribeRecurrenceChanges();

		this.recurrence = value;

		// Subscribe to recurrence change events
		this.subscribeRecurrenceChanges();

		// Validate the new recurrence
		this.onRecurrenceChanged(null, null);
	}

	/** 
	 Gets or sets a value indicating whether this instance is all day event. Default value for all day is false.
	*/
	public final boolean isAllDay()
	{
		return this.allDay;
	}

	public final void setAllDay(boolean value)
	{
		this.allDay = value;
	}

	/** 
	 Gets or sets comma(,) delimited keywords to be associated with the event.
	*/
	public final String getKeyWords()
	{
		return this.keyWords;
	}

	public final void setKeyWords(String value)
	{
		this.keyWords = value;
	}

	/** 
	 Gets or sets start date and time for meeting.
	*/
	public final java.util.Date getStartDate()
	{
		return JavaDateConverter.toJavaDate(this.getStartDateTime());
	}

	DateTime getStartDateTime()
	{
		// Returns the live field object, not a copy.
		return this.startDate;
	}

	public final void setStartDate(java.util.Date value)
	{
		setStartDateTime(DateTime.fromJava(value));
	}

    void setStartDateTime(DateTime value)
    {
        // Copies into the existing object; a null value throws NullPointerException from the
        // CloneTo call. setEndDateTime below behaves the same way.
        value.CloneTo(this.startDate);
    }

	/** 
	 Gets or sets end date for a meeting.
	*/
	public final java.util.Date getEndDate()
	{
		return JavaDateConverter.toJavaDate(this.getEndDateTime());
	}
	DateTime getEndDateTime()
	{
		return this.endDate;
	}

	public final void setEndDate(java.util.Date value)
	{
		setEndDateTime(DateTime.fromJava(value));
	}

    void setEndDateTime(DateTime value)
    {
        value.CloneTo(this.endDate);
    }

	/** 
	 Gets or sets sequence number for this MapiCalendar. Default value of sequence is 0.
	*/
	public final int getSequence()
	{
		return this.sequence;
	}

	public final void setSequence(int value)
	{
		this.sequence = value;
	}

	/** 
	 Gets or sets busy status for this appointment.
	*/
	public final int getBusyStatus()
	{
		return this.busyStatus;
	}

	public final void setBusyStatus(int value)
	{
		this.busyStatus = value;
	}

	/** 
	 Gets or sets location of the mapi calendar.
	*/
	public final String getLocation()
	{
		return this.location;
	}

	public final void setLocation(String value)
	{
		this.location = value;
	}

	/** 
	 Gets attachments of this MapiCalendar.
	*/
	@Deprecated
	public final MapiAttachmentCollection getAttachments_MapiCalendar_New()
	{
		// Returns the same collection that both output paths read, so changes to it show up in
		// saved output.
		return this.attachments;
	}

	/** 
	 Gets or sets unique identifier of the MapiCalendar.
	*/
	public final String getUid()
	{
		return ContentHelper.extractStringFromBlob(this.globalObjectId);
	}

	public final void setUid(String value)
	{
		// Store this in a field
		this.globalObjectId = ContentHelper.createIdFromText(value);

		// Serialize to the .msg object
		this.setProperty(KnownPropertyList.GLOBAL_OBJECT_ID, this.globalObjectId);
	}

	final int getFlags()
	{
		return this.flags;
	}

	final void setFlags(int value)
	{
		this.flags = value;
	}

	private int getDurationMinutes()
	{
		// 14 is the type code of the converted double value
		return com.aspose.email.internal.hu.TypeCasts.castToInt32(Double.valueOf(DateTime.op_Subtraction(this.endDate, this.startDate).getTotalMinutes()), 14);
	}

	/** 
	 Saves this MapiCalendar item to the specified location in the default format.
	
	 @param filePath The path of the file to save to.
	*/
	public final void save(String filePath)
	{
		// Format 0 is the calendar text output built by buildCalendar.
		this.save(filePath, 0);
	}

	/**
	 Saves the generated MAPI item to the specified location.
	 *
	 @param filePath The filename of the generated MAPI item.
	 @param saveFormat The format in which you want to save MAPI item.
	 */
	public final void save(String filePath, int saveFormat)
	{
		// A null or empty path is rejected before any file is opened.
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		FileStream fs = new FileStream(filePath, 2, 2);
		// The file stream is disposed even when writeTo throws.
		try
		{
			this.writeTo(fs, saveFormat);
            Metered.a(fs);
		}
		finally
		{
			if (fs != null)
				fs.dispose();
		}
	}

	/** 
	 Saves the MAPI item to the output stream in the default format.
	 
	 @param stream MAPI item output stream.
	*/
	public final void save(java.io.OutputStream stream)
	{
		// writeTo runs inside a callback given to SaveDispatcher together with the caller's
		// stream; format 0 is used.
		com.aspose.email.internal.ht.SaveDispatcher.dispatch(new com.aspose.email.internal.ht.StreamSaveCallback(stream)
		{
			@Override
			public void write(Stream nakedStream)
			{
				MapiCalendar.this.writeTo(nakedStream);
			}
		});
	}

	void writeTo(Stream stream)
	{
		this.writeTo(stream, 0);
	}

	/**
	 Saves the MapiCalendar object to a stream in the specified format.
	 *
	 @param stream A stream to which the item is saved.
	 @param saveFormat The format in which you want the item to be saved.
	 */
	public final void save(java.io.OutputStream stream, int saveFormat)
	{
		com.aspose.email.internal.ht.SaveDispatcher.dispatch(new com.aspose.email.internal.ht.StreamSaveCallback(stream)
		{
			@Override
			public void write(Stream nakedStream)
			{
				MapiCalendar.this.writeTo(nakedStream, saveFormat);
			}
		});
	}

	/**
	 Saves the MapiCalendar item to a stream in the specified format.
	 *
	 @param stream The output stream where the MAPI item is saved.
	 @param saveType Type of the MAPI item to be saved.
	 */
	void writeTo(Stream stream, int saveType)
	{
		// Uses UTF-8 when the store accepts Unicode, otherwise the code page's encoding when the
		// code page is positive, otherwise the default. For example, a non-Unicode store with code
		// page 0 keeps the default.
		com.aspose.email.internal.text.AsciiEncoder encoding = com.aspose.email.internal.text.AsciiEncoder.getDefault();  // Default

		if (this.isStoreUnicodeOk())
		{
			encoding = com.aspose.email.internal.text.AsciiEncoder.getUtf8();
		}
		else if (this.getCodePage() > 0)
		{
			encoding = EncodingUtils.getEncodingByCodePage(this.getCodePage());
		}


		writeTo(stream, saveType, encoding);
	}

	final void writeTo(Stream stream, int saveType, com.aspose.email.internal.text.AsciiEncoder encoding)
	{
		// Null and non-writable streams are rejected before anything is built.
		if (stream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (!stream.canWrite())
		{
			throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
		}

		switch (saveType)
		{
			case 0:
				// Format 0: the VComponent from buildCalendar is rendered as text and written as
				// UTF-8 bytes, then the stream is sought back to position 0.
				String icsContent = this.buildCalendar().toString();
				byte[] bytes = com.aspose.email.internal.text.AsciiEncoder.getUtf8().encode(icsContent);
				stream.write(bytes, 0, bytes.length);
				stream.seek(0L, 0);
				break;
			case 1:
				// Format 1: the MapiMessage from toMapiMessage, with its side effects on this
				// object, is written through writeMsg.
				MapiMessage msg = this.toMapiMessage();
				msg.writeMsg(stream);
				break;
			default:
				// Any other format code throws NotSupportedException with the code formatted into
				// the message.
				throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(saveType)}));
		}
	}

	final VComponent buildCalendar()
	{
		// Builds the tree in a fixed order: header lines, a message-class line picked from the
		// normalized message class, a class id line, the main event, then recurrence rules and
		// exception events. Categories 1, 2 and 4 also set jsonType, which changes how
		// buildMainEvent writes the body.
		VComponent calendar = new VComponent();
		ElementList eventProps = calendar.getLines();

		// Calendar properties
		eventProps.add(GroupedValue.DEFAULT);
		String jsonType = null;
		switch (messageClassMap.getCategory(StringHelper.normalizeMessageClass(this.getMessageClass())))
		{
			case 0:
				eventProps.add(new MessageClassProperty(ResourceStringDecoder.decode(new byte[]{})));
				break;
			case 1:
				eventProps.add(new MessageClassProperty(ResourceStringDecoder.decode(new byte[]{})));
				jsonType = ResourceStringDecoder.decode(new byte[]{});
				break;
			case 2:
				eventProps.add(new MessageClassProperty(ResourceStringDecoder.decode(new byte[]{})));
				jsonType = ResourceStringDecoder.decode(new byte[]{});
				break;
			case 3:
				eventProps.add(new MessageClassProperty(ResourceStringDecoder.decode(new byte[]{})));
				break;
			case 4:
				// Category 4 picks its class line from appointmentCounterProposal.
				if (this.appointmentCounterProposal)
				{
					eventProps.add(new MessageClassProperty(ResourceStringDecoder.decode(new byte[]{})));
				}
				else
				{
					eventProps.add(new MessageClassProperty(ResourceStringDecoder.decode(new byte[]{})));
				}
				jsonType = ResourceStringDecoder.decode(new byte[]{});
				break;
			default:
				eventProps.add(new MessageClassProperty(ResourceStringDecoder.decode(new byte[]{})));
				break;
		}
		eventProps.add(new ClassIdProperty(ResourceStringDecoder.decode(new byte[]{})));

		// Event
		ContextNode evt = this.buildMainEvent(calendar, jsonType);

		if (this.recurrence != null)
		{
			// writeRecurrence must run before addRecurrenceExceptions, which parses the calendar
			// text built so far to get the rule.
			this.recurrence.writeRecurrence(calendar);
			// Only add exceptions if there are any
			if (this.recurrence.getRecurrencePattern() != null && this.recurrence.getRecurrencePattern().getExceptions().size() != 0)
			{
				this.addRecurrenceExceptions(calendar, evt);
			}
		}

		return calendar;
	}

	private void addRecurrenceExceptions(VComponent calendar, ContextNode evt)
	{
		// Adds one event node per exception, each with a recurrence id, sequence, dates,
		// overridden fields, uid and an optional alarm; the rule is parsed from the current
		// calendar text, so it sees what writeRecurrence added.
		CalendarRecurrence rule = new CalendarRecurrence(calendar.toString());

		for (MapiCalendarExceptionInfo exception : this.getRecurrence().getRecurrencePattern().getExceptions())
		{
			ContextNode exclusionEvt = new ContextNode();
			ElementList items = exclusionEvt.getItems();
			// The body is written only when the exception's flag 512 is set, while location and
			// subject below are written whenever they are non-empty.
			if (exception.hasFlag(512))
			{
				items.add(new ConfigValue(exception.getBody()));
			}

			// Recurrence ID is the "original" date/time of the event that is being replaced.
			DateCollection dates = rule.collectOccurrencesFrom(exception.getStartTime().Clone());
			// Uses the last occurrence produced from the exception start. If that occurrence lies
			// before the exception start, its time of day is moved onto the exception's date: an
			// occurrence at 10:00 and an exception starting 14:00 on a later day give that later
			// day at 10:00. Otherwise the occurrence is used unchanged.
			if (dates.size() > 0)
			{
				DateTime end = dates.get_Item(dates.size() - 1).Clone();
				DateTime recurrenceId = DateTime.op_LessThan(end, exception.getStartTime()) ? new com.aspose.email.system.DateTime(exception.getStartTime().getYear(), exception.getStartTime().getMonth(), exception.getStartTime().getDay(), end.getHour(), end.getMinute(), end.getSecond(), end.getMillisecond(), end.getKind())
				: end.Clone();
				items.add(new UtcDateProperty(new UtcDateTime(recurrenceId.Clone(), false)));
			}
			else
			{
				// Use the occurrence start date for the RecurrenceID field
				items.add(new UtcDateProperty(new UtcDateTime(exception.getStartTime().Clone(), false)));
			}

			// Add the "Main" Properties
			items.add(new IntegerOption(this.sequence));
			// All-day exceptions convert their dates through the calendar's start and end zones
			// and wrap them as DateTimeBase; timed exceptions pass their raw times to
			// setDateTimeUtc without conversion.
			if (this.allDay)
			{
				DateTime exStart = this.startTimeZone != null ? this.startTimeZone.convertToUtc(exception.getStartTime().Clone()) : exception.getStartTime().Clone();
				items.add(new TextDateProperty(new DateTimeBase(exStart.Clone())));
				DateTime exEnd = this.endTimeZone != null ? this.endTimeZone.convertToUtc(exception.getEndTime().Clone()) : exception.getEndTime().Clone();
				items.add(new DateProperty(new DateTimeBase(exEnd.Clone())));
			}
			else
			{
				TextDateProperty dtStart = new TextDateProperty();
				dtStart.setDateTimeUtc(exception.getStartTime().Clone(), false);
				items.add(dtStart);
				DateProperty dtEnd = new DateProperty();
				dtEnd.setDateTimeUtc(exception.getEndTime().Clone(), false);
				items.add(dtEnd);
			}
			// Add "Exception" properties
			if (!StringHelper.isNullOrEmpty(exception.getLocation()))
			{
				items.add(new LocationOption(exception.getLocation()));
			}

			// Each attachment is serialized to bytes and embedded inline with its long file name
			// and two fixed parameters.
			if (exception.getAttachments() != null)
			{
				for (MapiAttachment attachment : exception.getAttachments())
				{
					byte[] binaryData = attachment.toMemoryStream().toArray();
					AttachmentHeader icsAttachment = new AttachmentHeader(new HeaderList(), binaryData);
					icsAttachment.add(new ValueOverrideItem(ResourceStringDecoder.decode(new byte[]{}), attachment.getLongFileName()));
					icsAttachment.add(new NameToken(ResourceStringDecoder.decode(new byte[]{})));
					icsAttachment.add(new VCardValueKind(ResourceStringDecoder.decode(new byte[]{})));
					items.add(icsAttachment);
				}
			}

			if (!StringHelper.isNullOrEmpty(exception.getSubject()))
			{
				items.add(new StringOption(exception.getSubject()));
			}

			// Busy status is written only when flag 32 is set: 0 gets one value, 1 to 3 share
			// another, and other values add nothing.
			if (exception.hasFlag(32))
			{
				switch (exception.getBusyStatus())
				{
					case 0:
						items.add(new StringAttribute(ResourceStringDecoder.decode(new byte[]{})));
						break;
					case 1:
					case 2:
					case 3:
						items.add(new StringAttribute(ResourceStringDecoder.decode(new byte[]{})));
						break;
					default:
						// Do nothing for the rest
						break;
				}
			}

			// Fall back to the identifier of the main event
			String uid = this.getUid();
			// When no uid is set, the value is taken from evt, the node built by buildMainEvent,
			// rather than generating a new GUID here.
			if (StringHelper.isNullOrEmpty(uid))
			{
				uid = evt.getLocation().getValue();
			}
			items.add(new TextOption(uid));

			if (exception.getReminderSet())
			{
				// Exception reminders produce positive durations; a delta of 1500 gives 1500/1440
				// = 1 day, (1500/60)%24 = 1 hour and 1500%60 = 0 minutes.
				int days = exception.getReminderDelta() / 1440;
				int hours = (exception.getReminderDelta() / 60) % 24;
				int minutes = exception.getReminderDelta() % 60;

				exclusionEvt.getProperties().add(new BasicEntry(new DurationValue(days, hours, minutes, 0)));
			}

			// Exception nodes are appended after the main event in the calendar's property list.
			calendar.getProperties().add(exclusionEvt);
		}
	}

	private ContextNode buildMainEvent(VComponent calendar, String jsonType)
	{
		// Builds the main event node, appends it to the calendar and returns it for
		// addRecurrenceExceptions. Items follow the step order below: recipients, attachments,
		// body, organizer, keywords, dates, deleted instances, location, sequence, subject, busy
		// status, all-day marker, uid, then an optional alarm.
		ContextNode mainEvt = new ContextNode();

		// Write recipients
		if ((this.flags & 1) == 1 && this.attendees != null)
		{
			// Recipients are written only when bit 1 of flags is set; for example, flags 3 writes
			// them and flags 2 does not.
			this.attendees.writeRecipients(mainEvt);
		}

		ElementList items = mainEvt.getItems();

		// Each attachment's binary data is embedded inline with default parameters and its long
		// file name.
		for (MapiAttachment attachment : this.attachments)
		{
			HeaderList parameters = new HeaderList();
			parameters.add(NameToken.ATTACHMENT_DEFAULT);
			parameters.add(VCardValueKind.ATTACHMENT_DEFAULT);
			parameters.add(ResourceFactoryRegistry.getInstance().createItem(ResourceStringDecoder.decode(new byte[]{}), attachment.getLongFileName()));
			items.add(new AttachmentHeader(parameters, attachment.getBinaryData()));
		}

		// With a jsonType, the alternate bodies get their content type replaced by it and the body
		// is written as a TextElement; without one, the body is a ConfigValue.
		if (!StringHelper.isNullOrEmpty(jsonType))
		{
			// Replace the content type parameter of the alternate bodies
			ElementList alts = mainEvt.getElements(OptionBase.ALTERNATE_BODY);
			if (alts != null && alts.getCount() > 0)
			{
				Iterator iterator = alts.iterator();
				while (iterator.hasNext())
				{
					DecodedTextValue alt = (DecodedTextValue)iterator.next();
					if (alt != null)
					{
						alt.getOptions().remove(VProperty.CONTENT_TYPE_KEY);
						alt.getOptions().add(new ContentKind(jsonType));
					}
				}
			}

			items.add(new TextElement(this.getBody()));
		}
		else
		{
			items.add(new ConfigValue(this.getBody()));
		}

		// Add organizer info, if it exists.
		if (!StringHelper.isNullOrEmpty(this.organizer))
		{
			AddressProperty organizerContact = new AddressProperty();
			// The display name prefers senderName, and anything from its first '<' onward is cut
			// off. For organizer text of the form Name <mailbox>, the email part keeps '<' onward
			// before trimming and formatting.
			String organizerName = !StringHelper.isNullOrEmpty(this.senderName) ? this.senderName : this.organizer;

			int nameEndIndex = StringHelper.indexOf(organizerName, '<');
			if (nameEndIndex >= 0 && nameEndIndex < organizerName.length())
				organizerName = StringHelper.substring(organizerName, 0, nameEndIndex);

			String organizerEmail = this.organizer;
			int index = StringHelper.indexOf(organizerEmail, '<');
			if (index >= 0 && index < organizerEmail.length())
				organizerEmail = StringHelper.trim(StringHelper.substring(organizerEmail, index), new char[]{});

			organizerContact.getOptions().add(new TextItem(organizerName));

			organizerContact.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{organizerEmail}));

			items.add(organizerContact);
		}

		if (!StringHelper.isNullOrEmpty(this.keyWords))
		{
			items.add(new CommaSeparatedProperty(this.keyWords));
		}

		// When a zone is present, both branches convert the date to UTC through it first. All-day
		// dates are wrapped as DateTimeBase without a zone parameter; timed dates use
		// setDateTimeUtc and get a zone id parameter when the zone's key name resolves.
		if (this.allDay)
		{
			DateTime exStart = this.startTimeZone != null ? this.startTimeZone.convertToUtc(this.startDate.Clone()) : this.startDate.Clone();
			items.add(new TextDateProperty(new DateTimeBase(exStart.Clone())));
			DateTime exEnd = this.endTimeZone != null ? this.endTimeZone.convertToUtc(this.endDate.Clone()) : this.endDate.Clone();
			items.add(new DateProperty(new DateTimeBase(exEnd.Clone())));
		}
		else
		{
			DateTime exStart = this.startTimeZone != null ? this.startTimeZone.convertToUtc(this.startDate.Clone()) : this.startDate.Clone();
			TextDateProperty dtStart = new TextDateProperty();
			dtStart.setDateTimeUtc(exStart.Clone(), false);
			if (this.startTimeZone != null)
			{
				TimeZoneInfo tzi = TimeZoneResolver.findTimeZoneWithAliases(this.startTimeZone.getKeyName());
				// An unresolved key name leaves the property without a zone id, but the converted
				// value is still written.
				if (tzi != null)
				{
					dtStart.setTimeZone((new TimeZoneIdParameter(tzi)));
				}
			}
			items.add(dtStart);

			DateTime exEnd = this.endTimeZone != null ? this.endTimeZone.convertToUtc(this.endDate.Clone()) : this.endDate.Clone();
			DateProperty dtEnd = new DateProperty();
			dtEnd.setDateTimeUtc(exEnd.Clone(), false);
			if (this.endTimeZone != null)
			{
				TimeZoneInfo tzi = TimeZoneResolver.findTimeZoneWithAliases(this.endTimeZone.getKeyName());
				if (tzi != null)
				{
					dtEnd.setTimeZone((new TimeZoneIdParameter(tzi)));
				}
			}
			items.add(dtEnd);
		}
		if (this.recurrence != null && this.recurrence.getRecurrencePattern() != null)
		{
			// Update deleted dates
			for (DateTime deletedDate : this.getRecurrence().getRecurrencePattern().getDeletedInstanceDateTimes())
			{
				RecurrenceDateValue rDate = new RecurrenceDateValue();
				rDate.setValue(new DateTimeBase(deletedDate.Clone()));
				items.add(new RecurrenceDateProperty(rDate));
			}
		}
		if (!StringHelper.isNullOrEmpty(this.location))
		{
			items.add(new LocationOption(this.location));
		}
		items.add(new IntegerOption(this.sequence));

		String subject = this.getSubject();
		// A null subject is written as an empty value, so the subject item is always present.
		if (subject == null)
			subject = StringHelper.EMPTY;

		items.add(new StringOption(subject));

		// Statuses 0 to 3 each add a status attribute and a content-type item; other values add
		// neither.
		switch (this.busyStatus)
		{
			case 0:
				items.add(new StringAttribute(ResourceStringDecoder.decode(new byte[]{})));
				items.add(new ContentTypeProperty((ResourceStringDecoder.decode(new byte[]{}))));
				break;
			case 1:
				items.add(new StringAttribute(ResourceStringDecoder.decode(new byte[]{})));
				items.add(new ContentTypeProperty((ResourceStringDecoder.decode(new byte[]{}))));
				break;
			case 2:
				items.add(new StringAttribute(ResourceStringDecoder.decode(new byte[]{})));
				items.add(new ContentTypeProperty((ResourceStringDecoder.decode(new byte[]{}))));
				break;
			case 3:
				items.add(new StringAttribute(ResourceStringDecoder.decode(new byte[]{})));
				items.add(new ContentTypeProperty((ResourceStringDecoder.decode(new byte[]{}))));
				break;
			default:
				// Other statuses add nothing
				break;
		}

		if (this.isAllDay())
		{
			items.add(new UnicodeTextProperty(ResourceStringDecoder.decode(new byte[]{})));
		}

		// Generate a new identifier if none is set
		String uid = this.getUid();
		// A new GUID is generated on every call when no uid exists and it is not stored, so two
		// builds give different ids.
		if (StringHelper.isNullOrEmpty(uid))
		{
			uid = com.aspose.email.internal.util.Guid.newGuid().toString();
		}

		items.add(new TextOption(uid));

		if (this.reminderSet)
		{
			// The delta is negated so the alarm precedes the start. For 90 minutes: (-90)/1440 = 0
			// days, -(90/60)%24 = -1 hour and (-90)%60 = -30 minutes; Java's truncating division
			// keeps all three parts at or below zero.
			int days = -this.reminderDelta / 1440;
			int hours = -(this.reminderDelta / 60) % 24;
			int minutes = -this.reminderDelta % 60;
			// Value
			BasicEntry alarm = new BasicEntry(new DurationValue(days, hours, minutes, 0));
			// A reminder file path switches the action and attaches the path as a URI; without
			// one, the action carries no attachment.
			if (!StringHelper.isNullOrEmpty(this.reminderFileParameter))
			{
				// Action with the reminder file attached
				alarm.getItems().add(StringToken.ACTION_WITH_ATTACHMENT);
				// Attachment
				alarm.getItems().add(new AttachmentHeader(new Uri(this.reminderFileParameter)));
			}
			else
			{
				// Action without an attachment
				alarm.getItems().add(StringToken.ACTION_WITHOUT_ATTACHMENT);
			}

			mainEvt.getProperties().add(alarm);
		}

		// The main event is appended before any exception events, so it comes first in the output.
		calendar.getProperties().add(mainEvt);

		return mainEvt;
	}

	/**
	 * Writes the organizer recipient's email into two properties, and its display name into the
	 * sender-name property and the sent-representing name. Each is written only when non-empty and
	 * is encoded with this object's encoding.
	 */
	private void copyRecipientAddress(MapiMessage msg, MapiRecipient r)
	{
		// Set Organizer Properties
		if (!StringHelper.isNullOrEmpty(r.getEmailAddress()))
		{
			msg.setPropertyStringEncoded(203358238L, r.getEmailAddress(), this.getEncoding());
			msg.setPropertyStringEncoded(6619166L, r.getEmailAddress(), this.getEncoding());
		}
		if (!StringHelper.isNullOrEmpty(r.getDisplayName()))
		{
			msg.setPropertyStringEncoded(203030558L, r.getDisplayName(), this.getEncoding());
			msg.setSentRepresentingName(r.getDisplayName());
		}
	}

	/**
	 Releases resources and unsubscribes from recurrence change events.
	 */
	@Override
	public void dispose()
	{
		// Unsubscribes from recurrence events before running the base disposal.
		this.unsubscribeRecurrenceChanges();
		super.dispose();
	}

	/**
	 * Maps normalized message classes to the category numbers that buildCalendar switches on;
	 * values other than 0 to 4 fall to the default branch there.
	 */
	private final static com.aspose.email.internal.collections.CategoryMapper messageClassMap = new com.aspose.email.internal.collections.CategoryMapper(
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{})
	);
}
