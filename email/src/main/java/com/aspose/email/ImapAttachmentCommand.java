/*
 * Fetches one attachment by running an ImapFetchAttachmentCommand to completion inside startCore,
 * with this command as its operation, and stores the attachment it produced as this command's
 * result.
 */
package com.aspose.email;

// imap附件命令
class ImapAttachmentCommand extends ImapCommandBase2
{
    private final int attachmentIndex;
    private final String attachmentId;

    public ImapAttachmentCommand(IConnection connection, int myAttachmentIndex, String attachId)
    {
        super(zblm.a(new byte[]{}), connection);
        attachmentIndex = myAttachmentIndex;
        attachmentId = attachId;
    }

    public ImapAttachmentCommand(EmailClient client, int myAttachmentIndex, String attachId)
    {
        super(zblm.a(new byte[]{}), client);
        attachmentIndex = myAttachmentIndex;
        attachmentId = attachId;
    }

    @Override
    void startCore()
    {
        // execute must finish before readBody, which only returns what the fetch stored.
        ImapFetchAttachmentCommand attachmentCommand = new ImapFetchAttachmentCommand(this, attachmentIndex, attachmentId);
        attachmentCommand.execute();
        setResult(attachmentCommand.readBody());
    }
}
