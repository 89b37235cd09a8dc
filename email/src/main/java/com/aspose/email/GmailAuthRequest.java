/*
 * Sets up a Gmail request handler, building baseUrl by formatting apiUrl and accessToken into a
 * decoded template.
 */
package com.aspose.email;

class GmailAuthRequest extends GoogleRawResponseHandler {

    public GmailAuthRequest(IBaseGmailClient client, String apiUrl, String accessToken) {
        super(client);
        baseUrl = com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{apiUrl, accessToken});
        method = StringDecoder.decode(new byte[]{});
    }
}
