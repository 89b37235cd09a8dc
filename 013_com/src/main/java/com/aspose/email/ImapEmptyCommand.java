package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapEmptyCommand extends GoogleRawResponseHandler {
    public ImapEmptyCommand(IBaseGmailClient gmailClient,String x)  {
        super(gmailClient);
        this.requestText = StringHelper.concat(new String[] {});
        responseText = StringDecoder.decode(new byte[]{});
    }
}
