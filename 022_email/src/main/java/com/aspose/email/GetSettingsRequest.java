/*
 * Collects all settings into one dictionary, page by page. addParameters asks for up to maxResults
 * entries and adds the continuation token when one is held. onStreamResponse merges each parsed
 * page into the settings field and, while the server returns a continuation token, runs the next
 * request itself. sendRequest then hands back the accumulated dictionary.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.web.ActionNameMap;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class GetSettingsRequest extends StreamResponseCommand {
    public GetSettingsRequest(IBaseGmailClient client) {
        super(client);
        requestUrl = StringDecoder.charset(new byte[]{});
        httpMethod = StringDecoder.charset(new byte[]{});
    }

    /**
     * Shared by every page fetched through this request object, so it grows with each page.
     */
    private final Dictionary<String, String> settings = new Dictionary<String, String>();
    private String continuationToken;
    private String syncToken;
    private final int maxResults = 10000; // the Max number of settings for one request

    @Override
    protected void addParameters(ActionNameMap requestParams) {
        requestParams.add(StringDecoder.charset(new byte[]{}), Int32Parser.intToString(maxResults));
        // The token is null on the first call and is set by onStreamResponse from the previous
        // page.
        if (continuationToken != null) {
            requestParams.add(StringDecoder.charset(new byte[]{}), continuationToken);
        }
    }

    @Override
    protected void onStreamResponse(StreamReader reader, TextBuilder StringBuilder) {
        Dictionary<String, String>[] result = new Dictionary[1];
        String[] continuation = {continuationToken};
        String[] sync = {syncToken};
        new ResponseParser().parseSettings(reader, result, continuation, sync);

        continuationToken = continuation[0];
        syncToken = sync[0];

        for (KeyValuePair<String, String> pair : result[0]) {
            settings.addItem(pair.getKey(), pair.getValue());
        }
        // Paging stops when a page comes back without a token; each further page adds one nested
        // executeRequest call.
        if (continuationToken != null) {
            executeRequest(); // fetch the next page
        }
    }

    public final Dictionary<String, String> sendRequest() {
        return settings;
    }
}
