/*
 * Gathers user settings into one dictionary over several pages. Each request asks for up to 10000
 * entries and adds the stored sync token when one is set. parseStream stores the tokens returned
 * by the parser, adds every returned pair to settings, and asks for another page while a sync
 * token is present. sendRequest returns the dictionary built up across all pages.
 */
package com.aspose.email;

import com.aspose.email.internal.common.IntHelper;
import com.aspose.email.internal.http.RequestParameters;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class GetSettingsRequest extends ProtoResponseCommand {
    /**
     * The dictionary is created once and kept across pages, so entries from earlier pages remain
     * when later pages are parsed.
     */
    private final Dictionary<String, String> settings = new Dictionary<String, String>();

    public GetSettingsRequest(IBaseGmailClient client) {
        super(client);
        this.baseUrl = StringDecoder.decode(new byte[]{});
        this.httpMethod = StringDecoder.decode(new byte[]{});
    }

    private String syncToken;
    private String nextSyncToken;

    private final int pageSize = 10000;

    @Override
    protected void addQueryParams(RequestParameters httpParams) {
        httpParams.add(StringDecoder.decode(new byte[]{}), IntHelper.toString(pageSize));
        if (this.syncToken != null) {
            httpParams.add(StringDecoder.decode(new byte[]{}), this.syncToken);
        }
    }

    @Override
    protected void parseStream(StreamReader read_stream, TextBuilder sb) {
        ResponseParser parser = new ResponseParser();
        // One-element arrays act as out parameters; readBody must fill newSettings[0], since the
        // loop below throws NullPointerException if it stays null.
        Dictionary<String, String>[] newSettings = new Dictionary[1];
        String[] syncToken = {this.syncToken};
        String[] nextSyncToken = {this.nextSyncToken};
        parser.readBody(read_stream, newSettings, syncToken, nextSyncToken);
        this.syncToken = syncToken[0];
        this.nextSyncToken = nextSyncToken[0];
        for (KeyValuePair<String, String> item : newSettings[0]) {
            this.settings.addItem(item.getKey(), item.getValue());
        }

        // Paging continues only while a sync token comes back, so a reply without one ends the
        // sequence.
        if (this.syncToken != null) {
            requestNextPage();
        }
    }


    public final Dictionary<String, String> sendRequest() {
        return settings;
    }
}
