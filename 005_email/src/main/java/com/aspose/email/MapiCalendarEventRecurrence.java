package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

import java.util.Date;

/**
* 
 <p>Represents the recurrence of a calendar event.</p> 
 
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
	 <p>Constructor of <b>MapiCalendarEventRecurrence</b> class</p> 
	 
	*/
	public MapiCalendarEventRecurrence()
	{
	}

	/**
	 * 
	 <p>Constructor of <b>MapiCalendarEventRecurrence</b> class</p> 
	 
	 @param msg 
	*/
	MapiCalendarEventRecurrence(MapiMessageItemBase msg)
	{
		Preconditions.requireNonNull(msg, ResourceStringDecoder.decode(new byte[]{}));
		Boolean propertyBoolean = msg.getPropertyBoolean(msg.getPropertyKey(10));
		if (propertyBoolean == null)
			propertyBoolean = false;
		exception = propertyBoolean;
		long clipStartKey = msg.getPropertyKey(33333);
		DateTime[] clipStartTimes = new DateTime[] {clipStart};
		msg.fillDateTime(clipStartKey, clipStartTimes);
		clipStartTimes[0].CloneTo(clipStart);
		long clipEndKey = msg.getPropertyKey(33334);
		DateTime[] clipEndTimes = new DateTime[] {clipEnd};
		msg.fillDateTime(clipEndKey, clipEndTimes);
		clipEndTimes[0].CloneTo(clipEnd);
		byte[] timeZoneBytes = msg.tryGetPropertyData(msg.getPropertyKey(33331));
		if (timeZoneBytes != null && timeZoneBytes.length > 47)
		{
			this.timeZoneStruct = MapiCalendarTimeZone.fromTimeZoneInfoBytes(timeZoneBytes);
			long keyNameKey = msg.getPropertyKey(33332);
			this.timeZoneStruct.setKeyName(msg.tryGetPropertyString(keyNameKey));
		}
		byte[] appointmentTimeZoneBytes = msg.tryGetPropertyData(msg.getPropertyKey(33376));
		if (appointmentTimeZoneBytes != null)
			appointmentTimeZoneDefinitionRecur = MapiCalendarTimeZone.fromBytes(appointmentTimeZoneBytes);
		byte[] recurrencePatternBytes = msg.tryGetPropertyData(msg.getPropertyKey(33302));
		if (recurrencePatternBytes != null)
			recurrencePattern = MapiCalendarRecurrencePatternFactory.create(recurrencePatternBytes);
		if (getRecurrencePattern() != null)
		{
			for (MapiCalendarExceptionInfo exceptionInfo : getRecurrencePattern().getExceptions())
			{
				MapiAttachment attachment = exceptionInfo.findExceptionAttachment(msg.getAttachments());
				if (attachment != null)
				{
					exceptionInfo.parseExceptionEmbeddedMessage(new MapiCalendar(attachment.toMessage(), false));
				}
			}
		}
	}

	/**
	 * 
	 <p>Gets <see cref="MapiCalendarRecurrencePattern"/> object.</p> 
	 
	 @return Type: MapiCalendarRecurrencePattern 
	*/
	public final MapiCalendarRecurrencePattern getRecurrencePattern()
	{
		return recurrencePattern;
	}

	/**
	 * 
	 <p>Sets <see cref="MapiCalendarRecurrencePattern"/> object.</p> 
	 
	 @param value Type: MapiCalendarRecurrencePattern 
	*/
	public final void setRecurrencePattern(MapiCalendarRecurrencePattern value)
	{
		recurrencePattern = value;
		notifyChanged();
	}

	/**
	 * 
	 <p>Gets the <see cref="MapiCalendarTimeZone"/> object for the next start date.</p> 
	 
	 @return Type: MapiCalendarTimeZone 
	*/
	public final MapiCalendarTimeZone getAppointmentTimeZoneDefinitionRecur()
	{
		return appointmentTimeZoneDefinitionRecur;
	}

	/**
	 * 
	 <p>Sets <b>AppointmentTimeZoneDefinitionRecur</b> field.</p> 
	 
	 @param value Type: MapiCalendarTimeZone 
	*/
	public final void setAppointmentTimeZoneDefinitionRecur(MapiCalendarTimeZone value)
	{
		appointmentTimeZoneDefinitionRecur = value;
	}

	/**
	 * 
	 <p>Gets the old time zone value for the next start date.</p> 
	 
	 @return Type: MapiCalendarTimeZone 
	*/
	public final MapiCalendarTimeZone getTimeZoneStruct()
	{
		return timeZoneStruct;
	}

	/**
	 * 
	 <p>Sets <b>TimeZoneStruct</b> field.</p> 
	 
	 @param value Type: MapiCalendarTimeZone 
	*/
	public final void setTimeZoneStruct(MapiCalendarTimeZone value)
	{
		timeZoneStruct = value;
	}

	/**
	 * 
	 <p>Gets <b>IsException</b> property.</p> 
	 
	 @return Type: boolean 
	*/
	public final boolean isException()
	{
		return exception;
	}

	/**
	 * 
	 <p>Sets <b>IsException</b> property.</p> 
	 
	 @param value Type: boolean 
	*/
	public final void setException(boolean value)
	{
		exception = value;
	}

	/**
	 * 
	 <p>Gets the date and time at which Outlook starts interpreting the recurrence.</p> 
	 
	 @return Type: Date 
	*/
	public final Date getClipStart()
	{
		return JavaDateConverter.toJavaDate(getClipStartTime());
	}

	/**
	 * 
	 <p>Internal usage only</p> 
	 
	 @return Type: DateTime 
	*/
	DateTime getClipStartTime()
	{
		return clipStart;
	}

	/**
	 * 
	 <p>Sets the date and time at which Outlook starts interpreting the recurrence.</p> 
	 
	 @param value Type: Date 
	*/
	public final void setClipStart(Date value)
	{
		setClipStartTime(DateTime.fromJava(value));
	}

	/**
	 * 
	 <p>Internal usage only</p> 
	 
	 @param value Type: DateTime 
	*/
	void setClipStartTime(DateTime value)
	{
		value.CloneTo(clipStart);
	}

	/**
	 * 
	 <p>Gets the expiration date of the recurrence.</p> 
	 
	 @return Type: Date 
	*/
	public final Date getClipEnd()
	{
		return JavaDateConverter.toJavaDate(getClipEndTime());
	}

	/**
	 * 
	 <p>Internal usage only</p> 
	 
	 @return Type: DateTime 
	*/
	DateTime getClipEndTime()
	{
		return clipEnd;
	}

	/**
	 * 
	 <p>Sets the expiration date of the recurrence.</p> 
	 
	 @param value Type: Date 
	*/
	public final void setClipEnd(Date value)
	{
		setClipEndTime(DateTime.fromJava(value));
	}

	/**
	 * 
	 <p>Internal usage only</p> 
	 
	 @param value Type: DateTime 
	*/
	void setClipEndTime(DateTime value)
	{
		value.CloneTo(clipEnd);
	}

	// Event is raised when the recurrence pattern is changed
	/**
	 * 
	 <p>The event to be invoked upon the recurrence change event</p> 
	 
	*/
	final Event<EventHandler> recurrenceChangedEvent = new Event<EventHandler>()
	{
		{
			recurrenceChangedHandler = new handleRecurrenceChange(this);
		}
	};

	EventHandler recurrenceChangedHandler;

	private void notifyChanged()
	{
		if (recurrenceChangedHandler != null)
			recurrenceChangedHandler.invoke(this, null);
	}

	final void writeRecurrence(VComponent component)
	{
		if (recurrencePattern == null)
			return;
		if (timeZoneStruct != null)
			timeZoneStruct.addToTimeZoneProperty(component);
		ContextNode contextNode = TypeCast.cast(component.getPropertyNamed(BaseComponent.TOKEN_C), ContextNode.class);
		if (contextNode == null)
		{
			contextNode = new ContextNode();
			component.getProperties().add(contextNode);
		}

		ElementList elements = contextNode.getElementList();
		RuleOptions ruleOptions = recurrencePattern.createRule();
		if (recurrencePattern.getEndType() == MapiCalendarRecurrenceEndType.EndAfterDate)
		{
			ruleOptions.setLocation(new DateTimeBase(clipEnd.Clone()));
		}

		elements.add(new RuleHeader(ruleOptions));
	}
}
