/*
 * Holds the recurrence data of a calendar item: an exception flag, clip start and end, two time
 * zones and a recurrence pattern. The package-private constructor reads all of these from a
 * message's named properties, parses the pattern through MapiCalendarRecurrencePatternFactory, and
 * fills each pattern exception from its matching embedded attachment. writeRecurrence goes the
 * other way: it turns the pattern into a RecurrenceRule and adds it to the writer's property
 * container. Only setRecurrencePattern fires the change notification.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

/**
 * 
 Represents a recurrence of events
 
*/
public final class MapiCalendarEventRecurrence
{
    private boolean exception;
    private DateTime clipStart = new DateTime();
    private DateTime clipEnd = new DateTime();
    private MapiCalendarTimeZone timeZoneStruct;
    private MapiCalendarTimeZone appointmentTimeZoneDefinitionRecur;
    private MapiCalendarRecurrencePattern recurrencePattern;

    /**
     * 
     Initializes a new instance of the  class.
     
    */
    public MapiCalendarEventRecurrence()
    {
    }

    MapiCalendarEventRecurrence(MapiMessageItemBase msg)
    {
        // msg must not be null; every later step reads its properties.
        Checks.requireNonNull(msg, ResourceStringDecoder.decode(new byte[]{}));
        Boolean propExc;
        // A missing boolean property counts as false.
        if ((propExc = msg.getPropertyBoolean(msg.getNamedPropertyTag(0xA))) == null)
            propExc = false;
        exception = propExc;
        {
            long tag33333 = msg.getNamedPropertyTag(33333);
            // The one-element array acts as an out parameter, and whatever the call leaves in it
            // is copied back into clipStart.
            DateTime[] tempVar = {clipStart};
            msg.tryGetDateTimeInternal(tag33333, tempVar);
            tempVar[0].CloneTo(clipStart);
        }
        {
            long tag33334 = msg.getNamedPropertyTag(33334);
            DateTime[] tempVar2 = {clipEnd};
            msg.tryGetDateTimeInternal(tag33334, tempVar2);
            tempVar2[0].CloneTo(clipEnd);
        }
        byte[] bytes_RTS = msg.tryGetPropertyData(msg.getNamedPropertyTag(33331));
        // Only data of 48 bytes or more is parsed as a time zone. Shorter or missing data leaves
        // timeZoneStruct null, and then isMidnight checks times without conversion.
        if ((bytes_RTS != null) && (bytes_RTS.length > 47))
        {
            timeZoneStruct = MapiCalendarTimeZone.fromInfoBytes(bytes_RTS);
            timeZoneStruct.setKeyName(msg.tryGetPropertyString(msg.getNamedPropertyTag(33332)));
        }
        byte[] bytes_RTT = msg.tryGetPropertyData(msg.getNamedPropertyTag(33376));
        // Unlike the block above, any non-null data is parsed, with no length check.
        if (bytes_RTT != null)
            appointmentTimeZoneDefinitionRecur = MapiCalendarTimeZone.fromBytes(bytes_RTT);

        byte[] data = null;
        long tag = msg.getNamedPropertyTag(33302);
        // Tag values 0 and 1 skip the lookup, so data and the pattern stay null.
        if (tag > 0x1)
            data = msg.tryGetPropertyData(tag);
        if (data != null)
            recurrencePattern = MapiCalendarRecurrencePatternFactory.readPattern(data);

        // Copy data from the exception attachments to the matching exceptions
        if (getRecurrencePattern() != null)
        {
            // findException matches on year, month, day, hour and minute of the exception start.
            // Only the fields flagged as overridden are copied from the attachment's calendar.
            for (MapiCalendarExceptionInfo info : getRecurrencePattern().getExceptions())
            {
                MapiAttachment attach = info.findException(msg.getAttachments());

                if (attach != null)
                {
                    MapiCalendar cal = new MapiCalendar(attach.toMapiMessage(), false);
                    info.copyFromCalendar(cal);
                }
            }
        }
    }

    /**
     * 
     Gets or sets the recurrence pattern.
     
    */
    public final MapiCalendarRecurrencePattern getRecurrencePattern()
    {
        return recurrencePattern;
    }
    /**
     * Of all the setters, only this one calls notifyChanged.
     */
    public final void setRecurrencePattern(MapiCalendarRecurrencePattern value)
    {
        recurrencePattern = value;
        notifyChanged();
    }

    /**
     * 
     Gets or sets the time zone definition of the recurrence.
     
    */
    public final MapiCalendarTimeZone getAppointmentTimeZoneDefinitionRecur()
    {
        return appointmentTimeZoneDefinitionRecur;
    }
    public final void setAppointmentTimeZoneDefinitionRecur(MapiCalendarTimeZone value)
    {
        appointmentTimeZoneDefinitionRecur = value;
    }

