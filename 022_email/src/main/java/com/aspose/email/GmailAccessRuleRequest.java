package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

/**
 * Class to handle an access control rule request.
 */
class GmailAccessRuleRequest extends AccessControlRuleRequest {
	/**
	 * Initializes a new instance of the GmailAccessRuleRequest class with the
	 * specified session.
	 * 
	 * @param context
	 *            The context.
	 * @param calendarId
	 *            The calendar id.
	 * @param newRuleData
	 *            The new rule/rule data.
	 */
	public GmailAccessRuleRequest(IBaseGmailClient context, String calendarId, AccessControlRule newRuleData) {
		super(context);
		this.requestUrl = StringUtil.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { calendarId, newRuleData.getId() });
		this.httpMethod = ByteStringDecoder.decode(new byte[] {});
		this.newRule = newRuleData;
	}
}
