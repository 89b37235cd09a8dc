/*
 * Sends a free/busy query and reads the reply. getRequestBody writes the query with
 * FreebusyQueryWriter, and handleStream reads the reply into response with FreebusyParser.
 * sendHttpRequest returns that response.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.system.io.f;

class FreebusyRequest extends GmailStreamRequest
{
    private FreebusyResponse response;
    private final FreebusyQuery query;

    public FreebusyRequest(IBaseGmailClient client, FreebusyQuery query) {
        super(client);
        requestPath = StringDecoder.decode(new byte[] {});
        requestMethod = StringDecoder.decode(new byte[] {});
        this.query = query;
    }

    @Override
    protected byte[] getRequestBody() {
        // The body is built from the query on each call, so it reflects the query's state at send
        // time.
        final String body = new FreebusyQueryWriter().format(query);
        return l.r().c(body);
    }

    @Override
    protected void handleStream(f stream, t reader) {
        final FreebusyResponse[] tempVar = new FreebusyResponse[] { this.response };
        new FreebusyParser().readResponse(stream, tempVar);
        this.response = tempVar[0];
    }

    public final FreebusyResponse sendHttpRequest() {
        return this.response;
    }
}
