/*
 * POP3 command that reports mailbox status. executeCore optionally reconnects first, then runs a
 * Pop3StatCommand as a child of this command and stores its count and size as a Pop3MailboxInfo
 * result. The three constructors differ only in whether they attach to a connection, a client or a
 * parent command.
 */
package com.aspose.email;

/*
         Reads current mailbox status information
        */
class Pop3MailboxStatusRequest extends Pop3Command {
    private final boolean checkFirst;

    /// <summary>
    /// Creates new request
    /// </summary>
    /// <param name="connection">Tcp socket connection</param>
    /// <param name="forceReconnect">Whether to reconnect</param>
    public Pop3MailboxStatusRequest(IConnection connection, boolean forceReconnect)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);
        this.checkFirst = forceReconnect;
    }

    public Pop3MailboxStatusRequest(EmailClient client, boolean forceReconnect)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
        this.checkFirst = forceReconnect;
    }

    public Pop3MailboxStatusRequest(Pop3Command parent, boolean forceReconnect)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), parent);
        this.checkFirst = forceReconnect;
    }

    @Override
    void executeCore() {
        if (this.checkFirst)
        {
            new ReconnectCommand(this).execute();
        }

        Pop3StatCommand req = new Pop3StatCommand(this);
        req.execute();
        // The count is cast to int for Pop3MailboxInfo.
        setResult(new Pop3MailboxInfo((int) req.getCount(), req.getSize()));
    }
}
