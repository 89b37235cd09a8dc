/*
 * Gmail stream request for an extended calendar. getRequestBody serializes pendingCalendar with
 * serializeExtendedCalendar, and handleStream reads the reply into currentCalendar, which
 * sendHttpRequest returns. includeTime is taken from the isHD argument and decides whether
 * fillQueryParams adds its one parameter.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.F;
import com.belvovio.parser.internal.c.a.e.i.f.f;

class GmailExtendedCalendarRequest2 extends GmailStreamRequest
{
	protected ExtendedCalendar pendingCalendar;
	protected ExtendedCalendar currentCalendar;
	
	protected boolean includeTime;
	
	public GmailExtendedCalendarRequest2(IBaseGmailClient client, ExtendedCalendar calendar, boolean isHD)
	{
		super(client);
		path = StringDecoder.decode(new byte[]{});
		query = StringDecoder.decode(new byte[]{});
		pendingCalendar = calendar;
		this.includeTime = isHD;
	}
	
	/**
	 * This form leaves path, query and pendingCalendar unset, and includeTime false, so no query
	 * parameter is added.
	 */
	GmailExtendedCalendarRequest2(IBaseGmailClient client)
	{
		super(client);
	}
	
@Override
    protected void fillQueryParams(f queryParams)
	{
		// The parameter is added only when includeTime is true, so F.b always receives true here.
		// When the flag is false, the parameter is left out entirely.
		if (this.includeTime)
		{
			queryParams.c(StringDecoder.decode(new byte[]{}), F.b(this.includeTime));
		}
	}
	
@Override
    protected byte[] getRequestBody()
	{
		CalendarSerializer serializer = new CalendarSerializer();
		String result = serializer.serializeExtendedCalendar(pendingCalendar);
		return l.r().c(result);
	}
	
@Override
    protected void handleStream(com.belvovio.parser.internal.c.a.e.s.io.f stream, t response)
	{
		// The one-element array lets readExtendedCalendar replace the calendar, starting from the
		// current value.
		ExtendedCalendar[] calendar_Ref = new ExtendedCalendar[] { currentCalendar };
		CalendarResponseReader reader = new CalendarResponseReader();
		reader.readExtendedCalendar(stream, calendar_Ref);
		currentCalendar = calendar_Ref[0];
	}
	
	public final ExtendedCalendar sendHttpRequest()
	{
		return currentCalendar;
	}
}
