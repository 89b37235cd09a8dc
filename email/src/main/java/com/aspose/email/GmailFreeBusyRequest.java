/*
 * Sends a free/busy query and keeps the parsed reply. buildRequestBody serializes the
 * FreebusyQuery with FreebusyQueryWriter and encodes the text with the encoding EncodingHelper
 * supplies. readResponse lets FreebusyReader fill the response field through a one-element array.
 * getResponse returns null until a response has been read.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.io.StreamReader;

class GmailFreeBusyRequest extends GmailRequestBase {
    private final FreebusyQuery query;
    private FreebusyResponse response;

    public GmailFreeBusyRequest(IBaseGmailClient iBaseGmailClient, FreebusyQuery freebusyQuery) {
        super(iBaseGmailClient);
        this.requestUri = EncodedStrings.decode(new byte[0]);
        this.requestName = EncodedStrings.decode(new byte[0]);
        this.query = freebusyQuery;
    }

    @Override
    protected byte[] buildRequestBody() {
        return EncodingHelper.getEncoding().getBytes(new FreebusyQueryWriter().serialize(this.query));
    }

    @Override
    protected void readResponse(StreamReader streamReader, HtmlStringBuilder messageBuilder) {
        FreebusyResponse[] freebusyResponseArr = {this.response};
        new FreebusyReader().readResponse(streamReader, freebusyResponseArr);
        this.response = freebusyResponseArr[0];
    }

    public final FreebusyResponse getResponse() {
        return this.response;
    }
}
