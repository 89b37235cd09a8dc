/*
 * Handles a raw HTTP response body in two passes. A non-empty body is first read as text to look
 * for an error reply, which is rethrown as a GoogleClientException. The body is then read again
 * from its start and passed to parseResponse, which does nothing here, so subclasses supply the
 * parsing.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamReader;

class GoogleRawResponseHandler extends HttpRequestBase
{

    public GoogleRawResponseHandler(IBaseGmailClient client)
        {
            super(client);
        }

        @Override
    public String getContentType()
    {
        return StringDecoder.decode(new byte[] {});
    }

        @Override
    protected void handleResponse(String requestUri, byte[] responseStream, MessageBuilder contentType)
    {
        if ((responseStream != null) && (responseStream.length > 0))
        {
            MemoryStream stream = new MemoryStream(responseStream);
            StreamReader reader = new StreamReader(stream, EncodingProvider.getTextEncoding());
            final GoogleClientException[] error={null};
                new ErrorResponseReader().readGoogleError(reader,error);
                if (error[0] != null)
                        throw new GoogleClientException(error[0].getMessage(), error[0]);
        }

        {
            // A fresh stream and reader are built because the error check may already have
            // consumed the first ones; this block also runs when the body is empty.
            MemoryStream stream = new MemoryStream(responseStream);
            StreamReader reader = new StreamReader(stream, EncodingProvider.getTextEncoding());
            this.parseResponse(reader, contentType);
        }
        }

        protected void parseResponse(StreamReader reader, MessageBuilder contentType)
        {
        }


}
