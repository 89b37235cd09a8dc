/*
 * Adapts a calendar to an output stream using a format index fixed at construction. writeTo passes
 * the stream and that index to the calendar's saveWithFormat.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class CalendarIndexWriter extends com.aspose.email.internal.streams.OutputStreamAdapter
{
	final int index;
	final MapiCalendar calendar;

	CalendarIndexWriter(MapiCalendar owner, OutputStream stream, int index)
	{
		super(stream);
		calendar = owner;
		this.index = index;
	}

	@Override
	public void writeTo(Stream stream)
	{
		calendar.saveWithFormat(stream, index);
	}
}
