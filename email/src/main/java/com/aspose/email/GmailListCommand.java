/*
 * Gmail request whose request URI and HTTP method are fixed values assigned once in the
 * constructor.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailListCommand extends GmailRequestBase {
    public GmailListCommand(IBaseGmailClient client, String subCmdName) {
        super(client);
        requestUri = StringHelper.concat(new String[]{});
        method = EncodedStrings.decode(new byte[]{});

    }
}
