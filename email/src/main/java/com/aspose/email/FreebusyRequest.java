/*
 * Sends a freebusy query and keeps the parsed answer. It overrides getBody itself, so the base
 * buildRequestBody path is not used, and the query text is encoded with the default text encoding.
 * getResponse is null until readResponse has run.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

/*
  Prepares and processed request
*/
class FreebusyRequest extends GmailRequestBase {
    private FreebusyResponse response;
    private final FreebusyQuery query;

    /// <summary>
    /// Creates new request
    /// </summary>
    /// <param name="client">Client to use for requests to google goods server</param>
    public FreebusyRequest(IBaseGmailClient client, FreebusyQuery value)
    {
        super(client);
        // GmailRequestBase.getUrl uses requestUri whenever it is non-null, and executeCore copies
        // requestName into the HTTP method before sending.
        this.requestUri = ResourceStringDecoder
                        .decode(new byte[]{});
        this.requestName = ResourceStringDecoder
                    .decode(new byte[]{});
        this.query = value;
    }

    @Override
    protected byte[] getBody() {
        String q = new FreebusyQueryWriter().serialize(this.query);

        return TextEncoding.getDefaultEncoding().getBytes(q);
    }

    @Override
    protected void readResponse(StreamReader source, HtmlStringBuilder sb) {
        // The one-element array acts as an out parameter, seeded with the current response and
        // copied back once the reader fills it.
        FreebusyResponse[] pResponse = new FreebusyResponse[]{this.response};
        new FreebusyReader().readResponse(source, pResponse);
        this.response = pResponse[0];
    }

    /// <summary>
    /// Freebusy response
    /// </summary>
    public final FreebusyResponse getResponse() {
        return response;
    }
}
