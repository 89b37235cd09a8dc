/*
 * Base request for appointment lists. The public constructor puts the escaped calendar id into the
 * request path, while the package-private one leaves requestUri and requestName to subclasses such
 * as AppointmentListRequest. readResponse hands one response to AppointmentReader and keeps the
 * appointments and the next and sync tokens it returns.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.system.io.StreamReader;

 class AppointmentsRequest extends GmailRequestBase
	{	
        protected Appointment[] appointments;
        /**
         * Protected so subclasses can read the token the last response carried.
         */
        protected String nextPageToken;
        private String syncToken;

		AppointmentsRequest(IBaseGmailClient cnn)
		{
			super(cnn);
		}		

		public AppointmentsRequest(IBaseGmailClient cnn, String calendarId)
		{
			super(cnn);
			requestUri = StringExtensions.format(ResourceStringDecoder.decode(new byte[] {}),
				new Object[] {Uri.escapeDataString(calendarId)});
			requestName = ResourceStringDecoder.decode(new byte[] {});
		}

		@Override  protected void readResponse(StreamReader sr, HtmlStringBuilder rawResponse)
		{
			// Single-element arrays act as out parameters for the reader; each read replaces the
			// stored appointments rather than appending to them.
			final Appointment[][] appBuffer = {appointments};
			final String[] nextTokenBuffer = {nextPageToken};
			final String[] syncTokenBuffer = {syncToken};
			new AppointmentReader().readAppointments(sr, appBuffer, nextTokenBuffer, syncTokenBuffer);
			appointments = appBuffer[0];
			nextPageToken = nextTokenBuffer[0];
			syncToken = syncTokenBuffer[0];
		}		

		public final Appointment[] getAppointments()
		{
			return appointments;
		}		
	}
