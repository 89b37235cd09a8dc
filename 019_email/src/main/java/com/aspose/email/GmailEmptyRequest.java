/*
 * Configures a ProtoResponseCommand for the given client by assigning its requestUri and
 * requestBody once, in the constructor.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailEmptyRequest extends ProtoResponseCommand {
    public GmailEmptyRequest(IBaseGmailClient client, String value) {
        super(client);
        requestUri = StringHelper.concat(new String[]{});
        requestBody = StringDecoder.decode(new byte[]{});
    }
}
