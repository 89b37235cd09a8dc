package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailLabelCreateCommand extends ResponseStreamHandler {
    public GmailLabelCreateCommand(IBaseGmailClient client, String name, String label) {
        super(client);
         requestUrl = StringHelper.format(StringDecoder.a(new byte[]{}), new Object[]{name, label});
         requestMethod = StringDecoder.a(new byte[]{});
    }
}
