/*
 * Holds the recurrence settings of a calendar item: an exception flag, clip start and end times,
 * two time zone definitions and a recurrence pattern. The package-private constructor fills them
 * from a message item's properties. It reads the pattern first and then lets each of the pattern's
 * exceptions pull its overrides from a matching attachment. writeRecurrence goes the other way:
 * when a pattern is set, it appends a time zone rule and a recurrence rule to a MIME entity. Of
 * all the setters, only setRecurrencePattern raises the change event.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

import java.util.Date;

/**
 * Represents recurrence related information of a calendar.
 */
public final class MapiCalendarEventRecurrence {
    /**
     * Handler invoked when the recurrence pattern changes.
     */
    EventHandler changeHandler;

    /**
     * The instance block of this anonymous Event subclass builds a multicast handler from the
     * event object and stores it in the outer changeHandler field, which notifyChanged invokes.
     */
    final Event<EventHandler> changedEvent = new Event<EventHandler>() {
        {
            changeHandler = new MulticastEventHandler(this);
        }
    };
    private boolean exception;
    /**
     * Clip times are kept as mutable DateTime objects. The constructor and the setters copy values
     * into them with CloneTo rather than replacing the reference.
     */
    private DateTime clipStartTime = new DateTime();
    private DateTime clipEndTime = new DateTime();
    private MapiCalendarTimeZone timeZoneStruct;
    private MapiCalendarTimeZone appointmentTimeZoneDefinitionRecur;
    private MapiCalendarRecurrencePattern recurrencePattern;

    /**
     * Initializes a new instance of the MapiCalendarEventRecurrence class.
     */
    public MapiCalendarEventRecurrence() {
    }

    MapiCalendarEventRecurrence(MapiMessageItemBase msg) {
        Guard.requireNonNull(msg, StringDecoder.decode(new byte[]{}));
        // A missing flag property yields null, which is treated as false.
        Boolean isExceptionValue = msg.getPropertyBoolean(msg.toPropertyId(10));
        if (isExceptionValue == null) {
            isExceptionValue = false;
        }
        exception = isExceptionValue;
        {
            long tmpPropertyId = msg.toPropertyId(33333);
            // The one-element array acts as an out parameter for tryGetDateTime; whatever it holds
            // afterwards is copied into the existing field.
            DateTime[] tmpRefclipStartTime = new DateTime[]{clipStartTime};
            msg.tryGetDateTime(tmpPropertyId, tmpRefclipStartTime);
            tmpRefclipStartTime[0].CloneTo(clipStartTime);
        }
        {
            long tmpPropertyId = msg.toPropertyId(33334);
            DateTime[] tmpRefclipEndTime = new DateTime[]{clipEndTime};
            msg.tryGetDateTime(tmpPropertyId, tmpRefclipEndTime);
            tmpRefclipEndTime[0].CloneTo(clipEndTime);
        }
        // Only time zone data longer than 47 bytes is parsed
        final byte[] timeZoneDefinitionRecurBytes = msg.tryGetPropertyData(msg.toPropertyId(33331));

        if (timeZoneDefinitionRecurBytes != null && timeZoneDefinitionRecurBytes.length > 47) {
            timeZoneStruct = MapiCalendarTimeZone.fromRuleBytes(timeZoneDefinitionRecurBytes);
            long tmpPropertyId2 = msg.toPropertyId(33332);
            // The key name comes from a separate string property and is attached to the rule
            // parsed above.
            timeZoneStruct.setKeyName(msg.tryGetPropertyString(tmpPropertyId2));
        }

        final byte[] appointmentTimeZoneDefinitionRecurBytes = msg.tryGetPropertyData(msg.toPropertyId(33376));

        // Unlike the rule data above, this definition is parsed whenever the property is present,
        // with no length check.
        if (appointmentTimeZoneDefinitionRecurBytes != null) {
            appointmentTimeZoneDefinitionRecur = MapiCalendarTimeZone.fromBytes(appointmentTimeZoneDefinitionRecurBytes);
        }
        final byte[] recurrencePatternEntries = msg.tryGetPropertyData(msg.toPropertyId(33302));
        if (recurrencePatternEntries != null) {
            recurrencePattern = MapiCalendarRecurrencePatternFactory.readPattern(recurrencePatternEntries);
        }

        // The pattern must be read before this loop, because the exceptions to match come from it.
        // Each exception is paired with the attachment whose stored start time equals its own; an
        // exception with no such attachment keeps only what the pattern held.
        if (getRecurrencePattern() != null) {
            for (MapiCalendarExceptionInfo exceptionInfo : getRecurrencePattern().getExceptions()) {
                final MapiAttachment exceptionAttachment = exceptionInfo.findExceptionAttachment(msg.getAttachments());
                if (exceptionAttachment != null) {
                    exceptionInfo.parseExceptionEmbeddedMessage(new MapiCalendar(exceptionAttachment.toMapiMessage(), false));
                }
            }
        }
    }

