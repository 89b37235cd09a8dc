/*
 * Parses a combined user and OAuth string into a user id and a data part. The data part is
 * normalized and then rewritten by two replace passes. The result becomes the request resource,
 * and a fixed endpoint is set.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ImapOAuthCommand extends GmailCommand {
    ImapOAuthCommand(IBaseGmailClient client, String userIdAndOAuth) {
        super(client);

        ContactIdentifier identifier = ContactIdentifier.parse(userIdAndOAuth);

        userId = identifier.getUser();
        String oAuth2Credentials = StringUtils.normalize(identifier.getData());

        oAuth2Credentials = StringUtils.replace(oAuth2Credentials, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		resource = StringUtils.replace(oAuth2Credentials, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        endpoint = StringDecoder.decode(new byte[]{});
    }
}
