/*
 * Builds the IMAP folder-listing command text: the reference and the mailbox pattern each go
 * through ImapFolderNameCodec.encodeFolderName and are substituted into a decoded format string.
 */
package com.aspose.email;

class ImapFolderCommand extends ImapListCommand {
    public ImapFolderCommand(CancelableCommand parent, String reference, String mailboxPattern) {
        super(parent, reference, mailboxPattern);
    }

    @Override
    public String buildCommandText() {
        return com.aspose.ms.System.StringHelper.format(

        StringDecoder.decode(new byte[] { })

        , new Object[] { ImapFolderNameCodec.encodeFolderName(getReference()), ImapFolderNameCodec.encodeFolderName(getMailboxPattern()) });
    }
}
