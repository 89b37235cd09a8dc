/*
 * Extends RecurrenceRule2 with an offset in minutes, which toString formats together with the base
 * class text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ZoneOffsetInfo extends RecurrenceRule2
{
	private int offsetMinutes;

	public final int getOffsetMinutes()
	{
		return offsetMinutes;
	}

	final void setOffsetMinutes(int value)
	{
		offsetMinutes = value;
	}

	@Override
	public String toString()
	{
		return StringHelper.format(zbfi.a(new byte[]{}), new Object[]{super.toString(), Integer.valueOf(getOffsetMinutes())});
	}
}
