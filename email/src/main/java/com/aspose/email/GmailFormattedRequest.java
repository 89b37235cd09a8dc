/*
 * Sets up a streamed Gmail request whose url is a format template filled with the folder name and
 * then the cookie, in that order.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class GmailFormattedRequest extends StreamResponseCommand {

    public GmailFormattedRequest(IBaseGmailClient client, String folderName, String cookie) {
        super(client);
        this.url = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { folderName, cookie });
        this.method = StringDecoder.decode(new byte[] {});
    }
}
