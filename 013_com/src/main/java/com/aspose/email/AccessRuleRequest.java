/*
 * Sends one access control rule as a Gmail request and keeps the rule read back from the response.
 * The constructor that takes acl formats the request URI with acl, sets the HTTP method and stores
 * the rule to send in newRule. serialize turns newRule into text bytes in the default encoding,
 * and parseResponse fills rule, which getRule then returns.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

class AccessRuleRequest extends GmailRequest
{

	AccessRuleRequest(IBaseGmailClient client)
	{
		super(client);
	}

	public AccessRuleRequest(IBaseGmailClient client, String acl, AccessControlRule rule)
	{
		super(client);
		// acl is the only argument placed into the URI format string.
		requestUri = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), (new Object[] {acl } ));
		httpMethod = ResourceStringDecoder.decode(new byte[]{});
		newRule = rule;
	}
	protected AccessControlRule rule;

	public final AccessControlRule getRule()
	{
		return this.rule;
	}
	protected AccessControlRule newRule;

	@Override
	protected byte[] serialize()
	{
		AccessRuleSerializer serializer = new AccessRuleSerializer();
		String s = serializer.formatRule(this.newRule);
		return TextEncoding.getDefault().getBytes(s);
	}
	
	@Override
	protected void parseResponse(StreamReader reader, MessageBuilder mb)
	{
		// The reader works on a one-element array, so it receives the current rule and can replace
		// it; whatever sits in slot zero afterwards becomes the stored rule.
		AccessControlRule[] rl = new AccessControlRule[] { this.rule };
		AccessControlReader acl = new AccessControlReader();
		acl.readRule(reader, rl);
		this.rule = rl[0];
	}

}
