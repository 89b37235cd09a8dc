package com.aspose.email;

/**
 * Describes which connection is used.
 */
public final class ConnectionAsgmtType extends com.aspose.email.system.Enum
{
	/**
	 * Use one connection type or another (Main then Default).
	 */
	public static final int UseMainOrDefault = 0;
	/**
	 * Use separate connection only (Main).
	 */
	public static final int UseMain = 1;
	/**
	 * Use server default connection only (Default).
	 */
	public static final int UseDefault = 2;

	static
	{
		com.aspose.email.system.Enum.register(new SecurityMode(ConnectionAsgmtType.class, Integer.class));
	}

	private ConnectionAsgmtType()
	{
	}
}
