/*
 * Sets up a streamed Gmail request whose URL is a template filled with a user name and part of a
 * cookie.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class GmailUserRequest extends StreamResponseCommand {

    public GmailUserRequest(IBaseGmailClient client, String userName, String cookie) {
        super(client);
        // The template gets the user name and the first element of the cookie split on '@'. For
        // example, the cookie "abc@host" contributes "abc".
        this.requestUrl = StringUtil.format(StringDecoder.decode(new byte[] {}),
                new Object[] { userName, StringUtil.split(cookie, '@')[0] });
        this.requestName = StringDecoder.decode(new byte[] {});
    }
}
