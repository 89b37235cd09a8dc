/*
 * Configures a ProtoResponseCommand whose baseUrl is formatted from the name and the mailbox's
 * local part.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailLocalPartRequest extends ProtoResponseCommand {
    public GmailLocalPartRequest(IBaseGmailClient client,String name, String mailbox) {
        super(client);
        // Only the text before the first '@' is used: "ann@host" gives "ann", and a mailbox
        // without '@' is used whole.
        baseUrl = StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{name, StringHelper.split(mailbox, '@')[0]});
        httpMethod = StringDecoder.decode(new byte[]{});
    }
}
