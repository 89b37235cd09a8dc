/*
 * Declares integer connection states Closed (0), Open (1) and Broken (16), registered with the
 * Enum registry at class load.
 */
package com.aspose.email;

public final class ConnectionState extends com.aspose.email.system.Enum
{
	public static final int Closed = 0;
	public static final int Open = 1;
	public static final int Broken = 16;

	static
	{
		com.aspose.email.system.Enum.register(new ConnectionFlagsEnum(ConnectionState.class, Integer.class));
	}

	private ConnectionState()
	{
	}
}
