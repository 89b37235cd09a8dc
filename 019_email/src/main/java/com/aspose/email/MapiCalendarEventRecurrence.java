/*
 * Holds the recurrence data of a calendar event: an exception flag, clip start and end, two time
 * zones and the parsed recurrence pattern. The package-private constructor reads these from a
 * message's named properties, parses the recurrence blob, and fills exceptions from matching
 * exception attachments. writeRecurrence goes the other way, writing the time zone and a
 * recurrence rule header into a HeaderBlock. Only setRecurrencePattern signals a change, through
 * changeHandler.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

import java.util.Date;

/**
 * Represents the recurrence pattern of the event.
 * 
 */
public final class MapiCalendarEventRecurrence
{
	EventHandler changeHandler;
	/**
	 * The instance initializer of this anonymous Event sets changeHandler to a
	 * RecurrenceHandlerRelay built around the Event object, while the fields are being
	 * initialized.
	 */
	final Event<EventHandler> recurrenceChanged = new Event<EventHandler>()
	{{
		changeHandler = new RecurrenceHandlerRelay(this);
	}};
	private boolean exception;
	/**
	 * clipStart and clipEnd keep the same objects for the life of the instance; new values are
	 * copied into them with CloneTo rather than assigned.
	 */
	private com.aspose.email.system.DateTime clipStart = new DateTime();
	private com.aspose.email.system.DateTime clipEnd = new DateTime();
	private MapiCalendarTimeZone timeZoneStruct;
	private MapiCalendarTimeZone appointmentTimeZoneDefinitionRecur;
	private MapiCalendarRecurrencePattern recurrencePattern;	

	/** 
	 Initializes a new instance of the MapiCalendarEventRecurrence class.
	 
	*/
	public MapiCalendarEventRecurrence()
	{
	}

	MapiCalendarEventRecurrence(MapiMessageItemBase msg)
	{
		ArgumentGuard.requireNonNull(msg, XorStringDecoder.decode(new byte[] {}));
		
		java.lang.Boolean boolValue = msg.getPropertyBoolean(msg.findTagByLongId(10));
		exception  = boolValue != null? boolValue.booleanValue() : false;
		long long2 = msg.findTagByLongId(33333);
		// The one-element array acts as an out-parameter. It starts as clipStart, so if the lookup
		// leaves the slot as it is, CloneTo copies clipStart onto itself and the default stays.
		com.aspose.email.system.DateTime datetime3[] = new com.aspose.email.system.DateTime[1];
		datetime3[0] = clipStart;
		msg.tryGetDateTimeInto(long2, datetime3);
		(datetime3[0]).CloneTo(clipStart);
		long2 = msg.findTagByLongId(33334);
		com.aspose.email.system.DateTime datetime4[] = new com.aspose.email.system.DateTime[1];
		datetime4[0] = clipEnd;
		msg.tryGetDateTimeInto(long2, datetime4);
		(datetime4[0]).CloneTo(clipEnd);
		
		byte[] numArray = msg.tryGetPropertyData(msg.findTagByLongId(33331));
		// Only blobs of at least 48 bytes are parsed as a single-rule time zone; a missing or
		// shorter blob leaves timeZoneStruct null.
		if ((numArray != null) && (numArray.length > 47))
		{
			timeZoneStruct = MapiCalendarTimeZone.fromSingleRuleBytes(numArray);
			long long5 = msg.findTagByLongId(33332);
			timeZoneStruct.setKeyName(msg.tryGetPropertyString(long5));
		}
		
		numArray = msg.tryGetPropertyData(msg.findTagByLongId(33376));
		if (numArray != null)
			appointmentTimeZoneDefinitionRecur = MapiCalendarTimeZone.fromBytes(numArray);
		
		numArray = null;
		long long6 = msg.findTagByLongId(33302);
		// The recurrence blob is read only when the tag value is above 1; otherwise numArray stays
		// null and recurrencePattern stays null.
		if (long6 > 1)
			numArray = msg.tryGetPropertyData(long6);

		if (numArray != null)
		{
			recurrencePattern = MapiCalendarRecurrencePatternFactory.parseRecurrencePattern(numArray);
		}
		
		if (this.getRecurrencePattern() != null)
		{
			// For each exception, a matching attachment is turned into a MapiCalendar and its
			// overridden values are copied in. An exception with no matching attachment keeps what
			// was parsed from the pattern blob.
			for (MapiCalendarExceptionInfo exInfo : this.getRecurrencePattern().getExceptions())
			{
				MapiAttachment attach = exInfo.findExceptionAttachment(msg.getAttachments());
				if (attach != null)
				{
					exInfo.applyCalendar(new MapiCalendar(attach.toMessage(), false));
				}
			}
		}
	}

