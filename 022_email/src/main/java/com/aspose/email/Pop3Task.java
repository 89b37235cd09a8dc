/*
 * Base for POP3 operations that casts the generic session and service to Pop3Session and
 * Pop3Service. The overrides make getSession and getService return those same typed objects.
 */
package com.aspose.email;

abstract class Pop3Task  
	extends com.aspose.email.NotifyingOperation
{
	public Pop3Task(String name, AbstractConnection session)
	{
		super(name,session);
	}
	public Pop3Task(String name, IConnection connection)
	{
		super(name, connection);
	}
	public Pop3Task(String name, EmailClient client)
	{
		super(name, client);
	}

	public Pop3Task(String name, Pop3Task task)
	{
		super(name, task);
	}

	public Pop3Session getPop3Session()
	{
		// Throws ClassCastException if the operation is bound to a session that is not a
		// Pop3Session.
		return (Pop3Session)super.getSession();
	}

	public Pop3Service getPop3Service()
	{
		return (Pop3Service)super.getService();
	}

	@Override
	public ConnectionPool getService()
	{
		return getPop3Service();
	}

	@Override
	public AbstractConnection getSession()
	{
		return getPop3Session();
	}
}
