/*
 * Holds one appointment reminder (alarm) and converts it to and from AlarmComponent calendar data.
 * toAlarm writes the action first, then each optional value that is set, then every attendee and
 * attachment into a CalendarContext. The package-private constructor reads the same values back
 * from an AlarmComponent through the public setters. Integer action codes and action properties
 * are mapped both ways by toAlarmAction and toActionCode. getDefault15MinReminder builds a
 * ready-made display reminder.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Iterator;

/**
 *  Represents a reminder (alarm) of an appointment.
 */
public class AppointmentReminder
{

    /**
     *  Initializes a new instance of the reminder class.
     */
    public AppointmentReminder()
    {
        // Field initializers give each instance its own empty attendee and attachment collections;
        // action and repeat start at 0 and the other fields at null.
        super();
    }
    
    /**
     *  Gets the reminder attendees.
     */
    public final ReminderAttendeeCollection getAttendees()
    {
        // The same final collection is returned on every call, so items added through it are the
        // ones toAlarm later writes.
        return attendees;
    }
    
    /**
     *  Gets the reminder attachments.
     */
    public final ReminderAttachmentCollection getAttachments()
    {
        return attachments;
    }
    
    /**
     *  Gets or sets the action.
     */
    public final int getAction()
    {
        return action;
    }
    /**
     * Any int is accepted; a code that toAlarmAction does not handle fails only later, with
     * ArgumentException, when toAlarm runs.
     */
    public final void setAction(int value)
    {
        action = value;
    }
    
    /**
     *  Gets or sets the reminder trigger.
     */
    public final ReminderTrigger getTrigger()
    {
        return trigger;
    }
    /**
     * A null trigger makes toAlarm write no trigger value.
     */
    public final void setTrigger(ReminderTrigger value)
    {
        trigger = value;
    }
    
    /**
     *  Gets or sets the description.
     */
    public final String getDescription()
    {
        return description;
    }
    /**
     * A null or empty description is skipped by toAlarm.
     */
    public final void setDescription(String value)
    {
        description = value;
    }
    
    /**
     *  Gets or sets the summary.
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
     *  Gets or sets the duration.
     */
    public final ReminderDuration getDuration()
    {
        return duration;
    }
    /**
     * A null duration makes toAlarm write no duration property.
     */
    public final void setDuration(ReminderDuration value)
    {
        duration = value;
    }
    
    /**
     *  Gets or sets the repeat.
     */
    public final int getRepeat()
    {
        return repeat;
    }
    public final void setRepeat(int value)
    {
        // Rejects negatives before assigning, so setRepeat(-1) throws InvalidOperationException
        // and leaves the old count in place; zero is allowed.
        if (value < 0)
            throw new InvalidOperationException(ByteStringDecoder.decode(new byte[]{}));
        this.repeat = value;
    }
    
    /**
     * Values are added in a fixed order: action, repeat, duration, description, summary, trigger,
     * attendees, attachments. Any unset optional value is left out.
     */
    final AlarmComponent toAlarm()
    {
        CalendarContext builder = new CalendarContext();
        
        // The action is always written, even for None, and toAlarmAction throws for an unknown
        // code before anything else is added.
        builder.add(toAlarmAction(getAction()));
        
        // A repeat of 0 writes nothing, so reading the alarm back leaves repeat at its default 0.
        if (repeat > 0)
        {
            builder.add(new RepeatProperty(null, String.valueOf(repeat)));
        }
        
        if (getDuration() != null)
        {
            builder.add(new DurationProperty(null, getDuration().toDurationValue().toString()));
        }
        
        if (!StringUtil.isNullOrEmpty(getDescription()))
        {
            builder.add(new DescriptionProperty(getDescription()));
        }
        
        if (!StringUtil.isNullOrEmpty(getSummary()))
        {
            builder.add(new SummaryRecord(getSummary()));
        }
        
        if (getTrigger() != null)
        {
            builder.add(getTrigger().toTriggerValue());
        }
        
        // Each attendee becomes a mailto value, in collection order.
        Iterator attendeeIterator = attendees.iterator();
        while (attendeeIterator.hasNext())
        {
            builder.add(((ReminderAttendee) attendeeIterator.next()).toMailtoValue());
        }
        
        Iterator attachmentIterator = attachments.iterator();
        while (attachmentIterator.hasNext())
        {
            builder.add(((ReminderAttachment) attachmentIterator.next()).toAttachmentData());
        }
        
        return new AlarmComponent(builder);
    }
    
    
    /**
     * A null alarm is rejected at once. Each value is copied only when the alarm has it; the rest
     * keep their defaults, for example action stays 0 and trigger stays null.
     */
    AppointmentReminder(AlarmComponent alarmData)
    {
        this();
        Preconditions.requireNonNull(alarmData, ByteStringDecoder.decode(new byte[]{}));
        
        if (alarmData.getAttachment() != null)
        {
            // Only the single attachment returned by getAttachment is copied.
            attachments.add(new ReminderAttachment(alarmData.getAttachment()));
        }
        
        if (alarmData.getAction() != null)
        {
            // toActionCode throws ArgumentException for an action name it does not list.
            setAction(toActionCode(alarmData.getAction()));
        }
        
        if (alarmData.getTrigger() != null)
        {
            setTrigger(new ReminderTrigger(alarmData.getTrigger()));
        }
        
        if (alarmData.getDescription() != null)
        {
            setDescription(alarmData.getDescription().getValue());
        }
        
        if (alarmData.getSummary() != null)
        {
            setSummary(alarmData.getSummary().getValue());
        }
        
        if (alarmData.getDuration() != null && alarmData.getDuration().getDuration() != null)
        {
            // The duration is rebuilt from its string form.
            setDuration(new ReminderDuration(new CalendarParameterValue(alarmData.getDuration().getDuration().toString())));
        }
        
        if (alarmData.getProperty(REPEAT_NAME) != null)
        {
            // Going through setRepeat means a negative stored count throws
            // InvalidOperationException here.
            setRepeat(((RepeatProperty) alarmData.getProperty(REPEAT_NAME)).getCount());
        }
    }
    
