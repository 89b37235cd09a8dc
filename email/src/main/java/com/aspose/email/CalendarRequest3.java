/*
 * Fetches one calendar by id and has CalendarReader2 fill an ExtendedCalendar from the response.
 * getCalendar returns that calendar, or null before any response has been read.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.io.StreamReader;

 class CalendarRequest3 extends GmailRequestBase
	{	
        private ExtendedCalendar calendar;

		public CalendarRequest3(IBaseGmailClient cnn, String calendarId)
		{
			super(cnn);
			requestUri = StringExtensions.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {calendarId});
			requestName = ResourceStringDecoder.decode(new byte[] {});
		}			

		@Override  protected void readResponse(StreamReader sr, HtmlStringBuilder rawResponse)
		{
			final ExtendedCalendar[] calendarBuffer = {calendar};
			new CalendarReader2().readExtendedCalendar(sr, calendarBuffer);
			calendar = calendarBuffer[0];
		}		

		public final ExtendedCalendar getCalendar()
		{
			return calendar;
		}		
	}
