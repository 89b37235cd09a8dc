/*
 * Configures an access-rule request that updates an existing rule. The target is formatted from
 * the calendar id and the rule's own id, and the rule itself becomes the payload.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailAccessControlUpdate extends AccessRuleRequest {

    public GmailAccessControlUpdate (IBaseGmailClient client, String calendarId, AccessControlRule updatedRule) {
        super(client);

        this.baseUrl = StringHelper.format(XorStringDecoder.decode(new byte[] {}),
                new Object[] { calendarId, updatedRule.getId() });

        this.httpMethod = XorStringDecoder.decode(new byte[] {});

        this.newRule = updatedRule;
    }
}