    /**
     * 
     Gets or sets the time zone definition.
     
    */
    public final MapiCalendarTimeZone getTimeZoneStruct()
    {
        return timeZoneStruct;
    }
    public final void setTimeZoneStruct(MapiCalendarTimeZone value)
    {
        timeZoneStruct = value;
    }

    /**
     * 
     Gets or sets a value indicating whether this  is an recurrence exception.
     
    */
    public final boolean isException()
    {
        return exception;
    }
    public final void setException(boolean value)
    {
        exception = value;
    }

    /**
     * 
     Gets or sets the start clip.
     
    */
    public final java.util.Date getClipStart()
    {
        return DateTimeConverter.toJavaDate(getClipStartDateTime());
    }
    DateTime getClipStartDateTime()
    {
        return clipStart;
    }
    public final void setClipStart(java.util.Date value)
    {
        setClipStartDateTime(DateTime.fromJava(value));
    }
    void setClipStartDateTime(DateTime value)
    {
        value.CloneTo(clipStart);
    }

    /**
     * 
     Gets or sets the end clip.
     
    */
    public final java.util.Date getClipEnd()
    {
        return DateTimeConverter.toJavaDate(getClipEndDateTime());
    }
    DateTime getClipEndDateTime()
    {
        return clipEnd;
    }
    public final void setClipEnd(java.util.Date value)
    {
        setClipEndDateTime(DateTime.fromJava(value));
    }
    void setClipEndDateTime(DateTime value)
    {
        value.CloneTo(clipEnd);
    }

    final Event<EventHandler> changedEvent = new Event<EventHandler>() {{ changeHandler = new MulticastHandler(this); }};
    EventHandler changeHandler;
    
    /**
     * Invokes changeHandler with this object as sender and null arguments, and does nothing when
     * the handler is null.
     */
    private void notifyChanged()
    {
        if (changeHandler != null) {
        	changeHandler.invoke(this, null);
        }
    }

    /**
     * Does nothing without a pattern. The time zone, when present, is appended before the rule.
     */
    final void writeRecurrence(CalendarComponent2 writer)
    {
        if (recurrencePattern != null)
        {
            if (timeZoneStruct != null)
                timeZoneStruct.appendTo(writer);
            MapiPropertyContainer2 propKeeper =
            		TypeConverter.tryCast(
            		writer.getField(CalendarComponent.PROPERTY_CONTAINER_KEY),
            		MapiPropertyContainer2.class);
            // Reuses the container stored under PROPERTY_CONTAINER_KEY. Otherwise it creates one
            // and adds it to the writer's parameters.
            if (propKeeper == null)
            {
                propKeeper = new MapiPropertyContainer2(); 
                writer.getParameters().add(propKeeper);
            }

            ContentLineCollection propColl = propKeeper.getContentLines();

            RecurrenceRule RRULE = recurrencePattern.toNative();
            
            // Add the end date to the rule when the recurrence ends at a date
            if (recurrencePattern.getEndType() == 8225)
            {
                // A set clipEnd takes precedence over the pattern's own end time. Either way, a
                // midnight value is wrapped in TimestampProperty and any other value in
                // DateTimeValue2.
                if (DateTime.op_Inequality(clipEnd, DateTime.MinValue.Clone()))
                {
                    if (isMidnight(clipEnd))
                        RRULE.setContentHandler(new TimestampProperty(clipEnd.Clone()));
                    else
                        RRULE.setContentHandler(new DateTimeValue2(clipEnd.Clone()));
                }
                else {
                    if (isMidnight(recurrencePattern.getEndTime()))
                        RRULE.setContentHandler(new TimestampProperty(recurrencePattern.getEndTime().Clone()));
                    else
                        RRULE.setContentHandler(new DateTimeValue2(recurrencePattern.getEndTime().Clone()));
                }                
            }
            
            propColl.add(new RecurrenceProperty(RRULE));
        }
    }

    /**
     * Seconds are ignored, so 00:00:30 counts as midnight. When timeZoneStruct is set, the value
     * is first passed through its toLocalTime, and the hour and minute of the result are checked
     * instead.
     */
    private boolean isMidnight(DateTime checkDateTime)
    {
        if (getTimeZoneStruct() == null)
            return (checkDateTime.getHour()==0) && (checkDateTime.getMinute()==0);

        DateTime recurrenceTimeZone = getTimeZoneStruct().toLocalTime(checkDateTime.Clone());
        return (recurrenceTimeZone.getHour() == 0) && (recurrenceTimeZone.getMinute() == 0);
    }
}
