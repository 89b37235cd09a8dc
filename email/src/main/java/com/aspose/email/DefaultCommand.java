/*
 * A date-time property of a fixed kind whose value comes from a CalendarDateTime, text, or another
 * property value; the no-argument form wraps a new DateTime().
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DefaultCommand extends DateTimeProperty
{
	static final String DATE_TIME_KIND = StringDecoder.decode(new byte[]{});
	public DefaultCommand()
	{
		super(DATE_TIME_KIND);
		setValue(new CalendarDateTime(new DateTime()));
	}

	public DefaultCommand(AddressAttributes ok, String text)
	{
		super(DATE_TIME_KIND, ok);
		setValue(text);
	}

	public DefaultCommand(PropertyValue2 secure)
	{
		super(DATE_TIME_KIND);
		setValue(secure);
	}
}
