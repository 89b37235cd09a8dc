/*
 * A write callback that saves a calendar into the stream it is given, using the format index fixed
 * at construction. The output stream goes to the base class.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class MapiCalendarIndexedStreamWriter extends com.aspose.email.internal.io.StreamWriteCallback
{
	final int index;
	final MapiCalendar calendar;

	MapiCalendarIndexedStreamWriter(MapiCalendar calendar, OutputStream output, int index)
	{
		super(output);
		this.calendar = calendar;
		this.index = index;
	}

	@Override
	public void write(Stream s)
	{
		this.calendar.saveWithFormat(s, this.index);
	}
}
