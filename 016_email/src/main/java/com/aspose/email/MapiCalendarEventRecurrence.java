package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.private_.text.Context;
import com.aspose.email.private_.q.TypeCaster;

/** 
 Represents the recurrence of the appointment.
*/
public final class MapiCalendarEventRecurrence
{
	private boolean exception;
	private DateTime clipStartRange;
	private DateTime clipEndRange;
	private MapiCalendarTimeZone timeZoneStruct;
	private MapiCalendarTimeZone appointmentTimeZoneDefinitionRecur;
	private MapiCalendarRecurrencePattern recurrencePattern;
	
	/** 
	 Initializes a new instance of the MapiCalendarEventRecurrence class.
	 
	*/
	public MapiCalendarEventRecurrence()
	{
		clipStartRange = new DateTime();
		clipEndRange = new DateTime();
	}
	
	/** 
	 Uses to initialize of the MapiCalendarEventRecurrence class.
	 
	 @param msg The MAPI message that contains the recurrence data.
	*/
	MapiCalendarEventRecurrence(MapiMessage msg)
	{
		clipStartRange = new DateTime();
		clipEndRange = new DateTime();

        long calExceptionTag = msg.getNamedTagById(10);
		exception = msg.getPropertyBoolean(calExceptionTag) != null? msg.getPropertyBoolean(calExceptionTag): false;

        long clipStartTag = msg.getNamedTagById(0x8235);
		// One-element holder that copyPropertyValue writes into; the result is then cloned into
		// the field, which keeps its own instance.
		final DateTime[] result1 = new DateTime[] {clipStartRange};
		msg.copyPropertyValue(clipStartTag, result1);
		result1[0].cloneTo(clipStartRange);

        long clipEndTag = msg.getNamedTagById(0x8236);
		final DateTime[] result2 = new DateTime[] {clipEndRange};
		msg.copyPropertyValue(clipEndTag, result2);
		result2[0].cloneTo(clipEndRange);

        long timeZoneStructTag = msg.getNamedTagById(0x8233);
		byte[] timeZoneStructData = msg.tryGetPropertyData(timeZoneStructTag);
		// Data of 47 bytes or fewer is ignored and timeZoneStruct stays null. The key name is read
		// only when a rule was parsed.
		if (timeZoneStructData != null && timeZoneStructData.length > 47)
		{
			timeZoneStruct = MapiCalendarTimeZone.fromRuleBytes(timeZoneStructData);
            long keyNameTag = msg.getNamedTagById(0x8234);
			timeZoneStruct.setKeyName(msg.tryGetPropertyString(keyNameTag));
		}

        long appointmentTimeZoneDefinitionRecurTag = msg.getNamedTagById(0x8260);
		byte[] appointmentTimeZoneDefinitionRecurData = msg.tryGetPropertyData(appointmentTimeZoneDefinitionRecurTag);
		// Parsed whenever the property is present, even if it is empty.
		if (appointmentTimeZoneDefinitionRecurData != null)
		{
			appointmentTimeZoneDefinitionRecur = MapiCalendarTimeZone.parseTimeZoneDefinition(appointmentTimeZoneDefinitionRecurData);
		}

        long recurrenceDataTag = msg.getNamedTagById(0x8216);
		byte[] recurrenceData = msg.tryGetPropertyData(recurrenceDataTag);
		// Without recurrence data the pattern stays null, and no exception appointments are
		// attached below.
		if (recurrenceData != null)
		{
			recurrencePattern = RecurrencePatternConverter.parseRecurrencePattern(recurrenceData);
		}

		// read modified exception items from hidden embedded messages
		int i = 0;
		for (MapiAttachment attach : msg.getAttachments())
		{
			// Only embedded Outlook messages whose attachment carries this boolean property set to
			// true are considered.
			if (attach.getObjectData() != null && attach.getObjectData().isOutlookMessage() && attach.getProperties().contains(2147352587L) && attach.getPropertyBoolean(2147352587L))
			{
				MemoryStream ms = new MemoryStream();
				try
				{
					attach.saveTo(ms);
					MapiMessage item = MapiMessage.fromStream(ms);
					if ("IPM.OLE.CLASS.{00061055-0000-0000-C000-000000000046}".equals(item.getMessageClass()))
					{
						// The class is rewritten so that toMapiMessageItem yields a MapiCalendar
						// for the cast below. Unicode or ASCII follows what the store supports.
						item.setProperty(item.isStoreUnicodeOk()
								? new MapiProperty(MapiPropertyTag.PR_MESSAGE_CLASS_W, Context.Unicode.getBytes("IPM.Appointment"))
								: new MapiProperty(MapiPropertyTag.PR_MESSAGE_CLASS, Context.Ascii.getBytes("IPM.Appointment")));
						MapiCalendar calItem = (MapiCalendar) item.toMapiMessageItem();

						if (getRecurrencePattern() == null)
						{
							// The stream is still disposed by the finally block on this path.
							continue;
						}
						if (getRecurrencePattern().getExceptions().size() > i)
						{
							getRecurrencePattern().getExceptions().get(i).setAppointment(calItem);
							i++;
						}
					}
				}
				finally
				{
					if (ms != null)
					{
						ms.dispose();
					}
				}
			}
		}
	}
	
