package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailLoginRequest extends ProtoResponseCommand {
    public GmailLoginRequest(IBaseGmailClient client, String login, String nonce) {
        super(client);
        requestUri = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{login, nonce});
        requestBody = StringDecoder.decode(new byte[]{});
    }
}
