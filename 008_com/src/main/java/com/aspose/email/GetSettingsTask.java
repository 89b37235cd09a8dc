/*
 * Collects settings page by page. addParameters sends a page size of 10000, plus the continuation
 * token once one is known. readResponse parses each page, merges its entries into the shared
 * settings dictionary and stores the new continuation and sync tokens. A non-null continuation
 * token after a page triggers fetchNextPage, so addParameters sees the token stored by the
 * previous page.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GenderHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

import java.util.Iterator;

class GetSettingsTask extends ResponseStreamHandler {
    /**
     * Accumulates the entries of every page parsed by this handler, and getSettings returns this
     * same instance.
     */
    private final Dictionary<String, String> settings = new Dictionary<String, String>();
    private String continuationToken;
    private String syncToken;
    private final int pageSize = 10000;

    public final Dictionary<String, String> getSettings() {
        return settings;
    }

    public GetSettingsTask(IBaseGmailClient client) {
        super(client);
        this.endpoint = zbfb.a(new byte[]{});
        this.queryString = zbfb.a(new byte[]{});
    }

    @Override
    protected void addParameters(com.aspose.email.internal.f.ParameterCollection queryParameters) {
        queryParameters.add(zbfb.a(new byte[]{}), GenderHelper.toText(pageSize));
        if (continuationToken != null) {
            queryParameters.add(zbfb.a(new byte[]{}), continuationToken);
        }
    }

    @Override
    protected void readResponse(StreamReader stream,
            com.aspose.email.internal.ae.StringBuilder stringBuilder) {
        Dictionary settings[] = new Dictionary[1];
        // The out-parameter arrays are seeded with the current tokens, so a token the parser
        // leaves untouched keeps its previous value.
        String continuationToken[] = {this.continuationToken};
        String syncToken[] = {this.syncToken};
        ResponseParser parser = new ResponseParser();
        parser.parse(stream, settings, continuationToken, syncToken);
        this.continuationToken = continuationToken[0];
        this.syncToken = syncToken[0];
        // The parser must fill settings[0], because a null dictionary there would throw
        // NullPointerException on this call.
        Iterator<KeyValuePair<String, String>> iterator = settings[0].iterator();
        do {
            if (!iterator.hasNext()) break;
            KeyValuePair<String, String> item = iterator.next();
            this.settings.addItem(item.getKey(), item.getValue());
        } while (true);
        // A continuation token means more pages are available
        if (this.continuationToken != null) {
            fetchNextPage();
        }
    }
}
