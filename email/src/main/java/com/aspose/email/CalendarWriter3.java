package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.TextBuilder;

/**
 * 
 * Provides methods for writing a {@link Calendar} object as a JSON object.
 * 
 */
class CalendarWriter3 extends JsonWriterHelper {

	/**
	 * Writes an {@link Calendar} object.
	 * 
	 * @param textOut
	 *            Destination.
	 * @param indent
	 *            Indentation.
	 * @param nameInput
	 *            Flag passed on to the block writer.
	 * @param nameCalendar
	 *            Name of the object.
	 * @param calendarField
	 *            The object to write.
	 */
	public final void writeCalendarField(TextBuilder textOut, int indent, boolean nameInput, String nameCalendar,
			Calendar calendarField) {

		String nameCaldendarObject;

		if (StringUtils.isNullOrEmpty(nameCalendar))
			nameCaldendarObject = "{";
		else
			nameCaldendarObject = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{nameCalendar});

		writeObjectBlockWithComma(textOut, indent, nameInput, nameCaldendarObject, "}",
				new CalendarFieldWriter(this, textOut, calendarField));

	}

	/**
	 * Returns JSON string of the specified object.
	 * 
	 * @param calendar
	 *            Object for JSON string representation.
	 * @return Gets JSON string of the specified object.
	 */
	public final String toXmlString(Calendar calendar) {
		TextBuilder stringBuilder = new TextBuilder();

		writeCalendarField(stringBuilder, 0, false, null, calendar);

		return stringBuilder.toString();
	}
}
