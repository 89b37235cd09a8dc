package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

/**
 * Class to handle a calendar request.
 */
class GmailCalendarRequest extends CalendarRequest {
	/**
	 * Initializes a new instance of the GmailCalendarRequest class with the
	 * specified session.
	 * 
	 * @param context
	 *            The context.
	 * @param newCalendarData
	 *            The calendar data.
	 */
	public GmailCalendarRequest(IBaseGmailClient context, Calendar newCalendarData) {
		super(context);
		this.requestUrl = StringUtil.concat(new String[] {});
		this.httpMethod = ByteStringDecoder.decode(new byte[] {});
		this.newCalendar = newCalendarData;
	}
}
