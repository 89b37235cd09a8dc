/*
 * Builds connected POP3 clients: createConnection checks its settings, copies them onto a new
 * Pop3Client2 and connects it before returning.
 */
package com.aspose.email;

class Pop3ClientFactory extends Pop3ClientFactoryBase
{
	private static final AuthMechanism[] AUTH_MECHANISMS =
	{
		new ClearTextAuthMechanism(),
		new ApopAuthenticator(),
		new PlainAuthenticator(),
		new NtlmAuthenticator()
	};

	public Pop3ClientFactory(Pop3QueryClient owner, Logger logger)
	{
		super(owner, AUTH_MECHANISMS, logger, 110);
	}

	@Override
	protected Pop3ClientBase createConnection()
	{
		if (getHost() == null)
			throw new Pop3Exception("Invalid host value");

		// (1 << 16) - 1 is 65535; the getRetryCount value checked here is the port passed to
		// handleCommand below.
		if (getRetryCount() < 0 || getRetryCount() > (1 << 16) - 1)
			throw new Pop3Exception("Invalid port value");

		Pop3ClientBase client;
		client = new Pop3Client2(this, getOptions(), getServers(), getLogger());

		client.setConnected(this.isStarted());
		client.setProxy(getProxy());
		client.setTimeout(getSocketTimeout());
		client.setTracker(getTracker());

		client.setBufferSize(getBufferSize());

		// Connects at once, so a failure throws here and no client is returned.
		client.handleCommand(getHost(), getRetryCount());

		return client;
	}
}
