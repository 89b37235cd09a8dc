package com.aspose.email;

import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

import java.util.Date;

/**
 * Represents a recurring pattern for the appointment.
 */
public final class MapiCalendarEventRecurrence
{
    EventHandler changeHandler;

    final Event<EventHandler> recurrenceChanged = new RecurrenceEvent(this);

    private boolean exceptionFlag;
    private DateTime clipStartTime = new DateTime();
    private DateTime clipEndTime = new DateTime();
    private MapiCalendarTimeZone timeZone;
    private MapiCalendarTimeZone recurTimeZone;
    private MapiCalendarRecurrencePattern recurrencePattern;
    
    /**
     * Creates a new object.
     */
    public MapiCalendarEventRecurrence()
    {
    }
    
    MapiCalendarEventRecurrence(MapiMessageItemBase msg)
    {
        ArgumentGuard.requireNonNull(msg, ResourceStringReader.decodeString(new byte[]{}));
        
        // Is it exception.
        Boolean exceptionFlagObj = msg.getPropertyBoolean(msg.resolveTagById(10));
        this.exceptionFlag = exceptionFlagObj == null ? false : (boolean)exceptionFlagObj;
        
        // First is real start, second is end.
        long clipTag1 = msg.resolveTagById(33333); // 0x8235
        DateTime[] startDateRef = new DateTime[]
        {
            this.clipStartTime
        };
        
        msg.tryReadDateTime(clipTag1, startDateRef);
        startDateRef[0].CloneTo(this.clipStartTime);
        
        long clipTag2 = msg.resolveTagById(33334); // 0x8236
        DateTime[] endDateRef = new DateTime[]
        {
            this.clipEndTime
        };
        
        msg.tryReadDateTime(clipTag2, endDateRef);
        endDateRef[0].CloneTo(this.clipEndTime);
        
        // Read timezone rule.
        byte[] ruleData = msg.tryGetPropertyData(msg.resolveTagById(33331));
        if (ruleData != null && ruleData.length > 47)
        {
            this.timeZone = MapiCalendarTimeZone.fromRuleBytes(ruleData);
            
            // Try load key
            long tag = msg.resolveTagById(33332);
            timeZone.setKeyName(msg.tryGetPropertyString(tag));
        }
        
        byte[] tzData = msg.tryGetPropertyData(msg.resolveTagById(33376));
        if (tzData != null)
        {
            this.recurTimeZone = MapiCalendarTimeZone.fromBytes(tzData);
        }
        
        // Load recurrence structure as blob.
        byte[] blobData = null;
        long blobTag = msg.resolveTagById(33302);
        
        if (blobTag > 1)
        {
            blobData = msg.tryGetPropertyData(blobTag);
        }
        
        if (blobData != null)
        {
            this.recurrencePattern = MapiCalendarRecurrencePatternFactory.fromBlob(blobData);
        }
        
        // Fill exceptions with data from attachments.
        if (getRecurrencePattern() != null)
        {
            for (MapiCalendarExceptionInfo exInfo : getRecurrencePattern().getExceptions())
            {
                MapiAttachment attach = exInfo.findExceptionAttachment(msg.getAttachments());
                
                if (attach != null)
                {
                    MapiCalendar appoitmentData = new MapiCalendar(attach.toMessage(), false);
                    exInfo.copyFromCalendar(appoitmentData);
                }
            }
        }
    }
    
    /**
     * Gets recurrence pattern for appointment.
     */
    public final MapiCalendarRecurrencePattern getRecurrencePattern()
    {
        return recurrencePattern;
    }
    
    /**
     * Sets recurrence pattern for appointment.
     */
    public final void setRecurrencePattern(MapiCalendarRecurrencePattern value)
    {
        recurrencePattern = value;
        notifyChanged();
    }
    
    /**
     * The recurr time zone of the appointment.
     */
    public final MapiCalendarTimeZone getAppointmentTimeZoneDefinitionRecur()
    {
        return this.recurTimeZone;
    }
    
    /**
     * The recurr time zone of the appointment.
     */
    public final void setAppointmentTimeZoneDefinitionRecur(MapiCalendarTimeZone value)
    {
        this.recurTimeZone = value;
    }
    
