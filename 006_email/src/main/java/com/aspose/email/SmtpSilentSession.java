/*
 * An SmtpConnection whose dispatchRequest does nothing; SmtpConnectionPool builds it whenever its
 * state is not 0.
 */
package com.aspose.email;

class SmtpSilentSession extends SmtpConnection
{
	SmtpSilentSession(ConnectionPool transport, ImapAuthenticator[] auth, Logger logger, int portNumber, int afterUse)
	{
		super(transport, auth, logger, portNumber, afterUse);
		// Installs a reply reader bound to this instance, in place of the one the base constructor
		// set up.
		this.transport = new SmtpReplyReader(this);
	}

	@Override
	public void dispatchRequest(CompletableCommand target)
	{
	}
}
