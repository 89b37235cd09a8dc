package com.aspose.email;

/**
 * A connection of a session's pool seen by the pool, the dispatchers and the operations: the
 * protocol client of one connection (ImapSession for IMAP).
 */
abstract class ConnectionBase extends ProtocolClient
{
	/**
	 * Initializes a new connection.
	 *
	 * @param owner The pool the connection belongs to.
	 * @param channels The set of channels.
	 * @param connectionId The id of the connection in the pool.
	 * @param channelId The id of the channel.
	 */
	protected ConnectionBase(ConnectionPool owner, AuthMethod[] channels, int connectionId, int channelId)
	{
		super(owner, channels, connectionId, channelId);
	}

	/**
	 * Initializes a new connection over the given connection handle.
	 *
	 * @param connection The connection handle.
	 * @param owner The pool the connection belongs to.
	 * @param channels The set of channels.
	 * @param connectionId The id of the connection in the pool.
	 * @param channelId The id of the channel.
	 */
	protected ConnectionBase(ChannelConnection connection, ConnectionPool owner, AuthMethod[] channels, int connectionId, int channelId)
	{
		super(connection, owner, channels, connectionId, channelId);
	}
}
