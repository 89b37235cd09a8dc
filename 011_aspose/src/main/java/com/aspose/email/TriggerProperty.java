/*
 * Represents an iCalendar TRIGGER whose value is either a date-time, kept by CalendarProperty, or
 * a duration held as an AlarmSource. Each setter clears the other form.
 */
package com.aspose.email;

import com.aspose.ms.System.FormatException;

final class TriggerProperty extends CalendarProperty
{
	public TriggerProperty()
	{
		super("TRIGGER");
	}

	public TriggerProperty(ParameterList parameters, String value)
	{
		super("TRIGGER", parameters);
		setValue(value);
	}

	public TriggerProperty(AlarmSource alarmSource)
	{
		super("TRIGGER");
		value = alarmSource;
		super.setValue((DateTimeProperty)null);
		// VALUE is switched to DURATION only when that parameter is already present.
		if (getParameter("VALUE") != null)
		{
			getParameters().replaceParameter(ValueParameter.DURATION);
		}

	}

	private AlarmSource value;

	final void setValue(String value)
	{
		// The text is first parsed as a date-time. If that throws FormatException, the text is
		// kept as a duration and the date-time is cleared.
		try
		{
			super.setValue(value);
			this.value = null;
		}

		catch (FormatException ignored)
		{
			this.value = new AlarmSource(value);
			super.setValue((DateTimeProperty)null);
		}

	}

	final String getValue()
	{
		// A duration, when present, takes precedence over the inherited date-time.
		if (value != null)
		{
			return value.toString();
		}
		return super.getValue();
	}

	final void setValue(DateTimeProperty value)
	{
		super.setValue(value);
		this.value = null;
		getParameters().replaceParameter(ValueParameter.DATE_TIME);
	}

	
}
