/*
 * Fetches one calendar access control rule through the raw-response handler: the constructor
 * builds the request URI from the calendar and rule ids, parseResponse reads the rule from the
 * response stream, and sendRequest returns the stored rule.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.io.StreamReader;

class AccessControlRuleRequest extends GoogleRawResponseHandler
{
    private AccessControlRule rule;

    public AccessControlRuleRequest(IBaseGmailClient client, String calendarId, String ruleId)
    {
        super(client);
        requestUri = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { calendarId, ruleId });
        httpMethod = StringDecoder.decode(new byte[] {});
    }
    
    @Override
    protected void parseResponse(StreamReader stream, StringBuilderWrapper json)
    {
        // The one-element array lets readRule hand back a replacement rule object.
        AccessControlRule[] ar_rule = new AccessControlRule[] { rule };
        new AclListReader().readRule(stream, ar_rule);
        rule = ar_rule[0];
    }

	public final AccessControlRule sendRequest()
	{
		return rule;
	}
}
