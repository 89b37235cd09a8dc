/*
 * Prepares an access-rule request. The URI comes from r.a given a decoded template, the calendar
 * id and the rule's id, and the rule is kept as pendingRule.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;

class GmailAclRuleRequest extends GmailAccessRuleRequest {
    public GmailAclRuleRequest(IBaseGmailClient client, String calendarId, AccessControlRule rule) {
        super(client);
        requestUri = r.a(StringDecoder.decode(new byte[]{}), new Object[]{calendarId, rule.getId()});
        requestMethod = StringDecoder.decode(new byte[]{});
        pendingRule = rule;
    }
}
