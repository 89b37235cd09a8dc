/*
 * Access rule request whose URL is formatted from the calendar id and the rule id, and which keeps
 * the rule as newRule; rule must be non-null.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;

class GmailAclRuleRequest extends AccessRuleRequest
{
    public GmailAclRuleRequest(IBaseGmailClient client, String calendarId, AccessControlRule rule)
    {
        super(client);
        baseUrl = StringExtensions.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{calendarId, rule.getId()});
        httpMethod = ByteStringDecoder.decode(new byte[]{});
        newRule = rule;
    }
}
