/*
 * An ImapCommand with a fixed decoded name and no behavior of its own.
 */
package com.aspose.email;

class ImapCommandStub extends ImapCommand {
    public ImapCommandStub(CompletableImapOperation itemAccessor) {
        super(StringDecoder.decode(new byte[] {}), itemAccessor);
    }
}
