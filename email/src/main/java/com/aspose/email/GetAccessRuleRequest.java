/*
 * Request command for a single access rule, with its URL formatted from the resource and rule ids.
 * When the response stream is processed, AclRulesReader.readRule parses the rule into this object.
 * getRule returns that rule, or null before any response is processed.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.StreamReader;

class GetAccessRuleRequest extends StreamResponseCommand {
    public GetAccessRuleRequest(IBaseGmailClient client, String resourceId, String ruleId) {
        super(client);
        this.url = StringHelper.format(StringExtensions.decode(new byte[]{}), new Object[]{resourceId, ruleId});
        this.method = StringExtensions.decode(new byte[]{});
    }

    private AccessControlRule rule;

    @Override
    protected void processStream(StreamReader stream, TextBuffer buffer) {
        // Seeded with the current rule, which the reader may replace through the array.
        AccessControlRule[] rules = {this.rule};
        new AclRulesReader().readRule(stream, rules);
        this.rule = rules[0];
    }

    public final AccessControlRule getRule() {
        return this.rule;
    }
}
