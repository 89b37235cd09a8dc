/*
 * An SMTP connection that reads server replies through its own SmtpReplyReader, keeps a ready
 * flag, and runs each dispatched request as a new SmtpClientSession.
 */
package com.aspose.email;

class SmtpConnection extends ConnectionBase
{
	SmtpConnection(ConnectionPool transport, ImapAuthenticator[] auth, Logger logger, int portNumber, int afterUse)
	{
		super(transport, auth, logger, portNumber, afterUse);
		// Replaces the transport set up by the base constructor with an SMTP reply reader bound to
		// this connection.
		this.transport = new SmtpReplyReader(this);
	}

	@Override
	protected String getProtocolName()
	{
		return StringDecoder.decode(new byte[]{});
	}

	private boolean ready;

	public final boolean isReady()
	{
		return ready;
	}
	final void setReady(boolean value)
	{
		ready = value;
	}

	@Override
	public void dispatchRequest(CompletableCommand target)
	{
		(target == null
				? new SmtpClientSession(this)
				: new SmtpClientSession(target)).execute();
	}
}
