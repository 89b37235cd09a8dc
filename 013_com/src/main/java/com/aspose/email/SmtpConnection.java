/*
 * SMTP channel that installs an SmtpTransportWorker as its sink and, from writeRecord, runs an
 * SmtpConnector either standalone or as a child of the given request.
 */
package com.aspose.email;

class SmtpConnection extends ProtocolChannel
{
	SmtpConnection(ConnectionPool session, AuthMechanism[] itemsById, int serverSocketType, int disconnectTimeout)
	{
		super(session, itemsById, serverSocketType, disconnectTimeout);
		sink = new SmtpTransportWorker(this);
	}

	@Override
	protected String getTypeName()
	{
		return ByteStringHelper.decode(new byte[]{});
	}

	@Override
	public void writeRecord(CompletableRequest parent)
	{
		(parent == null ? new SmtpConnector(this) : new SmtpConnector(parent)).execute();
	}
}
