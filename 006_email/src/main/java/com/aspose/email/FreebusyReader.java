/*
 * Parses a free/busy JSON response from a StreamReader by recursive descent. readResponse handles
 * the top object, whose members lead to readGroupsMap and readCalendarsMap, and from those to
 * readGroupInfo, readCalendarInfo and readRange. Each method hands readObjectEntries a handler
 * that receives the object's keys and reads their values. One-element arrays act as out
 * parameters, and they stay null when an object has no keys.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class FreebusyReader extends JsonStreamParser
{
	/**
	 * The handler creates the Range only on the first key, so an object with no keys leaves
	 * result[0] null.
	 */
	public final void readRange(StreamReader reader, Range[] result)
	{
		final Range[] range = new Range[] { null };

		readObjectEntries(reader,
			new RangeFieldHandler(this, range, reader));

		result[0] = range[0];
	}

	public final void readGroupInfo(StreamReader reader, FreebusyGroupInfo[] result)
	{
		final FreebusyGroupInfo[] ginfo = new FreebusyGroupInfo[] { null };

		readObjectEntries(reader,
			new GroupInfoHandler(this, ginfo, reader));

		result[0] = ginfo[0];
	}

	/**
	 * Entries go straight into result, keyed by group id; readCalendarsMap fills its dictionary
	 * the same way by calendar id.
	 */
	public final void readGroupsMap(StreamReader reader, Dictionary result)
	{
		readObjectEntries(reader,
			new GroupsByIdHandler(this, reader, result));
	}

	public final void readCalendarInfo(StreamReader reader, FreebusyCalendarInfo[] result)
	{
		final FreebusyCalendarInfo[] cinfo = new FreebusyCalendarInfo[] { null };

		readObjectEntries(reader,
			new CalendarInfoHandler(this, cinfo, reader));

		result[0] = cinfo[0];
	}

	public final void readCalendarsMap(StreamReader reader, Dictionary result)
	{
		readObjectEntries(reader,
			new CalendarIdHandler(this, reader, result));
	}

	public final void readResponse(StreamReader reader, FreebusyResponse[] result)
	{
		final FreebusyResponse[] response = new FreebusyResponse[] { null };

		readObjectEntries(reader,
			new ResponseHandler(this, response, reader));

		result[0] = response[0];
	}

	/**
	 * Key names shared by every handler; each handler switches on a key's position in this list,
	 * so reordering the entries changes which branch a key takes.
	 */
	static final ValueMapper keywordMap = new ValueMapper(
		XorStringDecoder.decode(new byte[] {}),
		XorStringDecoder.decode(new byte[] {}),
		XorStringDecoder.decode(new byte[] {}),
		XorStringDecoder.decode(new byte[] {}),
		XorStringDecoder.decode(new byte[] {}),
		XorStringDecoder.decode(new byte[] {}),
		XorStringDecoder.decode(new byte[] {}),
		XorStringDecoder.decode(new byte[] {}),
		XorStringDecoder.decode(new byte[] {}));
}
