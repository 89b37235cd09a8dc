/*
 * Base for header properties whose value is one date-time. The value and the time zone are kept in
 * step with the property's parameters. A DateTimeWithZone value keeps the zone and writes a zone
 * parameter. A plain DateTimeValue2 sets the KNOWN_NAME_4 marker and clears the zone.
 * applyTimeZone is the single place that stores the zone, passes it on to the value and adds or
 * removes the zone parameter. It needs the new value assigned first, since it checks the value's
 * type.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.DateTimeKind;

/**
 Basic property that contains a date time value.
 
*/
abstract class DateProperty extends HeaderField
{
	private DateTimeValue2 value;
	public final DateTimeValue2 getValue2()
	{
		return value;
	}
	
	public final void setValue(DateTimeValue2 value)
	{
		this.value = value;
		DateTimeWithZone zoned ;
		// When a NAME_TWENTY_ONE parameter already exists, a zoned value resets it to
		// KNOWN_NAME_5.
		if ((zoned = ResponseCodeFormatter.tryCast(value, DateTimeWithZone.class)) != null)
		{
			if (findParameter(NamedValue2.NAME_TWENTY_ONE) != null)
				getParameters().setItem(VCardKnownName.KNOWN_NAME_5);
			applyTimeZone(zoned.getTimeZone());
		}
		else
		{
			if (value != null)
				getParameters().setItem(VCardKnownName.KNOWN_NAME_4);
			applyTimeZone((ClientSession)(null));
		}
	}
	
	protected ClientSession timeZone;
	
	/**
	 * A stored zone wins. Otherwise the zone parameter's id is looked up in TimeZoneRegistry,
	 * first by getZone and then by findZone, and null comes back when neither finds it.
	 */
	public ClientSession getTimeZone()
	{
		if (timeZone != null)
		{
			return timeZone;
		}
		NamedValue2 tzid ;
		if ((tzid = findParameter(ZoneProperty.NAME)) != null)
		{
			TimeZoneInfo zone ;
			if ((zone = TimeZoneRegistry.getZone(tzid.getValue())) == null)
			{
				zone = TimeZoneRegistry.findZone(tzid.getValue());
			}
			
			TimeZoneInfo zoneCopy = zone;
			return zoneCopy != null ? new ClientSession(zoneCopy) : null;
		}
		return null;
	}
	
	public void setTimeZone(ClientSession value)
	{
		// Null is rejected, since clearing the zone happens only through applyTimeZone(null).
		Checks.checkNotNull(value, StringDecoder.decode(new byte[]{}));
		getParameters().setItem(new ZoneProperty(value.getId()));
		this.applyTimeZone(value);
	}
	
	/**
	 Indicates whether value is the UTC time.
	 
	*/
	public boolean isUtc()
	{
		DateTimeWithZone zoned ;
		if ((zoned = ResponseCodeFormatter.tryCast(getValue2(), DateTimeWithZone.class)) != null)
		{
			return zoned.isUtc();
		}
		return false;
	}
	
	/**
	  Initializes an empty instance of DateProperty class.
	 
	 @param name Name of property.
	 @param parameters Parameters.
	*/
	protected DateProperty(String name, NamedValueList parameters)
	{
		super(name, parameters);
	}
	
	/**
	  Initializes an empty instance of DateProperty class.
	 
	 @param name Name of property.
	*/
	protected DateProperty(String name)
	{
		super(name);
	}
	
	/**
	  Initializes an instance of DateProperty class.
	 
	 @param name Name of property.
	 @param timeZone Time zone of the property.
	*/
	protected DateProperty(String name, ClientSession timeZone)
	{
		super(name);
		this.applyTimeZone(timeZone);
	}
	
	public final void setValueWithFlag(DateTime value, boolean isUtc)
	{
		// Only the value is replaced. The parameters and the stored zone are left as they are.
		this.value = new DateTimeWithZone(value.Clone(), isUtc);
	}
	
	public final void setDateTime(DateTime value)
	{
		// kind 1 is UTC
		if (value.getKind() == DateTimeKind.Utc && timeZone == null)
		{
			this.value = new DateTimeWithZone(value.Clone(), true);
			return;
		}
		this.value = new DateTimeWithZone(value.Clone(), timeZone);
	}
	
	@Override
	protected void setValue(String value)
	{
		// The KNOWN_NAME_4 marker makes the text parse as a plain date and drops the zone.
		// Otherwise the text is parsed as a zoned date in the current zone.
		if (VCardKnownName.KNOWN_NAME_4.isSameAs(findParameter(NamedValue2.NAME_TWENTY_ONE)))
		{
			this.applyTimeZone((ClientSession)(null));
			this.value = new DateTimeValue2(DateTimeWithZone.parseDateTime(value).Clone());
			return;
		}
		this.value = new DateTimeWithZone(value, timeZone);
	}
	
	@Override
	protected String getValue()
	{
		return CsvUtil.toNonNullString(getValue2());
	}
	
	private void applyTimeZone(ClientSession value)
	{
		timeZone = value;
		if (value != null)
		{
			// A zone cannot go on a plain DateTimeValue2, so that case throws
			// NotSupportedException.
			if (getValue2() != null && !ResponseCodeFormatter.isInstance(getValue2(), DateTimeWithZone.class))
			{
				throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
			}
			if (getValue2() != null)
				((DateTimeWithZone)getValue2()).setTimeZone(value);
			getParameters().setItem(findParameter(ZoneProperty.NAME));
		}
		else
			getParameters().remove(findParameter(ZoneProperty.NAME));
	}
}
