/*
 * Narrows the generic connection and response accessors of AsyncCommand2 to ImapStore and
 * ImapConnection for IMAP commands. The two overrides send base-class callers through the same
 * casts, so a stored value of another type fails with ClassCastException.
 */
package com.aspose.email;

abstract class ImapCommandBase extends AsyncCommand2
{
    public ImapCommandBase(String name, ConnectionBase connection)
    {
        super(name, connection);
    }

    public ImapCommandBase(String name, IConnection connection)
    {
        super(name, connection);
    }

    public ImapCommandBase(String name, ImapConnection response)
    {
        super(name, response);
    }

    public ImapCommandBase(String name, EmailClient emClient)
    {   
        super(name, emClient);
    }

    public ImapCommandBase(String name, AsyncCommand2 command)
    {
        super(name, command);
    }

    public ImapConnection getResponse()
    {
        return (ImapConnection) super.getResponseBase();
    }
    public void setResponse(ImapConnection value)
    {
        super.setResponseBase(value);
    }

    public ImapStore getConnection()
    {
        return (ImapStore) super.getConnectionBase();
    }

    /**
     * getConnection reads super.getConnectionBase(), so this override does not recurse.
     */
    @Override
    public ConnectionPool getConnectionBase()
    {
        return this.getConnection();
    }

    @Override
    public ConnectionBase getResponseBase()
    {
        return this.getResponse();
    }
}
