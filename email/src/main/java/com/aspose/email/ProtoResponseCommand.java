/*
 * Parses HTTP replies for an HttpCommand by first checking the body for a Google error and then
 * passing it to the parseStream hook.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamReader;

class ProtoResponseCommand extends HttpCommand
{
    public ProtoResponseCommand(IBaseGmailClient client)
    {
        super(client);
    }

    @Override
    public String getContentType()
    {
        return XorStringDecoder.decode(new byte[] {});
    }

    @Override
    protected void parseResponse(String contentType, byte[] buffer, TextBuilder builder)
    {
        if (buffer != null && buffer.length > 0)
        {
            MemoryStream stream = new MemoryStream(buffer);
            StreamReader reader = new StreamReader(stream, TextEncoding.getStandard());
            GoogleClientException[] error = new GoogleClientException[]{null};
            new ErrorResponseReader().readGoogleError(reader, error);
            // A recognised error is rethrown as a new GoogleClientException that wraps the parsed
            // one.
            if (error[0] != null)
                throw new GoogleClientException(error[0].getMessage(), error[0]);
        }

        // A fresh stream is built because the first reader consumed the buffer; parseStream does
        // nothing in this class.
        MemoryStream stream = new MemoryStream(buffer);
        parseStream(new StreamReader(stream, TextEncoding.getStandard()), builder);
    }


    protected void parseStream(StreamReader reader, TextBuilder builder)
    {
    }
}
