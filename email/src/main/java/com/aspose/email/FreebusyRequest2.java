/*
 * Sends a free/busy query and parses the answer. buildRequestBody turns the query into JSON with
 * FreebusyQueryWriter and encodes it to bytes. readResponse parses the reply with FreebusyReader.
 * sendRequest returns the parsed FreebusyResponse, or null before a reply has been read.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

@SuppressWarnings("unused")
class FreebusyRequest2 extends GmailRequestBase {
    public FreebusyRequest2(IBaseGmailClient client, FreebusyQuery query) {
        super(client);
        requestUri = StringDecoder.decode(new byte[] {});
        requestName = StringDecoder.decode(new byte[] {});
        this.query = query;
    }

    @Override
    protected byte[] buildRequestBody()
    {
        String json = new FreebusyQueryWriter().serialize(query);
        return TextEncoding.getEncoding().getBytes(json);
    }

    @Override
    protected void readResponse(StreamReader sr, HtmlStringBuilder data)
    {
        // The reader receives the current response in a one-element array and writes its result
        // back into it.
        FreebusyResponse[] newResponse = new FreebusyResponse[] { response };
        new FreebusyReader().readResponse(sr, newResponse);
        response = newResponse[0];
    }

    public final FreebusyResponse sendRequest()
    {
        return response;
    }

    private final FreebusyQuery query;
    private FreebusyResponse response;
}
