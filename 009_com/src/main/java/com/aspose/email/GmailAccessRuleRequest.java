/*
 * Gmail stream request around one access control rule. getRequestBody formats pendingRule with
 * AclRuleFormatter and turns the text into bytes with l.r().c. handleStream reads the response
 * stream into currentRule through ContactAclReader. sendHttpRequest only returns what handleStream
 * last stored, which is null before it has run.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.system.io.f;

class GmailAccessRuleRequest extends GmailStreamRequest
{
	protected AccessControlRule pendingRule;
	protected AccessControlRule currentRule;
	
	public GmailAccessRuleRequest(IBaseGmailClient client, String calendarId, AccessControlRule rule)
	{
		super(client);
		path = r.a(StringDecoder.decode(new byte[]{}), new Object[] { calendarId });
		query = StringDecoder.decode(new byte[]{});
		pendingRule = rule;
	}
	
	/**
	 * This form sets no path, no query and no pendingRule, so pendingRule stays null.
	 */
	GmailAccessRuleRequest(IBaseGmailClient client)
	{
		super(client);
	}
	
	@Override
    protected byte[] getRequestBody()
	{
		AclRuleFormatter formatter = new AclRuleFormatter();
		String result = formatter.formatRule(pendingRule);
		return l.r().c(result);
	}
	
	@Override
    protected void handleStream(f stream, t response)
	{
		// The one-element array lets readAccessControlRules replace the rule. It starts out
		// holding the current rule.
		AccessControlRule[] rule_Ref = new AccessControlRule[] { currentRule };
		ContactAclReader aclReader = new ContactAclReader();
		aclReader.readAccessControlRules(stream, rule_Ref);
		currentRule = rule_Ref[0];
	}
	
	public final AccessControlRule sendHttpRequest()
	{
		return currentRule;
	}
}
