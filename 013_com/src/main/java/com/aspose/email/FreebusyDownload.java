/*
 * Sends a free/busy query and keeps the parsed reply. getBody serializes the stored query to JSON
 * and encodes it as UTF-8 for the request body. readResponse passes the response stream to a
 * FreebusyReader and stores the FreebusyResponse it produces. sendRequest only returns that stored
 * field, so it yields null until readResponse has run.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.io.StreamReader;

class FreebusyDownload extends GmailRequestBase {
    private final FreebusyQuery query;
    private FreebusyResponse response;

    public FreebusyDownload(IBaseGmailClient client, FreebusyQuery query) {
        super(client);
        this.requestUri = ResourceStringDecoder.decode(new byte[]{});
        this.requestName = ResourceStringDecoder.decode(new byte[]{});
        this.query = query;
    }

    @Override
    protected byte[] getBody() {
        FreebusyQuerySerializer serializer = new FreebusyQuerySerializer();
        String json = serializer.serialize(this.query);
        return com.aspose.email.internal.text.Encodings.getUtf8().getBytes(json);
    }

    @Override
    protected void readResponse(StreamReader reader, HtmlStringBuilder buffer) {
        // The reader returns its result through a one-element array used as an out parameter;
        // element 0 is copied back into the field afterwards.
        FreebusyResponse[] result = new FreebusyResponse[] {this.response};
        (new FreebusyReader()).readResponse(reader, result);
        this.response = result[0];
    }

    public final FreebusyResponse sendRequest() {
        return this.response;
    }
}
