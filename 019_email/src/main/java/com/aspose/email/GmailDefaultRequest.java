package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailDefaultRequest extends ProtoResponseCommand {
    public GmailDefaultRequest(IBaseGmailClient client,String name) {
        super(client);
        requestUri = StringHelper.concat(new String[]{});
        requestBody = StringDecoder.decode(new byte[]{});
    }
}
