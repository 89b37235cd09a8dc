/*
 * A Gmail-client request that sends an access control rule and reads the rule the server answers
 * with. getBody serializes the rule as text in the default encoding, and processStream parses the
 * answer into parsedRule. sendRequest only returns that stored rule, so it is null until
 * processStream has run.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.StreamReader;

class AclRuleRequest extends StreamResponseCommand {
    protected AccessControlRule rule;
    protected AccessControlRule parsedRule;

    AclRuleRequest(IBaseGmailClient request) {
        super(request);
    }

    public AclRuleRequest(IBaseGmailClient request, String id, AccessControlRule rule) {
        super(request);
        // The id fills the first placeholder of the resource template, giving the request URL.
        this.url = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{id});
        this.method = ResourceStringDecoder.decode(new byte[]{});
        this.rule = rule;
    }

    @Override
    protected byte[] getBody() {
        String body = new AclRuleSerializer().serialize(this.rule);
        return Encodings.getDefault().encode(body);
    }

    @Override
    protected void processStream(StreamReader stream, TextBuffer e) {
        // The one-element array lets readRule replace the rule it is handed; the result is copied
        // back into parsedRule afterwards.
        AccessControlRule[] aclRule = new AccessControlRule[]{this.parsedRule};
        AclRulesReader reader = new AclRulesReader();
        reader.readRule(stream, aclRule);
        this.parsedRule = aclRule[0];
    }

    public final AccessControlRule sendRequest() {
        return this.parsedRule;
    }
}
