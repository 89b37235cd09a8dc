package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailStatusRequest extends XmlResponseHandler {

    /// Creates instance of <see cref="GmailStatusRequest"/>
    /// <param name="client">Client which processes the request.</param>
    /// <param name="accountName">Name of the account.</param>

    public GmailStatusRequest(IBaseGmailClient client, String accountName) {
        super(client);
        this.path = StringHelper.concat(new String[]{});
        this.accountName = StringDecoder.decode(new byte[]{});
    }
}
