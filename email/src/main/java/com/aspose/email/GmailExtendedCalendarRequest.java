/*
 * Fills in the fields CalendarRequest2 reads: request URI, method from zbfi.a, the calendar, and
 * the includeEvents switch stored as includeCalendar.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailExtendedCalendarRequest extends CalendarRequest2
{
	public GmailExtendedCalendarRequest(IBaseGmailClient client, ExtendedCalendar newCalendar, boolean includeEvents)
	{
		super(client);
		this.requestUri = StringHelper.concat(new String[]{});
		this.requestName = zbfi.a(new byte[]{});
		this.calendar = newCalendar;
		this.includeCalendar = includeEvents;
	}
}
