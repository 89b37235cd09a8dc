/*
 * Prepares an access-control request for one rule of a calendar. The path is formatted from the
 * calendar id and newRule.getId(), so newRule must be non-null, and the rule is kept for the base
 * class.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class GmailAccessRuleRequest extends AccessControlRequest
{
	public GmailAccessRuleRequest(IBaseGmailClient gmailClient, String calendarId, AccessControlRule newRule)
	{
		super(gmailClient);
		this.path = StringUtils.format(StringDecoder.decode(new byte[] {}),
				new Object[] { calendarId, newRule.getId() });
		this.accountName = StringDecoder.decode(new byte[] {});
		this.rule = newRule;
	}
}
