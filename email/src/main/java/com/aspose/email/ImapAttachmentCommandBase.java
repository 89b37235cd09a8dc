/*
 * Base for attachment IMAP commands; passes a fixed resource-decoded command name and the
 * operation up to ImapCommand.
 */
package com.aspose.email;

class ImapAttachmentCommandBase extends ImapCommand {
    public ImapAttachmentCommandBase(CompletableImapOperation command) {
        super(ResourceStringReader.decodeString(new byte[] {}), command);
    }
}
