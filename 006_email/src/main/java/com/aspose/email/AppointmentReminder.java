/*
 * Models a calendar alarm and converts it to and from ItemProperties, a collection of content
 * lines. The package-private constructor reads each property only when present and maps the action
 * name to an index through actionMapper. It also routes the repeat value through setRepeat so that
 * setter's range check applies. toNative writes the action line first, then optional lines for
 * repeat, duration, description, summary and trigger, then one line per attendee and per
 * attachment. Action values 0 to 4 are the only ones both mappings accept.
 */
package com.aspose.email;

import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
	Represents a reminder for a meeting message.
*/
public class AppointmentReminder
{
	/**
	 * Defaults to 0, which toNative leaves out entirely.
	 */
	private int repeatCount;
	private final ReminderAttendeeCollection attendees = new ReminderAttendeeCollection();
	private final ReminderAttachmentCollection attachments = new ReminderAttachmentCollection();
	/**
	 * Defaults to 0, which toInternalAction maps to FIRST.
	 */
	private int action;
	private ReminderTrigger trigger;
	private String description;
	private String summary;
	private ReminderDuration duration;

	/**
		Initializes a new instance of the AppointmentReminder class.
	*/
	public AppointmentReminder()
	{
	}

	AppointmentReminder(ItemProperties properties)
	{
		this();

		ArgumentChecks.requireNonNull(properties, XorStringDecoder.decode(new byte[]{}));

		if (properties.getStatus() != null)
		{
			// The status property becomes the first attachment, ahead of any a caller adds later.
			attachments.addItem(new ReminderAttachment(properties.getStatus()));
		}

		if (properties.getSummary() != null)
		{
			// fromInternalAction throws for a name outside actionMapper, so construction fails as
			// a whole.
			setAction(fromInternalAction(properties.getSummary()));
		}

		if (properties.getDetails() != null)
		{
			setTrigger(new ReminderTrigger(properties.getDetails()));
		}

		if (properties.getOwner() != null)
		{
			setDescription(properties.getOwner().getText());
		}

		if (properties.getPriority() != null)
		{
			setSummary(properties.getPriority().getText());
		}

		// Both the settings object and its value must be non-null before a duration is built.
		if (properties.getSettings() != null && properties.getSettings().getValue() != null)
		{
			setDuration(new ReminderDuration(properties.getSettings().getValue()));
		}

		if (properties.getHistory() != null)
		{
			// A negative history value makes setRepeat throw InvalidOperationException here.
			setRepeat(properties.getHistory().getValue());
		}
	}

	/**
		Gets a collection of attendees associated with this alarm.
	*/
	public final ReminderAttendeeCollection getAttendees()
	{
		return attendees;
	}

	/**
		Gets a collection of attachments associated with this alarm.
	*/
	public final ReminderAttachmentCollection getAttachments()
	{
		return attachments;
	}

	/**
		Gets or sets the action type associated with the reminder.
	*/
	public final int getAction()
	{
		return action;
	}
	/**
	 * Any int is accepted; a value outside 0 to 4 only fails later, when toNative calls
	 * toInternalAction.
	 */
	public final void setAction(int value)
	{
		action = value;
	}

	/**
		Gets or sets the component that triggers the alarm.
	*/
	public final ReminderTrigger getTrigger()
	{
		return trigger;
	}
	public final void setTrigger(ReminderTrigger value)
	{
		trigger = value;
	}

	/**
		Gets or sets the descriptive text that is associated with the alarm.
	*/
	public final String getDescription()
	{
		return description;
	}
	public final void setDescription(String value)
	{
		description = value;
	}

	/**
		Gets or sets the summary text for the alarm.
	*/
	public final String getSummary()
	{
		return summary;
	}
	public final void setSummary(String value)
	{
		summary = value;
	}

	/**
		Gets or sets the duration of the alarm.
	*/
	public final ReminderDuration getDuration()
	{
		return duration;
	}
	public final void setDuration(ReminderDuration value)
	{
		duration = value;
	}

	/**
		Gets or sets the number of times the alarm should repeat.
	*/
	public final int getRepeat()
	{
		return repeatCount;
	}
	public final void setRepeat(int value)
	{
		if (value < 0)
		{
			throw new InvalidOperationException(XorStringDecoder.decode(new byte[]{}));
		}

		repeatCount = value;
	}

	final ItemProperties toNative()
	{
		ContentLineCollection lines = new ContentLineCollection();

		// Always written first, so toNative throws ArgumentException whenever action is outside 0
		// to 4.
		lines.add(toInternalAction(getAction()));

		// A count of 0 writes no line, so zero and absent are the same in the output.
		if (repeatCount > 0)
		{
			lines.add(new RepeatCountProperty(repeatCount));
		}

		if (getDuration() != null)
		{
			lines.add(new TextValueProperty(getDuration().toComponents()));
		}

		// Null and empty text both skip the line; the summary check below works the same way.
		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getDescription()))
		{
			lines.add(new ValueStringProperty(getDescription()));
		}

		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getSummary()))
		{
			lines.add(new SummaryTextProperty(getSummary()));
		}

		if (getTrigger() != null)
		{
			lines.add(getTrigger().toRecord());
		}

		// Attendees are written before attachments, each in collection order.
		for (ReminderAttendee attendee : attendees)
		{
			lines.add(attendee.toAddressValue());
		}

		for (ReminderAttachment attachment : attachments)
		{
			lines.add(attachment.toData());
		}

		ItemProperties properties;
		return properties = new ItemProperties(lines);
	}

	/**
	 * Inverse of fromInternalAction: 0 gives FIRST, through 4, which gives FIFTH.
	 */
	private StringConstantSetting toInternalAction(int action)
	{
		switch (action)
		{
			case 0:
				return StringConstantSetting.FIRST;
			case 1:
				return StringConstantSetting.SECOND;
			case 2:
				return StringConstantSetting.THIRD;
			case 3:
				return StringConstantSetting.FOURTH;
			case 4:
				return StringConstantSetting.FIFTH;
			default:
				throw new ArgumentException(com.aspose.email.internal.util.StringUtils.concat(new String[]{}));
		}
	}

	// Maps the internal action names to their positions, which are the action values.
	private static final com.aspose.email.internal.collections.ValueMapper actionMapper = new com.aspose.email.internal.collections.ValueMapper(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));

	/**
	 * The position from indexOf is returned unchanged, so a name's action value is its place in
	 * actionMapper; the second name gives 1. Any other result throws.
	 */
	private int fromInternalAction(StringConstantSetting value)
	{
		switch (actionMapper.indexOf(value.getValue()))
		{
			case 0:
				return 0;
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			case 4:
				return 4;
			default:
				throw new ArgumentException(com.aspose.email.internal.util.StringUtils.concat(new String[]{}));
		}
	}

	public static AppointmentReminder getDefault15MinReminder()
	{
		AppointmentReminder reminder;
		reminder = new AppointmentReminder();

		// Action 1 is written as SECOND by toInternalAction.
		reminder.setAction(1);
		reminder.setDescription(XorStringDecoder.decode(new byte[]{}));
		// TimeSpan(0, -15, 0) is hours, minutes and seconds, so the trigger offset is minus
		// fifteen minutes.
		ReminderDuration duration = new ReminderDuration(new TimeSpan(0, -15, 0));
		reminder.setTrigger(new ReminderTrigger(duration, 0));

		return reminder;
	}
}
