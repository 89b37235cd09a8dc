/*
 * Configures a ProtoResponseCommand for the client by assigning its baseUrl and httpMethod in the
 * constructor.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailDefaultRequest extends ProtoResponseCommand {
    public GmailDefaultRequest(IBaseGmailClient client,String name) {
        super(client);
        baseUrl = StringHelper.concat(new String[]{});
        httpMethod = StringDecoder.decode(new byte[]{});
    }
}
