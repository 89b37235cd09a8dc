/*
 * Configures a ProtoResponseCommand whose baseUrl is formatted from the login and then the nonce,
 * with httpMethod set alongside.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailLoginRequest extends ProtoResponseCommand {
    public GmailLoginRequest(IBaseGmailClient client, String login, String nonce) {
        super(client);
        baseUrl = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{login, nonce});
        httpMethod = StringDecoder.decode(new byte[]{});
    }
}
