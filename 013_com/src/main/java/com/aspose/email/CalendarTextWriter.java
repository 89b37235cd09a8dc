/*
 * Renders a Calendar as a JSON-style text block through the JsonWriter helpers. writeCalendar
 * opens a block, and writeBlock invokes an anonymous Action with the current depth so that it
 * writes the fields. The kind field is always written. Id, summary, description, location and time
 * zone follow only when they are non-empty. toText wraps this for a fresh buffer at depth zero
 * with no class name.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.Action;

class CalendarTextWriter extends JsonWriter {

	public final void writeCalendar(StringBuilderWrapper writer, int depth, boolean separate, String className,
			Calendar calendar) {

		// A null or empty className yields a bare opening brace; otherwise the header is built by
		// formatting className into a pattern.
		writeBlock(writer, depth, separate, StringHelper.isNullOrEmpty(className) ? "{"
				: StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{className}), "}",
				new Action() {

					public void writeFields(Integer depth) {

						writeStringField(writer, depth, false, StringDecoder.decode(new byte[]{}), Calendar.CALENDAR_KIND);
						if (!StringHelper.isNullOrEmpty(calendar.getId())) {
							writeStringField(writer, depth, "", calendar.getId());
						}
						if (!StringHelper.isNullOrEmpty(calendar.getSummary())) {
							writeStringField(writer, depth, StringDecoder.decode(new byte[]{}), calendar.getSummary());
						}
						if (!StringHelper.isNullOrEmpty(calendar.getDescription())) {
							writeStringField(writer, depth, StringDecoder.decode(new byte[]{}), calendar.getDescription());
						}
						if (!StringHelper.isNullOrEmpty(calendar.getLocation())) {
							writeStringField(writer, depth, StringDecoder.decode(new byte[]{}), calendar.getLocation());
						}
						if (!StringHelper.isNullOrEmpty(calendar.getTimeZone())) {
							writeStringField(writer, depth, StringDecoder.decode(new byte[]{}), calendar.getTimeZone());
						}

					}

					@Override
					public void invoke(Object obj) {
						writeFields((Integer)obj);
					}
				});

	}

	public final String toText(Calendar calendar) {
		StringBuilderWrapper writer = new StringBuilderWrapper();
		writeCalendar(writer, 0, false, null, calendar);
		return writer.toString();
	}

}
