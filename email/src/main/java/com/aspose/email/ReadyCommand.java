/*
 * Defines an IMAP command that only passes its fixed command text to ImapCommand.
 */
package com.aspose.email;

class ReadyCommand extends ImapCommand {
    public ReadyCommand(CompletableImapOperation account) {
        super(ResourceStringDecoder.decode(new byte[]{}), account);
    }
}
