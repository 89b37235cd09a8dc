package com.aspose.email;

class ImapCreateFolderCommand extends ContactRequestBase {
    ImapCreateFolderCommand(IBaseGmailClient gmailClient, String folderPath) {
        super(gmailClient);
        ResourceId fld = ResourceId.valueOf(folderPath);
        this.commandText = StringDecoder.decode(new byte[]{}) + fld.getPrefix()
                + StringDecoder.decode(new byte[]{});
        this.commandName = StringDecoder.decode(new byte[]{});
    }
}
