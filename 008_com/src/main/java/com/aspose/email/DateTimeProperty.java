package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 Base class for date-time properties.
*/
abstract class DateTimeProperty extends HeaderField2
{
	private TimestampBase value;

	public final TimestampBase getValue2()
	{
		return value;
	}

	public final void setValue(TimestampBase value)
	{
		this.value = value;

		DateTimeValue dVal = ResponseCodeFormatter.tryCast(value, DateTimeValue.class);

		if (dVal != null)
		{
			if (getParameter(HeaderField.VALUE) != null)
			{
				getParameters().set(ValueTypes.DATE_TIME);
			}

			applyZone(dVal.getKind());
		}
		else
		{
			if (value != null)
			{
				getParameters().set(ValueTypes.DATE);
			}

			applyZone((TimeZoneData)null);
		}
	}

	/** The time-zone of the value, as set, or as found through the <b>TZID</b> parameter.
	 <p>If <c>null</c>, 
	 either the <b>TZID</b> parameter is missing, or it specifies an unknown time-zone.
	*/
	public TimeZoneData getZone()
	{
		if (zone != null)
		{
			return zone;
		}

		HeaderField tzid = getParameter(HeaderField.TZID);
		if (tzid != null)
		{
			TimeZoneConverter timeZoneInfo = TimeZoneRegistry.findZone(tzid.getValue());
			if (timeZoneInfo == null) 
			{
				timeZoneInfo = TimeZoneRegistry.findZoneWithFallback(tzid.getValue());
			}

			return timeZoneInfo != null
				? new TimeZoneData(timeZoneInfo)
				: null;
		}
		else 
		{
			return null;
		}
	}

	/**
	 Sets the time-zone of the value.
	 <p>If the value is not a <see cref="DateTimeValue"/>,
	 a <see cref="NotSupportedException"/> is thrown.
	*/
	public void setZone(TimeZoneData value)
	{
		ArgumentValidator.requireNonNull(value, zbfb.a(new byte[]{}));

		setValue(new ZoneIdValue(value.getId()));
		applyZone(value);
	}

	/**
	 (Read-only) 
	 Returns <c>true</c> if the value is a <see cref="DateTimeValue"/> in UTC.
	*/
	public boolean isUtc()
	{
		DateTimeValue dt = ResponseCodeFormatter.tryCast(getValue2(), DateTimeValue.class);
		if (dt != null)
		{
			return dt.isUtc();
		}

		return false;
	}

	protected TimeZoneData zone;

	protected DateTimeProperty(String name, PropertyCollection collection)
	{
		super(name, collection);
	}

	protected DateTimeProperty(String name)
	{
		super(name);
	}

	protected DateTimeProperty(String name, TimeZoneData zone)
	{
		super(name);
		applyZone(zone);
	}
		
	/**
	 Sets the time value from the specified <see cref="DateTime"/> argument and UTC flag.
	*/
	public final void setDateTime(DateTime dt, boolean isUtc)
	{
		value = new DateTimeValue(dt.Clone(), isUtc);
	}

	/**
	 Sets the time value from the specified <see cref="DateTime"/> argument.
	 <p>A UTC value without a zone is stored as UTC; otherwise the value is stored with the current zone.
	*/
	public final void setDateTimeAuto(DateTime dt)
	{
		// kind 1 is UTC
		if (dt.getKind() == 1L && zone == null)
		{
			value = new DateTimeValue(dt.Clone(), true);
		}
		else
		{
			value = new DateTimeValue(dt.Clone(), zone);
		}
	}


	@Override
	protected void setValue(String value)
	{
		if (ValueTypes.DATE.matches(getParameter(HeaderField.VALUE)))
		{
			// Reinterpret actual value into a 'naked' floating-time.
			applyZone((TimeZoneData)null);
			this.value = new TimestampBase(DateTimeValue.parse(value).Clone());
		}
		else
		{
			this.value = new DateTimeValue(value, zone);
		}
	}

	@Override
	protected String getValue()
	{
		return CsvText.toStringOrEmpty(getValue2());
	}


	private void applyZone(TimeZoneData value)
	{
		zone = value;
		if (value != null)
		{
			if (getValue2() != null && !ResponseCodeFormatter.isInstance(getValue2(), DateTimeValue.class))
			{
				throw new NotSupportedException(zbfb.a(new byte[]{}));
			}

			if (getValue2() != null)
			{
				((DateTimeValue)getValue2()).setKind(value);
			}

			getParameters().set(getParameter(HeaderField.TZID));
		}
		else
		{
			getParameters().remove(getParameter(HeaderField.TZID));
		}
	}
}
