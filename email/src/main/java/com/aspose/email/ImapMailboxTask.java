/*
 * IMAP task that, when started, runs an ImapMailboxCommand for the stored mailbox name and passes
 * itself as the command's operation.
 */
package com.aspose.email;

class ImapMailboxTask extends ImapCommandBase2
{
    // The name of the mailbox to operate on
    private final String mailbox;

    public ImapMailboxTask(IConnection connection, String mailbox)
    {
        super(ByteStringDecoder.decode(new byte[]{}), connection);

        this.mailbox = mailbox;
    }

    public ImapMailboxTask(EmailClient client, String mailbox)
    {
        super(ByteStringDecoder.decode(new byte[]{}), client);

        this.mailbox = mailbox;
    }

    @Override
    void startCore()
    {
        // The command encodes the name to modified UTF-7 before formatting it into its arguments.
        new ImapMailboxCommand(this, mailbox).execute();
    }

}
