package com.aspose.email;

import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

/**
 * <p>Contains information for setting the recurrence pattern of a calendar event.</p>
 */
public final class MapiCalendarEventRecurrence
{
	EventHandler changeHandler;
	final Event<EventHandler> changeEvent = new Event<EventHandler>()
	{{
		changeHandler = new RecurrenceChangeHandler(this);
	}};

	private boolean exception;
	private com.aspose.email.system.DateTime clipStart = new com.aspose.email.system.DateTime();
	private com.aspose.email.system.DateTime clipEnd = new com.aspose.email.system.DateTime();
	private MapiCalendarTimeZone timeZoneStruct;
	private MapiCalendarTimeZone recurTimeZone;
	private MapiCalendarRecurrencePattern recurrencePattern;

	/**
	 * Creates a new instance of the {@link com.aspose.email.MapiCalendarEventRecurrence} class.
	 */
	public MapiCalendarEventRecurrence()
	{
	}

	/**
	 * Creates a new instance of the {@link com.aspose.email.MapiCalendarEventRecurrence} class.
	 */
	MapiCalendarEventRecurrence(MapiMessageItemBase appt)
	{
		Preconditions.requireNonNull(appt, ByteStringDecoder.charset(new byte[] {}));

		{
			Boolean nullableBoolean = appt.getPropertyBoolean(appt.findNamedPropertyTag(10));
			exception = nullableBoolean == null ? false : nullableBoolean.booleanValue();
		}

		// the reader fills the array slot, which is then copied back into the field
		com.aspose.email.system.DateTime[] clipStartRef = {clipStart};
		appt.readDateTimeProperty(appt.findNamedPropertyTag(0x8235), clipStartRef);
		clipStartRef[0].CloneTo(clipStart);
		com.aspose.email.system.DateTime[] clipEndRef = {clipEnd};
		appt.readDateTimeProperty(appt.findNamedPropertyTag(0x8236), clipEndRef);
		clipEndRef[0].CloneTo(clipEnd);
		{
			byte[] timeZone = appt.tryGetPropertyData(appt.findNamedPropertyTag(0x8233));
			if (timeZone != null && timeZone.length > 47)
			{
				timeZoneStruct = MapiCalendarTimeZone.fromRuleBytes(timeZone);
				timeZoneStruct.setKeyName(appt.tryGetPropertyString(appt.findNamedPropertyTag(0x8234)));
			}
		}
		{
			byte[] recurTZ = appt.tryGetPropertyData(appt.findNamedPropertyTag(0x8260));
			if (recurTZ != null)
				recurTimeZone = MapiCalendarTimeZone.fromStream(recurTZ);

		}
		byte[] bytes = null;
		long apptRecurPos = appt.findNamedPropertyTag(0x8216);

		if (apptRecurPos > 1)
		{
			bytes = appt.tryGetPropertyData(apptRecurPos);
		}

		if (bytes != null)
		{
			recurrencePattern = MapiCalendarRecurrencePatternFactory.fromByteArray(bytes);
		}

		if (getRecurrencePattern() != null)
		{
			for (MapiCalendarExceptionInfo exceptionInfo : getRecurrencePattern().getExceptions())
			{
				MapiAttachment a = exceptionInfo.findExceptionAttachment(appt.getAttachments());
				if (a != null)
				{
					exceptionInfo.copyFrom(new MapiCalendar(a.toMapiMessage(), false));
				}
			}
		}

	}

	/**
	 * Gets the recurrence pattern.
	 */
	public final MapiCalendarRecurrencePattern getRecurrencePattern()
	{
		return recurrencePattern;
	}

	/**
	 * Sets the recurrence pattern.
	 * @param value The new value.
	 */
	public final void setRecurrencePattern(MapiCalendarRecurrencePattern value)
	{
		recurrencePattern = value;
		notifyChanged();
	}

	/**
	 * Gets the PidLidAppointmentTimeZoneDefinitionRecur property or PidLidTimeZoneDefinitionRecur property value.
	 */
	public final MapiCalendarTimeZone getAppointmentTimeZoneDefinitionRecur()
	{
		return recurTimeZone;
	}

	/**
	 * Sets the PidLidAppointmentTimeZoneDefinitionRecur property value.
	 * @param value The new value.
	 */
	public final void setAppointmentTimeZoneDefinitionRecur(MapiCalendarTimeZone value)
	{
		recurTimeZone = value;
	}

