package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailNoArgCommand extends GmailRequestBase {
    public GmailNoArgCommand(IBaseGmailClient client, String subCmdName) {
        super(client);
        requestUri = StringHelper.concat(new String[]{});
        method = EncodedStrings.decode(new byte[]{});
    }
}
