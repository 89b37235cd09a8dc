/*
 * Reads a single access control rule, addressed by calendar and rule id, and returns it from
 * sendHttpRequest.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.system.io.f;

class AccessControlRuleRequest extends GmailStreamRequest
{
    private AccessControlRule rule;

    public AccessControlRuleRequest(IBaseGmailClient client, String calendarId, String ruleId) {
        super(client);
        requestPath = r.a(StringDecoder.decode(new byte[] {}), new Object[] { calendarId, ruleId });
        requestMethod = StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void handleStream(f stream, t reader) {
        // The reader fills slot 0, which then replaces rule; rule stays null until handleStream
        // has run.
        final AccessControlRule[] tempVar = new AccessControlRule[] { this.rule };
        new ContactAclReader().readAccessControlRules(stream, tempVar);
        this.rule = tempVar[0];
    }

    public final AccessControlRule sendHttpRequest() {
        return rule;
    }
}
