/*
 * Reports the message count and total size of the POP3 mailbox as a Pop3MailboxInfo. The
 * constructors accept a connection, a session or a parent task.
 */
package com.aspose.email;

@SuppressWarnings("unused")
class Pop3StatRequest extends Pop3Task {
    public Pop3StatRequest(IConnection connection, boolean refreshInbox)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        refresh = refreshInbox;
    }

    public Pop3StatRequest(EmailClient session, boolean refreshInbox)
    {
        super(StringDecoder.decode(new byte[] {}), session);
        refresh = refreshInbox;
    }

    public Pop3StatRequest(Pop3Task task, boolean refreshInbox)
    {
        super(StringDecoder.decode(new byte[] {}), task);
        refresh = refreshInbox;
    }

    @Override
    void start()
    {
        // When refresh is set, a Pop3SessionCommand runs before the stat command; otherwise only
        // the stat command is sent.
        if (refresh)
        {
            Pop3SessionCommand task1 = new Pop3SessionCommand(this);
            task1.execute();
        }
        Pop3StatCommand task = new Pop3StatCommand(this);
        task.execute();
        // The message count is cast to int, while the total size is passed on as the command
        // returns it.
        setResult(new Pop3MailboxInfo((int) task.getMessageCount(), task.getTotalSize()));
    }

    private final boolean refresh;
}
