package com.aspose.email;

class ConnectionHandle implements IConnection
{
	private BaseConnection connection;
	/**
	 * Initializes a new instance of the class.
	 */
	public ConnectionHandle(BaseConnection connection)
	{
		this.connection = connection;
	}

	final BaseConnection getConnection()
	{
		return connection;
	}

	// methods

	/**
	 *  Disposes the underlying connection which will be automatically
	 *  released to the pool.
	 */
	@Override
	public final void dispose()
	{
		if (connection == null)
			return;

		ConnectionPool pool = connection.getPool();

		pool.closeConnection(connection);
		pool.clearThreadFlag(connection);
		connection = null;
	}

	
}
