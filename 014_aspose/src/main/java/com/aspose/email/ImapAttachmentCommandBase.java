package com.aspose.email;

class ImapAttachmentCommandBase extends ImapCommand {
    public ImapAttachmentCommandBase(AsyncCommand2 command) {
        super(ResourceStringReader.decodeString(new byte[] {}), command);
    }
}
