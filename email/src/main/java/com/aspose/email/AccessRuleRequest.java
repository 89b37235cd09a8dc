/*
 * Sends an access-control rule as a Gmail request. The constructor sets the URL from the rule id
 * and sets the HTTP method. getBody serializes newRule with AclWriter into encoded text, and
 * parseStream reads the response into currentRule. sendRequest does no I/O itself and only returns
 * currentRule as parseStream last left it.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

class AccessRuleRequest extends ProtoResponseCommand {
    protected AccessControlRule currentRule;
    protected AccessControlRule newRule;

    AccessRuleRequest(IBaseGmailClient client) {
        super(client);
    }

    public AccessRuleRequest(IBaseGmailClient client, String ruleId, AccessControlRule rule) {
        super(client);
        baseUrl = StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] {ruleId});
        httpMethod = XorStringDecoder.decode(new byte[] {});
        newRule = rule;
    }

    @Override
    protected byte[] getBody() {
        String body = new AclWriter().serialize(newRule);
        return TextEncoding.getEncoding().getBytes(body);
    }

    @Override
    protected void parseStream(StreamReader reader, TextBuilder resultSoFar) {
        // The one-element array lets readRule replace the rule object. The current rule goes in,
        // and whatever the reader leaves in slot 0 becomes the new currentRule.
        AccessControlRule[] localRule = new AccessControlRule[] { currentRule };
        new AccessControlReader().readRule(reader, localRule);
        currentRule = localRule[0];
    }

    public final AccessControlRule sendRequest() {
        return currentRule;
    }
}
