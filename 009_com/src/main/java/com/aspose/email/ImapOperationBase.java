/*
 * Base for IMAP operations that narrows EventedCommand's session and pool to ImapConnection and
 * ImapSession by casting.
 */
package com.aspose.email;

abstract class ImapOperationBase extends EventedCommand
{
	public ImapOperationBase(String name, ChannelBase session)
	{
		super(name, session);
	}
	
	public ImapOperationBase(String name, IConnection session)
	{
		super(name, session);
	}
	
	public ImapOperationBase (String name, ImapConnection session)
	{
		super(name,session);
	}
	
	public ImapOperationBase (String name, EmailClient client) 
	{
		super(name,client);
	}
	
	public ImapOperationBase(String name, EventedCommand parentOperation)
	{
		super(name,parentOperation);
	}
	
	public ImapConnection getFetchCommand()
	{
		// Calls super.getSession so the getSession override below does not recurse; a session that
		// is not an ImapConnection throws ClassCastException.
		return (ImapConnection) super.getSession();
	}
	
	public void setCommand(ImapConnection channel)
	{
		super.setSession(channel);
	}
	
	public ImapSession getImapSession()
	{
		return (ImapSession) super.getPool();
	}
	
	@Override
	public ImapConnectionBase getPool()
	{
		return getImapSession();
	}
	
	@Override
	public ChannelBase getSession()
	{
		return getFetchCommand();
	}

}
/* eof ImapOperationBase.java */
