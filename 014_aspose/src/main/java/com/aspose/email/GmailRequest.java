/*
 * Gmail request for one message: the request URI is formatted from a fixed template with
 * messageId, and the request method is fixed.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailRequest extends GmailResponseReader {
    public GmailRequest(IBaseGmailClient client, String messageId) {
        super(client);
        requestUri = StringHelper.format(StringDecoder.decodeString(new byte[]{}), messageId);
        requestMethod = StringDecoder.decodeString(new byte[]{});
    }
}
