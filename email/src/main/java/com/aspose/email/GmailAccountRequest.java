/*
 * Builds a request whose path is a format template filled with the account name and then the
 * resource name; the accountName field gets a fixed decoded value.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailAccountRequest extends XmlResponseHandler {

    public GmailAccountRequest(IBaseGmailClient client, String accountName, String resourceName) {
        super(client);
        this.path = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{accountName, resourceName});
        this.accountName = StringDecoder.decode(new byte[]{});
    }
}
