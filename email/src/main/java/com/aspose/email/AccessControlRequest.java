/*
 * Builds an access-control request. The inherited path is formatted with the user id, the body is
 * the rule written by AccessControlWriter in the default text encoding, and parseResponse reads
 * the reply into resultRule, which getResultRule returns.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

class AccessControlRequest extends XmlResponseHandler
{
	protected AccessControlRule resultRule;
	protected AccessControlRule rule;

	AccessControlRequest(IBaseGmailClient service)
	{
		super(service);
	}

	public AccessControlRequest(IBaseGmailClient service, String userId, AccessControlRule rule)
	{
		super(service);


		path = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {userId});
		accountName = StringDecoder.decode(new byte[] {});

		this.rule = rule;
	}

	@Override
	protected byte[] getRequestBody()
	{
		String str = new AccessControlWriter().toRuleString(rule);
		return TextEncoding.getDefault().getBytes(str);
	}

	@Override
	protected void parseResponse(StreamReader reader, ItemTarget writer)
	{
		// The one-element array lets readRule replace the result, and it receives the previous
		// value as its starting point.
		AccessControlRule[] result = new AccessControlRule[] {this.resultRule};
		new AclReader().readRule(reader, result);
		this.resultRule = result[0];
	}

	public final AccessControlRule getResultRule()
	{
		return this.resultRule;
	}
}
