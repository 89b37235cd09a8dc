/*
 * Treats the response body as text. A non-empty body is first checked for an error object, and a
 * parsed error is thrown as a client exception wrapping it. The body is then passed to
 * onStreamResponse through a fresh reader.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamReader;

class StreamResponseCommand extends HttpCommand {

    public StreamResponseCommand(IBaseGmailClient client) {
        super(client);
    }

    @Override
    public String getContentType() {
        return StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void onResponse(String contentType, byte[] rawData, TextBuilder text) {
        if (rawData != null && rawData.length > 0) {
            MemoryStream responseStream = new MemoryStream(rawData);
            StreamReader reader = new StreamReader(responseStream, com.aspose.email.internal.text.TextEncoding.getDefault());
            GoogleClientException[] errorInfo = new GoogleClientException[] { null };
            ResponseParser2 parser = new ResponseParser2();
            parser.readGoogleError(reader, errorInfo);
            if (errorInfo[0] != null) {
                throw new GoogleClientException(errorInfo[0].getMessage(), errorInfo[0]);
            }
        }
        // A new stream is built because the error check may already have consumed the first
        // reader; an empty body skips the check and comes straight here.
        MemoryStream responseStream = new MemoryStream(rawData);
        StreamReader reader = new StreamReader(responseStream, com.aspose.email.internal.text.TextEncoding.getDefault());
        onStreamResponse(reader, text);
    }

    /**
     * Does nothing by default.
     */
    protected void onStreamResponse(StreamReader reader, TextBuilder text) {
    }
}
