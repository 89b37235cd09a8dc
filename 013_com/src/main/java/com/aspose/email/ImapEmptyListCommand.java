package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapEmptyListCommand extends GoogleRawResponseHandler {
    public ImapEmptyListCommand(IBaseGmailClient basegmailclient,String s)  {
        super(basegmailclient);
        this.requestText = StringHelper.concat(new String[] {});
        responseText = StringDecoder.decode(new byte[]{});
    }
}
