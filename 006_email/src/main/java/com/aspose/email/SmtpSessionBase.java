/*
 * Base class for SMTP commands and sessions that exposes the connection and pool as their SMTP
 * types, so subclasses can use SmtpConnection and SmtpConnectionPool members without casting.
 */
package com.aspose.email;

abstract class SmtpSessionBase extends CompletableCommand
{
	public SmtpSessionBase(String name, ConnectionBase parent)
	{
		super(name, parent);
	}
	public SmtpSessionBase(String name, IConnection parent)
	{
		super(name, parent);
	}

	public SmtpSessionBase(String name, SmtpConnection parent)
	{
		super(name, parent);
	}

	public SmtpSessionBase(String name, EmailClient client)
	{
		super(name, client);
	}

	public SmtpSessionBase(String name, CompletableCommand parent)
	{
		super(name, parent);
	}

	public SmtpConnection getSmtpSession()
	{
		// Calls the base getConnection directly; calling the overridden one would recurse forever.
		// The cast throws ClassCastException if the connection is not an SmtpConnection.
		return (SmtpConnection) super.getConnection();
	}

	public SmtpConnectionPool getTransport()
	{
		return (SmtpConnectionPool) super.getPool();
	}

	@Override
	public ConnectionPool getPool()
	{
		// Every pool lookup goes through the SMTP cast, so a pool that is not an
		// SmtpConnectionPool fails here.
		return getTransport();
	}

	@Override
	public ConnectionBase getConnection()
	{
		return getSmtpSession();
	}

}
