/*
 * IMAP command built from fixed command text, adding no behaviour to ImapCommand.
 */
package com.aspose.email;

class EmptyImapCommand extends ImapCommand {
    public EmptyImapCommand(CompletableImapOperation c) {
        super(StringDecoder.decodeString(new byte[]{}), c);
    }
}
