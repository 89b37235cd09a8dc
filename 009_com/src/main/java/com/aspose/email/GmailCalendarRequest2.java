/*
 * Gmail stream request for one calendar. getRequestBody serializes pendingCalendar with
 * CalendarSerializer and converts the text with l.r().c. handleStream fills currentCalendar from
 * the response through CalendarResponseReader. sendHttpRequest returns the calendar last stored,
 * or null before any response has been handled.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.system.io.f;

class GmailCalendarRequest2 extends GmailStreamRequest
{
	protected Calendar currentCalendar;
	protected Calendar pendingCalendar;
	
	public GmailCalendarRequest2(IBaseGmailClient client, Calendar calendar)
	{
		super(client);
		path = StringDecoder.decode(new byte[]{});
		query = StringDecoder.decode(new byte[]{});
		pendingCalendar = calendar;
	}
	
	/**
	 * This form leaves path, query and pendingCalendar unset.
	 */
	GmailCalendarRequest2(IBaseGmailClient client)
	{
		super(client);
	}
	
	@Override
	protected byte[] getRequestBody()
	{
		CalendarSerializer serializer = new CalendarSerializer();
		String result = serializer.serializeCalendar(pendingCalendar);
		return l.r().c(result);
	}
	
	@Override
	protected void handleStream(f stream, t response)
	{
		// The one-element array lets readCalendar replace the calendar, starting from the current
		// value.
		Calendar[] calendar_Ref = new Calendar[] { currentCalendar };
		CalendarResponseReader reader = new CalendarResponseReader();
		reader.readCalendar(stream, calendar_Ref);
		currentCalendar = calendar_Ref[0];
	}
	
	public final Calendar sendHttpRequest()
	{
		return currentCalendar;
	}
}
