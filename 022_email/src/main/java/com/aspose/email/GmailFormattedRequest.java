package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class GmailFormattedRequest extends StreamResponseCommand {

    public GmailFormattedRequest(IBaseGmailClient client, String folderName, String cookie) {
        super(client);
        this.requestUrl = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { folderName, cookie });
        this.requestName = StringDecoder.decode(new byte[] {});
    }
}
