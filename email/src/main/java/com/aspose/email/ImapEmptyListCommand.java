/*
 * Configures a raw-response Gmail request: the base URL comes from StringHelper.concat over no
 * parts, and the method comes from a decoded string.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapEmptyListCommand extends GoogleRawResponseHandler {
    public ImapEmptyListCommand(IBaseGmailClient basegmailclient,String s)  {
        super(basegmailclient);
        this.baseUrl = StringHelper.concat(new String[] {});
        method = StringDecoder.decode(new byte[]{});
    }
}
