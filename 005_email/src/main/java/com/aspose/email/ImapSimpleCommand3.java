package com.aspose.email;

class ImapSimpleCommand3 extends ImapCommand {
	public ImapSimpleCommand3(AsyncCommand parent){
        super(EncodedStrings.decode(new byte[]{}), parent);
    }
}
