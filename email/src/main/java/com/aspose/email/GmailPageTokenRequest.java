/*
 * Reads a page token from a Google API call. parseResponse has ResultReader read a key/value pair,
 * discards the first value and keeps the second as the token. getPageToken returns that token,
 * which stays null until a response is parsed.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.io.StreamReader;

class GmailPageTokenRequest extends GoogleRawResponseHandler {
    private String token;

    public GmailPageTokenRequest(IBaseGmailClient iBaseGmailClient, String str) {
        super(iBaseGmailClient);
        this.baseUrl = StringUtils.concat(new String[0]);
        this.method = EncodedStrings.decode(new byte[0]);
    }

    @Override
    protected void parseResponse(StreamReader streamReader, MessageBuilder messageBuilder) {
        String[] strArr = {null};
        String[] strArr2 = {this.token};
        new ResultReader().readPair(streamReader, strArr, strArr2);
        this.token = strArr2[0];
    }

    public final String getPageToken() {
        return this.token;
    }
}
