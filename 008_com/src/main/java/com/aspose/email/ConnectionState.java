package com.aspose.email;

/**
 * Represents the state of a connection.
 */
public final class ConnectionState extends com.aspose.email.system.Enum
{
	/**
	 * Connection is closed.
	 */
	@Deprecated
	public final static int Closed = 0;
	/**
	 * Connection is open.
	 */
	public final static int Open = 1;
	/**
	 * Connection is broken.
	 */
	public final static int Broken = 1 << 4;
	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(ConnectionState.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 16L);
			}
		});
	}

	private ConnectionState()
	{
	}
}
