/*
 * Writes a Calendar's fields as JSON name/value pairs through its owning CalendarWriter3, run as
 * an Action callback whose argument is the indent level. The kind entry is always written first,
 * then the id, summary, description, location and time zone, each only when non-empty.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;

class CalendarFieldWriter extends Action {
	static final String CALENDAR_KIND = StringDecoder.decode(new byte[]{});

	final TextBuilder writer;
	final Calendar calendar;
	final CalendarWriter3 owner;

	CalendarFieldWriter(CalendarWriter3 owner, TextBuilder writer, Calendar calendar) {
		this.owner = owner;
		this.writer = writer;
		this.calendar = calendar;
	}

	public void writeFields(Integer arg) {
		int indent = arg.intValue();

		// Only the kind entry goes through the comma-writing variant with a false flag; the
		// optional entries use writeNamedValue.
		owner.writeNamedValueWithComma(writer, indent, false, XorStringDecoder.decode(new byte[]{}), CALENDAR_KIND);

		if (!StringUtils.isNullOrEmpty(calendar.getId()))
			owner.writeNamedValue(writer, indent, "", calendar.getId());
		if (!StringUtils.isNullOrEmpty(calendar.getSummary()))
			owner.writeNamedValue(writer, indent, XorStringDecoder.decode(new byte[]{}), calendar.getSummary());
		if (!StringUtils.isNullOrEmpty(calendar.getDescription()))
			owner.writeNamedValue(writer, indent, XorStringDecoder.decode(new byte[]{}), calendar.getDescription());
		if (!StringUtils.isNullOrEmpty(calendar.getLocation()))
			owner.writeNamedValue(writer, indent, XorStringDecoder.decode(new byte[]{}), calendar.getLocation());
		if (!StringUtils.isNullOrEmpty(calendar.getTimeZone()))
			owner.writeNamedValue(writer, indent, XorStringDecoder.decode(new byte[]{}), calendar.getTimeZone());
	}

	@Override
	public void invoke(Object obj) {
		// The argument must be an Integer: any other type fails the cast, and null fails when
		// writeFields unboxes it.
		writeFields((Integer) obj);
	}
}
