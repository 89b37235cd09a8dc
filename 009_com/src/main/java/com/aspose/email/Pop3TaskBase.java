/*
 * The base for POP3 tasks, narrowing the generic session and pool to ConnectionWorker and
 * Pop3Connection. getSession and getPool go through these casts, so a task bound to another
 * channel or pool type fails with ClassCastException on first access.
 */
package com.aspose.email;

abstract class Pop3TaskBase extends EventedCommand
{
	public Pop3TaskBase(String name, ChannelBase session)
	{
		super(name, session);
	}

	public Pop3TaskBase(String name, IConnection pool)
	{
		super(name, pool);
	}

	public Pop3TaskBase(String name, EmailClient client)
	{
		super(name, client);
	}

	public Pop3TaskBase(String name, Pop3TaskBase parent)
	{
		super(name, parent);
	}

	public ConnectionWorker getWorker()
	{
		return (ConnectionWorker)super.getSession();
	}

	public Pop3Connection getPop3Connection()
	{
		return (Pop3Connection)super.getPool();
	}

	@Override
	public ImapConnectionBase getPool()
	{
		return getPop3Connection();
	}

	@Override
	public ChannelBase getSession()
	{
		return getWorker();
	}
}