    /**
     * Audio and Display return shared constants; the other known codes build a new ActionProperty
     * on each call; any other code throws ArgumentException.
     */
    private ActionProperty toAlarmAction(int micAction)
    {
        switch(micAction)
        {
            case ReminderAction.Audio:
                return ActionProperty.AUDIO;
            case ReminderAction.Display:
                return ActionProperty.DISPLAY;
            case ReminderAction.Email:
                return new ActionProperty(ByteStringDecoder.decode(new byte[]{}));
            case ReminderAction.Procedure:
                return new ActionProperty(ByteStringDecoder.decode(new byte[]{}));
            case ReminderAction.None:
                return new ActionProperty(ByteStringDecoder.decode(new byte[]{}));
            default:
                throw new ArgumentException(StringUtil.concat(new String[]{}));
        }
    }
    
    // Maps the action name to its code; a missing action counts as None.
    private int toActionCode(ActionProperty micActionType)
    {
        if (micActionType == null || StringUtil.isNullOrEmpty((micActionType).getValue()))
            return ReminderAction.None;
        
        // The normalized name is looked up in actionNames, and its position picks the code: a name
        // matching the second entry gives index 1, so Display. A name that is not found gives -1
        // and falls to the default branch, which throws.
        switch(actionNames.indexOf(StringUtil.normalize(micActionType.getValue())))
        {
            case 0:
                return ReminderAction.Audio;
            case 1:
                return ReminderAction.Display;
            case 2:
                return ReminderAction.Email;
            case 3:
                return ReminderAction.Procedure;
            case 4:
                return ReminderAction.None;
            default:
                throw new ArgumentException(StringUtil.concat(new String[]{}));
        }
    }
    
    /**
     * Key used to fetch the repeat property from parsed alarm data.
     */
    private static final String REPEAT_NAME = ByteStringDecoder.decode(new byte[]{});
    private final ReminderAttendeeCollection attendees = new ReminderAttendeeCollection();
    private final ReminderAttachmentCollection attachments = new ReminderAttachmentCollection();
    private int action;
    private ReminderTrigger trigger;
    private String description;
    private String summary;
    private ReminderDuration duration;
    private int repeat;
    
    /**
     * The order of these five entries must match the indexes 0 to 4 in toActionCode.
     */
    private static final ColorIndex actionNames = new ColorIndex(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
    
    /**
     * Each call returns a new, independent instance, so callers can change it freely.
     */
    public static AppointmentReminder getDefault15MinReminder()
    {
        AppointmentReminder alarm = new AppointmentReminder();
        alarm.setAction(ReminderAction.Display);
        alarm.setDescription(ByteStringDecoder.decode(new byte[]{}));
        // TimeSpan(0, -15, 0) is an offset of minus 15 minutes, which puts the reminder 15 minutes
        // earlier.
        ReminderDuration duration = new ReminderDuration(new TimeSpan(0, -15, 0));
        alarm.setTrigger(new ReminderTrigger(duration, 0));
        return alarm;
    }
}
