/*
 * Sends an access control rule for one calendar and reads back the stored rule. The constructor
 * formats calendarId into requestUri and keeps the rule in newRule. buildRequestBody writes it as
 * ASCII, and readResponse parses the reply into rule for getRule.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.io.StreamReader;

class AccessControlRuleRequest extends GmailRequestBase {
    protected AccessControlRule rule;
    protected AccessControlRule newRule;

    /**
     * Leaves requestUri, requestName and newRule unset, so a subclass has to assign them.
     */
    AccessControlRuleRequest(IBaseGmailClient client) {
        super(client);
    }

    public AccessControlRuleRequest(IBaseGmailClient client, String calendarId, AccessControlRule rule) {
        super(client);
        this.requestUri = StringHelper.format(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), new Object[]{calendarId});
        this.requestName = com.aspose.email.ResourceStringDecoder.decode(new byte[]{});
        this.newRule = rule;
    }

    @Override
    protected byte[] buildRequestBody() {
        String value;
        value = new AccessControlRuleWriter().formatRule(this.newRule);
        return com.aspose.email.internal.text.AsciiEncoder.getInstance().getBytes(value);
    }

    @Override
    protected void readResponse(StreamReader reader, HtmlStringBuilder text) {
        // The one-element array lets readRule replace the reference, starting from the current
        // rule.
        AccessControlRule[] value = new AccessControlRule[]{this.rule};
        (new AclReader()).readRule(reader, value);
        this.rule = value[0];
    }

    public final AccessControlRule getRule() {
        return this.rule;
    }
}
