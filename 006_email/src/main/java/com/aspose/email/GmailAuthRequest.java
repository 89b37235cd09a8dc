package com.aspose.email;

class GmailAuthRequest extends GmailRequest {

    public GmailAuthRequest(IBaseGmailClient client, String apiUrl, String accessToken) {
        super(client);
        payload = com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{apiUrl, accessToken});
        method = StringDecoder.decode(new byte[]{});
    }
}
