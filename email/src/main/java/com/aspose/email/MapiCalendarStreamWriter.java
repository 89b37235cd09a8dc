/*
 * A write callback that saves the whole calendar into the stream passed to write. The output
 * stream given at construction goes to the base class.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class MapiCalendarStreamWriter extends com.aspose.email.internal.io.StreamWriteCallback
{
	final MapiCalendar calendar;

	MapiCalendarStreamWriter(MapiCalendar calendar, OutputStream output)
	{
		super(output);
		this.calendar = calendar;
	}

	@Override
	public void write(Stream s)
	{
		this.calendar.saveTo(s);
	}
}
