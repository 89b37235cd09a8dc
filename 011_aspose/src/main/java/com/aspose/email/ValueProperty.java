/*
 * Base for date-valued iCalendar properties that keep either a date or a date-time plus an
 * optional time zone, and that keep the VALUE and TZID parameters in line with that value.
 * setValue and setText choose the kind, and zone changes go through setTimeZone, which updates
 * TZID.
 */
package com.aspose.email;

abstract class ValueProperty extends VProperty
{
	private DateValueProperty value;
	private ConfigInfo timeZone;

	public final DateValueProperty getDateValue()
	{
		return value;
	}

	public final void setValue(DateValueProperty value)
	{
		this.value = value;
		// A date-time replaces VALUE with DATE-TIME only if a VALUE parameter exists, and it
		// adopts its own time zone. Any non-null date forces VALUE=DATE and drops the zone.
		if (value instanceof DateTimeProperty)
		{
			if (getParameter("VALUE") != null)
			{
				getParameters().replaceParameter(ValueParameter.DATE_TIME);
			}
			setTimeZone(((DateTimeProperty)value).getTimeZone());
		}
		else
		{
			if (value != null)
			{
				getParameters().replaceParameter(ValueParameter.DATE);
			}
			setTimeZone((ConfigInfo)null);
		}

	}

	public ValueProperty(String name, ParameterList parameters)
	{
		super(name, parameters);
	}

	public ValueProperty(String name)
	{
		super(name);
	}

	public final void setDate(com.aspose.email.system.DateTime date, boolean asDateOnly)
	{
		if (asDateOnly)
		{
			setValue(new DateValueProperty(date.copy()));
		}
		else
		{
			// This branch and setDateTime assign the field directly, so the VALUE and TZID
			// parameters are left as they are.
			value = new DateTimeProperty(date.copy(), true);
		}
	}

	public final void setDateTime(com.aspose.email.system.DateTime date)
	{
		value = new DateTimeProperty(date.copy(), timeZone);
	}

	void setText(String value)
	{
		// VALUE=DATE selects date-only parsing and clears the zone. Anything else, including no
		// VALUE parameter at all, parses a date-time in the current zone.
		if (ValueParameter.DATE.matches(getParameter("VALUE")))
		{
			setTimeZone((ConfigInfo)null);
			this.value = new DateValueProperty(DateTimeProperty.parseDateTime(value).copy());
		}
		else
		{
			this.value = new DateTimeProperty(value, timeZone);
		}

	}

	String getValue()
	{
		return PackedTypeValue.toStringOrEmpty(value);
	}

	private void setTimeZone(ConfigInfo timeZone)
	{
		this.timeZone = timeZone;
		if (timeZone != null)
		{
			// A zone can only be attached when there is no value or the value is a date-time.
			// Otherwise UnsupportedOperationException is thrown, after the field has already been
			// set.
			if (value != null && !(value instanceof DateTimeProperty))
			{
				throw new UnsupportedOperationException("TimeZone is not applicable to current value");
			}
			if (value != null)
			{
				((DateTimeProperty)value).setTimeZone(timeZone);
			}
			getParameters().replaceParameter(new TzidProperty(timeZone.getName()));
			
		}
		else
		{
			// Clearing the zone re-applies the value's own UTC flag and removes TZID.
			boolean isUtc = value instanceof DateTimeProperty && ((DateTimeProperty)value).isUtc();
			if (value != null && value instanceof DateTimeProperty)
			{
				((DateTimeProperty)value).setUtc(isUtc);
			}
			getParameters().removeParameter(getParameter("TZID"));
		}

	}

}
