package com.aspose.email;

/**
 * The session of a client seen as the pool of its connections: the name under which the
 * connection classes (ProtocolClient, ChannelConnection, ImapSession) know their owner.
 */
abstract class ConnectionPool extends ProtocolSession
{
	/**
	 * Initializes a new pool with the specified host, client and port.
	 *
	 * @param host The host name.
	 * @param client The parent email client.
	 * @param port The port.
	 */
	protected ConnectionPool(String host, EmailClient client, int port)
	{
		super(host, client, port);
	}
}
