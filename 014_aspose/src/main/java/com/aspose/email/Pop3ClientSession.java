/*
 * A client session that reconnects when started. start marks the session as closing, runs a
 * DisposeTask, flushes the stream and then runs a fresh ConnectTask. The four constructors differ
 * only in what the session is built from.
 */
package com.aspose.email;

class Pop3ClientSession extends ClientSession
{
    public Pop3ClientSession(IConnection newConnection)
    {
        super(ResourceStringReader.decodeString(new byte[] {}), newConnection);
    }

    public Pop3ClientSession(ConnectionBase newConnection)
    {
        super(ResourceStringReader.decodeString(new byte[] {}), newConnection);
    }

    public Pop3ClientSession(EmailClient client)
    {
        super(ResourceStringReader.decodeString(new byte[] {}), client);
    }

    public Pop3ClientSession(ClientSession session)
    {
        super(ResourceStringReader.decodeString(new byte[] {}), session);
    }

    @Override
    void start()
    {
        getConnection();
        // Closing is flagged before DisposeTask runs.
        setClosing(true);
        new DisposeTask(this).execute();
        try
        {
            // A flush failure is swallowed, so the reconnect below still happens.
            getConnection().getStream().flush();
        }
        catch (RuntimeException ex)
        {
            // ignored
        }
        new ConnectTask(this).execute();
    }
}
