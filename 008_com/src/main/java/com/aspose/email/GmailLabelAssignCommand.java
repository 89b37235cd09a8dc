package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailLabelAssignCommand extends ResponseStreamHandler {
    public GmailLabelAssignCommand(IBaseGmailClient client, String name, String email) {
        super(client);
        requestUrl = StringHelper.format(StringDecoder.a(new byte[]{}),
                new Object[]{name, StringHelper.split(email, '@')[0]});
        requestMethod = StringDecoder.a(new byte[]{});
    }
}
