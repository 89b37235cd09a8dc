/*
 * An ImapCommand with a fixed command string that is bound to the given parent operation and adds
 * no behaviour of its own.
 */
package com.aspose.email;

class ImapSimpleCommand3 extends ImapCommand {
	public ImapSimpleCommand3(CompletableImapOperation parent){
        super(EncodedStrings.decode(new byte[]{}), parent);
    }
}
