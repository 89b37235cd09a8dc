package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailEmptyRequest extends XmlResponseHandler {

    /// Creates instance of <see cref="GmailEmptyRequest"/>
    /// <param name="client">Client which processes the request.</param>
    /// <param name="accountName">Name of the account.</param>

    public GmailEmptyRequest(IBaseGmailClient client, String accountName) {
        super(client);
        this.path = StringHelper.concat(new String[]{});
        this.accountName = StringDecoder.decode(new byte[]{});
    }
}
