/*
 * Sets up an extended calendar request for the given calendar, with a fixed HTTP method and base
 * URL. useFlag becomes the request's send-notification setting.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class PatchExtendedCalendarRequest extends ExtendedCalendarRequest
{
	public PatchExtendedCalendarRequest(IBaseGmailClient client, ExtendedCalendar calendar, boolean useFlag) {
		super(client);
		this.baseUrl = StringHelper.concat(new String[] {});
		this.httpMethod = StringDecoder.decode(new byte[] {});
		this.newCalendar = calendar;
		this.sendNotification = useFlag;
	}
}
