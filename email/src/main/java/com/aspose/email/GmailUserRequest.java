/*
 * Builds a request whose path is a format template filled with the account name and the text
 * before the first '@' of the email address.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailUserRequest extends XmlResponseHandler {

    public GmailUserRequest(IBaseGmailClient client, String accountName, String emailAddress) {
        super(client);
        // Only the first piece of the split address goes into the path, as the second template
        // argument.
        String[] sd = StringHelper.split(emailAddress, '@');
        this.path = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{accountName, sd[0]});
        this.accountName = StringDecoder.decode(new byte[]{});
    }
}
