package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailPairCommand extends GmailRequestBase {
    public GmailPairCommand(IBaseGmailClient client, String param1, String param2) {
        super(client);
        requestUri = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{param1, param2});
        method = EncodedStrings.decode(new byte[]{});
    }
}
