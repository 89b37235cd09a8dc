/*
 * Checks a non-empty response body for a Google error and throws a GoogleClientException when one
 * is found. Otherwise it passes the body as text to the processStream hook.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamReader;

class StreamResponseCommand extends HttpRequestCommand {

    public StreamResponseCommand(IBaseGmailClient client) {
        super(client);
    }

    @Override
    public String getContentType() {
        return ByteStringHelper.decode(new byte[] {});
    }

    @Override
    protected void handleResponse(String contentType, byte[] body, TextBuffer query) {
        if (body != null && body.length > 0) {
            StreamReader responseStream = new StreamReader(new MemoryStream(body), Encodings.getTextEncoding());
            GoogleClientException[] err = new GoogleClientException[] { null };
            // The reader reports a found error through the one-element array, which stays null
            // when the body holds none.
            new ErrorResponseReader().readGoogleError(responseStream, err);
            if (err[0] != null)
                throw new GoogleClientException(err[0].getMessage(), err[0]);
        } 

        // A fresh reader over the same bytes makes processStream start at the beginning of the
        // body.
        StreamReader responseStream = new StreamReader(new MemoryStream(body), Encodings.getTextEncoding());
        processStream(responseStream, query);
    }    

    protected void processStream(StreamReader contentStream, TextBuffer query) {
    }
}
