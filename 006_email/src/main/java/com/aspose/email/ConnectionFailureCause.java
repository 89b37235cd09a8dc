/*
 * Declares integer codes for why a connection failed, from None (0) to Other (4), registered with
 * the Enum registry at class load.
 */
package com.aspose.email;

public final class ConnectionFailureCause extends com.aspose.email.system.Enum
{
	public static final int None = 0;
	public static final int UserBusy = 1;
	public static final int NoAnswer = 2;
	public static final int Unavailable = 3;
	public static final int Other = 4;

	static
	{
		com.aspose.email.system.Enum.register(new ResponseCategory(ConnectionFailureCause.class, Integer.class));
	}

	private ConnectionFailureCause()
	{
	}
}
