/*
 * Builds a request for a calendar's appointments, addressed by calendar id and by the part of the
 * user email before the first '@'; response reading is inherited from AppointmentsRequest.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;

 class AppointmentListRequest extends AppointmentsRequest
	{	
		public AppointmentListRequest(IBaseGmailClient cnn,
			String calendarId,
			String userEmail)
		{
			super(cnn);
			requestUri = StringExtensions.format(ResourceStringDecoder.decode(new byte[] {}),
				new Object[] {calendarId, StringExtensions.split(userEmail, '@')[0]});
			requestName = ResourceStringDecoder.decode(new byte[] {});
		}										
	}
