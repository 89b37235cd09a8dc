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
        super();
    }
    
    /**
     *  Gets the reminder attendees.
     */
    public final ReminderAttendeeCollection getAttendees()
    {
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
        if (value < 0)
            throw new InvalidOperationException(ByteStringDecoder.decode(new byte[]{}));
        this.repeat = value;
    }
    
    final AlarmComponent toAlarm()
    {
        AlarmBuilder builder = new AlarmBuilder();
        
        builder.add(toAlarmAction(getAction()));
        
        if (repeat > 0)
        {
            builder.add(new RepeatCountProperty(repeat));
        }
        
        if (getDuration() != null)
        {
            builder.add(new DurationProperty(getDuration().toDurationData()));
        }
        
        if (!StringUtil.isNullOrEmpty(getDescription()))
        {
            builder.add(new DescriptionProperty(getDescription()));
        }
        
        if (!StringUtil.isNullOrEmpty(getSummary()))
        {
            builder.add(new SummaryProperty(getSummary()));
        }
        
        if (getTrigger() != null)
        {
            builder.add(getTrigger().toTriggerData());
        }
        
        Iterator attendeeIterator = attendees.iterator();
        while (attendeeIterator.hasNext())
        {
            builder.add(((ReminderAttendee) attendeeIterator.next()).toAttendeeData());
        }
        
        Iterator attachmentIterator = attachments.iterator();
        while (attachmentIterator.hasNext())
        {
            builder.add(((ReminderAttachment) attachmentIterator.next()).toAttachmentData());
        }
        
        return new AlarmComponent(builder);
    }
    
    
    AppointmentReminder(AlarmComponent alarmData)
    {
        this();
        Preconditions.requireNonNull(alarmData, ByteStringDecoder.decode(new byte[]{}));
        
        if (alarmData.getImportance() != null)
        {
            attachments.addItem(new ReminderAttachment(alarmData.getImportance()));
        }
        
        if (alarmData.getBody() != null)
        {
            setAction(toActionCode(alarmData.getBody()));
        }
        
        if (alarmData.getHeader() != null)
        {
            setTrigger(new ReminderTrigger(alarmData.getHeader()));
        }
        
        if (alarmData.getAttachments() != null)
        {
            setDescription(alarmData.getAttachments().getValue());
        }
        
        if (alarmData.getSize() != null)
        {
            setSummary(alarmData.getSize().getValue());
        }
        
        if (alarmData.getDate() != null && alarmData.getDate().getDuration() != null)
        {
            setDuration(new ReminderDuration(alarmData.getDate().getDuration()));
        }
        
        if (alarmData.getRecipients() != null)
        {
            setRepeat(alarmData.getRecipients().getCount());
        }
    }
    
    private AlarmAction toAlarmAction(int micAction)
    {
        switch(micAction)
        {
            case 0:
                return AlarmAction.AUDIO;
            case 1:
                return AlarmAction.DISPLAY;
            case 2:
                return AlarmAction.EMAIL;
            case 3:
                return AlarmAction.PROCEDURE;
            case 4:
                return AlarmAction.NONE;
            default:
                throw new ArgumentException(StringUtil.concat(new String[]{}));
        }
    }
    
    // Maps the action name to its code; a missing action counts as code 4.
    private int toActionCode(AlarmAction micActionType)
    {
        if (micActionType == null || StringUtil.isNullOrEmpty((micActionType).getValue()))
            return 4;
        
        switch(actionNames.indexOf(StringUtil.normalize(micActionType.getValue())))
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
                throw new ArgumentException(StringUtil.concat(new String[]{}));
        }
    }
    
    private final ReminderAttendeeCollection attendees = new ReminderAttendeeCollection();
    private final ReminderAttachmentCollection attachments = new ReminderAttachmentCollection();
    private int action;
    private ReminderTrigger trigger;
    private String description;
    private String summary;
    private ReminderDuration duration;
    private int repeat;
    
    private static final ColorIndex actionNames = new ColorIndex(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
    
    public static AppointmentReminder getDefault15MinReminder()
    {
        AppointmentReminder alarm = new AppointmentReminder();
        alarm.setAction(1);
        alarm.setDescription(ByteStringDecoder.decode(new byte[]{}));
        ReminderDuration duration = new ReminderDuration(new TimeSpan(0, -15, 0));
        alarm.setTrigger(new ReminderTrigger(duration, 0));
        return alarm;
    }
}
