/*
 * Runs a SessionStartCommand synchronously from start(), with this command as its parent.
 */
package com.aspose.email;

class SessionCommand extends ImapCommandBase
{
    public SessionCommand(ImapConnection response)
    {
        super(zbpi.a(new byte[]{}), response);
        // Also set directly, so getResponse returns this connection.
        this.setResponse(response);
    }

    public SessionCommand(IConnection connection)
    {
        super(zbpi.a(new byte[]{}), connection);
        
    }
    
    public SessionCommand(EmailClient emClient)
    {
        super(zbpi.a(new byte[]{}), emClient);
        
    }

    public SessionCommand(AsyncCommand2 command)
    {
        super(zbpi.a(new byte[]{}), command);
    }

    @Override
    void start()
    {
        new SessionStartCommand(this).run();
    }
}
