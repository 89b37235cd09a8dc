package com.aspose.email;

class EmptyImapCommand extends ImapCommand {
    public EmptyImapCommand(AsyncCommand2 c) {
        super(StringDecoder.decodeString(new byte[]{}), c);
    }
}
