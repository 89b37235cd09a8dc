package com.aspose.email;

/**
 * Indicates the reason for ending a Connection.
 */
public final class ConnectionFailureCause extends com.aspose.email.system.Enum
{
	/**
	 * The Connection was Completed without failure.
	 */
	public final static int None = 0;
	/**
	 * The Connection was refused because the target user was busy.
	 */
	public final static int UserBusy = 1;
	/**
	 * The Connection was refused because the target user did not answer.
	 */
	public final static int NoAnswer = 2;
	/**
	 * The Connection Failed due to target user not being available.
	 */
	public final static int Unavailable = 3;
	/**
	 * The Connection Failed due to reasons other than those indicated by other values.
	 */
	public final static int Other = 4;
	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(ConnectionFailureCause.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
			}
		});
	}

	private ConnectionFailureCause()
	{
	}
}
