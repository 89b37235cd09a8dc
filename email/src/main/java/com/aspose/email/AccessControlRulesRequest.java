/*
 * Gathers every access control rule of a calendar across pages. The constructor sets the base URL
 * and method, addParameters sends the fixed page size and any stored page token, and parseResponse
 * appends each page's rules to the list, calling execute again while a page token comes back.
 * sendRequest copies the gathered rules into a typed array without sending anything.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class AccessControlRulesRequest extends GoogleRawResponseHandler
{
	private String pageToken;
	private String syncToken;
	private final int pageSize = 10000;
	/**
	 * Holds rules from all pages in arrival order; nothing here clears it, so each execution
	 * appends to what earlier ones collected.
	 */
	private final ArrayList rules = new ArrayList();

    public AccessControlRulesRequest(IBaseGmailClient client, String calendarId)
    {
        super(client);
        baseUrl = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { calendarId });
        method = StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void addParameters(NameValueCollection parameters)
    {
        parameters.add(StringDecoder.decode(new byte[] {}), IntFormatter.toString(pageSize));
        // Omitted on the first request, while pageToken is still null; once a page returns a token
        // it asks for the following page.
        if (pageToken != null)
        {
            parameters.add(StringDecoder.decode(new byte[] {}), pageToken);
        }
    }

    @Override
    protected void parseResponse(StreamReader stream, MessageBuilder json)
    {
        AccessControlRule[][] ar_rules = new AccessControlRule[][] { null };
        String[] str_pageToken = new String[] { pageToken };
        String[] str_syncToken = new String[] { syncToken };
        new AclListReader().readRules(stream, ar_rules, str_pageToken, str_syncToken);
        AccessControlRule[] _rules = ar_rules[0];
        this.pageToken = str_pageToken[0];
        this.syncToken = str_syncToken[0];

        rules.addRange(Array.boxing(_rules));
        // fetch the next page while the server returns a page token
        if (pageToken != null)
        {
            // Each page nests one more execute and parseResponse call, so depth grows with the
            // number of pages.
            execute();
        }
    }

	public final AccessControlRule[] sendRequest()
	{
		return TypeCaster.cast(rules.toArray(TypeCaster.newArray(AccessControlRule.class)), AccessControlRule[].class);
	}
}
