/*
 * Fetches the access control rules of one calendar through a paged HTTP request. The constructor
 * puts the calendar id into the request URL. addParameters sends the page size and, once a page
 * token is known, that token. onStreamResponse reads one page, adds its rules to a shared list and
 * runs the request again while a page token comes back. sendRequest copies out the gathered rules
 * and gives an empty array if no page has been read.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ActionNameMap;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

@SuppressWarnings("unused")
class AccessControlRulesRequest extends StreamResponseCommand {
    public AccessControlRulesRequest(IBaseGmailClient client, String calendarId) {
        super(client);
        requestUrl = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[]{calendarId});
        httpMethod = StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void addParameters(ActionNameMap parameters) {
        parameters.add(StringDecoder.decode(new byte[] {}), Int32Parser.format(pageSize));
        if (pageToken != null) {
            parameters.add(StringDecoder.decode(new byte[] {}), pageToken);
        }
    }

    @Override
    protected void onStreamResponse(StreamReader sr, TextBuilder data) {
        // The reader returns its results through one-element arrays, which act as out parameters.
        // The tokens go in with their current values and come back updated.
        AccessControlRule[][] newRules = new AccessControlRule[][]{null};
        String[] pageToken1 = new String[]{pageToken};
        String[] syncToken1 = new String[]{syncToken};
        new AccessControlRuleReader().readRules(sr, newRules, pageToken1, syncToken1);
        AccessControlRule[] newRules1 = newRules[0];
        pageToken = pageToken1[0];
        syncToken = syncToken1[0];

        // Rules from every page build up in one list, which is never cleared here.
        rules.addRange(Array.boxing(newRules1));
        // request the next page while the server reports one
        if (pageToken != null) {
            executeCore();
        }
    }

    public final AccessControlRule[] sendRequest() {
        return TypeCaster.castTo(rules.toArray(TypeCaster.createArray(AccessControlRule.class)),
                AccessControlRule[].class);
    }

    private final ArrayList rules = new ArrayList();
    private String pageToken;
    private String syncToken;
    /**
     * The page size is sent with every request as a formatted integer.
     */
    private final int pageSize = 10000;
}
