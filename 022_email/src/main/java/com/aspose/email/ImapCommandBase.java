package com.aspose.email;

/**
 Base class for IMAP commands bound to an IMAP session.
*/
abstract class ImapCommandBase extends NotifyingOperation
{
    /**
     Constructs a command object.
    */
    public ImapCommandBase(String name, AbstractConnection session)
    {
    	super(name, session);
    }
    
    /**
     Constructs a command object.
    */
    public ImapCommandBase(String name, IConnection session)
    {
    	super(name, session);
    }

    /**
     Constructs a command object.
    */
    public ImapCommandBase(String name, ImapSession session)
    {
    	super(name, session);
    }

   /**
     Constructs a command object.
    */
    public ImapCommandBase(String name, EmailClient session)
    {
    	 super(name, session);
    }    

   /**
     Constructs a command object.
    */
    public ImapCommandBase(String name, NotifyingOperation parentCommand)
    {
    	super(name, parentCommand);
    }
    
    /**
     Internal access to the session object.
     @return The session object.
    */
    public ImapSession getSession()
    {
    	return (ImapSession)super.getSessionBase();
    }
    
    /**
     Internal access to the session object.
     @param value The session object.
    */
    public void setSession(ImapSession value)
    {
    	super.setSessionBase(value);
    }
    
    /**
     The commander.
     @return The commander.
    */
    public ImapProtocol getCommander()
    {
    	return (ImapProtocol)super.getCommandBase();
    }
        
    @Override
    public ConnectionPool getCommandBase() {
        return getCommander();
    }

    @Override
    public AbstractConnection getSessionBase() {
        return getSession();
    }
    
}
