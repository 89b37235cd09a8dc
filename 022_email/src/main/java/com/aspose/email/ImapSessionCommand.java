package com.aspose.email;

/**
 Command that runs a simple IMAP command on a session.
*/
class ImapSessionCommand extends ImapCommandBase
{
    /**
     Creates new instance of ImapSessionCommand class.
     @param session The session.
    */
    public ImapSessionCommand(ImapSession session)
    {
    	super(zbny.a(new byte[]{}), session);
    	setSession(session);
    }
    
    /**
     Creates new instance of ImapSessionCommand class.
     @param session The connection.
    */
    public ImapSessionCommand(IConnection session)
    {
    	super(zbny.a(new byte[]{}), session);
    }
    
    /**
     Creates new instance of ImapSessionCommand class.
     @param client The email client.
    */
    public ImapSessionCommand(EmailClient client)
    {
        super(zbny.a(new byte[]{}), client);
    }
    
    /**
     Creates a new ImapSessionCommand.
     @param parentCommand The parent command.
    */
    public ImapSessionCommand(NotifyingOperation parentCommand)
    {
    	super(zbny.a(new byte[]{}), parentCommand);
    }
    
    /**
     Method sends command and waits for response.
    */
    @Override
    void start()
    {
        new ImapSimpleCommand(this).execute();
    }
    
}
