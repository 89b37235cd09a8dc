package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

@SuppressWarnings("unused")
class FreebusyRequest2 extends ProtoResponseCommand {
    public FreebusyRequest2(IBaseGmailClient client, FreebusyQuery query) {
        super(client);
        baseUrl = StringDecoder.decode(new byte[] {});
        httpMethod = StringDecoder.decode(new byte[] {});
        this.query = query;
    }

    @Override
    protected byte[] getBody()
    {
        String json = new FreebusyQueryWriter().serialize(query);
        return TextEncoding.getEncoding().getBytes(json);
    }

    @Override
    protected void parseStream(StreamReader sr, TextBuilder data)
    {
        FreebusyResponse[] newResponse = new FreebusyResponse[] { response };
        new FreebusyResponseReader().readResponse(sr, newResponse);
        response = newResponse[0];
    }

    public final FreebusyResponse sendRequest()
    {
        return response;
    }

    private final FreebusyQuery query;
    private FreebusyResponse response;
}
