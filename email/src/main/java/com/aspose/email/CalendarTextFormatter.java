/*
 * Writes a Calendar as a brace-delimited object through the inherited writer helpers.
 * writeCalendar opens a block, optionally under an outer element name, and a callback writes a
 * kind entry followed by each non-empty calendar field. formatCalendar runs it at nesting level 0,
 * without escaping or an outer name, and returns the text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;

class CalendarTextFormatter extends JsonWriterHelper
{
	static final String CALENDAR_KIND = StringDecoder.decode(new byte[]{});
	public final void writeCalendar(final TextBuilder builder, int nestingLevel, boolean escapeData,
			String outerElementName, final Calendar calendar)
	{
		// With a null or empty outer name the block opens with a bare brace; otherwise the name is
		// formatted into the opening text.
		writeObjectBlockWithComma(builder, nestingLevel, escapeData,
				StringHelper.isNullOrEmpty(outerElementName) ? "{" : StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { outerElementName }),
				"}", new Action<Integer>()
				{
					public void invoke(Integer indentationLevel)
					{
						// The kind entry is written with a trailing comma. Each later field is
						// written only when it is neither null nor empty.
						writeNamedValueWithComma(builder, indentationLevel, false, StringDecoder.decodeString(new byte[] {}), CALENDAR_KIND);

						if (!StringHelper.isNullOrEmpty(calendar.getId()))
						{
							writeNamedValue(builder, indentationLevel, "", calendar.getId());
						}

						if (!StringHelper.isNullOrEmpty(calendar.getSummary()))
						{
							writeNamedValue(builder, indentationLevel, StringDecoder.decodeString(new byte[] {}), calendar.getSummary());
						}
						if (!StringHelper.isNullOrEmpty(calendar.getDescription()))
						{
							writeNamedValue(builder, indentationLevel, StringDecoder.decodeString(new byte[] {}), calendar.getDescription());
						}
						if (!StringHelper.isNullOrEmpty(calendar.getLocation()))
						{
							writeNamedValue(builder, indentationLevel, StringDecoder.decodeString(new byte[] {}), calendar.getLocation());
						}
						if (!StringHelper.isNullOrEmpty(calendar.getTimeZone()))
						{
							writeNamedValue(builder, indentationLevel, StringDecoder.decodeString(new byte[] {}), calendar.getTimeZone());
						}
					}
				});
	}

	public final String formatCalendar(Calendar calendar)
	{

		TextBuilder builder = new TextBuilder();

		writeCalendar(builder, 0, false, null, calendar);

		return builder.toString();
	}
}
