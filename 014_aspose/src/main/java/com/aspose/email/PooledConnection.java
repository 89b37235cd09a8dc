/*
 * Holds one pooled POP3 connection. It caches the UIDL map for that connection, runs ConnectTask
 * when a connection is requested, and disposes the session when reset.
 */
package com.aspose.email;

class PooledConnection extends ConnectionBase
{
    PooledConnection(ConnectionPool session, Authenticator[] authenticators, int id, int maxRetries) { super(session, authenticators, id, maxRetries); sink = new Pop3Worker(this); }

    protected String getName() { return StringDecoder.decodeString(new byte[] {}); }
    
    /**
     * The cached UIDL map; FetchMessagesTask reads it before issuing its own UIDL command. It is
     * guarded by lock so readers on other threads see the latest reference.
     */
    private UidlMap messageInfos;

    private final Object lock = new Object();

    final void clearMessageInfos()
    {
        setMessageInfos(null);
    }

    final UidlMap getMessageInfos()
    {
        UidlMap tempVar;
        synchronized (lock)
        {
            tempVar = messageInfos;
        }
        return tempVar;
    }

    final void setMessageInfos(UidlMap value)
    {
        synchronized (lock)
        {
            messageInfos = value;
        }
    }

    @Override
    public void sendRequest(AsyncCommand2 task)
    {
        try
        {
            ((task == null) ? new ConnectTask(this) : new ConnectTask((Pop3CommandBase)task)).run();
        }
        catch (OperationCanceledException errror)
        {
            // A canceled connect is reported as a POP3 connection failure.
            throw new Pop3Exception("Unable connect to the server.");
        }

    }


    @Override
    public void reset()
    {
        // Runs as a best-effort cleanup: it disposes the dispatcher and then runs DisposeTask,
        // ignoring any runtime error.
        try
        {
            getDispatcher().dispose();
            (new DisposeTask(new Pop3ClientSession(this))).run();
        }
        catch (RuntimeException ignored)
        {
        }
    }
}
