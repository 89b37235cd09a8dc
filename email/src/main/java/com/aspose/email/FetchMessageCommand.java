/*
 * Fetches one message and stores it as the command result. A non-null UID string, or a number with
 * useUid false, goes through FetchBodyStreamsCommand and loads the first returned stream. A number
 * with useUid true goes through FetchMessageCommand2. Each path tags the message with a
 * MailboxInfo built from the value that was requested.
 */
package com.aspose.email;

class FetchMessageCommand extends ImapCommandBase2
{

    private int messageNumber;

    private String messageUid;

    private boolean useUid;

    public FetchMessageCommand(IConnection connection, int messageNumber, boolean useUid)
    {
        super(zbpi.a(new byte[]{}), connection);
        this.messageNumber = messageNumber;
        this.useUid = useUid;
    }

    public FetchMessageCommand(EmailClient emClient, int messageNumber, boolean useUid)
    {
        super(zbpi.a(new byte[]{}), emClient);
        this.messageNumber = messageNumber;
        this.useUid = useUid;
    }

    public FetchMessageCommand(IConnection connection, String messageUid)
    {
        super(zbpi.a(new byte[]{}), connection);
        this.messageUid = messageUid;
    }

    public FetchMessageCommand(EmailClient emClient, String messageUid)
    {
        super(zbpi.a(new byte[]{}), emClient);
        this.messageUid = messageUid;
    }

    @Override
    void startCore()
    {
        MailMessage tmp;
        // The UID string takes precedence; the String constructors leave useUid false.
        if (this.messageUid != null)
        {
            FetchBodyStreamsCommand command = new FetchBodyStreamsCommand(this, 1,
                new String[] { this.messageUid });

            command.execute();
            // No streams gives a null result with no item id; streams after the first are ignored.
            tmp = command.getStreams().length == 0 ? null : MailMessage.loadFromStream(command.getStreams()[0]);
            if (tmp != null)
            {
                tmp.setItemId(new MailboxInfo(this.messageUid));
            }
            this.setResult(tmp);
        }
        else
        {
            if (this.useUid)
            {
                FetchMessageCommand2 messageInfoAndPreviewCommand = new FetchMessageCommand2(this, this.messageNumber);
                messageInfoAndPreviewCommand.execute();
                // A null from readBody leaves the result null and sets no item id.
                if (messageInfoAndPreviewCommand.readBody() != null)
                {
                    messageInfoAndPreviewCommand.readBody().setItemId(
                        new MailboxInfo(this.messageNumber));
                }
                this.setResult(messageInfoAndPreviewCommand.readBody());
            }
            else
            {
                FetchBodyStreamsCommand command = new FetchBodyStreamsCommand(this, true, new int[] { messageNumber });

                command.execute();
                tmp = command.getStreams().length == 0 ? null : MailMessage.loadFromStream(command.getStreams()[0]);
                if (tmp != null)
                {
                    tmp.setItemId(new MailboxInfo(this.messageNumber));
                }
                this.setResult(tmp);
            }
        }
    }
}