	/** 
	 Gets the recurrence pattern of the event.
	 <value>The recurrence pattern.</value>
	*/
	public final MapiCalendarRecurrencePattern getRecurrencePattern()
	{
		return recurrencePattern;
	}

	public final void setRecurrencePattern(MapiCalendarRecurrencePattern value)
	{
		recurrencePattern = value;
		// Setting the pattern is the only change that calls notifyChanged; the time zone,
		// exception and clip setters do not.
		notifyChanged();
	}
	
	/** 
	 Returns the time zone definition information used by the recurrence pattern.
	 <value>The recur time zone or null.</value>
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
	 Gets or set the time zone definition information used by the event.
	 <value>The time zone or null.</value>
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
	 Gets whether this event recurrence is an exception.
	 <value><c>true</c> if this event recurrence is an exception; otherwise, <c>false</c>.</value>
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
	 Gets or sets the start date.
	 <value>The start.</value>
	*/
	public final java.util.Date getClipStart()
	{
		return DateConverter.toJavaDate(getClipStartRaw());
	}

	com.aspose.email.system.DateTime getClipStartRaw()
	{
		return clipStart;
	}

	public final void setClipStart(java.util.Date value)
	{
		setClipStartRaw(com.aspose.email.system.DateTime.fromJava(value));
	}

	void setClipStartRaw(com.aspose.email.system.DateTime value)
	{
		value.CloneTo(clipStart);
	}
	
	/** 
	 Gets or sets the end date.
	 <value>The end.</value>
	*/
	public final java.util.Date getClipEnd()
	{
		return DateConverter.toJavaDate(getClipEndRaw());
	}

	com.aspose.email.system.DateTime getClipEndRaw()
	{
		return clipEnd;
	}

	public final void setClipEnd(java.util.Date value)
	{
		setClipEndRaw(com.aspose.email.system.DateTime.fromJava(value));
	}

	void setClipEndRaw(com.aspose.email.system.DateTime value)
	{
		value.CloneTo(clipEnd);
	}

	private void notifyChanged()
	{
        if (changeHandler != null)
        {
            // Does nothing when no handler is set; the handler gets this object as sender and null
            // arguments.
            changeHandler.invoke(this, null);
        }
	}
	
	final void writeRecurrence(HeaderBlock message)
	{
		// Writes nothing at all when there is no recurrence pattern, not even the time zone.
		if (recurrencePattern != null)
		{
			if (timeZoneStruct != null)
			{
				timeZoneStruct.addTimeZoneProperty(message);
			}
			MapiMessageContext context = com.aspose.email.internal.hg.TypeHelper.safeCast(message.getValue(HeaderBlockKeys.CONTEXT), MapiMessageContext.class);
			// Reuses the context already stored in the block, or adds a new one, so the recurrence
			// header joins any headers written before.
			if (context == null)
			{
				context = new MapiMessageContext();
				message.getParameters().add(context);
			}
			HeaderCollection2 headers = context.getHeaders();
			
			RecurrenceRule2 recurrence = recurrencePattern.toRecurrenceStructure();				
			// 8225: the recurrence ends at a given date
			if (recurrencePattern.getEndType() == 8225)
			{
				// For end type 8225, a set clipEnd (any value other than DateTime.MinValue) is
				// used as the end; otherwise the pattern's own end date is used.
				if (DateTime.op_Inequality(clipEnd, DateTime.MinValue.Clone()))
					recurrence.add(new Property(clipEnd.Clone()));
				else
				    recurrence.add(new Property(recurrencePattern.getEndDateTime().Clone()));
			}
			// The rule header is added for every end type; only type 8225 gets an extra end-date
			// property.
			headers.add(new RecurrenceRuleProperty(recurrence));
		}
	}
}
