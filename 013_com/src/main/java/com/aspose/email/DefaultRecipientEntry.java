/*
 * Selects an IMAP folder through ImapSelectFolderCommand with a fixed first argument, and always
 * reports itself writable.
 */
package com.aspose.email;

class DefaultRecipientEntry extends ImapSelectFolderCommand {
    public DefaultRecipientEntry(CompletableImapOperation context, String folder) {
        super(zblm.a(new byte[]{}), context, folder);
    }

    @Override
    public boolean isWritable() {
        return true;
    }
}