    /**
     * Gets the recurrence pattern.
     */
    public final MapiCalendarRecurrencePattern getRecurrencePattern() {
        return recurrencePattern;
    }

    /**
     * Sets the recurrence pattern.
     */
    public final void setRecurrencePattern(MapiCalendarRecurrencePattern value) {
        recurrencePattern = value;
        // Setting null also raises the change event.
        notifyChanged();
    }

    /**
     * Gets the appointment recurrence pattern time zone.
     */
    public final MapiCalendarTimeZone getAppointmentTimeZoneDefinitionRecur() {
        return appointmentTimeZoneDefinitionRecur;
    }

    /**
     * Sets the appointment time zone.
     */
    public final void setAppointmentTimeZoneDefinitionRecur(MapiCalendarTimeZone value) {
        appointmentTimeZoneDefinitionRecur = value;
    }

    /**
     * Gets the time zone definition.
     */
    public final MapiCalendarTimeZone getTimeZoneStruct() {
        return timeZoneStruct;
    }

    /**
     * Sets the time zone definition.
     */
    public final void setTimeZoneStruct(MapiCalendarTimeZone value) {
        timeZoneStruct = value;
    }

    /**
     * Gets a value indicating whether this MapiCalendarEventRecurrence is an exception.
     */
    public final boolean isException() {
        return exception;
    }

    /**
     * Sets a value indicating whether this MapiCalendarEventRecurrence is an exception.
     */
    public final void setException(boolean value) {
        exception = value;
    }

    /**
     * Gets the clip start.
     */
    public final Date getClipStart() {
        return JavaDateConverter.toJavaDate(clipStartDateTime());
    }

    /**
     * Returns the live field, not a copy, so changing the result changes this object's clip start;
     * clipEndDateTime behaves the same way.
     */
    DateTime clipStartDateTime() {
        return clipStartTime;
    }

    /**
     * Sets the clip start.
     */
    public final void setClipStart(Date value) {
        setClipStartDateTime(DateTime.fromJava(value));
    }

    void setClipStartDateTime(DateTime value) {
        // Copies the value into the existing field object instead of storing the caller's
        // DateTime.
        value.CloneTo(clipStartTime);
    }

    /**
     * Gets the clip end.
     */
    public final Date getClipEnd() {
        return JavaDateConverter.toJavaDate(clipEndDateTime());
    }

    DateTime clipEndDateTime() {
        return clipEndTime;
    }

    /**
     * Sets the clip end.
     */
    public final void setClipEnd(Date value) {
        setClipEndDateTime(DateTime.fromJava(value));
    }

    void setClipEndDateTime(DateTime value) {
        value.CloneTo(clipEndTime);
    }

    private void notifyChanged() {
        if (changeHandler != null) {
            // Passes this recurrence as the sender and null as the event arguments.
            changeHandler.invoke(this, null);
        }
    }

    /**
     * Does nothing without a recurrence pattern, even if time zones are set. Otherwise the time
     * zone rule is appended first. The recurrence rule is then added to the type attribute, which
     * is created and added to the entity when the cast yields null.
     */
    final void writeRecurrence(MimeEntity entity) {
        if (recurrencePattern != null) {
            if (timeZoneStruct != null) {
                timeZoneStruct.appendRule(entity);
            }
            ElementNode contentType = ResponseCodeFormatter.cast(entity.getAttribute(Property.TYPE_VALUE), ElementNode.class);
            if (contentType == null) {
                contentType = new ElementNode();
                entity.getAttributes().add(contentType);
            }
            HeaderWithAttributesAndParams contentTypeParams = contentType.withHeaders();
            RecurrenceData recurrence = recurrencePattern.toRecurrenceData();
            // Only patterns that end after a date get an end source, taken from a copy of the clip
            // end; other end types keep whatever toRecurrenceData produced.
            if (recurrencePattern.getEndType() == MapiCalendarRecurrenceEndType.EndAfterDate) {
                recurrence.setSource(new TimestampBase(clipEndTime.Clone()));
            }
            RecurrenceRule rule = new RecurrenceRule(recurrence);
            contentTypeParams.addRule(rule);
        }
    }
}
