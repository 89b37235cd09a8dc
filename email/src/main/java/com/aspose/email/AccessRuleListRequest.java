/*
 * Collects one calendar's access control rules across pages. addParameters sends the page size
 * and, after the first page, the next-page token. parseResponse reads a page with
 * AccessControlReader, appends its rules and, while a token comes back, calls execute again, so
 * getRules returns the rules of all pages once the first execute returns.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntHolder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.internal.text.MessageBuilder;

    /*
      Reads ACL rule lists
    */
class AccessRuleListRequest extends GoogleRawResponseHandler {
    /// <summary>
/// Maximum resource per request
/// </summary>
    private final int pageSize = 10000;

    /**
     * Only appended to, so repeated runs of the same instance add to it.
     */
    private final ArrayList rules = new ArrayList();
    private String nextPageToken;
    private String syncToken;

    /// <summary>
    /// Creates new request
    /// </summary>
    /// <param name="client">Client to use for requests to google goods server</param>
    public AccessRuleListRequest(IBaseGmailClient client, String calendarId)
    {
        super(client);
        this.baseUrl = StringHelper.format(ResourceStringDecoder
                        .decode(new byte[]{}), new Object[] {calendarId});
        this.method = ResourceStringDecoder
                    .decode(new byte[]{});
    }

    @Override
    protected void addParameters(NameValueCollection options) {
        
        options.add(ResourceStringDecoder
            .decode(new byte[]{}), IntHolder.toString(
            pageSize));

        
        if (nextPageToken != null)
            options.add(ResourceStringDecoder
                    .decode(new byte[]{}), nextPageToken);
        

    }

    @Override
    protected void parseResponse(StreamReader source, MessageBuilder sb) {
        // Rules start null since each page is new; the token holders carry the current values in,
        // and slot 0 becomes the new state.
        AccessControlRule[][] pRules = new AccessControlRule[][]{null};

        String[] pNextPageToken = new String[]{this.nextPageToken};
        String[] pSyncToken = new String[]{this.syncToken};

        new AccessControlReader().readRules(source, pRules, pNextPageToken, pSyncToken);

        this.nextPageToken = pNextPageToken[0];
        this.syncToken = pSyncToken[0];
        rules.addRange(Array.boxing(pRules[0]));

        // This recursion nests one execute call per extra page on the stack until a page comes
        // back without a token.
        if (this.nextPageToken != null)
            execute();
    }

    /// <summary>
    /// List of access control rules
    /// </summary>
    public final AccessControlRule[] getRules() {
        return TypeCaster.cast(rules.toArray(TypeCaster.newArray(AccessControlRule.class)), AccessControlRule[].class);
    }
}
