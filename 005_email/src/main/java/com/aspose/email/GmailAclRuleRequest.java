/*
 * Prepares a request for one calendar access rule: the URL combines the calendar id with the
 * rule's id, and the rule is kept for sending.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailAclRuleRequest extends AccessControlRuleRequest
{
	public GmailAclRuleRequest(IBaseGmailClient client, String calendarId, AccessControlRule newRule)
	{
		super(client);
		this.requestUrl = StringHelper.format(zbfi.a(new byte[]{}), new Object[]{calendarId, newRule.getId()});
		this.requestMethod = zbfi.a(new byte[]{});
		this.newRule = newRule;
	}
}
