package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.io.StreamReader;

/*
      Reads ACL rule resource
    */
class AccessRuleRequest2 extends GoogleRawResponseHandler {
    private AccessControlRule rule;

    /// <summary>
    /// Creates new request
    /// </summary>
    /// <param name="client">Client to use for requests to google goods server</param>
    public AccessRuleRequest2(IBaseGmailClient client, String calendarId, String ruleId)
    {
        super(client);
        this.baseUrl = StringHelper.format(ResourceStringDecoder
                        .decode(new byte[]{}), new Object[] {calendarId, ruleId});
        this.method = ResourceStringDecoder
                    .decode(new byte[]{});
    }

    @Override
    protected void parseResponse(StreamReader source, MessageBuilder sb) {
        AccessControlRule[] pRule = new AccessControlRule[]{this.rule};
        new AccessControlReader().readRule(source, pRule);
        this.rule = pRule[0];
    }

    /// <summary>
    /// Requested ACL rule
    /// </summary>
    public final AccessControlRule getRule() {
        return rule;
    }
}
