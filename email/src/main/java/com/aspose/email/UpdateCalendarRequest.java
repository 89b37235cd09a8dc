/*
 * Sets up a calendar request that sends the given calendar with the HTTP method and base URL fixed
 * in the constructor.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class UpdateCalendarRequest extends CalendarRequest
{
	public UpdateCalendarRequest(IBaseGmailClient client, Calendar calendar) {
		super(client);
		this.baseUrl = StringHelper.concat(new String[] {});
		this.httpMethod = StringDecoder.decode(new byte[] {});
		this.newCalendar = calendar;
	}
}
