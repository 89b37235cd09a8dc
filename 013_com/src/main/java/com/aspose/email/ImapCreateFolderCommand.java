/*
 * Sets up a client request whose base URL places the folder's resource-id prefix between two
 * decoded strings, with a decoded method string.
 */
package com.aspose.email;

class ImapCreateFolderCommand extends ContactRequestBase {
    ImapCreateFolderCommand(IBaseGmailClient gmailClient, String folderPath) {
        super(gmailClient);
        ResourceId fld = ResourceId.valueOf(folderPath);
        this.baseUrl = StringDecoder.decode(new byte[]{}) + fld.getPrefix()
                + StringDecoder.decode(new byte[]{});
        this.method = StringDecoder.decode(new byte[]{});
    }
}
