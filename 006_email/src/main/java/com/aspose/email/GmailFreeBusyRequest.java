package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.io.StreamReader;

class GmailFreeBusyRequest extends GoogleRawResponseHandler {
    private final FreebusyQuery query;
    private FreebusyResponse response;

    public GmailFreeBusyRequest(IBaseGmailClient iBaseGmailClient, FreebusyQuery freebusyQuery) {
        super(iBaseGmailClient);
        this.baseUrl = EncodedStrings.decode(new byte[0]);
        this.method = EncodedStrings.decode(new byte[0]);
        this.query = freebusyQuery;
    }

    @Override
    protected byte[] getRequestBody() {
        return EncodingHelper.getEncoding().getBytes(new FreebusyQueryWriter().serialize(this.query));
    }

    @Override
    protected void parseResponse(StreamReader streamReader, MessageBuilder messageBuilder) {
        FreebusyResponse[] freebusyResponseArr = {this.response};
        new FreebusyResponseReader().readResponse(streamReader, freebusyResponseArr);
        this.response = freebusyResponseArr[0];
    }

    public final FreebusyResponse getResponse() {
        return this.response;
    }
}
