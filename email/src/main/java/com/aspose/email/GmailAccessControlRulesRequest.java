/*
 * Fetches all of a user's access-control rules page by page. Each request asks for up to 10000
 * rules and, after the first, sends the page token from the previous reply. parseResponse appends
 * each page to rules and runs execute again while a page token comes back. getRules therefore
 * returns every page gathered by this instance.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;

class GmailAccessControlRulesRequest extends XmlResponseHandler
{
    private String pageToken;
    private String syncToken;
    private final int PAGE_SIZE = 10000;
    private final ArrayList rules = new ArrayList();

    public GmailAccessControlRulesRequest(IBaseGmailClient client, String user)
    {
        super(client);
        path = com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
                user
        });
        accountName = StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void addQueryParameters(com.aspose.email.internal.collections.NameValueCollection parameters)
    {
        parameters.add(StringDecoder.decode(new byte[] {}), com.aspose.email.internal.core.IntHelper.toText(PAGE_SIZE));
        // The first request has no page token yet, so only the page size is sent.
        if (pageToken != null)
        {
            parameters.add(StringDecoder.decode(new byte[] {}), pageToken);
        }
    }

    @Override
    protected void parseResponse(com.aspose.email.system.io.StreamReader reader, com.aspose.email.internal.text.ItemTarget writer)
    {
        AccessControlRule[][] ruleOut = new AccessControlRule[][] {
                null
        };
        String[] state = new String[] {
                pageToken
        };
        String[] stateOut = new String[] {
                syncToken
        };
        new AccessControlReader().readRules(reader, ruleOut, state, stateOut);
        AccessControlRule[] newRules = ruleOut[0];
        pageToken = state[0];
        syncToken = stateOut[0];
        rules.addRange(Array.boxing(newRules));
        // request the next page while a page token is returned
        if (pageToken != null)
        {
            // This call runs inside the current parseResponse, so each extra page adds one level
            // of nesting. It stops when the reader leaves pageToken null.
            execute();
        }
    }

    public final AccessControlRule[] getRules()
    {
        // Copies the accumulated list into a new typed array on each call.
        return com.aspose.email.internal.interop.TypeHelper.cast(
                rules.toArray(com.aspose.email.internal.interop.TypeHelper.createArray(AccessControlRule.class)),
                AccessControlRule[].class);
    }
}
