/*
 * An IMAP task that runs one attachment-info command for the stored sequence number and hands the
 * command's attachment list on as the task's own result.
 */
package com.aspose.email;

/**
 * Lists the attachments of a message (by its sequence number) from its body structure.
 */
class FetchMessageTask extends ImapCommandBase2
{
    private final int sequenceNumber;

    public FetchMessageTask(IConnection connection, int sequenceNumber)
    {
        super("ListAttachments", connection);
        this.sequenceNumber = sequenceNumber;
    }

    public FetchMessageTask(EmailClient client, int sequenceNumber)
    {
        super("ListAttachments", client);
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    void startCore()
    {
        // This task is passed as the owner of the inner command.
        ImapAttachmentInfoCommand command = new ImapAttachmentInfoCommand(this, sequenceNumber);
        command.execute();
        // The result is whatever getAttachmentInfos holds after execute returns.
        setResult(command.getAttachmentInfos());
    }
}
