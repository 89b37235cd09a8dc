package com.aspose.email;

/**
 * Specifies which connections are to be used.
 */
public final class ConnectionAsgmtType extends com.aspose.email.system.Enum
{
	/**
	 * Use Main Connections if present, else use defaults.
	 */
	public final static int UseMainOrDefault = 0;
	/**
	 * Use Main Connections.
	 */
	public final static int UseMain = 1;
	/**
	 * Use the default connection settings.
	 */
	public final static int UseDefault = 2;
	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(ConnectionAsgmtType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}

	private ConnectionAsgmtType()
	{
	}
}
