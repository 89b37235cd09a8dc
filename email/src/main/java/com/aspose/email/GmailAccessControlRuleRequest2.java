/*
 * Requests one access-control rule. The path is formatted from the user and rule id, and
 * parseResponse reads the reply with AclReader into rule, which getRule returns.
 */
package com.aspose.email;

class GmailAccessControlRuleRequest2 extends XmlResponseHandler
{
    private AccessControlRule rule;

    public GmailAccessControlRuleRequest2(IBaseGmailClient client, String user, String ruleId)
    {
        super(client);
        path = com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
                user,
                ruleId
        });
        accountName = StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void parseResponse(com.aspose.email.system.io.StreamReader reader, com.aspose.email.internal.text.ItemTarget writer)
    {
        // The holder is seeded with the current rule, so a reader that stores nothing leaves rule
        // unchanged.
        AccessControlRule[] ruleOut = new AccessControlRule[] {
                rule
        };
        new AclReader().readRule(reader, ruleOut);
        rule = ruleOut[0];
    }

    public final AccessControlRule getRule()
    {
        return rule;
    }
}
