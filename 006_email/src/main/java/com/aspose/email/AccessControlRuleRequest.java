/*
 * Fetches one access control rule of a calendar. The constructor fills the inherited request path
 * and method from a decoded template with calendarId and ruleId. readResponse parses the reply
 * into rule, which getRule then returns.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.StreamReader;

class AccessControlRuleRequest extends GmailRequest
{
	private AccessControlRule rule;
	public AccessControlRuleRequest(IBaseGmailClient client, String calendarId, String ruleId)
	{
		super(client);
		(requestPath) = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{calendarId, ruleId});
		(requestMethod) = XorStringDecoder.decode(new byte[]{});
	}
	@Override
	protected void readResponse(StreamReader stream, MessageBuilder builder)
	{

		// The one-element array is an out-parameter, so AclReader can replace the rule; rule stays
		// null until a response has been read.
		AccessControlRule message1 [] = new AccessControlRule[]{rule};
		new AclReader().readRules(stream, message1);
		(rule) = message1[0];
	}
	public final AccessControlRule getRule()
	{
		return rule;
	}
}
