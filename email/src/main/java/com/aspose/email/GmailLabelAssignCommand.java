/*
 * Configures a Gmail request. Its URL is formatted from the name and the part of the email before
 * its first '@', or the whole email when it has no '@'.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailLabelAssignCommand extends GmailResponseReader {
    public GmailLabelAssignCommand(IBaseGmailClient client, String name, String email) {
        super(client);
        url = StringHelper.format(StringDecoder.a(new byte[]{}),
                new Object[]{name, StringHelper.split(email, '@')[0]});
        httpMethod = StringDecoder.a(new byte[]{});
    }
}
