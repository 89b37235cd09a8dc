package com.aspose.email;

import com.aspose.email.internal.runtime.StringHelper;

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
