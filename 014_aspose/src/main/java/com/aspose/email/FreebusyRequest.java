/*
 * Submits a free/busy query and reads the reply. getRequestBody serializes the query held since
 * construction into UTF-8 bytes, parseStream reads the response into a FreebusyResponse, and
 * sendRequest returns it. The query is the only per-instance input, since the address and method
 * are fixed.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.StreamReader;

class FreebusyRequest extends GmailResponseReader
{
    private FreebusyResponse response;

    private final FreebusyQuery query;

    public FreebusyRequest(IBaseGmailClient client, FreebusyQuery query)
    {
        super(client);
        requestUri = StringDecoder.decodeString(new byte[]{});
        requestMethod = StringDecoder.decodeString(new byte[]{});
        this.query = query;
    }

    @Override
    protected byte[] getRequestBody()
    {
        String requestBody = new FreebusyQueryWriter().serialize(query);
        return Encoding.getUTF8().encode(requestBody);
    }

    @Override
    protected void parseStream(StreamReader stream, TextBuilder lineReader)
    {
        // The single-element array lets the reader replace the stored response.
        FreebusyResponse[] calendarList =new FreebusyResponse[] { response };
        new FreebusyResponseReader().readResponse(stream, calendarList);
        response = calendarList[0];
    }

    public final FreebusyResponse sendRequest()
    {
        return response;
    }
}
