/*
 * Sets up an access-rule request for one calendar. The request address is formatted from the
 * calendar id and the rule's id, and the rule is kept for the base request.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Represents GmailAccessRuleRequest
 */
class GmailAccessRuleRequest extends AclRuleRequest {
    /**
     * Initializes a new instance of <see cref="GmailAccessRuleRequest"/> class.
     */
    public GmailAccessRuleRequest(IBaseGmailClient client, String calendarId, AccessControlRule rule) {
        super(client);
        // rule must be non-null, because its id is read while the address is built.
        this.requestUri = StringHelper.format(ByteStringHelper.decode(new byte[] {}),
                new Object[] { calendarId, rule.getId() });
        this.httpMethod = ByteStringHelper.decode(new byte[] {});
        this.rule = rule;
    }
}
