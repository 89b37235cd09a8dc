/*
 * Base for SMTP tasks: passes an identification string and a connection or parent request to
 * CompletableRequest, and exposes the session and channel with their SMTP types.
 */
package com.aspose.email;

abstract class SmtpTask extends CompletableRequest
{
	public SmtpTask(String identification, ProtocolChannel connection)
	{
        super(identification,connection);
	}
	
	public SmtpTask(String identification, IConnection connection)
	{
        super(identification,connection);
	}
	
	public SmtpTask(String identification, SmtpConnection connection)
	{
        super(identification,connection);
	}
	
	public SmtpTask(String identification, EmailClient parent)
	{
        super(identification,parent);
	}
	
	public SmtpTask(String identification, CompletableRequest parent)
	{
        super(identification,parent);
        
	}
	
	/**
	 * Casts the base channel; a channel that is not an SmtpConnection gives ClassCastException.
	 */
	public SmtpConnection getConnection()
	{
		return (SmtpConnection)super.getConnectionBase();
	}
	
	public SmtpClientSession getSmtpSession()
	{
		return (SmtpClientSession)super.getSessionBase();
	}
	
	/**
	 * The overrides return the same objects as the base getters; the typed getters call super
	 * directly, which avoids endless recursion through these overrides.
	 */
	@Override
	public ConnectionPool getSessionBase()
	{
		return getSmtpSession();
	}
	
	@Override
	public ProtocolChannel getConnectionBase()
	{
		return getConnection();
	}
}
