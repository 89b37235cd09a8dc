/*
 * Lists the access rules of a resource page by page. collectParams adds the page size and, when
 * one is held, the page token. processStream reads one page with AclRulesReader, appends its rules
 * to collected and stores the returned tokens. It then calls execute again while pageToken is
 * non-null, and getRules returns everything collected so far.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class ListAccessRulesRequest extends StreamResponseCommand {
    private final ArrayList collected = new ArrayList();

    private String pageToken;

    private String nextPageToken;
    /**
     * Page size sent with every request.
     */
    private final int maxResults = 10000;

    public ListAccessRulesRequest(IBaseGmailClient client, String resourceId) {
        super(client);
        this.url = StringHelper.format(StringExtensions.decode(new byte[]{}), new Object[]{resourceId});
        this.method = StringExtensions.decode(new byte[]{});
    }

    @Override
    protected void collectParams(NameValueCollection parameters) {
        parameters.add(StringExtensions.decode(new byte[]{}), NumberFormatter.format(maxResults));

        // No token is sent on the first request.
        if (pageToken != null) {
            parameters.add(StringExtensions.decode(new byte[]{}), pageToken);
        }
    }

    @Override
    protected void processStream(StreamReader stream, TextBuffer buffer) {
        AccessControlRule[][] items = {null};
        // Seeded with the current tokens; the reader writes the new values back through these
        // arrays.
        String[] token = {this.pageToken};

        String[] nexToken = {this.nextPageToken};

        new AclRulesReader().readRules(stream, items, token, nexToken);

        AccessControlRule[] array = items[0];
        pageToken = token[0];
        nextPageToken = nexToken[0];

        // Rules accumulate across pages in the same list, so reusing one instance keeps earlier
        // results.
        collected.addRange(Array.boxing(array));

        // more pages remain while a token is present
        if (pageToken != null) {
            // Each further page nests another call inside this one, so stack depth grows with the
            // page count.
            execute();
        }
    }

    /**
     * Converts the collected rules to an AccessControlRule array.
     */
    public final AccessControlRule[] getRules() {
        return TypeConverter.castTo(collected.toArray(TypeConverter.typeOf(AccessControlRule.class)),
                AccessControlRule[].class);
    }
}
