package com.aspose.email;

import com.aspose.email.internal.lang.StringUtil;

class GmailEmptyRequest extends StreamResponseCommand {

    public GmailEmptyRequest(IBaseGmailClient client, String emptyParam) {
        super(client);
        this.requestUrl = StringUtil.concat(new String[] {});
        this.requestName = StringDecoder.decode(new byte[] {});
    }
}
