/*
 * Passes a DateTime, or the current time, to TimedValue together with a fixed value name.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/*package*/ class TimeStampedValue extends TimedValue
{
	private static final String valueName = zbpi.a(new byte[]{});
	
	public TimeStampedValue()
	{
		super(DateTime.getNow().Clone(), valueName);
	}
	
	public TimeStampedValue(DateTime dateTime)
	{
		super(dateTime.Clone(), valueName);
	}
}
