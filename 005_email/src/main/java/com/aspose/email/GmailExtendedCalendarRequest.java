package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailExtendedCalendarRequest extends CalendarRequest2
{
	public GmailExtendedCalendarRequest(IBaseGmailClient client, ExtendedCalendar newCalendar, boolean includeEvents)
	{
		super(client);
		this.requestUrl = StringHelper.concat(new String[]{});
		this.requestMethod = zbfi.a(new byte[]{});
		this.calendar = newCalendar;
		this.includeCalendar = includeEvents;
	}
}
