package com.aspose.email;

class ImapBasicCommand extends ImapCommand {
    public ImapBasicCommand(ImapSession session) {
    	super(zbmn.a(new byte[]{}), session);
    }
}
