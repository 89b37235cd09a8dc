/*
 * Builds an appointment request for one calendar by setting the inherited URL and method fields
 * and storing the appointment. The URL is formatted with the calendar id.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class AppointmentRequest2 extends AppointmentRequest
{
	/**
	 * Leaves the URL, method and appointment unset so that subclasses can fill them in.
	 */
	protected AppointmentRequest2(IBaseGmailClient service)
	{
		super(service);
	}

	public AppointmentRequest2(IBaseGmailClient service, String calendarId, Appointment appointment)
	{
		super(service);


		requestUrl = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {calendarId});
		requestMethod = StringDecoder.decode(new byte[] {});

		this.appointment = appointment;
	}
}
