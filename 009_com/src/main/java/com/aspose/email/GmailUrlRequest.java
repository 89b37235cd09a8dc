/*
 * A GmailStreamRequest whose url is built from the given url with a constant template and whose
 * content type is fixed.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;

class GmailUrlRequest extends GmailStreamRequest {
    public GmailUrlRequest(IBaseGmailClient client, java.lang.String url) {
        super(client);
        this.url = r.a(StringDecoder.decode(new byte[]{}), new Object[]{url});
        contentType = StringDecoder.decode(new byte[]{});
    }
}
