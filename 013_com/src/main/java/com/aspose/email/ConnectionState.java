package com.aspose.email;

/**
 * 
 * Defines the connection state.
 * 
 **/
public final class ConnectionState extends com.aspose.email.system.Enum
{
	private ConnectionState() {};

	/**
       The connection is open.
	*/

	public final static int Open = (int)(1L);
	/**
       The connection is broken.
	*/

	public final static int Broken = (int)(16L);

		static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ConnectionState.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)1);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)16);
		}});
	}
}
