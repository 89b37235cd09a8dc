package com.aspose.email;

/**
 * The SUBSCRIBE command (RFC 3501, 6.3.6): adds the mailbox to the server's set of subscribed mailboxes.
 */
class SubscribeFolderCommand extends ImapCommand
{
    public SubscribeFolderCommand(CompletableImapOperation operation, String folderName)
    {
        super("SUBSCRIBE", operation, MailboxNameCodec.encode(folderName));
    }
}
