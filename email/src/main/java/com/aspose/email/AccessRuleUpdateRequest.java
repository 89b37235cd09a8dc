package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.StreamReader;

/// Represents request used to update single access rule.
class AccessRuleUpdateRequest extends GmailResponseReader
{
    /// Initializes new instance of access rule update request object.
    /// 
    /// <param name="client">Calendar client to use.</param>
    AccessRuleUpdateRequest(IBaseGmailClient client)
    {
    	super(client);
    }

	/// Initializes new instance of access rule update request object.
    /// 
    /// <param name="client">Calendar client to use.</param>
	/// <param name="calendarId">Identifier inserted into the request path.</param>
	/// <param name="accessControlRule">New access rule.</param>
    public AccessRuleUpdateRequest(IBaseGmailClient client, String calendarId, AccessControlRule accessControlRule)
    {
    	super(client);

		this.url = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{calendarId});
        this.httpMethod = StringDecoder.decodeString(new byte[]{});
        this.newRule = accessControlRule;
    }

	/// Current access rule.
    protected AccessControlRule currentRule;

	/// New access rule.
    protected AccessControlRule newRule;

    /// Gets the request content.
    /// 
    /// <returns></returns>
    @Override
    protected byte[] getRequestBody()
    {
        String newRuleString = new AclRuleWriter().serialize(newRule);
        return Encoding.getUTF8().encode(newRuleString);
    }

	/// Parse a response.
    /// 
    /// <param name="reader">JSON source data.</param>
	/// <param name="requestId"></param>
    @Override
    protected void parseStream(StreamReader reader, TextBuilder requestId)
    {
		AccessControlRule[] out = {
			currentRule
		};
        new AclRulesReader().readRule(reader, out);
		currentRule = out[0];
    }

	/// Gets the access rule received from server.
    /// 
    /// <returns>Returns updated access rule object.</returns>
    public final AccessControlRule sendRequest()
    {
        return currentRule;
    }
}
