/*
 * Adapts a calendar to an output stream. The adapter's writeTo hands the given stream straight to
 * the calendar's own writeTo.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class CalendarWriter extends com.aspose.email.internal.streams.OutputStreamAdapter
{
	final MapiCalendar calendar;

	CalendarWriter(MapiCalendar owner, OutputStream stream)
	{
		super(stream);
		calendar = owner;
	}

	@Override
	public void writeTo(Stream stream)
	{
		calendar.writeTo(stream);
	}
}
