package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.io.StreamReader;

class FreebusyDownload extends StreamResponseCommand {
    private final FreebusyQuery query;
    private FreebusyResponse response;

    public FreebusyDownload(IBaseGmailClient client, FreebusyQuery query) {
        super(client);
        this.url = ResourceStringDecoder.decode(new byte[]{});
        this.method = ResourceStringDecoder.decode(new byte[]{});
        this.query = query;
    }

    @Override
    protected byte[] getBody() {
        FreebusyQuerySerializer serializer = new FreebusyQuerySerializer();
        String json = serializer.serialize(this.query);
        return com.aspose.email.internal.text.Encodings.getUtf8().getBytes(json);
    }

    @Override
    protected void processStream(StreamReader reader, TextBuffer buffer) {
        FreebusyResponse[] result = new FreebusyResponse[] {this.response};
        (new FreebusyResponseReader()).readFreebusyResponse(reader, result);
        this.response = result[0];
    }

    public final FreebusyResponse sendRequest() {
        return this.response;
    }
}
