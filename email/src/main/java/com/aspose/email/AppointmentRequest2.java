/*
 * Fetches a single appointment of a calendar and has AppointmentReader fill one Appointment from
 * the response. getAppointment returns that appointment, or null before any response is read.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.io.StreamReader;

 class AppointmentRequest2 extends GmailRequestBase
	{	
        private Appointment appointment;

		public AppointmentRequest2(
			IBaseGmailClient cnn,
			String calendarId,
			String eventUid)
		{
			super(cnn);
			// Only the event uid's part before the first '@' goes into the path; for example
			// "abc123@host" gives "abc123", and a uid without '@' is used whole.
			requestUri = StringExtensions.format(ResourceStringDecoder.decode(new byte[] {}),
				new Object[] {calendarId, StringExtensions.split(eventUid, '@')[0]});
			requestName = ResourceStringDecoder.decode(new byte[] {});
		}						

		@Override  protected void readResponse(
			StreamReader sr,
			HtmlStringBuilder rawResponse)
		{
			final Appointment[] appBuffer = {appointment};
			new AppointmentReader().readAppointment(sr, appBuffer);
			appointment = appBuffer[0];
		}		

		public final Appointment getAppointment()
		{
			return appointment;
		}		
	}
