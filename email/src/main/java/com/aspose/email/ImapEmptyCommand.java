/*
 * Configures a raw-response Gmail request: the base URL is produced by StringHelper.concat over an
 * empty part list, and the method is a decoded string.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapEmptyCommand extends GoogleRawResponseHandler {
    public ImapEmptyCommand(IBaseGmailClient gmailClient,String x)  {
        super(gmailClient);
        this.baseUrl = StringHelper.concat(new String[] {});
        method = StringDecoder.decode(new byte[]{});
    }
}
