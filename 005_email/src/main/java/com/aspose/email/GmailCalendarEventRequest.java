/*
 * Prepares a save request for one appointment, addressed by the calendar id and the event's id.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailCalendarEventRequest extends AppointmentSaveRequest
{
	public GmailCalendarEventRequest(IBaseGmailClient client, String calendarId, Appointment event)
	{
		super(client);
		// Only the text before the first '@' of the unique id is used, so "abc@host" becomes
		// "abc"; an id without '@' is used whole.
		this.requestUri = StringHelper.format(zbfi.a(new byte[]{}), new Object[]{calendarId, StringHelper.split(event.getUniqueId(), '@')[0]});
		this.requestName = zbfi.a(new byte[]{});
		appointment = event;
	}
}
