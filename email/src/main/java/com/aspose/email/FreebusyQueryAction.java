/*
 * Writes the body of a free/busy query at the given nesting level: the time bounds, the optional
 * expansion limits, and finally the calendar list block from FreebusyCalendarListAction. When a
 * time zone name is set, the bounds are worked out in that zone and the zone name is written.
 * Without one, both bounds are written in universal time.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.DateTimeKind;

class FreebusyQueryAction extends Action
{
	FreebusyQueryAction(FreebusyQueryWriter outer, FreebusyQuery query, HtmlStringBuilder builder)
	{
		super();
		this.outer = outer;
		this.query = query;
		this.builder = builder;
	}
	
	final FreebusyQuery query;
	final HtmlStringBuilder builder;
	final FreebusyQueryWriter outer;

	public void onComplete(Integer level)
	{
		if (!StringHelper.isNullOrEmpty(query.getTimeZone()))
		{
			// Lookup tries getZone first and falls back to findZone with the same name.
			TimeZoneInfo tz = TimeZoneRegistry.getZone(query.getTimeZone());
			if (tz == null)
				tz = TimeZoneRegistry.findZone(query.getTimeZone());

			// kind 1 is UTC, kind 2 is local time
			DateTime timeMinUtc;
			// The start is needed both in UTC and as local time in the zone; a start not marked
			// UTC is taken as local to that zone.
			if (query.getStart().getKind() == DateTimeKind.Utc)
				timeMinUtc = query.getStart();
			else
				timeMinUtc = tz.toUtc(DateTime.specifyKind(query.getStart().Clone(), DateTimeKind.Local).Clone()).Clone();

			DateTime timeMin;
			if (query.getStart().getKind() == DateTimeKind.Utc)
				timeMin = tz.toLocal(query.getStart().Clone());
			else
				timeMin = DateTime.specifyKind(query.getStart().Clone(), DateTimeKind.Local).Clone();

			DateTime timeMax;
			if (query.getEnd().getKind() == DateTimeKind.Utc)
				timeMax = tz.toLocal(query.getEnd().Clone());
			else
				timeMax = DateTime.specifyKind(query.getEnd().Clone(), DateTimeKind.Local).Clone();

			// The offset is the local start minus the UTC start. For example, 10:00 local in a
			// zone two hours ahead gives 02:00:00 and timeZone "+02:00", while a negative span
			// keeps its own sign within the first six characters.
			TimeSpan timeDiff = DateTime.op_Subtraction(timeMin, timeMinUtc).Clone();
			String timeZone;
			if (timeDiff.getTotalMilliseconds() > 0)
				timeZone = "+" + StringHelper.substring(timeDiff.toString(), 0, 5);
			else
				timeZone = StringHelper.substring(timeDiff.toString(), 0, 6);

			outer.writeText(builder, level, false, EncodedStrings.decode(new byte[] {}), StringHelper.concat(new String[] {}));
			outer.writeText(builder, level, EncodedStrings.decode(new byte[] {}), StringHelper.concat(new String[] {}));
			outer.writeText(builder, level, EncodedStrings.decode(new byte[] {}), query.getTimeZone());
		}
		else
		{
			// Without a zone, both bounds are converted to universal time before they are
			// formatted.
			outer.writeText(builder, level, false, EncodedStrings.decode(new byte[] {}), query.getStart().toUniversalTime().toString(EncodedStrings.decode(new byte[] {})));
			outer.writeText(builder, level, EncodedStrings.decode(new byte[] {}), query.getEnd().toUniversalTime().toString(EncodedStrings.decode(new byte[] {})));
		}
		
		// Each expansion limit is written only when it is set.
		if (query.getGroupExpansionMax() != null)
		{
			outer.writeNumber(builder, level, EncodedStrings.decode(new byte[] {}), query.getGroupExpansionMax().intValue());
		}
		
		if (query.getCalendarExpansionMax() != null)
		{
			outer.writeNumber(builder, level, EncodedStrings.decode(new byte[] {}), query.getCalendarExpansionMax().intValue());
		}
		
		// The calendars block is written after the bounds and limits.
		outer.writeBlock(builder, level, EncodedStrings.decode(new byte[] {}), "]", new FreebusyCalendarListAction(FreebusyQueryAction.this));
	}

	@Override
	public void invoke(Object level)
	{
		onComplete((Integer) level);
	}
}
