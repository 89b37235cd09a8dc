package com.aspose.email;

/**
 * <p>An enumeration for values of client connection state.</p>
 *
 */
public final class ConnectionState extends com.aspose.email.system.Enum
{
	/**
	 * <p>The connection is established.</p>
	 */
	public final static int Open = 1;

	/**
	 * <p>The connection is gone.</p>
	 */
	public final static int Broken = 16;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ConnectionState.class, Integer.class)
        {
            {
			addConstant(zblm.a(new byte[]{}), Open);
			addConstant(zblm.a(new byte[]{}), Broken);
        }});
    }

    private ConnectionState() { }
}
