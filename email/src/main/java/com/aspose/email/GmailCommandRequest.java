/*
 * Sets up a streamed Gmail request with a url and method built only from constant strings.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class GmailCommandRequest extends StreamResponseCommand {

    public GmailCommandRequest(IBaseGmailClient client, String emptyParam) {
        super(client);
        this.url = StringUtil.concat(new String[] {});
        this.method = StringDecoder.decode(new byte[] {});
    }
}
