/*
 * Renders a Calendar as an indented text block framed by an opener and "}". writeCalendar hands
 * the inherited write method an Action that is called back with the current indent and writes the
 * kind entry followed by the id, summary, description, location and time zone when each is
 * non-empty. calendarToString starts at indent 0 with no tag and returns the built text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Action;

class CalendarTextWriter2 extends IndentedValueWriter {
	static final String CALENDAR_KIND = StringDecoder.decode(new byte[]{});
	public final void writeCalendar(final TextBuilder builder, final int identRecursion, boolean identing, String tag, final Calendar calendar) {
		// With no tag the block opens with "{"; with a tag the opener is formatted from it.
		write(builder, identRecursion, identing, StringUtil.isNullOrEmpty(tag) ? "{" : StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{tag}), "}", new Action() {
			public void writeFields(Integer ident) {
				write(builder, ident, false, StringDecoder.charset(new byte[]{}), CALENDAR_KIND);
				// Null or empty fields are skipped, so a calendar with only an id yields just the
				// kind and id entries.
				if (!StringUtil.isNullOrEmpty(calendar.getId())) {
					write(builder, ident, "", calendar.getId());
				}
				if (!StringUtil.isNullOrEmpty(calendar.getSummary())) {
					write(builder, ident, StringDecoder.charset(new byte[]{}), calendar.getSummary());
				}
				if (!StringUtil.isNullOrEmpty(calendar.getDescription())) {
					write(builder, ident, StringDecoder.charset(new byte[]{}), calendar.getDescription());
				}
				if (!StringUtil.isNullOrEmpty(calendar.getLocation())) {
					write(builder, ident, StringDecoder.charset(new byte[]{}), calendar.getLocation());
				}
				if (!StringUtil.isNullOrEmpty(calendar.getTimeZone())) {
					write(builder, ident, StringDecoder.charset(new byte[]{}), calendar.getTimeZone());
				}
			}

			@Override
			public void invoke(Object o) {
				writeFields((Integer) o);
			}
		});
	}

	public final String calendarToString(Calendar calendar) {
		TextBuilder builder = new TextBuilder();
		writeCalendar(builder, 0, false, null, calendar);
		return builder.toString();
	}
}
