/*
 * Lists the access control rules of a calendar page by page. addParameters asks for up to 10000
 * rules per page and passes the current page token. parseResponse reads each page, appends its
 * rules and calls execute again while a token comes back. getRules copies the accumulated list
 * into a typed array.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class AccessControlRuleListRequest extends GoogleRawResponseHandler
{
	private final ArrayList rules = new ArrayList();
	private String pageToken;
	private String syncToken;
	private final int pageSize = 10000;

	public AccessControlRuleListRequest(IBaseGmailClient client, String calendarId)
	{
		super(client);
		(baseUrl) = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{calendarId});
		(method) = XorStringDecoder.decode(new byte[]{});
	}

	@Override
	protected void addParameters(NameValueCollection parameters)
	{
		// The literal 10000 matches the pageSize field.
		parameters.add(XorStringDecoder.decode(new byte[]{}), IntFormatter.format(10000));
		if (pageToken != null)
		{
			parameters.add(XorStringDecoder.decode(new byte[]{}), pageToken);
		}
	}
	@Override
	protected void parseResponse(StreamReader stream, MessageBuilder builder)
	{

		// One-element arrays act as out-parameters for AccessControlReader; the token slots start
		// with the current values, so the reader can keep or replace them.
		AccessControlRule [][] message1 = new AccessControlRule[][]{null};
		String [] message2 = new String[]{pageToken};
		String [] message3 = new String[]{syncToken};
		new AccessControlReader().readRules(stream, message1, message2, message3);
		(pageToken) = message2[0];
		(syncToken) = message3[0];
		// The list is only ever appended to, so rules from every page reach getRules.
		rules.addRange(Array.boxing(message1[0]));
		// more results remain while a page token is returned
		if (pageToken != null)
		{
			// execute is called from inside parsing, so the next page is requested before this
			// call returns.
			execute();
		}
	}
	public final AccessControlRule []getRules()
	{
		return TypeCast.cast(rules.toArray(TypeCast.newArray(AccessControlRule.class)), AccessControlRule[].class);
	}
}
