package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.StreamReader;

/** 
 Represents ACL request in Gmail
 <seealso cref=" AccessControlRule "/>
*/
class GmailAclRequest extends ProtoResponseCommand
{
	private AccessControlRule rule;

	public GmailAclRequest(final IBaseGmailClient client, final String calendarId,
		final String ruleId)
        {
		super(client);
		requestPath = StringHelper.format(zblm.a(new byte[]{}), new Object[] { calendarId,
			ruleId });
		requestMethod = zblm.a(new byte[]{});
	}

	@Override
	protected void parseStream(final StreamReader streamReader, TextBuilder requestUri)
    {
		AccessControlRule[] rule = new AccessControlRule[]{this.rule};

        new AccessControlReader().readRule(streamReader, rule);

        this.rule = rule[0];
	}

	/** 
	 Gets the rule read from the response.
	 
	 @return the access control rule
	*/
	public final AccessControlRule sendRequest()
        {
		return rule;
	}
}
