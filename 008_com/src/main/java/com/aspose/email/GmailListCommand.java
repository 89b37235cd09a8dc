/*
 * Configures a response-stream request for the given client by setting its request URL and request
 * method once, when it is constructed.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailListCommand extends ResponseStreamHandler {
    public GmailListCommand(IBaseGmailClient client, String name) {
        super(client);
        requestUrl = StringHelper.concat(new String[]{});
        requestMethod = StringDecoder.a(new byte[]{});
    }

}
