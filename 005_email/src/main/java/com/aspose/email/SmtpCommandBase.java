/*
 * Base class for SMTP commands. It forwards each constructor form to AsyncCommand and narrows the
 * inherited session and connection accessors to ClientSession and SmtpConnection by casting.
 */
package com.aspose.email;

abstract class SmtpCommandBase extends AsyncCommand
{
    public SmtpCommandBase(String name, Connection session)
    {
        super(name, session);
    }

    public SmtpCommandBase(String name, IConnection connection)
    {
        super(name, connection);
    }

    public SmtpCommandBase(String name, ClientSession session)
    {
        super(name, session);
    }

    public SmtpCommandBase(String name, EmailClient client)
    {
        super(name, client);
    }

    public SmtpCommandBase(String name, AsyncCommand parent)
    {
        super(name, parent);
    }

    public ClientSession getSmtpSession()
    {
        // The cast fails with ClassCastException when the command was built on a session of
        // another type.
        return (ClientSession) super.getSessionBase();
    }

    public SmtpConnection getSmtpConnection()
    {
        // This calls the super version directly, because calling the overridden getConnectionBase
        // here would recurse back into this method without end.
        return (SmtpConnection) super.getConnectionBase();
    }

    @Override
    public ImapProtocolBase getConnectionBase()
    {
        return getSmtpConnection();
    }

    @Override
    public Connection getSessionBase()
    {
        return getSmtpSession();
    }
}