	/**
	 * Gets the PidLidAppointmentTimeZoneDefinitionStart property value.
	 */
	public final MapiCalendarTimeZone getTimeZoneStruct()
	{
		return timeZoneStruct;
	}

	/**
	 * Sets the PidLidAppointmentTimeZoneDefinitionStart property value.
	 * @param value The new value.
	 */
	public final void setTimeZoneStruct(MapiCalendarTimeZone value)
	{
		timeZoneStruct = value;
	}

	/**
	 * Specifies whether this calendar event is a recurrence exception.
	 */
	public final boolean isException()
	{
		return exception;
	}

	/**
	 * Specifies whether this calendar event is a recurrence exception.
	 * @param value The new value.
	 */
	public final void setException(boolean value)
	{
		exception = value;
	}

	/**
	 * Gets the PidLidClipStart property value.
	 */
	public final java.util.Date getClipStart()
	{
		return DateTimeConverter.toJavaDate(getClipStartTime());
	}

	com.aspose.email.system.DateTime getClipStartTime()
	{
		return clipStart;
	}

	/**
	 * Sets the PidLidClipStart property value.
	 * @param value The new value.
	 */
	public final void setClipStart(java.util.Date value)
	{
		setClipStartTime(com.aspose.email.system.DateTime.fromJava(value));
	}
	/**
	 * Sets the PidLidClipStart property value.
	 * @param value The new value.
	 */
	void setClipStartTime(com.aspose.email.system.DateTime value)
	{
		value.CloneTo(clipStart);
	}

	/**
	 * Gets the PidLidClipEnd property value.
	 */
	public final java.util.Date getClipEnd()
	{
		return DateTimeConverter.toJavaDate(getClipEndTime());
	}

	com.aspose.email.system.DateTime getClipEndTime()
	{
		return clipEnd;
	}

	/**
	 * Sets the PidLidClipEnd property value.
	 * @param value The new value.
	 */
	public final void setClipEnd(java.util.Date value)
	{
		setClipEndTime(com.aspose.email.system.DateTime.fromJava(value));
	}

	void setClipEndTime(com.aspose.email.system.DateTime value)
	{
		value.CloneTo(clipEnd);
	}

	private void notifyChanged()
	{
		if (changeHandler != null)
		{
			changeHandler.invoke(this, null);
		}
	}

	final void writeRecurrence(ItemContainer container)
	{
		if (recurrencePattern != null)
		{
			if (timeZoneStruct != null)
			{
				timeZoneStruct.addToCalendar(container);
			}

			RecurrenceElement recurElem = TypeCaster.cast(container.findProperty(PropertyTag.typeKeyC), RecurrenceElement.class);
			if (recurElem == null)
			{
				recurElem = new RecurrenceElement();
				container.getParameters().add(recurElem);
			}
			AlarmBuilder alarm = recurElem.getAlarmBuilder();
			RecurrenceRule rule = recurrencePattern.toRecord();
			if (recurrencePattern.getEndType() == 8225)
			{
				if (com.aspose.email.system.DateTime.op_Inequality(clipEnd, com.aspose.email.system.DateTime.MinValue.Clone()))
				{
					if (isMidnight(clipEnd))
					{
						rule.setEnd(new DateOnlyEnd(clipEnd.Clone()));
					}
					else
					{
						rule.setEnd(new DateTimeEnd(clipEnd.Clone()));
					}
				}
				else
				{
					if (isMidnight(recurrencePattern.getEndDateTime()))
					{
						rule.setEnd(new DateOnlyEnd(recurrencePattern.getEndDateTime().Clone()));
					}
					else
					{
						rule.setEnd(new DateTimeEnd(recurrencePattern.getEndDateTime().Clone()));
					}
				}
			}

			alarm.add(new RecurrenceWrapper(rule));
		}
	}

	private boolean isMidnight(com.aspose.email.system.DateTime dt)
	{
		if (getTimeZoneStruct() == null)
		{
			return dt.getHour() == 0 && dt.getMinute() == 0;
		}
		else
		{
			com.aspose.email.system.DateTime local = getTimeZoneStruct().toLocalTime(dt.Clone());
			return local.getHour() == 0 && local.getMinute() == 0;
		}
	}
}
