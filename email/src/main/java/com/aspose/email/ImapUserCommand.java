/*
 * Configures a raw-response Gmail request. Its base URL is formatted from the login and the part
 * of the password before the first '@'. For example, a password of "abc@x" contributes "abc", and
 * a password without '@' is used in full.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapUserCommand extends GoogleRawResponseHandler {
    public ImapUserCommand(IBaseGmailClient gmailClient,String login, String password)  {
        super(gmailClient);
        this.baseUrl = StringHelper.format(StringDecoder.decode(new byte[]{}),  new Object[] { login, StringHelper.split(password,'@')[0] });
        method = StringDecoder.decode(new byte[]{});
    }
}
