package com.aspose.email;

class ReadyCommand extends ImapCommand {
    public ReadyCommand(ImapSession account) {
        super(ResourceStringDecoder.decode(new byte[]{}), account);
    }
}
