package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailCalendarRequest extends CalendarRequest
{
	public GmailCalendarRequest(IBaseGmailClient client, Calendar newCalendar)
	{
		super(client);
		this.requestUrl = StringHelper.concat(new String[]{});
		this.requestMethod = zbfi.a(new byte[]{});
		this.newCalendar = newCalendar;
	}
}
