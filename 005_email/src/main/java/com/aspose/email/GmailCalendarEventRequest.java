package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailCalendarEventRequest extends AppointmentRequest
{
	public GmailCalendarEventRequest(IBaseGmailClient client, String calendarId, Appointment event)
	{
		super(client);
		this.baseUrl = StringHelper.format(zbfi.a(new byte[]{}), new Object[]{calendarId, StringHelper.split(event.getUniqueId(), '@')[0]});
		this.httpMethod = zbfi.a(new byte[]{});
		appointment = event;
	}
}
