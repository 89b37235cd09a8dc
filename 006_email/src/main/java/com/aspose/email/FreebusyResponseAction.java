/*
 * Writes the body of a free/busy query through FreebusyQueryWriter into target at the given depth.
 * It writes the time range first, resolved against the query's time zone or else as UTC strings.
 * Any expansion limits that are set come next, and last a list block whose items
 * FreebusyEntriesAction and FreebusyEntryAction write. invoke unboxes the depth and forwards it to
 * writeFreebusy.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class FreebusyResponseAction extends Action
{
	final FreebusyQuery query;
	final MessageBuilder target;
	final FreebusyQueryWriter writer;
	FreebusyResponseAction(FreebusyQueryWriter writer, FreebusyQuery query, MessageBuilder target)
	{
		this.writer = writer;
		this.query = query;
		this.target = target;
	}
	public void writeFreebusy(Integer depth)
	{
		if (!StringUtils.isNullOrEmpty(query.getTimeZone()))
		{

			TimeZoneInfo zone;
			// When findZone finds no zone for the id, findZoneOrFallback supplies one, so the
			// conversions below still have a zone to work with.
			if ((zone = TimeZoneMapper.findZone(query.getTimeZone())) == null)
			{
				zone = TimeZoneMapper.findZoneOrFallback(query.getTimeZone());
			}
			TimeZoneInfo localZone = zone;
			DateTime startUtc;
			// Kind 1 is taken as UTC as it stands; any other kind is relabelled kind 2 and
			// converted to UTC through the zone. The local start and end values are derived the
			// same way in reverse.
			startUtc = query.startTime().getKind() == 1 ? query.startTime() : localZone.toUtc(DateTime.specifyKind(query.startTime().Clone(), 2).Clone()).Clone();
			DateTime startLocal;
			startLocal = query.startTime().getKind() == 1 ? localZone.fromUtc(query.startTime().Clone()) : DateTime.specifyKind(query.startTime().Clone(), 2).Clone();
			DateTime endLocal;
			endLocal = query.endTime().getKind() == 1 ? localZone.fromUtc(query.endTime().Clone()) : DateTime.specifyKind(query.endTime().Clone(), 2).Clone();
			String offset;
			// A zone five and a half hours ahead gives a span printed as 05:30:00, so the offset
			// is +05:30; eight hours behind prints -08:00:00, and keeping six characters gives
			// -08:00.
			TimeSpan span;
			// offset of the zone at the start time, as +hh:mm or -hh:mm
			(offset) = ((span = DateTime.op_Subtraction(startLocal, startUtc).Clone()).getTotalMilliseconds() > 0 ? StringUtils.concat(new String[]{"+", StringUtils.substring(span.toString(), 0, 5)}) : StringUtils.substring(span.toString(), 0, 6));
			writer.writeNamedValueWithComma(target, depth.intValue(), false, XorStringDecoder.decode(new byte[]{}), StringUtils.concat(new String[]{}));
			writer.writeNamedValue(target, depth.intValue(), XorStringDecoder.decode(new byte[]{}), StringUtils.concat(new String[]{}));
			// The query's zone id is written unchanged alongside the range.
			writer.writeNamedValue(target, depth.intValue(), XorStringDecoder.decode(new byte[]{}), query.getTimeZone());
		}
		else
		{
			// Without a zone, both ends are converted to universal time and formatted with the
			// same decoded pattern. The false flag marks the first value, as index 0 does in
			// FreebusyEntriesAction.
			writer.writeNamedValueWithComma(target, depth.intValue(), false, XorStringDecoder.decode(new byte[]{}), query.startTime().toUniversalTime().toString(XorStringDecoder.decode(new byte[]{})));
			writer.writeNamedValue(target, depth.intValue(), XorStringDecoder.decode(new byte[]{}), query.endTime().toUniversalTime().toString(XorStringDecoder.decode(new byte[]{})));
		}
		// Expansion limits are optional and are written only when the query sets them.
		if (query.getGroupExpansionMax() != null)
		{
			writer.writeIntProperty(target, depth.intValue(), XorStringDecoder.decode(new byte[]{}), query.getGroupExpansionMax().intValue());
		}
		if (query.getCalendarExpansionMax() != null)
		{
			writer.writeIntProperty(target, depth.intValue(), XorStringDecoder.decode(new byte[]{}), query.getCalendarExpansionMax().intValue());
		}
		// The item list goes last, in a block closed by "]".
		writer.writeObjectBlock(target, depth.intValue(), XorStringDecoder.decode(new byte[]{}), "]", new FreebusyEntriesAction(this));
	}
	@Override
	public void invoke(Object arg)
	{
		writeFreebusy((Integer)arg);
	}
	
}
