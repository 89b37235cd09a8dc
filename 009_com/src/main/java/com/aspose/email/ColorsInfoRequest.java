/*
 * Reads colour information with GoogleColorsReader and returns it from sendHttpRequest.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.system.io.f;

class ColorsInfoRequest extends GmailStreamRequest
{
    private ColorsInfo colors;

    public ColorsInfoRequest(IBaseGmailClient client) {
        super(client);
        requestPath = StringDecoder.decode(new byte[] {});
        requestMethod = StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void handleStream(f stream, t reader) {
        // The reader writes slot 0, which is copied back to colors; colors is null before any
        // stream has been handled.
        final ColorsInfo[] tempVar = new ColorsInfo[] { this.colors };
        new GoogleColorsReader().readColorsInfo(stream, tempVar);
        this.colors = tempVar[0];
    }

    public final ColorsInfo sendHttpRequest() {
        return this.colors;
    }
}
