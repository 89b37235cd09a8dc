/*
 * Writes the members of a free/busy query body into the shared builder, with the indent passed in
 * by the writer's block helper. With a time zone it writes zone-based start and end values and the
 * zone name; without one it writes both bounds in universal time. Optional expansion limits and a
 * block holding the calendar list follow.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class QueryBodyAction extends Action
{
	final FreebusyQueryWriter owner;
	final FreebusyQuery query;
	final TextBuilder builder;

	QueryBodyAction(FreebusyQueryWriter owner, FreebusyQuery query, TextBuilder builder)
	{
		this.owner = owner;
		this.query = query;
		this.builder = builder;
	}

	public void writeQueryBody(Integer indent)
	{
		if (!StringHelper.isNullOrEmpty(query.getTimeZone()))
		{
			// Exact lookup first; the lenient lookup runs only when it returns null.
			ZoneInfo zone = TimeZoneResolver.findZone(query.getTimeZone());
			if (zone == null)
				zone = TimeZoneResolver.findZoneLenient(query.getTimeZone());

			// kind 1 is UTC; other values are treated as kind 2 in the zone
			DateTime dateUTCStart = (query.getStart().getKind() == 1L) ? query.getStart() : zone.convertToUniversal(DateTime.specifyKind(query.getStart().Clone(), 2L).Clone()).Clone();
			DateTime dateStart = (query.getStart().getKind() == 1L) ? zone.convertFromUniversal(query.getStart().Clone()) : DateTime.specifyKind(query.getStart().Clone(), 2L).Clone();
			DateTime dateEnd = (query.getEnd().getKind() == 1L) ? zone.convertFromUniversal(query.getEnd().Clone()) : DateTime.specifyKind(query.getEnd().Clone(), 2L).Clone();
			// Offset is local start minus UTC start; for example 09:00 local in a zone two hours
			// ahead of UTC gives 09:00 - 07:00 = +02:00.
			TimeSpan utcOffset = DateTime.op_Subtraction(dateStart, dateUTCStart).Clone();

			// A positive offset gets an explicit plus and the first five characters of the span
			// text; otherwise six characters are kept, leaving room for the span's own leading
			// sign.
			String utcOffsetText = utcOffset.getTotalMilliseconds() > 0 ? StringHelper.concat(new String[] { "+", StringHelper.substring(utcOffset.toString(), 0, 5) }) : StringHelper.substring(utcOffset.toString(), 0, 6);

			owner.writeEscapedValueWithFlag(builder, indent, false, StringDecoder.decodeString(new byte[] {}), StringHelper.concat(new String[] {}));
			owner.writeEscapedValue(builder, indent, StringDecoder.decodeString(new byte[] {}), StringHelper.concat(new String[] {}));
			owner.writeEscapedValue(builder, indent, StringDecoder.decodeString(new byte[] {}), query.getTimeZone());
		}
		else
		{
			// Without a zone, both bounds are converted to universal time and formatted with a
			// decoded pattern.
			owner.writeEscapedValueWithFlag(builder, indent, false, StringDecoder.decodeString(new byte[] {}), query.getStart().toUniversalTime().toString(StringDecoder.decodeString(new byte[] {})));
			owner.writeEscapedValue(builder, indent, StringDecoder.decodeString(new byte[] {}), query.getEnd().toUniversalTime().toString(StringDecoder.decodeString(new byte[] {})));
		}

		// Each expansion limit is optional and is written only when it is set.
		if (query.getGroupExpansionMax() != null)
			owner.writeIntValue(builder, indent, StringDecoder.decodeString(new byte[] {}), query.getGroupExpansionMax().intValue());
		if (query.getCalendarExpansionMax() != null)
			owner.writeIntValue(builder, indent, StringDecoder.decodeString(new byte[] {}), query.getCalendarExpansionMax().intValue());

		// The calendar list is written last, inside a block closed by a bracket.
		owner.writeBlock(builder, indent, StringDecoder.decodeString(new byte[] {}), "]", new CalendarListAction(this));
	}

	@Override
	public void invoke(Object indent) { writeQueryBody((Integer)indent); }
}
