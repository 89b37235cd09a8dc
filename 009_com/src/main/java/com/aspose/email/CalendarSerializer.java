/*
 * Turns Calendar and ExtendedCalendar objects into nested JSON-style text using the inherited
 * writeBlock and field writers. Each write method passes writeBlock an opening text, a closing
 * bracket and a GenericAction whose invoke writes the block's contents at the level writeBlock
 * hands it. The opening text is a bare bracket when the name is null or empty, and otherwise is
 * formatted with the name. Extended calendars nest reminder pairs through writeNamedArray,
 * writeArray and writeRange, one object per pair. The two serialize methods are the entry points,
 * and each starts a fresh TextBuffer at level 0.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.common.runtime.system.EnumHelper;
import com.belvovio.parser.internal.c.a.e.system.GenericAction;
import com.belvovio.parser.internal.core.common.runtime.system.collections.generic.Pair;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;

class CalendarSerializer extends JsonWriter
{

	/**
	 * Always passes comma true, so the array only fits after an earlier field inside an open
	 * block; writeExtendedCalendar uses it this way for default reminders.
	 */
	public final void writeNamedArray(final TextBuffer buffer, int level, String name, final Pair<Integer, Integer>[] ranges)
	{
		writeArray(buffer, level, true, name, ranges);
	}

	public final void writeArray(final TextBuffer buffer, int level, boolean comma, String name, final Pair<Integer, Integer>[] ranges)
	{
		writeBlock(buffer, level, comma, InternalStrings.isNullOrEmpty(name) ? "[" : InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] { name }), "]", new GenericAction() {
			public void writeElement(Integer level) {
				// pos++ > 0 is false only for the first range, so with three ranges the commas
				// passed are false, true, true and the first element gets no separator.
				int pos = 0;
				for (Pair<Integer, Integer> range : ranges) {
					// The pair's key is written as the reminder method and its value as the
					// minutes.
					writeRange(buffer, level, pos++ > 0, null, range.getKey(), range.getValue());
				}
			}

			@Override
			public void invoke(Object t) {
				writeElement((Integer) t);
			}

		});
	}

	public final void writeRange(final TextBuffer buffer, final int level, final boolean comma, final String name, final int method, final int minutes)
	{
		writeBlock(buffer, level, comma, InternalStrings.isNullOrEmpty(name) ? "{" : InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] { name }), "}", new GenericAction() {
			public void writeElement(Integer level) {
				// The method field goes first with comma false, and EnumHelper turns the numeric
				// method into its ReminderMethods constant name.
				writeStringField(buffer, level, false, StringDecoder.decode(new byte[] {}), EnumHelper.toString(ReminderMethods.class, method));
				appendIntField(buffer, level, StringDecoder.decode(new byte[] {}), minutes);
			}

			@Override
			public void invoke(Object t) {
				writeElement((Integer) t);
			}

		});
	}

	public final void writeExtendedCalendar(final TextBuffer buffer, final int level, final boolean comma, String name, final ExtendedCalendar calendar)
	{
		writeBlock(buffer, level, comma, InternalStrings.isNullOrEmpty(name) ? "{" : InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] { name }), "}", new GenericAction() {
			public void writeElement(Integer level) {
				// The kind constant is written first in every extended calendar object, and each
				// later field is added only when it holds a value.
				writeStringField(buffer, level, false, StringDecoder.decode(new byte[] {}), ExtendedCalendar.EXTENDED_CALENDAR_KIND);
				if (!InternalStrings.isNullOrEmpty(calendar.getId())) {
					appendStringField(buffer, level, "", calendar.getId());
				}
				if (!InternalStrings.isNullOrEmpty(calendar.getSummaryOverride())) {
					appendStringField(buffer, level, StringDecoder.decode(new byte[] {}), calendar.getSummaryOverride());
				}
				if (!InternalStrings.isNullOrEmpty(calendar.getColorId())) {
					appendStringField(buffer, level, StringDecoder.decode(new byte[] {}), calendar.getColorId());
				}
				if (!InternalStrings.isNullOrEmpty(calendar.getBackgroundColor())) {
					appendStringField(buffer, level, StringDecoder.decode(new byte[] {}), calendar.getBackgroundColor());
				}
				if (!InternalStrings.isNullOrEmpty(calendar.getForegroundColor())) {
					appendStringField(buffer, level, StringDecoder.decode(new byte[] {}), calendar.getForegroundColor());
				}
				// Boolean flags are written only when true, so a false hidden, selected or primary
				// value is left out, and the value passed here is always true.
				if (calendar.getHidden()) {
					appendBoolField(buffer, level, StringDecoder.decode(new byte[] {}), calendar.getHidden());
				}
				if (calendar.getSelected()) {
					appendBoolField(buffer, level, StringDecoder.decode(new byte[] {}), calendar.getSelected());
				}
				// Reminders are skipped when null or empty, so an empty reminder array is never
				// written.
				if (calendar.getDefaultReminders() != null && calendar.getDefaultReminders().length > 0) {
					writeNamedArray(buffer, level, StringDecoder.decode(new byte[] {}), calendar.getDefaultReminders());
				}
				if (calendar.getPrimary()) {
					appendBoolField(buffer, level, StringDecoder.decode(new byte[] {}), calendar.getPrimary());
				}
			}

			@Override
			public void invoke(Object t) {
				writeElement((Integer) t);
			}

		});
	}

	public final void writeCalendar(final TextBuffer buffer, final int level, final boolean comma, String name, final Calendar calendar)
	{
		writeBlock(buffer, level, comma, InternalStrings.isNullOrEmpty(name) ? "{" : InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] { name }), "}", new GenericAction() {
			public void writeElement(Integer level) {
				// The same pattern as the extended calendar: the kind first, then each string
				// field only when it is neither null nor empty.
				writeStringField(buffer, level, false, StringDecoder.decode(new byte[] {}), Calendar.CALENDAR_KIND);
				if (!InternalStrings.isNullOrEmpty(calendar.getId())) {
					appendStringField(buffer, level, "", calendar.getId());
				}
				if (!InternalStrings.isNullOrEmpty(calendar.getSummary())) {
					appendStringField(buffer, level, StringDecoder.decode(new byte[] {}), calendar.getSummary());
				}
				if (!InternalStrings.isNullOrEmpty(calendar.getDescription())) {
					appendStringField(buffer, level, StringDecoder.decode(new byte[] {}), calendar.getDescription());
				}
				if (!InternalStrings.isNullOrEmpty(calendar.getLocation())) {
					appendStringField(buffer, level, StringDecoder.decode(new byte[] {}), calendar.getLocation());
				}
				if (!InternalStrings.isNullOrEmpty(calendar.getTimeZone())) {
					appendStringField(buffer, level, StringDecoder.decode(new byte[] {}), calendar.getTimeZone());
				}
			}

			@Override
			public void invoke(Object t) {
				writeElement((Integer) t);
			}

		});
	}

	/**
	 * Writes at level 0 with no leading comma and no name, so the result is a single anonymous
	 * top-level object.
	 */
	public final String serializeExtendedCalendar(ExtendedCalendar calendar)
	{
		TextBuffer buffer = new TextBuffer();
		writeExtendedCalendar(buffer, 0, false, null, calendar);
		return buffer.toString();
	}

	public final String serializeCalendar(Calendar calendar)
	{
		TextBuffer buffer = new TextBuffer();
		writeCalendar(buffer, 0, false, null, calendar);
		return buffer.toString();
	}
}
