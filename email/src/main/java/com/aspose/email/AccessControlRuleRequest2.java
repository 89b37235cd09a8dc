/*
 * Request for one access control rule of a calendar: the URI is formatted from a template with the
 * calendar id and the rule id. readResponse parses the reply into an AccessControlRule through
 * AclReader, and getRule returns it, which is null until a reply has been read.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.StreamReader;

class AccessControlRuleRequest2 extends GmailRequestBase
{
	public AccessControlRuleRequest2(IBaseGmailClient client, String calendarId, String ruleID)
	{
		super(client);
		requestUri = StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[]
		{
			calendarId,
			ruleID
		});
		requestName = EncodedStrings.decode(new byte[] {});
	}
	
	private AccessControlRule rule;
	
	/**
	 
	 Parses the results.
	 
	 @param reader The json reader.
	*/
	@Override
	protected void readResponse(StreamReader reader, HtmlStringBuilder result)
	{
		AccessControlRule[] tmpRule = new AccessControlRule[] { rule };
		new AclReader().readRule(reader, tmpRule);
		rule = tmpRule[0];
	}
	
	public final AccessControlRule getRule()
	{
		return rule;
	}
}