    /**
     * Gets the TimeZoneStruct.
     */
    public final MapiCalendarTimeZone getTimeZoneStruct()
    {
        return this.timeZone;
    }
    
    /**
     * Sets the TimeZoneStruct.
     */
    public final void setTimeZoneStruct(MapiCalendarTimeZone value)
    {
        this.timeZone = value;
    }
    
    /**
     * Gets value that indicates is the appointment is an exception to recurring
     * appointment or not.
     */
    public final boolean isException()
    {
        return exceptionFlag;
    }
    
    /**
     * Sets value that indicates is the appointment is an exception to recurring
     * appointment or not.
     */
    public final void setException(boolean value)
    {
        exceptionFlag = value;
    }
    
    /**
     * Gets the date at which the recurrence object begins.
     */
    public final Date getClipStart()
    {
        return JavaDateConverter.toJavaDate(getClipStartTime());
    }
    
    DateTime getClipStartTime()
    {
        return this.clipStartTime;
    }
    
    /**
     * Sets the date at which the recurrence object begins.
     */
    public final void setClipStart(Date value)
    {
        setClipStartTime(DateTime.fromJava(value));
    }
    
    void setClipStartTime(DateTime value)
    {
        value.CloneTo(this.clipStartTime);
    }
    
    /**
     * Gets the date at which the recurrence object ends.
     */
    public final Date getClipEnd()
    {
        return JavaDateConverter.toJavaDate(getClipEndTime());
    }
    
    DateTime getClipEndTime()
    {
        return this.clipEndTime;
    }
    
    /**
     * Sets the date at which the recurrence object ends.
     */
    public final void setClipEnd(Date value)
    {
        setClipEndTime(DateTime.fromJava(value));
    }
    
    void setClipEndTime(DateTime value)
    {
        value.CloneTo(this.clipEndTime);
    }

    private void notifyChanged()
    {
        if (changeHandler != null)
        {
            changeHandler.invoke(this, null);
        }
    }

    final void writeTo(IcsReader reader)
    {
        if (recurrencePattern != null)
        {
            if (this.timeZone != null)
            {
                this.timeZone.addTimeZoneProperty(reader);
            }
            
            AlarmComponent alarm = TypeHelper
                    .safeCast(reader.findComponent(ComponentKinds.alarmKind), AlarmComponent.class);
            
            if (alarm == null)
            {
                alarm = new AlarmComponent();
                reader.getComponents().add(alarm);
            }
            
            PropertyList alarmProperties = alarm.getProperties();
            
            ParameterizedHeader recur = recurrencePattern.getRecurrenceData();
            if (recurrencePattern.getEndType() == 8225)
            {
                if (DateTime.op_Inequality(this.clipEndTime, DateTime.MinValue.Clone()))
                {
                    // When clipEndTime specified, we use it as recurrence end date.
                    if (isMidnight(this.clipEndTime))
                    {
                        recur.setContent(new TimeStampedValue(this.clipEndTime.Clone()));
                    }
                    else
                    {
                        recur.setContent(new DateTimeStamp(this.clipEndTime.Clone()));
                    }
                }
                // Here we have clipEndTime equal to default, so we
                // explicitly write end date of recurrence as it is.
                else if (isMidnight(recurrencePattern.getEndDateTime()))
                {
                    recur.setContent(new TimeStampedValue(recurrencePattern.getEndDateTime().Clone()));
                }
                else
                {
                    recur.setContent(new DateTimeStamp(recurrencePattern.getEndDateTime().Clone()));
                }
            }
            alarmProperties.add(new RecurrenceAdapter(recur));
        }
    }

    private boolean isMidnight(DateTime dateTime)
    {
        // UTC time.
        if (getTimeZoneStruct() == null)
        {
            return dateTime.getHour() == 0 && dateTime.getMinute() == 0;
        }

        DateTime localDt = getTimeZoneStruct().toLocalTime(dateTime.Clone());
        return localDt.getHour() == 0 && localDt.getMinute() == 0;
    }
}
