package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ImapEmptyCommand extends GoogleRawResponseHandler {
    public ImapEmptyCommand(IBaseGmailClient gmailClient,String x)  {
        super(gmailClient);
        this.requestText = StringHelper.concat(new String[] {});
        responseText = StringDecoder.decode(new byte[]{});
    }
}
