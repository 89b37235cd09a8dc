/*
 * SMTP channel used when the session mode is nonzero; it installs the same transport worker but
 * does not run an SmtpConnector from writeRecord.
 */
package com.aspose.email;

class PipelineSmtpConnection extends SmtpConnection
{
	PipelineSmtpConnection(ConnectionPool session, AuthMechanism[] itemsById, int serverSocketType, int disconnectTimeout)
	{
		super(session, itemsById, serverSocketType, disconnectTimeout);
		sink = new SmtpTransportWorker(this);
	}

	@Override
	public void writeRecord(CompletableRequest parent)
	{
	}
}
