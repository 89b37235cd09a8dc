/*
 * Turns a Calendar into a brace-delimited text block. writeCalendar opens the block, bare or with
 * the label formatted in, and hands writeBlock a callback. The callback takes an Integer indent
 * and writes the calendar kind, then each calendar string property that is not null or empty, at
 * that indent. serializeCalendar runs this at indent 0 on a new TextBuffer and returns the
 * buffer's text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.Action;

class CalendarSerializer extends TextBlockWriter
{

	public final void writeCalendar(final TextBuffer buf, int indentLevel, boolean inline, String label,
			final Calendar calendar)
	{
		// A null or empty label gives a bare opening brace; any other label is formatted into the
		// opening text. The closing text is a brace in both cases.
		writeBlock(buf, indentLevel, inline,
				StringHelper.isNullOrEmpty(label)
						? "{"
						: StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { label }),
				"}", new Action()
				{
				@Override
					public void invoke(Object data)
					{
						Integer indent = (Integer) data;
						// The kind is written before any property and unconditionally, so a
						// calendar with every property empty still gets one entry in its body.
						writeInt(buf, indent.intValue(), false, StringDecoder.decode(new byte[] {}), Calendar.CALENDAR_KIND);

						// Each property is skipped when null or empty, and the rest are written in
						// a fixed order: id, summary, description, location, time zone.
						if (!StringHelper.isNullOrEmpty((calendar.getId())))
							writeProperty(buf, indent.intValue(), "", calendar.getId());

						if (!StringHelper.isNullOrEmpty(calendar.getSummary()))
							writeProperty(buf, indent.intValue(), StringDecoder.decode(new byte[] {}),
									calendar.getSummary());

						if (!StringHelper.isNullOrEmpty(calendar.getDescription()))
							writeProperty(buf, indent.intValue(), StringDecoder.decode(new byte[] {}),
									calendar.getDescription());

						if (!StringHelper.isNullOrEmpty(calendar.getLocation()))
							writeProperty(buf, indent.intValue(), StringDecoder.decode(new byte[] {}),
									calendar.getLocation());

						if (!StringHelper.isNullOrEmpty(calendar.getTimeZone()))
							writeProperty(buf, indent.intValue(), StringDecoder.decode(new byte[] {}),
									calendar.getTimeZone());
					}
				});
	}

	public final String serializeCalendar(final Calendar calendar)
	{
		TextBuffer buf = new TextBuffer();
		// With indent 0, not inline and a null label, the output begins with a bare brace.
		writeCalendar(buf, 0, false, null, calendar);
		return buf.toString();
    }
}
