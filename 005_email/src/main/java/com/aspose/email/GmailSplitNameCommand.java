package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailSplitNameCommand extends GmailRequestBase {
    public GmailSplitNameCommand(IBaseGmailClient client, String subCmdName, String address) {
        super(client);

        requestUri = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{subCmdName, StringHelper.split(address, '@')[0]});
        method = EncodedStrings.decode(new byte[]{});
    }
}
