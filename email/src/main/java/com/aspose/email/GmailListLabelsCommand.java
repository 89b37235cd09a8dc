/*
 * Configures a Gmail response-reader request by setting its URL and HTTP method when it is
 * constructed.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailListLabelsCommand extends GmailResponseReader {
   public GmailListLabelsCommand(IBaseGmailClient client, String name) {
        super(client);
        url = StringHelper.concat(new String[]{});
        httpMethod = StringDecoder.a(new byte[]{});
    }
}
