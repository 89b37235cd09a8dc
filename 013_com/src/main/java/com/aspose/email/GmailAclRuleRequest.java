package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;

class GmailAclRuleRequest extends GmailAclRequestBase
{
    public GmailAclRuleRequest(IBaseGmailClient client, String calendarId, AccessControlRule rule)
    {
        super(client);
        requestUrl = StringExtensions.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{calendarId, rule.getId()});
        requestMethod = ByteStringDecoder.decode(new byte[]{});
        newRule = rule;
    }
}
