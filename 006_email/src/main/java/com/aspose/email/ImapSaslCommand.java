/*
 * Splits a combined login-name and OAuth string, keeping the data part as the request resource and
 * the login name for the headers.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.net.HttpRequest;

class ImapSaslCommand extends GmailCommand {
    private String loginName = null;

    ImapSaslCommand(IBaseGmailClient client, String loginNameAndOAuth) {
        super(client);
        ContactIdentifier identifier = ContactIdentifier.parse(loginNameAndOAuth);

        resource = identifier.getData();
        loginName = identifier.getUser();

        endpoint = StringDecoder.decode(new byte[]{});
    }

    @Override
    protected void addRequestHeaders(HttpRequest request) {
        super.addRequestHeaders(request);

        // A null name becomes empty before trimming, so null, empty and all-whitespace names all
        // skip the extra header.
        if (!"".equals(StringUtils.trim(loginName != null ? loginName : "")))
            request.addHeader(StringDecoder.decode(new byte[]{}), loginName);
    }
}
