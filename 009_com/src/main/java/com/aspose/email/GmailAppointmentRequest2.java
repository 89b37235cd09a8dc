/*
 * Sets up an appointment request for one calendar. The calendar id is passed to r.a with a decoded
 * template to build path, query is set, and the appointment is stored in the inherited
 * pendingAppointment.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;

class GmailAppointmentRequest2 extends GmailAppointmentBase
{
	public GmailAppointmentRequest2(IBaseGmailClient client, String calendarId, Appointment appointment)
	{
		super(client);
		path = r.a(StringDecoder.decode(new byte[]{}), new Object[] { calendarId });
		query = StringDecoder.decode(new byte[]{});
		pendingAppointment = appointment;
	}
	
	protected GmailAppointmentRequest2(IBaseGmailClient client)
	{
		super(client);
	}
}
