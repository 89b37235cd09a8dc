package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

/**
 * Class to handle an extended calendar request.
 */
class GmailExtendedCalendarRequest extends ExtendedCalendarRequest {
	/**
	 * Initializes a new instance of the GmailExtendedCalendarRequest class
	 * with the specified session.
	 * 
	 * @param context
	 *            The context.
	 * @param newCalendarData
	 *            The calendar data.
	 * @param addColor
	 *            The flag value.
	 */
	public GmailExtendedCalendarRequest(IBaseGmailClient context, ExtendedCalendar newCalendarData, boolean addColor) {
		super(context);
		this.requestUrl = StringUtil.concat(new String[] {});
		this.httpMethod = ByteStringDecoder.decode(new byte[] {});
		this.newCalendar = newCalendarData;
		this.flag = addColor;
	}
}
