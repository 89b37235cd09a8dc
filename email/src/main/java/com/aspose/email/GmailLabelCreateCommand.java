/*
 * Configures a Gmail request by formatting the name and label into its URL and setting its HTTP
 * method, both fixed at construction.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailLabelCreateCommand extends GmailResponseReader {
    public GmailLabelCreateCommand(IBaseGmailClient client, String name, String label) {
        super(client);
         url = StringHelper.format(StringDecoder.a(new byte[]{}), new Object[]{name, label});
         httpMethod = StringDecoder.a(new byte[]{});
    }
}
