/*
 * Collects a paged key/value listing from the Google API into one dictionary. Each request asks
 * for up to 10000 entries and carries the current page token once one is known. parseResponse
 * merges the page's pairs into items and stores the next page token and sync token. It runs the
 * request again for as long as a page token is returned.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

import java.util.Iterator;

class GmailPagedListRequest extends GoogleRawResponseHandler {
    private final Dictionary items;
    private String pageToken;
    private String syncToken;
    private final int maxResults;

    public GmailPagedListRequest(IBaseGmailClient iBaseGmailClient) {
        super(iBaseGmailClient);
        this.items = new Dictionary();
        this.maxResults = 10000;
        this.baseUrl = EncodedStrings.decode(new byte[0]);
        this.method = EncodedStrings.decode(new byte[0]);
    }

    @Override
    protected void addParameters(NameValueCollection parameters) {
        parameters.add(EncodedStrings.decode(new byte[0]), IntFormatter.format(10000));
        if (this.pageToken != null) {
            parameters.add(EncodedStrings.decode(new byte[0]), this.pageToken);
        }
    }

    @Override
    protected void parseResponse(StreamReader streamReader, MessageBuilder messageBuilder) {
        // ResultReader fills slot 0 with the page's dictionary and updates the token slots, which
        // start from the current field values.
        Dictionary[] dictionaryArr = new Dictionary[1];
        String[] strArr = {this.pageToken};
        String[] strArr2 = {this.syncToken};
        new ResultReader().readDictionaryPair(streamReader, dictionaryArr, strArr, strArr2);
        this.pageToken = strArr[0];
        this.syncToken = strArr2[0];
        Iterator iterator = dictionaryArr[0].iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // Entries from every page go into the same items dictionary, so it builds up across
            // all pages.
            this.items.addItem(((KeyValuePair) next).getKey(), ((KeyValuePair) next).getValue());
        }
        if (this.pageToken != null) {
            execute();
        }
    }

    public final Dictionary getItems() {
        return this.items;
    }
}
