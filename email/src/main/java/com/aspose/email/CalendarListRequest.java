/*
 * Gathers a calendar list across result pages, with optional filters. showDeleted and accessRole
 * must be set before the request runs, because addQueryParams reads them when it builds the query.
 * addQueryParams always adds the page size, and adds the access role only when it is non-zero, the
 * page token only after a page has returned one, and the deleted flag only when it is true.
 * readResponse appends each page's calendars and calls fetchNextPage while a next token remains,
 * and getCalendars returns every collected entry.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.BooleanFormatter;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.internal.f.QueryParameters;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

 class CalendarListRequest extends GmailRequestBase
	{	
		private final ArrayList calendars = new ArrayList();
        private String nextPageToken;
        private boolean showDeleted;
        /**
         * 0 means no access-role filter; any other value is written as the AccessRole enum name
         * for that value.
         */
        private int accessRole = 0;
        private String syncToken;
        private final int pageSize = 10000;

		public CalendarListRequest(IBaseGmailClient cnn)
		{
			super(cnn);
			requestUri = ResourceStringDecoder.decode(new byte[] {}); 
			requestName = ResourceStringDecoder.decode(new byte[] {});
		}		

		@Override  protected void addQueryParams(QueryParameters query)
		{
			query.add(ResourceStringDecoder.decode(new byte[] {}), NumberParser.toString(10000));
			if (accessRole != 0)
				query.add(ResourceStringDecoder.decode(new byte[] {}), EnumExtensions.toString(AccessRole.class, accessRole));
			if (nextPageToken!= null)
				query.add(ResourceStringDecoder.decode(new byte[] {}), nextPageToken);
			if (showDeleted)
				query.add(ResourceStringDecoder.decode(new byte[] {}), BooleanFormatter.format(showDeleted));
		}		

		@Override protected void readResponse(
			StreamReader sr,
			HtmlStringBuilder rawResponse)
		{
			// The calendar slot starts null and receives the page the reader parsed, while the
			// token slots carry the current values in and the new ones out.
			final ExtendedCalendar[][] calendarsBuffer = {null};
			final String[] nextTokenBuffer = {nextPageToken};
			final String[] syncTokenBuffer = {syncToken};
			new CalendarReader2().readCalendarList(sr, calendarsBuffer, nextTokenBuffer, syncTokenBuffer);
			final ExtendedCalendar[] cals = calendarsBuffer[0];
			nextPageToken = nextTokenBuffer[0];
			syncToken = syncTokenBuffer[0];

			// Appending rather than replacing is what lets calendars from all pages accumulate.
			calendars.addRange(Array.boxing(cals));
			if (nextPageToken!= null)
			{
				fetchNextPage();
			}
		}		

		public final void setShowDeleted(boolean value)
		{
			showDeleted = value;
		}		

		public final void setAccessRole(int value)
		{
			accessRole = value;
		}		

		public final ExtendedCalendar[] getCalendars()
		{
			return TypeCast.castArray(calendars.toArray(TypeCast.newArray(ExtendedCalendar.class)), ExtendedCalendar[].class);
		}		
	}
