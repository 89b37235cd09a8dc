/*
 * Sets up a Gmail request handler whose URL template takes apiUrl and the part of Email before its
 * first '@'.
 */
package com.aspose.email;

class GmailEmailRequest extends GoogleRawResponseHandler {

    public GmailEmailRequest(IBaseGmailClient client, String apiUrl, String Email) {
        super(client);
        baseUrl = com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{apiUrl, com.aspose.email.internal.util.StringUtils.split(Email, '@')[0]});
        method = StringDecoder.decode(new byte[]{});
    }
}
