/*
 * Builds a Gmail access-control request whose path is formatted from the calendar type and the
 * rule's id, and keeps the rule for the base request.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailAccessControlRuleRequest extends AccessControlRequest{

    public GmailAccessControlRuleRequest(IBaseGmailClient client, String calType, AccessControlRule rule){
        super(client);
        this.path = StringHelper.format( StringDecoder.decode(new byte[] {}),
                new Object[] {calType, rule.getId() });
        this.accountName = StringDecoder.decode(new byte[] {});
        this.rule = rule;
    }
}
