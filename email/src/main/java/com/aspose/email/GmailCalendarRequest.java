/*
 * Fills in the fields CalendarRequest reads: base URL, HTTP method from zbfi.a, and the calendar.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailCalendarRequest extends CalendarRequest
{
	public GmailCalendarRequest(IBaseGmailClient client, Calendar newCalendar)
	{
		super(client);
		this.baseUrl = StringHelper.concat(new String[]{});
		this.httpMethod = zbfi.a(new byte[]{});
		this.newCalendar = newCalendar;
	}
}