	/** 
	 Gets or sets the recurrence pattern for the appointment.
	 
	*/
	public MapiCalendarRecurrencePattern getRecurrencePattern()
	{
		return recurrencePattern;
	}
	
	public void setRecurrencePattern(MapiCalendarRecurrencePattern value)
	{
		recurrencePattern = value;
	}
	
	/** 
	 Gets or sets the time zone definition for the exception start and end times in the recurrence data of the appointment.
	 
	*/
	public MapiCalendarTimeZone getAppointmentTimeZoneDefinitionRecur()
	{
		return appointmentTimeZoneDefinitionRecur;
	}
	
	public void setAppointmentTimeZoneDefinitionRecur(MapiCalendarTimeZone value)
	{
		appointmentTimeZoneDefinitionRecur = value;
	}
	
	/** 
	 Gets or sets the embedded MapiCalendarTimeZone structure.
	 
	*/
	public MapiCalendarTimeZone getTimeZoneStruct()
	{
		return timeZoneStruct;
	}
	
	public void setTimeZoneStruct(MapiCalendarTimeZone value)
	{
		timeZoneStruct = value;
	}
	
	/** 
	 Gets or sets a value indicating whether the recurrence is an exception.
	 
	*/
	public boolean isException()
	{
		return exception;
	}
	
	public void isException(boolean value)
	{
		exception = value;
	}
	
	DateTime clipStartInternal()
	{
		return clipStartRange;
	}
	
	/** 
	 Gets or sets the start date and time of the recurring series that is bounded by the recurrence range.
	 
	*/
	public java.util.Date getClipStart()
	{
		return clipStartInternal().toJava();
	}
	
	void copyClipStartTo(DateTime dst)
	{
		// dst, the converted date from setClipStart, is cloned into clipStartRange.
		dst.cloneTo(clipStartRange);
	}
	
	public void setClipStart(java.util.Date value)
	{
		copyClipStartTo(DateTime.fromJava(value));
	}
	
	DateTime clipEndInternal()
	{
		return clipEndRange;
	}
	
	/** 
	 Gets or sets the end date and time of the recurring series that is bounded by the recurrence range.
	 
	*/
	public java.util.Date getClipEnd()
	{
		return clipEndInternal().toJava();
	}
	
	void copyClipEndTo(DateTime dst)
	{
		// dst is cloned into clipEndRange.
		dst.cloneTo(clipEndRange);
	}
	
	public void setClipEnd(java.util.Date value)
	{
		copyClipEndTo(DateTime.fromJava(value));
	}
	
	/**
	 * recurrencePattern must be set before this call. The time zone is written first, and an
	 * existing VEVENT is reused before a new one is created.
	 */
	void addToCalendar(VCalendar calendar)
	{
		if (timeZoneStruct != null)
			timeZoneStruct.addVTimeZone(calendar);

		CalendarComponent calendarComponent = TypeCaster.cast(calendar.findComponent("VEVENT"), CalendarComponent.class);

		if (calendarComponent == null)
		{
			calendarComponent = new CalendarComponent();
			calendar.getComponents().add(calendarComponent);
		}

		PropertyCollection propertyCollection = calendarComponent.getProperties();
		RecurrenceRule rule = recurrencePattern.toRecurrenceRule();
		// UNTIL is set from the clip end only for EndAfterDate; other end types rely on the count
		// in the rule.
		if (recurrencePattern.getEndType() == MapiCalendarRecurrenceEndType.EndAfterDate)
		{
			EndDateProperty endDateProperty = new EndDateProperty(clipEndRange.copy());
			rule.setUntil(endDateProperty);
		}

		propertyCollection.add(new RecurrenceProperty(rule));
	}
}
